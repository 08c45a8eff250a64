/*
 * Binds the dialog_pincode_branch_search layout, whose RelativeLayout root holds one required
 * RecyclerView. inflate creates the tree and calls bind. bind looks up rvPincode and either
 * returns the binding or throws an exception naming the missing id.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogPincodeBranchSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvPincode;

  /**
   * Built only by bind, after rvPincode has been found.
   */
  private DialogPincodeBranchSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvPincode) {
    this.rootView = rootView;
    this.rvPincode = rvPincode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPincodeBranchSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPincodeBranchSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_pincode_branch_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPincodeBranchSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // With a single lookup, a break here can only mean rvPincode was missing.
    missingId: {
      id = R.id.rvPincode;
      RecyclerView rvPincode = rootView.findViewById(id);
      if (rvPincode == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, not the CardView used by most of the other dialog
      // bindings, or the cast throws ClassCastException.
      return new DialogPincodeBranchSearchBinding((RelativeLayout) rootView, rvPincode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
