/*
 * Collects consignment numbers into one list and submits them to the server as an inbound record.
 * Numbers come from four sources: Enter-terminated key events in the text field, the add button, a
 * camera barcode detector that needs the same value read three times in a row, and results
 * returned from ScanQrActivity. Every source passes validateConsignment before adding a ConItem
 * tagged with the selected type to the list shared with SApplication. Saving fetches the server
 * time first, then posts the list, then shows a summary dialog whose barcode image comes from a
 * third request. The isPaused flag is shared by the bottom sheet, the detector callbacks and
 * delayed handlers, and gates whether camera reads are accepted.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.view.Window;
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
 * Camera scanning set up in init runs through the detector processor in createCameraSource.
 * onScanned, required by BarcodeReaderListener, repeats the add logic but skips the three-read
 * confirmation.
 */
public class OutstationInboundCreate extends AppCompatActivity implements View.OnClickListener,

        BarcodeReader.BarcodeReaderListener {

    Context context;
    BasicUtils basicUtils;
    Toast toast;
    CardView cvConNum,cvSave,cDateSelect,cvConsignments,cvScanned;
    EditText etCon,etConsignment;
    TextView tvConsignmentCount,tvDate,tvAddConsignment, tvCompany,
            tvFrom,tvDocument,tvParcel,tvSpecial;
    FrameLayout flHeading;
    ImageView ivDocument,ivParcel,ivSpecial,ivArrow;
    DatePickerDialog.OnDateSetListener dateListener;
    /**
     * Characters gathered from key events since the last Enter. Its content is not added; it only
     * shows that something was typed before Enter, and the value itself is read from
     * etConsignment.
     */
    String Barcode = "";
    ListView lvCon;
    /**
     * Type given to the next ConItem added by any input path; written only by setSelectView.
     */
    int conType;
    LinearLayout llDocument,llParcel,llSpecial,llBottomSheet,llSwipe;
    SurfaceView barcodeReader;
    CameraSource cameraSource;
    /**
     * Last detected barcode value, written by both the detector thread and onScanned.
     */
    String result;
    /**
     * Consecutive camera reads held until scanCount reaches confirmCount, then compared and
     * cleared.
     */
    ArrayList<String> barcodes;
    DatabaseHandler db;
    FromItem fromItem;
    BranchAdapter branchAdapter;
    CompanyItem company;
    /**
     * Taken from SApplication in init and handed to the adapter, so add and remove calls on this
     * object appear in the list view after notifyDataSetChanged.
     */
    ArrayList<ConItem> consignments;
    ConsignmentAdapter adapter;
    BottomSheetBehavior behavior;
    ConsignmentAdapterChip conAdapter;
    public static final String TAG = "LocalInboundCreate";

    /**
     * Set by the first back press while items are pending; a handler clears it 2000 ms later, so a
     * second press counts only inside that window.
     */
    private boolean doublePressExit = false;
    CoordinatorLayout cL;
    Calendar selectCal;
    public static final int TYPE_DOCUMENT = 0;
    public static final int TYPE_PARCEL = 1;
    public static final int TYPE_SPECIAL = 2;
    /**
     * Becomes true once the server confirms creation, and then collapsing or hiding the bottom
     * sheet no longer unpauses scanning.
     */
    boolean isCreated = false;
    /**
     * Number of reads in the current confirmation run; reset to 0 on mismatch or acceptance.
     */
    int scanCount = 0;
    int confirmCount = 3;
    /**
     * While true, camera detections are dropped before any UI work is posted.
     */
    boolean isPaused = false;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Light status bar flag and status bar colour are set before setContentView. init must
        // come after it because it looks up views from this layout.
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.whiteTransparent));
        }

        setContentView(R.layout.r_activity_outstation_inbound_create);
        init();

    }

    @Override
    protected void onResume() {
        // Focus goes back to the consignment field on each resume so that scanner key events land
        // in it.
        etConsignment.requestFocus();
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so the unsaved-items guard also applies to the
        // toolbar arrow.
        onBackPressed();

        return true;
    }

    /**
     * Binds views and listeners and restores state. barcodeReader must be found before
     * createCameraSource, which registers a callback on its holder. The "From" and "Company"
     * intent extras are read at once, so both must be present or setText below fails.
     */
    public void init() {
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(this);
        toast = new Toast(context);
        barcodeReader = findViewById(R.id.barcode_fragment);
        llBottomSheet = findViewById(R.id.llBottomSheet);
        llSwipe = findViewById(R.id.llSwipe);
        cvScanned = findViewById(R.id.cvScanned);
        ivArrow = findViewById(R.id.ivArrow);
        flHeading = findViewById(R.id.flHeading);
        behavior = BottomSheetBehavior.from(llBottomSheet);
        llSwipe.setOnClickListener(this);
        flHeading.setVisibility(View.GONE);

        barcodes = new ArrayList<>();
        createCameraSource();

        fromItem = (FromItem) getIntent().getSerializableExtra("From");
        company = (CompanyItem) getIntent().getSerializableExtra("Company");
        consignments = new ArrayList<>();
        // The fresh list above is replaced by the one held in SApplication, so items saved in
        // onPause come back when the screen is recreated.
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
        // 150 px is the collapsed-sheet list height; the STATE_COLLAPSED branch below sets the
        // same value again.
        ViewGroup.LayoutParams params = lvCon.getLayoutParams();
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

        // Document is selected by default, so items added before any tap are TYPE_DOCUMENT.
        setSelectView(TYPE_DOCUMENT);

        tvCompany.setText(company.getCompanyName());
        tvFrom.setText(fromItem.getPlaceName());

        cDateSelect = findViewById(R.id.cDateSelect);
        cDateSelect.setOnClickListener(this);

        // The date label shows the current time from selectCal, and volleyCreateInbound later
        // sends that same calendar.
        selectCal = Calendar.getInstance();
        updateDateLabel();

        adapter = new ConsignmentAdapter(consignments, getApplicationContext());
        lvCon.setAdapter(adapter);

        // Handles scanners that type a code followed by Enter. Example: keys A, B, 1 leave Barcode
        // as "AB1"; Enter then validates the trimmed field text and adds it if valid. Field and
        // buffer are cleared either way. A key with no Unicode char (0) returns false at once so
        // the EditText handles it normally, and the final false also lets the field insert typed
        // characters.
        etConsignment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int action = event.getAction();
                if (action == KeyEvent.ACTION_DOWN) {

                    char pressedKey = (char) event.getUnicodeChar();
                    if (pressedKey == 0) {
                        return false;
                    }
                    // Enter with an empty buffer does nothing, so a bare Enter on an empty field
                    // shows no empty-number alert.
                    if (!String.valueOf(pressedKey).equals("\n")) {
                        Barcode = Barcode + String.valueOf(pressedKey);
                    } else if (Barcode.length() > 0) {

                        final String conNo = etConsignment.getText().toString().trim();

                        if (validateConsignment(conNo)) {

                            consignments.add(new ConItem(conNo, conType));
                            adapter.notifyDataSetChanged();

                            Barcode = "";
                            etConsignment.setText("");


                        } else {
                            etConsignment.setText("");
                            Barcode = "";
                        }

                    }
                    if (action == MotionEvent.ACTION_UP) {
                        etConsignment.requestFocus();
                    }
                }
                return false;
            }
        });


        // Scanning pauses while the sheet is expanded, dragging or settling, and resumes on
        // collapse or hide unless the inbound was already created. Expanding lets the list wrap
        // its content and shows the heading; collapsing restores the 150 px height and hides the
        // keyboard.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @SuppressLint("WrongConstant")
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                switch (newState) {

                    case BottomSheetBehavior.STATE_HIDDEN:
                        if (!isCreated) {
                            isPaused = false;
                        }
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        isPaused = true;
                        flHeading.setVisibility(View.VISIBLE);
                        ivArrow.setRotation(180);
                        ViewGroup.LayoutParams params = lvCon.getLayoutParams();
                        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        lvCon.setLayoutParams(params);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (!isCreated) {
                            isPaused = false;
                        }
                        flHeading.setVisibility(View.GONE);
                        ivArrow.setRotation(0);
                        basicUtils.hideKeyboard();
                        ViewGroup.LayoutParams params1 = lvCon.getLayoutParams();
                        params1.height = 150;
                        lvCon.setLayoutParams(params1);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        isPaused = true;
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        isPaused = true;
                        break;
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // While a finger is down, the parent is told not to intercept, so drags scroll the list
        // instead of the bottom sheet. The event is still passed to the list's own onTouchEvent
        // and reported as consumed.
        lvCon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow the touch request for parent scroll on touch of child view
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow the touch request for parent scroll on touch of child view
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                v.onTouchEvent(event);
                return true;
            }
        });

    }


    /**
     * All three type buttons are reset to white with black text, then only the chosen one is
     * painted siteBlue with white text. A type outside 0 to 2 still sets conType but leaves
     * nothing highlighted.
     */
    private void setSelectView(int type) {

        conType = type;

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
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.llDocument:
                setSelectView(TYPE_DOCUMENT);
                break;
            case R.id.llParcel:
                setSelectView(TYPE_PARCEL);
                break;
            case R.id.llSpecial:
                setSelectView(TYPE_SPECIAL);
                break;
            // Manual add path: same validation as the other paths, and the field is cleared only
            // on success so a rejected number stays visible for editing.
            case R.id.tvAddConsignment:

                final String conNo = etConsignment.getText().toString().trim();

                if (validateConsignment(conNo)) {

                    consignments.add(new ConItem(conNo, conType));
                    adapter.notifyDataSetChanged();

                    etConsignment.setText("");
                    // Scrolling to size(), one past the last index, moves the list to its end so
                    // the new row is visible.
                    lvCon.smoothScrollToPosition(consignments.size());


                }

                break;
            // Save needs at least one item and a branch with a non-empty name and an id other than
            // -1. It then starts the chain volleyGetServerTime → volleyCreateInbound, and each
            // request re-enables cvSave when it fails.
            case R.id.cvSave:

                if (consignments.size() == 0) {
                    basicUtils.showCustomAlert("Please enter consignment to be added");
                } else {

                    if (BasicUtils.isStringNull(fromItem.getPlaceName()) || fromItem.getPlaceId() == -1) {
                        basicUtils.showCustomAlert("Please select correct branch from list");
                    } else {
                        volleyGetServerTime();
                    }

                }

                break;
            // Toggles only between collapsed and expanded; taps while the sheet is dragging or
            // settling are ignored.
            case R.id.llSwipe:
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
        }

    }

    /**
     * Returns false and shows an alert for an empty number or for one already in the list. The
     * duplicate check ignores case, so "ab12" is rejected when "AB12" exists. It scans the list
     * linearly and stops at the first match. conNo must not be null.
     */
    public boolean validateConsignment(String conNo) {

        boolean status = true;

        if (conNo.length() == 0) {
            basicUtils.showCustomAlert("Please add Consignment to be added");
            status = false;
        } else {

            for (ConItem item : consignments) {
                if (item.getConNo().equalsIgnoreCase(conNo)) {
                    status = false;
                    basicUtils.showCustomAlert("Consignment already exists!!");
                    break;
                }
            }

        }

        return status;
    }

    /**
     * Shows the submitted reference number, item count, pieces and weight, then asks the server
     * for a barcode image of refNo. Each consignment counts as 1 piece and 0.02 kg. Example: 7
     * items give 7 pieces and about 0.14 kg, which "##.##" formats as "0.14 kg".
     */
    private void dialogInboundDetails(final ArrayList<ConItem> list, String refNo) {

        final Dialog dialog = new Dialog(context);
        final DialogSavedManifestBinding b = DialogSavedManifestBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, false, false, b.getRoot(), 26, 27);

        float weight, totalWeight = 0;
        String pieces;
        int totalPieces = 0;
        for (int i = 0; i < list.size(); i++) {
            pieces = "1";
            weight = Float.parseFloat("0.02");
            totalPieces += Integer.parseInt(pieces);
            totalWeight = totalWeight + weight;
        }

        b.tvRefNo.setText(refNo);
        b.tvConCount.setText(String.valueOf(list.size()));

        b.tvTotalWeight.setText(new DecimalFormat("##.##").format(totalWeight) + " kg");
        b.tvTotalPieces.setText(String.valueOf(totalPieces));

        // OK and close both open OutstationInboundActivity and finish this screen, so the user
        // cannot go back to a list already submitted.
        b.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                Intent intent = new Intent(OutstationInboundCreate.this, OutstationInboundActivity.class);
                startActivity(intent);
                finish();
            }
        });

        b.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(OutstationInboundCreate.this, OutstationInboundActivity.class);
                startActivity(intent);
                finish();
            }
        });


        // The dialog is shown before the barcode request, so tvStatus stays visible until a
        // response hides it or an error replaces its text.
        dialog.show();

        String API_Name = "volleyGenerateBarcode";
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name(API_Name);

        // refNo is appended directly to the query string of the barcode URL.
        String url = Constants.API_GENERATE_BARCODE + "refNo=" + refNo;

        Log.i(TAG, "volleyGenerateBarcode: URL = " + url);

        apiDetails.setAPI_URL(url);


        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "volleyGenerateBarcode: Response = " + response);
                // Double quotes are stripped because the body may arrive as a quoted JSON string;
                // for example "\"R1\"" becomes R1 before it is drawn as a barcode.
                if (response.contains("\""))
                    response = response.replace("\"", "");

                b.ivBarcode.setImageBitmap(basicUtils.getBarcode(response));

                b.tvStatus.setVisibility(View.GONE);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e(TAG, "volleyGenerateBarcode: Error = " + error.toString());
                // On failure the image is left empty and tvStatus stays visible with the failure
                // text.
                b.tvStatus.setText("Failed to generate Barcode!");

            }
        });

        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);


    }

    /**
     * Request code 1 is a ScanQrActivity result. On success the returned value is validated and
     * added, and the scanner is then relaunched whether or not the value was accepted, so scanning
     * continues until the user cancels. Cancel clears the buffer and field and ends that loop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {


        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {

                Barcode = intent.getStringExtra("result");

                etConsignment.setText(Barcode);

                final String conNo = Barcode;

                if (validateConsignment(conNo)) {

                    consignments.add(new ConItem(conNo, conType));
                    adapter.notifyDataSetChanged();

                    etConsignment.setText("");
                    lvCon.smoothScrollToPosition(consignments.size());


                }

                startActivityForResult(new Intent(context, ScanQrActivity.class), 1);
            }
            if (resultCode == Activity.RESULT_CANCELED) {

                Barcode = "";
                etConsignment.setText("");

            }
        }
    }

    /**
     * Formats selectCal with pattern "dd MMM yyyy" and English month abbreviations; only the
     * second formatter reaches the label.
     */
    private void updateDateLabel() {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(myFormat, Locale.ENGLISH);

        myFormat = "dd MMM yyyy";
        simpleDateFormat = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        tvDate.setText(simpleDateFormat.format(selectCal.getTime()));
    }


    /**
     * Builds a back-camera source with autofocus at a requested 1600x1024 and 30 fps. The camera
     * starts when the preview surface is created, stops when it is destroyed, and is released in
     * onDestroy. Without camera permission it requests it with code 1, and
     * onRequestPermissionsResult passes the outcome to BasicUtils.startCameraOnGrant.
     */
    private void createCameraSource() {

        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();

        cameraSource = new CameraSource.Builder(context, barcodeDetector)
                .setAutoFocusEnabled(true)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(30.0f)
                .build();

        barcodeReader.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {

                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(OutstationInboundCreate.this, new String[]{Manifest.permission.CAMERA}, 1);
                    return;
                }
                try {
                    cameraSource.start(barcodeReader.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

                cameraSource.stop();

            }

        });

        // receiveDetections runs off the UI thread, so list, view and counter changes are posted
        // with runOnUiThread. The isPaused check here only avoids posting work; the posted task
        // checks it again.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {


                if (!isPaused) {
                    final SparseArray<Barcode> detectedItems = detections.getDetectedItems();

                    try {


                        // Only the first detected item in the frame is used. Any exception from
                        // reading it is caught by the outer catch and the frame is skipped.
                        result = detectedItems.valueAt(0).displayValue;
                        final String scanned = result;

                        Log.i(TAG, "onScanned: Hit");


                        if (result.matches(".*")) {
                            OutstationInboundCreate.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    // Checked again because the sheet or a pending handler may
                                    // have paused scanning between posting and running this task.
                                    if (isPaused) {
                                        return;
                                    }
                                    OutstationInboundCreate.this.barcodes.add(scanned);
                                    scanCount++;
                                    // A code is accepted only after confirmCount identical consecutive reads
                                    if (scanCount == confirmCount) {
                                        isPaused = true;
                                        int index = 0;
                                        while (index < OutstationInboundCreate.this.barcodes.size()) {
                                            if (!OutstationInboundCreate.this.barcodes.get(barcodes.size() - 1).equals(OutstationInboundCreate.this.barcodes.get(index))) {
                                                basicUtils.showCustomAlert("Error! Please Re-Scan the barcode...");
                                                isPaused = false;
                                                scanCount = 0;
                                                barcodes.clear();
                                                return;
                                            }
                                            index++;
                                        }
                                        if (scanCount != 0) {
                                            barcodes.clear();
                                            scanCount = 0;
                                            basicUtils.vibrate();
                                            basicUtils.playBeep();
                                            final String conNo = scanned;

                                            if (validateConsignment(conNo)) {


                                                consignments.add(new ConItem(conNo, conType));
                                                adapter.notifyDataSetChanged();

                                                etConsignment.setText("");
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

                                            // After an accepted run, valid or duplicate, scanning
                                            // stays paused for 1000 ms so the same code still in
                                            // view is not counted again at once.
                                            isPaused = true;

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    isPaused = false;
                                                }
                                            }, 1000);
                                        }
                                        return;
                                    }
                                    // Below confirmCount the run continues and the next detection
                                    // is accepted.
                                    isPaused = false;
                                }
                            });
                        } else {
                            OutstationInboundCreate.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(context, "Wrong barcode. Please check your barcode", Toast.LENGTH_SHORT).show();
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
     * Disables save and shows progress, then posts the list with the server date and time. On
     * success the shared list is replaced with an empty one, adding is disabled and scanning stays
     * paused. If parsing the response fails, the previous list is restored and the screen is
     * usable again. A network error only re-enables save and keeps the list as it was.
     */
    private void volleyCreateInbound(String date, String time) {

        String API_Name = "volleyCreateInbound";
        final API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name(API_Name);
        cvSave.setClickable(false);

        basicUtils.showSmallProgressDialog(true);

        String url = ApiProcessing.CreateInbound.API_URL;

        JSONObject jsonObject = ApiProcessing.CreateInbound.constructObject(context, selectCal,1, fromItem, consignments, date, time);

        Log.i(TAG, "volleyCreateInbound: URL = " + url);
        Log.i(TAG, "volleyCreateInbound: SEND = " + jsonObject);

        apiDetails.setAPI_URL(url);
        apiDetails.setObject(jsonObject.toString());

        // Holds the submitted list object. Because success assigns a new list to consignments
        // instead of clearing this one, the items stay available for the summary dialog and for
        // restoring after a failure.
        final ArrayList<ConItem> list = consignments;


        PostJsonArrayRequest volleyCreateInbound = new PostJsonArrayRequest
                (Request.Method.POST, url, jsonObject, new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {

                        apiDetails.setResponse(response.toString());
                        cvSave.setClickable(true);
                        tvAddConsignment.setEnabled(false);
                        consignments = new ArrayList<>();
                        // The empty list is also stored in SApplication, so reopening the screen
                        // does not bring back submitted items.
                        SApplication.getInstance().setConsignmentLists(consignments);
                        basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyCreateInbound: Response = " + response.toString());


                        try {
                            isCreated = true;
                            isPaused = true;
                            String drsNumber = ApiProcessing.CreateInbound.parseResponse(response, context);


                            Snackbar.make(cL, drsNumber + " created succesfully", Snackbar.LENGTH_INDEFINITE)
                                    .setAction("OK", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });

                            // The reference number returned by parseResponse becomes the dialog
                            // title and the key for the barcode request.
                            dialogInboundDetails(list, drsNumber);


                        } catch (Exception e) {
                            cvSave.setClickable(true);
                            e.printStackTrace();
                            apiDetails.setException(e.toString());
                            isCreated = false;
                            isPaused = false;
                            tvAddConsignment.setEnabled(true);
                            consignments = list;
                            SApplication.getInstance().setConsignmentLists(consignments);
                            basicUtils.showCustomAlert("Failed to create inbound. Please try again");
                        }

                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        apiDetails.setErrorResponse(error.toString());
                        cvSave.setClickable(true);
                        basicUtils.showSmallProgressDialog(false);
                        basicUtils.showCustomAlert("Timed Out");

                        Log.e(TAG, "volleyCreateInbound: Error = " + error.toString());
                        Log.e(TAG, "volleyCreateInbound: Error Message = " + error.getMessage());

                    }

                }) {


            @Override
            public Map<String, String> getHeaders() {

                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;

            }

        };

        // 75 s timeout with zero retries, so a slow POST is not sent a second time by Volley.
        volleyCreateInbound.setRetryPolicy(new DefaultRetryPolicy(75000, 0, 1.0f));
        SApplication.getInstance().addToRequestQueue(volleyCreateInbound, "CreateInbound");


    }

    /**
     * Gets the server time from Constants.API_VERSION and reads ServerDateTime from the first
     * array element. The formatted value is split at the first space into a date and a time, and
     * the date is converted from dd-MM-yyyy to dd/MM/yyyy before being passed to
     * volleyCreateInbound.
     */
    private void volleyGetServerTime() {

        String API_Name = "volleyGetServerTime";
        final API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name(API_Name);
        cvSave.setClickable(false);

        String URL_API = Constants.API_VERSION;

        apiDetails.setAPI_URL(URL_API);

        Log.i(TAG, "volleyGetServerTime: URL = " + URL_API);

        JsonArrayRequest newBranchReq = new JsonArrayRequest(Request.Method.GET, URL_API, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {


                Log.i(TAG, "volleyGetServerTime: Response = " + response.toString());
                apiDetails.setResponse(response.toString());

                try {


                    // An empty array or a missing field throws JSONException, which re-enables
                    // save without showing the user any message.
                    JSONObject responseObj = response.getJSONObject(0);
                    String serverTime = responseObj.getString("ServerDateTime");

                    String SERVER_DATE_TIME[] = basicUtils.getFullFormattedDateTime(serverTime).split(" ");

                    String date = basicUtils.getCustomFormattedDate(SERVER_DATE_TIME[0], "dd-MM-yyyy", "dd/MM/yyyy");
                    volleyCreateInbound(date, SERVER_DATE_TIME[1]);

                } catch (JSONException e) {
                    cvSave.setClickable(true);
                    apiDetails.setException(e.toString());
                    Log.e(TAG, "volleyGetServerTime: Exception = " + e.toString());
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                cvSave.setClickable(true);
                Log.e(TAG, "volleyGetServerTime: Error = " + error.toString());
                basicUtils.showCustomAlert("Timed Out!");
                apiDetails.setErrorResponse(error.toString());

            }
        });


        SApplication.getInstance().setRetryPolicy(newBranchReq);
        SApplication.getInstance().addToRequestQueue(newBranchReq);


    }

    /**
     * With pending items the first press only warns; a second press within 2000 ms clears the
     * shared list and finishes. With an empty list it clears and finishes at once. Either exit
     * leaves no items in SApplication for the next visit.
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

    @Override
    protected void onPause() {
        // The current list is stored before pausing so init can restore it after the activity is
        // recreated.
        SApplication.getInstance().setConsignmentLists(consignments);
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Releases the camera and detector resources held by cameraSource; the null check covers a
        // destroy before createCameraSource ran.
        if (cameraSource != null) {
            cameraSource.release();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permission requests (code 1 from surfaceCreated and code 100 from
        // onCameraPermissionDenied) arrive here and are passed to startCameraOnGrant together with
        // the camera source and surface.
        BasicUtils.startCameraOnGrant(requestCode, grantResults, cameraSource, barcodeReader);
    }

    /**
     * Single-read path: it vibrates before any check and adds the value after validation, with no
     * three-read confirmation. It always pauses camera scanning for 1000 ms afterwards, even when
     * the value was rejected.
     */
    @Override
    public void onScanned(Barcode barcode) {

        basicUtils.vibrate();
        result = barcode.displayValue;


        if (result.matches(".*")) {
            basicUtils.playBeep();
            OutstationInboundCreate.this.runOnUiThread(new Runnable() {
                public void run() {

                    final String conNo = result;

                    if (validateConsignment(conNo)) {


                        consignments.add(new ConItem(conNo, conType));
                        adapter.notifyDataSetChanged();

                        etConsignment.setText("");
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

                }
            });
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(context, "Wrong barcode. Please check your barcode", Toast.LENGTH_SHORT).show();
                    isPaused = false;
                }
            });
        }
        Log.d(TAG, "onScanned: " + barcode.displayValue);

    }

    /**
     * The multiple, bitmap and error callbacks have empty bodies, so only onScanned adds
     * consignments from this listener.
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
     * Requests the camera permission again with request code 100 if it is still not granted;
     * nothing happens when it already is.
     */
    @Override
    public void onCameraPermissionDenied() {

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA},100);
            return;
        }

    }

    /**
     * Binds ConItem rows: a 1-based number, an icon for the type, the consignment number and a
     * remove button. It reads and edits the list object it was built with.
     */
    private class ConsignmentAdapter extends ArrayAdapter<ConItem> {

        private Context context;
        private ArrayList<ConItem> consignmentList;

        public ConsignmentAdapter(ArrayList<ConItem> list, Context ctx) {

            super(ctx, R.layout.item_consignment, list);
            this.consignmentList = list;
            this.context = ctx;

        }


        @Override
        public int getCount() {
            return consignmentList.size();
        }


        @Override
        public ConItem getItem(int pos) {
            return consignmentList.get(pos);
        }

        @Override
        public long getItemId(int position) {
            // The id comes from the item's hashCode rather than its position.
            return consignmentList.get(position).hashCode();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are inflated only when no recycled view exists; recycled rows reuse the
            // ViewHolder stored in the tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_consignment, null);

                holder = new ViewHolder();
                holder.ivTypeOfCon = convertView.findViewById(R.id.ivTypeOfCon);
                holder.tvCon = convertView.findViewById(R.id.tvCon);
                holder.ivRemove = convertView.findViewById(R.id.ivRemove);
                holder.tvNumber = convertView.findViewById(R.id.tvNumber);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvNumber.setText((position + 1) + ".");

            holder.ivTypeOfCon.setVisibility(View.VISIBLE);
            // Any type other than document or parcel, including values outside 0 to 2, gets the
            // special icon.
            if (consignmentList.get(position).getConType() == TYPE_DOCUMENT) {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_envelope);

            } else if (consignmentList.get(position).getConType() == TYPE_PARCEL) {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_parcel_inboundd);

            } else {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_special);

            }
            holder.tvCon.setText(consignmentList.get(position).getConNo());

            // The remove handler captures the position at bind time. notifyDataSetChanged rebinds
            // every visible row, so row numbers and captured positions are refreshed after each
            // removal.
            holder.ivRemove.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    try {
                        consignmentList.remove(position);
                        notifyDataSetChanged();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                }
            });
            return convertView;
        }

        /**
         * Caches the four row views so findViewById runs only once per inflated row.
         */
        private class ViewHolder {
            public TextView tvCon, tvNumber;
            public ImageView ivRemove, ivTypeOfCon;
        }

    }

}
