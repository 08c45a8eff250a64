/*
 * Holds direct references to the views of the dialog_choose_upload layout so callers do not have
 * to look them up again. inflate builds the layout and hands its root to bind, or a caller runs
 * bind on a tree it already has. bind resolves nine child ids in a fixed order and either builds
 * the binding or throws, naming the first id it could not find.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogChooseUploadBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvCamera;

  @NonNull
  public final CardView cvChooseImages;

  @NonNull
  public final CardView cvChoosePDF;

  @NonNull
  public final CardView cvGallery;

  @NonNull
  public final ImageView deletePreviousPod;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llChooseExtra;

  @NonNull
  public final LinearLayout llIsAvailablePod;

  @NonNull
  public final ImageView previousPod;

  private DialogChooseUploadBinding(@NonNull LinearLayout rootView, @NonNull CardView cvCamera,
      @NonNull CardView cvChooseImages, @NonNull CardView cvChoosePDF, @NonNull CardView cvGallery,
      @NonNull ImageView deletePreviousPod, @NonNull ImageView ivBack,
      @NonNull LinearLayout llChooseExtra, @NonNull LinearLayout llIsAvailablePod,
      @NonNull ImageView previousPod) {
    this.rootView = rootView;
    this.cvCamera = cvCamera;
    this.cvChooseImages = cvChooseImages;
    this.cvChoosePDF = cvChoosePDF;
    this.cvGallery = cvGallery;
    this.deletePreviousPod = deletePreviousPod;
    this.ivBack = ivBack;
    this.llChooseExtra = llChooseExtra;
    this.llIsAvailablePod = llIsAvailablePod;
    this.previousPod = previousPod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with false for attaching, so parent only supplies layout
   * parameters, and the root is then added by hand. Passing true with a null parent fails at
   * addView, so a parent is required whenever attachToParent is true.
   */
  @NonNull
  public static DialogChooseUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the id checks, the cast in the final constructor call needs rootView to be a
   * LinearLayout; any other root type throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static DialogChooseUploadBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out; its id is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a miss it still holds that view's id. For
      // example, if cvCamera is found but cvChooseImages is not, the message names cvChooseImages
      // and no later view is searched.
      id = R.id.cvCamera;
      CardView cvCamera = rootView.findViewById(id);
      if (cvCamera == null) {
        break missingId;
      }

      id = R.id.cvChooseImages;
      CardView cvChooseImages = rootView.findViewById(id);
      if (cvChooseImages == null) {
        break missingId;
      }

      id = R.id.cvChoosePDF;
      CardView cvChoosePDF = rootView.findViewById(id);
      if (cvChoosePDF == null) {
        break missingId;
      }

      id = R.id.cvGallery;
      CardView cvGallery = rootView.findViewById(id);
      if (cvGallery == null) {
        break missingId;
      }

      id = R.id.delete_previous_pod;
      ImageView deletePreviousPod = rootView.findViewById(id);
      if (deletePreviousPod == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llChooseExtra;
      LinearLayout llChooseExtra = rootView.findViewById(id);
      if (llChooseExtra == null) {
        break missingId;
      }

      id = R.id.ll_isAvailablePod;
      LinearLayout llIsAvailablePod = rootView.findViewById(id);
      if (llIsAvailablePod == null) {
        break missingId;
      }

      id = R.id.previous_pod;
      ImageView previousPod = rootView.findViewById(id);
      if (previousPod == null) {
        break missingId;
      }

      return new DialogChooseUploadBinding((LinearLayout) rootView, cvCamera, cvChooseImages,
          cvChoosePDF, cvGallery, deletePreviousPod, ivBack, llChooseExtra, llIsAvailablePod,
          previousPod);
    }
    // Turns the numeric id back into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
