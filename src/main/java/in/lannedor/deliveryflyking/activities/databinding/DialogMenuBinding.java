/*
 * Gives typed access to the five LinearLayout entries of the dialog_menu layout, whose root is
 * also a LinearLayout. Both inflate overloads pass the inflated tree to bind. bind checks each
 * entry in order and returns the binding only when all five exist. Otherwise it throws a
 * NullPointerException with the name of the first missing id.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogMenuBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. Unlike the dialog bindings built on CardView, this root is
   * typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBooking;

  @NonNull
  public final LinearLayout llBranchSearch;

  @NonNull
  public final LinearLayout llParcelManifest;

  @NonNull
  public final LinearLayout llPincodeSearch;

  @NonNull
  public final LinearLayout llTrackCon;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private DialogMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBooking,
      @NonNull LinearLayout llBranchSearch, @NonNull LinearLayout llParcelManifest,
      @NonNull LinearLayout llPincodeSearch, @NonNull LinearLayout llTrackCon) {
    this.rootView = rootView;
    this.llBooking = llBooking;
    this.llBranchSearch = llBranchSearch;
    this.llParcelManifest = llParcelManifest;
    this.llPincodeSearch = llPincodeSearch;
    this.llTrackCon = llTrackCon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params, and adds the view afterwards when
    // asked. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // Checked in a fixed order, so if llBooking and llTrackCon were both missing, the message
      // would name llBooking.
      id = R.id.llBooking;
      LinearLayout llBooking = rootView.findViewById(id);
      if (llBooking == null) {
        break missingId;
      }

      id = R.id.llBranchSearch;
      LinearLayout llBranchSearch = rootView.findViewById(id);
      if (llBranchSearch == null) {
        break missingId;
      }

      id = R.id.llParcelManifest;
      LinearLayout llParcelManifest = rootView.findViewById(id);
      if (llParcelManifest == null) {
        break missingId;
      }

      id = R.id.llPincodeSearch;
      LinearLayout llPincodeSearch = rootView.findViewById(id);
      if (llPincodeSearch == null) {
        break missingId;
      }

      id = R.id.llTrackCon;
      LinearLayout llTrackCon = rootView.findViewById(id);
      if (llTrackCon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new DialogMenuBinding((LinearLayout) rootView, llBooking, llBranchSearch,
          llParcelManifest, llPincodeSearch, llTrackCon);
    }
    // Only reached through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
