/*
 * Binds EmployeeItem entries into the card layout also used for pincode rows, showing the mobile
 * number (or "N/A"), the name in upper case and the address, and hiding the six pincode-only
 * labels. Tapping a card hands that employee to the EmployeeSelectedInterface given at
 * construction. The adapter also holds a Volley lookup of pincode branch details, filtered by
 * delivery-frequency flags, which shows the shared progress dialog while it waits. On success it
 * opens a dialog listing the results through PincodeBranchAdapter.
 */
package in.lannedor.deliveryflyking.adapters.revamp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.items.EmployeeItem;
import in.lannedor.deliveryflyking.items.PincodeBranchItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.CallbackInterface;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.EmployeeSelectedInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * A RecyclerView adapter whose only interaction is reporting the tapped employee through aSI.
 */
public class EmployeeMasterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<EmployeeItem> list;
    public static final String TAG = "NotifAdapter";
    DatabaseHandler db;
    CallbackInterface cI;
    boolean isAddEdit = false;
    Dialog markStatus;
    /**
     * Receives the EmployeeItem of whichever card is tapped.
     */
    EmployeeSelectedInterface aSI;

    /**
     * The list is held by reference and a DatabaseHandler is opened; the other callback field is
     * left null.
     */
    public EmployeeMasterAdapter(Context context, ArrayList<EmployeeItem> list, EmployeeSelectedInterface aSI) {
        this.context = context;
        this.list = list;
        this.db = new DatabaseHandler(context);
        this.cI = null;
        this.aSI = aSI;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every holder uses the pincode row layout, so its label ids are named for pincode fields
        // even though employee data is shown in them.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.r_item_pincode, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        final EmployeeItem item = list.get(position);
        // A mobile number that BasicUtils.isStringNull flags is shown as "N/A".
        holder.tvPin.setText(BasicUtils.isStringNull(item.getMobileNumber()) ? "N/A" : item.getMobileNumber());
        // The name is upper-cased without a null check, so an item with a null name throws
        // NullPointerException here.
        holder.tvArea.setText(item.getName().toUpperCase());
        holder.tvDistrict.setText(item.getAddress());
        // These pincode-only labels are hidden on every bind, so a recycled holder never shows
        // them.
        holder.tvState.setVisibility(View.GONE);
        holder.tvSameDay.setVisibility(View.GONE);
        holder.tvAltDAt.setVisibility(View.GONE);
        holder.tvWOnce.setVisibility(View.GONE);
        holder.tvWtwice.setVisibility(View.GONE);
        holder.tvNoService.setVisibility(View.GONE);

        // Each bind replaces the listener, so a recycled card always reports the item it currently
        // shows.
        holder.cSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aSI.callback(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up all ten views once per inflated row so onBindViewHolder can reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cSelect;
        TextView tvPin, tvArea, tvDistrict, tvState, tvSameDay, tvAltDAt, tvWOnce, tvWtwice, tvNoService;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cSelect = itemView.findViewById(R.id.cSelect);
            tvPin = itemView.findViewById(R.id.tvPin);
            tvArea = itemView.findViewById(R.id.tvArea);
            tvDistrict = itemView.findViewById(R.id.tvDistrict);
            tvState = itemView.findViewById(R.id.tvState);
            tvSameDay = itemView.findViewById(R.id.tvSameDay);
            tvAltDAt = itemView.findViewById(R.id.tvAltDAt);
            tvWOnce = itemView.findViewById(R.id.tvWOnce);
            tvWtwice = itemView.findViewById(R.id.tvWtwice);
            tvNoService = itemView.findViewById(R.id.tvNoService);
        }
    }

    /**
     * Showing builds a new dialog each time. Hiding is guarded by the null and isShowing checks,
     * so calling it before any show, or twice, does nothing.
     */
    public void showProgress(boolean show) {
        if (show) {
            markStatus = new Dialog(context, R.style.DialogSlideAnim);
            markStatus.requestWindowFeature(Window.FEATURE_NO_TITLE);
            markStatus.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            markStatus.setContentView(R.layout.dialog_progress);
            markStatus.show();
        } else {
            if (markStatus != null && markStatus.isShowing()) {
                markStatus.dismiss();
            }
        }
    }

    /**
     * Each flag is trimmed and added as a query parameter, leaving a trailing "&". For example,
     * same "Y " and alter "N" produce "same=Y&alter=N&once=...&noservice=...&". A null argument
     * throws NullPointerException at trim.
     */
    private void volleyGetPincodeBranch(String same, String altDay, String once, String twice, String noService) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetPincodeBranch");
        String URL = ApiProcessing.GetPincodeBranchDetails.API_URL +
                "same=" + same.trim() + "&" +
                "alter=" + altDay.trim() + "&" +
                "once=" + once.trim() + "&" +
                "twice=" + twice.trim() + "&" +
                "noservice=" + noService.trim() + "&";
        showProgress(true);
        Log.i(TAG, "volleyGetPincodeBranch: URL = " + URL);
        details.setAPI_URL(URL);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                (Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        showProgress(false);
                        Log.i(TAG, "volleyGetPincodeBranch: Response = " + response.toString());
                        try {
                            // The parsed list size is recorded on the API_Details object before
                            // the result dialog opens.
                            ArrayList<PincodeBranchItem> array = ApiProcessing.GetPincodeBranchDetails.parseResponse(response, context);
                            details.setResponseLength(array.size());
                            // The result dialog opens only when parsing succeeds; a parse
                            // exception is logged and recorded, and the user sees nothing after
                            // the progress dialog closes.
                            dialogShowPincodeBranch(array);
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        details.setErrorResponse(error.toString());
                        // Network errors close the progress dialog and are only logged and
                        // recorded.
                        showProgress(false);
                        Log.e(TAG, "volleyGetPincodeBranch: Error = " + error.toString());
                        Log.e(TAG, "volleyGetPincodeBranch: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Added to the shared application queue under the tag "GetPincodeBranchDetails".
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetPincodeBranchDetails");
    }

    /**
     * Opens a new dialog on each call without keeping a reference to it, and lists the given
     * branches through a PincodeBranchAdapter.
     */
    public void dialogShowPincodeBranch(final ArrayList<PincodeBranchItem> mList) {

        Dialog pincodeDetails = new Dialog(context);
        pincodeDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pincodeDetails.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pincodeDetails.setContentView(R.layout.dialog_pincode_branch_search);
        RecyclerView rvPincode = pincodeDetails.findViewById(R.id.rvPincode);
        rvPincode.setLayoutManager(new LinearLayoutManager(context));
        rvPincode.setAdapter(new PincodeBranchAdapter(mList,context));
        pincodeDetails.show();
    }
}
