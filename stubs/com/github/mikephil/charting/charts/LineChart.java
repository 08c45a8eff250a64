// Stand-in for MPAndroidChart's LineChart: a plain view that keeps its line data; no drawing of lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBorders(boolean enabled) { }
    public void setBorderColor(int color) { }
    public void setBorderWidth(float width) { }
}
