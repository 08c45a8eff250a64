/*
 * Binds the dialog_upload_pod layout to typed fields: inflate builds the view tree and hands its
 * root to bind, which looks up eight required child views by id and either wraps them with the
 * root in a new instance or throws, naming the first absent id. The constructor is private, so
 * instances exist only through bind. Every field is final, so a binding keeps the same views for
 * its whole lifetime.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogUploadPodBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows ViewBinding's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout action;

  @NonNull
  public final CardView cAdd;

  @NonNull
  public final CardView cUpload;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvPositiveButton;

  @NonNull
  public final TextView tvText;

  private DialogUploadPodBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout action,
      @NonNull CardView cAdd, @NonNull CardView cUpload, @NonNull FrameLayout fl,
      @NonNull ImageView iv, @NonNull ImageView ivCancel, @NonNull TextView tvPositiveButton,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.action = action;
    this.cAdd = cAdd;
    this.cUpload = cUpload;
    this.fl = fl;
    this.iv = iv;
    this.ivCancel = ivCancel;
    this.tvPositiveButton = tvPositiveButton;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadPodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadPodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only supplies layout params for the root.
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_upload_pod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadPodBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.action;
      LinearLayout action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.cAdd;
      CardView cAdd = rootView.findViewById(id);
      if (cAdd == null) {
        break missingId;
      }

      id = R.id.cUpload;
      CardView cUpload = rootView.findViewById(id);
      if (cUpload == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvPositiveButton;
      TextView tvPositiveButton = rootView.findViewById(id);
      if (tvPositiveButton == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed; a root that is not a RelativeLayout
      // then throws ClassCastException instead of the missing-view error.
      return new DialogUploadPodBinding((RelativeLayout) rootView, action, cAdd, cUpload, fl, iv,
          ivCancel, tvPositiveButton, tvText);
    }
    // This line is reached only through a break, so id still holds the last id assigned. For
    // example, with action present but cAdd and tvText both absent, the lookups stop at cAdd and
    // the message ends in id/cAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
