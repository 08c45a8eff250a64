/*
 * Robolectric tests for the booking search screen. Before each test, open() logs in as a branch
 * through the inherited AppTest helpers and builds a fresh activity. One test types two
 * consignment numbers and checks the count and the second result row. The other checks the
 * empty-input toast and the not-found toast.
 */
package in.lannedor.deliveryflyking.booking;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.BookingSearchActivity;

/** Booking details of several consignments. */
public class BookingSearchTest extends AppTest {
    /**
     * Rebuilt by open() before each test, after loginBranch has run.
     */
    BookingSearchActivity a;

    @Before
    public void open() throws Exception {
        loginBranch("brbadmin", "brb123");
        a = Robolectric.buildActivity(BookingSearchActivity.class).setup().get();
    }

    /**
     * Shorthand for the search field, button and count, each read as a TextView.
     */
    private TextView v(int id) {
        return a.findViewById(id);
    }

    @Test
    public void showsTheBookingsOfTheTypedNumbers() {
        v(R.id.etConsignment).setText("5000000001,5000000002");
        click(v(R.id.tvSearch));
        idleUntil("the bookings", () -> v(R.id.tvCount).getText().toString().equals("2"));
        RecyclerView rv = a.findViewById(R.id.rvBooking);
        // Measuring and laying out the list by hand in a 1000 by 4000 frame creates its rows as
        // children, so getChildAt(1) has a second row to read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        TextView cn = rv.getChildAt(1).findViewById(R.id.tvConsignment);
        assertEquals("5000000002", cn.getText().toString());
        assertEquals("MUMBAI, MAHARASHTRA", ((TextView) rv.getChildAt(1).findViewById(R.id.tvBookingDestination)).getText().toString());
    }

    @Test
    public void asksForANumberAndTellsWhenNothingIsFound() {
        click(v(R.id.tvSearch));
        assertEquals("Please enter a consignment number!", toastText());
        v(R.id.etConsignment).setText("5999999999");
        click(v(R.id.tvSearch));
        idleUntil("the answer", () -> "No data Found!".equals(toastText()));
    }
}
