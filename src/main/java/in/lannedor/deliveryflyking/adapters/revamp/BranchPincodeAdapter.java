/*
 * Lists branch–pincode service records in a RecyclerView and, on demand, fetches and shows the
 * service areas one branch covers within one pincode. Each row shows the branch, city, state and
 * pincode, plus a colored indicator chosen from the item's status flag. Tapping the row's view
 * text calls volleyGetBranchPincodeDetails. That method swaps the text for a progress bar, sends a
 * GET through the application's request queue and, on success, opens a searchable dialog of the
 * parsed areas. Each search reruns filterSearch over the full fetched list, so narrowing and then
 * widening a query never loses entries.
 */
package in.lannedor.deliveryflyking.adapters.revamp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.DialogRecyclerTemplateBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemBranchPincodeBinding;
import in.lannedor.deliveryflyking.items.BranchPincodeItem;
import in.lannedor.deliveryflyking.items.PincodeItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Rows are bound from the list passed in, which is kept by reference, so changes made to it
 * elsewhere appear only after the adapter is notified.
 */
public class BranchPincodeAdapter extends RecyclerView.Adapter<BranchPincodeAdapter.MyViewHolder> {

    private static final String TAG = "BranchPincodeAdapter";
    Context context;
    /**
     * The response handler uses the Activity's layout inflater to build the areas dialog.
     */
    Activity activity;
    ArrayList<BranchPincodeItem> list;
    BasicUtils basicUtils;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemBranchPincodeBinding binding;

