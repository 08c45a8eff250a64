/*
 * Binds the photo-gallery layout's views to final fields, built either by one of the inflate
 * overloads or by bind on a view inflated elsewhere. bind looks up six views by id and takes
 * llMain from the root itself, then passes them, with the root as a LinearLayout, to the private
 * constructor. The first id that cannot be found stops the lookups and raises a
 * NullPointerException naming it, so a binding is only returned when every field holds a view.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ActivityPhotoGalleryTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView PhoneImageGrid;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llSelected;

  @NonNull
  public final Button selectBtn;

  @NonNull
  public final TextView tvCount;

  private ActivityPhotoGalleryTestBinding(@NonNull LinearLayout rootView,
      @NonNull GridView PhoneImageGrid, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llSelected, @NonNull Button selectBtn, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.PhoneImageGrid = PhoneImageGrid;
    this.ivCancel = ivCancel;
    this.llBottomContainer = llBottomContainer;
    this.llMain = llMain;
    this.llSelected = llSelected;
    this.selectBtn = selectBtn;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoGalleryTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is returned detached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoGalleryTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from parent without adding it;
    // addView then adds it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_gallery_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoGalleryTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null result breaks out of this block, leaving id on the view that was not found so the
    // code after the block can name it.
    missingId: {
      id = R.id.PhoneImageGrid;
      GridView PhoneImageGrid = rootView.findViewById(id);
      if (PhoneImageGrid == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.llBottomContainer;
      LinearLayout llBottomContainer = rootView.findViewById(id);
      if (llBottomContainer == null) {
        break missingId;
      }

      // llMain is not searched by id: it is the root view, so it needs no missing-view check and
      // is the same object getRoot returns. If the root is not a LinearLayout, this cast throws
      // ClassCastException before llSelected is looked up.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.llSelected;
      LinearLayout llSelected = rootView.findViewById(id);
      if (llSelected == null) {
        break missingId;
      }

      id = R.id.selectBtn;
      Button selectBtn = rootView.findViewById(id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new ActivityPhotoGalleryTestBinding((LinearLayout) rootView, PhoneImageGrid, ivCancel,
          llBottomContainer, llMain, llSelected, selectBtn, tvCount);
    }
    // Converts the first missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
