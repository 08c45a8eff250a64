/*
 * Holds typed references to the views of the accounting dashboard layout, so callers can reach
 * them without repeated lookups. An instance comes only from bind. Callers reach bind directly
 * with an existing view tree, or through either inflate overload, which first inflates
 * R.layout.r_activity_accounting_dashboard. bind resolves every required id under the root, and
 * the private constructor stores each result in a public final field, so once a binding exists
 * none of its view fields is null. If any required view is absent, no binding is made and a
 * NullPointerException names the first missing id; the root must also be a LinearLayout, since
 * bind casts it before constructing.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot. All state is fixed
 * at construction, and the final modifier prevents subclasses from adding more.
 */
public final class RActivityAccountingDashboardBinding implements ViewBinding {
  /**
   * The view the binding was built from; getRoot returns it and bind searched it, so every field
   * below lies inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below refers to the view bind found under the same-named id. Fields are
   * final and set once, so reinflating the layout needs a new binding rather than reassignment.
   */
  @NonNull
  public final CardView cDateSelect;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final CardView cvPaymentLog;

  @NonNull
  public final CardView cvSearchBranch;

  @NonNull
  public final CardView cvShowDetails;

  @NonNull
  public final CardView cvTabs;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivCancelled;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivPaid;

  @NonNull
  public final ImageView ivSendEmail;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivUnPaid;

  @NonNull
  public final ImageView ivUpdateSearch;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llCancelled;

  @NonNull
  public final LinearLayout llFound;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llPaid;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llUnPaid;

  @NonNull
  public final ProgressBar pbProgressFilter;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAllTittle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelledTittle;

  @NonNull
  public final TextView tvCountAll;

  @NonNull
  public final TextView tvCountCancelled;

  @NonNull
  public final TextView tvCountPaid;

  @NonNull
  public final TextView tvCountUnPaid;

  @NonNull
  public final TextView tvCustomerView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInvoiceView;

  @NonNull
  public final TextView tvPaidTittle;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvUnPaidTittle;

