/*
 * Wraps the dialog_payment_entry layout in an object that exposes its CardView root and nine child
 * views: two CardViews, an ImageView, a LinearLayout, a ProgressBar, a RecyclerView and three
 * TextViews. The inflate overloads create the view tree and delegate to bind. bind resolves every
 * child by id and only then calls the private constructor, so a partly bound instance cannot
 * exist. The fields are final and set once, and the object holds nothing but these references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogPaymentEntryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvAdd;

  @NonNull
  public final CardView cvExit;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final ProgressBar pbPayment;

  @NonNull
  public final RecyclerView rvPayment;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvTotalBillAmount;

  @NonNull
  public final TextView tvTotalOutstandingAmount;

  /**
   * Private, so bind is the single place instances are built, and only after every lookup has
   * succeeded.
   */
  private DialogPaymentEntryBinding(@NonNull CardView rootView, @NonNull CardView cvAdd,
      @NonNull CardView cvExit, @NonNull ImageView ivEmail, @NonNull LinearLayout llNoData,
      @NonNull ProgressBar pbPayment, @NonNull RecyclerView rvPayment,
      @NonNull TextView tvCustomerName, @NonNull TextView tvTotalBillAmount,
      @NonNull TextView tvTotalOutstandingAmount) {
    this.rootView = rootView;
    this.cvAdd = cvAdd;
    this.cvExit = cvExit;
    this.ivEmail = ivEmail;
    this.llNoData = llNoData;
    this.pbPayment = pbPayment;
    this.rvPayment = rvPayment;
    this.tvCustomerName = tvCustomerName;
    this.tvTotalBillAmount = tvTotalBillAmount;
    this.tvTotalOutstandingAmount = tvTotalOutstandingAmount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the inflater still uses parent for
    // layout params while the add below stays under this method's control. attachToParent true
    // with a null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_payment_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Example: if ivEmail is absent, cvAdd and cvExit are found, and the third lookup breaks out
    // with id equal to R.id.ivEmail. The remaining six lookups never run, and the exception names
    // ivEmail.
    missingId: {
      id = R.id.cvAdd;
      CardView cvAdd = rootView.findViewById(id);
      if (cvAdd == null) {
        break missingId;
      }

      id = R.id.cvExit;
      CardView cvExit = rootView.findViewById(id);
      if (cvExit == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      ImageView ivEmail = rootView.findViewById(id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.pbPayment;
      ProgressBar pbPayment = rootView.findViewById(id);
      if (pbPayment == null) {
        break missingId;
      }

      id = R.id.rvPayment;
      RecyclerView rvPayment = rootView.findViewById(id);
      if (rvPayment == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvTotalBillAmount;
      TextView tvTotalBillAmount = rootView.findViewById(id);
      if (tvTotalBillAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalOutstandingAmount;
      TextView tvTotalOutstandingAmount = rootView.findViewById(id);
      if (tvTotalOutstandingAmount == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a CardView; any other root type throws
      // ClassCastException.
      return new DialogPaymentEntryBinding((CardView) rootView, cvAdd, cvExit, ivEmail, llNoData,
          pbPayment, rvPayment, tvCustomerName, tvTotalBillAmount, tvTotalOutstandingAmount);
    }
    // Resolves the failing numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
