/*
 * Maps the activity_view_pod layout onto typed fields: a RelativeLayout root containing three card
 * views, a linear layout, a progress bar, two relative layouts, a text view and a WebView. inflate
 * passes the new tree to bind, bind finds the nine children in field order, and the private
 * constructor only stores what bind found. A layout missing any of the nine IDs yields no binding,
 * only an exception naming that ID.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ActivityViewPodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvPrintPod;

  @NonNull
  public final CardView cvSharePod;

  @NonNull
  public final CardView fabDownload;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final ProgressBar progressBarPod;

  @NonNull
  public final RelativeLayout relEmpty;

  @NonNull
  public final RelativeLayout relView;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final WebView webview;

  /**
   * Parameter order must match the argument order in bind's constructor call; three CardView and
   * two RelativeLayout parameters share types, so a swap would still compile.
   */
  private ActivityViewPodBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvPrintPod,
      @NonNull CardView cvSharePod, @NonNull CardView fabDownload, @NonNull LinearLayout llOptions,
      @NonNull ProgressBar progressBarPod, @NonNull RelativeLayout relEmpty,
      @NonNull RelativeLayout relView, @NonNull TextView tvReceiver, @NonNull WebView webview) {
    this.rootView = rootView;
    this.cvPrintPod = cvPrintPod;
    this.cvSharePod = cvSharePod;
    this.fabDownload = fabDownload;
    this.llOptions = llOptions;
    this.progressBarPod = progressBarPod;
    this.relEmpty = relEmpty;
    this.relView = relView;
    this.tvReceiver = tvReceiver;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewPodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed here, so every binding of this class wraps an activity_view_pod
    // tree whatever parent is passed.
    View root = inflater.inflate(R.layout.activity_view_pod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPodBinding bind(@NonNull View rootView) {
    int id;
    // Each typed local receives findViewById's generic result with a cast, so a view of another
    // class under one of these IDs throws ClassCastException before its null check; for example,
    // the view under fabDownload must be a CardView.
    missingId: {
      id = R.id.cvPrintPod;
      CardView cvPrintPod = rootView.findViewById(id);
      if (cvPrintPod == null) {
        break missingId;
      }

      id = R.id.cvSharePod;
      CardView cvSharePod = rootView.findViewById(id);
      if (cvSharePod == null) {
        break missingId;
      }

      id = R.id.fabDownload;
      CardView fabDownload = rootView.findViewById(id);
      if (fabDownload == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayout llOptions = rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.progressBarPod;
      ProgressBar progressBarPod = rootView.findViewById(id);
      if (progressBarPod == null) {
        break missingId;
      }

      id = R.id.relEmpty;
      RelativeLayout relEmpty = rootView.findViewById(id);
      if (relEmpty == null) {
        break missingId;
      }

      id = R.id.relView;
      RelativeLayout relView = rootView.findViewById(id);
      if (relView == null) {
        break missingId;
      }

      id = R.id.tvReceiver;
      TextView tvReceiver = rootView.findViewById(id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Because rootView is cast to RelativeLayout only here, bind accepts any View argument, yet
      // it fails if the root is not a RelativeLayout even when all nine children exist.
      return new ActivityViewPodBinding((RelativeLayout) rootView, cvPrintPod, cvSharePod,
          fabDownload, llOptions, progressBarPod, relEmpty, relView, tvReceiver, webview);
    }
    // id still holds the last assigned value, which is the failed lookup, since no assignment
    // follows a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
