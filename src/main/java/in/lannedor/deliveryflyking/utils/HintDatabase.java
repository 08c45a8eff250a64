/*
 * Stores on/off flags for screen hints in one private SharedPreferences file, one boolean per
 * screen key. Each public get/set pair reads or writes its own key through the two private
 * helpers. Reads default to true, so a hint shows until a set call stores false. setAnimation is
 * separate and only blinks a TextView.
 */
package in.lannedor.deliveryflyking.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

// One-time hints: each starts shown (true) and the screen turns it off once displayed.
public class HintDatabase {
    /**
     * All hint keys live in this single preferences file, so clearing the file resets every hint.
     */
    private static final String PREFS = "Hint.db";

    private static boolean getHint(Context context, String key) {
        // A key that has never been written reads as true, which means the hint is shown.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, true);
    }

    private static void setHint(Context context, String key, boolean show) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, show);
        // apply() writes to disk in the background, but updates the in-memory value at once, so an
        // immediate get sees the new value.
        editor.apply();
    }

    public static boolean getAccountingItemHint(Context context) {
        return getHint(context, "AccountingItem");
    }

    public static void setAccountingItemHint(boolean show, Context context) {
        setHint(context, "AccountingItem", show);
    }

    public static boolean getBookingDetailsHint(Context context) {
        return getHint(context, "BookingDetails");
    }

    public static void setBookingDetailsHint(boolean show, Context context) {
        setHint(context, "BookingDetails", show);
    }

    public static boolean getEditDRSHint(Context context) {
        return getHint(context, "EditDRS");
    }

    public static void setEditDRSHint(boolean show, Context context) {
        setHint(context, "EditDRS", show);
    }

    public static boolean getInboundHint(Context context) {
        return getHint(context, "Inbound");
    }

    public static void setInboundHint(boolean show, Context context) {
        setHint(context, "Inbound", show);
    }

    public static boolean getManifestHint(Context context) {
        return getHint(context, "Manifest");
    }

    public static void setManifestHint(boolean show, Context context) {
        setHint(context, "Manifest", show);
    }

    public static boolean getPaymentLogHint(Context context) {
        return getHint(context, "PaymentLog");
    }

    public static void setPaymentLogHint(boolean show, Context context) {
        setHint(context, "PaymentLog", show);
    }

    public static boolean getViewDrsHint(Context context) {
        return getHint(context, "ViewDRS");
    }

    /**
     * Uses the same "ViewDRS" key as getViewDrsHint despite the different spelling of the method
     * names, so the pair reads and writes one flag.
     */
    public static void setViewDRSHint(boolean show, Context context) {
        setHint(context, "ViewDRS", show);
    }

    // Blinks the hint a few times to draw the eye to it.
    public static void setAnimation(TextView textView, Context context) {
        // Fades from full opacity to 0.2 over 600 ms. REVERSE with 5 repeats makes 6 passes, about
        // 3.6 s, and ends back at full opacity.
        Animation animation = new AlphaAnimation(1.0f, 0.2f);
        animation.setDuration(600);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(5);
        textView.startAnimation(animation);
    }
}
