/*
 * Collects typed references to the pending consignment screen's views: a date selector, select-all
 * checkbox, search field, add, clear and delete icons, progress bar, list, refresh layout and
 * count and date labels. inflate creates the view tree from the pending consignment layout and
 * hands its root to bind. bind can also be called directly on a root inflated elsewhere. bind
 * resolves 17 ids in a fixed order, throws on the first absent one, and only then builds the
 * binding around a LinearLayout root. After that, every public field refers to a view that exists
 * in the tree.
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
 * Only bind creates instances, so holding one means every required view was found.
 */
public final class RActivityPendingConsignmentBinding implements ViewBinding {
  /**
   * Returned by getRoot and not exposed as a public field; the other views are all descendants of
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cDateSelect;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final FrameLayout flHeading;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llSelect;

  /**
   * Required like the other views: a layout without this ProgressBar makes bind throw even though
   * it may be hidden at runtime.
   */
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rv;

  /**
   * Has an s prefix but the same class as etSearch in the payment log binding; the layout entry
   * must be an AutoCompleteTextView.
   */
  @NonNull
  public final AutoCompleteTextView sSearch;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * Keeps the order of bind's lookups; the arguments are stored without checks because bind has
   * already rejected nulls.
   */
  private RActivityPendingConsignmentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cDateSelect, @NonNull CheckBox cbSelectAll, @NonNull CardView cvSearch,
      @NonNull FrameLayout flHeading, @NonNull ImageView ivAdd, @NonNull ImageView ivClear,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llNoData, @NonNull LinearLayout llSelect,
      @NonNull ProgressBar pb, @NonNull RecyclerView rv, @NonNull AutoCompleteTextView sSearch,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCancel,
      @NonNull TextView tvCount, @NonNull TextView tvDate, @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.cDateSelect = cDateSelect;
    this.cbSelectAll = cbSelectAll;
    this.cvSearch = cvSearch;
    this.flHeading = flHeading;
    this.ivAdd = ivAdd;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.llNoData = llNoData;
    this.llSelect = llSelect;
    this.pb = pb;
    this.rv = rv;
    this.sSearch = sSearch;
    this.swipeRefresh = swipeRefresh;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvSelectedCount = tvSelectedCount;
  }

  /**
   * Returns the root with its LinearLayout type, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RActivityPendingConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false; the new tree stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RActivityPendingConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is this layout's own top view and not the parent. The
    // parent only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.r_activity_pending_consignment, parent, false);
    // Requires a non-null parent when true; the view is added only after inflation, with the
    // layout parameters created above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id here is looked up only within the tree under rootView. Ids such as tvDate or
   * swipeRefresh that other bindings also use cannot pick up views from another screen.
   */
  @NonNull
  public static RActivityPendingConsignmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup jumps past the constructor call to the exception below, carrying the
    // failing id in id.
    missingId: {
      id = R.id.cDateSelect;
      CardView cDateSelect = rootView.findViewById(id);
      if (cDateSelect == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      CardView cvSearch = rootView.findViewById(id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.flHeading;
      FrameLayout flHeading = rootView.findViewById(id);
      if (flHeading == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      // A view with this id that is not a RecyclerView fails at this assignment with
      // ClassCastException rather than reaching the missing-view path.
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sSearch;
      AutoCompleteTextView sSearch = rootView.findViewById(id);
      if (sSearch == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = rootView.findViewById(id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // Reached only when all 17 lookups returned non-null views; the root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new RActivityPendingConsignmentBinding((LinearLayout) rootView, cDateSelect, cbSelectAll,
          cvSearch, flHeading, ivAdd, ivClear, ivDelete, llNoData, llSelect, pb, rv, sSearch,
          swipeRefresh, tvCancel, tvCount, tvDate, tvSelectedCount);
    }
    // Resolves the failing id to its full package:type/entry name, so the message says which
    // layout entry is absent instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
