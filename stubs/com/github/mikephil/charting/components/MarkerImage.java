// Stand-in for MPAndroidChart's MarkerImage: keeps the icon, offset and size of the highlight marker; no drawing.
package com.github.mikephil.charting.components;

import android.content.Context;

import com.github.mikephil.charting.utils.FSize;

public class MarkerImage {
    private final int drawableResourceId;
    private float offsetX, offsetY;
    private FSize size;

    public MarkerImage(Context context, int drawableResourceId) {
        this.drawableResourceId = drawableResourceId;
    }

    public int getDrawableResourceId() { return drawableResourceId; }
    public void setOffset(float offsetX, float offsetY) { this.offsetX = offsetX; this.offsetY = offsetY; }
    public float getOffsetX() { return offsetX; }
    public float getOffsetY() { return offsetY; }
    public void setSize(FSize size) { this.size = size; }
    public FSize getSize() { return size; }
}
