/*
 * Shows one delivery run sheet (DRS) with its consignments, lets the user mark them and pick a
 * delivery date, and handles its proof of delivery (POD): viewing, deleting and uploading it.
 * onCreate reads the DRS from the intent and quietly checks whether a POD exists. init then loads
 * the consignments into a ConsignmentAdapter, which does the marking. Uploading a POD is allowed
 * only once every consignment is delivered or undelivered. dialogSelect starts a session through
 * initPOD (timestamp, S3 client, counters), and images come from the camera (takeImage) or the
 * gallery (getImages). MakePDF turns the files in imagepaths into a PDF and fills
 * putObjectRequests[0]; putPODInAws uploads that request and, on success, volleyCloseDRS sends the
 * PDF name to the server.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;

import in.lannedor.deliveryflyking.activities.PhotoGalleryOnlyMultiActivity;
import in.lannedor.deliveryflyking.activities.PrintDrsActivity;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.ViewPodActivity;
import in.lannedor.deliveryflyking.adapters.ConsignmentAdapter;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.items.DrsItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.HintDatabase;
import in.lannedor.deliveryflyking.utils.PostJsonArrayRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views, so every clickable view set up in init is routed
 * through one switch in onClick.
 */
public class ViewDrsActivity extends Activity implements View.OnClickListener {

    /** DRS Details Page
     */

    public static final String TAG = "DrsDetailsActivityNew";

    /**
     * Holds the last stamp built by includeTime(), which both stores it here and returns it.
     */
    String includeTime;
    /**
     * Path computed by downloadFile for the file it queues; it is set before the download
     * finishes.
     */
    String downloadedPODPath;
    BasicUtils basicUtils;
    /**
     * Created without a locale in onCreate. It parses drsDate into drDate and formats the selected
     * date as dd/MM/yyyy for the adapter and consignmentDate.
     */
    SimpleDateFormat sdfDate;
    /**
     * Lower bound for the date picker. It stays null if drsDate does not begin with a dd/MM/yyyy
     * date, because parse fails and the exception is only printed.
     */
    Date drDate;
    Context context;
    ArrayList<ConItem> conList;
    Toast toast;
    ConsignmentAdapter cAdapter;
    DrsItem drsItem;
    String drsId, drsDate;
    DatabaseHandler db;
    /**
     * Filled from the parsed close-DRS response in volleyCloseDRS.
     */
    int returnStatus = 0;
    LinearLayout llPod, llUpdate, llPOdView;
    TextView tvRefNo, tvOrigin, tvDest, tvDate, tvHint, tvSelectAll, tvCreatedDate;
    DownloadManager downloadManager;
    CardView cDateSelect;
    String consignmentDate;
    DatePickerDialog.OnDateSetListener dateListener;
    Calendar selectCal;
    ListView lvConsignments;

    Dialog customProgressDialog;

    private static final int CAMERA_REQUEST = 1377;
    /**
     * Request code for the multi-select gallery screen; its result carries the chosen paths joined
     * by "|".
     */
    private static final int PICK_FROM_GALLERY_REQUEST = 333;
    /**
     * Request code for a camera capture written to pathFile; onActivityResult keeps the image on
     * RESULT_OK and drops the path otherwise.
     */
    private static final int CAMERA_POD_REQUEST = 1380;
    private static final int CROP_REQUEST = 1381;
    /**
     * S3 bucket that receives the POD PDF. The same bucket name appears in the download URL built
     * in volleyGetAttachment.
     */
    private static final String MY_BUCKET = "scancopyofdrs";

    /**
     * Millisecond-precision stamp taken once per session in initPOD, so the images and the PDF of
     * one upload share the same stamp.
     */
    private static final String TIME_STAMP_FORMAT = "yyyyMMdd_HHmmss_SSS";
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    String imageFilename;

    Uri imageUri;
    File newdir = null;
    private CognitoCachingCredentialsProvider credentialsProvider;
    AmazonS3Client s3Client;
    /**
     * Up to 20 camera image names, indexed by picCount, for the current session.
     */
    String[] imageFileNames;
    /**
     * Number of camera images kept in this session. It indexes pathFiles and imageFileNames, is
     * capped at 20 by the add button, and tells putPODInAws how many files to delete.
     */
    int picCount = 0;
    String timeStamp;

    String imageName;
    PutObjectRequest por;
    /**
     * Camera files of the session, one slot per picCount value. Only slots below picCount are
     * deleted after a successful upload.
     */
    File[] pathFiles = new File[20];
    /**
     * Target file of the camera capture in progress; showAddImageDialog reads it back for the
     * preview.
     */
    File pathFile = null;
    /**
     * uriSting is the PDF's absolute path; output is the bare file name, used both as the S3 key
     * and as the scan name sent when the DRS is closed.
     */
    String uriSting, output, mergedOutput;
    /**
     * Chooses between mergedOutput and output in putPODInAws; createPdf(false) sets it to false.
     */
    boolean isMereged;
    /**
     * Volatile because createPdf sets it on the MakePDF worker thread while putPODInAws reads it
     * on its own background thread.
     */
    volatile boolean pdfFailed;
    int checkCount = 0;
    int flagPodImageChanged = 0;

