/*
 * Shows delivery areas in a RecyclerView, each row giving the pincode, the area name in upper case
 * and the city. A tap hands that row's area to the AreaSelectedInterface supplied at construction.
 * The r_item_pincode row layout also carries state and service-type labels, and every bind hides
 * them. Separately, showProgress manages a progress dialog held in markStatus.
 * volleyGetPincodeBranch opens that dialog around a GET whose parsed results
 * dialogShowPincodeBranch shows in a new dialog backed by PincodeBranchAdapter.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.PincodeBranchItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.AreaSelectedInterface;
import in.lannedor.deliveryflyking.utils.CallbackInterface;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class DeliveryAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "NotifAdapter";
    Context context;
    ArrayList<AreaItem> list;
    Dialog markStatus;
    boolean isAddEdit = false;
    DatabaseHandler db;
    CallbackInterface callbackListener;
    AreaSelectedInterface aSI;

    /**
     * Keeps the list by reference, opens a DatabaseHandler on the given context and sets no
     * CallbackInterface. Row taps go only to aSI, so it must be non-null before any row is tapped.
     */
    public DeliveryAreaAdapter(Context context, ArrayList<AreaItem> list,  AreaSelectedInterface aSI) {
        this.context = context;
        this.list = list;

        db = new DatabaseHandler(context);
        callbackListener = null;
        this.aSI = aSI;
    }

    /**
     * Views are looked up once per holder, so each bind only sets text and visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPin, tvArea, tvDistrict, tvState, tvSameDay, tvAltDAt, tvWOnce, tvWtwice, tvNoService;
        CardView cSelect;

        public MyViewHolder(View itemView) {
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.r_item_pincode, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns a MyViewHolder for every view type.
        final MyViewHolder holder = (MyViewHolder) viewHolder;

        final AreaItem pi = list.get(position);
        holder.tvPin.setText(pi.getPinCode());
        holder.tvArea.setText(pi.getAreaName().toUpperCase());
        holder.tvDistrict.setText(pi.getCity());
        // These labels are hidden on every bind, not once, so they stay hidden however the
        // recycled view was last used.
        holder.tvState.setVisibility(View.GONE);
        holder.tvSameDay.setVisibility(View.GONE);
        holder.tvAltDAt.setVisibility(View.GONE);
        holder.tvWOnce.setVisibility(View.GONE);
        holder.tvWtwice.setVisibility(View.GONE);
        holder.tvNoService.setVisibility(View.GONE);

        // The whole card is the tap target, and it passes this row's AreaItem as captured at bind
        // time.
        holder.cSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aSI.callback(pi);

            }
        });
    }




    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * With true, builds and shows a new title-less dialog with a transparent background and stores
     * it in markStatus. With false, dismisses the stored dialog only if one exists and is showing,
     * so calling false first does nothing.
     */
    public void showProgress(boolean isLoading) {
        if (isLoading) {
            markStatus = new Dialog(context, R.style.DialogSlideAnim);
            markStatus.requestWindowFeature(Window.FEATURE_NO_TITLE);
            markStatus.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            markStatus.setContentView(R.layout.dialog_progress);
            markStatus.show();
        } else if (markStatus != null && markStatus.isShowing())
            markStatus.dismiss();
    }

    private void volleyGetPincodeBranch(String sameDay, String alter, String once, String twice, String noservice) {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetPincodeBranch");
        // Each parameter is trimmed, and the query ends with a trailing "&". Example: sameDay "
        // 1", alter "0", once "0", twice "1" and noservice "0" give
        // "same=1&alter=0&once=0&twice=1&noservice=0&" after API_URL.
        String url = ApiProcessing.GetPincodeBranchDetails.API_URL + "same=" + sameDay.trim() + "&alter=" + alter.trim() + "&once=" + once.trim() + "&twice=" + twice.trim() + "&noservice=" + noservice.trim() + "&";
        // The progress dialog opens before the request is queued, and the success and error
        // callbacks both close it.
        showProgress(true);
        Log.i(TAG, "volleyGetPincodeBranch: URL = " + url);
        api_details.setAPI_URL(url);
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                api_details.setResponse(response.toString());
                showProgress(false);
                Log.i(TAG, "volleyGetPincodeBranch: Response = " + response.toString());
                try {
                    ArrayList<PincodeBranchItem> list = ApiProcessing.GetPincodeBranchDetails.parseResponse(response, context);
                    // The recorded length is the parsed list's size, not the raw array's length.
                    api_details.setResponseLength(list.size());
                    dialogShowPincodeBranch(list);

                } catch (Exception e) {
                    e.printStackTrace();
                    api_details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                api_details.setErrorResponse(error.toString());
                showProgress(false);
                Log.e(TAG, "volleyGetPincodeBranch: Error = " + error.toString());
                Log.e(TAG, "volleyGetPincodeBranch: Error Message = " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        SApplication.getInstance().addToRequestQueue(arrayRequest, "GetPincodeBranchDetails");
    }

    /**
     * The local markStatus is a different dialog from the field of the same name, so showProgress
     * never dismisses this one. An empty list still opens the dialog, with no rows.
     */
    public void dialogShowPincodeBranch(ArrayList<PincodeBranchItem> list) {
        Dialog markStatus = new Dialog(context);
        markStatus.requestWindowFeature(Window.FEATURE_NO_TITLE);
        markStatus.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        markStatus.setContentView(R.layout.dialog_pincode_branch_search);
        RecyclerView rv = markStatus.findViewById(R.id.rvPincode);
        rv.setLayoutManager(new LinearLayoutManager(context));
        PincodeBranchAdapter  adapter1 = new PincodeBranchAdapter(list,context);
        rv.setAdapter(adapter1);
        markStatus.show();
    }
}
