/*
 * Binds co-courier booking records into a RecyclerView, highlighting the query text in every shown
 * field, and opens an edit dialog for a row that resubmits the changed booking through the booking
 * fragment's save call. The constructor taking a message TextView gives a local list where rows
 * can be deleted and the empty message is toggled; the one taking a query string passes that text
 * to the highlighter. The edit dialog first requests the destination names and the co-courier
 * list, whose response fills the shared id and name lists. The spinner listener then maps the
 * chosen name to coCourierId, and submit refuses to send while that id is still 0.
 */
package in.lannedor.deliveryflyking.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.Fragments.CoCourierBookingFragment;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.DialogAddCcBookingBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemCcBookingBinding;
import in.lannedor.deliveryflyking.activities.revamp.ConsignmentTrackActivity;
import in.lannedor.deliveryflyking.items.CCBookingItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CCBookingAdapter extends RecyclerView.Adapter<CCBookingAdapter.MyViewHolder> {
    private static final String TAG = "CCBookingAdapter";

    ArrayList<CCBookingItem> list;
    Context context;
    BasicUtils basicUtils;
    Activity activity;
    String queryText;
    TextView tvMessage;

    /**
     * Stays 0 until a spinner selection matches a loaded name; 0 is what blocks submission in the
     * edit dialog.
     */
    int coCourierId = 0;
    String coCourierName = "";
    /**
     * Index-aligned with nameList: idList.get(i) is the id of nameList.get(i), as both are parsed
     * from the same response.
     */
    ArrayList<Integer> idList;
    ArrayList<String> nameList;

    public CCBookingAdapter(ArrayList<CCBookingItem> list, Context context, TextView tvMessage) {
        this.list = list;
        this.context = context;
        activity = (Activity) context;
        queryText = "";
        basicUtils = new BasicUtils(context);
        this.tvMessage = tvMessage;
        idList = new ArrayList<>();
        nameList = new ArrayList<>();
    }

    public CCBookingAdapter(ArrayList<CCBookingItem> list, Context context, String queryText) {
        this.list = list;
        this.context = context;
        activity = (Activity) context;
        this.queryText = queryText;
        basicUtils = new BasicUtils(context);
        idList = new ArrayList<>();
        nameList = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCcBookingBinding binding = ItemCcBookingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder vh, int position) {
        int pos = position;
        CCBookingItem item = list.get(position);
        // Keeps only the part before "T", so a value shaped like yyyy-MM-ddTHH:mm:ss becomes
        // yyyy-MM-dd before formatting.
        String bookingDate = item.getBookingDate().contains("T") ? item.getBookingDate().substring(0, item.getBookingDate().indexOf("T")) : item.getBookingDate();

        basicUtils.highlightText(item.getCoCourier(), queryText, vh.binding.tvName);
        basicUtils.highlightText(item.getBranchName(), queryText, vh.binding.tvBranch);
        basicUtils.highlightText(item.getConsignmentNo(), queryText, vh.binding.tvCNote);
        basicUtils.highlightText(item.getCoCourierRefNo(), queryText, vh.binding.tvRefNo);
        basicUtils.highlightText(item.getDestination(), queryText, vh.binding.tvDestination);

        basicUtils.highlightText(item.getTransitMode(), queryText, vh.binding.tvMode);
        basicUtils.highlightText(item.getConsignmentType(), queryText, vh.binding.tvType);
        basicUtils.highlightText(item.getWeight() + " KG", queryText, vh.binding.tvWeight);
        basicUtils.highlightText(item.getRemarks(), queryText, vh.binding.tvRemarks);

        // The local list shows the stored date string as is, while other rows show the formatted,
        // time-stripped date.
        if (tvMessage != null)
            basicUtils.highlightText(item.getBookingDate(), queryText, vh.binding.tvDate);
        else
            basicUtils.highlightText(basicUtils.getFormattedDate(bookingDate), queryText, vh.binding.tvDate);

        // Local-list mode hides editing and reference tracking and shows delete, and re-evaluates
        // the empty message on every bind.
        if (this.tvMessage != null) {
            if (list.size() == 0) tvMessage.setVisibility(View.VISIBLE);
            else tvMessage.setVisibility(View.GONE);

            vh.binding.cvEdit.setVisibility(View.GONE);
            vh.binding.cvDelete.setVisibility(View.VISIBLE);
            vh.binding.ivTrackRef.setVisibility(View.GONE);
        }

        // The extra view is shown only under the last row, e.g. row 4 of a 5-item list.
        if (pos == list.size() - 1) vh.binding.view.setVisibility(View.VISIBLE);
        else vh.binding.view.setVisibility(View.GONE);

        //Track Docket
        vh.binding.ivTrack.setOnClickListener(v -> {
            Intent intent = new Intent(context, ConsignmentTrackActivity.class);
            intent.putExtra("hasCnote", true);
            intent.putExtra("consignment", item.getConsignmentNo());
            context.startActivity(intent);
        });

        vh.binding.ivTrackRef.setOnClickListener(v -> {
            // The co-courier reference number is appended to a public tracking page URL and opened
            // in whatever app handles the link.
            String url = "https://t.17track.net/en#nums=" + item.getCoCourierRefNo();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app can handle the link, the exception is caught and the user gets an alert
            // instead of a crash.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, "ivTrackRef: Exception = " + e.toString());
                basicUtils.showCustomAlert("Unable to open the tracking link!");
            }
        });

        vh.binding.cvEdit.setOnClickListener(v -> dialogAddBooking(item));

        vh.binding.cvDelete.setOnClickListener(v -> {
            // The live adapter position is read at click time because earlier deletions shift
            // rows, so the bound position could be stale; NO_POSITION means the row is being
            // detached.
            int current = vh.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) return;
            list.remove(current);
            // A full refresh rebinds every row, so the last-row view moves to the new last item.
            notifyDataSetChanged();
            if (list.size() == 0) tvMessage.setVisibility(View.VISIBLE);
            else tvMessage.setVisibility(View.GONE);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void dialogAddBooking(CCBookingItem item) {
        Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        DialogAddCcBookingBinding bi = DialogAddCcBookingBinding.inflate(activity.getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, true, true, bi.getRoot(), 26, 27);

        TextView tvSubmit = bi.tvSubmit;
        ProgressBar pbSubmit = bi.pbSubmit;

        String bookingDate = item.getBookingDate().contains("T") ? item.getBookingDate().substring(0, item.getBookingDate().indexOf("T")) : item.getBookingDate();

        // Fields are prefilled from the item, with the placeholder "N/A" shown as an empty field.
        bi.etWeight.setText("" + item.getWeight());
        bi.tvDate.setText(basicUtils.getFormattedDate(bookingDate));
        bi.etConNo.setText(item.getConsignmentNo().equalsIgnoreCase("N/A") ? "" : item.getConsignmentNo());
        bi.etRefNo.setText(item.getCoCourierRefNo().equalsIgnoreCase("N/A") ? "" : item.getCoCourierRefNo());
        bi.actvDestination.setText(item.getDestination().equalsIgnoreCase("N/A") ? "" : item.getDestination());
        bi.etRemarks.setText(item.getRemarks().equalsIgnoreCase("N/A") ? "" : item.getRemarks());

        bi.ivScan.setVisibility(View.GONE);
        bi.ivScanRef.setVisibility(View.GONE);
        // Date, consignment number and reference number are locked; only courier, mode, type,
        // weight, destination and remarks can change.
        bi.cDateSelect.setEnabled(false);
        bi.etConNo.setEnabled(false);
        bi.etRefNo.setEnabled(false);

        bi.spCoCourier.setVisibility(View.VISIBLE);
        // Reset so a selection from a previously opened dialog cannot pass the submit check before
        // this dialog's list loads.
        coCourierId = 0;
        coCourierName = "";

        String[] modes = {"OBC", "OTC", "Surface", "Local Delivery"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.list_layout_center, modes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bi.spMode.setAdapter(adapter);

        // The radio button is checked before its listener is attached below, so opening the dialog
        // keeps the item's own weight instead of the default.
        if (item.getConsignmentType().equalsIgnoreCase("Document"))
            bi.rbDocument.setChecked(true);
        else bi.rbParcel.setChecked(true);

        // Indices follow the order of the modes array; an unrecognised mode leaves the spinner on
        // index 0.
        if (item.getTransitMode().equalsIgnoreCase("OTC")) bi.spMode.setSelection(1);
        else if (item.getTransitMode().equalsIgnoreCase("OBC")) bi.spMode.setSelection(0);
        else if (item.getTransitMode().equalsIgnoreCase("Surface")) bi.spMode.setSelection(2);
        else if (item.getTransitMode().equalsIgnoreCase("Local Delivery"))
            bi.spMode.setSelection(3);

        //Get destination name list
        CoCourierBookingFragment.volleyGetCityStateName(dialog, bi.actvDestination, bi.pbDestination);
        // The spinner stays empty until this request answers, so coCourierId remains 0 until then.
        volleyGetCoCourierList(bi, item.getCoCourier());

        bi.spCoCourier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Fires also when the adapter is first set and its selection applied, which turns
                // the preselected courier into a nonzero id.
                coCourierId = getCoCourierId(bi.spCoCourier.getSelectedItem().toString());
                coCourierName = bi.spCoCourier.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        bi.rbDocument.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Choosing Document or Parcel overwrites the weight with that type's default.
                    bi.etWeight.setText("0.02");
                }
            }
        });
        bi.rbParcel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    bi.etWeight.setText("0.500");
                }
            }
        });

        bi.cvSubmit.setOnClickListener(view -> {
            String conNo = bi.etConNo.getText().toString().trim();
            String refNo = bi.etRefNo.getText().toString().trim();
            String destination = bi.actvDestination.getText().toString().trim();
            double weight;
            try {
                // A blank or non-numeric weight becomes 0, which the positive-weight check below
                // rejects.
                weight = Double.parseDouble(bi.etWeight.getText().toString().trim());
            } catch (NumberFormatException e) {
                // Empty or malformed input is reported as an invalid weight below
                weight = 0;
            }
            String remarks = bi.etRemarks.getText().toString().trim();
            String coriMode = bi.spMode.getSelectedItem().toString();
            String consignmentType = bi.rbDocument.isChecked() ? "Document" : "Parcel";
            double consignmentValue = 0.0;

            if (coCourierId == 0) {
                basicUtils.showCustomAlert("Choose a correct Co-Courier from the list!");
                return;
            }

            // The destination must exactly match an entry in the fragment's shared
            // destinationList, filled by the city and state request.
            if (!CoCourierBookingFragment.destinationList.contains(destination)) {
                basicUtils.showCustomAlert("Choose a correct destination from the list!");
                return;
            }

            if (String.valueOf(weight).isEmpty() || weight <= 0) {
                basicUtils.showCustomAlert("Enter a valid weight!");
                return;
            }

            ArrayList<CCBookingItem> tempList = new ArrayList<>();

            CCBookingItem item1 = new CCBookingItem();

            // The date is converted from yyyy-MM-dd to dd/MM/yyyy for the save call.
            String itemDate = item.getBookingDate().contains("T") ? item.getBookingDate().substring(0, item.getBookingDate().indexOf("T")) : item.getBookingDate();

            // The rebuilt item keeps the original id and branch, takes the edited fields, and
            // always sends a consignment value of 0.0.
            item1.setId(item.getId());
            item1.setBranchName(item.getBranchName());
            item1.setCoCourier(coCourierName);
            item1.setCoCourierId("" + coCourierId);
            item1.setBookingDate(basicUtils.getCustomFormattedDate(itemDate, "yyyy-MM-dd", "dd/MM/yyyy"));
            item1.setConsignmentNo(conNo);
            item1.setCoCourierRefNo(refNo);
            item1.setConsignmentType(consignmentType);
            item1.setConsignmentValue(consignmentValue);
            item1.setTransitMode(coriMode);
            item1.setDestination(destination);
            item1.setWeight(weight);
            item1.setRemarks(remarks);

            tempList.add(item1);

            // The single edited item is sent as a one-element list together with the original id.
            CoCourierBookingFragment.volleySaveCCBooking(dialog, tempList, item.getId(), tvSubmit, pbSubmit);
        });

        dialog.show();
    }

    /**
     * Returns the id at the first index whose trimmed name equals the trimmed argument, or 0 when
     * nothing matches or the lists are still empty.
     */
    public int getCoCourierId(String name) {
        int id = 0;
        for (int i = 0; i < nameList.size(); i++) {
            if (nameList.get(i).trim().equals(name.trim())) {
                id = idList.get(i);
                break;
            }
        }
        return id;
    }

    /**
     * Returns 0 when no name matches, so an unknown courier name leaves the spinner on the first
     * entry, whose id then satisfies the submit check.
     */
    public int getCoCourierPosition(String name) {
        int position = 0;
        for (int i = 0; i < nameList.size(); i++) {
            if (nameList.get(i).trim().equals(name.trim())) {
                position = i;
                break;
            }
        }
        return position;
    }

    //Get Co-Courier List.............................................................................
    private void volleyGetCoCourierList(DialogAddCcBookingBinding bi, String coCourierName) {
        API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetCoCourierList");
        String url = ApiProcessing.CoCourier.API_CO_COURIER_LIST_URL;
        details.setAPI_URL(url);
        Log.i(TAG, "volleyGetCoCourierList: URL = " + url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i(TAG, "volleyGetCoCourierList: Response = " + response.toString());
                details.setResponse(response);

                try {
                    // Both lists are replaced together from one response so their indices stay
                    // aligned.
                    idList = ApiProcessing.CoCourier.parseCoCourierIds(response);
                    nameList = ApiProcessing.CoCourier.parseCoCourierNames(response);

                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(context, R.layout.list_layout, nameList);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    bi.spCoCourier.setAdapter(adapter1);
                    // Must follow setAdapter and the list assignment, since the position is
                    // searched in the new nameList.
                    bi.spCoCourier.setSelection(getCoCourierPosition(coCourierName));
                } catch (JSONException e) {
                    e.printStackTrace();
                    details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure is shown as a timeout; the spinner then stays empty and submission
                // stays blocked by the 0 id.
                Log.e(TAG, "volleyGetCoCourierList: Error = " + error.toString());
                details.setErrorResponse("" + error.toString());
                basicUtils.showCustomAlert("Timed Out!");
            }
        });

        // Access the RequestQueue class from the Singleton class.
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        // The retry policy is applied before the request is queued on the shared queue.
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Holds the row binding so onBindViewHolder can reach the row's views without lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemCcBookingBinding binding;

        public MyViewHolder(ItemCcBookingBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