    /**
     * True when volleyGetAttachment found a POD link; volleyDeletePOD clears it. dialogSelect uses
     * it to decide whether to wire the view and delete buttons.
     */
    boolean podAvailabilityValue;
    String previousPODPath;

    Document document;
    String currentPODPath;
    String RefCreateDate;
    String attachmentLink;
    /**
     * Full download URL of the existing POD, passed to ViewPodActivity from both the POD view
     * button and the POD dialog.
     */
    String urlForPOD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks for dark status bar icons so they stay readable on the light bar colour set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // setStatusBarColor only exists from API 21, so older devices keep the theme's bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }

        setContentView(R.layout.r_activity_drs_details);

        // The intent must carry "drs", "drsId" and "drsDate"; drsItem and drsDate are dereferenced
        // later without null checks.
        drsItem = (DrsItem) getIntent().getSerializableExtra("drs");
        // Stored as text because it is concatenated into URLs and file names. A missing long extra
        // reads as 0.
        drsId = String.valueOf(getIntent().getExtras().getLong("drsId"));
        drsDate = getIntent().getExtras().getString("drsDate");
        conList = new ArrayList<ConItem>();

        sdfDate = new SimpleDateFormat(DATE_FORMAT);
        try {
            // SimpleDateFormat.parse reads only the leading dd/MM/yyyy part, so a trailing time in
            // drsDate does not cause a failure.
            drDate = sdfDate.parse(drsDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "onCreate: " + drsId);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Silent check that fills podAvailabilityValue and urlForPOD for dialogSelect. It runs
        // before init, but Volley delivers the response on the main thread after onCreate returns,
        // so the context field used in the callback is already set by then.
        volleyGetAttachment(drsItem.getDrsNo(), true);
        init();
    }

    public void init() {
        // Must be assigned first: db, basicUtils and every request and dialog below use this
        // field.
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);

        // Initialize all the views
        tvHint = (TextView) findViewById(R.id.tvHint);
        tvRefNo = (TextView) findViewById(R.id.tvRefNo);
        tvOrigin = (TextView) findViewById(R.id.tvOrigin);
        tvDest = (TextView) findViewById(R.id.tvDest);
        // Both views still get the area name below; they are only hidden.
        tvOrigin.setVisibility(View.GONE);
        tvDest.setVisibility(View.GONE);

        // This is the listView that holds list of all the consignments
        lvConsignments = (ListView) findViewById(R.id.lvConsignments);

        tvDate = (TextView) findViewById(R.id.tvDate);
        tvSelectAll = (TextView) findViewById(R.id.tvSelectAll);
        tvSelectAll.setOnClickListener(this);
        cDateSelect = (CardView) findViewById(R.id.cDateSelect);
        llPod = (LinearLayout) findViewById(R.id.llPod);
        llPod.setOnClickListener(this);
        llUpdate = (LinearLayout) findViewById(R.id.llUpdate);
        llPOdView = (LinearLayout) findViewById(R.id.llPOdView);

        tvCreatedDate = (TextView) findViewById(R.id.tvCreatedDate);

        llUpdate.setOnClickListener(this);
        llPOdView.setOnClickListener(this);
        cDateSelect.setOnClickListener(this);


        String createdDateTime;
        // Drops everything from the last dot onward, so a value shaped like dd/MM/yyyy
        // HH:mm:ss.SSS shows as dd/MM/yyyy HH:mm:ss. A value without a dot is shown as is.
        if(drsDate.contains(".")) {
            int index = drsDate.lastIndexOf(".");
            createdDateTime = drsDate.substring(0, index);
        } else {
            createdDateTime = drsDate;
        }
        tvCreatedDate.setText(createdDateTime);
        tvRefNo.setText(drsItem.getDrsNo());
        tvOrigin.setText(drsItem.getAreaName());
        tvDest.setText(drsItem.getAreaName());

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // A single Toast is reused by showCustomAlert, which swaps in a new view each time.
        toast = new Toast(context);

        // Cancel reasons are cached in the application object, so they are fetched only while that
        // cache is empty.
        if (SApplication.getInstance().getUndeliverResons().size() == 0)
            volleyGetCancelReason();

        // Call volley to get all the consignments for the selected DRS
        volleyGetConsignments();


        //calendar for date select
        selectCal = Calendar.getInstance();
        // selectCal starts at the current time. Since cAdapter is still null at this point, only
        // the label is set.
        updateDateLabel();

