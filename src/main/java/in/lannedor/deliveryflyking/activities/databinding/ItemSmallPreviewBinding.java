/*
 * Binds the small preview item layout, a LinearLayout root holding a frame, an image and a
 * progress bar. inflate creates the views and hands the root to bind, which finds all three
 * children by id or throws naming the first missing one.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemSmallPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final ImageView ivSmallPreview;

  @NonNull
  public final ProgressBar pdPreview;

  /**
   * Private, so instances exist only after bind finds all three children.
   */
  private ItemSmallPreviewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPreview,
      @NonNull ImageView ivSmallPreview, @NonNull ProgressBar pdPreview) {
    this.rootView = rootView;
    this.flPreview = flPreview;
    this.ivSmallPreview = ivSmallPreview;
    this.pdPreview = pdPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the root is added to it afterwards when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_small_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup skips the return and falls through to the throw, with id naming the view
    // that was not found.
    missingId: {
      // These resource ids use underscores, so errors report names such as id/pd_preview and not
      // the field names.
      id = R.id.fl_preview;
      FrameLayout flPreview = rootView.findViewById(id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.iv_small_preview;
      ImageView ivSmallPreview = rootView.findViewById(id);
      if (ivSmallPreview == null) {
        break missingId;
      }

      id = R.id.pd_preview;
      ProgressBar pdPreview = rootView.findViewById(id);
      if (pdPreview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though all three lookups
      // succeeded.
      return new ItemSmallPreviewBinding((LinearLayout) rootView, flPreview, ivSmallPreview,
          pdPreview);
    }
    // If fl_preview alone is missing, the first lookup fails and the message names fl_preview,
    // before the other two are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
