/*
 * Shows a branch's co-courier bookings for a date range and lets the user create new bookings
 * through a chain of dialogs. onActivityCreated builds the shared static state (binding, context,
 * adapter, database handler, lists) and then wires the listeners. volleyGetCoCourierBooking fills
 * arrayList from the server, and filterSearch rebuilds the visible list from it on every search
 * edit. Adding a booking runs dialogSelectCoCourier, which loads courier names and ids, then
 * dialogBooking, which collects draft items in dArrayList, then dialogAddBooking, which validates
 * one entry and asks the server through volleyCheckIssuedStatus whether it may be booked before
 * adding it to the draft. volleySaveCCBooking posts the whole draft and reloads the list on
 * success; because the binding, context and lists are static, the static methods only work after
 * the fragment has been created.
 */
package in.lannedor.deliveryflyking.Fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.DialogAddCcBookingBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogCcBookingBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogSelectCoCourierBinding;
import in.lannedor.deliveryflyking.activities.databinding.FragmentCoCourierBookingBinding;
import in.lannedor.deliveryflyking.activities.revamp.CoCourierActivity;
import in.lannedor.deliveryflyking.activities.revamp.ScanQrActivity;
import in.lannedor.deliveryflyking.adapters.CCBookingAdapter;
import in.lannedor.deliveryflyking.items.CCBookingItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is static so the static request methods can reach the views and lists without an
 * instance; each run of onActivityCreated replaces these fields, so they always point at the most
 * recently created fragment.
 */
public class CoCourierBookingFragment extends Fragment {
    private static  final String TAG = "CoCourierBookingFragmen";
    /**
     * Set in onCreateView and used by every method that touches the main list, count, weight,
     * progress and search views.
     */
    public static FragmentCoCourierBookingBinding b;
    public static BasicUtils basicUtils;
    public static Context context;
    public static LinearLayoutManager manager;
    /**
     * The full booking list as last loaded; search never changes it, it only copies matching items
     * into a new list.
     */
    public static ArrayList<CCBookingItem> arrayList;
    public static CCBookingAdapter adapter; public static DatabaseHandler db;

