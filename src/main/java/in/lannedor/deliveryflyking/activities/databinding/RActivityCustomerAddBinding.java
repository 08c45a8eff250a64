/*
 * Builds typed references to every view of the customer-add layout so callers can reach each
 * widget without their own lookups. The inflate methods create the layout's view tree and hand its
 * root to bind. bind looks up each required id under that root and passes the results to the
 * private constructor, which stores them in final fields. Any absent id stops construction with an
 * exception, so a returned instance never holds a null view. The instance keeps no other state,
 * and getRoot gives back the same root that bind received.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * Instances are immutable once built, and the private constructor means bind is the only way to
 * obtain one, directly or through inflate.
 */
public final class RActivityCustomerAddBinding implements ViewBinding {
  /**
   * Holds the exact View passed to bind, cast to LinearLayout, so the layout's top element must be
   * a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field's declared class must match, or be a superclass of, the class of the view
   * with that id in the layout; findViewById's generic return is cast on assignment in bind, so a
   * mismatch throws ClassCastException there rather than returning null.
   */
  @NonNull
  public final CardView CardView1;

  @NonNull
  public final CardView CardView2;

  @NonNull
  public final CardView CardView3;

  @NonNull
  public final AutoCompleteTextView actvBranch;

  @NonNull
  public final TextView bCityLoading;

  @NonNull
  public final TextView bStateLoading;

  @NonNull
  public final LinearLayout billingAddress;

  @NonNull
  public final TextView cCityLoading;

  @NonNull
  public final TextView cStateLoading;

  @NonNull
  public final CheckBox cbCA;

  @NonNull
  public final CheckBox cbMB;

  @NonNull
  public final CheckBox cbOC;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout correspondenceAddress;

  @NonNull
  public final CardView cvUpdateButton;

  @NonNull
  public final CardView cvUploadKYC;

  @NonNull
  public final LinearLayout expandableView;

  @NonNull
  public final LinearLayout expandableView2;

  @NonNull
  public final LinearLayout expandableView3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShowKYC;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llCb;

  @NonNull
  public final ProgressBar pbBranch;

  @NonNull
  public final ProgressBar pbKYC;

  @NonNull
  public final ProgressBar pbUpdateProgress;

  @NonNull
  public final LinearLayout personalDetails;

  @NonNull
  public final EditText puBAddress;

  @NonNull
  public final Spinner puBCity;

  @NonNull
  public final EditText puBPincode;

  @NonNull
  public final Spinner puBState;

  @NonNull
  public final EditText puCAddress;

  @NonNull
  public final Spinner puCCity;

  @NonNull
  public final EditText puCPincode;

  @NonNull
  public final Spinner puCState;

  @NonNull
  public final EditText puCustomerName;

  @NonNull
  public final EditText puEmailAddress;

  @NonNull
  public final EditText puGstnNo;

  @NonNull
  public final EditText puMobileNo;

  @NonNull
  public final EditText puPanNo;

  @NonNull
  public final EditText puPhoneNo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAutofillGSTN;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvKYC;

  @NonNull
  public final TextView tvUpdateText;

  @NonNull
  public final TextView tvUploadKYC;

