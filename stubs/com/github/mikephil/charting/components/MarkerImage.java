// Stand-in for MPAndroidChart's MarkerImage: accepts the icon, offset and size of the highlight marker; no drawing.
package com.github.mikephil.charting.components;

import android.content.Context;

import com.github.mikephil.charting.utils.FSize;

public class MarkerImage {
    public MarkerImage(Context context, int drawableResourceId) {
    }

    public void setOffset(float offsetX, float offsetY) { }
    public void setSize(FSize size) { }
}
