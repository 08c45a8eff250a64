/*
 * Shows an inbound manifest's header fields and its list of consignments. init reads the
 * reference, branch and dates from the intent and immediately issues a GET for the consignments.
 * initView runs only from the success callback, after consignments has been filled, because it
 * hands that list to the adapter and reads its first element. A one-time hint on tvHint appears on
 * the first successful load and is then switched off in HintDatabase. On any request error the
 * progress dialog is closed and a "Timed Out" alert is shown, leaving the list unbuilt.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.adapters.revamp.ViewManifestAdapter;
import in.lannedor.deliveryflyking.items.ConsignmentManifestItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.HintDatabase;
import in.lannedor.deliveryflyking.utils.PostJsonArrayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ViewInboundActivity extends AppCompatActivity {

    private static final String TAG = "ViewInboundActivity";

    Context context;
    /**
     * actualDEst holds the "Branch" extra and is shown in the origin field. The destination shown
     * comes from the first consignment instead.
     */
    String refNumber, actualDEst, date, origin, createdDate;
    TextView tvOrigin, tvDest, tvDate, tvRefNo, title, tvHint, tvCreatedDate;
    RecyclerView rvConsignments;
    /**
     * Stays null until parsing succeeds, so nothing may read it before the success callback has
     * assigned it.
     */
    private ArrayList<ConsignmentManifestItem> consignments;
    BasicUtils basicUtils;
    private Dialog customPreogress;
    Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_activity_inbound_details);
        init();
    }

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    public void init() {
        context = this;
        basicUtils = new BasicUtils(context);

        refNumber = getIntent().getStringExtra("Manifest_Ref");
        actualDEst = getIntent().getStringExtra("Branch");
        date = getIntent().getStringExtra("Date");
        createdDate = getIntent().getStringExtra("createdDate");

        toast = new Toast(context);

        // These two views are bound before the request because the success callback touches tvHint
        // before initView runs, and initView relies on tvCreatedDate already being set.
        tvHint = (TextView) findViewById(R.id.tvHint);
        tvCreatedDate = (TextView) findViewById(R.id.tvCreatedDate);

        // Called last because the request URL is built from refNumber, which is read above.
        volleyGetConsignments();
    }

    private void initView() {

        tvOrigin = (TextView) findViewById(R.id.tvOrigin);
        tvDest = (TextView) findViewById(R.id.tvDest);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvRefNo = (TextView) findViewById(R.id.tvRefNo);

        title = (TextView) findViewById(R.id.inboud_title);
        title.setText(getIntent().getExtras().getString("title"));

        rvConsignments = (RecyclerView) findViewById(R.id.rvConsignments);

        rvConsignments.setLayoutManager(new LinearLayoutManager(context));
        rvConsignments.setAdapter(new ViewManifestAdapter(context, consignments));

        tvRefNo.setText(refNumber);
        tvOrigin.setText(actualDEst);
        tvDate.setText(date);
        tvCreatedDate.setText(createdDate);

        // An empty result leaves tvDest as laid out rather than reading a first element.
        if (consignments.size() > 0) {
            tvDest.setText(consignments.get(0).getActualDestination());
        }
    }

    private void volleyGetConsignments() {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetConsignments");

        basicUtils.showSmallProgressDialog(true);
        // The reference is appended unencoded, so "M100" gives API_URL + "refno=M100".
        String URL = ApiProcessing.GetInboundConsignments.API_URL + "refno=" + refNumber;
        Log.i(TAG, "volleyGetConsignments: URL = " + URL);
        details.setAPI_URL(URL);

        PostJsonArrayRequest jsonObjReq = new PostJsonArrayRequest(Request.Method.GET, URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        basicUtils.showSmallProgressDialog(false);
                        Log.i(TAG, "volleyGetConsignments: Response = " + response.toString());

                        // The hint is shown, animated and then turned off, so only the first
                        // successful load after it is enabled displays it.
                        if (HintDatabase.getInboundHint(context)) {
                            tvHint.setVisibility(View.VISIBLE);
                            HintDatabase.setAnimation(tvHint, context);
                            HintDatabase.setInboundHint(false, context);
                        }else {
                            tvHint.setVisibility(View.GONE);
                        }

                        // If parsing throws, initView is skipped, the list and header fields stay
                        // unset, and the exception text is recorded on details.
                        try {

                            consignments = ApiProcessing.GetInboundConsignments.parseResponse(response, context);
                            details.setResponseLength(consignments.size());

                            initView();

                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                            basicUtils.showCustomAlert("Unable to load consignments");
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
                // Every VolleyError lands here, so server and parse errors also show the "Timed
                // Out" alert.
                details.setErrorResponse(e.toString());
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyGetConsignments: Error = " + e.toString());
                Log.e(TAG, "volleyGetConsignments: Error Message = " + e.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // A 7500 ms timeout with 0 retries and a 1.0 multiplier means a single attempt of at most
        // 7.5 seconds.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy
                (7500,
                        0,
                        1.0F));
// Adding request to request queue
        SApplication.getInstance().addToRequestQueue(jsonObjReq, "GetInboundConsignments");
    }

    @Override
    public void onBackPressed() {
        // Back only closes the screen; unlike the manifest screen, nothing else is reset.
        finish();
    }
}
