/*
 * A RecyclerView adapter that lists the consignments in a manifest, showing each one's note
 * number, time, status, type, weight and piece count. Long-pressing a note number starts the
 * consignment tracking screen with that number passed as extras.
 */
package in.lannedor.deliveryflyking.adapters.revamp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.ConsignmentTrackActivity;
import in.lannedor.deliveryflyking.items.ConsignmentManifestItem;

import java.util.ArrayList;

public class ViewManifestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ViewManifestAdapter";
    ArrayList<ConsignmentManifestItem> list;
    Context context;
    String cNote;
    Dialog markStatus;

    /**
     * The list is held by reference, not copied, so later edits to it show after a notify call.
     */
    public ViewManifestAdapter(Context context, ArrayList<ConsignmentManifestItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_manifest, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        final ConsignmentManifestItem listItem = list.get(position);

        myViewHolder.tvConNo.setText(listItem.getCnote());
        myViewHolder.tvReceivedDate.setText(listItem.getTime());
        // getStatus must not be null. Example: "no" or "NO" shows "Not Delivered", while "YES" or
        // any other value shows "Received".
        myViewHolder.tvStatus.setText(listItem.getStatus().equalsIgnoreCase("NO") ? "Not Delivered" : "Received");
        myViewHolder.tvType.setText(listItem.getType());
        // Appending "" makes the number a String. Passing an int to setText would be treated as a
        // string resource id.
        myViewHolder.tvWeight.setText(listItem.getWeight() + "");
        myViewHolder.tvCount.setText(listItem.getNoOfPices() + "");

        myViewHolder.tvConNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Intent intent = new Intent(context, ConsignmentTrackActivity.class);
                // The tracking activity gets a flag set to true plus the trimmed note number under
                // "consignment".
                intent.putExtra("hasCnote", true);
                intent.putExtra("consignment", listItem.getCnote().trim());
                context.startActivity(intent);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvConNo, tvReceivedDate, tvStatus, tvType, tvWeight, tvCount;
        ImageView iv;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvConNo = (TextView) itemView.findViewById(R.id.tvConNo);
            tvReceivedDate = (TextView) itemView.findViewById(R.id.tvReceivedDate);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            tvWeight = (TextView) itemView.findViewById(R.id.tvWeight);
            tvCount = (TextView) itemView.findViewById(R.id.tvCount);
            iv = (ImageView) itemView.findViewById(R.id.iv);
        }
    }
}
