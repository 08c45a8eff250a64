/*
 * Binds the dialog_con_status layout, rooted in a RelativeLayout, to its llDelivered and
 * llUndelivered views. Callers go through inflate, which inflates detached and optionally attaches
 * to a parent, or call bind directly on an existing tree. bind either returns a fully populated
 * binding or throws.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogConStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDelivered;

  @NonNull
  public final LinearLayout llUndelivered;

  /**
   * Called only from bind, once both lookups have returned non-null views.
   */
  private DialogConStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDelivered, @NonNull LinearLayout llUndelivered) {
    this.rootView = rootView;
    this.llDelivered = llDelivered;
    this.llUndelivered = llUndelivered;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; when attachToParent is true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.dialog_con_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConStatusBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out; its id is reported below.
    int id;
    missingId: {
      id = R.id.llDelivered;
      LinearLayout llDelivered = rootView.findViewById(id);
      if (llDelivered == null) {
        break missingId;
      }

      id = R.id.llUndelivered;
      LinearLayout llUndelivered = rootView.findViewById(id);
      if (llUndelivered == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even though both
      // children were found.
      return new DialogConStatusBinding((RelativeLayout) rootView, llDelivered, llUndelivered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
