/*
 * Tracks consignments on the tracking screen after a branch login, either typed and sent with Go
 * or given through a deep link. track waits until the timeline header shows the number. forward
 * creates a local manifest through the app's own request builder, so that the consignment has a
 * forwarding history. The tests follow the note to the issuing branch, the manifest link, the
 * progress timers under a comma-decimal locale and after the screen is destroyed, the alert form
 * checks, and the screenshot share after storage permission is granted.
 */
package in.lannedor.deliveryflyking.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.TrackingManifestActivity;
import in.lannedor.deliveryflyking.activities.revamp.ConsignmentTrackActivity;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.ConsignmentManifestItem;
import in.lannedor.deliveryflyking.utils.ApiProcessing;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Track a consignment, open its movement, subscribe to alerts, share the tracking. */
public class TrackTest extends AppTest {

    /**
     * The screen opens with no intent data, so nothing is looked up until Go is pressed.
     */
    private static ConsignmentTrackActivity open() throws Exception {
        loginBranch("admin", "admin123");
        return Robolectric.buildActivity(ConsignmentTrackActivity.class, new Intent(context(), ConsignmentTrackActivity.class)).setup().get();
    }

    private static ConsignmentTrackActivity track(String cnote) throws Exception {
        ConsignmentTrackActivity a = open();
        ((EditText) a.findViewById(R.id.etConsignment)).setText(cnote);
        click(a.findViewById(R.id.tvGo));
        // The timeline header showing the typed number marks the end of the lookup.
        idleUntil("the timeline", () -> ((TextView) a.findViewById(R.id.tvYourCnoNew)).getText().toString().equals(cnote));
        return a;
    }

