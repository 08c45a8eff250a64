/*
 * Gives typed access to the thirteen child views of the dialog_manifest_details layout under a
 * CardView root: three nested CardViews, an AutoCompleteTextView, three EditTexts, an ImageView, a
 * ProgressBar, a Spinner and three TextViews. Both inflate overloads build the view tree and then
 * hand it to bind. bind looks up each id in turn and builds the binding only when every lookup
 * succeeds. The first missing id stops the lookup and is reported in a NullPointerException. The
 * fields are final, so a binding keeps pointing at the views of the one tree it was built from.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogManifestDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvActDest;

  @NonNull
  public final CardView cvMode;

  @NonNull
  public final CardView cvRemarks;

  @NonNull
  public final AutoCompleteTextView etActualDestination;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ProgressBar pbActualDestination;

  @NonNull
  public final Spinner spMode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConsignment;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so only bind can build an instance, and only once all thirteen views have been found.
   */
  private DialogManifestDetailsBinding(@NonNull CardView rootView, @NonNull CardView cvActDest,
      @NonNull CardView cvMode, @NonNull CardView cvRemarks,
      @NonNull AutoCompleteTextView etActualDestination, @NonNull EditText etCount,
      @NonNull EditText etRemarks, @NonNull EditText etWeight, @NonNull ImageView ivClear,
      @NonNull ProgressBar pbActualDestination, @NonNull Spinner spMode,
      @NonNull TextView tvCancel, @NonNull TextView tvConsignment, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cvActDest = cvActDest;
    this.cvMode = cvMode;
    this.cvRemarks = cvRemarks;
    this.etActualDestination = etActualDestination;
    this.etCount = etCount;
    this.etRemarks = etRemarks;
    this.etWeight = etWeight;
    this.ivClear = ivClear;
    this.pbActualDestination = pbActualDestination;
    this.spMode = spMode;
    this.tvCancel = tvCancel;
    this.tvConsignment = tvConsignment;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManifestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's layout_* attributes unresolved and the view
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManifestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens separately
    // below, and it throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_manifest_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManifestDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // The checks run in field order, so when several views are missing, for example cvMode and
      // spMode, only the first one, cvMode, is reported.
      id = R.id.cvActDest;
      CardView cvActDest = rootView.findViewById(id);
      if (cvActDest == null) {
        break missingId;
      }

      id = R.id.cvMode;
      CardView cvMode = rootView.findViewById(id);
      if (cvMode == null) {
        break missingId;
      }

      id = R.id.cvRemarks;
      CardView cvRemarks = rootView.findViewById(id);
      if (cvRemarks == null) {
        break missingId;
      }

      id = R.id.etActualDestination;
      // The result is cast to AutoCompleteTextView on assignment. If a plain EditText carried this
      // id, a ClassCastException would be thrown here rather than the NullPointerException below.
      AutoCompleteTextView etActualDestination = rootView.findViewById(id);
      if (etActualDestination == null) {
        break missingId;
      }

      id = R.id.etCount;
      EditText etCount = rootView.findViewById(id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.etWeight;
      EditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.pbActualDestination;
      ProgressBar pbActualDestination = rootView.findViewById(id);
      if (pbActualDestination == null) {
        break missingId;
      }

      id = R.id.spMode;
      // The same generic cast applies here: the view with id spMode must be a Spinner or one of
      // its subclasses.
      Spinner spMode = rootView.findViewById(id);
      if (spMode == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConsignment;
      TextView tvConsignment = rootView.findViewById(id);
      if (tvConsignment == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The root itself is cast to CardView. Binding a view whose root has another class throws
      // ClassCastException here.
      return new DialogManifestDetailsBinding((CardView) rootView, cvActDest, cvMode, cvRemarks,
          etActualDestination, etCount, etRemarks, etWeight, ivClear, pbActualDestination, spMode,
          tvCancel, tvConsignment, tvSave);
    }
    // Runs only after a break, with id holding the id that failed. getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
