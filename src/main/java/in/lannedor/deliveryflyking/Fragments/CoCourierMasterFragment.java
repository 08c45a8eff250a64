/*
 * Shows co-courier master records in a list split into active and inactive tabs, with a text
 * filter and a dialog for adding a new record. onCreateView inflates the binding,
 * onActivityCreated builds the shared static state, and setBehaviours wires the UI and starts two
 * GET requests, one per status. Each response replaces its list and rebuilds the adapter for
 * whichever tab is showing; the progress overlay hides once both requests have finished. The add
 * dialog loads states, then loads cities for each state selection, validates input and posts it,
 * reloading both lists on success. All state lives in static fields so the static request methods
 * can reach the binding and lists, so onActivityCreated must run before any of them.
 */
package in.lannedor.deliveryflyking.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.DialogEditCoCourierMasterBinding;
import in.lannedor.deliveryflyking.activities.databinding.FragmentCoCourierMasterBinding;
import in.lannedor.deliveryflyking.adapters.CCMasterAdapter;
import in.lannedor.deliveryflyking.items.CCMasterItem;
import in.lannedor.deliveryflyking.items.CityItem;
import in.lannedor.deliveryflyking.items.StateItems;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose instance methods handle UI events while the static volley methods perform network
 * calls and write results back into the shared static fields below.
 */
public class CoCourierMasterFragment extends Fragment {

    private static final String TAG = "CoCourierMasterFragment";
    /**
     * Set in onActivityCreated and used by every static request method to build API_Details,
     * adapters and spinner adapters.
     */
    public static Context context;
    public static DatabaseHandler db;
    public static BasicUtils basicUtils;
    public static FragmentCoCourierMasterBinding binding;
    /**
     * Full, unfiltered lists per status; filterSearch always derives its displayed list from one
     * of these, chosen by isActive.
     */
    public static ArrayList<CCMasterItem> activeList, inActiveList;
    /**
     * isGotActive and isGotInActive record that each status request has finished (success or
     * error); isActive is the tab currently shown, true by default.
     */
    public static boolean isGotActive = false, isGotInActive = false, isActive = true;
    public static LinearLayoutManager manager;
    public static CCMasterAdapter adapter;

