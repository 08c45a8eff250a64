/*
 * Wraps the dialog_api_details layout, a CardView root over image views, linear layouts, a
 * ScrollView and many text views, and exposes each child as a typed public final field. A caller
 * gets an instance from inflate, which builds the view tree and hands its root to bind, or calls
 * bind directly on a tree that is already inflated. bind looks up every view by id in field order,
 * stops at the first one that is absent and throws a NullPointerException naming it. A binding
 * that is returned therefore holds all twenty-six child views, none of them null.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.libraries.CircleImageView;

/**
 * The constructor is private, so bind is the only way to get an instance, whether called directly
 * or through inflate, and it runs only after every lookup has returned a view.
 */
public final class DialogApiDetailsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. Its type is CardView because bind casts the layout root
   * to CardView, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The found view is cast to this project's CircleImageView type, so the element with this id in
   * the layout must be that class or a subclass.
   */
  @NonNull
  public final CircleImageView civDown;

  @NonNull
  public final CircleImageView civUp;

  @NonNull
  public final ImageView ivfsObject;

  @NonNull
  public final ImageView ivfsResponse;

  @NonNull
  public final LinearLayout llErrorResponse;

  @NonNull
  public final LinearLayout llException;

  @NonNull
  public final LinearLayout llExpanded;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llObject;

  @NonNull
  public final LinearLayout llResponse;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvApi;

  @NonNull
  public final TextView tvApiName;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvErrorResponse;

  @NonNull
  public final TextView tvException;

  @NonNull
  public final TextView tvExpandedCopy;

  @NonNull
  public final TextView tvExpandedTitle;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvObject;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvResponse;

  @NonNull
  public final TextView tvValue;

  /**
   * Only stores references and checks nothing itself; the non-null guarantee comes from the checks
   * bind makes before it calls this.
   */
  private DialogApiDetailsBinding(@NonNull CardView rootView, @NonNull CircleImageView civDown,
      @NonNull CircleImageView civUp, @NonNull ImageView ivfsObject, @NonNull ImageView ivfsResponse,
      @NonNull LinearLayout llErrorResponse, @NonNull LinearLayout llException,
      @NonNull LinearLayout llExpanded, @NonNull LinearLayout llHeader, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llObject, @NonNull LinearLayout llResponse,
      @NonNull ScrollView scrollView, @NonNull TextView tvApi, @NonNull TextView tvApiName,
      @NonNull TextView tvClose, @NonNull TextView tvCopy, @NonNull TextView tvErrorResponse,
      @NonNull TextView tvException, @NonNull TextView tvExpandedCopy,
      @NonNull TextView tvExpandedTitle, @NonNull TextView tvHeader, @NonNull TextView tvLength,
      @NonNull TextView tvObject, @NonNull TextView tvOk, @NonNull TextView tvResponse,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.civDown = civDown;
    this.civUp = civUp;
    this.ivfsObject = ivfsObject;
    this.ivfsResponse = ivfsResponse;
    this.llErrorResponse = llErrorResponse;
    this.llException = llException;
    this.llExpanded = llExpanded;
    this.llHeader = llHeader;
    this.llMain = llMain;
    this.llObject = llObject;
    this.llResponse = llResponse;
    this.scrollView = scrollView;
    this.tvApi = tvApi;
    this.tvApiName = tvApiName;
    this.tvClose = tvClose;
    this.tvCopy = tvCopy;
    this.tvErrorResponse = tvErrorResponse;
    this.tvException = tvException;
    this.tvExpandedCopy = tvExpandedCopy;
    this.tvExpandedTitle = tvExpandedTitle;
    this.tvHeader = tvHeader;
    this.tvLength = tvLength;
    this.tvObject = tvObject;
    this.tvOk = tvOk;
    this.tvResponse = tvResponse;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes get no
    // LayoutParams from a container and the tree stays detached until the caller adds getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root and not parent,
    // and bind receives the CardView. Passing parent still lets the inflater build LayoutParams of
    // the parent's type.
    View root = inflater.inflate(R.layout.dialog_api_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApiDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, and falls through
    // to the throw with id still set. id is assigned before each findViewById, so it always names
    // the lookup in progress.
    missingId: {
      // findViewById searches rootView and its descendants. Lookups stop at the first miss, so
      // when several views are absent only the earliest in this order is reported.
      id = R.id.civDown;
      // The cast is separate from the null check: a view with this id that is not a
      // CircleImageView throws ClassCastException here instead of being reported as missing.
      CircleImageView civDown = (CircleImageView) rootView.findViewById(id);
      if (civDown == null) {
        break missingId;
      }

      id = R.id.civUp;
      CircleImageView civUp = (CircleImageView) rootView.findViewById(id);
      if (civUp == null) {
        break missingId;
      }

      id = R.id.ivfsObject;
      ImageView ivfsObject = (ImageView) rootView.findViewById(id);
      if (ivfsObject == null) {
        break missingId;
      }

      id = R.id.ivfsResponse;
      ImageView ivfsResponse = (ImageView) rootView.findViewById(id);
      if (ivfsResponse == null) {
        break missingId;
      }

      id = R.id.llErrorResponse;
      LinearLayout llErrorResponse = (LinearLayout) rootView.findViewById(id);
      if (llErrorResponse == null) {
        break missingId;
      }

      id = R.id.llException;
      LinearLayout llException = (LinearLayout) rootView.findViewById(id);
      if (llException == null) {
        break missingId;
      }

      id = R.id.llExpanded;
      LinearLayout llExpanded = (LinearLayout) rootView.findViewById(id);
      if (llExpanded == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = (LinearLayout) rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = (LinearLayout) rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llObject;
      LinearLayout llObject = (LinearLayout) rootView.findViewById(id);
      if (llObject == null) {
        break missingId;
      }

      id = R.id.llResponse;
      LinearLayout llResponse = (LinearLayout) rootView.findViewById(id);
      if (llResponse == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvApi;
      TextView tvApi = (TextView) rootView.findViewById(id);
      if (tvApi == null) {
        break missingId;
      }

      id = R.id.tvApiName;
      TextView tvApiName = (TextView) rootView.findViewById(id);
      if (tvApiName == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = (TextView) rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvErrorResponse;
      TextView tvErrorResponse = (TextView) rootView.findViewById(id);
      if (tvErrorResponse == null) {
        break missingId;
      }

      id = R.id.tvException;
      TextView tvException = (TextView) rootView.findViewById(id);
      if (tvException == null) {
        break missingId;
      }

      id = R.id.tvExpandedCopy;
      TextView tvExpandedCopy = (TextView) rootView.findViewById(id);
      if (tvExpandedCopy == null) {
        break missingId;
      }

      id = R.id.tvExpandedTitle;
      TextView tvExpandedTitle = (TextView) rootView.findViewById(id);
      if (tvExpandedTitle == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLength;
      TextView tvLength = (TextView) rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tvObject;
      TextView tvObject = (TextView) rootView.findViewById(id);
      if (tvObject == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = (TextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvResponse;
      TextView tvResponse = (TextView) rootView.findViewById(id);
      if (tvResponse == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = (TextView) rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. Casting rootView to CardView can still
      // throw ClassCastException if the layout root has another type.
      return new DialogApiDetailsBinding((CardView) rootView, civDown, civUp, ivfsObject,
          ivfsResponse, llErrorResponse, llException, llExpanded, llHeader, llMain, llObject,
          llResponse, scrollView, tvApi, tvApiName, tvClose, tvCopy, tvErrorResponse, tvException,
          tvExpandedCopy, tvExpandedTitle, tvHeader, tvLength, tvObject, tvOk, tvResponse, tvValue);
    }
    // Example: if every view up to tvClose is found but tvCopy is absent, id is R.id.tvCopy here,
    // and getResourceName returns the full name in package:type/entry form, ending in id/tvCopy.
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return contract; the message is the fixed prefix followed by
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
