/*
 * Lists outstation manifests for the user's branch over a chosen date range, and gathers the
 * destination, actual destination and transit mode that the creation screen needs. On each resume
 * it loads companies from the local database or the server, fetches destinations for the matching
 * company, and refetches manifests for the current date range. Typing or picking a destination
 * starts a lookup of actual destinations; the create button stays disabled while that lookup runs,
 * and the first result is passed on. A shared counter keeps one progress dialog up across
 * overlapping company and manifest requests. The search box filters the last fetched list locally.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.ROutstationManifestActivityBinding;
import in.lannedor.deliveryflyking.adapters.CompanyAdapter;
import in.lannedor.deliveryflyking.adapters.DestinationAdapter;
import in.lannedor.deliveryflyking.adapters.revamp.LocalManifestAdapter;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.CompanyItem;
import in.lannedor.deliveryflyking.items.ManifestItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;

public class OutstationManifestActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private static final String TAG = "OutstationManifest";

    // Outstation manifests are saved with FormType "OM" and listed with sta=1
    String page_title = "OM";

    ROutstationManifestActivityBinding b;
    /**
     * Static so code outside this activity can update the count label; it is reassigned on every
     * resume and cleared in onDestroy.
     */
    public static TextView tvManifestCount;
    Context context;
    DatabaseHandler db;
    BasicUtils basicUtils;
    /**
     * Last manifest list returned by the server. It stays null until the first successful fetch,
     * and the search watcher checks for that before filtering.
     */
    ArrayList<ManifestItem> mList;
    ArrayList<CompanyItem> companies;
    CompanyItem selCompany;
    ArrayList<BranchItem> branches, actBranches;
    /**
     * A branch id of -1 in selectedBranch means no valid destination is chosen, and validateData
     * rejects it. bConSelected is the actual destination sent to the creation screen, taken from
     * the first result of the actual-destination lookup.
     */
    BranchItem selectedBranch, bConSelected;
    int selectedBranchId;
    Calendar lCal1, lCal1End, lCurrent;
    String selectedDate, endDate, currentDate;
    /**
     * Number of in-flight company and manifest requests. The progress dialog opens when this goes
     * from 0 to 1 and closes when it returns to 0. For example, a manifest and a company request
     * both start (0→1→2); the first reply brings it to 1 and the dialog stays; the second reply
     * brings it to 0 and the dialog closes.
     */
    int apiCount = 0;
    /**
     * The watchers are kept in fields so each can be removed before a new one is added. init runs
     * on every resume, and without the removal the listeners would stack up.
     */
    TextWatcher searchWatcher, destWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        b = ROutstationManifestActivityBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        // All three calendars start at the moment of creation. lCurrent is never updated
        // afterwards, so it is the "today" that onDateSet checks against.
        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();
    }

    @Override
    protected void onResume() {
        // Runs init on every resume, not only once. As a result, the destination text and
        // selection are reset and the manifest list is fetched again each time the screen returns
        // to the foreground.
        init();
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this instance's view, so a newer
        // instance that already replaced it keeps its own label.
        if (tvManifestCount == b.tvManifestCount)
            tvManifestCount = null;
        super.onDestroy();
    }

    private void init() {
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        // Resets the destination to the -1 sentinel so that a branch chosen before the activity
        // was paused cannot pass validation after the field is cleared.
        selectedBranch = new BranchItem();
        selectedBranch.setBranchId(-1);
        bConSelected = new BranchItem();
        initView();
    }

    private void initView() {
        tvManifestCount = b.tvManifestCount;
        b.cDateSelect.setOnClickListener(this);
        b.fabCreateManifest.setOnClickListener(this);
        b.cvCreateManifestBag.setVisibility(View.GONE);
        b.cbSelectAll.setVisibility(View.GONE);
        b.viewSearchDivider.setVisibility(View.GONE);
        // Clearing the field also fires destWatcher if one was added in an earlier resume. That
        // leaves selectedBranch at -1.
        b.atvDest.setText("");
        // Formats the current range and starts the manifest fetch, which is why the list refreshes
        // on every resume.
        updateDateLabel();

        b.tvOrigin.setText(db.getCityName());
        companies = db.getCompanies();
        // Uses the cached companies if any exist. Only an empty table triggers the network call,
        // which stores the results and then calls companyInit itself.
        if (companies.size() == 0)
            volleyGetCompany();
        else
            companyInit();

        b.etSearch.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mList != null)
                    filterSearch(s.toString());
            }
        };
        b.etSearch.addTextChangedListener(searchWatcher);
    }

    private void selectDate() {
        DatePickerDialog dpd = DatePickerDialog.newInstance(this,
                lCal1.get(Calendar.YEAR), lCal1.get(Calendar.MONTH), lCal1.get(Calendar.DAY_OF_MONTH));
        // The dismiss listener turns the date chip back on; onClick disabled it so that a second
        // tap cannot open another picker.
        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                b.cDateSelect.setEnabled(true);
            }
        });
    }

    private void updateDateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        // The day-first strings are what the manifest URL and the list adapter receive. The label
        // uses the longer month-name format only for display.
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        b.tvDate.setText(sdf1.format(lCal1.getTime()) + " - \n" + sdf1.format(lCal1End.getTime()));
        volleyGetManifest();
    }

    /*The company picks the destinations; the spinner then holds the transit modes*/
    private void companyInit() {
        // The company adapter is only needed to find the company whose trimmed name matches
        // exactly. If none matches, selCompany stays unset, no destination request is made, and
        // branches stays null.
        b.sCompany.setAdapter(new CompanyAdapter(this, android.R.layout.simple_dropdown_item_1line, companies));
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).getCompanyName().trim().equals("SKYKING")) {
                b.sCompany.setSelection(i, true);
                selCompany = companies.get(i);
                volleyGetDset();
                break;
            }
        }

        // Position 0 is a placeholder. validateData rejects it, and createManifest sends the text
        // of the selected item as the mode.
        String[] s = {"- - Select Mode - -", "OBC", "OTC", "SURFACE", "OTHERS"};
        ArrayAdapter<String> aa = new ArrayAdapter<>(context, R.layout.list_layout, s);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Replacing the adapter means the spinner shows only transit modes from here on. The
        // company chosen above survives only in selCompany.
        b.sCompany.setAdapter(aa);
    }

    private void destInit() {
        b.atvDest.setAdapter(new DestinationAdapter(this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, branches));
        // Restores a selection when the field already holds text that exactly matches a branch
        // name, for example text typed while the destination request was pending.
        if (b.atvDest.getText().toString().length() > 0) {
            for (BranchItem branch : branches) {
                if (branch.getBranchName().equals(b.atvDest.getText().toString())) {
                    selectedBranch = branch;
                    selectedBranchId = branch.getBranchId();
                    volleyGetActDset();
                    break;
                }
            }
        }

        b.atvDest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (BranchItem branch : branches) {
                    // Compares the row id the view reports with each branch id. The first branch
                    // with that id becomes the selection and triggers the actual-destination
                    // lookup.
                    if (branch.getBranchId() == id) {
                        selectedBranch = branch;
                        selectedBranchId = branch.getBranchId();
                        volleyGetActDset();
                        break;
                    }
                }
            }
        });

        b.atvDest.removeTextChangedListener(destWatcher);
        destWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean found = false;
                for (BranchItem branch : branches) {
                    // The match is exact and case-sensitive, so a partial or differently cased
                    // name leaves found false and resets the selection.
                    if (s.toString().equals(branch.getBranchName())) {
                        found = true;
                        // Identity check: picking from the list also changes the text and fires
                        // this watcher. The check keeps the same branch from starting a second
                        // lookup.
                        if (selectedBranch != branch) {
                            selectedBranch = branch;
                            selectedBranchId = branch.getBranchId();
                            volleyGetActDset();
                        }
                        break;
                    }
                }
                if (!found) {
                    selectedBranch = new BranchItem();
                    selectedBranch.setBranchId(-1);
                }
            }
        };
        b.atvDest.addTextChangedListener(destWatcher);
    }

    private void createManifest() {
        Intent toC = new Intent(context, OutstationManifestCreate.class);
        // bConSelected holds whatever the last successful lookup returned; the button stays
        // disabled while a lookup is pending or after it failed or came back empty.
        toC.putExtra("Branch", selectedBranch);
        toC.putExtra("ActualDest", bConSelected);
        toC.putExtra("Destinations", branches);
        toC.putExtra("Mode", b.sCompany.getSelectedItem().toString());
        startActivity(toC);
    }

    /*Filtering the manifests by reference no or destination typed in the searchbox*/
    private void filterSearch(String t) {
        String text = t.toLowerCase().trim();
        ArrayList<ManifestItem> temp = new ArrayList<>();
        // Resets the shared count label to "0" on every keystroke. The number of matches is
        // written to tvRefCount below.
        tvManifestCount.setText("0");
        for (ManifestItem m : mList) {
            // A match on either reference number or destination keeps the manifest. An empty query
            // is contained in every string, so clearing the box shows the full list again.
            if (m.getRefNo().toLowerCase().trim().contains(text) || m.getDestination().toLowerCase().trim().contains(text))
                temp.add(m);
        }
        b.tvRefCount.setText(String.valueOf(temp.size()));
        b.lvManifest.setAdapter(new LocalManifestAdapter(context, R.id.tvText, temp, selectedDate, Constants.MANIFEST_OUTSTATION, page_title));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fabCreateManifest) {
            if (validateData())
                createManifest();
        } else if (id == R.id.cDateSelect) {
            b.cDateSelect.setEnabled(false);
            selectDate();
        }
    }

    private boolean validateData() {
        // Checks the destination first, then the mode, so only one alert shows at a time. Both
        // must pass before the creation screen opens.
        if (selectedBranch.getBranchId() == -1) {
            basicUtils.showCustomAlert("Please choose correct destination from list");
            return false;
        }
        if (b.sCompany.getSelectedItemPosition() == 0) {
            basicUtils.showCustomAlert("Please select any Transit Mode");
            return false;
        }
        return true;
    }

    /* Volley Calls */
    private void addRequest(String name, String url, Response.Listener<JSONArray> listener, Response.ErrorListener error) {
        // The name becomes the request tag. That lets the destination lookups cancel their own
        // earlier pending requests by the same name.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, listener, error);
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, name);
    }

    private void volleyGetCompany() {
        final API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetCompany");
        // Company and manifest requests share the counter and the dialog; destination lookups do
        // not touch either.
        if (apiCount == 0) basicUtils.showSmallProgressDialog(true);
        apiCount++;
        String apiUrl = ApiProcessing.GetCompanies.API_URL;
        apiDetails.setAPI_URL(apiUrl);
        addRequest("GetCompanies", apiUrl, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                apiDetails.setResponse(response.toString());
                apiCount--;
                if (apiCount == 0) basicUtils.showSmallProgressDialog(false);
                try {
                    ApiProcessing.GetCompanies.parseResponse(response, context);
                    // The parser stores the companies locally; the list is then read back from the
                    // database, so later resumes skip the network call.
                    companies = db.getCompanies();
                    apiDetails.setResponseLength(companies.size());
                    companyInit();
                } catch (Exception e) {
                    e.printStackTrace();
                    apiDetails.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                apiDetails.setErrorResponse(error.toString());
                apiCount--;
                if (apiCount == 0) basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyGetCompany: Error = " + error.toString());
            }
        });
    }

    private void volleyGetDset() {
        final API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetDest");
        // Cancels any pending destination request first, so a reply for an earlier company cannot
        // overwrite branches after a newer lookup starts.
        SApplication.getInstance().cancelPendingRequests("GetDestination");
        String apiUrl = ApiProcessing.GetDestination.API_URL + "compId=" + selCompany.getCompanyId() +
                "&branchId=" + db.getBranchId() + "&cityId=" + db.getCityId() + "&checkManifest=OM";
        Log.i(TAG, "volleyGetDset: URL = " + apiUrl);
        apiDetails.setAPI_URL(apiUrl);
        addRequest("GetDestination", apiUrl, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                apiDetails.setResponse(response.toString());
                try {
                    branches = ApiProcessing.GetDestination.parseResponse(response, context);
                    apiDetails.setResponseLength(branches.size());
                    // destInit runs even when the list is empty. The field is then cleared and
                    // disabled, which leaves selectedBranch at -1.
                    destInit();
                    if (branches.size() == 0) {
                        basicUtils.showCustomAlert("No branches present");
                        b.atvDest.setText("");
                    }
                    b.atvDest.setEnabled(branches.size() > 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    apiDetails.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                apiDetails.setErrorResponse(error.toString());
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyGetDset: Error = " + error.toString());
            }
        });
    }

    private void volleyGetActDset() {
        final API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetActDest");
        // Only the newest lookup may answer. Disabling the button until it does stops
        // createManifest from sending the actual destination of a branch chosen earlier.
        SApplication.getInstance().cancelPendingRequests("GetActDestination");
        b.fabCreateManifest.setEnabled(false);
        String apiUrl = ApiProcessing.GetActDestination.API_URL_OUTSTATION + "branchId=" + selectedBranchId;
        apiDetails.setAPI_URL(apiUrl);
        addRequest("GetActDestination", apiUrl, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                apiDetails.setResponse(response.toString());
                b.fabCreateManifest.setEnabled(true);
                try {
                    actBranches = ApiProcessing.GetActDestination.parseResponseOutstation(response);
                    apiDetails.setResponseLength(actBranches.size());
                    // An empty result keeps the button disabled and leaves bConSelected as it was.
                    // A non-empty result takes its first entry with no further choice.
                    if (actBranches.size() == 0) {
                        basicUtils.showCustomAlert("No branches present");
                        b.fabCreateManifest.setEnabled(false);
                    } else
                        bConSelected = actBranches.get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    apiDetails.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                apiDetails.setErrorResponse(error.toString());
                // On error the button stays disabled until a later selection gets a successful
                // reply.
                b.fabCreateManifest.setEnabled(false);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyGetActDset: Error = " + error.toString());
            }
        });
    }

    private void volleyGetManifest() {
        final API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetManifest");
        if (apiCount == 0) basicUtils.showSmallProgressDialog(true);
        apiCount++;
        // Clearing the search fires searchWatcher. If an earlier list exists, it is shown
        // unfiltered until the new reply replaces it.
        b.etSearch.setText("");
        // BrId is the user's own branch from the local database; sta=1 selects the outstation
        // listing. The dates are the day-first strings set in updateDateLabel.
        String apiUrl = ApiProcessing.GetManifest.API_URL + "BrId=" + db.getBranchId() +
                "&startdate=" + selectedDate + "&enddate=" + endDate + "&sta=1";
        Log.i(TAG, "volleyGetManifest: URL = " + apiUrl);
        apiDetails.setAPI_URL(apiUrl);
        addRequest("GetManifest", apiUrl, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                apiDetails.setResponse(response.toString());
                apiCount--;
                if (apiCount == 0) basicUtils.showSmallProgressDialog(false);
                // The count comes from the raw JSON array length before parsing, so it can be set
                // even if parsing then throws.
                b.tvRefCount.setText(String.valueOf(response.length()));
                try {
                    mList = ApiProcessing.GetManifest.parseResponse(response, OutstationManifestActivity.this);
                    apiDetails.setResponseLength(mList.size());
                    b.lvManifest.setAdapter(new LocalManifestAdapter(context, R.id.tvText, mList, selectedDate, Constants.MANIFEST_OUTSTATION, page_title));
                    // An empty list shows the empty-state layout and hides the list section; a
                    // non-empty list does the reverse.
                    b.llEmpty.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
                    b.llInbounds.setVisibility(mList.size() > 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    apiDetails.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                apiDetails.setErrorResponse(error.toString());
                apiCount--;
                if (apiCount == 0) basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyGetManifest: Error = " + error.toString());
            }
        });
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // Only the date fields are set, so the time of day stays at the moment of the call; the
        // checks below compare formatted dates only.
        Calendar start = Calendar.getInstance();
        start.set(year, monthOfYear, dayOfMonth);
        Calendar end = Calendar.getInstance();
        end.set(yearEnd, monthOfYearEnd, dayOfMonthEnd);

        // Year, then zero-padded month, then day makes plain string comparison follow calendar
        // order. A day-first format would let the day decide the order regardless of month or
        // year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        currentDate = sdf.format(lCurrent.getTime());
        String newStart = sdf.format(start.getTime());
        String newEnd = sdf.format(end.getTime());

        // Both ends must be on or before the day the activity was created. Only when the start is
        // also not after the end do the calendars change and the manifests reload; otherwise the
        // old range is kept.
        if (currentDate.compareTo(newStart) >= 0 && currentDate.compareTo(newEnd) >= 0) {
            if (newStart.compareTo(newEnd) <= 0) {
                lCal1 = start;
                lCal1End = end;
                updateDateLabel();
            } else
                dateAlert("Start date can't be greater than end date!");
        } else
            dateAlert("Start date or End date can't be greater than Current date!");
    }

    private void dateAlert(String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("Alert!");
        alertBuilder.setMessage(message);
        alertBuilder.setIcon(R.drawable.calender_error);
        alertBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reopening the picker from OK lets the user correct the range right away. The old
                // range stays in lCal1 and lCal1End, so the picker opens on the previous start
                // date.
                selectDate();
                dialog.dismiss();
            }
        });
        alertBuilder.show();
    }
}
