/*
 * Provides typed references to the five required child views of the dialog_adjust_date layout,
 * whose root is a RelativeLayout. The inflate methods create the tree and call bind. Bind finds
 * each child by id, throws a NullPointerException naming the first one absent, and otherwise
 * builds an instance with all fields set.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogAdjustDateBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the supplied view to RelativeLayout, so the layout's root must
   * be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bDate;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvText;

  /**
   * Called only from bind once all five lookups have succeeded.
   */
  private DialogAdjustDateBinding(@NonNull RelativeLayout rootView, @NonNull Button bDate,
      @NonNull ImageView iv, @NonNull RelativeLayout relBottom, @NonNull TextView tv,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bDate = bDate;
    this.iv = iv;
    this.relBottom = relBottom;
    this.tv = tv;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdjustDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdjustDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself comes back. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_adjust_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdjustDateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // On each failed lookup, id still holds the id just tried, so the throw below names it. If
    // several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.bDate;
      Button bDate = rootView.findViewById(id);
      if (bDate == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.relBottom;
      RelativeLayout relBottom = rootView.findViewById(id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. A root that is not a RelativeLayout fails at this
      // cast.
      return new DialogAdjustDateBinding((RelativeLayout) rootView, bDate, iv, relBottom, tv,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
