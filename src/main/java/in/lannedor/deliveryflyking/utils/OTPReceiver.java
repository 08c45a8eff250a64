/*
 * Reacts only to the SMS Retriever broadcast carrying a success status. It pulls the first
 * standalone six-digit number from the message and writes it into the EditText given earlier. The
 * target field is static, so every instance shares it: a field set through one instance is filled
 * by whichever instance receives the message.
 */
package in.lannedor.deliveryflyking.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Receives the SMS Retriever broadcast and puts the 6-digit OTP into the field LoginActivity gave.
public class OTPReceiver extends BroadcastReceiver {
    /**
     * The lookarounds reject digits inside longer numbers: "code 123456." matches 123456, while
     * "1234567" has no match.
     */
    private static final Pattern OTP = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
    /**
     * Stays set until replaced, and is null until setOTPtoEditText is first called.
     */
    private static EditText etOTP;

    public void setOTPtoEditText(EditText editText) {
        etOTP = editText;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Any other action, or a broadcast with no extras, is ignored.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || extras == null) return;
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // A missing status or any non-success code, such as a timeout, is ignored.
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) return;
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        // A null message is treated as empty text, so it simply finds no match.
        Matcher matcher = OTP.matcher(message == null ? "" : message);
        // If no field has been set, the code is dropped rather than stored for later.
        if (matcher.find() && etOTP != null) {
            etOTP.setText(matcher.group());
        }
    }
}
