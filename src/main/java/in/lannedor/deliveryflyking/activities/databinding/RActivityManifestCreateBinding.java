/*
 * Binds the views of the r_activity_manifest_create layout to typed final fields, so callers can
 * reach them without their own findViewById calls. Either inflate overload builds the view tree
 * from that layout and hands its root to bind. A caller can also pass a view tree it already has
 * straight to bind. bind looks up each required id in turn under the root, and only when all are
 * found does it pass them to the private constructor. The first id found missing ends the lookup
 * with a NullPointerException that names it, and a finished binding holds references into one view
 * tree, whose top view getRoot returns.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * Holds one reference for each required view of a single view tree; every field is final and set
 * once by the constructor, so each new tree needs a new binding.
 */
public final class RActivityManifestCreateBinding implements ViewBinding {
  /**
   * The top view of the tree, and the same object as cL, since bind fills both from the root it
   * was given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A SurfaceView, found under the id barcode_fragment rather than under the field's own name.
   */
  @NonNull
  public final SurfaceView barcodeFragment;

  @NonNull
  public final CardView cDateSelect;

  /**
   * Not looked up by id: bind casts the root itself into this field, so this field and rootView
   * are one object.
   */
  @NonNull
  public final CoordinatorLayout cL;

  @NonNull
  public final CardView cvActDest;

  @NonNull
  public final CardView cvConNum;

  @NonNull
  public final CardView cvConsignments;

  @NonNull
  public final CardView cvCreateManifestBag;

  @NonNull
  public final CardView cvMode;

  /**
   * spModeCopy, tvCountCopy and tvWeightCopy likewise pair with spMode, tvCount and tvWeight; each
   * member of a pair is bound from its own id, so the two are distinct views.
   */
  @NonNull
  public final CardView cvModeCopy;

  @NonNull
  public final CardView cvRemarks;

  @NonNull
  public final CardView cvSave;

  @NonNull
  public final CardView cvScanned;

  /**
   * Typed as AutoCompleteTextView, as etRemarks is, so it can offer completions from an adapter as
   * text is typed.
   */
  @NonNull
  public final AutoCompleteTextView etActualDestination;

  @NonNull
  public final EditText etConsignment;

  @NonNull
  public final AutoCompleteTextView etRemarks;

  @NonNull
  public final FrameLayout flHeading;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivParcel;

  @NonNull
  public final ImageView ivSpecial;

  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llDocument;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llOriginal;

  @NonNull
  public final LinearLayout llParcel;

  @NonNull
  public final LinearLayout llSpecial;

  @NonNull
  public final LinearLayout llSwipe;

  @NonNull
  public final ListView lvCon;

  @NonNull
  public final ProgressBar pbActualDestination;

  @NonNull
  public final Spinner spMode;

  @NonNull
  public final Spinner spModeCopy;

  @NonNull
  public final Switch switchMode;

  @NonNull
  public final TextView tvAddConsignment;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvConsignmentCount;

  /**
   * Though named with the tv prefix, this field, tvCountCopy, tvWeight and tvWeightCopy are
   * EditText fields, so they accept typed input.
   */
  @NonNull
  public final EditText tvCount;

  @NonNull
  public final EditText tvCountCopy;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvParcel;

  @NonNull
  public final TextView tvSpecial;

  @NonNull
  public final EditText tvWeight;

