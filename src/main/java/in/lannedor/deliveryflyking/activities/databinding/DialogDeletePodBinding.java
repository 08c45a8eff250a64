/*
 * Gives typed access to the views of the dialog_delete_pod layout, whose root is a LinearLayout.
 * It holds yes and no FrameLayout buttons with inner Buttons, two progress bars, a cancel frame
 * and a message TextView. inflate builds the tree and hands its root to bind. bind looks up the
 * eight required IDs and creates the binding only when all of them are present; otherwise it
 * throws with the first missing ID's name.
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

/**
 * Unlike the card-based dialogs, this binding's root type is LinearLayout, and that is what
 * getRoot returns.
 */
public final class DialogDeletePodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancelDelete;

  @NonNull
  public final FrameLayout deletePodNo;

  @NonNull
  public final ProgressBar deletePodProgressbar;

  @NonNull
  public final FrameLayout deletePodYes;

  @NonNull
  public final ProgressBar noProgress;

  @NonNull
  public final Button noText;

  @NonNull
  public final Button textYes;

  @NonNull
  public final TextView tvText;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private DialogDeletePodBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cancelDelete, @NonNull FrameLayout deletePodNo,
      @NonNull ProgressBar deletePodProgressbar, @NonNull FrameLayout deletePodYes,
      @NonNull ProgressBar noProgress, @NonNull Button noText, @NonNull Button textYes,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cancelDelete = cancelDelete;
    this.deletePodNo = deletePodNo;
    this.deletePodProgressbar = deletePodProgressbar;
    this.deletePodYes = deletePodYes;
    this.noProgress = noProgress;
    this.noText = noText;
    this.textYes = textYes;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, not a CardView, so callers must not cast it to one.
    return rootView;
  }

  @NonNull
  public static DialogDeletePodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeletePodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here; the inflater does not attach the root.
    View root = inflater.inflate(R.layout.dialog_delete_pod, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeletePodBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Snake-case IDs map to camel-case fields, for example R.id.cancel_delete to cancelDelete
      // and R.id.delete_pod_no to deletePodNo, while noText and tvText keep their ID spelling.
      id = R.id.cancel_delete;
      FrameLayout cancelDelete = rootView.findViewById(id);
      if (cancelDelete == null) {
        break missingId;
      }

      id = R.id.delete_pod_no;
      FrameLayout deletePodNo = rootView.findViewById(id);
      if (deletePodNo == null) {
        break missingId;
      }

      id = R.id.delete_pod_progressbar;
      ProgressBar deletePodProgressbar = rootView.findViewById(id);
      if (deletePodProgressbar == null) {
        break missingId;
      }

      id = R.id.delete_pod_yes;
      FrameLayout deletePodYes = rootView.findViewById(id);
      if (deletePodYes == null) {
        break missingId;
      }

      id = R.id.no_progress;
      ProgressBar noProgress = rootView.findViewById(id);
      if (noProgress == null) {
        break missingId;
      }

      id = R.id.noText;
      Button noText = rootView.findViewById(id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.text_yes;
      Button textYes = rootView.findViewById(id);
      if (textYes == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with any other root type throws
      // ClassCastException here.
      return new DialogDeletePodBinding((LinearLayout) rootView, cancelDelete, deletePodNo,
          deletePodProgressbar, deletePodYes, noProgress, noText, textYes, tvText);
    }
    // Reports the resource name of the first ID that findViewById could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
