// Stand-in for MPAndroidChart's chart base: a plain view that keeps its data and axes; settings are accepted, no drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerImage;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the data, whereas MPAndroidChart's setData also prepares the chart to be drawn.
     */
    public void setData(T data) { this.data = data; }
    public T getData() { return data; }
    /**
     * The listener is dropped, so no selection callback ever arrives; MPAndroidChart calls it on
     * taps and highlights.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { }
    public Description getDescription() { return description; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setMarker(MarkerImage marker) { }
    public void highlightValue(Highlight h) { }
    public void highlightValues(Highlight[] h) { }
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setExtraLeftOffset(float offset) { }
    public void setExtraRightOffset(float offset) { }
    public void animateY(int durationMillis) { }
    public void animateXY(int durationMillisX, int durationMillisY) { }
}
