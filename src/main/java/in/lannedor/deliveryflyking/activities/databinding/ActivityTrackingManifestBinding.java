/*
 * Binds the activity_tracking_manifest layout: a CoordinatorLayout root holding an image view, a
 * RecyclerView and eight text views, each exposed as a final field. Both inflate overloads end in
 * bind, which resolves the ten child IDs in a fixed order and either builds the binding or throws,
 * naming the first ID it could not find. Fields never change after construction, so a binding
 * stays tied to the one view tree it was built from.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ActivityTrackingManifestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final RecyclerView rvManifest;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDest;

  @NonNull
  public final TextView tvLoadType;

  @NonNull
  public final TextView tvLoadTypeTitle;

  @NonNull
  public final TextView tvRefNo;

  @NonNull
  public final TextView tvTransitMode;

  @NonNull
  public final TextView tvTransitModeTitle;

  @NonNull
  public final TextView tvType;

  private ActivityTrackingManifestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivOrigin, @NonNull RecyclerView rvManifest, @NonNull TextView tvCount,
      @NonNull TextView tvDest, @NonNull TextView tvLoadType, @NonNull TextView tvLoadTypeTitle,
      @NonNull TextView tvRefNo, @NonNull TextView tvTransitMode,
      @NonNull TextView tvTransitModeTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivOrigin = ivOrigin;
    this.rvManifest = rvManifest;
    this.tvCount = tvCount;
    this.tvDest = tvDest;
    this.tvLoadType = tvLoadType;
    this.tvLoadTypeTitle = tvLoadTypeTitle;
    this.tvRefNo = tvRefNo;
    this.tvTransitMode = tvTransitMode;
    this.tvTransitModeTitle = tvTransitModeTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingManifestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingManifestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root comes back unattached but with layout params computed
    // from parent, so a later addView keeps the sizes set in the layout.
    View root = inflater.inflate(R.layout.activity_tracking_manifest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingManifestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null: if tvDest is absent, ivOrigin,
    // rvManifest and tvCount are found, the fourth lookup breaks, and tvLoadType through tvType
    // are never searched.
    missingId: {
      id = R.id.ivOrigin;
      ImageView ivOrigin = rootView.findViewById(id);
      if (ivOrigin == null) {
        break missingId;
      }

      id = R.id.rvManifest;
      RecyclerView rvManifest = rootView.findViewById(id);
      if (rvManifest == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDest;
      TextView tvDest = rootView.findViewById(id);
      if (tvDest == null) {
        break missingId;
      }

      id = R.id.tvLoadType;
      TextView tvLoadType = rootView.findViewById(id);
      if (tvLoadType == null) {
        break missingId;
      }

      id = R.id.tvLoadTypeTitle;
      TextView tvLoadTypeTitle = rootView.findViewById(id);
      if (tvLoadTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvRefNo;
      TextView tvRefNo = rootView.findViewById(id);
      if (tvRefNo == null) {
        break missingId;
      }

      id = R.id.tvTransitMode;
      TextView tvTransitMode = rootView.findViewById(id);
      if (tvTransitMode == null) {
        break missingId;
      }

      id = R.id.tvTransitModeTitle;
      TextView tvTransitModeTitle = rootView.findViewById(id);
      if (tvTransitModeTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root of the wrong class surfaces as
      // ClassCastException here rather than as the missing-view error.
      return new ActivityTrackingManifestBinding((CoordinatorLayout) rootView, ivOrigin, rvManifest,
          tvCount, tvDest, tvLoadType, tvLoadTypeTitle, tvRefNo, tvTransitMode, tvTransitModeTitle,
          tvType);
    }
    // Reached only through a break; getResourceName converts the stored int into its
    // package:type/entry name, which the message appends after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
