/*
 * Binds the dialog_image_preview layout: three ImageViews and a ZoomageView under a RelativeLayout
 * root. inflate builds the tree and passes the root to bind. bind resolves the four children by ID
 * in field order and builds the holder only if all exist; otherwise it throws naming the first
 * missing ID.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.libraries.ZoomageView;

public final class DialogImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCropImage;

  @NonNull
  public final ImageView ivDeleteImage;

  @NonNull
  public final ImageView ivDismissPreview;

  /**
   * Typed as ZoomageView from the app's libraries package, so the view with ID ivPreview must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ZoomageView ivPreview;

  private DialogImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCropImage, @NonNull ImageView ivDeleteImage,
      @NonNull ImageView ivDismissPreview, @NonNull ZoomageView ivPreview) {
    this.rootView = rootView;
    this.ivCropImage = ivCropImage;
    this.ivDeleteImage = ivDeleteImage;
    this.ivDismissPreview = ivDismissPreview;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true, addView below does
    // it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // The XML IDs here mix camelCase with underscores (ivCrop_image), while the fields are plain
      // camelCase; these lines are where each field is tied to its exact ID.
      id = R.id.ivCrop_image;
      ImageView ivCropImage = rootView.findViewById(id);
      if (ivCropImage == null) {
        break missingId;
      }

      id = R.id.ivDelete_image;
      ImageView ivDeleteImage = rootView.findViewById(id);
      if (ivDeleteImage == null) {
        break missingId;
      }

      id = R.id.ivDismiss_preview;
      ImageView ivDismissPreview = rootView.findViewById(id);
      if (ivDismissPreview == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      // Type is checked only at this assignment, because findViewById is generic; this is the one
      // lookup whose target class comes from inside the app.
      ZoomageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a RelativeLayout.
      return new DialogImagePreviewBinding((RelativeLayout) rootView, ivCropImage, ivDeleteImage,
          ivDismissPreview, ivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
