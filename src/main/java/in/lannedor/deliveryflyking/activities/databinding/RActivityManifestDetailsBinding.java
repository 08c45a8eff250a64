/*
 * Binds twelve views of the r_activity_manifest_details layout to final fields. The inflate
 * overloads build the tree and pass its root to bind, which looks up each required id. bind either
 * builds the binding through the private constructor or throws a NullPointerException naming the
 * first missing id. cL is the root itself, cast rather than searched for.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class RActivityManifestDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cDateSelect;

  /**
   * The same object as rootView; bind fills it by casting the root instead of looking up an id.
   */
  @NonNull
  public final CoordinatorLayout cL;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final TextView outstationTitle;

  /**
   * A RecyclerView, so it lays out no rows until the caller gives it a layout manager and an
   * adapter.
   */
  @NonNull
  public final RecyclerView rvConsignments;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDest;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvRefNo;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so each argument is non-null.
   */
  private RActivityManifestDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cDateSelect, @NonNull CoordinatorLayout cL, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llPrint, @NonNull TextView outstationTitle,
      @NonNull RecyclerView rvConsignments, @NonNull TextView tvCreatedDate, @NonNull TextView tvDate,
      @NonNull TextView tvDest, @NonNull TextView tvHint, @NonNull TextView tvOrigin,
      @NonNull TextView tvRefNo) {
    this.rootView = rootView;
    this.cDateSelect = cDateSelect;
    this.cL = cL;
    this.llEdit = llEdit;
    this.llPrint = llPrint;
    this.outstationTitle = outstationTitle;
    this.rvConsignments = rvConsignments;
    this.tvCreatedDate = tvCreatedDate;
    this.tvDate = tvDate;
    this.tvDest = tvDest;
    this.tvHint = tvHint;
    this.tvOrigin = tvOrigin;
    this.tvRefNo = tvRefNo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RActivityManifestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the inflater is told not to attach, so it
   * returns the layout's root for bind.
   */
  @NonNull
  public static RActivityManifestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.r_activity_manifest_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout; once cDateSelect is found, a root of the wrong type
   * fails at the cast for cL with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public static RActivityManifestDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out of this block past the return to the shared error path; lookup
    // order decides which id is reported, so with llEdit and tvRefNo both missing, llEdit is
    // named.
    missingId: {
      id = R.id.cDateSelect;
      CardView cDateSelect = rootView.findViewById(id);
      if (cDateSelect == null) {
        break missingId;
      }

      CoordinatorLayout cL = (CoordinatorLayout) rootView;

      id = R.id.llEdit;
      LinearLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llPrint;
      LinearLayout llPrint = rootView.findViewById(id);
      if (llPrint == null) {
        break missingId;
      }

      id = R.id.outstation_title;
      TextView outstationTitle = rootView.findViewById(id);
      if (outstationTitle == null) {
        break missingId;
      }

      id = R.id.rvConsignments;
      RecyclerView rvConsignments = rootView.findViewById(id);
      if (rvConsignments == null) {
        break missingId;
      }

      id = R.id.tvCreatedDate;
      TextView tvCreatedDate = rootView.findViewById(id);
      if (tvCreatedDate == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDest;
      TextView tvDest = rootView.findViewById(id);
      if (tvDest == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = rootView.findViewById(id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvRefNo;
      TextView tvRefNo = rootView.findViewById(id);
      if (tvRefNo == null) {
        break missingId;
      }

      return new RActivityManifestDetailsBinding((CoordinatorLayout) rootView, cDateSelect, cL,
          llEdit, llPrint, outstationTitle, rvConsignments, tvCreatedDate, tvDate, tvDest, tvHint,
          tvOrigin, tvRefNo);
    }
    // id holds the id of the failed lookup, turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
