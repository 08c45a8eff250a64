/*
 * Binds one item_invoice layout, whose root is a CardView, to typed fields for its icons, row
 * containers, progress bars and text labels. inflate builds the view tree from the layout and
 * hands it to bind, and bind can also be called directly on a tree inflated elsewhere. bind looks
 * up seventeen descendants by ID in field order and builds the object only if every one is
 * present, otherwise it throws naming the first absent ID. The fields form four parallel groups of
 * image, layout and progress bar sharing a suffix, plus five text views.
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

public final class ItemInvoiceBinding implements ViewBinding {
  /**
   * rootView and cv refer to the same CardView; rootView backs getRoot while cv is the public
   * handle.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivInvoice;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final ImageView ivSMS;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llInvoice;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final LinearLayout llSMS;

  @NonNull
  public final ProgressBar pbEmail;

  @NonNull
  public final ProgressBar pbInvoice;

  @NonNull
  public final ProgressBar pbPayment;

  @NonNull
  public final ProgressBar pbSMS;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInvoice;

  @NonNull
  public final TextView tvInvoiceNumber;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private ItemInvoiceBinding(@NonNull CardView rootView, @NonNull CardView cv,
      @NonNull ImageView ivEmail, @NonNull ImageView ivInvoice, @NonNull ImageView ivPayment,
      @NonNull ImageView ivSMS, @NonNull LinearLayout llEmail, @NonNull LinearLayout llInvoice,
      @NonNull LinearLayout llPayment, @NonNull LinearLayout llSMS, @NonNull ProgressBar pbEmail,
      @NonNull ProgressBar pbInvoice, @NonNull ProgressBar pbPayment, @NonNull ProgressBar pbSMS,
      @NonNull TextView tvDate, @NonNull TextView tvInvoice, @NonNull TextView tvInvoiceNumber,
      @NonNull TextView tvPayment, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivEmail = ivEmail;
    this.ivInvoice = ivInvoice;
    this.ivPayment = ivPayment;
    this.ivSMS = ivSMS;
    this.llEmail = llEmail;
    this.llInvoice = llInvoice;
    this.llPayment = llPayment;
    this.llSMS = llSMS;
    this.pbEmail = pbEmail;
    this.pbInvoice = pbInvoice;
    this.pbPayment = pbPayment;
    this.pbSMS = pbSMS;
    this.tvDate = tvDate;
    this.tvInvoice = tvInvoice;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvPayment = tvPayment;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no parent-derived layout parameters.
   */
  @NonNull
  public static ItemInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so a non-null parent only generates layout parameters;
    // adding happens next only when asked, and a null parent with true fails there.
    View root = inflater.inflate(R.layout.item_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any null lookup jump to the error path below with id still holding
    // the ID not found; with both pbEmail and tvState absent the message names pbEmail, since it
    // is looked up first.
    missingId: {
      // A root that is not a CardView throws ClassCastException here, before any ID is checked.
      CardView cv = (CardView) rootView;

      id = R.id.ivEmail;
      ImageView ivEmail = rootView.findViewById(id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ivInvoice;
      ImageView ivInvoice = rootView.findViewById(id);
      if (ivInvoice == null) {
        break missingId;
      }

      id = R.id.ivPayment;
      ImageView ivPayment = rootView.findViewById(id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.ivSMS;
      ImageView ivSMS = rootView.findViewById(id);
      if (ivSMS == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llInvoice;
      LinearLayout llInvoice = rootView.findViewById(id);
      if (llInvoice == null) {
        break missingId;
      }

      id = R.id.llPayment;
      LinearLayout llPayment = rootView.findViewById(id);
      if (llPayment == null) {
        break missingId;
      }

      id = R.id.llSMS;
      LinearLayout llSMS = rootView.findViewById(id);
      if (llSMS == null) {
        break missingId;
      }

      id = R.id.pbEmail;
      ProgressBar pbEmail = rootView.findViewById(id);
      if (pbEmail == null) {
        break missingId;
      }

      id = R.id.pbInvoice;
      ProgressBar pbInvoice = rootView.findViewById(id);
      if (pbInvoice == null) {
        break missingId;
      }

      id = R.id.pbPayment;
      ProgressBar pbPayment = rootView.findViewById(id);
      if (pbPayment == null) {
        break missingId;
      }

      id = R.id.pbSMS;
      ProgressBar pbSMS = rootView.findViewById(id);
      if (pbSMS == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInvoice;
      TextView tvInvoice = rootView.findViewById(id);
      if (tvInvoice == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumber;
      TextView tvInvoiceNumber = rootView.findViewById(id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = rootView.findViewById(id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root is cast again for the rootView
      // parameter.
      return new ItemInvoiceBinding((CardView) rootView, cv, ivEmail, ivInvoice, ivPayment, ivSMS,
          llEmail, llInvoice, llPayment, llSMS, pbEmail, pbInvoice, pbPayment, pbSMS, tvDate,
          tvInvoice, tvInvoiceNumber, tvPayment, tvState);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
