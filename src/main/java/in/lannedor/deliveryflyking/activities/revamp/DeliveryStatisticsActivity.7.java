/*
 * Builds four statistics charts: a grouped bar chart of expected against inbound load, and three
 * single-line charts for delivered, POD and out-for-delivery (labelled DRS) figures. Each setup
 * method takes a list of ChartItem rows, a mode that picks formatted-date labels (0) or month
 * labels (any other value), and a flag that switches between raw counts and percentages. Every
 * method takes the same path: style the chart held in the view binding, build an x-axis label
 * array and keep it in a field, turn row index i into entry x = i, wrap the entries in a styled
 * data set, then set the data and redraw. The binding and context fields must be assigned before
 * any setup method runs.
 */
package in.lannedor.deliveryflyking.activities.revamp;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.mikephil.charting.components.MarkerImage;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.FSize;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.databinding.RActivityDeliveryStatisticsBinding;
import in.lannedor.deliveryflyking.items.ChartItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Activity that owns the charts; it implements click, date-range and chart-selection callbacks,
 * while the methods below only configure and fill the charts.
 */
public class DeliveryStatisticsActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener,

        OnChartValueSelectedListener {

    /**
     * View binding through which every chart and label view is reached; a setup method called
     * while it is still null throws NullPointerException on its first line.
     */
    RActivityDeliveryStatisticsBinding b;

    /**
     * Passed to MarkerImage by the line-chart setups, so it must be non-null by the time they run.
     */
    Context context;

    //Default Values
    String[] xAxisValue1,  xAxisValue2,  xAxisValue3,  xAxisValue5;
    /**
     * Series colours: each chart's data set uses one of these for its line or bars and for its
     * value text.
     */
    int deliveryGraphColor = Color.rgb(255, 128, 0);
    int podGraphColor = Color.rgb(0, 192, 0);
    int inboundGraphColor = Color.rgb(101, 185, 255);
    int drsGraphColor = Color.rgb(126, 85, 209);
    /**
     * Colour of the expected series in the grouped bar chart.
     */
    int expectedGraphColor = Color.rgb(211, 157, 219);



    /*############################################################ Setup Other Graphs ################################*/
    /*
    * Grouped bar graph of expected vs inbound counts or percentage
    * */
    public void setUpInboundBarGraphs(ArrayList<ChartItem> graphData, int mode, boolean showPercentage) {
        // Dragging stays on after this method ends, so the user can pan along the x axis.
        b.barChart2.setDragEnabled(true);
        b.barChart2.setScaleEnabled(true);
        b.barChart2.setDrawBarShadow(false);
        b.barChart2.setDrawValueAboveBar(false);

        // Scaling is switched off here, after it was switched on above; this later call decides
        // the final state, so neither axis can be zoomed.
        b.barChart2.setScaleEnabled(false);
        b.barChart2.setPinchZoom(false);
        // Only the right axis shows values; the left one is hidden but still gets a zero minimum
        // below.
        b.barChart2.getAxisLeft().setEnabled(false);

        b.barChart2.animateY(600);

        b.barChart2.getDescription().setEnabled(false);
        b.barChart2.getXAxis().setDrawGridLines(false);

        YAxis leftAxis = b.barChart2.getAxisLeft();
        YAxis rightAxis = b.barChart2.getAxisRight();
        // LargeValueFormatter shortens big axis values, for example 1500 is shown as 1.5k.
        rightAxis.setValueFormatter(new LargeValueFormatter());
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        // One label per row; an empty list gives an empty array, no entries and an empty chart.
        final String[] xAxisValues = new String[graphData.size()];

        // Only mode 0 uses dates; every other mode value, not just 1, falls to the month labels.
        if (mode == 0) {
            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = getFormattedDate(graphData.get(i).getRefDate());
            }

        } else {

            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = graphData.get(i).getRefMonth();

            }
        }
        // Keeps the bar chart's labels in a field; each call replaces the array stored by the
        // previous call.
        xAxisValue1 = xAxisValues;
        final XAxis xAxis =   b.barChart2.getXAxis();
        // A granularity of 1 lets a label appear at every integer x, so every group can be
        // labelled.
        xAxis.setGranularity(1f); // only intervals of 1 day

        // Maps an axis value to a label by truncating it to an int index, so -0.4 and 0.9 both
        // give label 0.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String text = null;
                try {
                    text = xAxisValues[(int) value];
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Log.e("DeliveryStatistics", "ValueFormatter Error = " + e.getMessage());
                    xAxis.setGranularityEnabled(false);
                }
                return text;
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(7f);
        // Entry x is the row index, which lines each bar up with the label of the same index.
        ArrayList<BarEntry> bGroupDpre = new ArrayList<>(); //Expected Data
        ArrayList<BarEntry> bGroupDpa = new ArrayList<>();  //Inbound Data
        for (int i = 0; i < graphData.size(); i++) {
            if (showPercentage) {
                // In percentage mode every expected bar is a fixed 100, a full-height reference
                // for the inbound percentage beside it.
                bGroupDpre.add(new BarEntry((int) i, 100f));
            } else {
                // Counts arrive as strings; a non-numeric or null value makes Float.parseFloat
                // throw, and nothing in this method catches it.
                bGroupDpre.add(new BarEntry((int) i, Float.parseFloat(graphData.get(i).getTotalLoadExpected())));
            }
        }
        for (int i = 0; i < graphData.size(); i++) {
            if (showPercentage) {
                // Inbound percentage is read already computed from the row, unlike the DRS chart,
                // which computes its own.
                bGroupDpa.add(new BarEntry((int) i, Float.parseFloat(graphData.get(i).getInboundPercent())));
            } else {
                bGroupDpa.add(new BarEntry((int) i, Float.parseFloat(graphData.get(i).getTotalInbound())));
            }
        }
        BarDataSet barDataSet1, barDataSet2;
        // The legend text follows the flag, so the chart says whether it shows percentages or
        // counts.
        if (showPercentage) {
            barDataSet1 = new BarDataSet(bGroupDpre, "Expected %");
            barDataSet2 = new BarDataSet(bGroupDpa, "Inbound %");
        } else {
            barDataSet1 = new BarDataSet(bGroupDpre, "Expected Count");
            barDataSet2 = new BarDataSet(bGroupDpa, "Inbound Count");
        }


        // Every bar dimension scales from the axis line width; with a width of 1 this gives bars
        // of 0.35, a gap of 0.025 inside a group, a space of 0.25 between groups and a start at
        // -0.5.
        float xAxisWidth = xAxis.getAxisLineWidth();
        float barWidth = 0.35f * xAxisWidth;
        float groupSpace = 0.25f * xAxisWidth;
        float groupBarGap = 0.025f * xAxisWidth;
        float xAxisStartingPoint = -0.5f * xAxisWidth;
        Log.i("DeliveryStatistics", "bsetUpGraphsInbound XAxis Width = " + xAxisWidth + "\nBarTotalWidth = " + barWidth + "\nGroup Space = " + groupSpace +
                "\nBar Space = " + groupBarGap + "\nFrom X = " + xAxisStartingPoint);
        // Group width is (0.35 + 0.025) * 2 + 0.25 = 1.0 times the axis line width; at width 1
        // each group takes exactly one x unit, so group i spans i - 0.5 to i + 0.5 and sits
        // centred over label i.
        float groupSum = (barWidth + groupBarGap) * 2
                + groupSpace;

        Log.i("DeliveryStatistics", "bsetUpGraphsInbound applied formula = (barwidth + barSpace) * no of  bars + groupSpace = " +groupSum);

        barDataSet1.setColor(expectedGraphColor);
        barDataSet1.setValueTextColor(expectedGraphColor);
        barDataSet1.setHighLightColor(Color.rgb(255, 137, 137));
        barDataSet1.setHighlightEnabled(true);
        barDataSet1.setValueTextSize(8f);
        // Value text settings above have no effect while drawing of values is off.
        barDataSet1.setDrawValues(false);

        barDataSet2.setColor(inboundGraphColor);
        barDataSet2.setValueTextColor(inboundGraphColor);
        barDataSet2.setHighLightColor(Color.rgb(198, 229, 255));
        barDataSet2.setHighlightEnabled(true);
        barDataSet2.setValueTextSize(8f);
        barDataSet2.setDrawValues(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        // Order of data sets sets the order inside each group: expected on the left, inbound on
        // the right.
        BarData data = new BarData(dataSets);
        data.setBarWidth(barWidth);
        b.barChart2.setData(data);
        // groupBars has to run after setData and setBarWidth, because it moves the entries already
        // in the chart data; MPAndroidChart throws if no data has been set yet.
        b.barChart2.groupBars(xAxisStartingPoint, groupSpace, groupBarGap);
        // invalidate makes the chart redraw with the new data and grouping.
        b.barChart2.invalidate();

    }


    /*
    * Open Line Chart give delivery counts or percentage
    * */
    public void setUpLineGraphsDelivery(ArrayList<ChartItem> graphData, int mode, boolean showPercentage) {
        b.lineChart2.setDragEnabled(true);
        b.lineChart2.setScaleEnabled(false);
        b.lineChart2.setPinchZoom(false);
        b.lineChart2.getAxisLeft().setEnabled(false);
        b.lineChart2.getAxisRight().setDrawAxisLine(false);
        // Both axes animate over 600 ms each time the chart is set up again.
        b.lineChart2.animateXY(600, 600);

        YAxis rightAxis, leftAxis;
        b.lineChart2.getDescription().setEnabled(false);
        b.lineChart2.setDrawBorders(false);
        b.lineChart2.setBorderColor(R.color.siteBlue);
        b.lineChart2.setBorderWidth(0.5f);
        b.lineChart2.getXAxis().setDrawGridLines(false);
        rightAxis = b.lineChart2.getAxisRight();
        leftAxis = b.lineChart2.getAxisLeft();
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        rightAxis.setValueFormatter(new LargeValueFormatter());
        // The marker draws an icon at the highlighted point of the line.
        MarkerImage mv = new MarkerImage(context, R.mipmap.icon_marker);

        // An offset of -15 on each side with a 30 by 30 size centres the icon on the point.
        mv.setOffset(-15, -15);
        FSize size = new FSize();
        size.height = 30;
        size.width = 30;

        mv.setSize(size);
        b.lineChart2.setMarker(mv);
        // Extra side offsets keep the first and last x labels and the marker from being clipped at
        // the chart edges.
        b.lineChart2.setExtraRightOffset(10f);
        b.lineChart2.setExtraLeftOffset(30f);
        // Clears any highlight left over from earlier data, then hides the arrow and the selected
        // date and value views and greys the title, so no old selection shows with the new data.
        b.lineChart2.highlightValues(null);
        b.ivArrow2.setVisibility(View.GONE);
        b.tvSelectedDate2.setVisibility(View.GONE);
        b.tvSelectedValue2.setVisibility(View.GONE);
        b.tvTitleDelivery.setTextColor(getResources().getColor(R.color.default_grey));

        // Same label building as the bar chart, but stored in its own field for this chart.
        final String[] xAxisValues = new String[graphData.size()];

        if (mode == 0) {
            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = getFormattedDate(graphData.get(i).getRefDate());
            }

        } else {

            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = graphData.get(i).getRefMonth();

            }
        }
        xAxisValue2 = xAxisValues;
        final XAxis xAxis =  b.lineChart2.getXAxis();
        // Granularity 2 puts labels at every second index at most, which leaves room for the
        // 7-point text.
        xAxis.setGranularity(2f);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String text = null;
                try {
                    text = xAxisValues[(int) value];
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Log.e("DeliveryStatistics", "ValueFormatter Error = " + e.getMessage());
                    xAxis.setGranularityEnabled(false);
                }
                return text;
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(7f);
        ArrayList<Entry> yVals3 = new ArrayList<>();
        for (int i = 0; i < graphData.size(); i++) {
            if (showPercentage) {
                // BarEntry is a subclass of Entry, so it fits in the line data list; percentages
                // are read from the row as strings.
                yVals3.add(new BarEntry((int) i, Float.parseFloat(graphData.get(i).getDeliveredPercent())));
            } else {
                // Delivered counts are parsed as integers, so a value such as "12.0" throws
                // NumberFormatException.
                yVals3.add(new BarEntry((int) i, Integer.parseInt(graphData.get(i).getTotalDelivered())));
            }
        }
        LineDataSet set3;

        if (showPercentage) {
            set3 = new LineDataSet(yVals3, "Delivery %");

        } else {
            set3 = new LineDataSet(yVals3, "Delivery Count");
        }
        // Fill alpha only shows when filling under the line is on, which nothing here turns on.
        set3.setFillAlpha(110);
        LineDataSet set1;
        // set1 is the same object as set3, so all the styling below applies to the data set built
        // above.
        set1 = set3;
        set1.setColor(deliveryGraphColor);
        set1.setLineWidth(2f);
        set1.setValueTextColor(deliveryGraphColor);
        set1.setCircleRadius(2f);
        set1.setHighlightLineWidth(0.7f);
        set1.setHighLightColor(deliveryGraphColor);
        set1.setDrawHorizontalHighlightIndicator(false);
        // Dashed vertical highlight line, 10 px dash and 10 px gap; the horizontal one is turned
        // off just above.
        set1.enableDashedHighlightLine(10f, 10f, 0f);
        set1.setCircleColor(Color.BLACK);
        set1.setCircleHoleColor(Color.WHITE);
        set1.setCircleHoleRadius(1.5f);
        set1.setValueTextSize(10f);

        // Point values are not drawn on the line; the selection views and marker show them when a
        // point is highlighted.
        set1.setDrawValues(false);

        ArrayList<ILineDataSet> ds = new ArrayList<>();
        ds.add(set1); // add the datasets
        LineData data = new LineData(ds);
        b.lineChart2.setData(data);
        b.lineChart2.invalidate();
    }


    /*
        * Open Line Chart give POD counts or percentage
        * */
    public void setUpLineGraphsPOD(ArrayList<ChartItem> graphData, int mode, boolean showPercentage) {
        // Same setup as the delivery chart, applied to the POD chart and its own selection views.
        b.lineChart3.setDragEnabled(true);
        b.lineChart3.setScaleEnabled(false);
        b.lineChart3.setPinchZoom(false);
        b.lineChart3.getAxisLeft().setEnabled(false);
        b.lineChart3.getAxisRight().setDrawAxisLine(false);
        b.lineChart3.animateXY(600, 600);
        YAxis rightAxis, leftAxis;
        b.lineChart3.getDescription().setEnabled(false);
        b.lineChart3.setDrawBorders(false);
        b.lineChart3.setBorderColor(R.color.siteBlue);
        b.lineChart3.setBorderWidth(0.5f);
        b.lineChart3.getXAxis().setDrawGridLines(false);
        rightAxis = b.lineChart3.getAxisRight();
        leftAxis = b.lineChart3.getAxisLeft();
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        rightAxis.setValueFormatter(new LargeValueFormatter());
        MarkerImage mv = new MarkerImage(context, R.mipmap.icon_marker);

        mv.setOffset(-15, -15);
        FSize size = new FSize();
        size.height = 30;
        size.width = 30;

        mv.setSize(size);

        b.lineChart3.setMarker(mv);
        b.lineChart3.setExtraLeftOffset(30f);
        b.lineChart3.setExtraRightOffset(10f);
        // Clears any highlight left over from earlier data before the new data set goes in.
        b.lineChart3.highlightValue(null);
        b.ivArrow3.setVisibility(View.GONE);
        b.tvSelectedDate3.setVisibility(View.GONE);
        b.tvSelectedValue3.setVisibility(View.GONE);
        b.tvTitlePOD.setTextColor(getResources().getColor(R.color.default_grey));

        final String[] xAxisValues = new String[graphData.size()];

        if (mode == 0) {
            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = getFormattedDate(graphData.get(i).getRefDate());
            }

        } else {

            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = graphData.get(i).getRefMonth();

            }
        }
        // POD labels are kept in their own field, replaced on every call.
        xAxisValue3 = xAxisValues;
        final XAxis xAxis =  b.lineChart3.getXAxis();
        xAxis.setGranularity(2f);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String text = null;
                try {
                    text = xAxisValues[(int) value];
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Log.e("DeliveryStatistics", "ValueFormatter Error = " + e.getMessage());
                    xAxis.setGranularityEnabled(false);
                }
                return text;
            }
        });

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(7f);
        ArrayList<Entry> yVals3 = new ArrayList<>();
        for (int i = 0; i < graphData.size(); i++) {
            if (showPercentage) {
                // POD percentage is read already computed from each row; the count branch below
                // needs an integer string.
                yVals3.add(new BarEntry((int) i, Float.parseFloat(graphData.get(i).getPodPercent())));

            } else {
                yVals3.add(new BarEntry((int) i, Integer.parseInt(graphData.get(i).getTotalPOD())));

            }
        }
        LineDataSet set3;
        if (showPercentage) {
            set3 = new LineDataSet(yVals3, "POD %");
        } else {
            set3 = new LineDataSet(yVals3, "POD Count");
        }

        set3.setFillAlpha(110);

        LineDataSet set1;
        set1 = set3;
        // POD data set gets the green series colour for its line, values and highlight.
        set1.setColor(podGraphColor);
        set1.setLineWidth(2f);
        set1.setValueTextColor(podGraphColor);
        set1.setCircleRadius(2f);
        set1.setHighlightLineWidth(0.7f);
        set1.setHighLightColor(podGraphColor);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.enableDashedHighlightLine(10f, 10f, 0f);
        set1.setCircleColor(Color.BLACK);
        set1.setCircleHoleColor(Color.WHITE);
        set1.setCircleHoleRadius(1.5f);
        set1.setValueTextSize(10f);
        set1.setDrawValues(false);

        ArrayList<ILineDataSet> ds = new ArrayList<>();
        ds.add(set1); // add the datasets
        LineData data = new LineData(ds);
        b.lineChart3.setData(data);
        b.lineChart3.invalidate();
    }


    /*
    * Open Line Chart give Total DRS counts or percentage
    * */
    public void setUpLineGraphsTotalDRS(ArrayList<ChartItem> graphData, int mode, boolean showPercentage) {
        // Same setup as the other line charts, applied to the out-for-delivery chart.
        b.lineChart5.setDragEnabled(true);
        b.lineChart5.setScaleEnabled(false);
        b.lineChart5.setPinchZoom(false);
        b.lineChart5.getAxisLeft().setEnabled(false);
        b.lineChart5.getAxisRight().setDrawAxisLine(false);
        b.lineChart5.animateXY(600, 600);

        YAxis rightAxis, leftAxis;
        b.lineChart5.getDescription().setEnabled(false);
        b.lineChart5.setDrawBorders(false);
        b.lineChart5.setBorderColor(R.color.siteBlue);
        b.lineChart5.setBorderWidth(0.5f);
        b.lineChart5.getXAxis().setDrawGridLines(false);
        rightAxis = b.lineChart5.getAxisRight();
        leftAxis = b.lineChart5.getAxisLeft();
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        rightAxis.setValueFormatter(new LargeValueFormatter());

        MarkerImage mv = new MarkerImage(context, R.mipmap.icon_marker);

        mv.setOffset(-15, -15);
        FSize size = new FSize();
        size.height = 30;
        size.width = 30;

        mv.setSize(size);

        b.lineChart5.setMarker(mv);
        b.lineChart5.setExtraLeftOffset(30f);
        b.lineChart5.setExtraRightOffset(10f);
        // Clears any highlight and hides this chart's selection views before new data is set.
        b.lineChart5.highlightValue(null);
        b.ivArrow5.setVisibility(View.GONE);
        b.tvSelectedDate5.setVisibility(View.GONE);
        b.tvSelectedValue5.setVisibility(View.GONE);
        b.tvTitleTotalDRS.setTextColor(getResources().getColor(R.color.default_grey));

        final String[] xAxisValues = new String[graphData.size()];

        if (mode == 0) {
            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = getFormattedDate(graphData.get(i).getRefDate());
            }

        } else {

            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = graphData.get(i).getRefMonth();

            }
        }
        // Labels for this chart go in xAxisValue5; each call replaces them.
        xAxisValue5 = xAxisValues;
        final XAxis xAxis =  b.lineChart5.getXAxis();
        xAxis.setGranularity(2f);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String text = null;
                try {
                    text = xAxisValues[(int) value];
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Log.e("DeliveryStatistics", "ValueFormatter Error = " + e.getMessage());
                    xAxis.setGranularityEnabled(false);
                }
                return text;
            }
        });

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(7f);
        ArrayList<Entry> yVals3 = new ArrayList<>();
        for (int i = 0; i < graphData.size(); i++) {
            // Both values are parsed as doubles so the ratio keeps its fraction; for example 7 out
            // of 9 gives 77.777…, formatted as "77.78" and stored as 77.78; an expected load of 0
            // gives 0 and not an infinite or NaN value.
            double out4Delivery = Double.parseDouble(graphData.get(i).getTotalOutForDelivery());
            double totalLoadExpected = Double.parseDouble(graphData.get(i).getTotalLoadExpected());

            if (showPercentage) {
                // out-for-delivery as a share of the expected load, rounded to two decimals
                yVals3.add(new BarEntry((int) i,
                        totalLoadExpected == 0 ? 0 :
                                Float.parseFloat(new DecimalFormat("##.##").format(out4Delivery / totalLoadExpected * 100))));
            } else {
                // Count mode parses the same field again as an integer, so a decimal string here
                // throws NumberFormatException.
                yVals3.add(new BarEntry((int) i, Integer.parseInt(graphData.get(i).getTotalOutForDelivery())));
            }


        }
        LineDataSet set3;

        if (showPercentage) {
            // Legend names are DRS although the values come from the out-for-delivery fields.
            set3 = new LineDataSet(yVals3, "DRS %");
        } else {
            set3 = new LineDataSet(yVals3, "DRS Count");
        }
        set3.setFillAlpha(110);

        LineDataSet set1;
        set1 = set3;
        // The purple DRS colour marks this line, its values and its highlight.
        set1.setColor(drsGraphColor);
        set1.setLineWidth(2f);
        set1.setValueTextColor(drsGraphColor);
        set1.setCircleRadius(2f);
        set1.setHighlightLineWidth(0.7f);
        set1.setHighLightColor(drsGraphColor);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.enableDashedHighlightLine(10f, 10f, 0f);
        set1.setCircleColor(Color.BLACK);
        set1.setCircleHoleColor(Color.WHITE);
        set1.setCircleHoleRadius(1.5f);
        set1.setValueTextSize(10f);
        set1.setDrawValues(false);

        ArrayList<ILineDataSet> ds = new ArrayList<>();
        ds.add(set1); // add the datasets
        LineData data = new LineData(ds);
        // Setting the data and calling invalidate draws the chart with the new entries.
        b.lineChart5.setData(data);
        b.lineChart5.invalidate();
    }

}
