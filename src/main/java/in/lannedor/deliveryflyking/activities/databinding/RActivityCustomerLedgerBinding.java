/*
 * Binds the view tree of layout r_activity_customer_ledger to typed, final fields, so callers use
 * these fields instead of their own findViewById calls. A caller either inflates the layout
 * through one of the two inflate overloads, which then call bind, or passes an existing root
 * straight to bind. bind looks up every required id in a fixed order, stops at the first one that
 * is absent and throws a NullPointerException naming it. Only if all lookups succeed does it build
 * an instance holding thirty-one child views and the root, none of which can be reassigned.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * Only bind creates instances because the constructor is private; a successfully returned binding
 * therefore has every field set to a view that was found under its root.
 */
public final class RActivityCustomerLedgerBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind stores it only after casting to LinearLayout, so a layout
   * with another root class cannot produce a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, set once in the constructor and never null afterward; the field
   * order matches the lookup order in bind.
   */
  @NonNull
  public final CardView cDateSelect;

  @NonNull
  public final EditText etSearchGive;

  @NonNull
  public final EditText etSearchReceive;

  @NonNull
  public final ImageView ivClearGive;

  @NonNull
  public final ImageView ivClearReceive;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivECGiving;

  @NonNull
  public final ImageView ivECReceiving;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivPrint;

  @NonNull
  public final ImageView ivSelectCustomer;

  @NonNull
  public final LinearLayout llGive;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llReceive;

  @NonNull
  public final ProgressBar pbAccounts;

  @NonNull
  public final RecyclerView rvGive;

  @NonNull
  public final RecyclerView rvReceive;

  @NonNull
  public final Spinner spCompany;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvClosingBalance;

  @NonNull
  public final TextView tvClosingBalanceTitle;

  @NonNull
  public final TextView tvCountGive;

  @NonNull
  public final TextView tvCountReceive;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOpeningBalance;

  @NonNull
  public final TextView tvTotalAmountCarryForward;

  @NonNull
  public final TextView tvTotalAmountGiven;

  @NonNull
  public final TextView tvTotalAmountReceived;

  /**
   * Stores each argument as given. bind supplies them positionally in this order, so reordering
   * parameters without reordering that call would bind views to the wrong fields wherever the
   * types match.
   */
  private RActivityCustomerLedgerBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cDateSelect, @NonNull EditText etSearchGive, @NonNull EditText etSearchReceive,
      @NonNull ImageView ivClearGive, @NonNull ImageView ivClearReceive, @NonNull ImageView ivClose,
      @NonNull ImageView ivECGiving, @NonNull ImageView ivECReceiving, @NonNull ImageView ivEmail,
      @NonNull ImageView ivPrint, @NonNull ImageView ivSelectCustomer,
      @NonNull LinearLayout llGive, @NonNull LinearLayout llHeader, @NonNull LinearLayout llOptions,
      @NonNull LinearLayout llReceive, @NonNull ProgressBar pbAccounts,
      @NonNull RecyclerView rvGive, @NonNull RecyclerView rvReceive, @NonNull Spinner spCompany,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvBranchName,
      @NonNull TextView tvClosingBalance, @NonNull TextView tvClosingBalanceTitle,
      @NonNull TextView tvCountGive, @NonNull TextView tvCountReceive,
      @NonNull TextView tvCustomerName, @NonNull TextView tvDate,
      @NonNull TextView tvOpeningBalance, @NonNull TextView tvTotalAmountCarryForward,
      @NonNull TextView tvTotalAmountGiven, @NonNull TextView tvTotalAmountReceived) {
    this.rootView = rootView;
    this.cDateSelect = cDateSelect;
    this.etSearchGive = etSearchGive;
    this.etSearchReceive = etSearchReceive;
    this.ivClearGive = ivClearGive;
    this.ivClearReceive = ivClearReceive;
    this.ivClose = ivClose;
    this.ivECGiving = ivECGiving;
    this.ivECReceiving = ivECReceiving;
    this.ivEmail = ivEmail;
    this.ivPrint = ivPrint;
    this.ivSelectCustomer = ivSelectCustomer;
    this.llGive = llGive;
    this.llHeader = llHeader;
    this.llOptions = llOptions;
    this.llReceive = llReceive;
    this.pbAccounts = pbAccounts;
    this.rvGive = rvGive;
    this.rvReceive = rvReceive;
    this.spCompany = spCompany;
    this.swipeRefresh = swipeRefresh;
    this.tvBranchName = tvBranchName;
    this.tvClosingBalance = tvClosingBalance;
    this.tvClosingBalanceTitle = tvClosingBalanceTitle;
    this.tvCountGive = tvCountGive;
    this.tvCountReceive = tvCountReceive;
    this.tvCustomerName = tvCustomerName;
    this.tvDate = tvDate;
    this.tvOpeningBalance = tvOpeningBalance;
    this.tvTotalAmountCarryForward = tvTotalAmountCarryForward;
    this.tvTotalAmountGiven = tvTotalAmountGiven;
    this.tvTotalAmountReceived = tvTotalAmountReceived;
  }

  /**
   * Returns the same LinearLayout on every call, typed more narrowly than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the returned root has no parent and the caller must
   * place it into a container.
   */
  @NonNull
  public static RActivityCustomerLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is required only when attachToParent is true, since parent.addView runs in that case;
   * with false, parent may be null.
   */
  @NonNull
  public static RActivityCustomerLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root, which bind expects, instead
    // of the parent; a given parent still supplies LayoutParams built from the root's layout_*
    // attributes.
    View root = inflater.inflate(R.layout.r_activity_customer_ledger, parent, false);
    // The root is added to parent before bind runs, so a missing view makes bind throw after the
    // tree is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an r_activity_customer_ledger tree, or any LinearLayout whose subtree
   * contains all the required ids with matching view classes.
   */
  @NonNull
  public static RActivityCustomerLedgerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed check breaks out of this block, skipping the return inside it; the code after
    // the block runs only on such a break.
    missingId: {
      // Setting id before each lookup keeps the id of the check that failed, since nothing changes
      // it between the break and the code after the block.
      id = R.id.cDateSelect;
      // findViewById searches this view and its subtree and returns the first match, so with
      // duplicate ids only the first is bound; a match whose class does not fit the variable type
      // throws ClassCastException on assignment.
      CardView cDateSelect = rootView.findViewById(id);
      if (cDateSelect == null) {
        break missingId;
      }

      id = R.id.etSearchGive;
      EditText etSearchGive = rootView.findViewById(id);
      // Example: with cDateSelect present and etSearchGive absent, this check breaks while id is
      // R.id.etSearchGive, so etSearchReceive and every later id are never looked up.
      if (etSearchGive == null) {
        break missingId;
      }

      id = R.id.etSearchReceive;
      EditText etSearchReceive = rootView.findViewById(id);
      if (etSearchReceive == null) {
        break missingId;
      }

      id = R.id.ivClearGive;
      ImageView ivClearGive = rootView.findViewById(id);
      if (ivClearGive == null) {
        break missingId;
      }

      id = R.id.ivClearReceive;
      ImageView ivClearReceive = rootView.findViewById(id);
      if (ivClearReceive == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivECGiving;
      ImageView ivECGiving = rootView.findViewById(id);
      if (ivECGiving == null) {
        break missingId;
      }

      id = R.id.ivECReceiving;
      ImageView ivECReceiving = rootView.findViewById(id);
      if (ivECReceiving == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      ImageView ivEmail = rootView.findViewById(id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ivPrint;
      ImageView ivPrint = rootView.findViewById(id);
      if (ivPrint == null) {
        break missingId;
      }

      id = R.id.ivSelectCustomer;
      ImageView ivSelectCustomer = rootView.findViewById(id);
      if (ivSelectCustomer == null) {
        break missingId;
      }

      id = R.id.llGive;
      LinearLayout llGive = rootView.findViewById(id);
      if (llGive == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayout llOptions = rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.llReceive;
      LinearLayout llReceive = rootView.findViewById(id);
      if (llReceive == null) {
        break missingId;
      }

      id = R.id.pbAccounts;
      ProgressBar pbAccounts = rootView.findViewById(id);
      if (pbAccounts == null) {
        break missingId;
      }

      id = R.id.rvGive;
      RecyclerView rvGive = rootView.findViewById(id);
      if (rvGive == null) {
        break missingId;
      }

      id = R.id.rvReceive;
      RecyclerView rvReceive = rootView.findViewById(id);
      if (rvReceive == null) {
        break missingId;
      }

      id = R.id.spCompany;
      // The view under this id must be a Spinner or a subclass, otherwise the assignment throws
      // instead of reaching the null check.
      Spinner spCompany = rootView.findViewById(id);
      if (spCompany == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = rootView.findViewById(id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvClosingBalance;
      TextView tvClosingBalance = rootView.findViewById(id);
      if (tvClosingBalance == null) {
        break missingId;
      }

      id = R.id.tvClosingBalanceTitle;
      TextView tvClosingBalanceTitle = rootView.findViewById(id);
      if (tvClosingBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvCountGive;
      TextView tvCountGive = rootView.findViewById(id);
      if (tvCountGive == null) {
        break missingId;
      }

      id = R.id.tvCountReceive;
      TextView tvCountReceive = rootView.findViewById(id);
      if (tvCountReceive == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOpeningBalance;
      TextView tvOpeningBalance = rootView.findViewById(id);
      if (tvOpeningBalance == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountCarryForward;
      TextView tvTotalAmountCarryForward = rootView.findViewById(id);
      if (tvTotalAmountCarryForward == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountGiven;
      TextView tvTotalAmountGiven = rootView.findViewById(id);
      if (tvTotalAmountGiven == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountReceived;
      TextView tvTotalAmountReceived = rootView.findViewById(id);
      if (tvTotalAmountReceived == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast of rootView happens here, so a
      // non-LinearLayout root fails with ClassCastException only after all child views are found.
      return new RActivityCustomerLedgerBinding((LinearLayout) rootView, cDateSelect, etSearchGive,
          etSearchReceive, ivClearGive, ivClearReceive, ivClose, ivECGiving, ivECReceiving,
          ivEmail, ivPrint, ivSelectCustomer, llGive, llHeader, llOptions, llReceive, pbAccounts,
          rvGive, rvReceive, spCompany, swipeRefresh, tvBranchName, tvClosingBalance,
          tvClosingBalanceTitle, tvCountGive, tvCountReceive, tvCustomerName, tvDate,
          tvOpeningBalance, tvTotalAmountCarryForward, tvTotalAmountGiven, tvTotalAmountReceived);
    }
    // getResourceName turns the failing integer id into its full "package:type/entry" name; an id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message joins the fixed prefix with that name, so the first missing view in
    // lookup order is the only one reported even if others are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
