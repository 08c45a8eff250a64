/*
 * Robolectric tests for the customer screens: the dashboard list and its row actions, the add and
 * edit form, and the ledger. Each test logs in as a role, builds its screen, waits for lists to
 * load, then checks toasts, dialogs, started intents and the server's store. Rows are read either
 * by binding a detached view holder (row, rows) or from the laid-out list scrolled to the row
 * (shown). The static CustomerDashboardActivity.allList gives the adapter position of a customer
 * code. addScreen and ledger chain login, screen and loading so that tests of the same screen
 * share one setup.
 */
package in.lannedor.deliveryflyking.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.CustomerAddActivity;
import in.lannedor.deliveryflyking.activities.revamp.CustomerDashboardActivity;
import in.lannedor.deliveryflyking.activities.revamp.CustomerLedgerActivity;

/** Customers dashboard, add or edit a customer, a customer's ledger. */
public class CustomerTest extends AppTest {

    private static JSONObject customer(String field, String value) {
        // Finds a stored customer by one field and returns null when none matches, so a later
        // optString on the result throws NullPointerException.
        return server.store().customers.stream().filter(c -> c.optString(field).equals(value)).findFirst().orElse(null);
    }

    /** The dashboard, once its customers are listed. */
    private static CustomerDashboardActivity dashboard() {
        CustomerDashboardActivity a = Robolectric.buildActivity(CustomerDashboardActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // At least three customers must be in the adapter. After that, neither the no-internet
        // panel nor the no-data panel may show over the list.
        idleUntil("the customers", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 3);
        assertFalse("No Internet / No Data over the list", a.findViewById(R.id.llNoInternet).isShown() || a.findViewById(R.id.llNoData).isShown());
        return a;
    }

    /** The bound row of the customer with the given code. */
    private static View row(Activity a, String code) {
        RecyclerView rv = a.findViewById(R.id.rv);
        // Walks allList to the code's position, which assumes allList and the adapter share the
        // same order. An unknown code runs past the end and throws IndexOutOfBoundsException.
        int i = 0;
        while (!CustomerDashboardActivity.allList.get(i).getCustomerCode().equals(code)) i++;
        // Binding a fresh holder of view type 0 gives a row whose views can be clicked or read
        // without laying out the list.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }

    /** The control of the customer's row as the list shows it, the list scrolled to it: it must show on the screen. */
    private static View shown(Activity a, String code, int id) {
        RecyclerView rv = a.findViewById(R.id.rv);
        int i = 0;
        while (!CustomerDashboardActivity.allList.get(i).getCustomerCode().equals(code)) i++;
        // rowAt, from AppTest, gives the row as the list lays it out, unlike row(), which binds a
        // detached copy.
        View control = rowAt(rv, i).findViewById(id);
        // Asks the list to scroll the whole control into view before assertShown checks it.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        assertShown(control);
        return control;
    }

    /** The texts of the rows of a dialog's list, each row bound as the list binds it. */
    private static String rows(RecyclerView rv, int id) {
        // Each position is bound into a new holder and the id's text is joined with a newline
        // after every row. An empty list gives an empty string.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(h, i);
            b.append(((TextView) h.itemView.findViewById(id)).getText()).append('\n');
        }
        return b.toString();
    }

    private static String dialogMessage() {
        // Reads the message view of the latest alert.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void approvesAPendingCustomer() throws Exception {
        loginBranch("admin", "admin123");
        CustomerDashboardActivity a = dashboard();
        // SK1003 is pending. Its action opens a dialog that takes remarks, and the update asks for
        // a confirmation whose positive button sends the approval.
        click(row(a, "SK1003").findViewById(R.id.llAction));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.etRemarks)).setText("KYC checked");
        click(d.findViewById(R.id.cvUpdate));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil("the approval", () -> "Customer Approved Successfully!".equals(toastText()));
        assertEquals("1", customer("CustomerCode", "SK1003").optString("IsApproved"));
        // A freshly bound row shows the approved customer as Active.
        assertEquals("Active", ((TextView) row(a, "SK1003").findViewById(R.id.tvStatus)).getText().toString());
        // The log button is taken from the laid-out list. The log must hold the status together
        // with the remarks.
        click(shown(a, "SK1003", R.id.llLog));
        idleUntil("the log", () -> ShadowDialog.getLatestDialog().findViewById(R.id.rvLog) != null);
        assertTrue(rows(ShadowDialog.getLatestDialog().findViewById(R.id.rvLog), R.id.tvLogStatus).contains("APPROVED - KYC checked"));
    }

    @Test
    public void branchAdminActsOnApprovedCustomersOnly() throws Exception {
        loginBranch("brbadmin", "brb123");
        ActivityController<CustomerDashboardActivity> c = Robolectric.buildActivity(CustomerDashboardActivity.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.rv);
        // The exact count of two ends the wait only once this branch's list is in.
        idleUntil("the branch's customers", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // One holder is rebound for each code. The pending SK1003 hides its action, while SK1001
        // shows it.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        for (String code : new String[]{"SK1003", "SK1001"}) {
            int i = 0;
            while (!CustomerDashboardActivity.allList.get(i).getCustomerCode().equals(code)) i++;
            rv.getAdapter().bindViewHolder(h, i);
            // The code is the assertion message, so a failure names the customer.
            assertEquals(code, code.equals("SK1003") ? View.GONE : View.VISIBLE, h.itemView.findViewById(R.id.llAction).getVisibility());
        }
        c.destroy(); // the next dashboard lists every branch again
    }

    @Test
    public void dashboardChecks() throws Exception {
        loginBranch("admin", "admin123");
        CustomerDashboardActivity a = dashboard();
        click(row(a, "SK1001").findViewById(R.id.llAction));
        // SK1001 has bookings, so its action is refused with a toast and its Status stays "1".
        idleUntil("the booking check", () -> "Some Bookings are available for this customer!".equals(toastText()));
        assertEquals("1", customer("CustomerCode", "SK1001").optString("Status"));

        // The filter is clicked only once it is enabled.
        idleUntil("the branch list", () -> a.findViewById(R.id.flFilter).isEnabled());
        click(a.findViewById(R.id.flFilter));
        Dialog d = ShadowDialog.getLatestDialog();
        AutoCompleteTextView branch = d.findViewById(R.id.actvBranch);
        branch.setText("NOWHERE");
        click(d.findViewById(R.id.cvFilter));
        // String.valueOf turns a null error into "null" instead of throwing, so a missing error
        // fails as a plain mismatch.
        assertEquals("Choose a correct branch from the list", String.valueOf(branch.getError()));

        Calendar t = Calendar.getInstance();
        // The start is today and the end is the first day of the previous year, so the start lies
        // after the end.
        a.onDateSet(null, t.get(Calendar.YEAR), t.get(Calendar.MONTH), t.get(Calendar.DAY_OF_MONTH), t.get(Calendar.YEAR) - 1, 0, 1);
        assertEquals("Start date can't be greater than end date!", dialogMessage());
    }

    @Test
    public void rowOpensLedgerKycInvoicesAndBookings() throws Exception {
        loginBranch("admin", "admin123");
        CustomerDashboardActivity a = dashboard();
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        // Setting the range to the last 60 days lets a customer span more than one month; the wait
        // needs the first customer to have more than one month of data.
        from.add(Calendar.DAY_OF_MONTH, -60);
        a.onDateSet(null, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH),
                to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
        idleUntil("the months", () -> CustomerDashboardActivity.allList.size() >= 3 && CustomerDashboardActivity.allList.get(0).getMonthlyData().size() > 1);

        click(shown(a, "SK1001", R.id.llLedger));
        Intent ledger = nextStarted(a);
        assertEquals(CustomerLedgerActivity.class.getName(), ledger.getComponent().getClassName());
        // The ledger is started for SK1001's id, 1001.
        assertEquals(1001, ledger.getIntExtra("cust_Id", 0));

        click(shown(a, "SK1001", R.id.llKYC));
        Intent[] kyc = {null};
        // The one-element array lets the lambda keep the intent it found. nextStarted is polled
        // because the KYC view is not started at once.
        idleUntil("the KYC document", () -> (kyc[0] = nextStarted(a)) != null);
        assertEquals(Intent.ACTION_VIEW, kyc[0].getAction());
        assertEquals("application/pdf", kyc[0].getType());

        View invoice = shown(a, "SK1001", R.id.llInvoice);
        // The invoice spinner is hidden before the click.
        assertFalse(invoice.findViewById(R.id.pbInvoice).isShown());
        click(invoice);
        idleUntil("the invoices", () -> ShadowDialog.getLatestDialog().findViewById(R.id.rvInvoice) != null);
        // The dialog opens with its list: no spinner, "No Internet" or "No Invoice" over it.
        for (int id : new int[]{R.id.pbInvoice, R.id.llNoInternet, R.id.llNoInvoice})
            assertFalse(ShadowDialog.getLatestDialog().findViewById(id).isShown());
        String invoices = rows(ShadowDialog.getLatestDialog().findViewById(R.id.rvInvoice), R.id.tvInvoiceNumber);
        // Both the first and the third invoice numbers must be listed.
        assertTrue(invoices, invoices.contains("SK-2526-0001") && invoices.contains("SK-2526-0003"));

        click(shown(a, "SK1001", R.id.llBookingDetails));
        String months = rows(ShadowDialog.getLatestDialog().findViewById(R.id.rvBooking), R.id.tvMonthData);
        // One of the monthly rows must show the amount 440.0.
        assertTrue(months, months.contains("440.0"));
    }

    /** The add screen as the dashboard's add button starts it, its lists loaded. */
    private static CustomerAddActivity addScreen() throws Exception {
        // The accounts login reaches the add screen through the dashboard's add icon.
        loginBranch("accounts", "acc123");
        CustomerDashboardActivity dash = dashboard();
        click(dash.findViewById(R.id.ivAddCustomer));
        return form(nextStarted(dash));
    }

    private static CustomerAddActivity form(Intent i) {
        assertEquals(CustomerAddActivity.class.getName(), i.getComponent().getClassName());
        // Built from the given intent, so an edit's extras carry through. The wait needs the city
        // spinner filled and the branch field given an adapter.
        CustomerAddActivity a = Robolectric.buildActivity(CustomerAddActivity.class, i).setup().get();
        Spinner city = a.findViewById(R.id.pu_b_city);
        AutoCompleteTextView branch = a.findViewById(R.id.actvBranch);
        idleUntil("cities and branches", () -> city.getAdapter() != null && city.getAdapter().getCount() > 0 && branch.getAdapter() != null);
        return a;
    }

    private static void fill(Activity a, String name, String mobile) {
        ((TextView) a.findViewById(R.id.pu_customer_name)).setText(name);
        ((TextView) a.findViewById(R.id.pu_mobile_no)).setText(mobile);
        ((TextView) a.findViewById(R.id.pu_email_address)).setText("office@sen.example");
        ((TextView) a.findViewById(R.id.actvBranch)).setText("PARK STREET : KOLKATA : WB");
        ((TextView) a.findViewById(R.id.pu_b_address)).setText("9 Lindsay Street");
        ((TextView) a.findViewById(R.id.pu_b_pincode)).setText("700087");
        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
    }

    @Test
    public void addsACustomer() throws Exception {
        CustomerAddActivity a = addScreen();
        fill(a, "SEN BROTHERS", "9830066601");
        click(a.findViewById(R.id.cv_update_button));
        idleUntil("the new customer", () -> "Customer Added Successfully!".equals(toastText()));
        JSONObject c = customer("CustomerName", "SEN BROTHERS");
        // The branch and bill city are saved as 2 and "1", and the form finishes after success.
        assertEquals(2, c.optInt("BranchId"));
        assertEquals("1", c.optString("BillCity"));
        assertEquals("9830066601", c.optString("CustContactMobile"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void editsACustomer() throws Exception {
        loginBranch("admin", "admin123");
        CustomerDashboardActivity dash = dashboard();
        click(shown(dash, "SK1002", R.id.llCustomerDetails));
        Intent[] i = {null};
        // The details intent is polled because it is not started at once.
        idleUntil("the details", () -> (i[0] = nextStarted(dash)) != null);
        CustomerAddActivity a = form(i[0]);
        assertEquals("GANGULY & SONS", ((TextView) a.findViewById(R.id.pu_customer_name)).getText().toString());
        ((TextView) a.findViewById(R.id.pu_pan_no)).setText("CALG99999Z");
        click(a.findViewById(R.id.cv_update_button));
        idleUntil("the update", () -> "Customer Updated Successfully!".equals(toastText()));
        JSONObject c = customer("CustomerCode", "SK1002");
        // The PAN field is saved as CustomerTAN, and the branch stays 2.
        assertEquals("CALG99999Z", c.optString("CustomerTAN"));
        assertEquals(2, c.optInt("BranchId"));
    }

    @Test
    public void addChecks() throws Exception {
        CustomerAddActivity a = addScreen();
        // An empty name and a five-digit mobile are refused at once. A name already in the store
        // is reported only after the server answers, hence the wait.
        fill(a, "", "9830066602");
        click(a.findViewById(R.id.cv_update_button));
        assertEquals("Enter customer name!", toastText());
        fill(a, "DAS TRADERS", "12345");
        click(a.findViewById(R.id.cv_update_button));
        assertEquals("Invalid mobile number!", toastText());
        fill(a, "RAMESH TEXTILES", "9830066603");
        click(a.findViewById(R.id.cv_update_button));
        idleUntil("the duplicate", () -> "Customer already exists!".equals(toastText()));
    }

    /** The ledger as the drawer opens it (no extras): the customer dialog, its lists loaded. */
    private static CustomerLedgerActivity ledger() throws Exception {
        loginBranch("accounts", "acc123");
        // Opened without extras, the ledger shows the customer dialog first. The wait needs its
        // customer adapter set and its year spinner filled.
        CustomerLedgerActivity a = Robolectric.buildActivity(CustomerLedgerActivity.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        AutoCompleteTextView name = d.findViewById(R.id.actvCustomer);
        Spinner year = d.findViewById(R.id.spYear);
        idleUntil("customers and years", () -> name.getAdapter() != null && year.getAdapter() != null && year.getAdapter().getCount() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsALedger() throws Exception {
        // The invoices and payments are seeded days before today: keep them in this financial year in early April too.
        for (org.json.JSONObject i : server.store().invoices) i.put("Date", java.time.LocalDate.now().toString());
        // LocalDateTime.toString drops zero seconds, giving for example 2025-06-01T12:00, so
        // ":00.000" completes it as 2025-06-01T12:00:00.000.
        for (org.json.JSONObject p : server.store().payments) p.put("Time", java.time.LocalDate.now().atTime(12, 0) + ":00.000");
        CustomerLedgerActivity a = ledger();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.actvCustomer)).setText("RAMESH TEXTILES : SK1001");
        click(d.findViewById(R.id.tvOk));
        // Two given entries show that the ledger has loaded.
        idleUntil("the ledger", () -> text(a, R.id.tvCountGive).equals("2"));
        assertEquals("RAMESH TEXTILES", text(a, R.id.tvCustomerName));
        // The totals carry the rupee sign and comma grouping: 6,088.80 given across two entries,
        // 3,084.00 received in one.
        assertEquals("\u20b96,088.80", text(a, R.id.tvTotalAmountGiven));
        assertEquals("\u20b93,084.00", text(a, R.id.tvTotalAmountReceived));
        assertEquals("1", text(a, R.id.tvCountReceive));
    }

    @Test
    public void ledgerWantsACustomerFromTheList() throws Exception {
        ledger();
        Dialog d = ShadowDialog.getLatestDialog();
        AutoCompleteTextView name = d.findViewById(R.id.actvCustomer);
        // A partial name matches no entry, so the field shows an error and the dialog stays open.
        name.setText("RAMESH");
        click(d.findViewById(R.id.tvOk));
        assertEquals("Choose a correct customer from the list", String.valueOf(name.getError()));
        assertTrue(d.isShowing());
    }
}
