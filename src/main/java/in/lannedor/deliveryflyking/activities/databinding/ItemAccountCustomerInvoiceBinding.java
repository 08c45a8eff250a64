/*
 * Wraps the views of the item_account_customer_invoice layout in one object with a typed, non-null
 * field for each card, icon, progress bar, row and text view. Both inflate overloads end in bind,
 * and bind also works on a view the caller inflated earlier. bind finds every child by id and
 * passes the whole set to the private constructor. The fields are final and set once, so a binding
 * keeps the same views for its whole life. If any child is missing from the tree, bind throws
 * rather than returning a partly filled binding.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemAccountCustomerInvoiceBinding implements ViewBinding {
  /**
   * The outer LinearLayout returned by getRoot. It is the view given to bind, cast to
   * LinearLayout, not a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvInvoice;

  @NonNull
  public final CardView cvLedger;

  @NonNull
  public final CardView cvMIS;

  @NonNull
  public final CardView cvPaymentDetails;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivInvoice;

  @NonNull
  public final ImageView ivMIS;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llExpanded;

  @NonNull
  public final LinearLayout llInvoiceNo;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ProgressBar pbInvoice;

  @NonNull
  public final ProgressBar pbMIS;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountPaid;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInvoiceNo;

  @NonNull
  public final TextView tvPaymentPending;

  @NonNull
  public final TextView tvStatus;

  /**
   * Stores the references and does no checking of its own. It is private, so it relies on bind
   * having already rejected every null.
   */
  private ItemAccountCustomerInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvInvoice, @NonNull CardView cvLedger, @NonNull CardView cvMIS,
      @NonNull CardView cvPaymentDetails, @NonNull ImageView ivExpand, @NonNull ImageView ivInvoice,
      @NonNull ImageView ivMIS, @NonNull LinearLayout llAmount, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llExpanded, @NonNull LinearLayout llInvoiceNo,
      @NonNull LinearLayout llPayment, @NonNull LinearLayout llRoot, @NonNull ProgressBar pbInvoice,
      @NonNull ProgressBar pbMIS, @NonNull TextView tvAmount, @NonNull TextView tvAmountPaid,
      @NonNull TextView tvDate, @NonNull TextView tvInvoiceNo, @NonNull TextView tvPaymentPending,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cvInvoice = cvInvoice;
    this.cvLedger = cvLedger;
    this.cvMIS = cvMIS;
    this.cvPaymentDetails = cvPaymentDetails;
    this.ivExpand = ivExpand;
    this.ivInvoice = ivInvoice;
    this.ivMIS = ivMIS;
    this.llAmount = llAmount;
    this.llDate = llDate;
    this.llExpanded = llExpanded;
    this.llInvoiceNo = llInvoiceNo;
    this.llPayment = llPayment;
    this.llRoot = llRoot;
    this.pbInvoice = pbInvoice;
    this.pbMIS = pbMIS;
    this.tvAmount = tvAmount;
    this.tvAmountPaid = tvAmountPaid;
    this.tvDate = tvDate;
    this.tvInvoiceNo = tvInvoiceNo;
    this.tvPaymentPending = tvPaymentPending;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountCustomerInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The layout's root therefore gets no layout
    // params built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountCustomerInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root, and
    // attaching is left false. If the inflater attached here, it would return the parent instead
    // of the layout's root, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.item_account_customer_invoice, parent, false);
    // If attachToParent is true but parent is null, addView throws a NullPointerException before
    // any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountCustomerInvoiceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The block ends either at its return or at a break, and after a break, id still holds the id
    // that was not found. For example, if only llDate is absent, the eight lookups before it
    // succeed, id equals R.id.llDate at the break, and that is the name reported. If several views
    // are missing, only the first one in this order is named.
    missingId: {
      id = R.id.cvInvoice;
      CardView cvInvoice = rootView.findViewById(id);
      if (cvInvoice == null) {
        break missingId;
      }

      id = R.id.cvLedger;
      CardView cvLedger = rootView.findViewById(id);
      if (cvLedger == null) {
        break missingId;
      }

      id = R.id.cvMIS;
      CardView cvMIS = rootView.findViewById(id);
      if (cvMIS == null) {
        break missingId;
      }

      id = R.id.cvPaymentDetails;
      CardView cvPaymentDetails = rootView.findViewById(id);
      if (cvPaymentDetails == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivInvoice;
      ImageView ivInvoice = rootView.findViewById(id);
      if (ivInvoice == null) {
        break missingId;
      }

      id = R.id.ivMIS;
      ImageView ivMIS = rootView.findViewById(id);
      if (ivMIS == null) {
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

      id = R.id.llInvoiceNo;
      LinearLayout llInvoiceNo = rootView.findViewById(id);
      if (llInvoiceNo == null) {
        break missingId;
      }

      id = R.id.llPayment;
      LinearLayout llPayment = rootView.findViewById(id);
      if (llPayment == null) {
        break missingId;
      }

      id = R.id.llRoot;
      // findViewById also matches the view it is called on. So if the root itself carries this id,
      // llRoot and rootView are the same object.
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.pbInvoice;
      ProgressBar pbInvoice = rootView.findViewById(id);
      if (pbInvoice == null) {
        break missingId;
      }

      id = R.id.pbMIS;
      ProgressBar pbMIS = rootView.findViewById(id);
      if (pbMIS == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountPaid;
      TextView tvAmountPaid = rootView.findViewById(id);
      if (tvAmountPaid == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNo;
      TextView tvInvoiceNo = rootView.findViewById(id);
      if (tvInvoiceNo == null) {
        break missingId;
      }

      id = R.id.tvPaymentPending;
      TextView tvPaymentPending = rootView.findViewById(id);
      if (tvPaymentPending == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type raises a
      // ClassCastException here, after all lookups have passed.
      return new ItemAccountCustomerInvoiceBinding((LinearLayout) rootView, cvInvoice, cvLedger,
          cvMIS, cvPaymentDetails, ivExpand, ivInvoice, ivMIS, llAmount, llDate, llExpanded,
          llInvoiceNo, llPayment, llRoot, pbInvoice, pbMIS, tvAmount, tvAmountPaid, tvDate,
          tvInvoiceNo, tvPaymentPending, tvStatus);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. It
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
