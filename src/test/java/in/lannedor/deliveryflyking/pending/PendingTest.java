/*
 * Tests the pending-consignment screen against the test server under one branch login. open builds
 * the activity and waits for its list adapter; pick, type and dialog drive the add dialog. stored
 * reads the server's pending record for a number, and row searches the list and binds a row view
 * for it. Tests add a consignment by scanning or typing, check how the action and reason are
 * stored and shown, select and delete it, and walk the date, field, duplicate and refused-delete
 * paths.
 */
package in.lannedor.deliveryflyking.pending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.util.Calendar;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.PendingConsignmentActivity;
import in.lannedor.deliveryflyking.activities.revamp.ScanQrActivity;

/** Pending and returned consignments, added by typing or scanning, listed, searched and deleted. */
public class PendingTest extends AppTest {

    @Before
    public void signIn() throws Exception {
        loginBranch("brbadmin", "brb123");
    }

    private static PendingConsignmentActivity open() {
        PendingConsignmentActivity a = Robolectric.buildActivity(PendingConsignmentActivity.class,
                new Intent(context(), PendingConsignmentActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        idleUntil("pending list", () -> rv.getAdapter() != null);
        return a;
    }

    private static Dialog dialog() {
        // Idling first lets a dialog that a click posted be shown before the latest one is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the spinner's item as a tap on its drop-down does. */
    private static void pick(Dialog d, int id, int position) {
        Spinner s = d.findViewById(id);
        idleUntil("spinner items", () -> s.getAdapter() != null && s.getAdapter().getCount() > position);
        // The listener is then called directly, so code hooked to the selection runs before the
        // next step. The null check covers spinners that have no listener.
        s.setSelection(position);
        if (s.getOnItemSelectedListener() != null) s.getOnItemSelectedListener().onItemSelected(s, null, position, position);
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private static JSONObject stored(String cnote) {
        // Returns null when no record has the number; the delete tests use this to tell a removed
        // record from a kept one.
        return server.store().pendings.stream().filter(x -> x.optString("Cnote").equals(cnote)).findFirst().orElse(null);
    }

    /** Searches the list for the number: the row of it, drawn as the list draws it. */
    private static View row(PendingConsignmentActivity a, String cnote) {
        ((EditText) a.findViewById(R.id.sSearch)).setText(cnote);
        // The count is asserted straight after the text is set, so a search narrows the list
        // synchronously and must leave exactly one match.
        assertEquals("1", ((TextView) a.findViewById(R.id.tvCount)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.rv);
        // The holder is created and bound directly at position 0 with view type 0, instead of
        // laying the list out. The returned view is not attached to the RecyclerView.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, 0);
        return h.itemView;
    }

    @Test
    public void addScannedReturnListSearchAndDelete() throws Exception {
        PendingConsignmentActivity a = open();
        click(a.findViewById(R.id.ivAdd));
        Dialog d = dialog();
        // Action 2 is the one that shows the barcode icon and stores ReturnType RETURNED; action 1
        // stores PENDING.
        pick(d, R.id.spAction, 2);
        assertShown(d.findViewById(R.id.ivBarcode));
        click(d.findViewById(R.id.ivBarcode));
        Intent scan = nextStarted(a);
        assertEquals(ScanQrActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned number comes back as the "result" extra of the scan activity, as a finished
        // scan would return it.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "5000001421"));
        pick(d, R.id.spReason, 2);
        click(d.findViewById(R.id.cvSave));
        idleUntil("added", () -> "Consignment added successfully".equals(toastText()));
        assertEquals("RETURNED", stored("5000001421").getString("ReturnType"));
        // Reason position 2 is stored as PCR_Id 2 and is shown in the row as its reason text.
        assertEquals(2, stored("5000001421").getInt("PCR_Id"));

        d.dismiss();
        // The activity's static arrayList shows when the refreshed list holds the new number,
        // before the search runs.
        idleUntil("list refreshed", () -> PendingConsignmentActivity.arrayList.stream().anyMatch(x -> x.getPCN_Cnote().equals("5000001421")));
        View row = row(a, "5000001421");
        assertEquals("INCOMPLETE ADDRESS", ((TextView) row.findViewById(R.id.tvReason)).getText().toString());
        // Here the stored record's Created time is set two days back before the delete. The last
        // test deletes without doing this and expects the delete to be refused.
        stored("5000001421").put("Created", LocalDateTime.now().minusDays(2).toString());
        assertTrue(row.findViewById(R.id.cvRoot).performLongClick());
        click(a.findViewById(R.id.ivDelete));
        AlertDialog confirm = (AlertDialog) dialog();
        assertEquals("Are you sure you want to delete 1 Consignment?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        idleUntil("deleted", () -> "All Selected Consignments Deleted Successfully".equals(toastText()));
        assertEquals(null, stored("5000001421"));
    }

    @Test
    public void selectsARowOfTheAddDialog() {
        PendingConsignmentActivity a = open();
        click(a.findViewById(R.id.ivAdd));
        Dialog d = dialog();
        pick(d, R.id.spAction, 1);
        type(d, R.id.etConsignment, "5000001423");
        pick(d, R.id.spReason, 1);
        click(d.findViewById(R.id.cvSave));
        idleUntil("added", () -> "Consignment added successfully".equals(toastText()));
        // After a save, the add dialog's own list shows the added row, and ticking it updates the
        // activity's selected count.
        CheckBox select = rowAt(d.findViewById(R.id.rvDialog), 0).findViewById(R.id.cbSelect);
        select.performClick();
        assertTrue(select.isChecked());
        assertEquals("(1 / 1)", ((TextView) a.findViewById(R.id.tvSelectedCount)).getText().toString());
    }

    @Test
    public void checks_dateActionNumberReasonRemarkDuplicateAndNewRecord() throws Exception {
        PendingConsignmentActivity a = open();
        Calendar today = Calendar.getInstance(), tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The first date passed is tomorrow and the second is today; a range past the current date
        // is refused with a dialog message.
        a.onDateSet(null, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        assertEquals("Start date or End date can't be greater than Current date!",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());

        click(a.findViewById(R.id.ivAdd));
        Dialog d = dialog();
        click(d.findViewById(R.id.cvSave));
        // Missing fields are refused in this order: action, consignment number, reason, then a
        // remark when the reason needs one.
        assertEquals("Please select an Action first!", toastText());
        pick(d, R.id.spAction, 1);
        click(d.findViewById(R.id.cvSave));
        assertEquals("Please enter a consignment number first!", toastText());
        type(d, R.id.etConsignment, "5000001422");
        pick(d, R.id.spReason, 0);
        click(d.findViewById(R.id.cvSave));
        assertEquals("Please select a reason!", toastText());
        // Reason position 4 is one that demands a remark.
        pick(d, R.id.spReason, 4);
        click(d.findViewById(R.id.cvSave));
        assertEquals("Please enter a remark for the consignment!", toastText());
        type(d, R.id.etRemarks, "Gate closed");
        click(d.findViewById(R.id.cvSave));
        idleUntil("added", () -> "Consignment added successfully".equals(toastText()));
        assertEquals("PENDING", stored("5000001422").getString("ReturnType"));

        type(d, R.id.etConsignment, "5000001422");
        pick(d, R.id.spReason, 1);
        click(d.findViewById(R.id.cvSave));
        // Adding the same number again is reported as already added; only the start of the message
        // is checked.
        idleUntil("duplicate", () -> toastText().startsWith("The Consignment was already added in "));

        d.dismiss();
        idleUntil("list refreshed", () -> PendingConsignmentActivity.arrayList.stream().anyMatch(x -> x.getPCN_Cnote().equals("5000001422")));
        assertTrue(row(a, "5000001422").findViewById(R.id.cvRoot).performLongClick());
        click(a.findViewById(R.id.ivDelete));
        click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The delete reports success, yet a failure dialog follows and the record stays in the
        // store.
        idleUntil("refused", () -> "Selected Consignments Deleted Successfully".equals(toastText()));
        Dialog failed = dialog();
        assertEquals("Consignments Failed to delete!", ((TextView) failed.findViewById(R.id.tvTitle)).getText().toString());
        assertFalse(stored("5000001422") == null);
    }
}
