/*
 * A RecyclerView adapter that shows one row per branch, with its name, contact person, address,
 * phone, state and city. Tapping the phone text calls through BasicUtils, sending an array when
 * several space-separated numbers are stored. Tapping a non-empty address asks for confirmation in
 * a dialog, then opens a Maps web URL for that address. The constructor casts its Context to
 * Activity, so it must be given an Activity.
 */
package in.lannedor.deliveryflyking.adapters.revamp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.items.PincodeBranchItem;
import in.lannedor.deliveryflyking.utils.BasicUtils;

import java.util.ArrayList;

public class PincodeBranchAdapter extends RecyclerView.Adapter<PincodeBranchAdapter.MyViewHolder> {

    public static final String TAG = "PincodeBranchAdapter";
    ArrayList<PincodeBranchItem> list;
    Context context;
    BasicUtils basicUtils;
    Activity activity;

    /**
     * The list is kept by reference, not copied, so callers change rows by editing it and then
     * calling a notify method.
     */
    public PincodeBranchAdapter(ArrayList<PincodeBranchItem> list, Context context) {
        this.list = list;
        this.context = context;
        this.activity = (Activity) context;
        basicUtils = new BasicUtils(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pincode_branch, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final PincodeBranchItem pincodeBranchItem = list.get(position);
        holder.tvBranchName.setText("BRANCH : " + pincodeBranchItem.getBranchName());
        holder.tvContactPerson.setText(pincodeBranchItem.getContactPerson());
        holder.tvLocation.setText(pincodeBranchItem.getAddress());
        holder.tvContactNumber.setText(pincodeBranchItem.getContactNo());
        holder.tvStateName.setText(pincodeBranchItem.getState());
        holder.tvCityName.setText(pincodeBranchItem.getCity());

        // getContactNo must not be null. Trimming first keeps leading or trailing spaces from
        // making the tapped value look like several numbers. The value is captured at bind time,
        // so the click handler uses the number of the row as it was bound.
        final String mobileNumbers = pincodeBranchItem.getContactNo().trim();

        holder.tvContactNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: "9876 5432" splits into ["9876", "5432"] and goes to
                // placeMultipleCallTon. A single number with no inner space goes straight to
                // placeCallToN.
                if (mobileNumbers.contains(" ")) {
                    String nums[] = mobileNumbers.split(" ");
                    basicUtils.placeMultipleCallTon(nums);
                } else
                    basicUtils.placeCallToN(mobileNumbers);
            }
        });

        // Holders are recycled, so the old listener is cleared first. Without this, a row with no
        // address would keep the handler from the row it last showed.
        holder.tvLocation.setOnClickListener(null);
        if (!BasicUtils.isStringNull(pincodeBranchItem.getAddress())) {
            holder.tvLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Titles longer than 20 characters are cut to 17 characters plus "...", which
                    // keeps them at 20. A 25-character address becomes its first 17 characters
                    // followed by "...".
                    String titleTemp = pincodeBranchItem.getAddress().trim().length() > 20 ? pincodeBranchItem.getAddress().trim().substring(0, 17) + "..." : pincodeBranchItem.getAddress().trim();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setIcon(R.mipmap.icon_google_maps);
                    builder.setTitle(titleTemp);
                    builder.setMessage("Do you want to visit the location in Maps?");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_VIEW on an http URL lets whichever installed app handles that
                            // URL open it, such as a maps app or a browser.
                            String googleMap = "http://maps.google.co.in/maps?q=" + pincodeBranchItem.getAddress();
                            Intent googleMaps = new Intent(android.content.Intent.ACTION_VIEW,
                                    Uri.parse(googleMap));
                            context.startActivity(googleMaps);
                            // Any exception thrown while dismissing is printed and swallowed, so
                            // the click still returns normally after the activity has been
                            // started.
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the six text views once per inflated row, so binding does not search the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBranchName, tvContactPerson, tvLocation, tvContactNumber,
                tvStateName, tvCityName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvBranchName = (TextView) itemView.findViewById(R.id.tvBranchName);
            tvContactPerson = (TextView) itemView.findViewById(R.id.tvContactPerson);
            tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);
            tvContactNumber = (TextView) itemView.findViewById(R.id.tvContactNumber);
            tvStateName = (TextView) itemView.findViewById(R.id.tvStateName);
            tvCityName = (TextView) itemView.findViewById(R.id.tvCityName);
        }
    }
}
