/*
 * Keeps direct references to the eighteen child views of the item_customer layout, whose root is a
 * CardView, so callers can read and change them without repeated lookups. A binding comes either
 * from one of the two inflate methods, which both end in bind, or from calling bind on a view
 * already inflated from that layout. bind resolves every required id in a fixed order and hands
 * the results to the private constructor. If any lookup fails it throws, so a binding never exists
 * with a view missing, and its final fields never change afterwards.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemCustomerBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed through getRoot; bind fills it by casting the
   * view it was given to CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This field, like each public view field below, is set only from a findViewById result that
   * bind has already checked against null.
   */
  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llBookingDetails;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llCustomerDetails;

  @NonNull
  public final LinearLayout llInvoice;

  @NonNull
  public final LinearLayout llKYC;

  @NonNull
  public final LinearLayout llLedger;

  @NonNull
  public final LinearLayout llLog;

  @NonNull
  public final ProgressBar pbInvoice;

  @NonNull
  public final ProgressBar pbLog;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvCustomerCode;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTAN;

  /**
   * Private, so bind is the only way to build a binding, and bind calls it only after every
   * argument was found.
   */
  private ItemCustomerBinding(@NonNull CardView rootView, @NonNull ImageView ivAction,
      @NonNull LinearLayout llAction, @NonNull LinearLayout llBookingDetails,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llCustomerDetails,
      @NonNull LinearLayout llInvoice, @NonNull LinearLayout llKYC, @NonNull LinearLayout llLedger,
      @NonNull LinearLayout llLog, @NonNull ProgressBar pbInvoice, @NonNull ProgressBar pbLog,
      @NonNull TextView tvAction, @NonNull TextView tvBranchName, @NonNull TextView tvCustomerCode,
      @NonNull TextView tvCustomerName, @NonNull TextView tvMobile, @NonNull TextView tvStatus,
      @NonNull TextView tvTAN) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.llAction = llAction;
    this.llBookingDetails = llBookingDetails;
    this.llButtons = llButtons;
    this.llCustomerDetails = llCustomerDetails;
    this.llInvoice = llInvoice;
    this.llKYC = llKYC;
    this.llLedger = llLedger;
    this.llLog = llLog;
    this.pbInvoice = pbInvoice;
    this.pbLog = pbLog;
    this.tvAction = tvAction;
    this.tvBranchName = tvBranchName;
    this.tvCustomerCode = tvCustomerCode;
    this.tvCustomerName = tvCustomerName;
    this.tvMobile = tvMobile;
    this.tvStatus = tvStatus;
    this.tvTAN = tvTAN;
  }

  /**
   * Returns the same CardView that bind received, which stays the layout's own top view even when
   * inflate has added it to a parent.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent-specific params; use
   * the three-argument form when the item will sit in a known container.
   */
  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds layout params that suit it. attachToRoot is
    // always false because with true the inflater would return the parent, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_customer, parent, false);
    // Attaching is done here by hand instead, which makes a non-null parent a precondition
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id, stopping at the first one
   * findViewById cannot resolve. The checks run in constructor order, so for a layout lacking both
   * llKYC and tvTAN the break happens at llKYC and only llKYC is reported.
   */
  @NonNull
  public static ItemCustomerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before every lookup, so after a break it still holds the id that failed;
    // control leaves the block normally only through the final return, never by falling off its
    // end.
    missingId: {
      id = R.id.ivAction;
      ImageView ivAction = rootView.findViewById(id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.llAction;
      LinearLayout llAction = rootView.findViewById(id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.llBookingDetails;
      LinearLayout llBookingDetails = rootView.findViewById(id);
      if (llBookingDetails == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llCustomerDetails;
      LinearLayout llCustomerDetails = rootView.findViewById(id);
      if (llCustomerDetails == null) {
        break missingId;
      }

      id = R.id.llInvoice;
      LinearLayout llInvoice = rootView.findViewById(id);
      if (llInvoice == null) {
        break missingId;
      }

      id = R.id.llKYC;
      LinearLayout llKYC = rootView.findViewById(id);
      if (llKYC == null) {
        break missingId;
      }

      id = R.id.llLedger;
      LinearLayout llLedger = rootView.findViewById(id);
      if (llLedger == null) {
        break missingId;
      }

      id = R.id.llLog;
      LinearLayout llLog = rootView.findViewById(id);
      if (llLog == null) {
        break missingId;
      }

      id = R.id.pbInvoice;
      ProgressBar pbInvoice = rootView.findViewById(id);
      if (pbInvoice == null) {
        break missingId;
      }

      id = R.id.pbLog;
      ProgressBar pbLog = rootView.findViewById(id);
      if (pbLog == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = rootView.findViewById(id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvCustomerCode;
      TextView tvCustomerCode = rootView.findViewById(id);
      if (tvCustomerCode == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTAN;
      TextView tvTAN = rootView.findViewById(id);
      if (tvTAN == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a CardView, even when every child was found.
      return new ItemCustomerBinding((CardView) rootView, ivAction, llAction, llBookingDetails,
          llButtons, llCustomerDetails, llInvoice, llKYC, llLedger, llLog, pbInvoice, pbLog,
          tvAction, tvBranchName, tvCustomerCode, tvCustomerName, tvMobile, tvStatus, tvTAN);
    }
    // Turns the numeric id into a resource name of the form package:id/entry, so a layout missing
    // tvMobile yields a message ending in id/tvMobile.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never need to null-check the result
    // of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
