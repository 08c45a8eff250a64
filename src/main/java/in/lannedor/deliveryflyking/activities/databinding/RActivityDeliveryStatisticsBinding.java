/*
 * Wraps the widgets of one inflated layout in typed public fields, so callers reach each widget
 * without calling findViewById again. The two inflate overloads create the view tree from
 * R.layout.r_activity_delivery_statistics and pass its root to bind. bind looks up each required
 * id in a fixed order and stops at the first id that returns null, throwing NullPointerException
 * with that id's resource name. Otherwise it passes all the found views to the private
 * constructor, which stores them in final fields. The class only holds references: it sets no
 * text, listeners, visibility or chart data on any view.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.libraries.CircleImageView;

/**
 * Instances can only come from bind, directly or through inflate, so a caller holding one knows
 * every declared view was present and of the declared class when it was bound. The fields are
 * final, so they keep pointing at the same view objects for the instance's lifetime. The views
 * themselves stay mutable and belong to the inflated tree.
 */
public final class RActivityDeliveryStatisticsBinding implements ViewBinding {
  /**
   * This is the same object as llRoot, because bind casts its argument to LinearLayout for both.
   * getRoot returns it, and so it is what an activity or fragment would place on screen.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.actvSearch. As an AutoCompleteTextView it accepts typed text and can show a
   * suggestion dropdown once a caller sets an adapter. This class sets none.
   */
  @NonNull
  public final AutoCompleteTextView actvSearch;

  /**
   * An MPAndroidChart BarChart bound from R.id.barChart. The binding gives it no data or styling,
   * so any bars come from caller code.
   */
  @NonNull
  public final BarChart barChart;

  /**
   * A second, separate BarChart from R.id.barChart2. It must also be present in the layout, or
   * bind reports that id as missing.
   */
  @NonNull
  public final BarChart barChart2;

  /**
   * The layout id is R.id.branch_switcher, in snake case, while the field is camel case. Searching
   * the layout for the field name will not find this view. It is a different view from
   * switchBranch, which is bound from R.id.switchBranch.
   */
  @NonNull
  public final Switch branchSwitcher;

  /**
   * Bound from R.id.cDateSelectDs. The name starts with a single c, not cv like the other CardView
   * fields. The name matches the layout id exactly, so renaming either one breaks the lookup in
   * bind.
   */
  @NonNull
  public final CardView cDateSelectDs;

  /**
   * Its type is the project's own CircleImageView, so the layout must declare that class at
   * R.id.civColorIndicator. A plain ImageView there would make the typed assignment in bind throw
   * ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final CircleImageView civColorIndicator;

  @NonNull
  public final CardView cvDeliveryUpdate;

  @NonNull
  public final CardView cvDeliveryUpdate2;

  /**
   * This is a TextView, even though its name shares the cv prefix with the CardView fields. Here
   * the field type follows the view class found at the id, not the name prefix. cvExpectedtv,
   * cvInboundtv, cvManifesttv, cvNoActiontv, cvPodUploadedtv and cvTotalDRStv are TextViews in the
   * same way.
   */
  @NonNull
  public final TextView cvDeliveryUpdatetv;

  @NonNull
  public final CardView cvExpected;

  @NonNull
  public final TextView cvExpectedtv;

  /**
   * One of four CardView fields bound from R.id.cvGraphRootLayout and its numbered variants 2 to
   * 4. Each is looked up separately, so any one of them being absent stops binding.
   */
  @NonNull
  public final CardView cvGraphRootLayout;

  @NonNull
  public final CardView cvGraphRootLayout2;

  @NonNull
  public final CardView cvGraphRootLayout3;

  @NonNull
  public final CardView cvGraphRootLayout4;

  @NonNull
  public final CardView cvInbound;

  @NonNull
  public final CardView cvInbound2;

  @NonNull
  public final TextView cvInboundtv;

  @NonNull
  public final CardView cvManifest;

  @NonNull
  public final TextView cvManifesttv;

  @NonNull
  public final CardView cvNoAction;

  @NonNull
  public final TextView cvNoActiontv;

  @NonNull
  public final CardView cvPodUploaded;

  @NonNull
  public final CardView cvPodUploaded2;

  @NonNull
  public final TextView cvPodUploadedtv;

  /**
   * Bound from R.id.cvSearchBranch. Like every other field here it is guaranteed non-null once
   * construction succeeds, so callers need no null check before using it.
   */
  @NonNull
  public final CardView cvSearchBranch;

  @NonNull
  public final CardView cvTotalDRS;

  @NonNull
  public final TextView cvTotalDRStv;

  /**
   * flDay and flMonth are FrameLayouts bound from R.id.flDay and R.id.flMonth. They are distinct
   * from the LinearLayouts llDay and llMonth and the TextViews tvDay and tvMonth, which are bound
   * from their own ids.
   */
  @NonNull
  public final FrameLayout flDay;

  @NonNull
  public final FrameLayout flMonth;

  /**
   * One of five FrameLayouts whose names start with flProgress. Each maps one-to-one to the layout
   * id with the same spelling.
   */
  @NonNull
  public final FrameLayout flProgressDRS;

  @NonNull
  public final FrameLayout flProgressOverall;

  @NonNull
  public final FrameLayout flProgressPOD;

  @NonNull
  public final FrameLayout flProgressShipment;

  @NonNull
  public final FrameLayout flProgressTotalDRS;

  /**
   * The flRotationView fields in this class are flRotationView, flRotationView2, flRotationView3
   * and flRotationView5. bind looks up exactly those four ids, so adding another such view to the
   * layout needs a new field, constructor parameter and lookup.
   */
  @NonNull
  public final FrameLayout flRotationView;

  @NonNull
  public final FrameLayout flRotationView2;

  @NonNull
  public final FrameLayout flRotationView3;

  @NonNull
  public final FrameLayout flRotationView5;

  /**
   * flSwitch, flSwitch2 and flSwitch3 are FrameLayouts. They are not Switch widgets, so code that
   * needs a toggle's checked state must use the Switch fields instead.
   */
  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final FrameLayout flSwitch2;

  @NonNull
  public final FrameLayout flSwitch3;

  /**
   * The first of five arrow ImageViews, ivArrow to ivArrow5. Each is bound from its own id and
   * none is shared.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivArrow4;

  @NonNull
  public final ImageView ivArrow5;

  /**
   * ivArrowNextDates and ivArrowPreviousDates are separate ImageViews bound from their own ids.
   * The binding attaches no click handling to either.
   */
  @NonNull
  public final ImageView ivArrowNextDates;

  @NonNull
  public final ImageView ivArrowPreviousDates;

  @NonNull
  public final ImageView ivClearSearch;

  /**
   * Bound from R.id.ivHome. Any action on it is wired up outside this class.
   */
  @NonNull
  public final ImageView ivHome;

  /**
   * An MPAndroidChart LineChart bound from R.id.lineChart2. The line charts in this class are
   * lineChart2, lineChart3 and lineChart5, each bound from the id with the same name.
   */
  @NonNull
  public final LineChart lineChart2;

  @NonNull
  public final LineChart lineChart3;

  @NonNull
  public final LineChart lineChart5;

  @NonNull
  public final LinearLayout llDay;

  /**
   * llGraphData through llGraphData5 are five separately bound LinearLayouts. Each must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout llGraphData;

  @NonNull
  public final LinearLayout llGraphData2;

  @NonNull
  public final LinearLayout llGraphData3;

  @NonNull
  public final LinearLayout llGraphData4;

  @NonNull
  public final LinearLayout llGraphData5;

  /**
   * llHeaderDate and llHeaderNormal are two header containers looked up independently. The binding
   * does not set which one is visible.
   */
  @NonNull
  public final LinearLayout llHeaderDate;

  @NonNull
  public final LinearLayout llHeaderNormal;

  @NonNull
  public final LinearLayout llMonth;

  /**
   * This field is never looked up by id. bind assigns it the root view itself, cast to
   * LinearLayout, so llRoot == getRoot() for every instance.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * llSwitch5 to llSwitch9 are LinearLayouts. Their numbering lines up by name with
   * tvSwitchStatus5 to tvSwitchStatus9 and typeSwitcher5 to typeSwitcher9, but the binding sets up
   * no link between them.
   */
  @NonNull
  public final LinearLayout llSwitch5;

