/*
 * Drives the list of dispatch bags: each row shows a bag's number, route, co-loader, mode, weight
 * and latest status, and offers info, log, edit and delete actions that open dialogs and talk to
 * the server through Volley. Delete asks for confirmation and posts the bag id. On success it
 * removes the bag from this adapter's list and from the static DispatchActivity.arrayList, then
 * refreshes the caller's bag count and total weight views. Edit opens a form that needs
 * destination and co-loader lists: when these are empty, volleyGetDestination fetches branches and
 * then chains volleyGetCoLoader, and both fill parallel name/id lists kept on the adapter for
 * later dialogs. A successful edit changes the same DispatchItem in place in both lists, and the
 * log action loads status history by dispatch number into a nested RecyclerView.
 */
package in.lannedor.deliveryflyking.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.revamp.DispatchActivity;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.CoLoaderItem;
import in.lannedor.deliveryflyking.items.DispatchItem;
import in.lannedor.deliveryflyking.items.LogItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a reference to the caller's list. Removals and edits change that list and also
 * DispatchActivity.arrayList, so both must hold the same bags with matching ids and dispatch
 * numbers for the position lookups to line up.
 */
public class DispatchAllBagAdapter extends RecyclerView.Adapter<DispatchAllBagAdapter.MyViewHolder> {

    /**
     * Used to inflate dialogs, build array adapters, read screen metrics and create the database
     * and utility helpers below.
     */
    Context context;
    /**
     * Rows in display order. The same list is searched by id, shortened on delete and has items
     * replaced on edit, so the positions passed to the notify calls come from it.
     */
    ArrayList<DispatchItem> list;
    /**
     * Supplies the branch id, city id and session user name sent with the requests.
     */
    DatabaseHandler db;
    /**
     * Summary views owned by the caller. They are rewritten with the list size and summed weight
     * after a delete, and with the weight after an edit.
     */
    TextView tvBagCount, tvBagWeight;
    BasicUtils basicUtils;

    /**
     * Two pairs of parallel lists: index i of branchNames matches index i of branchIds, and the
     * same holds for coLoaderNames and coLoaderIds. The fetch callbacks fill them, and later edit
     * dialogs reuse them for the adapter's lifetime.
     */
    ArrayList<String> branchNames, branchIds, coLoaderIds, coLoaderNames;

    private static final String TAG = "DispatchAllBagAdapter";

    /**
     * The lookup lists start empty, so the first editBag call always goes to the server for
     * destinations and co-loaders.
     */
    public DispatchAllBagAdapter(ArrayList<DispatchItem> list, Context context, TextView tvBagCount, TextView tvBagWeight) {
        this.list = list;
        this.context = context;
        this.tvBagCount = tvBagCount;
        this.tvBagWeight = tvBagWeight;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);

        branchNames = new ArrayList<>();
        branchIds = new ArrayList<>();
        coLoaderIds = new ArrayList<>();
        coLoaderNames = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself; passing the
        // parent still lets the row's layout params be resolved.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dispatch_all_bag, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Binds one row and wires its four actions. Each listener captures the row's DispatchItem
     * rather than its position, so it acts on the right bag even after rows above it are removed.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DispatchItem item = list.get(position);
        holder.tvBagId.setText(item.getDispatchNo());
        holder.tvOrigin.setText(item.getOrigin());
        holder.tvDestination.setText(item.getDestination());
        holder.tvCoLoader.setText(item.getCoLoaderName());

        // Get Latest Dispatch Status DateTime
        final String latestDispatchDateTime = item.getLatestDispatchStatusDateTime();

        // Date
        final String date = new BasicUtils(context).getFormattedDate(
                latestDispatchDateTime.substring(0, latestDispatchDateTime.lastIndexOf("T")));

        // Time
        final String time;
        // The timestamp is split at its last "T": the text before it goes through
        // getFormattedDate, and the text after it is the clock time with any fractional seconds
        // dropped. A "T" must be present, because lastIndexOf returns -1 otherwise and
        // substring(0, -1) throws.
        if (latestDispatchDateTime.contains(".")) {
            // The start index lands on the "T" itself, so it is included and then stripped by
            // replace. For example "T14:05:30.123" gives the substring "T14:05:30", which becomes
            // "14:05:30".
            time = latestDispatchDateTime.substring(latestDispatchDateTime.lastIndexOf("T"),
                    latestDispatchDateTime.lastIndexOf(".")).replace("T", "");
        } else {
            // Without a fraction the time runs from just past the "T" to the end, so "T14:05:30"
            // gives "14:05:30".
            time = latestDispatchDateTime.substring(latestDispatchDateTime.lastIndexOf("T") + 1, latestDispatchDateTime.length());
        }

