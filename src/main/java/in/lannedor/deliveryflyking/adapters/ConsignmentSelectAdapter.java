/*
 * Drives the multi-select list of consignments and the two bulk actions on it: delivered with a
 * receiver signature, and undelivered with a reason. Each row's checkbox writes the selected flag
 * on a DeliveryItem. parentList holds the same objects as DeliveryBoyHomeActivity.arrayList, so
 * selection is read across the whole shared list even when the visible list is filtered. A
 * delivered update goes from the signature dialog to a local image file, then an S3 upload in
 * putInAws, then one volleySaveSignature per consignment, and finally volleyUpdateConsignment.
 * That last call rewrites the home activity's static lists. An undelivered update goes from the
 * reason dialog, through the selected() callback, to one volleyUpdateConsignment per delivery run
 * sheet. Public static fields hold the current signature dialog's widgets and the chosen file, so
 * other classes can reach them without a reference to the adapter.
 */
package in.lannedor.deliveryflyking.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts both as the ListView adapter and as the SelectionInterface callback handed to
 * ReasonAdapter. Because of that, selected() runs against the reason dialog this adapter opened
 * most recently.
 */
public class ConsignmentSelectAdapter extends BaseAdapter implements SelectionInterface {
    private static final String TAG = "ConsignmentSelectAdapte";
    public static final int REQUEST_CODE = 200;
    /**
     * Becomes true once the pad reports a finished stroke and false after it is cleared. It is
     * reset each time the signature dialog opens, and the Done handler reads it to choose the
     * update path.
     */
    public static boolean isSigned = false;
    /**
     * When true, the Done path reads the bitmap from ivSign instead of the pad, through
     * ExtractBitmap. It is reset to false when the dialog opens and when Clear is pressed.
     */
    public static boolean isSignFromStorage = false;
    /**
     * putInAws.onPostExecute sets this whether the upload succeeded or failed. The dismiss
     * confirmation then writes a local copy of the drawn signature only after an attempt has been
     * made.
     */
    public static boolean isAttemptedUploadingSignature = false;
    /**
     * Holds the file name of the last signature written by getSignatureImageName. The same string
     * serves as the S3 object key and as the signatureName sent to the server.
     */
    public static String imageName;
    /**
     * These are rebound to the newest signature dialog every time dialogTakeSignature runs. Older
     * dialogs' views are no longer referenced here.
     */
    public static AutoCompleteTextView actvName, actvMobile;
    public static ImageView ivSign, ivDone, ivClear;
    public static SignaturePad signaturePad;
    /**
     * The bucket used both for the upload request and for the presigned URL. The viewer URLs built
     * in this class hard-code the same bucket name in their path.
     */
    private static final String MY_BUCKET = "scancopyofdrs";
    /**
     * Records which inputs the signature dialog has: one of the three constants below, or empty
     * for neither. For example, typing a name gives ONLY_NAME and then signing gives
     * BOTH_VALUE_ENTERED. The Done handler recomputes it from isSigned and the name field before
     * branching, so the listener updates only need to be right for that moment.
     */
    public static String value = "";
    public static final String BOTH_VALUE_ENTERED = "BothValueEntered";
    public static final String ONLY_NAME = "ReceiverName";
    public static final String ONLY_SIGNATURE = "Signed";
    /**
     * s3Client, por and newdir are all assigned by getSignatureImageName. putInAws uploads por
     * through s3Client, so getSignatureImageName must finish before a putInAws task starts.
     */
    public AmazonS3Client s3Client;
    public PutObjectRequest por;
    private CognitoCachingCredentialsProvider credentialsProvider;
    public File newdir;
    /**
     * Points at the text box of the reason dialog opened last. selected() uses it, so reasons may
     * only be picked while that dialog exists.
     */
    EditText etReasonOther;
    /**
     * Gates the Next button of the reason dialog. It is reset to false every time the dialog opens
     * and set by selected().
     */
    boolean reasonFlag = false;
    ConItem cItem;
    ArrayList<DeliveryItem> list;
    /**
     * A copy taken at construction of the home activity's list. It holds the same DeliveryItem
     * references, so selection flags set through list are visible here. Items added to or removed
     * from the home list afterwards are not seen.
     */
    ArrayList<DeliveryItem> parentList;
    Context context;
    CardView cvDelivered, cvUnDelivered;
    ImageView ivLike, ivUnLike;
    /**
     * Captured when the adapter is built and taken again just before each update is sent, so
     * conDate and conTime carry the time of that update.
     */
    public Calendar calendar;
    public String DATE_FORMAT = "dd/MM/yyyy";
    public String TIME_FORMAT = "HH:mm:ss";
    TextView tvCount;
    CheckBox cbSelectAll;
    Activity activity;
    BasicUtils basicUtils;
    DatabaseHandler db;
    /**
     * Starts as an empty reason item and is replaced whenever ReasonAdapter reports a choice
     * through selected().
     */
    UnDeliveredReasonItem selectedReason;
    /**
     * The target file for the camera capture. It is assigned just before the capture intent
     * starts, so whatever handles the camera result can read the image from here.
     */
    public static File filePath;
    public static final int CAMERA_REQUEST_CODE = 400;

    public static boolean isCancelationDataFetched = false;

    /**
     * Number of update calls of the current batch still waiting for an answer, and whether any of
     * them failed.
     */
    private int pendingUpdateCalls = 0;
    private boolean updateCallFailed = false;

    /**
     * The action cards, icons, counter and select-all box all belong to the hosting screen; this
     * adapter changes their state as selection changes. Select-all is shown only when at least one
     * row can still be selected. With no rows, or with every row at signature status 2, it is
     * hidden.
     */
    public ConsignmentSelectAdapter(Context context, ArrayList<DeliveryItem> list, CardView cvDelivered, CardView cvUnDelivered, ImageView ivLike, ImageView ivUnlike, TextView tvCount, CheckBox cbSelectAll) {
        this.context = context;
        this.list = list;
        this.cvDelivered = cvDelivered;
        this.cvUnDelivered = cvUnDelivered;
        this.ivLike = ivLike;
        this.ivUnLike = ivUnlike;
        this.tvCount = tvCount;
        this.cbSelectAll = cbSelectAll;
        // The context must be an Activity. The cast throws a ClassCastException otherwise, and
        // getView and the permission requests rely on it.
        activity = (Activity) context;
        basicUtils = new BasicUtils(context);
        db = new DatabaseHandler(context);

        parentList = new ArrayList<>();
        // Copies references, not the items themselves, so isSelected and the later status updates
        // in volleyUpdateConsignment change the objects the home screen shows.
        parentList.addAll(DeliveryBoyHomeActivity.arrayList);

        calendar = Calendar.getInstance();
        selectedReason = new UnDeliveredReasonItem();

        // Example: three rows that are all status 2 give isAllPODAvailable true, so the box is
        // hidden. If one of them is status 1, the box shows.
        if (list.size() == 0) {
            cbSelectAll.setVisibility(View.GONE);
        } else {
            if (isAllPODAvailable()) {
                cbSelectAll.setVisibility(View.GONE);
            } else {
                cbSelectAll.setVisibility(View.VISIBLE);
            }
        }

        Log.i(TAG, "getView size : " + list.size());

        // Creates the signature folder under the app-specific external files directory up front.
        // mkdirs creates any missing parents, so the later single-level mkdir calls find the
        // parent already in place.
        File file = new File(context.getExternalFilesDir(null) + "/ACME COURIER" + "/SIGNATURE/");
        if (!file.exists()) {
            file.mkdirs();
        }

    }

    /**
     * The count comes from list, which may be a filtered view. The selection counts and actions
     * use parentList instead.
     */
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

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final DeliveryItem item = list.get(i);
        view = activity.getLayoutInflater().inflate(R.layout.item_consignments_select, viewGroup, false);
        final CheckBox cbSelect = (CheckBox) view.findViewById(R.id.cvSelect);
        TextView tvConsignment = (TextView) view.findViewById(R.id.tvConsignment);
        final ImageView ivBarcode = (ImageView) view.findViewById(R.id.ivBarcode);
        TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        TextView tvPod = (TextView) view.findViewById(R.id.tvPOD);
        CardView cvItem = (CardView) view.findViewById(R.id.cv);
        LinearLayout llItem = (LinearLayout) view.findViewById(R.id.ll);

        ivBarcode.setVisibility(View.GONE);
        tvConsignment.setText(item.getConsignmentNo().trim());
        tvStatus.setText(item.getLatestStatus());

        // Rows at signature status 2 cannot be toggled: the click area is disabled here and the
        // checkbox further down.
        if (item.getSignatureStatusId() == 2) {
            llItem.setEnabled(false);
        }

