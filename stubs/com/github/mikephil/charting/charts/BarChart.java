// Stand-in for MPAndroidChart's BarChart: a plain view that keeps its bar data; no drawing of bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) { }
    public void setDrawValueAboveBar(boolean enabled) { }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (getData() == null) throw new IllegalStateException("groupBars needs data");
    }
}
