/*
 * Lists deliveries that have had no action and lets the user open the matching delivery run sheet
 * (DRS) for a row. The branch id and date range given at construction both decide whether the
 * update button is shown and build the lookup query. Tapping update sends a GET request through
 * the application's shared request queue, swapping the button text for a progress bar. On success
 * the adapter finds the response entries whose reference number matches the row, builds a DrsItem
 * from each, and opens the DRS screen with it. Parse or network failures show an alert instead.
 */
package in.lannedor.deliveryflyking.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.revamp.DeliveryStatisticsActivity;
import in.lannedor.deliveryflyking.activities.revamp.ViewDrsActivity;
import in.lannedor.deliveryflyking.items.DrsItem;
import in.lannedor.deliveryflyking.items.NoActionItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoActionAdapter extends RecyclerView.Adapter<NoActionAdapter.MyViewHolder> {

    private static final String TAG = "NoActionAdapter";
    ArrayList<NoActionItem> list;
    Context context;
    /**
     * The date range is sent unchanged as the startdate and enddate query parameters.
     */
    String startDate, endDate, branchId;
    /**
     * Read only for the stored branch id, which is compared against branchId in onBindViewHolder.
     */
    DatabaseHandler db;
    BasicUtils basicUtils;

    public NoActionAdapter(ArrayList<NoActionItem> list, Context context, String branchId, String startDate, String endDate) {
        this.list = list;
        this.context = context;
        this.branchId = branchId;
        this.startDate = startDate;
        this.endDate = endDate;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_action, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvRefNo.setText(list.get(position).getRefNumber());
        holder.tvCNote.setText(list.get(position).getConsignment());
        holder.tvArea.setText(list.get(position).getAreaName());
        holder.tvPincode.setText(list.get(position).getPincode());
        // The date is formatted by DeliveryStatisticsActivity.getFormattedDate and joined to the
        // raw time with a single space.
        holder.tvDateTime.setText(new DeliveryStatisticsActivity().getFormattedDate(list.get(position).getDate()) + " " + list.get(position).getTime());
        holder.tvDeliveryBoy.setText(list.get(position).getDeliveryBoy());
        // The update button stays only for rows of the branch whose id is stored locally; for any
        // other branch it is removed from the layout.
        if (!branchId.equals(String.valueOf(db.getBranchId()))) {
            holder.cvUpdate.setVisibility(View.GONE);
        }

        holder.cvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so the lookup uses whatever item sits
                // at that index in the list when the request's response arrives.
                volleyUpdateDrsFromNoAction(holder.tvUpdate, holder.pbUpdate, position);
            }
        });
    }

    /**
     * Fetches the run sheets for the row's employee, branch and date range, then opens
     * ViewDrsActivity for each entry whose reference number matches the row. The text view and
     * progress bar belong to the tapped row and are swapped back once a response or error arrives.
     */
    private void volleyUpdateDrsFromNoAction(final TextView tvUpdate, final ProgressBar pbProgress, final int position) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyUpdateDrsFromNoAction");
        // For employee 7 and branch 3 the query appends "Emp_Id=7&Branch_id=3&startdate=" +
        // startDate + "&enddate=" + endDate to the GetDrs base URL, with no encoding of the
        // values.
        String url = ApiProcessing.GetDrs.API_URL + "Emp_Id=" + list.get(position).getEmpId() + "&Branch_id=" + branchId + "&startdate=" + startDate + "&enddate=" + endDate;
        Log.i(TAG, "volleyUpdateDrsFromNoAction URL : " + url);
        details.setAPI_URL(url);
        JsonArrayRequest request;
        // The progress bar replaces the label while the request is in flight; INVISIBLE keeps the
        // label's space so the card does not resize.
        pbProgress.setVisibility(View.VISIBLE);
        tvUpdate.setVisibility(View.INVISIBLE);
        request = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The name, URL, response, exception and error text are all recorded on
                        // the same API_Details object as the request moves through its stages.
                        details.setResponse(response.toString());
                        pbProgress.setVisibility(View.GONE);
                        tvUpdate.setVisibility(View.VISIBLE);
                        Log.i(TAG, "volleyUpdateDrsFromNoAction Response : " + response.toString());
                        Log.i(TAG, "volleyUpdateDrsFromNoAction Response Length : " + response.length());
                        Log.i(TAG, "volleyUpdateDrsFromNoAction Response Formatted : " + basicUtils.getFormatString(response.toString()));

                        DrsItem drsItem = new DrsItem();
                        JSONObject jsonObject;
                        JSONArray array;

                        try {
                            // Only the "Home_" array of the first element is read; an empty
                            // response or a missing key raises JSONException and goes to the alert
                            // below.
                            array = response.getJSONObject(0).getJSONArray("Home_");
                            // Trimmed so padding around the row's number does not stop an exact
                            // match with Ref_no.
                            String refNumber = list.get(position).getRefNumber().trim();

                            // The loop does not stop at the first match, so every entry with this
                            // reference number starts its own ViewDrsActivity.
                            for (int i = 0; i < array.length(); i++) {
                                jsonObject = array.getJSONObject(i);
                                if (jsonObject.getString("Ref_no").equals(refNumber)) {
                                    long id = Long.parseLong(jsonObject.getString("Dr_Id"));
                                    String drsNo = jsonObject.getString("Ref_no");
                                    String dateTime = jsonObject.getString("extra");
                                    int areaId = jsonObject.getInt("Area_id");
                                    String areaName = jsonObject.getString("AreaName");
                                    String pincode = jsonObject.getString("Pincode");
                                    int count = jsonObject.getInt("Count");
                                    int deliveryBoyId = jsonObject.getInt("Emp_Id");
                                    String deliveryBoyName = jsonObject.getString("AgentName");
                                    // Pincode is read twice, once into pincode and once into
                                    // areaPin, and both values fill separate DrsItem fields below.
                                    String areaPin = jsonObject.getString("Pincode");
                                    String consignmentNo = jsonObject.getString("ConsignmentNo");
                                    int status = jsonObject.getInt("Status");

                                    // Only status 1 counts as marked; any other value leaves the
                                    // item unmarked.
                                    boolean isMarked = status == 1;

                                    drsItem.setDrsId(id);
                                    drsItem.setDrsNo(drsNo);
                                    drsItem.setCreateDateTime(dateTime);
                                    drsItem.setAreaId(areaId);
                                    drsItem.setAreaName(areaName);
                                    drsItem.setDeliveryBoyId(deliveryBoyId);
                                    drsItem.setDeliveryBoyName(deliveryBoyName);
                                    drsItem.setPincode(areaPin);
                                    drsItem.setConsignmentNo(consignmentNo);
                                    drsItem.setAreaName(areaName);
                                    drsItem.setCount(count);
                                    drsItem.setAreaPin(pincode);
                                    drsItem.setMarked(isMarked);
                                    // Editability comes from BasicUtils.hasExceedTime applied to
                                    // the "extra" creation time string.
                                    drsItem.setEditable(BasicUtils.hasExceedTime(dateTime));

                                    // The whole item is passed as an extra along with its id and
                                    // creation time; the cast requires the adapter's context to be
                                    // an Activity.
                                    Intent intent = new Intent(context, ViewDrsActivity.class);
                                    intent.putExtra("drs", drsItem);
                                    intent.putExtra("drsId", drsItem.getDrsId());
                                    intent.putExtra("drsDate", drsItem.getCreateDateTime());
                                    ((Activity) context).startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            // Any missing or mistyped JSON field ends processing at that point,
                            // and any activity already started for an earlier match stays open.
                            e.printStackTrace();
                            details.setException(e.toString());
                            basicUtils.showCustomAlert("Something went wrong");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error restores the label and shows the same "Timed Out"
                        // alert, whatever its cause.
                        details.setErrorResponse(error.toString());
                        pbProgress.setVisibility(View.GONE);
                        tvUpdate.setVisibility(View.VISIBLE);
                        basicUtils.showCustomAlert("Timed Out");

                        Log.e(TAG, "volleyUpdateDrsFromNoAction Error : " + error.toString());
                        Log.e(TAG, "volleyUpdateDrsFromNoAction Error Message : " + error.getMessage());
                    }
                }
        );
        // The request is queued under the "UpdateDrsFromNoAction" tag, then the application's
        // retry policy is applied to the same request object.
        SApplication.getInstance().addToRequestQueue(request, "UpdateDrsFromNoAction");
        SApplication.getInstance().setRetryPolicy(request);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's text views plus the update card, its label and its progress bar, which
     * volleyUpdateDrsFromNoAction toggles during a request.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvRefNo, tvCNote, tvDateTime, tvArea, tvPincode, tvDeliveryBoy, tvUpdate;
        CardView cvUpdate;
        ProgressBar pbUpdate;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvRefNo = itemView.findViewById(R.id.tv_ref_no);
            tvCNote = itemView.findViewById(R.id.tv_consignment_number);
            tvDateTime = itemView.findViewById(R.id.tv_date_time);
            tvArea = itemView.findViewById(R.id.tv_area);
            tvPincode = itemView.findViewById(R.id.tv_pincode);
            tvDeliveryBoy = itemView.findViewById(R.id.tv_delivery_boy);
            tvUpdate = itemView.findViewById(R.id.tvUpdate);
            cvUpdate = itemView.findViewById(R.id.cvUpdate);
            pbUpdate = itemView.findViewById(R.id.pbUpdate);
        }
    }
}
