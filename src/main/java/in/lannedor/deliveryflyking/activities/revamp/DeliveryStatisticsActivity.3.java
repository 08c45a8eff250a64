/*
 * Shows delivery statistics for branches. It fetches summary percentages and branch names over
 * HTTP with Volley and switches the chart screen between a loaded state and a timed-out state.
 * volleyGetGlobalPercentage parses a JSON array into sixteen percentage fields, chosen by each
 * item's branch type and branch status. volleyGetBranchNameList parses branch names and hands
 * them, with its progress dialog, to SetBranchNames. chartOnResponse and chartOnErrorResponse
 * toggle the same cached views in opposite directions. The view fields, b, context and basicUtils
 * must be assigned before any of these run, because every method here dereferences them without
 * null checks.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.RActivityDeliveryStatisticsBinding;
import in.lannedor.deliveryflyking.items.BranchNameItem;
import in.lannedor.deliveryflyking.items.GlobalPercentageItem;
import in.lannedor.deliveryflyking.libraries.CircleImageView;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serves as its own listener for clicks, date-range picks from the range picker dialog and chart
 * value selection, so callbacks from all three sources arrive on this one instance.
 */
public class DeliveryStatisticsActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, OnChartValueSelectedListener {

    /**
     * View binding for the layout; some views are reached through it directly, while others are
     * cached in the fields below and must be assigned from it before the chart methods are called.
     */
    RActivityDeliveryStatisticsBinding b;
    BasicUtils basicUtils;
    Context context;

    ProgressDialog pd;

    TextView tvExpected, tvTotalDrs, tvPodUploaded, tvManifest, tvInbound, tvDeliveryUpdate, tvNoAction;
    TextView tvInboundPercentage, tvTotalDrsPercentage, tvPodUploadedPercentage, tvDeliveryUpdatePercentage, tvNoActionPercentage;
    ProgressBar pbInbound, pbTotalDrs, pbPodUploaded, pbDeliveryUpdate, pbNoAction;
    CircleImageView civBranchColor;

    /**
     * The sixteen percentage fields fall into four groups by prefix: RG is branch type 1 with
     * status 1, RA is type 1 with status 2, NRG is type 0 with status 1, and NRA is type 0 with
     * status 2. Each starts at 0 and stays 0 when the response has no item for that pair.
     */
    double RGGlobalInboundPercentage = 0;
    double RGGlobalTotalDrsPercentage = 0;
    double RGGlobalPodPercentage = 0;
    double RGGlobalDeliveredPercentage = 0;

    double RAGlobalInboundPercentage = 0;
    double RAGlobalTotalDrsPercentage = 0;
    double RAGlobalPodPercentage = 0;
    double RAGlobalDeliveredPercentage = 0;

    double NRAGlobalInboundPercentage = 0;
    double NRAGlobalTotalDrsPercentage = 0;
    double NRAGlobalPodPercentage = 0;
    double NRAGlobalDeliveredPercentage = 0;

    double NRGGlobalInboundPercentage = 0;
    double NRGGlobalTotalDrsPercentage = 0;
    double NRGGlobalPodPercentage = 0;
    double NRGGlobalDeliveredPercentage = 0;
    /**
     * Enabled by chartOnResponse and disabled by chartOnErrorResponse, so the card only responds
     * while data is shown.
     */
    CardView cvNoAction;

