/*
 * Wraps the accounts info dialog layout, a CardView holding six text views for a duration and
 * several totals, so callers set their text through fields instead of lookups. Both inflate
 * overloads end in bind. bind finds each text view by ID and throws with the resource name of the
 * first absent one. Otherwise it builds an unchanging instance with the root cast to CardView.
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

public final class DialogAccountsInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTotalBadDebt;

  @NonNull
  public final TextView tvTotalBillAmount;

  @NonNull
  public final TextView tvTotalCreditNote;

  @NonNull
  public final TextView tvTotalPaid;

  @NonNull
  public final TextView tvTotalUnPaid;

  /**
   * Reached only from bind after all six lookups succeed. The five total fields share the TextView
   * type, so argument order must match the call in bind exactly.
   */
  private DialogAccountsInfoBinding(@NonNull CardView rootView, @NonNull TextView tvDuration,
      @NonNull TextView tvTotalBadDebt, @NonNull TextView tvTotalBillAmount,
      @NonNull TextView tvTotalCreditNote, @NonNull TextView tvTotalPaid,
      @NonNull TextView tvTotalUnPaid) {
    this.rootView = rootView;
    this.tvDuration = tvDuration;
    this.tvTotalBadDebt = tvTotalBadDebt;
    this.tvTotalBillAmount = tvTotalBillAmount;
    this.tvTotalCreditNote = tvTotalCreditNote;
    this.tvTotalPaid = tvTotalPaid;
    this.tvTotalUnPaid = tvTotalUnPaid;
  }

  /**
   * Returns the root typed as CardView instead of plain View.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached; no container receives the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, not the parent; adding it happens
    // separately below.
    View root = inflater.inflate(R.layout.dialog_accounts_info, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountsInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception below.
    int id;
    // If all six views exist, the return inside the block is taken. Any break skips it and leaves
    // id at the missing view's ID for the message.
    missingId: {
      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTotalBadDebt;
      TextView tvTotalBadDebt = rootView.findViewById(id);
      if (tvTotalBadDebt == null) {
        break missingId;
      }

      id = R.id.tvTotalBillAmount;
      TextView tvTotalBillAmount = rootView.findViewById(id);
      if (tvTotalBillAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalCreditNote;
      TextView tvTotalCreditNote = rootView.findViewById(id);
      if (tvTotalCreditNote == null) {
        break missingId;
      }

      id = R.id.tvTotalPaid;
      TextView tvTotalPaid = rootView.findViewById(id);
      if (tvTotalPaid == null) {
        break missingId;
      }

      id = R.id.tvTotalUnPaid;
      TextView tvTotalUnPaid = rootView.findViewById(id);
      if (tvTotalUnPaid == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a CardView itself, not a container of one.
      return new DialogAccountsInfoBinding((CardView) rootView, tvDuration, tvTotalBadDebt,
          tvTotalBillAmount, tvTotalCreditNote, tvTotalPaid, tvTotalUnPaid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
