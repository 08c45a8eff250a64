/*
 * Builds an outstation manifest by collecting consignment numbers and then sending them to the
 * server, with an optional follow-up step that creates a dispatch bag for the new manifest.
 * Consignments come in from four places: typed entry with the add button, a hardware scanner that
 * sends keystrokes ending in Enter, the live camera detector, and a scan result returned by
 * another activity. Each source calls validateConsignment and then either adds a
 * ConsignmentManifestItem directly or opens the details dialog. Saving runs three steps in order:
 * get the server time, create the manifest, then show its summary dialog. Creating a bag runs
 * co-loader lookup, then bag-number check, then bag creation. The consignment list is shared with
 * SApplication, so it survives pauses until the screen is exited or the manifest is created.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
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
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.DialogManifestDetailsBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogSavedManifestBinding;
import in.lannedor.deliveryflyking.adapters.BranchAdapter;
import in.lannedor.deliveryflyking.adapters.ConsignmentAdapterChip;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.CoLoaderItem;
import in.lannedor.deliveryflyking.items.CompanyItem;
import in.lannedor.deliveryflyking.items.ConsignmentManifestItem;
import in.lannedor.deliveryflyking.items.FromItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostJsonArrayRequest;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import info.androidhive.barcode.BarcodeReader;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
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
 * Screen for one manifest run; it serves both as the click listener for its own views and as the
 * listener for barcode reader callbacks.
 */
public class OutstationManifestCreate extends AppCompatActivity implements View.OnClickListener, BarcodeReader.BarcodeReaderListener {
    public static final String TAG = "LocalInboundCreate";
    /**
     * Values stored in conType; setSelectView highlights the tile that matches the value, and each
     * list row picks its icon from the same value.
     */
    public static final int TYPE_DOCUMENT = 0;
    public static final int TYPE_PARCEL = 1;
    public static final int TYPE_SPECIAL = 2;
    Toast toast;
    FromItem fromItem;
    /**
     * Consignment type currently chosen with the three tiles; it is sent with the manifest and
     * read by every list row, so every row shows the same type icon.
     */
    int conType;
    CardView cvSave;
    CardView cvCreateBag;
    CardView cvConsignments;
    CardView cvScanned;
    CardView cvConNum;
    Context context;
    Calendar selectCal;
    LinearLayout llBottomSheet;
    LinearLayout llSwipe;
    CardView cvMode;
    SurfaceView barcodeReader;
    LinearLayout llDocument;
    LinearLayout llParcel;
    LinearLayout llSpecial;
    ImageView ivDocument;
    ImageView ivParcel;
    ImageView ivSpecial;
    TextView tvDocument;
    TextView tvParcel;
    ImageView ivArrow;
    TextView tvSpecial;
    TextView tvFrom;
    Switch switchMode;
    EditText etConsignment;
    TextView tvAddConsignment;
    /**
     * Live list of entered consignments; init takes it from SApplication so entries kept by
     * onPause come back, and every add path appends to it.
     */
    ArrayList<ConsignmentManifestItem> consignments;
    CoordinatorLayout cL;
    TextView tvCompany;
    TextView tvDate;
    CardView cDateSelect;
    TextView tvConsignmentCount;
    ListView lvCon;
    /**
     * Built over the list consignments referred to in init; it keeps that list object, so giving
     * the field a new list later does not change what the adapter shows.
     */
    ConsignmentAdapter adapter;
    DatabaseHandler db;
    ConsignmentAdapterChip conAdapter;
    ArrayList<String> branchNames;
    ArrayList<String> branchIds;
    /**
     * Camera readings collected for the current confirmation round; they are cleared once a round
     * is accepted or rejected.
     */
    ArrayList<String> barcodes;
    BranchAdapter branchAdapter;
    EditText tvWeight;
    EditText tvCount;
    EditText etCon;
    CompanyItem company;
    BranchItem selectedBranch;
    ArrayList<BranchItem> branches;
    BranchItem bConSelected;
    BottomSheetBehavior behavior;
    String type;
    /**
     * Default weight and piece count for quick adds; validateConsignment overwrites both from
     * tvWeight and tvCount before each add, so these starting strings only matter until the first
     * validation.
     */
    String weight = "0.2";
    FrameLayout flHeading;
    ArrayList<String> coLoaderIds;
    ArrayList<String> coLoaderNames;
    String count = "1";
    /**
     * Number returned by the server once the manifest is created; a later bag creation sends it,
     * so before a successful save it is still the empty string.
     */
    String manifestNumber = "";
    /**
     * Running sum of the weights of consignments saved in successful manifest creations, used to
     * pre-fill the bag weight. It is added to and never reset, so two saves of 1.5 kg and 0.5 kg
     * give 2.0.
     */
    float totalConsignmentWeight = 0.0F;
    /**
     * Buffer that holds the characters from a keyboard-style scanner; it grows one key-down event
     * at a time and is emptied after each Enter.
     */
    String Barcode = "";
    Spinner spMode;
    BasicUtils basicUtils;
    String loadTypeText="OBC";
    /**
     * Passed to the manifest request together with transitMode, which comes from the launching
     * intent under "Mode".
     */
    String transitModeText="NONE";
    String transitMode = "";

