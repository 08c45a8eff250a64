/*
 * Wraps the item_bag layout: inflate builds the tree, and bind collects its required children by
 * id, failing with the resource name of the first missing id. The root LinearLayout is exposed
 * twice, once through getRoot and once as llItem, because bind uses the root itself for that
 * field.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemBagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRemoveBag;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final TextView tvBagNumber;

  @NonNull
  public final TextView tvBagPositionNumber;

  @NonNull
  public final TextView tvBagUnit;

  @NonNull
  public final TextView tvBagWeight;

  /**
   * Declared as a plain View, so whatever widget the layout uses for this id is accepted without a
   * type check.
   */
  @NonNull
  public final View view;

  private ItemBagBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRemoveBag,
      @NonNull LinearLayout llItem, @NonNull LinearLayout llWeight, @NonNull TextView tvBagNumber,
      @NonNull TextView tvBagPositionNumber, @NonNull TextView tvBagUnit,
      @NonNull TextView tvBagWeight, @NonNull View view) {
    this.rootView = rootView;
    this.ivRemoveBag = ivRemoveBag;
    this.llItem = llItem;
    this.llWeight = llWeight;
    this.tvBagNumber = tvBagNumber;
    this.tvBagPositionNumber = tvBagPositionNumber;
    this.tvBagUnit = tvBagUnit;
    this.tvBagWeight = tvBagWeight;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other bindings, a true attachToParent with a null parent throws NullPointerException
   * at addView.
   */
  @NonNull
  public static ItemBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivRemoveBag;
      ImageView ivRemoveBag = rootView.findViewById(id);
      if (ivRemoveBag == null) {
        break missingId;
      }

      // llItem is not looked up: the root is cast directly, so no missing-id error can arise for
      // it. A root that is not a LinearLayout throws ClassCastException here, after ivRemoveBag
      // has already been found and before the remaining lookups.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.llWeight;
      LinearLayout llWeight = rootView.findViewById(id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.tvBagNumber;
      TextView tvBagNumber = rootView.findViewById(id);
      if (tvBagNumber == null) {
        break missingId;
      }

      id = R.id.tvBagPositionNumber;
      TextView tvBagPositionNumber = rootView.findViewById(id);
      if (tvBagPositionNumber == null) {
        break missingId;
      }

      id = R.id.tvBagUnit;
      TextView tvBagUnit = rootView.findViewById(id);
      if (tvBagUnit == null) {
        break missingId;
      }

      id = R.id.tvBagWeight;
      TextView tvBagWeight = rootView.findViewById(id);
      if (tvBagWeight == null) {
        break missingId;
      }

      // For example, a tree that has every other child but lacks this one leaves id equal to
      // R.id.view, and the thrown message ends with id/view.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object, so getRoot() and
      // llItem return the identical view.
      return new ItemBagBinding((LinearLayout) rootView, ivRemoveBag, llItem, llWeight, tvBagNumber,
          tvBagPositionNumber, tvBagUnit, tvBagWeight, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
