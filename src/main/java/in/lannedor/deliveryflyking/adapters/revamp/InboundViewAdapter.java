/*
 * Shows ManifestItem rows for inbound manifests: reference, destination, company, consignment
 * count, a formatted date, a time and a coloured type label. Tapping a row opens
 * ViewInboundActivity with that manifest's reference, type, company, destination id and formatted
 * date. The screen title is chosen from page_title, and the date given at construction is passed
 * through.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.ViewInboundActivity;
import in.lannedor.deliveryflyking.items.ManifestItem;
import in.lannedor.deliveryflyking.utils.BasicUtils;

import java.util.ArrayList;

/**
 * An ArrayAdapter that keeps its own reference to the list and reads rows from it directly.
 */
public class InboundViewAdapter extends ArrayAdapter<ManifestItem> {

    private final Context context;
    private ArrayList<ManifestItem> values;
    public static final String TAG = "LocalManifestAdapter";
    Toast toast;
    String actualDEst, origin;
    DownloadManager downloadManager;
    /**
     * Passed unchanged to the detail screen as the "Date" extra.
     */
    String date;
    /**
     * "LI" makes the detail screen title "Local Inbound", and any other value gives "Outstation
     * Inbound".
     */
    String page_title;
    Dialog markStatus;

    /**
     * The list is held by reference, and page_title must be non-null because intentToViewManifest
     * calls equals on it.
     */
    public InboundViewAdapter(Context context, int resource, ArrayList<ManifestItem> values, String date, String page_title) {
        super(context, resource, values);
        this.context = context;
        this.values = values;
        toast = new Toast(context);
        this.date = date;
        this.page_title = page_title;
        Log.d(TAG, "TESTTTT : " + values.toString());
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public ManifestItem getItem(int i) {
        return values.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.item_inbound, viewGroup, false);
        ManifestItem item = values.get(i);
        TextView tvManifestRef = rowView.findViewById(R.id.txtview1);
        TextView tvDestination = rowView.findViewById(R.id.tvDestination);
        TextView tvCompany = rowView.findViewById(R.id.tvCompany);
        TextView tvCount = rowView.findViewById(R.id.tvCount);
        final TextView tvType = rowView.findViewById(R.id.tvType);
        final TextView tvTime = rowView.findViewById(R.id.tvTime);
        final TextView tvDate = rowView.findViewById(R.id.tvDate);
        final LinearLayout container = rowView.findViewById(info.androidhive.barcode.R.id.container);
        tvManifestRef.setText(values.get(i).getRefNo());
        tvDestination.setText(values.get(i).getDestination());
        tvCompany.setText(values.get(i).getCompanyName());
        tvCount.setText("" + values.get(i).getNoOfCon());
        BasicUtils basicUtils = new BasicUtils(context);
        // Only the part of refDate before its last "T" is formatted, so "abcTdef" passes "abc". A
        // refDate with no "T" makes lastIndexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        final String formattedDate = basicUtils.getFormattedDate(item.getRefDate().substring(0, item.getRefDate().lastIndexOf("T")));
        tvDate.setText(formattedDate);
        tvTime.setText(values.get(i).getTime());
        // Types 0, 1 and 2 map to DOCUMENT, PARCEL and SPECIAL with matching colours; any other
        // value keeps the layout's default label.
        if (values.get(i).getType() == 0) {
            tvType.setText("DOCUMENT");
            tvType.setBackgroundColor(ContextCompat.getColor(context, R.color.document));
        }
        if (values.get(i).getType() == 1) {
            tvType.setText("PARCEL");
            tvType.setBackgroundColor(ContextCompat.getColor(context, R.color.parcel));
        }
        if (values.get(i).getType() == 2) {
            tvType.setText("SPECIAL");
            tvType.setBackgroundColor(ContextCompat.getColor(context, R.color.special));
        }

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item at position i when tapped but uses the formatted date computed
                // for this row when it was built.
                intentToViewManifest(values.get(i).getRefNo(), values.get(i).getType(), values.get(i).getCompanyName(), values.get(i).getDestinationId(), formattedDate);
            }
        });
        return rowView;
    }

    /**
     * Always marks the manifest as local through the "LocalManifest" extra, whatever the page
     * title. The context must be an Activity for the cast.
     */
    private void intentToViewManifest(String refNo, int type, String branch, int destinationId, String formattedDate) {
        Intent intent = new Intent(context, ViewInboundActivity.class);
        intent.putExtra("Manifest_Ref", refNo);
        intent.putExtra("Branch", branch);
        intent.putExtra("BranchId", destinationId);
        intent.putExtra("Type", type);
        intent.putExtra("LocalManifest", true);
        intent.putExtra("createdDate", formattedDate);
        if (page_title.equals("LI"))
            intent.putExtra("title", "Local Inbound");
        else
            intent.putExtra("title", "Outstation Inbound");
        intent.putExtra("Date", date);
        ((Activity) context).startActivity(intent);
    }

}
