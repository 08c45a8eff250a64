/*
 * Shows the tracking history of one consignment number, which comes from a deep-link URI, an
 * intent extra, a scan result or the text field. A lookup either fetches a key first (volleyGetKey
 * then volleyGetConLocation) or goes straight to volleyGetConLocation with the stored key; a
 * non-empty response is passed to setUpTracking. setUpTracking shows either a stepped layout
 * (booked, in transit, out for delivery, delivered) or a grouped list built by getNewList, which
 * is used when stages repeat or transit resumes after delivery. State shared across requests
 * includes cNote, trackedCNote, shareLink, aList, the countdown timers and the static isChecked
 * flag, which switches several endpoints to their "_Old" variants. The same screen also shows
 * notes, branch-detail dialogs, POD and signature viewers, an alert subscription form and
 * screenshot sharing through the TakeScreenShot task.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.TrackingDrsActivity;
import in.lannedor.deliveryflyking.activities.TrackingInboundActivity;
import in.lannedor.deliveryflyking.activities.TrackingManifestActivity;
import in.lannedor.deliveryflyking.activities.ViewPodActivity;
import in.lannedor.deliveryflyking.activities.databinding.ItemNewTrackingBinding;
import in.lannedor.deliveryflyking.activities.databinding.LocatorListItemPodNewBinding;
import in.lannedor.deliveryflyking.activities.databinding.RActivityConsignmentTrackBinding;
import in.lannedor.deliveryflyking.adapters.ContactsAdapter;
import in.lannedor.deliveryflyking.adapters.LocatorItemAdapter;
import in.lannedor.deliveryflyking.items.LocatorBranchItems;
import in.lannedor.deliveryflyking.items.LocatorItem;
import in.lannedor.deliveryflyking.items.NewTrackingItem;
import in.lannedor.deliveryflyking.items.TokenItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.CallbackInterface;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostJsonArrayRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the buttons registered in initView and setUpTracking. It
 * also implements CallbackInterface so the LocatorItemAdapter built in volleyGetConLocation can
 * report a selected reference number back through callback.
 */
public class ConsignmentTrackActivity extends AppCompatActivity implements View.OnClickListener, CallbackInterface {
    public static final String TAG = "ConsignmentTrackAct";

