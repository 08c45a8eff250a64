/*
 * Wraps the views of the item_accounts layout in one object with a typed, non-null field for each
 * checkbox, card, icon, row, progress bar and text view. Both inflate overloads end in bind, and
 * bind also works on a view inflated earlier. bind looks up every child by id, uses the root card
 * itself for cvRoot, and passes the set to the private constructor. The fields are final and set
 * once, so a binding keeps the same views for its whole life. A missing child or a root that is
 * not a CardView makes bind throw instead of returning a binding.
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

public final class ItemAccountsBinding implements ViewBinding {
  /**
   * The CardView returned by getRoot. It is the view given to bind, cast, and it is the same
   * object as cvRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final CardView cvInvoice;

  @NonNull
  public final CardView cvLedger;

  @NonNull
  public final CardView cvMIS;

  @NonNull
  public final CardView cvPaymentDetails;

  /**
   * Unlike the other fields, this one is not found by id. bind assigns the root view to it, so
   * code that uses cvRoot and code that uses getRoot() act on one view.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivInvoice;

  @NonNull
  public final ImageView ivMIS;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llBillAmount;

  @NonNull
  public final LinearLayout llCustomerName;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llInvoiceNo;

  @NonNull
  public final LinearLayout llOverLap;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final LinearLayout llPrimary;

  @NonNull
  public final LinearLayout llSecondary;

  @NonNull
  public final ProgressBar pbCustomerDetails;

  @NonNull
  public final ProgressBar pbInvoice;

  @NonNull
  public final ProgressBar pbMIS;

  @NonNull
  public final TextView tvAmountPaid;

  @NonNull
  public final TextView tvBillAmount;

  @NonNull
  public final TextView tvBillAmount1;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInvoiceNumber;

  @NonNull
  public final TextView tvInvoiceNumber1;

  @NonNull
  public final TextView tvPaymentPending;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvTAN;

  /**
   * Receives the root twice, once as rootView and once as cvRoot, and stores both without any
   * checks. It is private, so only bind, after all its null tests, can build an instance.
   */
  private ItemAccountsBinding(@NonNull CardView rootView, @NonNull CheckBox cbSelect,
      @NonNull CardView cvInvoice, @NonNull CardView cvLedger, @NonNull CardView cvMIS,
      @NonNull CardView cvPaymentDetails, @NonNull CardView cvRoot, @NonNull ImageView ivExpand,
      @NonNull ImageView ivInvoice, @NonNull ImageView ivMIS, @NonNull ImageView ivPerson,
      @NonNull ImageView ivSelected, @NonNull LinearLayout llAmount,
      @NonNull LinearLayout llBillAmount, @NonNull LinearLayout llCustomerName,
      @NonNull LinearLayout llData, @NonNull LinearLayout llDate, @NonNull LinearLayout llInvoiceNo,
      @NonNull LinearLayout llOverLap, @NonNull LinearLayout llPayment,
      @NonNull LinearLayout llPrimary, @NonNull LinearLayout llSecondary,
      @NonNull ProgressBar pbCustomerDetails, @NonNull ProgressBar pbInvoice,
      @NonNull ProgressBar pbMIS, @NonNull TextView tvAmountPaid, @NonNull TextView tvBillAmount,
      @NonNull TextView tvBillAmount1, @NonNull TextView tvBranchName,
      @NonNull TextView tvCustomerName, @NonNull TextView tvDate, @NonNull TextView tvDate1,
      @NonNull TextView tvHint, @NonNull TextView tvInvoiceNumber,
      @NonNull TextView tvInvoiceNumber1, @NonNull TextView tvPaymentPending,
      @NonNull TextView tvStatus, @NonNull TextView tvStatus1, @NonNull TextView tvTAN) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.cvInvoice = cvInvoice;
    this.cvLedger = cvLedger;
    this.cvMIS = cvMIS;
    this.cvPaymentDetails = cvPaymentDetails;
    this.cvRoot = cvRoot;
    this.ivExpand = ivExpand;
    this.ivInvoice = ivInvoice;
    this.ivMIS = ivMIS;
    this.ivPerson = ivPerson;
    this.ivSelected = ivSelected;
    this.llAmount = llAmount;
    this.llBillAmount = llBillAmount;
    this.llCustomerName = llCustomerName;
    this.llData = llData;
    this.llDate = llDate;
    this.llInvoiceNo = llInvoiceNo;
    this.llOverLap = llOverLap;
    this.llPayment = llPayment;
    this.llPrimary = llPrimary;
    this.llSecondary = llSecondary;
    this.pbCustomerDetails = pbCustomerDetails;
    this.pbInvoice = pbInvoice;
    this.pbMIS = pbMIS;
    this.tvAmountPaid = tvAmountPaid;
    this.tvBillAmount = tvBillAmount;
    this.tvBillAmount1 = tvBillAmount1;
    this.tvBranchName = tvBranchName;
    this.tvCustomerName = tvCustomerName;
    this.tvDate = tvDate;
    this.tvDate1 = tvDate1;
    this.tvHint = tvHint;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvInvoiceNumber1 = tvInvoiceNumber1;
    this.tvPaymentPending = tvPaymentPending;
    this.tvStatus = tvStatus;
    this.tvStatus1 = tvStatus1;
    this.tvTAN = tvTAN;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The layout's root therefore gets no layout params
    // built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params, and attaching
    // stays false. With attaching on, the inflater would return the parent instead of this
    // layout's root, and the cast to CardView in bind would be applied to the wrong view.
    View root = inflater.inflate(R.layout.item_accounts, parent, false);
    // If attachToParent is true but parent is null, this call throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a view whose tree, counting the view itself, holds every listed id, and whose own type
   * is CardView. Any view meeting both conditions can be bound.
   */
  @NonNull
  public static ItemAccountsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The block ends at its return or at a break, and after a break, id names the view that was
    // not found. For example, if the layout lacked only tvHint, the twenty-nine lookups ahead of
    // it succeed, id equals R.id.tvHint at the break, and that id is reported. If several views
    // are missing, only the first in this order is named.
    missingId: {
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

      // The cast sits among the lookups, so its timing matters. If the root is not a CardView, a
      // ClassCastException is thrown here once the first five lookups have passed. A view missing
      // further down is then never reported, but a missing cbSelect or card still produces the
      // missing-view error first.
      CardView cvRoot = (CardView) rootView;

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

      id = R.id.ivPerson;
      ImageView ivPerson = rootView.findViewById(id);
      if (ivPerson == null) {
        // The lookups from here on continue only once the root is known to be a CardView. Their
        // order decides which missing id is reported when several are absent.
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.llAmount;
      LinearLayout llAmount = rootView.findViewById(id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.llBillAmount;
      LinearLayout llBillAmount = rootView.findViewById(id);
      if (llBillAmount == null) {
        break missingId;
      }

      id = R.id.llCustomerName;
      LinearLayout llCustomerName = rootView.findViewById(id);
      if (llCustomerName == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llInvoiceNo;
      LinearLayout llInvoiceNo = rootView.findViewById(id);
      if (llInvoiceNo == null) {
        break missingId;
      }

      id = R.id.llOverLap;
      LinearLayout llOverLap = rootView.findViewById(id);
      if (llOverLap == null) {
        break missingId;
      }

      id = R.id.llPayment;
      LinearLayout llPayment = rootView.findViewById(id);
      if (llPayment == null) {
        break missingId;
      }

      id = R.id.llPrimary;
      LinearLayout llPrimary = rootView.findViewById(id);
      if (llPrimary == null) {
        break missingId;
      }

      id = R.id.llSecondary;
      LinearLayout llSecondary = rootView.findViewById(id);
      if (llSecondary == null) {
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

      id = R.id.pbMIS;
      ProgressBar pbMIS = rootView.findViewById(id);
      if (pbMIS == null) {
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

      id = R.id.tvBillAmount1;
      // tvBillAmount1, tvDate1, tvInvoiceNumber1 and tvStatus1 are ids separate from their
      // unnumbered partners. Each is checked on its own, so a layout must contain both of each
      // pair.
      TextView tvBillAmount1 = rootView.findViewById(id);
      if (tvBillAmount1 == null) {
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

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDate1;
      TextView tvDate1 = rootView.findViewById(id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumber;
      TextView tvInvoiceNumber = rootView.findViewById(id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumber1;
      TextView tvInvoiceNumber1 = rootView.findViewById(id);
      if (tvInvoiceNumber1 == null) {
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

      id = R.id.tvStatus1;
      TextView tvStatus1 = rootView.findViewById(id);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.tvTAN;
      TextView tvTAN = rootView.findViewById(id);
      if (tvTAN == null) {
        break missingId;
      }

      // This cast of the root cannot fail, because the same object already passed the cast to
      // CardView above. The constructor receives it again as cvRoot.
      return new ItemAccountsBinding((CardView) rootView, cbSelect, cvInvoice, cvLedger, cvMIS,
          cvPaymentDetails, cvRoot, ivExpand, ivInvoice, ivMIS, ivPerson, ivSelected, llAmount,
          llBillAmount, llCustomerName, llData, llDate, llInvoiceNo, llOverLap, llPayment,
          llPrimary, llSecondary, pbCustomerDetails, pbInvoice, pbMIS, tvAmountPaid, tvBillAmount,
          tvBillAmount1, tvBranchName, tvCustomerName, tvDate, tvDate1, tvHint, tvInvoiceNumber,
          tvInvoiceNumber1, tvPaymentPending, tvStatus, tvStatus1, tvTAN);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. It
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
