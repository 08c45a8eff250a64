/*
 * Binds the drs_track_inbound_layout layout, a CardView root with thirteen required views: an
 * ImageView, two LinearLayouts, a RelativeLayout and nine TextViews. inflate builds the tree
 * without attaching it and passes its root to bind. bind resolves the thirteen ids in a fixed
 * order, stops at the first absent one and throws with its name. Otherwise it wraps root and views
 * in a new instance whose fields never change.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DrsTrackInboundLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout linearlayout1;

  @NonNull
  public final LinearLayout llManifestLatestStatus;

  /**
   * Here rel1 is a RelativeLayout, while DrsTrackDrsLayoutBinding types its rel1 as LinearLayout,
   * so code reaching it through this binding uses RelativeLayout's API.
   */
  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvConNo;

  @NonNull
  public final TextView tvLatestDateTimeValue;

  @NonNull
  public final TextView tvLatestStatusValue;

  @NonNull
  public final TextView tvNoofPieces;

  @NonNull
  public final TextView tvReceivedDate;

  @NonNull
  public final TextView tvStatusDate;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWeight;

  /**
   * Takes the root and thirteen views in the same order as the fields; bind is its only caller, so
   * the arguments are non-null by construction.
   */
  private DrsTrackInboundLayoutBinding(@NonNull CardView rootView, @NonNull ImageView iv,
      @NonNull LinearLayout linearlayout1, @NonNull LinearLayout llManifestLatestStatus,
      @NonNull RelativeLayout rel1, @NonNull TextView tvCity, @NonNull TextView tvConNo,
      @NonNull TextView tvLatestDateTimeValue, @NonNull TextView tvLatestStatusValue,
      @NonNull TextView tvNoofPieces, @NonNull TextView tvReceivedDate,
      @NonNull TextView tvStatusDate, @NonNull TextView tvType, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.iv = iv;
    this.linearlayout1 = linearlayout1;
    this.llManifestLatestStatus = llManifestLatestStatus;
    this.rel1 = rel1;
    this.tvCity = tvCity;
    this.tvConNo = tvConNo;
    this.tvLatestDateTimeValue = tvLatestDateTimeValue;
    this.tvLatestStatusValue = tvLatestStatusValue;
    this.tvNoofPieces = tvNoofPieces;
    this.tvReceivedDate = tvReceivedDate;
    this.tvStatusDate = tvStatusDate;
    this.tvType = tvType;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrsTrackInboundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot apply a container's layout params to the root, and
    // attachToParent false skips the addView branch.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrsTrackInboundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drs_track_inbound_layout, parent, false);
    // Attaching happens here, after inflation, so the returned binding still points at the layout
    // root. A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrsTrackInboundLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The label marks the block that a failed lookup jumps out of; control can never fall through
    // its end, because the block finishes with a return.
    missingId: {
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

      id = R.id.llManifestLatestStatus;
      LinearLayout llManifestLatestStatus = rootView.findViewById(id);
      if (llManifestLatestStatus == null) {
        break missingId;
      }

      // This lookup is typed RelativeLayout; a view of another class under rel1 throws
      // ClassCastException here instead of reaching the missing-view message.
      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvConNo;
      TextView tvConNo = rootView.findViewById(id);
      if (tvConNo == null) {
        break missingId;
      }

      id = R.id.tvLatestDateTimeValue;
      TextView tvLatestDateTimeValue = rootView.findViewById(id);
      if (tvLatestDateTimeValue == null) {
        break missingId;
      }

      id = R.id.tvLatestStatusValue;
      TextView tvLatestStatusValue = rootView.findViewById(id);
      if (tvLatestStatusValue == null) {
        break missingId;
      }

      id = R.id.tvNoofPieces;
      TextView tvNoofPieces = rootView.findViewById(id);
      if (tvNoofPieces == null) {
        break missingId;
      }

      id = R.id.tvReceivedDate;
      TextView tvReceivedDate = rootView.findViewById(id);
      if (tvReceivedDate == null) {
        break missingId;
      }

      id = R.id.tvStatusDate;
      TextView tvStatusDate = rootView.findViewById(id);
      if (tvStatusDate == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // tvWeight is checked last, so it is named only when every earlier id resolved. For example,
      // with tvCity and tvWeight both absent, the message names tvCity.
      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      return new DrsTrackInboundLayoutBinding((CardView) rootView, iv, linearlayout1,
          llManifestLatestStatus, rel1, tvCity, tvConNo, tvLatestDateTimeValue, tvLatestStatusValue,
          tvNoofPieces, tvReceivedDate, tvStatusDate, tvType, tvWeight);
    }
    // The name is resolved only on failure, so a successful bind makes thirteen findViewById calls
    // and one constructor call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
