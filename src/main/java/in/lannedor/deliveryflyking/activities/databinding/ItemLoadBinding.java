/*
 * Binds an item_load layout with a CardView root to typed fields: two LinearLayouts, one ImageView
 * and ten TextViews. Unlike the other bindings here, no public field mirrors the root; it is
 * reachable only through getRoot. inflate delegates to bind, which checks all thirteen IDs in
 * field order before constructing, and throws naming the first one it cannot find.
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

public final class ItemLoadBinding implements ViewBinding {
  /**
   * Sole reference to the root CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Looked up and stored as LinearLayout, so the view with this ID must be a LinearLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout cvManifest;

  @NonNull
  public final LinearLayout cvPrint;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvLoadPercentage;

  @NonNull
  public final TextView tvLoadType;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvReceived;

  @NonNull
  public final TextView tvRef;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvTotalLoad;

  @NonNull
  public final TextView tvTransitMode;

  @NonNull
  public final TextView tvWeight;

  private ItemLoadBinding(@NonNull CardView rootView, @NonNull LinearLayout cvManifest,
      @NonNull LinearLayout cvPrint, @NonNull ImageView ivType, @NonNull TextView tvCompanyName,
      @NonNull TextView tvLoadPercentage, @NonNull TextView tvLoadType, @NonNull TextView tvOrigin,
      @NonNull TextView tvReceived, @NonNull TextView tvRef, @NonNull TextView tvRemarks,
      @NonNull TextView tvTotalLoad, @NonNull TextView tvTransitMode, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.cvManifest = cvManifest;
    this.cvPrint = cvPrint;
    this.ivType = ivType;
    this.tvCompanyName = tvCompanyName;
    this.tvLoadPercentage = tvLoadPercentage;
    this.tvLoadType = tvLoadType;
    this.tvOrigin = tvOrigin;
    this.tvReceived = tvReceived;
    this.tvRef = tvRef;
    this.tvRemarks = tvRemarks;
    this.tvTotalLoad = tvTotalLoad;
    this.tvTransitMode = tvTransitMode;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only informs layout parameters; attaching, when
   * requested, is a separate addView that needs a non-null parent.
   */
  @NonNull
  public static ItemLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadBinding bind(@NonNull View rootView) {
    int id;
    // id records each ID just before its lookup, so if cvManifest and tvWeight are both missing,
    // cvManifest is the one reported.
    missingId: {
      id = R.id.cvManifest;
      LinearLayout cvManifest = rootView.findViewById(id);
      if (cvManifest == null) {
        break missingId;
      }

      id = R.id.cvPrint;
      LinearLayout cvPrint = rootView.findViewById(id);
      if (cvPrint == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvLoadPercentage;
      TextView tvLoadPercentage = rootView.findViewById(id);
      if (tvLoadPercentage == null) {
        break missingId;
      }

      id = R.id.tvLoadType;
      TextView tvLoadType = rootView.findViewById(id);
      if (tvLoadType == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = rootView.findViewById(id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvReceived;
      TextView tvReceived = rootView.findViewById(id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tvRef;
      TextView tvRef = rootView.findViewById(id);
      if (tvRef == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = rootView.findViewById(id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tvTotalLoad;
      TextView tvTotalLoad = rootView.findViewById(id);
      if (tvTotalLoad == null) {
        break missingId;
      }

      id = R.id.tvTransitMode;
      TextView tvTransitMode = rootView.findViewById(id);
      if (tvTransitMode == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-CardView root with every child
      // present throws ClassCastException, while one missing a child throws NullPointerException
      // first.
      return new ItemLoadBinding((CardView) rootView, cvManifest, cvPrint, ivType, tvCompanyName,
          tvLoadPercentage, tvLoadType, tvOrigin, tvReceived, tvRef, tvRemarks, tvTotalLoad,
          tvTransitMode, tvWeight);
    }
    // Reached only through a break; converts the failing ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
