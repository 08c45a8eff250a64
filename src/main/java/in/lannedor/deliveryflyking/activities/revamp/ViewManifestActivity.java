/*
 * Shows an outstation or parcel manifest with its consignments and offers edit and print actions.
 * init reads the reference, branch, type codes and an editable flag from the intent, wraps the
 * branch in a BranchItem and issues a GET for the consignment details. The success callback parses
 * the response using conType and then calls initView. initView fills the header, shows Edit only
 * when allowed, and wires Edit to ManifestEditActivity with the current consignments and Print to
 * PrintManifestActivity. Leaving the screen resets the manifest counter on the list screen whose
 * name matches the "title" extra.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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

import in.lannedor.deliveryflyking.activities.PrintManifestActivity;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.adapters.revamp.ViewManifestAdapter;
import in.lannedor.deliveryflyking.items.BranchItem;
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

public class ViewManifestActivity extends AppCompatActivity {

    private static final String TAG = "ViewManifestActivity";

    Context context;
    String refNumber, actualDEst, date, origin, createdDate;
    TextView tvOrigin, tvDest, tvDate, tvRefNo, title, tvHint, tvCreatedDate;
    LinearLayout llEdit, llPrint;
    RecyclerView rvConsignments;
    private ArrayList<ConsignmentManifestItem> consignments;
    BasicUtils basicUtils;
    private Dialog customPreogress;
    Toast toast;
    /**
     * Both default to 0 when the extras are missing. conType is passed to the parser and, like
     * manifestType, forwarded to the editor.
     */
    int manifestType, conType;
    /**
     * Defaults to false when the "Edit" extra is absent, which keeps the Edit action hidden.
     */
    boolean isEditable;
    /**
     * Built once in init from the "Branch" name and "BranchId" extras, then handed to the editor
     * as the "Branch" extra.
     */
    BranchItem branchItem;
    private int actualDEstId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_activity_manifest_details);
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
        actualDEstId = getIntent().getIntExtra("BranchId", 0);
        date = getIntent().getStringExtra("Date");
        conType = getIntent().getIntExtra("Type", 0);
        manifestType = getIntent().getIntExtra("ManifestType", 0);
        isEditable = getIntent().getBooleanExtra("Edit", false);
        createdDate = getIntent().getStringExtra("createdDate");

        branchItem = new BranchItem();
        branchItem.setBranchName(actualDEst);
        branchItem.setBranchId(actualDEstId);

        toast = new Toast(context);

        tvHint = (TextView) findViewById(R.id.tvHint);
        tvCreatedDate = (TextView) findViewById(R.id.tvCreatedDate);

        volleyGetConsignments();
    }

    private void initView() {

        llEdit = (LinearLayout) findViewById(R.id.llEdit);
        llPrint = (LinearLayout) findViewById(R.id.llPrint);
        tvOrigin = (TextView) findViewById(R.id.tvOrigin);
        tvDest = (TextView) findViewById(R.id.tvDest);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvRefNo = (TextView) findViewById(R.id.tvRefNo);

        title = (TextView) findViewById(R.id.outstation_title);
        // The heading comes from the "title" extra, and the same extra later decides which counter
        // onBackPressed resets.
        title.setText(getIntent().getExtras().getString("title"));

        rvConsignments = (RecyclerView) findViewById(R.id.rvConsignments);

        rvConsignments.setLayoutManager(new LinearLayoutManager(context));
        rvConsignments.setAdapter(new ViewManifestAdapter(context, consignments));

        tvRefNo.setText(refNumber);
        tvOrigin.setText(actualDEst);
        tvDate.setText(date);
        tvCreatedDate.setText(createdDate);

        if (consignments.size() > 0) {
            tvDest.setText(consignments.get(0).getActualDestination());
        }

        // The visibility is set only after data has loaded, so Edit cannot be tapped before
        // consignments exists.
        llEdit.setVisibility(isEditable && consignments.size() > 0 ? View.VISIBLE : View.GONE);

        Log.d(TAG, "initView: " + conType);

        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The editor's actual destination is taken from the first consignment, so this
                // handler relies on the list being non-empty.
                Intent returnIntent = new Intent(context, ManifestEditActivity.class);
                returnIntent.putExtra("Branch", branchItem);
                returnIntent.putExtra("refNumber", refNumber);
                BranchItem item = new BranchItem();
                item.setBranchName(consignments.get(0).getActualDestination());
                returnIntent.putExtra("ActDest", item);
                returnIntent.putExtra("manifestType", manifestType);
                returnIntent.putExtra("count", consignments.size());
                // An ArrayList resolves to the Serializable overload of putExtra, so the whole
                // list travels to the editor in the intent.
                returnIntent.putExtra("OldConsignments", consignments);
                returnIntent.putExtra("Type", conType);
                startActivity(returnIntent);
                // Finishing removes this screen, so backing out of the editor does not return to
                // these details.
                finish();
            }
        });

        llPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent(context, PrintManifestActivity.class);
                returnIntent.putExtra("refNo", refNumber);
                // Print keeps this screen open, so back from printing returns here.
                startActivity(returnIntent);
            }
        });
    }

    private void volleyGetConsignments() {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetConsignments");

        basicUtils.showSmallProgressDialog(true);
        // This endpoint takes the reference as "ref_no", while the inbound screen uses "refno".
        // For example "M7" gives API_URL + "ref_no=M7".
        String URL = ApiProcessing.GetConsignmentDetails.API_URL + "ref_no=" + refNumber;
        Log.i(TAG, "volleyGetConsignments: URL = " + URL);
        details.setAPI_URL(URL);

        PostJsonArrayRequest jsonObjReq = new PostJsonArrayRequest(Request.Method.GET, URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        basicUtils.showSmallProgressDialog(false);
                        Log.i(TAG, "volleyGetConsignments: Response = " + response.toString());

                        // Uses the manifest hint flag, separate from the inbound one, so each
                        // screen shows its own hint once.
                        if (HintDatabase.getManifestHint(context)) {
                            tvHint.setVisibility(View.VISIBLE);
                            HintDatabase.setAnimation(tvHint, context);
                            HintDatabase.setManifestHint(false, context);
                        }else {
                            tvHint.setVisibility(View.GONE);
                        }

                        try {

                            // conType is passed to the parser together with the response.
                            consignments = ApiProcessing.GetConsignmentDetails.parseResponse(response, context, conType);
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
        // A single attempt of at most 7.5 seconds, with no retries.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy
                (7500,
                        0,
                        1.0F));
// Adding request to request queue
        SApplication.getInstance().addToRequestQueue(jsonObjReq, "GetConsignmentDetails");
    }

    @Override
    public void onBackPressed() {
        try {
            // The counter reset is chosen by the exact title text; any other title resets nothing.
            // A missing extras bundle or title raises NullPointerException, which is caught, and
            // finally still closes the screen.
            if (getIntent().getExtras().getString("title").equals("Outstation Manifest")) {
                OutstationManifestActivity.tvManifestCount.setText("0");
            } else if (getIntent().getExtras().getString("title").equals("Parcel Manifest")) {
                ParcelManifestActivity.tvManifestCount.setText("0");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }
}
