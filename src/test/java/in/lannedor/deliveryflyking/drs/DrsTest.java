/*
 * Covers the DRS screens end to end against the test server: list, search and scan lookup,
 * creation, adding consignments, viewing and printing, marking outcomes, and POD upload and view.
 * Most tests first make a DRS with newDrs, which posts the app's own request body and parses the
 * reply into a reference. They then open it by tapping its row with tapRow and build the started
 * screen with start, which also checks where the Intent leads. Results are checked on the server
 * through line as well as in the UI.
 */
package in.lannedor.deliveryflyking.drs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.PrintDrsActivity;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.ViewPodActivity;
import in.lannedor.deliveryflyking.activities.revamp.DrsActivity;
import in.lannedor.deliveryflyking.activities.revamp.DrsActivityUpdate;
import in.lannedor.deliveryflyking.activities.revamp.DrsCreate;
import in.lannedor.deliveryflyking.activities.revamp.DrsCreateAdd;
import in.lannedor.deliveryflyking.activities.revamp.EditDrsActivity;
import in.lannedor.deliveryflyking.activities.revamp.ScanQrActivity;
import in.lannedor.deliveryflyking.activities.revamp.TakePictureActivity;
import in.lannedor.deliveryflyking.activities.revamp.ViewDrsActivity;
import in.lannedor.deliveryflyking.items.AgentItem;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.items.DrsItem;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.Constants;

/** DRS list and search, create, add to, view and print, update, POD upload and view. */
public class DrsTest extends AppTest {

    /**
     * Each test needs a branch session before any screen is built.
     */
    @Before
    public void signIn() throws Exception {
        loginBranch("brbadmin", "brb123");
    }

    /** A DRS of area 1 and agent 101 holding the given numbers, made with the app's own request body. */
    private static String newDrs(String... cnotes) throws Exception {
        // Each number becomes a ConItem with the same fixed field values.
        ArrayList<ConItem> cons = new ArrayList<>();
        for (String c : cnotes) cons.add(new ConItem(c, 0, "", "0.02", "1"));
        AreaItem area = new AreaItem();
        area.setAreaId(1);
        area.setPinCode("700007");
        AgentItem agent = new AgentItem();
        agent.setAgentId(101);
        // One Calendar feeds both the request and the date and time strings, so they always agree.
        Calendar now = Calendar.getInstance();
        JSONObject body = ApiProcessing.CreateDRS.constructObject(context(), now, area, agent, cons,
                new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(now.getTime()),
                new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(now.getTime()));
        // parseResponse turns the server's JSON array reply into the string the tests use as the
        // DRS reference.
        return ApiProcessing.CreateDRS.parseResponse(new JSONArray(http("POST", ApiProcessing.CreateDRS.API_URL, body.toString())), context());
    }

    /** The lines of a DRS as the server holds them. */
    private static JSONObject line(String ref, int i) {
        try {
            // Index i follows the order the server holds the lines, so line(ref, 0) is the first
            // number added.
            return new JSONArray(http("GET", ApiProcessing.GetConsignment.API_URL + "Ref_DR_Id=" + ref, null))
                    .getJSONObject(0).getJSONArray("Consignment").getJSONObject(i);
        } catch (Exception e) {
            // Wrapped unchecked so callers, including the idleUntil conditions below, need no
            // checked-exception handling.
            throw new RuntimeException(e);
        }
    }

