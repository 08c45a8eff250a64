/*
 * Binds the CC booking dialog layout, a CardView root with nineteen typed child views. These are a
 * destination autocomplete field, two cards, four edit texts, two frame layouts, two images, two
 * progress bars, two radio buttons, two spinners and two text views. inflate builds the tree from
 * R.layout.dialog_add_cc_booking and delegates to bind. bind resolves every ID inside the given
 * root before constructing the object, so it never returns a half-filled binding. If a layout
 * change removes a view, or gives it a different class, the failure shows at bind time rather than
 * later.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogAddCcBookingBinding implements ViewBinding {
  /**
   * Root of the layout, private and exposed through getRoot. bind casts it to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AutoCompleteTextView actvDestination;

  @NonNull
  public final CardView cDateSelect;

  @NonNull
  public final CardView cvSubmit;

  @NonNull
  public final EditText etConNo;

  @NonNull
  public final EditText etRefNo;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final FrameLayout flCNote;

  @NonNull
  public final FrameLayout flRefNo;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivScanRef;

  @NonNull
  public final ProgressBar pbDestination;

  @NonNull
  public final ProgressBar pbSubmit;

  @NonNull
  public final RadioButton rbDocument;

  @NonNull
  public final RadioButton rbParcel;

  @NonNull
  public final Spinner spCoCourier;

  @NonNull
  public final Spinner spMode;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Takes the views in the order bind finds them. Pairs such as etConNo and etRefNo, ivScan and
   * ivScanRef, and pbDestination and pbSubmit share a type, so a swapped argument would compile
   * and silently bind the wrong view.
   */
  private DialogAddCcBookingBinding(@NonNull CardView rootView,
      @NonNull AutoCompleteTextView actvDestination, @NonNull CardView cDateSelect,
      @NonNull CardView cvSubmit, @NonNull EditText etConNo, @NonNull EditText etRefNo,
      @NonNull EditText etRemarks, @NonNull EditText etWeight, @NonNull FrameLayout flCNote,
      @NonNull FrameLayout flRefNo, @NonNull ImageView ivScan, @NonNull ImageView ivScanRef,
      @NonNull ProgressBar pbDestination, @NonNull ProgressBar pbSubmit,
      @NonNull RadioButton rbDocument, @NonNull RadioButton rbParcel, @NonNull Spinner spCoCourier,
      @NonNull Spinner spMode, @NonNull TextView tvDate, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.actvDestination = actvDestination;
    this.cDateSelect = cDateSelect;
    this.cvSubmit = cvSubmit;
    this.etConNo = etConNo;
    this.etRefNo = etRefNo;
    this.etRemarks = etRemarks;
    this.etWeight = etWeight;
    this.flCNote = flCNote;
    this.flRefNo = flRefNo;
    this.ivScan = ivScan;
    this.ivScanRef = ivScanRef;
    this.pbDestination = pbDestination;
    this.pbSubmit = pbSubmit;
    this.rbDocument = rbDocument;
    this.rbParcel = rbParcel;
    this.spCoCourier = spCoCourier;
    this.spMode = spMode;
    this.tvDate = tvDate;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Narrows the return type to CardView so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCcBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCcBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind needs. The parent, when given,
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_add_cc_booking, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCcBookingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception below.
    int id;
    // Lookups run in field order. The first null breaks to the throw with id still naming that
    // view, and success returns before reaching it.
    missingId: {
      id = R.id.actvDestination;
      // The local's declared class fixes the expected view type. A view of another class under
      // this ID makes the assignment throw ClassCastException rather than break out.
      AutoCompleteTextView actvDestination = rootView.findViewById(id);
      if (actvDestination == null) {
        break missingId;
      }

      id = R.id.cDateSelect;
      CardView cDateSelect = rootView.findViewById(id);
      if (cDateSelect == null) {
        break missingId;
      }

      id = R.id.cvSubmit;
      CardView cvSubmit = rootView.findViewById(id);
      if (cvSubmit == null) {
        break missingId;
      }

      // etConNo and etRefNo are distinct IDs of the same class. Exchanging them here would bind
      // each field to the other's view with no error.
      id = R.id.etConNo;
      EditText etConNo = rootView.findViewById(id);
      if (etConNo == null) {
        break missingId;
      }

      id = R.id.etRefNo;
      EditText etRefNo = rootView.findViewById(id);
      if (etRefNo == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.etWeight;
      EditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.flCNote;
      FrameLayout flCNote = rootView.findViewById(id);
      if (flCNote == null) {
        break missingId;
      }

      id = R.id.flRefNo;
      FrameLayout flRefNo = rootView.findViewById(id);
      if (flRefNo == null) {
        break missingId;
      }

      // ivScan and ivScanRef follow the same rule: nothing checks that each ID reaches the
      // intended image.
      id = R.id.ivScan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ivScanRef;
      ImageView ivScanRef = rootView.findViewById(id);
      if (ivScanRef == null) {
        break missingId;
      }

      id = R.id.pbDestination;
      ProgressBar pbDestination = rootView.findViewById(id);
      if (pbDestination == null) {
        break missingId;
      }

      id = R.id.pbSubmit;
      ProgressBar pbSubmit = rootView.findViewById(id);
      if (pbSubmit == null) {
        break missingId;
      }

      id = R.id.rbDocument;
      RadioButton rbDocument = rootView.findViewById(id);
      if (rbDocument == null) {
        break missingId;
      }

      id = R.id.rbParcel;
      RadioButton rbParcel = rootView.findViewById(id);
      if (rbParcel == null) {
        break missingId;
      }

      id = R.id.spCoCourier;
      Spinner spCoCourier = rootView.findViewById(id);
      if (spCoCourier == null) {
        break missingId;
      }

      id = R.id.spMode;
      Spinner spMode = rootView.findViewById(id);
      if (spMode == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast then fails only if the root is
      // not itself a CardView.
      return new DialogAddCcBookingBinding((CardView) rootView, actvDestination, cDateSelect,
          cvSubmit, etConNo, etRefNo, etRemarks, etWeight, flCNote, flRefNo, ivScan, ivScanRef,
          pbDestination, pbSubmit, rbDocument, rbParcel, spCoCourier, spMode, tvDate, tvSubmit);
    }
    // Converts the failing numeric ID into its resource name, so the exception names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