  @NonNull
  public final LinearLayout llSwitch6;

  @NonNull
  public final LinearLayout llSwitch7;

  @NonNull
  public final LinearLayout llSwitch8;

  @NonNull
  public final LinearLayout llSwitch9;

  /**
   * Bound from R.id.llSwitchBranch, a LinearLayout separate from the Switch fields branchSwitcher
   * and switchBranch.
   */
  @NonNull
  public final LinearLayout llSwitchBranch;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final LinearLayout llValue2;

  /**
   * The first of thirteen ProgressBar fields. The binding never sets progress, max or
   * indeterminate mode on any of them, so each starts in whatever state the layout declares.
   */
  @NonNull
  public final ProgressBar pbDRS;

  @NonNull
  public final ProgressBar pbDeliveryUpdate;

  @NonNull
  public final ProgressBar pbDeliveryUpdate2;

  @NonNull
  public final ProgressBar pbInbound;

  @NonNull
  public final ProgressBar pbInbound2;

  @NonNull
  public final ProgressBar pbNoAction;

  /**
   * Bound from R.id.pbOverall. Like the other ProgressBars, it is changed only by caller code.
   */
  @NonNull
  public final ProgressBar pbOverall;

  @NonNull
  public final ProgressBar pbPOD;

  @NonNull
  public final ProgressBar pbPodUploaded;

  @NonNull
  public final ProgressBar pbPodUploaded2;

  @NonNull
  public final ProgressBar pbShipment;

  @NonNull
  public final ProgressBar pbTDRS;

  @NonNull
  public final ProgressBar pbTotalDRS;

  /**
   * A NestedScrollView bound from R.id.scrollView. In the androidx library it takes part in nested
   * scrolling with scrolling children and parents, such as the SwipeRefreshLayout bound below.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * An androidx SwipeRefreshLayout from R.id.swipeRefresh. A pull gesture only triggers work if a
   * caller registers a refresh listener, and the spinner stays visible until a caller clears the
   * refreshing state. This class does neither.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Bound from R.id.switchBranch. This is a different Switch from branchSwitcher, so setting one
   * does not affect the other unless caller code links them.
   */
  @NonNull
  public final Switch switchBranch;

  @NonNull
  public final TextView tvBranchSwitchStatus;

  @NonNull
  public final TextView tvBranchToggle;

  /**
   * tvCancel and tvOk are plain TextViews. Any button-like behaviour comes from listeners that
   * callers attach.
   */
  @NonNull
  public final TextView tvCancel;

  /**
   * tvCountView through tvCountView4 are four TextViews. They sit alongside the four
   * tvPercentageView fields, but each is bound only by its own id.
   */
  @NonNull
  public final TextView tvCountView;

  @NonNull
  public final TextView tvCountView2;

  @NonNull
  public final TextView tvCountView3;

  @NonNull
  public final TextView tvCountView4;

  /**
   * tvDateDay, tvDateDs and tvDateMonth are three separate TextViews with no shared text. Whatever
   * each shows is set outside this class.
   */
  @NonNull
  public final TextView tvDateDay;

  @NonNull
  public final TextView tvDateDs;

  @NonNull
  public final TextView tvDateMonth;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDeliveryUpdate;

  @NonNull
  public final TextView tvDeliveryUpdatePercentage;

  @NonNull
  public final TextView tvDeliveryUpdatePercentage2;

  @NonNull
  public final TextView tvDeliveryUpdateValue;

  @NonNull
  public final TextView tvExpected;

  @NonNull
  public final TextView tvExpectedPercentage;

  @NonNull
  public final TextView tvInbound;

  @NonNull
  public final TextView tvInboundPercentage;

  @NonNull
  public final TextView tvInboundPercentage2;

  @NonNull
  public final TextView tvInboundValue;

  @NonNull
  public final TextView tvManifest;

  @NonNull
  public final TextView tvManifestPercentage;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMyBranch;

  @NonNull
  public final TextView tvNoAction;

  @NonNull
  public final TextView tvNoActionPercentage;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPercentageView;

  @NonNull
  public final TextView tvPercentageView2;

  @NonNull
  public final TextView tvPercentageView3;

  @NonNull
  public final TextView tvPercentageView4;

  @NonNull
  public final TextView tvPodUploaded;

  @NonNull
  public final TextView tvPodUploadedPercentage;

  @NonNull
  public final TextView tvPodUploadedPercentage2;

  @NonNull
  public final TextView tvPodUploadedValue;

  /**
   * Bound from R.id.tvSelected. It is separate from the numbered tvSelectedDate, tvSelectedValue
   * and tvSelectedValueSubject families that follow.
   */
  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvSelectedDate;

  @NonNull
  public final TextView tvSelectedDate2;

  @NonNull
  public final TextView tvSelectedDate3;

  @NonNull
  public final TextView tvSelectedDate4;

  @NonNull
  public final TextView tvSelectedDate5;

  @NonNull
  public final TextView tvSelectedValue;

  @NonNull
  public final TextView tvSelectedValue2;

  @NonNull
  public final TextView tvSelectedValue3;

  @NonNull
  public final TextView tvSelectedValue4;

  @NonNull
  public final TextView tvSelectedValue5;

  @NonNull
  public final TextView tvSelectedValueSubject;

  @NonNull
  public final TextView tvSelectedValueSubject2;

  @NonNull
  public final TextView tvSwitchStatus5;

  @NonNull
  public final TextView tvSwitchStatus6;

  @NonNull
  public final TextView tvSwitchStatus7;

  @NonNull
  public final TextView tvSwitchStatus8;

  @NonNull
  public final TextView tvSwitchStatus9;

  /**
   * One of five TextViews whose names start with tvTimedOut. Each is required, so removing any of
   * them from the layout makes bind throw.
   */
  @NonNull
  public final TextView tvTimedOutDRS;

  @NonNull
  public final TextView tvTimedOutOverall;

  @NonNull
  public final TextView tvTimedOutPOD;

  @NonNull
  public final TextView tvTimedOutShipment;

  @NonNull
  public final TextView tvTimedOutTotalDRS;

  /**
   * The tvTitle fields are five TextViews, each bound from the id of the same name.
   */
  @NonNull
  public final TextView tvTitleDelivery;

  @NonNull
  public final TextView tvTitleInbound;

  @NonNull
  public final TextView tvTitleOverall;

  @NonNull
  public final TextView tvTitlePOD;

  @NonNull
  public final TextView tvTitleTotalDRS;

  @NonNull
  public final TextView tvTotalDRS;

  @NonNull
  public final TextView tvTotalDRSPercentage;

  /**
   * Bound from R.id.type_switcher. typeSwitcher2 to typeSwitcher9 come from R.id.type_switcher2 to
   * R.id.type_switcher9, all in snake case unlike the field names.
   */
  @NonNull
  public final Switch typeSwitcher;

  @NonNull
  public final Switch typeSwitcher2;

  @NonNull
  public final Switch typeSwitcher3;

  @NonNull
  public final Switch typeSwitcher4;

  @NonNull
  public final Switch typeSwitcher5;

  @NonNull
  public final Switch typeSwitcher6;

  @NonNull
  public final Switch typeSwitcher7;

  @NonNull
  public final Switch typeSwitcher8;

