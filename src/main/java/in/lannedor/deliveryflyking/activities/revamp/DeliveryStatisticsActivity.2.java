/*
 * Drives a delivery statistics screen that shows charts for either the user's own branch or a
 * branch picked from a search field, over a day range or a month range. initView wires every
 * control: the branch toggles and search field decide which branch id and name are passed to
 * volleyGetChartData, and isDayFormatSelected decides whether the day or month range is sent with
 * mode 0 or 1. The count/percentage switches redraw their chart from the shared chartList, and the
 * chart selection listeners map a touched entry's x position back to a date label in the matching
 * xAxisValue array. The view fields, myDb and context must be assigned before initView runs, since
 * it dereferences them all immediately.
 */
package in.lannedor.deliveryflyking.activities.revamp;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.databinding.RActivityDeliveryStatisticsBinding;
import in.lannedor.deliveryflyking.items.BranchNameItem;
import in.lannedor.deliveryflyking.items.ChartItem;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Activity that is its own click, date-range and chart-selection listener; the overall bar chart
 * (barChart) and the delivery, POD and total DRS line charts get their own anonymous listeners in
 * initView, while barChart2 reports to this class.
 */
public class DeliveryStatisticsActivity extends AppCompatActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener, OnChartValueSelectedListener {

    /**
     * Branch currently charted; all three start empty, and an empty branchCompanyName is what the
     * refresh handler reads as "use my own branch".
     */
    String branchId = "", branchCode = "", branchCompanyName = "";

    /**
     * initView resets all three calendars to the current moment.
     */
    Calendar lCal1, lCal1End, lCurrent;
    /**
     * Month range sent with mode 1; initView reads these but never assigns them.
     */
    String startMonthDate, endMonthDate;
    /**
     * Day range sent with mode 0; initView reads these but never assigns them.
     */
    String selectedDate, endDate;


    /**
     * Series colours, reused to tint a chart title while one of its points is selected and to
     * colour the DRS, Delivery or POD label on the overall bar chart.
     */
    int deliveryGraphColor = Color.rgb(255, 128, 0);
    int podGraphColor = Color.rgb(0, 192, 0);
    int drsGraphColor = Color.rgb(126, 85, 209);

    /**
     * Chooses, in every fetch and redraw, between the day range with mode 0 and the month range
     * with mode 1.
     */
    boolean isDayFormatSelected = true;
    /**
     * Set when a branch is picked from the search list and cleared on switching back to the own
     * branch; it gates the refetch so that toggling back and forth without a search sends no
     * request.
     */
    boolean isOtherBranchSearched = false;

    RActivityDeliveryStatisticsBinding b;
    DatabaseHandler myDb;
    Context context;

    CardView cDateSelect, cvSearchBar, cvNoAction;

    ImageView ivHome, ivClearSearch;
    TextView tvDayPicker, tvMonthPicker;
    TextView tvSelected, tvMyBranch, tvCount, tvPercentage;
    Switch typeSwitcher;
    SwipeRefreshLayout refresh;
    AutoCompleteTextView searchBranch;
    Animation animation;
    /**
     * Searched by company name when a suggestion is picked, to recover the branch id and code.
     */
    ArrayList<BranchNameItem> branchNameList;
    /**
     * Shared chart data handed to every redraw when a count/percentage switch changes.
     */
    ArrayList<ChartItem> chartList;
    TextView tvNoAction;

    /**
     * Parallel arrays: the same index refers to the same info card and its title, count and
     * percentage texts; initView's loops read indexes 0 to 6, so each array needs at least seven
     * entries.
     */
    CardView[] infoViews;
    TextView[] infoTexts, infoTextCounts, infoPercentage;

    /**
     * X-axis labels in dd-MM-yyyy form, one array per chart: 2 for the delivery line chart, 3 for
     * POD, 4 for the overall bar chart and 5 for total DRS; each is indexed by the rounded x of a
     * selected entry.
     */
    String[] xAxisValue2, xAxisValue3, xAxisValue4, xAxisValue5;