        holder.tvDateTime.setText(date + " " + time);

        holder.tvMode.setText(item.getTransitMode());

        // The weight must be a numeric string, or parseDouble throws. Values up to and including 1
        // get the singular unit: "1" shows "1 kg" and "1.5" shows "1.5 kgs". The text itself is
        // shown as received, not reformatted.
        if (Double.parseDouble(item.getWeight()) <= 1)
            holder.tvWeight.setText(item.getWeight() + " kg");
        else
            holder.tvWeight.setText(item.getWeight() + " kgs");

        holder.tvLatestStatus.setText(item.getLatestDispatchStatus());

        // CoLoader Visibility
        if (item.getCoLoaderName().trim().length() == 0)
            holder.llCoLoader.setVisibility(View.GONE);
        else
            holder.llCoLoader.setVisibility(View.VISIBLE);

        // Show Edit & Delete Button only when Latest Dispatch Status Id is 1
        // Hide Edit & Delete in all other conditions
        if (Integer.parseInt(item.getLatestDispatchStatusId()) != 1) {
            holder.llEdit.setVisibility(View.GONE);
            holder.llDelete.setVisibility(View.GONE);
        } else {
            holder.llEdit.setVisibility(View.VISIBLE);
            holder.llDelete.setVisibility(View.VISIBLE);
        }

