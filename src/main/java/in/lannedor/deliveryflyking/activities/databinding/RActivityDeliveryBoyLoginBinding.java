/*
 * Gives typed access to the five views of the r_activity_delivery_boy_login layout, whose root is
 * a FrameLayout. inflate builds the tree from the layout and always ends in bind. bind finds each
 * view by ID and builds the binding only if all five are present; otherwise it throws
 * NullPointerException naming the missing ID.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class RActivityDeliveryBoyLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ProgressBar pbLogin;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so bind is the only way in. The argument order in bind must match this order, and
   * btLogin and tvHeader are both TextView, so swapping them would still compile.
   */
  private RActivityDeliveryBoyLoginBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btLogin, @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull ProgressBar pbLogin, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.pbLogin = pbLogin;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RActivityDeliveryBoyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RActivityDeliveryBoyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.r_activity_delivery_boy_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RActivityDeliveryBoyLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource IDs here use underscores (bt_Login, pb_login) unlike the field names, so
      // renaming a view in the layout means changing the R.id reference in its lookup.
      id = R.id.bt_Login;
      TextView btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.pb_login;
      ProgressBar pbLogin = rootView.findViewById(id);
      if (pbLogin == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the layout's root is some other
      // container.
      return new RActivityDeliveryBoyLoginBinding((FrameLayout) rootView, btLogin, etPassword,
          etUsername, pbLogin, tvHeader);
    }
    // id still holds the ID of the failed lookup, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
