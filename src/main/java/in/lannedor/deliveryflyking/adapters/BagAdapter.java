/*
 * Lists bags as numbered rows with bag number and weight, and highlights in red any bag whose
 * number appears in existList. The remove icon deletes that row's bag and, if present, its number
 * from existList, then notifies the adapter. showWeight shows or hides the weight area for every
 * row.
 */
package in.lannedor.deliveryflyking.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.items.BagItem;

import java.util.ArrayList;

public class BagAdapter extends RecyclerView.Adapter<BagAdapter.MyViewHolder> {
    ArrayList<BagItem> list;
    Context context;
    /**
     * Bag numbers matched by exact string equality to choose the red background; held by
     * reference, so removals here change the caller's list.
     */
    ArrayList<String> existList;
    boolean showWeight;

    public BagAdapter(ArrayList<BagItem> list, Context context, ArrayList<String> existList, boolean showWeight) {
        this.list = list;
        this.context = context;
        this.existList = existList;
        this.showWeight = showWeight;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bag, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        BagItem item = list.get(position);

        // One-based label, so position 0 shows "1.".
        holder.tvPosition.setText((position+1)+".");
        holder.tvBagNumber.setText(item.getBagNumber());
        // The weight is passed through parseDouble, so "2" shows as "2.0"; a weight that is not
        // numeric throws here.
        holder.tvBagWeight.setText(""+Double.parseDouble(item.getBagWeight()));

        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses the position captured when this row was bound; the catch absorbs an
                    // index past the end, and the notifications below run either way.
                    list.remove(position);
                    if (isSetBackgroundRed(existList, holder.tvBagNumber.getText().toString())) {
                        // The membership test above means getValuePosition finds an index here,
                        // not -1; only the first matching entry is removed.
                        existList.remove(getValuePosition(holder.tvBagNumber.getText().toString()));
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                notifyItemRemoved(position);
                BagAdapter.this.notifyItemRangeChanged(position, list.size());
                BagAdapter.this.notifyItemRangeChanged(position, existList.size());
            }
        });

        // The unit comes from the displayed weight: 1.0 or less reads "kg" (0.5 kg), while 2.0
        // reads "kgs".
        if (Double.parseDouble(holder.tvBagWeight.getText().toString().trim()) <= 1) {
            holder.tvBagUnit.setText("kg");
        }else {
            holder.tvBagUnit.setText("kgs");
        }

        if (isSetBackgroundRed(existList, holder.tvBagNumber.getText().toString())) {
            holder.llItem.setBackground(context.getResources().getDrawable(R.drawable.bag_item_bg_red));
        }else {
            holder.llItem.setBackground(new ColorDrawable(Color.WHITE));
        }

        if (showWeight) {
            holder.llWeight.setVisibility(View.VISIBLE);
        }else {
            holder.llWeight.setVisibility(View.GONE);
        }

        // The view with id view is hidden on the first row only.
        if (position == 0) {
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Index of the first entry equal to value, or -1 when none matches.
     */
    public int getValuePosition(String value) {
        for (int i = 0; i < existList.size(); i++) {
            if (existList.get(i).equals(value))
                return i;
        }
        return -1;
    }

    /**
     * True when any entry equals value exactly; it searches the list passed in, not the field.
     */
    public boolean isSetBackgroundRed(ArrayList<String> existList, String value) {
        boolean isExists = false;
        for (int i = 0; i < existList.size(); i++) {
            if (existList.get(i).equals(value)) {
                isExists = true;
                break;
            }
        }
        return isExists;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPosition, tvBagNumber, tvBagWeight, tvBagUnit;
        ImageView ivRemove;
        LinearLayout llItem, llWeight;
        View view;
        public MyViewHolder(View view) {
            super(view);
            tvPosition = (TextView) view.findViewById(R.id.tvBagPositionNumber);
            tvBagNumber = (TextView) view.findViewById(R.id.tvBagNumber);
            tvBagWeight = (TextView) view.findViewById(R.id.tvBagWeight);
            tvBagUnit = (TextView) view.findViewById(R.id.tvBagUnit);
            ivRemove = (ImageView) view.findViewById(R.id.ivRemoveBag);
            llItem = (LinearLayout) view.findViewById(R.id.llItem);
            llWeight = (LinearLayout) view.findViewById(R.id.llWeight);
            this.view = view.findViewById(R.id.view);
        }
    }
}
