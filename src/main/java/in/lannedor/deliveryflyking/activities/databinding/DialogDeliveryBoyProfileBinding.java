/*
 * Gives typed access to the views of the dialog_delivery_boy_profile card: name, agent ID, company
 * and branch labels, edit and delete icons, and a ZoomageView for the profile picture. inflate
 * builds the tree from that layout and passes its root to bind. bind finds the seven required
 * views by ID and builds the immutable binding, or throws on the first one it cannot find.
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
import in.lannedor.deliveryflyking.libraries.ZoomageView;

public final class DialogDeliveryBoyProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Typed as the project's ZoomageView rather than a plain ImageView, so callers reach its own API
   * directly.
   */
  @NonNull
  public final ZoomageView ivProfilePic;

  @NonNull
  public final TextView tvAgentId;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that only bind creates instances, after every view has been checked.
   */
  private DialogDeliveryBoyProfileBinding(@NonNull CardView rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivEdit, @NonNull ZoomageView ivProfilePic, @NonNull TextView tvAgentId,
      @NonNull TextView tvBranchName, @NonNull TextView tvCompany, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivProfilePic = ivProfilePic;
    this.tvAgentId = tvAgentId;
    this.tvBranchName = tvBranchName;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryBoyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent LayoutParams; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryBoyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the returned root is the profile card itself.
    View root = inflater.inflate(R.layout.dialog_delivery_boy_profile, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryBoyProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      // The generic findViewById result is cast to ZoomageView on assignment; if the layout puts
      // some other view class under ivProfilePic, this line throws ClassCastException instead of
      // breaking.
      id = R.id.ivProfilePic;
      ZoomageView ivProfilePic = rootView.findViewById(id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.tvAgentId;
      TextView tvAgentId = rootView.findViewById(id);
      if (tvAgentId == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = rootView.findViewById(id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Casts the root to CardView; a different root type throws ClassCastException.
      return new DialogDeliveryBoyProfileBinding((CardView) rootView, ivDelete, ivEdit, ivProfilePic,
          tvAgentId, tvBranchName, tvCompany, tvName);
    }
    // id still holds the ID that was not found, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