    /** Types the number as a hardware scanner does: its keys, then Enter. */
    private static void scanKeys(View field, String number) {
        for (char ch : (number + "\n").toCharArray()) {
            // Only digits and the trailing newline map correctly: a digit keeps its offset from
            // KEYCODE_0, so '7' gives KEYCODE_0 + 7, which is KEYCODE_7; numbers passed in must be
            // all digits.
            int code = ch == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + ch - '0';
            // Each key gets a down event followed by an up event.
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
    }

    /** Opens the list screen, waits for the DRS and taps its row: the Intent of the screen it starts. */
    private static Intent tapRow(Class<? extends Activity> screen, String ref) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        ListView lv = a.findViewById(R.id.lvManifest);
        // One-element array so the lambda can record the found position; -1 means not yet found.
        int[] at = {-1};
        // Rescans the whole adapter on each poll while the list loads; if the reference appears
        // twice, the last match wins.
        idleUntil("DRS " + ref + " listed", () -> {
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++)
                if (((DrsItem) lv.getAdapter().getItem(i)).getDrsNo().equals(ref)) at[0] = i;
            return at[0] >= 0;
        });
        // Takes the row view from the adapter rather than the laid-out list and taps its container
        // to open that DRS.
        click(lv.getAdapter().getView(at[0], null, lv).findViewById(R.id.container));
        return nextStarted(a);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Fails fast if the previous screen started a different activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String snackbar(Activity a) {
        TextView tv = a.findViewById(com.google.android.material.R.id.snackbar_text);
        // Gives an empty string while no snackbar is shown, so waits can call endsWith or equals
        // without a null check.
        return tv == null ? "" : tv.getText().toString();
    }

