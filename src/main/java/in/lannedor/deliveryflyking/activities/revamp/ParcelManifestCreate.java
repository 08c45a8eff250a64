/*
 * Runs the screen that builds a parcel manifest. Consignment numbers arrive from keystrokes in
 * etConsignment, the camera barcode detector, the BarcodeReader callback or a ScanQrActivity
 * result. Each is checked against the actual-destination city list and the current items, then
 * appended to a list that is shared with SApplication and shown by ConsignmentAdapter. Saving
 * first fetches the server time and then posts the whole list with that date and time; on success
 * the list is cleared, its weight is summed, and a summary dialog appears, while bag creation
 * loads co-loaders, checks the bag number and posts a bag tied to the new manifest number. The
 * isPaused flag, shared by the bottom sheet, the dialogs and the detector, decides when camera
 * reads are accepted.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import in.lannedor.deliveryflyking.items.CityItem;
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
 * Handles its own clicks through onClick, which switches on view ids. Of the BarcodeReaderListener
 * callbacks, only onScanned and onCameraPermissionDenied have bodies.
 */
public class ParcelManifestCreate extends AppCompatActivity implements View.OnClickListener, BarcodeReader.BarcodeReaderListener {

    public static final String TAG = "LocalInboundCreate";
    /**
     * Values stored in conType. They pick the highlighted selector in setSelectView, the default
     * weight in onClick and the row icon in ConsignmentAdapter, and they are passed to the
     * manifest request.
     */
    public static final int TYPE_DOCUMENT = 0;
    public static final int TYPE_PARCEL = 1;
    public static final int TYPE_SPECIAL = 2;
    ConsignmentAdapter adapter;
    Context context;
    LinearLayout llOriginal, llCopy;
    /**
     * Refreshed from tvWeight and tvCount by each validate method. The non-detail add paths build
     * items from these fields, so validation must run before an item is built.
     */
    String weight = "0.2";
    String count = "1";
    /**
     * Empty until a manifest is saved. volleyCreateManifestBag sends it, which ties the bag to
     * that manifest.
     */
    String manifestNumber = "";
    AutoCompleteTextView etActDest, etRemarks;
    CardView cvActDest, cvRemarks;
    ProgressBar pbActDest;
    /**
     * bConSelected is the actual destination written onto each new item. It is set by
     * selectActDest, by the picker in dialogEnterDetails, and by volleyGetAllActDest from
     * bConSelected1, the ActualDest intent extra.
     */
    BranchItem bConSelected, selectedBranch, bConSelected1;
    int conType;
    /**
     * Buffer of characters typed into etConsignment, built key by key by the listener in init. It
     * is reset after each submit or rejected entry.
     */
    String Barcode = "";
    Spinner spMode;
    CoordinatorLayout cL;
    CardView cDateSelect, cvSave, cvCreateBag, cvMode, cvConNum, cvConsignments;
    TextView tvDate, tvParcel, tvDocument, tvSpecial, tvConsignmentCount, tvCompany, tvFrom;
    EditText etConsignment, tvWeight, tvCount;
    EditText etCon;
    String result;
    String type;
    SurfaceView barcodeReader;
    TextView tvAddConsignment;
    LinearLayout llDocument, llParcel, llSpecial, llDetails, llBottomSheet, llSwipe;
    BasicUtils basicUtils;
    Calendar selectCal;
    DatePickerDialog.OnDateSetListener dateListener;
    Toast toast;
    DatabaseHandler db;
    Switch switchMode;
    /**
     * After init this is the list object held by SApplication and the list ConsignmentAdapter
     * edits directly. onPause writes it back.
     */
    ArrayList<ConsignmentManifestItem> consignments;
    FromItem fromItem;
    CompanyItem company;
    ConsignmentAdapterChip conAdapter;
    ListView lvCon;
    /**
     * Running sum of item weights from each successful manifest save. createManifestBag shows it
     * as the default bag weight.
     */
    float totalConsignmentWeight = 0;
    /**
     * Each name list is parallel by index to its id list, which getListId relies on. cityId and
     * cityName come from volleyGetAllActDest, the co-loader lists from volleyGetCoLoader, and the
     * branch lists from the Destinations extra.
     */
    ArrayList<String> coLoaderIds, coLoaderNames, cityId, cityName, branchIds, branchNames;
    /**
     * Camera reads waiting for confirmation in receiveDetections. The buffer is cleared when a
     * value is confirmed or rejected.
     */
    ArrayList<String> barcodes;
    CardView cvScanned;
    ImageView ivArrow, ivDocument, ivParcel, ivSpecial;
    FrameLayout flHeading;
    /**
     * transitModeText keeps "NONE" and is passed with transitMode to constructObject when the
     * manifest is saved.
     */
    String loadTypeText = "OBC", transitModeText = "NONE";
    BranchAdapter branchAdapter;
    /**
     * True for 2000 ms after the first back press while unsaved items exist.
     */
    private boolean doublePressExit = false;
    /**
     * Set once a manifest is saved. From then on, collapsing or hiding the bottom sheet no longer
     * resumes camera reads.
     */
    boolean isCreated = false;
    /**
     * scanCount counts camera reads collected in barcodes. When it reaches confirmCount, the
     * buffered values are compared with each other.
     */
    int scanCount = 0;
    int confirmCount = 3;
    /**
     * When true, receiveDetections ignores frames. Bottom-sheet movement, confirmed scans,
     * onScanned and a saved manifest set it. A sheet collapse or hide, dialog Save or Cancel, and
     * timed resets clear it.
     */
    boolean isPaused = false;
    ArrayList<BranchItem> branches;
    /**
     * Taken from the Mode intent extra and sent unchanged in the manifest request.
     */
    String transitMode = "";
    BottomSheetBehavior behavior;
    /**
     * Kept in a field so that onRequestPermissionsResult can start the camera and onDestroy can
     * release it.
     */
    CameraSource scannerCameraSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status-bar flag draws dark system icons. The colour is set only on Lollipop
        // and later, since setStatusBarColor first appears at that API level.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        setContentView(R.layout.r_activity_manifest_create);
        // init looks up views in this layout, so it has to follow setContentView.
        init();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        // Puts focus back on etConsignment, so that hardware-scanner keystrokes reach its key
        // listener when the screen returns.
        etConsignment.requestFocus();
        super.onResume();
    }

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
        spMode = findViewById(R.id.spModeCopy);
        cvMode = findViewById(R.id.cvModeCopy);
        cvMode.setVisibility(View.VISIBLE);
        llSwipe.setOnClickListener(this);
        flHeading.setVisibility(View.GONE);
        findViewById(R.id.llMode).setVisibility(View.GONE);
        barcodes = new ArrayList<>();
        // createCameraSource uses context and barcodeReader, so it must run after both are
        // assigned above.
        createCameraSource();
        // Callers must supply the Branch, ActualDest, Destinations and Mode extras. selectedBranch
        // and branches are used later in init, and bConSelected1 is used once the city list
        // arrives.
        selectedBranch = (BranchItem) getIntent().getSerializableExtra("Branch");
        bConSelected1 = (BranchItem) getIntent().getSerializableExtra("ActualDest");
        branches = (ArrayList<BranchItem>) getIntent().getExtras().get("Destinations");
        transitMode = getIntent().getExtras().getString("Mode");
        consignments = new ArrayList<>();
        // Replaces the fresh list with the one held in SApplication, so items left from an earlier
        // visit reappear. onPause stores the list back.
        consignments = SApplication.getInstance().getConsignmentListManifest();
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
        llDetails = findViewById(R.id.llDetails);
        switchMode = findViewById(R.id.switchMode);
        lvCon = findViewById(R.id.lvCon);
        // The list is held at 150 px while the sheet is collapsed. The bottom-sheet callback
        // switches it to wrap-content on expand and back to 150 on collapse.
        ViewGroup.LayoutParams params = lvCon.getLayoutParams();
        params.height = 150;
        lvCon.setLayoutParams(params);
        etConsignment = findViewById(R.id.etConsignment);
        tvAddConsignment = findViewById(R.id.tvAddConsignment);
        cvConsignments = findViewById(R.id.cvConsignments);
        cvCreateBag = findViewById(R.id.cvCreateManifestBag);
        tvConsignmentCount = findViewById(R.id.tvConsignmentCount);
        llDocument.setOnClickListener(this);
        llParcel.setOnClickListener(this);
        llSpecial.setOnClickListener(this);
        llOriginal = findViewById(R.id.llOriginal);
        llCopy = findViewById(R.id.llCopy);
        etActDest = findViewById(R.id.etActualDestination);
        etRemarks = findViewById(R.id.etRemarks);
        cvActDest = findViewById(R.id.cvActDest);
        cvRemarks = findViewById(R.id.cvRemarks);
        pbActDest = findViewById(R.id.pbActualDestination);
        tvWeight = findViewById(R.id.tvWeightCopy);
        tvCount = findViewById(R.id.tvCountCopy);

        branchNames = new ArrayList<>();
        branchIds = new ArrayList<>();
        coLoaderIds = new ArrayList<>();
        coLoaderNames = new ArrayList<>();
        cityId = new ArrayList<>();
        cityName = new ArrayList<>();

        tvAddConsignment.setOnClickListener(this);
        cvSave.setOnClickListener(this);
        cvCreateBag.setOnClickListener(this);

        cvActDest.setVisibility(View.VISIBLE);
        cvRemarks.setVisibility(View.VISIBLE);
        llOriginal.setVisibility(View.GONE);
        llCopy.setVisibility(View.VISIBLE);

        // Parcel is the starting type. The 0.500 written to tvWeight matches the parcel default
        // that onClick sets.
        setSelectView(TYPE_PARCEL);

        tvWeight.setText("0.500");
        tvCompany.setText(db.getCityName());
        tvFrom.setText(selectedBranch.getBranchName());

        cDateSelect = findViewById(R.id.cDateSelect);
        cDateSelect.setOnClickListener(this);
        selectCal = Calendar.getInstance();
        updateDateLabel();
        fromItem = new FromItem();

        // The adapter receives this same list object, so adds made here and removals made in rows
        // act on one list.
        adapter = new ConsignmentAdapter(consignments, getApplicationContext());
        lvCon.setAdapter(adapter);

        // When checked, each accepted number opens dialogEnterDetails for per-item weight, pieces,
        // destination and remarks. When unchecked, the shared tvWeight and tvCount values are
        // used.
        switchMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    switchMode.setText("Details Mode");
                } else {
                    switchMode.setText("Normal Mode");
                }
            }
        });
        llDetails.setVisibility(View.GONE);

        // Fills the parallel branch lists used by the bag dialog's destination suggestions,
        // hasValue and getListId.
        for (int i = 0; i < branches.size(); i++) {
            branchNames.add(branches.get(i).getBranchName());
            branchIds.add(branches.get(i).getBranchId() + "");
        }

        // Builds the number from key-down events instead of reading the field text. Delete drops
        // the last buffered character, a newline (Enter) submits, and any other key with a nonzero
        // unicode value is appended. For example, keys A, 1, 2, Del, 3, Enter submit "A13".
        // Returning false lets the EditText process each key as well.
        etConsignment.setOnKeyListener((view, i, keyEvent) -> {
            int action = keyEvent.getAction();

            if (action == KeyEvent.ACTION_DOWN) {

                int unicodeChar = keyEvent.getUnicodeChar();

                char pressedKey = (char) unicodeChar;

                if (i == KeyEvent.KEYCODE_DEL) {
                    if (Barcode.length() > 0)
                        Barcode = Barcode.substring(0, Barcode.length() - 1);
                } else if (!String.valueOf(pressedKey).equals("\n")) {
                    if (unicodeChar != 0)
                        Barcode = Barcode + String.valueOf(pressedKey);
                } else {
                    if (Barcode.length() > 0) {
                        String conNum = Barcode;

                        // On the non-detail path the item uses the count, weight and bConSelected
                        // values that validateConsignment has just refreshed, with empty remarks.
                        if (validateConsignment(conNum)) {
                            if (switchMode.isChecked()) {
                                dialogEnterDetails(conNum);
                            } else {
                                ConsignmentManifestItem item = new ConsignmentManifestItem();
                                item.setCnote(conNum);
                                item.setWeight(weight);
                                item.setRemarks("");
                                item.setNoOfPices(Integer.parseInt(count));
                                item.setActualDestination(bConSelected.getBranchName());
                                item.setActualDestinationId(bConSelected.getsBranchId() + "");
                                consignments.add(item);
                                adapter.notifyDataSetChanged();
                                lvCon.smoothScrollToPosition(consignments.size());
                                etConsignment.setText("");
                            }
                            Barcode = "";
                        } else {
                            // A rejected number clears both the field and the buffer, so the next
                            // entry starts fresh.
                            etConsignment.setText("");
                            Barcode = "";
                        }
                    }
                }
                if (action == KeyEvent.ACTION_UP) {
                    etConsignment.requestFocus();
                }
            }
            return false;
        });
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // Dragging, settling or full expansion pauses camera reads while the list is
                // handled. Collapse or hide resumes them only while no manifest has been saved.
                switch (newState) {
                    case BottomSheetBehavior.STATE_SETTLING:
                        isPaused = true;
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        isPaused = true;
                        break;

                    case BottomSheetBehavior.STATE_EXPANDED:
                        isPaused = true;
                        flHeading.setVisibility(View.VISIBLE);
                        llDetails.setVisibility(View.GONE);
                        ivArrow.setRotation(180);
                        ViewGroup.LayoutParams param = lvCon.getLayoutParams();
                        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lvCon.setLayoutParams(param);
                        break;

                    case BottomSheetBehavior.STATE_HIDDEN:
                        if (!isCreated)
                            isPaused = false;
                        break;

                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (!isCreated)
                            isPaused = false;
                        flHeading.setVisibility(View.GONE);
                        llDetails.setVisibility(View.GONE);
                        ivArrow.setRotation(0f);
                        basicUtils.hideKeyboard();
                        ViewGroup.LayoutParams param2 = lvCon.getLayoutParams();
                        param2.height = 150;
                        lvCon.setLayoutParams(param2);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        lvCon.setOnTouchListener((v, event) -> {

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
            // Returning true after passing the event to the list marks the touch as consumed here.
            return true;
        });

        // Choosing a suggestion sets bConSelected at once. Typed text is matched later, in
        // validateConsignment.
        etActDest.setOnItemClickListener((adapterView, view, pos, id) -> selectActDest(etActDest.getText().toString().trim()));

        //Mode
        final String[] mode = {"OBC", "OTC", "SURFACE", "OTHERS"};
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(context, R.layout.list_layout, mode);
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMode.setAdapter(modeAdapter);
        // Loads the city list into etActDest and then preselects the ActualDest extra there.
        volleyGetAllActDest(etActDest, pbActDest);
    }

    /**
     * Resets all three selectors to a white background with black text, then highlights the one
     * for type. A value outside the three constants leaves all three plain. It also sets conType,
     * which the adapter reads for row icons.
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
            case R.id.cvCreateManifestBag:
                createManifestBag();
                break;

            case R.id.cvSave:
                // An empty list is refused before any network call is made.
                if (consignments.size() == 0) {
                    basicUtils.showCustomAlert("Please enter consignment to be added");
                } else
                    volleyGetServerTime();
                break;

            // Each type selector disables itself, enables the other two, and writes its default
            // weight into tvWeight: 0.02 for documents, 0.500 for parcel and special.
            case R.id.llDocument:
                setSelectView(TYPE_DOCUMENT);
                tvWeight.setText("0.02");
                llDocument.setEnabled(false);
                llParcel.setEnabled(true);
                llSpecial.setEnabled(true);
                break;
            case R.id.llParcel:
                setSelectView(TYPE_PARCEL);
                tvWeight.setText("0.500");
                llDocument.setEnabled(true);
                llParcel.setEnabled(false);
                llSpecial.setEnabled(true);
                break;
            case R.id.llSpecial:
                setSelectView(TYPE_SPECIAL);
                tvWeight.setText("0.500");
                llDocument.setEnabled(true);
                llParcel.setEnabled(true);
                llSpecial.setEnabled(false);
                break;

            case R.id.tvAddConsignment:
                // This button reads the field text directly, unlike the key listener, which uses
                // the buffer. The buffer is cleared so that later keystrokes start from empty.
                String conNum = etConsignment.getText().toString().trim();
                Barcode = "";
                if (validateConsignment(conNum)) {
                    int pcs = Integer.parseInt(count);
                    // count was just refreshed by validateConsignment. Zero pieces is rejected
                    // before any item or dialog is created.
                    if (pcs == 0) {
                        basicUtils.showCustomAlert("Pieces can't be 0");
                        return;
                    }
                    if (switchMode.isChecked()) {
                        dialogEnterDetails(conNum);
                    } else {
                        ConsignmentManifestItem item = new ConsignmentManifestItem();
                        item.setCnote(conNum);
                        item.setWeight(weight);
                        // This path takes remarks from etRemarks, whereas the key-listener path
                        // stores empty remarks.
                        item.setRemarks(etRemarks.getText().toString());
                        item.setNoOfPices(Integer.parseInt(count));
                        item.setActualDestination(bConSelected.getBranchName());
                        item.setActualDestinationId(bConSelected.getsBranchId() + "");
                        consignments.add(item);
                        adapter.notifyDataSetChanged();
                        etConsignment.setText("");
                        lvCon.smoothScrollToPosition(consignments.size());
                    }
                }
                break;

            // Toggles only between collapsed and expanded. Other states, such as dragging, are
            // left as they are.
            case R.id.llSwipe:
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
        }
    }

    /**
     * Opens the bag dialog. Its save button stays disabled until the co-loader list loads, and a
     * save passes through local checks, a server bag-number check and then bag creation.
     */
    private void createManifestBag() {

        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_create_manifest_bag);

        final int screen_width = getResources().getDisplayMetrics().widthPixels;

        final ImageView ivIconInfo = dialog.findViewById(R.id.ivIconInfo);
        final EditText etBagNumber = dialog.findViewById(R.id.etBagNumber);
        final AutoCompleteTextView tvDestination = dialog.findViewById(R.id.actvDestination);
        final EditText etRemarks = dialog.findViewById(R.id.etRemarks);
        final Spinner spMode = dialog.findViewById(R.id.spMode);
        final EditText etBagWeight = dialog.findViewById(R.id.etBagWeight);
        final Spinner spCoLoader = dialog.findViewById(R.id.spCoLoader);
        final TextView tvLoading = dialog.findViewById(R.id.tvLoading);
        final CardView cvCancel = dialog.findViewById(R.id.cvCancel);
        final CardView cvSave = dialog.findViewById(R.id.cvSave);

        // Stays disabled until volleyGetCoLoader succeeds, so spCoLoader has its entries before
        // its selection is read.
        cvSave.setEnabled(false);

        // The default bag weight is the saved items' total in English digits with up to three
        // decimals. For example, 0.5 + 0.5 + 0.02 gives "1.02", and before any save it shows "0".
        etBagWeight.setText(new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(totalConsignmentWeight));

        ArrayAdapter<String> branchAdapter = new ArrayAdapter<>(context, R.layout.list_layout, branchNames);
        branchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tvDestination.setAdapter(branchAdapter);
        // Prefilled with the origin branch name. The text must equal an entry in branchNames
        // exactly, or the save check rejects it.
        tvDestination.setText(selectedBranch.getBranchName().trim());

        final String[] mode = {"OTC", "OBC", "SURFACE", "OTHERS"};
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(context, R.layout.list_layout, mode);
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMode.setAdapter(modeAdapter);

        volleyGetCoLoader(tvLoading, spCoLoader, cvSave);

        cvCancel.setOnClickListener(view -> dialog.dismiss());

        cvSave.setOnClickListener(view -> {
            // The destination id is looked up by exact text. The hasValue check below ensures a
            // match exists before the id is used.
            String destinationId = getListId(branchNames, branchIds, tvDestination.getText().toString().trim());
            String coLoaderId = "";
            // Position 0 of spCoLoader is sent as co-loader id "0". Any other choice is looked up
            // by its displayed text in the co-loader lists.
            if (spCoLoader.getSelectedItemPosition() == 0) {
                coLoaderId = "0";
            } else {
                coLoaderId = getListId(coLoaderNames, coLoaderIds, spCoLoader.getSelectedItem() + "");
            }

            // Checks run in this order: bag number, destination, weight. Only when all pass does
            // the request go to the server, and the weight must parse through
            // BasicUtils.parseWeight to a value above zero.
            if (etBagNumber.getText().toString().trim().length() == 0) {
                basicUtils.showCustomAlert("Please enter a Bag number!");
                return;
            } else if (!hasValue(branchNames, tvDestination.getText().toString().trim())) {
                basicUtils.showCustomAlert("Please select correct destination from the list!");
                return;
            } else if (BasicUtils.parseWeight(etBagWeight.getText().toString()) <= 0) {
                basicUtils.showCustomAlert("Please enter a correct weight!");
                return;
            }

            // items is passed as null, so the bag object is built without an explicit item list.
            volleyCheckBagNumber(etBagNumber.getText().toString(), destinationId, coLoaderId, etBagWeight.getText().toString(), spMode.getSelectedItem() + "", etRemarks.getText().toString(),
                    null, dialog);
        });

        ivIconInfo.setOnClickListener(view -> {
            final Dialog dialog1 = new Dialog(context);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog1.setCanceledOnTouchOutside(true);
            dialog1.setCancelable(true);
            dialog1.setContentView(R.layout.dialog_bag_details_icon_info);

            final int width = getResources().getDisplayMetrics().widthPixels;
            dialog1.show();
            // The info dialog takes six sevenths of the screen width; for example, 1080 px gives
            // 1080*6/7 = 925 px with integer division.
            dialog1.getWindow().setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        });

        dialog.show();
        // The bag dialog takes 26/27 of the screen width, applied after show(); for example, 1080
        // px gives 1040 px.
        dialog.getWindow().setLayout(screen_width * 26 / 27, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Exact, case-sensitive comparison. Returns true if any entry equals name, and false for an
     * empty list.
     */
    private boolean hasValue(ArrayList<String> names, String name) {
        boolean flag = false;
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals(name)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns the id at the index of the first exact name match, or "-1" when none matches. names
     * and ids must be parallel lists in the same order; for example, names [X, Y] with ids [7, 9]
     * give "9" for Y.
     */
    private String getListId(ArrayList<String> names, ArrayList<String> ids, String name) {
        String id = "-1";
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals(name)) {
                id = ids.get(i);
                return id;
            }
        }
        return id;
    }


    /**
     * Builds a new BranchItem for the named city and stores it in bConSelected. The int and string
     * id fields both receive the looked-up id, so an unknown name yields -1 in each.
     * Integer.parseInt throws if the matching id is not numeric.
     */
    private void selectActDest(String name) {
        BranchItem bCon = new BranchItem();
        bCon.setBranchName(name);
        String id1 = getListId(cityName, cityId, name);
        bCon.setBranchId(Integer.parseInt(id1));
        bCon.setsBranchId(id1);
        bConSelected = bCon;
    }

    /**
     * Summarises the saved items under their reference number and requests a barcode image for
     * that number. Pieces are summed as ints and weights as parsed floats; for example, weights
     * 0.5, 0.5 and 0.02 with pieces 1, 2 and 1 show "1.02 kg" and 4.
     */
    private void dialogManifestDetails(final ArrayList<ConsignmentManifestItem> items, String refNo, boolean allowCreateBag) {
        Dialog dialog = new Dialog(context);
        DialogSavedManifestBinding binding = DialogSavedManifestBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, false, false, binding.getRoot(), 26, 27);

        float totalWeight = 0;
        int totalPcs = 0;
        for (int i = 0; i < items.size(); i++) {
            totalPcs+=items.get(i).getNoOfPices();
            totalWeight += Float.parseFloat(items.get(i).getWeight());
        }

        binding.tvRefNo.setText(refNo);
        binding.tvConCount.setText(String.valueOf(items.size()));
        binding.tvTotalWeight.setText(new DecimalFormat("##.##").format(totalWeight) + " kg");
        binding.tvTotalPieces.setText(String.valueOf(totalPcs));

        // tvCreateBag is made visible only when allowCreateBag is true. Otherwise it keeps the
        // visibility set in the layout.
        if (allowCreateBag) {
            binding.tvCreateBag.setVisibility(View.VISIBLE);
        }

        binding.tvCreateBag.setOnClickListener(view -> {
            createManifestBag();
        });

        // Both OK and close open ParcelManifestActivity and finish this screen.
        binding.tvOk.setOnClickListener(view -> {

            dialog.dismiss();
            Intent i = new Intent(ParcelManifestCreate.this, ParcelManifestActivity.class);
            startActivity(i);
            finish();
        });

        binding.ivClose.setOnClickListener(view -> {

            dialog.dismiss();
            Intent i = new Intent(ParcelManifestCreate.this, ParcelManifestActivity.class);
            startActivity(i);
            finish();
        });

        dialog.show();

        // The barcode request is queued after the dialog is shown, and its callbacks write into
        // the dialog's binding views.
        API_Details api = new API_Details(context);
        api.setAPI_Name("volleyGenerateBarcode");
        String barcode = Constants.API_GENERATE_BARCODE + "refNo=" + refNo;
        Log.i(TAG, "volleyGenerateBarcode: URL = " + barcode);
        api.setAPI_URL(barcode);

        StringRequest request = new StringRequest(Request.Method.GET, barcode, response -> {
            Log.i(TAG, "volleyGenerateBarcode: Response = " + response);

            String barcodeStr = response;
            // Strips every double quote from the body before rendering, so a JSON-quoted string
            // becomes its bare text.
            if (response.contains("\"")) {
                barcodeStr = response.replace("\"", "");
            }
            binding.ivBarcode.setImageBitmap(basicUtils.getBarcode(barcodeStr));
            binding.tvStatus.setVisibility(View.GONE);
        }, error -> {
            Log.e(TAG, "volleyGenerateBarcode: Error = " + error.toString());

            // On failure, tvStatus stays visible with this message and no image is set.
            binding.tvStatus.setText("Failed to generate Barcode!");
        });

        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Validates entries from the button, the key listener and the scan activity. In order, it
     * rejects an empty number, an actual destination not in cityName, blank pieces or weight, and
     * a number already listed; the duplicate check ignores case, so abc and ABC clash. Along the
     * way it sets bConSelected and refreshes count and weight, which the callers then use to build
     * the item.
     */
    public boolean validateConsignment(String consignment) {
        if (consignment.length() == 0) {
            basicUtils.showCustomAlert("Please add Consignment to be added");
            return false;
        }

        String actDest = etActDest.getText().toString().trim();
        if (!cityName.contains(actDest)) {
            basicUtils.showLongCustomAlert("Please choose correct actual destination from the list!");
            return false;
        }
        selectActDest(actDest);

        count = tvCount.getText().toString();
        weight = tvWeight.getText().toString();

        if (BasicUtils.isStringNull(count)) {
            basicUtils.showCustomAlert("No of pieces cannot be blank");
            return false;
        } else if (BasicUtils.isStringNull(weight)) {
            basicUtils.showCustomAlert("Please enter correct weight");
            return false;
        } else {
            for (ConsignmentManifestItem item : consignments) {
                if (item.getCnote().equalsIgnoreCase(consignment)) {
                    basicUtils.showCustomAlert("Consignment already exists!!");
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Runs the same checks as validateConsignment except that destination text not found in
     * cityName is not rejected. In that case bConSelected keeps its previous value, such as the
     * city preselected when the list loaded.
     */
    public boolean validateConsignmentOnScanned(String consignment) {
        if (consignment.length() == 0) {
            basicUtils.showCustomAlert("Please add Consignment to be added");
            return false;
        }
        String actDest = etActDest.getText().toString().trim();
        if (cityName.contains(actDest))
            selectActDest(actDest);

        count = tvCount.getText().toString();
        weight = tvWeight.getText().toString();

        if (BasicUtils.isStringNull(count)) {
            basicUtils.showCustomAlert("No of pieces cannot be blank");
            return false;
        } else if (BasicUtils.isStringNull(weight)) {
            basicUtils.showCustomAlert("Please enter correct weight");
            return false;
        } else {
            for (ConsignmentManifestItem item : consignments) {
                if (item.getCnote().equalsIgnoreCase(consignment)) {
                    basicUtils.showCustomAlert("Consignment already exists!!");
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Builds a back-camera source that feeds a barcode detector and ties it to the barcodeReader
     * surface. The camera starts when the surface is created and stops when it is destroyed.
     * Without camera permission, it requests the permission with code 1 and returns, and
     * onRequestPermissionsResult starts the camera afterwards.
     */
    private void createCameraSource() {

        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();
        final CameraSource cameraSource = new CameraSource.Builder(context, barcodeDetector)
                .setAutoFocusEnabled(true)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(30.0f)
                .build();
        scannerCameraSource = cameraSource;

        barcodeReader.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ParcelManifestCreate.this, new String[]{Manifest.permission.CAMERA}, 1);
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
                cameraSource.stop();
            }
        });


        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(final Detector.Detections<Barcode> detections) {
                // Runs on the detector's thread for each processed frame. While paused, frames are
                // dropped before any other work.
                if (!isPaused) {
                    final SparseArray<Barcode> barcodeSparseArray = detections.getDetectedItems();


                    try {
                        // Only the first detected item is used. A frame with no detections makes
                        // this line throw, and the catch below absorbs the exception.
                        result = barcodeSparseArray.valueAt(0).displayValue;
                        final String scanned = result;

                        Log.i(TAG, "onScanned: Hit");

                        // The pattern matches any value that has no line terminator. Only such a
                        // value reaches the wrong-barcode branch.
                        if (result.matches(".*")) {
                            // The list, the counters and the views are changed only inside this
                            // UI-thread runnable.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    barcodes.add(scanned);
                                    scanCount++;
                                    // Accept the scan only after the same value was read confirmCount times in a row
                                    if (scanCount == confirmCount) {
                                        isPaused = true;
                                        // Compares every buffered read with the last one. For
                                        // example, reads A, A, A pass, while A, B, A reset the
                                        // buffer and counter and ask for a rescan.
                                        for (int i = 0; i < barcodes.size(); i++) {


                                            if (barcodes.get(barcodes.size() - 1).equals(barcodes.get(i))) {
                                            } else {
                                                basicUtils.showCustomAlert("Error! Please Re-Scan the barcode...");
                                                isPaused = false;
                                                scanCount = 0;
                                                barcodes.clear();
                                                return;
                                            }
                                        }
                                        if (scanCount == 0) {
                                        } else {
                                            barcodes.clear();
                                            scanCount = 0;
                                            basicUtils.vibrate();
                                            basicUtils.playBeep();

                                            final String result1 = scanned;
                                            // The scan path uses the lenient validator, so
                                            // destination text that matches no city does not block
                                            // a scanned number.
                                            if (validateConsignmentOnScanned(result1)) {
                                                if (switchMode.isChecked()) {
                                                    dialogEnterDetails(result1);
                                                } else {
                                                    ConsignmentManifestItem item = new ConsignmentManifestItem();
                                                    item.setCnote(result1);
                                                    item.setWeight(weight);
                                                    item.setRemarks(etRemarks.getText().toString().trim());
                                                    item.setNoOfPices(Integer.parseInt(count));
                                                    item.setActualDestination(bConSelected.getBranchName());
                                                    item.setActualDestinationId(bConSelected.getsBranchId() + "");
                                                    consignments.add(item);
                                                    adapter.notifyDataSetChanged();
                                                    lvCon.smoothScrollToPosition(consignments.size());
                                                    etConsignment.setText("");
                                                }
                                            }
                                            // Pauses for 1000 ms after an accepted read, so the
                                            // same label is not collected again at once.
                                            isPaused = true;
                                            new android.os.Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    isPaused = false;
                                                }
                                            }, 1000);
                                        }
                                    } else {
                                        // Below confirmCount reads, detection stays on to collect
                                        // the next read.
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
                        Log.d(TAG, "onScanned: " + barcodeSparseArray.valueAt(0).displayValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Per-item entry dialog used in details mode. A TextWatcher copies the dialog's destination
     * text into etActDest, and Save validates etActDest against cityName, so the two fields stay
     * in step. Document type pre-fills 0.02 kg; other types keep the layout's default weight.
     */
    private void dialogEnterDetails(String conNumber) {

        final Dialog dialog = new Dialog(context);
        final DialogManifestDetailsBinding binding = DialogManifestDetailsBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, false, false, binding.getRoot(), 26, 27);

        binding.tvConsignment.setText(conNumber);
        if (conType == TYPE_DOCUMENT) {
            binding.etWeight.setText("0.02");
        }
        binding.etWeight.requestFocus();
        binding.etActualDestination.setText(etActDest.getText().toString());
        binding.ivClear.setVisibility(View.VISIBLE);
        // With no cities loaded yet, the list is fetched into the dialog's field. That call also
        // sets bConSelected and the field text from the ActualDest extra when it finishes.
        if (cityName.size() == 0) {
            volleyGetAllActDest(binding.etActualDestination, binding.pbActualDestination);
        } else {
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.list_layout, cityName);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.etActualDestination.setAdapter(arrayAdapter);
            binding.pbActualDestination.setVisibility(View.GONE);
        }

        final String[] mode = {"OBC", "OTC", "SURFACE", "OTHERS"};
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(context, R.layout.list_layout, mode);
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spMode.setAdapter(modeAdapter);
        // The mode spinner is filled but hidden, so per-item entry offers no mode choice.
        binding.cvMode.setVisibility(View.GONE);

        binding.etActualDestination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() == 0) {
                    binding.ivClear.setVisibility(View.GONE);
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE);
                }
                // Every edit, including clearing the field, is copied into etActDest, which is the
                // field that Save checks.
                etActDest.setText(editable.toString());
            }
        });

        // Picking a suggestion sets bConSelected immediately. Save recomputes it from etActDest in
        // any case.
        binding.etActualDestination.setOnItemClickListener((adapterView, view, pos, id) -> {
            String selection = binding.etActualDestination.getText().toString().trim();
            BranchItem bCon = new BranchItem();
            bCon.setBranchName(selection);
            String id1 = getListId(cityName, cityId, selection);
            bCon.setBranchId(Integer.parseInt(id1));
            bCon.setsBranchId(id1);
            bConSelected = bCon;
        });

        binding.ivClear.setOnClickListener(view -> binding.etActualDestination.setText(""));

        try {
            InputMethodManager imeManager = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
            // Forces the soft keyboard open for weight entry. Save and Cancel each toggle it
            // again.
            imeManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The caller has already validated the number, including the duplicate check, before
        // opening this dialog. Here the weight and pieces come from the dialog's fields, not from
        // tvWeight and tvCount.
        binding.tvSave.setOnClickListener(v -> {
            String actDest = etActDest.getText().toString().trim();
            if (!cityName.contains(actDest)) {
                basicUtils.showLongCustomAlert("Please choose correct actual destination from the list!");
                return;
            }
            selectActDest(actDest);
            String weight = binding.etWeight.getText().toString().trim();
            String pcs = binding.etCount.getText().toString().trim();

            if (BasicUtils.isStringNull(pcs)) {
                basicUtils.showCustomAlert("No of pieces cannot be blank");
                return;
            } else if (BasicUtils.isStringNull(weight)) {
                basicUtils.showCustomAlert("Please enter correct weight");
                return;
            } else {
                final int pcsInt = Integer.parseInt(pcs);
                // Zero pieces is refused and the dialog stays open for correction.
                if (pcsInt == 0) {
                    basicUtils.showCustomAlert("Pieces can't be 0!");
                    return;
                } else {
                    ConsignmentManifestItem item = new ConsignmentManifestItem();
                    item.setCnote(conNumber);
                    item.setWeight(weight);
                    item.setRemarks(binding.etRemarks.getText().toString().trim());
                    item.setNoOfPices(Integer.parseInt(pcs));
                    item.setActualDestination(bConSelected.getBranchName());
                    item.setActualDestinationId(bConSelected.getsBranchId() + "");
                    consignments.add(item);
                    adapter.notifyDataSetChanged();
                    lvCon.smoothScrollToPosition(consignments.size());
                    etConsignment.setText("");
                }
            }
            try {
                basicUtils.toast.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                InputMethodManager imeManager = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
                imeManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Save and Cancel both clear isPaused, which resumes camera reads paused before this
            // dialog opened.
            isPaused = false;
            dialog.dismiss();
        });

        binding.tvCancel.setOnClickListener(view -> {
            try {
                InputMethodManager imeManager = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
                imeManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isPaused = false;
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Handles results from ScanQrActivity, which is launched with request code 1. A successful
     * read is validated and added like a keyed entry, and the scanner is then launched again, so
     * scanning repeats until the user cancels. A cancel clears the buffer and the field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Barcode = data.getStringExtra("result");

                etConsignment.setText(Barcode);
                if (validateConsignment(Barcode)) {
                    if (switchMode.isChecked()) {
                        dialogEnterDetails(Barcode);
                    } else {
                        ConsignmentManifestItem item = new ConsignmentManifestItem();
                        item.setCnote(Barcode);
                        item.setWeight(weight);
                        item.setRemarks("");
                        item.setNoOfPices(Integer.parseInt(count));
                        item.setActualDestination(bConSelected.getBranchName());
                        item.setActualDestinationId(bConSelected.getsBranchId() + "");
                        consignments.add(item);
                        adapter.notifyDataSetChanged();
                        etConsignment.setText("");
                        lvCon.smoothScrollToPosition(consignments.size());
                    }
                }
                Intent i = new Intent(context, ScanQrActivity.class);
                startActivityForResult(i, 1);
            }
            if (resultCode == RESULT_CANCELED) {
                Barcode = "";
                etConsignment.setText("");
            }
        }
    }

    /**
     * tvDate shows selectCal as a day, a short English month name and a four-digit year.
     */
    private void updateDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        tvDate.setText(sdf1.format(selectCal.getTime()));
    }

    /**
     * Uses the server's clock for the manifest's creation date and time. The response must be an
     * array whose first object holds ServerDateTime. The formatted text is split on spaces: dt[0],
     * in dd-MM-yyyy, becomes dd/MM/yyyy, and dt[1] is taken as the time.
     */
    private void volleyGetServerTime() {
        API_Details api = new API_Details(context);
        api.setAPI_Name("volleyGetServerTime");
        // cvSave stays unclickable until a failure here or the create call's response makes it
        // clickable again.
        cvSave.setClickable(false);
        String getServerTime = Constants.API_VERSION;
        api.setAPI_URL(getServerTime);
        Log.i(TAG, "volleyGetServerTime: URL = " + getServerTime);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, getServerTime, null, response -> {
            Log.i(TAG, "volleyGetServerTime: Response = " + response.toString());
            api.setResponse(response.toString());

            try {
                JSONObject object = response.getJSONObject(0);
                String serverTime = object.getString("ServerDateTime");

                String fullDt = basicUtils.getFullFormattedDateTime(serverTime);
                String[] dt = fullDt.split(" ");
                String formattedDate = basicUtils.getCustomFormattedDate(dt[0], "dd-MM-yyyy", "dd/MM/yyyy");

                volleyCreateManufest(formattedDate, dt[1]);
            } catch (JSONException e) {
                cvSave.setClickable(true);
                api.setException(e.toString());
                Log.e(TAG, "volleyGetServerTime: Exception = " + e.toString());
            }

        }, error -> {
            cvSave.setClickable(true);
            Log.e(TAG, "volleyGetServerTime: Error = " + error.toString());
            basicUtils.showCustomAlert("Timed Out!");
            api.setErrorResponse(error.toString());
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);
    }

    private void volleyCreateManufest(String createdDate, String createdTime) {

        API_Details api = new API_Details(context);
        api.setAPI_Name("volleyCreateManufest");

        cvSave.setClickable(false);
        basicUtils.showSmallProgressDialog(true);

        String url = ApiProcessing.CreateManifestParcel.API_URL;

        // Sends the whole list with conType, both transit-mode values, selectedBranch and the
        // server date and time. selectCal is the date shown in tvDate.
        JSONObject object = ApiProcessing.CreateManifestParcel.constructObject(context, selectCal, selectedBranch, consignments, conType, transitMode, transitModeText, createdDate, createdTime);

        Log.i(TAG, "volleyCreateManufest: URL = " + url);
        Log.i(TAG, "volleyCreateManufest: send = " + object);
        api.setAPI_URL(url);
        api.setObject(object.toString());


        // The copy is taken before sending because success clears consignments, while the weight
        // total and the summary dialog still need the items.
        final ArrayList<ConsignmentManifestItem> list = new ArrayList<>(consignments);

        PostJsonArrayRequest request = new PostJsonArrayRequest(Request.Method.POST, url, object, response -> {
            api.setResponse(response.toString());

            basicUtils.showSmallProgressDialog(false);
            cvSave.setClickable(true);
            Log.i(TAG, "volleyCreateManufest: Response = " + response.toString());

            try {
                String manifestNum = ApiProcessing.CreateManifestParcel.parseResponse(response, context);

                // An empty manifest number from parseResponse counts as failure. The list is kept
                // so that the save can be tried again.
                if (manifestNum.equals("")) {
                    basicUtils.showCustomAlert("Something went wrong!");
                } else {
                    // isCreated and isPaused together stop camera reads for the rest of this
                    // screen. tvAddConsignment is disabled, so nothing more is added to the
                    // cleared list.
                    isCreated = true;
                    isPaused = true;
                    for (ConsignmentManifestItem item : list) {
                        // Adds to any total left from earlier saves on this screen.
                        totalConsignmentWeight += Float.parseFloat(item.getWeight());
                    }
                    consignments.clear();
                    adapter.notifyDataSetChanged();
                    tvAddConsignment.setEnabled(false);
                    // The snackbar stays until OK is pressed, which leaves for
                    // ParcelManifestActivity.
                    Snackbar.make(cL, manifestNum + " created successfully", Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ParcelManifestCreate.this, ParcelManifestActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }).show();

                    manifestNumber = manifestNum;

                    // allowCreateBag is false, so this summary keeps the layout's visibility for
                    // its create-bag link.
                    dialogManifestDetails(list, manifestNum, false);
                }

            } catch (Exception e) {
                cvSave.setClickable(true);
                e.printStackTrace();
                api.setException(e.toString());
                basicUtils.showCustomAlert("Something went wrong!");
            }

        }, error -> {
            api.setErrorResponse(error.toString());
            cvSave.setClickable(true);
            basicUtils.showSmallProgressDialog(false);
            basicUtils.showCustomAlert("Timed Out");

            Log.e(TAG, "volleyCreateManufest: Error = " + error.toString());
            Log.e(TAG, "volleyCreateManufest: Error Message = " + error.getMessage());
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json; charset=utf-8");

                return params;
            }
        };
        // 75-second timeout with zero retries, so Volley never resends the create request.
        request.setRetryPolicy(new DefaultRetryPolicy(75000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(request, "CreateManifestOutstation");
    }

    /**
     * Loads co-loaders for the city stored in the database into the parallel lists and builds the
     * spinner entries with a leading "Co-Loader" item. Success enables the bag dialog's save
     * button before parsing, so it is enabled even if parsing then fails. On error the button
     * stays disabled and a timeout alert is shown.
     */
    private void volleyGetCoLoader(final TextView tvLoading, final Spinner spCoLoader, final CardView cvOk) {
        API_Details api = new API_Details(context);
        api.setAPI_Name("volleyGetCoLoader");

        String url = ApiProcessing.GetDispatchData.API_CO_LOADER_URL + "cityId=" + db.getCityId();

        Log.i(TAG, "volleyGetCoLoader URL : " + url);

        api.setAPI_URL(url);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, response -> {
            api.setResponse(response.toString());
            cvOk.setEnabled(true);

            if (tvLoading.getVisibility() == View.VISIBLE) {
                tvLoading.setVisibility(View.GONE);
            }

            Log.i(TAG, "volleyGetCoLoader Response : " + response.toString());

            try {
                ArrayList<CoLoaderItem> items = ApiProcessing.GetDispatchData.parseCoLoaderResponse(response, context);
                api.setResponseLength(items.size());
                coLoaderIds.clear();
                coLoaderNames.clear();
                for (CoLoaderItem item : items) {
                    coLoaderIds.add(item.getCoLoaderId());
                    coLoaderNames.add(item.getCoLoaderName());
                }

                String[] nullArr = {"Co-Loader"};
                String[] details = new String[coLoaderNames.size()];

                for (int i = 0; i < coLoaderNames.size(); i++) {
                    details[i] = coLoaderNames.get(i);
                }

                details = basicUtils.concatTwoStringArrays(nullArr, details);
                ArrayAdapter<String> coLoaderAdapter = new ArrayAdapter<>(context, R.layout.list_layout, details);
                coLoaderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spCoLoader.setAdapter(coLoaderAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
                api.setException(e.toString());
            }

        }, error -> {
            api.setErrorResponse(error.toString());
            if (tvLoading.getVisibility() == View.VISIBLE) {
                tvLoading.setVisibility(View.GONE);
            }
            basicUtils.showCustomAlert("Timed Out!");

            Log.e(TAG, "volleyGetCoLoader Error : " + error.toString());
            Log.e(TAG, "volleyGetCoLoader Error Message : " + error.getMessage());
        });

        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "GetCoLoader");
    }

    /**
     * Asks the server whether the bag number may be used, sending it URL-encoded. A ReturnValue of
     * "0" moves on to creating the bag, and any other value is refused. A non-cancellable progress
     * dialog blocks input during the check, and a parse failure is only logged, leaving the bag
     * dialog open.
     */
    private void volleyCheckBagNumber(final String bagNo, final String destinationId, final String coLoaderId, final String weight,
                                      final String mode, final String remarks, final ArrayList<String> items, final Dialog dialog) {

        API_Details api = new API_Details(context);
        api.setAPI_Name("volleyCheckBagNumber");

        final ProgressDialog pd = new ProgressDialog(context);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("Checking Bag Number...");
        pd.show();

        String url = Constants.API_CHECK_DISPATCH_BAG_ID + "dispatchNo=" + Uri.encode(bagNo);

        api.setAPI_URL(url);
        Log.i(TAG, "VolleyCheckBagIds URL : " + url);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, response -> {
            api.setResponse(response.toString());
            if (pd.isShowing()) {
                pd.dismiss();
            }

            Log.i(TAG, "VolleyCheckBagIds Response : " + response.toString());

            try {
                JSONObject object = response.getJSONObject(0);
                String returnValue = object.getString("ReturnValue");
                if (returnValue.equals("0")) {
                    volleyCreateManifestBag(bagNo, destinationId, coLoaderId, weight, mode, remarks, items, dialog);
                } else {
                    basicUtils.showCustomAlert("Bag Number is Not Valid!");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(TAG, "VolleyCheckBagIds Exception : " + e.getMessage());
                api.setException(e.toString());
            }

        }, error -> {
            api.setErrorResponse(error.toString());
            basicUtils.showCustomAlert("Timed Out!");
            if (pd.isShowing()) {
                pd.dismiss();
            }
            Log.e(TAG, "VolleyCheckBagIds Error : " + error.toString());
            Log.e(TAG, "VolleyCheckBagIds Error Message : " + error.getMessage());
        });

        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "CheckBagId");
    }

    /**
     * Posts the bag linked to manifestNumber and this device's branch and user. destinationId and
     * coLoaderId are parsed to ints and weight to a float, so each must be numeric. A trimmed
     * response of "-1", compared ignoring case, means failure, and any other response means
     * success.
     */
    private void volleyCreateManifestBag(final String bagNo, final String destinationId, final String coLoaderId, final String weight,
                                         final String mode, final String remarks, final ArrayList<String> items, final Dialog bagDialog) {

        API_Details api = new API_Details(context);
        api.setAPI_Name("volleyCreateManifestBag");

        basicUtils.showSmallProgressDialog(true);

        String url = ApiProcessing.GetDispatchData.API_CREATE_MANIFEST_BAG_URL;

        Log.i(TAG, "volleyCreateManifestBag URL : " + url);

        JSONObject object = ApiProcessing.GetDispatchData.constructManifestBagObject(0, bagNo, Integer.parseInt(destinationId), Integer.parseInt(coLoaderId),
                db.getBranchId(), Float.parseFloat(weight), mode, db.getSessionUserName(), manifestNumber, "Insert", remarks.trim(), items);

        Log.i(TAG, "volleyCreateManifestBag OBJECT : " + object.toString());

        api.setAPI_URL(url);
        api.setObject(object.toString());
        PostStringRequest request = new PostStringRequest(Request.Method.POST, url, object, response -> {
            api.setResponse(response.toString());
            basicUtils.showSmallProgressDialog(false);
            Log.i(TAG, "volleyCreateManifestBag Response : " + response);


            if (!response.trim().equalsIgnoreCase("-1")) {
                basicUtils.showCustomAlert("Bag Created Successfully!");
                // On success the activity finishes and the bag dialog is dismissed.
                finish();
                bagDialog.dismiss();
            } else {
                basicUtils.showCustomAlert("Bag Creation Failed!");
            }

        }, error -> {
            api.setErrorResponse(error.toString());
            basicUtils.showSmallProgressDialog(false);
            basicUtils.showCustomAlert("Timed Out!");

            Log.e(TAG, "volleyCreateManifestBag Error : " + error.toString());
            Log.e(TAG, "volleyCreateManifestBag Error Message : " + error.getMessage());
        });

        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "CreateManifestBag");
    }

    /**
     * Refills cityId and cityName from the server and attaches them as suggestions to the given
     * field. It then preselects the ActualDest extra as both bConSelected and the field text, with
     * id -1 if that name is not among the cities. The lists are cleared before parsing, so a parse
     * failure leaves them empty and validateConsignment then rejects every keyed entry.
     */
    private void volleyGetAllActDest(final AutoCompleteTextView etActDest, final ProgressBar pbActDest) {
        API_Details api = new API_Details(context);
        api.setAPI_Name("volleyGetAllActDest");

        pbActDest.setVisibility(View.VISIBLE);

        String getActDestUrl = ApiProcessing.GetActDestination.API_URL_ALL;
        Log.i(TAG, "volleyGetAllActDest: URL = " + getActDestUrl);
        api.setAPI_URL(getActDestUrl);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, getActDestUrl, null, response -> {
            Log.i(TAG, "volleyGetAllActDest: Response = " + response);
            api.setResponse(response.toString());

            pbActDest.setVisibility(View.GONE);

            cityId.clear();
            cityName.clear();

            try {
                ArrayList<CityItem> items = ApiProcessing.GetActDestination.parseAllResponse(response);
                api.setResponseLength(items.size());
                for (CityItem item : items) {
                    cityId.add(item.getCt_id());
                    cityName.add(item.getCityName());
                }

                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.list_layout, cityName);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                etActDest.setAdapter(arrayAdapter);

                BranchItem bCon = new BranchItem();
                bCon.setBranchName(bConSelected1.getBranchName());
                String id1 = getListId(cityName, cityId, bConSelected1.getBranchName());
                bCon.setBranchId(Integer.parseInt(id1));
                bCon.setsBranchId(id1);
                bConSelected = bCon;
                // When the field passed in is the dialog's, this text also reaches etActDest
                // through the dialog's TextWatcher.
                etActDest.setText(bConSelected1.getBranchName());
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "volleyGetAllActDest: Exception = " + e.toString());
                api.setException(e.toString());
            }
        }, error -> {
            Log.e(TAG, "volleyGetAllActDest: Error = " + error.toString());
            basicUtils.showCustomAlert("Timed Out!");

            pbActDest.setVisibility(View.GONE);

            api.setErrorResponse(error.toString());
        });

        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onBackPressed() {
        // With items pending, the first press only warns and sets doublePressExit for 2000 ms. A
        // second press within that window discards the list. Each exit stores a fresh empty list
        // in SApplication, so the next visit starts empty.
        if (consignments.size() > 0) {
            if (doublePressExit) {
                consignments = new ArrayList<>();
                SApplication.getInstance().setConsignmentListManifest(consignments);
                finish();
            } else {
                basicUtils.showCustomAlert("You have unsaved data. Press again to exit");
                doublePressExit = true;
                new android.os.Handler().postDelayed(new Runnable() {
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

    @Override
    protected void onPause() {
        // Stores the current list so that init can restore it. After onBackPressed this stores the
        // empty list it has just created.
        SApplication.getInstance().setConsignmentListManifest(consignments);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to BasicUtils.startCameraOnGrant with the camera source and surface
        // built in createCameraSource.
        BasicUtils.startCameraOnGrant(requestCode, grantResults, scannerCameraSource, barcodeReader);
    }

    @Override
    protected void onDestroy() {
        if (scannerCameraSource != null) {
            // Frees the camera source built in createCameraSource when the activity ends.
            scannerCameraSource.release();
        }
        super.onDestroy();
    }

    @Override
    public void onScanned(Barcode barcode) {
        basicUtils.vibrate();
        result = barcode.displayValue;


        if (result.matches(".*")) {
            basicUtils.playBeep();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String result1 = result;
                    if (validateConsignmentOnScanned(result1)) {
                        // cvScanned is shown for 2000 ms as a sign that the read was accepted.
                        cvScanned.setVisibility(View.VISIBLE);
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cvScanned.setVisibility(View.INVISIBLE);
                            }
                        }, 2000);
                        isPaused = true;
                        if (switchMode.isChecked()) {
                            dialogEnterDetails(result1);
                        } else {
                            ConsignmentManifestItem item = new ConsignmentManifestItem();
                            item.setCnote(result1);
                            item.setWeight(weight);
                            item.setRemarks(etRemarks.getText().toString());
                            item.setNoOfPices(Integer.parseInt(count));
                            item.setActualDestination(bConSelected.getBranchName());
                            item.setActualDestinationId(bConSelected.getsBranchId() + "");
                            consignments.add(item);
                            adapter.notifyDataSetChanged();
                            etConsignment.setText("");
                            lvCon.smoothScrollToPosition(consignments.size());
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
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, 100);
            return;
        }
    }

    /**
     * Row adapter over the shared consignments list. The remove buttons edit that list directly,
     * so removals also show in the activity and reach SApplication on pause.
     */
    private class ConsignmentAdapter extends ArrayAdapter<ConsignmentManifestItem> {
        private ArrayList<ConsignmentManifestItem> consignmentList;
        private Context context;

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
        public ConsignmentManifestItem getItem(int position) {
            return consignmentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item's hashCode serves as its row id.
            return consignmentList.get(position).hashCode();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated only when no recycled view exists. Its view lookups are cached
            // in a ViewHolder tag and reused on later binds.
            if (convertView == null) {
                final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.item_consignment, null);

                holder = new ViewHolder();

                holder.ivTypeOfCon = convertView.findViewById(R.id.ivTypeOfCon);
                holder.tvCon = convertView.findViewById(R.id.tvCon);
                holder.tvWeight = convertView.findViewById(R.id.tvWeight);
                holder.ivRemove = convertView.findViewById(R.id.ivRemove);
                holder.tvNumber = convertView.findViewById(R.id.tvNumber);
                holder.tvActDest = convertView.findViewById(R.id.tvActualDestination);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvNumber.setText((position + 1) + ".");

            holder.ivTypeOfCon.setVisibility(View.VISIBLE);
            // The icon comes from the screen's current conType, not from the item, so every row
            // shows the icon of the currently selected type.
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
            final int pos = position;

            // Each bind sets a new listener that captures this position. After a removal,
            // notifyDataSetChanged rebinds the rows, so the captured indexes match the list again.
            holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    consignmentList.remove(pos);
                    ConsignmentAdapter.this.notifyDataSetChanged();
                }
            });
            holder.tvActDest.setVisibility(View.VISIBLE);
            holder.tvActDest.setText(consignmentList.get(position).getActualDestination());

            return convertView;
        }

        private class ViewHolder {
            public ImageView ivTypeOfCon;
            public TextView tvCon, tvWeight, tvNumber, tvActDest;
            public ImageView ivRemove;
        }
    }
}
