/*
 * Drives the booking-with-photo screen as a branch user against the replacement server. It covers
 * the new-booking dialog and its checks, taking up to five camera photos, the upload, editing a
 * booking, and the photo viewer with its download. A camera shot is made by writing a small JPEG
 * to the file that the camera intent names and returning RESULT_OK. Results are checked both on
 * screen and in the server's booking store, whose records are looked up by consignment number.
 * Tests that change server data put it back in a finally block.
 */
package in.lannedor.deliveryflyking.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.BookingImageActivity;
import in.lannedor.deliveryflyking.activities.revamp.ViewBookingImageActivity;

/** Bookings with photos, their edit, and the view and download of a photo. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingImageTest extends AppTest {
    /**
     * The screen under test; open sets it, and tests that need another user or their own
     * controller build it again.
     */
    BookingImageActivity a;

    @Before
    public void open() throws Exception {
        // Sign-in comes first so the screen starts with a branch session.
        loginBranch("brbadmin", "brb123");
        // Storage permissions are granted up front so the screen's file work does not stop at a
        // request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a = Robolectric.buildActivity(BookingImageActivity.class).setup().get();
        // A non-empty branch field shows that the screen has finished loading at start-up.
        idleUntil("the branch", () -> ((TextView) a.findViewById(R.id.etBranchSearch)).length() > 0);
    }

    /**
     * The latest dialog; the booking flow stacks dialogs, so this is whichever one opened last.
     */
    private static Dialog top() {
        return ShadowDialog.getLatestDialog();
    }

    private static void set(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    /** Opens the new-booking dialog and fills it as a parcel to Mumbai, door to door. */
    private Dialog form(String cn) {
        click(a.findViewById(R.id.ivBookingImage));
        Dialog d = top();
        // The destinations load from the server; the progress bar turning GONE means the
        // suggestions are ready.
        idleUntil("the destinations", () -> d.findViewById(R.id.pbDestination).getVisibility() == View.GONE);
        set(d, R.id.actvDestination, "MUMBAI, MAHARASHTRA");
        set(d, R.id.etConNo, cn);
        d.findViewById(R.id.rbParcel).performClick();
        set(d, R.id.etValue, "1200");
        click(d.findViewById(R.id.tvDTDDelivery));
        return d;
    }

    private Dialog submit(Dialog d) {
        // Submitting opens the next dialog only when the form passes its checks; the wait blocks
        // until some other dialog is on top.
        click(d.findViewById(R.id.cSubmit));
        idleUntil("the next dialog", () -> top() != d);
        return top();
    }

    private void takePhoto(Dialog chooser) throws Exception {
        click(chooser.findViewById(R.id.cvCamera));
        // The camera intent is never run; its EXTRA_OUTPUT Uri names the file the app expects the
        // photo in.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is written into the app's booking image folder under the Uri's last segment.
        File f = new File(a.getExternalFilesDir(null) + "/DELIVERY ACMECOURIER/BOOKING IMAGE/", out.getLastPathSegment());
        try (FileOutputStream o = new FileOutputStream(f)) {
            // A small 40 by 60 pixel JPEG is enough for the app to read and upload.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // Returning RESULT_OK with no data makes the app take the file it named.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private View row(String cn) {
        RecyclerView rv = a.findViewById(R.id.rvBooking);
        // Measuring with no limits and laying the list out over a tall area makes every row a
        // child, so a row can be found without scrolling.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 8000);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tvConsignment)).getText().toString().equals(cn)) return rv.getChildAt(i);
        // Null means no row with that number is laid out yet; callers wait on it.
        return null;
    }

    /** The control of the booking's row as the list shows it, the list scrolled to it: it must show on the screen. */
    private View shown(String cn, int id) {
        RecyclerView rv = a.findViewById(R.id.rvBooking);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // rowAt scrolls each position into view, since only rows that are laid out have views.
            View row = rowAt(rv, i);
            if (!((TextView) row.findViewById(R.id.tvConsignment)).getText().toString().equals(cn)) continue;
            View control = row.findViewById(id);
            // Asks any scrolling parent to bring the control itself, not just its row, onto the
            // screen before assertShown.
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            assertShown(control);
            return control;
        }
        throw new AssertionError("no row " + cn);
    }

    private static JSONObject booking(String cn) {
        // Throws if the server holds no booking with that number.
        return server.store().bookings.stream().filter(x -> x.optString("ConsignmentNo").equals(cn)).findFirst().get();
    }

    @Test
    public void booksAParcelWithTwoPhotosAsOnePdfAndEditsIt() throws Exception {
        Dialog booking = form("5000001101");
        // Confirming the summary leads to a choice between a booking with a photo and one without.
        click(submit(booking).findViewById(R.id.tvConfirm));
        click(top().findViewById(R.id.cvHasImage));
        takePhoto(top());
        // cAdd opens the chooser again for a further photo.
        click(top().findViewById(R.id.cAdd));
        takePhoto(top());
        click(top().findViewById(R.id.cUpload));
        // The dialog with tvYes appears once the upload has finished.
        idleUntil("the snack", () -> top() != booking && top().findViewById(R.id.tvYes) != null);
        JSONObject b = booking("5000001101");
        assertEquals("MUMBAI, MAHARASHTRA", b.optString("DestinationCityState"));
        // Parcel bookings are stored as type 2; the document test below expects 1.
        assertEquals(2, b.optInt("ConsignmentType"));
        assertEquals(1200, b.optDouble("ConsignmentValue"), 0);
        assertEquals("DOOR TO DOOR DELIVERY", b.optString("DeliveryType"));
        String file = b.optString("BookingImage");
        // Two photos are stored as one PDF file.
        assertTrue(file, file.endsWith(".pdf"));
        // Fetching the file from the server's s3 path checks that real PDF bytes were stored.
        assertTrue(http("GET", server.baseUrl() + "s3/drsbookingimage/" + file, null).startsWith("%PDF"));

        click(top().findViewById(R.id.tvYes));
        // The new booking's row appears only after the list reloads.
        idleUntil("the new row", () -> row("5000001101") != null);
        // shown checks that the edit control is really visible on the screen, not just present in
        // the row.
        click(shown("5000001101", R.id.llEditData));
        Dialog edit = top();
        idleUntil("the destinations", () -> edit.findViewById(R.id.pbDestination).getVisibility() == View.GONE);
        set(edit, R.id.etRemarks, "Glass inside");
        // The delivery type is chosen again before the edit is submitted.
        click(edit.findViewById(R.id.tvDTDDelivery));
        click(submit(edit).findViewById(R.id.tvConfirm));
        // b is read again on each turn of the wait, so the wait ends only when the server updates
        // that stored record.
        idleUntil("the edit", () -> b.optString("Remarks").equals("Glass inside"));
        // An edit without new photos keeps the uploaded file's name.
        assertEquals(file, b.optString("BookingImage"));
    }

    @Test
    public void booksADocumentAsTheFormStartsWithoutAPhoto() {
        // The form is filled by hand here, with no parcel choice and no value, so a document with
        // no shipment value is booked.
        click(a.findViewById(R.id.ivBookingImage));
        Dialog d = top();
        idleUntil("the destinations", () -> d.findViewById(R.id.pbDestination).getVisibility() == View.GONE);
        set(d, R.id.actvDestination, "MUMBAI, MAHARASHTRA");
        set(d, R.id.etConNo, "5000001105");
        // Office delivery instead of door to door.
        click(d.findViewById(R.id.tvOfficeDelivery));
        click(submit(d).findViewById(R.id.tvConfirm));
        // cvNoImage books without the photo step.
        click(top().findViewById(R.id.cvNoImage));
        idleUntil("the booking", () -> server.store().bookings.stream().anyMatch(x -> x.optString("ConsignmentNo").equals("5000001105")));
        assertEquals(1, booking("5000001105").optInt("ConsignmentType"));
        // With no value typed in, the stored value is 0.
        assertEquals(0, booking("5000001105").optDouble("ConsignmentValue"), 0);
    }

    @Test
    public void checksTheForm() {
        Dialog d = form("5000001102");
        set(d, R.id.actvDestination, "NOWHERE");
        // A destination that is not in the suggestion list is refused.
        click(d.findViewById(R.id.cSubmit));
        assertEquals("Choose a correct destination from the list!", toastText());
        set(d, R.id.actvDestination, "MUMBAI, MAHARASHTRA");
        set(d, R.id.etConNo, "12345");
        // A five-digit number is refused.
        click(d.findViewById(R.id.cSubmit));
        assertEquals("Enter valid Consignment No!", toastText());
        set(d, R.id.etConNo, "5000001102");
        set(d, R.id.etValue, "0");
        // A value of 0 is refused.
        click(d.findViewById(R.id.cSubmit));
        assertEquals("Enter a valid Shipment Value!", toastText());
        set(d, R.id.etValue, "10");
        set(d, R.id.etWeight, "");
        // An empty weight is refused.
        click(d.findViewById(R.id.cSubmit));
        assertEquals("Enter a valid weight!", toastText());
    }

    @Test
    public void refusesANumberBookedOrOfAnotherBranch() {
        Dialog d = form("5000000001");
        // The server's number check refuses this number; its reply is a plain toast, so
        // getTextOfLatestToast is read rather than toastText.
        click(d.findViewById(R.id.cSubmit));
        idleUntil("the answer", () -> "Consignment is already booked!".equals(ShadowToast.getTextOfLatestToast()));
        set(d, R.id.etConNo, "5000000105");
        click(d.findViewById(R.id.cSubmit));
        // The server refuses the second number as belonging to another branch.
        idleUntil("the answer", () -> "Consignment is not available for this branch!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tellsWhenThePdfCannotBeWritten() throws Exception {
        click(submit(form("5000001106")).findViewById(R.id.tvConfirm));
        click(top().findViewById(R.id.cvHasImage));
        takePhoto(top());
        click(top().findViewById(R.id.cAdd));
        takePhoto(top());
        // The app's folder is renamed after the photos are taken, so the PDF step cannot find its
        // files.
        new File(a.getExternalFilesDir(null), "DELIVERY ACMECOURIER").renameTo(new File(a.getExternalFilesDir(null), "moved"));
        click(top().findViewById(R.id.cUpload));
        // Both the file-not-found toast and the general failure alert are expected.
        idleUntil("the alerts", () -> ShadowToast.showedToast("File Not Found") && "Something went wrong. Please Try again.".equals(toastText()));
    }

    @Test
    public void takesAtMostFivePhotos() throws Exception {
        Dialog d = form("5000001103");
        click(submit(d).findViewById(R.id.tvConfirm));
        click(top().findViewById(R.id.cvHasImage));
        takePhoto(top());
        // One photo plus four more makes five.
        for (int i = 0; i < 4; i++) {
            click(top().findViewById(R.id.cAdd));
            takePhoto(top());
        }
        click(top().findViewById(R.id.cAdd));
        // A sixth add is refused with a toast.
        assertEquals("Can't add more than 5 images for booking image!", toastText());
    }

    /** The user's branch is closed after sign-in, so the branch list no longer has it. */
    @Test
    public void opensForAUserWhoseBranchIsNotListed() throws Exception {
        // The first branch is turned off for this test, and the finally block turns it back on for
        // later tests.
        JSONObject branch = server.store().branches.get(0);
        branch.put("Enabled", false);
        try {
            a = Robolectric.buildActivity(BookingImageActivity.class).setup().get();
            idleUntil("the branch list", () -> ((AutoCompleteTextView) a.findViewById(R.id.etBranchSearch)).getAdapter() != null);
            // Once the list has loaded, the latest dialog must no longer be showing.
            assertFalse(top().isShowing());
        } finally {
            branch.put("Enabled", true);
        }
    }

    @Test
    public void refusesAReversedRange() {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, -3);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -1);
        // The start is one day back and the end three days back, so the start comes after the end.
        a.onDateSet(null, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
                end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        // Running the looper lets the alert dialog show before its message is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start date can't be greater than end date!", ((TextView) top().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void showsAndDownloadsASinglePhoto() throws Exception {
        click(submit(form("5000001104")).findViewById(R.id.tvConfirm));
        click(top().findViewById(R.id.cvHasImage));
        takePhoto(top());
        // A second photo is begun and the camera left without one: the first is uploaded and saved.
        Dialog preview = top();
        // cAdd is clicked on the preview dialog, which is kept for the upload below.
        click(preview.findViewById(R.id.cAdd));
        click(top().findViewById(R.id.cvCamera));
        // Cancelling the camera leaves only the first photo.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        click(preview.findViewById(R.id.cUpload));
        idleUntil("the snack", () -> top().findViewById(R.id.tvYes) != null);
        click(top().findViewById(R.id.tvYes));
        idleUntil("the row", () -> row("5000001104") != null && row("5000001104").findViewById(R.id.llBookingImage).getVisibility() == View.VISIBLE);
        click(row("5000001104").findViewById(R.id.llBookingImage));
        Intent view = nextStarted(a);
        String key = booking("5000001104").optString("BookingImage");
        // A single photo is stored as a PNG, not as a PDF.
        assertTrue(key, key.endsWith(".png"));
        assertTrue(http("GET", server.baseUrl() + "s3/drsbookingimage/" + key, null).length() > 100);
        // The viewer is handed a public S3 address built from the stored key, not the replacement
        // server's path.
        String url = "https://drsbookingimage.s3-ap-southeast-1.amazonaws.com/" + key;
        assertEquals(url, view.getStringExtra("URL"));

        ViewBookingImageActivity v = Robolectric.buildActivity(ViewBookingImageActivity.class, view).setup().get();
        WebView web = v.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page is reported as loaded before the download button is used.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        click(v.findViewById(R.id.fabDownload));
        // Request 0 is the first download made through this screen's DownloadManager.
        DownloadManager.Request r = shadowOf(v.getSystemService(DownloadManager.class)).getRequest(0);
        assertEquals(url, shadowOf(r).getUri().toString());
        // The file is saved in the booking image folder under the consignment number.
        assertTrue(shadowOf(r).getDestination().toString().endsWith("BOOKING IMAGE/BOOKING_IMAGE_5000001104.jpg"));
    }

    @Test
    public void theBookingDateCheckStopsWhenTheScreenCloses() {
        ActivityController<BookingImageActivity> c = Robolectric.buildActivity(BookingImageActivity.class).setup();
        a = c.get();
        form("5000001108");
        // Three seconds of main-looper time let the screen's repeated booking date check run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        c.pause().stop().destroy();
        // Clearing the log here keeps only what runs after the screen is gone.
        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // No log line from the check after destroy shows that its repeating callback no longer
        // runs.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.startsWith("continuouslyCheckTime")));
    }

    @Test
    public void downloadsAPdfAsAPdfAndAlertsOnce() {
        // The URL ends in a capital .PDF; the download must still be saved with a lower-case .pdf
        // ending.
        Intent view = new Intent(app(), ViewBookingImageActivity.class).putExtra("DRS", "5000001107")
                .putExtra("URL", "https://drsbookingimage.s3-ap-southeast-1.amazonaws.com/ACMECOURIER_BOOKING_5000001107.PDF");
        ActivityController<ViewBookingImageActivity> c = Robolectric.buildActivity(ViewBookingImageActivity.class, view).setup();
        shadowOf((WebView) c.get().findViewById(R.id.webview)).performSuccessfulPageLoadClientCallbacks();
        click(c.get().findViewById(R.id.fabDownload));
        DownloadManager.Request r = shadowOf(c.get().getSystemService(DownloadManager.class)).getRequest(0);
        assertTrue(shadowOf(r).getDestination().toString().endsWith("BOOKING IMAGE/BOOKING_IMAGE_5000001107.pdf"));
        // A second click on download, so the test can check that one completion gives only one
        // toast.
        click(c.get().findViewById(R.id.fabDownload));
        int shown = ShadowToast.shownToastCount();
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one more toast follows the completion broadcast, even after two clicks.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        c.destroy();
        // Destroying the screen must leave no download-complete receiver registered.
        assertTrue(shadowOf(app()).getRegisteredReceivers().stream().noneMatch(w -> w.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
    }

    @Test
    public void letsTheAdminPickAnotherBranch() throws Exception {
        // Signing in as admin replaces the branch user's session from open.
        loginBranch("admin", "admin123");
        a = Robolectric.buildActivity(BookingImageActivity.class).setup().get();
        AutoCompleteTextView branch = a.findViewById(R.id.etBranchSearch);
        idleUntil("the branch", () -> branch.length() > 0 && branch.getAdapter() != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.cvSelectBranch).getVisibility());
        branch.setText("PARK STREET : KOLKATA : WB");
        // Setting the text alone picks nothing; the item listener is called with position 1, as a
        // pick from the dropdown would call it.
        branch.getOnItemClickListener().onItemClick(null, null, 1, 1);
        // A booking of the other branch shows up once that branch's list has loaded.
        idleUntil("the other branch's bookings", () -> row("5000000101") != null);
    }
}
