/*
 * Lists tracking entries for a delivery run, one row per TrackManifestItem, showing consignment
 * number, received date, status, entry date and delivery date. Each row's indicator turns red when
 * its consignment number matches the cNote given to the constructor, and silver otherwise, so the
 * consignment being looked up stands out. Rows are display-only, and binding sets no click
 * handlers. The adapter keeps the caller's list reference, and row count and content come straight
 * from it.
 */
package in.lannedor.deliveryflyking.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.items.TrackManifestItem;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.CallbackInterface;

import java.util.ArrayList;

public class TrackDrsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "NotifAdapter";

    Context context;
    ArrayList<TrackManifestItem> list;
    Dialog markStatus;
    String cNote;
    CallbackInterface callbackInterface;

    //constructor
    public TrackDrsAdapter(Context context, ArrayList<TrackManifestItem> list, String cNote, CallbackInterface callbackInterface) {
        this.context = context;
        this.list = list;
        this.cNote = cNote;
        this.callbackInterface = callbackInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.drs_track_drs_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        final TrackManifestItem item = list.get(position);

        myViewHolder.tvConNo.setText(item.getcNo());
        myViewHolder.tvReceivedDate.setText(item.getReceivedDate());
        myViewHolder.tvStatus.setText(item.getStatus());
        myViewHolder.tvEntryDate.setText(item.getEntryDate());
        myViewHolder.tvDeliveryDate.setText(item.getDeliveryDate());

        // An empty received date shows as "NA"; this runs after the plain setText so it overrides
        // it, and getReceivedDate must not return null or equalsIgnoreCase throws.
        if (item.getReceivedDate().equalsIgnoreCase("")) {
            myViewHolder.tvReceivedDate.setText("NA");
        }

        // The match ignores case, so an item "ab123" is highlighted when cNote is "AB123"; a null
        // cNote never matches and gives silver.
        if (item.getcNo().equalsIgnoreCase(cNote)) {
            // A colour resource passed to setImageResource fills the indicator with that solid
            // colour.
            myViewHolder.iv.setImageResource(R.color.red);
        } else {
            myViewHolder.iv.setImageResource(R.color.silver);
        }

        // When BasicUtils.isStringNull flags the status, the field is blanked, replacing whatever
        // the earlier setText wrote.
        if (BasicUtils.isStringNull(item.getStatus())) {
            myViewHolder.tvStatus.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvConNo, tvReceivedDate, tvDeliveryDate, tvStatus, tvEntryDate;
        ImageView iv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvConNo = itemView.findViewById(R.id.tvConNo);
            tvReceivedDate = itemView.findViewById(R.id.tvReceivedDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvEntryDate = itemView.findViewById(R.id.tvEntryDate);
            tvDeliveryDate = itemView.findViewById(R.id.tvDeliveryDate);
            iv = itemView.findViewById(R.id.iv);
        }
    }
}
