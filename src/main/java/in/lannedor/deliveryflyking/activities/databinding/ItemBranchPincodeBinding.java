/*
 * Binds the item_branch_pincode layout, whose root is a CardView, to nine typed view references.
 * inflate loads the layout detached, optionally adds it to a parent, and passes the root to bind.
 * bind resolves each ID in turn or throws naming the first one missing. Instances exist only after
 * all nine lookups succeed, so each public field is non-null.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.libraries.CircleImageView;

public final class ItemBranchPincodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the project's CircleImageView, so the lookup in bind casts to that class and throws
   * ClassCastException if the view under this ID is of another type.
   */
  @NonNull
  public final CircleImageView civIndicator;

  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final ProgressBar pbView;

  /**
   * Only the reference is held here; no adapter or layout manager is set on it, so the caller must
   * configure it before it can show items.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvPincode;

  @NonNull
  public final TextView tvStateName;

  @NonNull
  public final TextView tvView;

  private ItemBranchPincodeBinding(@NonNull CardView rootView,
      @NonNull CircleImageView civIndicator, @NonNull FrameLayout flView,
      @NonNull ProgressBar pbView, @NonNull RecyclerView rvView, @NonNull TextView tvBranchName,
      @NonNull TextView tvCityName, @NonNull TextView tvPincode, @NonNull TextView tvStateName,
      @NonNull TextView tvView) {
    this.rootView = rootView;
    this.civIndicator = civIndicator;
    this.flView = flView;
    this.pbView = pbView;
    this.rvView = rvView;
    this.tvBranchName = tvBranchName;
    this.tvCityName = tvCityName;
    this.tvPincode = tvPincode;
    this.tvStateName = tvStateName;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the root typed as CardView, so card-specific methods need no cast.
    return rootView;
  }

  @NonNull
  public static ItemBranchPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBranchPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps the returned view as the inflated CardView
    // rather than the parent, which is what bind and getRoot expect.
    View root = inflater.inflate(R.layout.item_branch_pincode, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBranchPincodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Checks run from civIndicator to tvView; if two views are missing, the exception names
      // whichever comes first in this order.
      id = R.id.civIndicator;
      CircleImageView civIndicator = (CircleImageView) rootView.findViewById(id);
      if (civIndicator == null) {
        break missingId;
      }

      id = R.id.flView;
      FrameLayout flView = (FrameLayout) rootView.findViewById(id);
      if (flView == null) {
        break missingId;
      }

      id = R.id.pbView;
      ProgressBar pbView = (ProgressBar) rootView.findViewById(id);
      if (pbView == null) {
        break missingId;
      }

      id = R.id.rvView;
      RecyclerView rvView = (RecyclerView) rootView.findViewById(id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = (TextView) rootView.findViewById(id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = (TextView) rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvPincode;
      TextView tvPincode = (TextView) rootView.findViewById(id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.tvStateName;
      TextView tvStateName = (TextView) rootView.findViewById(id);
      if (tvStateName == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = (TextView) rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      // The CardView cast relies on the bound view being the layout's root; the ID lookups above
      // never check the root's type.
      return new ItemBranchPincodeBinding((CardView) rootView, civIndicator, flView, pbView, rvView,
          tvBranchName, tvCityName, tvPincode, tvStateName, tvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
