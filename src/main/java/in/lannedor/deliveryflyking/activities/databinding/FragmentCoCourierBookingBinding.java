/*
 * Inflates or wraps the fragment_co_courier_booking layout and exposes its required child views as
 * typed final fields. Both inflate overloads end in bind, which looks up each view by id under the
 * given root, stops at the first one not found and throws with that id's resource name. Only when
 * every lookup succeeds is the binding built, so each field is non-null for the object's whole
 * lifetime. getRoot hands back the LinearLayout the lookups were done under.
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

public final class FragmentCoCourierBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvAddBooking;

  @NonNull
  public final CardView cvSearchBranch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final LinearLayout llFound;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Typed as a ProgressBar despite the ll prefix, and bind looks it up with that type.
   */
  @NonNull
  public final ProgressBar llProgress;

  @NonNull
  public final RecyclerView rvBooking;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so instances only come from bind, after all lookups have returned a view.
   */
  private FragmentCoCourierBookingBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvAddBooking, @NonNull CardView cvSearchBranch, @NonNull EditText etSearch,
      @NonNull ImageView ivClearSearch, @NonNull LinearLayout llFound,
      @NonNull LinearLayout llNoData, @NonNull ProgressBar llProgress,
      @NonNull RecyclerView rvBooking, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvCount, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.cvAddBooking = cvAddBooking;
    this.cvSearchBranch = cvSearchBranch;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.llFound = llFound;
    this.llNoData = llNoData;
    this.llProgress = llProgress;
    this.rvBooking = rvBooking;
    this.swipeRefresh = swipeRefresh;
    this.tvCount = tvCount;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoCourierBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to build layout params from, and
    // the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoCourierBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // inflater returns the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_co_courier_booking, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoCourierBookingBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, skipping
    // construction. The lookups run in a fixed order, so with both etSearch and tvCount missing
    // only etSearch is reported.
    missingId: {
      id = R.id.cvAddBooking;
      // findViewById searches rootView and its descendants; a view with this id but a different
      // class fails the assignment with ClassCastException.
      CardView cvAddBooking = rootView.findViewById(id);
      if (cvAddBooking == null) {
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

      id = R.id.llFound;
      LinearLayout llFound = rootView.findViewById(id);
      if (llFound == null) {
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

      id = R.id.rvBooking;
      RecyclerView rvBooking = rootView.findViewById(id);
      if (rvBooking == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentCoCourierBookingBinding((LinearLayout) rootView, cvAddBooking,
          cvSearchBranch, etSearch, ivClearSearch, llFound, llNoData, llProgress, rvBooking,
          swipeRefresh, tvCount, tvWeight);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing tvWeight
    // gives a message ending in id/tvWeight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
