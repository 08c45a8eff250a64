/*
 * Builds a local manifest from consignment numbers that arrive in several ways: a hardware scanner
 * typing into a text field, a camera barcode detector, a scan-activity result, a barcode-reader
 * callback, or manual entry. Each number must pass validateConsignment before it becomes a row in
 * the bottom-sheet list. Normal mode takes the default weight and piece count from the two input
 * fields, while details mode opens a dialog for each consignment instead. The list is shared with
 * the application object: init reads it back, and onPause and onBackPressed write it. Saving first
 * fetches server time, then posts the manifest, then shows a summary dialog with a generated
 * barcode, while the isPaused and isCreated flags gate camera reads throughout.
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
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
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
 * Acts as its own click listener for the type tiles, the add button, the save card and the swipe
 * handle, and as a BarcodeReader listener whose onScanned adds one consignment per read.
 */
public class LocalManifestCreate extends AppCompatActivity
        implements View.OnClickListener, BarcodeReader.BarcodeReaderListener
{

    public static final String TAG = "LocalInboundCreate";
    LinearLayout llBottomSheet,llSwipe;
    FrameLayout flHeading;

    TextView tvDocument,tvParcel,tvSpecial
            ,tvCompany,tvFrom ;
    EditText tvWeight,tvCount;
    LinearLayout llDocument,llParcel,llSpecial;
    ImageView ivDocument,ivParcel,ivSpecial,ivArrow;
    /**
     * Consignment type for the whole manifest, one of the TYPE_ constants. Only setSelectView sets
     * it; it is sent with the save request and also picks the icon shown on every list row.
     */
    int conType;
    public static final int TYPE_DOCUMENT =0;
    public static final int TYPE_PARCEL =1;
    public static final int TYPE_SPECIAL =2;
    Context context;
    /**
     * Manifest date passed to the save request builder; it starts at the current moment and is
     * what updateDateLabel shows.
     */
    Calendar selectCal;
    Calendar lCal1;
    DatePickerDialog.OnDateSetListener dateListener;
    EditText etConsignment,etCon;
    /**
     * Origin branch from the "Branch" extra; its name fills tvFrom and it is passed to the save
     * request, so init fails at tvFrom if the extra is absent.
     */
    BranchItem selectedBranch;
    CompanyItem company;
    /**
     * Working list of added consignments; the adapter reads the list object it was given in init,
     * and the application object keeps the list between visits.
     */
    ArrayList<ConsignmentManifestItem> consignments;
    /**
     * Branch from the "ActualDest" extra; every add path copies its name and id into the new item
     * as the actual destination.
     */
    BranchItem bConSelected;
    TextView tvAddConsignment,tvDate;
    FromItem fromItem;
    ListView lvCon ;
    ConsignmentAdapter adapter;
    ConsignmentAdapterChip conAdapter;
    BasicUtils basicUtils;
    BranchAdapter branchAdapter;
    CardView cvConNum, cvSave,cDateSelect,cvConsignments;
    CoordinatorLayout cL;
    DatabaseHandler db;
    String type;
    Toast toast;
    TextView tvConsignmentCount ;
    Switch switchMode;
    private boolean doublePressExit = false;


    BottomSheetBehavior behavior;
    SurfaceView barcodeReader ;
    CameraSource cameraSource;
    CardView cvScanned ;
    /**
     * Camera reads buffered until confirmCount of them arrive; emptied after every confirmed or
     * rejected batch.
     */
    ArrayList<String> barcodes;
    /**
     * Latest decoded value, written on the detector thread and read later inside main-thread
     * runnables.
     */
    String result;
    /**
     * Set once the server accepts the manifest; from then on collapsing or hiding the bottom sheet
     * no longer resumes camera reads.
     */
    boolean isCreated= false;
    /**
     * Counts reads in the current batch; a value is accepted only when the count reaches
     * confirmCount, 3, and all buffered reads are equal.
     */
    int scanCount =0 ;
    int confirmCount = 3;
    /**
     * When true, receiveDetections drops frames; set while the sheet is dragged or expanded, while
     * a batch is checked, and for one second after each confirmed scan.
     */
    boolean isPaused= false;

    /**
     * Barcode collects characters typed by a hardware scanner until Enter. weight and count are
     * the defaults for normal-mode adds and are overwritten from the input fields by every
     * validateConsignment call.
     */
    String Barcode="",weight ="0.2", count = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag makes system icons dark; the colour call is limited to API 21
        // and later, where setStatusBarColor exists.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_activity_manifest_create);
        init();
    }

    @Override
    protected void onResume() {
        // Focuses the consignment field each time the screen returns, so keystrokes from a
        // hardware scanner land in it and reach its key listener.
        etConsignment.requestFocus();
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through onBackPressed so the unsaved-data double-press check
        // applies there too.
        onBackPressed();
        return true;
    }

    public void init()
    {
        context = this;
        db = new DatabaseHandler(context);
        basicUtils =new BasicUtils(LocalManifestCreate.this);
        toast = new Toast(context);

        barcodeReader = findViewById(R.id.barcode_fragment);
        llBottomSheet = findViewById(R.id.llBottomSheet);
        llSwipe  = findViewById(R.id.llSwipe);
        cvScanned = findViewById(R.id.cvScanned);
        ivArrow = findViewById(R.id.ivArrow);
        flHeading = findViewById(R.id.flHeading);

        behavior = BottomSheetBehavior.from(llBottomSheet);
        llSwipe.setOnClickListener(this);
        // The heading stays hidden until the sheet expands; the mode row is hidden from the start,
        // so switchMode keeps whatever checked state it begins with.
        flHeading.setVisibility(View.GONE);
        findViewById(R.id.llMode).setVisibility(View.GONE);

        barcodes = new ArrayList<>();

        // Must run after barcodeReader is looked up, because createCameraSource attaches its
        // callback to that SurfaceView's holder.
        createCameraSource();

        selectedBranch = (BranchItem)getIntent().getSerializableExtra("Branch");
        bConSelected = (BranchItem)getIntent().getSerializableExtra("ActualDest");

        consignments = new ArrayList<>();
        // The fresh list is replaced at once by the one the application object holds, so
        // consignments left from an earlier visit reappear here.
        consignments = SApplication.getInstance().getConsignmentListManifest();

        cL = findViewById(R.id.cL);

        cvConNum = findViewById(R.id.cvConNum);
        cvSave = findViewById(R.id.cvSave);

        llDocument = findViewById(R.id.llDocument);
        llParcel = findViewById(R.id.llParcel);
        llSpecial = findViewById(R.id.llSpecial);

        tvWeight = findViewById(R.id.tvWeight);
        tvCount = findViewById(R.id.tvCount);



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
        // Height 150 (pixels), here and in the collapsed state, keeps the list short while the
        // sheet is down; the expanded state switches it to wrap_content.
        ViewGroup.LayoutParams params = lvCon.getLayoutParams();
        params.height = 150;
        lvCon.setLayoutParams(params);
        etConsignment = findViewById(R.id.etConsignment);

        tvAddConsignment = findViewById(R.id.tvAddConsignment);

        cvConsignments = findViewById(R.id.cvConsignments);
        tvConsignmentCount = findViewById(R.id.tvConsignmentCount);
        switchMode = findViewById(R.id.switchMode);


        llDocument.setOnClickListener(this);
        llParcel.setOnClickListener(this);
        llSpecial.setOnClickListener(this);

        tvAddConsignment.setOnClickListener(this);
        cvSave.setOnClickListener(this);

        // Document is the starting type, which also sets conType to TYPE_DOCUMENT.
        setSelectView(TYPE_DOCUMENT);

        tvCompany.setText(db.getCityName());
        tvFrom.setText(selectedBranch.getBranchName());

        cDateSelect =  findViewById(R.id.cDateSelect);
        cDateSelect.setOnClickListener(this);

        // selectCal starts at the current time and is formatted into tvDate right away.
        selectCal = Calendar.getInstance();
        updateDateLabel();

        fromItem = new FromItem();


        // The adapter stores this list reference; later reassignments of the consignments field do
        // not reach it.
        adapter = new ConsignmentAdapter(consignments,getApplicationContext());
        lvCon.setAdapter(adapter);

        // Only relabels the switch; each add path reads the checked state itself to choose between
        // dialogEnterDetails and a direct add.
        switchMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    switchMode.setText("Details Mode");
                else
                    switchMode.setText("Normal Mode");
            }
        });

        // A hardware scanner sends a code as keystrokes followed by Enter. This listener rebuilds
        // the code from key-down events rather than reading the field, then runs the same add
        // steps as the other paths.
        etConsignment.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                {
                    int keyaction = event.getAction();

                    if (keyaction == KeyEvent.ACTION_DOWN)
                    {
                        // gathering the input from the "reader" into
                        // a buffer and processing upon detection of
                        // a LF character ...

                        char pressedKey = (char) event.getUnicodeChar();

                        // Every non-Enter key-down that yields a character appends it; for example
                        // keys A, 1, 2 then Enter leave Barcode as "A12" when the Enter arrives.
                        if(!String.valueOf(pressedKey).equals("\n"))
                        {
                            if(pressedKey != 0)
                                Barcode = Barcode+ String.valueOf(pressedKey);
                        }

                        else
                        {
                            // An Enter with nothing buffered does nothing.
                            if(Barcode.length()>0)
                            {
                                String cNote = Barcode;
                                if(validateConsignment(cNote))
                                {
                                    // Details mode hands the add to the dialog; normal mode adds
                                    // at once with the weight and count just read by
                                    // validateConsignment.
                                    if(switchMode.isChecked())
                                        dialogEnterDetails(cNote);
                                    else
                                    {
                                        ConsignmentManifestItem con = new ConsignmentManifestItem();
                                        con.setCnote(cNote);
                                        con.setWeight(weight);
                                        con.setRemarks("");
                                        // parseInt throws NumberFormatException if the pieces
                                        // field holds text that is not a whole number, such as
                                        // 1.5.
                                        con.setNoOfPices(Integer.parseInt(count));
                                        con.setActualDestination(bConSelected.getBranchName());
                                        con.setActualDestinationId(bConSelected.getBranchId() + "");

                                        consignments.add(con);
                                        adapter.notifyDataSetChanged();
                                        lvCon.smoothScrollToPosition(consignments.size());
                                        etConsignment.setText("");
                                    }

                                    // The buffer resets after any valid code, whether it was added
                                    // now or is pending in the dialog.
                                    Barcode="";
                                }

                                else
                                {
                                    // On a rejected code both the field and the buffer are cleared
                                    // so the next scan starts fresh; validateConsignment has
                                    // already shown the alert.
                                    etConsignment.setText("");
                                    Barcode ="";
                                }
                            }


                        }

                        if (keyaction == KeyEvent.ACTION_UP )
                        {
                            etConsignment.requestFocus();
                        }

                    }

                }
                // Returning false lets the EditText handle the key too, so scanned characters also
                // appear in the field.
                return false;
            }
        });

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Moving or opening the sheet pauses camera reads; collapsing or hiding resumes
                // them only while no manifest has been created.
                switch (newState)
                {
                    case  BottomSheetBehavior.STATE_DRAGGING:
                    {
                        isPaused = true;
                        break;
                    }

                    case BottomSheetBehavior.STATE_SETTLING:
                    {
                        isPaused = true;
                        break;
                    }

                    case BottomSheetBehavior.STATE_EXPANDED:
                    {
                        isPaused = true;
                        flHeading.setVisibility(View.VISIBLE);
                        ivArrow.setRotation(180);
                        // The expanded sheet shows every row by letting the list wrap its content.
                        ViewGroup.LayoutParams params = lvCon.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lvCon.setLayoutParams(params);

                        break;
                    }

                    case BottomSheetBehavior.STATE_COLLAPSED:
                    {
                        if(!isCreated)
                        {
                            isPaused = false;
                        }
                        flHeading.setVisibility(View.GONE);
                        ivArrow.setRotation(0);
                        // On collapse the keyboard is hidden and the list returns to its short
                        // height.
                        basicUtils.hideKeyboard();
                        ViewGroup.LayoutParams params = lvCon.getLayoutParams();
                        params.height = 150;
                        lvCon.setLayoutParams(params);

                        break;
                    }

                    case BottomSheetBehavior.STATE_HIDDEN:
                    {
                        if(!isCreated)
                        {
                            isPaused = false;
                        }
                        break;
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        // Claims the touch stream on ACTION_DOWN so the parent sheet does not intercept it and the
        // list scrolls by itself; ACTION_UP hands control back.
        lvCon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;

                    case MotionEvent.ACTION_DOWN:
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }

                // Forwarding the event to the list keeps its own scrolling and clicks working even
                // though this listener returns true.
                view.onTouchEvent(motionEvent);
                return true;
            }
        });


    }

    /**
     * Resets all three tiles to white with black text, then highlights the chosen one, so exactly
     * one tile is marked. conType changes immediately, and the list icons follow on its next
     * redraw.
     */
    private void setSelectView(int typeSelect)
    {
        conType = typeSelect;
        llDocument.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        llParcel.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        llSpecial.setBackgroundColor(ContextCompat.getColor(context,R.color.white));

        tvDocument.setTextColor(ContextCompat.getColor(context,R.color.black));
        tvParcel.setTextColor(ContextCompat.getColor(context,R.color.black));
        tvSpecial.setTextColor(ContextCompat.getColor(context,R.color.black));

        switch (typeSelect)
        {
            case TYPE_DOCUMENT:
                llDocument.setBackgroundColor(ContextCompat.getColor(context,R.color.siteBlue));
                tvDocument.setTextColor(ContextCompat.getColor(context,R.color.white));

                break;

            case TYPE_PARCEL:
                llParcel.setBackgroundColor(ContextCompat.getColor(context,R.color.siteBlue));
                tvParcel.setTextColor(ContextCompat.getColor(context,R.color.white));

                break;

            case TYPE_SPECIAL:
                llSpecial.setBackgroundColor(ContextCompat.getColor(context,R.color.siteBlue));
                tvSpecial.setTextColor(ContextCompat.getColor(context,R.color.white));

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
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

                // Manual add trims the field text, unlike the key-listener path, which uses the
                // raw buffer.
                String cNote = etConsignment.getText().toString().trim();
                if(validateConsignment(cNote))
                {
                    // count was just refreshed by validateConsignment; a count of 0 stops the add
                    // with an alert.
                    int pieceCount = Integer.parseInt(count);
                    if(pieceCount==0)
                    {
                        basicUtils.showCustomAlert("Pieces can't be 0");
                        return;
                    }

                    if(switchMode.isChecked())
                        dialogEnterDetails(cNote);

                    else
                    {
                        ConsignmentManifestItem con = new ConsignmentManifestItem();
                        con.setCnote(cNote);
                        con.setWeight(weight);
                        con.setRemarks("");
                        con.setNoOfPices(Integer.parseInt(count));
                        con.setActualDestination(bConSelected.getBranchName());
                        con.setActualDestinationId(bConSelected.getBranchId() + "");

                        consignments.add(con);
                        adapter.notifyDataSetChanged();
                        lvCon.smoothScrollToPosition(consignments.size());
                        etConsignment.setText("");
                    }
                }
                break;

            case R.id.cvSave:
                // An empty list shows an alert; otherwise saving begins with volleyGetServerTime,
                // which calls volleyCreateManufest on success.
                if (consignments.size() == 0) {
                    basicUtils.showCustomAlert("Please enter consignment to be added");
                } else {
                    volleyGetServerTime();
                }
                break;

            case R.id.llSwipe:

                // The handle toggles only between collapsed and expanded; in any other sheet state
                // a tap does nothing.
                if(behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

                else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

        }
    }

    /**
     * Shared gate for every add path. It rejects empty input, refreshes the default count and
     * weight from the fields, rejects blanks there, and rejects a code already in the list
     * ignoring case, so "ab1" after "AB1" is refused. Returns true only when all checks pass.
     */
    public boolean validateConsignment(String cNote)
    {
        if(cNote.length() == 0)
        {
            basicUtils.showCustomAlert("Please add Consignment to be added");
            return false;
        }

        // These assignments change the defaults used by later adds even when the method goes on to
        // return false.
        count = tvCount.getText().toString();
        weight = tvWeight.getText().toString();


        if(BasicUtils.isStringNull(count))
        {
            basicUtils.showCustomAlert("No of pieces cannot be blank");
            return false;
        }

        if(BasicUtils.isStringNull(weight))
        {
            basicUtils.showCustomAlert("Please enter correct weight");
            return false;
        }

        // Compares against the current list only, so the code of a removed row can be added again.
        for(ConsignmentManifestItem con : consignments)
        {
            if(con.getCnote().equalsIgnoreCase(cNote))
            {
                basicUtils.showCustomAlert("Consignment already exists!!");
                return false;
            }
        }

        return true;
    }

    /**
     * Shows the saved manifest summary, then requests a barcode image for refNo and fills it in
     * when the reply arrives. Both close controls open LocalManifestActivity and finish this one.
     */
    private void dialogManifestDetails(ArrayList<ConsignmentManifestItem> consignments , String refNo)
    {
        final Dialog dialog = new Dialog(context);
        DialogSavedManifestBinding b = DialogSavedManifestBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog,false,false,b.getRoot(),26, 27);

        // Pieces are summed as ints and weights as floats parsed from their strings; for example
        // 0.2, 0.2 and 1.35 add to about 1.75. The ##.## pattern shows at most two decimals, so a
        // float sum such as 0.6000001 displays as 0.6.
        int noPiece =0;
        float weight =0;

        for(int i=0; i<consignments.size() ; i++)
        {
            noPiece = noPiece + consignments.get(i).getNoOfPices();
            weight = weight + Float.parseFloat(consignments.get(i).getWeight());
        }

        b.tvRefNo.setText(refNo);
        b.tvConCount.setText(String.valueOf(consignments.size()));
        b.tvTotalWeight.setText(new DecimalFormat("##.##").format(weight) + " kg");
        b.tvTotalPieces.setText(String.valueOf(noPiece));


        b.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(LocalManifestCreate.this,LocalManifestActivity.class);
                startActivity(intent);
                finish();
            }
        });

        b.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(LocalManifestCreate.this,LocalManifestActivity.class);
                startActivity(intent);
                finish();
            }
        });

        dialog.show();


        // API_Details records the name, URL and reply of this call, as it does for the other
        // requests here.
        API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGenerateBarcode");

        String url = Constants.API_GENERATE_BARCODE + "refNo=" + refNo;

        Log.i(TAG, "volleyGenerateBarcode: URL = " + url);
        details.setAPI_URL(url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "volleyGenerateBarcode: Response = " + response);

                // Strips every double quote, so a reply that arrives as a quoted JSON string
                // becomes the bare text passed to getBarcode.
                if(response.contains("\""))
                    response = response.replace("\"","");

                b.ivBarcode.setImageBitmap(basicUtils.getBarcode(response));

                b.tvStatus.setVisibility(View.GONE);



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "volleyGenerateBarcode: Error = " + error.toString() );
                // On failure the status text stays visible with an error message while the summary
                // remains open.
                b.tvStatus.setText("Failed to generate Barcode!");
            }
        });


        SApplication.getInstance().setRetryPolicy(stringRequest);
        SApplication.getInstance().addToRequestQueue(stringRequest);


    }


    /**
     * Collects weight and pieces for one code in a dialog; the code is added only when Save passes
     * its checks, and Cancel drops it without adding.
     */
    private void dialogEnterDetails(final  String cNote)
    {
        final Dialog dialog = new Dialog(context,R.style.DialogSlideAnim);
        DialogManifestDetailsBinding b = DialogManifestDetailsBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog,false,true,b.getRoot(),26, 27);


        b.tvConsignment.setText(cNote);

        // Actual destination and remarks are hidden because both come from fixed values:
        // bConSelected and an empty string.
        b.cvActDest.setVisibility(View.GONE);
        b.cvRemarks.setVisibility(View.GONE);


        // Prefills 0.02 kg and 1 piece; these differ from the field defaults used in normal mode.
        b.etWeight.setText("0.02");
        b.etCount.setText("1");

        b.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local weight and count shadow the activity fields, so values typed here never
                // change the defaults used by later normal-mode adds.
                String weight = b.etWeight.getText().toString().trim();
                String count = b.etCount.getText().toString().trim();

                // Weight must be non-empty and above zero, and count non-empty and above zero;
                // a weight that is not a number, such as a lone dot, counts as zero.
                if (weight.length() ==0 || BasicUtils.parseWeight(weight) <= 0) {
                    basicUtils.showCustomAlert("Please enter a valid wight!");
                }
                else if(count.length() == 0 || Integer.parseInt(count) <=0)
                {
                    basicUtils.showCustomAlert("Please enter a valid piece!");
                }

                else
                {
                    ConsignmentManifestItem con = new ConsignmentManifestItem();
                    con.setCnote(cNote);
                    con.setWeight(weight);
                    con.setRemarks("");
                    con.setNoOfPices(Integer.parseInt(count));
                    con.setActualDestination(bConSelected.getBranchName());
                    con.setActualDestinationId(bConSelected.getBranchId() + "");

                    // Adds to the shared list and refreshes the adapter, the same steps as the
                    // normal-mode paths, then closes the dialog.
                    consignments.add(con);
                    adapter.notifyDataSetChanged();
                    lvCon.smoothScrollToPosition(consignments.size());
                    etConsignment.setText("");
                    isPaused = false;
                    dialog.dismiss();

                }


            }
        });


        b.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = false;
                dialog.dismiss();
        }
    });

        dialog.show();


    }

    /**
     * Handles results from ScanQrActivity, launched with request code 1: RESULT_OK carries the
     * code in the "result" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if(requestCode == 1){

            if(resultCode == RESULT_OK)//scanned barcode value ok
            {
                Barcode =intent.getStringExtra("result");
                etConsignment.setText(Barcode);

                if(validateConsignment(Barcode))
                {
                    if(switchMode.isChecked())
                        dialogEnterDetails(Barcode);

                    else
                    {
                        ConsignmentManifestItem con = new ConsignmentManifestItem();
                        con.setCnote(Barcode);
                        con.setWeight(weight);
                        con.setRemarks("");
                        con.setNoOfPices(Integer.parseInt(count));
                        con.setActualDestination(bConSelected.getBranchName());
                        con.setActualDestinationId(bConSelected.getBranchId() + "");

                        consignments.add(con);
                        adapter.notifyDataSetChanged();
                        etConsignment.setText("");
                        lvCon.smoothScrollToPosition(consignments.size());
                    }

                }

                // After each successful scan the scanner starts again, whether or not the code was
                // accepted, so scanning loops until the user cancels.
                startActivityForResult(new Intent(context,ScanQrActivity.class),1);

            }
            if(resultCode == RESULT_CANCELED)
            {
                // Cancel clears both the buffer and the field.
                Barcode="";
                etConsignment.setText("");
            }
        }
    }


    /**
     * The first pattern is replaced at once; the label shows the day, three-letter English month
     * and four-digit year of selectCal.
     */
    private void updateDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        tvDate.setText(sdf.format(selectCal.getTime()));
    }

    /**
     * Wires a Play Services barcode detector to the back camera. The camera starts when the
     * SurfaceView surface exists and permission is held, stops when the surface goes away, and
     * each processed frame reaches receiveDetections.
     */
    private void createCameraSource(){
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();
        // Requests autofocus, the back camera, a 1600 by 1024 preview and 30 frames per second.
        final CameraSource cameraSource =  new CameraSource.
                Builder(context,barcodeDetector).
                setAutoFocusEnabled(true).setFacing(CameraSource.CAMERA_FACING_BACK).
                setRequestedPreviewSize(1600,1024).setRequestedFps(30f).build();
        this.cameraSource = cameraSource;

        barcodeReader.getHolder().addCallback(new SurfaceHolder.Callback()
        {
            @SuppressLint("MissingPermission")
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Without camera permission it asks with request code 1 and does not start the
                // camera in this call.
                if(ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(LocalManifestCreate.this,new String[]{Manifest.permission.CAMERA},1);
                else
                {
                    try {
                        // An IOException from start is only printed, leaving the preview blank.
                        cameraSource.start(barcodeReader.getHolder());
                    }catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stopping on surface loss releases the camera whenever the view goes away, for
                // example when the activity leaves the screen.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>()
        {
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Runs on the detector's worker thread; while paused, frames are dropped before
                // anything is buffered.
                if(!isPaused)
                {
                    final SparseArray<Barcode> barcodeSparseArray = detections.getDetectedItems();
                    try {

                        // Only the first barcode of a frame is used; a frame with none makes this
                        // read fail, and the catch below swallows the exception.
                        result = barcodeSparseArray.valueAt(0).displayValue;
                        final String read = result;
                        Log.i(TAG, "onScanned: Hit");


                        // A dot does not match line terminators by default, so this branch is
                        // taken for any value without a line break; the wrong-barcode toast
                        // appears only for values that contain one.
                        if(result.matches(".*"))
                        {
                            // The confirmation check and all list and view changes run on the main
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(isPaused) return;
                                    barcodes.add(read);
                                    scanCount++;
                                    // A batch is checked only when it holds exactly confirmCount
                                    // reads; otherwise reading simply continues.
                                    if(scanCount==confirmCount)
                                    {

                                        isPaused = true;
                                        int i=0;
                                        // every buffered read must equal the latest one
                                        while(i<barcodes.size())
                                        {
                                            // For example reads A1, A1, A1 pass every step, while
                                            // A1, B2, A1 fails at index 1, which shows the alert
                                            // and empties the batch.
                                            if(barcodes.get(barcodes.size()-1).equals(barcodes.get(i))) {
                                                i++;
                                            }
                                            else {
                                                basicUtils.showCustomAlert("Error! Please Re-Scan the barcode...");
                                                isPaused = false;
                                                scanCount = 0;
                                                barcodes.clear();
                                                break;
                                            }
                                        }
                                        // scanCount is still nonzero only when the loop finished
                                        // without a mismatch, so it serves as the success flag.
                                        if (scanCount != 0)
                                        {
                                            barcodes.clear();
                                            scanCount = 0;

                                            basicUtils.vibrate();
                                            basicUtils.playBeep();

                                            // The confirmed value goes through the same validation
                                            // and add steps as typed input.
                                            String cNote = read;
                                            boolean awaitingDetails = false;
                                            if(validateConsignment(cNote))
                                            {
                                                if(switchMode.isChecked())
                                                {
                                                    awaitingDetails = true;
                                                    dialogEnterDetails(cNote);
                                                }
                                                else
                                                {
                                                    ConsignmentManifestItem con = new ConsignmentManifestItem();
                                                    con.setCnote(cNote);
                                                    con.setWeight(weight);
                                                    con.setRemarks("");
                                                    con.setNoOfPices(Integer.parseInt(count));
                                                    con.setActualDestination(bConSelected.getBranchName());
                                                    con.setActualDestinationId(bConSelected.getBranchId() + "");

                                                    consignments.add(con);
                                                    adapter.notifyDataSetChanged();
                                                    lvCon.smoothScrollToPosition(consignments.size());
                                                    etConsignment.setText("");
                                                }

                                                try {
                                                    // Cancels any toast basicUtils is still showing
                                                    // before the scanned banner appears; a failure here
                                                    // is only printed.
                                                    basicUtils.toast.cancel();
                                                } catch (Exception e)
                                                {
                                                    e.printStackTrace();
                                                }

                                                // The scanned banner shows for two seconds and then
                                                // becomes invisible, keeping its layout space.
                                                cvScanned.setVisibility(View.VISIBLE);
                                                new Handler().postDelayed(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        cvScanned.setVisibility(View.INVISIBLE);
                                                    }
                                                },2000);
                                            }

                                            // Pauses reads for one second after every confirmed
                                            // batch, accepted or not by validation, so a code held
                                            // in view is not read again at once. When the details
                                            // dialog opens, reads stay paused until it closes.
                                            isPaused = true;
                                            if(!awaitingDetails) new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    isPaused = false;
                                                }
                                            },1000);


                                        }


                                    }
                                    else
                                        isPaused = false;

                                }
                            });
                        }
                        else
                        {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "Wrong barcode. Please check your barcode", Toast.LENGTH_SHORT).show();
                                    isPaused = false;
                                }
                            });
                        }

                        Log.d(TAG, "onScanned: " + barcodeSparseArray.valueAt(0).displayValue);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void release() {
            }
        });
    }

    /**
     * Sends the manifest. The JSON body is built from selectCal, the origin branch, the list,
     * conType and the server date and time, and is posted with a 75-second timeout and one retry.
     * On success the summary for the returned number is shown.
     */
    private void volleyCreateManufest(String cDate , String time){
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyCreateManufest");

        basicUtils.showSmallProgressDialog(true);
        // Save stays unclickable until a reply or an error arrives, so one tap sends one request.
        cvSave.setClickable(false);

        String url = ApiProcessing.CreateLocalManifest.API_URL;
        final JSONObject object = ApiProcessing.CreateLocalManifest.constructObject(context,selectCal, selectedBranch,consignments,conType,cDate,time);

        Log.i(TAG, "volleyCreateManufest: URL = " + url);
        Log.i(TAG, "volleyCreateManufest: send  = " + object);
        details.setAPI_URL(url);
        details.setObject(object.toString());

        // Keeps the sent list, because the success handler points consignments at a new empty list
        // before the summary dialog needs the totals.
        final ArrayList<ConsignmentManifestItem> localConList = consignments;

        PostJsonArrayRequest jsonArrayRequest = new PostJsonArrayRequest(Request.Method.POST, url, object, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                details.setResponse(response.toString());
                cvSave.setClickable(true);
                basicUtils.showSmallProgressDialog(false);

                Log.i(TAG, "volleyCreateManufest: Response = " + response.toString());

                try
                {
                    String drsNo = ApiProcessing.CreateLocalManifest.parseResponse(response,context);
                    // An empty number from parseResponse means the reply had no usable manifest
                    // number.
                    if (drsNo.equals("")) {
                        basicUtils.showCustomAlert("Something went wrong!");
                    }
                    else
                    {
                        // Once a manifest number arrives, adding is switched off so nothing joins a
                        // manifest that has already been sent.
                        tvAddConsignment.setEnabled(false); //disable add button
                        // The adapter still holds the old list, so the sent rows stay on screen; only the
                        // field, and what onPause stores, becomes empty.
                        consignments = new ArrayList<>();
                        // isCreated and isPaused together keep the camera stopped from now on, since
                        // bottom-sheet moves no longer clear isPaused.
                        isCreated = true;
                        isPaused = true;
                        Snackbar snackbar = Snackbar.make(cL, drsNo + " created succesfully", Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(LocalManifestCreate.this,LocalManifestActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });

                        // Summary totals come from localConList, the list that was sent.
                        dialogManifestDetails(localConList ,drsNo );

                    }
                }
                catch (Exception e)
                {
                    cvSave.setClickable(true);
                    basicUtils.showCustomAlert("Something went wrong!");
                    e.printStackTrace();
                    details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                cvSave.setClickable(true);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyCreateManufest: Error = " + error.toString());
                Log.e(TAG, "volleyCreateManufest: Error Message = " +  error.getMessage());

            }
        })
        {
            // Declares a UTF-8 JSON body in the request headers.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type","application/json; charset=utf-8");
                return params;
            }
        };

        // DefaultRetryPolicy takes timeout in ms, max retries and backoff multiplier: 75,000 ms
        // per attempt, no retry, and no growth in timeout between attempts.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(75 * 1000, 0, 1.0f));
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest,"CreateLocalManifest");

    }

    /**
     * First step of saving: fetches the server clock so the manifest carries server date and time
     * rather than the device's; its success handler calls volleyCreateManufest.
     */
    private void volleyGetServerTime(){

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetServerTime");

        cvSave.setClickable(false);

        String url = Constants.API_VERSION;
        details.setAPI_URL(url);

        Log.i(TAG, "volleyGetServerTime: URL = " + url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i(TAG, "volleyGetServerTime: Response = " + response.toString());
                details.setResponse(response.toString());
                try {
                    // Reads ServerDateTime from the first array element; an empty array or a
                    // missing key throws JSONException, handled below.
                    String serverTime = response.getJSONObject(0).getString("ServerDateTime");

                    // The formatted value is split at spaces: the first part is read as dd-MM-yyyy
                    // and rewritten as dd/MM/yyyy, and the second part is passed on as the time.
                    String[] dateTime = basicUtils.getFullFormattedDateTime(serverTime).split(" ");
                    String cDate   = basicUtils.getCustomFormattedDate(dateTime[0],"dd-MM-yyyy", "dd/MM/yyyy");

                    volleyCreateManufest(cDate,dateTime[1]);
                }
                catch (JSONException e) {
                    // Save is re-enabled on each failure path so the user can try again.
                    cvSave.setClickable(true);
                    details.setException(e.toString());
                    Log.e(TAG, "volleyGetServerTime: Exception = " + e.toString() );
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cvSave.setClickable(true);
                Log.e(TAG, "volleyGetServerTime: Error = " + error.toString());
                basicUtils.showCustomAlert("Timed Out!");
                details.setErrorResponse(error.toString());
            }
        });

        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest);

    }

    /**
     * With unsaved rows, the first back press only warns and sets doublePressExit for two seconds,
     * and a second press inside that window clears the stored list and finishes. With no rows it
     * clears and finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (consignments.size()>0)
        {

            if(doublePressExit)
            {
                // Storing an empty list before finish means onPause, which runs afterwards, also
                // saves an empty list, so the next visit starts blank.
                consignments = new ArrayList<>();
                SApplication.getInstance().setConsignmentListManifest(consignments);
                finish();
            }

            else {
                basicUtils.showCustomAlert("You have unsaved data. Press again to exit");
                doublePressExit = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doublePressExit = false;
                    }
                }, 2000);
            }
        }
        else
        {
            consignments = new ArrayList<>();
            SApplication.getInstance().setConsignmentListManifest(consignments);

            finish();
        }
    }

    /**
     * Saves the current list into the application object whenever the screen leaves the
     * foreground; init reads it back on the next creation.
     */
    @Override
    protected void onPause() {
        SApplication.getInstance().setConsignmentListManifest(consignments);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (cameraSource != null)
            cameraSource.release();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BasicUtils.startCameraOnGrant(requestCode, grantResults, cameraSource, barcodeReader);
    }

    /**
     * Single-read path for BarcodeReader callbacks: unlike receiveDetections it accepts the first
     * read without the three-read confirmation, then pauses camera reads for one second.
     */
    @Override
    public void onScanned(Barcode barcode) {
        basicUtils.vibrate();
        result = barcode.displayValue;

        // The same line-break rule as in receiveDetections decides whether the wrong-barcode toast
        // is shown.
        if(result.matches(".*"))
        {
            basicUtils.playBeep();
            // Runs on the main thread because it changes the list, the adapter and views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String cNote = result;
                    if(validateConsignment(cNote))
                    {
                        if(switchMode.isChecked())
                            dialogEnterDetails(cNote);
                        else
                        {
                            ConsignmentManifestItem con = new ConsignmentManifestItem();
                            con.setCnote(cNote);
                            con.setWeight(weight);
                            con.setRemarks("");
                            con.setNoOfPices(Integer.parseInt(count));
                            con.setActualDestination(bConSelected.getBranchName());
                            con.setActualDestinationId(bConSelected.getBranchId() + "");

                            consignments.add(con);
                            adapter.notifyDataSetChanged();
                            lvCon.smoothScrollToPosition(consignments.size());
                            etConsignment.setText("");
                        }

                        try {
                            basicUtils.toast.cancel();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        cvScanned.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                cvScanned.setVisibility(View.INVISIBLE);
                            }
                        },2000);
                    }

                    // The one-second pause applies whether or not validation accepted the code.
                    isPaused = true;
                    Log.i(TAG, "run: Paused");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isPaused = false;
                            Log.i(TAG, "run: Resumed");
                        }
                    },1000);
                }
            });
        }
        else
        {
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
    public void onScanError(String errorMessage) {

    }

    /**
     * Asks again for camera permission, with request code 100, only if it is still missing.
     */
    @Override
    public void onCameraPermissionDenied() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, 100);

        }

    }

    /**
     * List adapter over the activity's consignment list: numbers rows from 1, shows the
     * manifest-wide type icon, code and weight, and lets each row remove itself from the shared
     * list.
     */
    private class ConsignmentAdapter extends ArrayAdapter<ConsignmentManifestItem> {

        private Context context;
        private ArrayList<ConsignmentManifestItem> consignmentList;




        public ConsignmentAdapter(ArrayList<ConsignmentManifestItem> consignments, Context context)
        {
            super(context, R.layout.item_consignment, consignments);
            // Keeps the same list object it was given, so removals here also change what
            // validateConsignment and the save request see while the field still points at it.
            this.consignmentList = consignments;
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
            return consignmentList.get(i).hashCode();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();

            // A newly inflated row has its views looked up once and stored as the tag; recycled
            // rows reuse the stored holder.
            if (convertView == null)
            {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_consignment, null);
                holder.ivTypeOfCon = convertView.findViewById(R.id.ivTypeOfCon);
                holder.tvCon = convertView.findViewById(R.id.tvCon);
                holder.tvWeight = convertView.findViewById(R.id.tvWeight);
                holder.ivRemove = convertView.findViewById(R.id.ivRemove);
                holder.tvNumber = convertView.findViewById(R.id.tvNumber);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The display number is one-based: position 0 shows "1.".
            final int pos = position + 1;
            holder.tvNumber.setText(pos + ".");

            holder.ivTypeOfCon.setVisibility(View.VISIBLE);

            // Every row shows the icon of the current manifest-wide conType rather than a type of
            // its own: a document an envelope, a parcel the parcel icon, anything else the special
            // icon.
            if (conType == TYPE_DOCUMENT)
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_envelope);
            else if (conType == TYPE_PARCEL)
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_parcel_inboundd);
            else
                holder.ivTypeOfCon.setImageResource(R.drawable.ic_special);


            holder.tvCon.setText(consignmentList.get(position).getCnote());
            holder.tvWeight.setText(consignmentList.get(position).getWeight() + " kg");
            holder.tvWeight.setVisibility(View.VISIBLE);

            // The captured position comes from the last bind; notifyDataSetChanged rebinds every
            // row, so later taps use refreshed positions.
            holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    consignmentList.remove(position);
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        /**
         * Holds a row's views so recycled rows skip findViewById.
         */
        private class ViewHolder {

            public ImageView ivTypeOfCon,ivRemove;

            public TextView tvNumber ,tvCon,tvWeight;

        }
    }
}
