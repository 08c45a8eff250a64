/*
 * An ArrayAdapter for BranchItem rows that shows each branch's address and filters by branch name.
 * It keeps two lists: fullList holds the rows shown now, and mOriginalValues is a snapshot taken
 * at construction that every filter pass reads from. getCount, getItem and getItemId all read
 * fullList, so once a filter publishes they report only the filtered rows. When a row is chosen,
 * its branch name is the text converted back, even though the row itself shows the address. The
 * constructor needs an Activity context to get its inflater.
 */
package in.lannedor.deliveryflyking.adapters.revamp;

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

public class PincodeBranchListAdapter extends ArrayAdapter<BranchItem> implements Filterable {

    /**
     * Created lazily by getFilter and reused for every later filter call.
     */
    private ArrayFilter mFilter;
    /**
     * A copy is used, so the filter always starts from the full set even after fullList has been
     * replaced by a narrower result.
     */
    private ArrayList<BranchItem> mOriginalValues;
    /**
     * One holder field is shared across getView calls and is reassigned on each call before it is
     * used.
     */
    ViewHolder holder = null;
    LayoutInflater inflater;
    private ArrayList<BranchItem> fullList;

    public PincodeBranchListAdapter(Context context, int resource,
                                    int textViewResourceId, ArrayList<BranchItem> list) {
        super(context, resource, textViewResourceId, list);

        // At first this is the caller's list. publishResults later swaps it for the filter's
        // result list.
        this.fullList = list;
        this.mOriginalValues = new ArrayList<BranchItem>(fullList);
        //LayoutInflater is used to get layout from xml//
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return fullList.size();
    }

    @Override
    public BranchItem getItem(int position) {
        return fullList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the branch id. The -1 is always overwritten on the next line.
        long rowId = -1;
        rowId = fullList.get(i).getBranchId();
        return rowId;
    }


    /**
     * Both the shown view and any dropdown view built through this method go through
     * getCustomView.
     */
    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        final BranchItem entry = fullList.get(position);

        // A new row is inflated only when no recycled view is passed in. The holder is stored in
        // the tag so reuse skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            row = inflater.inflate(R.layout.item_branch_spinner, parent, false);
            holder.vehType = (TextView) row.findViewById(R.id.tvVehtype);
            row.setTag(holder);
        } else {

            holder = (ViewHolder) row.getTag();
        }

        // String.valueOf turns a null address into the text "null" instead of throwing.
        holder.vehType.setText(String.valueOf(entry.getBranchAddress()));

        return row;
    }

    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    public class ViewHolder {
        TextView vehType;
    }

    private class ArrayFilter extends Filter {
        private final Object lock = new Object();

        /**
         * Returns the branch name, so this is the text placed in the input when a row is picked.
         */
        public CharSequence convertResultToString(Object resultValue) {
            return ((BranchItem) resultValue).getBranchName();
        }

        /**
         * Filter runs this on a worker thread and hands the result to publishResults on the UI
         * thread.
         */
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mOriginalValues == null) {
                synchronized (lock) {
                    mOriginalValues = new ArrayList<BranchItem>(fullList);
                }
            }

            // A null or empty constraint returns a fresh copy of every original row.
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    ArrayList<BranchItem> list = new ArrayList<BranchItem>(
                            mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // The match is a case-insensitive substring test, not a prefix test: "pur" matches
                // both "Jaipur" and "Puri". getBranchName must be non-null for every item.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<BranchItem> values = mOriginalValues;
                int count = values.size();

                ArrayList<BranchItem> newValues = new ArrayList<BranchItem>(count);

                for (int i = 0; i < count; i++) {

                    final BranchItem value = values.get(i);

                    final String valueText = value.getBranchName().toLowerCase();

                    if (valueText.contains(prefixString)) {
                        newValues.add(value);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // A null result becomes an empty list, so getCount never reads a null fullList.
            if (results.values != null) {
                fullList = (ArrayList<BranchItem>) results.values;
            } else {
                fullList = new ArrayList<BranchItem>();
            }
            // A non-empty result refreshes the rows. An empty one marks the data invalid instead.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
