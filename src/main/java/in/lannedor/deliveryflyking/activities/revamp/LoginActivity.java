/*
 * Drives the login screen, which offers two ways in: a username and password form that posts JSON
 * to the login API, and a mobile number plus SMS one-time password flow for agents. onCreate wires
 * every view listener, restores a still-running resend wait from DatabaseHandler, and clears
 * stored data. The agent path runs in order: Send OTP stores a resend deadline and the number,
 * starts a countdown, and calls volleySendOTP; a "1" reply sets isOTPGot and shows the OTP panel;
 * a six-character OTP then enables the agent login, which checks the code against the server's
 * copy. Both successful logins queue volleyGetKey and then open their home activity.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.ConnectionDetector;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.MySession;
import in.lannedor.deliveryflyking.utils.OTPReceiver;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are declared below the methods; every view, helper and the shared toast is assigned in
 * onCreate before any listener or request callback can use them.
 */
public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title and fullscreen flags must be requested before setContentView, or the window
		// feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// If inflation fails, the exception text is shown as a plain toast so the failure is
		// visible on the device.
		try {
			setContentView(R.layout.r_activity_login_new);
		} catch (Exception ev) {
			ev.printStackTrace();
			Toast.makeText(this, ev.toString(), Toast.LENGTH_SHORT).show();
		}

		// These helpers back every request method and listener below; db holds the resend
		// deadline, the mobile number and the fetched key across launches.
		session = new MySession();
		context = this;
		db = new DatabaseHandler(getApplicationContext());
		basicUtils = new BasicUtils(this);
		cd = new ConnectionDetector(this);

		etUsername = (EditText) findViewById(R.id.etUsername);
		etPassword = (EditText) findViewById(R.id.etPassword);
		etMobileNumber = (EditText) findViewById(R.id.etMobileNumber);
		etOTP = (EditText) findViewById(R.id.etOTP);

		tvResendOTP = (TextView) findViewById(R.id.tvOTP);
		tvSendOTP = (TextView) findViewById(R.id.tvSendOTPAgent);
		tvLoginBranch = (TextView) findViewById(R.id.tvLoginBranch);
		tvLoginAgent = (TextView) findViewById(R.id.tvLoginAgent);

		tvToggleBranch = (TextView) findViewById(R.id.tvToggleBranch);
		tvToggleAgent = (TextView) findViewById(R.id.tvToggleAgent);

		llBranch = (LinearLayout) findViewById(R.id.llBranchLogin);
		llAgent = (LinearLayout) findViewById(R.id.llAgentLogin);

		llSenOTP = (LinearLayout) findViewById(R.id.llSendOTP);
		llPutOTP = (LinearLayout) findViewById(R.id.llPutOTP);

		// The agent login button starts disabled and is enabled only by the OTP watcher below,
		// once an OTP has been requested and six characters are entered.
		tvLoginAgent.setEnabled(false);

		etOTP.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Both conditions must hold: isOTPGot is set once the server confirms an OTP was
				// sent, or when a saved wait is restored, and the trimmed text must be exactly 6
				// characters, so "12345" or a pasted "1234567" keeps the button disabled.
				if (isOTPGot) {
					if (s.toString().trim().length() == 6) {
						tvLoginAgent.setEnabled(true);
					} else {
						tvLoginAgent.setEnabled(false);
					}
				} else {
					tvLoginAgent.setEnabled(false);
				}
			}
		});

		tvLoginBranch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				user = etUsername.getText().toString();
				pass = etPassword.getText().toString();

				// Username is checked first, so with both fields blank only the username shakes
				// and gets an error; whitespace-only input counts as empty, but the untrimmed
				// values are what volleyLogin sends.
				if (user.trim().length() == 0) {
					animation = AnimationUtils.loadAnimation(
							LoginActivity.this, R.anim.vibrating);
					etUsername.startAnimation(animation);
					etUsername.setError("This field is empty!!");
					showCustomAlert("Enter Username!!");
				}

				else if (pass.trim().length() == 0) {
					animation = AnimationUtils.loadAnimation(
							LoginActivity.this, R.anim.vibrating);
					etPassword.startAnimation(animation);
					etPassword.setError("This field is empty!!");
					showCustomAlert("Enter Password!!");
				} else {
					volleyLogin(user, pass);
				}
			}
		});
		// a resend wait still running: restore the OTP entry state
		if (db.getSMSResendAvailableDuration() > 0) {
			// A positive value is treated as milliseconds left before another OTP may be
			// requested, so the OTP entry panel is shown again with the saved number locked in
			// place.
			isOTPGot = true;
			tvResendOTP.setEnabled(false);
			tvResendOTP.setText("Resend");
			llSenOTP.setVisibility(View.GONE);
			llPutOTP.setVisibility(View.VISIBLE);
			etMobileNumber.setText(db.getMobileNumber());
			mobileNo = etMobileNumber.getText().toString();
			etMobileNumber.setEnabled(false);
			etMobileNumber.setTextColor(Color.GRAY);
			// The countdown resumes from the stored remainder, for example 45000 ms shows
			// "Resend(00:45)" on its first tick; unlike the send timers, its onFinish also clears
			// isOTPGot, which keeps agent login disabled after the wait ends.
			countDownTimer = new CountDownTimer(db.getSMSResendAvailableDuration(), 1000) {
				public void onTick(long millisUntilFinished) {
					tvResendOTP.setText("Resend("
							+ formatDuration(millisUntilFinished) + ")");
				}

				public void onFinish() {
					isOTPGot = false;
					tvResendOTP.setEnabled(true);
					etMobileNumber.setEnabled(true);
					etMobileNumber.setTextColor(Color.BLACK);
					tvResendOTP.setText("Resend");
				}
			}.start();
		} else {
			// No wait is pending, so the screen starts on the mobile number step with resend
			// available.
			llSenOTP.setVisibility(View.VISIBLE);
			llPutOTP.setVisibility(View.GONE);
			tvResendOTP.setEnabled(true);
			tvResendOTP.setText("Resend");
		}
		// Send OTP stays disabled until the number watcher sees exactly 10 trimmed characters;
		// validateMobile still runs on click.
		tvSendOTP.setEnabled(false);

		etMobileNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().trim().length() == 10) {
					tvSendOTP.setEnabled(true);
				} else {
					tvSendOTP.setEnabled(false);
				}
			}
		});

		tvSendOTP.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String mobile = etMobileNumber.getText().toString().trim();
				// Invalid numbers stop here before any state is stored or timer started.
				if (!basicUtils.validateMobile(mobile)) {
					etMobileNumber.setError("Invalid Mobile Number!");
					etMobileNumber.requestFocus();
					return;
				}

				// Cleared until the server replies "1", so a six-digit OTP typed meanwhile cannot
				// enable agent login.
				isOTPGot = false;
				// The resend deadline is now plus durationInMinutes, written in DATE_FORMAT; with
				// the default 2 and a send at 10:00:00 the stored string reads "dd/MM/yyyy
				// 10:02:00" for that day, and it survives a restart so onCreate can restore the
				// wait.
				SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT,
						Locale.ENGLISH);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(calendar.getTime());
				calendar.add(Calendar.MINUTE, (int) durationInMinutes);
				String millis = dateFormat.format(calendar.getTime());
				db.setSMSResendAvailableDuration(millis);
				db.setMobileNumber(mobile);

				// The number is locked while the wait runs so the OTP that arrives matches the
				// number stored in db.
				etMobileNumber.setEnabled(false);
				etMobileNumber.setTextColor(Color.GRAY);
				tvResendOTP.setEnabled(false);
				// The timer runs for durationInMinutes * 60000 ms, which is 120000 for the default
				// 2, ticking every second to update the resend label; the reference is kept so a
				// failed send or a successful login can cancel it.
				countDownTimer = new CountDownTimer(durationInMinutes * 60000,
						1000) {
					public void onTick(long millisUntilFinished) {
						tvResendOTP.setText("Resend("
								+ formatDuration(millisUntilFinished) + ")");
					}

					// When the wait ends, the number and resend are unlocked, but isOTPGot is left
					// as the server reply set it.
					public void onFinish() {

						etMobileNumber.setEnabled(true);
						etMobileNumber.setTextColor(Color.BLACK);
						tvResendOTP.setEnabled(true);
						tvResendOTP.setText("Resend");

					}
				}.start();

				Log.i("LoginActivity", "LIMIT : volley");
				volleySendOTP(mobile);
			}
		});

		// Repeats the Send OTP steps: validate, store a new deadline and number, lock the field,
		// restart the countdown and request another OTP.
		tvResendOTP.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String mobile = etMobileNumber.getText().toString().trim();
				if (!basicUtils.validateMobile(mobile)) {
					etMobileNumber.setError("Invalid Mobile Number!");
					etMobileNumber.requestFocus();
					return;
				}

				isOTPGot = false;
				SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT,
						Locale.ENGLISH);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(calendar.getTime());
				calendar.add(Calendar.MINUTE, (int) durationInMinutes);
				String millis = dateFormat.format(calendar.getTime());
				db.setSMSResendAvailableDuration(millis);
				db.setMobileNumber(mobile);

				etMobileNumber.setEnabled(false);
				etMobileNumber.setTextColor(Color.GRAY);
				tvResendOTP.setEnabled(false);
				countDownTimer = new CountDownTimer(durationInMinutes * 60000,
						1000) {
					public void onTick(long millisUntilFinished) {
						tvResendOTP.setText("Resend("
								+ formatDuration(millisUntilFinished) + ")");
					}

					public void onFinish() {

						etMobileNumber.setEnabled(true);
						etMobileNumber.setTextColor(Color.BLACK);
						tvResendOTP.setEnabled(true);
						tvResendOTP.setText("Resend");

					}
				}.start();

				Log.i("LoginActivity", "LIMIT : volley");
				volleySendOTP(mobile);
			}
		});

		tvLoginAgent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String mobile = etMobileNumber.getText().toString().trim();
				if (!basicUtils.validateMobile(mobile)) {
					etMobileNumber.setError("Invalid mobile number!");
					etMobileNumber.requestFocus();
					return;
				}

				// The OTP itself is checked inside volleyAgentLogin, after the server returns the
				// agent record.
				volleyAgentLogin(mobile);

			}
		});

		// Both toggles are disabled during the switch, and only the other one is re-enabled after
		// 300 ms, so the selected tab cannot be tapped again and rapid taps cannot restart the
		// slide animation.
		tvToggleBranch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tvToggleBranch.setTextColor(Color.WHITE);
				tvToggleBranch.setBackground(getResources().getDrawable(
						R.drawable.lime_button));

				tvToggleAgent.setTextColor(Color.BLACK);
				tvToggleAgent.setBackground(getResources().getDrawable(
						R.drawable.bg_un_selected));

				Animation animation = AnimationUtils.loadAnimation(context,
						R.anim.left_to_right);

				llBranch.startAnimation(animation);
				llBranch.setVisibility(View.VISIBLE);
				llAgent.setVisibility(View.GONE);
				tvToggleBranch.setEnabled(false);
				tvToggleAgent.setEnabled(false);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						tvToggleAgent.setEnabled(true);
					}
				}, 300);
			}
		});

		tvToggleAgent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tvToggleAgent.setTextColor(Color.WHITE);
				tvToggleAgent.setBackground(getResources().getDrawable(
						R.drawable.lime_button));

				tvToggleBranch.setTextColor(Color.BLACK);
				tvToggleBranch.setBackground(getResources().getDrawable(
						R.drawable.bg_un_selected));
				Animation animation = AnimationUtils.loadAnimation(context,
						R.anim.right_to_left);

				llAgent.startAnimation(animation);
				llAgent.setVisibility(View.VISIBLE);
				llBranch.setVisibility(View.GONE);
				tvToggleBranch.setEnabled(false);
				tvToggleAgent.setEnabled(false);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						tvToggleBranch.setEnabled(true);
					}
				}, 300);
			}
		});

		// A single Toast instance is reused by showCustomAlert so onBackPressed can cancel
		// whichever message is showing.
		toast = new Toast(LoginActivity.this);

		// Stored data is cleared on every entry to the login screen, after the resend deadline and
		// mobile number have already been read above.
		db.clearData();
		db.clearOutStationInboundLocations();
		db.setOutstationInboundLocationLength(-1);

	}

	/**
	 * Starts the SMS retriever and fills the OTP field from the received SMS
	 */
	private void prepareOTPRetriever() {
		// Starts Play services' SMS retriever; only after it starts successfully is etOTP handed
		// to OTPReceiver so the code from the incoming SMS can be written into the field, while a
		// failure just tells the user to type it.
		SmsRetrieverClient client = SmsRetriever.getClient(this);

		Task<Void> task = client.startSmsRetriever();

		task.addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				// Successfully started retriever, expect broadcast intent
				new OTPReceiver().setOTPtoEditText(etOTP);
			}
		});

		task.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				basicUtils.showCustomAlert("Failed to read the OTP!");
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Exit needs two presses within 2000 ms: the first shows a hint and sets the flag, and the
		// delayed runnable clears it, so a second press after the delay shows the hint again.
		if (doublePressExit) {
			toast.cancel();
			super.onBackPressed();
		} else {
			showCustomAlert("Press back again to exit");

			doublePressExit = true;

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doublePressExit = false;
				}

			}, 2000);
		}

	}

	public static final String TAG = "LoginActivity";
	private static String url = "";
	private ProgressDialog pDialog;
	Dialog customProgressDialog;
	TextView tvResendOTP, tvSendOTP, tvLoginBranch, tvLoginAgent,
			tvToggleBranch, tvToggleAgent;
	LinearLayout llBranch, llAgent, llSenOTP, llPutOTP;
	EditText etUsername, etPassword, etMobileNumber, etOTP;

	JSONArray loginDetail = null;

	MySession session;
	DatabaseHandler db;
	Context context;
	Animation animation;
	String user, pass, mobileNo;

	BasicUtils basicUtils;

	ConnectionDetector cd;// internet check
	Boolean isInternetPresent = false;// internet check

	Toast toast;

	/**
	 * True while an OTP is known to have been sent for the locked number; it gates the agent login
	 * button through the OTP watcher.
	 */
	boolean isOTPGot = false;

	boolean doublePressExit = false;

	/**
	 * Length of the resend wait; it sets both the stored deadline in minutes and the countdown, 2
	 * minutes giving 120000 ms.
	 */
	long durationInMinutes = 2;

	private static String[] PERMISSIONS = { Manifest.permission.RECEIVE_SMS,
			Manifest.permission.READ_SMS

	};

	/**
	 * Shared format for the resend deadline strings written to db; the same pattern must be used
	 * wherever those strings are parsed back.
	 */
	public static final String DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";

	int daysLimitAfterThreeAttempt = 1;

	public static int RETRY = 3;

	public static final boolean APPLY_SMS_RETRY_LIMIT = false;

	/**
	 * The one running resend countdown, replaced on each send and cancelled when a send fails or
	 * an agent login succeeds.
	 */
	CountDownTimer countDownTimer;

	/**
	 * Posts the username and password as JSON built by ApiProcessing.Login and hands the reply to
	 * parseResponse, which decides whether login succeeded; the progress dialog is shown here and
	 * hidden in both callbacks.
	 */
	private void volleyLogin(final String user, final String pass) {

		final API_Details details = new API_Details(context);
		details.setAPI_Name("volleyLogin");

		basicUtils.showSmallProgressDialog(true);

		String url = ApiProcessing.Login.API_URL;
		JSONObject object = ApiProcessing.Login.constructObject(user, pass);

		Log.i(TAG, "volleyLogin: URL = " + url);

		// API_Details collects the name, URL, request body and later the response or error for
		// this one call.
		details.setAPI_URL(url);
		details.setObject(object.toString());

		// Login Details
		PostStringRequest request = new PostStringRequest(Request.Method.POST,
				url, object, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						details.setResponse(response.toString());

						basicUtils.showSmallProgressDialog(false);

						Log.i(TAG, "volleyLogin: Response = "
								+ response.toString());

						try {

							// The reply is expected to be a JSON array; a non-array body throws
							// and lands in the catch below with the generic failure alert.
							JSONArray loginDetail = new JSONArray(response);

							boolean isLogged = ApiProcessing.Login
									.parseResponse(loginDetail,
											LoginActivity.this, user, pass);

							if (isLogged) {

								// The key request is queued before finish(), and Volley answers it
								// later, so the key is stored in db after HomeActivity has
								// started.
								volleyGetKey();

								Intent in = new Intent(context,
										HomeActivity.class);
								startActivity(in);
								finish();

							} else {

								// On failure the first array element's "Status" is read; -1 shows
								// no message, and any other value shows the mismatch alert.
								int status = loginDetail.getJSONObject(0)
										.getInt("Status");

								if (status == -1) {

								} else {

									showCustomAlert("Your username password does not match. Please retry");
								}
							}

						} catch (Exception e) {
							// Parsing and status errors are recorded on details and reported as a
							// retryable login failure.
							e.printStackTrace();
							details.setException(e.toString());
							showCustomAlert("Login failed! Please try again.");
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						// Every Volley error, not only timeouts, is shown to the user as "Timed
						// out".
						details.setErrorResponse(error.toString());

						basicUtils.showSmallProgressDialog(false);
						showCustomAlert("Timed out");
						Log.e(TAG, "volleyLogin: Error = " + error.toString());
						Log.e(TAG, "volleyLogin: Error Message = "
								+ error.getMessage());

					}
				}) {

			/**
			 * Passing some request headers
			 * */
			@Override
			public Map<String, String> getHeaders() {
				// The body is sent as UTF-8 JSON, so the header is set explicitly on this request.
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"application/json; charset=utf-8");
				return headers;
			}

		};

		// Adding request to request queue
		SApplication.getInstance().addToRequestQueue(request, "Login");
	}

	/**
	 * Shows message in the shared toast with the custom toast layout, inflating a fresh view on
	 * each call and placing it bottom-centre for a short duration.
	 */
	public void showCustomAlert(String message) {

		getApplicationContext();

		// Create layout inflator object to inflate toast.xml file
		LayoutInflater inflater = getLayoutInflater();

		// Call toast.xml file for toast layout
		View toastView = inflater.inflate(R.layout.toast, null);

		toast.setView(toastView);

		// Set layout to toast
		TextView tvToast = (TextView) toastView.findViewById(R.id.tvToast);
		tvToast.setText(message);

		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Turns the countdown's remaining milliseconds into "mm:ss"; 1000 ms is added first so the
	 * label rounds up, for example 119000 becomes 120000, which is 120 s, 2 min 0 s, "02:00", and
	 * 59500 becomes 60500, which is 60 s, "01:00".
	 */
	private String formatDuration(long millisUntilFinished) {

		String minute, second;

		long millis = millisUntilFinished + 1000;

		long seconds = millis / 1000;
		long minutes = seconds / 60;
		seconds = seconds % 60;

		if (minutes < 10)
			minute = "0" + minutes;
		else
			minute = minutes + "";
		if (minutes == 0)
			minute = "00";
		if (seconds < 10)
			second = "0" + seconds;
		else
			second = seconds + "";

		return minute + ":" + second;

	}

	/**
	 * Fetches the agent record for the number with a GET and checks the typed OTP against the OTP
	 * it carries; an empty array means no agent has that number.
	 */
	private void volleyAgentLogin(String mobileNo) {

		final API_Details details = new API_Details(context);
		details.setAPI_Name("volleyAgentLogin");

		basicUtils.showSmallProgressDialog(true);

		// The number is appended straight after the base URL as "mobileNo=<number>", so the base
		// URL must already end where a query parameter may follow.
		String url = ApiProcessing.Login.API_LOGIN_OTP_URL + "mobileNo=" + mobileNo;

		Log.i(TAG, "volleyAgentLogin URL : " + url);
		details.setAPI_URL(url);

		// Login Details
		JsonArrayRequest request = new JsonArrayRequest(Method.GET, url, null,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {

						details.setResponse(response.toString());
						basicUtils.showSmallProgressDialog(false);

						Log.i(TAG, "volleyAgentLogin Response received, entries : "
								+ response.length());

						if (response.length() == 0) {
							basicUtils
									.showCustomAlert("Mobile no ins't registered to any Agent account!");
						} else {

							try {
								// The typed OTP is read when the reply arrives, not when the
								// button was tapped.
								String userOTP = etOTP.getText().toString()
										.trim();
								String getOTP = ApiProcessing.Login.getOTP(
										response, context);
								String status = ApiProcessing.Login
										.getOTPStatus(response, context);

								Log.i(TAG, "volleyAgentLogin OTPStatus : " + status);

								// The comparison ignores case, and the status "-1" check runs only
								// after the codes match, so a wrong code on an expired OTP reports
								// "Invalid OTP!" rather than expiry.
								if (userOTP.equalsIgnoreCase(getOTP)) {
									if (status.equalsIgnoreCase("-1")) {
										basicUtils.showCustomAlert("OTP Expired!");
									} else {

										// parseDeliveryOTPResponse decides success; only then is
										// the resend wait torn down and the agent screen opened.
										if (ApiProcessing.Login
												.parseDeliveryOTPResponse(
														response, context)) {

											// The wait is ended so the screen is back in its send
											// state if the user returns to it.
											countDownTimer.cancel();
											tvSendOTP.setEnabled(true);
											tvResendOTP.setEnabled(true);
											tvResendOTP.setText("Resend");

											isOTPGot = false;
											SimpleDateFormat dateFormat = new SimpleDateFormat(
													DATE_FORMAT, Locale.ENGLISH);
											Calendar calendar = Calendar
													.getInstance();
											calendar.setTime(calendar.getTime());
											String millis = dateFormat
													.format(calendar.getTime());
											// Overwrites the deadline saved on send with the
											// current time, so a later onCreate does not restore
											// an OTP wait for this login.
											db.setSMSResendAvailableDuration(millis);

											etMobileNumber.setEnabled(true);
											etMobileNumber
													.setTextColor(Color.BLACK);
											llPutOTP.setVisibility(View.GONE);
											llSenOTP.setVisibility(View.VISIBLE);

											// Queued before finish(); its reply is stored in db
											// after DeliveryBoyHomeActivity has opened.
											volleyGetKey(); // To get key value
											Intent in = new Intent(context,
													DeliveryBoyHomeActivity.class);
											startActivity(in);
											finish();
										} else {
											basicUtils
													.showCustomAlert("Error! Please try again.");
										}

									}
								} else {

									// A mismatch against an empty server OTP means the record has
									// no OTP for this number, which is reported as unregistered
									// instead of as a wrong code.
									if (BasicUtils.isStringNull(getOTP)) {
										basicUtils
												.showCustomAlert("Mobile no ins't registered to any Agent account!");
									} else {
										basicUtils
												.showCustomAlert("Invalid OTP!");
									}

								}

							} catch (JSONException e) {
								e.printStackTrace();
								Log.e(TAG, "volleyAgentLogin Exception : "
										+ e.toString());
								details.setException(e.toString());
								basicUtils.showCustomAlert("Login failed! Please try again.");
							}
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						details.setErrorResponse(error.toString());
						basicUtils.showSmallProgressDialog(false);
						basicUtils.showCustomAlert("Timed Out!");
						Log.e(TAG, "volleyAgentLogin Error : " + error.toString());
						Log.e(TAG, "volleyAgentLogin Error Message : "
								+ error.getMessage());

					}
				});

		// The shared retry policy from SApplication is applied before queueing.
		SApplication.getInstance().setRetryPolicy(request);
		// Adding request to request queue
		SApplication.getInstance().addToRequestQueue(request,
				"GetAgentLoginDetails");

	}

	/**
	 * Asks the server to send an OTP to mobileNo; a plain "1" reply means it was sent, and any
	 * other reply or an error rolls back the wait that the click handler started.
	 */
	private void volleySendOTP(final String mobileNo) {

		final API_Details details = new API_Details(context);
		details.setAPI_Name("volleySendOTP");

		// The button is disabled while the request is in flight so repeated taps cannot queue
		// duplicate sends.
		tvSendOTP.setText("Sending...");
		tvSendOTP.setEnabled(false);

		String url = Constants.API_SEND_OTP + "mobileNo=" + mobileNo;

		Log.i(TAG, "volleySendOTP : URL = " + url);
		details.setAPI_URL(url);

		// Remembers the number the OTP was requested for on the activity.
		this.mobileNo = mobileNo;
		StringRequest request = new StringRequest(Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						details.setResponse(response.toString());
						tvSendOTP.setText("Send OTP");
						tvSendOTP.setEnabled(true);
						Log.i(TAG, "volleySendOTP : Response = " + response);
						// Only the exact string "1", ignoring case, counts as sent; anything else,
						// such as "0" or an empty body, takes the unregistered branch.
						if (response.equalsIgnoreCase("1")) {

							isOTPGot = true;

							prepareOTPRetriever();

							llSenOTP.setVisibility(View.GONE);
							llPutOTP.setVisibility(View.VISIBLE);

						} else {

							// Rollback of the click handler's state: the countdown stops, resend
							// and the number field unlock, and the stored deadline is replaced
							// with the current time.
							countDownTimer.cancel();
							tvSendOTP.setEnabled(true);
							tvResendOTP.setEnabled(true);
							tvResendOTP.setText("Resend");

							isOTPGot = false;
							SimpleDateFormat dateFormat = new SimpleDateFormat(
									DATE_FORMAT, Locale.ENGLISH);
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(calendar.getTime());
							String millis = dateFormat.format(calendar.getTime());
							db.setSMSResendAvailableDuration(millis);

							etMobileNumber.setEnabled(true);
							etMobileNumber.setTextColor(Color.BLACK);

							// Unregistered numbers get a dismissible dialog rather than a toast,
							// so the message stays until acknowledged.
							AlertDialog.Builder builder = new AlertDialog.Builder(
									context);
							builder.setCancelable(true);
							builder.setMessage("This mobile number isn't registered to any agent account!");
							builder.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();

										}

									});
							builder.show();

						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						// A network error performs the same rollback as a rejected send and then
						// reports a timeout.
						details.setErrorResponse(error.toString());
						tvSendOTP.setText("Send OTP");
						tvSendOTP.setEnabled(true);
						countDownTimer.cancel();
						tvResendOTP.setEnabled(true);
						tvResendOTP.setText("Resend");

						isOTPGot = false;
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								DATE_FORMAT, Locale.ENGLISH);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(calendar.getTime());
						String millis = dateFormat.format(calendar.getTime());
						db.setSMSResendAvailableDuration(millis);

						etMobileNumber.setEnabled(true);
						etMobileNumber.setTextColor(Color.BLACK);
						basicUtils.showCustomAlert("Timed Out!");
						Log.e(TAG, "volleySendOTP : Error = " + error.toString());
						Log.e(TAG, "volleySendOTP : Error Message = "
								+ error.getMessage());

					}
				});

		SApplication.getInstance().setRetryPolicy(request);
		// Adding request to request queue
		SApplication.getInstance().addToRequestQueue(request, "SendOTP");

	}

	/**
	 * Fetches the key value from the server and stores it
	 */
	private void volleyGetKey() {

		// The GET reply has double quotes stripped before being stored through db.setKeyValue;
		// failures are only logged and recorded, so no key is stored then.
		final API_Details details = new API_Details(context);
		details.setAPI_Name("volleyGetKey");

		String url = Constants.API_GET_KEY_VALUE;

		Log.i(TAG, "volleyGetKey : URL = " + url);
		details.setAPI_URL(url);

		StringRequest request = new StringRequest(Method.GET, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						details.setResponse(response.toString());
						Log.i(TAG, "volleyGetKey : Response received");
						try {
							// If the replace throws, the catch logs it and the unmodified response
							// is stored below.
							response = response.replace("\"", "");
						} catch (Exception e) {
							e.printStackTrace();
							Log.e(TAG, "volleyGetKey : Exception = "
									+ e.toString());
							details.setException(e.toString());
						}
						db.setKeyValue(response);
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						// No alert is shown here, because this call runs after the login screen
						// has finished.
						details.setErrorResponse(error.toString());
						Log.e(TAG, "volleyGetKey : Error = " + error.toString());
					}
				});

		SApplication.getInstance().setRetryPolicy(request);
		// Adding request to request queue
		SApplication.getInstance().addToRequestQueue(request, "GetAuthenticKey");
	}

}
