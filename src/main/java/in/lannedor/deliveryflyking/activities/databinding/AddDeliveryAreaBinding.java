/*
 * Wraps the add_delivery_area layout: a LinearLayout root with four text views, a card view, two
 * edit texts, an image view and a nested linear layout. bind walks the nine child IDs in field
 * order, and inflate only builds the tree before calling bind. Each field is final and set once,
 * so the binding reflects the tree passed to bind and nothing else.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class AddDeliveryAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addArea;

  @NonNull
  public final CardView cDone;

  @NonNull
  public final TextView cTextDone;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvAddArea;

  @NonNull
  public final TextView tvPin;

  /**
   * Stores its arguments unchecked; the guarantee that none is null comes from bind, its only
   * caller.
   */
  private AddDeliveryAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView addArea,
      @NonNull CardView cDone, @NonNull TextView cTextDone, @NonNull EditText etArea,
      @NonNull EditText etPincode, @NonNull ImageView ivClose, @NonNull LinearLayout ll,
      @NonNull TextView tvAddArea, @NonNull TextView tvPin) {
    this.rootView = rootView;
    this.addArea = addArea;
    this.cDone = cDone;
    this.cTextDone = cTextDone;
    this.etArea = etArea;
    this.etPincode = etPincode;
    this.ivClose = ivClose;
    this.ll = ll;
    this.tvAddArea = tvAddArea;
    this.tvPin = tvPin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeliveryAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false, so the
    // returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeliveryAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_delivery_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeliveryAreaBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and all its descendants; if two views share one of these IDs,
    // the first one found is bound and the other cannot be reached through this binding.
    missingId: {
      id = R.id.addArea;
      TextView addArea = rootView.findViewById(id);
      if (addArea == null) {
        break missingId;
      }

      id = R.id.cDone;
      CardView cDone = rootView.findViewById(id);
      if (cDone == null) {
        break missingId;
      }

      id = R.id.cTextDone;
      TextView cTextDone = rootView.findViewById(id);
      if (cTextDone == null) {
        break missingId;
      }

      id = R.id.etArea;
      EditText etArea = rootView.findViewById(id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.etPincode;
      EditText etPincode = rootView.findViewById(id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tvAddArea;
      TextView tvAddArea = rootView.findViewById(id);
      if (tvAddArea == null) {
        break missingId;
      }

      id = R.id.tvPin;
      TextView tvPin = rootView.findViewById(id);
      if (tvPin == null) {
        break missingId;
      }

      // All nine lookups succeeded to get here; rootView is cast to LinearLayout, matching the
      // getRoot return type.
      return new AddDeliveryAreaBinding((LinearLayout) rootView, addArea, cDone, cTextDone, etArea,
          etPincode, ivClose, ll, tvAddArea, tvPin);
    }
    // For example, a layout lacking etPincode passes the first four checks and breaks at the
    // fifth, so this names etPincode and the last four views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
