/*
 * Loads a list of rows for one reference number from a server and renders it as an HTML table in a
 * WebView. It also offers saving the list as a PDF, printing the WebView, and sharing the saved
 * PDF. init reads the refNo extra, fixes the PDF path, wires the three buttons and starts
 * volleyGetPage. Its response handler clears rows, fills heads and rows through parseRows, then
 * showPage builds the HTML. heads stays null until parseRows runs, so print, save and share all
 * refuse to act before then. title, pageUrl, parseRows and printed are the hooks a subclass
 * overrides to reuse this page; onResume calls printed once a print job has reached the print
 * system.
 */
package in.lannedor.deliveryflyking.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintJob;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import in.lannedor.deliveryflyking.activities.databinding.ActivityPrintDrsBinding;
import in.lannedor.deliveryflyking.items.TrackManifestItem;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Print page of the DRS in the "refNo" extra: its consignments in a WebView, with download (PDF), print and share. */
public class PrintDrsActivity extends AppCompatActivity {

    public static final String TAG = "PrintDrsActivity";

    Context context;
    BasicUtils basicUtils;
    ActivityPrintDrsBinding b;
    String refNo;
    /**
     * Column titles, assigned by parseRows; null means no response has been parsed yet, which each
     * button handler checks.
     */
    String[] heads;
    /**
     * One String array per table row, in the same column order as heads.
     */
    ArrayList<String[]> rows = new ArrayList<>();
    File pdfFile;
    /**
     * Job returned by the last print request, kept so onResume can check its state after the print
     * dialog closes.
     */
    PrintJob printJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityPrintDrsBinding.inflate(getLayoutInflater());
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteTransparent));
        setContentView(b.getRoot());
        init();
    }

    private void init() {
        context = this;
        basicUtils = new BasicUtils(context);
        refNo = getIntent().getStringExtra("refNo");
        // The file lives in the app-specific external directory and is named from title and refNo,
        // e.g. DRS_R123.pdf. Every save overwrites this same path, and share reuses it.
        pdfFile = new File(getExternalFilesDir(null) + "/DELIVERY SKYKING/PRINT/", title() + "_" + refNo + ".pdf");

        b.cvDownloadDrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // savePdf shows its own alert on every failure, so only success needs a message
                // here.
                if (savePdf())
                    basicUtils.showLongCustomAlert("Saved to " + pdfFile.getPath());
            }
        });
        b.cvPrintDrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Printing renders whatever the WebView currently holds, so it waits until a
                // response has been parsed.
                if (heads == null) return;
                PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
                // The job name and the adapter's document name are both title plus refNo; default
                // attributes let the user choose paper and printer in the dialog.
                printJob = printManager.print(title() + " " + refNo, b.webview.createPrintDocumentAdapter(title() + " " + refNo),
                        new PrintAttributes.Builder().build());
            }
        });
        b.cvShareDrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh PDF is written before each share, so the shared file matches the rows
                // currently loaded.
                if (!savePdf()) return;
                // The content URI uses the authority package name plus .provider. The read-grant
                // flag lets the chosen app open the file.
                Uri uri = FileProvider.getUriForFile(context, getPackageName() + ".provider", pdfFile);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("application/pdf");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.putExtra(Intent.EXTRA_SUBJECT, title() + " " + refNo);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share " + title()));
            }
        });
        volleyGetPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The print dialog covers this activity, so the check runs when it returns. A cancelled or
        // failed job matches none of these states, and then printed is not called.
        if (printJob != null && (printJob.isQueued() || printJob.isStarted() || printJob.isBlocked() || printJob.isCompleted())) {
            // Cleared before printed runs, so a later resume cannot report the same job twice.
            printJob = null;
            printed();
        }
    }

    /**
     * Used in the file name, the page and PDF heading, the print job name, the API name and the
     * request tag; subclasses override it.
     */
    protected String title() {
        return "DRS";
    }

    /**
     * refNo is appended as is; spaces become %20 through the shared queue's URL rewriter.
     */
    protected String pageUrl() {
        return ApiProcessing.GetDrsTrack.API_URL + "RefNo=" + refNo;
    }

    /** Called once the page is sent to the printer. */
    protected void printed() {
    }

    /**
     * Assigns the column titles, then appends one row per parsed item. Each row is numbered
     * rows.size() + 1, so the caller must clear rows first for numbering to start at 1. Any
     * exception from the parser propagates to the caller, which shows No data found.
     */
    protected void parseRows(JSONArray response) throws Exception {
        heads = new String[]{"Sl", "Consignment", "Status", "Receiver / Reason"};
        for (TrackManifestItem item : ApiProcessing.GetDrsTrack.parseResponse(response, context)) {
            rows.add(new String[]{String.valueOf(rows.size() + 1), item.getcNo(), item.getReceivedDate(), item.getStatus()});
        }
    }

    private void volleyGetPage() {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetPage " + title());
        String url = pageUrl();
        Log.i(TAG, "volleyGetPage: URL = " + url);
        details.setAPI_URL(url);
        b.progressBarDrs.setVisibility(View.VISIBLE);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response);
                        b.progressBarDrs.setVisibility(View.GONE);
                        try {
                            // Clearing before parseRows keeps the serial numbers and the total
                            // from counting rows of an earlier response.
                            rows.clear();
                            parseRows(response);
                            details.setResponseLength(rows.size());
                            showPage();
                        } catch (Exception e) {
                            e.printStackTrace();
                            details.setException(e.toString());
                            basicUtils.showCustomAlert("No data found!");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                b.progressBarDrs.setVisibility(View.GONE);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyGetPage: Error = " + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Shared 7.5 s timeout with no retry; the tag is Print plus title, e.g. PrintDRS.
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "Print" + title());
    }

    /**
     * Builds the whole page as one string: a heading with the escaped refNo, a total, a header row
     * from heads, then one tr per row with each cell HTML-escaped. For example, two rows give
     * Total : 2 and three tr elements including the header.
     */
    private void showPage() {
        StringBuilder html = new StringBuilder("<html><body><h3>" + title() + " : " + TextUtils.htmlEncode(refNo) + "</h3>"
                + "<p>Total : " + rows.size() + "</p><table border='1' cellspacing='0' cellpadding='4' width='100%'><tr>");
        for (String head : heads) html.append("<th>").append(head).append("</th>");
        html.append("</tr>");
        for (String[] row : rows) {
            html.append("<tr>");
            for (String cell : row) html.append("<td>").append(TextUtils.htmlEncode(cell)).append("</td>");
            html.append("</tr>");
        }
        // A null base URL loads the string as a standalone page rather than fetching anything.
        b.webview.loadDataWithBaseURL(null, html.append("</table></body></html>").toString(), "text/html", "UTF-8", null);
    }

    /**
     * Writes the same heading, total and table to pdfFile with the com.lowagie PDF classes. It
     * returns true only after the document is closed; otherwise it shows an alert and returns
     * false.
     */
    private boolean savePdf() {
        if (heads == null) {
            basicUtils.showCustomAlert("Please wait...");
            return false;
        }
        try {
            // Creates the folder on the first save; a folder that already exists is fine.
            pdfFile.getParentFile().mkdirs();
            Document document = new Document();
            PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
            document.open();
            document.add(new Paragraph(title() + " : " + refNo));
            document.add(new Paragraph("Total : " + rows.size() + "\n\n"));
            // The table has heads.length columns and cells are added in row order, so each row
            // must hold exactly that many cells to line up under the headings.
            PdfPTable table = new PdfPTable(heads.length);
            table.setWidthPercentage(100);
            for (String head : heads) table.addCell(head);
            for (String[] row : rows) for (String cell : row) table.addCell(cell);
            document.add(table);
            // close finishes writing the PDF; the file is not complete before this call.
            document.close();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "savePdf: " + e);
            basicUtils.showCustomAlert("Could not save the file!");
            return false;
        }
    }
}
