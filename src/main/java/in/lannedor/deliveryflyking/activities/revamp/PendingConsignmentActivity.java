/*
 * Shows a branch's pending consignments for a chosen date range and lets the user search, add and
 * delete them. A date range picked in onDateSet goes through updateDateLabel into
 * volleyGetPendingConsignment, which replaces the shared arrayList and installs a fresh adapter;
 * filterSearch then builds filtered adapters over that same list. Adding runs through a bottom
 * dialog: input checks, then volleyCheckConsignment, then volleySaveConsignment, and the main list
 * is refetched when the dialog closes if anything was saved. Deleting sends one check request per
 * selected item and a delete request for those the check allows, counts completions, and then
 * shows the failures and refetches the list.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.DialogAddPendingConsignmentBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogRecyclerTemplateBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemFailedToDeleteConsignmentsBinding;
import in.lannedor.deliveryflyking.activities.databinding.RActivityPendingConsignmentBinding;
import in.lannedor.deliveryflyking.adapters.PendingConsignmentAdapter;
import in.lannedor.deliveryflyking.items.PendingConsignmentItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostJsonArrayRequest;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens both for clicks on the header controls and for range results from the material date
 * range picker, which arrive in the seven-argument onDateSet.
 */
public class PendingConsignmentActivity extends AppCompatActivity implements View.OnClickListener,
        com.borax12.materialdaterangepicker.date.DatePickerDialog.OnDateSetListener {
    private final static String TAG = "PendingConsignmentActiv";
    /**
     * Public and static, so the binding and the loaded list can be reached from other classes
     * without an instance; both are reassigned on every create.
     */
    public static RActivityPendingConsignmentBinding b;
    /**
     * Holds the full result of the last fetch; search results are built from it and never replace
     * it, and deletion reads each item's selected flag from it.
     */
    public static ArrayList<PendingConsignmentItem> arrayList;
    Context context;
    /**
     * lCal1 and lCal1End hold the chosen range start and end, and lCurrent marks the moment setup
     * ran, which the date checks treat as today.
     */
    Calendar lCal1, lCal1End, lCurrent, selectCal;
    LinearLayoutManager manager;
    /**
     * Reason id picked in the add dialog, found by looking up the spinner text in getListId; it
     * starts at -1 and stays -1 when the name has no match.
     */
    int selectedId = -1;
    android.app.DatePickerDialog.OnDateSetListener dateListener;
    DatabaseHandler db;
    BasicUtils basicUtils;
    /**
     * selectedDate and endDate are the range in dd/MM/yyyy form sent to the list API, while
     * currentDate and selectedDateAdd are yyyy/MM/dd strings used only for comparisons.
     */
    String selectedDate, endDate, currentDate, selectedDateAdd;
    /**
     * adapter backs the main list and is swapped for a new instance on every fetch or search;
     * dialogAdapter backs the list of items saved in the current add dialog.
     */
    PendingConsignmentAdapter dialogAdapter, adapter;
    ArrayList<PendingConsignmentItem> dialogList;
    DialogAddPendingConsignmentBinding dialogBinding;
    /**
     * Parallel lists filled from the same reasons response, so the name at index i belongs to the
     * id at index i; getListId relies on this pairing.
     */
    ArrayList<String> reasonNameList;
    ArrayList<Integer> reasonIdList;
    /**
     * Calendar and listener for the add dialog's own date, kept separate from the range calendars
     * so picking a save date does not change the displayed range.
     */
    Calendar selectCalDialog;
    android.app.DatePickerDialog.OnDateSetListener dateListenerDialog;
    /**
     * Spinner entries for the add dialog, where index 0 is a prompt that Save rejects and index 1
     * versus 2 is mapped to a 0 or 1 flag in volleySaveConsignment.
     */
    String[] actions = {
            "- - SELECT ACTION - -", "PENDING", "RETURNED"
    };
    /**
     * Set when at least one save succeeds in the current add dialog, and read by its dismiss
     * listener to decide whether the main list needs a refetch.
     */
    boolean isPendingCnoteAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = RActivityPendingConsignmentBinding.inflate(getLayoutInflater());

        // Requests dark status bar icons so they stay visible over the light translucent colour
        // set just below on newer platforms.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(b.getRoot());

        // Runs after setContentView so that every binding view touched during setup is already
        // attached.
        setBehaviours();
    }

    /**
     * Creates shared helpers, lists and calendars, wires listeners, and starts two requests: the
     * first list fetch through updateDateLabel and a background reason prefetch.
     */
    private void setBehaviours() {
        context = PendingConsignmentActivity.this;
        basicUtils = new BasicUtils(context);
        db = new DatabaseHandler(context);

        // All calendars start at the current moment, so the first fetch covers a single day from
        // today to today.
        selectCal = Calendar.getInstance();
        selectCalDialog = Calendar.getInstance();
        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();
        lCurrent = Calendar.getInstance();
        // arrayList is created before updateDateLabel runs, so filterSearch and deletion have a
        // list to read even before the first response arrives.
        arrayList = new ArrayList<>();
        reasonIdList = new ArrayList<>();
        reasonNameList = new ArrayList<>();

        b.cDateSelect.setOnClickListener(this);
        b.ivClear.setOnClickListener(this);
        b.ivAdd.setOnClickListener(this);
        b.ivDelete.setOnClickListener(this);

        manager = new LinearLayoutManager(context);
        b.rv.setLayoutManager(manager);
        // This adapter is not attached to the RecyclerView here; the list only appears once a
        // fetch response or a search installs its own adapter.
        adapter = new PendingConsignmentAdapter(arrayList, context, true);

        // Fills the header label and starts the first fetch with the progress dialog shown, since
        // it passes isRefresh as false.
        updateDateLabel();

        b.sSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit, including when the field is cleared in code after
                // a fetch or by the clear icon.
                filterSearch(s.toString());

                // The add and clear icons swap places: clear is offered only while there is search
                // text, and add only when the field is empty.
                if (s.length() == 0) {
                    b.ivClear.setVisibility(View.GONE);
                    b.ivAdd.setVisibility(View.VISIBLE);
                } else {
                    b.ivClear.setVisibility(View.VISIBLE);
                    b.ivAdd.setVisibility(View.GONE);
                }
            }
        });

        // Pull to refresh refetches the current range with isRefresh true, so the swipe spinner
        // replaces the progress dialog as the busy sign.
        b.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                volleyGetPendingConsignment(selectedDate, endDate, true);
            }
        });

        // Prefetches reasons without a spinner so the add dialog can fill its reason list at once;
        // if this has not finished, the dialog requests them again itself.
        volleyGetReasons(true, null);
    }

    /**
     * Rebuilds the visible list from arrayList by case-insensitive substring match on cnote,
     * reason name, remarks and reference date-time; a blank query shows every item. For example,
     * "ab" matches a cnote "XAB12". Matching items are the same objects held in arrayList, so a
     * selected flag set on an item through the filtered list is also seen by
     * dialogDeleteConsignments.
     */
    public void filterSearch(String text) {
        // The query is lowercased and trimmed, so an input of only spaces counts as empty and
        // shows the full list.
        text = text.toLowerCase().trim();

        ArrayList<PendingConsignmentItem> searchList = new ArrayList<>();

        if (text.length() != 0) {
            for (PendingConsignmentItem item : arrayList) {
                if (item.getPCN_Cnote().toLowerCase().contains(text) ||
                        item.getPCR_Name().toLowerCase().contains(text) ||
                        item.getPCN_Remarks().toLowerCase().contains(text) ||
                        item.getRefDateTime().toLowerCase().contains(text)) {
                    searchList.add(item);
                }
            }
        } else {
            searchList.addAll(arrayList);
        }
        b.tvCount.setText(String.valueOf(searchList.size()));
        // A new adapter is made on each keystroke instead of changing the old one, so the main
        // list never holds the filtered items.
        adapter = new PendingConsignmentAdapter(searchList, context, true);
        b.rv.setAdapter(adapter);

        if (searchList.size() == 0)
            b.llNoData.setVisibility(View.VISIBLE);
        else
            b.llNoData.setVisibility(View.GONE);
    }

    /**
     * Builds the add dialog and wires its flow: the action and reason spinners, date picking,
     * barcode scanning, and Save, which checks inputs before calling volleyCheckConsignment. The
     * binding is kept in a field so onActivityResult can write a scanned code into this dialog.
     */
    private void dialogAddPendingConsignment() {
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);

        dialogBinding = DialogAddPendingConsignmentBinding.inflate(getLayoutInflater());

        // Dialog setup is handed to BasicUtils with the dialog root view; the meaning of the
        // boolean and numeric arguments is defined there.
        basicUtils.setDialogAttributes(dialog, true,
                true, dialogBinding.getRoot(), 26, 27);

        // The label starts at today and selectCalDialog is reset to now, so each opening of the
        // dialog begins from the current date whatever was picked last time.
        dialogBinding.tvDate.setText(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()));
        selectCalDialog = Calendar.getInstance();
        // Cleared on each opening so a save in an earlier dialog does not trigger a refetch when
        // this one closes.
        isPendingCnoteAdded = false;

        // Called by the platform date picker opened from selectDateDialog; the picked day is
        // stored in selectCalDialog before the check, and the label changes only when the day is
        // not after today.
        dateListenerDialog = new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                selectCalDialog.set(Calendar.YEAR, year);
                selectCalDialog.set(Calendar.MONTH, monthOfYear);
                selectCalDialog.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // yyyy/MM/dd strings are zero-padded with the year first, so comparing them as
                // strings orders them like dates: "05" sorts before "11" both as text and as
                // months.
                SimpleDateFormat sdfCurrent = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
                currentDate = sdfCurrent.format(lCurrent.getTime());
                selectedDateAdd = sdfCurrent.format(selectCalDialog.getTime());

                if (currentDate.compareTo(selectedDateAdd) < 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(PendingConsignmentActivity.this);
                    alert.setTitle("Alert!");
                    alert.setMessage("Start date can't be greater than Current date!");
                    alert.setIcon(R.drawable.calender_error);
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choosing Ok reopens the picker so the user must pick again; the
                            // label keeps its earlier text.
                            selectDateDialog(dialogBinding);
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy",
                            Locale.ENGLISH);
                    dialogBinding.tvDate.setText(sdf.format(selectCalDialog.getTime()));
                }
            }
        };

        // Action spinner adapter: the closed view gets 120 pixels of left padding and 20 top and
        // bottom, and drop-down rows are centred.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.list_layout_center, actions) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                v.setPadding(120, 20, 0, 20);

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                ((TextView) v).setGravity(Gravity.CENTER);
                return v;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        dialogBinding.spAction.setAdapter(adapter);

        // An empty reason list means the prefetch failed or has not returned, so reasons are
        // fetched again and put straight into this dialog's spinner.
        if (reasonNameList.size() == 0) {
            volleyGetReasons(false, dialogBinding.spReason);
        } else {
            // Reasons are already loaded, so the spinner is filled from the cached names, with the
            // same padding and centring as the action spinner.
            ArrayAdapter<String> reaspnAdapter = new ArrayAdapter<String>(context, R.layout.list_layout_center, reasonNameList) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);

                    ((TextView) v).setPadding(120, 20, 0, 20);

                    return v;
                }

                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView, parent);

                    ((TextView) v).setGravity(Gravity.CENTER);
                    return v;
                }
            };
            reaspnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            dialogBinding.spReason.setAdapter(reaspnAdapter);
        }

        dialogBinding.cDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDateDialog(dialogBinding);
            }
        });

        // Each selection maps the shown name back to its id through the parallel lists, so
        // selectedId always follows the spinner text.
        dialogBinding.spReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String reasonName = dialogBinding.spReason.getSelectedItem().toString();
                selectedId = getListId(reasonNameList, reasonIdList, reasonName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The save request sends the date as dd-MM-yyyy and the time as HH:mm:ss, unlike the
        // dd/MM/yyyy form the list fetch uses.
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

        // Starts an empty list for this dialog; only items saved while it is open are added to it
        // and shown below the form.
        dialogList = new ArrayList<>();
        dialogAdapter = new PendingConsignmentAdapter(dialogList, context, false);
        dialogBinding.rvDialog.setLayoutManager(new LinearLayoutManager(context));
        dialogBinding.rvDialog.setAdapter(dialogAdapter);

        // Save checks inputs in order: action chosen, cnote not blank, a reason chosen, and a
        // non-blank remark when the reason id is 4. Only the first failed check shows its alert.
        dialogBinding.cvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PendingConsignmentItem item = new PendingConsignmentItem();
                // The date comes from the dialog's chosen day and the time from the moment Save is
                // pressed, and both go into the item's reference date-time.
                String date = sdfDate.format(selectCalDialog.getTime());
                String time = sdfTime.format(new Date());

                if (dialogBinding.spAction.getSelectedItemPosition() == 0) {
                    basicUtils.showCustomAlert("Please select an Action first!");
                } else if (dialogBinding.etConsignment.getText().toString().trim().length() == 0) {
                    basicUtils.showCustomAlert("Please enter a consignment number first!");
                } else if (selectedId == 0 || dialogBinding.spReason.getSelectedItem() == null) {
                    basicUtils.showCustomAlert("Please select a reason!");
                } else if (selectedId == 4) {
                    if (dialogBinding.etRemarks.getText().toString().trim().length() == 0) {
                        basicUtils.showCustomAlert("Please enter a remark for the consignment!");
                    } else {
                        item.setPCN_Cnote(dialogBinding.etConsignment.getText().toString().trim());
                        item.setPCN_Remarks(dialogBinding.etRemarks.getText().toString().trim());
                        item.setPCR_Name(dialogBinding.spReason.getSelectedItem().toString());
                        item.setRefDateTime(date + " " + time);
                        item.setReturnType(dialogBinding.spAction.getSelectedItem().toString());

                        // The item is filled before the request but is only added to the dialog
                        // list if the save request later returns "true".
                        volleyCheckConsignment(dialogBinding.etConsignment.getText().toString().trim(), date, time, selectedId,
                                dialogBinding.etRemarks.getText().toString().trim(),
                                dialogBinding.cvSave, dialogBinding.tvSave, dialogBinding.pbSave, item, dialogBinding);
                    }
                } else {
                    item.setPCN_Cnote(dialogBinding.etConsignment.getText().toString().trim());
                    item.setPCN_Remarks(dialogBinding.etRemarks.getText().toString().trim());
                    item.setPCR_Name(dialogBinding.spReason.getSelectedItem().toString());
                    item.setRefDateTime(date + " " + time);
                    item.setReturnType(dialogBinding.spAction.getSelectedItem().toString());
                    // Every other reason sends remarks as typed, which may be an empty string.
                    volleyCheckConsignment(dialogBinding.etConsignment.getText().toString().trim(), date, time, selectedId,
                            dialogBinding.etRemarks.getText().toString().trim(),
                            dialogBinding.cvSave, dialogBinding.tvSave, dialogBinding.pbSave, item, dialogBinding);
                }
            }
        });

        dialogBinding.ivBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ScanQrActivity.class);
                // Request code 1 identifies this scan when its result comes back in
                // onActivityResult.
                startActivityForResult(i, 1);
            }
        });

        dialog.show();
        // The listener is attached after show, but it still runs when the dialog later closes, and
        // it refetches the current range only when something was saved.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isPendingCnoteAdded)
                    volleyGetPendingConsignment(selectedDate, endDate, true);
            }
        });
    }

    /**
     * Collects the ids and cnotes of every selected item in arrayList, asks for confirmation with
     * a count, and on Yes hands both lists to deleteMultipleConsignments.
     */
    private void dialogDeleteConsignments() {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setIcon(R.mipmap.ic_mail);
        alert.setTitle("Delete Consignments?");

        ArrayList<String> selectedId = new ArrayList<>();
        ArrayList<String> selectedCnote = new ArrayList<>();
        int selectedCount = 0;
        // The two lists are built in the same loop, so index i of selectedId and selectedCnote
        // refer to the same item.
        for (PendingConsignmentItem item : arrayList) {
            if (item.isSelected()) {
                selectedCount++;
                selectedId.add(item.getPCN_Id());
                selectedCnote.add(item.getPCN_Cnote());
            }
        }

        // Count 1 reads "1 Consignment?", and 2 or more reads with the plural; a count of 0 also
        // uses the singular.
        alert.setMessage("Are you sure you want to delete " + (selectedCount > 1 ? (selectedCount + " Consignments?") : (selectedCount + " Consignment?")));
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs inside the confirmation, so no request is sent if the user chooses No.
                deleteMultipleConsignments(selectedId, selectedCnote);
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Shows which cnotes failed and why, after every delete request has finished. Both lists carry
     * empty-string entries for successes, and those pairs are dropped so only failures are listed.
     */
    private void dialogShowFailedConsignment(ArrayList<String> failedCnote, ArrayList<String> failedReason) {
        Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        DialogRecyclerTemplateBinding dialogBinding;
        dialogBinding = DialogRecyclerTemplateBinding.inflate(getLayoutInflater());

        basicUtils.setDialogAttributes(dialog, true, true, dialogBinding.getRoot(), 26, 27);
        dialogBinding.tvTitle.setText("Consignments Failed to delete!");


        ArrayList<String> cNoteList = new ArrayList<>();
        ArrayList<String> reasonList = new ArrayList<>();
        // Indexes both input lists with the same i; deleteMultipleConsignments keeps them the same
        // length by always adding to both.
        for (int i = 0; i < failedCnote.size(); i++) {
            if (!failedCnote.get(i).equals("")) {
                cNoteList.add(failedCnote.get(i));
                reasonList.add(failedReason.get(i));
            }
        }

        LinearLayoutManager manager = new LinearLayoutManager(context);
        FailedCNoteAdapter adapter = new FailedCNoteAdapter(cNoteList, reasonList);
        dialogBinding.rv.setLayoutManager(manager);
        dialogBinding.rv.setAdapter(adapter);


        dialogBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The list is refetched as soon as the summary is built, so it no longer shows deleted
        // items even while the failure dialog is open.
        volleyGetPendingConsignment(selectedDate, endDate, true);

        // The failure dialog opens only when at least one cnote failed; otherwise only the success
        // alert is shown.
        if (cNoteList.size() != 0) {
            dialog.show();
            basicUtils.showCustomAlert("Selected Consignments Deleted Successfully");
        } else {
            basicUtils.showCustomAlert("All Selected Consignments Deleted Successfully");
        }
        // Closing the failure dialog refetches the range a second time.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                volleyGetPendingConsignment(selectedDate, endDate, true);
            }
        });
    }

    /**
     * Linear search that returns the id at the first index whose name matches, or -1 if none does.
     * With names ["A","B"] and ids [3,7], "B" gives 7.
     */
    private int getListId(ArrayList<String> reasonNameList, ArrayList<Integer> reasonIdList, String reasonName) {
        for (int i = 0; i < reasonNameList.size(); i++) {
            if (reasonNameList.get(i).equals(reasonName)) {
                return reasonIdList.get(i);
            }
        }

        return -1;
    }

    /**
     * Opens the range picker at the current start date; the chosen range comes back through the
     * seven-argument onDateSet.
     */
    private void selectDate() {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(PendingConsignmentActivity.this,
                lCal1.get(Calendar.YEAR), lCal1.get(Calendar.MONTH),
                lCal1.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                b.cDateSelect.setEnabled(true);
            }
        });
    }

    /**
     * Opens the platform picker at the dialog's current date, with dateListenerDialog handling the
     * result.
     */
    private void selectDateDialog(final DialogAddPendingConsignmentBinding binding) {
        final android.app.DatePickerDialog datePickerDialog = new android.app.DatePickerDialog(
                context, dateListenerDialog, selectCalDialog
                .get(Calendar.YEAR), selectCalDialog.get(Calendar.MONTH),
                selectCalDialog.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.cDateSelect.setEnabled(true);
            }
        });
    }

    /**
     * Rebuilds the header label from the range calendars and refetches the list for that range
     * with the progress dialog shown.
     */
    private void updateDateLabel() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        // These strings are kept in fields so pull to refresh and the dialog dismiss listeners can
        // refetch the same range later.
        selectedDate = format.format(lCal1.getTime());
        endDate = format.format(lCal1End.getTime());

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy",
                Locale.ENGLISH);
        // The range is shown on two lines, start then end, in dd MMM yyyy form.
        String tv_availability = sdf.format(lCal1.getTime()) + "  -  "
                + "\n" + sdf.format(lCal1End.getTime());

        b.tvDate.setText(tv_availability);

        volleyGetPendingConsignment(selectedDate, endDate, false);
    }

    /**
     * Sends one check request per selected id and, for those the check allows, one delete request.
     * All callbacks report to shared failure lists and a shared counter; when the counter reaches
     * the number of ids, the summary dialog is shown and the progress dialog hidden.
     */
    private void deleteMultipleConsignments(ArrayList<String> selectedId, ArrayList<String> selectedCnote) {
        basicUtils.showSmallProgressDialog(true);
        ArrayList<String> failedCnote = new ArrayList<>();
        ArrayList<String> failedReason = new ArrayList<>();
        // A one-element array so the anonymous callbacks can increment a shared count; each id
        // adds exactly one to it, either at the check's "1" answer, a check error, or the delete's
        // answer or error.
        final int[] doneCount = {0};

        for (int i = 0; i < selectedId.size(); i++) {
            // The check request is a GET with the id appended as the PC_Id query value.
            String API_URL = ApiProcessing.PendingConsignments.API_URL_DELETE_CHECK + "PC_Id=" + selectedId.get(i);

            Log.i(TAG, "volleyDeleteConsignmentCheck: URL = " + API_URL);

            final int finalI = i;
            StringRequest request = new StringRequest(Request.Method.GET, API_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String check) {
                    Log.i(TAG, "volleyDeleteConsignmentCheck: Response = " + check);
                    // Quotes are stripped so a JSON string body such as "\"1\"" compares equal to
                    // "1".
                    if (check.contains("\"")) {
                        check = check.replace("\"", "");
                    }

                    // A check answer of "1" blocks this deletion, and the cnote is recorded as
                    // failed with the 24-hour message.
                    if (check.equals("1")) {
                        failedCnote.add(selectedCnote.get(finalI));
                        failedReason.add("You can't delete this consignment before 24 hours from it's creation time!");

                        if (++doneCount[0] == selectedId.size()) {
                            dialogShowFailedConsignment(failedCnote, failedReason);
                            basicUtils.showSmallProgressDialog(false);
                        }
                    } else {
                        // A blank pair is recorded before the delete is sent, and the delete's own
                        // answer then adds a second pair; blank pairs are skipped when the summary
                        // is shown.
                        failedCnote.add("");
                        failedReason.add("");

                        String API_URL = ApiProcessing.PendingConsignments.API_URL_DELETE;
                        JSONObject object = ApiProcessing.PendingConsignments.constructDeleteObject(selectedId.get(finalI));

                        Log.i(TAG, "volleyDeleteConsignment: URL = " + API_URL);
                        Log.i(TAG, "volleyDeleteConsignment: OBJECT = " + object);

                        // The delete is a POST with a body built from the id, and it is queued
                        // only after its check has answered.
                        PostStringRequest request = new PostStringRequest(Request.Method.POST, API_URL, object, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.i(TAG, "volleyDeleteConsignment: Response = " + response);

                                // Only a body of exactly "true" counts as deleted; any other text
                                // is recorded as "Unable to delete!".
                                if (response.equals("true")) {
                                    failedCnote.add("");
                                    failedReason.add("");
                                } else {
                                    failedCnote.add(selectedCnote.get(finalI));
                                    failedReason.add("Unable to delete!");
                                }

                                // Finished deletes may arrive in any order, so the summary is
                                // shown by whichever callback brings the count up to the number of
                                // ids.
                                if (++doneCount[0] == selectedId.size()) {
                                    dialogShowFailedConsignment(failedCnote, failedReason);
                                    basicUtils.showSmallProgressDialog(false);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                failedCnote.add(selectedCnote.get(finalI));
                                failedReason.add("Timed Out!");

                                Log.e(TAG, "volleyDeleteConsignment: Error = " + error.toString());

                                if (++doneCount[0] == selectedId.size()) {
                                    dialogShowFailedConsignment(failedCnote, failedReason);
                                    basicUtils.showSmallProgressDialog(false);
                                }
                            }
                        });
                        SApplication.getInstance().setRetryPolicy(request);
                        SApplication.getInstance().addToRequestQueue(request);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(TAG, "volleyDeleteConsignmentCheck: Error = " + error.toString());
                    // A failed check request is recorded as timed out, and no delete is sent for
                    // that id.
                    failedCnote.add(selectedCnote.get(finalI));
                    failedReason.add("Timed Out!");

                    if (++doneCount[0] == selectedId.size()) {
                        dialogShowFailedConsignment(failedCnote, failedReason);
                        basicUtils.showSmallProgressDialog(false);
                    }
                }
            });
            SApplication.getInstance().setRetryPolicy(request);
            SApplication.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * POSTs the range and the branch id from the local database, and on success resets the search
     * bar and selection controls and replaces arrayList with the parsed items. isRefresh false
     * shows the progress dialog; true relies on the swipe spinner.
     */
    private void volleyGetPendingConsignment(String startDate, String endDate, boolean isRefresh) {
        if (!isRefresh)
            basicUtils.showSmallProgressDialog(true);

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetPendingConsignment");

        String API_URL = ApiProcessing.PendingConsignments.API_URL;
        // startDate and endDate are expected in dd/MM/yyyy form, which is the form updateDateLabel
        // stores.
        JSONObject object = ApiProcessing.PendingConsignments.constructObject(startDate, endDate, db.getBranchId());

        Log.i(TAG, "volleyGetPendingConsignment: URL = " + API_URL);
        Log.i(TAG, "volleyGetPendingConsignment: OBJECT = " + object);

        details.setAPI_URL(API_URL);
        details.setObject(object);

        PostJsonArrayRequest request = new PostJsonArrayRequest(Request.Method.POST, API_URL, object, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                basicUtils.showSmallProgressDialog(false);
                if (b.swipeRefresh.isRefreshing())
                    b.swipeRefresh.setRefreshing(false);

                details.setResponse(response);
                details.setResponseLength(response.length());
                Log.i(TAG, "volleyGetPendingConsignment: Response = " + response.toString());

                // Search text, select-all and the selection bar are reset before the new list is
                // shown, so no filter or selection from the old data carries over.
                b.sSearch.setText("");
                b.cbSelectAll.setChecked(false);
                b.llSelect.setVisibility(View.GONE);
                b.cvSearch.setVisibility(View.VISIBLE);

                try {
                    // The whole list is replaced by a new object, so adapters built over the
                    // earlier list keep showing old data until replaced; a new adapter is set just
                    // below.
                    arrayList = ApiProcessing.PendingConsignments.parseResponse(response, context);
                    b.tvCount.setText(String.valueOf(arrayList.size()));
                    adapter = new PendingConsignmentAdapter(arrayList, context, true);
                    b.rv.setAdapter(adapter);

                    // An empty result shows the no-data view and an alert; on a parse error the
                    // previous list and adapter are left in place.
                    if (arrayList.size() == 0) {
                        b.llNoData.setVisibility(View.VISIBLE);
                        basicUtils.showCustomAlert("No Data Found!");
                    } else {
                        b.llNoData.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    details.setException(e.toString());
                    e.printStackTrace();
                    Log.e(TAG, "volleyGetPendingConsignment: Exception = " + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error both busy signs are cleared and the selection bar hidden, but the
                // current list stays as it was.
                details.setErrorResponse(error.toString());

                b.llSelect.setVisibility(View.GONE);

                basicUtils.showCustomAlert("Timed Out");
                basicUtils.showSmallProgressDialog(false);
                if (b.swipeRefresh.isRefreshing())
                    b.swipeRefresh.setRefreshing(false);
                Log.e(TAG, "volleyGetPendingConsignment: Error = " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Loads reason ids and names with a GET. When isDashboardCall is false, the names also fill
     * the given spinner, which must then be non-null; when true, the lists are only cached for
     * later dialogs.
     */
    private void volleyGetReasons(final boolean isDashboardCall, final Spinner spReason) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetReasons");

        String API_URL = ApiProcessing.PendingConsignments.API_URL_REASON;
        details.setAPI_URL(API_URL);
        Log.i(TAG, "volleyGetReasons: URL = " + API_URL);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, API_URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response);
                Log.i(TAG, "volleyGetReasons: Response = " + response.toString());

                // The old lists are cleared first, so if parsing throws they stay empty and the
                // next add dialog fetches reasons again.
                reasonIdList.clear();
                reasonNameList.clear();

                try {
                    // Both lists are parsed from the same response and keep their index pairing.
                    reasonIdList = ApiProcessing.PendingConsignments.parseReasonId(response);
                    reasonNameList = ApiProcessing.PendingConsignments.parseReasonName(response);

                    // This spinner adapter only centres drop-down rows, with no extra padding on
                    // the closed view.
                    if (!isDashboardCall) {
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.list_layout_center, reasonNameList) {
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                View v = super.getDropDownView(position, convertView, parent);

                                ((TextView) v).setGravity(Gravity.CENTER);
                                return v;
                            }
                        };
                        spReason.setAdapter(adapter);
                    }

                } catch (JSONException e) {
                    Log.e(TAG, "volleyGetReasons: Exception = " + e.toString());
                    details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                Log.e(TAG, "volleyGetReasons: Error = " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * First step of a save: asks the server whether this cnote is already recorded for the branch
     * on the given date. The Save button is disabled and shows a progress bar until an outcome
     * re-enables it here or in volleySaveConsignment.
     */
    private void volleyCheckConsignment(String cNote, final String date, String time, final int reasonId, final String reamrks,
                                        final CardView cvSave, final TextView tvSave, final ProgressBar pbSave,
                                        final PendingConsignmentItem item, final DialogAddPendingConsignmentBinding binding) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyCheckConsignment");

        String API_URL = ApiProcessing.PendingConsignments.API_URL_CHECK;
        // The check body uses the branch id, the trimmed cnote and the dialog date in dd-MM-yyyy
        // form.
        JSONObject object = ApiProcessing.PendingConsignments.constructCheckObject(db.getBranchId(), cNote, date);

        details.setAPI_URL(API_URL);
        details.setObject(object);

        Log.i(TAG, "volleyCheckConsignment: URL = " + API_URL);
        Log.i(TAG, "volleyCheckConsignment: OBJECT = " + object.toString());

        // Disabling the button blocks a second tap from sending a duplicate check and save while a
        // request is running.
        cvSave.setEnabled(false);
        tvSave.setText("");
        pbSave.setVisibility(View.VISIBLE);
        PostStringRequest request = new PostStringRequest(Request.Method.POST, API_URL, object, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                details.setResponse(response);
                Log.i(TAG, "volleyCheckConsignment: Response = " + response);

                // Quotes are stripped so a JSON string body compares equal to the plain "1".
                if (response.contains("\"")) {
                    response = response.replace("\"", "");
                }

                // "1" means the cnote is already recorded for that date, so the button is restored
                // and nothing is saved; any other answer moves on to the save request.
                if (response.equals("1")) {
                    cvSave.setEnabled(true);
                    tvSave.setText("SAVE");
                    pbSave.setVisibility(View.GONE);
                    basicUtils.showCustomAlert("The Consignment was already added in " + date + "!");
                } else {
                    // The button stays disabled across this call, since the save callbacks are the
                    // ones that restore it.
                    volleySaveConsignment(cNote, reasonId, reamrks, date, time, cvSave, tvSave, pbSave, item, binding);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());

                // A failed check restores the button and sends no save.
                cvSave.setEnabled(true);
                tvSave.setText("SAVE");
                pbSave.setVisibility(View.GONE);

                basicUtils.showCustomAlert("Timed Out!");

                Log.e(TAG, "volleyCheckConsignment: Error = " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "CheckConsignment");
    }

    /**
     * Second step of a save: POSTs the new entry and, on a body of "true", clears the form for the
     * next cnote and appends the item to the dialog's list. Both outcomes restore the Save button.
     */
    private void volleySaveConsignment(final String enteredCnote, final int id, final String remarks, final String date, final String time,
                                       final CardView cvSave, final TextView tvSave, final ProgressBar pbSave,
                                       final PendingConsignmentItem item, final DialogAddPendingConsignmentBinding binding) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleySaveConsignment");

        String API_URL = ApiProcessing.PendingConsignments.API_URL_INSERT;
        // The last argument is 0 when action index 1 is chosen and 1 otherwise, so index 2 gives
        // 1; index 0 never reaches here because Save rejects it.
        JSONObject object = ApiProcessing.PendingConsignments.constructPendingObject(db.getBranchId(),
                enteredCnote, id, remarks, date, time,
                binding.spAction.getSelectedItemPosition() == 1 ? 0 : 1);

        details.setAPI_URL(API_URL);
        details.setObject(object);

        Log.i(TAG, "volleySaveConsignment: URL = " + API_URL);
        Log.i(TAG, "volleySaveConsignment: OBJECT = " + object.toString());

        PostStringRequest request = new PostStringRequest(Request.Method.POST, API_URL, object, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                details.setResponse(response);
                Log.i(TAG, "volleySaveConsignment: Response = " + response);

                cvSave.setEnabled(true);
                tvSave.setText("SAVE");
                pbSave.setVisibility(View.GONE);

                // Only the exact body "true" counts as saved; any other text leaves the form as
                // typed so the user can retry.
                if (response.equals("true")) {
                    binding.etConsignment.setText("");
                    binding.etRemarks.setText("");
                    binding.spReason.setSelection(0);
                    // The item built before the check is appended and the list scrolled to its
                    // end, so the newest save is visible.
                    dialogList.add(item);
                    dialogAdapter.notifyDataSetChanged();
                    binding.rvDialog.smoothScrollToPosition(dialogList.size());
                    basicUtils.showCustomAlert("Consignment added successfully");
                    // Marks the dialog so its dismiss listener refetches the main list.
                    isPendingCnoteAdded = true;
                } else {
                    basicUtils.showCustomAlert("Something went wrong. Please try again later!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());

                cvSave.setEnabled(true);
                tvSave.setText("SAVE");
                pbSave.setVisibility(View.GONE);

                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleySaveConsignment: Error = " + error.toString());
            }

        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "GetInsertConsignment");
    }

    /**
     * Dispatches the header controls: range picker, add dialog, clearing the search (which through
     * the TextWatcher also refilters and swaps the icons), and delete confirmation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cDateSelect:
                selectDate();
                break;
            case R.id.ivAdd:
                dialogAddPendingConsignment();
                break;
            case R.id.ivClear:
                b.sSearch.setText("");
                break;
            case R.id.ivDelete:
                dialogDeleteConsignments();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the barcode scan started from the add dialog
        if (requestCode == 1) {
            // The scan result is written into the binding of the last add dialog opened, which is
            // the one that started the scan.
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                dialogBinding.etConsignment.setText(result);
            }
        }
    }

    /**
     * Receives the picked range, stores it in lCal1 and lCal1End, then refetches only if neither
     * end is after today and the start is not after the end. The calendars keep the picked values
     * even when rejected, so the reopened picker starts from the rejected start date.
     */
    @Override
    public void onDateSet(com.borax12.materialdaterangepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        lCal1.set(Calendar.YEAR, year);
        lCal1.set(Calendar.MONTH, monthOfYear);
        lCal1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        lCal1End.set(Calendar.YEAR, yearEnd);
        lCal1End.set(Calendar.MONTH, monthOfYearEnd);
        lCal1End.set(Calendar.DAY_OF_MONTH, dayOfMonthEnd);

        // Both ends are compared as zero-padded yyyy/MM/dd strings, whose text order matches date
        // order.
        SimpleDateFormat sdfCurrent = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        currentDate = sdfCurrent.format(lCurrent.getTime());

        String startDate = sdfCurrent.format(lCal1.getTime());
        String sEndDate = sdfCurrent.format(lCal1End.getTime());

        // Today here is lCurrent, set when the activity was set up, not read again at the time of
        // picking.
        if (currentDate.compareTo(startDate) < 0 || currentDate.compareTo(sEndDate) < 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(PendingConsignmentActivity.this);
            alert.setTitle("Alert!");
            alert.setMessage("Start date or End date can't be greater than Current date!");
            alert.setIcon(R.drawable.calender_error);
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Ok reopens the range picker so the user must pick a valid range.
                    selectDate();
                    dialog.dismiss();
                }
            });
            alert.show();
        } else {
            // A start before or equal to the end is accepted, so a single-day range is allowed.
            if (startDate.compareTo(sEndDate) < 0) {
                updateDateLabel();
            } else if (startDate.compareTo(sEndDate) == 0) {
                updateDateLabel();
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(PendingConsignmentActivity.this);
                alert.setTitle("Alert!");
                alert.setMessage("Start date can't be greater than end date!");
                alert.setIcon(R.drawable.calender_error);
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectDate();
                        dialog.dismiss();
                    }
                });
                alert.show();
            }
        }
    }

    /**
     * Lists failed deletions from two parallel lists, showing a 1-based number, the cnote and the
     * failure reason on each row.
     */
    private class FailedCNoteAdapter extends RecyclerView.Adapter<FailedCNoteAdapter.MyViewHolder> {
        ArrayList<String> cNoteList;
        ArrayList<String> reasonList;

        public FailedCNoteAdapter(ArrayList<String> cNoteList, ArrayList<String> reasonList) {
            this.cNoteList = cNoteList;
            this.reasonList = reasonList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemFailedToDeleteConsignmentsBinding itemBinding = ItemFailedToDeleteConsignmentsBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MyViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Both lists are read at the same position, so they must be the same length;
            // dialogShowFailedConsignment builds them together to keep that true.
            String cNote = cNoteList.get(position);
            String reason = reasonList.get(position);

            // Rows are numbered from 1, so position 0 is shown as "1.".
            holder.binding.tvCount.setText(String.valueOf(position + 1) + ".");
            holder.binding.tvConsignment.setText(cNote);
            holder.binding.tvReason.setText(reason);
        }

        @Override
        public int getItemCount() {
            return cNoteList.size();
        }

        /**
         * Holds the row binding so onBindViewHolder can set its three text views without looking
         * them up again.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            ItemFailedToDeleteConsignmentsBinding binding;

            public MyViewHolder(ItemFailedToDeleteConsignmentsBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
