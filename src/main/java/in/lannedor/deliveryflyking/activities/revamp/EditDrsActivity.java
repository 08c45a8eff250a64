/*
 * Shows one delivery run sheet's consignments for a chosen date and lets the user print the sheet,
 * reopen it for editing, or attach proof-of-delivery images and close it. onCreate reads the sheet
 * item, its id and its creation date from the launching intent, and init then wires the views and
 * fetches the consignment list into a ConsignmentAdapter whose date follows the date picker.
 * Images from the camera or the gallery collect in imagepaths. createPdf merges them into one PDF
 * and keeps its upload request in putObjectRequests[0]. putPODInAws uploads that request to S3
 * and, on success, calls volleyCloseDRS with the PDF name held in output. initPOD sets the
 * timeStamp and picCount that every image and PDF name depends on, and dialogSelect calls it
 * before either capture path.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;

import in.lannedor.deliveryflyking.activities.PhotoGalleryOnlyMultiActivity;
import in.lannedor.deliveryflyking.activities.PrintDrsActivity;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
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
import java.util.Arrays;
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

public class EditDrsActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String DATE_FORMAT = "dd/MM/yyyy";
    /**
     * Pattern for the session stamp set in initPOD: date, time to the second, then milliseconds,
     * so two sessions started in the same second still get different file names.
     */
    private static final String TIME_STAMP_FORMAT = "yyyyMMdd_HHmmss_SSS";

    LinearLayout llEdit, llPrint;
    CardView cDateSelect;
    ListView lvConsignments;

    public static final String TAG = "EditDrsActivity";

    TextView tvDate, tvRefNo, tvCreatedDate, tvHint;
    Context context;
    DatabaseHandler db;
    Toast toast;
    Calendar selectCal;
    SimpleDateFormat sdfDate;
    ArrayList<ConItem> conList;
    ConsignmentAdapter cAdapter;
    BasicUtils basicUtils;
    DrsItem drsItem;
    /**
     * drsId is the numeric id from the intent turned into text. drsDate is the raw creation date
     * string. consignmentDate is the date last handed to a new adapter.
     */
    String drsId, drsDate, consignmentDate;
    DatePickerDialog.OnDateSetListener dateListener;

    /**
     * imageFileNames and pathFiles start with 20 slots, are indexed by picCount, and are enlarged
     * by takeImage when full.
     */
    String[] imageFileNames;
    String timeStamp, imageFilename, imageName, uriSting, output;
    AmazonS3Client s3Client;
    private CognitoCachingCredentialsProvider credentialsProvider;
    File newdir = null;
    /**
     * picCount counts camera photos confirmed through showAddImageDialog; returnStatus holds the
     * parsed result of the close request.
     */
    int picCount = 0, returnStatus = 0;
    int flagPodImageChanged = 0;
    File[] pathFiles = new File[20];
    File pathFile = null;
    Uri imageUri;
    /**
     * Files merged into the PDF: the camera path appends one file per photo, while the gallery
     * path replaces the whole list.
     */
    ArrayList<File> imagepaths = new ArrayList<>();
    private static final String MY_BUCKET = "scancopyofdrs";
    PutObjectRequest por;
    /**
     * Only index 0 is used. createPdf sets it to null when the PDF fails, and putPODInAws then
     * skips the upload and reports failure.
     */
    PutObjectRequest[] putObjectRequests = new PutObjectRequest[20];
    Document document;
    Dialog customProgressDialog;

    private static final int CAMERA_REQUEST = 1377;
    /**
     * onActivityResult acts only on the POD camera code and the gallery code.
     */
    private static final int CAMERA_POD_REQUEST = 1380;
    private static final int PICK_FROM_GALLERY_REQUEST = 333;
    private static final int CROP_REQUEST = 1381;
    /**
     * Creation date parsed in onCreate, used as the earliest date in the picker; it stays null if
     * parsing fails.
     */
    Date drDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dark status bar icons on a near-transparent bar; the colour call needs API 21 or later,
        // hence the version check.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }

        setContentView(R.layout.r_activity_drs_edit);

        drsItem = (DrsItem) getIntent().getSerializableExtra("drs");
        // Bundle.getLong returns 0 when the key is absent, so a missing id becomes the text "0".
        drsId = String.valueOf(getIntent().getExtras().getLong("drsId"));
        drsDate = getIntent().getExtras().getString("drsDate");
        conList = new ArrayList<>();
        // Default-locale dd/MM/yyyy formatter, also used to format the date passed to the adapter.
        sdfDate = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // parse(String) reads only the leading date and ignores any time text after it. On
            // failure the exception is only printed.
            drDate = sdfDate.parse(drsDate);
        }catch (ParseException e){
            e.printStackTrace();
        }

        Log.d(TAG, "onCreate: " + drsItem.toString());

        // init needs drsItem and drsDate to be set already, because it reads both.
        init();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void init() {
        context = EditDrsActivity.this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        lvConsignments = findViewById(R.id.lvConsignments);
        tvDate = findViewById(R.id.tvDate);
        tvRefNo = findViewById(R.id.tvRefNo);
        cDateSelect = findViewById(R.id.cDateSelect);
        llEdit = findViewById(R.id.llEdit);
        llEdit.setOnClickListener(this);
        llPrint = findViewById(R.id.llPrint);
        tvCreatedDate = findViewById(R.id.tvCreatedDate);

        llPrint.setOnClickListener(this);
        cDateSelect.setOnClickListener(this);

        findViewById(R.id.tvOrigin).setVisibility(View.GONE);
        findViewById(R.id.tvDest).setVisibility(View.GONE);

        // Drops everything from the last dot on, so a creation timestamp ending in a fraction such
        // as ".123" is shown without it; a value with no dot is shown unchanged.
        String crDate;
        if (drsDate.contains("."))
            crDate = drsDate.substring(0, drsDate.lastIndexOf("."));
        else
            crDate = drsDate;
        tvCreatedDate.setText(crDate);

        // One Toast instance is kept so that showCustomAlert reuses it for each message.
        toast = new Toast(context);

        // Cancellation reasons live in an application-wide list and are fetched only while that
        // list is empty.
        if (SApplication.getInstance().getUndeliverResons().size() == 0)
            volleyGetCancelReason();

        tvRefNo.setText(drsItem.getDrsNo());

        tvHint = findViewById(R.id.tvHint);

        // The fetch is asynchronous and the adapter is built in its response, so cAdapter is null
        // until then; updateDateLabel checks for that.
        volleyGetConsignments();

        // The selected date starts as the current day and time.
        selectCal = Calendar.getInstance();

        // The edit button is hidden when the sheet reports itself editable and shown otherwise.
        llEdit.setVisibility(drsItem.isEditable() ? View.GONE : View.VISIBLE);

        // Called here only to fill the label; no adapter exists yet.
        updateDateLabel();

        // The picker callback writes the chosen day into selectCal and refreshes the label and the
        // adapter date.
        dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                selectCal.set(Calendar.YEAR, year);
                selectCal.set(Calendar.MONTH, monthOfYear);
                selectCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateLabel();
            }

        };
    }

    /**
     * Shows the date as "dd MMM yyyy" in English and, once the list is loaded, passes it to the
     * adapter in the dd/MM/yyyy form of sdfDate.
     */
    private void updateDateLabel() {
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        tvDate.setText(sdf2.format(selectCal.getTime()));
        if (cAdapter != null) {
            cAdapter.setDate(sdfDate.format(selectCal.getTime()));
        }
    }

    /**
     * Inflates the custom toast layout into the shared toast and shows it at the bottom centre for
     * a short time.
     */
    public void showCustomAlert(String msg) {
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, null);
        toast.setView(layout);
        TextView tv = layout.findViewById(R.id.tvToast);
        tv.setText(msg);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id. The update case calls markStatus on the adapter, so it
        // needs the consignment list to have loaded.
        switch (v.getId()) {
            case R.id.cDateSelect:
                selectDate();
                break;
            case R.id.llPrint:
                printDrs();
                break;
            case R.id.llEdit:
                editDrs();
                break;
            case R.id.llUpdate:
                cAdapter.markStatus();
                break;
        }
    }

    /**
     * Passes the current consignment numbers as "oldConsignments" so the editor can tell which are
     * already attached. The list is empty if the fetch has not succeeded.
     */
    public void editDrs() {
        Intent intent = new Intent(context, DrsCreateAdd.class);
        ArrayList<String> conNos = new ArrayList<>();
        for (ConItem con : conList)
            conNos.add(con.getConNo());
        intent.putExtra("drs", drsItem);
        intent.putStringArrayListExtra("oldConsignments", conNos);

        startActivity(intent);
    }

    /**
     * The print screen gets only the sheet's reference number.
     */
    private void printDrs() {
        Intent intent = new Intent(context, PrintDrsActivity.class);
        intent.putExtra("refNo", drsItem.getDrsNo());
        startActivity(intent);
    }

    private void selectDate() {

        // The picker opens on the currently selected day, and dateListener handles the choice.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateListener,
                selectCal.get(Calendar.YEAR), selectCal.get(Calendar.MONTH),
                selectCal.get(Calendar.DAY_OF_MONTH));

        Calendar calendar = Calendar.getInstance();
        // The allowed range runs from the sheet's creation date up to now, so no date before
        // creation or after today can be picked.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(drDate.getTime());
        datePickerDialog.show();


        // Re-enables the date card when the picker closes. The listener is attached after show,
        // which still works because dismissal happens later.
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cDateSelect.setEnabled(true);
            }
        });
    }

    /**
     * Loads the sheet's consignments with a GET filtered by Ref_DR_Id. API_Details records the
     * request, response, size and any error, and a small progress dialog covers the call.
     */
    private void volleyGetConsignments() {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetConsignments");
        basicUtils.showSmallProgressDialog(true);
        String url = ApiProcessing.GetConsignment.API_URL + "Ref_DR_Id=" + drsId;
        Log.i(TAG, "volleyGetConsignments: URL = " + url);
        details.setAPI_URL(url);
        final JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        basicUtils.showSmallProgressDialog(false);
                        Log.i(TAG, "volleyGetConsignments: Response = " + response.toString());

                        // The edit hint is shown once: its flag is cleared right after the first
                        // display, so later loads hide it.
                        if (HintDatabase.getEditDRSHint(context)) {
                            tvHint.setVisibility(View.VISIBLE);
                            HintDatabase.setAnimation(tvHint, context);
                            HintDatabase.setEditDRSHint(false, context);
                        } else
                            tvHint.setVisibility(View.GONE);

                        try {
                            conList = ApiProcessing.GetConsignment.parseResponse(response, EditDrsActivity.this);
                            details.setResponseLength(conList.size());

                            // The adapter gets the selected date as it stands when the response
                            // arrives, which is today unless the user picked another date first.
                            consignmentDate = sdfDate.format(selectCal.getTime());
                            Log.d(TAG, "onResponse: consignmentdate " + consignmentDate);
                            cAdapter = new ConsignmentAdapter(context, R.id.tvText, conList,
                                    drsId, consignmentDate, true);
                            lvConsignments.setAdapter(cAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                            showCustomAlert("Unable to load consignments");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                // Every error, not only a timeout, shows this message.
                showCustomAlert("Timed Out");
                Log.e(TAG, "volleyGetConsignments: Error = " + error.toString());
                Log.e(TAG, "volleyGetConsignments: Error Message = " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        // 7.5 seconds per attempt and zero retries, so one slow or failed response goes straight
        // to the error listener.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(7500,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(jsonObjectRequest, "GetDrs");
    }

    /**
     * Fetches the cancellation reasons with no progress dialog and no user-visible error. The
     * parsed result is handed to ApiProcessing together with this activity, and the request uses
     * Volley's default retry policy.
     */
    private void volleyGetCancelReason() {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetCancelReason");
        String url = ApiProcessing.GetCancelReason.API_URL;
        Log.i(TAG, "volleyGetCancelReason: URL = " + url);
        details.setAPI_URL(url);
        final JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        details.setResponseLength(response.length());
                        Log.i(TAG, "volleyGetCancelReason: Response = " + response.toString());
                        try {
                            ApiProcessing.GetCancelReason.parseResponse(response, EditDrsActivity.this);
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
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        SApplication.getInstance().addToRequestQueue(jsonObjectRequest, "Get Reasons");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera path continues only if takeImage set imageFilename. Flag 0 makes the dialog
        // preview pathFile and count the photo.
        if (requestCode == CAMERA_POD_REQUEST && resultCode == Activity.RESULT_OK) {
            if (imageFilename != null)                          // Result From Camera
                showAddImageDialog(0, data);
        } else if (requestCode == PICK_FROM_GALLERY_REQUEST && resultCode == Activity.RESULT_OK) {
            String paths = data.getStringExtra("data"); // Result From Gallery
            Log.d(TAG, "UploadImage: 1 ActvityGal");
            Log.d(TAG, "addDocumentCam: sent to addDocuments = " + paths);
            // Gallery images skip the confirmation dialog: getImages builds the PDF and starts the
            // upload at once.
            getImages(paths);
        }
    }

    /**
     * Replaces imagepaths with the gallery files, dropping any camera files gathered earlier. The
     * separator is escaped because split takes a regular expression, so "a.jpg|b.jpg" gives two
     * files.
     */
    private void getImages(String filepaths) {
        Log.d(TAG, "getImages: " + filepaths);
        imagepaths = new ArrayList<>();
        String path[] = filepaths.split("\\|");

        for (int i = 0; i < path.length; i++) {
            File f = new File(path[i]);
            imagepaths.add(f);
        }
        Log.d(TAG, "getImages: " + imagepaths.toString());
        createPdf();
        new putPODInAws().execute();
    }

    /**
     * Builds S3 access from Cognito cached credentials for the given identity pool and region. It
     * fixes one timeStamp for the session, and every image and PDF name after this reuses it.
     */
    private void initPOD() {
        credentialsProvider = new CognitoCachingCredentialsProvider(
                this,    /* get the context for the application */
                "ap-southeast-1:00000000-0000-0000-0000-000000000000",    /* Identity Pool ID */
                Regions.AP_SOUTHEAST_1           /* Region for your identity pool */
        );
        s3Client = new AmazonS3Client(credentialsProvider);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mediaStorageDir = new SimpleDateFormat(TIME_STAMP_FORMAT);
        timeStamp = mediaStorageDir.format(calendar.getTime());
        // Resets the photo count and the name slots so a new session numbers its images from 1
        // again.
        picCount = 0;
        imageFileNames = new String[20];
    }

    /**
     * True only when every consignment is delivered or undelivered; the loop returns false at the
     * first other status, and an empty list gives true.
     */
    private boolean validateUploadCondition() {
        for (ConItem con : conList)
            if (con.getStatus() == Constants.DELIVERED || con.getStatus() == Constants.UN_DELIVERED)
                continue;
            else
                return false;
        return true;
    }

    /**
     * With flagPodDone 1 the dialog just asks whether to start adding images and clears the
     * counters. Any other value previews the photo just taken at pathFile and counts it. Add
     * starts another capture; Upload builds and sends the PDF only in the second case.
     */
    public void showAddImageDialog(final int flagPodDone, final Intent data) {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside does not close the dialog, so the user must choose Add or Upload.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_upload_pod);

        TextView tvText = dialog.findViewById(R.id.tvText);
        CardView cAdd = dialog.findViewById(R.id.cAdd);
        CardView cUpload = dialog.findViewById(R.id.cUpload);
        ImageView iv = dialog.findViewById(R.id.iv);
        if (flagPodDone == 1) {
            tvText.setText("Do you want to add/edit POD Images?");
            picCount = 0;
            imageFileNames = new String[20];
        } else {
            Bitmap bitmap = null;
            try {
                // If the camera wrote no file, getBitmap throws, the preview stays empty, and the
                // photo is still counted below.
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(pathFile));
            } catch (IOException e) {
                e.printStackTrace();
            }
            iv.setImageBitmap(bitmap);
            // picCount now equals the number of photos taken. takeImage uses it for the next
            // suffix, and putPODInAws uses it for cleanup.
            picCount++;
            tvText.setText("Do you want to add another image?");
        }

        cUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When flagPodDone is 1 there is nothing to upload yet, so Upload only closes the
                // dialog.
                if (flagPodDone != 1) {
                    createPdf();
                    new putPODInAws().execute();
                }
            }
        });

        cAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeImage(dialog);
            }
        });

        dialog.show();
    }


    public void createPdf() {
        // Files go into a folder under the app's own external storage, created on first use.
        newdir = new File(getExternalFilesDir(null) + "/DELIVERY SKYKING/");
        if (!newdir.exists()) {
            newdir.mkdirs();
        }

        document = new Document();
        document.open();
        // The PDF name joins the sheet id and the session timeStamp. This same name is later sent
        // to the server by volleyCloseDRS.
        output = "skyking_branch_" + drsId + "_" + timeStamp + ".pdf";
        // The request points at the file written below; the SDK reads the file only when
        // putPODInAws uploads it.
        por = new PutObjectRequest(MY_BUCKET, output, new File(newdir, output));
        putObjectRequests[0] = por;

        Log.d("CHECK", "put object request array" + putObjectRequests.toString());
        Log.d("AWS_NAME", "createPdf: " + output);
        uriSting = newdir.getAbsolutePath() + "/" + output;

        try {
            File f = new File(uriSting);
            FileOutputStream fos = new FileOutputStream(f, true);
            PdfWriter writer = PdfWriter.getInstance(document, fos);
            writer.open();
            document.open();
            Image img = null;
            // Each image is decoded and forced to 700x1024 pixels whatever its aspect ratio. It is
            // then re-encoded as JPEG at quality 40 and scaled to fit 550x800 points, centred, one
            // after another in the document.
            for (File image : imagepaths) {
                Bitmap compressedBitmap = BitmapFactory.decodeFile(image.getPath());
                int width = 700;
                int height = 1024;
                compressedBitmap = Bitmap.createScaledBitmap(compressedBitmap, width, height, true);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(550f, 800f);
                img.setAlignment(Element.ALIGN_CENTER);
                document.add(img);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("onActivityResult:", e.toString());
            putObjectRequests[0] = null;
        }

        try {
            // Closing writes the rest of the PDF; a failure here also cancels the upload.
            document.close();
        } catch (Exception e) {
            putObjectRequests[0] = null;
        }
    }

    /**
     * Names the next photo with picCount + 1, so with two photos taken the file ends in "_3.png".
     * It records the photo and opens the camera to write into that file.
     */
    public void takeImage(Dialog dialogCam) {
        flagPodImageChanged = 1;
        newdir = new File(getExternalFilesDir(null) + "/DELIVERY SKYKING/");
        if (!newdir.exists()) {
            newdir.mkdirs();
        }
        imageFilename = "skyking_branch_" + drsId + "_" + timeStamp + "_" + (picCount + 1) + ".png";
        // Both arrays grow by 20 slots once picCount reaches their length; for example, at 20
        // photos the length becomes 40.
        if (picCount >= imageFileNames.length)
            imageFileNames = Arrays.copyOf(imageFileNames, picCount + 20);
        if (picCount >= pathFiles.length)
            pathFiles = Arrays.copyOf(pathFiles, picCount + 20);
        imageFileNames[picCount] = imageFilename;
        pathFile = new File(newdir, imageFilename);
        pathFiles[picCount] = pathFile;
        imageUri = Uri.fromFile(pathFile);

        // Builds a fresh credentials provider and S3 client on every capture, so the client is
        // ready even without initPOD.
        credentialsProvider = new CognitoCachingCredentialsProvider(this,
                "ap-southeast-1:00000000-0000-0000-0000-000000000000", Regions.AP_SOUTHEAST_1);
        s3Client = new AmazonS3Client(credentialsProvider);

        // The file is added to the PDF list before the camera returns, so it is included even if
        // the capture is then cancelled.
        if (pathFile.getAbsolutePath() != null) {
            imagepaths.add(pathFile);
        }
        Log.d("CHECK", "put object request array" + putObjectRequests.toString());
        if (dialogCam != null)
            dialogCam.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app save the full-size image into pathFile rather than
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_POD_REQUEST);
    }

    /**
     * Opens the app's multi-select gallery; its result reaches onActivityResult as a "|"-separated
     * path string.
     */
    public void chooseImageFromGallery() {
        startActivityForResult(new Intent(this, PhotoGalleryOnlyMultiActivity.class),
                PICK_FROM_GALLERY_REQUEST);
    }

    /**
     * Offers camera or gallery. Both choices run initPOD first, so each session gets a new
     * timestamp and photo count. The camera choice passes null because there is no previous dialog
     * to dismiss.
     */
    public void dialogSelect() {
        final Dialog dialogSelect = new Dialog(context, R.style.DialogSlideAnim);
        dialogSelect.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSelect.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSelect.setContentView(R.layout.dialog_choose_upload);

        dialogSelect.findViewById(R.id.cvCamera).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initPOD();
                        takeImage(null);
                        dialogSelect.dismiss();
                    }
                });

        dialogSelect.findViewById(R.id.cvGallery).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initPOD();
                        chooseImageFromGallery();
                        dialogSelect.dismiss();
                    }
                });

        dialogSelect.show();
    }

    /**
     * Posts the close request with flag 1, the branch, the company, the sheet id and the uploaded
     * PDF name. The parsed status goes into returnStatus; an error shows Volley's message in a
     * toast.
     */
    public void volleyCloseDRS() {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyCloseDRS");
        String URL = ApiProcessing.DrsInfo.URL;
        basicUtils.showSmallProgressDialog(true);
        Log.i(TAG, "volleyCloseDRS: URL = " + URL);

        JSONObject object = ApiProcessing.DrsInfo.constructDrs(1, db.getBranchName(), db.getCompanyName(),
                drsItem.getDrsId(), output);

        Log.d(TAG, "volleyCloseDRS SEND" + object.toString());
        details.setAPI_URL(URL);
        details.setObject(object.toString());
        final PostJsonArrayRequest jsonObjectRequest = new PostJsonArrayRequest(Request.Method.POST, URL, object,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyCloseDRS: Response = " + response.toString());
                        try {
                            returnStatus = ApiProcessing.DrsInfo.parseResponse(response, EditDrsActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                Log.e(TAG, "volleyCloseDRS: Error = " + error.toString());
                Log.e(TAG, "volleyCloseDRS: Error Message = " + error.getMessage());
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        SApplication.getInstance().addToRequestQueue(jsonObjectRequest, "CloseDrs");
    }

    /**
     * Closes the sheet over Apache HttpClient rather than Volley. The POST goes to the configured
     * base URL plus "DRS_Update_V12" with the sheet id and the PDF name, and reads Status from the
     * first element of the returned array.
     */
    private class CloseDRS extends AsyncTask<Void, Void, Void> {
        String json, message;
        HttpResponse resp;
        HttpEntity entity;

        /**
         * This field belongs to the task and hides the activity's returnStatus, so the activity's
         * value is not changed here.
         */
        int returnStatus = 0;

        ProgressDialog pDialog1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog1 = new ProgressDialog(EditDrsActivity.this);
            pDialog1.setMessage("Please wait...");
            pDialog1.setCancelable(false);
            pDialog1.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HttpClient client = new DefaultHttpClient();
            HttpPost httpsPost = new HttpPost(getString(R.string.URL) + "DRS_Update_V12");
            Log.d("VIEW DETAILS", "url 5===> " + getString(R.string.URL) + "DRS_Update_V12");
            JSONObject myObj = new JSONObject();
            try {
                myObj.put("flag", 1);
                myObj.put("BranchName", db.getBranchName());
                myObj.put("ConmanyName", db.getCompanyName());
                myObj.put("DRSno", drsId);

                JSONArray jsonArray = new JSONArray();

                JSONObject obj1 = new JSONObject();
                obj1.put("ImageName", output);
                jsonArray.put(obj1);

                // The server expects the PDF name inside an array of objects, here with a single
                // entry.
                myObj.put("ScanCopyName", jsonArray);
            } catch (Exception e) {

            }

            try {
                message = myObj.toString();
                Log.d("SERVICE HANDLER", "message===> " + message);
                httpsPost.setEntity(new StringEntity(message, "UTF8"));

                httpsPost.setHeader("Content-type", "application/json");
                resp = client.execute(httpsPost);
                entity = resp.getEntity();
                json = EntityUtils.toString(entity);
                Log.d("SERVICE HANDLER", "===>   " + json);
                if (resp != null) {
                    try {
                        JSONArray jsonObj = new JSONArray(json);
                        // Status arrives as a string and is parsed to an int; if the JSON cannot
                        // be read, the value stays 0.
                        returnStatus = Integer.parseInt(jsonObj.getJSONObject(0).getString("Status"));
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pDialog1.isShowing())
                pDialog1.dismiss();
            // The screen closes on HTTP 200 whatever Status value the body carried.
            if (resp.getStatusLine().getStatusCode() == 200) {
                finish();
            } else
                Log.d("VIEW DETAILS", "No dialog because status was = " + resp.getStatusLine().getStatusCode());
        }
    }

    /**
     * Uploads the PDF request on a background thread with the synchronous putObject. status starts
     * at 1 and drops to 0 when there is no request or the upload throws.
     */
    private class putPODInAws extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;
        int status = 1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(EditDrsActivity.this);
            pd.setMessage("Working...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Log.d(TAG, "doInBackground: UPLOAD");
                if (putObjectRequests[0] == null) {
                    status = 0;
                    return null;
                }
                s3Client.putObject(putObjectRequests[0]);
            } catch (Exception e) {
                status = 0;
                Log.e("Upload to AWS", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pd.isShowing())
                pd.dismiss();
            // On success it deletes the first picCount camera files. For example, with picCount 3
            // it deletes pathFiles[0] to [2]. Gallery images are never in pathFiles, so they stay.
            // It then closes the sheet on the server.
            if (status == 1) {
                showCustomAlert("POD UPLOADED  ");
                for (int i = 0; i < picCount; i++) {
                    if (pathFiles[i].exists())
                        pathFiles[i].delete();
                }
                volleyCloseDRS();
            } else {
                // On failure the photo count is reset, so the next capture numbers its file from 1
                // again.
                picCount = 0;
                showCustomAlert("Something went wrong. Please Try again.");
            }
        }
    }

}
