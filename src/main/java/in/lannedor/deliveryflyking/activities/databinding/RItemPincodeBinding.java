/*
 * Holds typed references to the views of the r_item_pincode layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which end in bind, or passes an already inflated view straight to bind. bind finds
 * every required view by ID in a fixed order and only then calls the private constructor, so an
 * instance exists only when every view was found. The container field and the root returned by
 * getRoot are the same LinearLayout object.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * Every field is final and set only by the private constructor, which only bind calls. An instance
 * therefore keeps the references found at bind time, and later changes to the view tree do not
 * update it.
 */
public final class RItemPincodeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as container, because bind
   * casts the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cSelect;

  @NonNull
  public final CheckBox cbAD;

  @NonNull
  public final CheckBox cbNS;

  @NonNull
  public final CheckBox cbSD;

  @NonNull
  public final CheckBox cbWO;

  @NonNull
  public final CheckBox cbWT;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so container and getRoot()
   * return the same object for every instance.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llAlterDay;

  @NonNull
  public final LinearLayout llCheckBox;

  @NonNull
  public final LinearLayout llCoCourier;

  @NonNull
  public final LinearLayout llCv;

  @NonNull
  public final LinearLayout llNoService;

  @NonNull
  public final LinearLayout llSameDay;

  @NonNull
  public final LinearLayout llTv;

  @NonNull
  public final LinearLayout llWeekOnce;

  @NonNull
  public final LinearLayout llWeekTwice;

  @NonNull
  public final TextView tvAltDAt;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvDocumentRate;

  @NonNull
  public final TextView tvNoService;

  @NonNull
  public final TextView tvParcelRate;

  @NonNull
  public final TextView tvPin;

  @NonNull
  public final TextView tvSameDay;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvWOnce;

  @NonNull
  public final TextView tvWtwice;

  /**
   * Stores each reference without checking it. The non-null contract is kept by bind, which
   * reaches this constructor only after every lookup succeeded.
   */
  private RItemPincodeBinding(@NonNull LinearLayout rootView, @NonNull CardView cSelect,
      @NonNull CheckBox cbAD, @NonNull CheckBox cbNS, @NonNull CheckBox cbSD,
      @NonNull CheckBox cbWO, @NonNull CheckBox cbWT, @NonNull LinearLayout container,
      @NonNull ImageView ivInfo, @NonNull LinearLayout llAlterDay, @NonNull LinearLayout llCheckBox,
      @NonNull LinearLayout llCoCourier, @NonNull LinearLayout llCv,
      @NonNull LinearLayout llNoService, @NonNull LinearLayout llSameDay,
      @NonNull LinearLayout llTv, @NonNull LinearLayout llWeekOnce, @NonNull LinearLayout llWeekTwice,
      @NonNull TextView tvAltDAt, @NonNull TextView tvArea, @NonNull TextView tvDistrict,
      @NonNull TextView tvDocumentRate, @NonNull TextView tvNoService,
      @NonNull TextView tvParcelRate, @NonNull TextView tvPin, @NonNull TextView tvSameDay,
      @NonNull TextView tvState, @NonNull TextView tvWOnce, @NonNull TextView tvWtwice) {
    this.rootView = rootView;
    this.cSelect = cSelect;
    this.cbAD = cbAD;
    this.cbNS = cbNS;
    this.cbSD = cbSD;
    this.cbWO = cbWO;
    this.cbWT = cbWT;
    this.container = container;
    this.ivInfo = ivInfo;
    this.llAlterDay = llAlterDay;
    this.llCheckBox = llCheckBox;
    this.llCoCourier = llCoCourier;
    this.llCv = llCv;
    this.llNoService = llNoService;
    this.llSameDay = llSameDay;
    this.llTv = llTv;
    this.llWeekOnce = llWeekOnce;
    this.llWeekTwice = llWeekTwice;
    this.tvAltDAt = tvAltDAt;
    this.tvArea = tvArea;
    this.tvDistrict = tvDistrict;
    this.tvDocumentRate = tvDocumentRate;
    this.tvNoService = tvNoService;
    this.tvParcelRate = tvParcelRate;
    this.tvPin = tvPin;
    this.tvSameDay = tvSameDay;
    this.tvState = tvState;
    this.tvWOnce = tvWOnce;
    this.tvWtwice = tvWtwice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared as LinearLayout rather than plain View, so callers can use LinearLayout methods on
    // the root without a cast.
    return rootView;
  }

  @NonNull
  public static RItemPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RItemPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters. With true, inflate would return the parent instead of the new root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.r_item_pincode, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this addView call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RItemPincodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past it with break, and the block can't simply
    // fall through because its last statement returns. id always holds the ID of the latest
    // lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.cSelect;
      // findViewById checks rootView itself as well as its descendants. The result goes to a typed
      // local, so a view of another class under this ID throws ClassCastException instead of being
      // reported missing.
      CardView cSelect = rootView.findViewById(id);
      if (cSelect == null) {
        break missingId;
      }

      id = R.id.cbAD;
      CheckBox cbAD = rootView.findViewById(id);
      if (cbAD == null) {
        break missingId;
      }

      id = R.id.cbNS;
      CheckBox cbNS = rootView.findViewById(id);
      if (cbNS == null) {
        break missingId;
      }

      id = R.id.cbSD;
      CheckBox cbSD = rootView.findViewById(id);
      if (cbSD == null) {
        break missingId;
      }

      id = R.id.cbWO;
      CheckBox cbWO = rootView.findViewById(id);
      if (cbWO == null) {
        break missingId;
      }

      id = R.id.cbWT;
      CheckBox cbWT = rootView.findViewById(id);
      if (cbWT == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout. It runs
      // after the first six lookups, so a view missing earlier in the order is reported first.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ivInfo;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.llAlterDay;
      LinearLayout llAlterDay = rootView.findViewById(id);
      if (llAlterDay == null) {
        break missingId;
      }

      id = R.id.llCheckBox;
      LinearLayout llCheckBox = rootView.findViewById(id);
      if (llCheckBox == null) {
        break missingId;
      }

      id = R.id.llCoCourier;
      LinearLayout llCoCourier = rootView.findViewById(id);
      if (llCoCourier == null) {
        break missingId;
      }

      id = R.id.llCv;
      LinearLayout llCv = rootView.findViewById(id);
      if (llCv == null) {
        break missingId;
      }

      id = R.id.llNoService;
      LinearLayout llNoService = rootView.findViewById(id);
      if (llNoService == null) {
        break missingId;
      }

      id = R.id.llSameDay;
      LinearLayout llSameDay = rootView.findViewById(id);
      if (llSameDay == null) {
        break missingId;
      }

      id = R.id.llTv;
      LinearLayout llTv = rootView.findViewById(id);
      if (llTv == null) {
        break missingId;
      }

      id = R.id.llWeekOnce;
      LinearLayout llWeekOnce = rootView.findViewById(id);
      if (llWeekOnce == null) {
        break missingId;
      }

      id = R.id.llWeekTwice;
      LinearLayout llWeekTwice = rootView.findViewById(id);
      if (llWeekTwice == null) {
        break missingId;
      }

      id = R.id.tvAltDAt;
      TextView tvAltDAt = rootView.findViewById(id);
      if (tvAltDAt == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvDistrict;
      TextView tvDistrict = rootView.findViewById(id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tvDocumentRate;
      TextView tvDocumentRate = rootView.findViewById(id);
      if (tvDocumentRate == null) {
        break missingId;
      }

      id = R.id.tvNoService;
      TextView tvNoService = rootView.findViewById(id);
      if (tvNoService == null) {
        break missingId;
      }

      id = R.id.tvParcelRate;
      TextView tvParcelRate = rootView.findViewById(id);
      if (tvParcelRate == null) {
        break missingId;
      }

      id = R.id.tvPin;
      TextView tvPin = rootView.findViewById(id);
      if (tvPin == null) {
        break missingId;
      }

      id = R.id.tvSameDay;
      TextView tvSameDay = rootView.findViewById(id);
      if (tvSameDay == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvWOnce;
      TextView tvWOnce = rootView.findViewById(id);
      if (tvWOnce == null) {
        break missingId;
      }

      id = R.id.tvWtwice;
      TextView tvWtwice = rootView.findViewById(id);
      if (tvWtwice == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so rootView and container end up as one object.
      return new RItemPincodeBinding((LinearLayout) rootView, cSelect, cbAD, cbNS, cbSD, cbWO, cbWT,
          container, ivInfo, llAlterDay, llCheckBox, llCoCourier, llCv, llNoService, llSameDay,
          llTv, llWeekOnce, llWeekTwice, tvAltDAt, tvArea, tvDistrict, tvDocumentRate, tvNoService,
          tvParcelRate, tvPin, tvSameDay, tvState, tvWOnce, tvWtwice);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, even when several are absent. For
    // example, if both cbNS and tvPin are missing, the message names cbNS because its lookup comes
    // earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
