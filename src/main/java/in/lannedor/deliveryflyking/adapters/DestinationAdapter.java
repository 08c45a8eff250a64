/*
 * Shows branches as one-line rows for a dropdown and narrows them with a case-insensitive
 * substring match on the branch name. The field fullList is the list currently shown, and the
 * count, item and id lookups all read it. The field mOriginalValues is a copy taken at
 * construction and is the source every filter pass reads. The filter builds its result off the UI
 * thread and then swaps fullList on the UI thread, so rows, counts and ids follow the latest
 * filter.
 */
package in.lannedor.deliveryflyking.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.items.BranchItem;

import java.util.ArrayList;

public class DestinationAdapter extends ArrayAdapter<BranchItem> implements Filterable {

    LayoutInflater inflater;
    private ArrayList<BranchItem> fullList, mOriginalValues;
    ViewHolder holder = null;

    private ArrayFilter mFilter;

    public DestinationAdapter(Context context, int resource, int textViewResourceId,
                              ArrayList<BranchItem> vehicleItems1) {
        super(context, resource, textViewResourceId, vehicleItems1);
        fullList = vehicleItems1;
        // Takes a separate copy, so filtering always starts from the branches given at
        // construction, even after fullList has been replaced by a filter result.
        mOriginalValues = new ArrayList<>(fullList);

        // The context must be an Activity; any other Context throws ClassCastException here.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // Overridden to read fullList, so the count is the size of the filtered list, not of the
        // list given to the superclass.
        return fullList.size();
    }

    @Override
    public BranchItem getItem(int i) {
        return fullList.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        BranchItem item = fullList.get(position);

        // Inflates and tags a new row only when nothing is recycled; a recycled row reuses the
        // TextView found earlier through its ViewHolder tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_branch_spinner, parent, false);
            holder.vehType = (TextView)
                    convertView.findViewById(R.id.tvVehtype);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set items to TextView
        holder.vehType.setText(String.valueOf(item.getBranchName()));

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created lazily once and then reused, so every call shares the same filter.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }


    @Override
    public long getItemId(int i) {
        // Returns the branch id rather than the position, so an item keeps its id when filtering
        // moves it to another position.
        return fullList.get(i).getBranchId();
    }

    public class ViewHolder {
        TextView vehType;
    }

    private class ArrayFilter extends Filter {

        private final Object lock = new Object();

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            if (results.values != null) {
                // Runs on the UI thread after performFiltering, replacing the reference instead of
                // changing the old list.
                fullList = (ArrayList<BranchItem>) results.values;
            } else {
                fullList = new ArrayList<>();
            }
            // An empty result invalidates the data set, so the dropdown treats it as gone rather
            // than merely changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {

            // This is the text put into the input field when a branch is chosen.
            return ((BranchItem) resultValue).getBranchName();

        }
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();
            ArrayList<BranchItem> filteredList;
            if (mOriginalValues == null) {
                synchronized (lock) {
                    mOriginalValues = new ArrayList<>(fullList);
                }
            }

            // A null or empty constraint returns a fresh copy of all the original branches.
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    ArrayList<BranchItem> list = new ArrayList<>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // The match is anywhere in the name, not only at its start: the constraint "PUR"
                // becomes "pur" and matches both "Nagpur" and "Purulia".
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<BranchItem> values = mOriginalValues;
                int count = values.size();

                filteredList = new ArrayList<>(count);


                for (BranchItem value : values) {
                    BranchItem quantity = value;
                    String valueText = quantity.getBranchName();
                    if (valueText.toLowerCase().contains(prefixString)) {

                        filteredList.add(value);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }
    }
}
