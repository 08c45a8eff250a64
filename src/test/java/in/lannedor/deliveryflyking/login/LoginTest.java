/*
 * Signs users in through the login screens, then checks both the screen that opens next and what
 * the app stored. Branch login fills the username and password fields. Agent login switches to the
 * mobile form and asks the server for an OTP. The code then either arrives through an SMS
 * broadcast to the receiver the manifest declares, or is typed in. The server's stored agent
 * records supply the OTPs and can be edited to age one. The last test uses the separate agent
 * username-and-password screen and its field errors.
 */
package in.lannedor.deliveryflyking.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDateTime;

import in.lannedor.deliveryflyking.AppTest;
import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.revamp.DeliveryBoyHomeActivity;
import in.lannedor.deliveryflyking.activities.revamp.DeliveryBoyLoginActivity;
import in.lannedor.deliveryflyking.activities.revamp.HomeActivity;
import in.lannedor.deliveryflyking.activities.revamp.LoginActivity;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.OTPReceiver;

/** Branch login, agent OTP login, agent username login. */
public class LoginTest extends AppTest {

    /** Signs an agent in the way DeliveryBoyLoginActivity does: the server's answer, parsed by the app. */
    public static void loginAgent(String code, String password) throws Exception {
        // Asserting with the raw answer as the message shows the server's reply whenever the app's
        // parser returns false.
        String answer = http("GET", ApiProcessing.Login.API_LOGIN_URL + "UserName=" + code + "&Password=" + password, null);
        assertTrue(answer, ApiProcessing.Login.parseDeliveryResponse(new JSONArray(answer), code, context()));
    }

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(context(), LoginActivity.class)).setup().get();
    }

    private static String started(android.app.Activity a) {
        // A one-slot array lets the lambda store the intent it found, since a captured local must
        // stay effectively final.
        Intent[] next = new Intent[1];
        idleUntil("the next screen", () -> (next[0] = nextStarted(a)) != null);
        return next[0].getComponent().getClassName();
    }

    private static void branch(LoginActivity a, String user, String pass) {
        ((EditText) a.findViewById(R.id.etUsername)).setText(user);
        ((EditText) a.findViewById(R.id.etPassword)).setText(pass);
        click(a.findViewById(R.id.tvLoginBranch));
    }

    private static JSONObject agent(String mobile) {
        // Takes the first agent whose MobileNo matches. Optional.get throws when none does, so the
        // number must be in the server's store.
        return server.store().agents.stream().filter(x -> x.optString("MobileNo").equals(mobile)).findFirst().get();
    }

    private static void sendOtp(LoginActivity a, String mobile) {
        // Switches the form to agent mode before the mobile field is filled.
        click(a.findViewById(R.id.tvToggleAgent));
        ((EditText) a.findViewById(R.id.etMobileNumber)).setText(mobile);
        click(a.findViewById(R.id.tvSendOTPAgent));
    }

    private static void typeOtp(LoginActivity a, String otp) {
        ((EditText) a.findViewById(R.id.etOTP)).setText(otp);
        click(a.findViewById(R.id.tvLoginAgent));
    }

    @Test
    public void branchUserSignsInToHome() throws Exception {
        LoginActivity a = login();
        branch(a, "accounts", "acc123");
        assertEquals(HomeActivity.class.getName(), started(a));
        // The session is read back from the app's local database, along with the user type id 5
        // that this user gets.
        DatabaseHandler db = new DatabaseHandler(context());
        assertEquals("accounts", db.getSessionUserName());
        assertEquals(5, db.getUserTypeId());
        // The key endpoint answers with a quoted string. With the quotes removed it must match the
        // value the app stores, which may arrive after the home screen starts, hence the wait.
        String key = http("GET", Constants.API_GET_KEY_VALUE, null).replace("\"", "");
        idleUntil("the key value", () -> key.equals(db.getKeyValue()));
    }

    @Test
    public void branchLoginChecks() {
        LoginActivity a = login();
        // A username of one space counts as empty.
        branch(a, " ", "x");
        assertEquals("Enter Username!!", toastText());
        branch(a, "pksuser", "");
        assertEquals("Enter Password!!", toastText());
        branch(a, "pksuser", "wrong");
        idleUntil("the mismatch alert", () -> "Your username password does not match. Please retry".equals(toastText()));
        branch(a, "sltuser", "slt123");
        idleUntil("the disabled-branch toast", () -> toastText().startsWith("Login not allowed as the Branch is disabled"));
        // After the refused logins, no branch user is stored.
        assertEquals(false, new DatabaseHandler(context()).userExits());
    }

    @Test
    public void agentSignsInWithTheOtpFromTheSms() throws Exception {
        LoginActivity a = login();
        sendOtp(a, "9830000103");
        idleUntil("the OTP entry", () -> a.findViewById(R.id.llPutOTP).getVisibility() == View.VISIBLE);
        // The resend label has begun its countdown once the OTP entry shows.
        assertTrue(((TextView) a.findViewById(R.id.tvOTP)).getText().toString().startsWith("Resend(0"));
        // The OTP is read from the server's own record, not from any message.
        String otp = agent("9830000103").optString("OTP");
        // No Play services here: the retriever's start fails ("Failed to read the OTP!"); hand the field over as its success does.
        new OTPReceiver().setOTPtoEditText(a.findViewById(R.id.etOTP));
        // Builds a retriever broadcast with a success status and the OTP inside the message text,
        // addressed to this app's package.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(context().getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your OTP is " + otp + ". Do not share it. FA+9qCX9VSu");
        // The system delivers the broadcast to the receiver the manifest declares for it.
        String receiver = context().getPackageManager().queryBroadcastReceivers(sms, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance()).onReceive(context(), sms);
        // The receiver hands the OTP to the field given to OTPReceiver above. The wait ends when
        // the field holds exactly that code.
        idleUntil("the OTP field filled", () -> otp.equals(((EditText) a.findViewById(R.id.etOTP)).getText().toString()));
        click(a.findViewById(R.id.tvLoginAgent));
        assertEquals(DeliveryBoyHomeActivity.class.getName(), started(a));
        // The agent's name is stored once the home screen starts.
        assertEquals("PRIYA SEN", new DatabaseHandler(context()).getDeliveryAgentName());
    }

    @Test
    public void agentOtpChecks() throws Exception {
        LoginActivity a = login();
        sendOtp(a, "9830009999");
        // An unregistered number gets an alert dialog, not a toast.
        idleUntil("the unregistered dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("This mobile number isn't registered to any agent account!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Dismissed before the next OTP request.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        sendOtp(a, "9820000104");
        idleUntil("the OTP entry", () -> a.findViewById(R.id.llPutOTP).getVisibility() == View.VISIBLE);
        // As on a phone without Play services, the retriever's failure shows before the OTP is typed.
        idleUntil("the retriever's failure", () -> "Failed to read the OTP!".equals(toastText()));
        typeOtp(a, "000000");
        idleUntil("the wrong-OTP alert", () -> "Invalid OTP!".equals(toastText()));
        // Moving the stored send time eleven minutes back makes the right code count as expired.
        agent("9820000104").put("OTPTime", LocalDateTime.now().minusMinutes(11).toString());
        typeOtp(a, agent("9820000104").optString("OTP"));
        idleUntil("the expired-OTP alert", () -> "OTP Expired!".equals(toastText()));
        // None of the failed attempts stores an agent.
        assertEquals(false, new DatabaseHandler(context()).agentUserExits());
    }

    @Test
    public void agentSignsInWithUsernameAndPassword() {
        DeliveryBoyLoginActivity a = Robolectric.buildActivity(DeliveryBoyLoginActivity.class,
                new Intent(context(), DeliveryBoyLoginActivity.class)).setup().get();
        EditText user = a.findViewById(R.id.etUsername), pass = a.findViewById(R.id.etPassword);
        click(a.findViewById(R.id.bt_Login));
        // String.valueOf turns a missing error into "null", so a field without an error fails the
        // comparison plainly.
        assertEquals("Username is Required!", String.valueOf(user.getError()));
        user.setText("AG101");
        click(a.findViewById(R.id.bt_Login));
        assertEquals("Password is Required!", String.valueOf(pass.getError()));
        pass.setText("wrong");
        click(a.findViewById(R.id.bt_Login));
        idleUntil("the invalid alert", () -> "Invalid Username or Password!".equals(toastText()));
        pass.setText("rahul101");
        click(a.findViewById(R.id.bt_Login));
        assertEquals(DeliveryBoyHomeActivity.class.getName(), started(a));
        assertEquals("RAHUL DAS", new DatabaseHandler(context()).getDeliveryAgentName());
    }
}
