/*
 * Lists inbound tracking entries, one row per TrackManifestItem, showing consignment number,
 * received date, status date, type, weight, piece count and place. The row whose consignment
 * number matches the cNote passed in gets a red indicator, and all others get silver. The adapter
 * is typed to its own MyViewHolder, so binding needs no cast. Rows only show data and have no
 * click handling.
 */
package in.lannedor.deliveryflyking.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.items.TrackManifestItem;

import java.util.ArrayList;

public class TrackInboundAdapter extends RecyclerView.Adapter<TrackInboundAdapter.MyViewHolder> {
    public static final String TAG = "NotifAdapter";

    Context context;
    ArrayList<TrackManifestItem> list;
    Dialog markStatus;
    String cNote;

    //constructor
    public TrackInboundAdapter(Context context, ArrayList<TrackManifestItem> list, String cNote) {
        this.context = context;
        this.list = list;
        this.cNote = cNote;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.drs_track_inbound_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TrackManifestItem item = list.get(position);
        holder.tvConNo.setText(item.getcNo());
        holder.tvReceivedDate.setText(item.getReceivedDate());
        holder.tvStatusDate.setText(item.getStatusDAte());
        holder.tvType.setText(item.getType());
        holder.tvWeight.setText(item.getWeight());
        holder.tvCount.setText(item.getCount());
        holder.tvCity.setText(item.getPlace());

        // Empty received dates read "NA", set after the plain text so it wins; a null date would
        // throw here.
        if (item.getReceivedDate().equalsIgnoreCase("")) {
            holder.tvReceivedDate.setText("NA");
        }

        // Case-insensitive match against cNote, so "ab123" highlights for cNote "AB123"; a null
        // cNote leaves every row silver.
        if (item.getcNo().equalsIgnoreCase(cNote)) {
            holder.iv.setImageResource(R.color.red);
        } else {
            holder.iv.setImageResource(R.color.silver);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvConNo, tvReceivedDate, tvStatusDate, tvWeight, tvCount, tvCity, tvType;
        ImageView iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvConNo = itemView.findViewById(R.id.tvConNo);
            tvReceivedDate = itemView.findViewById(R.id.tvReceivedDate);
            tvStatusDate = itemView.findViewById(R.id.tvStatusDate);
            iv = itemView.findViewById(R.id.iv);
            tvWeight = itemView.findViewById(R.id.tvWeight);
            // The count field maps to the layout's tvNoofPieces view, so the item's count appears
            // as the number of pieces.
            tvCount = itemView.findViewById(R.id.tvNoofPieces);
            tvCity = itemView.findViewById(R.id.tvCity);
            tvType = itemView.findViewById(R.id.tvType);
        }

    }
}
