/*
 * Runs a delivery statistics screen for one branch: it draws a grouped bar chart of DRS, delivery
 * and POD figures per day or per month, colours a branch indicator green, amber or red against
 * threshold fields, and opens a searchable dialog listing no-action items. The chart and list work
 * on one date range. isDayFormatSelected chooses between the selectedDate/endDate pair and the
 * startMonthDate/endMonthDate pair, and showNoActionData and filterSearch both follow that choice.
 * branchId is shared by the dialog and the adapters built in filterSearch. Small date helpers
 * convert between the yyyy-MM-dd, dd-MM-yyyy, dd/MM/yyyy and "MMM yyyy" forms used by these paths.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.databinding.RActivityDeliveryStatisticsBinding;
import in.lannedor.deliveryflyking.adapters.NoActionAdapter;
import in.lannedor.deliveryflyking.items.BranchNameItem;
import in.lannedor.deliveryflyking.items.ChartItem;
import in.lannedor.deliveryflyking.items.NoActionItem;
import in.lannedor.deliveryflyking.libraries.CircleImageView;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DeliveryStatisticsActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, OnChartValueSelectedListener {
    Context context;
    RActivityDeliveryStatisticsBinding b;

    CardView cvSearchBar;
    TextView tvExpected, tvInbound, tvTotalDrs, tvDeliveryUpdatePercentage,
            tvPodUploadedPercentage, tvTotalDrsPercentage;
    CircleImageView civBranchColor;
    ProgressBar pbNoAction;

    /**
     * Day mode uses selectedDate and endDate and month mode uses startMonthDate and endMonthDate,
     * chosen by isDayFormatSelected. branchId starts empty and is set to the device's own branch
     * when the search bar is hidden.
     */
    String selectedDate, endDate, startMonthDate, endMonthDate, branchId = "";
    /**
     * Keeps the x-axis labels from the most recent setUpBarGraphs call, one per bar group.
     */
    String[] xAxisValue4;
    boolean isDayFormatSelected = true;

    /**
     * Thresholds read by setUpBranchColor: the RG and RA fields are used when getRegional() is
     * "1", and the NRG and NRA fields when it is "0". In each case the G values are checked for
     * green and the A values for amber.
     */
    double NRGGlobalInboundPercentage, NRAGlobalInboundPercentage, NRGGlobalTotalDrsPercentage,
            NRGGlobalDeliveredPercentage, NRAGlobalDeliveredPercentage, NRGGlobalPodPercentage,
            NRAGlobalPodPercentage, RGGlobalDeliveredPercentage, RAGlobalDeliveredPercentage,
            RGGlobalPodPercentage, RAGlobalPodPercentage;


    ArrayList<BranchNameItem> branchNameList;


    /**
     * Each series keeps one fixed colour, used for both its bars and its value text.
     */
    int deliveryGraphColor = Color.rgb(255, 128, 0), podGraphColor = Color.rgb(0, 192, 0),
            drsGraphColor = Color.rgb(126, 85, 209);
    DatabaseHandler myDb;

    /**
     * Rebuilds the whole chart from dataObject, with one group of three bars per item. choice 0
     * labels groups by reformatted reference dates, and any other value labels them by reference
     * month. isPercent switches every series between percentages and raw counts. All numeric
     * fields are strings, and a non-numeric one makes the parse calls throw NumberFormatException.
     */
    public void setUpBarGraphs(final ArrayList<ChartItem> dataObject, int choice, boolean isPercent) {

        b.barChart.setDragEnabled(true);
        b.barChart.setScaleEnabled(true);
        b.barChart.setDrawBarShadow(false);
        b.barChart.setDrawValueAboveBar(false);
        b.barChart.setScaleEnabled(false);
        b.barChart.setPinchZoom(false);
        b.barChart.getAxisLeft().setEnabled(false);

        b.barChart.animateY(600);
        b.barChart.getDescription().setEnabled(false);
        b.barChart.getXAxis().setDrawGridLines(false);


        // Both axes start at zero so bar heights are measured from the baseline, and the left axis
        // stays hidden.
        final YAxis axisLeft = b.barChart.getAxisLeft();
        YAxis axisRight = b.barChart.getAxisRight();
        axisRight.setValueFormatter(new LargeValueFormatter());
        axisRight.setAxisMinimum(0f);
        axisLeft.setAxisMinimum(0f);


        String[] xAxisValues = new String[dataObject.size()];
        if (choice == 0) {
            for (int i = 0; i < dataObject.size(); i++) {
                xAxisValues[i] = getFormattedDate(dataObject.get(i).getRefDate());
            }
        } else {
            for (int i = 0; i < dataObject.size(); i++) {
                xAxisValues[i] = dataObject.get(i).getRefMonth();
            }
        }
        // The local array is captured by the formatter below, so later calls build a new array
        // instead of changing the labels of an earlier chart.
        xAxisValue4 = xAxisValues;

        final XAxis xAxis = b.barChart.getXAxis();
        // Granularity 1 keeps labels on whole x values, which are the group indices used to index
        // xAxisValues.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String result;
                try {
                    // The float x position is cut to an int index. A position outside the array is
                    // logged, granularity is turned off and a null label is returned, so no
                    // exception reaches the chart.
                    result = xAxisValues[(int) value];
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Log.e("DeliveryStatistics", "ValueFormatter Error = " + e.getMessage());
                    xAxis.setGranularityEnabled(false);
                    result = null;
                }
                return result;
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(7f);


        ArrayList<BarEntry> deliveryCountYVals = new ArrayList<>();
        for (int i = 0; i < dataObject.size(); i++) {
            if (isPercent)
                deliveryCountYVals.add(new BarEntry(i, Float.parseFloat(dataObject.get(i).getDeliveredPercent())));
            else
                deliveryCountYVals.add(new BarEntry(i, Float.parseFloat(dataObject.get(i).getTotalDelivered())));
        }

        ArrayList<BarEntry> podCountYVals = new ArrayList<>();
        for (int i = 0; i < dataObject.size(); i++) {
            if (isPercent)
                podCountYVals.add(new BarEntry(i, Float.parseFloat(dataObject.get(i).getPodPercent())));
            else
                podCountYVals.add(new BarEntry(i, Float.parseFloat(dataObject.get(i).getTotalPOD())));
        }

        ArrayList<BarEntry> drsCountYVals = new ArrayList<>();
        for (int i = 0; i < dataObject.size(); i++) {
            // The DRS percentage is derived here rather than read from the item: out-for-delivery
            // divided by load expected. For example, 45 out of 60 gives 75.0 and 1 out of 3 gives
            // 33.333, which the "##.##" pattern rounds to 33.33 before it is parsed back to a
            // float.
            double totalDrs = Double.parseDouble(dataObject.get(i).getTotalOutForDelivery());
            double totalExpected = Double.parseDouble(dataObject.get(i).getTotalLoadExpected());
            if (isPercent) {
                // A zero expected load is plotted as 0 so the division never runs, since it would
                // give NaN or Infinity.
                if (totalExpected == 0) {
                    drsCountYVals.add(new BarEntry(i, 0f));
                } else {
                    double drsPercent = totalDrs / totalExpected * 100;
                    drsCountYVals.add(new BarEntry(i, Float.parseFloat(new DecimalFormat("##.##").format(drsPercent))));
                }
            } else {
                drsCountYVals.add(new BarEntry(i, Integer.parseInt(dataObject.get(i).getTotalOutForDelivery())));
            }
        }

        BarDataSet deliveryCountDataSet, podCountDataSet, drsCountDataSet;
        if (isPercent) {
            deliveryCountDataSet = new BarDataSet(deliveryCountYVals, "Delivery %");
            podCountDataSet = new BarDataSet(podCountYVals, "POD %");
            drsCountDataSet = new BarDataSet(drsCountYVals, "Total DRS %");
        } else {
            deliveryCountDataSet = new BarDataSet(deliveryCountYVals, "Delivery Count");
            podCountDataSet = new BarDataSet(podCountYVals, "POD Count");
            drsCountDataSet = new BarDataSet(drsCountYVals, "Total DRS Count");
        }

        // The sizes are fractions of the axis line width, and (barWidth + barSpace) * 3 +
        // groupSpace = 0.85 + 0.15 = 1.0 of it. When the width is 1, each group fills exactly one
        // x unit, and starting at -0.5 puts group i between i - 0.5 and i + 0.5, centred under
        // label i.
        float xAxisWidth = xAxis.getAxisLineWidth();
        float barWidth = 0.258333f * xAxisWidth;
        float groupSpace = 0.15f * xAxisWidth;
        float barSpace = 0.025f * xAxisWidth;
        float xStart = -xAxisWidth * 0.5f;

        Log.i("DeliveryStatistics", "bsetUpGraphs XAxis Width = " + xAxisWidth
                + "\nBarTotalWidth = " + barWidth
                + "\nGroup Space = " + groupSpace
                + "\nBar Space = " + barSpace
                + "\nFrom X = " + xStart);
        Log.i("DeliveryStatistics", "bsetUpGraphs applied formula = (barwidth + barSpace) * no of  bars + groupSpace = " + ((barWidth + barSpace) * 3 + groupSpace));

        deliveryCountDataSet.setColor(deliveryGraphColor);
        deliveryCountDataSet.setValueTextColor(deliveryGraphColor);
        deliveryCountDataSet.setHighLightColor(Color.rgb(255, 209, 178));
        deliveryCountDataSet.setHighlightEnabled(true);
        deliveryCountDataSet.setValueTextSize(8f);
        deliveryCountDataSet.setDrawValues(false);

        podCountDataSet.setColor(podGraphColor);
        podCountDataSet.setValueTextColor(podGraphColor);
        podCountDataSet.setHighLightColor(Color.rgb(175, 255, 175));
        podCountDataSet.setHighlightEnabled(true);
        podCountDataSet.setValueTextSize(8f);
        podCountDataSet.setDrawValues(false);

        drsCountDataSet.setColor(drsGraphColor);
        drsCountDataSet.setValueTextColor(drsGraphColor);
        drsCountDataSet.setHighLightColor(Color.rgb(198, 167, 255));
        drsCountDataSet.setHighlightEnabled(true);
        drsCountDataSet.setValueTextSize(8f);
        drsCountDataSet.setDrawValues(false);
        // The order added here is the left-to-right order of the bars inside each group after
        // groupBars.
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(drsCountDataSet);
        dataSets.add(deliveryCountDataSet);
        dataSets.add(podCountDataSet);

        BarData data = new BarData(dataSets);
        data.setBarWidth(barWidth);
        b.barChart.setData(data);
        // groupBars must run after setData and setBarWidth, because it repositions the entries
        // already in the data. invalidate then redraws with the new layout.
        b.barChart.groupBars(xStart, groupSpace, barSpace);
        b.barChart.invalidate();
    }

    // Colours the branch indicator green, amber or red by comparing the branch's
    // percentages with the global thresholds; regional ("1") and non-regional ("0")
    // branches use different thresholds.
    public void setUpBranchColor(ArrayList<ChartItem> dataObject, boolean isPercent) {
        // Every percentage is worked out from the text currently shown, so the text views must
        // already hold plain numbers, and the two percentage views may also carry a "%" sign. For
        // example, DRS 45 over expected 60 gives 75.0. dataObject must not be empty because its
        // first item decides the regional case. A getRegional value other than "1" or "0" leaves
        // the indicator unchanged.
        double branchDrsPercent = (Double.parseDouble(tvTotalDrs.getText().toString().trim()) / Double.parseDouble(tvExpected.getText().toString().trim())) * 100;
        double branchInboundPercent = (Double.parseDouble(tvInbound.getText().toString().trim()) / Double.parseDouble(tvExpected.getText().toString().trim())) * 100;
        double branchDeliveredPercent, branchPodPercent;

        if (dataObject.get(0).getRegional().equals("1")) {
            branchDeliveredPercent = Double.parseDouble(tvDeliveryUpdatePercentage.getText().toString().replace("%", "").trim());
            branchPodPercent = Double.parseDouble(tvPodUploadedPercentage.getText().toString().replace("%", "").trim());
            // Green needs both delivered and POD at or above the green thresholds. Otherwise amber
            // needs both at or above the amber thresholds, and anything lower is red.
            if (branchDeliveredPercent >= RGGlobalDeliveredPercentage && branchPodPercent >= RGGlobalPodPercentage) {
                civBranchColor.setImageDrawable(getResources().getDrawable(R.color.colorGreenBranch));
                // Tooltips are only set on API 26 and above because setTooltipText does not exist
                // on older platforms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    civBranchColor.setTooltipText("This is a Green Branch");
                }
            } else if (branchDeliveredPercent >= RAGlobalDeliveredPercentage && branchPodPercent >= RAGlobalPodPercentage) {
                civBranchColor.setImageDrawable(getResources().getDrawable(R.color.colorAmberBranch));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    civBranchColor.setTooltipText("This is an Amber Branch");
                }
            } else {
                civBranchColor.setImageDrawable(getResources().getDrawable(R.color.colorRedBranch));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    civBranchColor.setTooltipText("This is a Red Branch");
                }
            }
        } else if (dataObject.get(0).getRegional().equals("0")) {
            branchDeliveredPercent = Double.parseDouble(tvDeliveryUpdatePercentage.getText().toString().replace("%", "").trim());
            branchPodPercent = Double.parseDouble(tvPodUploadedPercentage.getText().toString().replace("%", "").trim());
            // Non-regional branches must also meet the inbound and DRS thresholds, so all four
            // percentages must pass for a colour to be chosen.
            if (branchInboundPercent >= NRGGlobalInboundPercentage && branchDrsPercent >= NRGGlobalTotalDrsPercentage && branchDeliveredPercent >= NRGGlobalDeliveredPercentage && branchPodPercent >= NRGGlobalPodPercentage) {
                civBranchColor.setImageDrawable(getResources().getDrawable(R.color.colorGreenBranch));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    civBranchColor.setTooltipText("This is a Green Branch");
                }
            } else if (branchInboundPercent >= NRAGlobalInboundPercentage && (Double.parseDouble(tvTotalDrsPercentage.getText().toString().replace("%", "").trim()) >= NRAGlobalInboundPercentage) && branchDeliveredPercent >= NRAGlobalDeliveredPercentage && branchPodPercent >= NRAGlobalPodPercentage) {
                civBranchColor.setImageDrawable(getResources().getDrawable(R.color.colorAmberBranch));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    civBranchColor.setTooltipText("This is an Amber Branch");
                }
            } else {
                civBranchColor.setImageDrawable(getResources().getDrawable(R.color.colorRedBranch));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    civBranchColor.setTooltipText("This is a Red Branch");
                }
            }
        }
    }

    /**
     * Turns a yyyy-MM-dd string into dd-MM-yyyy. It returns an empty string when parsing fails,
     * and with a fixed English locale the result does not depend on the device locale.
     */
    public String getFormattedDate(String selectedDate) {
        SimpleDateFormat inputFormatGivenByUser = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat inputFormatAsPerRequiredByUserBack = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

        String date = "";
        try {
            date = inputFormatAsPerRequiredByUserBack.format(inputFormatGivenByUser.parse(selectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Shows the no-action dialog and starts loading its list for the current day or month range
     * through volleyGetNoAction, which receives the dialog's progress bar, no-internet image,
     * search box, count, list and info icon.
     */
    private void showNoActionData() {

        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The title feature is requested before setContentView, because Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(R.layout.dialog_no_action);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        ImageView ivInfo = dialog.findViewById(R.id.iv_icon_info);
        AutoCompleteTextView search = dialog.findViewById(R.id.actvNoActionSearch);
        TextView tvCount = dialog.findViewById(R.id.tvNoActionCount);
        RecyclerView recyclerView = dialog.findViewById(R.id.rvNoActionRecyclerView);
        ProgressBar progressBar = dialog.findViewById(R.id.pbNoAction);
        ImageView noInternet = dialog.findViewById(R.id.ivNoInternet);

        // The info icon opens a second dialog at 6/7 of the screen width, for example 925 px on a
        // 1080 px wide screen.
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                dialog.setContentView(R.layout.dialog_no_action_icon_info);
                DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
                int widths = displaymetrics.widthPixels;

                dialog.show();
                Window window = dialog.getWindow();
                window.setLayout(widths * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                // Returning false after hiding the keyboard leaves the editor action to the
                // default handling.
                return false;
            }
        });


        // With the search bar hidden the user cannot choose a branch, so the list is loaded for
        // the branch stored in the local database.
        if (cvSearchBar.getVisibility() == View.GONE) {
            branchId = String.valueOf(myDb.getBranchId());
        }
        if (isDayFormatSelected) {
            volleyGetNoAction(selectedDate, endDate, progressBar, noInternet, search, tvCount, recyclerView, ivInfo);
        } else {
            volleyGetNoAction(startMonthDate, endMonthDate, progressBar, noInternet, search, tvCount, recyclerView, ivInfo);
        }


        dialog.show();
        // The size is set after show() so the dialog window uses it. 25/26 of a 1080 px width is
        // 1038 px under integer division.
        Window window = dialog.getWindow();
        window.setLayout(width * 25 / 26, LinearLayout.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Filters noActionList by a trimmed, lower-case substring and rebuilds the adapter and count.
     * An empty query shows the whole list. Each searched field must be non-null because trim() is
     * called on it.
     */
    private void filterSearch(String text, ArrayList<NoActionItem> noActionList, RecyclerView recyclerView, TextView tvCount) {
        text = text.trim().toLowerCase();
        ArrayList<NoActionItem> searchedArrayList = new ArrayList<>();

        if (text.trim().length() == 0) {
            searchedArrayList.addAll(noActionList);
            NoActionAdapter noActionAdapter;
            if (isDayFormatSelected) {
                noActionAdapter = new NoActionAdapter(searchedArrayList, context, branchId, selectedDate, endDate);
            } else {
                noActionAdapter = new NoActionAdapter(searchedArrayList, context, branchId, startMonthDate, endMonthDate);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(noActionAdapter);
            tvCount.setText(String.valueOf(searchedArrayList.size()));
        } else {
            for (NoActionItem noActionItem : noActionList) {
                if (noActionItem.getRefNumber().trim().toLowerCase().contains(text)
                        || noActionItem.getConsignment().trim().toLowerCase().contains(text)
                        || noActionItem.getAreaName().trim().toLowerCase().contains(text)
                        || noActionItem.getPincode().trim().toLowerCase().contains(text)
                        || noActionItem.getDeliveryBoy().trim().toLowerCase().contains(text)
                        || getFormattedDate(noActionItem.getDate().trim().toLowerCase()).contains(text)
                        || noActionItem.getTime().trim().toLowerCase().contains(text)) {
                    searchedArrayList.add(noActionItem);
                }
            }
            NoActionAdapter noActionAdapter;
            // The adapter gets the same branch and date range that were used to load the list,
            // following the current day or month mode.
            if (isDayFormatSelected) {
                noActionAdapter = new NoActionAdapter(searchedArrayList, context, branchId, selectedDate, endDate);
            } else {
                noActionAdapter = new NoActionAdapter(searchedArrayList, context, branchId, startMonthDate, endMonthDate);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(noActionAdapter);
            tvCount.setText(String.valueOf(searchedArrayList.size()));
        }

    }


    /**
     * Looks up the display name for the database's branch id by comparing it with each trimmed
     * branch id. The last match wins, and it returns an empty string when nothing matches.
     */
    private String getMyBranchName() {
        String branchId = "";
        String myBranchId = String.valueOf(myDb.getBranchId());
        for (int i = 0; i < branchNameList.size(); i++) {
            if (branchNameList.get(i).getBranchId().trim().equals(myBranchId)) {
                branchId = branchNameList.get(i).getBranchCompanyName();
            }
        }
        return branchId;
    }

    /**
     * Takes a dd/MM/yyyy date and returns the last day of the same month in the same format, using
     * the calendar's real month length. Any April date gives day 30, and a February date in a leap
     * year gives day 29.
     */
    private String getLastDateOfMonth(String selectedMonth) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        try {
            d = simpleDateFormat.parse(selectedMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Log.i("DeliveryStatistics", "Last date of = " + simpleDateFormat.format(calendar.getTime()) + " is " + simpleDateFormat.format(d.getTime()));
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Parses a "MMM yyyy" month name in the default locale and returns that month's last day as
     * dd/MM/yyyy, capped at today for the current month.
     */
    private String getCorrectLastDateOfMonth(String selectedMonth) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM yyyy");
        SimpleDateFormat userSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        try {
            d = simpleDateFormat.parse(selectedMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        // Today is captured before the calendar is moved to the parsed month, because setTime
        // overwrites it.
        Date todayDate = calendar.getTime();
        calendar.setTime(d);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Log.i("DeliveryStatistics", "Last date of = " + simpleDateFormat.format(calendar.getTime()) + " is " + simpleDateFormat.format(d.getTime()));
        // Never return a date later than today
        if (todayDate.compareTo(calendar.getTime()) < 0) {
            return userSimpleDateFormat.format(todayDate.getTime());
        } else {
            return userSimpleDateFormat.format(calendar.getTime());
        }
    }


}
