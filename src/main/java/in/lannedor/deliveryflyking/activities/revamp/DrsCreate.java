/*
 * Creates a DRS for the agent and area passed in the launching Intent by collecting consignment
 * numbers and posting them to the server. Numbers arrive from five paths: the Add button, an Enter
 * key in the consignment field, the camera detector built in createCameraSource, results from
 * ScanQrActivity, and the BarcodeReader onScanned callback. Each path runs validateConsignment and
 * appends a ConItem to the consignments list that ConsignmentAdapter shows. The isPaused flag is
 * driven by the bottom sheet state and by short Handler delays, and it decides when camera frames
 * are counted. Saving first fetches the server date and time, then sends the list with the
 * selected date, while a one-second CountDownTimer keeps the selected date rolled forward to today
 * unless a past day was picked.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.adapters.BranchAdapter;
import in.lannedor.deliveryflyking.adapters.ConsignmentAdapterChip;
import in.lannedor.deliveryflyking.items.AgentItem;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostJsonArrayRequest;

import info.androidhive.barcode.BarcodeReader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrsCreate extends AppCompatActivity implements View.OnClickListener, BarcodeReader.BarcodeReaderListener {

    public static final String TAG = "LocalInboundCreate";
    /**
     * Stored in every ConItem built here and mapped to an icon by the adapter: 0 envelope, 1
     * parcel, anything else the special icon.
     */
    int conType;
    TextView tvCompany, tvFrom, tvDate, tvAddConsignment, tvConsignmentCount;
    ListView lvCon;
    EditText etConsignment, etReceiver, etWeight, etNoOfPcs;
    ConsignmentAdapter adapter;
    ImageView ivClearReceiver, ivArrow;
    ConsignmentAdapterChip conAdapter;
    CardView cvScanned, cDateSelect, cvConNum,cvConsignments,cvSave;
    Switch switchMode;
    Calendar selectCal;
    AgentItem agent;
    AreaItem area;
    /**
     * Characters collected from key-down events in etConsignment; an Enter key takes the text then
     * in etConsignment as the consignment, and Barcode is then reset to empty.
     */
    String Barcode = "";
    /**
     * Working list of consignments; it is read from SApplication in init, changed by every add
     * path and by the adapter's remove button, and handed back to SApplication in onPause.
     */
    ArrayList<ConItem> consignments;
    Context context;
    DatabaseHandler db;
    CoordinatorLayout cL;
    BasicUtils basicUtils;
    BottomSheetBehavior behavior;
    LinearLayout llBottomSheet, llSwipe, llDetails;
    FrameLayout flHeading;
    DatePickerDialog.OnDateSetListener dateListener;
    BranchAdapter branchAdapter;
    long DRSCreateTime, DRSUpdateTime;
    /**
     * Ticks once a second to rerun the date check; see continuouslyCheckTime for which instance
     * actually keeps running.
     */
    CountDownTimer _timer;
    SurfaceView barcodeReader;
    CameraSource cameraSource;
    /**
     * Values from the current run of camera confirmation reads; they are compared against each
     * other once scanCount reaches confirmCount.
     */
    ArrayList<String> barcodes;
    /**
     * Last decoded barcode value, written on the scanning side and read inside the UI-thread
     * runnables posted from there.
     */
    String result;
    /**
     * True for 2000 ms after a first back press while consignments exist; a second press in that
     * window exits.
     */
    private boolean doublePressExit = false;
    /**
     * Set once the server accepts the DRS, so that collapsing or hiding the bottom sheet no longer
     * resumes camera scanning.
     */
    boolean isCreated = false;
    /**
     * Three equal reads are needed before a camera scan is accepted; scanCount counts the reads
     * and goes back to 0 after each decision.
     */
    int scanCount = 0;
    int confirmCount = 3;
    /**
     * Only receiveDetections reads this flag; while it is true, camera frames are dropped without
     * being counted.
     */
    boolean isPaused = false;
    Toast toast;
    /**
     * True when the label shows a day before today, which stops continuouslyCheckTime from
     * resetting the date to today.
     */
    boolean isPreviousDaySelected = false;
    /**
     * Set in onDestroy so that the ticking timer cancels itself on its next tick.
     */
    boolean isTimerStopped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dark status bar icons over the light translucent color set below; setStatusBarColor
        // exists only from API 21 onward, hence the version check.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (Build.VERSION.SDK_INT < 21) {
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        // init looks up views from this layout, so it must run after setContentView.
        setContentView(R.layout.r_drs_create);
        init();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through onBackPressed, so the unsaved-consignment warning
        // also applies there.
        onBackPressed();
        return true;
    }

    // init
    public void init() {
        // Wires views, listeners, the camera detector and the date timer; order matters because
        // createCameraSource needs barcodeReader and context, and updateDateLabel needs basicUtils
        // and tvDate.
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(this);
        toast = new Toast(context);
        barcodeReader = findViewById(R.id.barcode_fragment);
        llBottomSheet = findViewById(R.id.llBottomSheet);
        llSwipe = findViewById(R.id.llSwipe);
        cvScanned = findViewById(R.id.cvScanned);
        ivArrow = findViewById(R.id.ivArrow);
        ivClearReceiver = findViewById(R.id.ivClearReceiver);
        flHeading = findViewById(R.id.flHeading);
        behavior = BottomSheetBehavior.from(llBottomSheet);
        llSwipe.setOnClickListener(this);
        ivClearReceiver.setOnClickListener(this);
        flHeading.setVisibility(View.GONE);
        barcodes = new ArrayList<>();
        // barcodeReader must already be found here, because the surface callback is attached to
        // its holder.
        createCameraSource();
        // Agent and area come from the launching Intent; a missing extra leaves them null, which
        // the name lookups below catch.
        agent = (AgentItem) getIntent().getSerializableExtra("Agent");
        area = (AreaItem) getIntent().getSerializableExtra("Area");
        consignments = new ArrayList<>();
        // The empty list above is replaced at once by whatever SApplication.getConsignmentLists
        // returns; onPause and onBackPressed are where a list is stored there.
        consignments = SApplication.getInstance().getConsignmentLists();
        cL = findViewById(R.id.cL);
        cvConNum = findViewById(R.id.cvConNum);
        cvSave = findViewById(R.id.cvSave);
        tvCompany = findViewById(R.id.tvCompany);
        tvFrom = findViewById(R.id.tvFrom);
        tvDate = findViewById(R.id.tvDate);
        switchMode = findViewById(R.id.switchMode);
        llDetails = findViewById(R.id.llDetails);
        lvCon = findViewById(R.id.lvCon);
        ViewGroup.LayoutParams params = lvCon.getLayoutParams();
        // 150 pixels keeps the list to a short strip while the bottom sheet is collapsed; the
        // sheet callback switches between this height and WRAP_CONTENT.
        params.height = 150;
        lvCon.setLayoutParams(params);
        etConsignment = findViewById(R.id.etConsignment);
        etReceiver = findViewById(R.id.etReceiver);
        etWeight = findViewById(R.id.etWeight);
        etNoOfPcs = findViewById(R.id.etPcs);
        tvAddConsignment = findViewById(R.id.tvAddConsignment);
        cvConsignments = findViewById(R.id.cvConsignments);
        tvConsignmentCount = findViewById(R.id.tvConsignmentCount);
        tvAddConsignment.setOnClickListener(this);
        cvSave.setOnClickListener(this);
        // A null agent or area throws on these lookups; the user is shown an alert and the screen
        // is closed.
        try {
            tvCompany.setText(area.getAreaName());
            tvFrom.setText(agent.getAgentName());
        } catch (NullPointerException e) {
            e.printStackTrace();
            basicUtils.showCustomAlert("Error loading agent/area name. please restart the page!");
            finish();
        }
        cDateSelect = findViewById(R.id.cDateSelect);
        cDateSelect.setOnClickListener(this);
        selectCal = Calendar.getInstance();
        // Shows today's date as dd MMM yyyy and computes isPreviousDaySelected before the timer
        // first reads either value.
        updateDateLabel();
        // Builds _timer without starting it; the start() call below begins the one-second checks.
        continuouslyCheckTime();
        if (_timer != null) {
            _timer.start();
        }
        // The picker writes only the chosen year, month and day into selectCal, keeping its time
        // of day; updateDateLabel then refreshes the label and isPreviousDaySelected.
        dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                selectCal.set(Calendar.YEAR, year);
                selectCal.set(Calendar.MONTH, monthOfYear);
                selectCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateLabel();
            }
        };
        Log.i(TAG, "initDrsCreate 2: " + conType);
        // The adapter receives the same list object as consignments, so adds here and removes in
        // the adapter change one list for as long as the field is not reassigned.
        adapter = new ConsignmentAdapter(consignments, getApplicationContext());
        lvCon.setAdapter(adapter);
        etConsignment.requestFocus();

        // Builds a consignment number one key at a time: each key-down appends its character to
        // Barcode, and Enter commits the text then in the field.
        etConsignment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //You can identify which key pressed buy checking keyCode value with KeyEvent.KEYCODE_
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    char pressedKey = (char) event.getUnicodeChar();
                    // getUnicodeChar gives '\n' for Enter; the length check below ignores an Enter
                    // pressed with an empty field.
                    if (String.valueOf(pressedKey).equals("\n")) {
                        //Enter button clicked
                        Barcode = etConsignment.getText().toString().trim();
                        if (Barcode.length() > 0) {
                            String consignment = Barcode;
                            // Barcode is cleared whether or not the number was valid, so a
                            // rejected number has to be entered again in full.
                            if (validateConsignment(consignment)) {
                                consignments.add(new ConItem(consignment, conType,
                                        etReceiver.getText().toString().trim(),
                                        etWeight.getText().toString(), etNoOfPcs.getText().toString()));
                                adapter.notifyDataSetChanged();
                                lvCon.smoothScrollToPosition(consignments.size());
                                Barcode = "";
                            } else {
                                Barcode = "";
                            }
                            etConsignment.requestFocus();
                            etConsignment.setText("");
                            etReceiver.setText("");
                            // Default details restored after every add, weight 0.02 and 1 piece,
                            // so that in normal mode the next number passes the weight and pieces
                            // checks.
                            etWeight.setText("0.02");
                            etNoOfPcs.setText("1");
                        }
                    } else {
                        Barcode = Barcode + String.valueOf(pressedKey);
                    }

                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        etConsignment.requestFocus();
                    }
                }

                // Returning false lets the EditText handle the key as well, so the typed text also
                // appears in the field.
                return false;
            }
        });

        // isPaused follows the sheet: camera detections stop while it is dragging, settling or
        // expanded, and resume when it collapses or hides unless a DRS has already been created.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View view, float v) {

            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        if (!isCreated) {
                            isPaused = false;
                        }
                        break;

                    case BottomSheetBehavior.STATE_EXPANDED: {
                        isPaused = true;
                        flHeading.setVisibility(View.VISIBLE);
                        ivArrow.setRotation(180);
                        // An expanded sheet lets the list grow to its full content height.
                        ViewGroup.LayoutParams params = lvCon.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lvCon.setLayoutParams(params);
                    }
                    break;

                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        if (!isCreated) {
                            isPaused = false;
                        }
                        flHeading.setVisibility(View.GONE);
                        ivArrow.setRotation(0);
                        // Collapsing hides the keyboard and shrinks the list back to its 150-pixel
                        // strip.
                        basicUtils.hideKeyboard();
                        ViewGroup.LayoutParams params = lvCon.getLayoutParams();
                        params.height = 150;
                        lvCon.setLayoutParams(params);
                    }
                    break;

                    case BottomSheetBehavior.STATE_DRAGGING: {
                        isPaused = true;
                    }
                    break;

                    case BottomSheetBehavior.STATE_SETTLING: {
                        isPaused = true;
                    }
                    break;
                }
            }

        });

        // Stops the parent from taking over the gesture between down and up, so the list can
        // scroll inside its scrolling parent; onTouchEvent is called directly and true is
        // returned, so the list still receives every event.
        lvCon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                return true;
            }
        });

        etReceiver.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the receiver field holds non-blank text.
                if (s.toString().trim().length() == 0) {
                    ivClearReceiver.setVisibility(View.GONE);
                } else {
                    ivClearReceiver.setVisibility(View.VISIBLE);
                }
            }
        });

        etReceiver.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action in the receiver field moves focus on to weight; returning
                // false keeps the default action handling as well.
                etWeight.requestFocus();
                return false;
            }
        });

        // Details mode shows the receiver, weight and pieces fields; normal mode hides them and
        // restores the defaults, so entries made in normal mode always use weight 0.02 and 1
        // piece.
        switchMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //The toggle is enabled
                    etConsignment.setSingleLine();
                    // With the details shown, the keyboard action moves on to the next field
                    // instead of finishing.
                    etConsignment.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    switchMode.setText("Details Mode");
                    llDetails.setVisibility(View.VISIBLE);
                } else {
                    //The toggle is disabled
                    etConsignment.setSingleLine();
                    etConsignment.setImeOptions(EditorInfo.IME_ACTION_DONE);

                    switchMode.setText("Normal Mode");
                    etReceiver.setText("");
                    etWeight.setText("0.02");
                    etNoOfPcs.setText("1");
                    etConsignment.requestFocus();
                    llDetails.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Rolls the selected date forward when the day changes; both dates become yyyy/MM/dd strings,
     * whose zero-padded year, month, day order makes string comparison match calendar order.
     */
    void continuouslyCheckTime() {
        isTimerStopped = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);

        Calendar cal = Calendar.getInstance();
        Log.i(TAG, "continuouslyCheckTime: Now Time = " + cal.getTimeInMillis());
        String selectedDate = basicUtils.getCustomFormattedDate(tvDate.getText().toString().trim(),
                "dd MMM yyyy", "yyyy/MM/dd");
        String nowDate = sdf.format(cal.getTime()).trim();
        // Case: the label was set to today and the clock then passed midnight, so the selected day
        // now sorts before today while isPreviousDaySelected is still false, and the date jumps to
        // the new today; a past day picked in the dialog sets the flag and is left alone.
        if (selectedDate.compareTo(nowDate) < 0 && !isPreviousDaySelected) {
            // date has changed. Reset the selected date to today
            selectCal = Calendar.getInstance();
            updateDateLabel();
        }

        // Long.MAX_VALUE gives an effectively endless countdown with a 1000 ms tick; each tick
        // reruns this method, which repeats the date check and assigns a new, unstarted timer to
        // _timer, so only the timer started in init keeps ticking until it sees isTimerStopped.
        _timer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isTimerStopped) {
                    continuouslyCheckTime();
                } else {
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {

            }
        };

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddConsignment:
                // Manual add path: the trimmed field text is validated and appended with the
                // current receiver, weight and pieces, then the inputs return to their defaults.
                String consignment = etConsignment.getText().toString().trim();
                if (validateConsignment(consignment)) {
                    consignments.add(new ConItem(consignment, conType,
                            etReceiver.getText().toString().trim(),
                            etWeight.getText().toString(), etNoOfPcs.getText().toString()));
                    adapter.notifyDataSetChanged();
                    lvCon.smoothScrollToPosition(consignments.size());
                    etConsignment.setText("");
                    etReceiver.setText("");
                    etWeight.setText("0.02");
                    etNoOfPcs.setText("1");
                    etConsignment.requestFocus();
                }
                break;
            case R.id.llSwipe:
                // Tapping the handle toggles between collapsed and expanded; in any other state,
                // such as dragging or settling, the tap does nothing.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                break;

            case R.id.ivClearReceiver:
                etReceiver.setText("");
                break;
            case R.id.cDateSelect:
                selectDate();
                break;
            case R.id.cvSave:
                // Saving needs at least one consignment, a non-empty area name and an agent id
                // other than -1.
                if (consignments.size() == 0) {
                    basicUtils.showCustomAlert("Please enter consignments to proceed");
                } else {
                    if (BasicUtils.isStringNull(area.getAreaName()) || agent.getAgentId() == -1) {
                        basicUtils.showCustomAlert("Please select area or agent");
                    } else {
                        // The save button stays disabled until the server answers, which blocks a
                        // second submit; every error path and the create response enable it again.
                        cvSave.setEnabled(false);
                        // Fetching the server time first means the DRS is stamped with the
                        // server's date and time rather than the device clock.
                        volleyGetServerTime();
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop the running timer, which may no longer be the one held in _timer
        isTimerStopped = true;
        _timer.cancel();
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BasicUtils.startCameraOnGrant(requestCode, grantResults, cameraSource, barcodeReader);
    }

    // check duplicates, weight and number of pieces
    public boolean validateConsignment(String consignment) {
        // Returns true only when the number is non-empty, not already listed (compared ignoring
        // case), and the weight and pieces fields are filled and non-zero; each failure shows one
        // alert for the first problem found.
        boolean valid = true;
        if (consignment.length() == 0) {
            basicUtils.showCustomAlert("Please add Consignment to be added");
            valid = false;
        } else {
            for (ConItem item : consignments) {
                // Example: with ABC123 already listed, abc123 is rejected as a duplicate and no
                // further checks run.
                if (item.getConNo().equalsIgnoreCase(consignment)) {
                    basicUtils.showCustomAlert("Consignment already exists!!");
                    return false;
                }
            }
            String weight = etWeight.getText().toString().trim();
            String pcs = etNoOfPcs.getText().toString().trim();
            if (weight.length() == 0) {
                valid = false;
                basicUtils.showCustomAlert("Please enter weight!!");
            } else if (pcs.length() == 0) {
                valid = false;
                basicUtils.showCustomAlert("Please enter number of pieces!!");
            } else {
                // Weight text 0.02 parses to 0.02 and passes, while 0 or 0.00 parses to 0 and is
                // rejected; pieces must parse as a whole number, and 0 is rejected.
                double weightInt;
                int pcsInt;
                try {
                    weightInt = Double.parseDouble(weight);
                    pcsInt = Integer.parseInt(pcs);
                } catch (NumberFormatException e) {
                    basicUtils.showCustomAlert("Please enter valid weight and number of pieces!!");
                    return false;
                }
                if (weightInt == 0) {
                    valid = false;
                    basicUtils.showCustomAlert("Weight can't be 0!!");
                } else if (pcsInt == 0) {
                    valid = false;
                    basicUtils.showCustomAlert("Pieces can't be 0!!");
                }
            }
        }

        return valid;
    }

    private void selectDate() {
        // Opens the picker at the day currently held in selectCal.
        DatePickerDialog dpd = new DatePickerDialog(context, dateListener,
                selectCal.get(Calendar.YEAR),
                selectCal.get(Calendar.MONTH),
                selectCal.get(Calendar.DAY_OF_MONTH));
        // Future days cannot be picked; the lower bound below is 10 * 60 * 60 * 24 * 1000 =
        // 864,000,000 ms, small enough to compute in int before it is subtracted from the long
        // current time.
        dpd.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        // allow dates up to 10 days back
        dpd.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis() - 10 * 60 * 60 * 24 * 1000);
        dpd.show();

        dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cDateSelect.setEnabled(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // check if the request code is same as what is passed  here it is 1
        if (requestCode == 1) {
            // Request code 1 is the ScanQrActivity launch below; its result intent carries the
            // scanned text under "result".
            String message = "";
            if (resultCode == RESULT_OK) {
                message = data.getStringExtra("result");
                Barcode = message;
                etConsignment.setText(message);
                // The scanned value is validated like a typed one, including the weight and pieces
                // fields currently on screen.
                if (validateConsignment(Barcode)) {
                    consignments.add(new ConItem(Barcode, conType,
                            etReceiver.getText().toString().trim(),
                            etWeight.getText().toString(), etNoOfPcs.getText().toString()));
                    adapter.notifyDataSetChanged();
                    etConsignment.setText("");
                    etReceiver.setText("");
                    etWeight.setText("0.02");
                    etNoOfPcs.setText("1");
                    etConsignment.requestFocus();
                    lvCon.smoothScrollToPosition(consignments.size());
                }
                // The scanner is launched again after every successful result, so scanning goes on
                // one code after another until the user cancels.
                Intent i = new Intent(context, ScanQrActivity.class);
                startActivityForResult(i, 1);
            }
            if (resultCode == RESULT_CANCELED) {
                // Cancel clears the collected text and ends the scan loop.
                Barcode = "";
                etConsignment.setText("");
            }
        }
    }

    private void updateDateLabel() {
        // Writes selectCal to the label, then compares it with today; by use, nowDate holds the
        // selected day and selectedDate is reused for today, both as yyyy/MM/dd, so
        // isPreviousDaySelected is true only when today sorts after the selected day and picking
        // today gives false.
        SimpleDateFormat server = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        tvDate.setText(sdf.format(selectCal.getTime()));
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        String selectedDate = tvDate.getText().toString().trim();
        String nowDate = basicUtils.getCustomFormattedDate(selectedDate, "dd MMM yyyy", "yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();
        selectedDate = sdf1.format(cal.getTime()).trim();
        isPreviousDaySelected = selectedDate.compareTo(nowDate) > 0;
    }

    private void createCameraSource() {

        // The detector is built without restricting barcode formats.
        final BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(context)
                        .build();
        // Back camera with autofocus; 1600x1024 and 30 fps are requested values, and the camera
        // source settles on the nearest ones the device supports.
        final CameraSource cameraSource = new CameraSource.Builder(context, barcodeDetector)
                .setAutoFocusEnabled(true)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(30.0f)
                .build();
        this.cameraSource = cameraSource;

        barcodeReader.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Without camera permission the preview is not started; permission is requested
                // with code 1, and the camera starts once that permission is granted.
                if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) DrsCreate.this,
                            new String[]{android.Manifest.permission.CAMERA}, 1);
                    return;
                }
                try {
                    cameraSource.start(barcodeReader.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Releasing the surface stops the camera, so the preview ends when the screen goes
                // away.
                cameraSource.stop();
            }
        });
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Runs on the detector's background thread, so every view change below is posted
                // to the UI thread.
                if (!isPaused) {
                    final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                    try {
                        // Only the first code in a frame is used; an empty frame makes this lookup
                        // fail and ends in the catch below.
                        final String value = barcodes.valueAt(0).displayValue;
                        Log.i(TAG, "onScanned: Hit");
                        // ".*" matches any value that has no line breaks, so nearly every read
                        // takes the accept path.
                        if (value.matches(".*")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Frames queued before a pause began are dropped here.
                                    if (isPaused) {
                                        return;
                                    }
                                    result = value;
                                    DrsCreate.this.barcodes.add(result);
                                    scanCount++;
                                    // Confirmation example: reads A, A, A find every value equal
                                    // to the last and accept A once; reads A, B, A hit a mismatch,
                                    // which alerts, clears the list and resets scanCount to 0, and
                                    // that also skips the accept block.
                                    if (scanCount == confirmCount) {
                                        isPaused = true;
                                        // all confirmation scans must have read the same value
                                        for (int i = 0; i < DrsCreate.this.barcodes.size(); i++) {
                                            if (!DrsCreate.this.barcodes.get(DrsCreate.this.barcodes.size() - 1).equals(DrsCreate.this.barcodes.get(i))) {
                                                basicUtils.showCustomAlert("Error! Please Re-Scan the barcode...");
                                                isPaused = false;
                                                scanCount = 0;
                                                DrsCreate.this.barcodes.clear();
                                                break;
                                            }
                                        }

                                        // scanCount is still non-zero here only when every stored
                                        // value matched.
                                        if (scanCount != 0) {
                                            DrsCreate.this.barcodes.clear();
                                            scanCount = 0;
                                            basicUtils.vibrate();
                                            basicUtils.playBeep();
                                            // The confirmed value goes through the same checks as
                                            // a typed number, so duplicates and empty or zero
                                            // weight and pieces still reject it.
                                            if (validateConsignment(result)) {
                                                consignments.add(new ConItem(result, conType,
                                                        etReceiver.getText().toString().trim(),
                                                        etWeight.getText().toString(), etNoOfPcs.getText().toString()));
                                                adapter.notifyDataSetChanged();
                                                etConsignment.setText("");
                                                etReceiver.setText("");
                                                etWeight.setText("0.02");
                                                etNoOfPcs.setText("1");
                                                etConsignment.requestFocus();
                                                lvCon.smoothScrollToPosition(consignments.size());
                                                try {
                                                    // Cancels basicUtils' current toast before the
                                                    // scanned banner appears; any exception from this is
                                                    // only logged.
                                                    basicUtils.toast.cancel();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // The scanned banner stays visible for 2000 ms.
                                                cvScanned.setVisibility(View.VISIBLE);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        cvScanned.setVisibility(View.INVISIBLE);
                                                    }
                                                }, 2000);
                                            }

                                            // Detection resumes 1000 ms after a confirmed read,
                                            // whether it was added or rejected, leaving a short
                                            // gap before counting starts again.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    isPaused = false;
                                                }
                                            }, 1000);
                                        }
                                    } else {
                                        // Fewer than confirmCount reads so far: keep accepting
                                        // frames.
                                        isPaused = false;
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "Wrong barcode. Please check your barcode", Toast.LENGTH_SHORT).show();
                                    isPaused = false;
                                }
                            });
                        }

                        Log.d(TAG, "onScanned: " + barcodes.valueAt(0).displayValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        });
    }

    private void volleyGetServerTime() {

        // First step of saving: GET the server time, then pass it to volleyCreateDrs;
        // apiDetailsClass is given this call's name and URL and then its response, exception or
        // error.
        API_Details apiDetailsClass = new API_Details(context);
        apiDetailsClass.setAPI_Name("volleyGetServerTime");
        String URL = Constants.API_VERSION;
        apiDetailsClass.setAPI_URL(URL);
        Log.i(TAG, "volleyGetServerTime: URL = " + URL);


        JsonArrayRequest jsObjRequest = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(final JSONArray response) {
                        Log.i(TAG, "volleyGetServerTime: Response = " + response.toString());
                        apiDetailsClass.setResponse(response.toString());
                        try {
                            // Expects an array whose first object has ServerDateTime; the
                            // formatted value is split on spaces into a date and a time, and the
                            // date is converted from dd-MM-yyyy to dd/MM/yyyy.
                            JSONObject obj = response.getJSONObject(0);
                            String serverDateTime = obj.getString("ServerDateTime");
                            String formattedTime = basicUtils.getFullFormattedDateTime(serverDateTime);
                            String timeArr[] = formattedTime.split(" ");
                            String date = timeArr[0];
                            String time = timeArr[1];
                            date = basicUtils.getCustomFormattedDate(date, "dd-MM-yyyy", "dd/MM/yyyy");
                            volleyCreateDrs(date, time);
                        } catch (JSONException e) {
                            // A malformed response enables save again so the user can retry; this
                            // path shows no alert.
                            cvSave.setEnabled(true);
                            apiDetailsClass.setException(e.toString());
                            Log.e(TAG, "volleyGetServerTime: Exception = " + e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        cvSave.setEnabled(true);
                        Log.e(TAG, "volleyGetServerTime: Error = " + error.toString());
                        basicUtils.showCustomAlert("Timed Out!");
                        apiDetailsClass.setErrorResponse(error.toString());
                    }
                });
        // The retry policy comes from SApplication here, while the create request below sets its
        // own.
        SApplication.getInstance().setRetryPolicy(jsObjRequest);
        SApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    private void volleyCreateDrs(final String date, final String time) {
        // Second step of saving: posts the area, agent, consignments, the date in selectCal and
        // the server date and time, all built by ApiProcessing.CreateDRS.constructObject.
        API_Details apiDetailsClass = new API_Details(context);
        apiDetailsClass.setAPI_Name("volleyCreateDrs");
        String URL = ApiProcessing.CreateDRS.API_URL;
        JSONObject send = ApiProcessing.CreateDRS.constructObject(context, selectCal, area, agent, consignments, date, time);
        // The progress dialog stays up until one of the two listeners hides it.
        basicUtils.showSmallProgressDialog(true);
        Log.i(TAG, "volleyCreateDrs: URL = " + URL);
        Log.i(TAG, "volleyCreateDrs: send  = " + send);
        apiDetailsClass.setAPI_URL(URL);
        apiDetailsClass.setObject(send.toString());

        PostJsonArrayRequest jsObjRequest = new PostJsonArrayRequest(Request.Method.POST, URL, send, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(final JSONArray response) {
                apiDetailsClass.setResponse(response.toString());
                // The field now points to a new empty list, while the adapter keeps its reference
                // to the old one, so the saved rows stay on screen; onPause then stores the empty
                // list in SApplication.
                consignments = new ArrayList<>();
                basicUtils.showSmallProgressDialog(false);
                // After a successful create, manual adding is disabled, and isCreated together
                // with isPaused keep camera scanning stopped.
                tvAddConsignment.setEnabled(false);
                cvSave.setEnabled(true);
                Log.i(TAG, "volleyCreateDrs: Response = " + response.toString());
                try {
                    isCreated = true;
                    isPaused = true;
                    String drsNum = ApiProcessing.CreateDRS.parseResponse(response, context);
                    // The indefinite snackbar waits for OK, which opens DrsActivity and closes
                    // this screen.
                    Snackbar snackbar = Snackbar
                            .make(cL, drsNum + " created succesfully", Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent i = new Intent(context, DrsActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });
                    snackbar.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "volleyCreateDrs : Exception = " + e.toString());
                    apiDetailsClass.setException(e.toString());
                    basicUtils.showCustomAlert("Could not read the server response. Please check the DRS list");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cvSave.setEnabled(true);
                apiDetailsClass.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyCreateDrs: Error = " + error.toString());
                Log.e(TAG, "volleyCreateDrs: Error Message = " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Allows 75000 ms, with no retry and Volley's default backoff multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                75000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "CreateDRS");
    }

    // double press to exit alert
    @Override
    public void onBackPressed() {
        // With unsaved consignments, the first press warns and arms doublePressExit for 2000 ms,
        // and only a second press inside that window exits; every exit path stores a new empty
        // list in SApplication first, so the next screen does not start with these entries.
        if (consignments.size() > 0) {
            if (doublePressExit) {
                consignments = new ArrayList<>();
                SApplication.getInstance().setConsignmentLists(consignments);
                finish();
            } else {
                basicUtils.showCustomAlert("You have unsaved data. Press again to exit");
                doublePressExit = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doublePressExit = false;
                    }
                }, 2000);
            }
        } else {
            consignments = new ArrayList<>();
            SApplication.getInstance().setConsignmentLists(consignments);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Hands the current list to SApplication before the activity can be destroyed; init reads
        // it back from there.
        SApplication.getInstance().setConsignmentLists(consignments);
        super.onPause();
    }

    // listview
    private class ConsignmentAdapter extends ArrayAdapter<ConItem> {
        /**
         * The same list object the activity passed in; getCount, getItem and the remove button all
         * work on it.
         */
        private ArrayList<ConItem> consignmentList;
        private Context context;

        public ConsignmentAdapter(ArrayList<ConItem> items, Context context) {
            super(context, R.layout.item_consignment, items);
            this.consignmentList = items;
            this.context = context;
        }

        // This view holder pattern improves the performance of a listview
        private class ViewHolder {
            public TextView tvNumber, tvCon, tvReceiver, tvWeight, tvNoOfPcs;
            public ImageView ivRemove, ivTypeOfCon;
        }


        @Override
        public int getCount() {
            return consignmentList.size();
        }

        @Override
        public ConItem getItem(int position) {
            return consignmentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return consignmentList.get(position).hashCode();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = new ViewHolder();

            // On first use the row is inflated and its child views are cached in a ViewHolder
            // stored as the tag; recycled rows reuse that tagged holder.
            if (convertView == null) {
                LayoutInflater inflater =
                        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_consignment, null);
                holder.ivTypeOfCon = convertView.findViewById(R.id.ivTypeOfCon);
                holder.tvCon = convertView.findViewById(R.id.tvCon);
                holder.ivRemove = convertView.findViewById(R.id.ivRemove);
                holder.tvNumber = convertView.findViewById(R.id.tvNumber);
                holder.tvReceiver = convertView.findViewById(R.id.tvReceiver);
                holder.tvWeight = convertView.findViewById(R.id.tvWeight);
                holder.tvNoOfPcs = convertView.findViewById(R.id.tvActualDestination);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Row numbers start at 1: position 0 shows "1.".
            holder.tvNumber.setText((position + 1) + ".");

            holder.ivTypeOfCon.setVisibility(View.VISIBLE);
            // conType picks the icon: 0 envelope, 1 parcel, any other value the special icon.
            if (consignmentList.get(position).getConType() == 0) {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_envelope);
            } else if (consignmentList.get(position).getConType() == 1) {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_parcel_inboundd);
            } else {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_special);
            }
            holder.tvCon.setText(consignmentList.get(position).getConNo());
            holder.tvReceiver.setVisibility(View.VISIBLE);
            holder.tvReceiver.setText(consignmentList.get(position).getReceiverName());
            // The receiver line is hidden when BasicUtils.isStringNull reports the name as empty.
            if (BasicUtils.isStringNull(consignmentList.get(position).getReceiverName())) {
                holder.tvReceiver.setVisibility(View.GONE);
            }

            holder.tvWeight.setVisibility(View.VISIBLE);
            // Example: weight text 0.02 and 1 piece show as "0.02 KG" and "1 PC".
            holder.tvWeight.setText(consignmentList.get(position).getWeight() + " KG");
            holder.tvNoOfPcs.setVisibility(View.VISIBLE);
            holder.tvNoOfPcs.setText(consignmentList.get(position).getNoOfPcs() + " PC");
            // Removes by the position this row was bound with; notifyDataSetChanged rebinds every
            // row, so later rows pick up their new positions and numbers.
            holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    consignmentList.remove(position);
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

    }

    /**
     * The three callbacks below are required by BarcodeReaderListener and do nothing here.
     */
    @Override
    public void onScannedMultiple(List<Barcode> barcodes) {

    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {

    }

    @Override
    public void onScanError(String s) {

    }

    @Override
    public void onCameraPermissionDenied() {
        // Asks for camera permission again, with request code 100, only if it is still missing.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CAMERA},
                    100);
        }
    }

    @Override
    public void onScanned(Barcode barcode) {
        // Unlike the camera processor, every value delivered here is validated and added at once;
        // the three-read confirmation afterwards only beeps and shows the value in a long alert.
        result = barcode.displayValue;
        scanCount++;
        barcodes.add(result);
        Log.i(TAG, "onScanned: HIt");
        // isPaused only gates receiveDetections, so the pauses set here hold back the camera
        // processor rather than this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isPaused = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPaused = false;
                    }
                }, 300);
            }
        });
        if (result.matches(".*")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (validateConsignment(result)) {
                        consignments.add(new ConItem(result, conType,
                                etReceiver.getText().toString().trim(),
                                etWeight.getText().toString(), etNoOfPcs.getText().toString()));
                        adapter.notifyDataSetChanged();
                        etConsignment.setText("");
                        etReceiver.setText("");
                        etWeight.setText("0.02");
                        etNoOfPcs.setText("1");
                        etConsignment.requestFocus();
                        lvCon.smoothScrollToPosition(consignments.size());
                        try {
                            basicUtils.toast.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cvScanned.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cvScanned.setVisibility(View.INVISIBLE);
                            }
                        }, 2000);
                    }
                    isPaused = true;
                    Log.i(TAG, "run: Paused");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isPaused = false;
                            Log.i(TAG, "run: Resumed");
                        }
                    }, 1000);

                    // Once scanCount reaches confirmCount, every stored value must equal the last
                    // one; a mismatch alerts and resets the count and list, otherwise both are
                    // cleared and the value is shown in a long alert.
                    if (scanCount == confirmCount) {
                        basicUtils.playBeep();
                        for (int i = 0; i < barcodes.size(); i++) {
                            if (!barcodes.get(barcodes.size() - 1).equals(barcodes.get(i))) {
                                basicUtils.showCustomAlert("Confirmation Error! Please Re-Scan the barcode...");
                                scanCount = 0;
                                barcodes.clear();
                                break;
                            }
                        }
                        if (scanCount != 0) {
                            barcodes.clear();
                            scanCount = 0;
                            basicUtils.showLongCustomAlert(result);

                        }
                    }

                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Wrong barcode. Please check your barcode", Toast.LENGTH_SHORT).show();
                    isPaused = false;
                }
            });
        }

        Log.d(TAG, "onScanned: " + barcode.displayValue);

    }

}
