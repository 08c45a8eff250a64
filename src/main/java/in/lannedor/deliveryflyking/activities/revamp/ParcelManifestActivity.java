/*
 * Lists the parcel manifests for the user's branch over a chosen date range and offers two actions
 * on them: starting a new manifest for a chosen destination and transit mode, or packing the
 * selected manifests into a bag. Each resume rebuilds the screen and starts a chain of requests.
 * Companies come from the local database or the network and lead to a destination fetch, which in
 * turn fetches the actual destinations. Setting the date label fetches the manifests. The counter
 * apiCount is shared by the company and manifest requests so that one progress indicator covers
 * both. Bag creation runs in order: the dialog validates its fields, the bag number is checked
 * with the server, the bag is created, and the list is reloaded.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.adapters.CompanyAdapter;
import in.lannedor.deliveryflyking.adapters.DestinationAdapter;
import in.lannedor.deliveryflyking.adapters.revamp.LocalManifestAdapter;
import in.lannedor.deliveryflyking.items.AgentItem;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.CoLoaderItem;
import in.lannedor.deliveryflyking.items.CompanyItem;
import in.lannedor.deliveryflyking.items.DrsItem;
import in.lannedor.deliveryflyking.items.ManifestItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own cards and as the range listener of the date picker, so
 * onClick and onDateSet receive those events directly.
 */
