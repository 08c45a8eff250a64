/*
 * Binds the dialog_log_details layout: five LinearLayouts and five TextViews under a CardView
 * root. inflate builds the tree and hands its root to bind. bind resolves all ten children by ID
 * in field order and builds the holder only if every one exists; otherwise it throws naming the
 * first missing ID. The public final fields then give callers direct access to each view.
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

public final class DialogLogDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept as a CardView so getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llLogCarrierName;

  @NonNull
  public final LinearLayout llLogCarrierNo;

  @NonNull
  public final LinearLayout llLogCdNo;

  @NonNull
  public final LinearLayout llLogCoLoader;

  @NonNull
  public final LinearLayout llLogRemarks;

  @NonNull
  public final TextView tvLogCarrierName;

  @NonNull
  public final TextView tvLogCarrierNumber;

  @NonNull
  public final TextView tvLogCdNumber;

  @NonNull
  public final TextView tvLogColoaderName;

  @NonNull
  public final TextView tvLogRemarks;

  /**
   * Ten positional arguments, five LinearLayouts followed by five TextViews. Swapping two of the
   * same type in bind's call would compile and would bind fields to the wrong views.
   */
  private DialogLogDetailsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llLogCarrierName, @NonNull LinearLayout llLogCarrierNo,
      @NonNull LinearLayout llLogCdNo, @NonNull LinearLayout llLogCoLoader,
      @NonNull LinearLayout llLogRemarks, @NonNull TextView tvLogCarrierName,
      @NonNull TextView tvLogCarrierNumber, @NonNull TextView tvLogCdNumber,
      @NonNull TextView tvLogColoaderName, @NonNull TextView tvLogRemarks) {
    this.rootView = rootView;
    this.llLogCarrierName = llLogCarrierName;
    this.llLogCarrierNo = llLogCarrierNo;
    this.llLogCdNo = llLogCdNo;
    this.llLogCoLoader = llLogCoLoader;
    this.llLogRemarks = llLogRemarks;
    this.tvLogCarrierName = tvLogCarrierName;
    this.tvLogCarrierNumber = tvLogCarrierNumber;
    this.tvLogCdNumber = tvLogCdNumber;
    this.tvLogColoaderName = tvLogColoaderName;
    this.tvLogRemarks = tvLogRemarks;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, addView does it, so a
    // non-null parent is needed; bind then runs on the attached root.
    View root = inflater.inflate(R.layout.dialog_log_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // The five LinearLayouts are looked up before any TextView. So if, for example, llLogCdNo
      // and tvLogRemarks were both missing, only llLogCdNo would be reported.
      id = R.id.llLogCarrierName;
      LinearLayout llLogCarrierName = rootView.findViewById(id);
      if (llLogCarrierName == null) {
        break missingId;
      }

      id = R.id.llLogCarrierNo;
      LinearLayout llLogCarrierNo = rootView.findViewById(id);
      if (llLogCarrierNo == null) {
        break missingId;
      }

      id = R.id.llLogCdNo;
      LinearLayout llLogCdNo = rootView.findViewById(id);
      if (llLogCdNo == null) {
        break missingId;
      }

      id = R.id.llLogCoLoader;
      LinearLayout llLogCoLoader = rootView.findViewById(id);
      if (llLogCoLoader == null) {
        break missingId;
      }

      id = R.id.llLogRemarks;
      LinearLayout llLogRemarks = rootView.findViewById(id);
      if (llLogRemarks == null) {
        break missingId;
      }

      // Reached only once all five LinearLayouts were found.
      id = R.id.tvLogCarrierName;
      TextView tvLogCarrierName = rootView.findViewById(id);
      if (tvLogCarrierName == null) {
        break missingId;
      }

      id = R.id.tvLogCarrierNumber;
      TextView tvLogCarrierNumber = rootView.findViewById(id);
      if (tvLogCarrierNumber == null) {
        break missingId;
      }

      id = R.id.tvLogCdNumber;
      TextView tvLogCdNumber = rootView.findViewById(id);
      if (tvLogCdNumber == null) {
        break missingId;
      }

      id = R.id.tvLogColoaderName;
      TextView tvLogColoaderName = rootView.findViewById(id);
      if (tvLogColoaderName == null) {
        break missingId;
      }

      id = R.id.tvLogRemarks;
      TextView tvLogRemarks = rootView.findViewById(id);
      if (tvLogRemarks == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CardView; the argument order must match
      // the constructor's parameter list.
      return new DialogLogDetailsBinding((CardView) rootView, llLogCarrierName, llLogCarrierNo,
          llLogCdNo, llLogCoLoader, llLogRemarks, tvLogCarrierName, tvLogCarrierNumber,
          tvLogCdNumber, tvLogColoaderName, tvLogRemarks);
    }
    // The numeric ID left in id is turned into its qualified resource name, so the message names
    // the XML ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
