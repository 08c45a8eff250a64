/*
 * Gives typed access to the layout dialog_select_master, a CardView root containing three
 * LinearLayouts that are looked up by id. inflate builds the tree and calls bind. bind finds the
 * three containers in order and builds the holder, or throws an exception that names the first one
 * it could not locate.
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

public final class DialogSelectMasterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llAreaMaster;

  @NonNull
  public final LinearLayout llEmployee;

  @NonNull
  public final LinearLayout llPincodeMaster;

  /**
   * Only bind calls this, after confirming all three containers exist.
   */
  private DialogSelectMasterBinding(@NonNull CardView rootView, @NonNull LinearLayout llAreaMaster,
      @NonNull LinearLayout llEmployee, @NonNull LinearLayout llPincodeMaster) {
    this.rootView = rootView;
    this.llAreaMaster = llAreaMaster;
    this.llEmployee = llEmployee;
    this.llPincodeMaster = llPincodeMaster;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams. Attaching is done by hand when requested, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_select_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMasterBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A null result breaks here to the throw with id still set. A layout missing llEmployee fails
    // on the second lookup, and llPincodeMaster is never checked.
    missingId: {
      id = R.id.llAreaMaster;
      LinearLayout llAreaMaster = rootView.findViewById(id);
      if (llAreaMaster == null) {
        break missingId;
      }

      id = R.id.llEmployee;
      LinearLayout llEmployee = rootView.findViewById(id);
      if (llEmployee == null) {
        break missingId;
      }

      id = R.id.llPincodeMaster;
      LinearLayout llPincodeMaster = rootView.findViewById(id);
      if (llPincodeMaster == null) {
        break missingId;
      }

      // Succeeds only if the root is a CardView; otherwise the cast throws.
      return new DialogSelectMasterBinding((CardView) rootView, llAreaMaster, llEmployee,
          llPincodeMaster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
