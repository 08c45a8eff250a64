// Stand-in for MPAndroidChart's axis base: accepts the axis settings and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    /**
     * Every setting is dropped, whereas MPAndroidChart applies these settings when it draws the
     * axis.
     */
    public void setEnabled(boolean enabled) { }
    public void setDrawGridLines(boolean enabled) { }
    public void setDrawAxisLine(boolean enabled) { }
    public void setGranularity(float granularity) { }
    public void setGranularityEnabled(boolean enabled) { }
    public void setTextSize(float size) { }
    public void setAxisMinimum(float min) { }
    public float getAxisLineWidth() { return 1f; }
    public void setValueFormatter(ValueFormatter f) { }
}
