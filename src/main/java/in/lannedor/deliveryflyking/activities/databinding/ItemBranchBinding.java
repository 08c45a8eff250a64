/*
 * Binds the item_branch layout to typed view references. inflate loads the layout without
 * attaching it, optionally adds it to a parent, and then hands the root to bind. bind looks up
 * twenty views by ID and either builds an instance holding all of them or throws. The private
 * constructor only stores the references, so every field of a returned instance is non-null and
 * final. Callers that already have an inflated view can call bind directly, and getRoot returns
 * the same root object that bind received.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemBranchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddContact;

  @NonNull
  public final ImageView ivShareBranchContact;

  @NonNull
  public final ImageView ivShareContact;

  @NonNull
  public final LinearLayout llContact1;

  @NonNull
  public final LinearLayout llContact2;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final LinearLayout llPincode;

  @NonNull
  public final RelativeLayout relContact1;

  @NonNull
  public final RelativeLayout relContact2;

  @NonNull
  public final RelativeLayout relMobile;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvContact1;

  @NonNull
  public final TextView tvContact2;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvIncharge;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvPincode;

  @NonNull
  public final TextView tvState;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; the argument
   * order must match the order in bind's return statement.
   */
  private ItemBranchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddContact,
      @NonNull ImageView ivShareBranchContact, @NonNull ImageView ivShareContact,
      @NonNull LinearLayout llContact1, @NonNull LinearLayout llContact2,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llMobile,
      @NonNull LinearLayout llPincode, @NonNull RelativeLayout relContact1,
      @NonNull RelativeLayout relContact2, @NonNull RelativeLayout relMobile,
      @NonNull TextView tvAddress, @NonNull TextView tvBranchName, @NonNull TextView tvContact1,
      @NonNull TextView tvContact2, @NonNull TextView tvEmail, @NonNull TextView tvIncharge,
      @NonNull TextView tvMobile, @NonNull TextView tvPincode, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivAddContact = ivAddContact;
    this.ivShareBranchContact = ivShareBranchContact;
    this.ivShareContact = ivShareContact;
    this.llContact1 = llContact1;
    this.llContact2 = llContact2;
    this.llEmail = llEmail;
    this.llMobile = llMobile;
    this.llPincode = llPincode;
    this.relContact1 = relContact1;
    this.relContact2 = relContact2;
    this.relMobile = relMobile;
    this.tvAddress = tvAddress;
    this.tvBranchName = tvBranchName;
    this.tvContact1 = tvContact1;
    this.tvContact2 = tvContact2;
    this.tvEmail = tvEmail;
    this.tvIncharge = tvIncharge;
    this.tvMobile = tvMobile;
    this.tvPincode = tvPincode;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the View return type of ViewBinding to LinearLayout, so callers can use layout
    // methods without casting.
    return rootView;
  }

  @NonNull
  public static ItemBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached; the
    // caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, LayoutInflater would
    // return the parent instead of the inflated root, and bind would then search the wrong view. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_branch, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBranchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block gives a single failure exit: each failed lookup breaks out with id still
    // holding the ID that failed, and only a complete set of views reaches the return inside the
    // block.
    missingId: {
      // Lookups run in a fixed order, so only the first missing view is reported; if
      // ivShareContact and tvState are both absent, the message names ivShareContact.
      id = R.id.ivAddContact;
      // findViewById searches rootView and its descendants. If a view with this ID exists but is
      // not an ImageView, the cast throws ClassCastException rather than taking the missing-view
      // path.
      ImageView ivAddContact = (ImageView) rootView.findViewById(id);
      if (ivAddContact == null) {
        break missingId;
      }

      id = R.id.ivShareBranchContact;
      ImageView ivShareBranchContact = (ImageView) rootView.findViewById(id);
      if (ivShareBranchContact == null) {
        break missingId;
      }

      id = R.id.ivShareContact;
      ImageView ivShareContact = (ImageView) rootView.findViewById(id);
      if (ivShareContact == null) {
        break missingId;
      }

      id = R.id.llContact1;
      LinearLayout llContact1 = (LinearLayout) rootView.findViewById(id);
      if (llContact1 == null) {
        break missingId;
      }

      id = R.id.llContact2;
      LinearLayout llContact2 = (LinearLayout) rootView.findViewById(id);
      if (llContact2 == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = (LinearLayout) rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llMobile;
      LinearLayout llMobile = (LinearLayout) rootView.findViewById(id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.llPincode;
      LinearLayout llPincode = (LinearLayout) rootView.findViewById(id);
      if (llPincode == null) {
        break missingId;
      }

      id = R.id.relContact1;
      RelativeLayout relContact1 = (RelativeLayout) rootView.findViewById(id);
      if (relContact1 == null) {
        break missingId;
      }

      id = R.id.relContact2;
      RelativeLayout relContact2 = (RelativeLayout) rootView.findViewById(id);
      if (relContact2 == null) {
        break missingId;
      }

      id = R.id.relMobile;
      RelativeLayout relMobile = (RelativeLayout) rootView.findViewById(id);
      if (relMobile == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = (TextView) rootView.findViewById(id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvContact1;
      TextView tvContact1 = (TextView) rootView.findViewById(id);
      if (tvContact1 == null) {
        break missingId;
      }

      id = R.id.tvContact2;
      TextView tvContact2 = (TextView) rootView.findViewById(id);
      if (tvContact2 == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = (TextView) rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvIncharge;
      TextView tvIncharge = (TextView) rootView.findViewById(id);
      if (tvIncharge == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = (TextView) rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvPincode;
      TextView tvPincode = (TextView) rootView.findViewById(id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // This cast requires the bound view itself to be a LinearLayout; a root of another type
      // fails here even after all twenty lookups have passed.
      return new ItemBranchBinding((LinearLayout) rootView, ivAddContact, ivShareBranchContact,
          ivShareContact, llContact1, llContact2, llEmail, llMobile, llPincode, relContact1,
          relContact2, relMobile, tvAddress, tvBranchName, tvContact1, tvContact2, tvEmail,
          tvIncharge, tvMobile, tvPincode, tvState);
    }
    // Reached only through a break; getResourceName turns the int ID into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
