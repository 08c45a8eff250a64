/*
 * An Android screen for delivery statistics. It inflates a view binding, then looks up its widgets
 * by id, including a bar chart, date and branch controls, and seven statistic cards. Each card is
 * split across four parallel arrays that share one index order. onCreate must set the content view
 * before init runs, because every lookup in init searches that hierarchy. The fields hold shared
 * state for later steps: date strings and calendars, mode flags, per-metric colors and sixteen
 * percentage values. Control ends with initView and then updateDateLabel(true).
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerImage;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.FSize;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.RActivityDeliveryStatisticsBinding;
import in.lannedor.deliveryflyking.adapters.NoActionAdapter;
import in.lannedor.deliveryflyking.items.BranchNameItem;
import in.lannedor.deliveryflyking.items.ChartItem;
import in.lannedor.deliveryflyking.items.GlobalPercentageItem;
import in.lannedor.deliveryflyking.items.NoActionItem;
import in.lannedor.deliveryflyking.libraries.CircleImageView;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity is the callback target for three listeners at once: view clicks, date-range picks
 * from the material date range picker, and bar chart value selection.
 */
public class DeliveryStatisticsActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, OnChartValueSelectedListener {

    private static final String TAG = "DeliveryStatistics";
    /**
     * Passed to MarkerImage by the line-chart setups, so it must be non-null by the time they run.
     */
    Context context;

    BasicUtils basicUtils;

    /**
     * Fallback source of the branch id when no company is selected in the search bar.
     */
    DatabaseHandler myDb;

    /**
     * Its checked state is passed to the three line-graph setups but not to the bar-graph setups,
     * which always get false.
     */
    Switch typeSwitcher, branchSwitcher;

    /**
     * Branch currently charted; all three start empty, and an empty branchCompanyName is what the
     * refresh handler reads as "use my own branch".
     */
    /**
     * Both start empty, so requests use myDb's branch id and an empty company name until a company
     * name is set and the search bar is visible.
     */
    /**
     * Branch chosen from the search bar. Both are used for a request only when the search bar is
     * visible and the name is not blank; otherwise the request falls back to the branch id from
     * myDb.
     */
    /**
     * An empty branchCompanyName makes updateDateLabel fall back to myDb.getBranchId() with an
     * empty name.
     */
    String branchId = "", branchCode = "", branchCompanyName = "";

    FrameLayout flRotationView, flSwitch, flSwitch1;

    /**
     * X-axis labels in dd-MM-yyyy form, one array per chart: 2 for the delivery line chart, 3 for
     * POD, 4 for the overall bar chart and 5 for total DRS; each is indexed by the rounded x of a
     * selected entry.
     */
    //Default Values
    /**
     * Keeps the x-axis labels from the most recent setUpBarGraphs call, one per bar group.
     */
    /**
     * Chart x-axis labels in dd-MM-yyyy form, indexed by the rounded x value of a selected entry
     * in onValueSelected.
     */
    String[] inboundLabels, deliveryLabels, podLabels, overallLabels, totalDrsLabels;
    /**
     * These three arrays are parallel to infoViews. The same index picks the title, count and
     * percentage views of one card.
     */
    TextView[] infoTexts, infoPercentage, infoTextCounts;
    CircleImageView civBranchColor;
    SwipeRefreshLayout refresh;
    /**
     * Tab-like labels for day or month mode; the selected one is drawn light green with white text
     * and the other transparent with black text.
     */
    TextView tvDayPicker, tvDate, tvMyBranch, tvSelected, tvCount, tvPercentage;
    /**
     * Enabled by chartOnResponse and disabled by chartOnErrorResponse, so the card only responds
     * while data is shown.
     */
    /**
     * Its current size is the target the chart frame returns to when setRotation goes back to
     * portrait.
     */
    /**
     * Its visibility, together with a non-blank branchCompanyName, decides whether a request
     * targets the branch chosen in the search bar or the branch id stored in myDb.
     */
    CardView cDateSelect, cvSearchBar, cvGraphLayout, cvNoAction;
    /**
     * Parallel arrays: the same index refers to the same info card and its title, count and
     * percentage texts; initView's loops read indexes 0 to 6, so each array needs at least seven
     * entries.
     */
    CardView[] infoViews;
    Handler handler;

    AutoCompleteTextView searchBranch;

    ProgressBar pbExpected, pbInbound, pbManifest, pbTotalDrs, pbDeliveryUpdate, pbPodUploaded, pbNoAction;
    TextView tvExpected, tvInbound, tvManifest, tvTotalDrs, tvDeliveryUpdate, tvPodUploaded, tvNoAction, tvInboundPercentage, tvTotalDrsPercentage, tvDeliveryUpdatePercentage, tvPodUploadedPercentage, tvNoActionPercentage, tvMonthPicker;
    LinearLayout llChartData, llHeader, llCollapsibleView, llStatBar;
    ImageView ivHome, ivInfoBarIcon, ivClearSearch;
    /**
     * Scratch values overwritten by whichever landscape end callback runs last; they are not meant
     * to hold a size between calls.
     */
    int fWidth, fHeight;
    BarChart statBarChart;
    ProgressDialog pd;

    /**
     * Month range sent with mode 1; initView reads these but never assigns them.
     */
    /**
     * Day range sent with mode 0; initView reads these but never assigns them.
     */
    /**
     * After a chart fetch, selectedDate and endDate hold the last day-type range and
     * startMonthDate and endMonthDate hold the last month-type range. branchId and
     * branchCompanyName start empty and are read by volleyGetNoAction, not passed to it.
     */
    /**
     * Day mode uses selectedDate and endDate and month mode uses startMonthDate and endMonthDate,
     * chosen by isDayFormatSelected. branchId starts empty and is set to the device's own branch
     * when the search bar is hidden.
     */
    /**
     * Holds yyyy/MM/dd while onDateSet compares ranges, then dd/MM/yyyy after updateDateLabel
     * rewrites it for the chart request; endDate follows the same pattern.
     */
    /**
     * Both month bounds are built as dd/MM/yyyy strings by updateMonthLabel.
     */
    String selectedDate, currentDate, endDate, startMonthDate, endMonthDate;
    /**
     * Searched by company name when a suggestion is picked, to recover the branch id and code.
     */
    /**
     * Filled from myDb.getBranchNames() after a chart response, but only when branch data is
     * already stored locally.
     */
    ArrayList<BranchNameItem> branchNameList;
    /**
     * Shared chart data handed to every redraw when a count/percentage switch changes.
     */
    /**
     * Replaced on each chart response that parses; if parsing throws before assignment, the
     * previous list stays.
     */
    ArrayList<ChartItem> chartList;
    /**
     * initView resets all three calendars to the current moment.
     */
    /**
     * Reference date for the picker. Its month and year seed both tabs, cap both year steppers and
     * form the upper bound checked on OK. It must be set before setUpMonthPickerDialog runs.
     */
    /**
     * Start of the chosen range; the date picker also opens on this calendar's day.
     */
    /**
     * Reference for "today": onDateSet rejects ranges past it, and updateMonthLabel ends a range
     * that reaches the current month on it.
     */
    Calendar lCal1, lCal1End, lCurrent;

    /**
     * The sixteen percentage fields fall into four groups by prefix: RG is branch type 1 with
     * status 1, RA is type 1 with status 2, NRG is type 0 with status 1, and NRA is type 0 with
     * status 2. Each starts at 0 and stays 0 when the response has no item for that pair.
     */
    /**
     * Thresholds read by setUpBranchColor: the RG and RA fields are used when getRegional() is
     * "1", and the NRG and NRA fields when it is "0". In each case the G values are checked for
     * green and the A values for amber.
     */
    /**
     * The four groups are named NRA, NRG, RA and RG, each with delivered, inbound, POD and total
     * DRS values. As plain double fields, they read 0.0 until something assigns them.
     */
    double NRAGlobalDeliveredPercentage, NRAGlobalInboundPercentage, NRAGlobalPodPercentage, NRAGlobalTotalDrsPercentage;
    double NRGGlobalDeliveredPercentage, NRGGlobalInboundPercentage, NRGGlobalPodPercentage, NRGGlobalTotalDrsPercentage;
    double RAGlobalDeliveredPercentage, RAGlobalInboundPercentage, RAGlobalPodPercentage, RAGlobalTotalDrsPercentage;
    double RGGlobalDeliveredPercentage, RGGlobalInboundPercentage, RGGlobalPodPercentage, RGGlobalTotalDrsPercentage;

    /**
     * Series colours, reused to tint a chart title while one of its points is selected and to
     * colour the DRS, Delivery or POD label on the overall bar chart.
     */
    /**
     * Series colours: each chart's data set uses one of these for its line or bars and for its
     * value text.
     */
    /**
     * Each series keeps one fixed colour, used for both its bars and its value text.
     */
    /**
     * Each metric gets a fixed opaque color. Color.rgb sets alpha to 255, so for example
     * Color.rgb(255, 128, 0) is a solid orange with no transparency.
     */
    int deliveryGraphColor = Color.rgb(255, 128, 0);
    int podGraphColor = Color.rgb(0, 192, 0);
    /**
     * These colours tint the "Inbound" and "Expected" label, matched by dataset index in
     * onValueSelected.
     */
    int inboundGraphColor = Color.rgb(101, 185, 255);
    int drsGraphColor = Color.rgb(126, 85, 209);
    /**
     * Colour of the expected series in the grouped bar chart.
     */
    int expectedGraphColor = Color.rgb(211, 157, 219);
    /**
     * Months are zero-based Calendar.MONTH indexes held as strings, "0" for January up to "11" for
     * December, so they can index the month arrays directly. Years are the four-digit year text.
     */
    String fromYear, toYear, fromMonth, toMonth;

    Animation animation;

    /**
     * Chooses, in every fetch and redraw, between the day range with mode 0 and the month range
     * with mode 1.
     */
    /**
     * Set when a branch is picked from the search list and cleared on switching back to the own
     * branch; it gates the refetch so that toggling back and forth without a search sends no
     * request.
     */
    /**
     * True while the month panel is shown in the date header. tvOk uses it to decide whether the
     * picker text is a day range or a month range.
     */
    /**
     * Set by tvOk to record which format was last applied: true for a day range, false for a month
     * range.
     */
    /**
     * True while the screen is in month-range mode. The dismiss listener clears it when the user
     * leaves the dialog without confirming a range.
     */
    /**
     * Set only by a successful OK. It is reset at the start of every dialog so the dismiss
     * listener can tell a confirmed range from a cancel.
     */
    /**
     * Records which tab, From or To, the tab headers last activated.
     */
    /**
     * Set only when onDateSet accepts a range; the picker's dismiss listener reads it to tell a
     * completed selection from a cancel.
     */
    /**
     * Stays true until the first updateDateLabel call, which uses it to shift the range once to
     * the seven days ending yesterday.
     */
    /**
     * These are the starting modes. Day format is selected, the "from" side is selected, the first
     * API hit is still pending, and no date has been set and no other branch searched.
     */
    boolean isOnlyMonth = false, isDateSet = false, isFromSelected = true, isDayFormatSelected = true, isFirstApiHit = true, isOtherBranchSearched = false;
    boolean isChartRotated = false, isChartRotated2 = false, isChartRotated3 = false;

    /**
     * View binding for the layout; some views are reached through it directly, while others are
     * cached in the fields below and must be assigned from it before the chart methods are called.
     */
    /**
     * View binding through which every view touched here is reached, including tvDateDs and both
     * arrow images.
     */
    /**
     * View binding for the layout; views reached only through it, such as the secondary progress
     * bars and date panels, are accessed as b.<id>.
     */
    /**
     * View binding through which every chart and label view is reached; a setup method called
     * while it is still null throws NullPointerException on its first line.
     */
    RActivityDeliveryStatisticsBinding b;

    /**
     * The order here matters: status bar color first, then the binding becomes the content view,
     * and only then does init do its id lookups.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BasicUtils.setStatusBarColor(this, R.color.whiteTransparent);
        // The binding is kept in b, but init still finds views with findViewById on the same
        // inflated tree. Those lookups return null if setContentView has not run yet.
        b = RActivityDeliveryStatisticsBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        init();
    }

    private void init() {
        // context holds the Activity itself, so code that needs a Context can use this field.
        context = this;
        basicUtils = new BasicUtils(this);
        myDb = new DatabaseHandler(this);


        // The day picker starts highlighted, with white text on lightGreen. This matches
        // isDayFormatSelected starting as true, while the month picker keeps its layout styling.
        tvDayPicker = findViewById(R.id.tvDateDay);
        tvMonthPicker = findViewById(R.id.tvDateMonth);
        tvDayPicker.setTextColor(Color.WHITE);
        tvDayPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
        tvDate = findViewById(R.id.tvDateDs);
        tvMyBranch = findViewById(R.id.tvMyBranch);

        tvSelected = findViewById(R.id.tvSelected);
        tvPercentage = findViewById(R.id.tvPercentageView);
        tvCount = findViewById(R.id.tvCountView);
        cDateSelect = findViewById(R.id.cDateSelectDs);
        flSwitch = findViewById(R.id.flSwitch);
        typeSwitcher = findViewById(R.id.type_switcher);
        branchSwitcher = findViewById(R.id.branch_switcher);
        civBranchColor = findViewById(R.id.civColorIndicator);
        cvSearchBar = findViewById(R.id.cvSearchBranch);
        searchBranch = findViewById(R.id.actvSearch);
        cvGraphLayout = findViewById(R.id.cvGraphRootLayout);
        flRotationView = findViewById(R.id.flRotationView);
        refresh = findViewById(R.id.swipeRefresh);
        ivHome = findViewById(R.id.ivHome);
        llHeader = findViewById(R.id.llHeader);
        cvNoAction = findViewById(R.id.cvNoAction);
        ivClearSearch = findViewById(R.id.ivClearSearch);

        statBarChart = findViewById(R.id.barChart);
        tvExpected = findViewById(R.id.tvExpected);
        tvInbound = findViewById(R.id.tvInbound);
        tvManifest = findViewById(R.id.tvManifest);
        tvTotalDrs = findViewById(R.id.tvTotalDRS);
        tvDeliveryUpdate = findViewById(R.id.tvDeliveryUpdate);
        tvPodUploaded = findViewById(R.id.tvPodUploaded);
        tvNoAction = findViewById(R.id.tvNoAction);
        tvInboundPercentage = findViewById(R.id.tvInboundPercentage);
        tvTotalDrsPercentage = findViewById(R.id.tvTotalDRSPercentage);
        tvDeliveryUpdatePercentage = findViewById(R.id.tvDeliveryUpdatePercentage);
        tvPodUploadedPercentage = findViewById(R.id.tvPodUploadedPercentage);
        tvNoActionPercentage = findViewById(R.id.tvNoActionPercentage);


        // Only these five progress bars are looked up here.
        pbInbound = findViewById(R.id.pbInbound);
        pbTotalDrs = findViewById(R.id.pbTotalDRS);
        pbDeliveryUpdate = findViewById(R.id.pbDeliveryUpdate);
        pbPodUploaded = findViewById(R.id.pbPodUploaded);
        pbNoAction = findViewById(R.id.pbNoAction);


        // Card order is expected, inbound, manifest, total DRS, delivery update, POD uploaded, no
        // action. It must stay the same in all four arrays. For example, index 3 is cvTotalDRS
        // with title cvTotalDRStv, count tvTotalDRS and percentage tvTotalDRSPercentage.
        infoViews = new CardView[]{
                findViewById(R.id.cvExpected),
                findViewById(R.id.cvInbound),
                findViewById(R.id.cvManifest),
                findViewById(R.id.cvTotalDRS),
                findViewById(R.id.cvDeliveryUpdate),
                findViewById(R.id.cvPodUploaded),
                findViewById(R.id.cvNoAction),
        };
        infoTexts = new TextView[]{
                findViewById(R.id.cvExpectedtv),
                findViewById(R.id.cvInboundtv),
                findViewById(R.id.cvManifesttv),
                findViewById(R.id.cvTotalDRStv),
                findViewById(R.id.cvDeliveryUpdatetv),
                findViewById(R.id.cvPodUploadedtv),
                findViewById(R.id.cvNoActiontv),
        };
        // These ids are the same ones looked up into tvExpected through tvNoAction above. Each
        // entry therefore refers to the same view as its named field, and text set through either
        // path shows on the same card.
        infoTextCounts = new TextView[]{
                findViewById(R.id.tvExpected),
                findViewById(R.id.tvInbound),
                findViewById(R.id.tvManifest),
                findViewById(R.id.tvTotalDRS),
                findViewById(R.id.tvDeliveryUpdate),
                findViewById(R.id.tvPodUploaded),
                findViewById(R.id.tvNoAction),
        };
        // This array also covers tvExpectedPercentage and tvManifestPercentage, which have no
        // named field of their own. Index-based code is the only way this file reaches those two
        // views.
        infoPercentage = new TextView[]{
                findViewById(R.id.tvExpectedPercentage),
                findViewById(R.id.tvInboundPercentage),
                findViewById(R.id.tvManifestPercentage),
                findViewById(R.id.tvTotalDRSPercentage),
                findViewById(R.id.tvDeliveryUpdatePercentage),
                findViewById(R.id.tvPodUploadedPercentage),
                findViewById(R.id.tvNoActionPercentage),
        };

        // Both lists are created empty before initView runs, so they are non-null from that point
        // on.
        branchNameList = new ArrayList<>();
        chartList = new ArrayList<>();
        initView();
        // The date label is updated last, once every view reference and both lists are in place.
        // The true argument is passed as-is to updateDateLabel.
        updateDateLabel(true);
    }

    /*
     * Drives a delivery statistics screen that shows charts for either the user's own branch or a
     * branch picked from a search field, over a day range or a month range. initView wires every
     * control: the branch toggles and search field decide which branch id and name are passed to
     * volleyGetChartData, and isDayFormatSelected decides whether the day or month range is sent with
     * mode 0 or 1. The count/percentage switches redraw their chart from the shared chartList, and the
     * chart selection listeners map a touched entry's x position back to a date label in the matching
     * xAxisValue array. The view fields, myDb and context must be assigned before initView runs, since
     * it dereferences them all immediately.
     */
    /**
     * Activity that is its own click, date-range and chart-selection listener; the overall bar chart
     * (barChart) and the delivery, POD and total DRS line charts get their own anonymous listeners in
     * initView, while barChart2 reports to this class.
     */

