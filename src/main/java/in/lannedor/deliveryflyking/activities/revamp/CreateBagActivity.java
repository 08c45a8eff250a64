/*
 * Screen for building a batch of dispatch bags. The user first picks a destination, a transport
 * mode and an optional co-loader in a blocking dialog. Bags are then added by camera scan, by
 * typing or a key-emitting scanner, or through a separate scan screen, each taking the weight from
 * the weight field. The dialog chains two GET requests (destination first, co-loader after its
 * reply), and OK is enabled only by the co-loader reply. Saving sends one existence check per bag
 * and POSTs the list only when every reply is in and none is flagged, then returns to
 * DispatchActivity. The shared isPaused flag gates camera detections and is flipped by the bottom
 * sheet, the dialogs, the post-scan cooldown and a successful save.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.adapters.BagAdapter;
import in.lannedor.deliveryflyking.items.BagItem;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.CoLoaderItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the date card, the add-bag text, the save card and the swipe
 * handle, and as the listener for the barcode reader library callbacks, so all of them route
 * through this one object.
 */
public class CreateBagActivity extends AppCompatActivity implements View.OnClickListener, BarcodeReader.BarcodeReaderListener {

    private static final String TAG = "CreateBagActivity";
    public final static int CAMERA = 100;
    public final static int MANUAL = 200;
    /**
     * Bag numbers the server reported as already existing. It is static and public, reset in init
     * and at the start of each save check, and handed to BagAdapter when the adapter is built; the
     * adapter is notified after each addition.
     */
    public static ArrayList<String> alreadyExistsBag;
    Context context;
    Activity activity;
    DatabaseHandler db;
    LinearLayout llBottomSheet, llSwipe, llCoLoader, llBagNumber;
    CardView cvDatePicker, cvSaveBag, cvScanned, cvBagNum;
    TextView tvDate, tvDestination, tvCoLoaderName, tvAddBag;
    FrameLayout flHeading;
    RecyclerView rvBag;
    ImageView ivArrow;
    /**
     * Bags gathered on this screen, in the order added. The adapter displays this list, so every
     * add below is followed by a notify call and a scroll to the last position.
     */
    ArrayList<BagItem> bagList;
    Calendar lCurrent;
    /**
     * Dispatch date as numbers joined by dashes; set to today in initView and replaced when the
     * picker is used.
     */
    String selectedDate;
    LinearLayoutManager manager;
    BagAdapter adapter;
    EditText etWeight, etBagNumber;
    SurfaceView barcodeReader;
    /**
     * Characters collected from key-down events on the bag-number field. On Enter only its
     * emptiness is checked; the bag number itself is read from the field text. It is cleared after
     * each add.
     */
    String Barcode = "";
    /**
     * Latest decoded value; written on the detector thread or in onScanned, and read later from
     * runnables on the UI thread.
     */
    String result;
    ArrayList<BranchItem> branches;
    ArrayList<CoLoaderItem> coLoaders;
    /**
     * branchIds and branchNames are parallel lists filled from the destination reply, and so are
     * coLoaderIds and coLoaderNames from the co-loader reply: index i in one list matches index i
     * in its partner.
     */
    ArrayList<String> branchIds, branchNames, coLoaderIds, coLoaderNames, barcodes;
    ProgressBar pbDestination, pbCoLoader;
    /**
     * Set when the credentials dialog is confirmed and sent with the create request; coLoaderId is
     * "0" when the spinner placeholder was left selected.
     */
    String destinationId, mode, coLoaderId;
    CoordinatorLayout coor;
    /**
     * Options for the mode spinner; the chosen text is stored in mode exactly as shown.
     */
    String[] modes = {"OBC", "OTC", "SURFACE", "OTHERS"};
    BasicUtils basicUtils;
    BottomSheetBehavior behavior;
    /**
     * Set on any create response, whether it reports success or not. Once it is set, back press
     * leaves without the confirm prompt.
     */
    boolean isBagCreated = false;
    /**
     * Replies counted so far in the current checkBagIds batch; the batch reaches its decision when
     * this equals the number of bags.
     */
    int responseReceivedCount = 0;
    /**
     * Set after a successful create so that the bottom sheet collapsing or hiding does not unpause
     * scanning while the screen is closing.
     */
    boolean isCreated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag asks for dark status icons to suit the whitish color set
        // below; setStatusBarColor exists only from API 21, hence the version check.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_activity_create_bag);
        init();
    }

    private void init() {
        context = this;
        activity = this;
        basicUtils = new BasicUtils(context);
        db = new DatabaseHandler(context);
        // The surface view must be found before createCameraSource runs, because that method
        // attaches its surface callback to it.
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
        coor = findViewById(R.id.coor_create_bag);
        lCurrent = Calendar.getInstance();
        cvDatePicker = findViewById(R.id.cDateSelectDisPatchCreate);
        tvDate = findViewById(R.id.tvDateDispatchCreate);
        tvDestination = findViewById(R.id.tvDestination);
        tvCoLoaderName = findViewById(R.id.tvCoLoaderName);
        llCoLoader = findViewById(R.id.llCoLoader);
        llBagNumber = findViewById(R.id.llBagNumbers);
        etWeight = findViewById(R.id.etBagWeight);
        etBagNumber = findViewById(R.id.etBagNumber);
        tvAddBag = findViewById(R.id.tvAddBag);
        cvSaveBag = findViewById(R.id.cvSaveBag);
        cvBagNum = findViewById(R.id.cvBagNum);
        rvBag = findViewById(R.id.rvBag);
        ViewGroup.LayoutParams params = rvBag.getLayoutParams();
        // Collapsed height of the list, in pixels. The bottom sheet callback switches it to
        // WRAP_CONTENT when expanded and back to 150 when collapsed.
        params.height = 150;
        rvBag.setLayoutParams(params);
        // With nested scrolling off, the list does not pass its scroll to the coordinator and
        // bottom sheet; the touch listener set in initView also keeps the parent from taking the
        // gesture.
        rvBag.setNestedScrollingEnabled(false);
        manager = new LinearLayoutManager(context);
        bagList = new ArrayList<>();
        coLoaders = new ArrayList<>();
        branchIds = new ArrayList<>();
        branchNames = new ArrayList<>();
        coLoaderIds = new ArrayList<>();
        coLoaderNames = new ArrayList<>();
        alreadyExistsBag = new ArrayList<>();
        // Each later change to bagList or alreadyExistsBag is followed by a notify call on this
        // adapter so the rows refresh.
        adapter = new BagAdapter(bagList, context, alreadyExistsBag, true);
        initView();
    }

    private void initView() {
        cvDatePicker.setOnClickListener(this);
        tvAddBag.setOnClickListener(this);
        cvSaveBag.setOnClickListener(this);
        Date currentDate = lCurrent.getTime();
        // The label shows today with a short month name, while selectedDate keeps the numeric
        // day-month-year form with dashes.
        String displayDate = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(currentDate);
        selectedDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(currentDate);
        tvDate.setText(displayDate);
        rvBag.setLayoutManager(manager);
        rvBag.setAdapter(adapter);
        // Collects characters typed by a hardware scanner; Enter adds the bag
        etBagNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are handled, so a key press is counted once and not again
                // on release.
                int action = event.getAction();
                if (action == KeyEvent.ACTION_DOWN) {
                    char pressedKey = (char) event.getUnicodeChar();
                    // The Enter key reports a newline as its Unicode character; any other key-down
                    // appends its character to the buffer.
                    if (!String.valueOf(pressedKey).equals("\n")) {
                        Barcode += String.valueOf(pressedKey);
                    } else {
                        // An Enter with nothing buffered, as right after an add reset the buffer,
                        // does nothing.
                        if (Barcode.length() > 0) {
                            // The bag number is taken from the field text. The field already holds
                            // the typed characters because this listener returns false and lets
                            // the EditText process each key.
                            String barcode = etBagNumber.getText().toString().trim();
                            if (etBagNumber.getText().toString().trim().length() == 0) {
                                basicUtils.showCustomAlert("Please add bag number");
                            } else {
                                // Same validation order as the other add paths: empty number,
                                // duplicate in bagList, empty weight, then a weight that
                                // BasicUtils.parseWeight turns into 0. Only when all four pass is
                                // a bag added.
                                if (hasValue(bagList, etBagNumber.getText().toString().trim())) {
                                    basicUtils.showCustomAlert("Bag number already exists!");
                                } else {
                                    if (etWeight.getText().toString().trim().length() == 0) {
                                        basicUtils.showCustomAlert("Please provide bag weight!");
                                    } else if (BasicUtils.parseWeight(etWeight.getText().toString().trim()) == 0) {
                                        basicUtils.showCustomAlert("Please provide a correct bag weight!");
                                    } else {
                                        BagItem item = new BagItem();
                                        item.setBagNumber(barcode);
                                        item.setBagWeight(etWeight.getText().toString().trim());
                                        item.setBagRemark("");
                                        bagList.add(item);
                                        adapter.notifyItemInserted(bagList.size() - 1);
                                        rvBag.smoothScrollToPosition(bagList.size() - 1);
                                        etBagNumber.setText("");
                                        Barcode = "";
                                        llBagNumber.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                    if (action == MotionEvent.ACTION_UP) {
                        etBagNumber.requestFocus();
                    }
                }
                // Returning false leaves the key to the EditText, so characters still appear in
                // the field and Enter reaches its default handling.
                return false;
            }
        });
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Dragging, settling and expanded states pause camera detections, so a moving or
                // open sheet does not add bags. Collapsed and hidden resume them unless a create
                // has already succeeded.
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        isPaused = true;
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        isPaused = true;
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        isPaused = true;
                        flHeading.setVisibility(View.VISIBLE);
                        ivArrow.setRotation(180f);
                        // When expanded, the list wraps its content so every added bag is visible
                        // inside the sheet.
                        ViewGroup.LayoutParams params = rvBag.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        rvBag.setLayoutParams(params);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (!isCreated) {
                            isPaused = false;
                        }
                        flHeading.setVisibility(View.GONE);
                        ivArrow.setRotation(0f);
                        // Collapsing also hides the keyboard, since the weight and bag-number
                        // fields live in the sheet.
                        basicUtils.hideKeyboard();
                        ViewGroup.LayoutParams params1 = rvBag.getLayoutParams();
                        params1.height = 150;
                        rvBag.setLayoutParams(params1);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        if (!isCreated) {
                            isPaused = false;
                        }
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        // On touch-down the parent is told not to intercept, so a drag on the list scrolls the
        // list rather than the bottom sheet; on lift the parent may intercept again.
        rvBag.setOnTouchListener(new View.OnTouchListener() {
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
                // Handle RecyclerView touch events.
                v.onTouchEvent(event);
                // The event is passed to the list by hand and then consumed, so the list still
                // scrolls while no other listener sees the event.
                return true;
            }
        });
        // The credentials dialog opens as soon as the screen is set up, and it blocks the screen
        // until OK or Cancel is pressed.
        requestBagCredentials();
    }

    /**
     * Builds the dialog that collects destination, mode and co-loader. Its fields are filled by
     * volleyGetDestination and volleyGetCoLoader, and its OK handler copies the choices into
     * destinationId, mode and coLoaderId for volleyCreateBags.
     */
    private void requestBagCredentials() {
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_bag_credentials);
        // Neither back nor an outside tap closes it; only OK with a valid destination, or Cancel,
        // leaves the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        final int width = getResources().getDisplayMetrics().widthPixels;
        final AutoCompleteTextView tvDestinations = dialog.findViewById(R.id.actvDestination);
        final Spinner spCoLoader = dialog.findViewById(R.id.spCoLoader);
        final Spinner spMode = dialog.findViewById(R.id.spMode);
        final ProgressBar pbDestination = dialog.findViewById(R.id.pbDestination);
        final ProgressBar pbCoLoader = dialog.findViewById(R.id.pbCoLoader);
        ImageView ivIconInfo = dialog.findViewById(R.id.ivIconInfo);
        final CardView cvCancel = dialog.findViewById(R.id.cvCancel);
        final CardView cvOkButton = dialog.findViewById(R.id.cvOk);
        // OK stays disabled until the co-loader reply arrives, because the OK handler indexes into
        // the co-loader lists.
        cvOkButton.setEnabled(false);
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(context, R.layout.list_layout, modes);
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMode.setAdapter(modeAdapter);
        cvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the whole screen and opens DispatchActivity instead of returning
                // to the bag screen.
                dialog.dismiss();
                Intent intent = new Intent(context, DispatchActivity.class);
                startActivity(intent);
                finish();
            }
        });
        cvOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed destination must equal an adapter item exactly, with matching case, so
                // free text that merely resembles a branch is refused.
                boolean isCorrectDest = isExists(tvDestinations, tvDestinations.getText().toString().trim());
                if (!isCorrectDest) {
                    basicUtils.showCustomAlert("Please select correct destination from the list");
                } else {
                    // branchNames and branchIds are parallel, so the name's index picks its id;
                    // for example a name at index 2 takes branchIds.get(2). isExists has just
                    // confirmed the name is listed.
                    destinationId = branchIds.get(findPosition(branchNames, tvDestinations.getText().toString().trim()));
                    mode = spMode.getSelectedItem() + "";
                    // Spinner position 0 is the "Co-Loader" placeholder put in front of the names,
                    // so real entries are offset by one. Position 3, for example, gives
                    // coLoaderIds.get(2), and position 0 gives "0".
                    if (spCoLoader.getSelectedItemPosition() != 0) {
                        coLoaderId = coLoaderIds.get(spCoLoader.getSelectedItemPosition() - 1);
                    } else {
                        coLoaderId = "0";
                    }
                    tvDestination.setText(tvDestinations.getText().toString() + " (" + spMode.getSelectedItem() + ")");
                    tvCoLoaderName.setText(spCoLoader.getSelectedItem() + "");
                    // When the placeholder is left selected, the co-loader label equals
                    // "Co-Loader" and its row is hidden on the main screen.
                    if (tvCoLoaderName.getText().toString().equalsIgnoreCase("Co-Loader")) {
                        llCoLoader.setVisibility(View.GONE);
                    }
                    Log.i(TAG, "Values = \n" + "Destination Id = " + destinationId +
                            "\nMode = " + mode + "\nCo-Loader Id = " + coLoaderId);
                    dialog.dismiss();
                }
            }
        });
        ivIconInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A separate info dialog that can be closed by back or an outside tap; it does not
                // touch isPaused.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_credentials_icon_info);
                final int width = getResources().getDisplayMetrics().widthPixels;
                dialog.show();
                // The width is set after show so it applies to the live window: on a 1080-pixel
                // screen, 1080 * 26 / 27 = 1040 pixels, leaving a small margin.
                dialog.getWindow().setLayout(width * 26 / 27, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // Starts the request chain; the co-loader request is sent from the destination reply
        // handler.
        volleyGetDestination(pbDestination, pbCoLoader, tvDestinations, spCoLoader, cvOkButton);
        // Camera detections are ignored while the dialog is open, so nothing is added before the
        // credentials are chosen.
        isPaused = true;
        dialog.show();
        dialog.getWindow().setLayout(width * 26 / 27, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Whichever button dismisses the dialog, scanning resumes here. The listener is attached
        // after show, before the user can tap anything.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isPaused = false;
            }
        });
    }

    /**
     * Opens a picker seeded with the date in lCurrent, taken once in init, and writes the choice
     * into the date label and selectedDate.
     */
    private void selectDate() {
        int year = lCurrent.get(Calendar.YEAR);
        int month = lCurrent.get(Calendar.MONTH);
        int day = lCurrent.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dateOfMonth) {
                // DatePicker months start at 0, so month index 2 becomes 3 here.
                month = month + 1;
                String date = dateOfMonth + "/" + month + "/" + year;
                // Built without zero padding, so day 5 of month 3 gives "5-3-" followed by the
                // year, unlike the two-digit form set in initView.
                selectedDate = dateOfMonth + "-" + month + "-" + year;
                try {
                    // The slash string is parsed back into a Date only to format the label with a
                    // short month name; a parse failure leaves the old label.
                    Date mDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(date);
                    String displayDate = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(mDate);
                    tvDate.setText(displayDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, year, month, day);
        // Max and min are both set to the same instant, so the picker allows only the day held in
        // lCurrent.
        datePickerDialog.getDatePicker().setMaxDate(lCurrent.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(lCurrent.getTimeInMillis());
        datePickerDialog.show();
        // Re-enables the date card, which onClick disabled to stop a second picker from opening
        // while this one is showing.
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cvDatePicker.setEnabled(true);
            }
        });
    }

    /**
     * scanCount counts camera detections in the current confirmation round, and a round is judged
     * when it reaches confirmCount, which is 3.
     */
    int scanCount = 0, confirmCount = 3;
    CameraSource cameraSource;

    /**
     * Builds a detector and a back-facing camera source, ties the camera's start and stop to the
     * preview surface, and installs the processor that turns detections into bags.
     */
    private void createCameraSource() {
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();
        // Preview size and frame rate are requests; CameraSource picks the nearest setting the
        // camera supports.
        cameraSource = new CameraSource.Builder(context, barcodeDetector)
                .setAutoFocusEnabled(true)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(30.0f)
                .build();
        barcodeReader.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Without camera permission the request goes out with code 1, and
                // onRequestPermissionsResult hands the outcome to BasicUtils.startCameraOnGrant.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CreateBagActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                    return;
                } else {
                    try {
                        cameraSource.start(barcodeReader.getHolder());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The camera stops when the surface goes away; surfaceCreated starts it again when
                // the surface returns.
                cameraSource.stop();
            }
        });
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections arrive on the detector's own thread many times a second; while paused
                // they are dropped without touching any list.
                if (!isPaused) {
                    final SparseArray<Barcode> detectedItems = detections.getDetectedItems();
                    try {
                        // Only the first detected item is used, even when several barcodes are in
                        // the frame.
                        result = detectedItems.valueAt(0).displayValue;
                        // The value is copied into a final local so the queued runnable uses this
                        // detection's value, even though result may be overwritten by the next
                        // frame first.
                        final String scanned = result;
                        Log.i(TAG, "onScanned: Hit");
                        // The pattern "(.*)" accepts any value without a line break, since "."
                        // does not match line terminators; a value containing a line break goes to
                        // the wrong-barcode branch instead.
                        if (result.matches("(.*)")) {
                            // Lists, adapter and views are changed only on the UI thread, so the
                            // work is posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    barcodes.add(scanned);
                                    scanCount++;
                                    // A scan is accepted only after confirmCount identical reads
                                    if (scanCount == confirmCount) {
                                        isPaused = true;
                                        // Each read in the round is compared with the last one.
                                        // For reads A, A, A the loop finds no mismatch and the
                                        // code is accepted; for A, A, B the first comparison
                                        // fails, so the round resets with an error.
                                        for (int i = 0; i < barcodes.size(); i++) {
                                            if (!barcodes.get(barcodes.size() - 1).equals(barcodes.get(i))) {
                                                basicUtils.showCustomAlert("Error! Please Re-Scan the barcode...");
                                                isPaused = false;
                                                scanCount = 0;
                                                barcodes.clear();
                                                break;
                                            }
                                        }
                                        // A mismatch reset scanCount to 0, so a nonzero count
                                        // means all three reads matched.
                                        if (scanCount != 0) {
                                            barcodes.clear();
                                            scanCount = 0;
                                            basicUtils.vibrate();
                                            basicUtils.playBeep();
                                            final String barcode = scanned;
                                            String bagNumber = barcode;
                                            // The confirmed code goes through the same checks as
                                            // typed entry: empty, duplicate, empty weight, zero
                                            // weight.
                                            if (bagNumber.trim().length() == 0) {
                                                basicUtils.showCustomAlert("Please add bag number");
                                            } else {
                                                if (hasValue(bagList, bagNumber.trim())) {
                                                    basicUtils.showCustomAlert("Bag number already exists!");
                                                } else {
                                                    if (etWeight.getText().toString().trim().length() == 0) {
                                                        basicUtils.showCustomAlert("Please provide bag weight!");
                                                    } else if (BasicUtils.parseWeight(etWeight.getText().toString().trim()) == 0) {
                                                        basicUtils.showCustomAlert("Please provide a correct bag weight!");
                                                    } else {
                                                        BagItem item = new BagItem();
                                                        item.setBagNumber(bagNumber);
                                                        item.setBagWeight(etWeight.getText().toString().trim());
                                                        item.setBagRemark("");
                                                        bagList.add(item);
                                                        // The scroll is posted so it runs after the list has
                                                        // laid out the new row; scrolling right away could
                                                        // target a position the list does not yet hold.
                                                        adapter.notifyDataSetChanged();
                                                        rvBag.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                rvBag.smoothScrollToPosition(bagList.size() - 1);
                                                            }
                                                        });
                                                        etBagNumber.setText("");
                                                        Barcode = "";
                                                        llBagNumber.setVisibility(View.VISIBLE);
                                                        // Cancels any toast showing from BasicUtils; a
                                                        // failure here is logged and does not stop the add.
                                                        try {
                                                            basicUtils.toast.cancel();
                                                        } catch (Exception e1) {
                                                            e1.printStackTrace();
                                                        }
                                                        // The "scanned" banner shows for 2 seconds, then
                                                        // turns invisible while keeping its space in the
                                                        // layout.
                                                        cvScanned.setVisibility(View.VISIBLE);
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                cvScanned.setVisibility(View.INVISIBLE);
                                                            }
                                                        }, 2000);
                                                        // A 1-second cooldown keeps the same barcode, still
                                                        // in view, from starting a new round straight away.
                                                        isPaused = true;
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                isPaused = false;
                                                            }
                                                        }, 1000);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // While the round is still short of confirmCount,
                                        // detections keep flowing.
                                        isPaused = false;
                                    }
                                }
                            });
                        } else {
                            // A rejected value shows a toast and keeps scanning active; the round
                            // counter is not changed.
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
     * Shared gate for camera detections. It is set by the bottom sheet, the credentials dialog, a
     * completed confirmation round, the post-scan cooldown and a successful create, and read on
     * the detector thread.
     */
    boolean isPaused = false;

    /**
     * Loads the destination branches into the autocomplete field, then sends the co-loader
     * request. Details of the call are collected in an API_Details object.
     */
    private void volleyGetDestination(final ProgressBar pbDestination, final ProgressBar pbCoLoader, final AutoCompleteTextView actv, final Spinner spCoLoader, final CardView okButton) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetDestination");
        // compId is fixed at 1, while the branch and city ids come from the local database;
        // checkManifest is sent as "OM".
        String url = ApiProcessing.GetDestination.API_URL + "compId=1&branchId=" + db.getBranchId() + "&cityId=" + db.getCityId() + "&checkManifest=OM";
        Log.i(TAG, "volleyGetDsetination: URL = " + url);
        details.setAPI_URL(url);
        final JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());
                // Hides the destination spinner once any reply arrives.
                if (pbDestination.getVisibility() == View.VISIBLE) {
                    pbDestination.setVisibility(View.GONE);
                }
                Log.i(TAG, "volleyGetDsetination: Response = " + response.toString());
                // The co-loader request is sent before parsing, so it goes out even if the
                // destination reply fails to parse.
                volleyGetCoLoader(pbCoLoader, spCoLoader, okButton);
                try {
                    branches = ApiProcessing.GetDestination.parseResponse(response, context);
                    details.setResponseLength(branches.size());
                    // Names and ids are appended side by side, which keeps index i of branchNames
                    // matched to index i of branchIds for the OK handler.
                    for (BranchItem item : branches) {
                        branchNames.add(item.getBranchName());
                        branchIds.add(item.getBranchId() + "");
                    }
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.list_layout, branchNames);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    actv.setAdapter(arrayAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    details.setException(e.toString());
                    // On a parse failure the field still gets an adapter with whatever names were
                    // added before the failure, which may be none.
                    actv.setAdapter(new ArrayAdapter<String>(context, R.layout.list_layout, branchNames));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error is shown as "Timed Out". The co-loader request is then never
                // sent, so OK stays disabled and Cancel is the only way out of the dialog.
                details.setErrorResponse(error.toString());
                if (pbDestination.getVisibility() == View.VISIBLE) {
                    pbDestination.setVisibility(View.GONE);
                }
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyGetDsetination: Error = " + error.toString());
                Log.e(TAG, "volleyGetDsetination: Error Message = " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // A 7500 ms timeout with 0 retries means one attempt only; the other calls use
        // SApplication's shared retry policy instead.
        int timeOut = 7500;
        request.setRetryPolicy(new DefaultRetryPolicy(timeOut, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(request, "GetDestination");
    }

    /**
     * Loads co-loaders for the city into the spinner, with a placeholder first, and unlocks the OK
     * button of the credentials dialog.
     */
    private void volleyGetCoLoader(final ProgressBar pb, final Spinner spCoLoader, final CardView cvOk) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetCoLoader");
        String url = ApiProcessing.GetDispatchData.API_CO_LOADER_URL + "cityId=" + db.getCityId();
        Log.i(TAG, "volleyGetCoLoader URL : " + url);
        details.setAPI_URL(url);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());
                // OK is enabled as soon as any reply arrives, before parsing, so the dialog can be
                // confirmed even if parsing fails and only the placeholder is shown.
                cvOk.setEnabled(true);
                if (pb.getVisibility() == View.VISIBLE) {
                    pb.setVisibility(View.GONE);
                }
                Log.i(TAG, "volleyGetCoLoader Response : " + response.toString());
                try {
                    coLoaders = ApiProcessing.GetDispatchData.parseCoLoaderResponse(response, context);
                    details.setResponseLength(coLoaders.size());
                    for (CoLoaderItem item : coLoaders) {
                        coLoaderIds.add(item.getCoLoaderId());
                        coLoaderNames.add(item.getCoLoaderName());
                    }
                    // The placeholder is placed first, and the OK handler treats spinner position
                    // 0 as "no co-loader" and subtracts one from every other position.
                    String[] prefix = new String[1];
                    prefix[0] = "Co-Loader";
                    // The local branches array holds co-loader names copied from coLoaderNames and
                    // hides the field of the same name inside this method.
                    String[] branches = new String[coLoaderNames.size()];
                    for (int i = 0; i < coLoaderNames.size(); i++) {
                        branches[i] = coLoaderNames.get(i);
                    }
                    String[] data = basicUtils.concatTwoStringArrays(prefix, branches);
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.list_layout, data);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spCoLoader.setAdapter(arrayAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                if (pb.getVisibility() == View.VISIBLE) {
                    pb.setVisibility(View.GONE);
                }
                // The co-loader spinner keeps its earlier contents and OK stays disabled, because
                // OK is enabled only in the reply handler.
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetCoLoader Error : " + error.toString());
                Log.e(TAG, "volleyGetCoLoader Error Message : " + error.getMessage());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "GetCoLoader");
    }

    /**
     * POSTs the bag list together with the chosen destination, co-loader, mode, the branch id from
     * the database and the session user name. On success it leaves for DispatchActivity.
     */
    private void volleyCreateBags(ArrayList<BagItem> items) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyCreateBags");
        // Shows a progress indicator that both the reply and the error handlers close.
        basicUtils.showSmallProgressDialog(true);
        String url = ApiProcessing.GetDispatchData.API_CREATE_BAG_URL;
        Log.i(TAG, "volleyCreateBags URL : " + url);
        details.setAPI_URL(url);
        JSONObject object = ApiProcessing.GetDispatchData.constructJsonObject(destinationId, coLoaderId, mode,
                db.getBranchId() + "", db.getSessionUserName(), items);
        Log.i(TAG, "volleyCreateBags OBJECT : " + object.toString());
        PostStringRequest stringRequest = new PostStringRequest(Request.Method.POST, url, object, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                details.setResponse(response.toString());
                basicUtils.showSmallProgressDialog(false);
                Log.i(TAG, "volleyCreateBags Response : " + response);
                // Marked before the reply is judged, so even a failed creation stops the
                // back-press prompt.
                isBagCreated = true;
                // parseCreateResponse decides success. On success, isCreated and isPaused keep the
                // camera from adding bags while the screen closes.
                if (ApiProcessing.GetDispatchData.parseCreateResponse(response, context)) {
                    isCreated = true;
                    isPaused = true;
                    // The message uses the count in bagList, for example "1 Bag Successfully
                    // Created" or "4 Bags Successfully Created".
                    if (bagList.size() == 1) {
                        basicUtils.showCustomAlert("1 Bag Successfully Created");
                    } else {
                        basicUtils.showCustomAlert(bagList.size() + " Bags Successfully Created");
                    }
                    Intent intent = new Intent(context, DispatchActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // On failure the screen stays open with its bags, and since isCreated is
                    // unchanged, collapsing the sheet can resume scanning.
                    basicUtils.showCustomAlert("Bag creation failed");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyCreateBags Error : " + error.toString());
                Log.e(TAG, "volleyCreateBags Error Message : " + error.getMessage());
            }
        });
        SApplication.getInstance().setRetryPolicy(stringRequest);
        SApplication.getInstance().addToRequestQueue(stringRequest, "CreateBag");
    }

    /**
     * Sends one GET per bag to ask whether its number already exists, and counts the replies. Once
     * every bag has replied, it either POSTs through volleyCreateBags or flags the duplicates. The
     * save card is disabled for the whole run.
     */
    private void checkBagIds(final ArrayList<BagItem> items) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("VolleyCheckBagIds");
        final StringBuffer buffer = new StringBuffer();
        // Disabling the save card keeps a second tap from starting an overlapping batch with a
        // reset counter.
        cvSaveBag.setEnabled(false);
        responseReceivedCount = 0;
        // An empty list needs no requests; the button is enabled again at once.
        if (items.size() == 0) {
            basicUtils.showCustomAlert("Please add Bag numbers to save!");
            cvSaveBag.setEnabled(true);
        } else {
            // Clearing earlier flags makes each save attempt judge duplicates afresh.
            alreadyExistsBag.clear();
            final ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage("Checking bag numbers...");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            for (int i = 0; i < items.size(); i++) {
                final int idx = i;
                // Uri.encode keeps a bag number with spaces or symbols as a single query value.
                String url = Constants.API_CHECK_DISPATCH_BAG_ID + "dispatchNo=" + Uri.encode(items.get(i).getBagNumber());
                // The same details object serves every request in the batch, so the URL it holds
                // ends up being the last bag's.
                details.setAPI_URL(url);
                Log.i(TAG, "VolleyCheckBagIds URL " + (i + 1) + " : " + url);
                JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        buffer.append("Response " + (idx + 1) + " = " + response.toString() + "\n");
                        // Replies can arrive in any order; the count, not the index, tells when
                        // the batch is done.
                        responseReceivedCount++;
                        Log.i(TAG, "VolleyCheckBagIds Response " + (idx + 1) + " : " + response.toString());
                        try {
                            // A ReturnValue of "-1" in the first object marks the bag number as
                            // already present on the server; it is recorded and the list refreshed
                            // so the row can be marked.
                            if (response.getJSONObject(0).getString("ReturnValue").equalsIgnoreCase("-1")) {
                                alreadyExistsBag.add(items.get(idx).getBagNumber().trim());
                                adapter.notifyDataSetChanged();
                            }
                            // Only the reply that completes the batch decides. For three bags, the
                            // third reply to arrive checks the flags; if any reply flagged its
                            // bag, nothing is created.
                            if (responseReceivedCount == items.size()) {
                                for (int i = 0; i < alreadyExistsBag.size(); i++) {
                                    Log.i(TAG, "Exists bags : " + i + " " + alreadyExistsBag.get(i) + " " + alreadyExistsBag.size());
                                }
                                if (responseReceivedCount == items.size() && alreadyExistsBag.size() == 0) {
                                    // bagList is sent rather than items; when called from the save
                                    // click they are the same list.
                                    volleyCreateBags(bagList);
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                } else {
                                    basicUtils.showCustomAlert("The marked Bag numbers are already exists!");
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                                cvSaveBag.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "VolleyCheckBagIds Exception : " + e.getMessage());
                            details.setException(e.toString());
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            cvSaveBag.setEnabled(true);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        details.setErrorResponse(error.toString());
                        basicUtils.showCustomAlert("Timed Out!");
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        cvSaveBag.setEnabled(true);
                        Log.e(TAG, "VolleyCheckBagIds Error : " + error.toString());
                        Log.e(TAG, "VolleyCheckBagIds Error Message : " + error.getMessage());
                    }
                });
                SApplication.getInstance().setRetryPolicy(request);
                SApplication.getInstance().addToRequestQueue(request, "CheckBagId");
            }
        }
    }

    /**
     * True only when an adapter item equals val exactly, with matching case; used to check that
     * the typed destination comes from the loaded list.
     */
    public boolean isExists(AutoCompleteTextView actv, String val) {
        boolean isExists = false;
        for (int i = 0; i < actv.getAdapter().getCount(); i++) {
            if (actv.getAdapter().getItem(i).equals(val)) {
                isExists = true;
                break;
            }
        }
        return isExists;
    }

    /**
     * Duplicate check against bagList: val is trimmed, and each stored bag number is compared as
     * stored, with matching case.
     */
    public boolean hasValue(ArrayList<BagItem> items, String val) {
        boolean hasValue = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getBagNumber().equals(val.trim())) {
                hasValue = true;
                break;
            }
        }
        return hasValue;
    }

    /**
     * Returns the first index whose entry equals the trimmed item, or -1 when none does; the OK
     * handler calls isExists first so a match is expected.
     */
    public int findPosition(ArrayList<String> list, String item) {
        int idx = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(item.trim())) {
                idx = i;
                break;
            }
        }
        return idx;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cDateSelectDisPatchCreate:
                selectDate();
                // The card is disabled after the picker opens and enabled again by the picker's
                // dismiss listener.
                cvDatePicker.setEnabled(false);
                break;
            case R.id.tvAddBag:
                // Manual add uses the same four checks as the scan paths: empty number, duplicate,
                // empty weight, zero weight.
                if (etBagNumber.getText().toString().trim().length() == 0) {
                    basicUtils.showCustomAlert("Please add bag number");
                } else {
                    if (hasValue(bagList, etBagNumber.getText().toString().trim())) {
                        basicUtils.showCustomAlert("Bag number already exists!");
                    } else {
                        if (etWeight.getText().toString().trim().length() == 0) {
                            basicUtils.showCustomAlert("Please provide bag weight!");
                        } else if (BasicUtils.parseWeight(etWeight.getText().toString().trim()) == 0) {
                            basicUtils.showCustomAlert("Please provide a correct bag weight!");
                        } else {
                            BagItem item = new BagItem();
                            item.setBagNumber(etBagNumber.getText().toString().trim());
                            item.setBagWeight(etWeight.getText().toString().trim());
                            item.setBagRemark("");
                            bagList.add(item);
                            // Only the new row is announced, so the list animates a single
                            // insertion.
                            adapter.notifyItemInserted(bagList.size() - 1);
                            rvBag.smoothScrollToPosition(bagList.size() - 1);
                            etBagNumber.setText("");
                            llBagNumber.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case R.id.cvSaveBag:
                // Saving goes through the per-bag existence check; creation happens only from
                // inside checkBagIds.
                checkBagIds(bagList);
                break;
            case R.id.llSwipe:
                // The handle toggles only from a settled collapsed or expanded state; taps while
                // dragging or settling do nothing.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The scanned value comes from the "result" extra.
                Barcode = data.getStringExtra("result");
                // This path checks only for duplicates; the weight is taken from the field as it
                // is, without the empty or zero checks used elsewhere.
                if (!hasValue(bagList, Barcode)) {
                    BagItem item = new BagItem();
                    item.setBagNumber(Barcode);
                    item.setBagWeight(etWeight.getText().toString().trim());
                    item.setBagRemark("");
                    bagList.add(item);
                    adapter.notifyItemInserted(bagList.size() - 1);
                    rvBag.smoothScrollToPosition(bagList.size() - 1);
                    etBagNumber.setText("");
                    llBagNumber.setVisibility(View.VISIBLE);
                }else{
                    basicUtils.showCustomAlert("Bag number already added!");
                }
                // Opening ScanQrActivity again right away creates a scan loop that continues until
                // the user cancels it.
                Intent intent = new Intent(context, ScanQrActivity.class);
                startActivityForResult(intent, 1);
            }
            if (resultCode == RESULT_CANCELED) {
                // A cancel ends the loop and clears the buffer and the bag-number field.
                Barcode = "";
                etBagNumber.setText("");
            }
        }
    }


    @Override
    public void onBackPressed() {
        if (!isBagCreated && bagList.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage("Cancel Bag Creation?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(context, DispatchActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            Intent intent = new Intent(context, DispatchActivity.class);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BasicUtils.startCameraOnGrant(requestCode, grantResults, cameraSource, barcodeReader);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {

    }

    @Override
    public void onScanned(Barcode barcode) {
        basicUtils.vibrate();
        result = barcode.displayValue;
        // Same "(.*)" test as the camera path: any value without a line break is accepted.
        if (result.matches("(.*)")) {
            basicUtils.playBeep();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // result is read when the runnable runs, not when the callback fired, so a
                    // newer value written in between would be used.
                    final String barcode = result;
                    String bagNumber = barcode;
                    if (bagNumber.trim().length() == 0) {
                        basicUtils.showCustomAlert("Please add bag number");
                    } else {
                        if (hasValue(bagList, bagNumber.trim())) {
                            basicUtils.showCustomAlert("Bag number already exists!");
                        } else {
                            if (etWeight.getText().toString().trim().length() == 0) {
                                basicUtils.showCustomAlert("Please provide bag weight!");
                            } else if (BasicUtils.parseWeight(etWeight.getText().toString().trim()) == 0) {
                                basicUtils.showCustomAlert("Please provide a correct bag weight!");
                            } else {
                                BagItem item = new BagItem();
                                item.setBagNumber(bagNumber);
                                item.setBagWeight(etWeight.getText().toString().trim());
                                item.setBagRemark("");
                                bagList.add(item);
                                adapter.notifyDataSetChanged();
                                rvBag.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        rvBag.smoothScrollToPosition(bagList.size() - 1);
                                    }
                                });
                                etBagNumber.setText("");
                                Barcode = "";
                                llBagNumber.setVisibility(View.VISIBLE);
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
                                // The 1-second pause also stops the camera processor, which reads
                                // isPaused, from adding the same code right after this one.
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
                        }
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A rejected value shows a toast and unpauses the camera processor.
                    Toast.makeText(context, "Wrong barcode. Please check your barcode", Toast.LENGTH_SHORT).show();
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
    public void onScanError(String s) {

    }

    @Override
    public void onCameraPermissionDenied() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, CAMERA);
        }
    }
}
