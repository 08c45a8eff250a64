/*
 * Binds the item_gallery layout, whose root is a LinearLayout, to four child view fields. The
 * inflate methods create the layout and hand its root to bind. bind finds each child by id in a
 * fixed order and constructs the binding only when all are present, otherwise it throws with the
 * first missing view's name.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemGalleryBinding implements ViewBinding {
  /**
   * Unlike the card-based item bindings, this root is a LinearLayout, so bind casts to that type
   * and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frmQueue;

  @NonNull
  public final ImageView itemCheckBox;

  /**
   * Held as a plain View, so any view type with this id satisfies the lookup without a cast.
   */
  @NonNull
  public final View selectedView;

  @NonNull
  public final ImageView thumbImage;

  /**
   * Reached only from bind, after all four child lookups have returned non-null views.
   */
  private ItemGalleryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frmQueue,
      @NonNull ImageView itemCheckBox, @NonNull View selectedView, @NonNull ImageView thumbImage) {
    this.rootView = rootView;
    this.frmQueue = frmQueue;
    this.itemCheckBox = itemCheckBox;
    this.selectedView = selectedView;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the LinearLayout itself; attaching
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks frmQueue, itemCheckBox, selectedView and thumbImage in that order and stops at the
   * first missing one. A view found under one of these ids but of the wrong type throws
   * ClassCastException at its assignment rather than being reported as missing.
   */
  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frmQueue;
      FrameLayout frmQueue = rootView.findViewById(id);
      if (frmQueue == null) {
        break missingId;
      }

      id = R.id.itemCheckBox;
      ImageView itemCheckBox = rootView.findViewById(id);
      if (itemCheckBox == null) {
        break missingId;
      }

      id = R.id.selectedView;
      View selectedView = rootView.findViewById(id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = rootView.findViewById(id);
      if (thumbImage == null) {
        break missingId;
      }

      // All four children were found; the cast still fails if rootView is not a LinearLayout.
      return new ItemGalleryBinding((LinearLayout) rootView, frmQueue, itemCheckBox, selectedView,
          thumbImage);
    }
    // Turns the id left by the break into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