        // Icon Info
        holder.ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain Dialog with a transparent window background, so only the layout's own
                // shape shows. requestWindowFeature runs before setContentView, as Android
                // requires for window features.
                final Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_dispatch_all_bag_icon_info);

                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

                // CoLoader
                final LinearLayout llCoLoader = (LinearLayout) dialog.findViewById(R.id.llDialogCoLoader);
                // Matches the row: the dialog's co-loader section shows only for bags with a
                // non-blank co-loader name.
                if (item.getCoLoaderName().trim().length() == 0)
                    llCoLoader.setVisibility(View.GONE);
                else
                    llCoLoader.setVisibility(View.VISIBLE);

                dialog.show();
                // The width is set after show(). The multiply comes before the divide so integer
                // math keeps precision: a 1080px screen gives 26*1080/27 = 1040px, whereas 26/27
                // alone would be 0.
                dialog.getWindow().setLayout(26 * screenWidth / 27, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        });

        // Btn to Delete
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBag(item);
            }
        });

        // Btn to View Log
        holder.llLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBagLog(item);
            }
        });

        // Btn to Edit
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editBag(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // Delete Bag
    private void deleteBag(final DispatchItem item) {
        // Asks for confirmation first. Only the DELETE button goes to the server, and it passes
        // the confirm dialog along so the response handler can close it.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // Set Title
        alertDialogBuilder.setTitle("Delete");

        // Set Dialog Message
        alertDialogBuilder.setMessage("Do you want to permanently delete this bag?");

        // Allow the dialog to be cancelled
        alertDialogBuilder.setCancelable(true);

        // Set Dialog Icon
        alertDialogBuilder.setIcon(R.drawable.ic_delete_alert);

        // Set Cancel Btn
        alertDialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        // Set Delete Button
        alertDialogBuilder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Call to Volley
                volleyDeleteBag(item.getId(), item, dialog);
            }
        });

        // Create an Alert Dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // Show the Alert Dialog
        alertDialog.show();

    }

    // Show Bag Log
    private void viewBagLog(DispatchItem item) {
        // Builds the log dialog and starts the request before show(). The request callbacks later
        // hide the progress bar and reveal the title, empty or offline section found here.
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_view_log);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        TextView tvLogBagNo = (TextView) dialog.findViewById(R.id.tvLogBagNo);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
        LinearLayout llNoLog = (LinearLayout) dialog.findViewById(R.id.llNoLog);
        LinearLayout llNoInternet = (LinearLayout) dialog.findViewById(R.id.llNoInternet);
        LinearLayout llTitle = (LinearLayout) dialog.findViewById(R.id.llTitle);
        RecyclerView rvLog = (RecyclerView) dialog.findViewById(R.id.rvLog);
        ProgressBar pbLog = (ProgressBar) dialog.findViewById(R.id.pbLog);

        // Set Data to Views
        tvLogBagNo.setText(item.getDispatchNo());

        // Close Dialog
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Call to Volley
        volleyGetLogData(item.getDispatchNo(), pbLog, llNoLog, llNoInternet, llTitle, rvLog);

        // Uses the same 26/27-of-screen width as the other dialogs, applied after show().
        dialog.show();
        dialog.getWindow().setLayout((26 * screenWidth / 27), LinearLayout.LayoutParams.WRAP_CONTENT);

    }

    // Edit Bag
    private void editBag(final DispatchItem item) {
        // Reuses the create-bag layout as an update form. The OK card starts disabled and the bag
        // number is locked. OK is enabled only once both destination and co-loader lists are
        // present, either from the cache or after the co-loader fetch succeeds.
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_create_manifest_bag);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // Views
        ImageView ivIconInfo = (ImageView) dialog.findViewById(R.id.ivIconInfo);
        final EditText etBagNumber = (EditText) dialog.findViewById(R.id.etBagNumber);
        final AutoCompleteTextView tvDestination = (AutoCompleteTextView) dialog.findViewById(R.id.actvDestination);
        final EditText etRemarks = (EditText) dialog.findViewById(R.id.etRemarks);
        final Spinner spMode = (Spinner) dialog.findViewById(R.id.spMode);
        final EditText etWeight = (EditText) dialog.findViewById(R.id.etBagWeight);
        final Spinner spCoLoader = (Spinner) dialog.findViewById(R.id.spCoLoader);
        final ProgressBar pbCreateManifest = (ProgressBar) dialog.findViewById(R.id.pbDestination);
        final TextView tvSave = (TextView) dialog.findViewById(R.id.tvSave);
        final TextView tvLoading = (TextView) dialog.findViewById(R.id.tvLoading);

        // Buttons
        CardView cvCancel = (CardView) dialog.findViewById(R.id.cvCancel);
        final CardView cvOk = (CardView) dialog.findViewById(R.id.cvSave);

        // Views Events
        cvOk.setEnabled(false);
        etBagNumber.setEnabled(false);
        pbCreateManifest.setVisibility(View.VISIBLE);

        // Populate Mode
        final String[] modes = {"OBC", "OTC", "SURFACE", "OTHERS"};
        // A fixed mode list whose order decides the indexes getItemPosition returns: OBC 0, OTC 1,
        // SURFACE 2, OTHERS 3.
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(context, R.layout.list_layout, modes);
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMode.setAdapter(modeAdapter);

        // Send Request to Volley for Destinations & Co-Loaders
        if (branchIds.size() == 0 || coLoaderIds.size() == 0) {
            // Fetches when either cached list is empty. The destination callback fills the
            // destination field and then requests co-loaders, which enables OK, so refetching both
            // keeps the two caches in step.
            volleyGetDestination(pbCreateManifest, tvLoading, tvDestination, spCoLoader, cvOk, item);
        } else {
            // Populate Destinations
            ArrayAdapter<String> destinationAdapter = new ArrayAdapter<>(context, R.layout.list_layout, branchNames);
            // On a cache hit, the autocomplete filters the cached branch names as the user types.
            destinationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            tvDestination.setAdapter(destinationAdapter);

            // Populate Co-Loader
            String[] defaultCoLoader = {"Co-Loader"};
            // Copies the names into an array so the "Co-Loader" placeholder can go in front. For
            // example, names [A, B] give spinner entries ["Co-Loader", A, B], shifting each name's
            // index by one.
            String[] finalCoLoader = new String[coLoaderNames.size()];
            for (int i = 0; i < coLoaderNames.size(); i++) {
                finalCoLoader[i] = coLoaderNames.get(i);
            }
            String[] coLoaderString = basicUtils.concatTwoStringArrays(defaultCoLoader, finalCoLoader);
            ArrayAdapter<String> coLoaderAdapter = new ArrayAdapter<>(context, R.layout.list_layout, coLoaderString);
            coLoaderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCoLoader.setAdapter(coLoaderAdapter);

            // events
            cvOk.setEnabled(true);
            // On a cache hit nothing is pending, so the loading UI is hidden and OK is usable at
            // once.
            tvLoading.setVisibility(View.GONE);
            pbCreateManifest.setVisibility(View.GONE);
        }

        // Set Data
        tvSave.setText("UPDATE");
        // Prefills the form from the bag. Setting the destination text directly, rather than
        // picking it, still passes the later hasValue check when the text exactly equals a cached
        // branch name.
        etWeight.setText(item.getWeight().trim());
        tvDestination.setText(item.getDestination().trim());
        etBagNumber.setText(item.getDispatchNo());
        etRemarks.setText(item.getRemarks());
        // Matches the trimmed mode without regard to case; any value other than the first three
        // selects OTHERS (index 3). For example, "surface " selects index 2.
        if (item.getTransitMode().trim().equalsIgnoreCase("OBC"))
            spMode.setSelection(getItemPosition(modes, "OBC"));
        else if (item.getTransitMode().trim().equalsIgnoreCase("OTC"))
            spMode.setSelection(getItemPosition(modes, "OTC"));
        else if (item.getTransitMode().trim().equalsIgnoreCase("SURFACE"))
            spMode.setSelection(getItemPosition(modes, "SURFACE"));
        else
            spMode.setSelection(getItemPosition(modes, "OTHERS"));

        // On a cache hit this selects the bag's co-loader now. When a fetch is pending the spinner
        // has no entries yet, so volleyGetCoLoader repeats the same selection after filling it. A
        // blank name, or a name not in the list, selects the placeholder at 0.
        if (item.getCoLoaderName().trim().length() == 0)
            spCoLoader.setSelection(0);
        else
            spCoLoader.setSelection(getCoLoaderPosition(coLoaderNames, item.getCoLoaderName().trim()));

        // Close Button
        cvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Update Button
        cvOk.setOnClickListener(new View.OnClickListener() {
            // Ids are looked up before validation. An unknown destination gives "-1", but the
            // hasValue check below stops the send, so only ids of listed names reach
            // volleyEditManifestBag.
            @Override
            public void onClick(View v) {
                // Retrieve the destination id from branchNames
                String destinationId = getListId(branchNames, branchIds, tvDestination.getText().toString().trim());

                // Get Selected Co-Loader Id
                String coLoaderId;
                // Position 0 is the placeholder and is sent as co-loader id "0"; other positions
                // map back by name through the parallel lists.
                if (spCoLoader.getSelectedItemPosition() == 0)
                    coLoaderId = "0";
                else
                    coLoaderId = getListId(coLoaderNames, coLoaderIds, spCoLoader.getSelectedItem() + "");

                // Validation
                if (etBagNumber.getText().toString().trim().length() == 0) {
                    basicUtils.showCustomAlert("Please enter a Bag number!");
                    return;
                }
                // The trimmed destination text must equal a cached branch name exactly, including
                // case.
                if (!hasValue(branchNames, tvDestination.getText().toString().trim())) {
                    basicUtils.showCustomAlert("Please select correct destination from the list!");
                    return;
                }
                // Unparsable text becomes 0, so "abc", "", "0" and "-2" all fail the
                // positive-weight check, while "12.5" passes.
                float weight;
                try {
                    weight = Float.parseFloat(etWeight.getText().toString());
                } catch (NumberFormatException e) {
                    weight = 0;
                }
                if (weight <= 0) {
                    basicUtils.showCustomAlert("Please enter a correct weight!");
                    return;
                }

                // Sends the trimmed destination name and the spinner's displayed co-loader text
                // along with the ids; these texts are written back into the item on success.
                // Remarks are passed untrimmed here and trimmed only when the request body is
                // built.
                volleyEditManifestBag(item.getId(), item.getDispatchNo(), destinationId, coLoaderId, tvDestination.getText().toString().trim(),
                        spCoLoader.getSelectedItem() + "", etWeight.getText().toString().trim(),
                        spMode.getSelectedItem() + "", etRemarks.getText().toString(), dialog, item);
            }
        });

        // Bag Attribute Icon Info
        ivIconInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A separate small dialog that explains the bag attributes. This local dialog
                // shadows the edit dialog variable, so closing it leaves the form open.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_bag_details_icon_info);

                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

                dialog.show();
                dialog.getWindow().setLayout((26 * screenWidth / 27), LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        });

        dialog.show();
        dialog.getWindow().setLayout((26 * screenWidth / 27), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Loads branches into branchNames/branchIds and the destination autocomplete, then chains
     * volleyGetCoLoader. Its own retry policy uses a 7500 ms timeout, no retries and a backoff of
     * 1.0, unlike the shared policy the other requests take from SApplication.
     */
    private void volleyGetDestination(final ProgressBar pbDestination, final TextView tvLoading,
                                      final AutoCompleteTextView actv, final Spinner spCoLoader, final CardView cvOkButton, final DispatchItem item) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetDestination");
        // The query is built from the session's branch and city ids, plus fixed compId and
        // checkManifest values.
        String API_URL = ApiProcessing.GetDestination.API_URL + "compId=1&branchId=" + db.getBranchId()
                + "&cityId=" + db.getCityId() + "&checkManifest=OM";

        Log.i(TAG, "volleyGetDsetination: URL = " + API_URL);
        details.setAPI_URL(API_URL);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, API_URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());
                // Hide ProgressBar
                if (pbDestination.getVisibility() == View.VISIBLE)
                    pbDestination.setVisibility(View.GONE);

                Log.i(TAG, "volleyGetDsetination: Response = " + response.toString());

                // The co-loader request goes out as soon as any destination response arrives,
                // before parsing, so a parse failure below still lets co-loaders load and OK
                // become enabled.
                volleyGetCoLoader(tvLoading, spCoLoader, cvOkButton, item);

                try {
                    ArrayList<BranchItem> listBranch = ApiProcessing.GetDestination
                            .parseResponse(response, context);

                    // Cleared before refilling so repeated fetches replace entries rather than
                    // duplicate them, and the two lists stay aligned by index.
                    branchNames.clear();
                    branchIds.clear();
                    for (BranchItem branchItem : listBranch) {
                        branchNames.add(branchItem.getBranchName());
                        branchIds.add(branchItem.getBranchId() + "");
                    }

                    // Filtering List
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.list_layout, branchNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // The adapter wraps branchNames itself, the same list that hasValue and
                    // getListId later read.
                    actv.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                    details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                // On failure the co-loader request is never sent, so OK stays disabled and the
                // dialog can only be cancelled.
                if (pbDestination.getVisibility() == View.VISIBLE)
                    pbDestination.setVisibility(View.GONE);

                // Hide SmallProgressDialog
                basicUtils.showSmallProgressDialog(false);

                // Show Timed Out Message
                basicUtils.showCustomAlert("Timed Out");

                Log.e(TAG, "volleyGetDsetination: Error = " + error.toString());
                Log.e(TAG, "volleyGetDsetination: Error Message = " + error.getMessage());
            }
        }) {
            // Volley sends these headers with the GET, whose body is null.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // Changing Retry Policy
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(
                7500,
                0,
                1.0f
        ));

        // Adding to Request Queue
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetDestination");
    }

    /**
     * Fills coLoaderIds/coLoaderNames and the co-loader spinner, then restores the bag's
     * selection, which editBag could not set while the spinner was empty. Unlike
     * volleyGetDestination, this request takes the shared retry policy from SApplication.
     */
    private void volleyGetCoLoader(final TextView tvLoading, final Spinner spCoLoader, final CardView cvOk, final DispatchItem item) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetCoLoader");
        String API_URL = ApiProcessing.GetDispatchData.API_CO_LOADER_URL + "cityId=" + db.getCityId();
        Log.i(TAG, "volleyGetCoLoader URL : " + API_URL);
        details.setAPI_URL(API_URL);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, API_URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());
                // Events
                cvOk.setEnabled(true);
                tvLoading.setVisibility(View.GONE);

                Log.i(TAG, "volleyGetCoLoader Response : " + response.toString());

                try {
                    ArrayList<CoLoaderItem> coLoaderList = ApiProcessing.GetDispatchData
                            .parseCoLoaderResponse(response, context);

                    // Clearing and then filling keeps ids and names aligned by index.
                    coLoaderIds.clear();
                    coLoaderNames.clear();
                    for (CoLoaderItem coLoaderItem : coLoaderList) {
                        coLoaderIds.add(coLoaderItem.getCoLoaderId());
                        coLoaderNames.add(coLoaderItem.getCoLoaderName());
                    }

                    // Populate CoLoader Spinner
                    String[] defaultCoLoader = {"Co-Loader"};
                    // Builds the same placeholder-first array as the cache path in editBag, so
                    // positions mean the same thing in both.
                    String[] finalCoLoader = new String[coLoaderNames.size()];
                    for (int i = 0; i < coLoaderNames.size(); i++) {
                        finalCoLoader[i] = coLoaderNames.get(i);
                    }
                    String[] coLoaderString = basicUtils.concatTwoStringArrays(defaultCoLoader, finalCoLoader);
                    ArrayAdapter<String> coLoaderAdapter = new ArrayAdapter<>(context,
                            R.layout.list_layout, coLoaderString);
                    coLoaderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spCoLoader.setAdapter(coLoaderAdapter);

                    if (item.getCoLoaderName().trim().length() == 0)
                        spCoLoader.setSelection(0);
                    else
                        spCoLoader.setSelection(getCoLoaderPosition(coLoaderNames, item.getCoLoaderName().trim()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                // The loading text is hidden but OK stays disabled, so no update can be sent from
                // this dialog instance.
                tvLoading.setVisibility(View.GONE);

                // Show Timed Out Message
                basicUtils.showCustomAlert("Timed Out!");

                Log.e(TAG, "volleyGetCoLoader Error : " + error.toString());
                Log.e(TAG, "volleyGetCoLoader Error Message : " + error.getMessage());
            }
        });

        //Adding to Request Queue
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetCoLoader");
    }

    /**
     * Posts the bag id and session user, and on a reply of 1 removes the bag locally. A
     * non-cancellable progress dialog blocks input until a reply or error arrives.
     */
    public void volleyDeleteBag(final String id, final DispatchItem item, final DialogInterface dialog) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyDeleteBag");

        // Show Progress Dialog
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Deleting Bag...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Delete Bag
        String API_URL = Constants.API_DELETE_DISPATCH_BAG;

        Log.i(TAG, "volleyDeleteBag URL : " + API_URL);
        details.setAPI_URL(API_URL);

        // Create JSON Object
        JSONObject jsonObject = new JSONObject();
        try {
            // The id travels as a number, so it must be a numeric string or parseInt throws before
            // any request is built.
            jsonObject.put("id", Integer.parseInt(id));
            jsonObject.put("userName", db.getSessionUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "volleyDeleteBag OBJECT : " + jsonObject.toString());
        details.setObject(jsonObject.toString());

        // PostStringRequest sends the JSON object and hands back the raw reply body as a String.
        PostStringRequest postStringRequest = new PostStringRequest(Request.Method.POST, API_URL,
                jsonObject, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                details.setResponse(response.toString());

                // Hide Progress Dialog
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                Log.i(TAG, "volleyDeleteBag Response : " + response);

                // The body must be a plain integer or parseInt throws. 1 means deleted; any other
                // number is treated as a failure.
                if (Integer.parseInt(response) == 1) {

                    // Show Message
                    basicUtils.showCustomAlert("Bag deleted successfully!");

                    // Change the Parent values
                    int deletePosition = getDeletePosition(item.getId());
                    // The parent entry is matched by the trimmed dispatch number of the row being
                    // removed, so it must be found before list.remove shifts that index to another
                    // bag. If the id is not in the list, position -1 makes list.get throw, and the
                    // catch skips both removals.
                    try {
                        for (int i = 0; i < (DispatchActivity.arrayList.size()); i++) {
                            if (DispatchActivity.arrayList.get(i).getDispatchNo().trim()
                                    .equals(list.get(deletePosition).getDispatchNo().trim())) {
                                DispatchActivity.arrayList.remove(i);
                                break;
                            }
                        }

                        list.remove(deletePosition);
                        Log.i(TAG, "Delete Position : " + deletePosition);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    // notifyItemRemoved animates the removal, and notifyItemRangeChanged rebinds
                    // the rows from that index on so they reflect their new positions.
                    notifyItemRemoved(deletePosition);
                    notifyItemRangeChanged(deletePosition, list.size());

                    // Reset Bag Count
                    tvBagCount.setText(list.size() + "");
                    // Count and weight are recomputed from what remains. A count of "0" then shows
                    // the activity's empty-state view.
                    tvBagWeight.setText(getTotalWeight(list));

                    // Check for zero value
                    if (tvBagCount.getText().toString().trim().equalsIgnoreCase("0"))
                        DispatchActivity.llNoDispatch.setVisibility(View.VISIBLE);
                    else
                        DispatchActivity.llNoDispatch.setVisibility(View.GONE);

                    // Dismiss the Dialog Box
                    dialog.dismiss();
                } else {
                    // Show Error Message
                    basicUtils.showCustomAlert("Bag deletion failed!");

                    // Dismiss the Dialog Box
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());

                // Hide Progress Dialog
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                // Show Error Message
                basicUtils.showCustomAlert("Timed Out!");

                Log.e(TAG, "volleyDeleteBag Error : " + error.toString());
                Log.e(TAG, "volleyDeleteBag Error Message : " + error.getMessage());
            }
        });

        // Adding to Request Queue
        SApplication.getInstance().setRetryPolicy(postStringRequest);
        SApplication.getInstance().addToRequestQueue(postStringRequest, "DeleteBag");
    }

    /**
     * Fetches the status history for one dispatch number and shows it in the dialog's RecyclerView
     * through LogAdapter.
     */
    public void volleyGetLogData(String dispatchNo, final ProgressBar pbLog, final LinearLayout llNoLog,
                                 final LinearLayout llNoInternet, final LinearLayout llTitle, final RecyclerView rvLog) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetLogData");
        // Uri.encode percent-escapes the dispatch number so characters such as spaces or "&"
        // cannot break the query string.
        String API_URL = ApiProcessing.GetDispatchData.API_LOG_URL + "dispatchNo=" + Uri.encode(dispatchNo);

        Log.i(TAG, "volleyGetLogData URL : " + API_URL);
        details.setAPI_URL(API_URL);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, API_URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // An empty array shows the no-log section and leaves the title untouched;
                // otherwise the title shows and the rows come from parseLogResponse. The offline
                // section is hidden in both cases.
                details.setResponse(response.toString());
                // Hide ProgressBar
                if (pbLog.getVisibility() == View.VISIBLE)
                    pbLog.setVisibility(View.GONE);

                // No Internet Layout
                llNoInternet.setVisibility(View.GONE);

                // Check for zero response
                if (response.length() == 0)
                    llNoLog.setVisibility(View.VISIBLE);
                else
                    llTitle.setVisibility(View.VISIBLE);

                Log.i(TAG, "volleyGetLogData Response : " + response.toString());

                // Layout Manager
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);

                try {
                    // This local list shadows the adapter's own list field.
                    final ArrayList<LogItem> list = ApiProcessing.GetDispatchData.parseLogResponse(response, context);
                    LogAdapter adapter = new LogAdapter(list, context);
                    rvLog.setLayoutManager(layoutManager);
                    rvLog.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "volleyGetLogData Exception : " + e.getMessage());
                    details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any error shows the offline section, hides the no-log one and raises a timeout
                // alert, whatever the actual error type.
                details.setErrorResponse(error.toString());
                // Hide ProgressBar
                if (pbLog.getVisibility() == View.VISIBLE)
                    pbLog.setVisibility(View.GONE);

                // No Internet Layout
                llNoInternet.setVisibility(View.VISIBLE);

                // Hide NoLog Layout
                llNoLog.setVisibility(View.GONE);

                // Show Timed Out Message
                basicUtils.showCustomAlert("Timed Out!");

                Log.e(TAG, "volleyGetLogData Error : " + error.toString());
                Log.e(TAG, "volleyGetLogData Error Message : " + error.getMessage());
            }
        });

        //Adding to Request Queue
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetBagLogData");
    }

    /**
     * Sends an "Update" manifest-bag request and, when the server echoes the bag id, writes the
     * new values into the existing DispatchItem.
     */
    private void volleyEditManifestBag(final String id, String bagNo, String destinationId, String coLoaderId, final String destination,
                                       final String coLoader, final String totalWeight, final String transitMode, final String remarks, final Dialog dialog, final DispatchItem item) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyEditManifestBag");

        basicUtils.showSmallProgressDialog(true);
        // URL
        String API_URL = ApiProcessing.GetDispatchData.API_CREATE_MANIFEST_BAG_URL;

        Log.i(TAG, "volleyEditManifestBag URL : " + API_URL);

        // The id, destinationId, coLoaderId and totalWeight strings are all parsed here, so each
        // must be numeric; the placeholder co-loader arrives as "0". Trimmed remarks are sent,
        // while untrimmed remarks are stored in the item on success.
        final JSONObject jsonObject = ApiProcessing.GetDispatchData.constructManifestBagObject(Integer.parseInt(id), bagNo,
                Integer.parseInt(destinationId), Integer.parseInt(coLoaderId), db.getBranchId(),
                Float.parseFloat(totalWeight), transitMode, db.getSessionUserName(), "", "Update",
                remarks.trim(), null);

        Log.i(TAG, "volleyEditManifestBag OBJECT : " + jsonObject.toString());
        details.setAPI_URL(API_URL);
        details.setObject(jsonObject.toString());

        final PostStringRequest postStringRequest = new PostStringRequest(Request.Method.POST, API_URL, jsonObject, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Success means the trimmed reply equals the bag id, compared without regard to
                // case. Any other reply shows a failure alert and leaves the form open for another
                // try.
                details.setResponse(response.toString());
                // Hide SmallProgressDialog
                basicUtils.showSmallProgressDialog(false);

                Log.i(TAG, "volleyEditManifestBag Response : " + response);

                // Verify with id
                if (response.trim().equalsIgnoreCase(id)) {
                    // Showing Alert Message
                    basicUtils.showCustomAlert("Bag Edited Successfully!");

                    // The form closes only on success.
                    dialog.dismiss();
                    // Retrieving the positions
                    int position = getDeletePosition(item.getId());
                    // Both positions are found by id. Since item is the object already held in the
                    // lists, each remove-then-add pair below puts it back at the same index.
                    int parentListPosition = getParentListPosition(item.getId());

                    // Edit the values of the item
                    item.setDestination(destination);
                    // The weight is stored as the trimmed form text, which onBindViewHolder and
                    // getTotalWeight later parse with parseDouble.
                    item.setTransitMode(transitMode);
                    item.setWeight(totalWeight);
                    item.setCoLoaderName(coLoader);
                    item.setRemarks(remarks);

                    // Edit in the current list
                    list.remove(position);
                    list.add(position, item);

                    // Edit the parent list
                    DispatchActivity.arrayList.remove(parentListPosition);
                    DispatchActivity.arrayList.add(parentListPosition, item);

                    tvBagWeight.setText(getTotalWeight(list));
                    // notifyDataSetChanged rebinds every row, including the edited one, and the
                    // total weight above is recomputed from the updated list.
                    notifyDataSetChanged();
                } else {
                    // Error Message
                    basicUtils.showCustomAlert("Bag Editing Failed!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                // Hide SmallProgressDialog
                basicUtils.showSmallProgressDialog(false);

                // Show Timed Out Message
                basicUtils.showCustomAlert("Timed Out!");

                Log.e(TAG, "volleyEditManifestBag Error : " + error.toString());
                Log.e(TAG, "volleyEditManifestBag Error Message : " + error.getMessage());
            }
        });

        // Adding to Request Queue
        SApplication.getInstance().setRetryPolicy(postStringRequest);
        SApplication.getInstance().addToRequestQueue(postStringRequest, "CreateManifestBag");
    }

    /**
     * Holds each row's views once, so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvBagId, tvOrigin, tvDestination, tvCoLoader, tvMode, tvWeight, tvLatestStatus, tvDateTime;
        LinearLayout llEdit, llDelete, llLog, llCoLoader;
        ImageView ivInfo;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvBagId = (TextView) itemView.findViewById(R.id.tvBagId);
            tvOrigin = (TextView) itemView.findViewById(R.id.tvOrigin);
            tvDestination = (TextView) itemView.findViewById(R.id.tvDestination);
            tvCoLoader = (TextView) itemView.findViewById(R.id.tvCoLoader);
            tvMode = (TextView) itemView.findViewById(R.id.tvMode);
            tvWeight = (TextView) itemView.findViewById(R.id.tvWeight);
            tvLatestStatus = (TextView) itemView.findViewById(R.id.tvLatestStatus);
            tvDateTime = (TextView) itemView.findViewById(R.id.tvDateTime);

            // The ll fields are the row's clickable action areas (edit, delete, log) and its
            // co-loader section.
            llEdit = (LinearLayout) itemView.findViewById(R.id.llAllBagEdit);
            llDelete = (LinearLayout) itemView.findViewById(R.id.llAllBagDelete);
            llLog = (LinearLayout) itemView.findViewById(R.id.llAllBagLog);
            llCoLoader = (LinearLayout) itemView.findViewById(R.id.llCoLoader);

            ivInfo = (ImageView) itemView.findViewById(R.id.ivAllBagIconInfo);

        }
    }

    /**
     * Searches this adapter's list by exact id and returns -1 when the id is absent. Delete and
     * edit both use it to locate the item.
     */
    public int getDeletePosition(String id) {
        int position = -1;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Sums the weights as doubles and formats them with up to three decimals, dropping trailing
     * zeros. For example, "1.25" and "2.5" give 3.75, shown as "3.75 kgs"; "0.1" and "0.2" sum to
     * 0.30000000000000004, shown as "0.3 kg"; an empty list gives "0 kg".
     */
    private String getTotalWeight(ArrayList<DispatchItem> orderList) {
        double totalWeight = 0;

        for (DispatchItem order : orderList) {
            totalWeight += Double.parseDouble(order.getWeight());
        }

        // Uses the same unit rule as a single row: totals up to 1 are "kg". The "##" integer
        // pattern does not cap digits, so 1234.5 prints "1234.5".
        if (totalWeight <= 1)
            return new DecimalFormat("##.###").format(totalWeight) + " kg";
        else
            return new DecimalFormat("##.###").format(totalWeight) + " kgs";
    }

    /**
     * Returns the index of the exact string, or -1 if absent. The callers only pass values taken
     * from modes.
     */
    private int getItemPosition(String[] list, String item) {
        int value = -1;

        for (int i = 0; i < list.length; i++) {
            if (list[i].equals(item)) {
                value = i;
                break;
            }
        }

        return value;
    }

    /**
     * The same search as getDeletePosition, but over the static DispatchActivity.arrayList, which
     * is indexed separately from this adapter's list.
     */
    private int getParentListPosition(String id) {
        int position = -1;
        for (int i = 0; i < DispatchActivity.arrayList.size(); i++) {
            if (DispatchActivity.arrayList.get(i).getId().equals(id)) {
                position = i;
                break;
            }
        }

        Log.i(TAG, "getParentListPosition : " + position);

        return position;
    }

    // Position in the spinner, which has "Co-Loader" as its first entry
    private int getCoLoaderPosition(ArrayList<String> list, String item) {
        // Returns the spinner position, not the list index: the match plus one for the
        // placeholder. Names [A, B] and "B" give 2, and no match gives -1 + 1 = 0, the
        // placeholder.
        int value = -1;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(item)) {
                value = i;
                break;
            }
        }

        return (value + 1);
    }

    /**
     * An exact, case-sensitive membership test with no trimming.
     */
    private boolean hasValue(ArrayList<String> list, String item) {
        boolean value = false;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(item)) {
                value = true;
                break;
            }
        }

        return value;
    }

    /**
     * Maps a name to the id at the same index of the parallel id list, returning "-1" when the
     * name is absent. For example, a branch name at index 3 returns branchIds.get(3).
     */
    private String getListId(ArrayList<String> listName, ArrayList<String> listId, String item) {
        String id = "-1";
        for (int i = 0; i < listName.size(); i++) {
            if (listName.get(i).equals(item)) {
                id = listId.get(i);
                break;
            }
        }

        return id;
    }

}
