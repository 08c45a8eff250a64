/*
 * Hosts a two-tab screen of loads (local and outstation) for one branch over a user-chosen date
 * range. On the first layout pass it grabs both tab fragments from the pager and calls
 * updateDateLabel, which formats the range and either fetches the branch list (first time) or
 * requests both load types directly. The branch-list callback picks the user's own branch, fills
 * the search dropdown, then fires the "LM" and "OM" load requests, whose callbacks hand parsed
 * items to the matching fragment. The selected branch, the date range and the views are held in
 * static fields, so the static volleyGetLoadData can use them with no activity instance.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import in.lannedor.deliveryflyking.Fragments.LocalLoadFragment;
import in.lannedor.deliveryflyking.Fragments.OutstationLoadFragment;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.ActivityLoadIntimationBinding;
import in.lannedor.deliveryflyking.items.BranchNameItem;
import in.lannedor.deliveryflyking.items.LoadItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Listens for its own clicks (date chip, back arrow) and for the range picked in the date-range
 * dialog, which re-runs the load requests through updateDateLabel.
 */
public class LoadIntimationActivity extends AppCompatActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

    private static final String TAG = "LoadIntimationActivity";
    /**
     * These statics are overwritten on every init, so they always point at the most recently
     * created instance; volleyGetLoadData depends on them being set before it runs.
     */
    public static Context context;
    public static BasicUtils basicUtils;
    public static DatabaseHandler db;
    public static ActivityLoadIntimationBinding b;
    public static LocalLoadFragment localFragment;
    public static OutstationLoadFragment outFragment;
    /**
     * Filled from the branch-list response and searched by display name when a dropdown item is
     * picked; it stays empty until that response arrives.
     */
    ArrayList<BranchNameItem> branchNameList;
    MyAdapter myAd;
    /**
     * lCal1 and lCal1End hold the chosen range start and end, and lCurrent is "now" for
     * validation; all three begin as today, so the first load covers a single day.
     */
    Calendar lCal1, lCal1End, lCurrent;
    String currentDate;
    /**
     * branchName is the branch sent to the load API; parentBranchName remembers the user's own
     * branch so the switch can restore it after another branch was searched.
     */
    public static String branchName;
    public static String parentBranchName;
    /**
     * Sent to the API as dd/MM/yyyy after updateDateLabel runs; onDateSet compares yyyy/MM/dd
     * copies held in locals.
     */
    public static String startDate, endDate;
    /**
     * Guards the layout listener so the fragments are looked up and the first load is started
     * once, although layout changes fire many times.
     */
    boolean isAttached = false;
    /**
     * Set when a branch is picked from search; lets the switch skip a reload when the user's
     * branch was never left.
     */
    boolean isOtherBranchSearched = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BasicUtils.setStatusBarColor(LoadIntimationActivity.this, R.color.white);

        // The binding must be inflated and assigned to the static b before init, because every
        // later step reads views through b.
        b = ActivityLoadIntimationBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The names are static and would outlive this screen; clearing them makes the next open
        // fetch the branch list again instead of reusing a stale branch.
        branchName = null;
        parentBranchName = null;
        SApplication.getInstance().cancelPendingRequests("GetBranchName");
        SApplication.getInstance().cancelPendingRequests("GetLoadData");
        context = null;
        basicUtils = null;
        db = null;
        b = null;
        localFragment = null;
        outFragment = null;
    }

    private void init() {
        // Context, utils and database are created before setBehaviours, which uses db and may
        // start requests that use context.
        context = this;
        basicUtils = new BasicUtils(this);
        db = new DatabaseHandler(this);

        branchNameList = new ArrayList<>();

        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();

        setBehaviours();
    }

    private void setBehaviours() {
        b.cDateSelect.setOnClickListener(this);
        b.ivBack.setOnClickListener(this);

        // The adapter has to be set on the pager before the tab layout is attached, so tabs are
        // built from its two page titles.
        setUpViewPager(b.viewPager);
        b.tablayout.setupWithViewPager(b.viewPager);

        //Locate the fragments after the viewpager is fully loaded.

        b.viewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Fragments are taken from the adapter only after layout, when their views exist,
                // because volleyGetLoadData writes straight into the fragments' bindings. getItem
                // caches per position, so these are the same instances on every call.
                if (!isAttached) {
                    localFragment = (LocalLoadFragment) myAd.getItem(0);
                    outFragment = (OutstationLoadFragment) myAd.getItem(1);

                    updateDateLabel();
                    isAttached = true;
                }
            }
        });

        // Custom branch search is offered only to the super admin; every other type stays on its
        // own branch.
        if (db.getUserTypeId() != Constants.SUPER_ADMIN) {
            b.llCustomSearch.setVisibility(View.GONE);
        }

        // Matches the search card to the switch's initial state; the change listener below only
        // covers later toggles.
        if (b.switchBranch.isChecked()) {
            b.cvSearchBranch.setVisibility(View.GONE);
        } else {
            b.cvSearchBranch.setVisibility(View.VISIBLE);
        }


        b.actvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon appears only when the text has non-whitespace content, so a field
                // holding only spaces shows no icon.
                if (s.toString().trim().length() == 0) {
                    b.ivClearSearch.setVisibility(View.GONE);
                } else {
                    b.ivClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        b.ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.actvSearch.setText("");
            }
        });

        // Tapping the row flips the switch; setChecked fires the checked-change listener below, so
        // both paths share one handler.
        b.llSwitchBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.switchBranch.isChecked()) {
                    b.switchBranch.setChecked(false);
                } else {
                    b.switchBranch.setChecked(true);
                }
            }
        });

        b.switchBranch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checked means "my branch": the search card hides and the text clears, and data
                // reloads only when another branch had been loaded, restoring parentBranchName
                // first.
                if (isChecked) {
                    b.tvBranchSwitchStatus.setText("My Branch");
                    b.cvSearchBranch.setVisibility(View.GONE);
                    b.actvSearch.setText("");

                    if (isOtherBranchSearched) {
                        isOtherBranchSearched = false;
                        branchName = parentBranchName;
                        SApplication.getInstance().cancelPendingRequests("GetLoadData");
                        volleyGetLoadData(startDate, endDate, "LM", true);
                        volleyGetLoadData(startDate, endDate, "OM", true);
                    }
                } else {
                    b.tvBranchSwitchStatus.setText("Selected");
                    b.cvSearchBranch.setVisibility(View.VISIBLE);
                }

            }
        });

        // The branch is found by comparing the field's trimmed text, ignoring case, with each
        // branch's trimmed name rather than by using position; the list shown in the dropdown can
        // be shorter than branchNameList.
        b.actvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isOtherBranchSearched = true;

                basicUtils.hideKeyboard();

                // If no name matches, loc stays -1, get(-1) throws, and the catch below shows the
                // re-open alert with branchName unchanged.
                int loc = -1;
                for (int i = 0; i < branchNameList.size(); i++) {
                    if (branchNameList.get(i).getBranchCompanyName().trim()
                            .equalsIgnoreCase(b.actvSearch.getText().toString().trim())) {
                        loc = i;
                        break;
                    }
                }

                try {
                    branchName = branchNameList.get(loc).getBranchCompanyName();

                    // Passes the tag volleyGetLoadData queues its requests under, before asking
                    // for both load types for the new branch.
                    SApplication.getInstance().cancelPendingRequests("GetLoadData");

                    volleyGetLoadData(startDate, endDate, "LM", true);
                    volleyGetLoadData(startDate, endDate, "OM", true);

                } catch (Exception e) {
                    e.printStackTrace();
                    basicUtils.showCustomAlert("Error! Please re-open the page...");
                }

                Log.i(TAG, "Selected Branch Details : BranchName = " + branchName);
            }
        });
    }


    private void selectDate() {
        final DatePickerDialog datePickerDialog =
                DatePickerDialog.newInstance(this, lCal1.get(Calendar.YEAR),
                        lCal1.get(Calendar.MONTH), lCal1.get(Calendar.DAY_OF_MONTH));

        // The picker opens on lCal1, the current range start, and its result comes back through
        // onDateSet.
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        // Whenever the dialog closes, picked or cancelled, the date chip is enabled again.
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                b.cDateSelect.setEnabled(true);
            }
        });
    }


    private void updateDateLabel() {

        // The API gets dd/MM/yyyy; the label uses the longer dd MMM yyyy form.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        startDate = formatter.format(lCal1.getTime());
        endDate = formatter.format(lCal1End.getTime());

        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

        b.tvDate.setText(format.format(lCal1.getTime()) + "  -  " +
                format.format(lCal1End.getTime()));


        // Branch list not loaded yet: fetch it first, it loads the data afterwards

        if (branchName == null) {
            // The super admin passes true, so the branch loop scans every branch and the dropdown
            // lists all names; other types stop at their own branch.
            if (db.getUserTypeId() == Constants.SUPER_ADMIN) {
                volleyGetBranchName(startDate, endDate, true);
            } else {
                volleyGetBranchName(startDate, endDate, false);
            }
        } else {
            volleyGetLoadData(startDate, endDate, "LM", true);
            volleyGetLoadData(startDate, endDate, "OM", true);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // R.id values are compile-time constants in an app module, which the switch needs.
            case R.id.cDateSelect:
                selectDate();
                break;

            case R.id.ivBack:
                finish();
                break;
        }
    }


    /**
     * Loads the branch list, finds the user's branch by the id stored in db, sets branchName and
     * parentBranchName, fills the dropdown and then starts both load requests; on a network error
     * it closes the screen.
     */
    private void volleyGetBranchName(final String startDate, final String endDate,
                                     final boolean isMultipleBranchAdmitted) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetBranchName");

        // Any branch-list request still pending under this tag is dropped so only one is in
        // flight; the same tag is used when queuing below.
        SApplication.getInstance().cancelPendingRequests("GetBranchName");

        b.pbBranchNames.setVisibility(View.VISIBLE);
        // Search stays disabled until a response or an error arrives, because branchNameList is
        // still empty.
        b.actvSearch.setEnabled(false);
        basicUtils.showSmallProgressDialog(true);

        String url = Constants.URL + "BranchDashboard_Api/DashGridBranch?status=0&statename=&brid=1";

        details.setAPI_URL(url);

        Log.i(TAG, "volleyGetBranchName: URL = " + url);

        JsonArrayRequest jsonArrayReqParent = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray responseArray) {
                        basicUtils.showSmallProgressDialog(false);
                        Log.i(TAG, "volleyGetBranchName: Response = " + responseArray.toString());
                        details.setResponse(responseArray.toString());

                        b.pbBranchNames.setVisibility(View.GONE);
                        b.actvSearch.setEnabled(true);

                        try {
                            long branchId;
                            branchId = db.getBranchId();

                            // A stored branch id of 0 skips parsing and uses a fixed branch name,
                            // and no dropdown adapter is set.
                            if (branchId != 0) {
                                branchNameList.clear();
                                // The parser returns a new list, which replaces the one just
                                // cleared.
                                branchNameList = ApiProcessing.LoadIntimation.parseBranchResponse(responseArray);

                                ArrayList<String> branchNames = new ArrayList<>();

                                for (int i = 0; i < branchNameList.size(); i++) {
                                    BranchNameItem item = branchNameList.get(i);
                                    branchNames.add(item.getBranchCompanyName());

                                    // Each item's id is a string and is parsed to long for the
                                    // compare; a non-numeric id throws NumberFormatException,
                                    // which the JSONException catch does not handle.
                                    if (Long.parseLong(item.getBranchId()) == branchId) {
                                        branchName = item.getBranchCompanyName();
                                        parentBranchName = branchName;

                                        // Without multi-branch access the loop stops at the user's
                                        // branch, so the dropdown holds only names up to it: with
                                        // five branches and a match at index 1, it shows two
                                        // names.
                                        if (!isMultipleBranchAdmitted) {
                                            break;
                                        }
                                    }
                                }

                                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context,
                                        android.R.layout.simple_spinner_dropdown_item, branchNames);
                                b.actvSearch.setAdapter(spinnerAdapter);

                            } else {
                                branchName = "BURRABAZAR : KOLKATA : WB";
                                parentBranchName = branchName;
                            }

                            // The loads run only after branchName is set here; on a JSONException
                            // they are not started.
                            volleyGetLoadData(startDate, endDate, "LM", true);
                            volleyGetLoadData(startDate, endDate, "OM", true);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                            Log.e(TAG, "volleyGetBranchName: Exception = " + e.toString());
                            basicUtils.showCustomAlert("Unable to read the branch list!");
                        }

                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        basicUtils.showSmallProgressDialog(false);

                        b.pbBranchNames.setVisibility(View.GONE);
                        b.actvSearch.setEnabled(true);

                        basicUtils.showCustomAlert("Timed Out!");

                        details.setErrorResponse(error.toString());
                        Log.e(TAG, "volleyGetBranchName: Error = " + error.toString());
                        // Both the progress UI and the search field are reset first; without a
                        // branch list the screen has no usable state, so it closes.
                        finish();
                    }
                });

        // Volley runs nothing until the request is added to the queue; the retry policy is set
        // first so it applies to this request.
        SApplication.getInstance().setRetryPolicy(jsonArrayReqParent);
        SApplication.getInstance().addToRequestQueue(jsonArrayReqParent, "GetBranchName");
    }


    /**
     * Requests one load type, "LM" for the local tab and anything else for outstation, for the
     * current static branchName, and routes the result to that fragment's setUpData. It reads
     * LocalLoadFragment.b and OutstationLoadFragment.b, so both fragments' views must exist before
     * it is called.
     */
    public static void volleyGetLoadData(String startDate, String endDate, final String loadType, boolean updateProgress) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetLoadData");

        // With updateProgress true the chosen tab shows its progress view, hides the empty view,
        // disables search and resets the count and totals to zero before the request.
        if (updateProgress) {
            if (loadType.equalsIgnoreCase("LM")) {
                LocalLoadFragment.b.pbLocal.setVisibility(View.VISIBLE);
                LocalLoadFragment.b.llNoData.setVisibility(View.GONE);

                LocalLoadFragment.b.tvCount.setText("0");
                LocalLoadFragment.b.etSearch.setEnabled(false);

                LocalLoadFragment.b.tvTotalLoad.setText("0");
                LocalLoadFragment.b.tvTotalWeight.setText("0 kg");
                LocalLoadFragment.b.tvTotalReceived.setText("0");
                LocalLoadFragment.b.tvTotalNotReceived.setText("0");
            } else {
                OutstationLoadFragment.b.pbOutstation.setVisibility(View.VISIBLE);
                OutstationLoadFragment.b.llNoData.setVisibility(View.GONE);

                OutstationLoadFragment.b.tvCount.setText("0");
                OutstationLoadFragment.b.etSearch.setEnabled(false);

                OutstationLoadFragment.b.tvTotalLoad.setText("0");
                OutstationLoadFragment.b.tvTotalWeight.setText("0 kg");
                OutstationLoadFragment.b.tvTotalReceived.setText("0");
                OutstationLoadFragment.b.tvTotalNotReceived.setText("0");
            }
        }


        // branchName is encoded for the query; the dates go into the URL exactly as stored.
        String url = ApiProcessing.LoadIntimation.API_URL + "Brname=" + Uri.encode(branchName) + "&refdate1=" + startDate + "&refdate2=" + endDate + "&fromtype=" + loadType;
        details.setAPI_URL(url);

        Log.i(TAG, "volleyGetLoadData: URL = " + url);

        JsonArrayRequest jsonArrayReqParent = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray responseArray) {
                        Log.i(TAG, "volleyGetLoadData: Response = " + responseArray.toString());
                        details.setResponse(responseArray.toString());

                        // Both tabs stop refreshing whichever type answered, since one pull can
                        // trigger both requests.
                        if (LocalLoadFragment.b.swipeRefreshLocal.isRefreshing()) {
                            LocalLoadFragment.b.swipeRefreshLocal.setRefreshing(false);
                        }

                        if (OutstationLoadFragment.b.swipeRefreshOutstation.isRefreshing()) {
                            OutstationLoadFragment.b.swipeRefreshOutstation.setRefreshing(false);
                        }


                        try {
                            ArrayList<LoadItem> loadItemList = ApiProcessing.LoadIntimation.parseResponse(responseArray, context);

                            // Comparison ignores case, so "lm" also counts as local; every other
                            // value goes to outstation.
                            if (loadType.equalsIgnoreCase("LM")) {
                                LocalLoadFragment.setUpData(loadItemList);

                            } else {
                                OutstationLoadFragment.setUpData(loadItemList);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                            Log.e(TAG, "volleyGetLoadData: Exception = " + e.toString());
                            showLoadFailed(loadType);
                            basicUtils.showCustomAlert("Something went wrong!");
                        }

                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showLoadFailed(loadType);

                        basicUtils.showCustomAlert("Timed Out!");

                        details.setErrorResponse(error.toString());
                        Log.e(TAG, "volleyGetLoadData: Error = " + error.toString());
                    }
                });

        // The custom retry policy is set before queuing; the tag lets the branch search drop
        // pending loads.
        SApplication.getInstance().setCustomRetryPolicy(jsonArrayReqParent, 100);
        SApplication.getInstance().addToRequestQueue(jsonArrayReqParent, "GetLoadData");
    }

    /**
     * On a failed load the chosen tab hides progress, shows its empty view and re-enables search
     * so the user can retry.
     */
    private static void showLoadFailed(String loadType) {
        if (loadType.equalsIgnoreCase("LM")) {
            LocalLoadFragment.b.pbLocal.setVisibility(View.GONE);
            LocalLoadFragment.b.llNoData.setVisibility(View.VISIBLE);
            LocalLoadFragment.b.etSearch.setEnabled(true);
        } else {
            OutstationLoadFragment.b.pbOutstation.setVisibility(View.GONE);
            OutstationLoadFragment.b.llNoData.setVisibility(View.VISIBLE);
            OutstationLoadFragment.b.etSearch.setEnabled(true);
        }
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // Only year, month and day are set; the time of day stays at the moment each calendar was
        // created.
        lCal1.set(Calendar.YEAR, year);
        lCal1.set(Calendar.MONTH, monthOfYear);
        lCal1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        lCal1End.set(Calendar.YEAR, yearEnd);
        lCal1End.set(Calendar.MONTH, monthOfYearEnd);
        lCal1End.set(Calendar.DAY_OF_MONTH, dayOfMonthEnd);

        // yyyy/MM/dd makes plain string compare match date order, since the fields are zero-padded
        // and run from largest to smallest; for example month "03" sorts before "10".
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        currentDate = format.format(lCurrent.getTime());
        String startDate = format.format(lCal1.getTime());
        String endDate = format.format(lCal1End.getTime());


        // Both ends must be on or before today; then start before or equal to end is accepted and
        // updateDateLabel reloads with the new range.
        if (currentDate.compareTo(startDate) >= 0 && currentDate.compareTo(endDate) >= 0) {
            if (startDate.compareTo(endDate) < 0) {
                updateDateLabel();
            } else if (startDate.compareTo(endDate) == 0) {
                updateDateLabel();
            } else {
                // A reversed range keeps the new calendars but shows an alert whose OK reopens the
                // picker, so no reload happens until a valid range is chosen.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert!");
                builder.setMessage("Start date can't be greater than end date!");
                builder.setIcon(R.drawable.calender_error);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // selectDate opens the picker at lCal1, which already holds the rejected
                        // start date.
                        selectDate();

                        dialog.dismiss();
                    }
                });

                builder.show();
            }
        } else {
            // A range running past today is refused the same way, with OK reopening the picker.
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


    private void setUpViewPager(ViewPager viewPager) {
        // Only the resumed fragment moves to RESUMED; the two added fragments supply tab titles,
        // in order LOCAL then OUTSTATION.
        myAd = new MyAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        myAd.addFragment(new LocalLoadFragment(), "LOCAL");
        myAd.addFragment(new OutstationLoadFragment(), "OUTSTATION");
        viewPager.setAdapter(myAd);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back does not close the screen on its own; leaving depends on
        // basicUtils.setDoublePressExit.
        basicUtils.setDoublePressExit();
    }

    /**
     * Pager adapter fixed at two pages; titles come from addFragment order, while pages 0 and 1
     * come from getItem's lazily created, cached fragments.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;
        ArrayList<String> tabNames;

        LocalLoadFragment localFrag;
        OutstationLoadFragment outFrag;

        public MyAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
            fragments = new ArrayList<>();
            tabNames = new ArrayList<>();
        }


        public void addFragment(Fragment fragment, String tabName) {
            fragments.add(fragment);
            tabNames.add(tabName);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 create their fragment once and then return the same instance, so
            // the layout listener and the pager get identical objects.
            switch (position) {
                case 0:
                    if (localFrag == null) {
                        localFrag = new LocalLoadFragment();
                    }
                    return localFrag;

                case 1:
                    if (outFrag == null) {
                        outFrag = new OutstationLoadFragment();
                    }
                    return outFrag;

                default:
                    return fragments.get(position);
            }
        }

        @Override
        public int getCount() {
            // The count is fixed at 2, so the default branch is never reached while getCount
            // drives paging.
            return 2;
        }

    }
}