  @NonNull
  public final EditText tvWeightCopy;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the constructor only stores each reference.
   */
  private RActivityManifestCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SurfaceView barcodeFragment, @NonNull CardView cDateSelect,
      @NonNull CoordinatorLayout cL, @NonNull CardView cvActDest, @NonNull CardView cvConNum,
      @NonNull CardView cvConsignments, @NonNull CardView cvCreateManifestBag,
      @NonNull CardView cvMode, @NonNull CardView cvModeCopy, @NonNull CardView cvRemarks,
      @NonNull CardView cvSave, @NonNull CardView cvScanned,
      @NonNull AutoCompleteTextView etActualDestination, @NonNull EditText etConsignment,
      @NonNull AutoCompleteTextView etRemarks, @NonNull FrameLayout flHeading,
      @NonNull ImageView ivArrow, @NonNull ImageView ivDocument, @NonNull ImageView ivParcel,
      @NonNull ImageView ivSpecial, @NonNull LinearLayout llBottomSheet,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llDetails,
      @NonNull LinearLayout llDocument, @NonNull LinearLayout llMode,
      @NonNull LinearLayout llOriginal, @NonNull LinearLayout llParcel,
      @NonNull LinearLayout llSpecial, @NonNull LinearLayout llSwipe, @NonNull ListView lvCon,
      @NonNull ProgressBar pbActualDestination, @NonNull Spinner spMode,
      @NonNull Spinner spModeCopy, @NonNull Switch switchMode, @NonNull TextView tvAddConsignment,
      @NonNull TextView tvCompany, @NonNull TextView tvConsignmentCount, @NonNull EditText tvCount,
      @NonNull EditText tvCountCopy, @NonNull TextView tvDate, @NonNull TextView tvDocument,
      @NonNull TextView tvFrom, @NonNull TextView tvParcel, @NonNull TextView tvSpecial,
      @NonNull EditText tvWeight, @NonNull EditText tvWeightCopy) {
    this.rootView = rootView;
    this.barcodeFragment = barcodeFragment;
    this.cDateSelect = cDateSelect;
    this.cL = cL;
    this.cvActDest = cvActDest;
    this.cvConNum = cvConNum;
    this.cvConsignments = cvConsignments;
    this.cvCreateManifestBag = cvCreateManifestBag;
    this.cvMode = cvMode;
    this.cvModeCopy = cvModeCopy;
    this.cvRemarks = cvRemarks;
    this.cvSave = cvSave;
    this.cvScanned = cvScanned;
    this.etActualDestination = etActualDestination;
    this.etConsignment = etConsignment;
    this.etRemarks = etRemarks;
    this.flHeading = flHeading;
    this.ivArrow = ivArrow;
    this.ivDocument = ivDocument;
    this.ivParcel = ivParcel;
    this.ivSpecial = ivSpecial;
    this.llBottomSheet = llBottomSheet;
    this.llCopy = llCopy;
    this.llDetails = llDetails;
    this.llDocument = llDocument;
    this.llMode = llMode;
    this.llOriginal = llOriginal;
    this.llParcel = llParcel;
    this.llSpecial = llSpecial;
    this.llSwipe = llSwipe;
    this.lvCon = lvCon;
    this.pbActualDestination = pbActualDestination;
    this.spMode = spMode;
    this.spModeCopy = spModeCopy;
    this.switchMode = switchMode;
    this.tvAddConsignment = tvAddConsignment;
    this.tvCompany = tvCompany;
    this.tvConsignmentCount = tvConsignmentCount;
    this.tvCount = tvCount;
    this.tvCountCopy = tvCountCopy;
    this.tvDate = tvDate;
    this.tvDocument = tvDocument;
    this.tvFrom = tvFrom;
    this.tvParcel = tvParcel;
    this.tvSpecial = tvSpecial;
    this.tvWeight = tvWeight;
    this.tvWeightCopy = tvWeightCopy;
  }

  /**
   * Meets the ViewBinding contract by returning the same CoordinatorLayout that was given to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * for the caller to place.
   */
  @NonNull
  public static RActivityManifestCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent.
   */
  @NonNull
  public static RActivityManifestCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout attributes become params of the parent's
    // type, but attach is false because the inflater would otherwise return the parent instead of
    // the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.r_activity_manifest_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object refers to views that are already in
    // the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the layout's ids, not only one from inflate; the root
   * itself must be a CoordinatorLayout, or the cast for cL throws ClassCastException.
   */
  @NonNull
  public static RActivityManifestCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A labelled block: each failed lookup breaks out past the return to the code below, so one
    // error path serves every view.
    missingId: {
      // Lookups run in field order and stop at the first null, so if both barcode_fragment and
      // cvSave were absent, only barcode_fragment would be named.
      id = R.id.barcode_fragment;
      // findViewById checks the root and all its descendants and returns the first match, so if an
      // id appears twice, only one of those views is bound.
      SurfaceView barcodeFragment = rootView.findViewById(id);
      if (barcodeFragment == null) {
        break missingId;
      }

      id = R.id.cDateSelect;
      CardView cDateSelect = rootView.findViewById(id);
      if (cDateSelect == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and id is not updated here, so a root of the
      // wrong type gives a ClassCastException rather than the missing-view error.
      CoordinatorLayout cL = (CoordinatorLayout) rootView;

      id = R.id.cvActDest;
      CardView cvActDest = rootView.findViewById(id);
      if (cvActDest == null) {
        break missingId;
      }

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

      id = R.id.cvCreateManifestBag;
      CardView cvCreateManifestBag = rootView.findViewById(id);
      if (cvCreateManifestBag == null) {
        break missingId;
      }

      id = R.id.cvMode;
      CardView cvMode = rootView.findViewById(id);
      if (cvMode == null) {
        break missingId;
      }

      id = R.id.cvModeCopy;
      CardView cvModeCopy = rootView.findViewById(id);
      if (cvModeCopy == null) {
        break missingId;
      }

      id = R.id.cvRemarks;
      CardView cvRemarks = rootView.findViewById(id);
      if (cvRemarks == null) {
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

      id = R.id.etActualDestination;
      AutoCompleteTextView etActualDestination = rootView.findViewById(id);
      if (etActualDestination == null) {
        break missingId;
      }

      id = R.id.etConsignment;
      EditText etConsignment = rootView.findViewById(id);
      if (etConsignment == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      AutoCompleteTextView etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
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

      id = R.id.ivDocument;
      ImageView ivDocument = rootView.findViewById(id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.ivParcel;
      ImageView ivParcel = rootView.findViewById(id);
      if (ivParcel == null) {
        break missingId;
      }

      id = R.id.ivSpecial;
      ImageView ivSpecial = rootView.findViewById(id);
      if (ivSpecial == null) {
        break missingId;
      }

      id = R.id.llBottomSheet;
      LinearLayout llBottomSheet = rootView.findViewById(id);
      if (llBottomSheet == null) {
        break missingId;
      }

      id = R.id.llCopy;
      LinearLayout llCopy = rootView.findViewById(id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = rootView.findViewById(id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.llDocument;
      LinearLayout llDocument = rootView.findViewById(id);
      if (llDocument == null) {
        break missingId;
      }

      id = R.id.llMode;
      LinearLayout llMode = rootView.findViewById(id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.llOriginal;
      LinearLayout llOriginal = rootView.findViewById(id);
      if (llOriginal == null) {
        break missingId;
      }

      id = R.id.llParcel;
      LinearLayout llParcel = rootView.findViewById(id);
      if (llParcel == null) {
        break missingId;
      }

      id = R.id.llSpecial;
      LinearLayout llSpecial = rootView.findViewById(id);
      if (llSpecial == null) {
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

      id = R.id.pbActualDestination;
      ProgressBar pbActualDestination = rootView.findViewById(id);
      if (pbActualDestination == null) {
        break missingId;
      }

      id = R.id.spMode;
      Spinner spMode = rootView.findViewById(id);
      if (spMode == null) {
        break missingId;
      }

      id = R.id.spModeCopy;
      Spinner spModeCopy = rootView.findViewById(id);
      if (spModeCopy == null) {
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

      id = R.id.tvCount;
      EditText tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountCopy;
      EditText tvCountCopy = rootView.findViewById(id);
      if (tvCountCopy == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDocument;
      TextView tvDocument = rootView.findViewById(id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvParcel;
      TextView tvParcel = rootView.findViewById(id);
      if (tvParcel == null) {
        break missingId;
      }

      id = R.id.tvSpecial;
      TextView tvSpecial = rootView.findViewById(id);
      if (tvSpecial == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      EditText tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvWeightCopy;
      EditText tvWeightCopy = rootView.findViewById(id);
      if (tvWeightCopy == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootView, which gives
      // the same object as cL.
      return new RActivityManifestCreateBinding((CoordinatorLayout) rootView, barcodeFragment,
          cDateSelect, cL, cvActDest, cvConNum, cvConsignments, cvCreateManifestBag, cvMode,
          cvModeCopy, cvRemarks, cvSave, cvScanned, etActualDestination, etConsignment, etRemarks,
          flHeading, ivArrow, ivDocument, ivParcel, ivSpecial, llBottomSheet, llCopy, llDetails,
          llDocument, llMode, llOriginal, llParcel, llSpecial, llSwipe, lvCon, pbActualDestination,
          spMode, spModeCopy, switchMode, tvAddConsignment, tvCompany, tvConsignmentCount, tvCount,
          tvCountCopy, tvDate, tvDocument, tvFrom, tvParcel, tvSpecial, tvWeight, tvWeightCopy);
    }
    // id still holds the last value assigned, which is the id whose lookup just failed;
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
