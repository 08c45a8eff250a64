/*
 * Shows the branch's DRS records for a chosen date range and opens one for editing when it is
 * tapped through the scanner, matched by a typed or hardware-scanned number, or returned from a QR
 * scan. Each resume rebuilds the views and fires two Volley requests. One loads the area and agent
 * spinners used when creating a new DRS. The other loads the DRS list for the range held in lCal1
 * and lCal1End. The shared apiCount keeps a single progress dialog up until both requests finish,
 * and the search box filters the loaded dList in memory.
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
 * Acts as the click handler for the date card, create button and scan icon, and as the listener
 * that receives the start and end dates picked in the range dialog.
 */
public class DrsActivity extends AppCompatActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    private static final String TAG = "DrsActivity";
    //INITIALIZE VARIABLES
    Toast toast;
    Context context;
    BasicUtils basicUtils;
    DatabaseHandler db;

    //INITIALIZE VIEWS
    TextView tvDate, tvCount;
    ImageView ivScan;
    CardView cDateSelect;
    ListView lvManifest;
    EditText etSearch;
    Spinner sArea, sAgent;
    LinearLayout fabCreateManifest, llInbounds, llEmpty;

    //INITIALIZE DATE
    String selectedDate, endDate, currentDate;
    /**
     * Start, end and "today" calendars. They are created once in onCreate rather than in init, so
     * a chosen range survives the re-initialisation done on every resume.
     */
    Calendar lCal1, lCal1End, lCurrent;
    DatePickerDialog.OnDateSetListener dateListener;

    ArrayList<AreaItem> areaList;
    AreaItem area;

    ArrayList<AgentItem> agentList;
    AgentItem agent;

    /**
     * Number of Volley requests still in flight. The first request raises the progress dialog and
     * the last reply hides it, so overlapping calls share one dialog.
     */
    int apiCount = 0;
    int selectedId;

    /**
     * Starts empty rather than null, so search and scan lookups before the first reply simply find
     * nothing. It is replaced wholesale by each DRS response.
     */
    ArrayList<DrsItem> dList = new ArrayList<>();
    /**
     * Characters typed by a hardware scanner since the last Enter key.
     */
    String Barcode = "";
    TextWatcher searchWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status-bar icons, with a whiteTransparent bar colour on API 21 and above where
        // setStatusBarColor exists.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_drs_activity);
        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();
    }

    @Override
    protected void onResume() {
        // init runs on every resume, not just once, so returning from the edit or create screens
        // reloads both spinners and the DRS list.
        init();
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Fresh list instances are made here. The area/agent response later replaces them with the
     * parsed lists anyway.
     */
    private void init() {
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        areaList = new ArrayList<>();
        agentList = new ArrayList<>();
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
        // updateDateLabel also starts volleyGetDrs, so together with the next call two requests
        // run at once and apiCount goes to 2.
        updateDateLabel();
        toast = new Toast(this);
        volleyGetAreaAgent();

        // etSearch is the same view on every resume, so the watcher built last time is removed
        // first. Otherwise each resume would stack another watcher and filter repeatedly.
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
                // Filters on every edit, including the setText("") done at the start of
                // volleyGetDrs.
                if (dList != null) {
                    filterSearch(s.toString());
                }

            }
        };
        etSearch.addTextChangedListener(searchWatcher);

        // Hardware scanner input: collect characters until Enter, then look up the DRS number
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Scanner keystrokes are handled on key-down. Returning false at the end lets the
                // EditText still insert the characters, so the typed text also drives the filter.
                int action = event.getAction();

                if (action == KeyEvent.ACTION_DOWN) {
                    char pressedKey = (char) event.getUnicodeChar();
                    // getUnicodeChar gives 0 for keys with no printable character, such as shift.
                    // These are passed through without touching Barcode.
                    if (pressedKey == 0) {
                        return false;
                    }
                    String s=String.valueOf(pressedKey);

                    // Enter arrives as '\n' and ends a scan. Any other character is appended to
                    // the buffer.
                    if(!s.equals("\n"))
                    {
                        Barcode=Barcode+String.valueOf(pressedKey);

                    }else{
                        if(Barcode.length()>0){
                            boolean isFound = false;
                            for (DrsItem drsItem : dList) {
                                // Exact match after trimming, unlike filterSearch which matches
                                // substrings. The first matching DRS opens and the loop stops.
                                if (drsItem.getDrsNo().trim().equals(Barcode.trim())) {
                                    intentToEdit(drsItem);
                                    isFound = true;
                                    break;
                                }
                            }

                            if (!isFound) {
                                basicUtils.showCustomAlert("DRS not found!");
                            }
                        // The buffer is cleared after each lookup, found or not, so the next scan
                        // starts empty.
                        Barcode="";
                        return false;
                        }
                    }

                } else if (action == KeyEvent.ACTION_UP) {
                    // Keeps focus on the search box after each key so consecutive scans keep
                    // landing in it.
                    etSearch.requestFocus();
                }


                return false;
            }
        });
    }

    private void selectDate() {
        // The range picker opens at the current start date. The chosen start and end come back
        // through onDateSet.
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                lCal1.get(Calendar.YEAR),
                lCal1.get(Calendar.MONTH),
                lCal1.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        // The card was disabled on click to stop a second picker opening. It is re-enabled however
        // the dialog closes.
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cDateSelect.setEnabled(true);
            }
        });
    }

    private void updateDateLabel() {

        // The request uses dd/MM/yyyy. This overwrites any yyyy/MM/dd values that onDateSet left
        // in selectedDate and endDate.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        String startDate = df.format(lCal1.getTime());
        String endTime = df.format(lCal1End.getTime());


        // Label shows "dd MMM yyyy - " with the end date on a second line.
        tvDate.setText(startDate + " - \n" + endTime);
        // Every label refresh reloads the list, so a date change and a resume both fetch fresh
        // data.
        volleyGetDrs();
    }

    private void initDrs() {
        // Must run after the lists are parsed, because the adapters bind to whatever list objects
        // areaList and agentList hold at this moment.
        AreaAdapter adapter = new AreaAdapter(context, R.layout.spinner_option_text, areaList);
        sArea.setAdapter(adapter);
        sArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Keeps the chosen area for createDrs. An out-of-range position is logged and
                    // the previous value kept.
                    area = areaList.get(position);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                basicUtils.showSmallProgressDialog(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        DeliveryBoyAdapter adapter1 = new DeliveryBoyAdapter(context, R.layout.spinner_option_text, agentList);
        sAgent.setAdapter(adapter1);
        sAgent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Keeps the chosen agent for createDrs, with the same out-of-range handling as
                    // the area spinner.
                    agent = agentList.get(position);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    private void createDrs() {
        Intent intent = new Intent(this, DrsCreate.class);
        // AgentItem and AreaItem are passed as extras, so they must be Serializable or Parcelable.
        intent.putExtra("Agent", agent);
        intent.putExtra("Area", area);
        startActivity(intent);
    }

    private void filterSearch(String query) {
        // Case-insensitive and trimmed. For example, " ab " becomes "ab" and matches a DRS number,
        // area name or delivery boy name containing "ab" in any case.
        query = query.toLowerCase().trim();
        ArrayList<DrsItem> filteredList = new ArrayList<>();
        if (query.length() > 0) {
            for (DrsItem d : dList) {
                if (d.getDrsNo().toLowerCase().trim().contains(query)
                        || d.getAreaName().toLowerCase().trim().contains(query)
                        || d.getDeliveryBoyName().toLowerCase().trim().contains(query)) {
                    filteredList.add(d);
                }

            }
        } else {
            // An empty or blank query shows the whole list.
            filteredList.addAll(dList);
        }
        // The count label follows the filtered list, not the full one. A new adapter is set each
        // time rather than updating the old one.
        tvCount.setText(String.valueOf(filteredList.size()));
        DrsAdapter adapter = new DrsAdapter(context, R.id.tvText, filteredList);
        lvManifest.setAdapter(adapter);
    }

    private void intentToEdit(DrsItem drsItem) {
        Intent intent = new Intent(context, EditDrsActivity.class);
        // Sends the id, the creation time and the whole DrsItem. The item itself must be
        // Serializable or Parcelable.
        intent.putExtra("drsId", drsItem.getDrsId());
        intent.putExtra("drsDate", drsItem.getCreateDateTime());
        intent.putExtra("drs", drsItem);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cDateSelect:
                // Disabled until the picker is dismissed, so fast double taps open only one
                // dialog.
                cDateSelect.setEnabled(false);
                selectDate();
                break;
            case R.id.fabCreateManifest:
                createDrs();
                break;
            case R.id.ivScan:
                // Request code 1 is the code that onActivityResult checks for the scan result.
                startActivityForResult(new Intent(context, ScanQrActivity.class), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The scanned text comes back in the "result" extra and is matched against the
                // loaded list the same way as the hardware scanner.
                String result = data.getStringExtra("result");
                Log.i(TAG, "onActivityResult: " + result);

                boolean isFound = false;
                for (DrsItem drsItem : dList) {
                    if (drsItem.getDrsNo().trim().equals(result.trim())) {
                        intentToEdit(drsItem);
                        isFound = true;
                        break;
                    }
                }

                if (!isFound) {
                    basicUtils.showCustomAlert("DRS not found!");
                }

            }
        }
    }

    private void volleyGetAreaAgent() {
        final API_Details apiDetails = new API_Details(context);
        String apiName = "volleyGetAreaAgent";
        apiDetails.setAPI_Name(apiName);
        // For example, when both requests start on resume, the count goes from 0 to 1 (dialog
        // shown) and then to 2. The first reply brings it to 1 and the dialog stays, and the
        // second reply brings it to 0 and hides it.
        if (apiCount == 0)
            basicUtils.showSmallProgressDialog(true);
        apiCount++;


        String url = ApiProcessing.GetAreaAgentData.API_URL +
                "BranchId=" + db.getBranchId();
        Log.i(TAG, "volleyGetAreaAgent: URL = " + url);
        apiDetails.setAPI_URL(url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        apiDetails.setResponse(response.toString());
                        // The create button is only usable once areas and agents have loaded. The
                        // error path disables it again.
                        fabCreateManifest.setEnabled(true);
                        apiCount--;
                        if (apiCount == 0)
                            basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyGetAreaAgent: Response = " + response.toString());

                        // The old lists are cleared and then replaced by the parsed ones. If
                        // parsing throws, the spinners keep their previous adapters.
                        areaList.clear();
                        agentList.clear();
                        try {
                            areaList = ApiProcessing.GetAreaAgentData.parseResponseArea(response, context);
                            agentList = ApiProcessing.GetAreaAgentData.parseResponseAgent(response, context);
                            initDrs();
                            sArea.setEnabled(true);
                            sAgent.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetAreaAgent : Exception = " + e.toString());
                            apiDetails.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        apiDetails.setErrorResponse(error.toString());
                        // Without area and agent data, both spinners and the create button are
                        // disabled so a DRS cannot be started with nothing selected.
                        sArea.setEnabled(false);
                        sAgent.setEnabled(false);
                        fabCreateManifest.setEnabled(false);
                        apiCount--;
                        if (apiCount == 0)
                            basicUtils.showSmallProgressDialog(false);
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetAreaAgent: Error = " + error.toString());
                        Log.e(TAG, "volleyGetAreaAgent: Error Message = " + error.getMessage());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Each attempt waits 7500 ms, with 0 retries, so a slow server gives one "Timed Out" alert
        // after about 7.5 seconds.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "GetAreaAgentData");
    }

    public void volleyGetDrs() {
        final API_Details apiDetails = new API_Details(context);
        String apiName = "volleyGetDrs";
        apiDetails.setAPI_Name(apiName);
        if (apiCount == 0)
            basicUtils.showSmallProgressDialog(true);
        apiCount++;
        // Clearing the search fires the watcher, which shows the still-loaded old list in full
        // until the new response replaces it.
        etSearch.setText("");
        // Emp_Id is always sent as 0. The range uses the dd/MM/yyyy strings set by
        // updateDateLabel.
        String url = ApiProcessing.GetDrs.API_URL +
                "Emp_Id=" + 0 + "&Branch_id=" + db.getBranchId() + "&startdate=" +
                selectedDate+"&enddate="+endDate;
        apiDetails.setAPI_URL(url);

        Log.i(TAG, "volleyGetDrs: URL = " + url);
        JsonArrayRequest jsObjRequest = new JsonArrayRequest(Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        apiDetails.setResponse(response.toString());
                        apiCount--;
                        if (apiCount == 0)
                            basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyGetDrs: Response = " + response.toString());
                        try {
                            // dList is replaced, not appended to, so the list and the count
                            // reflect only the current range.
                            dList = ApiProcessing.GetDrs.parseResponse(response, context);
                            apiDetails.setResponseLength(dList.size());
                            tvCount.setText(String.valueOf(dList.size()));
                            Log.d(TAG, "onResponse: " + dList.toString());
                            DrsAdapter adapter = new DrsAdapter(context, R.id.tvText, dList);
                            lvManifest.setAdapter(adapter);

                            // Toggles between the list container and the empty-state layout based
                            // on the parsed size. A parse exception leaves both as they were.
                            if (dList.size() > 0) {
                                llInbounds.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                            } else {
                                llInbounds.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetDrs : Exception = " + e.toString());
                            apiDetails.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        apiDetails.setErrorResponse(error.toString());
                        apiCount--;
                        if (apiCount == 0)
                            basicUtils.showSmallProgressDialog(false);
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetDrs: Error = " + error.toString());
                        Log.e(TAG, "volleyGetDrs: Error Message = " + error.getMessage());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "GetDrs");
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // Copies of the old range are kept so a rejected choice can be rolled back.
        Calendar prevStart = (Calendar) lCal1.clone();
        Calendar prevEnd = (Calendar) lCal1End.clone();
        lCal1.set(Calendar.YEAR, year);
        lCal1.set(Calendar.MONTH, monthOfYear);
        lCal1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        lCal1End.set(Calendar.YEAR, yearEnd);
        lCal1End.set(Calendar.MONTH, monthOfYearEnd);
        lCal1End.set(Calendar.DAY_OF_MONTH, dayOfMonthEnd);
        // yyyy/MM/dd strings are fixed width and zero padded, so comparing them as strings orders
        // them like dates. For example, a day field of "09" sorts before "10".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        // "Today" is the time lCurrent was created in onCreate, not the moment the date is picked.
        currentDate = sdf.format(lCurrent.getTime());
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());

        // Both the start and end dates must fall on or before today.
        if (currentDate.compareTo(selectedDate) >= 0 && currentDate.compareTo(endDate) >= 0) {

            // A start before or equal to the end is accepted. Both branches refresh the label and
            // reload the list.
            if (selectedDate.compareTo(endDate) < 0) {
                updateDateLabel();
            } else if (selectedDate.compareTo(endDate) == 0) {
                updateDateLabel();
            } else {
                // A start after the end restores the previous range and alerts. Pressing OK
                // reopens the picker.
                lCal1.setTime(prevStart.getTime());
                lCal1End.setTime(prevEnd.getTime());
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert!");
                builder.setMessage("Start date can't be greater than end date!");
                builder.setIcon(R.drawable.calender_error);
                builder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectDate();
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }

        } else {
            // A date after today also restores the previous range, and the OK button reopens the
            // picker.
            lCal1.setTime(prevStart.getTime());
            lCal1End.setTime(prevEnd.getTime());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert!");
            builder.setMessage("Start date or End date can't be greater than Current date!");
            builder.setIcon(R.drawable.calender_error);
            builder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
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
