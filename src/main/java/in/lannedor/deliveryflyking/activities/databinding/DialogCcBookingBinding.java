/*
 * Binds the dialog_cc_booking layout, a CardView root holding a CardView, a ProgressBar, a
 * RecyclerView and three TextViews, each kept in a public final field. inflate creates the tree
 * and passes its root to bind. bind looks up cvAdd, pbSubmit, rv, tvMessage, tvName and tvSubmit
 * in that order and throws a NullPointerException naming the first one absent, so a binding that
 * is returned holds all six.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * The constructor is private, so an instance exists only after bind has found every view.
 */
public final class DialogCcBookingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvAdd;

  @NonNull
  public final ProgressBar pbSubmit;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; it only finds it by id.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubmit;

  private DialogCcBookingBinding(@NonNull CardView rootView, @NonNull CardView cvAdd,
      @NonNull ProgressBar pbSubmit, @NonNull RecyclerView rv, @NonNull TextView tvMessage,
      @NonNull TextView tvName, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cvAdd = cvAdd;
    this.pbSubmit = pbSubmit;
    this.rv = rv;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCcBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCcBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the CardView root itself and not parent.
    View root = inflater.inflate(R.layout.dialog_cc_booking, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCcBookingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // A failed lookup breaks out to the throw with id set to the view it was looking for; views
    // later in the order are not checked.
    missingId: {
      id = R.id.cvAdd;
      // Throws ClassCastException if the element with this id is not a CardView, and likewise for
      // each typed cast below.
      CardView cvAdd = (CardView) rootView.findViewById(id);
      if (cvAdd == null) {
        break missingId;
      }

      id = R.id.pbSubmit;
      ProgressBar pbSubmit = (ProgressBar) rootView.findViewById(id);
      if (pbSubmit == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast of rootView still requires the
      // layout root to be a CardView.
      return new DialogCcBookingBinding((CardView) rootView, cvAdd, pbSubmit, rv, tvMessage, tvName,
          tvSubmit);
    }
    // Example: if cvAdd and pbSubmit are found but rv is not, id is R.id.rv, and the message ends
    // with id/rv. The three TextViews after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
