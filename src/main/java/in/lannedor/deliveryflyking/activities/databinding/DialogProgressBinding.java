/*
 * Binds the dialog_progress layout: a CardView root holding one ArcProgressLoader from the
 * loaderspack library, looked up by id pb. inflate creates the tree and calls bind, which returns
 * the binding or throws an exception naming the missing id.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.agrawalsuneet.loaderspack.loaders.ArcProgressLoader;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the library's ArcProgressLoader, so callers use its API directly. A view with id pb
   * of another type throws ClassCastException at the lookup in bind.
   */
  @NonNull
  public final ArcProgressLoader pb;

  private DialogProgressBinding(@NonNull CardView rootView, @NonNull ArcProgressLoader pb) {
    this.rootView = rootView;
    this.pb = pb;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attaching under this method's control. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Only the pb lookup can break out of this block.
    missingId: {
      id = R.id.pb;
      ArcProgressLoader pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      return new DialogProgressBinding((CardView) rootView, pb);
    }
    // Turns R.id.pb back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
