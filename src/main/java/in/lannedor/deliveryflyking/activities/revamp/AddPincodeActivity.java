/*
 * Lists delivery pincodes in five modes (the branch's own service list, by city, by state, by
 * branch, and a single-pincode search) and opens a dialog where service options for one branch's
 * pincodes are edited and saved. Setup starts after a contacts-write permission check. init then
 * wires the listeners and starts Volley requests for the service list and for the state, city and
 * branch names that feed the autocomplete fields. setSelection records the mode in SelectedType,
 * which the search-box watcher reads to pick the list it filters. The dialog chain runs from
 * branch list to bound pincodes to pincode details, and fills dialogList and isInsert, which
 * volleySavePincode posts.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.DialogAddUpdatePincodeBinding;
import in.lannedor.deliveryflyking.activities.databinding.RPincodeAddBinding;
import in.lannedor.deliveryflyking.adapters.revamp.BranchPincodeAdapter;
import in.lannedor.deliveryflyking.adapters.revamp.PincodeAdapter;
import in.lannedor.deliveryflyking.adapters.revamp.PincodeBranchListAdapter;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.BranchPincodeItem;
import in.lannedor.deliveryflyking.items.CityItem;
import in.lannedor.deliveryflyking.items.PincodeItem;
import in.lannedor.deliveryflyking.items.StateItems;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.CallbackInterface;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallbackInterface so that PincodeAdapter instances built with this activity as their
 * fourth argument can call back into callback(). Implements View.OnClickListener so one switch in
 * onClick handles every tab row, clear icon, the search button and the add button. Views are
 * reached both through the binding b and through findViewById in init; both resolve against the
 * same inflated layout.
 */
public class AddPincodeActivity extends AppCompatActivity implements CallbackInterface, View.OnClickListener {
    Context context;
    DatabaseHandler db;
    BasicUtils basicUtils;
    CardView cFetch;

    public int savePermission = 0;
    AutoCompleteTextView sSearch, etPincode;
    RecyclerView lvBranches;
    PincodeAdapter adapter;
    BranchPincodeAdapter bpAdapter;
    ProgressBar pb;
    int userTypeId;
    int matchTextLength = 0;
    //----------------------------------------- Dialog
    ArrayList<PincodeItem> list = new ArrayList<>();
    /**
     * Rows shown and edited in the dialog's RecyclerView. validatePincode scans this list and
     * volleySavePincode sends it, so whichever dialog response assigned it last decides what gets
     * saved. Responses clear it and then point it at a freshly parsed list, so the adapter built
     * over the old object is left holding an empty list.
     */
    ArrayList<PincodeItem> dialogList;
    /**
     * Passed to SavePincodeData.constructObject with dialogList. The dialog sets it false when the
     * pincode already has bound rows for the branch and true when base pincode data is loaded
     * instead. The main-screen list responses also assign it (true when their parsed list is
     * empty), so a late response from those requests can change it while the dialog is open.
     */
    boolean isInsert = false;
    //-----------------------------------------
    ArrayList<PincodeItem> serviceList, cityList, stateList, pincodeList;
    /**
     * Backing data for the branch tab, kept separate because its rows are BranchPincodeItem and
     * need BranchPincodeAdapter. The filters build new lists from these and never change them, so
     * clearing the search restores the full set.
     */
    ArrayList<BranchPincodeItem> branchList;
    RPincodeAddBinding b;
    /**
     * Branch chosen in the dialog, either from the dropdown or, for a branch admin, fixed to their
     * own branch. volleyGetPincodeDataUpdate and volleySavePincode both read its address, so a
     * branch must be chosen before a pincode lookup or a save.
     */
    BranchItem selectedBranch;

    /**
     * Names loaded for the state, city and branch autocomplete fields. Each item-click listener
     * fires its data request only if the chosen text is in the matching list. onClick refetches a
     * list only when it is empty, so a list that loaded once is not reloaded on later tab
     * switches.
     */
    ArrayList<String> StateNameList, CityNameList, BranchNameList;
    //-----PERMISSIONS
    String[] permReq;
    /**
     * Request code passed to requestPermissions and checked in onRequestPermissionsResult; the two
     * must match or init never runs after the permission prompt.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 22;

    /**
     * Mode identifiers used by setSelection and the search watcher. They are also passed as the
     * first argument of GetPincode.constructObject, so their values become part of the request
     * body and changing them changes what the server receives.
     */
    int MY_SERVICE = 1, CITY = 2, STATE = 3, BRANCH = 4, SEARCH_PINCODE = 5;
    /**
     * Starts as MY_SERVICE without a call to setSelection, so the tab highlight colours come from
     * the layout until the user taps a tab. The search watcher reads this to decide which list to
     * filter.
     */
    int SelectedType = MY_SERVICE;
    int selectedBranchId;

