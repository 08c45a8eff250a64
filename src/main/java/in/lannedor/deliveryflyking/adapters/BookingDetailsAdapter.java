/*
 * Binds booking records into cards that show consignment, booking type, customer, branch, date,
 * amount, destination, weight and remarks. It splits a trailing customer code off the name, and
 * shows the re-issue date and a hint banner only when they apply.
 */
package in.lannedor.deliveryflyking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.lannedor.deliveryflyking.activities.databinding.BookingDetailsItemBinding;
import in.lannedor.deliveryflyking.items.BookingDetailsItem;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.HintDatabase;

import java.util.ArrayList;

public class BookingDetailsAdapter extends RecyclerView.Adapter<BookingDetailsAdapter.MyViewHolder> {
    ArrayList<BookingDetailsItem> list;
    Context context;
    private static final String TAG = "BookingDetailsAdapter";
    BasicUtils basicUtils;

    public BookingDetailsAdapter(ArrayList<BookingDetailsItem> list, Context context) {
        this.list = list;
        this.context = context;
        basicUtils = new BasicUtils(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BookingDetailsItemBinding binding = BookingDetailsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        BookingDetailsItem item = list.get(position);
        // Appends " BOOKING" unless the type already contains it or is null: "EXPRESS" becomes
        // "EXPRESS BOOKING", while "EXPRESS BOOKING" and null pass through unchanged.
        String bookingType = item.getBookingType() + " BOOKING";
        bookingType = item.getBookingType() == null || item.getBookingType().contains("BOOKING") ? item.getBookingType() : bookingType;

        holder.binding.tvConsignment.setText(item.getConsignmentNo());
        holder.binding.tvBookingType.setText(bookingType);
        holder.binding.tvCustomerName.setText(item.getCustomerName());
        holder.binding.tvBranchName.setText(item.getBookingBranch());
        // Written first because the midnight check below reads this TextView's text before it sets
        // the final value.
        holder.binding.tvBookingDate.setText(basicUtils.getFullFormattedDateTime(item.getBookingDate()));
        // The amount is printed as given after the rupee sign, with no number formatting.
        holder.binding.tvBookingAmount.setText("₹"+item.getBookingAmount());
        holder.binding.tvBookingDestination.setText(item.getBookingDestination());
        holder.binding.tvWeight.setText(item.getBookingWeight() + " KG");
        holder.binding.tvRemarks.setText(item.getRemarks());

        // Splits at the last colon: "ACME:C01" shows name "ACME" and code "C01", and "A:B:C" gives
        // "A:B" and "C". The customer name must not be null.
        if (item.getCustomerName().contains(":")) {
            holder.binding.tvCustomerName.setText(item.getCustomerName().substring(0, item.getCustomerName().lastIndexOf(":")));
            holder.binding.tvCustomerCode.setText(item.getCustomerName().substring(item.getCustomerName().lastIndexOf(":") + 1));
            holder.binding.tvCustomerCode.setVisibility(View.VISIBLE);
        }else {
            holder.binding.tvCustomerCode.setVisibility(View.GONE);
        }

        // Any re-issue value that contains "N/A" hides the line; the getter must not return null.
        if (item.getReissueDate().contains("N/A")) {
            holder.binding.tvReissueDate.setVisibility(View.GONE);
        }else {
            holder.binding.tvReissueDate.setVisibility(View.VISIBLE);
            holder.binding.tvReissueDate.setText("Re-Issued on "+item.getReissueDate());
        }

        // The substring 00:00:00 is removed from the formatted date, leaving the date part and any
        // spaces around it.
        if (holder.binding.tvBookingDate.getText().toString().trim().contains("00:00:00")) {
            holder.binding.tvBookingDate.setText(basicUtils.getFullFormattedDateTime(item.getBookingDate()).replace("00:00:00", ""));
        }else {
            holder.binding.tvBookingDate.setText(basicUtils.getFullFormattedDateTime(item.getBookingDate()));
        }

        // When the stored hint flag is set, every row shows and animates the hint.
        if (HintDatabase.getBookingDetailsHint(context)) {
            holder.binding.tvHint.setVisibility(View.VISIBLE);
            HintDatabase.setAnimation(holder.binding.tvHint, context);
        }else {
            holder.binding.tvHint.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        BookingDetailsItemBinding binding;

        public MyViewHolder(BookingDetailsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
