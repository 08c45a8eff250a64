/*
 * Gives typed access to the dialog_update_bag_credentials layout: a CardView root with twenty-four
 * required children. They are two action cards, three edit fields, an image view, eight linear
 * layouts, two progress bars, a radio group with two radio buttons, and five spinners. inflate
 * builds the tree and passes the root to bind, which resolves every child by id in a fixed order.
 * bind either returns a binding whose fields are all non-null or throws, naming the first missing
 * view. The binding holds references only; the views' visibility and contents are left to the
 * caller.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogUpdateBagCredentialsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvCancel;

  @NonNull
  public final CardView cvOk;

  @NonNull
  public final EditText etCdNumber;

  @NonNull
  public final EditText etTransitName;

  @NonNull
  public final EditText etTransitNumber;

  @NonNull
  public final ImageView ivIconInfo;

  @NonNull
  public final LinearLayout llCdNumber;

  @NonNull
  public final LinearLayout llCoLoader;

  @NonNull
  public final LinearLayout llLoaderType;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llModeLoaderType;

  @NonNull
  public final LinearLayout llTransitName;

  @NonNull
  public final LinearLayout llTransitNumber;

  @NonNull
  public final LinearLayout llTransitType;

  @NonNull
  public final ProgressBar pbCoLoader;

  @NonNull
  public final ProgressBar pbStatus;

  @NonNull
  public final RadioButton rbCoLoader;

  @NonNull
  public final RadioButton rbSelf;

  @NonNull
  public final RadioGroup rgLoaderType;

  @NonNull
  public final Spinner spCoLoader;

  @NonNull
  public final Spinner spLoaderType;

  @NonNull
  public final Spinner spMode;

  @NonNull
  public final Spinner spStatus;

  @NonNull
  public final Spinner spTransitType;

  /**
   * Twenty-four child views arrive positionally, with runs of one type side by side (eight
   * LinearLayouts, five Spinners). Reordering arguments here or in the call from bind still
   * compiles yet binds the wrong view, so both lists must stay in field order.
   */
  private DialogUpdateBagCredentialsBinding(@NonNull CardView rootView, @NonNull CardView cvCancel,
      @NonNull CardView cvOk, @NonNull EditText etCdNumber, @NonNull EditText etTransitName,
      @NonNull EditText etTransitNumber, @NonNull ImageView ivIconInfo,
      @NonNull LinearLayout llCdNumber, @NonNull LinearLayout llCoLoader,
      @NonNull LinearLayout llLoaderType, @NonNull LinearLayout llMode,
      @NonNull LinearLayout llModeLoaderType, @NonNull LinearLayout llTransitName,
      @NonNull LinearLayout llTransitNumber, @NonNull LinearLayout llTransitType,
      @NonNull ProgressBar pbCoLoader, @NonNull ProgressBar pbStatus,
      @NonNull RadioButton rbCoLoader, @NonNull RadioButton rbSelf, @NonNull RadioGroup rgLoaderType,
      @NonNull Spinner spCoLoader, @NonNull Spinner spLoaderType, @NonNull Spinner spMode,
      @NonNull Spinner spStatus, @NonNull Spinner spTransitType) {
    this.rootView = rootView;
    this.cvCancel = cvCancel;
    this.cvOk = cvOk;
    this.etCdNumber = etCdNumber;
    this.etTransitName = etTransitName;
    this.etTransitNumber = etTransitNumber;
    this.ivIconInfo = ivIconInfo;
    this.llCdNumber = llCdNumber;
    this.llCoLoader = llCoLoader;
    this.llLoaderType = llLoaderType;
    this.llMode = llMode;
    this.llModeLoaderType = llModeLoaderType;
    this.llTransitName = llTransitName;
    this.llTransitNumber = llTransitNumber;
    this.llTransitType = llTransitType;
    this.pbCoLoader = pbCoLoader;
    this.pbStatus = pbStatus;
    this.rbCoLoader = rbCoLoader;
    this.rbSelf = rbSelf;
    this.rgLoaderType = rgLoaderType;
    this.spCoLoader = spCoLoader;
    this.spLoaderType = spLoaderType;
    this.spMode = spMode;
    this.spStatus = spStatus;
    this.spTransitType = spTransitType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBagCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params are generated for the root, and it is not added
    // anywhere; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBagCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; a non-null parent here only lets the inflater
    // derive layout params from it.
    View root = inflater.inflate(R.layout.dialog_update_bag_credentials, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView whose subtree, itself included, contains all twenty-four ids. A
   * view of the wrong class at any id throws ClassCastException at that lookup rather than taking
   * the missing-id path.
   */
  @NonNull
  public static DialogUpdateBagCredentialsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id on the view that failed.
    // Lookups run in the alphabetical order of the field names. If llMode and spStatus were both
    // absent, the search stops at llMode, which is the only one reported.
    missingId: {
      id = R.id.cvCancel;
      CardView cvCancel = rootView.findViewById(id);
      if (cvCancel == null) {
        break missingId;
      }

      id = R.id.cvOk;
      CardView cvOk = rootView.findViewById(id);
      if (cvOk == null) {
        break missingId;
      }

      id = R.id.etCdNumber;
      EditText etCdNumber = rootView.findViewById(id);
      if (etCdNumber == null) {
        break missingId;
      }

      id = R.id.etTransitName;
      EditText etTransitName = rootView.findViewById(id);
      if (etTransitName == null) {
        break missingId;
      }

      id = R.id.etTransitNumber;
      EditText etTransitNumber = rootView.findViewById(id);
      if (etTransitNumber == null) {
        break missingId;
      }

      id = R.id.ivIconInfo;
      ImageView ivIconInfo = rootView.findViewById(id);
      if (ivIconInfo == null) {
        break missingId;
      }

      id = R.id.llCdNumber;
      LinearLayout llCdNumber = rootView.findViewById(id);
      if (llCdNumber == null) {
        break missingId;
      }

      id = R.id.llCoLoader;
      LinearLayout llCoLoader = rootView.findViewById(id);
      if (llCoLoader == null) {
        break missingId;
      }

      id = R.id.llLoaderType;
      LinearLayout llLoaderType = rootView.findViewById(id);
      if (llLoaderType == null) {
        break missingId;
      }

      id = R.id.llMode;
      LinearLayout llMode = rootView.findViewById(id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.llModeLoaderType;
      LinearLayout llModeLoaderType = rootView.findViewById(id);
      if (llModeLoaderType == null) {
        break missingId;
      }

      id = R.id.llTransitName;
      LinearLayout llTransitName = rootView.findViewById(id);
      if (llTransitName == null) {
        break missingId;
      }

      id = R.id.llTransitNumber;
      LinearLayout llTransitNumber = rootView.findViewById(id);
      if (llTransitNumber == null) {
        break missingId;
      }

      id = R.id.llTransitType;
      LinearLayout llTransitType = rootView.findViewById(id);
      if (llTransitType == null) {
        break missingId;
      }

      id = R.id.pbCoLoader;
      ProgressBar pbCoLoader = rootView.findViewById(id);
      if (pbCoLoader == null) {
        break missingId;
      }

      id = R.id.pbStatus;
      ProgressBar pbStatus = rootView.findViewById(id);
      if (pbStatus == null) {
        break missingId;
      }

      id = R.id.rbCoLoader;
      RadioButton rbCoLoader = rootView.findViewById(id);
      if (rbCoLoader == null) {
        break missingId;
      }

      id = R.id.rbSelf;
      RadioButton rbSelf = rootView.findViewById(id);
      if (rbSelf == null) {
        break missingId;
      }

      id = R.id.rgLoaderType;
      RadioGroup rgLoaderType = rootView.findViewById(id);
      if (rgLoaderType == null) {
        break missingId;
      }

      // Every call to bind repeats all twenty-four subtree searches, so callers should keep the
      // binding rather than binding the same root again.
      id = R.id.spCoLoader;
      Spinner spCoLoader = rootView.findViewById(id);
      if (spCoLoader == null) {
        break missingId;
      }

      id = R.id.spLoaderType;
      Spinner spLoaderType = rootView.findViewById(id);
      if (spLoaderType == null) {
        break missingId;
      }

      id = R.id.spMode;
      Spinner spMode = rootView.findViewById(id);
      if (spMode == null) {
        break missingId;
      }

      id = R.id.spStatus;
      Spinner spStatus = rootView.findViewById(id);
      if (spStatus == null) {
        break missingId;
      }

      id = R.id.spTransitType;
      Spinner spTransitType = rootView.findViewById(id);
      if (spTransitType == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the CardView cast is the final check and
      // concerns the root's own type, not its children.
      return new DialogUpdateBagCredentialsBinding((CardView) rootView, cvCancel, cvOk, etCdNumber,
          etTransitName, etTransitNumber, ivIconInfo, llCdNumber, llCoLoader, llLoaderType, llMode,
          llModeLoaderType, llTransitName, llTransitNumber, llTransitType, pbCoLoader, pbStatus,
          rbCoLoader, rbSelf, rgLoaderType, spCoLoader, spLoaderType, spMode, spStatus, spTransitType);
    }
    // Converts the id held at the break into its resource name, so the exception identifies the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