    /**
     * Puts the screen into the loaded state, reversing what chartOnErrorResponse hides and shows;
     * it changes visibility and switch state only and sets no chart data.
     */
    private void chartOnResponse() {
        tvExpected.setVisibility(View.VISIBLE);
        tvInbound.setVisibility(View.VISIBLE);
        b.tvInboundValue.setVisibility(View.VISIBLE);
        tvManifest.setVisibility(View.VISIBLE);
        tvTotalDrs.setVisibility(View.VISIBLE);
        tvDeliveryUpdate.setVisibility(View.VISIBLE);
        b.tvDeliveryUpdateValue.setVisibility(View.VISIBLE);
        tvPodUploaded.setVisibility(View.VISIBLE);
        b.tvPodUploadedValue.setVisibility(View.VISIBLE);
        tvNoAction.setVisibility(View.VISIBLE);

        tvInboundPercentage.setVisibility(View.VISIBLE);
        b.tvInboundPercentage2.setVisibility(View.VISIBLE);
        tvTotalDrsPercentage.setVisibility(View.VISIBLE);
        tvDeliveryUpdatePercentage.setVisibility(View.VISIBLE);
        b.tvDeliveryUpdatePercentage2.setVisibility(View.VISIBLE);
        tvPodUploadedPercentage.setVisibility(View.VISIBLE);
        b.tvPodUploadedPercentage2.setVisibility(View.VISIBLE);
        tvNoActionPercentage.setVisibility(View.VISIBLE);

        pbInbound.setVisibility(View.VISIBLE);
        b.pbInbound2.setVisibility(View.VISIBLE);
        pbTotalDrs.setVisibility(View.VISIBLE);
        pbDeliveryUpdate.setVisibility(View.VISIBLE);
        b.pbDeliveryUpdate2.setVisibility(View.VISIBLE);
        pbPodUploaded.setVisibility(View.VISIBLE);
        b.pbPodUploaded2.setVisibility(View.VISIBLE);
        pbNoAction.setVisibility(View.VISIBLE);

        // Re-enables the card that the error path disabled, so a successful reload after a timeout
        // makes it usable again.
        cvNoAction.setEnabled(true);

        // All eight switches are checked on each load, so every toggle starts from the on position
        // however the user left it before.
        b.typeSwitcher.setChecked(true);
        b.typeSwitcher2.setChecked(true);
        b.typeSwitcher3.setChecked(true);
        b.typeSwitcher4.setChecked(true);
        b.typeSwitcher5.setChecked(true);

        b.typeSwitcher6.setChecked(true);
        b.typeSwitcher7.setChecked(true);
        b.typeSwitcher8.setChecked(true);

        // For each chart the data container is shown while the selection details (arrow, date,
        // value) are hidden, so nothing appears selected until the user picks a point.
        b.llGraphData.setVisibility(View.VISIBLE);
        b.ivArrow.setVisibility(View.GONE);
        b.tvSelectedDate.setVisibility(View.GONE);
        b.tvSelectedValue.setVisibility(View.GONE);
        b.llValue2.setVisibility(View.GONE);

        b.llGraphData2.setVisibility(View.VISIBLE);
        b.ivArrow2.setVisibility(View.GONE);
        b.tvSelectedDate2.setVisibility(View.GONE);
        b.tvSelectedValue2.setVisibility(View.GONE);

        b.llGraphData3.setVisibility(View.VISIBLE);
        b.ivArrow3.setVisibility(View.GONE);
        b.tvSelectedDate3.setVisibility(View.GONE);
        b.tvSelectedValue3.setVisibility(View.GONE);

        b.llGraphData5.setVisibility(View.VISIBLE);
        b.ivArrow5.setVisibility(View.GONE);
        b.tvSelectedDate5.setVisibility(View.GONE);
        b.tvSelectedValue5.setVisibility(View.GONE);

        b.llGraphData4.setVisibility(View.VISIBLE);
        b.ivArrow4.setVisibility(View.GONE);
        b.tvSelectedDate4.setVisibility(View.GONE);
        b.llValue.setVisibility(View.GONE);

        // Hides the progress and timeout overlays that cover the charts while loading or after an
        // error.
        b.flProgressOverall.setVisibility(View.GONE);
        b.flProgressShipment.setVisibility(View.GONE);
        b.flProgressDRS.setVisibility(View.GONE);
        b.flProgressPOD.setVisibility(View.GONE);
    }

    /**
     * Puts the screen into the timed-out state: labels, percentages and progress bars are hidden,
     * the charts are emptied, and each overlay shows a timed-out message in place of its spinner.
     */
    private void chartOnErrorResponse() {
        cvNoAction.setEnabled(false);
        // The branch-colour circle turns grey; the tooltip is set only on API 26 and above because
        // View.setTooltipText was added in Android O.
        civBranchColor.setImageDrawable(getResources().getDrawable(R.color.medium_grey));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            civBranchColor.setTooltipText("Requested Timed Out! Please Refresh!");
        }

        tvExpected.setVisibility(View.GONE);
        tvInbound.setVisibility(View.GONE);
        tvManifest.setVisibility(View.GONE);
        tvTotalDrs.setVisibility(View.GONE);
        tvDeliveryUpdate.setVisibility(View.GONE);
        tvPodUploaded.setVisibility(View.GONE);
        tvNoAction.setVisibility(View.GONE);

        tvInboundPercentage.setVisibility(View.GONE);
        tvTotalDrsPercentage.setVisibility(View.GONE);
        tvDeliveryUpdatePercentage.setVisibility(View.GONE);
        tvPodUploadedPercentage.setVisibility(View.GONE);
        tvNoActionPercentage.setVisibility(View.GONE);

        pbInbound.setVisibility(View.GONE);
        pbTotalDrs.setVisibility(View.GONE);
        pbDeliveryUpdate.setVisibility(View.GONE);
        pbPodUploaded.setVisibility(View.GONE);
        pbNoAction.setVisibility(View.GONE);

