/*
 * Binds the two TextViews of the dialog_note layout, etNotesFull and tvHeader, to final fields
 * under a LinearLayout root. It uses the shared inflate-then-bind path, which throws a
 * NullPointerException with the resource name of the first missing id.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so an EditText or any other TextView subclass at this id satisfies the
   * lookup; a view of an unrelated class makes the assignment from findViewById throw
   * ClassCastException.
   */
  @NonNull
  public final TextView etNotesFull;

  @NonNull
  public final TextView tvHeader;

  private DialogNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView etNotesFull,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.etNotesFull = etNotesFull;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etNotesFull;
      TextView etNotesFull = rootView.findViewById(id);
      if (etNotesFull == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // Unlike the CardView-rooted bindings, this cast requires rootView to be a LinearLayout.
      return new DialogNoteBinding((LinearLayout) rootView, etNotesFull, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
