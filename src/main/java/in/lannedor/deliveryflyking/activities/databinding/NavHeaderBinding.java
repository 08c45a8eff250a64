/*
 * Binds the nav_header layout, rooted at a CoordinatorLayout, and exposes its one named child, the
 * TextView tvUserName. inflate produces the root without letting the inflater attach it and passes
 * it to bind. bind needs only a single lookup, so it uses a plain if instead of a labeled block
 * and an id variable.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView tvUserName;

  private NavHeaderBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true is handled by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // Searched anywhere in the tree, including the root; a view with this id that is not a
    // TextView fails the cast with ClassCastException.
    TextView tvUserName = rootView.findViewById(R.id.tvUserName);

    if (tvUserName == null) {
      // Only one lookup can fail, so the constant is used directly for the readable name in the
      // message.
      String missingId = rootView.getResources().getResourceName(R.id.tvUserName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a CoordinatorLayout, or this cast throws ClassCastException after the
    // lookup has passed.
    return new NavHeaderBinding((CoordinatorLayout) rootView, tvUserName);
  }
}
