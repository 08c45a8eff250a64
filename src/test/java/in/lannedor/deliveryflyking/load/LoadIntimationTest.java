/*
 * Checks the load-intimation screen from the receiving branch's side. One branch user posts a
 * local manifest to branch 1 through the app's own request builder. A user of the receiving branch
 * then opens the screen and finds that manifest among the local loads, which the fragment keeps in
 * a static list. The print button on that row must start the print screen with the same reference
 * number, and the date picker must refuse reversed and future ranges.
 */
package in.lannedor.deliveryflyking.load;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.Fragments.LocalLoadFragment;
import in.lannedor.deliveryflyking.activities.PrintManifestActivity;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.LoadIntimationActivity;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.ConsignmentManifestItem;
import in.lannedor.deliveryflyking.items.LoadItem;
import in.lannedor.deliveryflyking.utils.ApiProcessing;

/** Expected incoming loads, local and outstation. */
public class LoadIntimationTest extends AppTest {

    /**
     * Searches the fragment's static list by reference number. It returns null when no row
     * matches, which the wait below treats as not loaded yet.
     */
    private static LoadItem row(String ref) {
        for (LoadItem i : LocalLoadFragment.arrayList) if (i.getRef_no().equals(ref)) return i;
        return null;
    }

    @Test
    public void showsALocalManifestSentToTheBranchAndPrintsIt() throws Exception {
        loginBranch("pksuser", "pks123");
        BranchItem to = new BranchItem();
        to.setBranchId(1);
        to.setBranchName("BURRABAZAR");
        ArrayList<ConsignmentManifestItem> lines = new ArrayList<>();
        for (String cn : new String[]{"7310000001", "7310000002"}) {
            ConsignmentManifestItem i = new ConsignmentManifestItem();
            i.setCnote(cn);
            i.setWeight("1.5");
            i.setNoOfPices(1);
            lines.add(i);
        }
        Date now = new Date();
        // Posts the body the app builds for the two consignments. The answer is an array whose
        // first object holds the RefNo.
        String sent = http("POST", ApiProcessing.CreateLocalManifest.API_URL, ApiProcessing.CreateLocalManifest.constructObject(context(),
                Calendar.getInstance(), to, lines, 0, new SimpleDateFormat("dd/MM/yyyy").format(now), new SimpleDateFormat("HH:mm:ss").format(now)).toString());
        String ref = new JSONArray(sent).getJSONObject(0).getString("RefNo");

        loginBranch("brbadmin", "brb123");
        LoadIntimationActivity a = Robolectric.buildActivity(LoadIntimationActivity.class).setup().get();
        // Checks the list for null first, since row() iterates it directly.
        idleUntil("the local loads", () -> LocalLoadFragment.arrayList != null && row(ref) != null);
        // Two lines were sent, and the origin is the sending user's branch.
        assertEquals("2", row(ref).getTotalConsignments());
        assertEquals("PARK STREET", row(ref).getOrigin());
        RecyclerView rv = LocalLoadFragment.b.rvLocal;
        // Measuring and laying out in a tall box creates the row views, so getChildAt can reach
        // the row. This relies on child index matching list index, which holds while every row
        // from the top is laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 8000);
        int at = LocalLoadFragment.arrayList.indexOf(row(ref));
        click(rv.getChildAt(at).findViewById(R.id.cvPrint));
        Intent print = nextStarted(a);
        assertEquals(PrintManifestActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(ref, print.getStringExtra("refNo"));
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void refusesAReversedOrFutureRange() throws Exception {
        loginBranch("brbadmin", "brb123");
        LoadIntimationActivity a = Robolectric.buildActivity(LoadIntimationActivity.class).setup().get();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -5);
        Calendar d = Calendar.getInstance();
        d.add(Calendar.DAY_OF_MONTH, -1);
        // The start is yesterday and the end five days ago, so the start lies after the end.
        a.onDateSet(null, d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start date can't be greater than end date!", message());
        // Moving d forward three days puts it two days after today, so five days ago up to that
        // end is a future range.
        d.add(Calendar.DAY_OF_MONTH, 3);
        a.onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start date or End date can't be greater than Current date!", message());
    }
}
