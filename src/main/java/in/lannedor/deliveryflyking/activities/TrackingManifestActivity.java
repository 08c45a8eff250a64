/*
 * Shows manifest tracking details for the reference number passed in the launching intent.
 * onCreate styles the status bar, inflates the shared tracking layout and calls initView. initView
 * binds the views, reads the "RefNo" and "cNote" extras and sends one Volley GET. The parsed rows
 * go to a TrackManifestAdapter, which also receives the reference number. The first row fills the
 * header, and the list scrolls to the row matching cNote. The static
 * ConsignmentTrackActivity.isChecked flag chooses the endpoint variant and the retry policy.
 */
package in.lannedor.deliveryflyking.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.revamp.ConsignmentTrackActivity;
import in.lannedor.deliveryflyking.adapters.TrackManifestAdapter;
import in.lannedor.deliveryflyking.items.TrackManifestItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class TrackingManifestActivity extends AppCompatActivity {

    /**
     * The DRS and inbound screens log under this same tag string.
     */
    public static final String TAG = "TrackingManifestAct";
    RecyclerView rvManifest;

    TextView tvRefNo;
    TextView tvDest;
    TextView tvTransitMode;
    TextView tvType;
    TextView tvCount;
    TextView tvLoadType;

    Context context;

    private String refNumber;
    private String cNote;

    BasicUtils basicUtils;
    private Toast toast;
    private Dialog customProgressDialog;

    private TrackManifestAdapter liAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status-bar icons suit the light colour set below. setStatusBarColor needs Lollipop
        // or later, hence the version check.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.activity_tracking_manifest);
        initView();
    }


    private void initView() {
        context = this;

        basicUtils = new BasicUtils(context);

        tvRefNo = (TextView) findViewById(R.id.tvRefNo);
        tvCount = (TextView) findViewById(R.id.tvCount);
        tvDest = (TextView) findViewById(R.id.tvDest);
        tvTransitMode = (TextView) findViewById(R.id.tvTransitMode);
        tvType = (TextView) findViewById(R.id.tvType);
        tvLoadType = (TextView) findViewById(R.id.tvLoadType);
        rvManifest = (RecyclerView) findViewById(R.id.rvManifest);

        rvManifest.setLayoutManager(
                new LinearLayoutManager(context));

        // Missing extras read as null. A null RefNo becomes the text "null" in the URL, and a null
        // cNote matches no row, so the list stays at the top.
        refNumber = getIntent().getStringExtra("RefNo");
        cNote = getIntent().getStringExtra("cNote");

        // Runs after every view is bound, because the response callbacks write to them.
        volleyGetManifestDetails();
    }

    private void volleyGetManifestDetails() {
        final API_Details manifestDetails = new API_Details(context);
        manifestDetails.setAPI_Name("volleyGetManifestDetails");
        basicUtils.showSmallProgressDialog(true);
        // refNumber is appended as received, with no URL encoding.
        String url = ApiProcessing.GetManifestTrack.API_URL + "RefNo=" + refNumber;
        // With the flag off, each "TrackManifestPopup" in the URL is rewritten to
        // "TrackManifestPopup_Old". A URL lacking that text stays the same.
        if (!ConsignmentTrackActivity.isChecked) {
            url = url.replace("TrackManifestPopup", "TrackManifestPopup_Old");
        }
        Log.i(TAG, "volleyGetManifestDetails: URL = " + url);
        // manifestDetails records this URL, then either the raw response and row count or the
        // exception or error text, depending on the outcome.
        manifestDetails.setAPI_URL(url);

        JsonArrayRequest manifestTrackReq = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        manifestDetails.setResponse(response.toString());
                        // Closing the dialog before parsing means no later branch leaves it
                        // showing.
                        basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyGetManifestDetails: Response = " + response.toString());

                        try {
                            ArrayList<TrackManifestItem> itemList = new ArrayList<TrackManifestItem>();

                            // A throw from parsing, from setData's null checks or from the scroll
                            // loop is caught below, which shows a toast without closing the
                            // screen.
                            itemList = ApiProcessing.GetManifestTrack.parseResponse(response, context);

                            manifestDetails.setResponseLength(itemList.size());

                            // No rows closes the screen, and the return stops the adapter and
                            // header from being set.
                            if (itemList.size() == 0) {
                                Toast.makeText(context, "No Manifest available", Toast.LENGTH_SHORT).show();

                                TrackingManifestActivity.this.finish();
                                return;
                            }

                            // This adapter is the only one of the three screens' adapters that is
                            // also given refNumber.
                            liAdapter = new TrackManifestAdapter(context, itemList, cNote, refNumber);
                            liAdapter.notifyDataSetChanged();

                            // Only the first row feeds the header.
                            setData(itemList.get(0));

                            rvManifest.setAdapter(liAdapter);

                            // Example: consignment numbers "M1", "M2", "M3" with a cNote of "m3"
                            // scroll to position 2, since the match ignores case. No match keeps
                            // position 0.
                            int selectedScrollPosition = 0;
                            for (int index = 0; index < itemList.size(); index++) {
                                if (itemList.get(index).getcNo().equalsIgnoreCase(cNote)) {
                                    selectedScrollPosition = index;
                                    Log.d(TAG, "onResponse: " + selectedScrollPosition);
                                    break;
                                }
                            }

                            rvManifest.scrollToPosition(selectedScrollPosition);

                        } catch (Exception e) {
                            basicUtils.showSmallProgressDialog(false);
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetManifestDetails: Exception = " + e.toString());
                            manifestDetails.setException(e.toString());
                            Toast.makeText(context, "Unable to load manifest", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                manifestDetails.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);

                // The same text is shown for whatever error Volley passes to this listener.
                Toast.makeText(context, "Timed Out", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "volleyGetManifestDetails: Error = " + error.toString());
                Log.e(TAG, "volleyGetManifestDetails: Error Message = " + error.getMessage());

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // The old endpoint gets a custom retry policy with the value 240, and the current one the
        // application's default. The policy is applied before queueing so that it takes effect for
        // this request.
        if (!ConsignmentTrackActivity.isChecked) {
            SApplication.getInstance().setCustomRetryPolicy(manifestTrackReq, 240);
        } else {
            SApplication.getInstance().setRetryPolicy(manifestTrackReq);
        }

        // The request is queued with the tag "GetManifestTrack".
        SApplication.getInstance().addToRequestQueue(manifestTrackReq, "GetManifestTrack");
    }

    /**
     * Reference and count are shown as the first row holds them. Place, transit mode, type and
     * load type fall back to "N/A" when their trimmed text equals "null" in any case.
     */
    private void setData(TrackManifestItem item) {

        tvRefNo.setText(item.getRefNo());
        tvCount.setText(item.getTotalCount());

        // Example: a place of " null " shows "N/A", while "Hub A" is shown unchanged. A null
        // string throws here, and the caller's catch handles it.
        if (!item.getPlace().trim().equalsIgnoreCase("null")) {
            tvDest.setText(item.getPlace());
        } else {
            tvDest.setText("N/A");
        }

        if (!item.getTrans_mode().trim().equalsIgnoreCase("null")) {
            tvTransitMode.setText(item.getTrans_mode());
        } else {
            tvTransitMode.setText("N/A");
        }

        if (!item.getType().trim().equalsIgnoreCase("null")) {
            tvType.setText(item.getType());
        } else {
            tvType.setText("N/A");
        }

        if (!item.getLoadType().trim().equalsIgnoreCase("null")) {
            tvLoadType.setText(item.getLoadType());
        } else {
            tvLoadType.setText("N/A");
        }
    }
}
