/*
 * Binds the layout dialog_selected_consignments, a CardView root with one ListView,
 * lvSelectedCnote. inflate builds the tree and passes it to bind. bind returns the holder when the
 * list is found and otherwise throws, naming its id.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogSelectedConsignmentsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ListView lvSelectedCnote;

  private DialogSelectedConsignmentsBinding(@NonNull CardView rootView,
      @NonNull ListView lvSelectedCnote) {
    this.rootView = rootView;
    this.lvSelectedCnote = lvSelectedCnote;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectedConsignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectedConsignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. With attachToParent true, the root is added by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_selected_consignments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectedConsignmentsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.lvSelectedCnote;
      ListView lvSelectedCnote = rootView.findViewById(id);
      if (lvSelectedCnote == null) {
        break missingId;
      }

      // rootView must be the layout's CardView root and not some other view, or the cast throws.
      return new DialogSelectedConsignmentsBinding((CardView) rootView, lvSelectedCnote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
