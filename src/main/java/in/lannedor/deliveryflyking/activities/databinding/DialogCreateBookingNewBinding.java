/*
 * Binds the dialog_create_booking_new layout, rooted in a LinearLayout, to twenty-one child views.
 * These include four EditTexts, an auto-complete field, a spinner, two radio buttons, two progress
 * bars and several card, frame and text views. A caller reaches it through inflate, which inflates
 * without attaching, optionally adds the root to a parent and then calls bind, or through bind on
 * an already inflated tree. bind resolves the children in the order written and stops at the first
 * absent id with a NullPointerException naming it. Otherwise it builds an instance whose final
 * fields never change.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogCreateBookingNewBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its LinearLayout type so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public children are final and, once bind has returned, never null; callers read them
   * directly instead of calling findViewById again.
   */
  @NonNull
  public final AutoCompleteTextView actvDestination;

  @NonNull
  public final CardView cClose;

  @NonNull
  public final CardView cDateSelect;

  @NonNull
  public final CardView cSubmit;

  @NonNull
  public final EditText etConNo;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final FrameLayout flCNote;

  @NonNull
  public final FrameLayout flValue;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ProgressBar pbDestination;

  @NonNull
  public final ProgressBar pbSubmit;

  @NonNull
  public final RadioButton rbDocument;

  @NonNull
  public final RadioButton rbParcel;

  @NonNull
  public final Spinner spMode;

  @NonNull
  public final TextView tvDTDDelivery;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOfficeDelivery;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so the only way to get an instance is bind, which ensures every argument is non-null.
   * The parameter list must stay in step with the arguments of bind's final return, because
   * several parameters share a type and a mismatch would still compile.
   */
  private DialogCreateBookingNewBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvDestination, @NonNull CardView cClose,
      @NonNull CardView cDateSelect, @NonNull CardView cSubmit, @NonNull EditText etConNo,
      @NonNull EditText etRemarks, @NonNull EditText etValue, @NonNull EditText etWeight,
      @NonNull FrameLayout flCNote, @NonNull FrameLayout flValue, @NonNull ImageView ivScan,
      @NonNull LinearLayout llHeader, @NonNull ProgressBar pbDestination,
      @NonNull ProgressBar pbSubmit, @NonNull RadioButton rbDocument,
      @NonNull RadioButton rbParcel, @NonNull Spinner spMode, @NonNull TextView tvDTDDelivery,
      @NonNull TextView tvDate, @NonNull TextView tvOfficeDelivery, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.actvDestination = actvDestination;
    this.cClose = cClose;
    this.cDateSelect = cDateSelect;
    this.cSubmit = cSubmit;
    this.etConNo = etConNo;
    this.etRemarks = etRemarks;
    this.etValue = etValue;
    this.etWeight = etWeight;
    this.flCNote = flCNote;
    this.flValue = flValue;
    this.ivScan = ivScan;
    this.llHeader = llHeader;
    this.pbDestination = pbDestination;
    this.pbSubmit = pbSubmit;
    this.rbDocument = rbDocument;
    this.rbParcel = rbParcel;
    this.spMode = spMode;
    this.tvDTDDelivery = tvDTDDelivery;
    this.tvDate = tvDate;
    this.tvOfficeDelivery = tvOfficeDelivery;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, no container supplies layout
   * parameters for the root.
   */
  @NonNull
  public static DialogCreateBookingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is always given to the inflater with false, so it only shapes layout parameters, and
   * attaching is done here with addView. A true attachToParent requires a non-null parent;
   * otherwise addView throws.
   */
  @NonNull
  public static DialogCreateBookingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_booking_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs twenty-one lookups under rootView. The first null ends the labeled block early and
   * skips the constructor, so no partly filled binding is ever created.
   */
  @NonNull
  public static DialogCreateBookingNewBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out; its id is reported below.
    int id;
    missingId: {
      // Each step first stores the id it is about to look up, so after a break id names exactly
      // the failed view. For example, if actvDestination and cClose are found but cDateSelect is
      // not, the exception names cDateSelect and nothing from cSubmit onward is searched.
      id = R.id.actvDestination;
      AutoCompleteTextView actvDestination = rootView.findViewById(id);
      if (actvDestination == null) {
        break missingId;
      }

      id = R.id.cClose;
      CardView cClose = rootView.findViewById(id);
      if (cClose == null) {
        break missingId;
      }

      id = R.id.cDateSelect;
      CardView cDateSelect = rootView.findViewById(id);
      if (cDateSelect == null) {
        break missingId;
      }

      id = R.id.cSubmit;
      CardView cSubmit = rootView.findViewById(id);
      if (cSubmit == null) {
        break missingId;
      }

      id = R.id.etConNo;
      EditText etConNo = rootView.findViewById(id);
      if (etConNo == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.etValue;
      EditText etValue = rootView.findViewById(id);
      if (etValue == null) {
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

      id = R.id.flValue;
      FrameLayout flValue = rootView.findViewById(id);
      if (flValue == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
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

      id = R.id.spMode;
      Spinner spMode = rootView.findViewById(id);
      if (spMode == null) {
        break missingId;
      }

      id = R.id.tvDTDDelivery;
      TextView tvDTDDelivery = rootView.findViewById(id);
      if (tvDTDDelivery == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOfficeDelivery;
      TextView tvOfficeDelivery = rootView.findViewById(id);
      if (tvOfficeDelivery == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a tree with another root type that
      // contains every id still throws, as a ClassCastException.
      return new DialogCreateBookingNewBinding((LinearLayout) rootView, actvDestination, cClose,
          cDateSelect, cSubmit, etConNo, etRemarks, etValue, etWeight, flCNote, flValue, ivScan,
          llHeader, pbDestination, pbSubmit, rbDocument, rbParcel, spMode, tvDTDDelivery, tvDate,
          tvOfficeDelivery, tvSubmit);
    }
    // Reached only through a break; getResourceName gives the id as its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
