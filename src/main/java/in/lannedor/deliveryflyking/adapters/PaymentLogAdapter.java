/*
 * Shows recorded payments in a RecyclerView, one row per payment with invoice, customer, branch,
 * dates, amount and mode, and re-sorts that list in place by one of ten column codes. Tapping a
 * row's invoice card fetches that customer's invoices for the date range held in static fields of
 * PaymentLogActivity and shows them in a dialog driven by the nested InvoiceAdapter. From an
 * invoice row, the payment button fetches that invoice's payments into a second dialog through
 * PaymentAdapter. The invoice button opens a PDF already in app-specific external storage, or
 * decodes the Base64 bill there on a background task and then opens it in a viewer. Network calls
 * go through the shared Volley queue in SApplication, and each disables its trigger and shows a
 * progress bar until a response or error arrives.
 */
package in.lannedor.deliveryflyking.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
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
import in.lannedor.deliveryflyking.activities.databinding.DialogCustomerInvoiceBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogPaymentEntryBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemInvoiceBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemPaymentDetailsBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemPaymentLogBinding;
import in.lannedor.deliveryflyking.activities.revamp.PaymentLogActivity;
import in.lannedor.deliveryflyking.items.InvoiceItem;
import in.lannedor.deliveryflyking.items.PaymentDetailsItem;
import in.lannedor.deliveryflyking.items.PaymentLogItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.HintDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;

public class PaymentLogAdapter extends RecyclerView.Adapter<PaymentLogAdapter.MyViewHolder> {

    /**
     * Must be an Activity: the constructor casts it, and it is used to start the PDF viewer, build
     * dialogs and resolve storage paths.
     */
    Context context;
    /**
     * Held by reference, so sortList reorders the caller's list itself rather than a copy.
     */
    ArrayList<PaymentLogItem> list;
    private static final String TAG = "PaymentLogAdapter";
    BasicUtils basicUtils;
    Activity activity;

