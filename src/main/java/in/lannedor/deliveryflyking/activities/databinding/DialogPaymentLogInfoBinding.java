/*
 * Gives typed access to the dialog_payment_log_info layout: a CardView root and eight required
 * TextViews. inflate builds the tree from that layout and passes it to bind, and bind also serves
 * callers that already hold an inflated tree. bind finds the eight views in a fixed order and
 * builds the binding only when all are present; otherwise it throws, naming the first missing one.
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

public final class DialogPaymentLogInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvCheque;

  @NonNull
  public final TextView tvCreditNote;

  @NonNull
  public final TextView tvNEFT;

  @NonNull
  public final TextView tvOtherAmounts;

  @NonNull
  public final TextView tvOtherDeductions;

  @NonNull
  public final TextView tvTDS;

  @NonNull
  public final TextView tvTotalPaymentReceived;

  /**
   * Only bind calls this, passing views it has already checked to be non-null.
   */
  private DialogPaymentLogInfoBinding(@NonNull CardView rootView, @NonNull TextView tvCash,
      @NonNull TextView tvCheque, @NonNull TextView tvCreditNote, @NonNull TextView tvNEFT,
      @NonNull TextView tvOtherAmounts, @NonNull TextView tvOtherDeductions,
      @NonNull TextView tvTDS, @NonNull TextView tvTotalPaymentReceived) {
    this.rootView = rootView;
    this.tvCash = tvCash;
    this.tvCheque = tvCheque;
    this.tvCreditNote = tvCreditNote;
    this.tvNEFT = tvNEFT;
    this.tvOtherAmounts = tvOtherAmounts;
    this.tvOtherDeductions = tvOtherDeductions;
    this.tvTDS = tvTDS;
    this.tvTotalPaymentReceived = tvTotalPaymentReceived;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentLogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentLogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the tree. When attachToParent is true the code adds it,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_payment_log_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentLogInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any missing view exits this block. Because id is set before each lookup, the throw below
    // names the view that was not found. For example, a tree lacking tvNEFT fails on the fourth
    // lookup after tvCash, tvCheque and tvCreditNote succeed.
    missingId: {
      id = R.id.tvCash;
      TextView tvCash = rootView.findViewById(id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tvCheque;
      TextView tvCheque = rootView.findViewById(id);
      if (tvCheque == null) {
        break missingId;
      }

      id = R.id.tvCreditNote;
      TextView tvCreditNote = rootView.findViewById(id);
      if (tvCreditNote == null) {
        break missingId;
      }

      id = R.id.tvNEFT;
      TextView tvNEFT = rootView.findViewById(id);
      if (tvNEFT == null) {
        break missingId;
      }

      id = R.id.tvOtherAmounts;
      TextView tvOtherAmounts = rootView.findViewById(id);
      if (tvOtherAmounts == null) {
        break missingId;
      }

      id = R.id.tvOtherDeductions;
      TextView tvOtherDeductions = rootView.findViewById(id);
      if (tvOtherDeductions == null) {
        break missingId;
      }

      id = R.id.tvTDS;
      TextView tvTDS = rootView.findViewById(id);
      if (tvTDS == null) {
        break missingId;
      }

      id = R.id.tvTotalPaymentReceived;
      TextView tvTotalPaymentReceived = rootView.findViewById(id);
      if (tvTotalPaymentReceived == null) {
        break missingId;
      }

      // Reached only once all eight lookups have returned views; the root must be a CardView for
      // the cast to succeed.
      return new DialogPaymentLogInfoBinding((CardView) rootView, tvCash, tvCheque, tvCreditNote,
          tvNEFT, tvOtherAmounts, tvOtherDeductions, tvTDS, tvTotalPaymentReceived);
    }
    // getResourceName maps the int id back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
