/*
 * Holds typed references to the ten child views of the dialog_delivery_icon_info layout, whose
 * root is a CardView. Either inflate overload builds the view tree from the layout resource and
 * passes its root to bind. bind looks up every child by ID and builds the holder only once all ten
 * are found; otherwise it throws. Callers then reach the views through the public final fields and
 * the whole tree through getRoot.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogDeliveryIconInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view, stored as the CardView type that bind casts it to, so getRoot can
   * return it as a CardView with no further cast by the caller.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvConsignment;

  @NonNull
  public final TextView tvCreationDate;

  @NonNull
  public final TextView tvPin;

  @NonNull
  public final TextView tvRefNo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUpdateDate;

  @NonNull
  public final TextView tvUpdateDuration;

  /**
   * Declared as a plain View, so the layout may use any view class for this ID, and callers get
   * only View methods on it without a cast.
   */
  @NonNull
  public final View viewMarker;

  /**
   * Private, so instances come only from bind, which has already found every argument in the same
   * root and checked each one against null.
   */
  private DialogDeliveryIconInfoBinding(@NonNull CardView rootView, @NonNull LinearLayout llStatus,
      @NonNull TextView tvAreaName, @NonNull TextView tvConsignment,
      @NonNull TextView tvCreationDate, @NonNull TextView tvPin, @NonNull TextView tvRefNo,
      @NonNull TextView tvStatus, @NonNull TextView tvUpdateDate,
      @NonNull TextView tvUpdateDuration, @NonNull View viewMarker) {
    this.rootView = rootView;
    this.llStatus = llStatus;
    this.tvAreaName = tvAreaName;
    this.tvConsignment = tvConsignment;
    this.tvCreationDate = tvCreationDate;
    this.tvPin = tvPin;
    this.tvRefNo = tvRefNo;
    this.tvStatus = tvStatus;
    this.tvUpdateDate = tvUpdateDate;
    this.tvUpdateDuration = tvUpdateDuration;
    this.viewMarker = viewMarker;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryIconInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a container and is
    // attached nowhere; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryIconInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // passed only so the root's layout parameters are generated from it, and attaching is then
    // done by addView, so a caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delivery_icon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryIconInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // Example: if the layout lacked tvPin, the first four lookups succeed, id still holds
      // R.id.tvPin when the block is left, and the message names that ID. The views after it are
      // never looked up.
      id = R.id.llStatus;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tvAreaName;
      TextView tvAreaName = rootView.findViewById(id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tvConsignment;
      TextView tvConsignment = rootView.findViewById(id);
      if (tvConsignment == null) {
        break missingId;
      }

      id = R.id.tvCreationDate;
      TextView tvCreationDate = rootView.findViewById(id);
      if (tvCreationDate == null) {
        break missingId;
      }

      id = R.id.tvPin;
      TextView tvPin = rootView.findViewById(id);
      if (tvPin == null) {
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

      id = R.id.tvUpdateDate;
      TextView tvUpdateDate = rootView.findViewById(id);
      if (tvUpdateDate == null) {
        break missingId;
      }

      id = R.id.tvUpdateDuration;
      TextView tvUpdateDuration = rootView.findViewById(id);
      if (tvUpdateDuration == null) {
        break missingId;
      }

      id = R.id.viewMarker;
      View viewMarker = rootView.findViewById(id);
      if (viewMarker == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; a root of any other type raises
      // ClassCastException here instead of the missing-view error.
      return new DialogDeliveryIconInfoBinding((CardView) rootView, llStatus, tvAreaName,
          tvConsignment, tvCreationDate, tvPin, tvRefNo, tvStatus, tvUpdateDate, tvUpdateDuration,
          viewMarker);
    }
    // getResourceName turns the numeric ID into its package-qualified name in package:type/entry
    // form, so the message shows the XML ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
