/*
 * The home screen for a logged-in user. It reads the user's role from the local database to decide
 * which tiles and drawer items appear, and it shows an optional banner dialog and notification
 * dialog from the launch extras. Most tile and drawer taps pass through a server session check
 * before the target screen starts. The second flow captures booking images: a dialog loads
 * destination names, the camera writes photos into an app folder, and each photo is shrunk in
 * place. The set is uploaded to an S3 bucket, either as one image or as a PDF, and a server call
 * then records it. Fields such as bookingConNo, newdir, pathFile, por, Count and fileOfImage carry
 * state from the dialog to the camera result and the upload tasks, so uploadBookingImage must run
 * before the camera result or the Add and Upload buttons read them.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.ResponseHeaderOverrides;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.VersionInfo;
import in.lannedor.deliveryflyking.activities.databinding.DialogBranchDisabledBinding;
import in.lannedor.deliveryflyking.items.TokenItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.Constants;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostStringRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    /**
     * Each view whose name ends in 1 mirrors the view with the same name and no suffix. Both get
     * the same click action in onClick and the same role-based visibility in init, so a change to
     * one must be made to the other.
     */
    LinearLayout llInboundCollapsed, llInbound, llLocalInbound, llOutstationInbound,
            llManifestCollapsed, llManifest, llLocalManifest, llOutstationManifest, llParcelManifest,
            llDrsCollapsed, llDrs, llDrsCreate, llDrsUpdate, llPincodeSearch, llTrackConsignment,
            llBranchSearch, llBookingImage, llDeliveryAreaMaster, llEmployeeMaster, llPincodeMaster,
            llCustomerDashboard, llPendingConsignment, llSlideButton, llOptions,
            llPincodeSearch1, llTrackConsignment1, llBranchSearch1, llBookingImage1,
            llDeliveryAreaMaster1, llEmployeeMaster1, llPincodeMaster1, llCustomerDashboard1,
            llPendingConsignment1;
    FloatingActionButton ivMenu;
    ImageView ivDrawerMenu, ivLogout, ivAppType, ivScrollLeft, ivScrollRight;
    TextView tvUserType, tvUpdate, tvVersionName, tvBranchName;

    EditText etBookingConsignment;
    AutoCompleteTextView actvDestination;
    /**
     * Destination names from volleyGetCityStateName. The list is cleared at the start of every
     * fetch and read by isFound, which gates both the consignment field and the upload.
     */
    ArrayList<String> destinationList;
    ProgressDialog pDialog;
    /**
     * bookingConNo is read from the consignment field on Submit and is used in every image and PDF
     * file name. createTime is stamped in uploadBookingImage and is sent only by SaveConImg.
     */
    String createTime, bookingConNo;
    Context context;
    String consignment;
    DatabaseHandler db;
    BasicUtils basicUtils;
    BottomSheetDialog dialogSnackBar;
    ProgressBar pbDestination;
    /**
     * Is true for two seconds after the first back press. A second press within that window exits.
     */
    boolean doublePressExit = false;
    /**
     * These four values come from the launching intent in onCreate and decide, in init, whether
     * tracking is forwarded, whether the notification dialog appears and whether the daily banner
     * dialog appears.
     */
    boolean hasCnote;
    String message, url;
    boolean notificationvalue;
    boolean popupValue;
    String bannerUrl;


    /**
     * Role flags are set only to true, and only in init. Several role checks can therefore add up
     * for one user type. The flags then drive tile visibility, drawer visibility and the masters
     * dialog.
     */
    boolean showPincodeSearch = false, showAreaMaster = false, showEmployeeMaster = false,
            showPincodeMaster = false, showCustomerDashboard = false, showCustomerLedger = false,
            showAccounts = false;
    private static final String TAG = "HomeActivity";
    CoordinatorLayout container;
    CardView cvBooking;
    Toast toast;
    File pathFile;
    SimpleDateFormat df;
    /**
     * The credentials provider and the S3 client are created again on every passing call to
     * uploadBookingImage. putInAws uses the client that was created last.
     */
    private CognitoCachingCredentialsProvider credentialsProvider;
    AmazonS3Client s3Client;
    /**
     * The pending S3 upload. uploadBookingImage points it at the first photo, and createPDF
     * replaces it with the PDF, so putInAws uploads whichever of the two was set last.
     */
    PutObjectRequest por;
    String imageName;
    Uri imageUri;

    /**
     * Set only when createPDF runs out of memory. Nothing shown reads it back.
     */
    boolean isOutOfMemory = false;
    Dialog selectMasters, bookingImage, confirmationDialog, sessionKilledDialog;
    HorizontalScrollView hsvScroll;
    /**
     * The booking image folder under the app's external files directory. It is assigned only in
     * uploadBookingImage, so the Add button and putInAws depend on that method having run first.
     */
    File newdir;
    Calendar calender;

    /**
     * Request code for camera captures. onActivityResult uses it to tell a photo apart from a QR
     * scan, which uses request code 1.
     */
    private static final int CAMERA_REQUEST = 1377;
    private static final float END_SCALE = 0.7F;

    FrameLayout flCNote;
    boolean isSessionKilled = false;
    /**
     * Number of photos still allowed in the current booking. It starts at 5 and drops by one per
     * successful capture, and it returns to 5 after a successful save. Example: after two captures
     * it is 3. This initializer may read the constant declared further down because that constant
     * is a static compile-time value.
     */
    private int Count = BOOKING_IMAGE_LIMIT;
    /**
     * Requested together with code 100 in init, and requested again in onRequestPermissionsResult.
     * The array also includes WRITE_CONTACTS, which init does not check before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.CAMERA};
    /**
     * The bucket used both for putObject and for the presigned URL, so an object key and its URL
     * always refer to the same bucket.
     */
    private static final String MY_BUCKET = "drsbookingimage";
    private static final int BOOKING_IMAGE_LIMIT = 5;

    /**
     * Destination codes passed to volleyCheckSessionStatus, which opens the matching screen once
     * the session is confirmed. The values must stay distinct, because the if-chain there stops at
     * the first match.
     */
    int LOCAL_INBOUND = 1;
    int OUTSTATION_INBOUND = 2;
    int LOCAL_MANIFEST = 3;
    int OUTSTATION_MANIFEST = 4;
    int PARCEL_MANIFEST = 5;
    int CREATE_DRS = 6;
    int UPDATE_DRS = 7;
    int BOOKING_IMAGE = 8;
    int DELIVERY_AREA_MASTER = 9;
    int EMPLOYEE_MASTER = 10;
    int PINCODE_MASTER = 11;
    int CUSTOMER_DASHBOARD = 12;
    int PENDING_CONSIGNMENT = 13;
    int DELIVERY_STATISTICS = 14;
    int DISPATCH = 15;
    int CUSTOMER_LEDGER = 16;
    int ACCOUNTING_DASHBOARD = 17;
    /**
     * Files of the captured photos, in capture order. Submit clears the list, onActivityResult
     * appends to it, and createPDF and DeleteUnUploadedImages read it.
     */
    ArrayList<File> fileOfImage = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag makes the status bar icons dark. On Lollipop and later the
        // status bar colour is also set to the theme's translucent white.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }
        setContentView(R.layout.r_home_activity);

        // All three flags default to false when the extra is absent, so a plain launch shows no
        // popup, no notification and no tracking hand-off.
        notificationvalue = getIntent().getBooleanExtra("hasData", false);
        popupValue = getIntent().getBooleanExtra("showPopUp", false);
        hasCnote = getIntent().getBooleanExtra("hasCnote", false);
        // With no extras bundle at all, bannerUrl becomes an empty string, which the banner check
        // in init treats as no banner.
        if (getIntent().getExtras() != null) {
            bannerUrl = getIntent().getExtras().getString("BannerUrl");
        } else {
            bannerUrl = "";
        }
        Log.i("HomeActivity", "Home Banner Picture = " + bannerUrl);

        init();
    }

    private void init() {

        // The context is assigned before anything else because the database, the helpers and every
        // dialog built later take it.
        context = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        container = findViewById(R.id.container);

        drawerLayout = findViewById(R.id.drawer_layout);
        ivDrawerMenu = findViewById(R.id.ivDrawerMenu);
        tvBranchName = findViewById(R.id.tvBranchName);
        llInboundCollapsed = findViewById(R.id.llInboundCollapsed);
        llInbound = findViewById(R.id.llInbound);
        llLocalInbound = findViewById(R.id.llLocalInbound);
        llOutstationInbound = findViewById(R.id.llOutstationInbound);
        llManifestCollapsed = findViewById(R.id.llManifestCollapsed);
        llManifest = findViewById(R.id.llManifest);
        llLocalManifest = findViewById(R.id.llLocalManifest);
        llOutstationManifest = findViewById(R.id.llOutstationManifest);
        llParcelManifest = findViewById(R.id.llParcelManifest);

        llDrsCollapsed = findViewById(R.id.llDrsCollapsed);
        llDrs = findViewById(R.id.llDrs);
        llDrsCreate = findViewById(R.id.llDrsCreate);
        llDrsUpdate = findViewById(R.id.llDrsUpdate);

        cvBooking = findViewById(R.id.cvBooking);
        llPincodeSearch = findViewById(R.id.llPincodeSearch);
        llTrackConsignment = findViewById(R.id.llTrackConsignment);
        llBranchSearch = findViewById(R.id.llBranchSearch);
        llBookingImage = findViewById(R.id.llBookingImage);
        llDeliveryAreaMaster = findViewById(R.id.llDeliveryAreaMaster);
        llEmployeeMaster = findViewById(R.id.llEmployeeMaster);
        llPincodeMaster = findViewById(R.id.llPincodeMaster);
        llCustomerDashboard = findViewById(R.id.llCustomerDashboard);
        llPendingConsignment = findViewById(R.id.llPendingConsignment);
        llSlideButton = findViewById(R.id.llSlideButton);
        hsvScroll = findViewById(R.id.hsvScroll);
        ivScrollLeft = findViewById(R.id.ivScrollLeft);
        ivScrollRight = findViewById(R.id.ivScrollRight);
        llOptions = findViewById(R.id.llOptions);

        llPincodeSearch1 = findViewById(R.id.llPincodeSearch1);
        llTrackConsignment1 = findViewById(R.id.llTrackConsignment1);
        llBranchSearch1 = findViewById(R.id.llBranchSearch1);
        llBookingImage1 = findViewById(R.id.llBookingImage1);
        llDeliveryAreaMaster1 = findViewById(R.id.llDeliveryAreaMaster1);
        llEmployeeMaster1 = findViewById(R.id.llEmployeeMaster1);
        llPincodeMaster1 = findViewById(R.id.llPincodeMaster1);
        llCustomerDashboard1 = findViewById(R.id.llCustomerDashboard1);
        llPendingConsignment1 = findViewById(R.id.llPendingConsignment1);

        tvVersionName = findViewById(R.id.tvVersionName);
        tvUserType = findViewById(R.id.tvUserType);
        tvUpdate = findViewById(R.id.tvUpdate);
        destinationList = new ArrayList<>();

        navigationView = findViewById(R.id.nav_view);

        // Every tile, arrow and label below uses this activity as its listener, so all of them are
        // dispatched by view id in onClick.
        llInboundCollapsed.setOnClickListener(this);
        llInbound.setOnClickListener(this);
        llLocalInbound.setOnClickListener(this);
        llOutstationInbound.setOnClickListener(this);
        llManifestCollapsed.setOnClickListener(this);
        llLocalManifest.setOnClickListener(this);
        llOutstationManifest.setOnClickListener(this);
        llParcelManifest.setOnClickListener(this);
        llDrsCollapsed.setOnClickListener(this);
        llDrsCreate.setOnClickListener(this);
        llDrsUpdate.setOnClickListener(this);

        cvBooking.setOnClickListener(this);
        llPincodeSearch.setOnClickListener(this);
        llTrackConsignment.setOnClickListener(this);
        llBranchSearch.setOnClickListener(this);
        llBookingImage.setOnClickListener(this);
        llDeliveryAreaMaster.setOnClickListener(this);
        llEmployeeMaster.setOnClickListener(this);
        llPincodeMaster.setOnClickListener(this);
        llCustomerDashboard.setOnClickListener(this);
        llPendingConsignment.setOnClickListener(this);

        tvUpdate.setOnClickListener(this);
        ivDrawerMenu.setOnClickListener(this);
        ivScrollLeft.setOnClickListener(this);
        ivScrollRight.setOnClickListener(this);

        llPincodeSearch1.setOnClickListener(this);
        llTrackConsignment1.setOnClickListener(this);
        llBranchSearch1.setOnClickListener(this);
        llBookingImage1.setOnClickListener(this);
        llDeliveryAreaMaster1.setOnClickListener(this);
        llEmployeeMaster1.setOnClickListener(this);
        llPincodeMaster1.setOnClickListener(this);
        llCustomerDashboard1.setOnClickListener(this);
        llPendingConsignment1.setOnClickListener(this);

        // The booking image tiles are hidden for every role. The booking card cvBooking remains as
        // a route to the same BOOKING_IMAGE code.
        llBookingImage.setVisibility(View.GONE);
        llBookingImage1.setVisibility(View.GONE);

        // If the database lookup throws, userType stays 0. userType() then labels the user SUPER
        // ADMIN, but no role flag is set unless 0 equals one of the admin constants.
        int userType = 0;

        try {
            userType = db.getUserTypeId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pincode master is granted to branch, accounts, state and city admins.
        if (userType == Constants.BRANCH_ADMIN || userType == Constants.ACCOUNTS_ADMIN || userType == Constants.STATE_ADMIN || userType == Constants.CITY_ADMIN) {
            showPincodeMaster = true;
        }
        // Area and employee masters are granted to branch admins, branch users, and state and city
        // admins.
        if (userType == Constants.BRANCH_ADMIN || userType == Constants.BRANCH_USER || userType == Constants.STATE_ADMIN || userType == Constants.CITY_ADMIN)

        {
            showAreaMaster = true;
            showEmployeeMaster = true;
        }

        // Customer dashboard, ledger and accounting are granted to branch, accounts and due
        // admins. Example: a branch admin matches all three checks and gets every flag except
        // showPincodeSearch.
        if (userType == Constants.BRANCH_ADMIN || userType == Constants.ACCOUNTS_ADMIN || userType == Constants.DUE_ADMIN)
        {
            showCustomerDashboard = true;
            showCustomerLedger = true;
            showAccounts = true;
        }

        // A super admin gets every flag, including showPincodeSearch, which no other role receives
        // here.
        if ( userType == Constants.SUPER_ADMIN)
        {
            showPincodeSearch = true;
            showAreaMaster = true;
            showEmployeeMaster = true;
            showPincodeMaster = true;
            showCustomerDashboard = true;
            showCustomerLedger = true;
            showAccounts = true;

        }

        // Each flag is applied to both copies of its tile so the two rows stay in step.
        if (showAreaMaster) {
            llDeliveryAreaMaster.setVisibility(View.VISIBLE);
            llDeliveryAreaMaster1.setVisibility(View.VISIBLE);
        } else {
            llDeliveryAreaMaster.setVisibility(View.GONE);
            llDeliveryAreaMaster1.setVisibility(View.GONE);
        }
        if (showEmployeeMaster) {
            llEmployeeMaster.setVisibility(View.VISIBLE);
            llEmployeeMaster1.setVisibility(View.VISIBLE);
        } else {
            llEmployeeMaster.setVisibility(View.GONE);
            llEmployeeMaster1.setVisibility(View.GONE);
        }
        if (showPincodeMaster) {
            llPincodeMaster.setVisibility(View.VISIBLE);
           llPincodeMaster1.setVisibility(View.VISIBLE);
        } else {
            llPincodeMaster.setVisibility(View.GONE);
            llPincodeMaster1.setVisibility(View.GONE);

        }
        if (showCustomerDashboard) {
            llCustomerDashboard.setVisibility(View.VISIBLE);
            llCustomerDashboard1.setVisibility(View.VISIBLE);
        } else {
            llCustomerDashboard.setVisibility(View.GONE);
            llCustomerDashboard1.setVisibility(View.GONE);
        }

        // Sets the role label from the same id that chose the flags above.
        tvUserType.setText(userType(userType));

        // The screen starts with the inbound, manifest and DRS sections all collapsed.
        collapseViews();

        ivLogout = findViewById(R.id.ivLogout);
        ivLogout.setOnClickListener(this);

        ivAppType = findViewById(R.id.ivAppType);
        ivAppType.setVisibility(View.GONE);

        // The branch name is shown in lower case after a fixed prefix.
        tvBranchName.setText("Branch : " + db.getBranchName().toLowerCase());
        tvVersionName.setText("Version " + VersionInfo.getVersion_numer());

        // The label text is the only sign of an update. Tapping it in onClick acts only when
        // isUpdateAvailabel is true.
        if (VersionInfo.isUpdateAvailabel()) {
            tvUpdate.setText("UPDATE AVAILABLE");
        } else {
            tvUpdate.setText("NO UPDATE AVAILABLE");
        }

        // A null tint list keeps the drawer icons in their own colours.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        // These menu items are hidden for every role, while ledger and accounting follow the role
        // flags. The hidden items still have branches in onNavigationItemSelected.
        navigationView.getMenu().findItem(R.id.menu_dispatch).setVisible(false);
        navigationView.getMenu().findItem(R.id.menu_delivery_boy).setVisible(false);
        navigationView.getMenu().findItem(R.id.menu_customer_ledger).setVisible(showCustomerLedger);
        navigationView.getMenu().findItem(R.id.menu_accounting_dashboard).setVisible(showAccounts);
        navigationView.getMenu().findItem(R.id.menu_device_token).setVisible(false);
        navigationView.getMenu().findItem(R.id.menu_booking_image_dashboard).setVisible(false);
        navigationView.getMenu().findItem(R.id.menu_co_courier).setVisible(false);

        // The drawer header shows the session user name from the local database.
        TextView user = navigationView.getHeaderView(0).findViewById(R.id.tvUserName);
        user.setText(db.getSessionUserName());

        // Asks for storage and camera access if any one of the three is missing. The result comes
        // back to onRequestPermissionsResult with code 100.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 100);
        }

        // The banner needs both the popup flag and a non-empty URL. The dialog is not shown here:
        // checkLimit decides whether to show it, at most once per stored day window.
        if (popupValue && !bannerUrl.equals("") && !bannerUrl.equals(null)) {
            Dialog d = new Dialog(context, R.style.DialogSlideAnim);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.setCanceledOnTouchOutside(true);
            d.setCancelable(true);
            try {
                // An OutOfMemoryError while inflating is caught and printed. Setup then continues
                // with the same dialog.
                d.setContentView(R.layout.dialog_skyking_info);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            WebView webview = (WebView) d.findViewById(R.id.webview);
            final ProgressBar progressBar = (ProgressBar) d.findViewById(R.id.bannerProgress);
            // JavaScript is enabled, and the wide viewport with overview mode makes the page fit
            // the dialog width. Pinch zoom is allowed while the zoom buttons are hidden.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.clearView();
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setDisplayZoomControls(false);
            webview.getSettings().setSupportMultipleWindows(true);
            // The spinner stays visible until the page reports it has finished loading.
            webview.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.GONE);
                }
            });
            webview.loadUrl(bannerUrl);
            ImageView ivDismissAlert = d.findViewById(R.id.ivDismiss_alert);
            ivDismissAlert.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                }
            });
            // The banner dialog is passed to checkLimit rather than shown, so the once-a-day rule
            // applies to it.
            checkLimit(d);
        }

        // The notification dialog is shown on every launch that carries hasData. The message and
        // URL are read from the same extras bundle.
        if (notificationvalue) {
            message = getIntent().getExtras().getString("message");
            url = getIntent().getExtras().getString("url");

            Dialog d = new Dialog(context, R.style.DialogSlideAnim);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            d.setCancelable(true);
            d.setCanceledOnTouchOutside(true);


            d.setContentView(R.layout.dialog_notification_content);

            // Full width and wrap-content height must be set after setContentView so that they
            // apply to the inflated layout.
            d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            ImageView imaginaryButton = d.findViewById(R.id.ivDismiss_notification_dialog);
            TextView tvNotificationMessage = d.findViewById(R.id.tvNotificationMessage);
            WebView webview = (WebView) d.findViewById(R.id.notification_banner_image);
            final ProgressBar progressBar = (ProgressBar) d.findViewById(R.id.notification_progress);

            // The dismiss icon closes the dialog. Touching outside or pressing back also closes
            // it, because the dialog is cancelable.
            imaginaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    d.dismiss();
                }
            });

            tvNotificationMessage.setText(message);

            webview.getSettings().setJavaScriptEnabled(true);
            webview.clearView();
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setDisplayZoomControls(false);
            webview.getSettings().setSupportMultipleWindows(true);
            webview.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.GONE);
                }
            });
            webview.loadUrl(url);
            d.show();

        }


        // When launched with hasCnote, this screen forwards the consignment number to the tracking
        // screen, but only if the number is not blank after trimming.
        if (hasCnote) {

            consignment = getIntent().getExtras().getString("consignment");
            if (!(consignment.trim().length() == 0)) {
                Intent intent = new Intent(this, ConsignmentTrackActivity.class);
                intent.putExtra("hasCnote", true);
                intent.putExtra("consignment", consignment);
                startActivity(intent);
            }

        }


        // On API 23 and later, the arrows follow the scroll position. At the right end (scrollX
        // equals content width minus display width), the right arrow turns grey and is disabled.
        // At 0 the left arrow does the same. In between, both arrows are blue. Example: content
        // 1600 px on a 1080 px display reaches its right end at scrollX 520.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hsvScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollX == (hsvScroll.getChildAt(0).getMeasuredWidth() - getWindowManager().getDefaultDisplay().getWidth())) {
                        ivScrollLeft.setEnabled(true);
                        ivScrollRight.setEnabled(false);
                        ivScrollLeft.setColorFilter(ContextCompat.getColor(context, R.color.siteBlue), PorterDuff.Mode.SRC_IN);
                        ivScrollRight.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                    } else if (scrollX == 0) {
                        ivScrollLeft.setEnabled(false);
                        ivScrollRight.setEnabled(true);
                        ivScrollLeft.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                        ivScrollRight.setColorFilter(ContextCompat.getColor(context, R.color.siteBlue), PorterDuff.Mode.SRC_IN);
                    } else {
                        ivScrollLeft.setEnabled(true);
                        ivScrollRight.setEnabled(true);
                        ivScrollLeft.setColorFilter(ContextCompat.getColor(context, R.color.siteBlue), PorterDuff.Mode.SRC_IN);
                        ivScrollRight.setColorFilter(ContextCompat.getColor(context, R.color.siteBlue), PorterDuff.Mode.SRC_IN);
                    }
                }
            });
        } else {
            // Older devices cannot report scroll changes through this listener, so both arrows
            // stay enabled and blue.
            ivScrollLeft.setEnabled(true);
            ivScrollRight.setEnabled(true);
            ivScrollLeft.setColorFilter(ContextCompat.getColor(context, R.color.siteBlue), PorterDuff.Mode.SRC_IN);
            ivScrollRight.setColorFilter(ContextCompat.getColor(context, R.color.siteBlue), PorterDuff.Mode.SRC_IN);
        }

        // The screen width is captured once here and is used by the layout listener below.
        final int width = getResources().getDisplayMetrics().widthPixels;

        // The listener stays registered, so this check runs after every layout pass. When the
        // row's content fits the screen, the slide arrows are hidden and llOptions is shown.
        // Example: 900 px of content on a 1080 px screen hides the arrows. No code shown sets them
        // back to visible.
        hsvScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int scrollViewWidth = hsvScroll.getChildAt(0).getWidth();

                if (scrollViewWidth <= width) {
                    llSlideButton.setVisibility(View.GONE);
                    llOptions.setVisibility(View.VISIBLE);
                }
                Log.i(TAG, "init Mesures : screen width = " + width + " Scrollview Width = " + scrollViewWidth);
            }
        });

        // The dialog is built ahead of time so that volleyCheckSessionStatus can show it as soon
        // as a response reports the session as killed.
        initSessionKilledDialog();
    }

    /**
     * Builds the killed-session dialog once. Its OK button clears the stored session and goes to
     * login, and it finishes this screen so back does not return here.
     */
    private void initSessionKilledDialog() {
        sessionKilledDialog = new Dialog(context);
        DialogBranchDisabledBinding salesReportBinding = DialogBranchDisabledBinding.inflate(getLayoutInflater());
        // The dialog's content comes from a view binding, not a layout id. The booleans and the
        // two numbers are passed through to setDialogAttributes unchanged.
        basicUtils.setDialogAttributes(sessionKilledDialog, false, false, salesReportBinding.getRoot(), 6, 7);
        salesReportBinding.tvMessage.setText("Your session has been killed! \nPlease Login again to start working.");
        salesReportBinding.btDisabledOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionKilledDialog.dismiss();
                db.deleteSession();
                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Routes every click by view id. Search, tracking and branch lookup open directly. Every other
     * screen goes through volleyCheckSessionStatus first, so that screen opens only after the
     * server confirms the session.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

            case R.id.ivDrawerMenu:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.ivLogout:
                logout();
                break;
            // The left arrow jumps to the start. The right arrow targets one view-width to the
            // right, and HorizontalScrollView clamps that target to the end of its content.
            case R.id.ivScrollLeft:
                hsvScroll.smoothScrollTo(0, 0);
                break;
            case R.id.ivScrollRight:
                hsvScroll.smoothScrollTo(hsvScroll.getWidth(), 0);
                break;

            case R.id.llPincodeSearch:
                openPincodeSearchActivity();
                break;
            case R.id.llPincodeSearch1:
                openPincodeSearchActivity();
                break;
            case R.id.llTrackConsignment:
                openConTrackActivity();
                break;
            case R.id.llTrackConsignment1:
                openConTrackActivity();
                break;
            case R.id.llBranchSearch:
                openSearchBranchActivity();
                break;
            case R.id.llBranchSearch1:
                openSearchBranchActivity();
                break;
            // The booking card and both booking tiles lead to the same BOOKING_IMAGE destination
            // after the session check.
            case R.id.cvBooking:
                volleyCheckSessionStatus(BOOKING_IMAGE);
                break;
            case R.id.llBookingImage:
                volleyCheckSessionStatus(BOOKING_IMAGE);
                break;
            case R.id.llBookingImage1:
                volleyCheckSessionStatus(BOOKING_IMAGE);
                break;
            case R.id.llDeliveryAreaMaster:
                volleyCheckSessionStatus(DELIVERY_AREA_MASTER);
                break;
            case R.id.llDeliveryAreaMaster1:
                volleyCheckSessionStatus(DELIVERY_AREA_MASTER);
                break;

            case R.id.llEmployeeMaster:
                volleyCheckSessionStatus(EMPLOYEE_MASTER);
                break;
            case R.id.llEmployeeMaster1:
                volleyCheckSessionStatus(EMPLOYEE_MASTER);
                break;

            case R.id.llPincodeMaster:
                volleyCheckSessionStatus(PINCODE_MASTER);
                break;
            case R.id.llPincodeMaster1:
                volleyCheckSessionStatus(PINCODE_MASTER);
                break;

            case R.id.llCustomerDashboard:
                volleyCheckSessionStatus(CUSTOMER_DASHBOARD);
                break;
            case R.id.llCustomerDashboard1:
                volleyCheckSessionStatus(CUSTOMER_DASHBOARD);
                break;

            case R.id.llPendingConsignment:
                volleyCheckSessionStatus(PENDING_CONSIGNMENT);
                break;
            case R.id.llPendingConsignment1:
                volleyCheckSessionStatus(PENDING_CONSIGNMENT);
                break;
            // The store app is tried first through its market URI. If no app can handle it, the
            // web listing for the same package opens instead.
            case R.id.tvUpdate:
                if (VersionInfo.isUpdateAvailabel()) {
                    String appPackageName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
                break;
            // Each section header works as an accordion. collapseViews closes all sections first,
            // so at most one section is expanded at a time.
            case R.id.llInboundCollapsed:
                collapseViews();
                llInboundCollapsed.setVisibility(View.GONE);
                llInbound.setVisibility(View.VISIBLE);
                break;
            case R.id.llManifestCollapsed:
                collapseViews();
                llManifestCollapsed.setVisibility(View.GONE);
                llManifest.setVisibility(View.VISIBLE);
                break;
            case R.id.llDrsCollapsed:
                collapseViews();
                llDrsCollapsed.setVisibility(View.GONE);
                llDrs.setVisibility(View.VISIBLE);
                break;
            case R.id.llDrsCreate:
                volleyCheckSessionStatus(CREATE_DRS);
                break;
            case R.id.llDrsUpdate:
                volleyCheckSessionStatus(UPDATE_DRS);
                break;
            case R.id.llLocalInbound:
                volleyCheckSessionStatus(LOCAL_INBOUND);
                break;
            case R.id.llLocalManifest:
                volleyCheckSessionStatus(LOCAL_MANIFEST);
                break;
            case R.id.llOutstationInbound:
                volleyCheckSessionStatus(OUTSTATION_INBOUND);
                break;
            case R.id.llOutstationManifest:
                volleyCheckSessionStatus(OUTSTATION_MANIFEST);
                break;
            case R.id.llParcelManifest:
                volleyCheckSessionStatus(PARCEL_MANIFEST);
                break;

        }
    }

    /**
     * Puts all three sections into their collapsed form by showing each header and hiding its
     * body.
     */
    public void collapseViews() {
        llInbound.setVisibility(View.GONE);
        llInboundCollapsed.setVisibility(View.VISIBLE);
        llManifest.setVisibility(View.GONE);
        llManifestCollapsed.setVisibility(View.VISIBLE);
        llDrs.setVisibility(View.GONE);
        llDrsCollapsed.setVisibility(View.VISIBLE);
    }

    /**
     * Handles drawer selections. Items that start a screen directly close the drawer here, while
     * session-checked items close it only when their response arrives. Returning true marks every
     * selection as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_booking_search:
                Intent nursingIntent = new Intent(this, BookingSearchActivity.class);
                startActivity(nursingIntent);

                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                break;
            case R.id.menu_load_intimation:
                Intent loadIntention = new Intent(this, LoadIntimationActivity.class);
                startActivity(loadIntention);

                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                break;
            case R.id.menu_delivery_boy:
                // Chooses the delivery screen by whether any delivery login rows exist. An empty
                // cursor leads to the delivery login, and any row leads straight to the delivery
                // home screen.
                Cursor cursor = db.getDeliveryLoginData();
                if (cursor.getCount() == 0) {
                    Intent intent = new Intent(context, DeliveryBoyLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DeliveryBoyHomeActivity.class);
                    startActivity(intent);
                }
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                break;
            case R.id.menu_delivery_statistics:
                volleyCheckSessionStatus(DELIVERY_STATISTICS);
                break;
            case R.id.menu_dispatch:
                volleyCheckSessionStatus(DISPATCH);
                break;
            case R.id.menu_customer_ledger:
                volleyCheckSessionStatus(CUSTOMER_LEDGER);
                break;
            case R.id.menu_accounting_dashboard:
                volleyCheckSessionStatus(ACCOUNTING_DASHBOARD);
                break;
            case R.id.menu_booking_image_dashboard:
                Intent bookingImageIntent = new Intent(this, BookingImageActivity.class);
                startActivity(bookingImageIntent);
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                break;
            case R.id.menu_co_courier:
                Intent coCourierIntent = new Intent(this, CoCourierActivity.class);
                startActivity(coCourierIntent);
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                break;
            // Shows the device token in a dialog. Copy puts the same token on the clipboard and
            // closes the dialog.
            case R.id.menu_device_token:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setIcon(R.mipmap.icon_token);
                builder.setTitle("Device Token");
                builder.setMessage(TokenItem.getDeviceToken());
                builder.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        basicUtils.copyToClipBoard(TokenItem.getDeviceToken());
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
        }
        return true;
    }

    /**
     * The request code is not checked, so this runs after every permission request, including
     * codes 1 and 2 from uploadBookingImage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The whole set is requested again only while the camera is still denied and the system
        // would still show a rationale. Once the user denies permanently,
        // shouldShowRequestPermissionRationale returns false and the requests stop.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 100);
        }
    }

    /**
     * Shows the given dialog at most once per 24-hour window. It stores a limit one day after the
     * moment it shows, and it shows again only when the current time has reached that limit.
     */
    private void checkLimit(Dialog dialog) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);
        String cuDate;
        Date d1 = null;
        Date d2 = null;
        Calendar calendar = Calendar.getInstance();

        // Both timestamps use the dd/MM/yyyy HH:mm:ss English pattern. The stored limit must be
        // written in the same pattern, or parsing fails later.
        cuDate = dateFormat.format(calendar.getTime());
        // Example: a dialog shown at 09:00 on day D stores D+1 09:00.
        calendar.add(Calendar.DATE, 1);
        String limitDate = dateFormat.format(calendar.getTime());

        // An empty stored limit means the dialog has never been shown, so it is shown at once and
        // the next window starts.
        if (db.getLimit().equals("")) {
            //Since there is no value -  it must be the First Login Showing Dialog and Setting tomorrow's date as limit.
            dialog.show();
            db.setLimit(limitDate);
            Log.i(TAG, "Limit: No Value");
        } else {
            //if there already exist a Limit
            String lidate = db.getLimit();
            // The saved value comes back as text and is parsed with the same pattern that wrote
            // it.
            Log.i(TAG, "Limit: Saved Limit " + lidate);
            try {

                d1 = dateFormat.parse(lidate);
                d2 = dateFormat.parse(cuDate);

                // A limit later than now means the window has not passed, so nothing is shown.
                // Example: with a limit of D+1 09:00, an opening at 20:00 on D is skipped, and an
                // opening at or after 09:00 on D+1 shows the dialog and stores D+2.
                if (d1.compareTo(d2) > 0) {
                    Log.i(TAG, "Limit : liDate = " + d1 + " CuDate = " + d2);
                } else {
                    dialog.show();
                    db.setLimit(limitDate);
                }


            } catch (ParseException e) {
                // If either string fails to parse, the dialog is not shown and the stored limit
                // stays unchanged.
                e.printStackTrace();
                Log.i(TAG, "Limit: " + e.toString());
            }
        }

    }

    /**
     * Builds a bottom-sheet menu. Each option closes the sheet before opening its screen. The
     * booking option goes straight to dialogBookingImage, without a session check.
     */
    private void showExtraMenu() {
        dialogSnackBar = new BottomSheetDialog(HomeActivity.this);
        dialogSnackBar.setContentView(R.layout.dialog_menu);
        dialogSnackBar.setCanceledOnTouchOutside(true);

        LinearLayout llBranchSearch = (LinearLayout) dialogSnackBar.findViewById(R.id.llBranchSearch);
        LinearLayout llTrackCon = (LinearLayout) dialogSnackBar.findViewById(R.id.llTrackCon);
        LinearLayout llParcelManifest = (LinearLayout) dialogSnackBar.findViewById(R.id.llParcelManifest);
        LinearLayout llBooking = (LinearLayout) dialogSnackBar.findViewById(R.id.llBooking);
        LinearLayout PincodeSearch = (LinearLayout) dialogSnackBar.findViewById(R.id.llPincodeSearch);

        llBooking.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSnackBar.dismiss();
                dialogBookingImage();
            }
        });

        llBranchSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSnackBar.dismiss();
                openSearchBranchActivity();
            }
        });
        llParcelManifest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSnackBar.dismiss();
                openParcelManifestActivity();
            }
        });
        llTrackCon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSnackBar.dismiss();
                openConTrackActivity();
            }
        });

        dialogSnackBar.show();
        PincodeSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSnackBar.dismiss();
                openPincodeSearchActivity();
            }
        });
        dialogSnackBar.show();

        // Closing the sheet in any way makes the floating menu button visible again.
        dialogSnackBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ivMenu.setVisibility(View.VISIBLE);
            }
        });

    }

    private void openDrsActivity() {
        Intent intent = new Intent(this, DrsActivity.class);
        startActivity(intent);
    }

    /**
     * Opens local inbound with an empty reference, a fixed date string and inbound type 0. The
     * outstation variant below uses type 1.
     */
    private void openInboundActivity() {
        Intent intent = new Intent(this, LocalInboundActivity.class);
        intent.putExtra("inboundRefNo", "");
        intent.putExtra("date", "12/05/2018");
        intent.putExtra("inboundType", 0);
        startActivity(intent);
    }

    private void openOutstationInboundActivity() {
        Intent intent = new Intent(this, OutstationInboundActivity.class);
        intent.putExtra("inboundRefNo", "");
        intent.putExtra("inboundType", 1);
        startActivity(intent);
    }

    private void openLocalManifestActivity() {
        Intent intent = new Intent(this, LocalManifestActivity.class);
        startActivity(intent);
    }

    private void openOutstationManifestActivity() {
        Intent intent = new Intent(this, OutstationManifestActivity.class);
        startActivity(intent);
    }

    private void openUpdateDrsActivity() {
        Intent intent = new Intent(this, DrsActivityUpdate.class);
        startActivity(intent);
    }

    private void openConTrackActivity() {
        Intent intent = new Intent(this, ConsignmentTrackActivity.class);
        startActivity(intent);
    }


    private void openParcelManifestActivity() {
        Intent intent = new Intent(this, ParcelManifestActivity.class);
        startActivity(intent);
    }

    private void openSearchBranchActivity() {
        Intent intent = new Intent(this, SearchBranchActivity.class);
        startActivity(intent);
    }

    private void openPincodeSearchActivity() {
        Intent intent = new Intent(this, SearchPincodeActivity.class);
        startActivity(intent);
    }

    /**
     * Asks for confirmation before logging out. Only the logout button deletes the stored session,
     * and it finishes this screen so back cannot return to it.
     */
    private void logout() {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        basicUtils.setDialogAttributes(dialog, false, true, R.layout.dialog_logout, 6, 7);
        TextView tvLogout = (TextView) dialog.findViewById(R.id.tvLogout);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The handler is rebuilt with the application context before the logout listener uses it.
        db = new DatabaseHandler(getApplicationContext());
        tvLogout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                db.deleteSession();
                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Double back press to exit. The first press shows a hint and arms a two-second window. A
     * second press inside the window cancels the hint toast and exits.
     */
    @Override
    public void onBackPressed() {
        if (doublePressExit) {
            basicUtils.toast.cancel();
            super.onBackPressed();
        } else {
            basicUtils.showCustomAlert("Press back again to exit");
            doublePressExit = true;
            // Example: presses 1.5 s apart exit, while presses 3 s apart only show the hint twice.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doublePressExit = false;
                }
            }, 2000);
        }
    }

    /**
     * Builds the masters picker. It uses the role flags from init to hide the rows the user may
     * not open.
     */
    private void dialogSelectMasters() {
        selectMasters = new Dialog(this, R.style.DialogSlideAnim);
        selectMasters.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectMasters.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        selectMasters.setContentView(R.layout.dialog_select_master);

        LinearLayout llPincodeMaster = selectMasters.findViewById(R.id.llPincodeMaster);
        LinearLayout llAreaMaster = selectMasters.findViewById(R.id.llAreaMaster);
        LinearLayout llEmployee = selectMasters.findViewById(R.id.llEmployee);
        db.getUserTypeId();

        // Rows are only hidden here, never shown, so the layout's own visibility applies to
        // allowed rows.
        if (!showPincodeMaster)
            llPincodeMaster.setVisibility(View.GONE);

        if (!showAreaMaster)
            llAreaMaster.setVisibility(View.GONE);

        if (!showEmployeeMaster)
            llEmployee.setVisibility(View.GONE);

        llPincodeMaster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMasters.dismiss();
            }
        });
        llAreaMaster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMasters.dismiss();
            }
        });

        llEmployee.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMasters.dismiss();
            }
        });

        selectMasters.show();

    }

    /**
     * Opens the booking image entry dialog. The consignment field and the scan button stay
     * unusable until the destination text matches a loaded destination name.
     */
    private void dialogBookingImage() {
        bookingImage = new Dialog(this, R.style.DialogSlideAnim);
        bookingImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookingImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside does not close the dialog, so typed input is lost only through Close or
        // a failed destination fetch.
        bookingImage.setCanceledOnTouchOutside(false);

        bookingImage.setContentView(R.layout.dialog_create_booking_new);

        actvDestination = (AutoCompleteTextView) bookingImage.findViewById(R.id.actvDestination);
        etBookingConsignment = (EditText) bookingImage.findViewById(R.id.etConNo);
        pbDestination = (ProgressBar) bookingImage.findViewById(R.id.pbDestination);
        flCNote = (FrameLayout) bookingImage.findViewById(R.id.flCNote);
        ImageView ivScan = (ImageView) bookingImage.findViewById(R.id.ivScan);
        CardView cSubmit = (CardView) bookingImage.findViewById(R.id.cSubmit);
        CardView cClose = (CardView) bookingImage.findViewById(R.id.cClose);
        // The scan button starts disabled and is enabled only by the destination watcher below.
        ivScan.setEnabled(false);

        // Starts the destination fetch. Until it answers, destinationList is empty and the watcher
        // below leaves the fields as they are.
        volleyGetCityStateName(bookingImage, actvDestination, pbDestination);
        actvDestination.requestFocus();
        bookingImage.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        actvDestination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The gate applies only once the list has entries. Each edit then re-checks with
                // isFound, enabling the consignment field and scan button on a match, which is
                // trimmed and case-insensitive, and dimming them to 0.4 alpha otherwise.
                if (destinationList.size() != 0) {
                    if (isFound(s.toString().trim(), destinationList)) {
                        flCNote.setEnabled(true);
                        flCNote.setAlpha(1f);
                        ivScan.setEnabled(true);
                        etBookingConsignment.setEnabled(true);
                        etBookingConsignment.requestFocus();
                    } else {
                        flCNote.setEnabled(false);
                        flCNote.setAlpha(0.4f);
                        ivScan.setEnabled(false);
                        etBookingConsignment.setEnabled(false);
                    }
                }
            }
        });

        // Returning false lets every key still reach the field. On key release, focus is pulled
        // back to the consignment field.
        etBookingConsignment.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int action = event.getAction();
                if (action == KeyEvent.ACTION_DOWN) {
                    char pressedKey = (char) event.getUnicodeChar();
                    if (!String.valueOf(pressedKey).equals("\n"))
                        String.valueOf(pressedKey);
                } else if (action == KeyEvent.ACTION_UP) {
                    etBookingConsignment.requestFocus();
                }
                return false;
            }
        });

        // Starts the QR scanner with request code 1. onActivityResult writes the returned text
        // into the consignment field.
        ivScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScanQrActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        // Submit starts a fresh capture set: it clears the photo list, takes the consignment
        // number as typed, and lets uploadBookingImage validate it.
        cSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fileOfImage.clear();
                bookingConNo = etBookingConsignment.getText().toString();
                uploadBookingImage();
            }
        });

        cClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bookingImage.dismiss();
            }
        });
        bookingImage.show();
    }

    /**
     * Checks storage access one permission at a time, using request codes 1 and 2. If either is
     * missing, it only asks, and the user must press Submit again to continue.
     */
    private void uploadBookingImage() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
        } else {
            // The credentials and the S3 client are created here, before any validation, so a
            // failed validation still replaces them.
            credentialsProvider = new CognitoCachingCredentialsProvider(
                    this,    /* get the context for the application */
                    "YOUR_COGNITO_IDENTITY_POOL_ID",    /* Identity Pool ID */
                    Regions.AP_SOUTHEAST_1   /* Region for your identity pool */
            );
            s3Client = new AmazonS3Client(credentialsProvider);

            //Creating Directory for storing documents
            newdir = new File(this.getExternalFilesDir(null) + "/" + "DELIVERY FASTPARCEL" + "/" + "BOOKING IMAGE" + "/");
            // mkdirs creates the whole nested path if it is missing. newdir stays set for the Add
            // button and for putInAws.
            if (!newdir.exists()) {
                newdir.mkdirs();
            }
            // The destination is checked again here, because the text can change after the watcher
            // enabled the fields.
            if (!isFound(actvDestination.getText().toString().trim(), destinationList)) {
                basicUtils.showCustomAlert("Choose a correct destination from the list!");
            } else {
                // Consignment numbers must be 8 to 15 characters long, both limits included.
                // Example: 8 and 15 characters pass, while 7 or 16 are rejected.
                if ((bookingConNo.length() < 8) || (bookingConNo.length() > 15)) {
                    basicUtils.showCustomAlert("Enter valid Consignment No.!!");
                } else {

                    // createTime uses a slash-separated pattern, while the file name timestamp
                    // below uses a compact pattern with milliseconds. Two captures in the same
                    // second therefore still get distinct names.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    Date date = Calendar.getInstance().getTime();
                    createTime = formatter.format(date);
                    df = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
                    calender = Calendar.getInstance();
                    String timeStamp = df.format(calender.getTime());
                    // Example name: a consignment number with a timestamp gives
                    // FASTPARCEL_DELIVERY_<number>_<yyyyMMdd_HHmmss_SSS>.png, written inside
                    // newdir.
                    imageName = "FASTPARCEL_DELIVERY_" + bookingConNo + "_" + timeStamp + ".png";
                    pathFile = new File(newdir, imageName);
                    imageUri = Uri.fromFile(pathFile);
                    // The upload request is prepared now for the first photo. It is used as-is if
                    // the user uploads after this single capture.
                    por = new PutObjectRequest(MY_BUCKET, imageName, pathFile);
                    // The camera is told to write the full photo into pathFile. onActivityResult
                    // then reads that file instead of a thumbnail from the result intent.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // A SecurityException from the camera launch is reported to the user, and no
                    // capture takes place.
                    try {
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        basicUtils.showCustomAlert("Error! Unable to upload booking image!");
                    }
                }
            }
        }
    }

    /**
     * Combines every captured photo into one PDF in the booking image folder and points por at
     * that PDF. It returns the PDF name, which MakePdf passes on as the S3 key.
     */
    private String createPDF() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss_SSS", Locale.ENGLISH);
        Date date = new Date();
        String currentDate = dateFormat.format(date);
        // The PDF name uses the consignment number and an underscore timestamp with milliseconds.
        String PDFName = "FASTPARCEL_BOOKING_" + bookingConNo + "_" + currentDate + ".pdf";
        try {
            String pdfTargetPath = getExternalFilesDir(null) + "/" + "DELIVERY FASTPARCEL" + "/" + "BOOKING IMAGE" + "/";
            File file = new File(pdfTargetPath);
            if (!file.exists()) {
                file.mkdir();
            }
            //create PDF file with the images attached to it.
            String pdfTargetFile = file.getAbsolutePath() + "/" + PDFName;
            Document document = new Document();
            try {
                // The output stream is opened in append mode. The timestamped name means each call
                // normally writes a new file.
                PdfWriter pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(new File(pdfTargetFile), true));
                pdfWriter.open();
                document.open();
                // Photos go in capture order. Files that no longer exist are skipped, so deleted
                // captures leave no blank pages.
                for (File f : fileOfImage) {
                    if (f.exists()) {
                        int orientation = 1;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        Bitmap bBitmap = BitmapFactory.decodeFile(f.getPath(), options);
                        ExifInterface dd = new ExifInterface(f.getPath());
                        // The EXIF orientation tag is read as text. When the tag is absent, the
                        // orientation stays 1, which means no rotation.
                        String dstr = dd.getAttribute(ExifInterface.TAG_ORIENTATION);
                        if (dstr != null) {
                            orientation = Integer.parseInt(dstr);
                        }
                        // Standard EXIF codes map to clockwise angles: 6 to 90, 3 to 180 and 8 to
                        // 270. Every other value keeps 0.
                        int rotationAngle = 0;
                        if (orientation == 6) rotationAngle = 90;
                        if (orientation == 3) rotationAngle = 180;
                        if (orientation == 8) rotationAngle = 270;

                        // The rotation pivots on the bitmap centre. createBitmap with filtering
                        // then produces the upright image.
                        Matrix matrix = new Matrix();
                        matrix.setRotate(rotationAngle, (float) bBitmap.getWidth() / 2, (float) bBitmap.getHeight() / 2);

                        Bitmap rotatedBitmap = Bitmap.createBitmap(bBitmap, 0, 0, bBitmap.getWidth(), bBitmap.getHeight(), matrix, true);
                        // Every page image is forced to 700 by 1024 pixels, whatever its original
                        // aspect ratio, before JPEG compression at quality 40.
                        Bitmap reducedRotatedBitmap = Bitmap.createScaledBitmap(rotatedBitmap, 700, 1024, true);

                        ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                        reducedRotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream1);
                        Image image1 = Image.getInstance(stream1.toByteArray());
                        // The image is scaled to fit within 550 by 800 points, keeping the
                        // 700:1024 ratio, and centred on its page.
                        image1.scaleToFit(550, 800);
                        image1.setAlignment(Image.ALIGN_CENTER);
                        document.add(image1);
                    }
                }

            } catch (FileNotFoundException e) {
                // Each caught exception ends the loop early. The document is still closed below,
                // and por still points at the PDF file.
                Toast.makeText(this, "File Not Found", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Closing the document finishes writing the PDF file, which must happen before the
            // upload reads it.
            document.close();
            // This replaces the single-photo request, so putInAws uploads the PDF under its own
            // name.
            por = new PutObjectRequest(MY_BUCKET, PDFName, new File(file, PDFName));
            Log.d("CHECK", "put object request array" + por.toString());
            Log.d("AWS_NAME", "createPdf: " + PDFName);
        } catch (OutOfMemoryError e) {
            try {
                // An OutOfMemoryError sets the flag and skips the remaining steps. por may then
                // still point at the first photo, while the returned name is the PDF's.
                isOutOfMemory = true;
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            e.printStackTrace();
        }
        return PDFName;
    }

    /**
     * Shows the latest capture and offers three paths: cancel, which deletes all captures; Add,
     * which takes another photo; or Upload. A new dialog is built for each capture by
     * onActivityResult.
     */
    private void confirmationDialogForBookingImage(final ArrayList<File> fileOfImage, final Bitmap bmp) {
        confirmationDialog = new Dialog(context, R.style.DialogSlideAnim);
        // The layout id, the booleans and the two numbers are passed to setDialogAttributes
        // unchanged.
        basicUtils.setDialogAttributes(confirmationDialog, false, false, R.layout.dialog_upload_pod, 26, 27);
        ImageView ivCancel = confirmationDialog.findViewById(R.id.ivCancel);
        ImageView iv = confirmationDialog.findViewById(R.id.iv);
        CardView cAdd = confirmationDialog.findViewById(R.id.cAdd);
        CardView cUpload = confirmationDialog.findViewById(R.id.cUpload);
        TextView tvPositiveButton = confirmationDialog.findViewById(R.id.tvPositiveButton);
        tvPositiveButton.setText("No, Upload Booking Image");

        ivCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Warning");
                builder.setIcon(R.drawable.icon_warning);
                builder.setMessage("Do you want to cancel uploading booking image?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming cancel deletes every captured file on a background task,
                        // which then dismisses this dialog.
                        new DeleteUnUploadedImages(fileOfImage, confirmationDialog, true).execute();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        iv.setImageBitmap(bmp);
        // Add reuses the folder and S3 client from uploadBookingImage but does not touch por. The
        // first photo's request stays in place until createPDF replaces it.
        cAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Count reaches 0 after five captures, and at that point Add only shows the limit
                // message.
                if (Count <= 0) {
                    basicUtils.showCustomAlert("Can't add more than " + BOOKING_IMAGE_LIMIT + " images for booking image!");
                } else {
                    // Added photos use an underscore timestamp pattern from BasicUtils, unlike the
                    // first photo's compact pattern.
                    imageName = "FASTPARCEL_DELIVERY_" + bookingConNo + "_" + BasicUtils.getTimeStamp("dd_MM_yyyy_HH_mm_ss_SSS") + ".png";
                    pathFile = new File(newdir, imageName);
                    imageUri = Uri.fromFile(pathFile);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    try {
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        basicUtils.showCustomAlert("Error! Unable to upload booking image!");
                    }
                }
            }
        });

        // Chooses the upload form from the remaining count.
        cUpload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of BOOKING_IMAGE_LIMIT - 1, which is 4, is taken as the one-photo case,
                // and that photo is uploaded under its own key. Any other count builds a PDF
                // first. Example: three captures leave 2, so the upload builds a PDF.
                if (Count == (BOOKING_IMAGE_LIMIT - 1)) {
                    new putInAws(confirmationDialog, por.getKey()).execute();
                } else {
                    new MakePdf(confirmationDialog).execute();
                }
            }
        });
        confirmationDialog.show();
    }

    /**
     * Runs createPDF off the main thread, then chains the S3 upload with the returned PDF name.
     */
    private class MakePdf extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;
        String PDFName;
        Dialog dialog;

        public MakePdf(Dialog confirmationDialog) {
            dialog = confirmationDialog;
            // The progress dialog is created and shown in the constructor, so the task must be
            // constructed on the main thread.
            pd = new ProgressDialog(context);
            pd.setMessage("Processing Booking Image...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // createPDF also switches por to the PDF, so the upload started after this step sends
            // the PDF.
            PDFName = createPDF();
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            if (pd.isShowing()) {
                pd.dismiss();
            }
            new putInAws(dialog, PDFName).execute();
        }
    }

    /**
     * Uploads whatever por points at, then records the key through volleySaveConImg. The key is
     * the PDF name or, for one photo, the image name.
     */
    private class putInAws extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;
        String PDFName;
        /**
         * Status starts at success and is set to 0 only if putObject throws. message keeps that
         * exception's text.
         */
        int status = 1;
        String message = "";
        Dialog dialog;

        public putInAws(Dialog confirmationDialog, String pdfName) {
            dialog = confirmationDialog;
            PDFName = pdfName;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The blocking progress dialog is shown on the main thread before the upload starts.
            pd = new ProgressDialog(HomeActivity.this);
            pd.setMessage("Working...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // The network call runs in doInBackground because the S3 client makes blocking
                // requests.
                s3Client.putObject(por);

            } catch (Exception e) {
                status = 0;
                message = e.toString();

                Log.e("Upload to AWS", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            if (pd.isShowing())
                pd.dismiss();
            // On success, a presigned URL is built for the same bucket and key with a JPEG content
            // type override. The URL is only logged.
            if (status == 1) {
                try {
                    ResponseHeaderOverrides override = new ResponseHeaderOverrides();
                    override.setContentType("image/jpeg");
                    GeneratePresignedUrlRequest urlRequest = new GeneratePresignedUrlRequest(MY_BUCKET, PDFName);
                    urlRequest.setResponseHeaders(override);

                    // Generate the presigned URL.
                    java.net.URL url = s3Client.generatePresignedUrl(urlRequest);
                    Log.d("Presgnd Bookng img URL:", url.toString());
                } catch (NetworkOnMainThreadException e) {
                    e.printStackTrace();
                    Log.e(TAG, "Presgnd Bookng img URL: Exception = " + e.toString());
                }

                // File.delete removes a directory only when it is empty, so the captured files
                // remain until DeleteUnUploadedImages runs after a successful save.
                if (newdir.exists()) {
                    newdir.delete();
                }
                // The server record is written only after the S3 upload has succeeded.
                volleySaveConImg(dialog, PDFName);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Error Reason");
                builder.setMessage(message);
                builder.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        basicUtils.copyToClipBoard(message);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // On failure, the user sees a generic alert, and the captured files and Count stay
                // as they are, so Upload can be tried again.
                basicUtils.showCustomAlert("Something went wrong. Please Try again.");
            }


        }
    }

    /**
     * Records a finished upload on the server through the shared request queue. Its reply decides
     * whether the captures are cleared or the local PDF is removed.
     */
    private void volleySaveConImg(final Dialog dialog, final String pdfName) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleySaveConImg");

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // The endpoint comes from the processing constants, and the URL, body and response are
        // also kept in API_Details for logging.
        String url = ApiProcessing.SaveBookingImage.API_URL;
        Log.i(TAG, "volleySaveConImg : URL = " + url);

        JSONObject object = new JSONObject();

        Log.i(TAG, "volleySaveConImg : OBJECT = " + object.toString());
        details.setAPI_URL(url);
        details.setObject(object.toString());

        PostStringRequest request = new PostStringRequest(Request.Method.POST, url, object, new Listener<String>() {
            @Override
            public void onResponse(String response) {
                details.setResponse(response.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                Log.i(TAG, "volleySaveConImg : Response = " + response);

                // A reply of 1 means the record was saved: the user is told, the capture limit is
                // reset to 5, and all captured photos are deleted. Deleting them also closes the
                // confirmation dialog.
                if (response.trim().equalsIgnoreCase("1")) {
                    showSnackOverDialog(HomeActivity.this, pdfName + " Updated Successfully");
                    Count = BOOKING_IMAGE_LIMIT;
                    new DeleteUnUploadedImages(fileOfImage, dialog, false).execute();
                } else if (response.trim().equalsIgnoreCase("0")) {
                    // A reply of 0 deletes the local file with the uploaded name from the booking
                    // folder and asks the user to try again. Replies other than 1 or 0 are only
                    // logged.
                    File myFile = new
                            File(getExternalFilesDir(null) + "/" + "DELIVERY FASTPARCEL" + "/" + "BOOKING IMAGE" + "/", pdfName);
                    if (myFile.exists()) {
                        myFile.delete();
                    }
                    basicUtils.showCustomAlert("Could not add Booking Image. Please try again.");
                } else {
                    Log.d("HOME ACTIVITY", "Error in create Booking. Please Check");
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error or timeout only alerts the user. The captures and Count stay, so
                // Upload can be retried.
                details.setErrorResponse(error.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleySaveConImg : Error = " + error.toString());
            }
        });

        // The shared retry policy is applied before queueing. The tag lets the queue cancel this
        // request by name.
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "SaveBookingImage");
    }

    /**
     * Records an upload through a direct HTTP POST instead of Volley. It sends the consignment
     * number, the uploaded file name, createTime and the branch id.
     */
    private class SaveConImg extends AsyncTask<Void, Void, Void> {
        /**
         * The reply defaults to 0, so any exception in the request produces the could-not-add
         * message.
         */
        String resp = "0";
        String PDFName;
        Dialog dialog;

        public SaveConImg(Dialog confirmationDialog, String pdfName) {
            dialog = confirmationDialog;
            PDFName = pdfName;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // It shares the activity's pDialog field with volleySaveConImg, so only the most
            // recently created progress dialog is referenced.
            pDialog = new ProgressDialog(HomeActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The JSON keys sent to the BookingImage_Insert endpoint appended to the mobile
                // base URL.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ConsignmentNo", bookingConNo);
                jsonObject.put("CnoteBookingImage", PDFName);
                jsonObject.put("Datetime", createTime);
                jsonObject.put("BranchID", db.getBranchId());
                URL object = new URL(Constants.URL_MOBILE + "BookingImage_Insert");
                HttpURLConnection con = (HttpURLConnection) object.openConnection();
                con.setRequestProperty("Content-Type", "application/json");
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                // The body is written before the reply is read. Reading the input stream sends the
                // request and waits for the server's reply.
                OutputStream os = con.getOutputStream();
                os.write(jsonObject.toString().getBytes());
                Log.d("Login", "sent JSON ===>" + jsonObject.toString());
                InputStream is = con.getInputStream();
                int responseCode = con.getResponseCode();
                resp = IOUtils.toString(is);
                Log.d("Login", "response code:  " + responseCode);
                Log.d("Login", "response:  " + resp);
            } catch (Exception e) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            if (pDialog.isShowing())
                pDialog.dismiss();
            // The reply is handled the same way as in volleySaveConImg, except that a 0 reply does
            // not delete the local file here.
            if (resp.trim().equals("1")) {
                showSnackOverDialog(HomeActivity.this, PDFName + " Updated Successfully");
                Count = BOOKING_IMAGE_LIMIT;
                new DeleteUnUploadedImages(fileOfImage, dialog, false).execute();
            } else if (resp.trim().equals("0")) {
                basicUtils.showCustomAlert("Could not add Booking Image. Please try again.");
            } else {
                Log.d("HOME ACTIVITY", "Error in create Booking. Please Check");
            }

        }
    }

    /**
     * Deletes the listed files off the main thread and then dismisses the given dialog. The list
     * itself is left unchanged, and it is cleared on the next Submit.
     */
    public class DeleteUnUploadedImages extends AsyncTask<Void, Void, Void> {
        /**
         * The progress dialog is created for every run but shown only for the cancel path, where
         * deleting can be seen to take time.
         */
        ProgressDialog pd = new ProgressDialog(context);
        ArrayList<File> files;
        Dialog dialog;
        boolean isFromCancel;

        public DeleteUnUploadedImages(ArrayList<File> files, Dialog confirmationDialog, boolean fromCancel) {
            this.files = files;
            this.dialog = confirmationDialog;
            this.isFromCancel = fromCancel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isFromCancel) {
                pd.setCancelable(false);
                pd.setCanceledOnTouchOutside(false);
                pd.setMessage("Cancelling...");
                pd.show();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Null entries and files that are already gone are skipped. Failed deletes are
            // ignored.
            for (File f : files) {
                if (f != null) {
                    if (f.exists()) {
                        f.delete();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pd.isShowing()) {
                pd.dismiss();
            }

            // The dialog is dismissed only after every file has been processed, so the preview
            // stays up during deletion.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Handles two results: camera captures, which use CAMERA_REQUEST, and QR scans, which use
     * request code 1. Captures shrink the photo in place and move on to the next confirmation
     * dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture does nothing: Count and the photo list are unchanged, and pathFile
        // keeps pointing at the file that was never written.
        if ((requestCode == CAMERA_REQUEST) && (resultCode == RESULT_OK)) {
            try {
                // Without an image name, no capture was prepared by uploadBookingImage or Add, so
                // there is no file to read.
                if (imageName == null) {
                    return;
                }
                // The file is decoded twice. The first, full-size bitmap is only for the preview,
                // and the second is scaled down for storage.
                Bitmap fullSize = BitmapFactory.decodeFile(pathFile.getPath());
                Bitmap reduced = BitmapFactory.decodeFile(pathFile.getPath());
                // The stored copy is forced to 700 by 1024 pixels without filtering and compressed
                // as JPEG at quality 40 before overwriting the capture.
                Bitmap reducedSize = Bitmap.createScaledBitmap(reduced, 700, 1024, false);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                reducedSize.compress(Bitmap.CompressFormat.JPEG, 40, stream);

                //Save new image file to disk
                FileOutputStream fos = new FileOutputStream(pathFile);
                // The file at pathFile now holds the reduced JPEG bytes, and createPDF later
                // decodes this smaller copy.
                fos.write(stream.toByteArray());
                fos.close();
                // The file is listed and counted only after the rewrite succeeds. Example: the
                // first capture leaves Count at 4, which the Upload button treats as a single
                // photo.
                fileOfImage.add(pathFile);
                Count = Count - 1;
                // The previous confirmation dialog is dismissed so that only the newest preview
                // stays open.
                if (confirmationDialog != null) {
                    confirmationDialog.dismiss();
                }
                confirmationDialogForBookingImage(fileOfImage, fullSize);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // An out-of-memory failure alerts the user. The list and Count are left unchanged
                // if it happened before they were updated.
                basicUtils.showLongCustomAlert("Out of memory! Please free up some space...");
            } catch (Exception e) {
                // Any other failure, such as a file that cannot be decoded, is only printed and no
                // confirmation dialog opens.
                e.printStackTrace();
            }
        } else if (requestCode == 1) {
            // The scanned text replaces the consignment field only if the booking dialog has
            // already created that field.
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                if (etBookingConsignment != null) {
                    etBookingConsignment.setText(result);
                }
            }
        }

    }

    /**
     * Shows a confirmation sheet that must be acknowledged. Its button closes the sheet and also
     * closes the booking entry dialog.
     */
    public void showSnackOverDialog(final Context context, String text) {
        // This local sheet hides the field with the same name, so the extra menu's sheet is left
        // alone.
        final BottomSheetDialog dialogSnackBar = new BottomSheetDialog(context);
        dialogSnackBar.setContentView(R.layout.dialog_snackbar);
        dialogSnackBar.setCanceledOnTouchOutside(false);
        TextView tvText = (TextView) dialogSnackBar.findViewById(R.id.tvText);
        TextView tvYes = (TextView) dialogSnackBar.findViewById(R.id.tvYes);
        tvYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSnackBar.dismiss();
                // The booking dialog is checked before closing because the success message can
                // arrive after the user has already closed it.
                if (bookingImage.isShowing()) {
                    bookingImage.dismiss();
                }
            }
        });
        tvText.setText(text);
        dialogSnackBar.show();
    }

    /**
     * Linear, case-insensitive search with both sides trimmed. An empty list returns false.
     * Example: " Pune " matches an entry "PUNE".
     */
    public boolean isFound(String s, ArrayList<String> str) {
        boolean isFound = false;
        for (int i = 0; i < str.size(); i++) {
            if (str.get(i).trim().equalsIgnoreCase(s.trim())) {
                isFound = true;
                break;
            }
        }
        return isFound;
    }

    /**
     * Loads destination names into destinationList and into the dropdown. The spinner shows while
     * the request is in flight.
     */
    private void volleyGetCityStateName(final Dialog dialog, final AutoCompleteTextView actvDestination, final ProgressBar pbDestination) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetCityStateName");

        pbDestination.setVisibility(View.VISIBLE);
        // The list is cleared before the request, so earlier names are gone even if this fetch
        // fails.
        destinationList.clear();

        String url = Constants.API_GET_CITY_STATE_NAME;
        Log.i(TAG, "volleyGetCityStateName : URL = " + url);

        details.setAPI_URL(url);

        // A GET request with no body that expects a JSON array of objects.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());
                pbDestination.setVisibility(View.GONE);

                Log.i(TAG, "volleyGetCityStateName : Response = " + response.toString());
                Log.i(TAG, "volleyGetCityStateName : Response Length = " + response.length());

                for (int i = 0; i < response.length(); i++) {
                    try {
                        // Each element must have a CityStateName field. Elements without it are
                        // logged and skipped, and the loop continues with the next one.
                        JSONObject object = response.getJSONObject(i);
                        String name = object.getString("CityStateName");
                        destinationList.add(name.trim());
                        // The adapter is rebuilt after each name, and the last one built holds the
                        // complete list.
                        final ArrayAdapter<String> branchAdapter = new ArrayAdapter<String>(
                                context, R.layout.list_layout, destinationList);
                        branchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        actvDestination.setAdapter(branchAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "volleyGetCityStateName : Exception = " + e.toString());
                        details.setException(e.toString());
                    }
                }
                // The recorded response length counts the names kept, not the raw array length.
                details.setResponseLength(destinationList.size());
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed fetch closes the whole booking dialog, because a destination cannot be
                // chosen without the list.
                details.setErrorResponse(error.toString());
                pbDestination.setVisibility(View.GONE);
                dialog.dismiss();
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyGetCityStateName : Error = " + error.toString());
            }
        });

        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * Asks the server whether the current session is still active and, if so, opens the screen
     * picked by the flag. A killed session shows the dialog that sends the user back to login.
     */
    private void volleyCheckSessionStatus(final int flag) {

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyCheckSessionStatus");

        // The username is appended straight to the status URL as a query value.
        String url = Constants.API_GET_SESSION_STATUS + "username=" + db.getSessionUserName();
        details.setAPI_URL(url);
        Log.i(TAG, "volleyCheckSessionStatus: URL = " + url);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.i(TAG, "volleyCheckSessionStatus: Response = " + response.toString());
                details.setResponse(response.toString());
                try {
                    // Only the first array element is read. An empty array throws JSONException,
                    // which is logged, and nothing opens.
                    JSONObject object = response.getJSONObject(0);
                    int loginStatus = object.getInt("LoginStatus");
                    // A LoginStatus of 0 marks the session as killed. Any other value lets the
                    // chosen screen open.
                    isSessionKilled = loginStatus == 0;

                    if (isSessionKilled) {
                        sessionKilledDialog.show();
                    } else {
                        // Each flag maps to exactly one screen. The master flags first hide their
                        // tile when the role flag is false, and drawer-origin flags close the
                        // drawer after starting their screen.
                        if (flag == LOCAL_INBOUND) {
                            openInboundActivity();
                        } else if (flag == OUTSTATION_INBOUND) {
                            openOutstationInboundActivity();
                        } else if (flag == LOCAL_MANIFEST) {
                            openLocalManifestActivity();
                        } else if (flag == OUTSTATION_MANIFEST) {
                            openOutstationManifestActivity();
                        } else if (flag == PARCEL_MANIFEST) {
                            openParcelManifestActivity();
                        } else if (flag == CREATE_DRS) {
                            openDrsActivity();
                        } else if (flag == UPDATE_DRS) {
                            openUpdateDrsActivity();
                        } else if (flag == BOOKING_IMAGE) {
                            Intent intent = new Intent(context, BookingImageActivity.class);
                            startActivity(intent);
                        } else if (flag == DELIVERY_AREA_MASTER) {
                            if (!showAreaMaster)
                                llDeliveryAreaMaster.setVisibility(View.GONE);
                            Intent intent = new Intent(context, AddAreaActivity.class);
                            startActivity(intent);
                        } else if (flag == EMPLOYEE_MASTER) {
                            if (!showEmployeeMaster)
                                llEmployeeMaster.setVisibility(View.GONE);
                            Intent intent = new Intent(context, AddEmployeeMasterActivity.class);
                            startActivity(intent);
                        } else if (flag == PINCODE_MASTER) {
                            if (!showPincodeMaster)
                                llPincodeMaster.setVisibility(View.GONE);
                            Intent temp = new Intent(context, AddPincodeActivity.class);
                            startActivity(temp);
                        } else if (flag == CUSTOMER_DASHBOARD) {
                            Intent intent = new Intent(context, CustomerDashboardActivity.class);
                            startActivity(intent);
                        } else if (flag == PENDING_CONSIGNMENT) {
                            Intent intent = new Intent(context, PendingConsignmentActivity.class);
                            startActivity(intent);
                        } else if (flag == DELIVERY_STATISTICS) {
                            Intent deliveryStatistics = new Intent(HomeActivity.this, DeliveryStatisticsActivity.class);
                            startActivity(deliveryStatistics);
                            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                                drawerLayout.closeDrawer(GravityCompat.START);
                            }
                        } else if (flag == DISPATCH) {
                            Intent dispatchIntent = new Intent(HomeActivity.this, DispatchActivity.class);
                            startActivity(dispatchIntent);
                            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                                drawerLayout.closeDrawer(GravityCompat.START);
                            }
                        } else if (flag == CUSTOMER_LEDGER) {
                            Intent ledgerIntent = new Intent(HomeActivity.this, CustomerLedgerActivity.class);
                            startActivity(ledgerIntent);
                            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                                drawerLayout.closeDrawer(GravityCompat.START);
                            }
                        }  else if (flag == ACCOUNTING_DASHBOARD) {
                            Intent ledgerIntent = new Intent(HomeActivity.this, AccountingDashboardActivity.class);
                            startActivity(ledgerIntent);
                            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                                drawerLayout.closeDrawer(GravityCompat.START);
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A malformed response is logged and recorded, and the user gets no message.
                    e.printStackTrace();
                    details.setException(e.toString());
                    Log.e(TAG, "volleyCheckSessionStatus: Exception = " + e.toString());
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                // A network error hides the small progress dialog and tells the user that the
                // session could not be checked. No screen opens.
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out! failed to check session status");
                Log.e(TAG, "volleyCheckSessionStatus: Error = " + error.toString());
            }
        });

        // Uses the shared retry policy and queue, like the other requests in this screen.
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request);
    }
    /**
     * Turns a role id into its label. The first matching check wins.
     */
    private String userType(int userType) {

        String text;

        // 0 is the default that init uses when the database lookup fails, so it shares the SUPER
        // ADMIN label.
        if ((userType == 0) || (userType == Constants.SUPER_ADMIN)) {
            text = "SUPER ADMIN";
        } else if (userType == Constants.BRANCH_ADMIN) {
            text = "BRANCH ADMIN";
        } else if (userType == Constants.BRANCH_USER) {
            text = "BRANCH USER";
        } else if (userType == Constants.STOCK_USER) {
            text = "STOCK USER";
        } else if (userType == Constants.ACCOUNTS_ADMIN) {
            text = "ACCOUNTS ADMIN";
        } else if (userType == Constants.CUSTOMER_CARE_ADMIN) {
            text = "CUSTOMER CARE ADMIN";
        } else if (userType == Constants.CUSTOMER_CARE_EXECUTIVE) {
            text = "CUSTOMER CARE EXECUTIVE";
        } else if (userType == Constants.POS_USER) {
            text = "POS USER";
        } else if (userType == Constants.STATE_ADMIN) {
            text = "STATE ADMIN";
        }else if (userType == Constants.CITY_ADMIN) {
            text = "CITY ADMIN";
        }else if (userType == Constants.CASH_ADMIN) {
            text = "CASH ADMIN";
        }else if (userType == Constants.DUE_ADMIN) {
            text = "DUE ADMIN";
        } else {
            // Any id not matched above is labelled UNKNOWN USER.
            text = "UNKNOWN USER";
        }
        return text;
    }

}
