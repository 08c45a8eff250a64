/*
 * Wraps the item_booking_details layout, a CardView root with two required TextViews. inflate
 * builds the tree and hands its root to bind, which looks up tvMonth and then tvMonthData. bind
 * throws NullPointerException naming the first one absent, and only when both exist does it build
 * the binding.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemBookingDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthData;

  private ItemBookingDetailsBinding(@NonNull CardView rootView, @NonNull TextView tvMonth,
      @NonNull TextView tvMonthData) {
    this.rootView = rootView;
    this.tvMonth = tvMonth;
    this.tvMonthData = tvMonthData;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation. The view is attached to
   * it only if attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ItemBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_booking_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvMonthData;
      TextView tvMonthData = rootView.findViewById(id);
      if (tvMonthData == null) {
        break missingId;
      }

      // The CardView cast happens last, so a root of another type fails with ClassCastException
      // even when both text views were found.
      return new ItemBookingDetailsBinding((CardView) rootView, tvMonth, tvMonthData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
