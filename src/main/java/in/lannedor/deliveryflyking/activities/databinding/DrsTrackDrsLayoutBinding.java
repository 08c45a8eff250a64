/*
 * Binds the drs_track_drs_layout layout: a CardView root with eight required views, namely an
 * ImageView, two LinearLayouts and five TextViews. inflate produces the tree, and bind resolves
 * each id once, so later access through the fields costs no further lookups. A missing id fails at
 * once in bind with a NullPointerException that names it.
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

public final class DrsTrackDrsLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout linearlayout1;

  /**
   * rel1 is typed LinearLayout here. bind assigns findViewById's generic result to that type, so a
   * layout with a different widget under this id fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout rel1;

  @NonNull
  public final TextView tvConNo;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final TextView tvEntryDate;

  @NonNull
  public final TextView tvReceivedDate;

  @NonNull
  public final TextView tvStatus;

  private DrsTrackDrsLayoutBinding(@NonNull CardView rootView, @NonNull ImageView iv,
      @NonNull LinearLayout linearlayout1, @NonNull LinearLayout rel1, @NonNull TextView tvConNo,
      @NonNull TextView tvDeliveryDate, @NonNull TextView tvEntryDate,
      @NonNull TextView tvReceivedDate, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.iv = iv;
    this.linearlayout1 = linearlayout1;
    this.rel1 = rel1;
    this.tvConNo = tvConNo;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvEntryDate = tvEntryDate;
    this.tvReceivedDate = tvReceivedDate;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrsTrackDrsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrsTrackDrsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so inflate always returns the layout's
    // own root, which bind then casts; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.drs_track_drs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrsTrackDrsLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups start at iv and end at tvStatus; this order decides which id is named when more
      // than one is absent.
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.linearlayout1;
      LinearLayout linearlayout1 = rootView.findViewById(id);
      if (linearlayout1 == null) {
        break missingId;
      }

      id = R.id.rel1;
      LinearLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.tvConNo;
      TextView tvConNo = rootView.findViewById(id);
      if (tvConNo == null) {
        break missingId;
      }

      id = R.id.tvDeliveryDate;
      TextView tvDeliveryDate = rootView.findViewById(id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tvEntryDate;
      TextView tvEntryDate = rootView.findViewById(id);
      if (tvEntryDate == null) {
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

      // The views are passed in declaration order, and all eight are non-null at this point
      // because every null path broke out earlier.
      return new DrsTrackDrsLayoutBinding((CardView) rootView, iv, linearlayout1, rel1, tvConNo,
          tvDeliveryDate, tvEntryDate, tvReceivedDate, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
