/*
 * Tests the delivery-area screen against the test server: setup logs in, grants the contacts
 * permission, builds the activity and waits for its list adapter. Areas go in through the add
 * dialog that save fills and confirms, and outcomes are read from toasts and from the server's
 * stored areas. The checks test walks local validation, the server's duplicate answer and an
 * unchanged edit.
 */
package in.lannedor.deliveryflyking.masters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.AddAreaActivity;

/** Delivery areas. */
public class DeliveryAreaTest extends AppTest {
    private AddAreaActivity a;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        loginBranch("admin", "admin123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        a = Robolectric.buildActivity(AddAreaActivity.class).setup().get();
        list = a.findViewById(R.id.lvBranches);
        // Every test reads list.getAdapter() at once, so setup must not end while it is still
        // null.
        idleUntil("areas", () -> list.getAdapter() != null);
    }

    /**
     * Each call opens a new add dialog, which is returned so callers can dismiss it when
     * validation keeps it open.
     */
    private Dialog save(String area, String pin) {
        click(a.findViewById(R.id.ivAddArea));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etArea)).setText(area);
        ((EditText) d.findViewById(R.id.etPincode)).setText(pin);
        click(d.findViewById(R.id.cDone));
        return d;
    }

    @Test
    public void addsAnArea() {
        int before = list.getAdapter().getItemCount();
        save("Lalbazar Test", "700001");
        idleUntil("saved", () -> "Saved Successfully".equals(toastText()));
        // The name is typed in mixed case but must be stored in capitals, together with the typed
        // pincode and BranchId 1.
        assertTrue(server.store().areas.stream().anyMatch(x -> x.optString("AreaName").equals("LALBAZAR TEST")
                && x.optString("Pincode").equals("700001") && x.optInt("BranchId") == 1));
        idleUntil("list refreshed", () -> list.getAdapter().getItemCount() == before + 1);
    }

    @Test
    public void loadsAndAddsWithContactsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_CONTACTS);
        a = Robolectric.buildActivity(AddAreaActivity.class).setup().get();
        // With the permission denied, the activity asks for it during setup. The test answers that
        // request with a refusal, then checks that the list still loads and a save still works.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        list = a.findViewById(R.id.lvBranches);
        idleUntil("areas", () -> list.getAdapter() != null);
        save("Posta Test", "700007");
        idleUntil("saved", () -> "Saved Successfully".equals(toastText()));
    }

    @Test
    public void checks() {
        Dialog d = save("", "700001");
        // These messages are asserted without waiting, so an empty field and a pincode starting
        // with 0 are rejected before any server call.
        assertEquals("Fields Can't be empty!", toastText());
        d.dismiss();
        save("Some Area", "070001");
        assertEquals("Please enter valid pincode!!!", toastText());
        ShadowDialog.getLatestDialog().dismiss();
        save("Burrabazar", "700007");
        // The duplicate answer comes from the server, so it is awaited rather than asserted at
        // once.
        idleUntil("answer", () -> "Area or Pincode already exists!".equals(toastText()));
        ShadowDialog.getLatestDialog().dismiss();
        // Without a measure and layout pass the list has no child views, and getChildAt(0) returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        click(list.getChildAt(0).findViewById(R.id.cSelect));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cDone));
        assertEquals("No Changes to Update!", toastText());
    }
}
