/*
 * General helpers for the app's screens. An instance wraps a Context for toasts, a progress
 * dialog, dialog sizing, the keyboard, the clipboard, dialing, beeps and vibration. Static methods
 * cover blank checks, dates, time limits, weights, camera start-up and writing Base64 files.
 * Instance state is small: one Toast reused by every showToast call, one progress Dialog reused
 * while showing, and a double-press flag. setDoublePressExit and hideNavigationButtons cast the
 * context to Activity, so they need an Activity, whereas hideKeyboard simply returns for any other
 * context.
 */
package in.lannedor.deliveryflyking.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.databinding.ToastBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class BasicUtils {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, that is, one day.
     */
    private static final long EDIT_LIMIT = 24 * 60 * 60 * 1000L;
    /**
     * Null when the instance was built on a thread without a Looper. Any toast method called on
     * such an instance would then fail.
     */
    public Toast toast;
    private final Context context;
    private Dialog progressDialog;
    /**
     * Set by a first back press and cleared 2 seconds later, or acted on by a second press within
     * that window.
     */
    private boolean doublePressExit = false;

    public BasicUtils(Context context) {
        this.context = context;
        // Parsers also build one off the main thread, where no toast can be made.
        if (Looper.myLooper() != null) toast = new Toast(context);
    }

    public static boolean isStringNull(String s) {
        // True for null, empty, all-whitespace, or "null" in any case after trimming. For example,
        // " NULL " gives true, while "0" gives false.
        return s == null || s.trim().length() == 0 || s.trim().equalsIgnoreCase("null");
    }

    public static String getNullChecked(String s) {
        // Blank values, as defined by isStringNull, display as "N/A". Anything else comes back
        // untouched.
        return isStringNull(s) ? "N/A" : s;
    }

    public static String getTimeStamp(String format) {
        // Builds a fresh formatter for each call, so no formatter state is shared between threads.
        // Locale.ENGLISH fixes the digits and month names whatever the device language.
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date());
    }

    // True once 24 hours have passed since the given time ("dd/MM/yyyy HH:mm:ss[.SSS]" or
    // "yyyy-MM-ddTHH:mm:ss[.fff]"); an unreadable time counts as passed.
    public static boolean hasExceedTime(String dateTime) {
        // The formats are tried in order, and the first that parses decides the result.
        // parse(String) reads from the start and ignores trailing text, which is why a ".SSS" or
        // ".fff" fraction after the seconds does no harm.
        for (String format : new String[]{"dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss"}) {
            try {
                Date date = new SimpleDateFormat(format, Locale.ENGLISH).parse(dateTime);
                // A time 25 hours ago gives true, and one 23 hours ago gives false. A future time
                // gives false.
                return System.currentTimeMillis() > date.getTime() + EDIT_LIMIT;
            } catch (ParseException e) {
                // try the next format
            }
        }
        // Reached only when neither format parses.
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // color is a color resource id, resolved through ContextCompat, not a raw ARGB value.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, color));
    }

    public void showCustomAlert(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public void showLongCustomAlert(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    private void showToast(String message, int duration) {
        ToastBinding binding = ToastBinding.inflate(LayoutInflater.from(context));
        binding.tvToast.setText(message);
        // The same Toast is reused each time: its view and duration are replaced before show,
        // rather than a new toast being made per message.
        toast.setView(binding.getRoot());
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }

    public void showSmallProgressDialog(boolean show) {
        if (show) {
            // A second request while the dialog is showing is ignored, so dialogs never stack.
            if (progressDialog != null && progressDialog.isShowing()) return;
            progressDialog = new Dialog(context, R.style.DialogSlideAnim);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The back button cannot dismiss it. Only showSmallProgressDialog(false) closes it.
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setDoublePressExit() {
        setDoublePressExit("Press back again to exit");
    }

    public void setDoublePressExit(String message) {
        // A second press inside the 2 second window cancels the pending toast and finishes the
        // Activity.
        if (doublePressExit) {
            toast.cancel();
            ((Activity) context).finish();
            return;
        }
        showCustomAlert(message);
        doublePressExit = true;
        // Posted to the main looper, so the flag clears 2000 ms later even if this is called
        // elsewhere.
        new Handler(Looper.getMainLooper()).postDelayed(() -> doublePressExit = false, 2000);
    }

    // The last two numbers give the dialog width as a fraction of the screen width, e.g. 26, 27.
    public void setDialogAttributes(Dialog dialog, boolean cancelable, boolean cancelOnTouchOutside, View view, int num, int den) {
        // A height of 0/0 tells sizeDialog to wrap the content.
        setDialogAttributesExtra(dialog, cancelable, cancelOnTouchOutside, view, num, den, 0, 0);
    }

    public void setDialogAttributes(Dialog dialog, boolean cancelable, boolean cancelOnTouchOutside, int layout, int num, int den) {
        // Android requires requestWindowFeature before content is set, so initDialog must run
        // before setContentView in both overloads.
        initDialog(dialog, cancelable, cancelOnTouchOutside);
        dialog.setContentView(layout);
        sizeDialog(dialog, num, den, 0, 0);
    }

    // As setDialogAttributes, plus the height as a fraction of the screen height.
    public void setDialogAttributesExtra(Dialog dialog, boolean cancelable, boolean cancelOnTouchOutside, View view,
                                         int num, int den, int hNum, int hDen) {
        initDialog(dialog, cancelable, cancelOnTouchOutside);
        dialog.setContentView(view);
        sizeDialog(dialog, num, den, hNum, hDen);
    }

    private void initDialog(Dialog dialog, boolean cancelable, boolean cancelOnTouchOutside) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setCancelable(cancelable);
    }

    private void sizeDialog(Dialog dialog, int num, int den, int hNum, int hDen) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Multiplies before dividing in integer math, so 720 × 26 / 27 = 693 rather than 0. With
        // hDen 0 the height wraps content, and otherwise, for example, 3/4 of 1600 px gives 1200
        // px.
        dialog.getWindow().setLayout(metrics.widthPixels * num / den,
                hDen == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : metrics.heightPixels * hNum / hDen);
    }

    public void hideKeyboard() {
        // Any context that is not an Activity has no window to take focus from, so the method
        // returns silently.
        if (!(context instanceof Activity)) return;
        View view = ((Activity) context).getCurrentFocus();
        // With nothing focused, the decor view's token is used, so the call still reaches the
        // window.
        if (view == null) view = ((Activity) context).getWindow().getDecorView();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboardForced() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void hideNavigationButtons() {
        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    // "yyyy-MM-dd" to "dd-MM-yyyy"; "" when it does not parse.
    public String getFormattedDate(String date) {
        return getCustomFormattedDate(date, "yyyy-MM-dd", "dd-MM-yyyy");
    }

    public String getCustomFormattedDate(String date, String oF, String oT) {
        try {
            // Parses with the oF pattern, then formats with oT. Only the leading part that matches
            // oF is read. A parse failure prints the trace and gives "".
            return new SimpleDateFormat(oT, Locale.ENGLISH).format(new SimpleDateFormat(oF, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    // "yyyy-MM-ddTHH:mm:ss.fff" to "dd-MM-yyyy HH:mm:ss"; text without a 'T' is returned as it is.
    public String getFullFormattedDateTime(String inDate) {
        // Text without a 'T' comes back exactly as it is.
        if (!inDate.contains("T")) return inDate;
        // The time part is everything after the last 'T'. The fraction is cut at the last dot, so
        // "…T14:05:09.123" yields "14:05:09".
        String time = inDate.substring(inDate.lastIndexOf("T") + 1);
        if (time.contains(".")) time = time.substring(0, time.lastIndexOf("."));
        // The date part goes through getFormattedDate. If it does not parse, the result starts
        // with an empty date followed by a space and the time.
        return getFormattedDate(inDate.substring(0, inDate.lastIndexOf("T"))) + " " + time;
    }

    // Time between two dates in 30-day months and 360-day years, e.g. "1 month 4 days"; "" if none.
    public String getDuration(String start, String end, String format, boolean seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        long diff;
        try {
            // The difference is in whole seconds, end minus start. If end is earlier, every value
            // below is zero or negative and the result is "".
            diff = (sdf.parse(end).getTime() - sdf.parse(start).getTime()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // 31104000 is 360 days and 2592000 is 30 days. For example, 2937600 s (34 days) gives 0
        // years, 1 month and 34 % 30 = 4 days, so the text is "1 month 4 days".
        long[] values = {diff / 31104000, diff / 2592000 % 12, diff / 86400 % 30, diff / 3600 % 24, diff / 60 % 60, diff % 60};
        String[] units = {"year", "month", "day", "hour", "minute", "second"};
        StringBuilder sb = new StringBuilder();
        // With seconds false, the loop stops after minutes, so a 59-second gap gives "".
        for (int i = 0; i < (seconds ? 6 : 5); i++) {
            // Zero units are skipped, and "s" is added only for values above 1, as in "1 hour" but
            // "2 hours".
            if (values[i] > 0) sb.append(values[i]).append(' ').append(units[i]).append(values[i] > 1 ? "s " : " ");
        }
        // Removes the trailing space left after the last unit.
        return sb.toString().trim();
    }

    // Indents a JSON object or array for the log; other text comes back unchanged.
    public String getFormatString(String json) {
        try {
            // A leading '[' selects array parsing, and anything else is tried as an object.
            // toString(4) indents by four spaces.
            return json.trim().startsWith("[") ? new JSONArray(json).toString(4) : new JSONObject(json).toString(4);
        } catch (JSONException e) {
            return json;
        }
    }

    public boolean validateEmail(String email) {
        // Needs a local part, an @, at least one dot-separated domain label and a final label of 2
        // to 7 letters. Null gives false.
        return email != null && Pattern.matches("^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$", email);
    }

    // Ten digits starting with 6 to 9.
    public boolean validateMobile(String mobile) {
        // Pattern.matches needs the whole string to fit, so 9876543210 passes, while a +91 prefix
        // or an 11th digit fails.
        return mobile != null && Pattern.matches("[6-9][0-9]{9}", mobile);
    }

    // Six digits, not starting with 0.
    public boolean validatePinCode(String pinCode) {
        // 560001 passes, while 056001 and 56001 fail.
        return pinCode != null && Pattern.matches("[1-9][0-9]{5}", pinCode);
    }

    public String[] concatTwoStringArrays(String[] first, String[] second) {
        // The result holds all of first, followed by all of second, in their original order.
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public void copyToClipBoard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stores the text as a plain-text clip labelled "text", then confirms with a short toast.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        showCustomAlert("Copied to clipboard");
    }

    /** The barcode image that the server sends as base64 (barcodeGenerator, a DRS's barCode, a delivery's BarCodePDF). */
    public Bitmap getBarcode(String base64) {
        // Base64.decode throws IllegalArgumentException on bad input, and that exception is not
        // caught here. decodeByteArray returns null when the bytes are not an image.
        byte[] png = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    public SpannableString getUnderlineText(String text) {
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole string, from 0 to its length.
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
        return spannable;
    }

    // Sets the text with every case-insensitive match of the query marked.
    public void highlightText(String text, String query, TextView textView) {
        // Null text is shown as empty instead of failing.
        if (text == null) text = "";
        SpannableString spannable = new SpannableString(text);
        if (query != null && query.trim().length() > 0) {
            // Matching runs on lower-cased copies, while the spans are set on the original text.
            // The length check in the loop keeps a span inside the original if lower-casing
            // changed the length.
            String lower = text.toLowerCase(Locale.ENGLISH), q = query.trim().toLowerCase(Locale.ENGLISH);
            // Each search resumes after the previous match, so overlaps are not marked. For
            // example, "aaa" with query "aa" marks only 0–2, and "Abcabc" with " ab " marks 0–2
            // and 3–5.
            for (int i = lower.indexOf(q); i >= 0 && i + q.length() <= text.length(); i = lower.indexOf(q, i + q.length())) {
                spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), i, i + q.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }

    public void placeCallToN(String number) {
        // ACTION_DIAL opens the dialer with the number filled in. The user still has to press
        // call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim())));
    }

    public void placeMultipleCallTon(final String[] numbers) {
        new AlertDialog.Builder(context)
                .setTitle("Select number")
                .setItems(numbers, (dialog, which) -> placeCallToN(numbers[which]))
                .show();
    }

    public void placeEmail(String email) {
        // ACTION_SENDTO with a mailto: URI opens an email app addressed to the trimmed address.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.trim())));
    }

    public void playBeep() {
        // Volume 100 is the top of ToneGenerator's 0–100 range.
        final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        // Released after 300 ms, which is after the 150 ms beep has finished, so the tone is not
        // cut short.
        new Handler(Looper.getMainLooper()).postDelayed(tone::release, 300);
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms. Nothing happens when no vibrator service is available.
        if (vibrator != null) vibrator.vibrate(200);
    }

    /**
     * Starts a scanning screen's camera on its preview once the camera permission, asked for with
     * request code 1 when the preview surface was created, is granted.
     */
    public static void startCameraOnGrant(int requestCode, int[] grantResults, CameraSource cameraSource, SurfaceView preview) {
        // Starts only when the request code is 1, the first result is granted, a camera source
        // exists and the preview surface is valid. In every other case it does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && cameraSource != null && preview.getHolder().getSurface().isValid()) {
            try {
                // A failure to start is printed and otherwise ignored, leaving the preview blank.
                cameraSource.start(preview.getHolder());
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads a weight, giving 0 when the text is blank or not a number (a lone dot, say).
     */
    public static double parseWeight(String weight) {
        try {
            // "2.5" gives 2.5, while "", "abc" and "." all throw NumberFormatException and give 0.
            return Double.parseDouble(weight);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Writes Base64 text, such as a PDF the server sends, to a file. Text that does not decode or a
     * failed write is printed, leaves no file behind and gives false.
     */
    public static boolean writeBase64(String base64, File file) {
        // false opens the file for overwrite, so any existing file is truncated before anything is
        // written.
        try (FileOutputStream os = new FileOutputStream(file, false)) {
            // Decoding happens inside the write call, after the file has been opened. Bad Base64
            // therefore throws only once the file already exists.
            os.write(Base64.decode(base64, Base64.DEFAULT));
            return true;
        } catch (IllegalArgumentException | IOException e) {
            e.printStackTrace();
            // Deletes the file created or truncated by the open, so a failure leaves no partial
            // file.
            file.delete();
            return false;
        }
    }
}
