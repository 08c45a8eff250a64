/*
 * Robolectric tests for the co-courier screen, whose master and booking fragments the tests reach
 * through their static bindings and lists. open() logs in and waits until the master fragment's
 * two static flags report its active and inactive lists. The helpers drive the dialogs: shown
 * finds the newest showing dialog that holds a given view, pick chooses a spinner item and fires
 * its listener, and booking walks the select, list and add dialogs in that order. One test creates
 * a master, books through it and disables it, checking the server's store. The other triggers each
 * validation message in turn.
 */
package in.lannedor.deliveryflyking.cocourier;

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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.Fragments.CoCourierBookingFragment;
import in.lannedor.deliveryflyking.Fragments.CoCourierMasterFragment;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.CoCourierActivity;
import in.lannedor.deliveryflyking.activities.revamp.ScanQrActivity;

/** Co-courier masters (add, disable) and bookings. */
public class CoCourierTest extends AppTest {
    private CoCourierActivity a;

    @Before
    public void open() throws Exception {
        loginBranch("admin", "admin123");
        a = Robolectric.buildActivity(CoCourierActivity.class).setup().get();
        // Both flags are static and must be true before a test goes on, so each test starts with
        // both master lists loaded.
        idleUntil("masters", () -> CoCourierMasterFragment.isGotActive && CoCourierMasterFragment.isGotInActive);
    }

