/*
 * Loads accounting invoices for a date range from the server and shows them in All, Paid, Unpaid
 * and Cancelled tabs, either one row per invoice or one summary row per customer. Search, sort,
 * filter and email actions work on those lists. Loading starts when setBehaviours calls
 * updateDateLabel, which may first resolve the branch name. The JSON reply then goes to
 * ParseAccountsResponse, which fills arrayList and the per-tab lists on a background thread and
 * binds the adapter and counts on the UI thread. Tab handlers, the search watcher and the dialogs
 * all read isInvoiceView, selectedTabPosition, the tab list arrays and the sort indices, so these
 * must agree before any adapter is rebuilt.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import in.lannedor.deliveryflyking.activities.databinding.DialogAccountingFilterBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogAccountsInfoBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogCustomerSortBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogSearchUpdateBinding;
import in.lannedor.deliveryflyking.activities.databinding.RActivityAccountingDashboardBinding;
import in.lannedor.deliveryflyking.adapters.AccountsAdapter;
import in.lannedor.deliveryflyking.adapters.AccountsCustomerAdapter;
import in.lannedor.deliveryflyking.items.AccountCustomerItem;
import in.lannedor.deliveryflyking.items.AccountItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.HintDatabase;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the toolbar and card views, which onClick dispatches
 * by id. It is also the range picker's callback: onDateSet receives both the start and the end
 * date in one call.
 */
