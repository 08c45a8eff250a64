/*
 * Shows a booking image or PDF, given by the "URL" extra, in a WebView and lets the user save it
 * to the shared Pictures folder. onCreate prepares the window and layout, then init binds the
 * views, reads the extras and starts loading the page. The WebViewClient reveals the content view
 * and the download button only once a page has finished loading. Tapping that button calls
 * downloadFile, which does nothing but alert when a file of the same name already exists, and
 * otherwise enqueues a DownloadManager request and listens for the completion broadcast.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import java.io.File;

public class ViewBookingImageActivity extends AppCompatActivity {

    public static final String TAG = "ViewBookingImage";

    Context context;
    String url = "";
    String refNo;
    String drsNo = "";
    BasicUtils basicUtils;
    CardView fabDownload, cvPrint, cvShare;
    RelativeLayout relView, relEmpty;
    DatabaseHandler db;
    WebView webView;
    ProgressBar progressBar;
    /**
     * Obtained in init and used only by downloadFile, so downloadFile relies on init having run
     * first.
     */
    private DownloadManager downloadManager;
    /**
     * Shows the completion alert. The first download registers it, so it serves every later one,
     * and onDestroy unregisters it.
     */
    private BroadcastReceiver downloadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which is why this comes ahead
        // of the layout being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //set status bar color:
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor exists only from Lollipop onward, so older devices keep their default
        // status bar colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        }

        setContentView(R.layout.activity_view_pod);
        init();
    }

    private void init() {
        context = this;
        basicUtils = new BasicUtils(this);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        webView = (WebView) findViewById(R.id.webview);
        fabDownload = (CardView) findViewById(R.id.fabDownload);
        cvPrint = (CardView) findViewById(R.id.cvPrintPod);
        cvShare = (CardView) findViewById(R.id.cvSharePod);
        progressBar = (ProgressBar) findViewById(R.id.progressBarPod);
        // Progress, print and share are hidden, so downloading is the only action this screen
        // offers.
        progressBar.setVisibility(View.GONE);
        cvPrint.setVisibility(View.GONE);
        cvShare.setVisibility(View.GONE);

        relEmpty = (RelativeLayout) findViewById(R.id.relEmpty);
        relView = (RelativeLayout) findViewById(R.id.relView);

        drsNo = getIntent().getStringExtra("DRS");
        db = new DatabaseHandler(this);
        url = getIntent().getStringExtra("URL");

        Log.d(TAG, "init: " + url);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearView();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportMultipleWindows(true);

        // PDFs are shown through the Google Docs viewer
        if (url.toLowerCase().trim().contains(".pdf")) {
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
        } else {
            webView.loadUrl(url);
        }

        // The button and content view appear only from onPageFinished. If the callback fires more
        // than once, for example after a redirect, it just reapplies the same visibility.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                fabDownload.setVisibility(View.VISIBLE);
                relEmpty.setVisibility(View.GONE);
                relView.setVisibility(View.VISIBLE);
            }
        });

        fabDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basicUtils.showCustomAlert("Downloading...");
                // The saved name is built from drsNo, so "D42" gives "BOOKING_IMAGE_D42.jpg", or
                // "BOOKING_IMAGE_D42.pdf" for a PDF. The raw url field is passed, not the viewer URL.
                downloadFile("BOOKING_IMAGE_" + drsNo + (url.toLowerCase().trim().contains(".pdf") ? ".pdf" : ".jpg"), url);
            }
        });
    }

    /**
     * Checks the same folder that the request writes to, so tapping again after a finished
     * download only shows the "already exists" alert instead of queuing a duplicate.
     */
    public void downloadFile(String fileName, String url) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/DELIVERY SKYKING/BOOKING IMAGE/";
        File file = new File(path, fileName);
        if (file.exists()) {
            basicUtils.showCustomAlert("File already exists in your mobile storage!");
        } else {
            Uri downloadUri = Uri.parse(url);
            try {
                DownloadManager.Request request = new
                        DownloadManager.Request(downloadUri);
                request.setNotificationVisibility(DownloadManager.Request.
                        VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The path is relative to the public Pictures directory and matches the path built
                // above for the existence check.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                        "/DELIVERY SKYKING/BOOKING IMAGE/" + fileName);
                request.setTitle(fileName);
                // Lets the media scanner index the saved file once the download finishes.
                request.allowScanningByMediaScanner();

                downloadManager.enqueue(request);

                // One receiver, registered with the first enqueued request, shows the completion
                // alert when ACTION_DOWNLOAD_COMPLETE is broadcast.
                if (downloadReceiver == null) {
                    downloadReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            basicUtils.showCustomAlert("Download Complete!");
                        }

                    };
                    registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                }

            } catch (Exception e) {
                // The Request constructor throws IllegalArgumentException for schemes other than
                // http or https. Such failures are only printed, and the user sees just the
                // earlier "Downloading..." alert.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (downloadReceiver != null) unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }
}
