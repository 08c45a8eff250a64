/*
 * Gives typed access to the views of the dialog_log_icon_info layout: a CardView root holding five
 * LinearLayout rows and four TextViews. Instances are built only through bind, and both inflate
 * overloads end by calling it. bind looks up every view under the root in a fixed order and builds
 * the binding only when all of them are found. Otherwise it throws a NullPointerException naming
 * the first id it could not find. After that the final fields always point at the same view
 * objects, and getRoot returns the CardView for a dialog or parent to display.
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

public final class DialogLogIconInfoBinding implements ViewBinding {
  /**
   * Private so that it is reached only through getRoot, which returns it typed as CardView rather
   * than as a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llCarrierName;

  @NonNull
  public final LinearLayout llCarrierNo;

  @NonNull
  public final LinearLayout llCdNumber;

  @NonNull
  public final LinearLayout llCoLoader;

  @NonNull
  public final LinearLayout llRemarks;

  @NonNull
  public final TextView tvLogCdNumber;

  @NonNull
  public final TextView tvLogDateTime;

  @NonNull
  public final TextView tvLogMode;

  @NonNull
  public final TextView tvLogStatus;

  /**
   * Only bind calls this, and only after checking each view for null, so every field really is
   * non-null as its annotation states.
   */
  private DialogLogIconInfoBinding(@NonNull CardView rootView, @NonNull LinearLayout llCarrierName,
      @NonNull LinearLayout llCarrierNo, @NonNull LinearLayout llCdNumber,
      @NonNull LinearLayout llCoLoader, @NonNull LinearLayout llRemarks,
      @NonNull TextView tvLogCdNumber, @NonNull TextView tvLogDateTime,
      @NonNull TextView tvLogMode, @NonNull TextView tvLogStatus) {
    this.rootView = rootView;
    this.llCarrierName = llCarrierName;
    this.llCarrierNo = llCarrierNo;
    this.llCdNumber = llCdNumber;
    this.llCoLoader = llCoLoader;
    this.llRemarks = llRemarks;
    this.tvLogCdNumber = tvLogCdNumber;
    this.tvLogDateTime = tvLogDateTime;
    this.tvLogMode = tvLogMode;
    this.tvLogStatus = tvLogStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogIconInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root's layout_* attributes, and the root
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogIconInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and then adds the view by hand. The parent passed
    // here only supplies layout params. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_log_icon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogIconInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both llCdNumber and tvLogStatus were absent, the
      // message would name only llCdNumber.
      id = R.id.llCarrierName;
      // findViewById searches rootView and its descendants. Its generic result is cast on
      // assignment, so a view with this id but of another class throws ClassCastException here.
      LinearLayout llCarrierName = rootView.findViewById(id);
      if (llCarrierName == null) {
        break missingId;
      }

      id = R.id.llCarrierNo;
      LinearLayout llCarrierNo = rootView.findViewById(id);
      if (llCarrierNo == null) {
        break missingId;
      }

      id = R.id.llCdNumber;
      LinearLayout llCdNumber = rootView.findViewById(id);
      if (llCdNumber == null) {
        break missingId;
      }

      id = R.id.llCoLoader;
      LinearLayout llCoLoader = rootView.findViewById(id);
      if (llCoLoader == null) {
        break missingId;
      }

      id = R.id.llRemarks;
      LinearLayout llRemarks = rootView.findViewById(id);
      if (llRemarks == null) {
        break missingId;
      }

      id = R.id.tvLogCdNumber;
      TextView tvLogCdNumber = rootView.findViewById(id);
      if (tvLogCdNumber == null) {
        break missingId;
      }

      id = R.id.tvLogDateTime;
      TextView tvLogDateTime = rootView.findViewById(id);
      if (tvLogDateTime == null) {
        break missingId;
      }

      id = R.id.tvLogMode;
      TextView tvLogMode = rootView.findViewById(id);
      if (tvLogMode == null) {
        break missingId;
      }

      id = R.id.tvLogStatus;
      TextView tvLogStatus = rootView.findViewById(id);
      if (tvLogStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind has a root that is not a
      // CardView.
      return new DialogLogIconInfoBinding((CardView) rootView, llCarrierName, llCarrierNo,
          llCdNumber, llCoLoader, llRemarks, tvLogCdNumber, tvLogDateTime, tvLogMode, tvLogStatus);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