    @Test
    public void tracksATypedConsignmentAndShowsTheIssuingBranch() throws Exception {
        ConsignmentTrackActivity a = track("5000000002");
        // The note loads asynchronously, so each poll reopens the notes dialog until its text
        // starts with "Issued to".
        idleUntil("the note", () -> {
            click(a.findViewById(R.id.ivNotesNew));
            return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etNotesFull)).getText().toString().startsWith("Issued to");
        });
        // Tapping the full note opens the details of the branch it names.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.etNotesFull));
        idleUntil("the branch details", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tvBranchName) != null);
        assertEquals("BURRABAZAR", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvBranchName)).getText().toString());
    }

    @Test
    public void typedNumberIsCheckedAndAnUnknownOneHasNoHistory() throws Exception {
        ConsignmentTrackActivity a = open();
        // Before any lookup the screen shows no timeline and no open share or alert panel.
        for (int id : new int[]{R.id.relConsignmentNew, R.id.relConsignmentNew2, R.id.llLayoutShare, R.id.llLayoutAlert})
            assertFalse(a.findViewById(id).isShown());
        click(a.findViewById(R.id.tvGo));
        // An empty field is refused with a toast at once.
        assertEquals("Enter any Consignment number to track!", toastText());
        ((EditText) a.findViewById(R.id.etConsignment)).setText("5999999999");
        click(a.findViewById(R.id.tvGo));
        idleUntil("the answer", () -> "No tracking information present".equals(toastText()));
    }

    /** Forwards an unbooked consignment to PARK STREET in a new local manifest and returns its reference. */
    private static String forward(String cnote, String date, String time) throws Exception {
        // The helper logs in as admin and forwards one 1.5 weight, one piece consignment to PARK
        // STREET (branch id 2) with KOLKATA as the destination.
        loginBranch("admin", "admin123");
        BranchItem to = new BranchItem();
        to.setBranchId(2);
        to.setBranchName("PARK STREET");
        ConsignmentManifestItem line = new ConsignmentManifestItem();
        line.setCnote(cnote);
        line.setWeight("1.5");
        line.setNoOfPices(1);
        line.setRemarks("");
        line.setActualDestination("KOLKATA");
        line.setActualDestinationId("1");
        // The caller's date and time strings become the manifest time, and parseResponse pulls the
        // reference out of the answer.
        String answer = http("POST", ApiProcessing.CreateLocalManifest.API_URL, ApiProcessing.CreateLocalManifest.constructObject(context(),
                Calendar.getInstance(), to, new ArrayList<>(List.of(line)), 0, date, time).toString());
        return ApiProcessing.CreateLocalManifest.parseResponse(new JSONArray(answer), context());
    }

    @Test
    public void opensTheManifestThatForwardedTheConsignment() throws Exception {
        String ref = forward("5000000028", "18/12/2026", "10:00:00");
        ConsignmentTrackActivity a = track("5000000028");
        // The manifest link starts TrackingManifestActivity with the intent that is then opened
        // here.
        click(a.findViewById(R.id.tvManifest));
        Intent next = nextStarted(a);
        assertEquals(TrackingManifestActivity.class.getName(), next.getComponent().getClassName());
        TrackingManifestActivity m = Robolectric.buildActivity(TrackingManifestActivity.class, next).setup().get();
        RecyclerView rv = m.findViewById(R.id.rvManifest);
        idleUntil("the manifest", () -> rv.getAdapter() != null);
        assertEquals(ref, ((TextView) m.findViewById(R.id.tvRefNo)).getText().toString());
        // A manual layout makes row 0 exist so its consignment number can be read.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        assertEquals("5000000028", ((TextView) rv.getChildAt(0).findViewById(R.id.tvConNo)).getText().toString());
    }

    @Test
    @Config(qualifiers = "+de-rDE")
    public void progressTimersRunOnADecimalCommaPhoneAndADeepLinkedHistoryWithoutABookingStopsThemWhenTheScreenCloses() throws Exception {
        // Forwarded 31 hours ago: 25.83 percent of the out-for-delivery window has gone (an hour more or less across a clock change).
        Date then = new Date(System.currentTimeMillis() - 31 * 3600 * 1000L);
        // The forwarding time is set 31 hours back from now.
        forward("5000000029", new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(then), new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(then));
        // The number comes from the cno query of the deep link, so no typing or Go is needed.
        ActivityController<ConsignmentTrackActivity> c = Robolectric.buildActivity(ConsignmentTrackActivity.class,
                new Intent(context(), ConsignmentTrackActivity.class).setData(Uri.parse("https://tracking.example/track?cno=5000000029"))).setup();
        ConsignmentTrackActivity a = c.get();
        idleUntil("the timeline", () -> ((TextView) a.findViewById(R.id.tvYourCnoNew)).getText().toString().equals("5000000029"));
        ProgressBar ofd = a.findViewById(R.id.pbOFD);
        // 25.83 rounds to 26, and one point either way is accepted.
        assertTrue(ofd.getProgress() + "", Math.abs(ofd.getProgress() - 26) <= 1);
        // The screen goes through pause, stop and destroy before the clock is advanced.
        c.pause().stop().destroy();
        // 50 is a marker value, and idling past the ten-minute tick shows whether any timer still
        // writes the bar.
        ofd.setProgress(50);
        // A running out-for-delivery timer would set the bar again after ten minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertEquals(50, ofd.getProgress());
    }

    @Test
    public void aDeepLinkWithoutANumberClosesTheScreenWithoutALookup() throws Exception {
        loginBranch("admin", "admin123");
        ConsignmentTrackActivity a = Robolectric.buildActivity(ConsignmentTrackActivity.class,
                new Intent(context(), ConsignmentTrackActivity.class).setData(Uri.parse("https://tracking.example/track"))).setup().get();
        // The screen is expected to finish during setup and show "Error!" without a number.
        assertTrue(a.isFinishing());
        assertEquals("Error!", toastText());
        // A lookup of the missing number would show its progress and answer into the closed screen.
        idleUntil("no lookup", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void subscribesToAlerts() throws Exception {
        ConsignmentTrackActivity a = track("5000000002");
        // llAlert opens the alert form on the tracked consignment.
        click(a.findViewById(R.id.llAlert));
        ((EditText) a.findViewById(R.id.etName)).setText("Asha Roy");
        ((EditText) a.findViewById(R.id.etMobile)).setText("9830012345");
        click(a.findViewById(R.id.bDone));
        idleUntil("the subscription", () -> "Alert Subscribed".equals(toastText()));
    }

    @Test
    public void alertFormIsChecked() throws Exception {
        ConsignmentTrackActivity a = track("5000000002");
        click(a.findViewById(R.id.llAlert));
        EditText name = a.findViewById(R.id.etName), mobile = a.findViewById(R.id.etMobile), email = a.findViewById(R.id.etEmail);
        click(a.findViewById(R.id.bDone));
        // With no name given, the name check comes first.
        assertEquals("Please Enter Customer Name", toastText());
        name.setText("Asha Roy");
        // A five-digit mobile fails the number check.
        mobile.setText("12345");
        click(a.findViewById(R.id.bDone));
        assertEquals("Please enter correct contact number", toastText());
        mobile.setText("");
        // An email without a domain fails the email check.
        email.setText("asha@");
        click(a.findViewById(R.id.bDone));
        assertEquals("Please enter correct email", toastText());
        email.setText("");
        // With both contact fields empty, the form asks for one of them.
        click(a.findViewById(R.id.bDone));
        assertEquals("Please Enter valid e-mail or number", toastText());
        mobile.setText("9830054321");
        click(a.findViewById(R.id.bDone));
        idleUntil("the subscription", () -> "Alert Subscribed".equals(toastText()));
        // The form is reopened and sent again with the same number, and the server reports it as a
        // duplicate.
        click(a.findViewById(R.id.llAlert));
        click(a.findViewById(R.id.bDone));
        idleUntil("the duplicate", () -> "Number already exists".equals(toastText()));
    }

    @Test
    public void sharesTheTrackingScreenshot() throws Exception {
        // Mounted external storage is needed for the screenshot to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConsignmentTrackActivity a = track("5000000002");
        click(a.findViewById(R.id.llShare));
        click(a.findViewById(R.id.llShareScreenshot));
        // Storage is asked for first; the share goes on once it is granted.
        assertFalse(ShadowToast.showedToast("No installed apps to share"));
        // Any start already queued is dropped, so the chooser read later is the one started after
        // the grant.
        shadowOf(a).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is delivered by hand with the request code the activity asked
        // with.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idleUntil("the chooser", () -> shadowOf(a).peekNextStartedActivity() != null);
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = nextStarted(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the tracking link carrying the consignment number.
        assertEquals("https://tracking.example/track?cno=5000000002", send.getStringExtra(Intent.EXTRA_TEXT));
        BitmapFactory.Options picture = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the picture's size, not its pixels.
        picture.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(a.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)), null, picture);
        // The picture must be at least as tall as the whole view holding the timeline, not only
        // the part that fits on screen.
        int stepped = ((View) a.findViewById(R.id.tvYourCnoNew).getParent()).getMeasuredHeight();
        assertTrue(picture.outHeight + " < " + stepped, picture.outHeight >= stepped);
    }
}
