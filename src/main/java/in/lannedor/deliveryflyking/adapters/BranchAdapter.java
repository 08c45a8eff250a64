/*
 * Feeds place items into a dropdown or autocomplete field and narrows them by a case-insensitive
 * substring match on the place name. fullList is the list the adapter currently shows, and
 * getCount, getItem and getItemId all read it. mOriginalValues is a snapshot taken at
 * construction, and every filter pass matches against it. publishResults then swaps the result
 * into fullList, so a shorter query can bring back items that an earlier, longer query dropped.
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
import in.lannedor.deliveryflyking.items.FromItem;

import java.util.ArrayList;

public class BranchAdapter extends ArrayAdapter<FromItem>
implements Filterable{

    /**
     * Starts as the caller's own list object and is replaced by each published filter result.
     */
    private ArrayList<FromItem> fullList;
    /**
     * Copy of the starting items that filters always match against.
     */
    private ArrayList<FromItem> mOriginalValues;
    private ArrayFilter mFilter;
    /**
     * Shared across calls, so it only holds the row currently being bound inside getCustomView.
     */
    ViewHolder holder=null;
    LayoutInflater inflater;

    public BranchAdapter(Context context, int resource, int textViewResourceId, ArrayList<FromItem> objects) {
        super(context, resource, textViewResourceId, objects);
        fullList = objects;
        mOriginalValues = new ArrayList<FromItem>(fullList);
        // The cast needs the context to be an Activity; any other Context throws
        // ClassCastException here.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return fullList.size();
    }

    @Override
    public FromItem getItem(int position) {
        return fullList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the place id, not the position, so it stays with the item across
        // filtering.
        return fullList.get(position).getPlaceId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        FromItem auto = getItem(position);

        // A row is inflated only when there is no recycled view. The holder goes into the tag so
        // that recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_branch_spinner, parent, false);

            holder.vehType = (TextView) convertView.findViewById(R.id.tvVehtype);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // String.valueOf shows a null name as the text "null" instead of throwing.
        holder.vehType.setText(String.valueOf(auto.getPlaceName()));
        return convertView;
    }

    public class ViewHolder{
        TextView vehType;

    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused after that.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {
        private Object lock = new Object();

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A chosen suggestion is written into the field as its place name.
            return ((FromItem) resultValue).getPlaceName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mOriginalValues == null) {
                synchronized (lock) {
                    mOriginalValues = new ArrayList<FromItem>(fullList);
                }
            }

            // A null or empty query returns a fresh copy of every original item.
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    ArrayList<FromItem> list = new ArrayList<FromItem>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // This is a substring match, not a prefix match. For example, the query "Pur"
                // becomes "pur", which "Jaipur" contains, so Jaipur is kept.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<FromItem> values = mOriginalValues;
                int count = values.size();

                ArrayList<FromItem> newValues = new ArrayList<FromItem>(count);

                for (int i = 0; i < count; i++) {
                    FromItem item = values.get(i);
                    if (item.getPlaceName().toLowerCase().contains(prefixString)) {
                        newValues.add(item);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            if (results.values != null) {
                fullList = (ArrayList<FromItem>) results.values;
            } else {
                fullList = new ArrayList<FromItem>();
            }
            // An empty result invalidates the view instead of just refreshing it.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
