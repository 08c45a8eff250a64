/*
 * Binds the dialog_filter layout, an AutoCompleteTextView and a nested CardView under a CardView
 * root. inflate builds the tree and hands the root to bind. bind resolves both children by ID in
 * that order and builds the holder only if both exist; otherwise it throws naming the first
 * missing ID.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AutoCompleteTextView actvBranch;

  /**
   * A CardView nested in the tree, not the root; both have the same type but are found
   * differently, this one by R.id.cvFilter.
   */
  @NonNull
  public final CardView cvFilter;

  private DialogFilterBinding(@NonNull CardView rootView,
      @NonNull AutoCompleteTextView actvBranch, @NonNull CardView cvFilter) {
    this.rootView = rootView;
    this.actvBranch = actvBranch;
    this.cvFilter = cvFilter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; attaching is done by addView below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      id = R.id.actvBranch;
      AutoCompleteTextView actvBranch = rootView.findViewById(id);
      if (actvBranch == null) {
        break missingId;
      }

      // Reached only after actvBranch was found, so if both views are missing the error names
      // actvBranch.
      id = R.id.cvFilter;
      CardView cvFilter = rootView.findViewById(id);
      if (cvFilter == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a CardView, or ClassCastException is
      // thrown here.
      return new DialogFilterBinding((CardView) rootView, actvBranch, cvFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
