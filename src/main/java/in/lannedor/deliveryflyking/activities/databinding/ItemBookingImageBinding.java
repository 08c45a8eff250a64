/*
 * Wraps the item_booking_image layout, whose LinearLayout root holds seventeen required children:
 * a CardView, three ImageViews, three LinearLayouts, a plain View and nine TextViews. Both inflate
 * overloads end in bind, which searches for each child by id in the order the fields are declared.
 * bind either returns a fully populated binding or throws, so no partial binding is ever produced.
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

/**
 * Every field is final and set only through the private constructor, so a binding's views cannot
 * be swapped after bind returns.
 */
public final class ItemBookingImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvEditData;

  @NonNull
  public final ImageView ivBookingImage;

  @NonNull
  public final ImageView ivTrack;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llBookingImage;

  @NonNull
  public final LinearLayout llEditData;

  @NonNull
  public final LinearLayout llValue;

  /**
   * Typed as plain View, so any widget type under this id satisfies the lookup.
   */
  @NonNull
  public final View space;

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
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvWeight;

  /**
   * Argument order must match the call at the end of bind. Many parameters share a type, so
   * swapping two would still compile but bind the wrong views.
   */
  private ItemBookingImageBinding(@NonNull LinearLayout rootView, @NonNull CardView cvEditData,
      @NonNull ImageView ivBookingImage, @NonNull ImageView ivTrack, @NonNull ImageView ivType,
      @NonNull LinearLayout llBookingImage, @NonNull LinearLayout llEditData,
      @NonNull LinearLayout llValue, @NonNull View space, @NonNull TextView tvConsignment,
      @NonNull TextView tvDate, @NonNull TextView tvDeliveryMode, @NonNull TextView tvDestination,
      @NonNull TextView tvMode, @NonNull TextView tvOrigin, @NonNull TextView tvRemarks,
      @NonNull TextView tvValue, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.cvEditData = cvEditData;
    this.ivBookingImage = ivBookingImage;
    this.ivTrack = ivTrack;
    this.ivType = ivType;
    this.llBookingImage = llBookingImage;
    this.llEditData = llEditData;
    this.llValue = llValue;
    this.space = space;
    this.tvConsignment = tvConsignment;
    this.tvDate = tvDate;
    this.tvDeliveryMode = tvDeliveryMode;
    this.tvDestination = tvDestination;
    this.tvMode = tvMode;
    this.tvOrigin = tvOrigin;
    this.tvRemarks = tvRemarks;
    this.tvValue = tvValue;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get layout params; a true attachToParent adds the root to
   * parent afterwards and needs parent to be non-null.
   */
  @NonNull
  public static ItemBookingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_booking_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so whichever lookup fails leaves id pointing
   * at the view that was not found. A tree missing both tvDate and tvWeight is reported as missing
   * tvDate, because tvDate is checked first.
   */
  @NonNull
  public static ItemBookingImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cvEditData;
      CardView cvEditData = rootView.findViewById(id);
      if (cvEditData == null) {
        break missingId;
      }

      id = R.id.ivBookingImage;
      ImageView ivBookingImage = rootView.findViewById(id);
      if (ivBookingImage == null) {
        break missingId;
      }

      id = R.id.ivTrack;
      ImageView ivTrack = rootView.findViewById(id);
      if (ivTrack == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.llBookingImage;
      LinearLayout llBookingImage = rootView.findViewById(id);
      if (llBookingImage == null) {
        break missingId;
      }

      id = R.id.llEditData;
      LinearLayout llEditData = rootView.findViewById(id);
      if (llEditData == null) {
        break missingId;
      }

      id = R.id.llValue;
      LinearLayout llValue = rootView.findViewById(id);
      if (llValue == null) {
        break missingId;
      }

      // findViewById infers View here, so this check only tests that some view with this id
      // exists, not its class.
      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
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

      id = R.id.tvOrigin;
      TextView tvOrigin = rootView.findViewById(id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = rootView.findViewById(id);
      if (tvRemarks == null) {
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

      // All seventeen children exist at this point; the final cast requires the root to be a
      // LinearLayout and otherwise throws ClassCastException.
      return new ItemBookingImageBinding((LinearLayout) rootView, cvEditData, ivBookingImage, ivTrack,
          ivType, llBookingImage, llEditData, llValue, space, tvConsignment, tvDate, tvDeliveryMode,
          tvDestination, tvMode, tvOrigin, tvRemarks, tvValue, tvWeight);
    }
    // Converts the numeric id left in id to its resource name, giving a message ending in
    // id/tvRemarks when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
