/*
 * Drives the accounting dashboard and its payment log as an accounts user, who is signed in before
 * each test, against the replacement server's invoice and payment data. Helpers open each screen
 * and wait until its list holds the server's rows: three invoices and two payments. The tests then
 * cover invoice e-mail, per-row MIS downloads, sorting, filtering, the invoice viewer, payment
 * totals and date-range checks. Rows are read either as the list lays them out on screen or by
 * binding a fresh view holder, which needs no layout.
 */
package in.lannedor.deliveryflyking.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.AccountingDashboardActivity;
import in.lannedor.deliveryflyking.activities.revamp.PaymentLogActivity;

/** Accounting dashboard and payment log. */
public class AccountingTest extends AppTest {

    @Before
    public void signIn() throws Exception {
        // Every test starts signed in as the accounts user, whose session the screens read.
        loginBranch("accounts", "acc123");
    }

    /** The dashboard once its invoices (from the first of last month to today) are listed. */
    private static AccountingDashboardActivity dashboard() {
        AccountingDashboardActivity a = Robolectric.buildActivity(AccountingDashboardActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvAccounts);
        // Waiting for the full count of three ensures the server's answer has reached the adapter,
        // not just that an adapter exists.
        idleUntil("the invoices", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        return a;
    }

    private static View row(RecyclerView rv, int i) {
        // Creates and binds a holder off screen, so any position can be read without scrolling;
        // such a row is never shown, so it suits text checks but not visibility checks.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
        rv.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String dialogMessage() {
        // android.R.id.message is the message view of the latest AlertDialog.
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
    }

    @Test
    public void emailsASelectedInvoice() {
        AccountingDashboardActivity a = dashboard();
        RecyclerView rv = a.findViewById(R.id.rvAccounts);
        // Searched for, the dashboard's last invoice is the list's only row.
        String invoice = AccountingDashboardActivity.arrayList.get(2).getInvoiceNo();
        ((TextView) a.findViewById(R.id.etSearch)).setText(invoice);
        // After the search narrows the list to one invoice, position 0 is that invoice.
        View row = rowAt(rv, 0);
        assertShown(row);
        assertEquals(invoice, text(row.findViewById(R.id.tvInvoiceNumber)));
        // A long press starts selection mode, which shows the llSelect bar.
        row.findViewById(R.id.cvRoot).performLongClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llSelect).getVisibility());
        click(a.findViewById(R.id.ivSendEmail));
        // The count in the message is the number of selected invoices, here one.
        assertEquals("Are you sure you want to send email of 1 Invoice to the Customer?", dialogMessage());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The toast comes only after the server answers the mail request.
        idleUntil("the mail", () -> "Email Sent Successfully!".equals(toastText()));
    }

