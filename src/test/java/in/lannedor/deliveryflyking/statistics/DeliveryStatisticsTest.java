/*
 * Drives the delivery statistics screen for a branch login. Every test starts from a screen whose
 * first chart has loaded, and a GONE progress frame marks each finished load. Helpers pick a day
 * range by handing the dates straight to the activity's onDateSet, pick a month range through the
 * month dialog, read alert text, and create a real DRS through the app's own request builder, so
 * the charts count data from the test server. The tests cover counts per branch, branch switching,
 * the no-action list leading to the DRS screen, range checks, the date arrows, a comma-decimal
 * locale, empty charts, and stored branch names padded with spaces.
 */
package in.lannedor.deliveryflyking.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.DeliveryStatisticsActivity;
import in.lannedor.deliveryflyking.activities.revamp.ViewDrsActivity;
import in.lannedor.deliveryflyking.items.AgentItem;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.BranchNameItem;
import in.lannedor.deliveryflyking.items.ChartItem;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.items.DrsItem;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

/** Delivery statistics. */
public class DeliveryStatisticsTest extends AppTest {
    /**
     * One test replaces this screen with a fresh one, so the helpers always read the screen stored
     * here.
     */
    DeliveryStatisticsActivity a;

    @Before
    public void open() throws Exception {
        loginBranch("brbadmin", "brb123");
        a = Robolectric.buildActivity(DeliveryStatisticsActivity.class).setup().get();
        // The progress frame turning GONE is the sign that a chart request has finished.
        idleUntil("the first chart", () -> a.findViewById(R.id.flProgressOverall).getVisibility() == View.GONE);
        // The loaded charts show no spinner and no date header left open.
        assertFalse(a.findViewById(R.id.pbOverall).isShown());
        assertFalse(a.findViewById(R.id.tvOk).isShown());
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void pickDays(Calendar from, Calendar to) {
        // The card opens the picker. The chosen dates are then passed straight to the activity's
        // listener with no picker view, using Calendar's zero-based months as they are.
        click(a.findViewById(R.id.cDateSelectDs));
        a.onDateSet(null, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH),
                to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
        // Idling the main looper runs any work that the date choice posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes a DRS of the own branch on this day, as the DRS screen sends it, and returns its number. */
    private String makeDrs(Calendar day, String... cns) throws Exception {
        // Every DRS uses the same fixed area and agent values, so the consignments differ only by
        // number.
        AreaItem area = new AreaItem();
        area.setAreaId(2);
        area.setPinCode("700007");
        AgentItem agent = new AgentItem();
        agent.setAgentId(101);
        ArrayList<ConItem> cons = new ArrayList<>();
        for (String cn : cns) {
            ConItem c = new ConItem();
            c.setConNo(cn);
            // Each consignment has an empty receiver, weighs 0.5 and counts one piece.
            c.setReceiverName("");
            c.setWeight("0.5");
            c.setNoOfPcs("1");
            cons.add(c);
        }
        Date now = new Date();
        // The DRS is dated on the given day, while the created date and time strings come from the
        // real clock. The body is built by the app's own CreateDRS.constructObject and posted as
        // JSON text.
        String made = http("POST", ApiProcessing.CreateDRS.API_URL, ApiProcessing.CreateDRS.constructObject(context(), day, area, agent, cons,
                new SimpleDateFormat("dd/MM/yyyy").format(now), new SimpleDateFormat("HH:mm:ss").format(now)).toString());
        // The server answers with an array whose first object holds the new DRS number in RefNo.
        return new JSONArray(made).getJSONObject(0).getString("RefNo");
    }

    @Test
    public void countsADrsOfADayForEachBranchAndOpensItFromTheNoActionList() throws Exception {
        Calendar day = Calendar.getInstance();
        // Nine days back the DRS falls on a past day that the chart can select on its own.
        day.add(Calendar.DAY_OF_MONTH, -9);
        String ref = makeDrs(day, "7450000001", "7450000002");

        pickDays(day, day);
        // Choosing dates only opens a header, and tvOk confirms it and starts the load.
        click(a.findViewById(R.id.tvOk));
        // The wait also needs the total of 2, because a load that was already running could end
        // first with other numbers.
        idleUntil("the chart", () -> a.findViewById(R.id.flProgressOverall).getVisibility() == View.GONE && text(R.id.tvTotalDRS).equals("2"));
        assertEquals("2", text(R.id.tvNoAction));
        // Both consignments are untouched, so no action is 2 of 2, which is 100%, and updates are
        // 0%.
        assertEquals("100%", text(R.id.tvNoActionPercentage));
        assertEquals("0%", text(R.id.tvDeliveryUpdatePercentage));

        click(a.findViewById(R.id.llSwitchBranch));
        AutoCompleteTextView search = a.findViewById(R.id.actvSearch);
        // The branch list loads asynchronously, and more than one entry means it holds branches
        // besides the current one.
        idleUntil("the branch names", () -> search.getAdapter() != null && search.getAdapter().getCount() > 1);
        search.setText("PARK STREET : KOLKATA : WB");
        // The field text is set first, and then the item listener fires for position 1 with no
        // view, the way a tap on that suggestion arrives.
        search.getOnItemClickListener().onItemClick(null, null, 1, 1);
        // The other branch has no DRS on that day, so its total is 0.
        idleUntil("the other branch", () -> a.findViewById(R.id.flProgressOverall).getVisibility() == View.GONE && text(R.id.tvTotalDRS).equals("0"));
        click(a.findViewById(R.id.llSwitchBranch));
        // A second tap on the switch must bring back the own branch and its total of 2.
        idleUntil("the own branch", () -> a.findViewById(R.id.flProgressOverall).getVisibility() == View.GONE && text(R.id.tvTotalDRS).equals("2"));

        click(a.findViewById(R.id.cvNoAction));
        // The dialog is captured at once, and its count fills in later.
        Dialog d = ShadowDialog.getLatestDialog();
        idleUntil("the no-action list", () -> ((TextView) d.findViewById(R.id.tvNoActionCount)).getText().toString().equals("2"));
        RecyclerView rv = d.findViewById(R.id.rvNoActionRecyclerView);
        // A row exists only after the RecyclerView has laid it out, so the wait polls the layout
        // manager.
        idleUntil("the first row", () -> rv.getLayoutManager().findViewByPosition(0) != null);
        View row = rv.getLayoutManager().findViewByPosition(0);
        assertEquals(ref, ((TextView) row.findViewById(R.id.tv_ref_no)).getText().toString());
        String date = ((TextView) row.findViewById(R.id.tv_date_time)).getText().toString();
        // The row date starts with the DRS day as dd-MM-yyyy followed by a space, with the time
        // after it.
        assertTrue(date, date.startsWith(new SimpleDateFormat("dd-MM-yyyy").format(day.getTime()) + " "));
        View update = row.findViewById(R.id.cvUpdate);
        // The update card is scrolled into view inside the row, because assertShown needs it on
        // screen.
        update.requestRectangleOnScreen(new Rect(0, 0, update.getWidth(), update.getHeight()), true);
        assertShown(update);
        click(update);
        Intent[] drs = new Intent[1];
        // The one-slot array lets the lambda keep the intent it took, since nextStarted removes it
        // from the queue.
        idleUntil("the DRS", () -> (drs[0] = nextStarted(a)) != null);
        assertEquals(ViewDrsActivity.class.getName(), drs[0].getComponent().getClassName());
        assertEquals(ref, ((DrsItem) drs[0].getSerializableExtra("drs")).getDrsNo());
        // The DRS screen must also start from that intent without throwing.
        Robolectric.buildActivity(ViewDrsActivity.class, drs[0]).setup();
    }

    /** Picks January to the month of this id in the month picker and confirms it. */
    private void monthsFromJanuaryTo(int month) {
        // The helper opens the picker, sets January as the start, switches to the end side, picks
        // the given month and confirms.
        click(a.findViewById(R.id.flMonth));
        Dialog months = ShadowDialog.getLatestDialog();
        click(months.findViewById(R.id.tvJan));
        click(months.findViewById(R.id.tvTo));
        click(months.findViewById(month));
        click(months.findViewById(R.id.tvOk));
    }

    private String alert() {
        // Alerts put their text in the platform's android.R.id.message view of the latest dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void refusesWrongDayAndMonthRanges() {
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        // The start is two days ago and the end four days ago, so the start falls after the end.
        from.add(Calendar.DAY_OF_MONTH, -2);
        to.add(Calendar.DAY_OF_MONTH, -4);
        pickDays(from, to);
        assertEquals("Start date can't be greater than end date!", alert());

        click(a.findViewById(R.id.flMonth));
        Dialog months = ShadowDialog.getLatestDialog();
        assertShown(months.findViewById(R.id.tvCancel));
        assertShown(months.findViewById(R.id.tvOk));
        // Confirming the picker untouched is expected to give the same-month alert.
        click(months.findViewById(R.id.tvOk));
        assertEquals("Start month & End month can't be same!", alert());
        click(months.findViewById(R.id.tvTo));
        assertShown(months.findViewById(R.id.ivPreviousYear2));
        // Stepping the end year back by one puts the end month before the January start.
        click(months.findViewById(R.id.ivPreviousYear2));
        click(months.findViewById(R.id.tvOk));
        assertEquals("Start month can't be greater than end month!", alert());
    }

    /**
     * Each offset counts days from today, and both ends use English "dd MMM yyyy" joined by " - ",
     * the form of the range header. For example, days(-39, -9) spans from 39 days ago to 9 days
     * ago.
     */
    private static String days(int from, int to) {
        SimpleDateFormat f = new SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH);
        Calendar c = Calendar.getInstance(), d = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, from);
        d.add(Calendar.DAY_OF_MONTH, to);
        return f.format(c.getTime()) + " - " + f.format(d.getTime());
    }

