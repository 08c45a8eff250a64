/*
 * Gives typed access to the views of the dialog_add_payment_details layout, whose root must be a
 * CardView. Both inflate methods build the view tree and pass its root to bind. Bind looks up
 * eleven child views by id in a fixed order and hands them all to the private constructor, so
 * every public field is non-null once an instance exists. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id instead of returning a partial binding.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogAddPaymentDetailsBinding implements ViewBinding {
  /**
   * The layout root itself, kept private and exposed through getRoot. Bind casts the view it is
   * given to CardView, so a layout whose root has another type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvAdd;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etChequeNo;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final ProgressBar pbAdd;

  @NonNull
  public final Spinner spPaymentMode;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDate;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all eleven
   * lookups returned non-null views.
   */
  private DialogAddPaymentDetailsBinding(@NonNull CardView rootView, @NonNull CardView cvAdd,
      @NonNull EditText etAmount, @NonNull EditText etBankName, @NonNull EditText etChequeNo,
      @NonNull EditText etRemarks, @NonNull ImageView ivClose, @NonNull LinearLayout llDate,
      @NonNull ProgressBar pbAdd, @NonNull Spinner spPaymentMode, @NonNull TextView tvAdd,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cvAdd = cvAdd;
    this.etAmount = etAmount;
    this.etBankName = etBankName;
    this.etChequeNo = etChequeNo;
    this.etRemarks = etRemarks;
    this.ivClose = ivClose;
    this.llDate = llDate;
    this.pbAdd = pbAdd;
    this.spPaymentMode = spPaymentMode;
    this.tvAdd = tvAdd;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params from, so the root's
    // layout_ attributes are not applied. Use the three-argument form when the eventual parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. That way the inflater returns the layout root
    // rather than the parent, which bind needs, while still using parent to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.dialog_add_payment_details, parent, false);
    if (attachToParent) {
      // Attaches after inflation. A null parent combined with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPaymentDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores its id before the null check, so a break leaves id holding the id that
    // failed. Example: if both etAmount and tvDate are absent, the block breaks at etAmount, the
    // second lookup, and only that name is reported.
    missingId: {
      id = R.id.cvAdd;
      CardView cvAdd = rootView.findViewById(id);
      if (cvAdd == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etBankName;
      EditText etBankName = rootView.findViewById(id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etChequeNo;
      EditText etChequeNo = rootView.findViewById(id);
      if (etChequeNo == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.pbAdd;
      ProgressBar pbAdd = rootView.findViewById(id);
      if (pbAdd == null) {
        break missingId;
      }

      id = R.id.spPaymentMode;
      Spinner spPaymentMode = rootView.findViewById(id);
      if (spPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      return new DialogAddPaymentDetailsBinding((CardView) rootView, cvAdd, etAmount, etBankName,
          etChequeNo, etRemarks, ivClose, llDate, pbAdd, spPaymentMode, tvAdd, tvDate);
    }
    // Turns the numeric id into its full resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