        public MyViewHolder(ItemBranchPincodeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The context must be an Activity because the constructor casts it; any other Context throws
     * ClassCastException here rather than at tap time.
     */
    public BranchPincodeAdapter(ArrayList<BranchPincodeItem> list,Context context) {
        this.list = list;
        this.context = context;
        activity = (Activity) context;
        basicUtils = new BasicUtils(context);
    }

    @NonNull
    @Override
    public BranchPincodeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBranchPincodeBinding binding = ItemBranchPincodeBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BranchPincodeAdapter.MyViewHolder holder, int position) {
        BranchPincodeItem item = list.get(position);

        holder.binding.tvBranchName.setText(item.getBranchName());
        holder.binding.tvCityName.setText(item.getCityName());
        holder.binding.tvStateName.setText(item.getStateName());
        holder.binding.tvPincode.setText(item.getPincode());
        // Flag 0 means no service and 1 means partial service; every other value, including
        // negatives or anything above 1, falls to the green "all area" case.
        if (item.getStatusFlag() == 0) {
            holder.binding.civIndicator.setImageResource(R.color.red);
            holder.binding.civIndicator.setTooltipText("This branch has no service to this pincode!");
        } else if (item.getStatusFlag() == 1) {
            holder.binding.civIndicator.setImageResource(R.color.colorAmber);
            holder.binding.civIndicator.setTooltipText("This branch has service to some area of this pincode!");
        } else {
            holder.binding.civIndicator.setImageResource(R.color.lightGreen);
            holder.binding.civIndicator.setTooltipText("This branch has service to all area of this pincode!");
        }

        // A recycled holder gets a fresh listener on every bind, so a tap always fetches for the
        // item currently shown in that row.
        holder.binding.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                volleyGetBranchPincodeDetails(item.getBranchId(),item.getPincode(),holder.binding,item);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Runs asynchronously. The row's view text is hidden and its progress bar shown at once, and
     * both are put back in whichever Volley callback arrives. The API_Details instance collects
     * the name, URL and outcome of this single call.
     */
    public void volleyGetBranchPincodeDetails(int branchId, String pincode, ItemBranchPincodeBinding itemBinding, BranchPincodeItem item) {
        API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetBranchPincodeDetails");
        itemBinding.tvView.setVisibility(View.INVISIBLE);
        itemBinding.pbView.setVisibility(View.VISIBLE);

        // Example: branchId 12 and pincode "560001" give API_AREA_URL followed by
        // "bid=12&pincode=560001".
        String url = ApiProcessing.BranchPincode.API_AREA_URL + "bid=" + branchId + "&pincode=" + pincode;
        api_details.setAPI_URL(url);
        Log.i(TAG, "volleyGetBranchPincodeDetails: URL = " + url);

        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i(TAG, "volleyGetBranchPincodeDetails: Response = " + response.toString());
                api_details.setResponse(response);
                api_details.setResponseLength(response.length());
                // The row is restored before parsing, so a parse failure still leaves the view
                // text clickable again.
                itemBinding.tvView.setVisibility(View.VISIBLE);
                itemBinding.pbView.setVisibility(View.GONE);
                try {
                    ArrayList<PincodeItem> pincodeList = ApiProcessing.GetPincode.parseResponse(response, context);
                    // An empty array, or one that parses to no areas, ends with an alert and no
                    // dialog.
                    if (pincodeList.size() == 0) {
                        basicUtils.showCustomAlert("No details found!");
                    } else {
                        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
                        DialogRecyclerTemplateBinding binding = DialogRecyclerTemplateBinding.inflate(activity.getLayoutInflater());
                        basicUtils.setDialogAttributes(dialog,true,true,binding.getRoot(), 26, 27);
                        binding.ivIcon.setImageResource(R.mipmap.icon_area);
                        // The title takes the pincode from the first parsed area, which is present
                        // because this branch runs only when the list has at least one entry.
                        binding.tvTitle.setText("Service Areas of " + pincodeList.get(0).getPincode());
                        binding.cvSearch.setVisibility(View.VISIBLE);
                        binding.ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        binding.ivClear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                binding.sSearch.setText("");
                            }
                        });

                        // Only afterTextChanged does work: it shows the clear icon only while the
                        // trimmed text is non-empty, then refilters. The clear icon sets the text
                        // to empty, which fires this watcher and restores the full list.
                        binding.sSearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                String searchText = editable.toString().trim();
                                if (searchText.length() == 0) {
                                    binding.ivClear.setVisibility(View.GONE);
                                } else {
                                    binding.ivClear.setVisibility(View.VISIBLE);
                                }
                                filterSearch(searchText,pincodeList,binding.rv,binding.tvCount);

                            }
                        });
                        PincodeAdapter areaAdapter = new PincodeAdapter(context, pincodeList, true);
                        binding.rv.setLayoutManager(new LinearLayoutManager(context));
                        binding.rv.setAdapter(areaAdapter);
                        // The count label starts at the full number of fetched areas.
                        binding.tvCount.setText(String.valueOf(pincodeList.size()));
                        dialog.show();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "volleyGetBranchPincodeDetails: Exception = " + e.toString());
                    api_details.setException(e.toString());
                    basicUtils.showCustomAlert("Something went wrong!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every kind of Volley error reaches this handler, and each shows this same
                // message before the row is restored.
                basicUtils.showCustomAlert("Timed Out!");
                itemBinding.tvView.setVisibility(View.VISIBLE);
                itemBinding.pbView.setVisibility(View.GONE);
                api_details.setErrorResponse(error.toString());
                Log.e(TAG, "volleyGetBranchPincodeDetails: Error = " + error.toString());
            }
        });

        SApplication.getInstance().setRetryPolicy(arrayRequest);
        SApplication.getInstance().addToRequestQueue(arrayRequest, "GetBranchPincodeDetails");
    }

    /**
     * Matches the query as a case-insensitive substring of the area, district, state or pincode.
     * Each call builds a fresh PincodeAdapter over the matches and leaves the fetched list
     * unchanged. Example: "nag" keeps an item whose district is "Nagpur"; empty text copies the
     * whole list. The count label always equals the number of rows displayed.
     */
    private void filterSearch(String searchText, ArrayList<PincodeItem> list, RecyclerView rv, TextView tvCount) {
        searchText = searchText.toLowerCase().trim();
        ArrayList<PincodeItem> filterList = new ArrayList<>();
        if (searchText.length() > 0) {
            for (PincodeItem pi : list) {
                if (pi.getAreaName().toLowerCase().contains(searchText) || pi.getDistrictName().toLowerCase().contains(searchText) ||
                        pi.getStateName().toLowerCase().contains(searchText) || pi.getPincode().toLowerCase().contains(searchText)) {
                    filterList.add(pi);
                }
            }
        } else {
            filterList.addAll(list);
        }
        PincodeAdapter adapter1 = new PincodeAdapter(context, filterList, true);
        rv.setAdapter(adapter1);
        tvCount.setText(String.valueOf(filterList.size()));
    }
}
