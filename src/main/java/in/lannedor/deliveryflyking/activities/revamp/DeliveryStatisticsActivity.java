/*
 * An Android screen for delivery statistics. It inflates a view binding, then looks up its widgets
 * by id, including a bar chart, date and branch controls, and seven statistic cards. Each card is
 * split across four parallel arrays that share one index order. onCreate must set the content view
 * before init runs, because every lookup in init searches that hierarchy. The fields hold shared
 * state for later steps: date strings and calendars, mode flags, per-metric colors and sixteen
 * percentage values. Control ends with initView and then updateDateLabel(true).
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.databinding.RActivityDeliveryStatisticsBinding;
import in.lannedor.deliveryflyking.items.BranchNameItem;
import in.lannedor.deliveryflyking.items.ChartItem;
import in.lannedor.deliveryflyking.libraries.CircleImageView;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The activity is the callback target for three listeners at once: view clicks, date-range picks
 * from the material date range picker, and bar chart value selection.
 */
public class DeliveryStatisticsActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, OnChartValueSelectedListener {

    private static final String TAG = "DeliveryStatistics";
    Context context;

    BasicUtils basicUtils;

    DatabaseHandler myDb;

    Switch typeSwitcher, branchSwitcher;

    String branchId = "", branchCode = "", branchCompanyName = "";

    FrameLayout flRotationView, flSwitch, flSwitch1;

    String[] xAxisValue1, xAxisValue2, xAxisValue3, xAxisValue4, xAxisValue5;
    /**
     * These three arrays are parallel to infoViews. The same index picks the title, count and
     * percentage views of one card.
     */
    TextView[] infoTexts, infoPercentage, infoTextCounts;
    CircleImageView civBranchColor;
    SwipeRefreshLayout refresh;
    TextView tvDayPicker, tvDate, tvMyBranch, tvSelected, tvCount, tvPercentage;
    CardView cDateSelect, cvSearchBar, cvGraphLayout, cvNoAction;
    CardView[] infoViews;
    Handler handler;

    AutoCompleteTextView searchBranch;

    ProgressBar pbExpected, pbInbound, pbManifest, pbTotalDrs, pbDeliveryUpdate, pbPodUploaded, pbNoAction;
    TextView tvExpected, tvInbound, tvManifest, tvTotalDrs, tvDeliveryUpdate, tvPodUploaded, tvNoAction, tvInboundPercentage, tvTotalDrsPercentage, tvDeliveryUpdatePercentage, tvPodUploadedPercentage, tvNoActionPercentage, tvMonthPicker;
    LinearLayout llChartData, llHeader, llCollapsibleView, llStatBar;
    ImageView ivHome, ivInfoBarIcon, ivClearSearch;
    int fWidth, fHeight;
    BarChart statBarChart;
    ProgressDialog pd;

    String selectedDate, currentDate, endDate, startMonthDate, endMonthDate;
    ArrayList<BranchNameItem> branchNameList;
    ArrayList<ChartItem> chartList;
    Calendar lCal1, lCal1End, lCurrent;

    /**
     * The four groups are named NRA, NRG, RA and RG, each with delivered, inbound, POD and total
     * DRS values. As plain double fields, they read 0.0 until something assigns them.
     */
    double NRAGlobalDeliveredPercentage, NRAGlobalInboundPercentage, NRAGlobalPodPercentage, NRAGlobalTotalDrsPercentage;
    double NRGGlobalDeliveredPercentage, NRGGlobalInboundPercentage, NRGGlobalPodPercentage, NRGGlobalTotalDrsPercentage;
    double RAGlobalDeliveredPercentage, RAGlobalInboundPercentage, RAGlobalPodPercentage, RAGlobalTotalDrsPercentage;
    double RGGlobalDeliveredPercentage, RGGlobalInboundPercentage, RGGlobalPodPercentage, RGGlobalTotalDrsPercentage;

    /**
     * Each metric gets a fixed opaque color. Color.rgb sets alpha to 255, so for example
     * Color.rgb(255, 128, 0) is a solid orange with no transparency.
     */
    int deliveryGraphColor = Color.rgb(255, 128, 0);
    int podGraphColor = Color.rgb(0, 192, 0);
    int inboundGraphColor = Color.rgb(101, 185, 255);
    int drsGraphColor = Color.rgb(126, 85, 209);
    int expectedGraphColor = Color.rgb(211, 157, 219);
    String fromYear, toYear, fromMonth, toMonth;

    Animation animation;

    /**
     * These are the starting modes. Day format is selected, the "from" side is selected, the first
     * API hit is still pending, and no date has been set and no other branch searched.
     */
    boolean isOnlyMonth = false, isDateSet = false, isFromSelected = true, isDayFormatSelected = true, isFirstApiHit = true, isOtherBranchSearched = false;
    boolean isChartRotated = false, isChartRotated2 = false, isChartRotated3 = false;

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
}
