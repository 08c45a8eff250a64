/*
 * Binds an item_local_manifest layout with a LinearLayout root to sixteen public view fields,
 * fifteen found by ID and container being the root itself. Its fields cover every field of
 * ItemInboundBinding plus an action layout, a card, a checkbox, an image and one more text view.
 * inflate creates the tree from the layout and calls bind, and bind alone can bind an existing
 * tree. bind checks the IDs in field order and throws NullPointerException naming the first one
 * absent, so an instance exists only when every field is non-null.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemLocalManifestBinding implements ViewBinding {
  /**
   * Same object as container; backs getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout action;

  @NonNull
  public final CardView cVView;

  /**
   * Stored as CheckBox, so the view with this ID must be one or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CheckBox cbSelectManifest;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout linearlayout1;

  @NonNull
  public final LinearLayout linearlayout2;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvEditCon;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView txtview1;

  /**
   * Private; only bind calls it, after each looked-up argument has been checked non-null.
   */
  private ItemLocalManifestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout action,
      @NonNull CardView cVView, @NonNull CheckBox cbSelectManifest,
      @NonNull LinearLayout container, @NonNull ImageView ivType,
      @NonNull LinearLayout linearlayout1, @NonNull LinearLayout linearlayout2,
      @NonNull RelativeLayout rel1, @NonNull TextView tvCompany, @NonNull TextView tvCount,
      @NonNull TextView tvDate, @NonNull TextView tvDestination, @NonNull TextView tvEditCon,
      @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull TextView txtview1) {
    this.rootView = rootView;
    this.action = action;
    this.cVView = cVView;
    this.cbSelectManifest = cbSelectManifest;
    this.container = container;
    this.ivType = ivType;
    this.linearlayout1 = linearlayout1;
    this.linearlayout2 = linearlayout2;
    this.rel1 = rel1;
    this.tvCompany = tvCompany;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvDestination = tvDestination;
    this.tvEditCon = tvEditCon;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.txtview1 = txtview1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalManifestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced false so parent only supplies layout parameters; when
   * attachToParent is true the view is added afterwards, which requires a non-null parent.
   */
  @NonNull
  public static ItemLocalManifestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_manifest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalManifestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first three lookups run before the root is cast, so a tree missing action, cVView or
      // cbSelectManifest reports NullPointerException even when its root is not a LinearLayout.
      id = R.id.action;
      LinearLayout action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.cVView;
      CardView cVView = rootView.findViewById(id);
      if (cVView == null) {
        break missingId;
      }

      id = R.id.cbSelectManifest;
      CheckBox cbSelectManifest = rootView.findViewById(id);
      if (cbSelectManifest == null) {
        break missingId;
      }

      // Casting mid-sequence means a non-LinearLayout root throws ClassCastException here only
      // once the three lookups above have succeeded.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ivType;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.linearlayout1;
      LinearLayout linearlayout1 = rootView.findViewById(id);
      if (linearlayout1 == null) {
        break missingId;
      }

      id = R.id.linearlayout2;
      LinearLayout linearlayout2 = rootView.findViewById(id);
      if (linearlayout2 == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = rootView.findViewById(id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvEditCon;
      TextView tvEditCon = rootView.findViewById(id);
      if (tvEditCon == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.txtview1;
      TextView txtview1 = rootView.findViewById(id);
      if (txtview1 == null) {
        break missingId;
      }

      // The root is cast again for rootView; container already holds the same object.
      return new ItemLocalManifestBinding((LinearLayout) rootView, action, cVView, cbSelectManifest,
          container, ivType, linearlayout1, linearlayout2, rel1, tvCompany, tvCount, tvDate,
          tvDestination, tvEditCon, tvTime, tvType, txtview1);
    }
    // id names the first missing child in lookup order, e.g. tvEditCon when every earlier lookup
    // matched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
