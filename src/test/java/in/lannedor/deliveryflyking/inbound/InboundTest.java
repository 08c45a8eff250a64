/*
 * Drives the inbound screens under Robolectric against the test server that AppTest supplies. A
 * branch user signs in, and a list screen is built with the extras the home screen passes. A
 * "From" branch is picked, and the create screen is built from the intent the list started. Saving
 * waits for the summary dialog and reads the reference number it shows; the checks then fetch that
 * inbound back over HTTP and compare its fields. One test seeds an inbound through the app's own
 * request builder and follows it from the list into the details screen and on to tracking, and the
 * last walks through the validation messages.
 */
package in.lannedor.deliveryflyking.inbound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.ConsignmentTrackActivity;
import in.lannedor.deliveryflyking.activities.revamp.LocalInboundActivity;
import in.lannedor.deliveryflyking.activities.revamp.LocalInboundCreate;
import in.lannedor.deliveryflyking.activities.revamp.OutstationInboundActivity;
import in.lannedor.deliveryflyking.activities.revamp.OutstationInboundCreate;
import in.lannedor.deliveryflyking.activities.revamp.ViewInboundActivity;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.items.FromItem;
import in.lannedor.deliveryflyking.items.ManifestItem;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.Constants;

/** Local and outstation inbounds, and an inbound's consignments. */
public class InboundTest extends AppTest {

    /**
     * Looks a view up in the latest dialog only while that dialog is showing. It returns null when
     * no dialog has opened or the latest one is closed, so the waits in save can poll it before
     * the summary appears.
     */
    static TextView shown(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.findViewById(id);
    }

    /** Picks a "From" branch the way the drop-down does: its text, then the item click with its id. */
    static void pick(AutoCompleteTextView view, String name, int id) {
        view.setText(name);
        // The parent and row view are passed as null and the position as 0, so this works only
        // while the listener reads the branch from the id.
        view.getOnItemClickListener().onItemClick(null, null, 0, id);
    }

    /** Saves the create screen and returns the number the summary dialog shows. */
    static String save(Activity screen) {
        click(screen.findViewById(R.id.cvSave));
        // The first wait is for the dialog's reference-number view. The second is for its status
        // view to be hidden, so the number is read only from a finished summary.
        idleUntil("summary", () -> shown(R.id.tvRefNo) != null);
        idleUntil("barcode", () -> shown(R.id.tvStatus).getVisibility() == View.GONE);
        return shown(R.id.tvRefNo).getText().toString();
    }

    /** The list screens as HomeActivity opens them. */
    static Intent home(Class<?> type, int inboundType) {
        // Every list screen gets an empty inboundRefNo and its inboundType.
        Intent i = new Intent(context(), type).putExtra("inboundRefNo", "").putExtra("inboundType", inboundType);
        // Only type 0, the local list, also gets a date extra; type 1 screens get the intent
        // unchanged.
        return inboundType == 0 ? i.putExtra("date", "12/05/2018") : i;
    }

    static JSONObject details(String ref) throws Exception {
        // The view endpoint answers with an array, and the checks use only its first row.
        return new JSONArray(http("GET", Constants.API_VIEW_INBOUND + "refno=" + ref, null)).getJSONObject(0);
    }

