/*
 * Supplies AgentItem entries to a spinner-style view as plain black TextViews holding the agent
 * name. The text is smaller in the closed view and larger, with a deeper indent, in the dropdown
 * list.
 */
package in.lannedor.deliveryflyking.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.lannedor.deliveryflyking.items.AgentItem;

import java.util.ArrayList;

public class DeliveryBoyAdapter extends ArrayAdapter<AgentItem> {
    private Context context;
    private ArrayList<AgentItem> values;


    /**
     * The resource id is passed only to the superclass; getView and getDropDownView create a new
     * TextView on each call and ignore convertView.
     */
    public DeliveryBoyAdapter(Context context, int textViewResourceId,
                              ArrayList<AgentItem> values) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
    }

    public int getCount() {
        return values.size();
    }

    public AgentItem getItem(int position) {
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
        label.setText(values.get(position).getAgentName());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setTextSize(15);
        // 50-pixel left padding and 15sp text here, against 10 pixels and 13sp in getView, make
        // dropdown rows stand apart from the shown selection.
        label.setPadding(50, 20, 10, 10);
        label.setText(values.get(position).getAgentName());
        return label;
    }
}
