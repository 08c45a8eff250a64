/*
 * Exposes the fourteen views of the load-intimation layout as final fields of one object, so
 * callers never repeat findViewById. Either inflate overload creates the layout from
 * R.layout.activity_load_intimation and hands its root to bind. bind searches for each view by id
 * in the same order as the fields and then calls the private constructor, treating the root as a
 * LinearLayout. A layout missing any of these ids ends in a NullPointerException that names the
 * first absent id, so a returned binding has every field filled.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.lannedor.deliveryflyking.activities.R;

public final class ActivityLoadIntimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvSearch;

  @NonNull
  public final CardView cDateSelect;

  @NonNull
  public final CoordinatorLayout coor;

  @NonNull
  public final CardView cvSearchBranch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final LinearLayout llCustomSearch;

  @NonNull
  public final LinearLayout llSwitchBranch;

  @NonNull
  public final ProgressBar pbBranchNames;

  @NonNull
  public final Switch switchBranch;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvBranchSwitchStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ViewPager viewPager;

  private ActivityLoadIntimationBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvSearch, @NonNull CardView cDateSelect,
      @NonNull CoordinatorLayout coor, @NonNull CardView cvSearchBranch, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearSearch, @NonNull LinearLayout llCustomSearch,
      @NonNull LinearLayout llSwitchBranch, @NonNull ProgressBar pbBranchNames,
      @NonNull Switch switchBranch, @NonNull TabLayout tablayout,
      @NonNull TextView tvBranchSwitchStatus, @NonNull TextView tvDate,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actvSearch = actvSearch;
    this.cDateSelect = cDateSelect;
    this.coor = coor;
    this.cvSearchBranch = cvSearchBranch;
    this.ivBack = ivBack;
    this.ivClearSearch = ivClearSearch;
    this.llCustomSearch = llCustomSearch;
    this.llSwitchBranch = llSwitchBranch;
    this.pbBranchNames = pbBranchNames;
    this.switchBranch = switchBranch;
    this.tablayout = tablayout;
    this.tvBranchSwitchStatus = tvBranchSwitchStatus;
    this.tvDate = tvDate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadIntimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller then sets the result's root as content
    // or adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadIntimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, but a non-null parent still supplies
    // layout parameters for the root; when attachToParent is true, parent must not be null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_load_intimation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadIntimationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this block with id holding the view just searched for,
    // skipping the constructor call. Lookups run in field order, so if both tvDate and viewPager
    // were missing, only tvDate would be reported.
    missingId: {
      id = R.id.actvSearch;
      AutoCompleteTextView actvSearch = rootView.findViewById(id);
      if (actvSearch == null) {
        break missingId;
      }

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

      id = R.id.cvSearchBranch;
      CardView cvSearchBranch = rootView.findViewById(id);
      if (cvSearchBranch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.llCustomSearch;
      LinearLayout llCustomSearch = rootView.findViewById(id);
      if (llCustomSearch == null) {
        break missingId;
      }

      id = R.id.llSwitchBranch;
      LinearLayout llSwitchBranch = rootView.findViewById(id);
      if (llSwitchBranch == null) {
        break missingId;
      }

      id = R.id.pbBranchNames;
      ProgressBar pbBranchNames = rootView.findViewById(id);
      if (pbBranchNames == null) {
        break missingId;
      }

      id = R.id.switchBranch;
      Switch switchBranch = rootView.findViewById(id);
      if (switchBranch == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tvBranchSwitchStatus;
      TextView tvBranchSwitchStatus = rootView.findViewById(id);
      if (tvBranchSwitchStatus == null) {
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

      // Reached only when all fourteen lookups found a view; the root itself is not looked up,
      // only cast.
      return new ActivityLoadIntimationBinding((LinearLayout) rootView, actvSearch, cDateSelect,
          coor, cvSearchBranch, ivBack, ivClearSearch, llCustomSearch, llSwitchBranch,
          pbBranchNames, switchBranch, tablayout, tvBranchSwitchStatus, tvDate, viewPager);
    }
    // The recorded id is turned into its resource name so the message identifies the absent view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
