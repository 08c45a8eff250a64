/*
 * Lists a branch's local manifests for a chosen date range and lets the user start a new one
 * toward a chosen destination branch. Each onResume rebuilds the screen through init and initView,
 * which fetches manifests for the current range and loads companies from the local database, or
 * from the server when none are stored. Choosing a company fetches its destination branches, and
 * each destination response then fetches the city's actual destinations; the branch matched from
 * the typed text and the first actual destination are handed to LocalManifestCreate. The company
 * and manifest requests share apiCount, so the small progress dialog stays up while either is
 * pending. Search text filters the loaded list locally without a new request.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.adapters.CompanyAdapter;
import in.lannedor.deliveryflyking.adapters.DestinationAdapter;
import in.lannedor.deliveryflyking.adapters.revamp.LocalManifestAdapter;
import in.lannedor.deliveryflyking.items.AgentItem;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.CompanyItem;
import in.lannedor.deliveryflyking.items.DrsItem;
import in.lannedor.deliveryflyking.items.ManifestItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

/**
 * Handles taps on the date card and the create button itself, and receives the start and end dates
 * picked in the range picker.
 */
public class LocalManifestActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private static final String TAG = "LocalManifestActivity";
    /**
     * Start and end of the listed range; both begin at the moment the activity is created, so the
     * first load covers today only.
     */
    Calendar startCalendar;
    Calendar endCalendar;
    /**
     * Upper bound for picked dates in onDateSet; it is set once in onCreate and not refreshed
     * afterwards.
     */
    Calendar currentCalendar;
    /**
     * selectedDate and endDate hold the range as dd/MM/yyyy for the manifest query and the
     * adapter, while currentDate holds today as yyyy/MM/dd for comparisons.
     */
    String currentDate, selectedDate, endDate;
    DatePickerDialog.OnDateSetListener dateListener;
    Context context;
    CardView cDateSelect;

    LinearLayout llInbounds, llEmpty,fabCreateManifest;
    TextView tvDate, tvCount, tvOrigin;
    EditText etSearch;
    ListView lvManifest;

    BasicUtils basicUtils;
    DatabaseHandler db;
    Toast toast;

    ArrayList<ManifestItem> mList;
    int selectedId;
    /**
     * Number of company and manifest requests still pending; the progress dialog is shown when it
     * leaves zero and hidden when it returns to zero.
     */
    int apiCount = 0;

    //Variables declarations
    AutoCompleteTextView atvDest;
    Spinner sCompany;
    ArrayList<CompanyItem> companies;
    CompanyItem selCompany;
    /**
     * branches holds the destinations returned for the selected company, and actBranches holds the
     * actual destinations returned for the city.
     */
    ArrayList<BranchItem> branches, actBranches;
    CompanyAdapter companyAdapter;
    DestinationAdapter branchAdapter;
    int selectedBranchId;
    /**
     * selectedBranch follows the destination text, and an id of -1 marks text that matches no
     * branch; bConSelected is the first actual destination and stays null until one arrives.
     */
    BranchItem selectedBranch, bConSelected;
    AgentItem agent;
    AreaItem area;
    ArrayList<DrsItem> dList = new ArrayList<>();
    /**
     * Sent to every LocalManifestAdapter built here along with Constants.MANIFEST_LOCAL.
     */
    String page_title = "LM";
    /**
     * Kept in fields so the previous watcher can be removed before a new one is added, because the
     * setup code runs again on each resume.
     */
    TextWatcher searchWatcher, destWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status bar icons to suit the light status bar colour set below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_manifest_activity);
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        currentCalendar = Calendar.getInstance();
    }

    @Override
    protected void onResume() {
        // Setup lives here rather than in onCreate so that coming back to this screen, for example
        // after creating a manifest, rebuilds the views and fetches the list again.
        init();
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void init() {
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        // Starts with an empty BranchItem; the destination watcher later replaces it with a
        // matched branch or with one whose id is -1.
        selectedBranch = new BranchItem();
        initView();
    }

    private void initView() {
        lvManifest = findViewById(R.id.lvManifest);

        tvDate = findViewById(R.id.tvDate);
        cDateSelect = findViewById(R.id.cDateSelect);
        cDateSelect.setOnClickListener(this);

        etSearch = findViewById(R.id.etSearch);
        tvCount = findViewById(R.id.tvRefCount);
        fabCreateManifest = findViewById(R.id.fabCreateManifest);

        tvOrigin = findViewById(R.id.tvOrigin);

        //Variable inits
        sCompany = findViewById(R.id.sCompany);
        atvDest = findViewById(R.id.atvDest);

        llInbounds = findViewById(R.id.llInbounds);
        llEmpty = findViewById(R.id.llEmpty);

        fabCreateManifest.setOnClickListener(this);


        // On later resumes the watcher added by the previous destInit is still attached, so
        // clearing the text here fires it and marks the destination as unmatched (-1).
        atvDest.setText("");

        // Besides setting the label, this fetches the manifests for the current range.
        updateDateLabel();
        toast = new Toast(this);
        // The stored branch name may carry a bracketed suffix; only the text before the first "["
        // is shown, so "Kochi [KOC]" becomes "Kochi " with its trailing space kept.
        String org = db.getBranchName();
        if (org.contains("[")) {
            String origin[] = org.split("\\[");
            org = origin[0];
        }
        tvOrigin.setText(org);

        // When no companies are stored, the network fetch reads them back from the database after
        // parsing and then calls companyInit itself.
        companies = db.getCompanies();
        if (companies.size() == 0) {
            volleyGetCompany();
        } else {
            companyInit();
        }
        // Drops the watcher from the previous resume so one keystroke does not run the filter
        // several times.
        etSearch.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // mList stays null until the first manifest response, so typing before then does
                // nothing.
                if (mList != null) {
                    filterSearch(editable.toString());
                }
            }
        };
        etSearch.addTextChangedListener(searchWatcher);

    }

    /**
     * Opens the range picker on the current start date; the date card was disabled in onClick and
     * is re-enabled when the dialog is dismissed, so a second tap cannot open another picker.
     */
    private void selectDate() {
        DatePickerDialog datepickerdialog = DatePickerDialog.newInstance(LocalManifestActivity.this,
                startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH)
        );
        datepickerdialog.show(getFragmentManager(), "Datepickerdialog");
        datepickerdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cDateSelect.setEnabled(true);
            }
        });
    }

    /**
     * Turns the two calendars into the dd/MM/yyyy strings used by the query and adapter, and into
     * a two-line "dd MMM yyyy" label for display.
     */
    private void updateDateLabel() {
        String dateFormatFrom = "dd/MM/yyyy";
        SimpleDateFormat format;
        format = new SimpleDateFormat(dateFormatFrom, Locale.ENGLISH);
        selectedDate = format.format(startCalendar.getTime());
        endDate = format.format(endCalendar.getTime());
        String dateFormatTo = "dd MMM yyyy";
        format = new SimpleDateFormat(dateFormatTo, Locale.ENGLISH);
        tvDate.setText(format.format(startCalendar.getTime()) + " - \n" + format.format(endCalendar.getTime()));
        // Every label change reloads the list; both initView and a valid pick in onDateSet reach
        // the manifest request through here.
        volleyGetManifest();
    }

    /**
     * Binds the company spinner and preselects the first company whose trimmed name equals
     * "SKYKING", fetching its destinations straight away; if none matches, nothing is preselected
     * here.
     */
    private void companyInit() {
        Log.d(TAG, "companyInit: " + companies.toString());
        companyAdapter = new CompanyAdapter(this, android.R.layout.simple_dropdown_item_1line, companies);
        sCompany.setAdapter(companyAdapter);
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).getCompanyName().trim().equals("SKYKING")) {
                Log.d(TAG, "companyInit: " + i);
                sCompany.setSelection(i, true);
                selCompany = companies.get(i);
                volleyGetDset();
                break;
            }
        }
        // The listener is attached after the preselection; any extra call for the same company is
        // harmless because volleyGetDset cancels its pending request before sending a new one.
        sCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selCompany = companies.get(position);
                Log.d(TAG, "onItemSelected: " + companies.toString());
                // Only the dropdown highlight is cleared; the typed text stays and destInit checks
                // it against the new company's branches once they arrive.
                atvDest.clearListSelection();
                volleyGetDset();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Rebinds the destination dropdown to the latest branches and, when text is already present,
     * reselects the branch whose name equals it exactly (case-sensitive); with no match the
     * earlier selection is left as it was.
     */
    private void destInit() {
        branchAdapter = new DestinationAdapter(this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, branches);
        atvDest.setAdapter(branchAdapter);

        if (atvDest.getText().toString().length() > 0) {
            for (int i = 0; i < branches.size(); i++) {
                if (branches.get(i).getBranchName().equals(atvDest.getText().toString())) {
                    selectedBranch = branches.get(i);
                    selectedBranchId = selectedBranch.getBranchId();
                    break;
                }
            }
        }
        // Compares the row id supplied by DestinationAdapter with each branchId; if nothing
        // matches, the selection is left unchanged.
        atvDest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < branches.size(); i++) {
                    if (branches.get(i).getBranchId() == id) {
                        selectedBranch = branches.get(i);
                        selectedBranchId = selectedBranch.getBranchId();
                        break;
                    }
                }
            }
        });
        // Removes the watcher from the previous destInit, since this runs after every destination
        // response.
        atvDest.removeTextChangedListener(destWatcher);
        destWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d(TAG, "afterTextChanged: " + editable.toString());
                boolean flag = false;
                for (BranchItem branch : branches) {
                    if (editable.toString().equals(branch.getBranchName())) {
                        flag = true;
                        selectedBranch = branch;
                        selectedBranchId = branch.getBranchId();
                        Log.d(TAG, "afterTextChanged: " + selectedBranchId);
                        Log.d(TAG, "afterTextChanged: " + branch.toString());
                        break;
                    }
                }
                if (!flag) {
                    selectedBranch = new BranchItem();
                    selectedBranch.setBranchId(-1);
                }
            }
        };
        atvDest.addTextChangedListener(destWatcher);
    }

    /**
     * Passes the destination branch and the first actual destination as extras; bConSelected is
     * still null if the actual-destination list came back empty or has not yet arrived.
     */
    private void createManifest() {
        Intent iR = new Intent(context, LocalManifestCreate.class);
        iR.putExtra("Branch", selectedBranch);
        iR.putExtra("ActualDest", bConSelected );
        startActivity(iR);

    }

    /**
     * Keeps items whose reference number or destination contains the text, lower-cased and trimmed
     * on both sides, so "ab" matches a reference "XAB12"; empty text shows the whole list.
     */
    private void filterSearch(String text) {
        text = text.toLowerCase().trim();
        ArrayList<ManifestItem> fItem = new ArrayList<>();
        if (text.length() > 0) {
            for (ManifestItem item : mList) {
                if (item.getRefNo().toLowerCase().trim().contains(text) || item.getDestination().toLowerCase().trim().contains(text)) {
                    fItem.add(item);
                }
            }
        } else {
            fItem.addAll(mList);
        }
        // Shows the number of items after filtering, replacing the raw response length set when
        // the list was loaded.
        tvCount.setText(String.valueOf(fItem.size()));
        LocalManifestAdapter adapter = new LocalManifestAdapter(context, R.id.tvText, fItem, selectedDate, Constants.MANIFEST_LOCAL, page_title);
        lvManifest.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cDateSelect:
                // Disabled first so repeated taps cannot stack pickers; the dismiss listener in
                // selectDate enables the card again.
                cDateSelect.setEnabled(false);
                selectDate();
                break;
            case R.id.fabCreateManifest:
                // A manifest is started only when the destination text matches a branch.
                if (validateData()) {
                    createManifest();
                }
                break;
        }
    }

    private boolean validateData() {
        // Only the -1 marker placed by the destination watcher blocks creation.
        if (selectedBranch.getBranchId() == -1) {
            basicUtils.showCustomAlert("Please choose correct destination from list");
            return false;
        }
        return true;
    }

    /**
     * Fetches the company list, stores it through the parser, reads it back from the database and
     * binds the spinner; a failure shows a "Timed Out" alert.
     */
    private void volleyGetCompany() {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetCompany");
        // The dialog is shown only by the first pending request, so a manifest request already
        // running does not show it a second time.
        if (apiCount == 0) {
            basicUtils.showSmallProgressDialog(true);
        }
        apiCount++;
        String URL = ApiProcessing.GetCompanies.API_URL;
        Log.i(TAG, "volleyGetCompany: URL = " + URL);
        details.setAPI_URL(URL);
        JsonArrayRequest jsonObj = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        // Decremented before parsing so the dialog is hidden even if parsing
                        // throws.
                        apiCount--;
                        if (apiCount == 0) {
                            basicUtils.showSmallProgressDialog(false);
                        }
                        Log.i(TAG, "volleyGetCompany: Response = " + response.toString());
                        try {
                            ApiProcessing.GetCompanies.parseResponse(response, context);
                            companies = db.getCompanies();
                            details.setResponseLength(companies.size());
                            companyInit();
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                apiCount--;
                if (apiCount == 0) {
                    basicUtils.showSmallProgressDialog(false);
                }
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyGetCompany: Error = " + error.toString());
                Log.e(TAG, "volleyGetCompany: Error Message = " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // 7.5 second timeout, no retries, and a backoff multiplier of 1.
        jsonObj.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        // The tag names the request group, which cancelPendingRequests uses for the destination
        // requests below.
        SApplication.getInstance().addToRequestQueue(jsonObj, "GetCompanies");
    }

    /**
     * Cancels any destination request still pending so only the latest company's branches are
     * applied, then asks for that company's destinations for this branch and city; selCompany must
     * already be set.
     */
    private void volleyGetDset() {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetDset");
        SApplication.getInstance().cancelPendingRequests("GetDestination");
        String URL = ApiProcessing.GetDestination.API_URL +
                "compId=" + selCompany.getCompanyId() +
                "&branchId=" + db.getBranchId() +
                "&cityId=" + db.getCityId()
                +"&checkManifest=LM";
        Log.i(TAG, "volleyGetDset: URL = " + URL);
        details.setAPI_URL(URL);
        JsonArrayRequest jsonObj = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        Log.i(TAG, "volleyGetDset: Response = " + response.toString());
                        try {
                            // The old list is replaced, the dropdown is rebound, and the
                            // actual-destination fetch is chained so it follows every destination
                            // load.
                            branches = ApiProcessing.GetDestination.parseResponse(response, context);
                            details.setResponseLength(branches.size());
                            destInit();
                            volleyGetActDset();
                            // With no destinations the field is cleared, which through the watcher
                            // marks the destination as -1, and then disabled so nothing can be
                            // chosen.
                            if (branches.size() == 0) {
                                basicUtils.showCustomAlert("No branches present");
                                atvDest.setText("");
                                atvDest.setClickable(false);
                                atvDest.setEnabled(false);
                            } else {
                                atvDest.setClickable(true);
                                atvDest.setEnabled(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyGetDset: Error = " + error.toString());
                Log.e(TAG, "volleyGetDset: Error Message = " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        jsonObj.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        SApplication.getInstance().addToRequestQueue(jsonObj, "GetDestination");
    }

    /**
     * Loads the actual destinations for the city, takes the first as bConSelected and re-enables
     * the create button; on error the button is disabled and an alert is shown.
     */
    private void volleyGetActDset() {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetActDset");
        SApplication.getInstance().cancelPendingRequests("GetActDestination");
        String URL = ApiProcessing.GetActDestination.API_URL +
                "cityId=" + db.getCityId();
        Log.i(TAG, "volleyGetActDset: URL = " + URL);
        details.setAPI_URL(URL);
        JsonArrayRequest jsonObj = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        // Enabled before parsing, so a parse failure still leaves the button
                        // usable.
                        fabCreateManifest.setEnabled(true);
                        Log.i(TAG, "volleyGetActDset: Response = " + response.toString());
                        try {
                            actBranches = ApiProcessing.GetActDestination.parseResponse(response);
                            details.setResponseLength(actBranches.size());
                            // An empty list keeps whatever bConSelected held before.
                            if (actBranches.size() == 0) {
                                basicUtils.showCustomAlert("No branches present");
                            } else {
                                bConSelected = actBranches.get(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                fabCreateManifest.setEnabled(false);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyGetActDset: Error = " + error.toString());
                Log.e(TAG, "volleyGetActDset: Error Message = " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        jsonObj.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        SApplication.getInstance().addToRequestQueue(jsonObj, "GetActDestination");
    }

    /**
     * Fetches manifests for this branch between selectedDate and endDate in dd/MM/yyyy form with
     * sta set to 0, then fills the list or shows the empty view.
     */
    private void volleyGetManifest() {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetManifest");
        if (apiCount == 0) {
            basicUtils.showSmallProgressDialog(true);
        }
        apiCount++;
        // Clearing the search first means the new list is shown unfiltered and the earlier query
        // does not linger.
        etSearch.setText("");
        String URL = ApiProcessing.GetManifest.API_URL +
                "BrId=" + db.getBranchId() +
                "&startdate=" + selectedDate +
                "&enddate=" + endDate +
                "&sta=" + 0;
        Log.i(TAG, "volleyGetManifest: URL = " + URL);
        details.setAPI_URL(URL);
        JsonArrayRequest jsonObj = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        apiCount--;
                        if (apiCount == 0) {
                            basicUtils.showSmallProgressDialog(false);
                        }
                        // The count is the raw array length; filterSearch later replaces it with
                        // the filtered size.
                        tvCount.setText(String.valueOf(response.length()));
                        Log.i(TAG, "volleyGetManifest: Response = " + response.toString());
                        try {
                            mList = ApiProcessing.GetManifest.parseResponse(response, LocalManifestActivity.this);
                            details.setResponseLength(mList.size());
                            LocalManifestAdapter adapter = new LocalManifestAdapter(context, R.id.tvText, mList, selectedDate, Constants.MANIFEST_LOCAL, page_title);
                            lvManifest.setAdapter(adapter);
                            // Exactly one of the list panel and the empty view is visible after
                            // each successful load.
                            if (mList.size() > 0) {
                                llEmpty.setVisibility(View.GONE);
                                llInbounds.setVisibility(View.VISIBLE);
                            } else {
                                llEmpty.setVisibility(View.VISIBLE);
                                llInbounds.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetManifest: Exception = " + e.getMessage());
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                apiCount--;
                if (apiCount == 0) {
                    basicUtils.showSmallProgressDialog(false);
                }
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyGetManifest: Error = " + error.toString());
                Log.e(TAG, "volleyGetManifest: Error Message = " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        jsonObj.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        SApplication.getInstance().addToRequestQueue(jsonObj, "GetManifest");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.YEAR, year);
        start.set(Calendar.MONTH, monthOfYear);
        start.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        Calendar end = Calendar.getInstance();
        end.set(Calendar.YEAR, yearEnd);
        end.set(Calendar.MONTH, monthOfYearEnd);
        end.set(Calendar.DAY_OF_MONTH, dayOfMonthEnd);

        // yyyy/MM/dd is fixed-width with year first, so comparing these strings orders them
        // exactly as the dates they stand for.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        currentDate = sdf.format(currentCalendar.getTime());
        String newStart = sdf.format(start.getTime());
        String newEnd = sdf.format(end.getTime());

        // Both ends must be on or before today; start equal to end is accepted, giving a one-day
        // range.
        if (currentDate.compareTo(newStart) >= 0 && currentDate.compareTo(newEnd) >= 0) {
            if (newStart.compareTo(newEnd) <= 0) {
                // The new calendars are stored only after both checks pass, so a rejected pick
                // leaves the earlier range and list in place.
                startCalendar = start;
                endCalendar = end;
                updateDateLabel();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(LocalManifestActivity.this);
                builder.setTitle("Alert!");
                builder.setMessage("Start date can't be greater than end date!");
                builder.setIcon(R.drawable.calender_error);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reopens the picker so the user can pick again; it opens on the previous
                        // start date because startCalendar was not changed.
                        selectDate();
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        } else {
            // SHOW ALERT
            AlertDialog.Builder builder = new AlertDialog.Builder(LocalManifestActivity.this);
            builder.setTitle("Alert!");
            builder.setMessage("Start date or End date can't be greater than Current date!");
            builder.setIcon(R.drawable.calender_error);
            // Same recovery as above: the range stays as it was and the picker opens again.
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
}
