/*
 * Holds direct references to the views of the accounting filter dialog layout, so callers can
 * reach its cards, branch field, frames, spinners and text views without repeated lookups. Both
 * inflate overloads build the tree from R.layout.dialog_accounting_filter and pass its root to
 * bind. bind looks up all sixteen child views by ID and passes them, with the root cast to
 * CardView, to the private constructor. bind also works on an already inflated view. Every field
 * is final and set once, so an instance never changes after bind returns it.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogAccountingFilterBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot. bind casts it to CardView, so the layout's
   * top element must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvApply;

  @NonNull
  public final CardView cvClear;

  @NonNull
  public final AutoCompleteTextView etBranchName;

  @NonNull
  public final FrameLayout flCustomer;

  @NonNull
  public final FrameLayout flMode;

  @NonNull
  public final ImageView ivClearBranch;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final Spinner spCustomer;

  @NonNull
  public final Spinner spMode;

  @NonNull
  public final Spinner spSort;

  @NonNull
  public final TextView tvAscending;

  @NonNull
  public final TextView tvDescending;

  @NonNull
  public final TextView tvFilterTitle;

  @NonNull
  public final TextView tvSortTitle;

  private DialogAccountingFilterBinding(@NonNull CardView rootView, @NonNull CardView cvApply,
      @NonNull CardView cvClear, @NonNull AutoCompleteTextView etBranchName,
      @NonNull FrameLayout flCustomer, @NonNull FrameLayout flMode, @NonNull ImageView ivClearBranch,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llFilter, @NonNull LinearLayout llSort,
      @NonNull Spinner spCustomer, @NonNull Spinner spMode, @NonNull Spinner spSort,
      @NonNull TextView tvAscending, @NonNull TextView tvDescending,
      @NonNull TextView tvFilterTitle, @NonNull TextView tvSortTitle) {
    this.rootView = rootView;
    this.cvApply = cvApply;
    this.cvClear = cvClear;
    this.etBranchName = etBranchName;
    this.flCustomer = flCustomer;
    this.flMode = flMode;
    this.ivClearBranch = ivClearBranch;
    this.llButtons = llButtons;
    this.llFilter = llFilter;
    this.llSort = llSort;
    this.spCustomer = spCustomer;
    this.spMode = spMode;
    this.spSort = spSort;
    this.tvAscending = tvAscending;
    this.tvDescending = tvDescending;
    this.tvFilterTitle = tvFilterTitle;
    this.tvSortTitle = tvSortTitle;
  }

  /**
   * Narrows ViewBinding's View return type to CardView, so callers can use card methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountingFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no parent LayoutParams, so they matter
    // only once the root is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, while
    // a non-null parent still supplies LayoutParams for it. The root is attached by hand below.
    View root = inflater.inflate(R.layout.dialog_accounting_filter, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountingFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception below.
    int id;
    // Success returns from inside the block and never reaches the throw. A break skips the return
    // and leaves id at the ID whose lookup failed.
    missingId: {
      id = R.id.cvApply;
      CardView cvApply = rootView.findViewById(id);
      if (cvApply == null) {
        break missingId;
      }

      id = R.id.cvClear;
      CardView cvClear = rootView.findViewById(id);
      if (cvClear == null) {
        break missingId;
      }

      id = R.id.etBranchName;
      AutoCompleteTextView etBranchName = rootView.findViewById(id);
      if (etBranchName == null) {
        break missingId;
      }

      id = R.id.flCustomer;
      FrameLayout flCustomer = rootView.findViewById(id);
      if (flCustomer == null) {
        break missingId;
      }

      id = R.id.flMode;
      FrameLayout flMode = rootView.findViewById(id);
      if (flMode == null) {
        break missingId;
      }

      id = R.id.ivClearBranch;
      ImageView ivClearBranch = rootView.findViewById(id);
      if (ivClearBranch == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llSort;
      LinearLayout llSort = rootView.findViewById(id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.spCustomer;
      Spinner spCustomer = rootView.findViewById(id);
      if (spCustomer == null) {
        break missingId;
      }

      id = R.id.spMode;
      Spinner spMode = rootView.findViewById(id);
      if (spMode == null) {
        break missingId;
      }

      id = R.id.spSort;
      Spinner spSort = rootView.findViewById(id);
      if (spSort == null) {
        break missingId;
      }

      id = R.id.tvAscending;
      TextView tvAscending = rootView.findViewById(id);
      if (tvAscending == null) {
        break missingId;
      }

      id = R.id.tvDescending;
      TextView tvDescending = rootView.findViewById(id);
      if (tvDescending == null) {
        break missingId;
      }

      id = R.id.tvFilterTitle;
      TextView tvFilterTitle = rootView.findViewById(id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      id = R.id.tvSortTitle;
      TextView tvSortTitle = rootView.findViewById(id);
      if (tvSortTitle == null) {
        break missingId;
      }

      // Succeeds only when rootView itself is a CardView. Any other root throws ClassCastException
      // here, even after all sixteen children were found.
      return new DialogAccountingFilterBinding((CardView) rootView, cvApply, cvClear, etBranchName,
          flCustomer, flMode, ivClearBranch, llButtons, llFilter, llSort, spCustomer, spMode, spSort,
          tvAscending, tvDescending, tvFilterTitle, tvSortTitle);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a layout
    // lacking tvSortTitle fails after fifteen successful lookups, and that entry's name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
