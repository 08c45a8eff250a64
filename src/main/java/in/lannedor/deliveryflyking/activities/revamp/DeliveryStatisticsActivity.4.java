/*
 * Fetches delivery statistics for a branch and date range from the server and passes the parsed
 * chart rows to a series of chart-building methods. Separately, it fetches a no-action list into a
 * RecyclerView supplied by the caller and filters it live from a search box. Both fetches go
 * through the application-wide Volley queue under a tag, and each records its URL, response, item
 * count and errors on an API_Details object. The chart fetch shows per-card progress frames before
 * sending; its response either fills the branch autocomplete from the local database or triggers a
 * branch-list fetch. setRotation turns a framed line chart between portrait and landscape with a
 * 90-degree animation, then sets the final rotation, translation and size in the animation end
 * callbacks, which share fWidth and fHeight as scratch values.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.RActivityDeliveryStatisticsBinding;
import in.lannedor.deliveryflyking.adapters.NoActionAdapter;
import in.lannedor.deliveryflyking.items.BranchNameItem;
import in.lannedor.deliveryflyking.items.ChartItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

// Loads the statistics chart data and the no-action list from the server,
// and rotates the chart views between portrait and landscape.
public class DeliveryStatisticsActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, OnChartValueSelectedListener {

    Context context;

    RActivityDeliveryStatisticsBinding b;

    BasicUtils basicUtils;

    DatabaseHandler myDb;

    BarChart statBarChart;

    /**
     * After a chart fetch, selectedDate and endDate hold the last day-type range and
     * startMonthDate and endMonthDate hold the last month-type range. branchId and
     * branchCompanyName start empty and are read by volleyGetNoAction, not passed to it.
     */
    String selectedDate, endDate, startMonthDate, endMonthDate, branchId = "", branchCompanyName = "";

    /**
     * Filled from myDb.getBranchNames() after a chart response, but only when branch data is
     * already stored locally.
     */
    ArrayList<BranchNameItem> branchNameList;

    /**
     * Replaced on each chart response that parses; if parsing throws before assignment, the
     * previous list stays.
     */
    ArrayList<ChartItem> chartList;

    SwipeRefreshLayout refresh;

    AutoCompleteTextView searchBranch;

    /**
     * Its checked state is passed to the three line-graph setups but not to the bar-graph setups,
     * which always get false.
     */
    Switch typeSwitcher;

    /**
     * Its current size is the target the chart frame returns to when setRotation goes back to
     * portrait.
     */
    CardView cvGraphLayout;

    Animation animation;

    /**
     * Scratch values overwritten by whichever landscape end callback runs last; they are not meant
     * to hold a size between calls.
     */
    int fWidth, fHeight;

    /**
     * Type 0 asks for day data and any other value for month data, which also decides which range
     * fields are updated and which parser runs. When showDialog is true, this method closes the
     * small dialog on error, and on success only if branch names are already stored.
     */
    private void volleyGetChartData(String sdate, String edate, int type, String brId, String brName, boolean showDialog) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetChartData");
        // Uses the same tag as the queueing call at the end, so a chart request still pending from
        // an earlier range is dropped before the new one is sent.
        SApplication.getInstance().cancelPendingRequests("GetChartData");
        statBarChart.setVisibility(View.VISIBLE);

        if (showDialog) {
            basicUtils.showSmallProgressDialog(true);
        }

        // The query is built by plain concatenation, for example brId 12 with type 1 gives
        // "...branchid=12&sdate=<sdate>&edate=<edate>&type=1&branchname=<brName>".
        String API_URL = ApiProcessing.GetChartData.API_URL + "branchid=" + brId + "&sdate=" + sdate + "&edate=" + edate + "&type=" + type + "&branchname=" + brName;
        Log.i("DeliveryStatistics", "volleyGetChartData URL : " + API_URL);
        details.setAPI_URL(API_URL);

        // Records the requested range before the response arrives, so the stored range reflects
        // the last request even if it fails. A month request leaves selectedDate and endDate
        // unchanged.
        if (type == 0) {
            selectedDate = sdate;
            endDate = edate;
        } else {
            startMonthDate = sdate;
            endMonthDate = edate;
        }

        // All four cards show their loading frame and spinner, and any timed-out label left by an
        // earlier failure is hidden.
        b.flProgressOverall.setVisibility(View.VISIBLE);
        b.flProgressShipment.setVisibility(View.VISIBLE);
        b.flProgressDRS.setVisibility(View.VISIBLE);
        b.flProgressPOD.setVisibility(View.VISIBLE);

        b.pbOverall.setVisibility(View.VISIBLE);
        b.pbShipment.setVisibility(View.VISIBLE);
        b.pbDRS.setVisibility(View.VISIBLE);
        b.pbPOD.setVisibility(View.VISIBLE);

        b.tvTimedOutOverall.setVisibility(View.GONE);
        b.tvTimedOutShipment.setVisibility(View.GONE);
        b.tvTimedOutDRS.setVisibility(View.GONE);
        b.tvTimedOutPOD.setVisibility(View.GONE);

        setArrowBehaviour();

        JsonArrayRequest chartData = new JsonArrayRequest(Request.Method.GET, API_URL, null, new com.android.volley.Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());

                // Runs before parsing, so it happens even when parsing later throws.
                chartOnResponse();

                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }

                Log.i("DeliveryStatistics", "volleyGetChartData Response : " + response.toString());
                Log.i("DeliveryStatistics", "volleyGetChartData Response Length : " + response.length());

                // If no branch names are stored, they are fetched instead, and the small dialog is
                // not closed on this path.
                if (!myDb.isBranchNameDataAvailable()) {
                    volleyGetBranchNameList();
                } else {
                    if (showDialog) {
                        basicUtils.showSmallProgressDialog(false);
                    }

                    branchNameList = myDb.getBranchNames();
                    ArrayList<String> stringArrayList = new ArrayList<>();

                    // Names are added in the same order as branchNameList, so adapter position i
                    // corresponds to branchNameList.get(i).
                    for (int i = 0; i < branchNameList.size(); i++) {
                        stringArrayList.add(branchNameList.get(i).getBranchCompanyName());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, stringArrayList);
                    searchBranch.setAdapter(adapter);
                }

                try {
                    if (type == 0) {
                        chartList = ApiProcessing.GetChartData.parseDayResponse(response, context);
                    } else {
                        chartList = ApiProcessing.GetChartData.parseMonthResponse(response, context);
                    }

                    // Records the number of parsed chart items, which can differ from the raw
                    // array length logged above.
                    details.setResponseLength(chartList.size());

                    // Every setup method receives the same freshly parsed list. The bar graphs
                    // always get false, while the line graphs follow the switch.
                    setUpStatCalculation(chartList);
                    setUpInboundBarGraphs(chartList, type, false);
                    setUpLineGraphsDelivery(chartList, type, typeSwitcher.isChecked());
                    setUpLineGraphsPOD(chartList, type, typeSwitcher.isChecked());
                    setUpLineGraphsTotalDRS(chartList, type, typeSwitcher.isChecked());
                    setUpBarGraphs(chartList, type, false);
                    // True only when the requested branch id matches the stored one as text:
                    // stored id 7 with brId "7" gives true, but "07" gives false.
                    setUpBranchColor(chartList, brId.equals(String.valueOf(myDb.getBranchId())));
                } catch (JSONException e) {
                    e.printStackTrace();

                    Log.e("DeliveryStatistics", "volleyGetChartData Exception : " + e.getMessage());

                    details.setException(e.toString());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());

                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }

                if (showDialog) {
                    basicUtils.showSmallProgressDialog(false);
                }

                // Every VolleyError shows the same "Timed Out!" alert, whatever its cause.
                basicUtils.showCustomAlert("Timed Out!");

                Log.e("DeliveryStatistics", "volleyGetChartData Error : " + error.toString());
                Log.e("DeliveryStatistics", "volleyGetChartData Error Message : " + error.getMessage());

                chartOnErrorResponse();
            }
        });

        // The retry policy is set before the request is queued under the tag that later calls
        // cancel by.
        SApplication.getInstance().setCustomRetryPolicy(chartData, 10);
        SApplication.getInstance().addToRequestQueue(chartData, "GetChartData");
    }

    /**
     * Every view it touches is passed in, so the same method can fill whichever panel the caller
     * owns. The branch comes from the branchId and branchCompanyName fields, while the date range
     * comes from the parameters.
     */
    private void volleyGetNoAction(String sdate, String edate, ProgressBar progressBar, ImageView ivNoInternet, AutoCompleteTextView searchView, TextView tvCount, RecyclerView recyclerView, ImageView ivInfo) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetNoAction");

        ivNoInternet.setVisibility(View.GONE);
        // Search stays disabled until data arrives; a successful response re-enables it and an
        // error leaves it disabled.
        searchView.setEnabled(false);

        // Example: branchId "12" with an empty branchCompanyName gives
        // "...br_id=12&br_name=&sdate=<sdate>&edate=<edate>".
        String API_URL = ApiProcessing.GetNoActionData.API_URL + "br_id=" + branchId + "&br_name=" + branchCompanyName + "&sdate=" + sdate + "&edate=" + edate;
        Log.i("DeliveryStatistics", "volleyGetNoAction URL : " + API_URL);
        details.setAPI_URL(API_URL);

        JsonArrayRequest branchNoAction = new JsonArrayRequest(Request.Method.GET, API_URL, null, new com.android.volley.Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());

                Log.i("DeliveryStatistics", "volleyGetNoAction Response : " + response.toString());
                Log.i("DeliveryStatistics", "volleyGetNoAction Response Length : " + response.length());

                // The count, info icon and search box are shown before parsing, so they still
                // appear if parsing throws, with the count left at its previous text.
                ivInfo.setVisibility(View.VISIBLE);
                tvCount.setVisibility(View.VISIBLE);
                searchView.setEnabled(true);
                progressBar.setVisibility(View.GONE);

                ArrayList finalList = new ArrayList<>();

                try {
                    finalList = ApiProcessing.GetNoActionData.parseResponse(response, context);

                    details.setResponseLength(finalList.size());

                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    // The adapter also gets the branch id and date range that this list was
                    // fetched for.
                    NoActionAdapter noActionAdapter = new NoActionAdapter(finalList, context, branchId, sdate, edate);

                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(noActionAdapter);

                    tvCount.setText(String.valueOf(finalList.size()));

                    // An effectively final copy is needed so the anonymous watcher can capture the
                    // full parsed list.
                    final ArrayList sList = finalList;

                    searchView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (sList != null) {
                                // Every edit passes the full unfiltered list captured above, not
                                // the currently shown subset, together with the views to update.
                                filterSearch(s.toString(), sList, recyclerView, tvCount);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();

                    details.setException(e.toString());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());

                // On failure the result views are hidden and the no-internet icon is shown in
                // place of the list.
                ivInfo.setVisibility(View.GONE);
                tvCount.setVisibility(View.GONE);
                searchView.setEnabled(false);
                progressBar.setVisibility(View.GONE);
                ivNoInternet.setVisibility(View.VISIBLE);

                Log.e("DeliveryStatistics", "volleyGetNoAction Error : " + error.toString());
                Log.e("DeliveryStatistics", "volleyGetNoAction Error Message : " + error.getMessage());
            }
        });

        // Unlike the chart request, no pending GetNoAction request is cancelled before a new one
        // is queued.
        SApplication.getInstance().addToRequestQueue(branchNoAction, "GetNoAction");
        SApplication.getInstance().setRetryPolicy(branchNoAction);
    }

    /**
     * When rotateClockwise is false, the frame and chart turn from 0 to 90 degrees and the
     * landscape layout is shown. When it is true, the frame turns from 90 back to 0 and the
     * portrait layout is shown. Both branches start two 500 ms animations and finish the layout in
     * their end callbacks.
     */
    private void setRotation(final FrameLayout flRotationView, final LineChart lineChart, boolean rotateClockwise, final FrameLayout layoutPortrait, final FrameLayout layoutLandscape) {
        if (!rotateClockwise) {
            RotateAnimation objectAnim = new RotateAnimation(0.f, 90.f, flRotationView.getPivotX(), flRotationView.getPivotY());
            RotateAnimation chartAnim = new RotateAnimation(0.f, 90.f, lineChart.getPivotX(), lineChart.getPivotY());

            // The frame's animation fills after, so it stays drawn at 90 degrees. The chart's does
            // not, so the chart's lasting 90-degree turn comes from setRotation(90) in its end
            // callback.
            objectAnim.setDuration(500);
            objectAnim.setFillAfter(true);
            chartAnim.setDuration(500);
            chartAnim.setFillAfter(false);

            flRotationView.startAnimation(objectAnim);
            lineChart.startAnimation(chartAnim);

            // The listener is attached just after starting, and the animation only advances on
            // later frames, so the end callback is still delivered.
            objectAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // With a 1000 by 400 frame, the translation is 300 on X and -300 on Y. The
                    // height becomes 1000 and the width 400, so the turned view keeps its centre
                    // and its swapped footprint. Integer division truncates, so 1001 by 400 also
                    // gives 300.
                    fWidth = flRotationView.getWidth();
                    fHeight = flRotationView.getHeight();

                    flRotationView.setTranslationX((fWidth - fHeight) / 2);
                    flRotationView.setTranslationY((fHeight - fWidth) / 2);

                    ViewGroup.LayoutParams params = flRotationView.getLayoutParams();
                    params.height = fWidth;
                    params.width = fHeight;

                    flRotationView.requestLayout();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            chartAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    fWidth = lineChart.getWidth();
                    fHeight = lineChart.getHeight();

                    // A real view rotation is applied here because the chart's animation does not
                    // keep its end state.
                    lineChart.setRotation(90);
                    lineChart.setTranslationX((fWidth - fHeight) / 2);
                    lineChart.setTranslationY((fHeight - fWidth) / 2);

                    ViewGroup.LayoutParams params = lineChart.getLayoutParams();
                    params.height = fWidth;
                    params.width = fHeight;

                    lineChart.requestLayout();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            layoutPortrait.setVisibility(View.GONE);
            layoutLandscape.setVisibility(View.VISIBLE);
        } else {
            // The frame animates back from 90 to 0, while the chart animates from 0 to -90,
            // relative to the rotation it already holds.
            RotateAnimation objectAnim = new RotateAnimation(90.f, 0.f, flRotationView.getPivotX(), flRotationView.getPivotY());
            RotateAnimation chartAnim = new RotateAnimation(0.f, -90.f, lineChart.getPivotX(), lineChart.getPivotY());

            objectAnim.setDuration(500);
            objectAnim.setFillAfter(true);
            chartAnim.setDuration(500);
            chartAnim.setFillAfter(false);

            flRotationView.startAnimation(objectAnim);
            lineChart.startAnimation(chartAnim);

            objectAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The size is taken from the card, not from the rotated frame, so the frame
                    // returns to the card's current dimensions.
                    int measuredHeight = cvGraphLayout.getHeight();
                    int measuredWidth = cvGraphLayout.getWidth();

                    // Both views are cleared of the view-level rotation set in the landscape
                    // branch.
                    flRotationView.setRotation(0);
                    lineChart.setRotation(0);

                    flRotationView.setTranslationX((measuredWidth - measuredHeight) / 342);
                    flRotationView.setTranslationY((measuredHeight - measuredWidth) / 324);

                    // A new LayoutParams object replaces the existing one, so any margins or
                    // gravity set on the old params are not carried over.
                    FrameLayout.LayoutParams flRotationParams = new FrameLayout.LayoutParams(
                            measuredWidth,
                            measuredHeight
                    );

                    flRotationView.setLayoutParams(flRotationParams);
                    flRotationView.requestLayout();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            chartAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    int measuredHeight = cvGraphLayout.getHeight();
                    int measuredWidth = cvGraphLayout.getWidth();

                    // Resets the chart in the same way as the frame callback, so the result does
                    // not depend on which end callback runs first.
                    lineChart.setRotation(0);
                    lineChart.setTranslationX((measuredWidth - measuredHeight) / 342);
                    lineChart.setTranslationY((measuredHeight - measuredWidth) / 324);

                    FrameLayout.LayoutParams flRotationParams = new FrameLayout.LayoutParams(
                            measuredWidth,
                            measuredHeight
                    );

                    lineChart.setLayoutParams(flRotationParams);
                    lineChart.requestLayout();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Visibility switches right away, while both animations are still running.
            layoutLandscape.setVisibility(View.GONE);
            layoutPortrait.setVisibility(View.VISIBLE);
        }
    }
}
