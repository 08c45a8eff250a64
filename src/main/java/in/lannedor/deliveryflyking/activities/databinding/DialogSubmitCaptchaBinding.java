/*
 * Gives typed access to the dialog_submit_captcha layout, whose CardView root holds three more
 * cards, an edit field, an image and a text label. inflate builds the tree and hands the root to
 * bind. bind resolves the six children in a fixed order and throws on the first one missing. The
 * fields are final and set once, so a binding reflects the views found at bind time.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogSubmitCaptchaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvRandomBackground;

  @NonNull
  public final CardView cvStroke;

  @NonNull
  public final CardView cvSubmitCaptcha;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final TextView tvRandomNumber;

  private DialogSubmitCaptchaBinding(@NonNull CardView rootView,
      @NonNull CardView cvRandomBackground, @NonNull CardView cvStroke,
      @NonNull CardView cvSubmitCaptcha, @NonNull EditText etCaptcha, @NonNull ImageView ivRefresh,
      @NonNull TextView tvRandomNumber) {
    this.rootView = rootView;
    this.cvRandomBackground = cvRandomBackground;
    this.cvStroke = cvStroke;
    this.cvSubmitCaptcha = cvSubmitCaptcha;
    this.etCaptcha = etCaptcha;
    this.ivRefresh = ivRefresh;
    this.tvRandomNumber = tvRandomNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubmitCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no container layout params for the root; they are set
    // when the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_submit_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitCaptchaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out leaves id naming the view that failed. For
    // example, if etCaptcha resolves but ivRefresh does not, the exception names ivRefresh and the
    // remaining lookup is skipped.
    missingId: {
      id = R.id.cvRandomBackground;
      CardView cvRandomBackground = rootView.findViewById(id);
      if (cvRandomBackground == null) {
        break missingId;
      }

      id = R.id.cvStroke;
      CardView cvStroke = rootView.findViewById(id);
      if (cvStroke == null) {
        break missingId;
      }

      id = R.id.cvSubmitCaptcha;
      CardView cvSubmitCaptcha = rootView.findViewById(id);
      if (cvSubmitCaptcha == null) {
        break missingId;
      }

      id = R.id.etCaptcha;
      // findViewById casts to the declared local type, so a view with this id that is not an
      // EditText throws ClassCastException instead of returning null.
      EditText etCaptcha = rootView.findViewById(id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tvRandomNumber;
      TextView tvRandomNumber = rootView.findViewById(id);
      if (tvRandomNumber == null) {
        break missingId;
      }

      // rootView must itself be a CardView; this cast runs only after all six children have
      // resolved.
      return new DialogSubmitCaptchaBinding((CardView) rootView, cvRandomBackground, cvStroke,
          cvSubmitCaptcha, etCaptcha, ivRefresh, tvRandomNumber);
    }
    // The message carries the resource name rather than the raw integer id, which identifies the
    // absent view in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
