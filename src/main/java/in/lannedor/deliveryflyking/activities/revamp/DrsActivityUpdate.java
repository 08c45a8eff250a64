/*
 * Lists the DRS records of the user's branch for a chosen date range and lets the user search
 * them, look one up by hardware scanner or camera scan, or start creating one for a picked area
 * and agent. Each resume rebuilds the views, then fetches the DRS list for the current range and
 * the branch's areas and agents with Volley. The shared apiCount keeps one progress dialog up
 * while either request is pending. Range picks go through onDateSet, which checks them against
 * today and against each other before updateDateLabel reformats them and refetches. The fetched
 * dList is the single source for search filtering, scanner lookups and camera scan results.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.adapters.AreaAdapter;
import in.lannedor.deliveryflyking.adapters.DeliveryBoyAdapter;
import in.lannedor.deliveryflyking.adapters.revamp.DrsAdapter;
import in.lannedor.deliveryflyking.items.AgentItem;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.DrsItem;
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
import org.json.JSONObject;

/**
 * Acts as its own click listener for the date card, create button and scan icon, and as the range
 * picker's listener, so onClick and onDateSet receive those events.
 */
public class    DrsActivityUpdate extends AppCompatActivity implements View.OnClickListener, com.borax12.materialdaterangepicker.date.DatePickerDialog.OnDateSetListener{

    Context context;
    DatabaseHandler db;
    BasicUtils basicUtils;
    /**
     * selectedDate and endDate change format: onDateSet writes them as yyyy/MM/dd for comparison,
     * then updateDateLabel rewrites them as dd/MM/yyyy, the form sent in the DRS request URL.
     */
    String currentDate, selectedDate, endDate;

    private static final String TAG = "DrsActivityUpdate";

    Toast toast;
    ListView lvManifest;
    TextView tvDate, tvCount;
    CardView cDateSelect;
    LinearLayout fabCreateManifest, llInbounds, llEmpty;
    /**
     * Number of Volley requests still pending. The progress dialog is shown when this rises from 0
     * and hidden when it falls back to 0, so overlapping requests share one dialog.
     */
    int apiCount = 0;

    Spinner sArea, sAgent;
    /**
     * lCal1 and lCal1End hold the chosen range's start and end, and both begin at today. lCurrent
     * keeps the time onCreate ran and is the upper bound checked in onDateSet.
     */
    Calendar lCal1, lCal1End, lCurrent;

    DatePickerDialog.OnDateSetListener dateListener;

    ArrayList<AreaItem> areaList;
    ArrayList<AgentItem> agentList;

    /**
     * Last spinner selections. They stay null until a selection is reported, and createDrs
     * forwards both.
     */
    AreaItem area;
    AgentItem agent;
    int selectedId;

    EditText etSearch;
    ImageView ivScan;
    /**
     * Characters gathered from key events since the last Enter; reset after each non-empty lookup.
     */
    String Barcode = "";
    TextWatcher searchWatcher;

