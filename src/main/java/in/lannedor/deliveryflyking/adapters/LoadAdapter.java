/*
 * Fills a scrolling list of loads. Each row shows the load's fields with the current search query
 * highlighted, an icon for its delivery type, and two click targets. One target opens the tracking
 * screen and the other the print screen, both for the load's reference number. The adapter keeps
 * the list and query it was given, and the row count and every bind read them.
 */
package in.lannedor.deliveryflyking.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.lannedor.deliveryflyking.activities.PrintManifestActivity;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.TrackingManifestActivity;
import in.lannedor.deliveryflyking.activities.databinding.ItemLoadBinding;
import in.lannedor.deliveryflyking.items.LoadItem;
import in.lannedor.deliveryflyking.utils.BasicUtils;

import java.util.ArrayList;

public class LoadAdapter extends RecyclerView.Adapter<LoadAdapter.MyViewHolder> {

    ArrayList<LoadItem> list;
    Context context;
    BasicUtils basicUtils;
    String queryText;

    public LoadAdapter(ArrayList<LoadItem> list, Context context, String query) {
        this.list = list;
        this.context = context;
        // A single helper is built for the adapter and reused by every bind for highlighting.
        basicUtils = new BasicUtils(context);
        // The same query is applied to every field of every row.
        queryText = query;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        ItemLoadBinding binding = ItemLoadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder keeps the binding, so binding a row reaches its views without looking them up
        // again.
        MyViewHolder myViewHolder = new MyViewHolder(binding);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final LoadAdapter.MyViewHolder holder, final int position) {
        // set the data in items

            final LoadItem item = list.get(position);

            basicUtils.highlightText(item.getRef_no(),queryText,holder.b.tvRef);
            basicUtils.highlightText(item.getC_Name(),queryText,holder.b.tvCompanyName);
            basicUtils.highlightText(item.getOrigin(),queryText,holder.b.tvOrigin);
            basicUtils.highlightText(item.getTotalReceived(),queryText,holder.b.tvReceived);
            basicUtils.highlightText(item.getTotalConsignments(),queryText,holder.b.tvTotalLoad);
            // The formatted text is what gets highlighted, so a percent of 80 is shown and
            // searched as "( 80 % )".
            basicUtils.highlightText("( " + item.getReceivedPercent() + " % )",queryText,holder.b.tvLoadPercentage);
            // The weight is shown with a " kg" suffix, which is also part of the highlighted text.
            basicUtils.highlightText(item.getTotalWeight() + " kg",queryText,holder.b.tvWeight);
            basicUtils.highlightText(item.getTrans_mode(),queryText,holder.b.tvTransitMode);
            basicUtils.highlightText(item.getLoad_type(),queryText,holder.b.tvLoadType);
            basicUtils.highlightText(item.getRemark(),queryText,holder.b.tvRemarks);

            // The type is tested by substring in the order DOCUMENT, PARCEL, SPECIAL, so the first
            // one contained decides the icon.
            if(item.getD_type().contains("DOCUMENT")){
                holder.b.ivType.setImageResource(R.drawable.ic_envelope);
                // Tooltips are set only on API level 26 and above, where setTooltipText exists.
                if(Build.VERSION.SDK_INT >=26){
                    holder.b.ivType.setTooltipText("DOCUMENT");
                }
            }
            else if(item.getD_type().contains("PARCEL")){
                holder.b.ivType.setImageResource(R.drawable.ic_parcel_inboundd);
                if(Build.VERSION.SDK_INT >=26){
                    holder.b.ivType.setTooltipText("PARCEL");
                }
            }
            else if(item.getD_type().contains("SPECIAL")){
                holder.b.ivType.setImageResource(R.drawable.ic_special);
                if(Build.VERSION.SDK_INT >=26){
                    holder.b.ivType.setTooltipText("SPECIAL");
                }
            }

            holder.b.cvManifest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures this row's item, so a click opens tracking for the
                    // load shown in that row. The "cNote" extra is sent as an empty string.
                    Intent intent = new Intent(context, TrackingManifestActivity.class);
                    intent.putExtra("RefNo", item.getRef_no());
                    intent.putExtra("cNote", "");
                    context.startActivity(intent);
                }
            });

            holder.b.cvPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The print screen receives the reference number under the key "refNo". The
                    // tracking screen uses the key "RefNo" instead.
                    Intent print = new Intent(context, PrintManifestActivity.class);
                    print.putExtra("refNo",item.getRef_no());
                    context.startActivity(print);
                }
            });
    }

    @Override
    public int getItemCount() {
        // The count is read from the list held by the adapter.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ItemLoadBinding b;

        public MyViewHolder(ItemLoadBinding b) {
            // The binding's root view becomes the row view that the RecyclerView recycles.
            super(b.getRoot());
            this.b = b;
        }
    }
}
