/*
 * Lets a user add consignments to an existing manifest and post the additions to the server.
 * Consignment numbers arrive by several routes: keystrokes typed into etConsignment, the add
 * button, the embedded camera detector, the BarcodeReader callback, and a result returned from
 * ScanQrActivity. Each route runs validateConsignment and then either opens dialogEnterDetails or
 * builds a ConsignmentManifestItem at once. New items live in the consignments list, which
 * ConsignmentAdapter displays and which is parked in SApplication on pause. The isPaused flag is
 * set and cleared by the bottom sheet, the dialogs and timers, and it gates camera detection.
 * Saving picks one of three update requests by manifestType and, on success, shows a summary
 * dialog that leads back to a list screen.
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
import in.lannedor.deliveryflyking.activities.databinding.DialogManifestDetailsBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogSavedManifestBinding;
import in.lannedor.deliveryflyking.adapters.BranchAdapter;
import in.lannedor.deliveryflyking.adapters.ConsignmentAdapterChip;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.CityItem;
import in.lannedor.deliveryflyking.items.CompanyItem;
import in.lannedor.deliveryflyking.items.ConsignmentManifestItem;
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
 * Activity that is also the click listener for its tiles, add button, save card and swipe handle,
 * and the BarcodeReader listener; all of these feed the same validation and add logic.
 */
public class ManifestEditActivity extends AppCompatActivity implements View.OnClickListener, BarcodeReader.BarcodeReaderListener {

    public static final String TAG = "LocalInboundCreate";

    /**
     * Values of conType, chosen through the three tiles. setSelectView highlights the matching
     * tile and ConsignmentAdapter picks the row icon from it.
     */
    public static final int TYPE_DOCUMENT = 0;
    public static final int TYPE_PARCEL = 1;
    public static final int TYPE_SPECIAL = 2;
    /**
     * Row adapter over the list object that consignments pointed to when the adapter was built;
     * removing a row through it removes the item from that same list.
     */
    ConsignmentAdapter adapter;
    BranchAdapter branchAdapter;
    ConsignmentAdapterChip conAdapter;
    /**
     * consignments holds the items added on this screen, while oldConsignments comes from the
     * intent and is only read, for duplicate checks and summary totals.
     */
    ArrayList<ConsignmentManifestItem> consignments, oldConsignments;
    /**
     * cityId and cityName are parallel lists filled in the same order by volleyGetAllActDest, so
     * index i of one matches index i of the other. barcodes buffers raw camera reads until enough
     * have arrived to compare.
     */
    ArrayList<String> cityId, cityName, barcodes;
    /**
     * These are only starting values, because validateConsignment overwrites both from tvWeight
     * and tvCount before any normal-mode item is built from them.
     */
    String weight = "0.2", count = "1";
    /**
     * conType is the selected consignment kind. manifestType picks the local (0), outstation (1)
     * or parcel (2) update and layout. conCount is the count already on the manifest, which is
     * added to the new items when saving.
     */
    int conType, manifestType, conCount;
    /**
     * While true, the camera processor ignores every frame. The bottom sheet, the details dialog,
     * successful saves and timed handlers set and clear it.
     */
    boolean isPaused = false;
    /**
     * Characters typed into etConsignment accumulate here until Enter; onActivityResult also
     * reuses it to hold the returned scan.
     */
    String Barcode = "";
    BranchItem selectedBranch;
    FromItem fromItem;
    Calendar selectCal;
    CompanyItem company;
    String refNumber;
    String type;
    Toast toast;
    BasicUtils basicUtils;
    Context context;
    /**
     * Set once an update succeeds, so that collapsing or hiding the bottom sheet no longer clears
     * isPaused and the camera stays idle.
     */
    boolean isCreated = false;
    /**
     * Armed by the first back press while unsaved items exist, and cleared by a timer 2 seconds
     * later.
     */
    private boolean doublePressExit = false;
    LinearLayout llDocument, llParcel, llSpecial, llOriginal, llCopy;
    ListView lvCon;
    CardView cvConNum, cvSave, cvRemarks, cDateSelect, cvMode;
    /**
     * bConSelected is the destination stamped on every new item and is replaced whenever a city is
     * picked. bConSelected1 keeps the intent's value so it can be selected again once the city
     * list has loaded.
     */
    BranchItem bConSelected, bConSelected1;
    TextView tvCompany, tvFrom, tvDate;
    TextView tvDocument, tvParcel, tvSpecial;
    ImageView ivDocument, ivParcel, ivSpecial, ivArrow;
    EditText etCon;
    /**
     * scanCount counts camera reads since the last reset. confirmCount is how many reads must
     * arrive before they are compared and either accepted or rejected.
     */
    int scanCount = 0, confirmCount = 3;
    BottomSheetBehavior behavior;
    LinearLayout llBottomSheet, llSwipe;
    FrameLayout flHeading;
    CoordinatorLayout cL;
    Switch switchMode;
    DatabaseHandler db;
    DatePickerDialog.OnDateSetListener dateListener;
    /**
     * Last decoded camera or reader value; camera reads set it on the UI thread just before it is
     * used there.
     */
    String result;
    SurfaceView barcodeReader;
    TextView tvAddConsignment, tvConsignmentCount;
    CardView cvActDest, cvConsignments;
    AutoCompleteTextView etActDest;
    AutoCompleteTextView etRemarks;
    ProgressBar pbActDest;
    EditText tvCount;
    EditText tvWeight;
    EditText etConsignment;
    Spinner spMode;


    /**
     * Sets a light status bar and, on Lollipop and later, a status bar colour before inflating the
     * layout. init must run after setContentView because it looks up every view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_activity_manifest_update);
        init();
    }

    /**
     * Puts focus back on etConsignment whenever the screen returns, so typed or scanned keystrokes
     * land in it and reach its key listener.
     */
    @Override
    protected void onResume() {
        etConsignment.requestFocus();
        super.onResume();
    }