    /**
     * Registers all listeners, requests the global percentage once, and finishes with
     * setArrowBehaviour after everything else is wired.
     */
    private void initView() {
        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();

        tvDayPicker.setOnClickListener(this);
        tvMonthPicker.setOnClickListener(this);
        cDateSelect.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        ivClearSearch.setOnClickListener(this);
        b.tvOk.setOnClickListener(this);
        b.tvCancel.setOnClickListener(this);
        b.flDay.setOnClickListener(this);
        b.flMonth.setOnClickListener(this);
        // tvOk is given the same listener a second time; the later call replaces the first with
        // the identical handler.
        b.tvOk.setOnClickListener(this);


        // Sets the search bar's starting visibility from the switch's current state, because the
        // change listener below only fires on later changes.
        if (b.switchBranch.isChecked())
            cvSearchBar.setVisibility(View.GONE);
        else
            cvSearchBar.setVisibility(View.VISIBLE);


        // Checked means "own branch": the search text and the picked branch's code and name are
        // cleared, and branchId is reset from myDb.
        b.switchBranch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    b.tvBranchSwitchStatus.setText("My Branch");
                    tvSelected.setVisibility(View.GONE);
                    tvMyBranch.setVisibility(View.VISIBLE);
                    animation = AnimationUtils.loadAnimation(context, R.anim.anim_down);

                    cvSearchBar.setVisibility(View.GONE);
                    searchBranch.setText("");

                    branchCode = "";
                    branchCompanyName = "";

                    // branchId is reset even when no refetch follows, so later reads of branchId
                    // always see the own branch while this side of the switch is on.
                    branchId = String.valueOf(myDb.getBranchId());

                    // Refetches only if another branch's data is on screen; after the refetch the
                    // flag is false again, so a second toggle does not request twice.
                    if (isOtherBranchSearched) {
                        isOtherBranchSearched = false;

                        if (isDayFormatSelected) {
                            volleyGetChartData(selectedDate, endDate, 0, String.valueOf(myDb.getBranchId()), "", true);
                        } else {
                            volleyGetChartData(startMonthDate, endMonthDate, 1, String.valueOf(myDb.getBranchId()), "", true);
                        }
                    }

                } else {

                    b.tvBranchSwitchStatus.setText("Selected");
                    tvSelected.setVisibility(View.VISIBLE);
                    tvMyBranch.setVisibility(View.GONE);
                    animation = AnimationUtils.loadAnimation(context, R.anim.anim_up);

                    cvSearchBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // The whole row toggles the switch; setChecked fires the listener above, so both paths
        // share one code path.
        b.llSwitchBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.switchBranch.isChecked())
                    b.switchBranch.setChecked(false);
                else b.switchBranch.setChecked(true);
            }
        });

        // This toggle keeps its state in its own label text: "Selected" means the search mode is
        // showing and a tap moves to the own branch. The comparison is against the exact label
        // string, so the label and this check must change together.
        b.tvBranchToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.tvBranchToggle.getText().toString().trim().equals("Selected")) {
                    b.tvBranchToggle.setText("My Branch");
                    b.tvBranchToggle.setTextColor(getResources().getColor(R.color.white));
                    b.tvBranchToggle.setBackground(getResources().getDrawable(R.drawable.bg_ds_toggle_checked));
                    tvSelected.setVisibility(View.GONE);
                    tvMyBranch.setVisibility(View.VISIBLE);
                    animation = AnimationUtils.loadAnimation(context, R.anim.anim_down);

                    cvSearchBar.setVisibility(View.GONE);
                    searchBranch.setText("");

                    branchCode = "";
                    branchCompanyName = "";

                    branchId = String.valueOf(myDb.getBranchId());

                    // Same refetch rule as the switch: only when a searched branch's data is on
                    // screen, using the range and mode that match isDayFormatSelected.
                    if (isOtherBranchSearched) {
                        isOtherBranchSearched = false;

                        if (isDayFormatSelected) {
                            volleyGetChartData(selectedDate, endDate, 0, String.valueOf(myDb.getBranchId()), "", true);
                        } else {
                            volleyGetChartData(startMonthDate, endMonthDate, 1, String.valueOf(myDb.getBranchId()), "", true);
                        }
                    }

                } else {

                    b.tvBranchToggle.setText("Selected");
                    b.tvBranchToggle.setTextColor(getResources().getColor(R.color.siteBlue));
                    b.tvBranchToggle.setBackground(getResources().getDrawable(R.drawable.bg_ds_toggle_unchecked));
                    tvSelected.setVisibility(View.VISIBLE);
                    tvMyBranch.setVisibility(View.GONE);
                    animation = AnimationUtils.loadAnimation(context, R.anim.anim_up);

                    cvSearchBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Shows the count or the percentage heading to match the switch, then redraws the inbound
        // bar graphs; the last argument is always false here, whatever the switch state.
        typeSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvCount.setVisibility(View.VISIBLE);
                    tvPercentage.setVisibility(View.GONE);
                } else {
                    tvCount.setVisibility(View.GONE);
                    tvPercentage.setVisibility(View.VISIBLE);
                }
                setUpInboundBarGraphs(chartList, isDayFormatSelected ? 0 : 1, false);
            }
        });

        // Unlike the first switcher, this one forwards isChecked to the delivery line graph
        // redraw.
        b.typeSwitcher2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    b.tvCountView2.setVisibility(View.VISIBLE);
                    b.tvPercentageView2.setVisibility(View.GONE);
                } else {
                    b.tvCountView2.setVisibility(View.GONE);
                    b.tvPercentageView2.setVisibility(View.VISIBLE);
                }
                setUpLineGraphsDelivery(chartList, isDayFormatSelected ? 0 : 1, isChecked);
            }
        });

        b.typeSwitcher3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    b.tvCountView3.setVisibility(View.VISIBLE);
                    b.tvPercentageView3.setVisibility(View.GONE);
                } else {
                    b.tvCountView3.setVisibility(View.GONE);
                    b.tvPercentageView3.setVisibility(View.VISIBLE);
                }
                setUpLineGraphsPOD(chartList, isDayFormatSelected ? 0 : 1, isChecked);
            }
        });

        // Redraws the overall bar graphs with a fixed false, so the switch's state reaches that
        // redraw only through what the redraw itself reads.
        b.typeSwitcher4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    b.tvCountView4.setVisibility(View.VISIBLE);
                    b.tvPercentageView4.setVisibility(View.GONE);
                } else {
                    b.tvCountView4.setVisibility(View.GONE);
                    b.tvPercentageView4.setVisibility(View.VISIBLE);
                }
                setUpBarGraphs(chartList, isDayFormatSelected ? 0 : 1, false);
            }
        });

        // Checked shows "Percentage" and unchecked "Count"; the overall bar chart's selection
        // listener reads this switch to decide how to print the selected value.
        b.typeSwitcher5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    b.tvSwitchStatus5.setText("Percentage");
                else b.tvSwitchStatus5.setText("Count");
                setUpBarGraphs(chartList, isDayFormatSelected ? 0 : 1, false);
            }
        });

        // Row tap flips typeSwitcher5, which runs the listener above; the same pattern repeats for
        // switchers 6 to 9.
        b.llSwitch5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.typeSwitcher5.isChecked())
                    b.typeSwitcher5.setChecked(false);
                else b.typeSwitcher5.setChecked(true);
            }
        });

        // Redraws the same inbound bar graphs as typeSwitcher, so either switch changes that
        // chart.
        b.typeSwitcher6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    b.tvSwitchStatus6.setText("Percentage");
                else b.tvSwitchStatus6.setText("Count");
                setUpInboundBarGraphs(chartList, isDayFormatSelected ? 0 : 1, false);
            }
        });

        b.llSwitch6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.typeSwitcher6.isChecked())
                    b.typeSwitcher6.setChecked(false);
                else b.typeSwitcher6.setChecked(true);
            }
        });

        // Its state is forwarded to the delivery line redraw and is also read by that chart's
        // selection listener to add a percent sign.
        b.typeSwitcher7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    b.tvSwitchStatus7.setText("Percentage");
                else b.tvSwitchStatus7.setText("Count");
                setUpLineGraphsDelivery(chartList, isDayFormatSelected ? 0 : 1, isChecked);
            }
        });

        b.llSwitch7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.typeSwitcher7.isChecked())
                    b.typeSwitcher7.setChecked(false);
                else b.typeSwitcher7.setChecked(true);
            }
        });

        // Forwarded to the POD line redraw and read by the POD selection listener for the percent
        // sign.
        b.typeSwitcher8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    b.tvSwitchStatus8.setText("Percentage");
                else b.tvSwitchStatus8.setText("Count");
                setUpLineGraphsPOD(chartList, isDayFormatSelected ? 0 : 1, isChecked);
            }
        });

        b.llSwitch8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.typeSwitcher8.isChecked())
                    b.typeSwitcher8.setChecked(false);
                else b.typeSwitcher8.setChecked(true);
            }
        });

        // Forwarded to the total DRS line redraw and read by its selection listener for the
        // percent sign.
        b.typeSwitcher9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    b.tvSwitchStatus9.setText("Percentage");
                else b.tvSwitchStatus9.setText("Count");
                setUpLineGraphsTotalDRS(chartList, isDayFormatSelected ? 0 : 1, isChecked);
            }
        });

        b.llSwitch9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.typeSwitcher9.isChecked())
                    b.typeSwitcher9.setChecked(false);
                else b.typeSwitcher9.setChecked(true);
            }
        });


        // Only afterTextChanged is used: the clear icon is shown while the trimmed text is
        // non-empty, so input made only of spaces hides it.
        searchBranch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0) {
                    ivClearSearch.setVisibility(View.GONE);
                } else ivClearSearch.setVisibility(View.VISIBLE);
            }
        });

        // Picking a suggestion switches the charts to that branch and marks that another branch is
        // on screen.
        searchBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                isOtherBranchSearched = true;

                int selectedIndex = -1;

                // Finds the first branch whose trimmed company name matches the field text
                // ignoring case; with duplicate names the earliest entry wins. The field text
                // itself is not trimmed before comparing.
                for (int i = 0; i < branchNameList.size(); i++) {
                    if (branchNameList.get(i).getBranchCompanyName().trim().equalsIgnoreCase(searchBranch.getText().toString())) {
                        selectedIndex = i;
                        break;
                    }
                }

                branchId = branchNameList.get(selectedIndex).getBranchId();
                branchCode = branchNameList.get(selectedIndex).getBranchCode();
                branchCompanyName = branchNameList.get(selectedIndex).getBranchCompanyName();

                // Requests the picked branch over whichever range is active, day range with mode 0
                // or month range with mode 1.
                if (isDayFormatSelected) {
                    volleyGetChartData(selectedDate, endDate, 0, branchId, branchCompanyName, true);
                } else {
                    volleyGetChartData(startMonthDate, endMonthDate, 1, branchId, branchCompanyName, true);
                }

                Log.i("DeliveryStatistics", "Selected Branch Details : BranchId = " + branchId + " BranchCode = " + branchCode + "BranchName = " + branchCompanyName);

            }
        });

        // Requested once here and again on every pull-to-refresh.
        volleyGetGlobalPercentage();

        // Pull-to-refresh re-requests the active range. It uses the searched branch only while the
        // search bar is visible and a branch name is set; otherwise it falls back to myDb's branch
        // id with an empty name. The last argument is false here and true in every other fetch in
        // this method.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                volleyGetGlobalPercentage();

                if (isDayFormatSelected) {
                    if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0) {
                        volleyGetChartData(selectedDate, endDate, 0, branchId, branchCompanyName, false);
                    } else {
                        volleyGetChartData(selectedDate, endDate, 0, String.valueOf(myDb.getBranchId()), "", false);
                    }
                } else {

                    if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0) {
                        volleyGetChartData(startMonthDate, endMonthDate, 1, branchId, branchCompanyName, false);
                    } else {
                        volleyGetChartData(startMonthDate, endMonthDate, 1, String.valueOf(myDb.getBranchId()), "", false);
                    }
                }
            }
        });

        /* Info Views Starts */
        for (int i = 0; i < 7; i++) {
            // Copy of the loop index, because the anonymous listener can capture only an
            // effectively final local.
            int viewPosition = i;

            infoViews[viewPosition].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Identity check against the no-action card. Its data opens only when its
                    // count text is not "0", and in own-branch mode the name is filled from
                    // getMyBranchName first, since branchCompanyName is empty in that mode.
                    if (infoViews[viewPosition] == (CardView) findViewById(R.id.cvNoAction)) {
                        if (!tvNoAction.getText().toString().trim().equals("0")) {
                            if (cvSearchBar.getVisibility() == View.GONE) {
                                branchCompanyName = getMyBranchName();
                            }
                            showNoActionData();
                        }
                    }

                    // Restores the default colours on the other six cards; the tapped card is not
                    // restyled here.
                    for (int j = 0; j < 7; j++) {
                        if (j != viewPosition) {
                            infoViews[j].setCardBackgroundColor(getResources().getColor(R.color.white));
                            infoTexts[j].setTextColor(getResources().getColor(R.color.siteBlue));
                            infoTextCounts[j].setTextColor(getResources().getColor(R.color.list_background));
                            infoPercentage[j].setTextColor(getResources().getColor(R.color.black));
                        }
                    }

                }
            });

        }
        /* Info Views Ends */


        b.barChart2.setOnChartValueSelectedListener(this);
        // Delivery line chart: on selection, shows the entry's date and value beside an arrow and
        // tints the title in the delivery colour.
        b.lineChart2.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i("DeliveryStatistics", "onChartValueSelected: Value = " + e.toString() + " Highlight = " + h.toString());
                Log.i("DeliveryStatistics", "onChartValueSelected: XValue = " + e.getX() + " YValue = " + e.getY());

                // The entry's x is a label index; rounding guards against float drift, so an x of
                // 2.0000002 still reads xAxisValue2[2].
                String xAxisValue = xAxisValue2[Math.round(e.getX())];
                Log.i("DeliveryStatistics", "onChartValueSelected: XAxis Value = " + xAxisValue);


                // Reformats the label from dd-MM-yyyy to dd MMM yyyy with English month names; if
                // parsing fails, the raw label is shown unchanged.
                SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                SimpleDateFormat destFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                try {
                    xAxisValue = destFormat.format(sourceFormat.parse(xAxisValue));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                String yAxisValue = String.valueOf(e.getY());

                b.ivArrow2.setVisibility(View.VISIBLE);
                b.tvSelectedDate2.setVisibility(View.VISIBLE);
                b.tvSelectedValue2.setVisibility(View.VISIBLE);
                b.tvSelectedDate2.setText(xAxisValue);

                // In percentage mode the float's full string gets a percent sign, so 42.5 shows as
                // "42.5%". In count mode the text after the decimal point is dropped, so 42.0
                // shows as "42"; the value is truncated, not rounded, so 3.75 would show as "3".
                if (b.typeSwitcher7.isChecked()) {
                    b.tvSelectedValue2.setText(yAxisValue + "%");
                } else {
                    b.tvSelectedValue2.setText(yAxisValue.contains(".") ? yAxisValue.substring(0, yAxisValue.indexOf(".")) : yAxisValue);
                }

                b.tvTitleDelivery.setTextColor(deliveryGraphColor);
            }

            // Clearing the selection hides the date, value and arrow and returns the title to
            // grey.
            @Override
            public void onNothingSelected() {
                b.ivArrow2.setVisibility(View.GONE);
                b.tvSelectedDate2.setVisibility(View.GONE);
                b.tvSelectedValue2.setVisibility(View.GONE);

                b.tvTitleDelivery.setTextColor(getResources().getColor(R.color.default_grey));
            }
        });

        /* POD Starts */
        b.lineChart3.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i("DeliveryStatistics", "onChartValueSelected: Value = " + e.toString() + " Highlight = " + h.toString());
                Log.i("DeliveryStatistics", "onChartValueSelected: XValue = " + e.getX() + " YValue = " + e.getY());

                // Same index-to-label lookup as the delivery chart, against the POD labels.
                String xAxisValue = xAxisValue3[Math.round(e.getX())];
                Log.i("DeliveryStatistics", "onChartValueSelected: XAxis Value = " + xAxisValue);

                SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                SimpleDateFormat destFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                try {
                    xAxisValue = destFormat.format(sourceFormat.parse(xAxisValue));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                String yAxisValue = String.valueOf(e.getY());

                b.ivArrow3.setVisibility(View.VISIBLE);
                b.tvSelectedDate3.setVisibility(View.VISIBLE);
                b.tvSelectedValue3.setVisibility(View.VISIBLE);
                b.tvSelectedDate3.setText(xAxisValue);

                // typeSwitcher8 drives the POD value format: percent sign when checked, integer
                // part when not.
                if (b.typeSwitcher8.isChecked()) {
                    b.tvSelectedValue3.setText(yAxisValue + "%");
                } else {
                    b.tvSelectedValue3.setText(yAxisValue.contains(".") ? yAxisValue.substring(0, yAxisValue.indexOf(".")) : yAxisValue);
                }

                b.tvTitlePOD.setTextColor(podGraphColor);
            }

            @Override
            public void onNothingSelected() {
                b.ivArrow3.setVisibility(View.GONE);
                b.tvSelectedDate3.setVisibility(View.GONE);
                b.tvSelectedValue3.setVisibility(View.GONE);

                b.tvTitlePOD.setTextColor(getResources().getColor(R.color.default_grey));
            }
        });
        /* POD Ends */


        /* Total DRS Starts */
        b.lineChart5.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i("DeliveryStatistics", "onChartValueSelected: Value = " + e.toString() + " Highlight = " + h.toString());
                Log.i("DeliveryStatistics", "onChartValueSelected: XValue = " + e.getX() + " YValue = " + e.getY());

                // Same lookup against the total DRS labels.
                String xAxisValue = xAxisValue5[Math.round(e.getX())];
                Log.i("DeliveryStatistics", "onChartValueSelected: XAxis Value = " + xAxisValue);

                SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                SimpleDateFormat destFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                try {
                    xAxisValue = destFormat.format(sourceFormat.parse(xAxisValue));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                String yAxisValue = String.valueOf(e.getY());

                b.ivArrow5.setVisibility(View.VISIBLE);
                b.tvSelectedDate5.setVisibility(View.VISIBLE);
                b.tvSelectedValue5.setVisibility(View.VISIBLE);
                b.tvSelectedDate5.setText(xAxisValue);

                // typeSwitcher9 drives the total DRS value format in the same way.
                if (b.typeSwitcher9.isChecked()) {
                    b.tvSelectedValue5.setText(yAxisValue + "%");
                } else {
                    b.tvSelectedValue5.setText(yAxisValue.contains(".") ? yAxisValue.substring(0, yAxisValue.indexOf(".")) : yAxisValue);
                }

                b.tvTitleTotalDRS.setTextColor(drsGraphColor);
            }

            @Override
            public void onNothingSelected() {
                b.ivArrow5.setVisibility(View.GONE);
                b.tvSelectedDate5.setVisibility(View.GONE);
                b.tvSelectedValue5.setVisibility(View.GONE);

                b.tvTitleTotalDRS.setTextColor(getResources().getColor(R.color.default_grey));
            }
        });

        /* Total DRS Ends */

        b.barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i("DeliveryStatistics", "onChartValueSelected: Value = " + e.toString() + " Highlight = " + h.toString());
                Log.i("DeliveryStatistics", "onChartValueSelected: XValue = " + e.getX() + " YValue = " + e.getY());

                // The overall bar chart uses xAxisValue4, and because it shows several series, the
                // value row llValue is toggled as one unit instead of a single text.
                String xAxisValue = xAxisValue4[Math.round(e.getX())];
                Log.i("DeliveryStatistics", "onChartValueSelected: XAxis Value = " + xAxisValue);

                SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                SimpleDateFormat destFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                try {
                    xAxisValue = destFormat.format(sourceFormat.parse(xAxisValue));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                String yAxisValue = String.valueOf(e.getY());

                b.ivArrow4.setVisibility(View.VISIBLE);
                b.tvSelectedDate4.setVisibility(View.VISIBLE);
                b.llValue.setVisibility(View.VISIBLE);
                b.tvSelectedDate4.setText(xAxisValue);

                if (!b.typeSwitcher5.isChecked()) {
                    b.tvSelectedValue4.setText(yAxisValue + "%");
                } else {
                    b.tvSelectedValue4.setText(yAxisValue.contains(".") ? yAxisValue.substring(0, yAxisValue.indexOf(".")) : yAxisValue);
                }

                // The highlighted data set index names the series: 0 is DRS, 1 is Delivery and 2
                // is POD, each in its own colour. Any other index leaves the previous label in
                // place.
                if (h.getDataSetIndex() == 0) {
                    b.tvSelectedValueSubject.setText("DRS");
                    b.tvSelectedValueSubject.setTextColor(drsGraphColor);
                } else if (h.getDataSetIndex() == 1) {
                    b.tvSelectedValueSubject.setText("Delivery");
                    b.tvSelectedValueSubject.setTextColor(deliveryGraphColor);
                } else if (h.getDataSetIndex() == 2) {
                    b.tvSelectedValueSubject.setText("POD");
                    b.tvSelectedValueSubject.setTextColor(podGraphColor);
                }


                // The overall title turns red while a bar is selected and returns to grey when the
                // selection clears.
                b.tvTitleOverall.setTextColor(Color.RED);
            }

            @Override
            public void onNothingSelected() {
                b.ivArrow4.setVisibility(View.GONE);
                b.tvSelectedDate4.setVisibility(View.GONE);
                b.llValue.setVisibility(View.GONE);

                b.tvTitleOverall.setTextColor(getResources().getColor(R.color.default_grey));
            }
        });

        // Runs last, after every listener above is registered.
        setArrowBehaviour();

    }

}