    /**
     * Number of days added to the booking date to get the end of the in-transit progress window;
     * setInTransitProgress passes it to getProgress.
     */
    public static final int BOOKED_TO_IN_TRANSIT = 2;
    /**
     * Request code for the contact picker started by chooseContact; onActivityResult matches it
     * before reading the chosen contact.
     */
    public static final int CHOOSE_CONTACT = 10;
    /**
     * Pattern used by getTimeStamp for screenshot file names: day, month, year, hour, minute and
     * second, joined by underscores and colons.
     */
    public static final String DATE_FORMAT = "dd_MM_yyyy_HH:mm:ss";
    /**
     * Days added to the first in-transit activity's date to get the end of the out-for-delivery
     * progress window.
     */
    public static final int INTRANSIT_TO_OFD = 5;
    /**
     * Days added to the out-for-delivery date to get the end of the delivery progress window.
     */
    public static final int OFD_TO_DELIVERED = 1;
    /**
     * Request code for the READ_CONTACTS permission request; onRequestPermissionsResult opens the
     * picker only for this code.
     */
    public static final int REQUEST_CONTACT_PERMISSION = 20;
    public static final int SHARE_GMAIL = 2;
    public static final int SHARE_SCREENSHOT = 3;
    public static final int SHARE_WHATSAPP = 1;
    /**
     * Request code passed with the WRITE_EXTERNAL_STORAGE request in dataSelectShare;
     * onRequestPermissionsResult resumes the share in shareFlag once it is granted.
     */
    public static final int STORAGE_REQUEST_CODE = 100;
    /**
     * True means current endpoints; false makes volleyGetConLocation, volleyGetAttachment and
     * volleyGetSignature rewrite their endpoint name to the "_Old" variant and use a 240 custom
     * retry policy. Being static, the value is shared by every instance and lasts as long as the
     * process.
     */
    public static boolean isChecked = true;
    /**
     * Set to 1 by the llWhatsapp button and 0 by the llSMS button; volleySubscribe sends it as a
     * string in the subscription JSON.
     */
    public int sendMode = 1;
    ImageView ivShare, ivAlert, ivNotes, ivClear, ivScan;
    LinearLayout llShare, llAlert;
    LinearLayout llContact, llService;
    TextView viewDrs, viewManifest, viewInbound;
    Toast toast;
    /**
     * conNumber holds the number most recently entered or received. shareLink starts as a text
     * prefix when Go is pressed and is replaced by a tracking link after each successful location
     * response.
     */
    String conNumber, shareLink = "";
    /**
     * selectedRef is filled by callback from the old-style list adapter; the viewDrs, viewManifest
     * and viewInbound buttons send it as "RefNo".
     */
    String selectedRef = "", selectedCnote = "";
    LinearLayout rellView, relConsignment;
    ListView lvConStatus;
    LinearLayout llLayoutShare, llLayoutAlert;
    EditText etConsignment;
    TextView tvGo, tvYourCno, tvLastTracking;
    RelativeLayout relEmptyView;
    Context context;
    LinearLayout llTabs;
    /**
     * Holds the in-transit activities of the last list passed to setUpTracking; dataSelectShare
     * checks whether it has more than one entry before deciding to expand the activity list for
     * the screenshot.
     */
    ArrayList<LocatorItem> aList;
    /**
     * Each timer is assigned only when setUpTracking starts the matching stage, so any of them may
     * still be null when cancelled.
     */
    CountDownTimer cdtInTransit, cdtOFD, cdtDelivery;
    /**
     * Expanded or collapsed state of the long status header; all three header toggles share it,
     * and each part of setUpTracking resets it to false.
     */
    boolean expand = false;
    /**
     * cNote is the trimmed number from the last successful location response and is used in
     * screenshot names and the viewer buttons. note and noteBranchId are filled by volleyGetNotes
     * and read by showNotesDialog.
     */
    String cNote, note, noteBranchId;
    /**
     * The share option that asked for storage access; onRequestPermissionsResult resumes it.
     */
    String shareFlag;
    RActivityConsignmentTrackBinding binding;
    BasicUtils basicUtils;
    DatabaseHandler db;
    LocatorItemAdapter liAdapter;
    LinearLayoutManager manager;
    /**
     * trackedCNote is the number whose history was last loaded; the subscribe form uses it instead
     * of the text field. consignmentNumber holds the "consignment" extra.
     */
    String trackedCNote = "", consignmentNumber;
    /**
     * Read from the "hasCnote" intent extra in init; when false, the keyboard is forced open for
     * typing.
     */
    boolean hasCnote;
    /**
     * dialog is kept so that volleyGetBranchDetails can dismiss the previous branch dialog before
     * showing a new one. dialogNote plays the same role for the notes dialog.
     */
    Dialog dialog, dialogNote;
    Dialog customProgressDialog;
    /**
     * Set by validateSubscription to 0 for email only, 1 for mobile only and 2 for both, then sent
     * by volleySubscribe.
     */
    int subscribeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set status color
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Status bar colouring needs API 21 or later. The light-status-bar flag set above gives
        // dark icons, which stay readable on the light colour.
        if (Build.VERSION.SDK_INT >= 21)
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        // The binding has to be inflated and set as the content view before init, because initView
        // looks views up with findViewById and init reads binding fields.
        binding = RActivityConsignmentTrackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Every lookup path starts in init, so a deep-link or extra-driven lookup is started
        // during onCreate.
        init();
    }


    /**
     * The Up arrow acts the same as the system back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timers are cancelled so that their ticks stop updating the progress bars after
        // destruction. A timer that was never created, because no tracking or no such stage was
        // shown, is null and skipped.
        try {
            if (cdtInTransit != null) cdtInTransit.cancel();
            if (cdtOFD != null) cdtOFD.cancel();
            if (cdtDelivery != null) cdtDelivery.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the helpers and an empty activity list, then starts a lookup from a deep-link URI
     * and/or a "hasCnote" extra. After that it wires the text field, the old/current switch and
     * the SMS or messaging choice for alerts.
     */
    public void init() {
        context = this;
        basicUtils = new BasicUtils(context);
        db = new DatabaseHandler(context);
        aList = new ArrayList<>();
        manager = new LinearLayoutManager(context);

        //deep link
        Intent intent = getIntent();
        // A non-null data URI means the screen was opened from a deep link carrying the
        // consignment number.
        Uri uri = intent.getData();
        // Views must be looked up before the text fields below are filled.
        initView();
        if (uri != null) {
            try {
                // Takes the text between the first and second '=' of the whole URI, so a URI
                // ending in "cno=12345" gives "12345". A URI with no '=' throws, and an error
                // alert is shown before finish is called and init stops.
                conNumber = uri.toString().split("=")[1];
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                basicUtils.showCustomAlert("Error!");
                finish();
                return;
            }
            etConsignment.setText(conNumber);
            tvYourCno.setText(conNumber);
            // With no stored key, volleyGetKey fetches one and then calls volleyGetConLocation
            // itself; otherwise the stored key goes straight to volleyGetConLocation.
            if (db.getKeyValue().equalsIgnoreCase("")) {
                volleyGetKey(conNumber);
            } else {
                volleyGetConLocation(conNumber, db.getKeyValue());
            }
            Log.d(TAG, "initConNumber: " + uri.toString());
        }

        // The extra path can run as well as the deep-link path; when "hasCnote" is true, the
        // "consignment" extra is expected to be present.
        hasCnote = getIntent().getBooleanExtra("hasCnote", false);
        if (hasCnote) {
            consignmentNumber = getIntent().getExtras().getString("consignment");

            // A blank or whitespace-only number starts no requests; only then are notes fetched
            // for the extra.
            if (consignmentNumber.trim().length() != 0) {
                etConsignment.setText(consignmentNumber);
                tvYourCno.setText(consignmentNumber);
                if (db.getKeyValue().equalsIgnoreCase("")) {
                    volleyGetKey(consignmentNumber);
                } else {
                    volleyGetConLocation(consignmentNumber, db.getKeyValue());
                }

                volleyGetNotes(consignmentNumber);
            }
        }

        // A single Toast is created once and reused by showCustomAlert, which swaps its view on
        // every call.
        toast = new Toast(context);
        // The keyboard is forced open only when no number was passed in, so the user can type
        // straight away.
        if (!hasCnote) {
            etConsignment.requestFocus();
            basicUtils.showKeyboardForced();
        }
        // Returning false lets the EditText handle every key normally. The listener only requests
        // focus again on key-up.
        etConsignment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int action = event.getAction();
                if (action == 0) {
                    // keydown
                    char c = (char) event.getUnicodeChar();
                    if (!String.valueOf(c).equals("\n")) {
                        String.valueOf(c);
                    }
                }

                // Action 1 is KeyEvent.ACTION_UP.
                if (action == 1) {
                    etConsignment.requestFocus();
                }
                return false;
            }
        });

        etConsignment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the trimmed text is non-empty; for example, "
                // " hides it.
                if (editable.toString().trim().length() == 0) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Changes only the static isChecked flag and the label. Data already shown is not fetched
        // again; the next lookup, POD or signature request uses the new mode.
        binding.swToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isChecked = b;
                if (isChecked)
                    binding.tvToggle.setText("Current");
                else
                    binding.tvToggle.setText("Old");
            }
        });

        // Tapping the surrounding row toggles the switch, which fires the listener above.
        binding.llToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.swToggle.setChecked(!binding.swToggle.isChecked());
            }
        });

        // Selects alert delivery mode 1 and restyles both buttons so only this one looks selected;
        // the SMS icon is tinted black to match its white background.
        binding.llWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMode = 1;
                binding.llWhatsapp.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                binding.llSMS.setBackgroundColor(getResources().getColor(R.color.white));
                binding.tvWhatsapp.setTextColor(Color.WHITE);
                binding.tvSMS.setTextColor(Color.BLACK);
                binding.ivSMS.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
            }
        });

        // Selects alert delivery mode 0; the SMS button gets the highlight and a white icon tint.
        binding.llSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMode = 0;
                binding.llSMS.setBackgroundColor(getResources().getColor(R.color.siteBlue));
                binding.llWhatsapp.setBackgroundColor(getResources().getColor(R.color.white));
                binding.tvWhatsapp.setTextColor(Color.BLACK);
                binding.tvSMS.setTextColor(Color.WHITE);
                binding.ivSMS.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
            }
        });
    }

    /**
     * Looks up the views held in fields, registers this activity as the click listener and sets
     * the starting state. In that state the empty view is visible and the results, tabs and
     * selection row are hidden until a response arrives.
     */
    private void initView() {
        rellView = findViewById(R.id.rellView);
        etConsignment = findViewById(R.id.etConsignment);
        tvGo = findViewById(R.id.tvGo);
        llLayoutShare = findViewById(R.id.llLayoutShare);
        llLayoutAlert = findViewById(R.id.llLayoutAlert);
        llTabs = findViewById(R.id.llTabs);
        ivShare = findViewById(R.id.ivShare);
        llShare = findViewById(R.id.llShare);
        llShare.setOnClickListener(this);
        ivAlert = findViewById(R.id.ivAlert);
        llAlert = findViewById(R.id.llAlert);
        llAlert.setOnClickListener(this);
        binding.cvChooseFromContacts.setOnClickListener(this);
        relEmptyView = findViewById(R.id.relEmptyView);
        relConsignment = findViewById(R.id.relConsignment);
        tvLastTracking = findViewById(R.id.tvLastTracking);
        tvYourCno = findViewById(R.id.tvYourCno);
        lvConStatus = findViewById(R.id.lvConStatus);
        ivNotes = findViewById(R.id.ivNotes);
        ivClear = findViewById(R.id.ivClear);
        ivScan = findViewById(R.id.ivScan);

        viewDrs = (TextView) findViewById(R.id.viewDrs);
        viewManifest = (TextView) findViewById(R.id.viewManifest);
        viewInbound = (TextView) findViewById(R.id.viewInbound);


        relEmptyView.setVisibility(View.VISIBLE);
        relConsignment.setVisibility(View.GONE);
        llTabs.setVisibility(View.GONE);
        tvGo.setOnClickListener(this);
        viewDrs.setOnClickListener(this);
        viewManifest.setOnClickListener(this);
        viewInbound.setOnClickListener(this);
        rellView.setVisibility(View.GONE);
        ivNotes.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivScan.setOnClickListener(this);
    }

    /**
     * Dispatches clicks by view id. ivNotesNew and ivNotesNew2 are registered later in
     * setUpTracking, but share this handler with ivNotes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClear:
                etConsignment.setText("");
                break;

            // The scanner is started with request code 1; onActivityResult reads its "result"
            // extra and starts a lookup.
            case R.id.ivScan:
                Intent intent = new Intent(context, ScanQrActivity.class);
                startActivityForResult(intent, 1);
                basicUtils.hideKeyboard();
                break;

            case R.id.ivNotes:
                showNotesDialog();
                break;

            case R.id.ivNotesNew:
                showNotesDialog();
                break;

            case R.id.ivNotesNew2:
                showNotesDialog();
                break;

            // The DRS, Inbound and Manifest buttons all use selectedRef, set by callback, and
            // cNote from the last successful response.
            case R.id.viewDrs:
                Intent i = new Intent(context, TrackingDrsActivity.class);
                i.putExtra("RefNo", selectedRef);
                i.putExtra("cNote", cNote);
                startActivity(i);
                break;

            case R.id.viewInbound:
                intent = new Intent(context, TrackingInboundActivity.class);
                intent.putExtra("RefNo", selectedRef);
                intent.putExtra("cNote", cNote);
                startActivity(intent);
                break;
            case R.id.viewManifest:
                Intent manifestIntent = new Intent(context, TrackingManifestActivity.class);
                manifestIntent.putExtra("RefNo", selectedRef);
                manifestIntent.putExtra("cNote", cNote);
                startActivity(manifestIntent);
                break;

            // An empty or whitespace-only field only shows an alert. Otherwise the untrimmed text
            // becomes conNumber, and the share text is prefixed until a successful response
            // replaces shareLink.
            case R.id.tvGo:
                if (etConsignment.getText().toString().trim().length() == 0) {
                    basicUtils.showCustomAlert("Enter any Consignment number to track!");
                } else {
                    conNumber = etConsignment.getText().toString();
                    shareLink = "Tracking details for Consignment - " + conNumber + "\n";
                    tvYourCno.setText(etConsignment.getText().toString());
                    populateConsignmentDetails();
                }
                break;

            case R.id.llAlert:
                showSubscribeLayout();
                break;
            case R.id.llShare:
                showShareLayout();
                break;
            // Opens the contact picker, asking for READ_CONTACTS first if it has not been granted.
            case R.id.cvChooseFromContacts:
                checkContactPermission();
                break;
        }

    }

    /**
     * With permission, opens the picker right away; without it, the request result comes back
     * through onRequestPermissionsResult.
     */
    private void checkContactPermission() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestContactPermission();
        } else {
            chooseContact();
        }
    }

    /**
     * ACTION_PICK on the contacts URI returns the chosen contact's URI to onActivityResult under
     * CHOOSE_CONTACT.
     */
    private void chooseContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(contactPickerIntent, CHOOSE_CONTACT);
    }

    /**
     * Asks only for READ_CONTACTS; the answer is handled under REQUEST_CONTACT_PERMISSION.
     */
    private void requestContactPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACT_PERMISSION);
    }

    /**
     * Dismisses any notes dialog already showing and builds a new one, so only one is open at a
     * time. Tapping the note text opens the branch dialog for noteBranchId.
     */
    private void showNotesDialog() {
        if (dialogNote != null && dialogNote.isShowing()) {
            dialogNote.dismiss();
        }
        dialogNote = new Dialog(context);
        dialogNote.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNote.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogNote.setContentView(R.layout.dialog_note);
        dialogNote.setCanceledOnTouchOutside(true);

        TextView tvNotes = dialogNote.findViewById(R.id.etNotesFull);
        TextView tvHeader = dialogNote.findViewById(R.id.tvHeader);
        // If volleyGetNotes has not answered, note is null and the layout's default text stays.
        // Single quotes are removed before display, so "it's" shows as "its".
        if (note != null)
            tvNotes.setText(note.replace("'", ""));
        tvNotes.setClickable(true);
        tvNotes.setEnabled(true);

        // The note text is enabled and clickable so that it can act as a link to the branch
        // details of the branch that raised the note.
        tvNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                volleyGetNoteBranchDetails(noteBranchId);
            }
        });
        dialogNote.show();
    }

    /**
     * Captures the whole window, stores it through MediaStore and sends it as a JPEG stream with
     * shareLink as the text. The chooser opens only if some activity can handle the intent.
     */
    private void dataShare() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, getImageUri(context, takeScreenshot()));
        // shareLink is whichever value was set last: the Go prefix or the tracking link from
        // volleyGetConLocation.
        intent.putExtra(Intent.EXTRA_TEXT, shareLink);
        // Verify that the intent will resolve to an activity
        if (intent.resolveActivity(getPackageManager()) != null)
            startActivity(Intent.createChooser(intent, "Share"));
        else
            showCustomAlert("No apps available to share data");
    }

    /**
     * Closes the alert panel and resets its icon, then toggles the share panel with an up or down
     * animation and the matching icon.
     */
    private void showShareLayout() {
        llLayoutAlert.setVisibility(View.GONE);
        ivAlert.setImageResource(R.mipmap.ic_alert);
        if (llLayoutShare.getVisibility() == View.GONE) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_up);
            llLayoutShare.startAnimation(anim);
            llLayoutShare.setVisibility(View.VISIBLE);
            ivShare.setImageResource(R.mipmap.ic_share_selected);
        } else {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            llLayoutShare.startAnimation(anim);
            llLayoutShare.setVisibility(View.GONE);
            ivShare.setImageResource(R.mipmap.ic_share);
        }

        // The three share rows are looked up and their listeners set again on every call. Each
        // passes its own flag string to dataSelectShare, and shareImage turns that flag into a
        // target package.
        LinearLayout llShareWhatsApp = (LinearLayout) findViewById(R.id.llShareWhatsApp);
        LinearLayout llShareEmail = (LinearLayout) findViewById(R.id.llShareEmail);
        LinearLayout llShareScreenshot = (LinearLayout) findViewById(R.id.llShareScreenshot);

        llShareWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataSelectShare("whatsapp");
            }
        });

        llShareEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataSelectShare("gmail");
            }
        });

        llShareScreenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataSelectShare("screenshot");
            }
        });

    }

    /**
     * Closes the share panel, then toggles the alert panel. The Done listener is set again each
     * time the panel is toggled.
     */
    private void showSubscribeLayout() {
        llLayoutShare.setVisibility(View.GONE);
        ivShare.setImageResource(R.mipmap.ic_share);
        if (llLayoutAlert.getVisibility() == View.GONE) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_up);
            llLayoutAlert.startAnimation(anim);
            llLayoutAlert.setVisibility(View.VISIBLE);
            ivAlert.setImageResource(R.mipmap.ic_alert_selected);
        } else {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            llLayoutAlert.startAnimation(anim);
            llLayoutAlert.setVisibility(View.GONE);
            ivAlert.setImageResource(R.mipmap.ic_alert);
        }

        // These fields can also be filled by the contact picker handled in onActivityResult.
        final EditText etName = (EditText) findViewById(R.id.etName);
        final EditText etEmail = (EditText) findViewById(R.id.etEmail);
        final EditText etMobile = (EditText) findViewById(R.id.etMobile);
        TextView bDone = (TextView) findViewById(R.id.bDone);

        bDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Locator Fragment", "Subscribe Confirm");
                Log.i(TAG, "Device Token = " + TokenItem.getDeviceToken());
                // The alert is subscribed for the number whose history is shown, not for whatever
                // is typed in the text field.
                conNumber = trackedCNote;
                Log.d(TAG, "onClick: " + etName.getText().toString() + " email " + etEmail.getText().toString() + " number " + etMobile.getText().toString());
                // validateSubscription also sets subscribeId, which is passed into volleySubscribe
                // on the next line, so the two calls must stay in this order.
                if (validateSubscription(etName.getText().toString(), etEmail.getText().toString(),
                        etMobile.getText().toString())) {
                    Log.d(TAG, "onClick: " + etMobile.getText().toString() + "Email" + etEmail.getText().toString());
                    volleySubscribe(conNumber, etMobile.getText().toString(),
                            etEmail.getText().toString(), subscribeId, etName.getText().toString(),
                            TokenItem.getDeviceToken());

                }
            }
        });
    }

    /**
     * Collapses both panels and resets both icons; volleyGetConLocation calls it after every
     * response.
     */
    private void setNormal() {
        llLayoutShare.setVisibility(View.GONE);
        ivShare.setImageResource(R.mipmap.ic_share);
        llLayoutAlert.setVisibility(View.GONE);
        ivAlert.setImageResource(R.mipmap.ic_alert);
    }

    /**
     * Builds the share intent list that TakeScreenShot will fill. When the stepped layout is
     * capturable, it first makes sure the activity list is expanded, and it tells the task which
     * layout is visible.
     */
    private void dataSelectShare(final String flag) {
        final List<Intent> targetShareIntents = new ArrayList<>();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        PackageManager pm = context.getPackageManager();
        pm.queryIntentActivities(shareIntent, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                shareFlag = flag;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
                // Nothing is captured before the grant, so the list is still empty here.
                if (targetShareIntents.isEmpty()) {
                    Toast.makeText(context, "Allow storage access to share", Toast.LENGTH_SHORT).show();
                } else {
                    Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Share via");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                    startActivity(chooserIntent);
                }
            } else {
                // When the stepped layout is showing with its activity list collapsed and more
                // than one activity, the list is expanded and the capture waits 500 ms. The wait
                // lets the expanded rows be laid out before they are drawn.
                if (binding.relConsignmentNew.getVisibility() == View.VISIBLE && binding.llActivity.getVisibility() == View.GONE && aList.size() > 1) {
                    binding.llActivity.setVisibility(View.VISIBLE);
                    binding.tvActivity.setBackground(getResources().getDrawable(R.drawable.bg_tracking_buttons_pressed));
                    binding.tvActivity.setTextColor(Color.WHITE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The two visibility flags are read when the delayed task runs, and
                            // they decide which capture path doInBackground takes.
                            new TakeScreenShot(targetShareIntents, binding.relConsignmentNew.getVisibility() == View.VISIBLE, binding.relConsignmentNew2.getVisibility() == View.VISIBLE, flag).execute();
                        }
                    }, 500);
                } else {
                    new TakeScreenShot(targetShareIntents, binding.relConsignmentNew.getVisibility() == View.VISIBLE, binding.relConsignmentNew2.getVisibility() == View.VISIBLE, flag).execute();
                }

            }
        } else {
            // Before API 23 there is no runtime storage permission, so the same
            // expand-then-capture logic runs without a check.
            if (binding.relConsignmentNew.getVisibility() == View.VISIBLE && binding.llActivity.getVisibility() == View.GONE && aList.size() > 1) {
                binding.llActivity.setVisibility(View.VISIBLE);
                binding.tvActivity.setBackground(getResources().getDrawable(R.drawable.bg_tracking_buttons_pressed));
                binding.tvActivity.setTextColor(Color.WHITE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new TakeScreenShot(targetShareIntents, binding.relConsignmentNew.getVisibility() == View.VISIBLE, binding.relConsignmentNew2.getVisibility() == View.VISIBLE, flag).execute();
                    }
                }, 500);

            } else {
                new TakeScreenShot(targetShareIntents, binding.relConsignmentNew.getVisibility() == View.VISIBLE, binding.relConsignmentNew2.getVisibility() == View.VISIBLE, flag).execute();
            }
        }
    }

    /**
     * Formats the current local time with DATE_FORMAT. The English locale keeps the digits and
     * separators the same on every device.
     */
    public String getTimeStamp() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        return sdf.format(cal.getTime());
    }

    /**
     * Renders every row of the adapter, not only the visible ones. Each row is inflated through
     * getView, measured at the list's width with an unspecified height, laid out and cached. The
     * row bitmaps are then stacked vertically; for example, rows 180, 195 and 200 tall give a
     * 575-pixel bitmap with rows drawn at y 0, 180 and 375.
     */
    public Bitmap getWholeListViewItemsToBitmap(ListView listView) {
        ListAdapter adapter = listView.getAdapter();

        int itemCount = adapter.getCount();
        int allItemsHeight = 0;
        List<Bitmap> bmps = new ArrayList<Bitmap>();

        // A new row view is requested for each position (convertView is null), so rows already on
        // screen are not reused or disturbed.
        for (int i = 0; i < itemCount; i++) {
            View childView = adapter.getView(i, null, listView);
            childView.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
            childView.setDrawingCacheEnabled(true);
            childView.buildDrawingCache();
            bmps.add(childView.getDrawingCache());
            allItemsHeight += childView.getMeasuredHeight();
        }

        // The width is taken from the list's measured width, so the list must already have been
        // laid out for the result to have a usable size.
        Bitmap bigBitmap = Bitmap.createBitmap(
                listView.getMeasuredWidth(),
                allItemsHeight,
                Bitmap.Config.ARGB_8888);
        Canvas bigCanvas = new Canvas(bigBitmap);

        Paint paint = new Paint();
        int iHeight = 0;

        // iHeight is the running sum of the row heights, so each row starts where the previous one
        // ended.
        for (int i = 0; i < bmps.size(); i++) {
            Bitmap bmp = bmps.get(i);
            bigCanvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();

            // Each row bitmap is recycled right after it is copied onto the big canvas, to keep
            // memory use lower while several rows are processed.
            bmp.recycle();
        }

        return bigBitmap;
    }

    //Method which returns the bitmap of the Recycler View.//
    public static Bitmap getRecyclerViewScreenshot(RecyclerView view) {
        // Uses one view holder, rebinding it for each position, and assumes every row has the
        // height of row 0. The bitmap height is that height times the item count; for example, 4
        // items with a 120-pixel first row give 480 pixels.
        int size = view.getAdapter().getItemCount();

        RecyclerView.ViewHolder holder = view.getAdapter().createViewHolder(view, 0);
        view.getAdapter().onBindViewHolder(holder, 0);
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
        // The canvas is filled with white so that transparent parts of the rows do not come out
        // black in the image.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), holder.itemView.getMeasuredHeight() * size, Bitmap.Config.ARGB_8888);
        Canvas bigCanvas = new Canvas(bitmap);
        bigCanvas.drawColor(Color.WHITE);

        Paint paint = new Paint();
        int iHeight = 0;
        holder.itemView.setDrawingCacheEnabled(true);
        holder.itemView.buildDrawingCache();
        bigCanvas.drawBitmap(holder.itemView.getDrawingCache(), 0f, iHeight, paint);
        holder.itemView.setDrawingCacheEnabled(false);
        holder.itemView.destroyDrawingCache();
        iHeight += holder.itemView.getMeasuredHeight();

        // Starts at 1 because row 0 was bound and drawn above. Each pass rebinds the same holder
        // and draws it one row-height lower.
        for (int i = 1; i < size; i++) {
            view.getAdapter().onBindViewHolder(holder, i);
            holder.itemView.setDrawingCacheEnabled(true);
            holder.itemView.buildDrawingCache();
            bigCanvas.drawBitmap(holder.itemView.getDrawingCache(), 0f, iHeight, paint);
            iHeight += holder.itemView.getMeasuredHeight();

            holder.itemView.setDrawingCacheEnabled(false);
            holder.itemView.destroyDrawingCache();
        }

        return bitmap;
    }

    /**
     * Fills the tracking UI from a non-empty history list; the caller handles an empty list. If
     * stages repeat or transit continues after a delivery attempt, the grouped list is shown;
     * otherwise the stepped layout is shown. Either way the stepped fields, timers and old header
     * are all filled below, so switching layouts later finds them ready.
     */
    public void setUpTracking(final ArrayList<LocatorItem> list) {
        // Consecutive "received from" and "forwarded to" entries are merged into one group item,
        // and every other entry becomes its own item.
        final ArrayList<NewTrackingItem> listNew = getNewList(list);
        // Grouped view case one: a stage appears more than once, or a booking entry is not first.
        if (isDuplicatePresent(list)) {
            New2TrackingAdapter new2TrackingAdapter = new New2TrackingAdapter(listNew);
            binding.lvConNew.setAdapter(new2TrackingAdapter);

            binding.llStatusHeaderNew.setVisibility(View.VISIBLE);
            LocatorItem item3;
            // The header uses the latest entry: the last item itself if it is a single entry,
            // otherwise the last activity inside its group.
            if (listNew.get(listNew.size() - 1).getActivityList().size() == 0)
                item3 = listNew.get(listNew.size() - 1).getItem();
            else
                item3 = listNew.get(listNew.size() - 1).getActivityList().get(listNew.get(listNew.size() - 1).getActivityList().size() - 1);
            binding.tvLatestStatusHeader.setText(item3.getStatus());
            // For "received from" statuses the location is appended; for example, status "Received
            // From HUB" with location "CITY" shows "Received From HUB at CITY".
            if (binding.tvLatestStatusHeader.getText().toString().toLowerCase().contains("received from")) {
                binding.tvLatestStatusHeader.setText(item3.getStatus() + " at " + item3.getLocation());
            }
            final String status = binding.tvLatestStatusHeader.getText().toString().trim();
            expand = false;
            binding.ivExpand.setRotation(0);
            // Statuses longer than 35 characters are cut to the first 34 plus "...". Tapping the
            // header then switches between the full and the short text and turns the arrow between
            // 0 and 180 degrees.
            if (status.length() > 35) {
                binding.ivExpand.setVisibility(View.VISIBLE);
                binding.tvLatestStatusHeader.setText(status.substring(0, 34) + "...");
                binding.llStatusHeaderNew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (expand) {
                            expand = false;
                            binding.tvLatestStatusHeader.setText(status.substring(0, 34) + "...");
                            binding.ivExpand.setRotation(0);
                        } else {
                            expand = true;
                            binding.tvLatestStatusHeader.setText(status);
                            binding.ivExpand.setRotation(180);
                        }
                    }
                });
            } else {
                binding.ivExpand.setVisibility(View.GONE);
            }

            // Only the grouped container stays visible; the old and stepped containers are hidden.
            binding.relConsignment.setVisibility(View.GONE);
            binding.relConsignmentNew.setVisibility(View.GONE);
            binding.relConsignmentNew2.setVisibility(View.VISIBLE);

        } else if (isInTransitAfterDRS(list)) {
            New2TrackingAdapter new2TrackingAdapter = new New2TrackingAdapter(listNew);
            binding.lvConNew.setAdapter(new2TrackingAdapter);
            LocatorItem item3;
            if (listNew.get(listNew.size() - 1).getActivityList().size() == 0)
                item3 = listNew.get(listNew.size() - 1).getItem();
            else
                item3 = listNew.get(listNew.size() - 1).getActivityList().get(listNew.get(listNew.size() - 1).getActivityList().size() - 1);
            binding.llStatusHeaderNew.setVisibility(View.VISIBLE);
            binding.tvLatestStatusHeader.setText(item3.getStatus());
            if (binding.tvLatestStatusHeader.getText().toString().toLowerCase().contains("received from")) {
                binding.tvLatestStatusHeader.setText(item3.getStatus() + " at " + item3.getLocation());
            }
            final String status = binding.tvLatestStatusHeader.getText().toString().trim();
            binding.ivExpand.setRotation(0);
            expand = false;
            if (status.length() > 35) {
                binding.ivExpand.setVisibility(View.VISIBLE);
                binding.tvLatestStatusHeader.setText(status.substring(0, 34) + "...");
                binding.llStatusHeaderNew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (expand) {
                            expand = false;
                            binding.tvLatestStatusHeader.setText(status.substring(0, 34) + "...");
                            binding.ivExpand.setRotation(0);
                        } else {
                            expand = true;
                            binding.tvLatestStatusHeader.setText(status);
                            binding.ivExpand.setRotation(180);
                        }
                    }
                });
            } else {
                binding.ivExpand.setVisibility(View.GONE);
            }

            binding.relConsignment.setVisibility(View.GONE);
            binding.relConsignmentNew.setVisibility(View.GONE);
            binding.relConsignmentNew2.setVisibility(View.VISIBLE);
        } else {
            // A single pass through the stages gets the stepped layout.
            binding.relConsignment.setVisibility(View.GONE);
            binding.relConsignmentNew.setVisibility(View.VISIBLE);
            binding.relConsignmentNew2.setVisibility(View.GONE);
        }

        // Clears the shared activity list and collapses its panel; the list is refilled from this
        // history further down.
        aList.clear();
        binding.llActivity.setVisibility(View.GONE);
        binding.tvDeliveredTitle.setText("Delivered");
        binding.tvActivity.setBackground(getResources().getDrawable(R.drawable.bg_tracking_buttons));
        binding.tvActivity.setTextColor(getResources().getColor(R.color.siteBlue));
        // The displayed number comes from the first history entry, not from the text field.
        binding.tvYourCnoNew.setText(list.get(0).getcNote());
        binding.tvYourCnoNew2.setText(list.get(0).getcNote());
        binding.ivNotesNew.setOnClickListener(this);
        binding.ivNotesNew2.setOnClickListener(this);
        // Both stamps copy the last-tracked time shown on screen; TakeScreenShot makes them
        // visible only while it captures.
        binding.tvStamp.setText(binding.tvLastTracking.getText().toString().trim());
        binding.tvStamp2.setText(binding.tvLastTracking.getText().toString().trim());

        // Consignment Booked
        binding.flConsignmentBooked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A branch id of "0" means the server has no branch for the entry. Otherwise any
                // pending "GetBranchDetails" request is cancelled, so only the newest dialog
                // opens.
                if (list.get(0).getbId().equalsIgnoreCase(String.valueOf(0)))
                    basicUtils.showCustomAlert("No Branch Information Available");
                else {
                    SApplication.getInstance().cancelPendingRequests("GetBranchDetails");
                    volleyGetBranchDetails(list.get(0).getbId());
                }
            }
        });
        // The booked step is filled only when the first entry is a booking. Otherwise its date is
        // set to "N/A", which is checked again when the in-transit frame is shown with no
        // activities.
        if (list.get(0).getStatus().contains("Consignment Booked")) {
            binding.tvBookingBranch.setVisibility(View.VISIBLE);
            binding.tvBookingLocation.setVisibility(View.VISIBLE);
            binding.tvBookingDate.setText(list.get(0).getDateTime());
            binding.tvBookingLocation.setText(list.get(0).getLocation().trim());
            binding.tvBookingBranch.setText(list.get(0).getStatus());
            binding.flConsignmentBooked.setEnabled(true);

            // The booking-image link appears only when the entry has a non-empty image path; the
            // click opens either the PDF viewer or the image viewer.
            if (!BasicUtils.isStringNull(list.get(0).getBookingImage()))
                binding.tvBookingImage.setVisibility(View.VISIBLE);
            else
                binding.tvBookingImage.setVisibility(View.GONE);
            binding.tvBookingImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intentToViewBookingImage(list.get(0).getBookingImage().trim(), list.get(0).getcNote());
                }
            });
            binding.flConsignmentBooked.setVisibility(View.VISIBLE);

            // A case-insensitive "co-courier" match fetches the partner tracking link. The Track
            // view becomes visible only if that response carries a reference number.
            if (list.get(0).getStatus().toLowerCase().contains("Co-Courier".toLowerCase())) {
                volleyGetCoCourierLink(list.get(0).getcNote(), binding.tvTrack);
            } else {
                binding.tvTrack.setVisibility(View.GONE);
            }
        } else {
            binding.flConsignmentBooked.setEnabled(false);
            binding.tvBookingDate.setText("N/A");
            binding.tvBookingBranch.setVisibility(View.INVISIBLE);
            binding.tvBookingLocation.setVisibility(View.INVISIBLE);
            binding.tvBookingImage.setVisibility(View.GONE);
            binding.flConsignmentBooked.setVisibility(View.GONE);
        }

        // OFD
        final LocatorItem OFDItem = getItem(list, "Out For Delivery");
        // getItem returns the last matching entry; for "Delivered" it also counts "Shipment
        // Delivery Pending" and returned entries. Either result can be null.
        final LocatorItem DeliveryItem = getItem(list, "Delivered");
        // With an out-for-delivery entry, the connector after the in-transit step turns lime and
        // the step becomes fully opaque, clickable and labelled with the entry's date, location
        // and status.
        if (OFDItem != null) {
            binding.llProgressInTransit.setBackgroundColor(getResources().getColor(R.color.lime));
            binding.llOFD.setAlpha(1);
            binding.llOFD.setEnabled(true);
            binding.tvOFDDate.setVisibility(View.VISIBLE);
            binding.tvOFDLocation.setVisibility(View.VISIBLE);
            binding.tvOFD.setVisibility(View.VISIBLE);
            binding.tvOFDDate.setText(OFDItem.getDateTime());
            binding.tvOFDLocation.setText(OFDItem.getLocation().trim());
            binding.tvOFD.setText(OFDItem.getStatus());
            binding.llOFD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OFDItem.getbId().equalsIgnoreCase(String.valueOf(0)))
                        basicUtils.showCustomAlert("No Branch Information Available");
                    else {
                        SApplication.getInstance().cancelPendingRequests("GetBranchDetails");
                        volleyGetBranchDetails(OFDItem.getbId());
                    }
                }
            });
            binding.tvDRSOFD.setVisibility(View.VISIBLE);
        } else {
            // Without one, the step is greyed to half opacity and disabled. Its date reads "N/A"
            // if a delivery entry exists anyway, so the skipped stage is marked; otherwise it is
            // empty.
            binding.llProgressInTransit.setBackgroundColor(Color.parseColor("#DBDBDB"));
            binding.llOFD.setAlpha((float) 0.5);
            binding.llOFD.setEnabled(false);
            binding.tvOFDDate.setVisibility(View.GONE);
            binding.tvOFDLocation.setVisibility(View.GONE);
            binding.tvOFD.setVisibility(View.GONE);
            binding.tvDRSOFD.setVisibility(View.GONE);
            if (DeliveryItem != null)
                binding.tvOFDDate.setText("N/A");
            else
                binding.tvOFDDate.setText("");
        }

        // Delivered
        if (DeliveryItem != null) {
            // "Un-Delivered" is checked first because it also contains "Delivered"; "Shipment
            // Delivery Pending" shows the title "Pending".
            if (DeliveryItem.getStatus().contains("Un-Delivered"))
                binding.tvDeliveredTitle.setText("Un-Delivered");
            else if (DeliveryItem.getStatus().contains("Shipment Delivery Pending"))
                binding.tvDeliveredTitle.setText("Pending");
            else
                binding.tvDeliveredTitle.setText("Delivered");

            // The POD button is labelled "POD" when showPOD contains "POD" and "Signature" for any
            // other non-empty value. Its click handler below picks the request from that label.
            if (BasicUtils.isStringNull(DeliveryItem.getShowPOD()))
                binding.tvPOD.setVisibility(View.GONE);
            else {
                binding.tvPOD.setVisibility(View.VISIBLE);
                if (DeliveryItem.getShowPOD().contains("POD")) {
                    binding.tvPOD.setText("POD");
                } else {
                    binding.tvPOD.setText("Signature");
                }
            }

            binding.tvDeliveryDate.setVisibility(View.VISIBLE);
            binding.tvDeliveryLocation.setVisibility(View.VISIBLE);
            binding.tvDelivery.setVisibility(View.VISIBLE);
            binding.llDelivery.setAlpha(1);
            binding.llDelivery.setEnabled(true);
            binding.tvDeliveryDate.setText(DeliveryItem.getDateTime());
            binding.tvDeliveryLocation.setText(DeliveryItem.getLocation().trim());
            binding.tvDelivery.setText(DeliveryItem.getStatus());
            binding.llDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeliveryItem.getbId().equalsIgnoreCase(String.valueOf(0)))
                        basicUtils.showCustomAlert("No Branch Information Available");
                    else {
                        SApplication.getInstance().cancelPendingRequests("GetBranchDetails");
                        volleyGetBranchDetails(DeliveryItem.getbId());
                    }
                }
            });
            // The label chooses the request: "POD" fetches the DRS attachment by reference number,
            // and anything else fetches the signature image for the item.
            binding.tvPOD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.tvPOD.getText().toString().equalsIgnoreCase("POD"))
                        volleyGetAttachment(DeliveryItem.getRefNumber());
                    else
                        volleyGetSignature(DeliveryItem);
                }
            });
            binding.tvDRS.setVisibility(View.VISIBLE);
            // The out-for-delivery frame is hidden when the final state is pending or returned and
            // there was never an out-for-delivery entry, so no empty stage is drawn.
            if (DeliveryItem.getStatus().toLowerCase().contains("pending") && OFDItem == null) {
                binding.flOFD.setVisibility(View.GONE);
            } else if (DeliveryItem.getStatus().toLowerCase().contains("returned") && OFDItem == null) {
                binding.flOFD.setVisibility(View.GONE);
            } else {
                binding.flOFD.setVisibility(View.VISIBLE);
            }
        } else {
            binding.llDelivery.setAlpha((float) 0.5);
            binding.llDelivery.setEnabled(false);
            binding.tvDeliveryDate.setVisibility(View.GONE);
            binding.tvDeliveryLocation.setVisibility(View.GONE);
            binding.tvDelivery.setVisibility(View.GONE);
            binding.tvPOD.setVisibility(View.GONE);
            binding.tvDRS.setVisibility(View.GONE);
        }

        //DRS OFD
        binding.tvDRSOFD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener reads OFDItem, and it can only be tapped when the button is
                // visible, which happens only when OFDItem is non-null.
                Intent i = new Intent(context, TrackingDrsActivity.class);
                i.putExtra("RefNo", OFDItem.getRefNumber().trim());
                i.putExtra("cNote", OFDItem.getcNote().trim());
                basicUtils.showCustomAlert("Viewing DRS...");
                context.startActivity(i);
            }
        });

        //DRS DELIVERY
        binding.tvDRS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, TrackingDrsActivity.class);
                i.putExtra("RefNo", DeliveryItem.getRefNumber().trim());
                i.putExtra("cNote", DeliveryItem.getcNote().trim());
                basicUtils.showCustomAlert("Viewing DRS...");
                context.startActivity(i);
            }
        });

        //In Transit
        final ArrayList<LocatorItem> activityList = getActivityList(list);
        // The in-transit activities are the entries before the first out-for-delivery or delivered
        // entry, leaving out bookings and pending entries. They are also copied into aList for
        // dataSelectShare.
        aList.addAll(activityList);
        Log.i(TAG, "setUpTracking: ActivityList = Size = " + activityList.size() + " List = " + activityList.toString());
        // The "Activities" toggle makes sense only for two or more activities.
        if (activityList.size() < 2)
            binding.tvActivity.setVisibility(View.GONE);
        else
            binding.tvActivity.setVisibility(View.VISIBLE);
        // Tapping the in-transit row opens the branch of the latest activity by its bId; nothing
        // happens when there are no activities.
        binding.llInTransit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityList.size() > 0) {
                    if (activityList.get(activityList.size() - 1).getbId().equalsIgnoreCase(String.valueOf(0)))
                        basicUtils.showCustomAlert("No Branch Information Available");
                    else {
                        SApplication.getInstance().cancelPendingRequests("GetBranchDetails");
                        volleyGetBranchDetails(activityList.get(activityList.size() - 1).getbId());
                    }
                }
            }
        });
        // The status text uses the latest activity's locId instead of bId, so it can open a
        // different branch than the row.
        binding.tvInTransit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityList.size() > 0) {
                    if (activityList.get(activityList.size() - 1).getLocId().equalsIgnoreCase(String.valueOf(0)))
                        basicUtils.showCustomAlert("No Branch Information Available");
                    else {
                        SApplication.getInstance().cancelPendingRequests("GetBranchDetails");
                        volleyGetBranchDetails(activityList.get(activityList.size() - 1).getLocId());
                    }
                }
            }
        });
        // Chooses the screen from the latest activity's status: "FORWARDED TO" opens the manifest,
        // "Received From" opens the inbound screen, and any other status does nothing. The button
        // is visible only with exactly one activity.
        binding.tvManifest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityList.get(activityList.size() - 1).getStatus().contains("FORWARDED TO")) {
                    Intent i = new Intent(context, TrackingManifestActivity.class);
                    i.putExtra("RefNo", activityList.get(activityList.size() - 1).getRefNumber().trim());
                    i.putExtra("cNote", activityList.get(activityList.size() - 1).getcNote().trim());
                    basicUtils.showCustomAlert("Viewing Manifest...");
                    context.startActivity(i);
                } else if (activityList.get(activityList.size() - 1).getStatus().contains("Received From")) {
                    Intent i = new Intent(context, TrackingInboundActivity.class);
                    i.putExtra("RefNo", activityList.get(activityList.size() - 1).getRefNumber().trim());
                    i.putExtra("cNote", activityList.get(activityList.size() - 1).getcNote().trim());
                    basicUtils.showCustomAlert("Viewing Inbound...");
                    context.startActivity(i);
                }
            }
        });
        // With no activities, the index is -1 and get throws. The catch leaves the label
        // unchanged, and the zero-activity branch below hides the button.
        try {
            if (activityList.get(activityList.size() - 1).getStatus().contains("FORWARDED TO"))
                binding.tvManifest.setText("Manifest");
            else
                binding.tvManifest.setText("Inbound");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Three layouts: no activities greys the step out; one activity shows it with a manifest
        // or inbound button; several show the latest one and an "N Activities" toggle instead.
        if (activityList.size() == 0) {
            binding.tvInTransitDate.setText("N/A");
            binding.tvInTransitLocation.setVisibility(View.GONE);
            binding.tvInTransit.setVisibility(View.GONE);
            binding.tvActivity.setVisibility(View.GONE);
            binding.llInTransit.setEnabled(false);
            binding.llInTransit.setAlpha((float) 0.5);
            binding.tvManifest.setVisibility(View.GONE);
            // With no activities, the in-transit frame is still shown after a booking, whose date
            // is then not "N/A", so the empty stage is still drawn.
            if (!binding.tvBookingDate.getText().toString().trim().equalsIgnoreCase("N/A"))
                binding.flIntransit.setVisibility(View.VISIBLE);
            else
                binding.flIntransit.setVisibility(View.GONE);
        } else if (activityList.size() == 1) {
            // A single activity's status is underlined to show it can be tapped for branch
            // details.
            binding.tvInTransitDate.setVisibility(View.VISIBLE);
            binding.tvInTransitLocation.setVisibility(View.VISIBLE);
            binding.tvInTransit.setVisibility(View.VISIBLE);
            binding.tvActivity.setVisibility(View.GONE);
            binding.llInTransit.setEnabled(true);
            binding.tvInTransitDate.setText(activityList.get(0).getDateTime());
            binding.tvInTransitLocation.setText(activityList.get(0).getLocation());
            SpannableString spanString = new SpannableString(activityList.get(0).getStatus());
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            binding.tvInTransit.setText(spanString);
            binding.llInTransit.setAlpha(1);
            binding.tvManifest.setVisibility(View.VISIBLE);
            binding.flIntransit.setVisibility(View.VISIBLE);
        } else {
            // Several activities show the latest one in the step. For example, 4 activities give
            // the toggle text "4 Activities" with the fourth activity's date, location and status.
            binding.tvInTransitDate.setVisibility(View.VISIBLE);
            binding.tvInTransitLocation.setVisibility(View.VISIBLE);
            binding.tvInTransit.setVisibility(View.VISIBLE);
            binding.tvActivity.setVisibility(View.VISIBLE);
            binding.tvActivity.setText(activityList.size() + " Activities");
            binding.llInTransit.setEnabled(true);
            binding.tvInTransitDate.setText(activityList.get(activityList.size() - 1).getDateTime());
            binding.tvInTransitLocation.setText(activityList.get(activityList.size() - 1).getLocation());
            SpannableString spanString = new SpannableString(activityList.get(activityList.size() - 1).getStatus());
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            binding.tvInTransit.setText(spanString);
            binding.llInTransit.setAlpha(1);
            binding.tvManifest.setVisibility(View.GONE);
            binding.flIntransit.setVisibility(View.VISIBLE);
        }

        // Nested list of all in-transit activities, shown when the "Activities" toggle is
        // expanded.
        NewTrackingAdapter locatorItemAdapter = new NewTrackingAdapter(activityList, binding.lvConStatusNew);
        binding.lvConStatusNew.setAdapter(locatorItemAdapter);
        // The list height is set to 195 pixels per row, so 3 activities give 585 and the height
        // tracks the row count.
        ViewGroup.LayoutParams params = binding.lvConStatusNew.getLayoutParams();
        params.height = (activityList.size()) * 195;
        binding.lvConStatusNew.setLayoutParams(params);

        // Switches the activity list open or closed and swaps the toggle between its pressed and
        // normal background and text colour.
        binding.tvActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.llActivity.getVisibility() == View.GONE) {
                    binding.llActivity.setVisibility(View.VISIBLE);
                    binding.tvActivity.setBackground(getResources().getDrawable(R.drawable.bg_tracking_buttons_pressed));
                    binding.tvActivity.setTextColor(Color.WHITE);
                } else {
                    binding.llActivity.setVisibility(View.GONE);
                    binding.tvActivity.setBackground(getResources().getDrawable(R.drawable.bg_tracking_buttons));
                    binding.tvActivity.setTextColor(getResources().getColor(R.color.siteBlue));
                }
            }
        });


        //Status Header
        if (OFDItem != null)
            binding.llInTransit.setAlpha(1);
        // A later stage being present makes the earlier step fully opaque, even if its own data
        // set half opacity above.
        if (DeliveryItem != null)
            binding.llOFD.setAlpha(1);
        // The old-style header shows the status of the last raw entry, with the same location
        // suffix and 35-character truncation as the grouped header.
        binding.tvLatestStatusHeaderOld.setText(list.get(list.size() - 1).getStatus());
        // Only "received from" statuses get " at " and the location added.
        if (binding.tvLatestStatusHeaderOld.getText().toString().toLowerCase().contains("received from")) {
            binding.tvLatestStatusHeaderOld.setText(list.get(list.size() - 1).getStatus() + " at " + list.get(list.size() - 1).getLocation());
        }
        final String status = binding.tvLatestStatusHeaderOld.getText().toString().trim();
        binding.ivExpandOld.setRotation(0);
        expand = false;
        // The shared expand flag was reset just above, so this header always starts collapsed.
        if (status.length() > 35) {
            binding.ivExpandOld.setVisibility(View.VISIBLE);
            binding.tvLatestStatusHeaderOld.setText(status.substring(0, 34) + "...");
            binding.llStatusHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (expand) {
                        expand = false;
                        binding.tvLatestStatusHeaderOld.setText(status.substring(0, 34) + "...");
                        binding.ivExpandOld.setRotation(0);
                    } else {
                        expand = true;
                        binding.tvLatestStatusHeaderOld.setText(status);
                        binding.ivExpandOld.setRotation(180);
                    }
                }
            });
        } else {
            binding.ivExpandOld.setVisibility(View.GONE);
        }


        //Progress
        if (activityList.size() > 0) {
            // A stage that has been reached shows a full bar and a green dot; one not yet reached
            // starts empty and white before the timers below.
            binding.pbInTransit.setProgress(100);
            binding.civInTransit.setImageResource(R.color.colorGreen);
        } else {
            binding.pbInTransit.setProgress(0);
            binding.civInTransit.setImageResource(R.color.white);
        }

        // Reaching out-for-delivery also forces the in-transit bar to full, even if that stage had
        // no activities.
        if (OFDItem != null) {
            binding.pbOFD.setProgress(100);
            binding.civOFD.setImageResource(R.color.colorGreen);

            binding.pbInTransit.setProgress(100);
            binding.civInTransit.setImageResource(R.color.colorGreen);
        } else {
            binding.pbOFD.setProgress(0);
            binding.civOFD.setImageResource(R.color.white);
        }

        // A delivery entry fills the delivery bar and forces the out-for-delivery bar to full.
        if (DeliveryItem != null) {
            binding.pbDelivery.setProgress(100);
            // Dot colour by final status: un-delivered is red with the DRS button shown, pending
            // is blue without DRS, returned is amber without DRS, and anything else is green with
            // DRS.
            if (DeliveryItem.getStatus().toLowerCase().contains("un-delivered")) {
                binding.civDelivered.setImageResource(R.color.colorRed);
                binding.tvDRS.setVisibility(View.VISIBLE);
            } else if (DeliveryItem.getStatus().toLowerCase().contains("shipment delivery pending")) {
                binding.civDelivered.setImageResource(R.color.siteBlue);
                binding.tvDRS.setVisibility(View.GONE);
            } else if (DeliveryItem.getStatus().toLowerCase().contains("returned")) {
                binding.civDelivered.setImageResource(R.color.colorAmber);
                binding.tvDRS.setVisibility(View.GONE);
            } else {
                binding.civDelivered.setImageResource(R.color.colorGreen);
                binding.tvDRS.setVisibility(View.VISIBLE);
            }
            binding.pbOFD.setProgress(100);
            binding.civOFD.setImageResource(R.color.colorGreen);
        } else {
            binding.pbDelivery.setProgress(0);
            binding.civDelivered.setImageResource(R.color.white);
        }

        // Timed progress starts only for stages whose start date is known. Each timer returns
        // early when its bar is already 100.
        if (list.get(0).getStatus().contains("Consignment Booked"))
            setInTransitProgress(list.get(0).getDateTime(), BOOKED_TO_IN_TRANSIT);
        // The out-for-delivery window starts at the first in-transit activity's date. With no
        // activities, any running timer is cancelled and the bar is cleared unless the stage was
        // reached.
        if (activityList.size() > 0)
            setOFDProgress(activityList.get(0).getDateTime(), INTRANSIT_TO_OFD);
        else {
            if (OFDItem == null)
                binding.pbOFD.setProgress(0);
            if (cdtOFD != null)
                cdtOFD.cancel();
        }

        // The delivery window starts at the out-for-delivery date and lasts OFD_TO_DELIVERED days;
        // with no such date, the old timer is cancelled instead.
        if (OFDItem != null)
            setDeliveredProgress(OFDItem.getDateTime(), OFD_TO_DELIVERED);
        else {
            if (DeliveryItem == null)
                binding.pbDelivery.setProgress(0);
            if (cdtDelivery != null)
                cdtDelivery.cancel();
        }
    }

    /**
     * Estimates how far the in-transit stage has run from the booking date. The timer's total time
     * and its interval are both 10 minutes, so onTick runs when it starts and onFinish starts a
     * new timer; together they recompute the bar every 10 minutes.
     */
    public void setInTransitProgress(final String date, final int days) {
        // The new timer replaces the field, so callers must cancel the previous one first, as
        // volleyGetConLocation does.
        cdtInTransit = new CountDownTimer(10 * 60 * 1000, 10 * 60 * 1000) {
            @Override
            public void onTick(long l) {
                // A bar already set to 100 because the stage was reached is left alone.
                if (binding.pbInTransit.getProgress() == 100)
                    return;
                // getProgress returns the percentage of the window still remaining, so subtracting
                // it from 100 gives the elapsed share. For example, 1 day into a 2-day window, 50
                // remains and the bar shows 50.
                float progress = getProgress(date, days);
                progress = 100 - progress;
                Log.i(TAG, "getProgress : In Transit : Progress = " + progress);
                // The estimate is capped at 90 and the timer stops, so time alone never shows the
                // stage as complete; only reaching the next stage sets 100. Values past the
                // window, such as 150, and a parse failure (100) also end at 90.
                if (progress > 90) {
                    cdtInTransit.cancel();
                    progress = 90;
                }
                // Rounds to the nearest whole percent for the ProgressBar; 57.4 becomes 57 and
                // 57.5 becomes 58.
                int p = Math.round(progress);
                binding.pbInTransit.setProgress(p);
            }

            // Starting a new timer with the same arguments keeps the 10-minute refresh going until
            // it is cancelled or capped.
            @Override
            public void onFinish() {
                setInTransitProgress(date, days);
            }
        }.start();

    }

    /**
     * The same scheme as setInTransitProgress, for the out-for-delivery bar, counted from the
     * first in-transit activity with INTRANSIT_TO_OFD days.
     */
    public void setOFDProgress(final String date, final int days) {
        cdtOFD = new CountDownTimer(10 * 60 * 1000, 10 * 60 * 1000) {
            @Override
            public void onTick(long l) {
                Log.i(TAG, "getProgress : OFD : Progress = " + l);
                // Returns early once the stage was reached and the bar set to 100 by
                // setUpTracking.
                if (binding.pbOFD.getProgress() == 100)
                    return;
                float progress = getProgress(date, days);
                progress = 100 - progress;
                Log.i(TAG, "getProgress : OFD : Progress = " + progress);
                if (progress > 90) {
                    cdtOFD.cancel();
                    progress = 90;
                }
                int p = Math.round(progress);
                binding.pbOFD.setProgress(p);
            }

            @Override
            public void onFinish() {
                setOFDProgress(date, days);
            }
        }.start();
    }

    /**
     * The same scheme for the delivery bar, counted from the out-for-delivery date with
     * OFD_TO_DELIVERED days.
     */
    public void setDeliveredProgress(final String date, final int days) {
        cdtDelivery = new CountDownTimer(10 * 60 * 1000, 10 * 60 * 1000) {
            @Override
            public void onTick(long l) {
                if (binding.pbDelivery.getProgress() == 100)
                    return;
                float progress = getProgress(date, days);
                progress = 100 - progress;
                Log.i(TAG, "getProgress : Delivery : Progress = " + progress);
                if (progress > 90) {
                    cdtDelivery.cancel();
                    progress = 90;
                }
                int p = Math.round(progress);
                binding.pbDelivery.setProgress(p);
            }

            @Override
            public void onFinish() {
                setDeliveredProgress(date, days);
            }
        }.start();
    }

    /**
     * Returns the percentage of a window from date d to d plus days that is still remaining,
     * rounded to two decimals. For a 48-hour window checked 36 hours in, 12/48 gives 25. The value
     * is negative once the window has passed and 0 if the date does not parse.
     */
    public float getProgress(String d, int days) {
        float f = 0;
        SimpleDateFormat sdf;
        // The date pattern depends on the server: when Constants.URL equals one fixed base address
        // the dates use slashes, otherwise dashes, both with " - " before the time.
        if (Constants.URL.equals("https://live.tracking.example/api/"))
            sdf = new SimpleDateFormat("dd/MM/yyyy - HH:mm:ss", Locale.ENGLISH);
        else
            sdf = new SimpleDateFormat("dd-MM-yyyy - HH:mm:ss", Locale.ENGLISH);

        // The calendar starts at the parsed date and is then moved forward by the given number of
        // days to get the window end.
        Calendar c = Calendar.getInstance();
        try {
            Date d1 = sdf.parse(d);
            c.setTime(d1);
            // Calendar.add with DATE rolls months and years over as needed, so a window can cross
            // a month end.
            c.add(Calendar.DATE, days);
            Date d2 = c.getTime();
            Date d3 = new Date();

            Log.i(TAG, "getProgress: InputDate = " + d1.getTime() + " \nCurrent Date = " + d3.getTime() + " \nOutputDate = " + d2.getTime());

            // The remaining time goes in the numerator and the whole window length in the
            // denominator, both in milliseconds.
            double dividend = d2.getTime() - d3.getTime();
            double divider = d2.getTime() - d1.getTime();
            DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            // DecimalFormat "##.##" keeps at most two decimals before parsing back, so 33.3333
            // becomes 33.33.
            f = Float.parseFloat(df.format(dividend / divider * 100));
            Log.i(TAG, "getProgress: Equation = " + (dividend / divider * 100) + " Divided = " + dividend + " Divider = " + divider);
        } catch (ParseException e) {
            // On a parse failure f stays 0, which callers turn into 100 and then cap at 90.
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Decides whether the history repeats a stage. It is true when any stage appears more than
     * once, or when a booking exists but is not the first entry. An empty list gives false without
     * reaching list.get(0).
     */
    public boolean isDuplicatePresent(ArrayList<LocatorItem> list) {
        int booked = 0;
        int ofd = 0;
        int delivered = 0;
        for (LocatorItem item : list) {
            if (item.getStatus().contains("Consignment Booked"))
                booked += 1;
            if (item.getStatus().contains("Out For Delivery"))
                ofd += 1;
            // "Delivered" also matches "Un-Delivered", so one failed and one successful attempt
            // count as two and make the result true.
            if (item.getStatus().contains("Delivered"))
                delivered += 1;
        }
        // For example, booked, transit, OFD, un-delivered, OFD, delivered has ofd 2 and delivered
        // 2, so the grouped layout is used.
        if (booked > 1 || ofd > 1 || delivered > 1) {
            return true;
        }
        // For example, a list starting with a transit entry and holding a later booking returns
        // true.
        return booked > 0 && !list.get(0).getStatus().contains("Consignment Booked");
    }

    /**
     * True when an out-for-delivery or delivered entry is directly followed by a "received from"
     * or "forwarded to" entry. That means the shipment went back into transit after a delivery
     * attempt.
     */
    public boolean isInTransitAfterDRS(ArrayList<LocatorItem> list) {
        boolean bool = false;

        for (int i = 0; i < list.size(); i++) {
            // The last entry has no successor to compare, so it is skipped; lists of 0 or 1
            // entries return false.
            if (i == list.size() - 1)
                continue;
            // The check is lower-case, so "delivered" also matches "un-delivered" entries.
            if (list.get(i).getStatus().toLowerCase().contains("out for delivery") ||
                    list.get(i).getStatus().toLowerCase().contains("delivered")) {
                if (list.get(i + 1).getStatus().toLowerCase().contains("received from") ||
                        list.get(i + 1).getStatus().toLowerCase().contains("forwarded to")) {
                    bool = true;
                    break;
                }
            }
        }

        return bool;
    }

    /**
     * Returns the last entry whose status contains type, or null if none does.
     */
    public LocatorItem getItem(ArrayList<LocatorItem> list, String type) {
        LocatorItem item = null;
        for (LocatorItem i : list) {
            // Later matches overwrite earlier ones, so repeated stages give the most recent entry.
            if (i.getStatus().contains(type))
                item = i;
            // For "Delivered", pending and returned entries also count as the final stage. For
            // example, OFD followed by "Shipment Delivery Pending" returns the pending entry.
            if (type.contains("Delivered") && i.getStatus().contains("Shipment Delivery Pending"))
                item = i;
            else if (type.contains("Delivered") && i.getStatus().toLowerCase().contains("returned"))
                item = i;
        }
        return item;
    }

    /**
     * Collects the transit entries before the first out-for-delivery or delivered entry, leaving
     * out bookings and pending entries. For example, booked, forwarded, received, OFD, delivered
     * gives forwarded and received.
     */
    public ArrayList<LocatorItem> getActivityList(ArrayList<LocatorItem> list) {
        ArrayList<LocatorItem> activityList = new ArrayList<>();
        for (LocatorItem item : list) {
            // "Delivered" also matches "Un-Delivered", so any delivery attempt ends the
            // collection.
            if (item.getStatus().contains("Out For Delivery") || item.getStatus().contains("Delivered"))
                break;
            // Bookings and pending entries are skipped but do not end the loop, so transit entries
            // after them still count.
            if (item.getStatus().contains("Consignment Booked") || item.getStatus().contains("Shipment Delivery Pending"))
                continue;
            activityList.add(item);
        }
        return activityList;
    }

    /**
     * Starts a lookup for conNumber. It first resets the screen to the empty view; the response
     * restores the results.
     */
    private void populateConsignmentDetails() {
        relEmptyView.setVisibility(View.VISIBLE);
        relConsignment.setVisibility(View.GONE);
        // An empty number starts no requests, so the keyboard stays up.
        if (conNumber.length() > 0) {
            if (db.getKeyValue().equalsIgnoreCase("")) {
                volleyGetKey(conNumber);
            } else {
                volleyGetConLocation(conNumber, db.getKeyValue());
            }
            volleyGetNotes(conNumber);
            basicUtils.hideKeyboard();
        }
    }

    /**
     * Shows text in the shared custom toast at the bottom centre; a new call replaces the previous
     * toast's view and text.
     */
    public void showCustomAlert(String s) {
        Context context = getApplicationContext();

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, null);
        // The view is inflated again on every call because the toast reuses one instance.
        toast.setView(layout);

        TextView textView = layout.findViewById(R.id.tvToast);
        textView.setText(s);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * A name is valid when it is non-empty after trimming and at most 50 characters long; for
     * example, "  " or a 51-character name fails.
     */
    private boolean validateName(String name) {
        return !(name.isEmpty() || name.equals("") || name.trim().isEmpty() || name.trim().equals("") || name.trim().length() > 50);
    }

    private boolean validateEmail(String email) {
        String pattern = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$";

        Pattern patternObj = Pattern.compile(pattern);

        // A null email is invalid; an empty string fails the pattern.
        if (email == null)
            return false;
        else {
            Matcher matcherObj = patternObj.matcher(email);

            return matcherObj.matches();
        }
    }

    /**
     * A mobile number is valid only when it is exactly 10 characters long, starts with a digit
     * from 6 to 9 and is followed by nine digits. For example, "9876543210" passes and
     * "5876543210" fails.
     */
    public boolean validateMobile(String mobile) {
        // The length check runs first, so with a fixed length of 10 the optional prefix group can
        // never be part of a match.
        if (mobile.length() == 10) {
            String pattern = "(0/91)?[6-9][0-9]{9}";
            Pattern patternObj = Pattern.compile(pattern);
            if (mobile == null)
                return false;
            else {
                Matcher matcherObj = patternObj.matcher(mobile);
                return matcherObj.matches();
            }
        } else
            return false;
    }

    /**
     * Checks the form in order: the name first, then a non-empty mobile, then a non-empty email,
     * each showing its own toast on failure. At least one contact must be valid, and subscribeId
     * records which ones are.
     */
    private boolean validateSubscription(String name, String email, String mobile) {
        // A missing or too-long name stops the check before the contact fields are looked at.
        if (!validateName(name)) {
            Toast.makeText(context, "Please Enter Customer Name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!BasicUtils.isStringNull(mobile) && !validateMobile(mobile)) {
            Toast.makeText(context, "Please enter correct contact number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!BasicUtils.isStringNull(email) && !validateEmail(email)) {
            Toast.makeText(context, "Please enter correct email", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Both fields empty, or both failing, reject the form; for example, name "A" with nothing
        // else shows "Please Enter valid e-mail or number".
        if ((!validateEmail(email)) && (!validateMobile(mobile))) {
            Toast.makeText(context, "Please Enter valid e-mail or number", Toast.LENGTH_SHORT).show();
            return false;
        }
        // only e-mail is entered
        else if ((validateEmail(email)) && (!validateMobile(mobile))) {
            // For example, a valid email with an empty mobile gives 0, a valid mobile with an
            // empty email gives 1, and both valid give 2.
            subscribeId = 0;
        }
        //only mobile is entered
        else if ((!validateEmail(email)) && (validateMobile(mobile))) {
            subscribeId = 1;
        }
        //both e-mail and mobile
        else {
            subscribeId = 2;
        }
        return true;
    }

    /**
     * Fetches the lookup key and passes it straight to volleyGetConLocation. The progress dialog
     * shown here is closed by that call's response or error, or by this call's error.
     */
    private void volleyGetKey(final String consignment) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetKey");

        // volleyGetConLocation shows the dialog only when a key is stored, so on this path the
        // dialog shown here is the one visible.
        basicUtils.showSmallProgressDialog(true);
        String url = Constants.API_GET_KEY_VALUE;
        Log.i(TAG, "volleyGetKey : URL = " + url);
        details.setAPI_URL(url);

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                details.setResponse(response.toString());
                Log.i(TAG, "volleyGetKey : Response = " + response);
                try {
                    // Double quotes are removed because the key arrives as a quoted JSON string;
                    // for example, "\"k1\"" becomes k1.
                    response = response.replace("\"", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "volleyGetKey : Exception = " + e.toString());
                    details.setException(e.toString());
                }
                // Called after quote removal, so the lookup gets the bare key.
                volleyGetConLocation(consignment, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                // On error the chain stops here, so the dialog is closed and a timeout alert is
                // shown.
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetKey : Error = " + error.toString());
            }
        });
        // The tag "GetAuthenticKey" lets pending key requests be cancelled by tag.
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "GetAuthenticKey");
    }

    /**
     * Fetches the tracking history for a number and fills the screen. An empty result shows the
     * empty view; otherwise the timers are stopped and setUpTracking runs. It also records cNote
     * and trackedCNote and resets shareLink to the tracking link.
     */
    private void volleyGetConLocation(final String consignment, String keyValue) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetConLocation");

        // The dialog is shown only when a key is stored. On the volleyGetKey path the dialog
        // opened there is still showing.
        if (!db.getKeyValue().equalsIgnoreCase(""))
            basicUtils.showSmallProgressDialog(true);
        // The number is added to the query without encoding; ApiProcessing.GetConLocation supplies
        // the base address.
        String url = ApiProcessing.GetConLocation.API_URL +
                "cnote=" + consignment +
                "&Key=API_KEY&Email=tracking@mail.example";
        // Old mode swaps in the "_Old" endpoint name and, further down, a 240 custom retry policy
        // instead of the default.
        if (!isChecked)
            url = url.replace("ConsignmentMTrack_Mobile_AuthNew", "ConsignmentMTrack_Mobile_AuthNew_Old");
        Log.i(TAG, "volleyGetConLocation: URL = " + url);
        details.setAPI_URL(url);

        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        // cNote is set from the requested number, trimmed, on every successful
                        // response, even an empty one.
                        cNote = consignment.trim();
                        basicUtils.showSmallProgressDialog(false);
                        Log.i(TAG, "volleyGetConLocation: Response = " + response.toString());

                        try {
                            ArrayList<LocatorItem> list = new ArrayList<>();
                            // ApiProcessing.GetConLocation turns the response array into
                            // LocatorItem entries in the order the server sent them.
                            list = ApiProcessing.GetConLocation.parseResponse(response, context);
                            details.setResponseLength(list.size());

                            // The old-style list adapter gets this activity as its callback, so
                            // selecting a row fills selectedRef through callback.
                            liAdapter = new LocatorItemAdapter(list, context, ConsignmentTrackActivity.this);
                            liAdapter.notifyDataSetChanged();
                            lvConStatus.setAdapter(liAdapter);
                            trackedCNote = consignment;

                            // An empty history shows an alert and the empty view, hides both new
                            // layouts, the share button and the last-tracked time, and keeps the
                            // tabs visible.
                            if (list.size() == 0) {
                                showCustomAlert("No tracking information present");

                                relEmptyView.setVisibility(View.VISIBLE);
                                relConsignment.setVisibility(View.GONE);
                                binding.relConsignmentNew.setVisibility(View.GONE);
                                binding.relConsignmentNew2.setVisibility(View.GONE);
                                // The tabs stay visible even with no history.
                                llTabs.setVisibility(View.VISIBLE);
                                binding.llShare.setVisibility(View.GONE);
                                tvLastTracking.setVisibility(View.GONE);
                                binding.relConsignmentNew.setVisibility(View.GONE);
                            } else {
                                relEmptyView.setVisibility(View.GONE);
                                llTabs.setVisibility(View.VISIBLE);
                                binding.llShare.setVisibility(View.VISIBLE);
                                tvLastTracking.setVisibility(View.VISIBLE);
                                // The last-tracked label shows the device time of this response,
                                // not a server time.
                                String time = BasicUtils.getTimeStamp("dd/MM/yyyy HH:mm:ss");
                                tvLastTracking.setText(time);
                                binding.relConsignmentNew.setVisibility(View.VISIBLE);

                                // Timers from a previously shown number are stopped before
                                // setUpTracking starts new ones; timers that were never created
                                // are null and skipped.
                                try {
                                    if (cdtInTransit != null) cdtInTransit.cancel();
                                    if (cdtOFD != null) cdtOFD.cancel();
                                    if (cdtDelivery != null) cdtDelivery.cancel();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The old container is shown here, but setUpTracking immediately
                                // picks which of the three containers stays visible.
                                binding.relConsignment.setVisibility(View.VISIBLE);
                                binding.relConsignmentNew.setVisibility(View.GONE);

                                // The list is non-empty here, which setUpTracking relies on when
                                // it reads the first and last entries.
                                setUpTracking(list);
                            }
                            // Both panels are collapsed after every successful response, so a
                            // panel left open for the previous number does not stay open.
                            setNormal();
                            // shareLink is replaced by the tracking link, and shareImage later
                            // reads the number back from the text after its last '='.
                            shareLink = "https://tracking.example/track?cno=" + cNote;
                        } catch (Exception e) {
                            // A parsing or layout failure still closes the progress dialog and
                            // records the exception.
                            basicUtils.showSmallProgressDialog(false);
                            e.printStackTrace();
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error, the time label and tabs are hidden, the dialog closed, the
                        // panels collapsed and a timeout alert shown.
                        details.setErrorResponse(error.toString());
                        tvLastTracking.setVisibility(View.GONE);
                        llTabs.setVisibility(View.GONE);
                        basicUtils.showSmallProgressDialog(false);
                        setNormal();
                        showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetConLocation: Error = " + error.toString());
                        Log.e(TAG, "volleyGetConLocation: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("KeyValue", "abcd");
                Log.i(TAG, "volleyGetConLocation: Header Key = KeyValue : abcd");
                details.setHeader("KeyValue : abcd");
                return headers;
            }
        };

        // Old-mode requests get a custom retry policy with the value 240; current ones use the
        // application default.
        if (!isChecked) {
            SApplication.getInstance().setCustomRetryPolicy(jsObjRequest, 240);
        } else {
            SApplication.getInstance().setRetryPolicy(jsObjRequest);
        }
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "GetConLocation");
    }

    /**
     * Posts an alert subscription for a number with the delivery mode from sendMode. A true parse
     * result closes the panel, and false is reported as an existing number.
     */
    private void volleySubscribe(final String consignment, String mobile, String email, int subscribeId, String name, String deviceToken) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleySubscribe");

        basicUtils.showSmallProgressDialog(true);
        String url = ApiProcessing.SubscribeAlert.API_URL;
        // sendMode is sent as a string, "1" or "0".
        JSONObject object = ApiProcessing.SubscribeAlert.constructJson(consignment, mobile, email,
                subscribeId, name, deviceToken, String.valueOf(sendMode));
        Log.i(TAG, "volleySubscribe: URL = " + url);
        Log.i(TAG, "volleySubscribe: SEND = " + object);
        details.setAPI_URL(url);
        details.setObject(object.toString());

        PostJsonArrayRequest jsObjRequest = new PostJsonArrayRequest
                (Request.Method.POST, url, object, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        basicUtils.showSmallProgressDialog(false);
                        try {
                            // A failed parse is caught, so neither message is shown in that case.
                            if (ApiProcessing.SubscribeAlert.parseResponse(response, context)) {
                                showCustomAlert("Alert Subscribed");
                                Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                                llLayoutAlert.startAnimation(anim);
                                llLayoutAlert.setVisibility(View.GONE);
                                ivAlert.setImageResource(R.mipmap.ic_alert);
                            } else
                                showCustomAlert("Number already exists");
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                        }
                        Log.i(TAG, "volleySubscribe: Response = " + response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        details.setErrorResponse(error.toString());
                        basicUtils.showSmallProgressDialog(false);
                        showCustomAlert("Timed Out");
                        Log.e(TAG, "volleySubscribe: Error = " + error.toString());
                        Log.e(TAG, "volleySubscribe: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // A 7500 ms timeout with zero retries means one attempt per tap.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "SubscribeAlert");
    }

    /**
     * Fetches the branch referenced by a note and shows it in a new dialog that is not stored in
     * the dialog field. The second contact row is hidden when there is no second number, and the
     * in-charge, add-contact and share icons are always hidden.
     */
    private void volleyGetNoteBranchDetails(String branchId) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetNoteBranchDetails");

        String url = System.getProperty("flyking.branchdetails", "http://203.0.113.10:8084") + "/BranchDetails/Values/" + branchId;
        Log.i(TAG, "volleyGetNoteBranchDetails URL = " + url);
        details.setAPI_URL(url);

        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        Log.i(TAG, "volleyGetNoteBranchDetails Response  = " + response.toString());
                        Log.i(TAG, "volleyGetNoteBranchDetails Response Formatted = " + basicUtils.getFormatString(response.toString()));
                        try {
                            // GetBranchDetails parses the same branch response format for notes
                            // and for tracking steps.
                            final LocatorBranchItems lItem = ApiProcessing.GetBranchDetails.parseResponse(response, context);

                            final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
                            if (dialog.isShowing())
                                dialog.dismiss();
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.item_branch);
                            dialog.getWindow().setGravity(Gravity.CENTER);

                            TextView tvBranchName = (TextView) dialog.findViewById(R.id.tvBranchName);
                            // The branch name is shown in upper case.
                            tvBranchName.setText(lItem.getBranchName().toUpperCase());

                            TextView tvAddress = (TextView) dialog.findViewById(R.id.tvAddress);
                            tvAddress.setText(lItem.getAddress());

                            TextView tvState = (TextView) dialog.findViewById(R.id.tvState);
                            tvState.setText(lItem.getCity());

                            TextView tvIncharge = (TextView) dialog.findViewById(R.id.tvIncharge);
                            tvIncharge.setText(lItem.getCompanyName());

                            TextView tvEmail = (TextView) dialog.findViewById(R.id.tvEmail);
                            if (BasicUtils.isStringNull(lItem.getEmail()))
                                tvEmail.setText("Not Available");
                            else
                                tvEmail.setText(lItem.getEmail());

                            TextView tvContact1 = (TextView) dialog.findViewById(R.id.tvContact1);
                            tvContact1.setText(lItem.getContactNo());

                            TextView tvContact2 = (TextView) dialog.findViewById(R.id.tvContact2);
                            tvContact2.setText(lItem.getContactNo2());

                            RelativeLayout relContact1 = dialog.findViewById(R.id.relContact1);
                            RelativeLayout relContact2 = dialog.findViewById(R.id.relContact2);

                            final BasicUtils callUtils = new BasicUtils(context);

                            relContact1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    callUtils.placeCallToN(lItem.getContactNo());
                                }
                            });
                            relContact2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    callUtils.placeCallToN(lItem.getContactNo2());
                                }
                            });
                            // The company name is set above, but its view is hidden here.
                            dialog.findViewById(R.id.tvIncharge).setVisibility(View.GONE);
                            // With no second contact number, its whole row is removed.
                            if (BasicUtils.isStringNull(lItem.getContactNo2()))
                                dialog.findViewById(R.id.llContact2).setVisibility(View.GONE);
                            dialog.findViewById(R.id.ivAddContact).setVisibility(View.GONE);
                            dialog.findViewById(R.id.ivShareBranchContact).setVisibility(View.GONE);

                            if (dialog.isShowing())
                                dialog.dismiss();


                            dialog.show();
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                            Log.e(TAG, "volleyGetNoteBranchDetails Exception = " + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "volleyGetNoteBranchDetails Error = " + error.toString());
                        Log.e(TAG, "volleyGetNoteBranchDetails Error Message = " + error.getMessage());
                        details.setErrorResponse(error.toString());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "GetBranchDetails");
    }

    /**
     * Fetches the issue note for a number and keeps it in note and noteBranchId for
     * showNotesDialog. It does not open the dialog itself.
     */
    private void volleyGetNotes(final String consignment) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetNotes");

        String url = ApiProcessing.GetNotes.API_URL + "cnote=" + consignment;
        Log.i(TAG, "volleyGetNotes URL = " + url);
        details.setAPI_URL(url);

        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        Log.i(TAG, "volleyGetNotes Response = " + response.toString());
                        try {
                            // Only the first element is read. An empty array throws a
                            // JSONException, which is caught and clears the note and its branch,
                            // so the previous number's note is not shown for this one.
                            JSONObject jObj = response.getJSONObject(0);
                            note = jObj.getString("ConsignmentIssueStatus");
                            noteBranchId = jObj.getString("BranchId");
                            Log.i(TAG, "volleyGetNotes values = " + note + " " + noteBranchId);
                        } catch (JSONException e) {
                            note = "";
                            noteBranchId = "";
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetNotes Exception = " + e.toString());
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request clears the note, so the dialog then shows empty text.
                        note = "";
                        Log.e(TAG, "volleyGetNotes Error = " + error.toString());
                        Log.e(TAG, "volleyGetNotes Error Message = " + error.getMessage());
                        details.setErrorResponse(error.toString());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // A single attempt with a 7500 ms timeout.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "GetNotes");
    }

    /**
     * Posts conNumber and adds the returned link to whatever shareLink currently holds.
     */
    private void volleyGetSharingLink() {

        String url = ApiProcessing.GetShareLink.API_URL;
        // The request body is built from conNumber as it is when this method is called.
        JSONObject object = ApiProcessing.GetShareLink.constructObject(conNumber);
        Log.i(TAG, "volleyGetSharingLink: URL = " + url);
        Log.i(TAG, "volleyGetSharingLink: send  = " + object);

        PostJsonArrayRequest jsObjRequest = new PostJsonArrayRequest
                (Request.Method.POST, url, object, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        basicUtils.showSmallProgressDialog(false);

                        try {
                            // The parsed link is appended rather than replacing the text, so the
                            // Go prefix stays in front of it.
                            shareLink += ApiProcessing.GetShareLink.parseResponse(response, context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        basicUtils.showSmallProgressDialog(false);
                        showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetSharingLink: Error = " + error.toString());
                        Log.e(TAG, "volleyGetSharingLink: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "GetShareLink");
    }

    /**
     * Fetches the server's last tracking date and time and shows them together, or hides the label
     * when the array is empty.
     */
    private void volleyGetLastTracking(String consignment) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetLastTracking");

        String url = Constants.API_GET_LAST_TRACKING_TIME + "cnote=" + consignment;
        Log.i(TAG, "volleyGetLastTracking: URL = " + url);
        details.setAPI_URL(url);

        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        Log.i(TAG, "volleyGetLastTracking: Response = " + response.toString());
                        String date;
                        String time;
                        try {
                            // An empty array hides and clears the label instead of keeping the old
                            // value.
                            if (response.length() == 0) {
                                tvLastTracking.setVisibility(View.GONE);
                                tvLastTracking.setText("");
                            } else {
                                // Date and time come from separate fields of the first element and
                                // are joined with a single space.
                                date = response.getJSONObject(0).getString("LastTrackingHistoryDate");
                                time = response.getJSONObject(0).getString("LastTrackingHistoryTime");
                                tvLastTracking.setVisibility(View.VISIBLE);
                                tvLastTracking.setText(date + " " + time);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetLastTracking: Exception = " + e.toString());
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        details.setErrorResponse(error.toString());
                        Log.e(TAG, "volleyGetLastTracking: Error = " + error.toString());
                    }
                });
        SApplication.getInstance().setRetryPolicy(jsObjRequest);
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "GetLastTracking");
    }

    /**
     * Fetches a branch's details and shows them in the dialog held in the dialog field. Only one
     * branch request and one branch dialog exist at a time.
     */
    private void volleyGetBranchDetails(String branchId) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetBranchDetails");

        // Pending branch requests are cancelled here as well as by the callers, so an earlier slow
        // response cannot open a dialog after a newer tap.
        SApplication.getInstance().cancelPendingRequests("GetBranchDetails");
        String url = System.getProperty("flyking.branchdetails", "http://203.0.113.10:8084") + "/BranchDetails/Values/" + branchId;
        Log.i(TAG, "volleyGetBranchDetails: URL = " + url);
        details.setAPI_URL(url);

        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        Log.i(TAG, "volleyGetBranchDetails: Response = " + response.toString());
                        try {
                            // Parsing happens before the old dialog is touched, so a failed parse
                            // leaves the previous dialog as it was.
                            final LocatorBranchItems lItem = ApiProcessing.GetBranchDetails.parseResponse(response, context);
                            // Splits the contact field on single spaces; for example, "111 222"
                            // becomes two entries.
                            String[] contactNoArr = lItem.getContactNo().trim().split(" ");
                            ContactsAdapter contactsAdapter = new ContactsAdapter(context, R.layout.item_contact, contactNoArr);
                            contactsAdapter.notifyDataSetChanged();
                            // The previous branch dialog is dismissed before the field is
                            // replaced.
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            dialog = new Dialog(context, R.style.DialogSlideAnim);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.item_branch);
                            dialog.getWindow().setGravity(Gravity.CENTER);

                            TextView tvBranchName = (TextView) dialog.findViewById(R.id.tvBranchName);
                            tvBranchName.setText(lItem.getBranchName().toUpperCase());

                            TextView tvAddress = (TextView) dialog.findViewById(R.id.tvAddress);
                            tvAddress.setText(lItem.getAddress());

                            TextView tvState = (TextView) dialog.findViewById(R.id.tvState);
                            tvState.setText(lItem.getCity());

                            TextView tvIncharge = (TextView) dialog.findViewById(R.id.tvIncharge);
                            tvIncharge.setText(lItem.getCompanyName());

                            TextView tvEmail = (TextView) dialog.findViewById(R.id.tvEmail);
                            if (BasicUtils.isStringNull(lItem.getEmail()))
                                tvEmail.setText("Not Available");
                            else
                                tvEmail.setText(lItem.getEmail());

                            TextView tvContact1 = (TextView) dialog.findViewById(R.id.tvContact1);
                            tvContact1.setText(lItem.getContactNo());

                            TextView tvContact2 = (TextView) dialog.findViewById(R.id.tvContact2);
                            tvContact2.setText(lItem.getContactNo2());

                            RelativeLayout relContact1 = dialog.findViewById(R.id.relContact1);
                            RelativeLayout relContact2 = dialog.findViewById(R.id.relContact2);

                            LinearLayout llPincode = dialog.findViewById(R.id.llPincode);
                            TextView tvPincode = dialog.findViewById(R.id.tvPincode);

                            LinearLayout llMobile = dialog.findViewById(R.id.llMobile);

                            ImageView ivShareContact = dialog.findViewById(R.id.ivShareContact);
                            ivShareContact.setVisibility(View.GONE);

                            // The pincode row appears only when the branch has a pincode.
                            llPincode.setVisibility(BasicUtils.isStringNull(lItem.getPin()) ? View.GONE : View.VISIBLE);
                            tvPincode.setText(lItem.getPin());

                            // The mobile row and both share icons are always hidden in this
                            // dialog.
                            llMobile.setVisibility(View.GONE);

                            final BasicUtils callUtils = new BasicUtils(context);

                            relContact1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    callUtils.placeCallToN(lItem.getContactNo());
                                }
                            });
                            relContact2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    callUtils.placeCallToN(lItem.getContactNo2());
                                }
                            });
                            dialog.findViewById(R.id.tvIncharge).setVisibility(View.GONE);
                            if (BasicUtils.isStringNull(lItem.getContactNo2()))
                                dialog.findViewById(R.id.llContact2).setVisibility(View.GONE);
                            dialog.findViewById(R.id.ivAddContact).setVisibility(View.GONE);
                            dialog.findViewById(R.id.ivShareBranchContact).setVisibility(View.GONE);

                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        details.setErrorResponse(error.toString());
                        Log.e(TAG, "volleyGetBranchDetails: Error = " + error.toString());
                        Log.e(TAG, "volleyGetBranchDetails: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "GetBranchDetails");
    }

    /**
     * Fetches the uploaded POD file name for a DRS reference. No name shows "No POD uploaded yet";
     * a name opens the POD viewer on the fixed storage address plus that file name.
     */
    private void volleyGetAttachment(String drsNo) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetAttachment");

        String url = ApiProcessing.GetAttachment.API_URL + "refNo=" + drsNo;
        // Old mode swaps in the "_Old" endpoint and the longer custom retry policy.
        if (!isChecked)
            url = url.replace("GetAllFileOfDRS", "GetAllFileOfDRS_Old");
        Log.i(TAG, "volleyGetAttachment: URL = " + url);
        details.setAPI_URL(url);

        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        String fileName = "";
                        Log.i(TAG, "volleyGetAttachment: Response = " + response.toString());
                        try {
                            fileName = ApiProcessing.GetAttachment.parseResponse(response, context);

                            // An empty file name means nothing has been uploaded yet.
                            if (fileName.length() == 0)
                                basicUtils.showCustomAlert("No POD uploaded yet");
                            else {
                                // The viewer gets the full file address and the DRS reference as
                                // its caption.
                                intentToViewPod("https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + fileName, drsNo);
                                Log.d(TAG, "onResponse: DOWNLOAD " + "https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + fileName);
                                basicUtils = new BasicUtils(context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        details.setErrorResponse(error.toString());
                        basicUtils.showCustomAlert("Time Out");
                        Log.e(TAG, "volleyGetAttachment: Error = " + error.toString());
                        Log.e(TAG, "volleyGetAttachment: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };


        if (!isChecked) {
            SApplication.getInstance().setCustomRetryPolicy(jsObjRequest, 240);
        } else {
            SApplication.getInstance().setRetryPolicy(jsObjRequest);
        }

        // The tag "GetDrs" is used for cancelling these requests.
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "GetDrs");
    }

    /**
     * Fetches the delivery signature for an item and opens the POD viewer. The caption reads
     * "Receiver : name" followed on a new line by "Consignment : number".
     */
    private void volleyGetSignature(final LocatorItem item) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetSignature");

        // The request is keyed by both the consignment number and the item's reference number.
        String url = ApiProcessing.GetDeliveryBoyData.API_URL_GET_SIGNATURE + "cNo=" + item.getcNote() +
                "&refNo=" + item.getRefNumber();
        if (!isChecked)
            url = url.replace("fetchSignaturePOD", "fetchSignaturePOD_Old");
        Log.i(TAG, "volleyGetSignature URL : " + url);
        details.setAPI_URL(url);

        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        Log.i(TAG, "volleyGetSignature Response : " + response.toString());

                        // File name and receiver are parsed from the same response.
                        String fileName = ApiProcessing.GetDeliveryBoyData.parseSignatureResponse(response, context);
                        String receiver = ApiProcessing.GetDeliveryBoyData.parseReceiverResponse(response, context);
                        String url = "https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + fileName;
                        Intent intent = new Intent(context, ViewPodActivity.class);
                        intent.putExtra("URL", url);
                        // The caption has two lines separated by a newline.
                        intent.putExtra("DRS", "Receiver : " + receiver + "\nConsignment : " + item.getcNote());
                        context.startActivity(intent);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        details.setErrorResponse(error.toString());
                        basicUtils.showCustomAlert("Timed Out!");
                        Log.e(TAG, "volleyGetSignature Error : " + error.toString());
                        Log.e(TAG, "volleyGetSignature Error Message : " + error.getMessage());
                    }
                });
        if (!isChecked) {
            SApplication.getInstance().setCustomRetryPolicy(jsObjRequest, 240);
        } else {
            SApplication.getInstance().setRetryPolicy(jsObjRequest);
        }

        SApplication.getInstance().addToRequestQueue(jsObjRequest, "GetSignature");
    }

    /**
     * Fetches the partner courier link for a number. When the response has a non-empty
     * CoCourierRefNo, the given view is shown and opens that link in a browser.
     */
    private void volleyGetCoCourierLink(String cNote, final TextView tvTrack) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetCoCourierLink");

        String url = Constants.API_GET_CO_COURIER_LINK + "cnote=" + cNote;
        Log.i(TAG, "volleyGetCoCourierLink: URL = " + url);
        details.setAPI_URL(url);

        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetCoCourierLink: Response = " + response.toString());
                        JSONObject jObj;
                        String refNo = "";
                        final String link;
                        try {
                            // Only the first element is read; an empty array throws, and the
                            // exception is recorded.
                            jObj = response.getJSONObject(0);
                            refNo = jObj.getString("CoCourierRefNo");
                            // An empty reference number leaves the view exactly as the caller set
                            // it.
                            if (!BasicUtils.isStringNull(refNo)) {
                                // The link is lower-cased before being parsed into a URI.
                                link = jObj.getString("CoCourierLink").toLowerCase();
                                tvTrack.setVisibility(View.VISIBLE);
                                tvTrack.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                        // The new-task flag lets the view be started from a
                                        // context that is not an activity.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        try {
                                            context.startActivity(intent);
                                        } catch (Exception e) {
                                            e.toString();
                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            details.setException(e.toString());
                            Log.i(TAG, "volleyGetCoCourierLink: Exception = " + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "volleyGetCoCourierLink: Error = " + error.toString());
                        details.setErrorResponse(error.toString());
                        basicUtils.showCustomAlert("Timed Out!");
                    }
                });
        SApplication.getInstance().setRetryPolicy(jsObjRequest);
        // Queued without a tag, so cancelPendingRequests calls with other tags do not stop it.
        SApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Copies the decor view's drawing cache into a new bitmap of the whole window. Any Throwable,
     * including running out of memory, gives null.
     */
    private Bitmap takeScreenshot() {
        Bitmap bitmap = null;
        try {
            View rootView = getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            // A copy is made because the cache belongs to the view and is released once caching is
            // turned off.
            bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Saves the bitmap into the media store under the title "AppScreenshot" and turns the returned
     * path into a URI for sharing.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // MediaStore.Images.Media.insertImage returns the content URI string of the new image.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "AppScreenshot", null);
        return Uri.parse(path);
    }

    /**
     * {@link AsyncTask} to capture the current screen in background and share it to the specified
     * apps.
     */
    public class TakeScreenShot extends AsyncTask<Void, Void, Void> {

        /**
         * The list passed in by dataSelectShare; doInBackground appends one share intent and
         * onPostExecute builds the chooser from it.
         */
        List<Intent> intentShareList;
        /**
         * Created in the constructor, shown in onPreExecute and dismissed in onPostExecute.
         */
        ProgressDialog progressDialog;
        /**
         * 0 not run yet, 1 captured, 2 out of memory, 3 any other exception; onPostExecute picks
         * its message from this.
         */
        int status = 0;
        /**
         * isNew means the stepped layout was visible and isNew2 the grouped list, both read when
         * the task was created.
         */
        boolean isNew, isNew2;
        String flag;

        /**
         * Runs on the calling thread. If the old selection row is showing, its radio button is
         * cleared and the row hidden so the capture leaves them out.
         */
        public TakeScreenShot(List<Intent> targetShareIntents, boolean isNew, boolean isNew2, String flag) {
            intentShareList = targetShareIntents;
            progressDialog = new ProgressDialog(context);
            this.isNew = isNew;
            this.isNew2 = isNew2;
            this.flag = flag;
            // The selection row is only shown by callback from liAdapter, so liAdapter exists
            // whenever this branch runs.
            if (rellView.getVisibility() == View.VISIBLE) {
                liAdapter.unCheckRadioButton();
                rellView.setVisibility(View.GONE);
            }
        }

        /**
         * The time stamps are shown before capture so the image carries the last-tracked time;
         * onPostExecute hides them again.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both stamps are shown, because doInBackground may capture either layout.
            binding.tvStamp.setVisibility(View.VISIBLE);
            binding.tvStamp2.setVisibility(View.VISIBLE);
            progressDialog.setMessage("Processing Screenshot...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Picks the capture by visible layout, the grouped list first, then the stepped layout,
         * then the old list. The resulting image is stored and its share intent appended to the
         * list.
         */
        @Override
        protected Void doInBackground(final Void... params) {
            try {
                Intent intent;
                // Grouped view: the header is stacked above every row of the grouped list.
                if (isNew2) {
                    Log.i(TAG, "doInBackground: Status = Old");
                    Bitmap bitmap1 = getLayoutBitmap(findViewById(R.id.llHeaderNew));
                    Bitmap bitmap2 = getWholeListViewItemsToBitmap(binding.lvConNew);
                    Bitmap combinedBitmap = combineImages(bitmap1, bitmap2);

                    intent = getScreenShot(combinedBitmap);
                    intentShareList.add(intent);
                    status = 1;

                } else if (isNew) {
                    Log.i(TAG, "doInBackground: Status = New");
                    // Stepped view: the whole llNew container is drawn into one bitmap.
                    Bitmap myBitmap = getLayoutBitmapNew(findViewById(R.id.llNew));
                    intent = getScreenShot(myBitmap);
                    intentShareList.add(intent);
                    status = 1;
                } else {
                    Log.i(TAG, "doInBackground: Status = Old");
                    // Old view: the old header is stacked above every row of the old status list.
                    Bitmap bitmap1 = getLayoutBitmap(findViewById(R.id.llHeader));
                    Bitmap bitmap2 = getWholeListViewItemsToBitmap(lvConStatus);
                    Bitmap combinedBitmap = combineImages(bitmap1, bitmap2);

                    intent = getScreenShot(combinedBitmap);
                    intentShareList.add(intent);
                    status = 1;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Log.e(TAG, "doInBackground : Exception = " + e.toString());
                // Large stacked bitmaps can run out of memory; status 2 produces a message about
                // freeing space.
                status = 2;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "doInBackground : Exception = " + e.toString());
                // Any other failure gives status 3 and a general error message.
                status = 3;
            }
            return null;
        }

        /**
         * Hides the stamps and the progress dialog, then shows an error or opens the chooser. The
         * first intent is the main target and the rest become initial intents.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            binding.tvStamp.setVisibility(View.GONE);
            binding.tvStamp2.setVisibility(View.GONE);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Status 0 or 1 falls through to the chooser.
            if (status == 2) {
                basicUtils.showCustomAlert("Out of memory! please free up some storage");
            } else if (status == 3) {
                basicUtils.showCustomAlert("Error! Something unexpected happened!");
            } else {
                if (intentShareList.isEmpty()) {
                    Toast.makeText(context, "No installed apps to share", Toast.LENGTH_SHORT).show();
                } else {
                    // For example, with one intent in the list, it becomes the chooser target and
                    // the initial-intent array is empty.
                    Intent chooserIntent = Intent.createChooser(intentShareList.remove(0), "Share via");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentShareList.toArray(new Parcelable[]{}));
                    startActivity(chooserIntent);
                }
            }
        }

        /**
         * Copies a view's drawing cache and writes the last-tracked text onto it in white, 30
         * pixels high. The text starts at x 10 and sits at the height divided by 2.2; for a
         * 220-pixel header that is y 100.
         */
        public Bitmap getLayoutBitmap(View v) {
            v.setDrawingCacheEnabled(true);
            // Caching is turned off right after the copy, so the bitmap holds its own pixels.
            Bitmap bmps = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
            Canvas c = new Canvas(bmps);
            Paint paint = new Paint();
            paint.setTextSize(30);
            paint.setColor(Color.WHITE);
            // The text comes from tvLastTracking at capture time.
            c.drawText(binding.tvLastTracking.getText().toString(), 10, bmps.getHeight() / (float) 2.2, paint);
            return bmps;
        }

        /**
         * Creates a blank bitmap the size of the view's measured bounds. The last-tracked text is
         * drawn in black at (20, 100), then the view is drawn over it.
         */
        public Bitmap getLayoutBitmapNew(View view) {
            view.setDrawingCacheEnabled(true);
            // The measured size is used, so the view must already have been measured.
            Bitmap bmps = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            view.setDrawingCacheEnabled(false);
            Canvas c = new Canvas(bmps);
            Paint paint = new Paint();
            paint.setTextSize(30);
            paint.setColor(Color.BLACK);
            // The text is drawn before view.draw, so the view's pixels are painted on top of it.
            c.drawText(binding.tvLastTracking.getText().toString(), 20, 100, paint);
            view.draw(c);
            return bmps;
        }

        /**
         * Stacks bitmap c above bitmap s on one canvas, using s's width.
         */
        public Bitmap combineImages(Bitmap c, Bitmap s) {
            Bitmap cs = null;

            int width, height = 0;

            // When s is taller, the height is the sum of both; for example, a 300-pixel header and
            // a 900-pixel list give 1200.
            if (s.getHeight() > c.getHeight()) {
                width = s.getWidth();
                height = s.getHeight() + c.getHeight();
            } else {
                width = s.getWidth();
                height = c.getHeight() + c.getHeight();
            }

            try {
                cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                basicUtils.showCustomAlert("Out of memory! please free up some storage.");
            }

            Canvas comboImage = new Canvas(cs);

            // c is drawn at the top and s starts directly below it at c's height.
            comboImage.drawBitmap(c, 0f, 0f, null);
            comboImage.drawBitmap(s, 0f, c.getHeight(), null);

            return cs;
        }

        /**
         * Saves the given bitmap as an image file and returns the {@link Intent}
         * for sharing it to other apps
         *
         * @return Intent for sharing the screenshot of the current screen
         */
        public Intent getScreenShot(final Bitmap bitmap) {

            // The file name is cNote, an underscore, the DATE_FORMAT timestamp and ".png".
            String fileName = cNote + "_" + getTimeStamp() + ".png";
            Log.i(TAG, "Screenshot File Name = " + fileName);

            return storeToSdCard(bitmap, fileName);

        }

        /**
         * Stores the Bitmap(captured screen) to the app's external files directory with the given file name
         *
         * @param bitmap   First Screenshot
         * @param fileName Name of the image to be saved
         * @return Intent for sharing the screenshot of the current screen
         */
        public Intent storeToSdCard(Bitmap bitmap, final String fileName) {
            // Writes the bitmap as a PNG into the app's external files folder and returns a share
            // intent for it. An empty intent is returned if the write or the share setup fails.
            Intent intent = new Intent();

            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // The folder is "DELIVERY APP/SHARED" under the app's own external files
                // directory, and it is created if missing.
                final String path = getExternalFilesDir(null).getAbsolutePath()
                        + "/DELIVERY APP/SHARED/";
                File folder = new File(path);
                // mkdirs creates every missing parent folder as well.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                final File file = new File(path, fileName);
                FileOutputStream fos = null;


                try {
                    fos = new FileOutputStream(file);
                    // Save the screenshot as a PNG image
                    bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
                    fos.flush();
                    fos.close();

                    // The intent is built only after the file has been flushed and closed, so the
                    // shared URI points to a complete file.
                    intent = shareImage(file);

                } catch (final Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Show message - no SDCard is found
                basicUtils.showCustomAlert("No SD card found on this device!");
            }

            // If an exception occurred, this is still the plain Intent created at the start.
            return intent;
        }

        /**
         * Shares the saved image to the specified app
         *
         * @param file The file to be shared (image)
         * @return Intent for sharing the screenshot of the current screen
         */
        private Intent shareImage(File file) {

            // Wraps the file in a FileProvider URI and builds an ACTION_SEND intent. The
            // "whatsapp" and "gmail" flags limit it to one fixed app package; "screenshot" leaves
            // it open to any app.
            Intent intent = new Intent();
            // The authority is the application package name plus ".provider" and must match the
            // provider declared for the app.
            final Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);

            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");

            // Flags are compared without regard to case; any other flag sets no package.
            if (flag.equalsIgnoreCase("whatsapp")) {
                intent.setPackage("com.whatsapp");
            } else if (flag.equalsIgnoreCase("gmail")) {
                intent.setPackage("com.google.android.gm");
            }
            // The subject uses the text after the last '=' in shareLink, so a link ending in
            // "cno=12345" gives "Tracking Details of 12345". With no '=', the whole shareLink is
            // used.
            String tempString = shareLink.substring(shareLink.lastIndexOf("=") + 1);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Tracking Details of " + tempString);
            // The body link is built from the number shown in the stepped layout, not from
            // shareLink.
            intent.putExtra(Intent.EXTRA_TEXT, "https://tracking.example/track?cno=" + binding.tvYourCnoNew.getText().toString());
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Cancels any toast currently shown through basicUtils so it does not stay on screen
            // while the share target opens.
            basicUtils.toast.cancel();

            return intent;
        }

    }

    /**
     * Called by LocatorItemAdapter when a row is picked in the old list. It keeps the row's
     * reference number and shows the action row for the DRS, manifest and inbound buttons.
     */
    @Override
    public void callback(String refNumber) {
        selectedRef = refNumber;
        rellView.setVisibility(View.VISIBLE);
    }

    /**
     * The contacts request: granted opens the picker, and denied or an empty result shows an
     * alert. The storage request: granted resumes the share that asked for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CONTACT_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    chooseContact();
                } else {
                    basicUtils.showCustomAlert("Permission Denied...");
                }
                break;
            case STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    dataSelectShare(shareFlag);
                break;
        }
    }

    /**
     * Handles two results. The scanner returns a number that starts notes and a lookup. The
     * contact picker returns a contact whose name, first usable phone number and first email fill
     * the alert form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the scanner started from ivScan.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            // A blank scan result starts nothing; otherwise the trimmed value is used for every
            // request.
            if (result.trim().length() > 0) {
                etConsignment.setText(result);
                tvYourCno.setText(result);
                volleyGetNotes(result.trim());
                if (db.getKeyValue().equalsIgnoreCase("")) {
                    volleyGetKey(result.trim());
                } else {
                    volleyGetConLocation(result.trim(), db.getKeyValue());
                }
            }
        }

        // The form fields are cleared first, so nothing from a previously chosen contact remains.
        if (requestCode == CHOOSE_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            binding.etName.setText("");
            binding.etMobile.setText("");
            binding.etEmail.setText("");
            Uri contactData = data.getData();
            // The picked URI points to one contact, so at most one row is read.
            Cursor c = getContentResolver().query(contactData, null, null, null, null);
            if (c.moveToFirst()) {
                String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // HAS_PHONE_NUMBER is "1" when the contact has at least one number. Otherwise only
                // the name is filled and an alert is shown, and the contact's email is not read.
                int num = Integer.parseInt(hasNumber);

                binding.etName.setText(name);
                if (num == 1) {
                    // Phone and email rows are selected by the contact's id.
                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                    Cursor emails = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=" + id, null, null);

                    // The first phone number that is non-empty after cleaning is used.
                    while (phones.moveToNext()) {
                        String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        Log.i(TAG, "onActivityResult: Contacts : Name = " + name + " Mobile = " + number);
                        // The "+91" prefix and all spaces are removed; for example, "+91 98765
                        // 43210" becomes "9876543210".
                        if (number.contains("+91")) {
                            number = number.replace("+91", "");
                        }
                        if (number.contains(" ")) {
                            number = number.replace(" ", "");
                        }
                        // An empty cleaned number is skipped and the next row is tried.
                        if (!BasicUtils.isStringNull(number)) {
                            binding.etMobile.setText(number);
                            break;
                        }
                    }
                    phones.close();
                    // The first non-empty email address fills the email field.
                    while (emails.moveToNext()) {
                        String email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                        Log.i(TAG, "onActivityResult: Contacts : Name = " + name + " Email = " + email);
                        if (!BasicUtils.isStringNull(email)) {
                            binding.etEmail.setText(email);
                            break;
                        }
                    }
                    emails.close();
                } else {
                    // A contact without a phone number gets an alert after its name is filled.
                    basicUtils.showCustomAlert("Failed to retrieve contact!");
                }
            }
            c.close();
        }
    }

    /**
     * Opens the POD viewer with a file address and a caption or DRS reference.
     */
    private void intentToViewPod(String url, String drsNo) {
        Intent intent = new Intent(context, ViewPodActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("DRS", drsNo);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Booking files live under a fixed storage address. PDFs open in the POD viewer and other
     * files in the booking-image viewer, both captioned with the number.
     */
    private void intentToViewBookingImage(String imagePath, String cNote) {
        // The extension check is case-insensitive, so ".PDF" also goes to the POD viewer.
        if (imagePath.toLowerCase().contains(".pdf")) {
            String path = "https://drsbookingimage.s3-ap-southeast-1.amazonaws.com/" + imagePath;
            intentToViewPod(path, cNote);
        } else {
            Intent intent = new Intent(context, ViewBookingImageActivity.class);
            String path = "https://drsbookingimage.s3-ap-southeast-1.amazonaws.com/" + imagePath;
            intent.putExtra("URL", path);
            intent.putExtra("DRS", cNote);
            ((Activity) context).startActivity(intent);
        }
    }

    /**
     * Returns true when the package manager has information for the given package name and false
     * when it throws NameNotFoundException.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    /**
     * Splits a history into runs, closing a run after a final-stage entry that is followed by a
     * restart entry, or after repeated final entries. For example, booked, forwarded, OFD,
     * received, OFD, delivered gives [booked, forwarded, OFD] and [received, OFD, delivered]. An
     * empty list gives one empty run.
     */
    public ArrayList<ArrayList<LocatorItem>> getMultiList(ArrayList<LocatorItem> list) {
        ArrayList<ArrayList<LocatorItem>> mList = new ArrayList<>();
        ArrayList<LocatorItem> nList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            nList.add(list.get(i));
            // The last entry is added to the current run but has nothing after it to compare.
            if (i == list.size() - 1)
                continue;
            // Final-stage entries are out for delivery, delivered, pending and returned, matched
            // in lower case; "delivered" also matches "un-delivered".
            if (list.get(i).getStatus().toLowerCase().contains("out for delivery") ||
                    list.get(i).getStatus().toLowerCase().contains("delivered") ||
                    list.get(i).getStatus().toLowerCase().contains("shipment delivery pending") ||
                    list.get(i).getStatus().toLowerCase().contains("returned")) {

                // A run closes when the next entry restarts movement: received, forwarded, out for
                // delivery or booked.
                if (list.get(i + 1).getStatus().toLowerCase().contains("received from") ||
                        list.get(i + 1).getStatus().toLowerCase().contains("forwarded to") ||
                        list.get(i + 1).getStatus().toLowerCase().contains("out for delivery") ||
                        list.get(i + 1).getStatus().toLowerCase().contains("consignment booked")) {
                    mList.add(nList);
                    nList = new ArrayList<>();
                }
            }
            // Two delivered-type entries in a row, such as un-delivered then delivered, also close
            // the run; the pending and returned checks below follow the same rule.
            if (list.get(i).getStatus().toLowerCase().contains("delivered") &&
                    list.get(i + 1).getStatus().toLowerCase().contains("delivered")) {
                mList.add(nList);
                nList = new ArrayList<>();
            }
            if (list.get(i).getStatus().toLowerCase().contains("returned") &&
                    list.get(i + 1).getStatus().toLowerCase().contains("returned")) {
                mList.add(nList);
                nList = new ArrayList<>();
            }
            if (list.get(i).getStatus().toLowerCase().contains("pending") &&
                    list.get(i + 1).getStatus().toLowerCase().contains("pending")) {
                mList.add(nList);
                nList = new ArrayList<>();
            }
        }
        // The last open run is always added, even when empty.
        mList.add(nList);
        Log.i(TAG, "getMultiList: MList = " + mList.toString());
        return mList;
    }

    /**
     * Converts the history into display items. Each maximal run of "received from" and "forwarded
     * to" entries becomes one group holding them as activities. Every other entry becomes a single
     * item with an empty activity list. For example, booked, received, forwarded, OFD gives three
     * items.
     */
    private ArrayList<NewTrackingItem> getNewList(ArrayList<LocatorItem> list) {
        ArrayList<NewTrackingItem> lList = new ArrayList<>();
        // Indices already placed in a group are recorded here so the outer loop skips them;
        // contains(i) compares boxed integers.
        ArrayList outList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Skipping consumed indices stops a transit entry from showing both inside its group
            // and on its own.
            if (outList.contains(i))
                continue;
            NewTrackingItem item = new NewTrackingItem();
            LocatorItem itemLoc = new LocatorItem();
            ArrayList<LocatorItem> itemList = new ArrayList<>();

            // Status matching is lower-case, so both "Received From" and "FORWARDED TO" start a
            // group.
            if (list.get(i).getStatus().toLowerCase().contains("received from") || list.get(i).getStatus().toLowerCase().contains("forwarded to")) {
                int count = i;
                // The inner loop stops at the list end or at the first entry that is not transit;
                // every index it takes is recorded.
                while (count < list.size() && (list.get(count).getStatus().toLowerCase().contains("received from") || list.get(count).getStatus().toLowerCase().contains("forwarded to"))) {
                    itemLoc = list.get(count);
                    itemList.add(itemLoc);
                    outList.add(count);
                    count += 1;
                }
                // Groups get an empty LocatorItem as their main item; the adapter reads groups
                // through their activity list instead.
                item.setItem(new LocatorItem());
                item.setActivityList(itemList);
                lList.add(item);
            } else {
                // Single entries keep the entry itself with an empty activity list, which
                // New2TrackingAdapter uses to tell them apart from groups.
                itemLoc = list.get(i);
                itemList = new ArrayList<>();
                item.setItem(itemLoc);
                item.setActivityList(itemList);
                lList.add(item);
            }


        }

        return lList;
    }

    /**
     * Row adapter for a list of in-transit activities, used both in the stepped layout and nested
     * in each grouped row. Every row is inflated from scratch and convertView is ignored.
     */
    public class NewTrackingAdapter extends BaseAdapter {
        /**
         * The list is shared with the caller and is not copied.
         */
        ArrayList<LocatorItem> list;
        ListView listView;

        public NewTrackingAdapter(ArrayList<LocatorItem> list, ListView listView) {
            this.list = list;
            this.listView = listView;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * getItem returns null and getItemId returns 0, so rows are only reached through getView.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Builds one activity row showing date, location and status. Tapping the location or
         * status opens branch details, the details icon opens the matching screen, and the action
         * box opens a booking image, POD or signature.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new binding is inflated on every call, so the whole-list capture's getView calls
            // get fresh, independent rows.
            LocatorListItemPodNewBinding binding = LocatorListItemPodNewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            final LocatorItem item = list.get(i);
            binding.ivShowDetails.setVisibility(View.VISIBLE);
            binding.tvDate1.setText(item.getDateTime());
            binding.tvLocation1.setText(item.getLocation());
            binding.tvStatus1.setText(item.getStatus());
            // Statuses longer than 30 characters after trimming drop to 9sp to fit the row.
            if (item.getStatus().trim().length() > 30)
                binding.tvStatus1.setTextSize(9);

            ViewGroup.LayoutParams params = binding.llRoot.getLayoutParams();
            // Each row is fixed at 180 pixels high.
            params.height = 180;
            binding.llRoot.setLayoutParams(params);

            // The action box shows one choice, in priority order: a booking image, then an
            // available POD or signature, otherwise nothing.
            if (!BasicUtils.isStringNull(item.getBookingImage())) {
                binding.container.setVisibility(View.VISIBLE);
                binding.tvText.setText("View Booking Image");
            } else if (item.isPodAvailable()) {
                binding.container.setVisibility(View.VISIBLE);
                if (item.getShowPOD().trim().contains("POD"))
                    binding.tvText.setText("POD AVAILABLE");
                else if (item.getShowPOD().trim().contains("Signature"))
                    binding.tvText.setText("SIGN AVAILABLE");
            } else
                binding.container.setVisibility(View.GONE);


            // The location opens the branch by bId. The texts "null", an empty id and "0" all mean
            // no branch information.
            binding.tvLocation1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("click item in branch", item.toString());
                    String refNumberString = item.getbId().toString();
                    Log.d("LOCATOR", "=====>  " + refNumberString);
                    // The id is compared as text, so a missing value carried as the string "null"
                    // is caught here too.
                    if (refNumberString.equalsIgnoreCase("null") || refNumberString.isEmpty() || refNumberString.equalsIgnoreCase(String.valueOf(0)))
                        basicUtils.showCustomAlert("No Branch Information Available");
                    else {
                        SApplication.getInstance().cancelPendingRequests("GetBranchDetails");
                        volleyGetBranchDetails(refNumberString);
                    }
                }
            });

            // The click follows the same priority as the label: booking image, then POD by
            // reference number, then signature.
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!BasicUtils.isStringNull(item.getBookingImage()))
                        intentToViewBookingImage(item.getBookingImage(), item.getcNote());
                    else if (item.getShowPOD().contains("POD"))
                        volleyGetAttachment(item.getRefNumber());
                    else if (item.getShowPOD().contains("Signature"))
                        volleyGetSignature(item);
                }
            });

            // status opens branch details
            binding.tvStatus1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: adfsahdftfad " + item.isShowBranch());
                    Log.d("click item in branch", item.toString());
                    // The status opens the branch by locId, which can differ from the bId used for
                    // the location.
                    String refNumberString = item.getLocId().toString();
                    String b = item.getRefNumber().toString();
                    Log.d("LOCATOR", "=====>  " + refNumberString);
                    if (refNumberString.equalsIgnoreCase("null") || refNumberString.isEmpty() || refNumberString.equalsIgnoreCase(String.valueOf(0)))
                        basicUtils.showCustomAlert("No Branch Information Available");
                    else {
                        SApplication.getInstance().cancelPendingRequests("GetBranchDetails");
                        volleyGetBranchDetails(refNumberString);
                    }

                }
            });

            // "FORWARDED TO" opens the manifest, "Received From" opens the inbound screen, and
            // every other status opens the DRS screen. Matching is case-sensitive.
            binding.ivShowDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getStatus().contains("FORWARDED TO")) {
                        Intent i = new Intent(context, TrackingManifestActivity.class);
                        i.putExtra("RefNo", item.getRefNumber().trim());
                        i.putExtra("cNote", item.getcNote().trim());
                        basicUtils.showCustomAlert("Viewing Manifest...");
                        context.startActivity(i);
                    } else if (item.getStatus().contains("Received From")) {
                        Intent i = new Intent(context, TrackingInboundActivity.class);
                        i.putExtra("RefNo", item.getRefNumber().trim());
                        i.putExtra("cNote", item.getcNote().trim());
                        basicUtils.showCustomAlert("Viewing Inbound...");
                        context.startActivity(i);
                    } else {
                        Intent i = new Intent(context, TrackingDrsActivity.class);
                        i.putExtra("RefNo", item.getRefNumber().trim());
                        i.putExtra("cNote", item.getcNote().trim());
                        basicUtils.showCustomAlert("Viewing DRS...");
                        context.startActivity(i);
                    }

                }
            });
            return binding.getRoot();
        }

    }

    /**
     * Row adapter for the grouped layout, with one row per NewTrackingItem. Single entries get a
     * coloured stage title and action buttons. Groups show their latest activity and a nested
     * NewTrackingAdapter that the Activities button shows or hides.
     */
    public class New2TrackingAdapter extends BaseAdapter {
        ArrayList<NewTrackingItem> list;

        public New2TrackingAdapter(ArrayList<NewTrackingItem> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Builds a grouped row. The branch of single entries and groups differs, and the connector
         * bars depend on whether the row is first, last or has a successor.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Every row is newly inflated, and the binding is final so the click listeners below
            // can change this row's own views.
            final ItemNewTrackingBinding binding = ItemNewTrackingBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            final NewTrackingItem item = list.get(position);
            LocatorItem item1;

            // An empty activity list marks a single entry and a non-empty one marks a group, as
            // getNewList builds them.
            if (item.getActivityList().size() == 0) {
                //Single Activity
                if (item.getItem().getStatus().contains("Consignment Booked")) {
                    // A booking row shows a "Booking Image" button only when an image path exists.
                    binding.civ.setImageResource(R.color.colorGreen);
                    binding.tvTitle.setText("Consignment Booked");
                    binding.tvActivity.setVisibility(View.GONE);
                    if (BasicUtils.isStringNull(item.getItem().getBookingImage()))
                        binding.tvManifest.setVisibility(View.GONE);
                    else {
                        binding.tvManifest.setVisibility(View.VISIBLE);
                        binding.tvManifest.setText("Booking Image");
                    }

                    // Co-courier bookings fetch a partner link into this row's Track view; it
                    // becomes visible only if a reference number comes back.
                    if (item.getItem().getStatus().toLowerCase().contains("Co-Courier".toLowerCase())) {
                        volleyGetCoCourierLink(item.getItem().getcNote(), binding.tvTrack);
                        binding.tvTrack.setText("Track");
                    } else {
                        binding.tvTrack.setVisibility(View.GONE);
                    }
                } else if (item.getItem().getStatus().contains("Out For Delivery")) {
                    binding.civ.setImageResource(R.color.colorGreen);
                    binding.tvTitle.setText("Out For Delivery");
                    binding.tvActivity.setVisibility(View.GONE);
                    binding.tvManifest.setVisibility(View.VISIBLE);
                    binding.tvManifest.setText("DRS");
                } else if (item.getItem().getStatus().contains("Un-Delivered")) {
                    binding.civ.setImageResource(R.color.colorRed);
                    binding.tvTitle.setText("Un-Delivered");
                    binding.tvManifest.setVisibility(View.VISIBLE);
                    binding.tvManifest.setText("DRS");
                    if (BasicUtils.isStringNull(item.getItem().getShowPOD()))
                        binding.tvActivity.setVisibility(View.GONE);
                    else {
                        binding.tvActivity.setVisibility(View.VISIBLE);
                        if (item.getItem().getShowPOD().contains("POD"))
                            binding.tvActivity.setText("POD");
                        else
                            binding.tvActivity.setText("Signature");
                    }
                } else if (item.getItem().getStatus().contains("Shipment Delivery Pending")) {
                    binding.civ.setImageResource(R.color.colorAmber);
                    binding.tvTitle.setText("Pending");
                    binding.tvActivity.setVisibility(View.GONE);
                    binding.tvManifest.setVisibility(View.GONE);
                } else if (item.getItem().getStatus().toLowerCase().contains("return")) {
                    binding.civ.setImageResource(R.color.siteBlue);
                    binding.tvTitle.setText("Returned");
                    binding.tvActivity.setVisibility(View.GONE);
                    binding.tvManifest.setVisibility(View.GONE);
                } else {
                    // Every other single status, including plain delivered, is shown as
                    // "Delivered" with a DRS button and an optional POD or Signature button.
                    binding.civ.setImageResource(R.color.colorGreen);
                    binding.tvTitle.setText("Delivered");
                    binding.tvManifest.setVisibility(View.VISIBLE);
                    binding.tvManifest.setText("DRS");
                    if (BasicUtils.isStringNull(item.getItem().getShowPOD()))
                        binding.tvActivity.setVisibility(View.GONE);
                    else {
                        binding.tvActivity.setVisibility(View.VISIBLE);
                        if (item.getItem().getShowPOD().contains("POD"))
                            binding.tvActivity.setText("POD");
                        else
                            binding.tvActivity.setText("Signature");
                    }
                }

                // Single entries show their own date, location and status, with nulls replaced
                // through getNullChecked, and the status is not clickable.
                item1 = item.getItem();
                binding.tvStatus.setEnabled(false);
                binding.tvDate.setText(BasicUtils.getNullChecked(item1.getDateTime()));
                binding.tvLocation.setText(BasicUtils.getNullChecked(item1.getLocation()));
                binding.tvStatus.setText(BasicUtils.getNullChecked(item1.getStatus()));
            } else {
                // A group shows its latest activity, with the status underlined as a link to
                // branch details.
                binding.civ.setImageResource(R.color.colorGreen);
                item1 = item.getActivityList().get(item.getActivityList().size() - 1);
                binding.tvDate.setText(BasicUtils.getNullChecked(item1.getDateTime()));
                binding.tvLocation.setText(BasicUtils.getNullChecked(item1.getLocation()));
                binding.tvStatus.setText(basicUtils.getUnderlineText(BasicUtils.getNullChecked(item1.getStatus())));
                // Two or more activities show an "N Activities" toggle; for example, 3 shows "3
                // Activities". Exactly one shows a Manifest or Inbound button instead.
                if (item.getActivityList().size() > 1) {
                    binding.tvActivity.setText(item.getActivityList().size() + " Activities");
                    binding.tvActivity.setVisibility(View.VISIBLE);
                    binding.tvManifest.setVisibility(View.GONE);
                } else {
                    binding.tvActivity.setVisibility(View.GONE);
                    binding.tvManifest.setVisibility(View.VISIBLE);
                    if (item.getActivityList().get(0).getStatus().contains("FORWARDED TO"))
                        binding.tvManifest.setText("Manifest");
                    else
                        binding.tvManifest.setText("Inbound");
                }
                // The nested list shows every activity in the group and starts hidden inside
                // llActivity.
                NewTrackingAdapter newTrackingAdapter = new NewTrackingAdapter(item.getActivityList(), binding.lvConStatusNew);
                binding.lvConStatusNew.setAdapter(newTrackingAdapter);
                ViewGroup.LayoutParams params = binding.lvConStatusNew.getLayoutParams();
                // The nested list is given 195 pixels per activity, so its height grows with the
                // group size.
                params.height = (item.getActivityList().size()) * 195;
                binding.lvConStatusNew.setLayoutParams(params);
                // The group's status opens the branch of its latest activity by locId; "0" means
                // no branch information.
                binding.tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getActivityList().get(item.getActivityList().size() - 1).getLocId().equalsIgnoreCase(String.valueOf(0)))
                            basicUtils.showCustomAlert("No Branch Information Available");
                        else {
                            SApplication.getInstance().cancelPendingRequests("GetBranchDetails");
                            volleyGetBranchDetails(item.getActivityList().get(item.getActivityList().size() - 1).getLocId());
                        }
                    }
                });

                binding.tvStatus.setEnabled(true);
            }

            // Single entries open a booking image or the DRS screen. Groups open the manifest or
            // inbound screen based on their first activity, which matches the label set when the
            // group has exactly one activity.
            binding.tvManifest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Single pending and returned rows fall through both checks, so this button
                    // does nothing for them.
                    if (item.getActivityList().size() == 0) {
                        LocatorItem item2 = item.getItem();
                        if (item2.getStatus().contains("Consignment Booked"))
                            intentToViewBookingImage(item.getItem().getBookingImage().trim(), item.getItem().getcNote());
                        else if (item2.getStatus().contains("Out For Delivery") || item2.getStatus().contains("Delivered")) {
                            Intent i = new Intent(context, TrackingDrsActivity.class);
                            i.putExtra("RefNo", item2.getRefNumber());
                            i.putExtra("cNote", item2.getcNote());
                            startActivity(i);
                        }
                    } else {
                        // The first activity decides the screen; this button is visible only for
                        // one-activity groups, where first and last are the same.
                        LocatorItem item2 = item.getActivityList().get(0);
                        if (item2.getStatus().contains("FORWARDED TO")) {
                            Intent i = new Intent(context, TrackingManifestActivity.class);
                            i.putExtra("RefNo", item2.getRefNumber());
                            i.putExtra("cNote", item2.getcNote());
                            startActivity(i);
                        } else if (item2.getStatus().contains("Received From")) {
                            Intent i = new Intent(context, TrackingInboundActivity.class);
                            i.putExtra("RefNo", item2.getRefNumber());
                            i.putExtra("cNote", item2.getcNote());
                            startActivity(i);
                        }
                    }

                }
            });
            // For groups, toggles the nested list and recolours the connector, grey on the last
            // row and lime elsewhere. For single entries the same button acts as the POD or
            // Signature button.
            binding.tvActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getActivityList().size() != 0) {
                        // On the last row, the bar is grey and shown only while the list is open,
                        // then hidden again when it closes.
                        if (position == list.size() - 1) {
                            binding.llProgress.setBackgroundColor(Color.parseColor("#DBDBDB"));
                            binding.pb.setVisibility(View.VISIBLE);
                            binding.pb.getProgressDrawable().setColorFilter(Color.parseColor("#DBDBDB"), PorterDuff.Mode.SRC_IN);
                        } else {
                            binding.llProgress.setBackgroundColor(getResources().getColor(R.color.lime));
                            binding.pb.getProgressDrawable().setColorFilter(ContextCompat.getColor(context, R.color.lime), PorterDuff.Mode.SRC_IN);
                        }
                        // The button's background and text colour follow the open or closed state,
                        // as in the stepped layout.
                        if (binding.llActivity.getVisibility() == View.GONE) {
                            binding.llActivity.setVisibility(View.VISIBLE);
                            binding.tvActivity.setBackground(getResources().getDrawable(R.drawable.bg_tracking_buttons_pressed));
                            binding.tvActivity.setTextColor(Color.WHITE);
                        } else {
                            binding.llActivity.setVisibility(View.GONE);
                            binding.tvActivity.setBackground(getResources().getDrawable(R.drawable.bg_tracking_buttons));
                            binding.tvActivity.setTextColor(getResources().getColor(R.color.siteBlue));
                            if (position == list.size() - 1)
                                binding.pb.setVisibility(View.GONE);
                        }
                    } else {
                        // The label was set from showPOD, so "POD" fetches the attachment and
                        // anything else fetches the signature.
                        if (item.getItem().getShowPOD().contains("POD"))
                            volleyGetAttachment(item.getItem().getRefNumber());
                        else
                            volleyGetSignature(item.getItem());
                    }
                }
            });

            // Looks up the next item only to test whether one exists. On the last row the lookup
            // throws, which hides the connector bar and makes its background light grey.
            try {
                NewTrackingItem item2 = list.get(position + 1);
                binding.pb.setVisibility(View.VISIBLE);
                binding.llProgress.setBackgroundColor(getResources().getColor(R.color.lime));
            } catch (Exception e) {
                e.printStackTrace();
                binding.pb.setVisibility(View.GONE);
                binding.llProgress.setBackgroundColor(getResources().getColor(R.color.light_grey));
            }

            // The row opens the branch of its entry, or of a group's latest activity, by bId; "0"
            // shows the no-information alert.
            binding.llInTransit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocatorItem li;
                    if (item.getActivityList().size() == 0)
                        li = item.getItem();
                    else
                        li = item.getActivityList().get(item.getActivityList().size() - 1);
                    if (li.getbId().equalsIgnoreCase(String.valueOf(0)))
                        basicUtils.showCustomAlert("No Branch Information Available");
                    else {
                        SApplication.getInstance().cancelPendingRequests("GetBranchDetails");
                        volleyGetBranchDetails(li.getbId());
                    }
                }
            });
            // The top connector shows only on the first row and the bottom connector only on the
            // last. A single-row list shows only the top one, because position 0 is checked first.
            if (position == 0) {
                binding.viewUp.setVisibility(View.VISIBLE);
                binding.viewDown.setVisibility(View.GONE);
            } else if (position == list.size() - 1) {
                binding.viewUp.setVisibility(View.GONE);
                binding.viewDown.setVisibility(View.VISIBLE);
            } else {
                binding.viewUp.setVisibility(View.GONE);
                binding.viewDown.setVisibility(View.GONE);
            }
            return binding.getRoot();
        }

    }

}
