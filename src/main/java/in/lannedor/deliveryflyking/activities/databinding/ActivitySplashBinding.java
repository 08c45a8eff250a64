/*
 * Binds the splash layout's image view, two toggle buttons and view flipper to final fields over a
 * RelativeLayout root. Either inflate overload builds the layout and calls bind, which finds the
 * four views by id in order and passes them to the private constructor. A missing id makes bind
 * throw a NullPointerException that names the first absent view instead of returning a binding.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppTypeSplash;

  @NonNull
  public final ToggleButton toggleType;

  @NonNull
  public final ToggleButton toggleUser;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAppTypeSplash, @NonNull ToggleButton toggleType,
      @NonNull ToggleButton toggleUser, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.ivAppTypeSplash = ivAppTypeSplash;
    this.toggleType = toggleType;
    this.toggleUser = toggleUser;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout parameters from parent here; adding happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out with id still naming that view, so only the first missing one in
    // this order is reported.
    missingId: {
      id = R.id.ivAppTypeSplash;
      ImageView ivAppTypeSplash = rootView.findViewById(id);
      if (ivAppTypeSplash == null) {
        break missingId;
      }

      id = R.id.toggleType;
      ToggleButton toggleType = rootView.findViewById(id);
      if (toggleType == null) {
        break missingId;
      }

      id = R.id.toggleUser;
      ToggleButton toggleUser = rootView.findViewById(id);
      if (toggleUser == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, ivAppTypeSplash, toggleType,
          toggleUser, viewFlipper);
    }
    // Resolves the recorded id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