    private static Dialog shown(int id) {
        // Idling the main looper first lets freshly posted dialogs show before the search.
        shadowOf(Looper.getMainLooper()).idle();
        // Of every dialog shown so far, this keeps the last one still showing that contains the
        // view id; get() throws NoSuchElementException when none matches.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(id) != null).reduce((x, y) -> y).get();
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private static void pick(Dialog d, int spinner, String item) {
        Spinner sp = d.findViewById(spinner);
        // The adapter may arrive later, so the wait ends only once it holds at least one item.
        idleUntil("spinner " + item, () -> sp.getAdapter() != null && sp.getAdapter().getCount() > 0);
        // The loop has no break, so with duplicate items the last match is selected; with no match
        // the selection stays where it was.
        for (int i = 0; i < sp.getAdapter().getCount(); i++) if (sp.getAdapter().getItem(i).equals(item)) sp.setSelection(i);
        // The listener is called directly with the current position rather than left to the
        // spinner, and the looper is then idled so work posted by the choice, such as filling the
        // city spinner after the state, runs before the next step.
        sp.getOnItemSelectedListener().onItemSelected(sp, null, sp.getSelectedItemPosition(), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the booking steps up to the add dialog, for the named co-courier. */
    private Dialog[] booking(String coCourier) {
        // The add card opens the co-courier choice. Confirming it opens the booking list dialog,
        // whose add card opens the entry dialog. Callers get the list dialog at index 0 and the
        // entry dialog at index 1.
        click(CoCourierBookingFragment.b.cvAddBooking);
        Dialog select = shown(R.id.tvOk);
        pick(select, R.id.spCoCourier, coCourier);
        click(select.findViewById(R.id.tvOk));
        Dialog list = shown(R.id.cvAdd);
        click(list.findViewById(R.id.cvAdd));
        Dialog add = shown(R.id.actvDestination);
        // The destination adapter is filled later, and both tests pick or type destinations that
        // are checked against it.
        idleUntil("destinations", () -> ((AutoCompleteTextView) add.findViewById(R.id.actvDestination)).getAdapter() != null);
        return new Dialog[]{list, add};
    }

    @Test
    public void addsAMasterAndBooksThroughIt() {
        // Every master field except GSTIN is filled. pick waits for the city spinner to have items
        // before choosing, so the state is chosen first.
        click(CoCourierMasterFragment.binding.cvAddMaster);
        Dialog m = shown(R.id.etVendorCode);
        type(m, R.id.etName, "Test Express");
        type(m, R.id.etVendorCode, "TE012");
        type(m, R.id.etIncharge, "K. Dey");
        type(m, R.id.etAddress, "5 Camac Street");
        pick(m, R.id.spState, "WEST BENGAL");
        pick(m, R.id.spCity, "KOLKATA");
        type(m, R.id.etPincode, "700017");
        type(m, R.id.etMobile, "9830012012");
        click(m.findViewById(R.id.cvSubmit));
        // The toast is shown only after the server answers, so the test waits for it rather than
        // reading it at once.
        idleUntil("created", () -> "Successfully Created Co-Courier".equals(toastText()));
        // The new master is read back from the server's store by vendor code, and KOLKATA is
        // expected to be saved as CityId 1.
        JSONObject cc = server.store().coCouriers.stream().filter(c -> c.optString("VendorCode").equals("TE012")).findFirst().orElse(null);
        assertNotNull(cc);
        assertEquals("1", cc.optString("CityId"));

        Dialog[] d = booking("Test Express");
        click(d[1].findViewById(R.id.ivScan));
        // Clicking scan starts ScanQrActivity. The result is delivered through the activity
        // shadow, so the consignment number arrives in the result extra instead of being typed as
        // it is in checks.
        shadowOf(a).receiveResult(new Intent(a, ScanQrActivity.class), Activity.RESULT_OK, new Intent().putExtra("result", "5000000024"));
        type(d[1], R.id.etRefNo, "TE-REF-12");
        AutoCompleteTextView dest = d[1].findViewById(R.id.actvDestination);
        // The first adapter entry is used, so the destination always matches the list.
        dest.setText(dest.getAdapter().getItem(0).toString());
        click(d[1].findViewById(R.id.cvSubmit));
        // The entry dialog closing shows the row was accepted, while the list dialog stays open
        // for submission.
        idleUntil("added", () -> !d[1].isShowing());
        View submit = d[0].findViewById(R.id.tvSubmit);
        // performClick returns true only when a click listener ran. The button is then expected to
        // be disabled straight after the click, before the booking toast arrives.
        assertTrue(submit.performClick());
        assertFalse(submit.isEnabled());
        idleUntil("booked", () -> "Booking Successful!".equals(toastText()));
        // Exactly one stored booking carries the number, so the submit went through once.
        assertEquals(1, server.store().coBookings.stream().filter(x -> x.optString("ConsignmentNo").equals("5000000024")).count());
        JSONObject booked = server.store().coBookings.stream().filter(x -> x.optString("ConsignmentNo").equals("5000000024")).findFirst().orElse(null);
        assertNotNull(booked);
        assertEquals("TE-REF-12", booked.optString("RefNo"));
        assertEquals(cc.optString("Id"), booked.optString("CoCourier"));
        RecyclerView bookings = CoCourierBookingFragment.b.rvBooking;
        idleUntil("booking listed", () -> CoCourierBookingFragment.arrayList.stream().anyMatch(x -> x.getConsignmentNo().equals("5000000024")));
        // The booking list is laid out by hand so that row 0 exists. Its date must be today's in
        // dd-MM-yyyy form, and its delete card must be hidden.
        bookings.measure(0, 0);
        bookings.layout(0, 0, 480, 4000);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date()),
                ((TextView) bookings.getChildAt(0).findViewById(R.id.tvDate)).getText().toString());
        assertEquals(View.GONE, bookings.getChildAt(0).findViewById(R.id.cvDelete).getVisibility());

        RecyclerView rv = CoCourierMasterFragment.binding.rvMaster;
        // Waits for two active masters, so the new one is among them.
        idleUntil("master listed", () -> CoCourierMasterFragment.activeList.size() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        View row = null;
        // row stays null, and the click below throws, if no laid-out row shows Test Express.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tvName)).getText().toString().equals("Test Express")) row = rv.getChildAt(i);
        click(row.findViewById(R.id.cvEnable));
        // The positive button confirms the disable prompt.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil("disabled", () -> "Disabled Successfully!".equals(toastText()));
        // cc was taken from the store before the disable, and the assertion relies on the store
        // updating that same object to Status 0.
        assertEquals(0, cc.optInt("Status"));
    }

    @Test
    public void checks() {
        click(CoCourierMasterFragment.binding.cvAddMaster);
        Dialog m = shown(R.id.etVendorCode);
        // Each invalid form is submitted and its toast read right after the click with no wait.
        click(m.findViewById(R.id.cvSubmit));
        assertEquals("Enter co-courier name!", toastText());
        type(m, R.id.etName, "Check Courier");
        type(m, R.id.etVendorCode, "CC012");
        type(m, R.id.etIncharge, "A. B.");
        // A short GSTIN is rejected, then cleared so that the later fields are reached.
        type(m, R.id.etGSTIN, "19ABC");
        click(m.findViewById(R.id.cvSubmit));
        assertEquals("Invalid GSTIN code!", toastText());
        type(m, R.id.etGSTIN, "");
        type(m, R.id.etAddress, "1 Road");
        pick(m, R.id.spState, "WEST BENGAL");
        pick(m, R.id.spCity, "KOLKATA");
        // A pincode starting with 0 is rejected. 700001 passes, and the missing contact number is
        // reported next.
        type(m, R.id.etPincode, "070001");
        click(m.findViewById(R.id.cvSubmit));
        assertEquals("Enter a valid pincode!", toastText());
        type(m, R.id.etPincode, "700001");
        click(m.findViewById(R.id.cvSubmit));
        assertEquals("Provide any contact number!", toastText());
        // Dismissed so that it no longer counts as showing when booking looks up dialogs.
        m.dismiss();

        Dialog[] d = booking("BLUE DART");
        click(d[1].findViewById(R.id.cvSubmit));
        assertEquals("Enter a Consignment number!", toastText());
        type(d[1], R.id.etConNo, "5000009999");
        click(d[1].findViewById(R.id.cvSubmit));
        assertEquals("Enter a reference number!", toastText());
        type(d[1], R.id.etRefNo, "R1");
        ((AutoCompleteTextView) d[1].findViewById(R.id.actvDestination)).setText("NOWHERE");
        click(d[1].findViewById(R.id.cvSubmit));
        assertEquals("Choose a correct destination from the list!", toastText());
        AutoCompleteTextView dest = d[1].findViewById(R.id.actvDestination);
        // With a real destination, the unknown consignment 5000009999 reaches the server, which
        // answers later that it is not available.
        dest.setText(CoCourierBookingFragment.destinationList.get(0));
        click(d[1].findViewById(R.id.cvSubmit));
        idleUntil("issue check", () -> "Consignment is not available!".equals(ShadowToast.getTextOfLatestToast()));
        d[1].dismiss();
        // After the entry dialog is dismissed with nothing added, submitting the list is refused.
        click(d[0].findViewById(R.id.tvSubmit));
        assertEquals("Please add any Booking first!", toastText());

        // onDateSet is called directly with a start day five days after the end day in the same
        // month, where months count from 0. The refusal shows as an alert whose message view is
        // read.
        a.onDateSet(null, 2026, 0, 10, 2026, 0, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start date can't be greater than end date!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