    /**
     * Parallel lists: index i of a name list pairs with index i of its id list, filled by
     * volleyGetState and volleyGetCity and read back by getListId.
     */
    public static ArrayList<String> StateNameList, StateIdList, CityNameList, CityIdList;
    /**
     * "-1" means no valid selection; the submit handler refuses to post while either id still
     * holds it.
     */
    public static String StateId = "-1", CityId = "-1";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = FragmentCoCourierMasterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be assigned first because DatabaseHandler, BasicUtils, the layout manager
        // and the adapter are all built from it.
        context = getActivity();
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        activeList = new ArrayList<>();
        inActiveList = new ArrayList<>();
        StateNameList = new ArrayList<>();
        StateIdList = new ArrayList<>();
        CityNameList = new ArrayList<>();
        CityIdList = new ArrayList<>();
        manager = new LinearLayoutManager(context);
        // Starts with the empty active list since the active tab is selected by default; the real
        // data arrives from volleyGetCoCourier.
        adapter = new CCMasterAdapter(activeList, context, "");
        setBehaviours();
    }

    private void setBehaviours() {
        binding.rvMaster.setLayoutManager(manager);
        binding.rvMaster.setAdapter(adapter);

        // Both flags are cleared before the two requests go out so the overlay stays visible until
        // both have reported back.
        isGotActive = false;
        isGotInActive = false;
        binding.llProgress.setVisibility(View.VISIBLE);
        volleyGetCoCourier(true);
        volleyGetCoCourier(false);

        binding.llActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the active tab; disabling the clicked tab and enabling the other
                // keeps exactly one tab clickable at a time.
                isActive = true;
                binding.llActive.setEnabled(false);
                binding.llInActive.setEnabled(true);
                binding.tvActive.setTextColor(Color.WHITE);
                binding.tvInActive.setTextColor(Color.BLACK);
                binding.llActive.setBackgroundColor(getResources().getColor(R.color.siteBlue));
                binding.llInActive.setBackgroundColor(getResources().getColor(R.color.white));
                adapter = new CCMasterAdapter(activeList, context, "");
                binding.rvMaster.setAdapter(adapter);
                // The no-data view follows the full active list, not the filtered result, so a
                // search with no hits still leaves it hidden when records exist.
                if (activeList.size() == 0) {
                    binding.llNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llNoData.setVisibility(View.GONE);
                }
                // Reapplies the current search text to the newly selected list, which rebuilds the
                // adapter and updates the count so the filter carries over between tabs.
                filterSearch(binding.etSearch.getText().toString());
            }
        });

        binding.llInActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the active tab handler, pointing the list, colours and no-data view at
                // the inactive list.
                isActive = false;
                binding.llInActive.setEnabled(false);
                binding.llActive.setEnabled(true);
                binding.tvInActive.setTextColor(Color.WHITE);
                binding.tvActive.setTextColor(Color.BLACK);
                binding.llInActive.setBackgroundColor(getResources().getColor(R.color.siteBlue));
                binding.llActive.setBackgroundColor(getResources().getColor(R.color.white));
                adapter = new CCMasterAdapter(inActiveList, context, "");
                binding.rvMaster.setAdapter(adapter);
                if (inActiveList.size() == 0) {
                    binding.llNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llNoData.setVisibility(View.GONE);
                }
                filterSearch(binding.etSearch.getText().toString());
            }
        });

        // Pull-to-refresh repeats the initial load; the spinner stops only when both requests
        // finish, in the success or error handler.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isGotActive = false;
                isGotInActive = false;
                binding.llProgress.setVisibility(View.VISIBLE);
                volleyGetCoCourier(true);
                volleyGetCoCourier(false);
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
                // Filters on every edit and shows the clear icon only while there is text.
                String query = s.toString();
                filterSearch(query);
                if (query.length() > 0) binding.ivClearSearch.setVisibility(View.VISIBLE);
                else binding.ivClearSearch.setVisibility(View.GONE);
            }
        });

        binding.ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the TextWatcher, which restores the full list and hides
                // the clear icon.
                binding.etSearch.setText("");
                basicUtils.hideKeyboard();
            }
        });

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action unconsumed so the default handling
                // still runs after the keyboard is hidden.
                basicUtils.hideKeyboard();
                return false;
            }
        });

        binding.cvAddMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddCoCourier();
            }
        });

        // The add button shows for three user type ids from Constants or for two session user
        // names compared without case; everyone else sees the list only.
        if (db.getUserTypeId() == Constants.SUPER_ADMIN || db.getUserTypeId() == Constants.CUSTOMER_CARE_ADMIN || db.getUserTypeId() == Constants.CUSTOMER_CARE_EXECUTIVE ||
                db.getSessionUserName().equalsIgnoreCase("ADMINUSER") ||
                db.getSessionUserName().equalsIgnoreCase("MANAGERUSER")) {
            binding.cvAddMaster.setVisibility(View.VISIBLE);
        } else {
            binding.cvAddMaster.setVisibility(View.GONE);
        }
    }

    private void dialogAddCoCourier() {
        // A fresh dialog and binding are built on every click, so listeners always target the
        // current dialog's views.
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        final DialogEditCoCourierMasterBinding dialogBinding = DialogEditCoCourierMasterBinding.inflate(getLayoutInflater());
        basicUtils.setDialogAttributes(dialog, true, true, dialogBinding.getRoot(), 26, 27);

        // States are fetched each time the dialog opens; filling the state spinner drives the city
        // fetch through the selection listener below.
        volleyGetState(dialogBinding);

        dialogBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogBinding.spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the chosen spinner text back to its id through the parallel lists, then
                // loads that state's cities into the city spinner.
                StateId = getListId(StateNameList, StateIdList, dialogBinding.spState.getSelectedItem().toString());
                volleyGetCity(dialogBinding, StateId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        dialogBinding.spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the id is kept; if the city list comes back empty, volleyGetCity resets
                // CityId to "-1" instead.
                CityId = getListId(CityNameList, CityIdList, dialogBinding.spCity.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        dialogBinding.cvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is trimmed, so input of only spaces counts as empty in the checks
                // below.
                String name = dialogBinding.etName.getText().toString().trim();
                String vendorCode = dialogBinding.etVendorCode.getText().toString().trim();
                String incharge = dialogBinding.etIncharge.getText().toString().trim();
                String refNo = dialogBinding.etRefNo.getText().toString().trim();
                String gstin = dialogBinding.etGSTIN.getText().toString().trim();
                String address = dialogBinding.etAddress.getText().toString().trim();
                String pincode = dialogBinding.etPincode.getText().toString().trim();
                String telNo1 = dialogBinding.etContact1.getText().toString().trim();
                String telNo2 = dialogBinding.etContact2.getText().toString().trim();
                String mobile = dialogBinding.etMobile.getText().toString().trim();
                String email = dialogBinding.etEmail.getText().toString().trim();
                String webUrl = dialogBinding.etUrl.getText().toString().trim();

                // Checks run in order and the first failure shows an alert and returns, leaving
                // the dialog open with its input; for example a filled name and empty vendor code
                // stops at "Enter a vendor code!".
                if (name.length() == 0) {
                    basicUtils.showCustomAlert("Enter co-courier name!");
                    return;
                }

                if (vendorCode.length() == 0) {
                    basicUtils.showCustomAlert("Enter a vendor code!");
                    return;
                }

                if (incharge.length() == 0) {
                    basicUtils.showCustomAlert("Enter co-courier incharge name!");
                    return;
                }

                // GSTIN is optional: empty passes, a 10-character value is rejected, and any value
                // of 15 or more characters passes this check.
                if (gstin.length() != 0 && gstin.length() < 15) {
                    basicUtils.showCustomAlert("Invalid GSTIN code!");
                    return;
                }

                if (address.length() == 0) {
                    basicUtils.showCustomAlert("Enter address!");
                    return;
                }

                // StateId and CityId are static and nothing here resets them when the dialog
                // opens, so they hold whatever the spinners last selected.
                if (StateId.equalsIgnoreCase("-1")) {
                    basicUtils.showCustomAlert("Select a valid State name!");
                    return;
                }

                if (CityId.equalsIgnoreCase("-1")) {
                    basicUtils.showCustomAlert("Select a valid City name!");
                    return;
                }

                if (pincode.length() == 0) {
                    basicUtils.showCustomAlert("Enter Pincode!");
                    return;
                }

                // The empty pincode is caught separately first so the user sees a different
                // message from a malformed one.
                if (!basicUtils.validatePinCode(pincode)) {
                    basicUtils.showCustomAlert("Enter a valid pincode!");
                    return;
                }

                // At least one of the two phone numbers or the mobile must be given; only the
                // mobile and email are format-checked, and only when non-empty.
                if (telNo1.length() == 0 && telNo2.length() == 0 && mobile.length() == 0) {
                    basicUtils.showCustomAlert("Provide any contact number!");
                    return;
                }

                if (mobile.length() != 0 && !basicUtils.validateMobile(mobile)) {
                    basicUtils.showCustomAlert("Invalid mobile number!");
                    return;
                }

                if (email.length() != 0 && !basicUtils.validateEmail(email)) {
                    basicUtils.showCustomAlert("Invalid email address!");
                    return;
                }
                // ccId 0 selects the create path, which sets the "Created" and "Creating" wording
                // in the response alerts.
                volleyAddCoCourier(0, name, vendorCode, incharge, refNo, gstin, address, StateId, CityId, pincode, telNo1, telNo2, mobile, email,
                        webUrl, dialogBinding, dialog);
            }
        });

        // Shown only after all listeners are attached, so no tap can arrive before they exist.
        dialog.show();
    }

    /**
     * Linear scan comparing trimmed names; the first match wins on duplicates and "-1" is returned
     * when none match. Example: names ["Goa","Kerala"], ids ["10","11"], name " Kerala " gives
     * "11".
     */
    private String getListId(ArrayList<String> nameList, ArrayList<String> idList, String name) {
        String id = "-1";
        for (int i = 0; i < nameList.size(); i++) {
            String eachName = nameList.get(i).trim();
            if (eachName.equals(name.trim())) {
                id = idList.get(i);
                break;
            }
        }
        return id;
    }

    private void filterSearch(String query) {
        // Query and fields are both lower-cased, so matching is a case-insensitive substring test;
        // "MUM" becomes "mum" and matches a city of "Mumbai".
        query = query.toLowerCase().trim();
        ArrayList<CCMasterItem> filterItem = new ArrayList<>();

        if (query.length() > 0) {
            // Picks the list of the visible tab at call time, so a tab switch followed by a filter
            // searches the new tab.
            ArrayList<CCMasterItem> mList = isActive ? activeList : inActiveList;
            for (CCMasterItem item : mList) {
                // An item is kept if any one of its thirteen text fields contains the query.
                if (item.getName().toLowerCase().contains(query) || item.getVendorCode().toLowerCase().contains(query)
                        || item.getAddress().toLowerCase().contains(query) || item.getCityName().toLowerCase().contains(query)
                        || item.getStateName().toLowerCase().contains(query) || item.getPincode().toLowerCase().contains(query)
                        || item.getGSTIN().toLowerCase().contains(query) || item.getContactPerson().toLowerCase().contains(query)
                        || item.getTelNo1().toLowerCase().contains(query) || item.getTelNo2().toLowerCase().contains(query)
                        || item.getMobile().toLowerCase().contains(query) || item.getReferenceNo().toLowerCase().contains(query)
                        || item.getEmailId().toLowerCase().contains(query)
                ) {
                    filterItem.add(item);
                }
            }
        } else {
            // An empty query shows the whole list of the current tab.
            filterItem.addAll(isActive ? activeList : inActiveList);
        }

        // The count reflects the filtered size; the adapter is rebuilt with the query passed
        // through to it.
        binding.tvCount.setText(String.valueOf(filterItem.size()));
        adapter = new CCMasterAdapter(filterItem, context, query);
        binding.rvMaster.setAdapter(adapter);
    }

    /**
     * Loads one status list; the parameter isActive shadows the static field of the same name, so
     * the visible tab is read as CoCourierMasterFragment.isActive.
     */
    public static void volleyGetCoCourier(final boolean isActive) {
        String volleyTag = "volleyGetCoCourier";
        final API_Details details = new API_Details(context);
        details.setAPI_Name(volleyTag);

        // Requests id 0 with status "1" for active records or "0" for inactive ones.
        String apiUrl = ApiProcessing.CoCourier.API_MASTER_URL + "id=" + 0 + "&status=" + (isActive ? "1" : "0");
        Log.i(TAG, volleyTag + ": URL = " + apiUrl);
        details.setAPI_URL(apiUrl);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, apiUrl, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, volleyTag + " : Response = " + response.toString());
                        // The finished flag is set before parsing, so the other request's
                        // completion check sees this one as done even if parsing throws.
                        if (isActive) {
                            isGotActive = true;
                        } else {
                            isGotInActive = true;
                        }
                        details.setResponse(response);
                        // Clearing the search fires the TextWatcher and resets the filter, so a
                        // reload always ends with the full list of the visible tab.
                        binding.etSearch.setText("");
                        try {
                            if (isActive) {
                                // The list field is replaced with a new object rather than
                                // refilled, and the tab handlers read the field when clicked, so
                                // they pick up the new list.
                                activeList = ApiProcessing.CoCourier.parseMasterResponse(response);
                            } else {
                                inActiveList = ApiProcessing.CoCourier.parseMasterResponse(response);
                            }
                            // Shows the list of the visible tab, which need not be the one just
                            // loaded; both responses rebuild it, and the later one wins.
                            adapter = new CCMasterAdapter(CoCourierMasterFragment.isActive ? activeList : inActiveList, context, "");
                            binding.rvMaster.setAdapter(adapter);
                            binding.tvCount.setText(String.valueOf((CoCourierMasterFragment.isActive ? activeList : inActiveList).size()));

                            if (CoCourierMasterFragment.isActive) {
                                if (activeList.size() == 0) {
                                    binding.llNoData.setVisibility(View.VISIBLE);
                                } else {
                                    binding.llNoData.setVisibility(View.GONE);
                                }
                            } else {
                                if (inActiveList.size() == 0) {
                                    binding.llNoData.setVisibility(View.VISIBLE);
                                } else {
                                    binding.llNoData.setVisibility(View.GONE);
                                }
                            }

                            // Progress is hidden only once both the active and inactive lists have arrived
                            if (isActive) {
                                if (isGotInActive) {
                                    binding.llProgress.setVisibility(View.GONE);
                                    binding.swipeRefresh.setRefreshing(false);
                                }
                            } else {
                                if (isGotActive) {
                                    binding.llProgress.setVisibility(View.GONE);
                                    binding.swipeRefresh.setRefreshing(false);
                                }
                            }
                        } catch (JSONException e) {
                            details.setException(e.toString());
                            Log.e(TAG, volleyTag + " : Exception = " + e.toString());
                        } catch (Exception e) {
                            details.setException(e.toString());
                            Log.e(TAG, volleyTag + " : Exception = " + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, volleyTag + " : Error = " + error.toString());
                details.setErrorResponse(error.toString());
                // Every Volley error shows the same "Timed Out!" alert, whatever its cause.
                basicUtils.showCustomAlert("Timed Out!");

                // The failed request still counts as finished, so the both-done check below can
                // hide the overlay and stop the refresh spinner.
                if (isActive) {
                    isGotActive = true;
                } else {
                    isGotInActive = true;
                }
                // When the failing status is the tab on screen, the no-data view appears and the
                // overlay hides at once, even while the other request is pending.
                if ((isActive && CoCourierMasterFragment.isActive) || (!isActive && !CoCourierMasterFragment.isActive)) {
                    binding.llNoData.setVisibility(View.VISIBLE);
                    binding.llProgress.setVisibility(View.GONE);
                }
                if (isGotActive && isGotInActive) {
                    binding.llProgress.setVisibility(View.GONE);
                    binding.swipeRefresh.setRefreshing(false);
                }
            }
        });
        SApplication.getInstance().setCustomRetryPolicy(request, 5);
        SApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Fills the state spinner; the name and id lists are cleared first so reopening the dialog
     * does not append duplicates.
     */
    public static void volleyGetState(final DialogEditCoCourierMasterBinding dialogBinding) {
        String volleyTag = "volleyGetState";
        final API_Details details = new API_Details(context);
        details.setAPI_Name(volleyTag);
        dialogBinding.tvStateLoading.setVisibility(View.VISIBLE);
        String apiUrl = ApiProcessing.StateCityProcessor.API_URL + "StateID=0";
        details.setAPI_URL(apiUrl);
        Log.i(TAG, volleyTag + ": URL = " + apiUrl);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, apiUrl, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        details.setResponseLength(response.length());
                        dialogBinding.tvStateLoading.setVisibility(View.GONE);
                        Log.i(TAG, volleyTag + ": Response = " + response.toString());

                        StateNameList.clear();
                        StateIdList.clear();
                        try {
                            // parseStateResponse turns the array into StateItems, whose names and
                            // ids are appended at matching indexes to keep the lists paired.
                            ArrayList<StateItems> stateList = ApiProcessing.StateCityProcessor.parseStateResponse(response, context);
                            for (StateItems item : stateList) {
                                StateNameList.add(item.getStateName());
                                StateIdList.add(item.getSt_id());
                            }

                            // The spinner adapter is backed by StateNameList itself, which
                            // getListId reads when a state is picked.
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, StateNameList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            dialogBinding.spState.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, volleyTag + ": Exception = " + e.toString());
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                dialogBinding.tvStateLoading.setVisibility(View.GONE);
                Log.e(TAG, volleyTag + ": Error = " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        // Queued under the tag "GetState", separate from the untagged master list requests.
        SApplication.getInstance().addToRequestQueue(request, "GetState");
    }

    /**
     * Runs on each state selection; a new request starts every time and each response refills the
     * shared city lists.
     */
    public static void volleyGetCity(final DialogEditCoCourierMasterBinding dialogBinding, String state_id) {
        String volleyTag = "volleyGetCity";
        final API_Details details = new API_Details(context);
        details.setAPI_Name(volleyTag);
        dialogBinding.tvCityLoading.setVisibility(View.VISIBLE);
        String apiUrl = ApiProcessing.StateCityProcessor.API_URL + "StateID=" + state_id;
        details.setAPI_URL(apiUrl);
        Log.i(TAG, volleyTag + ": URL = " + apiUrl);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, apiUrl, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response.toString());
                        details.setResponseLength(response.length());
                        dialogBinding.tvCityLoading.setVisibility(View.GONE);

                        // Cleared even before parsing, so a failed parse leaves the city lists
                        // empty, not holding the previous state's cities.
                        CityNameList.clear();
                        CityIdList.clear();

                        Log.i(TAG, volleyTag + ": Response = " + response.toString());

                        try {
                            ArrayList<CityItem> cityList = ApiProcessing.StateCityProcessor.parseCityResponse
                                    (response, context);
                            for (CityItem item : cityList) {
                                CityNameList.add(item.getCityName());
                                CityIdList.add(item.getCt_id());
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, CityNameList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            dialogBinding.spCity.setAdapter(adapter);

                            // With no cities CityId is forced back to "-1" so submit is blocked;
                            // otherwise the city spinner's selection listener sets it.
                            if (CityNameList.size() == 0) {
                                CityId = "-1";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, volleyTag + ": Exception = " + e.toString());
                            details.setException(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                dialogBinding.tvCityLoading.setVisibility(View.GONE);
                Log.e(TAG, volleyTag + ": Error = " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "GetCity");
    }

    /**
     * Posts one co-courier record; ccId 0 creates and any other value is reported as an update in
     * the alerts.
     */
    public static void volleyAddCoCourier(int ccId, String name, String vendorCode, String incharge, String refNo,
                                          String gstin, String address, String stateId, String cityId, String pincode,
                                          String telNo1, String telNo2, String mobile, String email, String webUrl,
                                          final DialogEditCoCourierMasterBinding dialogBinding, final Dialog dialog) {
        String volleyTag = "volleyAddCoCourier";
        final API_Details details = new API_Details(context);
        details.setAPI_Name(volleyTag);
        String apiUrl = ApiProcessing.CoCourier.API_SAVE_UPDATE_MASTER_URL;

        // The JSON body is built by constructMasterObj and also carries the session user name from
        // the database handler.
        JSONObject reqObj = ApiProcessing.CoCourier.constructMasterObj(ccId, vendorCode, name, address, cityId, stateId,
                pincode, incharge, telNo1, telNo2, mobile, email, gstin, refNo, db.getSessionUserName(), webUrl);

        Log.i(TAG, volleyTag + ": URL = " + apiUrl);
        Log.i(TAG, volleyTag + ": OBJECT = " + reqObj.toString());
        details.setAPI_URL(apiUrl);
        details.setObject(reqObj);
        // Submit is disabled and swapped for a progress bar while the request is in flight,
        // preventing a second tap from posting twice; both listeners restore it.
        dialogBinding.cvSubmit.setEnabled(false);
        dialogBinding.tvSubmit.setVisibility(View.GONE);
        dialogBinding.pbSubmit.setVisibility(View.VISIBLE);

        PostStringRequest request = new PostStringRequest(Request.Method.POST, apiUrl, reqObj,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialogBinding.cvSubmit.setEnabled(true);
                        dialogBinding.tvSubmit.setVisibility(View.VISIBLE);
                        dialogBinding.pbSubmit.setVisibility(View.GONE);
                        details.setResponse(response);
                        Log.i(TAG, volleyTag + ": Response = " + response);
                        // Only the exact string "1", compared without case, counts as success; any
                        // other body shows the error alert and keeps the dialog open.
                        if (response.equalsIgnoreCase("1")) {
                            basicUtils.showCustomAlert("Successfully " + (ccId == 0 ? "Created" : "Updated") + " Co-Courier");
                            // Reloads both tabs so the new record appears; the flags are not reset
                            // here, so the progress overlay is not shown for this reload.
                            volleyGetCoCourier(true);
                            volleyGetCoCourier(false);
                            // The dialog closes only on success, so after a failure the user can
                            // resubmit without retyping.
                            dialog.dismiss();
                        } else {
                            basicUtils.showCustomAlert("Error " + (ccId == 0 ? "Creating" : "Updating") + " Co-Courier");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors restore the submit button and keep the dialog and its input in place.
                dialogBinding.cvSubmit.setEnabled(true);
                dialogBinding.tvSubmit.setVisibility(View.VISIBLE);
                dialogBinding.pbSubmit.setVisibility(View.GONE);
                details.setErrorResponse(error.toString());
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, volleyTag + ": Error = " + error.toString());
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);
    }
}
