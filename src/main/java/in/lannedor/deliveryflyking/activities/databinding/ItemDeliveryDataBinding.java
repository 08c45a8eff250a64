/*
 * Gives typed access to the twenty-two child views of the item_delivery_data layout, rooted in a
 * CardView, so code that fills a delivery row can set text, images and visibility directly. Both
 * inflate methods create the layout and pass its top view to bind. bind resolves each required id
 * in turn, and only when all are present does it call the private constructor that stores them in
 * final fields. A single missing view makes bind throw with that view's resource name, so no
 * binding is ever partly filled.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemDeliveryDataBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot and obtained in bind by casting the passed view to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public view field from here down is assigned once in the constructor from a lookup that
   * bind has already verified, so none of them can be null.
   */
  @NonNull
  public final FrameLayout flSign;

  @NonNull
  public final ImageView ivPOD;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivTrack;

  @NonNull
  public final LinearLayout llArrow;

  @NonNull
  public final LinearLayout llMarker;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final LinearLayout llReceiver;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final ProgressBar pbSign;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvConsignment;

  @NonNull
  public final TextView tvCreationDate;

  @NonNull
  public final TextView tvPin;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvRefNo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateDate;

  @NonNull
  public final TextView tvUpdateDuration;

  /**
   * Declared as a plain View, so bind accepts whatever view type carries this id without a
   * narrower cast.
   */
  @NonNull
  public final View viewMarker;

  /**
   * Private because bind must first confirm that all twenty-two child views exist before any
   * binding is created.
   */
  private ItemDeliveryDataBinding(@NonNull CardView rootView, @NonNull FrameLayout flSign,
      @NonNull ImageView ivPOD, @NonNull ImageView ivSign, @NonNull ImageView ivTrack,
      @NonNull LinearLayout llArrow, @NonNull LinearLayout llMarker,
      @NonNull LinearLayout llReason, @NonNull LinearLayout llReceiver,
      @NonNull LinearLayout llStatus, @NonNull ProgressBar pbSign, @NonNull TextView tvAreaName,
      @NonNull TextView tvConsignment, @NonNull TextView tvCreationDate, @NonNull TextView tvPin,
      @NonNull TextView tvReason, @NonNull TextView tvReceiverName, @NonNull TextView tvRefNo,
      @NonNull TextView tvStatus, @NonNull TextView tvUpdate, @NonNull TextView tvUpdateDate,
      @NonNull TextView tvUpdateDuration, @NonNull View viewMarker) {
    this.rootView = rootView;
    this.flSign = flSign;
    this.ivPOD = ivPOD;
    this.ivSign = ivSign;
    this.ivTrack = ivTrack;
    this.llArrow = llArrow;
    this.llMarker = llMarker;
    this.llReason = llReason;
    this.llReceiver = llReceiver;
    this.llStatus = llStatus;
    this.pbSign = pbSign;
    this.tvAreaName = tvAreaName;
    this.tvConsignment = tvConsignment;
    this.tvCreationDate = tvCreationDate;
    this.tvPin = tvPin;
    this.tvReason = tvReason;
    this.tvReceiverName = tvReceiverName;
    this.tvRefNo = tvRefNo;
    this.tvStatus = tvStatus;
    this.tvUpdate = tvUpdate;
    this.tvUpdateDate = tvUpdateDate;
    this.tvUpdateDuration = tvUpdateDuration;
    this.viewMarker = viewMarker;
  }

  /**
   * Hands back the inflated CardView itself, which callers use as the item's view even after it
   * has been added to a parent.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated detached, and its layout_ attributes are
   * not turned into params because there is no container to build them for.
   */
  @NonNull
  public static ItemDeliveryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent; bind needs that root for both its id search and its CardView cast.
    View root = inflater.inflate(R.layout.item_delivery_data, parent, false);
    // Adding the root manually is what attachToParent controls, so parent must be non-null when
    // this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, including a recycled one. findViewById's generic
   * return type is inferred from each local's declared type, so a view found under the right id
   * but of another type fails with ClassCastException at that assignment instead of being reported
   * as missing.
   */
  @NonNull
  public static ItemDeliveryDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, so a break carries out exactly the id that was not found.
    // For example, if only tvPin is absent, the block breaks there and id equals R.id.tvPin.
    missingId: {
      id = R.id.flSign;
      FrameLayout flSign = rootView.findViewById(id);
      if (flSign == null) {
        break missingId;
      }

      id = R.id.ivPOD;
      ImageView ivPOD = rootView.findViewById(id);
      if (ivPOD == null) {
        break missingId;
      }

      id = R.id.ivSign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.ivTrack;
      ImageView ivTrack = rootView.findViewById(id);
      if (ivTrack == null) {
        break missingId;
      }

      id = R.id.llArrow;
      LinearLayout llArrow = rootView.findViewById(id);
      if (llArrow == null) {
        break missingId;
      }

      id = R.id.llMarker;
      LinearLayout llMarker = rootView.findViewById(id);
      if (llMarker == null) {
        break missingId;
      }

      id = R.id.llReason;
      LinearLayout llReason = rootView.findViewById(id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.llReceiver;
      LinearLayout llReceiver = rootView.findViewById(id);
      if (llReceiver == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.pbSign;
      ProgressBar pbSign = rootView.findViewById(id);
      if (pbSign == null) {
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

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      TextView tvReceiverName = rootView.findViewById(id);
      if (tvReceiverName == null) {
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

      id = R.id.tvUpdate;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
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

      // All lookups have succeeded at this point. The CardView cast is the last check, and it
      // fails only if rootView is of some other type.
      return new ItemDeliveryDataBinding((CardView) rootView, flSign, ivPOD, ivSign, ivTrack,
          llArrow, llMarker, llReason, llReceiver, llStatus, pbSign, tvAreaName, tvConsignment,
          tvCreationDate, tvPin, tvReason, tvReceiverName, tvRefNo, tvStatus, tvUpdate,
          tvUpdateDate, tvUpdateDuration, viewMarker);
    }
    // getResourceName gives the entry's full name, such as package:id/tvPin, which makes the
    // failure readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an exception rather than a null return, so callers treat a
    // successful bind as proof the layout matches these fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