    /**
     * Registers all listeners, requests the global percentage once, and finishes with
     * setArrowBehaviour after everything else is wired.
     */
    private void initView() {
        lCal1 = Calendar.getInstance();
        lCal1End = Calendar.getInstance();
        lCurrent = Calendar.getInstance();

        tvDayPicker.setOnClickListener(this);
        tvMonthPicker.setOnClickListener(this);
        cDateSelect.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        ivClearSearch.setOnClickListener(this);
        b.tvOk.setOnClickListener(this);
        b.tvCancel.setOnClickListener(this);
        b.flDay.setOnClickListener(this);
        b.flMonth.setOnClickListener(this);
        // tvOk is given the same listener a second time; the later call replaces the first with
        // the identical handler.
        b.tvOk.setOnClickListener(this);


        // Sets the search bar's starting visibility from the switch's current state, because the
        // change listener below only fires on later changes.
        if (b.switchBranch.isChecked())
            cvSearchBar.setVisibility(View.GONE);
        else
            cvSearchBar.setVisibility(View.VISIBLE);


        // Checked means "own branch": the search text and the picked branch's code and name are
        // cleared, and branchId is reset from myDb.
        b.switchBranch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    b.tvBranchSwitchStatus.setText("My Branch");
                    tvSelected.setVisibility(View.GONE);
                    tvMyBranch.setVisibility(View.VISIBLE);
                    animation = AnimationUtils.loadAnimation(context, R.anim.anim_down);

                    cvSearchBar.setVisibility(View.GONE);
                    searchBranch.setText("");

                    branchCode = "";
                    branchCompanyName = "";

                    // branchId is reset even when no refetch follows, so later reads of branchId
                    // always see the own branch while this side of the switch is on.
                    branchId = String.valueOf(myDb.getBranchId());

                    // Refetches only if another branch's data is on screen; after the refetch the
                    // flag is false again, so a second toggle does not request twice.
                    if (isOtherBranchSearched) {
                        isOtherBranchSearched = false;

                        if (isDayFormatSelected) {
                            volleyGetChartData(selectedDate, endDate, 0, String.valueOf(myDb.getBranchId()), "", true);
                        } else {
                            volleyGetChartData(startMonthDate, endMonthDate, 1, String.valueOf(myDb.getBranchId()), "", true);
                        }
                    }

                } else {

                    b.tvBranchSwitchStatus.setText("Selected");
                    tvSelected.setVisibility(View.VISIBLE);
                    tvMyBranch.setVisibility(View.GONE);
                    animation = AnimationUtils.loadAnimation(context, R.anim.anim_up);

                    cvSearchBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // The whole row toggles the switch; setChecked fires the listener above, so both paths
        // share one code path.
        b.llSwitchBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.switchBranch.isChecked())
                    b.switchBranch.setChecked(false);
                else b.switchBranch.setChecked(true);
            }
        });

        // This toggle keeps its state in its own label text: "Selected" means the search mode is
        // showing and a tap moves to the own branch. The comparison is against the exact label
        // string, so the label and this check must change together.
        b.tvBranchToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.tvBranchToggle.getText().toString().trim().equals("Selected")) {
                    b.tvBranchToggle.setText("My Branch");
                    b.tvBranchToggle.setTextColor(getResources().getColor(R.color.white));
                    b.tvBranchToggle.setBackground(getResources().getDrawable(R.drawable.bg_ds_toggle_checked));
                    tvSelected.setVisibility(View.GONE);
                    tvMyBranch.setVisibility(View.VISIBLE);
                    animation = AnimationUtils.loadAnimation(context, R.anim.anim_down);

                    cvSearchBar.setVisibility(View.GONE);
                    searchBranch.setText("");

                    branchCode = "";
                    branchCompanyName = "";

                    branchId = String.valueOf(myDb.getBranchId());

                    // Same refetch rule as the switch: only when a searched branch's data is on
                    // screen, using the range and mode that match isDayFormatSelected.
                    if (isOtherBranchSearched) {
                        isOtherBranchSearched = false;

                        if (isDayFormatSelected) {
                            volleyGetChartData(selectedDate, endDate, 0, String.valueOf(myDb.getBranchId()), "", true);
                        } else {
                            volleyGetChartData(startMonthDate, endMonthDate, 1, String.valueOf(myDb.getBranchId()), "", true);
                        }
                    }

                } else {

                    b.tvBranchToggle.setText("Selected");
                    b.tvBranchToggle.setTextColor(getResources().getColor(R.color.siteBlue));
                    b.tvBranchToggle.setBackground(getResources().getDrawable(R.drawable.bg_ds_toggle_unchecked));
                    tvSelected.setVisibility(View.VISIBLE);
                    tvMyBranch.setVisibility(View.GONE);
                    animation = AnimationUtils.loadAnimation(context, R.anim.anim_up);

                    cvSearchBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Shows the count or the percentage heading to match the switch, then redraws the inbound
        // bar graphs; the last argument is always false here, whatever the switch state.
        typeSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvCount.setVisibility(View.VISIBLE);
                    tvPercentage.setVisibility(View.GONE);
                } else {
                    tvCount.setVisibility(View.GONE);
                    tvPercentage.setVisibility(View.VISIBLE);
                }
                setUpInboundBarGraphs(chartList, isDayFormatSelected ? 0 : 1, false);
            }
        });

        // Unlike the first switcher, this one forwards isChecked to the delivery line graph
        // redraw.
        b.typeSwitcher2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    b.tvCountView2.setVisibility(View.VISIBLE);
                    b.tvPercentageView2.setVisibility(View.GONE);
                } else {
                    b.tvCountView2.setVisibility(View.GONE);
                    b.tvPercentageView2.setVisibility(View.VISIBLE);
                }
                setUpLineGraphsDelivery(chartList, isDayFormatSelected ? 0 : 1, isChecked);
            }
        });

        b.typeSwitcher3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    b.tvCountView3.setVisibility(View.VISIBLE);
                    b.tvPercentageView3.setVisibility(View.GONE);
                } else {
                    b.tvCountView3.setVisibility(View.GONE);
                    b.tvPercentageView3.setVisibility(View.VISIBLE);
                }
                setUpLineGraphsPOD(chartList, isDayFormatSelected ? 0 : 1, isChecked);
            }
        });

        // Redraws the overall bar graphs with a fixed false, so the switch's state reaches that
        // redraw only through what the redraw itself reads.
        b.typeSwitcher4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    b.tvCountView4.setVisibility(View.VISIBLE);
                    b.tvPercentageView4.setVisibility(View.GONE);
                } else {
                    b.tvCountView4.setVisibility(View.GONE);
                    b.tvPercentageView4.setVisibility(View.VISIBLE);
                }
                setUpBarGraphs(chartList, isDayFormatSelected ? 0 : 1, false);
            }
        });

        // Checked shows "Percentage" and unchecked "Count"; the overall bar chart's selection
        // listener reads this switch to decide how to print the selected value.
        b.typeSwitcher5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    b.tvSwitchStatus5.setText("Percentage");
                else b.tvSwitchStatus5.setText("Count");
                setUpBarGraphs(chartList, isDayFormatSelected ? 0 : 1, isChecked);
            }
        });

        // Row tap flips typeSwitcher5, which runs the listener above; the same pattern repeats for
        // switchers 6 to 9.
        b.llSwitch5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.typeSwitcher5.isChecked())
                    b.typeSwitcher5.setChecked(false);
                else b.typeSwitcher5.setChecked(true);
            }
        });

        // Redraws the same inbound bar graphs as typeSwitcher, so either switch changes that
        // chart.
        b.typeSwitcher6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    b.tvSwitchStatus6.setText("Percentage");
                else b.tvSwitchStatus6.setText("Count");
                setUpInboundBarGraphs(chartList, isDayFormatSelected ? 0 : 1, isChecked);
            }
        });

        b.llSwitch6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.typeSwitcher6.isChecked())
                    b.typeSwitcher6.setChecked(false);
                else b.typeSwitcher6.setChecked(true);
            }
        });

        // Its state is forwarded to the delivery line redraw and is also read by that chart's
        // selection listener to add a percent sign.
        b.typeSwitcher7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    b.tvSwitchStatus7.setText("Percentage");
                else b.tvSwitchStatus7.setText("Count");
                setUpLineGraphsDelivery(chartList, isDayFormatSelected ? 0 : 1, isChecked);
            }
        });

        b.llSwitch7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.typeSwitcher7.isChecked())
                    b.typeSwitcher7.setChecked(false);
                else b.typeSwitcher7.setChecked(true);
            }
        });

        // Forwarded to the POD line redraw and read by the POD selection listener for the percent
        // sign.
        b.typeSwitcher8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    b.tvSwitchStatus8.setText("Percentage");
                else b.tvSwitchStatus8.setText("Count");
                setUpLineGraphsPOD(chartList, isDayFormatSelected ? 0 : 1, isChecked);
            }
        });

        b.llSwitch8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.typeSwitcher8.isChecked())
                    b.typeSwitcher8.setChecked(false);
                else b.typeSwitcher8.setChecked(true);
            }
        });

        // Forwarded to the total DRS line redraw and read by its selection listener for the
        // percent sign.
        b.typeSwitcher9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    b.tvSwitchStatus9.setText("Percentage");
                else b.tvSwitchStatus9.setText("Count");
                setUpLineGraphsTotalDRS(chartList, isDayFormatSelected ? 0 : 1, isChecked);
            }
        });

        b.llSwitch9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.typeSwitcher9.isChecked())
                    b.typeSwitcher9.setChecked(false);
                else b.typeSwitcher9.setChecked(true);
            }
        });


        // Only afterTextChanged is used: the clear icon is shown while the trimmed text is
        // non-empty, so input made only of spaces hides it.
        searchBranch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0) {
                    ivClearSearch.setVisibility(View.GONE);
                } else ivClearSearch.setVisibility(View.VISIBLE);
            }
        });

        // Picking a suggestion switches the charts to that branch and marks that another branch is
        // on screen.
        searchBranch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                isOtherBranchSearched = true;

                int selectedIndex = -1;

                // Finds the first branch whose trimmed company name matches the trimmed field
                // text ignoring case; with duplicate names the earliest entry wins.
                for (int i = 0; i < branchNameList.size(); i++) {
                    if (branchNameList.get(i).getBranchCompanyName().trim().equalsIgnoreCase(searchBranch.getText().toString().trim())) {
                        selectedIndex = i;
                        break;
                    }
                }

                branchId = branchNameList.get(selectedIndex).getBranchId();
                branchCode = branchNameList.get(selectedIndex).getBranchCode();
                branchCompanyName = branchNameList.get(selectedIndex).getBranchCompanyName();

                // Requests the picked branch over whichever range is active, day range with mode 0
                // or month range with mode 1.
                if (isDayFormatSelected) {
                    volleyGetChartData(selectedDate, endDate, 0, branchId, branchCompanyName, true);
                } else {
                    volleyGetChartData(startMonthDate, endMonthDate, 1, branchId, branchCompanyName, true);
                }

                Log.i("DeliveryStatistics", "Selected Branch Details : BranchId = " + branchId + " BranchCode = " + branchCode + "BranchName = " + branchCompanyName);

            }
        });

        // Requested once here and again on every pull-to-refresh.
        volleyGetGlobalPercentage();

        // Pull-to-refresh re-requests the active range. It uses the searched branch only while the
        // search bar is visible and a branch name is set; otherwise it falls back to myDb's branch
        // id with an empty name. The last argument is false here and true in every other fetch in
        // this method.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                volleyGetGlobalPercentage();

                if (isDayFormatSelected) {
                    if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0) {
                        volleyGetChartData(selectedDate, endDate, 0, branchId, branchCompanyName, false);
                    } else {
                        volleyGetChartData(selectedDate, endDate, 0, String.valueOf(myDb.getBranchId()), "", false);
                    }
                } else {

                    if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0) {
                        volleyGetChartData(startMonthDate, endMonthDate, 1, branchId, branchCompanyName, false);
                    } else {
                        volleyGetChartData(startMonthDate, endMonthDate, 1, String.valueOf(myDb.getBranchId()), "", false);
                    }
                }
            }
        });

        /* Info Views Starts */
        for (int i = 0; i < 7; i++) {
            // Copy of the loop index, because the anonymous listener can capture only an
            // effectively final local.
            int viewPosition = i;

            infoViews[viewPosition].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Identity check against the no-action card. Its data opens only when its
                    // count text is not "0", and in own-branch mode the name is filled from
                    // getMyBranchName first, since branchCompanyName is empty in that mode.
                    if (infoViews[viewPosition] == (CardView) findViewById(R.id.cvNoAction)) {
                        if (!tvNoAction.getText().toString().trim().equals("0")) {
                            if (cvSearchBar.getVisibility() == View.GONE) {
                                branchCompanyName = getMyBranchName();
                            }
                            showNoActionData();
                        }
                    }

                    // Restores the default colours on the other six cards; the tapped card is not
                    // restyled here.
                    for (int j = 0; j < 7; j++) {
                        if (j != viewPosition) {
                            infoViews[j].setCardBackgroundColor(getResources().getColor(R.color.white));
                            infoTexts[j].setTextColor(getResources().getColor(R.color.siteBlue));
                            infoTextCounts[j].setTextColor(getResources().getColor(R.color.list_background));
                            infoPercentage[j].setTextColor(getResources().getColor(R.color.black));
                        }
                    }

                }
            });

        }
        /* Info Views Ends */


        b.barChart2.setOnChartValueSelectedListener(this);
        // Delivery line chart: on selection, shows the entry's date and value beside an arrow and
        // tints the title in the delivery colour.
        b.lineChart2.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i("DeliveryStatistics", "onChartValueSelected: Value = " + e.toString() + " Highlight = " + h.toString());
                Log.i("DeliveryStatistics", "onChartValueSelected: XValue = " + e.getX() + " YValue = " + e.getY());

                // The entry's x is a label index; rounding guards against float drift, so an x of
                // 2.0000002 still reads deliveryLabels[2].
                String xAxisValue = deliveryLabels[Math.round(e.getX())];
                Log.i("DeliveryStatistics", "onChartValueSelected: XAxis Value = " + xAxisValue);


                // Reformats the label from dd-MM-yyyy to dd MMM yyyy with English month names; if
                // parsing fails, the raw label is shown unchanged.
                SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                SimpleDateFormat destFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                try {
                    xAxisValue = destFormat.format(sourceFormat.parse(xAxisValue));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                String yAxisValue = String.valueOf(e.getY());

                b.ivArrow2.setVisibility(View.VISIBLE);
                b.tvSelectedDate2.setVisibility(View.VISIBLE);
                b.tvSelectedValue2.setVisibility(View.VISIBLE);
                b.tvSelectedDate2.setText(xAxisValue);

                // In percentage mode the float's full string gets a percent sign, so 42.5 shows as
                // "42.5%". In count mode the text after the decimal point is dropped, so 42.0
                // shows as "42"; the value is truncated, not rounded, so 3.75 would show as "3".
                if (b.typeSwitcher7.isChecked()) {
                    b.tvSelectedValue2.setText(yAxisValue + "%");
                } else {
                    b.tvSelectedValue2.setText(yAxisValue.contains(".") ? yAxisValue.substring(0, yAxisValue.indexOf(".")) : yAxisValue);
                }

                b.tvTitleDelivery.setTextColor(deliveryGraphColor);
            }

            // Clearing the selection hides the date, value and arrow and returns the title to
            // grey.
            @Override
            public void onNothingSelected() {
                b.ivArrow2.setVisibility(View.GONE);
                b.tvSelectedDate2.setVisibility(View.GONE);
                b.tvSelectedValue2.setVisibility(View.GONE);

                b.tvTitleDelivery.setTextColor(getResources().getColor(R.color.default_grey));
            }
        });

        /* POD Starts */
        b.lineChart3.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i("DeliveryStatistics", "onChartValueSelected: Value = " + e.toString() + " Highlight = " + h.toString());
                Log.i("DeliveryStatistics", "onChartValueSelected: XValue = " + e.getX() + " YValue = " + e.getY());

                // Same index-to-label lookup as the delivery chart, against the POD labels.
                String xAxisValue = podLabels[Math.round(e.getX())];
                Log.i("DeliveryStatistics", "onChartValueSelected: XAxis Value = " + xAxisValue);

                SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                SimpleDateFormat destFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                try {
                    xAxisValue = destFormat.format(sourceFormat.parse(xAxisValue));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                String yAxisValue = String.valueOf(e.getY());

                b.ivArrow3.setVisibility(View.VISIBLE);
                b.tvSelectedDate3.setVisibility(View.VISIBLE);
                b.tvSelectedValue3.setVisibility(View.VISIBLE);
                b.tvSelectedDate3.setText(xAxisValue);

                // typeSwitcher8 drives the POD value format: percent sign when checked, integer
                // part when not.
                if (b.typeSwitcher8.isChecked()) {
                    b.tvSelectedValue3.setText(yAxisValue + "%");
                } else {
                    b.tvSelectedValue3.setText(yAxisValue.contains(".") ? yAxisValue.substring(0, yAxisValue.indexOf(".")) : yAxisValue);
                }

                b.tvTitlePOD.setTextColor(podGraphColor);
            }

            @Override
            public void onNothingSelected() {
                b.ivArrow3.setVisibility(View.GONE);
                b.tvSelectedDate3.setVisibility(View.GONE);
                b.tvSelectedValue3.setVisibility(View.GONE);

                b.tvTitlePOD.setTextColor(getResources().getColor(R.color.default_grey));
            }
        });
        /* POD Ends */


        /* Total DRS Starts */
        b.lineChart5.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i("DeliveryStatistics", "onChartValueSelected: Value = " + e.toString() + " Highlight = " + h.toString());
                Log.i("DeliveryStatistics", "onChartValueSelected: XValue = " + e.getX() + " YValue = " + e.getY());

                // Same lookup against the total DRS labels.
                String xAxisValue = totalDrsLabels[Math.round(e.getX())];
                Log.i("DeliveryStatistics", "onChartValueSelected: XAxis Value = " + xAxisValue);

                SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                SimpleDateFormat destFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                try {
                    xAxisValue = destFormat.format(sourceFormat.parse(xAxisValue));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                String yAxisValue = String.valueOf(e.getY());

                b.ivArrow5.setVisibility(View.VISIBLE);
                b.tvSelectedDate5.setVisibility(View.VISIBLE);
                b.tvSelectedValue5.setVisibility(View.VISIBLE);
                b.tvSelectedDate5.setText(xAxisValue);

                // typeSwitcher9 drives the total DRS value format in the same way.
                if (b.typeSwitcher9.isChecked()) {
                    b.tvSelectedValue5.setText(yAxisValue + "%");
                } else {
                    b.tvSelectedValue5.setText(yAxisValue.contains(".") ? yAxisValue.substring(0, yAxisValue.indexOf(".")) : yAxisValue);
                }

                b.tvTitleTotalDRS.setTextColor(drsGraphColor);
            }

            @Override
            public void onNothingSelected() {
                b.ivArrow5.setVisibility(View.GONE);
                b.tvSelectedDate5.setVisibility(View.GONE);
                b.tvSelectedValue5.setVisibility(View.GONE);

                b.tvTitleTotalDRS.setTextColor(getResources().getColor(R.color.default_grey));
            }
        });

        /* Total DRS Ends */

        b.barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i("DeliveryStatistics", "onChartValueSelected: Value = " + e.toString() + " Highlight = " + h.toString());
                Log.i("DeliveryStatistics", "onChartValueSelected: XValue = " + e.getX() + " YValue = " + e.getY());

                // The overall bar chart uses overallLabels, and because it shows several series,
                // the value row llValue is toggled as one unit instead of a single text.
                String xAxisValue = overallLabels[Math.round(e.getX())];
                Log.i("DeliveryStatistics", "onChartValueSelected: XAxis Value = " + xAxisValue);

                SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                SimpleDateFormat destFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                try {
                    xAxisValue = destFormat.format(sourceFormat.parse(xAxisValue));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                String yAxisValue = String.valueOf(e.getY());

                b.ivArrow4.setVisibility(View.VISIBLE);
                b.tvSelectedDate4.setVisibility(View.VISIBLE);
                b.llValue.setVisibility(View.VISIBLE);
                b.tvSelectedDate4.setText(xAxisValue);

                if (b.typeSwitcher5.isChecked()) {
                    b.tvSelectedValue4.setText(yAxisValue + "%");
                } else {
                    b.tvSelectedValue4.setText(yAxisValue.contains(".") ? yAxisValue.substring(0, yAxisValue.indexOf(".")) : yAxisValue);
                }

                // The highlighted data set index names the series: 0 is DRS, 1 is Delivery and 2
                // is POD, each in its own colour. Any other index leaves the previous label in
                // place.
                if (h.getDataSetIndex() == 0) {
                    b.tvSelectedValueSubject.setText("DRS");
                    b.tvSelectedValueSubject.setTextColor(drsGraphColor);
                } else if (h.getDataSetIndex() == 1) {
                    b.tvSelectedValueSubject.setText("Delivery");
                    b.tvSelectedValueSubject.setTextColor(deliveryGraphColor);
                } else if (h.getDataSetIndex() == 2) {
                    b.tvSelectedValueSubject.setText("POD");
                    b.tvSelectedValueSubject.setTextColor(podGraphColor);
                }


                // The overall title turns red while a bar is selected and returns to grey when the
                // selection clears.
                b.tvTitleOverall.setTextColor(Color.RED);
            }

            @Override
            public void onNothingSelected() {
                b.ivArrow4.setVisibility(View.GONE);
                b.tvSelectedDate4.setVisibility(View.GONE);
                b.llValue.setVisibility(View.GONE);

                b.tvTitleOverall.setTextColor(getResources().getColor(R.color.default_grey));
            }
        });

        // Runs last, after every listener above is registered.
        setArrowBehaviour();

    }

    /*
     * Shows delivery statistics for branches. It fetches summary percentages and branch names over
     * HTTP with Volley and switches the chart screen between a loaded state and a timed-out state.
     * volleyGetGlobalPercentage parses a JSON array into sixteen percentage fields, chosen by each
     * item's branch type and branch status. volleyGetBranchNameList parses branch names and hands
     * them, with its progress dialog, to SetBranchNames. chartOnResponse and chartOnErrorResponse
     * toggle the same cached views in opposite directions. The view fields, b, context and basicUtils
     * must be assigned before any of these run, because every method here dereferences them without
     * null checks.
     */
    /**
     * Serves as its own listener for clicks, date-range picks from the range picker dialog and chart
     * value selection, so callbacks from all three sources arrive on this one instance.
     */

    /**
     * Puts the screen into the loaded state, reversing what chartOnErrorResponse hides and shows;
     * it changes visibility and switch state only and sets no chart data.
     */
    private void chartOnResponse() {
        tvExpected.setVisibility(View.VISIBLE);
        tvInbound.setVisibility(View.VISIBLE);
        b.tvInboundValue.setVisibility(View.VISIBLE);
        tvManifest.setVisibility(View.VISIBLE);
        tvTotalDrs.setVisibility(View.VISIBLE);
        tvDeliveryUpdate.setVisibility(View.VISIBLE);
        b.tvDeliveryUpdateValue.setVisibility(View.VISIBLE);
        tvPodUploaded.setVisibility(View.VISIBLE);
        b.tvPodUploadedValue.setVisibility(View.VISIBLE);
        tvNoAction.setVisibility(View.VISIBLE);

        tvInboundPercentage.setVisibility(View.VISIBLE);
        b.tvInboundPercentage2.setVisibility(View.VISIBLE);
        tvTotalDrsPercentage.setVisibility(View.VISIBLE);
        tvDeliveryUpdatePercentage.setVisibility(View.VISIBLE);
        b.tvDeliveryUpdatePercentage2.setVisibility(View.VISIBLE);
        tvPodUploadedPercentage.setVisibility(View.VISIBLE);
        b.tvPodUploadedPercentage2.setVisibility(View.VISIBLE);
        tvNoActionPercentage.setVisibility(View.VISIBLE);

        pbInbound.setVisibility(View.VISIBLE);
        b.pbInbound2.setVisibility(View.VISIBLE);
        pbTotalDrs.setVisibility(View.VISIBLE);
        pbDeliveryUpdate.setVisibility(View.VISIBLE);
        b.pbDeliveryUpdate2.setVisibility(View.VISIBLE);
        pbPodUploaded.setVisibility(View.VISIBLE);
        b.pbPodUploaded2.setVisibility(View.VISIBLE);
        pbNoAction.setVisibility(View.VISIBLE);

        // Re-enables the card that the error path disabled, so a successful reload after a timeout
        // makes it usable again.
        cvNoAction.setEnabled(true);

        // All eight switches are checked on each load, so every toggle starts from the on position
        // however the user left it before.
        b.typeSwitcher.setChecked(true);
        b.typeSwitcher2.setChecked(true);
        b.typeSwitcher3.setChecked(true);
        b.typeSwitcher4.setChecked(true);
        b.typeSwitcher5.setChecked(true);

        b.typeSwitcher6.setChecked(true);
        b.typeSwitcher7.setChecked(true);
        b.typeSwitcher8.setChecked(true);

        // For each chart the data container is shown while the selection details (arrow, date,
        // value) are hidden, so nothing appears selected until the user picks a point.
        b.llGraphData.setVisibility(View.VISIBLE);
        b.ivArrow.setVisibility(View.GONE);
        b.tvSelectedDate.setVisibility(View.GONE);
        b.tvSelectedValue.setVisibility(View.GONE);
        b.llValue2.setVisibility(View.GONE);

        b.llGraphData2.setVisibility(View.VISIBLE);
        b.ivArrow2.setVisibility(View.GONE);
        b.tvSelectedDate2.setVisibility(View.GONE);
        b.tvSelectedValue2.setVisibility(View.GONE);

        b.llGraphData3.setVisibility(View.VISIBLE);
        b.ivArrow3.setVisibility(View.GONE);
        b.tvSelectedDate3.setVisibility(View.GONE);
        b.tvSelectedValue3.setVisibility(View.GONE);

        b.llGraphData5.setVisibility(View.VISIBLE);
        b.ivArrow5.setVisibility(View.GONE);
        b.tvSelectedDate5.setVisibility(View.GONE);
        b.tvSelectedValue5.setVisibility(View.GONE);

        b.llGraphData4.setVisibility(View.VISIBLE);
        b.ivArrow4.setVisibility(View.GONE);
        b.tvSelectedDate4.setVisibility(View.GONE);
        b.llValue.setVisibility(View.GONE);

        // Hides the progress and timeout overlays that cover the charts while loading or after an
        // error.
        b.flProgressOverall.setVisibility(View.GONE);
        b.flProgressShipment.setVisibility(View.GONE);
        b.flProgressDRS.setVisibility(View.GONE);
        b.flProgressPOD.setVisibility(View.GONE);
    }

    /**
     * Puts the screen into the timed-out state: labels, percentages and progress bars are hidden,
     * the charts are emptied, and each overlay shows a timed-out message in place of its spinner.
     */
    private void chartOnErrorResponse() {
        cvNoAction.setEnabled(false);
        // The branch-colour circle turns grey; the tooltip is set only on API 26 and above because
        // View.setTooltipText was added in Android O.
        civBranchColor.setImageDrawable(getResources().getDrawable(R.color.medium_grey));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            civBranchColor.setTooltipText("Requested Timed Out! Please Refresh!");
        }

        tvExpected.setVisibility(View.GONE);
        tvInbound.setVisibility(View.GONE);
        tvManifest.setVisibility(View.GONE);
        tvTotalDrs.setVisibility(View.GONE);
        tvDeliveryUpdate.setVisibility(View.GONE);
        tvPodUploaded.setVisibility(View.GONE);
        tvNoAction.setVisibility(View.GONE);

        tvInboundPercentage.setVisibility(View.GONE);
        tvTotalDrsPercentage.setVisibility(View.GONE);
        tvDeliveryUpdatePercentage.setVisibility(View.GONE);
        tvPodUploadedPercentage.setVisibility(View.GONE);
        tvNoActionPercentage.setVisibility(View.GONE);

        pbInbound.setVisibility(View.GONE);
        pbTotalDrs.setVisibility(View.GONE);
        pbDeliveryUpdate.setVisibility(View.GONE);
        pbPodUploaded.setVisibility(View.GONE);
        pbNoAction.setVisibility(View.GONE);

        b.tvInboundValue.setVisibility(View.GONE);
        b.tvDeliveryUpdateValue.setVisibility(View.GONE);
        b.tvPodUploadedValue.setVisibility(View.GONE);

        b.tvInboundPercentage2.setVisibility(View.GONE);
        b.tvDeliveryUpdatePercentage2.setVisibility(View.GONE);
        b.tvPodUploadedPercentage2.setVisibility(View.GONE);

        b.pbInbound2.setVisibility(View.GONE);
        b.pbDeliveryUpdate2.setVisibility(View.GONE);
        b.pbPodUploaded2.setVisibility(View.GONE);

        // Clearing the data alone does not repaint a chart, so each setData(null) is followed by
        // invalidate() to redraw it empty right away.
        b.barChart2.setData(null);
        b.barChart2.invalidate();

        b.lineChart2.setData(null);
        b.lineChart2.invalidate();

        b.lineChart3.setData(null);
        b.lineChart3.invalidate();

        b.barChart.setData(null);
        b.barChart.invalidate();

        b.llGraphData.setVisibility(View.GONE);
        b.llGraphData2.setVisibility(View.GONE);
        b.llGraphData3.setVisibility(View.GONE);
        b.llGraphData4.setVisibility(View.GONE);

        // The overlays become visible but their spinners stay hidden, so each one shows only the
        // timed-out text, not a loading indicator.
        b.flProgressOverall.setVisibility(View.VISIBLE);
        b.flProgressShipment.setVisibility(View.VISIBLE);
        b.flProgressDRS.setVisibility(View.VISIBLE);
        b.flProgressPOD.setVisibility(View.VISIBLE);
        b.pbOverall.setVisibility(View.GONE);
        b.pbShipment.setVisibility(View.GONE);
        b.pbDRS.setVisibility(View.GONE);
        b.pbPOD.setVisibility(View.GONE);
        b.tvTimedOutOverall.setVisibility(View.VISIBLE);
        b.tvTimedOutShipment.setVisibility(View.VISIBLE);
        b.tvTimedOutDRS.setVisibility(View.VISIBLE);
        b.tvTimedOutPOD.setVisibility(View.VISIBLE);
    }

    /*
     * This GetGlobalPercentage codes are for
     * getting Global Percentage from server
     * */
    private void volleyGetGlobalPercentage() {

        // Records this call's name, URL, response, parse exception or error in an API_Details
        // object for later reporting.
        final API_Details API = new API_Details(context);
        final String API_Name = "volleyGetGlobalPercentage";
        API.setAPI_Name(API_Name);

        // The request built below is queued under the same "GetLimit" tag that is cancelled here,
        // so only the request from the latest call is meant to stay pending.
        SApplication.getInstance().cancelPendingRequests("GetLimit");

        String URL = ApiProcessing.GetChartData.API_URL_PERCENTAGE;

        Log.i("DeliveryStatistics", API_Name + " URL : " + URL);

        API.setAPI_URL(URL);

        // GET with no body; Volley delivers both listeners on the main thread, so the percentage
        // fields are written on the UI thread.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                API.setResponse(response.toString());
                Log.i("DeliveryStatistics", API_Name + " Response : " + response.toString());
                Log.i("DeliveryStatistics", API_Name + " Response Formatted : " + basicUtils.getFormatString(response.toString()));

                try {
                    ArrayList<GlobalPercentageItem> ITEMS = ApiProcessing.GetChartData.parsePercentResponse(response, context);
                    // Each item is matched on its branchType and branchStatus pair; a later item
                    // with the same pair overwrites an earlier one, and pairs other than the four
                    // below are skipped. For example, an item with type 0, status 2 and inbound
                    // 87.5 sets NRAGlobalInboundPercentage to 87.5.
                    for (int i = 0; i < ITEMS.size(); i++) {
                        GlobalPercentageItem item = ITEMS.get(i);
                        if (item.getBranchType() == 1 && item.getBranchStatus() == 1) {
                            RGGlobalInboundPercentage = item.getInbound();
                            RGGlobalTotalDrsPercentage = item.getTotalDRS();
                            RGGlobalDeliveredPercentage = item.getDelivered();
                            RGGlobalPodPercentage = item.getPOD();
                            Log.i("DeliveryStatistics", "onResponse Regional " + "Green : " + "\nInbound = " + RGGlobalInboundPercentage + "\nDRS = " + RGGlobalTotalDrsPercentage + "\nDelivery = " + RGGlobalDeliveredPercentage + "\nPOD = " + RGGlobalPodPercentage);
                        } else if (item.getBranchType() == 1 && item.getBranchStatus() == 2) {
                            RAGlobalInboundPercentage = item.getInbound();
                            RAGlobalTotalDrsPercentage = item.getTotalDRS();
                            RAGlobalDeliveredPercentage = item.getDelivered();
                            RAGlobalPodPercentage = item.getPOD();
                            Log.i("DeliveryStatistics", "onResponse Regional " + "Amber : " + "\nInbound = " + RAGlobalInboundPercentage + "\nDRS = " + RAGlobalTotalDrsPercentage + "\nDelivery = " + RAGlobalDeliveredPercentage + "\nPOD = " + RAGlobalPodPercentage);
                        } else if (item.getBranchType() == 0 && item.getBranchStatus() == 1) {
                            NRGGlobalInboundPercentage = item.getInbound();
                            NRGGlobalTotalDrsPercentage = item.getTotalDRS();
                            NRGGlobalDeliveredPercentage = item.getDelivered();
                            NRGGlobalPodPercentage = item.getPOD();
                            Log.i("DeliveryStatistics", "onResponse Non Regional " + "Green : " + "\nInbound = " + NRGGlobalInboundPercentage + "\nDRS = " + NRGGlobalTotalDrsPercentage + "\nDelivery = " + NRGGlobalDeliveredPercentage + "\nPOD = " + NRGGlobalPodPercentage);
                        } else if (item.getBranchType() == 0 && item.getBranchStatus() == 2) {
                            NRAGlobalInboundPercentage = item.getInbound();
                            NRAGlobalTotalDrsPercentage = item.getTotalDRS();
                            NRAGlobalDeliveredPercentage = item.getDelivered();
                            NRAGlobalPodPercentage = item.getPOD();
                            Log.i("DeliveryStatistics", "onResponse Non Regional " + "Amber : " + "\nInbound = " + NRAGlobalInboundPercentage + "\nDRS = " + NRAGlobalTotalDrsPercentage + "\nDelivery = " + NRAGlobalDeliveredPercentage + "\nPOD = " + NRAGlobalPodPercentage);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("DeliveryStatistics", API_Name + " Exception : " + e.getMessage());
                    API.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                API.setErrorResponse(error.toString());
                Log.e("DeliveryStatistics", API_Name + " Error : " + error.toString());
                Log.e("DeliveryStatistics", API_Name + " Error Message : " + error.getMessage());
            }
        });
        // The request is queued and then given the retry policy configured in SApplication.
        SApplication.getInstance().addToRequestQueue(request, "GetLimit");
        SApplication.getInstance().setRetryPolicy(request);
    }

    /*
     * This GetBranchNameList codes are for
     * getting Branch name List
     * */
    private void volleyGetBranchNameList() {

        // Fetches branch names; unlike the percentage call, no pending requests are cancelled
        // first, so repeated calls can queue several requests at once.
        final API_Details API = new API_Details(context);
        final String API_Name = "volleyGetBranchNameList";
        API.setAPI_Name(API_Name);

        // Creates the dialog but never shows it here; it cannot be dismissed by back press or
        // outside touch, so whatever shows it must also dismiss it on every path.
        pd = new ProgressDialog(context);
        pd.setMessage("Getting Branch Names...");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);

        String URL = ApiProcessing.GetBranchNames.API_URL;

        Log.i("DeliveryStatistics", API_Name + " URL : " + URL);

        API.setAPI_URL(URL);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URL, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                API.setResponse(response.toString());
                Log.i("DeliveryStatistics", API_Name + " Response : " + response.toString());
                Log.i("DeliveryStatistics", API_Name + " Response Length : " + String.valueOf(response.length()));

                try {
                    ArrayList<BranchNameItem> items = ApiProcessing.GetBranchNames.parseResponse(response, context);
                    // Records the count of parsed items, while the log line above reports the raw
                    // array length.
                    API.setResponseLength(items.size());
                    // The parsed list and the dialog go together to SetBranchNames, which is
                    // started here; this method does not dismiss the dialog on success.
                    new SetBranchNames(pd, items).execute();
                } catch (JSONException e) {
                    Log.e("DeliveryStatistics", API_Name + " Exception : " + e.getMessage());
                    e.printStackTrace();
                    API.setException(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, not only a timeout, gives the same "Timed Out!" alert after
                // the small progress indicator is hidden.
                API.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out!");
                // The isShowing check is needed because this method only creates the dialog, so it
                // may never have been shown when the error arrives.
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Log.e("DeliveryStatistics", API_Name + " Error : " + error.toString());
                Log.e("DeliveryStatistics", API_Name + " Error Message : " + error.getMessage());
            }
        });
        // Queued under its own "GetBranchNames" tag, separate from the "GetLimit" tag used for
        // percentages.
        SApplication.getInstance().addToRequestQueue(request, "GetBranchNames");
        SApplication.getInstance().setRetryPolicy(request);
    }

    /*
     * Fetches delivery statistics for a branch and date range from the server and passes the parsed
     * chart rows to a series of chart-building methods. Separately, it fetches a no-action list into a
     * RecyclerView supplied by the caller and filters it live from a search box. Both fetches go
     * through the application-wide Volley queue under a tag, and each records its URL, response, item
     * count and errors on an API_Details object. The chart fetch shows per-card progress frames before
     * sending; its response either fills the branch autocomplete from the local database or triggers a
     * branch-list fetch. setRotation turns a framed line chart between portrait and landscape with a
     * 90-degree animation, then sets the final rotation, translation and size in the animation end
     * callbacks, which share fWidth and fHeight as scratch values.
     */
    // Loads the statistics chart data and the no-action list from the server,
    // and rotates the chart views between portrait and landscape.

    /**
     * Type 0 asks for day data and any other value for month data, which also decides which range
     * fields are updated and which parser runs. When showDialog is true, this method closes the
     * small dialog on error, and on success only if branch names are already stored.
     */
    private void volleyGetChartData(String sdate, String edate, int type, String brId, String brName, boolean showDialog) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetChartData");
        // Uses the same tag as the queueing call at the end, so a chart request still pending from
        // an earlier range is dropped before the new one is sent.
        SApplication.getInstance().cancelPendingRequests("GetChartData");
        statBarChart.setVisibility(View.VISIBLE);

        if (showDialog) {
            basicUtils.showSmallProgressDialog(true);
        }

        // The query is built by concatenation, for example brId 12 with type 1 gives
        // "...branchid=12&sdate=<sdate>&edate=<edate>&type=1&branchname=<brName>", the name
        // encoded.
        String API_URL = ApiProcessing.GetChartData.API_URL + "branchid=" + brId + "&sdate=" + sdate + "&edate=" + edate + "&type=" + type + "&branchname=" + Uri.encode(brName);
        Log.i("DeliveryStatistics", "volleyGetChartData URL : " + API_URL);
        details.setAPI_URL(API_URL);

        // Records the requested range before the response arrives, so the stored range reflects
        // the last request even if it fails. A month request leaves selectedDate and endDate
        // unchanged.
        if (type == 0) {
            selectedDate = sdate;
            endDate = edate;
        } else {
            startMonthDate = sdate;
            endMonthDate = edate;
        }

        // All four cards show their loading frame and spinner, and any timed-out label left by an
        // earlier failure is hidden.
        b.flProgressOverall.setVisibility(View.VISIBLE);
        b.flProgressShipment.setVisibility(View.VISIBLE);
        b.flProgressDRS.setVisibility(View.VISIBLE);
        b.flProgressPOD.setVisibility(View.VISIBLE);

        b.pbOverall.setVisibility(View.VISIBLE);
        b.pbShipment.setVisibility(View.VISIBLE);
        b.pbDRS.setVisibility(View.VISIBLE);
        b.pbPOD.setVisibility(View.VISIBLE);

        b.tvTimedOutOverall.setVisibility(View.GONE);
        b.tvTimedOutShipment.setVisibility(View.GONE);
        b.tvTimedOutDRS.setVisibility(View.GONE);
        b.tvTimedOutPOD.setVisibility(View.GONE);

        setArrowBehaviour();

        JsonArrayRequest chartData = new JsonArrayRequest(Request.Method.GET, API_URL, null, new com.android.volley.Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());

                // Runs before parsing, so it happens even when parsing later throws.
                chartOnResponse();

                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }

                Log.i("DeliveryStatistics", "volleyGetChartData Response : " + response.toString());
                Log.i("DeliveryStatistics", "volleyGetChartData Response Length : " + response.length());

                // If no branch names are stored, they are fetched instead, and the small dialog is
                // not closed on this path.
                if (!myDb.isBranchNameDataAvailable()) {
                    volleyGetBranchNameList();
                } else {
                    if (showDialog) {
                        basicUtils.showSmallProgressDialog(false);
                    }

                    branchNameList = myDb.getBranchNames();
                    ArrayList<String> stringArrayList = new ArrayList<>();

                    // Names are added in the same order as branchNameList, so adapter position i
                    // corresponds to branchNameList.get(i).
                    for (int i = 0; i < branchNameList.size(); i++) {
                        stringArrayList.add(branchNameList.get(i).getBranchCompanyName());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, stringArrayList);
                    searchBranch.setAdapter(adapter);
                }

                try {
                    if (type == 0) {
                        chartList = ApiProcessing.GetChartData.parseDayResponse(response, context);
                    } else {
                        chartList = ApiProcessing.GetChartData.parseMonthResponse(response, context);
                    }

                    // Records the number of parsed chart items, which can differ from the raw
                    // array length logged above.
                    details.setResponseLength(chartList.size());

                    // Every setup method receives the same freshly parsed list, and each chart
                    // follows its own switch.
                    setUpStatCalculation(chartList);
                    setUpInboundBarGraphs(chartList, type, b.typeSwitcher6.isChecked());
                    setUpLineGraphsDelivery(chartList, type, b.typeSwitcher7.isChecked());
                    setUpLineGraphsPOD(chartList, type, b.typeSwitcher8.isChecked());
                    setUpLineGraphsTotalDRS(chartList, type, b.typeSwitcher9.isChecked());
                    setUpBarGraphs(chartList, type, b.typeSwitcher5.isChecked());
                    // True only when the requested branch id matches the stored one as text:
                    // stored id 7 with brId "7" gives true, but "07" gives false.
                    setUpBranchColor(chartList, brId.equals(String.valueOf(myDb.getBranchId())));
                } catch (JSONException e) {
                    e.printStackTrace();

                    Log.e("DeliveryStatistics", "volleyGetChartData Exception : " + e.getMessage());

                    details.setException(e.toString());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());

                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }

                if (showDialog) {
                    basicUtils.showSmallProgressDialog(false);
                }

                // Every VolleyError shows the same "Timed Out!" alert, whatever its cause.
                basicUtils.showCustomAlert("Timed Out!");

                Log.e("DeliveryStatistics", "volleyGetChartData Error : " + error.toString());
                Log.e("DeliveryStatistics", "volleyGetChartData Error Message : " + error.getMessage());

                chartOnErrorResponse();
            }
        });

        // The retry policy is set before the request is queued under the tag that later calls
        // cancel by.
        SApplication.getInstance().setCustomRetryPolicy(chartData, 10);
        SApplication.getInstance().addToRequestQueue(chartData, "GetChartData");
    }

    /**
     * Every view it touches is passed in, so the same method can fill whichever panel the caller
     * owns. The branch comes from the branchId and branchCompanyName fields, while the date range
     * comes from the parameters.
     */
    private void volleyGetNoAction(String sdate, String edate, ProgressBar progressBar, ImageView ivNoInternet, AutoCompleteTextView searchView, TextView tvCount, RecyclerView recyclerView, ImageView ivInfo) {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyGetNoAction");

        ivNoInternet.setVisibility(View.GONE);
        // Search stays disabled until data arrives; a successful response re-enables it and an
        // error leaves it disabled.
        searchView.setEnabled(false);

        // Example: branchId "12" with an empty branchCompanyName gives
        // "...br_id=12&br_name=&sdate=<sdate>&edate=<edate>".
        String API_URL = ApiProcessing.GetNoActionData.API_URL + "br_id=" + branchId + "&br_name=" + Uri.encode(branchCompanyName) + "&sdate=" + sdate + "&edate=" + edate;
        Log.i("DeliveryStatistics", "volleyGetNoAction URL : " + API_URL);
        details.setAPI_URL(API_URL);

        JsonArrayRequest branchNoAction = new JsonArrayRequest(Request.Method.GET, API_URL, null, new com.android.volley.Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                details.setResponse(response.toString());

                Log.i("DeliveryStatistics", "volleyGetNoAction Response : " + response.toString());
                Log.i("DeliveryStatistics", "volleyGetNoAction Response Length : " + response.length());

                // The count, info icon and search box are shown before parsing, so they still
                // appear if parsing throws, with the count left at its previous text.
                ivInfo.setVisibility(View.VISIBLE);
                tvCount.setVisibility(View.VISIBLE);
                searchView.setEnabled(true);
                progressBar.setVisibility(View.GONE);

                ArrayList finalList = new ArrayList<>();

                try {
                    finalList = ApiProcessing.GetNoActionData.parseResponse(response, context);

                    details.setResponseLength(finalList.size());

                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    // The adapter also gets the branch id and date range that this list was
                    // fetched for.
                    NoActionAdapter noActionAdapter = new NoActionAdapter(finalList, context, branchId, sdate, edate);

                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(noActionAdapter);

                    tvCount.setText(String.valueOf(finalList.size()));

                    // An effectively final copy is needed so the anonymous watcher can capture the
                    // full parsed list.
                    final ArrayList sList = finalList;

                    searchView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (sList != null) {
                                // Every edit passes the full unfiltered list captured above, not
                                // the currently shown subset, together with the views to update.
                                filterSearch(s.toString(), sList, recyclerView, tvCount);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();

                    details.setException(e.toString());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());

                // On failure the result views are hidden and the no-internet icon is shown in
                // place of the list.
                ivInfo.setVisibility(View.GONE);
                tvCount.setVisibility(View.GONE);
                searchView.setEnabled(false);
                progressBar.setVisibility(View.GONE);
                ivNoInternet.setVisibility(View.VISIBLE);

                Log.e("DeliveryStatistics", "volleyGetNoAction Error : " + error.toString());
                Log.e("DeliveryStatistics", "volleyGetNoAction Error Message : " + error.getMessage());
            }
        });

        // Unlike the chart request, no pending GetNoAction request is cancelled before a new one
        // is queued.
        SApplication.getInstance().addToRequestQueue(branchNoAction, "GetNoAction");
        SApplication.getInstance().setRetryPolicy(branchNoAction);
    }

    /**
     * When rotateClockwise is false, the frame and chart turn from 0 to 90 degrees and the
     * landscape layout is shown. When it is true, the frame turns from 90 back to 0 and the
     * portrait layout is shown. Both branches start two 500 ms animations and finish the layout in
     * their end callbacks.
     */
    private void setRotation(final FrameLayout flRotationView, final LineChart lineChart, boolean rotateClockwise, final FrameLayout layoutPortrait, final FrameLayout layoutLandscape) {
        if (!rotateClockwise) {
            RotateAnimation objectAnim = new RotateAnimation(0.f, 90.f, flRotationView.getPivotX(), flRotationView.getPivotY());
            RotateAnimation chartAnim = new RotateAnimation(0.f, 90.f, lineChart.getPivotX(), lineChart.getPivotY());

            // The frame's animation fills after, so it stays drawn at 90 degrees. The chart's does
            // not, so the chart's lasting 90-degree turn comes from setRotation(90) in its end
            // callback.
            objectAnim.setDuration(500);
            objectAnim.setFillAfter(true);
            chartAnim.setDuration(500);
            chartAnim.setFillAfter(false);

            flRotationView.startAnimation(objectAnim);
            lineChart.startAnimation(chartAnim);

            // The listener is attached just after starting, and the animation only advances on
            // later frames, so the end callback is still delivered.
            objectAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // With a 1000 by 400 frame, the translation is 300 on X and -300 on Y. The
                    // height becomes 1000 and the width 400, so the turned view keeps its centre
                    // and its swapped footprint. Integer division truncates, so 1001 by 400 also
                    // gives 300.
                    fWidth = flRotationView.getWidth();
                    fHeight = flRotationView.getHeight();

                    flRotationView.setTranslationX((fWidth - fHeight) / 2);
                    flRotationView.setTranslationY((fHeight - fWidth) / 2);

                    ViewGroup.LayoutParams params = flRotationView.getLayoutParams();
                    params.height = fWidth;
                    params.width = fHeight;

                    flRotationView.requestLayout();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            chartAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    fWidth = lineChart.getWidth();
                    fHeight = lineChart.getHeight();

                    // A real view rotation is applied here because the chart's animation does not
                    // keep its end state.
                    lineChart.setRotation(90);
                    lineChart.setTranslationX((fWidth - fHeight) / 2);
                    lineChart.setTranslationY((fHeight - fWidth) / 2);

                    ViewGroup.LayoutParams params = lineChart.getLayoutParams();
                    params.height = fWidth;
                    params.width = fHeight;

                    lineChart.requestLayout();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            layoutPortrait.setVisibility(View.GONE);
            layoutLandscape.setVisibility(View.VISIBLE);
        } else {
            // The frame animates back from 90 to 0, while the chart animates from 0 to -90,
            // relative to the rotation it already holds.
            RotateAnimation objectAnim = new RotateAnimation(90.f, 0.f, flRotationView.getPivotX(), flRotationView.getPivotY());
            RotateAnimation chartAnim = new RotateAnimation(0.f, -90.f, lineChart.getPivotX(), lineChart.getPivotY());

            objectAnim.setDuration(500);
            objectAnim.setFillAfter(true);
            chartAnim.setDuration(500);
            chartAnim.setFillAfter(false);

            flRotationView.startAnimation(objectAnim);
            lineChart.startAnimation(chartAnim);

            objectAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The size is taken from the card, not from the rotated frame, so the frame
                    // returns to the card's current dimensions.
                    int measuredHeight = cvGraphLayout.getHeight();
                    int measuredWidth = cvGraphLayout.getWidth();

                    // Both views are cleared of the view-level rotation set in the landscape
                    // branch.
                    flRotationView.setRotation(0);
                    lineChart.setRotation(0);

                    flRotationView.setTranslationX((measuredWidth - measuredHeight) / 342);
                    flRotationView.setTranslationY((measuredHeight - measuredWidth) / 324);

                    // A new LayoutParams object replaces the existing one, so any margins or
                    // gravity set on the old params are not carried over.
                    FrameLayout.LayoutParams flRotationParams = new FrameLayout.LayoutParams(
                            measuredWidth,
                            measuredHeight
                    );

                    flRotationView.setLayoutParams(flRotationParams);
                    flRotationView.requestLayout();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            chartAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    int measuredHeight = cvGraphLayout.getHeight();
                    int measuredWidth = cvGraphLayout.getWidth();

                    // Resets the chart in the same way as the frame callback, so the result does
                    // not depend on which end callback runs first.
                    lineChart.setRotation(0);
                    lineChart.setTranslationX((measuredWidth - measuredHeight) / 342);
                    lineChart.setTranslationY((measuredHeight - measuredWidth) / 324);

                    FrameLayout.LayoutParams flRotationParams = new FrameLayout.LayoutParams(
                            measuredWidth,
                            measuredHeight
                    );

                    lineChart.setLayoutParams(flRotationParams);
                    lineChart.requestLayout();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Visibility switches right away, while both animations are still running.
            layoutLandscape.setVisibility(View.GONE);
            layoutPortrait.setVisibility(View.VISIBLE);
        }
    }

    /*
     * Moves the delivery statistics date window shown in tvDateDs backward or forward with two arrow
     * buttons, then asks for chart data for the new window. setArrowBehaviour picks a mode from the
     * length of the text. A day range shifts by its own span in days, and a month range shifts by
     * whole months. In both modes the text in tvDateDs is the shared state: each click parses it,
     * computes the adjacent window, writes the new text back and passes the window as dd/MM/yyyy
     * strings to volleyGetChartData. The next arrow is greyed and disabled once the window reaches the
     * current date, and a forward window is clamped so it does not end after now.
     */
    /**
     * Statistics screen that also serves as its own click, date-range-picker and chart-selection
     * listener; the fields below are read inside the arrow handlers and must be set before
     * setArrowBehaviour runs, context in particular because every colour lookup goes through it.
     */

    //<editor-fold desc="Arrow Behaviour">

    private void setArrowBehaviour(){

        // A day range ("dd MMM yyyy - dd MMM yyyy") is 25 characters long, otherwise it is a month range
        if (b.tvDateDs.getText().toString().trim().length() == 25){
            // Day mode: dateFormat parses each half of the label and outFormat builds request
            // strings; both are captured by the click handlers below, which keep treating the
            // label as day dates until setArrowBehaviour runs again and replaces the listeners.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            SimpleDateFormat outFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            String dateRange = b.tvDateDs.getText().toString().trim();
            // Captured once here, so every later comparison with today in the next handler uses
            // the moment setArrowBehaviour ran, not the moment of the click.
            Calendar cal = Calendar.getInstance();
            dateRange.substring(0, dateRange.indexOf("-") - 1);
            // The separator is " - ", so indexOf("-") + 2 skips the dash and the following space
            // to reach the end date, while the start date is the text up to indexOf("-") - 1.
            String endDateText = dateRange.substring(dateRange.indexOf("-") + 2);
            try {
                Date endDate = dateFormat.parse(endDateText);
                Date today = cal.getTime();
                // Compared as formatted strings so only the calendar day matters; an end date
                // equal to today greys and disables the next arrow so the window cannot move past
                // today.
                if (dateFormat.format(endDate).equals(dateFormat.format(today))){
                    Log.i("DeliveryStatistics", "setArrowBehaviour: Hit 1");
                    b.ivArrowNextDates.setEnabled(false);
                    b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                } else {
                    Log.i("DeliveryStatistics", "setArrowBehaviour: Hit 2");
                    b.ivArrowNextDates.setEnabled(true);
                    b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            b.ivArrowNextDates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String currentRange = b.tvDateDs.getText().toString().trim();
                        String startText = currentRange.substring(0, currentRange.indexOf("-") - 1);
                        String endText = currentRange.substring(currentRange.indexOf("-") + 2);
                        Date startDate = dateFormat.parse(startText);
                        Date endDate = dateFormat.parse(endText);
                        // Span of the current window: a window from day D to day D+6 gives 6 days
                        // in milliseconds, and the next window keeps that span.
                        long rangeMillis = endDate.getTime() - startDate.getTime();

                        Calendar nextStart = Calendar.getInstance();
                        nextStart.setTime(endDate);
                        // The next window starts the day after the current end; with the example
                        // it runs from D+7 to D+13.
                        nextStart.add(Calendar.DAY_OF_MONTH, 1);
                        outFormat.format(nextStart.getTime());

                        Calendar nextEnd = Calendar.getInstance();
                        nextEnd.setTime(nextStart.getTime());
                        // The span is added as a long count of milliseconds, so a window of any
                        // length, such as a whole month, keeps its span.
                        nextEnd.setTimeInMillis(nextEnd.getTimeInMillis() + rangeMillis);
                        outFormat.format(nextEnd.getTime());

                        String newStart;
                        // If the new start is at or after the captured current moment, the start
                        // is clamped to today and next is disabled; otherwise next is enabled.
                        if (cal.getTime().compareTo(nextStart.getTime()) <= 0){
                            b.ivArrowNextDates.setEnabled(false);
                            b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                            newStart = outFormat.format(cal.getTime());
                        } else {
                            b.ivArrowNextDates.setEnabled(true);
                            b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
                            newStart = outFormat.format(nextStart.getTime());
                        }

                        String newEnd;
                        // Same clamp for the end; this branch runs last, so its enable state
                        // replaces the one set for the start.
                        if (cal.getTime().compareTo(nextEnd.getTime()) <= 0){
                            b.ivArrowNextDates.setEnabled(false);
                            b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                            newEnd = outFormat.format(cal.getTime());
                        } else {
                            b.ivArrowNextDates.setEnabled(true);
                            b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
                            newEnd = outFormat.format(nextEnd.getTime());
                        }

                        Log.i("DeliveryStatistics", "onClick : Next Dates = " + newStart + " to " + newEnd);
                        // Converted through BasicUtils into the "dd MMM yyyy" display form so the
                        // label keeps the 25-character day-range shape checked at the top.
                        String displayStart = basicUtils.getCustomFormattedDate(newStart, "dd/MM/yyyy", "dd MMM yyyy");
                        String displayEnd = basicUtils.getCustomFormattedDate(newEnd, "dd/MM/yyyy", "dd MMM yyyy");
                        b.tvDateDs.setText(displayStart + " - " + displayEnd);

                        String updatedRange = b.tvDateDs.getText().toString().trim();
                        // The end date is midnight while the captured moment is later in the day,
                        // so an end falling on today passes the clamp above with next enabled;
                        // this string check disables next in that case.
                        if (updatedRange.substring(updatedRange.indexOf("-") + 2).equals(dateFormat.format(cal.getTime()))){
                            b.ivArrowNextDates.setEnabled(false);
                            b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                        }

                        // The request strings are derived back from the displayed dates, so the
                        // request and the label show the same window.
                        String requestStart = basicUtils.getCustomFormattedDate(displayStart, "dd MMM yyyy", "dd/MM/yyyy");
                        String requestEnd = basicUtils.getCustomFormattedDate(displayEnd, "dd MMM yyyy", "dd/MM/yyyy");
                        // Uses the search-bar branch only when the bar is visible and a company
                        // name is set, otherwise myDb's branch; day windows pass 0 as the third
                        // argument.
                        if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0){
                            volleyGetChartData(requestStart, requestEnd, 0, branchId, branchCompanyName, false);
                        } else {
                            volleyGetChartData(requestStart, requestEnd, 0, String.valueOf(myDb.getBranchId()), "", false);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });

            b.ivArrowPreviousDates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String currentRange = b.tvDateDs.getText().toString().trim();
                        String startText = currentRange.substring(0, currentRange.indexOf("-") - 1);
                        String endText = currentRange.substring(currentRange.indexOf("-") + 2);
                        Date startDate = dateFormat.parse(startText);
                        // Span of the current window, applied backwards so the previous window has
                        // the same length.
                        long rangeMillis = dateFormat.parse(endText).getTime() - startDate.getTime();

                        Calendar previousEnd = Calendar.getInstance();
                        previousEnd.setTime(startDate);
                        // The previous window ends the day before the current start; for a window
                        // D..D+6 it becomes D-7..D-1.
                        previousEnd.add(Calendar.DAY_OF_MONTH, -1);
                        String newEnd = outFormat.format(previousEnd.getTime());

                        Calendar previousStart = Calendar.getInstance();
                        previousStart.setTime(previousEnd.getTime());
                        // The span is taken off as a long count of milliseconds, so a window of
                        // any length, such as a whole month, keeps its span.
                        previousStart.setTimeInMillis(previousStart.getTimeInMillis() - rangeMillis);
                        String newStart = outFormat.format(previousStart.getTime());

                        Log.i("DeliveryStatistics", "onClick : Next Dates = " + newStart + " to " + newEnd);
                        String displayStart = basicUtils.getCustomFormattedDate(newStart, "dd/MM/yyyy", "dd MMM yyyy");
                        String displayEnd = basicUtils.getCustomFormattedDate(newEnd, "dd/MM/yyyy", "dd MMM yyyy");
                        b.tvDateDs.setText(displayStart + " - " + displayEnd);

                        String requestStart = basicUtils.getCustomFormattedDate(displayStart, "dd MMM yyyy", "dd/MM/yyyy");
                        String requestEnd = basicUtils.getCustomFormattedDate(displayEnd, "dd MMM yyyy", "dd/MM/yyyy");
                        if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0){
                            volleyGetChartData(requestStart, requestEnd, 0, branchId, branchCompanyName, false);
                        } else {
                            volleyGetChartData(requestStart, requestEnd, 0, String.valueOf(myDb.getBranchId()), "", false);
                        }

                        // Moving back always leaves a later window available, so next is
                        // re-enabled and no clamp to today is needed.
                        b.ivArrowNextDates.setEnabled(true);
                        b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            // Month mode: the label reads "MMM yyyy - MMM yyyy", and parsing a month with this
            // format yields the first day of that month.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
            SimpleDateFormat outFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            // Next is disabled when the end month of the label is the current month.
            if (dateFormat.format(new Date()).equals(b.tvDateDs.getText().toString().trim().substring(b.tvDateDs.getText().toString().trim().indexOf("-") + 2))){
                b.ivArrowNextDates.setEnabled(false);
                b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
            } else {
                b.ivArrowNextDates.setEnabled(true);
                b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
            }

            b.ivArrowNextDates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String currentRange = b.tvDateDs.getText().toString().trim();
                    String startText = currentRange.substring(0, currentRange.indexOf("-") - 1);
                    String endText = currentRange.substring(currentRange.indexOf("-") + 2);
                    String startDayText = "01 " + startText;
                    String endDayText = "01 " + endText;
                    basicUtils.getCustomFormattedDate(startDayText, "dd MMM yyyy", "dd/MM/yyyy");
                    String endDayFormatted = basicUtils.getCustomFormattedDate(endDayText, "dd MMM yyyy", "dd/MM/yyyy");
                    getLastDateOfMonth(endDayFormatted);
                    try {
                        Date startDate = dateFormat.parse(startText);
                        Date endDate = dateFormat.parse(endText);
                        // Approximate number of months covered by the current range
                        String monthsText = String.valueOf((endDate.getTime() - startDate.getTime()) / 1000L / 60L / 60L / 24L / 30L);
                        // Integer division of the day count by 30 gives the month span: starts 61
                        // days apart give 2, and a single-month window gives 0.
                        int months = Integer.parseInt(monthsText.contains(".") ? monthsText.substring(monthsText.indexOf(".")) : monthsText);

                        Calendar nextStart = Calendar.getInstance();
                        nextStart.setTime(endDate);
                        // The next window starts on the first day of the month after the current
                        // end month and ends months later, so its length in months matches the
                        // current window.
                        nextStart.add(Calendar.MONTH, 1);

                        Calendar nextEnd = Calendar.getInstance();
                        nextEnd.setTime(nextStart.getTime());
                        nextEnd.add(Calendar.MONTH, months);

                        String nextStartText = outFormat.format(nextStart.getTime());
                        // The end goes through getLastDateOfMonth and is parsed back with
                        // outFormat, so that call must return a dd/MM/yyyy string or the
                        // ParseException handler below is taken.
                        String nextEndText = getLastDateOfMonth(outFormat.format(nextEnd.getTime()));
                        Date newStartDate = outFormat.parse(nextStartText);
                        Date newEndDate = outFormat.parse(nextEndText);
                        Date now = Calendar.getInstance().getTime();
                        // When the new end is not in the past, next is disabled and the end is
                        // clamped to the current moment so the request does not reach past now;
                        // otherwise next keeps its current state.
                        if (now.compareTo(newEndDate) <= 0){
                            b.ivArrowNextDates.setEnabled(false);
                            b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                            newEndDate = now;
                        }

                        String requestStart = outFormat.format(newStartDate);
                        String requestEnd = outFormat.format(newEndDate);
                        // The label shows only month and year, so a clamped end still displays as
                        // the current month and keeps the month-range shape.
                        String displayStart = dateFormat.format(newStartDate);
                        String displayEnd = dateFormat.format(newEndDate);
                        Log.i("DeliveryStatistics", "ivArrowNextDates: Volley " + requestStart + " to " + requestEnd + " Date = " + displayStart + " to " + displayEnd);
                        b.tvDateDs.setText(displayStart + " - " + displayEnd);
                        // Same branch choice as the day handlers, with 1 as the third argument for
                        // month windows.
                        if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0){
                            volleyGetChartData(requestStart, requestEnd, 1, branchId, branchCompanyName, false);
                        } else {
                            volleyGetChartData(requestStart, requestEnd, 1, String.valueOf(myDb.getBranchId()), "", false);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Log.i("DeliveryStatistics", "ivArrowNextDates: Exception : " + e.toString());
                    }
                }
            });

            b.ivArrowPreviousDates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String currentRange = b.tvDateDs.getText().toString().trim();
                    String startText = currentRange.substring(0, currentRange.indexOf("-") - 1);
                    String endText = currentRange.substring(currentRange.indexOf("-") + 2);
                    String startDayText = "01 " + startText;
                    String endDayText = "01 " + endText;
                    basicUtils.getCustomFormattedDate(startDayText, "dd MMM yyyy", "dd/MM/yyyy");
                    String endDayFormatted = basicUtils.getCustomFormattedDate(endDayText, "dd MMM yyyy", "dd/MM/yyyy");
                    getLastDateOfMonth(endDayFormatted);
                    try {
                        Date startDate = dateFormat.parse(startText);
                        // Approximate number of months covered by the current range
                        String monthsText = String.valueOf((dateFormat.parse(endText).getTime() - startDate.getTime()) / 1000L / 60L / 60L / 24L / 30L);
                        int months = Integer.parseInt(monthsText.contains(".") ? monthsText.substring(monthsText.indexOf(".")) : monthsText);

                        Calendar previousEnd = Calendar.getInstance();
                        previousEnd.setTime(startDate);
                        // The previous window ends in the month before the current start and
                        // starts months earlier, keeping the month span.
                        previousEnd.add(Calendar.MONTH, -1);

                        Calendar previousStart = Calendar.getInstance();
                        previousStart.setTime(previousEnd.getTime());
                        previousStart.add(Calendar.MONTH, -months);

                        // The end goes through getLastDateOfMonth and back through outFormat, as
                        // in the next handler.
                        String previousEndText = getLastDateOfMonth(outFormat.format(previousEnd.getTime()));
                        String previousStartText = outFormat.format(previousStart.getTime());
                        Date newStartDate = outFormat.parse(previousStartText);
                        Date newEndDate = outFormat.parse(previousEndText);
                        Date now = Calendar.getInstance().getTime();
                        // Same clamp as the next handler; an end month before the current start is
                        // normally already in the past, so it rarely applies here.
                        if (now.compareTo(newEndDate) <= 0){
                            b.ivArrowNextDates.setEnabled(false);
                            b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.medium_grey), PorterDuff.Mode.SRC_IN);
                            newEndDate = now;
                        }

                        String requestStart = outFormat.format(newStartDate);
                        String requestEnd = outFormat.format(newEndDate);
                        String displayStart = dateFormat.format(newStartDate);
                        String displayEnd = dateFormat.format(newEndDate);
                        Log.i("DeliveryStatistics", "ivArrowNextDates: Volley " + requestStart + " to " + requestEnd + " Date = " + displayStart + " to " + displayEnd);
                        b.tvDateDs.setText(displayStart + " - " + displayEnd);
                        if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0){
                            volleyGetChartData(requestStart, requestEnd, 1, branchId, branchCompanyName, false);
                        } else {
                            volleyGetChartData(requestStart, requestEnd, 1, String.valueOf(myDb.getBranchId()), "", false);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Outside the try, so next is re-enabled after every click, including one
                    // whose parsing failed.
                    b.ivArrowNextDates.setEnabled(true);
                    b.ivArrowNextDates.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
                }
            });
        }
    }
    //</editor-fold>

    /*
     * Shows delivery statistics for a chosen date range and branch. A header lets the user switch
     * between a day-range picker and a month-range picker, and confirming sends the range to
     * volleyGetChartData. onClick handles every tap. It keeps isOnlyMonth in step with whichever
     * picker panel is visible, and its tvOk branch reads that flag and the search bar state to choose
     * the date format and the branch. setUpStatCalculation sums a ChartItem list into totals,
     * percentages and progress bars. The header text tvDateDs is the shared state: opening the picker
     * reads its length to choose a mode, and confirming rewrites it from the chosen picker.
     */
    /**
     * Activity that also acts as the click listener for its own views, so every tappable view must be
     * routed through onClick by its id.
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHome:
                finish();
                break;

            // Cancel only swaps the headers back, so tvDateDs and the previous data stay
            // unchanged.
            case R.id.tvCancel:
                b.llHeaderDate.setVisibility(View.INVISIBLE);
                b.llHeaderNormal.setVisibility(View.VISIBLE);
                break;

            case R.id.tvOk:
                b.llHeaderDate.setVisibility(View.INVISIBLE);
                b.llHeaderNormal.setVisibility(View.VISIBLE);

                // Both conditions are needed: a visible bar with no chosen branch (blank name)
                // falls through to the default branch below.
                if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0) {
                    if (!isOnlyMonth) {
                        isDayFormatSelected = true;

                        // tvDateDs takes the confirmed day text first, because the range is then
                        // parsed back out of tvDateDs, not out of tvDay.
                        b.tvDateDs.setText(b.tvDay.getText().toString());

                        SimpleDateFormat sdfNormal = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                        SimpleDateFormat sdfServer = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                        String dateString = b.tvDateDs.getText().toString().trim();
                        // Splits the text "dd MMM yyyy - dd MMM yyyy" around the dash. With
                        // 11-character dates the dash sits at index 12, so the start is
                        // substring(0, 11) and the end begins at index 14, past the dash and its
                        // following space.
                        String sDate = dateString.substring(0, dateString.indexOf("-") - 1);
                        String eDate = dateString.substring(dateString.indexOf("-") + 2);

                        Log.i("DeliveryStatistics", "onClick: SDAte = " + sDate + " EDate = " + eDate);

                        try {
                            // Both dates are converted from display form to the dd/MM/yyyy form
                            // before the call. The fourth argument 0 marks a day-range request,
                            // and the final true is passed on every tvOk request.
                            volleyGetChartData(sdfServer.format(sdfNormal.parse(sDate)), sdfServer.format(sdfNormal.parse(eDate)),
                                    0, branchId, branchCompanyName, true
                            );
                        } catch (ParseException e) {
                            // If either date fails to parse, no request is sent, but the header
                            // has already been switched back and tvDateDs already shows the new
                            // text.
                            e.printStackTrace();
                        }
                    } else {
                        isDayFormatSelected = false;

                        b.tvDateDs.setText(b.tvMonth.getText().toString());

                        SimpleDateFormat sdfNormal = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                        SimpleDateFormat sdfServer = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                        String dateString = b.tvDateDs.getText().toString().trim();
                        // The month text has the form "MMM yyyy - MMM yyyy". The dash sits at
                        // index 9, so the start month is substring(0, 8) and the end month begins
                        // at index 11.
                        String sDate = dateString.substring(0, dateString.indexOf("-") - 1);
                        String eDate = dateString.substring(dateString.indexOf("-") + 2);

                        Log.i("DeliveryStatistics", "onClick: SDAte = " + sDate + " EDate = " + eDate);

                        // Prefixing "01 " makes the start month parseable by the dd MMM yyyy
                        // pattern and anchors it to the first day of that month.
                        sDate = "01 " + sDate;
                        // The end month is turned into a month-end date by
                        // getCorrectLastDateOfMonth. Its result is passed to the request as-is,
                        // while the start date is reformatted here.
                        eDate = getCorrectLastDateOfMonth(eDate);

                        try {
                            // The fourth argument 1 marks a month-range request. Only sDate can
                            // throw here, since eDate is not parsed again.
                            volleyGetChartData(sdfServer.format(sdfNormal.parse(sDate)), eDate,
                                    1, branchId, branchCompanyName, true
                            );
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Log.e("DeliveryStatistics", "onClick: Exception = " + e.toString());
                        }
                    }
                } else {

                    // Same day and month handling as above. The only difference is that the
                    // request uses the branch id stored in myDb with an empty company name.
                    if (!isOnlyMonth) {
                        isDayFormatSelected = true;

                        b.tvDateDs.setText(b.tvDay.getText().toString());

                        SimpleDateFormat sdfNormal = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                        SimpleDateFormat sdfServer = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                        String dateString = b.tvDateDs.getText().toString().trim();
                        String sDate = dateString.substring(0, dateString.indexOf("-") - 1);
                        String eDate = dateString.substring(dateString.indexOf("-") + 2);

                        Log.i("DeliveryStatistics", "onClick: SDAte = " + sDate + " EDate = " + eDate);

                        try {
                            volleyGetChartData(sdfServer.format(sdfNormal.parse(sDate)), sdfServer.format(sdfNormal.parse(eDate)),
                                    0, String.valueOf(myDb.getBranchId()), "", true
                            );
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        isDayFormatSelected = false;

                        b.tvDateDs.setText(b.tvMonth.getText().toString());

                        SimpleDateFormat sdfNormal = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                        SimpleDateFormat sdfServer = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                        String dateString = b.tvDateDs.getText().toString().trim();
                        String sDate = dateString.substring(0, dateString.indexOf("-") - 1);
                        String eDate = dateString.substring(dateString.indexOf("-") + 2);

                        Log.i("DeliveryStatistics", "onClick: SDAte = " + sDate + " EDate = " + eDate);

                        sDate = "01 " + sDate;
                        eDate = getCorrectLastDateOfMonth(eDate);

                        try {
                            volleyGetChartData(sdfServer.format(sdfNormal.parse(sDate)), eDate,
                                    1, String.valueOf(myDb.getBranchId()), "", true
                            );
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Log.e("DeliveryStatistics", "onClick: Exception = " + e.toString());
                        }
                    }
                }
                break;

            case R.id.tvDateMonth: {
                // Switching to month mode: the month tab is highlighted and the month panel slides
                // in, while the day panel is removed from layout with GONE.
                isOnlyMonth = true;
                tvMonthPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                tvMonthPicker.setTextColor(Color.WHITE);
                tvDayPicker.setTextColor(Color.BLACK);
                tvDayPicker.setBackgroundColor(Color.TRANSPARENT);

                Animation animation = AnimationUtils.loadAnimation(context, R.anim.right_to_left);
                b.llMonth.startAnimation(animation);

                b.llMonth.setVisibility(View.VISIBLE);
                b.llDay.setVisibility(View.GONE);

                // Both tabs are disabled during the switch. After 300 ms only the day tab is
                // re-enabled, so taps during the slide are ignored and the current tab cannot be
                // selected again.
                b.tvDateMonth.setEnabled(false);
                b.tvDateDay.setEnabled(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        b.tvDateDay.setEnabled(true);

                    }
                }, 300);

                break;
            }

            case R.id.tvDateDay: {
                // Mirror of the month switch. It highlights the day tab, slides in the day panel
                // and later re-enables only the month tab.
                isOnlyMonth = false;
                tvDayPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                tvDayPicker.setTextColor(Color.WHITE);
                tvMonthPicker.setTextColor(Color.BLACK);
                tvMonthPicker.setBackgroundColor(Color.TRANSPARENT);

                Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                b.llDay.startAnimation(animation);

                b.llDay.setVisibility(View.VISIBLE);
                b.llMonth.setVisibility(View.GONE);

                b.tvDateDay.setEnabled(false);
                b.tvDateMonth.setEnabled(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        b.tvDateMonth.setEnabled(true);

                    }
                }, 300);

                break;
            }

            case R.id.flDay:
                // Opens the day-range picker. The shared false argument is also passed to the
                // month picker below.
                selectDate(false);
                break;

            case R.id.flMonth:
                setUpMonthPickerDialog(false);
                break;

            case R.id.cDateSelectDs:
                // Opens the date header over the normal one. The mode shown depends on the format
                // of the text already in tvDateDs.
                b.llHeaderNormal.setVisibility(View.INVISIBLE);
                b.llHeaderDate.setVisibility(View.VISIBLE);

                Log.i("DeliveryStatistics", "onClick: Length = " + b.tvDateDs.getText().toString().trim().length());

                // A day range ("dd MMM yyyy - dd MMM yyyy") is 25 characters long
                if (b.tvDateDs.getText().toString().trim().length() == 25) {
                    // Current text is a day range, so day mode is restored with the same tab,
                    // animation and re-enable steps as tvDateDay.
                    isOnlyMonth = false;
                    tvDayPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                    tvDayPicker.setTextColor(Color.WHITE);
                    tvMonthPicker.setTextColor(Color.BLACK);
                    tvMonthPicker.setBackgroundColor(Color.TRANSPARENT);

                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                    b.llDay.startAnimation(animation);

                    b.llDay.setVisibility(View.VISIBLE);
                    b.llMonth.setVisibility(View.GONE);
                    b.tvDateDay.setEnabled(false);
                    b.tvDateMonth.setEnabled(false);

                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            b.tvDateMonth.setEnabled(true);

                        }
                    }, 300);

                    // The current range seeds the day picker, while the month picker gets a
                    // default of last month to this month. The Calendar is moved back one month
                    // for the start, so a cancel-free switch to month mode has a valid range to
                    // parse.
                    b.tvDay.setText(b.tvDateDs.getText().toString());
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    cal.add(Calendar.MONTH, -1);
                    String dateString = sdf.format(cal.getTime()) + " - " + sdf.format(new Date());
                    b.tvMonth.setText(dateString);
                } else {
                    // Any other length, such as the 19-character "MMM yyyy - MMM yyyy", is treated
                    // as a month range.
                    isOnlyMonth = true;
                    tvMonthPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                    tvMonthPicker.setTextColor(Color.WHITE);
                    tvDayPicker.setTextColor(Color.BLACK);
                    tvDayPicker.setBackgroundColor(Color.TRANSPARENT);

                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.right_to_left);
                    b.llMonth.startAnimation(animation);

                    b.llMonth.setVisibility(View.VISIBLE);
                    b.llDay.setVisibility(View.GONE);
                    b.tvDateMonth.setEnabled(false);
                    b.tvDateDay.setEnabled(false);

                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            b.tvDateDay.setEnabled(true);

                        }
                    }, 300);

                    // Mirror of the day case: the month picker gets the current text, and the day
                    // picker defaults to today on both ends.
                    b.tvMonth.setText(b.tvDateDs.getText().toString());
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                    String dateString = sdf.format(new Date()) + " - " + sdf.format(new Date());
                    b.tvDay.setText(dateString);
                }
                break;

            case R.id.ivClearSearch:
                // Clearing the text does not reset branchId or branchCompanyName, so the last
                // chosen branch still applies on tvOk while the bar is visible.
                searchBranch.setText("");
                break;
        }
    }

    /**
     * Sums each counter over all rows, derives ratios, and writes both the plain and the secondary
     * (b.*2) views. Every count is parsed with Integer.parseInt, so each getter must return a
     * decimal integer string.
     */
    public void setUpStatCalculation(ArrayList<ChartItem> items) {
        int expected = 0, inbound = 0, manifest = 0, totalDrs = 0, deliveryUpdate = 0, pod = 0, noAction = 0;


        for (int i = 0; i < items.size(); i++) {
            expected = expected + Integer.parseInt(items.get(i).getTotalLoadExpected());
            inbound = inbound + Integer.parseInt(items.get(i).getTotalInbound());
            manifest = manifest + Integer.parseInt(items.get(i).getTotalManifest());
            totalDrs = totalDrs + Integer.parseInt(items.get(i).getTotalOutForDelivery());
            // A delivery update counts both delivered and undelivered shipments, so both outcomes
            // add to this total.
            deliveryUpdate = deliveryUpdate + Integer.parseInt(items.get(i).getTotalDelivered()) + Integer.parseInt(items.get(i).getTotalUnDelivered());
            pod = pod + Integer.parseInt(items.get(i).getTotalPOD());
            noAction = noAction + Integer.parseInt(items.get(i).getNoAction());
        }

        // Inbound and out-for-delivery are measured against the expected load. For example,
        // expected 200, inbound 150 and totalDrs 120 give 75% and 60%.
        double inboundPercentage = ((double) inbound / expected) * 100;
        double totalDrsPercentage = ((double) totalDrs / expected) * 100;

        // Delivery updates, POD and no-action are measured against totalDrs, not against expected.
        // With totalDrs 120, deliveryUpdate 90 gives 75% and pod 30 gives 25%.
        double deliveryUpdatePercentage = ((double) deliveryUpdate / totalDrs) * 100;
        double podPercentage = ((double) pod / totalDrs) * 100;
        double noActionPercentage = ((double) noAction / totalDrs) * 100;

        Log.i("DeliveryStatistics", "Values = " + inbound + " " + totalDrs + " " + deliveryUpdate + " " + pod + " " + noAction);
        Log.i("DeliveryStatistics", "Values vajok = " + expected + " " + totalDrs);
        Log.i("DeliveryStatistics", "Values Percentage = " + inboundPercentage + " " + totalDrsPercentage + " " + deliveryUpdatePercentage + " " + podPercentage + " " + noActionPercentage);

        // A 0/0 division in double gives NaN, which happens when no rows arrive or all counts are
        // zero. Each ratio is therefore reset to 0 so the text shows "0%".
        if (Double.isNaN(inboundPercentage)) {
            inboundPercentage = 0;
        }

        if (Double.isNaN(totalDrsPercentage)) {
            totalDrsPercentage = 0;
        }

        if (Double.isNaN(deliveryUpdatePercentage)) {
            deliveryUpdatePercentage = 0;
        }

        if (Double.isNaN(podPercentage)) {
            podPercentage = 0;
        }

        if (Double.isNaN(noActionPercentage)) {
            noActionPercentage = 0;
        }

        tvExpected.setText(String.valueOf(expected));
        tvInbound.setText(String.valueOf(inbound));
        b.tvInboundValue.setText(String.valueOf(inbound));
        tvManifest.setText(String.valueOf(manifest));
        tvTotalDrs.setText(String.valueOf(totalDrs));
        tvDeliveryUpdate.setText(String.valueOf(deliveryUpdate));
        b.tvDeliveryUpdateValue.setText(String.valueOf(deliveryUpdate));
        tvPodUploaded.setText(String.valueOf(pod));
        b.tvPodUploadedValue.setText(String.valueOf(pod));
        tvNoAction.setText(String.valueOf(noAction));

        // The "##.##" pattern keeps at most two decimals. For example, 2 out of 3 is 66.666…,
        // which shows as "66.67%".
        tvInboundPercentage.setText(new DecimalFormat("##.##").format(inboundPercentage) + "%");
        b.tvInboundPercentage2.setText(new DecimalFormat("##.##").format(inboundPercentage) + "%");
        tvTotalDrsPercentage.setText(new DecimalFormat("##.##").format(totalDrsPercentage) + "%");
        tvDeliveryUpdatePercentage.setText(new DecimalFormat("##.##").format(deliveryUpdatePercentage) + "%");
        b.tvDeliveryUpdatePercentage2.setText(new DecimalFormat("##.##").format(deliveryUpdatePercentage) + "%");
        tvPodUploadedPercentage.setText(new DecimalFormat("##.##").format(podPercentage) + "%");
        b.tvPodUploadedPercentage2.setText(new DecimalFormat("##.##").format(podPercentage) + "%");
        tvNoActionPercentage.setText(new DecimalFormat("##.##").format(noActionPercentage) + "%");

        try {
            // Each bar's value is read back from its displayed text rather than from the double,
            // so it matches what the user sees, truncated to an int. For example, "66.67%" gives
            // progress 66.
            pbInbound.setProgress((int) Double.parseDouble(tvInboundPercentage.getText().toString().replace("%", "")));
            b.pbInbound2.setProgress((int) Double.parseDouble(b.tvInboundPercentage2.getText().toString().replace("%", "")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // If the displayed text does not parse back as a number, for instance when a nonzero
            // count was divided by zero and formatted as infinity, the main bar is drawn full at
            // 100.
            pbInbound.setProgress(100);
        }

        try {
            // Out-for-delivery has no secondary view, so only the main bar is set.
            pbTotalDrs.setProgress((int) Double.parseDouble(tvTotalDrsPercentage.getText().toString().replace("%", "")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            pbTotalDrs.setProgress(100);
        }

        try {
            // Uses the same read-back from text as inbound, for both the main and the secondary
            // delivery-update bars.
            pbDeliveryUpdate.setProgress((int) Double.parseDouble(tvDeliveryUpdatePercentage.getText().toString().replace("%", "")));
            b.pbDeliveryUpdate2.setProgress((int) Double.parseDouble(b.tvDeliveryUpdatePercentage2.getText().toString().replace("%", "")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            pbDeliveryUpdate.setProgress(100);
        }

        try {
            // Uses the same read-back from text for the POD bars, with the main bar falling back
            // to 100 on a parse failure.
            pbPodUploaded.setProgress((int) Double.parseDouble(tvPodUploadedPercentage.getText().toString().replace("%", "")));
            b.pbPodUploaded2.setProgress((int) Double.parseDouble(b.tvPodUploadedPercentage2.getText().toString().replace("%", "")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            pbPodUploaded.setProgress(100);
        }

        try {
            // The no-action bar is the last one and, like totalDrs, has no secondary copy.
            pbNoAction.setProgress((int) Double.parseDouble(tvNoActionPercentage.getText().toString().replace("%", "")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            pbNoAction.setProgress(100);
        }
    }

    /*
     * Builds four statistics charts: a grouped bar chart of expected against inbound load, and three
     * single-line charts for delivered, POD and out-for-delivery (labelled DRS) figures. Each setup
     * method takes a list of ChartItem rows, a mode that picks formatted-date labels (0) or month
     * labels (any other value), and a flag that switches between raw counts and percentages. Every
     * method takes the same path: style the chart held in the view binding, build an x-axis label
     * array and keep it in a field, turn row index i into entry x = i, wrap the entries in a styled
     * data set, then set the data and redraw. The binding and context fields must be assigned before
     * any setup method runs.
     */
    /**
     * Activity that owns the charts; it implements click, date-range and chart-selection callbacks,
     * while the methods below only configure and fill the charts.
     */

    /*############################################################ Setup Other Graphs ################################*/
    /*
    * Grouped bar graph of expected vs inbound counts or percentage
    * */
    public void setUpInboundBarGraphs(ArrayList<ChartItem> graphData, int mode, boolean showPercentage) {
        // Dragging stays on after this method ends, so the user can pan along the x axis.
        b.barChart2.setDragEnabled(true);
        b.barChart2.setScaleEnabled(true);
        b.barChart2.setDrawBarShadow(false);
        b.barChart2.setDrawValueAboveBar(false);

        // Scaling is switched off here, after it was switched on above; this later call decides
        // the final state, so neither axis can be zoomed.
        b.barChart2.setScaleEnabled(false);
        b.barChart2.setPinchZoom(false);
        // Only the right axis shows values; the left one is hidden but still gets a zero minimum
        // below.
        b.barChart2.getAxisLeft().setEnabled(false);

        b.barChart2.animateY(600);

        b.barChart2.getDescription().setEnabled(false);
        b.barChart2.getXAxis().setDrawGridLines(false);

        YAxis leftAxis = b.barChart2.getAxisLeft();
        YAxis rightAxis = b.barChart2.getAxisRight();
        // LargeValueFormatter shortens big axis values, for example 1500 is shown as 1.5k.
        rightAxis.setValueFormatter(new LargeValueFormatter());
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        // One label per row; an empty list gives an empty array, no entries and an empty chart.
        final String[] xAxisValues = new String[graphData.size()];

        // Only mode 0 uses dates; every other mode value, not just 1, falls to the month labels.
        if (mode == 0) {
            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = getFormattedDate(graphData.get(i).getRefDate());
            }

        } else {

            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = graphData.get(i).getRefMonth();

            }
        }
        // Keeps the bar chart's labels in a field; each call replaces the array stored by the
        // previous call.
        inboundLabels = xAxisValues;
        final XAxis xAxis =   b.barChart2.getXAxis();
        // A granularity of 1 lets a label appear at every integer x, so every group can be
        // labelled.
        xAxis.setGranularity(1f); // only intervals of 1 day

        // Maps an axis value to a label by truncating it to an int index, so -0.4 and 0.9 both
        // give label 0.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String text = null;
                try {
                    text = xAxisValues[(int) value];
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Log.e("DeliveryStatistics", "ValueFormatter Error = " + e.getMessage());
                    xAxis.setGranularityEnabled(false);
                }
                return text;
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(7f);
        // Entry x is the row index, which lines each bar up with the label of the same index.
        ArrayList<BarEntry> bGroupDpre = new ArrayList<>(); //Expected Data
        ArrayList<BarEntry> bGroupDpa = new ArrayList<>();  //Inbound Data
        for (int i = 0; i < graphData.size(); i++) {
            if (showPercentage) {
                // In percentage mode every expected bar is a fixed 100, a full-height reference
                // for the inbound percentage beside it.
                bGroupDpre.add(new BarEntry(i, 100f));
            } else {
                // Counts arrive as strings; a non-numeric or null value makes Float.parseFloat
                // throw, and nothing in this method catches it.
                bGroupDpre.add(new BarEntry(i, Float.parseFloat(graphData.get(i).getTotalLoadExpected())));
            }
        }
        for (int i = 0; i < graphData.size(); i++) {
            if (showPercentage) {
                // Inbound percentage is read already computed from the row, unlike the DRS chart,
                // which computes its own.
                bGroupDpa.add(new BarEntry(i, Float.parseFloat(graphData.get(i).getInboundPercent())));
            } else {
                bGroupDpa.add(new BarEntry(i, Float.parseFloat(graphData.get(i).getTotalInbound())));
            }
        }
        BarDataSet barDataSet1, barDataSet2;
        // The legend text follows the flag, so the chart says whether it shows percentages or
        // counts.
        if (showPercentage) {
            barDataSet1 = new BarDataSet(bGroupDpre, "Expected %");
            barDataSet2 = new BarDataSet(bGroupDpa, "Inbound %");
        } else {
            barDataSet1 = new BarDataSet(bGroupDpre, "Expected Count");
            barDataSet2 = new BarDataSet(bGroupDpa, "Inbound Count");
        }


        // Every bar dimension scales from the axis line width; with a width of 1 this gives bars
        // of 0.35, a gap of 0.025 inside a group, a space of 0.25 between groups and a start at
        // -0.5.
        float xAxisWidth = xAxis.getAxisLineWidth();
        float barWidth = 0.35f * xAxisWidth;
        float groupSpace = 0.25f * xAxisWidth;
        float groupBarGap = 0.025f * xAxisWidth;
        float xAxisStartingPoint = -0.5f * xAxisWidth;
        Log.i("DeliveryStatistics", "bsetUpGraphsInbound XAxis Width = " + xAxisWidth + "\nBarTotalWidth = " + barWidth + "\nGroup Space = " + groupSpace +
                "\nBar Space = " + groupBarGap + "\nFrom X = " + xAxisStartingPoint);
        // Group width is (0.35 + 0.025) * 2 + 0.25 = 1.0 times the axis line width; at width 1
        // each group takes exactly one x unit, so group i spans i - 0.5 to i + 0.5 and sits
        // centred over label i.
        float groupSum = (barWidth + groupBarGap) * 2
                + groupSpace;

        Log.i("DeliveryStatistics", "bsetUpGraphsInbound applied formula = (barwidth + barSpace) * no of  bars + groupSpace = " +groupSum);

        barDataSet1.setColor(expectedGraphColor);
        barDataSet1.setValueTextColor(expectedGraphColor);
        barDataSet1.setHighLightColor(Color.rgb(255, 137, 137));
        barDataSet1.setHighlightEnabled(true);
        barDataSet1.setValueTextSize(8f);
        // Value text settings above have no effect while drawing of values is off.
        barDataSet1.setDrawValues(false);

        barDataSet2.setColor(inboundGraphColor);
        barDataSet2.setValueTextColor(inboundGraphColor);
        barDataSet2.setHighLightColor(Color.rgb(198, 229, 255));
        barDataSet2.setHighlightEnabled(true);
        barDataSet2.setValueTextSize(8f);
        barDataSet2.setDrawValues(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        // Order of data sets sets the order inside each group: expected on the left, inbound on
        // the right.
        BarData data = new BarData(dataSets);
        data.setBarWidth(barWidth);
        b.barChart2.setData(data);
        // groupBars has to run after setData and setBarWidth, because it moves the entries already
        // in the chart data; MPAndroidChart throws if no data has been set yet.
        b.barChart2.groupBars(xAxisStartingPoint, groupSpace, groupBarGap);
        // invalidate makes the chart redraw with the new data and grouping.
        b.barChart2.invalidate();

    }

    /*
    * Open Line Chart give delivery counts or percentage
    * */
    public void setUpLineGraphsDelivery(ArrayList<ChartItem> graphData, int mode, boolean showPercentage) {
        b.lineChart2.setDragEnabled(true);
        b.lineChart2.setScaleEnabled(false);
        b.lineChart2.setPinchZoom(false);
        b.lineChart2.getAxisLeft().setEnabled(false);
        b.lineChart2.getAxisRight().setDrawAxisLine(false);
        // Both axes animate over 600 ms each time the chart is set up again.
        b.lineChart2.animateXY(600, 600);

        YAxis rightAxis, leftAxis;
        b.lineChart2.getDescription().setEnabled(false);
        b.lineChart2.setDrawBorders(false);
        b.lineChart2.setBorderColor(R.color.siteBlue);
        b.lineChart2.setBorderWidth(0.5f);
        b.lineChart2.getXAxis().setDrawGridLines(false);
        rightAxis = b.lineChart2.getAxisRight();
        leftAxis = b.lineChart2.getAxisLeft();
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        rightAxis.setValueFormatter(new LargeValueFormatter());
        // The marker draws an icon at the highlighted point of the line.
        MarkerImage mv = new MarkerImage(context, R.mipmap.icon_marker);

        // An offset of -15 on each side with a 30 by 30 size centres the icon on the point.
        mv.setOffset(-15, -15);
        FSize size = new FSize();
        size.height = 30;
        size.width = 30;

        mv.setSize(size);
        b.lineChart2.setMarker(mv);
        // Extra side offsets keep the first and last x labels and the marker from being clipped at
        // the chart edges.
        b.lineChart2.setExtraRightOffset(10f);
        b.lineChart2.setExtraLeftOffset(30f);
        // Clears any highlight left over from earlier data, then hides the arrow and the selected
        // date and value views and greys the title, so no old selection shows with the new data.
        b.lineChart2.highlightValues(null);
        b.ivArrow2.setVisibility(View.GONE);
        b.tvSelectedDate2.setVisibility(View.GONE);
        b.tvSelectedValue2.setVisibility(View.GONE);
        b.tvTitleDelivery.setTextColor(getResources().getColor(R.color.default_grey));

        // Same label building as the bar chart, but stored in its own field for this chart.
        final String[] xAxisValues = new String[graphData.size()];

        if (mode == 0) {
            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = getFormattedDate(graphData.get(i).getRefDate());
            }

        } else {

            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = graphData.get(i).getRefMonth();

            }
        }
        deliveryLabels = xAxisValues;
        final XAxis xAxis =  b.lineChart2.getXAxis();
        // Granularity 2 puts labels at every second index at most, which leaves room for the
        // 7-point text.
        xAxis.setGranularity(2f);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String text = null;
                try {
                    text = xAxisValues[(int) value];
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Log.e("DeliveryStatistics", "ValueFormatter Error = " + e.getMessage());
                    xAxis.setGranularityEnabled(false);
                }
                return text;
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(7f);
        ArrayList<Entry> yVals3 = new ArrayList<>();
        for (int i = 0; i < graphData.size(); i++) {
            if (showPercentage) {
                // BarEntry is a subclass of Entry, so it fits in the line data list; percentages
                // are read from the row as strings.
                yVals3.add(new BarEntry(i, Float.parseFloat(graphData.get(i).getDeliveredPercent())));
            } else {
                // Delivered counts are parsed as integers, so a value such as "12.0" throws
                // NumberFormatException.
                yVals3.add(new BarEntry(i, Integer.parseInt(graphData.get(i).getTotalDelivered())));
            }
        }
        LineDataSet set3;

        if (showPercentage) {
            set3 = new LineDataSet(yVals3, "Delivery %");

        } else {
            set3 = new LineDataSet(yVals3, "Delivery Count");
        }
        // Fill alpha only shows when filling under the line is on, which nothing here turns on.
        set3.setFillAlpha(110);
        LineDataSet set1;
        // set1 is the same object as set3, so all the styling below applies to the data set built
        // above.
        set1 = set3;
        set1.setColor(deliveryGraphColor);
        set1.setLineWidth(2f);
        set1.setValueTextColor(deliveryGraphColor);
        set1.setCircleRadius(2f);
        set1.setHighlightLineWidth(0.7f);
        set1.setHighLightColor(deliveryGraphColor);
        set1.setDrawHorizontalHighlightIndicator(false);
        // Dashed vertical highlight line, 10 px dash and 10 px gap; the horizontal one is turned
        // off just above.
        set1.enableDashedHighlightLine(10f, 10f, 0f);
        set1.setCircleColor(Color.BLACK);
        set1.setCircleHoleColor(Color.WHITE);
        set1.setCircleHoleRadius(1.5f);
        set1.setValueTextSize(10f);

        // Point values are not drawn on the line; the selection views and marker show them when a
        // point is highlighted.
        set1.setDrawValues(false);

        ArrayList<ILineDataSet> ds = new ArrayList<>();
        ds.add(set1); // add the datasets
        LineData data = new LineData(ds);
        b.lineChart2.setData(data);
        b.lineChart2.invalidate();
    }

    /*
        * Open Line Chart give POD counts or percentage
        * */
    public void setUpLineGraphsPOD(ArrayList<ChartItem> graphData, int mode, boolean showPercentage) {
        // Same setup as the delivery chart, applied to the POD chart and its own selection views.
        b.lineChart3.setDragEnabled(true);
        b.lineChart3.setScaleEnabled(false);
        b.lineChart3.setPinchZoom(false);
        b.lineChart3.getAxisLeft().setEnabled(false);
        b.lineChart3.getAxisRight().setDrawAxisLine(false);
        b.lineChart3.animateXY(600, 600);
        YAxis rightAxis, leftAxis;
        b.lineChart3.getDescription().setEnabled(false);
        b.lineChart3.setDrawBorders(false);
        b.lineChart3.setBorderColor(R.color.siteBlue);
        b.lineChart3.setBorderWidth(0.5f);
        b.lineChart3.getXAxis().setDrawGridLines(false);
        rightAxis = b.lineChart3.getAxisRight();
        leftAxis = b.lineChart3.getAxisLeft();
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        rightAxis.setValueFormatter(new LargeValueFormatter());
        MarkerImage mv = new MarkerImage(context, R.mipmap.icon_marker);

        mv.setOffset(-15, -15);
        FSize size = new FSize();
        size.height = 30;
        size.width = 30;

        mv.setSize(size);

        b.lineChart3.setMarker(mv);
        b.lineChart3.setExtraLeftOffset(30f);
        b.lineChart3.setExtraRightOffset(10f);
        // Clears any highlight left over from earlier data before the new data set goes in.
        b.lineChart3.highlightValue(null);
        b.ivArrow3.setVisibility(View.GONE);
        b.tvSelectedDate3.setVisibility(View.GONE);
        b.tvSelectedValue3.setVisibility(View.GONE);
        b.tvTitlePOD.setTextColor(getResources().getColor(R.color.default_grey));

        final String[] xAxisValues = new String[graphData.size()];

        if (mode == 0) {
            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = getFormattedDate(graphData.get(i).getRefDate());
            }

        } else {

            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = graphData.get(i).getRefMonth();

            }
        }
        // POD labels are kept in their own field, replaced on every call.
        podLabels = xAxisValues;
        final XAxis xAxis =  b.lineChart3.getXAxis();
        xAxis.setGranularity(2f);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String text = null;
                try {
                    text = xAxisValues[(int) value];
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Log.e("DeliveryStatistics", "ValueFormatter Error = " + e.getMessage());
                    xAxis.setGranularityEnabled(false);
                }
                return text;
            }
        });

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(7f);
        ArrayList<Entry> yVals3 = new ArrayList<>();
        for (int i = 0; i < graphData.size(); i++) {
            if (showPercentage) {
                // POD percentage is read already computed from each row; the count branch below
                // needs an integer string.
                yVals3.add(new BarEntry(i, Float.parseFloat(graphData.get(i).getPodPercent())));

            } else {
                yVals3.add(new BarEntry(i, Integer.parseInt(graphData.get(i).getTotalPOD())));

            }
        }
        LineDataSet set3;
        if (showPercentage) {
            set3 = new LineDataSet(yVals3, "POD %");
        } else {
            set3 = new LineDataSet(yVals3, "POD Count");
        }

        set3.setFillAlpha(110);

        LineDataSet set1;
        set1 = set3;
        // POD data set gets the green series colour for its line, values and highlight.
        set1.setColor(podGraphColor);
        set1.setLineWidth(2f);
        set1.setValueTextColor(podGraphColor);
        set1.setCircleRadius(2f);
        set1.setHighlightLineWidth(0.7f);
        set1.setHighLightColor(podGraphColor);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.enableDashedHighlightLine(10f, 10f, 0f);
        set1.setCircleColor(Color.BLACK);
        set1.setCircleHoleColor(Color.WHITE);
        set1.setCircleHoleRadius(1.5f);
        set1.setValueTextSize(10f);
        set1.setDrawValues(false);

        ArrayList<ILineDataSet> ds = new ArrayList<>();
        ds.add(set1); // add the datasets
        LineData data = new LineData(ds);
        b.lineChart3.setData(data);
        b.lineChart3.invalidate();
    }

    /*
    * Open Line Chart give Total DRS counts or percentage
    * */
    public void setUpLineGraphsTotalDRS(ArrayList<ChartItem> graphData, int mode, boolean showPercentage) {
        // Same setup as the other line charts, applied to the out-for-delivery chart.
        b.lineChart5.setDragEnabled(true);
        b.lineChart5.setScaleEnabled(false);
        b.lineChart5.setPinchZoom(false);
        b.lineChart5.getAxisLeft().setEnabled(false);
        b.lineChart5.getAxisRight().setDrawAxisLine(false);
        b.lineChart5.animateXY(600, 600);

        YAxis rightAxis, leftAxis;
        b.lineChart5.getDescription().setEnabled(false);
        b.lineChart5.setDrawBorders(false);
        b.lineChart5.setBorderColor(R.color.siteBlue);
        b.lineChart5.setBorderWidth(0.5f);
        b.lineChart5.getXAxis().setDrawGridLines(false);
        rightAxis = b.lineChart5.getAxisRight();
        leftAxis = b.lineChart5.getAxisLeft();
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        rightAxis.setValueFormatter(new LargeValueFormatter());

        MarkerImage mv = new MarkerImage(context, R.mipmap.icon_marker);

        mv.setOffset(-15, -15);
        FSize size = new FSize();
        size.height = 30;
        size.width = 30;

        mv.setSize(size);

        b.lineChart5.setMarker(mv);
        b.lineChart5.setExtraLeftOffset(30f);
        b.lineChart5.setExtraRightOffset(10f);
        // Clears any highlight and hides this chart's selection views before new data is set.
        b.lineChart5.highlightValue(null);
        b.ivArrow5.setVisibility(View.GONE);
        b.tvSelectedDate5.setVisibility(View.GONE);
        b.tvSelectedValue5.setVisibility(View.GONE);
        b.tvTitleTotalDRS.setTextColor(getResources().getColor(R.color.default_grey));

        final String[] xAxisValues = new String[graphData.size()];

        if (mode == 0) {
            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = getFormattedDate(graphData.get(i).getRefDate());
            }

        } else {

            for (int i = 0; i < graphData.size(); i++) {
                xAxisValues[i] = graphData.get(i).getRefMonth();

            }
        }
        // Labels for this chart go in totalDrsLabels; each call replaces them.
        totalDrsLabels = xAxisValues;
        final XAxis xAxis =  b.lineChart5.getXAxis();
        xAxis.setGranularity(2f);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String text = null;
                try {
                    text = xAxisValues[(int) value];
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Log.e("DeliveryStatistics", "ValueFormatter Error = " + e.getMessage());
                    xAxis.setGranularityEnabled(false);
                }
                return text;
            }
        });

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(7f);
        ArrayList<Entry> yVals3 = new ArrayList<>();
        for (int i = 0; i < graphData.size(); i++) {
            // Both values are parsed as doubles so the ratio keeps its fraction; for example 7 out
            // of 9 gives 77.777…, formatted as "77.78" and stored as 77.78; an expected load of 0
            // gives 0 and not an infinite or NaN value.
            double out4Delivery = Double.parseDouble(graphData.get(i).getTotalOutForDelivery());
            double totalLoadExpected = Double.parseDouble(graphData.get(i).getTotalLoadExpected());

            if (showPercentage) {
                // out-for-delivery as a share of the expected load, rounded to two decimals
                yVals3.add(new BarEntry(i,
                        totalLoadExpected == 0 ? 0 :
                                Float.parseFloat(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(out4Delivery / totalLoadExpected * 100))));
            } else {
                // Count mode parses the same field again as an integer, so a decimal string here
                // throws NumberFormatException.
                yVals3.add(new BarEntry(i, Integer.parseInt(graphData.get(i).getTotalOutForDelivery())));
            }


        }
        LineDataSet set3;

        if (showPercentage) {
            // Legend names are DRS although the values come from the out-for-delivery fields.
            set3 = new LineDataSet(yVals3, "DRS %");
        } else {
            set3 = new LineDataSet(yVals3, "DRS Count");
        }
        set3.setFillAlpha(110);

        LineDataSet set1;
        set1 = set3;
        // The purple DRS colour marks this line, its values and its highlight.
        set1.setColor(drsGraphColor);
        set1.setLineWidth(2f);
        set1.setValueTextColor(drsGraphColor);
        set1.setCircleRadius(2f);
        set1.setHighlightLineWidth(0.7f);
        set1.setHighLightColor(drsGraphColor);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.enableDashedHighlightLine(10f, 10f, 0f);
        set1.setCircleColor(Color.BLACK);
        set1.setCircleHoleColor(Color.WHITE);
        set1.setCircleHoleRadius(1.5f);
        set1.setValueTextSize(10f);
        set1.setDrawValues(false);

        ArrayList<ILineDataSet> ds = new ArrayList<>();
        ds.add(set1); // add the datasets
        LineData data = new LineData(ds);
        // Setting the data and calling invalidate draws the chart with the new entries.
        b.lineChart5.setData(data);
        b.lineChart5.invalidate();
    }

    /*
     * Runs a delivery statistics screen for one branch: it draws a grouped bar chart of DRS, delivery
     * and POD figures per day or per month, colours a branch indicator green, amber or red against
     * threshold fields, and opens a searchable dialog listing no-action items. The chart and list work
     * on one date range. isDayFormatSelected chooses between the selectedDate/endDate pair and the
     * startMonthDate/endMonthDate pair, and showNoActionData and filterSearch both follow that choice.
     * branchId is shared by the dialog and the adapters built in filterSearch. Small date helpers
     * convert between the yyyy-MM-dd, dd-MM-yyyy, dd/MM/yyyy and "MMM yyyy" forms used by these paths.
     */

    /**
     * Rebuilds the whole chart from dataObject, with one group of three bars per item. choice 0
     * labels groups by reformatted reference dates, and any other value labels them by reference
     * month. isPercent switches every series between percentages and raw counts. All numeric
     * fields are strings, and a non-numeric one makes the parse calls throw NumberFormatException.
     */
    public void setUpBarGraphs(final ArrayList<ChartItem> dataObject, int choice, boolean isPercent) {

        b.barChart.setDragEnabled(true);
        b.barChart.setScaleEnabled(true);
        b.barChart.setDrawBarShadow(false);
        b.barChart.setDrawValueAboveBar(false);
        b.barChart.setScaleEnabled(false);
        b.barChart.setPinchZoom(false);
        b.barChart.getAxisLeft().setEnabled(false);

        b.barChart.animateY(600);
        b.barChart.getDescription().setEnabled(false);
        b.barChart.getXAxis().setDrawGridLines(false);


        // Both axes start at zero so bar heights are measured from the baseline, and the left axis
        // stays hidden.
        final YAxis axisLeft = b.barChart.getAxisLeft();
        YAxis axisRight = b.barChart.getAxisRight();
        axisRight.setValueFormatter(new LargeValueFormatter());
        axisRight.setAxisMinimum(0f);
        axisLeft.setAxisMinimum(0f);


        String[] xAxisValues = new String[dataObject.size()];
        if (choice == 0) {
            for (int i = 0; i < dataObject.size(); i++) {
                xAxisValues[i] = getFormattedDate(dataObject.get(i).getRefDate());
            }
        } else {
            for (int i = 0; i < dataObject.size(); i++) {
                xAxisValues[i] = dataObject.get(i).getRefMonth();
            }
        }
        // The local array is captured by the formatter below, so later calls build a new array
        // instead of changing the labels of an earlier chart.
        overallLabels = xAxisValues;

        final XAxis xAxis = b.barChart.getXAxis();
        // Granularity 1 keeps labels on whole x values, which are the group indices used to index
        // xAxisValues.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String result;
                try {
                    // The float x position is cut to an int index. A position outside the array is
                    // logged, granularity is turned off and a null label is returned, so no
                    // exception reaches the chart.
                    result = xAxisValues[(int) value];
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Log.e("DeliveryStatistics", "ValueFormatter Error = " + e.getMessage());
                    xAxis.setGranularityEnabled(false);
                    result = null;
                }
                return result;
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(7f);


        ArrayList<BarEntry> deliveryCountYVals = new ArrayList<>();
        for (int i = 0; i < dataObject.size(); i++) {
            if (isPercent)
                deliveryCountYVals.add(new BarEntry(i, Float.parseFloat(dataObject.get(i).getDeliveredPercent())));
            else
                deliveryCountYVals.add(new BarEntry(i, Float.parseFloat(dataObject.get(i).getTotalDelivered())));
        }

        ArrayList<BarEntry> podCountYVals = new ArrayList<>();
        for (int i = 0; i < dataObject.size(); i++) {
            if (isPercent)
                podCountYVals.add(new BarEntry(i, Float.parseFloat(dataObject.get(i).getPodPercent())));
            else
                podCountYVals.add(new BarEntry(i, Float.parseFloat(dataObject.get(i).getTotalPOD())));
        }

        ArrayList<BarEntry> drsCountYVals = new ArrayList<>();
        for (int i = 0; i < dataObject.size(); i++) {
            // The DRS percentage is derived here rather than read from the item: out-for-delivery
            // divided by load expected. For example, 45 out of 60 gives 75.0 and 1 out of 3 gives
            // 33.333, which the "##.##" pattern rounds to 33.33 before it is parsed back to a
            // float.
            double totalDrs = Double.parseDouble(dataObject.get(i).getTotalOutForDelivery());
            double totalExpected = Double.parseDouble(dataObject.get(i).getTotalLoadExpected());
            if (isPercent) {
                // A zero expected load is plotted as 0 so the division never runs, since it would
                // give NaN or Infinity.
                if (totalExpected == 0) {
                    drsCountYVals.add(new BarEntry(i, 0f));
                } else {
                    double drsPercent = totalDrs / totalExpected * 100;
                    drsCountYVals.add(new BarEntry(i, Float.parseFloat(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(drsPercent))));
                }
            } else {
                drsCountYVals.add(new BarEntry(i, Integer.parseInt(dataObject.get(i).getTotalOutForDelivery())));
            }
        }

        BarDataSet deliveryCountDataSet, podCountDataSet, drsCountDataSet;
        if (isPercent) {
            deliveryCountDataSet = new BarDataSet(deliveryCountYVals, "Delivery %");
            podCountDataSet = new BarDataSet(podCountYVals, "POD %");
            drsCountDataSet = new BarDataSet(drsCountYVals, "Total DRS %");
        } else {
            deliveryCountDataSet = new BarDataSet(deliveryCountYVals, "Delivery Count");
            podCountDataSet = new BarDataSet(podCountYVals, "POD Count");
            drsCountDataSet = new BarDataSet(drsCountYVals, "Total DRS Count");
        }

        // The sizes are fractions of the axis line width, and (barWidth + barSpace) * 3 +
        // groupSpace = 0.85 + 0.15 = 1.0 of it. When the width is 1, each group fills exactly one
        // x unit, and starting at -0.5 puts group i between i - 0.5 and i + 0.5, centred under
        // label i.
        float xAxisWidth = xAxis.getAxisLineWidth();
        float barWidth = 0.258333f * xAxisWidth;
        float groupSpace = 0.15f * xAxisWidth;
        float barSpace = 0.025f * xAxisWidth;
        float xStart = -xAxisWidth * 0.5f;

        Log.i("DeliveryStatistics", "bsetUpGraphs XAxis Width = " + xAxisWidth
                + "\nBarTotalWidth = " + barWidth
                + "\nGroup Space = " + groupSpace
                + "\nBar Space = " + barSpace
                + "\nFrom X = " + xStart);
        Log.i("DeliveryStatistics", "bsetUpGraphs applied formula = (barwidth + barSpace) * no of  bars + groupSpace = " + ((barWidth + barSpace) * 3 + groupSpace));

        deliveryCountDataSet.setColor(deliveryGraphColor);
        deliveryCountDataSet.setValueTextColor(deliveryGraphColor);
        deliveryCountDataSet.setHighLightColor(Color.rgb(255, 209, 178));
        deliveryCountDataSet.setHighlightEnabled(true);
        deliveryCountDataSet.setValueTextSize(8f);
        deliveryCountDataSet.setDrawValues(false);

        podCountDataSet.setColor(podGraphColor);
        podCountDataSet.setValueTextColor(podGraphColor);
        podCountDataSet.setHighLightColor(Color.rgb(175, 255, 175));
        podCountDataSet.setHighlightEnabled(true);
        podCountDataSet.setValueTextSize(8f);
        podCountDataSet.setDrawValues(false);

        drsCountDataSet.setColor(drsGraphColor);
        drsCountDataSet.setValueTextColor(drsGraphColor);
        drsCountDataSet.setHighLightColor(Color.rgb(198, 167, 255));
        drsCountDataSet.setHighlightEnabled(true);
        drsCountDataSet.setValueTextSize(8f);
        drsCountDataSet.setDrawValues(false);
        // The order added here is the left-to-right order of the bars inside each group after
        // groupBars.
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(drsCountDataSet);
        dataSets.add(deliveryCountDataSet);
        dataSets.add(podCountDataSet);

        BarData data = new BarData(dataSets);
        data.setBarWidth(barWidth);
        b.barChart.setData(data);
        // groupBars must run after setData and setBarWidth, because it repositions the entries
        // already in the data. invalidate then redraws with the new layout.
        b.barChart.groupBars(xStart, groupSpace, barSpace);
        b.barChart.invalidate();
    }

    // Colours the branch indicator green, amber or red by comparing the branch's
    // percentages with the global thresholds; regional ("1") and non-regional ("0")
    // branches use different thresholds.
    public void setUpBranchColor(ArrayList<ChartItem> dataObject, boolean isPercent) {
        // Every percentage is worked out from the text currently shown, so the text views must
        // already hold plain numbers, and the two percentage views may also carry a "%" sign. For
        // example, DRS 45 over expected 60 gives 75.0. The first item of dataObject decides the
        // regional case; an empty dataObject, like a getRegional value other than "1" or "0",
        // leaves the indicator unchanged.
        if (dataObject.isEmpty()) return;
        double branchDrsPercent = (Double.parseDouble(tvTotalDrs.getText().toString().trim()) / Double.parseDouble(tvExpected.getText().toString().trim())) * 100;
        double branchInboundPercent = (Double.parseDouble(tvInbound.getText().toString().trim()) / Double.parseDouble(tvExpected.getText().toString().trim())) * 100;
        double branchDeliveredPercent, branchPodPercent;

        if (dataObject.get(0).getRegional().equals("1")) {
            branchDeliveredPercent = Double.parseDouble(tvDeliveryUpdatePercentage.getText().toString().replace("%", "").trim());
            branchPodPercent = Double.parseDouble(tvPodUploadedPercentage.getText().toString().replace("%", "").trim());
            // Green needs both delivered and POD at or above the green thresholds. Otherwise amber
            // needs both at or above the amber thresholds, and anything lower is red.
            if (branchDeliveredPercent >= RGGlobalDeliveredPercentage && branchPodPercent >= RGGlobalPodPercentage) {
                civBranchColor.setImageDrawable(getResources().getDrawable(R.color.colorGreenBranch));
                // Tooltips are only set on API 26 and above because setTooltipText does not exist
                // on older platforms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    civBranchColor.setTooltipText("This is a Green Branch");
                }
            } else if (branchDeliveredPercent >= RAGlobalDeliveredPercentage && branchPodPercent >= RAGlobalPodPercentage) {
                civBranchColor.setImageDrawable(getResources().getDrawable(R.color.colorAmberBranch));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    civBranchColor.setTooltipText("This is an Amber Branch");
                }
            } else {
                civBranchColor.setImageDrawable(getResources().getDrawable(R.color.colorRedBranch));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    civBranchColor.setTooltipText("This is a Red Branch");
                }
            }
        } else if (dataObject.get(0).getRegional().equals("0")) {
            branchDeliveredPercent = Double.parseDouble(tvDeliveryUpdatePercentage.getText().toString().replace("%", "").trim());
            branchPodPercent = Double.parseDouble(tvPodUploadedPercentage.getText().toString().replace("%", "").trim());
            // Non-regional branches must also meet the inbound and DRS thresholds, so all four
            // percentages must pass for a colour to be chosen.
            if (branchInboundPercent >= NRGGlobalInboundPercentage && branchDrsPercent >= NRGGlobalTotalDrsPercentage && branchDeliveredPercent >= NRGGlobalDeliveredPercentage && branchPodPercent >= NRGGlobalPodPercentage) {
                civBranchColor.setImageDrawable(getResources().getDrawable(R.color.colorGreenBranch));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    civBranchColor.setTooltipText("This is a Green Branch");
                }
            } else if (branchInboundPercent >= NRAGlobalInboundPercentage && (Double.parseDouble(tvTotalDrsPercentage.getText().toString().replace("%", "").trim()) >= NRAGlobalTotalDrsPercentage) && branchDeliveredPercent >= NRAGlobalDeliveredPercentage && branchPodPercent >= NRAGlobalPodPercentage) {
                civBranchColor.setImageDrawable(getResources().getDrawable(R.color.colorAmberBranch));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    civBranchColor.setTooltipText("This is an Amber Branch");
                }
            } else {
                civBranchColor.setImageDrawable(getResources().getDrawable(R.color.colorRedBranch));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    civBranchColor.setTooltipText("This is a Red Branch");
                }
            }
        }
    }

    /**
     * Turns a yyyy-MM-dd string into dd-MM-yyyy. It returns an empty string when parsing fails,
     * and with a fixed English locale the result does not depend on the device locale.
     */
    public String getFormattedDate(String selectedDate) {
        SimpleDateFormat inputFormatGivenByUser = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat inputFormatAsPerRequiredByUserBack = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

        String date = "";
        try {
            date = inputFormatAsPerRequiredByUserBack.format(inputFormatGivenByUser.parse(selectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Shows the no-action dialog and starts loading its list for the current day or month range
     * through volleyGetNoAction, which receives the dialog's progress bar, no-internet image,
     * search box, count, list and info icon.
     */
    private void showNoActionData() {

        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The title feature is requested before setContentView, because Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(R.layout.dialog_no_action);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        ImageView ivInfo = dialog.findViewById(R.id.iv_icon_info);
        AutoCompleteTextView search = dialog.findViewById(R.id.actvNoActionSearch);
        TextView tvCount = dialog.findViewById(R.id.tvNoActionCount);
        RecyclerView recyclerView = dialog.findViewById(R.id.rvNoActionRecyclerView);
        ProgressBar progressBar = dialog.findViewById(R.id.pbNoAction);
        ImageView noInternet = dialog.findViewById(R.id.ivNoInternet);

        // The info icon opens a second dialog at 6/7 of the screen width, for example 925 px on a
        // 1080 px wide screen.
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                dialog.setContentView(R.layout.dialog_no_action_icon_info);
                DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
                int widths = displaymetrics.widthPixels;

                dialog.show();
                Window window = dialog.getWindow();
                window.setLayout(widths * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                // Returning false after hiding the keyboard leaves the editor action to the
                // default handling.
                return false;
            }
        });


        // With the search bar hidden the user cannot choose a branch, so the list is loaded for
        // the branch stored in the local database.
        if (cvSearchBar.getVisibility() == View.GONE) {
            branchId = String.valueOf(myDb.getBranchId());
        }
        if (isDayFormatSelected) {
            volleyGetNoAction(selectedDate, endDate, progressBar, noInternet, search, tvCount, recyclerView, ivInfo);
        } else {
            volleyGetNoAction(startMonthDate, endMonthDate, progressBar, noInternet, search, tvCount, recyclerView, ivInfo);
        }


        dialog.show();
        // The size is set after show() so the dialog window uses it. 25/26 of a 1080 px width is
        // 1038 px under integer division.
        Window window = dialog.getWindow();
        window.setLayout(width * 25 / 26, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Filters noActionList by a trimmed, lower-case substring and rebuilds the adapter and count.
     * An empty query shows the whole list. Each searched field must be non-null because trim() is
     * called on it.
     */
    private void filterSearch(String text, ArrayList<NoActionItem> noActionList, RecyclerView recyclerView, TextView tvCount) {
        text = text.trim().toLowerCase();
        ArrayList<NoActionItem> searchedArrayList = new ArrayList<>();

        if (text.trim().length() == 0) {
            searchedArrayList.addAll(noActionList);
            NoActionAdapter noActionAdapter;
            if (isDayFormatSelected) {
                noActionAdapter = new NoActionAdapter(searchedArrayList, context, branchId, selectedDate, endDate);
            } else {
                noActionAdapter = new NoActionAdapter(searchedArrayList, context, branchId, startMonthDate, endMonthDate);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(noActionAdapter);
            tvCount.setText(String.valueOf(searchedArrayList.size()));
        } else {
            for (NoActionItem noActionItem : noActionList) {
                if (noActionItem.getRefNumber().trim().toLowerCase().contains(text)
                        || noActionItem.getConsignment().trim().toLowerCase().contains(text)
                        || noActionItem.getAreaName().trim().toLowerCase().contains(text)
                        || noActionItem.getPincode().trim().toLowerCase().contains(text)
                        || noActionItem.getDeliveryBoy().trim().toLowerCase().contains(text)
                        || getFormattedDate(noActionItem.getDate().trim().toLowerCase()).contains(text)
                        || noActionItem.getTime().trim().toLowerCase().contains(text)) {
                    searchedArrayList.add(noActionItem);
                }
            }
            NoActionAdapter noActionAdapter;
            // The adapter gets the same branch and date range that were used to load the list,
            // following the current day or month mode.
            if (isDayFormatSelected) {
                noActionAdapter = new NoActionAdapter(searchedArrayList, context, branchId, selectedDate, endDate);
            } else {
                noActionAdapter = new NoActionAdapter(searchedArrayList, context, branchId, startMonthDate, endMonthDate);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(noActionAdapter);
            tvCount.setText(String.valueOf(searchedArrayList.size()));
        }

    }

    /**
     * Looks up the display name for the database's branch id by comparing it with each trimmed
     * branch id. The last match wins, and it returns an empty string when nothing matches.
     */
    private String getMyBranchName() {
        String branchId = "";
        String myBranchId = String.valueOf(myDb.getBranchId());
        for (int i = 0; i < branchNameList.size(); i++) {
            if (branchNameList.get(i).getBranchId().trim().equals(myBranchId)) {
                branchId = branchNameList.get(i).getBranchCompanyName();
            }
        }
        return branchId;
    }

    /**
     * Takes a dd/MM/yyyy date and returns the last day of the same month in the same format, using
     * the calendar's real month length. Any April date gives day 30, and a February date in a leap
     * year gives day 29.
     */
    private String getLastDateOfMonth(String selectedMonth) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        try {
            d = simpleDateFormat.parse(selectedMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Log.i("DeliveryStatistics", "Last date of = " + simpleDateFormat.format(calendar.getTime()) + " is " + simpleDateFormat.format(d.getTime()));
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Parses an English "MMM yyyy" month name, as the month picker writes it, and returns that
     * month's last day as dd/MM/yyyy, capped at today for the current month.
     */
    private String getCorrectLastDateOfMonth(String selectedMonth) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        SimpleDateFormat userSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        try {
            d = simpleDateFormat.parse(selectedMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        // Today is captured before the calendar is moved to the parsed month, because setTime
        // overwrites it.
        Date todayDate = calendar.getTime();
        calendar.setTime(d);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Log.i("DeliveryStatistics", "Last date of = " + simpleDateFormat.format(calendar.getTime()) + " is " + simpleDateFormat.format(d.getTime()));
        // Never return a date later than today
        if (todayDate.compareTo(calendar.getTime()) < 0) {
            return userSimpleDateFormat.format(todayDate.getTime());
        } else {
            return userSimpleDateFormat.format(calendar.getTime());
        }
    }

    /*
     * Implements a month-range picker for a statistics screen. A dialog has a From tab and a To tab,
     * and each tab has a twelve-month grid and a year stepper for choosing a start and an end month.
     * The choices are kept in the activity's fromMonth, fromYear, toMonth and toYear fields, with
     * months stored as zero-based indexes. They become padded one-based text only when OK is pressed.
     * OK checks the range against the month in lCurrent and then either passes it to updateMonthLabel
     * and closes, or shows an alert and leaves the dialog open. Every close runs a dismiss listener
     * that resets the day and month toggles, falling back to day mode when no range was confirmed.
     */
    /**
     * Activity that is also a click, chart-selection and date-range listener. The fields below are
     * shared by the month dialog's callbacks and the screen's day/month toggles, so a dialog handler
     * that changes them also changes what the screen shows after the dialog closes.
     */

    /**
     * Builds and shows the month-range dialog. isFromCLick says whether the month toggle opened
     * it, and only in that case does closing without a confirmed range switch the screen back to
     * day mode.
     */
    private void setUpMonthPickerDialog(boolean isFromCLick) {
        isDateSet = false;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps close the dialog. This still runs the dismiss listener,
        // which treats the close as a cancel unless OK has succeeded.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_month_picker);

        final TextView tvFrom = (TextView) dialog.findViewById(R.id.tvFrom);
        final TextView tvTo = (TextView) dialog.findViewById(R.id.tvTo);
        final View viewFrom = dialog.findViewById(R.id.viewBottomFrom);
        final View viewTo = dialog.findViewById(R.id.viewBottomTo);

        final ImageView ivPreviousYear = (ImageView) dialog.findViewById(R.id.ivPreviousYear);
        final ImageView ivNextYear = (ImageView) dialog.findViewById(R.id.ivNextYear);
        final TextView tvYear = (TextView) dialog.findViewById(R.id.tvYear);
        final ImageView ivPreviousYear2 = (ImageView) dialog.findViewById(R.id.ivPreviousYear2);
        final ImageView ivNextYear2 = (ImageView) dialog.findViewById(R.id.ivNextYear2);
        final TextView tvYear2 = (TextView) dialog.findViewById(R.id.tvYear2);

        final LinearLayout llFromCalendar = (LinearLayout) dialog.findViewById(R.id.llFromCalendar);
        final LinearLayout llToCalendar = (LinearLayout) dialog.findViewById(R.id.llToCalendar);

        // The array order must match Calendar.MONTH numbering, with January at index 0, because
        // month indexes are used as positions here and in the click handlers.
        final TextView monthList[] = {
                (TextView) dialog.findViewById(R.id.tvJan),
                (TextView) dialog.findViewById(R.id.tvFeb),
                (TextView) dialog.findViewById(R.id.tvMar),
                (TextView) dialog.findViewById(R.id.tvApr),
                (TextView) dialog.findViewById(R.id.tvMay),
                (TextView) dialog.findViewById(R.id.tvJun),
                (TextView) dialog.findViewById(R.id.tvJul),
                (TextView) dialog.findViewById(R.id.tvAug),
                (TextView) dialog.findViewById(R.id.tvSep),
                (TextView) dialog.findViewById(R.id.tvOct),
                (TextView) dialog.findViewById(R.id.tvNov),
                (TextView) dialog.findViewById(R.id.tvDec)};

        // Same ordering for the To tab's grid. The two grids are separate views and each keeps its
        // own highlight.
        final TextView monthList2[] = {
                (TextView) dialog.findViewById(R.id.tvJan2),
                (TextView) dialog.findViewById(R.id.tvFeb2),
                (TextView) dialog.findViewById(R.id.tvMar2),
                (TextView) dialog.findViewById(R.id.tvApr2),
                (TextView) dialog.findViewById(R.id.tvMay2),
                (TextView) dialog.findViewById(R.id.tvJun2),
                (TextView) dialog.findViewById(R.id.tvJul2),
                (TextView) dialog.findViewById(R.id.tvAug2),
                (TextView) dialog.findViewById(R.id.tvSep2),
                (TextView) dialog.findViewById(R.id.tvOct2),
                (TextView) dialog.findViewById(R.id.tvNov2),
                (TextView) dialog.findViewById(R.id.tvDec2)};

        final TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        final TextView tvOk = (TextView) dialog.findViewById(R.id.tvOk);

        // Both ends start at the reference month, so pressing OK straight away gives equal start
        // and end months and is rejected.
        fromMonth = String.valueOf(lCurrent.get(Calendar.MONTH));
        fromYear = String.valueOf(lCurrent.get(Calendar.YEAR));

        toMonth = String.valueOf(lCurrent.get(Calendar.MONTH));
        toYear = String.valueOf(lCurrent.get(Calendar.YEAR));

        tvYear.setText(fromYear);
        // Only the From grid is highlighted here. The To grid gets its highlight the first time
        // its tab is opened.
        monthList[Integer.parseInt(fromMonth)].setBackground(getResources().getDrawable(R.drawable.month_select_bg));
        monthList[Integer.parseInt(fromMonth)].setTextColor(Color.WHITE);

        // Switching to From shows its grid, hides the To grid and re-highlights the stored from
        // month. The other cells keep whatever styling they already had.
        tvFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvFrom.setTextColor(Color.BLACK);
                tvTo.setTextColor(Color.GRAY);
                viewFrom.setVisibility(View.VISIBLE);
                viewTo.setVisibility(View.GONE);
                isFromSelected = true;
                llFromCalendar.setVisibility(View.VISIBLE);
                llToCalendar.setVisibility(View.GONE);
                tvYear.setText(fromYear);
                monthList[Integer.parseInt(fromMonth)].setBackground(getResources().getDrawable(R.drawable.month_select_bg));
                monthList[Integer.parseInt(fromMonth)].setTextColor(Color.WHITE);
            }
        });

        // Mirror of the From tab handler. It restores the stored to month and to year in the
        // second grid.
        tvTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTo.setTextColor(Color.BLACK);
                tvFrom.setTextColor(Color.GRAY);
                viewFrom.setVisibility(View.GONE);
                viewTo.setVisibility(View.VISIBLE);
                isFromSelected = false;
                llFromCalendar.setVisibility(View.GONE);
                llToCalendar.setVisibility(View.VISIBLE);
                tvYear2.setText(toYear);
                monthList2[Integer.parseInt(toMonth)].setBackground(getResources().getDrawable(R.drawable.month_select_bg));
                monthList2[Integer.parseInt(toMonth)].setTextColor(Color.WHITE);
            }
        });

        // Each cell keeps its own index in finalI, because the loop variable cannot be captured by
        // the anonymous listener.
        for (int i = 0; i < 12; i++) {
            final int finalI = i;
            monthList[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the tapped month, styles it as selected and resets the other eleven
                    // cells to black on white, so exactly one cell looks chosen.
                    fromMonth = String.valueOf(finalI);
                    monthList[finalI].setTextColor(Color.WHITE);
                    monthList[finalI].setBackground(getResources().getDrawable(R.drawable.month_select_bg));
                    for (int k = 0; k < 12; k++) {
                        if (k != finalI) {
                            monthList[k].setTextColor(Color.BLACK);
                            monthList[k].setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                }
            });
        }

        for (int i = 0; i < 12; i++) {
            final int finalI = i;
            monthList2[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same single-selection rule for the To grid, writing toMonth.
                    toMonth = String.valueOf(finalI);
                    monthList2[finalI].setTextColor(Color.WHITE);
                    monthList2[finalI].setBackground(getResources().getDrawable(R.drawable.month_select_bg));
                    for (int k = 0; k < 12; k++) {
                        if (k != finalI) {
                            monthList2[k].setTextColor(Color.BLACK);
                            monthList2[k].setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                }
            });
        }

        // Both steppers start on the reference year, which is also the highest year they can
        // reach, so both next buttons begin greyed and disabled.
        final String currentYear = String.valueOf(lCurrent.get(Calendar.YEAR));
        Log.i("DeliveryStatistics", "Current Year : " + currentYear);
        tvYear.setText(currentYear);
        ivNextYear.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), PorterDuff.Mode.SRC_IN);
        ivNextYear.setEnabled(false);
        tvYear2.setText(currentYear);
        ivNextYear2.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), PorterDuff.Mode.SRC_IN);
        ivNextYear2.setEnabled(false);

        // Steps the shown year up by one and re-enables the previous button; reaching the
        // reference year disables next again. The displayed text, not a counter, holds the year
        // and is copied into fromYear after each step. The selected month stays selected across
        // year changes.
        ivNextYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvYear.setText(String.valueOf(Integer.parseInt(tvYear.getText().toString().trim()) + 1));
                ivPreviousYear.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                ivPreviousYear.setEnabled(true);
                if (tvYear.getText().toString().trim().equals(currentYear)) {
                    ivNextYear.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), PorterDuff.Mode.SRC_IN);
                    ivPreviousYear.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                    ivNextYear.setEnabled(false);
                }
                fromYear = tvYear.getText().toString();
            }
        });

        // Steps the year down. With reference year Y the button disables itself at Y-5, so each
        // tab spans six years, Y-5 through Y.
        ivPreviousYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvYear.setText(String.valueOf(Integer.parseInt(tvYear.getText().toString().trim()) - 1));
                ivNextYear.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                ivNextYear.setEnabled(true);
                if (tvYear.getText().toString().trim().equals(String.valueOf(Integer.parseInt(currentYear) - 5))) {
                    ivPreviousYear.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), PorterDuff.Mode.SRC_IN);
                    ivNextYear.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                    ivPreviousYear.setEnabled(false);
                }
                fromYear = tvYear.getText().toString();
            }
        });

        // To-tab counterpart of the next-year handler, writing toYear.
        ivNextYear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvYear2.setText(String.valueOf(Integer.parseInt(tvYear2.getText().toString().trim()) + 1));
                ivPreviousYear2.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                ivPreviousYear2.setEnabled(true);
                if (tvYear2.getText().toString().trim().equals(currentYear)) {
                    ivNextYear2.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), PorterDuff.Mode.SRC_IN);
                    ivPreviousYear2.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                    ivNextYear2.setEnabled(false);
                }
                toYear = tvYear2.getText().toString();
            }
        });

        // To-tab counterpart of the previous-year handler, with the same Y-5 floor, writing
        // toYear.
        ivPreviousYear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvYear2.setText(String.valueOf(Integer.parseInt(tvYear2.getText().toString().trim()) - 1));
                ivNextYear2.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                ivNextYear2.setEnabled(true);
                if (tvYear2.getText().toString().trim().equals(String.valueOf(Integer.parseInt(currentYear) - 5))) {
                    ivPreviousYear2.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), PorterDuff.Mode.SRC_IN);
                    ivNextYear2.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                    ivPreviousYear2.setEnabled(false);
                }
                toYear = tvYear2.getText().toString();
            }
        });

        // Cancel only dismisses. The fields keep their last values, but isDateSet stays false, so
        // the dismiss listener treats the close as a cancel.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Converts a zero-based index into a padded one-based month, so index 2 becomes
                // "03" and index 10 becomes "11". The padding keeps every month two digits wide,
                // which the text comparisons below rely on.
                String actualFromMonth = Integer.parseInt(fromMonth) + 1 <= 9 ? "0" + String.valueOf(Integer.parseInt(fromMonth) + 1) : String.valueOf(Integer.parseInt(fromMonth) + 1);
                String actualToMonth = Integer.parseInt(toMonth) + 1 <= 9 ? "0" + String.valueOf(Integer.parseInt(toMonth) + 1) : String.valueOf(Integer.parseInt(toMonth) + 1);
                // Pads the reference month the same way so the upper bound has the same form.
                String currentMonth = lCurrent.get(Calendar.MONTH) + 1 <= 9 ? "0" + String.valueOf(lCurrent.get(Calendar.MONTH) + 1) : String.valueOf(lCurrent.get(Calendar.MONTH) + 1);

                // "yyyy/MM" strings compare correctly as text
                String finalMonth = String.valueOf(lCurrent.get(Calendar.YEAR)) + "/" + currentMonth;
                String startingMonth = fromYear + "/" + actualFromMonth;
                String endingMonth = toYear + "/" + actualToMonth;

                Log.i("DeliveryStatistics", "Month Values : " + finalMonth + " " + startingMonth + " " + endingMonth);
                // Both ends must be no later than the reference month, with equality allowed. For
                // example, with reference month index 5 in year Y, an end of index 6 in Y gives
                // "Y/07", which sorts above "Y/06", so the choice goes to the last alert.
                if (finalMonth.compareTo(startingMonth) >= 0 && finalMonth.compareTo(endingMonth) >= 0) {
                    // The start must be strictly earlier than the end. Only this branch confirms
                    // the range: it passes the padded months and the years to updateMonthLabel and
                    // closes the dialog.
                    if (startingMonth.compareTo(endingMonth) < 0) {
                        isDateSet = true;
                        updateMonthLabel(actualFromMonth, fromYear, actualToMonth, toYear, monthList);
                        dialog.dismiss();
                    } else if (startingMonth.compareTo(endingMonth) == 0) {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                        builder1.setTitle("Alert!");
                        builder1.setMessage("Start month & End month can't be same!");
                        builder1.setIcon(R.drawable.calender_error);
                        builder1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder1.show();
                    } else {
                        // A start after the end, such as from index 5 and to index 2 in the same
                        // year, lands here, and the picker stays open.
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                        builder1.setTitle("Alert!");
                        builder1.setMessage("Start month can't be greater than end month!");
                        builder1.setIcon(R.drawable.calender_error);
                        builder1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder1.show();
                    }
                } else {
                    // Any end later than the reference month is rejected here before the start and
                    // end are compared with each other.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    builder1.setTitle("Alert!");
                    builder1.setMessage("Start month or End month can't be greater than Current month!");
                    builder1.setIcon(R.drawable.calender_error);
                    builder1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder1.show();
                }
            }
        });

        // The dismiss listener is attached after show, but it still fires on every later close,
        // whether through OK, Cancel, the back button or an outside tap.
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Every close leaves the month toggle disabled and the day toggle and date card
                // enabled.
                tvMonthPicker.setEnabled(false);
                tvDayPicker.setEnabled(true);
                cDateSelect.setEnabled(true);

                // A cancel after opening from the month toggle restores day-mode styling and swaps
                // which toggle is enabled, so the month toggle can be tapped again. A confirmed
                // range keeps month mode.
                if (!isDateSet && isFromCLick) {
                    tvDayPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                    tvDayPicker.setTextColor(Color.WHITE);
                    tvMonthPicker.setBackgroundColor(getResources().getColor(R.color.whiteTransparent));
                    tvMonthPicker.setTextColor(Color.BLACK);
                    tvDayPicker.setEnabled(false);
                    tvMonthPicker.setEnabled(true);
                    isOnlyMonth = false;
                }
            }
        });
    }

    /*
     * An Android screen that charts delivery statistics for a branch over a chosen day range or month
     * range. A range date picker feeds onDateSet, which checks the range against today and passes it
     * to updateDateLabel. updateDateLabel formats the dates, switches the UI to day mode and, when
     * asked, requests chart data for the chosen or default branch. SetBranchNames stores branch names
     * in the local database in the background and then fills the branch search box. The chart listener
     * methods show or hide the value of a tapped point. The calendars, date strings and mode flags are
     * shared fields that these paths read and overwrite in turn.
     */

    private class SetBranchNames extends AsyncTask<Void, Void, Void> {

        /**
         * Shadows the activity's own pd field, so this task dismisses only the dialog passed to
         * it.
         */
        ProgressDialog pd;
        ArrayList<BranchNameItem> list;

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask orders the two, so no
         * extra synchronisation is used.
         */
        boolean isDataInserted = false;

        public SetBranchNames(ProgressDialog pd, ArrayList<BranchNameItem> list) {

            this.pd = pd;
            this.list = list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Retries the insert up to three times when the database is in an illegal state
            try {
                isDataInserted = myDb.insertBranchNames(list);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.e("DeliveryStatistics", "insertBranchNames : 1 = " + e.toString());

                try {
                    isDataInserted = myDb.insertBranchNames(list);
                } catch (IllegalStateException e2) {
                    e2.printStackTrace();
                    Log.e("DeliveryStatistics", "insertBranchNames : 2 = " + e2.toString());

                    // A third IllegalStateException is not caught here and leaves doInBackground.
                    isDataInserted = myDb.insertBranchNames(list);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (pd.isShowing())
                pd.dismiss();

            basicUtils.showSmallProgressDialog(false);

            if (isDataInserted) {
                pd.dismiss();

                // The list is read back from the database rather than taken from the inserted
                // list, so the adapter shows what was stored; the field is replaced.
                branchNameList = myDb.getBranchNames();

                Log.i("DeliveryStatistics", "volleyGetBranchNameList Inserted Length = " + String.valueOf(branchNameList.size()));

                ArrayList<String> branchNames = new ArrayList<>();
                for (int i = 0; i < branchNameList.size(); i++) {

                    branchNames.add(branchNameList.get(i).getBranchCompanyName());
                    Log.i("DeliveryStatistics", "volleyGetBranchNameList Names " + String.valueOf(i + 1) + " = " + branchNameList.get(i).getBranchCompanyName());
                }

                // The adapter holds only company names, in the order getBranchNames returned them.
                ArrayAdapter<String> branchAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, branchNames);
                searchBranch.setAdapter(branchAdapter);

            } else
                Toast.makeText(context, "Error setting branch names!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the range picker on lCal1's date. isFromSelection is false when the picker is reopened
     * after a rejected range, so cancelling that dialog does not switch to month mode.
     */
    private void selectDate(boolean isFromSelection) {

        // Cleared before showing so that only a range accepted by onDateSet counts; otherwise the
        // dismiss listener treats the close as a cancel.
        isDateSet = false;

        DatePickerDialog dpd = DatePickerDialog.newInstance(DeliveryStatisticsActivity.this, lCal1.get(Calendar.YEAR), // Initial year selection
                lCal1.get(Calendar.MONTH), // Initial month selection
                lCal1.get(Calendar.DAY_OF_MONTH) // Initial day selection
        );

        dpd.show(getFragmentManager(), "Datepickerdialog");

        dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                cDateSelect.setEnabled(true);

                tvDayPicker.setEnabled(false);
                tvMonthPicker.setEnabled(true);

                // A cancel of a picker opened from the selector swaps the highlight to the month
                // picker and sets isOnlyMonth, the reverse of the styling updateDateLabel applies.
                if (!isDateSet && isFromSelection) {

                    tvMonthPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                    tvMonthPicker.setTextColor(Color.WHITE);

                    tvDayPicker.setBackgroundColor(getResources().getColor(R.color.whiteTransparent));
                    tvDayPicker.setTextColor(Color.BLACK);

                    tvDayPicker.setEnabled(true);
                    tvMonthPicker.setEnabled(false);
                    isOnlyMonth = true;
                }
            }
        });
    }

    /**
     * Resets the UI to day mode, builds dd/MM/yyyy strings from lCal1 and lCal1End, sets the range
     * labels and, only when isConstraintChecked is true, requests chart data. onDateSet passes
     * false, so a picker selection updates labels without a request.
     */
    private void updateDateLabel(boolean isConstraintChecked) {

        isDayFormatSelected = true;
        isOnlyMonth = false;

        tvDayPicker.setTextColor(Color.WHITE);
        tvDayPicker.setBackgroundColor(getResources().getColor(R.color.lightGreen));
        tvDayPicker.setEnabled(false);

        tvMonthPicker.setTextColor(Color.BLACK);
        tvMonthPicker.setBackgroundColor(getResources().getColor(R.color.white));
        tvMonthPicker.setEnabled(true);

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());

        // On the first request, the range is shifted to the last seven days ending yesterday
        if (isFirstApiHit) {

            try {
                Date myDate = sdf.parse(selectedDate);

                Calendar c = Calendar.getInstance();

                c.setTime(myDate);
                c.add(Calendar.DATE, -7);
                selectedDate = sdf.format(c.getTime());

            } catch (ParseException e2) {
                e2.printStackTrace();
            }

            try {
                Date myDate = sdf.parse(endDate);

                Calendar c = Calendar.getInstance();
                c.setTime(myDate);
                c.add(Calendar.DATE, -1);
                endDate = sdf.format(c.getTime());
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

        // The flag is cleared here, after both shifted blocks, so every later call shows lCal1 and
        // lCal1End unshifted.
        if (isFirstApiHit) {

            isFirstApiHit = false;

            try {
                // Formatting and parsing again drops the time of day, so the shift works from
                // midnight.
                Date mDate = sdf1.parse(sdf1.format(lCal1.getTime()));

                Calendar c = Calendar.getInstance();

                c.setTime(mDate);
                c.add(Calendar.DATE, -7);
                String s = sdf1.format(c.getTime());

                Date myDate1 = sdf1.parse(sdf1.format(lCal1End.getTime()));

                Calendar c1 = Calendar.getInstance();

                c1.setTime(myDate1);
                c1.add(Calendar.DATE, -1);
                String e = sdf1.format(c1.getTime());

                b.tvDay.setText(s + " - " + e);

                if (isConstraintChecked)
                    b.tvDateDs.setText(s + " - " + e);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            b.tvDay.setText(sdf1.format(lCal1.getTime()) + " - " + sdf1.format(lCal1End.getTime()));

            if (isConstraintChecked)
                b.tvDateDs.setText(sdf1.format(lCal1.getTime()) + " - " + sdf1.format(lCal1End.getTime()));
        }

        // The chosen branch is used only when the search bar is visible and a name has been
        // picked; the 0 argument and the dd/MM/yyyy strings go to volleyGetChartData unchanged.
        if (isConstraintChecked) {
            if (cvSearchBar.getVisibility() == View.VISIBLE && branchCompanyName.trim().length() != 0)
                volleyGetChartData(selectedDate, endDate, 0, branchId, branchCompanyName, true);
            else
                volleyGetChartData(selectedDate, endDate, 0, String.valueOf(myDb.getBranchId()), "", true);
        }
    }

    /**
     * Month arguments are one-based two-digit strings, since they index mMonths after subtracting
     * one and are compared with the zero-padded current month. Example: endMonth "03" in the
     * current year and month, on the 20th, gives endMonthDate "20/03/" plus the year. Any other
     * end month goes through getLastDateOfMonth.
     */
    private void updateMonthLabel(String startMonth, String startYear, String endMonth, String endYear, TextView[] mMonths) {

        // Switches to month mode; the start always falls on day 01 of the start month.
        isDayFormatSelected = false;

        b.tvMonth.setText(mMonths[Integer.parseInt(startMonth) - 1].getText().toString() + " " + startYear + " - " +
                mMonths[Integer.parseInt(endMonth) - 1].getText().toString() + " " + endYear);


        startMonthDate = "01" + "/" + startMonth + "/" + startYear;

        String month = String.valueOf(lCurrent.get(Calendar.MONTH) + 1);
        if (Integer.parseInt(month) <= 9)
            month = "0" + month;

        String day = String.valueOf(lCurrent.get(Calendar.DATE));
        if (Integer.parseInt(day) <= 9)
            day = "0" + day;

        if (endMonth.equalsIgnoreCase(month) && endYear.equalsIgnoreCase(String.valueOf(lCurrent.get(Calendar.YEAR))))
            endMonthDate = day + "/" + endMonth + "/" + endYear;
        else
            endMonthDate = getLastDateOfMonth("01" + "/" + endMonth + "/" + endYear);

        Log.i("DeliveryStatistics", "Month Range : Start = " + startMonthDate + " End = " + endMonthDate);
    }

    /**
     * The picker reports zero-based months, which Calendar.MONTH also uses, so they are stored
     * without conversion.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

        lCal1.set(Calendar.YEAR, year);
        lCal1.set(Calendar.MONTH, monthOfYear);
        lCal1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        lCal1End.set(Calendar.YEAR, yearEnd);
        lCal1End.set(Calendar.MONTH, monthOfYearEnd);
        lCal1End.set(Calendar.DAY_OF_MONTH, dayOfMonthEnd);

        // yyyy/MM/dd makes plain string comparison follow calendar order, so compareTo checks the
        // range.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        currentDate = sdf.format(lCurrent.getTime());
        selectedDate = sdf.format(lCal1.getTime());
        endDate = sdf.format(lCal1End.getTime());

        // Both ends must be on or before today; an equal start and end is accepted the same way as
        // a start before the end.
        if (currentDate.compareTo(selectedDate) >= 0 && currentDate.compareTo(endDate) >= 0) {

            if (selectedDate.compareTo(endDate) < 0) {
                isDateSet = true;
                updateDateLabel(false);
            } else if (selectedDate.compareTo(endDate) == 0) {
                isDateSet = true;
                updateDateLabel(false);
            } else {

                // A start after the end shows an alert whose Ok button reopens the picker with
                // isFromSelection false.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle("Alert!");
                builder.setMessage("Start date can't be greater than end date!");
                builder.setIcon(R.drawable.calender_error);

                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectDate(false);
                        dialog.dismiss();
                    }
                });

                builder.show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle("Alert!");
            builder.setMessage("Start date or End date can't be greater than Current date!");
            builder.setIcon(R.drawable.calender_error);

            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectDate(false);
                    dialog.dismiss();
                }
            });

            builder.show();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("DeliveryStatistics", "onChartValueSelected: Value = " + e.toString() + " Highlight = " + h.toString());
        Log.i("DeliveryStatistics", "onChartValueSelected: XValue = " + e.getX() + " YValue = " + e.getY());

        // Math.round maps the float x of the entry to an index into inboundLabels.
        String selectedDate = inboundLabels[Math.round(e.getX())];

        Log.i("DeliveryStatistics", "onChartValueSelected: XAxis Value = " + selectedDate + " Type = " + e.getY());

        SimpleDateFormat sdfFrom = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        SimpleDateFormat sdfTo = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

        try {
            // If the label does not parse as dd-MM-yyyy, the raw label is shown unchanged.
            selectedDate = sdfTo.format(sdfFrom.parse(selectedDate));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        String selectedValue = String.valueOf(e.getY());

        b.ivArrow.setVisibility(View.VISIBLE);
        b.llValue2.setVisibility(View.VISIBLE);

        b.tvSelectedDate.setVisibility(View.VISIBLE);
        b.tvSelectedValue.setVisibility(View.VISIBLE);
        b.tvSelectedDate.setText(selectedDate);

        // With the switcher checked the value is shown as a percentage; when unchecked, the
        // decimal part is cut off, so 42.0 becomes "42".
        if (b.typeSwitcher6.isChecked()) {
            b.tvSelectedValue.setText(selectedValue + "%");
        } else {
            if (selectedValue.contains("."))
                selectedValue = selectedValue.substring(0, selectedValue.indexOf("."));

            b.tvSelectedValue.setText(selectedValue);
        }

        // Dataset 0 is labelled Expected and 1 Inbound; any other index leaves the previous label
        // text.
        if (h.getDataSetIndex() == 0) {
            b.tvSelectedValueSubject2.setText("Expected");
            b.tvSelectedValueSubject2.setTextColor(expectedGraphColor);
        } else if (h.getDataSetIndex() == 1) {
            b.tvSelectedValueSubject2.setText("Inbound");
            b.tvSelectedValueSubject2.setTextColor(inboundGraphColor);
        }

        // The title turns red while a point is selected; onNothingSelected restores the grey.
        b.tvTitleInbound.setTextColor(Color.RED);
    }

    @Override
    public void onNothingSelected() {
        Log.i("DeliveryStatistics", "onChartNothingSelected: ");

        b.ivArrow.setVisibility(View.GONE);
        b.tvSelectedDate.setVisibility(View.GONE);
        b.tvSelectedValue.setVisibility(View.GONE);

        b.llValue2.setVisibility(View.GONE);

        b.tvTitleInbound.setTextColor(getResources().getColor(R.color.default_grey));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses only the activity's own pd; the dialog given to SetBranchNames is dismissed by
        // that task.
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }
}
