/*
 * Shows a list of pincode items as cards, each with pin, area, district, state and whichever of
 * five service-frequency flags (same day, alternate day, once a week, twice a week, no service)
 * are set on the item. Which parts of a row appear depends on two flags fixed by the constructor
 * used. In detail mode each row shows service sections with document and parcel rates. In add/edit
 * mode five mutually exclusive checkboxes write straight into the bound PincodeItem and set the
 * static savePermission to 1. Otherwise a text row shows, and tapping the card fetches branches
 * with a GET request. Tapping a service section fetches branches with a POST instead, and either
 * request opens a dialog listing the branches when the parsed list is non-empty.
 */
package in.lannedor.deliveryflyking.adapters.revamp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.items.PincodeBranchItem;
import in.lannedor.deliveryflyking.items.PincodeItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.CallbackInterface;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The list is stored as passed, so row checkboxes in add/edit mode change the caller's own
 * PincodeItem objects through their setters. Every constructor casts the context to Activity, so
 * it must be an Activity or construction throws ClassCastException.
 */
public class PincodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "NotifAdapter";
    Context context;
    ArrayList<PincodeItem> list;
    Activity activity;
    DatabaseHandler db;
    BasicUtils basicUtils;

    Dialog markStatus;
    /**
     * Only the four-argument constructor sets this; the other two leave it null. showAddEditDialog
     * calls it when changes are applied, so that path needs an adapter built with a listener.
     */
    CallbackInterface callbackListener;
    /**
     * When true, the row's checkbox strip and info icon are shown, the text row is hidden, and
     * tapping the card no longer starts a branch lookup.
     */
    boolean isAddEdit = false;
    /**
     * Set only by the three-argument constructor; in the other two it keeps Java's default of
     * false.
     */
    boolean showServiceDayDetails;
    /**
     * These five numbers are passed to constructObject to say which service section was tapped;
     * each section's click listener passes its own value, 1 through 5.
     */
    int SAME_DAY = 1;
    int ALT_DAY = 2;
    int WEEK_ONCE = 3;
    int WEEK_TWICE = 4;
    int NO_SERVICE = 5;
    /**
     * Static, so every adapter instance reads and writes the same value. It is set to 1 on any
     * checkbox change and when the add/edit dialog applies edits; nothing in this class sets it
     * back.
     */
    public static int savePermission;

    public static int getSavePermission() {
        return savePermission;
    }

    public static void setSavePermission(int savePermission) {
        PincodeAdapter.savePermission = savePermission;
    }

    /**
     * Plain list: both mode flags stay false, so rows show the text row and tapping the card
     * triggers the GET lookup.
     */
    public PincodeAdapter(Context context, ArrayList<PincodeItem> list) {
        this.context = context;
        this.list = list;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        this.callbackListener = null;
        activity = (Activity) context;
    }

    /**
     * Detail mode when the flag is true: rows show the service sections, rates and co-courier row,
     * and the card itself is disabled.
     */
    public PincodeAdapter(Context context, ArrayList<PincodeItem> list, boolean showServiceDayDetails) {
        this.context = context;
        this.list = list;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        this.callbackListener = null;
        this.showServiceDayDetails = showServiceDayDetails;
        activity = (Activity) context;
    }

    /**
     * Add/edit mode when the flag is true; showServiceDayDetails stays false here, so the two
     * modes are never combined by one constructor.
     */
    public PincodeAdapter(Context context, ArrayList<PincodeItem> list, boolean isAddEdit, CallbackInterface callbackListener) {
        this.context = context;
        this.list = list;
        this.isAddEdit = isAddEdit;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        this.callbackListener = callbackListener;
        activity = (Activity) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.r_item_pincode, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder myHolder = (MyViewHolder) holder;
        final PincodeItem pi = list.get(position);
        myHolder.tvPin.setText(pi.getPincode());
        myHolder.tvArea.setText(pi.getAreaName());
        myHolder.tvDistrict.setText(pi.getDistrictName());
        myHolder.tvState.setText(pi.getStateName());

        // The labels and the section views each follow the five flags independently, so an item
        // with two flags set shows two labels and two sections.
        myHolder.tvSameDay.setVisibility(pi.isSameDay() ? View.VISIBLE : View.GONE);
        myHolder.tvAltDay.setVisibility(pi.isAltDay() ? View.VISIBLE : View.GONE);
        myHolder.tvWOnce.setVisibility(pi.isWkOnce() ? View.VISIBLE : View.GONE);
        myHolder.tvWtwice.setVisibility(pi.isWkTwice() ? View.VISIBLE : View.GONE);
        myHolder.tvNoService.setVisibility(pi.isNoService() ? View.VISIBLE : View.GONE);

        myHolder.cvSameDay.setVisibility(pi.isSameDay() ? View.VISIBLE : View.GONE);
        myHolder.cvAltDAt.setVisibility(pi.isAltDay() ? View.VISIBLE : View.GONE);
        myHolder.cvWOnce.setVisibility(pi.isWkOnce() ? View.VISIBLE : View.GONE);
        myHolder.cvWtwice.setVisibility(pi.isWkTwice() ? View.VISIBLE : View.GONE);
        myHolder.cvNoService.setVisibility(pi.isNoService() ? View.VISIBLE : View.GONE);

        // Set on every bind but ignored in add/edit mode. Otherwise it passes the item's five
        // per-frequency branch strings to the GET variant of volleyGetPincodeBranch.
        myHolder.cSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isAddEdit)
                    volleyGetPincodeBranch(pi.getBrSameDay(), pi.getBrAltDay(), pi.getBrWkOnce(), pi.getBrWkTwice(), pi.getBrNoService());
            }
        });

        if (showServiceDayDetails) {
            myHolder.llCv.setVisibility(View.VISIBLE);
            myHolder.llTv.setVisibility(View.GONE);
            // Disabling the card in detail mode stops its click listener from firing, so only the
            // section views start lookups there.
            myHolder.cSelect.setEnabled(false);
            // The co-courier row appears only when isStringNull reports the co-courier value as
            // present; outside detail mode it is always hidden.
            if (!BasicUtils.isStringNull(pi.getCoCourier())) {
                myHolder.llCoCourier.setVisibility(View.VISIBLE);
            } else {
                myHolder.llCoCourier.setVisibility(View.GONE);
            }

            // Rates are shown exactly as the getters return them, with a rupee sign prefixed and
            // no formatting.
            myHolder.tvDocumentRate.setText("₹" + pi.getDocumentRate());
            myHolder.tvParcelRate.setText("₹" + pi.getParcelRate());

        } else {
            myHolder.llCv.setVisibility(View.GONE);
            // The text row is hidden in add/edit mode because the checkbox strip takes its place.
            if (!isAddEdit)
                myHolder.llTv.setVisibility(View.VISIBLE);
            else
                myHolder.llTv.setVisibility(View.GONE);
            myHolder.cSelect.setEnabled(true);
            myHolder.llCoCourier.setVisibility(View.GONE);
        }

        if (isAddEdit) {
            myHolder.llCheckBox.setVisibility(View.VISIBLE);
            myHolder.ivInfo.setVisibility(View.VISIBLE);
            // Listeners are cleared before restoring checked state because a recycled holder still
            // carries listeners bound to the previous item. Without this, setChecked would fire
            // them, writing flags into the wrong PincodeItem and setting savePermission during
            // plain scrolling.
            myHolder.cbSD.setOnCheckedChangeListener(null);
            myHolder.cbAD.setOnCheckedChangeListener(null);
            myHolder.cbWO.setOnCheckedChangeListener(null);
            myHolder.cbWT.setOnCheckedChangeListener(null);
            myHolder.cbNS.setOnCheckedChangeListener(null);
            myHolder.cbSD.setChecked(pi.isSameDay());
            myHolder.cbAD.setChecked(pi.isAltDay());
            myHolder.cbWO.setChecked(pi.isWkOnce());
            myHolder.cbWT.setChecked(pi.isWkTwice());
            myHolder.cbNS.setChecked(pi.isNoService());

            // Checking one box unchecks the other four, and each of those setChecked(false) calls
            // fires that box's own listener, which clears its flag in pi. Example: an item with
            // alt day set, then same day is tapped. pi.sameDay becomes true, cbAD is unchecked,
            // its listener sets pi.altDay to false, and exactly one flag ends up true. Unchecking
            // a box clears only its own flag, so all five may end up false.
            myHolder.cbSD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // This runs before the isChecked test, so unchecking also counts as a change
                    // to be saved.
                    setSavePermission(1);
                    pi.setSameDay(isChecked);
                    if (isChecked) {
                        ((MyViewHolder)holder).cbNS.setChecked(false);
                        ((MyViewHolder)holder).cbAD.setChecked(false);
                        ((MyViewHolder)holder).cbWO.setChecked(false);
                        ((MyViewHolder)holder).cbWT.setChecked(false);
                    }
                }
            });

            // Same exclusive pattern as the same-day box, keyed on the alternate-day flag.
            myHolder.cbAD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setSavePermission(1);
                    pi.setAltDay(isChecked);
                    if (isChecked) {
                        ((MyViewHolder) holder).cbSD.setChecked(false);
                        ((MyViewHolder) holder).cbNS.setChecked(false);
                        ((MyViewHolder) holder).cbWO.setChecked(false);
                        ((MyViewHolder) holder).cbWT.setChecked(false);
                    }
                }
            });

            // Same exclusive pattern, keyed on the once-a-week flag.
            myHolder.cbWO.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setSavePermission(1);
                    pi.setWkOnce(isChecked);
                    if (isChecked) {
                        ((MyViewHolder) holder).cbSD.setChecked(false);
                        ((MyViewHolder) holder).cbAD.setChecked(false);
                        ((MyViewHolder) holder).cbNS.setChecked(false);
                        ((MyViewHolder) holder).cbWT.setChecked(false);
                    }
                }
            });

            // Same exclusive pattern, keyed on the twice-a-week flag.
            myHolder.cbWT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setSavePermission(1);
                    pi.setWkTwice(isChecked);
                    if (isChecked) {
                        ((MyViewHolder) holder).cbSD.setChecked(false);
                        ((MyViewHolder) holder).cbAD.setChecked(false);
                        ((MyViewHolder) holder).cbWO.setChecked(false);
                        ((MyViewHolder) holder).cbNS.setChecked(false);
                    }
                }
            });

            // Same exclusive pattern. Checking no service clears the four frequency flags through
            // their own listeners.
            myHolder.cbNS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setSavePermission(1);
                    pi.setNoService(isChecked);
                    if (isChecked) {
                        ((MyViewHolder) holder).cbSD.setChecked(false);
                        ((MyViewHolder) holder).cbAD.setChecked(false);
                        ((MyViewHolder) holder).cbWO.setChecked(false);
                        ((MyViewHolder) holder).cbWT.setChecked(false);
                    }
                }
            });

        } else {
            // Outside add/edit mode the checkboxes keep whatever listeners an earlier bind left,
            // but they sit in a hidden strip.
            myHolder.llCheckBox.setVisibility(View.GONE);
            myHolder.ivInfo.setVisibility(View.GONE);
        }

        // Section clicks are not gated by either mode flag. Each passes its fixed section number
        // and the whole item to the POST variant of volleyGetPincodeBranch.
        myHolder.cvSameDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                volleyGetPincodeBranch(SAME_DAY, pi);
            }
        });

        myHolder.cvAltDAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                volleyGetPincodeBranch(ALT_DAY, pi);
            }
        });

        myHolder.cvWOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                volleyGetPincodeBranch(WEEK_ONCE, pi);
            }
        });

        myHolder.cvWtwice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                volleyGetPincodeBranch(WEEK_TWICE, pi);
            }
        });

        myHolder.cvNoService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                volleyGetPincodeBranch(NO_SERVICE, pi);
            }
        });

        // The info icon is visible only in add/edit mode. Each tap builds a fresh, cancelable
        // dialog from dialog_pincode_service_info whose close icon dismisses it.
        myHolder.ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_pincode_service_info);
                ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);

                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * Unlike the row checkboxes, this dialog edits its own checkboxes and touches pi only when
     * Done is pressed with a difference. Here only no service excludes the others; the four
     * frequency boxes may be checked together.
     */
    private void showAddEditDialog(final PincodeItem pi) {
        Log.i(TAG, "showAddEditDialog PincodeItem : " + pi.toString());
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_select_availablility);

        final CheckBox cSmeDay = (CheckBox) dialog.findViewById(R.id.cSmeDay);
        final CheckBox cAltDay = (CheckBox) dialog.findViewById(R.id.cAltDay);
        final CheckBox cWkOnce = (CheckBox) dialog.findViewById(R.id.cWkOnce);
        final CheckBox cWkTwice = (CheckBox) dialog.findViewById(R.id.cWkTwice);
        final CheckBox cNoServicr = (CheckBox) dialog.findViewById(R.id.cNoServicr);

        cSmeDay.setChecked(pi.isSameDay());
        cAltDay.setChecked(pi.isAltDay());
        cWkOnce.setChecked(pi.isWkOnce());
        cWkTwice.setChecked(pi.isWkTwice());
        cNoServicr.setChecked(pi.isNoService());


        final TextView doneButton = (TextView) dialog.findViewById(R.id.cDone);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cCancel);
        basicUtils = new BasicUtils(context);

        // Checking any frequency box clears no service. That fires the no-service listener with
        // false, which does nothing, so there is no cascade back.
        cSmeDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cNoServicr.setChecked(false);
                }
            }
        });

        cAltDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cNoServicr.setChecked(false);
                }
            }
        });

        cWkOnce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cNoServicr.setChecked(false);
                }
            }
        });

        cWkTwice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cNoServicr.setChecked(false);
                }
            }
        });

        // Checking no service clears the four frequency boxes; their listeners then see false and
        // leave no service alone.
        cNoServicr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cSmeDay.setChecked(false);
                    cAltDay.setChecked(false);
                    cWkOnce.setChecked(false);
                    cWkTwice.setChecked(false);
                }
            }
        });


        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All five checkbox states are compared with the item. If none differ, an alert is
                // shown and the dialog stays open.
                if (pi.isSameDay() == cSmeDay.isChecked() &&
                        pi.isAltDay() == cAltDay.isChecked() &&
                        pi.isWkOnce() == cWkOnce.isChecked() &&
                        pi.isWkTwice() == cWkTwice.isChecked() &&
                        pi.isNoService() == cNoServicr.isChecked()) {
                    basicUtils.showCustomAlert("You didn't make any changes!");
                } else {
                    // Copies all five states into pi, marks the shared savePermission, and tells
                    // the callback listener with an empty string before closing.
                    pi.setSameDay(cSmeDay.isChecked());
                    pi.setAltDay(cAltDay.isChecked());
                    pi.setWkOnce(cWkOnce.isChecked());
                    pi.setWkTwice(cWkTwice.isChecked());
                    pi.setNoService(cNoServicr.isChecked());
                    savePermission = 1;
                    callbackListener.callback("");
                    dialog.dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // The row count follows the stored list, so changes made to it elsewhere show only after
        // the adapter is notified.
        return list.size();
    }

    /**
     * Looks up every row view once per holder so that onBindViewHolder only sets values and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cSelect;
        TextView tvPin, tvArea, tvDistrict, tvState, tvSameDay, tvAltDay, tvWOnce, tvWtwice, tvNoService, tvDocumentRate, tvParcelRate;
        LinearLayout cvSameDay, cvAltDAt, cvWOnce, cvWtwice, cvNoService, llCoCourier, llTv, llCv, llCheckBox;
        CheckBox cbSD, cbAD, cbWO, cbWT, cbNS;
        ImageView ivInfo;

        public MyViewHolder(@NonNull View v) {
            super(v);
            cSelect = v.findViewById(R.id.cSelect);
            tvPin = v.findViewById(R.id.tvPin);
            tvArea = v.findViewById(R.id.tvArea);
            tvDistrict = v.findViewById(R.id.tvDistrict);
            tvState = v.findViewById(R.id.tvState);
            tvSameDay = v.findViewById(R.id.tvSameDay);
            tvAltDay = v.findViewById(R.id.tvAltDAt);
            tvWOnce = v.findViewById(R.id.tvWOnce);
            tvWtwice = v.findViewById(R.id.tvWtwice);
            tvNoService = v.findViewById(R.id.tvNoService);
            tvDocumentRate = v.findViewById(R.id.tvDocumentRate);
            tvParcelRate = v.findViewById(R.id.tvParcelRate);
            cvSameDay = v.findViewById(R.id.llSameDay);
            cvAltDAt = v.findViewById(R.id.llAlterDay);
            cvWOnce = v.findViewById(R.id.llWeekOnce);
            cvWtwice = v.findViewById(R.id.llWeekTwice);
            cvNoService = v.findViewById(R.id.llNoService);
            llCoCourier = v.findViewById(R.id.llCoCourier);
            llTv = v.findViewById(R.id.llTv);
            llCv = v.findViewById(R.id.llCv);
            llCheckBox = v.findViewById(R.id.llCheckBox);
            cbSD = v.findViewById(R.id.cbSD);
            cbAD = v.findViewById(R.id.cbAD);
            cbWO = v.findViewById(R.id.cbWO);
            cbWT = v.findViewById(R.id.cbWT);
            cbNS = v.findViewById(R.id.cbNS);
            ivInfo = v.findViewById(R.id.ivInfo);

        }
    }

    /**
     * GET lookup from the card tap. Each argument must be non-null because trim is called on it.
     * Example: arguments "A", "B", "C", "D", "E" give API_URL_OLD +
     * "same=A&alter=B&once=C&twice=D&noservice=E&".
     */
    private void volleyGetPincodeBranch(String same, String alter, String wone, String wtwo, String noser) {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetPincodeBranch");
        String url = ApiProcessing.GetPincodeBranchDetails.API_URL_OLD + "same="
                + same.trim() + "&alter=" + alter.trim() + "&once=" + wone.trim() + "&twice=" + wtwo.trim() + "&noservice=" + noser.trim() + "&";
        // A small progress dialog is shown before queuing; both response paths hide it again.
        basicUtils.showSmallProgressDialog(true);
        Log.i(TAG, "volleyGetPincodeBranch: URL = " + url);
        api_details.setAPI_URL(url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        api_details.setResponse(response.toString());
                        // The progress dialog is hidden before parsing, so it also closes when
                        // parsing throws.
                        basicUtils.showSmallProgressDialog(false);
                        Log.i(TAG, "volleyGetPincodeBranch: Response = " + response.toString());

                        try {
                            // Parsing errors are caught below and reported with a toast instead of
                            // opening the dialog.
                            ArrayList<PincodeBranchItem> l = ApiProcessing.GetPincodeBranchDetails.parseResponse(response, context);
                            api_details.setResponseLength(l.size());
                            // An empty parsed list gives a "No data available!" toast; any branch
                            // opens the list dialog.
                            if (l.size() != 0)
                                dialogShowPincodeBranch(l);
                            else
                                Toast.makeText(context, "No data available!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            api_details.setException(e.toString());
                            Toast.makeText(context, "Unable to load branch details!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        api_details.setErrorResponse(error.toString());
                        basicUtils.showSmallProgressDialog(false);
                        Log.e(TAG, "volleyGetPincodeBranch: Error = " + error.toString());
                        Log.e(TAG, "volleyGetPincodeBranch: Error Message = " + error.getMessage());
                    }
                }) {
            // Adds a JSON Content-Type header to the GET request, which has no body.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }

        };

        // Queued under its own tag, distinct from the POST variant's tag.
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetPincodeBranchDetails");
    }

    /**
     * POST lookup from a tapped section. The body comes from constructObject with the section
     * number and item, and the response arrives as a raw string. No progress dialog is shown on
     * this path.
     */
    private void volleyGetPincodeBranch(int num, final PincodeItem pi) {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetPincodeBranch");
        String url = ApiProcessing.GetPincodeBranchDetails.API_URL;

        JSONObject object = ApiProcessing.GetPincodeBranchDetails.constructObject(num, pi);

        Log.i(TAG, "volleyGetPincodeBranch: URL = " + url);
        Log.i(TAG, "volleyGetPincodeBranch: OBJECT = " + object.toString());
        api_details.setAPI_URL(url);
        api_details.setObject(object.toString());
        PostStringRequest strreq = new PostStringRequest(Request.Method.POST, url, object, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                api_details.setResponse(response);
                Log.i(TAG, "volleyGetPincodeBranch: Response = " + response);
                try {
                    // A response that is not a JSON array makes this constructor throw, and the
                    // catch below turns that into a toast.
                    JSONArray jsonArray = new JSONArray(response);
                    api_details.setResponseLength(jsonArray.length());
                    ArrayList<PincodeBranchItem> l = ApiProcessing.GetPincodeBranchDetails.parseResponse(jsonArray, context);
                    if (l.size() != 0)
                        dialogShowPincodeBranch(l);
                    else
                        Toast.makeText(context, "No data available!", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                    api_details.setException(e.toString());
                    Log.e(TAG, "volleyGetPincodeBranch: Exception = " + e.toString());
                    Toast.makeText(context, "Unable to load branch details!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This same alert text is shown for every kind of Volley error delivered here.
                basicUtils.showCustomAlert("Timed Out!");
                api_details.setErrorResponse(error.toString());
                Log.e(TAG, "volleyGetPincodeBranch: Error = " + error.toString());
            }
        });
        // The application's retry policy is set on the request before it is queued.
        SApplication.getInstance().setRetryPolicy(strreq);
        SApplication.getInstance().addToRequestQueue(strreq, "GetPincodeBranch");

    }

    /**
     * Public, so callers outside the adapter can show a branch list too. Each call creates a new
     * dialog whose RecyclerView uses PincodeBranchAdapter with the given list.
     */
    public void dialogShowPincodeBranch(ArrayList<PincodeBranchItem> list) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_pincode_branch_search);
        RecyclerView rvPincode = dialog.findViewById(R.id.rvPincode);
        rvPincode.setLayoutManager(new LinearLayoutManager(context));

        rvPincode.setAdapter(new PincodeBranchAdapter(list, context));
        dialog.show();

    }
}
