/*
 * Launch screen that plays an animated flipper while it gathers permissions, clears local data and
 * asks a server whether this build is current, then hands off to the next screen. onCreate
 * requests storage and camera access when needed, or else calls doSplash. doSplash's background
 * thread waits one second, may refresh the stored outstation count, and then calls
 * volleyVersionCheck. The version reply picks the route: an update dialog, a date-settings dialog,
 * the login screen, the delivery-agent home or the main home. A banner request runs alongside and
 * fills BannerUrl, and notification extras read from the launching intent are forwarded to the
 * chosen home screen.
 */
package in.lannedor.deliveryflyking.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import in.lannedor.deliveryflyking.activities.revamp.DeliveryBoyHomeActivity;
import in.lannedor.deliveryflyking.activities.revamp.HomeActivity;
import in.lannedor.deliveryflyking.activities.revamp.LoginActivity;
import in.lannedor.deliveryflyking.items.TokenItem;
import in.lannedor.deliveryflyking.items.VersionItem;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.AppType;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainSplashActivity extends AppCompatActivity {
    /**
     * Installed build's versionCode, read in volleyVersionCheck; stays 0 if the package lookup
     * fails, so any positive server version would then open the update dialog.
     */
    private int appVerCode;
    PackageInfo pInfo;
    boolean versionResponse = false;
    Thread background;
    ViewFlipper viewFlipper;
    /**
     * Banner link filled by volleyGetBanner. It starts empty and is read when a home intent is
     * built, so HomeActivity gets an empty string if the banner reply has not arrived by then.
     */
    String BannerUrl = "";

    public static final String TAG = "MainSplashActivity";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * The whole list is requested whenever any of the three checked permissions (both storage ones
     * and camera) is missing; the two contact permissions ride along in the same prompt but are
     * never checked on their own.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.CAMERA,
    };
    Dialog customProgressDialog;
    Toast toast;
    BasicUtils basicutils;
    public int versionNumber;
    /**
     * Entry count of the last outstation reply, compared with the count kept in the database.
     */
    public int length = 0;
    private ProgressDialog pDialog;
    DatabaseHandler db;

    ImageView ivAppType;

    ToggleButton toggleType, toggleUser;

    private static final int CONTACT_PERMISSION = 2;
    /**
     * Holds the server's date-mismatch flag, so true means the device date is off and the date
     * dialog is shown. It starts as true and is only overwritten by a successful version reply.
     */
    boolean correctDate = true;
    String serverDate, sysDate;
    String token, message, consignmentNumber, url;
    /**
     * Whether the launching intent carried a message (hasData) or a consignment number (hasCnote);
     * they decide which extras are forwarded to the home screen.
     */
    boolean hasValue, hasCnote;
    Context context;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, which Android enforces by
        // throwing; together with the fullscreen flag it hides the title and status bar for the
        // splash.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflating the splash layout can run out of memory. On that error the user is told and
        // finish() is called, but the rest of onCreate still runs.
        try {
            setContentView(R.layout.activity_splash);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(this, "Out of memory! please free some storage...", Toast.LENGTH_LONG).show();
            finish();
        }

        // Stored for later use in the network callbacks and dialog listeners below.
        context = this;
        viewFlipper = findViewById(R.id.viewFlipper);
        ivAppType = findViewById(R.id.ivAppTypeSplash);

        toggleType = findViewById(R.id.toggleType);
        toggleUser = findViewById(R.id.toggleUser);

        // The database handler is created before the permission branch because doSplash, which may
        // run straight away, uses it.
        db = new DatabaseHandler(getApplicationContext());

        // Demo mode and super-user mode are reset to false and their toggles hidden on every
        // launch through this screen.
        try {
            AppType.IS_DEMO = false;
            toggleType.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppType.IS_SUPER_USER = false;
        toggleUser.setVisibility(View.GONE);

        ivAppType.setVisibility(View.GONE);

        // Flips between the flipper's child views every 500 ms.
        viewFlipper.setFlipInterval(500);
        viewFlipper.startFlipping();
        basicutils = new BasicUtils(MainSplashActivity.this);
        // Only write storage, read storage and camera are checked. If any is denied, the animation
        // is paused and the full list is requested, and doSplash then runs from
        // onRequestPermissionsResult instead of here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            viewFlipper.stopFlipping();
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        } else {
            doSplash();
        }
        // The banner request starts whatever the permission outcome, so it usually runs alongside
        // the splash delay and the version check.
        toast = new Toast(MainSplashActivity.this);
        volleyGetBanner();
        basicutils.hideNavigationButtons();

        // Subscribes the device to the "delivery" messaging topic; the result is only logged and
        // has no effect on navigation.
        FirebaseMessaging.getInstance().subscribeToTopic("delivery").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task != null && task.isSuccessful()) {
                    Log.i(MainSplashActivity.TAG, "SUBSCRIPTION STATUS = SUCCESS");
                } else {
                    Log.i(MainSplashActivity.TAG, "SUBSCRIPTION STATUS = FAILED");
                }
            }
        });

        // Fetches the instance ID token asynchronously and hands it to TokenItem; on failure
        // nothing is stored and the flow continues.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (task.isSuccessful()) {
                    token = task.getResult().getToken();
                    Log.i(TAG, "Device Token received");
                    TokenItem.setDeviceToken(token);
                    Log.i(TAG, "Token Status = Generated");
                } else {
                    Log.i(TAG, "Token Status = Not Generated");
                }
            }
        });

        // These are read at the end of onCreate. The routing that uses them runs later, in network
        // callbacks that follow doSplash's one-second wait.
        hasValue = getIntent().getBooleanExtra("hasData", false);
        hasCnote = getIntent().getBooleanExtra("hasCnote", false);

        // getExtras() is only dereferenced when the matching flag is true, and a true flag can
        // only come from an intent that has extras.
        if (hasValue) {
            message = getIntent().getExtras().getString("message");
            url = getIntent().getExtras().getString("url");
        }

        if (hasCnote) {
            consignmentNumber = getIntent().getExtras().getString("consignment");
        }
    }

    /**
     * Called either straight from onCreate or after the permission result; restarting the flipper
     * undoes the pause set while permissions were being asked. db.clearData() runs on the calling
     * thread, and any exception is printed and ignored so the splash still goes on.
     */
    private void doSplash() {
        viewFlipper.startFlipping();
        try {
            db.clearData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The one-second sleep runs on a separate thread so the UI is not blocked; the thread only
        // queues Volley requests, and their replies are handled by the listeners.
        Thread background = new Thread() {
            public void run() {
                try {
                    int seconds = 1000;

                    // Thread will sleep for 1 second
                    sleep(1 * seconds);
                    //Getting Outstation From list
                    if (db.userExits())
                        volleyGetOutstationFrom();
                    // The outstation refresh is queued only when db.userExits() is true. The
                    // version check is queued every time and drives all the navigation.
                    volleyVersionCheck();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // start thread
        background.start();
    }

    /**
     * Reads the local versionCode, then GETs the version endpoint and routes on the reply. It
     * copies whatever BannerUrl, message, url and consignmentNumber hold at reply time into the
     * next intent.
     */
    private void volleyVersionCheck() {
        try {
            // If the package lookup throws, appVerCode keeps its earlier value, 0 on a fresh
            // instance.
            pInfo = MainSplashActivity.this.getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            appVerCode = pInfo.versionCode;
            Log.d(TAG, "volleyVersionCheck: " + appVerCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "volleyVersionCheck: URL = " + ApiProcessing.VersionTest.API_URL);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,
                ApiProcessing.VersionTest.API_URL,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyVersionCheck: Response = " + response.toString());
                        try {
                            // Branches are tested in order, so an available update wins over a
                            // wrong date, and only when both are clear does the stored user and
                            // agent state choose the screen. Example: server version 42 and app
                            // version 40 opens the update dialog even if the date is also wrong.
                            VersionItem responseItem = ApiProcessing.VersionTest.parseResponse(response);
                            // VersionInfo receives the local version code on every successful
                            // reply, before any branch runs.
                            VersionInfo.setVersion_numer(appVerCode);
                            Log.i(TAG, "S_version response = " + responseItem.getVersionNumber() + "");
                            Log.i(TAG, "S_version app = " + appVerCode);
                            // This is also the value the update dialog's Not Now button tests
                            // later.
                            correctDate = responseItem.isDateMismatch();
                            if (responseItem.getVersionNumber() > appVerCode) {
                                displayUpdateDialog(responseItem);
                                VersionInfo.setUpdateAvailabel(true);
                            } else if (correctDate) {
                                inaccurateDateDialog();
                            } else if (!db.userExits() && !db.agentUserExits()) {
                                Intent main = new Intent(getBaseContext(), LoginActivity.class);
                                startActivity(main);
                                finish();
                            } else if (db.userExits() && !db.agentUserExits()) {
                                Intent main = new Intent(getBaseContext(), HomeActivity.class);
                                main.putExtra("BannerUrl", BannerUrl);
                                main.putExtra("showPopUp", true);
                                if (hasValue) {
                                    main.putExtra("hasData", true);
                                    main.putExtra("message", message);
                                    main.putExtra("url", url);
                                }
                                if (hasCnote) {
                                    main.putExtra("hasCnote", true);
                                    main.putExtra("consignment", consignmentNumber);
                                    main.putExtra("showPopUp", false);
                                    // setFlags replaces any flags already on the intent with
                                    // CLEAR_TOP alone.
                                    main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }
                                startActivity(main);
                                finish();
                            } else if (!db.userExits() && db.agentUserExits()) {
                                Intent agentLogin = new Intent(MainSplashActivity.this, DeliveryBoyHomeActivity.class);
                                if (hasCnote) {
                                    agentLogin.putExtra("hasCnote", true);
                                    agentLogin.putExtra("consignment", consignmentNumber);
                                    agentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }
                                startActivity(agentLogin);
                                finish();
                            } else {
                                Intent main = new Intent(getBaseContext(), HomeActivity.class);
                                main.putExtra("BannerUrl", BannerUrl);
                                main.putExtra("showPopUp", true);
                                if (hasValue) {
                                    main.putExtra("hasData", true);
                                    main.putExtra("message", message);
                                    main.putExtra("url", url);
                                }
                                if (hasCnote) {
                                    main.putExtra("hasCnote", true);
                                    main.putExtra("consignment", consignmentNumber);
                                    main.putExtra("showPopUp", false);
                                    main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }
                                startActivity(main);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(MainSplashActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley failure, not only timeouts, shows this toast. Nothing
                        // retries or navigates, so the user stays on the splash.
                        Toast.makeText(MainSplashActivity.this, "Connection Timed Out", Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "volleyVersionCheck: Error = " + error.toString());
                        Log.e(TAG, "volleyVersionCheck: Error Message = " + error.getMessage());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // 10-second timeout and no retries; with zero retries the backoff multiplier has no
        // effect.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10 * 1000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        SApplication.getInstance().addToRequestQueue(request, "VersionCheck");
    }

    /**
     * Shows the update prompt. For a mandatory update the Not Now button is hidden, leaving Update
     * as the only button on the dialog.
     */
    private void displayUpdateDialog(VersionItem responseItem) {
        final Dialog dialog = new Dialog(MainSplashActivity.this, R.style.DialogSlideAnim);
        basicutils.setDialogAttributes(dialog, false, false, R.layout.dialog_update, 26, 27);
        TextView tvNotNow, tvUpdate;
        tvNotNow = dialog.findViewById(R.id.tvNotNow);
        tvUpdate = dialog.findViewById(R.id.tvUpdate);

        if (responseItem.isMandatory()) {
            tvNotNow.setVisibility(View.GONE);
        }

        // Update first asks for confirmation. Uninstall opens the store page and then launches the
        // system uninstall screen for this package; Cancel closes only the confirmation and leaves
        // the update dialog showing.
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainSplashActivity.this);
                alertDialog.setCancelable(true);
                alertDialog.setMessage("Please uninstall the app before update or this may misbehave or lead to a crash!");
                alertDialog.setPositiveButton("Uninstall", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPlayStore(MainSplashActivity.this);
                        // The uninstall request is posted 2000 ms after the store is opened, on
                        // the main looper where this click is handled.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                Uri packageUri = Uri.parse("package:" + getPackageName());
                                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
                                startActivity(uninstallIntent);
                            }
                        }, 2000);
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });

        // Not Now repeats the version-reply routing without the version comparison, so a wrong
        // device date still leads to the date dialog. Any change to the routing has to be made
        // here and in volleyVersionCheck alike.
        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (correctDate) {
                    inaccurateDateDialog();
                } else if (!db.userExits() && !db.agentUserExits()) {
                    Intent main = new Intent(getBaseContext(), LoginActivity.class);
                    startActivity(main);
                    finish();
                } else if (db.userExits() && !db.agentUserExits()) {
                    Intent main = new Intent(getBaseContext(), HomeActivity.class);
                    main.putExtra("BannerUrl", BannerUrl);
                    main.putExtra("showPopUp", true);
                    if (hasValue) {
                        main.putExtra("hasData", true);
                        main.putExtra("message", message);
                        main.putExtra("url", url);
                    }
                    if (hasCnote) {
                        main.putExtra("hasCnote", true);
                        main.putExtra("consignment", consignmentNumber);
                        main.putExtra("showPopUp", false);
                        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(main);
                    finish();
                } else if (!db.userExits() && db.agentUserExits()) {
                    Intent agentLogin = new Intent(MainSplashActivity.this, DeliveryBoyHomeActivity.class);
                    if (hasCnote) {
                        agentLogin.putExtra("hasCnote", true);
                        agentLogin.putExtra("consignment", consignmentNumber);
                        agentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(agentLogin);
                    finish();
                } else {
                    Intent main = new Intent(getBaseContext(), HomeActivity.class);
                    main.putExtra("BannerUrl", BannerUrl);
                    main.putExtra("showPopUp", true);
                    if (hasValue) {
                        main.putExtra("hasData", true);
                        main.putExtra("message", message);
                        main.putExtra("url", url);
                    }
                    if (hasCnote) {
                        main.putExtra("hasCnote", true);
                        main.putExtra("consignment", consignmentNumber);
                        main.putExtra("showPopUp", false);
                        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(main);
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * requestCode and grantResults are ignored; the three permissions are checked again directly.
     * It asks again only while one is missing and the camera rationale flag is true. Otherwise
     * doSplash runs, including after a permanent refusal, or when only storage is missing but
     * camera is granted, since the rationale check returns false for a granted permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            try {
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            } catch (StackOverflowError e) {
                // Each repeated request comes back into this callback; a StackOverflowError here
                // is caught and reported with a custom alert that asks for a restart.
                e.printStackTrace();
                basicutils.showCustomAlert("Error! please restart your app.");
            }
        } else {
            doSplash();
        }
    }

    public static void openPlayStore(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        boolean marketFound = false;
        // find all applications able to handle the market intent
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp : otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                intent.setComponent(componentName);
                context.startActivity(intent);
                marketFound = true;
                break;
            }
        }

        // if GP not present on device, open web browser
        if (!marketFound) {
            // Fallback to the web store page for the same package id, which a browser can open.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(webIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Expects an array whose first object has Status and BannerLink. Status "1" sets BannerUrl
     * from BannerLink; any other status, an empty array, a missing key or a network error leaves
     * it empty, so [{"Status":"0"}] gives "".
     */
    private void volleyGetBanner() {

        String url = Constants.API_BANNER_PICTURE;
        Log.i(TAG, "volleyGetBanner URL = " + url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetBanner Response = " + response.toString());
                        try {
                            // An empty array makes getJSONObject(0) throw JSONException, which is
                            // caught below and treated as no banner.
                            JSONObject jsonObject = response.getJSONObject(0);
                            if (jsonObject.getString("Status").equals("1")) {
                                BannerUrl = jsonObject.getString("BannerLink");
                                Log.i(TAG, "Banner Url = " + BannerUrl);
                            } else {
                                BannerUrl = "";
                            }
                        } catch (JSONException e) {
                            BannerUrl = "";
                            Log.e(TAG, "volleyGetBanner Exception = " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        BannerUrl = "";
                        Log.e(TAG, "volleyGetBanner Error = " + error.toString());
                        Log.e(TAG, "volleyGetBanner Error Message = " + error.getMessage());
                    }
                });
        // Adding request to request queue
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        // Unlike the other two requests, this one takes its retry policy from SApplication instead
        // of setting it here.
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetBannerPicture");

    }

    private void volleyGetOutstationFrom() {
        // Query parameters are appended straight after API_URL, starting with "BranchId=", so the
        // base URL has to end in its own query separator. The ids come from the database, and
        // doSplash only calls this when db.userExits() is true.
        String url = ApiProcessing.GetOutstationFrom.API_URL + "BranchId=" + db.getBranchId() + "&companyId=" + db.getCompanyId() + "&cityId=" + db.getCityId();
        Log.i(TAG, "volleyGetOutstationFrom: URL = " + url);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.i(TAG, "volleyGetOutstationFrom: Response Length = " + response.length());
                        // Only the entry count is used; the entries themselves are not stored.
                        // When the count differs from the stored one, the saved locations are
                        // cleared and the new count is saved. Example: stored 12 and a reply of 15
                        // clears and saves 15, while stored 15 and a reply of 15 changes nothing.
                        length = response.length();
                        Log.i(TAG, "volleyGetOutstationFrom: DB = " + db.getOutstationInboundLocationLength() + " Response Length = " + length);
                        if (db.getOutstationInboundLocationLength() != length) {
                            db.clearOutStationInboundLocations();
                            db.setOutstationInboundLocationLength(length);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "volleyGetOutstationFrom: Error = " + error.toString());
                        Log.e(TAG, "volleyGetOutstationFrom: Error Message = " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // 7.5-second timeout and no retries; a failure is only logged.
        request.setRetryPolicy(new DefaultRetryPolicy(
                7500,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        SApplication.getInstance().addToRequestQueue(request, "GetOutstationFrom");
    }

    /**
     * Shows a dialog with a transparent background that a touch outside cannot dismiss, though the
     * back key still can since only outside touches are disabled. Its button closes the dialog and
     * opens the system date settings with request code 0.
     */
    public void inaccurateDateDialog() {
        Log.d("TIMELOG", "inaccurateDateDialog: ");
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        // The title feature must be requested before setContentView on the dialog, which Android
        // enforces by throwing.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_adjust_date);
        Button bDate = dialog.findViewById(R.id.bDate);
        bDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent dateIntent = new Intent(Settings.ACTION_DATE_SETTINGS);
                startActivityForResult(dateIntent, 0);
            }
        });
        dialog.show();
    }

}
