/*
 * Gives typed, non-null access to the views of the payment log item layout, whose root is a
 * CardView. Callers either inflate the layout through inflate or wrap an already-inflated view
 * through bind, and both routes end in bind. bind looks up each child by id and only builds the
 * binding once every lookup succeeds, so all public fields are set when an instance exists. The
 * binding holds view references only and keeps no other state.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemPaymentLogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so callers get the root as a CardView without
   * casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * Found by id under the root, so this is a nested card separate from the root card that getRoot
   * returns.
   */
  @NonNull
  public final CardView cvInvoice;

  @NonNull
  public final ImageView ivInvoice;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout llCustomerName;

  @NonNull
  public final ProgressBar pbCustomerDetails;

  @NonNull
  public final ProgressBar pbInvoice;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvEntryDate;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInvoiceDate;

  @NonNull
  public final TextView tvInvoiceNumber;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentDate;

  @NonNull
  public final TextView tvPaymentMode;

  @NonNull
  public final TextView tvPaymentRefNo;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views that were
   * found.
   */
  private ItemPaymentLogBinding(@NonNull CardView rootView, @NonNull CheckBox cbSelect,
      @NonNull CardView cvInvoice, @NonNull ImageView ivInvoice, @NonNull ImageView ivPerson,
      @NonNull ImageView ivSelected, @NonNull LinearLayout llCustomerName,
      @NonNull ProgressBar pbCustomerDetails, @NonNull ProgressBar pbInvoice,
      @NonNull TextView tvBranchName, @NonNull TextView tvCustomerName,
      @NonNull TextView tvEntryDate, @NonNull TextView tvHint, @NonNull TextView tvInvoiceDate,
      @NonNull TextView tvInvoiceNumber, @NonNull TextView tvPaymentAmount,
      @NonNull TextView tvPaymentDate, @NonNull TextView tvPaymentMode,
      @NonNull TextView tvPaymentRefNo) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.cvInvoice = cvInvoice;
    this.ivInvoice = ivInvoice;
    this.ivPerson = ivPerson;
    this.ivSelected = ivSelected;
    this.llCustomerName = llCustomerName;
    this.pbCustomerDetails = pbCustomerDetails;
    this.pbInvoice = pbInvoice;
    this.tvBranchName = tvBranchName;
    this.tvCustomerName = tvCustomerName;
    this.tvEntryDate = tvEntryDate;
    this.tvHint = tvHint;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentMode = tvPaymentMode;
    this.tvPaymentRefNo = tvPaymentRefNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemPaymentLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from its XML
    // attributes, while attaching is always false here and is handled by the next step.
    View root = inflater.inflate(R.layout.item_payment_log, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Binding runs after the add, so if bind throws, the root is already in the parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, for example one recycled by a list adapter, and
   * throws rather than returning a partial binding.
   */
  @NonNull
  public static ItemPaymentLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup leaves this block early, skipping the return below and reaching the
    // throw with id still holding the id that failed.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing, only the first one in
      // this order is reported.
      id = R.id.cbSelect;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.cvInvoice;
      CardView cvInvoice = rootView.findViewById(id);
      if (cvInvoice == null) {
        break missingId;
      }

      id = R.id.ivInvoice;
      ImageView ivInvoice = rootView.findViewById(id);
      if (ivInvoice == null) {
        break missingId;
      }

      id = R.id.ivPerson;
      ImageView ivPerson = rootView.findViewById(id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.llCustomerName;
      LinearLayout llCustomerName = rootView.findViewById(id);
      if (llCustomerName == null) {
        break missingId;
      }

      id = R.id.pbCustomerDetails;
      ProgressBar pbCustomerDetails = rootView.findViewById(id);
      if (pbCustomerDetails == null) {
        break missingId;
      }

      id = R.id.pbInvoice;
      ProgressBar pbInvoice = rootView.findViewById(id);
      if (pbInvoice == null) {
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

      id = R.id.tvEntryDate;
      TextView tvEntryDate = rootView.findViewById(id);
      if (tvEntryDate == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvInvoiceDate;
      TextView tvInvoiceDate = rootView.findViewById(id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumber;
      TextView tvInvoiceNumber = rootView.findViewById(id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tvPaymentAmount;
      TextView tvPaymentAmount = rootView.findViewById(id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentDate;
      TextView tvPaymentDate = rootView.findViewById(id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentMode;
      TextView tvPaymentMode = rootView.findViewById(id);
      if (tvPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvPaymentRefNo;
      TextView tvPaymentRefNo = rootView.findViewById(id);
      if (tvPaymentRefNo == null) {
        break missingId;
      }

      // Requires the root itself to be a CardView, because a different root type makes this cast
      // throw ClassCastException after all lookups have passed.
      return new ItemPaymentLogBinding((CardView) rootView, cbSelect, cvInvoice, ivInvoice, ivPerson,
          ivSelected, llCustomerName, pbCustomerDetails, pbInvoice, tvBranchName, tvCustomerName,
          tvEntryDate, tvHint, tvInvoiceDate, tvInvoiceNumber, tvPaymentAmount, tvPaymentDate,
          tvPaymentMode, tvPaymentRefNo);
    }
    // For example, if only tvHint is absent, id is R.id.tvHint when the block exits, and the
    // message names it as package:id/tvHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
