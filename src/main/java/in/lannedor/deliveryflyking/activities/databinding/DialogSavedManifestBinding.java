/*
 * Gives typed access to the layout dialog_saved_manifest: a CardView root holding two ImageViews
 * and seven TextViews, exposed as final public fields. Both inflate overloads create the tree and
 * pass it to bind. bind looks up each child by id in a fixed order and stops at the first one that
 * is absent. It then either builds the holder or throws an exception that names that id. Callers
 * get the tree to show or attach through getRoot.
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

public final class DialogSavedManifestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConCount;

  @NonNull
  public final TextView tvCreateBag;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRefNo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalPieces;

  @NonNull
  public final TextView tvTotalWeight;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate, and bind
   * finds every view before it constructs the holder.
   */
  private DialogSavedManifestBinding(@NonNull CardView rootView, @NonNull ImageView ivBarcode,
      @NonNull ImageView ivClose, @NonNull TextView tvConCount, @NonNull TextView tvCreateBag,
      @NonNull TextView tvOk, @NonNull TextView tvRefNo, @NonNull TextView tvStatus,
      @NonNull TextView tvTotalPieces, @NonNull TextView tvTotalWeight) {
    this.rootView = rootView;
    this.ivBarcode = ivBarcode;
    this.ivClose = ivClose;
    this.tvConCount = tvConCount;
    this.tvCreateBag = tvCreateBag;
    this.tvOk = tvOk;
    this.tvRefNo = tvRefNo;
    this.tvStatus = tvStatus;
    this.tvTotalPieces = tvTotalPieces;
    this.tvTotalWeight = tvTotalWeight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSavedManifestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The returned root is detached and
    // carries no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSavedManifestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching LayoutParams. Attaching is done by hand
    // below, so bind receives the layout root rather than the parent. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_saved_manifest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSavedManifestBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and landing on the
    // throw with id set to that view. For example, if tvOk is absent, ivBarcode through
    // tvCreateBag were found, tvRefNo onward are never searched, and the message names tvOk.
    missingId: {
      id = R.id.ivBarcode;
      ImageView ivBarcode = rootView.findViewById(id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvConCount;
      TextView tvConCount = rootView.findViewById(id);
      if (tvConCount == null) {
        break missingId;
      }

      id = R.id.tvCreateBag;
      TextView tvCreateBag = rootView.findViewById(id);
      if (tvCreateBag == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvRefNo;
      TextView tvRefNo = rootView.findViewById(id);
      if (tvRefNo == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTotalPieces;
      TextView tvTotalPieces = rootView.findViewById(id);
      if (tvTotalPieces == null) {
        break missingId;
      }

      id = R.id.tvTotalWeight;
      TextView tvTotalWeight = rootView.findViewById(id);
      if (tvTotalWeight == null) {
        break missingId;
      }

      // The layout's top view must be a CardView, or this cast throws ClassCastException.
      return new DialogSavedManifestBinding((CardView) rootView, ivBarcode, ivClose, tvConCount,
          tvCreateBag, tvOk, tvRefNo, tvStatus, tvTotalPieces, tvTotalWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
