/*
 * Holds the views of the activity_view_cctracking layout: a LinearLayout root with a back image, a
 * progress bar, two text views and a WebView. inflate creates the tree and passes it to bind,
 * which checks the five child IDs and returns a binding whose fields are all non-null.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ActivityViewCctrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvCourierName;

  @NonNull
  public final TextView tvRefNo;

  /**
   * Like the other fields, this is only a reference: the binding sets no property on the WebView
   * or on any other view.
   */
  @NonNull
  public final WebView webView;

  private ActivityViewCctrackingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvCourierName, @NonNull TextView tvRefNo,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pbLoading = pbLoading;
    this.tvCourierName = tvCourierName;
    this.tvRefNo = tvRefNo;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewCctrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewCctrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params at inflation; attaching happens
    // through addView, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_view_cctracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewCctrackingBinding bind(@NonNull View rootView) {
    int id;
    // A null at any of the five lookups skips the constructor; for example, a layout without
    // webView passes four checks and breaks on the fifth with id holding R.id.webView.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvCourierName;
      TextView tvCourierName = rootView.findViewById(id);
      if (tvCourierName == null) {
        break missingId;
      }

      id = R.id.tvRefNo;
      TextView tvRefNo = rootView.findViewById(id);
      if (tvRefNo == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityViewCctrackingBinding((LinearLayout) rootView, ivBack, pbLoading,
          tvCourierName, tvRefNo, webView);
    }
    // The thrown type is NullPointerException, so code that wants to handle a layout lacking a
    // required view has to catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
