/*
 * Binds the layout resource named layout, a LinearLayout root with a barcode image, an inner
 * linear layout and five text views. Both inflate paths pass their root to bind, which checks each
 * child by id and builds the binding only when all are present. The container field is the root
 * itself, and other children are found under it.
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
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same instance as rootView, because bind assigns it from the root without a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivRefBarcode;

  @NonNull
  public final LinearLayout linearlayout1;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView txtview1;

  @NonNull
  public final TextView txtview2;

  @NonNull
  public final TextView txtview3;

  /**
   * Private, so bind is the only path that fills these fields, and it passes non-null views only.
   */
  private LayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView ivRefBarcode, @NonNull LinearLayout linearlayout1,
      @NonNull TextView tvCount, @NonNull TextView tvDate, @NonNull TextView txtview1,
      @NonNull TextView txtview2, @NonNull TextView txtview3) {
    this.rootView = rootView;
    this.container = container;
    this.ivRefBarcode = ivRefBarcode;
    this.linearlayout1 = linearlayout1;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.txtview1 = txtview1;
    this.txtview2 = txtview2;
    this.txtview3 = txtview3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent layout params and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here, and the attach flag is applied
    // afterwards.
    View root = inflater.inflate(R.layout.layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children of a view tree inflated from this layout, and expects the root to be a
   * LinearLayout.
   */
  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Casting before the lookups means a root of another type throws ClassCastException before
      // any child is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ivRefBarcode;
      ImageView ivRefBarcode = rootView.findViewById(id);
      if (ivRefBarcode == null) {
        break missingId;
      }

      // linearlayout1 is found by id, so it is a child inside the root and not the root itself.
      id = R.id.linearlayout1;
      LinearLayout linearlayout1 = rootView.findViewById(id);
      if (linearlayout1 == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.txtview1;
      TextView txtview1 = rootView.findViewById(id);
      if (txtview1 == null) {
        break missingId;
      }

      id = R.id.txtview2;
      TextView txtview2 = rootView.findViewById(id);
      if (txtview2 == null) {
        break missingId;
      }

      id = R.id.txtview3;
      TextView txtview3 = rootView.findViewById(id);
      if (txtview3 == null) {
        break missingId;
      }

      // The root fills both rootView and container.
      return new LayoutBinding((LinearLayout) rootView, container, ivRefBarcode, linearlayout1,
          tvCount, tvDate, txtview1, txtview2, txtview3);
    }
    // If txtview2 is missing, id holds R.id.txtview2 when the block exits, and its resource name
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
