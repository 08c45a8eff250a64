/*
 * Wraps the dialog_payment_details layout in an object with typed references to its CardView root
 * and five of its views. Both inflate overloads build the view tree and hand it to bind. bind
 * finds each child by id and passes all of them to the private constructor, so every instance
 * comes from bind. The object stores only these final references.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogPaymentDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the cast in bind fixes its type as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llNoConnection;

  @NonNull
  public final LinearLayout llNoPayment;

  @NonNull
  public final ProgressBar pbPayment;

  @NonNull
  public final ImageView pdIconInfo;

  @NonNull
  public final RecyclerView rvPayment;

  private DialogPaymentDetailsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llNoConnection, @NonNull LinearLayout llNoPayment,
      @NonNull ProgressBar pbPayment, @NonNull ImageView pdIconInfo,
      @NonNull RecyclerView rvPayment) {
    this.rootView = rootView;
    this.llNoConnection = llNoConnection;
    this.llNoPayment = llNoPayment;
    this.pbPayment = pbPayment;
    this.pdIconInfo = pdIconInfo;
    this.rvPayment = rvPayment;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without adding the view. Attaching happens next only on request, and then parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed. Lookups
    // run in the listed order, so only the first missing view is reported.
    missingId: {
      id = R.id.llNoConnection;
      LinearLayout llNoConnection = rootView.findViewById(id);
      if (llNoConnection == null) {
        break missingId;
      }

      id = R.id.llNoPayment;
      LinearLayout llNoPayment = rootView.findViewById(id);
      if (llNoPayment == null) {
        break missingId;
      }

      id = R.id.pb_payment;
      ProgressBar pbPayment = rootView.findViewById(id);
      if (pbPayment == null) {
        break missingId;
      }

      id = R.id.pd_icon_info;
      ImageView pdIconInfo = rootView.findViewById(id);
      if (pdIconInfo == null) {
        break missingId;
      }

      id = R.id.rvPayment;
      RecyclerView rvPayment = rootView.findViewById(id);
      if (rvPayment == null) {
        break missingId;
      }

      // Reached only if all five views were found; a root that is not a CardView throws
      // ClassCastException here.
      return new DialogPaymentDetailsBinding((CardView) rootView, llNoConnection, llNoPayment,
          pbPayment, pdIconInfo, rvPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