        b.tvInboundValue.setVisibility(View.GONE);
        b.tvDeliveryUpdateValue.setVisibility(View.GONE);
        b.tvPodUploadedValue.setVisibility(View.GONE);

        b.tvInboundPercentage2.setVisibility(View.GONE);
        b.tvDeliveryUpdatePercentage2.setVisibility(View.GONE);
        b.tvPodUploadedPercentage2.setVisibility(View.GONE);

        b.pbInbound2.setVisibility(View.GONE);
        b.pbDeliveryUpdate2.setVisibility(View.GONE);
        b.pbPodUploaded2.setVisibility(View.GONE);

        // Clearing the data alone does not repaint a chart, so each setData(null) is followed by
        // invalidate() to redraw it empty right away.
        b.barChart2.setData(null);
        b.barChart2.invalidate();

        b.lineChart2.setData(null);
        b.lineChart2.invalidate();

        b.lineChart3.setData(null);
        b.lineChart3.invalidate();

        b.barChart.setData(null);
        b.barChart.invalidate();

        b.llGraphData.setVisibility(View.GONE);
        b.llGraphData2.setVisibility(View.GONE);
        b.llGraphData3.setVisibility(View.GONE);
        b.llGraphData4.setVisibility(View.GONE);

        // The overlays become visible but their spinners stay hidden, so each one shows only the
        // timed-out text, not a loading indicator.
        b.flProgressOverall.setVisibility(View.VISIBLE);
        b.flProgressShipment.setVisibility(View.VISIBLE);
        b.flProgressDRS.setVisibility(View.VISIBLE);
        b.flProgressPOD.setVisibility(View.VISIBLE);
        b.pbOverall.setVisibility(View.GONE);
        b.pbShipment.setVisibility(View.GONE);
        b.pbDRS.setVisibility(View.GONE);
        b.pbPOD.setVisibility(View.GONE);
        b.tvTimedOutOverall.setVisibility(View.VISIBLE);
        b.tvTimedOutShipment.setVisibility(View.VISIBLE);
        b.tvTimedOutDRS.setVisibility(View.VISIBLE);
        b.tvTimedOutPOD.setVisibility(View.VISIBLE);
    }

    /*
     * This GetGlobalPercentage codes are for
     * getting Global Percentage from server
     * */
    private void volleyGetGlobalPercentage() {

        // Records this call's name, URL, response, parse exception or error in an API_Details
        // object for later reporting.
        final API_Details API = new API_Details(context);
        final String API_Name = "volleyGetGlobalPercentage";
        API.setAPI_Name(API_Name);

        // The request built below is queued under the same "GetLimit" tag that is cancelled here,
        // so only the request from the latest call is meant to stay pending.
        SApplication.getInstance().cancelPendingRequests("GetLimit");

        String URL = ApiProcessing.GetChartData.API_URL_PERCENTAGE;

        Log.i("DeliveryStatistics", API_Name + " URL : " + URL);

        API.setAPI_URL(URL);

        // GET with no body; Volley delivers both listeners on the main thread, so the percentage
        // fields are written on the UI thread.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                API.setResponse(response.toString());
                Log.i("DeliveryStatistics", API_Name + " Response : " + response.toString());
                Log.i("DeliveryStatistics", API_Name + " Response Formatted : " + basicUtils.getFormatString(response.toString()));

                try {
                    ArrayList<GlobalPercentageItem> ITEMS = ApiProcessing.GetChartData.parsePercentResponse(response, context);
                    // Each item is matched on its branchType and branchStatus pair; a later item
                    // with the same pair overwrites an earlier one, and pairs other than the four
                    // below are skipped. For example, an item with type 0, status 2 and inbound
                    // 87.5 sets NRAGlobalInboundPercentage to 87.5.
                    for (int i = 0; i < ITEMS.size(); i++) {
                        GlobalPercentageItem item = ITEMS.get(i);
                        if (item.getBranchType() == 1 && item.getBranchStatus() == 1) {
                            RGGlobalInboundPercentage = item.getInbound();
                            RGGlobalTotalDrsPercentage = item.getTotalDRS();
                            RGGlobalDeliveredPercentage = item.getDelivered();
                            RGGlobalPodPercentage = item.getPOD();
                            Log.i("DeliveryStatistics", "onResponse Regional " + "Green : " + "\nInbound = " + RGGlobalInboundPercentage + "\nDRS = " + RGGlobalTotalDrsPercentage + "\nDelivery = " + RGGlobalDeliveredPercentage + "\nPOD = " + RGGlobalPodPercentage);
                        } else if (item.getBranchType() == 1 && item.getBranchStatus() == 2) {
                            RAGlobalInboundPercentage = item.getInbound();
                            RAGlobalTotalDrsPercentage = item.getTotalDRS();
                            RAGlobalDeliveredPercentage = item.getDelivered();
                            RAGlobalPodPercentage = item.getPOD();
                            Log.i("DeliveryStatistics", "onResponse Regional " + "Amber : " + "\nInbound = " + RAGlobalInboundPercentage + "\nDRS = " + RAGlobalTotalDrsPercentage + "\nDelivery = " + RAGlobalDeliveredPercentage + "\nPOD = " + RAGlobalPodPercentage);
                        } else if (item.getBranchType() == 0 && item.getBranchStatus() == 1) {
                            NRGGlobalInboundPercentage = item.getInbound();
                            NRGGlobalTotalDrsPercentage = item.getTotalDRS();
                            NRGGlobalDeliveredPercentage = item.getDelivered();
                            NRGGlobalPodPercentage = item.getPOD();
                            Log.i("DeliveryStatistics", "onResponse Non Regional " + "Green : " + "\nInbound = " + NRGGlobalInboundPercentage + "\nDRS = " + NRGGlobalTotalDrsPercentage + "\nDelivery = " + NRGGlobalDeliveredPercentage + "\nPOD = " + NRGGlobalPodPercentage);
                        } else if (item.getBranchType() == 0 && item.getBranchStatus() == 2) {
                            NRAGlobalInboundPercentage = item.getInbound();
                            NRAGlobalTotalDrsPercentage = item.getTotalDRS();
                            NRAGlobalDeliveredPercentage = item.getDelivered();
                            NRAGlobalPodPercentage = item.getPOD();
                            Log.i("DeliveryStatistics", "onResponse Non Regional " + "Amber : " + "\nInbound = " + NRAGlobalInboundPercentage + "\nDRS = " + NRAGlobalTotalDrsPercentage + "\nDelivery = " + NRAGlobalDeliveredPercentage + "\nPOD = " + NRAGlobalPodPercentage);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("DeliveryStatistics", API_Name + " Exception : " + e.getMessage());
                    API.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                API.setErrorResponse(error.toString());
                Log.e("DeliveryStatistics", API_Name + " Error : " + error.toString());
                Log.e("DeliveryStatistics", API_Name + " Error Message : " + error.getMessage());
            }
        });
        // The request is queued and then given the retry policy configured in SApplication.
        SApplication.getInstance().addToRequestQueue(request, "GetLimit");
        SApplication.getInstance().setRetryPolicy(request);
    }

    /*
     * This GetBranchNameList codes are for
     * getting Branch name List
     * */
    private void volleyGetBranchNameList() {

        // Fetches branch names; unlike the percentage call, no pending requests are cancelled
        // first, so repeated calls can queue several requests at once.
        final API_Details API = new API_Details(context);
        final String API_Name = "volleyGetBranchNameList";
        API.setAPI_Name(API_Name);

        // Creates the dialog but never shows it here; it cannot be dismissed by back press or
        // outside touch, so whatever shows it must also dismiss it on every path.
        pd = new ProgressDialog(context);
        pd.setMessage("Getting Branch Names...");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);

        String URL = ApiProcessing.GetBranchNames.API_URL;

        Log.i("DeliveryStatistics", API_Name + " URL : " + URL);

        API.setAPI_URL(URL);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                API.setResponse(response.toString());
                Log.i("DeliveryStatistics", API_Name + " Response : " + response.toString());
                Log.i("DeliveryStatistics", API_Name + " Response Length : " + String.valueOf(response.length()));

                try {
                    ArrayList<BranchNameItem> items = ApiProcessing.GetBranchNames.parseResponse(response, context);
                    // Records the count of parsed items, while the log line above reports the raw
                    // array length.
                    API.setResponseLength(items.size());
                    // The parsed list and the dialog go together to SetBranchNames, which is
                    // started here; this method does not dismiss the dialog on success.
                    new SetBranchNames(pd, items).execute();
                } catch (JSONException e) {
                    Log.e("DeliveryStatistics", API_Name + " Exception : " + e.getMessage());
                    e.printStackTrace();
                    API.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, not only a timeout, gives the same "Timed Out!" alert after
                // the small progress indicator is hidden.
                API.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out!");
                // The isShowing check is needed because this method only creates the dialog, so it
                // may never have been shown when the error arrives.
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Log.e("DeliveryStatistics", API_Name + " Error : " + error.toString());
                Log.e("DeliveryStatistics", API_Name + " Error Message : " + error.getMessage());
            }
        });
        // Queued under its own "GetBranchNames" tag, separate from the "GetLimit" tag used for
        // percentages.
        SApplication.getInstance().addToRequestQueue(request, "GetBranchNames");
        SApplication.getInstance().setRetryPolicy(request);
    }
}
