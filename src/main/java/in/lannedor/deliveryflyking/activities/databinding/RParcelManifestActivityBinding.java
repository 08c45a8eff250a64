/*
 * Binds the views of the r_parcel_manifest_activity layout to typed final fields, so callers use
 * them without doing their own lookups. Both inflate overloads finish in bind. bind finds sixteen
 * views by id under a LinearLayout root and passes them to the private constructor. If any of
 * those views is absent, no instance is made, and bind throws a NullPointerException that names
 * the first id it could not find. As a result, every field of an instance is non-null and stays
 * fixed for the object's life.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * Instances can only come from bind, because the constructor is private; both inflate overloads go
 * through bind as well.
 */
public final class RParcelManifestActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView atvDest;

  @NonNull
  public final CardView cDateSelect;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final CardView cvCreateManifestBag;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout fabCreateManifest;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llInbounds;

  @NonNull
  public final ListView lvManifest;

  @NonNull
  public final Spinner sCompany;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvManifestCount;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvRefCount;

  @NonNull
  public final View viewSearchDivider;

  private RParcelManifestActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView atvDest, @NonNull CardView cDateSelect,
      @NonNull CheckBox cbSelectAll, @NonNull CardView cvCreateManifestBag,
      @NonNull EditText etSearch, @NonNull LinearLayout fabCreateManifest,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llInbounds, @NonNull ListView lvManifest,
      @NonNull Spinner sCompany, @NonNull TextView tvCount, @NonNull TextView tvDate,
      @NonNull TextView tvManifestCount, @NonNull TextView tvOrigin, @NonNull TextView tvRefCount,
      @NonNull View viewSearchDivider) {
    this.rootView = rootView;
    this.atvDest = atvDest;
    this.cDateSelect = cDateSelect;
    this.cbSelectAll = cbSelectAll;
    this.cvCreateManifestBag = cvCreateManifestBag;
    this.etSearch = etSearch;
    this.fabCreateManifest = fabCreateManifest;
    this.llEmpty = llEmpty;
    this.llInbounds = llInbounds;
    this.lvManifest = lvManifest;
    this.sCompany = sCompany;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvManifestCount = tvManifestCount;
    this.tvOrigin = tvOrigin;
    this.tvRefCount = tvRefCount;
    this.viewSearchDivider = viewSearchDivider;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower LinearLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RParcelManifestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RParcelManifestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only lets the inflater build layout params for the
    // root, and attaching is done by hand below, so that bind receives the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.r_parcel_manifest_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RParcelManifestActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves the block, skips the return, and reaches the error path below with id still
    // holding the id that failed. For example, if tvDate is absent, the lookups through tvCount
    // have succeeded and the message names tvDate's resource.
    missingId: {
      id = R.id.atvDest;
      AutoCompleteTextView atvDest = rootView.findViewById(id);
      if (atvDest == null) {
        break missingId;
      }

      id = R.id.cDateSelect;
      CardView cDateSelect = rootView.findViewById(id);
      if (cDateSelect == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cvCreateManifestBag;
      CardView cvCreateManifestBag = rootView.findViewById(id);
      if (cvCreateManifestBag == null) {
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

      id = R.id.sCompany;
      Spinner sCompany = rootView.findViewById(id);
      if (sCompany == null) {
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

      id = R.id.tvManifestCount;
      TextView tvManifestCount = rootView.findViewById(id);
      if (tvManifestCount == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = rootView.findViewById(id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvRefCount;
      TextView tvRefCount = rootView.findViewById(id);
      if (tvRefCount == null) {
        break missingId;
      }

      id = R.id.viewSearchDivider;
      View viewSearchDivider = rootView.findViewById(id);
      if (viewSearchDivider == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed. So a missing child is reported
      // before a root of the wrong type would raise ClassCastException.
      return new RParcelManifestActivityBinding((LinearLayout) rootView, atvDest, cDateSelect,
          cbSelectAll, cvCreateManifestBag, etSearch, fabCreateManifest, llEmpty, llInbounds,
          lvManifest, sCompany, tvCount, tvDate, tvManifestCount, tvOrigin, tvRefCount,
          viewSearchDivider);
    }
    // This is reached only through a break, so id is always assigned; getResourceName turns the
    // numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
