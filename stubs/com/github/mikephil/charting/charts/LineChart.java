// Stand-in for MPAndroidChart's LineChart: a plain view that keeps its line data and border settings; no drawing of lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {
    private boolean drawBorders;
    private int borderColor;
    private float borderWidth;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public boolean isDrawBordersEnabled() { return drawBorders; }
    public void setBorderColor(int color) { borderColor = color; }
    public int getBorderColor() { return borderColor; }
    public void setBorderWidth(float width) { borderWidth = width; }
    public float getBorderWidth() { return borderWidth; }
}
