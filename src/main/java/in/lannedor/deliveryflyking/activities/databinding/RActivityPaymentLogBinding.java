/*
 * Gives the payment log screen one object holding typed references to its search box, filter and
 * close icons, date selector, list, refresh layout and empty or found panels. A caller gets an
 * instance either from inflate, which inflates the payment log layout and passes the result to
 * bind, or by calling bind on an existing root. bind resolves 14 ids in fixed order against the
 * tree under the root, which must be a LinearLayout. It throws on the first one that is absent, so
 * a returned binding never holds a null view.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * Final, with a private constructor, so the only way to get an instance is through bind.
 */
public final class RActivityPaymentLogBinding implements ViewBinding {
  /**
   * The LinearLayout that bind receives as its root; the other views are descendants of it, not of
   * swipeRefresh.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvSearchBranch;

  /**
   * Typed as AutoCompleteTextView, so the layout entry with this id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivShowDetails;

  @NonNull
  public final LinearLayout llFound;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llSelectDate;

  @NonNull
  public final RecyclerView rvPaymentLog;

  @NonNull
  public final Spinner spDateWise;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  /**
   * Stores the references exactly as bind passes them; it runs only after every lookup has
   * returned a non-null view.
   */
  private RActivityPaymentLogBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvSearchBranch, @NonNull AutoCompleteTextView etSearch,
      @NonNull ImageView ivClearSearch, @NonNull ImageView ivClose, @NonNull ImageView ivFilter,
      @NonNull ImageView ivShowDetails, @NonNull LinearLayout llFound,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llSelectDate,
      @NonNull RecyclerView rvPaymentLog, @NonNull Spinner spDateWise,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCount, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cvSearchBranch = cvSearchBranch;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.ivClose = ivClose;
    this.ivFilter = ivFilter;
    this.ivShowDetails = ivShowDetails;
    this.llFound = llFound;
    this.llNoData = llNoData;
    this.llSelectDate = llSelectDate;
    this.rvPaymentLog = rvPaymentLog;
    this.spDateWise = spDateWise;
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
  public static RActivityPaymentLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which is the usual form when the result
    // becomes an activity's whole content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RActivityPaymentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose. With true, LayoutInflater would return the parent,
    // and bind would search the wrong root and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.r_activity_payment_log, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains every id below somewhere in its tree. Lookups
   * run in declaration order, and the first absent id ends the search.
   */
  @NonNull
  public static RActivityPaymentLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break carries out the id that failed; only the return at the end of this block leaves it
    // normally.
    missingId: {
      id = R.id.cvSearchBranch;
      CardView cvSearchBranch = rootView.findViewById(id);
      if (cvSearchBranch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AutoCompleteTextView etSearch = rootView.findViewById(id);
      if (etSearch == null) {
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

      id = R.id.ivShowDetails;
      ImageView ivShowDetails = rootView.findViewById(id);
      if (ivShowDetails == null) {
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

      id = R.id.llSelectDate;
      LinearLayout llSelectDate = rootView.findViewById(id);
      if (llSelectDate == null) {
        break missingId;
      }

      id = R.id.rvPaymentLog;
      RecyclerView rvPaymentLog = rootView.findViewById(id);
      if (rvPaymentLog == null) {
        break missingId;
      }

      id = R.id.spDateWise;
      Spinner spDateWise = rootView.findViewById(id);
      if (spDateWise == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // The refresh layout is found as a descendant like any other view, so it wraps only part of
      // the screen and not the root.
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

      // The root is cast only after all 14 lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new RActivityPaymentLogBinding((LinearLayout) rootView, cvSearchBranch, etSearch,
          ivClearSearch, ivClose, ivFilter, ivShowDetails, llFound, llNoData, llSelectDate,
          rvPaymentLog, spDateWise, swipeRefresh, tvCount, tvDate);
    }
    // id still holds the value set just before the failing lookup. For example, if llNoData is
    // missing, the message ends with the full resource name of R.id.llNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
