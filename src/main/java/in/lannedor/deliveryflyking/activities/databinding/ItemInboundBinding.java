/*
 * Wraps one inflated item_inbound layout and exposes its child views as final fields, so callers
 * reach them without repeated lookups. A caller either inflates the layout through inflate, which
 * then delegates to bind, or passes an existing view tree straight to bind. bind resolves each
 * required child by ID in a fixed order and constructs the object only once all of them are found.
 * The instance holds no other state, and each field keeps pointing at the same view for the
 * object's lifetime.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemInboundBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same object for this and for container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, obtained by casting rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout linearlayout1;

  @NonNull
  public final LinearLayout linearlayout2;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView txtview1;

  private ItemInboundBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout linearlayout1, @NonNull LinearLayout linearlayout2,
      @NonNull RelativeLayout rel1, @NonNull TextView tvCompany, @NonNull TextView tvCount,
      @NonNull TextView tvDate, @NonNull TextView tvDestination, @NonNull TextView tvTime,
      @NonNull TextView tvType, @NonNull TextView txtview1) {
    this.rootView = rootView;
    this.container = container;
    this.linearlayout1 = linearlayout1;
    this.linearlayout2 = linearlayout2;
    this.rel1 = rel1;
    this.tvCompany = tvCompany;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvDestination = tvDestination;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.txtview1 = txtview1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInboundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced false so parent only supplies layout parameters, then adds the
   * view separately; true with a null parent fails on addView.
   */
  @NonNull
  public static ItemInboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inbound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInboundBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view in lookup order, e.g. tvDate missing while tvCompany and tvCount exist reports
    // tvDate.
    missingId: {
      // The root is cast first, so a root that is not a LinearLayout fails with ClassCastException
      // before any ID is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.linearlayout1;
      LinearLayout linearlayout1 = rootView.findViewById(id);
      if (linearlayout1 == null) {
        break missingId;
      }

      id = R.id.linearlayout2;
      LinearLayout linearlayout2 = rootView.findViewById(id);
      if (linearlayout2 == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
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

      id = R.id.tvDestination;
      TextView tvDestination = rootView.findViewById(id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.txtview1;
      TextView txtview1 = rootView.findViewById(id);
      if (txtview1 == null) {
        break missingId;
      }

      return new ItemInboundBinding((LinearLayout) rootView, container, linearlayout1, linearlayout2,
          rel1, tvCompany, tvCount, tvDate, tvDestination, tvTime, tvType, txtview1);
    }
    // Reached only via break; the failing ID's resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
