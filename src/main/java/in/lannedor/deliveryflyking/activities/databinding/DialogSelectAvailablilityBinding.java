/*
 * Holds typed references into the layout dialog_select_availablility: a LinearLayout root
 * containing five CheckBoxes and two TextViews, cCancel and cDone. inflate creates the tree and
 * calls bind. bind finds each child by id in a fixed order and builds the holder only when all
 * seven are present. Otherwise it throws with the resource name of the first missing id.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogSelectAvailablilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cAltDay;

  @NonNull
  public final TextView cCancel;

  @NonNull
  public final TextView cDone;

  @NonNull
  public final CheckBox cNoServicr;

  @NonNull
  public final CheckBox cSmeDay;

  @NonNull
  public final CheckBox cWkOnce;

  @NonNull
  public final CheckBox cWkTwice;

  /**
   * Private, and bind is its only caller, so an instance never holds a null view.
   */
  private DialogSelectAvailablilityBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cAltDay, @NonNull TextView cCancel, @NonNull TextView cDone,
      @NonNull CheckBox cNoServicr, @NonNull CheckBox cSmeDay, @NonNull CheckBox cWkOnce,
      @NonNull CheckBox cWkTwice) {
    this.rootView = rootView;
    this.cAltDay = cAltDay;
    this.cCancel = cCancel;
    this.cDone = cDone;
    this.cNoServicr = cNoServicr;
    this.cSmeDay = cSmeDay;
    this.cWkOnce = cWkOnce;
    this.cWkTwice = cWkTwice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAvailablilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAvailablilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the flag decides whether the root is attached. When it is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_select_availablility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAvailablilityBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each miss breaks here to the throw below. The result of findViewById is cast to the declared
    // variable type on assignment. So a view that is found under one of these ids but has an
    // unrelated class throws ClassCastException instead of reaching the missing-id path.
    missingId: {
      id = R.id.cAltDay;
      CheckBox cAltDay = rootView.findViewById(id);
      if (cAltDay == null) {
        break missingId;
      }

      id = R.id.cCancel;
      TextView cCancel = rootView.findViewById(id);
      if (cCancel == null) {
        break missingId;
      }

      id = R.id.cDone;
      TextView cDone = rootView.findViewById(id);
      if (cDone == null) {
        break missingId;
      }

      id = R.id.cNoServicr;
      CheckBox cNoServicr = rootView.findViewById(id);
      if (cNoServicr == null) {
        break missingId;
      }

      id = R.id.cSmeDay;
      CheckBox cSmeDay = rootView.findViewById(id);
      if (cSmeDay == null) {
        break missingId;
      }

      id = R.id.cWkOnce;
      CheckBox cWkOnce = rootView.findViewById(id);
      if (cWkOnce == null) {
        break missingId;
      }

      id = R.id.cWkTwice;
      CheckBox cWkTwice = rootView.findViewById(id);
      if (cWkTwice == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new DialogSelectAvailablilityBinding((LinearLayout) rootView, cAltDay, cCancel, cDone,
          cNoServicr, cSmeDay, cWkOnce, cWkTwice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
