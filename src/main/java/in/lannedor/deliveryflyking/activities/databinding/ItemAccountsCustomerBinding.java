/*
 * Holds typed references to the views of the item_accounts_customer layout so callers can reach
 * each child without their own lookups. Either inflate overload turns the layout into a view tree
 * and passes its root to bind. bind finds every required child by id and hands them all to the
 * private constructor. bind can also be called directly on a tree that was inflated elsewhere. The
 * resulting object cannot change: every field is final and set once, and getRoot returns the
 * CardView that was passed to bind.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * Implements ViewBinding so code that only knows the interface can still get the root through
 * getRoot. Instances come only from bind, since the constructor is private.
 */
public final class ItemAccountsCustomerBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind casts the view it is given to CardView, so the layout's top
   * element must be a CardView, or bind throws ClassCastException after all children have been
   * found.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvSearchBranch;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final ImageView ivAmount;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivInvoiceNo;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llExpanded;

  @NonNull
  public final LinearLayout llFound;

  @NonNull
  public final LinearLayout llInvoiceNo;

  @NonNull
  public final LinearLayout llViewInvoices;

  @NonNull
  public final RecyclerView rvCustomerInvoices;

  @NonNull
  public final TextView tvAmountPaid;

  @NonNull
  public final TextView tvBillAmount;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCustomerCode;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvPaymentPending;

  @NonNull
  public final TextView tvTAN;

  @NonNull
  public final TextView tvViewInvoices;

  private ItemAccountsCustomerBinding(@NonNull CardView rootView, @NonNull CardView cvSearchBranch,
      @NonNull AutoCompleteTextView etSearch, @NonNull ImageView ivAmount,
      @NonNull ImageView ivClearSearch, @NonNull ImageView ivDate, @NonNull ImageView ivInvoiceNo,
      @NonNull LinearLayout llAmount, @NonNull LinearLayout llDate, @NonNull LinearLayout llExpanded,
      @NonNull LinearLayout llFound, @NonNull LinearLayout llInvoiceNo,
      @NonNull LinearLayout llViewInvoices, @NonNull RecyclerView rvCustomerInvoices,
      @NonNull TextView tvAmountPaid, @NonNull TextView tvBillAmount, @NonNull TextView tvBranchName,
      @NonNull TextView tvCount, @NonNull TextView tvCustomerCode, @NonNull TextView tvCustomerName,
      @NonNull TextView tvPaymentPending, @NonNull TextView tvTAN, @NonNull TextView tvViewInvoices) {
    this.rootView = rootView;
    this.cvSearchBranch = cvSearchBranch;
    this.etSearch = etSearch;
    this.ivAmount = ivAmount;
    this.ivClearSearch = ivClearSearch;
    this.ivDate = ivDate;
    this.ivInvoiceNo = ivInvoiceNo;
    this.llAmount = llAmount;
    this.llDate = llDate;
    this.llExpanded = llExpanded;
    this.llFound = llFound;
    this.llInvoiceNo = llInvoiceNo;
    this.llViewInvoices = llViewInvoices;
    this.rvCustomerInvoices = rvCustomerInvoices;
    this.tvAmountPaid = tvAmountPaid;
    this.tvBillAmount = tvBillAmount;
    this.tvBranchName = tvBranchName;
    this.tvCount = tvCount;
    this.tvCustomerCode = tvCustomerCode;
    this.tvCustomerName = tvCustomerName;
    this.tvPaymentPending = tvPaymentPending;
    this.tvTAN = tvTAN;
    this.tvViewInvoices = tvViewInvoices;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; the
   * three-argument form supplies a parent for that purpose.
   */
  @NonNull
  public static ItemAccountsCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because parent.addView is then called
   * on it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static ItemAccountsCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets LayoutInflater build layout params
    // suited to that parent while leaving the view detached. The returned root is therefore always
    // the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.item_accounts_customer, parent, false);
    // Attaching is done here by hand instead of through the inflater so that bind still receives
    // the item root; with attachToRoot true the inflater would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child with findViewById, which searches rootView and its descendants,
   * and returns a binding only if all of them exist. The checks run in a fixed order, so when
   * several ids are missing only the first in that order is reported.
   */
  @NonNull
  public static ItemAccountsCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A successful run returns from inside this block and never reaches the throw below it; only a
    // failed lookup falls through to the code after the block.
    missingId: {
      id = R.id.cvSearchBranch;
      CardView cvSearchBranch = rootView.findViewById(id);
      if (cvSearchBranch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AutoCompleteTextView etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivAmount;
      ImageView ivAmount = rootView.findViewById(id);
      if (ivAmount == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.ivDate;
      ImageView ivDate = rootView.findViewById(id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.ivInvoiceNo;
      ImageView ivInvoiceNo = rootView.findViewById(id);
      if (ivInvoiceNo == null) {
        break missingId;
      }

      id = R.id.llAmount;
      LinearLayout llAmount = rootView.findViewById(id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llExpanded;
      LinearLayout llExpanded = rootView.findViewById(id);
      if (llExpanded == null) {
        break missingId;
      }

      id = R.id.llFound;
      LinearLayout llFound = rootView.findViewById(id);
      if (llFound == null) {
        break missingId;
      }

      id = R.id.llInvoiceNo;
      LinearLayout llInvoiceNo = rootView.findViewById(id);
      if (llInvoiceNo == null) {
        break missingId;
      }

      id = R.id.llViewInvoices;
      LinearLayout llViewInvoices = rootView.findViewById(id);
      if (llViewInvoices == null) {
        break missingId;
      }

      id = R.id.rvCustomerInvoices;
      RecyclerView rvCustomerInvoices = rootView.findViewById(id);
      if (rvCustomerInvoices == null) {
        break missingId;
      }

      id = R.id.tvAmountPaid;
      TextView tvAmountPaid = rootView.findViewById(id);
      if (tvAmountPaid == null) {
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

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCustomerCode;
      TextView tvCustomerCode = rootView.findViewById(id);
      if (tvCustomerCode == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvPaymentPending;
      TextView tvPaymentPending = rootView.findViewById(id);
      if (tvPaymentPending == null) {
        break missingId;
      }

      id = R.id.tvTAN;
      TextView tvTAN = rootView.findViewById(id);
      if (tvTAN == null) {
        break missingId;
      }

      id = R.id.tvViewInvoices;
      TextView tvViewInvoices = rootView.findViewById(id);
      if (tvViewInvoices == null) {
        break missingId;
      }

      // The cast of rootView to CardView comes only after all children are found. A tree with
      // every id present but a different root type therefore fails here with ClassCastException
      // rather than the missing-view error.
      return new ItemAccountsCustomerBinding((CardView) rootView, cvSearchBranch, etSearch,
          ivAmount, ivClearSearch, ivDate, ivInvoiceNo, llAmount, llDate, llExpanded, llFound,
          llInvoiceNo, llViewInvoices, rvCustomerInvoices, tvAmountPaid, tvBillAmount, tvBranchName,
          tvCount, tvCustomerCode, tvCustomerName, tvPaymentPending, tvTAN, tvViewInvoices);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view; for example, a tree without tvTAN yields a message ending in id/tvTAN.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
