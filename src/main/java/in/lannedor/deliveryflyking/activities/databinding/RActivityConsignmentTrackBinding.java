/*
 * Connects the r_activity_consignment_track layout to typed, final fields so screen code can reach
 * each widget without doing its own lookups. A caller gets an instance in one of two ways. It can
 * inflate the layout through either inflate method, or it can pass an already inflated tree to
 * bind. Both paths end in bind, which finds every required view by id and throws a
 * NullPointerException naming the first id it cannot find. Only after that does it run the private
 * constructor. The object keeps the root LinearLayout, returned by getRoot, plus one reference per
 * view, and none of them change afterwards.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.libraries.CircleImageView;

/**
 * Implements ViewBinding, so getRoot is the common entry point for code that handles any binding.
 * Because the only way to build an instance is through bind, every public field of an existing
 * instance points at a view that was present when bind ran.
 */
public final class RActivityConsignmentTrackBinding implements ViewBinding {
  /**
   * Top of the bound tree. It is private and handed out through getRoot, so callers cannot
   * reassign it, and the public view fields all sit somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so callers get TextView methods only. Casting it to a button type works
   * only if the layout element for this id really is one.
   */
  @NonNull
  public final TextView bDone;

  @NonNull
  public final RadioButton cb;

  @NonNull
  public final RadioButton cbNew;

  /**
   * The four civ fields use the project's own CircleImageView type. Because findViewById is
   * generic, a layout element of any other type under these ids would throw ClassCastException
   * inside bind.
   */
  @NonNull
  public final CircleImageView civBooked;

  @NonNull
  public final CircleImageView civDelivered;

  @NonNull
  public final CircleImageView civInTransit;

  @NonNull
  public final CircleImageView civOFD;

  @NonNull
  public final ImageView cvChooseFromContacts;

  /**
   * Typed as AutoCompleteTextView rather than EditText, so callers can set its adapter or
   * threshold directly. The other three text inputs below are plain EditText.
   */
  @NonNull
  public final AutoCompleteTextView etConsignment;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  /**
   * The four fl fields are FrameLayout. The element with each id must be a FrameLayout or a
   * subclass, or the cast inside bind fails.
   */
  @NonNull
  public final FrameLayout flConsignmentBooked;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout flIntransit;

  @NonNull
  public final FrameLayout flOFD;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivExpandOld;

  @NonNull
  public final ImageView ivNotes;

  @NonNull
  public final ImageView ivNotesNew;

  @NonNull
  public final ImageView ivNotesNew2;

  @NonNull
  public final ImageView ivSMS;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llActivity;

  @NonNull
  public final LinearLayout llAlert;

  @NonNull
  public final LinearLayout llConsignmentBooked;

  @NonNull
  public final LinearLayout llDelivery;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llHeaderNew;

  @NonNull
  public final LinearLayout llHeaderOld;

  @NonNull
  public final LinearLayout llInTransit;

  @NonNull
  public final LinearLayout llLayoutAlert;

  @NonNull
  public final LinearLayout llLayoutShare;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final LinearLayout llOFD;

  @NonNull
  public final LinearLayout llProgressInTransit;

  @NonNull
  public final LinearLayout llSMS;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShareEmail;

  @NonNull
  public final LinearLayout llShareScreenshot;

  @NonNull
  public final LinearLayout llShareWhatsApp;

  @NonNull
  public final LinearLayout llStatusHeader;

  @NonNull
  public final LinearLayout llStatusHeaderNew;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final LinearLayout llToggle;

  @NonNull
  public final LinearLayout llWhatsapp;

  /**
   * One of three ListView fields. bind requires all three ids to be present in the tree, and
   * findViewById also finds views whose visibility is GONE, so hiding a list in XML does not make
   * it optional.
   */
  @NonNull
  public final ListView lvConNew;

  @NonNull
  public final ListView lvConStatus;

  @NonNull
  public final ListView lvConStatusNew;

  /**
   * The three ProgressBar fields are plain references. The binding stores no progress values, so
   * callers read and set progress on the widgets themselves.
   */
  @NonNull
  public final ProgressBar pbDelivery;

  @NonNull
  public final ProgressBar pbInTransit;

  @NonNull
  public final ProgressBar pbOFD;

  /**
   * Declared as LinearLayout. bind looks it up with that type, so the layout element for this id
   * must be a LinearLayout or a subclass, whatever its name suggests.
   */
  @NonNull
  public final LinearLayout relConsignment;

