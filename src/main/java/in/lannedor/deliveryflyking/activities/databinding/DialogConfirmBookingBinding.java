/*
 * Binds the dialog_confirm_booking layout, whose root is a CardView, to fifteen child views: one
 * CardView, one ImageView, two LinearLayouts and eleven TextViews. inflate creates the tree
 * detached, adds it to a parent only on request, then hands the root to bind. bind looks the
 * children up in the order of its body and stops at the first missing one, throwing a
 * NullPointerException that names it. Only when all fifteen are found does it call the private
 * constructor, and each reference is final and set once.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogConfirmBookingBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cDateSelect;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llRemarks;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConsignment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeliveryMode;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvWeight;

  /**
   * The parameter order must match the argument order in bind's final call. Swapping two TextView
   * parameters would still compile but would put the wrong views in the fields.
   */
  private DialogConfirmBookingBinding(@NonNull CardView rootView, @NonNull CardView cDateSelect,
      @NonNull ImageView ivType, @NonNull LinearLayout llRemarks, @NonNull LinearLayout llValue,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvConsignment,
      @NonNull TextView tvDate, @NonNull TextView tvDeliveryMode, @NonNull TextView tvDestination,
      @NonNull TextView tvMode, @NonNull TextView tvRemarks, @NonNull TextView tvType,
      @NonNull TextView tvValue, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.cDateSelect = cDateSelect;
    this.ivType = ivType;
    this.llRemarks = llRemarks;
    this.llValue = llValue;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvConsignment = tvConsignment;
    this.tvDate = tvDate;
    this.tvDeliveryMode = tvDeliveryMode;
    this.tvDestination = tvDestination;
    this.tvMode = tvMode;
    this.tvRemarks = tvRemarks;
    this.tvType = tvType;
    this.tvValue = tvValue;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so no container supplies layout parameters and
   * nothing is attached.
   */
  @NonNull
  public static DialogConfirmBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching and adds the root by hand afterwards, so a true
   * attachToParent with a null parent throws from addView.
   */
  @NonNull
  public static DialogConfirmBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only rootView and its descendants are searched. The cast at the end requires the root to be a
   * CardView; otherwise a ClassCastException is thrown after all lookups pass.
   */
  @NonNull
  public static DialogConfirmBookingBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out; its id is reported below.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so a break leaves id naming the view that failed.
      // For example, if every view up to tvDate is present but tvDeliveryMode is absent, the block
      // stops there and the lookups for tvDestination through tvWeight are skipped.
      id = R.id.cDateSelect;
      CardView cDateSelect = rootView.findViewById(id);
      if (cDateSelect == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.llRemarks;
      LinearLayout llRemarks = rootView.findViewById(id);
      if (llRemarks == null) {
        break missingId;
      }

      id = R.id.llValue;
      LinearLayout llValue = rootView.findViewById(id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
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

      id = R.id.tvDeliveryMode;
      TextView tvDeliveryMode = rootView.findViewById(id);
      if (tvDeliveryMode == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = rootView.findViewById(id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = rootView.findViewById(id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      return new DialogConfirmBookingBinding((CardView) rootView, cDateSelect, ivType, llRemarks,
          llValue, tvCancel, tvConfirm, tvConsignment, tvDate, tvDeliveryMode, tvDestination, tvMode,
          tvRemarks, tvType, tvValue, tvWeight);
    }
    // Converts the failing numeric id into its resource name so the message identifies the view,
    // ending in tvDeliveryMode for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
