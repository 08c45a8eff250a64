/*
 * Builds manifests through the list and create screens under Robolectric and checks the results
 * against the test server. list() signs in and picks a destination. create() presses the create
 * button until the actual destination has arrived, then builds the create screen from the started
 * intent. add() and save() enter consignments and read the reference number from the summary
 * dialog. lines() and the track endpoint read the saved rows back. seedManifest posts a manifest
 * through the app's own request builder so the view, edit and print tests start from a known row,
 * and openRow finds that row in a list screen and opens its details. Printing swaps a proxy print
 * manager into the print page, so the page sees a cancelled or queued job when it resumes.
 */
package in.lannedor.deliveryflyking.manifest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.print.IPrintManager;
import android.print.PrintJob;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrintManager;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.PrintManifestActivity;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.LocalManifestActivity;
import in.lannedor.deliveryflyking.activities.revamp.LocalManifestCreate;
import in.lannedor.deliveryflyking.activities.revamp.ManifestEditActivity;
import in.lannedor.deliveryflyking.activities.revamp.OutstationManifestActivity;
import in.lannedor.deliveryflyking.activities.revamp.OutstationManifestCreate;
import in.lannedor.deliveryflyking.activities.revamp.ParcelManifestActivity;
import in.lannedor.deliveryflyking.activities.revamp.ParcelManifestCreate;
import in.lannedor.deliveryflyking.activities.revamp.ViewManifestActivity;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.ConsignmentManifestItem;
import in.lannedor.deliveryflyking.items.ManifestItem;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.Constants;

/** Local, outstation and parcel manifests, viewing and extending one, printing it. */
public class ManifestTest extends AppTest {

    /**
     * Returns null when no dialog has opened or the latest one is closed, so callers can poll for
     * a dialog that is still to come.
     */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Looks an id up in the showing dialog, or gives null. The casts at the call sites assume the
     * dialog holds a view of that type.
     */
    static View shown(int id) {
        return dialog() == null ? null : dialog().findViewById(id);
    }

    /** Opens a list screen and picks a destination from its drop-down (its text, then the item click with its id). */
    static <T extends Activity> T list(Class<T> type, String dest, int destId) throws Exception {
        loginBranch("admin", "admin123");
        T list = Robolectric.buildActivity(type).setup().get();
        AutoCompleteTextView atv = list.findViewById(R.id.atvDest);
        idleUntil("destinations", () -> atv.getAdapter() != null);
        atv.setText(dest);
        // Passes position 0 and a null parent and row view, so only the id carries the chosen
        // destination.
        atv.getOnItemClickListener().onItemClick(null, null, 0, destId);
        return list;
    }

    /** Presses the list's create button once the actual destination has come, and opens the create screen. */
    static <T extends Activity> T create(Activity list, Class<T> type) {
        Intent[] next = new Intent[1];
        // Each poll presses the create button again and keeps the intent it started. The intent
        // used is therefore from a press made after the actual destination had a name. A null
        // intent or a missing name means another round.
        idleUntil("actual destination", () -> {
            click(list.findViewById(R.id.fabCreateManifest));
            next[0] = nextStarted(list);
            BranchItem act = next[0] == null ? null : (BranchItem) next[0].getSerializableExtra("ActualDest");
            return act != null && act.getBranchName() != null;
        });
        // The create screen is built from that intent, extras and all.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    static void add(Activity screen, String cnote) {
        ((EditText) screen.findViewById(R.id.etConsignment)).setText(cnote);
        click(screen.findViewById(R.id.tvAddConsignment));
    }

    static String save(Activity screen) {
        // These are the same two waits as in the inbound tests: first the summary's
        // reference-number view, then its status view hidden.
        click(screen.findViewById(R.id.cvSave));
        idleUntil("summary", () -> shown(R.id.tvRefNo) != null);
        idleUntil("barcode", () -> shown(R.id.tvStatus).getVisibility() == View.GONE);
        return ((TextView) shown(R.id.tvRefNo)).getText().toString();
    }

    static JSONArray lines(String ref) throws Exception {
        // The array has one entry per consignment line of the manifest.
        return new JSONArray(http("GET", Constants.API_GET_CONSIGNMENT_DETAILS + "ref_no=" + ref, null));
    }

