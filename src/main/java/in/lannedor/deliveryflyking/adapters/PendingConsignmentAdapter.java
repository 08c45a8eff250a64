/*
 * Shows pending consignments in a RecyclerView, with a multi-select mode and a per-row delete
 * flow. Row flags (selected, delete shown) live on the item objects and are written both to the
 * adapter's own list and to the matching entries of PendingConsignmentActivity.arrayList, found by
 * id and cnote. The adapter also drives the activity's static binding `b`: the selection bar,
 * search card, select-all box and count labels. Deleting is three steps: a GET check, then a
 * confirmation dialog, then a POST delete that on success removes the item from both lists and
 * refreshes the activity's count.
 */
package in.lannedor.deliveryflyking.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.ItemPendingConsignmentBinding;
import in.lannedor.deliveryflyking.activities.revamp.PendingConsignmentActivity;
import in.lannedor.deliveryflyking.items.PendingConsignmentItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public class PendingConsignmentAdapter extends RecyclerView.Adapter<PendingConsignmentAdapter.MyViewHolder> {

    /**
     * Rows this adapter binds; the position passed to onBindViewHolder indexes into it, and its
     * items are changed in place by the selection and delete-visibility helpers.
     */
    ArrayList<PendingConsignmentItem> list;
    Context context;
    BasicUtils basicUtils;
    DatabaseHandler db;
    Activity activity;
    /**
     * When false, the delete icon stays hidden on every row, whatever the item's delete-show flag
     * says.
     */
    boolean isDashboard;

    private static final String TAG = "PendingConsignmentAdapt";

    public PendingConsignmentAdapter(ArrayList<PendingConsignmentItem> list, Context context, boolean isDashboard) {

        this.list = list;
        this.context = context;
        basicUtils = new BasicUtils(context);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
        this.isDashboard = isDashboard;
        // Created here but not read by any code in this class.
        db = new DatabaseHandler(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(ItemPendingConsignmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Holders are recycled, so every view state below is set again from this item rather than
        // kept from an earlier bind.
        final PendingConsignmentItem item = list.get(position);

        int parentPosition = -1;
        try {
            // If PendingConsignmentActivity.arrayList is null, the lookup throws
            // NullPointerException; it is caught and parentPosition stays -1, so later selection
            // changes skip the activity list.
            parentPosition = getParentListPosition(item.getPCN_Id(), item.getPCN_Cnote());
        } catch (NullPointerException n) {
            n.printStackTrace();
        }
        final int finalParentPosition = parentPosition;

        // Each label falls back to "N/A" when BasicUtils.isStringNull reports the field as empty.
        holder.binding.tvConsignment.setText(!BasicUtils.isStringNull(item.getPCN_Cnote()) ? item.getPCN_Cnote() : "N/A");
        holder.binding.tvReason.setText(!BasicUtils.isStringNull(item.getPCR_Name()) ? item.getPCR_Name() : "N/A");
        holder.binding.tvRemarks.setText(!BasicUtils.isStringNull(item.getPCN_Remarks()) ? item.getPCN_Remarks() : "N/A");
        holder.binding.tvDate.setText(!BasicUtils.isStringNull(item.getRefDateTime()) ? item.getRefDateTime() : "N/A");
        holder.binding.tvAction.setText(!BasicUtils.isStringNull(item.getReturnType()) ? item.getReturnType() : "N/A");

        // This listener is attached before the checked state is restored below, so restoring a
        // checked state also calls it: it rewrites the same flag and refreshes the count label.
        holder.binding.cbSelect.setOnCheckedChangeListener(null);
        holder.binding.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PendingConsignmentActivity.b.llSelect.setVisibility(View.VISIBLE);
                    PendingConsignmentActivity.b.cvSearch.setVisibility(View.GONE);
                }
                // Mirrors the choice into the activity's list through the precomputed parent
                // index, so both lists agree on which items are selected.
                list.get(position).setSelected(isChecked);
                if (finalParentPosition >= 0)
                    PendingConsignmentActivity.arrayList.get(finalParentPosition).setSelected(isChecked);

                int selectedCount = getSelectedCount();
                // Counts selected rows in this adapter's list only; with 2 of 5 rows checked the
                // label reads "(2 / 5)".
                PendingConsignmentActivity.b.tvSelectedCount.setText("(" + selectedCount + " / " + list.size() + ")");
                if (selectedCount == 0)
                    PendingConsignmentActivity.b.tvSelectedCount.setText("(" + selectedCount + " / " + list.size() + ")");
            }
        });

        holder.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion starts with the server-side eligibility check, not the delete call
                // itself.
                volleyDeleteConsignmentCheck(item, position);
            }
        });

        if (list.get(position).isSelected()) {
            holder.binding.cbSelect.setChecked(true);
            holder.binding.ivSelected.setVisibility(View.VISIBLE);
            holder.binding.llOverLap.setVisibility(View.VISIBLE);
        } else {
            holder.binding.cbSelect.setChecked(false);
            holder.binding.ivSelected.setVisibility(View.GONE);
            holder.binding.llOverLap.setVisibility(View.GONE);
        }

        // The delete icon shows only when the item's flag is set and the adapter runs in dashboard
        // mode.
        if (list.get(position).isDeleteShow()) {
            if (isDashboard) {
                holder.binding.ivDelete.setVisibility(View.VISIBLE);
            } else {
                holder.binding.ivDelete.setVisibility(View.GONE);
            }
        } else {
            holder.binding.ivDelete.setVisibility(View.GONE);
        }

        // A long press enters selection mode only if the selection bar is hidden. Checking the box
        // fires the listener above, which marks the item selected. hideDelete then clears every
        // row's delete flag and rebinds the list.
        holder.binding.cvRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (PendingConsignmentActivity.b.llSelect.getVisibility() == View.GONE) {
                    PendingConsignmentActivity.b.llSelect.setVisibility(View.VISIBLE);
                    holder.binding.ivSelected.setVisibility(View.VISIBLE);
                    holder.binding.llOverLap.setVisibility(View.VISIBLE);
                    holder.binding.cbSelect.setChecked(true);
                    hideDelete();
                }
                return true;
            }
        });

        // In selection mode a tap toggles the overlay and tick, then syncs the checkbox to the
        // tick. When the last selected row is cleared, the bar closes, search returns and delete
        // icons come back.
        holder.binding.cvRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PendingConsignmentActivity.b.llSelect.getVisibility() == View.VISIBLE) {
                    holder.binding.ivSelected.setVisibility(holder.binding.ivSelected.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    holder.binding.llOverLap.setVisibility(holder.binding.llOverLap.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    holder.binding.cbSelect.setChecked(holder.binding.ivSelected.getVisibility() == View.VISIBLE);

                    if (getSelectedCount() == 0) {
                        PendingConsignmentActivity.b.llSelect.setVisibility(View.GONE);
                        PendingConsignmentActivity.b.cvSearch.setVisibility(View.VISIBLE);
                        showDelete();
                    }
                }
            }
        });

        // These activity-level listeners are registered again on every bind. The last one set
        // wins, but each one refers to this same adapter, so the effect is the same.
        PendingConsignmentActivity.b.cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    selectAll();
                else
                    removeAll();

                // Example: after select-all with 4 rows the label becomes "(4 / 4)"; after
                // clearing it becomes "(0 / 4)".
                PendingConsignmentActivity.b.tvSelectedCount.setText("(" + getSelectedCount() + " / " + list.size() + ")");
            }
        });

        // Cancel leaves selection mode: it clears every selection in both lists, restores the
        // delete icons and resets the count label.
        PendingConsignmentActivity.b.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PendingConsignmentActivity.b.llSelect.setVisibility(View.GONE);
                PendingConsignmentActivity.b.cvSearch.setVisibility(View.VISIBLE);
                removeAll();
                showDelete();
                PendingConsignmentActivity.b.tvSelectedCount.setText("(" + getSelectedCount() + " / " + list.size() + ")");
            }
        });

        PendingConsignmentActivity.b.cvSearch.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Delete icons follow the system UI flag reported for the search card: shown when
                // it is SYSTEM_UI_FLAG_VISIBLE, hidden for any other value.
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    showDelete();
                } else {
                    hideDelete();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the generated view binding so rows reach their views without findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ItemPendingConsignmentBinding binding;

        public MyViewHolder(ItemPendingConsignmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Counts only items in the adapter's own list, even when the activity list holds more selected
     * items.
     */
    private int getSelectedCount() {
        int count = 0;
        for (PendingConsignmentItem items : list)
            if (items.isSelected())
                ++count;
        return count;
    }

    // Index of the matching item in the activity's full list, or -1 if absent
    private int getParentListPosition(String PCN_Id, String PCN_Cnote) {
        ArrayList<PendingConsignmentItem> parentList = PendingConsignmentActivity.arrayList;
        int index = -1;
        // Both keys must be non-null and match case-insensitively; the first match wins. For
        // example, id "12" and cnote "abc" match an entry with "12" and "ABC".
        for (int i = 0; i < parentList.size(); i++)
            if (PCN_Id != null && PCN_Cnote != null && PCN_Id.equalsIgnoreCase(parentList.get(i).getPCN_Id()) && PCN_Cnote.equalsIgnoreCase(parentList.get(i).getPCN_Cnote())) {
                index = i;
                break;
            }
        return index;
    }

    /**
     * Marks every item in both lists and rebinds all rows, so checkboxes and overlays redraw from
     * the new flags.
     */
    private void selectAll() {
        for (int i = 0; i < list.size(); i++)
            list.get(i).setSelected(true);

        for (int i = 0; i < PendingConsignmentActivity.arrayList.size(); i++)
            PendingConsignmentActivity.arrayList.get(i).setSelected(true);

        notifyDataSetChanged();
    }

    /**
     * Clears selection in both lists. The full rebind makes each row's checkbox and overlay follow
     * the cleared flags.
     */
    private void removeAll() {
        for (int i = 0; i < list.size(); i++)
            list.get(i).setSelected(false);

        for (int i = 0; i < PendingConsignmentActivity.arrayList.size(); i++)
            PendingConsignmentActivity.arrayList.get(i).setSelected(false);

        notifyDataSetChanged();
    }

    /**
     * Sets the delete flag to false in both lists; rows hide their icon on the rebind that
     * follows.
     */
    private void hideDelete() {
        for (int i = 0; i < list.size(); i++)
            list.get(i).setDeleteShow(false);

        for (int i = 0; i < PendingConsignmentActivity.arrayList.size(); i++)
            PendingConsignmentActivity.arrayList.get(i).setDeleteShow(false);

        notifyDataSetChanged();
    }

    /**
     * Sets the delete flag back to true in both lists; rows show the icon again only in dashboard
     * mode.
     */
    private void showDelete() {
        for (int i = 0; i < list.size(); i++)
            list.get(i).setDeleteShow(true);

        for (int i = 0; i < PendingConsignmentActivity.arrayList.size(); i++)
            PendingConsignmentActivity.arrayList.get(i).setDeleteShow(true);

        notifyDataSetChanged();
    }

    private void volleyDeleteConsignment(final String PCN_Id, final int position, final PendingConsignmentItem item) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyDeleteConsignment");

        // The progress dialog opened here is closed in both the success and the error callback.
        basicUtils.showSmallProgressDialog(true);
        String URL = ApiProcessing.PendingConsignments.API_URL_DELETE;
        JSONObject object = ApiProcessing.PendingConsignments.constructDeleteObject(PCN_Id);
        details.setAPI_URL(URL);
        details.setObject(object);
        Log.i(TAG, "volleyDeleteConsignment: URL = " + URL);
        Log.i(TAG, "volleyDeleteConsignment: OBJECT = " + object);

        PostStringRequest request = new PostStringRequest(Request.Method.POST, URL, object, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                details.setResponse(response);
                basicUtils.showSmallProgressDialog(false);
                Log.i(TAG, "volleyDeleteConsignment: Response = " + response);

                // Only the exact body "true" counts as success; any other body shows the error
                // alert and leaves both lists unchanged.
                if (response.equals("true")) {
                    // The item's current index is looked up with indexOf rather than taken from
                    // the bound position, since the list can change while the request is in
                    // flight; a result of -1 skips the adapter update.
                    int index = list.indexOf(item);
                    if (index >= 0) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // Rows after the removed one move up. Rebinding them refreshes the
                        // positions captured by their listeners.
                        notifyItemRangeChanged(index, list.size());
                    }

                    PendingConsignmentActivity.arrayList.remove(item);
                    // The count label shows the size of the activity's full list, not this
                    // adapter's list.
                    PendingConsignmentActivity.b.tvCount.setText(String.valueOf(PendingConsignmentActivity.arrayList.size()));

                    // The search text is cleared once a delete succeeds.
                    PendingConsignmentActivity.b.sSearch.setText("");
                    basicUtils.showCustomAlert("Consignment Deleted Successfully!");
                } else {
                    basicUtils.showCustomAlert("Error deleting consignment!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only records the error and closes the progress dialog; the
                // user gets no alert.
                details.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                Log.e(TAG, "volleyDeleteConsignment: Error = " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Asks the server whether this consignment may be deleted before offering the confirmation
     * dialog.
     */
    private void volleyDeleteConsignmentCheck(final PendingConsignmentItem item, final int position) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyDeleteConsignmentCheck");

        // The id is appended as a PC_Id query parameter directly after the base URL.
        String URL = ApiProcessing.PendingConsignments.API_URL_DELETE_CHECK + "PC_Id=" + item.getPCN_Id();
        Log.i(TAG, "volleyDeleteConsignmentCheck: URL = " + URL);
        details.setAPI_URL(URL);

        StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                details.setResponse(response);
                Log.i(TAG, "volleyDeleteConsignmentCheck: Response = " + response);
                // Strips double quotes so a JSON-quoted body compares as plain text; for example
                // "\"1\"" becomes "1".
                if (response.contains("\""))
                    response = response.replace("\"", "");


                // A body of "1" blocks deletion with the 24-hour message; any other body,
                // including "0" or an empty body, opens the confirmation dialog.
                if (response.equals("1")) {
                    basicUtils.showLongCustomAlert("You can't delete this consignment before 24 hours from it's creation time!");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setIcon(R.drawable.ic_delete_alert);
                    builder.setTitle("Delete Consignment");
                    builder.setMessage("Are you sure you want to delete this pending consignment?");
                    builder.setCancelable(true);
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The delete call runs only after the user confirms; choosing NO or
                            // cancelling the dialog sends nothing.
                            volleyDeleteConsignment(item.getPCN_Id(), position, item);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                // Every Volley error, not only timeouts, shows the "Timed Out!" alert.
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyDeleteConsignmentCheck: Error = " + error.toString());
            }
        });
        // The application's retry policy is applied before the request is queued, so it covers the
        // first attempt.
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);
    }
}
