/*
 * Shows one customer's ledger for a chosen account and date range, split into a debit ("give")
 * list and a credit ("receive") list with searchable rows and running totals, and can print or
 * email it as plain text. A customer comes either from the selection dialog or from intent extras.
 * Setting a customer fixes the period, then loads that customer's accounts, and loading the
 * accounts starts the first ledger request. Each ledger response rebuilds the shared lists and
 * totals, which showLists filters and draws. volleyGetLedger returns early unless custId is
 * nonzero and the account lists have been filled, so accounts must always load before any ledger
 * request.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.DialogSelectCustomerNameBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemLedgerBinding;
import in.lannedor.deliveryflyking.activities.databinding.RActivityCustomerLedgerBinding;
import in.lannedor.deliveryflyking.items.CustomerLedgerItem;
import in.lannedor.deliveryflyking.items.CustomerSelectItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostJsonArrayRequest;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the click listener for every toolbar view and the callback for the range
 * date picker, so both events arrive through onClick and onDateSet.
 */
public class CustomerLedgerActivity extends AppCompatActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

    private static final String TAG = "CustomerLedgerActivity";
    RActivityCustomerLedgerBinding b;
    BasicUtils basicUtils;
    Context context;
    DatabaseHandler db;
    /**
     * Zero means no customer is chosen yet; volleyGetLedger refuses to run and the dialog's cancel
     * path finishes the activity while it stays zero.
     */
    int custId = 0;
    /**
     * sDate and eDate hold the period as dd/MM/yyyy strings; they go into the ledger request body,
     * the email subject and the printed header.
     */
    String sDate, eDate, customerName = "", email = "";
    /**
     * lCal1 holds the period start and lCal1End its end, both parsed in setPeriod; lCal1 also
     * seeds the date picker.
     */
    Calendar lCal1 = Calendar.getInstance(), lCal1End = Calendar.getInstance();
    /**
     * Shared by setPeriod for parsing and by onDateSet for formatting, so both sides use the same
     * dd/MM/yyyy text.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    /**
     * accountNoList and accountNameList are parallel lists, and accountPosition indexes both;
     * after an accounts load, index 0 holds "0" and "All Accounts".
     */
    ArrayList<String> accountNoList = new ArrayList<>(), accountNameList = new ArrayList<>();
    int accountPosition = 0;
    ArrayList<CustomerSelectItem> customerList = new ArrayList<>();
    /**
     * ledgerList keeps every parsed row including the opening balance row; giveList gets rows with
     * debit above zero and receiveList rows with credit above zero, so a row with both lands in
     * both.
     */
    ArrayList<CustomerLedgerItem> ledgerList = new ArrayList<>(), giveList = new ArrayList<>(), receiveList = new ArrayList<>();
    /**
     * openingBalance is taken from the "Opening Balance" row, while the two totals sum only the
     * other rows' debits and credits.
     */
    double openingBalance, totalGiven, totalReceived;
    /**
     * Holds the WebView built for printing; each print request replaces it with a new one.
     */
    WebView printView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status bar icons, which suit the light transparent status bar colour set
        // just below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = CustomerLedgerActivity.this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(CustomerLedgerActivity.this, R.color.whiteTransparent));
        }

        b = RActivityCustomerLedgerBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        init();
    }

    private void init() {
        context = this;
        basicUtils = new BasicUtils(context);
        db = new DatabaseHandler(context);
        // Layout managers are set here because setBehaviour ends with showLists, which attaches
        // adapters to both lists.
        b.rvGive.setLayoutManager(new LinearLayoutManager(context));
        b.rvReceive.setLayoutManager(new LinearLayoutManager(context));
        // Stays hidden until volleyGetAccounts starts a request.
        b.pbAccounts.setVisibility(View.GONE);
        setBehaviour();

        // The extra defaults to true, so an intent without it opens the customer dialog; otherwise
        // the intent must carry cust_Id, name, email and sDate/eDate in dd/MM/yyyy form.
        if (getIntent().getBooleanExtra("from_home", true)) {
            showCustomerDialog();
        } else {
            custId = getIntent().getIntExtra("cust_Id", 0);
            customerName = getIntent().getStringExtra("name");
            email = getIntent().getStringExtra("email");
            setPeriod(getIntent().getStringExtra("sDate"), getIntent().getStringExtra("eDate"));
            // Loads accounts, which in turn loads the ledger, because volleyGetLedger needs
            // accountNoList filled first.
            volleyGetAccounts();
        }
    }

    private void setBehaviour() {
        b.ivClose.setOnClickListener(this);
        b.ivSelectCustomer.setOnClickListener(this);
        b.cDateSelect.setOnClickListener(this);
        b.ivPrint.setOnClickListener(this);
        b.ivEmail.setOnClickListener(this);
        b.ivECGiving.setOnClickListener(this);
        b.ivECReceiving.setOnClickListener(this);
        b.ivClearGive.setOnClickListener(this);
        b.ivClearReceive.setOnClickListener(this);

        // One watcher serves both search boxes, so editing either one refilters and redraws both
        // lists.
        TextWatcher searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showLists();
            }
        };
        b.etSearchGive.addTextChangedListener(searchWatcher);
        b.etSearchReceive.addTextChangedListener(searchWatcher);

        // Pull-to-refresh passes true, so no progress dialog is shown; the swipe spinner is
        // stopped in both response paths.
        b.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                volleyGetLedger(true);
            }
        });

        // The spinner reports position 0 when a new adapter is set; volleyGetAccounts resets
        // accountPosition to 0 first, so that callback does not start a second ledger request.
        b.spCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != accountPosition) {
                    accountPosition = position;
                    volleyGetLedger(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs with empty lists at first, so the counts show 0 and the balances show ₹0.00 until
        // data arrives.
        showLists();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivSelectCustomer:
                showCustomerDialog();
                break;
            case R.id.cDateSelect:
                selectDate();
                break;
            case R.id.ivPrint:
                printLedger();
                break;
            case R.id.ivEmail:
                emailLedger();
                break;
            case R.id.ivECGiving:
                // Expands or collapses the give list; the receive toggle below works the same way.
                b.rvGive.setVisibility(b.rvGive.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ivECReceiving:
                b.rvReceive.setVisibility(b.rvReceive.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ivClearGive:
                // Clearing the text fires the search watcher, which calls showLists and hides this
                // clear icon again.
                b.etSearchGive.setText("");
                break;
            case R.id.ivClearReceive:
                b.etSearchReceive.setText("");
                break;
        }
    }

    /**
     * Stores both strings as given, then parses them into the calendars; on a parse failure the
     * calendars keep their previous values while sDate and eDate still hold the new strings.
     */
    private void setPeriod(String startDate, String endDate) {
        sDate = startDate;
        eDate = endDate;
        try {
            lCal1.setTime(sdf.parse(sDate));
            lCal1End.setTime(sdf.parse(eDate));
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, "setPeriod : Exception = " + e.toString());
        }
        SimpleDateFormat label = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        // Shows the start and end in dd MMM yyyy form, split over two lines; the customer name
        // label is refreshed at the same time.
        b.tvDate.setText(label.format(lCal1.getTime()) + "  -  \n" + label.format(lCal1End.getTime()));
        b.tvCustomerName.setText(customerName);
    }

    /**
     * Formats with two decimals; DecimalFormat groups by the last interval in the pattern, so
     * 1234567.5 becomes "₹1,234,567.50", and a negative such as -50 becomes "₹-50.00".
     */
    private String rupee(double amount) {
        return "\u20b9" + new DecimalFormat("##,##,##0.00").format(amount);
    }

    private String balance(double amount) {
        // Prints the magnitude with a side marker: -250 gives "₹250.00 Cr", while 0 and positive
        // values get " Dr".
        return rupee(Math.abs(amount)) + (amount < 0 ? " Cr" : " Dr");
    }

    /**
     * Returns a new list and leaves the input unchanged; particulars and invoice number are
     * matched case-insensitively, the date as typed, and an empty or blank query matches every row
     * because contains("") is true.
     */
    private ArrayList<CustomerLedgerItem> filter(ArrayList<CustomerLedgerItem> list, String query) {
        query = query.toLowerCase().trim();
        ArrayList<CustomerLedgerItem> newList = new ArrayList<>();
        for (CustomerLedgerItem item : list) {
            if (item.getParticulars().toLowerCase().contains(query) || item.getTransactionDate().contains(query)
                    || item.getInvoiceNo().toLowerCase().contains(query))
                newList.add(item);
        }
        return newList;
    }

    private void showLists() {
        // New adapters are built from freshly filtered lists on every call, so any search edit or
        // ledger reload redraws both lists completely.
        String giveQuery = b.etSearchGive.getText().toString(), receiveQuery = b.etSearchReceive.getText().toString();
        ArrayList<CustomerLedgerItem> give = filter(giveList, giveQuery), receive = filter(receiveList, receiveQuery);
        b.rvGive.setAdapter(new LedgerAdapter(give, true));
        b.rvReceive.setAdapter(new LedgerAdapter(receive, false));
        b.tvCountGive.setText(String.valueOf(give.size()));
        b.tvCountReceive.setText(String.valueOf(receive.size()));
        b.ivClearGive.setVisibility(giveQuery.trim().length() > 0 ? View.VISIBLE : View.GONE);
        b.ivClearReceive.setVisibility(receiveQuery.trim().length() > 0 ? View.VISIBLE : View.GONE);

        // Closing equals opening plus given minus received; for example, opening 1000, given 500
        // and received 1800 gives -300, shown as "Closing Balance (Cr)" with ₹300.00.
        double closing = openingBalance + totalGiven - totalReceived;
        b.tvOpeningBalance.setText(balance(openingBalance));
        b.tvTotalAmountGiven.setText(rupee(totalGiven));
        b.tvTotalAmountReceived.setText(rupee(totalReceived));
        // Carry forward is opening plus given, with no Cr/Dr marker; in the example above it shows
        // ₹1,500.00.
        b.tvTotalAmountCarryForward.setText(rupee(openingBalance + totalGiven));
        b.tvClosingBalanceTitle.setText(closing < 0 ? "Closing Balance (Cr)" : "Closing Balance (Dr)");
        b.tvClosingBalance.setText(rupee(Math.abs(closing)));
    }

    /**
     * Matches the exact "name : code" label built in setCustomerAdapter and returns the first
     * match; text typed by hand that matches no label gives null.
     */
    private CustomerSelectItem findCustomer(String text) {
        for (CustomerSelectItem item : customerList) {
            if ((item.getCust_Name() + " : " + item.getCust_Code()).equals(text))
                return item;
        }
        return null;
    }

    /**
     * Each opening builds a new dialog and fires both the customer and the year requests again;
     * their results fill the dialog's views whenever they arrive.
     */
    private void showCustomerDialog() {
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        final DialogSelectCustomerNameBinding d = DialogSelectCustomerNameBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, false, false, d.getRoot(), 6, 7);
        d.tvBranchName.setText("");

        volleyGetCustomers(d);
        volleyGetYears(d);

        d.actvCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the branch of the picked customer, or clears it when the text matches no
                // label.
                CustomerSelectItem item = findCustomer(d.actvCustomer.getText().toString().trim());
                d.tvBranchName.setText(item == null ? "" : item.getBranchCompanyName());
            }
        });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default branch covers ivClose and tvCancel; with no customer chosen yet it
                // also finishes the activity, so cancelling the first dialog leaves the screen.
                switch (v.getId()) {
                    case R.id.ivClear:
                        d.actvCustomer.setText("");
                        d.tvBranchName.setText("");
                        break;
                    case R.id.tvOk:
                        CustomerSelectItem item = findCustomer(d.actvCustomer.getText().toString().trim());
                        if (item == null) {
                            d.actvCustomer.setError("Choose a correct customer from the list");
                            d.actvCustomer.requestFocus();
                        } else if (d.spYear.getSelectedItem() == null) {
                            basicUtils.showCustomAlert("Select a financial year!");
                        } else {
                            // A year item "A-B" splits into A and B, giving a financial-year
                            // period from 01/04/A to 31/03/B.
                            String[] years = d.spYear.getSelectedItem().toString().split("-");
                            custId = item.getId();
                            customerName = item.getCust_Name();
                            email = item.getCust_Contact_EmailId();
                            setPeriod("01/04/" + years[0], "31/03/" + years[1]);
                            dialog.dismiss();
                            // Called after setPeriod, so the ledger request started after the
                            // accounts load uses the new period.
                            volleyGetAccounts();
                        }
                        break;
                    default:
                        dialog.dismiss();
                        if (custId == 0)
                            finish();
                }
            }
        };
        d.ivClear.setOnClickListener(listener);
        d.tvOk.setOnClickListener(listener);
        d.ivClose.setOnClickListener(listener);
        d.tvCancel.setOnClickListener(listener);

        dialog.show();
    }

    /**
     * Labels must keep the same "name : code" form that findCustomer compares against, or no pick
     * will ever match.
     */
    private void setCustomerAdapter(DialogSelectCustomerNameBinding d) {
        ArrayList<String> names = new ArrayList<>();
        for (CustomerSelectItem item : customerList)
            names.add(item.getCust_Name() + " : " + item.getCust_Code());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.list_layout, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        d.actvCustomer.setAdapter(adapter);
    }

    private void volleyGetCustomers(final DialogSelectCustomerNameBinding d) {
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetCustomers");
        d.pbProgress.setVisibility(View.VISIBLE);
        // Customers are listed for the branch and user type stored in the local database.
        final String URL = ApiProcessing.CustomerLedger.API_NAME_URL + "branchId=" + db.getBranchId() + "&userTypeId=" + db.getUserTypeId();
        Log.i(TAG, "volleyGetCustomers : URL = " + URL);
        apiDetails.setAPI_URL(URL);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetCustomers : Response = " + response.toString());
                        apiDetails.setResponse(response);
                        apiDetails.setResponseLength(response.length());
                        d.pbProgress.setVisibility(View.GONE);
                        try {
                            customerList = ApiProcessing.CustomerLedger.parseNameResponse(response, context);
                            // Saving the parsed list feeds the fallback used in the error listener
                            // below.
                            db.insertCustomerNameData(customerList);
                            setCustomerAdapter(d);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetCustomers : Exception = " + e.toString());
                            apiDetails.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                d.pbProgress.setVisibility(View.GONE);
                Log.e(TAG, "volleyGetCustomers : Error = " + error.toString());
                apiDetails.setErrorResponse(error.toString());
                // The names saved by the last successful load stand in
                customerList = db.getCustomerNames();
                setCustomerAdapter(d);
                // The alert appears only when neither the server nor the saved copy gave any
                // names.
                if (customerList.size() == 0)
                    basicUtils.showCustomAlert("Timed Out!");
            }
        });

        // Retry policy and queue come from the application object; the tag names the request
        // inside that shared queue.
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetLedgerCustomers");
    }

    private void volleyGetYears(final DialogSelectCustomerNameBinding d) {
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetYears");
        final String URL = ApiProcessing.CustomerLedger.API_YEAR_URL;
        Log.i(TAG, "volleyGetYears : URL = " + URL);
        apiDetails.setAPI_URL(URL);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetYears : Response = " + response.toString());
                        apiDetails.setResponse(response);
                        apiDetails.setResponseLength(response.length());
                        try {
                            // The year spinner is filled only on success; on an error it stays
                            // empty and OK reports "Select a financial year!".
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item,
                                    ApiProcessing.CustomerLedger.parseYearResponse(response, context));
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            d.spYear.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetYears : Exception = " + e.toString());
                            apiDetails.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetYears : Error = " + error.toString());
                apiDetails.setErrorResponse(error.toString());
            }
        });

        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetFinancialYear");
    }

    private void volleyGetAccounts() {
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetAccounts");
        b.pbAccounts.setVisibility(View.VISIBLE);
        // Accounts depend only on the customer, not on the period.
        final String URL = ApiProcessing.CustomerLedger.API_ACCOUNT_URL + "custId=" + custId;
        Log.i(TAG, "volleyGetAccounts : URL = " + URL);
        apiDetails.setAPI_URL(URL);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetAccounts : Response = " + response.toString());
                        apiDetails.setResponse(response);
                        apiDetails.setResponseLength(response.length());
                        b.pbAccounts.setVisibility(View.GONE);
                        try {
                            // Both lists are parsed from the same response, so they line up by
                            // index; a parse failure resets both so they stay the same length.
                            accountNoList = ApiProcessing.CustomerLedger.parseAccountNoResponse(response, context);
                            accountNameList = ApiProcessing.CustomerLedger.parseAccountNameResponse(response, context);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetAccounts : Exception = " + e.toString());
                            apiDetails.setException(e.toString());
                            accountNoList = new ArrayList<>();
                            accountNameList = new ArrayList<>();
                        }
                        // Index 0 becomes the "All Accounts" choice, with "0" as the account
                        // number sent in the ledger request.
                        accountNoList.add(0, "0");
                        accountNameList.add(0, "All Accounts");
                        // Reset before setAdapter so the spinner's automatic selection of 0
                        // matches and its listener skips a duplicate request.
                        accountPosition = 0;
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, accountNameList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        b.spCompany.setAdapter(adapter);
                        // Loads the ledger for the new customer with "All Accounts" selected.
                        volleyGetLedger(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                b.pbAccounts.setVisibility(View.GONE);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetAccounts : Error = " + error.toString());
                apiDetails.setErrorResponse(error.toString());
            }
        });

        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetCustomerAccounts");
    }

    private void volleyGetLedger(final boolean fromRefresh) {
        // Refresh, date and account changes can all reach here before a customer is loaded; the
        // swipe spinner is stopped here because the request path that normally stops it is
        // skipped.
        if (custId == 0 || accountNoList.size() == 0) {
            b.swipeRefresh.setRefreshing(false);
            basicUtils.showCustomAlert("Select a customer first!");
            return;
        }
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetLedger");
        // Only non-refresh loads show the small progress dialog, since a pull-to-refresh already
        // shows the swipe spinner.
        if (!fromRefresh)
            basicUtils.showSmallProgressDialog(true);
        final String URL = ApiProcessing.CustomerLedger.API_URL;
        // The body combines customer, period strings and the account number at the selected
        // spinner position.
        final JSONObject jsonObject = ApiProcessing.CustomerLedger.constructObject(custId, sDate, eDate, accountNoList.get(accountPosition));
        Log.i(TAG, "volleyGetLedger : URL = " + URL);
        Log.i(TAG, "volleyGetLedger : OBJECT = " + jsonObject.toString());
        apiDetails.setAPI_URL(URL);
        apiDetails.setObject(jsonObject);

        PostJsonArrayRequest request = new PostJsonArrayRequest(Request.Method.POST, URL, jsonObject,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetLedger : Response = " + response.toString());
                        apiDetails.setResponse(response);
                        apiDetails.setResponseLength(response.length());
                        b.swipeRefresh.setRefreshing(false);
                        if (!fromRefresh)
                            basicUtils.showSmallProgressDialog(false);
                        // Lists and totals are cleared before parsing, so a parse failure leaves
                        // empty lists and zero totals rather than the previous customer's data.
                        ledgerList = new ArrayList<>();
                        giveList = new ArrayList<>();
                        receiveList = new ArrayList<>();
                        openingBalance = totalGiven = totalReceived = 0;
                        try {
                            ledgerList = ApiProcessing.CustomerLedger.parseResponse(response, context);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetLedger : Exception = " + e.toString());
                            apiDetails.setException(e.toString());
                        }
                        for (CustomerLedgerItem item : ledgerList) {
                            // The opening balance row is kept out of both lists and both totals;
                            // if several rows carry that label, the last one wins.
                            if (item.getTextEntry().equalsIgnoreCase("Opening Balance")) {
                                openingBalance = item.getBalance();
                                continue;
                            }
                            if (item.getDebit() > 0) {
                                giveList.add(item);
                                totalGiven += item.getDebit();
                            }
                            if (item.getCredit() > 0) {
                                receiveList.add(item);
                                totalReceived += item.getCredit();
                            }
                        }
                        // Branch name comes from the first row, which the print and email header
                        // also read.
                        b.tvBranchName.setText(ledgerList.size() == 0 ? "" : ledgerList.get(0).getCustBranchName());
                        if (ledgerList.size() == 0)
                            basicUtils.showCustomAlert("No ledger data found!");
                        showLists();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                b.swipeRefresh.setRefreshing(false);
                if (!fromRefresh)
                    basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetLedger : Error = " + error.toString());
                apiDetails.setErrorResponse(error.toString());
            }
        });

        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "GetCustomerLedger");
    }

    /**
     * Callers must check that ledgerList is not empty, because the header reads its first row; the
     * closing line copies the on-screen title and amount so the text matches the screen.
     */
    private String getLedgerText() {
        CustomerLedgerItem first = ledgerList.get(0);
        StringBuilder sb = new StringBuilder();
        sb.append(first.getCompanyName()).append(" - ").append(first.getBranchName()).append("\n")
                .append("Ledger of ").append(customerName).append(" (").append(first.getCustomerGSTIN()).append(")\n")
                .append("Period : ").append(sDate).append(" to ").append(eDate).append("\n")
                .append("Account : ").append(b.spCompany.getSelectedItem()).append("\n\n");
        // Every row is listed, including the opening balance row, with its debit, credit and
        // signed balance.
        for (CustomerLedgerItem item : ledgerList)
            sb.append(item.getTransactionDate()).append("  ").append(item.getParticulars()).append("  Dr ").append(rupee(item.getDebit()))
                    .append("  Cr ").append(rupee(item.getCredit())).append("  Balance ").append(balance(item.getBalance())).append("\n");
        sb.append("\nOpening Balance : ").append(balance(openingBalance))
                .append("\nTotal Given : ").append(rupee(totalGiven))
                .append("\nTotal Received : ").append(rupee(totalReceived))
                .append("\n").append(b.tvClosingBalanceTitle.getText()).append(" : ").append(b.tvClosingBalance.getText()).append("\n");
        return sb.toString();
    }

    private void printLedger() {
        if (ledgerList.size() == 0) {
            basicUtils.showCustomAlert("No ledger data to print!");
            return;
        }
        // The job name carries the customer id; for custId 42 it is "Ledger_42".
        final String jobName = "Ledger_" + custId;
        printView = new WebView(context);
        // Printing starts in onPageFinished because the print adapter needs the page content
        // loaded first.
        printView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                printManager.print(jobName, view.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
            }
        });
        // The ledger text is HTML-escaped and wrapped in pre, so its line breaks and spacing
        // survive in the rendered page.
        printView.loadDataWithBaseURL(null, "<pre>" + TextUtils.htmlEncode(getLedgerText()) + "</pre>", "text/html", "UTF-8", null);
    }

    private void emailLedger() {
        if (ledgerList.size() == 0) {
            basicUtils.showCustomAlert("No ledger data to email!");
            return;
        }
        // ACTION_SENDTO with a mailto URI offers only email apps; a null or empty email leaves the
        // recipient blank.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (BasicUtils.isStringNull(email) ? "" : email.trim())));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Ledger of " + customerName + " from " + sDate + " to " + eDate);
        intent.putExtra(Intent.EXTRA_TEXT, getLedgerText());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            basicUtils.showCustomAlert("No email app found!");
        }
    }

    private void selectDate() {
        // The picker opens on the current period start.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                lCal1.get(Calendar.YEAR), lCal1.get(Calendar.MONTH), lCal1.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int yearStart, int monthStart,
                          int dayStart, int yearEnd, int monthEnd,
                          int dayEnd) {
        // The months arrive zero-based, as Calendar expects, and set keeps the current time of
        // day, which is dropped when only the date is formatted.
        Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
        start.set(yearStart, monthStart, dayStart);
        end.set(yearEnd, monthEnd, dayEnd);
        // Each part is zero-padded to a fixed width, so comparing the strings orders the two dates
        // by year, then month, then day.
        if (String.format(Locale.ENGLISH, "%04d%02d%02d", yearStart, monthStart, dayStart)
                .compareTo(String.format(Locale.ENGLISH, "%04d%02d%02d", yearEnd, monthEnd, dayEnd)) > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CustomerLedgerActivity.this);
            builder.setTitle("Alert!");
            builder.setMessage("Start date can't be greater than end date!");
            builder.setIcon(R.drawable.calender_error);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Reopens the picker so a valid range can be chosen again.
                    selectDate();
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        } else {
            // The period is stored as dd/MM/yyyy and the ledger reloads with the account that is
            // already selected.
            setPeriod(sdf.format(start.getTime()), sdf.format(end.getTime()));
            volleyGetLedger(false);
        }
    }

    /**
     * An inner class, so it can use the activity's rupee and context; isGive picks between debit
     * shown in red and credit shown in light green.
     */
    class LedgerAdapter extends RecyclerView.Adapter<LedgerAdapter.MyViewHolder> {
        ArrayList<CustomerLedgerItem> list;
        boolean isGive;

        LedgerAdapter(ArrayList<CustomerLedgerItem> list, boolean isGive) {
            this.list = list;
            this.isGive = isGive;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is not attached to the parent here, because RecyclerView attaches it itself.
            return new MyViewHolder(ItemLedgerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            CustomerLedgerItem item = list.get(position);
            holder.binding.tvDate.setText(item.getTransactionDate());
            holder.binding.tvParticulars.setText(item.getParticulars());
            // The give list shows the debit amount and the receive list the credit amount.
            holder.binding.tvAmount.setText(rupee(isGive ? item.getDebit() : item.getCredit()));
            holder.binding.tvAmount.setTextColor(ContextCompat.getColor(context, isGive ? R.color.red : R.color.lightGreen));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Keeps the row binding so onBindViewHolder can reach the views without looking them up
         * again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ItemLedgerBinding binding;

            MyViewHolder(ItemLedgerBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
