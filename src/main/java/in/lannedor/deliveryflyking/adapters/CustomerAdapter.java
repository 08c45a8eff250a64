/*
 * Binds customer records to row cards and wires each card's buttons to server requests sent
 * through the application's shared Volley queue: status changes, invoices, payments, logs, KYC
 * documents, customer details and branch details. Responses are parsed by ApiProcessing and shown
 * in slide-up dialogs, each backed by one of the nested adapters (log, invoice, payment, booking).
 * PDFs that arrive as base64 text are written to app-specific external storage on an AsyncTask and
 * opened in a viewer through a FileProvider URI. A confirmed status change mutates the tapped
 * CustomerItem and then rebuilds the static lists, counts and adapter held by
 * CustomerDashboardActivity, so those statics must be set up before any action completes. Each
 * request records its name, URL, body and outcome in its own API_Details object.
 */
package in.lannedor.deliveryflyking.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.DialogBookingDetailsBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogCustomerActionBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogCustomerInvoiceBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogPaymentDetailsBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogPdIconInfoBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogViewLogBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemBookingDetailsBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemCustomerBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemInvoiceBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemLogBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemPaymentDetailsBinding;
import in.lannedor.deliveryflyking.activities.revamp.CustomerAddActivity;
import in.lannedor.deliveryflyking.activities.revamp.CustomerDashboardActivity;
import in.lannedor.deliveryflyking.activities.revamp.CustomerLedgerActivity;
import in.lannedor.deliveryflyking.items.CustomerItem;
import in.lannedor.deliveryflyking.items.CustomerLogItem;
import in.lannedor.deliveryflyking.items.InvoiceItem;
import in.lannedor.deliveryflyking.items.LocatorBranchItems;
import in.lannedor.deliveryflyking.items.PaymentItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static in.lannedor.deliveryflyking.utils.BasicUtils.isStringNull;

