/*
 * Collects the seventeen child views of item_new_tracking, rooted in a LinearLayout. These are a
 * RadioButton, a CircleImageView, one FrameLayout, three LinearLayouts, a ListView, a ProgressBar,
 * seven TextViews and two plain Views. The inflate overloads build the tree and delegate to bind,
 * which checks each ID in field order and returns an instance only when all seventeen resolve.
 * Callers read and change the widgets through the public final fields, and add the row to a
 * container through getRoot.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.libraries.CircleImageView;

public final class ItemNewTrackingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the LinearLayout type rather than
   * a bare View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton cbNew;

  /**
   * CircleImageView comes from the project's libraries package, and bind requires the view with ID
   * civ to be that class.
   */
  @NonNull
  public final CircleImageView civ;

  @NonNull
  public final FrameLayout flIntransit;

  @NonNull
  public final LinearLayout llActivity;

  @NonNull
  public final LinearLayout llInTransit;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ListView lvConStatusNew;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvManifest;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrack;

  /**
   * viewDown and viewUp are typed as plain View, so any widget carrying those IDs satisfies bind.
   */
  @NonNull
  public final View viewDown;

  @NonNull
  public final View viewUp;

  /**
   * Takes the views in the same order bind finds them; a swapped argument of the same type would
   * still compile, so order must match the field names.
   */
  private ItemNewTrackingBinding(@NonNull LinearLayout rootView, @NonNull RadioButton cbNew,
      @NonNull CircleImageView civ, @NonNull FrameLayout flIntransit,
      @NonNull LinearLayout llActivity, @NonNull LinearLayout llInTransit,
      @NonNull LinearLayout llProgress, @NonNull ListView lvConStatusNew, @NonNull ProgressBar pb,
      @NonNull TextView tvActivity, @NonNull TextView tvDate, @NonNull TextView tvLocation,
      @NonNull TextView tvManifest, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull TextView tvTrack, @NonNull View viewDown, @NonNull View viewUp) {
    this.rootView = rootView;
    this.cbNew = cbNew;
    this.civ = civ;
    this.flIntransit = flIntransit;
    this.llActivity = llActivity;
    this.llInTransit = llInTransit;
    this.llProgress = llProgress;
    this.lvConStatusNew = lvConStatusNew;
    this.pb = pb;
    this.tvActivity = tvActivity;
    this.tvDate = tvDate;
    this.tvLocation = tvLocation;
    this.tvManifest = tvManifest;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTrack = tvTrack;
    this.viewDown = viewDown;
    this.viewUp = viewUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps bind working on the inflated root itself. Inflating with attach
    // set to true would return the parent instead, and the cast in bind would then apply to the
    // wrong view.
    View root = inflater.inflate(R.layout.item_new_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTrackingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.cbNew;
      // The first lookup; if cbNew is absent, no further IDs are tried and cbNew is the one
      // reported.
      RadioButton cbNew = rootView.findViewById(id);
      if (cbNew == null) {
        break missingId;
      }

      id = R.id.civ;
      CircleImageView civ = rootView.findViewById(id);
      if (civ == null) {
        break missingId;
      }

      id = R.id.flIntransit;
      FrameLayout flIntransit = rootView.findViewById(id);
      if (flIntransit == null) {
        break missingId;
      }

      id = R.id.llActivity;
      LinearLayout llActivity = rootView.findViewById(id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.llInTransit;
      LinearLayout llInTransit = rootView.findViewById(id);
      if (llInTransit == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.lvConStatusNew;
      // A wrong widget type under this ID fails with ClassCastException at this assignment, not
      // through the break below.
      ListView lvConStatusNew = rootView.findViewById(id);
      if (lvConStatusNew == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvActivity;
      TextView tvActivity = rootView.findViewById(id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvManifest;
      TextView tvManifest = rootView.findViewById(id);
      if (tvManifest == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTrack;
      TextView tvTrack = rootView.findViewById(id);
      if (tvTrack == null) {
        break missingId;
      }

      id = R.id.viewDown;
      View viewDown = rootView.findViewById(id);
      if (viewDown == null) {
        break missingId;
      }

      id = R.id.viewUp;
      View viewUp = rootView.findViewById(id);
      if (viewUp == null) {
        break missingId;
      }

      // Requires the root passed in to be a LinearLayout; binding a view of any other type fails
      // at this cast.
      return new ItemNewTrackingBinding((LinearLayout) rootView, cbNew, civ, flIntransit, llActivity,
          llInTransit, llProgress, lvConStatusNew, pb, tvActivity, tvDate, tvLocation, tvManifest,
          tvStatus, tvTitle, tvTrack, viewDown, viewUp);
    }
    // If tvManifest and tvTitle were both absent, id would still equal R.id.tvManifest. That is
    // because the checks stop at the first failure, so the message names tvManifest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
