/*
 * Supplies CompanyItem entries to a spinner-style view and draws each one as a plain black
 * TextView holding the company name. The closed view and the dropdown rows differ only in text
 * size and left indent.
 */
package in.lannedor.deliveryflyking.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.lannedor.deliveryflyking.items.CompanyItem;

import java.util.ArrayList;

public class CompanyAdapter extends ArrayAdapter<CompanyItem> {
    private Context context;
    private ArrayList<CompanyItem> values;


    /**
     * The resource id only goes to the superclass. Both view methods below build their own
     * TextView on every call and never inflate it or reuse convertView.
     */
    public CompanyAdapter(Context context, int textViewResourceId,
                          ArrayList<CompanyItem> values) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
    }

    public int getCount() {
        return values.size();
    }

    public CompanyItem getItem(int position) {
        return values.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setTextSize(13);
        label.setPadding(10, 20, 10, 10);
        label.setText(values.get(position).getCompanyName());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setTextSize(15);
        // Dropdown rows use 15sp text and a 50-pixel left indent. The closed view uses 13sp and 10
        // pixels, so list entries read larger and sit further in.
        label.setPadding(50, 20, 10, 10);
        label.setText(values.get(position).getCompanyName());
        return label;
    }
}
