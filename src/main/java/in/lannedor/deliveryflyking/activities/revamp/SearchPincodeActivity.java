/*
 * Searches pincodes as the user types into sSelect and lists the matches in the lvBranches
 * RecyclerView. The text watcher cancels any pending "GetPincodeList" request and starts a new one
 * once the trimmed text reaches three characters. The reply is parsed by
 * GetPincodeList.parseResponse into pincodeList, which backs a new PincodeAdapter. API_Details
 * records the URL, body, reply and any error of each call.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.RPincodeSearchBinding;
import in.lannedor.deliveryflyking.adapters.revamp.PincodeAdapter;
import in.lannedor.deliveryflyking.items.PincodeItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing.GetPincodeList;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPincodeActivity extends AppCompatActivity {

    public static final String TAG = "SearchPincodeActivity";

    Context context;
    BasicUtils basicUtils;
    RPincodeSearchBinding b;
    /**
     * Replaced with a new list on each parsed reply; it is the data behind the adapter currently
     * shown.
     */
    ArrayList<PincodeItem> pincodeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        b = RPincodeSearchBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        init();
    }

    private void init() {
        context = this;
        basicUtils = new BasicUtils(context);
        b.pb.setVisibility(View.GONE);
        // A RecyclerView draws nothing without a layout manager, so it is set before any adapter
        // arrives.
        b.lvBranches.setLayoutManager(new LinearLayoutManager(context));
        b.sSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancelling by tag keeps only the newest search alive, so a slow reply for "560"
                // cannot overwrite the list after the user has typed "5600".
                SApplication.getInstance().cancelPendingRequests("GetPincodeList");
                b.pb.setVisibility(View.GONE);
                // Text under three trimmed characters sends nothing, but the older request has
                // still been cancelled above, so the list keeps its last results.
                if (s.toString().trim().length() >= 3)
                    volleyGetPincodes(s.toString().trim());
            }
        });
    }

    private void volleyGetPincodes(String searchItem) {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetPincodes");
        String url = GetPincodeList.URL;
        JSONObject object = GetPincodeList.constructObject(searchItem);
        Log.i(TAG, "volleyGetPincodes: URL = " + url);
        Log.i(TAG, "volleyGetPincodes: OBJECT = " + object.toString());
        api_details.setAPI_URL(url);
        api_details.setObject(object.toString());
        // Shown for the call and hidden again by whichever listener answers, or by the next edit.
        b.pb.setVisibility(View.VISIBLE);

        PostStringRequest request = new PostStringRequest(Request.Method.POST, url, object, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                api_details.setResponse(response);
                b.pb.setVisibility(View.GONE);
                Log.i(TAG, "volleyGetPincodes: Response = " + response);
                try {
                    pincodeList = GetPincodeList.parseResponse(new JSONArray(response), context);
                    api_details.setResponseLength(pincodeList.size());
                    // The adapter is replaced even when the list is empty, which clears the
                    // previous matches before the alert is shown.
                    b.lvBranches.setAdapter(new PincodeAdapter(context, pincodeList));
                    if (pincodeList.size() == 0)
                        basicUtils.showCustomAlert("No data found!");
                } catch (Exception e) {
                    e.printStackTrace();
                    api_details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                api_details.setErrorResponse(error.toString());
                b.pb.setVisibility(View.GONE);
                // Any Volley error is shown with this text.
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetPincodes: Error = " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "GetPincodeList");
    }
}
