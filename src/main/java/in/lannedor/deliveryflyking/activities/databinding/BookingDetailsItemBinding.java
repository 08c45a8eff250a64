/*
 * Gives typed access to the views of the booking_details_item layout: a CardView root with a
 * linear layout and twelve text views beneath it. inflate creates the card and sends it to bind,
 * and bind by itself also serves a card inflated elsewhere. bind resolves the thirteen child IDs
 * one after another and calls the private constructor only when all are present, so no field of a
 * returned binding is null. A single missing ID aborts the whole binding with a
 * NullPointerException naming that ID.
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

public final class BookingDetailsItemBinding implements ViewBinding {
  /**
   * Typed CardView because bind casts the root to it; getRoot returns this same reference.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final TextView tvBookingAmount;

  @NonNull
  public final TextView tvBookingDate;

  @NonNull
  public final TextView tvBookingDestination;

  @NonNull
  public final TextView tvBookingType;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvConsignment;

  @NonNull
  public final TextView tvCustomerCode;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvReissueDate;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvWeight;

  /**
   * Fourteen parameters, twelve of them TextView, so the compiler cannot catch two text views
   * passed in the wrong order; keep this order and the call in bind aligned.
   */
  private BookingDetailsItemBinding(@NonNull CardView rootView, @NonNull LinearLayout llBody,
      @NonNull TextView tvBookingAmount, @NonNull TextView tvBookingDate,
      @NonNull TextView tvBookingDestination, @NonNull TextView tvBookingType,
      @NonNull TextView tvBranchName, @NonNull TextView tvConsignment,
      @NonNull TextView tvCustomerCode, @NonNull TextView tvCustomerName, @NonNull TextView tvHint,
      @NonNull TextView tvReissueDate, @NonNull TextView tvRemarks, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.llBody = llBody;
    this.tvBookingAmount = tvBookingAmount;
    this.tvBookingDate = tvBookingDate;
    this.tvBookingDestination = tvBookingDestination;
    this.tvBookingType = tvBookingType;
    this.tvBranchName = tvBranchName;
    this.tvConsignment = tvConsignment;
    this.tvCustomerCode = tvCustomerCode;
    this.tvCustomerName = tvCustomerName;
    this.tvHint = tvHint;
    this.tvReissueDate = tvReissueDate;
    this.tvRemarks = tvRemarks;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits a parent, so layout_width and layout_height on the card are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params made by that parent; a
    // RecyclerView needs this form with false, since it adds item views itself.
    View root = inflater.inflate(R.layout.booking_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups in the order of the fields; each sets id first, so on a break id names the
    // view that was missing and no later lookup runs.
    missingId: {
      id = R.id.llBody;
      LinearLayout llBody = rootView.findViewById(id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.tvBookingAmount;
      TextView tvBookingAmount = rootView.findViewById(id);
      if (tvBookingAmount == null) {
        break missingId;
      }

      id = R.id.tvBookingDate;
      TextView tvBookingDate = rootView.findViewById(id);
      if (tvBookingDate == null) {
        break missingId;
      }

      id = R.id.tvBookingDestination;
      TextView tvBookingDestination = rootView.findViewById(id);
      if (tvBookingDestination == null) {
        break missingId;
      }

      id = R.id.tvBookingType;
      TextView tvBookingType = rootView.findViewById(id);
      if (tvBookingType == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = rootView.findViewById(id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvConsignment;
      TextView tvConsignment = rootView.findViewById(id);
      if (tvConsignment == null) {
        break missingId;
      }

      id = R.id.tvCustomerCode;
      TextView tvCustomerCode = rootView.findViewById(id);
      if (tvCustomerCode == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvReissueDate;
      TextView tvReissueDate = rootView.findViewById(id);
      if (tvReissueDate == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = rootView.findViewById(id);
      if (tvRemarks == null) {
        break missingId;
      }

      // Last lookup: if only tvWeight is absent, twelve lookups succeed and this one still breaks,
      // discarding everything found so far.
      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      return new BookingDetailsItemBinding((CardView) rootView, llBody, tvBookingAmount,
          tvBookingDate, tvBookingDestination, tvBookingType, tvBranchName, tvConsignment,
          tvCustomerCode, tvCustomerName, tvHint, tvReissueDate, tvRemarks, tvWeight);
    }
    // The resource name comes from rootView's resources and has the full package:type/entry form,
    // ending in id/tvWeight for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
