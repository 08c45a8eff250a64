/*
 * Gives typed access to the views of the dialog_create_manifest_bag layout, so callers can read
 * and change the form without looking views up again. Both inflate overloads build the view tree
 * and pass its root to bind. bind resolves every required ID under that root, and only when all
 * twelve are found does it call the private constructor. A missing view ends in an exception, so a
 * partly filled binding is never returned. The fields are assigned once and stay fixed for the
 * life of the binding.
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

/**
 * Wraps a layout whose root is a CardView; getRoot hands back that same card, which bind cast from
 * its argument.
 */
public final class DialogCreateManifestBagBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AutoCompleteTextView actvDestination;

  @NonNull
  public final CardView cvCancel;

  @NonNull
  public final CardView cvSave;

  @NonNull
  public final EditText etBagNumber;

  @NonNull
  public final EditText etBagWeight;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final ImageView ivIconInfo;

  @NonNull
  public final ProgressBar pbDestination;

  @NonNull
  public final Spinner spCoLoader;

  @NonNull
  public final Spinner spMode;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvSave;

  /**
   * Private so instances come only from bind, after each argument has already been checked for
   * null.
   */
  private DialogCreateManifestBagBinding(@NonNull CardView rootView,
      @NonNull AutoCompleteTextView actvDestination, @NonNull CardView cvCancel,
      @NonNull CardView cvSave, @NonNull EditText etBagNumber, @NonNull EditText etBagWeight,
      @NonNull EditText etRemarks, @NonNull ImageView ivIconInfo,
      @NonNull ProgressBar pbDestination, @NonNull Spinner spCoLoader, @NonNull Spinner spMode,
      @NonNull TextView tvLoading, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.actvDestination = actvDestination;
    this.cvCancel = cvCancel;
    this.cvSave = cvSave;
    this.etBagNumber = etBagNumber;
    this.etBagWeight = etBagWeight;
    this.etRemarks = etRemarks;
    this.ivIconInfo = ivIconInfo;
    this.pbDestination = pbDestination;
    this.spCoLoader = spCoLoader;
    this.spMode = spMode;
    this.tvLoading = tvLoading;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateManifestBagBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no parent to turn them into
    // LayoutParams, and nothing is attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateManifestBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach, so inflate returns the layout's own root
    // and not the parent; supplying parent still lets the inflater build matching LayoutParams.
    View root = inflater.inflate(R.layout.dialog_create_manifest_bag, parent, false);
    // Attaching needs a non-null parent; with true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateManifestBagBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block with id still holding the ID that failed. For example, if
    // etBagWeight is absent, id is R.id.etBagWeight and the lookups after it never run.
    missingId: {
      id = R.id.actvDestination;
      AutoCompleteTextView actvDestination = rootView.findViewById(id);
      if (actvDestination == null) {
        break missingId;
      }

      id = R.id.cvCancel;
      CardView cvCancel = rootView.findViewById(id);
      if (cvCancel == null) {
        break missingId;
      }

      id = R.id.cvSave;
      CardView cvSave = rootView.findViewById(id);
      if (cvSave == null) {
        break missingId;
      }

      id = R.id.etBagNumber;
      EditText etBagNumber = rootView.findViewById(id);
      if (etBagNumber == null) {
        break missingId;
      }

      id = R.id.etBagWeight;
      EditText etBagWeight = rootView.findViewById(id);
      if (etBagWeight == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.ivIconInfo;
      ImageView ivIconInfo = rootView.findViewById(id);
      if (ivIconInfo == null) {
        break missingId;
      }

      id = R.id.pbDestination;
      ProgressBar pbDestination = rootView.findViewById(id);
      if (pbDestination == null) {
        break missingId;
      }

      id = R.id.spCoLoader;
      Spinner spCoLoader = rootView.findViewById(id);
      if (spCoLoader == null) {
        break missingId;
      }

      id = R.id.spMode;
      Spinner spMode = rootView.findViewById(id);
      if (spMode == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here, even though every child was found.
      return new DialogCreateManifestBagBinding((CardView) rootView, actvDestination, cvCancel,
          cvSave, etBagNumber, etBagWeight, etRemarks, ivIconInfo, pbDestination, spCoLoader,
          spMode, tvLoading, tvSave);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // message; an ID unknown to these resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