  /**
   * A ScrollView, unlike its neighbours with similar names. Code that treats it as a LinearLayout
   * will not compile against this field.
   */
  @NonNull
  public final ScrollView relConsignmentNew;

  @NonNull
  public final LinearLayout relConsignmentNew2;

  /**
   * The one RelativeLayout field. Changing the element's type in the layout means changing the
   * type here and in bind together.
   */
  @NonNull
  public final RelativeLayout relEmptyView;

  @NonNull
  public final LinearLayout rellView;

  /**
   * Typed as android.widget.Switch. A layout that uses a different switch class for this id would
   * need the field, the constructor parameter and the bind lookup changed as well.
   */
  @NonNull
  public final Switch swToggle;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvBookingBranch;

  @NonNull
  public final TextView tvBookingDate;

  @NonNull
  public final TextView tvBookingImage;

  @NonNull
  public final TextView tvBookingLocation;

  @NonNull
  public final TextView tvConBookedTitle;

  @NonNull
  public final TextView tvDRS;

  @NonNull
  public final TextView tvDRSOFD;

  @NonNull
  public final TextView tvDeliveredTitle;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final TextView tvDeliveryLocation;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvInTransit;

  @NonNull
  public final TextView tvInTransitDate;

  @NonNull
  public final TextView tvInTransitLocation;

  @NonNull
  public final TextView tvInTransitTitle;

  @NonNull
  public final TextView tvLastTracking;

  @NonNull
  public final TextView tvLatestStatusHeader;

  @NonNull
  public final TextView tvLatestStatusHeaderOld;

  @NonNull
  public final TextView tvManifest;

  @NonNull
  public final TextView tvOFD;

  @NonNull
  public final TextView tvOFDDate;

  @NonNull
  public final TextView tvOFDLocation;

  @NonNull
  public final TextView tvOFDTitle;

  @NonNull
  public final TextView tvPOD;

  @NonNull
  public final TextView tvSMS;

  @NonNull
  public final TextView tvStamp;

  @NonNull
  public final TextView tvStamp2;

  @NonNull
  public final TextView tvToggle;

  @NonNull
  public final TextView tvTrack;

  @NonNull
  public final TextView tvWhatsapp;

  @NonNull
  public final TextView tvYourCno;

  @NonNull
  public final TextView tvYourCnoNew;

  @NonNull
  public final TextView tvYourCnoNew2;

  /**
   * Like viewInbound and viewManifest, this is a TextView despite its name. Callers get text
   * methods on it directly.
   */
  @NonNull
  public final TextView viewDrs;

  @NonNull
  public final TextView viewInbound;