  @NonNull
  public final Switch typeSwitcher9;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   * The parameters are positional, and many share a type, for example the long run of TextViews.
   * Swapping two same-typed arguments would still compile but put views in the wrong fields, so
   * the order must match the field list exactly.
   */
  private RActivityDeliveryStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvSearch, @NonNull BarChart barChart,
      @NonNull BarChart barChart2, @NonNull Switch branchSwitcher, @NonNull CardView cDateSelectDs,
      @NonNull CircleImageView civColorIndicator, @NonNull CardView cvDeliveryUpdate,
      @NonNull CardView cvDeliveryUpdate2, @NonNull TextView cvDeliveryUpdatetv,
      @NonNull CardView cvExpected, @NonNull TextView cvExpectedtv,
      @NonNull CardView cvGraphRootLayout, @NonNull CardView cvGraphRootLayout2,
      @NonNull CardView cvGraphRootLayout3, @NonNull CardView cvGraphRootLayout4,
      @NonNull CardView cvInbound, @NonNull CardView cvInbound2, @NonNull TextView cvInboundtv,
      @NonNull CardView cvManifest, @NonNull TextView cvManifesttv, @NonNull CardView cvNoAction,
      @NonNull TextView cvNoActiontv, @NonNull CardView cvPodUploaded,
      @NonNull CardView cvPodUploaded2, @NonNull TextView cvPodUploadedtv,
      @NonNull CardView cvSearchBranch, @NonNull CardView cvTotalDRS,
      @NonNull TextView cvTotalDRStv, @NonNull FrameLayout flDay, @NonNull FrameLayout flMonth,
      @NonNull FrameLayout flProgressDRS, @NonNull FrameLayout flProgressOverall,
      @NonNull FrameLayout flProgressPOD, @NonNull FrameLayout flProgressShipment,
      @NonNull FrameLayout flProgressTotalDRS, @NonNull FrameLayout flRotationView,
      @NonNull FrameLayout flRotationView2, @NonNull FrameLayout flRotationView3,
      @NonNull FrameLayout flRotationView5, @NonNull FrameLayout flSwitch,
      @NonNull FrameLayout flSwitch2, @NonNull FrameLayout flSwitch3, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrow2, @NonNull ImageView ivArrow3, @NonNull ImageView ivArrow4,
      @NonNull ImageView ivArrow5, @NonNull ImageView ivArrowNextDates,
      @NonNull ImageView ivArrowPreviousDates, @NonNull ImageView ivClearSearch,
      @NonNull ImageView ivHome, @NonNull LineChart lineChart2, @NonNull LineChart lineChart3,
      @NonNull LineChart lineChart5, @NonNull LinearLayout llDay, @NonNull LinearLayout llGraphData,
      @NonNull LinearLayout llGraphData2, @NonNull LinearLayout llGraphData3,
      @NonNull LinearLayout llGraphData4, @NonNull LinearLayout llGraphData5,
      @NonNull LinearLayout llHeaderDate, @NonNull LinearLayout llHeaderNormal,
      @NonNull LinearLayout llMonth, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSwitch5, @NonNull LinearLayout llSwitch6,
      @NonNull LinearLayout llSwitch7, @NonNull LinearLayout llSwitch8,
      @NonNull LinearLayout llSwitch9, @NonNull LinearLayout llSwitchBranch,
      @NonNull LinearLayout llValue, @NonNull LinearLayout llValue2, @NonNull ProgressBar pbDRS,
      @NonNull ProgressBar pbDeliveryUpdate, @NonNull ProgressBar pbDeliveryUpdate2,
      @NonNull ProgressBar pbInbound, @NonNull ProgressBar pbInbound2,
      @NonNull ProgressBar pbNoAction, @NonNull ProgressBar pbOverall,
      @NonNull ProgressBar pbPOD, @NonNull ProgressBar pbPodUploaded,
      @NonNull ProgressBar pbPodUploaded2, @NonNull ProgressBar pbShipment,
      @NonNull ProgressBar pbTDRS, @NonNull ProgressBar pbTotalDRS,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Switch switchBranch, @NonNull TextView tvBranchSwitchStatus,
      @NonNull TextView tvBranchToggle, @NonNull TextView tvCancel, @NonNull TextView tvCountView,
      @NonNull TextView tvCountView2, @NonNull TextView tvCountView3,
      @NonNull TextView tvCountView4, @NonNull TextView tvDateDay, @NonNull TextView tvDateDs,
      @NonNull TextView tvDateMonth, @NonNull TextView tvDay, @NonNull TextView tvDeliveryUpdate,
      @NonNull TextView tvDeliveryUpdatePercentage,
      @NonNull TextView tvDeliveryUpdatePercentage2,
      @NonNull TextView tvDeliveryUpdateValue, @NonNull TextView tvExpected,
      @NonNull TextView tvExpectedPercentage, @NonNull TextView tvInbound,
      @NonNull TextView tvInboundPercentage, @NonNull TextView tvInboundPercentage2,
      @NonNull TextView tvInboundValue, @NonNull TextView tvManifest,
      @NonNull TextView tvManifestPercentage, @NonNull TextView tvMonth,
      @NonNull TextView tvMyBranch, @NonNull TextView tvNoAction,
      @NonNull TextView tvNoActionPercentage, @NonNull TextView tvOk,
      @NonNull TextView tvPercentageView, @NonNull TextView tvPercentageView2,
      @NonNull TextView tvPercentageView3, @NonNull TextView tvPercentageView4,
      @NonNull TextView tvPodUploaded, @NonNull TextView tvPodUploadedPercentage,
      @NonNull TextView tvPodUploadedPercentage2, @NonNull TextView tvPodUploadedValue,
      @NonNull TextView tvSelected, @NonNull TextView tvSelectedDate,
      @NonNull TextView tvSelectedDate2, @NonNull TextView tvSelectedDate3,
      @NonNull TextView tvSelectedDate4, @NonNull TextView tvSelectedDate5,
      @NonNull TextView tvSelectedValue, @NonNull TextView tvSelectedValue2,
      @NonNull TextView tvSelectedValue3, @NonNull TextView tvSelectedValue4,
      @NonNull TextView tvSelectedValue5, @NonNull TextView tvSelectedValueSubject,
      @NonNull TextView tvSelectedValueSubject2, @NonNull TextView tvSwitchStatus5,
      @NonNull TextView tvSwitchStatus6, @NonNull TextView tvSwitchStatus7,
      @NonNull TextView tvSwitchStatus8, @NonNull TextView tvSwitchStatus9,
      @NonNull TextView tvTimedOutDRS, @NonNull TextView tvTimedOutOverall,
      @NonNull TextView tvTimedOutPOD, @NonNull TextView tvTimedOutShipment,
      @NonNull TextView tvTimedOutTotalDRS, @NonNull TextView tvTitleDelivery,
      @NonNull TextView tvTitleInbound, @NonNull TextView tvTitleOverall,
      @NonNull TextView tvTitlePOD, @NonNull TextView tvTitleTotalDRS, @NonNull TextView tvTotalDRS,
      @NonNull TextView tvTotalDRSPercentage, @NonNull Switch typeSwitcher,
      @NonNull Switch typeSwitcher2, @NonNull Switch typeSwitcher3, @NonNull Switch typeSwitcher4,
      @NonNull Switch typeSwitcher5, @NonNull Switch typeSwitcher6, @NonNull Switch typeSwitcher7,
      @NonNull Switch typeSwitcher8, @NonNull Switch typeSwitcher9) {
    // Stores the root, which bind also passes as llRoot. So rootView and llRoot refer to one
    // object.
    this.rootView = rootView;
    this.actvSearch = actvSearch;
    this.barChart = barChart;
    this.barChart2 = barChart2;
    this.branchSwitcher = branchSwitcher;
    this.cDateSelectDs = cDateSelectDs;
    this.civColorIndicator = civColorIndicator;
    this.cvDeliveryUpdate = cvDeliveryUpdate;
    this.cvDeliveryUpdate2 = cvDeliveryUpdate2;
    this.cvDeliveryUpdatetv = cvDeliveryUpdatetv;
    this.cvExpected = cvExpected;
    this.cvExpectedtv = cvExpectedtv;
    this.cvGraphRootLayout = cvGraphRootLayout;
    this.cvGraphRootLayout2 = cvGraphRootLayout2;
    this.cvGraphRootLayout3 = cvGraphRootLayout3;
    this.cvGraphRootLayout4 = cvGraphRootLayout4;
    this.cvInbound = cvInbound;
    this.cvInbound2 = cvInbound2;
    this.cvInboundtv = cvInboundtv;
    this.cvManifest = cvManifest;
    this.cvManifesttv = cvManifesttv;
    this.cvNoAction = cvNoAction;
    this.cvNoActiontv = cvNoActiontv;
    this.cvPodUploaded = cvPodUploaded;
    this.cvPodUploaded2 = cvPodUploaded2;
    this.cvPodUploadedtv = cvPodUploadedtv;
    this.cvSearchBranch = cvSearchBranch;
    this.cvTotalDRS = cvTotalDRS;
    this.cvTotalDRStv = cvTotalDRStv;
    this.flDay = flDay;
    this.flMonth = flMonth;
    this.flProgressDRS = flProgressDRS;
    this.flProgressOverall = flProgressOverall;
    this.flProgressPOD = flProgressPOD;
    this.flProgressShipment = flProgressShipment;
    this.flProgressTotalDRS = flProgressTotalDRS;
    this.flRotationView = flRotationView;
    this.flRotationView2 = flRotationView2;
    this.flRotationView3 = flRotationView3;
    this.flRotationView5 = flRotationView5;
    this.flSwitch = flSwitch;
    this.flSwitch2 = flSwitch2;
    this.flSwitch3 = flSwitch3;
    this.ivArrow = ivArrow;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivArrow4 = ivArrow4;
    this.ivArrow5 = ivArrow5;
    this.ivArrowNextDates = ivArrowNextDates;
    this.ivArrowPreviousDates = ivArrowPreviousDates;
    this.ivClearSearch = ivClearSearch;
    this.ivHome = ivHome;
    this.lineChart2 = lineChart2;
    this.lineChart3 = lineChart3;
    this.lineChart5 = lineChart5;
    this.llDay = llDay;
    this.llGraphData = llGraphData;
    this.llGraphData2 = llGraphData2;
    this.llGraphData3 = llGraphData3;
    this.llGraphData4 = llGraphData4;
    this.llGraphData5 = llGraphData5;
    this.llHeaderDate = llHeaderDate;
    this.llHeaderNormal = llHeaderNormal;
    this.llMonth = llMonth;
    this.llRoot = llRoot;
    this.llSwitch5 = llSwitch5;
    this.llSwitch6 = llSwitch6;
    this.llSwitch7 = llSwitch7;
    this.llSwitch8 = llSwitch8;
    this.llSwitch9 = llSwitch9;
    this.llSwitchBranch = llSwitchBranch;
    this.llValue = llValue;
    this.llValue2 = llValue2;
    this.pbDRS = pbDRS;
    this.pbDeliveryUpdate = pbDeliveryUpdate;
    this.pbDeliveryUpdate2 = pbDeliveryUpdate2;
    this.pbInbound = pbInbound;
    this.pbInbound2 = pbInbound2;
    this.pbNoAction = pbNoAction;
    this.pbOverall = pbOverall;
    this.pbPOD = pbPOD;
    this.pbPodUploaded = pbPodUploaded;
    this.pbPodUploaded2 = pbPodUploaded2;
    this.pbShipment = pbShipment;
    this.pbTDRS = pbTDRS;
    this.pbTotalDRS = pbTotalDRS;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.switchBranch = switchBranch;
    this.tvBranchSwitchStatus = tvBranchSwitchStatus;
    this.tvBranchToggle = tvBranchToggle;
    this.tvCancel = tvCancel;
    this.tvCountView = tvCountView;
    this.tvCountView2 = tvCountView2;
    this.tvCountView3 = tvCountView3;
    this.tvCountView4 = tvCountView4;
    this.tvDateDay = tvDateDay;
    this.tvDateDs = tvDateDs;
    this.tvDateMonth = tvDateMonth;
    this.tvDay = tvDay;
    this.tvDeliveryUpdate = tvDeliveryUpdate;
    this.tvDeliveryUpdatePercentage = tvDeliveryUpdatePercentage;
    this.tvDeliveryUpdatePercentage2 = tvDeliveryUpdatePercentage2;
    this.tvDeliveryUpdateValue = tvDeliveryUpdateValue;
    this.tvExpected = tvExpected;
    this.tvExpectedPercentage = tvExpectedPercentage;
    this.tvInbound = tvInbound;
    this.tvInboundPercentage = tvInboundPercentage;
    this.tvInboundPercentage2 = tvInboundPercentage2;
    this.tvInboundValue = tvInboundValue;
    this.tvManifest = tvManifest;
    this.tvManifestPercentage = tvManifestPercentage;
    this.tvMonth = tvMonth;
    this.tvMyBranch = tvMyBranch;
    this.tvNoAction = tvNoAction;
    this.tvNoActionPercentage = tvNoActionPercentage;
    this.tvOk = tvOk;
    this.tvPercentageView = tvPercentageView;
    this.tvPercentageView2 = tvPercentageView2;
    this.tvPercentageView3 = tvPercentageView3;
    this.tvPercentageView4 = tvPercentageView4;
    this.tvPodUploaded = tvPodUploaded;
    this.tvPodUploadedPercentage = tvPodUploadedPercentage;
    this.tvPodUploadedPercentage2 = tvPodUploadedPercentage2;
    this.tvPodUploadedValue = tvPodUploadedValue;
    this.tvSelected = tvSelected;
    this.tvSelectedDate = tvSelectedDate;
    this.tvSelectedDate2 = tvSelectedDate2;
    this.tvSelectedDate3 = tvSelectedDate3;
    this.tvSelectedDate4 = tvSelectedDate4;
    this.tvSelectedDate5 = tvSelectedDate5;
    this.tvSelectedValue = tvSelectedValue;
    this.tvSelectedValue2 = tvSelectedValue2;
    this.tvSelectedValue3 = tvSelectedValue3;
    this.tvSelectedValue4 = tvSelectedValue4;
    this.tvSelectedValue5 = tvSelectedValue5;
    this.tvSelectedValueSubject = tvSelectedValueSubject;
    this.tvSelectedValueSubject2 = tvSelectedValueSubject2;
    this.tvSwitchStatus5 = tvSwitchStatus5;
    this.tvSwitchStatus6 = tvSwitchStatus6;
    this.tvSwitchStatus7 = tvSwitchStatus7;
    this.tvSwitchStatus8 = tvSwitchStatus8;
    this.tvSwitchStatus9 = tvSwitchStatus9;
    this.tvTimedOutDRS = tvTimedOutDRS;
    this.tvTimedOutOverall = tvTimedOutOverall;
    this.tvTimedOutPOD = tvTimedOutPOD;
    this.tvTimedOutShipment = tvTimedOutShipment;
    this.tvTimedOutTotalDRS = tvTimedOutTotalDRS;
    this.tvTitleDelivery = tvTitleDelivery;
    this.tvTitleInbound = tvTitleInbound;
    this.tvTitleOverall = tvTitleOverall;
    this.tvTitlePOD = tvTitlePOD;
    this.tvTitleTotalDRS = tvTitleTotalDRS;
    this.tvTotalDRS = tvTotalDRS;
    this.tvTotalDRSPercentage = tvTotalDRSPercentage;
    this.typeSwitcher = typeSwitcher;
    this.typeSwitcher2 = typeSwitcher2;
    this.typeSwitcher3 = typeSwitcher3;
    this.typeSwitcher4 = typeSwitcher4;
    this.typeSwitcher5 = typeSwitcher5;
    this.typeSwitcher6 = typeSwitcher6;
    this.typeSwitcher7 = typeSwitcher7;
    this.typeSwitcher8 = typeSwitcher8;
    this.typeSwitcher9 = typeSwitcher9;
  }

  /**
   * Fulfils ViewBinding.getRoot with a narrower LinearLayout return type, so callers get the root
   * without a cast. It returns the stored reference and does no lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The view returned from getRoot therefore has no
   * parent yet, and the caller must add it to a window or container. With a null parent, the root
   * element's layout_ attributes are not turned into LayoutParams during inflation.
   */
  @NonNull
  public static RActivityDeliveryStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Unlike the one-argument form, this lets the root's LayoutParams be built for the given
   * parent's class. Attaching is decided separately by attachToParent. When attachToParent is
   * true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static RActivityDeliveryStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With false, LayoutInflater returns the root of the
    // inflated layout rather than parent, and that root is what bind needs. Attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.r_activity_delivery_statistics, parent, false);
    if (attachToParent) {
      // The root is added to parent before bind runs. If bind then throws for a missing view, the
      // partly unusable tree is already inside parent.
      parent.addView(root);
    }
    // Passes the inflated root to bind. The returned binding's getRoot is the same view that was
    // just inflated and, if requested, added to parent.
    return bind(root);
  }

  /**
   * Accepts any view. The argument becomes both the search root for each findViewById and the
   * stored root. If it is not a LinearLayout, the cast throws ClassCastException, unless an
   * earlier id in the sequence was already missing.
   */
  @NonNull
  public static RActivityDeliveryStatisticsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // The labelled block lets each failed lookup leave with one break. id keeps the value of the
    // lookup that failed, so the code after the block can name it. The checks run in the order
    // written, so if several views are missing, only the first one in this order is reported.
    missingId: {
      // id is assigned before each lookup, not after, so that on a break it still holds the id
      // that returned null. findViewById searches rootView and all its descendants.
      id = R.id.actvSearch;
      // The assignment uses findViewById's generic return type. If the view at this id is of
      // another class, the assignment throws ClassCastException instead of reaching the null
      // check.
      AutoCompleteTextView actvSearch = rootView.findViewById(id);
      if (actvSearch == null) {
        break missingId;
      }

      id = R.id.barChart;
      BarChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.barChart2;
      BarChart barChart2 = rootView.findViewById(id);
      if (barChart2 == null) {
        break missingId;
      }

      // The snake-case id R.id.branch_switcher feeds the camel-case local branchSwitcher. The
      // error message will show the snake-case name.
      id = R.id.branch_switcher;
      Switch branchSwitcher = rootView.findViewById(id);
      if (branchSwitcher == null) {
        break missingId;
      }

      id = R.id.cDateSelectDs;
      CardView cDateSelectDs = rootView.findViewById(id);
      if (cDateSelectDs == null) {
        break missingId;
      }

      // Here the required class is the project's CircleImageView. A view of any other class at
      // this id fails with ClassCastException rather than a missing-view error.
      id = R.id.civColorIndicator;
      CircleImageView civColorIndicator = rootView.findViewById(id);
      if (civColorIndicator == null) {
        break missingId;
      }

      id = R.id.cvDeliveryUpdate;
      CardView cvDeliveryUpdate = rootView.findViewById(id);
      if (cvDeliveryUpdate == null) {
        break missingId;
      }

      id = R.id.cvDeliveryUpdate2;
      CardView cvDeliveryUpdate2 = rootView.findViewById(id);
      if (cvDeliveryUpdate2 == null) {
        break missingId;
      }

      // The local is typed TextView even though the id starts with cv like the CardView ids around
      // it. The layout has to declare a TextView or a subclass at R.id.cvDeliveryUpdatetv.
      id = R.id.cvDeliveryUpdatetv;
      TextView cvDeliveryUpdatetv = rootView.findViewById(id);
      if (cvDeliveryUpdatetv == null) {
        break missingId;
      }

      id = R.id.cvExpected;
      CardView cvExpected = rootView.findViewById(id);
      if (cvExpected == null) {
        break missingId;
      }

      id = R.id.cvExpectedtv;
      TextView cvExpectedtv = rootView.findViewById(id);
      if (cvExpectedtv == null) {
        break missingId;
      }

      id = R.id.cvGraphRootLayout;
      CardView cvGraphRootLayout = rootView.findViewById(id);
      if (cvGraphRootLayout == null) {
        break missingId;
      }

      id = R.id.cvGraphRootLayout2;
      CardView cvGraphRootLayout2 = rootView.findViewById(id);
      if (cvGraphRootLayout2 == null) {
        break missingId;
      }

      id = R.id.cvGraphRootLayout3;
      CardView cvGraphRootLayout3 = rootView.findViewById(id);
      if (cvGraphRootLayout3 == null) {
        break missingId;
      }

      id = R.id.cvGraphRootLayout4;
      CardView cvGraphRootLayout4 = rootView.findViewById(id);
      if (cvGraphRootLayout4 == null) {
        break missingId;
      }

      id = R.id.cvInbound;
      CardView cvInbound = rootView.findViewById(id);
      if (cvInbound == null) {
        break missingId;
      }

      id = R.id.cvInbound2;
      CardView cvInbound2 = rootView.findViewById(id);
      if (cvInbound2 == null) {
        break missingId;
      }

      id = R.id.cvInboundtv;
      TextView cvInboundtv = rootView.findViewById(id);
      if (cvInboundtv == null) {
        break missingId;
      }

      id = R.id.cvManifest;
      CardView cvManifest = rootView.findViewById(id);
      if (cvManifest == null) {
        break missingId;
      }

      id = R.id.cvManifesttv;
      TextView cvManifesttv = rootView.findViewById(id);
      if (cvManifesttv == null) {
        break missingId;
      }

      id = R.id.cvNoAction;
      CardView cvNoAction = rootView.findViewById(id);
      if (cvNoAction == null) {
        break missingId;
      }

      id = R.id.cvNoActiontv;
      TextView cvNoActiontv = rootView.findViewById(id);
      if (cvNoActiontv == null) {
        break missingId;
      }

      id = R.id.cvPodUploaded;
      CardView cvPodUploaded = rootView.findViewById(id);
      if (cvPodUploaded == null) {
        break missingId;
      }

      id = R.id.cvPodUploaded2;
      CardView cvPodUploaded2 = rootView.findViewById(id);
      if (cvPodUploaded2 == null) {
        break missingId;
      }

      id = R.id.cvPodUploadedtv;
      TextView cvPodUploadedtv = rootView.findViewById(id);
      if (cvPodUploadedtv == null) {
        break missingId;
      }

      id = R.id.cvSearchBranch;
      CardView cvSearchBranch = rootView.findViewById(id);
      if (cvSearchBranch == null) {
        break missingId;
      }

      id = R.id.cvTotalDRS;
      CardView cvTotalDRS = rootView.findViewById(id);
      if (cvTotalDRS == null) {
        break missingId;
      }

      id = R.id.cvTotalDRStv;
      TextView cvTotalDRStv = rootView.findViewById(id);
      if (cvTotalDRStv == null) {
        break missingId;
      }

      // From here the FrameLayout lookups begin. Each one is still required, and any missing id
      // breaks out with that id.
      id = R.id.flDay;
      FrameLayout flDay = rootView.findViewById(id);
      if (flDay == null) {
        break missingId;
      }

      id = R.id.flMonth;
      FrameLayout flMonth = rootView.findViewById(id);
      if (flMonth == null) {
        break missingId;
      }

      id = R.id.flProgressDRS;
      FrameLayout flProgressDRS = rootView.findViewById(id);
      if (flProgressDRS == null) {
        break missingId;
      }

      id = R.id.flProgressOverall;
      FrameLayout flProgressOverall = rootView.findViewById(id);
      if (flProgressOverall == null) {
        break missingId;
      }

      id = R.id.flProgressPOD;
      FrameLayout flProgressPOD = rootView.findViewById(id);
      if (flProgressPOD == null) {
        break missingId;
      }

      id = R.id.flProgressShipment;
      FrameLayout flProgressShipment = rootView.findViewById(id);
      if (flProgressShipment == null) {
        break missingId;
      }

      id = R.id.flProgressTotalDRS;
      FrameLayout flProgressTotalDRS = rootView.findViewById(id);
      if (flProgressTotalDRS == null) {
        break missingId;
      }

      id = R.id.flRotationView;
      FrameLayout flRotationView = rootView.findViewById(id);
      if (flRotationView == null) {
        break missingId;
      }

      id = R.id.flRotationView2;
      FrameLayout flRotationView2 = rootView.findViewById(id);
      if (flRotationView2 == null) {
        break missingId;
      }

      id = R.id.flRotationView3;
      FrameLayout flRotationView3 = rootView.findViewById(id);
      if (flRotationView3 == null) {
        break missingId;
      }

      id = R.id.flRotationView5;
      FrameLayout flRotationView5 = rootView.findViewById(id);
      if (flRotationView5 == null) {
        break missingId;
      }

      id = R.id.flSwitch;
      FrameLayout flSwitch = rootView.findViewById(id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.flSwitch2;
      FrameLayout flSwitch2 = rootView.findViewById(id);
      if (flSwitch2 == null) {
        break missingId;
      }

      id = R.id.flSwitch3;
      FrameLayout flSwitch3 = rootView.findViewById(id);
      if (flSwitch3 == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = rootView.findViewById(id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ivArrow3;
      ImageView ivArrow3 = rootView.findViewById(id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.ivArrow4;
      ImageView ivArrow4 = rootView.findViewById(id);
      if (ivArrow4 == null) {
        break missingId;
      }

      id = R.id.ivArrow5;
      ImageView ivArrow5 = rootView.findViewById(id);
      if (ivArrow5 == null) {
        break missingId;
      }

      id = R.id.ivArrowNextDates;
      ImageView ivArrowNextDates = rootView.findViewById(id);
      if (ivArrowNextDates == null) {
        break missingId;
      }

      id = R.id.ivArrowPreviousDates;
      ImageView ivArrowPreviousDates = rootView.findViewById(id);
      if (ivArrowPreviousDates == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      // The lookup needs an MPAndroidChart LineChart at R.id.lineChart2, and R.id.lineChart3 and
      // R.id.lineChart5 follow. A BarChart at one of these ids would throw ClassCastException at
      // assignment.
      id = R.id.lineChart2;
      LineChart lineChart2 = rootView.findViewById(id);
      if (lineChart2 == null) {
        break missingId;
      }

      id = R.id.lineChart3;
      LineChart lineChart3 = rootView.findViewById(id);
      if (lineChart3 == null) {
        break missingId;
      }

      id = R.id.lineChart5;
      LineChart lineChart5 = rootView.findViewById(id);
      if (lineChart5 == null) {
        break missingId;
      }

      id = R.id.llDay;
      LinearLayout llDay = rootView.findViewById(id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.llGraphData;
      LinearLayout llGraphData = rootView.findViewById(id);
      if (llGraphData == null) {
        break missingId;
      }

      id = R.id.llGraphData2;
      LinearLayout llGraphData2 = rootView.findViewById(id);
      if (llGraphData2 == null) {
        break missingId;
      }

      id = R.id.llGraphData3;
      LinearLayout llGraphData3 = rootView.findViewById(id);
      if (llGraphData3 == null) {
        break missingId;
      }

      id = R.id.llGraphData4;
      LinearLayout llGraphData4 = rootView.findViewById(id);
      if (llGraphData4 == null) {
        break missingId;
      }

      id = R.id.llGraphData5;
      LinearLayout llGraphData5 = rootView.findViewById(id);
      if (llGraphData5 == null) {
        break missingId;
      }

      id = R.id.llHeaderDate;
      LinearLayout llHeaderDate = rootView.findViewById(id);
      if (llHeaderDate == null) {
        break missingId;
      }

      id = R.id.llHeaderNormal;
      LinearLayout llHeaderNormal = rootView.findViewById(id);
      if (llHeaderNormal == null) {
        break missingId;
      }

      id = R.id.llMonth;
      LinearLayout llMonth = rootView.findViewById(id);
      if (llMonth == null) {
        break missingId;
      }

      // This is not a lookup, so it can never cause a missing-id break. It casts the root itself,
      // which means a root that is not a LinearLayout fails here with ClassCastException, provided
      // every earlier id was found.
      LinearLayout llRoot = (LinearLayout) rootView;

      // The lookups resume after the root cast. The failure rule is unchanged: the first null
      // result ends binding.
      id = R.id.llSwitch5;
      LinearLayout llSwitch5 = rootView.findViewById(id);
      if (llSwitch5 == null) {
        break missingId;
      }

      id = R.id.llSwitch6;
      LinearLayout llSwitch6 = rootView.findViewById(id);
      if (llSwitch6 == null) {
        break missingId;
      }

      id = R.id.llSwitch7;
      LinearLayout llSwitch7 = rootView.findViewById(id);
      if (llSwitch7 == null) {
        break missingId;
      }

      id = R.id.llSwitch8;
      LinearLayout llSwitch8 = rootView.findViewById(id);
      if (llSwitch8 == null) {
        break missingId;
      }

      id = R.id.llSwitch9;
      LinearLayout llSwitch9 = rootView.findViewById(id);
      if (llSwitch9 == null) {
        break missingId;
      }

      id = R.id.llSwitchBranch;
      LinearLayout llSwitchBranch = rootView.findViewById(id);
      if (llSwitchBranch == null) {
        break missingId;
      }

      id = R.id.llValue;
      LinearLayout llValue = rootView.findViewById(id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.llValue2;
      LinearLayout llValue2 = rootView.findViewById(id);
      if (llValue2 == null) {
        break missingId;
      }

      // The ProgressBar lookups follow in alphabetical order: pbDRS comes before pbDeliveryUpdate
      // because upper-case letters sort first. Only this order decides which missing id gets
      // reported first.
      id = R.id.pbDRS;
      ProgressBar pbDRS = rootView.findViewById(id);
      if (pbDRS == null) {
        break missingId;
      }

      id = R.id.pbDeliveryUpdate;
      ProgressBar pbDeliveryUpdate = rootView.findViewById(id);
      if (pbDeliveryUpdate == null) {
        break missingId;
      }

      id = R.id.pbDeliveryUpdate2;
      ProgressBar pbDeliveryUpdate2 = rootView.findViewById(id);
      if (pbDeliveryUpdate2 == null) {
        break missingId;
      }

      id = R.id.pbInbound;
      ProgressBar pbInbound = rootView.findViewById(id);
      if (pbInbound == null) {
        break missingId;
      }

      id = R.id.pbInbound2;
      ProgressBar pbInbound2 = rootView.findViewById(id);
      if (pbInbound2 == null) {
        break missingId;
      }

      id = R.id.pbNoAction;
      ProgressBar pbNoAction = rootView.findViewById(id);
      if (pbNoAction == null) {
        break missingId;
      }

      id = R.id.pbOverall;
      ProgressBar pbOverall = rootView.findViewById(id);
      if (pbOverall == null) {
        break missingId;
      }

      id = R.id.pbPOD;
      ProgressBar pbPOD = rootView.findViewById(id);
      if (pbPOD == null) {
        break missingId;
      }

      id = R.id.pbPodUploaded;
      ProgressBar pbPodUploaded = rootView.findViewById(id);
      if (pbPodUploaded == null) {
        break missingId;
      }

      id = R.id.pbPodUploaded2;
      ProgressBar pbPodUploaded2 = rootView.findViewById(id);
      if (pbPodUploaded2 == null) {
        break missingId;
      }

      id = R.id.pbShipment;
      ProgressBar pbShipment = rootView.findViewById(id);
      if (pbShipment == null) {
        break missingId;
      }

      id = R.id.pbTDRS;
      ProgressBar pbTDRS = rootView.findViewById(id);
      if (pbTDRS == null) {
        break missingId;
      }

      id = R.id.pbTotalDRS;
      ProgressBar pbTotalDRS = rootView.findViewById(id);
      if (pbTotalDRS == null) {
        break missingId;
      }

      // It must be a NestedScrollView or a subclass. A plain android.widget.ScrollView at this id
      // would fail the typed assignment.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // It must be an androidx SwipeRefreshLayout at R.id.swipeRefresh. The platform has no class
      // with that package, so the layout must refer to the androidx one.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // This lookup of R.id.switchBranch is separate from the earlier R.id.branch_switcher lookup.
      // Both Switch views must exist.
      id = R.id.switchBranch;
      Switch switchBranch = rootView.findViewById(id);
      if (switchBranch == null) {
        break missingId;
      }

      id = R.id.tvBranchSwitchStatus;
      TextView tvBranchSwitchStatus = rootView.findViewById(id);
      if (tvBranchSwitchStatus == null) {
        break missingId;
      }

      id = R.id.tvBranchToggle;
      TextView tvBranchToggle = rootView.findViewById(id);
      if (tvBranchToggle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCountView;
      TextView tvCountView = rootView.findViewById(id);
      if (tvCountView == null) {
        break missingId;
      }

      id = R.id.tvCountView2;
      TextView tvCountView2 = rootView.findViewById(id);
      if (tvCountView2 == null) {
        break missingId;
      }

      id = R.id.tvCountView3;
      TextView tvCountView3 = rootView.findViewById(id);
      if (tvCountView3 == null) {
        break missingId;
      }

      id = R.id.tvCountView4;
      TextView tvCountView4 = rootView.findViewById(id);
      if (tvCountView4 == null) {
        break missingId;
      }

      id = R.id.tvDateDay;
      TextView tvDateDay = rootView.findViewById(id);
      if (tvDateDay == null) {
        break missingId;
      }

      id = R.id.tvDateDs;
      TextView tvDateDs = rootView.findViewById(id);
      if (tvDateDs == null) {
        break missingId;
      }

      id = R.id.tvDateMonth;
      TextView tvDateMonth = rootView.findViewById(id);
      if (tvDateMonth == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDeliveryUpdate;
      TextView tvDeliveryUpdate = rootView.findViewById(id);
      if (tvDeliveryUpdate == null) {
        break missingId;
      }

      id = R.id.tvDeliveryUpdatePercentage;
      TextView tvDeliveryUpdatePercentage = rootView.findViewById(id);
      if (tvDeliveryUpdatePercentage == null) {
        break missingId;
      }

      id = R.id.tvDeliveryUpdatePercentage2;
      TextView tvDeliveryUpdatePercentage2 = rootView.findViewById(id);
      if (tvDeliveryUpdatePercentage2 == null) {
        break missingId;
      }

      id = R.id.tvDeliveryUpdateValue;
      TextView tvDeliveryUpdateValue = rootView.findViewById(id);
      if (tvDeliveryUpdateValue == null) {
        break missingId;
      }

      id = R.id.tvExpected;
      TextView tvExpected = rootView.findViewById(id);
      if (tvExpected == null) {
        break missingId;
      }

      id = R.id.tvExpectedPercentage;
      TextView tvExpectedPercentage = rootView.findViewById(id);
      if (tvExpectedPercentage == null) {
        break missingId;
      }

      id = R.id.tvInbound;
      TextView tvInbound = rootView.findViewById(id);
      if (tvInbound == null) {
        break missingId;
      }

      id = R.id.tvInboundPercentage;
      TextView tvInboundPercentage = rootView.findViewById(id);
      if (tvInboundPercentage == null) {
        break missingId;
      }

      id = R.id.tvInboundPercentage2;
      TextView tvInboundPercentage2 = rootView.findViewById(id);
      if (tvInboundPercentage2 == null) {
        break missingId;
      }

      id = R.id.tvInboundValue;
      TextView tvInboundValue = rootView.findViewById(id);
      if (tvInboundValue == null) {
        break missingId;
      }

      id = R.id.tvManifest;
      TextView tvManifest = rootView.findViewById(id);
      if (tvManifest == null) {
        break missingId;
      }

      id = R.id.tvManifestPercentage;
      TextView tvManifestPercentage = rootView.findViewById(id);
      if (tvManifestPercentage == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvMyBranch;
      TextView tvMyBranch = rootView.findViewById(id);
      if (tvMyBranch == null) {
        break missingId;
      }

      id = R.id.tvNoAction;
      TextView tvNoAction = rootView.findViewById(id);
      if (tvNoAction == null) {
        break missingId;
      }

      id = R.id.tvNoActionPercentage;
      TextView tvNoActionPercentage = rootView.findViewById(id);
      if (tvNoActionPercentage == null) {
        break missingId;
      }

      // tvOk is looked up as a TextView. A Button at this id would also pass, since Button extends
      // TextView.
      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvPercentageView;
      TextView tvPercentageView = rootView.findViewById(id);
      if (tvPercentageView == null) {
        break missingId;
      }

      id = R.id.tvPercentageView2;
      TextView tvPercentageView2 = rootView.findViewById(id);
      if (tvPercentageView2 == null) {
        break missingId;
      }

      id = R.id.tvPercentageView3;
      TextView tvPercentageView3 = rootView.findViewById(id);
      if (tvPercentageView3 == null) {
        break missingId;
      }

      id = R.id.tvPercentageView4;
      TextView tvPercentageView4 = rootView.findViewById(id);
      if (tvPercentageView4 == null) {
        break missingId;
      }

      id = R.id.tvPodUploaded;
      TextView tvPodUploaded = rootView.findViewById(id);
      if (tvPodUploaded == null) {
        break missingId;
      }

      id = R.id.tvPodUploadedPercentage;
      TextView tvPodUploadedPercentage = rootView.findViewById(id);
      if (tvPodUploadedPercentage == null) {
        break missingId;
      }

      id = R.id.tvPodUploadedPercentage2;
      TextView tvPodUploadedPercentage2 = rootView.findViewById(id);
      if (tvPodUploadedPercentage2 == null) {
        break missingId;
      }

      id = R.id.tvPodUploadedValue;
      TextView tvPodUploadedValue = rootView.findViewById(id);
      if (tvPodUploadedValue == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tvSelectedDate;
      TextView tvSelectedDate = rootView.findViewById(id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      id = R.id.tvSelectedDate2;
      TextView tvSelectedDate2 = rootView.findViewById(id);
      if (tvSelectedDate2 == null) {
        break missingId;
      }

      id = R.id.tvSelectedDate3;
      TextView tvSelectedDate3 = rootView.findViewById(id);
      if (tvSelectedDate3 == null) {
        break missingId;
      }

      id = R.id.tvSelectedDate4;
      TextView tvSelectedDate4 = rootView.findViewById(id);
      if (tvSelectedDate4 == null) {
        break missingId;
      }

      id = R.id.tvSelectedDate5;
      TextView tvSelectedDate5 = rootView.findViewById(id);
      if (tvSelectedDate5 == null) {
        break missingId;
      }

      id = R.id.tvSelectedValue;
      TextView tvSelectedValue = rootView.findViewById(id);
      if (tvSelectedValue == null) {
        break missingId;
      }

      id = R.id.tvSelectedValue2;
      TextView tvSelectedValue2 = rootView.findViewById(id);
      if (tvSelectedValue2 == null) {
        break missingId;
      }

      id = R.id.tvSelectedValue3;
      TextView tvSelectedValue3 = rootView.findViewById(id);
      if (tvSelectedValue3 == null) {
        break missingId;
      }

      id = R.id.tvSelectedValue4;
      TextView tvSelectedValue4 = rootView.findViewById(id);
      if (tvSelectedValue4 == null) {
        break missingId;
      }

      id = R.id.tvSelectedValue5;
      TextView tvSelectedValue5 = rootView.findViewById(id);
      if (tvSelectedValue5 == null) {
        break missingId;
      }

      id = R.id.tvSelectedValueSubject;
      TextView tvSelectedValueSubject = rootView.findViewById(id);
      if (tvSelectedValueSubject == null) {
        break missingId;
      }

      id = R.id.tvSelectedValueSubject2;
      TextView tvSelectedValueSubject2 = rootView.findViewById(id);
      if (tvSelectedValueSubject2 == null) {
        break missingId;
      }

      id = R.id.tvSwitchStatus5;
      TextView tvSwitchStatus5 = rootView.findViewById(id);
      if (tvSwitchStatus5 == null) {
        break missingId;
      }

      id = R.id.tvSwitchStatus6;
      TextView tvSwitchStatus6 = rootView.findViewById(id);
      if (tvSwitchStatus6 == null) {
        break missingId;
      }

      id = R.id.tvSwitchStatus7;
      TextView tvSwitchStatus7 = rootView.findViewById(id);
      if (tvSwitchStatus7 == null) {
        break missingId;
      }

      id = R.id.tvSwitchStatus8;
      TextView tvSwitchStatus8 = rootView.findViewById(id);
      if (tvSwitchStatus8 == null) {
        break missingId;
      }

      id = R.id.tvSwitchStatus9;
      TextView tvSwitchStatus9 = rootView.findViewById(id);
      if (tvSwitchStatus9 == null) {
        break missingId;
      }

      id = R.id.tvTimedOutDRS;
      TextView tvTimedOutDRS = rootView.findViewById(id);
      if (tvTimedOutDRS == null) {
        break missingId;
      }

      id = R.id.tvTimedOutOverall;
      TextView tvTimedOutOverall = rootView.findViewById(id);
      if (tvTimedOutOverall == null) {
        break missingId;
      }

      id = R.id.tvTimedOutPOD;
      TextView tvTimedOutPOD = rootView.findViewById(id);
      if (tvTimedOutPOD == null) {
        break missingId;
      }

      id = R.id.tvTimedOutShipment;
      TextView tvTimedOutShipment = rootView.findViewById(id);
      if (tvTimedOutShipment == null) {
        break missingId;
      }

      id = R.id.tvTimedOutTotalDRS;
      TextView tvTimedOutTotalDRS = rootView.findViewById(id);
      if (tvTimedOutTotalDRS == null) {
        break missingId;
      }

      id = R.id.tvTitleDelivery;
      TextView tvTitleDelivery = rootView.findViewById(id);
      if (tvTitleDelivery == null) {
        break missingId;
      }

      id = R.id.tvTitleInbound;
      TextView tvTitleInbound = rootView.findViewById(id);
      if (tvTitleInbound == null) {
        break missingId;
      }

      id = R.id.tvTitleOverall;
      TextView tvTitleOverall = rootView.findViewById(id);
      if (tvTitleOverall == null) {
        break missingId;
      }

      id = R.id.tvTitlePOD;
      TextView tvTitlePOD = rootView.findViewById(id);
      if (tvTitlePOD == null) {
        break missingId;
      }

      id = R.id.tvTitleTotalDRS;
      TextView tvTitleTotalDRS = rootView.findViewById(id);
      if (tvTitleTotalDRS == null) {
        break missingId;
      }

      id = R.id.tvTotalDRS;
      TextView tvTotalDRS = rootView.findViewById(id);
      if (tvTotalDRS == null) {
        break missingId;
      }

      id = R.id.tvTotalDRSPercentage;
      TextView tvTotalDRSPercentage = rootView.findViewById(id);
      if (tvTotalDRSPercentage == null) {
        break missingId;
      }

      // The nine type_switcher ids use snake case while their locals use camel case, for example
      // type_switcher3 feeds typeSwitcher3.
      id = R.id.type_switcher;
      Switch typeSwitcher = rootView.findViewById(id);
      if (typeSwitcher == null) {
        break missingId;
      }

      id = R.id.type_switcher2;
      Switch typeSwitcher2 = rootView.findViewById(id);
      if (typeSwitcher2 == null) {
        break missingId;
      }

      id = R.id.type_switcher3;
      Switch typeSwitcher3 = rootView.findViewById(id);
      if (typeSwitcher3 == null) {
        break missingId;
      }

      id = R.id.type_switcher4;
      Switch typeSwitcher4 = rootView.findViewById(id);
      if (typeSwitcher4 == null) {
        break missingId;
      }

      id = R.id.type_switcher5;
      Switch typeSwitcher5 = rootView.findViewById(id);
      if (typeSwitcher5 == null) {
        break missingId;
      }

      id = R.id.type_switcher6;
      Switch typeSwitcher6 = rootView.findViewById(id);
      if (typeSwitcher6 == null) {
        break missingId;
      }

      id = R.id.type_switcher7;
      Switch typeSwitcher7 = rootView.findViewById(id);
      if (typeSwitcher7 == null) {
        break missingId;
      }

      id = R.id.type_switcher8;
      Switch typeSwitcher8 = rootView.findViewById(id);
      if (typeSwitcher8 == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the constructor call below means every lookup
      // in the block returned non-null.
      id = R.id.type_switcher9;
      Switch typeSwitcher9 = rootView.findViewById(id);
      if (typeSwitcher9 == null) {
        break missingId;
      }

      // Arguments are passed in the same positional order as the constructor's parameters. The
      // root is cast again here, and that cast cannot fail because the same cast at the llRoot
      // step already succeeded.
      return new RActivityDeliveryStatisticsBinding((LinearLayout) rootView, actvSearch, barChart,
          barChart2, branchSwitcher, cDateSelectDs,
          civColorIndicator, cvDeliveryUpdate, cvDeliveryUpdate2, cvDeliveryUpdatetv, cvExpected,
          cvExpectedtv, cvGraphRootLayout, cvGraphRootLayout2, cvGraphRootLayout3,
          cvGraphRootLayout4, cvInbound, cvInbound2, cvInboundtv, cvManifest, cvManifesttv,
          cvNoAction, cvNoActiontv, cvPodUploaded, cvPodUploaded2, cvPodUploadedtv, cvSearchBranch,
          cvTotalDRS, cvTotalDRStv, flDay, flMonth, flProgressDRS, flProgressOverall, flProgressPOD,
          flProgressShipment, flProgressTotalDRS, flRotationView, flRotationView2, flRotationView3,
          flRotationView5, flSwitch, flSwitch2, flSwitch3, ivArrow, ivArrow2, ivArrow3, ivArrow4,
          ivArrow5, ivArrowNextDates, ivArrowPreviousDates, ivClearSearch, ivHome, lineChart2,
          lineChart3, lineChart5, llDay, llGraphData, llGraphData2, llGraphData3, llGraphData4,
          llGraphData5, llHeaderDate, llHeaderNormal, llMonth, llRoot, llSwitch5, llSwitch6,
          llSwitch7, llSwitch8, llSwitch9, llSwitchBranch, llValue, llValue2, pbDRS, pbDeliveryUpdate,
          pbDeliveryUpdate2, pbInbound, pbInbound2, pbNoAction, pbOverall, pbPOD, pbPodUploaded,
          pbPodUploaded2, pbShipment, pbTDRS, pbTotalDRS, scrollView, swipeRefresh, switchBranch,
          tvBranchSwitchStatus, tvBranchToggle, tvCancel, tvCountView, tvCountView2, tvCountView3,
          tvCountView4, tvDateDay, tvDateDs, tvDateMonth, tvDay, tvDeliveryUpdate,
          tvDeliveryUpdatePercentage, tvDeliveryUpdatePercentage2, tvDeliveryUpdateValue, tvExpected,
          tvExpectedPercentage, tvInbound, tvInboundPercentage, tvInboundPercentage2, tvInboundValue,
          tvManifest, tvManifestPercentage, tvMonth, tvMyBranch, tvNoAction, tvNoActionPercentage,
          tvOk, tvPercentageView, tvPercentageView2, tvPercentageView3, tvPercentageView4, tvPodUploaded,
          tvPodUploadedPercentage, tvPodUploadedPercentage2, tvPodUploadedValue, tvSelected, tvSelectedDate,
          tvSelectedDate2, tvSelectedDate3, tvSelectedDate4, tvSelectedDate5, tvSelectedValue,
          tvSelectedValue2, tvSelectedValue3, tvSelectedValue4, tvSelectedValue5, tvSelectedValueSubject,
          tvSelectedValueSubject2, tvSwitchStatus5, tvSwitchStatus6, tvSwitchStatus7, tvSwitchStatus8,
          tvSwitchStatus9, tvTimedOutDRS, tvTimedOutOverall, tvTimedOutPOD, tvTimedOutShipment,
          tvTimedOutTotalDRS, tvTitleDelivery, tvTitleInbound, tvTitleOverall, tvTitlePOD,
          tvTitleTotalDRS, tvTotalDRS, tvTotalDRSPercentage, typeSwitcher, typeSwitcher2,
          typeSwitcher3, typeSwitcher4, typeSwitcher5, typeSwitcher6, typeSwitcher7, typeSwitcher8,
          typeSwitcher9);
    }
    // Reached only by a break, so id holds the id that returned null. getResourceName turns it
    // into a readable name of the form package:id/entry. If the id is unknown to these resources,
    // it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not a dedicated type. Callers that want to
    // handle a missing view must catch that, and the message ends with the resource name found
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
