/*
 * Binds the views of the layout_consignment layout into final fields, so callers reach a check
 * box, a RelativeLayout and three text views without repeated lookups. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up each child by id in a fixed order
 * and builds the object through the private constructor. bind can also be called on a view that
 * was inflated elsewhere, and the instance holds nothing beyond these references.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class LayoutConsignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final TextView tvConNo;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  private LayoutConsignmentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull LinearLayout container, @NonNull RelativeLayout rel1, @NonNull TextView tvConNo,
      @NonNull TextView tvReason, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cb = cb;
    this.container = container;
    this.rel1 = rel1;
    this.tvConNo = tvConNo;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the returned root is detached and the
    // caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching by hand below keeps bind receiving the
    // inflated root rather than the parent. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConsignmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cb;
      CheckBox cb = rootView.findViewById(R.id.cb);
      if (cb == null) {
        break missingId;
      }

      // container is the root itself cast, not a child lookup, so it is the same object getRoot
      // returns; a root that is not a LinearLayout throws ClassCastException here, after cb has
      // been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(R.id.rel1);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.tvConNo;
      TextView tvConNo = rootView.findViewById(R.id.tvConNo);
      if (tvConNo == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(R.id.tvReason);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(R.id.tvStatus);
      if (tvStatus == null) {
        break missingId;
      }

      return new LayoutConsignmentBinding((LinearLayout) rootView, cb, container, rel1, tvConNo,
          tvReason, tvStatus);
    }
    // Reached only by a break. getResourceName turns the last id recorded into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
