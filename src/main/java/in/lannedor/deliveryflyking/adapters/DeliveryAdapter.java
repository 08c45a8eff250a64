/*
 * Binds a list of DeliveryItem records into delivery cards and drives the two ways a card's
 * consignment can be updated: marked undelivered with a chosen reason, or marked delivered with a
 * receiver name and an optional signature. An undelivered update goes from dialogCancelationReason
 * straight to volleyUpdateConsignment. A delivered one takes one of two routes. With a signature
 * it runs through getSignatureImageName, the putInAws Amazon S3 upload and then
 * volleySaveSignature; with only a name it goes straight to volleySaveSignature, and
 * volleySaveSignature then calls volleyUpdateConsignment. The signature dialog's views and flags
 * live in static fields, so the listeners and upload tasks read the views of the most recently
 * built dialog. A successful update rewrites the item in this adapter's list and rebuilds the
 * static tab lists of DeliveryBoyHomeActivity.
 */
package in.lannedor.deliveryflyking.adapters;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.ViewPodActivity;
import in.lannedor.deliveryflyking.activities.revamp.ConsignmentTrackActivity;
import in.lannedor.deliveryflyking.activities.revamp.DeliveryBoyHomeActivity;
import in.lannedor.deliveryflyking.items.AgentItem;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.items.DeliveryItem;
import in.lannedor.deliveryflyking.items.UnDeliveredReasonItem;
import in.lannedor.deliveryflyking.libraries.SignaturePad;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostJsonArrayRequest;
import in.lannedor.deliveryflyking.utils.PostStringRequest;
import in.lannedor.deliveryflyking.utils.SelectionInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for the delivery list and the SelectionInterface target for ReasonAdapter, whose taps
 * arrive in selected(). The context passed in must be an Activity, because the constructor casts
 * it and the permission requests and startActivityForResult calls go through that activity.
 */
