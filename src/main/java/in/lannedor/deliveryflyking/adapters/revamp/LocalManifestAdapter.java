/*
 * Shows a list of manifests, one row per ManifestItem, and tracks which rows the user has
 * selected. getView inflates a fresh row each time, fills its text, icon and date from the item,
 * and opens ViewManifestActivity when the row container is tapped. Selection is held in bStatus,
 * indexed by list position, and is shared by the row checkbox listener, setAllSelected and the
 * count, id and weight getters. After each change to the selection, the selected count is written
 * to the static count label of OutstationManifestActivity or ParcelManifestActivity, depending on
 * manifestType.
 */
package in.lannedor.deliveryflyking.adapters.revamp;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.OutstationManifestActivity;
import in.lannedor.deliveryflyking.activities.revamp.ParcelManifestActivity;
import in.lannedor.deliveryflyking.activities.revamp.ViewManifestActivity;
import in.lannedor.deliveryflyking.items.ManifestItem;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LocalManifestAdapter extends ArrayAdapter<ManifestItem> {
    public static final String TAG = "LocalManifestAdapter";
    private Context context;
    Toast toast;
    DownloadManager downloadManager;
    /**
     * One selection flag per item. The array is sized from the list when the adapter is
     * constructed and is read by position in every selection method.
     */
    boolean[] bStatus;

    private ArrayList<ManifestItem> values;
    Dialog markStatus;
    String actualDEst;
    String origin;
    /**
     * Date passed in by the caller. It is sent as the "Date" extra, separate from each row's own
     * formatted creation date.
     */
    String date;

    /**
     * Compared with the Constants manifest type values to choose checkbox visibility and which
     * activity's count label to update.
     */
    int manifestType;

    String page_title;


    public LocalManifestAdapter(Context context, int resource, ArrayList<ManifestItem> objects,String date, int manifestType, String page_title) {
        super(context, resource, objects);

        this.context = context;
        this.values = objects;
        this.manifestType = manifestType;
        this.page_title = page_title;
        toast = new Toast(context);
        Log.d(TAG, "TESTTTT : "+ values.toString());
        bStatus = new boolean[objects.size()];
        this.date = date;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public ManifestItem getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.item_local_manifest, parent, false);

        ManifestItem manifestItem = values.get(position);
        TextView txtmRefNo = (TextView)rowView.findViewById(R.id.txtview1);
        TextView txtmOrigin = (TextView)rowView.findViewById(R.id.tvDestination);
        TextView txtCompany = (TextView)rowView.findViewById(R.id.tvCompany);
        TextView txtCount = (TextView)rowView.findViewById(R.id.tvCount);
        TextView txtType = (TextView)rowView.findViewById(R.id.tvType);
        TextView txtTime = (TextView)rowView.findViewById(R.id.tvTime);
        TextView tvEdit = rowView.findViewById(R.id.tvEditCon);

        CardView cVView = rowView.findViewById(R.id.cVView);
        TextView tvDate = rowView.findViewById(R.id.tvDate);

        ImageView toggle = rowView.findViewById(R.id.ivType);
        LinearLayout action = rowView.findViewById(R.id.action);

        LinearLayout container = (LinearLayout)rowView.findViewById(info.androidhive.barcode.R.id.container);

        CheckBox cbSelectManifest = rowView.findViewById(R.id.cbSelectManifest);
        BasicUtils basicUtils = new BasicUtils(context);
        // Keeps the text before the last 'T' of refDate before formatting it. A refDate with no
        // 'T' makes lastIndexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        String createdAt = basicUtils.getFormattedDate(manifestItem.getRefDate().substring(0, manifestItem.getRefDate().lastIndexOf("T")));
        tvDate.setText(createdAt);

        // The listener is attached before the saved state is applied below. Restoring a checked
        // row therefore fires it, which writes the same flag back and refreshes the count label.
        cbSelectManifest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bStatus[position] = isChecked;

                if(manifestType == Constants.MANIFEST_OUTSTATION){
                    OutstationManifestActivity.tvManifestCount.setText(getSelectedCount());
                }else if(manifestType == Constants.MANIFEST_PARCEL){
                    ParcelManifestActivity.tvManifestCount.setText(getSelectedCount());
                }
            }
        });

        // The row was just inflated, so its box starts unchecked. Only the true case changes the
        // box and fires the listener.
        if(bStatus[position]){
            cbSelectManifest.setChecked(true);
        }else if(!bStatus[position]){
            cbSelectManifest.setChecked(false);
        }

        if(manifestType == Constants.MANIFEST_LOCAL){
            cbSelectManifest.setVisibility(View.GONE);
        }else if(manifestType == Constants.MANIFEST_OUTSTATION){
            if(values.get(position).getBagged().equalsIgnoreCase("1")){
                cbSelectManifest.setVisibility(View.GONE);
            }else {
                cbSelectManifest.setVisibility(View.GONE);
            }
        }
        else if(manifestType == Constants.MANIFEST_PARCEL){
            if(values.get(position).getBagged().equalsIgnoreCase("1")){
                cbSelectManifest.setVisibility(View.GONE);
            }else {
               cbSelectManifest.setVisibility(View.GONE);
            }
        }


        txtmRefNo.setText(values.get(position).getRefNo());
        txtmOrigin.setText(values.get(position).getDestination());
        txtCompany.setText(values.get(position).getCompanyName());
        txtCount.setText(values.get(position).getNoOfCon()+"");
        txtTime.setText(values.get(position).getTime());

        // Type 0 shows an envelope, 1 a parcel and 2 the special icon. Any other type keeps
        // whatever image the layout defines.
        if(values.get(position).getType() == 0){
            toggle.setImageResource(R.drawable.ic_envelope);

        }
        if(values.get(position).getType() == 1){
            toggle.setImageResource(R.drawable.ic_parcel_inboundd);
        }
        if(values.get(position).getType() == 2){
            toggle.setImageResource(R.drawable.ic_special);
        }

        // Collapsed items hide the action panel. Others show it.
        if(values.get(position).isCollapsed()){
            action.setVisibility(View.GONE);
        }else {
            action.setVisibility(View.VISIBLE);
        }

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the row's formatted createdAt as the date argument. The adapter-level
                // date field is added separately inside intentToViewManifest.
                intentToViewManifest(values.get(position).getRefNo(), values.get(position).getType(), values.get(position).getDestination(), values.get(position).getDestinationId(), values.get(position).isEditable(), createdAt);

            }
        });

        if(values.get(position).isEditable()){
            tvEdit.setVisibility(View.VISIBLE);
        }else {
            tvEdit.setVisibility(View.GONE);
        }

        return rowView;
    }

    /**
     * The date parameter shadows the field. The parameter becomes "createdDate" and this.date
     * becomes "Date".
     */
    private void intentToViewManifest(String manifestRef, int type, String destination, int destinationId, boolean editable, String date){
        {
            Intent intent = new Intent(context, ViewManifestActivity.class);

            intent.putExtra("Manifest_Ref", manifestRef);
            intent.putExtra("Branch", destination);
            intent.putExtra("BranchId", destinationId);
            intent.putExtra("Type", type);
            intent.putExtra("LocalManifest", true);
            intent.putExtra("Date", this.date);
            intent.putExtra("Edit", editable);
            intent.putExtra("createdDate", date);

            // "LM" maps to the local title and "OM" to the outstation title. Any other value falls
            // through to the parcel title, and a null page_title throws NullPointerException here.
            if(page_title.equals("LM")){
                intent.putExtra("title", "Local Manifest");
            }else if(page_title.equals("OM")){
                intent.putExtra("title", "Outstation Manifest");
            }else {
                intent.putExtra("title", "Parcel Manifest");
            }
            // Starting through a cast requires the adapter's context to be an Activity, otherwise
            // a ClassCastException is thrown.
            intent.putExtra("ManifestType", manifestType);
            ((Activity) context).startActivity(intent);
        }
    }
    /**
     * false clears every flag. true sets only items whose bagged value is "0" and clears all
     * others, so "1" or any other value is left unselected. The matching activity's count label is
     * refreshed afterwards.
     */
    public void setAllSelected(boolean isSelected){

        if(!isSelected){
            for (int i = 0; i < bStatus.length ; i++){
                bStatus[i] = false;
                notifyDataSetChanged();
            }

        }else {
            // Only manifests not yet bagged can be selected
            for (int i = 0; i < bStatus.length ; i++){
                if(values.get(i).getBagged().equalsIgnoreCase("0")){
                    bStatus[i] = true;

                }else {
                    bStatus[i] = false;
                }
                notifyDataSetChanged();
            }
        }

        if(manifestType == Constants.MANIFEST_OUTSTATION){
            OutstationManifestActivity.tvManifestCount.setText(getSelectedCount());
        }else if(manifestType == Constants.MANIFEST_PARCEL){
            ParcelManifestActivity.tvManifestCount.setText(getSelectedCount());
        }

    }

    /**
     * Returned as a String because TextView.setText with an int would treat it as a resource id.
     */
    public String getSelectedCount(){
        int count = 0;
        for(int i = 0; i < bStatus.length; i++){
            if(bStatus[i]) count++;
        }
        return count + "";
    }

    /**
     * Ids are collected in list order, one per set flag.
     */
    public ArrayList<String> getSelectedManifestsId(){

        ArrayList<String> ids = new ArrayList<>();
        for(int i = 0; i < bStatus.length; i++){
            if(bStatus[i]) ids.add(values.get(i).getManifestId());
        }
        return ids;
    }

    /**
     * Parses each selected item's weight as a float, so a non-numeric weight throws
     * NumberFormatException. For example, 1.5 and 2.25 sum to 3.75 and format as "3.75". With
     * nothing selected the result is "0".
     */
    public String getTotalWeight(){
        float wt = 0;
        for(int i = 0; i < bStatus.length; i++){
            if(bStatus[i]) wt += Float.parseFloat(values.get(i).getWeight());
        }

        // The pattern keeps at most three decimal places and drops trailing zeros.
        DecimalFormat df = new DecimalFormat("##.###");
        return df.format(wt);
    }
}
