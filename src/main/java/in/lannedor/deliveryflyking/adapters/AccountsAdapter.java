/*
 * Shows invoice rows from the accounting dashboard as cards and runs each card's actions: opening
 * the customer record, the ledger, the invoice list, the payment details and the MIS spreadsheet.
 * Row selection is shared with AccountingDashboardActivity through its static binding `b` and its
 * static `arrayList`, and each flag is written to both this adapter's list and that list. Network
 * lookups go through Volley requests queued on SApplication, and each one disables its button and
 * shows a spinner until a callback restores it. The nested PaymentAdapter and InvoiceAdapter fill
 * the dialogs those requests open. SaveInvoiceToStorage decodes an invoice PDF off the main thread
 * through saveInvoice, and downloadFile fetches the MIS sheet through DownloadManager before
 * showMIS opens it.
 */
package in.lannedor.deliveryflyking.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.DialogAddPaymentDetailsBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogCustomerInvoiceBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogPaymentEntryBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemAccountsBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemInvoiceBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemNewPaymentDetailsBinding;
import in.lannedor.deliveryflyking.activities.revamp.AccountingDashboardActivity;
import in.lannedor.deliveryflyking.activities.revamp.CustomerAddActivity;
import in.lannedor.deliveryflyking.activities.revamp.CustomerLedgerActivity;
import in.lannedor.deliveryflyking.items.AccountItem;
import in.lannedor.deliveryflyking.items.InvoiceItem;
import in.lannedor.deliveryflyking.items.PaymentDetailsItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.HintDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.MyViewHolder> {

    /**
     * Rows shown by this adapter. sortList reorders this list in place, and selection flags set
     * here are mirrored into AccountingDashboardActivity.arrayList.
     */
    ArrayList<AccountItem> list;
    Context context;
    /**
     * The same object as context, cast in the constructor, so building the adapter with a
     * non-Activity context throws ClassCastException. It supplies layout inflaters for the dialogs
     * and the package manager for the viewer check.
     */
    Activity activity;
    BasicUtils basicUtils;
    /**
     * selectCal holds the date chosen in the add-payment dialog and is where the date picker
     * opens. lCurrent is captured once, when the adapter is built, and dateListener uses it as the
     * latest date it accepts.
     */
    Calendar selectCal,selectCalDialog,lCurrent;
    /**
     * When true, rows use the compact collapsible layout and no long-press selection entry is
     * installed.
     */
    boolean isSecondary;
    /**
     * Points at the date label of the most recently opened add-payment dialog. updateDateLabel
     * writes to it, so it must be set before that method runs.
     */
    TextView tvSelectedDate;
    /**
     * Both strings are built by dateListener as yyyy/MM/dd. Because every field is zero-padded to
     * a fixed width, comparing them as strings gives the same order as comparing the dates.
     */
    String currentDate,selectedDate;
    /**
     * The date row of the most recently opened add-payment dialog. The picker's dismiss listener
     * re-enables it, so it must be assigned before selectDate is called.
     */
    LinearLayout cDateSelect;
    /**
     * Column ids accepted by sortList. Any other value leaves the order unchanged but still
     * redraws the list.
     */
    public static final int INVOICENO=0,CUSTNAME=1,BRANCHNAME=2,BILLAMOUNT=3,AMOUNTPAID=4,PENDING=5,DATE=6;
    public AccountsAdapter(ArrayList<AccountItem> list, Context context, boolean isSecondary) {
        this.list = list;
        this.context = context;
        this.activity = (Activity) context;
        this.basicUtils = new BasicUtils(context);
        this.isSecondary = isSecondary;
        selectCal = Calendar.getInstance();
        selectCalDialog = Calendar.getInstance();
        lCurrent = Calendar.getInstance();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAccountsBinding binding = ItemAccountsBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AccountItem accountItem = list.get(position);

        // Index of the first row in the dashboard's shared arrayList that matches both the row id
        // and the invoice id, or -1 if none does. The checkbox listener uses this index on that
        // list.
        int parentListPosition = getParentListPosition(accountItem.getId(),accountItem.getInvoiceId());

        holder.binding.tvInvoiceNumber.setText(accountItem.getInvoiceNo());
        holder.binding.tvInvoiceNumber1.setText(accountItem.getInvoiceNo());
        holder.binding.tvStatus.setText(accountItem.getBillState());
        holder.binding.tvStatus1.setText(accountItem.getBillState());
        holder.binding.tvCustomerName.setText(basicUtils.getUnderlineText(accountItem.getCustomerName() + " : " +accountItem.getCustomerCode()));
        holder.binding.tvTAN.setText(BasicUtils.getNullChecked(accountItem.getCustomer_TAN()));
        holder.binding.tvBranchName.setText(accountItem.getBranchName());
        holder.binding.tvDate.setText(accountItem.getInvoiceDate());
        holder.binding.tvDate1.setText(accountItem.getInvoiceDate());
        // DecimalFormat groups by the interval after the last grouping separator, so this pattern
        // groups by threes and keeps at most two decimals. For example, 1234567.891 is shown as
        // "₹1,234,567.89".
        holder.binding.tvBillAmount.setText("₹" +new DecimalFormat("##,##,###.##").format(accountItem.getTotalBill()));
        holder.binding.tvBillAmount1.setText("₹" + new DecimalFormat("##,##,###.##").format(accountItem.getTotalBill()));
        holder.binding.tvAmountPaid.setText("₹" +new DecimalFormat("##,##,###.##").format(accountItem.getAmountPaid()));
        holder.binding.tvPaymentPending.setText("₹" +new DecimalFormat("##,##,###.##").format(accountItem.getPaymentPending()));

        // Secondary rows start collapsed, showing only the header. The details panel and status
        // label stay hidden until the header is tapped.
        if(isSecondary){
            holder.binding.llPrimary.setVisibility(View.GONE);
            holder.binding.llSecondary.setVisibility(View.VISIBLE);
            holder.binding.tvStatus.setVisibility(View.GONE);
            holder.binding.tvStatus1.setVisibility(View.GONE);
            holder.binding.llBillAmount.setVisibility(View.GONE);
            holder.binding.llData.setVisibility(View.GONE);
            holder.binding.llSecondary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips the details panel and the secondary status label together,
                    // and turns the arrow between 0 and 180 degrees. All three stay in step
                    // because every bind resets them to the collapsed state first.
                    holder.binding.llData.setVisibility(holder.binding.llData.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    holder.binding.tvStatus1.setVisibility(holder.binding.tvStatus1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    holder.binding.ivExpand.setRotation(holder.binding.ivExpand.getRotation() == 0 ? 180 : 0);
                }
            });
        }else {
            holder.binding.llPrimary.setVisibility(View.VISIBLE);
            holder.binding.llSecondary.setVisibility(View.GONE);
            holder.binding.tvStatus.setVisibility(View.VISIBLE);
            holder.binding.tvStatus1.setVisibility(View.GONE);
            holder.binding.llBillAmount.setVisibility(View.VISIBLE);
        }
        // The checkbox is never visible and only carries the row's checked state. Calling
        // setChecked on it runs the listener below, which does all the selection bookkeeping.
        holder.binding.cbSelect.setVisibility(View.GONE);
        if(!isSecondary) {
            // The animated hint is shown only in the primary layout, and only while HintDatabase
            // reports the accounting hint as still active.
            if(HintDatabase.getAccountingItemHint(context)){
                holder.binding.tvHint.setVisibility(View.VISIBLE);
                HintDatabase.setAnimation(holder.binding.tvHint,context);
            }else {
                holder.binding.tvHint.setVisibility(View.GONE);
            }
        }
        holder.binding.cbSelect.setOnCheckedChangeListener(null);
        // Checking a box puts the dashboard into selection mode: the selection bar is shown and
        // search and tabs are hidden. The flag is then stored in both lists and the counter is
        // refreshed as "(selected / total)". With 10 rows and 2 selected, unchecking one shows "(1
        // / 10)". Unchecking the last one shows "(0 / 10)" and brings search and tabs back.
        holder.binding.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    AccountingDashboardActivity.b.llSelect.setVisibility(View.VISIBLE);
                    AccountingDashboardActivity.b.llSearch.setVisibility(View.GONE);
                    AccountingDashboardActivity.b.cvTabs.setVisibility(View.GONE);
                }

                // Uses the position captured when this holder was last bound, not a position
                // looked up at the time of the click.
                list.get(position).setSelected(b);
                AccountingDashboardActivity.arrayList.get(parentListPosition).setSelected(b);

                int selectedPosition = getSelectedCount();

                AccountingDashboardActivity.b.tvSelectedCount.setText("("+ selectedPosition +" / "+list.size()+")");
                if(selectedPosition == 0){
                    AccountingDashboardActivity.b.llSelect.setVisibility(View.GONE);
                    AccountingDashboardActivity.b.llSearch.setVisibility(View.VISIBLE);
                    AccountingDashboardActivity.b.cvTabs.setVisibility(View.VISIBLE);
                    AccountingDashboardActivity.b.tvSelectedCount.setText("("+ selectedPosition +" / "+list.size()+")");
                }
            }
        });
        // The stored flag is re-applied on every bind so a recycled holder never shows another
        // row's tick. setChecked runs the listener above only when the box's state actually
        // changes, and the listener then writes the same flag back.
        if(list.get(position).isSelected()){
            holder.binding.cbSelect.setChecked(true);
            holder.binding.ivSelected.setVisibility(View.VISIBLE);
            holder.binding.llOverLap.setVisibility(View.VISIBLE);
        }else {
            holder.binding.cbSelect.setChecked(false);
            holder.binding.ivSelected.setVisibility(View.GONE);
            holder.binding.llOverLap.setVisibility(View.GONE);
        }
        if(!isSecondary) {
            // A long press enters selection mode only when the selection bar is hidden. Checking
            // the box then selects this row and updates the counter through the checkbox listener.
            holder.binding.cvRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (AccountingDashboardActivity.b.llSelect.getVisibility() == View.GONE) {
                        AccountingDashboardActivity.b.llSelect.setVisibility(View.VISIBLE);
                        holder.binding.ivSelected.setVisibility(View.VISIBLE);
                        holder.binding.llOverLap.setVisibility(View.VISIBLE);
                        holder.binding.cbSelect.setChecked(true);
                    }
                    return true;
                }
            });
        }
        // In selection mode, a tap flips the tick and overlay, and the checkbox is set to match
        // the tick so the listener updates the flags and counter. Outside selection mode, a tap on
        // the card does nothing.
        holder.binding.cvRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountingDashboardActivity.b.llSelect.getVisibility() == View.VISIBLE) {
                    holder.binding.ivSelected.setVisibility(holder.binding.ivSelected.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    holder.binding.llOverLap.setVisibility(holder.binding.llOverLap.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    holder.binding.cbSelect.setChecked(holder.binding.ivSelected.getVisibility() == View.VISIBLE);
                    if(getSelectedCount() == 0){
                        AccountingDashboardActivity.b.llSelect.setVisibility(View.GONE);
                    }
                }
            }
        });
        // These listeners are reinstalled on every bind, but they only touch adapter-wide state,
        // so it does not matter which row was bound last. Select-all and clear-all mark every item
        // in both lists and then redraw.
        AccountingDashboardActivity.b.cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    selectAll();
                else
                    removeAll();

                AccountingDashboardActivity.b.tvSelectedCount.setText("("+ getSelectedCount() +" / "+list.size()+")");
            }
        });
        // Cancel leaves selection mode, restores search and tabs, and clears every selection flag
        // in both lists. The counter then reads "(0 / total)".
        AccountingDashboardActivity.b.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountingDashboardActivity.b.llSelect.setVisibility(View.GONE);
                AccountingDashboardActivity.b.llSearch.setVisibility(View.VISIBLE);
                AccountingDashboardActivity.b.cvTabs.setVisibility(View.VISIBLE);
                removeAll();
                AccountingDashboardActivity.b.tvSelectedCount.setText("("+ getSelectedCount() +" / "+list.size()+")");
            }
        });
        // Keeps selection mode on after a full redraw, such as after select-all or a sort, while
        // any row in this list is still selected.
        if (getSelectedCount() > 0) {
            AccountingDashboardActivity.b.llSelect.setVisibility(View.VISIBLE);
            AccountingDashboardActivity.b.llSearch.setVisibility(View.GONE);
            AccountingDashboardActivity.b.cvTabs.setVisibility(View.GONE);
        }
        // An invoice with a zero total has nothing to pay, so its payment-details button is
        // hidden.
        if(accountItem.getTotalBill() == 0){
            holder.binding.llPayment.setVisibility(View.GONE);
        }else {
            holder.binding.llPayment.setVisibility(View.VISIBLE);
        }
        // The comparison ignores case, so "active" and "ACTIVE" also show green. Every other state
        // is shown in red.
        if(accountItem.getBillState().equalsIgnoreCase("Active")){
            holder.binding.tvStatus.setTextColor(context.getResources().getColor(R.color.green));
            holder.binding.tvStatus1.setTextColor(context.getResources().getColor(R.color.green));
        }else {
            holder.binding.tvStatus.setTextColor(Color.RED);
            holder.binding.tvStatus1.setTextColor(Color.RED);
        }
        holder.binding.cvInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's own views are passed so the request can swap the invoice icon for a
                // spinner and keep the card disabled until a response or error arrives.
                volleyGetInvoice(String.valueOf(accountItem.getCustomerId()),holder.binding.pbInvoice,holder.binding.ivInvoice,holder.binding.cbSelect,accountItem.getCustomerName(),holder.binding.cvInvoice);
            }
        });
        holder.binding.llCustomerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                volleyGetCustomerDetails(String.valueOf(accountItem.getCustomerId()), holder.binding);
            }
        });
        holder.binding.cvLedger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ledger opens with the dashboard's current date range, read from its static
                // fields at the moment of the tap. Mobile and email are sent as empty strings.
                Intent i = new Intent(context, CustomerLedgerActivity.class);
                i.putExtra("from_home", false);
                i.putExtra("cust_Id", accountItem.getCustomerId());
                i.putExtra("sDate", AccountingDashboardActivity.selectedDate);
                i.putExtra("eDate", AccountingDashboardActivity.endDate);
                i.putExtra("name",accountItem.getCustomerName());
                i.putExtra("mobile","");
                i.putExtra("email","");
                context.startActivity(i);
            }
        });
        holder.binding.cvPaymentDetails.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {

                // The payment dialog opens at once in its loading state. Because this binding is
                // passed to volleyGetPayment, the response fills this dialog instead of creating a
                // second one.
                final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
                DialogPaymentEntryBinding b = DialogPaymentEntryBinding.inflate(activity.getLayoutInflater());
                basicUtils.setDialogAttributes(dialog, true, true, b.getRoot(), 26, 27);
                b.tvCustomerName.setText(accountItem.getCustomerName());
                volleyGetPayment(String.valueOf(accountItem.getInvoiceId()),null, b.pbPayment, null, b.llNoData, b,accountItem.getCustomerName(),dialog);
                // The add button stays hidden here, and volleyGetPayment hides it again after
                // loading. The handler below only runs if the button is made visible.
                b.cvAdd.setVisibility(View.GONE);
                b.cvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Points the shared date fields at this dialog's views, then shows
                        // selectCal. That calendar still holds the last accepted or rejected pick
                        // from an earlier dialog.
                        final Dialog d = new Dialog(context, R.style.DialogSlideAnim);
                        DialogAddPaymentDetailsBinding b = DialogAddPaymentDetailsBinding.inflate(activity.getLayoutInflater());
                        basicUtils.setDialogAttributes(d, false, false, b.getRoot(), 26, 27);
                        cDateSelect = b.llDate;
                        tvSelectedDate  = b.tvDate;
                        updateDateLabel();
                        b.llDate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectDate();
                            }
                        });
                        // The spinner lists the payment modes in this fixed order. "Bad Debt" is
                        // the mode that getTotalOutStationAmount adds up separately.
                        ArrayList<String> paymentsModeList = new ArrayList<String>();
                        paymentsModeList.add("Cheque");
                        paymentsModeList.add("Cash");
                        paymentsModeList.add("RTGS/NEFT");
                        paymentsModeList.add("Credit Note");
                        paymentsModeList.add("TDS");
                        paymentsModeList.add("Bad Debt");
                        paymentsModeList.add("Cheque Return");

                        ArrayAdapter<String> ARadapter = new ArrayAdapter<>(context, R.layout.list_layout, paymentsModeList);
                        ARadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        b.spPaymentMode.setAdapter(ARadapter);
                        b.ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                d.dismiss();
                            }
                        });
                        d.show();
                    }
                });
                b.cvExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        holder.binding.cvMIS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The file name comes from the invoice number, for example "INV42_MIS.xls".
                    // The URL removes every "api/" from Constants.URL and appends the report page
                    // with the invoice number as a query parameter. Any failure is only logged.
                    downloadFile(accountItem.getInvoiceNo() + "_MIS.xls", Constants.URL.replace("api/","") + "Reports/Mobile_Flyking_WebModule_ReportInvoiceMIS.aspx?Invoice=" + accountItem.getInvoiceNo(), holder.binding);
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e(TAG, "onClick: MIS Show Exception = "+e.toString() );
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private static final String TAG = "AccountsAdapter";

    /**
     * Sorts this adapter's list in place; the dashboard's arrayList is not reordered. Strings
     * compare character by character, so "INV10" sorts before "INV9". Names and branches are
     * lowercased before comparing. Dates compare as long values and amounts as doubles.
     * Collections.sort is stable, so rows with equal keys keep their previous relative order.
     */
    public void sortList(boolean isAscending,int column){

        if(column == INVOICENO){
            Collections.sort(list, new Comparator<AccountItem>() {
                @Override
                public int compare(AccountItem accountItemNew, AccountItem accountItem1) {
                    if(isAscending){
                        return accountItemNew.getInvoiceNo().compareTo(accountItem1.getInvoiceNo());
                    }else {
                        return accountItem1.getInvoiceNo().compareTo(accountItemNew.getInvoiceNo());
                    }
                }
            });
        }else if(column == CUSTNAME){
            Collections.sort(list, new Comparator<AccountItem>() {
                @Override
                public int compare(AccountItem accountItemNew, AccountItem accountItem1) {
                    if(isAscending){
                        return accountItemNew.getCustomerName().toLowerCase().compareTo(accountItem1.getCustomerName().toLowerCase());
                    }else {
                        return accountItem1.getCustomerName().toLowerCase().compareTo(accountItemNew.getCustomerName().toLowerCase());
                    }
                }
            });
        }else if(column == BRANCHNAME){
            Collections.sort(list, new Comparator<AccountItem>() {
                @Override
                public int compare(AccountItem accountItemNew, AccountItem accountItem1) {
                    if(isAscending){
                        // The logged value compares without lowercasing, so its sign can differ
                        // from the value returned on the next line.
                        Log.i(TAG, "compare: Branch Name  ="+accountItemNew.getBranchName().compareTo(accountItem1.getBranchName()));
                        return accountItemNew.getBranchName().toLowerCase().compareTo(accountItem1.getBranchName().toLowerCase());
                    }else {
                        Log.i(TAG, "compare: Branch Name  ="+accountItem1.getBranchName().compareTo(accountItemNew.getBranchName()));
                        return accountItem1.getBranchName().toLowerCase().compareTo(accountItemNew.getBranchName().toLowerCase());
                    }
                }
            });
        }else if(column == DATE){
            Collections.sort(list, new Comparator<AccountItem>() {
                @Override
                public int compare(AccountItem accountItemNew, AccountItem accountItem1) {
                    if(isAscending){
                        return Long.compare(accountItemNew.getDate(),accountItem1.getDate());
                    }else {
                        return Long.compare(accountItem1.getDate(),accountItemNew.getDate());
                    }
                }
            });
        }else if(column == BILLAMOUNT){
            Collections.sort(list, new Comparator<AccountItem>() {
                @Override
                public int compare(AccountItem accountItemNew, AccountItem accountItem1) {
                    if(isAscending){
                        return Double.compare(accountItemNew.getTotalBill(),accountItem1.getTotalBill());
                    }else {
                        return Double.compare(accountItem1.getTotalBill(),accountItemNew.getTotalBill());
                    }
                }
            });
        }else if(column == AMOUNTPAID){
            Collections.sort(list, new Comparator<AccountItem>() {
                @Override
                public int compare(AccountItem accountItemNew, AccountItem accountItem1) {
                    if(isAscending){
                        return Double.compare(accountItemNew.getAmountPaid(),accountItem1.getAmountPaid());
                    }else {
                        return Double.compare(accountItem1.getAmountPaid(),accountItemNew.getAmountPaid());
                    }
                }
            });
        }else if(column == PENDING){
            Collections.sort(list, new Comparator<AccountItem>() {
                @Override
                public int compare(AccountItem accountItemNew, AccountItem accountItem1) {
                    if(isAscending){
                        return Double.compare(accountItemNew.getPaymentPending(),accountItem1.getPaymentPending());
                    }else {
                        return Double.compare(accountItem1.getPaymentPending(),accountItemNew.getPaymentPending());
                    }
                }
            });
        }
        // Redraws every row, and each bind re-applies the selection state and selection-mode
        // visibility.
        notifyDataSetChanged();
        Log.i(TAG, "sortList: List = "+list.toString() );
    }
    /**
     * Marks every row selected in both this list and the dashboard list, then redraws so every
     * card shows its tick.
     */
    private void selectAll(){
        for (int i = 0; i < list.size();i++){
            list.get(i).setSelected(true);
        }
        for (int i = 0; i < AccountingDashboardActivity.arrayList.size();i++){
            AccountingDashboardActivity.arrayList.get(i).setSelected(true);
        }
        notifyDataSetChanged();
    }
    /**
     * Clears every selection flag in both lists and redraws. The bind check on the selected count
     * then leaves selection mode off.
     */
    private void removeAll(){
        for (int i = 0; i < list.size();i++){
            list.get(i).setSelected(false);
        }
        for (int i = 0; i < AccountingDashboardActivity.arrayList.size();i++){
            AccountingDashboardActivity.arrayList.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }
    /**
     * Counts only this adapter's rows, so the counter and the exit from selection mode follow what
     * is shown here, not the dashboard's full list.
     */
    private int getSelectedCount(){
        int selectedCount = 0;
        for(AccountItem accountItem : list){
            if (accountItem.isSelected())
                selectedCount++;
        }
        return selectedCount;
    }
    /**
     * A linear scan, run once per bind, so binding a row costs time proportional to the list size.
     * Duplicates resolve to the first match.
     */
    private int getParentListPosition(int rId,int invoiceId){
        int parentListId = -1;
        for (int i = 0; i < AccountingDashboardActivity.arrayList.size();i++){
            if(AccountingDashboardActivity.arrayList.get(i).getId() == rId && AccountingDashboardActivity.arrayList.get(i).getInvoiceId() == invoiceId){
                parentListId = i;
                break;
            }
        }
        return parentListId;
    }

    /**
     * The picked day is written into selectCal before it is checked. Both dates are then formatted
     * as yyyy/MM/dd and compared as strings against lCurrent. A day later than the adapter's
     * creation date compares greater, so the alert appears; the same day or an earlier one is
     * accepted and shown.
     */
    DatePickerDialog.OnDateSetListener dateListener  = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int dayOfMonth) {

            selectCal.set(Calendar.YEAR, year);
            selectCal.set(Calendar.MONTH, month);
            selectCal.set(Calendar.DATE, dayOfMonth);

            SimpleDateFormat sdfAPI = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
            currentDate = sdfAPI.format(lCurrent.getTime());
            selectedDate = sdfAPI.format(selectCal.getTime());

            if (currentDate.compareTo(selectedDate) < 0) {
                AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(context);
                // Setting Dialog Title
                alertDialog1.setTitle("Alert!");
                // Setting Dialog Message
                alertDialog1.setMessage("Selected date can't be greater than Current date!");
                // Setting Icon to Dialog
                alertDialog1.setIcon(R.drawable.calender_error);
                // Setting Positive Button
                alertDialog1.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            // OK reopens the picker at the rejected date, because selectCal
                            // already holds it. The label is not updated, so it keeps showing the
                            // last accepted date.
                            public void onClick(DialogInterface dialog, int which) {
                                selectDate();
                                dialog.dismiss();
                            }
                        });
                alertDialog1.show();
            } else {
                updateDateLabel();
            }
        }
    };
    /**
     * Opens the picker at the date in selectCal. The dismiss listener re-enables the current
     * add-payment dialog's date row, so cDateSelect must already be set.
     */
    private void selectDate() {
        DatePickerDialog mDatePicker = new DatePickerDialog(context, dateListener,
                selectCal.get(Calendar.YEAR),
                selectCal.get(Calendar.MONTH),
                selectCal.get(Calendar.DAY_OF_MONTH));
        mDatePicker.show();
        mDatePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cDateSelect.setEnabled(true);
            }
        });
    }

    /**
     * Shows selectCal as dd/MM/yyyy in the current add-payment dialog's date label.
     */
    private void updateDateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        tvSelectedDate.setText(sdf.format(selectCal.getTime()));
    }

    /**
     * Runs on SaveInvoiceToStorage's background thread. Any existing PDF for the invoice is
     * deleted, and the file is rewritten from the Base64 text decoded with default flags. Text that
     * does not decode or a failed write is printed and no viewer is launched; a partial file is deleted.
     */
    private void saveInvoice(String billOutput, String invoiceNo) {

        File path = new File(context.getExternalFilesDir(null) + "/DELIVERY SKYKING/INVOICE/");
        if (!path.exists())
            path.mkdirs();
        File file = new File(path, "INVOICE_" + invoiceNo + ".pdf");

        if (file.exists()) {
            file.delete();
        }

        if (!BasicUtils.writeBase64(billOutput, file))
            return;

        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);

        // The authority must match a FileProvider declared for this package with the ".provider"
        // suffix; otherwise getUriForFile throws IllegalArgumentException. The read grant lets the
        // external PDF viewer open the content URI.
        Uri apkURI = FileProvider.getUriForFile(
                context,
                context.getApplicationContext()
                        .getPackageName() + ".provider", file);
        intent.setDataAndType(apkURI, "application/pdf");

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);

    }
    /**
     * Adds every payment except those whose mode is "Bad Debt", ignoring case. With Cash 500,
     * Cheque 250 and Bad Debt 100, it returns "750.0". A payment with a null mode throws
     * NullPointerException.
     */
    public String getTotalBillAmount(ArrayList<PaymentDetailsItem> paymentDetailsItems) {
        double billAmount = 0;
        for (int i = 0; i < paymentDetailsItems.size(); i++) {
            if (!paymentDetailsItems.get(i).getPaymentMode().equalsIgnoreCase("Bad Debt")) {
                billAmount += paymentDetailsItems.get(i).getPaymentAmount();
            }
        }
        return String.valueOf(billAmount);
    }

    /**
     * The complement of getTotalBillAmount: it adds only the "Bad Debt" payments. With the same
     * three payments, it returns "100.0", and "0.0" when there are none.
     */
    public String getTotalOutStationAmount(ArrayList<PaymentDetailsItem> paymentDetailsItems) {
        double billAmount = 0;
        for (int i = 0; i < paymentDetailsItems.size(); i++) {
            if (paymentDetailsItems.get(i).getPaymentMode().equalsIgnoreCase("Bad Debt")) {
                billAmount += paymentDetailsItems.get(i).getPaymentAmount();
            }

        }
        return String.valueOf(billAmount);
    }
    /**
     * Requests the customer's invoices for the dashboard's current start and end dates. An empty
     * array only raises an alert. Otherwise the invoices are parsed into a dialog listed by
     * InvoiceAdapter. Any Volley error is reported to the user as "Timed Out!" whatever its cause.
     */
    private void volleyGetInvoice(String cId, ProgressBar pbInvoice, ImageView ivInvoice, CheckBox cbSelect, String customerName, CardView cvInvoice) {
        final API_Details api = new API_Details(context);
        api.setAPI_Name("volleyGetInvoice");
        // Disabling the card stops repeated taps from queuing duplicate requests. Both callbacks
        // re-enable it.
        cvInvoice.setEnabled(false);
        ivInvoice.setVisibility(View.GONE);
        pbInvoice.setVisibility(View.VISIBLE);
        String url = ApiProcessing.GetCustomerData.API_INVOICE + "cId=" + cId
                +"&sdate="+ AccountingDashboardActivity.selectedDate+"&edate="+ AccountingDashboardActivity.endDate;
        Log.i(TAG, "volleyGetInvoice: URL = "+url);
        api.setAPI_URL(url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        Log.i(TAG, "volleyGetInvoice: Response = "  + response.toString());
                        api.setResponse(response.toString());
                        api.setResponseLength(response.length());

                        cvInvoice.setEnabled(true);
                        ivInvoice.setVisibility(View.VISIBLE);
                        pbInvoice.setVisibility(View.GONE);
                        if (response.length() == 0) {
                            basicUtils.showLongCustomAlert("Invoice not available within the selected date range!");
                        } else {
                            try {
                                ArrayList<InvoiceItem> invoiceItems = ApiProcessing.GetCustomerData.parseInvoiceResponse(response,context);
                                final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
                                DialogCustomerInvoiceBinding b = DialogCustomerInvoiceBinding.inflate(activity.getLayoutInflater());
                                basicUtils.setDialogAttributes(dialog, true, true, b.getRoot(), 16, 17);
                                b.rvInvoice.setLayoutManager(new LinearLayoutManager(context));
                                InvoiceAdapter invoiceAdapter = new InvoiceAdapter(invoiceItems,customerName);
                                b.rvInvoice.setAdapter(invoiceAdapter);
                                dialog.show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e(TAG, "volleyGetInvoice: Exception = "+response.toString() );
                                api.setException(e.toString());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e(TAG, "volleyGetInvoice: Error = "+error.toString());
                api.setErrorResponse(error.toString());
                cvInvoice.setEnabled(true);
                ivInvoice.setVisibility(View.VISIBLE);
                pbInvoice.setVisibility(View.GONE);
                basicUtils.showCustomAlert("Timed Out!");
            }
        });
        // The shared retry policy is applied before the request is queued. The tag groups it with
        // the other invoice requests in SApplication's queue.
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetInvoice");
    }

    /**
     * Has two callers. With a DialogPaymentEntryBinding, it fills that already-open dialog and
     * returns. With a null binding, as from InvoiceAdapter, it builds and shows its own payment
     * dialog. Any view argument may be null, which is why each one is checked before use.
     */
    private void volleyGetPayment(String invoiceId, ImageView ivPayment, ProgressBar pbPayment, LinearLayout llPayment, LinearLayout llNoData, DialogPaymentEntryBinding b, String customerName,Dialog invoiceDialog) {
        final API_Details api = new API_Details(context);
        api.setAPI_Name("volleyGetPayment");
        if (llPayment != null)
            llPayment.setEnabled(false);
        if (llNoData != null)
            llNoData.setVisibility(View.GONE);
        if (ivPayment != null)
            ivPayment.setVisibility(View.GONE);
        if (pbPayment != null)
            pbPayment.setVisibility(View.VISIBLE);
        String url = ApiProcessing.Accounting.API_URL_PAYMENT + "id=" + invoiceId;
        Log.i(TAG, "volleyGetPayment: URL = " + url);
        api.setAPI_URL(url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        Log.i(TAG, "volleyGetPayment: Response = " + response.toString());
                        api.setResponse(response.toString());
                        api.setResponseLength(response.length());
                        if (llPayment != null)
                            llPayment.setEnabled(true);
                        if (ivPayment != null)
                            ivPayment.setVisibility(View.VISIBLE);
                        if (pbPayment != null)
                            pbPayment.setVisibility(View.GONE);
                        // An empty response shows the no-data panel when one was passed, and
                        // always raises an alert.
                        if (response.length() == 0) {
                            if (llNoData != null)
                                llNoData.setVisibility(View.VISIBLE);
                            basicUtils.showLongCustomAlert("No Payment details available!");
                        } else {
                            if (llNoData != null)
                                llNoData.setVisibility(View.GONE);
                            try {
                                ArrayList<PaymentDetailsItem> paymentDetailsItems = ApiProcessing.Accounting.parseDetailsResponse(response,context);

                                // This is the path from the row's payment button, where the dialog
                                // is already showing. Its list, totals and add button are filled
                                // in, and the method stops here.
                                if (b != null) {
                                    b.rvPayment.setLayoutManager(new LinearLayoutManager(context));
                                    b.rvPayment.setAdapter(new PaymentAdapter(paymentDetailsItems, b));
                                    b.tvTotalBillAmount.setText(getTotalBillAmount(paymentDetailsItems));
                                    b.tvTotalOutstandingAmount.setText(getTotalOutStationAmount(paymentDetailsItems));
                                    b.cvAdd.setVisibility(View.GONE);
                                    // A single payment gets a fixed height of 780 pixels for the
                                    // list.
                                    if(response.length() == 1){
                                        ViewGroup.LayoutParams params = b.rvPayment.getLayoutParams();
                                        params.height = 780;
                                        b.rvPayment.setLayoutParams(params);
                                    }
                                    return;
                                }

                                // This path runs only when no binding was passed. The local b
                                // declared below shadows the null parameter for the rest of this
                                // block.
                                final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
                                DialogPaymentEntryBinding b = DialogPaymentEntryBinding.inflate(activity.getLayoutInflater());
                                basicUtils.setDialogAttributes(dialog, true, true, b.getRoot(), 16, 17);
                                b.pbPayment.setVisibility(View.GONE);
                                b.rvPayment.setLayoutManager(new LinearLayoutManager(context));
                                b.rvPayment.setAdapter(new PaymentAdapter(paymentDetailsItems, b));
                                // A single payment gets a fixed height of 590 pixels, smaller than
                                // the existing-dialog path uses.
                                if(response.length() == 1){
                                    ViewGroup.LayoutParams params = b.rvPayment.getLayoutParams();
                                    params.height = 590;
                                    b.rvPayment.setLayoutParams(params);
                                }
                                b.tvTotalBillAmount.setText(getTotalBillAmount(paymentDetailsItems));
                                b.tvTotalOutstandingAmount.setText(getTotalOutStationAmount(paymentDetailsItems));
                                b.tvCustomerName.setText(customerName);
                                b.cvExit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        dialog.dismiss();
                                    }
                                });
                                b.cvAdd.setVisibility(View.GONE);
                                dialog.show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e(TAG, "volleyGetInvoice: Exception = "+response.toString() );
                                api.setException(e.toString());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure, the no-data panel and the button are restored, so the user can tap
                // again.
                Log.e(TAG, "volleyGetPayment: Error = "+error.toString());
                api.setErrorResponse(error.toString());
                if (llNoData != null)
                    llNoData.setVisibility(View.VISIBLE);
                if (llPayment != null)
                    llPayment.setEnabled(true);
                if (ivPayment != null)
                    ivPayment.setVisibility(View.VISIBLE);
                if (pbPayment != null)
                    pbPayment.setVisibility(View.GONE);
                basicUtils.showLongCustomAlert("Timed Out!");
            }
        });
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetPayment");
    }
    /**
     * Looks up the customer record and opens CustomerAddActivity in update mode with it. The
     * person icon is swapped for a spinner while the request runs.
     */
    private void volleyGetCustomerDetails(String cId,ItemAccountsBinding binding) {
        final API_Details api = new API_Details(context);
        api.setAPI_Name("volleyGetCustomerDetails");

        binding.llCustomerName.setEnabled(false);
        binding.pbCustomerDetails.setVisibility(View.VISIBLE);
        binding.ivPerson.setVisibility(View.GONE);
        String url = Constants.API_GET_CUSTOMER_DETAILS + "cId=" + cId;
        Log.i(TAG, "volleyGetCustomerDetails: URL = "+url );
        api.setAPI_URL(url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetCustomerDetails: Response = "+response.toString() );
                        binding.llCustomerName.setEnabled(true);
                        binding.pbCustomerDetails.setVisibility(View.GONE);
                        binding.ivPerson.setVisibility(View.VISIBLE);
                        api.setResponse(response.toString());
                        api.setResponseLength(response.length());
                        if (response.length() == 0) {
                            basicUtils.showCustomAlert("No Customer information available!");
                        } else {
                            try {
                                Intent i = new Intent(context, CustomerAddActivity.class);
                                i.putExtra("IsUpdate", true);
                                // Only the last object in the array is passed on. Any earlier
                                // entries are ignored.
                                i.putExtra("CustDetails", response.getJSONObject(response.length() - 1).toString());
                                i.putExtra("status", "0");
                                i.putExtra("isApproved", "0");
                                context.startActivity(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                api.setException(e.toString());
                            }

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                api.setErrorResponse(error.toString());
                Log.e(TAG, "volleyGetCustomerDetails: Error = "+error.toString());
                basicUtils.showCustomAlert("Timed Out!");
                binding.llCustomerName.setEnabled(true);
                binding.pbCustomerDetails.setVisibility(View.GONE);
                binding.ivPerson.setVisibility(View.VISIBLE);
            }
        });
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetCustomerDetails");
    }
    /**
     * The receiver of the latest download; each receiver unregisters itself. Each new download
     * replaces the reference.
     */
    BroadcastReceiver onComplete;
    /**
     * If the sheet is already in the app's MIS folder, it is opened without downloading again.
     * Otherwise DownloadManager fetches it into that folder, and the button stays disabled until
     * that download's completion broadcast arrives.
     */
    public void downloadFile(String fileName,String link, ItemAccountsBinding binding){
        File file = new File(context.getExternalFilesDir(null) + "/DELIVERY SKYKING//MIS/",fileName);
        if(file.exists()){
            showMIS(fileName);
        }else {
            Log.i(TAG, "VolleydownloadFile: URL = "+link );
            binding.cvMIS.setEnabled(false);
            binding.ivMIS.setVisibility(View.GONE);
            binding.pbMIS.setVisibility(View.VISIBLE);
            basicUtils.showCustomAlert("Downloading...");
            Uri uri = Uri.parse(link);
            try{
                File path = new File(context.getExternalFilesDir(null) + "/DELIVERY SKYKING//MIS/");
                if (!path.exists())
                    path.mkdirs();
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Download into the app's external files folder, where the file is looked up and opened
                request.setDestinationInExternalFilesDir(context, null, "/DELIVERY SKYKING/MIS/" + fileName);
                request.setTitle(fileName);
                request.allowScanningByMediaScanner();
                long downloadId = downloadManager.enqueue(request);
                // Reacts to the ACTION_DOWNLOAD_COMPLETE broadcast of this download alone. It
                // restores the button, opens the sheet if the download succeeded, and then
                // unregisters itself. An error while unregistering is only printed.
                onComplete = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context ctx, Intent intent) {
                        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId)
                            return;
                        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                        boolean downloaded = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                        cursor.close();
                        basicUtils.showCustomAlert(downloaded ? "Download Complete!" : "Download failed!");
                        binding.cvMIS.setEnabled(true);
                        binding.ivMIS.setVisibility(View.VISIBLE);
                        binding.pbMIS.setVisibility(View.GONE);
                        if (downloaded)
                            showMIS(fileName);
                        try {
                            context.unregisterReceiver(this);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                };
                context.registerReceiver(onComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * If no installed app can view Excel files, a non-cancellable prompt offers to install one
     * from the store. Otherwise the sheet is opened from the MIS folder through the FileProvider,
     * with read permission granted.
     */
    private void showMIS(String fileName) {
        if(!checkRequiredApplication()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setIcon(R.drawable.ic_download);
            builder.setTitle("Download an Application...");
            builder.setMessage("You don't have the required application to view the file. Download one now?");
            builder.setCancelable(false);
            builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        // Tries the store app's market URI first. If no activity handles that URI,
                        // ActivityNotFoundException falls through to the same page on the web.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.randierinc.alldocument.viwer.reader")));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.randierinc.alldocument.viwer.reader")));
                    }
                    dialogInterface.dismiss();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }else {
            // Creates the folder if needed so the file path can be built. The file itself is
            // expected to already be there from downloadFile.
            File path = new File(context.getExternalFilesDir(null) + "/DELIVERY SKYKING/MIS/");
            if (!path.exists())
                path.mkdirs();
            File file = new File(path, fileName);
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            Uri apkURI = FileProvider.getUriForFile(
                    context,
                    context.getApplicationContext()
                            .getPackageName() + ".provider", file);
            intent.setDataAndType(apkURI, "application/vnd.ms-excel");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Returns true if at least one activity resolves a VIEW intent for the Excel MIME type, and
     * false if the query returns none.
     */
    private boolean checkRequiredApplication() {
        PackageManager pm = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/vnd.ms-excel");
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        Log.i(TAG, "checkRequiredApplication: ListSize = "+list.size());
        return list.size() > 0;
    }

    /**
     * Holds the view binding for one accounts row, so binds reach child views through its fields
     * instead of looking them up.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemAccountsBinding binding;
        public MyViewHolder(@NonNull ItemAccountsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    /**
     * Lists the parsed payment records inside a payment dialog. Each row shows one record's
     * invoice, date, mode, bank, reference, amount and remark.
     */
    public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {
        ArrayList<PaymentDetailsItem> list;
        DialogPaymentEntryBinding binding;

        public PaymentAdapter(ArrayList<PaymentDetailsItem> list, DialogPaymentEntryBinding binding) {
            this.list = list;
            this.binding = binding;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemNewPaymentDetailsBinding b = ItemNewPaymentDetailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(b);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            PaymentDetailsItem paymentDetailsModel = list.get(position);

            holder.binding.pdInvoiceNumber.setText(paymentDetailsModel.getInvoiceNo());
            holder.binding.pdPaymentDate.setText(paymentDetailsModel.getPaymentDate().trim());
            holder.binding.pdMode.setText(paymentDetailsModel.getPaymentMode());
            holder.binding.pdBank.setText(paymentDetailsModel.getBankName());
            holder.binding.pdChequeNumber.setText(paymentDetailsModel.getPaymentRefNo());
            holder.binding.pdAmount.setText(String.valueOf(paymentDetailsModel.getPaymentAmount()));
            holder.binding.tvLastModifiedDate.setText(paymentDetailsModel.getModifiedOn().trim());
            holder.binding.pdRemark.setText(paymentDetailsModel.getPaymentRemarks());
            // When BasicUtils.isStringNull reports no modification date, the payment date is shown
            // in its place.
            if (BasicUtils.isStringNull(paymentDetailsModel.getModifiedOn())) {
                holder.binding.tvLastModifiedDate.setText(paymentDetailsModel.getPaymentDate().trim());
            } else {
                holder.binding.tvLastModifiedDate.setText(paymentDetailsModel.getModifiedOn().trim());
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ItemNewPaymentDetailsBinding binding;

            public ViewHolder(@NonNull ItemNewPaymentDetailsBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
    /**
     * Lists a customer's invoices inside the dialog opened by volleyGetInvoice. Each row can fetch
     * its payments or open its PDF. custName is carried only to title the payment dialog.
     */
    public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.ViewHolder>{
        ArrayList<InvoiceItem> list;
        String custName;
        public InvoiceAdapter(ArrayList<InvoiceItem> list,String custName) {
            this.list = list;
            this.custName = custName;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemInvoiceBinding b = ItemInvoiceBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return new ViewHolder(b);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            InvoiceItem invoiceItem = list.get(position);
            holder.binding.tvInvoiceNumber.setText(invoiceItem.getInvoiceNo());
            holder.binding.tvDate.setText(invoiceItem.getInvoiceDate());
            holder.binding.tvState.setText(invoiceItem.getBillState());
            // Email and SMS actions are hidden, and the two button labels are fixed here.
            holder.binding.llEmail.setVisibility(View.GONE);
            holder.binding.llSMS.setVisibility(View.GONE);
            holder.binding.tvPayment.setText("View Payment Details");
            holder.binding.tvInvoice.setText("View Invoice");
            holder.binding.llPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes a null binding and null dialog, so volleyGetPayment builds its own
                    // payment dialog. This row's icon, spinner and button show the loading state.
                    volleyGetPayment(invoiceItem.getId(),holder.binding.ivPayment,holder.binding.pbPayment,holder.binding.llPayment,null,null,custName,null);
                }
            });
            holder.binding.llInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same folder and "INVOICE_<number>.pdf" name that saveInvoice
                    // writes. A PDF saved once is opened directly afterwards without decoding
                    // again.
                    File path = new File(context.getExternalFilesDir(null) + "/DELIVERY SKYKING/INVOICE/");
                    if (!path.exists())
                        path.mkdirs();
                    File file = new File(path, "INVOICE_" + invoiceItem.getInvoiceNo() + ".pdf");
                    if(file.exists()){
                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        Uri apkURI = FileProvider.getUriForFile(
                                context,
                                context.getApplicationContext()
                                        .getPackageName() + ".provider", file);
                        intent.setDataAndType(apkURI, "application/pdf");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }else {
                        // Decodes and saves the invoice's Base64 text off the main thread, and
                        // shows this row's spinner until that finishes.
                        SaveInvoiceToStorage saveInvoiceToStorage = new SaveInvoiceToStorage(invoiceItem.getBillOutput(),invoiceItem.getInvoiceNo(),holder.binding.llInvoice,holder.binding.ivInvoice,holder.binding.pbInvoice);
                        saveInvoiceToStorage.execute();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ItemInvoiceBinding binding;
            public ViewHolder(@NonNull ItemInvoiceBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
    /**
     * onPreExecute disables the invoice button and shows the spinner on the main thread.
     * doInBackground cleans the text and calls saveInvoice, which writes the PDF and opens it.
     * onPostExecute restores the button.
     */
    public class SaveInvoiceToStorage extends AsyncTask<Void,Void,Void>{
        String base64;
        String invoiceNumber;
        LinearLayout llInvoice;
        ImageView ivInvoice;
        ProgressBar pbInvoice;

        public SaveInvoiceToStorage(String base64,String invoiceNumber,LinearLayout llInvoice,ImageView ivInvoice,ProgressBar pbInvoice) {
            this.base64 = base64;
            this.invoiceNumber = invoiceNumber;
            this.pbInvoice = pbInvoice;
            this.llInvoice = llInvoice;
            this.ivInvoice = ivInvoice;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            llInvoice.setEnabled(false);
            ivInvoice.setVisibility(View.GONE);
            pbInvoice.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Every double-quote is removed, because a quote is not a Base64 character and would
            // make the decode fail.
            if (base64.contains("\"")) {
                base64 = base64.replace("\"", "");
            }
            saveInvoice(base64, invoiceNumber);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            llInvoice.setEnabled(true);
            ivInvoice.setVisibility(View.VISIBLE);
            pbInvoice.setVisibility(View.GONE);
        }
    }
}
