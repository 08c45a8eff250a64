/*
 * Inflates or wraps the fragment_co_courier_master layout and holds fourteen required child views
 * as public final fields. inflate creates the view tree and defers to bind, which resolves the ids
 * one after another and aborts with a NullPointerException naming the first id that has no view. A
 * successful bind calls the private constructor once, so none of the fields can later be null or
 * reassigned.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentCoCourierMasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvAddMaster;

  @NonNull
  public final CardView cvSearchBranch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final LinearLayout llActive;

  @NonNull
  public final LinearLayout llFound;

  @NonNull
  public final LinearLayout llInActive;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Declared as a ProgressBar, not a LinearLayout, even though it shares the ll prefix with the
   * layouts above.
   */
  @NonNull
  public final ProgressBar llProgress;

  @NonNull
  public final RecyclerView rvMaster;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvInActive;

  /**
   * Only reachable from bind, which guarantees every argument is a view found in the layout.
   */
  private FragmentCoCourierMasterBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvAddMaster, @NonNull CardView cvSearchBranch, @NonNull EditText etSearch,
      @NonNull ImageView ivClearSearch, @NonNull LinearLayout llActive,
      @NonNull LinearLayout llFound, @NonNull LinearLayout llInActive,
      @NonNull LinearLayout llNoData, @NonNull ProgressBar llProgress,
      @NonNull RecyclerView rvMaster, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvActive, @NonNull TextView tvCount, @NonNull TextView tvInActive) {
    this.rootView = rootView;
    this.cvAddMaster = cvAddMaster;
    this.cvSearchBranch = cvSearchBranch;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.llActive = llActive;
    this.llFound = llFound;
    this.llInActive = llInActive;
    this.llNoData = llNoData;
    this.llProgress = llProgress;
    this.rvMaster = rvMaster;
    this.swipeRefresh = swipeRefresh;
    this.tvActive = tvActive;
    this.tvCount = tvCount;
    this.tvInActive = tvInActive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoCourierMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoCourierMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent provide layout params while the attach
    // step stays under the attachToParent flag below.
    View root = inflater.inflate(R.layout.fragment_co_courier_master, parent, false);
    // When attachToParent is true the parent must not be null, since addView is invoked on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups on a freshly inflated tree, so a layout missing any required id fails
    // here rather than later in the caller.
    return bind(root);
  }

  @NonNull
  public static FragmentCoCourierMasterBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw after the block reports the id that failed.
    int id;
    // A break from any check lands after this block; the checks follow the field order, so the
    // first absent view in that order is the one named.
    missingId: {
      id = R.id.cvAddMaster;
      // The typed findViewById result must match the declared class, or the assignment throws
      // ClassCastException.
      CardView cvAddMaster = rootView.findViewById(id);
      if (cvAddMaster == null) {
        break missingId;
      }

      id = R.id.cvSearchBranch;
      CardView cvSearchBranch = rootView.findViewById(id);
      if (cvSearchBranch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.llActive;
      LinearLayout llActive = rootView.findViewById(id);
      if (llActive == null) {
        break missingId;
      }

      id = R.id.llFound;
      LinearLayout llFound = rootView.findViewById(id);
      if (llFound == null) {
        break missingId;
      }

      id = R.id.llInActive;
      LinearLayout llInActive = rootView.findViewById(id);
      if (llInActive == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llProgress;
      ProgressBar llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.rvMaster;
      RecyclerView rvMaster = rootView.findViewById(id);
      if (rvMaster == null) {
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

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvInActive;
      TextView tvInActive = rootView.findViewById(id);
      if (tvInActive == null) {
        break missingId;
      }

      // Only reached once all fourteen views were found, including both active and inactive pairs;
      // the cast needs the root to be a LinearLayout.
      return new FragmentCoCourierMasterBinding((LinearLayout) rootView, cvAddMaster, cvSearchBranch,
          etSearch, ivClearSearch, llActive, llFound, llInActive, llNoData, llProgress, rvMaster,
          swipeRefresh, tvActive, tvCount, tvInActive);
    }
    // getResourceName yields the package:type/entry name, so a missing tvInActive produces a
    // message ending in id/tvInActive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
