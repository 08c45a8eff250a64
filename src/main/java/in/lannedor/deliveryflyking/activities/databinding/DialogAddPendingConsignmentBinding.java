/*
 * Binds the dialog_add_pending_consignment layout, a CardView root with eleven required children,
 * to final typed fields. Either inflate overload creates the tree and defers to bind. Bind finds
 * each child with findViewById, which searches the given view and its descendants, and constructs
 * the binding only when every lookup succeeds. Otherwise it throws a NullPointerException carrying
 * the resource name of the first absent view in lookup order.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogAddPendingConsignmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is typed CardView because bind casts the
   * supplied view to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cDateSelect;

  @NonNull
  public final CardView cvSave;

  @NonNull
  public final EditText etConsignment;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final ProgressBar pbSave;

  @NonNull
  public final RecyclerView rvDialog;

  @NonNull
  public final Spinner spAction;

  @NonNull
  public final Spinner spReason;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSave;

  private DialogAddPendingConsignmentBinding(@NonNull CardView rootView,
      @NonNull CardView cDateSelect, @NonNull CardView cvSave, @NonNull EditText etConsignment,
      @NonNull EditText etRemarks, @NonNull ImageView ivBarcode, @NonNull ProgressBar pbSave,
      @NonNull RecyclerView rvDialog, @NonNull Spinner spAction, @NonNull Spinner spReason,
      @NonNull TextView tvDate, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cDateSelect = cDateSelect;
    this.cvSave = cvSave;
    this.etConsignment = etConsignment;
    this.etRemarks = etRemarks;
    this.ivBarcode = ivBarcode;
    this.pbSave = pbSave;
    this.rvDialog = rvDialog;
    this.spAction = spAction;
    this.spReason = spReason;
    this.tvDate = tvDate;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPendingConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree. The caller must add getRoot() to a parent or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPendingConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns the layout's own root view. Parent is
    // still passed so that its layout params type is used for that root.
    View root = inflater.inflate(R.layout.dialog_add_pending_consignment, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the returned root pointing at the layout rather than the parent. If
      // attachToParent is true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPendingConsignmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A labeled block acts as a single exit: any failed lookup breaks out to the throw below with
    // id already set to that lookup's id. The order here sets which name is reported when several
    // views are missing. For example, if cvSave and spReason are both missing, only cvSave is
    // named.
    missingId: {
      id = R.id.cDateSelect;
      CardView cDateSelect = rootView.findViewById(id);
      if (cDateSelect == null) {
        break missingId;
      }

      id = R.id.cvSave;
      CardView cvSave = rootView.findViewById(id);
      if (cvSave == null) {
        break missingId;
      }

      id = R.id.etConsignment;
      EditText etConsignment = rootView.findViewById(id);
      if (etConsignment == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.ivBarcode;
      ImageView ivBarcode = rootView.findViewById(id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.pbSave;
      ProgressBar pbSave = rootView.findViewById(id);
      if (pbSave == null) {
        break missingId;
      }

      id = R.id.rvDialog;
      RecyclerView rvDialog = rootView.findViewById(id);
      if (rvDialog == null) {
        break missingId;
      }

      id = R.id.spAction;
      Spinner spAction = rootView.findViewById(id);
      if (spAction == null) {
        break missingId;
      }

      id = R.id.spReason;
      Spinner spReason = rootView.findViewById(id);
      if (spReason == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The CardView cast happens only here, after every child was found. A missing child is
      // therefore reported before a wrong root type would be.
      return new DialogAddPendingConsignmentBinding((CardView) rootView, cDateSelect, cvSave,
          etConsignment, etRemarks, ivBarcode, pbSave, rvDialog, spAction, spReason, tvDate, tvSave);
    }
    // Resolves the failing id into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
