/*
 * Builds a local inbound batch: the user collects consignment numbers, then the batch is submitted
 * to the server as one inbound record. Numbers arrive four ways: typed and added with a button,
 * keystrokes from a keyboard-style scanner, a live camera detector that needs three identical
 * reads, and a separate scan activity that is relaunched after each result. Every path goes
 * through validateConsignment and then appends to the consignments list, tagged with the current
 * conType. The list is shared through SApplication, so it is stored on pause and read back on
 * create. Saving first fetches the server time, then posts the batch, then shows a summary dialog
 * and fetches a barcode for the returned reference.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.DialogSavedManifestBinding;
import in.lannedor.deliveryflyking.adapters.BranchAdapter;
import in.lannedor.deliveryflyking.adapters.ConsignmentAdapterChip;
import in.lannedor.deliveryflyking.items.CompanyItem;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.items.FromItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostJsonArrayRequest;

import info.androidhive.barcode.BarcodeReader;

import java.io.IOException;
import java.text.DecimalFormat;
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

/**
 * The activity handles its own view clicks and also acts as the BarcodeReader listener, so scans
 * from that reader arrive through onScanned below.
 */
public class LocalInboundCreate extends AppCompatActivity
        implements View.OnClickListener, BarcodeReader.BarcodeReaderListener {
    public static final String TAG = "LocalInboundCreate";

    /**
     * Compared against each typed character to detect the Enter key that a keyboard-style scanner
     * sends at the end of a code.
     */
    public static final String NEW_LINE = System.getProperty("line.separator");
    /**
     * Consignment categories stored in each ConItem; setSelectView highlights the matching tile
     * and the adapter picks the icon from this value.
     */
    public static final int TYPE_DOCUMENT = 0, TYPE_PARCEL = 1, TYPE_SPECIAL = 2;
    Context context;
    BasicUtils basicUtils;
    LinearLayout llDocument, llParcel, llSpecial, llSwipe, llBottomSheet;
    ListView lvCon;
    FrameLayout flHeading;
    ImageView ivDocument, ivParcel, ivSpecial, ivArrow;
    TextView tvDocument, tvParcel, tvSpecial, tvCompany, tvFrom, tvDate, tvAddConsignment;
    BottomSheetBehavior behavior;
    CoordinatorLayout cL;
    DatePickerDialog.OnDateSetListener dateListener;
    EditText etConsignment, etCon;
    CardView cDateSelect, cvConNum, cvSave, cvConsignments, cvScanned;
    ConsignmentAdapter adapter;
    ConsignmentAdapterChip conAdapter;
    DatabaseHandler db;

    BranchAdapter branchAdapter;
    Calendar selectCal, lCal1;
    Toast toast;
    ArrayList<ConItem> consignments;
    /**
     * conType is the category given to every newly added consignment. scanCount counts camera
     * reads since the last check, and confirmCount is how many reads must agree before a code is
     * accepted.
     */
    int conType, scanCount = 0, confirmCount = 3;
    FromItem fromItem;
    CompanyItem company;

    /**
     * Barcode buffers characters from the key listener until Enter arrives. result holds the
     * latest camera or reader value and is read later on the UI thread.
     */
    String Barcode = "", result;
    SurfaceView barcodeReader;
    CameraSource cameraSource;
    TextView tvConsignmentCount;
    /**
     * Set by the first back press when the list is not empty and cleared by a two second timer, so
     * a second press inside that window discards the list.
     */
    private boolean doublePressExit = false;

    /**
     * isPaused makes the camera detector ignore frames. isCreated becomes true after a successful
     * save, and from then on collapsing or hiding the bottom sheet no longer clears isPaused.
     */
    boolean isCreated = false, isPaused = false;

    //Barcode Reading
    ArrayList<String> barcodes;

    //Initializing layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status bar icons so they stay readable on the light status bar colour set
        // just below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor exists only from API 21, so older devices keep their default colour.
        if (Build.VERSION.SDK_INT >= 21)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));

        setContentView(R.layout.r_activity_inbound_create);
        // init runs only after setContentView, because every findViewById inside it needs the
        // inflated layout.
        lCal1 = Calendar.getInstance();
        init();
    }

    /**
     * Moves focus back to the consignment field on resume so a keyboard-style scanner's keystrokes
     * land in it and reach the key listener.
     */
    @Override
    protected void onResume() {
        etConsignment.requestFocus();
        super.onResume();
    }

    /**
     * Routes the toolbar up arrow through onBackPressed, so it gets the same unsaved-data check
     * and clearing of the shared list.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Wires every view, reads the "From" and "Company" extras, and restores the shared list. The
     * order matters: barcodeReader must be found before createCameraSource registers its surface
     * callback, and consignments must be loaded before the adapter wraps it.
     */
    public void init() {
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils((Activity) context);
        toast = new Toast(context);

        barcodeReader = findViewById(R.id.barcode_fragment);
        llBottomSheet = findViewById(R.id.llBottomSheet);
        llSwipe = findViewById(R.id.llSwipe);
        cvScanned = findViewById(R.id.cvScanned);
        ivArrow = findViewById(R.id.ivArrow);
        flHeading = findViewById(R.id.flHeading);
        // The bottom sheet holds the consignment list. Its state callback below also drives
        // isPaused, so the camera stops accepting codes while the sheet is open.
        behavior = BottomSheetBehavior.from(llBottomSheet);

        llSwipe.setOnClickListener(this);
        flHeading.setVisibility(View.GONE);
        barcodes = new ArrayList<>();
        // Called here, before the extras are read, because it needs context and barcodeReader, and
        // both were set just above.
        createCameraSource();

        fromItem = (FromItem) getIntent().getSerializableExtra("From");
        company = (CompanyItem) getIntent().getSerializableExtra("Company");
        consignments = new ArrayList<>();
        // Takes the list stored in SApplication, so consignments collected before a pause or
        // recreation come back. The adapter and all add paths then work on this same object.
        consignments = SApplication.getInstance().getConsignmentLists();

        cL = findViewById(R.id.cL);
        cvConNum = findViewById(R.id.cvConNum);
        cvSave = findViewById(R.id.cvSave);

        llDocument = findViewById(R.id.llDocument);
        llParcel = findViewById(R.id.llParcel);
        llSpecial = findViewById(R.id.llSpecial);

        tvCompany = findViewById(R.id.tvCompany);
        tvFrom = findViewById(R.id.tvFrom);
        tvDate = findViewById(R.id.tvDate);

        ivDocument = findViewById(R.id.ivDocument);
        tvDocument = findViewById(R.id.tvDocument);

        ivParcel = findViewById(R.id.ivParcel);
        tvParcel = findViewById(R.id.tvParcel);

        ivSpecial = findViewById(R.id.ivSpecial);
        tvSpecial = findViewById(R.id.tvSpecial);

        lvCon = findViewById(R.id.lvCon);
        ViewGroup.LayoutParams params = lvCon.getLayoutParams();
        // Height is in pixels and matches the collapsed-sheet value set again in the state
        // callback; expanding switches it to WRAP_CONTENT.
        params.height = 150;
        lvCon.setLayoutParams(params);
        etConsignment = findViewById(R.id.etConsignment);
        tvAddConsignment = findViewById(R.id.tvAddConsignment);
        cvConsignments = findViewById(R.id.cvConsignments);
        tvConsignmentCount = findViewById(R.id.tvConsignmentCount);

        llDocument.setOnClickListener(this);
        llParcel.setOnClickListener(this);
        llSpecial.setOnClickListener(this);
        tvAddConsignment.setOnClickListener(this);
        cvSave.setOnClickListener(this);

        // Starts with the document category selected, so items added before any tile is tapped get
        // TYPE_DOCUMENT.
        setSelectView(TYPE_DOCUMENT);
        // Both extras are used without a null check, so this screen must be started with "From"
        // and "Company" in its intent.
        tvCompany.setText(company.getCompanyName());
        tvFrom.setText(fromItem.getPlaceName());

        cDateSelect = findViewById(R.id.cDateSelect);
        cDateSelect.setOnClickListener(this);
        selectCal = Calendar.getInstance();
        updateDateLabel();

        adapter = new ConsignmentAdapter(consignments, getApplicationContext());
        lvCon.setAdapter(adapter);

        // Handles keyboard-style scanners. On each key down, the key's character is appended to
        // Barcode; the Enter character ends the code, which is then validated and added. For
        // example, keys A, 1, 2 followed by Enter add "A12" and clear the buffer and the field.
        // Returning false lets the EditText process the key as well.
        etConsignment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int Action = event.getAction();
                switch (Action) {
                    case KeyEvent.ACTION_DOWN:
                        char pressedKey = (char) event.getUnicodeChar();
                        // An Enter with an empty buffer falls through and does nothing, so a stray
                        // Enter adds no blank entry.
                        if (pressedKey == 0) {
                            break;
                        } else if (!String.valueOf(pressedKey).contains(NEW_LINE)) {
                            Barcode += String.valueOf(pressedKey);
                        } else if (Barcode.length() > 0) {
                            String conNo = etConsignment.getText().toString().trim();
                            if (validateConsignment(conNo)) {
                                consignments.add(new ConItem(conNo, conType));
                                adapter.notifyDataSetChanged();
                                Barcode = "";
                                etConsignment.setText("");
                                lvCon.smoothScrollToPosition(consignments.size());
                            } else {
                                etConsignment.setText("");
                                Barcode = "";
                            }
                        }
                        if (Action == 1)
                            etConsignment.requestFocus();
                }
                return false;
            }
        });

        // Any movement or the expanded state pauses camera detection; collapsing or hiding
        // resumes it unless the inbound has already been created.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        isPaused = true;
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        isPaused = true;
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        isPaused = true;
                        // Expanded: shows the heading, turns the arrow over and lets the list grow
                        // to its full content height.
                        flHeading.setVisibility(View.VISIBLE);
                        ivArrow.setRotation(180);
                        ViewGroup.LayoutParams params1 = lvCon.getLayoutParams();
                        params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lvCon.setLayoutParams(params1);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (!isCreated) {
                            isPaused = false;
                        }
                        flHeading.setVisibility(View.GONE);
                        ivArrow.setRotation(0);
                        // Collapsing hides the keyboard and shrinks the list back to 150 pixels,
                        // matching the size set in init.
                        basicUtils.hideKeyboard();
                        ViewGroup.LayoutParams params = lvCon.getLayoutParams();
                        params.height = 150;
                        lvCon.setLayoutParams(params);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        if (!isCreated) {
                            isPaused = false;
                        }
                        break;
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The list sits inside the bottom sheet. Blocking the parent from intercepting from down
        // to up lets the list scroll instead of the sheet dragging. The event is still passed to
        // the list itself, and true is returned so it is consumed here.
        lvCon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow the parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Allow the parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle Listview touches.
                v.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Records the chosen category and repaints the three tiles: all reset to white with black
     * text, then the chosen one gets the blue background and white text. Items already in the list
     * keep the type they were added with. An unknown value leaves every tile unhighlighted while
     * still storing it in conType.
     */
    private void setSelectView(int type) {
        this.conType = type;
        llDocument.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        llParcel.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        llSpecial.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        tvDocument.setTextColor(ContextCompat.getColor(context, R.color.black));
        tvParcel.setTextColor(ContextCompat.getColor(context, R.color.black));
        tvSpecial.setTextColor(ContextCompat.getColor(context, R.color.black));
        switch (type) {
            case TYPE_DOCUMENT:
                llDocument.setBackgroundColor(ContextCompat.getColor(context, R.color.siteBlue));
                tvDocument.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case TYPE_PARCEL:
                llParcel.setBackgroundColor(ContextCompat.getColor(context, R.color.siteBlue));
                tvParcel.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case TYPE_SPECIAL:
                llSpecial.setBackgroundColor(ContextCompat.getColor(context, R.color.siteBlue));
                tvSpecial.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A single dispatcher for every clickable view registered in init, keyed by view id.
        switch (v.getId()) {
            case R.id.llDocument:
                setSelectView(TYPE_DOCUMENT);
                break;
            case R.id.llParcel:
                setSelectView(TYPE_PARCEL);
                break;
            case R.id.llSpecial:
                setSelectView(TYPE_SPECIAL);
                break;
            case R.id.tvAddConsignment:
                // The manual entry path trims the text before validating, so surrounding spaces do
                // not create a separate entry.
                String conNo = etConsignment.getText().toString().trim();
                if (validateConsignment(conNo)) {
                    consignments.add(new ConItem(conNo, conType));
                    adapter.notifyDataSetChanged();
                    etConsignment.setText("");
                    lvCon.smoothScrollToPosition(consignments.size());
                }
                break;
            case R.id.cvSave:
                Log.d(TAG, "onClick: " + fromItem.toString());
                // Saving needs at least one consignment and a source with a non-null name and an
                // id other than -1. Only then does it start the two-step chain: server time, then
                // create.
                if (consignments.size() == 0) {
                    basicUtils.showCustomAlert("Please enter consignment to be added");
                } else if (!BasicUtils.isStringNull(fromItem.getPlaceName()) && fromItem.getPlaceId() != -1) {
                    volleyGetServerTime();
                } else {
                    basicUtils.showCustomAlert("Please select correct branch from list");
                }
                break;
            case R.id.llSwipe:
                // Tapping the handle toggles only between collapsed (4) and expanded (3); while
                // the sheet is dragging, settling or hidden, the tap is ignored.
                if (behavior.getState() == 4) {
                    behavior.setState(3);
                } else if (behavior.getState() == 3)
                    behavior.setState(4);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by every add path. It rejects an empty number and any number already in the list,
     * comparing without case, so "ab12" is refused when "AB12" is present. Each rejection shows an
     * alert, and only a true result lets the caller append.
     */
    public boolean validateConsignment(String conNo) {
        if (conNo.length() == 0) {
            basicUtils.showCustomAlert("Please add Consignment to be added");
            return false;
        } else {
            for (ConItem item : consignments) {
                if (item.getConNo().equalsIgnoreCase(conNo)) {
                    basicUtils.showCustomAlert("Consignment already exists!!");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shows the summary of a saved inbound and then asks the server for a barcode image of its
     * reference number. Either button, OK or close, opens LocalInboundActivity and finishes this
     * screen.
     */
    private void dialogInboundDetails(ArrayList<ConItem> consignments, String inboundNo) {
        final Dialog dialog = new Dialog(context);
        DialogSavedManifestBinding binding = DialogSavedManifestBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, false, false, binding.getRoot(),
                26, 27);

        // Every consignment counts as one piece weighing 0.02 kg, so five consignments show 5
        // pieces and about 0.1 kg once the float total is formatted to at most two decimals.
        int totalPieces = 0;
        float totalWeight = 0;
        for (int i = 0; i < consignments.size(); i++) {

            int pieces = Integer.parseInt("1");
            float weight = Float.parseFloat("0.02");
            totalWeight += weight;
            totalPieces += pieces;
        }

        binding.tvRefNo.setText(inboundNo);
        binding.tvConCount.setText(String.valueOf(consignments.size()));
        binding.tvTotalWeight.setText(new DecimalFormat("##.##").format(totalWeight) + " kg");
        binding.tvTotalPieces.setText(String.valueOf(totalPieces));

        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(LocalInboundCreate.this, LocalInboundActivity.class);
                startActivity(i);
                finish();
            }
        });

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(LocalInboundCreate.this, LocalInboundActivity.class);
                startActivity(i);
                finish();
            }
        });

        dialog.show();

        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGenerateBarcode");
        // The reference number is appended straight after the base URL as the refNo query value.
        String URL = Constants.API_GENERATE_BARCODE + "refNo=" + inboundNo;

        Log.i(TAG, "volleyGenerateBarcode: URL = " + URL);
        api_details.setAPI_URL(URL);
        StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "volleyGenerateBarcode: Response = " + response);
                // The response can come back as a quoted JSON string; the quotes are removed so
                // only the code itself is turned into a barcode bitmap.
                if (response.contains("\"")) {
                    response = response.replace("\"", "");
                }
                binding.ivBarcode.setImageBitmap(basicUtils.getBarcode(response));
                binding.tvStatus.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "volleyGenerateBarcode: Error = " + error.toString());
                // On failure the status line stays visible with an error message and the image is
                // left empty; the dialog stays usable either way.
                binding.tvStatus.setText("Failed to generate Barcode!");
            }
        });

        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Handles results from ScanQrActivity, which uses request code 1. A successful scan is
     * validated and added, and the scanner is then launched again at once. This loop repeats until
     * that activity returns a cancelled result, which clears the buffer and the field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Barcode holds the scanned value here and is not cleared after a successful add;
                // the key listener appends any later keystrokes to it.
                Barcode = data.getStringExtra("result");
                etConsignment.setText(Barcode);
                if (validateConsignment(Barcode)) {
                    consignments.add(new ConItem(Barcode, conType));
                    adapter.notifyDataSetChanged();
                    etConsignment.setText("");
                    lvCon.smoothScrollToPosition(consignments.size());
                }
                //Again start activity to scan continuously
                startActivityForResult(new Intent(context, ScanQrActivity.class), 1);

            }
            if (resultCode == RESULT_CANCELED) {
                Barcode = "";
                etConsignment.setText("");
            }
        }
    }

    /**
     * Shows selectCal as day, short month name and year in English. selectCal is also the calendar
     * passed into the create payload.
     */
    private void updateDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat inSdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        String myFormatPrint = "dd MMM yyyy";
        SimpleDateFormat printSdf = new SimpleDateFormat(myFormatPrint, Locale.ENGLISH);
        tvDate.setText(printSdf.format(selectCal.getTime()));
    }


    /**
     * Sets up the live scanner on the barcode_fragment surface: the back camera with autofocus,
     * asking for a 1600x1024 preview at 30 fps. The surface callback starts and stops the camera
     * with the surface's life. The processor confirms a code only after confirmCount consecutive
     * identical reads, then pauses briefly so the same code is not added again.
     */
    private void createCameraSource() {
        BarcodeDetector barcodeDetector = new BarcodeDetector.
                Builder(context)
                .build();
        cameraSource = new CameraSource
                .Builder(context, barcodeDetector)
                .setAutoFocusEnabled(true)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(30.0f)
                .build();

        barcodeReader.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Without camera permission it asks for it with request code 1 and returns; the
                // permission result handler starts the camera once it is granted.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(LocalInboundCreate.this, new String[]{Manifest.permission.CAMERA}, 1);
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
                // Stops the camera whenever the preview surface goes away, so it does not keep
                // running while the screen is not shown.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                if (!isPaused) {
                    final SparseArray<Barcode> detectedItems = detections.getDetectedItems();
                    try {
                        result = detectedItems.valueAt(0).displayValue;
                        final String read = result;
                        // Each read is stored, counted and compared later in the UI runnable, so
                        // the shared counter and list are only touched on the UI thread.
                        Log.i(TAG, "onScanned: Hit");
                        // ".*" matches any value without a line terminator, so the wrong-barcode
                        // branch runs only when the decoded text contains one.
                        if (result.matches(".*")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isPaused) {
                                        return;
                                    }
                                    /*
                                     * If scannedCount == confirmCount, pause Camera accepting any scanning
                                     * */

                                    barcodes.add(read);
                                    scanCount++;
                                    if (scanCount == confirmCount) {
                                        isPaused = true;

                                        //Confirming
                                        for (int i = 0; i < barcodes.size(); i++) {
                                            if (barcodes.get(barcodes.size() - 1).equals(barcodes.get(i))) {
                                                continue;
                                            } else {
                                                basicUtils.showCustomAlert("Error! Please Re-Scan the barcode...");
                                                isPaused = false;
                                                scanCount = 0;
                                                barcodes.clear();
                                                break;
                                            }
                                        }

                                        // scanCount is still non-zero only when the loop found no
                                        // mismatch, because any mismatch reset it to 0.
                                        if (scanCount != 0) {
                                            /*
                                             * If scanCount != 0 i.e. The same barcode read 3 consecutive times,
                                             *
                                             * scanCount set to 0
                                             * */
                                            barcodes.clear();
                                            scanCount = 0;
                                            basicUtils.vibrate();
                                            basicUtils.playBeep();
                                            String conNo = read;
                                            if (validateConsignment(conNo)) {
                                                consignments.add(new ConItem(conNo, conType));
                                                adapter.notifyDataSetChanged();
                                                etConsignment.setText("");
                                                lvCon.smoothScrollToPosition(consignments.size());

                                                //Cancelling the current toast
                                                try {
                                                    // Cancels any toast still open from basicUtils so
                                                    // the scanned banner is not hidden behind it;
                                                    // failures are only logged.
                                                    basicUtils.toast.cancel();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                // The scanned banner shows for two seconds and then
                                                // becomes invisible again, keeping its space in the
                                                // layout.
                                                cvScanned.setVisibility(View.VISIBLE);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        cvScanned.setVisibility(View.INVISIBLE);
                                                    }
                                                }, 2000);

                                            }
                                            // Detection is paused for one second after a confirmed
                                            // read, even a duplicate, so the same code held under
                                            // the camera is not counted again at once.
                                            isPaused = true;
                                            //resuming
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    isPaused = false;
                                                }
                                            }, 1000);
                                        }
                                    } else {
                                        // Fewer than confirmCount reads so far: detection stays
                                        // active and keeps collecting.
                                        isPaused = false;
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "Wrong barcode. Please check your barcode", Toast.LENGTH_SHORT)
                                            .show();
                                    isPaused = false;
                                }
                            });
                        }
                        Log.d(TAG, "onScanned: " + detectedItems.valueAt(0).displayValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Called by the BarcodeReader for a single read. Unlike the camera processor, it accepts the
     * value without a three-read check. It validates and adds on the UI thread, shows the scanned
     * banner for two seconds, and sets isPaused for one second after every read.
     */
    @Override
    public void onScanned(Barcode barcode) {
        basicUtils.vibrate();
        result = barcode.displayValue;
        // As in the camera path, only a value containing a line terminator takes the wrong-barcode
        // branch.
        if (result.matches(".*")) {
            basicUtils.playBeep();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String conNo = result;
                    if (validateConsignment(conNo)) {
                        consignments.add(new ConItem(result, conType));
                        adapter.notifyDataSetChanged();
                        etConsignment.setText("");
                        lvCon.smoothScrollToPosition(consignments.size());


                        //Cancelling the current toast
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
                    // The pause applies whether or not the code was added, so a duplicate or
                    // invalid read also waits one second before the next one is accepted.
                    isPaused = true;
                    Log.i(TAG, "run: Paused");

                    //Resuming Camera after a delay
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
                    Toast.makeText(context, "Wrong barcode. Please check your barcode", Toast.LENGTH_SHORT)
                            .show();
                    isPaused = false;
                }
            });
        }
        Log.d(TAG, "onScanned: " + barcode.displayValue);
    }

    /**
     * The reader's multiple-barcode, bitmap and error callbacks have empty bodies, so those events
     * cause no change on this screen.
     */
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
     * Asks for the camera again with request code 100, and only when it is still not granted; no
     * result handler for that code appears in this class.
     */
    @Override
    public void onCameraPermissionDenied() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, 100);
        }
    }

    /**
     * Shows the consignment list with a row number, a category icon and a remove button. It keeps
     * the exact list object it was built with, so adds made through that object show up after
     * notifyDataSetChanged. A list assigned to the activity field later is not seen by the
     * adapter.
     */
    private class ConsignmentAdapter extends ArrayAdapter<ConItem> {
        private Context context;
        private ArrayList<ConItem> consignmentList;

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
        public ConItem getItem(int position) {
            return consignmentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids come from ConItem.hashCode, so two items with equal hashes report the same
            // id.
            return consignmentList.get(position).hashCode();
        }

        /**
         * Uses the view holder pattern: a new row is inflated and its child views cached in the
         * tag, and a recycled row reuses them. Every field is set again on each call, so a
         * recycled row never shows stale data.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = new ViewHolder();
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_consignment, null);

                viewHolder.ivTypeOfCon = convertView.findViewById(R.id.ivTypeOfCon);
                viewHolder.tvCon = convertView.findViewById(R.id.tvCon);
                viewHolder.ivRemove = convertView.findViewById(R.id.ivRemove);
                viewHolder.tvNumber = convertView.findViewById(R.id.tvNumber);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Positions start at zero, so the first row shows "1.".
            viewHolder.tvNumber.setText(position + 1 + ".");
            viewHolder.ivTypeOfCon.setVisibility(View.VISIBLE);
            // TYPE_DOCUMENT shows the envelope and TYPE_PARCEL the parcel icon; any other type,
            // TYPE_SPECIAL included, falls to the special icon.
            if (consignmentList.get(position).getConType() == TYPE_DOCUMENT) {
                viewHolder.ivTypeOfCon.setImageResource(R.drawable.ic_envelope);
            } else if (consignmentList.get(position).getConType() == TYPE_PARCEL) {
                viewHolder.ivTypeOfCon.setImageResource(R.drawable.ic_parcel_inboundd);
            } else {
                viewHolder.ivTypeOfCon.setImageResource(R.drawable.ic_special);
            }


            viewHolder.tvCon.setText(consignmentList.get(position).getConNo());
            viewHolder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The remove handler captures the position this row was bound with, and
                    // notifyDataSetChanged rebinds all rows so the captured positions match again
                    // after the shift.
                    consignmentList.remove(position);
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        private class ViewHolder {
            public ImageView ivTypeOfCon, ivRemove;
            public TextView tvCon, tvNumber;
        }
    }

    /**
     * Posts the whole batch. ApiProcessing builds the body from selectCal, the source, the list
     * and the server-supplied date and time. The save card is made unclickable while the request
     * runs so a second tap cannot submit twice, and every outcome makes it clickable again.
     */
    private void volleyCreateInbound(final String createdDate, String createdTime) {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyCreateInbound");
        cvSave.setClickable(false);
        basicUtils.showSmallProgressDialog(true);
        String URL = ApiProcessing.CreateInbound.API_URL;
        final JSONObject object = ApiProcessing.CreateInbound.constructObject(context,
                selectCal, 0
                , fromItem, consignments, createdDate, createdTime);
        Log.i(TAG, "volleyCreateInbound: URL = " + URL);
        Log.i(TAG, "volleyCreateInbound: SEND = " + object.toString());

        api_details.setAPI_URL(URL);
        api_details.setObject(object.toString());
        // Keeps a reference to the submitted list, because the success handler replaces
        // consignments with an empty list before the summary dialog needs the items.
        final ArrayList<ConItem> list = consignments;

        PostJsonArrayRequest request = new PostJsonArrayRequest(Request.Method.POST, URL, object, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                api_details.setResponse(response.toString());
                cvSave.setClickable(true);
                // After success a new empty list is stored as the shared list and adding is
                // disabled, so returning to this screen does not restore the saved batch.
                consignments = new ArrayList<>();
                tvAddConsignment.setEnabled(false);
                SApplication.getInstance().setConsignmentLists(consignments);
                basicUtils.showSmallProgressDialog(false);
                Log.i(TAG, "volleyCreateInbound: Response = " + response.toString());
                try {
                    // isCreated stops the bottom sheet callback from clearing isPaused, so the
                    // camera stays paused once the inbound exists.
                    isCreated = true;
                    isPaused = true;
                    // The reference number comes from the response. A parse failure lands in the
                    // catch, which logs the exception through api_details and skips the dialog.
                    final String drsNo = ApiProcessing.CreateInbound.parseResponse(response, context);
                    Snackbar.make(cL, drsNo + " created succesfully", Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                    dialogInboundDetails(list, drsNo);
                } catch (Exception e) {
                    cvSave.setClickable(true);
                    e.printStackTrace();
                    api_details.setException(e.toString());
                    basicUtils.showCustomAlert("Could not read the server response. Please check the inbound list");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                api_details.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                cvSave.setClickable(true);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyCreateInbound: Error = " + error.toString());
                Log.e(TAG, "volleyCreateInbound: Error Message = " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // Creating an inbound may take a long time, so the request waits up to 75 seconds, with
        // no retry and Volley's default backoff.
        int socketTimeout = 75000;//75 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);

        SApplication.getInstance().addToRequestQueue(request, "CreateInbound");
    }

    /**
     * First step of saving: reads the server clock so the inbound is stamped with server time
     * rather than device time. The first object's ServerDateTime is reformatted and split at its
     * first space into a date part and a time part. The date is converted from dd-MM-yyyy to
     * dd/MM/yyyy and both go to volleyCreateInbound.
     */
    private void volleyGetServerTime() {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetServerTime");
        // The card is re-enabled only on failure here; on success it stays disabled until
        // volleyCreateInbound's own callbacks run.
        cvSave.setClickable(false);

        final String URL = Constants.API_VERSION;
        api_details.setAPI_URL(URL);
        Log.i(TAG, "volleyGetServerTime: URL = " + URL);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i(TAG, "volleyGetServerTime: Response = " + response.toString());
                api_details.setResponse(response.toString());
                try {
                    String serverDateTime = response.getJSONObject(0).getString("ServerDateTime");
                    String[] timeArray = basicUtils.getFullFormattedDateTime(serverDateTime).split(" ");
                    String createdDate = basicUtils.getCustomFormattedDate(timeArray[0], "dd-MM-yyyy"
                            , "dd/MM/yyyy");
                    String createdTime = timeArray[1];
                    volleyCreateInbound(createdDate, createdTime);
                } catch (JSONException e) {
                    cvSave.setClickable(true);
                    api_details.setException(e.toString());
                    Log.e(TAG, "volleyGetServerTime: Exception = " + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cvSave.setClickable(true);
                Log.e(TAG, "volleyGetServerTime: Error = " + error.toString());
                basicUtils.showCustomAlert("Timed Out!");
                api_details.setErrorResponse(error.toString());
            }
        });

        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * With unsaved consignments, the first press only warns and arms doublePressExit for two
     * seconds; a second press in that window empties the shared list and finishes. With an empty
     * list it clears the shared list and finishes at once.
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
     * Stores the current list in SApplication before pausing, which is what init reads back when
     * this screen is created again.
     */
    @Override
    protected void onPause() {
        SApplication.getInstance().setConsignmentLists(consignments);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BasicUtils.startCameraOnGrant(requestCode, grantResults, cameraSource, barcodeReader);
    }

    @Override
    protected void onDestroy() {
        if (cameraSource != null) {
            cameraSource.release();
        }
        super.onDestroy();
    }
}
