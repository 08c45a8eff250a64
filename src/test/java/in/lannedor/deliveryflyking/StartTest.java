package in.lannedor.deliveryflyking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import in.lannedor.deliveryflyking.activities.MainSplashActivity;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.LoginActivity;

/** Job 1: the start checks the server's version and date, then routes. */
public class StartTest extends AppTest {

    static ActivityController<MainSplashActivity> startSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return Robolectric.buildActivity(MainSplashActivity.class, new Intent(context(), MainSplashActivity.class)).setup();
    }

    @Test
    public void freshStartRoutesToLogin() {
        MainSplashActivity splash = startSplash().get();
        Intent[] next = new Intent[1];
        idleUntil("the splash to route", () -> (next[0] = nextStarted(splash)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void newerMandatoryVersionShowsTheUpdateDialogWithoutNotNow() throws Exception {
        Object version = server.store().version.get("version_number");
        Object mandatory = server.store().version.get("ReleaseType");
        server.store().version.put("version_number", 92).put("ReleaseType", true);
        try {
            MainSplashActivity splash = startSplash().get();
            idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog.findViewById(R.id.tvUpdate));
            assertEquals(View.GONE, dialog.findViewById(R.id.tvNotNow).getVisibility());
            assertNull(nextStarted(splash));
        } finally {
            server.store().version.put("version_number", version).put("ReleaseType", mandatory);
        }
    }
}
