/*
 * Shows DRS tracking details for the reference number passed in the launching intent. onCreate
 * inflates the shared tracking layout, and initView binds the views, reads the "RefNo" and "cNote"
 * extras, then sends one Volley GET. On success the rows are parsed into TrackManifestItem
 * objects. The first row fills the header through setData, all rows go to a TrackDrsAdapter, and
 * the list scrolls to the row whose consignment number matches cNote. The static
 * ConsignmentTrackActivity.isChecked flag picks both the endpoint variant and the retry policy.
 */
package in.lannedor.deliveryflyking.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.revamp.ConsignmentTrackActivity;
import in.lannedor.deliveryflyking.adapters.TrackDrsAdapter;
import in.lannedor.deliveryflyking.items.TrackManifestItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.CallbackInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Implements CallbackInterface because the adapter is handed this activity, which lets it pass
 * back a position string that callback scrolls to.
 */
public class TrackingDrsActivity extends AppCompatActivity implements CallbackInterface {

    /**
     * The inbound and manifest screens in this package use the same tag string, so the tag alone
     * does not tell their log lines apart.
     */
    public static final String TAG = "TrackingManifestAct";
    RecyclerView rvManifest;

    TextView tvRefNo;
    TextView tvDest;
    TextView tvMode;
    TextView tvType;
    TextView tvCount;
    TextView tvLoadType;
    TextView tvTransitModeTitle;
    TextView tvLoadTypeTitle;

    Context context;

    private String refNumber;
    private String cNote;

    BasicUtils basicUtils;
    private Toast toast;
    private Dialog customProgressDialog;

    private TrackDrsAdapter liAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tracking_manifest);

        initView();


    }


    private void initView() {
        context = this;

        basicUtils = new BasicUtils(context);

        tvRefNo = (TextView) findViewById(R.id.tvRefNo);
        tvCount = (TextView) findViewById(R.id.tvCount);
        tvDest = (TextView) findViewById(R.id.tvDest);
        tvMode = (TextView) findViewById(R.id.tvTransitMode);
        tvType = (TextView) findViewById(R.id.tvType);
        tvLoadType = (TextView) findViewById(R.id.tvLoadType);
        rvManifest = (RecyclerView) findViewById(R.id.rvManifest);

        tvLoadTypeTitle = (TextView) findViewById(R.id.tvLoadTypeTitle);
        tvTransitModeTitle = (TextView) findViewById(R.id.tvTransitModeTitle);

        rvManifest.setLayoutManager(
                new LinearLayoutManager(context));

        // Either extra may be absent and read as null. String concatenation turns a null RefNo
        // into the text "null" in the URL, and a null cNote never matches a row, so the scroll
        // stays at 0.
        refNumber = getIntent().getStringExtra("RefNo");
        cNote = getIntent().getStringExtra("cNote");

        // Called last so that every view the response callbacks touch is already bound.
        volleyGetDrsDetails();
    }

    private void volleyGetDrsDetails() {
        final API_Details drsDetails = new API_Details(context);
        drsDetails.setAPI_Name("volleyGetDrsDetails");
        basicUtils.showSmallProgressDialog(true);
        // refNumber is appended exactly as received from the intent, without URL encoding.
        String url = ApiProcessing.GetDrsTrack.API_URL + "RefNo=" + refNumber;
        // When the flag is off, each occurrence of "TrackDRSPopup" becomes "TrackDRSPopup_Old". A
        // URL without that text is left unchanged.
        if (!ConsignmentTrackActivity.isChecked) {
            url = url.replace("TrackDRSPopup", "TrackDRSPopup_Old");
        }
        // drsDetails collects this request's record: the URL here, then either the raw response
        // and row count on success, or the exception or error text on failure.
        drsDetails.setAPI_URL(url);
        Log.i(TAG, "volleyGetDrsDetails: URL = " + url);

        JsonArrayRequest drsTrackReq = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        drsDetails.setResponse(response.toString());
                        // Volley delivers this listener on the main thread, so the dialog and
                        // views can be changed here directly.
                        basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyGetDrsDetails: Response = " + response.toString());

                        try {
                            ArrayList<TrackManifestItem> itemList = new ArrayList<TrackManifestItem>();

                            // A parse failure, or a null returned by a getter used further down,
                            // jumps to the catch. The catch hides the dialog and shows a toast but
                            // leaves the screen open.
                            itemList = ApiProcessing.GetDrsTrack.parseResponse(response, context);

                            drsDetails.setResponseLength(itemList.size());

                            // An empty result closes the screen at once, and the return keeps the
                            // adapter and header from being set.
                            if (itemList.size() == 0) {
                                Toast.makeText(context, "No DRS available", Toast.LENGTH_SHORT).show();

                                TrackingDrsActivity.this.finish();
                                return;
                            }

                            liAdapter = new TrackDrsAdapter(context, itemList, cNote, TrackingDrsActivity.this);
                            liAdapter.notifyDataSetChanged();

                            // The header shows only the first row's reference, count, place and
                            // mode.
                            setData(itemList.get(0));

                            rvManifest.setAdapter(liAdapter);

                            // Example: rows with consignment numbers "A1", "B2" and "C3" and a
                            // cNote of "b2" give position 1, because the match ignores case. With
                            // no match the list stays at the top.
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
                            drsDetails.setException(e.toString());
                            Toast.makeText(context, "Unable to load DRS details", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                drsDetails.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);

                Toast.makeText(context, "Timed Out", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "volleyGetDrsDetails: Error = " + error.toString());
                Log.e(TAG, "volleyGetDrsDetails: Error Message = " + error.getMessage());

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // Reads the same flag as the URL choice. The old endpoint gets a custom retry policy with
        // the value 240, and the current one gets the application's default policy. The policy
        // must be set before the request is queued.
        if (!ConsignmentTrackActivity.isChecked) {
            SApplication.getInstance().setCustomRetryPolicy(drsTrackReq, 240);
        } else {
            SApplication.getInstance().setRetryPolicy(drsTrackReq);
        }

        SApplication.getInstance().addToRequestQueue(drsTrackReq, "GetDrsTrack");
    }

    /**
     * Fills the header. On this screen the mode field sits under a "Delivery Boy : " label, and
     * the load-type title and the type field are hidden.
     */
    private void setData(TrackManifestItem item) {
        tvRefNo.setText(item.getRefNo());
        tvCount.setText(item.getTotalCount());

        tvDest.setText(item.getPlace());

        tvMode.setText(item.getMode());

        tvType.setText(item.getType());
        tvLoadTypeTitle.setVisibility(View.GONE);
        tvTransitModeTitle.setText("Delivery Boy : ");
        tvType.setVisibility(View.GONE);
    }

    @Override
    public void callback(String data) {
        // data must be a decimal integer, otherwise parseInt throws NumberFormatException. For
        // example, "4" scrolls the list to its fifth row.
        int postion = Integer.parseInt(data);
        rvManifest.scrollToPosition(postion);
    }
}
