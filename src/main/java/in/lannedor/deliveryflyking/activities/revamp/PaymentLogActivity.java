/*
 * Shows a date-ranged log of payments fetched from an accounting endpoint, with live text search,
 * a branch, customer and mode filter, a sort chooser, and a dialog of totals per payment mode. A
 * fetch is started by the default range at creation, by the date-range picker, by swipe-to-refresh
 * and by the date-basis spinner. Each successful response replaces arrayList, the full unfiltered
 * list that every filter pass and the filter dialog's choices are built from. Each filter pass
 * builds a fresh PaymentLogAdapter over a subset of arrayList and recomputes the g-prefixed totals
 * from that subset, so the totals dialog matches the rows last shown. The d-prefixed fields,
 * isFilterSelected and isAscending outlive each filter dialog, so reopening it restores the last
 * choices.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.DialogAccountingFilterBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogPaymentLogInfoBinding;
import in.lannedor.deliveryflyking.activities.databinding.RActivityPaymentLogBinding;
import in.lannedor.deliveryflyking.adapters.PaymentLogAdapter;
import in.lannedor.deliveryflyking.items.PaymentLogItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.HintDatabase;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class PaymentLogActivity extends AppCompatActivity
        implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private static final String TAG = "PaymentLogActivity";

    RActivityPaymentLogBinding b;

    Context context;
    BasicUtils basicUtils;
    DatabaseHandler db;

    /**
     * lCal1 and lCal1End hold the picked start and end of the range; lCurrent is taken once in
     * init and serves as "today" when onDateSet validates a new range.
     */
    Calendar lCal1, lCal1End, lCurrent;
    /**
     * Both hold dd/MM/yyyy strings and are sent as sdate and edate. They are static, so their
     * values are shared by every instance of this activity in the process until init or
     * updateDateLabel overwrites them.
     */
    public static String endDate = "", selectedDate = "";
    /**
     * Set only when the launching intent passes hasIntent=true; the first updateDateLabel call
     * then uses the intent's range instead of the computed default.
     */
    boolean hasIntent = false;
    /**
     * Sent URL-encoded as bname on every fetch; it stays empty unless the launching intent
     * supplies bName.
     */
    String branchName = "";
    /**
     * Becomes true after the first non-empty response; leaving via close or back then calls
     * HintDatabase.setPaymentLogHint(false, ...).
     */
    boolean disableHint = false;
    /**
     * Guards the date-basis spinner listener so its selection events start no fetch until the
     * first response or error has arrived.
     */
    boolean isFirstApiHit = true;

    LinearLayoutManager manager;
    PaymentLogAdapter adapter;
    /**
     * The full result of the latest fetch. Filters read from it but never change it; only a
     * response, or a parse failure, replaces it.
     */
    ArrayList<PaymentLogItem> arrayList;

    /**
     * The position in this array is sent unchanged as viewtype, so the order must match what the
     * endpoint expects for each basis.
     */
    String[] spinnerList = {"Payment Date", "Invoice Date", "Entry Date"};

    String currentDate;

    /**
     * These values match the positions of the labels the filter dialog puts in its mode spinner,
     * from All at 0 to Cheque Return at 7.
     */
    public static final int ALL = 0;
    public static final int CASH = 1;
    public static final int CHEQUE = 2;
    public static final int RTGS = 3;
    public static final int CREDITNOTE = 4;
    public static final int TDS = 5;
    public static final int BADDEBT = 6;
    public static final int CHEQUERETURN = 7;

    /**
     * Preformatted totals from the last setUpCalculation call, read only when the details dialog
     * opens; each starts as "0.0" until a list has been summed.
     */
    String gCash = "0.0";
    String gCheque = "0.0";
    String gNEFT = "0.0";
    String gTDS = "0.0";
    String gOtherDeductions = "0.0";
    String gCreditNote = "0.0";
    String gTotalPaymentReceived = "0.0";
    String gOtherAmounts = "0.0";

    /**
     * Remembers which tab of the filter dialog was last open; it also decides whether Apply
     * filters or sorts.
     */
    boolean isFilterSelected = true;
    /**
     * Dialog choices kept between openings: the branch text and the spinner positions, where -1
     * means nothing has been chosen yet.
     */
    String dBranchName = "";
    int dCustPosition = -1, dSortPosition = -1, dModePosition = -1;

    /**
     * branchNames and customerNames are rebuilt from arrayList inside the filter dialog; modes and
     * sortItems are refilled with fixed labels each time it opens.
     */
    ArrayList<String> branchNames = new ArrayList<>();
    final ArrayList<String> customerNames = new ArrayList<>();
    ArrayList<String> modes = new ArrayList<>();
    ArrayList<String> sortItems = new ArrayList<>();

    int selectedSort = -1;
    boolean isAscending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for a window without a title bar and for dark status-bar icons, which suit the
        // light status-bar color set just below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }

        b = RActivityPaymentLogBinding.inflate(this.getLayoutInflater());
        setContentView(b.getRoot());
        init();
    }

    /**
     * Sets up helpers and calendars that all start at the current moment, then copies an optional
     * range and branch from the intent before the first fetch is triggered.
     */
    private void init() {

        context = this;
        basicUtils = new BasicUtils(context);
        db = new DatabaseHandler(context);

        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();

        manager = new LinearLayoutManager(context);

        if (getIntent().getBooleanExtra("hasIntent", false)) {
            hasIntent = true;
            // These extras are read only when hasIntent is true; sDate and eDate are used as
            // dd/MM/yyyy strings later on.
            selectedDate = getIntent().getExtras().getString("sDate");
            endDate = getIntent().getExtras().getString("eDate");
            branchName = getIntent().getExtras().getString("bName");
        }

        // The list must exist before setBehaviour hands it to the first adapter.
        arrayList = new ArrayList<>();
        setBehaviour();
    }

    /**
     * Wires the views and listeners, then ends with updateDateLabel(true), which performs the
     * first fetch.
     */
    private void setBehaviour() {

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, spinnerList);
        b.spDateWise.setAdapter(adapter);

        b.rvPaymentLog.setLayoutManager(manager);
        this.adapter = new PaymentLogAdapter(arrayList, context);
        b.rvPaymentLog.setAdapter(this.adapter);

        b.ivClearSearch.setOnClickListener(this);
        b.llSelectDate.setOnClickListener(this);
        b.ivShowDetails.setOnClickListener(this);
        b.ivClose.setOnClickListener(this);
        b.ivFilter.setOnClickListener(this);

        // Returning false leaves the editor action's default handling in place; the listener only
        // hides the keyboard.
        b.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                basicUtils.hideKeyboard();
                return false;
            }
        });

        b.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while there is text. Every edit, including setText
                // calls from the clear icon and the filter dialog, runs filterText on the new
                // text.
                if (s.toString().length() > 0) {
                    b.ivClearSearch.setVisibility(View.VISIBLE);
                } else {
                    b.ivClearSearch.setVisibility(View.GONE);
                }
                filterText(s.toString());
            }
        });

        // Refreshes with the current range and basis without the progress dialog, since the swipe
        // indicator already shows progress; the response handlers stop the indicator.
        b.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                volleyGetPaymentLog(selectedDate, endDate, b.spDateWise.getSelectedItemPosition(), false);
            }
        });

        b.spDateWise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Without this guard, a selection event that arrives before the first response
                // would start a second request alongside the one updateDateLabel already issued.
                if (!isFirstApiHit) {
                    volleyGetPaymentLog(selectedDate, endDate,
                            b.spDateWise.getSelectedItemPosition(), true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Passing true picks the default range, either the intent's range or the first day of last
        // month up to today.
        updateDateLabel(true);
    }

    /**
     * Opens the range picker starting at the current lCal1 date; the chosen range comes back
     * through onDateSet.
     */
    private void selectDate() {
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                lCal1.get(Calendar.YEAR),
                lCal1.get(Calendar.MONTH), lCal1.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                b.llSelectDate.setEnabled(true);
            }
        });
    }

    /**
     * Sets the visible range label and fetches for that range. With isSetDefault true it uses the
     * intent's range when one was given, otherwise the first of the previous month up to lCal1End.
     * With false it uses the picked calendars.
     */
    private void updateDateLabel(boolean isSetDefault) {

        String myFormat = "dd/MM/yyyy";
        String myFormat1 = "dd MMM yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.ENGLISH);

        if (hasIntent && isSetDefault) {

            // The intent dates are reformatted from dd/MM/yyyy to dd MMM yyyy only for display;
            // the stored strings stay in dd/MM/yyyy for the request.
            b.tvDate.setText(basicUtils.getCustomFormattedDate(selectedDate, "dd/MM/yyyy",
                    "dd MMM yyyy") + " - " +
                    basicUtils.getCustomFormattedDate(endDate, "dd/MM/yyyy",
                            "dd MMM yyyy"));
            volleyGetPaymentLog(selectedDate, endDate, b.spDateWise.getSelectedItemPosition(),
                    true);
        } else {

            // The picked or current calendars are formatted first; the default branch below then
            // replaces only the start date.
            selectedDate = sdf.format(lCal1.getTime());
            endDate = sdf.format(lCal1End.getTime());
            b.tvDate.setText(sdf1.format(lCal1.getTime()) + "  -  " + sdf1.format(lCal1End.getTime()));

            if (isSetDefault) {
                // Default range starts on the first day of the previous month
                Calendar cal = Calendar.getInstance();
                Date date = new Date();
                // Steps back one month from lCal1 and then forces day 01. For example, day 15 of
                // month 03 gives 15/02/yyyy, substring(2) keeps "/02/yyyy", and the start becomes
                // 01/02/yyyy. In January, Calendar rolls back to December of the previous year.
                cal.setTime(lCal1.getTime());
                cal.add(Calendar.MONTH, -1);
                selectedDate = "01" + sdf.format(cal.getTime()).substring(2);
                b.tvDate.setText(
                        basicUtils.getCustomFormattedDate(selectedDate, "dd/MM/yyyy",
                                "dd MMM yyyy") + "  -  " + sdf1.format(lCal1End.getTime()));
            }

            volleyGetPaymentLog(selectedDate, endDate, b.spDateWise.getSelectedItemPosition(),
                    true);
        }
    }

    /**
     * Sums Payment_Amount into six buckets by matching text in Payment_Mode. Only the first
     * matching test counts for each row, so the order of these tests matters.
     */
    private void setUpCalculation(ArrayList<PaymentLogItem> arrayList) {

        double cashTotal = 0.0, chequeTotal = 0.0, netbankingTotal = 0.0, tdsTotal = 0.0,
                otherDedTotal = 0.0, creditNTotal = 0.0;

        for (PaymentLogItem obj : arrayList) {

            // A mode containing "Cash" is counted as cash before any other test. A mode containing
            // both "Cheque" and "Return" fails the cheque test, reaches none of the later ones,
            // and so adds to no bucket. Modes that match no test are also left out.
            if (obj.getPayment_Mode().contains("Cash")) {
                cashTotal = cashTotal + obj.getPayment_Amount();
            } else if (obj.getPayment_Mode().contains("Cheque") && !obj.getPayment_Mode().contains("Return")) {
                chequeTotal = chequeTotal + obj.getPayment_Amount();
            } else if (obj.getPayment_Mode().contains("RTGS")) {
                netbankingTotal = netbankingTotal + obj.getPayment_Amount();
            } else if (obj.getPayment_Mode().contains("TDS")) {
                tdsTotal = tdsTotal + obj.getPayment_Amount();
            } else if (obj.getPayment_Mode().contains("Bad")) {
                otherDedTotal = otherDedTotal + obj.getPayment_Amount();
            } else if (obj.getPayment_Mode().contains("Credit Note")) {
                creditNTotal = creditNTotal + obj.getPayment_Amount();
            }
        }

        // Java's DecimalFormat uses only the last grouping interval, so this pattern groups by
        // three with up to two fraction digits; for example 1234567.891 becomes "1,234,567.89".
        gCash = new DecimalFormat("##,##,###.##").format(cashTotal);
        gCheque = new DecimalFormat("##,##,###.##").format(chequeTotal);
        gNEFT = new DecimalFormat("##,##,###.##").format(netbankingTotal);
        gTDS = new DecimalFormat("##,##,###.##").format(tdsTotal);
        gOtherDeductions = new DecimalFormat("##,##,###.##").format(otherDedTotal);
        gCreditNote = new DecimalFormat("##,##,###.##").format(creditNTotal);
        // The received total covers only cash, cheque and RTGS; TDS, bad debt and credit notes are
        // summed separately as other amounts.
        gTotalPaymentReceived = new DecimalFormat("##,##,###.##").format(cashTotal +
                chequeTotal + netbankingTotal);
        gOtherAmounts = new DecimalFormat("##,##,###.##").format(tdsTotal +
                otherDedTotal + creditNTotal);
    }

    /**
     * Case-insensitive substring search over the text fields of each row in the full arrayList; an
     * empty or blank query shows every row.
     */
    private void filterText(String s) {

        String searchString = s.toLowerCase().trim();

        ArrayList<PaymentLogItem> filteredList = new ArrayList<>();

        if (searchString.length() > 0) {

            for (PaymentLogItem item : arrayList) {

                if (item.getInvoice_No().toLowerCase().contains(searchString) ||
                        item.getCustomer_Name().toLowerCase().contains(searchString) ||
                        item.getCustomer_Code().toLowerCase().contains(searchString) ||
                        item.getAccount_Name().toLowerCase().contains(searchString) ||
                        item.getBranch_Name().toLowerCase().contains(searchString) ||
                        item.getInvoice_Date().toLowerCase().contains(searchString) ||
                        item.getPayment_Date().toLowerCase().contains(searchString) ||
                        item.getEntry_Date().toLowerCase().contains(searchString) ||
                        String.valueOf(item.getPayment_Amount()).contains(searchString) ||
                        item.getPayment_Mode().toLowerCase().contains(searchString) ||
                        item.getPayment_Ref_No().toLowerCase().contains(searchString) ||
                        item.getPayment_Marked_By().toLowerCase().contains(searchString)) {

                    filteredList.add(item);
                }
            }
        } else {
            filteredList.addAll(arrayList);
        }
        // A new adapter is set on each pass rather than updating the old one, so a sort applied
        // earlier to the displayed list is not kept.
        adapter = new PaymentLogAdapter(filteredList, context);
        b.rvPaymentLog.setAdapter(adapter);

        b.tvCount.setText(String.valueOf(filteredList.size()));

        // Totals follow the visible subset, so the details dialog sums only the rows that passed
        // the search.
        setUpCalculation(filteredList);

        if (filteredList.size() > 0) {
            b.llNoData.setVisibility(View.GONE);
        } else {
            b.llNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps rows whose customer name contains s1 and whose payment mode contains s2, both
     * case-insensitive. When s2 is blank, every row is shown and s1 is ignored.
     */
    private void filterMultipleText(String s1, String s2) {

        String customerString = s1.toLowerCase().trim();
        String modeString = s2.toLowerCase().trim();

        ArrayList<PaymentLogItem> filteredList = new ArrayList<>();

        if (modeString.length() > 0) {

            for (PaymentLogItem item : arrayList) {

                if (item.getCustomer_Name().toLowerCase().contains(customerString) &&
                        item.getPayment_Mode().toLowerCase().contains(modeString)
                        ) {

                    filteredList.add(item);
                }
            }
        } else {
            filteredList.addAll(arrayList);
        }
        adapter = new PaymentLogAdapter(filteredList, context);
        b.rvPaymentLog.setAdapter(adapter);

        b.tvCount.setText(String.valueOf(filteredList.size()));

        setUpCalculation(filteredList);

        if (filteredList.size() > 0) {
            b.llNoData.setVisibility(View.GONE);
        } else {
            b.llNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Issues one GET for the payment log. viewType is the date-basis spinner position, and
     * isProgressShow controls the progress dialog both before the request and in each of its
     * callbacks.
     */
    private void volleyGetPaymentLog(String sDate, String edate, int viewType,
                                     final boolean isProgressShow) {

        // The details object collects the API name, URL, response or error for this call; its
        // fields are filled in as the request proceeds.
        final API_Details details = new API_Details(context);

        details.setAPI_Name("volleyGetPaymentLog");

        if (isProgressShow) {
            basicUtils.showSmallProgressDialog(true);
        }

        // cid and paymentMode are always sent as 0 here. Customer and mode filtering happen on the
        // device over the returned list.
        String url = ApiProcessing.Accounting.API_URL_LOG + "bname=" + Uri.encode(branchName) + "&cid=0&sdate=" + sDate + "&" +
                "edate=" + edate + "&usertypeid=" + db.getUserTypeId() + "&" +
                "branchid=" + db.getBranchId() + "&paymentMode=0&" +
                "viewtype=" + viewType;

        Log.i(TAG, "volleyGetPaymentLog: URL = " + url);

        details.setAPI_URL(url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        Log.i(TAG, "volleyGetPaymentLog: Response = " + response.toString());

                        details.setResponse(response);
                        details.setResponseLength(response.length());

                        if (isProgressShow) {
                            basicUtils.showSmallProgressDialog(false);
                        }
                        if (b.swipeRefresh.isRefreshing()) {
                            b.swipeRefresh.setRefreshing(false);
                        }

                        // Cleared here and in the error handler, so that from now on changes to
                        // the date-basis spinner start fetches.
                        isFirstApiHit = false;

                        try {
                            // The parsed list replaces arrayList and a new adapter shows all of
                            // it; the dialog choices built from the old list are rebuilt the next
                            // time the filter dialog opens.
                            arrayList = ApiProcessing.Accounting.parseLogResponse(response, context);
                            adapter = new PaymentLogAdapter(arrayList, context);
                            b.rvPaymentLog.setAdapter(adapter);

                            b.tvCount.setText(String.valueOf(arrayList.size()));

                            if (arrayList.size() == 0) {
                                b.llNoData.setVisibility(View.VISIBLE);
                            } else {
                                b.llNoData.setVisibility(View.GONE);
                                // The hint is switched off only after a response that actually
                                // held rows.
                                disableHint = true;
                            }
                            setUpCalculation(arrayList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                            // On a parse failure the list is emptied, and filterText with the
                            // current search text clears the rows, sets the count to 0, shows the
                            // empty view and zeroes the totals.
                            arrayList = new ArrayList<>();
                            filterText(b.etSearch.getText().toString());
                            basicUtils.showCustomAlert("Something went wrong!");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                // A network error leaves arrayList and the shown rows as they were; it only stops
                // the progress indicators and shows an alert.
                isFirstApiHit = false;

                if (isProgressShow) {
                    basicUtils.showSmallProgressDialog(false);
                }
                if (b.swipeRefresh.isRefreshing()) {
                    b.swipeRefresh.setRefreshing(false);
                }
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetPaymentLog: Error = " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetPaymentLog");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivClearSearch:
                // Emptying the field triggers the TextWatcher, which hides this icon and reruns
                // filterText with an empty query.
                b.etSearch.setText("");
                break;

            case R.id.ivClose:
                // Closing applies the same hint rule as onBackPressed.
                if (disableHint) {
                    HintDatabase.setPaymentLogHint(false, context);
                }
                finish();
                break;

            case R.id.ivFilter:
                dialogFilter();
                break;

            case R.id.ivShowDetails:
                final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
                DialogPaymentLogInfoBinding bi = DialogPaymentLogInfoBinding
                        .inflate(getLayoutInflater());
                basicUtils.setDialogAttributes(dialog, true, true,
                        bi.getRoot(),
                        26, 27);

                // Each total is prefixed with the rupee sign and shown as last formatted by
                // setUpCalculation.
                bi.tvCash.setText("\u20B9" + gCash);
                bi.tvCheque.setText("\u20B9" + gCheque);
                bi.tvNEFT.setText("\u20B9" + gNEFT);
                bi.tvTDS.setText("\u20B9" + gTDS);
                bi.tvOtherDeductions.setText("\u20B9" + gOtherDeductions);
                bi.tvCreditNote.setText("\u20B9" + gCreditNote);
                bi.tvTotalPaymentReceived.setText("\u20B9" + gTotalPaymentReceived);
                bi.tvOtherAmounts.setText("\u20B9" + gOtherAmounts);

                dialog.show();
                break;

            case R.id.llSelectDate:
                selectDate();
                break;
        }
    }

    /**
     * Builds the filter and sort dialog anew on each opening and restores the last tab, sort
     * direction, branch and spinner positions from fields. Apply either filters the list or sorts
     * the current adapter, depending on the open tab; Clear resets the stored choices and shows
     * the full list.
     */
    private void dialogFilter() {
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        final DialogAccountingFilterBinding bi = DialogAccountingFilterBinding.inflate(
                getLayoutInflater());

        basicUtils.setDialogAttributes(dialog, true, true,
                bi.getRoot(),
                26, 27);

        // The open tab is disabled so tapping it again does nothing. The other tab is re-enabled
        // after 300 ms, which keeps quick taps from switching tabs again before the view has
        // settled.
        if (isFilterSelected) {

            bi.tvFilterTitle.setBackgroundColor(getResources().getColor(R.color.lightGreen));
            bi.tvFilterTitle.setTextColor(Color.WHITE);

            bi.tvSortTitle.setBackgroundColor(getResources().getColor(R.color.white));
            bi.tvSortTitle.setTextColor(Color.BLACK);

            bi.llFilter.setVisibility(View.VISIBLE);
            bi.llSort.setVisibility(View.GONE);

            bi.llFilter.setEnabled(false);
            bi.tvFilterTitle.setEnabled(false);
            bi.tvSortTitle.setEnabled(false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bi.tvSortTitle.setEnabled(true);
                }
            }, 300);

        } else {
            bi.tvFilterTitle.setBackgroundColor(getResources().getColor(R.color.white));
            bi.tvFilterTitle.setTextColor(Color.BLACK);

            bi.tvSortTitle.setBackgroundColor(getResources().getColor(R.color.lightGreen));
            bi.tvSortTitle.setTextColor(Color.WHITE);

            bi.llSort.setVisibility(View.VISIBLE);
            bi.llFilter.setVisibility(View.GONE);

            bi.llSort.setEnabled(false);
            bi.tvSortTitle.setEnabled(false);
            bi.tvFilterTitle.setEnabled(false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bi.tvFilterTitle.setEnabled(true);
                }
            }, 300);
        }

        if (isAscending) {
            bi.tvAscending.setTextColor(Color.WHITE);
            bi.tvAscending.setBackgroundColor(getResources().getColor(R.color.siteBlue));

            bi.tvDescending.setTextColor(Color.BLACK);
            bi.tvDescending.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            bi.tvAscending.setTextColor(Color.BLACK);
            bi.tvAscending.setBackgroundColor(getResources().getColor(R.color.white));

            bi.tvDescending.setTextColor(Color.WHITE);
            bi.tvDescending.setBackgroundColor(getResources().getColor(R.color.siteBlue));
        }

        // branchNames at this point still holds the names built during the previous opening, since
        // it is rebuilt further down. The customer field is shown only if the saved branch was one
        // of them.
        if (dBranchName.length() > 0 &&
                branchNames.contains(dBranchName)) {
            bi.flCustomer.setVisibility(View.VISIBLE);
        } else {
            bi.flCustomer.setVisibility(View.GONE);
        }

        bi.flMode.setVisibility(View.VISIBLE);

        bi.tvAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAscending = true;
                bi.tvAscending.setTextColor(Color.WHITE);
                bi.tvAscending.setBackgroundColor(getResources()
                        .getColor(R.color.siteBlue));

                bi.tvDescending.setTextColor(Color.BLACK);
                bi.tvDescending.setBackgroundColor(getResources()
                        .getColor(R.color.white));
            }
        });

        bi.tvDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAscending = false;
                bi.tvAscending.setTextColor(Color.BLACK);
                bi.tvAscending.setBackgroundColor(getResources()
                        .getColor(R.color.white));

                bi.tvDescending.setTextColor(Color.WHITE);
                bi.tvDescending.setBackgroundColor(getResources()
                        .getColor(R.color.siteBlue));
            }
        });

        if (!BasicUtils.isStringNull(dBranchName)) {
            bi.etBranchName.setText(dBranchName);
        }

        // The customer spinner is restored from customerNames, the list built for the branch
        // picked last time, and only if a customer position was ever recorded.
        if (dCustPosition != -1) {
            final ArrayAdapter<String> custAdapter = new ArrayAdapter<>(context,
                    R.layout.list_layout, customerNames);
            custAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            bi.spCustomer.setAdapter(custAdapter);
            bi.spCustomer.setSelection(dCustPosition);
        }

        bi.spCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dCustPosition = bi.spCustomer.getSelectedItemPosition();
                bi.flMode.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Distinct branch names from the full arrayList, in the order they first appear, become
        // the branch suggestions.
        branchNames.clear();

        for (PaymentLogItem obj : arrayList) {
            if (!branchNames.contains(obj.getBranch_Name())) {
                branchNames.add(obj.getBranch_Name());
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.list_layout,
                branchNames);
        adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Choosing a suggestion, rather than typing, is what records dBranchName and fills the
        // customer list; Apply rejects any branch text that was not recorded this way.
        bi.etBranchName.setAdapter(adapter);

        bi.etBranchName.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {

                dBranchName = bi.etBranchName.getText().toString().trim();

                customerNames.clear();

                for (PaymentLogItem obj : arrayList) {
                    // Branch names are compared after trimming and ignoring case, and each
                    // customer is listed once in first-seen order.
                    if (obj.getBranch_Name().trim().equalsIgnoreCase(bi.etBranchName.getText().toString().trim())) {
                        if (!customerNames.contains(obj.getCustomer_Name())) {
                            customerNames.add(obj.getCustomer_Name());
                        }
                    }
                }

                if (customerNames.size() > 0) {
                    bi.flCustomer.setVisibility(View.VISIBLE);
                } else {
                    bi.flCustomer.setVisibility(View.GONE);
                }

                final ArrayAdapter<String> custAdapter = new ArrayAdapter<>(context,
                        R.layout.list_layout, customerNames);
                custAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // A new customer adapter replaces any restored one, so a customer position saved
                // for another branch no longer applies.
                bi.spCustomer.setAdapter(custAdapter);
            }
        });

        modes.clear();
        // The order must follow the mode constants from ALL at 0 to CHEQUERETURN at 7; Apply
        // treats position 0 as "All".
        modes.add("All");
        modes.add("Cash");
        modes.add("Cheque");
        modes.add("RTGS/NEFT");
        modes.add("Credit Note");
        modes.add("TDS");
        modes.add("Bad Debt");
        modes.add("Cheque Return");

        final ArrayAdapter<String> modesAdapter = new ArrayAdapter<>(context,
                R.layout.list_layout, modes);
        modesAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bi.spMode.setAdapter(modesAdapter);

        bi.spMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dModePosition = bi.spMode.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sortItems.clear();
        // Positions here are passed straight to PaymentLogAdapter.sortList, so the order must
        // match the indices that the adapter sorts by.
        sortItems.add("Invoice No");
        sortItems.add("Customer Name");
        sortItems.add("Branch name");
        sortItems.add("Payment Amount");
        sortItems.add("Payment Mode");
        sortItems.add("Payment Ref Number");
        sortItems.add("Marked By");

        // The three date sort options are added only on KITKAT and later, after the seven fixed
        // options, so on older versions only seven positions exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortItems.add("Invoice Date");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortItems.add("Payment Date");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortItems.add("Entry Date");
        }

        final ArrayAdapter<String> sortAdapter = new ArrayAdapter<>(context,
                R.layout.list_layout, sortItems);
        sortAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bi.spSort.setAdapter(sortAdapter);

        // The saved positions are restored after the adapters are set, because setSelection has no
        // effect until the spinner has its items.
        if (dSortPosition != -1) {
            bi.spSort.setSelection(dSortPosition);
        }

        if (dModePosition != -1) {
            bi.spMode.setSelection(dModePosition);
        }

        bi.spSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Besides saving the position, the labels switch to oldest and newest wording when
                // a date field is chosen; isAscending keeps its value either way.
                dSortPosition = bi.spSort.getSelectedItemPosition();
                selectedSort = bi.spSort.getSelectedItemPosition();

                // The date sort options
                if (position == PaymentLogAdapter.IDATE || position == PaymentLogAdapter.PDATE
                        || position == PaymentLogAdapter.EDATE) {
                    bi.tvAscending.setText("Oldest Date");
                    bi.tvDescending.setText("Newest Date");
                } else {
                    bi.tvAscending.setText("Ascending");
                    bi.tvDescending.setText("Descending");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Switching tabs updates isFilterSelected at once, so the next Apply and the next opening
        // both follow the tab that is showing.
        bi.tvFilterTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFilterSelected = true;

                bi.tvFilterTitle.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                bi.tvFilterTitle.setTextColor(Color.WHITE);

                bi.tvSortTitle.setBackgroundColor(getResources().getColor(R.color.white));
                bi.tvSortTitle.setTextColor(Color.BLACK);

                Animation anim = AnimationUtils.loadAnimation(context,
                        R.anim.left_to_right);
                bi.llFilter.setAnimation(anim);

                bi.llFilter.setVisibility(View.VISIBLE);
                bi.llSort.setVisibility(View.GONE);

                bi.llFilter.setEnabled(false);
                bi.tvFilterTitle.setEnabled(false);
                bi.tvSortTitle.setEnabled(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bi.tvSortTitle.setEnabled(true);
                    }
                }, 300);
            }
        });

        bi.tvSortTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFilterSelected = false;

                bi.tvFilterTitle.setBackgroundColor(getResources().getColor(R.color.white));
                bi.tvFilterTitle.setTextColor(Color.BLACK);

                bi.tvSortTitle.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                bi.tvSortTitle.setTextColor(Color.WHITE);

                Animation anim = AnimationUtils.loadAnimation(context,
                        R.anim.right_to_left);
                bi.llSort.setAnimation(anim);
                bi.llSort.setVisibility(View.VISIBLE);
                bi.llFilter.setVisibility(View.GONE);

                bi.llSort.setEnabled(false);
                bi.tvSortTitle.setEnabled(false);
                bi.tvFilterTitle.setEnabled(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bi.tvFilterTitle.setEnabled(true);
                    }
                }, 300);
            }
        });

        bi.cvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On the filter tab, a branch must have been picked from the suggestions. With
                // mode "All", the customer name goes into the search box and so filterText matches
                // it against every field. Otherwise the search box is emptied first, which briefly
                // shows all rows through the TextWatcher, and then filterMultipleText narrows them
                // by customer and mode.
                if (isFilterSelected) {

                    if (!branchNames.contains(dBranchName)) {
                        bi.etBranchName.setError("Please Choose Correct BranchName");
                        bi.etBranchName.requestFocus();
                        return;
                    } else if (bi.spMode.getSelectedItemPosition() == 0) {
                        b.etSearch.setText(bi.spCustomer.getSelectedItem().toString());
                    } else {
                        b.etSearch.setText("");
                        filterMultipleText(bi.spCustomer.getSelectedItem()
                                        .toString(),
                                bi.spMode.getSelectedItem().toString());
                    }
                } else {
                    // The qualified name is needed because the local adapter declared above hides
                    // the field. Sorting acts on whatever adapter is currently shown, including a
                    // filtered one.
                    if (dSortPosition != -1)
                        PaymentLogActivity.this.adapter.sortList(isAscending, dSortPosition);
                }
                dialog.dismiss();
            }
        });

        bi.cvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the stored branch and positions but not isAscending or isFilterSelected;
                // the setText call already reruns filterText through the TextWatcher, and the
                // explicit call repeats it.
                dBranchName = "";
                selectedSort = -1;
                dSortPosition = -1;
                dModePosition = -1;
                dCustPosition = -1;
                b.etSearch.setText("");
                filterText("");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

        lCal1.set(Calendar.YEAR, year);
        lCal1.set(Calendar.MONTH, monthOfYear);
        lCal1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        lCal1End.set(Calendar.YEAR, yearEnd);
        lCal1End.set(Calendar.MONTH, monthOfYearEnd);
        lCal1End.set(Calendar.DAY_OF_MONTH, dayOfMonthEnd);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);

        currentDate = sdf.format(lCurrent.getTime());
        String start = sdf.format(lCal1.getTime());
        String end = sdf.format(lCal1End.getTime());

        // Both ends must be on or before today, and the start must not come after the end; a range
        // of a single day passes through the equality branch. A passing range is labelled and
        // fetched by updateDateLabel(false).
        if (currentDate.compareTo(start) >= 0 && currentDate.compareTo(end) >= 0) {

            if (start.compareTo(end) < 0) {
                updateDateLabel(false);
            } else if (start.compareTo(end) == 0) {
                updateDateLabel(false);
            } else {
                // On rejection the calendars keep the rejected values, so pressing Ok reopens the
                // picker starting from the rejected start date.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert!");
                builder.setMessage("Start date can't be greater than end date!");
                builder.setIcon(R.drawable.calender_error);

                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectDate();
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert!");
            builder.setMessage("Start date or End date can't be greater than Current date!");
            builder.setIcon(R.drawable.calender_error);

            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectDate();
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (disableHint) {
            HintDatabase.setPaymentLogHint(false, context);
        }
        super.onBackPressed();
    }
}
