/*
 * Binds the views of the r_drs_create layout to typed final fields, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through inflate, which passes the
 * new root to bind, or passes an already-inflated root straight to bind. bind looks up each child
 * by id in a fixed order and builds the binding only when every one is found. The first missing
 * view aborts with a NullPointerException that names its resource. The root must be a
 * CoordinatorLayout, because bind casts it, and that same object backs both getRoot and the cL
 * field.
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
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * A {@link ViewBinding} implementation for {@code layout/r_drs_create.xml}.
 */
public final class RDrsCreateBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as cL, because bind passes the cast root for both
   * arguments.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as SurfaceView, and looked up under the barcode_fragment id.
   */
  @NonNull
  public final SurfaceView barcodeFragment;

  @NonNull
  public final CardView cDateSelect;

  /**
   * Not found by id. bind assigns the root view itself here, so this always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout cL;

  @NonNull
  public final CardView cvConNum;

  @NonNull
  public final CardView cvConsignments;

  @NonNull
  public final CardView cvPcs;

  @NonNull
  public final CardView cvReceiver;

  @NonNull
  public final CardView cvSave;

  @NonNull
  public final CardView cvScanned;

  @NonNull
  public final CardView cvWeight;

  @NonNull
  public final EditText etConsignment;

  @NonNull
  public final EditText etPcs;

  @NonNull
  public final EditText etReceiver;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final FrameLayout flHeading;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClearReceiver;

  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llSwipe;

  @NonNull
  public final ListView lvCon;

  @NonNull
  public final TextView saveDrs;

  @NonNull
  public final Switch switchMode;

  @NonNull
  public final TextView tvAddConsignment;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvConsignmentCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFrom;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor only stores the references and does no checking of its own.
   */
  private RDrsCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SurfaceView barcodeFragment, @NonNull CardView cDateSelect,
      @NonNull CoordinatorLayout cL, @NonNull CardView cvConNum,
      @NonNull CardView cvConsignments, @NonNull CardView cvPcs, @NonNull CardView cvReceiver,
      @NonNull CardView cvSave, @NonNull CardView cvScanned, @NonNull CardView cvWeight,
      @NonNull EditText etConsignment, @NonNull EditText etPcs, @NonNull EditText etReceiver,
      @NonNull EditText etWeight, @NonNull FrameLayout flHeading, @NonNull ImageView ivArrow,
      @NonNull ImageView ivClearReceiver, @NonNull LinearLayout llBottomSheet,
      @NonNull LinearLayout llDetails, @NonNull LinearLayout llSwipe, @NonNull ListView lvCon,
      @NonNull TextView saveDrs, @NonNull Switch switchMode, @NonNull TextView tvAddConsignment,
      @NonNull TextView tvCompany, @NonNull TextView tvConsignmentCount, @NonNull TextView tvDate,
      @NonNull TextView tvFrom) {
    this.rootView = rootView;
    this.barcodeFragment = barcodeFragment;
    this.cDateSelect = cDateSelect;
    this.cL = cL;
    this.cvConNum = cvConNum;
    this.cvConsignments = cvConsignments;
    this.cvPcs = cvPcs;
    this.cvReceiver = cvReceiver;
    this.cvSave = cvSave;
    this.cvScanned = cvScanned;
    this.cvWeight = cvWeight;
    this.etConsignment = etConsignment;
    this.etPcs = etPcs;
    this.etReceiver = etReceiver;
    this.etWeight = etWeight;
    this.flHeading = flHeading;
    this.ivArrow = ivArrow;
    this.ivClearReceiver = ivClearReceiver;
    this.llBottomSheet = llBottomSheet;
    this.llDetails = llDetails;
    this.llSwipe = llSwipe;
    this.lvCon = lvCon;
    this.saveDrs = saveDrs;
    this.switchMode = switchMode;
    this.tvAddConsignment = tvAddConsignment;
    this.tvCompany = tvCompany;
    this.tvConsignmentCount = tvConsignmentCount;
    this.tvDate = tvDate;
    this.tvFrom = tvFrom;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes that need a parent to resolve
   * are not applied. The caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static RDrsCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RDrsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. This way parent still supplies layout params, but the view
    // is added by hand below. Passing true would make inflate return parent instead of the
    // inflated layout, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.r_drs_create, parent, false);
    // When attachToParent is true, parent must be non-null, or this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for both freshly inflated and existing roots. findViewById searches rootView and all of
   * its descendants, so each view can sit at any depth below the root. The result holds references
   * to the views themselves, so it stays tied to that one hierarchy.
   */
  @NonNull
  public static RDrsCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the error path, with
    // id still holding the id that failed. Leaving the block by its return means that all lookups
    // succeeded.
    missingId: {
      id = R.id.barcode_fragment;
      SurfaceView barcodeFragment = rootView.findViewById(id);
      if (barcodeFragment == null) {
        break missingId;
      }

      id = R.id.cDateSelect;
      CardView cDateSelect = rootView.findViewById(id);
      if (cDateSelect == null) {
        break missingId;
      }

      // The root is cast, not searched. If the layout's root is not a CoordinatorLayout, this
      // throws ClassCastException instead of the missing-view exception, and the lookups after it
      // never run.
      CoordinatorLayout cL = (CoordinatorLayout) rootView;

      id = R.id.cvConNum;
      CardView cvConNum = rootView.findViewById(id);
      if (cvConNum == null) {
        break missingId;
      }

      id = R.id.cvConsignments;
      CardView cvConsignments = rootView.findViewById(id);
      if (cvConsignments == null) {
        break missingId;
      }

      id = R.id.cvPcs;
      CardView cvPcs = rootView.findViewById(id);
      if (cvPcs == null) {
        break missingId;
      }

      id = R.id.cvReceiver;
      CardView cvReceiver = rootView.findViewById(id);
      if (cvReceiver == null) {
        break missingId;
      }

      id = R.id.cvSave;
      CardView cvSave = rootView.findViewById(id);
      if (cvSave == null) {
        break missingId;
      }

      id = R.id.cvScanned;
      CardView cvScanned = rootView.findViewById(id);
      if (cvScanned == null) {
        break missingId;
      }

      id = R.id.cvWeight;
      CardView cvWeight = rootView.findViewById(id);
      if (cvWeight == null) {
        break missingId;
      }

      id = R.id.etConsignment;
      EditText etConsignment = rootView.findViewById(id);
      if (etConsignment == null) {
        break missingId;
      }

      id = R.id.etPcs;
      EditText etPcs = rootView.findViewById(id);
      if (etPcs == null) {
        break missingId;
      }

      id = R.id.etReceiver;
      EditText etReceiver = rootView.findViewById(id);
      if (etReceiver == null) {
        break missingId;
      }

      id = R.id.etWeight;
      EditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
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

      id = R.id.ivClearReceiver;
      ImageView ivClearReceiver = rootView.findViewById(id);
      if (ivClearReceiver == null) {
        break missingId;
      }

      id = R.id.llBottomSheet;
      LinearLayout llBottomSheet = rootView.findViewById(id);
      if (llBottomSheet == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = rootView.findViewById(id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.llSwipe;
      LinearLayout llSwipe = rootView.findViewById(id);
      if (llSwipe == null) {
        break missingId;
      }

      id = R.id.lvCon;
      ListView lvCon = rootView.findViewById(id);
      if (lvCon == null) {
        break missingId;
      }

      id = R.id.saveDrs;
      TextView saveDrs = rootView.findViewById(id);
      if (saveDrs == null) {
        break missingId;
      }

      id = R.id.switchMode;
      Switch switchMode = rootView.findViewById(id);
      if (switchMode == null) {
        break missingId;
      }

      id = R.id.tvAddConsignment;
      TextView tvAddConsignment = rootView.findViewById(id);
      if (tvAddConsignment == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvConsignmentCount;
      TextView tvConsignmentCount = rootView.findViewById(id);
      if (tvConsignmentCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      // Reached only when every findViewById above returned non-null, so no field of the binding
      // is ever null.
      return new RDrsCreateBinding((CoordinatorLayout) rootView, barcodeFragment, cDateSelect, cL,
          cvConNum, cvConsignments, cvPcs, cvReceiver, cvSave, cvScanned, cvWeight, etConsignment,
          etPcs, etReceiver, etWeight, flHeading, ivArrow, ivClearReceiver, llBottomSheet, llDetails,
          llSwipe, lvCon, saveDrs, switchMode, tvAddConsignment, tvCompany, tvConsignmentCount,
          tvDate, tvFrom);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // string, so a missing etWeight produces a message ending in id/etWeight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