    private static final String TAG = "AddPincodeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar flag draws dark status icons over the light background set below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Window.setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(AddPincodeActivity.this, R.color.whiteTransparent));
        }
        // The content view must be set before init, because init's findViewById calls and the
        // binding fields all refer to this inflated hierarchy.
        b = RPincodeAddBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        // Everything else, including network loading, waits on the permission outcome. On a device
        // that already granted it, init runs right away.
        checkPermissions();
    }

    /**
     * If WRITE_CONTACTS is missing, the permission is requested and init is left to
     * onRequestPermissionsResult. Otherwise init runs directly. Either way init runs once per
     * onCreate, on one of the two paths.
     */
    public void checkPermissions()
    {
        int ContactsPermission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_CONTACTS);


        if (ContactsPermission != PackageManager.PERMISSION_GRANTED )
        {
            permReq = new String[]{android.Manifest.permission.WRITE_CONTACTS};
            ActivityCompat.requestPermissions(AddPincodeActivity.this, permReq,  PERMISSION_CALLBACK_CONSTANT);
        }
        else
        {
            init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // init runs on this request code whatever grantResults contain, so the screen loads even
        // if the user denies the permission or cancels the prompt.
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            init();
        }
    }

    /**
     * Wires all listeners, creates the backing lists and starts the initial loads. It must run
     * before any click or network callback, because those use context, db, basicUtils and the list
     * fields set here.
     */
    private void init() {
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        // Cached once and used for the branch-list URL and for the branch-admin checks in the
        // dialog.
        userTypeId = db.getUserTypeId();
        sSearch = findViewById(R.id.sSearch);
        cFetch = findViewById(R.id.cFetch);
        etPincode = findViewById(R.id.etPincode);
        lvBranches = findViewById(R.id.lvBranches);
        // A RecyclerView without a layout manager shows nothing, so this must be set before any
        // adapter is attached.
        lvBranches.setLayoutManager(new LinearLayoutManager(context));
        pb = findViewById(R.id.pb);
        b.llMyService.setOnClickListener(this);
        b.llCity.setOnClickListener(this);
        b.llState.setOnClickListener(this);
        b.llBranch.setOnClickListener(this);
        b.llSearchPincode.setOnClickListener(this);

        b.tvSearch.setOnClickListener(this);
        b.ivClear.setOnClickListener(this);
        b.ivClearState.setOnClickListener(this);
        b.ivClearCity.setOnClickListener(this);
        b.ivClearBranch.setOnClickListener(this);
        b.ivClearPincode.setOnClickListener(this);

        b.llAddPincode.setOnClickListener(this);

        serviceList = new ArrayList<>();
        cityList = new ArrayList<>();
        stateList = new ArrayList<>();
        branchList = new ArrayList<>();
        pincodeList = new ArrayList<>();

        StateNameList = new ArrayList<>();
        CityNameList = new ArrayList<>();
        BranchNameList = new ArrayList<>();

        //----------------------------------------------- Dialog
        dialogList = new ArrayList<>();
        // Starts the branch icon grey to match the unselected state. setSelection clears this
        // filter with null when branch mode is picked.
        b.ivBranch.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);

        // Only super admins can open the add/update dialog. This reads the user type from the
        // database again instead of using the cached userTypeId.
        if (db.getUserTypeId() != Constants.SUPER_ADMIN) {
            b.llAddPincode.setVisibility(View.GONE);
        }

        // Main search box. Any edit hides the cFetch card, and after each change the clear icon is
        // toggled and the list of the current mode is refiltered. setSelection sets this text to
        // empty, which runs the watcher, and onClick then installs an adapter over the full list
        // anyway.
        sSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cFetch.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0)
                    b.ivClear.setVisibility(View.GONE);
                else
                    b.ivClear.setVisibility(View.VISIBLE);

                // Dispatch on SelectedType; the final else covers SEARCH_PINCODE and any
                // unexpected value, filtering pincodeList.
                if (SelectedType == MY_SERVICE) {
                    filterSearch(s.toString(), serviceList);
                } else if (SelectedType == CITY) {
                    filterSearch(s.toString(), cityList);
                } else if (SelectedType == STATE) {
                    filterSearch(s.toString(), stateList);
                } else if (SelectedType == BRANCH) {
                    filterSearchBranch(s.toString(), branchList);
                } else {
                    filterSearch(s.toString(), pincodeList);
                }
            }
        });

        // The state, city, branch and pincode fields do no filtering. Their watchers only hide
        // cFetch and show a clear icon while the trimmed text is non-empty; for example, three
        // spaces count as empty.
        b.etState.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cFetch.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString().trim().length() == 0)
                    b.ivClearState.setVisibility(View.GONE);
                else
                    b.ivClearState.setVisibility(View.VISIBLE);
            }
        });

        b.etCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cFetch.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0)
                    b.ivClearCity.setVisibility(View.GONE);
                else
                    b.ivClearCity.setVisibility(View.VISIBLE);

            }
        });

        b.etBranch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cFetch.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0)
                    b.ivClearBranch.setVisibility(View.GONE);
                else
                    b.ivClearBranch.setVisibility(View.VISIBLE);

            }
        });

        b.etPincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cFetch.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0)
                    b.ivClearPincode.setVisibility(View.GONE);
                else
                    b.ivClearPincode.setVisibility(View.VISIBLE);

            }
        });

        // Reads the field's trimmed text rather than the position, because the adapter here is a
        // plain string list. The contains check keeps a request from being sent for text that is
        // not one of the loaded names.
        b.etState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                basicUtils.hideKeyboard();
                String selectedItem = b.etState.getText().toString().trim();
                if (StateNameList.contains(selectedItem)) {
                    volleyGetStateData(selectedItem);
                }
            }
        });

        // City selection starts the city data request under the same guard: only a name present in
        // CityNameList triggers it.
        b.etCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                                                basicUtils.hideKeyboard();
                                                String selectedItem = b.etCity.getText().toString().trim();
                                                if (CityNameList.contains(selectedItem)) {
                                                    volleyGetCityData(selectedItem);
                                                }
                                            }
                                        }
        );

        // Branch selection loads the branch's pincodes into branchList through volleyGetBranchData
        // when the text matches a loaded branch name.
        b.etBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                              @Override
                                              public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                                                  basicUtils.hideKeyboard();
                                                  String selectedItem = b.etBranch.getText().toString().trim();
                                                  if (BranchNameList.contains(selectedItem)) {
                                                      volleyGetBranchData(selectedItem);
                                                  }
                                              }
                                          }
        );

        // The service list loads with a progress dialog. The three name lists load silently
        // (isProgress false), so their failures at startup show no spinner. Responses can arrive
        // in any order and each one writes only its own list and adapter.
        volleyGetServiceData();
        volleyGetState(false);
        volleyGetCity(false);
        volleyGetBranch(false);
    }

    /**
     * Fills the dialog's branch dropdown with branch addresses. items is built in the same loop
     * order as list, so an index in items maps to the same BranchItem in list. For a branch admin
     * the field is locked to their own branch and its pincodes load at once.
     */
    private void initBranch(ArrayList<BranchItem> list, DialogAddUpdatePincodeBinding d) {
        branchAdapter = new PincodeBranchListAdapter(AddPincodeActivity.this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, list);
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            items.add(list.get(i).getBranchAddress());
        }
        // The dropdown shows plain address strings through list_layout.
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(context, R.layout.list_layout, items);

        d.etBranch.setAdapter(stringArrayAdapter);

        // A branch admin cannot pick another branch. The field is filled with their branch,
        // selectedBranch is set, pincodes are bound immediately, and the field is disabled so the
        // user cannot edit or reopen it.
        if (userTypeId == Constants.BRANCH_ADMIN) {
            d.etBranch.setText(getMyBranch(list).getBranchAddress());
            // getMyBranch is evaluated three times here. Each call returns the same match, or a
            // new empty BranchItem when no branch id matches db.getBranchId().
            selectedBranch = getMyBranch(list);
            volleyBindPincode(getMyBranch(list).getBranchAddress(), d);
            d.etBranch.setEnabled(false);
            d.etBranch.setClickable(false);
            d.cvSearchPincode.setVisibility(View.VISIBLE);
        }

        d.etBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {

                basicUtils.hideKeyboard();
                String selectedItem = d.etBranch.getText().toString().trim();
                // Maps the chosen text back to a BranchItem through indexOf. If two branches share
                // an address, the first is always chosen: with items ["A","B","A"], picking the
                // third entry still gives index 0.
                int pos = items.indexOf(selectedItem);
                selectedBranch = list.get(pos);
                // Choosing a branch reloads its pincode dropdown and empties dialogList through
                // volleyBindPincode.
                volleyBindPincode(selectedBranch.getBranchAddress(), d);
            }
        });
    }

    /**
     * Installs the pincode dropdown for the chosen branch. Picking a pincode starts the lookup
     * chain that fills dialogList: bound rows first, and base pincode data if none are bound.
     */
    private void initPincode(ArrayList<String> items, DialogAddUpdatePincodeBinding d) {

        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(AddPincodeActivity.this, android.R.layout.simple_dropdown_item_1line, items);

        d.etPincode.setAdapter(stringArrayAdapter);

        d.etPincode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                Log.d(TAG, "onItemSelected: TESTTTTT 5");
                basicUtils.hideKeyboard();

                // Passes the trimmed dropdown text as the pincode; selectedBranch must already be
                // set, because the lookup URL uses its address.
                volleyGetPincodeDataUpdate(d.etPincode.getText().toString().trim(), d);

            }
        });

    }

    /**
     * Case-insensitive substring match of the trimmed query against area, district, state and
     * pincode, building a new list each call. An empty query copies every row. For example, "560"
     * keeps a row whose pincode is "560001", and "banga" keeps a row whose district contains
     * "Bangalore".
     */
    private void filterSearch(String s, ArrayList<PincodeItem> branchItems) {
        s = s.toLowerCase().trim();
        ArrayList<PincodeItem> templist = new ArrayList<>();
        if (s.length() > 0) {
            for (PincodeItem b : branchItems) {

                if (b.getAreaName().toLowerCase().contains(s) || b.getDistrictName().toLowerCase().contains(s)
                        || b.getStateName().toLowerCase().contains(s)
                        || b.getPincode().toLowerCase().contains(s)) {
                    templist.add(b);
                }
            }
        } else {
            templist.addAll(branchItems);
        }

        // A new adapter is built on each keystroke and replaces the shared adapter field, and the
        // count label shows the filtered size rather than the total.
        adapter = new PincodeAdapter(context, templist, true);
        lvBranches.setAdapter(adapter);
        b.tvCount.setText(String.valueOf(templist.size()));
    }

    /**
     * Same approach for branch rows: the lowercase trimmed query is matched against branch name,
     * pincode and state. An empty query shows all of branchList, and the count shows the filtered
     * size.
     */
    private void filterSearchBranch(String s, ArrayList<BranchPincodeItem> branchItems) {
        s = s.toLowerCase().trim();
        ArrayList<BranchPincodeItem> templist = new ArrayList<>();
        if (s.length() > 0) {
            for (BranchPincodeItem b : branchItems) {

                if (b.getBranchName().toLowerCase().contains(s) || b.getPincode().toLowerCase().contains(s)
                        || b.getStateName().toLowerCase().contains(s)
                        || b.getPincode().toLowerCase().contains(s)) {
                    templist.add(b);
                }
            }
        } else {
            templist.addAll(branchItems);
        }

        bpAdapter = new BranchPincodeAdapter(templist, context);
        lvBranches.setAdapter(bpAdapter);
        b.tvCount.setText(String.valueOf(templist.size()));
    }

    /**
     * Applies one mode: highlights its icon and label, greys the rest, shows only that mode's
     * filter card, clears the search text, and disables the chosen tab row so a repeat tap does
     * nothing. For a value matching no constant, no branch runs and only SelectedType changes.
     */
    private void setSelection(int value) {
        if (value == MY_SERVICE) {
            b.ivMyService.setColorFilter(ContextCompat.getColor(context, R.color.siteBlue), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivMyServicePincode.setColorFilter(ContextCompat.getColor(context, R.color.siteBlue), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivCity.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivState.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivBranch.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivSearchPincode.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);

            b.tvMyService.setTextColor(getResources().getColor(R.color.colorBlack));
            b.tvCity.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvState.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvBranch.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvSearchPincode.setTextColor(getResources().getColor(R.color.medium_grey));

            b.cvCity.setVisibility(View.GONE);
            b.cvState.setVisibility(View.GONE);
            b.cvBranch.setVisibility(View.GONE);
            b.cvSearchPincode.setVisibility(View.GONE);
            // Clearing the text runs the search watcher while SelectedType still holds the
            // previous mode, because the assignment happens at the end. The caller then sets the
            // adapter for the new mode.
            b.sSearch.setText("");

            // A disabled row ignores taps, so onClick cannot rebuild the current tab's list by
            // tapping it again; the other four rows are re-enabled.
            b.llMyService.setEnabled(false);
            b.llCity.setEnabled(true);
            b.llState.setEnabled(true);
            b.llBranch.setEnabled(true);
            b.llSearchPincode.setEnabled(true);

        } else if (value == CITY) {
            b.ivMyService.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivMyServicePincode.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivCity.setColorFilter(ContextCompat.getColor(context, R.color.purple), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivState.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivBranch.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivSearchPincode.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);

            b.tvMyService.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvCity.setTextColor(getResources().getColor(R.color.colorBlack));
            b.tvState.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvBranch.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvSearchPincode.setTextColor(getResources().getColor(R.color.medium_grey));

            b.cvCity.setVisibility(View.VISIBLE);
            b.cvState.setVisibility(View.GONE);
            b.cvBranch.setVisibility(View.GONE);
            b.cvSearchPincode.setVisibility(View.GONE);
            b.sSearch.setText("");

            b.llMyService.setEnabled(true);
            b.llCity.setEnabled(false);
            b.llState.setEnabled(true);
            b.llBranch.setEnabled(true);
            b.llSearchPincode.setEnabled(true);
        } else if (value == STATE) {
            b.ivMyService.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivMyServicePincode.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivCity.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivState.setColorFilter(ContextCompat.getColor(context, R.color.colorGreen), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivBranch.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivSearchPincode.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);

            b.tvMyService.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvCity.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvState.setTextColor(getResources().getColor(R.color.colorBlack));
            b.tvBranch.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvSearchPincode.setTextColor(getResources().getColor(R.color.medium_grey));

            b.cvCity.setVisibility(View.GONE);
            b.cvState.setVisibility(View.VISIBLE);
            b.cvBranch.setVisibility(View.GONE);
            b.cvSearchPincode.setVisibility(View.GONE);
            b.sSearch.setText("");

            b.llMyService.setEnabled(true);
            b.llCity.setEnabled(true);
            b.llState.setEnabled(false);
            b.llBranch.setEnabled(true);
            b.llSearchPincode.setEnabled(true);
        } else if (value == BRANCH) {
            b.ivMyService.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivMyServicePincode.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivCity.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivState.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            // Null removes the tint, so the branch icon shows its drawable's own colours when
            // selected instead of a tint colour like the other modes.
            b.ivBranch.setColorFilter(null);
            b.ivSearchPincode.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);

            b.tvMyService.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvCity.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvState.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvBranch.setTextColor(getResources().getColor(R.color.colorBlack));
            b.tvSearchPincode.setTextColor(getResources().getColor(R.color.medium_grey));

            b.cvCity.setVisibility(View.GONE);
            b.cvState.setVisibility(View.GONE);
            b.cvBranch.setVisibility(View.VISIBLE);
            b.cvSearchPincode.setVisibility(View.GONE);
            b.sSearch.setText("");

            b.llMyService.setEnabled(true);
            b.llCity.setEnabled(true);
            b.llState.setEnabled(true);
            b.llBranch.setEnabled(false);
            b.llSearchPincode.setEnabled(true);
        } else if (value == SEARCH_PINCODE) {
            b.ivMyService.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivMyServicePincode.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivCity.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivState.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivBranch.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            b.ivSearchPincode.setColorFilter(ContextCompat.getColor(context, R.color.colorRed), android.graphics.PorterDuff.Mode.SRC_IN);

            b.tvMyService.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvCity.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvState.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvBranch.setTextColor(getResources().getColor(R.color.medium_grey));
            b.tvSearchPincode.setTextColor(getResources().getColor(R.color.colorBlack));

            b.cvCity.setVisibility(View.GONE);
            b.cvState.setVisibility(View.GONE);
            b.cvBranch.setVisibility(View.GONE);
            b.cvSearchPincode.setVisibility(View.VISIBLE);
            b.sSearch.setText("");

            b.llMyService.setEnabled(true);
            b.llCity.setEnabled(true);
            b.llState.setEnabled(true);
            b.llBranch.setEnabled(true);
            b.llSearchPincode.setEnabled(false);
        }

        // Set after all the view changes, so code running during them, such as the search watcher,
        // still sees the old mode.
        SelectedType = value;
    }

    /**
     * Linear search for the logged-in user's branch by id. If none matches, a new default
     * BranchItem is returned instead of null, so callers get an object without a real branch id.
     */
    private BranchItem getMyBranch(ArrayList<BranchItem> list) {
        BranchItem bItem = new BranchItem();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBranchId() == db.getBranchId()) {
                bItem = list.get(i);
                break;
            }
        }
        return bItem;
    }


    /**
     * Returns the index of the first branch with the given id, or -1 when none matches or the list
     * is empty.
     */
    private int getPositionById(ArrayList<BranchItem> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBranchId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts every service flag set across all dialog rows and saves if the total is above zero.
     * For example, one row with same-day and alternate-day set and another with nothing gives 2,
     * so the save proceeds. Only "zero or not" matters; a dialogList with no rows also gives zero
     * and shows the alert.
     */
    public void validatePincode() {
        int checkerValue = 0;
        for (PincodeItem pincodeItem : dialogList) {
            if (pincodeItem.isNoService()) {
                checkerValue++;
            }
            if (pincodeItem.isSameDay()) {
                checkerValue++;
            }
            if (pincodeItem.isAltDay()) {
                checkerValue++;
            }
            if (pincodeItem.isWkOnce()) {
                checkerValue++;
            }
            if (pincodeItem.isWkTwice()) {
                checkerValue++;
            }
        }
        if (checkerValue > 0) {

            // At least one row has at least one service type selected; the whole dialogList is
            // posted.
            volleySavePincode();
        } else {
            basicUtils.showLongCustomAlert("Please select service type for at least one branch");
        }
    }

    /**
     * Builds the slide-in dialog and starts the branch load straight away; the pincode steps
     * follow from initBranch. Save starts grey and disabled and is enabled only when a pincode
     * lookup returns rows.
     */
    public void dialogAddUpdatePincode() {
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        DialogAddUpdatePincodeBinding d = DialogAddUpdatePincodeBinding.inflate(getLayoutInflater());

        basicUtils.setDialogAttributesExtra(dialog
                , true, true, d.getRoot()
                , 36, 37, 16, 17);

        //------------------------------------------

        volleyGetBranches(d, dialog);

        // Save stays unusable until volleyGetPincodeDataUpdate or volleyGetPincodeData enables it.
        // If the branch load fails, volleyGetBranches dismisses this dialog.
        d.cvSavePincode.setCardBackgroundColor(getResources().getColor(R.color.medium_grey));
        d.cvSavePincode.setEnabled(false);

        d.cvSavePincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Save proceeds only when the PincodeAdapter static flag equals 1, which the text
                // ties to unsaved edits. Lookups and a successful save set it back to 0, so saving
                // twice without edits shows the no-changes alert.
                if (PincodeAdapter.getSavePermission() == 1) {
                    validatePincode();
                } else {
                    basicUtils.showCustomAlert("No changes to Update!");
                }

            }
        });

        d.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Clears only the branch text; selectedBranch and dialogList keep their values until
        // another branch is picked.
        d.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.etBranch.setText("");
            }
        });

        d.ivClearPincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.etPincode.setText("");
            }
        });

        // The branch clear icon never appears for a branch admin, whose branch field is locked,
        // even when the field holds text.
        d.etBranch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0)
                    d.ivClear.setVisibility(View.GONE);
                else if (userTypeId != Constants.BRANCH_ADMIN)
                    d.ivClear.setVisibility(View.VISIBLE);
            }
        });

        d.etPincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0)
                    d.ivClearPincode.setVisibility(View.GONE);
                else
                    d.ivClearPincode.setVisibility(View.VISIBLE);

            }
        });

        // The dismiss listener is attached after show, which is fine because dismissal only comes
        // later from a close tap, a cancel, or the branch-load error.
        dialog.show();
        // Dismiss Listener
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Re-enables the add button that onClick disabled before opening, so only one
                // dialog can be open at a time.
                b.llAddPincode.setEnabled(true);
            }
        });
    }

    /**
     * Refreshes whatever adapter the shared field holds, which is the latest one built for either
     * the main list or the dialog. Only adapters built with this activity as callback can trigger
     * it.
     */
    @Override
    public void callback(String callbackString) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Tab rows switch the mode, then show the full cached list for it, set the count, and hide the
     * search box when that list is empty. City, state and branch tabs also fetch their name list
     * if it is empty, for example after a failed startup load.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llMyService:
                setSelection(MY_SERVICE);
                adapter = new PincodeAdapter(context, serviceList, true);
                lvBranches.setAdapter(adapter);
                b.tvCount.setText(String.valueOf(serviceList.size()));
                if (serviceList.size() == 0)
                    b.cvSearch.setVisibility(View.GONE);
                else
                    b.cvSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.llCity:
                setSelection(CITY);
                adapter = new PincodeAdapter(context, cityList, true);
                lvBranches.setAdapter(adapter);
                b.tvCount.setText(String.valueOf(cityList.size()));
                if (cityList.size() == 0)
                    b.cvSearch.setVisibility(View.GONE);
                else
                    b.cvSearch.setVisibility(View.VISIBLE);
                if (CityNameList.size() == 0) {
                    volleyGetCity(true);
                }
                break;
            case R.id.llState:
                setSelection(STATE);
                adapter = new PincodeAdapter(context, stateList, true);
                lvBranches.setAdapter(adapter);
                b.tvCount.setText(String.valueOf(stateList.size()));
                if (stateList.size() == 0)
                    b.cvSearch.setVisibility(View.GONE);
                else
                    b.cvSearch.setVisibility(View.VISIBLE);

                if (StateNameList.size() == 0) {
                    volleyGetState(true);
                }
                break;
            case R.id.llBranch:
                setSelection(BRANCH);
                bpAdapter = new BranchPincodeAdapter(branchList, context);
                lvBranches.setAdapter(bpAdapter);
                b.tvCount.setText(String.valueOf(branchList.size()));

                if (branchList.size() == 0)
                    b.cvSearch.setVisibility(View.GONE);
                else
                    b.cvSearch.setVisibility(View.VISIBLE);
                if (BranchNameList.size() == 0) {
                    volleyGetBranch(true);
                }
                break;
            case R.id.llSearchPincode:
                setSelection(SEARCH_PINCODE);
                adapter = new PincodeAdapter(context, pincodeList, true);
                lvBranches.setAdapter(adapter);
                b.tvCount.setText(String.valueOf(pincodeList.size()));

                if (pincodeList.size() == 0)
                    b.cvSearch.setVisibility(View.GONE);
                else
                    b.cvSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSearch:
                // The pincode is checked locally before any request. tvSearch is then disabled
                // until the response or error listener re-enables it, which blocks duplicate
                // searches in flight.
                if (!basicUtils.validatePinCode(b.etPincode.getText().toString().trim())) {
                    basicUtils.showCustomAlert("Please enter a valid Pincode!");
                    return;
                }

                b.tvSearch.setEnabled(false);
                volleyGetPincodeData(b.etPincode.getText().toString().trim());
                break;
            case R.id.ivClear:
                b.sSearch.setText("");
                break;
            case R.id.ivClearState:
                b.etState.setText("");
                break;
            case R.id.ivClearCity:
                b.etCity.setText("");
                break;
            case R.id.ivClearBranch:
                b.etBranch.setText("");
                break;
            case R.id.ivClearPincode:
                b.etPincode.setText("");
                break;
            // The button stays disabled until the dialog's dismiss listener re-enables it. The
            // last case needs no break.
            case R.id.llAddPincode:
                b.llAddPincode.setEnabled(false);
                dialogAddUpdatePincode();
        }
    }
    //============================================================================================ APIs

    private void volleyBindPincode(String branchName, DialogAddUpdatePincodeBinding dialogBinding) {
        // GETs the pincodes bound to a branch, passing its URL-encoded address, for example "MG
        // Road" becomes "MG+Road". On success the pincode card appears, its dropdown is filled,
        // dialogList is emptied and shown, and the pincode text is cleared. On error the card is
        // hidden, so no pincode can be chosen for that branch.
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyBindPincode");
        basicUtils.showSmallProgressDialog(true);

        String url = ApiProcessing.BindPincode.URL + "?areaName=" + URLEncoder.encode(branchName);

        Log.i(TAG, "volleyBindPincode: URL = " +  url);
        api_details.setAPI_URL(url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        api_details.setResponse(response.toString());
                        basicUtils.showSmallProgressDialog(false);
                        dialogBinding.cvSearchPincode.setVisibility(View.VISIBLE);

                        Log.i(TAG, "volleyBindPincode: Response = " + response.toString());
                        try {
                            ArrayList<String> stringList = ApiProcessing.BindPincode.parseResponse(response, context);
                            api_details.setResponseLength(stringList.size());

                            initPincode(stringList, dialogBinding);

                            // Emptying dialogList here drops the rows of the previously chosen
                            // branch, so a save right after switching branches finds no service
                            // flags and is refused.
                            dialogList.clear();

                            adapter = new PincodeAdapter(context, dialogList, true, AddPincodeActivity.this);
                            dialogBinding.rvDialog.setAdapter(adapter);

                            // Clearing the pincode text also hides its clear icon through the
                            // dialog watcher.
                            dialogBinding.etPincode.setText("");


                        } catch (Exception e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        basicUtils.showSmallProgressDialog(false);
                        dialogBinding.cvSearchPincode.setVisibility(View.GONE);
                        basicUtils.showCustomAlert("Timed Out");

                        Log.e(TAG, "volleyBindPincode: Error = " + error.toString());
                        Log.e(TAG, "volleyBindPincode: Error Message = " + error.getMessage());
                    }
                }) {
            // Each request in this class sends this JSON content-type header, including the GET
            // requests that have no body.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Retry settings and queuing go through the shared application instance; the tag names the
        // request in the queue.
        SApplication.getInstance().setCustomRetryPolicy(jsonArrayRequest, 10);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "BindPincode");
    }

    /**
     * Rebuilt in each initBranch call; the dropdown itself uses the plain string adapter.
     */
    PincodeBranchListAdapter branchAdapter;
    /**
     * GETs all branches for the user type and hands the parsed list to initBranch. The progress
     * bar is hidden on success after parsing and on error. On error the whole dialog is dismissed,
     * and its dismiss listener re-enables the add button.
     */
    private void volleyGetBranches(DialogAddUpdatePincodeBinding dialogBinding, Dialog dialog) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetBranches");
        dialogBinding.pb.setVisibility(View.VISIBLE);

        String url = ApiProcessing.GetAllBranchList.URL + "?usertypeid=" + userTypeId;

        Log.i(TAG, "volleyGetBranches: URL = " +  url);
        api_details.setAPI_URL(url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        api_details.setResponse(response.toString());
                        api_details.setResponseLength(response.length());

                        Log.i(TAG, "volleyGetBranches: Response = " + response.toString());

                        try {
                            ArrayList<BranchItem> list = ApiProcessing.GetAllBranchList.parseResponse(response, context);

                            dialogBinding.pb.setVisibility(View.GONE);
                            initBranch(list, dialogBinding);
                        } catch (Exception e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        dialogBinding.pb.setVisibility(View.GONE);
                        dialog.dismiss();
                        basicUtils.showCustomAlert("Timed Out");

                        Log.e(TAG, "volleyGetBranches: Error = " + error.toString());
                        Log.e(TAG, "volleyGetBranches: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        SApplication.getInstance().setCustomRetryPolicy(jsonArrayRequest, 10);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetAllBranchList");

    }

    /**
     * Looks up rows already bound for the chosen branch and pincode. The branch address is
     * URL-encoded; the pincode is appended as given. With bound rows they are shown and save is
     * enabled with isInsert false. With none, the lookup chains to the base-data request, which
     * keeps the progress dialog up until it answers.
     */
    private void volleyGetPincodeDataUpdate(String pincode, DialogAddUpdatePincodeBinding dialogBinding) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetPincodeDataUpdate");
        basicUtils.showSmallProgressDialog(true);

        String url = ApiProcessing.GetBoundPincodeList.URL + "?BranchName=" + URLEncoder.encode(selectedBranch.getBranchAddress())  + "&Pincode=" + pincode;

        Log.i(TAG, "volleyGetPincodeDatass: URL = " +  url);
        api_details.setAPI_URL(url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        api_details.setResponse(response.toString());

                        Log.i(TAG, "volleyGetPincodeDatass: Response = " + response.toString());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

                        dialogBinding.rvDialog.setLayoutManager(linearLayoutManager);

                        // The old list is cleared before the reassignment, so the adapter built on
                        // it shows no stale rows if parsing throws.
                        dialogList.clear();
                        try {
                            dialogList = ApiProcessing.GetBoundPincodeList.parseResponse(response, context);

                            api_details.setResponseLength(dialogList.size());
                            // Resets the unsaved-change flag for each new lookup, so save needs a
                            // fresh edit even when rows load.
                            PincodeAdapter.setSavePermission(0);
                            if (dialogList.size() > 0) {
                                isInsert = false;
                                adapter = new PincodeAdapter(context, dialogList, true, AddPincodeActivity.this);
                                dialogBinding.rvDialog.setAdapter(adapter);
                                dialogBinding.cvSavePincode.setCardBackgroundColor(getResources().getColor(R.color.lime));
                                dialogBinding.cvSavePincode.setEnabled(true);
                                // The progress dialog is hidden here only for the bound path; the
                                // else path leaves it up for the chained request to close.
                                basicUtils.showSmallProgressDialog(false);
                            } else {
                                // Pincode not bound to this branch yet: load its base data for insertion
                                isInsert = true;
                                volleyGetPincodeData(pincode, dialogBinding);
                            }

                        } catch (Exception e) {
                            basicUtils.showSmallProgressDialog(false);
                            e.printStackTrace();
                            api_details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        basicUtils.showSmallProgressDialog(false);
                        basicUtils.showCustomAlert("Timed Out");

                        Log.e(TAG, "volleyGetPincodeDatass: Error = " + error.toString());
                        Log.e(TAG, "volleyGetPincodeDatass: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        SApplication.getInstance().setCustomRetryPolicy(jsonArrayRequest, 10);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetBoundPincodeList");
    }

    /**
     * Dialog variant of the pincode lookup: GETs base data for a pincode not yet bound to the
     * branch. It shows no progress of its own and hides the dialog started by the caller. An empty
     * array gives an alert, an empty list and a disabled save. Otherwise rows are parsed, isInsert
     * becomes true and save is enabled.
     */
    private void volleyGetPincodeData(String pincode, DialogAddUpdatePincodeBinding dialogBinding) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetPincodeData");

        String url = ApiProcessing.GetPincodeData.API_URL + "pincode=" + pincode;

        Log.i(TAG, "volleyGetPincodeData: URL = " +  url);
        api_details.setAPI_URL(url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        api_details.setResponse(response.toString());
                        basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyGetPincodeData: Response = " + response.toString());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

                        dialogBinding.rvDialog.setLayoutManager(linearLayoutManager);

                        dialogList.clear();
                        try {
                            if (response.length() == 0) {
                                basicUtils.showCustomAlert("No data found!");

                                adapter = new PincodeAdapter(context, dialogList, true, AddPincodeActivity.this);
                                dialogBinding.rvDialog.setAdapter(adapter);

                                // Disabling save here means an unknown pincode cannot be inserted.
                                dialogBinding.cvSavePincode.setCardBackgroundColor(getResources().getColor(R.color.medium_grey));
                                dialogBinding.cvSavePincode.setEnabled(false);
                            } else {
                                dialogList = ApiProcessing.GetPincodeData.parseResponse(response, context);
                                isInsert = true;
                                api_details.setResponseLength(dialogList.size());
                                adapter = new PincodeAdapter(context, dialogList, true, AddPincodeActivity.this);
                                dialogBinding.rvDialog.setAdapter(adapter);

                                dialogBinding.cvSavePincode.setCardBackgroundColor(getResources().getColor(R.color.lime));
                                dialogBinding.cvSavePincode.setEnabled(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        basicUtils.showSmallProgressDialog(false);
                        basicUtils.showCustomAlert("Timed Out");

                        Log.e(TAG, "volleyGetPincodeData: Error = " + error.toString());
                        Log.e(TAG, "volleyGetPincodeData: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        SApplication.getInstance().setCustomRetryPolicy(jsonArrayRequest, 10);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetPincodeData");
    }

    /**
     * Main-screen search for one pincode: POSTs a JSON body built with the SEARCH_PINCODE mode,
     * empty city and state, the pincode and the user's branch id, then parses the string reply as
     * a JSON array. The result replaces the list shown, whichever tab is selected when the reply
     * arrives.
     */
    private void volleyGetPincodeData(String pincode) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetPincodeData");

        String url = ApiProcessing.GetPincode.API_URL;
        JSONObject obj = ApiProcessing.GetPincode.constructObject(SEARCH_PINCODE, "", "", pincode, db.getBranchId());

        Log.i(TAG, "volleyGetPincodeData: URL = " +  url);
        Log.i(TAG, "volleyGetPincodeData: OBJECT = " + obj.toString());
        basicUtils.showSmallProgressDialog(true);
        api_details.setAPI_URL(url);
        api_details.setObject(obj.toString());

        PostStringRequest stringRequest = new PostStringRequest(
                Request.Method.POST,
                url,
                obj,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        api_details.setResponse(response.toString());
                        basicUtils.showSmallProgressDialog(false);
                        b.tvSearch.setEnabled(true);

                        Log.i(TAG, "volleyGetPincodeData: Response = " + response.toString());

                        // Cleared before parsing, so an empty or failed reply leaves the pincode
                        // tab empty instead of showing an older search.
                        pincodeList.clear();
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            // The count shows the raw array length, which can differ from the
                            // parsed list size if parsing drops entries.
                            b.tvCount.setText(String.valueOf(jsonArray.length()));

                            // An empty array shows an alert and an empty list and hides the search
                            // box, because there is nothing to filter.
                            if (jsonArray.length() == 0) {
                                basicUtils.showCustomAlert("No data found!");
                                adapter = new PincodeAdapter(context, pincodeList, true);
                                lvBranches.setAdapter(adapter);
                                b.cvSearch.setVisibility(View.GONE);
                            } else {
                                pincodeList = ApiProcessing.GetPincode.parseResponse(jsonArray, context);
                                isInsert = pincodeList.size() == 0;
                                api_details.setResponseLength(pincodeList.size());
                                adapter = new PincodeAdapter(context, pincodeList, true);
                                lvBranches.setAdapter(adapter);
                                cFetch.setVisibility(View.GONE);
                                b.cvSearch.setVisibility(View.VISIBLE);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        basicUtils.showSmallProgressDialog(false);
                        b.tvSearch.setEnabled(true);
                        basicUtils.showCustomAlert("Timed Out");

                        Log.e(TAG, "volleyGetPincodeData: Error = " + error.toString());
                        Log.e(TAG, "volleyGetPincodeData: Error Message = " + error.getMessage());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        SApplication.getInstance().setCustomRetryPolicy(stringRequest, 10);
        SApplication.getInstance().addToRequestQueue(stringRequest, "GetPincodeData");
    }

    /**
     * POSTs a city-mode query with the chosen city name and the user's branch id. The reply
     * becomes cityList and the shown list, with the same empty-result handling as the pincode
     * search.
     */
    private void volleyGetCityData(String city) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetCityData");

        String url = ApiProcessing.GetPincode.API_URL;
        JSONObject obj = ApiProcessing.GetPincode.constructObject(CITY, city, "", "", db.getBranchId());
        basicUtils.showSmallProgressDialog(true);

        Log.i(TAG, "volleyGetCityData: URL = " +  url);
        Log.i(TAG, "volleyGetCityData: OBJECT = " + obj.toString());
        api_details.setAPI_URL(url);

        api_details.setObject(obj.toString());
        PostStringRequest stringRequest = new PostStringRequest(
                Request.Method.POST,
                url,
                obj,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        api_details.setResponse(response.toString());
                        basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyGetCityData: Response = " + response.toString());

                        // Clearing before the try keeps a failed parse from leaving the previous
                        // city's rows on the city tab.
                        cityList.clear();
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            b.tvCount.setText(String.valueOf(jsonArray.length()));

                            if (jsonArray.length() == 0) {
                                basicUtils.showCustomAlert("No data found!");
                                adapter = new PincodeAdapter(context, cityList, true);
                                lvBranches.setAdapter(adapter);
                                b.cvSearch.setVisibility(View.GONE);
                            } else {
                                cityList = ApiProcessing.GetPincode.parseResponse(jsonArray, context);
                                isInsert = cityList.size() == 0;
                                api_details.setResponseLength(cityList.size());
                                adapter = new PincodeAdapter(context, cityList, true);
                                lvBranches.setAdapter(adapter);
                                cFetch.setVisibility(View.GONE);
                                b.cvSearch.setVisibility(View.VISIBLE);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        basicUtils.showSmallProgressDialog(false);
                        basicUtils.showCustomAlert("Timed Out");

                        Log.e(TAG, "volleyGetCityData: Error = " + error.toString());
                        Log.e(TAG, "volleyGetCityData: Error Message = " + error.getMessage());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        SApplication.getInstance().setCustomRetryPolicy(stringRequest, 10);
        SApplication.getInstance().addToRequestQueue(stringRequest, "GetCityData");
    }

    /**
     * POSTs a state-mode query with the chosen state and branch id. The reply replaces stateList
     * and the visible list; an empty reply gives an alert and hides the search box.
     */
    private void volleyGetStateData(String state) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetStateData");

        String url = ApiProcessing.GetPincode.API_URL;
        JSONObject obj = ApiProcessing.GetPincode.constructObject(STATE, "", state, "", db.getBranchId());
        basicUtils.showSmallProgressDialog(true);

        Log.i(TAG, "volleyGetStateData: URL = " +  url);
        Log.i(TAG, "volleyGetStateData: OBJECT = " + obj.toString());
        api_details.setAPI_URL(url);
        api_details.setObject(obj.toString());

        PostStringRequest stringRequest = new PostStringRequest(
                Request.Method.POST,
                url,
                obj,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        api_details.setResponse(response.toString());
                        basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyGetStateData: Response = " + response.toString());

                        stateList.clear();
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            b.tvCount.setText(String.valueOf(jsonArray.length()));

                            if (jsonArray.length() == 0) {
                                basicUtils.showCustomAlert("No data found!");
                                adapter = new PincodeAdapter(context, stateList, true);
                                lvBranches.setAdapter(adapter);
                                b.cvSearch.setVisibility(View.GONE);
                            } else {
                                stateList = ApiProcessing.GetPincode.parseResponse(jsonArray, context);
                                isInsert = stateList.size() == 0;
                                api_details.setResponseLength(stateList.size());
                                adapter = new PincodeAdapter(context, stateList, true);
                                lvBranches.setAdapter(adapter);
                                cFetch.setVisibility(View.GONE);
                                b.cvSearch.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        basicUtils.showSmallProgressDialog(false);
                        basicUtils.showCustomAlert("Timed Out");

                        Log.e(TAG, "volleyGetStateData: Error = " + error.toString());
                        Log.e(TAG, "volleyGetStateData: Error Message = " + error.getMessage());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        SApplication.getInstance().setCustomRetryPolicy(stringRequest, 10);
        SApplication.getInstance().addToRequestQueue(stringRequest, "GetStateData");
    }

    /**
     * GETs pincodes for a branch name, URL-encoded into the bname parameter, and replaces
     * branchList with the parsed rows. Unlike the POST lookups, the adapter is set after the empty
     * check in both cases, so an empty result still shows an empty list.
     */
    private void volleyGetBranchData(String branch) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetBranchData");
        basicUtils.showSmallProgressDialog(true);

        String url = ApiProcessing.BranchPincode.API_URL + "bname=" + URLEncoder.encode(branch);

        api_details.setAPI_URL(url);
        Log.i(TAG, "volleyGetBranchData: URL = " +  url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetBranchData: Response = " + response.toString());
                        api_details.setResponse(response.toString());
                        api_details.setResponseLength(response.length());
                        basicUtils.showSmallProgressDialog(false);

                        // The count uses the raw response length before parsing, so it updates
                        // even if parsing then fails.
                        b.tvCount.setText(String.valueOf(response.length()));
                        try {
                            branchList = ApiProcessing.BranchPincode.parseResponse(response,context);
                            if (branchList.size() == 0) {
                                basicUtils.showCustomAlert("No data found!");
                                b.cvSearch.setVisibility(View.GONE);
                            } else
                                b.cvSearch.setVisibility(View.VISIBLE);

                            bpAdapter = new BranchPincodeAdapter(branchList, context);
                            lvBranches.setAdapter(bpAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                            Log.e(TAG, "volleyGetBranchData: Exception = " + e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        basicUtils.showSmallProgressDialog(false);
                        api_details.setErrorResponse(error.toString());
                        basicUtils.showCustomAlert("Timed Out!");
                        Log.e(TAG, "volleyGetBranchData: Error = " + error.toString());
                    }
                });
        SApplication.getInstance().setCustomRetryPolicy(jsonArrayRequest, 10);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetBranchData");
    }

    /**
     * Startup load of the user's own branch service list: a MY_SERVICE POST with only the branch
     * id. It fills serviceList and shows it as the first list. An empty reply gives a message that
     * the branch has no service yet.
     */
    private void volleyGetServiceData() {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetServiceData");

        String url = ApiProcessing.GetPincode.API_URL;
        JSONObject obj = ApiProcessing.GetPincode.constructObject(MY_SERVICE, "", "", "", db.getBranchId());
        basicUtils.showSmallProgressDialog(true);

        Log.i(TAG, "volleyGetServiceData: URL = " +  url);
        Log.i(TAG, "volleyGetServiceData: OBJECT = " + obj.toString());
        api_details.setAPI_URL(url);
        api_details.setObject(obj.toString());

        PostStringRequest stringRequest = new PostStringRequest(
                Request.Method.POST,
                url,
                obj,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        api_details.setResponse(response.toString());
                        basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyGetServiceData: Response = " + response.toString());

                        serviceList.clear();
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            b.tvCount.setText(String.valueOf(jsonArray.length()));

                            if (jsonArray.length() == 0) {
                                basicUtils.showCustomAlert("Your Branch has no Service yet!");
                                adapter = new PincodeAdapter(context, serviceList, true);
                                lvBranches.setAdapter(adapter);
                                b.cvSearch.setVisibility(View.GONE);
                            } else {
                                // The reassignment replaces the list object the MY_SERVICE tab
                                // later wraps, so onClick must read the field each time rather
                                // than keep a reference.
                                serviceList = ApiProcessing.GetPincode.parseResponse(jsonArray, context);
                                isInsert = serviceList.size() == 0;
                                api_details.setResponseLength(serviceList.size());
                                adapter = new PincodeAdapter(context, serviceList, true);
                                lvBranches.setAdapter(adapter);
                                cFetch.setVisibility(View.GONE);
                                b.cvSearch.setVisibility(View.VISIBLE);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        basicUtils.showSmallProgressDialog(false);
                        basicUtils.showCustomAlert("Timed Out");

                        Log.e(TAG, "volleyGetServiceData: Error = " + error.toString());
                        Log.e(TAG, "volleyGetServiceData: Error Message = " + error.getMessage());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        SApplication.getInstance().setCustomRetryPolicy(stringRequest, 10);
        SApplication.getInstance().addToRequestQueue(stringRequest, "GetServiceData");
    }

    /**
     * Loads all state names with StateID 0 and installs them on the state field. With isProgress
     * false (the startup call) no progress dialog is shown. Errors are only logged, so an empty
     * StateNameList makes the state tab refetch on its next tap.
     */
    private void volleyGetState(boolean isProgress) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetState");
        String url = ApiProcessing.StateCityProcessor.API_URL +  "StateID=" + 0;

        api_details.setAPI_URL(url);
        Log.i(TAG, "volleyGetState: URL = " +  url);

        if (isProgress)
            basicUtils.showSmallProgressDialog(true);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        api_details.setResponse(response.toString());
                        api_details.setResponseLength(response.length());
                        if (isProgress)
                            basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyGetState: Response = " + response.toString());

                        // Names are cleared before parsing, so a failed parse leaves the list
                        // empty and the tab retries on its next tap.
                        StateNameList.clear();

                        try {
                            ArrayList<StateItems> StateList = ApiProcessing.StateCityProcessor.parseStateResponse(response,context);
                            for (StateItems data : StateList) {
                                StateNameList.add(data.getStateName());
                            }
                            ArrayAdapter<String> StateAdapter = new ArrayAdapter<>(context, R.layout.list_layout, StateNameList);
                            StateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            b.etState.setAdapter(StateAdapter);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetState: Exception = " + e.toString());
                            api_details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        if (isProgress)
                            basicUtils.showSmallProgressDialog(false);
                        Log.e(TAG, "volleyGetState: Error = " + error.toString());
                    }
                });
        SApplication.getInstance().setCustomRetryPolicy(jsonArrayRequest, 10);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetState");

    }

    /**
     * Loads the full city list from its fixed URL into CityNameList and the city field's adapter.
     * Errors are logged without an alert, and an empty list triggers a refetch from the city tab.
     */
    private void volleyGetCity(boolean isProgress) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetCity");
        String url = ApiProcessing.StateCityProcessor.API_FULL_CITY_URL;

        api_details.setAPI_URL(url);
        if (isProgress)
            basicUtils.showSmallProgressDialog(true);
        Log.i(TAG, "volleyGetCity: URL = " +  url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        api_details.setResponse(response.toString());
                        api_details.setResponseLength(response.length());
                        if (isProgress)
                            basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyGetCity: Response = " + response.toString());

                        CityNameList.clear();

                        try {
                            ArrayList<CityItem> StateList = ApiProcessing.StateCityProcessor.parseCityResponse(response,context);
                            for (CityItem data : StateList) {
                                CityNameList.add(data.getCityName());
                            }
                            ArrayAdapter<String> StateAdapter = new ArrayAdapter<>(context, R.layout.list_layout, CityNameList);
                            StateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            b.etCity.setAdapter(StateAdapter);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetCity: Exception = " + e.toString());
                            api_details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        if (isProgress)
                            basicUtils.showSmallProgressDialog(false);
                        Log.e(TAG, "volleyGetCity: Error = " + error.toString());
                    }
                });
        SApplication.getInstance().setCustomRetryPolicy(jsonArrayRequest, 10);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetState");
    }

    /**
     * Loads branch names with an empty City_Id. Unlike the state and city loads, a failure here
     * shows an alert even at startup.
     */
    private void volleyGetBranch(boolean isProgress) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetBranch");
        String url = ApiProcessing.StateCityProcessor.API_BRANCH_URL + "City_Id=";

        api_details.setAPI_URL(url);
        Log.i(TAG, "volleyGetBranch: URL = " +  url);

        if (isProgress)
            basicUtils.showSmallProgressDialog(true);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        api_details.setResponse(response.toString());
                        api_details.setResponseLength(response.length());
                        if (isProgress)
                            basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyGetBranch: Response = " + response.toString());

                        BranchNameList.clear();

                        try {
                            // The field is pointed at the parsed list, so the cleared object is
                            // discarded and the adapter wraps the new one.
                            BranchNameList = ApiProcessing.StateCityProcessor.parseBranchResponse(response,context);
                            ArrayAdapter<String> BranchAdapter = new ArrayAdapter<>(context, R.layout.list_layout, BranchNameList);
                            BranchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            b.etBranch.setAdapter(BranchAdapter);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetBranch: Exception = " + e.toString());
                            api_details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        basicUtils.showCustomAlert("Timed Out!");
                        if (isProgress)
                            basicUtils.showSmallProgressDialog(false);
                        Log.e(TAG, "volleyGetBranch: Error = " + error.toString());
                    }
                });
        SApplication.getInstance().setCustomRetryPolicy(jsonArrayRequest, 10);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetState");

    }

    /**
     * POSTs dialogList with the selected branch address and isInsert. On success the change flag
     * resets, so a repeat tap reports no changes until the user edits again. The dialog stays open
     * after either outcome.
     */
    private void volleySavePincode() {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleySavePincode");
        basicUtils.showSmallProgressDialog(true);

        String url = ApiProcessing.SavePincodeData.API_URL;

        // Reads selectedBranch, which validatePincode's callers reach only after a branch and
        // pincode lookup has run in the dialog.
        JSONObject obj = ApiProcessing.SavePincodeData.constructObject(dialogList, selectedBranch.getBranchAddress(), isInsert, context);

        Log.i(TAG, "volleySavePincode: URL = " +  url);
        Log.i(TAG, "volleySavePincode: SEND = " + obj.toString());
        api_details.setAPI_URL(url);
        api_details.setObject(obj.toString());

        PostStringRequest stringRequest = new PostStringRequest(
                Request.Method.POST,
                url,
                obj,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        api_details.setResponse(response.toString());
                        basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleySavePincode: Response = " + response.toString());


                        try {
                            boolean successFlag = ApiProcessing.SavePincodeData.parseResponse(response, context);
                            Log.d(TAG, "onResponse: " + successFlag);
                            if (successFlag) {
                                basicUtils.showCustomAlert("Saved Successfully");
                                // Resetting the flag ties the next save to new edits made through
                                // PincodeAdapter.
                                PincodeAdapter.setSavePermission(0);
                            } else {
                                basicUtils.showCustomAlert("Something went wrong. Could not save");
                            }

                        } catch (Exception e) {
                            // Hides the progress dialog again in case parsing throws; it was
                            // already hidden above, so this only repeats that step.
                            basicUtils.showSmallProgressDialog(false);
                            e.printStackTrace();
                            api_details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        basicUtils.showSmallProgressDialog(false);
                        basicUtils.showCustomAlert("Timed Out");

                        Log.e(TAG, "volleySavePincode: Error = " + error.toString());
                        Log.e(TAG, "volleySavePincode: Error Message = " + error.getMessage());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        SApplication.getInstance().setCustomRetryPolicy(stringRequest, 10);
        SApplication.getInstance().addToRequestQueue(stringRequest, "SavePincodeData");
    }

}
