/*
 * Shows the customer list for a chosen date range, split into All, Active, Inactive and Pending
 * tabs with a count on each, and lets the user search, filter by branch, pull to refresh and open
 * the add-customer screen. A range picked in the date picker is checked in onDateSet, then
 * updateDateLabel formats the dates and starts the network loads. volleyGetCustomerData posts the
 * range and branch, parses the reply into allList, splits it into the three status lists and
 * attaches a new CustomerAdapter for the selected tab. Search text and tab clicks rebuild the
 * adapter from those lists without a new request. Much of the state is static (binding, context,
 * lists, adapter, selected tab, dates, branch filter) so the static loader and counter can reach
 * it, so onCreate and init must run before either of them.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.RActivityCustomerDashboardBinding;
import in.lannedor.deliveryflyking.adapters.CustomerAdapter;
import in.lannedor.deliveryflyking.items.CustomerItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the date card, clear-search icon, add icon and filter button, all
 * routed through onClick, and as the listener that receives the range chosen in the date picker.
 */
public class CustomerDashboardActivity extends AppCompatActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener{

    private static final String TAG = "CustomerDashboardActivi";
    /**
     * Assigned in onCreate before init runs; the static loader and every listener reach the views
     * only through this binding.
     */
    static public RActivityCustomerDashboardBinding b;
    public static BasicUtils basicUtils;
    public static Context context;
    public static DatabaseHandler db;
    /**
     * Looked up by id in init so the static setTabCounts can write the four counters without an
     * activity instance.
     */
    public static TextView tvAllCount, tvActiveCount, tvInactiveCount, tvPendingCount;
    /**
     * Start and end of the selected range; both begin at the current time, so the first load
     * covers a single day. lCurrent is the upper limit used when validating a picked range.
     */
    Calendar lCal1, lCal1End, lCurrent;
    String currentDate;
    LinearLayoutManager manager;
    /**
     * Replaced on every successful response; getCustomList derives the last three from allList.
     */
    static public ArrayList<CustomerItem> allList, activeList, inactiveList, pendingList;
    public static AutoCompleteTextView search;
    /**
     * True after a load with a non-empty branch, which turns the filter button into a
     * remove-filter button.
     */
    static public boolean isFilterApplied = false;
    /**
     * Empty means no branch filter; the value is passed unchanged to the request builder.
     */
    static public String filterBranchName = "";
    ArrayList<String> branchNameList;
    static public CustomerAdapter adapter;
    /**
     * Holds the lists in tab order: index 0 All, 1 Active, 2 Inactive, 3 Pending, matching llTabs.
     */
    public static ArrayList<ArrayList<CustomerItem>> lists;
    /**
     * Holds a tab code from 1 to 4, not an array index; currentTabs converts index to code.
     */
    public static int selectedTab = 1;
    /**
     * All four start at zero and only seed tabPositions; later scrolling updates the array, not
     * these fields.
     */
    int ALL_TAB_POSITION = 0;
    int ACTIVE_TAB_POSITION = 0;
    int INACTIVE_TAB_POSITION = 0;
    int PENDING_TAB_POSITION = 0;
    /**
     * First visible row for each tab index, so switching back to a tab scrolls to where the user
     * left it.
     */
    int[] tabPositions;
    int[] currentTabs;
    LinearLayout[] llTabs;
    ImageView[] ivIcons;
    TextView[] tvCounts;
    TextView[] tvTitles;
    /**
     * Normally dd/MM/yyyy, the form getAllMonths and the request expect; onDateSet holds
     * yyyy/MM/dd in them only until updateDateLabel rewrites them.
     */
    static public String selectedDate, endDate;
    /**
     * Cleared once a branch admin's first customer load has been started from the branch-name
     * callback, so later date changes reload directly.
     */
    boolean isFirstTime = true;
    /**
     * These codes equal the Active, Inactive and Pending tab codes, so getCustomList can take the
     * selectedTab value; any other value returns every item.
     */
    public static int ACTIVE = 2, INACTIVE = 3, PENDING = 4;
    /**
     * True for branch, accounts and due admins; only they see the add-customer icon.
     */
    boolean isValidUser = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag draws dark icons, which suits the light status bar colour set
        // next on API 21 and above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = CustomerDashboardActivity.this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(CustomerDashboardActivity.this, R.color.whiteTransparent));
        }

        // Must happen before init, which reads the binding for every view array and listener.
        b = RActivityCustomerDashboardBinding.inflate(getLayoutInflater());
        View view = b.getRoot();
        setContentView(view);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static fields outlive the activity, so the branch filter is cleared here to keep the
        // next visit from starting filtered.
        filterBranchName = "";
    }

    /**
     * Sets up the shared helpers, view arrays and empty lists, then wires behaviour; setBehaviour
     * ends by triggering the first load.
     */
    private void init() {
        context = this;
        basicUtils = new BasicUtils(context);
        db = new DatabaseHandler(context);
        tvAllCount = (TextView)findViewById(R.id.tvAllCount);
        tvActiveCount = (TextView)findViewById(R.id.tvActiveCount);
        tvInactiveCount = (TextView)findViewById(R.id.tvInactiveCount);
        tvPendingCount = (TextView)findViewById(R.id.tvPendingCount);
        search = (AutoCompleteTextView)findViewById(R.id.actvSearch);

        // Read from the local database.
        int userId = db.getUserTypeId();
        isValidUser = userId == Constants.BRANCH_ADMIN || userId == Constants.ACCOUNTS_ADMIN || userId == Constants.DUE_ADMIN;

        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();
        allList = new ArrayList<>();
        activeList = new ArrayList<>();
        inactiveList = new ArrayList<>();
        pendingList = new ArrayList<>();
        branchNameList = new ArrayList<>();
        manager = new LinearLayoutManager(context);
        // Not attached to the RecyclerView here; the first data response, a search or a tab click
        // attaches an adapter.
        adapter = new CustomerAdapter(allList, context, new ArrayList<String>());
        b.rv.setLayoutManager(manager);
        llTabs = new LinearLayout[]{b.llAll, b.llActive, b.llInactive, b.llPending};
        tvCounts = new TextView[]{b.tvAllCount, b.tvActiveCount, b.tvInactiveCount, b.tvPendingCount};
        ivIcons = new ImageView[]{b.ivAll, b.ivActive, b.ivInactive, b.ivPending};
        tvTitles = new TextView[]{b.tvAll, b.tvActive, b.tvInactive, b.tvPending};
        // Maps tab index 0..3 to the selectedTab codes 1..4.
        currentTabs = new int[]{1, 2, 3, 4};
        tabPositions = new int[]{ALL_TAB_POSITION, ACTIVE_TAB_POSITION, INACTIVE_TAB_POSITION, PENDING_TAB_POSITION};
        lists = new ArrayList<>();
        // Order must match llTabs, since tab clicks use the same index for both.
        lists.add(0, allList);
        lists.add(1, activeList);
        lists.add(2, inactiveList);
        lists.add(3, pendingList);

        setBehaviour();
    }

    private void setBehaviour() {
        b.cDateSelect.setOnClickListener(this);
        b.ivClearSearch.setOnClickListener(this);
        b.ivAddCustomer.setOnClickListener(this);
        b.flFilter.setOnClickListener(this);

        // Users outside the three admin types cannot add customers.
        if (!isValidUser)
            b.ivAddCustomer.setVisibility(View.GONE);

        // Branch admins see only their own branch, so the branch filter is hidden for them.
        if (db.getUserTypeId() == Constants.BRANCH_ADMIN)
            b.flFilter.setVisibility(View.GONE);

        // The All tab starts highlighted and disabled, so tapping the tab that is already selected
        // does nothing.
        tvTitles[0].setTextSize(14);
        llTabs[0].setEnabled(false);
        tvCounts[0].setTextColor(Color.BLACK);
        tvTitles[0].setTextColor(getResources().getColor(R.color.siteBlue));
        ivIcons[0].setColorFilter(getResources().getColor(R.color.siteBlue), PorterDuff.Mode.SRC_IN);
        selectedTab = currentTabs[0];

        for (int i=0; i<llTabs.length; i++) {
            // Final copy of the loop index for the anonymous listener.
            final int index = i;
            llTabs[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks this tab selected and highlighted, shows its list (filtered if a query
                    // is typed), restores its scroll position, then greys out and re-enables the
                    // other three tabs.
                    selectedTab = currentTabs[index];
                    tvTitles[index].setTextSize(14);
                    llTabs[index].setEnabled(false);
                    tvCounts[index].setTextColor(Color.BLACK);
                    tvTitles[index].setTextColor(getResources().getColor(R.color.siteBlue));
                    ivIcons[index].setColorFilter(getResources().getColor(R.color.siteBlue), PorterDuff.Mode.SRC_IN);

                    // With a query in the box, the tab list is filtered instead of shown whole.
                    String query = b.actvSearch.getText().toString().trim();
                    if (query.length() == 0) {
                        adapter = new CustomerAdapter(lists.get(index), context, getAllMonths(selectedDate, endDate));
                        b.rv.setAdapter(adapter);
                        // The no-data panel is left alone while the no-internet panel is showing,
                        // so the two never appear together.
                        if (b.llNoInternet.getVisibility() != View.VISIBLE) {
                            if (lists.get(index).size() == 0)
                                b.llNoData.setVisibility(View.VISIBLE);
                            else
                                b.llNoData.setVisibility(View.GONE);
                        }
                        // Restores the row remembered by the scroll listener for this tab.
                        b.rv.scrollToPosition(tabPositions[index]);
                    } else {
                        filterTabData(lists.get(index), query);
                        b.rv.scrollToPosition(tabPositions[index]);
                    }

                    for (int j=0; j<llTabs.length; j++) {
                        if (j != index) {
                            tvTitles[j].setTextSize(12);
                            llTabs[j].setEnabled(true);
                            tvCounts[j].setTextColor(getResources().getColor(R.color.medium_grey));
                            tvTitles[j].setTextColor(getResources().getColor(R.color.medium_grey));
                            ivIcons[j].setColorFilter(getResources().getColor(R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                        }
                    }
                }
            });
        }

        // Swaps the add icon for the clear icon while text is present; the add icon comes back
        // only for valid users.
        b.actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    b.ivClearSearch.setVisibility(View.VISIBLE);
                    b.ivAddCustomer.setVisibility(View.GONE);
                } else {
                    b.ivClearSearch.setVisibility(View.GONE);
                    if (isValidUser)
                        b.ivAddCustomer.setVisibility(View.VISIBLE);
                }
            }
        });

        b.actvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                basicUtils.hideKeyboard();
                return false;
            }
        });

        // Reloads with the current range and branch filter; fromRefresh true skips the progress
        // dialog because the swipe spinner is already showing.
        b.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                volleyGetCustomerData(selectedDate, endDate, filterBranchName, true);
            }
        });

        // Re-filters the selected tab's list on every change, including when the text is cleared
        // programmatically.
        b.actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().length() > 0)
                    b.ivClearSearch.setVisibility(View.VISIBLE);
                else
                    b.ivClearSearch.setVisibility(View.GONE);

                // Chooses the list by selectedTab code; any code other than 1 to 3 falls through
                // to the pending list.
                if (allList != null) {
                    if (selectedTab == 1)
                        filterSearch(allList, s.toString().trim());
                    else if (selectedTab == 2)
                        filterSearch(activeList, s.toString().trim());
                    else if (selectedTab == 3)
                        filterSearch(inactiveList, s.toString().trim());
                    else
                        filterSearch(pendingList, s.toString().trim());
                }

                // An empty query restores the plain search background that filterSearch replaced.
                if (s.toString().trim().length() == 0)
                    b.llFound.setBackground(getResources().getDrawable(R.drawable.bg_search));
            }
        });

        // Returning true consumes the editor action after the keyboard is hidden.
        b.actvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                basicUtils.hideKeyboard();
                return true;
            }
        });

        // updateDateLabel starts the first branch-name and customer loads; the scroll listener is
        // then added to record per-tab positions.
        updateDateLabel();
        positionMemorizer();
    }

    /**
     * Filters the selected tab's list for display and, separately, allList for the counters and
     * the found/not-found background. With an empty query, both copies hold every item, which
     * resets the view.
     */
    private void filterSearch(ArrayList<CustomerItem> listToSearchIn, String query) {
        query = query.toLowerCase().trim();
        ArrayList<CustomerItem> newList = new ArrayList<>();
        ArrayList<CustomerItem> newAllList = new ArrayList<>();
        if (query.length() != 0) {

            for (CustomerItem customerItem : listToSearchIn) {
                // A case-insensitive substring match on name, code, branch, contact number or TAN;
                // for example the query "ab" matches a customer coded "AB12".
                if (customerItem.getCustomerName().toLowerCase().trim().contains(query) ||
                        customerItem.getCustomerCode().toLowerCase().trim().contains(query) ||
                        customerItem.getBranchName().toLowerCase().trim().contains(query) ||
                        customerItem.getCustomerContactNo().toLowerCase().trim().contains(query) ||
                        customerItem.getCustomerTAN().toLowerCase().trim().contains(query)) {
                    newList.add(customerItem);
                }
            }

            // Searches allList as well so the tab counters reflect matches across all statuses,
            // not only the visible tab.
            for (CustomerItem customerItem : allList) {
                if (customerItem.getCustomerName().toLowerCase().trim().contains(query) ||
                        customerItem.getCustomerCode().toLowerCase().trim().contains(query) ||
                        customerItem.getBranchName().toLowerCase().trim().contains(query) ||
                        customerItem.getCustomerContactNo().toLowerCase().trim().contains(query) ||
                        customerItem.getCustomerTAN().toLowerCase().trim().contains(query)) {
                    newAllList.add(customerItem);
                }
            }
        } else {
            newList.addAll(listToSearchIn);
            newAllList.addAll(allList);
        }

        // A new adapter is built on each call with the months of the current range.
        adapter = new CustomerAdapter(newList, context, getAllMonths(selectedDate, endDate));
        b.rv.setAdapter(adapter);
        // Green-style found background when anything in allList matches, not-found otherwise, even
        // if the visible tab itself is empty.
        if (newAllList.size() > 0)
            b.llFound.setBackground(getResources().getDrawable(R.drawable.bg_found));
        else
            b.llFound.setBackground(getResources().getDrawable(R.drawable.bg_not_found));

        if (b.llNoInternet.getVisibility() != View.VISIBLE) {
            if (newList.size() == 0)
                b.llNoData.setVisibility(View.VISIBLE);
            else
                b.llNoData.setVisibility(View.GONE);
        }
        // Counters are recomputed from the matches in allList.
        setTabCounts(newAllList);
    }

    /**
     * Applies the same five-field match as filterSearch but only to the given tab list; counters
     * and the found background are not touched.
     */
    private void filterTabData(ArrayList<CustomerItem> listForTab, String query) {
        query = query.toLowerCase().trim();
        ArrayList<CustomerItem> newList = new ArrayList<>();
        for (CustomerItem customerItem : listForTab) {
            if (customerItem.getCustomerName().toLowerCase().trim().contains(query) ||
                    customerItem.getCustomerCode().toLowerCase().trim().contains(query) ||
                    customerItem.getBranchName().toLowerCase().trim().contains(query) ||
                    customerItem.getCustomerContactNo().toLowerCase().trim().contains(query) ||
                    customerItem.getCustomerTAN().toLowerCase().trim().contains(query)) {
                newList.add(customerItem);
            }
        }

        adapter = new CustomerAdapter(newList, context, getAllMonths(selectedDate, endDate));
        b.rv.setAdapter(adapter);
        if (b.llNoInternet.getVisibility() != View.VISIBLE) {
            if (newList.size() == 0)
                b.llNoData.setVisibility(View.VISIBLE);
            else
                b.llNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Counts by the status and approval flags; items (status 1, approved 1), (0, 1) and (1, 0)
     * give All 3, Active 1, Inactive 1, Pending 1.
     */
    public static void setTabCounts(ArrayList<CustomerItem> customerItemArrayList) {
        int all = customerItemArrayList.size();
        int active = 0, inactive = 0, pending = 0;
        for (CustomerItem customerItem : customerItemArrayList) {
            // An approved value other than "0" or "1" is counted only in All.
            if (customerItem.getStatus().equals("1") && customerItem.getIsApproved().equals("1"))
                active++;
            else if (customerItem.getStatus().equals("0") && customerItem.getIsApproved().equals("1"))
                inactive++;
            else if (customerItem.getIsApproved().equals("0"))
                pending++;
        }
        tvAllCount.setText("" + all);
        tvActiveCount.setText("" + active);
        tvInactiveCount.setText("" + inactive);
        tvPendingCount.setText("" + pending);
    }

    /**
     * Records the first visible row for the selected tab on every scroll.
     */
    private void positionMemorizer() {
        b.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The value is RecyclerView.NO_POSITION when no rows are visible.
                if (selectedTab == 1)
                    tabPositions[0] = manager.findFirstVisibleItemPosition();
                else if (selectedTab == 2)
                    tabPositions[1] = manager.findFirstVisibleItemPosition();
                else if (selectedTab == 3)
                    tabPositions[2] = manager.findFirstVisibleItemPosition();
                else if (selectedTab == 4)
                    tabPositions[3] = manager.findFirstVisibleItemPosition();
            }
        });
    }

    /**
     * Handles the date card, add icon, clear icon and filter button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cDateSelect:
                selectDate();
                break;
            case R.id.ivAddCustomer:
                // One month label per month in the range, each paired with a starting value of
                // "0.0" for the add screen.
                ArrayList<String> months = getAllMonths(selectedDate, endDate);
                ArrayList<String> selectedMonthValues = new ArrayList<>();
                for (int i=0; i<months.size(); i++)
                    selectedMonthValues.add("0.0");

                Intent i = new Intent(context, CustomerAddActivity.class);
                i.putExtra("month", months);
                i.putExtra("monthValue", selectedMonthValues);
                startActivity(i);
                break;
            case R.id.ivClearSearch:
                // Clearing the text fires the search watcher, which rebuilds the selected tab's
                // full list and counters.
                b.actvSearch.setText("");
                break;
            case R.id.flFilter:
                showFilterDialog();
                break;
        }
    }

    /**
     * Acts as a toggle: with a filter active, the tap removes it by reloading with an empty
     * branch; otherwise it opens a dialog for choosing a branch.
     */
    private void showFilterDialog() {
        if (isFilterApplied) {
            volleyGetCustomerData(selectedDate, endDate, "", false);
        } else {
            Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
            basicUtils.setDialogAttributes(dialog, true, true, R.layout.dialog_filter, 6, 7);
            final AutoCompleteTextView actvBranch = (AutoCompleteTextView) dialog.findViewById(R.id.actvBranch);
            CardView cvFilter = (CardView) dialog.findViewById(R.id.cvFilter);

            ArrayAdapter<String> branchNamesAdapter = new ArrayAdapter<String>(context, R.layout.list_layout, branchNameList);
            branchNamesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            actvBranch.setAdapter(branchNamesAdapter);

            cvFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only an exact name from the loaded branch list is accepted; anything else
                    // shows an error on the field.
                    if (branchNameList.contains(actvBranch.getText().toString().trim())) {
                        volleyGetCustomerData(selectedDate, endDate, actvBranch.getText().toString().trim(), false);
                        dialog.dismiss();
                    } else {
                        actvBranch.setError("Choose a correct branch from the list");
                        actvBranch.requestFocus();
                    }
                }
            });

            dialog.show();
        }
    }

    private void selectDate() {
        // The picker opens preset to the current start date.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                lCal1.get(Calendar.YEAR), lCal1.get(Calendar.MONTH), lCal1.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");

        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Re-enables the date card whenever the picker closes.
                b.cDateSelect.setEnabled(true);
            }
        });

    }

    /**
     * Writes the range into the dd/MM/yyyy fields and the label, then starts loads that depend on
     * the user type.
     */
    private void updateDateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());

        // Selected date range label
        sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        b.tvDate.setText(sdf.format(lCal1.getTime()) + "  -  \n" + sdf.format(lCal1End.getTime()));

        // Get All Branch Names
        if (branchNameList.size() == 0)
            volleyGetAllBranchNames(selectedDate, endDate);

        // Non-branch-admins load customers here directly; branch admins wait until the branch-name
        // callback has found their branch name.
        if (db.getUserTypeId() != Constants.BRANCH_ADMIN)
            volleyGetCustomerData(selectedDate, endDate, filterBranchName, false);

        // After a branch admin's first load, later date changes reload from here.
        if (!isFirstTime)
            volleyGetCustomerData(selectedDate, endDate, filterBranchName, false);
    }

    /**
     * Lists each month from startDate to endDate as upper-cased MMM-yy labels; a range from
     * mid-January to early March yields three labels, one each for January, February and March.
     * Unparsable input logs the error and returns what was collected, an empty list if parsing the
     * start failed.
     */
    public static ArrayList<String> getAllMonths(String startDate, String endDate) {
        ArrayList<String> allDates = new ArrayList<>();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM-yy", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();

        try {
            Date start = formatter.parse(startDate);
            Date end = formatter.parse(endDate);
            cal.setTime(start);

            // When both dates fall in the same month the label is added here and the loop below
            // does not run.
            if (simpleDateFormat.format(start).trim().equals(simpleDateFormat.format(end).trim()))
                allDates.add(simpleDateFormat.format(start).toUpperCase());

            // Compares month labels rather than dates, so the day within the month does not
            // matter; each pass advances one month.
            while (!simpleDateFormat.format(cal.getTime()).trim().equals(simpleDateFormat.format(end).trim())) {
                String month = simpleDateFormat.format(cal.getTime()).toUpperCase();
                allDates.add(month);
                cal.add(Calendar.MONTH, 1);
            }

            // Adds the end month that the loop stops before, skipping it when it was already
            // added.
            if (!allDates.contains(simpleDateFormat.format(end).trim().toUpperCase()))
                allDates.add(simpleDateFormat.format(end).toUpperCase());

        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, "volleyGetCustomerData : getAllMonths : Exception = " + e.toString());
        }

        return allDates;
    }

    /**
     * Builds a new list holding the items that match the tab code's flags; for example PENDING
     * keeps items whose approval flag is "0".
     */
    public static ArrayList<CustomerItem> getCustomList(ArrayList<CustomerItem> inputList, int tabWanted) {
        ArrayList<CustomerItem> outputList = new ArrayList<>();
        for (int i=0; i<inputList.size(); i++) {
            if (tabWanted == ACTIVE) {
                if (inputList.get(i).getStatus().equals("1") &&
                        inputList.get(i).getIsApproved().equals("1"))
                    outputList.add(inputList.get(i));
            } else if (tabWanted == INACTIVE) {
                if (inputList.get(i).getStatus().equals("0") &&
                        inputList.get(i).getIsApproved().equals("1"))
                    outputList.add(inputList.get(i));
            } else if (tabWanted == PENDING) {
                if (inputList.get(i).getIsApproved().equals("0"))
                    outputList.add(inputList.get(i));
            } else {
                outputList.add(inputList.get(i));
            }
        }
        return outputList;
    }

    /**
     * Posts the range and branch and rebuilds the lists, counters and adapter from the reply.
     * fromRefresh suppresses the progress dialog. The static state set up by onCreate and init
     * must exist before this is called.
     */
    public static void volleyGetCustomerData(String startDate, String endDate, String branchName, boolean fromRefresh) {
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetCustomerData");
        if (!fromRefresh)
            basicUtils.showSmallProgressDialog(true);
        final String URL = ApiProcessing.GetCustomerData.API_DASHBOARD_URL;
        // The request body also carries the branch id stored in the local database.
        final JSONObject jsonObject = ApiProcessing.GetCustomerData.constructJSONObject(startDate, endDate, branchName, db.getBranchId());
        Log.i(TAG, "volleyGetCustomerData : URL = " + URL);
        Log.i(TAG, "volleyGetCustomerData : OBJECT = " + jsonObject.toString());

        apiDetails.setAPI_URL(URL);
        apiDetails.setObject(jsonObject.toString());

        // Computed once and used both to parse the reply and to build the adapter, so the months
        // shown match the request.
        ArrayList<String> gotDates = getAllMonths(startDate, endDate);
        Log.i(TAG, "volleyGetCustomerData : GetAllMonths = " + gotDates.toString());

        PostStringRequest postStringRequest = new PostStringRequest(Request.Method.POST, URL, jsonObject,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Filter state is updated only when a reply arrives, so a failed request
                        // leaves the previous filter in place.
                        if (branchName.trim().length() == 0) {
                            b.ivFilter.setImageResource(R.mipmap.icon_filter);
                            isFilterApplied = false;
                        } else {
                            b.ivFilter.setImageResource(R.mipmap.icon_remove_filter);
                            isFilterApplied = true;
                        }
                        // Remembers the branch actually loaded so refreshes and date changes reuse
                        // it.
                        filterBranchName = branchName;

                        if (b.swipeRefresh.isRefreshing())
                            b.swipeRefresh.setRefreshing(false);
                        Log.i(TAG, "volleyGetCustomerData : Response = " + response);
                        apiDetails.setResponse(response);
                        if (!fromRefresh)
                            basicUtils.showSmallProgressDialog(false);

                        try {
                            // The reply must be a JSON array; anything else jumps to the catch
                            // block and shows an alert.
                            JSONArray jsonArray = new JSONArray(response);
                            apiDetails.setResponseLength(jsonArray.length());
                            allList = ApiProcessing.GetCustomerData.parseResponse(jsonArray, gotDates, context);

                            // The status lists are derived from allList rather than parsed
                            // separately.
                            activeList = getCustomList(allList, ACTIVE);
                            inactiveList = getCustomList(allList, INACTIVE);
                            pendingList = getCustomList(allList, PENDING);

                            // add(index, element) inserts and shifts existing entries right, so
                            // indices 0 to 3 point at the new lists.
                            lists.add(0, allList);
                            lists.add(1, activeList);
                            lists.add(2, inactiveList);
                            lists.add(3, pendingList);

                            // Shows the list that matches the selected tab code.
                            if (selectedTab == 1) {
                                adapter = new CustomerAdapter(allList, context, gotDates);
                                b.rv.setAdapter(adapter);
                            } else if (selectedTab == 2) {
                                adapter = new CustomerAdapter(activeList, context, gotDates);
                                b.rv.setAdapter(adapter);
                            } else if (selectedTab == 3) {
                                adapter = new CustomerAdapter(inactiveList, context, gotDates);
                                b.rv.setAdapter(adapter);
                            } else if (selectedTab == 4) {
                                adapter = new CustomerAdapter(pendingList, context, gotDates);
                                b.rv.setAdapter(adapter);
                            }
                            // Clears any earlier query so the new data is shown unfiltered.
                            b.actvSearch.setText("");
                            // Counters come from the full, unfiltered result.
                            setTabCounts(allList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetCustomerData : Exception = " + e.toString());
                            apiDetails.setException(e.toString());
                            basicUtils.showCustomAlert("Something went wrong!");
                        }
                    }
                }, new Response.ErrorListener() {
            // Every Volley error, whatever its cause, shows the same timeout alert and stops the
            // refresh spinner.
            @Override
            public void onErrorResponse(VolleyError error) {
                basicUtils.showCustomAlert("Timed Out!");
                if (b.swipeRefresh.isRefreshing())
                    b.swipeRefresh.setRefreshing(false);
                Log.e(TAG, "volleyGetCustomerData : Error = " + error.toString());
                apiDetails.setErrorResponse(error.toString());
                if (!fromRefresh)
                    basicUtils.showSmallProgressDialog(false);
            }
        });

        // The application object sets the retry policy and queues the request under a tag.
        SApplication.getInstance().setRetryPolicy(postStringRequest);
        SApplication.getInstance().addToRequestQueue(postStringRequest, "GetCustomerData");
    }

    /**
     * Loads the city's branch names for the filter dialog. For branch admins it also finds the
     * admin's own branch and starts the first customer load for it.
     */
    private void volleyGetAllBranchNames(String startDate, String endDate) {
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetAllBranchNames");

        // The filter button is disabled and shows a progress bar until the names arrive.
        b.ivFilter.setVisibility(View.GONE);
        b.pbProgressFilter.setVisibility(View.VISIBLE);
        b.flFilter.setEnabled(false);
        if (db.getUserTypeId() == Constants.BRANCH_ADMIN)
            basicUtils.showSmallProgressDialog(true);
        // The city id from the local database is appended as a query parameter.
        final String URL = Constants.API_GET_ALL_BRANCH_NAMES + "City_Id=" + db.getCityId();
        Log.i(TAG, "volleyGetAllBranchNames : URL = " + URL);
        apiDetails.setAPI_URL(URL);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        b.ivFilter.setVisibility(View.VISIBLE);
                        b.pbProgressFilter.setVisibility(View.GONE);
                        b.flFilter.setEnabled(true);
                        Log.i(TAG, "volleyGetAllBranchNames : Response = " + response.toString());
                        apiDetails.setResponse(response.toString());
                        if (db.getUserTypeId() == Constants.BRANCH_ADMIN)
                            basicUtils.showSmallProgressDialog(false);
                        try {
                            // Names and ids come from the same reply and are matched by position,
                            // so index i in both lists refers to the same branch.
                            branchNameList = ApiProcessing.GetCustomerData.parseBranchNameResponse(response, context);
                            ArrayList<String> branchIdList = ApiProcessing.GetCustomerData.parseBranchIdResponse(response, context);
                            apiDetails.setResponseLength(branchIdList.size());
                            filterBranchName = "";
                            // The name whose id equals the stored branch id is chosen; if several
                            // match, the last one wins, and if none match the value stays empty.
                            for (int i=0; i<branchIdList.size(); i++) {
                                if (branchIdList.get(i).trim().equals(String.valueOf(db.getBranchId())))
                                    filterBranchName = branchNameList.get(i);
                            }
                            apiDetails.setResponseLength(branchNameList.size());

                            // Branch admins get their first customer load here, limited to their
                            // own branch name.
                            if (db.getUserTypeId() == Constants.BRANCH_ADMIN) {
                                isFirstTime = false;
                                volleyGetCustomerData(startDate, endDate, filterBranchName, false);
                            }
                            // Cleared after use; the customer-data reply sets it again to the
                            // branch it loaded.
                            filterBranchName = "";
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetAllBranchNames : Exception = " + e.toString());
                            apiDetails.setException(e.toString());
                            // If the names cannot be parsed, a branch admin still gets a customer
                            // load, with whatever branch value was set before the failure.
                            if (db.getUserTypeId() == Constants.BRANCH_ADMIN) {
                                basicUtils.showCustomAlert("Unable to load branch names!");
                                isFirstTime = false;
                                volleyGetCustomerData(startDate, endDate, filterBranchName, false);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed name load hides the filter button entirely, since the filter dialog
                // would have no names to offer.
                b.ivFilter.setVisibility(View.VISIBLE);
                b.pbProgressFilter.setVisibility(View.GONE);
                b.flFilter.setEnabled(false);
                b.flFilter.setVisibility(View.GONE);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetAllBranchNames : Error = " + error.toString());
                apiDetails.setErrorResponse(error.toString());
                if (db.getUserTypeId() == Constants.BRANCH_ADMIN)
                    basicUtils.showSmallProgressDialog(false);
            }
        });

        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetAllBranchNames");
    }

    /**
     * Validates the picked range against today and against itself, restoring the previous range
     * and reopening the picker when it fails.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int yearStart, int monthStart,
                          int dayStart, int yearEnd, int monthEnd,
                          int dayEnd) {
        // The previous calendars and strings are saved so a rejected range can be rolled back.
        long prevStart = lCal1.getTimeInMillis();
        long prevEnd = lCal1End.getTimeInMillis();
        String prevSelectedDate = selectedDate, prevEndDate = endDate;
        lCal1.set(Calendar.YEAR, yearStart);
        lCal1.set(Calendar.MONTH, monthStart);
        lCal1.set(Calendar.DAY_OF_MONTH, dayStart);
        lCal1End.set(Calendar.YEAR, yearEnd);
        lCal1End.set(Calendar.MONTH, monthEnd);
        lCal1End.set(Calendar.DAY_OF_MONTH, dayEnd);

        // Zero-padded yyyy/MM/dd strings compare character by character in the same order as the
        // dates, so String.compareTo works as a date comparison here.
        SimpleDateFormat sdfTemp = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        currentDate = sdfTemp.format(lCurrent.getTime());
        selectedDate = sdfTemp.format(lCal1.getTime());
        endDate = sdfTemp.format(lCal1End.getTime());

        // Both dates must be on or before the moment the activity was initialised.
        if (currentDate.compareTo(selectedDate) >= 0 && currentDate.compareTo(endDate) >= 0) {
            if (selectedDate.compareTo(endDate) < 0) {
                // A start before the end, or on the same day, is accepted; updateDateLabel then
                // rewrites both strings in dd/MM/yyyy and reloads.
                updateDateLabel();
            } else if (selectedDate.compareTo(endDate) == 0) {
                updateDateLabel();
            } else {
                // Start after end: the earlier range is restored before the alert is shown.
                lCal1.setTimeInMillis(prevStart);
                lCal1End.setTimeInMillis(prevEnd);
                selectedDate = prevSelectedDate;
                endDate = prevEndDate;
                AlertDialog.Builder builder = new AlertDialog.Builder(CustomerDashboardActivity.this);
                builder.setTitle("Alert!");
                builder.setMessage("Start date can't be greater than end date!");
                builder.setIcon(R.drawable.calender_error);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Pressing Ok reopens the picker so the user can choose again.
                        selectDate();
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        } else {
            // A date after today: the earlier range is restored and the user is asked to pick
            // again.
            lCal1.setTimeInMillis(prevStart);
            lCal1End.setTimeInMillis(prevEnd);
            selectedDate = prevSelectedDate;
            endDate = prevEndDate;
            AlertDialog.Builder builder = new AlertDialog.Builder(CustomerDashboardActivity.this);
            builder.setTitle("Alert!");
            builder.setMessage("Start date or End date can't be greater than Current date!");
            builder.setIcon(R.drawable.calender_error);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    selectDate();
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }
    }
}