    private static ListView waitForList(Activity a, int id, int count) {
        ListView lv = a.findViewById(id);
        // Waits for an exact count, not just a non-empty adapter, so a partly loaded list is not
        // taken as ready.
        idleUntil("list of " + count, () -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
        return lv;
    }

    private static void tapListRow(ListView lv, int position) {
        click(lv.getAdapter().getView(position, null, lv).findViewById(R.id.container));
    }

    private static Dialog dialog() {
        // Runs pending main-looper work first, so a dialog posted by the last action is shown
        // before the latest one is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogMessage() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static DrsCreate openCreate() {
        DrsActivity list = Robolectric.buildActivity(DrsActivity.class).setup().get();
        Spinner agents = list.findViewById(R.id.sAgent);
        // Waits for the agent spinner to fill before tapping create, following the user's path.
        idleUntil("areas and agents", () -> agents.getAdapter() != null && agents.getAdapter().getCount() > 0);
        click(list.findViewById(R.id.fabCreateManifest));
        return start(DrsCreate.class, nextStarted(list));
    }

    @Test
    public void browseDrsAndFindOneByScanning() throws Exception {
        // The DRS is made before the list loads so the search can find it.
        String ref = newDrs("5000000081");
        DrsActivity a = Robolectric.buildActivity(DrsActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lvManifest);
        idleUntil("DRS list", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // Typing filters the list, so the count label and first row then show only this DRS.
        type(a, R.id.etSearch, ref);
        assertEquals("1", ((TextView) a.findViewById(R.id.tvRefCount)).getText().toString());
        assertEquals(ref, ((DrsItem) lv.getAdapter().getItem(0)).getDrsNo());

        click(a.findViewById(R.id.ivScan));
        Intent scan = nextStarted(a);
        ScanQrActivity s = start(ScanQrActivity.class, scan);
        type(s, R.id.etCon, ref);
        assertShown(s.findViewById(R.id.cClear));
        assertShown(s.findViewById(R.id.cEdit));
        click(s.findViewById(R.id.cEdit));
        // Hands the scan screen's result code and Intent to the list as its activity result, as
        // the system does when the scan screen finishes.
        shadowOf(a).receiveResult(scan, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        Intent edit = nextStarted(a);
        assertEquals(EditDrsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(ref, ((DrsItem) edit.getSerializableExtra("drs")).getDrsNo());
    }

    @Test
    public void checks_dateRangeAndUnknownDrs() {
        DrsActivity a = Robolectric.buildActivity(DrsActivity.class).setup().get();
        Calendar today = Calendar.getInstance(), yesterday = Calendar.getInstance(), tomorrow = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Arguments are start year, month and day, then end year, month and day; the end here is
        // yesterday, before the start.
        a.onDateSet(null, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        assertEquals("Start date can't be greater than end date!", dialogMessage());
        // A valid order but an end of tomorrow trips the second rule, that neither date may pass
        // today.
        a.onDateSet(null, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("Start date or End date can't be greater than Current date!", dialogMessage());

        ListView lv = a.findViewById(R.id.lvManifest);
        // Waits only for the adapter to exist before scanning.
        idleUntil("DRS list", () -> lv.getAdapter() != null);
        click(a.findViewById(R.id.ivScan));
        Intent scan = nextStarted(a);
        // Returns a scan under the "result" extra that matches no DRS.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "3999999"));
        assertEquals("DRS not found!", toastText());
    }

    @Test
    public void createDrsFromTypedAndScannedConsignments() throws Exception {
        DrsCreate c = openCreate();
        // One number is typed and added by tap, the next arrives as key events ending in Enter,
        // covering both input paths.
        type(c, R.id.etConsignment, "5000000082");
        click(c.findViewById(R.id.tvAddConsignment));
        scanKeys(c.findViewById(R.id.etConsignment), "5000000083");
        click(c.findViewById(R.id.cvSave));
        idleUntil("created snackbar", () -> snackbar(c).endsWith(" created succesfully"));
        // The reference is the first word of the created snackbar.
        String ref = snackbar(c).split(" ")[0];
        // Server order follows the order added: the typed number first, then the scanned one.
        assertEquals("5000000082", line(ref, 0).getString("Cnote"));
        assertEquals("5000000083", line(ref, 1).getString("Cnote"));
    }

    @Test
    public void checks_emptyDuplicateWeightPieces() {
        DrsCreate c = openCreate();
        // Save with nothing added and Add with an empty field each give their own toast.
        click(c.findViewById(R.id.cvSave));
        assertEquals("Please enter consignments to proceed", toastText());
        click(c.findViewById(R.id.tvAddConsignment));
        assertEquals("Please add Consignment to be added", toastText());
        type(c, R.id.etConsignment, "5000000089");
        click(c.findViewById(R.id.tvAddConsignment));
        type(c, R.id.etConsignment, "5000000089");
        click(c.findViewById(R.id.tvAddConsignment));
        assertEquals("Consignment already exists!!", toastText());
        ((Switch) c.findViewById(R.id.switchMode)).setChecked(true);
        type(c, R.id.etConsignment, "5000000090");
        type(c, R.id.etWeight, "");
        click(c.findViewById(R.id.tvAddConsignment));
        assertEquals("Please enter weight!!", toastText());
        type(c, R.id.etWeight, "1.5");
        // Pieces of 0 is refused even with a valid weight.
        type(c, R.id.etPcs, "0");
        click(c.findViewById(R.id.tvAddConsignment));
        assertEquals("Pieces can't be 0!!", toastText());
    }

    @Test
    public void addConsignmentsToDrs() throws Exception {
        String ref = newDrs("5000000091");
        // tapRow opens the DRS from the list, and start confirms it leads to the edit screen.
        EditDrsActivity e = start(EditDrsActivity.class, tapRow(DrsActivity.class, ref));
        waitForList(e, R.id.lvConsignments, 1);
        click(e.findViewById(R.id.llEdit));
        DrsCreateAdd add = start(DrsCreateAdd.class, nextStarted(e));
        // A number already on the DRS is refused here too.
        type(add, R.id.etConsignment, "5000000091");
        click(add.findViewById(R.id.tvAddConsignment));
        assertEquals("Consignment already exists!!", toastText());
        type(add, R.id.etConsignment, "5000000092");
        click(add.findViewById(R.id.tvAddConsignment));
        click(add.findViewById(R.id.cvSave));
        // Matches the exact text, since the snackbar names the updated DRS.
        idleUntil("updated snackbar", () -> snackbar(add).equals(ref + " updated succesfully"));
        // The new number is stored second, after the original one.
        assertEquals("5000000092", line(ref, 1).getString("Cnote"));
    }

    @Test
    public void viewDrsConsignmentsAndPrint() throws Exception {
        String ref = newDrs("5000000093", "5000000094");
        EditDrsActivity e = start(EditDrsActivity.class, tapRow(DrsActivity.class, ref));
        ListView lv = waitForList(e, R.id.lvConsignments, 2);
        // Lines show in the order made, so index 1 is the second number.
        assertEquals("5000000094", ((ConItem) lv.getAdapter().getItem(1)).getConNo());
        click(e.findViewById(R.id.llPrint));
        Intent print = nextStarted(e);
        assertEquals(ref, print.getStringExtra("refNo"));
        PrintDrsActivity p = start(PrintDrsActivity.class, print);
        // The print page counts as ready once its progress bar is gone.
        idleUntil("print page", () -> p.findViewById(R.id.progressBarDrs).getVisibility() == View.GONE);
        assertShown(p.findViewById(R.id.cvPrintDrs));
        assertShown(p.findViewById(R.id.cvDownloadDrs));
        click(p.findViewById(R.id.cvDownloadDrs));
        String saved = toastText();
        assertTrue(saved, saved.startsWith("Saved to ") && saved.endsWith("DRS_" + ref + ".pdf"));
        // Strips the 9-character "Saved to " prefix to get the file path; the saved file must not
        // be empty.
        assertTrue(new File(saved.substring(9)).length() > 0);
    }

    /** Opens the update screen of a DRS from the DRS ▸ Update list. */
    private static ViewDrsActivity openUpdate(String ref) {
        return start(ViewDrsActivity.class, tapRow(DrsActivityUpdate.class, ref));
    }

    @Test
    public void markDeliveredAndUndeliveredWithReason() throws Exception {
        String ref = newDrs("5000000095", "5000000096");
        ViewDrsActivity v = openUpdate(ref);
        ListView lv = waitForList(v, R.id.lvConsignments, 2);
        // Marks the first line by tapping its row, then opens the update dialog for it.
        tapListRow(lv, 0);
        click(v.findViewById(R.id.llUpdate));
        click(dialog().findViewById(R.id.llDelivered));
        // Polls the server until the first line's DeliverStatus becomes 1.
        idleUntil("delivered", () -> line(ref, 0).optInt("DeliverStatus") == 1);

        tapListRow(lv, 1);
        click(v.findViewById(R.id.llUpdate));
        click(dialog().findViewById(R.id.llUndelivered));
        Dialog reasons = dialog();
        // Picks OTHERS, whose free-text reason is required, as the check test shows by leaving it
        // empty.
        chip(reasons, "OTHERS");
        ((EditText) reasons.findViewById(R.id.etReason)).setText("Shop closed");
        click(reasons.findViewById(R.id.tvNext));
        idleUntil("undelivered", () -> line(ref, 1).optInt("DeliverStatus") == 2);
        // The stored reason is the chip text, not the typed text.
        assertEquals("OTHERS", line(ref, 1).getString("UndeliveredReason"));
    }

    /** Taps the reason chip with this text, as the dialog's reason list draws it. */
    private static void chip(Dialog d, String reason) {
        RecyclerView rv = d.findViewById(R.id.rvReasons);
        idleUntil("reasons", () -> rv.getAdapter().getItemCount() > 0);
        // Binds each position into a fresh holder and reads its text instead of relying on
        // laid-out children; the bound view is then tapped.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(h, i);
            if (((TextView) h.itemView.findViewById(R.id.tvText)).getText().toString().equals(reason)) {
                click(h.itemView.findViewById(R.id.tvText));
                return;
            }
        }
        // Fails the test when no chip carries this text.
        throw new AssertionError("no reason " + reason);
    }

    @Test
    public void checks_nothingMarkedNoReasonNoPod() throws Exception {
        String ref = newDrs("5000000097");
        ViewDrsActivity v = openUpdate(ref);
        ListView lv = waitForList(v, R.id.lvConsignments, 1);
        // With nothing marked, Update, POD upload and POD view each refuse in turn; the POD view
        // answer needs the server, hence the wait.
        click(v.findViewById(R.id.llUpdate));
        assertEquals("Please mark consignments before updating", toastText());
        click(v.findViewById(R.id.llPod));
        assertEquals("Please mark all Documents Delivered/Undelivered before uploading POD", toastText());
        click(v.findViewById(R.id.llPOdView));
        idleUntil("no POD", () -> "No POD uploaded yet".equals(toastText()));

        tapListRow(lv, 0);
        click(v.findViewById(R.id.llUpdate));
        click(dialog().findViewById(R.id.llUndelivered));
        Dialog reasons = dialog();
        chip(reasons, "OTHERS");
        click(reasons.findViewById(R.id.tvNext));
        assertEquals("Please specify reason for not delivering", toastText());
    }

    @Test
    public void uploadPodPhotosAndCloseDrs() throws Exception {
        String ref = newDrs("5000000098");
        ViewDrsActivity v = openUpdate(ref);
        waitForList(v, R.id.lvConsignments, 1);
        // Select All marks every line, so the rule that all must be Delivered or Undelivered
        // before POD upload is met.
        click(v.findViewById(R.id.tvSelectAll));
        click(v.findViewById(R.id.llUpdate));
        click(dialog().findViewById(R.id.llDelivered));
        click(v.findViewById(R.id.llPod));
        click(dialog().findViewById(R.id.cvCamera));

        // Grants the camera permission before the picture screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TakePictureActivity t = start(TakePictureActivity.class, nextStarted(v));
        assertShown(t.findViewById(R.id.flCaptureImage));
        click(t.findViewById(R.id.flCaptureImage));
        Intent camera = nextStarted(t);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a real image where the app expects the photo: the app's external files folder and
        // the file name from the output Uri.
        File photo = new File(t.getExternalFilesDir(null) + "/DELIVERY SKYKING/POD/", out.getLastPathSegment());
        try (FileOutputStream os = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // RESULT_OK with no data, as a camera that wrote to EXTRA_OUTPUT returns.
        shadowOf(t).receiveResult(camera, Activity.RESULT_OK, null);
        click(t.findViewById(R.id.fabUploadPod));
        idleUntil("POD uploaded", () -> "POD UPLOADED".equals(toastText()));
        // Reads the stored file name from the attachment endpoint, then fetches the file from the
        // store whose base comes from the flyking.s3 system property.
        String pod = new JSONArray(http("GET", Constants.API_ATTACHMENT + "refNo=" + ref, null)).getJSONObject(0).getString("DRS_ScanCopy");
        assertTrue(pod, pod.startsWith("skyking_branch_"));
        // The upload must reach the store as a PDF, checked by its %PDF header.
        assertTrue(http("GET", System.getProperty("flyking.s3") + "/s3/scancopyofdrs/" + pod, null).startsWith("%PDF"));
    }

    @Test
    public void viewDrsPod() throws Exception {
        String ref = newDrs("5000000099");
        ViewDrsActivity v = openUpdate(ref);
        waitForList(v, R.id.lvConsignments, 1);
        // Registers a POD file name for the DRS on the server directly, so the view button finds
        // one without an upload.
        http("POST", ApiProcessing.DrsInfo.URL, ApiProcessing.DrsInfo.constructDrs(1, "BURRABAZAR", "SKYKING", Double.parseDouble(ref), "pod_" + ref + ".pdf").toString());
        click(v.findViewById(R.id.llPOdView));
        // Waits for the next screen, since the POD lookup goes through the server first.
        Intent pod = nextStartedWithin(v);
        assertEquals(ref, pod.getStringExtra("DRS"));
        assertTrue(pod.getStringExtra("URL").endsWith("/scancopyofdrs/pod_" + ref + ".pdf"));
        ViewPodActivity p = start(ViewPodActivity.class, pod);
        assertEquals(ref, ((TextView) p.findViewById(R.id.tvReceiver)).getText().toString());
        WebView web = p.findViewById(R.id.webview);
        // Fires onPageFinished by hand with the last loaded URL, since no page actually loads; the
        // print and share buttons are checked after it.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertShown(p.findViewById(R.id.cvPrintPod));
        assertShown(p.findViewById(R.id.cvSharePod));
        click(p.findViewById(R.id.cvSharePod));
        // The started Intent wraps the share Intent, which is read from its EXTRA_INTENT.
        Intent share = nextStarted(p).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the DRS number and the POD URL on two lines.
        assertEquals(ref + "\n" + pod.getStringExtra("URL"), share.getStringExtra(Intent.EXTRA_TEXT));
        assertShown(p.findViewById(R.id.fabDownload));
        click(p.findViewById(R.id.fabDownload));
        // The download goes through DownloadManager, and its first request must point at the same
        // URL.
        assertEquals(pod.getStringExtra("URL"), shadowOf(shadowOf(p.getSystemService(DownloadManager.class)).getRequest(0)).getUri().toString());
    }

    private static Intent nextStartedWithin(Activity a) {
        Intent[] next = {null};
        // Polls until a screen is started, keeping it through the one-element array.
        idleUntil("next screen", () -> (next[0] = nextStarted(a)) != null);
        return next[0];
    }
}
