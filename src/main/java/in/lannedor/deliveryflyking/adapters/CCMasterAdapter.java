/*
 * Binds co-courier records into RecyclerView rows, highlighting the search text in each field and
 * wiring row buttons to call, email, open a tracking link, toggle the enabled status and edit. A
 * status toggle is confirmed in an AlertDialog and then sent by volleyEnableCoCourier. On success
 * it calls static methods of CoCourierMasterFragment. Editing opens a dialog that is prefilled
 * from the item and loads states and then cities through chained GET requests. The chosen ids are
 * kept in the adapter fields StateId and CityId, which the submit checks read. The isStateCitySet
 * flag lets the item's own state and city be preselected once per dialog.
 */
package in.lannedor.deliveryflyking.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import in.lannedor.deliveryflyking.Fragments.CoCourierMasterFragment;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.DialogEditCoCourierMasterBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemCcMasterBinding;
import in.lannedor.deliveryflyking.items.CCMasterItem;
import in.lannedor.deliveryflyking.items.CityItem;
import in.lannedor.deliveryflyking.items.StateItems;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One instance serves one list and one query text, and it shares its state, city and selection
 * fields across every edit dialog it opens.
 */
public class CCMasterAdapter extends RecyclerView.Adapter<CCMasterAdapter.MyViewHolder> {

    private static final String TAG = "CCMasterAdapter";
    BasicUtils basicUtils;
    Activity activity;
    ArrayList<CCMasterItem> list;
    /**
     * "-1" means no valid selection: getListId returns it when a name is not found, and submit
     * refuses either id while it holds this value.
     */
    String StateId="-1",CityId="-1";
    Context context;
    /**
     * Parallel lists: index i of a name list matches index i of its id list, so both lists are
     * always cleared and filled together from the same response.
     */
    ArrayList<String> StateNameList, StateIdList, CityNameList, CityIdList;
    /**
     * False until the item's stored city has been selected in the current dialog; after that,
     * state changes load cities without forcing a preselection.
     */
    boolean isStateCitySet=false;
    String queryText;
    /**
     * Read on every bind to decide whether the edit and enable buttons show.
     */
    DatabaseHandler db;