        // Create the date picker dialog
        dateListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                selectCal.set(Calendar.YEAR, year);
                selectCal.set(Calendar.MONTH, monthOfYear);
                selectCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateLabel();
            }

        };
    }

    // Update the date label according to the selected date
    private void updateDateLabel() {
        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

        // The label shows the English "dd MMM yyyy" form, while the adapter receives the
        // dd/MM/yyyy form below.
        tvDate.setText(output.format(selectCal.getTime()));

        if (cAdapter != null)
            cAdapter.setDate(sdfDate.format(selectCal.getTime()));
    }

    public void showCustomAlert(String text) {

        Context context = getApplicationContext();

        View layout = getLayoutInflater().inflate(R.layout.toast,
                null);
        // Reinflating and setting the view on the shared toast means each message replaces
        // whatever the previous call showed.
        toast.setView(layout);

        TextView toastText = (TextView) layout.findViewById(R.id.tvToast);

        toastText.setText(text);

        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 0);

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    // Helps to select all or remove all consignments
    boolean isCnotesSelected = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSelectAll:
                // Ignored until the consignments have loaded and an adapter exists.
                if (cAdapter == null)
                    break;
                if (isCnotesSelected) {
                    cAdapter.removeAll();
                    tvSelectAll.setText("Select All");
                    isCnotesSelected = false;
                } else {
                    cAdapter.selectAll();
                    tvSelectAll.setText("Remove All");
                    isCnotesSelected = true;
                }
                break;


            case R.id.llUpdate:
                // The adapter applies the status to its currently selected consignments.
                if (cAdapter != null)
                    cAdapter.markStatus();
                break;


            case R.id.cDateSelect:
                selectDate();
                break;

            case R.id.llPOdView:

                // Not a check this time, so a progress dialog is shown and either the POD viewer
                // opens or a "No POD uploaded yet" message appears.
                volleyGetAttachment(drsItem.getDrsNo(), false);

                break;


            case R.id.llPod:
                /** Validate all conditions before uploading POD
                 * 1. Mark all the consignments
                 */
                if (validateUploadCondition()) {
                    dialogSelect();

                } else {
                    showCustomAlert("Please mark all Documents Delivered/Undelivered before uploading POD");
                }
                break;

            default:
                break;
        }
    }

    // Looks up the uploaded POD of the DRS; opens it unless this is only a check
    private void volleyGetAttachment(final String drsNo, final boolean isForChecking) {

        final API_Details details = new API_Details(this);
        details.setAPI_Name("volleyGetAttachment");

        // The DRS number goes in as the refNo query parameter.
        String url = ApiProcessing.GetAttachment.API_URL + "refNo=" + drsNo;

        if (!isForChecking)
            basicUtils.showSmallProgressDialog(true);

        Log.i(TAG, "volleyGetAttachment: URL = " + url);
        details.setAPI_URL(url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());

                        if (!isForChecking)
                            basicUtils.showSmallProgressDialog(false);
                        Log.i(TAG, "volleyGetAttachment: Response = " + response.toString());

                        try {
                            // The parser returns the stored file name; an empty string means no
                            // POD exists for this DRS.
                            attachmentLink = ApiProcessing.GetAttachment.parseResponse(response, context);

                            if (attachmentLink.length() == 0) {
                                podAvailabilityValue = false;
                                if (!isForChecking)
                                    showCustomAlert("No POD uploaded yet");
                            } else {
                                podAvailabilityValue = true;
                                Log.d(TAG, "onResponse: DOWNLOAD https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + attachmentLink);
                                // The public object URL is the bucket path plus the returned file
                                // name, and is kept for the dialogs and the viewer.
                                urlForPOD = "https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + attachmentLink;

                                // During the silent check from onCreate only the state fields are
                                // updated and no screen is opened.
                                if (!isForChecking) {
                                    Intent intent = new Intent(context, ViewPodActivity.class);
                                    intent.putExtra("DRS", drsNo);
                                    intent.putExtra("URL", urlForPOD);
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        details.setErrorResponse(error.toString());

                        if (!isForChecking)
                            basicUtils.showSmallProgressDialog(false);
                        Log.e(TAG, "volleyGetAttachment: Error = " + error.toString());
                        Log.e(TAG, "volleyGetAttachment: Error Message = " + error.getMessage());
                    }
                }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Only a JSON content-type header is sent; the request itself carries no body.
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetAttachment");
    }

    public String downloadFile(String title, String fileLink, int bid, boolean createdDirectory) {

        DownloadManager.Request request;
        Uri uri = Uri.parse(fileLink);

        Log.i(TAG, "Link = " + uri);
        String outputFileName;
        // Appends ".pdf" only when the title lacks it; either way the name is tagged with the
        // current includeTime() stamp so repeated downloads get different names.
        if (title.contains(".pdf"))
            outputFileName = title + " (" + includeTime() + ")";
        else
            outputFileName = title + " (" + includeTime() + ").pdf";

        downloadedPODPath = getExternalFilesDir(null) + "/SkykingPOD/Downloads/" + outputFileName;

        try {
            request = new DownloadManager.Request(uri);
            // The completion notification is requested only when createdDirectory is false.
            if (!createdDirectory)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            request.setDestinationInExternalPublicDir("/SkykingPOD/Downloads", outputFileName);

            request.setTitle(title);
            request.allowScanningByMediaScanner();
            // enqueue returns at once and the system DownloadManager fetches the file in the
            // background.
            downloadManager.enqueue(request);

            Log.i(TAG, "File path = " + downloadedPODPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned right away, before the file exists on disk.
        return downloadedPODPath;
    }

    private void printDrs() {
        Intent intent = new Intent(context, PrintDrsActivity.class);
        intent.putExtra("refNo", drsItem.getDrsNo());
        startActivity(intent);
    }

    private void selectDate() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateListener, selectCal.get(Calendar.YEAR), selectCal.get(Calendar.MONTH), selectCal.get(Calendar.DAY_OF_MONTH));
        // The picker limits the choice to days from the DRS date up to today.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(drDate.getTime());
        datePickerDialog.show();

        // Re-enables the date card whenever the picker closes, whether a date was picked or not.
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cDateSelect.setEnabled(true);
            }
        });
    }

    private void volleyGetConsignments() {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetConsignments");

        basicUtils.showSmallProgressDialog(true);

        // The numeric DRS id from the intent goes in as the Ref_DR_Id query parameter.
        String url = ApiProcessing.GetConsignment.API_URL + "Ref_DR_Id=" + drsId;
        Log.i(TAG, "volleyGetConsignments: URL = " + url);
        details.setAPI_URL(url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(String.valueOf(response));

                        basicUtils.showSmallProgressDialog(false);
                        // Select All becomes usable only after a successful load and is disabled
                        // again on error.
                        tvSelectAll.setEnabled(true);
                        Log.i(TAG, "volleyGetConsignments: Response = " + response.toString());

                        // The hint is shown once: it animates and its stored flag is cleared, so
                        // later visits hide it.
                        if (HintDatabase.getViewDrsHint(context)) {
                            tvHint.setVisibility(View.VISIBLE);
                            HintDatabase.setAnimation(tvHint, context);
                            HintDatabase.setViewDRSHint(false, context);
                        } else {
                            tvHint.setVisibility(View.GONE);
                        }

                        try {
                            conList = ApiProcessing.GetConsignment.parseResponse(response, ViewDrsActivity.this);
                            details.setResponseLength(conList.size());

                            Calendar c = Calendar.getInstance();
                            // The current time of day, in HH:mm:ss, is passed to the adapter with
                            // the chosen date.
                            SimpleDateFormat sdgTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                            String timeNow = sdgTime.format(c.getTime());

                            consignmentDate = sdfDate.format(selectCal.getTime());
                            // Keeps the first 19 characters, the dd/MM/yyyy HH:mm:ss part. A
                            // shorter drsDate throws here, and the catch below shows "Unable to
                            // load consignments".
                            String drsDateModified = drsDate.substring(0, 19);
                            consignmentDate = sdfDate.format(selectCal.getTime());

                            Log.d(TAG, "onResponse: consignmentdate "+consignmentDate);

                            // Initialize adapter
                            cAdapter = new ConsignmentAdapter(context, R.id.tvText, conList, drsId, consignmentDate, timeNow, drsDateModified);

                            lvConsignments.setAdapter(cAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                            showCustomAlert("Unable to load consignments");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        details.setErrorResponse(error.toString());

                        basicUtils.showSmallProgressDialog(false);
                        tvSelectAll.setEnabled(false);
                        // Every Volley error, not only a timeout, is reported to the user as
                        // "Timed Out".
                        showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetConsignments: Error = " + error.toString());
                        Log.e(TAG, "volleyGetConsignments: Error Message = " + error.getMessage());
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

        // 7.5 sec timeout, no retries
        int socketTimeout = 7500;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonArrayRequest.setRetryPolicy(policy);
        // Adding request to request queue
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetDrs");
    }

    private void volleyGetCancelReason() {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetCancelReason");
        String url = ApiProcessing.GetCancelReason.API_URL;
        Log.i(TAG, "volleyGetCancelReason: URL = " + url);
        details.setAPI_URL(url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(String.valueOf(response));
                details.setResponseLength(response.length());
                Log.i(TAG, "volleyGetCancelReason: Response = " + response.toString());
                try {
                    // The parser receives this activity; nothing else on this screen changes with
                    // the response.
                    ApiProcessing.GetCancelReason.parseResponse(response, ViewDrsActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                Log.e(TAG, "volleyGetCancelReason: Error = " + error.toString());
                Log.e(TAG, "volleyGetCancelReason: Error Message = " + error.getMessage());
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

        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "Get Reasons");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == CAMERA_POD_REQUEST && resultCode == RESULT_OK) {

            // imageFilename is set only by takeImage, so results from a capture not started there
            // are ignored.
            if (imageFilename != null) {
                showAddImageDialog(0, data);
            }
        } else if (requestCode == PICK_FROM_GALLERY_REQUEST && resultCode == RESULT_OK) {

            // The gallery screen returns the chosen paths as one string joined by "|".
            String fileNames = data.getStringExtra("data");
            Log.d("DrsDetailsActivityNew", "UploadImage: 1 ActvityGal");

            Log.d("DrsDetailsActivityNew", "addDocumentCam: sent to addDocuments = " + fileNames);
            // Gallery images replace the session's image list and go straight to PDF creation and
            // upload, with no add-more dialog.
            getImages(fileNames);
        } else if (requestCode == CAMERA_POD_REQUEST) {
            imagepaths.remove(pathFile);
        }

    }


    private void getImages(String paths) {

        Log.d(TAG, "getImages: " + paths);
        // A new list discards any camera paths from this session.
        imagepaths = new ArrayList<File>();
        // The pipe is escaped because split takes a regex; for example "/a.jpg|/b.jpg" gives two
        // files.
        String[] items = paths.split("\\|");

        for (int i = 0; i < items.length; i++) {
            File file = new File(items[i]);

            imagepaths.add(file);
        }
        Log.d(TAG, "getImages: " + imagepaths.toString());


        // Both tasks use AsyncTask's default serial executor, so the PDF is finished and
        // putObjectRequests[0] is filled before the upload task runs.
        new MakePDF(false).execute();
        new putPODInAws().execute();

    }


    // Initialize all the values for AWS POD
    private void initPOD() {

        // Cognito identity pool credentials for the ap-southeast-1 region back the S3 client used
        // by putPODInAws.
        credentialsProvider = new CognitoCachingCredentialsProvider(
                this,    // get the context for the application
                "ap-southeast-1:00000000-0000-0000-0000-000000000000",    // Identity Pool ID
                Regions.AP_SOUTHEAST_1           // Region for your identity pool
        );
        // Create a service client
        s3Client = new AmazonS3Client(credentialsProvider);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dfts = new SimpleDateFormat(TIME_STAMP_FORMAT);
        // One stamp per session, shared by every image name and the PDF name until initPOD runs
        // again.
        timeStamp = dfts.format(c.getTime());
        // Resets the image count and name slots so a new session starts at image 1.
        picCount = 0;
        imageFileNames = new String[20];
    }

    private boolean validateUploadCondition() {

        boolean completed = true;

        // A null list passes, as does an empty one, because the loop never finds an open item.
        if (conList != null) {
            for (ConItem item : conList) {
                int status = item.getStatus();

                // One consignment in any other status is enough to block the upload; the loop
                // stops at the first one found.
                if (status != Constants.DELIVERED && status != Constants.UN_DELIVERED) {
                    completed = false;
                    break;
                }
            }
        }

        return completed;
    }

    public void showAddImageDialog(final int flagpoddone, Intent data) {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // A tap outside the dialog does not close it; the user must choose add or upload.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_upload_pod);
        TextView tvText = (TextView) dialog.findViewById(R.id.tvText);
        CardView cAdd = (CardView) dialog.findViewById(R.id.cAdd);
        CardView cUpload = (CardView) dialog.findViewById(R.id.cUpload);
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv);

        // Flag 1 opens the dialog as a fresh start and clears the session's counters. Any other
        // value means a capture just finished and should be previewed.
        if (flagpoddone == 1) {
            tvText.setText("Do you want to add/edit POD Images?");
            picCount = 0;
            imageFileNames = new String[20];
        } else {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(
                        context.getContentResolver(), Uri.fromFile(pathFile));
                iv.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

            Log.i(TAG, "Intent Bitmap = " + bitmap);
            // The capture is counted only here, after a successful result, so a cancelled capture
            // reuses the same slot in takeImage.
            picCount++;
            tvText.setText("Do you want to add another image?");
        }

        cUpload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Uploading from the fresh-start dialog does nothing; the PDF and upload tasks run
                // only after at least one capture.
                if (flagpoddone != 1) {
                    new MakePDF(false).execute();
                    new ViewDrsActivity.putPODInAws().execute();
                }
            }
        });


        cAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // At most 20 captures, matching the 20 slots of imageFileNames and pathFiles.
                if (picCount >= 20) {
                    basicUtils.showCustomAlert("You can upload 20 images at a time!");
                } else {
                    takeImage(dialog);
                }
            }
        });

        Log.e(TAG, "HIT dialog = yes");
        dialog.show();


    }

    public void createPdf(boolean isMergeGranted) {
        /***  Create the POD directory if it does not exist
         ***  to save the pdf file
         */


        newdir = new File(getExternalFilesDir(null) + "/DELIVERY SKYKING/POD/");

        if (!newdir.exists())
            newdir.mkdirs();

        // Cleared before each build so an earlier failure does not block this upload.
        pdfFailed = false;

        //create a document type object
        document = new Document();

        //open the document
        document.open();

        // The name is built from drsId and the session timeStamp, and is used as both the local
        // file name and the S3 key.
        output = "skyking_branch_" + drsId + "_" + timeStamp + ".pdf";
        uriSting = (newdir.getAbsolutePath() + "/" + output);


        //create a object of file type to use it in creating object of
        // fileOutputStream type in next step
        try {
            // Opened in append mode.
            FileOutputStream fos = new FileOutputStream(new File(uriSting), true);


            PdfWriter.getInstance(document, fos).open();

            document.open();

            // Each image becomes one centred picture in the document, in list order.
            for (File image : imagepaths) {

                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap buserImage = BitmapFactory.decodeFile(image.getPath(), options);
                ExifInterface exif = new ExifInterface(image.getPath());
                String orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
                int rotate = 0;
                // A missing EXIF orientation counts as normal. Values 6, 3 and 8 give 90, 180 and
                // 270 degrees of rotation; any other value gives 0.
                int orientation_int = (orientation != null) ? Integer.parseInt(orientation) : ExifInterface.ORIENTATION_NORMAL;

                if (orientation_int == 6) rotate = 90;

                if (orientation_int == 3) rotate = 180;

                if (orientation_int == 8) rotate = 270;


                Matrix matrix = new Matrix();

                // Rotates about the bitmap's centre. createBitmap then sizes the result to the
                // rotated bounds, so a 90-degree turn swaps width and height.
                matrix.setRotate(rotate, buserImage.getWidth() / (float) 2, buserImage.getHeight() / (float) 2);

                Bitmap cbuserImage = Bitmap.createBitmap(buserImage, 0, 0, buserImage.getWidth(), buserImage.getHeight(), matrix, true);

                // Every page image is forced to 700 by 1024 pixels whatever its shape, then
                // compressed as JPEG at quality 50.
                buserImage = Bitmap.createScaledBitmap(cbuserImage, 700, 1024, true);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                buserImage.compress(Bitmap.CompressFormat.JPEG, 50, baos);


                Image itextImage = Image.getInstance(baos.toByteArray());
                // scaleToFit keeps the aspect ratio while fitting the image inside 550 by 800
                // points.
                itextImage.scaleToFit(550, 800);
                itextImage.setAlignment(Image.ALIGN_CENTER);
                document.add(itextImage);
            }


        } catch (Exception e) {
            e.printStackTrace();
            Log.d("onActivityResult:", e.toString());
            pdfFailed = true;
        }
        //close the document


        try {
            // Closing can throw too, for example when no image was added, and that also marks the
            // build as failed.
            document.close();
        } catch (Exception e) {
            pdfFailed = true;
        }

        // Only the non-merge path builds the upload request, which goes into slot 0, the only slot
        // putPODInAws uploads.
        if (!isMergeGranted) {
            isMereged = false;

            por = new PutObjectRequest(MY_BUCKET, output, new File(newdir, output));
            putObjectRequests[0] = por;
            Log.d("CHECK", "put object request array" + putObjectRequests.toString());

            Log.d("AWS_NAME", "createPdf: " + output);
        }
    }

    /**
     * Files that createPdf renders: camera captures are appended in takeImage, while gallery picks
     * replace the list in getImages.
     */
    ArrayList<File> imagepaths = new ArrayList<>();
    PutObjectRequest[] putObjectRequests = new PutObjectRequest[20];




    public void takeImage(Dialog dialog) {
        // The file name below uses picCount + 1, so the third capture ends in _3.png.
        flagPodImageChanged = 1;
        newdir = new File(getExternalFilesDir(null) + "/DELIVERY SKYKING/POD/");
        if (!newdir.exists())
            newdir.mkdirs();

        imageFilename = "skyking_branch_" + drsId + "_" + timeStamp + "_" + (picCount + 1) + ".png";
        // picCount is not increased here; showAddImageDialog does that after a successful capture.
        imageFileNames[picCount] = imageFilename;
        pathFile = new File(newdir, imageFilename);

        pathFiles[picCount] = pathFile;
        imageUri = Uri.fromFile(pathFile);

        // A fresh credentials provider and S3 client are built on every capture, replacing those
        // from initPOD.
        credentialsProvider = new CognitoCachingCredentialsProvider(
                this,    // get the context for the application
                "ap-southeast-1:00000000-0000-0000-0000-000000000000",    // Identity Pool ID
                Regions.AP_SOUTHEAST_1           // Region for your identity pool
        );
        // Create a service client
        s3Client = new AmazonS3Client(credentialsProvider);


        // The path is added before the camera runs; onActivityResult removes it again if the
        // capture does not succeed.
        if (pathFile.getAbsolutePath() != null)
            imagepaths.add(pathFile);
        Log.d("CHECK", "put object request array " + putObjectRequests.toString());
        if (dialog != null) {
            dialog.dismiss();
        }
        // With EXTRA_OUTPUT the camera writes the full image to pathFile instead of returning a
        // thumbnail in the result.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_POD_REQUEST);
    }


    public void chooseImageFromGallery() {
        Intent intent = new Intent(this, PhotoGalleryOnlyMultiActivity.class);
        startActivityForResult(intent, PICK_FROM_GALLERY_REQUEST);
    }

    public void dialogSelect(){
        // Dialog for choosing the POD images from camera / gallery
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_choose_upload);

        LinearLayout ll_isPodAvailable = (LinearLayout) dialog.findViewById(R.id.ll_isAvailablePod);
        ImageView previousPodButton = (ImageView)dialog.findViewById(R.id.previous_pod) ;
        ImageView deletePrevious = (ImageView)dialog.findViewById(R.id.delete_previous_pod) ;
        // The available-POD layout is hidden in both branches. When a POD exists, its view and
        // delete buttons are also wired.
        if(podAvailabilityValue) {
            ll_isPodAvailable.setVisibility(View.GONE);
            previousPodButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(ViewDrsActivity.this, ViewPodActivity.class);
                    intent.putExtra("DRS", drsItem.getDrsNo());
                    intent.putExtra("URL", urlForPOD);
                    startActivity(intent);
                }
            });

            deletePrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog d = new Dialog(context, R.style.DialogSlideAnim);
                    d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    d.setContentView(R.layout.dialog_delete_pod);
                    final FrameLayout delete_pod_yes = (FrameLayout)d.findViewById(R.id.delete_pod_yes);
                    final FrameLayout delete_pod_no =(FrameLayout)d.findViewById(R.id.delete_pod_no);
                    FrameLayout cancel_button = (FrameLayout)d.findViewById(R.id.cancel_delete);
                    final Button text_yes =(Button)d.findViewById(R.id.text_yes);
                    Button noText = (Button)d.findViewById(R.id.noText);
                    final ProgressBar progressBar = (ProgressBar)d.findViewById(R.id.delete_pod_progressbar);

                    text_yes.setVisibility(View.VISIBLE);

                    noText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d.dismiss();
                        }
                    });


                    text_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The layout is passed along so a successful delete can hide it and
                            // clear podAvailabilityValue.
                            volleyDeletePOD(drsItem.getDrsNo(), text_yes, progressBar, ll_isPodAvailable, d);
                        }
                    });

                    cancel_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d.dismiss();
                        }
                    });

                    d.show();
                }

            });


        } else {
            ll_isPodAvailable.setVisibility(View.GONE);
        }

        dialog.findViewById(R.id.cvCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the session (timestamp, S3 client, counters) before either capture path
                // runs.
                initPOD();

                // On API 23 and later, capture is handed to TakePictureActivity with the DRS id
                // and date and no result is awaited. Older devices use the built-in camera flow
                // through takeImage.
                if(Build.VERSION.SDK_INT >= 23) {
                    Intent i = new Intent(ViewDrsActivity.this, TakePictureActivity.class);
                    i.putExtra("drsId", drsId);
                    i.putExtra("drsDate", drsDate);

                    startActivity(i);
                } else {
                    takeImage(null);
                }

                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.cvGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The gallery path also needs a fresh session, because the PDF name and S3 client
                // come from initPOD.
                initPOD();
                chooseImageFromGallery();
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    // Put POD in AWS Bucket
    private class putPODInAws extends AsyncTask<Void, Void, Void> {
        /**
         * Starts as success; a failed PDF or a failed putObject sets it to 0.
         */
        int status = 1;
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            pd = new ProgressDialog(ViewDrsActivity.this);
            pd.setMessage("Working...");
            // Not cancelable, so the user cannot leave while the upload runs.
            pd.setCancelable(false);
            pd.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                Log.d(TAG, "doInBackground: UPLOAD");
                // A failed PDF build is not uploaded; onPostExecute then reports an error.
                if (pdfFailed) {
                    status = 0;
                    return null;
                }
                // Blocking S3 upload of the request createPdf placed in slot 0, run off the main
                // thread.
                s3Client.putObject(putObjectRequests[0]);
            } catch (Exception e) {
                status = 0;
                Log.e("Upload to AWS", e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (pd.isShowing())
                pd.dismiss();

            // On success the screen closes, this session's camera files are deleted and the DRS is
            // closed on the server with the uploaded name.
            if (status == 1) {
                showCustomAlert("POD UPLOADED  ");
                finish();

                // Only camera files counted by picCount are deleted; gallery images are not in
                // pathFiles and stay on disk.
                for (int i = 0; i < picCount; i++) {
                    if (pathFiles[i].exists()) {
                        pathFiles[i].delete();
                    }
                }


                if (isMereged) {
                    volleyCloseDRS(mergedOutput);
                } else {
                    volleyCloseDRS(output);
                }
            } else {
                // After a failure the count is reset, so slots are refilled from the start on the
                // next capture.
                picCount = 0;
                showCustomAlert("Something went wrong. Please Try again.");

            }

        }
    }

    public class MakePDF extends AsyncTask<Void, Void, Void> {


        /**
         * Forwarded to createPdf; false makes it build the S3 request and clear isMereged.
         */
        boolean isMergeGranted = false;

        public MakePDF(boolean isMergeGranted) {
            this.isMergeGranted = isMergeGranted;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Runs createPdf on the task's background thread, keeping bitmap decoding and PDF
            // writing off the main thread.
            createPdf(isMergeGranted);
            return null;
        }
    }


    public void volleyDeletePOD(final String refNo, final TextView buttonTextView, final ProgressBar progressBar, final LinearLayout previousPodLayout, final Dialog d) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyDeletePOD");
        // The yes button is swapped for a spinner until the request ends; each outcome below swaps
        // them back.
        buttonTextView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        String url = Constants.API_DELETE_POD;
        Log.i(TAG, "volleyDeletePOD URL = " + url);
        details.setAPI_URL(url);

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        details.setResponse(response.toString());
                        Log.i(TAG, "volleyDeletePOD Response = " + response);
                        // The server answers the plain string "1" on success. Any other body keeps
                        // the POD state unchanged and asks the user to retry.
                        if(response.equalsIgnoreCase("1")) {
                            basicUtils.showCustomAlert("POD deleted!");
                            buttonTextView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            podAvailabilityValue= false;
                            previousPodLayout.setVisibility(View.GONE);
                            d.dismiss();
                        } else {
                            buttonTextView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            basicUtils.showCustomAlert("POD not deleted, Please try again!");
                            d.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        details.setErrorResponse(error.toString());
                        buttonTextView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        basicUtils.showCustomAlert("Timed Out!");
                        d.dismiss();
                        Log.e(TAG, "volleyDeletePOD Error = " + error.toString());
                        Log.e(TAG, "volleyDeletePOD Error Message = " + error.getMessage());
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The DRS number is sent as the form parameter RefNo of the POST body.
                params.put("RefNo", refNo);
                return params;
            }
        };

        // 7.5 second timeout with no retries, so a slow server quickly ends in the "Timed Out!"
        // message.
        int socketTimeout = 7500;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        SApplication.getInstance().addToRequestQueue(postRequest, "DeletePOD");
    }


    private class CloseDRS extends AsyncTask<Void, Void, Void> {

        HttpResponse resp;
        HttpEntity entity;
        ProgressDialog pDialog1;
        String json;
        String message;
        int returnStatus = 0;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog1 = new ProgressDialog(ViewDrsActivity.this);
            pDialog1.setMessage("Please wait...");
            pDialog1.setCancelable(false);
            pDialog1.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost(Constants.URL_MOBILE + "DRS_Update_V12");
            Log.d("VIEW DETAILS", "url 5===> " + Constants.URL_MOBILE + "DRS_Update_V12");

            JSONObject jsonObject2 = new JSONObject();

            try {
                jsonObject2.put("flag", 1);
                jsonObject2.put("BranchName", db.getBranchName());
                jsonObject2.put("ConmanyName", db.getCompanyName());
                jsonObject2.put("DRSno", drsItem.getDrsId());


                JSONArray scanArray = new JSONArray();

                JSONObject jsonobject = new JSONObject();
                jsonobject.put("ImageName", output);
                scanArray.put(jsonobject);


                jsonObject2.put("ScanCopyName", scanArray);
                Log.d(TAG, "doInBackground: "+jsonObject2.toString());
            } catch (Exception e) {

            }

            /*********************************************************** DRS Close Hit ********************************************************/

            try {
                message = jsonObject2.toString();
                Log.d("SERVICE HANDLER", "message===> " + message);

                post.setEntity(new StringEntity(message, "UTF8"));
                post.setHeader("Content-type", "app lication/json");
                resp = httpClient.execute(post);
                entity = resp.getEntity();
                json = EntityUtils.toString(entity);
                Log.d("SERVICE HANDLER", "===>   " + json);

                if (resp != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        returnStatus = Integer.parseInt(jsonObject.getString("Status"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Log.d("Status line", "" + resp.getStatusLine().getStatusCode());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog1.isShowing())
                pDialog1.dismiss();
            if (resp.getStatusLine().getStatusCode() == 200) {
                finish();
            } else {
                Log.d("VIEW DETAILS", "No dialog because status was = " + resp.getStatusLine().getStatusCode());
            }

        }
    }


    public void volleyCloseDRS(String scanImageName) {

        final API_Details details = new API_Details(context);

        details.setAPI_Name("volleyCloseDRS");

        String url = ApiProcessing.DrsInfo.URL;

        // Shown until either callback below hides it.
        basicUtils.showSmallProgressDialog(true);
        Log.i(TAG, "volleyCloseDRS: URL = " + url);
        details.setAPI_URL(url);

        // Close payload: flag 1, branch and company names from the local database, the DRS id and
        // the uploaded PDF name.
        JSONObject drsCloseJson = ApiProcessing.DrsInfo.constructDrs(1, db.getBranchName(), db.getCompanyName(), drsItem.getDrsId(), scanImageName);
        Log.d(TAG, "doInBackground: "+drsCloseJson.toString());

        Log.i(TAG, "Post Link = " + scanImageName);
        details.setObject(drsCloseJson.toString());
        PostJsonArrayRequest postJsonArrayRequest = new PostJsonArrayRequest(Request.Method.POST, url, drsCloseJson,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(String.valueOf(response));
                        basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyCloseDRS: Response = " + response.toString());
                        try {
                            // The parsed status is only stored in the field; no screen change
                            // depends on it here.
                            returnStatus = ApiProcessing.DrsInfo.parseResponse(response, ViewDrsActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        details.setErrorResponse(error.toString());
                        basicUtils.showSmallProgressDialog(false);
                        Log.e(TAG, "volleyCloseDRS: Error = " + error.toString());
                        Log.e(TAG, "volleyCloseDRS: Error Message = " + error.getMessage());
                        // Shows the Volley error message as a plain toast in addition to logging
                        // it.
                        Toast.makeText(context,error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        // Same policy as the other calls: 7.5 second timeout and no retries.
        postJsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(postJsonArrayRequest, "CloseDRS");
    }

    public String includeTime() {

        Calendar c = Calendar.getInstance();
        // Stamp with millisecond precision, in dd-MM-yyyy_HH:mm:ss_SSS form, so two downloads in
        // the same second still get different file names.
        SimpleDateFormat sdgTime = new SimpleDateFormat("dd-MM-yyyy_HH:mm:ss_SSS");
        includeTime = sdgTime.format(c.getTime());

        return includeTime;
    }
}
