/*
 * Binds the pincode branch item layout, whose root is a LinearLayout holding five image views and
 * six text views. inflate creates the view tree and then passes it to bind. bind looks up each
 * child by id and returns a binding only when all of them are found, or throws naming the first
 * one missing. The container field and getRoot() both give the root view.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemPincodeBranchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, since bind assigns the root here without a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvContactPerson;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvStateName;

  /**
   * Reached only from bind, so every field is non-null once constructed.
   */
  private ItemPincodeBranchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull ImageView img5, @NonNull TextView tvBranchName,
      @NonNull TextView tvCityName, @NonNull TextView tvContactNumber,
      @NonNull TextView tvContactPerson, @NonNull TextView tvLocation,
      @NonNull TextView tvStateName) {
    this.rootView = rootView;
    this.container = container;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.tvBranchName = tvBranchName;
    this.tvCityName = tvCityName;
    this.tvContactNumber = tvContactNumber;
    this.tvContactPerson = tvContactPerson;
    this.tvLocation = tvLocation;
    this.tvStateName = tvStateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPincodeBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPincodeBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only, with attachment decided separately
    // below.
    View root = inflater.inflate(R.layout.item_pincode_branch, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true cannot be attached, so callers pass a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, and the root must be a LinearLayout.
   */
  @NonNull
  public static ItemPincodeBranchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Runs before any id is assigned, so a root of another type throws ClassCastException before
      // any lookup happens.
      LinearLayout container = (LinearLayout) rootView;

      // From here, every lookup stores its id before searching, so the throw below always has a
      // valid id to report.
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = rootView.findViewById(id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = rootView.findViewById(id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvContactNumber;
      TextView tvContactNumber = rootView.findViewById(id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tvContactPerson;
      TextView tvContactPerson = rootView.findViewById(id);
      if (tvContactPerson == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvStateName;
      TextView tvStateName = rootView.findViewById(id);
      if (tvStateName == null) {
        break missingId;
      }

      // Both rootView and container receive the same root instance.
      return new ItemPincodeBranchBinding((LinearLayout) rootView, container, img1, img2, img3, img4,
          img5, tvBranchName, tvCityName, tvContactNumber, tvContactPerson, tvLocation,
          tvStateName);
    }
    // For example, if img3 is missing, img1 and img2 are found first, the block exits with id
    // equal to R.id.img3, and the resource name of img3 goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
