/*
 * Exposes the layout dialog_skyking_info as typed fields: a FrameLayout root with a ProgressBar,
 * an ImageView and a WebView. inflate creates the tree and calls bind. bind resolves the three ids
 * in order and builds the holder, or throws with the resource name of the first one that is
 * absent.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogSkykingInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar bannerProgress;

  @NonNull
  public final ImageView ivDismissAlert;

  @NonNull
  public final WebView webview;

  /**
   * Private, so each instance comes from bind with all three views present.
   */
  private DialogSkykingInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar bannerProgress, @NonNull ImageView ivDismissAlert,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.bannerProgress = bannerProgress;
    this.ivDismissAlert = ivDismissAlert;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkykingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkykingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added by hand, so parent must be non-null.
    // Otherwise parent only shapes LayoutParams.
    View root = inflater.inflate(R.layout.dialog_skyking_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkykingInfoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bannerProgress;
      ProgressBar bannerProgress = rootView.findViewById(id);
      if (bannerProgress == null) {
        break missingId;
      }

      // The resource id ivDismiss_alert feeds the field ivDismissAlert. A failure here reports the
      // resource name with the underscore, not the field name.
      id = R.id.ivDismiss_alert;
      ImageView ivDismissAlert = rootView.findViewById(id);
      if (ivDismissAlert == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new DialogSkykingInfoBinding((FrameLayout) rootView, bannerProgress, ivDismissAlert,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
