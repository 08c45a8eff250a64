/*
 * Resolves the nine child views of the item_no_action layout, a CardView row holding reference,
 * consignment, area, pincode, date and delivery-boy text plus an update control. Inflation and
 * binding are split so the same lookup logic serves both freshly inflated rows and views supplied
 * by the caller. bind checks every ID before construction, so a successfully built instance always
 * carries non-null references. The update control consists of cvUpdate, pbUpdate and tvUpdate,
 * which are exposed together for callers that toggle between progress and label.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemNoActionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A CardView nested inside the root CardView. It is found by its own ID, so it is a different
   * object from the value getRoot returns.
   */
  @NonNull
  public final CardView cvUpdate;

  @NonNull
  public final ProgressBar pbUpdate;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvConsignmentNumber;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDeliveryBoy;

  @NonNull
  public final TextView tvPincode;

  @NonNull
  public final TextView tvRefNo;

  @NonNull
  public final TextView tvUpdate;

  private ItemNoActionBinding(@NonNull CardView rootView, @NonNull CardView cvUpdate,
      @NonNull ProgressBar pbUpdate, @NonNull TextView tvArea,
      @NonNull TextView tvConsignmentNumber, @NonNull TextView tvDateTime,
      @NonNull TextView tvDeliveryBoy, @NonNull TextView tvPincode, @NonNull TextView tvRefNo,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.cvUpdate = cvUpdate;
    this.pbUpdate = pbUpdate;
    this.tvArea = tvArea;
    this.tvConsignmentNumber = tvConsignmentNumber;
    this.tvDateTime = tvDateTime;
    this.tvDeliveryBoy = tvDeliveryBoy;
    this.tvPincode = tvPincode;
    this.tvRefNo = tvRefNo;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attach, so the caller is responsible for adding
    // getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_no_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoActionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The lookups begin with the update controls and then move to the text fields. This order
      // decides which ID is named when several are absent.
      id = R.id.cvUpdate;
      CardView cvUpdate = rootView.findViewById(id);
      if (cvUpdate == null) {
        break missingId;
      }

      id = R.id.pbUpdate;
      ProgressBar pbUpdate = rootView.findViewById(id);
      if (pbUpdate == null) {
        break missingId;
      }

      // The layout uses underscore IDs such as tv_area, while the fields use camel case. A renamed
      // ID in the layout must be matched here, or bind throws at runtime.
      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_consignment_number;
      TextView tvConsignmentNumber = rootView.findViewById(id);
      if (tvConsignmentNumber == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_delivery_boy;
      TextView tvDeliveryBoy = rootView.findViewById(id);
      if (tvDeliveryBoy == null) {
        break missingId;
      }

      id = R.id.tv_pincode;
      TextView tvPincode = rootView.findViewById(id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.tv_ref_no;
      TextView tvRefNo = rootView.findViewById(id);
      if (tvRefNo == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Casting the root to CardView means a layout whose root is another type fails here, even if
      // all nine children exist.
      return new ItemNoActionBinding((CardView) rootView, cvUpdate, pbUpdate, tvArea,
          tvConsignmentNumber, tvDateTime, tvDeliveryBoy, tvPincode, tvRefNo, tvUpdate);
    }
    // For example, a row missing only tv_pincode leaves id equal to R.id.tv_pincode. The
    // NullPointerException text then ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
