/*
 * Shows a list of dispatch log entries, one row each with status, date and time, transit mode and
 * a details link. The constructor takes the entries and the context that is later used to build
 * the details dialog. Each bound row hides its details link when all five optional text fields are
 * blank. Tapping the link opens a title-less dialog showing only the non-blank fields, sized to
 * most of the screen width.
 */
package in.lannedor.deliveryflyking.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.items.LogItem;
import in.lannedor.deliveryflyking.utils.BasicUtils;

import java.util.ArrayList;

public class LogAdapter extends RecyclerView.Adapter<LogAdapter.MyViewHolder> {

    ArrayList<LogItem> list;
    Context context;
    /**
     * Formats each entry's dispatch date in onBindViewHolder.
     */
    BasicUtils basicUtils;

    public LogAdapter(ArrayList<LogItem> list, Context context) {
        this.list = list;
        this.context = context;
        basicUtils = new BasicUtils(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LogItem item = list.get(position);
        holder.tvStatus.setText(item.getDispatchStatus());
        // The formatted text is split at its last space, so the part before it goes on one line
        // and the part after on the next; for "A B C" the row shows "A B" then "C". The formatted
        // string must contain at least one space, or substring(0, -1) throws.
        String dateTime = basicUtils.getFullFormattedDateTime(item.getDispatchDate());
        String date = dateTime.substring(0, dateTime.lastIndexOf(" "));
        String time = dateTime.substring(dateTime.lastIndexOf(" ") + 1);
        holder.tvDateTime.setText(date + "\n" + time);
        holder.tvMode.setText(item.getTransitMode());
        // The link is hidden only when code number, carrier number, carrier name, co-loader name
        // and remarks are all empty after trimming; any one non-blank field keeps it.
        if (item.getCDNo().trim().length() == 0 && item.getCarrierNo().trim().length() == 0 && item.getCarrierName().trim().length() == 0 && item.getCoLoaderName().trim().length() == 0 && item.getRemarks().trim().length() == 0) {
            holder.tvDetails.setVisibility(View.GONE);
        } else {
            // Set explicitly because holders are recycled, so a holder hidden for an earlier entry
            // would otherwise stay hidden.
            holder.tvDetails.setVisibility(View.VISIBLE);
        }
        // The listener captures this binding's item, so the dialog always reflects the entry bound
        // when the row was last shown.
        holder.tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_log_details);
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

                LinearLayout llColoader = dialog.findViewById(R.id.llLogCoLoader);
                LinearLayout llCDNo = dialog.findViewById(R.id.llLogCdNo);
                LinearLayout llCarrierNo = dialog.findViewById(R.id.llLogCarrierNo);
                LinearLayout llCarrierName = dialog.findViewById(R.id.llLogCarrierName);
                LinearLayout llRemarks = dialog.findViewById(R.id.llLogRemarks);

                TextView tvColoader = dialog.findViewById(R.id.tvLogColoaderName);
                TextView tvCDNo = dialog.findViewById(R.id.tvLogCdNumber);
                TextView tvCarrierNo = dialog.findViewById(R.id.tvLogCarrierNumber);
                TextView tvCarrierName = dialog.findViewById(R.id.tvLogCarrierName);
                TextView tvRemarks = dialog.findViewById(R.id.tvLogRemarks);

                // Every field is set first, then each blank one has its whole row hidden below,
                // leaving only rows that carry text.
                tvColoader.setText(item.getCoLoaderName());
                tvCDNo.setText(item.getCDNo());
                tvCarrierNo.setText(item.getCarrierNo());
                tvCarrierName.setText(item.getCarrierName());
                tvRemarks.setText(item.getRemarks());

                if (item.getCoLoaderName().trim().length() == 0) {
                    llColoader.setVisibility(View.GONE);
                }
                if (item.getCDNo().trim().length() == 0) {
                    llCDNo.setVisibility(View.GONE);
                }
                if (item.getCarrierNo().trim().length() == 0) {
                    llCarrierNo.setVisibility(View.GONE);
                }
                if (item.getCarrierName().trim().length() == 0) {
                    llCarrierName.setVisibility(View.GONE);
                }
                if (item.getRemarks().trim().length() == 0) {
                    llRemarks.setVisibility(View.GONE);
                }
                dialog.show();
                // Width is set once the dialog is showing, at 26/27 of the screen; on a 1080 px
                // wide screen that is 28080 / 27 = 1040 px, with height wrapping the content.
                dialog.getWindow().setLayout((26 * screenWidth) / 27, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four row views once per holder so binding only sets text, visibility and the
     * click listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatus, tvDateTime, tvMode, tvDetails;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tvLogStatus);
            tvDateTime = itemView.findViewById(R.id.tvLogDateTime);
            tvMode = itemView.findViewById(R.id.tvLogMode);
            tvDetails = itemView.findViewById(R.id.tvLogDetails);
        }
    }
}
