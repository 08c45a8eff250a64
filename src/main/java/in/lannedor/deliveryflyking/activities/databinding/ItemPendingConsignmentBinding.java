/*
 * Binds the pending consignment item layout, a CardView root with a checkbox, icons, an overlay
 * container and text fields. Both inflate overloads pass the inflated root to bind, which resolves
 * every child by id before creating the binding. The root plays two roles here, as getRoot() and
 * as cvRoot. A missing child stops binding with an exception that names its resource id.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemPendingConsignmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of looking it
   * up.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout llOverLap;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvConsignment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRemarks;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ItemPendingConsignmentBinding(@NonNull CardView rootView, @NonNull CheckBox cbSelect,
      @NonNull CardView cvRoot, @NonNull ImageView ivDelete, @NonNull ImageView ivSelected,
      @NonNull LinearLayout llOverLap, @NonNull TextView tvAction, @NonNull TextView tvConsignment,
      @NonNull TextView tvDate, @NonNull TextView tvReason, @NonNull TextView tvRemarks) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.cvRoot = cvRoot;
    this.ivDelete = ivDelete;
    this.ivSelected = ivSelected;
    this.llOverLap = llOverLap;
    this.tvAction = tvAction;
    this.tvConsignment = tvConsignment;
    this.tvDate = tvDate;
    this.tvReason = tvReason;
    this.tvRemarks = tvRemarks;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached, so no parent layout params are applied and the caller owns
    // attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, since attaching is done by the following
    // check.
    View root = inflater.inflate(R.layout.item_pending_consignment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendingConsignmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below, with id set to the view that was not found.
    missingId: {
      id = R.id.cbSelect;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      // Needs no lookup and cannot fail, so it does not update id, and a later failure still
      // reports the id of the view that failed.
      CardView cvRoot = (CardView) rootView;

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.llOverLap;
      LinearLayout llOverLap = rootView.findViewById(id);
      if (llOverLap == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvConsignment;
      TextView tvConsignment = rootView.findViewById(id);
      if (tvConsignment == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = rootView.findViewById(id);
      if (tvRemarks == null) {
        break missingId;
      }

      // The same root is passed twice, filling both rootView and cvRoot.
      return new ItemPendingConsignmentBinding((CardView) rootView, cbSelect, cvRoot, ivDelete,
          ivSelected, llOverLap, tvAction, tvConsignment, tvDate, tvReason, tvRemarks);
    }
    // For instance, when tvReason is missing, the lookups before it succeed, id holds
    // R.id.tvReason, and the message ends in id/tvReason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