    /**
     * Draft items for the open booking dialog; cleared when dialogBooking opens and appended to
     * only after volleyCheckIssuedStatus gets "1", and isCNoteAdded reads it to reject a
     * consignment entered twice.
     */
    ArrayList<CCBookingItem> dArrayList;
    /**
     * nameList and idList are parallel: index i of one belongs to index i of the other, and both
     * are replaced together by volleyGetCoCourierList, which getCoCourierId relies on.
     */
    ArrayList<String> nameList;
    ArrayList<Integer> idList;
    /**
     * Filled by volleyGetCityStateName; the add form accepts a destination only when its text
     * equals one of these entries exactly.
     */
    public static ArrayList<String> destinationList;
    public static ArrayList<String> branchNameList;
    public static ArrayList<String> branchIdList;
    /**
     * Views of the add-booking dialog opened last, reassigned each time dialogAddBooking runs;
     * onActivityResult and the date helpers write into whichever dialog set them.
     */
    AutoCompleteTextView actvDestination;
    FrameLayout flCNote;
    ProgressBar pbDestination;
    RadioButton rbDocument,rbParcel;
    /**
     * Booking date in dd/MM/yyyy form, set by updateBookingDateLabel and copied into every new
     * item.
     */
    String createTime;
    Spinner spMode;
    /**
     * Reset to 0 and "" whenever the courier selection dialog opens, then set by its spinner
     * listener; dialogBooking and each new item read them.
     */
    int coCourierId = 0;
    String coCourierName = "";
    /**
     * Choices of the transit mode spinner; the selected text becomes the item's transit mode.
     */
    String[] modes = {"OBC","OTC","Surface","Local Delivery"};
    EditText etBookingConsignment,etRefNo,etWeight,etRemarks;
    /**
     * The chosen booking date; created once in onActivityCreated and never reset, so a date picked
     * for one entry stays in place for the following entries.
     */
    Calendar selectCal;
    DatePickerDialog.OnDateSetListener dateListener;
    CardView cDateSelect;
    TextView tvBookingDate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it to the container.
        b = FragmentCoCourierBookingBinding.inflate(inflater,container,false);
        return b.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All lists and the adapter are created before setBehaviours, because it hands the adapter
        // and manager to the recycler view.
        context = getActivity();
        basicUtils = new BasicUtils(context);
        manager = new LinearLayoutManager(context);
        arrayList = new ArrayList<>();
        dArrayList = new ArrayList<>();
        idList = new ArrayList<>();
        nameList = new ArrayList<>();
        destinationList = new ArrayList<>();
        branchNameList = new ArrayList<>();
        branchIdList = new ArrayList<>();
        db = new DatabaseHandler(context);
        selectCal = Calendar.getInstance();
        // The first adapter wraps the still empty arrayList with an empty filter, so the list
        // stays blank until the first load.
        adapter = new CCBookingAdapter(arrayList,context,"");
        setBehaviours();

    }

    /**
     * Wires the main screen: live search, clear-search, keyboard hiding, pull-to-refresh reload
     * and the add-booking entry point.
     */
    public void setBehaviours(){
        b.rvBooking.setLayoutManager(manager);
        b.rvBooking.setAdapter(adapter);


        b.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText("") calls from the clear icon and from
                // a finished load, so those also rebuild the list and count.
                String query = s.toString();
                filterSearch(query);
                if(query.length()>0)
                    b.ivClearSearch.setVisibility(View.VISIBLE);
                else
                    b.ivClearSearch.setVisibility(View.GONE);
            }
        });

        b.ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which restores the full list and hides
                // this icon.
                b.etSearch.setText("");
                basicUtils.hideKeyboard();
            }
        });

        b.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                basicUtils.hideKeyboard();
                // Returning false leaves the default handling of the editor action in place after
                // the keyboard is hidden.
                return false;
            }
        });

        b.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with the date range held by CoCourierActivity, so a refresh always uses
                // that activity's current range.
                volleyGetCoCourierBooking(CoCourierActivity.startDate,CoCourierActivity.endDate);
            }
        });

        b.cvAddBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSelectCoCourier();
            }
        });
    }

    /**
     * Keeps items where any of ten fields contains the trimmed, lowercased filter as a substring,
     * so "obc" matches transit mode "OBC"; an empty filter copies every item. Count, total weight
     * and a new adapter are then built from the result, and the adapter gets the filter text as
     * its third argument.
     */
    private void filterSearch(String filter) {
        String name; String bookingDate; String formattedDate;
        filter = filter.toLowerCase().trim();
        ArrayList<CCBookingItem> filteredList = new ArrayList<>();
        if(filter.length()>0){
            for(CCBookingItem bookingItem : arrayList) {
                // A booking date that carries a time after a "T" is cut at the "T", so only the
                // date part is formatted and matched against the filter.
                name = bookingItem.getBookingDate();
                if (name.contains("T"))
                    bookingDate = name.substring(0, name.indexOf("T"));
                else
                    bookingDate = bookingItem.getBookingDate();
                formattedDate = basicUtils.getFormattedDate(bookingDate);
                if (bookingItem.getCoCourier().toLowerCase().contains(filter)
                        || bookingItem.getBranchName().toLowerCase().contains(filter)
                        || bookingItem.getConsignmentNo().toLowerCase().contains(filter)
                        || bookingItem.getCoCourierRefNo().toLowerCase().contains(filter)
                        || bookingItem.getDestination().toLowerCase().contains(filter)
                        || bookingItem.getTransitMode().toLowerCase().contains(filter)
                        || (bookingItem.getConsignmentType().toLowerCase().contains(filter))
                        || (String.valueOf(bookingItem.getWeight()).toLowerCase().contains(filter))
                        || (bookingItem.getRemarks().toLowerCase().contains(filter))
                        || (formattedDate.toLowerCase().contains(filter))) {
                    // An item is added once even when several fields match, because the test is a
                    // single or-chain.
                    filteredList.add(bookingItem);
                }
            }
        }else{
            filteredList.addAll(arrayList);
        }
        // The count and weight always describe the filtered list, not the full one.
        b.tvCount.setText(String.valueOf(filteredList.size()));
        b.tvWeight.setText(getTotalWeight(filteredList));
        // The static adapter field now points at the filtered adapter, not at the one built in
        // volleyGetCoCourierBooking.
        adapter = new CCBookingAdapter(filteredList,context,filter);
        b.rvBooking.setAdapter(adapter);
    }

    /**
     * Sums every item's weight and formats it with at most three decimals plus " KG", for example
     * 1.02 and 0.5 give 1.52 and so "1.52 KG". Static so the load callback can use it without an
     * instance.
     */
    public static String getTotalWeight(ArrayList<CCBookingItem> list){
        String totalWeight;
        double weightDouble;
        double totalWeightDouble = 0.0;
        for(int i=0; i<list.size(); i++){
            weightDouble = list.get(i).getWeight();
            totalWeightDouble = totalWeightDouble + weightDouble;
        }
        DecimalFormat deciFormat = new DecimalFormat("##.###");
        totalWeight  = deciFormat.format(totalWeightDouble) +" KG";
        return totalWeight;
    }


    /**
     * Scans nameList for the first name equal to the given one after trimming both, and returns
     * the id at the same index in idList; with no match or an empty list the result is 0.
     */
    public int getCoCourierId(String coCourier){
        int cId = 0;
        for(int i=0; i<nameList.size(); i++) {
            if (nameList.get(i).trim().equals(coCourier.trim())){
                cId = idList.get(i);
                break;
            }
        }
        return cId;
    }

    /**
     * Exact, case-sensitive comparison of consignment numbers against the draft; the first match
     * ends the scan.
     */
    public boolean isCNoteAdded(String consignment){
        boolean added = false;
        for(int i=0; i<dArrayList.size(); i++){
            String cNo = dArrayList.get(i).getConsignmentNo();
            if(cNo.equals(consignment)){
                added = true;
                break;
            }
        }
        return added;
    }


    /**
     * Loads the branch's bookings between the given dates and replaces the main list. The dates
     * and branch id go into the query string as they are, the progress view stays shown until
     * either callback runs, and any error ends the swipe-refresh spinner and shows the timeout
     * alert.
     */
    public static void volleyGetCoCourierBooking(String startDate, String endDate){
        final API_Details aPiDetails = new API_Details(context);
        aPiDetails.setAPI_Name("volleyGetCoCourierBooking");
        long branchId = db.getBranchId();
        String url = ApiProcessing.CoCourier.API_BOOKING_URL+"brId="+branchId+"&sDate="+startDate+"&eDate="+endDate;
        aPiDetails.setAPI_URL(url);
        Log.i(TAG, "volleyGetCoCourierBooking: URL = "+url);
        b.llProgress.setVisibility(View.VISIBLE);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i(TAG, "volleyGetCoCourierBooking: Response = "+response.toString());
                aPiDetails.setResponse(response);
                // Clearing first means the search reset on the next line filters an empty list
                // before the new data arrives.
                CoCourierBookingFragment.arrayList.clear();
                // This fires filterSearch with an empty filter, so any previous search is dropped
                // after every reload.
                b.etSearch.setText("");
                b.llProgress.setVisibility(View.GONE);
                if(b.swipeRefresh.isRefreshing())
                    b.swipeRefresh.setRefreshing(false);
                try {
                    // The parser returns a new list and arrayList now points at it, so later
                    // searches run over the fresh data; on a JSONException the list stays cleared
                    // and only the exception is recorded.
                    arrayList = ApiProcessing.CoCourier.parseBookingResponse(response);
                    adapter = new CCBookingAdapter(arrayList,context,"");
                    b.rvBooking.setAdapter(adapter);
                    // The "no data" view follows the parsed result and is left unchanged when
                    // parsing fails.
                    if (CoCourierBookingFragment.arrayList.size() == 0)
                        b.llNoData.setVisibility(View.VISIBLE);
                    else
                        b.llNoData.setVisibility(View.GONE);
                    b.tvCount.setText(String.valueOf(arrayList.size()));
                    b.tvWeight.setText(getTotalWeight(arrayList));
                } catch (JSONException e) {
                    e.printStackTrace();
                    aPiDetails.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                b.llProgress.setVisibility(View.GONE);
                Log.e(TAG, "volleyGetCoCourierBooking: Error = "+error.toString());
                aPiDetails.setErrorResponse(error.toString());
                // Every network error, whatever its cause, is shown with the same "Timed Out!"
                // message.
                basicUtils.showCustomAlert("Timed Out!");
                if (b.swipeRefresh.isRefreshing())
                    b.swipeRefresh.setRefreshing(false);
            }
        });
        // This request uses the custom retry policy with its own argument, while the other
        // requests here use setRetryPolicy.
        SApplication.getInstance().setCustomRetryPolicy(jsonArrayRequest,10);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest);

    }

    /**
     * Loads courier names and ids into the selection dialog's spinner. The OK button stays
     * disabled until a response arrives; on a network error it stays disabled, so the user can
     * only cancel.
     */
    private void volleyGetCoCourierList(DialogSelectCoCourierBinding binding){
        final API_Details aPiDetails = new API_Details(context);
        aPiDetails.setAPI_Name("volleyGetCoCourierList");
        String url = ApiProcessing.CoCourier.API_CO_COURIER_LIST_URL;
        aPiDetails.setAPI_URL(url);
        Log.i(TAG, "volleyGetCoCourierList: URL = "+url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i(TAG, "volleyGetCoCourierList: Response = "+response.toString());
                aPiDetails.setResponse(response);
                binding.pbLoading.setVisibility(View.GONE);
                // OK is enabled before parsing, so it is usable even if parsing then fails.
                binding.tvOk.setEnabled(true);
                try {
                    // Both lists are replaced from the same response, which keeps their indexes
                    // aligned for getCoCourierId.
                    idList = ApiProcessing.CoCourier.parseCoCourierIds(response);
                    nameList = ApiProcessing.CoCourier.parseCoCourierNames(response);
                    ArrayAdapter adapter = new ArrayAdapter(context,R.layout.list_layout,nameList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    binding.spCoCourier.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    aPiDetails.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.pbLoading.setVisibility(View.GONE);
                Log.e(TAG, "volleyGetCoCourierList: Error = "+error.toString());
                aPiDetails.setErrorResponse(error.toString());
                basicUtils.showCustomAlert("Timed Out!");
            }
        });
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Reloads the destination names used by the add dialog. destinationList is cleared before the
     * request, so the form rejects every destination until the response arrives. Each element's
     * "CityStateName" is trimmed and added; a malformed element is logged and skipped while the
     * rest still load. On a network error the add dialog is dismissed, since no destination could
     * be checked.
     */
    public static void volleyGetCityStateName(Dialog dialog, AutoCompleteTextView actvDestination, ProgressBar pbDestination) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetCityStateName");
        pbDestination.setVisibility(View.VISIBLE);
        destinationList.clear();
        String url = Constants.API_GET_CITY_STATE_NAME;
        Log.i(TAG, "volleyGetCityStateName : URL = "+url);
        details.setAPI_URL(url);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());
                pbDestination.setVisibility(View.GONE);
                Log.i(TAG, "volleyGetCityStateName : Response = "+response.toString());
                Log.i(TAG, "volleyGetCityStateName : Response Length = "+response.length());
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject responseObj = response.getJSONObject(i);
                        destinationList.add(responseObj.getString("CityStateName").trim());
                        // The adapter wraps destinationList itself and is replaced after every
                        // element, so the one set last offers every name added.
                        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.list_layout_center,
                                destinationList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        actvDestination.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "volleyGetCityStateName : Exception = "+e.toString());
                        details.setException(e.toString());
                    }
                }
                // Records how many names were actually added, which is less than the response
                // length when elements failed to parse.
                details.setResponseLength(destinationList.size());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                pbDestination.setVisibility(View.GONE);
                dialog.dismiss();
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetCityStateName : Error = "+error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Asks the server whether a consignment can be booked for this branch before it joins the
     * draft. The submit card is disabled and its text blanked while the request runs, and the
     * consignment number is URL-encoded. Only "1" adds the item and closes the add dialog; "0",
     * "2" and "3" show a toast and keep the dialog open for correction.
     */
    private void volleyCheckIssuedStatus(TextView tvSubmit, CardView cSubmit, ProgressBar pbSubmit,
                                         String CNoteNo, DialogCcBookingBinding binding,
                                         CCBookingItem bookingItem, Dialog bookingDialog) {
        final API_Details aPiDetails = new API_Details(context);
        aPiDetails.setAPI_Name("volleyCheckIssuedStatus");
        cSubmit.setEnabled(false);
        tvSubmit.setText("");
        pbSubmit.setVisibility(View.VISIBLE);
        String url = Constants.API_CHECK_ISSUED_STATUS +
                "CNo="+Uri.encode(CNoteNo)+"&BranchId="+db.getBranchId();
        aPiDetails.setAPI_URL(url);
        Log.i(TAG, "volleyCheckIssuedStatus: URL = "+url);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "volleyCheckIssuedStatus: Response = "+response);
                        aPiDetails.setResponse(response);
                        cSubmit.setEnabled(true);
                        tvSubmit.setText("Submit");
                        // Strips quotes so a JSON string reply such as "\"1\"" compares as "1".
                        if(response.contains("\""))
                            response = response.replace("\"","");
                        if(response.equalsIgnoreCase("1")){
                            dArrayList.add(bookingItem);
                            // A new adapter over the same dArrayList refreshes the draft list in
                            // the booking dialog and is given its message view.
                            CCBookingAdapter adapter = new CCBookingAdapter(dArrayList,context,binding.tvMessage);
                            binding.rv.setAdapter(adapter);
                            bookingDialog.dismiss();
                        } else if(response.equalsIgnoreCase("0")) {
                            Toast.makeText(context, "Consignment is not available!", Toast.LENGTH_LONG).show();
                        } else if(response.equalsIgnoreCase("2")) {
                            Toast.makeText(context, "Consignment is not available for this branch!", Toast.LENGTH_LONG).show();
                        } else if(response.equalsIgnoreCase("3")) {
                            Toast.makeText(context, "Consignment is already booked!", Toast.LENGTH_LONG).show();
                        }
                        pbSubmit.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                aPiDetails.setErrorResponse(error.toString());
                basicUtils.showCustomAlert("Timed Out!");
                cSubmit.setEnabled(true);
                tvSubmit.setText("Submit");
                pbSubmit.setVisibility(View.GONE);
                Log.e(TAG, "volleyCheckIssuedStatus: Error = "+error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts the draft items in one request built by constructBookingObj from the branch id, the
     * session user name and operationType. Here it is called with 0, which shows "Booking
     * Successful!"; any other value shows "Update Successful!". The reply must equal "1" ignoring
     * case, with no quote stripping; then the main list reloads and the dialog closes, otherwise
     * the dialog and draft stay so the user can submit again.
     */
    public static void volleySaveCCBooking(Dialog dialog, ArrayList<CCBookingItem> dArrayList,
                                           int operationType, TextView tvSubmit, ProgressBar pbSubmit){
        final API_Details aPiDetails = new API_Details(context);
        aPiDetails.setAPI_Name("volleySaveCCBooking");
        tvSubmit.setEnabled(false);
        tvSubmit.setText("");
        pbSubmit.setVisibility(View.VISIBLE);
        String url = ApiProcessing.CoCourier.API_SAVE_UPDATE_BOOKING_URL;
        aPiDetails.setAPI_URL(url);
        Log.i(TAG, "volleySaveCCBooking: URL = "+url);
        long branchId = db.getBranchId();
        String userLoginName = db.getSessionUserName();
        JSONObject postObj = ApiProcessing.CoCourier.constructBookingObj(operationType, branchId, userLoginName, dArrayList);
        aPiDetails.setObject(postObj);
        Log.i(TAG, "volleySaveCCBooking: OBJECT = "+postObj.toString());
        PostStringRequest postRequest = new PostStringRequest(Request.Method.POST, url, postObj,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        tvSubmit.setEnabled(true);
                        tvSubmit.setText("Submit");
                        pbSubmit.setVisibility(View.GONE);
                        // Called with false on both outcomes, so the small progress dialog is
                        // always closed when the request finishes.
                        basicUtils.showSmallProgressDialog(false);
                        aPiDetails.setResponse(response.toString());
                        Log.i(TAG, "volleySaveCCBooking: Response = "+response.toString());
                        if(response.equalsIgnoreCase("1")){
                            if(operationType == 0)
                                basicUtils.showCustomAlert("Booking Successful!");
                            else
                                basicUtils.showCustomAlert("Update Successful!");
                            // Reloads with the activity's current date range so the new bookings
                            // appear in the main list.
                            volleyGetCoCourierBooking(CoCourierActivity.startDate,CoCourierActivity.endDate);
                            dialog.dismiss();
                        }else
                            basicUtils.showCustomAlert("Failed to Book consignments!");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                tvSubmit.setEnabled(true);
                tvSubmit.setText("Submit");
                pbSubmit.setVisibility(View.GONE);
                aPiDetails.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out!");
                Log.i(TAG, "volleySaveCCBooking: Error = "+error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(postRequest);
        SApplication.getInstance().addToRequestQueue(postRequest,"GetBookingImage");
    }

    /**
     * Writes the chosen date twice from selectCal: createTime in dd/MM/yyyy for the item, and the
     * label in dd MMM yyyy for the dialog. Locale.ENGLISH keeps month names and digits in English
     * whatever the device locale.
     */
    private void updateBookingDateLabel() {
        String dateFormat = "dd/MM/yyyy";
        String dateToShow = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        SimpleDateFormat sdf_to_show = new SimpleDateFormat(dateToShow, Locale.ENGLISH);
        createTime = sdf.format(selectCal.getTime());
        tvBookingDate.setText(sdf_to_show.format(selectCal.getTime()));

        String myServerFormat = "yyyy/MM/dd";
        SimpleDateFormat myServerDate = new SimpleDateFormat(myServerFormat, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        String myFormat = "dd MMM yyyy";
        String formatToSendServer = "yyyy/MM/dd";
        String dateToSend = basicUtils.getCustomFormattedDate(tvBookingDate.getText().toString().trim(),myFormat,formatToSendServer);
        dateToSend = myServerDate.format(calendar.getTime());
    }

    /**
     * Opens a date picker at the currently chosen date. The card is disabled so a second tap
     * cannot open another picker, and it is re-enabled on dismiss, which also happens after a date
     * is set. The maximum date is now, so a future booking date cannot be picked.
     */
    private void selectBookingDate() {
        cDateSelect.setEnabled(false);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateListener,
                selectCal.get(Calendar.YEAR),
                selectCal.get(Calendar.MONTH),
                selectCal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
        // Attached after show(); it still runs when the picker is later dismissed.
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cDateSelect.setEnabled(true);
            }
        });
    }



    /**
     * First step of adding bookings: pick a co-courier. The id and name are reset so a previous
     * choice never carries over, the list request starts, and OK stays disabled until it answers.
     * OK closes this dialog and opens dialogBooking, which reads coCourierName.
     */
    private void dialogSelectCoCourier(){
        coCourierId = 0;
        coCourierName = "";
        Dialog dialog = new Dialog(context,R.style.DialogSlideAnim);
        DialogSelectCoCourierBinding selectCoCourierBinding = DialogSelectCoCourierBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog,true,true,selectCoCourierBinding.getRoot(), 26,27);
        volleyGetCoCourierList(selectCoCourierBinding);
        selectCoCourierBinding.tvOk.setEnabled(false);

        selectCoCourierBinding.spCoCourier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected text is looked up in nameList to find the matching id from idList.
                coCourierId = getCoCourierId(selectCoCourierBinding.spCoCourier.getSelectedItem().toString());
                coCourierName = selectCoCourierBinding.spCoCourier.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        selectCoCourierBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        selectCoCourierBinding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogBooking();
            }
        });
        dialog.show();
    }

    /**
     * Second step: collect and submit the draft bookings for the chosen courier. dArrayList is
     * cleared so every session starts empty, the add button opens dialogAddBooking with this
     * binding so accepted items show in this list, and submit refuses an empty draft before
     * calling volleySaveCCBooking with operationType 0.
     */
    private void dialogBooking(){
        Dialog dialog = new Dialog(context,R.style.DialogSlideAnim);
        DialogCcBookingBinding ccBookingBinding = DialogCcBookingBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog,true,true,ccBookingBinding.getRoot(), 26,27);
        dArrayList.clear();
        ccBookingBinding.tvName.setText(coCourierName);
        CCBookingAdapter bookAdapter = new CCBookingAdapter(dArrayList,context,ccBookingBinding.tvMessage);
        // This local manager hides the static field, so the main list's manager is left untouched.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        ccBookingBinding.rv.setLayoutManager(manager);
        ccBookingBinding.rv.setAdapter(bookAdapter);

        ccBookingBinding.cvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddBooking(ccBookingBinding);
            }
        });

        ccBookingBinding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dArrayList.size()==0)
                    basicUtils.showCustomAlert("Please add any Booking first!");
                else {
                    volleySaveCCBooking(dialog, dArrayList, 0,ccBookingBinding.tvSubmit,ccBookingBinding.pbSubmit);
                }
            }
        });
        dialog.show();
    }

    /**
     * Third step: enter and check one booking. The dialog's views are copied into fields so
     * onActivityResult and the date helpers can reach them. The weight starts at 0.02, and
     * choosing Document or Parcel overwrites it with 0.02 or 0.500, replacing any weight typed
     * before.
     */
    private void dialogAddBooking(DialogCcBookingBinding ccBookingBinding){
        Dialog dialog = new Dialog(context,R.style.DialogSlideAnim);
        DialogAddCcBookingBinding addCcBookingBinding = DialogAddCcBookingBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog,true,true,addCcBookingBinding.getRoot(), 26,27);
        actvDestination = addCcBookingBinding.actvDestination;
        flCNote = addCcBookingBinding.flCNote;
        pbDestination = addCcBookingBinding.pbDestination;
        etBookingConsignment = addCcBookingBinding.etConNo;
        etRefNo = addCcBookingBinding.etRefNo;
        etWeight = addCcBookingBinding.etWeight;
        etRemarks = addCcBookingBinding.etRemarks;
        rbDocument = addCcBookingBinding.rbDocument;
        rbParcel = addCcBookingBinding.rbParcel;
        spMode = addCcBookingBinding.spMode;
        cDateSelect = addCcBookingBinding.cDateSelect;
        tvBookingDate = addCcBookingBinding.tvDate;
        TextView tvSubmit = addCcBookingBinding.tvSubmit;
        ProgressBar pbSubmit = addCcBookingBinding.pbSubmit;
        etWeight.setText("0.02");

        // The label is set at once, so createTime holds a value even if the user never opens the
        // picker; the destination list is reloaded every time this dialog opens.
        updateBookingDateLabel();
        volleyGetCityStateName(dialog,actvDestination,pbDestination);

        // Assigned before any click can call selectBookingDate, which passes this listener to the
        // picker; a chosen date updates selectCal and then both date strings.
        dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                selectCal.set(Calendar.YEAR, year);
                selectCal.set(Calendar.MONTH, monthOfYear);
                selectCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateBookingDateLabel();
            }
        };

        ArrayAdapter adapter = new ArrayAdapter(context,R.layout.list_layout_center,modes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMode.setAdapter(adapter);

        rbDocument.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    etWeight.setText("0.02");
            }
        });

        rbParcel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    etWeight.setText("0.500");
                }
            }
        });

        addCcBookingBinding.cDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBookingDate();
            }
        });

        addCcBookingBinding.ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent scanQrIntent = new Intent(context, ScanQrActivity.class);
                // Request codes tell the scan results apart in onActivityResult: 1 fills the
                // consignment number, 2 fills the reference number.
                startActivityForResult(scanQrIntent,1);
            }
        });

        addCcBookingBinding.ivScanRef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent scanQrIntent = new Intent(context,ScanQrActivity.class);
                startActivityForResult(scanQrIntent,2);
            }
        });



        addCcBookingBinding.cvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and the first failure is shown with nothing sent:
                // consignment present, not already in the draft, reference present, destination
                // exactly in the list, weight above 0. For example, a weight of "abc" parses to 0
                // and is reported as invalid.
                String cNo = addCcBookingBinding.etConNo.getText().toString().trim();
                String refNo = addCcBookingBinding.etRefNo.getText().toString().trim();
                String destination = addCcBookingBinding.actvDestination.getText().toString().trim();
                double weight;
                try {
                    weight = Double.parseDouble(addCcBookingBinding.etWeight.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // an empty or malformed weight is reported as an invalid weight below
                    weight = 0;
                }
                String remarks = addCcBookingBinding.etRemarks.getText().toString().trim();
                String mode = addCcBookingBinding.spMode.getSelectedItem().toString();
                // Parcel is the default type and becomes Document only when that button is
                // checked.
                String consignmentType = "Parcel";
                if(addCcBookingBinding.rbDocument.isChecked())
                    consignmentType = "Document";
                if(cNo.isEmpty()){
                    basicUtils.showCustomAlert("Enter a Consignment number!");
                } else if(isCNoteAdded(cNo)){
                    basicUtils.showCustomAlert("This Consignment is already added!");
                }else if(refNo.isEmpty()){
                    basicUtils.showCustomAlert("Enter a reference number!");
                }else if(!destinationList.contains(destination)) {
                    basicUtils.showCustomAlert("Choose a correct destination from the list!");
                }else if((String.valueOf(weight).isEmpty())||(weight<=0)){
                    basicUtils.showCustomAlert("Enter a valid weight!");
                } else {
                    // New items carry id 0 and value 0.0, with the branch name taken from the
                    // local database.
                    int id = 0;
                    CCBookingItem bookingItem = new CCBookingItem();
                    bookingItem.setId(id);
                    bookingItem.setBranchName(db.getBranchName());
                    bookingItem.setCoCourier(coCourierName);
                    bookingItem.setCoCourierId(coCourierId+"");
                    bookingItem.setBookingDate(createTime);
                    bookingItem.setConsignmentNo(cNo);
                    bookingItem.setCoCourierRefNo(refNo);
                    bookingItem.setConsignmentType(consignmentType);
                    bookingItem.setConsignmentValue(0.0);
                    bookingItem.setTransitMode(mode);
                    bookingItem.setDestination(destination);
                    bookingItem.setWeight(weight);
                    bookingItem.setRemarks(remarks);
                    // The item goes into the draft only if the server answers "1"; this dialog is
                    // passed along so it can be closed on success.
                    volleyCheckIssuedStatus(addCcBookingBinding.tvSubmit,addCcBookingBinding.cvSubmit,
                            addCcBookingBinding.pbSubmit,cNo,
                            ccBookingBinding,bookingItem,dialog);
                }
            }
        });
        dialog.show();
    }

    /**
     * Places a scanned "result" extra into the consignment or reference field of the add dialog
     * opened last, depending on the request code; the null checks cover the case where no add
     * dialog has been opened in this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                if (etBookingConsignment != null)
                    etBookingConsignment.setText(result);
            }
        }

        if(requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                if (etRefNo != null)
                    etRefNo.setText(result);
            }
        }
    }

}