  /**
   * Stores references without checking them; the non-null guarantee comes from bind. Several
   * neighbouring parameters share a type (three CardViews, many TextViews and EditTexts), so
   * changing this order without changing the call in bind would still compile but attach fields to
   * the wrong widgets.
   */
  private RActivityCustomerAddBinding(@NonNull LinearLayout rootView, @NonNull CardView CardView1,
      @NonNull CardView CardView2, @NonNull CardView CardView3,
      @NonNull AutoCompleteTextView actvBranch, @NonNull TextView bCityLoading,
      @NonNull TextView bStateLoading, @NonNull LinearLayout billingAddress,
      @NonNull TextView cCityLoading, @NonNull TextView cStateLoading, @NonNull CheckBox cbCA,
      @NonNull CheckBox cbMB, @NonNull CheckBox cbOC, @NonNull CheckBox checkBox,
      @NonNull LinearLayout correspondenceAddress, @NonNull CardView cvUpdateButton,
      @NonNull CardView cvUploadKYC, @NonNull LinearLayout expandableView,
      @NonNull LinearLayout expandableView2, @NonNull LinearLayout expandableView3,
      @NonNull ImageView ivClose, @NonNull ImageView ivShowKYC, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llCb, @NonNull ProgressBar pbBranch, @NonNull ProgressBar pbKYC,
      @NonNull ProgressBar pbUpdateProgress, @NonNull LinearLayout personalDetails,
      @NonNull EditText puBAddress, @NonNull Spinner puBCity, @NonNull EditText puBPincode,
      @NonNull Spinner puBState, @NonNull EditText puCAddress, @NonNull Spinner puCCity,
      @NonNull EditText puCPincode, @NonNull Spinner puCState, @NonNull EditText puCustomerName,
      @NonNull EditText puEmailAddress, @NonNull EditText puGstnNo, @NonNull EditText puMobileNo,
      @NonNull EditText puPanNo, @NonNull EditText puPhoneNo, @NonNull ScrollView scrollView,
      @NonNull TextView tvAutofillGSTN, @NonNull TextView tvHeaderTitle, @NonNull TextView tvKYC,
      @NonNull TextView tvUpdateText, @NonNull TextView tvUploadKYC) {
    this.rootView = rootView;
    this.CardView1 = CardView1;
    this.CardView2 = CardView2;
    this.CardView3 = CardView3;
    this.actvBranch = actvBranch;
    this.bCityLoading = bCityLoading;
    this.bStateLoading = bStateLoading;
    this.billingAddress = billingAddress;
    this.cCityLoading = cCityLoading;
    this.cStateLoading = cStateLoading;
    this.cbCA = cbCA;
    this.cbMB = cbMB;
    this.cbOC = cbOC;
    this.checkBox = checkBox;
    this.correspondenceAddress = correspondenceAddress;
    this.cvUpdateButton = cvUpdateButton;
    this.cvUploadKYC = cvUploadKYC;
    this.expandableView = expandableView;
    this.expandableView2 = expandableView2;
    this.expandableView3 = expandableView3;
    this.ivClose = ivClose;
    this.ivShowKYC = ivShowKYC;
    this.ivTitle = ivTitle;
    this.llCb = llCb;
    this.pbBranch = pbBranch;
    this.pbKYC = pbKYC;
    this.pbUpdateProgress = pbUpdateProgress;
    this.personalDetails = personalDetails;
    this.puBAddress = puBAddress;
    this.puBCity = puBCity;
    this.puBPincode = puBPincode;
    this.puBState = puBState;
    this.puCAddress = puCAddress;
    this.puCCity = puCCity;
    this.puCPincode = puCPincode;
    this.puCState = puCState;
    this.puCustomerName = puCustomerName;
    this.puEmailAddress = puEmailAddress;
    this.puGstnNo = puGstnNo;
    this.puMobileNo = puMobileNo;
    this.puPanNo = puPanNo;
    this.puPhoneNo = puPhoneNo;
    this.scrollView = scrollView;
    this.tvAutofillGSTN = tvAutofillGSTN;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvKYC = tvKYC;
    this.tvUpdateText = tvUpdateText;
    this.tvUploadKYC = tvUploadKYC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // For a binding made by inflate this is the freshly inflated layout root, not the parent it
    // may have been added to.
    return rootView;
  }