        // The status colour follows the type id: 0 is grey and 1 is green. Anything else is red,
        // including the -1 that volleyUpdateConsignment assigns to undelivered items.
        if (item.getLatestStatusTypeId() == 0) {
            tvStatus.setTextColor(context.getResources().getColor(R.color.medium_grey));
        } else if (item.getLatestStatusTypeId() == 1) {
            tvStatus.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            tvStatus.setTextColor(context.getResources().getColor(R.color.red));
        }

        // The saved state is applied before the listener is attached, so restoring it does not
        // re-run the listener for this row.
        cbSelect.setChecked(item.isSelected());

        // Each toggle writes the flag straight onto the shared item and refreshes the counter. For
        // example, 2 selected out of 5 items that are not status 2 shows "2/5 Selected".
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                item.setSelected(b);
                tvCount.setText(getSelectedList().size() + "/" + getSelectableListCount() + " Selected");


                // isAllSelected and isAllRemoved look only at the visible list. Setting the master
                // box fires its own listener, which runs setAllChecked and redraws the rows. In
                // both branches the flags already match, so only the redraw changes anything. A
                // partial deselect after select-all leaves the master box checked.
                if (isAllSelected()) {
                    cbSelectAll.setChecked(true);
                }
                if (isAllRemoved()) {
                    cbSelectAll.setChecked(false);
                }

