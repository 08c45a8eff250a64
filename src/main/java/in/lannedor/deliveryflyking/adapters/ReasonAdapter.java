/*
 * Shows undelivered-reason choices as chips in a RecyclerView and keeps at most one of them
 * selected. The constructor clears every item's selected flag. onBindViewHolder colours each chip
 * from that flag. A tap clears all flags, sets the tapped item, hands it to selectionInterface and
 * rebinds the whole list. The adapter keeps the caller's list reference and changes the flags on
 * those same item objects, so the caller sees the selection on its own items.
 */
package in.lannedor.deliveryflyking.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.items.UnDeliveredReasonItem;
import in.lannedor.deliveryflyking.utils.SelectionInterface;

import java.util.ArrayList;

public class ReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "NotifAdapter";

    Context context;
    SelectionInterface selectionInterface;

    ArrayList<UnDeliveredReasonItem> list;

    //constructor
    public ReasonAdapter(Context context, ArrayList<UnDeliveredReasonItem> list, SelectionInterface selectionInterface) {
        this.context = context;
        this.selectionInterface = selectionInterface;
        this.list = list;
        // Starts with nothing selected, which wipes any selection these item objects carried from
        // earlier use.
        for (UnDeliveredReasonItem item : list) {
            item.setSelected(false);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chip, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        final UnDeliveredReasonItem item = list.get(position);
        myViewHolder.tvText.setText(item.getReason());

        // Both branches set background and text colour because holders are recycled; without the
        // else branch, a reused chip could keep the blue look of an item bound to it before.
        if (item.isSelected()) {
            myViewHolder.tvText.setBackground(context.getResources().getDrawable(R.drawable.edittext_bg_blue));
            myViewHolder.tvText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            myViewHolder.tvText.setBackground(context.getResources().getDrawable(R.drawable.edittext_bg));
            myViewHolder.tvText.setTextColor(ContextCompat.getColor(context, R.color.black));

        }

        myViewHolder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing every flag before setting one keeps the choice single; with items 0 to
                // 3 and item 1 selected, tapping item 3 leaves only item 3 true.
                for (UnDeliveredReasonItem item : list) {
                    item.setSelected(false);
                }
                list.get(position).setSelected(true);

                Log.d(TAG, "onClick: selectedddddddd position = " + position + "reason Id = " + list.get(position).getId());

                // The listener gets the item object itself, with its flag already set to true.
                selectionInterface.selected(list.get(position));

                // A full refresh is needed because the chip that was selected before may be at any
                // position and must be redrawn unselected.
                notifyDataSetChanged();
            }
        });



    }


    @Override
    public int getItemCount() {
        return list.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tvText);
        }

    }


}
