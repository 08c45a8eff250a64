/*
 * Tests the employee screen against the test server, logging in per test because the expected
 * branch differs by login. fill opens the add dialog, types name, address and mobile number (the
 * mobile goes in the etPincode field) with a fixed password, and presses done. One test adds an
 * employee, checks the stored agent record, then edits the address through the row's dialog. The
 * other walks the field errors, the duplicate-mobile and duplicate-name answers, and an unchanged
 * edit.
 */
package in.lannedor.deliveryflyking.masters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.AddEmployeeMasterActivity;

/** Employees. */
public class EmployeeMasterTest extends AppTest {
    private AddEmployeeMasterActivity a;
    private RecyclerView list;

    /**
     * Must run before fill, which clicks through the activity and reads the list this sets.
     */
    private void open(String user, String pass) throws Exception {
        loginBranch(user, pass);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        a = Robolectric.buildActivity(AddEmployeeMasterActivity.class).setup().get();
        list = a.findViewById(R.id.lvBranches);
        idleUntil("employees", () -> list.getAdapter() != null);
    }

    private Dialog fill(String name, String address, String mobile) {
        click(a.findViewById(R.id.ivAddArea));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etName)).setText(name);
        ((EditText) d.findViewById(R.id.etAddress)).setText(address);
        ((EditText) d.findViewById(R.id.etPincode)).setText(mobile);
        ((EditText) d.findViewById(R.id.etPassword)).setText("pw1212");
        click(d.findViewById(R.id.cDone));
        return d;
    }

    @Test
    public void addsAndEditsAnEmployee() throws Exception {
        open("adhadmin", "adh123");
        int before = list.getAdapter().getItemCount();
        fill("Test Twelve", "Marol, Mumbai", "9820001212");
        idleUntil("saved", () -> "Saved Successfully".equals(toastText()));
        JSONObject agent = server.store().agents.stream().filter(x -> x.optString("MobileNo").equals("9820001212")).findFirst().orElse(null);
        assertNotNull(agent);
        assertEquals("TEST TWELVE", agent.optString("AgentName"));
        // Under this login the record is expected with BranchId 4 and the name in capitals.
        assertEquals(4, agent.optInt("BranchId"));
        assertEquals("pw1212", agent.optString("AgentPassword"));
        idleUntil("list refreshed", () -> list.getAdapter().getItemCount() == before + 1);

        list.measure(0, 0);
        // The tall layout gives rows their views for the loop below to scan, because a
        // RecyclerView only creates views for rows inside the laid-out height.
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.tvArea)).getText().toString().contains("TEST TWELVE"))
                click(list.getChildAt(i).findViewById(R.id.cSelect));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etAddress)).setText("Saki Naka, Mumbai");
        click(d.findViewById(R.id.cDone));
        idleUntil("updated", () -> "Updated Successfully".equals(toastText()));
        // The agent object was fetched before the edit, so this passes only if the server updates
        // that stored record in place.
        assertEquals("Saki Naka, Mumbai", agent.optString("Address"));
    }

    @Test
    public void checks() throws Exception {
        open("brbadmin", "brb123");
        Dialog d = fill("", "Somewhere", "");
        // Field errors are set on the EditText without waiting, so each is read right after the
        // click.
        assertEquals("Name is required!", ((EditText) d.findViewById(R.id.etName)).getError().toString());
        ((EditText) d.findViewById(R.id.etName)).setText("Someone New");
        ((EditText) d.findViewById(R.id.etAddress)).setText("");
        click(d.findViewById(R.id.cDone));
        assertEquals("Address is required!", ((EditText) d.findViewById(R.id.etAddress)).getError().toString());
        d.dismiss();
        d = fill("Someone New", "Somewhere", "12345");
        assertEquals("Invalid mobile number!", ((EditText) d.findViewById(R.id.etPincode)).getError().toString());
        ((EditText) d.findViewById(R.id.etPincode)).setText("9830000101");
        click(d.findViewById(R.id.cDone));
        // An existing mobile number is refused at once, with no wait.
        assertEquals("Mobile number already exists!", toastText());
        ((EditText) d.findViewById(R.id.etName)).setText("Rahul Das");
        ((EditText) d.findViewById(R.id.etPincode)).setText("");
        click(d.findViewById(R.id.cDone));
        idleUntil("name check", () -> "Name already exists!".equals(toastText()));
        d.dismiss();
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // After layout, saving the first row's edit dialog untouched must report that nothing
        // changed.
        click(list.getChildAt(0).findViewById(R.id.cSelect));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cDone));
        assertEquals("No Changes to Update!", toastText());
    }
}