    private static void downloadEnds(AccountingDashboardActivity a, long id, int status) {
        // Status 0 skips setting a status; the test uses it for an id that belongs to neither of
        // its downloads.
        if (status != 0) shadowOf(shadowOf(a.getSystemService(DownloadManager.class)).getRequest(id)).setStatus(status);
        // The broadcast carries only the download id, which the screen's receiver must match
        // against each button's own download.
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void misButtonWaitsForItsOwnDownload() {
        AccountingDashboardActivity a = dashboard();
        RecyclerView rv = a.findViewById(R.id.rvAccounts);
        View mis = rowAt(rv, 0).findViewById(R.id.cvMIS), other = rowAt(rv, 1).findViewById(R.id.cvMIS);
        click(mis);
        click(other);
        // The two clicks added the last two requests, so their ids are count-2 and count-1; for
        // example, with 5 requests the MIS buttons own 3 and 4, and 5 belongs to neither.
        long id = shadowOf(a.getSystemService(DownloadManager.class)).getRequestCount() - 2;
        downloadEnds(a, id + 2, 0);
        // An end for an id that belongs to neither button leaves both disabled.
        assertFalse("another download's end", mis.isEnabled());
        // A failure re-enables its own button only, with a failure toast.
        downloadEnds(a, id, DownloadManager.STATUS_FAILED);
        assertEquals("Download failed!", toastText());
        assertTrue(mis.isEnabled());
        assertFalse(other.isEnabled());
        downloadEnds(a, id + 1, DownloadManager.STATUS_SUCCESSFUL);
        assertEquals("Download Complete!", toastText());
        assertTrue(other.isEnabled());
    }

    /** The payment log as the dashboard's button opens it, its payments listed. */
    private static PaymentLogActivity paymentLog() {
        AccountingDashboardActivity dash = dashboard();
        // Goes through the dashboard's button so the intent it builds is checked, then starts the
        // log from that intent.
        click(dash.findViewById(R.id.cvPaymentLog));
        Intent intent = nextStarted(dash);
        assertEquals(PaymentLogActivity.class.getName(), intent.getComponent().getClassName());
        PaymentLogActivity a = Robolectric.buildActivity(PaymentLogActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvPaymentLog);
        // The date-wise spinner's first selection asks for the log again when the first answer came before it: wait for the
        // progress dialog of the last request to close.
        idleUntil("the payments", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    @Test
    public void paymentLogShowsPaymentsAndTheirInvoice() {
        PaymentLogActivity a = paymentLog();
        RecyclerView rv = a.findViewById(R.id.rvPaymentLog);
        assertEquals("2", text(a.findViewById(R.id.tvCount)));
        // The two payments come in no fixed order, so the row whose invoice is SK-2526-0002 is
        // found first.
        int i = text(row(rv, 0).findViewById(R.id.tvInvoiceNumber)).equals("SK-2526-0002") ? 0 : 1;
        View payment = row(rv, i);
        assertEquals("GANGULY & SONS : SK1002", text(payment.findViewById(R.id.tvCustomerName)));
        click(payment.findViewById(R.id.cvInvoice));
        // The invoice dialog opens after the server answers, so the wait looks for its list and
        // not just for any dialog.
        idleUntil("the invoice dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvInvoice) != null);
        RecyclerView invoices = ShadowDialog.getLatestDialog().findViewById(R.id.rvInvoice);
        assertEquals(1, invoices.getAdapter().getItemCount());
        View invoice = row(invoices, 0);
        assertEquals("SK-2526-0002", text(invoice.findViewById(R.id.tvInvoiceNumber)));
        click(invoice.findViewById(R.id.llInvoice));
        // The invoice is saved under the app's external files folder; a non-empty file means the
        // download has been written.
        File pdf = new File(a.getExternalFilesDir(null) + "/DELIVERY SKYKING/INVOICE/INVOICE_SK-2526-0002.pdf");
        idleUntil("the invoice's file", () -> pdf.length() > 0);
        // The invoice row stays disabled while its file is fetched; once it is enabled again, the
        // viewer intent has been started.
        idleUntil("the viewer", () -> invoice.findViewById(R.id.llInvoice).isEnabled());
        // The viewer is asked for by MIME type, so any PDF app can answer.
        assertEquals("application/pdf", nextStarted(a).getType());

        click(a.findViewById(R.id.ivShowDetails));
        Dialog totals = ShadowDialog.getLatestDialog();
        // The totals per payment mode are shown in rupees, with grouping and no decimals.
        assertEquals("\u20B93,000", text(totals.findViewById(R.id.tvCheque)));
        assertEquals("\u20B92,183", text(totals.findViewById(R.id.tvNEFT)));
    }

    @Test
    public void dashboardChecks() {
        AccountingDashboardActivity a = dashboard();
        assertShown(a.findViewById(R.id.ivFilter));
        click(a.findViewById(R.id.ivFilter));
        Dialog d = ShadowDialog.getLatestDialog();
        AutoCompleteTextView branch = d.findViewById(R.id.etBranchName);
        // A branch name that is not in the suggestion list must be refused when the filter is
        // applied.
        branch.setText("NOWHERE");
        click(d.findViewById(R.id.cvApply));
        assertEquals("Please Choose Correct BranchName", String.valueOf(branch.getError()));
        d.dismiss();

        // Switches to the customer view before sorting.
        click(a.findViewById(R.id.tvCustomerView));
        click(a.findViewById(R.id.ivSort));
        Dialog sort = ShadowDialog.getLatestDialog();
        // Applying with no sort choice is refused with a toast, and the dialog stays open.
        click(sort.findViewById(R.id.cvApply));
        assertEquals("Please Select a Sort Item!", toastText());
        assertShown(sort.findViewById(R.id.tvCustomerName));
        RecyclerView rv = a.findViewById(R.id.rvAccounts);
        click(sort.findViewById(R.id.tvCustomerName));
        click(sort.findViewById(R.id.cvApply));
        // Sorted by customer name, the rows come in alphabetical order.
        assertEquals("GANGULY & SONS", text(row(rv, 0).findViewById(R.id.tvCustomerName)));
        assertEquals("RAMESH TEXTILES", text(row(rv, 1).findViewById(R.id.tvCustomerName)));

        Calendar t = Calendar.getInstance();
        // The end date is a year ahead of today; the dashboard checks both dates against the
        // current date.
        a.onDateSet(null, t.get(Calendar.YEAR), t.get(Calendar.MONTH), t.get(Calendar.DAY_OF_MONTH), t.get(Calendar.YEAR) + 1, 0, 1);
        assertEquals("Start date or End date can't be greater than Current date!", dialogMessage());
    }

    @Test
    public void paymentLogFiltersByBranchCustomerAndMode() {
        PaymentLogActivity a = paymentLog();
        assertShown(a.findViewById(R.id.ivFilter));
        click(a.findViewById(R.id.ivFilter));
        Dialog d = ShadowDialog.getLatestDialog();
        AutoCompleteTextView branch = d.findViewById(R.id.etBranchName);
        // Setting the text does not fire the item click, so the listener is called by hand, as a
        // pick from the dropdown would call it.
        branch.setText(branch.getAdapter().getItem(0).toString());
        branch.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Spinner customer = d.findViewById(R.id.spCustomer);
        for (int i = 0; i < customer.getAdapter().getCount(); i++)
            if (customer.getAdapter().getItem(i).toString().startsWith("RAMESH TEXTILES")) customer.setSelection(i);
        ((Spinner) d.findViewById(R.id.spMode)).setSelection(2);
        click(d.findViewById(R.id.cvApply));
        RecyclerView rv = a.findViewById(R.id.rvPaymentLog);
        // Only one payment matches the branch, customer and mode together.
        assertEquals("1", text(a.findViewById(R.id.tvCount)));
        assertEquals("Cheque", text(row(rv, 0).findViewById(R.id.tvPaymentMode)));
    }

    @Test
    public void paymentLogWantsAnOrderedRange() {
        PaymentLogActivity a = paymentLog();
        Calendar t = Calendar.getInstance();
        // An end date a year back puts the start after the end; the log's message is about the
        // order of the dates, not about today.
        a.onDateSet(null, t.get(Calendar.YEAR), t.get(Calendar.MONTH), t.get(Calendar.DAY_OF_MONTH), t.get(Calendar.YEAR) - 1, 0, 1);
        assertEquals("Start date can't be greater than end date!", dialogMessage());
    }
}
