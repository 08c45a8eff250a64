/*
 * Gives typed access to the views of the dialog_merge_pdf layout under a LinearLayout root: three
 * FrameLayouts, two ProgressBars, two Buttons and a TextView. Both inflate overloads pass the
 * inflated tree to bind. bind looks up each view in order and builds the binding only when all
 * eight are present. The first id it cannot find is reported by name in a NullPointerException.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogMergePdfBinding implements ViewBinding {
  /**
   * Private behind getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancelMerging;

  @NonNull
  public final FrameLayout mergeNo;

  @NonNull
  public final FrameLayout mergeYes;

  @NonNull
  public final ProgressBar noProgress;

  @NonNull
  public final Button noText;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ProgressBar yesProgress;

  @NonNull
  public final Button yesText;

  /**
   * Only bind calls this, after every view has passed its null check, so each field is non-null.
   */
  private DialogMergePdfBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cancelMerging, @NonNull FrameLayout mergeNo,
      @NonNull FrameLayout mergeYes, @NonNull ProgressBar noProgress, @NonNull Button noText,
      @NonNull TextView tvText, @NonNull ProgressBar yesProgress, @NonNull Button yesText) {
    this.rootView = rootView;
    this.cancelMerging = cancelMerging;
    this.mergeNo = mergeNo;
    this.mergeYes = mergeYes;
    this.noProgress = noProgress;
    this.noText = noText;
    this.tvText = tvText;
    this.yesProgress = yesProgress;
    this.yesText = yesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMergePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root keeps no layout_* params, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMergePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below. A true attachToParent with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_merge_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMergePdfBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // The layout ids use underscores while the fields use camelCase. For example, id
      // cancel_merging is stored in cancelMerging, so renaming an id means updating the matching
      // R.id reference here.
      id = R.id.cancel_merging;
      FrameLayout cancelMerging = rootView.findViewById(id);
      if (cancelMerging == null) {
        break missingId;
      }

      id = R.id.merge_no;
      FrameLayout mergeNo = rootView.findViewById(id);
      if (mergeNo == null) {
        break missingId;
      }

      id = R.id.merge_yes;
      FrameLayout mergeYes = rootView.findViewById(id);
      if (mergeYes == null) {
        break missingId;
      }

      id = R.id.no_progress;
      ProgressBar noProgress = rootView.findViewById(id);
      if (noProgress == null) {
        break missingId;
      }

      // noText is assigned as a Button, so a view with this id but of another class throws
      // ClassCastException on assignment.
      id = R.id.noText;
      Button noText = rootView.findViewById(id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Checked after the TextView, so if both yes_progress and yesText were missing, the message
      // would name yes_progress.
      id = R.id.yes_progress;
      ProgressBar yesProgress = rootView.findViewById(id);
      if (yesProgress == null) {
        break missingId;
      }

      id = R.id.yesText;
      Button yesText = rootView.findViewById(id);
      if (yesText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, or a ClassCastException is thrown.
      return new DialogMergePdfBinding((LinearLayout) rootView, cancelMerging, mergeNo, mergeYes,
          noProgress, noText, tvText, yesProgress, yesText);
    }
    // Reached only through a break. getResourceName turns the failed numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