public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.MyViewHolder> implements SelectionInterface {

    private static final String TAG = "DeliveryAdapter";
    /**
     * Rows shown by this adapter; volleyUpdateConsignment replaces an element in place by position
     * after a successful update, and the adapter redraws from this same list.
     */
    ArrayList<DeliveryItem> list;
    Context context;
    Activity activity;
    BasicUtils basicUtils;
    /**
     * Reason last reported through selected(); starts as an empty UnDeliveredReasonItem and is
     * copied into cItem when Next is pressed.
     */
    UnDeliveredReasonItem selectedReason;
    /**
     * Remarks field of the most recent reasons dialog, reassigned each time
     * dialogCancelationReason runs; selected() shows, hides and empties it.
     */
    EditText etReasonOther;
    /**
     * True once the chosen reason is complete: any reason other than OTHERS sets it at once, while
     * OTHERS needs at least one typed character. dialogCancelationReason resets it to false, so
     * Next is blocked until a reason is picked.
     */
    boolean reasonFlag = false;
    /**
     * Read before the status chooser opens; while it is false a fetch of undelivered reasons is
     * started, so the list that dialogCancelationReason reads from SApplication can be filled.
     */
    public static boolean isCancelationDataFetched;
    /**
     * S3 bucket that signature images are put into and that presigned URLs are generated for; the
     * viewer URLs built in this class name the same bucket.
     */
    private static final String MY_BUCKET = "scancopyofdrs";
    /**
     * Record for the undelivered update, replaced by a new ConItem each time the reasons dialog
     * opens.
     */
    ConItem cItem;
    /**
     * Chooses the upload path when Done is pressed: false uses the signature pad bitmap, true
     * reads the image already shown in ivSign through ExtractBitmap. It is cleared when the dialog
     * opens and when the signature is cleared.
     */
    public static boolean isSignFromStorage;
    /**
     * Set just before the camera is launched; the captured photo is written to this file through
     * its FileProvider URI.
     */
    public static File filePath;
    /**
     * Name of the last signature file written by getSignatureImageName, or null when that write
     * failed; the same name is the S3 key.
     */
    public static String imageName;
    /**
     * Views of the signature dialog, reassigned on each dialogTakeSignature call and read by the
     * upload tasks and Volley callbacks, so they refer to the most recently built dialog.
     */
    public static ImageView ivSign, ivDone, ivClear;
    public static SignaturePad signaturePad;
    /**
     * Local store that supplies the agent id and the user name sent with signature requests.
     */
    DatabaseHandler db;
    /**
     * True while the pad holds strokes; onSigned sets it and onClear clears it, and Done reads it
     * to decide the value state.
     */
    public static boolean isSigned;
    /**
     * The credentials provider, s3Client and por are all built fresh in getSignatureImageName.
     * putInAws uses s3Client and por, so getSignatureImageName must run before a putInAws task
     * executes.
     */
    private CognitoCachingCredentialsProvider credentialsProvider;
    public AmazonS3Client s3Client;
    public PutObjectRequest por;
    /**
     * Local signature file last written by getSignatureImageName; it is deleted after a failed
     * upload or after a successful consignment update.
     */
    public File newdir;
    /**
     * Receiver name and mobile fields of the signature dialog. volleySaveSignature reads the
     * mobile straight from actvMobile rather than taking it as a parameter.
     */
    public static AutoCompleteTextView actvName, actvMobile;
    /**
     * Set by every putInAws completion, success or failure, and cleared when a signature dialog
     * opens. Dismissing the dialog while it is set writes the pad drawing to local storage.
     */
    public static boolean isAttemptedUploadingSignature;
    /**
     * Tracks what the signature dialog holds: empty, ONLY_NAME, ONLY_SIGNATURE or
     * BOTH_VALUE_ENTERED. Listeners move it as the name and pad change, and Done recomputes it
     * before choosing a path.
     */
    public static String value = "";
    /**
     * Refreshed just before each update, so the date and time strings reflect the moment the
     * button is pressed.
     */
    public Calendar calendar;
    /**
     * DATE_FORMAT and TIME_FORMAT build the update date and time sent with a consignment update; a
     * press at 14:05:09 yields the time string "14:05:09".
     */
    public String DATE_FORMAT = "dd/MM/yyyy";
    public String TIME_FORMAT = "HH:mm:ss";

    /**
     * The possible non-empty states of value; every comparison against them is case-insensitive.
     */
    public static final String BOTH_VALUE_ENTERED = "BothValueEntered";
    public static final String ONLY_NAME = "ReceiverName";
    public static final String ONLY_SIGNATURE = "Signed";
    /**
     * Request codes for the gallery picker and the camera intent started on the hosting activity;
     * the results come back to that activity's onActivityResult under these codes.
     */
    public static final int REQUEST_CODE = 100;
    public static final int CAMERA_REQUEST_CODE = 300;

    /**
     * Keeps the list by reference, so the changes volleyUpdateConsignment makes to it are what the
     * adapter redraws. The signature folder is created up front with mkdirs, which also creates
     * any missing parent folders.
     */
    public DeliveryAdapter(ArrayList<DeliveryItem> list, Context context) {
        this.list = list;
        this.context = context;
        this.activity = (Activity) context;
        this.basicUtils = new BasicUtils(context);
        this.db = new DatabaseHandler(context);
        this.calendar = Calendar.getInstance();
        this.selectedReason = new UnDeliveredReasonItem();

        // create the signature directory in the app's external files folder
        File dir = new File(context.getExternalFilesDir(null) + "/DELIVERY PARCELCO/SIGNATURE/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates one delivery card; attachToRoot is false because RecyclerView adds the view to
        // the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_data, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DeliveryItem item = list.get(position);
        // Every text getter here is trimmed without a null check, so each DeliveryItem field used
        // must be non-null. The receiver line appends " | " and the mobile only when BasicUtils
        // reports the mobile as non-null; otherwise it shows the name alone.
        holder.tvConsignment.setText(item.getConsignmentNo().trim());
        holder.tvRefNo.setText(item.getRefNo().trim());
        holder.tvPin.setText(item.getPincode().trim());
        holder.tvLocation.setText(item.getAreaName().trim());
        holder.tvCreationDate.setText(item.getDate().trim() + " " + item.getTime());
        holder.tvUpdateDate.setText(item.getUpdateDate().trim() + " " + item.getUpdateTime());
        holder.tvStatus.setText(item.getLatestStatus().trim());
        holder.tvReason.setText(item.getReason().trim());
        holder.tvReceiverName.setText(item.getReceiverName() + (BasicUtils.isStringNull(item.getReceiverMobileNo()) ? "" : " | " + item.getReceiverMobileNo()));

        // The reason row appears only for a non-blank reason that is not the literal text "null".
        if (item.getReason().trim().length() != 0 && item.getReason() != null && !item.getReason().trim().equalsIgnoreCase("null")) {
            holder.llReason.setVisibility(View.VISIBLE);
        } else {
            holder.llReason.setVisibility(View.GONE);
        }

        // With both update date and update time empty there has been no update, so the duration
        // line is hidden. Otherwise getDuration reports the gap from creation to update, seconds
        // included.
        if (item.getUpdateDate().equalsIgnoreCase("") && item.getUpdateTime().equalsIgnoreCase("")) {
            holder.tvDuration.setVisibility(View.GONE);
        } else {
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(getDuration(item, true));
        }

        // The track icon opens ConsignmentTrackActivity, passing hasCnote as true and the
        // consignment number.
        holder.ivTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ConsignmentTrackActivity.class);
                i.putExtra("hasCnote", true);
                i.putExtra("consignment", item.getConsignmentNo());
                context.startActivity(i);
            }
        });

        // now add status to the respective Delivery Item
        if (item.getLatestStatusTypeId() == 0) {
            // out for delivery
            holder.llMarker.setBackgroundColor(context.getResources().getColor(R.color.colorOutForDelivery));
            // Status type 0 is out for delivery: grey, disabled status text, the update time is
            // hidden, and the arrow and receiver rows are hidden. Type 1 is delivered, and any
            // other value, such as the -1 written after an undelivered update, is treated as
            // undelivered.
            holder.tvStatus.setEnabled(false);
            holder.tvUpdateDate.setText("N/A");
            holder.tvUpdateDate.setTextColor(Color.GRAY);
            holder.tvUpdateDate.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(Color.GRAY);
            holder.llArrow.setVisibility(View.GONE);
            holder.llReceiver.setVisibility(View.GONE);
        } else if (item.getLatestStatusTypeId() == 1) {
            // delivered
            holder.llMarker.setBackgroundColor(context.getResources().getColor(R.color.colorDelivered));
            // Delivered: the update time and the status show in green, and the receiver row
            // appears only when a receiver name is present.
            holder.tvStatus.setEnabled(true);
            holder.tvUpdateDate.setText(item.getUpdateDate().trim() + " " + item.getUpdateTime());
            holder.tvUpdateDate.setTextColor(context.getResources().getColor(R.color.lightGreen));
            holder.tvUpdateDate.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.lightGreen));
            holder.llArrow.setVisibility(View.VISIBLE);
            if (BasicUtils.isStringNull(item.getReceiverName())) {
                holder.llReceiver.setVisibility(View.GONE);
            } else {
                holder.llReceiver.setVisibility(View.VISIBLE);
            }
        } else {
            // undelivered
            holder.llMarker.setBackgroundColor(context.getResources().getColor(R.color.colorUnDelivered));
            // Undelivered: the update time and the status show in red, and there is no receiver
            // row.
            holder.tvStatus.setEnabled(false);
            holder.tvUpdateDate.setText(item.getUpdateDate().trim() + " " + item.getUpdateTime());
            holder.tvUpdateDate.setTextColor(Color.RED);
            holder.tvUpdateDate.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(Color.RED);
            holder.llArrow.setVisibility(View.VISIBLE);
            holder.llReceiver.setVisibility(View.GONE);
        }

        // now add "SIGN" key to sign drs
        if (item.getSignatureStatusId() == 1) {
            // there is signature
            holder.flSign.setVisibility(View.VISIBLE);
            // Signature status 1 means a stored signature, 2 means a POD image, and any other
            // value hides the sign frame. The Update action stays available in every case except
            // when a POD exists.
            holder.ivSign.setVisibility(View.VISIBLE);
            holder.ivPOD.setVisibility(View.GONE);
            holder.tvUpdate.setVisibility(View.VISIBLE);
        } else if (item.getSignatureStatusId() == 2) {
            // there is POD
            holder.flSign.setVisibility(View.VISIBLE);
            holder.ivSign.setVisibility(View.GONE);
            holder.ivPOD.setVisibility(View.VISIBLE);
            holder.tvUpdate.setVisibility(View.GONE);
        } else {
            // both are not there
            holder.flSign.setVisibility(View.GONE);
            holder.tvUpdate.setVisibility(View.VISIBLE);
        }
        // For status 1 the tap opens ViewPodActivity on the stored S3 object, captioned with
        // receiver, mobile (N/A when empty) and consignment. Otherwise the POD name is fetched
        // first by volleyGetPod. Since the frame is hidden unless the status is 1 or 2, that fetch
        // only runs for POD rows.
        holder.flSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getSignatureStatusId() == 1) {
                    // there is signature, so showing it from AWS S3
                    Intent intent = new Intent(context, ViewPodActivity.class);
                    intent.putExtra("URL", "https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + item.getSignatureName());
                    intent.putExtra("DRS", "Receiver : " + item.getReceiverName() + "\nMobile no : " + (item.getReceiverMobileNo().equalsIgnoreCase("") ? "N/A" : item.getReceiverMobileNo()) + "\nConsignment : " + item.getConsignmentNo());
                    context.startActivity(intent);
                } else {
                    // there is POD, so fetching it from Server
                    volleyGetPod(item.getRefNo(), holder.pbSignPod, holder.flSign);
                }
            }
        });

        // Opens the status chooser. Each choice opens the matching update dialog with the bound
        // position, so the update can replace the right row, and then dismisses the chooser.
        holder.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser can be closed by tapping outside it or by pressing back.
                final Dialog d = new Dialog(context, R.style.DialogSlideAnim);
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                d.setCanceledOnTouchOutside(true);
                d.setCancelable(true);
                d.setContentView(R.layout.dialog_con_status);
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int width = displayMetrics.widthPixels;

                // The reasons list that dialogCancelationReason shows comes from SApplication;
                // while the flag is false, a fetch is started before the chooser appears.
                if (!isCancelationDataFetched) {
                    // undelivered reasons not fetched yet, so fetching them
                    DeliveryBoyHomeActivity instance = new DeliveryBoyHomeActivity();
                    instance.volleyGetCancelReason();
                }

                LinearLayout llDelivered = (LinearLayout) d.findViewById(R.id.llDelivered);
                LinearLayout llUnDelivered = (LinearLayout) d.findViewById(R.id.llUndelivered);

                llUnDelivered.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogCancelationReason(item, position);
                        d.dismiss();
                    }
                });

                llDelivered.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogTakeSignature(item, position);
                        d.dismiss();
                    }
                });

                d.show();
                // The width is six sevenths of the screen; 1080 px gives 6480 / 7 = 925 px with
                // integer division. It is applied after show(), on the displayed window.
                d.getWindow().setLayout(6 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    /**
     * One card per element of list.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Called by ReasonAdapter when a reason is tapped. Choosing OTHERS reveals the remarks field
     * and makes reasonFlag follow whether it has any text; a new TextWatcher is attached on each
     * such call. Any other reason hides and empties the field and marks the selection complete at
     * once.
     */
    @Override
    public void selected(UnDeliveredReasonItem item) {
        selectedReason = item;
        if (item.getReason().equalsIgnoreCase("OTHERS")) {
            etReasonOther.setVisibility(View.VISIBLE);
            reasonFlag = etReasonOther.getText().toString().length() > 0;
            etReasonOther.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    reasonFlag = editable.toString().length() > 0;
                }
            });
        } else {
            etReasonOther.setVisibility(View.GONE);
            etReasonOther.setText("");
            reasonFlag = true;
        }
        Log.d(TAG, "selectedddddd : " + item);
    }

    // method to show the list of reasons
    public void dialogCancelationReason(final DeliveryItem item, final int position) {
        // Shows the reasons grid for one consignment, laid out in centred, wrapping rows by
        // FlexboxLayoutManager. Nothing is sent until Next is pressed while reasonFlag is true;
        // reasonFlag is reset here so that an earlier dialog's choice does not carry over.
        cItem = new ConItem();
        reasonFlag = false;
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_reasons);
        RecyclerView rvReasons = (RecyclerView) dialog.findViewById(R.id.rvReasons);
        TextView tvHeader = (TextView) dialog.findViewById(R.id.tvHeader);
        TextView tvNext = (TextView) dialog.findViewById(R.id.tvNext);
        etReasonOther = (EditText) dialog.findViewById(R.id.etReason);
        TextView tvCon = (TextView) dialog.findViewById(R.id.tvCon);
        etReasonOther.setVisibility(View.GONE);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        rvReasons.setLayoutManager(layoutManager);
        // Passing this as the SelectionInterface makes taps land in selected(), which updates
        // selectedReason and reasonFlag.
        rvReasons.setAdapter(new ReasonAdapter(context, SApplication.getInstance().getUndeliverResons(), this));
        tvCon.setText(item.getConsignmentNo());

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a one-element list with the UN_DELIVERED status, the chosen reason and
                // the typed remarks (empty unless OTHERS was chosen). It sends that list with
                // hasSignature false and empty receiver fields, so a successful update shows the
                // row with status -1.
                if (reasonFlag) {


                    // Reset and clear data into the ConItem object
                    String remarks = etReasonOther.getText().toString().trim();
                    etReasonOther.setVisibility(View.GONE);
                    etReasonOther.setText("");
                    cItem.setReason(selectedReason);
                    cItem.setRemarks(remarks);
                    cItem.setStatus(Constants.UN_DELIVERED);
                    cItem.setConNo(item.getConsignmentNo());
                    // Reformats the item date between the dd-MM-yyyy and dd/MM/yyyy patterns for
                    // the reference creation date; the same conversion feeds drsCreationTime
                    // below.
                    cItem.setRef_creation_date(basicUtils.getCustomFormattedDate(item.getDate(), "dd-MM-yyyy", "dd/MM/yyyy"));
                    cItem.setSelected(true);
                    ArrayList<ConItem> list = new ArrayList<>();
                    list.add(cItem);
                    calendar = Calendar.getInstance();
                    String date = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(calendar.getTime());
                    String time = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(calendar.getTime());
                    // drsCreationTime joins the converted date, a space, the item time and a
                    // trailing space, for example the date part followed by " 09:30:00 ".
                    String drsCreationTime = basicUtils.getCustomFormattedDate(item.getDate(), "dd-MM-yyyy", "dd/MM/yyyy") + " " + item.getTime() + " ";
                    Log.i(TAG, "DrsCreationTime : " + drsCreationTime + "\n Date : " + date + "\n Time : " + time);
                    volleyUpdateConsignment(list, "" + item.getDrsId(), date, time, drsCreationTime, item, position, false,"","","");
                    dialog.dismiss();

                } else {
                    basicUtils.showCustomAlert("Please specify reason for not delivering");
                }
            }
        });
        dialog.show();
    }

    // method to show the dialog of Signature Pad
    private void dialogTakeSignature(final DeliveryItem item, final int mPosition) {
        // Builds the delivered-update dialog. It cannot be closed by an outside touch or by back,
        // only through the dismiss icon or a successful save. Opening it resets isSignFromStorage,
        // isAttemptedUploadingSignature and isSigned and points the static view fields at this
        // dialog's views, which the listeners below and the upload tasks then read.
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_take_signature);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int width = displayMetrics.widthPixels;
        final int height = displayMetrics.heightPixels;
        isSignFromStorage = false;
        isAttemptedUploadingSignature = false;
        isSigned = false;
        signaturePad = (SignaturePad) dialog.findViewById(R.id.signaturePad);
        ivDone = (ImageView) dialog.findViewById(R.id.ivDone);
        ivClear = (ImageView) dialog.findViewById(R.id.ivCancel);
        ImageView ivUpload = (ImageView) dialog.findViewById(R.id.ivUpload);
        final ImageView ivReceiverName = (ImageView) dialog.findViewById(R.id.ivClearName);
        final ImageView ivReceiverMobile = (ImageView) dialog.findViewById(R.id.ivClearMobile);
        actvName = (AutoCompleteTextView) dialog.findViewById(R.id.actvReceiverName);
        actvMobile = (AutoCompleteTextView) dialog.findViewById(R.id.actvReceiverMobile);
        TextView tvCnote = (TextView) dialog.findViewById(R.id.tvCnote);
        final ImageView ivBarcode = (ImageView) dialog.findViewById(R.id.ivBarcode);
        ivSign = (ImageView) dialog.findViewById(R.id.ivSign);
        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.ivDismiss);
        signaturePad.setMaxWidth(1);
        // Done and Clear start disabled. Done turns on once a name is present, and Clear once the
        // pad is signed.
        ivDone.setEnabled(false);
        ivClear.setEnabled(false);
        // Prefills the receiver name already known for the item, or leaves the field empty.
        String name = BasicUtils.isStringNull(item.getReceiverName()) ? "" : item.getReceiverName();
        actvName.setText(name);
        tvCnote.setText(item.getConsignmentNo());

        // The barcode bitmap is generated once the dialog is shown; tapping the small barcode
        // opens a larger copy generated the same way.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ivBarcode.setImageBitmap(basicUtils.getBarcode(item.getBarcode()));
            }
        });

        // view actual barcode
        ivBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_view_image);

                final ImageView iv = (ImageView) dialog.findViewById(R.id.iv);

                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        iv.setImageBitmap(basicUtils.getBarcode(item.getBarcode()));
                    }
                });

                dialog.show();
            }
        });

        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                // Signing enables Clear, but Done still depends on a non-blank name. value moves
                // from ONLY_NAME to BOTH_VALUE_ENTERED; from any other state it becomes
                // ONLY_SIGNATURE.
                if (actvName.getText().toString().trim().length() == 0) {
                    ivDone.setEnabled(false);
                } else {
                    ivDone.setEnabled(true);
                }
                ivClear.setEnabled(true);
                isSigned = true;

                if (value.equalsIgnoreCase(ONLY_NAME)) {
                    value = BOTH_VALUE_ENTERED;
                } else {
                    value = ONLY_SIGNATURE;
                }
            }

            @Override
            public void onClear() {
                // Clearing keeps ONLY_NAME and resets any other state to empty, so
                // BOTH_VALUE_ENTERED becomes empty even while a name is typed. Done recomputes the
                // state, so this does not decide the path taken.
                if (actvName.getText().toString().trim().length() == 0) {
                    ivDone.setEnabled(false);
                } else {
                    ivDone.setEnabled(true);
                }
                ivClear.setEnabled(false);
                isSigned = false;

                if (!value.equalsIgnoreCase(ONLY_NAME)) {
                    value = "";
                }
            }
        });

        actvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-blank name shows its clear icon and enables Done, and value moves from
                // ONLY_SIGNATURE to BOTH_VALUE_ENTERED or from any other state to ONLY_NAME.
                // Erasing the name keeps ONLY_SIGNATURE and resets anything else to empty.
                if (editable.toString().trim().length() > 0) {
                    ivReceiverName.setVisibility(View.VISIBLE);
                    ivReceiverName.setEnabled(true);
                    ivDone.setEnabled(true);
                    if (value.equalsIgnoreCase(ONLY_SIGNATURE)) {
                        value = BOTH_VALUE_ENTERED;
                    } else {
                        value = ONLY_NAME;
                    }
                } else {
                    ivReceiverName.setVisibility(View.GONE);
                    ivReceiverName.setEnabled(false);
                    ivDone.setEnabled(false);
                    if (!value.equalsIgnoreCase(ONLY_SIGNATURE)) {
                        value = "";
                    }
                }
            }
        });
        actvMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The mobile field only toggles its clear icon; it plays no part in value or in
                // enabling Done.
                if (editable.toString().trim().length() > 0) {
                    ivReceiverMobile.setVisibility(View.VISIBLE);
                    ivReceiverMobile.setEnabled(true);
                } else {
                    ivReceiverMobile.setVisibility(View.GONE);
                    ivReceiverMobile.setEnabled(false);
                }
            }
        });

        ivReceiverName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the name to empty also fires the name watcher above, which hides the
                // icon and disables Done.
                actvName.setText("");
                if (!value.equalsIgnoreCase(ONLY_SIGNATURE)) {
                    value = "";
                }
            }
        });
        ivReceiverMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actvMobile.setText("");
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear empties both the pad and any picked image in ivSign and re-enables
                // drawing, so the next Done uses the pad again.
                signaturePad.clear();
                ivSign.setImageURI(null);
                if (actvName.getText().toString().trim().length() == 0) {
                    ivDone.setEnabled(false);
                } else {
                    ivDone.setEnabled(true);
                }
                ivClear.setEnabled(false);
                isSignFromStorage = false;
                signaturePad.setEnabled(true);
                ivSign.setVisibility(View.GONE);
            }
        });

        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage permissions are requested one at a time, with codes 80 and 90. The click
                // does nothing else, so Done must be pressed again once access is granted.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 80);
                    return;
                } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 90);
                    return;
                } else {
                    File dir = new File(context.getExternalFilesDir(null) + "/DELIVERY PARCELCO/SIGNATURE/");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The receiver name is mandatory. The mobile is optional, but when one is
                    // given it must pass basicUtils.validateMobile.
                    if (actvName.getText().toString().trim().length() == 0) {
                        actvName.setError("Receiver's name is required!");
                        actvName.requestFocus();
                        return;
                    }
                    if (actvMobile.getText().toString().trim().length() > 0 && !basicUtils.validateMobile(actvMobile.getText().toString().trim())) {
                        actvMobile.setError("Invalid Mobile number!");
                        actvMobile.requestFocus();
                        return;
                    }
                    // A local ConItem with the DELIVERED status and an empty reason and remarks;
                    // it is separate from the cItem field used by the undelivered dialog.
                    final ConItem cItem = new ConItem();
                    UnDeliveredReasonItem item1 = new UnDeliveredReasonItem();
                    item1.setReason("");
                    cItem.setReason(item1);
                    cItem.setRemarks("");
                    cItem.setStatus(Constants.DELIVERED);
                    cItem.setConNo(item.getConsignmentNo());
                    cItem.setRef_creation_date(basicUtils.getCustomFormattedDate(item.getDate(), "dd-MM-yyyy", "dd/MM/yyyy"));
                    cItem.setSelected(true);
                    final ArrayList<ConItem> list = new ArrayList<>();
                    list.add(cItem);

                    // Recomputes value from the current pad and name. Because an empty name has
                    // already returned, this ends as BOTH_VALUE_ENTERED when the pad is signed and
                    // as ONLY_NAME when it is not.
                    if (isSigned) {
                        if (actvName.getText().toString().trim().length() > 0) {
                            value = BOTH_VALUE_ENTERED;
                        } else {
                            value = ONLY_SIGNATURE;
                        }
                    } else if (actvName.getText().toString().trim().length() > 0) {
                        value = ONLY_NAME;
                    } else {
                        value = "";
                    }

                    calendar = Calendar.getInstance();
                    String date = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(calendar.getTime());
                    String time = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(calendar.getTime());
                    String drsCreationTime = basicUtils.getCustomFormattedDate(item.getDate(), "dd-MM-yyyy", "dd/MM/yyyy") + " " + item.getTime() + " ";
                    Log.i(TAG, "DrsCreationTime : " + drsCreationTime + "\n Date : " + date + "\n Time : " + time);

                    if (value.equalsIgnoreCase(BOTH_VALUE_ENTERED)) {
                        // For a pad drawing, getSignatureImageName writes the bitmap, sets up
                        // s3Client and por and returns the file name, and then putInAws uploads
                        // it. A picked image goes through ExtractBitmap, which does the same
                        // preparation off the main thread before starting putInAws.
                        if (!isSignFromStorage) {
                            // signed using Signature Pad --> "SignaturePad"
                            String imgName = getSignatureImageName(signaturePad.getSignatureBitmap(), item);
                            new putInAws(list, "" + item.getDrsId(), date, time, drsCreationTime, item, mPosition, dialog, actvName.getText().toString().trim(), imgName).execute();
                            Log.i(TAG, "onClick: 4");
                        } else {
                            Log.i(TAG, "Selected Image Name : " + imageName);
                            new ExtractBitmap(list, "" + item.getDrsId(), date, time, drsCreationTime, item, mPosition, dialog, imageName).execute();
                        }
                    } else if (value.equalsIgnoreCase(ONLY_NAME)) {
                        // volley only name to server.
                        final ProgressDialog pd = new ProgressDialog(context);
                        pd.setMessage("Updating Consignment...");
                        pd.setCanceledOnTouchOutside(false);
                        pd.setCancelable(false);
                        pd.show();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false);
                        builder.setTitle("Warning!");
                        builder.setIcon(R.drawable.icon_warning);
                        builder.setMessage("Proceed without a Signature?");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                volleySaveSignature("", actvName.getText().toString().trim(), item, pd, list, "" + item.getDrsId(), date, time, drsCreationTime, mPosition, dialog);
                            }
                        });
                        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                if (pd.isShowing()) {
                                    pd.dismiss();
                                }

                                // Done comes back whenever a name is present, and Clear comes back
                                // as well when the pad is signed.
                                if(isSigned&&actvName.getText().toString().trim().length()>0){
                                    ivDone.setEnabled(true);
                                    ivClear.setEnabled(true);
                                }else if(!isSigned&&actvName.getText().toString().trim().length()>0){
                                    ivDone.setEnabled(true);
                                }

                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else if (value.equalsIgnoreCase(ONLY_SIGNATURE)) {
                        // a signature without the receiver's name is not accepted
                        actvName.setError("Receiver name is Required!");
                        actvName.requestFocus();
                    }
                }
            }
        });

        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers two sources for a signature image: a gallery pick filtered to PNG and
                // pointed at the signature folder, or a camera capture written into that folder.
                final Dialog dialog_choose = new Dialog(context, R.style.DialogSlideAnim);
                basicUtils.setDialogAttributes(dialog_choose, true, true, R.layout.dialog_choose_upload, 26, 27);
                CardView cvGallery = (CardView) dialog_choose.findViewById(R.id.cvGallery);
                CardView cvCamera = (CardView) dialog_choose.findViewById(R.id.cvCamera);

                cvGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker result is delivered to the hosting activity under
                        // REQUEST_CODE. When no app can handle ACTION_GET_CONTENT, an alert is
                        // shown instead.
                        Uri selectedUri = Uri.parse(context.getExternalFilesDir(null) + "/DELIVERY PARCELCO/SIGNATURE/");
                        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        photoPickerIntent.setDataAndType(selectedUri, "image/png");
                        if (photoPickerIntent.resolveActivityInfo(context.getPackageManager(), 0) != null) {
                            activity.startActivityForResult(photoPickerIntent, REQUEST_CODE);
                        } else {
                            basicUtils.showCustomAlert("No File Manager app installed to your device!");
                        }
                        dialog_choose.dismiss();
                    }
                });

                cvCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Camera permission is requested with code 10 and the tap ends there, so
                        // the user taps again after granting it.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 10);
                            return;
                        }
                        File dir = new File(context.getExternalFilesDir(null) + "/DELIVERY PARCELCO/SIGNATURE/");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        String time_created = getTimeStamp();
                        // Names combine the consignment number and getTimeStamp; consignment C1
                        // captured at 14:05:09 gives a name ending in _C1_<date>_14_05_09.png. The
                        // FileProvider authority is the package name plus ".provider", which must
                        // match a provider declared for the app.
                        String file_name = "PARCELCO_SIGNATURE_" + item.getConsignmentNo() + "_" + time_created + ".png";
                        filePath = new File(dir, file_name);
                        Uri photoURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", filePath);
                        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);

                        dialog_choose.dismiss();
                    }
                });
                dialog_choose.show();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An enabled Done means a name is present, so a confirmation is asked for before
                // discarding; otherwise the dialog closes at once.
                if (ivDone.isEnabled()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(true);
                    builder.setMessage("Dismiss the Signature?");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // keep the signature locally if its upload was attempted, so it can be uploaded later
                            if (isAttemptedUploadingSignature && !isSignFromStorage) {
                                File mFile = new File(context.getExternalFilesDir(null) + "/DELIVERY PARCELCO/SIGNATURE/");
                                if (!mFile.exists()) {
                                    mFile.mkdir();
                                }
                                String file_name = "PARCELCO_SIGNATURE_" + item.getConsignmentNo() + "_" + getTimeStamp() + ".png";
                                File imageFile = new File(mFile, file_name);
                                // Encoding the bitmap as PNG
                                Bitmap bitmap = isSignFromStorage ? ((BitmapDrawable) ivSign.getDrawable()).getBitmap() : signaturePad.getSignatureBitmap();
                                try {
                                    FileOutputStream fos = new FileOutputStream(imageFile);
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                    fos.close();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                AlertDialog.Builder ab = new AlertDialog.Builder(context);
                                ab.setMessage("The signature was saved in your \"Device Storage/DELIVERY PARCELCO/SIGNATURE\" folder.\n\nYou can upload it later by selecting the \"Choose\" button on the \"Consignment Signature\" Dialog.\n\nConsignment will be updated once the signature is successfully uploaded.");
                                ab.setCancelable(false);
                                ab.setPositiveButton("GOT IT", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                ab.show();
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        // The dialog takes 26/27 of the screen width and 26/28 of the height; 1080 x 1920 px gives
        // 1040 x 1782 px.
        dialog.getWindow().setLayout(26 * width / 27, 26 * height / 28);
    }

    // method to configure CognitoCachingCredentialsProvider and AmazonS3Client objects for uplaoding
    private String getSignatureImageName(Bitmap signatureBitmap, DeliveryItem item) {
        // creating CognitoCachingCredentialsProvider object
        credentialsProvider = new CognitoCachingCredentialsProvider(context, "YOUR_COGNITO_IDENTITY_POOL_ID", Regions.AP_SOUTHEAST_1);

        // creating AmazonS3Client object, and setting CognitoCachingCredentialsProvider in constructor
        s3Client = new AmazonS3Client(credentialsProvider);

        // create the signature directory in the app's external files folder
        File dir = new File(context.getExternalFilesDir(null) + "/DELIVERY PARCELCO/SIGNATURE/");
        // Writes the bitmap to a new file in the signature folder, creates the Cognito credentials
        // and the S3 client, and prepares por as a put of that file with its name as the key.
        // mkdir creates only the last folder, so it relies on the parent folders existing, as the
        // constructor's mkdirs call creates them.
        if (!dir.exists()) {
            dir.mkdir();
        }

        String time_created = getTimeStamp();
        String file_name = "PARCELCO_SIGNATURE_" + item.getConsignmentNo() + "_" + time_created + ".png";
        File file = new File(dir, file_name);

        // imageName and por are cleared first, so a failed write returns null and no request from
        // an earlier signature remains.
        imageName = null;
        por = null;
        // Encoding the bitmap into JPEG foramt
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. The JPEG encoding matches the image/jpeg
            // type later requested for the presigned URL, and the stream is closed before the file
            // is handed to the put request.
            signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            // to fetch the file name
            imageName = file_name;
            newdir = file;
            por = new PutObjectRequest(MY_BUCKET, file_name, file);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "getSignatureImageName: " + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Log.e(TAG, "getSignatureImageName: " + e.toString());
            e.printStackTrace();
        }
        // Returns the new file name, which becomes the S3 key and the signature name saved on the
        // server, or null if the write failed.
        return imageName;
    }

    // method to upload signature to AWS S3 storage
    public class putInAws extends AsyncTask<Void, Void, Void> {

        /**
         * Runs the prepared S3 put in the background behind a progress dialog. It uses the
         * adapter's s3Client and por as they stand when doInBackground runs, so it must be started
         * after getSignatureImageName. status starts at 1 and drops to 0 on any exception from the
         * upload.
         */
        String mImageName, drsId, conDate, conTime, receiverName, DRSCreationTime;
        DeliveryItem mItem;
        int mPosition;
        ArrayList<ConItem> mList;
        Dialog dialog;
        int status = 1;
        ProgressDialog pd;

        public putInAws(ArrayList<ConItem> list, String drsId, String date, String time, String drsCreationTime, DeliveryItem item, int mPosition, Dialog dialog, String rName, String imageName) {
            this.mItem = item;
            this.mImageName = imageName;
            this.mPosition = mPosition;
            this.mList = list;
            this.drsId = drsId;
            this.conDate = date;
            this.conTime = time;
            this.receiverName = rName;
            this.DRSCreationTime = drsCreationTime;
            this.dialog = dialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This progress dialog is handed on to volleySaveSignature on success, which dismisses
            // it once the server replies.
            pd = new ProgressDialog(context);
            pd.setMessage("Saving Signature...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                s3Client.putObject(por);
            } catch (Exception e) {
                status = 0;
                Log.e("Upload to AWS", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Set before the outcome is checked, so dismissing the dialog afterwards offers to
            // keep the drawing locally.
            isAttemptedUploadingSignature = true;
            // On success the signature dialog is closed and the save is chained with a null
            // dialog, since nothing is left to dismiss. The same progress dialog stays up until
            // volleySaveSignature gets a reply, and the presigned URL is generated only for the
            // log.
            if (status == 1) {
                dialog.dismiss();

                // to fetch the image URL
                ResponseHeaderOverrides response = new ResponseHeaderOverrides();
                response.setContentType("image/jpeg");
                GeneratePresignedUrlRequest urlRequest = new GeneratePresignedUrlRequest(MY_BUCKET, mImageName);
                urlRequest.setResponseHeaders(response);
                URL urlString = s3Client.generatePresignedUrl(urlRequest);
                Log.d("Presgned Signature URL:", urlString.toString());
                Log.i(TAG, "volley onPostExecute URL : https://s3-ap-southeast-1.amazonaws.com/" + MY_BUCKET + "/" + mImageName);

                // save the signature details, which then updates the consignment (receipent's name will also be included)
                volleySaveSignature(mImageName, receiverName, mItem, pd, mList, drsId, conDate, conTime, DRSCreationTime, mPosition, null);
            } else {
                // On failure the local file is removed and the buttons are re-enabled so Done can
                // be tried again; the signature dialog stays open.
                try {
                    if (newdir.exists()) {
                        newdir.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    basicUtils.showCustomAlert(e.toString());
                }
                ivDone.setEnabled(true);
                ivClear.setEnabled(true);
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                basicUtils.showCustomAlert("Something went wrong. Please Try again.");
            }

        }
    }

    // method to extract Bitmap from the ImageView containing signature image
    private class ExtractBitmap extends AsyncTask<Void, Void, Void> {

        /**
         * Turns the image shown in ivSign into a signature file off the main thread, then chains
         * into putInAws. The imageName field receives the freshly written name and that is what
         * gets uploaded; the name passed to the constructor is kept in mImageName.
         */
        ProgressDialog pd;
        Bitmap extractedBitmap;
        boolean status = true;
        String imageName;
        DeliveryItem mItem;
        String mImageName;
        int mPosition;
        ArrayList<ConItem> mList;
        String drsId, conDate, conTime, DRSCreationTime;
        Dialog dialog;

        public ExtractBitmap(ArrayList<ConItem> list, String drsId, String date, String time, String drsCreationTime, DeliveryItem item, int mPosition, Dialog dialog, String imageName) {
            this.mItem = item;
            this.mImageName = imageName;
            this.mPosition = mPosition;
            this.mList = list;
            this.drsId = drsId;
            this.conDate = date;
            this.conTime = time;
            this.DRSCreationTime = drsCreationTime;
            this.dialog = dialog;
            pd = new ProgressDialog(context);
            Log.i(TAG, "onClick: 6");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("Preparing for upload...");
            pd.setCancelable(false);
            pd.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // A drawable that is missing or is not a BitmapDrawable throws here and sets
                // status to false, which ends the chain with an error alert.
                extractedBitmap = ((BitmapDrawable) ivSign.getDrawable()).getBitmap();
                imageName = getSignatureImageName(extractedBitmap, mItem);
            } catch (Exception e) {
                e.printStackTrace();
                status = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pd.isShowing()) {
                pd.dismiss();
            }
            if (!status) {
                basicUtils.showCustomAlert("Error preparing the image for upload!");
                return;
            }
            Log.i(TAG, "onClick: 10");
            // The receiver name is read from actvName at this point, after the background work, so
            // it reflects the field's current text.
            new putInAws(mList, "" + mItem.getDrsId(), conDate, conTime, DRSCreationTime, mItem, mPosition, dialog, actvName.getText().toString().trim(), imageName).execute();
        }
    }

    // method to get time stamp (for image naming convention)
    public String getTimeStamp() {
        // Formats the current time with the pattern dd_MM_yyyy_HH_mm_ss in the default locale, so
        // 14:05:09 ends the stamp as 14_05_09. Two files for the same consignment within one
        // second get the same name, and the later write replaces the earlier file.
        SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        String date = sdf.format(Calendar.getInstance().getTime());
        return date;
    }

    /**
     * Builds text such as "Updated in 1 day 2 hours 15 seconds " for the gap between creation and
     * update. Both timestamps are parsed as dd-MM-yyyy HH:mm:ss, and if a parse fails the matching
     * Date keeps the moment it was created. A month counts as 30 days and a year as 12 such
     * months.
     */
    private String getDuration(DeliveryItem item, boolean seconds) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        String strStartDate = item.getDate() + " " + item.getTime();
        String strEndDate = item.getUpdateDate() + " " + item.getUpdateTime();
        Date startDate = new Date(), endDate = new Date();

        try {
            startDate = format.parse(strStartDate);
            endDate = format.parse(strEndDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each unit starts as the total count in that unit, and the loops below cut it to the
        // remainder after the next larger unit, like a modulo. For 93,615,000 ms the totals are
        // 93615 s, 1560 min, 26 h and 1 day; reduced, they become 1 day, 2 h, 0 min and 15 s.
        long difference = endDate.getTime() - startDate.getTime();
        long diffSec = difference / 1000;
        long diffMin = diffSec / 60;
        long diffHours = diffMin / 60;
        long diffDays = diffHours / 24;
        long diffMonths = diffDays / 30;
        long diffYears = diffMonths / 12;
        while (diffHours >= 24) {
            diffHours -= 24;
        }
        while (diffMin >= 60) {
            diffMin -= 60;
        }
        while (diffSec >= 60) {
            diffSec -= 60;
        }
        while (diffDays >= 30) {
            diffDays -= 30;
        }
        while (diffMonths >= 12) {
            diffMonths -= 12;
        }

        Log.i(TAG, "getDuration : " + difference + " " + diffYears + " Years\n" + diffMonths + " Months\n" + diffDays + " Days\n" + diffHours + " Hours\n" + diffMin + " Minutes\n" + diffSec + " Seconds");
        // A unit is plural only when its count exceeds 1, so both 0 and 1 use the singular. Each
        // zero count is then cut out together with its unit; in the example, "0 year ", "0 month "
        // and "0 minute " are removed.
        String yy = " year ", mm = " month ", dd = " day ", hh = " hour ", mi = " minute ", ss = " second ";
        if (diffYears > 1) yy = " years ";
        if (diffMonths > 1) mm = " months ";
        if (diffDays > 1) dd = " days ";
        if (diffHours > 1) hh = " hours ";
        if (diffMin > 1) mi = " minutes ";
        if (diffSec > 1) ss = " seconds ";
        String strDuration = "Updated in " + diffYears + yy + diffMonths + mm + diffDays + dd + diffHours + hh + diffMin + mi + diffSec + ss;
        if (diffYears == 0) {
            strDuration = strDuration.replace(diffYears + yy, "");
        }
        if (diffMonths == 0) {
            strDuration = strDuration.replace(diffMonths + mm, "");
        }
        if (diffDays == 0) {
            strDuration = strDuration.replace(diffDays + dd, "");
        }
        if (diffHours == 0) {
            strDuration = strDuration.replace(diffHours + hh, "");

        }
        if (diffMin == 0) {
            strDuration = strDuration.replace(diffMin + mi, "");
        }
        if (diffSec == 0) {
            strDuration = strDuration.replace(diffSec + ss, "");
        }
        // With seconds false the seconds part is dropped as well; onBindViewHolder always passes
        // true.
        if (!seconds) {
            if (strDuration.contains(diffSec + ss)) {
                strDuration = strDuration.replace(diffSec + ss, "");
            }
        }

        Log.i(TAG, "getDuration : Formatted : " + strDuration);
        return strDuration;
    }

    /**
     * selectedAgent and selectedArea belong to SelectionInterface and have no work to do in this
     * adapter.
     */
    @Override
    public void selectedAgent(AgentItem item) {

    }

    @Override
    public void selectedArea(AreaItem item) {

    }

    // method to update consignment details
    private void volleyUpdateConsignment(final ArrayList<ConItem> mList, final String drsId, String date, String time, final String drsCreationTime, final DeliveryItem item, final int mPosition, final boolean hasSignature, final String receiverName, final String receiverMobile, final String signatureName) {

        // Posts the status change built by ApiProcessing.ConsignmentUpdate. When parseResponse
        // reports success, it copies the new status, reason, receiver and signature details into
        // the item and replaces the row at mPosition in this adapter and at the matching position
        // in DeliveryBoyHomeActivity.arrayList, so the shared lists stay in step.
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyUpdateConsignment");
        basicUtils.showSmallProgressDialog(true);
        String url = ApiProcessing.ConsignmentUpdate.API_URL;
        JSONObject object = ApiProcessing.ConsignmentUpdate.constructSendMap(context, mList, drsId, date, time, drsCreationTime, false);
        Log.i(TAG, "volleyUpdateConsignment: URL = " + url);
        Log.i(TAG, "volleyUpdateConsignment: object = " + object.toString());

        details.setAPI_URL(url);
        details.setObject(object.toString());

        // getHeaders declares a JSON body encoded as UTF-8.
        PostJsonArrayRequest jsonArrayRequest = new PostJsonArrayRequest(Request.Method.POST, url, object, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());
                Log.i(TAG, "volleyUpdateConsignment: Response = " + response.toString());
                try {
                    // parseResponse decides success. The small progress dialog is hidden before
                    // the result is applied, and any exception while applying it also hides the
                    // dialog and shows the same error as a failed update.
                    boolean flag = ApiProcessing.ConsignmentUpdate.parseResponse(response, context);
                    basicUtils.showSmallProgressDialog(false);
                    if (flag) {
                        // The update date and time are split from the backDate of the first
                        // CNoteDetails entry that was sent: characters 0 to 9 become the date and
                        // everything from index 11 on becomes the time, skipping the separator at
                        // index 10.
                        item.setUpdateDate(object.getJSONArray("CNoteDetails").getJSONObject(0).getString("backDate").substring(0, 10));
                        item.setUpdateTime(object.getJSONArray("CNoteDetails").getJSONObject(0).getString("backDate").substring(11));
                        // Status ids follow the scheme onBindViewHolder reads: DELIVERED gives 1
                        // and anything else -1. The signature status becomes 1 only when a
                        // signature name was saved, otherwise 0.
                        item.setLatestStatus(mList.get(0).getStatus() == Constants.DELIVERED ? "Delivered" : "Un-Delivered");
                        item.setLatestStatusTypeId(mList.get(0).getStatus() == Constants.DELIVERED ? 1 : -1);
                        item.setSignatureStatusId(hasSignature ? 1 : 0);
                        item.setReason(mList.get(0).getReason().getReason());
                        item.setReceiverName(receiverName);
                        item.setReceiverMobileNo(receiverMobile);
                        item.setSignatureName(signatureName);
                        list.remove(mPosition);
                        list.add(mPosition, item);

                        // also update in parent DeliveryBoyHomeActivity
                        int parentAdapterPosition = getParentListPosition(item.getRefNo(), item.getConsignmentNo());
                        DeliveryBoyHomeActivity.arrayList.remove(parentAdapterPosition);
                        DeliveryBoyHomeActivity.arrayList.add(parentAdapterPosition, item);

                        // The four tab lists are rebuilt from arrayList: all rows, then rows with
                        // status 0, 1 and -1, stored at indexes 0 to 3 of lists in that order.
                        // After that the tab counts are refreshed and the search text is cleared.
                        DeliveryBoyHomeActivity.allList = new ArrayList<>();
                        DeliveryBoyHomeActivity.outForDeliveryList = new ArrayList<>();
                        DeliveryBoyHomeActivity.deliveredList = new ArrayList<>();
                        DeliveryBoyHomeActivity.unDeliveredList = new ArrayList<>();

                        DeliveryBoyHomeActivity.allList.addAll(DeliveryBoyHomeActivity.arrayList);
                        DeliveryBoyHomeActivity.outForDeliveryList.addAll(DeliveryBoyHomeActivity.filterList(0, DeliveryBoyHomeActivity.arrayList));
                        DeliveryBoyHomeActivity.deliveredList.addAll(DeliveryBoyHomeActivity.filterList(1, DeliveryBoyHomeActivity.arrayList));
                        DeliveryBoyHomeActivity.unDeliveredList.addAll(DeliveryBoyHomeActivity.filterList(-1, DeliveryBoyHomeActivity.arrayList));

                        DeliveryBoyHomeActivity.lists = new ArrayList<>();
                        DeliveryBoyHomeActivity.lists.add(0, DeliveryBoyHomeActivity.allList);
                        DeliveryBoyHomeActivity.lists.add(1, DeliveryBoyHomeActivity.outForDeliveryList);
                        DeliveryBoyHomeActivity.lists.add(2, DeliveryBoyHomeActivity.deliveredList);
                        DeliveryBoyHomeActivity.lists.add(3, DeliveryBoyHomeActivity.unDeliveredList);

                        DeliveryBoyHomeActivity.setTabCounts(DeliveryBoyHomeActivity.arrayList);
                        DeliveryBoyHomeActivity.search.setText("");

                        // The adapter redraws, then the local signature file is deleted now that
                        // the server holds the update.
                        notifyDataSetChanged();
                        basicUtils.showCustomAlert("Updated Successfully!");
                        if (newdir != null && newdir.exists()) {
                            newdir.delete();
                        }
                    } else {
                        basicUtils.showCustomAlert("Error Updating Consignment!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    details.setException(e.toString());
                    basicUtils.showSmallProgressDialog(false);
                    basicUtils.showCustomAlert("Error Updating Consignment!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                // ivDone stays null until the first signature dialog is built, so the undelivered
                // path can reach this point without it.
                if (ivDone != null) {
                    ivDone.setEnabled(true);
                    ivClear.setEnabled(true);
                }
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyUpdateConsignment: Error = " + error.toString());
                Log.e(TAG, "volleyUpdateConsignment: Error Message = " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerParams = new HashMap<>();
                headerParams.put("Content-Type", "application/json; charset=utf-8");
                return headerParams;
            }
        };

        // Unlike the signature requests, this request gets no retry policy from SApplication.
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "Get Reasons");
    }

    // method to save the uploaded signature to our server
    private void volleySaveSignature(final String signatureName, final String receiverName, final DeliveryItem item, final ProgressDialog pd, final ArrayList<ConItem> mList, final String drsId, String date, String time, final String DrsCreationTime, final int mPosition, final Dialog dialog) {

        // Posts the receiver name, mobile and signature file name for the item, together with the
        // agent user name from the local database. A reply equal to "1", ignoring case, chains
        // into volleyUpdateConsignment; any other reply shows an error. An empty signatureName
        // marks a name-only save and makes the update record no signature.
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleySaveSignature");
        String url = ApiProcessing.GetDeliveryBoyData.API_URL_SAVE_SIGNATURE;
        Log.i(TAG, "volleySaveSignature : URL = " + url);

        // The mobile comes from the static actvMobile at call time, so a signature dialog must
        // have been built before this runs.
        final String mobile = actvMobile.getText().toString().trim();
        JSONObject object = ApiProcessing.GetDeliveryBoyData.constructObject(item.getDrsId(), item.getRefNo(), item.getConsignmentNo(), receiverName, mobile, signatureName, db.getDeliveryAgentUserName());
        Log.i(TAG, "volleySaveSignature : OBJECT = " + object);

        details.setAPI_URL(url);
        details.setObject(object.toString());

        PostStringRequest jsonArrayRequest = new PostStringRequest(Request.Method.POST, url, object, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                details.setResponse(response.toString());
                Log.i(TAG, "volleySaveSignature : Response = " + response);
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                // The progress dialog and, when one was passed, the signature dialog close on any
                // reply, including a reply that is not "1".
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (response.equalsIgnoreCase("1")) {
                    if (signatureName.trim().length() != 0) {
                        basicUtils.showCustomAlert("Signature Saved!");
                    }
                    volleyUpdateConsignment(mList, drsId, date, time, DrsCreationTime, item, mPosition, !signatureName.equals(""), receiverName, mobile, signatureName);
                } else {
                    basicUtils.showCustomAlert("Error Saving Signature! please try again!");
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                // On a network error only the progress dialog closes; a name-only save leaves the
                // signature dialog open for another try.
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                basicUtils.showCustomAlert("Signature not saved, Check your internet Connection!");
                Log.e(TAG, "volleySaveSignature : Error = " + error.toString());
                Log.e(TAG, "volleySaveSignature : Error Message = " + error.getMessage());
            }
        });
        // SApplication applies its retry policy before the request is queued.
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "SaveSignature");
    }

    // method to get signature image name and it's saved receiver info
    private void volleyGetSignature(final DeliveryItem item, final ProgressBar pb, final TextView textView, final FrameLayout flSign) {
        // Fetches the saved signature name and receiver with a GET whose query carries the
        // consignment, agent id and reference number, then opens ViewPodActivity on the S3 object.
        // The caption shows receiver and consignment for status 1 and otherwise the reference
        // number. Either reply restores the SIGN label and re-enables the frame if the progress
        // bar was showing.
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetSignature");

        String url = ApiProcessing.GetDeliveryBoyData.API_URL_GET_SIGNATURE
                + "cNo=" + item.getConsignmentNo() + "&agentid=" + db.getDeliveryAgentId() + "&refNo=" + item.getRefNo();
        Log.i(TAG, "volleyGetSignature URL : " + url);
        details.setAPI_URL(url);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        if (pb.getVisibility() == View.VISIBLE) {
                            pb.setVisibility(View.GONE);
                            textView.setText("SIGN");
                            flSign.setEnabled(true);
                        }
                        Log.i(TAG, "volleyGetSignature Response : " + response.toString());
                        String signatureName = ApiProcessing.GetDeliveryBoyData.parseSignatureResponse(response, context);
                        String receiverName = ApiProcessing.GetDeliveryBoyData.parseReceiverResponse(response, context);
                        String URL = "https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + signatureName;
                        Intent i = new Intent(context, ViewPodActivity.class);
                        i.putExtra("URL", URL);
                        if (item.getSignatureStatusId() == 1) {
                            i.putExtra("DRS", "Receiver : " + receiverName + "\nConsignment : " + item.getConsignmentNo());
                        } else {
                            i.putExtra("DRS", item.getRefNo());
                        }
                        context.startActivity(i);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                if (pb.getVisibility() == View.VISIBLE) {
                    pb.setVisibility(View.GONE);
                    textView.setText("SIGN");
                    flSign.setEnabled(true);
                }
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetSignature Error : " + error.toString());
                Log.e(TAG, "volleyGetSignature Error Message : " + error.getMessage());
            }
        });

        SApplication.getInstance().setRetryPolicy(request);

        SApplication.getInstance().addToRequestQueue(request, "GetSignature");
    }

    // method to get POD image name (if receiver's sign is not present but POD is uploaded)
    private void volleyGetPod(final String drsNo, final ProgressBar pb, final FrameLayout flSign) {
        // Shows the row's progress bar, asks the server for the POD attachment of a reference
        // number and opens the image in ViewPodActivity, captioned with that reference. An empty
        // name means no POD has been uploaded yet, and only an alert is shown. Errors hide the
        // progress bar and show a time-out alert.
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetPod");
        pb.setVisibility(View.VISIBLE);
        String url = ApiProcessing.GetAttachment.API_URL +
                "refNo=" + drsNo;

        Log.i(TAG, "volleyGetPod: URL = " + url);

        details.setAPI_URL(url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());
                if (pb.getVisibility() == View.VISIBLE) {
                    pb.setVisibility(View.GONE);
                    flSign.setEnabled(true);
                }
                Log.i(TAG, "volleyGetPod: Response = " + response.toString());
                try {
                    String imageName = ApiProcessing.GetAttachment.parseResponse(response, context);
                    if (imageName.length() == 0) {
                        basicUtils.showCustomAlert("No POD uploaded yet");
                    } else {
                        Intent intent = new Intent(context, ViewPodActivity.class);
                        intent.putExtra("URL", "https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + imageName);
                        intent.putExtra("DRS", drsNo);
                        context.startActivity(intent);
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
                if (pb.getVisibility() == View.VISIBLE) {
                    pb.setVisibility(View.GONE);
                    flSign.setEnabled(true);
                }
                basicUtils.showCustomAlert("Time Out");
                Log.e(TAG, "volleyGetPod: Error = " + error.toString());
                Log.e(TAG, "volleyGetPod: Error Message = " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerParams = new HashMap<>();
                headerParams.put("Content-Type", "application/json; charset=utf-8");
                return headerParams;
            }
        };

        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetDrs");
    }

    /**
     * Linear search for the first row in DeliveryBoyHomeActivity.arrayList whose reference and
     * consignment numbers both match; returns -1 when no row matches.
     */
    private int getParentListPosition(String mRefNo, String mConsignment) {
        int adapterPosition = -1;
        for (int i = 0; i < DeliveryBoyHomeActivity.arrayList.size(); i++) {
            if (DeliveryBoyHomeActivity.arrayList.get(i).getRefNo().equals(mRefNo) && DeliveryBoyHomeActivity.arrayList.get(i).getConsignmentNo().equals(mConsignment)) {
                adapterPosition = i;
                break;
            }
        }
        Log.i(TAG, "getParentListPosition : " + adapterPosition);
        return adapterPosition;
    }

    /**
     * Looks up each card view once, when the holder is created, so rebinding only sets values and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvConsignment;
        TextView tvRefNo;
        TextView tvPin;
        TextView tvLocation;
        TextView tvCreationDate;
        TextView tvUpdateDate;
        TextView tvDuration;
        TextView tvStatus;
        TextView tvReason;
        ImageView ivTrack;
        ImageView ivSign;
        ImageView ivPOD;
        TextView tvUpdate;
        TextView tvReceiverName;
        LinearLayout llReason;
        LinearLayout llStatus;
        LinearLayout llMarker;
        LinearLayout llReceiver;
        LinearLayout llArrow;
        ProgressBar pbSignPod;
        FrameLayout flSign;
        View viewMarker;

        public MyViewHolder(View view) {
            super(view);
            tvConsignment = (TextView) view.findViewById(R.id.tvConsignment);
            tvRefNo = (TextView) view.findViewById(R.id.tvRefNo);
            tvPin = (TextView) view.findViewById(R.id.tvPin);
            tvLocation = (TextView) view.findViewById(R.id.tvAreaName);
            tvCreationDate = (TextView) view.findViewById(R.id.tvCreationDate);
            tvUpdateDate = (TextView) view.findViewById(R.id.tvUpdateDate);
            tvDuration = (TextView) view.findViewById(R.id.tvUpdateDuration);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvReason = (TextView) view.findViewById(R.id.tvReason);
            ivTrack = (ImageView) view.findViewById(R.id.ivTrack);
            ivSign = (ImageView) view.findViewById(R.id.ivSign);
            ivPOD = (ImageView) view.findViewById(R.id.ivPOD);
            tvUpdate = (TextView) view.findViewById(R.id.tvUpdate);
            tvReceiverName = (TextView) view.findViewById(R.id.tvReceiverName);
            llReason = (LinearLayout) view.findViewById(R.id.llReason);
            llStatus = (LinearLayout) view.findViewById(R.id.llStatus);
            llMarker = (LinearLayout) view.findViewById(R.id.llMarker);
            llReceiver = (LinearLayout) view.findViewById(R.id.llReceiver);
            llArrow = (LinearLayout) view.findViewById(R.id.llArrow);
            pbSignPod = (ProgressBar) view.findViewById(R.id.pbSign);
            flSign = (FrameLayout) view.findViewById(R.id.flSign);
            viewMarker = view.findViewById(R.id.viewMarker);
        }
    }

}
