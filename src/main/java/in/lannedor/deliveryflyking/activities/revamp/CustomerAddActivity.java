/*
 * Form screen that creates a customer or, when the IsUpdate extra is true, edits one passed as a
 * JSON string in CustDetails. init fills the fields from that JSON and calls setBehaviour to wire
 * the clicks and the two state spinners; two requests then load states and branches. Choosing a
 * billing or correspondence state loads that state's cities into the matching city spinner and
 * preselects the stored city. A KYC PDF picked from a document chooser is read into memory as
 * Base64. validateAndSave checks the fields in a fixed order, stops at the first failure with an
 * alert, then builds the request body and posts it; a reply of 1 means saved and -1 means the
 * customer already exists.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.RActivityCustomerAddBinding;
import in.lannedor.deliveryflyking.items.CityItem;
import in.lannedor.deliveryflyking.items.StateItems;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostJsonArrayRequest;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerAddActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "CustomerAddActivity";
    /**
     * Request code that lets onActivityResult pick out the KYC chooser's result.
     */
    private static final int PICK_KYC = 11;
    RActivityCustomerAddBinding b;
    BasicUtils basicUtils;
    Context context;
    DatabaseHandler db;
    /**
     * Decides the header and button text, the Id and mode sent on save, and whether a branch
     * admin's branch is prefilled.
     */
    boolean isUpdate;
    /**
     * Empty for a new customer, so each optString read returns an empty string and the form starts
     * blank.
     */
    JSONObject custDetails = new JSONObject();
    /**
     * Non-null only when the opener passed a month list; a successful save then also refreshes the
     * customer dashboard.
     */
    ArrayList<String> months;
    /**
     * Each name list is index-aligned with its id list: the spinner or branch name at position i
     * has the id at position i.
     */
    ArrayList<String> stateNameList = new ArrayList<>(), stateIdList = new ArrayList<>(), branchNameList = new ArrayList<>(), branchIdList = new ArrayList<>();
    /**
     * The billing and correspondence city spinners each have their own pair of lists, because the
     * two states can differ.
     */
    ArrayList<String> bCityNameList = new ArrayList<>(), bCityIdList = new ArrayList<>(), cCityNameList = new ArrayList<>(), cCityIdList = new ArrayList<>();
    /**
     * Base64 text of the picked KYC file; it stays empty when nothing was picked and is sent as
     * is.
     */
    String kycData = "";
    Uri kycUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = CustomerAddActivity.this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(CustomerAddActivity.this, R.color.whiteTransparent));
        }

        b = RActivityCustomerAddBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        init();
    }

    private void init() {
        context = this;
        basicUtils = new BasicUtils(context);
        db = new DatabaseHandler(context);
        isUpdate = getIntent().getBooleanExtra("IsUpdate", false);
        months = getIntent().getStringArrayListExtra("month");
        if (isUpdate) {
            try {
                // A malformed string leaves custDetails as the empty object, so the form opens
                // blank but still in update mode.
                custDetails = new JSONObject(getIntent().getStringExtra("CustDetails"));
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "init : Exception = " + e.toString());
            }
        }

        b.tvHeaderTitle.setText(isUpdate ? "Update Customer" : "Add Customer");
        b.tvUpdateText.setText(isUpdate ? "Update" : "Save");
        b.checkBox.setText("Same as Billing Address");
        b.cbMB.setText("Monthly Billing");
        b.cbOC.setText("ODA Charge");
        b.cbCA.setText("Central Account");
        b.pbBranch.setVisibility(View.GONE);
        b.pbKYC.setVisibility(View.GONE);
        b.pbUpdateProgress.setVisibility(View.GONE);
        b.ivShowKYC.setVisibility(View.GONE);

        b.puCustomerName.setText(custDetails.optString("CustomerName"));
        b.puMobileNo.setText(custDetails.optString("CustContactMobile"));
        b.puPhoneNo.setText(custDetails.optString("PhoneNo"));
        b.puEmailAddress.setText(custDetails.optString("CustContactEmail"));
        b.puGstnNo.setText(custDetails.optString("GST"));
        b.puPanNo.setText(custDetails.optString("PAN"));
        b.actvBranch.setText(custDetails.optString("BranchNameDetails"));
        b.puBAddress.setText(custDetails.optString("BillAddress"));
        b.puBPincode.setText(custDetails.optString("BillPincode"));
        b.puCAddress.setText(custDetails.optString("Address"));
        b.puCPincode.setText(custDetails.optString("Pincode"));
        // Flags are stored as the strings 1 and 0; any value other than 1 leaves the box
        // unchecked.
        b.cbMB.setChecked(custDetails.optString("monthlybilling").equals("1"));
        b.cbOC.setChecked(custDetails.optString("odacharge").equals("1"));
        b.cbCA.setChecked(custDetails.optString("centralaccount").equals("1"));
        // The box starts checked only when editing and all three of address, city and pincode
        // match between billing and correspondence. A new customer always starts with it
        // unchecked, even though every empty value matches.
        b.checkBox.setChecked(isUpdate && custDetails.optString("Address").equals(custDetails.optString("BillAddress"))
                && custDetails.optString("City").equals(custDetails.optString("BillCity"))
                && custDetails.optString("Pincode").equals(custDetails.optString("BillPincode")));
        // Called directly because the checked state is set before setBehaviour attaches the
        // listener that would otherwise apply it.
        setCorrespondenceVisibility(b.checkBox.isChecked());

        setBehaviour();
        // States and branches load in parallel. Giving the state spinners their adapters triggers
        // the item-selected callbacks, and those callbacks load the cities.
        volleyGetState();
        volleyGetBranches();
    }

    private void setBehaviour() {
        b.ivClose.setOnClickListener(this);
        b.CardView1.setOnClickListener(this);
        b.CardView2.setOnClickListener(this);
        b.CardView3.setOnClickListener(this);
        b.tvAutofillGSTN.setOnClickListener(this);
        b.cvUploadKYC.setOnClickListener(this);
        b.ivShowKYC.setOnClickListener(this);
        b.cvUpdateButton.setOnClickListener(this);

        b.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCorrespondenceVisibility(isChecked);
            }
        });
        b.puBState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes stateIdList because the adapter was built from the
                // index-aligned stateNameList. The stored BillCity id is passed so the city list
                // can preselect it when editing.
                volleyGetCity(b.puBCity, b.bCityLoading, bCityNameList, bCityIdList, stateIdList.get(position), custDetails.optString("BillCity"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        b.puCState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                volleyGetCity(b.puCCity, b.cCityLoading, cCityNameList, cCityIdList, stateIdList.get(position), custDetails.optString("City"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Hides the correspondence fields when they are to copy billing; validateAndSave then reads
     * the billing widgets in their place.
     */
    private void setCorrespondenceVisibility(boolean sameAsBilling) {
        int visibility = sameAsBilling ? View.GONE : View.VISIBLE;
        b.puCAddress.setVisibility(visibility);
        b.puCState.setVisibility(visibility);
        b.puCCity.setVisibility(visibility);
        b.puCPincode.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.CardView1:
                toggle(b.expandableView);
                break;
            case R.id.CardView2:
                toggle(b.expandableView2);
                break;
            case R.id.CardView3:
                toggle(b.expandableView3);
                break;
            case R.id.tvAutofillGSTN:
                // Autofill needs a 10-character PAN and a selected billing state, since the GST
                // state code is looked up by state id.
                String pan = b.puPanNo.getText().toString().trim().toUpperCase();
                if (pan.length() != 10)
                    basicUtils.showCustomAlert("Enter a valid PAN number first!");
                else if (b.puBState.getSelectedItemPosition() < 0)
                    basicUtils.showCustomAlert("Select the billing state first!");
                else
                    volleyGetGSTCode(stateIdList.get(b.puBState.getSelectedItemPosition()), pan);
                break;
            case R.id.cvUploadKYC:
                // Opens a document picker limited to PDFs that can be opened as streams.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "Select KYC Document"), PICK_KYC);
                break;
            case R.id.ivShowKYC:
                Intent i = new Intent(Intent.ACTION_VIEW);
                // kycUri is set only after a successful read, and this icon becomes visible only
                // at that point.
                i.setDataAndType(kycUri, "application/pdf");
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(i);
                break;
            case R.id.cv_update_button:
                validateAndSave();
                break;
        }
    }

    private void toggle(LinearLayout section) {
        section.setVisibility(section.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results for other requests, a cancelled pick, and a result without a URI.
        if (requestCode != PICK_KYC || resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        b.pbKYC.setVisibility(View.VISIBLE);
        // try-with-resources closes the input stream; the whole file is copied into memory in 8 KB
        // chunks.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
            // NO_WRAP keeps the Base64 on one line for the JSON body; e.g. a 3000-byte file
            // becomes 4000 characters.
            kycData = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            kycUri = data.getData();
            b.tvKYC.setText("KYC : " + kycUri.getLastPathSegment());
            b.tvUploadKYC.setText("Change KYC");
            b.ivShowKYC.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "onActivityResult : Exception = " + e.toString());
            basicUtils.showCustomAlert("Unable to read the selected file!");
        }
        // Runs after both a successful read and a read failure.
        b.pbKYC.setVisibility(View.GONE);
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * -1 stands for no selection, the value isAddressValid rejects; an empty spinner reports
     * position -1.
     */
    private String selectedId(Spinner spinner, ArrayList<String> idList) {
        return spinner.getSelectedItemPosition() < 0 ? "-1" : idList.get(spinner.getSelectedItemPosition());
    }

    /**
     * Checks one address block in order: text present, state chosen, city chosen, pincode present,
     * pincode format. It shows the first failure and returns false; title only names the block in
     * the first message.
     */
    private boolean isAddressValid(EditText address, String stateId, String cityId, EditText pincode, String title) {
        if (text(address).length() == 0) {
            basicUtils.showCustomAlert("Enter " + title + " address!");
            return false;
        }
        if (stateId.equals("-1")) {
            basicUtils.showCustomAlert("Select a valid State name!");
            return false;
        }
        if (cityId.equals("-1")) {
            basicUtils.showCustomAlert("Select a valid City name!");
            return false;
        }
        if (text(pincode).length() == 0) {
            basicUtils.showCustomAlert("Enter Pincode!");
            return false;
        }
        if (!basicUtils.validatePinCode(text(pincode))) {
            basicUtils.showCustomAlert("Enter a valid pincode!");
            return false;
        }
        return true;
    }

    /**
     * When the same-address box is checked, the correspondence values are read from the billing
     * widgets, so the saved record gets identical billing and correspondence addresses.
     */
    private void validateAndSave() {
        String name = text(b.puCustomerName), mobile = text(b.puMobileNo), phone = text(b.puPhoneNo), email = text(b.puEmailAddress);
        String gst = text(b.puGstnNo).toUpperCase(), pan = text(b.puPanNo).toUpperCase(), branch = b.actvBranch.getText().toString().trim();
        String bStateId = selectedId(b.puBState, stateIdList), bCityId = selectedId(b.puBCity, bCityIdList);
        boolean same = b.checkBox.isChecked();
        EditText cAddress = same ? b.puBAddress : b.puCAddress, cPincode = same ? b.puBPincode : b.puCPincode;
        String cStateId = same ? bStateId : selectedId(b.puCState, stateIdList), cCityId = same ? bCityId : selectedId(b.puCCity, cCityIdList);

        if (name.length() == 0) {
            basicUtils.showCustomAlert("Enter customer name!");
            return;
        }
        if (mobile.length() == 0) {
            basicUtils.showCustomAlert("Enter mobile number!");
            return;
        }
        if (!basicUtils.validateMobile(mobile)) {
            basicUtils.showCustomAlert("Invalid mobile number!");
            return;
        }
        if (email.length() == 0) {
            basicUtils.showCustomAlert("Enter email address!");
            return;
        }
        if (!basicUtils.validateEmail(email)) {
            basicUtils.showCustomAlert("Invalid email address!");
            return;
        }
        // GSTIN and PAN are optional, but when given they must be 15 and 10 characters; e.g. a
        // 14-character GSTIN is rejected. Only the length is checked here.
        if (gst.length() != 0 && gst.length() != 15) {
            basicUtils.showCustomAlert("Invalid GSTIN code!");
            return;
        }
        if (pan.length() != 0 && pan.length() != 10) {
            basicUtils.showCustomAlert("Invalid PAN number!");
            return;
        }
        // The branch field accepts free text, so the exact name must appear in the loaded list.
        // This also guarantees indexOf finds it below. Until the branches load, the list is empty
        // and no branch passes.
        if (!branchNameList.contains(branch)) {
            b.actvBranch.setError("Choose a correct branch from the list");
            b.actvBranch.requestFocus();
            return;
        }
        // Billing is always checked; correspondence only when it is a separate address. && binds
        // tighter than ||, so the second test reads as not same and not valid.
        if (!isAddressValid(b.puBAddress, bStateId, bCityId, b.puBPincode, "billing")
                || !same && !isAddressValid(cAddress, cStateId, cCityId, cPincode, "correspondence"))
            return;

        // An update sends the existing Id and mode U; an insert sends 0 and I. Remark and Password
        // carry over from custDetails and are empty for a new customer. The branch id is found
        // through the name's index, and the session user name is included.
        JSONObject jsonObject = ApiProcessing.AddEditCustomer.constructJSONObject(isUpdate ? custDetails.optString("Id", "0") : "0", name, pan,
                text(cAddress), cCityId, cStateId, text(cPincode), custDetails.optString("Remark"), branchIdList.get(branchNameList.indexOf(branch)), branch,
                phone, name, mobile, email, custDetails.optString("Password"), db.getSessionUserName(), isUpdate ? "U" : "I",
                text(b.puBAddress), bCityId, bStateId, text(b.puBPincode), gst, b.cbMB.isChecked() ? "1" : "0",
                b.cbOC.isChecked() ? "1" : "0", b.cbCA.isChecked() ? "1" : "0", kycData);
        volleySaveCustomer(jsonObject);
    }

    private void volleySaveCustomer(JSONObject jsonObject) {
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleySaveCustomer");
        // The button stays disabled until one of the callbacks runs, so repeated taps do not post
        // again while a save is pending.
        b.cvUpdateButton.setEnabled(false);
        b.pbUpdateProgress.setVisibility(View.VISIBLE);
        final String URL = ApiProcessing.AddEditCustomer.API_URL;
        Log.i(TAG, "volleySaveCustomer : URL = " + URL);
        apiDetails.setAPI_URL(URL);
        apiDetails.setObject(jsonObject.toString());

        PostStringRequest postStringRequest = new PostStringRequest(Request.Method.POST, URL, jsonObject,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "volleySaveCustomer : Response = " + response);
                        apiDetails.setResponse(response);
                        b.cvUpdateButton.setEnabled(true);
                        b.pbUpdateProgress.setVisibility(View.GONE);
                        // Quotes are stripped so that a quoted reply such as "1" compares equal to
                        // 1.
                        String result = response.replace("\"", "").trim();
                        if (result.equals("1")) {
                            basicUtils.showCustomAlert(isUpdate ? "Customer Updated Successfully!" : "Customer Added Successfully!");
                            // Refreshes the dashboard through its static fields and method, and
                            // only when this screen was opened with a month list.
                            if (months != null)
                                CustomerDashboardActivity.volleyGetCustomerData(CustomerDashboardActivity.selectedDate, CustomerDashboardActivity.endDate,
                                        CustomerDashboardActivity.filterBranchName, false);
                            finish();
                        } else if (result.equals("-1"))
                            basicUtils.showCustomAlert("Customer already exists!");
                        else
                            basicUtils.showCustomAlert("Error saving customer!");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                b.cvUpdateButton.setEnabled(true);
                b.pbUpdateProgress.setVisibility(View.GONE);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleySaveCustomer : Error = " + error.toString());
                apiDetails.setErrorResponse(error.toString());
            }
        });

        SApplication.getInstance().setRetryPolicy(postStringRequest);
        SApplication.getInstance().addToRequestQueue(postStringRequest, "AddEditCustomer");
    }

    private void volleyGetState() {
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetState");
        b.bStateLoading.setVisibility(View.VISIBLE);
        b.cStateLoading.setVisibility(View.VISIBLE);
        // StateID=0 fetches the state list from the same endpoint that returns a state's cities
        // for any other id.
        final String URL = ApiProcessing.StateCityProcessor.API_URL + "StateID=0";
        Log.i(TAG, "volleyGetState : URL = " + URL);
        apiDetails.setAPI_URL(URL);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetState : Response = " + response.toString());
                        apiDetails.setResponse(response);
                        apiDetails.setResponseLength(response.length());
                        b.bStateLoading.setVisibility(View.GONE);
                        b.cStateLoading.setVisibility(View.GONE);
                        // Cleared before parsing so a repeated response does not duplicate
                        // entries.
                        stateNameList.clear();
                        stateIdList.clear();
                        try {
                            for (StateItems item : ApiProcessing.StateCityProcessor.parseStateResponse(response, context)) {
                                stateNameList.add(item.getStateName());
                                stateIdList.add(item.getSt_id());
                            }
                            // Preselects the stored state in each spinner; for a new customer
                            // indexOf gives -1, which setSpinner ignores.
                            setSpinner(b.puBState, stateNameList, stateIdList.indexOf(custDetails.optString("BillState")));
                            setSpinner(b.puCState, stateNameList, stateIdList.indexOf(custDetails.optString("State")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetState : Exception = " + e.toString());
                            apiDetails.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                b.bStateLoading.setVisibility(View.GONE);
                b.cStateLoading.setVisibility(View.GONE);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetState : Error = " + error.toString());
                apiDetails.setErrorResponse(error.toString());
            }
        });

        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetState");
    }

    private void volleyGetCity(Spinner spCity, TextView tvLoading, ArrayList<String> cityNameList, ArrayList<String> cityIdList, String stateId, String selectedCityId) {
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetCity");
        tvLoading.setVisibility(View.VISIBLE);
        cityNameList.clear();
        cityIdList.clear();
        // Empties the spinner at once, so a city from the previous state cannot stay selected
        // while the new list loads.
        setSpinner(spCity, cityNameList, -1);
        // The tag records the latest requested state, which lets onResponse drop a slower reply
        // for an earlier state.
        spCity.setTag(stateId);
        final String URL = ApiProcessing.StateCityProcessor.API_URL + "StateID=" + stateId;
        Log.i(TAG, "volleyGetCity : URL = " + URL);
        apiDetails.setAPI_URL(URL);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetCity : Response = " + response.toString());
                        apiDetails.setResponse(response);
                        apiDetails.setResponseLength(response.length());
                        // A stale reply, because another state was picked after this request was
                        // sent; the newer request handles the loading indicator.
                        if (!stateId.equals(spCity.getTag()))
                            return;
                        tvLoading.setVisibility(View.GONE);
                        cityNameList.clear();
                        cityIdList.clear();
                        try {
                            for (CityItem item : ApiProcessing.StateCityProcessor.parseCityResponse(response, context)) {
                                cityNameList.add(item.getCityName());
                                cityIdList.add(item.getCt_id());
                            }
                            // Preselects the stored city when editing; -1 when it is absent leaves
                            // the default selection.
                            setSpinner(spCity, cityNameList, cityIdList.indexOf(selectedCityId));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetCity : Exception = " + e.toString());
                            apiDetails.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                tvLoading.setVisibility(View.GONE);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetCity : Error = " + error.toString());
                apiDetails.setErrorResponse(error.toString());
            }
        });

        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetCity");
    }

    /**
     * A new adapter is built over the list each time. A negative selection keeps the spinner's
     * default, the first item if there is one.
     */
    private void setSpinner(Spinner spinner, ArrayList<String> list, int selection) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (selection >= 0)
            spinner.setSelection(selection);
    }

    private void volleyGetBranches() {
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetBranches");
        b.pbBranch.setVisibility(View.VISIBLE);
        final String URL = ApiProcessing.StateCityProcessor.API_BRANCH_URL + "City_Id=0";
        Log.i(TAG, "volleyGetBranches : URL = " + URL);
        apiDetails.setAPI_URL(URL);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetBranches : Response = " + response.toString());
                        apiDetails.setResponse(response);
                        apiDetails.setResponseLength(response.length());
                        b.pbBranch.setVisibility(View.GONE);
                        try {
                            // Names and ids are both parsed from the same array, so index i in
                            // each list refers to the same branch.
                            branchNameList = ApiProcessing.StateCityProcessor.parseBranchResponse(response, context);
                            branchIdList = ApiProcessing.GetCustomerData.parseBranchIdResponse(response, context);
                            ArrayAdapter<String> branchNamesAdapter = new ArrayAdapter<String>(context, R.layout.list_layout, branchNameList);
                            branchNamesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            b.actvBranch.setAdapter(branchNamesAdapter);

                            // A branch user adds customers to his own branch and can't move one
                            int own = branchIdList.indexOf(String.valueOf(db.getBranchId()));
                            // A branch admin gets the field locked. When adding, it is prefilled
                            // with the admin's own branch if that id is in the list; when editing,
                            // it keeps the customer's stored branch.
                            if (db.getUserTypeId() == Constants.BRANCH_ADMIN) {
                                if (!isUpdate && own >= 0)
                                    b.actvBranch.setText(branchNameList.get(own));
                                b.actvBranch.setEnabled(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetBranches : Exception = " + e.toString());
                            apiDetails.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                b.pbBranch.setVisibility(View.GONE);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetBranches : Error = " + error.toString());
                apiDetails.setErrorResponse(error.toString());
            }
        });

        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetBranches");
    }

    private void volleyGetGSTCode(String stateId, String pan) {
        API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetGSTCode");
        // Disabled while the lookup runs so repeated taps do not queue several requests.
        b.tvAutofillGSTN.setEnabled(false);
        final String URL = Constants.API_GET_GST_CODE;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("StateId", stateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "volleyGetGSTCode : URL = " + URL);
        apiDetails.setAPI_URL(URL);
        apiDetails.setObject(jsonObject);

        PostJsonArrayRequest request = new PostJsonArrayRequest(Request.Method.POST, URL, jsonObject,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetGSTCode : Response = " + response.toString());
                        apiDetails.setResponse(response);
                        b.tvAutofillGSTN.setEnabled(true);
                        try {
                            ArrayList<String> gstList = ApiProcessing.StateCityProcessor.parseGSTResponse(response, context);
                            // Only the first code in the reply is used; an empty list, or a first
                            // entry that isStringNull flags, counts as no code.
                            if (gstList.size() == 0 || BasicUtils.isStringNull(gstList.get(0))) {
                                basicUtils.showCustomAlert("No GST code found for this state!");
                            } else {
                                // State code and PAN make the first 12 characters of the GSTIN
                                b.puGstnNo.setText(gstList.get(0) + pan);
                                b.puGstnNo.requestFocus();
                                // The cursor moves to the end so the user can type the last three
                                // of the 15 GSTIN characters.
                                b.puGstnNo.setSelection(b.puGstnNo.getText().length());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "volleyGetGSTCode : Exception = " + e.toString());
                            apiDetails.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                b.tvAutofillGSTN.setEnabled(true);
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetGSTCode : Error = " + error.toString());
                apiDetails.setErrorResponse(error.toString());
            }
        });

        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "GetGSTCode");
    }
}
