/*
 * Binds the layout dialog_search_update, a CardView root with six TextViews, to typed final fields
 * so screen code can fill them without doing its own lookups. inflate builds the tree and
 * delegates to bind. bind resolves the six ids in declaration order and either returns the filled
 * holder or throws at the first id that is absent.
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

public final class DialogSearchUpdateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvActiveBillCount;

  @NonNull
  public final TextView tvAmountWGST;

  @NonNull
  public final TextView tvAmountWOGST;

  @NonNull
  public final TextView tvBadDebt;

  @NonNull
  public final TextView tvCreditNote;

  @NonNull
  public final TextView tvPaymentPending;

  /**
   * Reachable only through bind, so each field is non-null by the time an instance exists.
   */
  private DialogSearchUpdateBinding(@NonNull CardView rootView,
      @NonNull TextView tvActiveBillCount, @NonNull TextView tvAmountWGST,
      @NonNull TextView tvAmountWOGST, @NonNull TextView tvBadDebt, @NonNull TextView tvCreditNote,
      @NonNull TextView tvPaymentPending) {
    this.rootView = rootView;
    this.tvActiveBillCount = tvActiveBillCount;
    this.tvAmountWGST = tvAmountWGST;
    this.tvAmountWOGST = tvAmountWOGST;
    this.tvBadDebt = tvBadDebt;
    this.tvCreditNote = tvCreditNote;
    this.tvPaymentPending = tvPaymentPending;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The caller places getRoot wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can derive LayoutParams. If attachToParent is true, the
    // root is added by hand, which needs parent to be non-null, and bind still receives the root
    // itself.
    View root = inflater.inflate(R.layout.dialog_search_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchUpdateBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Breaking out of this block jumps past the return to the throw, and id still holds the lookup
    // that failed. With six lookups, a miss on the third (tvAmountWOGST) means the last three are
    // never tried.
    missingId: {
      id = R.id.tvActiveBillCount;
      TextView tvActiveBillCount = rootView.findViewById(id);
      if (tvActiveBillCount == null) {
        break missingId;
      }

      id = R.id.tvAmountWGST;
      TextView tvAmountWGST = rootView.findViewById(id);
      if (tvAmountWGST == null) {
        break missingId;
      }

      id = R.id.tvAmountWOGST;
      TextView tvAmountWOGST = rootView.findViewById(id);
      if (tvAmountWOGST == null) {
        break missingId;
      }

      id = R.id.tvBadDebt;
      TextView tvBadDebt = rootView.findViewById(id);
      if (tvBadDebt == null) {
        break missingId;
      }

      id = R.id.tvCreditNote;
      TextView tvCreditNote = rootView.findViewById(id);
      if (tvCreditNote == null) {
        break missingId;
      }

      id = R.id.tvPaymentPending;
      TextView tvPaymentPending = rootView.findViewById(id);
      if (tvPaymentPending == null) {
        break missingId;
      }

      return new DialogSearchUpdateBinding((CardView) rootView, tvActiveBillCount, tvAmountWGST,
          tvAmountWOGST, tvBadDebt, tvCreditNote, tvPaymentPending);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view by
    // its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
