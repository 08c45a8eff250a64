/*
 * Binds the item_branch_spinner layout, a LinearLayout root with one required TextView, so callers
 * get tvVehtype without a manual lookup.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemBranchSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVehtype;

  /**
   * Called only from bind once tvVehtype has been found, so both stored references are non-null.
   */
  private ItemBranchSpinnerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVehtype) {
    this.rootView = rootView;
    this.tvVehtype = tvVehtype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBranchSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBranchSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the layout's own root; when attaching is requested,
    // addView does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_branch_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBranchSpinnerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // There is only one lookup, so a missing-view failure always reports tvVehtype's resource
      // name.
      id = R.id.tvVehtype;
      TextView tvVehtype = (TextView) rootView.findViewById(id);
      if (tvVehtype == null) {
        break missingId;
      }

      return new ItemBranchSpinnerBinding((LinearLayout) rootView, tvVehtype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
