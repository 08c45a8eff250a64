/*
 * Gives typed access to the views of the dialog_customer_sort card. These are two direction labels
 * (ascending, descending), six field labels such as customer name and paid amount, apply and clear
 * cards, and the row that holds the buttons. inflate creates the tree from dialog_customer_sort
 * and passes its root to bind. bind resolves all eleven IDs in order before it calls the private
 * constructor, and throws on the first one that is absent. Each field is final, so one binding
 * refers to one inflated tree.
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

/**
 * Binding for a CardView-rooted sort dialog; getRoot returns the card that bind received.
 */
public final class DialogCustomerSortBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvApply;

  @NonNull
  public final CardView cvClear;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvAscending;

  @NonNull
  public final TextView tvBillAmount;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDescending;

  @NonNull
  public final TextView tvNumberOfInvoices;

  @NonNull
  public final TextView tvOutstandingAmount;

  @NonNull
  public final TextView tvPaidAmount;

  /**
   * Parameter order must match the order bind passes its local views in; two TextViews swapped
   * here would compile but bind the wrong labels.
   */
  private DialogCustomerSortBinding(@NonNull CardView rootView, @NonNull CardView cvApply,
      @NonNull CardView cvClear, @NonNull LinearLayout llButtons, @NonNull TextView tvAscending,
      @NonNull TextView tvBillAmount, @NonNull TextView tvBranchName,
      @NonNull TextView tvCustomerName, @NonNull TextView tvDescending,
      @NonNull TextView tvNumberOfInvoices, @NonNull TextView tvOutstandingAmount,
      @NonNull TextView tvPaidAmount) {
    this.rootView = rootView;
    this.cvApply = cvApply;
    this.cvClear = cvClear;
    this.llButtons = llButtons;
    this.tvAscending = tvAscending;
    this.tvBillAmount = tvBillAmount;
    this.tvBranchName = tvBranchName;
    this.tvCustomerName = tvCustomerName;
    this.tvDescending = tvDescending;
    this.tvNumberOfInvoices = tvNumberOfInvoices;
    this.tvOutstandingAmount = tvOutstandingAmount;
    this.tvPaidAmount = tvPaidAmount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides where the returned card is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the card root that bind expects
    // to cast.
    View root = inflater.inflate(R.layout.dialog_customer_sort, parent, false);
    if (attachToParent) {
      // Adds the card to parent after inflation; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerSortBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in the order the fields are declared. For example, if tvDescending is
    // missing, id holds R.id.tvDescending and the three later lookups are skipped.
    missingId: {
      id = R.id.cvApply;
      CardView cvApply = rootView.findViewById(id);
      if (cvApply == null) {
        break missingId;
      }

      id = R.id.cvClear;
      CardView cvClear = rootView.findViewById(id);
      if (cvClear == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tvAscending;
      TextView tvAscending = rootView.findViewById(id);
      if (tvAscending == null) {
        break missingId;
      }

      id = R.id.tvBillAmount;
      TextView tvBillAmount = rootView.findViewById(id);
      if (tvBillAmount == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = rootView.findViewById(id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDescending;
      TextView tvDescending = rootView.findViewById(id);
      if (tvDescending == null) {
        break missingId;
      }

      id = R.id.tvNumberOfInvoices;
      TextView tvNumberOfInvoices = rootView.findViewById(id);
      if (tvNumberOfInvoices == null) {
        break missingId;
      }

      id = R.id.tvOutstandingAmount;
      TextView tvOutstandingAmount = rootView.findViewById(id);
      if (tvOutstandingAmount == null) {
        break missingId;
      }

      id = R.id.tvPaidAmount;
      TextView tvPaidAmount = rootView.findViewById(id);
      if (tvPaidAmount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView, even after all eleven
      // lookups have passed.
      return new DialogCustomerSortBinding((CardView) rootView, cvApply, cvClear, llButtons,
          tvAscending, tvBillAmount, tvBranchName, tvCustomerName, tvDescending, tvNumberOfInvoices,
          tvOutstandingAmount, tvPaidAmount);
    }
    // Turns the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