  @NonNull
  public static RActivityCustomerAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout_ attributes, and the
    // returned tree is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RActivityCustomerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here because LayoutInflater returns the parent instead of the
    // inflated root when attaching, and bind needs the root itself. Passing the parent still lets
    // the root get layout params generated by that parent.
    View root = inflater.inflate(R.layout.r_activity_customer_add, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      // The root is added as the parent's last child and keeps the layout params set during
      // inflation.
      parent.addView(root);
    }
    // The root is already attached when bind runs, so if bind throws, the parent is left holding
    // the inflated tree.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required ids, including a root inflated
   * elsewhere, but the root itself must be a LinearLayout for the final cast to succeed. Each
   * lookup searches rootView and all its descendants, and rootView itself also counts as a match.
   * Lookups are repeated on every call, so bind should be called once per tree and the result
   * kept.
   */
  @NonNull
  public static RActivityCustomerAddBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Every successful lookup falls through to the next one, and only the final return leaves the
    // block normally. The statements after the block therefore run only on a miss. Because id is
    // reassigned just before each lookup, it always names the lookup that failed: if CardView1 and
    // CardView2 are found but CardView3 is not, the block exits with id equal to R.id.CardView3.
    missingId: {
      id = R.id.CardView1;
      // A null here means no view with this id exists anywhere under rootView. It does not mean
      // the view is hidden; a view marked gone is still found.
      CardView CardView1 = rootView.findViewById(id);
      if (CardView1 == null) {
        break missingId;
      }

      id = R.id.CardView2;
      CardView CardView2 = rootView.findViewById(id);
      if (CardView2 == null) {
        break missingId;
      }

      id = R.id.CardView3;
      CardView CardView3 = rootView.findViewById(id);
      if (CardView3 == null) {
        break missingId;
      }

      id = R.id.actvBranch;
      AutoCompleteTextView actvBranch = rootView.findViewById(id);
      if (actvBranch == null) {
        break missingId;
      }

      id = R.id.b_city_loading;
      TextView bCityLoading = rootView.findViewById(id);
      if (bCityLoading == null) {
        break missingId;
      }

      id = R.id.b_state_loading;
      TextView bStateLoading = rootView.findViewById(id);
      if (bStateLoading == null) {
        break missingId;
      }

      id = R.id.billing_address;
      LinearLayout billingAddress = rootView.findViewById(id);
      if (billingAddress == null) {
        break missingId;
      }

      id = R.id.c_city_loading;
      TextView cCityLoading = rootView.findViewById(id);
      if (cCityLoading == null) {
        break missingId;
      }

      id = R.id.c_state_loading;
      TextView cStateLoading = rootView.findViewById(id);
      if (cStateLoading == null) {
        break missingId;
      }

      id = R.id.cbCA;
      CheckBox cbCA = rootView.findViewById(id);
      if (cbCA == null) {
        break missingId;
      }

      id = R.id.cbMB;
      CheckBox cbMB = rootView.findViewById(id);
      if (cbMB == null) {
        break missingId;
      }

      id = R.id.cbOC;
      CheckBox cbOC = rootView.findViewById(id);
      if (cbOC == null) {
        break missingId;
      }

      // Lookups run in field order, not the order the views appear in the layout, so when several
      // ids are missing only the first one in this sequence is reported.
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.correspondence_address;
      LinearLayout correspondenceAddress = rootView.findViewById(id);
      if (correspondenceAddress == null) {
        break missingId;
      }

      id = R.id.cv_update_button;
      CardView cvUpdateButton = rootView.findViewById(id);
      if (cvUpdateButton == null) {
        break missingId;
      }

      id = R.id.cvUploadKYC;
      CardView cvUploadKYC = rootView.findViewById(id);
      if (cvUploadKYC == null) {
        break missingId;
      }

      id = R.id.expandable_view;
      LinearLayout expandableView = rootView.findViewById(id);
      if (expandableView == null) {
        break missingId;
      }

      id = R.id.expandable_view2;
      LinearLayout expandableView2 = rootView.findViewById(id);
      if (expandableView2 == null) {
        break missingId;
      }

      id = R.id.expandable_view3;
      LinearLayout expandableView3 = rootView.findViewById(id);
      if (expandableView3 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivShowKYC;
      ImageView ivShowKYC = rootView.findViewById(id);
      if (ivShowKYC == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llCb;
      LinearLayout llCb = rootView.findViewById(id);
      if (llCb == null) {
        break missingId;
      }

      id = R.id.pbBranch;
      ProgressBar pbBranch = rootView.findViewById(id);
      if (pbBranch == null) {
        break missingId;
      }

      id = R.id.pbKYC;
      ProgressBar pbKYC = rootView.findViewById(id);
      if (pbKYC == null) {
        break missingId;
      }

      id = R.id.pb_update_progress;
      ProgressBar pbUpdateProgress = rootView.findViewById(id);
      if (pbUpdateProgress == null) {
        break missingId;
      }

      id = R.id.personal_details;
      LinearLayout personalDetails = rootView.findViewById(id);
      if (personalDetails == null) {
        break missingId;
      }

      // These lookups check only that each view is present and has a compatible type; nothing here
      // reads or checks any widget's content, adapter or state.
      id = R.id.pu_b_address;
      EditText puBAddress = rootView.findViewById(id);
      if (puBAddress == null) {
        break missingId;
      }

      id = R.id.pu_b_city;
      Spinner puBCity = rootView.findViewById(id);
      if (puBCity == null) {
        break missingId;
      }

      id = R.id.pu_b_pincode;
      EditText puBPincode = rootView.findViewById(id);
      if (puBPincode == null) {
        break missingId;
      }

      id = R.id.pu_b_state;
      Spinner puBState = rootView.findViewById(id);
      if (puBState == null) {
        break missingId;
      }

      id = R.id.pu_c_address;
      EditText puCAddress = rootView.findViewById(id);
      if (puCAddress == null) {
        break missingId;
      }

      id = R.id.pu_c_city;
      Spinner puCCity = rootView.findViewById(id);
      if (puCCity == null) {
        break missingId;
      }

      id = R.id.pu_c_pincode;
      EditText puCPincode = rootView.findViewById(id);
      if (puCPincode == null) {
        break missingId;
      }

      id = R.id.pu_c_state;
      Spinner puCState = rootView.findViewById(id);
      if (puCState == null) {
        break missingId;
      }

      id = R.id.pu_customer_name;
      EditText puCustomerName = rootView.findViewById(id);
      if (puCustomerName == null) {
        break missingId;
      }

      id = R.id.pu_email_address;
      EditText puEmailAddress = rootView.findViewById(id);
      if (puEmailAddress == null) {
        break missingId;
      }

      id = R.id.pu_gstn_no;
      EditText puGstnNo = rootView.findViewById(id);
      if (puGstnNo == null) {
        break missingId;
      }

      id = R.id.pu_mobile_no;
      EditText puMobileNo = rootView.findViewById(id);
      if (puMobileNo == null) {
        break missingId;
      }

      id = R.id.pu_pan_no;
      EditText puPanNo = rootView.findViewById(id);
      if (puPanNo == null) {
        break missingId;
      }

      id = R.id.pu_phone_no;
      EditText puPhoneNo = rootView.findViewById(id);
      if (puPhoneNo == null) {
        break missingId;
      }

      // A ScrollView with this id must exist anywhere under the root; this lookup does not require
      // it to be the root or to contain the other views.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAutofillGSTN;
      TextView tvAutofillGSTN = rootView.findViewById(id);
      if (tvAutofillGSTN == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = rootView.findViewById(id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvKYC;
      TextView tvKYC = rootView.findViewById(id);
      if (tvKYC == null) {
        break missingId;
      }

      id = R.id.tvUpdateText;
      TextView tvUpdateText = rootView.findViewById(id);
      if (tvUpdateText == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all 47 views were found.
      id = R.id.tvUploadKYC;
      TextView tvUploadKYC = rootView.findViewById(id);
      if (tvUploadKYC == null) {
        break missingId;
      }

      // Arguments are passed positionally in the same order as the constructor parameters. The
      // cast of rootView is evaluated only after every lookup has succeeded, so a non-LinearLayout
      // root fails after the id checks rather than before them.
      return new RActivityCustomerAddBinding((LinearLayout) rootView, CardView1, CardView2,
          CardView3, actvBranch, bCityLoading, bStateLoading, billingAddress, cCityLoading,
          cStateLoading, cbCA, cbMB, cbOC, checkBox, correspondenceAddress, cvUpdateButton,
          cvUploadKYC, expandableView, expandableView2, expandableView3, ivClose, ivShowKYC, ivTitle,
          llCb, pbBranch, pbKYC, pbUpdateProgress, personalDetails, puBAddress, puBCity, puBPincode,
          puBState, puCAddress, puCCity, puCPincode, puCState, puCustomerName, puEmailAddress,
          puGstnNo, puMobileNo, puPanNo, puPhoneNo, scrollView, tvAutofillGSTN, tvHeaderTitle,
          tvKYC, tvUpdateText, tvUploadKYC);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the missing view, for example ending in id/CardView3. If the id does not belong to the
    // resources of rootView's context, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised during binding, when the layout is first attached, rather than later
    // at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
