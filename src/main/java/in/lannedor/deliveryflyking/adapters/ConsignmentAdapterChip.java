/*
 * Shows consignments as small chips in a RecyclerView, each with its number and a delete icon.
 * Tapping the icon only reports the item to the DeleteInterface listener, which is left to remove
 * it and refresh. In edit mode the icon is hidden for items that do not allow deletion.
 */
package in.lannedor.deliveryflyking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.utils.DeleteInterface;

import java.util.ArrayList;

public class ConsignmentAdapterChip extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "NotifAdapter";
    Context context;
    ArrayList<ConItem> list;
    DeleteInterface deleteListener;
    boolean isEdit;

    public ConsignmentAdapterChip(Context context, ArrayList<ConItem> list, DeleteInterface listener, boolean isEdit) {
        this.context = context;
        this.list = list;
        this.deleteListener = listener;
        this.isEdit = isEdit;

        // Clears the selected flag on every item in the caller's list, so the shared ConItem
        // objects lose any selection made elsewhere before the chips are shown.
        for (ConItem con : list)
            con.setSelected(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chip_small, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mHolder = ((MyViewHolder) holder);

        final ConItem conItem = list.get(position);


        mHolder.tvText.setText(conItem.getConNo());

        mHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // conItem is captured rather than position, so the callback receives the item this
                // view was bound to.
                deleteListener.onDelete(conItem);
            }
        });

        // Outside edit mode every chip shows the icon. In edit mode only items with
        // isDeleteAllowed keep it. The else branch resets visibility because holders are recycled.
        if (isEdit && !conItem.isDeleteAllowed()) {
            mHolder.ivDelete.setVisibility(View.GONE);
        } else {
            mHolder.ivDelete.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvText;
        ImageView ivDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tvText);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);


        }
    }
}
