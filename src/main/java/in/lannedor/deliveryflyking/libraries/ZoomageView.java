/*
 * Subclass of the jsibbold ZoomageView that adds only the constructor used for XML inflation.
 */
package in.lannedor.deliveryflyking.libraries;

import android.content.Context;
import android.util.AttributeSet;

public class ZoomageView extends com.jsibbold.zoomage.ZoomageView {

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
