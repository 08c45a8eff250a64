/*
 * Subclass of the hdodenhof CircleImageView that adds only the two-argument constructor used when
 * it is inflated from XML.
 */
package in.lannedor.deliveryflyking.libraries;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
