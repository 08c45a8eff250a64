// Stand-in for MPAndroidChart's data set base: accepts the entries, the label and the style.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> {
    public DataSet(List<T> entries, String label) {
    }

    public void setColor(int color) { }
    public void setValueTextColor(int color) { }
    public void setHighLightColor(int color) { }
    public void setHighlightEnabled(boolean enabled) { }
    public void setValueTextSize(float size) { }
    public void setDrawValues(boolean enabled) { }
}
