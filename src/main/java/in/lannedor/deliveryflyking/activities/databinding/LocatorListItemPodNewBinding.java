/*
 * Binds the locator_list_item_pod_new layout: a RadioButton named cb, a nested LinearLayout
 * container, an ImageView and four TextViews, plus llRoot, which is the root LinearLayout itself.
 * inflate creates the view and passes it to bind. bind looks up each child by id, reports the
 * first one absent by resource name, and builds the binding through the private constructor.
 * Unlike LayoutConsignmentBinding, container here is a looked-up child, while the root is exposed
 * as llRoot.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class LocatorListItemPodNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * In this layout the view with id cb is held as a RadioButton; the typed assignment in bind
   * throws ClassCastException if a view of another class carries that id.
   */
  @NonNull
  public final RadioButton cb;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivShowDetails;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvLocation1;

  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvText;

  private LocatorListItemPodNewBinding(@NonNull LinearLayout rootView, @NonNull RadioButton cb,
      @NonNull LinearLayout container, @NonNull ImageView ivShowDetails,
      @NonNull LinearLayout llRoot, @NonNull TextView tvDate1, @NonNull TextView tvLocation1,
      @NonNull TextView tvStatus1, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cb = cb;
    this.container = container;
    this.ivShowDetails = ivShowDetails;
    this.llRoot = llRoot;
    this.tvDate1 = tvDate1;
    this.tvLocation1 = tvLocation1;
    this.tvStatus1 = tvStatus1;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocatorListItemPodNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocatorListItemPodNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation so bind sees the layout root rather than the parent; a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.locator_list_item_pod_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocatorListItemPodNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cb;
      RadioButton cb = rootView.findViewById(R.id.cb);
      if (cb == null) {
        break missingId;
      }

      // container is found by id, so the layout must carry R.id.container on some view in the
      // tree; findViewById also checks rootView's own id.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivShowDetails;
      ImageView ivShowDetails = rootView.findViewById(R.id.ivShowDetails);
      if (ivShowDetails == null) {
        break missingId;
      }

      // llRoot is the root cast, not a lookup, so it needs no null check and is the same object
      // getRoot returns. A root that is not a LinearLayout throws ClassCastException here, before
      // the text views are checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvDate1;
      TextView tvDate1 = rootView.findViewById(R.id.tvDate1);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tvLocation1;
      TextView tvLocation1 = rootView.findViewById(R.id.tvLocation1);
      if (tvLocation1 == null) {
        break missingId;
      }

      id = R.id.tvStatus1;
      TextView tvStatus1 = rootView.findViewById(R.id.tvStatus1);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(R.id.tvText);
      if (tvText == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as llRoot.
      return new LocatorListItemPodNewBinding((LinearLayout) rootView, cb, container, ivShowDetails,
          llRoot, tvDate1, tvLocation1, tvStatus1, tvText);
    }
    // Only a break reaches this line, with id naming the failed lookup; for an absent tvDate1 the
    // message carries tvDate1's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
