/*
 * Binds the view tree of layout r_activity_customer_dashboard to typed, final fields so callers
 * reach its views without doing their own lookups. Control enters through either inflate overload,
 * which builds the tree and hands its root to bind. bind resolves each required id in a fixed
 * order and only then calls the private constructor, so an instance always holds thirty-one
 * non-null child views plus the root. If any id cannot be resolved, no instance is made and bind
 * throws a NullPointerException naming that id. Instances hold no other state and never change
 * their references after construction.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * Instances come only from bind because the constructor is private; getRoot and the public fields
 * are all a caller can read.
 */
public final class RActivityCustomerDashboardBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once by the constructor from a view that bind found under the root,
   * so none is null while the instance exists.
   */
  @NonNull
  public final AutoCompleteTextView actvSearch;

  @NonNull
  public final CardView cDateSelect;

  @NonNull
  public final CardView cvSearchBranch;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final ImageView ivActive;

  @NonNull
  public final ImageView ivAddCustomer;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivInactive;

  @NonNull
  public final ImageView ivPending;

  @NonNull
  public final LinearLayout llActive;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llFound;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llInactive;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llNoInternet;

  @NonNull
  public final LinearLayout llPending;

  @NonNull
  public final ProgressBar pbProgressFilter;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvActiveCount;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInactive;

  @NonNull
  public final TextView tvInactiveCount;

  @NonNull
  public final TextView tvPending;

  @NonNull
  public final TextView tvPendingCount;

  /**
   * Stores its arguments unchanged. bind passes them in parameter order, so a new view needs a
   * field, a parameter and a lookup added together.
   */
  private RActivityCustomerDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvSearch, @NonNull CardView cDateSelect,
      @NonNull CardView cvSearchBranch, @NonNull FrameLayout flFilter, @NonNull ImageView ivActive,
      @NonNull ImageView ivAddCustomer, @NonNull ImageView ivAll, @NonNull ImageView ivClearSearch,
      @NonNull ImageView ivFilter, @NonNull ImageView ivInactive, @NonNull ImageView ivPending,
      @NonNull LinearLayout llActive, @NonNull LinearLayout llAll, @NonNull LinearLayout llFound,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llInactive,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llNoInternet,
      @NonNull LinearLayout llPending, @NonNull ProgressBar pbProgressFilter,
      @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvActive,
      @NonNull TextView tvActiveCount, @NonNull TextView tvAll, @NonNull TextView tvAllCount,
      @NonNull TextView tvDate, @NonNull TextView tvInactive, @NonNull TextView tvInactiveCount,
      @NonNull TextView tvPending, @NonNull TextView tvPendingCount) {
    this.rootView = rootView;
    this.actvSearch = actvSearch;
    this.cDateSelect = cDateSelect;
    this.cvSearchBranch = cvSearchBranch;
    this.flFilter = flFilter;
    this.ivActive = ivActive;
    this.ivAddCustomer = ivAddCustomer;
    this.ivAll = ivAll;
    this.ivClearSearch = ivClearSearch;
    this.ivFilter = ivFilter;
    this.ivInactive = ivInactive;
    this.ivPending = ivPending;
    this.llActive = llActive;
    this.llAll = llAll;
    this.llFound = llFound;
    this.llHeader = llHeader;
    this.llInactive = llInactive;
    this.llNoData = llNoData;
    this.llNoInternet = llNoInternet;
    this.llPending = llPending;
    this.pbProgressFilter = pbProgressFilter;
    this.rv = rv;
    this.swipeRefresh = swipeRefresh;
    this.tvActive = tvActive;
    this.tvActiveCount = tvActiveCount;
    this.tvAll = tvAll;
    this.tvAllCount = tvAllCount;
    this.tvDate = tvDate;
    this.tvInactive = tvInactive;
    this.tvInactiveCount = tvInactiveCount;
    this.tvPending = tvPending;
    this.tvPendingCount = tvPendingCount;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use the root
   * as that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent and attachToParent false, the caller must add the
   * returned root to a container.
   */
  @NonNull
  public static RActivityCustomerDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it;
   * when false, parent may be null.
   */
  @NonNull
  public static RActivityCustomerDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so LayoutInflater returns the layout's own root rather than the parent, which
    // is what bind needs; a non-null parent still turns the root's layout_* attributes into
    // LayoutParams.
    View root = inflater.inflate(R.layout.r_activity_customer_dashboard, parent, false);
    // Attaching happens before bind, so if bind throws, the root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the root of an already inflated r_activity_customer_dashboard tree; that view must be a
   * LinearLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static RActivityCustomerDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block gives all lookups one shared exit; the code after it runs only through a
    // break, because the block ends in a return.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed,
      // which the code after the block turns into a name.
      id = R.id.actvSearch;
      // findViewById searches rootView and its descendants and returns the first match, so with
      // duplicate ids the first one found is bound; a view with this id but another class throws
      // ClassCastException here.
      AutoCompleteTextView actvSearch = rootView.findViewById(id);
      if (actvSearch == null) {
        break missingId;
      }

      id = R.id.cDateSelect;
      CardView cDateSelect = rootView.findViewById(id);
      // Example: if actvSearch is found but cDateSelect is absent, this check breaks with id equal
      // to R.id.cDateSelect, and none of the later ids are looked up.
      if (cDateSelect == null) {
        break missingId;
      }

      id = R.id.cvSearchBranch;
      CardView cvSearchBranch = rootView.findViewById(id);
      if (cvSearchBranch == null) {
        break missingId;
      }

      id = R.id.flFilter;
      FrameLayout flFilter = rootView.findViewById(id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.ivActive;
      ImageView ivActive = rootView.findViewById(id);
      if (ivActive == null) {
        break missingId;
      }

      id = R.id.ivAddCustomer;
      ImageView ivAddCustomer = rootView.findViewById(id);
      if (ivAddCustomer == null) {
        break missingId;
      }

      id = R.id.ivAll;
      ImageView ivAll = rootView.findViewById(id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivInactive;
      ImageView ivInactive = rootView.findViewById(id);
      if (ivInactive == null) {
        break missingId;
      }

      id = R.id.ivPending;
      ImageView ivPending = rootView.findViewById(id);
      if (ivPending == null) {
        break missingId;
      }

      id = R.id.llActive;
      LinearLayout llActive = rootView.findViewById(id);
      if (llActive == null) {
        break missingId;
      }

      id = R.id.llAll;
      LinearLayout llAll = rootView.findViewById(id);
      if (llAll == null) {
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

      id = R.id.llInactive;
      LinearLayout llInactive = rootView.findViewById(id);
      if (llInactive == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llNoInternet;
      LinearLayout llNoInternet = rootView.findViewById(id);
      if (llNoInternet == null) {
        break missingId;
      }

      id = R.id.llPending;
      LinearLayout llPending = rootView.findViewById(id);
      if (llPending == null) {
        break missingId;
      }

      id = R.id.pbProgressFilter;
      ProgressBar pbProgressFilter = rootView.findViewById(id);
      if (pbProgressFilter == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvActive;
      TextView tvActive = rootView.findViewById(id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tvActiveCount;
      TextView tvActiveCount = rootView.findViewById(id);
      if (tvActiveCount == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAllCount;
      TextView tvAllCount = rootView.findViewById(id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInactive;
      TextView tvInactive = rootView.findViewById(id);
      if (tvInactive == null) {
        break missingId;
      }

      id = R.id.tvInactiveCount;
      TextView tvInactiveCount = rootView.findViewById(id);
      if (tvInactiveCount == null) {
        break missingId;
      }

      id = R.id.tvPending;
      TextView tvPending = rootView.findViewById(id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.tvPendingCount;
      TextView tvPendingCount = rootView.findViewById(id);
      if (tvPendingCount == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast here, after all child
      // checks have passed.
      return new RActivityCustomerDashboardBinding((LinearLayout) rootView, actvSearch, cDateSelect,
          cvSearchBranch, flFilter, ivActive, ivAddCustomer, ivAll, ivClearSearch, ivFilter,
          ivInactive, ivPending, llActive, llAll, llFound, llHeader, llInactive, llNoData,
          llNoInternet, llPending, pbProgressFilter, rv, swipeRefresh, tvActive, tvActiveCount,
          tvAll, tvAllCount, tvDate, tvInactive, tvInactiveCount, tvPending, tvPendingCount);
    }
    // getResourceName gives the full "package:type/entry" name of the id, so the message shows a
    // readable name instead of an integer; it throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, for example the prefix plus the name
    // of R.id.cDateSelect when that view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
