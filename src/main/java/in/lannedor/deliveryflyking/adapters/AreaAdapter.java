/*
 * Spinner adapter that shows each AreaItem by its area name in black text; the open drop-down uses
 * larger text and a wider left indent than the closed field.
 */
package in.lannedor.deliveryflyking.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.lannedor.deliveryflyking.items.AreaItem;

import java.util.ArrayList;

public class AreaAdapter extends ArrayAdapter<AreaItem> {
    private ArrayList<AreaItem> values;
    private Context context;

    public AreaAdapter(Context context, int textViewResourceId,
                       ArrayList<AreaItem> values) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
    }

    public int getCount() {
        return values.size();
    }

    public AreaItem getItem(int position) {
        return values.get(position);
    }

    public long getItemId(int position) {
        // The row index serves as the id, so an id follows the position, not the area.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new TextView on every call and does not use convertView; text size is in sp and
        // padding in pixels.
        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setTextSize(13f);
        label.setPadding(10, 20, 10, 10);
        label.setText(values.get(position).getAreaName());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setTextSize(15f);
        label.setPadding(50, 20, 10, 10);
        label.setText(values.get(position).getAreaName());
        return label;
    }
}
