/*
 * Gives typed access to the dialog_take_signature layout: a CardView root with eighteen required
 * children, among them two auto-complete text fields, nine image views and a SignaturePad from the
 * project's libraries package. inflate creates the tree and passes the root to bind, which checks
 * each child in turn. bind either returns a fully populated binding or throws, naming the first
 * absent view. Callers then read the public final fields directly, and nothing in the class
 * changes after construction.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.libraries.SignaturePad;

public final class DialogTakeSignatureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AutoCompleteTextView actvReceiverMobile;

  @NonNull
  public final AutoCompleteTextView actvReceiverName;

  @NonNull
  public final CardView cvSearchBranch;

  @NonNull
  public final CardView cvSelectedConsignment;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivClearMobile;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LinearLayout llCnote;

  @NonNull
  public final LinearLayout llFound;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView tvCnote;

  @NonNull
  public final TextView tvSelectedCnoteCount;

  /**
   * Arguments are positional and many share a type; the nine ImageViews sit side by side. A
   * swapped pair in the call from bind would still compile but wire the wrong view to a field, so
   * this order must match that call exactly.
   */
  private DialogTakeSignatureBinding(@NonNull CardView rootView,
      @NonNull AutoCompleteTextView actvReceiverMobile,
      @NonNull AutoCompleteTextView actvReceiverName, @NonNull CardView cvSearchBranch,
      @NonNull CardView cvSelectedConsignment, @NonNull ImageView ivBarcode,
      @NonNull ImageView ivCamera, @NonNull ImageView ivCancel, @NonNull ImageView ivClearMobile,
      @NonNull ImageView ivClearName, @NonNull ImageView ivDismiss, @NonNull ImageView ivDone,
      @NonNull ImageView ivSign, @NonNull ImageView ivUpload, @NonNull LinearLayout llCnote,
      @NonNull LinearLayout llFound, @NonNull SignaturePad signaturePad, @NonNull TextView tvCnote,
      @NonNull TextView tvSelectedCnoteCount) {
    this.rootView = rootView;
    this.actvReceiverMobile = actvReceiverMobile;
    this.actvReceiverName = actvReceiverName;
    this.cvSearchBranch = cvSearchBranch;
    this.cvSelectedConsignment = cvSelectedConsignment;
    this.ivBarcode = ivBarcode;
    this.ivCamera = ivCamera;
    this.ivCancel = ivCancel;
    this.ivClearMobile = ivClearMobile;
    this.ivClearName = ivClearName;
    this.ivDismiss = ivDismiss;
    this.ivDone = ivDone;
    this.ivSign = ivSign;
    this.ivUpload = ivUpload;
    this.llCnote = llCnote;
    this.llFound = llFound;
    this.signaturePad = signaturePad;
    this.tvCnote = tvCnote;
    this.tvSelectedCnoteCount = tvSelectedCnoteCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakeSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place getRoot() in a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakeSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_take_signature, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      // The view is added after inflation, so it ends up as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a CardView whose subtree contains all eighteen ids; findViewById also matches rootView
   * itself. Each call repeats every lookup, so a binding should be kept and reused rather than
   * rebuilt.
   */
  @NonNull
  public static DialogTakeSignatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the field names, and a break leaves id on the
      // failing one. If both ivSign and tvCnote were missing, only ivSign would be named.
      id = R.id.actvReceiverMobile;
      AutoCompleteTextView actvReceiverMobile = rootView.findViewById(id);
      if (actvReceiverMobile == null) {
        break missingId;
      }

      id = R.id.actvReceiverName;
      AutoCompleteTextView actvReceiverName = rootView.findViewById(id);
      if (actvReceiverName == null) {
        break missingId;
      }

      id = R.id.cvSearchBranch;
      CardView cvSearchBranch = rootView.findViewById(id);
      if (cvSearchBranch == null) {
        break missingId;
      }

      id = R.id.cvSelectedConsignment;
      CardView cvSelectedConsignment = rootView.findViewById(id);
      if (cvSelectedConsignment == null) {
        break missingId;
      }

      id = R.id.ivBarcode;
      ImageView ivBarcode = rootView.findViewById(id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivClearMobile;
      ImageView ivClearMobile = rootView.findViewById(id);
      if (ivClearMobile == null) {
        break missingId;
      }

      id = R.id.ivClearName;
      ImageView ivClearName = rootView.findViewById(id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.ivDismiss;
      ImageView ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = rootView.findViewById(id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivSign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = rootView.findViewById(id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.llCnote;
      LinearLayout llCnote = rootView.findViewById(id);
      if (llCnote == null) {
        break missingId;
      }

      id = R.id.llFound;
      LinearLayout llFound = rootView.findViewById(id);
      if (llFound == null) {
        break missingId;
      }

      // The view with this id must be a SignaturePad or a subclass of it. A plain View at this id
      // throws ClassCastException on assignment instead of taking the missing-view path.
      id = R.id.signaturePad;
      SignaturePad signaturePad = rootView.findViewById(id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.tvCnote;
      TextView tvCnote = rootView.findViewById(id);
      if (tvCnote == null) {
        break missingId;
      }

      id = R.id.tvSelectedCnoteCount;
      TextView tvSelectedCnoteCount = rootView.findViewById(id);
      if (tvSelectedCnoteCount == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the CardView cast then checks
      // the root's own type.
      return new DialogTakeSignatureBinding((CardView) rootView, actvReceiverMobile,
          actvReceiverName, cvSearchBranch, cvSelectedConsignment, ivBarcode, ivCamera, ivCancel,
          ivClearMobile, ivClearName, ivDismiss, ivDone, ivSign, ivUpload, llCnote, llFound,
          signaturePad, tvCnote, tvSelectedCnoteCount);
    }
    // The full resource name, not the bare integer, goes into the message, so a crash log shows
    // which layout entry was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