/**
 * Row adapter for the customer list. The Context given to the constructor must be an Activity,
 * because it is cast to one and every dialog inflates its binding through that activity's layout
 * inflater.
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.MyViewHolder> {
    private static final String TAG = "CustomerAdapter";
    /**
     * Holds the branch-details dialog across calls so that the next branch lookup can dismiss the
     * one already showing before it replaces this reference.
     */
    Dialog dialog;
    Activity activity;
    ArrayList<CustomerItem> list;
    Context context;
    /**
     * Action codes. They choose icons and titles in updateAction and the field update in
     * volleyMarkAction, and they are also sent to the server as actionType, so changing a value
     * changes the request body.
     */
    int MARK_ACTIVE = 0, MARK_INACTIVE = 1, PENDING_APPROVAL = 2;
    /**
     * Month keys shared by all rows; position i of this list names the JSON key read from position
     * i of a customer's monthly data list, in isBookingAvailable, BookingAdapter and
     * volleyGetCustomerDetails alike.
     */
    ArrayList<String> monthKeys;
    DatabaseHandler db;
    BasicUtils basicUtils;
    /**
     * DatabaseHandler and BasicUtils are created once here and reused by every row, every nested
     * adapter and every request callback.
     */
    public CustomerAdapter(ArrayList<CustomerItem> list, Context context, ArrayList<String> monthKeys) {
        this.context = context;
        this.activity = (Activity) context;
        this.list = list;
        this.monthKeys = monthKeys;
        db = new DatabaseHandler (context);
        basicUtils = new BasicUtils (context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        ItemCustomerBinding b = ItemCustomerBinding.inflate (LayoutInflater.from (parent.getContext ()), parent, false);
        return new MyViewHolder(b);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // All listeners below are set again on every bind, each capturing this row's item and
        // position, because the holder's views are reused for other customers.
        CustomerItem item = list.get (i);
        holder.b.tvCustomerName.setText (item.getCustomerName ());
        holder.b.tvCustomerCode.setText (isStringNull (item.getCustomerCode ()) ? "" : item.getCustomerCode ());
        holder.b.tvBranchName.setText (item.getBranchName ());
        // Getting the contact number must not be null here, since contains runs before
        // isStringNull. With a comma only the part before the first comma is shown, e.g.
        // "9811,9822" shows "9811"; otherwise "N/A" when isStringNull flags the value, else the
        // whole string.
        holder.b.tvMobile.setText (item.getCustomerContactNo ().contains (",") ? item.getCustomerContactNo ().split (",")[0] : isStringNull (item.getCustomerContactNo ()) ? "N/A" : item.getCustomerContactNo ());
        holder.b.tvTAN.setText (item.getCustomerTAN ());

        // Set back to visible on every bind so a recycled view that was hidden for a pending
        // customer does not stay hidden for an active or inactive one.
        holder.b.llAction.setVisibility (View.VISIBLE);
        // Status "1" with approval "1" means active, status "0" with approval "1" means inactive,
        // and approval "0" means pending whatever the status. The button always offers the
        // opposite or next action. Both strings must be non-null, since equals is called on them.
        if (item.getStatus ().equals ("1") && item.getIsApproved ().equals ("1")) {//active
            holder.b.ivAction.setImageResource (R.mipmap.icon_bt_inactive);
            holder.b.tvAction.setText ("Mark Inactive");
            holder.b.tvStatus.setText ("Active");
            holder.b.tvStatus.setTextColor (context.getResources ().getColor (R.color.lightGreen));
        } else if (item.getStatus ().equals ("0") && item.getIsApproved ().equals ("1")) {//inactive
            holder.b.ivAction.setImageResource (R.mipmap.icon_bt_active);
            holder.b.tvAction.setText ("Mark Active");
            holder.b.tvStatus.setText ("Inactive");
            holder.b.tvStatus.setTextColor (context.getResources ().getColor (R.color.red));
        } else if (item.getIsApproved ().equals ("0")) {//pending approval
            holder.b.ivAction.setImageResource (R.mipmap.icon_bt_pending);
            holder.b.tvAction.setText ("Mark Approve");
            holder.b.tvStatus.setText ("Pending");
            holder.b.tvStatus.setTextColor (context.getResources ().getColor (R.color.colorAmber));

            // Users whose type id is 2 get no action button on pending customers; every other type
            // can approve them.
            if (db.getUserTypeId () == 2)
                holder.b.llAction.setVisibility (View.GONE);
            else holder.b.llAction.setVisibility (View.VISIBLE);
        }

        holder.b.tvMobile.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Dials the text shown in the row, which is the first listed number or "N/A".
                basicUtils.placeCallToN (holder.b.tvMobile.getText ().toString ().trim ());
            }
        });

        // Uses the same status tests as the display above. An active customer goes through a
        // server booking check first, which opens the mark-inactive dialog only when no bookings
        // exist. Inactive and pending customers open the confirmation dialog directly.
        holder.b.llAction.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                if (item.getStatus ().equals ("1") && item.getIsApproved ().equals ("1")) {
                    volleyCheckBookingStatus (item, i);
                } else if (item.getStatus ().equals ("0") && item.getIsApproved ().equals ("1"))
                    updateAction (MARK_ACTIVE, item, i);
                else if (item.getIsApproved ().equals ("0"))
                    updateAction (PENDING_APPROVAL, item, i);
            }
        });

        holder.b.llInvoice.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Invoices are requested only when at least one month in the customer's monthly
                // data shows a count above zero; otherwise an alert is shown and no request is
                // sent.
                if (isBookingAvailable (item))
                    volleyGetInvoice (item.getCustomerId (), holder.b.pbInvoice, item, holder.b.llInvoice);
                else basicUtils.showCustomAlert ("Invoice not available!");
            }
        });

        holder.b.llKYC.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Disables the KYC button while the document is fetched; volleyGetKYC re-enables
                // it on every outcome.
                volleyGetKYC (item.getCustomerId (), holder.b.llKYC);
            }
        });

        holder.b.llLedger.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // The ledger opens with the date range currently selected on the dashboard, read
                // from its static fields at tap time.
                Intent intent = new Intent (context, CustomerLedgerActivity.class);
                intent.putExtra ("from_home", false);
                // The customer id is parsed to int, so a non-numeric id throws
                // NumberFormatException here and the ledger is not opened.
                intent.putExtra ("cust_Id", Integer.parseInt (item.getCustomerId ()));
                intent.putExtra ("sDate", CustomerDashboardActivity.selectedDate);
                intent.putExtra ("eDate", CustomerDashboardActivity.endDate);
                intent.putExtra ("name", item.getCustomerName ());
                intent.putExtra ("mobile", item.getCustomerContactNo ());
                intent.putExtra ("email", item.getCustomerEmail ());
                context.startActivity (intent);
            }
        });

        holder.b.llLog.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Fetches the customer's activity log and shows it in a dialog, with the progress
                // bar shown and the button disabled until the response or error arrives.
                volleyGetLog (item.getCustomerId (), item.getCustomerName (), holder.b.pbLog, holder.b.llLog);
            }
        });

        holder.b.llCustomerDetails.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Loads full details from the server and opens the edit screen with them.
                volleyGetCustomerDetails (item.getCustomerId (), item, holder.b.llCustomerDetails);
            }
        });

        holder.b.llBookingDetails.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Shows one row per month of the customer's monthly data, only when some month has
                // bookings above zero.
                if (isBookingAvailable (item)) {
                    Dialog d = new Dialog (context, R.style.DialogSlideAnim);
                    DialogBookingDetailsBinding b = DialogBookingDetailsBinding.inflate (activity.getLayoutInflater ());
                    basicUtils.setDialogAttributes (d, true, true, b.getRoot (), 16, 17);

                    b.rvBooking.setLayoutManager (new LinearLayoutManager (context));
                    // BookingAdapter pairs each monthly data object with the month key at the same
                    // position of monthKeys.
                    b.rvBooking.setAdapter (new BookingAdapter (item.getMonthlyData ()));
                    d.show ();
                } else basicUtils.showCustomAlert ("No Bookings Available!");

            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per customer in the list given to the constructor.
        return list.size ();
    }

    /**
     * Opens the action dialog with a remarks field. Tapping update asks a YES/NO confirmation, and
     * only YES sends volleyMarkAction with the trimmed remarks. The flag chooses icon and title:
     * any value other than MARK_ACTIVE or MARK_INACTIVE is shown as approval.
     */
    private void updateAction(final int flag, final CustomerItem item, final int i) {
        Dialog d = new Dialog (context, R.style.DialogSlideAnim);
        DialogCustomerActionBinding b = DialogCustomerActionBinding.inflate (activity.getLayoutInflater ());
        basicUtils.setDialogAttributes (d, true, true, b.getRoot (), 6, 7);

        if (flag == MARK_ACTIVE) {
            b.ivIcon.setImageResource (R.mipmap.icon_bt_active);
            b.tvTitle.setText ("Mark Active");
        } else if (flag == MARK_INACTIVE) {
            b.ivIcon.setImageResource (R.mipmap.icon_bt_inactive);
            b.tvTitle.setText ("Mark Inactive");
        } else {
            b.ivIcon.setImageResource (R.mipmap.icon_bt_pending);
            b.tvTitle.setText ("Approve Customer");
        }

        // The confirmation is built on each tap so its wording matches the flag captured when this
        // dialog was opened.
        b.cvUpdate.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder (context);
                if (flag == MARK_ACTIVE) {
                    builder.setIcon (R.mipmap.icon_bt_active);
                    builder.setTitle ("Mark Active");
                    builder.setMessage ("Are you sure you want to mark this customer as 'Active'?");
                } else if (flag == MARK_INACTIVE) {
                    builder.setIcon (R.mipmap.icon_bt_inactive);
                    builder.setTitle ("Mark Inactive");
                    builder.setMessage ("Are you sure you want to mark this customer as 'Inactive'?");
                } else {
                    builder.setIcon (R.mipmap.icon_bt_pending);
                    builder.setTitle ("Mark Approve");
                    builder.setMessage ("Are you sure you want to 'Approve' this customer?");
                }
                builder.setPositiveButton ("YES", new DialogInterface.OnClickListener () {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Passes this dialog so it can be dismissed only after the server confirms
                        // the change; on failure it stays open with the remarks kept so the user
                        // can retry.
                        volleyMarkAction (b.etRemarks.getText ().toString ().trim (), flag, item, b.tvUpdate, b.pb, b.cvUpdate, i, d);
                    }
                });
                builder.setNegativeButton ("NO", new DialogInterface.OnClickListener () {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // NO only closes the confirmation; the action dialog stays open.
                        dialogInterface.dismiss ();
                    }
                });
                builder.show ();
            }
        });
        d.show ();
    }

    /**
     * Holds the row binding so onBindViewHolder reaches the row's views directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemCustomerBinding b;

        public MyViewHolder(ItemCustomerBinding b) {
            super (b.getRoot ());
            this.b = b;
        }
    }

    /**
     * Runs saveKYC off the main thread. Unlike the invoice task it changes no button state itself;
     * the small progress dialog opened by volleyGetKYC is hidden inside saveKYC.
     */
    public class SaveKYCToStorage extends AsyncTask<Void, Void, Void> {
        String base64;
        String customerId;

        public SaveKYCToStorage(String base64, String customerId) {
            this.base64 = base64;
            this.customerId = customerId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A string response may arrive wrapped in JSON quotes, so every double quote is
            // removed before decoding, e.g. a body of "\"abc\"" becomes abc.
            if (base64.contains ("\""))
                base64 = base64.replace ("\"", "");

            saveKYC (base64, customerId);
            return null;
        }
    }

    /**
     * Writes the decoded document to KYC/KYC_<customerId>.pdf under the app's external files
     * folder and opens it with a PDF viewer. The FileProvider authority is the package name plus
     * ".provider", which must match a FileProvider declared for the app or getUriForFile throws
     * IllegalArgumentException.
     */
    private void saveKYC(String base64, String customerId) {
        File file = new File (context.getExternalFilesDir (null) + "/PARCEL APP/KYC/");
        // mkdirs creates the PARCEL APP and KYC folders together when neither exists yet; its
        // result is not checked.
        if (!file.exists ())
            file.mkdirs ();

        File pdfFile = new File (file, "KYC_" + customerId + ".pdf");

        // Any earlier copy is removed so each fetch writes fresh content instead of showing an
        // older document.
        if (pdfFile.exists ())
            pdfFile.delete ();

        basicUtils.showSmallProgressDialog (false);
        // When writeBase64 reports failure by returning false, no viewer is opened.
        if (!BasicUtils.writeBase64 (base64, pdfFile))
            return;

        Intent i = new Intent ();
        i.setAction (Intent.ACTION_VIEW);
        // A content URI is used because another app cannot read a raw file path inside this app's
        // storage; FLAG_GRANT_READ_URI_PERMISSION lets the viewer open it.
        i.setDataAndType (FileProvider.getUriForFile (this.context, context.getApplicationContext ().getPackageName () + ".provider", pdfFile), "application/pdf");
        i.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NO_HISTORY keeps the viewer out of the back stack, so leaving it returns to this screen.
        i.addFlags (Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity (i);
    }

    /**
     * Saves and opens one invoice PDF. onPreExecute and onPostExecute run on the UI thread and
     * swap the row's invoice icon for a spinner and back, with the button disabled in between; the
     * button is restored whether or not the write succeeded.
     */
    public class SaveInvoiceToStorage extends AsyncTask<Void, Void, Void> {
        String base64;
        String invoiceNumber;
        LinearLayout llInvoice;
        ImageView ivInvoice;
        ProgressBar pbInvoice;

        public SaveInvoiceToStorage(String base64, String invoiceNumber, LinearLayout llInvoice, ImageView ivInvoice, ProgressBar pbInvoice) {
            this.base64 = base64;
            this.invoiceNumber = invoiceNumber;
            this.llInvoice = llInvoice;
            this.ivInvoice = ivInvoice;
            this.pbInvoice = pbInvoice;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute ();
            llInvoice.setEnabled (false);
            ivInvoice.setVisibility (View.GONE);
            pbInvoice.setVisibility (View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Removes JSON quote marks around the base64 text, as in SaveKYCToStorage.
            if (base64.contains ("\""))
                base64 = base64.replace ("\"", "");

            saveInvoice (base64, invoiceNumber);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute (aVoid);
            llInvoice.setEnabled (true);
            ivInvoice.setVisibility (View.VISIBLE);
            pbInvoice.setVisibility (View.GONE);
        }
    }

    /**
     * Same flow as saveKYC, but in the INVOICE folder and named by invoice number, e.g. invoice
     * A12 gives INVOICE_A12.pdf. InvoiceAdapter checks this exact path to reuse a saved copy, so
     * the folder and name pattern must stay the same in both places.
     */
    private void saveInvoice(String base64, String invoiceNumber) {
        File file = new File (context.getExternalFilesDir (null) + "/PARCEL APP/INVOICE/");
        if (!file.exists ())
            file.mkdirs ();

        File pdfFile = new File (file, "INVOICE_" + invoiceNumber + ".pdf");

        if (pdfFile.exists ())
            pdfFile.delete ();

        if (!BasicUtils.writeBase64 (base64, pdfFile))
            return;

        Intent i = new Intent ();
        i.setAction (Intent.ACTION_VIEW);
        i.setDataAndType (FileProvider.getUriForFile (this.context, context.getApplicationContext ().getPackageName () + ".provider", pdfFile), "application/pdf");
        i.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.addFlags (Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity (i);
    }

    /**
     * Linear search of the dashboard's static allList by customer id. Returns the index of the
     * first match or -1 when none matches, e.g. ids ["5","9"] and custId "9" give 1.
     */
    private int getParentListPosition(String custId) {
        int listPosition = -1;
        for (int i = 0; i < CustomerDashboardActivity.allList.size (); i++) {
            if (CustomerDashboardActivity.allList.get (i).getCustomerId ().equals (custId)) {
                listPosition = i;
                break;
            }
        }
        Log.i (TAG, "getParentListPosition : " + listPosition);
        return listPosition;
    }

    /**
     * Returns true as soon as any month's value, parsed as a double, is above zero. E.g. keys
     * ["Jan","Feb"] with data [{"Jan":"0"},{"Feb":"3"}] gives false for Jan and true at Feb. The
     * monthly data list must be at least as long as monthKeys, since both are read by the same
     * index.
     */
    private boolean isBookingAvailable(CustomerItem item) {
        boolean isAvailable = false;
        for (int i = 0; i < monthKeys.size (); i++) {
            try {
                double monthData = Double.parseDouble (item.getMonthlyData ().get (i).getString (monthKeys.get (i)));
                if (monthData > 0) {
                    isAvailable = true;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace ();
            }
        }
        return isAvailable;
    }

    /**
     * Rows of the customer log dialog: time, branch, action and the user who made the change.
     */
    public class LogAdapter extends RecyclerView.Adapter<LogAdapter.ViewHolder> {
        ArrayList<CustomerLogItem> list;

        public LogAdapter(ArrayList<CustomerLogItem> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemLogBinding b = ItemLogBinding.inflate (LayoutInflater.from (parent.getContext ()), parent, false);
            return new ViewHolder(b);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
            final CustomerLogItem item = list.get (i);
            holder.b.tvLogDateTime.setText (item.getCreatedOn ());
            holder.b.tvLogMode.setText (item.getBranchName ());
            holder.b.tvLogStatus.setText (item.getCustomerAction ());
            holder.b.tvLogDetails.setText ("by " + item.getCreatedBy ());
            holder.b.tvLogDetails.setTextColor (Color.BLACK);
            // Tapping the branch column fetches that branch's details and shows them in a dialog
            // through the outer adapter.
            holder.b.tvLogMode.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    volleyGetBranchDetails (item.getBranchId ());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size ();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ItemLogBinding b;

            public ViewHolder(ItemLogBinding b) {
                super (b.getRoot ());
                this.b = b;
            }
        }
    }

    /**
     * Invoice rows of one customer. The customer's name, email and mobile numbers are held once
     * per dialog, so every row mails or texts the same recipients.
     */
    public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.ViewHolder> {
        ArrayList<InvoiceItem> list;
        String customerName;
        String customerEmail;
        ArrayList<String> mobileNumbers;

        public InvoiceAdapter(ArrayList<InvoiceItem> list, String customerName, String customerEmail, ArrayList<String> mobileNumbers) {
            this.list = list;
            this.customerName = customerName;
            this.customerEmail = customerEmail;
            this.mobileNumbers = mobileNumbers;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemInvoiceBinding b = ItemInvoiceBinding.inflate (LayoutInflater.from (parent.getContext ()), parent, false);
            return new ViewHolder(b);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder h, int i) {
            final InvoiceItem item = list.get (i);
            h.b.tvInvoiceNumber.setText (item.getInvoiceNo ());
            h.b.tvDate.setText (item.getInvoiceDate ());
            h.b.tvState.setText (item.getBillState ());

            h.b.llPayment.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    // Loads the payments recorded against this invoice id into their own dialog.
                    volleyGetPayment (item.getId (), h.b.ivPayment, h.b.pbPayment, h.b.llPayment);
                }
            });

            h.b.llInvoice.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    // Looks for a copy saved earlier at the same path saveInvoice writes; when it
                    // exists the PDF opens at once without decoding again, otherwise the bill
                    // output is decoded and saved by SaveInvoiceToStorage.
                    File file = new File (context.getExternalFilesDir (null) + "/PARCEL APP/INVOICE/");
                    if (!file.exists ())
                        file.mkdirs ();

                    File pdfFile = new File (file, "INVOICE_" + item.getInvoiceNo () + ".pdf");

                    if (pdfFile.exists ()) {
                        Intent i = new Intent ();
                        i.setAction (Intent.ACTION_VIEW);
                        // Same FileProvider authority and flags as saveInvoice, so the viewer can
                        // read the saved file.
                        i.setDataAndType (FileProvider.getUriForFile (context, context.getApplicationContext ().getPackageName () + ".provider", pdfFile), "application/pdf");
                        i.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        i.addFlags (Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity (i);
                    } else {
                        new SaveInvoiceToStorage (item.getBillOutput (), item.getInvoiceNo (), h.b.llInvoice, h.b.ivInvoice, h.b.pbInvoice).execute ();
                    }
                }
            });

            h.b.llEmail.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    // The email must not be null, since length is called on it; an empty address
                    // shows an alert and sends nothing.
                    if (customerEmail.length () == 0)
                        basicUtils.showCustomAlert ("Customer has no email address!");
                    else
                        volleySendMail (item.getInvoiceNo (), item.getBillTotal (), InvoiceAdapter.this.customerEmail, item.getInvoiceDate (), item.getBillLink (), customerName, item.getBillOutput (), h.b.ivEmail, h.b.pbEmail, h.b.llEmail);
                }
            });

            h.b.llSMS.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    if (mobileNumbers.size () == 0)
                        basicUtils.showCustomAlert ("Customer has no Mobile number!");
                    else {
                        // The button is disabled and its icon swapped once before the loop; only
                        // the request flagged as last restores it.
                        h.b.llSMS.setEnabled (false);
                        h.b.ivSMS.setVisibility (View.GONE);
                        h.b.pbSMS.setVisibility (View.VISIBLE);

                        // One request per number, with isLastCall true only at the final index,
                        // e.g. three numbers give indices 0, 1 and 2 and only 2 is flagged. The
                        // flag follows queue order, not the order in which responses arrive.
                        for (int i = 0; i < mobileNumbers.size (); i++) {
                            volleySendSMS (mobileNumbers.get (i), item.getBillTotal (), item.getBillLink (), i == mobileNumbers.size () - 1, h.b.ivSMS, h.b.pbSMS, h.b.llSMS);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size ();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ItemInvoiceBinding b;

            public ViewHolder(ItemInvoiceBinding b) {
                super (b.getRoot ());
                this.b = b;
            }
        }
    }

    /**
     * Plain binding of payment records to rows; the TDS column shows the item's ledger amount.
     */
    public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {
        ArrayList<PaymentItem> list;

        public PaymentAdapter(ArrayList<PaymentItem> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemPaymentDetailsBinding b = ItemPaymentDetailsBinding.inflate (LayoutInflater.from (parent.getContext ()), parent, false);
            return new ViewHolder(b);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder h, int i) {
            PaymentItem item = list.get (i);
            h.b.pdInvoiceNumber.setText (item.getInvoiceNo ());
            h.b.pdPaymentDate.setText (item.getPaymentDate ());
            h.b.pdMode.setText (item.getPaymentMode ());
            h.b.pdBank.setText (item.getBankName ());
            h.b.pdChequeNumber.setText (item.getChequeNo ());
            h.b.pdAmount.setText (item.getPaymentAmount ());
            h.b.pdTds.setText (item.getLedgerAmount ());
            h.b.pdRemark.setText (item.getPaymentRemarks ());
        }

        @Override
        public int getItemCount() {
            return list.size ();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ItemPaymentDetailsBinding b;

            public ViewHolder(ItemPaymentDetailsBinding b) {
                super (b.getRoot ());
                this.b = b;
            }
        }
    }

    /**
     * Rows of the bookings dialog. Row i shows monthKeys[i] beside the value stored under that key
     * in list[i], so monthKeys must be at least as long as the list.
     */
    public class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.ViewHolder> {
        ArrayList<JSONObject> list;

        public BookingAdapter(ArrayList<JSONObject> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemBookingDetailsBinding b = ItemBookingDetailsBinding.inflate (LayoutInflater.from (parent.getContext ()), parent, false);
            return new ViewHolder(b);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder h, int i) {
            h.b.tvMonth.setText (monthKeys.get (i));
            try {
                h.b.tvMonthData.setText (list.get (i).getString (monthKeys.get (i)));
            } catch (JSONException e) {
                e.printStackTrace ();
            }
        }

        @Override
        public int getItemCount() {
            return list.size ();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ItemBookingDetailsBinding b;

            public ViewHolder(ItemBookingDetailsBinding b) {
                super (b.getRoot ());
                this.b = b;
            }
        }
    }

    /**
     * Asks the server whether the customer has bookings while a non-cancellable progress dialog is
     * shown. A trimmed body of exactly "0" means none and opens the mark-inactive dialog, e.g.
     * "0\n" passes; any other body, such as "3", blocks deactivation with an alert.
     */
    private void volleyCheckBookingStatus(final CustomerItem item, final int i) {
        final API_Details details = new API_Details (context);
        details.setAPI_Name ("volleyCheckBookingStatus");
        final ProgressDialog pd = new ProgressDialog (context);
        pd.setMessage ("Checking Booking Status...");
        pd.setCancelable (false);
        pd.show ();

        String ulr = Constants.API_CHECK_CUSTOMER_BOOKING + "cId=" + item.getCustomerId ();
        Log.i (TAG, "volleyCheckBookingStatus: URL = " + ulr);
        details.setAPI_URL (ulr);

        StringRequest request = new StringRequest (Request.Method.GET, ulr, new Response.Listener<String> () {
            @Override
            public void onResponse(String response) {
                details.setResponse (response);
                Log.i (TAG, "volleyCheckBookingStatus: Response = " + response);
                if (pd.isShowing ())
                    pd.dismiss ();
                // The progress dialog is dismissed before the next dialog or alert appears, on
                // both success and error.
                if (response.trim ().equals ("0"))
                    updateAction (MARK_INACTIVE, item, i);
                else basicUtils.showLongCustomAlert ("Some Bookings are available for this customer!");
            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse (error.toString ());
                Log.e (TAG, "volleyCheckBookingStatus: Error = " + error.toString ());
                basicUtils.showCustomAlert ("Timed Out!");
                if (pd.isShowing ())
                    pd.dismiss ();
            }
        });

        SApplication.getInstance ().setRetryPolicy (request);
        // The tag lets pending booking checks be cancelled as a group through the application
        // helper.
        SApplication.getInstance ().addToRequestQueue (request, "GetBookingStatus");
    }

    /**
     * Fetches one branch's details and shows them in a centered dialog. Pending requests tagged
     * GetBranchDetails are cancelled before this one is queued under the same tag.
     */
    private void volleyGetBranchDetails(final String branchId) {
        final API_Details details = new API_Details (context);
        details.setAPI_Name ("volleyGetBranchDetails");
        SApplication.getInstance ().cancelPendingRequests ("GetBranchDetails");

        // The service base is read from the system property flyking.branchdetails, with a built-in
        // fallback, and the branch id is appended as the last path segment.
        String url = System.getProperty("flyking.branchdetails", "http://203.0.113.10:8084") + "/BranchDetails/Values/" + branchId;
        Log.i (TAG, "volleyGetBranchDetails: URL = " + url);
        details.setAPI_URL (url);

        JsonArrayRequest request = new JsonArrayRequest (Request.Method.GET, url, null, new Response.Listener<JSONArray> () {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse (response.toString ());
                Log.i (TAG, "volleyGetBranchDetails: Response = " + response.toString ());
                try {
                    final LocatorBranchItems lItem = ApiProcessing.GetBranchDetails.parseResponse (response, context);
                    // Contact numbers are split on single spaces.
                    final String[] contacts = lItem.getContactNo ().trim ().split (" ");
                    new ContactsAdapter (context, R.layout.item_contact, contacts).notifyDataSetChanged ();
                    // Any dialog left from an earlier lookup is closed before the field is
                    // replaced, since afterwards no reference to it would remain.
                    if (dialog != null && dialog.isShowing ())
                        dialog.dismiss ();

                    dialog = new Dialog (context, R.style.DialogSlideAnim);
                    dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
                    // A transparent window background lets the layout's own shape show without the
                    // default dialog frame.
                    dialog.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
                    dialog.setContentView (R.layout.item_branch);
                    dialog.getWindow ().setGravity (Gravity.CENTER);

                    // Each lookup reuses one TextView variable and points it at the next field of
                    // the inflated layout.
                    TextView tv = dialog.findViewById (R.id.tvBranchName);
                    tv.setText (lItem.getBranchName ().toUpperCase ());
                    tv = dialog.findViewById (R.id.tvAddress);
                    tv.setText (lItem.getAddress ());
                    tv = dialog.findViewById (R.id.tvState);
                    tv.setText (lItem.getCity ());
                    tv = dialog.findViewById (R.id.tvIncharge);
                    tv.setText (lItem.getCompanyName ());
                    tv = dialog.findViewById (R.id.tvEmail);
                    if (isStringNull (lItem.getEmail ()))
                        tv.setText ("Not Available");
                    else tv.setText (lItem.getEmail ());

                    tv = dialog.findViewById (R.id.tvContact1);
                    tv.setText (lItem.getContactNo ());
                    tv = dialog.findViewById (R.id.tvContact2);
                    tv.setText (lItem.getContactNo2 ());

                    RelativeLayout rl = dialog.findViewById (R.id.relContact1);
                    RelativeLayout rl2 = dialog.findViewById (R.id.relContact2);

                    // A local BasicUtils, captured by both click listeners below, places the
                    // calls.
                    final BasicUtils basicUtils = new BasicUtils (context);
                    rl.setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {
                            basicUtils.placeCallToN (lItem.getContactNo ());
                        }
                    });
                    rl2.setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {
                            basicUtils.placeCallToN (lItem.getContactNo2 ());
                        }
                    });

                    // The incharge row, the add-contact icon and the share icon are hidden in this
                    // dialog.
                    dialog.findViewById (R.id.tvIncharge).setVisibility (View.GONE);

                    // The second contact row is hidden when isStringNull flags the number, so its
                    // click cannot dial an empty value.
                    if (isStringNull (lItem.getContactNo2 ()))
                        dialog.findViewById (R.id.llContact2).setVisibility (View.GONE);
                    dialog.findViewById (R.id.ivAddContact).setVisibility (View.GONE);
                    dialog.findViewById (R.id.ivShareBranchContact).setVisibility (View.GONE);
                    if (dialog != null && dialog.isShowing ())
                        dialog.dismiss ();
                    dialog.show ();
                } catch (Exception e) {
                    e.printStackTrace ();
                    details.setException (e.toString ());
                }
            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse (error.toString ());
                Log.e (TAG, "volleyGetBranchDetails: Error = " + error.toString ());
                Log.e (TAG, "volleyGetBranchDetails: Error Message = " + error.getMessage ());
            }
        }) {
            // Sends a JSON content type header with the GET request.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<> ();
                final String headerValue = "application/json; charset=utf-8";
                params.put ("Content-Type", headerValue);
                return params;
            }
        };

        SApplication.getInstance ().addToRequestQueue (request, "GetBranchDetails");
    }

    /**
     * Fetches a customer's log. The button is disabled and its progress bar shown until a response
     * or error arrives, and both callbacks restore them before anything else.
     */
    private void volleyGetLog(String customerId, final String customerName, final ProgressBar pbLog, final LinearLayout llLog) {
        final API_Details details = new API_Details (context);
        details.setAPI_Name ("volleyGetLog");
        llLog.setEnabled (false);
        pbLog.setVisibility (View.VISIBLE);

        String url = ApiProcessing.GetCustomerData.API_LOG + "custId=" + customerId;
        Log.i (TAG, "volleyGetLog: URL = " + url);
        details.setAPI_URL (url);

        JsonArrayRequest request = new JsonArrayRequest (Request.Method.GET, url, null, new Response.Listener<JSONArray> () {
            @Override
            public void onResponse(JSONArray response) {
                Log.i (TAG, "volleyGetLog: Response = " + response.toString ());
                details.setResponse (response.toString ());
                details.setResponseLength (response.length ());
                llLog.setEnabled (true);
                pbLog.setVisibility (View.GONE);
                // An empty array gives an alert instead of an empty dialog.
                if (response.length () == 0)
                    basicUtils.showCustomAlert ("No Log data found!");
                else {
                    try {
                        ArrayList<CustomerLogItem> list = ApiProcessing.GetCustomerData.parseLogResponse (response, context);
                        final Dialog d = new Dialog (context, R.style.DialogSlideAnim);
                        DialogViewLogBinding b = DialogViewLogBinding.inflate (activity.getLayoutInflater ());
                        // The dialog's progress bar is hidden right away because the data is
                        // already loaded when the dialog opens.
                        basicUtils.setDialogAttributes (d, true, true, b.getRoot (), 16, 17);
                        b.pbLog.setVisibility (View.GONE);
                        b.tvLogBagNo.setText (customerName);
                        // The log dialog layout has generic column headers, set here to this
                        // adapter's three columns, and the title row is made visible.
                        b.tv1.setText ("Created On");
                        b.tv2.setText ("Branch");
                        b.tv3.setText ("Action");
                        b.llTitle.setVisibility (View.VISIBLE);
                        b.rvLog.setLayoutManager (new LinearLayoutManager (context));
                        b.rvLog.setAdapter (new LogAdapter (list));
                        b.ivClose.setOnClickListener (new View.OnClickListener () {
                            @Override
                            public void onClick(View view) {
                                d.dismiss ();
                            }
                        });
                        d.show ();
                    } catch (JSONException e) {
                        e.printStackTrace ();
                        details.setException (e.toString ());
                    }
                }
            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e (TAG, "volleyGetLog: Error = " + error.toString ());
                details.setErrorResponse (error.toString ());
                llLog.setEnabled (true);
                pbLog.setVisibility (View.GONE);
                basicUtils.showCustomAlert ("Timed Out!");
            }
        });
        SApplication.getInstance ().setRetryPolicy (request);
        SApplication.getInstance ().addToRequestQueue (request, "GetLog");
    }

    /**
     * Fetches a customer's invoices within the date range selected on the dashboard, then opens a
     * dialog whose rows can view, mail or text each invoice.
     */
    private void volleyGetInvoice(final String customerId, final ProgressBar pb, final CustomerItem item, final LinearLayout llInvoice) {
        final API_Details details = new API_Details (context);
        details.setAPI_Name ("volleyGetInvoice");
        llInvoice.setEnabled (false);
        pb.setVisibility (View.VISIBLE);

        // Query example: cId=12&sdate=<selectedDate>&edate=<endDate>, with both dates read from
        // the dashboard's static fields when the request is built.
        String url = ApiProcessing.GetCustomerData.API_INVOICE + "cId=" + customerId + "&sdate=" + CustomerDashboardActivity.selectedDate + "&edate=" + CustomerDashboardActivity.endDate;
        Log.i (TAG, "volleyGetInvoice: URL = " + url);
        details.setAPI_URL (url);

        JsonArrayRequest request = new JsonArrayRequest (Request.Method.GET, url, null, new Response.Listener<JSONArray> () {
            @Override
            public void onResponse(JSONArray response) {
                Log.i (TAG, "volleyGetInvoice: Response = " + response.toString ());
                details.setResponse (response.toString ());
                details.setResponseLength (response.length ());
                llInvoice.setEnabled (true);
                pb.setVisibility (View.GONE);
                if (response.length () == 0)
                    basicUtils.showLongCustomAlert ("Invoice not available within the selected date range!");
                else {
                    try {
                        ArrayList<InvoiceItem> list = ApiProcessing.GetCustomerData.parseInvoiceResponse (response, context);
                        // Builds the SMS recipient list: "9811, 9822" gives ["9811","9822"] after
                        // trimming, a single number gives a list of one, and when isStringNull
                        // flags the contact the list is replaced by an empty one so the SMS button
                        // only shows an alert.
                        String customerNumber = item.getCustomerContactNo ();
                        ArrayList<String> mobileNumbers;

                        if (!customerNumber.contains (","))
                            (mobileNumbers = new ArrayList<> ()).add (customerNumber);
                        else {
                            mobileNumbers = new ArrayList<> ();
                            String numbers[] = customerNumber.split (",");
                            for (int i = 0; i < numbers.length; i++)
                                mobileNumbers.add (numbers[i].trim ());
                        }
                        if (isStringNull (customerNumber))
                            mobileNumbers = new ArrayList<> ();

                        Dialog d = new Dialog (context, R.style.DialogSlideAnim);
                        DialogCustomerInvoiceBinding b = DialogCustomerInvoiceBinding.inflate (activity.getLayoutInflater ());
                        basicUtils.setDialogAttributes (d, true, true, b.getRoot (), 16, 17);
                        b.rvInvoice.setLayoutManager (new LinearLayoutManager (context));
                        // The email is passed as stored; InvoiceAdapter calls length on it, so it
                        // must be non-null.
                        b.rvInvoice.setAdapter (new InvoiceAdapter (list, item.getCustomerName (), item.getCustomerEmail (), mobileNumbers));
                        d.show ();
                    } catch (JSONException e) {
                        e.printStackTrace ();
                        Log.e (TAG, "volleyGetInvoice: Exception = " + response.toString ());
                        details.setException (e.toString ());
                    }
                }
            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e (TAG, "volleyGetInvoice: Error = " + error.toString ());
                details.setErrorResponse (error.toString ());
                llInvoice.setEnabled (true);
                pb.setVisibility (View.GONE);
                basicUtils.showCustomAlert ("Timed Out!");
            }
        });
        SApplication.getInstance ().setRetryPolicy (request);
        SApplication.getInstance ().addToRequestQueue (request, "GetInvoice");
    }

    /**
     * Fetches payments for one invoice id. The row's payment icon is replaced by a spinner and the
     * button disabled until either callback restores them.
     */
    private void volleyGetPayment(final String id, final ImageView ivPayment, final ProgressBar pbPayment, final LinearLayout llPayment) {
        final API_Details details = new API_Details (context);
        details.setAPI_Name ("volleyGetInvoice");
        llPayment.setEnabled (false);
        ivPayment.setVisibility (View.GONE);
        pbPayment.setVisibility (View.VISIBLE);
        String url = ApiProcessing.GetCustomerData.API_PAYMENT + "Id=" + id;
        Log.i (TAG, "volleyGetPayment: URL = " + url);
        details.setAPI_URL (url);

        JsonArrayRequest request = new JsonArrayRequest (Request.Method.GET, url, null, new Response.Listener<JSONArray> () {
            @Override
            public void onResponse(JSONArray response) {
                Log.i (TAG, "volleyGetPayment: Response = " + response.toString ());
                details.setResponse (response.toString ());
                details.setResponseLength (response.length ());
                llPayment.setEnabled (true);
                ivPayment.setVisibility (View.VISIBLE);
                pbPayment.setVisibility (View.GONE);
                if (response.length () == 0)
                    basicUtils.showLongCustomAlert ("No Payment details available!");
                else {
                    try {
                        // Parsed payments fill a dialog that lists one row per payment.
                        ArrayList<PaymentItem> list = ApiProcessing.GetCustomerData.parsePaymentResponse (response, context);
                        Dialog d = new Dialog (context, R.style.DialogSlideAnim);
                        DialogPaymentDetailsBinding b = DialogPaymentDetailsBinding.inflate (activity.getLayoutInflater ());
                        basicUtils.setDialogAttributes (d, true, true, b.getRoot (), 16, 17);
                        b.rvPayment.setLayoutManager (new LinearLayoutManager (context));
                        b.rvPayment.setAdapter (new PaymentAdapter (list));
                        // The info icon opens a second, smaller dialog over the payment list; the
                        // inner d and b here refer to that new dialog and hide the outer ones.
                        b.pdIconInfo.setOnClickListener (new View.OnClickListener () {
                            @Override
                            public void onClick(View view) {
                                Dialog d = new Dialog (context, R.style.DialogSlideAnim);
                                DialogPdIconInfoBinding b = DialogPdIconInfoBinding.inflate (activity.getLayoutInflater ());
                                basicUtils.setDialogAttributes (d, true, true, b.getRoot (), 6, 7);
                                d.show ();
                            }
                        });
                        d.show ();
                    } catch (JSONException e) {
                        e.printStackTrace ();
                        Log.e (TAG, "volleyGetInvoice: Exception = " + response.toString ());
                        details.setException (e.toString ());
                    }
                }
            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e (TAG, "volleyGetPayment: Error = " + error.toString ());
                details.setErrorResponse (error.toString ());
                llPayment.setEnabled (true);
                ivPayment.setVisibility (View.VISIBLE);
                pbPayment.setVisibility (View.GONE);
                basicUtils.showLongCustomAlert ("Timed Out!");
            }
        });
        SApplication.getInstance ().setRetryPolicy (request);
        SApplication.getInstance ().addToRequestQueue (request, "GetPayment");
    }

    /**
     * Sends an invoice mail request as a JSON POST; a trimmed response of "1" is success and any
     * other body shows an error alert. The row's email button is disabled and shows a spinner
     * until a response or error.
     */
    private void volleySendMail(String invoiceNo, String amount, String email, String currentDate, String billLink, String name, String data, final ImageView ivMail, final ProgressBar pbMail, final LinearLayout llMail) {
        final API_Details details = new API_Details (context);
        details.setAPI_Name ("volleySendMail");
        llMail.setEnabled (false);
        ivMail.setVisibility (View.GONE);
        pbMail.setVisibility (View.VISIBLE);

        String url = Constants.API_SEND_EMAIL;
        // The JSON keys are the field names the server reads. A JSONException from put is only
        // logged, and the request is still sent with the fields added so far.
        JSONObject o = new JSONObject ();
        try {
            o.put ("invoice", invoiceNo);
            o.put ("amount", amount);
            o.put ("email", email);
            o.put ("currentdatedata", currentDate);
            o.put ("billlink", billLink);
            o.put ("name", name);
            // data carries the invoice's bill output, the same base64 text used to write the PDF.
            o.put ("data", data);
        } catch (JSONException e) {
            e.printStackTrace ();
        }
        Log.i (TAG, "volleySendMail: URL = " + url);
        Log.i (TAG, "volleySendMail: OBJECT = " + o.toString ());
        details.setAPI_URL (url);
        details.setObject (o.toString ());

        PostStringRequest request = new PostStringRequest (Request.Method.POST, url, o, new Response.Listener<String> () {
            @Override
            public void onResponse(String response) {
                llMail.setEnabled (true);
                ivMail.setVisibility (View.VISIBLE);
                pbMail.setVisibility (View.GONE);
                Log.i (TAG, "volleySendMail: Response = " + response);
                details.setResponse (response);
                if (response.trim ().equals ("1"))
                    basicUtils.showCustomAlert ("Email sent successfully!");
                else basicUtils.showCustomAlert ("Error sending mail!");
            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                llMail.setEnabled (true);
                ivMail.setVisibility (View.VISIBLE);
                pbMail.setVisibility (View.GONE);
                basicUtils.showCustomAlert ("Timed Out!");
                details.setErrorResponse (error.toString ());
                Log.e (TAG, "volleySendMail: Error = " + error.toString ());
            }
        });
        // Uses the custom retry setting with argument 10 instead of the default policy used by the
        // other requests here.
        SApplication.getInstance ().setCustomRetryPolicy (request, 10);
        SApplication.getInstance ().addToRequestQueue (request, "SendMail");
    }

    /**
     * Sends one SMS for one number. Only the request marked isLastCall restores the SMS button,
     * which the caller disabled once for the whole batch.
     */
    private void volleySendSMS(final String mobileNumber, String amount, String link, final boolean isLastCall, final ImageView ivSMS, final ProgressBar pbSMS, final LinearLayout llSMS) {
        final API_Details details = new API_Details (context);
        details.setAPI_Name ("volleySendSMS");

        String url = Constants.API_SEND_SMS;
        JSONObject o = new JSONObject ();
        try {
            o.put ("mNumber", mobileNumber);
            o.put ("amount", amount);
            o.put ("link", link);
        } catch (JSONException e) {
            e.printStackTrace ();
        }
        Log.i (TAG, "volleySendSMS: URL = " + url);
        Log.i (TAG, "volleySendSMS: OBJECT = " + o.toString ());
        details.setAPI_URL (url);
        details.setObject (o.toString ());

        PostStringRequest request = new PostStringRequest (Request.Method.POST, url, o, new Response.Listener<String> () {
            @Override
            public void onResponse(String response) {
                if (isLastCall) {
                    llSMS.setEnabled (true);
                    ivSMS.setVisibility (View.VISIBLE);
                    pbSMS.setVisibility (View.GONE);
                }
                Log.i (TAG, "volleySendSMS: Response = " + response);
                details.setResponse (response);
                // A success alert appears only for the last request, while every non-"1" response
                // alerts on its own, so three numbers can give up to three error alerts but at
                // most one success alert.
                if (response.trim ().equals ("1") && isLastCall)
                    basicUtils.showCustomAlert ("SMS sent successfully!");
                else if (!response.trim ().equals ("1"))
                    basicUtils.showCustomAlert ("Error sending SMS!");
            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isLastCall) {
                    llSMS.setEnabled (true);
                    ivSMS.setVisibility (View.VISIBLE);
                    pbSMS.setVisibility (View.GONE);
                }
                // Every failed request shows its own timeout alert, whether or not it is the last
                // one.
                basicUtils.showCustomAlert ("Timed Out!");
                details.setErrorResponse (error.toString ());
                Log.e (TAG, "volleySendSMS: Error = " + error.toString ());
            }
        });
        SApplication.getInstance ().setRetryPolicy (request);
        // Queued under the same tag as email requests, so cancelling by "SendMail" affects both
        // kinds.
        SApplication.getInstance ().addToRequestQueue (request, "SendMail");
    }

    /**
     * Fetches a customer's full record and opens CustomerAddActivity in update mode with it, the
     * current status flags and the month data. The small progress dialog and disabled button last
     * until either callback.
     */
    private void volleyGetCustomerDetails(String customerId, final CustomerItem item, final LinearLayout llCustomerDetails) {
        final API_Details details = new API_Details (context);
        details.setAPI_Name ("volleyGetCustomerDetails");
        llCustomerDetails.setEnabled (false);
        basicUtils.showSmallProgressDialog (true);

        String url = Constants.API_GET_CUSTOMER_DETAILS + "cId=" + customerId;
        Log.i (TAG, "volleyGetCustomerDetails: URL = " + url);
        details.setAPI_URL (url);

        JsonArrayRequest request = new JsonArrayRequest (Request.Method.GET, url, null, new Response.Listener<JSONArray> () {
            @Override
            public void onResponse(JSONArray response) {
                Log.i (TAG, "volleyGetCustomerDetails: Response = " + response.toString ());
                llCustomerDetails.setEnabled (true);
                basicUtils.showSmallProgressDialog (false);
                details.setResponse (response.toString ());
                details.setResponseLength (response.length ());
                if (response.length () == 0)
                    basicUtils.showCustomAlert ("No Customer information available!");
                else {
                    try {
                        ArrayList<String> monthData = new ArrayList<> ();
                        // Pairs each monthly data entry with the month key at the same position,
                        // e.g. keys ["Jan","Feb"] and data [{"Jan":"4"},{"Feb":"0"}] give
                        // ["4","0"]; monthKeys must be at least as long as the monthly data.
                        for (int i = 0; i < item.getMonthlyData ().size (); i++)
                            monthData.add (item.getMonthlyData ().get (i).getString (monthKeys.get (i)));

                        Intent i = new Intent (context, CustomerAddActivity.class);
                        i.putExtra ("IsUpdate", true);
                        // When the response holds several objects, only the last one is passed to
                        // the edit screen.
                        i.putExtra ("CustDetails", response.getJSONObject (response.length () - 1).toString ());
                        i.putExtra ("status", item.getStatus ());
                        i.putExtra ("isApproved", item.getIsApproved ());
                        // Month names and their values go as two parallel lists in the same order.
                        i.putExtra ("month", monthKeys);
                        i.putExtra ("monthValue", monthData);
                        context.startActivity (i);
                    } catch (JSONException e) {
                        e.printStackTrace ();
                        details.setException (e.toString ());
                    }
                }
            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse (error.toString ());
                Log.e (TAG, "volleyGetCustomerDetails: Error = " + error.toString ());
                basicUtils.showCustomAlert ("Timed Out!");
                llCustomerDetails.setEnabled (true);
                basicUtils.showSmallProgressDialog (false);
            }
        });
        SApplication.getInstance ().setRetryPolicy (request);
        SApplication.getInstance ().addToRequestQueue (request, "GetCustomerDetails");
    }

    /**
     * Fetches the customer's KYC document as base64 text. The small progress dialog stays up
     * through decoding and is hidden inside saveKYC, or here when no document or an error comes
     * back.
     */
    private void volleyGetKYC(String customerId, final LinearLayout llKyc) {
        final API_Details details = new API_Details (context);
        details.setAPI_Name ("volleyGetKYC");
        llKyc.setEnabled (false);
        basicUtils.showSmallProgressDialog (true);

        String url = Constants.API_GET_KYC + "cId=" + customerId;
        Log.i (TAG, "volleyGetKYC: URL = " + url);
        details.setAPI_URL (url);

        StringRequest request = new StringRequest (Request.Method.GET, url, new Response.Listener<String> () {
            @Override
            public void onResponse(String response) {
                Log.i (TAG, "volleyGetKYC: Response = " + response);
                details.setResponse (response);
                llKyc.setEnabled (true);
                if (isStringNull (response)) {
                    // From Android 10 (API 29) a Toast is shown; older versions use the custom
                    // alert.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        Toast.makeText (context, "No KYC Document Found!", Toast.LENGTH_SHORT).show ();
                    else basicUtils.showCustomAlert ("No KYC Document Found!");
                    basicUtils.showSmallProgressDialog (false);
                } else
                    new SaveKYCToStorage (response, customerId).execute ();
            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e (TAG, "volleyGetKYC: Error = " + error.toString ());
                llKyc.setEnabled (true);
                basicUtils.showSmallProgressDialog (false);
                details.setErrorResponse (error.toString ());
            }
        });
        SApplication.getInstance ().setRetryPolicy (request);
        SApplication.getInstance ().addToRequestQueue (request, "GetKYC");
    }

    // Mark Active/Inactive/Approval
    private void volleyMarkAction(String remarks, final int action, final CustomerItem item, final TextView tvUpdate, final ProgressBar pb, final CardView cvUpdate, final int i, final Dialog d) {
        // Sends the action code with the remarks. On a trimmed "true" the item is updated to
        // match: MARK_ACTIVE sets status "1", MARK_INACTIVE sets status "0", and PENDING_APPROVAL
        // sets both status and approval to "1"; then the dashboard's lists are rebuilt. Any other
        // body leaves the item unchanged and the dialog open.
        final API_Details details = new API_Details (context);
        details.setAPI_Name ("volleyMarkAction");

        // The update button is disabled and its label swapped for a spinner so a second tap cannot
        // send the same action while this request is pending.
        cvUpdate.setEnabled (false);
        tvUpdate.setVisibility (View.INVISIBLE);
        pb.setVisibility (View.VISIBLE);

        String url = Constants.API_MARK_ACTION;
        JSONObject o = new JSONObject ();
        try {
            // The customer id is parsed to int, so a non-numeric id throws NumberFormatException
            // before any request is sent.
            o.put ("cId", Integer.parseInt (item.getCustomerId ()));
            o.put ("actionType", action);
            o.put ("remarks", remarks);
            // The logged-in branch id and session user name are read from DatabaseHandler and sent
            // with each change.
            o.put ("loggedinBranchid", db.getBranchId ());
            o.put ("createdBy", db.getSessionUserName ());
        } catch (JSONException e) {
            e.printStackTrace ();
        }
        Log.i (TAG, "volleyMarkAction: URL = " + url);
        Log.i (TAG, "volleyMarkAction: OBJECT = " + o.toString ());
        details.setAPI_URL (url);
        details.setObject (o.toString ());

        PostStringRequest request = new PostStringRequest (Request.Method.POST, url, o, new Response.Listener<String> () {
            @Override
            public void onResponse(String response) {
                Log.i (TAG, "volleyMarkAction: Response = " + response);
                details.setResponse (response);
                cvUpdate.setEnabled (true);
                tvUpdate.setVisibility (View.VISIBLE);
                pb.setVisibility (View.GONE);
                // This endpoint reports success with "true", unlike the "1" used by the mail and
                // SMS endpoints.
                if (response.trim ().equals ("true")) {
                    if (action == MARK_ACTIVE) {
                        item.setStatus ("1");
                        basicUtils.showCustomAlert ("Customer Activated Successfully!");
                    } else if (action == MARK_INACTIVE) {
                        item.setStatus ("0");
                        basicUtils.showCustomAlert ("Customer Inactivated Successfully!");
                    } else if (action == PENDING_APPROVAL) {
                        item.setStatus ("1");
                        item.setIsApproved ("1");
                        basicUtils.showCustomAlert ("Customer Approved Successfully!");
                    }

                    //notify corresponding data in static parent list and user parent list
                    int listPosition = getParentListPosition (item.getCustomerId ());
                    // The updated item is put back at its own index in allList, and the filtered
                    // lists are rebuilt from allList so every tab reflects the new status.
                    CustomerDashboardActivity.allList.remove (listPosition);
                    CustomerDashboardActivity.allList.add (listPosition, item);
                    // Each filtered list is derived from the updated allList through getCustomList
                    // with the dashboard's ACTIVE, INACTIVE and PENDING selectors.
                    CustomerDashboardActivity.activeList = CustomerDashboardActivity.getCustomList (CustomerDashboardActivity.allList, CustomerDashboardActivity.ACTIVE);
                    CustomerDashboardActivity.inactiveList = CustomerDashboardActivity.getCustomList (CustomerDashboardActivity.allList, CustomerDashboardActivity.INACTIVE);
                    CustomerDashboardActivity.pendingList = CustomerDashboardActivity.getCustomList (CustomerDashboardActivity.allList, CustomerDashboardActivity.PENDING);
                    // lists is rebuilt in a fixed order, 0 all, 1 active, 2 inactive, 3 pending,
                    // and is read by position.
                    CustomerDashboardActivity.lists = new ArrayList<> ();
                    CustomerDashboardActivity.lists.add (0, CustomerDashboardActivity.allList);
                    CustomerDashboardActivity.lists.add (1, CustomerDashboardActivity.activeList);
                    CustomerDashboardActivity.lists.add (2, CustomerDashboardActivity.inactiveList);
                    CustomerDashboardActivity.lists.add (3, CustomerDashboardActivity.pendingList);

                    // Tab counts are recomputed from the full list, the dashboard adapter is
                    // notified, and the search text is cleared.
                    CustomerDashboardActivity.setTabCounts (CustomerDashboardActivity.allList);
                    CustomerDashboardActivity.adapter.notifyDataSetChanged ();
                    CustomerDashboardActivity.search.setText ("");
                    // The action dialog closes only after a confirmed change.
                    d.dismiss ();
                } else
                    basicUtils.showCustomAlert ("Error marking customer!");
            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the button and its label are restored and the dialog stays open so the
                // action can be sent again.
                details.setErrorResponse (error.toString ());
                cvUpdate.setEnabled (true);
                tvUpdate.setVisibility (View.VISIBLE);
                pb.setVisibility (View.GONE);
                basicUtils.showCustomAlert ("Timed out!");
                Log.e (TAG, "volleyMarkAction: Error = " + error.toString ());
            }
        });
        SApplication.getInstance ().setRetryPolicy (request);
        SApplication.getInstance ().addToRequestQueue (request, "MarkCustomer");
    }
}
