/*
 * Shows a list of DrsItem rows: run number, area, delivery person, creation time without its
 * fractional part, a barcode image and a count of consignment numbers taken from a comma-separated
 * string. Tapping a row opens ViewDrsActivity or EditDrsActivity, depending on the isUpdate flag
 * fixed at construction. The adapter can also ask the server for an attachment path with Volley,
 * while a progress dialog is shown. When a path comes back, it queues the file with the system
 * DownloadManager. The progress dialog, the toast and the download manager are fields shared by
 * these methods.
 */
package in.lannedor.deliveryflyking.adapters.revamp;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.revamp.EditDrsActivity;
import in.lannedor.deliveryflyking.activities.revamp.ViewDrsActivity;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.items.DrsItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * The list handed to the superclass is the same list kept in values, and getCount, getItem and
 * getView all read values directly.
 */
public class DrsAdapter extends ArrayAdapter<DrsItem> {

    private final Context context;
    /**
     * The caller's list is held, not copied, so changes the caller makes to it show up on the next
     * redraw.
     */
    private ArrayList<DrsItem> values;
    public static final String TAG = "DrsAdapter";
    DownloadManager downloadManager;
    Toast toast;
    Dialog markStatus;
    BasicUtils basicUtils;
    /**
     * True sends a row tap to the read-only details screen and false sends it to the edit screen;
     * the three-argument constructor always sets it to false.
     */
    boolean isUpdate;

    /**
     * Creates the adapter in edit mode, so each row tap opens EditDrsActivity.
     */
    public DrsAdapter(Context context, int resource, ArrayList<DrsItem> values) {
        super(context, resource, values);
        this.context = context;
        this.values = values;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        toast = new Toast(context);
        Log.d(TAG, "TESTTTT : " + values.toString());
        this.isUpdate = false;
        basicUtils = new BasicUtils(context);
    }

