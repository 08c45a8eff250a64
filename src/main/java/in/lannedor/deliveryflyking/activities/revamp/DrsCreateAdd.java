/*
 * Edits an existing delivery run sheet by adding consignments to it and posting the result to the
 * server. init reads the sheet, the consignment numbers it already holds, the agent and the area
 * from the launching intent, then wires four input paths: keystrokes from a hardware scanner, the
 * add button, camera detections confirmed by repeated reads, and results from a scan activity.
 * Every path checks the number with validateConsignment, appends a ConItem to the shared
 * consignments list and refreshes the list shown in the bottom sheet. The isPaused flag is shared
 * by the camera processor, the bottom sheet callback and the save response, and it gates whether
 * detections are handled. The consignments list is also stored in the application singleton, so
 * entries survive a pause and are cleared on exit or after a successful update.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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
import in.lannedor.deliveryflyking.items.DrsItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostJsonArrayRequest;

import info.androidhive.barcode.BarcodeReader;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for adding consignments to an existing sheet. The class is its own click listener for the
 * add, save, clear, swipe and date views, and it also takes callbacks from a BarcodeReader through
 * onScanned.
 */
public class DrsCreateAdd extends AppCompatActivity implements View.OnClickListener,
        BarcodeReader.BarcodeReaderListener {
    public static final String TAG = "LocalInboundCreate";
    CoordinatorLayout cL;
    CardView cvConNum, cDateSelect,cvSave, cvConsignments, cvScanned;
    Switch switchMode;
    ImageView ivArrow, ivClearReceiver;
    FrameLayout flHeading;
    ListView lvCon;
    TextView tvAddConsignment, tvCompany, tvFrom, tvDate;
    TextView tvConsignmentCount, tvSaveDrs;
    LinearLayout llDetails, llBottomSheet, llSwipe;
    EditText etConsignment, etReceiver, etWeight, etNoOfPcs;
    BasicUtils basicUtils;
    /**
     * Characters typed by a hardware scanner collect here until an Enter key arrives. The buffer
     * is reset after every attempt, whether the number was accepted or rejected.
     */
    String barcodeInput = "";
    /**
     * Nothing in this class assigns conType, so every ConItem built here carries the default 0,
     * which the adapter draws with the envelope icon.
     */
    int conType;
    BranchAdapter branchAdapter;
    ConsignmentAdapter adapter;
    ConsignmentAdapterChip conAdapter;
    Toast toast;
    Context context;
    DatabaseHandler db;
    DrsItem drsItem;
    AgentItem agent;
    AreaItem area;
    /**
     * Set by the first back press while there is unsaved data and cleared again 2 seconds later,
     * so only a second press inside that window exits.
     */
    private boolean doublePressExit = false;
    /**
     * Consignments added in this session. The adapter's remove button changes this same list, and
     * onPause and onBackPressed store it in the application singleton.
     */
    ArrayList<ConItem> consignments;
    /**
     * Numbers already on the sheet. They are only read, during the duplicate check in
     * validateConsignment.
     */
    ArrayList<String> oldConsignments;
    BottomSheetBehavior behavior;
    /**
     * Becomes true after a successful update. From then on, collapsing or hiding the bottom sheet
     * no longer clears isPaused, so scanning stays stopped.
     */
    boolean isCreated = false;
    SurfaceView barcodeReader;
    CameraSource cameraSource;
    String result;
    /**
     * Raw camera reads collected since the last confirmation or reset. The last entry is compared
     * against all the others to decide whether a scan is stable.
     */
    ArrayList<String> barcodes;
    /**
     * Counts camera reads since the last reset. When it equals confirmCount (3), the collected
     * reads are checked against each other.
     */
    int scanCount = 0;
    int confirmCount = 3;
    /**
     * While true, camera detections are dropped. It is set while the bottom sheet moves or is
     * expanded, during a confirmation and after the update, and cleared by delayed handlers and by
     * collapsing the sheet.
     */
    boolean isPaused  = false;
    /**
     * Date shown in tvDate. It starts at the current time and changes only through the date
     * picker.
     */
    Calendar selectCal;
    DatePickerDialog.OnDateSetListener dateListener;
    /**
     * Creation time of the sheet, parsed in init and passed to the update request. It stays null
     * if parsing fails.
     */
    private Date stringDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar flag draws dark status icons, which stay readable on the white
        // translucent bar colour set below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default bar
        // colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.whiteTransparent));
        }
        setContentView(R.layout.r_drs_create);
        // init runs after setContentView because every findViewById in it needs the inflated
        // layout.
        init();
    }

    @Override
    protected void onResume() {
        // Focus goes back to the consignment field on every resume so keystrokes from a hardware
        // scanner land there and reach the key listener.
        etConsignment.requestFocus();
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Finds the views, reads the intent extras, loads the shared list and installs every listener.
     * context must be assigned before createCameraSource, and barcodeReader must be found before
     * it, because the camera code uses both.
     */
    public void init() {
        context = DrsCreateAdd.this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(this);
        toast = new Toast(context);
        barcodeReader = (SurfaceView) findViewById(R.id.barcode_fragment);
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
        // Registers the surface callback and the detection processor. The camera itself starts
        // only when the surface is created.
        createCameraSource();

        tvSaveDrs = findViewById(R.id.saveDrs);
        tvSaveDrs.setText("Update DRS");

        // drsItem is dereferenced a few lines below with no null check, so the launching screen
        // must always put a "drs" extra.
        drsItem = (DrsItem) getIntent().getSerializableExtra("drs");
        oldConsignments = getIntent().getStringArrayListExtra("oldConsignments");
        agent = (AgentItem) getIntent().getSerializableExtra("Agent");
        area = (AreaItem) getIntent().getSerializableExtra("Area");
        consignments = new ArrayList<>();
        // The list comes from the application singleton, so consignments entered before this
        // activity was paused or recreated reappear.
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
        // The list starts at a fixed height of 150 px for the collapsed sheet. It grows to wrap
        // content when the sheet expands and returns to 150 when it collapses.
        ViewGroup.LayoutParams newParams = lvCon.getLayoutParams();
        newParams.height = 150;
        lvCon.setLayoutParams(newParams);
        etConsignment = findViewById(R.id.etConsignment);
        etReceiver = findViewById(R.id.etReceiver);
        etWeight = findViewById(R.id.etWeight);
        etNoOfPcs = findViewById(R.id.etPcs);
        tvAddConsignment = findViewById(R.id.tvAddConsignment);
        cvConsignments = findViewById(R.id.cvConsignments);
        tvConsignmentCount = findViewById(R.id.tvConsignmentCount);


        tvAddConsignment.setOnClickListener(this);
        cvSave.setOnClickListener(this);

        tvCompany.setText(drsItem.getAreaName());
        tvFrom.setText(drsItem.getDeliveryBoyName());

        // A create time that doesn't match this pattern is only logged. stringDate then stays null
        // and is sent as null in volleyCreateDrs.
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
        try {
            stringDate = dateFormat2.parse(drsItem.getCreateDateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cDateSelect = findViewById(R.id.cDateSelect);
        cDateSelect.setOnClickListener(this);
        // The picker starts at today rather than at the sheet's date. The chosen date only changes
        // the label, because the request uses stringDate.
        selectCal = Calendar.getInstance();

        updateDateLabel();

        // DatePicker reports the month zero-based, as Calendar.MONTH expects, so the value goes
        // straight into selectCal.
        dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {
                selectCal.set(Calendar.YEAR, year);
                selectCal.set(Calendar.MONTH, month);
                selectCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateLabel();
            }
        };

        adapter = new ConsignmentAdapter(consignments, getApplicationContext());
        lvCon.setAdapter(adapter);

        // A hardware scanner types a code as key presses ending with Enter. Each key-down appends
        // its Unicode character to barcodeInput; for example, the keys A, B, 1, Enter build "AB1"
        // and then submit it.
        etConsignment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    char pressedKey = (char) event.getUnicodeChar();
                    // Keys with no character, such as Shift, add nothing to the buffer.
                    if (pressedKey == 0) {
                        return false;
                    }


                    if (!String.valueOf(pressedKey).equals("\n")) {
                        barcodeInput = barcodeInput + String.valueOf(pressedKey);

                    } else {

                        // A bare Enter with an empty buffer does nothing here, so no empty-number
                        // alert appears.
                        if (barcodeInput.length() > 0) {
                            String conNo = etConsignment.getText().toString().trim();

                            // Whether the number is accepted or rejected, the buffer and the text
                            // fields are cleared, so the next scan starts fresh.
                            if (validateConsignment(conNo)) {
                                consignments.add(new ConItem(conNo, conType,
                                        etReceiver.getText().toString().trim(), etWeight.getText().toString(), etNoOfPcs.getText().toString()));
                                adapter.notifyDataSetChanged();
                                barcodeInput = "";
                                etConsignment.setText("");
                                etReceiver.setText("");
                            } else {
                                etConsignment.setText("");
                                etReceiver.setText("");
                                barcodeInput = "";
                            }
                            etConsignment.requestFocus();
                            // Weight and pieces go back to the defaults 0.02 and 1 after every
                            // attempt, so the next entry passes the blank and zero checks unless
                            // the user changes them.
                            etWeight.setText("0.02");
                            etNoOfPcs.setText("1");
                        }
                    }

                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        etConsignment.requestFocus();
                    }
                }
                // Returning false lets the EditText handle the key as well, so the characters also
                // show in the field. That is why the field is cleared after each submit.
                return false;
            }
        });

        // Scanning pauses while the sheet is being dragged, settling or expanded. Collapsing or
        // hiding it resumes scanning unless the update has already succeeded.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {
                switch (i) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        isPaused = true;
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        isPaused = true;
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        isPaused = true;
                        flHeading.setVisibility(View.VISIBLE);
                        ivArrow.setRotation(180);
                        ViewGroup.LayoutParams lvParamsUp = lvCon.getLayoutParams();
                        lvParamsUp.height =  LinearLayout.LayoutParams.WRAP_CONTENT;
                        lvCon.setLayoutParams(lvParamsUp);

                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        // After a successful update, isCreated keeps the camera paused even when
                        // the sheet returns to collapsed.
                        if(!isCreated){
                            isPaused = false;
                        }
                        flHeading.setVisibility(View.GONE);
                        ivArrow.setRotation(0);
                        basicUtils.hideKeyboard();
                        ViewGroup.LayoutParams lvParams = lvCon.getLayoutParams();
                        lvParams.height = 150;
                        lvCon.setLayoutParams(lvParams);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        if(!isCreated){
                            isPaused = false;
                        }
                        break;
                }
            }

            @Override
            public void onSlide(View view, float v) {
            }
        });
        // Returning true after calling v.onTouchEvent means the list consumes every gesture
        // itself. Releasing the intercept on ACTION_UP gives the bottom sheet its drag back.
        lvCon.setOnTouchListener(new View.OnTouchListener()
        {
            // Keep the parent from intercepting touches while the list is being touched
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                v.onTouchEvent(event);
                return true;
            }
        });

        // The clear icon shows only when the receiver field holds non-blank text. A field of only
        // spaces hides it.
        etReceiver.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0) {
                    ivClearReceiver.setVisibility(View.GONE);
                } else {
                    ivClearReceiver.setVisibility(View.VISIBLE);
                }
            }
        });

        // Moves focus on to the weight field. Returning false still lets the default editor action
        // run.
        etReceiver.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                etWeight.requestFocus();
                return false;
            }
        });



        // Details mode shows the receiver, weight and pieces fields. Normal mode hides them and
        // resets their values, so hidden values are not carried into the next consignment.
        switchMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etConsignment.setSingleLine();
                    etConsignment.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    switchMode.setText("Details Mode");
                    llDetails.setVisibility(View.VISIBLE);
                } else {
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
     * Handles all the click listeners that init registers on this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cvSave: {
                // The save card is disabled before the request so a second tap cannot send a
                // duplicate update. Only the failure paths in volleyCreateDrs enable it again.
                if (consignments.size() == 0) {
                    basicUtils.showCustomAlert("Please enter consignments to proceed");
                } else {
                    cvSave.setEnabled(false);
                    volleyCreateDrs();
                }
            }
            break;

            case R.id.tvAddConsignment: {
                String conNo = etConsignment.getText().toString().trim();
                // The manual add uses the same validation and the same reset of fields as the
                // scanned paths.
                if (validateConsignment(conNo)) {
                    consignments.add(new ConItem(conNo, conType,
                            etReceiver.getText().toString().trim(),
                            etWeight.getText().toString(), etNoOfPcs.getText().toString()));
                    adapter.notifyDataSetChanged();
                    etConsignment.setText("");
                    etReceiver.setText("");
                    etWeight.setText("0.02");
                    etNoOfPcs.setText("1");
                    etConsignment.requestFocus();
                    // Scrolling to consignments.size(), one past the last index, brings the newly
                    // added last row into view.
                    lvCon.smoothScrollToPosition(consignments.size());
                }
            }
            break;

            case R.id.ivClearReceiver: {
                etReceiver.setText("");
            }
            break;

            case R.id.llSwipe: {
                // Only the two resting states toggle. A tap while the sheet is dragging or
                // settling is ignored.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
            break;

            case R.id.cDateSelect: {
                selectDate();
            }
            break;
        }
    }

    /**
     * Returns true only when the number may be added. The checks run in order: blank number,
     * case-insensitive duplicate in this session, duplicate among the sheet's old numbers, blank
     * weight, blank pieces, zero weight, zero pieces. The first failure shows its alert and
     * returns false; for example, "ab12" is rejected when "AB12" is already listed.
     */
    public boolean validateConsignment(String conNo) {
        if (conNo.length() == 0) {
            basicUtils.showCustomAlert("Please add Consignment to be added");
            return false;
        } else {
            for (ConItem consignment : consignments) {
                if (consignment.getConNo().equalsIgnoreCase(conNo)) {
                    basicUtils.showCustomAlert("Consignment already exists!!");
                    return false;
                }
            }
            for (String oldConNum : oldConsignments) {
                if (oldConNum.equalsIgnoreCase(conNo)) {
                    basicUtils.showCustomAlert("Consignment already exists!!");
                    return false;
                }
            }
            // Weight and pieces are read from the fields even in normal mode. There they hold the
            // defaults set after each entry.
            String weight = etWeight.getText().toString().trim();
            String pcs = etNoOfPcs.getText().toString().trim();

            if (weight.length() == 0) {
                basicUtils.showCustomAlert("Please enter weight!!");
                return false;
            } else if (pcs.length() == 0) {
                basicUtils.showCustomAlert("Please enter number of pieces!!");
                return false;
            } else {
                // A value that does not parse as a number is rejected. A weight of "0.00" parses
                // to 0 and is rejected below.
                double conWeight;
                int noOfPcs;
                try {
                    conWeight = Double.parseDouble(weight);
                    noOfPcs = Integer.parseInt(pcs);
                } catch (NumberFormatException e) {
                    basicUtils.showCustomAlert("Please enter valid weight and number of pieces!!");
                    return false;
                }
                if (conWeight == 0) {
                    basicUtils.showCustomAlert("Weight can't be 0!!");
                    return false;
                } else if (noOfPcs == 0) {
                    basicUtils.showCustomAlert("Pieces can't be 0!!");
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * The picker allows only dates from 48 hours ago up to now. 1000 * 60 * 60 * 48 = 172,800,000
     * ms, which still fits in an int before it is subtracted from the long timestamp.
     */
    private void selectDate(){
        DatePickerDialog dialog = new DatePickerDialog(context, dateListener, selectCal
                .get(Calendar.YEAR), selectCal.get(Calendar.MONTH), selectCal.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis()-(1000 * 60 * 60 * 48));
        dialog.show();
        // The listener is attached after show(), but it still fires, because dismissal always
        // happens later. It enables the date card again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cDateSelect.setEnabled(true);
            }
        });
    }

    /**
     * Builds a barcode detector with its default formats and a back-camera source that asks for a
     * 1600x1024 preview at 30 fps and autofocus. The source is started and stopped by the
     * SurfaceView's lifecycle, and detections go to the processor below.
     */
    private void createCameraSource() {
        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(context)
                        .build();
        final CameraSource cameraSource = new CameraSource.Builder(context, barcodeDetector)
                .setAutoFocusEnabled(true)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(30.0f)
                .build();
        DrsCreateAdd.this.cameraSource = cameraSource;


        barcodeReader.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Without camera permission this asks for it with request code 1 and returns
                // without starting the camera.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(DrsCreateAdd.this, new String[]{Manifest.permission.CAMERA}, 1);
                    return;
                }
                try {
                    cameraSource.start(barcodeReader.getHolder());
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the camera when the preview surface is destroyed, for example when the
                // activity goes to the background.
                cameraSource.stop();
            }
        });

        // receiveDetections runs on the detector's thread. That is why every UI change and
        // validation is posted with runOnUiThread.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Frames that arrive while paused are dropped completely: nothing is recorded and
                // scanCount doesn't change.
                if(!isPaused) {
                    final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                    try {
                        // valueAt(0) fails for a frame with no barcode. The catch at the end takes
                        // that exception, so empty frames change nothing.
                        final String value = barcodes.valueAt(0).displayValue;
                        // result, scanCount and the barcodes list are updated, read and reset
                        // only inside the UI runnable.
                        Log.i(TAG,"onScanned: Hit");
                        // The pattern ".*" matches any value with no line terminator. A value that
                        // contains a line break takes the wrong-barcode branch.
                        if (value.matches(".*")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isPaused) {
                                        return;
                                    }
                                    result = value;
                                    DrsCreateAdd.this.barcodes.add(result);
                                    scanCount++;
                                    // On the third read, every collected value is compared with
                                    // the last one. Reads X, X, X confirm X. Reads X, Y, X fail at
                                    // Y: they alert, clear the list, set scanCount to 0 and resume
                                    // scanning.
                                    if (scanCount == confirmCount) {
                                        isPaused = true;
                                        for (int i = 0; i<DrsCreateAdd.this.barcodes.size();i++) {
                                            if (DrsCreateAdd.this.barcodes.get(DrsCreateAdd.this.barcodes.size() - 1).equals(DrsCreateAdd.this.barcodes.get(i))) {

                                            }else {
                                                basicUtils.showCustomAlert("Error! Please Re-Scan the barcode...");
                                                isPaused = false;
                                                scanCount = 0;
                                                DrsCreateAdd.this.barcodes.clear();
                                                break;
                                            }
                                        }
                                        // scanCount is still non-zero only when no mismatch was
                                        // found, so it marks a confirmed code.
                                        if (scanCount!=0) {
                                            DrsCreateAdd.this.barcodes.clear();
                                            scanCount = 0;
                                            basicUtils.vibrate();
                                            basicUtils.playBeep();

                                            // A confirmed code goes through the same validation as
                                            // typed input, so duplicates and zero weight are
                                            // rejected here too.
                                            if (validateConsignment(result)) {
                                                consignments.add(new ConItem(result, conType,
                                                        etReceiver.getText().toString().trim(), etWeight.getText().toString(), etNoOfPcs.getText().toString()));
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

                                                // A green scanned indicator appears for 2 seconds
                                                // after each accepted camera scan.
                                                cvScanned.setVisibility(View.VISIBLE);

                                                //after 2 seconds hide the scanned indicator again
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        cvScanned.setVisibility(View.INVISIBLE);
                                                    }
                                                }, 2000);
                                            }

                                            // After a confirmed read, with or without validation
                                            // passing, detections stay paused for 1 second so the
                                            // same code held in front of the camera is not read
                                            // again at once.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    isPaused = false;
                                                }
                                            }, 1000);
                                        }
                                    } else {
                                        // Fewer than three reads so far: keep scanning and keep
                                        // collecting.
                                        isPaused = false;
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "Wrong barcode. Please check your barcode",
                                            Toast.LENGTH_SHORT).show();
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

    /**
     * Callback from the BarcodeReader. Unlike the camera processor, a single read is accepted here
     * without the three-read check. After handling it, detections pause for 1 second.
     */
    @Override
    public void onScanned(final Barcode barcode) {
        basicUtils.vibrate();
        result = barcode.displayValue;
        if (result.matches(".*")) {
            basicUtils.playBeep();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (validateConsignment(result)) {
                        consignments.add(new ConItem(result, conType,
                                etReceiver.getText().toString().trim(), etWeight.getText().toString(), etNoOfPcs.getText().toString()));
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

                        //after 2 seconds hide the scanned indicator again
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
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Wrong barcode. Please check your barcode",
                            Toast.LENGTH_SHORT).show();
                    isPaused = false;
                }
            });
        }

        Log.d(TAG, "onScanned: " + barcode.displayValue);
    }

    @Override
    public void onScannedMultiple(List<Barcode> list) {

    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {

    }

    @Override
    public void onScanError(String s) {

    }

    /**
     * Asks for camera permission again, with request code 100, only if it is still not granted.
     */
    @Override
    public void onCameraPermissionDenied() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BasicUtils.startCameraOnGrant(requestCode, grantResults, cameraSource, barcodeReader);
    }

    /**
     * Request code 1 is the ScanQrActivity launched from here. A successful result is validated
     * and added, and then the scanner is launched again, so scanning repeats until the user
     * cancels. Cancelling clears the buffer and the field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                barcodeInput = data.getStringExtra("result");
                etConsignment.setText(barcodeInput);
                if (validateConsignment(barcodeInput)) {
                    consignments.add(new ConItem(barcodeInput, conType,
                            etReceiver.getText().toString().trim(), etWeight.getText().toString(), etNoOfPcs.getText().toString()));
                    adapter.notifyDataSetChanged();
                    etConsignment.setText("");
                    etReceiver.setText("");
                    etWeight.setText("0.02");
                    etNoOfPcs.setText("1");
                    etConsignment.requestFocus();
                    lvCon.smoothScrollToPosition(consignments.size());
                }

                Intent intent = new Intent(context, ScanQrActivity.class);
                startActivityForResult(intent, 1);
            }
            if (resultCode == RESULT_CANCELED) {
                barcodeInput = "";
                etConsignment.setText("");
            }
        }
    }

    /**
     * Shows selectCal in the "dd MMM yyyy" form with English month abbreviations.
     */
    private void updateDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        String requiredFormat = "dd MMM yyyy";
        sdf = new SimpleDateFormat(requiredFormat, Locale.ENGLISH);
        tvDate.setText(sdf.format(selectCal.getTime()));
    }

    /**
     * Posts the update for the existing sheet. The body holds stringDate, the sheet's area id and
     * pin, the delivery boy id, the current consignments and the sheet number. The request, the
     * response and any error are recorded in API_Details, and the reply is read as a JSONArray.
     */
    private void volleyCreateDrs() {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyCreateDrs");
        basicUtils.showSmallProgressDialog(true);
        String URL = ApiProcessing.CreateDRS.API_URL;
        JSONObject jsonObject = ApiProcessing.CreateDRS.constructObjectUpdate(context, stringDate,  drsItem.getAreaId(),
                drsItem.getAreaPin(), drsItem.getDeliveryBoyId() , consignments, drsItem.getDrsNo());

        Log.i(TAG, "volleyCreateDrs: URL = " + URL);
        Log.i(TAG, "volleyCreateDrs: object = " + jsonObject);
        api_details.setAPI_URL(URL);
        api_details.setObject(jsonObject.toString());

        PostJsonArrayRequest jsObjRequest = new PostJsonArrayRequest(
                Request.Method.POST, URL, jsonObject,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        api_details.setResponse(response.toString());
                        basicUtils.showSmallProgressDialog(false);
                        // Once the update succeeds, further manual adds are disabled and scanning
                        // is paused, so nothing new can be attached to the saved list.
                        tvAddConsignment.setEnabled(false);
                        // The shared list is replaced with an empty one, so the next screen that
                        // reads it from the application starts empty.
                        consignments = new ArrayList<>();
                        SApplication.getInstance().setConsignmentLists(consignments);
                        adapter = new ConsignmentAdapter(consignments, getApplicationContext());
                        lvCon.setAdapter(adapter);
                        Log.i(TAG, "volleyCreateDrs: Response = " + response.toString());
                        try {
                            isCreated = true;
                            isPaused = true;
                            // If parseResponse throws, the catch below records the exception and
                            // enables save again. No snackbar is shown in that case.
                            String drsNumber = ApiProcessing.CreateDRS.parseResponse(response, context);
                            // The snackbar stays until its OK is tapped. OK then opens DrsActivity
                            // and finishes this screen.
                            Snackbar.make(cL,drsNumber + " updated succesfully", Snackbar.LENGTH_INDEFINITE)
                                    .setAction("OK", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            Intent intent = new Intent(context, DrsActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }).show();
                        } catch (Exception e) {
                            cvSave.setEnabled(true);
                            e.printStackTrace();
                            api_details.setException(e.toString());
                            basicUtils.showCustomAlert("Could not read the server response. Please check the DRS list");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error hides the progress dialog and enables save again. The
                // consignments stay in the list, so the user can retry.
                cvSave.setEnabled(true);
                api_details.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                Log.e(TAG, "volleyCreateDrs: Error = " + error.toString());
                Log.e(TAG, "volleyCreateDrs: Error Message = " + error.getMessage());
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Timeout of 7500 ms with zero retries, so Volley does not send the same update POST a
        // second time after a timeout.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                7500,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        SApplication.getInstance().addToRequestQueue(jsObjRequest, "CreateDRS");
    }


    /**
     * With unsaved consignments, leaving needs two back presses within 2 seconds. Either way the
     * shared list is replaced with an empty one before finishing, so a later screen doesn't see
     * these entries.
     */
    @Override
    public void onBackPressed() {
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

    /**
     * Stores the current list in the application singleton, where init reads it back if the
     * activity is recreated.
     */
    @Override
    protected void onPause() {
        SApplication.getInstance().setConsignmentLists(consignments);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        cameraSource.release();
        super.onDestroy();
    }


    /**
     * Draws each consignment as a numbered row with a type icon, number, receiver, weight and
     * pieces, plus a remove button that edits the backing list directly.
     */
    private class ConsignmentAdapter extends ArrayAdapter<ConItem> {
        private ArrayList<ConItem> consignmentList;
        private Context context;

        public ConsignmentAdapter(ArrayList<ConItem> consignmentList, Context context) {
            super(context, R.layout.item_consignment, consignmentList);
            this.consignmentList = consignmentList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return consignmentList.size();
        }

        @Override
        public ConItem getItem(int i) {
            return consignmentList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is the item's hashCode. This adapter does not report stable ids.
            return consignmentList.get(i).hashCode();
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = new ViewHolder();
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_consignment, null);
                holder.ivTypeOfCon = view.findViewById(R.id.ivTypeOfCon);
                holder.tvCon = (TextView) view.findViewById(R.id.tvCon);
                holder.ivRemove = (ImageView) view.findViewById(R.id.ivRemove);
                holder.tvNumber = view.findViewById(R.id.tvNumber);

                holder.tvReceiver = view.findViewById(R.id.tvReceiver);
                holder.tvWeight = view.findViewById(R.id.tvWeight);
                holder.tvNoOfPcs = view.findViewById(R.id.tvActualDestination);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // position + 1 is added as integers before the string is joined, so position 0 shows
            // "1.".
            holder.tvNumber.setText(position + 1 + ".");
            holder.ivTypeOfCon.setVisibility(View.VISIBLE);
            // Type 0 shows the envelope icon, type 1 the parcel icon, and any other value the
            // special icon.
            if (consignmentList.get(position).getConType() == 0) {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_envelope);
            } else if (consignmentList.get(position).getConType() == 1) {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_parcel_inboundd);
            } else {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_special);
            }
            holder.tvCon.setText(consignmentList.get(position).getConNo());


            // The receiver view is made visible first because a recycled row may have been hidden
            // for an earlier item. It is hidden again when the name is empty.
            holder.tvReceiver.setVisibility(View.VISIBLE);
            holder.tvReceiver.setText(consignmentList.get(position).getReceiverName());

            if (BasicUtils.isStringNull(consignmentList.get(position).getReceiverName())) {
                holder.tvReceiver.setVisibility(View.GONE);
            }
            holder.tvWeight.setVisibility(View.VISIBLE);
            holder.tvWeight.setText(consignmentList.get(position).getWeight() + " KG");
            holder.tvNoOfPcs.setVisibility(View.VISIBLE);
            holder.tvNoOfPcs.setText(consignmentList.get(position).getNoOfPcs() + " PC");

            holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position bound to this row. notifyDataSetChanged then rebinds
                    // every row, so the numbers and positions close the gap.
                    consignmentList.remove(position);
                    notifyDataSetChanged();
                }
            });

            return view;
        }

        /**
         * Caches the row's child views in the view's tag so a recycled row skips the findViewById
         * lookups.
         */
        private class ViewHolder {
            public ImageView ivTypeOfCon;
            public TextView tvCon;
            public TextView tvReceiver;
            public TextView tvNoOfPcs;
            public ImageView ivRemove;
            public TextView tvNumber;
            public TextView tvWeight;
        }
    }
}