    DatePickerDialog.OnDateSetListener dateListener;
    /**
     * True for the 2 seconds after the first back press while unsaved consignments exist; a second
     * press inside that time discards them.
     */
    private boolean doublePressExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status-bar icons over a see-through status bar; the colour call exists only from
        // API 21, hence the version check.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_activity_manifest_create);
        init();
    }

    @Override
    protected void onResume() {
        // Puts focus back on the consignment field when the screen returns, so key events from a
        // hardware scanner reach its key listener.
        etConsignment.requestFocus();
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar up goes through onBackPressed, so the unsaved-data double-press check applies
        // here as well.
        onBackPressed();
        return true;
    }


    /**
     * Wires every view and listener and reads the launch extras. Order matters: context and
     * barcodeReader must be set before createCameraSource, and the type views must be found before
     * setSelectView colours them.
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
        spMode = findViewById(R.id.spMode);
        behavior = BottomSheetBehavior.from(llBottomSheet);
        cvMode = findViewById(R.id.cvMode);
        // The mode card, the heading and the mode row start hidden; the heading appears only while
        // the bottom sheet is expanded.
        cvMode.setVisibility(View.GONE);
        llSwipe.setOnClickListener(this);
        flHeading.setVisibility(View.GONE);
        findViewById(R.id.llMode).setVisibility(View.GONE);

        // Must exist before the camera detector starts delivering readings, since
        // receiveDetections appends to it.
        barcodes = new ArrayList<>();
        createCameraSource();


        // The launching activity must provide "Branch" (origin), "ActualDest" (destination stamped
        // on every consignment), "Destinations" (the bag destination list) and "Mode"; the code
        // below uses all of them without null checks.
        selectedBranch = (BranchItem) getIntent().getSerializableExtra("Branch");
        bConSelected = (BranchItem) getIntent().getSerializableExtra("ActualDest");
        branches = (ArrayList<BranchItem>) getIntent().getExtras().get("Destinations");
        transitMode = getIntent().getExtras().getString("Mode");
        Log.i(TAG, "init: asdsdsd = " + bConSelected.toString());
        consignments = new ArrayList<ConsignmentManifestItem>();
        // Replaces the new list with the shared one, so consignments left over from an earlier
        // visit show up again.
        consignments = SApplication.getInstance().getConsignmentListManifest();
        cL = findViewById(R.id.cL);
        cvConNum = findViewById(R.id.cvConNum);

        cvSave = findViewById(R.id.cvSave);
        cvCreateBag = findViewById(R.id.cvCreateManifestBag);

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
        switchMode = findViewById(R.id.switchMode);

        lvCon = findViewById(R.id.lvCon);

        // Height of the collapsed list in raw pixels; the bottom-sheet callback switches between
        // this value and WRAP_CONTENT.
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
        cvCreateBag.setOnClickListener(this);

        tvWeight = findViewById(R.id.tvWeight);
        tvCount = findViewById(R.id.tvCount);

        branchNames = new ArrayList<>();
        branchIds = new ArrayList<>();
        coLoaderIds = new ArrayList<>();
        coLoaderNames = new ArrayList<>();

        tvAddConsignment.setOnClickListener(this);
        cvSave.setOnClickListener(this);

        // Document is the default type until another tile is tapped.
        setSelectView(TYPE_DOCUMENT);
        tvCompany.setText(db.getCityName());
        tvFrom.setText(selectedBranch.getBranchName());
        cDateSelect = findViewById(R.id.cDateSelect);
        cDateSelect.setOnClickListener(this);

        // The manifest date is today, taken from the device clock; it is shown here and later
        // passed to the request builder with the server date and time.
        selectCal = Calendar.getInstance();
        updateDateLabel();

        fromItem = new FromItem();

        // The adapter gets the activity's list object itself, so adding to consignments and
        // calling notifyDataSetChanged updates the rows.
        adapter = new ConsignmentAdapter(consignments, getApplicationContext());
        lvCon.setAdapter(adapter);
        // Only changes the label; the add paths read isChecked to choose between a direct add
        // (normal) and the weight/pieces dialog (details).
        switchMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchMode.setText("Details Mode");
                } else {
                    switchMode.setText("Normal Mode");
                }
            }
        });
        // Fills two parallel lists where index i of branchNames belongs to index i of branchIds;
        // getListId depends on that alignment. For example, a branch named X with id 5 at position
        // 0 gives names[0]="X" and ids[0]="5".
        for (int i = 0; i < branches.size(); i++) {
            branchNames.add(branches.get(i).getBranchName());
            branchIds.add("" + branches.get(i).getBranchId());
        }

        // Handles scanners that type like a keyboard. Every key-down adds its unicode character to
        // Barcode until a newline arrives, and the collected text is then handled as one
        // consignment. Returning false lets the EditText process the key too.
        etConsignment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                int action = event.getAction();
                if (action == KeyEvent.ACTION_DOWN) {
                    int unicode = event.getUnicodeChar();
                    char charr = (char) unicode;
                    String character = String.valueOf(charr);
                    // Typing A, B, 1 and then Enter gives Barcode="AB1", and that whole string is
                    // what gets validated.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (Barcode.length() > 0) {
                            Barcode = Barcode.substring(0, Barcode.length() - 1);
                        }
                    } else if (unicode == 0) {
                        // Keys without a printable character, such as shift, add nothing.
                    } else if (!character.equals("\n")) {
                        Barcode += String.valueOf(charr);
                    } else {
                        // An Enter with nothing in the buffer does nothing.
                        if (Barcode.length() > 0) {
                            String con = Barcode;

                            if (validateConsignment(con)) {
                                // Details mode opens the dialog for weight and pieces; otherwise
                                // the item takes the weight and count that validateConsignment
                                // just read from the form.
                                if (switchMode.isChecked()) {
                                    dialogEnterDetails(con);
                                } else {
                                    ConsignmentManifestItem consignmentItem = new ConsignmentManifestItem();
                                    consignmentItem.setCnote(con);
                                    consignmentItem.setWeight(weight);
                                    consignmentItem.setRemarks("");
                                    // count has just been checked as non-blank by
                                    // validateConsignment, but it is not checked for being numeric
                                    // here.
                                    consignmentItem.setNoOfPices(Integer.parseInt(count));
                                    consignmentItem.setActualDestination(bConSelected.getBranchName());
                                    consignmentItem.setActualDestinationId(""+bConSelected.getBranchId());
                                    consignments.add(consignmentItem);
                                    adapter.notifyDataSetChanged();
                                    lvCon.smoothScrollToPosition(consignments.size());
                                    etConsignment.setText("");
                                }
                                // The buffer is emptied on every completed Enter, whether or not
                                // the consignment was accepted, so the next scan starts clean.
                                Barcode="";
                            } else {
                                etConsignment.setText("");
                                Barcode="";
                            }
                        }
                    }
                    if (action == KeyEvent.ACTION_UP) {
                        etConsignment.requestFocus();
                    }
                }
                // Not consuming the event lets normal text input carry on in the field.
                return false;
            }

        });
        // Ties the camera's pause flag to the bottom sheet so barcodes are not read while the list
        // is being dragged or viewed. It also resizes the list for each sheet state.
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
                    // Expanded shows the heading, turns the arrow, and lets the list grow to full
                    // height so every entry can be seen.
                    case BottomSheetBehavior.STATE_EXPANDED:
                        isPaused = true;
                        flHeading.setVisibility(View.VISIBLE);
                        ivArrow.setRotation(180);
                        ViewGroup.LayoutParams params = lvCon.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lvCon.setLayoutParams(params);
                        break;
                    // Collapsing starts camera reading again, but not after a manifest has been
                    // created (isCreated), so nothing further can be scanned into a saved
                    // manifest.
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
                    // Hidden only starts reading again; the layout stays as it was.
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
        // Claims the gesture on touch-down so the parent bottom sheet does not take over while the
        // list scrolls, and releases it on touch-up. The event is then passed to the list itself
        // and reported as handled.
        lvCon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case (MotionEvent.ACTION_DOWN):
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case (MotionEvent.ACTION_UP):
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                v.onTouchEvent(event);
                return true;
            }
        });

        // Fills the screen-level mode spinner; the details dialog mirrors its own selection into
        // this spinner.
        String[] mode = new String[]{"OBC", "OTC", "SURFACE","OTHERS"};
        ArrayAdapter<String> CoLoaderAdapter = new ArrayAdapter<>(context, R.layout.list_layout, mode);
        CoLoaderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMode.setAdapter(CoLoaderAdapter);
    }


    /**
     * Resets all three type tiles to white with black text and then highlights only the chosen one
     * in blue with white text, so exactly one tile looks selected. Unknown values leave all three
     * plain.
     */
    private void setSelectView(int typeDocument) {
        this.conType = typeDocument;
        llDocument.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        llParcel.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        llSpecial.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        tvDocument.setTextColor(ContextCompat.getColor(context, R.color.black));
        tvParcel.setTextColor(ContextCompat.getColor(context, R.color.black));
        tvSpecial.setTextColor(ContextCompat.getColor(context, R.color.black));
        switch (typeDocument) {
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

    /**
     * Single handler for every view registered in init, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            // Manual entry path: uses the trimmed text from the consignment field.
            case R.id.tvAddConsignment:
                String con = etConsignment.getText().toString().trim();
                Barcode = "";
                if (validateConsignment(con)) {
                    // Runs after validateConsignment, which has just read count from the form, so
                    // a pieces field of "0" is refused here before any item is built.
                    if(Integer.parseInt(count)==0){
                        basicUtils.showCustomAlert("Pieces can't be 0");
                        return;
                    }
                    if (switchMode.isChecked()) {
                        dialogEnterDetails(con);
                    } else {
                        ConsignmentManifestItem consignmentItem = new ConsignmentManifestItem();
                        consignmentItem.setCnote(con);
                        consignmentItem.setWeight(weight);
                        consignmentItem.setRemarks("");
                        consignmentItem.setNoOfPices(Integer.parseInt(count));
                        // If the destination extra is missing, the user is told to refresh and the
                        // screen is closed.
                        try {
                            consignmentItem.setActualDestination(bConSelected.getBranchName());
                            consignmentItem.setActualDestinationId(""+bConSelected.getBranchId());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            basicUtils.showCustomAlert("Error, Please refresh the page!");
                            finish();
                        }
                        consignments.add(consignmentItem);
                        adapter.notifyDataSetChanged();
                        etConsignment.setText("");
                        lvCon.smoothScrollToPosition(consignments.size());
                    }
                }
                break;
            case R.id.llDocument:
                setSelectView(TYPE_DOCUMENT);
                break;
            case R.id.llParcel:
                setSelectView(TYPE_PARCEL);
                break;
            case R.id.llSpecial:
                setSelectView(TYPE_SPECIAL);
                break;
            // Saving needs at least one consignment; the first step is fetching the server time,
            // which then creates the manifest.
            case R.id.cvSave:
                if (consignments.size() == 0) {
                    basicUtils.showCustomAlert("Please enter consignment to be added");
                } else {
                    volleyGetServerTime();
                }
                break;
            case R.id.cvCreateManifestBag:
                createManifestBag();
                break;
            // The swipe handle switches between collapsed and expanded; other states such as
            // dragging are ignored.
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
     * Set after a successful manifest creation; from then on, collapsing or hiding the sheet no
     * longer starts camera reading again.
     */
    boolean isCreated = false;
    /**
     * Counts camera readings in the current confirmation round; a value is accepted only when this
     * reaches confirmCount.
     */
    int scanCount = 0;
    /**
     * Number of matching readings needed before a camera value is accepted.
     */
    int confirmCount = 3;
    /**
     * Last value read, by either the camera detector or onScanned.
     */
    String result;
    /**
     * Shared between the detector thread and the UI thread; while true, camera detections are
     * ignored.
     */
    boolean isPaused = false;
    /**
     * Camera source built in createCameraSource; released when the screen is destroyed.
     */
    CameraSource cameraSource;

    /**
     * Sets up the back camera with continuous autofocus at a requested 1600x1024 preview and 30
     * fps. The camera starts when the preview surface exists and stops when it goes away.
     * Detections go to a processor that needs several identical readings before adding a
     * consignment.
     */
    private void createCameraSource() {
        final BarcodeDetector detector = new BarcodeDetector.Builder(context).build();
        final CameraSource source = new CameraSource.Builder(context, detector)
                .setAutoFocusEnabled(true).setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(30.0f)
                .build();
        cameraSource = source;
        // The camera is tied to the life of the surface, so it only runs while the preview is on
        // screen.
        barcodeReader.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Without camera permission it asks for it and returns without starting; the
                // camera then starts in onRequestPermissionsResult once it is granted.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(OutstationManifestCreate.this, new
                            String[]{Manifest.permission.CAMERA}, 1);
                    return;
                }
                try {
                    source.start(barcodeReader.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the camera when the surface is destroyed, for example when the activity
                // leaves the screen.
                source.stop();
            }
        });
        // receiveDetections runs off the UI thread, which is why every view change below is posted
        // with runOnUiThread.
        detector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // While paused, whole frames are dropped, and nothing is counted or stored.
                if (!isPaused) {
                    final SparseArray<Barcode> detectedItems = detections.getDetectedItems();
                    try {
                        // A frame with no barcodes fails at valueAt(0); the outer catch takes the
                        // exception, so empty frames are simply skipped.
                        result = detectedItems.valueAt(0).displayValue;
                        // Each reading is stored and counted on the UI thread, together with the
                        // check, so no reading is counted twice or missed.
                        final String scanned = result;

                        Log.i(TAG, "onScanned: Hit");
                        if (result.matches(".*")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    barcodes.add(scanned);
                                    scanCount++;
                                    // Example with confirmCount 3: readings A, A, A are all equal
                                    // to the last one and are accepted; readings A, B, A hit a
                                    // mismatch at index 1, which shows an alert and resets the
                                    // round.
                                    if (scanCount == confirmCount) {
                                        isPaused = true;
                                        // accept only when every confirmation scan read the same value
                                        for (int i = 0; i < barcodes.size(); i++) {
                                            if (!barcodes.get(barcodes.size() - 1).equals(barcodes.get(i))) {
                                                basicUtils.showCustomAlert("Error! Please Re-Scan the barcode...");
                                                isPaused = false;
                                                scanCount = 0;
                                                barcodes.clear();
                                                break;
                                            }
                                        }
                                        // scanCount is still non-zero only when the loop above
                                        // found no mismatch, so this branch is an accepted
                                        // reading.
                                        if (scanCount != 0) {
                                            barcodes.clear();
                                            scanCount = 0;
                                            basicUtils.vibrate();
                                            basicUtils.playBeep();
                                            String con = scanned;

                                            // Even after three matching readings, the value still
                                            // goes through the same checks as typed entries,
                                            // including the duplicate check.
                                            if (validateConsignment(con)) {
                                                if (switchMode.isChecked()) {
                                                    dialogEnterDetails(con);
                                                } else {
                                                    ConsignmentManifestItem consignmentItem = new ConsignmentManifestItem();
                                                    consignmentItem.setCnote(con);
                                                    consignmentItem.setWeight(weight);
                                                    consignmentItem.setRemarks("");
                                                    consignmentItem.setNoOfPices(Integer.parseInt(count));
                                                    consignmentItem.setActualDestination(bConSelected.getBranchName());
                                                    consignmentItem.setActualDestinationId(""+bConSelected.getBranchId());
                                                    consignments.add(consignmentItem);
                                                    adapter.notifyDataSetChanged();
                                                    lvCon.smoothScrollToPosition(consignments.size());
                                                    etConsignment.setText("");

                                                }
                                                // Cancels whatever toast the helper is showing so
                                                // the scanned-card indicator is not covered; any
                                                // failure is only logged.
                                                try {
                                                    basicUtils.toast.cancel();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // Shows the scanned card for 2 seconds as
                                                // confirmation.
                                                cvScanned.setVisibility(View.VISIBLE);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        cvScanned.setVisibility(View.INVISIBLE);
                                                    }
                                                }, 2000);

                                            }
                                            // Pauses reading for 1 second after an accepted round
                                            // so the same label still in view is not read again at
                                            // once.
                                            isPaused = true;
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    isPaused = false;
                                                }
                                            }, 1000);
                                        }
                                    } else {
                                        // Before the round is complete, reading simply goes on.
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
                        Log.d(TAG, "onScanned: " + detectedItems.valueAt(0).displayValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Dialog that creates a bag for the manifest just created. Its save button stays disabled
     * until the co-loader list loads. Saving checks the fields and then runs the bag-number check,
     * which in turn creates the bag.
     */
    private void createManifestBag() {
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_create_manifest_bag);
        int width = getResources().getDisplayMetrics().widthPixels;
        ImageView ivIconInfo = dialog.findViewById(R.id.ivIconInfo);
        EditText etBagNumber = dialog.findViewById(R.id.etBagNumber);
        AutoCompleteTextView tvDestination = dialog.findViewById(R.id.actvDestination);
        EditText etRemarks = dialog.findViewById(R.id.etRemarks);
        Spinner spMode = dialog.findViewById(R.id.spMode);
        EditText etBagWeight = dialog.findViewById(R.id.etBagWeight);
        Spinner spCoLoader = dialog.findViewById(R.id.spCoLoader);
        TextView tvLoading = dialog.findViewById(R.id.tvLoading);
        CardView cvCancel = dialog.findViewById(R.id.cvCancel);
        CardView cvSave = dialog.findViewById(R.id.cvSave);
        // Enabled only in the success handler of volleyGetCoLoader; if that request fails, the
        // dialog cannot be saved.
        cvSave.setEnabled(false);
        // Pre-fills the bag weight with the saved consignment total, up to three decimals, so
        // 1.23456 shows as "1.235". Before any manifest is saved this is "0", which the weight
        // check below refuses until it is edited.
        etBagWeight.setText(new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(totalConsignmentWeight));
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(context,
                R.layout.list_layout, branchNames);
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tvDestination.setAdapter(myAdapter);
        // Starts with the origin branch name; at save time it must exactly match one of the
        // destination names.
        tvDestination.setText(selectedBranch.getBranchName().trim());


        String[] mode = new String[]{"OBC", "OTC", "SURFACE","OTHERS"};
        ArrayAdapter<String> CoLoaderAdapter = new ArrayAdapter<>(context, R.layout.list_layout, mode);
        CoLoaderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMode.setAdapter(CoLoaderAdapter);


        // Loads the co-loaders into spCoLoader and enables the save button when they arrive.
        volleyGetCoLoader(tvLoading, spCoLoader, cvSave);


        cvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the typed destination name into its id through the parallel branch lists;
                // a name that is not in the list gives "-1".
                String destinationId = getListId(branchNames, branchIds, tvDestination.getText().toString().trim());
                String coLoaderId;
                // Position 0 is the "Co-Loader" placeholder that volleyGetCoLoader puts first, so
                // it means no co-loader and is sent as "0"; other positions are looked up by name.
                if (spCoLoader.getSelectedItemPosition() == 0) {
                    coLoaderId = "0";
                } else {
                    coLoaderId = getListId(coLoaderNames, coLoaderIds, spCoLoader.getSelectedItem() + "");
                }

                // Checks in order: bag number not blank, destination exactly in the list, weight
                // greater than zero. Only the first failing check shows its alert.
                if (etBagNumber.getText().toString().trim().length() == 0) {
                    basicUtils.showCustomAlert("Please enter a Bag number!");
                } else if (!hasValue(branchNames, tvDestination.getText().toString().trim())) {
                    basicUtils.showCustomAlert("Please select correct destination from the list!");
                } else if (BasicUtils.parseWeight(etBagWeight.getText().toString()) <= 0) {
                    basicUtils.showCustomAlert("Please enter a correct weight!");
                } else {
                    // No manifest id list is passed, so null goes through to the bag request
                    // builder.
                    volleyCheckBagNumber(etBagNumber.getText().toString(), destinationId, coLoaderId, etBagWeight.getText().toString(), spMode.getSelectedItem()+"", etRemarks.getText().toString(), null, dialog);
                }
            }
        });

        // Extra help dialog sized to six sevenths of the screen width.
        ivIconInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_bag_details_icon_info);
                int width = getResources().getDisplayMetrics().widthPixels;
                dialog.show();
                dialog.getWindow().setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        dialog.show();
        // Width is set after show(); 26/27 of a 1080 px screen gives 1040 px with integer
        // division.
        dialog.getWindow().setLayout(width * 26 / 27, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Exact, case-sensitive comparison; "Pune " with a trailing space or "pune" would not match
     * "Pune". The caller trims the typed text first.
     */
    private boolean hasValue(ArrayList<String> branchNames, String text) {
        boolean a = false;
        for (int i = 0; i < branchNames.size(); i++) {
            if (branchNames.get(i).equals(text)) {
                a = true;
                break;
            }
        }
        return a;
    }

    /**
     * Returns the id at the same index as the first exact name match, or "-1" when there is none.
     * With names ["X","Y"] and ids ["5","9"], "Y" gives "9".
     */
    private String getListId(ArrayList<String> coLoaderNames, ArrayList<String> coLoaderIds, String text) {
        String coLoaderId = "-1";
        for (int i = 0; i < coLoaderNames.size(); i++) {
            if (coLoaderNames.get(i).equals(text)) {
                coLoaderId = coLoaderIds.get(i);
                break;
            }
        }
        return coLoaderId;
    }


    /**
     * Summary shown after a successful save. It totals pieces and weight, offers a bag button when
     * isSaved is true, and loads a barcode image for the manifest number. OK and close both go to
     * OutstationManifestActivity and end this screen.
     */
    private void dialogManifestDetails(ArrayList<ConsignmentManifestItem> consignments, String manNumber, boolean isSaved) {
        Dialog dialog = new Dialog(context);
        DialogSavedManifestBinding binding = DialogSavedManifestBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, false, false, binding.getRoot(), 26, 27);

        float weight = 0;
        int pieces = 0;
        // Sums over the submitted list: weights "0.2" and "1.5" with pieces 1 and 2 give "1.7 kg"
        // and 3 pieces, shown with at most two decimals.
        for (int i = 0; i < consignments.size(); i++) {
            pieces = pieces + consignments.get(i).getNoOfPices();
            weight = weight + Float.parseFloat(consignments.get(i).getWeight());
        }
        binding.tvRefNo.setText(manNumber);
        binding.tvConCount.setText(String.valueOf(consignments.size()));
        binding.tvTotalWeight.setText(new DecimalFormat("##.##").format(weight) + " kg");
        binding.tvTotalPieces.setText(String.valueOf(pieces));
        // The create-bag link is hidden unless isSaved is true.
        if (isSaved) {
            binding.tvCreateBag.setVisibility(View.VISIBLE);
        }
        binding.tvCreateBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createManifestBag();
            }
        });
        // Leaving by OK or close starts the manifest list screen and finishes this one, so going
        // back does not return to a submitted manifest.
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(OutstationManifestCreate.this, OutstationManifestActivity.class);
                startActivity(intent);
                finish();
            }
        });

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(OutstationManifestCreate.this, OutstationManifestActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();

        // The barcode image request runs after the dialog is already showing; tvStatus stays
        // visible until it succeeds and shows a failure text if it fails.
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGenerateBarcode");
        String api_URL = Constants.API_GENERATE_BARCODE;
        String DRSnumber = "refNo=" + manNumber;

        String URL = api_URL + DRSnumber;
        Log.i(TAG, "volleyGenerateBarcode: URL = " + URL);
        api_details.setAPI_URL(URL);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "volleyGenerateBarcode: Response = " + response);
                String barcode = response;
                // The response may arrive as a quoted JSON string, so the quote marks are removed
                // before the text is drawn as a barcode.
                if (barcode.contains("\"")) {
                    barcode = response.replace("\"", "");
                }
                binding.ivBarcode.setImageBitmap(basicUtils.getBarcode(barcode));
                binding.tvStatus.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "volleyGenerateBarcode: Error = " + error.toString());
                binding.tvStatus.setText("Failed to generate Barcode!");
            }
        });
        SApplication.getInstance().setRetryPolicy(stringRequest);
        SApplication.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Gate used by every add path. It refuses an empty consignment, a blank pieces field, a blank
     * weight field, or a consignment already in the list (ignoring case, so "ab1" and "AB1" count
     * as the same). Each refusal shows its own alert. On the way it copies the form's count and
     * weight into the fields that quick adds use.
     */
    public boolean validateConsignment(String con) {
        boolean cValid = true;
        if (con.length() == 0) {
            basicUtils.showCustomAlert("Please add Consignment to be added");
            cValid = false;
        } else {
            // This copy is a side effect of validation; the add paths after it depend on it being
            // done first.
            count = tvCount.getText().toString();
            weight = tvWeight.getText().toString();
            if (BasicUtils.isStringNull(count)) {
                basicUtils.showCustomAlert("No of pieces cannot be blank");
                cValid = false;

            } else if (BasicUtils.isStringNull(weight)) {
                basicUtils.showCustomAlert("Please enter correct weight");
                cValid = false;

            } else {
                // Only the first duplicate matters; the loop stops at it.
                for (ConsignmentManifestItem conStr : consignments) {
                    if (conStr.getCnote().equalsIgnoreCase(con)) {
                        basicUtils.showCustomAlert("Consignment already exists!!");
                        cValid = false;
                        break;
                    }
                }
            }
        }
        return cValid;
    }
    /**
     * Asks for the weight and pieces of one consignment that has already been validated. Saving
     * checks that both are positive and then appends the item with the selected actual
     * destination. Cancel drops the consignment.
     */
    private void dialogEnterDetails(String con) {
        Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        DialogManifestDetailsBinding binding = DialogManifestDetailsBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, false, true, binding.getRoot(), 26, 27);
        binding.tvConsignment.setText(con);
        binding.cvActDest.setVisibility(View.GONE);
        binding.cvRemarks.setVisibility(View.GONE);
        // Starting values for the dialog; they are separate from the form's weight and count
        // fields.
        binding.etWeight.setText("0.02");
        binding.etCount.setText("1");

        String[] mode = new String[]{"OBC", "OTC", "SURFACE","OTHERS"};
        ArrayAdapter<String> CoLoaderAdapter = new ArrayAdapter<>(context, R.layout.list_layout, mode);
        CoLoaderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spMode.setAdapter(CoLoaderAdapter);
        binding.cvMode.setVisibility(View.GONE);
        // Copies the dialog's mode choice into the screen-level spinner, even though the mode card
        // in the dialog is hidden.
        binding.spMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                spMode.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Uses the dialog's own weight and pieces, not the form fields that validateConsignment
        // read.
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weight = binding.etWeight.getText().toString().trim();
                String noOfPieces = binding.etCount.getText().toString().trim();
                // Blank or zero values are refused; with "0.5" and "2" the item is saved with
                // weight "0.5" and 2 pieces.
                if (weight.length() == 0 || BasicUtils.parseWeight(weight) <= 0) {
                    basicUtils.showCustomAlert("Please enter a valid wight!");
                } else if (noOfPieces.length() == 0 || Integer.parseInt(noOfPieces) <= 0) {
                    basicUtils.showCustomAlert("Please enter a valid piece!");
                } else {
                    ConsignmentManifestItem consignmentItem = new ConsignmentManifestItem();
                    consignmentItem.setCnote(con);
                    consignmentItem.setWeight(weight);
                    consignmentItem.setRemarks("");
                    consignmentItem.setNoOfPices(Integer.parseInt(noOfPieces));

                    consignmentItem.setActualDestination(bConSelected.getBranchName());
                    consignmentItem.setActualDestinationId(""+bConSelected.getBranchId());
                    consignments.add(consignmentItem);
                    adapter.notifyDataSetChanged();
                    lvCon.smoothScrollToPosition(consignments.size());
                    etConsignment.setText("");
                    dialog.dismiss();
                }
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    //onActivityResult   ,  REQUEST CODE =  1
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the scan screen started with request code 1. A returned value goes through the
        // same validate-and-add flow, and the scan screen is then opened again, so scanning
        // continues until the user cancels.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String con = data.getStringExtra("result");
                Barcode = con;
                etConsignment.setText(Barcode);
                if (validateConsignment(Barcode)) {
                    if (switchMode.isChecked()) {
                        dialogEnterDetails(Barcode);
                    } else {
                        ConsignmentManifestItem consignmentItem = new ConsignmentManifestItem();
                        consignmentItem.setCnote(Barcode);
                        consignmentItem.setWeight(weight);
                        consignmentItem.setRemarks("");
                        consignmentItem.setNoOfPices(Integer.parseInt(count));
                        try {
                            consignmentItem.setActualDestination(bConSelected.getBranchName());
                            consignmentItem.setActualDestinationId(""+bConSelected.getBranchId());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            basicUtils.showCustomAlert("Error, Please refresh the page!");
                            finish();
                        }
                        consignments.add(consignmentItem);
                        adapter.notifyDataSetChanged();
                        etConsignment.setText("");
                        lvCon.smoothScrollToPosition(consignments.size());
                    }
                }
                // Starting the scanner again after every result keeps the scan loop going; only a
                // cancel ends it.
                Intent i = new Intent(context, ScanQrActivity.class);
                startActivityForResult(i, 1);
            }
            // Cancelling clears the buffer and the field, so no partial value is left behind.
            if (resultCode == RESULT_CANCELED) {
                Barcode = "";
                etConsignment.setText(Barcode);
            }
        }
    }

    /**
     * Shows the chosen date as day, short month name and year in English, for example "05 Jan"
     * followed by the year.
     */
    private void updateDateLabel() {
        SimpleDateFormat apiFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        tvDate.setText(sdf.format(selectCal.getTime()));
    }

    /**
     * First step of saving: gets the server's date and time so the manifest is stamped with server
     * time rather than the device clock. Save is made unclickable until this step or the creation
     * request ends.
     */
    private void volleyGetServerTime() {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetServerTime");
        // Stops a second tap from sending a second manifest while the request is running; every
        // failure path makes it clickable again.
        cvSave.setClickable(false);
        String URL = Constants.API_VERSION;
        api_details.setAPI_URL(URL);
        Log.i(TAG, "volleyGetServerTime: URL = " + URL);


        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i(TAG, "volleyGetServerTime: Response = " + response.toString());
                api_details.setResponse(response.toString());
                try {
                    // Expects the first element of the array to carry "ServerDateTime"; a missing
                    // key lands in the JSONException branch.
                    String dateTime = response.getJSONObject(0).getString("ServerDateTime");
                    String date = basicUtils.getFullFormattedDateTime(dateTime);
                    // The formatted value is split at the first space: the first part is a
                    // dd-MM-yyyy day that is rewritten as dd/MM/yyyy, and the second part is
                    // passed on as the time.
                    String[] dateTimeArray = date.split(" ");
                    String date2 = basicUtils.getCustomFormattedDate(dateTimeArray[0], "dd-MM-yyyy", "dd/MM/yyyy");
                    volleyCreateManufest(date2, dateTimeArray[1]);
                } catch (JSONException e) {
                    cvSave.setClickable(true);
                    api_details.setException(e.toString());
                    Log.e(TAG, "volleyGetServerTime: Exception = " + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure lets the user retry the save.
                cvSave.setClickable(true);
                Log.e(TAG, "volleyGetServerTime: Error = " + error.toString());
                basicUtils.showCustomAlert("Timed Out!");
                api_details.setErrorResponse(error.toString());
            }
        });
        // The application applies its shared retry policy and queues the request.
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Posts the manifest built from the date, origin branch, consignment list, type and mode
     * values. On success it adds the saved weights to the running total, starts an empty list,
     * turns off manual adding, stops camera reading and shows the summary dialog.
     */
    private void volleyCreateManufest(String date, String time) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyCreateManufest");
        // Stays unclickable across the second request as well; the progress dialog is shown until
        // a response or an error arrives.
        cvSave.setClickable(false);
        basicUtils.showSmallProgressDialog(true);
        String URL = ApiProcessing.CreateManifestOutstation.API_URL;
        // The request body comes from the shared list as it is at this moment, so changes made
        // after this line are not sent.
        JSONObject object = ApiProcessing.CreateManifestOutstation.constructObject(context, selectCal, selectedBranch, consignments, conType,transitMode,transitModeText,date, time);
        Log.i(TAG, "volleyCreateManufest: URL = " + URL);
        Log.i(TAG, "volleyCreateManufest: send  = " + object);
        api_details.setAPI_URL(URL);
        api_details.setObject(object.toString());

        // Keeps a copy of the submitted entries, because the success handler empties consignments
        // before the summary dialog needs the old entries.
        ArrayList<ConsignmentManifestItem> tempConList = new ArrayList<>(consignments);
        PostJsonArrayRequest jsonArrayRequest = new PostJsonArrayRequest(Request.Method.POST, URL, object, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                api_details.setResponse(response.toString());
                basicUtils.showSmallProgressDialog(false);
                cvSave.setClickable(true);
                Log.i(TAG, "volleyCreateManufest: Response = " + response.toString());
                String manfSuccess = "";
                try {
                    manfSuccess = ApiProcessing.CreateManifestOutstation.parseResponse(response, context);
                    // An empty parse result is treated as failure; anything else is taken as the
                    // new manifest number.
                    if (manfSuccess.equals("")) {
                        basicUtils.showCustomAlert("Something went wrong!");
                    } else {
                        // Set once the manifest exists, so the camera stays stopped from here on.
                        isCreated = true;
                        isPaused = true;
                        // Weights are parsed as floats, so entries "0.2" and "1.5" add 1.7 to
                        // totalConsignmentWeight, which later pre-fills the bag weight.
                        for (ConsignmentManifestItem consignmentItem : tempConList) {
                            totalConsignmentWeight += Float.parseFloat(consignmentItem.getWeight());
                        }
                        // Emptying the shared list means pausing or leaving now stores an empty
                        // list in SApplication, and the adapter shows the same empty list.
                        consignments.clear();
                        adapter.notifyDataSetChanged();
                        // Manual adding is switched off once a manifest exists.
                        tvAddConsignment.setEnabled(false);
                        Snackbar.make(cL, manfSuccess + " created succesfully", Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OutstationManifestCreate.this, OutstationManifestActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }).show();
                        // Stored for volleyCreateManifestBag, which sends it as the manifest the
                        // bag belongs to.
                        manifestNumber = manfSuccess;
                        // Passes the list that was submitted together with false, so the summary's
                        // create-bag link stays hidden.
                        dialogManifestDetails(tempConList, manfSuccess, false);
                    }

                } catch (Exception e) {
                    cvSave.setClickable(true);
                    e.printStackTrace();
                    api_details.setException(e.toString());
                    basicUtils.showCustomAlert("Something went wrong!");
                }
            }
        }, new Response.ErrorListener() {
            // A failure closes the progress dialog and lets the user save again; the list is left
            // as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
                api_details.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                cvSave.setClickable(true);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyCreateManufest: Error = " + error.toString());
                Log.e(TAG, "volleyCreateManufest: Error Message = " + error.getMessage());
            }
        }) {
            // Declares a JSON body in UTF-8 for the POST.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // 75 000 ms timeout with no retry, so a slow answer does not create the manifest twice.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(75000, 0, 1.0f));
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "CreateManifestOutstation");
    }

    /**
     * Loads the co-loaders for the city from the local database and fills the bag dialog spinner.
     * It enables the dialog's save button only on success.
     */
    private void volleyGetCoLoader(TextView tvLoading, Spinner spCoLoader, CardView cvOk) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetCoLoader");
        // The city id is added straight onto the base URL as a query value.
        String URL = ApiProcessing.GetDispatchData.API_CO_LOADER_URL + "cityId=" + db.getCityId();
        Log.i(TAG, "volleyGetCoLoader URL : " + URL);
        api_details.setAPI_URL(URL);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                api_details.setResponse(response.toString());
                // Any successful response enables saving, even when the list parses to nothing; in
                // that case the spinner shows only the placeholder.
                cvOk.setEnabled(true);
                if (tvLoading.getVisibility() == View.VISIBLE) {
                    tvLoading.setVisibility(View.GONE);
                }
                Log.i(TAG, "volleyGetCoLoader Response : " + response.toString());
                try {
                    ArrayList<CoLoaderItem> coLoaderItemsList = ApiProcessing.GetDispatchData.parseCoLoaderResponse(response, context);
                    api_details.setResponseLength(coLoaderItemsList.size());
                    // Adds ids and names in step, so index i of coLoaderNames matches index i of
                    // coLoaderIds for getListId. The activity-level lists are emptied first, so
                    // an earlier load leaves no entries behind.
                    coLoaderIds.clear();
                    coLoaderNames.clear();
                    for (CoLoaderItem coItem : coLoaderItemsList) {
                        coLoaderIds.add(coItem.getCoLoaderId());
                        coLoaderNames.add(coItem.getCoLoaderName());
                    }
                    // The placeholder goes first, so spinner position p holds the name at list
                    // index p-1. The save handler therefore treats position 0 as no co-loader.
                    String[] valueList = new String[]{"Co-Loader"};
                    String[] tempList = new String[coLoaderNames.size()];
                    for (int i = 0; i < coLoaderNames.size(); i++) {
                        tempList[i] = coLoaderNames.get(i);
                    }
                    // Three co-loaders give a four-item spinner: the placeholder followed by the
                    // three names.
                    String[] items = basicUtils.concatTwoStringArrays(valueList, tempList);
                    ArrayAdapter<String> CoLoaderAdapter = new ArrayAdapter<>(context, R.layout.list_layout, items);
                    CoLoaderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spCoLoader.setAdapter(CoLoaderAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    api_details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            // On failure the loading label is hidden but save stays disabled.
            @Override
            public void onErrorResponse(VolleyError error) {
                api_details.setErrorResponse(error.toString());
                if (tvLoading.getVisibility() == View.VISIBLE) {
                    tvLoading.setVisibility(View.GONE);
                }
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetCoLoader Error : " + error.toString());
                Log.e(TAG, "volleyGetCoLoader Error Message : " + error.getMessage());
            }
        });
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetCoLoader");
    }

    /**
     * Asks the server whether the bag number can be used and creates the bag only when ReturnValue
     * is "0". The arguments are passed through unchanged to volleyCreateManifestBag.
     */
    private void volleyCheckBagNumber(String bagNumber, String destinationId, String coLoaderId, String weight, String mode, String remarks, ArrayList<String> manifestIds, Dialog dialog) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyCheckBagNumber");
        // A progress dialog that cannot be cancelled stops the user from changing the bag form
        // during the check.
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("Checking Bag Number...");
        pd.show();
        // The bag number is encoded into the query string.
        String url = Constants.API_CHECK_DISPATCH_BAG_ID + "dispatchNo=" + Uri.encode(bagNumber);
        api_details.setAPI_URL(url);
        Log.i(TAG, "VolleyCheckBagIds URL : " + url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                api_details.setResponse(response.toString());
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Log.i(TAG, "VolleyCheckBagIds Response : " + response.toString());
                try {
                    JSONObject object = response.getJSONObject(0);
                    String returnValue = object.getString("ReturnValue");
                    // "0" means the number is free; any other value refuses it and leaves the bag
                    // dialog open for another number.
                    if (returnValue.equals("0")) {
                        volleyCreateManifestBag(bagNumber, destinationId, coLoaderId, weight, mode ,remarks, manifestIds, dialog);
                    } else {
                        basicUtils.showCustomAlert("Bag Number is Not Valid!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(TAG, "VolleyCheckBagIds Exception : " + e.getMessage());
                    api_details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                api_details.setErrorResponse(error.toString());
                basicUtils.showCustomAlert("Timed Out!");
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Log.e(TAG, "VolleyCheckBagIds Error : " + error.toString());
                Log.e(TAG, "VolleyCheckBagIds Error Message : " + error.getMessage());
            }
        });
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "CheckBagId");
    }
    /**
     * Posts the bag record with the manifest number from the save step. A response other than "-1"
     * counts as success and closes both the dialog and this screen.
     */
    private void volleyCreateManifestBag(String bagNumber, String destinationId, String coLoaderId, String weight, String mode, String remarks, ArrayList<String> manifestIds, Dialog dialog) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyCreateManifestBag");
        basicUtils.showSmallProgressDialog(true);
        String url = ApiProcessing.GetDispatchData.API_CREATE_MANIFEST_BAG_URL;
        Log.i(TAG, "volleyCreateManifestBag URL : " + url);
        // The ids were produced by getListId, so a destination or co-loader that was not found
        // arrives here as -1. "Insert" and the leading 0 are passed unchanged to the request
        // builder.
        JSONObject object = ApiProcessing.GetDispatchData.constructManifestBagObject(0, bagNumber, Integer.parseInt(destinationId), Integer.parseInt(coLoaderId), db.getBranchId(), Float.parseFloat(weight), mode, db.getSessionUserName(), manifestNumber, "Insert", remarks.trim(), manifestIds);
        Log.i(TAG, "volleyCreateManifestBag OBJECT : " + object.toString());
        api_details.setAPI_URL(url);
        api_details.setObject(object.toString());
        PostStringRequest stringRequest = new PostStringRequest(Request.Method.POST, url, object, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                api_details.setResponse(response.toString());
                basicUtils.showSmallProgressDialog(false);
                Log.i(TAG, "volleyCreateManifestBag Response : " + response);
                // Only the exact text "-1", ignoring surrounding spaces, counts as failure; any
                // other body is taken as success.
                if (!response.trim().equalsIgnoreCase("-1")) {
                    basicUtils.showCustomAlert("Bag Created Successfully!");
                    finish();
                    dialog.dismiss();
                } else {
                    basicUtils.showCustomAlert("Bag Creation Failed!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                api_details.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyCreateManifestBag Error : " + error.toString());
                Log.e(TAG, "volleyCreateManifestBag Error Message : " + error.getMessage());
            }
        });
        SApplication.getInstance().setRetryPolicy(stringRequest);
        SApplication.getInstance().addToRequestQueue(stringRequest, "CreateManifestBag");
    }

    /**
     * List adapter over the consignment list given at construction; it keeps that list object, so
     * adds made through it show up after notifyDataSetChanged.
     */
    private class ConsignmentAdapter extends ArrayAdapter<ConsignmentManifestItem> {
        private ArrayList<ConsignmentManifestItem> consignmentList;
        private Context context;

        /**
         * The list is given to the superclass and also kept locally, so the count, item and row
         * methods all read this same list.
         */
        public ConsignmentAdapter(ArrayList<ConsignmentManifestItem> consignmentList, Context context) {
            super(context, R.layout.item_consignment, consignmentList);
            this.consignmentList = consignmentList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return consignmentList.size();
        }

        @Override
        public ConsignmentManifestItem getItem(int i) {
            return consignmentList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id comes from the item's hash code rather than its position.
            return consignmentList.get(i).hashCode();
        }

        /**
         * Reuses row views through a tag holder, numbers rows from 1, shows the cnote and weight
         * in kg, and removes an item when its remove icon is tapped.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            ViewHolder holder = new ViewHolder();

            // A row is inflated only when no recycled view is available; recycled rows get their
            // holder back from the tag.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_consignment, null);

                holder.ivTypeOfCon = (ImageView) view.findViewById(R.id.ivTypeOfCon);
                holder.tvCon = (TextView) view.findViewById(R.id.tvCon);
                holder.tvWeight = (TextView) view.findViewById(R.id.tvWeight);
                holder.ivRemove = (ImageView) view.findViewById(R.id.ivRemove);
                holder.tvNumber = (TextView) view.findViewById(R.id.tvNumber);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tvNumber.setText((position + 1) + ".");
            holder.ivTypeOfCon.setVisibility(View.VISIBLE);
            // The icon comes from the screen-wide conType, not from the item, so changing the type
            // changes every row the next time the list is redrawn.
            if (conType == TYPE_DOCUMENT) {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_envelope);
            } else if (conType == TYPE_PARCEL) {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_parcel_inboundd);
            } else {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_special);
            }
            holder.tvCon.setText(consignmentList.get(position).getCnote());
            holder.tvWeight.setText(consignmentList.get(position).getWeight() + " kg");
            holder.tvWeight.setVisibility(View.VISIBLE);
            // Removes by the position bound when the row was drawn; redrawing after the change
            // renumbers the rows and re-binds the positions.
            holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    consignmentList.remove(position);
                    notifyDataSetChanged();
                }
            });

            return view;
        }

        /**
         * Holds the row's child views so recycled rows skip repeated findViewById calls.
         */
        private class ViewHolder {
            public ImageView ivTypeOfCon;
            public TextView tvCon;
            public TextView tvWeight;
            public ImageView ivRemove;
            public TextView tvNumber;
        }
    }

    /**
     * With unsaved consignments the first press only warns; a second press within 2000 ms clears
     * them and leaves. With an empty list it leaves at once. Both exits store an empty list in
     * SApplication so the next visit starts clean.
     */
    @Override
    public void onBackPressed() {
        // Counts only the current list, which is replaced with an empty one after a successful
        // save, so leaving after saving needs just one press.
        if (consignments.size() > 0) {
            if (doublePressExit) {
                // A new empty list is stored before finish(), so onPause also stores the empty
                // list and nothing comes back on the next visit.
                consignments = new ArrayList<>();
                SApplication.getInstance().setConsignmentListManifest(consignments);
                finish();
            } else {
                basicUtils.showCustomAlert("You have unsaved data. Press again to exit");
                // The flag resets after 2000 ms, so a second press after that only warns again.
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
            SApplication.getInstance().setConsignmentListManifest(consignments);
            finish();
        }
    }

    /**
     * Stores the current list in the application object so init can bring it back when the screen
     * is recreated.
     */
    @Override
    protected void onPause() {
        SApplication.getInstance().setConsignmentListManifest(consignments);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BasicUtils.startCameraOnGrant(requestCode, grantResults, cameraSource, barcodeReader);
    }

    @Override
    protected void onDestroy() {
        // Releases the camera together with its detector.
        if (cameraSource != null) {
            cameraSource.release();
        }
        super.onDestroy();
    }

    /**
     * Reader callback for a single barcode. It vibrates, beeps and runs the same validate-and-add
     * flow as camera reading, but accepts on the first reading with no confirmation round.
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
                    String con = result;
                    // Validation also blocks repeats, so the same label read twice adds it only
                    // once.
                    if (validateConsignment(con)) {
                        if (switchMode.isChecked()) {
                            dialogEnterDetails(con);
                        } else {
                            ConsignmentManifestItem consignmentItem = new ConsignmentManifestItem();
                            consignmentItem.setCnote(con);
                            consignmentItem.setWeight(weight);
                            consignmentItem.setRemarks("");
                            consignmentItem.setNoOfPices(Integer.parseInt(count));
                            consignmentItem.setActualDestination(bConSelected.getBranchName());
                            consignmentItem.setActualDestinationId(""+bConSelected.getBranchId());
                            consignments.add(consignmentItem);
                            adapter.notifyDataSetChanged();
                            lvCon.smoothScrollToPosition(consignments.size());
                            etConsignment.setText("");
                        }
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
                    // Pauses camera reading for 1 second after every reading, accepted or not, so
                    // the camera does not read the same label again right away.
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
                    Toast.makeText(context, "Wrong barcode. Please check your barcode", Toast.LENGTH_SHORT).show();
                    isPaused = false;
                }
            });
        }
        Log.d(TAG, "onScanned: " + barcode.displayValue);
    }

    /**
     * Left empty, so multiple-barcode, bitmap and scan-error callbacks from the reader change
     * nothing on this screen.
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
     * Asks for camera permission again with request code 100 when the reader reports it denied,
     * and only if it is still not granted.
     */
    @Override
    public void onCameraPermissionDenied() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, 100);
        }
    }
}
