// Stand-in for MPAndroidChart's ILineDataSet: the type of a line data set in LineData.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
