/*
 * Shows inbound tracking details for the reference number passed in the launching intent. onCreate
 * styles the status bar, inflates the layout shared with the DRS and manifest screens, and calls
 * initView. initView binds the views, reads the "RefNo" and "cNote" extras and sends one Volley
 * GET. The parsed rows fill a TrackInboundAdapter, the first row and the row count fill the
 * header, and the list scrolls to the row matching cNote. The static
 * ConsignmentTrackActivity.isChecked flag picks both the endpoint variant and the retry policy.
 */
package in.lannedor.deliveryflyking.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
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
import in.lannedor.deliveryflyking.adapters.TrackInboundAdapter;
import in.lannedor.deliveryflyking.items.TrackManifestItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class TrackingInboundActivity extends AppCompatActivity {

    /**
     * This tag string is also used by the DRS and manifest screens.
     */
    public static final String TAG = "TrackingManifestAct";
    RecyclerView rvManifest;

    TextView tvRefNo;
    TextView tvDest;
    TextView tvMode;
    TextView tvType;
    TextView tvCount;
    TextView tvLoadType;
    ImageView ivOrigin;
    TextView tvTransitModeTitle;

    Context context;

    private String refNumber;
    private String cNote;

    BasicUtils basicUtils;
    private Toast toast;
    private Dialog customProgressDialog;

    private TrackInboundAdapter liAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar flag draws dark status-bar icons so they stay visible on the light
        // colour set below. setStatusBarColor exists only from Lollipop on, hence the version
        // check.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.whiteTransparent));
        }
        // setData later relabels and hides parts of this shared layout for inbound use.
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

        ivOrigin = (ImageView) findViewById(R.id.ivOrigin);
        tvTransitModeTitle = (TextView) findViewById(R.id.tvTransitModeTitle);

        rvManifest.setLayoutManager(
                new LinearLayoutManager(context));

        // A missing RefNo reads as null and becomes the text "null" in the URL and the header. A
        // missing cNote matches no row.
        refNumber = getIntent().getStringExtra("RefNo");
        cNote = getIntent().getStringExtra("cNote");

        volleyGetInboundDetails();
    }

    private void volleyGetInboundDetails() {
        final API_Details inboundDetails = new API_Details(context);
        inboundDetails.setAPI_Name("volleyGetInboundDetails");
        basicUtils.showSmallProgressDialog(true);
        // refNumber is appended as received, without URL encoding.
        String url = ApiProcessing.GetInboundTrack.API_URL + "RefNo=" + refNumber;
        // When the flag is off, each "TrackInboundPopup" in the URL becomes
        // "TrackInboundPopup_Old". A URL without that text is unchanged.
        if (!ConsignmentTrackActivity.isChecked) {
            url = url.replace("TrackInboundPopup", "TrackInboundPopup_Old");
        }
        // inboundDetails collects this request's URL, then either the raw response and row count
        // or the exception or error text.
        inboundDetails.setAPI_URL(url);
        Log.i(TAG, "volleyGetInboundDetails: URL = " + url);

        JsonArrayRequest inboundTrackReq = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        inboundDetails.setResponse(response.toString());
                        // Hidden before parsing, so the dialog is already closed whichever branch
                        // follows.
                        basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyGetInboundDetails: Response = " + response.toString());

                        try {
                            ArrayList<TrackManifestItem> itemList = new ArrayList<TrackManifestItem>();

                            // Any exception from parsing, from setData or from the scroll loop
                            // lands in the catch below, which keeps the screen open and shows a
                            // toast.
                            itemList = ApiProcessing.GetInboundTrack.parseResponse(response, context);

                            inboundDetails.setResponseLength(itemList.size());

                            // An empty list closes the screen, and the return skips the adapter
                            // and header setup.
                            if (itemList.size() == 0) {
                                Toast.makeText(context, "No Inbound available", Toast.LENGTH_SHORT).show();

                                TrackingInboundActivity.this.finish();
                                return;
                            }

                            // Unlike the DRS screen, this adapter is given no callback receiver.
                            liAdapter = new TrackInboundAdapter(context, itemList, cNote);
                            liAdapter.notifyDataSetChanged();

                            // The count comes from the number of parsed rows, not from a field of
                            // the response.
                            setData(itemList.get(0), itemList.size());

                            rvManifest.setAdapter(liAdapter);

                            // Example: consignment numbers "X9", "Y8" with a cNote of "y8" give
                            // position 1, since case is ignored. No match leaves position 0.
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
                            Log.e(TAG, "volleyGetInboundDetails: Exception = " + e.toString());
                            e.printStackTrace();
                            inboundDetails.setException(e.toString());
                            Toast.makeText(context, "Unable to load inbound details", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                inboundDetails.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);

                // This same toast text appears for every error Volley reports to this listener.
                Toast.makeText(context, "Timed Out", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "volleyGetInboundDetails: Error = " + error.toString());
                Log.e(TAG, "volleyGetInboundDetails: Error Message = " + error.getMessage());

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // With the flag off, the request gets a custom retry policy with the value 240. Otherwise
        // it gets the application's default policy. Either is set before the request is queued.
        if (!ConsignmentTrackActivity.isChecked) {
            SApplication.getInstance().setCustomRetryPolicy(inboundTrackReq, 240);
        } else {
            SApplication.getInstance().setRetryPolicy(inboundTrackReq);
        }
        // The tag string is handed to the application's queue together with the request.
        SApplication.getInstance().addToRequestQueue(inboundTrackReq, "GetInboundTrack");
    }

    /**
     * Builds the header from the intent's refNumber and the passed count rather than from the
     * row's own reference and total fields.
     */
    private void setData(TrackManifestItem item, int count) {

        tvRefNo.setText(refNumber);
        // Concatenating with "" turns the int into text, so 12 rows show "12".
        tvCount.setText("" + count);

        // Example: an origin of "Hub A" is shown as "From : Hub A".
        tvDest.setText("From : " + item.getOrigin());

        tvType.setVisibility(View.GONE);

        // The type is shown in the field bound as the transit-mode view, under the "Type : " label
        // set below.
        tvMode.setText(BasicUtils.getNullChecked(item.getType()));

        // Load-type text whose trimmed value is "null" in any case, such as " NULL ", is shown
        // blank. A null string here throws, and the caller's catch handles it.
        if (!item.getLoadType().trim().equalsIgnoreCase("null")) {
            tvLoadType.setText(item.getLoadType());
        } else {
            tvLoadType.setText("");
        }

        // Replaces the header icon with the inbound-origin image.
        ivOrigin.setImageResource(R.mipmap.icon_inbound_origin);

        tvTransitModeTitle.setText("Type : ");
    }
}
