/*
 * Shows a branch's employees in a searchable list and lets the user add new employees or view and
 * edit existing ones, with every server call made through Volley. Startup runs onCreate, then a
 * contacts-write permission check, and only then init. init binds the views and starts two GET
 * requests: one for the branch's employee list and one for the id the next new employee will get.
 * Adding goes through a dialog, a server-side duplicate check and then a save POST. Editing opens
 * when the adapter reports a tapped row through callback and posts the save directly. The fields
 * selectedEmployeeItem, toastMessage, newEmployeeId and addEmployeeDialog carry state between the
 * dialogs and the asynchronous responses.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.adapters.revamp.EmployeeMasterAdapter;
import in.lannedor.deliveryflyking.items.EmployeeItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.EmployeeSelectedInterface;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements EmployeeSelectedInterface so the adapter built in initEmployee and filterArea can
 * hand a tapped employee back to callback, which opens the details dialog.
 */
public class AddEmployeeMasterActivity extends AppCompatActivity implements
        EmployeeSelectedInterface {

    /**
     * Request code for the contacts permission request; onRequestPermissionsResult only reacts to
     * results that carry this value.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 22;
    public static final String TAG = "AddAreaActivity";
    AutoCompleteTextView sSelect;
    ProgressBar pb;
    /**
     * employeeList holds the last list parsed from the server and is replaced on every successful
     * fetch; employeeListFilter is rebuilt on each search keystroke and is what the adapter shows
     * while a search is active.
     */
    ArrayList<EmployeeItem> employeeList, employeeListFilter;
    DatabaseHandler db;
    RecyclerView lvArea;
    ImageView ivAddArea;
    EmployeeMasterAdapter adapter;
    TextView header, footer;
    Dialog addEmployeeDialog;
    /**
     * Shared between both dialogs: the add dialog sets it to a freshly built item, and callback
     * sets it to the tapped row's item, which the update dialog then edits in place.
     */
    EmployeeItem selectedEmployeeItem;
    /**
     * Filled by volleyGetEmployeeId and sent with every save; it stays empty until that response
     * arrives.
     */
    String newEmployeeId = "";
    Context context;
    BasicUtils basicUtils;
    /**
     * Selects the wording of the save result alert in volleySendEmployee: 1 is set by the add
     * dialog and 2 by the update dialog.
     */
    public int toastMessage;
    String[] permReq;

    /**
     * Sets a light status bar and a status bar colour where the platform supports it, labels the
     * header, then defers all other setup to checkPermissions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor only exists from Lollipop on, so older devices keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_delivery_area_add);
        header = findViewById(R.id.tag_header);
        footer = findViewById(R.id.tag_footer);
        header.setText("Employee");
        footer.setText("Details");
        checkPermissions();
    }

    /**
     * Either asks for WRITE_CONTACTS or, if it is already granted, goes straight to init; views
     * are not bound and no data is fetched until init runs.
     */
    public void checkPermissions() {
        permReq = new String[]{Manifest.permission.WRITE_CONTACTS};
        if (ActivityCompat.checkSelfPermission(this, permReq[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permReq, PERMISSION_CALLBACK_CONSTANT);
        } else {
            init();
        }
    }

    /**
     * init runs for any result with this request code, whether or not the permission was granted,
     * so the screen still loads after a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            init();
        }
    }

    /**
     * Init Views
     */
    private void init() {
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        sSelect = findViewById(R.id.sSelect);
        lvArea = findViewById(R.id.lvBranches);
        ivAddArea = findViewById(R.id.ivAddArea);
        lvArea.setLayoutManager(new LinearLayoutManager(context));
        pb = findViewById(R.id.pb);
        employeeList = new ArrayList<>();
        ivAddArea.setImageResource(R.drawable.icon_add_employee);
        sSelect.setHint("Search area, name, Mobile no");
        // Only afterTextChanged does work; the two other TextWatcher methods are required by the
        // interface.
        sSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit rebuilds the filtered list and a new adapter. Clearing the box, as
                // both dialogs do after submitting, lands here with an empty string and shows the
                // full list again.
                if (employeeList != null)
                    filterList(editable.toString());
            }
        });
        // The button is greyed and disabled while the dialog is open so a second tap cannot stack
        // dialogs; the dismiss listener in showAddEmployeeDialog turns it back on.
        ivAddArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivAddArea.setEnabled(false);
                ivAddArea.setAlpha(0.5f);
                showAddEmployeeDialog();
            }
        });
        // true shows the small progress dialog for this first load; refreshes after a save pass
        // false and load quietly.
        volleyGetEmployee(true);
        volleyGetEmployeeId();
    }

    /**
     * Builds the add dialog from scratch each time. Name and address are required. Mobile is
     * optional, but when given it must pass BasicUtils.validateMobile and must not already be in
     * the loaded list. The final duplicate check is left to the server through
     * volleyCheckEmployeeDetails.
     */
    private void showAddEmployeeDialog() {
        addEmployeeDialog = new Dialog(this, R.style.DialogSlideAnim);
        addEmployeeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addEmployeeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addEmployeeDialog.setContentView(R.layout.dialog_add_employee);
        final EditText etName = addEmployeeDialog.findViewById(R.id.etName);
        final EditText etAddress = addEmployeeDialog.findViewById(R.id.etAddress);
        final EditText etMobile = addEmployeeDialog.findViewById(R.id.etPincode);
        final EditText etPassword = addEmployeeDialog.findViewById(R.id.etPassword);

        CardView cDone = addEmployeeDialog.findViewById(R.id.cDone);

        TextView addEmployee = addEmployeeDialog.findViewById(R.id .addEmployee);
        TextView save_Update = addEmployeeDialog.findViewById(R.id.save_Update);
        addEmployee.setText("Add Employee");
        save_Update.setText("Save");

        cDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mobileNo = etMobile.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                // The password is the only field not trimmed, so leading and trailing spaces are
                // kept.
                String password = etPassword.getText().toString();

                if (name.length() == 0) {
                    etName.setError("Name is required!");
                    etName.requestFocus();
                    return;
                } else if (address.length() == 0) {
                    etAddress.setError("Address is required!");
                    etAddress.requestFocus();
                    return;
                } else {
                    // With no mobile number both local mobile checks are skipped and the item goes
                    // straight to the server check with an empty mobile value.
                    if(mobileNo.length() == 0){
                        selectedEmployeeItem = new EmployeeItem();
                        selectedEmployeeItem.setName(name);
                        selectedEmployeeItem.setAddress(address);
                        selectedEmployeeItem.setMobileNumber(mobileNo);
                        selectedEmployeeItem.setPassword(password);
                        toastMessage = 1;
                        volleyCheckEmployeeDetails(selectedEmployeeItem,true);
                        sSelect.setText("");
                    } else if (!basicUtils.validateMobile(mobileNo)) {
                        etMobile.setError("Invalid mobile number!");
                        etMobile.requestFocus();
                        return;
                    } else {
                        // This only compares against the list loaded on this device; the server
                        // check that follows still catches duplicates that list does not hold.
                        if (isExist(employeeList, mobileNo)) {
                            basicUtils.showCustomAlert("Mobile number already exists!");
                            return;
                        }
                        selectedEmployeeItem = new EmployeeItem();
                        selectedEmployeeItem.setName(name);
                        selectedEmployeeItem.setAddress(address);
                        selectedEmployeeItem.setMobileNumber(mobileNo);
                        selectedEmployeeItem.setPassword(password);
                        toastMessage = 1;
                        // true marks a new employee and is passed through to volleySendEmployee
                        // and on to SaveEmployee.constructObject. The dialog stays open until a
                        // successful save dismisses it.
                        volleyCheckEmployeeDetails(selectedEmployeeItem,true);
                        // Clearing the search box makes the watcher show the full list again.
                        sSelect.setText("");
                    }
                }
            }
        });
        if (addEmployeeDialog.isShowing()) {
            addEmployeeDialog.dismiss();
        }
        addEmployeeDialog.show();
        // Dismissing the dialog by any route, including the dismiss after a successful save,
        // re-enables the add button disabled in the click handler.
        addEmployeeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ivAddArea.setEnabled(true);
                ivAddArea.setAlpha(1f);
            }
        });
    }

    /**
     * Reuses the add dialog layout as a details view. The required-field stars, the password label
     * and the password box are hidden. Users other than the branch admin get a read-only view with
     * the update button hidden and the fields disabled.
     */
    private void showUpdateEmployeeDialog() {
        addEmployeeDialog = new Dialog(this, R.style.DialogSlideAnim);
        addEmployeeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addEmployeeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addEmployeeDialog.setContentView(R.layout.dialog_add_employee);
        final EditText etName = addEmployeeDialog.findViewById(R.id.etName);
        final EditText etAddress = addEmployeeDialog.findViewById(R.id.etAddress);
        final EditText etMobile = addEmployeeDialog.findViewById(R.id.etPincode);
        final EditText etPassword = addEmployeeDialog.findViewById(R.id.etPassword);

        TextView addEmployee = addEmployeeDialog.findViewById(R.id .addEmployee);
        TextView save_Update = addEmployeeDialog.findViewById(R.id.save_Update);

        TextView tvName = addEmployeeDialog.findViewById(R.id.tvName);
        TextView tvAdd = addEmployeeDialog.findViewById(R.id.tvAdd);
        TextView tvMobile = addEmployeeDialog.findViewById(R.id.tvMobile);
        TextView tvPass = addEmployeeDialog.findViewById(R.id.tvPass);
        TextView tvNameStar = addEmployeeDialog.findViewById(R.id.tvNameStar);
        TextView tvAddressStar = addEmployeeDialog.findViewById(R.id.tvAddressStar);


        tvNameStar.setVisibility(View.GONE);
        tvAddressStar.setVisibility(View.GONE);
        tvName.setText("Name");
        tvAdd.setText("Address");
        tvMobile.setText("Mobile No:");
        tvPass.setVisibility(View.GONE);
        etPassword.setVisibility(View.GONE);

        addEmployee.setText("Employee Details");
        save_Update.setText("Update");
        if (db.getUserTypeId() != Constants.BRANCH_ADMIN) {
            save_Update.setVisibility(View.GONE);
            etName.setEnabled(false);
            etAddress.setEnabled(false);
            etMobile.setEnabled(false);
            etPassword.setEnabled(false);
        }

        CardView cDone = addEmployeeDialog.findViewById(R.id.cDone);
        etName.setText(selectedEmployeeItem.getName());
        etAddress.setText(selectedEmployeeItem.getAddress());
        // A missing mobile number is shown as the literal text N/A, and that text becomes the
        // field's starting value for the change check below.
        etMobile.setText(BasicUtils.isStringNull(selectedEmployeeItem.getMobileNumber()) ? "N/A" : selectedEmployeeItem.getMobileNumber());
        etPassword.setText(selectedEmployeeItem.getPassword());

        // These snapshots of the prefilled text let the click handler tell whether anything was
        // edited. The password snapshot is the hidden field's value, so it only changes if the
        // stored password does.
        final String initialName = etName.getText().toString();
        final String initialAddress = etAddress.getText().toString();
        final String initialMobile = etMobile.getText().toString();
        final String initialPassword = etPassword.getText().toString();

        cDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = etName.getText().toString();
                String address = etAddress.getText().toString();
                String mobile = etMobile.getText().toString();
                String password = etPassword.getText().toString();

                // Checks run in order: no edits at all, then empty name, then empty address, then
                // the mobile pattern. Only the first failing check is reported.
                if (initialName.equals(name)
                        && initialAddress.equals(address)
                        && initialMobile.equals(mobile)
                        && initialPassword.equals(password)) {
                    basicUtils.showCustomAlert("No Changes to Update!");
                } else if (etName.getText().length() == 0) {
                    basicUtils.showCustomAlert("Please enter valid name");
                } else if (etAddress.getText().length() == 0) {
                    basicUtils.showCustomAlert("Please enter valid address");
                } else if (!validateMobiles(etMobile.getText().toString())) {
                    basicUtils.showCustomAlert("Please enter valid number");
                } else {
                    // The item from callback is overwritten before the server answers, with
                    // untrimmed text; whether the visible row shows the new values before the
                    // refresh depends on whether the adapter shares this object.
                    selectedEmployeeItem.setName(etName.getText().toString());
                    selectedEmployeeItem.setAddress(etAddress.getText().toString());
                    selectedEmployeeItem.setMobileNumber(etMobile.getText().toString());
                    selectedEmployeeItem.setPassword(etPassword.getText().toString());
                    toastMessage = 2;
                    // Updates skip volleyCheckEmployeeDetails and post directly with false marking
                    // an existing employee. A duplicate name or number then comes back as a false
                    // save result.
                    volleySendEmployee(selectedEmployeeItem, false);
                    sSelect.setText("");
                }
            }
        });
        if (addEmployeeDialog.isShowing()) {
            addEmployeeDialog.dismiss();
        }
        addEmployeeDialog.show();
        addEmployeeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }

    /**
     * Filter list as per search
     */
    private void filterList(final String text) {
        employeeListFilter = new ArrayList<>();
        if (text.length() > 0) {
            for (EmployeeItem areaItem : employeeList) {
                if (areaItem.getName().toLowerCase().contains(text.toLowerCase())
                        || areaItem.getMobileNumber().contains(text)
                        || areaItem.getAddress().contains(text)) {
                    employeeListFilter.add(areaItem);
                }
            }
        } else {
            employeeListFilter.addAll(employeeList);
        }
        filterArea();
    }

    /**
     * Check whether the mobile number is already in the employee list
     */
    private boolean isExist(ArrayList<EmployeeItem> employeeList, String mobileNo) {
        boolean result = false;
        for (int i = 0; i < employeeList.size(); i++) {
            if (employeeList.get(i).getMobileNumber().trim()
                    .equalsIgnoreCase(mobileNo.trim())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Show the full employee list
     */
    private void initEmployee() {
        adapter = new EmployeeMasterAdapter(this, employeeList, this);
        lvArea.setAdapter(adapter);
    }

    /**
     * Show the filtered employee list
     */
    private void filterArea() {
        // A fresh adapter is set on each keystroke rather than updating the existing one.
        Log.d("AddAreaActivity", "filterArea: " + employeeListFilter.toString());
        adapter = new EmployeeMasterAdapter(this, employeeListFilter, this);
        lvArea.setAdapter(adapter);
    }

    /**
     * Get employee list
     */
    private void volleyGetEmployee(final boolean b) {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetEmployee");
        ivAddArea.setEnabled(false);
        if (b) {
            basicUtils.showSmallProgressDialog(true);
        }
        // Fetches the list for the branch id stored in the local database.
        String url = ApiProcessing.GetEmployeeData.URL + "?bid=" + db.getBranchId();
        Log.i(TAG, "volleyGetEmployee: URL = " + url);
        api_details.setAPI_URL(url);
        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        api_details.setResponse(response.toString());
                        if (b) {
                            basicUtils.showSmallProgressDialog(false);
                        }
                        // Re-enabled before parsing, so the button comes back even if parsing
                        // throws.
                        ivAddArea.setEnabled(true);
                        Log.i(TAG, "volleyGetEmployee: Response = " + response.toString());
                        try {
                            // The parsed list replaces employeeList and a new full-list adapter is
                            // set. On a parse failure the old list and adapter stay and the
                            // exception is only logged and recorded on api_details.
                            employeeList = ApiProcessing.GetEmployeeData.parseResponse(response, context);
                            api_details.setResponseLength(employeeList.size());
                            initEmployee();
                        } catch (Exception e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        if (b) {
                            basicUtils.showSmallProgressDialog(false);
                        }
                        ivAddArea.setEnabled(true);
                        // Every Volley error, not just a timeout, is reported to the user as Timed
                        // Out.
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetEmployee: Error = " + error.toString());
                        Log.e(TAG, "volleyGetEmployee: Error Message = " + error.getMessage());
                    }
                }) {
            /*
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        // 7.5 second timeout with zero retries, so a slow response fails once and shows the error
        // alert.
        jsObjRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        7500,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );
        // The tag is the request queue tag; the other requests use their own tags.
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "GetEmployeeData");
    }

    /**
     * Get Employee ID
     */
    private void volleyGetEmployeeId() {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetEmployeeId");
        String url = ApiProcessing.GetEmployeeId.URL + "?BranchId=" + db.getBranchId();
        Log.i(TAG, "volleyGetEmployeeId: URL = " + url);
        api_details.setAPI_URL(url);
        StringRequest jsObjRequest = new StringRequest
                (Request.Method.GET, url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        api_details.setResponse(response);
                        Log.i(TAG, "volleyGetEmployeeId: Response = " + response.toString());
                        try {
                            // The body comes back quoted, so all double quotes are removed. For
                            // example, a body of "42" including the quotes is stored as 42.
                            newEmployeeId = response.replace("\"","");
                        } catch (Exception e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        // No retry follows an error here, so newEmployeeId stays at its previous
                        // value.
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetEmployeeId: Error = " + error.toString());
                        Log.e(TAG, "volleyGetEmployeeId: Error Message = " + error.getMessage());
                    }
                }) {
            /*
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        jsObjRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        7500,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "GetEmployeeId");
    }

    /**
     * Save new or updated employee
     */
    private void volleySendEmployee(final EmployeeItem agent, final boolean b) {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleySendEmployee");
        basicUtils.showSmallProgressDialog(true);
        String url = ApiProcessing.SaveEmployee.API_URL;
        JSONObject jsonObject = new JSONObject();
        jsonObject = ApiProcessing.SaveEmployee.constructObject(agent, b, db.getBranchId(), newEmployeeId);
        Log.i(TAG, "volleySendEmployee: URL = " + url);
        Log.i(TAG, "volleySendEmployee: SEND = " + jsonObject.toString());
        api_details.setAPI_URL(url);
        api_details.setObject(jsonObject.toString());
        PostStringRequest jsObjRequest = new PostStringRequest
                (Request.Method.POST, url, jsonObject, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        api_details.setResponse(response);
                        basicUtils.showSmallProgressDialog(false);
                        Log.i(TAG, "volleySendEmployee: Response = " + response.toString());
                        try {
                            // On true, the list is reloaded quietly and the current dialog is
                            // dismissed. On false, the dialog stays open so the user can correct
                            // the duplicate name or number. Both branches act on
                            // addEmployeeDialog, which always points to the most recently built
                            // dialog.
                            boolean result = ApiProcessing.SaveEmployee.parseResponse(response);
                            if (toastMessage == 1) {
                                if (result) {
                                    basicUtils.showCustomAlert("Saved Successfully");
                                    volleyGetEmployee(false);
                                    addEmployeeDialog.dismiss();
                                } else
                                    basicUtils.showCustomAlert("Name or Mobile number already exists!");
                            } else {
                                if (result) {
                                    basicUtils.showCustomAlert("Updated Successfully");
                                    volleyGetEmployee(false);
                                    addEmployeeDialog.dismiss();
                                } else
                                    basicUtils.showCustomAlert("Name or Mobile number already exists!");
                            }
                        } catch (Exception e) {
                            // A response that cannot be parsed leaves the progress dialog already
                            // closed and the entry dialog open, with nothing shown to the user.
                            e.printStackTrace();
                            api_details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        // The progress dialog is closed on every path before any alert, since it
                        // was opened unconditionally above.
                        basicUtils.showSmallProgressDialog(false);
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleySendEmployee: Error = " + error.toString());
                        Log.e(TAG, "volleySendEmployee: Error Message = " + error.getMessage());
                    }
                }) {
            /*
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        jsObjRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        7500,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "SaveEmployee");
    }

    /**
     * Asks the server whether the name or mobile number is already used in this branch. Only a
     * reply of 0 leads on to volleySendEmployee with the same item and new-employee flag. A
     * blocking, non-cancelable progress dialog stays up until the reply or error arrives.
     */
    private void volleyCheckEmployeeDetails(final EmployeeItem employeeItem, final boolean newEmployee) {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyCheckEmployeeDetails");
        ProgressDialog pd = new ProgressDialog(context);
        pd.setCancelable(false);
        pd.setMessage("Checking details...");
        pd.show();
        // The query is appended straight after API_VALIDATION_URL with no separator added here, so
        // that constant has to end where BranchId can follow. Name and mobile are trimmed and
        // URI-encoded so spaces and symbols survive the query string.
        String url = ApiProcessing.SaveEmployee.API_VALIDATION_URL +
                "BranchId=" + db.getBranchId() + "&agentName=" + Uri.encode(employeeItem.getName().trim()) +
                "&mobilenNo=" + Uri.encode(employeeItem.getMobileNumber().trim());
        Log.i(TAG, "volleyCheckEmployeeDetails : URL = " + url);
        api_details.setAPI_URL(url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                api_details.setResponse(response);
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Log.i(TAG, "volleyCheckEmployeeDetails : Response = " + response);
                // Quotes and whitespace are stripped before matching. For example, a body of "-2"
                // including the quotes becomes -2 and reports a duplicate mobile number. Any reply
                // outside -1, -2, -3 and 0 is shown raw after Error!.
                String res = response.replace("\"", "").trim();
                if (res.equalsIgnoreCase("-1")) {
                    basicUtils.showCustomAlert("Name already exists!");
                } else if (res.equalsIgnoreCase("-2")) {
                    basicUtils.showCustomAlert("Mobile number already exists!");
                } else if (res.equalsIgnoreCase("-3")) {
                    basicUtils.showCustomAlert("Error! Something went wrong!");
                } else if (res.equalsIgnoreCase("0")) {
                    volleySendEmployee(employeeItem, newEmployee);
                } else {
                    basicUtils.showCustomAlert("Error! " + response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                api_details.setErrorResponse(error.toString());
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyCheckEmployeeDetails : Error = " + error.toString());
                Log.e(TAG, "volleyCheckEmployeeDetails : Error Message = " + error.getMessage());
            }
        });
        // Unlike the other requests, this one takes its retry policy from SApplication instead of
        // setting one inline.
        SApplication.getInstance().setRetryPolicy(stringRequest);
        SApplication.getInstance().addToRequestQueue(stringRequest, "CheckEmployeeDetails");
    }

    @Override
    public void callback(EmployeeItem employeeItem) {
        this.selectedEmployeeItem = employeeItem;
        Log.d(TAG, "callback: " + employeeItem.toString());
        showUpdateEmployeeDialog();
    }

    /**
     * Validate mobile Number
     */
    public boolean validateMobiles(String mobileNO) {
        if (mobileNO.length() == 10) {
            Pattern ptrn = Pattern.compile("(0/91)?[6-9][0-9]{9}");
            if (mobileNO == null) {
                return false;
            } else {
                return ptrn.matcher(mobileNO).matches();
            }
        }
        return false;
    }
}