    /**
     * The context is cast to Activity, so passing a non-Activity context throws ClassCastException
     * here.
     */
    public CCMasterAdapter(ArrayList<CCMasterItem> list, Context context, String queryText) {
        this.list = list;
        this.context = context;
        this.queryText = queryText;
        basicUtils = new BasicUtils(context);
        activity = (Activity) context;
        StateNameList = new ArrayList<>();
        StateIdList = new ArrayList<>();
        CityNameList = new ArrayList<>();
        CityIdList = new ArrayList<>();
        db = new DatabaseHandler(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MyViewHolder(ItemCcMasterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Captured by the click listeners below, so each listener acts on the item bound at this
        // position.
        CCMasterItem item = list.get(position);
        basicUtils.highlightText(item.getName(), queryText, holder.binding.tvName);
        basicUtils.highlightText(item.getVendorCode(), queryText, holder.binding.tvVendorCode);
        basicUtils.highlightText(item.getAddress(), queryText, holder.binding.tvAddress);
        basicUtils.highlightText(item.getCityName(), queryText, holder.binding.tvCity);
        basicUtils.highlightText(item.getStateName(), queryText, holder.binding.tvState);
        basicUtils.highlightText(item.getPincode(), queryText, holder.binding.tvPincode);
        basicUtils.highlightText(item.getGSTIN(), queryText, holder.binding.tvGSTIN);
        basicUtils.highlightText(item.getContactPerson(), queryText, holder.binding.tvIncharge);
        basicUtils.highlightText(item.getTelNo1(), queryText, holder.binding.tvTel1);
        basicUtils.highlightText(item.getTelNo2(), queryText, holder.binding.tvTel2);
        basicUtils.highlightText(item.getMobile(), queryText, holder.binding.tvMobile);
        basicUtils.highlightText(item.getEmailId(), queryText, holder.binding.tvEmail);
        basicUtils.highlightText(item.getReferenceNo(), queryText, holder.binding.tvRefNo);

        // Rows are recycled, so both branches are needed: otherwise a row reused from the last
        // position would keep its trailing view visible.
        if (position == list.size()-1) holder.binding.view.setVisibility(View.VISIBLE);
        else holder.binding.view.setVisibility(View.GONE);

        // Status 1 is the enabled state, so the button offers the opposite action: red "Disable"
        // for 1, green "Enable" for anything else.
        if (item.getStatus()==1) {
            holder.binding.cvEnable.setCardBackgroundColor(context.getResources().getColor(R.color.colorRed));
            holder.binding.tvEnable.setText("Disable");
            // setTooltipText exists only from API 26, hence the version guard.
            if (Build.VERSION.SDK_INT>=26) holder.binding.cvEnable.setTooltipText("Disable the Co-Courier");
        }
        else {
            holder.binding.cvEnable.setCardBackgroundColor(context.getResources().getColor(R.color.lightGreen));
            holder.binding.tvEnable.setText("Enable");
            if (Build.VERSION.SDK_INT>=26) holder.binding.cvEnable.setTooltipText("Enable the Co-Courier");
        }

        holder.binding.llTel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "N/A" is the placeholder for a missing value, and any number containing it is
                // ignored instead of dialled.
                if (item.getTelNo1().contains("N/A")) return;
                basicUtils.placeCallToN(item.getTelNo1());
            }
        });
        holder.binding.llTel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getTelNo2().contains("N/A")) return;
                basicUtils.placeCallToN(item.getTelNo2());
            }
        });
        holder.binding.llMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getMobile().contains("N/A")) return;
                basicUtils.placeCallToN(item.getMobile());
            }
        });
        holder.binding.llEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getEmailId().contains("N/A")) return;
                basicUtils.placeEmail(item.getEmailId());
            }
        });
        holder.binding.cvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddCoCourier(item, holder.binding);
            }
        });
        holder.binding.cvEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The requested state is the inverse of the current one: status 0 asks to enable,
                // any other status asks to disable.
                boolean enable;
                if (item.getStatus()==0) enable=true;
                else enable = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(enable?"Enable Co-Courier?":"Disable Co-Courier?");
                builder.setMessage("Are you sure you want to "+(enable?"enable ":"disable ")+item.getName()+"?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The confirmed choice is sent as 1 for enable and 0 for disable, and the
                        // dialog closes without waiting for the response.
                        volleyEnableCoCourier(item.getId(), enable?1:0);
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });
        holder.binding.cvTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = item.getURL();
                if (!url.toLowerCase().contains("http://") && !url.toLowerCase().contains("https://")) url = "http://"+url;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Needed when the context is not running an activity task, and it is harmless when
                // it is.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // Throws when no installed app can handle the URI, and the catch turns that
                    // into an alert instead of a crash.
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG, "cvTrack: Exception = "+e.toString());
                    basicUtils.showCustomAlert("Unable to open the tracking link!");
                }
            }
        });
        // Editing and enabling are only offered to privileged user types and specific users
        if (db.getUserTypeId()==Constants.SUPER_ADMIN || db.getUserTypeId()==Constants.CUSTOMER_CARE_ADMIN || db.getUserTypeId()==Constants.CUSTOMER_CARE_EXECUTIVE ||
                db.getSessionUserName().equalsIgnoreCase("USERALPHA") ||
                db.getSessionUserName().equalsIgnoreCase("USERBETA")) {
            holder.binding.cvEdit.setVisibility(View.VISIBLE);
            holder.binding.cvEnable.setVisibility(View.VISIBLE);
        }
        else {
            holder.binding.cvEdit.setVisibility(View.GONE);
            holder.binding.cvEnable.setVisibility(View.GONE);
        }
        // The track button is shown only when a URL is present; unlike the contact fields, an
        // "N/A" value here still shows it.
        if (item.getURL().isEmpty()) holder.binding.cvTrack.setVisibility(View.GONE);
        else holder.binding.cvTrack.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the view binding so onBindViewHolder reaches every row view without lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemCcMasterBinding binding;
        public MyViewHolder(ItemCcMasterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Sends the new status as query parameters with a GET. The plain-text response body is parsed
     * as an integer, where 1 means success and any other number shows a failure alert.
     */
    private void volleyEnableCoCourier(int id, int status) {
        API_Details API_details = new API_Details(context);
        API_details.setAPI_Name("volleyEnableCoCourier");
        String API_URL = Constants.API_ENABLE_DISABLE_CO_COURIER+
                "id="+id+
                "&status="+status;
        API_details.setAPI_URL(API_URL);
        // The progress dialog is hidden again in both the success and the error listener.
        basicUtils.showSmallProgressDialog(true);
        Log.i(TAG, "volleyEnableCoCourier: URL = "+API_URL);
        StringRequest rq = new StringRequest (Request.Method.GET, API_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        basicUtils.showSmallProgressDialog(false);
                        API_details.setResponse(response.toString());
                        Log.i(TAG, "volleyEnableCoCourier: Response = "+response);
                        if (Integer.parseInt(response)==1) {
                            basicUtils.showCustomAlert(status==1?"Enabled Successfully!":"Disabled Successfully!");
                            // After a successful change the fragment's static volleyGetCoCourier
                            // is called once with each flag value.
                            CoCourierMasterFragment.volleyGetCoCourier(true);
                            CoCourierMasterFragment.volleyGetCoCourier(false);
                        }
                        else basicUtils.showCustomAlert(status==1?"Failed to Enable":"Failed to Disable");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error no alert is shown: the progress dialog closes and the error
                // is only logged and recorded.
                basicUtils.showSmallProgressDialog(false);
                Log.e(TAG, "volleyEnableCoCourier: Error = "+error.toString());
                API_details.setErrorResponse(error.toString());
            }
        });
        // The retry policy is applied before the request is queued, so it covers the first
        // attempt.
        SApplication.getInstance().setRetryPolicy(rq);
        SApplication.getInstance().addToRequestQueue(rq);
    }

    /**
     * Builds one edit dialog per click with a fresh binding. The form's state and city spinners
     * fill asynchronously while the text fields are filled at once.
     */
    private void dialogAddCoCourier(CCMasterItem item, ItemCcMasterBinding adapterBinding) {
        Dialog dialog;
        dialog = new Dialog(context, R.style.DialogSlideAnim);
        DialogEditCoCourierMasterBinding bi = DialogEditCoCourierMasterBinding.inflate(activity.getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, true, true, bi.getRoot(), 26, 27);
        // Volley delivers the response later on the main thread, so the flag reset below still
        // runs before the state list arrives.
        volleyGetState(bi, item.getStateId());
        isStateCitySet = false;
        // Vendor code is shown read-only but is still validated and submitted with the other
        // fields.
        bi.etVendorCode.setEnabled(false);

        // Only a value equal to "N/A", ignoring case, becomes empty, so the placeholder is never
        // sent back as real data.
        bi.etName.setText(item.getName().equalsIgnoreCase("N/A")?"":item.getName());
        bi.etVendorCode.setText(item.getVendorCode().equalsIgnoreCase("N/A")?"":item.getVendorCode());
        bi.etIncharge.setText(item.getContactPerson().equalsIgnoreCase("N/A")?"":item.getContactPerson());
        bi.etRefNo.setText(item.getReferenceNo().equalsIgnoreCase("N/A")?"":item.getReferenceNo());
        bi.etGSTIN.setText(item.getGSTIN().equalsIgnoreCase("N/A")?"":item.getGSTIN());
        bi.etAddress.setText(item.getAddress().equalsIgnoreCase("N/A")?"":item.getAddress());
        bi.etPincode.setText(item.getPincode().equalsIgnoreCase("N/A")?"":item.getPincode());
        bi.etContact1.setText(item.getTelNo1().equalsIgnoreCase("N/A")?"":item.getTelNo1());
        bi.etContact2.setText(item.getTelNo2().equalsIgnoreCase("N/A")?"":item.getTelNo2());
        bi.etMobile.setText(item.getMobile().equalsIgnoreCase("N/A")?"":item.getMobile());
        bi.etEmail.setText(item.getEmailId().equalsIgnoreCase("N/A")?"":item.getEmailId());
        bi.etUrl.setText(item.getURL().equalsIgnoreCase("N/A")?"":item.getURL());

        bi.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Also fires when the spinner gets its adapter or a selection. The item's city id is
        // passed only until the first prefill is done; after that null is passed, so picking a new
        // state leaves the city list unselected.
        bi.spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StateId = getListId(StateNameList, StateIdList,
                        bi.spState.getSelectedItem().toString());
                volleyGetCity(bi, StateId, isStateCitySet?null:item.getCityId());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        bi.spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is looked up by the displayed name, so two cities with the same name
                // resolve to the first one's id.
                CityId = getListId(CityNameList, CityIdList,
                        bi.spCity.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        bi.cvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = bi.etName.getText().toString().trim();
                String vendorCode = bi.etVendorCode.getText().toString().trim();
                String incharge = bi.etIncharge.getText().toString().trim();
                String refNo = bi.etRefNo.getText().toString().trim();
                String gstin = bi.etGSTIN.getText().toString().trim();
                String address = bi.etAddress.getText().toString().trim();
                String pincode = bi.etPincode.getText().toString().trim();
                String contact1 = bi.etContact1.getText().toString().trim();
                String contact2 = bi.etContact2.getText().toString().trim();
                String mobile = bi.etMobile.getText().toString().trim();
                String email = bi.etEmail.getText().toString().trim();
                String url = bi.etUrl.getText().toString().trim();

                // Checks run in order and the first failure shows its message and returns. GSTIN,
                // email and mobile are optional but checked when filled, for example a
                // 10-character GSTIN fails while an empty one passes; at least one of the three
                // phone fields is required.
                if (name.length()==0)  {
                    basicUtils.showCustomAlert("Enter co-courier name!");
                    return;
                } else if (vendorCode.length()==0) {
                    basicUtils.showCustomAlert("Enter a vendor code!");
                    return;
                } else if (incharge.length()==0) {
                    basicUtils.showCustomAlert("Enter co-courier incharge name!");
                    return;
                } else if (gstin.length()!=0 && gstin.length() < 15) {
                    basicUtils.showCustomAlert("Invalid GSTIN code!");
                    return;
                } else if (address.length()==0) {
                    basicUtils.showCustomAlert("Enter address!");
                    return;
                } else if (StateId.equalsIgnoreCase("-1")) {
                    basicUtils.showCustomAlert("Select a valid State name!");
                    return;
                } else if (CityId.equalsIgnoreCase("-1")) {
                    basicUtils.showCustomAlert("Select a valid City name!");
                    return;
                } else if (pincode.length()==0) {
                    basicUtils.showCustomAlert("Enter Pincode!");
                    return;
                } else if (!basicUtils.validatePinCode(pincode)) {
                    basicUtils.showCustomAlert("Enter a valid pincode!");
                    return;
                } else if (contact1.length()==0 && contact2.length()==0 && mobile.length()==0) {
                    basicUtils.showCustomAlert("Provide any contact number!");
                    return;
                } else if (mobile.length()!=0 && !basicUtils.validateMobile(mobile)) {
                    basicUtils.showCustomAlert("Invalid mobile number!");
                    return;
                } else if (email.length()!=0 && !basicUtils.validateEmail(email)) {
                    basicUtils.showCustomAlert("Invalid email address!");
                    return;
                } else {
                    // The existing item id is passed along with the binding and the dialog, so the
                    // fragment method receives both to act on after submission.
                    CoCourierMasterFragment.volleyAddCoCourier(item.getId(), name, vendorCode, incharge, refNo, gstin, address,
                            StateId, CityId, pincode, contact1, contact2, mobile, email, url, bi, dialog);
                }
            }
        });
        dialog.show();
    }

    /**
     * Linear search comparing trimmed strings; returns the first matching index, or -1 when
     * nothing matches or the list is empty.
     */
    private int getSelectPosition(ArrayList<String> list, String type) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i).trim().equals(type.trim())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps a name to its id through the parallel lists using trimmed equality. For example names
     * ["A","B"] and ids ["10","20"] with "B " give "20", and an unknown name gives "-1".
     */
    private String getListId(ArrayList<String> list, ArrayList<String> idList, String type) {
        for (int i=0; i<list.size(); i++) {
            if (list.get(i).trim().equals(type.trim())) {
                return idList.get(i);
            }
        }
        return "-1";
    }

    /**
     * Calls the shared state-city endpoint with StateID=0 and parses the reply as states; stateId
     * is the item's state, used only to preselect on the first load.
     */
    public void volleyGetState(DialogEditCoCourierMasterBinding bi, String stateId) {
        API_Details API_details = new API_Details(context);
        API_details.setAPI_Name("volleyGetState");
        bi.tvStateLoading.setVisibility(View.VISIBLE);
        String API_URL = ApiProcessing.StateCityProcessor.API_URL+
                "StateID="+0;
        API_details.setAPI_URL(API_URL);
        Log.i(TAG, "volleyGetState: URL = "+API_URL);
        JsonArrayRequest rq = new JsonArrayRequest (Request.Method.GET, API_URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        API_details.setResponse(response.toString());
                        API_details.setResponseLength(response.length());
                        bi.tvStateLoading.setVisibility(View.GONE);
                        Log.i(TAG, "volleyGetState: Response = "+response.toString());
                        // Cleared before parsing, so a parse exception leaves both lists empty
                        // rather than holding mixed old and new entries.
                        StateNameList.clear();
                        StateIdList.clear();
                        try {
                            ArrayList<StateItems> New_list = ApiProcessing.StateCityProcessor.parseStateResponse(response, context);
                            for (StateItems stateItem: New_list) {
                                StateNameList.add(stateItem.getStateName());
                                StateIdList.add(stateItem.getSt_id());
                            }
                            ArrayAdapter<String> dataAdapterState = new ArrayAdapter<String>(context,
                                    R.layout.spinner_item, StateNameList);
                            dataAdapterState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Setting the adapter triggers the state listener, which starts the
                            // city request for the selected state.
                            bi.spState.setAdapter(dataAdapterState);
                            // Preselection happens only while the item's city has not yet been
                            // set, so reopening the adapter does not override a user's later
                            // choice.
                            if (!isStateCitySet && stateId!=null) {
                                bi.spState.setSelection(getSelectPosition(StateIdList, stateId));
                                // Set directly as well, so StateId is correct even before the
                                // selection listener fires.
                                StateId = getListId(StateNameList, StateIdList,
                                        bi.spState.getSelectedItem().toString());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetState: Exception = "+e.toString());
                            API_details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                API_details.setErrorResponse(error.toString());
                bi.tvStateLoading.setVisibility(View.GONE);
                Log.e(TAG, "volleyGetState: Error = "+error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(rq);
        // Queued under its own tag, separate from the city requests.
        SApplication.getInstance().addToRequestQueue(rq, "GetState");
    }

    /**
     * Same endpoint as the state request, now with the chosen state id, and the reply is parsed as
     * cities of that state.
     */
    public void volleyGetCity(DialogEditCoCourierMasterBinding bi, String stateId, String cityId) {
        API_Details API_details = new API_Details(context);
        API_details.setAPI_Name("volleyGetCity");
        bi.tvCityLoading.setVisibility(View.VISIBLE);
        String API_URL = ApiProcessing.StateCityProcessor.API_URL+
                "StateID="+stateId;
        API_details.setAPI_URL(API_URL);
        Log.i(TAG, "volleyGetCity: URL = "+API_URL);
        JsonArrayRequest rq = new JsonArrayRequest (Request.Method.GET, API_URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        API_details.setResponse(response.toString());
                        API_details.setResponseLength(response.length());
                        bi.tvCityLoading.setVisibility(View.GONE);
                        // Cleared up front for the same reason as the state lists: a failed parse
                        // leaves them empty.
                        CityNameList.clear();
                        CityIdList.clear();
                        Log.i(TAG, "volleyGetCity: Response = "+response.toString());
                        try {
                            ArrayList<CityItem> New_list = ApiProcessing.StateCityProcessor.parseCityResponse(response, context);
                            for (CityItem cityItem: New_list) {
                                CityNameList.add(cityItem.getCityName());
                                CityIdList.add(cityItem.getCt_id());
                            }
                            ArrayAdapter<String> dataAdapterState = new ArrayAdapter<String>(context,
                                    R.layout.spinner_item, CityNameList);
                            dataAdapterState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            bi.spCity.setAdapter(dataAdapterState);
                            if (!isStateCitySet && cityId!=null) {
                                // Set before selecting, so the listener-driven reloads that follow
                                // pass null and never reapply the item's city.
                                isStateCitySet = true;
                                bi.spCity.setSelection(getSelectPosition(CityIdList, cityId));
                                CityId = getListId(CityNameList, CityIdList,
                                        bi.spCity.getSelectedItem().toString());
                            }
                            // With no cities returned, any city id left over from the previous
                            // state is dropped, so submit rejects the form until a valid city
                            // exists.
                            if (CityNameList.size()==0) CityId = "-1";
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetCity: Exception = "+e.toString());
                            API_details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                API_details.setErrorResponse(error.toString());
                bi.tvCityLoading.setVisibility(View.GONE);
                Log.e(TAG, "volleyGetCity: Error = "+error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(rq);
        // The retry policy is set before queueing under the "GetCity" tag, mirroring the state
        // request.
        SApplication.getInstance().addToRequestQueue(rq, "GetCity");
    }
}
