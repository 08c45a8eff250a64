/*
 * Binds the four TextViews of the item_log layout, whose root is a CardView, into one holder
 * object. Callers either inflate the layout through one of the two inflate methods or pass an
 * existing view to bind. Both routes end in bind, which resolves every child by ID before the
 * private constructor stores them. The views are then exposed as final public fields, and the root
 * is exposed through getRoot.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemLogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvLogDateTime;

  @NonNull
  public final TextView tvLogDetails;

  @NonNull
  public final TextView tvLogMode;

  @NonNull
  public final TextView tvLogStatus;

  private ItemLogBinding(@NonNull CardView rootView, @NonNull TextView tvLogDateTime,
      @NonNull TextView tvLogDetails, @NonNull TextView tvLogMode, @NonNull TextView tvLogStatus) {
    this.rootView = rootView;
    this.tvLogDateTime = tvLogDateTime;
    this.tvLogDetails = tvLogDetails;
    this.tvLogMode = tvLogMode;
    this.tvLogStatus = tvLogStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view. The attach happens explicitly below, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.tvLogDateTime;
      TextView tvLogDateTime = rootView.findViewById(id);
      if (tvLogDateTime == null) {
        break missingId;
      }

      id = R.id.tvLogDetails;
      TextView tvLogDetails = rootView.findViewById(id);
      if (tvLogDetails == null) {
        break missingId;
      }

      id = R.id.tvLogMode;
      TextView tvLogMode = rootView.findViewById(id);
      if (tvLogMode == null) {
        break missingId;
      }

      id = R.id.tvLogStatus;
      TextView tvLogStatus = rootView.findViewById(id);
      if (tvLogStatus == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other view type fails here with a
      // ClassCastException.
      return new ItemLogBinding((CardView) rootView, tvLogDateTime, tvLogDetails, tvLogMode,
          tvLogStatus);
    }
    // id still holds the last ID tried. If only tvLogMode is absent, getResourceName yields a name
    // of the form "<package>:id/tvLogMode", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
