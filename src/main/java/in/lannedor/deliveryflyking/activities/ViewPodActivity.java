/*
 * Displays a file from a URL in a WebView, sending PDFs through the Google Docs viewer because a
 * WebView does not render PDF itself. It offers a background download through the system
 * DownloadManager, printing of what the WebView shows, and sharing of the link as text. The action
 * buttons stay hidden until the page finishes loading without an error; an error shows the empty
 * view instead.
 */
package in.lannedor.deliveryflyking.activities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import in.lannedor.deliveryflyking.activities.databinding.ActivityViewPodBinding;
import in.lannedor.deliveryflyking.utils.BasicUtils;

/** Shows the POD (image or PDF) at the "URL" extra under the "DRS" caption, with download, print and share. */
public class ViewPodActivity extends AppCompatActivity {

    public static final String TAG = "ViewPodActivity";

    Context context;
    BasicUtils basicUtils;
    ActivityViewPodBinding b;
    /**
     * Empty defaults; init replaces them with the extras.
     */
    String url = "", drsNo = "", fileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityViewPodBinding.inflate(getLayoutInflater());
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        setContentView(b.getRoot());
        init();
    }

    private void init() {
        context = this;
        basicUtils = new BasicUtils(context);
        url = getIntent().getStringExtra("URL");
        drsNo = getIntent().getStringExtra("DRS");
        // The file name is the text after the last slash, e.g. .../pod/abc.jpg gives abc.jpg; with
        // no slash, lastIndexOf returns -1 and the whole URL is used.
        fileName = url.substring(url.lastIndexOf("/") + 1);
        Log.d(TAG, "init: " + url);

        b.tvReceiver.setText(drsNo);
        b.progressBarPod.setVisibility(View.VISIBLE);
        // Options stay hidden until onPageFinished confirms a load without errors.
        b.llOptions.setVisibility(View.GONE);

        // JavaScript is enabled for pages such as the document viewer. A wide viewport with
        // overview mode fits the content to the screen width, and built-in zoom allows pinch zoom.
        b.webview.getSettings().setJavaScriptEnabled(true);
        b.webview.getSettings().setUseWideViewPort(true);
        b.webview.getSettings().setBuiltInZoomControls(true);
        b.webview.getSettings().setLoadWithOverviewMode(true);
        b.webview.setWebViewClient(new WebViewClient() {
            // Set by onReceivedError so the onPageFinished call that follows an error does not
            // show the content and options over the error view.
            boolean failed;

            @Override
            public void onPageFinished(WebView view, String url) {
                b.progressBarPod.setVisibility(View.GONE);
                if (failed) return;
                b.relEmpty.setVisibility(View.GONE);
                b.relView.setVisibility(View.VISIBLE);
                b.llOptions.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "onReceivedError: " + description);
                failed = true;
                b.progressBarPod.setVisibility(View.GONE);
                b.relEmpty.setVisibility(View.VISIBLE);
            }
        });
        // A substring test on the lowercased URL, so any URL containing .pdf anywhere goes to the
        // viewer. The URL is encoded so it fits inside the viewer's query string.
        if (url.toLowerCase().trim().contains(".pdf"))
            b.webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
        else
            b.webview.loadUrl(url);

        b.fabDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile();
            }
        });
        b.cvPrintPod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
                // Prints what the WebView currently displays; for a PDF, that is the viewer's
                // rendering of it.
                printManager.print("POD " + fileName, b.webview.createPrintDocumentAdapter("POD " + fileName),
                        new PrintAttributes.Builder().build());
            }
        });
        b.cvSharePod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // Shares the DRS caption and the link as plain text, not the file itself.
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "POD " + drsNo);
                share.putExtra(Intent.EXTRA_TEXT, drsNo + "\n" + url);
                startActivity(Intent.createChooser(share, "Share POD"));
            }
        });
    }

    /**
     * Enqueues the download with the system DownloadManager, which shows a notification while it
     * runs and after it completes. The file is saved to Downloads/SkykingPOD under its URL file
     * name. An exception while building or enqueueing the request, such as a non-HTTP URL, is
     * caught and reported as Download failed.
     */
    private void downloadFile() {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/SkykingPOD/" + fileName);
            request.setTitle(fileName);
            ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
            basicUtils.showCustomAlert("Downloading...");
        } catch (Exception e) {
            Log.e(TAG, "downloadFile: " + e);
            basicUtils.showCustomAlert("Download failed!");
        }
    }
}
