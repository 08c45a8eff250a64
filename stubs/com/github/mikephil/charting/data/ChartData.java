// Stand-in for MPAndroidChart's chart data base: the data sets a chart shows.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T> {
    public ChartData(List<T> dataSets) {
    }
}
