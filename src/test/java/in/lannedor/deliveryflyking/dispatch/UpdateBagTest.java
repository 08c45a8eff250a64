/*
 * Drives the bag dispatch-update screen under Robolectric against the test server from AppTest.
 * Each test signs in as a branch user, opens the screen and uses the status dialog it shows on
 * start. One test seeds a bag with the app's own request builder, then sets status, transit type
 * and CD number. It saves, checks the stored record and then the dispatch list that opens next.
 * The other test walks the validation toasts in the order the screen applies them.
 */
package in.lannedor.deliveryflyking.dispatch;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.DispatchActivity;
import in.lannedor.deliveryflyking.activities.revamp.UpdateBagActivity;
import in.lannedor.deliveryflyking.items.BagItem;
import in.lannedor.deliveryflyking.utils.ApiProcessing.GetDispatchData;

/** Update the dispatch status of bags (UpdateBagActivity). */
public class UpdateBagTest extends AppTest {
    /**
     * Screen under test, built fresh for each test by open.
     */
    private UpdateBagActivity a;
    /**
     * The status dialog shown when the screen starts, set in open and used by both tests.
     */
    private Dialog d;

    @Before
    public void open() throws Exception {
        loginBranch("brbadmin", "brb123");
        a = Robolectric.buildActivity(UpdateBagActivity.class).setup().get();
        // Picks the dialog that holds the status spinner rather than the latest one, so another
        // dialog shown at start is not taken; get() fails setup if no shown dialog has it.
        d = ShadowDialog.getShownDialogs().stream().filter(x -> x.findViewById(R.id.spStatus) != null).findFirst().get();
        // Waits until OK is enabled, the point the label ties to statuses and co-loaders having
        // loaded; the spinners are only touched after this.
        idleUntil("statuses and co-loaders", () -> d.findViewById(R.id.cvOk).isEnabled());
    }

    /**
     * Types a number and taps Add, the same path a user takes; empty or repeated numbers end in a
     * toast instead, as checks shows.
     */
    private void add(String bag) {
        ((EditText) a.findViewById(R.id.etBagNumber)).setText(bag);
        click(a.findViewById(R.id.tvAddBag));
    }

    @Test
    public void updatesTheStatusOfABag() throws Exception {
        BagItem item = new BagItem();
        item.setBagNumber("BAG12101");
        item.setBagWeight("3");
        item.setBagRemark("");
        ArrayList<BagItem> bags = new ArrayList<>();
        bags.add(item);
        // Seeds the bag through the app's request builder so the body matches what the app sends;
        // a reply of "1" counts as created.
        assertEquals("1", http("POST", GetDispatchData.API_CREATE_BAG_URL, GetDispatchData.constructJsonObject("3", "0", "SURFACE", "1", "brbadmin", bags).toString()));

        ((Spinner) d.findViewById(R.id.spStatus)).setSelection(5);
        ((Spinner) d.findViewById(R.id.spTransitType)).setSelection(3);
        ((EditText) d.findViewById(R.id.etCdNumber)).setText("CD1212");
        // Confirms the dialog before any bag is added; the assertions below expect spinner
        // position 5 to be stored as StatusId 6.
        click(d.findViewById(R.id.cvOk));
        add("BAG12101");
        click(a.findViewById(R.id.cvSaveBag));
        idleUntil("updated", () -> "1 Bag Status Updated".equals(toastText()));
        // Reads the record from the in-process server store, where the bag number is kept under
        // DispatchNo.
        JSONObject bag = server.store().bags.stream().filter(x -> x.optString("DispatchNo").equals("BAG12101")).findFirst().get();
        assertEquals("6", bag.optString("StatusId"));
        // The CD number is checked on the first entry of the bag's Log array.
        assertEquals("CD1212", bag.optJSONArray("Log").optJSONObject(0).optString("CDNo"));
        // Saving moves on to the dispatch list, and that Intent is reused below so the list opens
        // with the same extras.
        Intent next = nextStarted(a);
        assertEquals(DispatchActivity.class.getName(), next.getComponent().getClassName());

        // The list's Pending At Hub tab shows the bags of that status alone
        Activity list = Robolectric.buildActivity(DispatchActivity.class, next).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvAllBag);
        idleUntil("bags", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Taps another tab first so the Pending At Hub tap is a real tab switch before counting.
        click(list.findViewById(R.id.llInTransit));
        click(list.findViewById(R.id.llPendingAtHub));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("1", ((TextView) list.findViewById(R.id.tvBagCount)).getText().toString());
    }

    @Test
    public void checks() {
        // With no status chosen, OK is refused first; the later checks follow in order: transit
        // type, co-loader, then bags on save.
        click(d.findViewById(R.id.cvOk));
        assertEquals("Please select a status", toastText());
        ((Spinner) d.findViewById(R.id.spStatus)).setSelection(1);
        click(d.findViewById(R.id.cvOk));
        assertEquals("Please select a Transit Type", toastText());
        ((Spinner) d.findViewById(R.id.spTransitType)).setSelection(1);
        ((RadioButton) d.findViewById(R.id.rbCoLoader)).setChecked(true);
        click(d.findViewById(R.id.cvOk));
        assertEquals("Please select a Co-Loader", toastText());
        ((RadioButton) d.findViewById(R.id.rbSelf)).setChecked(true);
        // Choosing Self lifts the co-loader requirement, so OK now passes and the bag checks are
        // reached.
        click(d.findViewById(R.id.cvOk));
        click(a.findViewById(R.id.cvSaveBag));
        assertEquals("Please add Bag numbers to save!", toastText());
        add("");
        assertEquals("Please add bag number", toastText());
        // The same number twice gives the duplicate toast; NOBAG12 is not on the server, so saving
        // it fails the existence check below.
        add("NOBAG12");
        add("NOBAG12");
        assertEquals("Bag number already added!", toastText());
        click(a.findViewById(R.id.cvSaveBag));
        // Waits here because the existence check needs a server round trip, unlike the local
        // checks above.
        idleUntil("check", () -> "The marked Bag numbers do not exist!".equals(toastText()));
    }
}
