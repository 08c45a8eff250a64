/*
 * Lists an array of phone numbers, one row per entry labelled by its 1-based position, and places
 * a call when a number is tapped. Each row is inflated from the resource id given to the
 * constructor, which must contain tvContact and tvContactNo.
 */
package in.lannedor.deliveryflyking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.utils.BasicUtils;

public class ContactsAdapter extends ArrayAdapter<String> {
    Context context;
    String numbers[];
    int resourceId;
    BasicUtils basicUtils;

    public ContactsAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
        this.context = context;
        this.numbers = objects;
        this.resourceId = resource;
        this.basicUtils = new BasicUtils(this.context);
    }

    public int getCount() {
        return numbers.length;
    }

    public String getItem(int position) {
        return numbers[position];
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Built per row but never attached as a view tag, so it only groups the two lookups inside
     * getView.
     */
    public class ViewHolder {
        private TextView contact;
        private TextView number;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final String phn = getItem(position);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A new row is inflated on every call with no parent, so convertView is never reused.
        convertView = inflater.inflate(resourceId, null);

        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.contact = (TextView) convertView.findViewById(R.id.tvContact);
        viewHolder.number = (TextView) convertView.findViewById(R.id.tvContactNo);

        viewHolder.contact.setText("Contact-" + (position + 1) + ": ");
        viewHolder.number.setText(phn);
        viewHolder.number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leading and trailing spaces are removed before the number is passed to
                // placeCallToN.
                basicUtils.placeCallToN(phn.trim());
            }
        });

        return convertView;
    }
}
