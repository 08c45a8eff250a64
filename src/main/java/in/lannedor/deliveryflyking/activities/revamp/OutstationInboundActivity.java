/*
 * Shows the branch's inbound records for a chosen date range and lets the user pick an origin
 * location before opening the create screen. Every onResume runs init and then initView, which
 * calls updateDateLabel to fetch the inbound list and initInbound to load the company and the
 * origin list. The origin list comes from the local database if it has entries; otherwise it is
 * fetched from the server, saved by SetLocations and then bound to the autocomplete field.
 * onDateSet checks a new range against today and fetches again. apiCount is shared by both
 * requests, so one progress dialog covers every request in flight, and the search box filters the
 * last loaded list locally.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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

public class OutstationInboundActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private static final String TAG = "OutstationInbound";
    /**
     * Assigned in init, not onCreate, so it is null until the first onResume.
     */
    Context context;
    DatabaseHandler db;
    BasicUtils basicUtils;

    LinearLayout fabCreateManifest, llInbounds, llEmpty;
    CardView cDateSelect;
    EditText etSearch;
    TextView tvCount, tvCompany, tvDate;
    AutoCompleteTextView atvFrom;

    private BranchAdapter branchAdapter;

    ListView lvManifest;
    /**
     * Last inbound list parsed from the server; it stays null until the first response, and the
     * search watcher does nothing until then.
     */
    ArrayList<ManifestItem> mList;
    private CompanyItem company;
    /**
     * Origin passed to the create screen. A placeId of -1 means the typed text matched no location
     * name, and validateData rejects it.
     */
    FromItem fromItem;
    /**
     * Filled from the database in init and replaced by the server list when the cache is empty.
     */
    ArrayList<FromItem> fromList;

    /**
     * selectedDate and endDate hold the range sent to the server in dd/MM/yyyy. Inside onDateSet
     * they briefly hold yyyy/MM/dd for comparison, and currentDate is used only there.
     */
    String page_title = "OI", currentDate, selectedDate, endDate;
    /**
     * apiCount counts requests in flight. The progress dialog opens when it goes from 0 to 1 and
     * closes only when it returns to 0.
     */
    int selectedId, apiCount = 0;

    /**
     * lCal1 is the range start and lCal1End the range end. lCurrent is set once in onCreate and is
     * the upper limit for both dates; all three start at the same moment, so the first fetch
     * covers a single day.
     */
    Calendar lCal1, lCal1End, lCurrent;
    DatePickerDialog.OnDateSetListener dateListener;
    Toast toast;
    TextWatcher searchWatcher, fromWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar flag gives dark status icons over the light background colour set
        // below.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_activity_outstation_inbound);

        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();

    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning from the create screen reloads the list, the company
        // and the cached origins.
        init();
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void init() {
        context = OutstationInboundActivity.this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);

        // Read before initView, because initInbound picks between the cache and a network fetch
        // based on whether this list is empty.
        fromList = db.getOutstationFroms();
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

        // On later resumes the fromWatcher from the previous initBranch is still attached, so
        // clearing the text resets fromItem to placeId -1.
        atvFrom.setText("");

        // Also starts the inbound fetch. That fetch clears etSearch, which fires any search
        // watcher still attached from a previous resume.
        updateDateLabel();

        toast = new Toast(OutstationInboundActivity.this);

        // Removing the old watcher first stops afterTextChanged from being registered again each
        // time initView runs on resume.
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
                if (mList != null) {
                    filterSearch(editable.toString());
                }
            }
        };
        etSearch.addTextChangedListener(searchWatcher);

        initInbound();
    }

    private void initBranch() {
        // Rebuilds the adapter from the current fromList, which may be the cached copy or the list
        // just saved from the server.
        branchAdapter = new BranchAdapter(this, android.R.layout
                .simple_dropdown_item_1line, android.R.id.text1, fromList);

        atvFrom.setAdapter(branchAdapter);

        atvFrom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (int index = 0; index < fromList.size(); index++) {
                    // The clicked row's id is compared with each placeId; the first match becomes
                    // the selected origin.
                    if (fromList.get(index).getPlaceId() == l) {
                        fromItem = fromList.get(index);

                        selectedId = fromItem.getPlaceId();
                        break;
                    }
                }
            }
        });

        // The previous watcher is removed so repeated calls to initBranch leave only one attached.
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

                Log.d(TAG, "afterTextChanged: " + editable.toString());
                boolean set = false;
                for (FromItem item : fromList) {
                    // The match is exact and case-sensitive against the full place name, so partly
                    // typed or differently cased text selects nothing.
                    if (editable.toString().equals(item.getPlaceName())) {
                        set = true;
                        fromItem = item;
                        selectedId = item.getPlaceId();

                        Log.d(TAG, "afterTextChanged: " + selectedId);
                        Log.d(TAG, "afterTextChanged: " + item.toString());
                        break;
                    }
                }

                // Any text that matches no name is marked invalid with -1, so the create button
                // rejects free text instead of keeping an earlier choice.
                if (!set) {
                    fromItem = new FromItem();
                    fromItem.setPlaceId(-1);
                }

            }
        };
        atvFrom.addTextChangedListener(fromWatcher);
    }

    private void selectDate() {
        // The picker opens at the current start date. onDateSet on this activity receives both the
        // start and the end of the range.
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, lCal1.get(Calendar.YEAR),
                lCal1.get(Calendar.MONTH), lCal1.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The date card is disabled in onClick and enabled again here, so a second tap
                // cannot open another picker while one is showing.
                cDateSelect.setEnabled(true);
            }
        });
    }

    private void updateDateLabel() {
        String format = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        // These dd/MM/yyyy strings are the values the inbound request sends as startdate and
        // enddate.
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());

        format = "dd MMM yyyy";
        sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        // The label shows the range as two lines, such as a start date followed by " - " and then
        // the end date on the next line.
        tvDate.setText(sdf.format(lCal1.getTime()) + " - \n" + sdf.format(lCal1End.getTime()));

        volleyGetInbound();
    }

    private void initInbound() {
        // Company name and id come from the local database; an id of 0 is later treated as not
        // chosen.
        company = new CompanyItem();
        company.setCompanyName(db.getCompanyName());
        company.setCompanyId(db.getCompanyId());
        tvCompany.setText(company.getCompanyName());

        // A non-empty cache binds straight away. Otherwise the list is fetched, saved, and bound
        // only after SetLocations finishes.
        if (fromList.size() > 0) {
            initBranch();
        } else {
            volleyGetOutstationFrom(company.getCompanyId());
        }
    }

    private void createInbound() {
        Intent intent = new Intent(this, OutstationInboundCreate.class);
        intent.putExtra("Company", company);
        intent.putExtra("From", fromItem);
        startActivity(intent);
    }

    private void filterSearch(String searchValue) {

        // Lowercasing and trimming both the query and the fields makes the match case-insensitive
        // and ignores outer spaces; " AB " matches a ref such as "xab12".
        searchValue = searchValue.toLowerCase().trim();

        ArrayList<ManifestItem> filterList = new ArrayList<>();

        if (searchValue.length() > 0) {
            for (ManifestItem item : mList) {

                if (item.getRefNo().toLowerCase().trim().contains(searchValue) || item
                        .getDestination().toLowerCase().trim().contains(searchValue)) {
                    filterList.add(item);
                }

            }
        } else {
            // An empty query shows the whole list, which is how clearing the search restores every
            // row.
            filterList.addAll(mList);
        }

        // The count shows the filtered size, so it changes as the user types.
        tvCount.setText(String.valueOf(filterList.size()));

        InboundViewAdapter adapter = new InboundViewAdapter(context, R.id.tvText, filterList, selectedDate, page_title);
        lvManifest.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabCreateManifest:
                if (validateData()) {
                    createInbound();
                }
                break;

            case R.id.cDateSelect:
                cDateSelect.setEnabled(false);
                selectDate();
                break;
        }
    }

    private boolean validateData() {
        // Origin is checked before company, so only one alert is shown even when both are invalid.
        if (fromItem.getPlaceId() == -1) {
            basicUtils.showCustomAlert("Please choose correct destination from list");
            return false;
        } else if (company.getCompanyId() == 0) {
            basicUtils.showCustomAlert("Please choose correct company from list");
            return false;
        }

        return true;
    }

    private void volleyGetInbound() {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetInbound");
        if (apiCount == 0) {
            basicUtils.showSmallProgressDialog(true);
        }
        // Incremented before the request is queued, and decremented in both the success and the
        // error listener, so every request brings the count back to where it started.
        apiCount++;
        JsonArrayRequest jsonArrayRequest;
        // Clears any earlier search so the new list is not shown filtered by an old query.
        etSearch.setText("");
        String STR_URL = ApiProcessing.GetInbound.API_URL + "BrId=" + db.getBranchId()
                + "&startdate=" + selectedDate + "&enddate=" + endDate + "&flag=1";

        Log.i(TAG, "volleyGetInbound: URL = " + STR_URL);
        api_details.setAPI_URL(STR_URL);
        jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                STR_URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        api_details.setResponse(response.toString());
                        apiCount--;
                        if (apiCount == 0) {
                            basicUtils.showSmallProgressDialog(false);
                        }
                        Log.i(TAG, "volleyGetInbound: Response = " + response.toString());
                        try {
                            // On success the full list replaces both the adapter and mList, and
                            // later searches filter this new list.
                            mList = ApiProcessing.GetInbound.parseResponse(response, OutstationInboundActivity.this);
                            api_details.setResponseLength(mList.size());

                            InboundViewAdapter adapter = new InboundViewAdapter(context, R.id.tvText, mList, selectedDate, page_title);
                            lvManifest.setAdapter(adapter);
                            tvCount.setText(String.valueOf(response.length()));

                            // Exactly one of the list panel and the empty-state panel is visible,
                            // chosen by whether any records were parsed.
                            if (mList.size() > 0) {
                                llInbounds.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                            } else {
                                llInbounds.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                            // On a parse failure the list is reset to empty, not left null, so
                            // searching afterwards filters nothing instead of doing nothing.
                            mList = new ArrayList<>();
                            lvManifest.setAdapter(null);
                            tvCount.setText("0");
                            llInbounds.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                            basicUtils.showCustomAlert("Unable to load inbound list");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        apiCount--;
                        if (apiCount == 0) {
                            basicUtils.showSmallProgressDialog(false);
                        }
                        // The same alert is shown for every Volley error, not only for timeouts.
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetInbound: Error = " + error.toString());
                        Log.e(TAG, "volleyGetInbound: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // Only a JSON content type is sent; the GET request has no body.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // The timeout is 7500 ms with 0 retries, so each fetch is tried once and then reaches the
        // error listener.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetInbound");
    }

    private void volleyGetOutstationFrom(final int companyId) {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetOutstationFrom");
        if (apiCount == 0) {
            basicUtils.showSmallProgressDialog(true);
        }
        apiCount++;
        JsonArrayRequest jsonArrayRequest;

        String STR_URL = ApiProcessing.GetOutstationFrom.API_URL + "BranchId=" + db.getBranchId()
                + "&companyId=" + companyId + "&cityId=" + db.getCityId();

        Log.i(TAG, "volleyGetOutstationFrom: URL = " + STR_URL);
        api_details.setAPI_URL(STR_URL);
        jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                STR_URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        api_details.setResponse(response.toString());
                        apiCount--;
                        if (apiCount == 0) {
                            basicUtils.showSmallProgressDialog(false);
                        }
                        Log.d(TAG, "onResponse: " + apiCount);
                        Log.i(TAG, "volleyGetOutstationFrom: Response = " + response.toString());
                        // The response length is stored before parsing, so it is saved even when
                        // parsing later fails.
                        db.setOutstationInboundLocationLength(response.length());

                        try {
                            fromList = ApiProcessing.GetOutstationFrom.parseResponse(response, context);
                            api_details.setResponseLength(fromList.size());

                            // Binding waits until the list is written to the database, so the next
                            // resume finds a cache and skips this request.
                            new SetLocations(fromList).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                            // After a failure the autocomplete field keeps no adapter until a
                            // later resume fetches again.
                            basicUtils.showCustomAlert("Unable to load locations");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        apiCount--;
                        if (apiCount == 0) {
                            basicUtils.showSmallProgressDialog(false);
                        }
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetOutstationFrom: Error = " + error.toString());
                        Log.e(TAG, "volleyGetOutstationFrom: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetOutstationFrom");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // The previous calendars and strings are saved so a rejected range can be rolled back
        // completely.
        long prevStart = lCal1.getTimeInMillis();
        long prevEnd = lCal1End.getTimeInMillis();
        String prevSelectedDate = selectedDate, prevEndDate = endDate;
        lCal1.set(Calendar.YEAR, year);
        lCal1.set(Calendar.MONTH, monthOfYear);
        lCal1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        lCal1End.set(Calendar.YEAR, yearEnd);
        lCal1End.set(Calendar.MONTH, monthOfYearEnd);
        lCal1End.set(Calendar.DAY_OF_MONTH, dayOfMonthEnd);
        // yyyy/MM/dd is used for comparison because, with zero-padded fields in year, month, day
        // order, string order matches date order; in dd/MM/yyyy, day 31 would sort after day 01 of
        // any later month.
        String format1 = "yyyy/MM/dd";
        SimpleDateFormat sdf1 = new SimpleDateFormat(format1, Locale.ENGLISH);
        currentDate = sdf1.format(lCurrent.getTime());
        selectedDate = sdf1.format(lCal1.getTime());
        endDate = sdf1.format(lCal1End.getTime());

        // Both dates must be on or before today, the moment captured in onCreate. Only then is the
        // start checked against the end.
        if ((currentDate.compareTo(selectedDate) >= 0) && (currentDate.compareTo(endDate) >= 0)) {
            if (selectedDate.compareTo(endDate) < 0) {
                // updateDateLabel formats the strings back to dd/MM/yyyy and fetches the new
                // range.
                updateDateLabel();
            } else if (selectedDate.compareTo(endDate) == 0) {
                updateDateLabel();
            } else {
                // A start after the end restores the previous range and reopens the picker from
                // the alert, so no request is sent for the bad range.
                lCal1.setTimeInMillis(prevStart);
                lCal1End.setTimeInMillis(prevEnd);
                selectedDate = prevSelectedDate;
                endDate = prevEndDate;
                AlertDialog.Builder adb = new AlertDialog.Builder(this);
                adb.setTitle("Alert!");
                adb.setMessage("Start date can't be greater than end date!");
                adb.setIcon(R.drawable.calender_error);
                adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        selectDate();
                        dialog.dismiss();
                    }
                });
                adb.show();
            }
        } else {
            // A date after today is rejected in the same way: the old range is restored and the
            // picker is shown again.
            lCal1.setTimeInMillis(prevStart);
            lCal1End.setTimeInMillis(prevEnd);
            selectedDate = prevSelectedDate;
            endDate = prevEndDate;
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle("Alert!");
            adb.setMessage("Start date or End date can't be greater than Current date!");
            adb.setIcon(R.drawable.calender_error);
            adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    selectDate();
                    dialog.dismiss();
                }
            });
            adb.show();
        }
    }

    /**
     * Writes the fetched origin list to the local database on a background thread. It then binds
     * the autocomplete field on the UI thread.
     */
    private class SetLocations extends AsyncTask<Void, Void, Void> {

        ArrayList<FromItem> list;
        ProgressDialog pd;

        public SetLocations(ArrayList<FromItem> list) {
            this.list = list;
            // Built with the activity context, so the task must start while the activity is
            // showing.
            pd = new ProgressDialog(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd.setMessage("Saving locations, please wait...");
            // The dialog cannot be cancelled, which stops the user from working with the screen
            // while locations are being saved.
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the UI thread; nothing here touches views.
            db.createOutstationFroms(list);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pd.isShowing()) {
                pd.dismiss();
            }
            // Called after the save and after the dialog closes, using fromList, which by now
            // holds the same server list that was just saved.
            initBranch();
        }
    }

}
