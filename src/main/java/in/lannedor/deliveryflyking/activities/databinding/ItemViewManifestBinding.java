/*
 * Binds the view manifest item layout, whose root is a CardView with one image and six text views.
 * Either inflate overload inflates the layout and then calls bind, and bind is the only path that
 * creates an instance. bind finds each child in a fixed order and throws when one is absent, so a
 * binding never holds a null view.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemViewManifestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up by the resource id R.id.iv, which bind reports by name if it is missing.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvConNo;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvReceivedDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWeight;

  /**
   * Called only from bind, after all seven lookups succeed.
   */
  private ItemViewManifestBinding(@NonNull CardView rootView, @NonNull ImageView iv,
      @NonNull TextView tvConNo, @NonNull TextView tvCount, @NonNull TextView tvReceivedDate,
      @NonNull TextView tvStatus, @NonNull TextView tvType, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvConNo = tvConNo;
    this.tvCount = tvCount;
    this.tvReceivedDate = tvReceivedDate;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewManifestBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewManifestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false keeps the root's XML layout params
    // without attaching it, and the attachment happens in the next step.
    View root = inflater.inflate(R.layout.item_view_manifest, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewManifestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each check breaks to the throw as soon as one view is absent, so at most one missing view is
    // reported per call.
    missingId: {
      // The lookup order fixes which id is reported when several are missing, for example iv is
      // reported before tvWeight.
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvConNo;
      TextView tvConNo = rootView.findViewById(id);
      if (tvConNo == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvReceivedDate;
      TextView tvReceivedDate = rootView.findViewById(id);
      if (tvReceivedDate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemViewManifestBinding((CardView) rootView, iv, tvConNo, tvCount, tvReceivedDate,
          tvStatus, tvType, tvWeight);
    }
    // For example, if only tvStatus is missing, iv through tvReceivedDate are found, then id holds
    // R.id.tvStatus and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
