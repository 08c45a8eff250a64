/*
 * Updates the dispatch status of a batch of bags. A dialog that cannot be cancelled loads dispatch
 * statuses, then co-loaders, and stores the status, mode, transit, loader and carrier details
 * shared by every bag. Bags are added by typing, by a scanner's Enter key or by repeated camera
 * scans, and kept in bagList. Saving checks each bag number with the server in parallel and marks
 * unknown ones in alreadyExistsBag. Only when none is marked does volleyUpdateStatus post the
 * batch. Success, cancel and back all lead to DispatchActivity.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.DialogUpdateBagCredentialsBinding;
import in.lannedor.deliveryflyking.activities.databinding.RActivityUpdateBagBinding;
import in.lannedor.deliveryflyking.adapters.BagAdapter;
import in.lannedor.deliveryflyking.items.BagItem;
import in.lannedor.deliveryflyking.items.CoLoaderItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateBagActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "UpdateBagActivity";
    // Bag numbers the server does not know; BagAdapter marks them red
    public static ArrayList<String> alreadyExistsBag;
    Context context;
    DatabaseHandler db;
    BasicUtils basicUtils;
    RActivityUpdateBagBinding b;
    BottomSheetBehavior behavior;
    ArrayList<BagItem> bagList;
    BagAdapter adapter;
    /**
     * Ids and names are parallel lists, but each names list starts with a placeholder, so name
     * position n matches id index n - 1.
     */
    ArrayList<String> statusIds, statusNames, coLoaderIds, coLoaderNames;
    String[] modes = {"OBC", "OTC", "SURFACE", "OTHERS"};
    /**
     * The first entry is a placeholder that the OK check rejects at position 0; modes has no
     * placeholder, so any mode is accepted.
     */
    String[] transitTypes = {"Transit Type", "AIR", "TRAIN", "ROAD"};
    /**
     * responseReceivedCount counts the replies of the current bag check and is reset at each save.
     */
    int statusId, coLoaderId, responseReceivedCount = 0;
    String mode, loadType, transitType, cdNo, carrierNo, carrierName;
    /**
     * Set after a successful update so back leaves without asking.
     */
    boolean isUpdated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        b = RActivityUpdateBagBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        init();
    }

    private void init() {
        context = this;
        basicUtils = new BasicUtils(context);
        db = new DatabaseHandler(context);
        bagList = new ArrayList<>();
        statusIds = new ArrayList<>();
        statusNames = new ArrayList<>();
        coLoaderIds = new ArrayList<>();
        coLoaderNames = new ArrayList<>();
        // A new list is made for each screen, and the same instance is given to BagAdapter below.
        // Clearing or adding to it here changes what the adapter marks after a notify.
        alreadyExistsBag = new ArrayList<>();
        // The adapter reads bagList directly, so every add must be followed by a notify call.
        adapter = new BagAdapter(bagList, context, alreadyExistsBag, false);
        b.rvBag.setLayoutManager(new LinearLayoutManager(context));
        b.rvBag.setAdapter(adapter);
        behavior = BottomSheetBehavior.from(b.llBottomSheet);
        b.flHeading.setVisibility(View.GONE);
        // Formatted with English month names whatever the device locale.
        b.tvDateDispatchUpdate.setText(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()));
        b.llSwipe.setOnClickListener(this);
        b.tvAddBag.setOnClickListener(this);
        b.cvSaveBag.setOnClickListener(this);
        b.barcodeFragment.setOnClickListener(this);
        // Hardware scanners type the bag number and end it with Enter
        b.etBagNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handled on key down only and consumed, so one Enter press adds one bag and no
                // newline reaches the field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    addBag(b.etBagNumber.getText().toString());
                    return true;
                }
                return false;
            }
        });
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // The heading shows only while the sheet is fully expanded, and the arrow turns
                // 180 degrees to point the other way.
                boolean expanded = newState == BottomSheetBehavior.STATE_EXPANDED;
                b.flHeading.setVisibility(expanded ? View.VISIBLE : View.GONE);
                b.ivArrow.setRotation(expanded ? 180f : 0f);
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) basicUtils.hideKeyboard();
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        // Called on every start, so the shared details are asked for before any bag is added.
        requestBagCredentials();
    }

    /*Status, transit and loader details that every bag of this update gets*/
    private void requestBagCredentials() {
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final DialogUpdateBagCredentialsBinding d = DialogUpdateBagCredentialsBinding.inflate(getLayoutInflater());
        dialog.setContentView(d.getRoot());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // OK is enabled only when the co-loader reply arrives, and that request waits for the
        // status reply, so both spinners are filled before they are read.
        d.cvOk.setEnabled(false);
        d.spLoaderType.setVisibility(View.GONE);
        setSpinner(d.spMode, modes);
        setSpinner(d.spTransitType, transitTypes);
        d.rbSelf.setChecked(true);
        // The co-loader row stays hidden while Self, the default, is checked.
        d.llCoLoader.setVisibility(View.GONE);
        d.rgLoaderType.setOnCheckedChangeListener((group, checkedId) ->
                d.llCoLoader.setVisibility(checkedId == R.id.rbCoLoader ? View.VISIBLE : View.GONE));
        d.cvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            // Cancel leaves the screen, since bags cannot be updated without these details.
            toDispatch();
        });
        d.cvOk.setOnClickListener(v -> {
            boolean self = d.rbSelf.isChecked();
            // Position 0 is the "Select Status" placeholder and -1 means the spinner has no items,
            // so both are rejected.
            if (d.spStatus.getSelectedItemPosition() <= 0) {
                basicUtils.showCustomAlert("Please select a status");
            } else if (d.spTransitType.getSelectedItemPosition() == 0) {
                basicUtils.showCustomAlert("Please select a Transit Type");
            } else if (!self && d.spCoLoader.getSelectedItemPosition() <= 0) {
                basicUtils.showCustomAlert("Please select a Co-Loader");
            } else {
                // Placeholder offset: status position 3 reads statusIds.get(2).
                statusId = Integer.parseInt(statusIds.get(d.spStatus.getSelectedItemPosition() - 1));
                mode = d.spMode.getSelectedItem() + "";
                transitType = d.spTransitType.getSelectedItem() + "";
                loadType = self ? "SELF" : "CO-LOADER";
                // Self sends co-loader id 0; otherwise the id is read with the same one-step
                // offset as the status.
                coLoaderId = self ? 0 : Integer.parseInt(coLoaderIds.get(d.spCoLoader.getSelectedItemPosition() - 1));
                // These three fields are trimmed but may be empty; nothing requires them.
                cdNo = d.etCdNumber.getText().toString().trim();
                carrierNo = d.etTransitNumber.getText().toString().trim();
                carrierName = d.etTransitName.getText().toString().trim();
                b.tvStatus.setText(d.spStatus.getSelectedItem() + "");
                b.tvTransitType.setText(transitType + " (" + mode + ")");
                b.tvTransitName.setText(carrierName);
                b.tvTransitNumber.setText(carrierNo);
                b.tvCdNumber.setText(cdNo);
                b.tvCoLoaderName.setText(self ? "Self" : d.spCoLoader.getSelectedItem() + "");
                dialog.dismiss();
            }
        });
        volleyGetStatus(d);
        dialog.show();
        // Set after show so the size sticks. On a 1080-pixel-wide screen the dialog is 1040 pixels
        // wide, with its height wrapping the content.
        dialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 26 / 27, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setSpinner(Spinner spinner, String[] items) {
        // list_layout styles the closed spinner, and the stock dropdown layout styles the open
        // list.
        ArrayAdapter<String> aa = new ArrayAdapter<>(context, R.layout.list_layout, items);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(aa);
    }

    private void addBag(String bagNumber) {
        // Null covers a scanner result without the "result" extra; blank input only shows the
        // alert.
        if (bagNumber == null || bagNumber.trim().length() == 0) {
            basicUtils.showCustomAlert("Please add bag number");
        } else if (hasValue(bagList, bagNumber)) {
            basicUtils.showCustomAlert("Bag number already added!");
        } else {
            BagItem item = new BagItem();
            item.setBagNumber(bagNumber.trim());
            // New bags start with weight "0" and an empty remark.
            item.setBagWeight("0");
            item.setBagRemark("");
            bagList.add(item);
            adapter.notifyItemInserted(bagList.size() - 1);
            b.rvBag.smoothScrollToPosition(bagList.size() - 1);
            b.etBagNumber.setText("");
            // The bag list area appears with the first bag and stays visible.
            b.llBagNumbers.setVisibility(View.VISIBLE);
        }
    }

    public boolean hasValue(ArrayList<BagItem> items, String val) {
        for (BagItem item : items) {
            // Stored numbers are already trimmed by addBag, so only val needs trimming here.
            if (item.getBagNumber().equals(val.trim())) return true;
        }
        return false;
    }

    private void toDispatch() {
        startActivity(new Intent(context, DispatchActivity.class));
        // This screen is finished so it is not left under DispatchActivity.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.barcode_fragment:
                // Request code 1 is what onActivityResult checks to run the scan loop.
                startActivityForResult(new Intent(context, ScanQrActivity.class), 1);
                break;
            case R.id.tvAddBag:
                addBag(b.etBagNumber.getText().toString());
                break;
            case R.id.cvSaveBag:
                // The check goes on to volleyUpdateStatus only when every bag is known.
                checkBagIds(bagList);
                break;
            case R.id.llSwipe:
                // Toggles only between collapsed and expanded; a tap while the sheet is dragging
                // or settling does nothing.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only on RESULT_OK, which ScanQrActivity sets only together with the
        // "result" extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            addBag(data.getStringExtra("result"));
            // Reopens the scanner right after each scan so bags can be scanned one after another.
            // The loop ends when the user backs out of the scanner without RESULT_OK. A duplicate
            // scan shows an alert but the loop continues.
            startActivityForResult(new Intent(context, ScanQrActivity.class), 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only when unsaved bags exist; an empty list or a finished update
        // leaves at once.
        if (!isUpdated && bagList.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage("Cancel Bag Status Update?");
            builder.setPositiveButton("YES", (dialog, which) -> toDispatch());
            builder.setNegativeButton("NO", (dialog, which) -> dialog.dismiss());
            builder.show();
        } else {
            toDispatch();
        }
    }

    /* Volley Calls */
    private void volleyGetStatus(final DialogUpdateBagCredentialsBinding d) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetStatus");
        String url = Constants.API_BIND_DISPATCH_STATUS;
        Log.i(TAG, "volleyGetStatus URL : " + url);
        details.setAPI_URL(url);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());
                d.pbStatus.setVisibility(View.GONE);
                // The co-loader request starts as soon as any status reply arrives, even if
                // parsing below fails; a status error never starts it.
                volleyGetCoLoader(d);
                try {
                    statusIds.clear();
                    statusNames.clear();
                    // The placeholder at index 0 makes the names list one longer than the ids.
                    statusNames.add("Select Status");
                    for (int i = 0; i < response.length(); i++) {
                        // Each entry needs DispatchStatusId and DispatchStatus; a missing key
                        // stops the loop before the spinner is set.
                        statusIds.add(response.getJSONObject(i).getString("DispatchStatusId"));
                        statusNames.add(response.getJSONObject(i).getString("DispatchStatus"));
                    }
                    details.setResponseLength(statusIds.size());
                    setSpinner(d.spStatus, statusNames.toArray(new String[0]));
                } catch (JSONException e) {
                    e.printStackTrace();
                    details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                d.pbStatus.setVisibility(View.GONE);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetStatus Error : " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "GetDispatchStatus");
    }

    private void volleyGetCoLoader(final DialogUpdateBagCredentialsBinding d) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetCoLoader");
        // Co-loaders are fetched for the city id stored in the local database.
        String url = ApiProcessing.GetDispatchData.API_CO_LOADER_URL + "cityId=" + db.getCityId();
        Log.i(TAG, "volleyGetCoLoader URL : " + url);
        details.setAPI_URL(url);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());
                // Enabling OK here is the last step of the loading chain.
                d.cvOk.setEnabled(true);
                d.pbCoLoader.setVisibility(View.GONE);
                try {
                    ArrayList<CoLoaderItem> coLoaders = ApiProcessing.GetDispatchData.parseCoLoaderResponse(response, context);
                    details.setResponseLength(coLoaders.size());
                    coLoaderIds.clear();
                    coLoaderNames.clear();
                    coLoaderNames.add("Co-Loader");
                    for (CoLoaderItem item : coLoaders) {
                        coLoaderIds.add(item.getCoLoaderId());
                        coLoaderNames.add(item.getCoLoaderName());
                    }
                    setSpinner(d.spCoLoader, coLoaderNames.toArray(new String[0]));
                } catch (JSONException e) {
                    e.printStackTrace();
                    details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                d.pbCoLoader.setVisibility(View.GONE);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetCoLoader Error : " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "GetCoLoader");
    }

    /*Every bag must be a known dispatch bag before its status is updated*/
    private void checkBagIds(final ArrayList<BagItem> items) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("VolleyCheckBagIds");
        // An empty list alerts and returns before the button or any state is touched.
        if (items.size() == 0) {
            basicUtils.showCustomAlert("Please add Bag numbers to save!");
            return;
        }
        // The save button stays disabled for the whole round, so a second tap cannot start
        // overlapping checks.
        b.cvSaveBag.setEnabled(false);
        responseReceivedCount = 0;
        // Marks from the previous round are cleared, so bags that have since been fixed or removed
        // are not still flagged.
        alreadyExistsBag.clear();
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Checking bag numbers...");
        dialog.setCancelable(false);
        dialog.show();
        for (final BagItem item : items) {
            // One GET per bag, with the number Uri-encoded so spaces and symbols survive in the
            // query. All requests share the "CheckBagId" tag and one details object, whose URL
            // ends up as the last bag's.
            String url = Constants.API_CHECK_DISPATCH_BAG_ID + "dispatchNo=" + Uri.encode(item.getBagNumber());
            details.setAPI_URL(url);
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    responseReceivedCount++;
                    try {
                        // A ReturnValue of "0" marks the bag as unknown. An empty or malformed
                        // reply throws and is marked the same way below.
                        if (response.getJSONObject(0).getString("ReturnValue").equals("0")) {
                            alreadyExistsBag.add(item.getBagNumber());
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        details.setException(e.toString());
                        alreadyExistsBag.add(item.getBagNumber());
                        adapter.notifyDataSetChanged();
                    }
                    // Replies can arrive in any order, so the round ends on the count. With three
                    // bags answering "1", "0" and "1", the third reply finds one mark and shows
                    // the alert instead of saving.
                    if (responseReceivedCount == items.size()) {
                        if (dialog.isShowing()) dialog.dismiss();
                        b.cvSaveBag.setEnabled(true);
                        if (alreadyExistsBag.size() == 0)
                            volleyUpdateStatus();
                        else
                            basicUtils.showCustomAlert("The marked Bag numbers do not exist!");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    details.setErrorResponse(error.toString());
                    // Any failed request closes the progress dialog and re-enables saving so the
                    // user can try again.
                    if (dialog.isShowing()) dialog.dismiss();
                    b.cvSaveBag.setEnabled(true);
                    basicUtils.showCustomAlert("Timed Out!");
                    Log.e(TAG, "VolleyCheckBagIds Error : " + error.toString());
                }
            });
            SApplication.getInstance().setRetryPolicy(request);
            SApplication.getInstance().addToRequestQueue(request, "CheckBagId");
        }
    }

    private void volleyUpdateStatus() {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyUpdateStatus");
        basicUtils.showSmallProgressDialog(true);
        String url = ApiProcessing.GetDispatchData.API_UPDATE_BAG_STATUS_URL;
        // Sends the values chosen in the dialog, the session user name and the whole bagList in
        // one request.
        JSONObject object = ApiProcessing.GetDispatchData.constructStatusObject(statusId, mode, loadType, coLoaderId,
                transitType, cdNo, carrierNo, carrierName, db.getSessionUserName(), bagList);
        Log.i(TAG, "volleyUpdateStatus OBJECT : " + object.toString());
        details.setAPI_URL(url);
        details.setObject(object.toString());
        PostStringRequest request = new PostStringRequest(Request.Method.POST, url, object, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                details.setResponse(response);
                basicUtils.showSmallProgressDialog(false);
                Log.i(TAG, "volleyUpdateStatus Response : " + response);
                if (ApiProcessing.GetDispatchData.parseUpdateResponse(response, context)) {
                    isUpdated = true;
                    // One bag reads "1 Bag Status Updated"; four read "4 Bags Status Updated".
                    basicUtils.showCustomAlert(bagList.size() == 1 ? "1 Bag Status Updated" : bagList.size() + " Bags Status Updated");
                    toDispatch();
                } else {
                    // On failure the bags stay on screen so the save can be retried.
                    basicUtils.showCustomAlert("Bag status update failed");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyUpdateStatus Error : " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "UpdateBagStatus");
    }
}
