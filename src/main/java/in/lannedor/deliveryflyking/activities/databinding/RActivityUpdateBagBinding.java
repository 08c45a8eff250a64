/*
 * Binds the widgets of the r_activity_update_bag layout to typed final fields, so callers reach
 * them without looking up IDs themselves. Both inflate overloads end in bind, and bind can also
 * wrap a view tree that was inflated elsewhere. bind looks up twenty-seven required views in a
 * fixed order and builds the object only when every one of them is found. If one is missing, it
 * throws instead of handing back a partial binding. The root has to be a CoordinatorLayout, which
 * getRoot returns.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class RActivityUpdateBagBinding implements ViewBinding {
  /**
   * The root is kept private and handed out only through getRoot, typed as CoordinatorLayout
   * because bind casts the view it receives to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from R.id.barcode_fragment, so this field's name is a camel-cased form of the ID and
   * not the ID itself. Searching the code for the field name will not find the layout ID.
   */
  @NonNull
  public final SurfaceView barcodeFragment;

  @NonNull
  public final CardView cDateSelectDisPatchUpdate;

  @NonNull
  public final CardView cvBagNum;

  @NonNull
  public final CardView cvSaveBag;

  @NonNull
  public final CardView cvScanned;

  @NonNull
  public final EditText etBagNumber;

  @NonNull
  public final FrameLayout flHeading;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llBagNumbers;

  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final LinearLayout llCdNumber;

  @NonNull
  public final LinearLayout llCoLoader;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llSwipe;

  @NonNull
  public final LinearLayout llTransitName;

  @NonNull
  public final LinearLayout llTransitNumber;

  @NonNull
  public final LinearLayout llTransitNumberName;

  @NonNull
  public final LinearLayout llTransitType;

  @NonNull
  public final RecyclerView rvBag;

  @NonNull
  public final TextView tvAddBag;

  @NonNull
  public final TextView tvCdNumber;

  @NonNull
  public final TextView tvCoLoaderName;

  @NonNull
  public final TextView tvDateDispatchUpdate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTransitName;

  @NonNull
  public final TextView tvTransitNumber;

  @NonNull
  public final TextView tvTransitType;

  private RActivityUpdateBagBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SurfaceView barcodeFragment, @NonNull CardView cDateSelectDisPatchUpdate,
      @NonNull CardView cvBagNum, @NonNull CardView cvSaveBag, @NonNull CardView cvScanned,
      @NonNull EditText etBagNumber, @NonNull FrameLayout flHeading, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llBagNumbers, @NonNull LinearLayout llBottomSheet,
      @NonNull LinearLayout llCdNumber, @NonNull LinearLayout llCoLoader,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llSwipe,
      @NonNull LinearLayout llTransitName, @NonNull LinearLayout llTransitNumber,
      @NonNull LinearLayout llTransitNumberName, @NonNull LinearLayout llTransitType,
      @NonNull RecyclerView rvBag, @NonNull TextView tvAddBag, @NonNull TextView tvCdNumber,
      @NonNull TextView tvCoLoaderName, @NonNull TextView tvDateDispatchUpdate,
      @NonNull TextView tvStatus, @NonNull TextView tvTransitName,
      @NonNull TextView tvTransitNumber, @NonNull TextView tvTransitType) {
    this.rootView = rootView;
    this.barcodeFragment = barcodeFragment;
    this.cDateSelectDisPatchUpdate = cDateSelectDisPatchUpdate;
    this.cvBagNum = cvBagNum;
    this.cvSaveBag = cvSaveBag;
    this.cvScanned = cvScanned;
    this.etBagNumber = etBagNumber;
    this.flHeading = flHeading;
    this.ivArrow = ivArrow;
    this.llBagNumbers = llBagNumbers;
    this.llBottomSheet = llBottomSheet;
    this.llCdNumber = llCdNumber;
    this.llCoLoader = llCoLoader;
    this.llHeader = llHeader;
    this.llSwipe = llSwipe;
    this.llTransitName = llTransitName;
    this.llTransitNumber = llTransitNumber;
    this.llTransitNumberName = llTransitNumberName;
    this.llTransitType = llTransitType;
    this.rvBag = rvBag;
    this.tvAddBag = tvAddBag;
    this.tvCdNumber = tvCdNumber;
    this.tvCoLoaderName = tvCoLoaderName;
    this.tvDateDispatchUpdate = tvDateDispatchUpdate;
    this.tvStatus = tvStatus;
    this.tvTransitName = tvTransitName;
    this.tvTransitNumber = tvTransitNumber;
    this.tvTransitType = tvTransitType;
  }

  /**
   * Returns the same view that was passed to bind. An activity would pass this to setContentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not shaped
   * by any container.
   */
  @NonNull
  public static RActivityUpdateBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is true only if parent is not null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static RActivityUpdateBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout parameters that suit it. Attaching
    // is always false here, and the add is done by hand below so that bind runs after the tree
    // exists whether or not it is attached.
    View root = inflater.inflate(R.layout.r_activity_update_bag, parent, false);
    // The root is added as the parent's last child. The binding is still built from the root, not
    // from the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the returned binding wraps only the inflated root and its descendants.
    return bind(root);
  }

  /**
   * Fails with NullPointerException when a required view is absent, and with ClassCastException
   * when a found view, or the root, is not of the declared class.
   */
  @NonNull
  public static RActivityUpdateBagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that failed.
    // Control then falls to the throw below, so one error path serves every lookup.
    missingId: {
      // Lookups run in field order and the first null stops the method. If both cvSaveBag and
      // rvBag were missing, only cvSaveBag would be reported.
      id = R.id.barcode_fragment;
      SurfaceView barcodeFragment = rootView.findViewById(id);
      if (barcodeFragment == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth in the layout.
      id = R.id.cDateSelectDisPatchUpdate;
      CardView cDateSelectDisPatchUpdate = rootView.findViewById(id);
      if (cDateSelectDisPatchUpdate == null) {
        break missingId;
      }

      id = R.id.cvBagNum;
      CardView cvBagNum = rootView.findViewById(id);
      if (cvBagNum == null) {
        break missingId;
      }

      id = R.id.cvSaveBag;
      CardView cvSaveBag = rootView.findViewById(id);
      if (cvSaveBag == null) {
        break missingId;
      }

      id = R.id.cvScanned;
      CardView cvScanned = rootView.findViewById(id);
      if (cvScanned == null) {
        break missingId;
      }

      id = R.id.etBagNumber;
      EditText etBagNumber = rootView.findViewById(id);
      if (etBagNumber == null) {
        break missingId;
      }

      id = R.id.flHeading;
      FrameLayout flHeading = rootView.findViewById(id);
      if (flHeading == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llBagNumbers;
      LinearLayout llBagNumbers = rootView.findViewById(id);
      if (llBagNumbers == null) {
        break missingId;
      }

      id = R.id.llBottomSheet;
      LinearLayout llBottomSheet = rootView.findViewById(id);
      if (llBottomSheet == null) {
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

      id = R.id.llHeader;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llSwipe;
      LinearLayout llSwipe = rootView.findViewById(id);
      if (llSwipe == null) {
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

      id = R.id.llTransitNumberName;
      LinearLayout llTransitNumberName = rootView.findViewById(id);
      if (llTransitNumberName == null) {
        break missingId;
      }

      id = R.id.llTransitType;
      LinearLayout llTransitType = rootView.findViewById(id);
      if (llTransitType == null) {
        break missingId;
      }

      id = R.id.rvBag;
      RecyclerView rvBag = rootView.findViewById(id);
      if (rvBag == null) {
        break missingId;
      }

      id = R.id.tvAddBag;
      TextView tvAddBag = rootView.findViewById(id);
      if (tvAddBag == null) {
        break missingId;
      }

      id = R.id.tvCdNumber;
      TextView tvCdNumber = rootView.findViewById(id);
      if (tvCdNumber == null) {
        break missingId;
      }

      id = R.id.tvCoLoaderName;
      TextView tvCoLoaderName = rootView.findViewById(id);
      if (tvCoLoaderName == null) {
        break missingId;
      }

      id = R.id.tvDateDispatchUpdate;
      TextView tvDateDispatchUpdate = rootView.findViewById(id);
      if (tvDateDispatchUpdate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTransitName;
      TextView tvTransitName = rootView.findViewById(id);
      if (tvTransitName == null) {
        break missingId;
      }

      id = R.id.tvTransitNumber;
      TextView tvTransitNumber = rootView.findViewById(id);
      if (tvTransitNumber == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means all twenty-seven lookups found a
      // view.
      id = R.id.tvTransitType;
      TextView tvTransitType = rootView.findViewById(id);
      if (tvTransitType == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CoordinatorLayout. Any other root class
      // throws ClassCastException here, even after every lookup succeeded.
      return new RActivityUpdateBagBinding((CoordinatorLayout) rootView, barcodeFragment,
          cDateSelectDisPatchUpdate, cvBagNum, cvSaveBag, cvScanned, etBagNumber, flHeading, ivArrow,
          llBagNumbers, llBottomSheet, llCdNumber, llCoLoader, llHeader, llSwipe, llTransitName,
          llTransitNumber, llTransitNumberName, llTransitType, rvBag, tvAddBag, tvCdNumber,
          tvCoLoaderName, tvDateDispatchUpdate, tvStatus, tvTransitName, tvTransitNumber,
          tvTransitType);
    }
    // Converts the numeric ID into a readable resource name of the form package:id/entry, so the
    // message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with cvSaveBag absent, the three earlier lookups succeed, id is set to
    // R.id.cvSaveBag, the null check breaks out, and the message ends with id/cvSaveBag.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
