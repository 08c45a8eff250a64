/*
 * Binds the views of the r_activity_login_new layout, whose root is a LinearLayout, to typed final
 * fields. inflate inflates the layout without letting the inflater attach it, optionally adds it
 * to a parent, and passes the root to bind. bind looks up all fourteen required ids in field
 * order, from etMobileNumber to tvToggleBranch. It throws a NullPointerException naming the first
 * missing one, so a returned binding has every field set.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * The root is a LinearLayout rather than a CoordinatorLayout, so getRoot and the cast in bind use
 * that type.
 */
public final class RActivityLoginNewBinding implements ViewBinding {
  /**
   * This root is returned by getRoot; bind sets it from the same view it searched.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etOTP;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final LinearLayout llAgentLogin;

  @NonNull
  public final LinearLayout llBranchLogin;

  @NonNull
  public final LinearLayout llPutOTP;

  @NonNull
  public final LinearLayout llSendOTP;

  @NonNull
  public final TextView tvLoginAgent;

  @NonNull
  public final TextView tvLoginBranch;

  @NonNull
  public final TextView tvOTP;

  @NonNull
  public final TextView tvSendOTPAgent;

  @NonNull
  public final TextView tvToggleAgent;

  @NonNull
  public final TextView tvToggleBranch;

  private RActivityLoginNewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMobileNumber, @NonNull EditText etOTP, @NonNull EditText etPassword,
      @NonNull EditText etUsername, @NonNull LinearLayout llAgentLogin,
      @NonNull LinearLayout llBranchLogin, @NonNull LinearLayout llPutOTP,
      @NonNull LinearLayout llSendOTP, @NonNull TextView tvLoginAgent,
      @NonNull TextView tvLoginBranch, @NonNull TextView tvOTP, @NonNull TextView tvSendOTPAgent,
      @NonNull TextView tvToggleAgent, @NonNull TextView tvToggleBranch) {
    this.rootView = rootView;
    this.etMobileNumber = etMobileNumber;
    this.etOTP = etOTP;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.llAgentLogin = llAgentLogin;
    this.llBranchLogin = llBranchLogin;
    this.llPutOTP = llPutOTP;
    this.llSendOTP = llSendOTP;
    this.tvLoginAgent = tvLoginAgent;
    this.tvLoginBranch = tvLoginBranch;
    this.tvOTP = tvOTP;
    this.tvSendOTPAgent = tvSendOTPAgent;
    this.tvToggleAgent = tvToggleAgent;
    this.tvToggleBranch = tvToggleBranch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below so the returned view is the layout root, which bind
    // casts to LinearLayout; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.r_activity_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView and builds the binding, stopping at the first missing
   * id. rootView must be a LinearLayout; a root of any other type fails the final cast with
   * ClassCastException.
   */
  @NonNull
  public static RActivityLoginNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The typed assignment throws ClassCastException if the view with this id is not an
      // EditText, and null means no view in the tree has the id.
      id = R.id.etMobileNumber;
      EditText etMobileNumber = rootView.findViewById(id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etOTP;
      EditText etOTP = rootView.findViewById(id);
      if (etOTP == null) {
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

      id = R.id.llAgentLogin;
      LinearLayout llAgentLogin = rootView.findViewById(id);
      if (llAgentLogin == null) {
        break missingId;
      }

      id = R.id.llBranchLogin;
      LinearLayout llBranchLogin = rootView.findViewById(id);
      if (llBranchLogin == null) {
        break missingId;
      }

      id = R.id.llPutOTP;
      LinearLayout llPutOTP = rootView.findViewById(id);
      if (llPutOTP == null) {
        break missingId;
      }

      id = R.id.llSendOTP;
      LinearLayout llSendOTP = rootView.findViewById(id);
      if (llSendOTP == null) {
        break missingId;
      }

      id = R.id.tvLoginAgent;
      TextView tvLoginAgent = rootView.findViewById(id);
      if (tvLoginAgent == null) {
        break missingId;
      }

      id = R.id.tvLoginBranch;
      TextView tvLoginBranch = rootView.findViewById(id);
      if (tvLoginBranch == null) {
        break missingId;
      }

      id = R.id.tvOTP;
      TextView tvOTP = rootView.findViewById(id);
      if (tvOTP == null) {
        break missingId;
      }

      id = R.id.tvSendOTPAgent;
      TextView tvSendOTPAgent = rootView.findViewById(id);
      if (tvSendOTPAgent == null) {
        break missingId;
      }

      id = R.id.tvToggleAgent;
      TextView tvToggleAgent = rootView.findViewById(id);
      if (tvToggleAgent == null) {
        break missingId;
      }

      id = R.id.tvToggleBranch;
      TextView tvToggleBranch = rootView.findViewById(id);
      if (tvToggleBranch == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their views; this is the only place the root
      // is cast, so missing ids are reported before a wrong root type.
      return new RActivityLoginNewBinding((LinearLayout) rootView, etMobileNumber, etOTP,
          etPassword, etUsername, llAgentLogin, llBranchLogin, llPutOTP, llSendOTP, tvLoginAgent,
          tvLoginBranch, tvOTP, tvSendOTPAgent, tvToggleAgent, tvToggleBranch);
    }
    // id keeps the value of the lookup that failed, and getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