    /**
     * The toolbar up arrow goes through the same unsaved-data check as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Wires the whole screen in one pass: it reads the intent extras, restores the in-progress
     * list from SApplication, looks up views, installs listeners and builds the adapter. The order
     * matters. context must be set before the helpers are built, barcodeReader must be found
     * before createCameraSource registers its surface callback, and consignments must be loaded
     * before the adapter wraps it.
     */
    public void init() {
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(this);
        toast = new Toast(context);
        barcodeReader = findViewById(R.id.barcode_fragment);
        llBottomSheet = (LinearLayout) findViewById(R.id.llBottomSheet);
        llSwipe = (LinearLayout) findViewById(R.id.llSwipe);
        cvScanned = (CardView) findViewById(R.id.cvScanned);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        flHeading = (FrameLayout) findViewById(R.id.flHeading);
        behavior = BottomSheetBehavior.from(llBottomSheet);
        llSwipe.setOnClickListener(this);
        flHeading.setVisibility(View.GONE);
        barcodes = new ArrayList<>();
        // Needs context and barcodeReader to be set above. It only registers a surface callback,
        // so the camera itself starts later, once the surface exists.
        createCameraSource();
        selectedBranch = (BranchItem) getIntent().getSerializableExtra("Branch");
        refNumber = getIntent().getStringExtra("refNumber");
        // Items already on the manifest. They are used to reject duplicates and to add to the
        // summary totals.
        oldConsignments = (ArrayList<ConsignmentManifestItem>) getIntent().getSerializableExtra("OldConsignments");
        // Both fields start from the same extra. bConSelected then follows the user's picks, while
        // bConSelected1 stays as the original.
        if (getIntent().hasExtra("ActDest")) {
            bConSelected = (BranchItem) getIntent().getSerializableExtra("ActDest");
            bConSelected1 = (BranchItem) getIntent().getSerializableExtra("ActDest");
        }
        // Missing extras default to 0, which selects the local manifest path, zero existing
        // consignments and the document type.
        manifestType = getIntent().getIntExtra("manifestType", 0);
        conCount = getIntent().getIntExtra("count", 0);
        conType = getIntent().getIntExtra("Type", 0);
        cityId = new ArrayList<>();
        cityName = new ArrayList<>();
        Log.d(TAG, "initView: " + conType);
        consignments = new ArrayList<>();
        // Replaces the empty list above with the shared list kept in SApplication, so items added
        // before a pause or recreation appear again. The adapter below wraps this same object.
        consignments = SApplication.getInstance().getConsignmentListManifest();

        cL = (CoordinatorLayout) findViewById(R.id.cL);
        cvConNum = (CardView) findViewById(R.id.cvConNum);
        cvSave = (CardView) findViewById(R.id.cvSave);
        llDocument = (LinearLayout) findViewById(R.id.llDocument);
        llParcel = (LinearLayout) findViewById(R.id.llParcel);
        llSpecial = (LinearLayout) findViewById(R.id.llSpecial);
        llOriginal = (LinearLayout) findViewById(R.id.llOriginal);
        llCopy = (LinearLayout) findViewById(R.id.llCopy);
        etActDest = findViewById(R.id.etActualDestination);
        etRemarks = findViewById(R.id.etRemarks);
        cvActDest = findViewById(R.id.cvActDest);
        cvRemarks = findViewById(R.id.cvRemarks);
        pbActDest = findViewById(R.id.pbActualDestination);
        // For manifestType 2 the weight, count, mode card and mode spinner come from the Copy
        // block of the layout, and otherwise from the original block. Later code only uses these
        // fields, so it never needs to know which block is live.
        tvWeight = manifestType == Constants.MANIFEST_PARCEL ? findViewById(R.id.tvWeightCopy) : findViewById(R.id.tvWeight);
        tvCount = manifestType == Constants.MANIFEST_PARCEL ? findViewById(R.id.tvCountCopy) : findViewById(R.id.tvCount);
        cvMode = manifestType == Constants.MANIFEST_PARCEL ? findViewById(R.id.cvModeCopy) : findViewById(R.id.cvMode);
        spMode = manifestType == Constants.MANIFEST_PARCEL ? findViewById(R.id.spModeCopy) : findViewById(R.id.spMode);

        // llMode ends up hidden for every type; types 1 and 2 additionally show the chosen cvMode
        // card.
        if (manifestType == Constants.MANIFEST_LOCAL) {
            findViewById(R.id.llMode).setVisibility(View.GONE);
        } else {
            cvMode.setVisibility(View.VISIBLE);
            findViewById(R.id.llMode).setVisibility(View.GONE);
        }
        if (manifestType == Constants.MANIFEST_PARCEL) {
            cvActDest.setVisibility(View.VISIBLE);
            cvRemarks.setVisibility(View.VISIBLE);
            llOriginal.setVisibility(View.GONE);
            llCopy.setVisibility(View.VISIBLE);
        }
        llOriginal.setVisibility(View.GONE);
        llCopy.setVisibility(View.GONE);
        cvActDest.setVisibility(View.GONE);
        cvRemarks.setVisibility(View.GONE);
        tvCompany = (TextView) findViewById(R.id.tvCompany);
        tvFrom = (TextView) findViewById(R.id.tvFrom);
        tvDate = (TextView) findViewById(R.id.tvDate);
        ivDocument = (ImageView) findViewById(R.id.ivDocument);
        tvDocument = (TextView) findViewById(R.id.tvDocument);
        ivParcel = (ImageView) findViewById(R.id.ivParcel);
        tvParcel = (TextView) findViewById(R.id.tvParcel);
        ivSpecial = (ImageView) findViewById(R.id.ivSpecial);
        tvSpecial = (TextView) findViewById(R.id.tvSpecial);
        lvCon = (ListView) findViewById(R.id.lvCon);
        // Starts the list at 150 pixels tall to match the collapsed bottom sheet. The sheet
        // callback switches between this height and WRAP_CONTENT.
        ViewGroup.LayoutParams params = lvCon.getLayoutParams();
        params.height = 150;
        lvCon.setLayoutParams(params);
        etConsignment = (EditText) findViewById(R.id.etConsignment);
        tvAddConsignment = (TextView) findViewById(R.id.tvAddConsignment);
        cvConsignments = (CardView) findViewById(R.id.cvConsignments);
        tvConsignmentCount = (TextView) findViewById(R.id.tvConsignmentCount);
        switchMode = (Switch) findViewById(R.id.switchMode);

        // Every tap goes to onClick below, which dispatches on the view id.
        llDocument.setOnClickListener(this);
        llParcel.setOnClickListener(this);
        llSpecial.setOnClickListener(this);
        tvAddConsignment.setOnClickListener(this);
        cvSave.setOnClickListener(this);

        // Highlights the tile for the type passed in the intent and stores that type back into
        // conType.
        setSelectView(conType);

        tvCompany.setText(db.getCityName());
        // selectedBranch comes from the Branch extra and is used here directly; it is also sent
        // with every update.
        tvFrom.setText(selectedBranch.getBranchName());
        cDateSelect = (CardView) findViewById(R.id.cDateSelect);
        cDateSelect.setOnClickListener(this);
        selectCal = Calendar.getInstance();
        // Writes the date held in selectCal into tvDate.
        updateDateLabel();
        fromItem = new FromItem();
        // The adapter only inflates rows, so the application context is enough for it.
        adapter = new ConsignmentAdapter(consignments, getApplicationContext());
        lvCon.setAdapter(adapter);
        // Only relabels the switch. Its checked state is read at add time to choose between the
        // details dialog and adding straight away.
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
        // Collects keystrokes: each key-down character other than newline is appended to Barcode,
        // and Enter, whose Unicode char is newline, submits the buffer. For example, key-downs for
        // A, 1, 2 and then Enter give Barcode "A12", which is validated and, in normal mode,
        // inserted at index 0 so the newest entry is listed first. Returning false lets the
        // EditText still handle each key itself.
        etConsignment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    char pressedKey = (char) event.getUnicodeChar();
                    if (!String.valueOf(pressedKey).equals("\n")) {
                        if (pressedKey != 0)
                            Barcode += String.valueOf(pressedKey);
                    } else {
                        // An Enter with an empty buffer does nothing.
                        if (Barcode.length() > 0) {
                            String trackId = Barcode;
                            if (validateConsignment(trackId)) {
                                if (switchMode.isChecked()) {
                                    dialogEnterDetails(trackId);
                                    Barcode = "";
                                } else {
                                    ConsignmentManifestItem consignmentManifestItem = new ConsignmentManifestItem();
                                    consignmentManifestItem.setCnote(trackId);
                                    consignmentManifestItem.setWeight(weight);
                                    consignmentManifestItem.setRemarks(etRemarks.getText().toString());
                                    // count and weight were copied from the inputs by
                                    // validateConsignment just above, so the item reflects the
                                    // current fields.
                                    consignmentManifestItem.setNoOfPices(Integer.parseInt(count));
                                    consignmentManifestItem.setActualDestination(bConSelected.getBranchName());
                                    // For parcel manifests (manifestType 2) the string id is
                                    // stored; for the other types the integer id is stored,
                                    // converted to text.
                                    consignmentManifestItem.setActualDestinationId(manifestType != Constants.MANIFEST_PARCEL ? bConSelected.getBranchId() + "" : bConSelected.getsBranchId());
                                    consignments.add(0, consignmentManifestItem);
                                    adapter.notifyDataSetChanged();
                                    Barcode = "";
                                    etConsignment.setText("");
                                }
                            } else {
                                // A rejected number clears both the field and the buffer, so the
                                // next entry starts fresh.
                                etConsignment.setText("");
                                Barcode = "";
                            }
                        }
                    }
                }
                // Requesting focus again on key-up keeps the field focused between characters.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    etConsignment.requestFocus();
                }
                return false;
            }
        });
        tvWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Keeps at most one decimal point in the weight. It counts the points in the trimmed
            // text, remembers the index of the last extra one, deletes that character and puts the
            // cursor there. For example, typing a second point into "1.2" gives "1.2.", which has
            // two points and charPos 3, so the text goes back to "1.2". The setText call fires
            // this watcher again, but that pass finds only one point and changes nothing, which
            // ends the recursion.
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int decimalPoint;
                decimalPoint = 0;
                int loopCounter = 0;
                int charPos = 0;
                char character;
                for (loopCounter = 0; loopCounter < text.trim().length(); loopCounter++) {
                    character = text.trim().charAt(loopCounter);
                    Log.i(TAG, "Character = " + String.valueOf(character));
                    if (String.valueOf(character).equals(".")) {
                        decimalPoint++;
                        if (decimalPoint > 1) {
                            charPos = loopCounter;
                        }
                    }
                }
                if (decimalPoint > 1) {
                    StringBuilder stringBuilder = new StringBuilder(text);
                    stringBuilder.deleteCharAt(charPos);
                    Log.i(TAG, "Character put = " + stringBuilder.toString());
                    tvWeight.setText(stringBuilder.toString());
                    tvWeight.setSelection(charPos);
                }
            }
        });


        // The sheet state drives both the layout and camera gating. Expanding, dragging or
        // settling pauses detection, while collapsing or hiding resumes it unless an update has
        // already succeeded.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (!isCreated) {
                            isPaused = false;
                        }
                        flHeading.setVisibility(View.GONE);
                        ivArrow.setRotation(0);
                        basicUtils.hideKeyboard();
                        // Collapsing restores the fixed 150 pixel list height and hides the
                        // keyboard.
                        ViewGroup.LayoutParams params1 = lvCon.getLayoutParams();
                        params1.height = 150;
                        lvCon.setLayoutParams(params1);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // The expanded sheet shows the heading, flips the arrow and lets the list
                        // take its full content height.
                        isPaused = true;
                        flHeading.setVisibility(View.VISIBLE);
                        ivArrow.setRotation(180);
                        ViewGroup.LayoutParams params = lvCon.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lvCon.setLayoutParams(params);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        isPaused = true;
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        if (!isCreated) {
                            isPaused = false;
                        }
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

        // Stops the parent from intercepting touches while a finger is down, so the list scrolls
        // inside the bottom sheet instead of dragging the sheet. The event is then forwarded to
        // the list itself and reported as handled.
        lvCon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                return true;
            }
        });
        // Turns the picked city name back into an id by finding it in cityName and reading cityId
        // at the same index; both id fields on the new BranchItem get that id. A name that cannot
        // be found gives "-1", so the ids become -1.
        etActDest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String branchName = etActDest.getText().toString().trim();
                BranchItem branchItem = new BranchItem();
                branchItem.setBranchName(branchName);
                String id1 = getListId(cityName, cityId, branchName);
                branchItem.setBranchId(Integer.parseInt(id1));
                branchItem.setsBranchId(id1);
                bConSelected = branchItem;

            }
        });
        //--------------------Mode spinner------------------
        String spinnerArray[] = {"OBC", "OTC", "SURFACE", "OTHERS"};
        // Mode choices for spMode. The selected text is sent as-is by the outstation and parcel
        // updates, and with four entries the first one is selected by default.
        ArrayAdapter<String> consignmentTypeAdapter = new ArrayAdapter<String>(context, R.layout.list_layout, spinnerArray);
        consignmentTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMode.setAdapter(consignmentTypeAdapter);
        // Parcel manifests start with a default weight of 0.500 and load the city list at once,
        // which also preselects the intent's destination.
        if (manifestType == Constants.MANIFEST_PARCEL) {
            tvWeight.setText("0.500");
            volleyGetAllActDest(etActDest, pbActDest);
        }


    }


    /**
     * Records the chosen type and repaints the three tiles. All three are reset to a white
     * background with black text, then the chosen one gets the blue background and white text. A
     * value outside 0 to 2 is still stored but leaves every tile unhighlighted.
     */
    private void setSelectView(int i) {
        conType = i;
        llDocument.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        llParcel.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        llSpecial.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        tvDocument.setTextColor(ContextCompat.getColor(context, R.color.black));
        tvParcel.setTextColor(ContextCompat.getColor(context, R.color.black));
        tvSpecial.setTextColor(ContextCompat.getColor(context, R.color.black));
        switch (i) {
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
     * Linear search over two parallel lists: it finds the first index where arrayList equals ID
     * and returns arrayList1 at that index. With names [X, Y] and ids [7, 9], looking up Y returns
     * "9", while a missing name or an empty list returns "-1". The match is exact and
     * case-sensitive, so callers trim the text first.
     */
    private String getListId(ArrayList<String> arrayList, ArrayList<String> arrayList1, String ID) {
        String id = "-1";
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).equals(ID)) {
                id = arrayList1.get(i);
                break;
            }
        }
        return id;
    }

    @Override
    public void onClick(View v) {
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

            case R.id.cvSave:
                // Saving needs at least one new item; items already on the manifest do not count.
                if (consignments.size() == 0) {
                    basicUtils.showCustomAlert("Please enter consignment to be added");
                } else {
                    // Exactly one update runs for types 0, 1 and 2. Any other manifestType sends
                    // nothing.
                    if(manifestType == Constants.MANIFEST_LOCAL)
                        volleyUpdateLocalManifest();
                    if(manifestType == Constants.MANIFEST_OUTSTATION)
                        volleyUpdateOutstationManifest();
                    if(manifestType == Constants.MANIFEST_PARCEL)
                        volleyUpdateParcelManifest();
                }
                break;

            case R.id.tvAddConsignment:
                // Manual entry is trimmed and appended at the end of the list, which then scrolls
                // to it; the keystroke path inserts at the front instead.
                String trackId = etConsignment.getText().toString().trim();
                if (validateConsignment(trackId)) {
                    if (switchMode.isChecked()) {
                        dialogEnterDetails(trackId);
                    } else {
                        ConsignmentManifestItem consignmentManifestItem = new ConsignmentManifestItem();
                        consignmentManifestItem.setCnote(trackId);
                        consignmentManifestItem.setWeight(weight);
                        consignmentManifestItem.setRemarks(etRemarks.getText().toString());
                        consignmentManifestItem.setNoOfPices(Integer.parseInt(count));
                        consignmentManifestItem.setActualDestination(bConSelected.getBranchName());
                        consignmentManifestItem.setActualDestinationId(manifestType != Constants.MANIFEST_PARCEL ? bConSelected.getBranchId() + "" : bConSelected.getsBranchId());
                        consignments.add(consignmentManifestItem);
                        adapter.notifyDataSetChanged();
                        etConsignment.setText("");
                        lvCon.smoothScrollToPosition(consignments.size());
                    }
                }
                break;

            case R.id.llSwipe:
                // Toggles only between collapsed and expanded. Taps while the sheet is dragging,
                // settling or hidden do nothing.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
                break;
        }
    }

    /**
     * Gatekeeper for every add path. Besides checking, it copies the count and weight inputs into
     * the count and weight fields, which callers use to build the item, so it must run before an
     * item is created. It rejects an empty number, a count or weight that BasicUtils.isStringNull
     * flags, and any number already in consignments or oldConsignments, compared ignoring case, so
     * "ab1" and "AB1" clash. Each rejection shows an alert and returns false.
     */
    public boolean validateConsignment(String con) {
        if (con.length() == 0) {
            basicUtils.showCustomAlert("Please add Consignment to be added");
            return false;
        }
        count = tvCount.getText().toString();
        weight = tvWeight.getText().toString();


        if (BasicUtils.isStringNull(count)) {
            basicUtils.showCustomAlert("No of pieces cannot be blank");
            return false;
        }
        if (BasicUtils.isStringNull(weight)) {
            basicUtils.showCustomAlert("Please enter correct weight");
            return false;
        }
        // Duplicates are checked first against items added on this screen, then against those
        // already on the manifest.
        for (ConsignmentManifestItem c : consignments) {
            if (c.getCnote().equalsIgnoreCase(con)) {
                basicUtils.showCustomAlert("Consignment already exists!!");
                return false;
            }
        }
        for (ConsignmentManifestItem c : oldConsignments) {
            if (c.getCnote().equalsIgnoreCase(con)) {
                basicUtils.showCustomAlert("Consignment already exists!!");
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the saved-manifest summary for reference ref, then fetches its barcode image. The
     * totals cover both the newly sent items and oldConsignments. With new items of 2 and 1 pieces
     * weighing 0.5 and 1.25, plus one old item of 3 pieces weighing 2, the dialog shows 3
     * consignments, 6 pieces and 3.75 kg. Weights are read with Float.parseFloat, so each stored
     * weight must be numeric text.
     */
    private void dialogManifestDetails(ArrayList<ConsignmentManifestItem> manifestItems,String ref){
        Dialog dialog = new Dialog(context);
        DialogSavedManifestBinding binding = DialogSavedManifestBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, false, false, binding.getRoot(), 26, 27);
        float totalWeight = 0;
        int totalPieces = 0;
        for (int i = 0; i < manifestItems.size(); i++) {
            totalPieces += manifestItems.get(i).getNoOfPices();
            totalWeight += Float.parseFloat(manifestItems.get(i).getWeight());
        }
        for (int i = 0; i < oldConsignments.size(); i++) {
            totalPieces += oldConsignments.get(i).getNoOfPices();
            totalWeight += Float.parseFloat(oldConsignments.get(i).getWeight());
            Log.i(TAG, "dialogManifestDetails: " + oldConsignments.get(i).getNoOfPices());
            Log.i(TAG, "dialogManifestDetails: " + oldConsignments.get(i).getWeight());
        }
        binding.tvRefNo.setText(ref);
        binding.tvConCount.setText(String.valueOf(manifestItems.size()+oldConsignments.size()));
        // The pattern keeps up to two decimals and drops trailing zeros, so 3.456 shows as 3.46
        // and 3.0 shows as 3.
        binding.tvTotalWeight.setText(new DecimalFormat("##.##").format(totalWeight) + " kg");
        binding.tvTotalPieces.setText(String.valueOf(totalPieces));
        // OK and close both lead to the list screen that matches manifestType (0 local, 1
        // outstation, anything else parcel) and finish this activity.
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent a = null;
                if(manifestType == Constants.MANIFEST_LOCAL)
                    a = new Intent(context, LocalManifestActivity.class);
                else if(manifestType == Constants.MANIFEST_OUTSTATION)
                    a = new Intent(context, OutstationManifestActivity.class);
                else
                    a = new Intent(context, ParcelManifestActivity.class);
                startActivity(a);
                finish();
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent a = null;
                if(manifestType == Constants.MANIFEST_LOCAL)
                    a = new Intent(context, LocalManifestActivity.class);
                else if(manifestType == Constants.MANIFEST_OUTSTATION)
                    a = new Intent(context, OutstationManifestActivity.class);
                else
                    a = new Intent(context, ParcelManifestActivity.class);
                startActivity(a);
                finish();
            }
        });
        // The dialog is shown before the barcode request is queued, so tvStatus stays visible
        // until the image arrives or the failure text replaces it.
        dialog.show();
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGenerateBarcode");
        String URL = Constants.API_GENERATE_BARCODE + "refNo=" + ref;
        Log.i(TAG, "volleyGenerateBarcode: URL = " + URL);
        apiDetails.setAPI_URL(URL);
        final StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i(TAG, "volleyGenerateBarcode: Response = " + s);
                // Quotes are stripped before the text is rendered with basicUtils.getBarcode, so a
                // JSON-quoted string and a bare string produce the same image.
                if (s.contains("\"")) {
                    s = s.replace("\"", "");
                }
                binding.ivBarcode.setImageBitmap(basicUtils.getBarcode(s));
                binding.tvStatus.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e(TAG, "volleyGenerateBarcode: Error = " + volleyError.toString());
                binding.tvStatus.setText("Failed to generate Barcode!");
            }
        });
        // Uses the application's shared retry policy rather than the fixed single-attempt policy
        // that the update requests set.
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);

    }


    /**
     * Details-mode entry for one number that has already passed validateConsignment. The dialog
     * collects its own weight, pieces and destination, and on save appends an item to
     * consignments. Its weight and count are local variables, so the activity's weight and count
     * fields keep the values validateConsignment set. The city list is fetched on first use and
     * reused afterwards.
     */
    private void dialogEnterDetails(String trackId) {
        Dialog dialog = new Dialog(context);
        DialogManifestDetailsBinding binding = DialogManifestDetailsBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, false, false, binding.getRoot(), 26, 27);
        binding.tvConsignment.setText(trackId);
        // Documents default to 0.02; parcel manifests override this with 0.500 further down.
        if (conType == TYPE_DOCUMENT) {
            binding.etWeight.setText("0.02");
        }


        binding.etWeight.requestFocus();
        // Starts from the destination currently in the main field, and the watcher below copies
        // every edit back there.
        binding.etActualDestination.setText(etActDest.getText().toString());
        binding.ivClear.setVisibility(View.VISIBLE);
        // An empty cityName means the list has not loaded yet, so it is fetched and bound to the
        // dialog's field; otherwise the cached names are bound directly.
        if (cityName.size() == 0) {
            volleyGetAllActDest(binding.etActualDestination, binding.pbActualDestination);
        } else {
            ArrayAdapter<String> branchAdapter = new ArrayAdapter<String>(context, R.layout.list_layout, cityName);
            branchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.etActualDestination.setAdapter(branchAdapter);
            binding.pbActualDestination.setVisibility(View.GONE);
        }

        String spinnerArray[] = {"OBC", "OTC", "SURFACE", "OTHERS"};
        ArrayAdapter<String> consignmentTypeAdapter = new ArrayAdapter<String>(context, R.layout.list_layout, spinnerArray);
        consignmentTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spMode.setAdapter(consignmentTypeAdapter);

        binding.cvMode.setVisibility(View.GONE);

        // Only parcel manifests (type 2) show destination and remarks, and mode stays hidden for
        // every type. Type 2 also resets both the dialog weight and the main weight field to
        // 0.500.
        if(manifestType == Constants.MANIFEST_LOCAL){
            binding.cvActDest.setVisibility(View.GONE);
            binding.cvMode.setVisibility(View.GONE);
            binding.cvRemarks.setVisibility(View.GONE);
        }else if(manifestType == Constants.MANIFEST_OUTSTATION){
            binding.cvActDest.setVisibility(View.GONE);
            binding.cvMode.setVisibility(View.GONE);
            binding.cvRemarks.setVisibility(View.GONE);
        }else if(manifestType == Constants.MANIFEST_PARCEL){
            binding.etWeight.setText("0.500");
            tvWeight.setText("0.500");
            binding.cvActDest.setVisibility(View.VISIBLE);
            binding.cvMode.setVisibility(View.GONE);
            binding.cvRemarks.setVisibility(View.VISIBLE);
        }

        binding.etActualDestination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Mirrors the dialog text into etActDest, which the save check reads, and shows the
            // clear icon only while there is text.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0) {
                    binding.ivClear.setVisibility(View.GONE);
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE);
                }
                etActDest.setText(s.toString());
            }
        });
        // Uses the same name-to-id lookup as the main field: picking a suggestion replaces
        // bConSelected with an item whose ids come from cityId.
        binding.etActualDestination.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String branchName = binding.etActualDestination.getText().toString().trim();
                BranchItem branchItem = new BranchItem();
                branchItem.setBranchName(branchName);
                String id1 = getListId(cityName, cityId, branchName);
                branchItem.setBranchId(Integer.parseInt(id1));
                branchItem.setsBranchId(id1);
                bConSelected = branchItem;

            }
        });
        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etActualDestination.setText("");
            }
        });
        // Forces the soft keyboard open for the weight field. Any failure to reach the input
        // service is only logged.
        InputMethodManager imm1 = null;
        try {
            imm1 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm1.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Validates in order. The destination text must exactly match a loaded city name, count
        // and weight must pass BasicUtils.isStringNull, and pieces must not parse to 0. Only then
        // is the item built and appended at the end, the keyboard hidden, detection resumed and
        // the dialog closed.
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etActDest.getText().toString().trim();
                // Reads etActDest, which the watcher keeps in step, and compares case-sensitively,
                // so free text that is not in the list is refused.
                if (!cityName.contains(text)) {
                    basicUtils.showLongCustomAlert("Please choose correct actual destination from the list!");
                    return;
                }
                String weight = binding.etWeight.getText().toString().trim();
                String count = binding.etCount.getText().toString().trim();
                if (BasicUtils.isStringNull(count)) {
                    basicUtils.showCustomAlert("No of pieces cannot be blank");
                    return;
                }
                if (BasicUtils.isStringNull(weight)) {
                    basicUtils.showCustomAlert("Please enter correct weight");
                    return;
                }
                if (Integer.parseInt(count) == 0) {
                    basicUtils.showCustomAlert("Pieces can't be 0!");
                    return;
                }
                ConsignmentManifestItem consignmentManifestItem = new ConsignmentManifestItem();
                consignmentManifestItem.setCnote(trackId);
                consignmentManifestItem.setWeight(weight);
                consignmentManifestItem.setRemarks(etRemarks.getText().toString());
                consignmentManifestItem.setNoOfPices(Integer.parseInt(count));
                // The destination comes from bConSelected, which changes only when a suggestion is
                // picked or the city list loads, not when text is typed.
                consignmentManifestItem.setActualDestination(bConSelected.getBranchName());
                consignmentManifestItem.setActualDestinationId(manifestType != Constants.MANIFEST_PARCEL ? bConSelected.getBranchId() + "" : bConSelected.getsBranchId());
                consignments.add(consignmentManifestItem);
                adapter.notifyDataSetChanged();
                etConsignment.setText("");
                lvCon.smoothScrollToPosition(consignments.size());
                // Dismisses any alert toast that basicUtils is still showing; a failure here is
                // only logged.
                try {
                    basicUtils.toast.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                InputMethodManager imm2 = null;
                try {
                    imm2 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing isPaused lets camera detection run again once the dialog closes; cancel
                // does the same below.
                isPaused = false;
                dialog.dismiss();

            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm2 = null;
                try {
                    imm2 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isPaused = false;
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Handles results from ScanQrActivity under request code 1. A returned code is validated and,
     * in normal mode, added at index 0, and then the scanner is launched again right away so
     * scanning continues until the user cancels. A cancel clears the buffer and the field. Other
     * request codes are ignored.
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
                        ConsignmentManifestItem consignmentManifestItem = new ConsignmentManifestItem();
                        consignmentManifestItem.setCnote(Barcode);
                        consignmentManifestItem.setWeight(weight);
                        consignmentManifestItem.setRemarks(etRemarks.getText().toString());
                        consignmentManifestItem.setNoOfPices(Integer.parseInt(count));
                        consignmentManifestItem.setActualDestination(bConSelected.getBranchName());
                        consignmentManifestItem.setActualDestinationId(manifestType != Constants.MANIFEST_PARCEL ? bConSelected.getBranchId()+ "" : bConSelected.getsBranchId());
                        consignments.add(0, consignmentManifestItem);
                        adapter.notifyDataSetChanged();
                        etConsignment.setText("");
                        lvCon.smoothScrollToPosition(consignments.size());
                    }
                }
                // The relaunch happens even when validation failed, so a rejected code does not
                // end the scanning loop.
                Intent a = new Intent(context, ScanQrActivity.class);
                startActivityForResult(a, 1);
            }
            if (resultCode == RESULT_CANCELED) {
                Barcode = "";
                etConsignment.setText(Barcode);
            }
        }
    }

    /**
     * Formats selectCal as day, short English month name and year for tvDate.
     */
    private void updateDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        tvDate.setText(format.format(selectCal.getTime()));
    }

    /**
     * Banner shown for 2 seconds after a camera or reader scan is accepted. It is found in init
     * before any scan can arrive.
     */
    CardView cvScanned;
    private CameraSource cameraSource;

    /**
     * Builds a barcode detector and a back-facing autofocus camera source with a requested
     * 1600x1024 preview at 30 fps, and ties the camera to barcodeReader's surface: it starts when
     * the surface is created and stops when it is destroyed. Frames go to the processor below,
     * which decides whether a scan is confirmed.
     */
    private void createCameraSource() {
        //Create the barcode detector
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context)
                .build();

        //Create the camera source
        cameraSource = new CameraSource.Builder(context, barcodeDetector)
                .setAutoFocusEnabled(true)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(30.0f)
                .build();

        barcodeReader.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Without camera permission, the request is made and the camera is not started.
                // Only this callback starts it, so a later grant takes effect the next time the
                // surface is created.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ManifestEditActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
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
        // Runs on the detector's thread for each frame. While detection is not paused, it takes
        // the first detected value and hands it to the UI thread, which appends it to barcodes,
        // increments scanCount and decides. Any exception, such as a frame where valueAt(0) finds
        // nothing, is caught and only logged, so such frames are skipped.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {

                if (!isPaused) {

                    final SparseArray<Barcode> detectedItems = detections.getDetectedItems();
                    try {
                        final String value = detectedItems.valueAt(0).displayValue;
                        Log.i(TAG, "onScanned: Hit");
                        // matches(".*") is true for any value without a line terminator, because
                        // "." does not match line breaks by default; values that contain one take
                        // the wrong-barcode branch.
                        if (value.matches(".*")) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (isPaused) return;
                                    result = value;
                                    barcodes.add(value);
                                    scanCount++;
                                    // Accept only after confirmCount identical reads in a row
                                    if (scanCount == confirmCount) {
                                        isPaused = true;
                                        // Every buffered read must equal the newest one. With
                                        // confirmCount 3, reads A, A, A pass, while A, B, A fails
                                        // at index 1, shows the re-scan alert and resets scanCount
                                        // and the buffer; the scanCount check below then treats
                                        // the round as rejected.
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
                                        // A nonzero scanCount means the comparison passed. The
                                        // buffer and counter are reset before the number is
                                        // processed, so the next scan starts a new round.
                                        if (scanCount != 0) {
                                            barcodes.clear();
                                            scanCount = 0;


                                            basicUtils.vibrate();
                                            basicUtils.playBeep();

                                            String trackId = result;
                                            boolean awaitingDetails = false;
                                            // From here the flow matches the other add paths:
                                            // validate, then either open the details dialog or
                                            // append a normal-mode item at the end.
                                            if (validateConsignment(result)) {
                                                if (switchMode.isChecked()) {
                                                    awaitingDetails = true;
                                                    dialogEnterDetails(trackId);
                                                } else {
                                                    ConsignmentManifestItem consignmentManifestItem = new ConsignmentManifestItem();
                                                    consignmentManifestItem.setCnote(result);
                                                    consignmentManifestItem.setWeight(weight);
                                                    consignmentManifestItem.setRemarks(etRemarks.getText().toString());
                                                    consignmentManifestItem.setNoOfPices(Integer.parseInt(count));
                                                    consignmentManifestItem.setActualDestination(bConSelected.getBranchName());
                                                    consignmentManifestItem.setActualDestinationId(manifestType != Constants.MANIFEST_PARCEL ? bConSelected.getBranchId() + "" : bConSelected.getsBranchId());
                                                    consignments.add(consignmentManifestItem);
                                                    adapter.notifyDataSetChanged();
                                                    etConsignment.setText("");
                                                    lvCon.smoothScrollToPosition(consignments.size());
                                                }
                                                try {
                                                    basicUtils.toast.cancel();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // The confirmation banner appears for 2 seconds, and
                                                // only for numbers that passed validation.
                                                cvScanned.setVisibility(View.VISIBLE);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        cvScanned.setVisibility(View.INVISIBLE);
                                                    }
                                                }, 2000);
                                            }
                                            // Pauses detection for 1 second after every confirmed
                                            // round, whether validation accepted the number or
                                            // not, so a label held in view is not read again at
                                            // once. When the details dialog opens, detection stays
                                            // paused until the dialog closes.
                                            isPaused = true;
                                            if (!awaitingDetails) new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    isPaused = false;
                                                }
                                            }, 1000);
                                        }

                                    } else {
                                        // Any scanCount other than exactly confirmCount keeps
                                        // detection running and waits for more reads.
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
     * Posts the new items for a local manifest. ApiProcessing builds the payload from the branch,
     * the new items, conType, the reference and a total count of conCount plus the new items; for
     * example, 5 existing plus 3 new sends 8. The save card stays unclickable until a response or
     * error arrives, so the request cannot be sent twice while in flight.
     */
    private void volleyUpdateLocalManifest() {
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyUpdateLocalManifest");
        cvSave.setClickable(false);
        basicUtils.showSmallProgressDialog(true);
        String URL = ApiProcessing.UpdateLocalManifest.API_URL;
        JSONObject object = ApiProcessing.UpdateLocalManifest.constructObject(context, selectedBranch, consignments, conType, refNumber, conCount + consignments.size());
        Log.i(TAG, "volleyUpdateManifest: URL = " + URL);
        Log.i(TAG, "volleyUpdateManifest: send  = " + object);
        apiDetails.setAPI_URL(URL);
        apiDetails.setObject(object.toString());
        // Keeps a handle on the list being sent, because the success handler points consignments
        // at a new list before the summary dialog needs these items.
        ArrayList<ConsignmentManifestItem> items = consignments;
        PostJsonArrayRequest jsonObjReq = new PostJsonArrayRequest(Request.Method.POST,
                URL, object,
                new Response.Listener<JSONArray>() {

                    // A non-empty manifest id from parseResponse resets the new-item list,
                    // disables adding, marks the manifest as created, pauses detection for good
                    // and opens the summary, while an empty id shows a generic alert and keeps the
                    // items. Parse exceptions are only logged and recorded in apiDetails.
                    @Override
                    public void onResponse(JSONArray jsonObject) {
                        apiDetails.setResponse(jsonObject.toString());
                        cvSave.setClickable(true);
                        basicUtils.showSmallProgressDialog(false);
                        Log.i(TAG, "volleyUpdateManifest: Response = " + jsonObject.toString());
                        try {
                            String manifestID = ApiProcessing.UpdateLocalManifest.parseResponse(jsonObject, context);
                            if (manifestID.length() > 0) {
                                consignments = new ArrayList<>();
                                tvAddConsignment.setEnabled(false);
                                // isCreated stops the bottom-sheet callback from resuming
                                // detection after this point.
                                isCreated = true;
                                isPaused = true;
                                Log.d(TAG, "onResponse: " + manifestID);
                                Snackbar.make(cL, manifestID + " updated successfully", Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent a = null;
                                        if(manifestType == Constants.MANIFEST_LOCAL)
                                            a = new Intent(context, LocalManifestActivity.class);
                                        else if(manifestType == Constants.MANIFEST_OUTSTATION)
                                            a = new Intent(context, OutstationManifestActivity.class);
                                        else
                                            a = new Intent(context, ParcelManifestActivity.class);

                                        startActivity(a);
                                        finish();
                                    }
                                });
                                dialogManifestDetails(items,manifestID);
                            } else {
                                basicUtils.showCustomAlert("Something went wrong");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiDetails.setException(e.toString());
                            basicUtils.showCustomAlert("Something went wrong");
                        }
                    }
                }, new Response.ErrorListener() {

            // Every error, not only a timeout, shows "Timed Out" and re-enables the save card, so
            // the user can send again with the items still in the list.
            @Override
            public void onErrorResponse(VolleyError error) {
                apiDetails.setErrorResponse(error.toString());
                cvSave.setClickable(true);
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyUpdateManifest: Error = " + error.toString());
                Log.e(TAG, "volleyUpdateManifest: Error Message = " + error.getMessage());
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                // Declares the body as JSON in UTF-8.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // One attempt with a 7.5 second socket timeout and no retries, so the backoff multiplier
        // never applies.
        int socketTimeout = 7500;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        SApplication.getInstance().addToRequestQueue(jsonObjReq, "UpdateLocalManifest");
    }
    /**
     * Same flow as the local update, but it goes to the outstation endpoint and adds the selected
     * mode text from spMode to the payload.
     */
    private void volleyUpdateOutstationManifest() {
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyUpdateOutstationManifest");
        cvSave.setClickable(false);
        basicUtils.showSmallProgressDialog(true);
        String URL = ApiProcessing.UpdateOutstationManifest.API_URL;
        // The total sent is again conCount plus the new items, and the mode is the text of the
        // spinner's current selection.
        JSONObject object = ApiProcessing.UpdateOutstationManifest.constructObject(context, selectedBranch, consignments, conType, refNumber, conCount + consignments.size(),spMode.getSelectedItem().toString());
        Log.i(TAG, "volleyUpdateManifest: URL = " + URL);
        Log.i(TAG, "volleyUpdateManifest: send  = " + object);
        apiDetails.setAPI_URL(URL);
        apiDetails.setObject(object.toString());
        ArrayList<ConsignmentManifestItem> items = consignments;
        PostJsonArrayRequest jsonObjReq = new PostJsonArrayRequest(Request.Method.POST,
                URL, object,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray jsonObject) {
                        apiDetails.setResponse(jsonObject.toString());
                        // Reset and disabling happen only once a manifest id is returned, as in
                        // the local update.
                        cvSave.setClickable(true);
                        basicUtils.showSmallProgressDialog(false);
                        Log.i(TAG, "volleyUpdateManifest: Response = " + jsonObject.toString());
                        try {
                            String manifestID = ApiProcessing.UpdateOutstationManifest.parseResponse(jsonObject, context);
                            if (manifestID.length() > 0) {
                                consignments = new ArrayList<>();
                                tvAddConsignment.setEnabled(false);
                                isCreated = true;
                                isPaused = true;
                                Log.d(TAG, "onResponse: " + manifestID);
                                Snackbar.make(cL, manifestID + " updated successfully", Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent a = null;
                                        if(manifestType == Constants.MANIFEST_LOCAL)
                                            a = new Intent(context, LocalManifestActivity.class);
                                        else if(manifestType == Constants.MANIFEST_OUTSTATION)
                                            a = new Intent(context, OutstationManifestActivity.class);
                                        else
                                            a = new Intent(context, ParcelManifestActivity.class);

                                        startActivity(a);
                                        finish();
                                    }
                                });
                                dialogManifestDetails(items,manifestID);
                            } else {
                                basicUtils.showCustomAlert("Something went wrong");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiDetails.setException(e.toString());
                            basicUtils.showCustomAlert("Something went wrong");
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors restore the save card and show the same alert as the local update.
                apiDetails.setErrorResponse(error.toString());
                cvSave.setClickable(true);
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyUpdateManifest: Error = " + error.toString());
                Log.e(TAG, "volleyUpdateManifest: Error Message = " + error.getMessage());
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        int socketTimeout = 7500;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        SApplication.getInstance().addToRequestQueue(jsonObjReq, "UpadateOutstationManifest");
    }
    /**
     * Parcel counterpart of the two updates above. It sends the same mode text and handles success
     * and errors the same way.
     */
    private void volleyUpdateParcelManifest() {
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyUpdateParcelManifest");
        cvSave.setClickable(false);
        basicUtils.showSmallProgressDialog(true);
        String URL = ApiProcessing.UpdateParcelManifest.API_URL;
        // The parcel payload is built from the same inputs as the outstation one, including the
        // spMode text.
        JSONObject object = ApiProcessing.UpdateParcelManifest.constructObject(context, selectedBranch, consignments, conType, refNumber, conCount + consignments.size(),spMode.getSelectedItem().toString());
        Log.i(TAG, "volleyUpdateManifest: URL = " + URL);
        Log.i(TAG, "volleyUpdateManifest: send  = " + object);
        apiDetails.setAPI_URL(URL);
        apiDetails.setObject(object.toString());
        ArrayList<ConsignmentManifestItem> items = consignments;
        PostJsonArrayRequest jsonObjReq = new PostJsonArrayRequest(Request.Method.POST,
                URL, object,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray jsonObject) {
                        apiDetails.setResponse(jsonObject.toString());
                        cvSave.setClickable(true);
                        basicUtils.showSmallProgressDialog(false);
                        Log.i(TAG, "volleyUpdateManifest: Response = " + jsonObject.toString());
                        try {
                            String manifestID = ApiProcessing.UpdateParcelManifest.parseResponse(jsonObject, context);
                            if (manifestID.length() > 0) {
                                consignments = new ArrayList<>();
                                tvAddConsignment.setEnabled(false);
                                isCreated = true;
                                isPaused = true;
                                Log.d(TAG, "onResponse: " + manifestID);
                                Snackbar.make(cL, manifestID + " updated successfully", Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent a = null;
                                        if(manifestType == Constants.MANIFEST_LOCAL)
                                            a = new Intent(context, LocalManifestActivity.class);
                                        else if(manifestType == Constants.MANIFEST_OUTSTATION)
                                            a = new Intent(context, OutstationManifestActivity.class);
                                        else
                                            a = new Intent(context, ParcelManifestActivity.class);

                                        startActivity(a);
                                        finish();
                                    }
                                });
                                dialogManifestDetails(items,manifestID);
                            } else {
                                basicUtils.showCustomAlert("Something went wrong");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiDetails.setException(e.toString());
                            basicUtils.showCustomAlert("Something went wrong");
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                apiDetails.setErrorResponse(error.toString());
                cvSave.setClickable(true);
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyUpdateManifest: Error = " + error.toString());
                Log.e(TAG, "volleyUpdateManifest: Error Message = " + error.getMessage());
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        int socketTimeout = 7500;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        SApplication.getInstance().addToRequestQueue(jsonObjReq, "UpdateParcelManifest");
    }


    /**
     * Loads every destination city, refills cityId and cityName in parallel, and binds the names
     * as suggestions to the given field. It then rebuilds bConSelected from bConSelected1's name,
     * so the id matches the freshly loaded list, and writes that name into the field. The lists
     * are cleared before parsing, so a JSON parse failure leaves them empty and the next details
     * dialog fetches again.
     */
    private void volleyGetAllActDest(AutoCompleteTextView actDest, ProgressBar progressBar) {
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetAllActDest");
        progressBar.setVisibility(View.VISIBLE);
        String URL = ApiProcessing.GetActDestination.API_URL_ALL;
        Log.i(TAG, "volleyGetAllActDest: URL = " + URL);
        apiDetails.setAPI_URL(URL);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i(TAG, "volleyGetAllActDest: Response = " + response);
                apiDetails.setResponse(response.toString());
                progressBar.setVisibility(View.GONE);
                cityId.clear();
                cityName.clear();

                try {
                    ArrayList<CityItem> cityItems = ApiProcessing.GetActDestination.parseAllResponse(response);
                    apiDetails.setResponseLength(cityItems.size());
                    for (CityItem cityItem : cityItems) {
                        cityId.add(cityItem.getCt_id());
                        cityName.add(cityItem.getCityName());
                    }
                    ArrayAdapter<String> branchAdapter = new ArrayAdapter<String>(context, R.layout.list_layout, cityName);
                    branchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    actDest.setAdapter(branchAdapter);
                    BranchItem branchItem = new BranchItem();
                    // Reads bConSelected1, which is set only when the intent carried an ActDest
                    // extra.
                    branchItem.setBranchName(bConSelected1.getBranchName());
                    String id1 = getListId(cityName, cityId, bConSelected1.getBranchName());
                    branchItem.setBranchId(Integer.parseInt(id1));
                    branchItem.setsBranchId(id1);
                    bConSelected = branchItem;
                    actDest.setText(bConSelected1.getBranchName());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "volleyGetAllActDest: Exception = " + e.toString());
                    apiDetails.setException(e.toString());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "volleyGetAllActDest: Error = " + error.toString());
                basicUtils.showCustomAlert("Timed Out!");
                progressBar.setVisibility(View.GONE);
                apiDetails.setErrorResponse(error.toString());
            }
        });
        // Uses the shared retry policy from SApplication, like the barcode image request.
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest);
    }


    /**
     * With unsaved new items, the first press only warns and arms doublePressExit for 2 seconds,
     * and a second press inside that window discards them. Either way out also stores an empty
     * list in SApplication, so the next edit screen starts clean instead of restoring these items.
     */
    @Override
    public void onBackPressed() {
        if (consignments.size() > 0) {
            if (doublePressExit) {
                consignments = new ArrayList<>();
                SApplication.getInstance().setConsignmentListManifest(consignments);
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
            SApplication.getInstance().setConsignmentListManifest(consignments);
            finish();
        }


    }

    /**
     * Parks the current list in SApplication so init can restore it when the activity is
     * recreated. After onBackPressed, consignments is already the new empty list, so that empty
     * list is what gets stored.
     */
    @Override
    protected void onPause() {
        SApplication.getInstance().setConsignmentListManifest(consignments);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        cameraSource.release();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BasicUtils.startCameraOnGrant(requestCode, grantResults, cameraSource, barcodeReader);
    }


    /**
     * BarcodeReader callback, a second scan source alongside the detector above. Each read
     * vibrates, and a value that passes the line-terminator check beeps and is processed on the UI
     * thread like the other paths, appending at the end. Detection is then paused for 1 second
     * whether validation passed or not.
     */
    @Override
    public void onScanned(Barcode barcode) {
        basicUtils.vibrate();
        result = barcode.displayValue;
        if (result.matches(".*")) {
            basicUtils.playBeep();
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (validateConsignment(result)) {
                        if (switchMode.isChecked()) {
                            dialogEnterDetails(result);
                        } else {
                            ConsignmentManifestItem consignmentManifestItem = new ConsignmentManifestItem();
                            consignmentManifestItem.setCnote(result);
                            consignmentManifestItem.setWeight(weight);
                            consignmentManifestItem.setRemarks(etRemarks.getText().toString());
                            consignmentManifestItem.setNoOfPices(Integer.parseInt(count));
                            consignmentManifestItem.setActualDestination(bConSelected.getBranchName());
                            consignmentManifestItem.setActualDestinationId(manifestType != Constants.MANIFEST_PARCEL ? bConSelected.getBranchId() + "" : bConSelected.getsBranchId());
                            consignments.add(consignmentManifestItem);
                            adapter.notifyDataSetChanged();
                            etConsignment.setText("");
                            lvCon.smoothScrollToPosition(consignments.size());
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
                    // This pause applies to the camera processor too, because both scan sources
                    // share isPaused.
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

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {

    }

    @Override
    public void onScanError(String errorMessage) {

    }

    /**
     * Requests camera permission again, with request code 100, if it is still missing.
     */
    @Override
    public void onCameraPermissionDenied() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, 100);
        }
    }

    @Override
    public void onScannedMultiple(List<Barcode> barcodes) {

    }

    /**
     * Renders the new consignments with a running number, a type icon and a remove button. It
     * keeps its own reference to the list it was built with and reads size and items from that
     * list directly.
     */
    private class ConsignmentAdapter extends ArrayAdapter<ConsignmentManifestItem> {

        private ArrayList<ConsignmentManifestItem> consignmentList;
        private Context context;

        public ConsignmentAdapter(ArrayList<ConsignmentManifestItem> users, Context context) {
            super(context, R.layout.item_consignment, users);
            this.consignmentList = users;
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

        /**
         * Row ids come from each item's hashCode.
         */
        @Override
        public long getItemId(int position) {
            return consignmentList.get(position).hashCode();
        }


        /**
         * Inflates a row and stores its views in a ViewHolder tag the first time, then reuses the
         * tag for recycled rows. Numbering is position + 1, so the first row shows "1.". The icon
         * follows the activity's current conType, so every row shows the same icon, and changing
         * the type tile repaints all rows on the next refresh.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = new ViewHolder();

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = inflater.inflate(R.layout.item_consignment, null);
                holder.ivTypeOfCon = (ImageView) convertView.findViewById(R.id.ivTypeOfCon);
                holder.tvCon = (TextView) convertView.findViewById(R.id.tvCon);
                holder.ivRemove = (ImageView) convertView.findViewById(R.id.ivRemove);
                holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvNumber.setText((position + 1) + ".");
            holder.ivTypeOfCon.setVisibility(View.VISIBLE);

            if (conType == TYPE_DOCUMENT) {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_envelope);
            } else if (conType == TYPE_PARCEL) {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_parcel_inboundd);
            } else {
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_special);
            }
            holder.tvCon.setText(consignmentList.get(position).getCnote());
            holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item at the position captured when the row was bound. The
                    // refresh that follows rebinds every row, so the captured positions stay in
                    // step after each removal.
                    consignmentList.remove(position);
                    ConsignmentAdapter.this.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Holds the four row views, looked up once per inflated row.
         */
        private class ViewHolder {

            public ImageView ivTypeOfCon;
            public TextView tvCon;
            public TextView tvNumber;
            public ImageView ivRemove;

        }
    }
}
