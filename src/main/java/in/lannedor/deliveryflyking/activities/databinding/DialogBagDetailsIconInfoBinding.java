/*
 * Binds the dialog_bag_details_icon_info layout, whose CardView root is the only view it exposes,
 * so bind only checks the root and casts it.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogBagDetailsIconInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private DialogBagDetailsIconInfoBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBagDetailsIconInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBagDetailsIconInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bag_details_icon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBagDetailsIconInfoBinding bind(@NonNull View rootView) {
    // No child lookups can fail here. This explicit check is what turns a null argument into a
    // NullPointerException labelled rootView; without it, casting null would succeed and the
    // binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CardView.
    return new DialogBagDetailsIconInfoBinding((CardView) rootView);
  }
}
