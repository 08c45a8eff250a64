/*
 * Gives typed access to the views of the r_activity_create_bag layout: a surface view, cards, two
 * edit texts, a heading frame, an arrow image, several linear layouts, a recycler view and text
 * views. Both inflate overloads build the layout and pass its root to bind. bind looks up each
 * required id in a fixed order and either returns a binding or throws, naming the first id it
 * could not find. The root itself is a CoordinatorLayout and is exposed twice, through getRoot and
 * as coorCreateBag.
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

public final class RActivityCreateBagBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SurfaceView barcodeFragment;

  @NonNull
  public final CardView cDateSelectDisPatchCreate;

  /**
   * Refers to the same object as rootView; bind takes it from the root rather than by an id
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout coorCreateBag;

  @NonNull
  public final CardView cvBagNum;

  @NonNull
  public final CardView cvSaveBag;

  @NonNull
  public final CardView cvScanned;

  @NonNull
  public final EditText etBagNumber;

  @NonNull
  public final EditText etBagWeight;

  @NonNull
  public final FrameLayout flHeading;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llBagNumbers;

  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final LinearLayout llCoLoader;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llSwipe;

  @NonNull
  public final RecyclerView rvBag;

  @NonNull
  public final TextView tvAddBag;

  @NonNull
  public final TextView tvCoLoaderName;

  @NonNull
  public final TextView tvDateDispatchCreate;

  @NonNull
  public final TextView tvDestination;

  /**
   * Private, so instances come only from bind, which has already checked every view for null
   * before calling it.
   */
  private RActivityCreateBagBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SurfaceView barcodeFragment, @NonNull CardView cDateSelectDisPatchCreate,
      @NonNull CoordinatorLayout coorCreateBag, @NonNull CardView cvBagNum,
      @NonNull CardView cvSaveBag, @NonNull CardView cvScanned, @NonNull EditText etBagNumber,
      @NonNull EditText etBagWeight, @NonNull FrameLayout flHeading, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llBagNumbers, @NonNull LinearLayout llBottomSheet,
      @NonNull LinearLayout llCoLoader, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llSwipe, @NonNull RecyclerView rvBag, @NonNull TextView tvAddBag,
      @NonNull TextView tvCoLoaderName, @NonNull TextView tvDateDispatchCreate,
      @NonNull TextView tvDestination) {
    this.rootView = rootView;
    this.barcodeFragment = barcodeFragment;
    this.cDateSelectDisPatchCreate = cDateSelectDisPatchCreate;
    this.coorCreateBag = coorCreateBag;
    this.cvBagNum = cvBagNum;
    this.cvSaveBag = cvSaveBag;
    this.cvScanned = cvScanned;
    this.etBagNumber = etBagNumber;
    this.etBagWeight = etBagWeight;
    this.flHeading = flHeading;
    this.ivArrow = ivArrow;
    this.llBagNumbers = llBagNumbers;
    this.llBottomSheet = llBottomSheet;
    this.llCoLoader = llCoLoader;
    this.llHeader = llHeader;
    this.llSwipe = llSwipe;
    this.rvBag = rvBag;
    this.tvAddBag = tvAddBag;
    this.tvCoLoaderName = tvCoLoaderName;
    this.tvDateDispatchCreate = tvDateDispatchCreate;
    this.tvDestination = tvDestination;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RActivityCreateBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RActivityCreateBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done below so that root is always the
    // inflated layout, which bind expects. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.r_activity_create_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RActivityCreateBagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before findViewById, so a break leaves id holding the view that was not
    // found. The first missing view in this order is the one reported, even when later ones are
    // missing too.
    missingId: {
      id = R.id.barcode_fragment;
      // findViewById does not check the view's class, so a view of another type under
      // barcode_fragment would fail with ClassCastException at this assignment, not with the
      // missing-view error.
      SurfaceView barcodeFragment = rootView.findViewById(id);
      if (barcodeFragment == null) {
        break missingId;
      }

      id = R.id.cDateSelectDisPatchCreate;
      CardView cDateSelectDisPatchCreate = rootView.findViewById(id);
      if (cDateSelectDisPatchCreate == null) {
        break missingId;
      }

      // The root needs no lookup and so has no null check; it can never be reported missing. The
      // cast throws ClassCastException if the layout's top view is not a CoordinatorLayout.
      CoordinatorLayout coorCreateBag = (CoordinatorLayout) rootView;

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

      id = R.id.etBagWeight;
      EditText etBagWeight = rootView.findViewById(id);
      if (etBagWeight == null) {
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

      id = R.id.tvCoLoaderName;
      TextView tvCoLoaderName = rootView.findViewById(id);
      if (tvCoLoaderName == null) {
        break missingId;
      }

      id = R.id.tvDateDispatchCreate;
      TextView tvDateDispatchCreate = rootView.findViewById(id);
      if (tvDateDispatchCreate == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = rootView.findViewById(id);
      if (tvDestination == null) {
        break missingId;
      }

      // rootView is cast again here, so the binding's rootView and coorCreateBag end up as the
      // same instance.
      return new RActivityCreateBagBinding((CoordinatorLayout) rootView, barcodeFragment,
          cDateSelectDisPatchCreate, coorCreateBag, cvBagNum, cvSaveBag, cvScanned, etBagNumber,
          etBagWeight, flHeading, ivArrow, llBagNumbers, llBottomSheet, llCoLoader, llHeader,
          llSwipe, rvBag, tvAddBag, tvCoLoaderName, tvDateDispatchCreate, tvDestination);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, and the failure is raised as a NullPointerException instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
