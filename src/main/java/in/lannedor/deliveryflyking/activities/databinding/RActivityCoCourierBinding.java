/*
 * Gives typed access to the views of the r_activity_co_courier layout: a date card, a coordinator,
 * a back image, tabs, a date text and a pager. Both inflate overloads create the layout and pass
 * its root to bind. bind finds each required id once and builds the binding, or throws when one is
 * absent. The root is held as a LinearLayout, so the layout's top view must be one.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.lannedor.deliveryflyking.activities.R;

public final class RActivityCoCourierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cDateSelect;

  @NonNull
  public final CoordinatorLayout coor;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ViewPager viewPager;

  private RActivityCoCourierBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cDateSelect, @NonNull CoordinatorLayout coor, @NonNull ImageView ivBack,
      @NonNull TabLayout tablayout, @NonNull TextView tvDate, @NonNull ViewPager viewPager) {
    // Only bind calls this private constructor, and it has already checked each view, so no field
    // is ever null.
    this.rootView = rootView;
    this.cDateSelect = cDateSelect;
    this.coor = coor;
    this.ivBack = ivBack;
    this.tablayout = tablayout;
    this.tvDate = tvDate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RActivityCoCourierBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root: no parent is given, so no parent layout params are applied and the
    // view is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RActivityCoCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done below so that root stays the
    // inflated view itself, which bind needs. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.r_activity_co_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RActivityCoCourierBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Every lookup stores its id before searching, so on a break id names the failing view; if two
    // views are missing, the earlier one in this order is the one reported.
    missingId: {
      id = R.id.cDateSelect;
      CardView cDateSelect = rootView.findViewById(id);
      if (cDateSelect == null) {
        break missingId;
      }

      id = R.id.coor;
      CoordinatorLayout coor = rootView.findViewById(id);
      if (coor == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new RActivityCoCourierBinding((LinearLayout) rootView, cDateSelect, coor, ivBack,
          tablayout, tvDate, viewPager);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
