// Stand-in for MPAndroidChart's IBarDataSet: what BarData reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {
    String getLabel();

    List<BarEntry> getEntries();
}
