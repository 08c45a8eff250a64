/*
 * Logs in as a branch user, opens the branch and pincode search screens, types into their sSelect
 * field and waits for the asynchronous answers. It then checks the list rows, the error toasts,
 * the dialer intent, and the dialog listing the branches that serve a pincode. The row helper
 * forces a layout so that list children exist before they are read.
 */
package in.lannedor.deliveryflyking.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.SearchBranchActivity;
import in.lannedor.deliveryflyking.activities.revamp.SearchPincodeActivity;

/** Search a branch and call it, check which branch serves a pincode. */
public class SearchTest extends AppTest {

    /**
     * Lists create child views only during layout. measure(0,0) passes an unspecified size, and
     * the 480x1600 box then places the rows. getChildAt returns null for an index that did not fit
     * in the box.
     */
    private static View row(ViewGroup list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(i);
    }

    @Test
    public void findsABranchAndCallsIt() throws Exception {
        loginBranch("admin", "admin123");
        SearchBranchActivity a = Robolectric.buildActivity(SearchBranchActivity.class, new Intent(context(), SearchBranchActivity.class)).setup().get();
        AutoCompleteTextView search = a.findViewById(R.id.sSelect);
        // An AutoCompleteTextView shows its suggestion popup only while it has focus, so the wait
        // below would never end without focus.
        search.requestFocus();
        search.setText("PARK");
        idleUntil("the matches", search::isPopupShowing);
        // Selecting suggestion 0 and performing completion act as a tap on the first match.
        search.setListSelection(0);
        search.performCompletion();
        // The chosen branch fills lvBranches, and its first row is the branch card.
        View card = row(a.findViewById(R.id.lvBranches), 0);
        assertEquals("PARK STREET", ((TextView) card.findViewById(R.id.tvBranchName)).getText().toString());
        click(card.findViewById(R.id.relContact1));
        // The contact tap starts a dial intent whose tel: URI carries that branch's number.
        assertEquals("tel:03322297744", nextStarted(a).getDataString());
    }

    @Test
    public void unknownBranchIsReported() throws Exception {
        loginBranch("admin", "admin123");
        SearchBranchActivity a = Robolectric.buildActivity(SearchBranchActivity.class, new Intent(context(), SearchBranchActivity.class)).setup().get();
        ((TextView) a.findViewById(R.id.sSelect)).setText("ZZZQ");
        // A text with no match gets only a toast and no list.
        idleUntil("the answer", () -> "No branch found!".equals(toastText()));
    }

    @Test
    public void showsTheBranchServingAPincode() throws Exception {
        loginBranch("admin", "admin123");
        SearchPincodeActivity a = Robolectric.buildActivity(SearchPincodeActivity.class, new Intent(context(), SearchPincodeActivity.class)).setup().get();
        ((TextView) a.findViewById(R.id.sSelect)).setText("700016");
        RecyclerView rv = a.findViewById(R.id.lvBranches);
        // The adapter is set only once the lookup answer has arrived, so its presence marks the
        // end of loading.
        idleUntil("the pincodes", () -> rv.getAdapter() != null);
        View row = row(rv, 0);
        assertEquals("PARK STREET", ((TextView) row.findViewById(R.id.tvArea)).getText().toString());
        // The same-day cell opens a dialog listing the branches that serve this pincode.
        click(row.findViewById(R.id.llSameDay));
        // The wait needs both the dialog and its list, because the list may appear after the
        // dialog does.
        idleUntil("the branches", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvPincode) != null);
        View branch = row(ShadowDialog.getLatestDialog().findViewById(R.id.rvPincode), 0);
        assertEquals("BRANCH : PARK STREET : KOLKATA : WB", ((TextView) branch.findViewById(R.id.tvBranchName)).getText().toString());
    }

    @Test
    public void unknownPincodeIsReported() throws Exception {
        loginBranch("admin", "admin123");
        SearchPincodeActivity a = Robolectric.buildActivity(SearchPincodeActivity.class, new Intent(context(), SearchPincodeActivity.class)).setup().get();
        ((TextView) a.findViewById(R.id.sSelect)).setText("999999");
        // An unknown pincode is reported by a toast instead of an empty list.
        idleUntil("the answer", () -> "No data found!".equals(toastText()));
    }
}
