/*
 * Binds four views of the dialog_notification_content layout to final fields under a CardView
 * root: an ImageView, a WebView, a ProgressBar and a TextView. Callers either use inflate, which
 * delegates to bind, or call bind on an existing view. bind checks the ids in order and throws
 * naming the first one it cannot find.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogNotificationContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDismissNotificationDialog;

  /**
   * Typed WebView, so the view at notification_banner_image must be a WebView or a subclass; an
   * ImageView there would make the lookup throw ClassCastException.
   */
  @NonNull
  public final WebView notificationBannerImage;

  @NonNull
  public final ProgressBar notificationProgress;

  @NonNull
  public final TextView tvNotificationMessage;

  private DialogNotificationContentBinding(@NonNull CardView rootView,
      @NonNull ImageView ivDismissNotificationDialog, @NonNull WebView notificationBannerImage,
      @NonNull ProgressBar notificationProgress, @NonNull TextView tvNotificationMessage) {
    this.rootView = rootView;
    this.ivDismissNotificationDialog = ivDismissNotificationDialog;
    this.notificationBannerImage = notificationBannerImage;
    this.notificationProgress = notificationProgress;
    this.tvNotificationMessage = tvNotificationMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches the inflated root itself; attachToParent only triggers the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_notification_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id mixes camel and snake case (ivDismiss_notification_dialog) and maps to the field
      // ivDismissNotificationDialog, so the layout must use the id exactly as written here.
      id = R.id.ivDismiss_notification_dialog;
      ImageView ivDismissNotificationDialog = rootView.findViewById(id);
      if (ivDismissNotificationDialog == null) {
        break missingId;
      }

      id = R.id.notification_banner_image;
      WebView notificationBannerImage = rootView.findViewById(id);
      if (notificationBannerImage == null) {
        break missingId;
      }

      id = R.id.notification_progress;
      ProgressBar notificationProgress = rootView.findViewById(id);
      if (notificationProgress == null) {
        break missingId;
      }

      id = R.id.tvNotificationMessage;
      TextView tvNotificationMessage = rootView.findViewById(id);
      if (tvNotificationMessage == null) {
        break missingId;
      }

      // The CardView cast runs only after all four lookups have returned non-null views.
      return new DialogNotificationContentBinding((CardView) rootView, ivDismissNotificationDialog,
          notificationBannerImage, notificationProgress, tvNotificationMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
