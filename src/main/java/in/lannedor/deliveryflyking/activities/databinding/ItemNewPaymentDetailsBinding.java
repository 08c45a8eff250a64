/*
 * Holds the eight TextViews of item_new_payment_details, rooted in a CardView, so callers can fill
 * a payment row without repeated lookups. Both inflate overloads create the view tree and hand it
 * to bind, and bind can also wrap a view inflated elsewhere. Only bind calls the private
 * constructor, and only after each of the eight lookups has succeeded. As a result, every public
 * field is non-null once an instance exists.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemNewPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView pdAmount;

  @NonNull
  public final TextView pdBank;

  @NonNull
  public final TextView pdChequeNumber;

  @NonNull
  public final TextView pdInvoiceNumber;

  @NonNull
  public final TextView pdMode;

  @NonNull
  public final TextView pdPaymentDate;

  @NonNull
  public final TextView pdRemark;

  @NonNull
  public final TextView tvLastModifiedDate;

  /**
   * Private, so an instance only comes from bind after every view was found; the fields are final
   * and are never reassigned.
   */
  private ItemNewPaymentDetailsBinding(@NonNull CardView rootView, @NonNull TextView pdAmount,
      @NonNull TextView pdBank, @NonNull TextView pdChequeNumber,
      @NonNull TextView pdInvoiceNumber, @NonNull TextView pdMode,
      @NonNull TextView pdPaymentDate, @NonNull TextView pdRemark,
      @NonNull TextView tvLastModifiedDate) {
    this.rootView = rootView;
    this.pdAmount = pdAmount;
    this.pdBank = pdBank;
    this.pdChequeNumber = pdChequeNumber;
    this.pdInvoiceNumber = pdInvoiceNumber;
    this.pdMode = pdMode;
    this.pdPaymentDate = pdPaymentDate;
    this.pdRemark = pdRemark;
    this.tvLastModifiedDate = tvLastModifiedDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build LayoutParams from. The root's
    // layout_ attributes therefore take no effect until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewPaymentDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.pd_amount;
      // findViewById searches rootView and its descendants, and the result is cast to the assigned
      // type. An ID that points at a non-TextView therefore throws ClassCastException here rather
      // than reaching the missing-view report.
      TextView pdAmount = rootView.findViewById(id);
      if (pdAmount == null) {
        break missingId;
      }

      id = R.id.pd_bank;
      TextView pdBank = rootView.findViewById(id);
      if (pdBank == null) {
        break missingId;
      }

      id = R.id.pd_chequeNumber;
      TextView pdChequeNumber = rootView.findViewById(id);
      if (pdChequeNumber == null) {
        break missingId;
      }

      id = R.id.pd_invoiceNumber;
      TextView pdInvoiceNumber = rootView.findViewById(id);
      if (pdInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.pd_mode;
      TextView pdMode = rootView.findViewById(id);
      if (pdMode == null) {
        break missingId;
      }

      id = R.id.pd_paymentDate;
      TextView pdPaymentDate = rootView.findViewById(id);
      if (pdPaymentDate == null) {
        break missingId;
      }

      id = R.id.pd_remark;
      TextView pdRemark = rootView.findViewById(id);
      if (pdRemark == null) {
        break missingId;
      }

      id = R.id.tvLastModifiedDate;
      TextView tvLastModifiedDate = rootView.findViewById(id);
      if (tvLastModifiedDate == null) {
        break missingId;
      }

      return new ItemNewPaymentDetailsBinding((CardView) rootView, pdAmount, pdBank, pdChequeNumber,
          pdInvoiceNumber, pdMode, pdPaymentDate, pdRemark, tvLastModifiedDate);
    }
    // The order of the checks decides which ID is reported. If both pd_bank and pd_remark are
    // absent, pd_bank is tried first, so it is the one named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
