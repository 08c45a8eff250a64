/*
 * Shows the dispatch bags of the logged-in branch for a chosen date range, split into seven status
 * tabs with a free-text search over the visible tab. initView's first call to updateDateLabel
 * starts the first fetch. volleyGetDispatchData stores the parsed response in the static
 * arrayList. filterTabData then copies the current tab's items into that tab's list and
 * filterList, and filterData narrows that tab list by the search text. Each filter step builds a
 * new DispatchAllBagAdapter and rewrites the count and weight labels. The scroll listener saves a
 * position per tab in tabPositions, and every new response resets them all to zero.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import in.lannedor.deliveryflyking.adapters.DispatchAllBagAdapter;
import in.lannedor.deliveryflyking.items.DispatchItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles its own button clicks through onClick and receives the chosen date range through
 * onDateSet; the tab views get their own anonymous listeners.
 */
public class DispatchActivity extends AppCompatActivity implements
        View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private static final String TAG = "DispatchActivity";
    /**
     * Tab ids run from 1 to 7. They serve as tabFlag values, as entries of tabSelectFlags (view
     * index i maps to id i + 1) and, minus one, as indexes into tabPositions.
     */
    public static final int TAB_ALL_BAGS = 1;
    public static final int TAB_CREATE_BAG = 2;
    public static final int TAB_IN_TRANSIT = 3;
    public static final int TAB_RECEIVED = 4;
    public static final int TAB_PENDING = 5;
    public static final int TAB_PENDING_AT_HUB = 6;
    public static final int TAB_MIS_ROUTED = 7;

    /**
     * init copies these ints by value into tabPositions, so later scroll updates go only to the
     * array and these fields stay at their initial 0.
     */
    int TAB_ALL_BAGS_POSITION = 0;
    int TAB_CREATE_BAG_POSITION = 0;
    int TAB_IN_TRANSIT_POSITION = 0;
    int TAB_RECEIVED_POSITION = 0;
    int TAB_PENDING_POSITION = 0;
    int TAB_PENDING_AT_HUB_POSITION = 0;
    int TAB_MIS_ROUTED_POSITION = 0;
    int[] tabPositions;

    /**
     * Starts on the all-bags tab, matching the tab at index 0 that initView highlights.
     */
    int tabFlag = TAB_ALL_BAGS;
    int[] tabSelectFlags;
    Context context;
    Activity activity;
    BasicUtils basicUtils;

    LinearLayoutManager manager;
    LinearLayout[] tabLayouts;
    ImageView[] tabImages;
    TextView[] tabTitles;
    CardView cvCreateBag, cvUpdateBag, cDateSelect;
    AutoCompleteTextView search;
    SwipeRefreshLayout refresh;
    /**
     * Static, so another instance's init can overwrite it; onDestroy compares it with this
     * activity's own view before clearing it.
     */
    public static LinearLayout llNoDispatch;
    LinearLayout llNoInternet;
    RecyclerView rvAllBag;
    DispatchAllBagAdapter adapter;
    DatabaseHandler db;
    /**
     * Holds the last parsed server response and is the source every tab filter reads from; an
     * error response replaces it with an empty list.
     */
    public static ArrayList<DispatchItem> arrayList;
    /**
     * filterList is what the adapter currently shows; each per-tab list keeps that tab's items
     * before any search, and the search watcher filters from it.
     */
    ArrayList<DispatchItem> filterList, allBagList,
            createBagList, inTransitList, receivedList, pendingList,
            pendingAtHubList, misRoutedList;

    TextView tvDate, tvBagCount, tvBagTotalWeight;

    /**
     * lCal1 is the range start, lCal1End the range end, and lCurrent the moment init ran, which
     * onDateSet uses as the latest allowed date.
     */
    Calendar lCal1, lCal1End, lCurrent;
    String endDate, selectedDate, currentDate;
    /**
     * The range of the last request, reused by pull-to-refresh so it reloads the same period.
     */
    public String sDate, eDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status-bar icons so they stay readable on the light, semi-transparent bar
        // colour set below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor only exists from API 21, so older devices keep the default bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_activity_dispatch);
        // Must run after setContentView, because init looks up every view with findViewById.
        init();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Cancels the tagged requests and clears the static view only when the static field still
        // points at this activity's view. If a newer instance has replaced it, destroying the old
        // one leaves the newer instance's request and view alone.
        if (llNoDispatch != null && llNoDispatch == findViewById(R.id.llNoDispatch)) {
            SApplication.getInstance().cancelPendingRequests("GetDispatchData");
            llNoDispatch = null;
        }
        super.onDestroy();
    }

    private void init() {
        context = this;
        activity = this;
        basicUtils = new BasicUtils(this);
        db = new DatabaseHandler(context);
        // All three calendars start at the current time, so the first load asks for today to
        // today.
        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();

        cDateSelect = findViewById(R.id.cDateSelectDisPatch);
        tvDate = findViewById(R.id.tvDateDispatch);
        rvAllBag = findViewById(R.id.rvAllBag);
        tvBagCount = findViewById(R.id.tvBagCount);
        tvBagTotalWeight = findViewById(R.id.tvBagTotalWeight);
        cvCreateBag = findViewById(R.id.cvCreateBag);
        cvUpdateBag = findViewById(R.id.cvUpdateBag);
        llNoDispatch = findViewById(R.id.llNoDispatch);
        llNoInternet = findViewById(R.id.llNoInternet);
        search = findViewById(R.id.actvSearchDispatch);
        refresh = findViewById(R.id.swipeRefreshDispatch);

        manager = new LinearLayoutManager(context);

        // The tab layouts, images, titles and tabSelectFlags are parallel arrays indexed 0 to 6,
        // so their order must stay the same in all four.
        tabLayouts = new LinearLayout[]{findViewById(R.id.llAllBag),
                findViewById(R.id.llCreateBag), findViewById(R.id.llInTransit),
                findViewById(R.id.llReceived), findViewById(R.id.llPending),
                findViewById(R.id.llPendingAtHub), findViewById(R.id.llMisRouted)};
        tabImages = new ImageView[]{findViewById(R.id.ivAllBag),
                findViewById(R.id.ivCreateBag), findViewById(R.id.ivInTransit),
                findViewById(R.id.ivReceived), findViewById(R.id.ivPending),
                findViewById(R.id.ivPendingAtHub), findViewById(R.id.ivMisRouted)};
        tabTitles = new TextView[]{findViewById(R.id.tvAllBag),
                findViewById(R.id.tvCreateBag), findViewById(R.id.tvInTransit),
                findViewById(R.id.tvReceived), findViewById(R.id.tvPending),
                findViewById(R.id.tvPendingAtHub), findViewById(R.id.tvMisRouted)};
        tabSelectFlags = new int[]{TAB_ALL_BAGS, TAB_CREATE_BAG,
                TAB_IN_TRANSIT, TAB_RECEIVED, TAB_PENDING, TAB_PENDING_AT_HUB, TAB_MIS_ROUTED};
        // Seven saved scroll positions, one per tab, read and written at index tabFlag - 1.
        tabPositions = new int[]{TAB_ALL_BAGS_POSITION,
                TAB_CREATE_BAG_POSITION, TAB_IN_TRANSIT_POSITION,
                TAB_RECEIVED_POSITION, TAB_PENDING_POSITION,
                TAB_PENDING_AT_HUB_POSITION, TAB_MIS_ROUTED_POSITION};
        // The lists must exist before initView, because initView starts the first request and its
        // callback fills these lists.
        arrayList = new ArrayList<>();
        allBagList = new ArrayList<>();
        createBagList = new ArrayList<>();
        inTransitList = new ArrayList<>();
        receivedList = new ArrayList<>();
        pendingList = new ArrayList<>();
        pendingAtHubList = new ArrayList<>();
        misRoutedList = new ArrayList<>();

        initView();
    }

    private void initView() {
        // Sets the date label and also fires the first fetch, with the progress dialog shown.
        updateDateLabel(false);

        cDateSelect.setOnClickListener(this);
        cvCreateBag.setOnClickListener(this);
        cvUpdateBag.setOnClickListener(this);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches only within the current tab's stored list, so a query never brings back
                // items from other tabs. The arrayList null check only guards the call; the
                // filtering reads the per-tab list.
                if (arrayList != null) {
                    if (tabFlag == TAB_ALL_BAGS) {
                        filterData(s.toString(), allBagList);
                    } else if (tabFlag == TAB_CREATE_BAG) {
                        filterData(s.toString(), createBagList);
                    } else if (tabFlag == TAB_IN_TRANSIT) {
                        filterData(s.toString(), inTransitList);
                    } else if (tabFlag == TAB_RECEIVED) {
                        filterData(s.toString(), receivedList);
                    } else if (tabFlag == TAB_PENDING) {
                        filterData(s.toString(), pendingList);
                    } else if (tabFlag == TAB_PENDING_AT_HUB) {
                        filterData(s.toString(), pendingAtHubList);
                    } else if (tabFlag == TAB_MIS_ROUTED) {
                        filterData(s.toString(), misRoutedList);
                    }
                }
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action just hides the keyboard; returning true consumes it, because
                // the search has already run on each text change.
                basicUtils.hideKeyboard();
                return true;
            }
        });

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the last requested range without the progress dialog, since the swipe
                // spinner already shows; both response callbacks stop that spinner.
                volleyGetDispatchData(sDate, eDate, false);
            }
        });

        // Sets the starting look, with index 0 selected (pressed colour, no padding, 14sp title)
        // and the others plain (white, padding 5, 12sp).
        for (int i = 0; i < tabLayouts.length; i++) {
            if (i != 0) {
                tabLayouts[i].setBackgroundColor(getResources().getColor(R.color.colorWhite));
                tabImages[i].setPadding(5, 5, 5, 5);
                tabTitles[i].setTextSize(12);
            } else {
                tabLayouts[i].setBackgroundColor(getResources().getColor(R.color.tab_pressed));
                tabImages[i].setPadding(0, 0, 0, 0);
                tabTitles[i].setTextSize(14);
            }
            // Final copy of the loop index so each click listener knows which tab it belongs to.
            final int tab = i;
            tabLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabLayouts[tab].setBackgroundColor(getResources().getColor(R.color.tab_pressed));
                    tabImages[tab].setPadding(0, 0, 0, 0);
                    tabTitles[tab].setTextSize(14);
                    // Disabling the selected tab stops a repeat tap from filtering again; the loop
                    // below re-enables and un-highlights every other tab.
                    tabLayouts[tab].setEnabled(false);

                    // Turns the view index into its tab id; filterTabData then rebuilds the list
                    // and scrolls back to that tab's saved position.
                    tabFlag = tabSelectFlags[tab];
                    filterTabData(tabFlag);

                    for (int x = 0; x < tabLayouts.length; x++) {
                        if (x != tab) {
                            tabLayouts[x].setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            tabImages[x].setPadding(5, 5, 5, 5);
                            tabTitles[x].setTextSize(12);
                            tabLayouts[x].setEnabled(true);
                        }
                    }
                }
            });

        }
        positionMemorizer();
    }

    /**
     * On every scroll, saves the first visible row of the current tab in tabPositions[tabFlag -
     * 1]. filterTabData reads it back when the tab is shown again. The shared manager must be the
     * one attached to rvAllBag for the value to match the list on screen.
     */
    private void positionMemorizer() {
        rvAllBag.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (tabFlag == TAB_ALL_BAGS) {
                    tabPositions[TAB_ALL_BAGS - 1] = manager
                            .findFirstVisibleItemPosition();
                } else if (tabFlag == TAB_CREATE_BAG) {
                    tabPositions[TAB_CREATE_BAG - 1] = manager
                            .findFirstVisibleItemPosition();
                } else if (tabFlag == TAB_IN_TRANSIT) {
                    tabPositions[TAB_IN_TRANSIT - 1] = manager
                            .findFirstVisibleItemPosition();
                } else if (tabFlag == TAB_RECEIVED) {
                    tabPositions[TAB_RECEIVED - 1] = manager
                            .findFirstVisibleItemPosition();
                } else if (tabFlag == TAB_PENDING) {
                    tabPositions[TAB_PENDING - 1] = manager
                            .findFirstVisibleItemPosition();
                } else if (tabFlag == TAB_PENDING_AT_HUB) {
                    tabPositions[TAB_PENDING_AT_HUB - 1] = manager
                            .findFirstVisibleItemPosition();
                } else if (tabFlag == TAB_MIS_ROUTED) {
                    tabPositions[TAB_MIS_ROUTED - 1] = manager
                            .findFirstVisibleItemPosition();
                }
            }
        });
    }

    /**
     * Stores the range in the sDate and eDate fields for refresh, builds a GET URL and logs the
     * call through API_Details. It sends a JSON array request tagged "GetDispatchData". The
     * success path rebuilds the list for the current tab; the error path shows an empty list and
     * the no-internet view.
     */
    public void volleyGetDispatchData(String sDate, String eDate, final boolean showProgressDialog) {

        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetDispatchData");
        this.sDate = sDate;
        this.eDate = eDate;

        if (showProgressDialog) {
            basicUtils.showSmallProgressDialog(true);
        }

        // The query string is put together by plain concatenation of the two dates and the branch
        // id read from the local database.
        String url = ApiProcessing.GetDispatchData.API_URL + "sDate=" + sDate +
                "&eDate=" + eDate + "&loggedInbrnachId=" + db.getBranchId();
        Log.i(TAG, "volleyGetDispatchData URL : " + url);
        api_details.setAPI_URL(url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                api_details.setResponse(response.toString());

                // New data makes the old row positions meaningless, so every tab returns to the
                // top.
                for (int i = 0; i < tabPositions.length; i++) {
                    tabPositions[i] = 0;
                }

                // Only logs each item's formatted timestamp; a missing key only prints a stack
                // trace and the loop moves on.
                for (int i = 0; i < response.length(); i++) {

                    try {
                        String time = response.getJSONObject(i).getString("LatestDispatchStatusDateTime");
                        Log.i(TAG, "Formatted Date = " + basicUtils.getFullFormattedDateTime(time));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }


                // The swipe spinner and the progress dialog are stopped before parsing, so they
                // close even if parsing fails.
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                if (showProgressDialog) {
                    basicUtils.showSmallProgressDialog(false);
                }
                Log.i(TAG, "volleyGetDispatchData Response : " + response.toString());
                llNoInternet.setVisibility(View.GONE);
                try {
                    // Decided from the raw response size here; filterTabData below decides again
                    // for the current tab.
                    if (response.length() == 0) {
                        llNoDispatch.setVisibility(View.VISIBLE);
                    } else {
                        llNoDispatch.setVisibility(View.GONE);
                    }
                    // Replaces the static list; a JSONException thrown here skips the rest of the
                    // block and shows the error alert instead.
                    arrayList = ApiProcessing.GetDispatchData.parseResponse(response, context);
                    api_details.setResponseLength(arrayList.size());
                    adapter = new DispatchAllBagAdapter(arrayList, context,
                            tvBagCount, tvBagTotalWeight);
                    rvAllBag.setLayoutManager(manager);
                    rvAllBag.setAdapter(adapter);
                    // The count comes from the raw response and the weight from the parsed list;
                    // filterTabData overwrites both for the current tab.
                    tvBagCount.setText("" + response.length());
                    tvBagTotalWeight.setText(getTotalWeight(arrayList));
                    // Clearing the search fires the text watcher at once, which redraws the
                    // current tab from its old stored list. filterTabData must come after it so
                    // the screen ends up built from the new arrayList.
                    search.setText("");
                    filterTabData(tabFlag);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "volleyGetDispatchData Exception : " + e.getMessage());
                    api_details.setException(e.toString());
                    basicUtils.showCustomAlert("Something went wrong!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                api_details.setErrorResponse(error.toString());
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                if (showProgressDialog) {
                    basicUtils.showSmallProgressDialog(false);
                }
                // Shows an empty list and the no-internet view in place of the no-dispatch view.
                // filterTabData is not called, so the per-tab lists keep their earlier contents.
                arrayList = new ArrayList<>();
                adapter = new DispatchAllBagAdapter(arrayList, context,
                        tvBagCount, tvBagTotalWeight);
                rvAllBag.setLayoutManager(manager);
                rvAllBag.setAdapter(adapter);
                llNoDispatch.setVisibility(View.GONE);
                llNoInternet.setVisibility(View.VISIBLE);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetDispatchData Error : " + error.toString());
                Log.e(TAG, "volleyGetDispatchData Error Message : " + error.getMessage());
            }
        });

        // The application applies its retry policy before the request is queued; the tag given
        // here is the one onDestroy cancels.
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetDispatchData");
    }

    /**
     * Adds up each item's weight string with Double.parseDouble, so a weight that is not a number
     * makes it throw. "##.###" keeps at most three decimals without trailing zeros: 0.5 + 0.25
     * gives "0.75 kg", 1.2 + 3.4567 gives "4.657 kgs", and an empty list gives "0 kg".
     */
    private String getTotalWeight(ArrayList<DispatchItem> list) {
        double weight = 0.0;
        for (DispatchItem item : list) {
            weight += Double.parseDouble(item.getWeight());
        }

        // Totals up to and including 1 use the singular unit.
        if (weight <= 1) {
            return new DecimalFormat("##.###").format(weight) + " kg";
        } else {
            return new DecimalFormat("##.###").format(weight) + " kgs";
        }
    }

    /**
     * Lower-cases and trims the query; a blank query shows the whole given list. Otherwise an item
     * is kept when any listed field, or its display time, contains the query. The adapter, count,
     * weight and empty view are then all rebuilt from the result.
     */
    private void filterData(String query, ArrayList<DispatchItem> list) {
        filterList = new ArrayList<>();
        query = query.toLowerCase();
        query = query.trim();
        if (query.trim().length() > 0) {
            for (DispatchItem item : list) {
                String lastUpdated = item.getLatestDispatchStatusDateTime();
                // Every timestamp must contain a "T": without one, lastIndexOf returns -1 and
                // substring(0, -1) throws. The date part before the "T" goes through
                // getFormattedDate, followed by a space.
                String time = lastUpdated.substring(0, lastUpdated.lastIndexOf("T"));
                time = basicUtils.getFormattedDate(time) + " ";

                // With a fractional second, only the text between "T" and the last "." is kept, so
                // "…T14:30:05.123" adds "14:30:05". Without one, everything after the "T" is kept,
                // so "…T14:30:05" adds the same "14:30:05".
                if (lastUpdated.contains(".")) {
                    lastUpdated = lastUpdated.substring(lastUpdated.lastIndexOf("T"), lastUpdated.lastIndexOf("."));
                    lastUpdated = lastUpdated.replace("T", "");
                    time += lastUpdated;
                } else {
                    lastUpdated = lastUpdated
                            .substring(lastUpdated.lastIndexOf("T") + 1, lastUpdated.length());

                    time += lastUpdated;
                }

                // A substring match on the lower-cased, trimmed fields, so the query "kg" or a
                // part of a dispatch number both match.
                if (item.getDispatchNo().toLowerCase().trim().contains(query) ||
                        item.getOrigin().toLowerCase().trim().contains(query) ||
                        item.getDestination().toLowerCase().trim().contains(query) ||
                        item.getCoLoaderName().toLowerCase().trim().contains(query) ||
                        item.getTransitMode().toLowerCase().trim().contains(query) ||
                        item.getWeight().toLowerCase().trim().contains(query) ||
                        item.getLatestDispatchStatus().toLowerCase().trim().contains(query) ||
                        time.toLowerCase().trim().contains(query)) {
                    filterList.add(item);
                }
            }
        } else {
            filterList.addAll(list);
        }

        // Unlike filterTabData, this shows the empty view whenever nothing matches, whether or not
        // the no-internet view is visible.
        adapter = new DispatchAllBagAdapter(filterList, context,
                tvBagCount, tvBagTotalWeight);
        rvAllBag.setLayoutManager(manager);
        rvAllBag.setAdapter(adapter);
        tvBagCount.setText("" + filterList.size());
        tvBagTotalWeight.setText(getTotalWeight(filterList));
        if (filterList.size() == 0) {
            llNoDispatch.setVisibility(View.VISIBLE);
        } else {
            llNoDispatch.setVisibility(View.GONE);
        }
    }

    /**
     * For the given tab id, picks items from arrayList by parsing their status id with
     * Integer.parseInt, so a non-numeric id throws. The pick goes into filterList and that tab's
     * list. It then rebinds the adapter, scrolls to the tab's saved row and updates count, weight
     * and empty view. Last, it reapplies any search text over the tab's items.
     */
    private void filterTabData(int flag) {
        if (flag == TAB_ALL_BAGS) {
            filterList = new ArrayList<>();
            // The tab list is cleared first and refilled after the adapter is set, so it always
            // holds exactly the latest unsearched tab items.
            allBagList.clear();
            filterList.addAll(arrayList);
            adapter = new DispatchAllBagAdapter(filterList, context,
                    tvBagCount, tvBagTotalWeight);
            rvAllBag.setAdapter(adapter);
            // A new adapter starts at the top, so the saved position for this tab restores where
            // the user left it.
            rvAllBag.scrollToPosition(tabPositions[TAB_ALL_BAGS - 1]);
            tvBagCount.setText("" + filterList.size());
            tvBagTotalWeight.setText(getTotalWeight(filterList));
            allBagList.addAll(filterList);

            if (filterList.size() == 0) {
                // When the request failed, the no-internet view is already visible, and showing
                // the no-dispatch view as well would stack two empty states.
                if (llNoInternet.getVisibility() == View.VISIBLE) {
                    llNoDispatch.setVisibility(View.GONE);
                } else {
                    llNoDispatch.setVisibility(View.VISIBLE);
                }
            } else {
                llNoDispatch.setVisibility(View.GONE);
            }

            // Runs the search over the tab's items; filterData then replaces filterList and the
            // adapter a second time.
            if (search.getText().toString().trim().length() > 0) {
                filterData(search.getText().toString().trim(), filterList);
            }
        } else if (flag == TAB_CREATE_BAG) {
            filterList = new ArrayList<>();
            createBagList.clear();

            // This tab keeps only status id 1.
            for (DispatchItem item : arrayList) {
                if (Integer.parseInt(item.getLatestDispatchStatusId()) == 1) {
                    filterList.add(item);
                }
            }

            adapter = new DispatchAllBagAdapter(filterList, context,
                    tvBagCount, tvBagTotalWeight);
            rvAllBag.setAdapter(adapter);
            rvAllBag.scrollToPosition(tabPositions[TAB_CREATE_BAG - 1]);
            tvBagCount.setText("" + filterList.size());
            tvBagTotalWeight.setText(getTotalWeight(filterList));
            createBagList.addAll(filterList);

            if (filterList.size() == 0) {
                if (llNoInternet.getVisibility() == View.VISIBLE) {
                    llNoDispatch.setVisibility(View.GONE);
                } else {
                    llNoDispatch.setVisibility(View.VISIBLE);
                }
            } else {
                llNoDispatch.setVisibility(View.GONE);
            }

            if (search.getText().toString().trim().length() > 0) {
                filterData(search.getText().toString().trim(), filterList);
            }
        } else if (flag == TAB_IN_TRANSIT) {
            filterList = new ArrayList<>();
            inTransitList.clear();

            // This tab keeps status ids 2, 3, 8 and 10.
            for (DispatchItem item : arrayList) {
                if (Integer.parseInt(item.getLatestDispatchStatusId()) == 2 ||
                        Integer.parseInt(item.getLatestDispatchStatusId()) == 3 ||
                        Integer.parseInt(item.getLatestDispatchStatusId()) == 8 ||
                        Integer.parseInt(item.getLatestDispatchStatusId()) == 10) {
                    filterList.add(item);
                }
            }
            adapter = new DispatchAllBagAdapter(filterList, context,
                    tvBagCount, tvBagTotalWeight);
            rvAllBag.setAdapter(adapter);
            rvAllBag.scrollToPosition(tabPositions[TAB_IN_TRANSIT - 1]);
            tvBagCount.setText("" + filterList.size());
            tvBagTotalWeight.setText(getTotalWeight(filterList));
            inTransitList.addAll(filterList);

            if (filterList.size() == 0) {
                if (llNoInternet.getVisibility() == View.VISIBLE) {
                    llNoDispatch.setVisibility(View.GONE);
                } else {
                    llNoDispatch.setVisibility(View.VISIBLE);
                }
            } else {
                llNoDispatch.setVisibility(View.GONE);
            }

            if (search.getText().toString().trim().length() > 0) {
                filterData(search.getText().toString().trim(), filterList);
            }
        } else if (flag == TAB_RECEIVED) {
            filterList = new ArrayList<>();
            receivedList.clear();

            // This tab keeps status ids 4 and 9.
            for (DispatchItem item : arrayList) {
                if (Integer.parseInt(item.getLatestDispatchStatusId()) == 4 ||
                        Integer.parseInt(item.getLatestDispatchStatusId()) == 9) {
                    filterList.add(item);
                }
            }
            adapter = new DispatchAllBagAdapter(filterList, context,
                    tvBagCount, tvBagTotalWeight);
            rvAllBag.setAdapter(adapter);
            rvAllBag.scrollToPosition(tabPositions[TAB_RECEIVED - 1]);
            tvBagCount.setText("" + filterList.size());
            tvBagTotalWeight.setText(getTotalWeight(filterList));
            receivedList.addAll(filterList);

            if (filterList.size() == 0) {
                if (llNoInternet.getVisibility() == View.VISIBLE) {
                    llNoDispatch.setVisibility(View.GONE);
                } else {
                    llNoDispatch.setVisibility(View.VISIBLE);
                }
            } else {
                llNoDispatch.setVisibility(View.GONE);
            }

            if (search.getText().toString().trim().length() > 0) {
                filterData(search.getText().toString().trim(), filterList);
            }
        } else if (flag == TAB_PENDING) {
            filterList = new ArrayList<>();
            pendingList.clear();

            // This tab keeps status ids 5 and 6, so an item with id 6 appears both here and in the
            // next tab.
            for (DispatchItem item : arrayList) {
                if (Integer.parseInt(item.getLatestDispatchStatusId()) == 5 ||
                        Integer.parseInt(item.getLatestDispatchStatusId()) == 6) {
                    filterList.add(item);
                }
            }
            adapter = new DispatchAllBagAdapter(filterList, context,
                    tvBagCount, tvBagTotalWeight);
            rvAllBag.setAdapter(adapter);
            rvAllBag.scrollToPosition(tabPositions[TAB_PENDING - 1]);
            tvBagCount.setText("" + filterList.size());
            tvBagTotalWeight.setText(getTotalWeight(filterList));
            pendingList.addAll(filterList);

            if (filterList.size() == 0) {
                if (llNoInternet.getVisibility() == View.VISIBLE) {
                    llNoDispatch.setVisibility(View.GONE);
                } else {
                    llNoDispatch.setVisibility(View.VISIBLE);
                }
            } else {
                llNoDispatch.setVisibility(View.GONE);
            }

            if (search.getText().toString().trim().length() > 0) {
                filterData(search.getText().toString().trim(), filterList);
            }
        } else if (flag == TAB_PENDING_AT_HUB) {
            filterList = new ArrayList<>();
            pendingAtHubList.clear();

            // This tab keeps only status id 6.
            for (DispatchItem item : arrayList) {
                if (Integer.parseInt(item.getLatestDispatchStatusId()) == 6) {
                    filterList.add(item);
                }
            }
            adapter = new DispatchAllBagAdapter(filterList, context,
                    tvBagCount, tvBagTotalWeight);
            rvAllBag.setAdapter(adapter);
            rvAllBag.scrollToPosition(tabPositions[TAB_PENDING_AT_HUB - 1]);
            tvBagCount.setText("" + filterList.size());
            tvBagTotalWeight.setText(getTotalWeight(filterList));
            pendingAtHubList.addAll(filterList);

            if (filterList.size() == 0) {
                if (llNoInternet.getVisibility() == View.VISIBLE) {
                    llNoDispatch.setVisibility(View.GONE);
                } else {
                    llNoDispatch.setVisibility(View.VISIBLE);
                }
            } else {
                llNoDispatch.setVisibility(View.GONE);
            }

            if (search.getText().toString().trim().length() > 0) {
                filterData(search.getText().toString().trim(), filterList);
            }
        } else if (flag == TAB_MIS_ROUTED) {
            filterList = new ArrayList<>();
            misRoutedList.clear();

            // This tab keeps only status id 7.
            for (DispatchItem item : arrayList) {
                if (Integer.parseInt(item.getLatestDispatchStatusId()) == 7) {
                    filterList.add(item);
                }
            }
            adapter = new DispatchAllBagAdapter(filterList, context,
                    tvBagCount, tvBagTotalWeight);
            rvAllBag.setAdapter(adapter);
            rvAllBag.scrollToPosition(tabPositions[TAB_MIS_ROUTED - 1]);
            tvBagCount.setText("" + filterList.size());
            tvBagTotalWeight.setText(getTotalWeight(filterList));
            misRoutedList.addAll(filterList);

            if (filterList.size() == 0) {
                if (llNoInternet.getVisibility() == View.VISIBLE) {
                    llNoDispatch.setVisibility(View.GONE);
                } else {
                    llNoDispatch.setVisibility(View.VISIBLE);
                }
            } else {
                llNoDispatch.setVisibility(View.GONE);
            }

            if (search.getText().toString().trim().length() > 0) {
                filterData(search.getText().toString().trim(), filterList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cvCreateBag:
                startActivity(new Intent(context, CreateBagActivity.class));
                finish();
                break;
            case R.id.cvUpdateBag:
                startActivity(new Intent(context, UpdateBagActivity.class));
                finish();
                break;
            case R.id.cDateSelectDisPatch:
                selectDate();
                break;
        }
    }

    /**
     * Opens the range picker at the current start date. Its dismiss listener re-enables the date
     * card, and the chosen range comes back through onDateSet.
     */
    private void selectDate() {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(DispatchActivity.this,
                lCal1.get(Calendar.YEAR), lCal1.get(Calendar.MONTH), lCal1.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cDateSelect.setEnabled(true);
            }
        });
    }

    /**
     * Formats the range as dd/MM/yyyy for the request and as "dd MMM yyyy" for the two-line label,
     * then fetches with the progress dialog. With days set to true, the start is moved to the
     * first of its month: both patterns begin with a two-digit day, so "01" plus substring(2)
     * turns 17/MM/yyyy into 01/MM/yyyy.
     */
    private void updateDateLabel(boolean days) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",
                Locale.ENGLISH);
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());
        SimpleDateFormat sdft = new SimpleDateFormat("dd MMM yyyy",
                Locale.ENGLISH);
        if (days) {
            tvDate.setText("01" + sdft.format(lCal1.getTime()).substring(2)
                    + " - \n" + sdft.format(lCal1End.getTime()));
            volleyGetDispatchData("01" + selectedDate.substring(2), endDate, true);
        } else {
            tvDate.setText(sdft.format(lCal1.getTime()) + " - \n"
                    + sdft.format(lCal1End.getTime()));
            volleyGetDispatchData(selectedDate, endDate, true);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year,
                          int monthOfYear, int dayOfMonth, int yearEnd,
                          int monthOfYearEnd, int dayOfMonthEnd) {

        // monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored without change.
        // The calendars are updated even when the range is then rejected, so a reopened picker
        // starts at the rejected start date.
        lCal1.set(Calendar.YEAR, year);
        lCal1.set(Calendar.MONTH, monthOfYear);
        lCal1.set(Calendar.DATE, dayOfMonth);
        lCal1End.set(Calendar.YEAR, yearEnd);
        lCal1End.set(Calendar.MONTH, monthOfYearEnd);
        lCal1End.set(Calendar.DATE, dayOfMonthEnd);

        // yyyy/MM/dd is zero-padded with the year first, so plain string comparison gives
        // chronological order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        currentDate = sdf.format(lCurrent.getTime());
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());

        // Both dates must be no later than lCurrent, which was taken when the screen was created
        // and not when this method runs.
        if (currentDate.compareTo(selectedDate) >= 0
                && currentDate.compareTo(endDate) >= 0) {

            // A start before or equal to the end is accepted; both cases reformat the label and
            // fetch the new range.
            if (selectedDate.compareTo(endDate) < 0) {
                updateDateLabel(false);
            } else if (selectedDate.compareTo(endDate) == 0) {
                updateDateLabel(false);
            } else {
                // A start after the end shows an alert whose Ok button reopens the picker so the
                // user can choose again.
                AlertDialog.Builder builder = new AlertDialog.Builder(DispatchActivity.this);
                builder.setTitle("Alert!");
                builder.setMessage("Start date can't be greater than end date!");
                builder.setIcon(R.drawable.calender_error);
                builder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                selectDate();
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        } else {

            // A date after the current date is rejected the same way, and Ok reopens the picker.
            AlertDialog.Builder builder = new AlertDialog.Builder(DispatchActivity.this);
            builder.setTitle("Alert!");
            builder.setMessage("Start date or End date can't be greater than Current date!");
            builder.setIcon(R.drawable.calender_error);
            builder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            selectDate();
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
    }
}
