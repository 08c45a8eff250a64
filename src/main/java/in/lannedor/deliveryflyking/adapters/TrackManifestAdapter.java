/*
 * Binds the rows of a manifest tracking list, showing each consignment's number, weight, piece
 * count, dates and status, and letting the user open a panel with that consignment's latest
 * status. The latest statuses for the whole reference number are fetched once over Volley on the
 * first panel click and then kept in a list shared by every row. A second list records which row
 * positions have their panel open, so that rebinding a recycled view restores the open or closed
 * state. Both lists live in the adapter, so later clicks and binds read what the network callback
 * stored.
 */
package in.lannedor.deliveryflyking.adapters;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.items.ManifestLatestStatusItem;
import in.lannedor.deliveryflyking.items.TrackManifestItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class TrackManifestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "NotifAdapter";
    /**
     * Rows to display, one per consignment; getItemCount reads its size.
     */
    ArrayList<TrackManifestItem> list;
    /**
     * Latest statuses parsed from the server, shared by all rows; it is empty until the first
     * successful response, which decides whether a click fetches or just toggles.
     */
    ArrayList<ManifestLatestStatusItem> arrayList;
    Context context;
    /**
     * cNote picks the row drawn with the red marker, and refNo is the reference number sent to the
     * latest-status endpoint.
     */
    String cNote, refNo;
    Dialog markStatus;
    BasicUtils basicUtils;
    /**
     * Adapter positions whose latest-status panel is open, checked on each bind through isFound.
     */
    ArrayList<Integer> positions;


    public TrackManifestAdapter(Context context, ArrayList<TrackManifestItem> maifestTrackItems, String cNote, String refNo) {
        this.context = context;
        this.list = maifestTrackItems;
        this.cNote = cNote;
        this.refNo = refNo;
        arrayList = new ArrayList<>();
        positions = new ArrayList<Integer>();
        basicUtils = new BasicUtils(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, as RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.drs_track_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        final MyViewHolder myViewHolder = (MyViewHolder) holder;

        final TrackManifestItem currentItem = list.get(position);
        myViewHolder.tvConNo.setText(currentItem.getcNo());
        myViewHolder.tvWeight.setText(currentItem.getWeight());
        // A count of 3, for example, is shown as "[3]".
        myViewHolder.tvNoofPieces.setText("[" + currentItem.getCount() + "]");
        myViewHolder.tvReceivedDate.setText(currentItem.getReceivedDate());
        myViewHolder.tvStatus.setText(currentItem.getStatus());
        // A status date that arrived as the text "null", in any case, is shown blank rather than
        // printed.
        if (currentItem.getStatusDAte().equalsIgnoreCase("null")) {
            myViewHolder.tvStatusDate.setText("");
        } else {
            myViewHolder.tvStatusDate.setText(currentItem.getStatusDAte());
        }
        // Runs after the received date was set above, so an empty value is replaced by "NA".
        if (currentItem.getReceivedDate().equalsIgnoreCase("")) {
            myViewHolder.tvReceivedDate.setText("NA");
        }
        // The row whose consignment matches cNote, ignoring case, gets the red marker and every
        // other row gets silver.
        if (currentItem.getcNo().equalsIgnoreCase(cNote)) {
            myViewHolder.iv.setImageResource(R.color.red);
        } else {
            myViewHolder.iv.setImageResource(R.color.silver);
        }

        // Restores the panel for rows the user opened earlier, since the recycled view may still
        // carry another row's visibility.
        if (isFound(positions, position)) {
            myViewHolder.llLatestStatus.setVisibility(View.VISIBLE);
            if (arrayList.size() != 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    ManifestLatestStatusItem model = arrayList.get(i);
                    // Matches on the number shown in the row, trimmed and ignoring case, and stops
                    // at the first match.
                    if (myViewHolder.tvConNo.getText().toString().trim().equalsIgnoreCase(model.getConsignment())) {
                        String date = "", time = "";
                        // The split uses the last "T": everything before it goes to
                        // getFormattedDate, and for a value ending in "T10:30:00" the time becomes
                        // " 10:30:00", because the kept "T" is replaced by a space.
                        if (model.getLatestStatusDatetime() != null && model.getLatestStatusDatetime().contains("T")) {
                            date = new BasicUtils(context).getFormattedDate(model.getLatestStatusDatetime().substring(0, model.getLatestStatusDatetime().lastIndexOf("T")));
                            time = model.getLatestStatusDatetime().substring(model.getLatestStatusDatetime().lastIndexOf("T")).replace("T", " ");
                        }
                        myViewHolder.tvLatestdateTimeValue.setText(date + "   " + time);
                        myViewHolder.tvLatestStatusValue.setText(arrayList.get(i).getLatestStatus());
                        Log.i(TAG, "volleyGetLatestStatus Selected : " + new BasicUtils(context).getFormatString(model.toString()));
                        break;
                    }
                }
            }
        } else {
            myViewHolder.llLatestStatus.setVisibility(View.GONE);
        }

        // Toggles the latest status panel, loading the statuses from the server the first time
        myViewHolder.cvLatestStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once statuses are loaded a click only toggles the panel; while the list is still
                // empty, including after a response with no items, every click sends a new
                // request.
                if (arrayList.size() != 0) {
                    if (((MyViewHolder) holder).llLatestStatus.getVisibility() == View.VISIBLE) {
                        ((MyViewHolder) holder).llLatestStatus.setVisibility(View.GONE);
                        // Integer.valueOf makes this remove by value; passing the plain int would
                        // call remove by index instead.
                        positions.remove(Integer.valueOf(position));
                    } else {
                        ((MyViewHolder) holder).llLatestStatus.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).llLatestStatus.requestFocus();
                        // The check keeps positions free of duplicate entries for the same row.
                        if (!isFound(positions, position)) {
                            positions.add(position);
                        }
                    }
                    // Refills the panel text on each toggle, using the same last-"T" date and time
                    // split as the bind.
                    for (int i = 0; i < arrayList.size(); i++) {
                        ManifestLatestStatusItem model = arrayList.get(i);
                        if (((MyViewHolder) holder).tvConNo.getText().toString().trim().equalsIgnoreCase(model.getConsignment())) {
                            String date = "", time = "";
                            if (model.getLatestStatusDatetime() != null && model.getLatestStatusDatetime().contains("T")) {
                                date = new BasicUtils(context).getFormattedDate(model.getLatestStatusDatetime().substring(0, model.getLatestStatusDatetime().lastIndexOf("T")));
                                time = model.getLatestStatusDatetime().substring(model.getLatestStatusDatetime().lastIndexOf("T")).replace("T", " ");
                            }
                            ((MyViewHolder) holder).tvLatestdateTimeValue.setText(date + "   " + time);
                            ((MyViewHolder) holder).tvLatestStatusValue.setText(arrayList.get(i).getLatestStatus());
                            Log.i(TAG, "volleyGetLatestStatus Selected : " + new BasicUtils(context).getFormatString(model.toString()));
                            break;
                        }
                    }
                } else {
                    // refNo goes in as the URL argument, while the row's trimmed consignment
                    // number is used only to pick its entry from the response.
                    volleyGetLatestStatus(refNo, ((MyViewHolder) holder).tvConNo.getText().toString().trim(), ((MyViewHolder) holder).tvLatestStatus, ((MyViewHolder) holder).pbLatestStatus, ((MyViewHolder) holder).tvLatestdateTimeValue, ((MyViewHolder) holder).tvLatestStatusValue, ((MyViewHolder) holder).llLatestStatus);
                    if (!isFound(positions, position)) {
                        positions.add(position);
                    }
                }
            }
        });
        // The panel button is shown only when BasicUtils.isStringNull returns true for the row's
        // status date; otherwise it is hidden.
        if (BasicUtils.isStringNull(currentItem.getStatusDAte())) {
            myViewHolder.cvLatestStatus.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.cvLatestStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views once per inflated layout so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvConNo, tvWeight, tvNoofPieces, tvReceivedDate, tvStatus, tvStatusDate, tvLatestStatusValue, tvLatestdateTimeValue, tvLatestStatus;
        ImageView iv;
        CardView cvLatestStatus;
        ProgressBar pbLatestStatus;
        LinearLayout llLatestStatus;

        public MyViewHolder(View view) {
            super(view);
            tvConNo = view.findViewById(R.id.tvConNo);
            tvWeight = view.findViewById(R.id.tvWeight);
            tvNoofPieces = view.findViewById(R.id.tvNoofPieces);
            tvReceivedDate = view.findViewById(R.id.tvReceivedDate);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvStatusDate = view.findViewById(R.id.tvStatusDate);
            iv = view.findViewById(R.id.iv);
            cvLatestStatus = view.findViewById(R.id.cvManifestLatestStatus);
            tvLatestStatus = view.findViewById(R.id.tvManifestLatestStatus);
            pbLatestStatus = view.findViewById(R.id.pbManifestLatestStatus);
            llLatestStatus = view.findViewById(R.id.llManifestLatestStatus);
            tvLatestdateTimeValue = view.findViewById(R.id.tvLatestDateTimeValue);
            tvLatestStatusValue = view.findViewById(R.id.tvLatestStatusValue);
        }
    }


    /**
     * Despite its name, url arrives holding the reference number and is rebuilt into the full
     * request URL below.
     */
    private void volleyGetLatestStatus(String url, final String cNote, final TextView tvLatestManifest, final ProgressBar pbLatestManifest, final TextView dateTimeValue, final TextView statusValue, final LinearLayout llLatestStatus) {
        final API_Details api_details = new API_Details(context);
        api_details.setAPI_Name("volleyGetLatestStatus");
        // The label is hidden and the spinner shown until either callback runs; both callbacks
        // restore the label and hide the spinner.
        tvLatestManifest.setVisibility(View.INVISIBLE);
        pbLatestManifest.setVisibility(View.VISIBLE);
        // The URL is the endpoint constant followed by "RefNo=" and the reference number.
        url = ApiProcessing.GetManifestTrack.API_LATEST_URL + "RefNo=" + url;
        Log.i(TAG, "volleyGetLatestStatus URL : " + url);
        api_details.setAPI_URL(url);
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The raw response, its parsed length and any failure are recorded on api_details
                // for this named call.
                api_details.setResponse(response.toString());
                tvLatestManifest.setVisibility(View.VISIBLE);
                pbLatestManifest.setVisibility(View.GONE);
                Log.i(TAG, "volleyGetLatestStatus Response : " + response.toString());
                try {
                    // Replaces the shared list with every status in the response, so all rows can
                    // later toggle without another request.
                    arrayList = ApiProcessing.GetManifestTrack.parseLatestResponse(response, context);
                    api_details.setResponseLength(arrayList.size());
                    for (int i = 0; i < arrayList.size(); i++) {
                        // Only the first entry whose consignment equals the clicked row's number,
                        // ignoring case, fills the panel.
                        if (arrayList.get(i).getConsignment().equalsIgnoreCase(cNote.trim())) {
                            ManifestLatestStatusItem item = arrayList.get(i);
                            String date = "", time = "";
                            if (!basicUtils.isStringNull(item.getLatestStatusDatetime()) && item.getLatestStatusDatetime().contains("T")) {
                                date = new BasicUtils(context).getFormattedDate(item.getLatestStatusDatetime().substring(0, item.getLatestStatusDatetime().lastIndexOf("T")));
                                time = item.getLatestStatusDatetime().substring(item.getLatestStatusDatetime().lastIndexOf("T")).replace("T", " ");
                            }
                            // The panel is made visible only when a matching consignment is found;
                            // with no match it keeps its current visibility.
                            llLatestStatus.setVisibility(View.VISIBLE);
                            dateTimeValue.setText(date + "   " + time);
                            statusValue.setText(arrayList.get(i).getLatestStatus());
                            Log.i(TAG, "volleyGetLatestStatus Response Formatted : " + new BasicUtils(context).getFormatString(arrayList.get(i).toString()));
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "volleyGetLatestStatus Exception : " + e.getMessage());
                    api_details.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the loading state is undone; the panel and shared list
                // are left as they were.
                api_details.setErrorResponse(error.toString());
                tvLatestManifest.setVisibility(View.VISIBLE);
                pbLatestManifest.setVisibility(View.GONE);
                Log.e(TAG, "volleyGetLatestStatus Error : " + error.toString());
                Log.e(TAG, "volleyGetLatestStatus Error Message : " + error.getMessage());
            }
        });
        // The request gets the application-wide retry policy and is queued under the
        // "GetLatestStatus" tag.
        SApplication.getInstance().setRetryPolicy(jsonObjectRequest);
        SApplication.getInstance().addToRequestQueue(jsonObjectRequest, "GetLatestStatus");
    }


    /**
     * Linear scan of the open positions, logging each entry, and returning true at the first one
     * equal to position.
     */
    private boolean isFound(ArrayList<Integer> positions, int position) {
        boolean result = false;
        for (int i : positions) {
            Log.i(TAG, "Positions = " + i);
            if (position == i) {
                result = true;
                break;
            }
        }
        return result;
    }
}
