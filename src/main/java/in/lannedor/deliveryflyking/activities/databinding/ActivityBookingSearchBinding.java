/*
 * Gives typed, final access to the views of the booking-search layout, so callers read fields
 * instead of looking views up by id. Both inflate overloads build the layout and pass its root to
 * bind. bind finds ten child views by id in a fixed order and gives them, with the root cast to
 * LinearLayout, to the private constructor. If any id is absent from the layout, bind throws
 * rather than return a partly filled object, so a returned binding never holds a null view.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ActivityBookingSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView etConsignment;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvBooking;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSearch;

  private ActivityBookingSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView etConsignment, @NonNull AutoCompleteTextView etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivClearSearch, @NonNull ImageView ivClose,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rvBooking, @NonNull TextView tvCount, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etConsignment = etConsignment;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivClearSearch = ivClearSearch;
    this.ivClose = ivClose;
    this.llNoData = llNoData;
    this.llSearch = llSearch;
    this.rvBooking = rvBooking;
    this.tvCount = tvCount;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout parameters from a
    // container and the caller must place it on screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it derive layout parameters from
    // that parent, and the next step does the adding; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_booking_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup jumps past the return with id still set to the view it was looking for, so
    // only the first missing view in this order is reported: if etConsignment is found but
    // etSearch is not, the message names etSearch.
    missingId: {
      id = R.id.etConsignment;
      AutoCompleteTextView etConsignment = rootView.findViewById(id);
      if (etConsignment == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AutoCompleteTextView etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rvBooking;
      RecyclerView rvBooking = rootView.findViewById(id);
      if (rvBooking == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityBookingSearchBinding((LinearLayout) rootView, etConsignment, etSearch,
          ivClear, ivClearSearch, ivClose, llNoData, llSearch, rvBooking, tvCount, tvSearch);
    }
    // getResourceName turns the stored number into the view's full resource name, so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