    public PaymentLogAdapter(ArrayList<PaymentLogItem> list, Context context) {
        this.list = list;
        this.context = context;
        basicUtils = new BasicUtils(context);
        // Throws ClassCastException if a non-Activity context is passed; the activity's layout
        // inflater is needed to build the invoice and payment dialogs.
        activity = (Activity) context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        ItemPaymentLogBinding b = ItemPaymentLogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(b);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PaymentLogItem item = list.get(position);

        holder.b.tvInvoiceNumber.setText(item.getInvoice_No());
        holder.b.tvCustomerName.setText(item.getCustomer_Name() + " : " + item.getCustomer_Code());
        holder.b.tvBranchName.setText(item.getBranch_Name());
        holder.b.tvInvoiceDate.setText(item.getInvoice_Date());
        holder.b.tvPaymentDate.setText("Paid on " + item.getPayment_Date());
        // The pattern allows at most two fraction digits and drops trailing zeros, so an amount of
        // 1500.5 shows as the rupee sign followed by 1,500.5, and 1500.0 shows as 1,500.
        holder.b.tvPaymentAmount.setText("\u20b9" + new DecimalFormat("##,##,###.##").format(item.getPayment_Amount()));
        holder.b.tvPaymentMode.setText(item.getPayment_Mode());
        holder.b.tvPaymentRefNo.setText(BasicUtils.getNullChecked(item.getPayment_Ref_No()));
        // When the marked-by value, after getNullChecked, equals N/A in any case, only the entry
        // date is shown; otherwise a value such as Ravi gives the text Payment Marked By Ravi on
        // the entry date.
        String entryText = BasicUtils.getNullChecked(item.getPayment_Marked_By()).equalsIgnoreCase("N/A") ? "Entry Date " + item.getEntry_Date() : "Payment Marked By " + item.getPayment_Marked_By() + " on " + item.getEntry_Date();
        holder.b.tvEntryDate.setText(entryText);

        // The listener captures this row's item and views, so the progress bar and card that get
        // toggled are those of the tapped row.
        holder.b.cvInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice API expects the customer code without the "SK" prefix
                String customerCode = item.getCustomer_Code();
                // String.replace removes every occurrence, not only a leading one: SK1024 becomes
                // 1024, and a code with SK in its middle also loses it there.
                customerCode = customerCode.contains("SK") ? customerCode.replace("SK", "") : customerCode;
                // Disables the card and shows the row's progress bar until the request finishes.
                volleyGetInvoice(customerCode, holder.b.pbInvoice, item.getCustomer_Name(), holder.b.cvInvoice, holder.b.ivInvoice);
            }
        });

        // Checked on every bind, so each visible row shows the animated hint while the stored flag
        // is set.
        if (HintDatabase.getPaymentLogHint(context)) {
            holder.b.tvHint.setVisibility(View.VISIBLE);
            HintDatabase.setAnimation(holder.b.tvHint, context);
        } else {
            holder.b.tvHint.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Sorts in place by the column code given as one of the constants below, then refreshes every
     * row; an unknown code leaves the order as it was but still triggers the refresh.
     * Collections.sort is stable, so rows with equal keys keep their prior relative order.
     */
    public void sortList(final boolean isAscending, final int column) {

        // Invoice numbers are compared as strings, case-sensitively, so INV10 sorts before INV9;
        // the field must not be null.
        if (column == INVOICENO) {
            Collections.sort(list, new Comparator<PaymentLogItem>() {
                @Override
                public int compare(PaymentLogItem o1, PaymentLogItem o2) {
                    if (isAscending)
                        return o1.getInvoice_No().compareTo(o2.getInvoice_No());
                    else
                        return o2.getInvoice_No().compareTo(o1.getInvoice_No());
                }
            });
        } else if (column == CUSTNAME) {
            Collections.sort(list, new Comparator<PaymentLogItem>() {
                @Override
                public int compare(PaymentLogItem o1, PaymentLogItem o2) {
                    // Both names are lower-cased so Alpha and alpha compare as equal; the names
                    // must not be null.
                    if (isAscending)
                        return o1.getCustomer_Name().toLowerCase().compareTo(o2.getCustomer_Name().toLowerCase());
                    else
                        return o2.getCustomer_Name().toLowerCase().compareTo(o1.getCustomer_Name().toLowerCase());
                }
            });
        } else if (column == BRANCHNAME) {
            Collections.sort(list, new Comparator<PaymentLogItem>() {
                @Override
                public int compare(PaymentLogItem o1, PaymentLogItem o2) {
                    if (isAscending) {
                        // The logged value is a case-sensitive comparison used only for the log;
                        // the returned value below is the case-insensitive one.
                        Log.i(TAG, "compare: Branch Name  =" + o1.getBranch_Name().compareTo(o2.getBranch_Name()));
                        return o1.getBranch_Name().toLowerCase().compareTo(o2.getBranch_Name().toLowerCase());
                    } else {
                        Log.i(TAG, "compare: Branch Name  =" + o2.getBranch_Name().compareTo(o1.getBranch_Name()));
                        return o2.getBranch_Name().toLowerCase().compareTo(o1.getBranch_Name().toLowerCase());
                    }
                }
            });
        } else if (column == IDATE) {
            Collections.sort(list, new Comparator<PaymentLogItem>() {
                @Override
                public int compare(PaymentLogItem o1, PaymentLogItem o2) {
                    // Invoice, payment and entry dates are sorted by their numeric long values
                    // rather than by the display strings.
                    if (isAscending)
                        return Long.compare(o1.getiDate(), o2.getiDate());
                    else
                        return Long.compare(o2.getiDate(), o1.getiDate());
                }
            });
        } else if (column == PDATE) {
            Collections.sort(list, new Comparator<PaymentLogItem>() {
                @Override
                public int compare(PaymentLogItem o1, PaymentLogItem o2) {
                    if (isAscending)
                        return Long.compare(o1.getpDate(), o2.getpDate());
                    else
                        return Long.compare(o2.getpDate(), o1.getpDate());
                }
            });
        } else if (column == EDATE) {
            Collections.sort(list, new Comparator<PaymentLogItem>() {
                @Override
                public int compare(PaymentLogItem o1, PaymentLogItem o2) {
                    if (isAscending)
                        return Long.compare(o1.geteDate(), o2.geteDate());
                    else
                        return Long.compare(o2.geteDate(), o1.geteDate());
                }
            });
        } else if (column == PAYMENTAMOUNT) {
            Collections.sort(list, new Comparator<PaymentLogItem>() {
                @Override
                public int compare(PaymentLogItem o1, PaymentLogItem o2) {
                    // Double.compare orders by numeric amount, so 900 sorts before 1500 even
                    // though its text would sort after.
                    if (isAscending)
                        return Double.compare(o1.getPayment_Amount(), o2.getPayment_Amount());
                    else
                        return Double.compare(o2.getPayment_Amount(), o1.getPayment_Amount());
                }
            });
        } else if (column == PAYMENTMODE) {
            Collections.sort(list, new Comparator<PaymentLogItem>() {
                @Override
                public int compare(PaymentLogItem o1, PaymentLogItem o2) {
                    // Case-sensitive string comparison; payment mode must not be null.
                    if (isAscending)
                        return o1.getPayment_Mode().compareTo(o2.getPayment_Mode());
                    else
                        return o2.getPayment_Mode().compareTo(o1.getPayment_Mode());
                }
            });
        } else if (column == PAYMENTREFNUMBER) {
            Collections.sort(list, new Comparator<PaymentLogItem>() {
                @Override
                public int compare(PaymentLogItem o1, PaymentLogItem o2) {
                    // getNullChecked is applied to both sides so rows without a reference number
                    // can still be compared.
                    if (isAscending)
                        return BasicUtils.getNullChecked(o1.getPayment_Ref_No()).compareTo(BasicUtils.getNullChecked(o2.getPayment_Ref_No()));
                    else
                        return BasicUtils.getNullChecked(o2.getPayment_Ref_No()).compareTo(BasicUtils.getNullChecked(o1.getPayment_Ref_No()));
                }
            });
        } else if (column == MARKEDBY) {
            Collections.sort(list, new Comparator<PaymentLogItem>() {
                @Override
                public int compare(PaymentLogItem o1, PaymentLogItem o2) {
                    if (isAscending)
                        return BasicUtils.getNullChecked(o1.getPayment_Marked_By()).compareTo(BasicUtils.getNullChecked(o2.getPayment_Marked_By()));
                    else
                        return BasicUtils.getNullChecked(o2.getPayment_Marked_By()).compareTo(BasicUtils.getNullChecked(o1.getPayment_Marked_By()));
                }
            });
        }

        // A full refresh is needed because any row may have moved.
        notifyDataSetChanged();
        Log.i(TAG, "sortList: List = " + list.toString());
    }

    /**
     * Column codes accepted by sortList; they are plain ints, so callers must pass exactly these
     * values.
     */
    public static final int INVOICENO = 0;
    public static final int CUSTNAME = 1;
    public static final int BRANCHNAME = 2;
    public static final int PAYMENTAMOUNT = 3;
    public static final int PAYMENTMODE = 4;
    public static final int PAYMENTREFNUMBER = 5;
    public static final int MARKEDBY = 6;
    public static final int IDATE = 7;
    public static final int PDATE = 8;
    public static final int EDATE = 9;

    /**
     * Holds the row's view binding so onBindViewHolder reaches its views without lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemPaymentLogBinding b;

        public MyViewHolder(@NonNull ItemPaymentLogBinding itemView) {
            super(itemView.getRoot());
            this.b = itemView;
        }
    }

    /**
     * Runs from SaveInvoiceToStorage.doInBackground. Any existing file with the same invoice
     * number is deleted first so the freshly decoded bill replaces it; if writeBase64 reports
     * failure, no viewer is opened.
     */
    private void saveInvoice(String textOutput, String invoiceNumber) {
        // getExternalFilesDir(null) is the app-specific external directory, which needs no storage
        // permission; mkdirs creates the whole nested path when missing.
        File invoiceDir = new File(context.getExternalFilesDir(null) + "/DELIVERY SKYKING/INVOICE/");
        if (!invoiceDir.exists())
            invoiceDir.mkdirs();
        File file = new File(invoiceDir, "INVOICE_" + invoiceNumber + ".pdf");
        if (file.exists()) {
            file.delete();
        }

        if (!BasicUtils.writeBase64(textOutput, file))
            return;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
        // authority, the package name plus .provider, is declared and covers the directory.
        Uri path = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        intent.setDataAndType(path, "application/pdf");
        // The read grant lets the external PDF viewer open the content URI; NO_HISTORY keeps the
        // viewer out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Decodes and saves one invoice off the main thread. onPreExecute and onPostExecute run on the
     * UI thread and bracket the work by disabling the invoice button and swapping its icon for a
     * progress bar, then restoring both.
     */
    public class SaveInvoiceToStorage extends AsyncTask<Void, Void, Void> {
        String base64, invoiceNumber;
        LinearLayout llInvoice;
        ProgressBar pbInvoice;
        ImageView ivInvoice;

        public SaveInvoiceToStorage(String base64, String invoiceNumber, LinearLayout llInvoice, ImageView ivInvoice, ProgressBar pbInvoice) {
            this.base64 = base64;
            this.invoiceNumber = invoiceNumber;
            this.llInvoice = llInvoice;
            this.ivInvoice = ivInvoice;
            this.pbInvoice = pbInvoice;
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
            // Strips every double quote, so a bill that arrives wrapped in JSON string quotes
            // becomes bare Base64 before decoding.
            if (base64.contains("\""))
                base64 = base64.replace("\"", "");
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

    /**
     * Sums every payment whose mode is not Bad Debt (compared ignoring case) and returns it
     * through String.valueOf. For payments of 100 Cash and 50 Bad Debt this gives 100.0; an empty
     * list gives 0.0.
     */
    public String getTotalBillAmount(ArrayList<PaymentDetailsItem> list) {
        double amount = 0;

        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getPaymentMode().equalsIgnoreCase("Bad Debt"))
                amount = amount + list.get(i).getPaymentAmount();
        }
        return String.valueOf(amount);
    }

    /**
     * Counterpart of getTotalBillAmount that sums only Bad Debt payments; for the same 100 Cash
     * and 50 Bad Debt it returns 50.0.
     */
    public String getTotalOutStationAmount(ArrayList<PaymentDetailsItem> list) {
        double amount = 0;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPaymentMode().equalsIgnoreCase("Bad Debt"))
                amount = amount + list.get(i).getPaymentAmount();
        }
        return String.valueOf(amount);
    }

    /**
     * Fetches payments for one invoice id. Every view argument may be null and is skipped when
     * null. With a binding b, results fill that binding; with b null, a new dialog is built and
     * shown instead, which is the route InvoiceAdapter takes.
     */
    private void volleyGetPayment(String id, ImageView ivPayment, ProgressBar pbPayment, LinearLayout llPayment, LinearLayout llNoData, DialogPaymentEntryBinding b, String custName) {
        API_Details api_details = new API_Details(context);
        // api_details gathers the name, URL, response or error for this call; it is filled in as
        // the request progresses.
        api_details.setAPI_Name("volleyGetPayment");

        // The trigger is disabled before the request is queued so repeated taps do not start
        // parallel fetches.
        if (llPayment != null)
            llPayment.setEnabled(false);
        if (llNoData != null)
            llNoData.setVisibility(View.GONE);
        if (ivPayment != null)
            ivPayment.setVisibility(View.GONE);
        if (pbPayment != null)
            pbPayment.setVisibility(View.VISIBLE);

        String url = ApiProcessing.Accounting.API_URL_PAYMENT + "id=" + id;
        Log.i(TAG, "volleyGetPayment: URL = " + url);
        api_details.setAPI_URL(url);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i(TAG, "volleyGetPayment: Response = " + response.toString());
                api_details.setResponse(response.toString());
                api_details.setResponseLength(response.length());
                // The trigger and icon are restored before the body is inspected, so they recover
                // whether the result is empty, parsed or fails to parse.
                if (llPayment != null)
                    llPayment.setEnabled(true);
                if (ivPayment != null)
                    ivPayment.setVisibility(View.VISIBLE);
                if (pbPayment != null)
                    pbPayment.setVisibility(View.GONE);
                // An empty array is treated as no data: the alert is shown and no dialog opens.
                if (response.length() == 0) {
                    if (llNoData != null)
                        llNoData.setVisibility(View.VISIBLE);
                    basicUtils.showLongCustomAlert("No Payment details available!");
                } else {
                    if (llNoData != null)
                        llNoData.setVisibility(View.GONE);
                    try {
                        ArrayList<PaymentDetailsItem> list = ApiProcessing.Accounting.parseDetailsResponse(response, context);
                        // Filling the supplied binding also hides its add button, making the list
                        // read-only.
                        if (b != null) {
                            b.rvPayment.setLayoutManager(new LinearLayoutManager(context));
                            b.rvPayment.setAdapter(new PaymentAdapter(list, b));
                            b.tvTotalBillAmount.setText(getTotalBillAmount(list));
                            b.tvTotalOutstandingAmount.setText(getTotalOutStationAmount(list));
                            b.cvAdd.setVisibility(View.GONE);
                        } else {
                            final Dialog paymentDialog = new Dialog(context, R.style.DialogSlideAnim);
                            DialogPaymentEntryBinding dialogBinding = DialogPaymentEntryBinding.inflate(activity.getLayoutInflater());
                            // Dialog built from a fresh binding; its own progress bar is hidden at
                            // once because the data is already loaded.
                            basicUtils.setDialogAttributes(paymentDialog, true, true, dialogBinding.getRoot(), Gravity.CENTER_VERTICAL, Gravity.CENTER);
                            dialogBinding.pbPayment.setVisibility(View.GONE);
                            dialogBinding.rvPayment.setLayoutManager(new LinearLayoutManager(context));
                            dialogBinding.rvPayment.setAdapter(new PaymentAdapter(list, b));
                            dialogBinding.tvTotalBillAmount.setText(getTotalBillAmount(list));
                            dialogBinding.tvTotalOutstandingAmount.setText(getTotalOutStationAmount(list));
                            dialogBinding.tvCustomerName.setText(custName);
                            dialogBinding.cvExit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    paymentDialog.dismiss();
                                }
                            });
                            // The add button is hidden here too, so this dialog only displays
                            // payments.
                            dialogBinding.cvAdd.setVisibility(View.GONE);
                            paymentDialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "volleyGetInvoice: Exception = " + response.toString());
                        api_details.setException(e.toString());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, not only a timeout, ends here and shows the same Timed Out!
                // alert after restoring the views.
                Log.e(TAG, "volleyGetPayment: Error = " + error.toString());
                api_details.setErrorResponse(error.toString());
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
        // The shared retry policy is applied before queueing; the tag groups these requests in the
        // queue.
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "GetPayment");
    }

    /**
     * Fetches invoices for one customer and shows them in a new dialog. Unlike volleyGetPayment,
     * all view arguments are required here.
     */
    private void volleyGetInvoice(String custId, ProgressBar pbInvoice, String custName, CardView cvInvoice, ImageView ivInvoice) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetInvoice");
        cvInvoice.setEnabled(false);
        ivInvoice.setVisibility(View.GONE);
        pbInvoice.setVisibility(View.VISIBLE);
        // The date range comes from static fields of PaymentLogActivity, so they must be set
        // before any row is tapped; they are concatenated into the query string as they are.
        String url = ApiProcessing.GetCustomerData.API_INVOICE + "cId=" + custId + "&sdate=" + PaymentLogActivity.selectedDate + "&edate=" + PaymentLogActivity.endDate;
        Log.i(TAG, "volleyGetInvoice: URL = " + url);
        api_details.setAPI_URL(url);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i(TAG, "volleyGetInvoice: Response = " + response.toString());
                api_details.setResponse(response.toString());
                api_details.setResponseLength(response.length());
                cvInvoice.setEnabled(true);
                ivInvoice.setVisibility(View.VISIBLE);
                pbInvoice.setVisibility(View.GONE);
                // An empty array means no invoices in the selected range, so only an alert is
                // shown.
                if (response.length() == 0) {
                    basicUtils.showLongCustomAlert("Invoice not available within the selected date range!");
                } else {
                    try {
                        ArrayList<InvoiceItem> list = ApiProcessing.GetCustomerData.parseInvoiceResponse(response, context);
                        Dialog invoiceDialog = new Dialog(context, R.style.DialogSlideAnim);
                        DialogCustomerInvoiceBinding b = DialogCustomerInvoiceBinding.inflate(activity.getLayoutInflater());
                        basicUtils.setDialogAttributes(invoiceDialog, true, true, b.getRoot(), Gravity.CENTER_VERTICAL, Gravity.CENTER);
                        b.rvInvoice.setLayoutManager(new LinearLayoutManager(context));
                        // custName is passed on so a later payment dialog opened from an invoice
                        // row can show the customer's name.
                        b.rvInvoice.setAdapter(new InvoiceAdapter(list, custName));
                        invoiceDialog.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "volleyGetInvoice: Exception = " + response.toString());
                        api_details.setException(e.toString());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "volleyGetInvoice: Error = " + error.toString());
                api_details.setErrorResponse(error.toString());
                cvInvoice.setEnabled(true);
                ivInvoice.setVisibility(View.VISIBLE);
                pbInvoice.setVisibility(View.GONE);
                // Restores the card, icon and progress bar so the user can retry.
                basicUtils.showCustomAlert("Timed Out!");
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "GetInvoice");
    }

    /**
     * Lists payment details inside a payment dialog. It stores the binding it is given, which may
     * be null; onBindViewHolder reads only the row bindings.
     */
    public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {

        ArrayList<PaymentDetailsItem> list;
        DialogPaymentEntryBinding b;

        public PaymentAdapter(ArrayList<PaymentDetailsItem> list, DialogPaymentEntryBinding b) {
            this.list = list;
            this.b = b;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // This local binding shadows the field b; it is the row's binding, not the dialog's.
            ItemPaymentDetailsBinding b = ItemPaymentDetailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(b);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            PaymentDetailsItem item = list.get(position);
            holder.b.pdInvoiceNumber.setText(item.getInvoiceNo());
            holder.b.pdPaymentDate.setText(item.getPaymentDate());
            holder.b.pdMode.setText(item.getPaymentMode());
            holder.b.pdBank.setText(item.getBankName());
            holder.b.pdChequeNumber.setText(item.getPaymentRefNo());
            // String.valueOf on a double always shows a decimal part, e.g. 250 shows as 250.0.
            holder.b.pdAmount.setText(String.valueOf(item.getPaymentAmount()));
            holder.b.tvLastModifiedDate.setText(item.getModifiedOn());
            holder.b.pdRemark.setText(item.getPaymentRemarks());
            holder.b.llLastModifiedDate.setVisibility(View.VISIBLE);
            holder.b.llTDS.setVisibility(View.GONE);
            // setTooltipText exists only from API 26, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.b.llTDS.setTooltipText("Last Modified Date");
                holder.b.pdTds.setTooltipText("Last Modified Date");
            }
            // Overwrites the modified date set above: when it is empty or null the payment date is
            // shown instead, so the row never shows a blank date.
            if (BasicUtils.isStringNull(item.getModifiedOn()))
                holder.b.tvLastModifiedDate.setText(item.getPaymentDate());
            else
                holder.b.tvLastModifiedDate.setText(item.getModifiedOn());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ItemPaymentDetailsBinding b;

            public ViewHolder(ItemPaymentDetailsBinding b) {
                super(b.getRoot());
                this.b = b;
            }
        }
    }

    /**
     * Lists one customer's invoices inside the invoice dialog and gives each row a payment button
     * and an invoice button.
     */
    public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.ViewHolder> {
        ArrayList<InvoiceItem> list;
        String custName;

        public InvoiceAdapter(ArrayList<InvoiceItem> list, String custName) {
            this.list = list;
            this.custName = custName;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemInvoiceBinding b = ItemInvoiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(b);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            InvoiceItem item = list.get(position);
            holder.b.tvInvoiceNumber.setText(item.getInvoiceNo());
            holder.b.tvDate.setText(item.getInvoiceDate());
            holder.b.tvState.setText(item.getBillState());
            // E-mail and SMS actions are hidden in this screen.
            holder.b.llEmail.setVisibility(View.GONE);
            holder.b.llSMS.setVisibility(View.GONE);

            holder.b.llPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes null for the no-data layout and the binding, so volleyGetPayment
                    // takes its branch that opens a new payment dialog.
                    volleyGetPayment(item.getId(), holder.b.ivPayment, holder.b.pbPayment, holder.b.llPayment, null, null, custName);
                }
            });

            holder.b.llInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same directory and file name as saveInvoice builds, so a bill saved earlier
                    // is found here and opened without decoding again.
                    File invoiceDir = new File(context.getExternalFilesDir(null) + "/DELIVERY SKYKING/INVOICE/");
                    if (!invoiceDir.exists())
                        invoiceDir.mkdirs();
                    File file = new File(invoiceDir, "INVOICE_" + item.getInvoiceNo() + ".pdf");
                    // An existing file is opened directly; the grant and flags match those in
                    // saveInvoice.
                    if (file.exists()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri path = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                        intent.setDataAndType(path, "application/pdf");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } else {
                        // Only reached when the file is absent; a new AsyncTask is created for
                        // each tap, as one instance can execute only once.
                        new SaveInvoiceToStorage(item.getBillOutput(), item.getInvoiceNo(), holder.b.llInvoice, holder.b.ivInvoice, holder.b.pbInvoice).execute();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the invoice row binding used by the click handlers above.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ItemInvoiceBinding b;

            public ViewHolder(ItemInvoiceBinding b) {
                super(b.getRoot());
                this.b = b;
            }
        }
    }

}