public class AccountingDashboardActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private static final String TAG = "AccountingDashboardActi";

    /**
     * Tab identifiers. Each value is also the index into llTabs, tvCounts, ivTabs, tvTitles,
     * selectedTints, tabLists, ctabLists and tabPositions, so the arrays built in init must keep
     * the order All, Paid, Unpaid, Cancelled.
     */
    public static final int ALL = 0;
    public static final int PAID = 1;
    public static final int UNPAID = 2;
    public static final int CANCELLED = 3;

    public static final int INVOICENO = 0;
    public static final int CUSTNAME = 1;
    public static final int BRANCHNAME = 2;
    public static final int DATE = 3;
    public static final int BILLAMOUNT = 4;
    public static final int AMOUNTPAID = 5;
    public static final int PENDING = 6;
    public static final int CREDITNOTE = 7;
    public static final int BADDEBT = 8;

    Context context;
    DatabaseHandler db;
    BasicUtils basicUtils;
    String branchName = "";

    /**
     * lCal1 and lCal1End hold the start and end of the picked range. lCurrent is captured once in
     * init and serves as today when onDateSet rejects future dates.
     */
    Calendar lCal1, lCal1End, lCurrent;
    LinearLayoutManager manager, cmanager;
    /**
     * Parallel arrays indexed by tab id. tabPositions remembers the first visible row of each tab
     * so a tab switch can scroll back to it, and selectedTints gives the icon tint used while a
     * tab is active.
     */
    LinearLayout llTabs[];
    TextView tvCounts[], tvTitles[];
    int selectedTabPosition = 0;
    /**
     * These are read only once, in init, to seed tabPositions. All four start at 0, and later
     * scroll positions are written to tabPositions, not to these fields.
     */
    int ALL_TAB_POSITION = 0, OUT_FOR_DELIVERY_TAB_POSITION = 0, DELIVERED_TAB_POSITION = 0, UN_DELIVERED_TAB_POSITION = 0;
    int tabPositions[], selectedTints[];
    ImageView ivTabs[];

    /**
     * arrayList is the full invoice list parsed for the current range, and the four per-tab lists
     * partition it. countArrayList holds every invoice that matches the current search in any tab
     * and feeds dialogUpdateSearch. The c-prefixed lists mirror all of these for the per-customer
     * view.
     */
    public static ArrayList<AccountItem> arrayList;
    ArrayList<AccountItem> allList, paidList, unPaidList, cancelledList, countArrayList;
    ArrayList<AccountCustomerItem> carrayList, callList, cpaidList, cunPaidList, ccancelledList, cCountArrayList;
    AccountsAdapter adapter;
    AccountsCustomerAdapter cadapter;
    /**
     * tabLists and ctabLists keep the list objects created in init for the whole life of the
     * activity. ParseAccountsResponse therefore copies new results into them with addAll rather
     * than replacing them. The tab handlers read these arrays, not allList and its siblings.
     */
    ArrayList<AccountItem> tabLists[];
    ArrayList<AccountCustomerItem> ctabLists[];
    /**
     * Preformatted totals for the details dialog. setAccountInfo sets them after each parse, so
     * they read "0.0" until the first load finishes.
     */
    String totalBillAmount = "0.0", totalPaid = "0.0", totalCreditNote = "0.0", totalBadDebt = "0.0", totalOutstanding = "0.0";

    /**
     * Range bounds in dd/MM/yyyy, sent to the server and passed to PaymentLogActivity. They are
     * public and static, so they outlive this instance.
     */
    public static String selectedDate, endDate;
    String currentDate;
    public static RActivityAccountingDashboardBinding b;
    /**
     * disableHint becomes true once a load returns rows, and on close or back it turns the
     * accounting item hint off. isFilterSelected remembers which panel of the filter dialog was
     * open last.
     */
    boolean disableHint = false;
    boolean isFilterSelected = true;

    //----------------------Dialog Values-----------------------------------------------------------
    String dBranchName = "";
    /**
     * -1 means nothing chosen. dCustPosition and dSortPosition are spinner indices from the filter
     * dialog, and dSortPosition is also what both the tab handler and the filter dialog pass to
     * adapter.sortList. selectedSortCustomer indexes the customer sort dialog's six options and is
     * passed to cadapter.sortList.
     */
    int dCustPosition = -1, dSortPosition = -1;
    ArrayList<String> branchNames = new ArrayList<>();
    final ArrayList<String> customerNames = new ArrayList<>();
    ArrayList<String> modes = new ArrayList<>();
    ArrayList<String> sortItems = new ArrayList<>();
    int selectedSort = -1;
    int selectedSortCustomer = -1;
    boolean isAscending = true;
    boolean isAscendingCustomer = true;
    boolean isInvoiceView = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why window setup comes
        // first. The light status bar flag draws dark status icons over the translucent white
        // colour set on Lollipop and later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(AccountingDashboardActivity.this, R.color.whiteTransparent));
        }
        // The binding is kept in a static field, and every method here, including the nested task,
        // reaches views through b.
        b = RActivityAccountingDashboardBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        init();
    }

    /**
     * Creates the helpers, lists and adapters, then builds the tab arrays, and calls setBehaviours
     * last because it starts the first network load. Anything the load or its callbacks read must
     * exist before that call.
     */
    public void init() {
        context = AccountingDashboardActivity.this;
        basicUtils = new BasicUtils(context);
        db = new DatabaseHandler(context);
        manager = new LinearLayoutManager(context);
        cmanager = new LinearLayoutManager(context);
        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();

        arrayList = new ArrayList<>();
        allList = new ArrayList<>();
        paidList = new ArrayList<>();
        unPaidList = new ArrayList<>();
        cancelledList = new ArrayList<>();
        countArrayList = new ArrayList<>();
        carrayList = new ArrayList<>();
        callList = new ArrayList<>();
        cpaidList = new ArrayList<>();
        cunPaidList = new ArrayList<>();
        ccancelledList = new ArrayList<>();
        cCountArrayList = new ArrayList<>();
        adapter = new AccountsAdapter(arrayList, context, false);
        b.rvAccounts.setLayoutManager(manager);
        b.rvAccounts.setAdapter(adapter);
        // The customer adapter is built here but attached only when the customer view, or a tab
        // within that view, is shown.
        cadapter = new AccountsCustomerAdapter(carrayList, context);
        b.rvAccounts.setLayoutManager(cmanager);

        llTabs = new LinearLayout[]{b.llAll, b.llPaid, b.llUnPaid, b.llCancelled};
        tvCounts = new TextView[]{b.tvCountAll, b.tvCountPaid, b.tvCountUnPaid, b.tvCountCancelled};
        ivTabs = new ImageView[]{b.ivAll, b.ivPaid, b.ivUnPaid, b.ivCancelled};
        tvTitles = new TextView[]{b.tvAllTittle, b.tvPaidTittle, b.tvUnPaidTittle, b.tvCancelledTittle};
        selectedTints = new int[]{R.color.siteBlue, R.color.whiteTransparent, R.color.whiteTransparent, R.color.red};
        // These generic arrays are created raw, which the compiler flags as unchecked. They hold
        // the very list objects created just above.
        tabLists = new ArrayList[]{allList, paidList, unPaidList, cancelledList};
        ctabLists = new ArrayList[]{callList, cpaidList, cunPaidList, ccancelledList};
        // Copies the current values of the four position ints, all 0, so every tab starts scrolled
        // to the top.
        tabPositions = new int[]{ALL_TAB_POSITION, OUT_FOR_DELIVERY_TAB_POSITION, DELIVERED_TAB_POSITION, UN_DELIVERED_TAB_POSITION};
        setBehaviours();
    }

    /**
     * Attaches listeners and starts loading. updateDateLabel(true) runs first and sends the first
     * request; its reply arrives asynchronously, after the remaining listeners below are in place.
     */
    private void setBehaviours() {
        updateDateLabel(true);
        b.cvShowDetails.setOnClickListener(this);
        b.cDateSelect.setOnClickListener(this);
        b.ivClearSearch.setOnClickListener(this);
        b.cvPaymentLog.setOnClickListener(this);
        b.ivFilter.setOnClickListener(this);
        b.ivUpdateSearch.setOnClickListener(this);
        b.ivSendEmail.setOnClickListener(this);
        b.ivClose.setOnClickListener(this);
        b.tvInvoiceView.setOnClickListener(this);
        b.tvCustomerView.setOnClickListener(this);
        b.ivSort.setOnClickListener(this);
        // Invoice view is the starting mode, so its toggle starts disabled and ignores taps until
        // the customer view has been chosen.
        b.tvInvoiceView.setEnabled(false);
        // Greys every tab icon. No tab is highlighted until one is tapped or the first load marks
        // All.
        for (int i = 0; i < llTabs.length; i++) {
            ivTabs[i].setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), PorterDuff.Mode.SRC_IN);
        }
        for (int i = 0; i < llTabs.length; i++) {
            // Copied into a final local so that each anonymous listener captures its own tab
            // index.
            final int position = i;
            llTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks this tab active and disables it, so tapping the same tab again does
                    // nothing. It then rebuilds the list for the current mode from the tab's full
                    // list, narrowed by any text in the search box. Finally it reapplies the
                    // remembered sort and restores the tab's saved scroll position.
                    selectedTabPosition = position;
                    llTabs[position].setEnabled(false);
                    tvCounts[position].setTextColor(Color.BLACK);
                    tvTitles[position].setTextColor(Color.BLACK);
                    // A whiteTransparent tint means the icon keeps its own colours, so the filter
                    // is cleared instead of tinting the icon white.
                    if (selectedTints[position] == R.color.whiteTransparent) {
                        ivTabs[position].clearColorFilter();
                    } else {
                        ivTabs[position].setColorFilter(ContextCompat.getColor(context, selectedTints[position]), PorterDuff.Mode.SRC_IN);
                    }
                    // With an empty search box the tab list is shown as it is. Otherwise
                    // filterList or filterCustomerList keep only matching rows, and llNoData
                    // appears when the shown list is empty.
                    if (b.etSearch.getText().toString().trim().length() == 0) {
                        if (isInvoiceView) {
                            adapter = new AccountsAdapter(tabLists[position], context, false);
                            b.rvAccounts.setAdapter(adapter);
                            if (tabLists[position].size() == 0) {
                                b.llNoData.setVisibility(View.VISIBLE);
                            } else {
                                b.llNoData.setVisibility(View.GONE);
                            }
                        } else {
                            cadapter = new AccountsCustomerAdapter(ctabLists[position], context);
                            b.rvAccounts.setAdapter(cadapter);
                            if (ctabLists[position].size() == 0) {
                                b.llNoData.setVisibility(View.VISIBLE);
                            } else {
                                b.llNoData.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (isInvoiceView) {
                            ArrayList<AccountItem> arrayList = filterList(tabLists[position], b.etSearch.getText().toString().trim());
                            adapter = new AccountsAdapter(arrayList, context, false);
                            b.rvAccounts.setAdapter(adapter);
                            if (arrayList.size() == 0) {
                                b.llNoData.setVisibility(View.VISIBLE);
                            } else {
                                b.llNoData.setVisibility(View.GONE);
                            }
                        } else {
                            ArrayList<AccountCustomerItem> arrayList = filterCustomerList(ctabLists[position], b.etSearch.getText().toString().trim());
                            cadapter = new AccountsCustomerAdapter(arrayList, context);
                            b.rvAccounts.setAdapter(cadapter);
                            if (arrayList.size() == 0) {
                                b.llNoData.setVisibility(View.VISIBLE);
                            } else {
                                b.llNoData.setVisibility(View.GONE);
                            }
                        }
                    }
                    // A new adapter starts unsorted, so the last sort choice is applied again
                    // here. Invoice view uses dSortPosition from the filter dialog, and customer
                    // view uses selectedSortCustomer.
                    if (isInvoiceView) {
                        if (dSortPosition != -1) {
                            adapter.sortList(isAscending, dSortPosition);
                        }
                    } else {
                        if (selectedSortCustomer != -1) {
                            cadapter.sortList(isAscendingCustomer, selectedSortCustomer);
                        }
                    }
                    // tabPositions holds the first visible row that positionMemorizer last
                    // recorded for this tab.
                    b.rvAccounts.scrollToPosition(tabPositions[position]);
                    // Puts every other tab back in the grey, enabled state, so only one tab looks
                    // selected.
                    for (int j = 0; j < llTabs.length; j++) {
                        if (j != position) {
                            llTabs[j].setEnabled(true);
                            tvCounts[j].setTextColor(getResources().getColor(R.color.dark_grey));
                            tvTitles[j].setTextColor(getResources().getColor(R.color.dark_grey));
                            ivTabs[j].setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), PorterDuff.Mode.SRC_IN);
                        }
                    }
                }
            });
        }

        // Swipe refresh reloads the current range without the small progress dialog, since the
        // refresh spinner already shows progress. A branch admin without a resolved branch name
        // goes through the branch lookup first.
        b.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (branchName.trim().equals("") && db.getUserTypeId() == Constants.BRANCH_ADMIN) {
                    volleyGetBranchNames(selectedDate, endDate);
                } else {
                    volleyGetAccountingData(selectedDate, endDate, false);
                }
            }
        });
        b.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Hides the keyboard on the IME action. Returning false lets the default handling
                // of the action continue.
                basicUtils.hideKeyboard();
                return false;
            }
        });
        b.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isInvoiceView) {
                    filterSearch(editable.toString());
                } else {
                    filterCustomerSearch(editable.toString());
                }
                if (isInvoiceView) {
                    if (editable.toString().trim().length() == 0) {
                        b.ivClearSearch.setVisibility(View.GONE);
                        b.llFound.setBackground(getResources().getDrawable(R.drawable.bg_search_round));
                        b.ivUpdateSearch.setVisibility(View.GONE);
                        b.cvShowDetails.setVisibility(View.VISIBLE);
                    } else {
                        b.ivClearSearch.setVisibility(View.VISIBLE);
                        if (b.tvCountAll.getText().toString().trim().equalsIgnoreCase("0") && b.tvCountPaid.getText().toString().trim().equalsIgnoreCase("0") && b.tvCountUnPaid.getText().toString().trim().equalsIgnoreCase("0") && b.tvCountCancelled.getText().toString().trim().equalsIgnoreCase("0")) {
                            b.ivUpdateSearch.setVisibility(View.GONE);
                        } else {
                            b.ivUpdateSearch.setVisibility(View.VISIBLE);
                        }
                        b.cvShowDetails.setVisibility(View.GONE);
                    }
                } else {
                    if (editable.toString().trim().length() == 0) {
                        b.ivClearSearch.setVisibility(View.GONE);
                        // An empty box restores the neutral search background, replacing the found
                        // or not-found colour set by the filter.
                        b.llFound.setBackground(getResources().getDrawable(R.drawable.bg_search_round));
                    } else {
                        b.ivClearSearch.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        positionMemorizer();
    }

    /**
     * Splits invoices into paid, unpaid and cancelled by bill and pending amounts, and returns the
     * one list chosen by type; any other type returns all. Each call walks the whole input, so a
     * load builds its four lists in four passes. Example: bill 500 with pending 0 is paid, bill
     * 500 with pending 120 is unpaid, bill 0 is cancelled whatever is pending, and all three go
     * into all.
     */
    private ArrayList<AccountItem> getCustomList(ArrayList<AccountItem> arrayList1, int type) {
        ArrayList<AccountItem> all = new ArrayList<>();
        ArrayList<AccountItem> paid = new ArrayList<>();
        ArrayList<AccountItem> unPaid = new ArrayList<>();
        ArrayList<AccountItem> cancelled = new ArrayList<>();
        for (AccountItem item : arrayList1) {
            // Pending at or below zero, such as -20 after an overpayment, counts as paid as long
            // as the bill is non-zero.
            if (item.getTotalBill() != 0.0 && item.getPaymentPending() <= 0.0) {
                paid.add(item);
            } else if (item.getTotalBill() != 0.0 && item.getPaymentPending() > 0.0) {
                unPaid.add(item);
            } else if (item.getTotalBill() == 0.0) {
                cancelled.add(item);
            }
            all.add(item);
        }
        if (type == PAID) {
            return paid;
        } else if (type == UNPAID) {
            return unPaid;
        } else if (type == CANCELLED) {
            return cancelled;
        } else {
            return all;
        }
    }

    /**
     * Uses the same split as getCustomList, but on customer totals stored as text and read with
     * Double.parseDouble. Text that is not a number throws NumberFormatException. In this activity
     * the totals come from getCounts, whose parts are printed doubles such as "1500.0".
     */
    private ArrayList<AccountCustomerItem> getCustomCustomerList(ArrayList<AccountCustomerItem> arrayList1, int type) {
        ArrayList<AccountCustomerItem> all = new ArrayList<>();
        ArrayList<AccountCustomerItem> paid = new ArrayList<>();
        ArrayList<AccountCustomerItem> unPaid = new ArrayList<>();
        ArrayList<AccountCustomerItem> cancelled = new ArrayList<>();
        for (AccountCustomerItem item : arrayList1) {
            if (Double.parseDouble(item.getTotalBillAmount()) != 0.0 && Double.parseDouble(item.getTotalPending()) <= 0.0) {
                paid.add(item);
            } else if (Double.parseDouble(item.getTotalBillAmount()) != 0.0 && Double.parseDouble(item.getTotalPending()) > 0.0) {
                unPaid.add(item);
            } else if (Double.parseDouble(item.getTotalBillAmount()) == 0.0) {
                cancelled.add(item);
            }
            all.add(item);
        }
        if (type == PAID) {
            return paid;
        } else if (type == UNPAID) {
            return unPaid;
        } else if (type == CANCELLED) {
            return cancelled;
        } else {
            return all;
        }
    }

    /**
     * Writes the size of each partition of the given list into the four tab badges, without
     * keeping the lists. The rule matches getCustomList, so for the same input the badge numbers
     * agree with what each tab shows.
     */
    private void setTabCounts(ArrayList<AccountItem> arrayList1) {
        ArrayList<AccountItem> all = new ArrayList<>();
        ArrayList<AccountItem> paid = new ArrayList<>();
        ArrayList<AccountItem> unPaid = new ArrayList<>();
        ArrayList<AccountItem> cancelled = new ArrayList<>();
        for (AccountItem item : arrayList1) {
            if (item.getTotalBill() != 0.0 && item.getPaymentPending() <= 0.0) {
                paid.add(item);
            } else if (item.getTotalBill() != 0.0 && item.getPaymentPending() > 0.0) {
                unPaid.add(item);
            } else if (item.getTotalBill() == 0.0) {
                cancelled.add(item);
            }
            all.add(item);
        }
        b.tvCountAll.setText(String.valueOf(all.size()));
        b.tvCountPaid.setText(String.valueOf(paid.size()));
        b.tvCountUnPaid.setText(String.valueOf(unPaid.size()));
        b.tvCountCancelled.setText(String.valueOf(cancelled.size()));
    }

    /**
     * Customer counterpart of setTabCounts, applying the getCustomCustomerList rule to parsed
     * totals and writing the same four badges.
     */
    private void setCustomerTabCounts(ArrayList<AccountCustomerItem> arrayList1) {
        ArrayList<AccountCustomerItem> all = new ArrayList<>();
        ArrayList<AccountCustomerItem> paid = new ArrayList<>();
        ArrayList<AccountCustomerItem> unPaid = new ArrayList<>();
        ArrayList<AccountCustomerItem> cancelled = new ArrayList<>();
        for (AccountCustomerItem item : arrayList1) {
            if (Double.parseDouble(item.getTotalBillAmount()) != 0.0 && Double.parseDouble(item.getTotalPending()) <= 0.0) {
                paid.add(item);
            } else if (Double.parseDouble(item.getTotalBillAmount()) != 0.0 && Double.parseDouble(item.getTotalPending()) > 0.0) {
                unPaid.add(item);
            } else if (Double.parseDouble(item.getTotalBillAmount()) == 0.0) {
                cancelled.add(item);
            }
            all.add(item);
        }
        b.tvCountAll.setText(String.valueOf(all.size()));
        b.tvCountPaid.setText(String.valueOf(paid.size()));
        b.tvCountUnPaid.setText(String.valueOf(unPaid.size()));
        b.tvCountCancelled.setText(String.valueOf(cancelled.size()));
    }


    /**
     * Builds two result sets in one call. itemList holds matches within the selected tab and
     * becomes the visible list. newList holds matches among all invoices and drives the tab
     * badges, the found or not-found background and countArrayList. Matching is a case-insensitive
     * substring test on each field's String.valueOf text, so numbers match in printed form: a bill
     * of 1500.0 matches "1500", "500" and ".0". Empty text shows the whole tab and counts
     * everything.
     */
    private void filterSearch(String charText) {
        charText = charText.toLowerCase().trim();
        ArrayList<AccountItem> itemList = new ArrayList<>();
        ArrayList<AccountItem> newList = new ArrayList<>();
        if (charText.length() > 0) {
            for (AccountItem item : tabLists[selectedTabPosition]) {
                //if condition is to check object that contains the same string characters or not
                if (String.valueOf(item.getInvoiceNo()).toLowerCase().contains(charText)
                        || String.valueOf(item.getBillState()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCustomerName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCustomer_TAN()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCustomerCode()).toLowerCase().contains(charText)
                        || String.valueOf(item.getAccountName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getBranchName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getInvoiceDate()).toLowerCase().contains(charText)
                        || String.valueOf(item.getTotalBill()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCreditAmount()).toLowerCase().contains(charText)
                        || String.valueOf(item.getAmountPaid()).toLowerCase().contains(charText)
                        || String.valueOf(item.getOtherDeductions()).toLowerCase().contains(charText)
                        || String.valueOf(item.getPaymentPending()).toLowerCase().contains(charText)) {
                    itemList.add(item);
                }
            }
            for (AccountItem item : arrayList) {
                //if condition is to check object that contains the same string characters or not
                if (String.valueOf(item.getInvoiceNo()).toLowerCase().contains(charText)
                        || String.valueOf(item.getBillState()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCustomerName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCustomer_TAN()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCustomerCode()).toLowerCase().contains(charText)
                        || String.valueOf(item.getAccountName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getBranchName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getInvoiceDate()).toLowerCase().contains(charText)
                        || String.valueOf(item.getTotalBill()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCreditAmount()).toLowerCase().contains(charText)
                        || String.valueOf(item.getAmountPaid()).toLowerCase().contains(charText)
                        || String.valueOf(item.getOtherDeductions()).toLowerCase().contains(charText)
                        || String.valueOf(item.getPaymentPending()).toLowerCase().contains(charText)) {
                    newList.add(item);
                }
            }
        } else {
            itemList.addAll(tabLists[selectedTabPosition]);
            newList.addAll(arrayList);
        }
        // Notify the list with the new items
        countArrayList.clear();
        // countArrayList is read later by dialogUpdateSearch, so it is refilled in place with
        // matches from every tab, not only the tab on screen.
        countArrayList.addAll(newList);
        setTabCounts(newList);
        // Each keystroke installs a new adapter, so the visible list loses any sort applied before
        // until a tab switch applies it again.
        adapter = new AccountsAdapter(itemList, context, false);
        b.rvAccounts.setAdapter(adapter);
        if (itemList.size() == 0) {
            b.llNoData.setVisibility(View.VISIBLE);
        } else {
            b.llNoData.setVisibility(View.GONE);
        }
        // The background reflects matches anywhere in the range. It can therefore show found while
        // the current tab is empty and llNoData is visible.
        if (newList.size() > 0) {
            b.llFound.setBackground(getResources().getDrawable(R.drawable.bg_found_round));
        } else {
            b.llFound.setBackground(getResources().getDrawable(R.drawable.bg_not_found_round));
        }
    }

    /**
     * Customer-view version of filterSearch. It matches name, TAN, code, branch and the three
     * totals, then updates cCountArrayList, the badges, the visible list and the found background
     * the same way.
     */
    private void filterCustomerSearch(String charText) {
        charText = charText.toLowerCase().trim();
        ArrayList<AccountCustomerItem> itemList = new ArrayList<>();
        ArrayList<AccountCustomerItem> newList = new ArrayList<>();
        if (charText.length() > 0) {
            for (AccountCustomerItem item : ctabLists[selectedTabPosition]) {
                //if condition is to check object that contains the same string characters or not
                if (String.valueOf(item.getCustomerName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCustomer_TAN()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCustomerCode()).toLowerCase().contains(charText)
                        || String.valueOf(item.getBranchName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getTotalBillAmount()).toLowerCase().contains(charText)
                        || String.valueOf(item.getTotalPaid()).toLowerCase().contains(charText)
                        || String.valueOf(item.getTotalPending()).toLowerCase().contains(charText)) {
                    itemList.add(item);
                }
            }
            for (AccountCustomerItem item : carrayList) {
                //if condition is to check object that contains the same string characters or not
                if (String.valueOf(item.getCustomerName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCustomer_TAN()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCustomerCode()).toLowerCase().contains(charText)
                        || String.valueOf(item.getBranchName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getTotalBillAmount()).toLowerCase().contains(charText)
                        || String.valueOf(item.getTotalPaid()).toLowerCase().contains(charText)
                        || String.valueOf(item.getTotalPending()).toLowerCase().contains(charText)) {
                    newList.add(item);
                }
            }
        } else {
            itemList.addAll(ctabLists[selectedTabPosition]);
            newList.addAll(carrayList);
        }
        // Notify the list with the new items
        cCountArrayList.clear();
        cCountArrayList.addAll(newList);
        setCustomerTabCounts(newList);
        cadapter = new AccountsCustomerAdapter(itemList, context);
        b.rvAccounts.setAdapter(cadapter);
        if (itemList.size() == 0) {
            b.llNoData.setVisibility(View.VISIBLE);
        } else {
            b.llNoData.setVisibility(View.GONE);
        }
        if (newList.size() > 0) {
            b.llFound.setBackground(getResources().getDrawable(R.drawable.bg_found_round));
        } else {
            b.llFound.setBackground(getResources().getDrawable(R.drawable.bg_not_found_round));
        }
    }

    /**
     * Narrowing used when switching tabs. It applies the same case-insensitive substring test as
     * filterSearch, minus the TAN field, and leaves badges and shared lists alone, so it can run
     * on any tab list.
     */
    private ArrayList<AccountItem> filterList(ArrayList<AccountItem> list, String charText) {
        charText = charText.toLowerCase().trim();
        ArrayList<AccountItem> itemList = new ArrayList<>();
        if (charText.length() > 0) {
            for (AccountItem item : list) {
                //if condition is to check object that contains the same string characters or not
                if (String.valueOf(item.getInvoiceNo()).toLowerCase().contains(charText)
                        || String.valueOf(item.getBillState()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCustomerName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCustomerCode()).toLowerCase().contains(charText)
                        || String.valueOf(item.getAccountName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getBranchName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getInvoiceDate()).toLowerCase().contains(charText)
                        || String.valueOf(item.getTotalBill()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCreditAmount()).toLowerCase().contains(charText)
                        || String.valueOf(item.getAmountPaid()).toLowerCase().contains(charText)
                        || String.valueOf(item.getOtherDeductions()).toLowerCase().contains(charText)
                        || String.valueOf(item.getPaymentPending()).toLowerCase().contains(charText)) {
                    itemList.add(item);
                }
            }
        } else {
            itemList.addAll(list);
        }
        return itemList;
    }

    /**
     * Customer-list narrowing for tab switches, matching name, code, branch and the three totals.
     * With empty text it returns a copy of the whole list.
     */
    private ArrayList<AccountCustomerItem> filterCustomerList(ArrayList<AccountCustomerItem> list, String charText) {
        charText = charText.toLowerCase().trim();
        ArrayList<AccountCustomerItem> itemList = new ArrayList<>();
        if (charText.length() > 0) {
            for (AccountCustomerItem item : list) {
                //if condition is to check object that contains the same string characters or not
                if (String.valueOf(item.getCustomerName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getCustomerCode()).toLowerCase().contains(charText)
                        || String.valueOf(item.getBranchName()).toLowerCase().contains(charText)
                        || String.valueOf(item.getTotalBillAmount()).toLowerCase().contains(charText)
                        || String.valueOf(item.getTotalPaid()).toLowerCase().contains(charText)
                        || String.valueOf(item.getTotalPending()).toLowerCase().contains(charText)) {
                    itemList.add(item);
                }
            }
        } else {
            itemList.addAll(list);
        }
        return itemList;
    }

    /**
     * Sums five amounts over every loaded invoice, regardless of tab or search, and stores them
     * formatted for the details dialog.
     */
    private void setAccountInfo() {
        double billAmount = 0, paidAmount = 0, creditNote = 0, badDebt = 0, outStanding = 0;
        for (AccountItem item : arrayList) {
            billAmount += item.getTotalBill();
            paidAmount += item.getAmountPaid();
            creditNote += item.getCreditAmount();
            badDebt += item.getOtherDeductions();
            outStanding += item.getPaymentPending();
        }
        // DecimalFormat uses only the last grouping interval in a pattern, here three digits, and
        // prints at most two fraction digits with no trailing zeros. With comma and dot symbols,
        // 1234567.891 becomes "1,234,567.89" and 100.0 becomes "100".
        DecimalFormat format = new DecimalFormat("##,##,###.##");
        totalBillAmount = format.format(billAmount);
        totalPaid = format.format(paidAmount);
        totalCreditNote = format.format(creditNote);
        totalBadDebt = format.format(badDebt);
        totalOutstanding = format.format(outStanding);
    }

    /**
     * Turns one server reply into every list the screen uses. onPreExecute runs on the UI thread
     * and empties all lists and scroll positions. doInBackground parses and partitions.
     * onPostExecute binds the adapter for the current tab and mode, sets badges, totals and the
     * empty view, and closes the progress indicators. A parse failure is recorded in details.
     */
    private class ParseAccountsResponse extends AsyncTask<Void, Void, Void> {
        JSONArray response;
        API_Details details;
        boolean failed = false;

        public ParseAccountsResponse(JSONArray response, API_Details details) {
            this.response = response;
            this.details = details;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.i(TAG, "Asyncs: Start");
            // Clearing the search box first makes the text watcher run while the lists still hold
            // the previous results. They are emptied only afterwards.
            b.etSearch.setText("");
            arrayList.clear();
            allList.clear();
            paidList.clear();
            unPaidList.clear();
            cancelledList.clear();
            carrayList.clear();
            callList.clear();
            cpaidList.clear();
            cunPaidList.clear();
            ccancelledList.clear();
            // The array entries are the list objects created in init. After the first load,
            // allList and the others point to newer lists, so only these array clears still reach
            // the lists the tabs display.
            for (int i = 0; i < tabLists.length; i++) {
                tabLists[i].clear();
                ctabLists[i].clear();
            }
            // The new data starts with every tab scrolled to the top.
            for (int i = 0; i < 4; i++) {
                tabPositions[i] = 0;
            }
            // The llSelect view is hidden and search and tabs are shown before parsing finishes.
            b.llSelect.setVisibility(View.GONE);
            b.llSearch.setVisibility(View.VISIBLE);
            b.cvTabs.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.i(TAG, "Asyncs: doing");
            try {
                // The fields are replaced with new lists here. carrayList must be built before the
                // customer partitions below, because they read it.
                arrayList = ApiProcessing.Accounting.parseDashResponse(response, context);
                carrayList = getCustomerList(arrayList);
                allList = getCustomList(arrayList, ALL);
                paidList = getCustomList(arrayList, PAID);
                unPaidList = getCustomList(arrayList, UNPAID);
                cancelledList = getCustomList(arrayList, CANCELLED);
                callList = getCustomCustomerList(carrayList, ALL);
                cpaidList = getCustomCustomerList(carrayList, PAID);
                cunPaidList = getCustomCustomerList(carrayList, UNPAID);
                ccancelledList = getCustomCustomerList(carrayList, CANCELLED);

                // Copying into the tab arrays keeps the lists the handlers read in step with the
                // ones just built. The indices are the tab ids.
                tabLists[ALL].addAll(allList);
                tabLists[PAID].addAll(paidList);
                tabLists[UNPAID].addAll(unPaidList);
                tabLists[CANCELLED].addAll(cancelledList);
                ctabLists[ALL].addAll(callList);
                ctabLists[PAID].addAll(cpaidList);
                ctabLists[UNPAID].addAll(cunPaidList);
                ctabLists[CANCELLED].addAll(ccancelledList);
            } catch (JSONException e) {
                e.printStackTrace();
                failed = true;
                details.setException(e.toString());
                Log.e(TAG, "Asyncs: Exception = " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.i(TAG, "Asyncs: end");
            // Picks the list for the remembered tab, so a reload keeps the user on the same tab.
            // Only the All tab gets its highlight set here; other tabs keep the styling from their
            // last tap.
            if (selectedTabPosition == ALL) {
                if (isInvoiceView) {
                    adapter = new AccountsAdapter(allList, context, false);
                    if (arrayList.size() > 0) {
                        b.tvCountAll.setTextColor(Color.BLACK);
                        b.ivAll.setColorFilter(ContextCompat.getColor(context, R.color.siteBlue), PorterDuff.Mode.SRC_IN);
                        b.tvAllTittle.setTextColor(Color.BLACK);
                    }
                } else {
                    cadapter = new AccountsCustomerAdapter(callList, context);
                    if (carrayList.size() > 0) {
                        b.tvCountAll.setTextColor(Color.BLACK);
                        b.ivAll.setColorFilter(ContextCompat.getColor(context, R.color.siteBlue), PorterDuff.Mode.SRC_IN);
                        b.tvAllTittle.setTextColor(Color.BLACK);
                    }
                }
            } else if (selectedTabPosition == PAID) {
                if (isInvoiceView) {
                    adapter = new AccountsAdapter(paidList, context, false);
                } else {
                    cadapter = new AccountsCustomerAdapter(cpaidList, context);
                }
            } else if (selectedTabPosition == UNPAID) {
                if (isInvoiceView) {
                    adapter = new AccountsAdapter(unPaidList, context, false);
                } else {
                    cadapter = new AccountsCustomerAdapter(cunPaidList, context);
                }
            } else {
                if (isInvoiceView) {
                    adapter = new AccountsAdapter(cancelledList, context, false);
                } else {
                    cadapter = new AccountsCustomerAdapter(ccancelledList, context);
                }
            }
            b.rvAccounts.setAdapter(isInvoiceView ? adapter : cadapter);
            // Both invoice and customer partitions were built above, so the badges always show
            // counts for whichever mode is active.
            b.tvCountAll.setText(String.valueOf(isInvoiceView ? allList.size() : callList.size()));
            b.tvCountPaid.setText(String.valueOf(isInvoiceView ? paidList.size() : cpaidList.size()));
            b.tvCountUnPaid.setText(String.valueOf(isInvoiceView ? unPaidList.size() : cunPaidList.size()));
            b.tvCountCancelled.setText(String.valueOf(isInvoiceView ? cancelledList.size() : ccancelledList.size()));
            if (isInvoiceView) {
                if (arrayList.size() == 0) {
                    b.llNoData.setVisibility(View.VISIBLE);
                } else {
                    b.llNoData.setVisibility(View.GONE);
                    // Any loaded row allows the hint to be turned off when the user leaves.
                    disableHint = true;
                }
            } else {
                if (carrayList.size() == 0) {
                    b.llNoData.setVisibility(View.VISIBLE);
                } else {
                    b.llNoData.setVisibility(View.GONE);
                    disableHint = true;
                }
            }
            // Totals always come from invoices, even in customer view, and cover the whole range.
            setAccountInfo();
            basicUtils.showSmallProgressDialog(false);
            if (b.swipeRefresh.isRefreshing()) {
                b.swipeRefresh.setRefreshing(false);
            }
            if (failed) {
                basicUtils.showCustomAlert("Unable to read the data!");
            }
        }
    }

    /**
     * On every scroll, records the first visible row of the active tab, using the layout manager
     * attached to the list. The tab handler later scrolls back to that row.
     */
    private void positionMemorizer() {
        b.rvAccounts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (selectedTabPosition == ALL) {
                    tabPositions[ALL] = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                } else if (selectedTabPosition == PAID) {
                    tabPositions[PAID] = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                } else if (selectedTabPosition == UNPAID) {
                    tabPositions[UNPAID] = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                } else if (selectedTabPosition == CANCELLED) {
                    tabPositions[CANCELLED] = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                }
            }
        });
    }

    /**
     * Builds one summary row per distinct customer name. hasCustomer compares names trimmed and
     * ignoring case against rows already made, so the first invoice of a name sets its code and
     * branch. Everything from the last colon on is cut from the name, so "Name : X1" is stored as
     * "Name". Totals and the invoice list are then gathered by customer code, not name. Each new
     * customer rescans every invoice twice, so cost grows with the square of the invoice count.
     */
    private ArrayList<AccountCustomerItem> getCustomerList(ArrayList<AccountItem> itemArrayList) {
        ArrayList<AccountCustomerItem> customerItemArrayList = new ArrayList<>();
        for (int i = 0; i < itemArrayList.size(); i++) {
            String cName = itemArrayList.get(i).getCustomerName();
            if (cName.contains(":")) {
                cName = cName.substring(0, cName.lastIndexOf(":")).trim();
            }
            if (!hasCustomer(customerItemArrayList, cName)) {
                AccountCustomerItem item = new AccountCustomerItem();
                item.setCustomerName(cName);
                item.setCustomerCode(itemArrayList.get(i).getCustomerCode());
                item.setBranchName(itemArrayList.get(i).getBranchName());
                String[] split = getCounts(itemArrayList, item.getCustomerCode()).split("@");
                item.setTotalBillAmount(split[0]);
                item.setTotalPaid(split[1]);
                item.setTotalPending(split[2]);
                ArrayList<AccountItem> accountItemArrayList = new ArrayList<>();
                for (int j = 0; j < itemArrayList.size(); j++) {
                    if (itemArrayList.get(j).getCustomerCode().trim().equalsIgnoreCase(item.getCustomerCode().trim())) {
                        accountItemArrayList.add(itemArrayList.get(j));
                    }
                }
                item.setList(accountItemArrayList);
                customerItemArrayList.add(item);
            }
        }
        return customerItemArrayList;
    }

    /**
     * Linear search by trimmed, case-insensitive name. It stops at the first match and returns
     * false for an empty list.
     */
    private boolean hasCustomer(ArrayList<AccountCustomerItem> arrayList, String cName) {
        boolean has = false;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getCustomerName().trim().equalsIgnoreCase(cName.trim())) {
                has = true;
                break;
            }
        }
        return has;
    }

    private String getCounts(ArrayList<AccountItem> itemArrayList, String customerCode) {
        double totalBill = 0, totalPaid = 0, totalPending = 0;
        for (int i = 0; i < itemArrayList.size(); i++) {
            if (itemArrayList.get(i).getCustomerCode().trim().equalsIgnoreCase(customerCode.trim())) {
                totalBill += itemArrayList.get(i).getTotalBill();
                totalPaid += itemArrayList.get(i).getAmountPaid();
                totalPending += itemArrayList.get(i).getPaymentPending();
            }
        }
        return totalBill + "@" + totalPaid + "@" + totalPending;
    }

    /**
     * Opens the range picker preset to the current start date, and results come back through
     * onDateSet. Dismissing the picker enables cDateSelect again.
     */
    private void selectDate() {
        DatePickerDialog dpd = DatePickerDialog.newInstance(AccountingDashboardActivity.this, lCal1.get(Calendar.YEAR), lCal1.get(Calendar.MONTH), lCal1.get((Calendar.DAY_OF_MONTH)));
        // The picker's show method is given the activity's framework fragment manager.
        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                b.cDateSelect.setEnabled(true);
            }
        });
    }

    /**
     * Formats the calendars as dd/MM/yyyy for the request and as dd MMM yyyy for the label, then
     * starts a load. The label breaks the line before the end date.
     */
    private void updateDateLabel(boolean firstTime) {
        String date1 = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(date1, Locale.ENGLISH);
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        b.tvDate.setText(sdf1.format(lCal1.getTime()) + "  -  \n" + sdf1.format(lCal1End.getTime()));
        // On the first call only the start string moves back, to day 01 of the previous month;
        // lCal1 stays at today. A start on day 15 of month 06 becomes day 15 of month 05 after
        // cal.add, and replacing the two day digits gives 01/05 of that year. Calendar.add turns
        // January into December of the year before.
        if (firstTime) {
            Calendar cal = Calendar.getInstance();
            Date date = new Date();
            cal.setTime(lCal1.getTime());
            cal.add(Calendar.MONTH, -1);
            selectedDate = ("01" + sdf.format(cal.getTime()).substring(2));
            b.tvDate.setText(basicUtils.getCustomFormattedDate(selectedDate, date1, "dd MMM yyyy") + "  -  \n" + sdf1.format(lCal1End.getTime()));
        }
        // A branch admin with no known branch name resolves the branch first, and that path loads
        // the data afterwards. Every other case loads directly with the progress dialog shown.
        if (branchName.trim().equals("") && db.getUserTypeId() == Constants.BRANCH_ADMIN) {
            volleyGetBranchNames(selectedDate, endDate);
        } else {
            volleyGetAccountingData(selectedDate, endDate, true);
        }
    }

    /**
     * Fetches the city's branches, finds the entry whose id equals the stored branch id and keeps
     * its name in branchName, then loads the accounting data. The progress dialog opened here
     * stays up until that load ends, which is why the chained call passes false.
     */
    private void volleyGetBranchNames(String sDate, String eDate) {
        API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetBranchNames");
        String URL = Constants.API_GET_ALL_BRANCH_NAMES + "City_Id=" + db.getCityId();
        details.setAPI_URL(URL);
        Log.i(TAG, "volleyGetBranchNames: URL = " + URL);
        basicUtils.showSmallProgressDialog(true);
        JsonArrayRequest jsonReq = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetBranchNames: Response = " + response.toString());
                        details.setResponse(response);
                        details.setResponseLength(response.length());
                        // Reset before the search, so a branch id with no match leaves branchName
                        // empty rather than holding an earlier value.
                        branchName = "";
                        try {
                            // Names and ids come from two parses of the same reply and are matched
                            // by index, so both must be in the same order and equal in length.
                            // This local branchNames hides the field of the same name used by the
                            // filter dialog.
                            ArrayList<String> branchNames =
                                    ApiProcessing.GetCustomerData.parseBranchNameResponse(response, context);
                            ArrayList<String> branchids =
                                    ApiProcessing.GetCustomerData.parseBranchIdResponse(response, context);
                            for (int i = 0; i < branchNames.size(); i++) {
                                if (branchids.get(i).equals(String.valueOf(db.getBranchId()))) {
                                    branchName = branchNames.get(i);
                                    break;
                                }
                            }
                            volleyGetAccountingData(sDate, eDate, false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                            basicUtils.showSmallProgressDialog(false);
                            if (b.swipeRefresh.isRefreshing()) {
                                b.swipeRefresh.setRefreshing(false);
                            }
                            basicUtils.showCustomAlert("Unable to read the branch list!");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error shows the "Timed Out!" alert, whatever its cause. The refresh
                // spinner and progress dialog are closed, and the error is stored in details.
                if (b.swipeRefresh.isRefreshing()) {
                    b.swipeRefresh.setRefreshing(false);
                }
                Log.e(TAG, "volleyGetBranchNames: Error = " + error.toString());
                basicUtils.showCustomAlert("Timed Out!");
                basicUtils.showSmallProgressDialog(false);
                details.setErrorResponse(error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(jsonReq);
        SApplication.getInstance().addToRequestQueue(jsonReq, "GetBranchNames");
    }

    /**
     * Requests the dashboard rows for the range, user type and branch; cid is always 0 here.
     * Parsing runs in ParseAccountsResponse off the UI thread. The progress dialog closes at the
     * end of that task or in the error handler below.
     */
    private void volleyGetAccountingData(String sDate, String eDate, boolean showProgress) {
        API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetAccountingData");
        String URL = ApiProcessing.Accounting.API_URL_DASHBOARD + "sdate=" + sDate + "&edate=" + eDate + "&cid=0&usertypeid="
                + db.getUserTypeId() + "&branch=" + Uri.encode(branchName) + "&branchid=" + db.getBranchId();
        details.setAPI_URL(URL);
        Log.i(TAG, "volleyGetAccountingData: URL = " + URL);
        if (showProgress)
            basicUtils.showSmallProgressDialog(true);
        JsonArrayRequest jsonReq = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetAccountingData: Response = " + response.toString());
                        // The reply is stored as text here, while the branch lookup stores the
                        // array itself.
                        details.setResponse(response.toString());
                        details.setResponseLength(response.length());
                        new ParseAccountsResponse(response, details).execute();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                basicUtils.showSmallProgressDialog(false);
                if (b.swipeRefresh.isRefreshing()) {
                    b.swipeRefresh.setRefreshing(false);
                }
                // The request failed before ParseAccountsResponse could run, so the lists keep any
                // earlier results, and search and tabs are shown so those results stay usable.
                b.llSelect.setVisibility(View.GONE);
                b.llSearch.setVisibility(View.VISIBLE);
                b.cvTabs.setVisibility(View.VISIBLE);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetAccountingData: Error = " + error.toString());
                details.setErrorResponse(error.toString());
            }
        });
        SApplication.getInstance().setCustomRetryPolicy(jsonReq, 10);
        SApplication.getInstance().addToRequestQueue(jsonReq, "GetAccountingData");
    }

    /**
     * Posts a JSON body, built from the whole invoice list, to the mail endpoint. The reply body
     * is read as an integer: 1 counts as sent, and any other number reports an error.
     */
    private void volleySendCustomerMail() {
        API_Details details = new API_Details(context);
        details.setAPI_Name("volleySendCustomerMail");
        basicUtils.showSmallProgressDialog(true);
        String URL = ApiProcessing.Accounting.API_SEND_MAIL;
        JSONObject object = ApiProcessing.Accounting.constructJSONObject(arrayList);
        details.setAPI_URL(URL);
        details.setObject(object);
        Log.i(TAG, "volleySendCustomerMail: URL = " + URL);
        Log.i(TAG, "volleySendCustomerMail: OBJECT = " + object.toString());
        PostStringRequest request = new PostStringRequest(Request.Method.POST, URL, object,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        basicUtils.showSmallProgressDialog(false);
                        details.setResponse(response);
                        Log.i(TAG, "volleySendCustomerMail: Response = " + response);
                        if (Integer.parseInt(response) == 1) {
                            basicUtils.showCustomAlert("Email Sent Successfully!");
                        } else {
                            basicUtils.showCustomAlert("Error Sending Email!");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out!");
                details.setErrorResponse(error.toString());
                Log.e(TAG, "volleySendCustomerMail: Error = " + error.toString());
            }
        });
        SApplication.getInstance().setCustomRetryPolicy(request, 30);
        SApplication.getInstance().addToRequestQueue(request, "SendMailToCustomer");
    }

    /**
     * Two-panel dialog, filter by branch and customer or sort, that reopens on the panel used
     * last. Branch names come from the loaded invoices, and picking one lists that branch's
     * customers. In filter mode Apply types the chosen customer into the search box and lets the
     * text watcher filter; in sort mode it sorts the current invoice adapter. All choices are kept
     * in fields, so they show again next time.
     */
    private void dialogFilter() {
        Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        DialogAccountingFilterBinding binding = DialogAccountingFilterBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, true, true, binding.getRoot(), 26, 27);
        if (isFilterSelected) {
            binding.tvFilterTitle.setBackgroundColor(getResources().getColor(R.color.lightGreen));
            binding.tvFilterTitle.setTextColor(Color.WHITE);
            binding.tvSortTitle.setBackgroundColor(getResources().getColor(R.color.white));
            binding.tvSortTitle.setTextColor(Color.BLACK);
            binding.llFilter.setVisibility(View.VISIBLE);
            binding.llSort.setVisibility(View.GONE);
            // The header of the open panel is disabled, and the other header is enabled only after
            // 300 ms, so taps during the panel switch are ignored.
            binding.llFilter.setEnabled(false);
            binding.tvFilterTitle.setEnabled(false);
            binding.tvSortTitle.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.tvSortTitle.setEnabled(true);
                }
            }, 300);
        } else {
            binding.tvFilterTitle.setBackgroundColor(getResources().getColor(R.color.white));
            binding.tvFilterTitle.setTextColor(Color.BLACK);
            binding.tvSortTitle.setBackgroundColor(getResources().getColor(R.color.lightGreen));
            binding.tvSortTitle.setTextColor(Color.WHITE);
            binding.llSort.setVisibility(View.VISIBLE);
            binding.llFilter.setVisibility(View.GONE);
            binding.llSort.setEnabled(false);
            binding.tvSortTitle.setEnabled(false);
            binding.tvFilterTitle.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.tvFilterTitle.setEnabled(true);
                }
            }, 300);
        }
        if (isAscending) {
            binding.tvAscending.setTextColor(Color.WHITE);
            binding.tvAscending.setBackgroundColor(getResources().getColor(R.color.siteBlue));
            binding.tvDescending.setTextColor(Color.BLACK);
            binding.tvDescending.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            binding.tvAscending.setTextColor(Color.BLACK);
            binding.tvAscending.setBackgroundColor(getResources().getColor(R.color.white));
            binding.tvDescending.setTextColor(Color.WHITE);
            binding.tvDescending.setBackgroundColor(getResources().getColor(R.color.siteBlue));
        }
        // The customer row shows only when an earlier branch choice is in branchNames. At this
        // point branchNames still holds the list from the previous opening, since it is rebuilt
        // further down.
        if (dBranchName.length() > 0 && branchNames.contains(dBranchName)) {
            binding.flCustomer.setVisibility(View.VISIBLE);
        } else {
            binding.flCustomer.setVisibility(View.GONE);
        }
        binding.tvAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAscending = true;
                binding.tvAscending.setTextColor(Color.WHITE);
                binding.tvAscending.setBackgroundColor(getResources().getColor(R.color.siteBlue));
                binding.tvDescending.setTextColor(Color.BLACK);
                binding.tvDescending.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        binding.tvDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAscending = false;
                binding.tvAscending.setTextColor(Color.BLACK);
                binding.tvAscending.setBackgroundColor(getResources().getColor(R.color.white));
                binding.tvDescending.setTextColor(Color.WHITE);
                binding.tvDescending.setBackgroundColor(getResources().getColor(R.color.siteBlue));
            }
        });

        if (!BasicUtils.isStringNull(dBranchName)) {
            binding.etBranchName.setText(dBranchName);
        }
        // customerNames still holds the customers of the last chosen branch, so the remembered
        // customer index can be restored into a new adapter.
        if (dCustPosition != -1) {
            final ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<>(context, R.layout.list_layout, customerNames);
            spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spCustomer.setAdapter(spinnerArrayAdapter1);
            binding.spCustomer.setSelection(dCustPosition);
        }
        binding.spCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each selection updates dCustPosition, which keeps the choice across openings.
                dCustPosition = binding.spCustomer.getSelectedItemPosition();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Collects distinct branch names in order of first appearance. On Apply, a branch that is
        // not in this list is rejected.
        branchNames.clear();
        for (AccountItem item : arrayList) {
            if (!branchNames.contains(item.getBranchName())) {
                branchNames.add(item.getBranchName());
            }
        }
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context, R.layout.list_layout, branchNames);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.etBranchName.setAdapter(spinnerArrayAdapter);
        binding.etBranchName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // dBranchName is set only when a suggestion is picked, so typing alone does not
                // change it.
                dBranchName = binding.etBranchName.getText().toString().trim();
                customerNames.clear();
                for (AccountItem item : arrayList) {
                    if (item.getBranchName().trim().equalsIgnoreCase(binding.etBranchName.getText().toString().trim())) {
                        if (!customerNames.contains(item.getCustomerName())) {
                            customerNames.add(item.getCustomerName());
                        }
                    }
                }
                // The customer spinner is hidden when the chosen branch has no customers.
                if (customerNames.size() > 0) {
                    binding.flCustomer.setVisibility(View.VISIBLE);
                } else {
                    binding.flCustomer.setVisibility(View.GONE);
                }
                final ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<>(context, R.layout.list_layout, customerNames);
                spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.spCustomer.setAdapter(spinnerArrayAdapter1);
            }
        });
        // The labels are rebuilt on every opening, and their indices reach sortList through
        // dSortPosition. Date, at index 6, is offered only from KitKat onward.
        sortItems.clear();
        sortItems.add("Invoice No");
        sortItems.add("Customer Name");
        sortItems.add("Branch name");
        sortItems.add("Bill Amount");
        sortItems.add("Amount Paid");
        sortItems.add("Outstanding Amount");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sortItems.add("Date");
        }
        ArrayAdapter<String> spArrayAdapter = new ArrayAdapter<>(context, R.layout.list_layout, sortItems);
        spArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spSort.setAdapter(spArrayAdapter);
        if (dSortPosition != -1) {
            binding.spSort.setSelection(dSortPosition);
        }
        binding.spSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dSortPosition = binding.spSort.getSelectedItemPosition();
                selectedSort = binding.spSort.getSelectedItemPosition();
                // The Date entry's direction buttons read as oldest and newest instead of
                // ascending and descending.
                if (position == AccountsAdapter.DATE) {
                    binding.tvAscending.setText("Oldest Date");
                    binding.tvDescending.setText("Newest Date");
                } else {
                    binding.tvAscending.setText("Ascending");
                    binding.tvDescending.setText("Descending");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.tvFilterTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFilterSelected = true;
                binding.tvFilterTitle.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                binding.tvFilterTitle.setTextColor(Color.WHITE);
                binding.tvSortTitle.setBackgroundColor(getResources().getColor(R.color.white));
                binding.tvSortTitle.setTextColor(Color.BLACK);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                binding.llFilter.setAnimation(animation);
                binding.llFilter.setVisibility(View.VISIBLE);
                binding.llSort.setVisibility(View.GONE);
                binding.llFilter.setEnabled(false);
                binding.tvFilterTitle.setEnabled(false);
                binding.tvSortTitle.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvSortTitle.setEnabled(true);
                    }
                }, 300);
            }
        });
        binding.tvSortTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFilterSelected = false;
                binding.tvFilterTitle.setBackgroundColor(getResources().getColor(R.color.white));
                binding.tvFilterTitle.setTextColor(Color.BLACK);
                binding.tvSortTitle.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                binding.tvSortTitle.setTextColor(Color.WHITE);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.right_to_left);
                binding.llSort.setAnimation(animation);
                binding.llSort.setVisibility(View.VISIBLE);
                binding.llFilter.setVisibility(View.GONE);
                binding.llSort.setEnabled(false);
                binding.tvSortTitle.setEnabled(false);
                binding.tvFilterTitle.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvFilterTitle.setEnabled(true);
                    }
                }, 300);
            }
        });
        binding.cvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFilterSelected) {
                    // With the filter panel open, Apply requires a branch from the list. Otherwise
                    // it marks the field with an error and keeps the dialog open.
                    if (!branchNames.contains(dBranchName)) {
                        binding.etBranchName.setError("Please Choose Correct BranchName");
                        binding.etBranchName.requestFocus();
                        return;
                    } else {
                        // The customer name becomes the search text. The watcher then matches it
                        // across all fields, so invoices whose other fields contain the same text
                        // are kept too.
                        b.etSearch.setText(binding.spCustomer.getSelectedItem().toString());
                    }
                } else {
                    // The sort applies to the adapter on screen, and the tab handler applies the
                    // same choice again after each tab switch.
                    if (dSortPosition != -1) {
                        adapter.sortList(isAscending, dSortPosition);
                    }
                }
                dialog.dismiss();
            }
        });
        binding.cvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear resets the branch, customer and sort choices and empties the search box,
                // which restores the unfiltered tab through the watcher. Sort direction is kept.
                dBranchName = "";
                selectedSort = -1;
                dSortPosition = -1;
                dCustPosition = -1;
                b.etSearch.setText("");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Summarises the invoices in countArrayList, that is, the search matches across every tab, not
     * just the visible one. It counts rows whose bill state equals "Active" ignoring case, and
     * sums getTotalAmount, getTotalBill, pending, credit and other deductions. Here the rupee sign
     * follows each number, while the details dialog puts it first.
     */
    private void dialogUpdateSearch() {
        Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        DialogSearchUpdateBinding binding = DialogSearchUpdateBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, true, true, binding.getRoot(), 26, 27);
        int activeBillCount = 0;
        double amountWOGST = 0, amountWGST = 0, paymentPending = 0, creditNote = 0, badDebt = 0;
        for (AccountItem accountItem : countArrayList) {
            if (accountItem.getBillState().equalsIgnoreCase("Active")) {
                activeBillCount++;
            }
            amountWOGST += accountItem.getTotalAmount();
            amountWGST += accountItem.getTotalBill();
            paymentPending += accountItem.getPaymentPending();
            creditNote += accountItem.getCreditAmount();
            badDebt += accountItem.getOtherDeductions();
        }
        binding.tvActiveBillCount.setText(String.valueOf(activeBillCount));
        binding.tvAmountWOGST.setText(new DecimalFormat("##,##,###.##").format(amountWOGST) + "\u20B9");
        binding.tvAmountWGST.setText(new DecimalFormat("##,##,###.##").format(amountWGST) + "\u20B9");
        binding.tvPaymentPending.setText(new DecimalFormat("##,##,###.##").format(paymentPending) + "\u20B9");
        binding.tvCreditNote.setText(new DecimalFormat("##,##,###.##").format(creditNote) + "\u20B9");
        binding.tvBadDebt.setText(new DecimalFormat("##,##,###.##").format(badDebt) + "\u20B9");

        dialog.show();
    }

    /**
     * Counts selected invoices only to word the confirmation, picking plural endings by count. One
     * gives "1 Invoice to the Customer?" and three give "3 Invoices to the Customers?". With none
     * selected an alert is shown instead. Yes starts the mail request.
     */
    private void dialogSendMail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_mail);
        builder.setTitle("Send Email?");
        int count = 0;
        for (AccountItem item : arrayList) {
            if (item.isSelected()) {
                count++;
            }
        }
        if (count == 0) {
            basicUtils.showCustomAlert("Please select an invoice!");
            return;
        }
        builder.setMessage("Are you sure you want to send email of " + (count > 1 ? count + " Invoices" : count + " Invoice") + " to the Customer" + (count > 1 ? "s?" : "?"));
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                volleySendCustomerMail();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Chooses one of six customer sort keys by index, from 0 for customer name to 5 for number of
     * invoices, plus a direction. Both go into fields and are passed to cadapter.sortList on
     * Apply. The remembered key is highlighted when the dialog opens.
     */
    private void dialogCustomerSort() {
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        DialogCustomerSortBinding binding = DialogCustomerSortBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, true, true, binding.getRoot(), 26, 27);
        binding.tvAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAscendingCustomer = true;
                binding.tvAscending.setTextColor(Color.WHITE);
                binding.tvAscending.setBackgroundColor(getResources().getColor(R.color.siteBlue));
                binding.tvDescending.setTextColor(Color.BLACK);
                binding.tvDescending.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        binding.tvDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAscendingCustomer = false;
                binding.tvAscending.setTextColor(Color.BLACK);
                binding.tvAscending.setBackgroundColor(getResources().getColor(R.color.white));
                binding.tvDescending.setTextColor(Color.WHITE);
                binding.tvDescending.setBackgroundColor(getResources().getColor(R.color.siteBlue));
            }
        });
        final TextView textViews[] = {binding.tvCustomerName, binding.tvBranchName, binding.tvBillAmount, binding.tvPaidAmount, binding.tvOutstandingAmount, binding.tvNumberOfInvoices};
        if (selectedSortCustomer != -1) {
            textViews[selectedSortCustomer].setTextColor(Color.WHITE);
            textViews[selectedSortCustomer].setBackgroundColor(getResources().getColor(R.color.lightGreen));
        }
        if (isAscendingCustomer) {
            binding.tvAscending.setTextColor(Color.WHITE);
            binding.tvAscending.setBackgroundColor(getResources().getColor(R.color.siteBlue));
            binding.tvDescending.setTextColor(Color.BLACK);
            binding.tvDescending.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            binding.tvAscending.setTextColor(Color.BLACK);
            binding.tvAscending.setBackgroundColor(getResources().getColor(R.color.white));
            binding.tvDescending.setTextColor(Color.WHITE);
            binding.tvDescending.setBackgroundColor(getResources().getColor(R.color.siteBlue));
        }
        // Below KitKat the invoice-count option is made invisible but keeps its space, so the
        // indices of the other options do not change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            binding.tvNumberOfInvoices.setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < textViews.length; i++) {
            final int position = i;
            final TextView tv = textViews[i];
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedSortCustomer = position;
                    tv.setTextColor(Color.WHITE);
                    tv.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                    for (int j = 0; j < textViews.length; j++) {
                        if (j != position) {
                            textViews[j].setTextColor(Color.BLACK);
                            textViews[j].setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                }
            });
        }
        binding.cvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply needs a chosen key; without one it shows an alert and the dialog stays
                // open.
                if (selectedSortCustomer != -1) {
                    cadapter.sortList(isAscendingCustomer, selectedSortCustomer);
                    dialog.dismiss();
                } else {
                    basicUtils.showCustomAlert("Please Select a Sort Item!");
                }
            }
        });
        binding.cvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear restores the default choices but leaves the current list in whatever order
                // it has.
                selectedSortCustomer = -1;
                isAscendingCustomer = true;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Handles the views registered in setBehaviours by id. Tabs have their own listeners and are
     * not routed through here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cDateSelect:
                selectDate();
                break;
            // The details dialog shows the totals setAccountInfo computed for the whole range.
            // When getDuration returns empty text, the label is just "In" and is hidden.
            case R.id.cvShowDetails:
                Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
                DialogAccountsInfoBinding binding1 = DialogAccountsInfoBinding.inflate(getLayoutInflater());
                basicUtils.setDialogAttributes(dialog, true, true, binding1.getRoot(), 26, 27);
                binding1.tvTotalBillAmount.setText("\u20B9" + totalBillAmount);
                binding1.tvTotalPaid.setText("\u20B9" + totalPaid);
                binding1.tvTotalCreditNote.setText("\u20B9" + totalCreditNote);
                binding1.tvTotalBadDebt.setText("\u20B9" + totalBadDebt);
                binding1.tvTotalUnPaid.setText("\u20B9" + totalOutstanding);
                binding1.tvDuration.setText("In " + basicUtils.getDuration(selectedDate, endDate, "dd/MM/yyyy", false));
                if (binding1.tvDuration.getText().toString().trim().equalsIgnoreCase("In")) {
                    binding1.tvDuration.setVisibility(View.GONE);
                } else {
                    binding1.tvDuration.setVisibility(View.VISIBLE);
                }
                dialog.show();
                break;
            case R.id.ivClearSearch:
                b.etSearch.setText("");
                break;
            case R.id.cvPaymentLog:
                // Passes the range and the resolved branch name to PaymentLogActivity, together
                // with a hasIntent flag set to true.
                Intent intent1 = new Intent(context, PaymentLogActivity.class);
                intent1.putExtra("hasIntent", true);
                intent1.putExtra("sDate", selectedDate);
                intent1.putExtra("eDate", endDate);
                intent1.putExtra("bName", branchName);
                startActivity(intent1);
                break;
            case R.id.ivFilter:
                dialogFilter();
                break;
            case R.id.ivUpdateSearch:
                dialogUpdateSearch();
                break;
            case R.id.ivSendEmail:
                dialogSendMail();
                break;
            case R.id.ivClose:
                // The hint is turned off only if data loaded during this session.
                if (disableHint) {
                    HintDatabase.setAccountingItemHint(false, context);
                }
                finish();
                break;
            case R.id.tvInvoiceView:
                // isInvoiceView must change before the search box is cleared. Clearing fires the
                // watcher, which filters in the mode set here and replaces the full-list adapter
                // with the selected tab's list. Swipe refresh is enabled only in invoice view.
                isInvoiceView = true;
                b.swipeRefresh.setEnabled(true);
                b.tvInvoiceView.setEnabled(false);
                b.tvCustomerView.setEnabled(true);
                b.tvInvoiceView.setTextColor(Color.WHITE);
                b.tvInvoiceView.setBackgroundColor(getResources().getColor(R.color.siteBlue));
                b.tvCustomerView.setTextColor(Color.BLACK);
                b.tvCustomerView.setBackgroundColor(getResources().getColor(R.color.white));
                adapter = new AccountsAdapter(arrayList, context, false);
                b.rvAccounts.setAdapter(adapter);
                b.etSearch.setText("");
                b.ivFilter.setVisibility(View.VISIBLE);
                b.ivSort.setVisibility(View.GONE);
                break;
            case R.id.tvCustomerView:
                // In customer view swipe refresh is disabled, the filter and update-search icons
                // are hidden, and the customer sort icon is shown.
                isInvoiceView = false;
                b.swipeRefresh.setEnabled(false);
                b.tvInvoiceView.setEnabled(true);
                b.tvCustomerView.setEnabled(false);
                b.tvInvoiceView.setTextColor(Color.BLACK);
                b.tvInvoiceView.setBackgroundColor(getResources().getColor(R.color.white));
                b.tvCustomerView.setTextColor(Color.WHITE);
                b.tvCustomerView.setBackgroundColor(getResources().getColor(R.color.siteBlue));
                cadapter = new AccountsCustomerAdapter(carrayList, context);
                b.rvAccounts.setAdapter(cadapter);
                b.etSearch.setText("");
                b.ivFilter.setVisibility(View.GONE);
                b.ivUpdateSearch.setVisibility(View.GONE);
                b.ivSort.setVisibility(View.VISIBLE);
                break;
            case R.id.ivSort:
                dialogCustomerSort();
                break;
        }
    }

    /**
     * Stores both picked dates, then validates them as yyyy/MM/dd strings; their zero-padded,
     * year-first form makes string order match date order. Both dates must be on or before today,
     * and start must not come after end. A valid range reloads through updateDateLabel(false), and
     * a rejected one shows an alert whose Ok reopens the picker. The calendars keep the rejected
     * values, so the reopened picker starts from the rejected start.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        lCal1.set(Calendar.YEAR, year);
        lCal1.set(Calendar.MONTH, monthOfYear);
        lCal1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        lCal1End.set(Calendar.YEAR, yearEnd);
        lCal1End.set(Calendar.MONTH, monthOfYearEnd);
        lCal1End.set(Calendar.DAY_OF_MONTH, dayOfMonthEnd);
        String date = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(date, Locale.ENGLISH);
        currentDate = sdf.format(lCurrent.getTime());

        String fdate = sdf.format(lCal1.getTime());
        String lDate = sdf.format(lCal1End.getTime());
        if (currentDate.compareTo(fdate) >= 0 && currentDate.compareTo(lDate) >= 0) {
            // Start before end and start equal to end both load, so a one-day range is allowed.
            if (fdate.compareTo(lDate) < 0) {
                updateDateLabel(false);
            } else if (fdate.compareTo(lDate) == 0) {
                updateDateLabel(false);
            } else {
                // Inside this block the local builder named b hides the binding field.
                AlertDialog.Builder b = new AlertDialog.Builder(AccountingDashboardActivity.this);
                b.setTitle("Alert!");
                b.setMessage("Start date can't be greater than end date!");
                b.setIcon(R.drawable.calender_error);
                b.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectDate();
                        dialog.dismiss();
                    }
                });
                b.show();
            }
        } else {
            AlertDialog.Builder b = new AlertDialog.Builder(AccountingDashboardActivity.this);
            b.setTitle("Alert!");
            b.setMessage("Start date or End date can't be greater than Current date!");
            b.setIcon(R.drawable.calender_error);
            b.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectDate();
                    dialog.dismiss();
                }
            });
            b.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back also turns off the hint when data has loaded, then leaves the exit handling to
        // basicUtils with the given message.
        if (disableHint) {
            HintDatabase.setAccountingItemHint(false, context);
        }
        basicUtils.setDoublePressExit("Press back again to go back");
    }
}
