/*
 * Holds the views of the dialog_bag_credentials layout under a CardView root: one
 * AutoCompleteTextView, two CardViews, one ImageView, two ProgressBars and two Spinners, each as a
 * public final field. inflate builds the tree and passes its root to bind. bind finds each view by
 * id in declaration order and throws a NullPointerException naming the first one missing, so a
 * binding that is returned holds all eight views.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * The private constructor leaves bind as the only factory, so every field was non-null when the
 * instance was made.
 */
public final class DialogBagCredentialsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AutoCompleteTextView actvDestination;

  @NonNull
  public final CardView cvCancel;

  @NonNull
  public final CardView cvOk;

  @NonNull
  public final ImageView ivIconInfo;

  @NonNull
  public final ProgressBar pbCoLoader;

  @NonNull
  public final ProgressBar pbDestination;

  @NonNull
  public final Spinner spCoLoader;

  @NonNull
  public final Spinner spMode;

  private DialogBagCredentialsBinding(@NonNull CardView rootView,
      @NonNull AutoCompleteTextView actvDestination, @NonNull CardView cvCancel,
      @NonNull CardView cvOk, @NonNull ImageView ivIconInfo, @NonNull ProgressBar pbCoLoader,
      @NonNull ProgressBar pbDestination, @NonNull Spinner spCoLoader, @NonNull Spinner spMode) {
    this.rootView = rootView;
    this.actvDestination = actvDestination;
    this.cvCancel = cvCancel;
    this.cvOk = cvOk;
    this.ivIconInfo = ivIconInfo;
    this.pbCoLoader = pbCoLoader;
    this.pbDestination = pbDestination;
    this.spCoLoader = spCoLoader;
    this.spMode = spMode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBagCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBagCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root and not parent. parent is
    // still passed so that LayoutParams are built for its type.
    View root = inflater.inflate(R.layout.dialog_bag_credentials, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBagCredentialsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // Any null lookup breaks out to the throw below, with id naming the view that was not found.
    // Views later in the order are not checked.
    missingId: {
      id = R.id.actvDestination;
      // Throws ClassCastException if the element with this id exists but is not an
      // AutoCompleteTextView; the same holds for each typed cast below.
      AutoCompleteTextView actvDestination = (AutoCompleteTextView) rootView.findViewById(id);
      if (actvDestination == null) {
        break missingId;
      }

      id = R.id.cvCancel;
      CardView cvCancel = (CardView) rootView.findViewById(id);
      if (cvCancel == null) {
        break missingId;
      }

      id = R.id.cvOk;
      CardView cvOk = (CardView) rootView.findViewById(id);
      if (cvOk == null) {
        break missingId;
      }

      id = R.id.ivIconInfo;
      ImageView ivIconInfo = (ImageView) rootView.findViewById(id);
      if (ivIconInfo == null) {
        break missingId;
      }

      id = R.id.pbCoLoader;
      ProgressBar pbCoLoader = (ProgressBar) rootView.findViewById(id);
      if (pbCoLoader == null) {
        break missingId;
      }

      id = R.id.pbDestination;
      ProgressBar pbDestination = (ProgressBar) rootView.findViewById(id);
      if (pbDestination == null) {
        break missingId;
      }

      id = R.id.spCoLoader;
      Spinner spCoLoader = (Spinner) rootView.findViewById(id);
      if (spCoLoader == null) {
        break missingId;
      }

      id = R.id.spMode;
      Spinner spMode = (Spinner) rootView.findViewById(id);
      if (spMode == null) {
        break missingId;
      }

      // Reached only when all eight views were found; rootView must also be a CardView, or the
      // cast fails.
      return new DialogBagCredentialsBinding((CardView) rootView, actvDestination, cvCancel, cvOk,
          ivIconInfo, pbCoLoader, pbDestination, spCoLoader, spMode);
    }
    // Example: if only spMode is missing, the first seven lookups pass, id is R.id.spMode, and the
    // message ends with id/spMode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
