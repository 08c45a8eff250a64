/*
 * Lists inbound records for the user's branch over a chosen date range and lets the user pick a
 * source place before opening a create screen. Each time the screen resumes, init rebuilds the
 * helpers and views, which starts two GET requests: one for the inbound list (through
 * updateDateLabel) and one for the place list (through initInbound). The counter apiCount is
 * shared by both, so a single small progress dialog stays up until neither is pending. The place
 * list feeds an autocomplete whose watcher keeps fromItem and selectedId in step with the typed
 * text, and validateData checks fromItem and company before createInbound passes them on. Range
 * changes arrive in onDateSet, which checks them against today and then either reloads the list or
 * reverts the range.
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
import in.lannedor.deliveryflyking.adapters.BranchAdapter;
import in.lannedor.deliveryflyking.adapters.revamp.InboundViewAdapter;
import in.lannedor.deliveryflyking.items.CompanyItem;
import in.lannedor.deliveryflyking.items.FromItem;
import in.lannedor.deliveryflyking.items.ManifestItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public class LocalInboundActivity extends AppCompatActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    private static final String TAG = "LocalInboundView";
    DatabaseHandler db;
    BasicUtils basicUtils;
    Context context;
    TextView tvDate, tvCount, tvCompany;
    DatePickerDialog.OnDateSetListener dateListener;
    /**
     * lCal1 and lCal1End are the start and end of the range. lCurrent is captured once in onCreate
     * and serves as "today" in onDateSet.
     */
    Calendar lCal1, lCal1End, lCurrent;
    CardView cDateSelect;
    EditText etSearch;
    LinearLayout fabCreateManifest, llInbounds, llEmpty;
    AutoCompleteTextView atvFrom;
    private CompanyItem company;
    FromItem fromItem;
    private BranchAdapter branchAdapter;
    ListView lvManifest;
    ArrayList<FromItem> fromList;
    /**
     * Holds the latest parsed inbound list. It stays null until the first successful response, and
     * the search watcher skips filtering while it is null.
     */
    ArrayList<ManifestItem> mList;
    /**
     * After updateDateLabel or restoreDates these hold dd/MM/yyyy strings for the API. Inside
     * onDateSet they briefly hold yyyy/MM/dd strings for comparison.
     */
    String selectedDate, endDate, currentDate;
    /**
     * apiCount is the number of requests in flight. The progress dialog is shown when it goes from
     * 0 to 1 and hidden when it returns to 0.
     */
    int selectedId, apiCount = 0;
    String page_title = "LI";
    Toast toast;
    /**
     * The watchers are kept in fields so each pass through init can remove the previous one before
     * adding a new one. Because init runs on every resume, this stops listeners from stacking up.
     */
    TextWatcher searchWatcher, fromWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar icons dark, to suit the light translucent bar colour set below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor only exists from API 21, so older devices keep the theme's colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_activity_local_inbound);
        // All three calendars start at the current moment, so the first range covers only today.
        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();
    }

    @Override
    protected void onResume() {
        // init runs before super on every resume, so both lists are fetched again whenever the
        // screen comes back, for example after returning from the create screen.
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
        // fromList is reset to an empty list here. It is replaced when the place request succeeds.
        fromList = new ArrayList<>();
        fromItem = new FromItem();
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
        tvCompany = findViewById(R.id.tvCompany);
        atvFrom = findViewById(R.id.atvFrom);
        llInbounds = findViewById(R.id.llInbounds);
        llEmpty = findViewById(R.id.llEmpty);

        fabCreateManifest.setOnClickListener(this);
        // On a later resume the fromWatcher from the previous initBranch is still attached, so
        // clearing the text normally marks fromItem as not found, with placeId -1.
        atvFrom.setText("");
        // Besides setting the label, this starts the inbound request, which is why basicUtils and
        // etSearch must already be set up at this point.
        updateDateLabel();
        toast = new Toast(this);

        // On the first pass searchWatcher is still null. On later passes this detaches the old
        // watcher so each edit triggers only one filter.
        etSearch.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Guards against typing before the first inbound response has arrived.
                if (mList != null) {
                    filterSearch(editable.toString());
                }
            }
        };
        etSearch.addTextChangedListener(searchWatcher);
        // Starts the second request, for the place list. Its response calls initBranch.
        initInbound();
    }

    private void initBranch() {
        // Runs only after a successful place response, so the dropdown always shows the freshly
        // parsed fromList.
        branchAdapter = new BranchAdapter(LocalInboundActivity.this,
                android.R.layout.simple_dropdown_item_1line, android.R.id.text1, fromList);
        atvFrom.setAdapter(branchAdapter);
        atvFrom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked row id l is compared with each placeId. If nothing matches, fromItem
                // stays as the text watcher last set it.
                for (int j = 0; j < fromList.size(); j++) {
                    if (fromList.get(j).getPlaceId() == l) {
                        fromItem = fromList.get(j);
                        selectedId = fromItem.getPlaceId();
                        break;
                    }
                }
            }
        });

        atvFrom.removeTextChangedListener(fromWatcher);
        fromWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A place counts as chosen only when the text equals a place name exactly,
                // including case. Any other text sets placeId to -1, which validateData rejects.
                // selectedId keeps its earlier value in that case.
                boolean isFound = false;
                Log.d(TAG, "afterTextChanged: " + editable.toString());
                for (FromItem item : fromList) {
                    if (editable.toString().equals(item.getPlaceName())) {
                        isFound = true;
                        fromItem = item;
                        selectedId = item.getPlaceId();
                        Log.d(TAG, "afterTextChanged: " + selectedId);
                        Log.d(TAG, "afterTextChanged: " + item.toString());
                        break;
                    }
                }
                if (!isFound){
                    fromItem = new FromItem();
                    fromItem.setPlaceId(-1);
                }
            }
        };
        atvFrom.addTextChangedListener(fromWatcher);
    }

    private void selectDate() {
        // Opens the range picker at the current start date. This activity receives the picked
        // range through onDateSet.
        DatePickerDialog dpd = DatePickerDialog.newInstance(LocalInboundActivity.this,
                lCal1.get(Calendar.YEAR), lCal1.get(Calendar.MONTH), lCal1.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");
        // Re-enables the date card that onClick disabled, so one tap cannot open two pickers.
        dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cDateSelect.setEnabled(true);
            }
        });
    }

    private void updateDateLabel() {
        // dd/MM/yyyy is the format sent to the API. The label uses a readable format split over
        // two lines.
        SimpleDateFormat sdfApi = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        selectedDate = sdfApi.format(lCal1.getTime());
        endDate = sdfApi.format(lCal1End.getTime());

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        String start = sdf.format(lCal1.getTime());
        String end = sdf.format(lCal1End.getTime());
        tvDate.setText(start + " - \n" + end);
        // Every label update fetches the inbound list again for the new range.
        volleyGetInbound();
    }

    private void initInbound() {
        // Company name and id come from the local database. An id of 0 is treated by validateData
        // as no company.
        company = new CompanyItem();
        company.setCompanyName(db.getCompanyName());
        company.setCompanyId(db.getCompanyId());
        tvCompany.setText(company.getCompanyName());
        volleyGetLocalFrom(company.getCompanyId());
    }

    private void createInbound() {
        Intent intent = new Intent(LocalInboundActivity.this, LocalInboundCreate.class);
        // The chosen company and place are handed to the create screen as intent extras.
        intent.putExtra("Company", company);
        intent.putExtra("From", fromItem);
        startActivity(intent);
    }

    private void filterSearch(String searchText) {
        // The match is a case-insensitive substring test on reference number or destination. For
        // example, typing "ab" matches the reference "XAB12".
        searchText = searchText.toLowerCase().trim();
        ArrayList<ManifestItem> filterList = new ArrayList<>();

        if (searchText.length() > 0) {
            for (ManifestItem item : mList) {
                if (item.getRefNo().toLowerCase().trim().contains(searchText) ||
                        item.getDestination().toLowerCase().trim().contains(searchText)) {
                    filterList.add(item);
                }
            }
        } else {
            // With an empty search box the whole list is shown again.
            filterList.addAll(mList);
        }
        // The count shows the filtered size, and a new adapter is set on every keystroke.
        tvCount.setText(String.valueOf(filterList.size()));
        InboundViewAdapter inboundViewAdapter = new InboundViewAdapter(context,
                R.id.tvText, filterList, selectedDate, page_title);
        lvManifest.setAdapter(inboundViewAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cDateSelect:
                // The card is disabled before the picker opens and re-enabled when the picker is
                // dismissed.
                cDateSelect.setEnabled(false);
                selectDate();
                break;
            case R.id.fabCreateManifest:
                if (validateData()) {
                    createInbound();
                }
                break;
        }
    }

    private boolean validateData() {
        // -1 is the not-found marker set by fromWatcher when the typed text matches no place.
        if (fromItem.getPlaceId() == -1) {
            basicUtils.showCustomAlert("Please choose correct destination from list");
            return false;
        }
        if (company.getCompanyId() == 0) {
            basicUtils.showCustomAlert("Please choose correct company from list");
            return false;
        }
        return true;
    }

    private void volleyGetInbound() {
        final API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetInbound");
        // Only the first outstanding request shows the dialog, so overlapping calls do not open a
        // second one.
        if (apiCount == 0) {
            basicUtils.showSmallProgressDialog(true);
        }
        apiCount += 1;
        // Clearing the search runs the watcher, which filters the previous mList to its full
        // contents until the response replaces it.
        etSearch.setText("");
        // Query uses the stored branch id, the start and end dates in dd/MM/yyyy, and a fixed flag
        // of 0.
        String url = ApiProcessing.GetInbound.API_URL
                + "BrId=" + db.getBranchId() + "&startdate=" + selectedDate
                + "&enddate=" + endDate + "&flag=" + 0;
        Log.i(TAG, "volleyGetInbound: URL = " + url);
        apiDetails.setAPI_URL(url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        apiDetails.setResponse(response.toString());
                        apiCount -= 1;
                        if (apiCount == 0) {
                            basicUtils.showSmallProgressDialog(false);
                        }
                        // The count comes from the raw array length, set before parsing.
                        tvCount.setText(String.valueOf(response.length()));
                        Log.i(TAG, "volleyGetInbound: Response = " + response.toString());
                        try {
                            mList = ApiProcessing.GetInbound.parseResponse(response, LocalInboundActivity.this);
                            apiDetails.setResponseLength(mList.size());
                            InboundViewAdapter inboundViewAdapter = new InboundViewAdapter(context,
                                    R.id.tvText, mList, selectedDate, page_title);
                            lvManifest.setAdapter(inboundViewAdapter);
                            if (mList.size() > 0) {
                                llInbounds.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                            } else {
                                llInbounds.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiDetails.setException(e.toString());
                            mList = new ArrayList<>();
                            lvManifest.setAdapter(null);
                            tvCount.setText("0");
                            llInbounds.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                            basicUtils.showCustomAlert("Unable to load inbound list");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        apiDetails.setErrorResponse(error.toString());
                        apiCount -= 1;
                        if (apiCount == 0) {
                            basicUtils.showSmallProgressDialog(false);
                        }
                        // Every Volley error, whatever its cause, is reported to the user as
                        // "Timed Out".
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetInbound: Error = " + error.toString());
                        Log.e(TAG, "volleyGetInbound: Error Message = " + error.getMessage());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Sets a 7.5 second timeout with zero retries, so the 1.0 backoff multiplier never comes
        // into play.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetInbound");
    }

    private void volleyGetLocalFrom(int companyId) {
        final API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetLocalFrom");
        if (apiCount == 0) {
            basicUtils.showSmallProgressDialog(true);
        }
        apiCount += 1;
        // Query uses the stored branch and city ids plus the given company id.
        String url = ApiProcessing.GetLocalFrom.API_URL
                + "BranchId=" + db.getBranchId() + "&companyId=" + companyId
                + "&cityId=" + db.getCityId();
        Log.i(TAG, "volleyGetLocalFrom: URL = " + url);
        apiDetails.setAPI_URL(url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        apiDetails.setResponse(response.toString());
                        apiCount -= 1;
                        Log.d(TAG, "onResponse: " + apiCount);
                        if (apiCount == 0) {
                            basicUtils.showSmallProgressDialog(false);
                        }
                        Log.i(TAG, "volleyGetLocalFrom: Response = " + response.toString());
                        try {
                            // Replaces fromList before initBranch runs, so the new adapter and
                            // both listeners, which read the field, all work on the fresh list.
                            fromList = ApiProcessing.GetLocalFrom.parseResponse(response, context);
                            apiDetails.setResponseLength(fromList.size());
                            initBranch();
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiDetails.setException(e.toString());
                            // On a parse failure initBranch is not called, so the autocomplete is
                            // not rebuilt.
                            basicUtils.showCustomAlert("Unable to load branch list");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        apiDetails.setErrorResponse(error.toString());
                        apiCount -= 1;
                        if (apiCount == 0) {
                            basicUtils.showSmallProgressDialog(false);
                        }
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetLocalFrom: Error = " + error.toString());
                        Log.e(TAG, "volleyGetLocalFrom: Error Message = " + error.getMessage());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetLocalBranch");
    }

    /**
     * Puts back the range that was in place before a rejected pick and reformats it for the API.
     * The label and list still show that range, so no refetch is needed.
     */
    private void restoreDates(long start, long end) {
        lCal1.setTimeInMillis(start);
        lCal1End.setTimeInMillis(end);
        SimpleDateFormat sdfApi = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        selectedDate = sdfApi.format(lCal1.getTime());
        endDate = sdfApi.format(lCal1End.getTime());
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth,
                          int yearEnd, int MonthofYearEnd, int dayOfMonthEnd) {

        // The previous range is saved so that an invalid pick can be undone.
        final long prevStart = lCal1.getTimeInMillis();
        final long prevEnd = lCal1End.getTimeInMillis();
        // Only year, month and day are changed. The time of day stays whatever the calendars
        // already held.
        lCal1.set(Calendar.YEAR, year);
        lCal1.set(Calendar.MONTH, monthOfYear);
        lCal1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        lCal1End.set(Calendar.YEAR, yearEnd);
        lCal1End.set(Calendar.MONTH, MonthofYearEnd);
        lCal1End.set(Calendar.DAY_OF_MONTH, dayOfMonthEnd);

        // Zero-padded year/month/day strings sort the same way as the dates they represent, so
        // String.compareTo can order them. dd/MM/yyyy would compare the day first and give wrong
        // results.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        currentDate = dateFormat.format(lCurrent.getTime());
        selectedDate = dateFormat.format(lCal1.getTime());
        endDate = dateFormat.format(lCal1End.getTime());

        // Both ends must be on or before today. Otherwise the else branch reverts the range.
        if ((currentDate.compareTo(selectedDate) >= 0) && (currentDate.compareTo(endDate) >= 0)) {
            // A start before or equal to the end is accepted, and updateDateLabel reformats the
            // dates and reloads the list.
            if (selectedDate.compareTo(endDate) < 0) {
                updateDateLabel();
            } else if (selectedDate.compareTo(endDate) == 0) {
                updateDateLabel();
            } else {
                // A start after the end is reverted, and pressing Ok reopens the picker at the
                // restored start date.
                restoreDates(prevStart, prevEnd);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert!");
                builder.setMessage("Start date can't be greater than end date!");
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
        } else {
            // A start or end after today is reverted the same way, and the picker is offered
            // again.
            restoreDates(prevStart, prevEnd);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
