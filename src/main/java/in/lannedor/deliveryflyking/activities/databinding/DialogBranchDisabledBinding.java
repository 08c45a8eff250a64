/*
 * Exposes the Button and TextView of the dialog_branch_disabled layout under a CardView root.
 * inflate builds the tree and calls bind. bind finds btDisabledOk, then tvMessage, and throws a
 * NullPointerException naming the first one missing, so a binding that is returned has both.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogBranchDisabledBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btDisabledOk;

  @NonNull
  public final TextView tvMessage;

  private DialogBranchDisabledBinding(@NonNull CardView rootView, @NonNull Button btDisabledOk,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btDisabledOk = btDisabledOk;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBranchDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBranchDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not parent; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.dialog_branch_disabled, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBranchDisabledBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // A null lookup breaks here with id set to the view that was not found; tvMessage is not
    // looked up if btDisabledOk is missing.
    missingId: {
      id = R.id.btDisabledOk;
      // Throws ClassCastException if the element with this id is not a Button.
      Button btDisabledOk = (Button) rootView.findViewById(id);
      if (btDisabledOk == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogBranchDisabledBinding((CardView) rootView, btDisabledOk, tvMessage);
    }
    // Example: with btDisabledOk present and tvMessage absent, id is R.id.tvMessage, and the
    // exception message ends with id/tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
