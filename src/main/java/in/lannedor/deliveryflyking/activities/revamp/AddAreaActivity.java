/*
 * Lets the user list, search, add and view delivery areas for the branch ID held in the local
 * database, using two Volley calls. Startup runs a WRITE_CONTACTS permission check, then init
 * wires the views and fetches the area list, which is sorted and shown in a RecyclerView. Each
 * edit of the search box rebuilds the adapter over a filtered copy of that list. The add icon and
 * the area callback each open a dialog whose save path posts to the save endpoint; on success the
 * list is fetched again without a progress dialog and the dialog closes. The toastMessage and
 * selectedAreaItem fields carry the add-or-update mode and the chosen row from the dialogs into
 * the shared response handler.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.adapters.revamp.DeliveryAreaAdapter;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing.GetDeliveryData;
import in.lannedor.deliveryflyking.utils.ApiProcessing.SaveDeliveryArea;
import in.lannedor.deliveryflyking.utils.AreaSelectedInterface;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements AreaSelectedInterface so each adapter built here, which receives this activity as its
 * third argument, can hand a chosen AreaItem back through callback.
 */
public class AddAreaActivity extends AppCompatActivity implements AreaSelectedInterface {

    public static final String TAG = "AddAreaActivity";

    Context context;
    BasicUtils basicUtils;
    DatabaseHandler db;
    /**
     * areaList holds the full server result and is sorted in place; areaListFilter is rebuilt from
     * it on every search edit.
     */
    ArrayList<AreaItem> areaList, areaListFilter;
    DeliveryAreaAdapter adapter;
    RecyclerView lvArea;
    ProgressBar pb;
    AutoCompleteTextView sSelect;
    // 1 = add, 2 = update; picks the alert shown after saving
    public int toastMessage;
    /**
     * One reference is shared by the add and update dialogs, and the save response handler
     * dismisses whichever dialog was created last.
     */
    Dialog addAreaDialog;
    ImageView ivAddArea;
    /**
     * Set by callback before the update dialog opens; read by that dialog for its prefilled values
     * and by volleySendArea for the old area name and branch name.
     */
    AreaItem selectedAreaItem;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult reacts only to this
     * code.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 22;
    String[] permReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getWindow().getDecorView();
        // Asks for dark status bar icons so they stay visible over the light translucent status
        // bar color set below.
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the default
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_delivery_area_add);
        // Views, listeners and the first fetch are wired in init, which runs only after the
        // permission flow.
        checkPermissions();
    }

    public void checkPermissions() {
        permReq = new String[]{Manifest.permission.WRITE_CONTACTS};
        int result = ActivityCompat.checkSelfPermission(this, permReq[0]);
        // If the permission is missing, the system prompt is shown and init runs later from the
        // result callback; if it is granted, init runs at once.
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permReq, PERMISSION_CALLBACK_CONSTANT);
        } else {
            init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // init runs for this request code whatever grantResults contains, so the screen loads
        // after a denial too.
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            init();
        }
    }

    private void init() {
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        sSelect = findViewById(R.id.sSelect);
        lvArea = findViewById(R.id.lvBranches);
        ivAddArea = findViewById(R.id.ivAddArea);
        lvArea.setLayoutManager(new LinearLayoutManager(context));
        pb = findViewById(R.id.pb);
        ivAddArea.setImageResource(R.drawable.icon_add_area);
        areaList = new ArrayList<>();
        sSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box leads to filterList(""), which shows the whole list again; this
                // is how the save paths reset the view.
                if (areaList != null)
                    filterList(editable.toString());
            }
        });
        // Disabling and dimming the icon keeps repeated taps from stacking dialogs; the dismiss
        // listener restores it.
        ivAddArea.setOnClickListener(v -> {
            ivAddArea.setEnabled(false);
            ivAddArea.setAlpha((float) 0.5);
            showAddAreaDialog();
        });
        // The first load shows the progress dialog; later refreshes after a save pass false.
        volleyGetArea(true);
    }

    private void showAddAreaDialog() {
        addAreaDialog = new Dialog(this, R.style.DialogSlideAnim);
        addAreaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addAreaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        addAreaDialog.setContentView(R.layout.add_delivery_area);
        EditText etArea = addAreaDialog.findViewById(R.id.etArea);
        EditText etPincode = addAreaDialog.findViewById(R.id.etPincode);
        TextView addArea = addAreaDialog.findViewById(R.id.addArea);
        addArea.setText("Add Area");
        TextView doneText = addAreaDialog.findViewById(R.id.cTextDone);
        doneText.setText("SAVE");
        CardView done = addAreaDialog.findViewById(R.id.cDone);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String area = etArea.getText().toString().trim();
                String pin = etPincode.getText().toString().trim();
                // Both trimmed fields must be non-empty before the pincode is checked with
                // BasicUtils.validatePinCode.
                if (!(area.equals("") || pin.equals(""))) {
                    if (!basicUtils.validatePinCode(pin)) {
                        basicUtils.showCustomAlert("Please enter valid pincode!!!");
                    } else {
                        if (area.length() == 0) {
                            basicUtils.showCustomAlert("Please enter valid area");
                        } else {
                            // Add mode must be set before the request is sent so the response
                            // handler picks "Saved Successfully".
                            toastMessage = 1;
                            volleySendArea(area, pin, true);
                            // Clearing the search text fires the watcher, which resets the adapter
                            // to the full list.
                            sSelect.setText("");
                        }
                    }
                } else {
                    basicUtils.showCustomAlert("Fields Can't be empty!");
                }

            }
        });

        if (addAreaDialog.isShowing()) {
            addAreaDialog.dismiss();
        }
        addAreaDialog.show();
        // Re-enables the add icon however the dialog closes, whether by back press or by the
        // dismiss after a successful save.
        addAreaDialog.setOnDismissListener(dialog -> {
            ivAddArea.setEnabled(true);
            ivAddArea.setAlpha(1.0f);
        });
    }

    private void showUpdateAreaDialog() {
        addAreaDialog = new Dialog(this, R.style.DialogSlideAnim);
        addAreaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addAreaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        addAreaDialog.setContentView(R.layout.add_delivery_area);
        EditText etArea = addAreaDialog.findViewById(R.id.etArea);
        EditText etPincode = addAreaDialog.findViewById(R.id.etPincode);
        TextView addArea = addAreaDialog.findViewById(R.id.addArea);
        TextView tvAddArea = addAreaDialog.findViewById(R.id.tvAddArea);
        TextView tvPin = addAreaDialog.findViewById(R.id.tvPin);
        // Both inputs are read-only and the done label is hidden, so this dialog mainly shows the
        // chosen area's details.
        etArea.setEnabled(false);
        etPincode.setEnabled(false);
        addArea.setText("Details");
        tvAddArea.setText("Area Name");
        tvPin.setText("Pincode");
        TextView doneText = addAreaDialog.findViewById(R.id.cTextDone);
        doneText.setText("Update");
        doneText.setVisibility(View.GONE);
        CardView done = addAreaDialog.findViewById(R.id.cDone);

        etArea.setText(selectedAreaItem.getAreaName());
        etPincode.setText(selectedAreaItem.getPinCode());

        // The original values are captured once, at open time, for the no-change comparison in the
        // click handler.
        String areaname = selectedAreaItem.getAreaName();
        String pincode = selectedAreaItem.getPinCode();

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String area = etArea.getText().toString().trim();
                String pin = etPincode.getText().toString().trim();

                // Trimmed values equal to the originals stop here with "No Changes to Update!"
                // before any other check.
                if ((area.equals(areaname) && pin.equals(pincode))) {
                    basicUtils.showCustomAlert("No Changes to Update!");
                } else if (!(area.equals("") || pin.equals(""))) {
                    if (!basicUtils.validatePinCode(pin)) {
                        basicUtils.showCustomAlert("Please enter valid pincode");
                    } else {
                        if (etArea.getText().length() == 0) {
                            basicUtils.showCustomAlert("Please enter valid area");
                        } else {
                            // Update mode makes volleySendArea include the old area name and
                            // branch name in the payload and show "Updated Successfully".
                            toastMessage = 2;
                            volleySendArea(area, pin, false);
                            sSelect.setText("");
                        }
                    }
                } else {
                    basicUtils.showCustomAlert("Fields Can't be empty!");
                }
            }
        });

        if (addAreaDialog.isShowing()) {
            addAreaDialog.dismiss();
        }
        addAreaDialog.show();
        addAreaDialog.setOnDismissListener(dialog -> {

        });
    }

    /**
     * Builds a fresh filtered list for the query and swaps in a new adapter; an empty query copies
     * every item.
     */
    private void filterList(String s) {
        areaListFilter = new ArrayList<>();

        if (s.length() > 0) {
            for (AreaItem item : areaList) {
                // The name match ignores case, while the pincode match is a plain substring test:
                // "par" matches "North Park", and "5600" matches pincode "560034".
                if (item.getAreaName().toLowerCase().contains(s.toLowerCase()) || item.getPinCode().contains(s)) {
                    areaListFilter.add(item);
                }
            }
        } else {
            areaListFilter.addAll(areaList);
        }
        filterArea();
    }

    /**
     * Runs after each successful fetch and always shows the unfiltered list.
     */
    private void initArea() {
        adapter = new DeliveryAreaAdapter(AddAreaActivity.this, areaList, this);
        // Sorting areaList in place with AreaItem.SORT_BY_ALPHABET also orders later filter
        // results, because filterList walks areaList in sequence.
        Collections.sort(areaList, AreaItem.SORT_BY_ALPHABET);
        lvArea.setAdapter(adapter);
    }

    private void filterArea() {
        Log.d(TAG, "filterArea: " + areaListFilter.toString());
        // A new adapter is created for each search edit instead of updating the existing one.
        adapter = new DeliveryAreaAdapter(AddAreaActivity.this, areaListFilter, this);
        lvArea.setAdapter(adapter);
    }

    /**
     * Fetches the branch's areas; isDialogNeed controls only whether the progress dialog is shown
     * and hidden.
     */
    private void volleyGetArea(final boolean isDialogNeed) {

        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetArea");

        if (isDialogNeed)
            basicUtils.showSmallProgressDialog(true);

        // The bid query parameter is the branch ID read from DatabaseHandler.
        String URL = GetDeliveryData.URL + "?bid=" + db.getBranchId();

        Log.i(TAG, "volleyGetArea: URL = " + URL);
        api_details.setAPI_URL(URL);

        JsonArrayRequest JSONRequest = new JsonArrayRequest(Request.Method.GET, URL,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        api_details.setResponse(response.toString());

                        if (isDialogNeed)
                            basicUtils.showSmallProgressDialog(false);
                        Log.i(TAG, "volleyGetArea: Response = " + response.toString());
                        try {
                            // Replaces areaList, so later search edits filter the newly fetched
                            // data.
                            areaList = GetDeliveryData.parseResponse(response, context);
                            api_details.setResponseLength(areaList.size());
                            initArea();
                        } catch (Exception e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                            // A parse failure keeps the previous list on screen and only shows an
                            // alert.
                            basicUtils.showCustomAlert("Unable to load areas. Please try again.");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        if (isDialogNeed)
                            basicUtils.showSmallProgressDialog(false);
                        // Every VolleyError is reported to the user as "Timed Out", whatever its
                        // cause.
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetArea: Error = " + error.toString());
                        Log.e(TAG, "volleyGetArea: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("Content-Type", "application/json; charset=utf-8");
                return headerMap;
            }
        };

        // A 7.5 second timeout with zero retries, so the backoff multiplier of 1 never takes
        // effect.
        JSONRequest.setRetryPolicy(new DefaultRetryPolicy(7500,
                0,
                1));

        // The tag is passed with the request to the app-wide queue from SApplication.
        SApplication.getInstance().addToRequestQueue(JSONRequest, "GetDeliveryData");
    }

    /**
     * Posts an add or update; isAdd chooses the payload, while toastMessage chooses the alert text
     * in the response handler.
     */
    private void volleySendArea(final String area, final String pin, final boolean isAdd) {

        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleySendArea");

        // The progress dialog is always shown here and hidden in both the success and error
        // listeners.
        basicUtils.showSmallProgressDialog(true);
        String url = SaveDeliveryArea.API_URL;

        api_details.setAPI_URL(url);
        JSONObject send = new JSONObject();
        // Adds send area, pincode and branch ID; updates also send the selected item's old area
        // name and branch name.
        if (isAdd)
            send = SaveDeliveryArea.constructObject(area, pin, isAdd, db.getBranchId());
        else
            send = SaveDeliveryArea.constructObject(area, pin, isAdd, db.getBranchId(), selectedAreaItem.getAreaName(), selectedAreaItem.getBranchName());

        api_details.setObject(send.toString());

        Log.i(TAG, "volleySendArea: URL = " + url);
        Log.i(TAG, "volleySendArea: SEND = " + send.toString());

        JSONObject finalSend = send;
        PostStringRequest postRequest = new PostStringRequest(Request.Method.POST, url, finalSend,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        api_details.setResponse(response);
                        // The progress dialog is hidden before parsing, so a parse exception does
                        // not leave it on screen.
                        basicUtils.showSmallProgressDialog(false);
                        Log.i(TAG, "volleySendArea: Response = " + response.toString());
                        try {
                            // A false status shows the duplicate message and leaves the dialog
                            // open so the user can edit the values.
                            boolean status = SaveDeliveryArea.parseResponse(response);
                            if (toastMessage == 1) {
                                if (status) {
                                    basicUtils.showCustomAlert("Saved Successfully");
                                    // The refresh passes false because this handler has just
                                    // hidden its own progress dialog.
                                    volleyGetArea(false);
                                    addAreaDialog.dismiss();
                                } else {
                                    basicUtils.showCustomAlert("Area or Pincode already exists!");
                                }
                            } else {
                                if (status) {
                                    basicUtils.showCustomAlert("Updated Successfully");
                                    volleyGetArea(false);
                                    addAreaDialog.dismiss();
                                } else {
                                    basicUtils.showCustomAlert("Area or Pincode already exists!");
                                }
                            }
                        } catch (Exception e) {
                            // Parse exceptions are only logged and recorded on api_details; no
                            // alert is shown, and the dialog stays open.
                            e.printStackTrace();
                            api_details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        basicUtils.showSmallProgressDialog(false);
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleySendArea: Error = " + error.toString());
                        Log.e(TAG, "volleySendArea: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("Content-Type", "application/json; charset=utf-8");
                return headerMap;
            }
        };
        // Same policy as the fetch: 7.5 second timeout and no retries.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(7500,
                0,
                1));
        SApplication.getInstance().addToRequestQueue(postRequest, "SaveDeliveryArea");
    }

    /**
     * Stores the chosen item before opening the update dialog, which reads it at once.
     */
    @Override
    public void callback(AreaItem item) {
        selectedAreaItem = item;
        showUpdateAreaDialog();
    }
}
