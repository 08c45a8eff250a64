// Stand-in for MPAndroidChart's IBarDataSet: the type of a bar data set in BarData.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