    @Test
    public void localInboundIsSaved() throws Exception {
        loginBranch("admin", "admin123");
        LocalInboundActivity list = Robolectric.buildActivity(LocalInboundActivity.class, home(LocalInboundActivity.class, 0)).setup().get();
        AutoCompleteTextView from = list.findViewById(R.id.atvFrom);
        idleUntil("local branches", () -> from.getAdapter() != null);
        // Id 2 goes with this name; the saved row is later expected under the city KOLKATA.
        pick(from, "PARK STREET", 2);
        click(list.findViewById(R.id.fabCreateManifest));
        LocalInboundCreate screen = Robolectric.buildActivity(LocalInboundCreate.class, nextStarted(list)).setup().get();
        // Chooses the parcel type, which the saved row is expected to carry as D_Type "Parcel".
        click(screen.findViewById(R.id.llParcel));
        ((EditText) screen.findViewById(R.id.etConsignment)).setText("9140000001");
        click(screen.findViewById(R.id.tvAddConsignment));
        String ref = save(screen);
        ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.ivBarcode);
        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The barcode endpoint returns a quoted base64 string. Stripping the quotes and decoding
        // gives the image bytes, which ImageIO reads for the size comparison.
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(
                http("GET", Constants.API_GENERATE_BARCODE + "refNo=" + ref, null).replace("\"", ""))));
        // Only width and height are compared, so this checks that the dialog's bitmap matches the
        // server's image in size, not pixel by pixel.
        assertEquals(sent.getWidth(), code.getWidth());
        assertEquals(sent.getHeight(), code.getHeight());
        JSONObject row = details(ref);
        assertEquals("9140000001", row.getString("Cnote"));
        assertEquals("Parcel", row.getString("D_Type"));
        assertEquals("KOLKATA", row.getString("CityName"));
    }

    @Test
    public void outstationInboundIsSavedFromTheScanner() throws Exception {
        loginBranch("admin", "admin123");
        OutstationInboundActivity list = Robolectric.buildActivity(OutstationInboundActivity.class, home(OutstationInboundActivity.class, 1)).setup().get();
        AutoCompleteTextView from = list.findViewById(R.id.atvFrom);
        idleUntil("outstation branches", () -> from.getAdapter() != null);
        pick(from, "ANDHERI", 4);
        click(list.findViewById(R.id.fabCreateManifest));
        OutstationInboundCreate screen = Robolectric.buildActivity(OutstationInboundCreate.class, nextStarted(list)).setup().get();
        EditText con = screen.findViewById(R.id.etConsignment);
        // Types the number as key presses, one ACTION_DOWN per character. A digit c maps to
        // KEYCODE_0 + (c - '0'), so '5' gives KEYCODE_5, and the final newline becomes ENTER. The
        // add button is never pressed, so ENTER must add the consignment. Only digits and a
        // newline map to the right keys here.
        for (char c : "9150000001\n".toCharArray()) {
            con.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + c - '0'));
        }
        JSONObject row = details(save(screen));
        assertEquals("9150000001", row.getString("Cnote"));
        assertEquals("MUMBAI", row.getString("CityName"));
    }

    @Test
    public void inboundRowShowsItsConsignmentsAndOpensTracking() throws Exception {
        loginBranch("admin", "admin123");
        FromItem origin = new FromItem();
        origin.setPlaceId(2);
        // Today's date in day/month/year form for the request body.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        JSONObject body = ApiProcessing.CreateInbound.constructObject(context(), Calendar.getInstance(), 0, origin,
                new ArrayList<>(List.of(new ConItem("9160000001", 2))), today, "00:00:01");
        // The create endpoint answers with an array whose first object holds the new RefNo.
        String ref = new JSONArray(http("POST", ApiProcessing.CreateInbound.API_URL, body.toString())).getJSONObject(0).getString("RefNo");

        LocalInboundActivity list = Robolectric.buildActivity(LocalInboundActivity.class, home(LocalInboundActivity.class, 0)).setup().get();
        ListView lv = list.findViewById(R.id.lvManifest);
        // Waits for an adapter with at least one row before searching it.
        idleUntil("inbound list", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        int i = 0;
        while (!((ManifestItem) lv.getAdapter().getItem(i)).getRefNo().equals(ref)) i++;
        // A fresh row view from the adapter, clicked on its container, starts the details screen
        // as a tap on the row would.
        click(lv.getAdapter().getView(i, null, lv).findViewById(info.androidhive.barcode.R.id.container));
        ViewInboundActivity view = Robolectric.buildActivity(ViewInboundActivity.class, nextStarted(list)).setup().get();
        TextView refNo = view.findViewById(R.id.tvRefNo);
        // The details screen fills its views after loading, so the check waits until the shown
        // reference number matches.
        idleUntil("inbound details", () -> ref.equals(refNo.getText().toString()));
        assertEquals("Local Inbound", ((TextView) view.findViewById(R.id.inboud_title)).getText().toString());
        RecyclerView rv = view.findViewById(R.id.rvConsignments);
        // Creating and binding the holder for position 0 by hand gives a row view without laying
        // the RecyclerView out.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(0));
        rv.getAdapter().bindViewHolder(holder, 0);
        TextView cnote = holder.itemView.findViewById(R.id.tvConNo);
        assertEquals("9160000001", cnote.getText().toString().trim());
        // A long press on the consignment number starts tracking, and the started intent carries
        // the number under "consignment".
        cnote.performLongClick();
        Intent track = nextStarted(view);
        assertEquals(ConsignmentTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("9160000001", track.getStringExtra("consignment"));
    }

    @Test
    public void inboundChecks() throws Exception {
        loginBranch("admin", "admin123");
        LocalInboundActivity list = Robolectric.buildActivity(LocalInboundActivity.class, home(LocalInboundActivity.class, 0)).setup().get();
        AutoCompleteTextView from = list.findViewById(R.id.atvFrom);
        idleUntil("local branches", () -> from.getAdapter() != null);

        // The first three numbers are the start and the last three the end, with months counted
        // from 0. Day 10 against day 5 of the same month puts the start after the end.
        list.onDateSet(null, 2026, 0, 10, 2026, 0, 5);
        assertEquals("Start date can't be greater than end date!", alertMessage());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // A valid start with tomorrow as the end trips the future-date check instead.
        list.onDateSet(null, 2026, 0, 1, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("Start date or End date can't be greater than Current date!", alertMessage());

        click(list.findViewById(R.id.fabCreateManifest));
        LocalInboundCreate screen = Robolectric.buildActivity(LocalInboundCreate.class, nextStarted(list)).setup().get();
        EditText con = screen.findViewById(R.id.etConsignment);
        // Nothing has been added yet, so saving asks for a consignment.
        click(screen.findViewById(R.id.cvSave));
        assertEquals("Please enter consignment to be added", toastText());
        // Adding with an empty field gives its own message.
        click(screen.findViewById(R.id.tvAddConsignment));
        assertEquals("Please add Consignment to be added", toastText());
        con.setText("9140000099");
        click(screen.findViewById(R.id.tvAddConsignment));
        // The same number a second time is refused as a duplicate.
        con.setText("9140000099");
        click(screen.findViewById(R.id.tvAddConsignment));
        assertEquals("Consignment already exists!!", toastText());
        // The screen was opened before any branch was picked, so saving with one consignment stops
        // at the branch check.
        click(screen.findViewById(R.id.cvSave));
        assertEquals("Please select correct branch from list", toastText());

        // A name that is not in the drop-down is refused on the list screen.
        from.setText("NOWHERE");
        click(list.findViewById(R.id.fabCreateManifest));
        assertEquals("Please choose correct destination from list", toastText());
        // Typed text alone, with no item click, is enough here: the started intent's From item
        // carries place id 2.
        from.setText("PARK STREET");
        click(list.findViewById(R.id.fabCreateManifest));
        assertEquals(2, ((FromItem) nextStarted(list).getSerializableExtra("From")).getPlaceId());
    }

    static String alertMessage() {
        // Runs pending main-looper work so the alert posted by onDateSet is showing before its
        // message is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