    @Test
    public void movesAMonthLongDayRangeWithTheArrows() {
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        // The range runs from 70 to 40 days ago, with its ends 30 days apart.
        from.add(Calendar.DAY_OF_MONTH, -70);
        to.add(Calendar.DAY_OF_MONTH, -40);
        pickDays(from, to);
        click(a.findViewById(R.id.tvOk));
        idleUntil("the chart", () -> a.findViewById(R.id.flProgressOverall).getVisibility() == View.GONE);
        click(a.findViewById(R.id.ivArrowNextDates));
        // The next arrow starts the range the day after the old end and keeps it 30 days long,
        // giving -39 to -9.
        assertEquals(days(-39, -9), text(R.id.tvDateDs));
        idleUntil("the next chart", () -> a.findViewById(R.id.flProgressOverall).getVisibility() == View.GONE);
        // The previous arrow restores the original range exactly.
        click(a.findViewById(R.id.ivArrowPreviousDates));
        assertEquals(days(-70, -40), text(R.id.tvDateDs));
    }

    @Test
    @Config(qualifiers = "+de-rDE")
    public void aDecimalCommaPhoneDrawsAFractionalDrsShareAndCountsAMonthRange() throws Exception {
        // One of three expected consignments went out for delivery: 33.33 percent.
        ArrayList<ChartItem> rows = ApiProcessing.GetChartData.parseDayResponse(new JSONArray("[{RefDate:'2026-12-01T00:00:00',TotalLoadExpected:'3',"
                + "TotalInbound:'3',TotalManifest:'0',TotalOutForDelivery:'1',TotalDelivered:'0',TotalUnDelivered:'0',TotalPOD:'0',NoAction:'1',"
                + "DeliveredPercent:'0',PODPercent:'0',Regional:'0',InboundPercent:'100'}]"), context());
        // On a German-locale phone the parsed fractional share is drawn in both charts, and the
        // test only needs these calls not to throw.
        a.setUpBarGraphs(rows, 0, true);
        a.setUpLineGraphsTotalDRS(rows, 0, true);

        click(a.findViewById(R.id.cDateSelectDs));
        // tvDateMonth switches the picker from days to months before the month range is chosen.
        click(a.findViewById(R.id.tvDateMonth));
        monthsFromJanuaryTo(R.id.tvMar2);
        click(a.findViewById(R.id.tvOk));
        idleUntil("the January to March chart", () -> a.findViewById(R.id.flProgressOverall).getVisibility() == View.GONE);
        // The header must use English short month names even on a German-locale phone.
        assertTrue(text(R.id.tvDateDs), text(R.id.tvDateDs).matches("Jan \\d{4} - Mar \\d{4}"));
    }

