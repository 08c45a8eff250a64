/*
 * Binds the views of the r_activity_inbound_create layout to typed final fields so callers reach
 * them without looking each one up. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required id in turn under the root. On the first id it cannot find, bind
 * throws a NullPointerException naming that id, so a binding exists only when every view was
 * found.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * The constructor is private, so instances come only from bind, and every field has passed a null
 * check or is the root itself.
 */
public final class RActivityInboundCreateBinding implements ViewBinding {
  /**
   * This is the inflated or bound root that getRoot returns, and it is the same object as cL.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SurfaceView barcodeFragment;

  @NonNull
  public final CardView cDateSelect;

  /**
   * This field is not looked up by id: bind casts the root itself into it.
   */
  @NonNull
  public final CoordinatorLayout cL;

  @NonNull
  public final CardView cvConNum;

  @NonNull
  public final CardView cvConsignments;

  @NonNull
  public final CardView cvSave;

  @NonNull
  public final CardView cvScanned;

  @NonNull
  public final EditText etConsignment;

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
  public final LinearLayout llDocument;

  @NonNull
  public final LinearLayout llParcel;

  @NonNull
  public final LinearLayout llSpecial;

  @NonNull
  public final LinearLayout llSwipe;

  @NonNull
  public final ListView lvCon;

  @NonNull
  public final TextView tvAddConsignment;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvConsignmentCount;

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

  /**
   * Stores the views found by bind without lookups or checks of its own. A new field must
   * therefore also be found and null-checked in bind and passed here in the matching position.
   */
  private RActivityInboundCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SurfaceView barcodeFragment, @NonNull CardView cDateSelect,
      @NonNull CoordinatorLayout cL, @NonNull CardView cvConNum, @NonNull CardView cvConsignments,
      @NonNull CardView cvSave, @NonNull CardView cvScanned, @NonNull EditText etConsignment,
      @NonNull FrameLayout flHeading, @NonNull ImageView ivArrow, @NonNull ImageView ivDocument,
      @NonNull ImageView ivParcel, @NonNull ImageView ivSpecial,
      @NonNull LinearLayout llBottomSheet, @NonNull LinearLayout llDocument,
      @NonNull LinearLayout llParcel, @NonNull LinearLayout llSpecial,
      @NonNull LinearLayout llSwipe, @NonNull ListView lvCon, @NonNull TextView tvAddConsignment,
      @NonNull TextView tvCompany, @NonNull TextView tvConsignmentCount, @NonNull TextView tvDate,
      @NonNull TextView tvDocument, @NonNull TextView tvFrom, @NonNull TextView tvParcel,
      @NonNull TextView tvSpecial) {
    this.rootView = rootView;
    this.barcodeFragment = barcodeFragment;
    this.cDateSelect = cDateSelect;
    this.cL = cL;
    this.cvConNum = cvConNum;
    this.cvConsignments = cvConsignments;
    this.cvSave = cvSave;
    this.cvScanned = cvScanned;
    this.etConsignment = etConsignment;
    this.flHeading = flHeading;
    this.ivArrow = ivArrow;
    this.ivDocument = ivDocument;
    this.ivParcel = ivParcel;
    this.ivSpecial = ivSpecial;
    this.llBottomSheet = llBottomSheet;
    this.llDocument = llDocument;
    this.llParcel = llParcel;
    this.llSpecial = llSpecial;
    this.llSwipe = llSwipe;
    this.lvCon = lvCon;
    this.tvAddConsignment = tvAddConsignment;
    this.tvCompany = tvCompany;
    this.tvConsignmentCount = tvConsignmentCount;
    this.tvDate = tvDate;
    this.tvDocument = tvDocument;
    this.tvFrom = tvFrom;
    this.tvParcel = tvParcel;
    this.tvSpecial = tvSpecial;
  }

  /**
   * Returns the root typed as CoordinatorLayout rather than plain View, so callers can use its own
   * methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; with no parent, the inflater builds
   * no layout params for the root from its layout attributes.
   */
  @NonNull
  public static RActivityInboundCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving the inflater the parent lets it build layout params for the root from that parent; the
   * attach is then done by hand. An attachToParent of true needs a non-null parent.
   */
  @NonNull
  public static RActivityInboundCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false whatever attachToParent says: an attaching inflate
    // returns the parent rather than the layout root, and bind would then search and cast the
    // parent.
    View root = inflater.inflate(R.layout.r_activity_inbound_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView in field order and builds the binding; rootView must
   * be a CoordinatorLayout. If several ids are missing, only the first in this order is reported.
   */
  @NonNull
  public static RActivityInboundCreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // findViewById matches rootView itself or any descendant, and yields null for an id absent
      // from the tree; assigning its result to a SurfaceView throws ClassCastException if another
      // view type holds this id.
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

      // The cast reuses rootView and throws ClassCastException for any other root type; coming
      // after two lookups, a missing barcode_fragment or cDateSelect is reported first.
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

      id = R.id.etConsignment;
      EditText etConsignment = rootView.findViewById(id);
      if (etConsignment == null) {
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

      id = R.id.llDocument;
      LinearLayout llDocument = rootView.findViewById(id);
      if (llDocument == null) {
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

      // Reached only when every lookup succeeded; the second cast of rootView gives the same
      // object as cL.
      return new RActivityInboundCreateBinding((CoordinatorLayout) rootView, barcodeFragment,
          cDateSelect, cL, cvConNum, cvConsignments, cvSave, cvScanned, etConsignment, flHeading,
          ivArrow, ivDocument, ivParcel, ivSpecial, llBottomSheet, llDocument, llParcel, llSpecial,
          llSwipe, lvCon, tvAddConsignment, tvCompany, tvConsignmentCount, tvDate, tvDocument,
          tvFrom, tvParcel, tvSpecial);
    }
    // Reached only through a break, so id holds the first id that failed; a missing tvDate is
    // reported by its full package:type/entry resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; the message is the fixed prefix joined
    // to the name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