public class ParcelManifestActivity extends AppCompatActivity
        implements View.OnClickListener, com.borax12.materialdaterangepicker.date.DatePickerDialog.OnDateSetListener {

    private static final String TAG = "ParcelManifestActivity";

    /**
     * Passed to each LocalManifestAdapter built here, together with the parcel manifest type
     * constant.
     */
    String page_title = "PM";

    Toast t;
    DatabaseHandler db;
    Context context;
    BasicUtils basicUtils;
    CheckBox cbSelect;
    EditText etSearch;
    TextView tvCount;
    TextView tvDate;
    TextView tvOrigin;
    Spinner sCompany;
    LinearLayout llInbounds;
    LinearLayout llEmpty;
    CardView cvCreateBag;
    CardView cDateSelect;
    ListView lvManifest;
    View viewSearchDivider;
    LinearLayout fabCreateManifest;
    /**
     * Static, so the reference outlives this activity. onDestroy clears it only while it still
     * points at this activity's view. The text "0" means no manifest is selected, and onClick
     * checks for that before opening the bag dialog.
     */
    public static TextView tvManifestCount;
    AutoCompleteTextView atvDest;
    DestinationAdapter branchAdapter;
    LocalManifestAdapter mAdapter;
    AgentItem agent;
    /**
     * Holds the first entry returned by the actual-destination request and is handed to the create
     * screen as "ActualDest".
     */
    BranchItem bConSelected;
    /**
     * Holds the destination chosen in atvDest. A branch id of -1 marks typed text that matches no
     * loaded destination, and validateData rejects it.
     */
    BranchItem selectedBranch;
    AreaItem area;
    ArrayList<BranchItem> branches;
    ArrayList<BranchItem> actBranches;
    CompanyAdapter companyAdapter;
    CompanyItem selCompany;
    ArrayList<CompanyItem> companies;

    /**
     * The name and id lists in each pair are parallel: index i of the names matches index i of the
     * ids. getListId depends on this, and every response handler clears and refills both lists
     * together.
     */
    ArrayList<CoLoaderItem> coLoaders;
    ArrayList<String> coLoaderIds;
    ArrayList<String> coLoaderNames;

    /**
     * Holds the full manifest list from the last successful fetch. It stays null until then, which
     * is why the search watcher checks it. filterSearch always filters this list, not the
     * adapter's.
     */
    ArrayList<ManifestItem> mList;
    ArrayList<String> branchIds;
    ArrayList<String> branchNames;

    int selectedId, selectedBranchId;
    /**
     * lCal1 and lCal1End bound the chosen range. lCurrent is set once in onCreate and serves as
     * "today" when onDateSet validates a range.
     */
    Calendar lCal1, lCal1End, lCurrent;
    /**
     * selectedDate and endDate hold the range in dd/MM/yyyy form, as sent in the manifest query.
     * currentDate holds today in yyyy/MM/dd form, used only for comparison.
     */
    String selectedDate, endDate, currentDate;
    DatePickerDialog.OnDateSetListener dateListener;
    /**
     * Counts requests in flight that share the small progress dialog. The dialog is shown when the
     * count rises from 0 and hidden when it falls back to 0.
     */
    int apiCount = 0;
    /**
     * Kept as fields so that the next init can remove the old watcher before adding a new one.
     * Without that, repeated resumes would stack listeners.
     */
    TextWatcher searchWatcher, destWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor exists only from API 21, hence the version guard. The light status bar
        // flag above is set without any check.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_parcel_manifest_activity);
        // The calendars are created only here and not in init, so a range the user picked survives
        // later onResume calls, which rebuild everything else.
        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();
    }

    @Override
    protected void onResume() {

        // Runs on every resume, not only once. Returning from the create screen therefore re-binds
        // the views and, through updateDateLabel, refetches the manifests.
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
        // Compares references, not text. The static field is cleared only if no other instance has
        // since replaced it with its own view.
        if (tvManifestCount == findViewById(R.id.tvManifestCount))
            tvManifestCount = null;
        super.onDestroy();
    }

    ArrayList<DrsItem> dList = new ArrayList<>();

    /**
     * Each resume creates fresh helpers and empty branch selections, then binds the views. The
     * destination must be chosen again after this.
     */
    private void init() {
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        selectedBranch = new BranchItem();
        bConSelected =  new BranchItem();
        initView();
    }

    private void initView() {
        lvManifest = findViewById(R.id.lvManifest);
        tvDate = findViewById(R.id.tvDate);
        cDateSelect = findViewById(R.id.cDateSelect);
        cDateSelect.setOnClickListener(this);

        etSearch = findViewById(R.id.etSearch);
        tvCount = findViewById(R.id.tvRefCount);
        viewSearchDivider = findViewById(R.id.viewSearchDivider);

        cvCreateBag = findViewById(R.id.cvCreateManifestBag);
        tvManifestCount = findViewById(R.id.tvManifestCount);
        // The bag card starts disabled and hidden. The manifest response enables it and gives it a
        // colour, but that response does not change its visibility.
        cvCreateBag.setEnabled(false);
        cvCreateBag.setOnClickListener(this);
        cvCreateBag.setVisibility(View.GONE);

        branchNames = new ArrayList<>();
        branchIds = new ArrayList<>();

        coLoaderNames = new ArrayList<>();
        coLoaderIds = new ArrayList<>();

        fabCreateManifest = findViewById(R.id.fabCreateManifest);
        tvOrigin = findViewById(R.id.tvOrigin);
        sCompany = findViewById(R.id.sCompany);
        atvDest = findViewById(R.id.atvDest);
        llInbounds = findViewById(R.id.llInbounds);
        llEmpty = findViewById(R.id.llEmpty);
        fabCreateManifest.setOnClickListener(this);

        cbSelect = findViewById(R.id.cbSelectAll);
        cbSelect.setVisibility(View.GONE);
        // Toggles selection of every row through the current adapter and flips its own label
        // between "Select All" and "Remove All".
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.setAllSelected(isChecked);
                if (isChecked)
                    cbSelect.setText("Remove All");
                else
                    cbSelect.setText("Select All");
            }
        });

        // Clears any destination left from a previous visit. On later resumes the watcher from the
        // previous destInit is still attached, so clearing the field also resets selectedBranch to
        // the -1 id.
        atvDest.setText("");
        // Besides formatting the label, this starts the manifest fetch for the current range, so
        // the list loads on every resume.
        updateDateLabel();

        t = new Toast(this);

        // Companies are cached in the local database. When the cache is empty, they are fetched
        // first, and that response calls companyInit itself. Otherwise companyInit runs right
        // away.
        tvOrigin.setText(db.getCityName());
        companies = db.getCompanies();
        if (companies.size() == 0)
            volleyGetCompany();
        else
            companyInit();

        etSearch.removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering waits for the first manifest response, since mList is null until then.
                if (mList != null)
                    filterSearch(s.toString());
            }
        };
        etSearch.addTextChangedListener(searchWatcher);

        viewSearchDivider.setVisibility(View.GONE);
    }

    /*Select the date range of the listed manifests*/
    private void selectDate() {
        // Opens at the current start date. The chosen range comes back through onDateSet.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                lCal1.get(Calendar.YEAR),
                lCal1.get(Calendar.MONTH),
                lCal1.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
        // onClick disables the date card before calling this method. Dismissing the picker
        // re-enables it, so taps cannot open two pickers at once.
        dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cDateSelect.setEnabled(true);
            }
        });
    }

    private void updateDateLabel() {
        // The dd/MM/yyyy strings are the values sent as startdate and enddate. The label uses the
        // dd MMM yyyy form, with start and end on separate lines.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        tvDate.setText(sdf1.format(lCal1.getTime()) + " - \n" + sdf1.format(lCal1End.getTime()));
        // Every label update also reloads the list. Any change of range, and every resume,
        // therefore refetches manifests.
        volleyGetManifest();
    }

    /*Setting company details to create manifest*/
    private void companyInit() {
        // Shows the company list, selects the entry whose trimmed name equals the fixed name,
        // stores it in selCompany, and starts the destination fetch for it. The matching is exact
        // and case-sensitive. If no entry matches, selCompany stays unset and no destination
        // request is sent.
        Log.d(TAG, "companyInit: " + companies.toString());
        companyAdapter = new CompanyAdapter(this, android.R.layout.simple_dropdown_item_1line, companies);
        sCompany.setAdapter(companyAdapter);
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).getCompanyName().trim().equals("SKYKING")) {
                Log.d(TAG, "companyInit: " + i);
                sCompany.setSelection(i, true);
                selCompany = companies.get(i);
                volleyGetDset();
                break;
            }
        }

        // The spinner's adapter is then replaced with transit modes. From here on, sCompany holds
        // a mode, not a company. Position 0 is the placeholder that validateData rejects, and
        // createManifest sends the selected text, for example "OBC".
        String[] s = {"- - Select Mode - -", "OBC", "OTC", "SURFACE", "OTHERS"};
        ArrayAdapter<String> aa = new ArrayAdapter<>(context, R.layout.list_layout, s);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sCompany.setAdapter(aa);
    }

    /*Setting the destination Details for create manifest*/
    private void destInit() {
        // Attaches the loaded destinations to atvDest. If text is already present, it is resolved
        // to a branch by exact name, so a selection survives a destination reload.
        branchAdapter = new DestinationAdapter(this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, branches);
        atvDest.setAdapter(branchAdapter);
        if (atvDest.getText().toString().length() > 0) {
            for (int j = 0; j < branches.size(); j++) {
                if (branches.get(j).getBranchName().equals(atvDest.getText().toString())) {
                    selectedBranch = branches.get(j);
                    selectedBranchId = selectedBranch.getBranchId();
                    break;
                }
            }
        }

        // A dropdown pick compares the row id supplied by the adapter with each branch id. The
        // first match becomes the selected destination.
        atvDest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < branches.size(); i++) {
                    if (branches.get(i).getBranchId() == id) {
                        selectedBranch = branches.get(i);
                        selectedBranchId = selectedBranch.getBranchId();
                        break;
                    }
                }
            }
        });

        atvDest.removeTextChangedListener(destWatcher);
        destWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                Log.d(TAG, "afterTextChanged: " + s.toString());

                boolean found = false;

                for (BranchItem b : branches) {

                    if (s.toString().equals(b.getBranchName())) {
                        found = true;
                        selectedBranch = b;
                        selectedBranchId = b.getBranchId();
                        Log.d(TAG, "afterTextChanged: " + selectedBranchId);
                        Log.d(TAG, "afterTextChanged: " + b.toString());
                        break;
                    }
                }

                if (!found) {
                    selectedBranch = new BranchItem();
                    selectedBranch.setBranchId(-1);
                }

            }
        };
        atvDest.addTextChangedListener(destWatcher);
    }

    /*After Checking all the fields in createmanifest*/
    private void createManifest() {
        // The new-manifest screen receives the chosen destination, the first actual destination,
        // the full destination list, and the mode text. The mode text is read from the spinner,
        // which companyInit filled with modes.
        Intent toC = new Intent(context, ParcelManifestCreate.class);
        toC.putExtra("Branch", selectedBranch);
        toC.putExtra("ActualDest", bConSelected);
        toC.putExtra("Destinations", branches);
        toC.putExtra("Mode", sCompany.getSelectedItem().toString());
        startActivity(toC);
    }

    /*Filtering the manifests by reference no or destination typed in the searchbox*/
    private void filterSearch(String t) {

        // The match is a case-insensitive substring test on the reference number or the
        // destination, both lower-cased and trimmed. For example, "ab" keeps a manifest with
        // reference "XAB12". Empty or blank text keeps everything.
        String text = t.toLowerCase().trim();

        ArrayList<ManifestItem> temp = new ArrayList<>();
        // A new adapter is built below, so earlier row selections are lost. The selected count is
        // reset to "0" to stay consistent with that.
        tvManifestCount.setText("0");

        if (text.length() > 0) {
            for (ManifestItem m : mList) {
                if (m.getRefNo().toLowerCase().trim().contains(text) ||
                        m.getDestination().toLowerCase().trim().contains(text))
                    temp.add(m);
            }
        } else
            temp.addAll(mList);

        // Shows how many manifests passed the filter.
        tvCount.setText(String.valueOf(temp.size()));
        mAdapter = new LocalManifestAdapter(context, R.id.tvText, temp, selectedDate, Constants.MANIFEST_PARCEL, page_title);
        lvManifest.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The bag card opens the dialog only when at least one manifest is selected. The create
        // button continues only after validateData passes. The date card is disabled until its
        // picker is dismissed.
        if (id == R.id.cvCreateManifestBag) {
            if (tvManifestCount.getText().toString().equals("0"))
                basicUtils.showCustomAlert("Please select a manifest first");
            else
                createManifestBag();
        } else if (id == R.id.fabCreateManifest) {
            if (validateData())
                createManifest();
        } else if (id == R.id.cDateSelect) {
            cDateSelect.setEnabled(false);
            selectDate();
        }
    }

    private boolean validateData() {
        // The destination is checked first, then the mode. Only the first failure is reported.
        if (selectedBranch.getBranchId() == -1) {
            basicUtils.showCustomAlert("Please choose correct destination from list");
            return false;
        }
        if (sCompany.getSelectedItemPosition() == 0) {
            basicUtils.showCustomAlert("Please select any Transit Mode");
            return false;
        }
        return true;
    }

    /*Creating a Manifest Bag*/
    private void createManifestBag() {

        // Setup Dialog
        Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_create_manifest_bag);
        // Screen width, used after show() to size the dialog to 26/27 of the screen. For example,
        // 1080 px gives 1040 px.
        int width = getResources().getDisplayMetrics().widthPixels;

        // Initialize Dialog
        ImageView ivIconInfo = dialog.findViewById(R.id.ivIconInfo);
        EditText etBagNumber = dialog.findViewById(R.id.etBagNumber);
        AutoCompleteTextView tvDestination = dialog.findViewById(R.id.actvDestination);
        EditText etRemarks = dialog.findViewById(R.id.etRemarks);
        Spinner spMode = dialog.findViewById(R.id.spMode);
        EditText etBagWeight = dialog.findViewById(R.id.etBagWeight);
        Spinner spCoLoader = dialog.findViewById(R.id.spCoLoader);
        TextView tvLoading = dialog.findViewById(R.id.tvLoading);
        CardView cvCancel = dialog.findViewById(R.id.cvCancel);
        CardView cvSave = dialog.findViewById(R.id.cvSave);
        // Save stays disabled until the co-loader list arrives. volleyGetCoLoader enables it only
        // in its success handler, so after an error the user can only cancel.
        cvSave.setEnabled(false);

        // Pre-fills the weight from the adapter's getTotalWeight. The user can still edit it
        // before saving.
        etBagWeight.setText(mAdapter.getTotalWeight());

        // Suggestions come from the names loaded by the destination request. The same list is used
        // below to check the typed value.
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(context, R.layout.list_layout, branchNames);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tvDestination.setAdapter(stringArrayAdapter);

        // The bag dialog has its own mode list, in a different order and without a placeholder, so
        // some mode is always selected.
        String[] s = {"OTC", "OBC", "SURFACE", "OTHERS"};
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(context, R.layout.list_layout, s);
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMode.setAdapter(modeAdapter);

        volleyGetCoLoader(tvLoading, spCoLoader, cvSave);

        // Cancel Button
        cvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        /* OK BUTTON */
        cvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination id is resolved by exact name and is "-1" when nothing matches.
                // The hasValue check below stops the save before such an id is used.
                String destId = getListId(branchNames, branchIds, tvDestination.getText().toString().trim());
                String coLoader = "0";
                // Position 0 is the "Co-Loader" header added by volleyGetCoLoader, so it maps to
                // id "0". Other picks are resolved by name through the parallel co-loader lists.
                if (spCoLoader.getSelectedItemPosition() == 0)
                    coLoader = "0";
                else
                    coLoader = getListId(coLoaderNames, coLoaderIds, spCoLoader.getSelectedItem() + "");

                // Checking fields
                ArrayList<String> mIds = new ArrayList<>();
                mIds.addAll(mAdapter.getSelectedManifestsId());

                // The checks run in order: bag number, then destination, then weight. The first
                // failure shows an alert and stops the save.
                if (etBagNumber.getText().toString().trim().length() == 0) {
                    basicUtils.showCustomAlert("Please enter a Bag number!");
                    return;
                }

                if (!hasValue(branchNames, tvDestination.getText().toString().trim())) {
                    basicUtils.showCustomAlert("Please select correct destination from the list!");
                    return;
                }

                // Text that does not parse is treated as 0. "abc", "0" and negative values are all
                // rejected, while "12.5" passes.
                float bagWeight;
                try {
                    bagWeight = Float.parseFloat(etBagWeight.getText().toString());
                } catch (NumberFormatException e) {
                    bagWeight = 0;
                }
                if (bagWeight <= 0) {
                    basicUtils.showCustomAlert("Please enter a correct weight!");
                    return;
                }

                // The bag is not created here. The bag number is first checked with the server,
                // and creation continues only if that check accepts it.
                volleyCheckBagNumber(
                        etBagNumber.getText().toString(),
                        destId,
                        coLoader,
                        etBagWeight.getText().toString(),
                        spMode.getSelectedItem() + "",
                        etRemarks.getText().toString(),
                        mIds,
                        dialog);
            }
        });

        // ICON INFO
        ivIconInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a static information dialog about bag details, sized like the main dialog.
                Dialog dlg = new Dialog(context);
                dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dlg.setCanceledOnTouchOutside(true);
                dlg.setCancelable(true);
                dlg.setContentView(R.layout.dialog_bag_details_icon_info);
                int width = getResources().getDisplayMetrics().widthPixels;

                dlg.show();
                dlg.getWindow().setLayout((26 * width) / 27, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        dialog.show();
        dialog.getWindow().setLayout((26 * width) / 27, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * An exact, case-sensitive search. Returns false for an empty list.
     */
    private boolean hasValue(ArrayList<String> values, String value) {
        boolean hasValue = false;
        for (int i = 0 ; i < values.size() ; i++) {
            if (values.get(i).equals(value)) {
                hasValue = true;
                break;
            }
        }
        return hasValue;
    }

    /**
     * Returns the id at the index of the first exactly equal name, or "-1" when there is none. For
     * example, names [A, B] with ids [7, 9] and the name "B" give "9".
     */
    private String getListId(ArrayList<String> names, ArrayList<String> ids, String name) {
        String id = "-1";
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals(name)) {
                id = ids.get(i);
                break;
            }
        }
        return id;
    }

    /**
     * Counts manifests whose bagged flag equals "1", ignoring case. An empty list gives 0.
     */
    private int getBaggedManifestCount(ArrayList<ManifestItem> manifestItems) {
        int bagged = 0;
        for (int i = 0 ; i < manifestItems.size() ; i++) {
            if (manifestItems.get(i).getBagged().equalsIgnoreCase("1"))
                bagged++;
        }
        return bagged;
    }

    /* Volley Calls */
    private void volleyGetCompany() {
        final API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetCompany");

        // Shows the shared progress dialog only when no other counted request is running, then
        // registers this request in apiCount.
        if (apiCount == 0) basicUtils.showSmallProgressDialog(true);
        apiCount++;

        String apiUrl = ApiProcessing.GetCompanies.API_URL;
        Log.i(TAG, "volleyGetCompany: URL = "+apiUrl);

        apiDetails.setAPI_URL(apiUrl);

        JsonArrayRequest jsonObjReq = new JsonArrayRequest(
                Request.Method.GET,
                apiUrl,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        apiDetails.setResponse(response.toString());

                        // Both the success and error paths decrement apiCount, so the shared
                        // progress dialog is hidden only after the last counted request finishes.
                        apiCount--;
                        if (apiCount == 0) basicUtils.showSmallProgressDialog(false);

                        Log.i(TAG, "volleyGetCompany: Response = "+response.toString());
                        try {
                            // The parser stores the companies locally, and the list is then read
                            // back from the database. This keeps the cache and the field in step
                            // before companyInit uses them.
                            ApiProcessing.GetCompanies.parseResponse(response, context);

                            companies = db.getCompanies();
                            apiDetails.setResponseLength(companies.size());
                            companyInit();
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
                        apiCount--;
                        if (apiCount == 0) basicUtils.showSmallProgressDialog(false);

                        basicUtils.showCustomAlert("Timed Out");

                        Log.e(TAG, "volleyGetCompany: Error = " + error.toString());
                        Log.e(TAG, "volleyGetCompany: Error Message = " + error.getMessage());
                    }
                }

        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // Adding request to request queue
        jsonObjReq.setRetryPolicy(
                new DefaultRetryPolicy(
                        7500,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(jsonObjReq, "GetCompanies");
    }

    private void volleyGetDset() {
        final API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetDest");

        // Cancels any destination request still pending under the same tag, so only the latest
        // response fills the lists.
        SApplication.getInstance().cancelPendingRequests("GetDestination");

        // The query combines the selected company with the user's branch and city from the local
        // database.
        String apiUrl = ApiProcessing.GetDestination.API_URL +
                "compId=" + selCompany.getCompanyId() +
                "&branchId=" + db.getBranchId() +
                "&cityId="+ db.getCityId() + "&checkManifest=OM";
        Log.i(TAG, "volleyGetDset: URL = "+apiUrl);

        apiDetails.setAPI_URL(apiUrl);

        JsonArrayRequest jsonObjReq = new JsonArrayRequest(
                Request.Method.GET,
                apiUrl,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        apiDetails.setResponse(response.toString());

                        Log.i(TAG, "volleyGetDset: Response = "+response.toString());
                        try {
                            branches = ApiProcessing.GetDestination.parseResponse(response, context);
                            apiDetails.setResponseLength(branches.size());
                            // The parallel name and id lists are rebuilt from the new destinations
                            // before destInit and the bag dialog use them.
                            branchNames.clear();
                            branchIds.clear();
                            for (int i = 0 ; i < branches.size() ; i++) {
                                branchNames.add(branches.get(i).getBranchName());
                                branchIds.add(branches.get(i).getBranchId()+"");
                            }
                            destInit();
                            // The actual-destination request starts only after destinations have
                            // loaded successfully, so a failed destination fetch also skips it.
                            volleyGetActDset();

                            // With no destinations, the field is cleared and disabled, since no
                            // valid choice exists. Otherwise it is re-enabled, in case an earlier
                            // empty result had disabled it.
                            if (branches.size() == 0) {
                                basicUtils.showCustomAlert("No branches present");
                                atvDest.setText("");
                                atvDest.setClickable(false);
                                atvDest.setEnabled(false);
                            } else {
                                atvDest.setClickable(true);
                                atvDest.setEnabled(true);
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
                        // This request does not touch apiCount, but its error path hides the
                        // shared progress dialog directly.
                        basicUtils.showSmallProgressDialog(false);
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetDset: Error = " + error.toString());
                        Log.e(TAG, "volleyGetDset: Error Message = " + error.getMessage());
                    }
                }

        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // Adding request to request queue
        jsonObjReq.setRetryPolicy(
                new DefaultRetryPolicy(
                        7500,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        SApplication.getInstance().addToRequestQueue(jsonObjReq,"GetDestination");
    }

    private void volleyGetActDset() {
        final API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetActDest");

        SApplication.getInstance().cancelPendingRequests("GetActDestination");
        // The create button stays disabled while actual destinations load. It is enabled as soon
        // as any response arrives and disabled again on error.
        fabCreateManifest.setEnabled(false);

        String apiUrl = ApiProcessing.GetActDestination.API_URL + "cityId=" + db.getCityId();
        Log.i(TAG, "volleyGetActDset: URL = "+apiUrl);

        apiDetails.setAPI_URL(apiUrl);

        JsonArrayRequest jsonObjReq = new JsonArrayRequest(
                Request.Method.GET,
                apiUrl,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        apiDetails.setResponse(response.toString());
                        fabCreateManifest.setEnabled(true);
                        Log.i(TAG, "volleyGetActDset: Response = " + response.toString());
                        try {
                            actBranches = ApiProcessing.GetActDestination.parseResponse(response);
                            apiDetails.setResponseLength(actBranches.size());
                            if (actBranches.size() == 0)
                                basicUtils.showCustomAlert("No branches present");
                            else {
                                // Only the first returned entry is kept as the actual destination.
                                // With an empty result, bConSelected keeps the empty item created
                                // in init.
                                bConSelected = actBranches.get(0);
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
                        fabCreateManifest.setEnabled(false);
                        basicUtils.showCustomAlert("Timed Out");
                        Log.e(TAG, "volleyGetActDset: Error = " + error.toString());
                        Log.e(TAG, "volleyGetActDset: Error Message = " + error.getMessage());
                    }
                }

        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // Adding request to request queue
        jsonObjReq.setRetryPolicy(
                new DefaultRetryPolicy(
                        7500,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(jsonObjReq,"GetActDestination");
    }

    /*Fetching the manifest slip no for creating bag*/
    private void volleyGetManifest() {
        final API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyGetManifest");

        if (apiCount == 0) basicUtils.showSmallProgressDialog(true);
        apiCount++;

        // The search is cleared first. If a list is already loaded, this redraws it unfiltered
        // before the new result replaces it.
        etSearch.setText("");
        // The range is sent in the dd/MM/yyyy form set by updateDateLabel, together with the
        // user's branch id.
        String apiUrl = ApiProcessing.GetManifest.API_URL +
                "BrId=" + db.getBranchId() +
                "&startdate=" + selectedDate +
                "&enddate=" + endDate + "&sta=2";
        Log.i(TAG, "volleyGetManifest: URL = "+apiUrl);

        apiDetails.setAPI_URL(apiUrl);

        JsonArrayRequest jsonObjReq = new JsonArrayRequest(
                Request.Method.GET,
                apiUrl,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        apiDetails.setResponse(response.toString());

                        apiCount--;
                        if (apiCount == 0) basicUtils.showSmallProgressDialog(false);

                        // The count shows the raw length of the response array, before parsing.
                        tvCount.setText(String.valueOf(response.length()));
                        cvCreateBag.setEnabled(true);
                        cvCreateBag.setCardBackgroundColor(getResources().getColor(R.color.siteBlue));

                        Log.i(TAG, "volleyGetManifest: Response = " + response.toString());

                        try {
                            mList = ApiProcessing.GetManifest.parseResponse(response, ParcelManifestActivity.this);
                            apiDetails.setResponseLength(mList.size());

                            int baggedCount = getBaggedManifestCount(mList);
                            // When every manifest is bagged, there is nothing left to select, so
                            // select-all and its divider stay hidden. An empty list also satisfies
                            // this, since 0 equals 0.
                            if (baggedCount == mList.size()) {
                                cbSelect.setVisibility(View.GONE);
                                viewSearchDivider.setVisibility(View.GONE);
                            }

                            mAdapter = new LocalManifestAdapter(context, R.id.tvText, mList, selectedDate, Constants.MANIFEST_PARCEL, page_title);
                            lvManifest.setAdapter(mAdapter);

                            // Shows the list or the empty-state layout, depending on whether any
                            // manifest came back.
                            if(mList.size() > 0){
                                llEmpty.setVisibility(View.GONE);
                                llInbounds.setVisibility(View.VISIBLE);
                            }else{
                                llEmpty.setVisibility(View.VISIBLE);
                                llInbounds.setVisibility(View.GONE);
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
                        apiCount--;
                        if (apiCount == 0) basicUtils.showSmallProgressDialog(false);

                        basicUtils.showCustomAlert("Timed Out");

                        Log.e(TAG, "volleyGetManifest: Error = " + error.toString());
                        Log.e(TAG, "volleyGetManifest: Error Message = " + error.getMessage());
                    }
                }

        ) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // Adding request to request queue
        jsonObjReq.setRetryPolicy(
                new DefaultRetryPolicy(
                        7500,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SApplication.getInstance().addToRequestQueue(jsonObjReq, "GetManifest");
    }

    private void volleyCreateManifestBag(String bag, String destination, String coLoader, String weight,
                                         String mode, String remarks, ArrayList<String> globalIds, Dialog dialog) {
        final API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyCreateManifestBag");

        basicUtils.showSmallProgressDialog(true);

        String URL = ApiProcessing.GetDispatchData.API_CREATE_MANIFEST_BAG_URL;
        Log.i(TAG, "volleyCreateManifestBag URL : " + URL);

        // The destination, co-loader and weight strings are parsed here without a guard. The
        // dialog has already checked the destination and weight, and the co-loader is either "0"
        // or an id from the loaded list.
        JSONObject object = ApiProcessing.GetDispatchData.constructManifestBagObject(
                0,
                bag,
                Integer.parseInt(destination),
                Integer.parseInt(coLoader),
                db.getBranchId(),
                Float.parseFloat(weight),
                mode,
                db.getSessionUserName(),
                "",
                "Insert",
                remarks.trim(),
                globalIds);
        Log.i(TAG, "volleyCreateManifestBag OBJECT : " + object.toString());

        apiDetails.setAPI_URL(URL);
        apiDetails.setObject(object.toString());

        PostStringRequest postRequest = new PostStringRequest(Request.Method.POST, URL, object,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        apiDetails.setResponse(response.toString());
                        basicUtils.showSmallProgressDialog(false);
                        Log.i(TAG, "volleyCreateManifestBag Response : " + response);
                        // The server reports failure with "-1". Any other body counts as success:
                        // the list is reloaded, the selection count is reset, and the dialog
                        // closes. On failure the dialog stays open so the user can retry.
                        if (!response.trim().equalsIgnoreCase("-1")) {
                            basicUtils.showCustomAlert("Bag Created Successfully!");
                            volleyGetManifest();
                            tvManifestCount.setText("0");
                            dialog.dismiss();
                        } else basicUtils.showCustomAlert("Bag Creation Failed!");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        apiDetails.setErrorResponse(error.toString());
                        basicUtils.showSmallProgressDialog(false);
                        basicUtils.showCustomAlert("Timed Out!");
                        Log.e(TAG, "volleyCreateManifestBag Error : " + error.toString());
                        Log.e(TAG, "volleyCreateManifestBag Error Message : " + error.getMessage());
                    }
                });

        SApplication.getInstance().setRetryPolicy(postRequest);
        SApplication.getInstance().addToRequestQueue(postRequest, "CreateManifestBag");
    }

    private void volleyGetCoLoader(TextView tvLoading, Spinner spCoLoader, CardView cvSave) {

        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetCoLoader");

        String URL = ApiProcessing.GetDispatchData.API_CO_LOADER_URL + "cityId=" + db.getCityId();
        Log.i(TAG, "volleyGetCoLoader URL : " + URL);

        api_details.setAPI_URL(URL);
        JsonArrayRequest jsObjRequest = new JsonArrayRequest(
                Request.Method.GET,
                URL,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        api_details.setResponse(response.toString());
                        // Save is enabled once the list arrives. It stays enabled even if parsing
                        // below fails.
                        cvSave.setEnabled(true);
                        if (tvLoading.getVisibility() == View.VISIBLE)
                            tvLoading.setVisibility(View.GONE);

                        Log.i(TAG, "volleyGetCoLoader Response : " + response.toString());

                        try {
                            coLoaders = ApiProcessing.GetDispatchData.parseCoLoaderResponse(response, context);
                            api_details.setResponseLength(coLoaders.size());

                            coLoaderIds.clear();
                            coLoaderNames.clear();

                            for (CoLoaderItem c : coLoaders) {
                                coLoaderIds.add(c.getCoLoaderId());
                                coLoaderNames.add(c.getCoLoaderName());
                            }

                            // Builds the spinner items as the "Co-Loader" header followed by the
                            // names. For example, names [X, Y] give ["Co-Loader", "X", "Y"], so
                            // spinner position i corresponds to coLoaderNames index i-1.
                            String[] s = {"Co-Loader"};
                            String[] intents = new String[coLoaderNames.size()];
                            for (int i = 0; i < coLoaderNames.size(); i++) {
                                intents[i] = coLoaderNames.get(i);
                            }
                            intents = basicUtils.concatTwoStringArrays(s, intents);
                            ArrayAdapter<String> aa = new ArrayAdapter<>(context, R.layout.list_layout, intents);
                            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spCoLoader.setAdapter(aa);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        if (tvLoading.getVisibility() == View.VISIBLE)
                            tvLoading.setVisibility(View.GONE);
                        basicUtils.showCustomAlert("Timed Out!");
                        Log.e(TAG, "volleyGetCoLoader Error : " + error.toString());
                        Log.e(TAG, "volleyGetCoLoader Error Message : " + error.getMessage());
                    }
                });
        SApplication.getInstance().setRetryPolicy(jsObjRequest);
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "GetCoLoader");
    }

    private void volleyCheckBagNumber(String bag, String destination, String coloader, String weight,
                                      String mode, String remarks, ArrayList<String> globalIds, Dialog dialog) {

        final API_Details apiDetails = new API_Details(context);
        apiDetails.setAPI_Name("volleyCheckBagNumber");

        // A modal progress dialog blocks further taps on Save while the bag number is checked.
        // Both the success and error handlers dismiss it.
        ProgressDialog pd = new ProgressDialog(context);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("Checking Bag Number...");
        pd.show();

        // The bag number is URL-encoded so that spaces or symbols cannot break the query string.
        String URL = Constants.API_CHECK_DISPATCH_BAG_ID + "dispatchNo=" + Uri.encode(bag);
        Log.i(TAG, "VolleyCheckBagIds URL : " + URL);

        apiDetails.setAPI_URL(URL);
        JsonArrayRequest jsObjRequest = new JsonArrayRequest(
                Request.Method.GET,
                URL,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        apiDetails.setResponse(response.toString());

                        if (pd.isShowing()) pd.dismiss();

                        Log.i(TAG, "VolleyCheckBagIds Response : " + response.toString());
                        try {
                            // Only the first object of the reply is read. ReturnValue "0" lets
                            // creation proceed, and any other value rejects the bag number. An
                            // empty array throws JSONException, which is only logged, so no alert
                            // appears.
                            JSONObject object = response.getJSONObject(0);
                            if (object.getString("ReturnValue").equals("0")) {
                                volleyCreateManifestBag(bag, destination, coloader, weight,
                                        mode, remarks, globalIds, dialog);
                            } else {
                                basicUtils.showCustomAlert("Bag Number is Not Valid!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.i(TAG, "VolleyCheckBagIds Exception : " + e.getMessage());
                            apiDetails.setException(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        apiDetails.setErrorResponse(error.toString());
                        basicUtils.showCustomAlert("Timed Out!");
                        if (pd.isShowing()) pd.dismiss();
                        Log.e(TAG, "VolleyCheckBagIds Error : " + error.toString());
                        Log.e(TAG, "VolleyCheckBagIds Error Message : " + error.getMessage());
                    }
                });
        SApplication.getInstance().setRetryPolicy(jsObjRequest);
        SApplication.getInstance().addToRequestQueue(jsObjRequest, "CheckBagId");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int startYear, int startMonth, int dayOfMonth, int endYear, int endMonth, int endDayOfMonth) {
        // Starts from the current time and replaces only the year, month and day with the picked
        // values. The time of day stays that of the moment the range was set.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.YEAR, startYear);
        start.set(Calendar.MONTH, startMonth);
        start.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        Calendar end = Calendar.getInstance();
        end.set(Calendar.YEAR, endYear);
        end.set(Calendar.MONTH, endMonth);
        end.set(Calendar.DAY_OF_MONTH, endDayOfMonth);

        // The yyyy/MM/dd strings are fixed-width and year-first, so comparing them as strings
        // gives calendar order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        currentDate = sdf.format(lCurrent.getTime());
        String newStart = sdf.format(start.getTime());
        String newEnd = sdf.format(end.getTime());

        // Both ends must be on or before today, taken from lCurrent, and the start must not be
        // after the end. A single-day range, with start equal to end, is accepted.
        if (currentDate.compareTo(newStart) >= 0 && currentDate.compareTo(newEnd) >= 0) {
            if (newStart.compareTo(newEnd) <= 0) {
                lCal1 = start;
                lCal1End = end;
                updateDateLabel();
            } else {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setTitle("Alert!");
                alertBuilder.setMessage("Start date can't be greater than end date!");
                alertBuilder.setIcon(R.drawable.calender_error);
                alertBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming the alert reopens the picker, so the user can pick again
                        // without tapping the date card.
                        selectDate();
                        dialog.dismiss();
                    }
                });
                alertBuilder.show();
            }
        } else {
            // A range that reaches past today is rejected the same way, and the previous range and
            // list are kept.
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle("Alert!");
            alertBuilder.setMessage("Start date or End date can't be greater than Current date!");
            alertBuilder.setIcon(R.drawable.calender_error);
            alertBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectDate();
                    dialog.dismiss();
                }
            });
            alertBuilder.show();
        }
    }
}
