// Stand-in for loaderspack's ArcProgressLoader: a plain progress bar.
package com.agrawalsuneet.loaderspack.loaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ArcProgressLoader extends ProgressBar {
    public ArcProgressLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
