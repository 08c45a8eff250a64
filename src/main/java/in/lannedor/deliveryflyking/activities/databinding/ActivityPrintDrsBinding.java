/*
 * Binds the print-DRS layout, whose root is a RelativeLayout, to typed final fields. Inflating
 * goes through inflate, which hands the new root to bind. bind finds the three cards, the progress
 * bar and the web view by id, uses the root itself as relPrintDrs, and then calls the private
 * constructor. Any view absent from the layout causes a NullPointerException naming its id instead
 * of a binding with null fields.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ActivityPrintDrsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvDownloadDrs;

  @NonNull
  public final CardView cvPrintDrs;

  @NonNull
  public final CardView cvShareDrs;

  @NonNull
  public final ProgressBar progressBarDrs;

  @NonNull
  public final RelativeLayout relPrintDrs;

  @NonNull
  public final WebView webview;

  private ActivityPrintDrsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvDownloadDrs, @NonNull CardView cvPrintDrs, @NonNull CardView cvShareDrs,
      @NonNull ProgressBar progressBarDrs, @NonNull RelativeLayout relPrintDrs,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.cvDownloadDrs = cvDownloadDrs;
    this.cvPrintDrs = cvPrintDrs;
    this.cvShareDrs = cvShareDrs;
    this.progressBarDrs = progressBarDrs;
    this.relPrintDrs = relPrintDrs;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintDrsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintDrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout parameters here; it is attached on the
    // next line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_print_drs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintDrsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the constructor and leaves id on the lookup that failed;
    // lookups run in field order, so only the first gap is reported.
    missingId: {
      id = R.id.cvDownloadDrs;
      CardView cvDownloadDrs = rootView.findViewById(id);
      if (cvDownloadDrs == null) {
        break missingId;
      }

      id = R.id.cvPrintDrs;
      CardView cvPrintDrs = rootView.findViewById(id);
      if (cvPrintDrs == null) {
        break missingId;
      }

      id = R.id.cvShareDrs;
      CardView cvShareDrs = rootView.findViewById(id);
      if (cvShareDrs == null) {
        break missingId;
      }

      id = R.id.progressBarDrs;
      ProgressBar progressBarDrs = rootView.findViewById(id);
      if (progressBarDrs == null) {
        break missingId;
      }

      // relPrintDrs is the root itself rather than a child found by id, so it is never missing;
      // the cast throws ClassCastException before webview is checked if the root is not a
      // RelativeLayout.
      RelativeLayout relPrintDrs = (RelativeLayout) rootView;

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityPrintDrsBinding((RelativeLayout) rootView, cvDownloadDrs, cvPrintDrs,
          cvShareDrs, progressBarDrs, relPrintDrs, webview);
    }
    // Resolves the recorded id to its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
