/*
 * Reuses the whole print page for a manifest by overriding its four hooks. It uses a different
 * title and URL, parses six manifest columns, and sends a request after printing that reports the
 * print to the server. That request's response is only logged and recorded; nothing on the page
 * waits for it.
 */
package in.lannedor.deliveryflyking.activities;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.lannedor.deliveryflyking.items.ConsignmentManifestItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;

import org.json.JSONArray;

/** Print page of the manifest in the "refNo" extra, on the DRS print page's layout and actions. */
public class PrintManifestActivity extends PrintDrsActivity {

    @Override
    protected String title() {
        return "Manifest";
    }

    @Override
    protected String pageUrl() {
        // The manifest endpoint takes the reference under ref_no, while the DRS endpoint uses
        // RefNo.
        return ApiProcessing.GetConsignmentDetails.API_URL + "ref_no=" + refNo;
    }

    /** A printed manifest is flagged on the server, and the manifest lists then show it read-only. */
    @Override
    protected void printed() {
        // Runs from the base class onResume once the print job is queued, started, blocked or
        // completed.
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyPrintUpdate");
        String url = ApiProcessing.PrintUpdate.API_URL + "refNo=" + refNo;
        Log.i(TAG, "volleyPrintUpdate: URL = " + url);
        details.setAPI_URL(url);
        // Neither callback shows anything to the user; success and failure are only logged and
        // stored in details.
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        details.setResponse(response);
                        Log.i(TAG, "volleyPrintUpdate: Response = " + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                Log.e(TAG, "volleyPrintUpdate: Error = " + error);
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "PrintUpdate");
    }

    @Override
    protected void parseRows(JSONArray response) throws Exception {
        heads = new String[]{"Sl", "Consignment", "Destination", "Weight", "Pieces", "Remark"};
        // Each parsed item becomes serial, c-note, destination, weight, piece count and remarks,
        // in the same order as the six heads.
        for (ConsignmentManifestItem item : ApiProcessing.GetConsignmentDetails.parseResponse(response, context, 0)) {
            rows.add(new String[]{String.valueOf(rows.size() + 1), item.getCnote(), item.getActualDestination(),
                    item.getWeight(), String.valueOf(item.getNoOfPices()), item.getRemarks()});
        }
    }
}
