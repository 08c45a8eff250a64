/*
 * Wraps the dialog_add_update_pincode layout, a CardView root, in an object whose ten public
 * fields reference its child views. Callers inflate through either inflate method or pass an
 * existing root to bind. Bind resolves each child by id in a set order and builds the binding only
 * when all ten are present. The first child that cannot be found ends the lookups and is named in
 * a NullPointerException.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogAddUpdatePincodeBinding implements ViewBinding {
  /**
   * Private reference to the layout root, returned from getRoot. Bind requires this root to be a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvSavePincode;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final CardView cvSearchPincode;

  @NonNull
  public final AutoCompleteTextView etBranch;

  @NonNull
  public final AutoCompleteTextView etPincode;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClearPincode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rvDialog;

  /**
   * Reachable only from bind, after all ten lookups succeeded, so callers never see a binding with
   * a null field.
   */
  private DialogAddUpdatePincodeBinding(@NonNull CardView rootView,
      @NonNull CardView cvSavePincode, @NonNull CardView cvSearch, @NonNull CardView cvSearchPincode,
      @NonNull AutoCompleteTextView etBranch, @NonNull AutoCompleteTextView etPincode,
      @NonNull ImageView ivClear, @NonNull ImageView ivClearPincode, @NonNull ImageView ivClose,
      @NonNull ProgressBar pb, @NonNull RecyclerView rvDialog) {
    this.rootView = rootView;
    this.cvSavePincode = cvSavePincode;
    this.cvSearch = cvSearch;
    this.cvSearchPincode = cvSearchPincode;
    this.etBranch = etBranch;
    this.etPincode = etPincode;
    this.ivClear = ivClear;
    this.ivClearPincode = ivClearPincode;
    this.ivClose = ivClose;
    this.pb = pb;
    this.rvDialog = rvDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddUpdatePincodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddUpdatePincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without letting the inflater attach, so the returned view is the layout root that
    // bind expects, not the parent.
    View root = inflater.inflate(R.layout.dialog_add_update_pincode, parent, false);
    if (attachToParent) {
      // Attaching is done here instead. Calling with attachToParent true and a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddUpdatePincodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Id is assigned before each findViewById so that, on break, it still names the view that came
    // back null. Lookups stop at the first failure. For example, a layout without ivClear and pb
    // reports ivClear, the sixth lookup, and never reaches pb.
    missingId: {
      id = R.id.cvSavePincode;
      CardView cvSavePincode = rootView.findViewById(id);
      if (cvSavePincode == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      CardView cvSearch = rootView.findViewById(id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.cvSearchPincode;
      CardView cvSearchPincode = rootView.findViewById(id);
      if (cvSearchPincode == null) {
        break missingId;
      }

      id = R.id.etBranch;
      AutoCompleteTextView etBranch = rootView.findViewById(id);
      if (etBranch == null) {
        break missingId;
      }

      id = R.id.etPincode;
      AutoCompleteTextView etPincode = rootView.findViewById(id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivClearPincode;
      ImageView ivClearPincode = rootView.findViewById(id);
      if (ivClearPincode == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rvDialog;
      RecyclerView rvDialog = rootView.findViewById(id);
      if (rvDialog == null) {
        break missingId;
      }

      // Reached only when no break fired; the cast throws ClassCastException if the root is not a
      // CardView.
      return new DialogAddUpdatePincodeBinding((CardView) rootView, cvSavePincode, cvSearch,
          cvSearchPincode, etBranch, etPincode, ivClear, ivClearPincode, ivClose, pb, rvDialog);
    }
    // The numeric id is converted to its resource name so the error identifies the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