    /**
     * Same setup as the other constructor, except that the caller picks whether row taps open the
     * details screen or the edit screen.
     */
    public DrsAdapter(Context context, int resource, ArrayList<DrsItem> values, boolean isUpdate) {
        super(context, resource, values);
        this.context = context;
        this.values = values;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        toast = new Toast(context);
        Log.d(TAG, "TESTTTT : " + values.toString());
        this.isUpdate = isUpdate;
        basicUtils = new BasicUtils(context);
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public DrsItem getItem(int i) {
        return values.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just its position, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.layout, viewGroup, false);
        final DrsItem item = values.get(i);
        TextView tvDrsNo = (TextView) rowView.findViewById(R.id.txtview1);
        TextView tvArea = (TextView) rowView.findViewById(R.id.txtview2);
        TextView tvDeliveryBoy = (TextView) rowView.findViewById(R.id.txtview3);
        TextView tvDate = rowView.findViewById(R.id.tvDate);
        ImageView ivBarcode = rowView.findViewById(R.id.ivRefBarcode);
        TextView tvCount = rowView.findViewById(R.id.tvCount);
        final LinearLayout container = rowView.findViewById(info.androidhive.barcode.R.id.container);

        // drop the fractional seconds from the timestamp
        tvDate.setText(item.getCreateDateTime().contains(".") ? item.getCreateDateTime().substring(0, item.getCreateDateTime().lastIndexOf(".")) : item.getCreateDateTime());
        tvDrsNo.setText(values.get(i).getDrsNo());
        tvArea.setText(String.valueOf(values.get(i).getAreaName()));
        tvDeliveryBoy.setText(String.valueOf(values.get(i).getDeliveryBoyName()));

        // The count is derived from the raw consignment string: "A1, B2,C3" gives 3 items, a
        // single "A1" gives 1, and an empty string gives 0.
        ArrayList<ConItem> consItems = generateConsignmentItems(String.valueOf(values.get(i).getConsignmentNo()));
        tvCount.setText(consItems.size() + "");
        ivBarcode.setImageBitmap(basicUtils.getBarcode(values.get(i).getBarcode()));
        // The listener looks up values.get(i) when the tap happens, not when the row is bound, so
        // it uses whatever item sits at that position at that moment.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUpdate)
                    intentToDetails(values.get(i));
                else
                    intentToEdit(values.get(i));
            }
        });
        return rowView;
    }

    /**
     * The whole DrsItem is passed along with its id and raw creation time, and the context must be
     * an Activity or the cast throws ClassCastException.
     */
    private void intentToDetails(DrsItem drsItem) {
        Intent intent = new Intent(context, ViewDrsActivity.class);
        intent.putExtra("drs", drsItem);
        intent.putExtra("drsId", drsItem.getDrsId());
        intent.putExtra("drsDate", drsItem.getCreateDateTime());
        ((Activity) context).startActivity(intent);
    }

    /**
     * Carries the same three extras as intentToDetails but targets EditDrsActivity; the same
     * Activity-context rule applies.
     */
    private void intentToEdit(DrsItem drsItem) {
        Intent intent = new Intent(context, EditDrsActivity.class);
        intent.putExtra("drsId", drsItem.getDrsId());
        intent.putExtra("drsDate", drsItem.getCreateDateTime());
        intent.putExtra("drs", drsItem);
        ((Activity) context).startActivity(intent);
    }


    /**
     * Builds a fresh plain TextView for every spinner drop-down entry, showing "drs No :  "
     * followed by the item's number.
     */
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setTextSize(15);
        label.setPadding(50, 20, 10, 10);
        label.setText("drs No :  " + values.get(position).getDrsNo());
        return label;
    }

    /**
     * Splits on commas and trims each part: "A, B" gives ["A","B"]. String.split drops trailing
     * empty parts, so "A,B," gives 2 items, but ",A" gives ["", "A"] including an empty number. An
     * empty input returns an empty list.
     */
    private ArrayList<ConItem> generateConsignmentItems(String consignmentNo) {
        ArrayList<ConItem> conItems = new ArrayList<>();
        // A single number with no comma is stored untrimmed, unlike the parts in the comma branch.
        if (!consignmentNo.contains(",") && consignmentNo.length() > 0) {
            ConItem consignmentItem = new ConItem();
            consignmentItem.setConNo(consignmentNo);
            conItems.add(consignmentItem);
        } else if (consignmentNo.contains(",")) {
            String[] consignmentNos = consignmentNo.split(",");
            for (int i = 0; i < consignmentNos.length; i++) {
                ConItem consignmentItem = new ConItem();
                consignmentItem.setConNo(consignmentNos[i].trim());
                conItems.add(consignmentItem);
            }
        }
        return conItems;
    }

    /**
     * Each show call builds a new dialog and overwrites markStatus, and hiding dismisses only the
     * most recent one. A show(true) must therefore come before show(false), or markStatus is still
     * null.
     */
    public void showProgress(boolean show) {
        if (show) {
            markStatus = new Dialog(context, R.style.DialogSlideAnim);
            markStatus.requestWindowFeature(Window.FEATURE_NO_TITLE);
            markStatus.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            markStatus.setContentView(R.layout.dialog_progress);
            markStatus.show();
        } else markStatus.dismiss();
    }

    /**
     * Appends the run number to the attachment endpoint and shows the progress dialog, then sends
     * a GET request. The response is parsed into a storage path, and an empty path produces the
     * "No POD uploaded yet" toast. A non-empty path starts a download named "POD" plus the run
     * number.
     */
    private void volleyGetAttachment(final String drsNo) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetAttachment");
        String Contact_URL = ApiProcessing.GetAttachment.API_URL + "refNo=" + drsNo;
        showProgress(true);
        Log.i(TAG, "volleyGetAttachment: URL = " + Contact_URL);
        details.setAPI_URL(Contact_URL);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                (Request.Method.GET, Contact_URL, null, new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        showProgress(false);
                        Log.i(TAG, "volleyGetAttachment: Response = " + response.toString());
                        try {
                            String attachemntPath = ApiProcessing.GetAttachment.parseResponse(response, context);
                            // An empty path from the parser is treated as no attachment on the
                            // server.
                            if (attachemntPath.length() == 0) {
                                showCustomAlert("No POD uploaded yet");
                            } else {
                                Log.d(TAG, "onResponse: DOWNLOAD https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + attachemntPath);
                                downloadFile("POD" + drsNo, "https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + attachemntPath, 1);
                                // Replaces the shared BasicUtils field with a new instance before
                                // showing the toast.
                                basicUtils = new BasicUtils(context);
                                basicUtils.showCustomAlert("Downloading...");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse failures are only logged and recorded on the API_Details
                            // object; the user sees nothing, but the progress dialog was already
                            // dismissed above.
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        details.setErrorResponse(error.toString());
                        // The progress dialog is dismissed on failure as well, so it never stays
                        // on screen after a network error.
                        showProgress(false);
                        Log.e(TAG, "volleyGetAttachment: Error = " + error.toString());
                        Log.e(TAG, "volleyGetAttachment: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Queued on the application-wide Volley queue under the tag "GetDrs", which can be used to
        // cancel it.
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetDrs");
    }

    /**
     * The file is saved under the given name in a fixed subfolder of public external storage, with
     * a system notification shown during and after the download. Any exception from building or
     * enqueuing the request is printed and nothing is queued.
     */
    public void downloadFile(String name, String url, int count) {
        Uri uri = Uri.parse(url);
        try {
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir("/SkykingPOD/Downloads", name);
            request.setTitle(name);
            request.allowScanningByMediaScanner();
            downloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reuses the single Toast field, giving it a newly inflated layout on each call. The context
     * must be an Activity for getLayoutInflater.
     */
    public void showCustomAlert(String text) {
        LayoutInflater li = ((Activity) context).getLayoutInflater();
        View layout = li.inflate(R.layout.toast, null);
        toast.setView(layout);
        TextView textView = (TextView) layout.findViewById(R.id.tvToast);
        textView.setText(text);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
