/*
 * Binds the dialog_choose_contact layout, a LinearLayout root holding one ListView. bind finds
 * lvContacts by id, throws a NullPointerException naming it if absent, and otherwise returns a
 * binding with both views.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogChooseContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind sets no adapter on this ListView; it only finds it.
   */
  @NonNull
  public final ListView lvContacts;

  private DialogChooseContactBinding(@NonNull LinearLayout rootView, @NonNull ListView lvContacts) {
    this.rootView = rootView;
    this.lvContacts = lvContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root, and not parent, is returned and passed
    // to bind.
    View root = inflater.inflate(R.layout.dialog_choose_contact, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // With a single lookup, a miss breaks here with id set to R.id.lvContacts.
    missingId: {
      id = R.id.lvContacts;
      ListView lvContacts = (ListView) rootView.findViewById(id);
      if (lvContacts == null) {
        break missingId;
      }

      // Here the root is cast to LinearLayout; a layout whose top element is another type throws
      // ClassCastException.
      return new DialogChooseContactBinding((LinearLayout) rootView, lvContacts);
    }
    // When lvContacts is missing, the message is the fixed prefix followed by the full resource
    // name, ending in id/lvContacts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
