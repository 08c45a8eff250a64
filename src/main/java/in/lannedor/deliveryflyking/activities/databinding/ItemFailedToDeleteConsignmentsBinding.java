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

/**
 * Binds the three text views of the item_failed_to_delete_consignments layout, rooted in a
 * CardView, to final fields. inflate creates the layout and calls bind, which checks each id in
 * turn and builds the binding only when all three exist. Otherwise it throws, naming the first
 * missing view.
 */
public final class ItemFailedToDeleteConsignmentsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvConsignment;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvReason;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private ItemFailedToDeleteConsignmentsBinding(@NonNull CardView rootView,
      @NonNull TextView tvConsignment, @NonNull TextView tvCount, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.tvConsignment = tvConsignment;
    this.tvCount = tvCount;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFailedToDeleteConsignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFailedToDeleteConsignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's CardView; the parent, if any,
    // only supplies layout params, and addView below needs it non-null when attaching.
    View root = inflater.inflate(R.layout.item_failed_to_delete_consignments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tvConsignment, tvCount and tvReason in that order. If tvCount is the first view
   * absent, id holds R.id.tvCount when the block breaks, and the exception names it.
   */
  @NonNull
  public static ItemFailedToDeleteConsignmentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvConsignment;
      TextView tvConsignment = rootView.findViewById(id);
      if (tvConsignment == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // The cast requires the passed root to be a CardView, even when all three children were
      // found.
      return new ItemFailedToDeleteConsignmentsBinding((CardView) rootView, tvConsignment, tvCount,
          tvReason);
    }
    // The resource name, of the form package:id/entry, makes the failure message name the view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
