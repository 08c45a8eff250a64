/*
 * Wraps the layout dialog_select_co_courier, a CardView root with a ProgressBar, a Spinner and two
 * TextViews, in a holder of typed fields. inflate creates the tree and calls bind. bind checks the
 * four ids in turn and either builds the holder or throws, naming the first id it could not find.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogSelectCoCourierBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Spinner spCoCourier;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so only bind constructs it, after all four views were found.
   */
  private DialogSelectCoCourierBinding(@NonNull CardView rootView, @NonNull ProgressBar pbLoading,
      @NonNull Spinner spCoCourier, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.spCoCourier = spCoCourier;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCoCourierBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root returned by getRoot is free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCoCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes LayoutParams here. Attaching happens by hand afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_co_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCoCourierBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A miss breaks out to the throw. For instance, a layout without spCoCourier fails on the
    // second lookup, so tvCancel and tvOk are never searched.
    missingId: {
      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.spCoCourier;
      Spinner spCoCourier = rootView.findViewById(id);
      if (spCoCourier == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // Needs the layout's top view to be a CardView, or the cast throws.
      return new DialogSelectCoCourierBinding((CardView) rootView, pbLoading, spCoCourier, tvCancel,
          tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
