/*
 * Holds typed references to the views of the booking image layout. Instances are produced only by
 * bind, either after inflating R.layout.r_activity_booking_image or from an existing tree. bind
 * looks up every required id under the root in a fixed order and hands the results to the private
 * constructor, so each public field is non-null once a binding exists. A missing view aborts with
 * a NullPointerException naming the first absent id, and a root that is not a LinearLayout fails
 * the cast before construction.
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

public final class RActivityBookingImageBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; every view below was found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cDateSelect;

  @NonNull
  public final CardView cvSearchBranch;

  @NonNull
  public final CardView cvSelectBranch;

  /**
   * etBranchSearch and etSearch are separate AutoCompleteTextView fields resolved by different
   * ids, so each can carry its own adapter and listeners.
   */
  @NonNull
  public final AutoCompleteTextView etBranchSearch;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final FrameLayout flFilter;

  /**
   * Declared as CardView, and bind assigns its lookup to a CardView, so the layout entry under
   * this id must be a CardView or binding throws a ClassCastException.
   */
  @NonNull
  public final CardView ivBookingImage;

  @NonNull
  public final ImageView ivClearBranchSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFound;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final ProgressBar pbProgressFilter;

  @NonNull
  public final ProgressBar pbSearchBranch;

  @NonNull
  public final RecyclerView rvBooking;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  /**
   * Private so only bind creates instances. Parameter order mirrors the fields and the lookup
   * sequence in bind, which must change together.
   */
  private RActivityBookingImageBinding(@NonNull LinearLayout rootView, @NonNull CardView cDateSelect,
      @NonNull CardView cvSearchBranch, @NonNull CardView cvSelectBranch,
      @NonNull AutoCompleteTextView etBranchSearch, @NonNull AutoCompleteTextView etSearch,
      @NonNull FrameLayout flFilter, @NonNull CardView ivBookingImage,
      @NonNull ImageView ivClearBranchSearch, @NonNull ImageView ivClearSearch,
      @NonNull ImageView ivClose, @NonNull LinearLayout llFound, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llNoData, @NonNull ProgressBar pbProgressFilter,
      @NonNull ProgressBar pbSearchBranch, @NonNull RecyclerView rvBooking,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCount, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cDateSelect = cDateSelect;
    this.cvSearchBranch = cvSearchBranch;
    this.cvSelectBranch = cvSelectBranch;
    this.etBranchSearch = etBranchSearch;
    this.etSearch = etSearch;
    this.flFilter = flFilter;
    this.ivBookingImage = ivBookingImage;
    this.ivClearBranchSearch = ivClearBranchSearch;
    this.ivClearSearch = ivClearSearch;
    this.ivClose = ivClose;
    this.llFound = llFound;
    this.llHeader = llHeader;
    this.llNoData = llNoData;
    this.pbProgressFilter = pbProgressFilter;
    this.pbSearchBranch = pbSearchBranch;
    this.rvBooking = rvBooking;
    this.swipeRefresh = swipeRefresh;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RActivityBookingImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is inflated standalone and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RActivityBookingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.r_activity_booking_image, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The view is added before bind, so
      // it stays attached even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RActivityBookingImageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call with id
    // still set to the failing resource. For example, if ivClose is missing, the lookups for
    // llFound onward never run.
    missingId: {
      id = R.id.cDateSelect;
      CardView cDateSelect = rootView.findViewById(id);
      if (cDateSelect == null) {
        break missingId;
      }

      id = R.id.cvSearchBranch;
      CardView cvSearchBranch = rootView.findViewById(id);
      if (cvSearchBranch == null) {
        break missingId;
      }

      id = R.id.cvSelectBranch;
      CardView cvSelectBranch = rootView.findViewById(id);
      if (cvSelectBranch == null) {
        break missingId;
      }

      id = R.id.etBranchSearch;
      AutoCompleteTextView etBranchSearch = rootView.findViewById(id);
      if (etBranchSearch == null) {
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

      id = R.id.ivBookingImage;
      // As with every lookup here, findViewById's generic result is cast to the declared type on
      // assignment. A differently typed view under this id throws rather than returning null.
      CardView ivBookingImage = rootView.findViewById(id);
      if (ivBookingImage == null) {
        break missingId;
      }

      id = R.id.ivClearBranchSearch;
      ImageView ivClearBranchSearch = rootView.findViewById(id);
      if (ivClearBranchSearch == null) {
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

      id = R.id.pbProgressFilter;
      ProgressBar pbProgressFilter = rootView.findViewById(id);
      if (pbProgressFilter == null) {
        break missingId;
      }

      id = R.id.pbSearchBranch;
      ProgressBar pbSearchBranch = rootView.findViewById(id);
      if (pbSearchBranch == null) {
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

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root itself to be a
      // LinearLayout.
      return new RActivityBookingImageBinding((LinearLayout) rootView, cDateSelect, cvSearchBranch,
          cvSelectBranch, etBranchSearch, etSearch, flFilter, ivBookingImage, ivClearBranchSearch,
          ivClearSearch, ivClose, llFound, llHeader, llNoData, pbProgressFilter, pbSearchBranch,
          rvBooking, swipeRefresh, tvCount, tvDate);
    }
    // Converts the numeric id to its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
