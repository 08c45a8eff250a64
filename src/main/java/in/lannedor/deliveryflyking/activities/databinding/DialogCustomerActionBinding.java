/*
 * Gives typed access to the views of the dialog_customer_action card: a remarks field, an icon, a
 * title, a progress bar and an update button. inflate creates the view tree from
 * dialog_customer_action and passes its root to bind. bind checks all six required IDs in a fixed
 * order before it builds the immutable binding, and throws on the first one it cannot find.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogCustomerActionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvUpdate;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Private so every instance comes from bind, which has verified each view before calling it.
   */
  private DialogCustomerActionBinding(@NonNull CardView rootView, @NonNull CardView cvUpdate,
      @NonNull EditText etRemarks, @NonNull ImageView ivIcon, @NonNull ProgressBar pb,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.cvUpdate = cvUpdate;
    this.etRemarks = etRemarks;
    this.ivIcon = ivIcon;
    this.pb = pb;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent LayoutParams are applied; the caller is expected to hand
    // getRoot() to a dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the card itself, which bind needs because it
    // casts that view to CardView.
    View root = inflater.inflate(R.layout.dialog_customer_action, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerActionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // findViewById searches rootView itself and all of its descendants. The first null result
    // jumps past the return, with id holding that view's ID.
    missingId: {
      id = R.id.cvUpdate;
      CardView cvUpdate = rootView.findViewById(id);
      if (cvUpdate == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException after all the lookups
      // have succeeded.
      return new DialogCustomerActionBinding((CardView) rootView, cvUpdate, etRemarks, ivIcon, pb,
          tvTitle, tvUpdate);
    }
    // Builds the error message from the resource name of the failed ID rather than its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