    /** A local manifest to branch 2 with one consignment, saved through the app's own request body. */
    static String seedManifest(String cnote) throws Exception {
        loginBranch("admin", "admin123");
        BranchItem dest = new BranchItem();
        dest.setBranchId(2);
        dest.setBranchName("PARK STREET");
        ConsignmentManifestItem item = new ConsignmentManifestItem();
        item.setCnote(cnote);
        item.setWeight("0.5");
        // Empty remarks, actual destination id "0" and city KOLKATA make a plain local line.
        item.setRemarks("");
        item.setNoOfPices(1);
        item.setActualDestination("KOLKATA");
        item.setActualDestinationId("0");
        Date now = new Date();
        // The manifest is dated and timed now in the app's own formats, and the answer's first
        // object carries the new RefNo.
        JSONObject body = ApiProcessing.CreateLocalManifest.constructObject(context(), Calendar.getInstance(), dest,
                new ArrayList<>(List.of(item)), 0, new SimpleDateFormat("dd/MM/yyyy").format(now), new SimpleDateFormat("HH:mm:ss").format(now));
        return new JSONArray(http("POST", ApiProcessing.CreateLocalManifest.API_URL, body.toString())).getJSONObject(0).getString("RefNo");
    }

    /** Opens the row of the manifest in the list as a tap on it does. */
    static ViewManifestActivity openRow(Activity list, String ref) {
        ListView lv = list.findViewById(R.id.lvManifest);
        // The row may not be there on the first poll. Each round walks the current adapter and
        // clicks the matching row's container, which starts the details screen as a tap would.
        idleUntil("manifest " + ref + " in the list", () -> {
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++)
                if (((ManifestItem) lv.getAdapter().getItem(i)).getRefNo().equals(ref)) {
                    click(lv.getAdapter().getView(i, null, lv).findViewById(info.androidhive.barcode.R.id.container));
                    return true;
                }
            return false;
        });
        ViewManifestActivity view = Robolectric.buildActivity(ViewManifestActivity.class, nextStarted(list)).setup().get();
        TextView refNo = view.findViewById(R.id.tvRefNo);
        // Waits until the details screen shows this reference number, since it fills in after its
        // request.
        idleUntil("manifest details", () -> ref.equals(refNo.getText().toString()));
        return view;
    }

    @Test
    public void localManifestIsSavedWithDetails() throws Exception {
        LocalManifestActivity list = list(LocalManifestActivity.class, "PARK STREET", 2);
        LocalManifestCreate screen = create(list, LocalManifestCreate.class);
        ((Switch) screen.findViewById(R.id.switchMode)).setChecked(true);
        add(screen, "9170000001");
        ((EditText) shown(R.id.etWeight)).setText("1.5");
        ((EditText) shown(R.id.etCount)).setText("2");
        // Saving the dialog adds the line with weight 1.5 and two pieces, which the server is
        // expected to return as stored.
        click(shown(R.id.tvSave));
        JSONObject line = lines(save(screen)).getJSONObject(0);
        assertEquals("9170000001", line.getString("Consignment"));
        assertEquals("1.5", line.getString("Weight"));
        assertEquals(2, line.getInt("Pieces"));
        assertEquals("KOLKATA", line.getString("CityName"));
    }

    @Test
    public void outstationManifestIsSavedAndListed() throws Exception {
        OutstationManifestActivity list = list(OutstationManifestActivity.class, "ANDHERI", 4);
        ((Spinner) list.findViewById(R.id.sCompany)).setSelection(3);
        OutstationManifestCreate screen = create(list, OutstationManifestCreate.class);
        add(screen, "9180000001");
        String ref = save(screen);
        JSONObject track = new JSONArray(http("GET", Constants.API_MANIFEST_TRACK + "RefNo=" + ref, null)).getJSONObject(0);
        assertEquals("OM", track.getString("Mode"));
        assertEquals("SURFACE", track.getString("Trans_Mode"));
        assertEquals("ANDHERI", track.getString("Destination"));
        assertEquals("9180000001", track.getString("Consignment"));
        JSONObject line = lines(ref).getJSONObject(0);
        assertEquals("MUMBAI", line.getString("CityName"));
        assertEquals("3", line.getString("DS_ID"));
        // Kept because the bag dialog becomes the latest dialog, and the summary's OK is pressed
        // afterwards.
        Dialog summary = dialog();
        click(screen.findViewById(R.id.cvCreateManifestBag));
        ((EditText) shown(R.id.etBagNumber)).setText("B9180001");
        // The bag dialog's save button is polled until it becomes enabled, then pressed.
        idleUntil("co-loaders", () -> shown(R.id.cvSave).isEnabled());
        click(shown(R.id.cvSave));
        idleUntil("bag", () -> "Bag Created Successfully!".equals(toastText()));
        click(summary.findViewById(R.id.tvOk));
        // OK on the summary starts the outstation list again, and that intent builds the screen
        // the row is opened from.
        Intent back = nextStarted(screen);
        assertEquals(OutstationManifestActivity.class.getName(), back.getComponent().getClassName());
        ViewManifestActivity view = openRow(Robolectric.buildActivity(OutstationManifestActivity.class, back).setup().get(), ref);
        assertEquals("Outstation Manifest", ((TextView) view.findViewById(R.id.outstation_title)).getText().toString());
    }

    @Test
    @Config(qualifiers = "+de-rDE")
    public void outstationBagIsCreatedWhereDecimalsTakeAComma() throws Exception {
        OutstationManifestActivity list = list(OutstationManifestActivity.class, "ANDHERI", 4);
        ((Spinner) list.findViewById(R.id.sCompany)).setSelection(3);
        OutstationManifestCreate screen = create(list, OutstationManifestCreate.class);
        add(screen, "9180000002");
        save(screen);
        click(screen.findViewById(R.id.cvCreateManifestBag));
        ((EditText) shown(R.id.etBagNumber)).setText("B9180002");
        idleUntil("co-loaders", () -> shown(R.id.cvSave).isEnabled());
        click(shown(R.id.cvSave));
        idleUntil("bag", () -> "Bag Created Successfully!".equals(toastText()));
    }

    @Test
    public void parcelManifestIsSavedWithItsActualDestination() throws Exception {
        ParcelManifestActivity list = list(ParcelManifestActivity.class, "HOWRAH MAIDAN", 3);
        ((Spinner) list.findViewById(R.id.sCompany)).setSelection(1);
        ParcelManifestCreate screen = create(list, ParcelManifestCreate.class);
        AutoCompleteTextView actDest = screen.findViewById(R.id.etActualDestination);
        idleUntil("actual destinations", () -> actDest.getAdapter() != null);
        actDest.setText("MUMBAI");
        // Position 2 with id 2 picks MUMBAI from the actual-destination list.
        actDest.getOnItemClickListener().onItemClick(null, null, 2, 2);
        add(screen, "9190000001");
        String ref = save(screen);
        JSONObject line = lines(ref).getJSONObject(0);
        assertEquals("MUMBAI", line.getString("CityName"));
        assertEquals("3", line.getString("DS_ID"));
        // No weight was typed, and the line comes back as "0.500".
        assertEquals("0.500", line.getString("Weight"));
        JSONObject track = new JSONArray(http("GET", Constants.API_MANIFEST_TRACK + "RefNo=" + ref, null)).getJSONObject(0);
        assertEquals("PM", track.getString("Mode"));
        assertEquals("OBC", track.getString("Trans_Mode"));
    }

    @Test
    public void parcelManifestTakesATypedActualDestination() throws Exception {
        ParcelManifestActivity list = list(ParcelManifestActivity.class, "HOWRAH MAIDAN", 3);
        ((Spinner) list.findViewById(R.id.sCompany)).setSelection(1);
        ParcelManifestCreate screen = create(list, ParcelManifestCreate.class);
        AutoCompleteTextView actDest = screen.findViewById(R.id.etActualDestination);
        idleUntil("actual destinations", () -> actDest.getAdapter() != null);
        // The city is typed without an item click, and the saved line still takes the typed city.
        actDest.setText("NEW DELHI");
        add(screen, "9190000002");
        assertEquals("NEW DELHI", lines(save(screen)).getJSONObject(0).getString("CityName"));
    }

    @Test
    public void manifestIsViewedAndExtended() throws Exception {
        String ref = seedManifest("9200000001");
        LocalManifestActivity list = Robolectric.buildActivity(LocalManifestActivity.class).setup().get();
        ViewManifestActivity view = openRow(list, ref);
        click(view.findViewById(R.id.llEdit));
        ManifestEditActivity edit = Robolectric.buildActivity(ManifestEditActivity.class, nextStarted(view)).setup().get();
        // The seeded number is already on the manifest, so adding it is refused.
        add(edit, "9200000001");
        assertEquals("Consignment already exists!!", toastText());
        add(edit, "9200000002");
        // Editing keeps the manifest's reference number.
        assertEquals(ref, save(edit));
        // OK on the summary returns to the local list screen.
        click(shown(R.id.tvOk));
        assertEquals(LocalManifestActivity.class.getName(), nextStarted(edit).getComponent().getClassName());
        JSONArray lines = lines(ref);
        assertEquals(2, lines.length());
        // The new line comes second, after the seeded one.
        assertEquals("9200000002", lines.getJSONObject(1).getString("Consignment"));
    }

    @Test
    public void detailsModeTakesEachTypedNumberAlone() throws Exception {
        String ref = seedManifest("9200000011");
        ViewManifestActivity view = openRow(Robolectric.buildActivity(LocalManifestActivity.class).setup().get(), ref);
        click(view.findViewById(R.id.llEdit));
        ManifestEditActivity edit = Robolectric.buildActivity(ManifestEditActivity.class, nextStarted(view)).setup().get();
        ((Switch) edit.findViewById(R.id.switchMode)).setChecked(true);
        EditText field = edit.findViewById(R.id.etConsignment);
        // The virtual keyboard map turns each character into its key events, including the newline
        // into ENTER, which opens the details dialog.
        KeyCharacterMap keys = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
        for (KeyEvent key : keys.getEvents("9200000012\n".toCharArray())) field.dispatchKeyEvent(key);
        // The dialog shows the first number alone.
        assertEquals("9200000012", ((TextView) shown(R.id.tvConsignment)).getText().toString());
        click(shown(R.id.tvSave));
        // After the first line is saved, the second number typed into the same field must show
        // without the first number's digits in front of it.
        for (KeyEvent key : keys.getEvents("9200000013\n".toCharArray())) field.dispatchKeyEvent(key);
        assertEquals("9200000013", ((TextView) shown(R.id.tvConsignment)).getText().toString());
    }

    /** Leaves the print dialog with the job the print service reports in this state, and the print page shows again. */
    static void closePrintDialog(ActivityController<PrintManifestActivity> page, int state) {
        // Creates a job with a fresh id in the requested state.
        PrintJobInfo job = new PrintJobInfo();
        job.setId(new PrintJobId());
        job.setState(state);
        // A proxy print service answers getPrintJobInfo with that job and null for every other
        // call, so the job's state is the one given here.
        IPrintManager service = (IPrintManager) Proxy.newProxyInstance(IPrintManager.class.getClassLoader(), new Class<?>[]{IPrintManager.class},
                (proxy, method, args) -> method.getName().equals("getPrintJobInfo") ? job : null);
        // PrintJob is built by reflection through its constructor and placed in the page's
        // printJob field.
        ReflectionHelpers.setField(page.get(), "printJob", ReflectionHelpers.callConstructor(PrintJob.class,
                ClassParameter.from(PrintJobInfo.class, job), ClassParameter.from(PrintManager.class, new PrintManager(context(), service, 0, 0))));
        // Pausing and resuming the page runs its resume handling, which then reads the job as if
        // the print dialog had just closed.
        page.pause().resume();
    }

    @Test
    public void manifestIsPrintedAndShared() throws Exception {
        String ref = seedManifest("9210000001");
        ViewManifestActivity view = openRow(Robolectric.buildActivity(LocalManifestActivity.class).setup().get(), ref);
        click(view.findViewById(R.id.llPrint));
        Intent print = nextStarted(view);
        assertEquals(ref, print.getStringExtra("refNo"));
        // The controller is kept so the page can be paused and resumed later.
        ActivityController<PrintManifestActivity> printing = Robolectric.buildActivity(PrintManifestActivity.class, print).setup();
        PrintManifestActivity page = printing.get();
        WebView web = page.findViewById(R.id.webview);
        idleUntil("print page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("9210000001"));
        assertShown(page.findViewById(R.id.cvShareDrs));
        click(page.findViewById(R.id.cvShareDrs));
        // The share button starts a chooser; the intent inside it under EXTRA_INTENT carries the
        // PDF.
        Intent share = nextStarted(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".pdf"));
        // Before printing, the manifest still offers editing.
        assertEquals(View.VISIBLE, view.findViewById(R.id.llEdit).getVisibility());
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // Requests the server's manifest list for branch 1, today only, with sta=0, and reads it
        // with the app's own parser.
        String listUrl = ApiProcessing.GetManifest.API_URL + "BrId=1&startdate=" + today + "&enddate=" + today + "&sta=0";
        // Returns true once the manifest's row reports it is no longer editable, and false while
        // it is editable or absent.
        BooleanSupplier flagged = () -> {
            try {
                for (ManifestItem m : ApiProcessing.GetManifest.parseResponse(new JSONArray(http("GET", listUrl, null)), context()))
                    if (m.getRefNo().equals(ref)) return !m.isEditable();
                return false;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };
        click(page.findViewById(R.id.cvPrintDrs));
        // A cancelled job must leave the manifest editable.
        closePrintDialog(printing, PrintJobInfo.STATE_CANCELED);
        RequestQueue requests = ReflectionHelpers.callInstanceMethod(app(), "getRequestQueue");
        // Waits until the app's Volley queue holds no current requests, so any request the
        // cancelled print set off has finished before the assert.
        idleUntil("the app's requests", () -> ReflectionHelpers.<Set<?>>getField(requests, "mCurrentRequests").isEmpty());
        assertFalse(flagged.getAsBoolean());
        click(page.findViewById(R.id.cvPrintDrs));
        // A queued job counts as printed and locks the manifest.
        closePrintDialog(printing, PrintJobInfo.STATE_QUEUED);
        idleUntil("print flag", flagged);
        view = openRow(Robolectric.buildActivity(LocalManifestActivity.class).setup().get(), ref);
        // A fresh details screen for the printed manifest hides the edit button.
        assertEquals(View.GONE, view.findViewById(R.id.llEdit).getVisibility());
    }

    @Test
    public void listChecks() throws Exception {
        // "NOWHERE" with id 0 is not a destination on the list.
        LocalManifestActivity local = list(LocalManifestActivity.class, "NOWHERE", 0);
        click(local.findViewById(R.id.fabCreateManifest));
        assertEquals("Please choose correct destination from list", toastText());

        ParcelManifestActivity parcel = list(ParcelManifestActivity.class, "HOWRAH MAIDAN", 3);
        // No transit mode was chosen on the company spinner.
        click(parcel.findViewById(R.id.fabCreateManifest));
        assertEquals("Please select any Transit Mode", toastText());

        OutstationManifestActivity outstation = Robolectric.buildActivity(OutstationManifestActivity.class).setup().get();
        // The start is day 10 and the end day 5 of the same month.
        outstation.onDateSet(null, 2026, 0, 10, 2026, 0, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start date can't be greater than end date!",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void createChecks() throws Exception {
        LocalManifestCreate local = create(list(LocalManifestActivity.class, "PARK STREET", 2), LocalManifestCreate.class);
        ((EditText) local.findViewById(R.id.tvCount)).setText("0");
        add(local, "9170000099");
        assertEquals("Pieces can't be 0", toastText());
        ((EditText) local.findViewById(R.id.tvCount)).setText("");
        add(local, "9170000099");
        assertEquals("No of pieces cannot be blank", toastText());
        ((EditText) local.findViewById(R.id.tvCount)).setText("1");
        ((Switch) local.findViewById(R.id.switchMode)).setChecked(true);
        add(local, "9170000099");
        ((EditText) shown(R.id.etWeight)).setText("0");
        // In the details dialog, a weight of 0 is refused first, and then an empty count.
        click(shown(R.id.tvSave));
        assertEquals("Please enter a valid wight!", toastText());
        ((EditText) shown(R.id.etWeight)).setText("1");
        ((EditText) shown(R.id.etCount)).setText("");
        click(shown(R.id.tvSave));
        assertEquals("Please enter a valid piece!", toastText());

        ParcelManifestActivity parcelList = list(ParcelManifestActivity.class, "HOWRAH MAIDAN", 3);
        ((Spinner) parcelList.findViewById(R.id.sCompany)).setSelection(1);
        ParcelManifestCreate parcel = create(parcelList, ParcelManifestCreate.class);
        AutoCompleteTextView actDest = parcel.findViewById(R.id.etActualDestination);
        idleUntil("actual destinations", () -> actDest.getAdapter() != null);
        // A city that is not in the actual-destination list, typed without a pick, is refused when
        // adding.
        actDest.setText("ATLANTIS");
        add(parcel, "9190000099");
        assertEquals("Please choose correct actual destination from the list!", toastText());
    }
}
