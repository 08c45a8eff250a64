/*
 * Checks the home screens after sign-in: logout for branch users and agents, the forced sign-out
 * once the server marks the session ended, the tiles and drawer entries per role, the banner and
 * pushed-message dialogs, and the device-token dialog. home builds HomeActivity with the extras a
 * start screen passes, with any test extras laid on top. started waits for the next launched
 * screen and gives its class name, which tests compare with the expected one.
 */
package in.lannedor.deliveryflyking.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.CustomerDashboardActivity;
import in.lannedor.deliveryflyking.activities.revamp.DeliveryBoyHomeActivity;
import in.lannedor.deliveryflyking.activities.revamp.HomeActivity;
import in.lannedor.deliveryflyking.activities.revamp.LoginActivity;
import in.lannedor.deliveryflyking.items.TokenItem;
import in.lannedor.deliveryflyking.login.LoginTest;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

/** Logout and forced logout, home tiles and drawer by role, banner and pushed message, device token. */
public class HomeTest extends AppTest {

    @Before
    public void grant() {
        // Granted before each test so screens needing storage or camera do not stop at a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** HomeActivity as the splash starts it. */
    private static HomeActivity home(Intent extras) {
        // Defaults are an empty banner URL and showPopUp true; putExtras comes last, so a test's
        // own extras override them.
        Intent i = new Intent(context(), HomeActivity.class).putExtra("BannerUrl", "").putExtra("showPopUp", true).putExtras(extras);
        return Robolectric.buildActivity(HomeActivity.class, i).setup().get();
    }

    private static String started(Activity a) {
        Intent[] next = new Intent[1];
        // Polls until a screen is started, storing it through the one-element array.
        idleUntil("the next screen", () -> (next[0] = nextStarted(a)) != null);
        return next[0].getComponent().getClassName();
    }

    private static void confirmLogout(Activity a) {
        click(a.findViewById(R.id.ivLogout));
        // Logout asks for confirmation; tapping tvLogout in that dialog confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvLogout));
        assertEquals(LoginActivity.class.getName(), started(a));
    }

    /** The role-dependent entries the home shows. */
    private static String shown(HomeActivity h) {
        StringBuilder s = new StringBuilder();
        // tiles and names pair by index, so both arrays must keep the same order and length.
        int[] tiles = {R.id.llDeliveryAreaMaster, R.id.llEmployeeMaster, R.id.llPincodeMaster, R.id.llCustomerDashboard};
        String[] names = {"area ", "employee ", "pincode ", "customers "};
        for (int i = 0; i < tiles.length; i++) if (h.findViewById(tiles[i]).getVisibility() == View.VISIBLE) s.append(names[i]);
        NavigationView nav = h.findViewById(R.id.nav_view);
        if (nav.getMenu().findItem(R.id.menu_customer_ledger).isVisible()) s.append("ledger ");
        if (nav.getMenu().findItem(R.id.menu_accounting_dashboard).isVisible()) s.append("accounts ");
        if (nav.getMenu().findItem(R.id.menu_device_token).isVisible()) s.append("token ");
        // Lists visible entries in a fixed order, then the user-type label, e.g. "area employee
        // BRANCH USER" for a branch user.
        return s + ((TextView) h.findViewById(R.id.tvUserType)).getText().toString();
    }

    @Test
    public void branchUserAndAgentLogOut() throws Exception {
        loginBranch("pksuser", "pks123");
        confirmLogout(home(new Intent()));
        DatabaseHandler db = new DatabaseHandler(context());
        // Logout must clear the stored branch user from the local database.
        assertFalse(db.userExits());
        LoginTest.loginAgent("AG102", "suman102");
        confirmLogout(Robolectric.buildActivity(DeliveryBoyHomeActivity.class,
                new Intent(context(), DeliveryBoyHomeActivity.class)).setup().get());
        // The agent's logout clears the agent record the same way.
        assertFalse(db.agentUserExits());
    }

    @Test
    public void aKilledSessionSignsOutBeforeATile() throws Exception {
        loginBranch("adhadmin", "adh123");
        // Sets LoginStatus to 0 on the server record after sign-in, so the next session check
        // fails.
        server.store().users.stream().filter(u -> u.optString("userName").equals("adhadmin")).findFirst().get().put("LoginStatus", 0);
        HomeActivity h = home(new Intent());
        // Opens the DRS group and taps Create, which triggers the session check.
        click(h.findViewById(R.id.llDrsCollapsed));
        click(h.findViewById(R.id.llDrsCreate));
        idleUntil("the session-killed dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Your session has been killed! \nPlease Login again to start working.",
                ((TextView) d.findViewById(R.id.tvMessage)).getText().toString());
        // Confirming sends the user to login and clears the stored user.
        click(d.findViewById(R.id.btDisabledOk));
        assertEquals(LoginActivity.class.getName(), started(h));
        assertFalse(new DatabaseHandler(context()).userExits());
    }

    @Test
    public void tilesAndDrawerFollowTheRole() throws Exception {
        loginBranch("pksuser", "pks123");
        assertEquals("area employee BRANCH USER", shown(home(new Intent())));
        // Ends the first session so the next sign-in starts clean.
        new DatabaseHandler(context()).deleteSession();
        loginBranch("accounts", "acc123");
        HomeActivity h = home(new Intent());
        // An accounts user gets a different set, including the ledger and accounting drawer
        // entries but no token entry.
        assertEquals("pincode customers ledger accounts ACCOUNTS ADMIN", shown(h));
        click(h.findViewById(R.id.llCustomerDashboard));
        assertEquals(CustomerDashboardActivity.class.getName(), started(h));
    }

    @Test
    public void bannerOnceADayAndThePushedMessage() throws Exception {
        loginBranch("brbadmin", "brb123");
        // The banner page is served by the test server itself.
        String banner = server.baseUrl() + "s3/banner/notice.html";
        Intent extras = new Intent().putExtra("BannerUrl", banner);
        home(extras);
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        assertEquals(banner, shadowOf(web).getLastLoadedUrl());
        // Counts dialogs after the first showing; a second home the same day must add none.
        int shown = ShadowDialog.getShownDialogs().size();
        home(extras);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // With hasData and a message, a pushed-message dialog still appears while the banner stays
        // skipped, adding exactly one dialog.
        home(extras.putExtra("hasData", true).putExtra("message", "Office closed on Monday").putExtra("url", banner));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("Office closed on Monday",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvNotificationMessage)).getText().toString());
    }

    @Test
    public void deviceTokenDialogCopiesTheToken() throws Exception {
        loginBranch("brbadmin", "brb123");
        // Sets the token directly so the dialog shows a known value.
        TokenItem.setDeviceToken("fcm-token-7");
        HomeActivity h = home(new Intent());
        NavigationView nav = h.findViewById(R.id.nav_view);
        // Calls the drawer handler with the menu item instead of opening the drawer.
        h.onNavigationItemSelected(nav.getMenu().findItem(R.id.menu_device_token));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("fcm-token-7", shadowOf(d).getMessage().toString());
        // The positive button copies the token, which the clipboard check reads back.
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("fcm-token-7", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
