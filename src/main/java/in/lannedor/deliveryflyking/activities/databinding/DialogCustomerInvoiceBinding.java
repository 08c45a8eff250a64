/*
 * Gives typed access to the views of the dialog_customer_invoice card: a RecyclerView for
 * invoices, a progress bar, and two LinearLayout panels for the no-internet and no-invoice states.
 * inflate builds the view tree and passes its root to bind. bind finds all four views by ID and
 * then constructs the binding, or throws with the name of the first missing ID.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogCustomerInvoiceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llNoInternet;

  @NonNull
  public final LinearLayout llNoInvoice;

  @NonNull
  public final ProgressBar pbInvoice;

  @NonNull
  public final RecyclerView rvInvoice;

  /**
   * Reachable only from bind, so every field here is non-null once the binding exists.
   */
  private DialogCustomerInvoiceBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llNoInternet, @NonNull LinearLayout llNoInvoice,
      @NonNull ProgressBar pbInvoice, @NonNull RecyclerView rvInvoice) {
    this.rootView = rootView;
    this.llNoInternet = llNoInternet;
    this.llNoInvoice = llNoInvoice;
    this.pbInvoice = pbInvoice;
    this.rvInvoice = rvInvoice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the root's layout_ attributes are not turned into LayoutParams,
    // because there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here on purpose: inflate then returns the card root rather than the
    // parent, and the attach below is done by hand.
    View root = inflater.inflate(R.layout.dialog_customer_invoice, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerInvoiceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // If rvInvoice alone is missing, the three earlier lookups succeed and the message names
    // rvInvoice.
    missingId: {
      id = R.id.llNoInternet;
      LinearLayout llNoInternet = rootView.findViewById(id);
      if (llNoInternet == null) {
        break missingId;
      }

      id = R.id.llNoInvoice;
      LinearLayout llNoInvoice = rootView.findViewById(id);
      if (llNoInvoice == null) {
        break missingId;
      }

      id = R.id.pbInvoice;
      ProgressBar pbInvoice = rootView.findViewById(id);
      if (pbInvoice == null) {
        break missingId;
      }

      id = R.id.rvInvoice;
      RecyclerView rvInvoice = rootView.findViewById(id);
      if (rvInvoice == null) {
        break missingId;
      }

      // Casting to CardView assumes that is the layout's root type; otherwise ClassCastException
      // is thrown.
      return new DialogCustomerInvoiceBinding((CardView) rootView, llNoInternet, llNoInvoice,
          pbInvoice, rvInvoice);
    }
    // id is the value from the last assignment before the break, so the message always names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
