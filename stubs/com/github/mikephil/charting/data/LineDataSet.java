// Stand-in for MPAndroidChart's LineDataSet: a labelled list of points; accepts its line, circle and highlight style.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /**
     * These style setters store nothing, whereas in MPAndroidChart they change how the line is
     * drawn.
     */
    public void setFillAlpha(int alpha) { }
    public void setLineWidth(float width) { }
    public void setCircleRadius(float radius) { }
    public void setCircleHoleRadius(float radius) { }
    public void setCircleColor(int color) { }
    public void setCircleHoleColor(int color) { }
    public void setHighlightLineWidth(float width) { }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { }
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) { }
}