  /**
   * Private so that bind is the only way in, which guarantees every argument was found non-null
   * before it is stored. Arguments follow the same order as the field list and the lookups in
   * bind, so adding a view means updating all three in step.
   */
  private RActivityAccountingDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cDateSelect, @NonNull CheckBox cbSelectAll, @NonNull CardView cvPaymentLog,
      @NonNull CardView cvSearchBranch, @NonNull CardView cvShowDetails, @NonNull CardView cvTabs,
      @NonNull AutoCompleteTextView etSearch, @NonNull FrameLayout flFilter,
      @NonNull ImageView ivAll, @NonNull ImageView ivCancelled, @NonNull ImageView ivClearSearch,
      @NonNull ImageView ivClose, @NonNull ImageView ivFilter, @NonNull ImageView ivPaid,
      @NonNull ImageView ivSendEmail, @NonNull ImageView ivSort, @NonNull ImageView ivUnPaid,
      @NonNull ImageView ivUpdateSearch, @NonNull LinearLayout llAll,
      @NonNull LinearLayout llCancelled, @NonNull LinearLayout llFound,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llNoData, @NonNull LinearLayout llPaid,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llSelect, @NonNull LinearLayout llUnPaid,
      @NonNull ProgressBar pbProgressFilter, @NonNull RecyclerView rvAccounts,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAllTittle,
      @NonNull TextView tvCancel, @NonNull TextView tvCancelledTittle,
      @NonNull TextView tvCountAll, @NonNull TextView tvCountCancelled,
      @NonNull TextView tvCountPaid, @NonNull TextView tvCountUnPaid,
      @NonNull TextView tvCustomerView, @NonNull TextView tvDate, @NonNull TextView tvInvoiceView,
      @NonNull TextView tvPaidTittle, @NonNull TextView tvSelectedCount,
      @NonNull TextView tvUnPaidTittle) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind having
    // rejected nulls beforehand.
    this.rootView = rootView;
    this.cDateSelect = cDateSelect;
    this.cbSelectAll = cbSelectAll;
    this.cvPaymentLog = cvPaymentLog;
    this.cvSearchBranch = cvSearchBranch;
    this.cvShowDetails = cvShowDetails;
    this.cvTabs = cvTabs;
    this.etSearch = etSearch;
    this.flFilter = flFilter;
    this.ivAll = ivAll;
    this.ivCancelled = ivCancelled;
    this.ivClearSearch = ivClearSearch;
    this.ivClose = ivClose;
    this.ivFilter = ivFilter;
    this.ivPaid = ivPaid;
    this.ivSendEmail = ivSendEmail;
    this.ivSort = ivSort;
    this.ivUnPaid = ivUnPaid;
    this.ivUpdateSearch = ivUpdateSearch;
    this.llAll = llAll;
    this.llCancelled = llCancelled;
    this.llFound = llFound;
    this.llHeader = llHeader;
    this.llNoData = llNoData;
    this.llPaid = llPaid;
    this.llSearch = llSearch;
    this.llSelect = llSelect;
    this.llUnPaid = llUnPaid;
    this.pbProgressFilter = pbProgressFilter;
    this.rvAccounts = rvAccounts;
    this.swipeRefresh = swipeRefresh;
    this.tvAllTittle = tvAllTittle;
    this.tvCancel = tvCancel;
    this.tvCancelledTittle = tvCancelledTittle;
    this.tvCountAll = tvCountAll;
    this.tvCountCancelled = tvCountCancelled;
    this.tvCountPaid = tvCountPaid;
    this.tvCountUnPaid = tvCountUnPaid;
    this.tvCustomerView = tvCustomerView;
    this.tvDate = tvDate;
    this.tvInvoiceView = tvInvoiceView;
    this.tvPaidTittle = tvPaidTittle;
    this.tvSelectedCount = tvSelectedCount;
    this.tvUnPaidTittle = tvUnPaidTittle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when no parent exists yet. It passes a null parent and false, so the
   * root's layout_ attributes get no parent-derived layout params at inflation time.
   */
  @NonNull
  public static RActivityAccountingDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form, so both overloads share one inflation and binding
    // path.
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only to generate layout params during inflation, then attaches by hand if
   * asked. If attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static RActivityAccountingDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; bind needs that root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.r_activity_accounting_dashboard, parent, false);
    if (attachToParent) {
      // Added before bind runs, so the view joins the parent even if bind then throws for a
      // missing view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout containing the listed ids, whether it was
   * inflated here or elsewhere. findViewById searches the root and all its descendants, so nesting
   * depth does not matter.
   */
  @NonNull
  public static RActivityAccountingDashboardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is updated before every lookup, so when a break leaves the labeled block it still holds
    // the id that failed. The checks run in field order: if llFound and llNoData were both absent,
    // only llFound would be reported, because the lookups stop at the first null.
    missingId: {
      id = R.id.cDateSelect;
      // findViewById is generic and its result is cast to the declared type on assignment. A view
      // of a different class under this id therefore throws ClassCastException here instead of
      // producing null.
      CardView cDateSelect = rootView.findViewById(id);
      if (cDateSelect == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cvPaymentLog;
      CardView cvPaymentLog = rootView.findViewById(id);
      if (cvPaymentLog == null) {
        break missingId;
      }

      id = R.id.cvSearchBranch;
      CardView cvSearchBranch = rootView.findViewById(id);
      if (cvSearchBranch == null) {
        break missingId;
      }

      id = R.id.cvShowDetails;
      CardView cvShowDetails = rootView.findViewById(id);
      if (cvShowDetails == null) {
        break missingId;
      }

      id = R.id.cvTabs;
      CardView cvTabs = rootView.findViewById(id);
      if (cvTabs == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AutoCompleteTextView etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flFilter;
      FrameLayout flFilter = rootView.findViewById(id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.ivAll;
      ImageView ivAll = rootView.findViewById(id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.ivCancelled;
      ImageView ivCancelled = rootView.findViewById(id);
      if (ivCancelled == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivPaid;
      ImageView ivPaid = rootView.findViewById(id);
      if (ivPaid == null) {
        break missingId;
      }

      id = R.id.ivSendEmail;
      ImageView ivSendEmail = rootView.findViewById(id);
      if (ivSendEmail == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ivUnPaid;
      ImageView ivUnPaid = rootView.findViewById(id);
      if (ivUnPaid == null) {
        break missingId;
      }

      id = R.id.ivUpdateSearch;
      ImageView ivUpdateSearch = rootView.findViewById(id);
      if (ivUpdateSearch == null) {
        break missingId;
      }

      id = R.id.llAll;
      LinearLayout llAll = rootView.findViewById(id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.llCancelled;
      LinearLayout llCancelled = rootView.findViewById(id);
      if (llCancelled == null) {
        break missingId;
      }

      id = R.id.llFound;
      LinearLayout llFound = rootView.findViewById(id);
      if (llFound == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llPaid;
      LinearLayout llPaid = rootView.findViewById(id);
      if (llPaid == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.llUnPaid;
      LinearLayout llUnPaid = rootView.findViewById(id);
      if (llUnPaid == null) {
        break missingId;
      }

      id = R.id.pbProgressFilter;
      ProgressBar pbProgressFilter = rootView.findViewById(id);
      if (pbProgressFilter == null) {
        break missingId;
      }

      id = R.id.rvAccounts;
      RecyclerView rvAccounts = rootView.findViewById(id);
      if (rvAccounts == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvAllTittle;
      TextView tvAllTittle = rootView.findViewById(id);
      if (tvAllTittle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCancelledTittle;
      TextView tvCancelledTittle = rootView.findViewById(id);
      if (tvCancelledTittle == null) {
        break missingId;
      }

      id = R.id.tvCountAll;
      TextView tvCountAll = rootView.findViewById(id);
      if (tvCountAll == null) {
        break missingId;
      }

      id = R.id.tvCountCancelled;
      TextView tvCountCancelled = rootView.findViewById(id);
      if (tvCountCancelled == null) {
        break missingId;
      }

      id = R.id.tvCountPaid;
      TextView tvCountPaid = rootView.findViewById(id);
      if (tvCountPaid == null) {
        break missingId;
      }

      id = R.id.tvCountUnPaid;
      TextView tvCountUnPaid = rootView.findViewById(id);
      if (tvCountUnPaid == null) {
        break missingId;
      }

      id = R.id.tvCustomerView;
      TextView tvCustomerView = rootView.findViewById(id);
      if (tvCustomerView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInvoiceView;
      TextView tvInvoiceView = rootView.findViewById(id);
      if (tvInvoiceView == null) {
        break missingId;
      }

      id = R.id.tvPaidTittle;
      TextView tvPaidTittle = rootView.findViewById(id);
      if (tvPaidTittle == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = rootView.findViewById(id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tvUnPaidTittle;
      TextView tvUnPaidTittle = rootView.findViewById(id);
      if (tvUnPaidTittle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. If the root is another view type, the cast
      // throws ClassCastException rather than the NullPointerException below.
      return new RActivityAccountingDashboardBinding((LinearLayout) rootView, cDateSelect,
          cbSelectAll, cvPaymentLog, cvSearchBranch, cvShowDetails, cvTabs, etSearch, flFilter,
          ivAll, ivCancelled, ivClearSearch, ivClose, ivFilter, ivPaid, ivSendEmail, ivSort,
          ivUnPaid, ivUpdateSearch, llAll, llCancelled, llFound, llHeader, llNoData, llPaid,
          llSearch, llSelect, llUnPaid, pbProgressFilter, rvAccounts, swipeRefresh, tvAllTittle,
          tvCancel, tvCancelledTittle, tvCountAll, tvCountCancelled, tvCountPaid, tvCountUnPaid,
          tvCustomerView, tvDate, tvInvoiceView, tvPaidTittle, tvSelectedCount, tvUnPaidTittle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing tvDate is reported by its resource name rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException to match the null lookup result; callers that want to
    // recover must catch it around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
