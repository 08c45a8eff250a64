/*
 * Checks how the splash screen routes at start-up against the replacement server. A fresh start,
 * or one with refused permissions, goes to login, and a stored session goes to the branch or agent
 * home. A server date unlike the phone's opens the date settings, and a newer mandatory version
 * stops on a blocking update dialog. Tests that change the server's version record restore it in a
 * finally block, so later tests see the stock values.
 */
package in.lannedor.deliveryflyking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import in.lannedor.deliveryflyking.activities.MainSplashActivity;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.DeliveryBoyHomeActivity;
import in.lannedor.deliveryflyking.activities.revamp.HomeActivity;
import in.lannedor.deliveryflyking.activities.revamp.LoginActivity;
import in.lannedor.deliveryflyking.login.LoginTest;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.util.Arrays;

/** The start checks the server's version and date, then routes by the session. */
public class StartTest extends AppTest {

    /**
     * Starts the splash with a plain launch intent.
     */
    static ActivityController<MainSplashActivity> startSplash() {
        return startSplash(new Intent(context(), MainSplashActivity.class));
    }

    static ActivityController<MainSplashActivity> startSplash(Intent intent) {
        // Granted before the activity runs so the splash does not stop at a permission request;
        // the denial test builds the activity itself without this grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return Robolectric.buildActivity(MainSplashActivity.class, intent).setup();
    }

    /**
     * Runs the splash with the given intent and returns the first activity it starts, running the
     * main looper until one appears.
     */
    private static Intent route(Intent intent) {
        MainSplashActivity splash = startSplash(intent).get();
        Intent[] next = new Intent[1];
        // The lambda stores the intent in the array because it can only write to an element, not
        // to a local; the next started intent is taken off the shadow when read.
        idleUntil("the splash to route", () -> (next[0] = nextStarted(splash)) != null);
        return next[0];
    }

    @Test
    public void freshStartRoutesToLogin() {
        MainSplashActivity splash = startSplash().get();
        Intent[] next = new Intent[1];
        idleUntil("the splash to route", () -> (next[0] = nextStarted(splash)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void permissionsDeniedForGoodStillLeadOnToLogin() {
        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class, new Intent(context(), MainSplashActivity.class)).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The permission request is itself recorded as a started activity; taking it off here
        // leaves the next started intent to be the splash's routing.
        nextStarted(splash); // the system's permission request
        // Every requested permission is answered with a refusal, as when the user declines them
        // for good.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        Intent[] next = new Intent[1];
        idleUntil("the splash to route", () -> (next[0] = nextStarted(splash)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void sessionsRouteToTheirHomesWithThePushExtras() throws Exception {
        // Stores a branch session for the splash to read.
        loginBranch("brbadmin", "brb123");
        // The push extras ride on the splash intent; the assertions check that they are passed on
        // to the home screen.
        Intent home = route(new Intent(context(), MainSplashActivity.class).putExtra("hasCnote", true).putExtra("consignment", "5000000012"));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("5000000012", home.getStringExtra("consignment"));
        // The branch session is deleted so that the agent's login is the only session the second
        // route sees.
        new DatabaseHandler(context()).deleteSession();
        LoginTest.loginAgent("AG103", "priya103");
        assertEquals(DeliveryBoyHomeActivity.class.getName(), route(new Intent(context(), MainSplashActivity.class)).getComponent().getClassName());
    }

    @Test
    public void aServerDateOtherThanThePhonesAsksForTheDateSettings() throws Exception {
        // The server now reports a fixed past date, which will differ from the phone's date.
        server.store().version.put("ServerDate", "01/01/2001");
        try {
            MainSplashActivity splash = startSplash().get();
            idleUntil("the date dialog", () -> ShadowDialog.getLatestDialog() != null);
            // The dialog's bDate button must open the system date settings.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.bDate));
            assertEquals(Settings.ACTION_DATE_SETTINGS, nextStarted(splash).getAction());
        } finally {
            server.store().version.remove("ServerDate");
        }
    }

    @Test
    public void newerMandatoryVersionShowsTheUpdateDialogWithoutNotNow() throws Exception {
        // The stock values are saved so the finally block can put them back.
        Object version = server.store().version.get("version_number");
        Object mandatory = server.store().version.get("ReleaseType");
        // With these values the test expects the mandatory update dialog.
        server.store().version.put("version_number", 92).put("ReleaseType", true);
        try {
            MainSplashActivity splash = startSplash().get();
            idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog.findViewById(R.id.tvUpdate));
            // With "not now" hidden there is no way past the dialog, so the splash starts no
            // screen.
            assertEquals(View.GONE, dialog.findViewById(R.id.tvNotNow).getVisibility());
            assertNull(nextStarted(splash));
        } finally {
            server.store().version.put("version_number", version).put("ReleaseType", mandatory);
        }
    }
}
