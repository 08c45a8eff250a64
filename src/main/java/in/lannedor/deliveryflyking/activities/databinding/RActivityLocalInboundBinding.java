/*
 * Binds the views of the r_activity_local_inbound layout to typed final fields under a
 * CoordinatorLayout root. Callers get a binding from inflate, which inflates without attaching and
 * then calls bind, or from bind on an existing root. bind looks up each required id in turn,
 * stopping at the first missing one and throwing a NullPointerException that names it. A returned
 * binding therefore always has every field set.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * All twelve view fields are found by id, and this binding has no root alias field.
 */
public final class RActivityLocalInboundBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AutoCompleteTextView atvFrom;

  @NonNull
  public final CardView cDateSelect;

  @NonNull
  public final EditText etSearch;

  /**
   * The field is typed as LinearLayout, so the view at fabCreateManifest must be a LinearLayout,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout fabCreateManifest;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llInbounds;

  @NonNull
  public final ListView lvManifest;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRefCount;

  private RActivityLocalInboundBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AutoCompleteTextView atvFrom, @NonNull CardView cDateSelect,
      @NonNull EditText etSearch, @NonNull LinearLayout fabCreateManifest,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llInbounds,
      @NonNull ListView lvManifest, @NonNull TextView tvBranchName, @NonNull TextView tvCompany,
      @NonNull TextView tvCount, @NonNull TextView tvDate, @NonNull TextView tvRefCount) {
    this.rootView = rootView;
    this.atvFrom = atvFrom;
    this.cDateSelect = cDateSelect;
    this.etSearch = etSearch;
    this.fabCreateManifest = fabCreateManifest;
    this.llEmpty = llEmpty;
    this.llInbounds = llInbounds;
    this.lvManifest = lvManifest;
    this.tvBranchName = tvBranchName;
    this.tvCompany = tvCompany;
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
  public static RActivityLocalInboundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RActivityLocalInboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method returns the layout root; attachToParent of true
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.r_activity_local_inbound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in field order, starting with atvFrom, and reports only the first one
   * missing. rootView must be a CoordinatorLayout, which is checked only by the cast at the end.
   */
  @NonNull
  public static RActivityLocalInboundBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, returning null when no view
      // carries this id.
      id = R.id.atvFrom;
      AutoCompleteTextView atvFrom = rootView.findViewById(id);
      if (atvFrom == null) {
        break missingId;
      }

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

      id = R.id.tvBranchName;
      TextView tvBranchName = rootView.findViewById(id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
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

      // The root is cast only here, after all twelve lookups, so a missing view is reported before
      // a wrong root type would raise ClassCastException.
      return new RActivityLocalInboundBinding((CoordinatorLayout) rootView, atvFrom, cDateSelect,
          etSearch, fabCreateManifest, llEmpty, llInbounds, lvManifest, tvBranchName, tvCompany,
          tvCount, tvDate, tvRefCount);
    }
    // Reached only through a break, so id names the first view not found; its full resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
