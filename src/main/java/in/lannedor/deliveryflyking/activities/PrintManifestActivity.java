package in.lannedor.deliveryflyking.activities;

import in.lannedor.deliveryflyking.items.ConsignmentManifestItem;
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
        return ApiProcessing.GetConsignmentDetails.API_URL + "ref_no=" + refNo;
    }

    @Override
    protected void parseRows(JSONArray response) throws Exception {
        heads = new String[]{"Sl", "Consignment", "Destination", "Weight", "Pieces", "Remark"};
        for (ConsignmentManifestItem item : ApiProcessing.GetConsignmentDetails.parseResponse(response, context, 0)) {
            rows.add(new String[]{String.valueOf(rows.size() + 1), item.getCnote(), item.getActualDestination(),
                    item.getWeight(), String.valueOf(item.getNoOfPices()), item.getRemarks()});
        }
    }
}
