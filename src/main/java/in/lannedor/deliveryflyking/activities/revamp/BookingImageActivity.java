/*
 * Lists the consignment bookings of one branch over a chosen date range and lets the user create
 * or edit a booking, optionally attaching up to five photos. Startup fetches the server date and
 * the branch list, selects the user's own branch, then posts the range and branch to load bookings
 * into a filterable RecyclerView. The booking dialog validates its form and, for a new
 * consignment, asks the server whether that number may be booked before showing a summary. After
 * confirmation it either saves without an image or collects photos: one photo is put to S3
 * unchanged, while several are merged into a PDF first, and the uploaded file name is saved with
 * the booking. Fields such as bookingConNo, createTime, branchId, DELIVERY_MODE, fileOfImage,
 * Count, pathFile and por carry state between these dialogs, network callbacks and background
 * tasks, so the order of calls matters.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.NetworkOnMainThreadException;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.ResponseHeaderOverrides;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.ViewPodActivity;
import in.lannedor.deliveryflyking.activities.databinding.DialogChooseUploadBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogChooseUploadImageBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogConfirmBookingBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemBookingImageBinding;
import in.lannedor.deliveryflyking.activities.databinding.RActivityBookingImageBinding;
import in.lannedor.deliveryflyking.items.BookingImageItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives clicks for the screen's own header views through onClick, and the two ends of the
 * list's date range through onDateSet from the range picker.
 */
