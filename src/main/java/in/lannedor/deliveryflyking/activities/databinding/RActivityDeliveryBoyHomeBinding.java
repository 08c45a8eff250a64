/*
 * Holds typed references to every view in the r_activity_delivery_boy_home layout, so callers can
 * reach them without doing their own lookups. A caller gets an instance through inflate, which
 * builds the view tree from the layout resource, or through bind, which takes an existing tree;
 * inflate always ends in bind. bind finds each child by its resource ID and hands them all to the
 * private constructor, so an instance exists only when every listed view was found. The root
 * container is kept twice, as rootView and as llRoot, and both point to the same
 * CoordinatorLayout.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.libraries.CircleImageView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree passed to bind; inflating again yields a new binding over new views.
 */
public final class RActivityDeliveryBoyHomeBinding implements ViewBinding {
  /**
   * Top container of the layout. bind casts the given root view to CoordinatorLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvSearch;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final CircleImageView civProfilePicture;

  @NonNull
  public final CardView cvBranchSearch;

  @NonNull
  public final CardView cvDelivered;

  @NonNull
  public final CardView cvSearchBranch;

  @NonNull
  public final CardView cvSelect;

  @NonNull
  public final CardView cvSelectLayout;

  @NonNull
  public final CardView cvUnDelivered;

  @NonNull
  public final FrameLayout fDateSelect;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelivered;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivOutForDelivery;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivUnDelivered;

  @NonNull
  public final ImageView ivUnLike;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llDelivered;

  @NonNull
  public final LinearLayout llDeliveryBoyName;

  @NonNull
  public final LinearLayout llFound;

  @NonNull
  public final LinearLayout llHeaderLayout;

  @NonNull
  public final LinearLayout llNoDelivery;

  @NonNull
  public final LinearLayout llNoInternet;

  @NonNull
  public final LinearLayout llOutForDelivery;

  /**
   * Not looked up by ID: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout llRoot;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final LinearLayout llUndelivered;

  @NonNull
  public final ListView lvDelivery;

  @NonNull
  public final RecyclerView rvDelivery;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCountAll;

  @NonNull
  public final TextView tvCountDelivered;

  @NonNull
  public final TextView tvCountOutForDelivery;

  @NonNull
  public final TextView tvCountUndelivered;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvTitleAll;

  @NonNull
  public final TextView tvTitleDelivered;

  @NonNull
  public final TextView tvTitleOutForDelivery;

  @NonNull
  public final TextView tvTitleUndelivered;

  /**
   * Private so that bind is the only way in; bind passes only views it has checked for null, which
   * is what backs the NonNull marks on the public fields. The parameter order must match the
   * argument order in bind's return statement, because many parameters share a type and a swap
   * would still compile.
   */
  private RActivityDeliveryBoyHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AutoCompleteTextView actvSearch, @NonNull CheckBox cbSelectAll,
      @NonNull CircleImageView civProfilePicture, @NonNull CardView cvBranchSearch,
      @NonNull CardView cvDelivered, @NonNull CardView cvSearchBranch, @NonNull CardView cvSelect,
      @NonNull CardView cvSelectLayout, @NonNull CardView cvUnDelivered,
      @NonNull FrameLayout fDateSelect, @NonNull ImageView ivAll, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivDelivered, @NonNull ImageView ivLike,
      @NonNull ImageView ivLogout, @NonNull ImageView ivOutForDelivery, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivUnDelivered, @NonNull ImageView ivUnLike, @NonNull LinearLayout llAll,
      @NonNull LinearLayout llDelivered, @NonNull LinearLayout llDeliveryBoyName,
      @NonNull LinearLayout llFound, @NonNull LinearLayout llHeaderLayout,
      @NonNull LinearLayout llNoDelivery, @NonNull LinearLayout llNoInternet,
      @NonNull LinearLayout llOutForDelivery, @NonNull CoordinatorLayout llRoot,
      @NonNull LinearLayout llTab, @NonNull LinearLayout llTabs, @NonNull LinearLayout llUndelivered,
      @NonNull ListView lvDelivery, @NonNull RecyclerView rvDelivery,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCountAll,
      @NonNull TextView tvCountDelivered, @NonNull TextView tvCountOutForDelivery,
      @NonNull TextView tvCountUndelivered, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvScan, @NonNull TextView tvSelectedCount, @NonNull TextView tvTitleAll,
      @NonNull TextView tvTitleDelivered, @NonNull TextView tvTitleOutForDelivery,
      @NonNull TextView tvTitleUndelivered) {
    this.rootView = rootView;
    this.actvSearch = actvSearch;
    this.cbSelectAll = cbSelectAll;
    this.civProfilePicture = civProfilePicture;
    this.cvBranchSearch = cvBranchSearch;
    this.cvDelivered = cvDelivered;
    this.cvSearchBranch = cvSearchBranch;
    this.cvSelect = cvSelect;
    this.cvSelectLayout = cvSelectLayout;
    this.cvUnDelivered = cvUnDelivered;
    this.fDateSelect = fDateSelect;
    this.ivAll = ivAll;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDelivered = ivDelivered;
    this.ivLike = ivLike;
    this.ivLogout = ivLogout;
    this.ivOutForDelivery = ivOutForDelivery;
    this.ivRefresh = ivRefresh;
    this.ivUnDelivered = ivUnDelivered;
    this.ivUnLike = ivUnLike;
    this.llAll = llAll;
    this.llDelivered = llDelivered;
    this.llDeliveryBoyName = llDeliveryBoyName;
    this.llFound = llFound;
    this.llHeaderLayout = llHeaderLayout;
    this.llNoDelivery = llNoDelivery;
    this.llNoInternet = llNoInternet;
    this.llOutForDelivery = llOutForDelivery;
    this.llRoot = llRoot;
    this.llTab = llTab;
    this.llTabs = llTabs;
    this.llUndelivered = llUndelivered;
    this.lvDelivery = lvDelivery;
    this.rvDelivery = rvDelivery;
    this.swipeRefresh = swipeRefresh;
    this.tvCountAll = tvCountAll;
    this.tvCountDelivered = tvCountDelivered;
    this.tvCountOutForDelivery = tvCountOutForDelivery;
    this.tvCountUndelivered = tvCountUndelivered;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvScan = tvScan;
    this.tvSelectedCount = tvSelectedCount;
    this.tvTitleAll = tvTitleAll;
    this.tvTitleDelivered = tvTitleDelivered;
    this.tvTitleOutForDelivery = tvTitleOutForDelivery;
    this.tvTitleUndelivered = tvTitleUndelivered;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use the root as
   * that type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is built without layout parameters from any container and is not
   * attached anywhere, so the caller attaches getRoot itself, if at all.
   */
  @NonNull
  public static RActivityDeliveryBoyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the attach branch in the three-argument form is never taken.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent, so a null parent throws NullPointerException.
   */
  @NonNull
  public static RActivityDeliveryBoyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout parameters from parent
    // while leaving attachment to the step below. Inflating with true would return the parent
    // rather than the layout root, and bind would then cast and search from the wrong view.
    View root = inflater.inflate(R.layout.r_activity_delivery_boy_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path, attached or not, ends in the same ID checks as a direct call to bind.
    return bind(root);
  }

  /**
   * Walks the children in a fixed order; the first lookup that returns null jumps past the return
   * to the error path, so no binding is built from a partial tree. findViewById searches the whole
   * subtree, so a view may sit at any depth under rootView; if two views share an ID, only one of
   * them is kept.
   */
  @NonNull
  public static RActivityDeliveryBoyHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed; each step assigns it before calling findViewById for that reason.
    int id;
    // The labeled block gives an early exit without nesting: break missingId skips to the error
    // lines after the block, while the success path returns from inside it.
    missingId: {
      id = R.id.actvSearch;
      // Example: if the layout lacks actvSearch, id is R.id.actvSearch when the break happens, the
      // error message names that resource, and none of the later views are looked up.
      AutoCompleteTextView actvSearch = rootView.findViewById(id);
      if (actvSearch == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.civProfilePicture;
      CircleImageView civProfilePicture = rootView.findViewById(id);
      if (civProfilePicture == null) {
        break missingId;
      }

      id = R.id.cvBranchSearch;
      CardView cvBranchSearch = rootView.findViewById(id);
      if (cvBranchSearch == null) {
        break missingId;
      }

      id = R.id.cvDelivered;
      CardView cvDelivered = rootView.findViewById(id);
      if (cvDelivered == null) {
        break missingId;
      }

      id = R.id.cvSearchBranch;
      CardView cvSearchBranch = rootView.findViewById(id);
      if (cvSearchBranch == null) {
        break missingId;
      }

      id = R.id.cvSelect;
      CardView cvSelect = rootView.findViewById(id);
      if (cvSelect == null) {
        break missingId;
      }

      id = R.id.cvSelectLayout;
      CardView cvSelectLayout = rootView.findViewById(id);
      if (cvSelectLayout == null) {
        break missingId;
      }

      id = R.id.cvUnDelivered;
      CardView cvUnDelivered = rootView.findViewById(id);
      if (cvUnDelivered == null) {
        break missingId;
      }

      id = R.id.fDateSelect;
      FrameLayout fDateSelect = rootView.findViewById(id);
      if (fDateSelect == null) {
        break missingId;
      }

      id = R.id.ivAll;
      ImageView ivAll = rootView.findViewById(id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivDelivered;
      ImageView ivDelivered = rootView.findViewById(id);
      if (ivDelivered == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivLogout;
      ImageView ivLogout = rootView.findViewById(id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.ivOutForDelivery;
      ImageView ivOutForDelivery = rootView.findViewById(id);
      if (ivOutForDelivery == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivUnDelivered;
      ImageView ivUnDelivered = rootView.findViewById(id);
      if (ivUnDelivered == null) {
        break missingId;
      }

      id = R.id.ivUnLike;
      ImageView ivUnLike = rootView.findViewById(id);
      if (ivUnLike == null) {
        break missingId;
      }

      id = R.id.llAll;
      LinearLayout llAll = rootView.findViewById(id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.llDelivered;
      LinearLayout llDelivered = rootView.findViewById(id);
      if (llDelivered == null) {
        break missingId;
      }

      id = R.id.llDeliveryBoyName;
      LinearLayout llDeliveryBoyName = rootView.findViewById(id);
      if (llDeliveryBoyName == null) {
        break missingId;
      }

      id = R.id.llFound;
      LinearLayout llFound = rootView.findViewById(id);
      if (llFound == null) {
        break missingId;
      }

      id = R.id.llHeaderLayout;
      LinearLayout llHeaderLayout = rootView.findViewById(id);
      if (llHeaderLayout == null) {
        break missingId;
      }

      id = R.id.llNoDelivery;
      LinearLayout llNoDelivery = rootView.findViewById(id);
      if (llNoDelivery == null) {
        break missingId;
      }

      id = R.id.llNoInternet;
      LinearLayout llNoInternet = rootView.findViewById(id);
      if (llNoInternet == null) {
        break missingId;
      }

      id = R.id.llOutForDelivery;
      LinearLayout llOutForDelivery = rootView.findViewById(id);
      if (llOutForDelivery == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up by ID, so no null check follows. If the root is
      // not a CoordinatorLayout, this cast throws ClassCastException instead of the
      // NullPointerException at the end.
      CoordinatorLayout llRoot = (CoordinatorLayout) rootView;

      id = R.id.llTab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.llTabs;
      LinearLayout llTabs = rootView.findViewById(id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.llUndelivered;
      LinearLayout llUndelivered = rootView.findViewById(id);
      if (llUndelivered == null) {
        break missingId;
      }

      id = R.id.lvDelivery;
      ListView lvDelivery = rootView.findViewById(id);
      if (lvDelivery == null) {
        break missingId;
      }

      id = R.id.rvDelivery;
      RecyclerView rvDelivery = rootView.findViewById(id);
      if (rvDelivery == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvCountAll;
      TextView tvCountAll = rootView.findViewById(id);
      if (tvCountAll == null) {
        break missingId;
      }

      id = R.id.tvCountDelivered;
      TextView tvCountDelivered = rootView.findViewById(id);
      if (tvCountDelivered == null) {
        break missingId;
      }

      id = R.id.tvCountOutForDelivery;
      TextView tvCountOutForDelivery = rootView.findViewById(id);
      if (tvCountOutForDelivery == null) {
        break missingId;
      }

      id = R.id.tvCountUndelivered;
      TextView tvCountUndelivered = rootView.findViewById(id);
      if (tvCountUndelivered == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = rootView.findViewById(id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tvTitleAll;
      TextView tvTitleAll = rootView.findViewById(id);
      if (tvTitleAll == null) {
        break missingId;
      }

      id = R.id.tvTitleDelivered;
      TextView tvTitleDelivered = rootView.findViewById(id);
      if (tvTitleDelivered == null) {
        break missingId;
      }

      id = R.id.tvTitleOutForDelivery;
      TextView tvTitleOutForDelivery = rootView.findViewById(id);
      if (tvTitleOutForDelivery == null) {
        break missingId;
      }

      id = R.id.tvTitleUndelivered;
      TextView tvTitleUndelivered = rootView.findViewById(id);
      if (tvTitleUndelivered == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again here, and it is the same
      // object already held as llRoot.
      return new RActivityDeliveryBoyHomeBinding((CoordinatorLayout) rootView, actvSearch,
          cbSelectAll, civProfilePicture, cvBranchSearch, cvDelivered, cvSearchBranch, cvSelect,
          cvSelectLayout, cvUnDelivered, fDateSelect, ivAll, ivBack, ivClear, ivDelivered, ivLike,
          ivLogout, ivOutForDelivery, ivRefresh, ivUnDelivered, ivUnLike, llAll, llDelivered,
          llDeliveryBoyName, llFound, llHeaderLayout, llNoDelivery, llNoInternet, llOutForDelivery,
          llRoot, llTab, llTabs, llUndelivered, lvDelivery, rvDelivery, swipeRefresh, tvCountAll,
          tvCountDelivered, tvCountOutForDelivery, tvCountUndelivered, tvDate, tvName, tvScan,
          tvSelectedCount, tvTitleAll, tvTitleDelivered, tvTitleOutForDelivery,
          tvTitleUndelivered);
    }
    // getResourceName turns the numeric ID into its package-qualified name for the message; it
    // throws Resources.NotFoundException if id is not a resource known to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as this NullPointerException, whether the
    // caller used inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
