/*
 * Drives the delivery agent's home screen under Robolectric against the test server, and checks
 * each outcome on the server. Each test signs the agent in, builds a fresh DRS with the app's own
 * request builder and opens the home screen. It then reaches a row by typing its number into the
 * search box. mark chains find and dialog to open a row's status dialog and pick a choice; the
 * test then types, draws a signature or taps a reason chip and confirms. Results are read back
 * from the server over HTTP, or from the server store's fields by reflection where no endpoint
 * returns them. Select mode and the profile dialog are driven the same way, and each test uses
 * consignment numbers that no other test uses.
 */
package in.lannedor.deliveryflyking.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.ViewPodActivity;
import in.lannedor.deliveryflyking.activities.revamp.DeliveryBoyHomeActivity;
import in.lannedor.deliveryflyking.activities.revamp.ScanQrActivity;
import in.lannedor.deliveryflyking.items.AgentItem;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

/** The agent's deliveries, marking them delivered or undelivered, one or several, their POD or signature, the profile. */
public class DeliveryTest extends AppTest {

    @Before
    public void signIn() throws Exception {
        // The branch login comes first, then the agent's OTP login. The parser's result is
        // asserted with the raw answer as its message, so a failed login shows the server's reply.
        loginBranch("brbadmin", "brb123");
        String answer = http("GET", ApiProcessing.Login.API_LOGIN_OTP_URL + "mobileNo=9830000101", null);
        assertTrue(answer, ApiProcessing.Login.parseDeliveryOTPResponse(new JSONArray(answer), context()));
        // Storage and camera permissions are granted up front, so screens that check them at run
        // time find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A DRS for agent 101 of branch 1 holding the given numbers, made with the app's own request body. */
    private static String newDrs(String... cnotes) throws Exception {
        // Every line gets the same fixed fields, so the consignment number is the only thing that
        // differs between them.
        ArrayList<ConItem> cons = new ArrayList<>();
        for (String c : cnotes) cons.add(new ConItem(c, 0, "", "0.02", "1"));
        AreaItem area = new AreaItem();
        area.setAreaId(1);
        area.setPinCode("700007");
        AgentItem agent = new AgentItem();
        agent.setAgentId(101);
        Calendar now = Calendar.getInstance();
        // Today's date and time go into the body as dd/MM/yyyy and HH:mm:ss. The English locale
        // keeps the digits and format independent of the device locale. The DRS reference returned
        // here is the key the other helpers look lines up by.
        JSONObject body = ApiProcessing.CreateDRS.constructObject(context(), now, area, agent, cons,
                new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(now.getTime()),
                new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(now.getTime()));
        return ApiProcessing.CreateDRS.parseResponse(new JSONArray(http("POST", ApiProcessing.CreateDRS.API_URL, body.toString())), context());
    }

    /** The server's line of this consignment in the DRS. */
    private static JSONObject line(String ref, String cnote) {
        // Checked HTTP and JSON exceptions are rethrown unchecked so the helper can sit inside
        // idleUntil lambdas. The AssertionError for a missing number is an Error, not an
        // Exception, so it passes the catch unwrapped.
        try {
            JSONArray a = new JSONArray(http("GET", ApiProcessing.GetConsignment.API_URL + "Ref_DR_Id=" + ref, null))
                    .getJSONObject(0).getJSONArray("Consignment");
            for (int i = 0; i < a.length(); i++)
                if (a.getJSONObject(i).getString("Cnote").equals(cnote)) return a.getJSONObject(i);
            throw new AssertionError("no " + cnote);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The agent's home as the login starts it, once its list has come. */
    private static DeliveryBoyHomeActivity home() {
        // setup runs the activity through create, start and resume. The list arrives
        // asynchronously, so the helper waits until the RecyclerView has an adapter before any row
        // is searched.
        DeliveryBoyHomeActivity a = Robolectric.buildActivity(DeliveryBoyHomeActivity.class,
                new Intent(context(), DeliveryBoyHomeActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvDelivery);
        idleUntil("deliveries", () -> rv.getAdapter() != null);
        return a;
    }

    /** Types the number into the search box: the list then shows that delivery alone, its row on the screen. */
    private static View find(Activity a, String cnote) {
        ((TextView) a.findViewById(R.id.actvSearch)).setText(cnote);
        RecyclerView rv = a.findViewById(R.id.rvDelivery);
        // The search must narrow the list to exactly one item; a number matching none or several
        // rows fails here. The looper is then idled so layout runs and position 0 has a view.
        assertEquals(1, rv.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        View row = rv.getLayoutManager().findViewByPosition(0);
        assertShown(row);
        assertEquals(cnote, ((TextView) row.findViewById(R.id.tvConsignment)).getText().toString());
        return row;
    }

    private static Dialog dialog() {
        // Pending main-thread work runs first, so a dialog shown by the last click is registered
        // before the latest one is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the status dialog of the row and picks Delivered (the signature dialog) or Undelivered (the reasons). */
    private static Dialog mark(Activity a, String cnote, int choice) {
        // The first dialog is the status chooser. After the choice is tapped, the latest dialog is
        // whichever one that choice opened.
        click(find(a, cnote).findViewById(R.id.tvUpdate));
        click(dialog().findViewById(choice));
        return dialog();
    }

    /** A stroke on the pad, as a finger draws it. */
    static void sign(View pad) {
        // The four points make one gesture: DOWN at (20,20), two MOVEs, then UP at (180,60). Their
        // event times are t, t+30, t+60 and t+90 ms, all sharing down time t.
        long t = SystemClock.uptimeMillis();
        float[][] points = {{20, 20}, {60, 50}, {120, 80}, {180, 60}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30L * i, action, points[i][0], points[i][1], 0));
        }
    }

    static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /** Taps the reason chip with this text. */
    static void chip(Dialog d, String reason) {
        RecyclerView rv = d.findViewById(R.id.rvReasons);
        // The reasons load asynchronously, so the helper waits for at least one before scanning.
        idleUntil("reasons", () -> rv.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each position is bound into a fresh holder instead of using laid-out children, so
            // reasons off the screen are reached too. The click then goes to that holder's view.
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(h, i);
            if (((TextView) h.itemView.findViewById(R.id.tvText)).getText().toString().equals(reason)) {
                click(h.itemView.findViewById(R.id.tvText));
                return;
            }
        }
        throw new AssertionError("no reason " + reason);
    }

    @Test
    public void myDeliveriesByStatusSearchAndScan() throws Exception {
        // Both numbers sit in one DRS. Searching one number shows its counts alone: 1 out for
        // delivery and 0 delivered. Searching the reference shows both, so All reads 2, and the
        // Delivered tab is empty because nothing is delivered yet.
        String ref = newDrs("5000001401", "5000001402");
        DeliveryBoyHomeActivity a = home();
        find(a, "5000001401");
        assertEquals("1", ((TextView) a.findViewById(R.id.tvCountOutForDelivery)).getText().toString());
        assertEquals("0", ((TextView) a.findViewById(R.id.tvCountDelivered)).getText().toString());
        ((TextView) a.findViewById(R.id.actvSearch)).setText(ref);
        assertEquals("2", ((TextView) a.findViewById(R.id.tvCountAll)).getText().toString());
        click(a.findViewById(R.id.llDelivered));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rvDelivery)).getAdapter().getItemCount());

        click(a.findViewById(R.id.tvScan));
        Intent scan = nextStarted(a);
        assertEquals(ScanQrActivity.class.getName(), scan.getComponent().getClassName());
        // The scan screen's answer comes back through the result extra "result" and acts as a
        // search for that number. The All tab then holds just that one row.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "5000001402"));
        click(a.findViewById(R.id.llAll));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rvDelivery)).getAdapter().getItemCount());
    }

    @Test
    public void checks_dateRange() {
        DeliveryBoyHomeActivity a = home();
        Calendar today = Calendar.getInstance(), yesterday = Calendar.getInstance(), tomorrow = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // onDateSet takes the start year, month and day, then the end ones. The first call puts
        // the start after the end; the second puts the end after today. Each should raise its own
        // alert.
        a.onDateSet(null, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        assertEquals("Start date can't be greater than end date!", message());
        a.onDateSet(null, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("Start date or End date can't be greater than Current date!", message());
    }

    private static String message() {
        // Reads the standard message view of the latest dialog, after the looper has been idled by
        // dialog.
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void markDeliveredWithReceiverAndSignature() throws Exception {
        // The full Delivered path: receiver name and mobile are typed, a stroke is drawn and done
        // is tapped. The test waits for the success toast before querying the server.
        String ref = newDrs("5000001403");
        DeliveryBoyHomeActivity a = home();
        Dialog d = mark(a, "5000001403", R.id.llDelivered);
        type(d, R.id.actvReceiverName, "Anil Das");
        type(d, R.id.actvReceiverMobile, "9830011111");
        sign(d.findViewById(R.id.signaturePad));
        click(d.findViewById(R.id.ivDone));
        idleUntil("updated", () -> "Updated Successfully!".equals(toastText()));
        JSONObject l = line(ref, "5000001403");
        assertEquals(1, l.getInt("DeliverStatus"));
        // The stored signature name starts with a fixed prefix and the consignment number. The
        // file itself is then fetched from the storage host named by the flyking.s3 system
        // property, under scancopyofdrs.
        String sign = new JSONArray(http("GET", ApiProcessing.GetDeliveryBoyData.API_URL_GET_SIGNATURE
                + "cNo=5000001403&agentid=101&refNo=" + ref, null)).getJSONObject(0).getString("Signature_POD");
        assertTrue(sign, sign.startsWith("PARCELCO_SIGNATURE_5000001403_"));
        assertTrue(http("GET", System.getProperty("flyking.s3") + "/s3/scancopyofdrs/" + sign, null).length() > 0);
        assertEquals("Delivered", ((TextView) find(a, "5000001403").findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void checks_nameMobileAndNoSignature() throws Exception {
        // Validation order on done: a missing name is reported first. With a name, a five-digit
        // mobile is rejected.
        String ref = newDrs("5000001404");
        DeliveryBoyHomeActivity a = home();
        Dialog d = mark(a, "5000001404", R.id.llDelivered);
        sign(d.findViewById(R.id.signaturePad));
        assertFalse(d.findViewById(R.id.ivDone).isEnabled());
        click(d.findViewById(R.id.ivDone));
        assertEquals("Receiver's name is required!", ((EditText) d.findViewById(R.id.actvReceiverName)).getError().toString());

        type(d, R.id.actvReceiverName, "Anil Das");
        type(d, R.id.actvReceiverMobile, "12345");
        click(d.findViewById(R.id.ivDone));
        assertEquals("Invalid Mobile number!", ((EditText) d.findViewById(R.id.actvReceiverMobile)).getError().toString());

        // After ivCancel the pad no longer counts as signed, since done then asks to proceed
        // without a signature. An empty mobile passes the check, unlike a short one.
        click(d.findViewById(R.id.ivCancel));
        type(d, R.id.actvReceiverMobile, "");
        click(d.findViewById(R.id.ivDone));
        AlertDialog warn = (AlertDialog) dialog();
        assertEquals("Proceed without a Signature?", ((TextView) warn.findViewById(android.R.id.message)).getText().toString());
        // Confirming the warning still records the delivery, with DeliverStatus 1 on the server.
        click(warn.getButton(AlertDialog.BUTTON_POSITIVE));
        idleUntil("updated", () -> "Updated Successfully!".equals(toastText()));
        assertEquals(1, line(ref, "5000001404").getInt("DeliverStatus"));
    }

    @Test
    public void markUndeliveredWithReason() throws Exception {
        // Undelivered with the OTHERS chip and typed text. The server sets DeliverStatus 2, keeps
        // the chip text as the reason and the typed text as the remark.
        String ref = newDrs("5000001405");
        DeliveryBoyHomeActivity a = home();
        Dialog d = mark(a, "5000001405", R.id.llUndelivered);
        chip(d, "OTHERS");
        type(d, R.id.etReason, "Door locked");
        click(d.findViewById(R.id.tvNext));
        idleUntil("undelivered", () -> line(ref, "5000001405").optInt("DeliverStatus") == 2);
        assertEquals("OTHERS", line(ref, "5000001405").getString("UndeliveredReason"));
        assertEquals("Door locked", remark(ref, "5000001405"));
    }

    /** The remark the server keeps on the consignment's line of the DRS: no endpoint answers with it. */
    private static String remark(String ref, String cnote) {
        // Walks the server store by reflection through its drs list, each DRS's refNo and lines,
        // and each line's cnote and remark. It throws when either the DRS or the number is absent.
        for (Object drs : ReflectionHelpers.<List<?>>getField(server.store(), "drs"))
            if (ref.equals(ReflectionHelpers.getField(drs, "refNo")))
                for (Object line : ReflectionHelpers.<List<?>>getField(drs, "lines"))
                    if (cnote.equals(ReflectionHelpers.getField(line, "cnote"))) return ReflectionHelpers.getField(line, "remark");
        throw new AssertionError("no " + cnote);
    }

    @Test
    public void checks_noReasonOrNoText() throws Exception {
        // Next is refused twice with the same toast: with no chip picked, and with OTHERS picked
        // but no text typed.
        newDrs("5000001406");
        DeliveryBoyHomeActivity a = home();
        Dialog d = mark(a, "5000001406", R.id.llUndelivered);
        click(d.findViewById(R.id.tvNext));
        assertEquals("Please specify reason for not delivering", toastText());
        chip(d, "OTHERS");
        click(d.findViewById(R.id.tvNext));
        assertEquals("Please specify reason for not delivering", toastText());
    }

    /** Scrolls the select mode's list to the rows of these numbers and taps them on the screen. */
    private static void select(Activity a, String... cnotes) {
        // The ListView holds views only for visible rows. setSelection scrolls each position into
        // view, the idle lays it out, and the child index is the position minus the first visible
        // one. With no numbers given, nothing is tapped.
        ListView lv = a.findViewById(R.id.lvDelivery);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            lv.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = lv.getChildAt(i - lv.getFirstVisiblePosition());
            if (Arrays.asList(cnotes).contains(((TextView) row.findViewById(R.id.tvConsignment)).getText().toString())) {
                assertShown(row);
                click(row.findViewById(R.id.ll));
            }
        }
    }

    @Test
    public void markSeveralDeliveredWithOneSignature() throws Exception {
        // Two rows are picked in select mode and marked delivered together. The dialog counts them
        // as "2 Consignments". Only a name is typed, no mobile.
        String ref = newDrs("5000001407", "5000001408");
        DeliveryBoyHomeActivity a = home();
        click(a.findViewById(R.id.cvSelect));
        select(a, "5000001407", "5000001408");
        assertShown(a.findViewById(R.id.cvDelivered));
        click(a.findViewById(R.id.cvDelivered));
        Dialog d = dialog();
        assertEquals("2 Consignments", ((TextView) d.findViewById(R.id.tvSelectedCnoteCount)).getText().toString());
        type(d, R.id.actvReceiverName, "Mita Sen");
        sign(d.findViewById(R.id.signaturePad));
        click(d.findViewById(R.id.ivDone));
        // The test waits until both lines read DeliverStatus 1. The two lines then carry the same
        // signature file name, so one signature serves both.
        idleUntil("both delivered", () -> line(ref, "5000001407").optInt("DeliverStatus") == 1 && line(ref, "5000001408").optInt("DeliverStatus") == 1);
        assertEquals(signature(ref, "5000001407"), signature(ref, "5000001408"));
    }

    @Test
    public void markSelectedUndeliveredWithTheReasonTyped() throws Exception {
        // The bulk Undelivered button with a single row picked. The typed text still lands as that
        // line's remark.
        String ref = newDrs("5000001412");
        DeliveryBoyHomeActivity a = home();
        click(a.findViewById(R.id.cvSelect));
        select(a, "5000001412");
        click(a.findViewById(R.id.cvUnDelivered));
        Dialog d = dialog();
        chip(d, "OTHERS");
        type(d, R.id.etReason, "Door locked");
        click(d.findViewById(R.id.tvNext));
        idleUntil("undelivered", () -> line(ref, "5000001412").optInt("DeliverStatus") == 2);
        assertEquals("Door locked", remark(ref, "5000001412"));
    }

    @Test
    public void checks_nothingToSelectNothingSelected() throws Exception {
        // Select mode with nothing picked refuses the Undelivered button.
        newDrs("5000001409");
        DeliveryBoyHomeActivity a = home();
        click(a.findViewById(R.id.cvSelect));
        select(a);
        click(a.findViewById(R.id.cvUnDelivered));
        assertEquals("No consignment is selected", toastText());
        a.onBackPressed();
        // Start and end are both the same day three years back, before any DRS these tests create.
        // The list empties and All reads 0, so entering select mode is then refused.
        Calendar past = Calendar.getInstance();
        past.add(Calendar.YEAR, -3);
        a.onDateSet(null, past.get(Calendar.YEAR), past.get(Calendar.MONTH), past.get(Calendar.DAY_OF_MONTH),
                past.get(Calendar.YEAR), past.get(Calendar.MONTH), past.get(Calendar.DAY_OF_MONTH));
        idleUntil("empty list", () -> "0".equals(((TextView) a.findViewById(R.id.tvCountAll)).getText().toString()));
        click(a.findViewById(R.id.cvSelect));
        assertEquals("No consignment to select!", toastText());
    }

    private static String signature(String ref, String cnote) throws Exception {
        return new JSONArray(http("GET", ApiProcessing.GetDeliveryBoyData.API_URL_GET_SIGNATURE
                + "cNo=" + cnote + "&agentid=101&refNo=" + ref, null)).getJSONObject(0).getString("Signature_POD");
    }

    @Test
    public void viewSignatureAndPod() throws Exception {
        // One DRS gets a saved signature record through the save-signature endpoint. The other
        // gets a POD file through DrsInfo, with its reference passed as a double.
        String signed = newDrs("5000001410"), pod = newDrs("5000001411");
        http("POST", ApiProcessing.GetDeliveryBoyData.API_URL_SAVE_SIGNATURE, ApiProcessing.GetDeliveryBoyData.constructObject(0, signed,
                "5000001410", "Ravi Roy", "9830022222", "sign_5000001410.png", "AG101").toString());
        http("POST", ApiProcessing.DrsInfo.URL, ApiProcessing.DrsInfo.constructDrs(1, "BURRABAZAR", "SKYKING", Double.parseDouble(pod), "pod_" + pod + ".pdf").toString());
        DeliveryBoyHomeActivity a = home();
        // Tapping the signature icon of the first number starts a viewer. Its URL ends in the
        // saved signature file, and the receiver line joins name, mobile and number.
        View sign10 = find(a, "5000001410").findViewById(R.id.flSign);
        assertShown(sign10);
        click(sign10);
        Intent view = nextStarted(a);
        assertTrue(view.getStringExtra("URL").endsWith("/scancopyofdrs/sign_5000001410.png"));
        ViewPodActivity v = Robolectric.buildActivity(ViewPodActivity.class, view).setup().get();
        assertEquals("Receiver : Ravi Roy\nMobile no : 9830022222\nConsignment : 5000001410",
                ((TextView) v.findViewById(R.id.tvReceiver)).getText().toString());

        View sign11 = find(a, "5000001411").findViewById(R.id.flSign);
        assertShown(sign11);
        click(sign11);
        // A one-element array lets the lambda keep the intent it found. That start comes
        // asynchronously here, so it is polled rather than read once. Its extras carry the DRS
        // reference and the POD file's URL.
        Intent[] next = {null};
        idleUntil("POD screen", () -> (next[0] = nextStarted(a)) != null);
        assertEquals(pod, next[0].getStringExtra("DRS"));
        assertTrue(next[0].getStringExtra("URL").endsWith("/scancopyofdrs/pod_" + pod + ".pdf"));
    }

    @Test
    public void profileAndDeletingItsPhoto() throws Exception {
        // A 20x20 PNG is written to the cache. Any stored picture is cleared and this file's Uri
        // is inserted, so the profile dialog opens with a photo and its delete icon.
        File photo = new File(context().getCacheDir(), "profile.png");
        try (FileOutputStream os = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        DatabaseHandler db = new DatabaseHandler(context());
        db.deleteProfilePic();
        assertTrue(db.insertProfilePic(Uri.fromFile(photo)));
        DeliveryBoyHomeActivity a = home();
        click(a.findViewById(R.id.llDeliveryBoyName));
        Dialog p = dialog();
        // The dialog shows agent 101 and the name the local database holds. Confirming the delete
        // clears the stored picture and hides the delete icon.
        assertEquals("101", ((TextView) p.findViewById(R.id.tvAgentId)).getText().toString());
        assertEquals(db.getDeliveryAgentName(), ((TextView) p.findViewById(R.id.tvName)).getText().toString());
        click(p.findViewById(R.id.ivDelete));
        AlertDialog confirm = (AlertDialog) dialog();
        assertEquals("Delete your profile picture?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertNull(db.getDeliveryAgentProfilePic());
        assertEquals(View.GONE, p.findViewById(R.id.ivDelete).getVisibility());
    }
}
