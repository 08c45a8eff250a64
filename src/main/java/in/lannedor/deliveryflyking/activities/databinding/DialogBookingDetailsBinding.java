/*
 * Holds a RecyclerView and two TextViews from the dialog_booking_details layout under a CardView
 * root. inflate builds the layout and passes its root to bind. bind looks up rvBooking, tvMonth
 * and tvMonthData in that order and throws a NullPointerException naming the first one absent, so
 * a binding that is returned holds all three.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogBookingDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * bind only finds this view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvBooking;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthData;

  private DialogBookingDetailsBinding(@NonNull CardView rootView, @NonNull RecyclerView rvBooking,
      @NonNull TextView tvMonth, @NonNull TextView tvMonthData) {
    this.rootView = rootView;
    this.rvBooking = rvBooking;
    this.tvMonth = tvMonth;
    this.tvMonthData = tvMonthData;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's CardView root and not parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.dialog_booking_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // A failed lookup breaks here with id still naming it and skips the return. The lookup stops
    // at the first miss.
    missingId: {
      id = R.id.rvBooking;
      RecyclerView rvBooking = (RecyclerView) rootView.findViewById(id);
      if (rvBooking == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = (TextView) rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvMonthData;
      TextView tvMonthData = (TextView) rootView.findViewById(id);
      if (tvMonthData == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a CardView.
      return new DialogBookingDetailsBinding((CardView) rootView, rvBooking, tvMonth, tvMonthData);
    }
    // Example: if only tvMonthData is missing, rvBooking and tvMonth pass, id is R.id.tvMonthData,
    // and the message ends with id/tvMonthData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