public class BookingImageActivity extends AppCompatActivity
        implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    RActivityBookingImageBinding binding;
    private static final String TAG = "BookingImageActivity";
    Context context;
    BasicUtils basicUtils;
    DatabaseHandler db;
    SimpleDateFormat df;
    Calendar calender;

    String imageName;
    /**
     * Remaining photo slots for the current booking. It starts at 5, drops by one for each
     * accepted photo, and goes back to 5 after a successful save or a cancel. A value of 4 at
     * upload time therefore means exactly one photo was taken.
     */
    private int Count = BOOKING_IMAGE_LIMIT;
    /**
     * pathFile is the file the next camera capture writes to, and the file a gallery pick is
     * re-encoded into. newdir is the app-specific folder created in uploadBookingImage that holds
     * these files.
     */
    File pathFile, newdir;
    AmazonS3Client s3Client;
    Uri imageUri;
    private CognitoCachingCredentialsProvider credentialsProvider;

    ProgressDialog pDialog;
    /**
     * The pending S3 upload. uploadBookingImage sets it for the first photo, and createPDF
     * replaces it with the merged PDF. putInAws sends whichever request is current, so createPDF
     * must finish before the upload starts.
     */
    PutObjectRequest por;
    /**
     * Server's current date as dd/MM/yyyy. It is null until volleyGetServerDate answers, and it is
     * handed to every adapter so each row can decide whether it is still editable.
     */
    String serverDate;
    /**
     * lCal1 and lCal1End are the start and end of the listed range. Both begin at today, and
     * lCurrent is today as of screen creation, used to reject future ranges.
     */
    Calendar lCal1;
    Calendar lCal1End, lCurrent;
    LinearLayoutManager manager;
    BookingImageAdapter adapter;
    ArrayList<BookingImageItem> arrayList;
    ArrayList<String> destinationList,branchNameList,branchIdList;

    Dialog bookingImage, confirmationDialog;
    /**
     * Local files collected for the current booking, in capture order. It is cleared when the user
     * chooses to attach images. The files are deleted after a successful save or a cancel, and
     * only files that exist are merged into the PDF.
     */
    ArrayList<File> fileOfImage = new ArrayList<>();
    private static final int CAMERA_REQUEST = 1377;
    private static final int GALLERY_REQUEST = 1378;
    TextView tvBookingDate;
    /**
     * createTime is the booking date from selectCal as dd/MM/yyyy and is sent with the save
     * request. bookingConNo is the consignment number read from the dialog just before validation
     * or submission.
     */
    String selectedDate, endDate, currentDate, bookingConNo, createTime;
    EditText etBookingConsignment, etWeight, etRemarks,etValue;
    AutoCompleteTextView actvDestination;
    FrameLayout flCNote,flValue;
    ProgressBar pbDestination;
    android.app.DatePickerDialog.OnDateSetListener dateListener;
    Calendar selectCal;
    CardView cDateSelect;
    RadioButton rbDocument,rbParcel;
    /**
     * branchId is kept as text so an empty value can mean the branch list has not been loaded. The
     * booking request is skipped while it is empty, and the save request parses it with
     * Long.parseLong, so it must hold digits before that runs.
     */
    String branchId = "",branchName="";
    private static final String MY_BUCKET = "drsbookingimage";
    private static final int BOOKING_IMAGE_LIMIT =5;
    /**
     * isOutOfMemory is set when building the PDF runs out of memory, and MakePdf clears it
     * instead of uploading. bookingImageUploaded is set after a successful save so that closing
     * the booking dialog reloads the list.
     */
    boolean isOutOfMemory = false,bookingImageUploaded = false;
    Spinner spMode;
    /**
     * Spinner entries in index order. dialogBookingImage maps transit-mode ids onto these indexes,
     * and the save request sends the selected text.
     */
    String[] modes = {"OBC","OTC","Surface","Local Delivery"};
    /**
     * isPreviousDaySelected is true when the booking date is earlier than today, which stops the
     * timer from moving it forward. isTimerStopped is set when the booking dialog closes, so the
     * timer's next tick cancels itself.
     */
    boolean isPreviousDaySelected = false,isTimerStopped =false;
    CountDownTimer _timer;
    /**
     * Delivery choice in the booking dialog: 0 means none chosen, 1 is door to door, 2 is office.
     * Submit is refused while it is 0, and it returns to 0 whenever the dialog closes.
     */
    int DELIVERY_MODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BasicUtils.setStatusBarColor(this,R.color.whiteTransparent);
        binding = RActivityBookingImageBinding.inflate(getLayoutInflater());
        // The binding root must be the content view before init, because setBehaviours attaches
        // listeners and the adapter through the binding.
        setContentView(binding.getRoot());

        init();
    }

    private void init() {
        context = this;
        basicUtils = new BasicUtils(context);
        db = new DatabaseHandler(context);
        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();
        arrayList = new ArrayList<>();
        destinationList = new ArrayList<>();
        branchNameList= new ArrayList<>();
        branchIdList = new ArrayList<>();
        fileOfImage = new ArrayList<>();
        manager = new LinearLayoutManager(context);
        // serverDate is still null here, so every row starts with its edit button hidden until
        // volleyGetServerDate supplies the date and the adapter is rebuilt.
        adapter = new BookingImageAdapter(arrayList,context,"",serverDate);
        selectCal = Calendar.getInstance();
        setBehaviours();
    }

    private void setBehaviours() {
        binding.ivClose.setOnClickListener(this);
        binding.cDateSelect.setOnClickListener(this);
        binding.ivClearSearch.setOnClickListener(this);
        binding.ivClearBranchSearch.setOnClickListener(this);
        binding.ivBookingImage.setOnClickListener(this);
        binding.rvBooking.setLayoutManager(manager);
        binding.rvBooking.setAdapter(adapter);
        // Only the super admin can choose a branch. Other users get no branch picker, and
        // updateDateLabel pins their branchId to the stored branch.
        if (db.getUserTypeId()!=Constants.SUPER_ADMIN) {
            binding.cvSelectBranch.setVisibility(View.GONE);
        }
        // Returning true consumes the IME action, so the keyboard closes and no other action runs.
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                basicUtils.hideKeyboard();
                return true;
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (text.length()==0) {
                    binding.ivClearSearch.setVisibility(View.GONE);
                } else {
                    binding.ivClearSearch.setVisibility(View.VISIBLE);
                }
                // Filtering always starts from the full arrayList, so deleting characters brings
                // back rows that were hidden earlier.
                filterSearch(text);
            }
        });
        binding.etBranchSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                basicUtils.hideKeyboard();
                return true;
            }
        });
        binding.etBranchSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length()==0) {
                    binding.ivClearBranchSearch.setVisibility(View.GONE);
                } else {
                    binding.ivClearBranchSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        // Maps the chosen branch name back to its id through the parallel name and id lists, then
        // reloads bookings for the current range with the progress dialog shown.
        binding.etBranchSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                branchName = binding.etBranchSearch.getText().toString().trim();
                branchId = getSelectedBranchId(branchName,branchNameList,branchIdList);
                volleyGetBookingImageData(selectedDate,endDate,true);
            }
        });
        // A pull-to-refresh reloads without the small progress dialog; the booking and branch
        // callbacks stop the refresh spinner.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                volleyGetBookingImageData(selectedDate,endDate,false);
            }
        });
        // updateDateLabel starts the branch list load, because branchId is still empty at this
        // point, and that chain then loads bookings. The server-date request runs alongside it,
        // and its answer only rebuilds the adapter.
        updateDateLabel();
        volleyGetServerDate();
    }

    /**
     * Moves the booking date to today if the day has rolled over, unless the user deliberately
     * picked an earlier day. Both dates are compared as yyyy/MM/dd strings, which sort the same
     * way as the dates because each field is zero-padded and the largest unit comes first. The
     * date compared is read from binding.tvDate and converted from dd MMM yyyy.
     */
    void continuouslyCheckTime() {
        isTimerStopped = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Calendar now = Calendar.getInstance();

        Log.i(TAG, "continuouslyCheckTime: Now Time = "+ now.getTimeInMillis());
        String nowStr = sdf.format(now.getTime()).trim();
        String dateStr = basicUtils.getCustomFormattedDate(binding.tvDate.getText().toString().trim(),
                "dd MMM yyyy","yyyy/MM/dd");
        if (dateStr.compareTo(nowStr)<0 && !isPreviousDaySelected) {
            selectCal = Calendar.getInstance();
            updateBookingDateLabel();
        }
        // The timer effectively never finishes and ticks once a second; each tick runs this check
        // again until isTimerStopped is set, and then the timer cancels itself. dialogBookingImage
        // starts it. It is made once, so onDestroy cancels the one that runs.
        if (_timer == null) _timer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long l) {
                if (!isTimerStopped)
                continuouslyCheckTime();
                else
                    cancel();
            }

            @Override
            public void onFinish() {
            }
        }; // Never ending timer
    }

    /**
     * Linear search over two parallel lists that compares trimmed names without regard to case and
     * returns the id at the same index. It returns an empty string when no name matches, and with
     * duplicate names the first match wins.
     */
    private String getSelectedBranchId(String value, ArrayList<String> titleList, ArrayList<String> codeList) {
        String valueReturn = "";
        for (int i=0;i<titleList.size();i++) {
            if (titleList.get(i).trim().equalsIgnoreCase(value.trim())) {
                valueReturn = codeList.get(i);
                break;
            }
        }
        return valueReturn;
    }
    /**
     * Keeps every item where any listed field contains the lower-cased query; a query of 0.5
     * matches a weight of 0.5, because String.valueOf gives "0.5". Each text getter must return
     * non-null, since toLowerCase is called on it. A new adapter receives the raw text so rows can
     * highlight the match.
     */
    private void filterSearch(String text) {
        String query = text.toLowerCase().trim();
        ArrayList<BookingImageItem> bookingImageItems = new ArrayList<>();
        if (query.length()>0) {
            for (BookingImageItem item : arrayList) {
                if (item.getConsignmentNo().toLowerCase().contains(query) ||
                        item.getBookingDate().toLowerCase().contains(query) ||
                        item.getDestination().toLowerCase().contains(query)||
                        item.getConsignmentType().toLowerCase().contains(query)||
                        item.getTransitMode().toLowerCase().contains(query)||
                        String.valueOf(item.getWeight()).toLowerCase().contains(query)||
                        item.getRemarks().toLowerCase().contains(query) ||
                        item.getOrigin().toLowerCase().contains(query) ||
                        item.getDeliveryMode().toLowerCase().contains(query)
                ) {
                    bookingImageItems.add(item);
                }
            }
        } else {
            bookingImageItems.addAll(arrayList);
        }
        adapter = new BookingImageAdapter(bookingImageItems, context,text,serverDate);
        binding.rvBooking.setAdapter(adapter);
        binding.tvCount.setText(String.valueOf(bookingImageItems.size()));
        if (bookingImageItems.size()==0) {
            binding.llNoData.setVisibility(View.VISIBLE);
        } else {
            binding.llNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the range picker seeded with the current start date. Dismissing it re-enables the date
     * card, and a chosen range arrives in onDateSet.
     */
    private void selectDate() {
        DatePickerDialog dpDialog = DatePickerDialog.newInstance(this,
                lCal1.get(Calendar.YEAR), lCal1.get(Calendar.MONTH), lCal1.get(Calendar.DAY_OF_MONTH)
                );
        dpDialog.show(getFragmentManager(), "Datepickerdialog");
        dpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.cDateSelect.setEnabled(true);
            }
        });
    }

    /**
     * selectedDate and endDate are kept as dd/MM/yyyy for the requests, while the label shows dd
     * MMM yyyy on two lines. An empty branchId means the branch list is still needed, and that
     * path loads bookings afterwards. Otherwise a non-admin user's branchId is reset to the stored
     * branch before the reload.
     */
    private void updateDateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());
        SimpleDateFormat tmp = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        binding.tvDate.setText(tmp.format(lCal1.getTime())+"  -  \n"+tmp.format(lCal1End.getTime()));
        if (branchId.isEmpty()) {
            volleyGetBranchNames(selectedDate,endDate);
        } else {
            if (db.getUserTypeId() !=Constants.SUPER_ADMIN) {
                branchId = String.valueOf(db.getBranchId());
            }
            volleyGetBookingImageData(selectedDate,endDate,true);
        }
    }

    /**
     * Writes selectCal to createTime as dd/MM/yyyy and to the dialog label as dd MMM yyyy. It then
     * flags the date as a previous day when today's yyyy/MM/dd string sorts after it, so a date
     * equal to today is not flagged.
     */
    private void updateBookingDateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        createTime = sdf.format(selectCal.getTime());
        tvBookingDate.setText(sdf2.format(selectCal.getTime()));

        SimpleDateFormat tmp = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Calendar now = Calendar.getInstance();
        String nowStr = tmp.format(now.getTime()).trim();
        String dateStr = basicUtils.getCustomFormattedDate(tvBookingDate.getText().toString().trim(),"dd MMM yyyy","yyyy/MM/dd");
        isPreviousDaySelected = nowStr.compareTo(dateStr)>0;
    }


    /**
     * The card stays disabled while the picker is open so a second tap cannot open another picker,
     * and dismissing the picker enables it again.
     */
    private void selectBookingDate() {
        cDateSelect.setEnabled(false);
        android.app.DatePickerDialog datePicker = new android.app.DatePickerDialog(context,dateListener,
                selectCal.get(Calendar.YEAR),
                selectCal.get(Calendar.MONTH),
                selectCal.get(Calendar.DAY_OF_MONTH));
        datePicker.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        // 172800000 ms is 48 hours, so the picker allows today and the two days before it but
        // nothing in the future.
        datePicker.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis()-172800000L);
        datePicker.show();
        datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cDateSelect.setEnabled(true);
            }
        });

    }
    /**
     * Builds the create or edit dialog; item is null for a new booking. llEditData is the row
     * button that opened the dialog and is re-enabled on dismiss. Many widgets are stored in
     * fields because the submit, confirm, upload and save steps read them after this method
     * returns.
     */
    private void dialogBookingImage(@Nullable BookingImageItem item, LinearLayout llEditData) {
        bookingImageUploaded = false;
        bookingImage = new Dialog(this, R.style.DialogSlideAnim);
        bookingImage.requestWindowFeature((Window.FEATURE_NO_TITLE));
        bookingImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        bookingImage.setCanceledOnTouchOutside(true);
        bookingImage.setContentView(R.layout.dialog_create_booking_new);

        actvDestination = bookingImage.findViewById(R.id.actvDestination);
        etBookingConsignment = bookingImage.findViewById(R.id.etConNo);
        pbDestination = bookingImage.findViewById(R.id.pbDestination);
        flCNote = bookingImage.findViewById(R.id.flCNote);
        ImageView ivScan = bookingImage.findViewById(R.id.ivScan);
        CardView cBooking = bookingImage.findViewById(R.id.cSubmit),cClose = bookingImage.findViewById(R.id.cClose);
        etWeight = bookingImage.findViewById(R.id.etWeight);
         etRemarks = bookingImage.findViewById(R.id.etRemarks);
        etValue = bookingImage.findViewById(R.id.etValue);
        flValue = bookingImage.findViewById(R.id.flValue);
        rbDocument = bookingImage.findViewById(R.id.rbDocument);
        rbParcel = bookingImage.findViewById(R.id.rbParcel);
        TextView tvDTDD = bookingImage.findViewById(R.id.tvDTDDelivery), tvOD = bookingImage.findViewById(R.id.tvOfficeDelivery);
        spMode = bookingImage.findViewById(R.id.spMode);
        tvBookingDate = bookingImage.findViewById(R.id.tvDate);
        cDateSelect = bookingImage.findViewById(R.id.cDateSelect);
        TextView tvSubmit = bookingImage.findViewById(R.id.tvSubmit);
        ProgressBar pbSubmit = bookingImage.findViewById(R.id.pbSubmit);

        // Default weight for a document, which is the expected initial choice; the parcel radio
        // switches it to 0.500.
        etWeight.setText("0.02");
        // The label is set from selectCal before the timer starts, so the first check has a date
        // to compare.
        updateBookingDateLabel();
        continuouslyCheckTime();
        if (_timer!=null)
        _timer.start();
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(context, R.layout.list_layout_center,modes);
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMode.setAdapter(modeAdapter);
        // Edit mode fills the form from the item and locks both the booking date and the
        // consignment number, so only the other fields can change.
        if (item != null) {
            tvSubmit.setText("Update");
          // Shows the destination with " : " replaced by ":", because submit accepts only text
          // equal to an entry of destinationList.
          actvDestination.setText(item.getDestination().contains(" : ") ? item.getDestination().replace(" : ",":") : item.getDestination());
            etBookingConsignment.setText(item.getConsignmentNo());
            String date = basicUtils.getCustomFormattedDate(item.getBookingDate(),"dd/MM/yyyy","dd MMM yyyy");
            Log.i(TAG, "dialogBookingImage: "+date);
            tvBookingDate.setText(date);
            cDateSelect.setEnabled(false);
            if (item.getConsignmentTypeId()==1) {
                rbDocument.setChecked(true);
                rbParcel.setChecked(false);
            } else {
                rbDocument.setChecked(false);
                rbParcel.setChecked(true);
            }

            // Maps the stored transit-mode id to a spinner index that follows the modes array: 1
            // selects index 1, 2 selects 0, 3 selects 2 and 4 selects 3. Any other id leaves the
            // first entry selected.
            if (item.getTransitModeId()==1) {
               spMode.setSelection(1);
            } else if (item.getTransitModeId()==2) {
                spMode.setSelection(0);
            } else if (item.getTransitModeId()==3) {
                spMode.setSelection(2);
            } else if (item.getTransitModeId()==4) {
                spMode.setSelection(3);
            }

            etRemarks.setText(item.getRemarks());
            etWeight.setText(String.valueOf(item.getWeight()));
            etValue.setText(String.valueOf(item.getConsignmentValue()));

            flCNote.setEnabled(false);
            flCNote.setAlpha((float) 0.4);
            ivScan.setEnabled(false);
            etBookingConsignment.setEnabled(false);

        }
        // The destination list is reloaded each time the dialog opens, and submit checks the typed
        // destination against it. A failed request closes the dialog.
        volleyGetCityStateName(bookingImage, actvDestination, pbDestination);
        // The listener must exist before the date card can be tapped, because selectBookingDate
        // passes it to the picker.
        dateListener = new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                selectCal.set(Calendar.YEAR, year);
                selectCal.set(Calendar.MONTH, monthOfYear);
                selectCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateBookingDateLabel();
            }
        };
        etBookingConsignment.requestFocus();
        Objects.requireNonNull(bookingImage.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        cDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBookingDate();
            }
        });
        // Choosing a document resets the weight to 0.02 and hides the value field. The save
        // request then sends a value of 0 for documents whatever the field holds.
        rbDocument.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etWeight.setText("0.02");
                    spMode.setVisibility(View.VISIBLE);
                    flValue.setVisibility(View.GONE);
                }
            }
        });
        rbParcel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etWeight.setText("0.500");
                    spMode.setVisibility(View.VISIBLE);
                    flValue.setVisibility(View.VISIBLE);
                }
            }
        });
        // Sets the starting visibility of the value field from the current radio state, because
        // the checked listeners run only when the state changes later.
        if (rbDocument.isChecked()) {
            flValue.setVisibility(View.GONE);
        } else {
            flValue.setVisibility(View.VISIBLE);
        }
        // Highlights the delivery choice already held in DELIVERY_MODE. The field is reset to 0 on
        // every dismiss, so normally neither chip starts highlighted.
        if (DELIVERY_MODE == 1) {
            tvDTDD.setTextColor(Color.WHITE);
            tvDTDD.setBackgroundColor(getResources().getColor(R.color.siteBlue));
            tvOD.setTextColor(Color.BLACK);
            tvOD.setBackgroundColor(getResources().getColor(R.color.white));

        } else if (DELIVERY_MODE == 2) {
            tvOD.setTextColor(Color.WHITE);
            tvOD.setBackgroundColor(getResources().getColor(R.color.siteBlue));
            tvDTDD.setTextColor(Color.BLACK);
            tvDTDD.setBackgroundColor(getResources().getColor(R.color.white));

        }

        // Each chip records its mode in DELIVERY_MODE and swaps the two chips' colours, so exactly
        // one is shown as selected.
        tvDTDD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDTDD.setTextColor(Color.WHITE);
                tvDTDD.setBackgroundColor(getResources().getColor(R.color.siteBlue));
                DELIVERY_MODE = 1;
                tvOD.setTextColor(Color.BLACK);
                tvOD.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        tvOD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOD.setTextColor(Color.WHITE);
                tvOD.setBackgroundColor(getResources().getColor(R.color.siteBlue));
                DELIVERY_MODE = 2;
                tvDTDD.setTextColor(Color.BLACK);
                tvDTDD.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        etBookingConsignment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                switch (keyEvent.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        char pressedKey = (char) keyEvent.getUnicodeChar();
                        if (!String.valueOf(pressedKey).equals("\n")) String.valueOf(pressedKey);
                        break;

                    case KeyEvent.ACTION_UP:
                        etBookingConsignment.requestFocus();
                        break;
                }
                return false;
            }
        });
        // The scanner is started with request code 1, and onActivityResult writes its "result"
        // extra into the consignment field.
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ScanQrActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        // Checks run in order and only the first failure is shown. The destination must be in the
        // list, the number must have 6 to 15 characters (12345 fails, 123456 passes), and a parcel
        // needs a non-zero value. The weight must also be non-zero and a delivery mode chosen.
        cBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookingConNo = etBookingConsignment.getText().toString();
                if (!isFound(actvDestination.getText().toString().trim(), destinationList)) {
                    basicUtils.showCustomAlert("Choose a correct destination from the list!");
                } else if (bookingConNo.length()<6 || bookingConNo.length()>15) {
                    basicUtils.showCustomAlert("Enter valid Consignment No!");
                } else if (rbParcel.isChecked()
                        && (etValue.getText().toString().length()==0 ||
                        Double.parseDouble(etValue.getText().toString())==0)) {
                    basicUtils.showCustomAlert("Enter a valid Shipment Value!");
                } else if (etWeight.getText().toString().length()==0 || BasicUtils.parseWeight(etWeight.getText().toString())==0) {
                    basicUtils.showCustomAlert("Enter a valid weight!");
                } else if (DELIVERY_MODE==0) {
                    basicUtils.showCustomAlert("Select the Delivery Mode!");
                }else {
                    // A new booking first asks the server whether the consignment may be booked.
                    // An edit goes straight to the summary, because the number is already booked.
                    if (item == null)
                         volleyCheckIssuedStatus(tvSubmit,cBooking,pbSubmit,bookingConNo);
                    else
                        dialogConfirmBooking(item);
                }
            }
        });
        cClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookingImage.dismiss();
            }
        });
        bookingImage.show();
        // Closing the dialog always re-enables whatever opened it, stops the timer and clears the
        // delivery choice. The list is reloaded only if a save succeeded while the dialog was
        // open.
        bookingImage.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.ivBookingImage.setEnabled(true);
                if (llEditData != null)
                llEditData.setEnabled(true);
                if (bookingImageUploaded) volleyGetBookingImageData(selectedDate,endDate,true);
                isTimerStopped = true;
                DELIVERY_MODE=0;
            }
        });
        int width = getResources().getDisplayMetrics().widthPixels;
        // The dialog takes 26/27 of the screen width; for example, 1080 pixels gives 1040.
        Objects.requireNonNull(bookingImage.getWindow()).setLayout((26 * width) / 27, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDestroy() {
        try {
            // The catch also covers the case where no booking dialog was ever opened, since _timer
            // is still null then.
            _timer.cancel();
        } catch (Exception e) {
            Log.e(TAG, "onDestroy: Exception = "+e.toString());
        }
            try {
                super.onDestroy();
            } catch (Exception e) {
                Log.e(TAG, "onDestroy: Exception2 = " + e.toString());
            }
    }


    /**
     * Shows a read-only summary of the dialog's fields before anything is sent. The weight is
     * shown to three decimals, so "0.5" becomes "0.500 KG". The value row is hidden for documents,
     * and the remarks row is hidden when remarks are blank.
     */
    private void dialogConfirmBooking(@Nullable BookingImageItem item) {
        Dialog dialog = new Dialog(context,R.style.DialogSlideAnim);
        DialogConfirmBookingBinding dialogbinding = DialogConfirmBookingBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog,true,true,dialogbinding.getRoot(),26,27);
        dialogbinding.tvDate.setText(basicUtils.getCustomFormattedDate(createTime,"dd/MM/yyyy","dd MMM yyyy"));
        dialogbinding.tvConsignment.setText(bookingConNo);
        dialogbinding.tvDestination.setText(actvDestination.getText().toString());
        dialogbinding.tvType.setText(rbDocument.isChecked() ? "DOCUMENT" : "PARCEL");
        dialogbinding.ivType.setImageResource(rbDocument.isChecked() ? R.drawable.ic_envelope : R.drawable.ic_parcel_inboundd);
        dialogbinding.tvWeight.setText(String.format("%.3f",Double.parseDouble(etWeight.getText().toString()))+" KG");
        dialogbinding.tvMode.setText(spMode.getSelectedItem().toString());
        dialogbinding.tvValue.setText("₹"+etValue.getText().toString());
        dialogbinding.tvDeliveryMode.setText(DELIVERY_MODE==1 || DELIVERY_MODE==0 ? "Door To Door Delivery" : "Office Delivery");
        dialogbinding.tvRemarks.setText(etRemarks.getText().toString());
        dialogbinding.llValue.setVisibility(rbDocument.isChecked() ? View.GONE : View.VISIBLE);
        dialogbinding.llRemarks.setVisibility(etRemarks.getText().toString().trim().length()==0 ? View.GONE : View.VISIBLE);
        dialogbinding.tvDeliveryMode.setVisibility(View.GONE);

        dialogbinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        // Confirming a new booking leads to the image or no-image choice. Confirming an edit sends
        // an UPDATE with the item's id and an empty file name, so an edit never uploads an image.
        dialogbinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (item==null)
                 dialogChooseSubmitOption();
                else
                    volleySaveConImg(bookingImage, "",false,item.getId());
            }
        });
        dialog.show();

    }

    /**
     * Returns true if any entry equals the text after trimming, ignoring case; an empty list
     * always gives false.
     */
    public boolean isFound(String destination, ArrayList<String> destinationArray) {
        boolean value = false;
        for (int i = 0; i < destinationArray.size(); i++) {
            if (destinationArray.get(i).trim().equalsIgnoreCase(destination.trim())) {
                value = true;
                break;
            }
        }
        return value;
    }

    /**
     * Storage read permission is requested first, then write permission, and each request returns
     * without going further, so the user must choose the image option again once access is
     * granted. When both are granted, it builds the S3 client, makes the image folder, repeats the
     * form checks and prepares the first photo's file.
     */
    private void uploadBookingImage() {
        if ( ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            credentialsProvider = new CognitoCachingCredentialsProvider(
                    this,
                    "ap-southeast-1:YOUR_IDENTITY_POOL_ID", // 사용자 자격 증명 풀 ID
                    Regions.AP_SOUTHEAST_1 // 리전
            );
            s3Client = new AmazonS3Client(credentialsProvider);
            // getExternalFilesDir(null) is the app's private external folder, so no shared storage
            // path is needed for these files.
            newdir = new File(getExternalFilesDir(null) + "/DELIVERY ACMECOURIER/BOOKING IMAGE/");
            if (!newdir.exists()) {
                newdir.mkdirs();
            }
            if (!isFound(actvDestination.getText().toString().trim(), destinationList)) {
                basicUtils.showCustomAlert("Choose a correct destination from the list!");
            } else if (bookingConNo.length()<6 || bookingConNo.length()>15) {
                basicUtils.showCustomAlert("Enter valid Consignment No.!!");
            } else {
                df = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
                calender = Calendar.getInstance();
                String date = df.format(calender.getTime());
                // The name carries the consignment number and a timestamp down to milliseconds, so
                // files from the same booking do not collide.
                imageName = "ACMECOURIER_DELIVERY_" + bookingConNo + "_" + date + ".png";
                pathFile = new File(newdir, imageName);
                // The file is exposed to the camera app through a content Uri. The authority must
                // equal the package name plus ".provider" for FileProvider to resolve it.
                imageUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", pathFile);
                // Prepared for the single-photo case. MakePdf replaces it when two or more photos
                // are taken.
                por = new PutObjectRequest(MY_BUCKET, imageName, pathFile);
                dialogChooseUploadOption();
            }
        }
    }

    /**
     * Lets the user take a photo or pick one. Either way the result comes back to onActivityResult
     * and ends up written to pathFile. A SecurityException while starting the other app shows an
     * error instead of crashing.
     */
    private void dialogChooseUploadOption() {
        Dialog dialog =new Dialog(context,R.style.DialogSlideAnim);
        DialogChooseUploadBinding dialogbinding = DialogChooseUploadBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog,true,true,dialogbinding.getRoot(),6,7);
        dialogbinding.cvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full image into imageUri, which is pathFile; it usually
                // returns no data Uri, so onActivityResult reads pathFile instead.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                try {
                    startActivityForResult(captureIntent, CAMERA_REQUEST);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    basicUtils.showCustomAlert("Error! Unable to upload booking image!");
                }
            }
        });
        dialogbinding.cvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent getGalleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getGalleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                getGalleryIntent.setType("image/*");
                try {
                    startActivityForResult(getGalleryIntent, GALLERY_REQUEST);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    basicUtils.showCustomAlert("Error! Unable to upload booking image!");
                }
            }
        });
        dialog.show();


    }

    /**
     * Final step for a new booking. No image saves at once as an INSERT with an empty file name
     * and id 0. With image, fileOfImage is cleared and uploadBookingImage starts the photo flow.
     */
    private void dialogChooseSubmitOption() {
        Dialog dialog =new Dialog(context,R.style.DialogSlideAnim);
        DialogChooseUploadImageBinding dialogbinding = DialogChooseUploadImageBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog,true,true,dialogbinding.getRoot(),26,27);
        dialogbinding.cvNoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookingConNo = etBookingConsignment.getText().toString();
                volleySaveConImg(bookingImage, "",true,0);
                dialog.dismiss();

            }
        });
        dialogbinding.cvHasImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fileOfImage.clear();
                bookingConNo = etBookingConsignment.getText().toString();
                uploadBookingImage();
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    /**
     * Previews the latest photo and offers to add another, upload, or cancel. It is rebuilt after
     * every photo, and onActivityResult dismisses the previous instance first, so only one is open
     * at a time.
     */
    private void confirmationDialogForBookingImage(ArrayList<File> fileOfImage, Bitmap bitmap) {
        confirmationDialog = new Dialog(context, R.style.DialogSlideAnim);
        basicUtils.setDialogAttributes(confirmationDialog, false, false, R.layout.dialog_upload_pod,26, 27);
        ImageView ivCancel = confirmationDialog.findViewById(R.id.ivCancel);
        ImageView ivPreview = confirmationDialog.findViewById(R.id.iv);
        CardView cAdd = confirmationDialog.findViewById(R.id.cAdd);
        CardView cUpload = confirmationDialog.findViewById(R.id.cUpload);
        TextView tvPositiveButton = confirmationDialog.findViewById(R.id.tvPositiveButton);
        tvPositiveButton.setText("No, Upload Booking Image");

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder pictureDialog = new AlertDialog.Builder(context);
                pictureDialog.setTitle("Warning");
                pictureDialog.setIcon(R.drawable.icon_warning);
                pictureDialog.setMessage("Do you want to cancel uploading booking image?");
                // Cancelling deletes every collected file, closes this dialog and restores all
                // five slots.
                pictureDialog.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new DeleteUnUploadedImages(fileOfImage, confirmationDialog,true).execute();
                                Count = BOOKING_IMAGE_LIMIT;
                            }
                        });
                pictureDialog.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                pictureDialog.show();
            }
        });
        ivPreview.setImageBitmap(bitmap);
        cAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Count reaches 0 after five accepted photos, so a sixth is refused before any new
                // file is named.
                if (Count <= 0) {
                    basicUtils.showCustomAlert("Can't add more than 5 images for booking image!");
                    return;
                }
               // A fresh file name and Uri are created for each extra photo, and the earlier files
               // stay in fileOfImage for the PDF.
               imageName ="ACMECOURIER_DELIVERY_" + bookingConNo + "_" + BasicUtils.getTimeStamp("dd_MM_yyyy_HH_mm_ss_SSS") + ".png";
                pathFile = new File(newdir, imageName);
                imageUri = FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".provider", pathFile);
                dialogChooseUploadOption();
            }
        });
        cUpload.setOnClickListener(new View.OnClickListener() {
            // Count is 4 only after exactly one photo, so por still targets that photo's file,
            // and its key is the name saved, even when a second photo was begun and left. Any
            // other count goes through MakePdf, which builds the PDF and replaces por.
            @Override
            public void onClick(View v) {
                // A single image is uploaded as it is, several are merged into a PDF
                if (Count == (BOOKING_IMAGE_LIMIT - 1))
                    new putInAws(confirmationDialog, por.getKey()).execute();
                else
                    new MakePdf(confirmationDialog).execute();
            }
        });
        confirmationDialog.show();

    }

    /**
     * Bottom-sheet message that cannot be dismissed by tapping outside. Its button also closes the
     * booking dialog if it is still open, which then triggers the list reload when a save has
     * succeeded.
     */
    public void showSnackOverDialog(Context context, String message) {
        final BottomSheetDialog snackDialog = new BottomSheetDialog(context);
        snackDialog.setContentView(R.layout.dialog_snackbar);
        snackDialog.setCanceledOnTouchOutside(false);
        TextView tvText = snackDialog.findViewById(R.id.tvText),
                tvYes = snackDialog.findViewById(R.id.tvYes);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackDialog.dismiss();
                if (bookingImage.isShowing()) bookingImage.dismiss();
            }
        });
        tvText.setText(message);
        snackDialog.show();
    }

    /**
     * Runs on MakePdf's worker thread. Each existing file in fileOfImage becomes one centred page
     * image, in capture order. The name is returned even if writing failed, so the upload that
     * follows may find no file or a partial one. An OutOfMemoryError only sets isOutOfMemory, and
     * MakePdf then skips the upload.
     */
    private String createPDF() {
        String date = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss_SSS", Locale.ENGLISH).format(new Date());
        String PDFName = "ACMECOURIER_BOOKING_" + bookingConNo + "_" + date + ".pdf";
        try {
            File imagePath = new File(getExternalFilesDir(null) + "/DELIVERY ACMECOURIER/BOOKING IMAGE/");
            if (!imagePath.exists())
                imagePath.mkdir();
            String pathName = imagePath.getAbsolutePath() + "/" + PDFName;
            Document document = new Document();
            try {
                // The stream is opened in append mode; the name includes a millisecond timestamp,
                // so each call still gets a new file.
                PdfWriter.getInstance(document, new FileOutputStream(new File(pathName),true))
                        .open();
                document.open();
                for (File file : fileOfImage) {
                    if (file.exists()) {
                        BitmapFactory.Options o = new BitmapFactory.Options();
                        Bitmap thisBitmap = BitmapFactory.decodeFile(file.getPath(), o);
                        ExifInterface ei = new ExifInterface(file.getPath());
                        int orientation = ExifInterface.ORIENTATION_NORMAL;
                        String orientString = ei.getAttribute(ExifInterface.TAG_ORIENTATION);

                        // A missing EXIF orientation tag leaves the image unrotated.
                        if (orientString != null) {
                            orientation = Integer.parseInt(orientString);
                        }

                        // Turns the EXIF orientation into a rotation in degrees; for example,
                        // ORIENTATION_ROTATE_90 rotates the bitmap 90 degrees about its centre
                        // before scaling.
                        int rotationAngle = 0;
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180;
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270;

                        Matrix matrix = new Matrix();
                        matrix.setRotate(rotationAngle, (float) thisBitmap.getWidth() / 2, (float) thisBitmap.getHeight() / 2);
                        Bitmap rotatedBitmap = Bitmap.createBitmap(thisBitmap, 0, 0, thisBitmap.getWidth(), thisBitmap.getHeight(), matrix, true);
                        // Every page is forced to 700x1024 pixels and re-encoded as JPEG at
                        // quality 40, then fitted within 550x800 points on the page, which keeps
                        // the PDF small.
                        Bitmap newBitmap = Bitmap.createScaledBitmap(rotatedBitmap, 700, 1024, true);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        newBitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                        Image image2 = Image.getInstance(stream.toByteArray());
                        image2.scaleToFit(550, 800);
                        image2.setAlignment(Image.ALIGN_CENTER);
                        document.add(image2);

                    }
                }
            } catch (FileNotFoundException ex) {
                // This runs on MakePdf's worker thread, so the toast is shown from the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BookingImageActivity.this, "File Not Found", Toast.LENGTH_SHORT).show();
                    }
                });
                ex.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            document.close();

            // Replaces the single-photo request, so putInAws uploads the PDF under its own name.
            por = new PutObjectRequest(MY_BUCKET, PDFName, new File(imagePath, PDFName));
            Log.d("CHECK", "put object request array" + por.toString());
            Log.d("AWS_NAME", "createPdf: " + PDFName);
        } catch (OutOfMemoryError e) {
            try {
                this.isOutOfMemory = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }

        return PDFName;
    }

    @Override
    public void onClick(View view) {
        // Handles the screen's own views. The add button is disabled before opening the dialog so
        // a double tap cannot open two dialogs, and the dialog's dismiss listener re-enables it.
        switch (view.getId()) {
            case R.id.cDateSelect:
                selectDate();
                break;
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivBookingImage:
                binding.ivBookingImage.setEnabled(false);
                dialogBookingImage(null,null);
                break;
            case R.id.ivClearSearch:
                binding.etSearch.setText("");
                break;
            case R.id.ivClearBranchSearch:
                binding.etBranchSearch.setText("");
                break;
        }
    }

    /**
     * Takes a finished camera or gallery request, scales the image to 700x1024, writes it as JPEG
     * quality 40 into pathFile, adds that file to fileOfImage and uses one slot. A gallery pick is
     * therefore copied into the app folder too. Request code 1 is the scanner and fills the
     * consignment field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST || requestCode == GALLERY_REQUEST) {
            if (resultCode == RESULT_OK) {
                // imageName is set only by the upload flow, so a result with no prepared file name
                // is ignored.
                if (imageName == null) return;
                try {
                    Bitmap bitmap = null;
                    // A gallery pick returns a content Uri; a camera capture with EXTRA_OUTPUT
                    // normally returns none, so the photo is read back from pathFile.
                    if (data != null && data.getData()!=null) {
                        Uri uri = data.getData();
                        Log.i(TAG, "onActivityResult: Uri = "+uri.toString());
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    } else {
                        bitmap = BitmapFactory.decodeFile(pathFile.getPath());
                        Log.i(TAG, "onActivityResult: Bitmap Size = " + pathFile.getPath());
                    }
                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 700, 1024, false);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                            FileOutputStream fos = new FileOutputStream(pathFile);
                            fos.write(stream.toByteArray());
                            fos.close();

                            fileOfImage.add(pathFile);
                            Count--;
                            if (confirmationDialog != null) {
                                confirmationDialog.dismiss();
                            }
                            confirmationDialogForBookingImage(fileOfImage, bitmap);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    Log.e(TAG, "onActivityResult: Error1 = "+e.toString());
                    basicUtils.showLongCustomAlert("Out of memory! Please free up some space...");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onActivityResult: Error2 = " +e.toString());
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String consignment = data.getStringExtra("result");
                if (etBookingConsignment != null) {
                    etBookingConsignment.setText(consignment);
                }
            }
        }
    }



    /**
     * Reads ServerDate from the first element of the response and rebuilds the adapter over the
     * current list, so rows can now decide whether editing is allowed. An empty array throws a
     * JSONException, which is only logged.
     */
    private void volleyGetServerDate() {
        API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetServerDate");
        String url = Constants.API_VERSION;
        details.setAPI_URL(url);
        Log.i(TAG, "volleyGetServerDate: URL = "+url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i(TAG, "volleyGetServerDate: Response = "+ response.toString());
                details.setResponse(response);
                details.setResponseLength(response.length());

                try {
                    JSONObject object = response.getJSONObject(0);
                    serverDate = object.getString("ServerDate");
                    adapter = new BookingImageAdapter(arrayList,context,"",serverDate);
                    binding.rvBooking.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    details.setException(e.toString());
                    Log.e(TAG, "volleyGetServerDate: Exception = "+e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "volleyGetServerDate: Error = "+error.toString());
                details.setErrorResponse(error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetServerDate");
    }

    /**
     * Loads every branch, resets the selected branch and both lists, then hands the parsing to
     * BranchOnResponseWork. The small progress dialog shown here is closed by the booking request
     * that chain makes, or by the error handler.
     */
    private void volleyGetBranchNames(String sDate,String eDate) {
        API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetBranchNames");
        binding.pbSearchBranch.setVisibility(View.VISIBLE);
        binding.etBranchSearch.setEnabled(false);
        basicUtils.showSmallProgressDialog(true);
        String url = Constants.API_GET_ALL_BRANCH_NAMES+"City_Id=0";
        details.setAPI_URL(url);
        Log.i(TAG, "volleyGetBranchNames: URL = "+url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                 url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i(TAG, "volleyGetBranchNames: Response = " + response.toString());
                details.setResponse(response);
                details.setResponseLength(response.length());
                binding.pbSearchBranch.setVisibility(View.GONE);
                binding.etBranchSearch.setEnabled(true);
                branchId = "";
                branchName = "";
                branchNameList.clear();
                branchIdList.clear();
                new BranchOnResponseWork(response,sDate,eDate,details).execute();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);
                binding.pbSearchBranch.setVisibility(View.GONE);
                basicUtils.showSmallProgressDialog(false);
                binding.etBranchSearch.setEnabled(true);
                Log.e(TAG, "volleyGetBranchNames: Error = "+error.toString());
                basicUtils.showCustomAlert("Timed Out!");
                details.setErrorResponse(error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetBranchNames");
    }

    /**
     * Parses the branch response off the main thread into parallel name and id lists, and selects
     * the branch whose id equals the stored branch id. If none matches, branchId stays empty.
     */
    private class BranchOnResponseWork extends AsyncTask<Void, Void, Void> {
        JSONArray response;
        API_Details details;
        String sDate,eDate;
        public BranchOnResponseWork(JSONArray response, String sDate,String eDate, API_Details details) {
            this.response = response;
            this.sDate = sDate;
            this.eDate = eDate;
            this.details = details;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Both lists are replaced by fresh lists built from the same response, so index i
                // in one matches index i in the other.
                branchNameList = ApiProcessing.GetCustomerData.parseBranchNameResponse(response,context);
                branchIdList = ApiProcessing.GetCustomerData.parseBranchIdResponse(response,context);

                for (int i=0;i<branchNameList.size();i++) {
                    if (branchIdList.get(i).equals(String.valueOf(db.getBranchId()))) {
                        branchId = branchIdList.get(i);
                        branchName = branchNameList.get(i);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                details.setException(e.toString());
            }
            return null;
        }

        /**
         * Runs on the main thread: it fills the branch dropdown, shows the selected name and then
         * loads bookings for the range the request was made with.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            ArrayAdapter<String> branchNameAdapter = new ArrayAdapter<>(context,
                    R.layout.list_layout, branchNameList);
            branchNameAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            binding.etBranchSearch.setAdapter(branchNameAdapter);
            binding.etBranchSearch.setText(branchName);
            volleyGetBookingImageData(sDate,eDate,false);
        }
    }
    /**
     * Posts the branch and range and replaces the list with the parsed bookings. With no branch
     * chosen yet (branchId empty) it only closes the progress dialog and the refresh spinner,
     * because Integer.parseInt runs before the request is built. A parse failure leaves the list
     * empty and the old count label in place.
     */
    private void volleyGetBookingImageData(String sDate, String eDate,boolean isProgressDialog) {
        if (branchId.isEmpty()) {
            basicUtils.showSmallProgressDialog(false);
            if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);
            return;
        }
        API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetBookingImageData");
        if (isProgressDialog) {
            basicUtils.showSmallProgressDialog(true);
        }
        String url = ApiProcessing.BookingImage.API_URL;
        JSONObject object = ApiProcessing.BookingImage.constructJSONObject(0,
                Integer.parseInt(branchId), branchName,
                sDate, eDate);
        details.setAPI_URL(url);
        details.setObject(object);
        Log.i(TAG, "volleyGetBookingImageData: URL = "+url);
        Log.i(TAG, "volleyGetBookingImageData: OBJECT = "+object.toString());
        PostStringRequest request = new PostStringRequest(Request.Method.POST,
                 url,  object, new Response.Listener<String>() {
            @Override
            public void onResponse(String response1) {
                basicUtils.showSmallProgressDialog(false);
                details.setResponse(response1.toString());
                Log.i(TAG, "volleyGetBookingImageData: Response = "+response1.toString());
                // The list is cleared before the search box is emptied, so the text watcher
                // briefly filters an empty list. The new adapter set below then shows the full
                // result unfiltered.
                arrayList.clear();
                binding.etSearch.setText("");
                if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);
                try {
                    JSONArray response = new JSONArray(response1);
                    arrayList = ApiProcessing.BookingImage.parseResponse(response,context);
                    adapter = new BookingImageAdapter(arrayList,context,"",serverDate);
                    binding.rvBooking.setAdapter(adapter);
                    binding.tvCount.setText(String.valueOf(arrayList.size()));
                    if (arrayList.size()==0) {
                        binding.llNoData.setVisibility(View.VISIBLE);
                    } else {
                        binding.llNoData.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    details.setException(e.toString());
                    Log.i(TAG, "volleyGetBookingImageData: Exception = "+e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);

                details.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out!");
                Log.i(TAG, "volleyGetBookingImageData: Error = "+error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request,"GetBookingImage");
    }

    /**
     * Fills destinationList, the only source that submit accepts, from CityStateName values with
     * surrounding spaces trimmed. The adapter is rebuilt after each entry, so the dropdown has the
     * entries parsed so far. A failed request closes the booking dialog, because the form cannot
     * pass validation without the list.
     */
    private void volleyGetCityStateName(Dialog dialog, AutoCompleteTextView actvDestination, ProgressBar pbDestination) {
        API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetCityStateName");
        pbDestination.setVisibility(View.VISIBLE);
        destinationList.clear();
        String url = Constants.API_GET_CITY_STATE_NAME;
        Log.i(TAG, "volleyGetCityStateName : URL = " + url);
        details.setAPI_URL(url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                 url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());
                pbDestination.setVisibility(View.GONE);
                Log.i(TAG, "volleyGetCityStateName : Response = " + response.toString());
                Log.i(TAG, "volleyGetCityStateName : Response Length = " + response.length());
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        destinationList.add(jsonObject.getString("CityStateName").trim());
                        ArrayAdapter<String> tempAdapter = new ArrayAdapter<>(context, R.layout.list_layout, destinationList);
                        tempAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        actvDestination.setAdapter(tempAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "volleyGetCityStateName : Exception = " + e.toString());
                        details.setException(e.toString());
                    }
                }
                details.setResponseLength(destinationList.size());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                pbDestination.setVisibility(View.GONE);
                dialog.dismiss();
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetCityStateName : Error = " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Saves or updates a booking with the form values, the session user, the city, createTime,
     * branchId, the destination, DELIVERY_MODE and the uploaded file name. A document always sends
     * value 0 and type 1, a parcel sends type 2. Any reply other than "0" counts as success: the
     * flag is set, the slots reset, and the local files deleted before the dialog closes.
     */
    private void volleySaveConImg(Dialog dialog, String fileName, boolean isInsert,int conId) {
        API_Details details = new API_Details(context);
        details.setAPI_Name("volleySaveConImg");
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        String url = ApiProcessing.SaveBookingImage.API_URL;
        Log.i(TAG, "volleySaveConImg : URL = " + url);
        // branchId is read with Long.parseLong and the parcel value with Double.parseDouble here,
        // so both must hold valid numbers when this runs.
        JSONObject object =ApiProcessing.SaveBookingImage.constructJSONObject(conId,spMode.getSelectedItem().toString(),
                rbDocument.isChecked() ? 1 : 2,rbDocument.isChecked() ? 0 : Double.parseDouble(etValue.getText().toString())
                ,etRemarks.getText().toString(),db.getSessionUserName(),isInsert ? "INSERT" : "UPDATE",
                db.getCityName(), Double.parseDouble( etWeight.getText().toString()),
                bookingConNo,fileName,createTime,Long.parseLong(branchId),actvDestination.getText().toString(),
                DELIVERY_MODE);
        Log.i(TAG, "volleySaveConImg : OBJECT = " + object.toString());
        details.setAPI_URL(url);
        details.setObject(object.toString());
        PostStringRequest request = new PostStringRequest(Request.Method.POST,
                url,  object,  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                details.setResponse(response.toString());
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i(TAG, "volleySaveConImg : Response = " + response);
                if (!response.trim().equalsIgnoreCase("0")) {
                    showSnackOverDialog(BookingImageActivity.this, fileName + " Updated Successfully");
                    bookingImageUploaded = true;
                    Count = BOOKING_IMAGE_LIMIT;
                    new DeleteUnUploadedImages(fileOfImage, dialog,false).execute();

                } else if (response.trim().equalsIgnoreCase("0")) {
                    File file = new File(getExternalFilesDir(null) + "/DELIVERY ACMECOURIER/BOOKING IMAGE/", fileName);
                    if (file.exists())
                        file.delete();
                    basicUtils.showCustomAlert("Could not add Booking Image. Please try again.");
                } else {
                    Log.d("HOME ACTIVITY", "Error in create Booking. Please Check");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                if (pDialog.isShowing()) pDialog.dismiss();

                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleySaveConImg : Error = " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "SaveBookingImage");
    }

    /**
     * Asks whether the consignment may be booked at this branch and disables submit until the
     * answer arrives. The reply may come back quoted, so quotes are removed: "\"1\"" becomes "1".
     * Only 1 continues to the summary; 0, 2 and 3 each show a reason, and any other reply just
     * re-enables the button.
     */
    private void volleyCheckIssuedStatus(TextView tvSubmit, CardView cBooking, ProgressBar pbSubmit,String consignment) {
        API_Details details = new API_Details(context);
        details.setAPI_Name("volleyCheckIssuedStatus");
        cBooking.setEnabled(false);
        tvSubmit.setText("");
        pbSubmit.setVisibility(View.VISIBLE);
        String url = Constants.API_CHECK_ISSUED_STATUS + "CNo="+ consignment + "&BranchId=" + branchId;
        details.setAPI_URL(url);
        Log.i(TAG, "volleyCheckIssuedStatus: URL = "+url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "volleyCheckIssuedStatus: Response = "+response);
                details.setResponse(response);
                cBooking.setEnabled(true);
                tvSubmit.setText("Submit");
                if (response.contains("\"")) {
                    response = response.replace("\"", "");
                }
                if (response.equalsIgnoreCase("1")) {
                    dialogConfirmBooking(null);
                } else if (response.equalsIgnoreCase("0")) {
                    Toast.makeText(context, "Consignment is not available!", Toast.LENGTH_LONG).show();
                } else if (response.equalsIgnoreCase("2")) {
                    Toast.makeText(context, "Consignment is not available for this branch!", Toast.LENGTH_LONG).show();
                } else if (response.equalsIgnoreCase("3")) {
                    Toast.makeText(context, "Consignment is already booked!", Toast.LENGTH_LONG).show();
                }
                pbSubmit.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                basicUtils.showCustomAlert("Timed Out!");
                cBooking.setEnabled(true);
                tvSubmit.setText("Submit");

                pbSubmit.setVisibility(View.GONE);
                Log.e(TAG, "volleyCheckIssuedStatus: Error = "+error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(stringRequest);
        SApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Logs the form values one per line, with the date converted from dd MMM yyyy to dd/MM/yyyy.
     */
    private void volleySubmit() {
        Log.i(TAG, "volleySubmit: " + basicUtils.getCustomFormattedDate(tvBookingDate.getText().toString(),"dd MMM yyyy",
                "dd/MM/yyyy")+"\n"+
                actvDestination.getText().toString() +"\n"+
                etBookingConsignment.getText().toString()+"\n"+
                (rbDocument.isChecked() ? "DOCUMENT" : "PARCEL") +"\n"+
                etWeight.getText().toString() +"\n"+ (spMode.getVisibility()==View.VISIBLE ? spMode.getSelectedItem().toString() : "") +"\n"+
                etRemarks.getText().toString());
    }

    /**
     * Stores the picked range and reloads it only when neither end is after today and the start is
     * not after the end. Dates are compared as yyyy/MM/dd strings, which sort in date order.
     * Either failure shows an alert whose OK button reopens the picker.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        lCal1.set(Calendar.YEAR, year);
        lCal1.set(Calendar.MONTH, monthOfYear);
        lCal1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        lCal1End.set(Calendar.YEAR, yearEnd);
        lCal1End.set(Calendar.MONTH, monthOfYearEnd);
        lCal1End.set(Calendar.DAY_OF_MONTH, dayOfMonthEnd);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        currentDate = sdf.format(lCurrent.getTime());
        String fromDate = sdf.format(lCal1.getTime());
        String toDate = sdf.format(lCal1End.getTime());
        // A range ending today passes, since a result of 0 counts as not after today.
        if (currentDate.compareTo(fromDate) >= 0 && currentDate.compareTo(toDate) >= 0) {
            if (fromDate.compareTo(toDate) < 0) {
                updateDateLabel();
            } else if (fromDate.compareTo(toDate) == 0) {
                updateDateLabel();
            } else {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle("Alert!");
                builder.setMessage("Start date can't be greater than end date!");
                builder.setIcon(R.drawable.calender_error);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectDate();
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle("Alert!");
            builder.setMessage("Start date or End date can't be greater than Current date!");
            builder.setIcon(R.drawable.calender_error);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectDate();
                    dialog.dismiss();
                }
            });
            builder.show();
        }

    }

    /**
     * Binds bookings to rows, highlighting queryText in each shown field. currentDate is the
     * server date and decides whether a row can be edited. A new adapter is created for every
     * filter or reload, rather than changing this one's list.
     */
    public class BookingImageAdapter extends RecyclerView.Adapter<BookingImageAdapter.MyViewHolder> {
        private static final String TAG = "BookingImageAdapter";
        ArrayList<BookingImageItem> list;
        Context context;
        BasicUtils basicUtils;
        String queryText,currentDate;
        SimpleDateFormat sdf;
        /**
         * sdf parses both the server date and each booking date as dd/MM/yyyy.
         */
        public BookingImageAdapter(ArrayList<BookingImageItem> list, Context context, String queryText, String currentDate) {
            this.list = list;
            this.context = context;
            basicUtils = new BasicUtils(context);

            this.queryText = queryText;
            this.currentDate = currentDate;
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            ItemBookingImageBinding itemBinding = ItemBookingImageBinding.inflate(LayoutInflater.from(viewGroup.getContext()),viewGroup,false);
              return new MyViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
                BookingImageItem item = list.get(i);
                basicUtils.highlightText(item.getConsignmentNo(),queryText,myViewHolder.binding.tvConsignment);
                basicUtils.highlightText(item.getBookingDate(),queryText,myViewHolder.binding.tvDate);
                basicUtils.highlightText(item.getOrigin(),queryText,myViewHolder.binding.tvOrigin);
                basicUtils.highlightText(item.getDestination(),queryText,myViewHolder.binding.tvDestination);
                basicUtils.highlightText(String.format("%.3f",item.getWeight())+" KG",queryText,myViewHolder.binding.tvWeight);
                basicUtils.highlightText(item.getTransitMode(),queryText,myViewHolder.binding.tvMode);
                basicUtils.highlightText(BasicUtils.getNullChecked(item.getRemarks()),queryText,myViewHolder.binding.tvRemarks);
                basicUtils.highlightText("₹"+item.getConsignmentValue(),queryText,myViewHolder.binding.tvValue);
                basicUtils.highlightText(item.getDeliveryMode(),queryText,myViewHolder.binding.tvDeliveryMode);
            Log.i(TAG, "onBindViewHolder: ServerDate : "+currentDate+" o = "+item.getBookingDate());
                Date oldDate = new Date(),newDate = new Date();
            try {
                // The server date may not have arrived yet
                if (currentDate != null) {
                    oldDate = sdf.parse(currentDate);
                    newDate = sdf.parse(item.getBookingDate());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Editing is hidden while the server date is missing, and for bookings dated before
            // the server date. A booking dated on the server's day stays editable, because
            // compareTo returns 0. If parsing fails, both dates stay at the same instant and the
            // row remains editable.
            if (BasicUtils.isStringNull(currentDate) || oldDate.compareTo(newDate)>0)
                myViewHolder.binding.llEditData.setVisibility(View.GONE);
                else
                    myViewHolder.binding.llEditData.setVisibility(View.VISIBLE);

                // Only type "Parcel", in any case, shows the parcel icon and the value row; every
                // other type is shown as a document.
                if (item.getConsignmentType().equalsIgnoreCase("Parcel")) {
                    myViewHolder.binding.ivType.setImageResource(R.drawable.ic_parcel_inboundd);
                    myViewHolder.binding.llValue.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.binding.ivType.setImageResource(R.drawable.ic_envelope);
                    myViewHolder.binding.llValue.setVisibility(View.GONE);
                }
                // The image button appears only when the booking has a stored image name.
                if (BasicUtils.isStringNull(item.getBookingImage())) {
                    myViewHolder.binding.llBookingImage.setVisibility(View.GONE);
                }
                else
                    myViewHolder.binding.llBookingImage.setVisibility(View.VISIBLE);
                myViewHolder.binding.ivTrack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,ConsignmentTrackActivity.class);
                        intent.putExtra("hasCnote",true);
                        intent.putExtra("consignment",item.getConsignmentNo());
                        context.startActivity(intent);
                    }
                });
                myViewHolder.binding.llEditData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row button is disabled until the edit dialog closes, and
                        // dialogBookingImage re-enables it on dismiss.
                        myViewHolder.binding.llEditData.setEnabled(false);
                        dialogBookingImage(item,myViewHolder.binding.llEditData);
                    }
                });
                myViewHolder.binding.llBookingImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The link is the bucket's regional public address plus the stored name.
                        // Names containing ".pdf" open the PDF viewer, and other names open the
                        // image viewer.
                        String link = "https://" + MY_BUCKET + ".s3-ap-southeast-1.amazonaws.com/" + item.getBookingImage();
                        Intent intent;
                        if (item.getBookingImage().contains(".pdf"))
                            intent = new Intent(context, ViewPodActivity.class);
                        else
                            intent = new Intent(context, ViewBookingImageActivity.class);
                        intent.putExtra("DRS", item.getConsignmentNo());
                        intent.putExtra("URL", link);
                        context.startActivity(intent);
                        Log.i(TAG, "onClick: Link = " + link);
                    }
                });
                // Only the last row shows the spacer, which leaves room after the final item.
                if (i==list.size()-1)
                    myViewHolder.binding.space.setVisibility(View.VISIBLE);
                else
                    myViewHolder.binding.space.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ItemBookingImageBinding binding;
            public MyViewHolder(@NonNull ItemBookingImageBinding itemBinding) {
                super(itemBinding.getRoot());
                binding = itemBinding;
            }
        }
    }

    /**
     * Deletes the given files on a worker thread and then closes the given dialog. The progress
     * message appears only when the user cancelled. After a save it runs silently.
     */
    public class DeleteUnUploadedImages extends AsyncTask<Void, Void, Void> {

        ArrayList<File> files;
        Dialog dialog;
        /**
         * The progress dialog is created with the activity context when the task is constructed,
         * so the task must be made on the main thread.
         */
        ProgressDialog pd = new ProgressDialog(context);
        boolean isFromCancel;
        public DeleteUnUploadedImages(ArrayList<File> files, Dialog dialog, boolean isFromCancel) {
            this.files = files;
            this.dialog = dialog;
            this.isFromCancel = isFromCancel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isFromCancel) {
                pd.setCancelable(false);
                pd.setCanceledOnTouchOutside(false);
                pd.setMessage("Cancelling...");
                pd.show();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Null entries and files that are already gone are skipped, so running it twice over
            // the same list does no harm.
            for (File f : files) {
                if (f != null && f.exists()) {
                    f.delete();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pd.isShowing()) pd.dismiss();
            if (dialog != null)
                dialog.dismiss();
        }
    }

    /**
     * Sends por to S3 on a worker thread. Any exception sets status to 0 and keeps its text in
     * message. On success it saves the booking with the uploaded name; on failure it asks the user
     * to try again.
     */
    private class putInAws extends AsyncTask<Void, Void, Void> {
        Dialog dialog;
        String PDFName;
        int status = 1;
        String message = "";
        ProgressDialog pd;

        public putInAws(Dialog dialog, String pdfName) {
            this.dialog = dialog;
            PDFName = pdfName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(BookingImageActivity.this);
            pd.setMessage("Working...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                s3Client.putObject(por);
            } catch (Exception e) {
                Log.e("Upload to AWS", e.toString());
                status = 0;
                message = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pd.isShowing()) pd.dismiss();
            if (status == 1) {
                try {
                    // Set headers for potential overrides.
                    ResponseHeaderOverrides headerOverrides = new ResponseHeaderOverrides();
                    // Setting contents type in header override.
                    headerOverrides.setContentType("image/jpeg");
                    // The presigned link is only logged, and the saved record keeps just the
                    // object name. Rows later build the public link from that name.
                    GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(MY_BUCKET, PDFName);
                    generatePresignedUrlRequest.setResponseHeaders(headerOverrides);
                    // Generating presigned url.
                    URL presignedUrl = s3Client.generatePresignedUrl(generatePresignedUrlRequest);
                    Log.d("Presgnd Bookng img URL:", presignedUrl.getPath());
                } catch (NetworkOnMainThreadException e) {
                    e.printStackTrace();
                    Log.e(TAG, "Presgnd Bookng img URL: Exception = " +e.toString());
                }
                // File.delete removes a directory only when it is empty, so this has no effect
                // while image files remain.
                if (newdir.exists()) newdir.delete();
                volleySaveConImg(dialog, PDFName,true,0);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Error Reason");
                builder.setMessage(message);
                builder.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        basicUtils.copyToClipBoard(message);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                basicUtils.showCustomAlert("Something went wrong. Please Try again.");
            }
        }
    }
    /**
     * Shows its progress dialog from the constructor, so it is visible before execute is called.
     * It builds the PDF on a worker thread with createPDF, which also points por at the PDF, and
     * then starts putInAws with the PDF's name, unless building it ran out of memory.
     */
    private class MakePdf extends AsyncTask<Void, Void, Void> {
String PDFName;
        Dialog dialog;
        ProgressDialog pd ;

        public MakePdf(Dialog dialog) {
            this.dialog = dialog;
            pd = new ProgressDialog(context);
            pd.setMessage("Processing Booking Image...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
             PDFName = createPDF();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pd.isShowing()) pd.dismiss();
            if (isOutOfMemory) {
                isOutOfMemory = false;
                basicUtils.showLongCustomAlert("Out of memory! Please free up some space...");
            } else
                new putInAws(dialog, PDFName).execute();
        }
    }

}
