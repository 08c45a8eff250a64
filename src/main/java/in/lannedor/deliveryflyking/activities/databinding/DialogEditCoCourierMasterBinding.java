/*
 * Holds typed references to the twenty-two child views of the dialog_edit_co_courier_master layout
 * under a CardView root, among them twelve EditTexts, two Spinners and a ProgressBar. inflate
 * builds the tree and hands its root to bind. bind resolves every child by ID in field order and
 * builds the holder only if all are present; otherwise it throws naming the first missing ID. The
 * fields are final and public, so callers read and drive the views directly.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogEditCoCourierMasterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A second CardView, separate from the root: it is found by R.id.cvSubmit inside the tree, while
   * rootView is the top of the tree itself.
   */
  @NonNull
  public final CardView cvSubmit;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etContact1;

  @NonNull
  public final EditText etContact2;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etGSTIN;

  @NonNull
  public final EditText etIncharge;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final EditText etRefNo;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final EditText etVendorCode;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ProgressBar pbSubmit;

  @NonNull
  public final Spinner spCity;

  @NonNull
  public final Spinner spState;

  /**
   * The field is camelCase, but bind ties it to the layout ID tv_city_loading, so renaming either
   * the field or the XML ID has to keep that pairing in step.
   */
  @NonNull
  public final TextView tvCityLoading;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvStateLoading;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Arguments are positional and many share a type (twelve EditTexts, four TextViews), so swapping
   * two in the call from bind would still compile and would bind fields to the wrong views.
   */
  private DialogEditCoCourierMasterBinding(@NonNull CardView rootView, @NonNull CardView cvSubmit,
      @NonNull EditText etAddress, @NonNull EditText etContact1, @NonNull EditText etContact2,
      @NonNull EditText etEmail, @NonNull EditText etGSTIN, @NonNull EditText etIncharge,
      @NonNull EditText etMobile, @NonNull EditText etName, @NonNull EditText etPincode,
      @NonNull EditText etRefNo, @NonNull EditText etUrl, @NonNull EditText etVendorCode,
      @NonNull ImageView ivAdd, @NonNull ImageView ivClear, @NonNull ProgressBar pbSubmit,
      @NonNull Spinner spCity, @NonNull Spinner spState, @NonNull TextView tvCityLoading,
      @NonNull TextView tvHeading, @NonNull TextView tvStateLoading, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cvSubmit = cvSubmit;
    this.etAddress = etAddress;
    this.etContact1 = etContact1;
    this.etContact2 = etContact2;
    this.etEmail = etEmail;
    this.etGSTIN = etGSTIN;
    this.etIncharge = etIncharge;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etPincode = etPincode;
    this.etRefNo = etRefNo;
    this.etUrl = etUrl;
    this.etVendorCode = etVendorCode;
    this.ivAdd = ivAdd;
    this.ivClear = ivClear;
    this.pbSubmit = pbSubmit;
    this.spCity = spCity;
    this.spState = spState;
    this.tvCityLoading = tvCityLoading;
    this.tvHeading = tvHeading;
    this.tvStateLoading = tvStateLoading;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCoCourierMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCoCourierMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent only shapes the layout parameters,
    // and attaching happens below through addView. A caller passing true must therefore also
    // supply a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_co_courier_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogEditCoCourierMasterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // Lookups run in field declaration order, so a layout missing several views reports only the
      // first. For example, if both etEmail and spCity were absent, the message would name
      // etEmail, and spCity would never be looked up.
      id = R.id.cvSubmit;
      CardView cvSubmit = rootView.findViewById(id);
      if (cvSubmit == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etContact1;
      EditText etContact1 = rootView.findViewById(id);
      if (etContact1 == null) {
        break missingId;
      }

      id = R.id.etContact2;
      EditText etContact2 = rootView.findViewById(id);
      if (etContact2 == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etGSTIN;
      EditText etGSTIN = rootView.findViewById(id);
      if (etGSTIN == null) {
        break missingId;
      }

      id = R.id.etIncharge;
      EditText etIncharge = rootView.findViewById(id);
      if (etIncharge == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPincode;
      EditText etPincode = rootView.findViewById(id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.etRefNo;
      EditText etRefNo = rootView.findViewById(id);
      if (etRefNo == null) {
        break missingId;
      }

      id = R.id.etUrl;
      EditText etUrl = rootView.findViewById(id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.etVendorCode;
      EditText etVendorCode = rootView.findViewById(id);
      if (etVendorCode == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.pbSubmit;
      ProgressBar pbSubmit = rootView.findViewById(id);
      if (pbSubmit == null) {
        break missingId;
      }

      id = R.id.spCity;
      // findViewById is generic, so the type is checked only at this assignment. If the ID belongs
      // to a view that is not a Spinner, a ClassCastException is thrown rather than the
      // missing-view error. The same holds for every typed lookup here.
      Spinner spCity = rootView.findViewById(id);
      if (spCity == null) {
        break missingId;
      }

      id = R.id.spState;
      Spinner spState = rootView.findViewById(id);
      if (spState == null) {
        break missingId;
      }

      // Underscored layout ID bound to a camelCase field; this line is the only link between the
      // two names.
      id = R.id.tv_city_loading;
      TextView tvCityLoading = rootView.findViewById(id);
      if (tvCityLoading == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = rootView.findViewById(id);
      if (tvHeading == null) {
        break missingId;
      }

      // Same pattern as tv_city_loading: the XML ID tv_state_loading fills the field
      // tvStateLoading.
      id = R.id.tv_state_loading;
      TextView tvStateLoading = rootView.findViewById(id);
      if (tvStateLoading == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly, since adjacent
      // parameters of the same type are not told apart by the compiler.
      return new DialogEditCoCourierMasterBinding((CardView) rootView, cvSubmit, etAddress,
          etContact1, etContact2, etEmail, etGSTIN, etIncharge, etMobile, etName, etPincode,
          etRefNo, etUrl, etVendorCode, ivAdd, ivClear, pbSubmit, spCity, spState, tvCityLoading,
          tvHeading, tvStateLoading, tvSubmit);
    }
    // The qualified resource name, for example one ending in id/etEmail, is put into the message
    // so the failing view can be found in the XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
