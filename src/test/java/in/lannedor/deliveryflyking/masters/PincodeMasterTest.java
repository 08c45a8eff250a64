/*
 * Tests the pincode screen: setup logs in, grants the contacts permission and builds the activity.
 * pick opens the add/update dialog, chooses a branch and then a pincode through their
 * auto-complete fields, and waits until the dialog's area list has rows laid out, so tests can
 * tick service boxes on it. One test filters by state and saves a weekly service for a branch,
 * checked against the server's stored services. The other covers pincode search validation and the
 * dialog's two save refusals.
 */
package in.lannedor.deliveryflyking.masters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.AddPincodeActivity;

/** Pincode filters and service per branch. */
public class PincodeMasterTest extends AppTest {
    private AddPincodeActivity a;

    @Before
    public void open() throws Exception {
        loginBranch("admin", "admin123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        a = Robolectric.buildActivity(AddPincodeActivity.class).setup().get();
    }

    /** Opens the add/update dialog for a branch and a pincode, picked from their lists as a user would. */
    private Dialog pick(String branch, String pincode) {
        click(a.findViewById(R.id.llAddPincode));
        // Among all shown dialogs, the last one holding the save button is the add/update dialog;
        // reduce keeps the final match.
        Dialog d = ShadowDialog.getShownDialogs().stream().filter(x -> x.findViewById(R.id.cvSavePincode) != null).reduce((x, y) -> y).get();
        AutoCompleteTextView etBranch = d.findViewById(R.id.etBranch), etPin = d.findViewById(R.id.etPincode);
        idleUntil("branches", () -> etBranch.getAdapter() != null);
        etBranch.setText(branch);
        // The listener is called with position 0, as a tap on the first suggestion would do.
        // Pincodes load only after a branch is chosen, hence the wait that follows.
        etBranch.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idleUntil("pincodes", () -> etPin.getAdapter() != null && etPin.getAdapter().getCount() > 0);
        etPin.setText(pincode);
        etPin.getOnItemClickListener().onItemClick(null, null, 0, 0);
        RecyclerView rv = d.findViewById(R.id.rvDialog);
        idleUntil("areas", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Measure and layout give the rows views, so callers can reach their checkboxes through
        // getChildAt.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return d;
    }

    private static void tick(View box) {
        box.performClick();
        // Idling the main looper runs whatever the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filtersByStateAndSetsAServiceForABranch() {
        click(a.findViewById(R.id.llState));
        AutoCompleteTextView state = a.findViewById(R.id.etState);
        idleUntil("states", () -> state.getAdapter() != null && state.getAdapter().getCount() > 0);
        state.setText("WEST BENGAL");
        state.getOnItemClickListener().onItemClick(null, null, 0, 0);
        RecyclerView found = a.findViewById(R.id.lvBranches);
        // The state filter is expected to leave exactly five pincodes from the test data.
        idleUntil("state pincodes", () -> found.getAdapter().getItemCount() == 5);

        Dialog d = pick("HOWRAH MAIDAN : HOWRAH : WB", "700012");
        RecyclerView rv = d.findViewById(R.id.rvDialog);
        tick(rv.getChildAt(0).findViewById(R.id.cbWT));
        click(d.findViewById(R.id.cvSavePincode));
        idleUntil("saved", () -> "Saved Successfully".equals(toastText()));
        // Ticking cbWT on the first area must store a WeeklyTwice level for this branch.
        assertTrue(server.store().services.stream().anyMatch(v -> v.optInt("AIPC_Id") == 3 && v.optInt("BranchId") == 3
                && v.optString("Level").equals("WeeklyTwice")));
    }

    @Test
    public void checks() {
        ((EditText) a.findViewById(R.id.etPincode)).setText("12345");
        click(a.findViewById(R.id.tvSearch));
        assertEquals("Please enter a valid Pincode!", toastText());
        ((EditText) a.findViewById(R.id.etPincode)).setText("711101");
        click(a.findViewById(R.id.tvSearch));
        idleUntil("search", () -> "1".equals(((TextView) a.findViewById(R.id.tvCount)).getText().toString()));
        Dialog d = pick("PARK STREET : KOLKATA : WB", "700016");
        click(d.findViewById(R.id.cvSavePincode));
        // Saving the dialog untouched is refused before any server call.
        assertEquals("No changes to Update!", toastText());
        RecyclerView rv = d.findViewById(R.id.rvDialog);
        // After this tick the save finds no branch with a service type, which it refuses rather
        // than saving.
        tick(rv.getChildAt(0).findViewById(R.id.cbSD));
        click(d.findViewById(R.id.cvSavePincode));
        assertEquals("Please select service type for at least one branch", toastText());
    }
}
