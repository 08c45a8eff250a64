/*
 * Binds an item_ledger layout whose LinearLayout root holds three text views and one plain View,
 * exposing them as fields. inflate creates the tree and bind resolves the four children by ID,
 * throwing NullPointerException naming the first one missing.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemLedgerBinding implements ViewBinding {
  /**
   * Same object as ll, which comes from casting the root rather than a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvParticulars;

  @NonNull
  public final View view;

  private ItemLedgerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvParticulars,
      @NonNull View view) {
    this.rootView = rootView;
    this.ll = ll;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvParticulars = tvParticulars;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since addView is called on it directly.
   */
  @NonNull
  public static ItemLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLedgerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvParticulars;
      TextView tvParticulars = rootView.findViewById(id);
      if (tvParticulars == null) {
        break missingId;
      }

      // Typed as plain View, so any widget carrying this ID satisfies the lookup.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ItemLedgerBinding((LinearLayout) rootView, ll, tvAmount, tvDate, tvParticulars,
          view);
    }
    // id still holds the ID whose lookup returned null, e.g. tvDate when tvAmount exists but
    // tvDate does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
