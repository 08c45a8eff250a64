/*
 * Binds the dialog_choose_upload_image layout, whose root is a CardView, to two child CardView
 * references. inflate builds the layout and passes its root to bind, which looks up cvHasImage and
 * then cvNoImage and throws, naming whichever is absent first.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogChooseUploadImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvHasImage;

  @NonNull
  public final CardView cvNoImage;

  private DialogChooseUploadImageBinding(@NonNull CardView rootView, @NonNull CardView cvHasImage,
      @NonNull CardView cvNoImage) {
    this.rootView = rootView;
    this.cvHasImage = cvHasImage;
    this.cvNoImage = cvNoImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only when asked, so a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_choose_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseUploadImageBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out; its id is reported below.
    int id;
    missingId: {
      id = R.id.cvHasImage;
      CardView cvHasImage = rootView.findViewById(id);
      if (cvHasImage == null) {
        break missingId;
      }

      id = R.id.cvNoImage;
      CardView cvNoImage = rootView.findViewById(id);
      if (cvNoImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the root to be a CardView.
      return new DialogChooseUploadImageBinding((CardView) rootView, cvHasImage, cvNoImage);
    }
    // id still holds the id of the lookup that missed, so the message names that view, for example
    // cvNoImage when only cvHasImage was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