  @NonNull
  public final TextView viewManifest;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null. The constructor only stores references and does no lookup or validation of its
   * own. Many parameters share the type TextView or LinearLayout, so the compiler cannot catch two
   * of them passed in the wrong order.
   */
  private RActivityConsignmentTrackBinding(@NonNull LinearLayout rootView, @NonNull TextView bDone,
      @NonNull RadioButton cb, @NonNull RadioButton cbNew, @NonNull CircleImageView civBooked,
      @NonNull CircleImageView civDelivered, @NonNull CircleImageView civInTransit,
      @NonNull CircleImageView civOFD, @NonNull ImageView cvChooseFromContacts,
      @NonNull AutoCompleteTextView etConsignment, @NonNull EditText etEmail,
      @NonNull EditText etMobile, @NonNull EditText etName, @NonNull FrameLayout flConsignmentBooked,
      @NonNull FrameLayout flHeader, @NonNull FrameLayout flIntransit, @NonNull FrameLayout flOFD,
      @NonNull ImageView ivAlert, @NonNull ImageView ivClear, @NonNull ImageView ivExpand,
      @NonNull ImageView ivExpandOld, @NonNull ImageView ivNotes, @NonNull ImageView ivNotesNew,
      @NonNull ImageView ivNotesNew2, @NonNull ImageView ivSMS, @NonNull ImageView ivScan,
      @NonNull ImageView ivShare, @NonNull LinearLayout ll, @NonNull LinearLayout llActivity,
      @NonNull LinearLayout llAlert, @NonNull LinearLayout llConsignmentBooked,
      @NonNull LinearLayout llDelivery, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llHeaderNew, @NonNull LinearLayout llHeaderOld,
      @NonNull LinearLayout llInTransit, @NonNull LinearLayout llLayoutAlert,
      @NonNull LinearLayout llLayoutShare, @NonNull LinearLayout llNew, @NonNull LinearLayout llOFD,
      @NonNull LinearLayout llProgressInTransit, @NonNull LinearLayout llSMS,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llShareEmail,
      @NonNull LinearLayout llShareScreenshot, @NonNull LinearLayout llShareWhatsApp,
      @NonNull LinearLayout llStatusHeader, @NonNull LinearLayout llStatusHeaderNew,
      @NonNull LinearLayout llTabs, @NonNull LinearLayout llToggle, @NonNull LinearLayout llWhatsapp,
      @NonNull ListView lvConNew, @NonNull ListView lvConStatus, @NonNull ListView lvConStatusNew,
      @NonNull ProgressBar pbDelivery, @NonNull ProgressBar pbInTransit, @NonNull ProgressBar pbOFD,
      @NonNull LinearLayout relConsignment, @NonNull ScrollView relConsignmentNew,
      @NonNull LinearLayout relConsignmentNew2, @NonNull RelativeLayout relEmptyView,
      @NonNull LinearLayout rellView, @NonNull Switch swToggle, @NonNull TextView tvActivity,
      @NonNull TextView tvBookingBranch, @NonNull TextView tvBookingDate,
      @NonNull TextView tvBookingImage, @NonNull TextView tvBookingLocation,
      @NonNull TextView tvConBookedTitle, @NonNull TextView tvDRS, @NonNull TextView tvDRSOFD,
      @NonNull TextView tvDeliveredTitle, @NonNull TextView tvDelivery,
      @NonNull TextView tvDeliveryDate, @NonNull TextView tvDeliveryLocation, @NonNull TextView tvGo,
      @NonNull TextView tvInTransit, @NonNull TextView tvInTransitDate,
      @NonNull TextView tvInTransitLocation, @NonNull TextView tvInTransitTitle,
      @NonNull TextView tvLastTracking, @NonNull TextView tvLatestStatusHeader,
      @NonNull TextView tvLatestStatusHeaderOld, @NonNull TextView tvManifest,
      @NonNull TextView tvOFD, @NonNull TextView tvOFDDate, @NonNull TextView tvOFDLocation,
      @NonNull TextView tvOFDTitle, @NonNull TextView tvPOD, @NonNull TextView tvSMS,
      @NonNull TextView tvStamp, @NonNull TextView tvStamp2, @NonNull TextView tvToggle,
      @NonNull TextView tvTrack, @NonNull TextView tvWhatsapp, @NonNull TextView tvYourCno,
      @NonNull TextView tvYourCnoNew, @NonNull TextView tvYourCnoNew2, @NonNull TextView viewDrs,
      @NonNull TextView viewInbound, @NonNull TextView viewManifest) {
    // Each assignment stores the reference bind found. The binding and the view tree therefore
    // share the same widget objects, and changes made through a field show on screen.
    this.rootView = rootView;
    this.bDone = bDone;
    this.cb = cb;
    this.cbNew = cbNew;
    this.civBooked = civBooked;
    this.civDelivered = civDelivered;
    this.civInTransit = civInTransit;
    this.civOFD = civOFD;
    this.cvChooseFromContacts = cvChooseFromContacts;
    this.etConsignment = etConsignment;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etName = etName;
    this.flConsignmentBooked = flConsignmentBooked;
    this.flHeader = flHeader;
    this.flIntransit = flIntransit;
    this.flOFD = flOFD;
    this.ivAlert = ivAlert;
    this.ivClear = ivClear;
    this.ivExpand = ivExpand;
    this.ivExpandOld = ivExpandOld;
    this.ivNotes = ivNotes;
    this.ivNotesNew = ivNotesNew;
    this.ivNotesNew2 = ivNotesNew2;
    this.ivSMS = ivSMS;
    this.ivScan = ivScan;
    this.ivShare = ivShare;
    this.ll = ll;
    this.llActivity = llActivity;
    this.llAlert = llAlert;
    this.llConsignmentBooked = llConsignmentBooked;
    this.llDelivery = llDelivery;
    this.llHeader = llHeader;
    this.llHeaderNew = llHeaderNew;
    this.llHeaderOld = llHeaderOld;
    this.llInTransit = llInTransit;
    this.llLayoutAlert = llLayoutAlert;
    this.llLayoutShare = llLayoutShare;
    this.llNew = llNew;
    this.llOFD = llOFD;
    this.llProgressInTransit = llProgressInTransit;
    this.llSMS = llSMS;
    this.llShare = llShare;
    this.llShareEmail = llShareEmail;
    this.llShareScreenshot = llShareScreenshot;
    this.llShareWhatsApp = llShareWhatsApp;
    this.llStatusHeader = llStatusHeader;
    this.llStatusHeaderNew = llStatusHeaderNew;
    this.llTabs = llTabs;
    this.llToggle = llToggle;
    this.llWhatsapp = llWhatsapp;
    this.lvConNew = lvConNew;
    this.lvConStatus = lvConStatus;
    this.lvConStatusNew = lvConStatusNew;
    this.pbDelivery = pbDelivery;
    this.pbInTransit = pbInTransit;
    this.pbOFD = pbOFD;
    this.relConsignment = relConsignment;
    this.relConsignmentNew = relConsignmentNew;
    this.relConsignmentNew2 = relConsignmentNew2;
    this.relEmptyView = relEmptyView;
    this.rellView = rellView;
    this.swToggle = swToggle;
    this.tvActivity = tvActivity;
    this.tvBookingBranch = tvBookingBranch;
    this.tvBookingDate = tvBookingDate;
    this.tvBookingImage = tvBookingImage;
    this.tvBookingLocation = tvBookingLocation;
    this.tvConBookedTitle = tvConBookedTitle;
    this.tvDRS = tvDRS;
    this.tvDRSOFD = tvDRSOFD;
    this.tvDeliveredTitle = tvDeliveredTitle;
    this.tvDelivery = tvDelivery;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvDeliveryLocation = tvDeliveryLocation;
    this.tvGo = tvGo;
    this.tvInTransit = tvInTransit;
    this.tvInTransitDate = tvInTransitDate;
    this.tvInTransitLocation = tvInTransitLocation;
    this.tvInTransitTitle = tvInTransitTitle;
    this.tvLastTracking = tvLastTracking;
    this.tvLatestStatusHeader = tvLatestStatusHeader;
    this.tvLatestStatusHeaderOld = tvLatestStatusHeaderOld;
    this.tvManifest = tvManifest;
    this.tvOFD = tvOFD;
    this.tvOFDDate = tvOFDDate;
    this.tvOFDLocation = tvOFDLocation;
    this.tvOFDTitle = tvOFDTitle;
    this.tvPOD = tvPOD;
    this.tvSMS = tvSMS;
    this.tvStamp = tvStamp;
    this.tvStamp2 = tvStamp2;
    this.tvToggle = tvToggle;
    this.tvTrack = tvTrack;
    this.tvWhatsapp = tvWhatsapp;
    this.tvYourCno = tvYourCno;
    this.tvYourCnoNew = tvYourCnoNew;
    this.tvYourCnoNew2 = tvYourCnoNew2;
    this.viewDrs = viewDrs;
    this.viewInbound = viewInbound;
    this.viewManifest = viewManifest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received. The return type narrows ViewBinding's
    // View, so callers can use LinearLayout methods on it without a cast.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach. With a null parent, LayoutInflater has no
   * container to build layout params for the root, so the root's layout_ attributes are not
   * applied until the view is added somewhere.
   */
  @NonNull
  public static RActivityConsignmentTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false here, so the three-argument version never reaches parent.addView
    // with the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the given parent so the root gets layout params built for that container. It
   * always passes false to LayoutInflater and adds the view itself when attachToParent is true.
   * That keeps the inflated root, not the parent, as the view handed to bind, which is what
   * LayoutInflater would return if asked to attach.
   */
  @NonNull
  public static RActivityConsignmentTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while the false flag stops LayoutInflater from adding the
    // view and returning parent in place of the new root.
    View root = inflater.inflate(R.layout.r_activity_consignment_track, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView. Callers that
    // want the view attached must pass a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the root has already been added
    // to parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout containing these ids, whether it was inflated
   * here or elsewhere. findViewById searches the whole subtree, so when an id occurs more than
   * once the first match found wins. The cast of rootView happens at the very end, so a root of
   * another type throws ClassCastException only after every lookup has succeeded.
   */
  @NonNull
  public static RActivityConsignmentTrackBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first one missing is reported by its id.
    int id;
    // Labeled block. A failed lookup breaks out of it, which skips the constructor and leaves id
    // holding the resource that was not found. Reaching the end means every lookup succeeded, and
    // the method returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // id is set before each lookup, so at any break it names exactly the view that came back
      // null. For example, if bDone is found but cb is not, id equals R.id.cb at the break, and
      // the exception message names that resource.
      id = R.id.bDone;
      // The generic findViewById casts its result to TextView on assignment. A view with this id
      // but an unrelated type throws ClassCastException here instead of being reported as missing.
      TextView bDone = rootView.findViewById(id);
      if (bDone == null) {
        break missingId;
      }

      id = R.id.cb;
      RadioButton cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.cbNew;
      RadioButton cbNew = rootView.findViewById(id);
      if (cbNew == null) {
        break missingId;
      }

      id = R.id.civBooked;
      CircleImageView civBooked = rootView.findViewById(id);
      if (civBooked == null) {
        break missingId;
      }

      id = R.id.civDelivered;
      CircleImageView civDelivered = rootView.findViewById(id);
      if (civDelivered == null) {
        break missingId;
      }

      id = R.id.civInTransit;
      CircleImageView civInTransit = rootView.findViewById(id);
      if (civInTransit == null) {
        break missingId;
      }

      id = R.id.civOFD;
      CircleImageView civOFD = rootView.findViewById(id);
      if (civOFD == null) {
        break missingId;
      }

      id = R.id.cvChooseFromContacts;
      ImageView cvChooseFromContacts = rootView.findViewById(id);
      if (cvChooseFromContacts == null) {
        break missingId;
      }

      // This lookup is typed as AutoCompleteTextView. A plain EditText under this id would fail
      // the cast, even though the three lookups after it accept EditText.
      id = R.id.etConsignment;
      AutoCompleteTextView etConsignment = rootView.findViewById(id);
      if (etConsignment == null) {
        break missingId;
      }

      // The three form inputs are checked in field order, and etEmail comes first. If all three
      // are missing, only etEmail's resource name appears in the error.
      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.flConsignmentBooked;
      FrameLayout flConsignmentBooked = rootView.findViewById(id);
      if (flConsignmentBooked == null) {
        break missingId;
      }

      id = R.id.flHeader;
      FrameLayout flHeader = rootView.findViewById(id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.flIntransit;
      FrameLayout flIntransit = rootView.findViewById(id);
      if (flIntransit == null) {
        break missingId;
      }

      id = R.id.flOFD;
      FrameLayout flOFD = rootView.findViewById(id);
      if (flOFD == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      ImageView ivAlert = rootView.findViewById(id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivExpandOld;
      ImageView ivExpandOld = rootView.findViewById(id);
      if (ivExpandOld == null) {
        break missingId;
      }

      id = R.id.ivNotes;
      ImageView ivNotes = rootView.findViewById(id);
      if (ivNotes == null) {
        break missingId;
      }

      id = R.id.ivNotesNew;
      ImageView ivNotesNew = rootView.findViewById(id);
      if (ivNotesNew == null) {
        break missingId;
      }

      id = R.id.ivNotesNew2;
      ImageView ivNotesNew2 = rootView.findViewById(id);
      if (ivNotesNew2 == null) {
        break missingId;
      }

      id = R.id.ivSMS;
      ImageView ivSMS = rootView.findViewById(id);
      if (ivSMS == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llActivity;
      LinearLayout llActivity = rootView.findViewById(id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.llAlert;
      LinearLayout llAlert = rootView.findViewById(id);
      if (llAlert == null) {
        break missingId;
      }

      // Lookups stop at the first null. Any ids later in the list that are also missing go
      // unreported until this one is fixed and bind runs again.
      id = R.id.llConsignmentBooked;
      LinearLayout llConsignmentBooked = rootView.findViewById(id);
      if (llConsignmentBooked == null) {
        break missingId;
      }

      id = R.id.llDelivery;
      LinearLayout llDelivery = rootView.findViewById(id);
      if (llDelivery == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llHeaderNew;
      LinearLayout llHeaderNew = rootView.findViewById(id);
      if (llHeaderNew == null) {
        break missingId;
      }

      id = R.id.llHeaderOld;
      LinearLayout llHeaderOld = rootView.findViewById(id);
      if (llHeaderOld == null) {
        break missingId;
      }

      id = R.id.llInTransit;
      LinearLayout llInTransit = rootView.findViewById(id);
      if (llInTransit == null) {
        break missingId;
      }

      id = R.id.llLayoutAlert;
      LinearLayout llLayoutAlert = rootView.findViewById(id);
      if (llLayoutAlert == null) {
        break missingId;
      }

      id = R.id.llLayoutShare;
      LinearLayout llLayoutShare = rootView.findViewById(id);
      if (llLayoutShare == null) {
        break missingId;
      }

      id = R.id.llNew;
      LinearLayout llNew = rootView.findViewById(id);
      if (llNew == null) {
        break missingId;
      }

      id = R.id.llOFD;
      LinearLayout llOFD = rootView.findViewById(id);
      if (llOFD == null) {
        break missingId;
      }

      id = R.id.llProgressInTransit;
      LinearLayout llProgressInTransit = rootView.findViewById(id);
      if (llProgressInTransit == null) {
        break missingId;
      }

      id = R.id.llSMS;
      LinearLayout llSMS = rootView.findViewById(id);
      if (llSMS == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llShareEmail;
      LinearLayout llShareEmail = rootView.findViewById(id);
      if (llShareEmail == null) {
        break missingId;
      }

      id = R.id.llShareScreenshot;
      LinearLayout llShareScreenshot = rootView.findViewById(id);
      if (llShareScreenshot == null) {
        break missingId;
      }

      id = R.id.llShareWhatsApp;
      LinearLayout llShareWhatsApp = rootView.findViewById(id);
      if (llShareWhatsApp == null) {
        break missingId;
      }

      id = R.id.llStatusHeader;
      LinearLayout llStatusHeader = rootView.findViewById(id);
      if (llStatusHeader == null) {
        break missingId;
      }

      id = R.id.llStatusHeaderNew;
      LinearLayout llStatusHeaderNew = rootView.findViewById(id);
      if (llStatusHeaderNew == null) {
        break missingId;
      }

      id = R.id.llTabs;
      LinearLayout llTabs = rootView.findViewById(id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.llToggle;
      LinearLayout llToggle = rootView.findViewById(id);
      if (llToggle == null) {
        break missingId;
      }

      id = R.id.llWhatsapp;
      LinearLayout llWhatsapp = rootView.findViewById(id);
      if (llWhatsapp == null) {
        break missingId;
      }

      // Each ListView id is searched separately across the full subtree. Three lists mean three
      // full searches, and the cost grows with every extra required view in the layout.
      id = R.id.lvConNew;
      ListView lvConNew = rootView.findViewById(id);
      if (lvConNew == null) {
        break missingId;
      }

      id = R.id.lvConStatus;
      ListView lvConStatus = rootView.findViewById(id);
      if (lvConStatus == null) {
        break missingId;
      }

      id = R.id.lvConStatusNew;
      ListView lvConStatusNew = rootView.findViewById(id);
      if (lvConStatusNew == null) {
        break missingId;
      }

      // ProgressBar lookups accept any subclass of ProgressBar, since the cast only requires
      // assignability to the declared type.
      id = R.id.pbDelivery;
      ProgressBar pbDelivery = rootView.findViewById(id);
      if (pbDelivery == null) {
        break missingId;
      }

      id = R.id.pbInTransit;
      ProgressBar pbInTransit = rootView.findViewById(id);
      if (pbInTransit == null) {
        break missingId;
      }

      id = R.id.pbOFD;
      ProgressBar pbOFD = rootView.findViewById(id);
      if (pbOFD == null) {
        break missingId;
      }

      id = R.id.relConsignment;
      LinearLayout relConsignment = rootView.findViewById(id);
      if (relConsignment == null) {
        break missingId;
      }

      // Cast to ScrollView. If this element were changed to another container, the lookup would
      // throw ClassCastException even though the id exists.
      id = R.id.relConsignmentNew;
      ScrollView relConsignmentNew = rootView.findViewById(id);
      if (relConsignmentNew == null) {
        break missingId;
      }

      id = R.id.relConsignmentNew2;
      LinearLayout relConsignmentNew2 = rootView.findViewById(id);
      if (relConsignmentNew2 == null) {
        break missingId;
      }

      // The lone RelativeLayout lookup. Like the others, a null result breaks out with id set to
      // this resource.
      id = R.id.relEmptyView;
      RelativeLayout relEmptyView = rootView.findViewById(id);
      if (relEmptyView == null) {
        break missingId;
      }

      id = R.id.rellView;
      LinearLayout rellView = rootView.findViewById(id);
      if (rellView == null) {
        break missingId;
      }

      // The lookup uses android.widget.Switch, matching the field type. Another switch class that
      // does not extend it would fail at this assignment.
      id = R.id.swToggle;
      Switch swToggle = rootView.findViewById(id);
      if (swToggle == null) {
        break missingId;
      }

      id = R.id.tvActivity;
      TextView tvActivity = rootView.findViewById(id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tvBookingBranch;
      TextView tvBookingBranch = rootView.findViewById(id);
      if (tvBookingBranch == null) {
        break missingId;
      }

      id = R.id.tvBookingDate;
      TextView tvBookingDate = rootView.findViewById(id);
      if (tvBookingDate == null) {
        break missingId;
      }

      id = R.id.tvBookingImage;
      TextView tvBookingImage = rootView.findViewById(id);
      if (tvBookingImage == null) {
        break missingId;
      }

      id = R.id.tvBookingLocation;
      TextView tvBookingLocation = rootView.findViewById(id);
      if (tvBookingLocation == null) {
        break missingId;
      }

      id = R.id.tvConBookedTitle;
      TextView tvConBookedTitle = rootView.findViewById(id);
      if (tvConBookedTitle == null) {
        break missingId;
      }

      id = R.id.tvDRS;
      TextView tvDRS = rootView.findViewById(id);
      if (tvDRS == null) {
        break missingId;
      }

      id = R.id.tvDRSOFD;
      TextView tvDRSOFD = rootView.findViewById(id);
      if (tvDRSOFD == null) {
        break missingId;
      }

      id = R.id.tvDeliveredTitle;
      TextView tvDeliveredTitle = rootView.findViewById(id);
      if (tvDeliveredTitle == null) {
        break missingId;
      }

      id = R.id.tvDelivery;
      TextView tvDelivery = rootView.findViewById(id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tvDeliveryDate;
      TextView tvDeliveryDate = rootView.findViewById(id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tvDeliveryLocation;
      TextView tvDeliveryLocation = rootView.findViewById(id);
      if (tvDeliveryLocation == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvInTransit;
      TextView tvInTransit = rootView.findViewById(id);
      if (tvInTransit == null) {
        break missingId;
      }

      id = R.id.tvInTransitDate;
      TextView tvInTransitDate = rootView.findViewById(id);
      if (tvInTransitDate == null) {
        break missingId;
      }

      id = R.id.tvInTransitLocation;
      TextView tvInTransitLocation = rootView.findViewById(id);
      if (tvInTransitLocation == null) {
        break missingId;
      }

      id = R.id.tvInTransitTitle;
      TextView tvInTransitTitle = rootView.findViewById(id);
      if (tvInTransitTitle == null) {
        break missingId;
      }

      id = R.id.tvLastTracking;
      TextView tvLastTracking = rootView.findViewById(id);
      if (tvLastTracking == null) {
        break missingId;
      }

      id = R.id.tvLatestStatusHeader;
      TextView tvLatestStatusHeader = rootView.findViewById(id);
      if (tvLatestStatusHeader == null) {
        break missingId;
      }

      id = R.id.tvLatestStatusHeaderOld;
      TextView tvLatestStatusHeaderOld = rootView.findViewById(id);
      if (tvLatestStatusHeaderOld == null) {
        break missingId;
      }

      id = R.id.tvManifest;
      TextView tvManifest = rootView.findViewById(id);
      if (tvManifest == null) {
        break missingId;
      }

      id = R.id.tvOFD;
      TextView tvOFD = rootView.findViewById(id);
      if (tvOFD == null) {
        break missingId;
      }

      id = R.id.tvOFDDate;
      TextView tvOFDDate = rootView.findViewById(id);
      if (tvOFDDate == null) {
        break missingId;
      }

      id = R.id.tvOFDLocation;
      TextView tvOFDLocation = rootView.findViewById(id);
      if (tvOFDLocation == null) {
        break missingId;
      }

      id = R.id.tvOFDTitle;
      TextView tvOFDTitle = rootView.findViewById(id);
      if (tvOFDTitle == null) {
        break missingId;
      }

      id = R.id.tvPOD;
      TextView tvPOD = rootView.findViewById(id);
      if (tvPOD == null) {
        break missingId;
      }

      id = R.id.tvSMS;
      TextView tvSMS = rootView.findViewById(id);
      if (tvSMS == null) {
        break missingId;
      }

      // tvStamp and tvStamp2 are separate ids and both are required. Removing either from the
      // layout makes bind throw, naming whichever one is checked first.
      id = R.id.tvStamp;
      TextView tvStamp = rootView.findViewById(id);
      if (tvStamp == null) {
        break missingId;
      }

      id = R.id.tvStamp2;
      TextView tvStamp2 = rootView.findViewById(id);
      if (tvStamp2 == null) {
        break missingId;
      }

      id = R.id.tvToggle;
      TextView tvToggle = rootView.findViewById(id);
      if (tvToggle == null) {
        break missingId;
      }

      id = R.id.tvTrack;
      TextView tvTrack = rootView.findViewById(id);
      if (tvTrack == null) {
        break missingId;
      }

      id = R.id.tvWhatsapp;
      TextView tvWhatsapp = rootView.findViewById(id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      id = R.id.tvYourCno;
      TextView tvYourCno = rootView.findViewById(id);
      if (tvYourCno == null) {
        break missingId;
      }

      id = R.id.tvYourCnoNew;
      TextView tvYourCnoNew = rootView.findViewById(id);
      if (tvYourCnoNew == null) {
        break missingId;
      }

      // The three tvYourCno lookups run in the same order as the constructor parameters. Keeping
      // that order lets the call below read straight down the list.
      id = R.id.tvYourCnoNew2;
      TextView tvYourCnoNew2 = rootView.findViewById(id);
      if (tvYourCnoNew2 == null) {
        break missingId;
      }

      id = R.id.viewDrs;
      TextView viewDrs = rootView.findViewById(id);
      if (viewDrs == null) {
        break missingId;
      }

      id = R.id.viewInbound;
      TextView viewInbound = rootView.findViewById(id);
      if (viewInbound == null) {
        break missingId;
      }

      // Last check. The order of all these lookups decides which missing id is reported when
      // several are absent, and it matches the order of the fields and constructor parameters.
      id = R.id.viewManifest;
      TextView viewManifest = rootView.findViewById(id);
      if (viewManifest == null) {
        break missingId;
      }

      // Every local is non-null at this point, so the cast to LinearLayout is the only step here
      // that can still fail, and it throws ClassCastException rather than the missing-view error.
      // The arguments must line up with the constructor's parameters one for one, because swapping
      // two of the same type would still compile but wire the wrong widgets.
      return new RActivityConsignmentTrackBinding((LinearLayout) rootView, bDone, cb, cbNew,
          civBooked, civDelivered, civInTransit, civOFD, cvChooseFromContacts, etConsignment,
          etEmail, etMobile, etName, flConsignmentBooked, flHeader, flIntransit, flOFD, ivAlert,
          ivClear, ivExpand, ivExpandOld, ivNotes, ivNotesNew, ivNotesNew2, ivSMS, ivScan, ivShare,
          ll, llActivity, llAlert, llConsignmentBooked, llDelivery, llHeader, llHeaderNew,
          llHeaderOld, llInTransit, llLayoutAlert, llLayoutShare, llNew, llOFD,
          llProgressInTransit, llSMS, llShare, llShareEmail, llShareScreenshot, llShareWhatsApp,
          llStatusHeader, llStatusHeaderNew, llTabs, llToggle, llWhatsapp, lvConNew, lvConStatus,
          lvConStatusNew, pbDelivery, pbInTransit, pbOFD, relConsignment, relConsignmentNew,
          relConsignmentNew2, relEmptyView, rellView, swToggle, tvActivity, tvBookingBranch,
          tvBookingDate, tvBookingImage, tvBookingLocation, tvConBookedTitle, tvDRS, tvDRSOFD,
          tvDeliveredTitle, tvDelivery, tvDeliveryDate, tvDeliveryLocation, tvGo, tvInTransit,
          tvInTransitDate, tvInTransitLocation, tvInTransitTitle, tvLastTracking,
          tvLatestStatusHeader, tvLatestStatusHeaderOld, tvManifest, tvOFD, tvOFDDate,
          tvOFDLocation, tvOFDTitle, tvPOD, tvSMS, tvStamp, tvStamp2, tvToggle, tvTrack,
          tvWhatsapp, tvYourCno, tvYourCnoNew, tvYourCnoNew2, viewDrs, viewInbound, viewManifest);
    }
    // Reached only through a break, with id naming the view that was null. getResourceName turns
    // the int into its full package:type/entry name, so a missing cb gives a name ending in id/cb.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended. Callers that catch only
    // inflation or cast errors will not intercept it, and the message names one id even when
    // several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
