/*
 * Binds the views of the r_drs_update_activity layout to typed final fields. inflate creates the
 * layout and passes its root to bind, and bind can also be given an existing root directly. bind
 * looks up twelve children by id in declaration order. It stops at the first missing one with a
 * NullPointerException naming it, so a partly built binding is never returned. The root is cast to
 * CoordinatorLayout only after all lookups succeed, and is then exposed through getRoot.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * A {@link ViewBinding} implementation for {@code layout/r_drs_update_activity.xml}.
 */
public final class RDrsUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cDateSelect;

  @NonNull
  public final EditText etSearch;

  /**
   * Typed as LinearLayout, so only LinearLayout and View methods are available on it.
   */
  @NonNull
  public final LinearLayout fabCreateManifest;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llInbounds;

  @NonNull
  public final ListView lvManifest;

  @NonNull
  public final Spinner sAgent;

  @NonNull
  public final Spinner sArea;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRefCount;

  /**
   * Private, so only bind can create instances, after confirming that each view exists. The
   * constructor only stores references.
   */
  private RDrsUpdateActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cDateSelect, @NonNull EditText etSearch,
      @NonNull LinearLayout fabCreateManifest, @NonNull ImageView ivScan,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llInbounds, @NonNull ListView lvManifest,
      @NonNull Spinner sAgent, @NonNull Spinner sArea, @NonNull TextView tvCount,
      @NonNull TextView tvDate, @NonNull TextView tvRefCount) {
    this.rootView = rootView;
    this.cDateSelect = cDateSelect;
    this.etSearch = etSearch;
    this.fabCreateManifest = fabCreateManifest;
    this.ivScan = ivScan;
    this.llEmpty = llEmpty;
    this.llInbounds = llInbounds;
    this.lvManifest = lvManifest;
    this.sAgent = sAgent;
    this.sArea = sArea;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvRefCount = tvRefCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RDrsUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RDrsUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand. This keeps root as the
    // inflated layout rather than parent, while parent still supplies layout params. A true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.r_drs_update_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RDrsUpdateActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break leaves id set to the lookup that failed, and the error path below reads that
    // value. Only the return inside the block produces a binding.
    missingId: {
      id = R.id.cDateSelect;
      CardView cDateSelect = rootView.findViewById(id);
      if (cDateSelect == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabCreateManifest;
      LinearLayout fabCreateManifest = rootView.findViewById(id);
      if (fabCreateManifest == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llInbounds;
      LinearLayout llInbounds = rootView.findViewById(id);
      if (llInbounds == null) {
        break missingId;
      }

      id = R.id.lvManifest;
      ListView lvManifest = rootView.findViewById(id);
      if (lvManifest == null) {
        break missingId;
      }

      id = R.id.sAgent;
      Spinner sAgent = rootView.findViewById(id);
      if (sAgent == null) {
        break missingId;
      }

      id = R.id.sArea;
      Spinner sArea = rootView.findViewById(id);
      if (sArea == null) {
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

      id = R.id.tvRefCount;
      TextView tvRefCount = rootView.findViewById(id);
      if (tvRefCount == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast happens here, after them, so a
      // root of the wrong type throws ClassCastException rather than the missing-view exception.
      return new RDrsUpdateActivityBinding((CoordinatorLayout) rootView, cDateSelect, etSearch,
          fabCreateManifest, ivScan, llEmpty, llInbounds, lvManifest, sAgent, sArea, tvCount, tvDate,
          tvRefCount);
    }
    // getResourceName resolves the failed numeric id to its full resource name for the message,
    // for example one ending in id/sArea when that spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
