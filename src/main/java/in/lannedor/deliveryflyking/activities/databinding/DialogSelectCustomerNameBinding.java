/*
 * Provides typed fields for the layout dialog_select_customer_name: a CardView root holding an
 * AutoCompleteTextView, two ImageViews, a ProgressBar, a Spinner and three TextViews. inflate
 * builds the tree and hands it to bind, which checks eight ids one after another. The holder is
 * created only when every lookup succeeds; otherwise an exception names the first missing
 * resource.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogSelectCustomerNameBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AutoCompleteTextView actvCustomer;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final Spinner spYear;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, and bind supplies all eight views, so none of the public fields can be null.
   */
  private DialogSelectCustomerNameBinding(@NonNull CardView rootView,
      @NonNull AutoCompleteTextView actvCustomer, @NonNull ImageView ivClear,
      @NonNull ImageView ivClose, @NonNull ProgressBar pbProgress, @NonNull Spinner spYear,
      @NonNull TextView tvBranchName, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.actvCustomer = actvCustomer;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.pbProgress = pbProgress;
    this.spYear = spYear;
    this.tvBranchName = tvBranchName;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCustomerNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the new root is unattached and its own layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCustomerNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root LayoutParams from that
    // container but still lets bind receive the root itself. A true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_select_customer_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCustomerNameBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each failed lookup leaves id at the view just searched and jumps to the throw. If
    // actvCustomer and ivClear exist but ivClose does not, the message names ivClose and the five
    // later lookups are skipped.
    missingId: {
      id = R.id.actvCustomer;
      AutoCompleteTextView actvCustomer = rootView.findViewById(id);
      if (actvCustomer == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.spYear;
      Spinner spYear = rootView.findViewById(id);
      if (spYear == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = rootView.findViewById(id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a CardView; any other type throws
      // ClassCastException.
      return new DialogSelectCustomerNameBinding((CardView) rootView, actvCustomer, ivClear,
          ivClose, pbProgress, spYear, tvBranchName, tvCancel, tvOk);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
