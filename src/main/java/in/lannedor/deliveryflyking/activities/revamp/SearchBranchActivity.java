/*
 * Looks up branches as the user types into sSelect and shows the chosen branch in lvBranches. Each
 * edit cancels the pending "GetBranchList" request, and from three trimmed characters on it posts
 * a new search. The reply array is handed to GetBranchList.parseResponse, and the dropdown is then
 * filled from db.getMatchedTexts for the same text. Picking a suggestion loads that branch's items
 * from DatabaseHandler into a BranchItemAdapter. Contact read and write permissions are requested
 * when the screen is created.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.RFragmentBranchBinding;
import in.lannedor.deliveryflyking.adapters.BranchItemAdapter;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing.GetBranchList;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchBranchActivity extends AppCompatActivity {

    public static final String TAG = "SearchBranchActivity";
    private static final int PERMISSION_CALLBACK_CONSTANT = 22;

    Context context;
    BasicUtils basicUtils;
    DatabaseHandler db;
    RFragmentBranchBinding b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status bar icons, to stay readable over the light translucent status bar colour set
        // below on Lollipop and up.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        b = RFragmentBranchBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        init();
        // the branch cards save and share contacts
        String[] permReq = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        // Requests both permissions together if either one is missing, under request code 22.
        if (ActivityCompat.checkSelfPermission(this, permReq[0]) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, permReq[1]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permReq, PERMISSION_CALLBACK_CONSTANT);
        }
    }

    private void init() {
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        b.pb.setVisibility(View.GONE);
        b.sSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancelling by tag first keeps only the latest text in flight. Typing "ban" then
                // "bang" drops the "ban" request if it has not answered yet. The progress bar
                // stays hidden until the new call shows it again.
                SApplication.getInstance().cancelPendingRequests("GetBranchList");
                b.pb.setVisibility(View.GONE);
                // Choosing a dropdown item rewrites the text, and isPerformingCompletion is true
                // during that write, so picking a suggestion does not start another search. Fewer
                // than three trimmed characters, as in "ba", send nothing.
                if (!b.sSelect.isPerformingCompletion() && s.toString().trim().length() >= 3)
                    volleyGetBranches(s.toString().trim());
            }
        });
        b.sSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                basicUtils.hideKeyboard();
                // The clicked item is the suggestion text itself, used as the key into the local
                // branch items.
                b.lvBranches.setAdapter(new BranchItemAdapter(db.getBranchItems((String) parent.getItemAtPosition(position)), context));
            }
        });
    }

    /**
     * searchItem is final because the response listener reuses it to read the matching
     * suggestions.
     */
    private void volleyGetBranches(final String searchItem) {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetBranches");
        String url = GetBranchList.URL;
        JSONObject object = GetBranchList.constructObject(searchItem);
        Log.i(TAG, "volleyGetBranches: URL = " + url);
        Log.i(TAG, "volleyGetBranches: OBJECT = " + object.toString());
        api_details.setAPI_URL(url);
        api_details.setObject(object.toString());
        b.pb.setVisibility(View.VISIBLE);

        PostStringRequest request = new PostStringRequest(Request.Method.POST, url, object, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                api_details.setResponse(response);
                b.pb.setVisibility(View.GONE);
                Log.i(TAG, "volleyGetBranches: Response = " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    api_details.setResponseLength(jsonArray.length());
                    GetBranchList.parseResponse(jsonArray, context);
                    if (jsonArray.length() == 0) {
                        basicUtils.showCustomAlert("No branch found!");
                        return;
                    }
                    // The suggestions are read from the database for searchItem rather than taken
                    // from the array itself. An empty array has already returned above, so the
                    // previous suggestions stay in place in that case.
                    b.sSelect.setAdapter(new ArrayAdapter<>(context, R.layout.search_branch_item, R.id.tvBranches, db.getMatchedTexts(searchItem)));
                    // The list pops open only if the field still has focus, so a late reply does
                    // not open a dropdown over a field the user has left.
                    if (b.sSelect.hasFocus())
                        b.sSelect.showDropDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    api_details.setException(e.toString());
                    // A reply that is not a JSON array, or any failure while parsing it or reading
                    // the suggestions, ends here.
                    basicUtils.showCustomAlert("Something went wrong!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                api_details.setErrorResponse(error.toString());
                b.pb.setVisibility(View.GONE);
                // Every Volley error, not only a timeout, is shown with this text.
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetBranches: Error = " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "GetBranchList");
    }
}
