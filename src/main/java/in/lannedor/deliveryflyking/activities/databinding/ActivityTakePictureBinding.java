/*
 * Collects the views of the activity_take_picture layout into one object: a FrameLayout root plus
 * a floating action button, two frame layouts, an image view, a linear layout, a RecyclerView and
 * two text views. inflate builds the layout and hands its root to bind, and bind can also be
 * called on a tree inflated elsewhere. bind looks up each child ID once, so later code reads the
 * public fields instead of searching the tree again. The constructor is private, so every instance
 * comes from a bind call that found all eight children.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.lannedor.deliveryflyking.activities.R;

public final class ActivityTakePictureBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout; that type comes from the cast in bind, which throws
   * ClassCastException if the layout's top view is any other class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabUploadPod;

  @NonNull
  public final FrameLayout flCameraLayout;

  @NonNull
  public final FrameLayout flCaptureImage;

  @NonNull
  public final ImageView ivPreviewToggle;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAvailableClick;

  @NonNull
  public final TextView tvClickDelayTimer;

  private ActivityTakePictureBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabUploadPod, @NonNull FrameLayout flCameraLayout,
      @NonNull FrameLayout flCaptureImage, @NonNull ImageView ivPreviewToggle,
      @NonNull LinearLayout llPreview, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAvailableClick, @NonNull TextView tvClickDelayTimer) {
    this.rootView = rootView;
    this.fabUploadPod = fabUploadPod;
    this.flCameraLayout = flCameraLayout;
    this.flCaptureImage = flCaptureImage;
    this.ivPreviewToggle = ivPreviewToggle;
    this.llPreview = llPreview;
    this.recyclerView = recyclerView;
    this.tvAvailableClick = tvAvailableClick;
    this.tvClickDelayTimer = tvClickDelayTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back detached and its layout_ attributes
    // are not turned into layout params until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when a parent is given: the parent still supplies
    // layout params for the root, and attaching is done by addView below only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePictureBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves this block it still holds the ID that
    // came back null; for example, if only tvClickDelayTimer is absent, seven lookups pass and the
    // eighth breaks with id equal to R.id.tvClickDelayTimer.
    missingId: {
      id = R.id.fabUploadPod;
      FloatingActionButton fabUploadPod = rootView.findViewById(id);
      if (fabUploadPod == null) {
        break missingId;
      }

      id = R.id.flCameraLayout;
      FrameLayout flCameraLayout = rootView.findViewById(id);
      if (flCameraLayout == null) {
        break missingId;
      }

      id = R.id.flCaptureImage;
      FrameLayout flCaptureImage = rootView.findViewById(id);
      if (flCaptureImage == null) {
        break missingId;
      }

      id = R.id.ivPreviewToggle;
      ImageView ivPreviewToggle = rootView.findViewById(id);
      if (ivPreviewToggle == null) {
        break missingId;
      }

      id = R.id.llPreview;
      LinearLayout llPreview = rootView.findViewById(id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAvailableClick;
      TextView tvAvailableClick = rootView.findViewById(id);
      if (tvAvailableClick == null) {
        break missingId;
      }

      id = R.id.tvClickDelayTimer;
      TextView tvClickDelayTimer = rootView.findViewById(id);
      if (tvClickDelayTimer == null) {
        break missingId;
      }

      return new ActivityTakePictureBinding((FrameLayout) rootView, fabUploadPod, flCameraLayout,
          flCaptureImage, ivPreviewToggle, llPreview, recyclerView, tvAvailableClick,
          tvClickDelayTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
