/*
 * Wraps the menu_layout_rotate layout and exposes only its root LinearLayout, with no child view
 * fields. inflate inflates it without attaching and passes the root to bind, which checks for null
 * and casts.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class MenuLayoutRotateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MenuLayoutRotateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLayoutRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLayoutRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_layout_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLayoutRotateBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, and a null would pass the cast, so this is the only
    // guard against a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Children are not inspected, so any LinearLayout passes; a root of another type throws
    // ClassCastException.
    return new MenuLayoutRotateBinding((LinearLayout) rootView);
  }
}
