/*
 * Renders a list of consignment tracking entries, one row each, with date, location, status, a
 * radio button and an optional action button. Clicking a radio button clears the `showDrs` flag on
 * every item, sets it on one item, redraws the list and passes that item's reference number to the
 * callback. Clicking the location or status text fetches branch details through the app's Volley
 * queue and shows them in a dialog. Clicking the action button opens a booking image, or fetches a
 * POD attachment or a signature and then opens a viewer activity. The item list, the dialog field
 * and `basicUtils` are shared by `getView`, the click handlers and the response listeners.
 */
package in.lannedor.deliveryflyking.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.ViewPodActivity;
import in.lannedor.deliveryflyking.activities.revamp.ViewBookingImageActivity;
import in.lannedor.deliveryflyking.items.LocatorBranchItems;
import in.lannedor.deliveryflyking.items.LocatorItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.CallbackInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Adapter over `LocatorItem` rows. The list passed in is stored by reference, so `getCount`,
 * `getItem` and `getView` always read its current contents.
 */
public class LocatorItemAdapter extends ArrayAdapter<LocatorItem> {
    public static final String TAG="LocatorItemAdapter";
    /**
     * Receives the selected row's reference number each time a radio button is clicked.
     */
    CallbackInterface cI;
    DownloadManager downloadManager;
    /**
     * `dialog` holds the branch-details dialog most recently built, so the next response can
     * dismiss it before replacing it.
     */
    Dialog dialog,markStatus;
    /**
     * Last reference number chosen by a radio click. It is set just before being passed to `cI`.
     */
    String refNo;
    private Context context;
    private ArrayList<LocatorItem> liList2;

    public String Ref_Create_Times;
    public String Consignment_Update_Time;

    Toast toast;

    /**
     * `context` is later cast to `Activity` when opening the POD or booking-image viewer, so those
     * paths need an `Activity` here.
     */
    public LocatorItemAdapter(ArrayList<LocatorItem> locatorItemArrayList, Context context,CallbackInterface cI) {
        super(context, R.layout.item_branch_spinner, locatorItemArrayList);
        this.liList2 = locatorItemArrayList;
        this.context = context;
        toast = new Toast(this.context);

        downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
        this.cI = cI;

        // Shared helper that the click handlers and Volley error paths use to show alerts.
        basicUtils = new BasicUtils(context);
    }

    BasicUtils basicUtils;

    @Override
    public int getCount() {
        return liList2.size();
    }

    @Override
    public LocatorItem getItem(int position) {
        return liList2.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row id is the item's `hashCode`. It is only as stable as `LocatorItem.hashCode`, and
        // equal items get the same id.
        return liList2.get(id).hashCode();
    }

    String url2;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder is created on every call. For a recycled view it is replaced by the holder
        // stored as the view's tag at the end of this method.
        ViewHolder v = new ViewHolder();
        final LocatorItem l = liList2.get(position);

