/*
 * Binds the item_cc_booking layout to fifteen typed references: two CardViews, two ImageViews, ten
 * TextViews and one plain View. inflate loads the layout detached, adds it to a parent when asked,
 * and passes the root to bind. bind resolves each ID in turn and either returns an instance
 * holding all of them or throws naming the first missing ID.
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

public final class ItemCcBookingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout by the cast in bind; the root's type does not depend on the CardView
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvDelete;

  @NonNull
  public final CardView cvEdit;

  @NonNull
  public final ImageView ivTrack;

  @NonNull
  public final ImageView ivTrackRef;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvCNote;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRefNo;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWeight;

  /**
   * Declared as plain View, so a widget of any type under this ID satisfies bind; callers that
   * need a specific subclass must cast it themselves.
   */
  @NonNull
  public final View view;

  private ItemCcBookingBinding(@NonNull LinearLayout rootView, @NonNull CardView cvDelete,
      @NonNull CardView cvEdit, @NonNull ImageView ivTrack, @NonNull ImageView ivTrackRef,
      @NonNull TextView tvBranch, @NonNull TextView tvCNote, @NonNull TextView tvDate,
      @NonNull TextView tvDestination, @NonNull TextView tvMode, @NonNull TextView tvName,
      @NonNull TextView tvRefNo, @NonNull TextView tvRemarks, @NonNull TextView tvType,
      @NonNull TextView tvWeight, @NonNull View view) {
    this.rootView = rootView;
    this.cvDelete = cvDelete;
    this.cvEdit = cvEdit;
    this.ivTrack = ivTrack;
    this.ivTrackRef = ivTrackRef;
    this.tvBranch = tvBranch;
    this.tvCNote = tvCNote;
    this.tvDate = tvDate;
    this.tvDestination = tvDestination;
    this.tvMode = tvMode;
    this.tvName = tvName;
    this.tvRefNo = tvRefNo;
    this.tvRemarks = tvRemarks;
    this.tvType = tvType;
    this.tvWeight = tvWeight;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCcBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCcBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the layout root; a non-null parent still supplies
    // its layout params.
    View root = inflater.inflate(R.layout.item_cc_booking, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCcBookingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported; if cvEdit and tvWeight are both
      // missing, only cvEdit appears in the message.
      id = R.id.cvDelete;
      CardView cvDelete = (CardView) rootView.findViewById(id);
      if (cvDelete == null) {
        break missingId;
      }

      id = R.id.cvEdit;
      CardView cvEdit = (CardView) rootView.findViewById(id);
      if (cvEdit == null) {
        break missingId;
      }

      id = R.id.ivTrack;
      ImageView ivTrack = (ImageView) rootView.findViewById(id);
      if (ivTrack == null) {
        break missingId;
      }

      id = R.id.ivTrackRef;
      ImageView ivTrackRef = (ImageView) rootView.findViewById(id);
      if (ivTrackRef == null) {
        break missingId;
      }

      id = R.id.tvBranch;
      TextView tvBranch = (TextView) rootView.findViewById(id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tvCNote;
      TextView tvCNote = (TextView) rootView.findViewById(id);
      if (tvCNote == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = (TextView) rootView.findViewById(id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = (TextView) rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRefNo;
      TextView tvRefNo = (TextView) rootView.findViewById(id);
      if (tvRefNo == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = (TextView) rootView.findViewById(id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = (TextView) rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.view;
      // There is no cast here, so unlike the other lookups this one can fail only when the view is
      // absent, never on its type.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the LinearLayout cast still
      // throws ClassCastException if bind is given a root of another type.
      return new ItemCcBookingBinding((LinearLayout) rootView, cvDelete, cvEdit, ivTrack, ivTrackRef,
          tvBranch, tvCNote, tvDate, tvDestination, tvMode, tvName, tvRefNo, tvRemarks, tvType,
          tvWeight, view);
    }
    // id still holds the value set just before the failing lookup, so the message gives the
    // missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
