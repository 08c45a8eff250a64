/*
 * Binds the item_dispatch_all_bag layout, a CardView with thirteen child views, to typed final
 * fields that callers use to fill and react to one row. The two inflate methods create the layout
 * and delegate to bind, which also works on an existing view. bind looks each required id up in
 * order, records which one it is trying, and either builds the binding from all results or throws
 * naming the first absent view. After construction nothing in the binding changes.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemDispatchAllBagBinding implements ViewBinding {
  /**
   * Top view of the layout, reached through getRoot and set by casting the view given to bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Like the other public view fields, this holds a view that bind has already checked against
   * null, so callers can use it without a null check.
   */
  @NonNull
  public final ImageView ivAllBagIconInfo;

  @NonNull
  public final LinearLayout llAllBagDelete;

  @NonNull
  public final LinearLayout llAllBagEdit;

  @NonNull
  public final LinearLayout llAllBagLog;

  @NonNull
  public final LinearLayout llCoLoader;

  @NonNull
  public final TextView tvBagId;

  @NonNull
  public final TextView tvCoLoader;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvLatestStatus;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvWeight;

  /**
   * Only bind calls this constructor, and only after every argument has been looked up
   * successfully.
   */
  private ItemDispatchAllBagBinding(@NonNull CardView rootView, @NonNull ImageView ivAllBagIconInfo,
      @NonNull LinearLayout llAllBagDelete, @NonNull LinearLayout llAllBagEdit,
      @NonNull LinearLayout llAllBagLog, @NonNull LinearLayout llCoLoader,
      @NonNull TextView tvBagId, @NonNull TextView tvCoLoader, @NonNull TextView tvDateTime,
      @NonNull TextView tvDestination, @NonNull TextView tvLatestStatus, @NonNull TextView tvMode,
      @NonNull TextView tvOrigin, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivAllBagIconInfo = ivAllBagIconInfo;
    this.llAllBagDelete = llAllBagDelete;
    this.llAllBagEdit = llAllBagEdit;
    this.llAllBagLog = llAllBagLog;
    this.llCoLoader = llCoLoader;
    this.tvBagId = tvBagId;
    this.tvCoLoader = tvCoLoader;
    this.tvDateTime = tvDateTime;
    this.tvDestination = tvDestination;
    this.tvLatestStatus = tvLatestStatus;
    this.tvMode = tvMode;
    this.tvOrigin = tvOrigin;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the stored CardView, the view callers place into a container or return as the item
   * view.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no parent-derived layout params until something
   * else sets them.
   */
  @NonNull
  public static ItemDispatchAllBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchAllBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's CardView, not the parent; the
    // parent still shapes the generated layout params.
    View root = inflater.inflate(R.layout.item_dispatch_all_bag, parent, false);
    // Manual attachment is needed because the inflater was told not to attach, which requires a
    // non-null parent when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the thirteen child ids under rootView in constructor order; if llCoLoader and
   * tvWeight were both absent, only llCoLoader would be reported because the search stops at the
   * first gap.
   */
  @NonNull
  public static ItemDispatchAllBagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Setting id before each findViewById is what lets the code after the block know which lookup
    // failed.
    missingId: {
      id = R.id.ivAllBagIconInfo;
      ImageView ivAllBagIconInfo = rootView.findViewById(id);
      if (ivAllBagIconInfo == null) {
        break missingId;
      }

      id = R.id.llAllBagDelete;
      LinearLayout llAllBagDelete = rootView.findViewById(id);
      if (llAllBagDelete == null) {
        break missingId;
      }

      id = R.id.llAllBagEdit;
      LinearLayout llAllBagEdit = rootView.findViewById(id);
      if (llAllBagEdit == null) {
        break missingId;
      }

      id = R.id.llAllBagLog;
      LinearLayout llAllBagLog = rootView.findViewById(id);
      if (llAllBagLog == null) {
        break missingId;
      }

      id = R.id.llCoLoader;
      LinearLayout llCoLoader = rootView.findViewById(id);
      if (llCoLoader == null) {
        break missingId;
      }

      id = R.id.tvBagId;
      TextView tvBagId = rootView.findViewById(id);
      if (tvBagId == null) {
        break missingId;
      }

      id = R.id.tvCoLoader;
      TextView tvCoLoader = rootView.findViewById(id);
      if (tvCoLoader == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = rootView.findViewById(id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvLatestStatus;
      TextView tvLatestStatus = rootView.findViewById(id);
      if (tvLatestStatus == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = rootView.findViewById(id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; a rootView that is not a CardView still fails
      // here with ClassCastException.
      return new ItemDispatchAllBagBinding((CardView) rootView, ivAllBagIconInfo, llAllBagDelete,
          llAllBagEdit, llAllBagLog, llCoLoader, tvBagId, tvCoLoader, tvDateTime, tvDestination,
          tvLatestStatus, tvMode, tvOrigin, tvWeight);
    }
    // Converts the failing id to its package:id/entry name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
