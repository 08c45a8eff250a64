/*
 * Wraps the r_delivery_area_add layout in an object with typed fields for its views. The root must
 * be a RelativeLayout, and it is exposed both through getRoot and as cL. bind looks up eight views
 * in order and throws on the first one it cannot find. Both inflate paths go through bind.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class RDeliveryAreaAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cL;

  @NonNull
  public final CardView cSelect;

  @NonNull
  public final ImageView ivAddArea;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView lvBranches;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final AutoCompleteTextView sSelect;

  /**
   * Looked up under R.id.tag_footer, whose underscore form differs from this field's name.
   * tagHeader below maps to tag_header in the same way.
   */
  @NonNull
  public final TextView tagFooter;

  @NonNull
  public final TextView tagHeader;

  /**
   * Private, so instances exist only through bind, after each view has been checked for null.
   */
  private RDeliveryAreaAddBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cL,
      @NonNull CardView cSelect, @NonNull ImageView ivAddArea, @NonNull LinearLayout ll,
      @NonNull RecyclerView lvBranches, @NonNull ProgressBar pb,
      @NonNull AutoCompleteTextView sSelect, @NonNull TextView tagFooter,
      @NonNull TextView tagHeader) {
    this.rootView = rootView;
    this.cL = cL;
    this.cSelect = cSelect;
    this.ivAddArea = ivAddArea;
    this.ll = ll;
    this.lvBranches = lvBranches;
    this.pb = pb;
    this.sSelect = sSelect;
    this.tagFooter = tagFooter;
    this.tagHeader = tagHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RDeliveryAreaAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RDeliveryAreaAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false here and done by hand below, so that bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.r_delivery_area_add, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RDeliveryAreaAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cL is the root view itself, cast to RelativeLayout, so it needs no lookup and can never be
      // reported missing. It and getRoot return the same object.
      RelativeLayout cL = (RelativeLayout) rootView;

      // The first lookup whose view is missing stops the method with that ID, and later views are
      // not checked.
      id = R.id.cSelect;
      CardView cSelect = rootView.findViewById(id);
      if (cSelect == null) {
        break missingId;
      }

      id = R.id.ivAddArea;
      ImageView ivAddArea = rootView.findViewById(id);
      if (ivAddArea == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.lvBranches;
      RecyclerView lvBranches = rootView.findViewById(id);
      if (lvBranches == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.sSelect;
      AutoCompleteTextView sSelect = rootView.findViewById(id);
      if (sSelect == null) {
        break missingId;
      }

      id = R.id.tag_footer;
      TextView tagFooter = rootView.findViewById(id);
      if (tagFooter == null) {
        break missingId;
      }

      id = R.id.tag_header;
      TextView tagHeader = rootView.findViewById(id);
      if (tagHeader == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. A root that is not a
      // RelativeLayout has already failed at the first cast above.
      return new RDeliveryAreaAddBinding((RelativeLayout) rootView, cL, cSelect, ivAddArea, ll,
          lvBranches, pb, sSelect, tagFooter, tagHeader);
    }
    // The numeric ID left behind by the failed lookup becomes a resource name such as
    // package:id/pb for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
