// Stand-in for MPAndroidChart's chart base: a plain view that keeps its data, axes, listener and settings; no drawing.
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
    private OnChartValueSelectedListener listener;
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private MarkerImage marker;
    private Highlight[] highlighted;
    private boolean dragEnabled, scaleEnabled, pinchZoom;
    private float extraLeftOffset, extraRightOffset;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) { this.data = data; }
    public T getData() { return data; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }
    public OnChartValueSelectedListener getOnChartValueSelectedListener() { return listener; }
    public Description getDescription() { return description; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setMarker(MarkerImage marker) { this.marker = marker; }
    public MarkerImage getMarker() { return marker; }
    public void highlightValue(Highlight h) { highlightValues(h == null ? null : new Highlight[]{h}); }
    public void highlightValues(Highlight[] h) { highlighted = h; }
    public Highlight[] getHighlighted() { return highlighted; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public boolean isScaleEnabled() { return scaleEnabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return pinchZoom; }
    public void setExtraLeftOffset(float offset) { extraLeftOffset = offset; }
    public float getExtraLeftOffset() { return extraLeftOffset; }
    public void setExtraRightOffset(float offset) { extraRightOffset = offset; }
    public float getExtraRightOffset() { return extraRightOffset; }
    public void animateY(int durationMillis) { }
    public void animateXY(int durationMillisX, int durationMillisY) { }
}