    /**
     * Latest DRS list from the server. Filtering builds new lists from it and leaves it unchanged.
     */
    ArrayList<DrsItem> dList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light status bar with dark icons; on API 21+ the bar colour also comes from resources.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_drs_update_activity);

        // The calendars are created here rather than in init, so the chosen range survives trips
        // to other screens and back.
        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();
    }

    @Override
    protected void onResume() {
        // init runs on every resume, not just on creation, so the list and spinners are refetched
        // after returning from DrsCreate, ViewDrsActivity or the scanner.
        init();
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back; returning true marks it handled.
        onBackPressed();
        return true;
    }

    private void init() {
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);

        // The stored areas and agents are loaded first, but volleyGetAreaAgent replaces both lists
        // with the server's before initDrs binds them to the spinners.
        areaList = db.getAreas();
        agentList = db.getAgents();

        Log.d(TAG, "init: " + agentList.toString());

        initView();
    }

    private void initView() {
        lvManifest = findViewById(R.id.lvManifest);
        tvDate = findViewById(R.id.tvDate);
        cDateSelect = findViewById(R.id.cDateSelect);
        cDateSelect.setOnClickListener(this);
        etSearch = findViewById(R.id.etSearch);
        tvCount = findViewById(R.id.tvRefCount);
        ivScan = findViewById(R.id.ivScan);
        fabCreateManifest = findViewById(R.id.fabCreateManifest);
        sArea = findViewById(R.id.sArea);
        sAgent = findViewById(R.id.sAgent);
        llInbounds = findViewById(R.id.llInbounds);
        llEmpty = findViewById(R.id.llEmpty);

        fabCreateManifest.setOnClickListener(this);
        ivScan.setOnClickListener(this);

        // updateDateLabel also starts the DRS request, so it goes out before the area and agent
        // request. The first of the two raises apiCount from 0 and shows the dialog.
        updateDateLabel();
        toast = new Toast(this);
        volleyGetAreaAgent();

        // Because this runs on every resume, the previous pass's watcher is removed before a new
        // one is added. Otherwise watchers would stack up and filterSearch would run several times
        // per edit.
        etSearch.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the clear in volleyGetDrs once this watcher is registered,
                // refilters the current list.
                if (dList != null) {
                    filterSearch(s.toString());
                }
            }
        };
        etSearch.addTextChangedListener(searchWatcher);

        // Scanner input arrives as key events; collect characters until Enter, then look up the DRS
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean b = false;

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    char pressedKey = (char) event.getUnicodeChar();

                    if (pressedKey == 0) {
                        return false;
                    }

                    // Enter arrives as '\n' and everything else is appended. For example, a
                    // scanner sending A, B, 1, Enter leaves Barcode as "AB1" at the Enter, which
                    // is then compared with each DRS number after both are trimmed.
                    if (!String.valueOf(pressedKey).equals("\n")) {
                        Barcode = Barcode + String.valueOf(pressedKey);
                    } else {
                        // An Enter with nothing collected does nothing and leaves Barcode empty.
                        if (Barcode.length() > 0) {
                            for (DrsItem item : dList) {
                                if (item.getDrsNo().trim().equals(Barcode.trim())) {
                                    intentToDetails(item);
                                    b = true;
                                    break;
                                }

                            }

                            // The match is exact, unlike the substring search in filterSearch, so
                            // a partial number shows the alert.
                            if (!b) {
                                basicUtils.showCustomAlert("DRS not found!");
                            }

                            Barcode = "";
                            // Every path returns false, so the EditText still handles the key.
                            // Scanned text therefore also lands in the search box and filters the
                            // list.
                            return false;
                        }
                    }
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    // Focus is pulled back to the search box after each key so the next scanned
                    // characters reach this listener.
                    etSearch.requestFocus();
                }

                return false;
            }
        });
    }

    private void selectDate() {
        // The picker opens seeded with the current start date. The dismiss listener re-enables the
        // date card that onClick disabled.
        DatePickerDialog dpd = DatePickerDialog.newInstance(DrsActivityUpdate.this, lCal1.get(Calendar.YEAR), lCal1.get(Calendar.MONTH), lCal1.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cDateSelect.setEnabled(true);
            }
        });
    }

    private void updateDateLabel() {
        // Two formats are used: dd/MM/yyyy for the request parameters and dd MMM yyyy for the
        // label, which puts the end date on a second line.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        String myFormat = "dd MMM yyyy";

        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());
        SimpleDateFormat sdF = new SimpleDateFormat(myFormat, Locale.ENGLISH);

        tvDate.setText(sdF.format(lCal1.getTime()) + " - \n" + sdF.format(lCal1End.getTime()));

        // Every label update refetches, so any accepted date change reloads the list.
        volleyGetDrs();
    }

    private void initDrs() {
        // Both adapters are built from the lists parsed from the server response, not the database
        // copies read in init.
        AreaAdapter areaAdapter = new AreaAdapter(context, R.layout.spinner_option_text, areaList);
        sArea.setAdapter(areaAdapter);
        sArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into areaList because the adapter was built from
                // that same list.
                area = areaList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        DeliveryBoyAdapter agentAdapter = new DeliveryBoyAdapter(context, R.layout.spinner_option_text, agentList);
        sAgent.setAdapter(agentAdapter);
        sAgent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                agent = agentList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Hands the current spinner selections to DrsCreate as extras named Agent and Area.
     */
    private void createDrs() {
        Intent intent = new Intent(this, DrsCreate.class);
        intent.putExtra("Agent", agent);
        intent.putExtra("Area", area);
        startActivity(intent);
    }

    private void filterSearch(String text) {
        // Matching is a case-insensitive substring test on the DRS number, area name or delivery
        // boy name. For example, typing "ab" keeps a DRS numbered "XAB12" as well as one whose
        // area name contains "Ab". An empty or whitespace-only query shows the whole list.
        String searchText = text.toLowerCase().trim();

        ArrayList<DrsItem> dListSearch = new ArrayList<>();

        if (searchText.length() > 0) {
            for (DrsItem item : dList) {
                if (item.getDrsNo().toLowerCase().trim().contains(searchText)
                        || item.getAreaName().toLowerCase().trim().contains(searchText)
                        || item.getDeliveryBoyName().toLowerCase().trim().contains(searchText)) {
                    dListSearch.add(item);
                }
            }
        } else {
            dListSearch.addAll(dList);
        }

        // The count and list show only the matches; dList stays whole for later queries and
        // lookups.
        tvCount.setText(String.valueOf(dListSearch.size()));
        DrsAdapter adapter = new DrsAdapter(context, R.id.tvText, dListSearch, true);
        lvManifest.setAdapter(adapter);
    }

    private void intentToDetails(DrsItem item) {
        Intent intent = new Intent(context, ViewDrsActivity.class);
        // Besides the whole item, the id and creation time are passed as separate extras for
        // ViewDrsActivity.
        intent.putExtra("drs", item);
        intent.putExtra("drsId", item.getDrsId());
        intent.putExtra("drsDate", item.getCreateDateTime());
        ((Activity) context).startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cDateSelect:
                // The card stays disabled until the picker is dismissed, so repeated taps can't
                // open several pickers.
                cDateSelect.setEnabled(false);
                selectDate();
                break;

            case R.id.fabCreateManifest:
                // Creation is allowed only once a real area is chosen; an area id of -1 counts as
                // no area.
                if (area != null && area.getAreaId() != -1) {
                    createDrs();
                }
                break;

            case R.id.ivScan:
                Intent intent2 = new Intent(context, ScanQrActivity.class);
                // Request code 1 is what onActivityResult checks to recognise the scanner's reply.
                startActivityForResult(intent2, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        boolean b = false;

        // Only a successful scan from request 1 is handled; a cancelled scan returns without a
        // message. The scanned text is matched exactly against DRS numbers, as in the
        // hardware-scanner path.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                Log.i(TAG, "onActivityResult: " + result);

                for (DrsItem item : dList) {
                    if (item.getDrsNo().trim().equals(result.trim())) {
                        intentToDetails(item);
                        b = true;
                        break;
                    }
                }

                if (!b) {
                    basicUtils.showCustomAlert("DRS not found!");
                }
            }
        }
    }

    /**
     * Fetches the branch's areas and agents in one JSON object. On success both lists are replaced
     * and the spinners rebuilt through initDrs. A parse exception is only recorded on details and
     * printed, leaving the spinners as they were.
     */
    private void volleyGetAreaAgent() {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetAreaAgent");

        if (apiCount == 0) {
            basicUtils.showSmallProgressDialog(true);
        }
        apiCount++;

        String url = ApiProcessing.GetAreaAgentData.API_URL + "BranchId=" + db.getBranchId();
        details.setAPI_URL(url);
        Log.i(TAG, "volleyGetAreaAgent: URL = " + url);

        JsonObjectRequest jObjRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        details.setResponse(response.toString());
                        // The counter drops before parsing, so the dialog closes even if parsing
                        // throws.
                        apiCount--;
                        if (apiCount == 0) {
                            basicUtils.showSmallProgressDialog(false);
                        }

                        Log.i(TAG, "volleyGetAreaAgent: Response = " + response.toString());

                        try {
                            areaList = ApiProcessing.GetAreaAgentData.parseResponseArea(response, context);
                            agentList = ApiProcessing.GetAreaAgentData.parseResponseAgent(response, context);

                            initDrs();

                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        details.setErrorResponse(error.toString());
                        apiCount--;
                        if (apiCount == 0) {
                            basicUtils.showSmallProgressDialog(false);
                        }

                        // Any Volley error shows this message, not only a timeout, and both lists
                        // are left untouched.
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetAreaAgent: Error = " + error.toString());
                        Log.e(TAG, "volleyGetAreaAgent: Error Message = " + error.getMessage());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // Sets a 7.5 second timeout with no retries, so a slow server reaches the error listener
        // after a single attempt.
        jObjRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        // The tag names this request in the application's shared queue.
        SApplication.getInstance().addToRequestQueue(jObjRequest, "GetAreaAgentData");
    }

    /**
     * Fetches the DRS list for the branch from selectedDate to endDate, sent as dd/MM/yyyy with
     * Emp_Id fixed at 0.
     */
    private void volleyGetDrs() {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetDrs");

        if (apiCount == 0) {
            basicUtils.showSmallProgressDialog(true);
        }
        apiCount++;

        // The search is cleared first so the box matches the full list shown when the response
        // arrives. If the watcher is already registered, this also reruns filterSearch on the old
        // list in the meantime.
        etSearch.setText("");

        String url = ApiProcessing.GetDrs.API_URL + "Emp_Id=0&Branch_id=" + db.getBranchId() + "&startdate=" + selectedDate + "&enddate=" + endDate;
        Log.i(TAG, "volleyGetDrs: URL = " + url);
        details.setAPI_URL(url);

        JsonArrayRequest jObjRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        apiCount--;
                        if (apiCount == 0) {
                            basicUtils.showSmallProgressDialog(false);
                        }

                        Log.i(TAG, "volleyGetDrs: Response = " + response.toString());

                        try {
                            // dList is replaced only when parsing succeeds. On an exception, the
                            // previous list and view stay as they were.
                            dList = ApiProcessing.GetDrs.parseResponse(response, context);

                            details.setResponseLength(dList.size());

                            tvCount.setText(String.valueOf(dList.size()));

                            Log.d(TAG, "onResponse: " + dList.toString());
                            DrsAdapter adapter = new DrsAdapter(context, R.id.tvText, dList, true);
                            lvManifest.setAdapter(adapter);

                            // An empty result hides the list area and shows the empty-state layout
                            // instead.
                            if (dList.size() > 0) {
                                llInbounds.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                            } else {
                                llInbounds.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetDrs: Exception = " + response.toString());
                            details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        details.setErrorResponse(error.toString());
                        apiCount--;
                        if (apiCount == 0) {
                            basicUtils.showSmallProgressDialog(false);
                        }

                        // A failed fetch leaves dList and the shown list as they were.
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetDrs: Error = " + error.toString());
                        Log.e(TAG, "volleyGetDrs: Error Message = " + error.getMessage());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        jObjRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        SApplication.getInstance().addToRequestQueue(jObjRequest, "GetDrs");
    }

    /**
     * Receives the range picked in the dialog, with months zero-based as Calendar expects. The old
     * start and end are cloned first so a rejected range can be restored exactly.
     */
    @Override
    public void onDateSet(com.borax12.materialdaterangepicker.date.DatePickerDialog view, int y1, int m1, int d1, int y2, int m2, int d2) {
        Calendar prevStart = (Calendar) lCal1.clone();
        Calendar prevEnd = (Calendar) lCal1End.clone();

        // Only the date fields change. The time of day kept in each calendar doesn't matter,
        // because only formatted dates are compared below.
        lCal1.set(Calendar.YEAR, y1);
        lCal1.set(Calendar.MONTH, m1);
        lCal1.set(Calendar.DAY_OF_MONTH, d1);

        lCal1End.set(Calendar.YEAR, y2);
        lCal1End.set(Calendar.MONTH, m2);
        lCal1End.set(Calendar.DAY_OF_MONTH, d2);

        // yyyy/MM/dd is zero-padded and ordered year, month, day, so plain string comparison
        // follows date order. In dd/MM/yyyy, day 31 of an earlier month would compare greater than
        // day 01 of a later month.
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        currentDate = sdFormat.format(lCurrent.getTime());
        selectedDate = sdFormat.format(lCal1.getTime());
        endDate = sdFormat.format(lCal1End.getTime());

        // Both ends must fall on or before the day lCurrent holds, and then the start must be on
        // or before the end. A one-day range, with start equal to end, is accepted.
        if (currentDate.compareTo(selectedDate) >= 0 && currentDate.compareTo(endDate) >= 0) {
            if (selectedDate.compareTo(endDate) < 0) {
                updateDateLabel();
            } else if (selectedDate.compareTo(endDate) == 0) {
                updateDateLabel();
            } else {
                // A reversed range restores the previous calendars and fetches nothing. Pressing
                // Ok reopens the picker so the user picks again.
                lCal1.setTime(prevStart.getTime());
                lCal1End.setTime(prevEnd.getTime());
                AlertDialog.Builder builder = new AlertDialog.Builder(DrsActivityUpdate.this);
                builder.setTitle("Alert!");
                builder.setMessage("Start date can't be greater than end date!");
                builder.setIcon(R.drawable.calender_error);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The picker reopens seeded with the restored start date.
                        selectDate();
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        } else {
            // The same recovery applies to a range that reaches past today.
            lCal1.setTime(prevStart.getTime());
            lCal1End.setTime(prevEnd.getTime());
            AlertDialog.Builder builder = new AlertDialog.Builder(DrsActivityUpdate.this);
            builder.setTitle("Alert!");
            builder.setMessage("Start date or End date can't be greater than Current date!");
            builder.setIcon(R.drawable.calender_error);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    selectDate();
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }
}