    @Test
    public void keepsTheBranchColourWhenTheChartHasNoRows() {
        CharSequence colour = a.findViewById(R.id.civColorIndicator).getTooltipText();
        // An empty row list must leave the colour indicator, and its tooltip, as it was.
        a.setUpBranchColor(new ArrayList<>(), true);
        assertEquals(colour, a.findViewById(R.id.civColorIndicator).getTooltipText());
    }

    @Test
    public void countsAMonthRangeEndingInAShortMonthForABranchPickedByAStoredNameWithSpaces() throws Exception {
        AutoCompleteTextView search = a.findViewById(R.id.actvSearch);
        // The first screen's branch names must finish loading before they are read back from the
        // database.
        idleUntil("the branch names", () -> search.getAdapter() != null && search.getAdapter().getCount() > 1);
        DatabaseHandler db = new DatabaseHandler(context());
        ArrayList<BranchNameItem> names = db.getBranchNames();
        // Every stored name gets a leading and a trailing space, and a new screen is built so it
        // reads the padded names.
        for (BranchNameItem n : names) n.setBranchCompanyName(" " + n.getBranchCompanyName() + " ");
        db.insertBranchNames(names);
        a = Robolectric.buildActivity(DeliveryStatisticsActivity.class).setup().get();
        idleUntil("the first chart", () -> a.findViewById(R.id.flProgressOverall).getVisibility() == View.GONE);
        // Today is 31 March, and a DRS of the own branch falls in March.
        Calendar today = Calendar.getInstance(), march = Calendar.getInstance();
        // Today becomes 31 March three years back, keeping the current time of day, and the DRS
        // day is 15 March of that year.
        today.set(today.get(Calendar.YEAR) - 3, Calendar.MARCH, 31);
        march.set(today.get(Calendar.YEAR), Calendar.MARCH, 15);
        // The private lCurrent field is replaced so the screen treats that 31 March as the current
        // date.
        ReflectionHelpers.setField(a, "lCurrent", today);
        makeDrs(march, "7450000011", "7450000012");

        // January to February is chosen for the own branch by the time the switch fires.
        monthsFromJanuaryTo(R.id.tvFeb2);
        click(a.findViewById(R.id.llSwitchBranch));
        AutoCompleteTextView picker = a.findViewById(R.id.actvSearch);
        idleUntil("the branch names", () -> picker.getAdapter() != null && picker.getAdapter().getCount() > 1);
        int at = 0;
        while (!picker.getAdapter().getItem(at).toString().trim().equals("BURRABAZAR : KOLKATA : WB")) at++;
        picker.setText(picker.getAdapter().getItem(at).toString());
        picker.getOnItemClickListener().onItemClick(null, null, at, at);
        idleUntil("the January to February chart", () -> a.findViewById(R.id.flProgressOverall).getVisibility() == View.GONE);
        // The DRS falls in March, outside January to February, so the chosen branch counts 0.
        assertEquals("0", text(R.id.tvTotalDRS));
    }
}
