/*
 * Lists the consignments of one delivery run sheet, lets the user select rows, marks the selected
 * ones delivered or undelivered, and posts the new statuses to the server. markStatus opens a
 * choice dialog. "Delivered" sets status 1 and sends at once. "Undelivered" sets status 2 and
 * opens a reason dialog that steps through the selected consignments one at a time, gathering a
 * reason for each through the selected callback before sending. The selection flag on each ConItem
 * is the shared state that drives both dialogs, and it is cleared after every send.
 */
package in.lannedor.deliveryflyking.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.revamp.ConsignmentTrackActivity;
import in.lannedor.deliveryflyking.items.AgentItem;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.items.UnDeliveredReasonItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.PostJsonArrayRequest;
import in.lannedor.deliveryflyking.utils.SelectionInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsignmentAdapter extends ArrayAdapter<ConItem> implements SelectionInterface {
    private Context context;
    private ArrayList<ConItem> values;
    public static final String TAG = "ConsignmentAdapter";
    Toast toast;
    /**
     * Run-sheet id, date and time are passed into every update request; the edit-mode constructor
     * never sets conTime, so it stays null there.
     */
    String drsId, conDate, conTime;
    /**
     * True once a usable reason has been chosen for the consignment now shown in the reason
     * dialog; it is reset to false for each new consignment.
     */
    boolean reasonFlag = false;
    /**
     * Index into values where the reason dialog's search for the next selected consignment starts;
     * after a search it holds the index the search reached.
     */
    int count;
    UnDeliveredReasonItem selectedReason;
    /**
     * Free-text field of the currently open reason dialog, made visible only when the chosen
     * reason is OTHERS.
     */
    EditText etReasonOther;
    boolean isEdit = false;
    /**
     * Consignment whose reason is being asked for, or null once the reason dialog has run out of
     * selected rows.
     */
    ConItem cItem;
    String DRSCrationTime;

    public ConsignmentAdapter(Context context, int textViewResourceId,
                              ArrayList<ConItem> values, String drsId, String conDate, String conTime, String DRSCrationTime) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
        selectedReason = new UnDeliveredReasonItem();
        this.drsId = drsId;
        this.conDate = conDate;
        this.conTime = conTime;
        this.DRSCrationTime = DRSCrationTime;
        toast = new Toast(context);
    }

    /**
     * Edit-mode constructor: conTime and DRSCrationTime stay null here, and isEdit hides the row
     * checkboxes in getView.
     */
    public ConsignmentAdapter(Context context, int textViewResourceId,
                              ArrayList<ConItem> values, String drsId, String conDate, boolean isEdit) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
        selectedReason = new UnDeliveredReasonItem();
        this.drsId = drsId;
        this.conDate = conDate;
        toast = new Toast(context);
        this.isEdit = isEdit;
    }

    /**
     * conDate is read when an update request is built, so this only affects requests sent after
     * the call.
     */
    public void setDate(String conDate) {
        this.conDate = conDate;
    }

    public int getCount() {
        return values.size();
    }

    public ConItem getItem(int position) {
        return values.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is ignored, so each row starts
        // with no listeners attached.
        View rowView = inflater.inflate(R.layout.layout_consignment, parent, false);

        LinearLayout container = (LinearLayout) rowView.findViewById(info.androidhive.barcode.R.id.container);
        TextView tvConNo = (TextView) rowView.findViewById(R.id.tvConNo);
        TextView tvStatus = (TextView) rowView.findViewById(R.id.tvStatus);
        TextView tvReason = (TextView) rowView.findViewById(R.id.tvReason);
        CheckBox cb = (CheckBox) rowView.findViewById(R.id.cb);

        // Rows are numbered from 1, so position 0 shows "1. " followed by the consignment number.
        tvConNo.setText((position + 1) + ". " + values.get(position).getConNo());

        container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press opens tracking for this consignment, passing the trimmed number
                // under "consignment" together with hasCnote set to true.
                Intent intent = new Intent(context, ConsignmentTrackActivity.class);
                intent.putExtra("hasCnote", true);
                String cNote = values.get(position).getConNo().trim();
                intent.putExtra("consignment", cNote);
                context.startActivity(intent);
                return true;
            }
        });
        // The checkbox state is set before its listener is attached, so binding the row does not
        // write the flag back into the item.
        if (values.get(position).isSelected())
            cb.setChecked(true);
        else
            cb.setChecked(false);

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                values.get(position).setSelected(isChecked);
            }
        });

        // Status 1 is delivered and 2 is undelivered, with the reason text shown when one is set.
        // Any other value is treated as out for delivery. The reason line is hidden in the
        // delivered and out-for-delivery cases.
        if (values.get(position).getStatus() == Constants.DELIVERED) {
            tvStatus.setText("DELIVERED");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
            tvReason.setVisibility(View.GONE);
        } else if (values.get(position).getStatus() == Constants.UN_DELIVERED) {
            tvStatus.setText("UN-DELIVRED");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
            if (values.get(position).getReason() != null)
                tvReason.setText(values.get(position).getReason().getReason());
        } else {
            tvStatus.setText("OUT FOR DELIVERY");
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.dark_grey));
            tvReason.setVisibility(View.GONE);
        }


        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row toggles its selection, and the full refresh redraws the checkbox
                // to match.
                values.get(position).setSelected(!values.get(position).isSelected());
                notifyDataSetChanged();
            }
        });

        // In edit mode the checkbox is hidden, but row taps still toggle selection.
        cb.setVisibility(isEdit ? View.GONE : View.VISIBLE);

        return rowView;
    }

    public void selectAll() {
        for (ConItem con : values)
            con.setSelected(true);

        notifyDataSetChanged();
    }

    public void removeAll() {
        for (ConItem con : values)
            con.setSelected(false);

        notifyDataSetChanged();
    }

    public void markStatus() {
        // Unless at least one row is selected, only a message is shown and no dialog opens.
        boolean proceed = false;
        for (ConItem con : values)
            if (con.isSelected())
                proceed = true;

        if (proceed) {
            final Dialog markStatus = new Dialog(context, R.style.DialogSlideAnim);
            markStatus.requestWindowFeature(Window.FEATURE_NO_TITLE);
            markStatus.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            markStatus.setContentView(R.layout.dialog_con_status);

            LinearLayout llDelivered = (LinearLayout) markStatus.findViewById(R.id.llDelivered);
            LinearLayout llUndelivered = (LinearLayout) markStatus.findViewById(R.id.llUndelivered);

            llDelivered.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    markStatus.dismiss();
                    // Selected rows become delivered, and the update is built from values while
                    // their selection flags are still set; only after that are the flags cleared.
                    for (ConItem con : values)
                        if (con.isSelected()) {
                            con.setStatus(Constants.DELIVERED);
                        }

                    volleyUpdateConsignment();

                    for (ConItem con : values)
                        con.setSelected(false);

                    notifyDataSetChanged();
                }
            });

            llUndelivered.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    markStatus.dismiss();
                    // Undelivered rows keep their selection so the reason dialog can find them;
                    // the request is sent only after the last reason has been entered.
                    final int[] previousStatus = new int[values.size()];
                    for (int i = 0; i < values.size(); i++)
                        previousStatus[i] = values.get(i).getStatus();
                    for (ConItem con : values)
                        if (con.isSelected()) {
                            con.setStatus(Constants.UN_DELIVERED);
                        }

                    notifyDataSetChanged();

                    dialogCancelationReason(previousStatus);
                }
            });


            markStatus.show();
        } else
            showCustomAlert("Please mark consignments before updating");
    }

    public void dialogCancelationReason(final int[] previousStatus) {
        // The reason walk restarts from index 0 with no reason chosen. When called from
        // markStatus, at least one row is selected, so the first setValuesToDialog call returns a
        // consignment.
        count = 0;
        cItem = new ConItem();
        reasonFlag = false;


        final Dialog dialogCancelation = new Dialog(context, R.style.DialogSlideAnim);
        dialogCancelation.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCancelation.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialogCancelation.setContentView(R.layout.dialog_reasons);
        dialogCancelation.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                for (int i = 0; i < values.size(); i++) {
                    values.get(i).setStatus(previousStatus[i]);
                    values.get(i).setSelected(false);
                }
                notifyDataSetChanged();
            }
        });

        final RecyclerView rvReason = (RecyclerView) dialogCancelation.findViewById(R.id.rvReasons);
        TextView tvHeader = (TextView) dialogCancelation.findViewById(R.id.tvHeader);
        TextView tvNext = (TextView) dialogCancelation.findViewById(R.id.tvNext);
        etReasonOther = (EditText) dialogCancelation.findViewById(R.id.etReason);
        final TextView tvCon = (TextView) dialogCancelation.findViewById(R.id.tvCon);
        etReasonOther.setVisibility(View.GONE);

        // Reason chips are laid out in centred rows that wrap.
        FlexboxLayoutManager fbl = new FlexboxLayoutManager(context);
        fbl.setFlexDirection(FlexDirection.ROW);
        fbl.setJustifyContent(JustifyContent.CENTER);
        rvReason.setLayoutManager(fbl);

        cItem = setValuesToDialog(rvReason, dialogCancelation);
        tvCon.setText(cItem.getConNo());


        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next refuses to advance until a reason is picked; for OTHERS, some text must
                // also have been typed.
                if (!reasonFlag) {
                    showCustomAlert("Please specify reason for not delivering");
                } else {
                    // cItem is a live element of values, so the reason and remarks are stored
                    // directly on the consignment that will be sent. Remarks stays empty unless
                    // OTHERS was chosen.
                    cItem.setReason(selectedReason);
                    cItem.setRemarks(etReasonOther.getText().toString());
                    etReasonOther.setVisibility(View.GONE);
                    etReasonOther.setText("");

                    // Moving count one past the current consignment makes the next search skip it.
                    // Example: with rows 1 and 3 selected out of 5, the first search stops at 1.
                    // Next sets count to 2 and the search stops at 3. Next sets count to 4, no
                    // selected row remains, and the dialog closes and sends.
                    count++;
                    cItem = setValuesToDialog(rvReason, dialogCancelation);
                    // A null result means the walk has finished and the dialog was already
                    // dismissed.
                    if (cItem != null)
                        tvCon.setText(cItem.getConNo());
                }
            }
        });

        dialogCancelation.show();
    }


    /**
     * Installs a new ReasonAdapter on every call so each consignment starts with a fresh reason
     * list. It clears reasonFlag so a reason must be picked again, even though selectedReason
     * still holds the previous choice. It returns the first selected consignment at or after
     * count.
     */
    private ConItem setValuesToDialog(RecyclerView rvReason, Dialog dialogCancelation) {
        rvReason.setAdapter(new ReasonAdapter(context, SApplication.getInstance().getUndeliverResons(), this));
        reasonFlag = false;
        Log.d("COUNT ", "dialogCancelationReason: " + count);
        for (int i = count; i < values.size(); i++) {
            ConItem con = values.get(i);
            // count follows the loop, so the caller's next increment starts the search just after
            // the returned row.
            count = i;
            if (con.isSelected()) {
                return con;
            }
        }

        // no more selected consignments: send the update and close the dialog
        if (count >= values.size() - 1) {
            // When the loop ends without a match, count is at least values.size() - 1: it equals
            // size - 1 if the loop ran and is unchanged otherwise. So this branch always runs on
            // that path.
            dialogCancelation.dismiss();


            volleyUpdateConsignment();

            // Selections are cleared only after the request has been built from values.
            for (ConItem con : values)
                con.setSelected(false);

            notifyDataSetChanged();

        }

        return null;
    }

    /**
     * Callback for the reason list set up in setValuesToDialog, which receives this adapter as its
     * SelectionInterface. For OTHERS, the reason counts only once the free-text field holds at
     * least one character. Any other reason counts at once and clears leftover text.
     */
    @Override
    public void selected(UnDeliveredReasonItem item) {
        selectedReason = item;
        if (item.getReason().equalsIgnoreCase("OTHERS")) {
            reasonFlag = etReasonOther.getText().length() > 0;
            etReasonOther.setVisibility(View.VISIBLE);
            etReasonOther.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.toString().length() > 0) {
                        reasonFlag = true;
                    }
                }
            });
        } else {
            etReasonOther.setVisibility(View.GONE);
            etReasonOther.setText("");
            reasonFlag = true;
        }
        Log.d(TAG, "selectedddddd : " + item);
    }


    /**
     * Sends the whole values list, together with the run-sheet fields, as one JSON POST through
     * the application's request queue; the JSON array response goes to
     * ConsignmentUpdate.parseResponse. API_Details collects the call name, URL, request body and
     * the outcome.
     */
    private void volleyUpdateConsignment() {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyUpdateConsignment");

        String api_URL = ApiProcessing.ConsignmentUpdate.API_URL;

        JSONObject object = ApiProcessing.ConsignmentUpdate.constructSendMap(context, values, drsId, conDate, conTime, DRSCrationTime, true);

        Log.i("ConsignmentAdapter", "volleyUpdateConsignment: URL = " + api_URL);
        Log.i("ConsignmentAdapter", "volleyUpdateConsignment: object = " + object.toString());

        details.setAPI_URL(api_URL);
        details.setObject(object.toString());

        PostJsonArrayRequest postJsonObjectRequest = new PostJsonArrayRequest(
                Request.Method.POST, api_URL, object,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        Log.i("ConsignmentAdapter", "volleyUpdateConsignment: Response = " + response.toString());
                        // Parse failures are caught and only recorded in details, so a bad
                        // response does not throw out of the callback.
                        try {
                            ApiProcessing.ConsignmentUpdate.parseResponse(response, context);
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the error text is recorded and details.show() is
                // called, unlike parse failures, which are only recorded.
                details.setErrorResponse(error.toString());
                details.show();
                Log.e("ConsignmentAdapter", "volleyUpdateConsignment: Error = " + error.toString());
                Log.e("ConsignmentAdapter", "volleyUpdateConsignment: Error Message = " + error.getMessage());
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        SApplication.getInstance().addToRequestQueue(postJsonObjectRequest, "Get Reasons");


    }


    /**
     * context must be an Activity because its inflater is used. The one Toast built in the
     * constructor is reused for every message, each time with a newly inflated layout.
     */
    public void showCustomAlert(String error) {
        // inflate a custom toast
        View layout = ((Activity) context).getLayoutInflater().inflate(
                R.layout.toast,
                null);
        // set the custom toast layout to the custom toast
        toast.setView(layout);
        // set the text in the custom toast
        final TextView toastTextView = (TextView) layout
                .findViewById(R.id.tvToast);
        toastTextView.setText(error);

        // position the custom toast at the bottom, centered horizontally
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // set custom toast length
        toast.setDuration(Toast.LENGTH_SHORT);
        // display the custom toast
        toast.show();
    }

    /**
     * Agent and area selection belong to SelectionInterface but have no effect here; only reason
     * selection matters to this adapter.
     */
    @Override
    public void selectedAgent(AgentItem agent) {

    }

    @Override
    public void selectedArea(AreaItem areaItem) {

    }

}