                // With no selection, both action cards are greyed, disabled and hidden. Any
                // selection shows them in white with green and red icons.
                if (getSelectedList().size() == 0) {
                    cvDelivered.setCardBackgroundColor(context.getResources().getColor(R.color.light_grey));
                    cvUnDelivered.setCardBackgroundColor(context.getResources().getColor(R.color.light_grey));

                    ivLike.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
                    ivUnLike.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
                    cvDelivered.setEnabled(false);
                    cvUnDelivered.setEnabled(false);

                    cvDelivered.setVisibility(View.INVISIBLE);
                    cvUnDelivered.setVisibility(View.INVISIBLE);


                } else {
                    cvDelivered.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                    cvUnDelivered.setCardBackgroundColor(context.getResources().getColor(R.color.white));

                    ivLike.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.green), PorterDuff.Mode.SRC_IN);
                    ivUnLike.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
                    cvDelivered.setEnabled(true);
                    cvUnDelivered.setEnabled(true);

                    cvDelivered.setVisibility(View.VISIBLE);
                    cvUnDelivered.setVisibility(View.VISIBLE);
                }
            }
        });

        // Select-all applies to the visible list only, then the counter is recomputed over
        // parentList.
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setAllChecked(b);
                tvCount.setText(getSelectedList().size() + "/" + getSelectableListCount() + " Selected");
            }
        });

        // A row tap just flips the checkbox, so it goes through the same listener as a direct tap
        // on the box.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbSelect.isChecked()) {
                    cbSelect.setChecked(false);
                } else {
                    cbSelect.setChecked(true);
                }
            }
        });

        // The same card state is applied at bind time, so the cards are correct after a redraw
        // such as the one setAllChecked triggers, not only after a checkbox event.
        if (getSelectedList().size() == 0) {
            cvDelivered.setCardBackgroundColor(context.getResources().getColor(R.color.light_grey));
            cvUnDelivered.setCardBackgroundColor(context.getResources().getColor(R.color.light_grey));

            ivLike.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
            ivUnLike.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
            cvDelivered.setEnabled(false);
            cvUnDelivered.setEnabled(false);

            cvDelivered.setVisibility(View.INVISIBLE);
            cvUnDelivered.setVisibility(View.INVISIBLE);


        } else {
            cvDelivered.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            cvUnDelivered.setCardBackgroundColor(context.getResources().getColor(R.color.white));

            ivLike.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.green), PorterDuff.Mode.SRC_IN);
            ivUnLike.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
            cvDelivered.setEnabled(true);
            cvUnDelivered.setEnabled(true);

            cvDelivered.setVisibility(View.VISIBLE);
            cvUnDelivered.setVisibility(View.VISIBLE);
        }

        cvDelivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This guard runs even though the card is disabled and hidden when nothing is
                // selected. The count is read again at tap time.
                if (getSelectedList().size() == 0) {
                    basicUtils.showCustomAlert("No consignment is selected");
                    return;
                }

                dialogTakeSignature();
            }
        });

        cvUnDelivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSelectedList().size() == 0) {
                    basicUtils.showCustomAlert("No consignment is selected");
                    return;
                }
                dialogCancelationReason();
            }
        });


        // Status 2 shows the label with its layout text and locks the checkbox. Status 1 shows the
        // label as "Sign". Any other status keeps whatever visibility the layout gives the label.
        if (item.getSignatureStatusId() == 2) {
            tvPod.setVisibility(View.VISIBLE);
            cbSelect.setEnabled(false);
        } else if (item.getSignatureStatusId() == 1) {
            tvPod.setVisibility(View.VISIBLE);
            tvPod.setText("Sign");
        }


        tvPod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For status 2 the attachment is looked up on the server by refNo. For status 1
                // the image is opened straight from the bucket using the signatureName stored on
                // the item, with a summary that shows N/A when the mobile number is blank.
                if (item.getSignatureStatusId() == 2) {
                    volleyGetPod(item.getRefNo());
                } else if (item.getSignatureStatusId() == 1) {
                    String url = "https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + item.getSignatureName();
                    Intent intent = new Intent(context, ViewPodActivity.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("DRS", "Receiver : " + item.getReceiverName() + "\n" + "Mobile no : " + (item.getReceiverMobileNo().equalsIgnoreCase("") ? "N/A" : item.getReceiverMobileNo()) + "\n" + "Consignment : " + item.getConsignmentNo());
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    /**
     * Scans parentList rather than the visible list, so selections hidden by a search filter still
     * count. It builds a new list on every call, and the many callers that call it inside loops
     * pay for a full rescan each time.
     */
    public ArrayList<DeliveryItem> getSelectedList() {
        ArrayList<DeliveryItem> selectedList = new ArrayList<>();

        for (int i = 0; i < parentList.size(); i++) {
            if (parentList.get(i).isSelected()) {
                selectedList.add(parentList.get(i));
            }
        }

        return selectedList;
    }

    /**
     * Opens the undelivered dialog. ReasonAdapter receives this adapter as its SelectionInterface,
     * so a tapped reason comes back through selected(), which sets selectedReason and reasonFlag.
     * Next then sends one update per delivery run sheet id among the selected items.
     */
    public void dialogCancelationReason() {
        // A fresh cItem and a cleared flag ensure a reason picked in an earlier dialog does not
        // carry over.
        cItem = new ConItem();
        reasonFlag = false;
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_reasons);

        RecyclerView rvReasons = (RecyclerView) dialog.findViewById(R.id.rvReasons);
        TextView tvHeader = (TextView) dialog.findViewById(R.id.tvHeader);
        TextView tvNext = (TextView) dialog.findViewById(R.id.tvNext);
        etReasonOther = (EditText) dialog.findViewById(R.id.etReason);
        TextView tvCon = (TextView) dialog.findViewById(R.id.tvCon);
        CardView cvConsignments = (CardView) dialog.findViewById(R.id.cvConsignments);
        TextView tvCount = (TextView) dialog.findViewById(R.id.tvCount);

        tvCon.setVisibility(View.GONE);
        cvConsignments.setVisibility(View.VISIBLE);

        etReasonOther.setVisibility(View.GONE);

        // Singular or plural label: 1 gives "1 Consignment", 3 gives "3 Consignments".
        tvCount.setText(getSelectedList().size() == 1 ? getSelectedList().size() + " Consignment" : getSelectedList().size() + " Consignments");

        // The flexbox layout wraps the reason chips into centred rows instead of a single vertical
        // list.
        FlexboxLayoutManager flm = new FlexboxLayoutManager(context);
        flm.setFlexDirection(FlexDirection.ROW);
        flm.setJustifyContent(JustifyContent.CENTER);

        rvReasons.setLayoutManager(flm);
        rvReasons.setAdapter(new ReasonAdapter(context, SApplication.getInstance().getUndeliverResons(), this));

        cvConsignments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is disabled while the read-only list is open and enabled again on
                // dismiss, so repeated taps cannot stack popups.
                cvConsignments.setEnabled(false);
                Dialog d = new Dialog(context, R.style.DialogSlideAnim);
                basicUtils.setDialogAttributes(d, true, true, R.layout.dialog_selected_consignments, 26, 27);
                ListView lvSelectedCnote = (ListView) d.findViewById(R.id.lvSelectedCnote);
                lvSelectedCnote.setAdapter(new SelectedAdapter(getSelectedList(), d));
                d.show();

                d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cvConsignments.setEnabled(true);
                    }
                });
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next does nothing except show an alert until a reason is accepted. For OTHERS
                // that means until some text has been typed.
                if (!reasonFlag) {
                    basicUtils.showCustomAlert("Please specify reason for not delivering");
                } else {
                    ArrayList<ConItem> unDeliverConsignmentLists = new ArrayList<>();

                    // The Others box is hidden and emptied before the requests are sent. Its text
                    // is kept first and sent as the remarks.
                    final String remarks = etReasonOther.getText().toString();
                    etReasonOther.setVisibility(View.GONE);
                    etReasonOther.setText("");

                    for (DeliveryItem singeItem : getSelectedList()) {

                        ConItem item = new ConItem();
                        item.setReason(selectedReason);
                        item.setRemarks("");
                        item.setStatus(Constants.UN_DELIVERED);
                        item.setConNo(singeItem.getConsignmentNo());
                        item.setRef_creation_date(basicUtils.getCustomFormattedDate(singeItem.getDate(), "dd-MM-yyyy", "dd/MM/yyyy"));
                        item.setSelected(true);

                        unDeliverConsignmentLists.add(item);
                    }


                    // Both strings come from the current time, with date as dd/MM/yyyy and time
                    // as HH:mm:ss.
                    calendar = Calendar.getInstance();
                    String conDate = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(calendar.getTime());
                    String conTime = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(calendar.getTime());

                    // A single small progress indicator covers all the per-run-sheet calls.
                    // volleyUpdateConsignment hides it once every call has answered, or on any
                    // failure response.
                    basicUtils.showSmallProgressDialog(true);
                    pendingUpdateCalls = getSelectedDrsIds().size();
                    updateCallFailed = false;
                    // one update call per DRS, each carrying that DRS's selected consignments
                    for (int i = 0; i < getSelectedDrsIds().size(); i++) {
                        Log.i(TAG, "DRS INFO" + " id = " + i + " " + getSelectedDrsIds().get(i));


                        // Example: A in run sheet 10, B in 11 and C in 10 give the ids
                        // ["10","11"]. The batch for 10 holds A and C, the batch for 11 holds B,
                        // and only the call for "11" is flagged as last.
                        ArrayList<ConItem> lists = new ArrayList<>();
                        for (int p = 0; p < getSelectedList().size(); p++) {
                            if (String.valueOf(getSelectedList().get(p).getDrsId()).equalsIgnoreCase(getSelectedDrsIds().get(i))) {
                                ConItem item = new ConItem();
                                item.setReason(selectedReason);
                                item.setRemarks(remarks);
                                item.setStatus(Constants.UN_DELIVERED);
                                item.setConNo(getSelectedList().get(p).getConsignmentNo());
                                item.setRef_creation_date(basicUtils.getCustomFormattedDate(getSelectedList().get(p).getDate(), "dd-MM-yyyy", "dd/MM/yyyy"));
                                item.setSelected(true);

                                lists.add(item);
                            }
                        }

                        Log.i(TAG, "ConLists" + " : " + i + " " + lists.toString());

                        // The creation time comes from the first selected item in that run sheet.
                        // Its date is reformatted from dd-MM-yyyy to dd/MM/yyyy, then joined with
                        // its time and a trailing space.
                        String drsCreationTime = basicUtils.getCustomFormattedDate(getDrsIdDate(getSelectedDrsIds().get(i)), "dd-MM-yyyy", "dd/MM/yyyy") + " " + getDrsIdTime(getSelectedDrsIds().get(i)) + " ";
                        Log.i(TAG, "DRS INFO" + " DrsCreationTime : " + drsCreationTime + "\n" + " Date : " + conDate + "\n" + " Time : " + conTime);

                        // This path passes no progress dialog, no signature and empty receiver
                        // fields, so volleyUpdateConsignment stores signature status 0 and blank
                        // receiver details.
                        volleyUpdateConsignment(lists, getSelectedDrsIds().get(i), conDate, conTime, drsCreationTime, null, false, "", "", "");
                    }


                    // The dialog closes right away while the requests are still in flight. Results
                    // are reported only through alerts and the list refresh.
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Opens the delivered dialog. It cannot be cancelled by a back press or an outside touch, so
     * it closes only through ivDismiss or the upload and save flow.
     */
    private void dialogTakeSignature() {
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_take_signature);

        // The screen size is read now and applied after show. For example, 1080 by 2340 pixels
        // gives a window of 1080*26/27 = 1040 by 2340*26/28 = 2172 (integer division).
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;

        // All three flags are reset so a previous dialog's signature or upload attempt cannot
        // affect this one.
        isSignFromStorage = false;
        isAttemptedUploadingSignature = false;
        isSigned = false;

        signaturePad = (SignaturePad) dialog.findViewById(R.id.signaturePad);
        ivDone = (ImageView) dialog.findViewById(R.id.ivDone);
        ivClear = (ImageView) dialog.findViewById(R.id.ivCancel);
        ImageView ivUpload = (ImageView) dialog.findViewById(R.id.ivUpload);
        final ImageView ivClearName = (ImageView) dialog.findViewById(R.id.ivClearName);
        final ImageView ivClearMobile = (ImageView) dialog.findViewById(R.id.ivClearMobile);
        actvName = (AutoCompleteTextView) dialog.findViewById(R.id.actvReceiverName);
        actvMobile = (AutoCompleteTextView) dialog.findViewById(R.id.actvReceiverMobile);
        TextView tvCnote = (TextView) dialog.findViewById(R.id.tvCnote);
        final LinearLayout llCnote = (LinearLayout) dialog.findViewById(R.id.llCnote);
        ivSign = (ImageView) dialog.findViewById(R.id.ivSign);

        ImageView ivDismiss = (ImageView) dialog.findViewById(R.id.ivDismiss);

        signaturePad.setMaxWidth(1f);

        CardView cvSelectedConsignment = (CardView) dialog.findViewById(R.id.cvSelectedConsignment);
        TextView tvSelectedCnoteCount = (TextView) dialog.findViewById(R.id.tvSelectedCnoteCount);

        // Done and Clear stay disabled until a name or stroke arrives. The listeners below enable
        // Done only while the trimmed name is non-empty.
        ivDone.setEnabled(false);
        ivClear.setEnabled(false);

        tvCnote.setText("");

        // The multi-select dialog shows the selection count card instead of the single consignment
        // row.
        cvSelectedConsignment.setVisibility(View.VISIBLE);
        llCnote.setVisibility(View.GONE);

        tvSelectedCnoteCount.setText(getSelectedList().size() == 1 ? getSelectedList().size() + " Consignment" : getSelectedList().size() + " Consignments");

        cvSelectedConsignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvSelectedConsignment.setEnabled(false);
                Dialog d = new Dialog(context, R.style.DialogSlideAnim);
                basicUtils.setDialogAttributes(d, true, true, R.layout.dialog_selected_consignments, 26, 27);
                ListView lvSelectedCnote = (ListView) d.findViewById(R.id.lvSelectedCnote);
                lvSelectedCnote.setAdapter(new SelectedAdapter(getSelectedList(), d));

                d.show();

                d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cvSelectedConsignment.setEnabled(true);
                    }
                });
            }
        });

        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                // Done depends on the name, not on the signature: a signature alone never enables
                // it.
                if (actvName.getText().toString().trim().length() == 0) {
                    ivDone.setEnabled(false);
                } else {
                    ivDone.setEnabled(true);
                }


                ivClear.setEnabled(true);
                isSigned = true;
                // If only the name was present this moves to both. Otherwise it becomes
                // signature-only, which also happens when the state was already both.
                if (value.equalsIgnoreCase(ONLY_NAME)) {
                    value = BOTH_VALUE_ENTERED;
                } else {
                    value = ONLY_SIGNATURE;
                }
            }

            @Override
            public void onClear() {
                // Clearing the pad keeps ONLY_NAME. Any other state falls back to empty because
                // the signature is gone.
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
                // A whitespace-only name counts as empty. Done is enabled whenever a name exists,
                // even without a signature, which allows the name-only path.
                if (editable.toString().trim().length() > 0) {
                    ivClearName.setVisibility(View.VISIBLE);
                    ivClearName.setEnabled(true);
                    ivDone.setEnabled(true);
                    if (value.equalsIgnoreCase(ONLY_SIGNATURE)) {
                        value = BOTH_VALUE_ENTERED;
                    } else {
                        value = ONLY_NAME;
                    }
                } else {
                    ivClearName.setVisibility(View.GONE);
                    ivClearName.setEnabled(false);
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
                // The mobile field only controls its clear icon. It is validated only when Done is
                // pressed.
                if (editable.toString().trim().length() > 0) {
                    ivClearMobile.setVisibility(View.VISIBLE);
                    ivClearMobile.setEnabled(true);
                } else {
                    ivClearMobile.setVisibility(View.GONE);
                    ivClearMobile.setEnabled(false);
                }
            }
        });

        ivClearName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also fires the name watcher, which disables Done and applies
                // the same value rule.
                actvName.setText("");
                if (!value.equalsIgnoreCase(ONLY_SIGNATURE)) {
                    value = "";
                }
            }
        });

        ivClearMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actvMobile.setText("");
            }
        });


        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both the drawn pad and any image loaded into ivSign. The pad is
                // re-enabled so a fresh signature can be drawn.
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

                // Storage permissions are checked one at a time. After requesting one, the handler
                // returns, so the user has to tap Done again once it is granted.
                if (ActivityCompat.checkSelfPermission(
                        context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(
                            activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 80);
                    return;
                } else if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 90);
                    return;
                }


                File file = new File(context.getExternalFilesDir(null) + "/ACME COURIER" + "/SIGNATURE/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // This check is untrimmed, so a name of spaces passes it. It then ends as
                // ONLY_SIGNATURE, which shows the name error below, or as an empty value, where
                // nothing happens.
                if (actvName.getText().toString().length() == 0) {
                    actvName.setError("Receiver's name is required!");
                    actvName.requestFocus();
                    return;
                } else if (actvMobile.getText().toString().trim().length() > 0 && !basicUtils.validateMobile(actvMobile.getText().toString().trim())) {
                    actvMobile.setError("Invalid Mobile number!");
                    actvMobile.requestFocus();
                    return;
                } else {

                    ArrayList<ConItem> changedConsignmentLists = new ArrayList<>();
                    UnDeliveredReasonItem reasonItem = new UnDeliveredReasonItem();
                    reasonItem.setReason("");

                    for (DeliveryItem singeItem : getSelectedList()) {

                        ConItem item = new ConItem();
                        item.setReason(reasonItem);
                        item.setRemarks("");
                        item.setStatus(Constants.DELIVERED);
                        item.setConNo(singeItem.getConsignmentNo());
                        item.setRef_creation_date(basicUtils.getCustomFormattedDate(singeItem.getDate(), "dd-MM-yyyy", "dd/MM/yyyy"));
                        item.setSelected(true);

                        changedConsignmentLists.add(item);
                    }

                    // The state is recomputed from scratch, so stale values left by the listeners
                    // do not matter here. In truth-table form: signed with a name gives both,
                    // unsigned with a name gives name-only, signed without a name gives
                    // signature-only, and the rest gives empty.
                    if (isSigned && actvName.getText().toString().trim().length() > 0) {
                        value = BOTH_VALUE_ENTERED;
                    } else if (!isSigned && actvName.getText().toString().trim().length() > 0) {
                        value = ONLY_NAME;
                    } else if (isSigned && actvName.getText().toString().trim().length() == 0) {
                        value = ONLY_SIGNATURE;
                    } else {
                        value = "";
                    }

                    calendar = Calendar.getInstance();

                    String conDate = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(calendar.getTime());
                    String conTime = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(calendar.getTime());


                    if (value.equalsIgnoreCase(BOTH_VALUE_ENTERED)) {
                        // A drawn signature is written and its upload request prepared here, on
                        // the calling thread, before putInAws uploads it. An image from storage
                        // goes through ExtractBitmap first, which does the same writing off the
                        // main thread.
                        if (!isSignFromStorage) {
                            imageName = getSignatureImageName(signaturePad.getSignatureBitmap());
                            if (imageName == null) {
                                basicUtils.showCustomAlert("Error preparing the image for upload!");
                            } else {
                                new putInAws(imageName, actvName.getText().toString().trim(), conDate, conTime, dialog).execute();
                            }
                        } else {
                            Log.i(TAG, "Selected Image Name : " + imageName);
                            new ExtractBitmap(conDate, conTime, dialog).execute();
                        }
                    } else if (value.equalsIgnoreCase(ONLY_NAME)) {
                        // The progress dialog appears before the confirmation. CANCEL dismisses
                        // it; on OK, volleySaveSignature and volleyUpdateConsignment dismiss it.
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
                                // A name-only delivery sends one save call per selected
                                // consignment with an empty signature name. That leads
                                // volleyUpdateConsignment to set signature status 0. Only the
                                // final iteration is marked as last, so only its response closes
                                // the signature dialog and refreshes the home screen.
                                pendingUpdateCalls = getSelectedList().size();
                                updateCallFailed = false;
                                for (int q = 0; q < getSelectedList().size(); q++) {
                                    DeliveryItem singleItem = getSelectedList().get(q);
                                    ArrayList<ConItem> lists = new ArrayList<>();
                                    ConItem item = new ConItem();
                                    UnDeliveredReasonItem reasonItem = new UnDeliveredReasonItem();
                                    reasonItem.setReason("");
                                    item.setReason(reasonItem);
                                    item.setRemarks("");
                                    item.setStatus(Constants.DELIVERED);
                                    item.setConNo(singleItem.getConsignmentNo());
                                    item.setRef_creation_date(basicUtils.getCustomFormattedDate(getSelectedList().get(q).getDate(), "dd-MM-yyyy", "dd/MM/yyyy"));
                                    item.setSelected(true);
                                    lists.add(item);

                                    String drsCreationTime = basicUtils.getCustomFormattedDate(singleItem.getDate(), "dd-MM-yyyy", "dd/MM/yyyy") + " " + singleItem.getTime() + " ";
                                    Log.i(TAG, "DRS INFO" + " DrsCreationTime : " + drsCreationTime + "\n" + " Date : " + conDate + "\n" + " Time : " + conTime);

                                    volleySaveSignature("", actvName.getText().toString().trim(), singleItem.getRefNo(), singleItem.getConsignmentNo(), pd, lists, String.valueOf(singleItem.getDrsId()), conDate, conTime, drsCreationTime, dialog, q == getSelectedList().size() - 1);
                                }
                            }
                        });
                        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (pd.isShowing()) {
                                    pd.dismiss();
                                }

                                // After cancelling, Done is turned back on, and Clear as well when
                                // a signature exists. Done remained enabled in any case because
                                // the name is non-empty here.
                                if (isSigned && actvName.getText().toString().trim().length() > 0) {
                                    ivDone.setEnabled(true);
                                    ivClear.setEnabled(true);
                                } else if (!isSigned && actvName.getText().toString().trim().length() > 0) {
                                    ivDone.setEnabled(true);
                                }
                                dialogInterface.dismiss();
                            }
                        });

                        builder.show();
                    } else if (value.equalsIgnoreCase(ONLY_SIGNATURE)) {
                        actvName.setError("Receiver name is Required!");
                        actvName.requestFocus();
                    }

                }
            }
        });

        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A small chooser offers the gallery or the camera. Both results come back to the
                // hosting activity through startActivityForResult, using REQUEST_CODE or
                // CAMERA_REQUEST_CODE.
                final Dialog d = new Dialog(context, R.style.DialogSlideAnim);
                basicUtils.setDialogAttributes(d, true, true, R.layout.dialog_choose_upload, 26, 27);

                CardView cvGallery = (CardView) d.findViewById(R.id.cvGallery);
                CardView cvCamera = (CardView) d.findViewById(R.id.cvCamera);

                cvGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks for PNG content, with the signature folder path as the data URI.
                        // The intent is started only if some app resolves it, otherwise an alert
                        // is shown.
                        Uri path = Uri.parse(context.getExternalFilesDir(null) + "/ACME COURIER" + "/SIGNATURE/");
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setDataAndType(path, "image/png");
                        if (intent.resolveActivityInfo(context.getPackageManager(), 0) != null) {
                            activity.startActivityForResult(intent, REQUEST_CODE);
                        } else {
                            basicUtils.showCustomAlert("No File Manager app installed to your device!");
                        }
                        d.dismiss();
                    }
                });

                cvCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without camera permission the request is made and the handler returns,
                        // so the user has to choose Camera again once permission is granted.
                        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, 10);
                            return;
                        }

                        File storageDir = new File(context.getExternalFilesDir(null) + "/ACME COURIER" + "/SIGNATURE/");
                        if (!storageDir.exists()) {
                            storageDir.mkdirs();
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");


                        // The file name is a fixed prefix, the selected count, "_consignment" or
                        // "_consignments", and a dd_MM_yyyy_HH_mm_ss timestamp with .png. For one
                        // selected item the middle reads "_1_consignment_".
                        String signatureName = "ACME_SIGNATURE_" + getSelectedList().size() + (getSelectedList().size() == 1 ? "_consignment" : "_consignments") + "_" + sdf.format(Calendar.getInstance().getTime()) + ".png";
                        filePath = new File(storageDir, signatureName);

                        // The file is shared through FileProvider under the package name plus
                        // ".provider". That authority must match a provider declared by the app,
                        // or getUriForFile throws.
                        Uri imageUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", filePath);

                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        activity.startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
                        d.dismiss();
                    }
                });

                d.show();
            }
        });

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation is asked only when Done is enabled, meaning a non-blank name has
                // been entered. Otherwise the dialog closes at once.
                if (ivDone.isEnabled()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(true);
                    builder.setMessage("Dismiss the Signature?");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // A local copy is written only after an upload attempt with a drawn
                            // signature. Inside this branch isSignFromStorage is false, so the
                            // ternary always takes the pad's bitmap.
                            if (isAttemptedUploadingSignature && !isSignFromStorage) {
                                File file = new File(context.getExternalFilesDir(null) + "/ACME COURIER" + "/SIGNATURE/");
                                //Create Directory If not exists
                                if (!file.exists()) {
                                    file.mkdir();
                                }

                                SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");

                                String signatureName = "ACME_SIGNATURE_" + getSelectedList().size() + (getSelectedList().size() == 1 ? "_consignment" : "_consignments") + "_" + sdf.format(Calendar.getInstance().getTime()) + ".png";
                                File saveFile = new File(file, signatureName);

                                Bitmap b = isSignFromStorage ? ((BitmapDrawable) ivSign.getDrawable()).getBitmap() : signaturePad.getSignatureBitmap();

                                try {
                                    FileOutputStream fos = new FileOutputStream(saveFile);
                                    // The copy is written as PNG. Android ignores the quality
                                    // argument for PNG, and write errors are only printed.
                                    b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                    fos.close();

                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }


                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setMessage("The signature was saved in your \"Device Storage" + "/ACME COURIER" + "/SIGNATURE\" folder.\n\nYou can upload it later by selecting the \"Choose\" button on the \"Consignment Signature\" Dialog.\n\nConsignment will be updated once the signature is successfully uploaded.");
                                builder.setCancelable(false);
                                builder.setPositiveButton("GOT IT", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.show();
                            }

                            // The signature dialog closes after OK in every case, whether or not a
                            // copy was saved.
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
        // Applies the width and height computed at the top, about 26/27 of the screen width and
        // 26/28 of its height.
        dialog.getWindow().setLayout(width * 26 / 27, height * 26 / 28);
    }

    /**
     * Returns the current time as dd_MM_yyyy_HH_mm_ss, formatted in the default locale, for
     * example day, month and year followed by hours, minutes and seconds joined with underscores.
     */
    public String getTimeStamp() {
        SimpleDateFormat df = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        String time = df.format(Calendar.getInstance().getTime());
        return time;
    }

    /**
     * Prepares a signature chosen from storage: in the background it takes the bitmap shown in
     * ivSign and writes it through getSignatureImageName. On success it chains into putInAws. A
     * drawable that is missing or not a BitmapDrawable throws, which clears status and shows an
     * alert.
     */
    private class ExtractBitmap extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;
        boolean status = true;
        String conDate, conTime;
        Dialog dialog;
        /**
         * Has the same name as the outer static field. getSignatureImageName still sets the outer
         * one, and this copy receives its return value.
         */
        String imageName;

        public ExtractBitmap(String conDate, String conTime, Dialog dialog) {
            this.conDate = conDate;
            this.conTime = conTime;
            this.dialog = dialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setMessage("Preparing for upload...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Bitmap b = ((BitmapDrawable) ivSign.getDrawable()).getBitmap();
                imageName = getSignatureImageName(b);
                status = imageName != null;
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

            // On failure the signature dialog stays open, and Done keeps whatever enabled state it
            // had.
            if (!status) {
                basicUtils.showCustomAlert("Error preparing the image for upload!");
            } else {
                new putInAws(imageName, actvName.getText().toString().trim(), conDate, conTime, dialog).execute();
            }
        }
    }

    // Saves the bitmap locally and prepares the S3 upload request for it
    private String getSignatureImageName(Bitmap signatureBitmap) {

        // Every call creates a new credentials provider and S3 client for the ap-southeast-1
        // region. putInAws later uses the client and request stored in the fields here.
        credentialsProvider = new CognitoCachingCredentialsProvider(
                context,
                "ap-southeast-1:YOUR_IDENTITY_POOL_ID", // Identity Pool ID
                Regions.AP_SOUTHEAST_1 // Region
        );

        s3Client = new AmazonS3Client(credentialsProvider);

        // mkdir creates only the last folder level. This works because the constructor has already
        // created the parents with mkdirs.
        File file = new File(context.getExternalFilesDir(null) + "/ACME COURIER" + "/SIGNATURE/");
        //Create Directory If not exists
        if (!file.exists()) {
            file.mkdir();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");

        // Uses the same naming scheme as the camera file and the dismiss copy: the selected count
        // plus a seconds-resolution timestamp.
        String signatureName = "ACME_SIGNATURE_" + getSelectedList().size() + (getSelectedList().size() == 1 ? "_consignment" : "_consignments") + "_" + sdf.format(Calendar.getInstance().getTime()) + ".png";
        File saveFile = new File(file, signatureName);

        imageName = null;
        por = null;
        try {
            FileOutputStream fos = new FileOutputStream(saveFile);
            // The bytes are JPEG even though the name ends in .png. putInAws sets the presigned
            // URL's content type to image/jpeg to match.
            signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            // The fields are set only after a successful write. On an IO failure imageName and por
            // are left null, and the method returns null.
            imageName = signatureName;
            newdir = saveFile;
            por = new PutObjectRequest(MY_BUCKET, imageName, saveFile);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "getSignatureImageName: " + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Log.e(TAG, "getSignatureImageName: " + e.toString());

            e.printStackTrace();
        }

        return imageName;
    }

    /**
     * Returns the distinct run sheet ids of the selection in first-seen order. For example,
     * selected ids 10, 11, 10 give ["10","11"]. Matching goes through isAlreadyExists, which
     * ignores case and trims the probe.
     */
    public ArrayList<String> getSelectedDrsIds() {
        ArrayList<String> drsIds = new ArrayList<>();

        for (int i = 0; i < getSelectedList().size(); i++) {
            if (!isAlreadyExists(String.valueOf(getSelectedList().get(i).getDrsId()), drsIds)) {
                drsIds.add(String.valueOf(getSelectedList().get(i).getDrsId()));
            }
        }

        return drsIds;
    }

    /**
     * Counts every item in parentList that is not signature status 2. This is the denominator of
     * the "x/y Selected" counter and ignores any search filter.
     */
    public int getSelectableListCount() {
        int count = 0;

        for (DeliveryItem singleItem : parentList) {
            if (!(singleItem.getSignatureStatusId() == 2)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Linear search that stops at the first match. Only the probe value is trimmed, not the stored
     * entries.
     */
    public boolean isAlreadyExists(String value, ArrayList<String> list) {
        boolean value_found = false;
        for (int i = 0; i < list.size(); ++i) {
            if ((list.get(i)).equalsIgnoreCase(value.trim())) {
                value_found = true;
                break;
            }
        }
        return value_found;
    }

    /**
     * Returns the date of the first selected item in the given run sheet, or an empty string when
     * none matches. getDrsIdTime works the same way for the time.
     */
    public String getDrsIdDate(String drsNo) {
        for (int i = 0; i < getSelectedList().size(); i++) {
            if (String.valueOf(getSelectedList().get(i).getDrsId()).trim().equalsIgnoreCase(drsNo.trim())) {
                return String.valueOf(getSelectedList().get(i).getDate());
            }
        }

        return "";
    }

    public String getDrsIdTime(String drsNo) {
        for (int i = 0; i < getSelectedList().size(); i++) {
            if (String.valueOf(getSelectedList().get(i).getDrsId()).trim().equalsIgnoreCase(drsNo.trim())) {
                return String.valueOf(getSelectedList().get(i).getTime());
            }
        }
        return "";
    }

    /**
     * Works on the visible list only. Rows at status 2 are always forced to unselected, whatever b
     * is. notifyDataSetChanged then rebinds every row and refreshes the action cards.
     */
    public void setAllChecked(boolean b) {
        for (DeliveryItem item : list) {
            if (!(item.getSignatureStatusId() == 2)) {
                item.setSelected(b);
                Log.i(TAG, "setAllChecked: " + "true");
            } else {
                item.setSelected(false);
                Log.i(TAG, "setAllChecked: " + "false");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * True only when the list is non-empty and every item has signature status 2. An empty list
     * returns false, which is why the constructor checks for emptiness before calling this.
     */
    private boolean isAllPODAvailable() {
        boolean value = false;
        for (DeliveryItem item : list) {
            if (!(item.getSignatureStatusId() == 2)) {
                value = false;
                break;
            } else {
                value = true;
            }
        }

        return value;
    }

    /**
     * True when every visible item is selected, and also for an empty list. It stops at the first
     * unselected item.
     */
    public boolean isAllSelected() {
        boolean value = true;
        for (DeliveryItem item : list) {
            if (item.isSelected()) {
                value = true;
            } else {
                value = false;
                break;
            }
        }

        return value;
    }

    /**
     * True when no visible item is selected, and also for an empty list. It stops at the first
     * selected item.
     */
    public boolean isAllRemoved() {
        boolean value = true;
        for (DeliveryItem item : list) {
            if (!item.isSelected()) {
                value = true;
            } else {
                value = false;
                break;
            }
        }

        return value;
    }

    /**
     * Despite the parameter name, the first argument is compared with each item's refNo, using
     * exact equals together with the consignment number. It returns -1 when there is no match.
     */
    private int getParentListPosition(String drsId, String cNo) {
        int requiredPosition = -1;

        for (int i = 0; i < DeliveryBoyHomeActivity.arrayList.size(); i++) {
            if (DeliveryBoyHomeActivity.arrayList.get(i).getRefNo().equals(drsId) && DeliveryBoyHomeActivity.arrayList.get(i).getConsignmentNo().equals(cNo)) {
                requiredPosition = i;
                break;
            }
        }

        Log.i(TAG, "getParentListPosition : " + requiredPosition);
        return requiredPosition;
    }

    /**
     * Area selection is part of SelectionInterface and has no effect on this screen.
     */
    @Override
    public void selectedArea(AreaItem item) {

    }

    /**
     * Called by ReasonAdapter when a reason is tapped. OTHERS, compared case-insensitively, shows
     * the free-text box and accepts the reason only once some text is typed. Every time OTHERS is
     * picked, another watcher is added, and all of them set the same flag. Any other reason hides
     * and empties the box and is accepted at once.
     */
    @Override
    public void selected(UnDeliveredReasonItem item) {
        selectedReason = item;

        if (selectedReason.getReason().equalsIgnoreCase("OTHERS")) {
            etReasonOther.setVisibility(View.VISIBLE);
            reasonFlag = etReasonOther.getText().length() > 0;

            etReasonOther.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.toString().length() > 0) {
                        reasonFlag = true;
                    }
                }
            });
        } else {
            etReasonOther.setVisibility(View.GONE);
            etReasonOther.setText("");
            reasonFlag = true;
        }

        Log.d(TAG, "selectedddddd : " + item);
    }

    /**
     * Agent selection is part of SelectionInterface and has no effect on this screen.
     */
    @Override
    public void selectedAgent(AgentItem item) {

    }

    /**
     * Read-only list of the selected consignments, shown from the count cards of both dialogs. It
     * reuses the selection row layout with the checkbox hidden and a numbered label, and draws
     * each row's barcode.
     */
    public class SelectedAdapter extends BaseAdapter {
        ArrayList<DeliveryItem> mList;
        Dialog dialog;

        public SelectedAdapter(ArrayList<DeliveryItem> consignmentList, Dialog dialog) {
            this.mList = consignmentList;
            this.dialog = dialog;
        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // The list is the one passed in at construction, a snapshot from getSelectedList, so
            // changes to the selection while the popup is open are not shown.
            final DeliveryItem item = mList.get(i);
            view = activity.getLayoutInflater().inflate(R.layout.item_consignments_select, viewGroup, false);
            CheckBox cbSelect = (CheckBox) view.findViewById(R.id.cvSelect);
            TextView tvConsignment = (TextView) view.findViewById(R.id.tvConsignment);
            TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
            TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            final ImageView ivBarcode = (ImageView) view.findViewById(R.id.ivBarcode);
            CardView cvItem = (CardView) view.findViewById(R.id.cv);
            LinearLayout llItem = (LinearLayout) view.findViewById(R.id.ll);

            cbSelect.setVisibility(View.GONE);
            tvCount.setVisibility(View.VISIBLE);
            // Numbering starts at 1, so position 0 shows "1.".
            tvCount.setText((i + 1) + ".");
            tvConsignment.setText(item.getConsignmentNo());
            tvStatus.setText(item.getLatestStatus());

            // The barcode bitmap is generated again on every layout change of the image view,
            // using basicUtils.getBarcode with the item's barcode value.
            ivBarcode.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    ivBarcode.setImageBitmap(basicUtils.getBarcode(item.getBarcode()));
                }
            });

            ivBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog imageDialog = new Dialog(context);
                    imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    imageDialog.setCancelable(true);
                    imageDialog.setContentView(R.layout.dialog_view_image);

                    final ImageView iv = (ImageView) imageDialog.findViewById(R.id.iv);

                    // The enlarged barcode is drawn in an on-show listener, so it is set once the
                    // dialog's views are displayed.
                    imageDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            iv.setImageBitmap(basicUtils.getBarcode(item.getBarcode()));
                        }
                    });

                    imageDialog.show();

                }
            });

            if (item.getLatestStatusTypeId() == 0) {
                tvStatus.setTextColor(context.getResources().getColor(R.color.medium_grey));
            } else if (item.getLatestStatusTypeId() == 1) {
                tvStatus.setTextColor(context.getResources().getColor(R.color.green));
            } else {
                tvStatus.setTextColor(context.getResources().getColor(R.color.red));
            }

            return view;
        }
    }

    /**
     * Finds the parentList item with the same trimmed consignment number (ignoring case) and the
     * same run sheet id. If none matches, it returns a new empty DeliveryItem instead of null.
     */
    public DeliveryItem getItem(String cNo, int drsId) {
        DeliveryItem result = new DeliveryItem();

        for (int i = 0; i < parentList.size(); i++) {
            if (parentList.get(i).getConsignmentNo().trim().equalsIgnoreCase(cNo.trim()) && parentList.get(i).getDrsId() == drsId) {
                result = parentList.get(i);
                break;
            }
        }

        return result;
    }

    // Posts the status update for the given consignments and refreshes the home screen lists
    private void volleyUpdateConsignment(final ArrayList<ConItem> mList, final String drsId, final String conDate, final String conTime, final String drsCreationTime, final ProgressDialog pd, final boolean signatureAvailable, final String receiverName, final String receiverMobile, final String signatureName) {

        // API_Details collects the name, URL, body and then the response, error or exception of
        // this call.
        final API_Details apiDetails = new API_Details(context);
        final String API_Name = "volleyUpdateConsignment";
        apiDetails.setAPI_Name(API_Name);

        String URL = ApiProcessing.ConsignmentUpdate.API_URL;
        // The request body is built by ApiProcessing from the batch, run sheet id, submission date
        // and time, and the run sheet creation time. The response handler reads its CNoteDetails
        // array back.
        final JSONObject object = ApiProcessing.ConsignmentUpdate.constructSendMap(context, mList, drsId, conDate, conTime, drsCreationTime, false);

        Log.i(TAG, "volleyUpdateConsignment: URL = " + URL);
        Log.i(TAG, "volleyUpdateConsignment: object = " + object.toString());
        apiDetails.setAPI_URL(URL);
        apiDetails.setObject(object.toString());
        PostJsonArrayRequest objectRequest = new PostJsonArrayRequest(
                Request.Method.POST,
                URL,
                object,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        apiDetails.setResponse(response.toString());
                        Log.i(TAG, "volleyUpdateConsignment: Response = " + response.toString());
                        pendingUpdateCalls--;
                        try {

                            // A true result updates every consignment in the batch. A false result
                            // only shows an alert and hides the progress indicators.
                            boolean result = ApiProcessing.ConsignmentUpdate.parseResponse(response, context);

                            if (result) {
                                for (int i = 0; i < mList.size(); i++) {
                                    // drsId always comes from String.valueOf of an int in this
                                    // class, so it parses back to the same number.
                                    DeliveryItem item = getItem(mList.get(i).getConNo(), Integer.parseInt(drsId));
                                    // The date and time come from backDate on the first
                                    // CNoteDetails entry of the sent body. The first 10 characters
                                    // are the date and everything after the character at index 10
                                    // is the time, so the value must contain a 10-character date,
                                    // one separator, and then the time.
                                    item.setUpdateDate(object.getJSONArray("CNoteDetails").getJSONObject(0).getString("backDate").substring(0, 10));
                                    item.setUpdateTime(object.getJSONArray("CNoteDetails").getJSONObject(0).getString("backDate").substring(11));
                                    // Status 1 becomes Delivered with type id 1. Anything else
                                    // becomes Un-Delivered with type id -1, which getView colours
                                    // red.
                                    item.setLatestStatus(mList.get(i).getStatus() == Constants.DELIVERED ? "Delivered" : "Un-Delivered");
                                    item.setLatestStatusTypeId(mList.get(i).getStatus() == Constants.DELIVERED ? 1 : -1);
                                    // Signature status 1 is stored only when a signature name was
                                    // uploaded. The name-only and undelivered paths store 0.
                                    item.setSignatureStatusId(signatureAvailable ? 1 : 0);
                                    item.setReceiverName(receiverName);
                                    item.setReceiverMobileNo(receiverMobile);
                                    item.setSignatureName(signatureName);
                                    item.setReason(mList.get(i).getReason().getReason());

                                    // The updated item is written back into the shared home list
                                    // at its original position, matched by refNo and consignment
                                    // number.
                                    int index = getParentListPosition(item.getRefNo(), item.getConsignmentNo());
                                    DeliveryBoyHomeActivity.arrayList.remove(index);
                                    DeliveryBoyHomeActivity.arrayList.add(index, item);

                                    // The four tab lists are rebuilt from the shared list after
                                    // each item. Only the state after the last item in the batch
                                    // is kept. lists keeps the tab order all, then filterList with
                                    // 0, 1 and -1, matching the type ids set above.
                                    DeliveryBoyHomeActivity.allList = new ArrayList<>();
                                    DeliveryBoyHomeActivity.outForDeliveryList = new ArrayList<>();
                                    DeliveryBoyHomeActivity.deliveredList = new ArrayList<>();
                                    DeliveryBoyHomeActivity.unDeliveredList = new ArrayList<>();

                                    DeliveryBoyHomeActivity.allList.addAll(DeliveryBoyHomeActivity.arrayList);
                                    DeliveryBoyHomeActivity.outForDeliveryList.addAll(DeliveryBoyHomeActivity.filterList(0, DeliveryBoyHomeActivity.arrayList));
                                    DeliveryBoyHomeActivity.deliveredList.addAll(DeliveryBoyHomeActivity.filterList(1,DeliveryBoyHomeActivity.arrayList));
                                    DeliveryBoyHomeActivity.unDeliveredList.addAll(DeliveryBoyHomeActivity.filterList(-1, DeliveryBoyHomeActivity.arrayList));

                                    DeliveryBoyHomeActivity.lists = new ArrayList<>();
                                    DeliveryBoyHomeActivity.lists.add(0, DeliveryBoyHomeActivity.allList);
                                    DeliveryBoyHomeActivity.lists.add(1, DeliveryBoyHomeActivity.outForDeliveryList);
                                    DeliveryBoyHomeActivity.lists.add(2, DeliveryBoyHomeActivity.deliveredList);
                                    DeliveryBoyHomeActivity.lists.add(3, DeliveryBoyHomeActivity.unDeliveredList);

                                    DeliveryBoyHomeActivity.setTabCounts(DeliveryBoyHomeActivity.arrayList);
                                    DeliveryBoyHomeActivity.search.setText("");

                                    Log.i(TAG, "onResponse: " + i);
                                }

                                // With several requests in flight, the closing steps run only once
                                // no call is still pending and none has failed: dismissing
                                // progress, redrawing, the success alert, deleting the local file
                                // and leaving selection mode.
                                if (pendingUpdateCalls == 0 && !updateCallFailed) {
                                    if (pd != null && pd.isShowing()) {
                                        pd.dismiss();
                                    }

                                    notifyDataSetChanged();

                                    basicUtils.showSmallProgressDialog(false);
                                    basicUtils.showCustomAlert("Updated Successfully!");

                                    // The local signature file is removed once the update
                                    // succeeds. newdir is null when no signature was written by
                                    // this adapter.
                                    if (newdir != null && newdir.exists()) {
                                        newdir.delete();
                                    }

                                    // Leaves selection mode by restoring the home screen's tabs,
                                    // header, list view, pull-to-refresh and search, and by
                                    // unchecking select-all, which fires its listener and clears
                                    // the visible selection.
                                    if (DeliveryBoyHomeActivity.cvSelectLayout.getVisibility() == View.VISIBLE) {
                                        DeliveryBoyHomeActivity.cvSelectLayout.setVisibility(View.GONE);
                                        DeliveryBoyHomeActivity.llTabs.animate().translationY(0);
                                        DeliveryBoyHomeActivity.llTabs.setVisibility(View.VISIBLE);
                                        DeliveryBoyHomeActivity.llHeaderLayout.setVisibility(View.VISIBLE);
                                        DeliveryBoyHomeActivity.rvDelivery.setVisibility(View.VISIBLE);
                                        DeliveryBoyHomeActivity.lvDelivery.setVisibility(View.GONE);
                                        DeliveryBoyHomeActivity.swipeRefreshLayout.setEnabled(true);
                                        DeliveryBoyHomeActivity.search.setText("");

                                        cbSelectAll.setChecked(false);

                                        // The status bar colour can only be set from API level 21
                                        // (Lollipop) on.
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            activity.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.light_grey));
                                        }
                                    }

                                } else if (pendingUpdateCalls == 0) {
                                    if (pd != null && pd.isShowing()) {
                                        pd.dismiss();
                                    }

                                    notifyDataSetChanged();

                                    basicUtils.showSmallProgressDialog(false);
                                }
                            } else {
                                basicUtils.showCustomAlert("Error Updating Consignment!");
                                updateCallFailed = true;

                                if (pd != null && pd.isShowing()) {
                                    pd.dismiss();
                                }

                                basicUtils.showSmallProgressDialog(false);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyUpdateConsignment: Exception = " + e.toString());
                            apiDetails.setException(e.toString());
                            updateCallFailed = true;
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            basicUtils.showSmallProgressDialog(false);
                            basicUtils.showCustomAlert("Error Updating Consignment!");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error on any batch shows the alert. The progress indicators
                        // are hidden once no call is still pending, and the signature dialog's
                        // Done and Clear buttons are turned back on.
                        apiDetails.setErrorResponse(error.toString());
                        pendingUpdateCalls--;
                        updateCallFailed = true;
                        if (pendingUpdateCalls == 0) {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            basicUtils.showSmallProgressDialog(false);
                        }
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
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }
        };
        SApplication.getInstance().addToRequestQueue(objectRequest, "Get Reasons");

    }


    // Saves the receiver and signature details of one consignment, then updates its status
    private void volleySaveSignature(final String signatureName, final String receiverName, final String refNo, final String cNo, final ProgressDialog pd, final ArrayList<ConItem> mList, final String drsId, final String conDate, final String conTime, final String drsCreationTime, final Dialog dialog, final boolean isLastCall) {
        final API_Details apiDetails = new API_Details(context);
        final String API_Name = "volleySaveSignature";
        apiDetails.setAPI_Name(API_Name);

        String URL = ApiProcessing.GetDeliveryBoyData.API_URL_SAVE_SIGNATURE;

        Log.i(TAG, "volleySaveSignature : URL = " + URL);

        // The mobile number is read from the static field when the request is built, not passed in
        // by the caller.
        final String mobileNumber = actvMobile.getText().toString().trim();

        // The body carries the numeric run sheet id, refNo, consignment number, receiver name,
        // mobile, signature name and the delivery agent user name from the local database.
        JSONObject jsonObject = ApiProcessing.GetDeliveryBoyData.constructObject(Integer.parseInt(drsId), refNo, cNo, receiverName, mobileNumber, signatureName, db.getDeliveryAgentUserName());
        Log.i(TAG, "volleySaveSignature : OBJECT = " + jsonObject);
        apiDetails.setAPI_URL(URL);
        apiDetails.setObject(jsonObject.toString());
        PostStringRequest stringRequest = new PostStringRequest(Request.Method.POST,
                URL, jsonObject,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        apiDetails.setResponse(response.toString());
                        Log.i(TAG, "volleySaveSignature : Response = " + response);

                        // The signature dialog is closed by the last save response whatever its
                        // content, even if saving failed.
                        if (dialog != null && isLastCall) {
                            dialog.dismiss();
                        }

                        // A body of exactly "1", ignoring case, means the save worked. Only then
                        // is the consignment status updated, with the same progress dialog passed
                        // along.
                        if (response.equalsIgnoreCase("1")) {
                            if (signatureName.trim().length() != 0 && isLastCall) {
                                basicUtils.showCustomAlert("Signature Saved!");
                            }

                            volleyUpdateConsignment(mList, drsId, conDate, conTime, drsCreationTime, pd, signatureName.trim().length() != 0, receiverName, mobileNumber, signatureName);
                        } else {
                            basicUtils.showCustomAlert("Error Saving Signature! please try again!");
                            pendingUpdateCalls--;
                            updateCallFailed = true;

                            // On a rejected save, progress is dismissed whether or not this is the
                            // last call. Both callers pass a non-null dialog here.
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        apiDetails.setErrorResponse(error.toString());
                        pendingUpdateCalls--;
                        updateCallFailed = true;
                        // On a network error, progress is dismissed once no call is still pending.
                        // The alert shows for each failed consignment.
                        if (pd.isShowing() && pendingUpdateCalls == 0) {
                            pd.dismiss();
                        }
                        basicUtils.showCustomAlert("Signature not saved, Check your internet Connection!");

                        Log.e(TAG, "volleySaveSignature : Error = " + error.toString());
                        Log.e(TAG, "volleySaveSignature : Error Message = " + error.getMessage());
                    }
                });


        // This request uses the application's shared retry policy, unlike volleyUpdateConsignment,
        // which keeps Volley's default policy.
        SApplication.getInstance().setRetryPolicy(stringRequest);

        SApplication.getInstance().addToRequestQueue(stringRequest, "SaveSignature");
    }

    /**
     * Looks up the attachment name for a delivery run sheet. An empty result shows "No POD
     * uploaded yet". Otherwise the image is opened from the bucket, with the refNo as the viewer
     * caption.
     */
    private void volleyGetPod(final String drsNo) {
        final API_Details apiDetails = new API_Details(context);
        final String API_Name = "volleyGetPod";
        apiDetails.setAPI_Name(API_Name);

        // refNo is appended to the base URL as-is, without URL encoding.
        String URL = ApiProcessing.GetAttachment.API_URL + "refNo=" + drsNo;
        Log.i(TAG, "volleyGetPod: URL = " + URL);
        apiDetails.setAPI_URL(URL);
        JsonArrayRequest objectRequest = new JsonArrayRequest(
                Request.Method.GET,
                URL,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        apiDetails.setResponse(response.toString());
                        Log.i(TAG, "volleyGetPod: Response = " + response.toString());
                        try {
                            String result = ApiProcessing.GetAttachment.parseResponse(response, context);
                            if (result.length() == 0) {
                                basicUtils.showCustomAlert("No POD uploaded yet");
                            } else {
                                String url = "https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + result;
                                Intent intent = new Intent(context, ViewPodActivity.class);
                                intent.putExtra("URL", url);
                                intent.putExtra("DRS", drsNo);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiDetails.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        apiDetails.setErrorResponse(error.toString());
                        basicUtils.showCustomAlert("Time Out");
                        Log.e(TAG, "volleyGetPod: Error = " + error.toString());
                        Log.e(TAG, "volleyGetPod: Error Message = " + error.getMessage());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;
            }
        };
        SApplication.getInstance().addToRequestQueue(objectRequest, "GetDrs");
    }

    // Fetches the stored signature of a consignment and opens it in the viewer
    private void volleyGetSignature(final DeliveryItem item) {
        final API_Details apiDetails = new API_Details(context);
        final String API_Name = "volleyGetSignature";
        apiDetails.setAPI_Name(API_Name);

        // The query carries the consignment number, the local agent id from the database, and the
        // refNo.
        String URL = ApiProcessing.GetDeliveryBoyData.API_URL_GET_SIGNATURE + "cNo=" + item.getConsignmentNo() + "&agentid=" + db.getDeliveryAgentId() + "&refNo=" + item.getRefNo();
        Log.i(TAG, "volleyGetSignature URL : " + URL);
        apiDetails.setAPI_URL(URL);
        JsonArrayRequest objectRequest = new JsonArrayRequest(
                Request.Method.GET,
                URL,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        apiDetails.setResponse(response.toString());
                        Log.i(TAG, "volleyGetSignature Response : " + response.toString());
                        String result = ApiProcessing.GetDeliveryBoyData.parseSignatureResponse(response, context);
                        String receiverName = ApiProcessing.GetDeliveryBoyData.parseReceiverResponse(response, context);
                        String url = "https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + result;


                        Intent intent = new Intent(context, ViewPodActivity.class);
                        intent.putExtra("URL", url);
                        // Items at signature status 1 get a receiver and consignment caption.
                        // Every other status shows just the refNo.
                        if (item.getSignatureStatusId() == 1) {
                            intent.putExtra("DRS", "Receiver : " + receiverName + "\n" + "Consignment : " + item.getConsignmentNo());
                        } else {
                            intent.putExtra("DRS", item.getRefNo());
                        }
                        context.startActivity(intent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        apiDetails.setErrorResponse(error.toString());
                        basicUtils.showCustomAlert("Timed Out!");
                        Log.e(TAG, "volleyGetSignature Error : " + error.toString());
                        Log.e(TAG, "volleyGetSignature Error Message : " + error.getMessage());
                    }
                });


        SApplication.getInstance().setRetryPolicy(objectRequest);

        SApplication.getInstance().addToRequestQueue(objectRequest, "GetSignature");
    }

    /**
     * Uploads the request prepared by getSignatureImageName, so that method must have run before
     * execute. On success it closes the signature dialog and starts one volleySaveSignature per
     * selected consignment with the uploaded name. On failure it deletes the local file and
     * re-enables Done and Clear for a retry.
     */
    public class putInAws extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;
        /**
         * 1 means success. It is set to 0 if putObject throws for any reason in the background.
         */
        int status = 1;
        String signatureName;
        String receiverName;
        String conDate;
        String conTime;
        Dialog dialog;

        public putInAws(String signatureName, String receiverName, String conDate, String conTime, Dialog dialog) {
            this.signatureName = signatureName;
            this.receiverName = receiverName;
            this.conDate = conDate;
            this.conTime = conTime;
            this.dialog = dialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setMessage("Saving Signature...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Runs on the AsyncTask worker thread, so the network upload stays off the main
                // thread.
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
            // Set before checking status, so a failed upload also lets the dismiss confirmation
            // save a local copy.
            isAttemptedUploadingSignature = true;

            if (status == 1) {
                dialog.dismiss();
                ResponseHeaderOverrides override = new ResponseHeaderOverrides();
                override.setContentType("image/jpeg");

                // The presigned URL, with its content-type override, is generated only for the
                // log. The viewers use the bucket path plus the name instead.
                GeneratePresignedUrlRequest urlRequest = new GeneratePresignedUrlRequest(MY_BUCKET, signatureName);
                urlRequest.setResponseHeaders(override);

                Log.d("Presgned Signature URL:", s3Client.generatePresignedUrl(urlRequest).toString());

                Log.i(TAG, "volley onPostExecute URL : " + "https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/" + signatureName);


                // One save call per selected consignment, each with a one-item batch and that
                // item's own run sheet id and creation time. Only the final index is marked last,
                // and pd is shared by every call and dismissed through them.
                pendingUpdateCalls = getSelectedList().size();
                updateCallFailed = false;
                for (int i = 0; i < getSelectedList().size(); i++) {
                    DeliveryItem singleItem = getSelectedList().get(i);
                    ArrayList<ConItem> lists = new ArrayList<>();
                    ConItem item = new ConItem();
                    UnDeliveredReasonItem reasonItem = new UnDeliveredReasonItem();
                    reasonItem.setReason("");
                    item.setReason(reasonItem);
                    item.setRemarks("");
                    item.setStatus(Constants.DELIVERED);
                    item.setConNo(singleItem.getConsignmentNo());
                    item.setRef_creation_date(basicUtils.getCustomFormattedDate(getSelectedList().get(i).getDate(), "dd-MM-yyyy", "dd/MM/yyyy"));
                    item.setSelected(true);
                    lists.add(item);

                    String drsCreationTime = basicUtils.getCustomFormattedDate(singleItem.getDate(), "dd-MM-yyyy", "dd/MM/yyyy") + " " + singleItem.getTime() + " ";
                    Log.i(TAG, "DRS INFO" + " DrsCreationTime : " + drsCreationTime + "\n" + " Date : " + conDate + "\n" + " Time : " + conTime);

                    volleySaveSignature(signatureName, receiverName, singleItem.getRefNo(), singleItem.getConsignmentNo(), pd, lists, String.valueOf(singleItem.getDrsId()), conDate, conTime, drsCreationTime, dialog, i == getSelectedList().size()-1);
                }
            } else {
                // Upload failed: drop the local copy and let the user retry
                try {
                    // Throws if newdir is null, which happens when no file has been written yet.
                    // The exception is caught and shown as an alert.
                    if (newdir.exists()) {
                        newdir.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    basicUtils.showCustomAlert(e.toString());
                }

                // These static buttons belong to the newest signature dialog, which stays open on
                // failure, so the user can press Done again.
                ivDone.setEnabled(true);
                ivClear.setEnabled(true);
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                basicUtils.showCustomAlert("Something went wrong. Please Try again.");
            }
        }
    }
}
