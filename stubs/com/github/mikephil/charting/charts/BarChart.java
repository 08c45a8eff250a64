// Stand-in for MPAndroidChart's BarChart: a plain view that keeps its bar data and grouping; no drawing of bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {
    private boolean drawBarShadow, drawValueAboveBar;
    private float groupFromX, groupSpace, barSpace;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public boolean isDrawBarShadowEnabled() { return drawBarShadow; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    public boolean isDrawValueAboveBarEnabled() { return drawValueAboveBar; }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (getData() == null) throw new IllegalStateException("groupBars needs data");
        groupFromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
    }

    public float getGroupFromX() { return groupFromX; }
    public float getGroupSpace() { return groupSpace; }
    public float getBarSpace() { return barSpace; }
}