        // Only `llButton`, `tvText` and `cb` are looked up at inflation. The date, location and
        // status views are looked up further down on every call, for both new and recycled views.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.locator_list_item_pod_new, null);
            v.llButton = (LinearLayout) convertView.findViewById(info.androidhive.barcode.R.id.container);
            v.tvText = (TextView) convertView.findViewById(R.id.tvText);
            v.cb = (RadioButton) convertView.findViewById(R.id.cb);
            Log.d(TAG, "getView: "+position+" item "+liList2.get(position));

        } else v = (ViewHolder) convertView.getTag();

        // The radio state is rebuilt from the item's `showDrs` flag, so the selection survives
        // scrolling and view recycling.
        if (liList2.get(position).isShowDrs()) {
            v.cb.setChecked(true);
        } else {
            v.cb.setChecked(false);
        }

        // The button is hidden first so a recycled row does not keep a button from the item it
        // showed before.
        v.llButton.setVisibility(View.GONE);

        // A booking image takes priority over a POD. For example, an item with a booking image and
        // `podAvailable` true shows "View Booking Image". If the POD flag is set but `showPOD`
        // contains neither keyword, the button shows and the label is left as it was.
        if(!BasicUtils.isStringNull(liList2.get(position).getBookingImage())){
            v.llButton.setVisibility(View.VISIBLE);
            v.tvText.setText("View Booking Image");
        }else if (liList2.get(position).isPodAvailable()) {
            v.llButton.setVisibility(View.VISIBLE);

            // `"POD"` is checked before `"Signature"`, so a value that contains both is labelled
            // as a POD.
            if (l.getShowPOD().trim().contains("POD")) {
                v.tvText.setText("POD AVAILABLE");
            } else if (l.getShowPOD().trim().contains("Signature")) {
                v.tvText.setText("SIGN AVAILABLE");
            }

        } else
            v.llButton.setVisibility(View.GONE);


        v.tvDate = (TextView) convertView.findViewById(R.id.tvDate1);
        v.tvLocation = (TextView) convertView.findViewById(R.id.tvLocation1);

        v.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus1);

        // The click handler follows the same priority as the label: booking image first, then the
        // POD attachment by reference number, then the signature for the whole item. The label
        // check trims first and this one does not, but `contains` gives the same answer either
        // way.
        v.llButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v1) {

                if(!BasicUtils.isStringNull(liList2.get(position).getBookingImage())){
                    intentToViewBookingmage(liList2.get(position).getBookingImage(),liList2.get(position).getcNote());
                }else
                if (l.getShowPOD().contains("POD")) {
                    volleyGetAttachment(liList2.get(position).getRefNumber());
                } else if (l.getShowPOD().contains("Signature")) {
                    volleyGetSignature(l);
                }

            }


        });

        v.cb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                refNo = liList2.get(position).getRefNumber();

                Log.d(TAG, "onClick: refNumber " + refNo);
                // only one item can be selected at a time
                for (LocatorItem item : liList2) {
                    item.setShowDrs(false);
                }
                // After the loop exactly one item has `showDrs` set. `notifyDataSetChanged` then
                // rebinds every visible radio from the flags, which clears the one that was
                // checked before.
                liList2.get(position).setShowDrs(true);

                notifyDataSetChanged();

                // The callback runs after the refresh, with the reference number of the row just
                // chosen.
                cI.callback(refNo);
            }


        });
        // Location clicks look up the branch by the item's `bId`.
        v.tvLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("click item in branch", liList2.get(position).toString());


                String branchId = liList2.get(position).getbId().toString();
                Log.d("LOCATOR", "=====>  "+branchId);
                // The id is rejected when it is the text "null", empty or "0". For example, a
                // `bId` of "0" shows the alert and sends no request.
                if(!branchId.equalsIgnoreCase("null") && !branchId.isEmpty() && !branchId.equalsIgnoreCase(String.valueOf(0))) {

                    // Pending "GetBranchDetails" requests are dropped so repeated taps do not
                    // queue several dialogs. `volleygetBranchDetails` cancels them again itself.
                    SApplication.getInstance().cancelPendingRequests("GetBranchDetails");
                    volleygetBranchDetails(branchId);
                }
                else{
                    basicUtils.showCustomAlert("No Branch Information Available");
                }
            }
        });

        // Status clicks look up the branch by `getLocId`, not `bId`, and take the row index from
        // the view's tag rather than the captured position.
        v.tvStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag is the `Integer` position set on every bind further down, so it matches
                // the row this view currently shows.
                final int tagPosition = (int) v.getTag();

                Log.d(TAG, "onClick: adfsahdftfad "+liList2.get(position).isShowBranch());
                Log.d("click item in branch", liList2.get(tagPosition).toString());
                String branchId = liList2.get(tagPosition).getLocId().toString();
                liList2.get(tagPosition).getRefNumber().toString();
                liList2.get(tagPosition).isPodAvailable();
                Log.d("LOCATOR", "=====>  "+branchId);
                // Same id check as the location click: "null", empty and "0" all lead to the
                // alert.
                if(!branchId.equalsIgnoreCase("null") && !branchId.isEmpty() && !branchId.equalsIgnoreCase(String.valueOf(0))) {
                    url2 = System.getProperty("flyking.branchdetails", "http://203.0.113.10:8084") + "/BranchDetails/Values/" + branchId;

                    SApplication.getInstance().cancelPendingRequests("GetBranchDetails");
                    volleygetBranchDetails(branchId);
                }
                else{
                    basicUtils.showCustomAlert("No Branch Information Available");
                }

            }
        });

        // The holder is stored for reuse, and each clickable view is tagged with its current
        // position.
        convertView.setTag(v);
        v.tvLocation.setTag(position);
        v.tvStatus.setTag(position);
        v.llButton.setTag(position);
        // The text fields are rebound on every call, so recycled rows show this item's values.
        v.tvDate.setText(liList2.get(position).getDateTime());
        v.tvLocation.setText(liList2.get(position).getLocation());
        v.tvStatus.setText(liList2.get(position).getStatus());

        if ((v.tvStatus.getText().toString().contains("Un-Delivered")
                || (v.tvText.getText().toString().contains("un-delivered")))
                ) {
            if (v.tvText.getText().toString().contains("POD AVAILABLE")) {

            }
        }

        return convertView;
    }

    /**
     * Clears the selected item and refreshes the list. A radio click leaves at most one item
     * selected, so stopping at the first match is enough. When nothing is selected, no refresh
     * happens.
     */
    public void unCheckRadioButton() {
        for (int i = 0; i < liList2.size(); i++) {
            if (liList2.get(i).isShowDrs()) {
                liList2.get(i).setShowDrs(false);
                notifyDataSetChanged();
                break;

            }
        }

    }

    /**
     * Sends a GET request for one branch, parses the reply into a `LocatorBranchItems`, and shows
     * it in a centred dialog with tap-to-call contact rows.
     */
    private void volleygetBranchDetails(String branchId){

        // Collects the request's name, URL and response or error for the `API_Details` helper.
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleygetBranchDetails");

        SApplication.getInstance().cancelPendingRequests("GetBranchDetails");

        // The base URL comes from the system property `flyking.branchdetails`, or a built-in
        // default, followed by `/BranchDetails/Values/` and the id. For example, id 42 gives
        // `<base>/BranchDetails/Values/42`.
        String url = System.getProperty("flyking.branchdetails", "http://203.0.113.10:8084") + "/BranchDetails/Values/" + branchId;
        Log.i(TAG, "volleygetBranchDetails: URL = " + url);

        details.setAPI_URL(url);

        JsonArrayRequest getBranchResponse = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        details.setResponse(response.toString());
                        Log.i(TAG, "volleygetBranchDetails: Response = " + response.toString());

                        try {
                            // Parsing and dialog building share one try block, so any exception
                            // ends in the "No Branch Information Available" alert instead of a
                            // dialog.
                            final LocatorBranchItems lItem = ApiProcessing.GetBranchDetails.parseResponse(response, context);
                            // The contact string is split on single spaces. For example, `"98 76"`
                            // gives two entries.
                            String[] numbers = lItem.getContactNo().trim().split(" ");

                            ContactsAdapter adapter = new ContactsAdapter(context, R.layout.item_contact, numbers);
                            adapter.notifyDataSetChanged();

                            // An open dialog is dismissed before the field is replaced, so only
                            // one branch dialog stays visible.
                            if(dialog != null && dialog.isShowing()){
                                dialog.dismiss();
                            }

                            dialog = new Dialog(context, R.style.DialogSlideAnim);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                            dialog.setContentView(R.layout.item_branch);
                            dialog.getWindow().setGravity(Gravity.CENTER);
                            ((TextView) dialog
                                    .findViewById(R.id.tvBranchName))
                                    .setText(lItem
                                            .getBranchName()
                                            .toUpperCase());
                            ((TextView) dialog
                                    .findViewById(R.id.tvAddress))
                                    .setText(lItem
                                            .getAddress());
                            ((TextView) dialog
                                    .findViewById(R.id.tvState))
                                    .setText(lItem
                                            .getCity());
                            ((TextView) dialog
                                    .findViewById(R.id.tvIncharge))
                                    .setText(lItem
                                            .getCompanyName());

                            TextView tvEmail = ((TextView) dialog
                                    .findViewById(R.id.tvEmail));

                            // A blank email shows "Not Available" in place of an empty line.
                            if(BasicUtils.isStringNull(lItem.getEmail()))
                                tvEmail.setText("Not Available");
                            else
                                tvEmail.setText(lItem.getEmail());


                            TextView tvContact11 = (TextView) dialog.findViewById(R.id.tvContact1);
                            TextView tvContact22 = (TextView) dialog.findViewById(R.id.tvContact2);
                            tvContact11.setText(lItem.getContactNo());
                            tvContact22.setText(lItem.getContactNo2());

                            RelativeLayout llContact1 = (RelativeLayout) dialog.findViewById(R.id.relContact1);
                            RelativeLayout llContact2 = (RelativeLayout) dialog.findViewById(R.id.relContact2);

                            LinearLayout llPincode = (LinearLayout) dialog.findViewById(R.id.llPincode);
                            TextView tvPincode = (TextView) dialog.findViewById(R.id.tvPincode);
                            LinearLayout llMobile = (LinearLayout) dialog.findViewById(R.id.llMobile);

                            ImageView ivShareContact = (ImageView) dialog.findViewById(R.id.ivShareContact);
                            ivShareContact.setVisibility(View.GONE);

                            // The pincode row is shown only when a pin is present.
                            llPincode.setVisibility(BasicUtils.isStringNull(lItem.getPin()) ? View.GONE : View.VISIBLE);
                            tvPincode.setText(lItem.getPin());

                            llMobile.setVisibility(View.GONE);

                            final BasicUtils basicUtils = new BasicUtils( context);

                            // Each contact row places a call to the number shown in it.
                            llContact1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    basicUtils.placeCallToN(lItem.getContactNo());
                                }
                            });

                            llContact2.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    basicUtils.placeCallToN(lItem.getContactNo2());
                                }
                            });

                            dialog.findViewById(R.id.tvIncharge).setVisibility(View.GONE);

                            // The second contact row is hidden when there is no second number.
                            if(BasicUtils.isStringNull(lItem.getContactNo2()))
                                dialog.findViewById(R.id.llContact2).setVisibility(View.GONE);

                            dialog.findViewById(R.id.ivAddContact).setVisibility(View.GONE);
                            dialog.findViewById(R.id.ivShareBranchContact).setVisibility(View.GONE);

                            if (dialog != null && dialog.isShowing()) dialog.dismiss();

                            dialog.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                            basicUtils.showCustomAlert("No Branch Information Available");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error this request is only recorded and logged, and no alert is
                // shown.
                details.setErrorResponse(error.toString());
                Log.e(TAG, "volleygetBranchDetails: Error = " + error.toString());
                Log.e(TAG, "volleygetBranchDetails: Error Message = " + error.getMessage());

            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // It is queued under the tag that the cancel calls above target.
        SApplication.getInstance().addToRequestQueue(getBranchResponse, "GetBranchDetails");
    }

    /**
     * Fetches the POD file path for a reference number and opens the viewer, or alerts when no
     * file exists.
     */
    private void volleyGetAttachment(final String drsNo){
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetAttachment");

        // The reference number is appended directly to `API_URL` after `refNo=`, without encoding.
        String url = ApiProcessing.GetAttachment.API_URL + "refNo=" + drsNo;
        Log.i(TAG, "volleyGetAttachment: URL = " + url);

        details.setAPI_URL(url);

        JsonArrayRequest getDRSResponse = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        details.setResponse(response.toString());
                        Log.i(TAG, "volleyGetAttachment: Response = " + response.toString());

                        try {
                            String filePath = ApiProcessing.GetAttachment.parseResponse(response, context);

                            // An empty path means no POD has been uploaded yet. A parse exception
                            // leads to the same alert in the catch block.
                            if (filePath.length() != 0) {
                                // The viewer gets a fixed storage host prefix plus the returned
                                // path, and the reference number as its `DRS` caption.
                                intentToViewPod("https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + filePath, drsNo);
                                Log.d(TAG, "onResponse: DOWNLOAD https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + filePath);

                                basicUtils = new BasicUtils(context);
                            } else
                                basicUtils.showCustomAlert("No POD uploaded yet");

                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                            basicUtils.showCustomAlert("No POD uploaded yet");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                // Any network error, not only a timeout, shows "Time Out".
                basicUtils.showCustomAlert("Time Out");
                Log.e(TAG, "volleyGetAttachment: Error = " + error.toString());
                Log.e(TAG, "volleyGetAttachment: Error Message = " + error.getMessage());

            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // Queued under "GetDrs", a tag that nothing in this adapter cancels.
        SApplication.getInstance().addToRequestQueue(getDRSResponse, "GetDrs");
    }

    /**
     * Fetches the signature image path and receiver name for one consignment, then opens
     * `ViewPodActivity` with them.
     */
    private void volleyGetSignature(final LocatorItem item){

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetSignature");

        // The query carries both the consignment note and the reference number.
        String url = ApiProcessing.GetDeliveryBoyData.API_URL_GET_SIGNATURE + "cNo=" + item.getcNote() +
                "&refNo=" + item.getRefNumber();
        Log.i(TAG, "volleyGetSignature URL : " + url);

        details.setAPI_URL(url);

        JsonArrayRequest getDRS = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        details.setResponse(response.toString());

                        Log.i(TAG, "volleyGetSignature Response : " + response.toString());

                        // Both values are parsed from the same response array. The viewer opens
                        // with whatever path comes back, prefixed with the storage host.
                        String imgUrl = ApiProcessing.GetDeliveryBoyData.parseSignatureResponse(response, context);
                        String name = ApiProcessing.GetDeliveryBoyData.parseReceiverResponse(response, context);

                        imgUrl = "https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + imgUrl;

                        Intent intent = new Intent(context, ViewPodActivity.class);
                        intent.putExtra("URL", imgUrl);
                        // The caption is two lines: receiver name, then consignment note.
                        intent.putExtra("DRS", "Receiver : " + name + "\nConsignment : "+item.getcNote());

                        context.startActivity(intent);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetSignature Error : " + error.toString());
                Log.e(TAG, "volleyGetSignature Error Message : " + error.getMessage());

            }
        });

        // The app-wide retry policy is applied to this request before it is queued.
        SApplication.getInstance().setRetryPolicy(getDRS);
        SApplication.getInstance().addToRequestQueue(getDRS, "GetSignature");
    }

    /**
     * Opens `ViewPodActivity` with a file URL and a caption.
     */
    private void intentToViewPod(String url, String drs){
        Intent intent = new Intent(context, ViewPodActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("DRS", drs);
        ((Activity)context).startActivity(intent);
    }

    private void intentToViewBookingmage(String url, String drs){

        // PDFs go to the POD viewer instead. For example, `"scan.PDF"` lowercases to contain
        // `".pdf"` and is opened there. Both paths use the same booking-image host prefix.
        if(url.toLowerCase().contains(".pdf")) {
            intentToViewPod("https://drsbookingimage.s3-ap-southeast-1.amazonaws.com/" + url, drs);
            return;
        }

        Intent intent = new Intent(context, ViewBookingImageActivity.class);
        intent.putExtra("URL", "https://drsbookingimage.s3-ap-southeast-1.amazonaws.com/" + url);
        intent.putExtra("DRS", drs);
        ((Activity)context).startActivity(intent);
    }

    /**
     * Caches a row's views so `getView` can rebind recycled rows without inflating again.
     */
    private class ViewHolder {
        public TextView tvDate, tvText;
        public TextView tvLocation;
        public TextView tvStatus;
        public LinearLayout llButton;
        public RadioButton cb;
    }
}
