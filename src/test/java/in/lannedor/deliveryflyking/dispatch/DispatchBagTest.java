/*
 * Drives the dispatch-bag screens against the test server after a branch login. Opening the create
 * screen shows a dialog for destination and co-loader. Bags are then added by number and weight
 * and saved, and the test follows into the bag list to view a bag's log, edit its weight and
 * delete it, checking the server store after each step. The second test walks the validation
 * toasts of the dialog, bag entry and save, and the date check of the list. The screen and dialog
 * kept in fields are shared with the add helper.
 */
package in.lannedor.deliveryflyking.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.CreateBagActivity;
import in.lannedor.deliveryflyking.activities.revamp.DispatchActivity;
import in.lannedor.deliveryflyking.items.BagItem;
import in.lannedor.deliveryflyking.utils.ApiProcessing.GetDispatchData;

import java.util.ArrayList;

/** Dispatch bags (create, list, log, edit, delete). */
public class DispatchBagTest extends AppTest {
    private CreateBagActivity a;
    private Dialog credentials;

    @Before
    public void open() throws Exception {
        loginBranch("brbadmin", "brb123");
        a = Robolectric.buildActivity(CreateBagActivity.class).setup().get();
        // The credentials dialog is picked from all shown dialogs by its destination field. The
        // co-loader spinner gets its adapter only once the server's lists have loaded.
        credentials = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.actvDestination) != null).findFirst().get();
        Spinner coLoader = credentials.findViewById(R.id.spCoLoader);
        idleUntil("destinations and co-loaders", () -> coLoader.getAdapter() != null);
    }

    private void add(String bag, String weight) {
        ((EditText) a.findViewById(R.id.etBagNumber)).setText(bag);
        ((EditText) a.findViewById(R.id.etBagWeight)).setText(weight);
        // Fills both fields and taps add; a rejected entry shows a toast instead of being added.
        click(a.findViewById(R.id.tvAddBag));
    }

    @Test
    public void createsListsAndDeletesABag() {
        AutoCompleteTextView dest = credentials.findViewById(R.id.actvDestination);
        // The first name in the destination adapter is one the dialog accepts, unlike free text.
        dest.setText(dest.getAdapter().getItem(0).toString());
        click(credentials.findViewById(R.id.cvOk));
        add("BAG12001", "4.5");
        click(a.findViewById(R.id.cvSaveBag));
        idleUntil("created", () -> "1 Bag Successfully Created".equals(toastText()));
        // The server keeps bags as JSON objects; the new one is found by its DispatchNo. Saving
        // then starts the bag list screen.
        JSONObject bag = server.store().bags.stream().filter(b -> b.optString("DispatchNo").equals("BAG12001")).findFirst().orElse(null);
        assertNotNull(bag);
        assertEquals(1, bag.optInt("BranchId"));
        Intent next = nextStarted(a);
        assertEquals(DispatchActivity.class.getName(), next.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(DispatchActivity.class, next).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvAllBag);
        idleUntil("bags", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        click(row(rv, "BAG12001").findViewById(R.id.llAllBagLog));
        RecyclerView log = ShadowDialog.getLatestDialog().findViewById(R.id.rvLog);
        // The log dialog of a freshly created bag holds exactly one entry.
        idleUntil("log", () -> log.getAdapter() != null && log.getAdapter().getItemCount() == 1);
        click(row(rv, "BAG12001").findViewById(R.id.llAllBagEdit));
        // The edit dialog is the last shown dialog that has tvSave. Its save card is enabled only
        // after its lists load.
        Dialog edit = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tvSave) != null).reduce((x, y) -> y).get();
        idleUntil("edit lists", () -> edit.findViewById(R.id.cvSave).isEnabled());
        ((EditText) edit.findViewById(R.id.etBagWeight)).setText("6");
        click(edit.findViewById(R.id.cvSave));
        idleUntil("edited", () -> "Bag Edited Successfully!".equals(toastText()));
        // The edited weight must read exactly 6.0, so the delta is 0.
        assertEquals(6.0, server.store().bags.stream().filter(b -> b.optString("DispatchNo").equals("BAG12001")).findFirst().get().optDouble("Weight"), 0);
        click(row(rv, "BAG12001").findViewById(R.id.llAllBagDelete));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil("deleted", () -> "Bag deleted successfully!".equals(toastText()));
        assertFalse(server.store().bags.stream().anyMatch(b -> b.optString("DispatchNo").equals("BAG12001")));
    }

    /** The list's row of a bag, laid out afresh (the list is rebound after each change). */
    private static View row(RecyclerView rv, String bag) {
        // Laying the list out 8000 pixels tall makes every row of a short list a child. Rows are
        // then matched by their bag id text.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 8000);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tvBagId)).getText().toString().equals(bag)) return rv.getChildAt(i);
        throw new AssertionError("no row of " + bag);
    }

    @Test
    public void checks() throws Exception {
        AutoCompleteTextView dest = credentials.findViewById(R.id.actvDestination);
        String name = dest.getAdapter().getItem(0).toString();
        // An unknown destination is refused; the real name then passes.
        dest.setText("NOWHERE");
        click(credentials.findViewById(R.id.cvOk));
        assertEquals("Please select correct destination from the list", toastText());
        dest.setText(name);
        click(credentials.findViewById(R.id.cvOk));
        // The refusals in order: saving with no bags, an empty number, an empty weight, a weight
        // of "." and the same number added twice.
        click(a.findViewById(R.id.cvSaveBag));
        assertEquals("Please add Bag numbers to save!", toastText());
        add("", "2");
        assertEquals("Please add bag number", toastText());
        add("BAG12002", "");
        assertEquals("Please provide bag weight!", toastText());
        add("BAG12002", ".");
        assertEquals("Please provide a correct bag weight!", toastText());
        add("BAG12002", "2");
        add("BAG12002", "2");
        assertEquals("Bag number already exists!", toastText());
        BagItem taken = new BagItem();
        taken.setBagNumber("BAG12003");
        taken.setBagWeight("1");
        taken.setBagRemark("");
        ArrayList<BagItem> bags = new ArrayList<>();
        bags.add(taken);
        // A bag posted straight to the create endpoint, to which the server answers 1. Adding that
        // number on screen succeeds, but saving is refused with the marked-bags toast.
        assertEquals("1", http("POST", GetDispatchData.API_CREATE_BAG_URL, GetDispatchData.constructJsonObject("3", "0", "OBC", "1", "brbadmin", bags).toString()));
        add("BAG12003", "1");
        click(a.findViewById(R.id.cvSaveBag));
        idleUntil("bag check", () -> "The marked Bag numbers are already exists!".equals(toastText()));

        DispatchActivity list = Robolectric.buildActivity(DispatchActivity.class).setup().get();
        // The start day is 10 and the end day 5 of the same month, so the list raises the
        // start-after-end alert.
        list.onDateSet(null, 2026, 0, 10, 2026, 0, 5);
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Start date can't be greater than end date!", message.getText().toString());
    }
}
