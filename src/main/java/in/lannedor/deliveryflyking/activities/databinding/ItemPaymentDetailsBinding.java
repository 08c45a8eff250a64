/*
 * Holds the thirteen views of item_payment_details, rooted in a CardView: two LinearLayouts and
 * eleven TextViews. The TextViews cover amount, bank, cheque and invoice numbers, mode, two
 * deduction fields, payment date, remark, TDS and last-modified date. Its pd_ IDs overlap those
 * bound for item_new_payment_details, and this layout adds the TDS, deduction and container views.
 * The inflate methods create the tree and defer to bind, which accepts the root only when each of
 * the thirteen IDs resolves. After that, callers work through the final public fields.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The LinearLayout llLastModifiedDate and the TextView tvLastModifiedDate are separate lookups,
   * and bind requires both to be present.
   */
  @NonNull
  public final LinearLayout llLastModifiedDate;

  /**
   * llTDS is a separate required view from pdTds; the binding does not relate the two beyond
   * holding both.
   */
  @NonNull
  public final LinearLayout llTDS;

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
  public final TextView pdOtherDeductions;

  @NonNull
  public final TextView pdOtherDeductions2;

  @NonNull
  public final TextView pdPaymentDate;

  @NonNull
  public final TextView pdRemark;

  @NonNull
  public final TextView pdTds;

  @NonNull
  public final TextView tvLastModifiedDate;

  /**
   * Reached only from bind, and the argument order there must match this parameter list exactly.
   * Several parameters share the TextView type, so a swap would compile silently.
   */
  private ItemPaymentDetailsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llLastModifiedDate, @NonNull LinearLayout llTDS,
      @NonNull TextView pdAmount, @NonNull TextView pdBank, @NonNull TextView pdChequeNumber,
      @NonNull TextView pdInvoiceNumber, @NonNull TextView pdMode,
      @NonNull TextView pdOtherDeductions, @NonNull TextView pdOtherDeductions2,
      @NonNull TextView pdPaymentDate, @NonNull TextView pdRemark, @NonNull TextView pdTds,
      @NonNull TextView tvLastModifiedDate) {
    this.rootView = rootView;
    this.llLastModifiedDate = llLastModifiedDate;
    this.llTDS = llTDS;
    this.pdAmount = pdAmount;
    this.pdBank = pdBank;
    this.pdChequeNumber = pdChequeNumber;
    this.pdInvoiceNumber = pdInvoiceNumber;
    this.pdMode = pdMode;
    this.pdOtherDeductions = pdOtherDeductions;
    this.pdOtherDeductions2 = pdOtherDeductions2;
    this.pdPaymentDate = pdPaymentDate;
    this.pdRemark = pdRemark;
    this.pdTds = pdTds;
    this.tvLastModifiedDate = tvLastModifiedDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the row detached. Its root layout_ attributes get no
    // LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root returned is always the CardView itself. That
    // keeps the cast inside bind valid when a parent is given.
    View root = inflater.inflate(R.layout.item_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Checking starts with the two containers; if llLastModifiedDate is absent, nothing after it
      // is looked up.
      id = R.id.llLastModifiedDate;
      LinearLayout llLastModifiedDate = rootView.findViewById(id);
      if (llLastModifiedDate == null) {
        break missingId;
      }

      id = R.id.llTDS;
      LinearLayout llTDS = rootView.findViewById(id);
      if (llTDS == null) {
        break missingId;
      }

      id = R.id.pd_amount;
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

      id = R.id.pd_otherDeductions;
      TextView pdOtherDeductions = rootView.findViewById(id);
      if (pdOtherDeductions == null) {
        break missingId;
      }

      // pd_otherDeductions2 is checked after pd_otherDeductions. When both are missing, only
      // pd_otherDeductions appears in the exception.
      id = R.id.pd_otherDeductions2;
      TextView pdOtherDeductions2 = rootView.findViewById(id);
      if (pdOtherDeductions2 == null) {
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

      id = R.id.pd_tds;
      TextView pdTds = rootView.findViewById(id);
      if (pdTds == null) {
        break missingId;
      }

      id = R.id.tvLastModifiedDate;
      TextView tvLastModifiedDate = rootView.findViewById(id);
      if (tvLastModifiedDate == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound view is not a CardView, even when all
      // thirteen children were found.
      return new ItemPaymentDetailsBinding((CardView) rootView, llLastModifiedDate, llTDS, pdAmount,
          pdBank, pdChequeNumber, pdInvoiceNumber, pdMode, pdOtherDeductions, pdOtherDeductions2,
          pdPaymentDate, pdRemark, pdTds, tvLastModifiedDate);
    }
    // With only pd_tds absent, every earlier lookup succeeds and id ends as R.id.pd_tds. The
    // message then carries that resource's full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
