/*
 * Holds the one child view of the dialog_dispatch_all_bag_icon_info layout, a LinearLayout under a
 * CardView root. inflate builds the layout and passes its root to bind, which looks up the child
 * by ID and either wraps both views or throws an exception naming the missing ID.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogDispatchAllBagIconInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llDialogCoLoader;

  private DialogDispatchAllBagIconInfoBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llDialogCoLoader) {
    this.rootView = rootView;
    this.llDialogCoLoader = llDialogCoLoader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDispatchAllBagIconInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDispatchAllBagIconInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so passing true needs a non-null
    // parent. Otherwise the parent only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_dispatch_all_bag_icon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDispatchAllBagIconInfoBinding bind(@NonNull View rootView) {
    // The required view is looked up; if it is missing the block is left and its ID is reported.
    int id;
    missingId: {
      id = R.id.llDialogCoLoader;
      LinearLayout llDialogCoLoader = rootView.findViewById(id);
      if (llDialogCoLoader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type fails here with
      // ClassCastException even though the child was found.
      return new DialogDispatchAllBagIconInfoBinding((CardView) rootView, llDialogCoLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
