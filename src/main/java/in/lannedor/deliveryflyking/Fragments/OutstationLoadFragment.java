/*
 * Lists outstation load items with a search box and summed totals, working the same way as
 * LocalLoadFragment but with its own static state and views. Data arrives through the static
 * setUpData, which saves it in arrayList and redraws the list, the count, the empty-state view and
 * the totals. Typing in the search box filters arrayList through filterText, and pulling to
 * refresh calls LoadIntimationActivity.volleyGetLoadData with the code "OM". The binding and
 * context must already be set by onCreateView and onActivityCreated before setUpData is called.
 */
package in.lannedor.deliveryflyking.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.lannedor.deliveryflyking.activities.databinding.FragmentOutstationLoadBinding;
import in.lannedor.deliveryflyking.activities.revamp.LoadIntimationActivity;
import in.lannedor.deliveryflyking.adapters.LoadAdapter;
import in.lannedor.deliveryflyking.items.LoadItem;
import in.lannedor.deliveryflyking.utils.BasicUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OutstationLoadFragment extends Fragment {

    private static final String TAG = "OutstationLoadFragment";
    /**
     * Static fields let the static methods update the current view; a new view overwrites the
     * binding kept from the previous one.
     */
    public static FragmentOutstationLoadBinding b;
    public static Context context;
    public static BasicUtils basicUtils;
    public static ArrayList<LoadItem> arrayList;
    public static LoadAdapter adapter;

    LinearLayoutManager manager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        b = FragmentOutstationLoadBinding.inflate(inflater, container, false);

        return b.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        context = getActivity();
        basicUtils = new BasicUtils(context);
        arrayList = new ArrayList<>();

        manager = new LinearLayoutManager(context);
        adapter = new LoadAdapter(arrayList, context, "");


        b.rvOutstation.setLayoutManager(manager);
        b.rvOutstation.setAdapter(adapter);

        // Consumes every editor action, whatever its actionId, and only hides the soft keyboard.
        b.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                basicUtils.hideKeyboard();
                return true;
            }
        });

        b.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed before the check, so leading or trailing spaces alone do not show the
                // clear icon.
                String string = s.toString().trim();

                if (string.length() == 0) {
                    b.ivClearSearch.setVisibility(View.GONE);
                } else {
                    b.ivClearSearch.setVisibility(View.VISIBLE);
                }
                filterText(string);
            }
        });

        b.ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.etSearch.setText("");
            }
        });

        b.swipeRefreshOutstation.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Passes the date range currently held in the activity's static fields.
                LoadIntimationActivity.volleyGetLoadData(LoadIntimationActivity.startDate, LoadIntimationActivity.endDate, "OM",false);
            }
        });

    }

    public static void setUpData(ArrayList<LoadItem> data) {

        // This reset runs the text watcher against the old arrayList before the new data is
        // assigned; the adapter, count and totals set below then overwrite that result.
        b.etSearch.setText("");
        b.etSearch.setEnabled(true);
        arrayList = data;
        adapter =  new LoadAdapter(arrayList, context, "");
        b.rvOutstation.setAdapter(adapter);

        // The count shows the full list here and only the filtered size after a search.
        b.tvCount.setText(String.valueOf(arrayList.size()));
        if (arrayList.size() == 0) {
            b.llNoData.setVisibility(View.VISIBLE);
        }else {
            b.llNoData.setVisibility(View.GONE);
        }

        b.pbOutstation.setVisibility(View.GONE);
        calculateData(data);
    }

    /**
     * Case-insensitive substring search over eleven fields of each item; for example "air" matches
     * a transport mode "AIR". A null from any getter reached before a match would throw, so all of
     * them need non-null values.
     */
    private void filterText(String text) {

        text = text.toLowerCase().trim();
        ArrayList<LoadItem> filteredList = new ArrayList<>();

        if (text.length() > 0) {
            for (LoadItem item : arrayList) {
                if (item.getRef_no().toLowerCase().contains(text) ||
                        item.getC_Name().toLowerCase().contains(text) ||
                        item.getOrigin().toLowerCase().contains(text) ||
                        item.getTotalReceived().toLowerCase().contains(text) ||
                        item.getTotalConsignments().toLowerCase().contains(text) ||
                        item.getReceivedPercent().toLowerCase().contains(text) ||
                        item.getTotalWeight().toLowerCase().contains(text) ||
                        item.getTrans_mode().toLowerCase().contains(text) ||
                        item.getLoad_type().toLowerCase().contains(text) ||
                        item.getRemark().toLowerCase().contains(text) ||
                        item.getD_type().toLowerCase().contains(text)) {

                    filteredList.add(item);
                }
            }
        } else {
            // With no query, all stored items are copied into the new list and shown.
            filteredList.addAll(arrayList);
        }

        // Rebuilding the adapter on every keystroke replaces the previous one; the query goes in
        // as the third argument.
        adapter = new LoadAdapter(filteredList, context, text);
        b.rvOutstation.setAdapter(adapter);
        b.tvCount.setText(String.valueOf(filteredList.size()));
        if (filteredList.size() == 0) {
            b.llNoData.setVisibility(View.VISIBLE);
        }else {
            b.llNoData.setVisibility(View.GONE);
        }

        calculateData(filteredList);
    }

    /**
     * Sums the items it is given, so the totals follow the filtered list rather than the whole
     * one. Counts are parsed with Integer.parseInt and the weight with Double.parseDouble, so a
     * blank or non-numeric field throws; with no items, every total is zero.
     */
    private static void calculateData(ArrayList<LoadItem> data) {
        int totalLoad = 0, totalReceived = 0, totalNotReceived = 0;
        double totalWeight = 0;

        for (LoadItem item : data) {
            totalLoad += Integer.parseInt(item.getTotalConsignments());
            totalWeight += Double.parseDouble(item.getTotalWeight());
            totalReceived += Integer.parseInt(item.getTotalReceived());
            totalNotReceived += Integer.parseInt(item.getTotalNotReceived());
        }

        b.tvTotalLoad.setText(String.valueOf(totalLoad));
        // "##.##" prints the whole integer part and up to two rounded decimals: a total of 98.765
        // shows as "98.77 kg", and 40.0 as "40 kg".
        b.tvTotalWeight.setText(new DecimalFormat("##.##").format(totalWeight) + " kg");
        b.tvTotalReceived.setText(String.valueOf(totalReceived));
        b.tvTotalNotReceived.setText(String.valueOf(totalNotReceived));
    }
}
