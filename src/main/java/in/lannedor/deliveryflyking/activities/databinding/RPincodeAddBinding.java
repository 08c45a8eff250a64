/*
 * Binds the r_pincode_add layout to typed final fields. bind looks up thirty-eight views by id
 * under the root, takes cL directly from the root, and hands all of them to the private
 * constructor. Both inflate overloads end in bind, so every path to an instance passes the same
 * checks in the same fixed order. The first view that is not found stops the chain and is reported
 * as a NullPointerException naming its resource. cL and the private rootView refer to the same
 * LinearLayout object.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * The only way to get an instance is bind, either called directly or through inflate, because the
 * constructor is private.
 */
public final class RPincodeAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cFetch;

  /**
   * Same object as rootView and getRoot(). bind assigns it by casting the root, not by an id
   * lookup, so it cannot be missing once bind returns.
   */
  @NonNull
  public final LinearLayout cL;

  @NonNull
  public final CardView cvBranch;

  @NonNull
  public final CardView cvCity;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final CardView cvSearchPincode;

  @NonNull
  public final CardView cvState;

  @NonNull
  public final AutoCompleteTextView etBranch;

  @NonNull
  public final AutoCompleteTextView etCity;

  @NonNull
  public final AutoCompleteTextView etPincode;

  @NonNull
  public final AutoCompleteTextView etState;

  @NonNull
  public final ImageView ivBranch;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClearBranch;

  @NonNull
  public final ImageView ivClearCity;

  @NonNull
  public final ImageView ivClearPincode;

  @NonNull
  public final ImageView ivClearState;

  @NonNull
  public final ImageView ivMyService;

  @NonNull
  public final ImageView ivMyServicePincode;

  @NonNull
  public final ImageView ivSearchPincode;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llAddPincode;

  @NonNull
  public final LinearLayout llBranch;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llMyService;

  @NonNull
  public final LinearLayout llSearchPincode;

  @NonNull
  public final LinearLayout llState;

  /**
   * Declared as a RecyclerView, so the view with this id in the layout must be a RecyclerView.
   * Otherwise the assignment in bind throws ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final RecyclerView lvBranches;

  @NonNull
  public final ProgressBar pb;

  /**
   * An AutoCompleteTextView, like the four et fields; bind looks it up with the same null check as
   * the others.
   */
  @NonNull
  public final AutoCompleteTextView sSearch;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMyService;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchPincode;

  @NonNull
  public final TextView tvState;

  /**
   * Copies the checked views into final fields with no validation of its own; the order of
   * parameters must match the argument order in bind exactly, since many neighbours share a type.
   */
  private RPincodeAddBinding(@NonNull LinearLayout rootView, @NonNull CardView cFetch,
      @NonNull LinearLayout cL, @NonNull CardView cvBranch, @NonNull CardView cvCity,
      @NonNull CardView cvSearch, @NonNull CardView cvSearchPincode, @NonNull CardView cvState,
      @NonNull AutoCompleteTextView etBranch, @NonNull AutoCompleteTextView etCity,
      @NonNull AutoCompleteTextView etPincode, @NonNull AutoCompleteTextView etState,
      @NonNull ImageView ivBranch, @NonNull ImageView ivCity, @NonNull ImageView ivClear,
      @NonNull ImageView ivClearBranch, @NonNull ImageView ivClearCity,
      @NonNull ImageView ivClearPincode, @NonNull ImageView ivClearState,
      @NonNull ImageView ivMyService, @NonNull ImageView ivMyServicePincode,
      @NonNull ImageView ivSearchPincode, @NonNull ImageView ivState, @NonNull LinearLayout ll,
      @NonNull LinearLayout llAddPincode, @NonNull LinearLayout llBranch,
      @NonNull LinearLayout llCity, @NonNull LinearLayout llMyService,
      @NonNull LinearLayout llSearchPincode, @NonNull LinearLayout llState,
      @NonNull RecyclerView lvBranches, @NonNull ProgressBar pb,
      @NonNull AutoCompleteTextView sSearch, @NonNull TextView tvBranch, @NonNull TextView tvCity,
      @NonNull TextView tvCount, @NonNull TextView tvMyService, @NonNull TextView tvSearch,
      @NonNull TextView tvSearchPincode, @NonNull TextView tvState) {
    // Every field is assigned once here and never changes, so a binding always refers to the views
    // of the single layout it was built from.
    this.rootView = rootView;
    this.cFetch = cFetch;
    this.cL = cL;
    this.cvBranch = cvBranch;
    this.cvCity = cvCity;
    this.cvSearch = cvSearch;
    this.cvSearchPincode = cvSearchPincode;
    this.cvState = cvState;
    this.etBranch = etBranch;
    this.etCity = etCity;
    this.etPincode = etPincode;
    this.etState = etState;
    this.ivBranch = ivBranch;
    this.ivCity = ivCity;
    this.ivClear = ivClear;
    this.ivClearBranch = ivClearBranch;
    this.ivClearCity = ivClearCity;
    this.ivClearPincode = ivClearPincode;
    this.ivClearState = ivClearState;
    this.ivMyService = ivMyService;
    this.ivMyServicePincode = ivMyServicePincode;
    this.ivSearchPincode = ivSearchPincode;
    this.ivState = ivState;
    this.ll = ll;
    this.llAddPincode = llAddPincode;
    this.llBranch = llBranch;
    this.llCity = llCity;
    this.llMyService = llMyService;
    this.llSearchPincode = llSearchPincode;
    this.llState = llState;
    this.lvBranches = lvBranches;
    this.pb = pb;
    this.sSearch = sSearch;
    this.tvBranch = tvBranch;
    this.tvCity = tvCity;
    this.tvCount = tvCount;
    this.tvMyService = tvMyService;
    this.tvSearch = tvSearch;
    this.tvSearchPincode = tvSearchPincode;
    this.tvState = tvState;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RPincodeAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RPincodeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root itself, which bind
    // needs; the parent is used only to build layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.r_pincode_add, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RPincodeAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block past the return, leaving id set to the view that
    // was not found. For example, if cvState is absent, the five lookups before it have succeeded
    // and the error names cvState's resource.
    missingId: {
      // cFetch is the first lookup, so a layout lacking it fails before the root is even cast.
      id = R.id.cFetch;
      CardView cFetch = rootView.findViewById(id);
      if (cFetch == null) {
        break missingId;
      }

      // cL is the root itself, so it has no lookup. The cast throws ClassCastException if the
      // layout root is not a LinearLayout, and that is reached only after cFetch has been found.
      LinearLayout cL = (LinearLayout) rootView;

      id = R.id.cvBranch;
      CardView cvBranch = rootView.findViewById(id);
      if (cvBranch == null) {
        break missingId;
      }

      id = R.id.cvCity;
      CardView cvCity = rootView.findViewById(id);
      if (cvCity == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      CardView cvSearch = rootView.findViewById(id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.cvSearchPincode;
      CardView cvSearchPincode = rootView.findViewById(id);
      if (cvSearchPincode == null) {
        break missingId;
      }

      id = R.id.cvState;
      CardView cvState = rootView.findViewById(id);
      if (cvState == null) {
        break missingId;
      }

      id = R.id.etBranch;
      AutoCompleteTextView etBranch = rootView.findViewById(id);
      if (etBranch == null) {
        break missingId;
      }

      id = R.id.etCity;
      AutoCompleteTextView etCity = rootView.findViewById(id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etPincode;
      AutoCompleteTextView etPincode = rootView.findViewById(id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.etState;
      AutoCompleteTextView etState = rootView.findViewById(id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.ivBranch;
      ImageView ivBranch = rootView.findViewById(id);
      if (ivBranch == null) {
        break missingId;
      }

      id = R.id.ivCity;
      ImageView ivCity = rootView.findViewById(id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivClearBranch;
      ImageView ivClearBranch = rootView.findViewById(id);
      if (ivClearBranch == null) {
        break missingId;
      }

      id = R.id.ivClearCity;
      ImageView ivClearCity = rootView.findViewById(id);
      if (ivClearCity == null) {
        break missingId;
      }

      id = R.id.ivClearPincode;
      ImageView ivClearPincode = rootView.findViewById(id);
      if (ivClearPincode == null) {
        break missingId;
      }

      id = R.id.ivClearState;
      ImageView ivClearState = rootView.findViewById(id);
      if (ivClearState == null) {
        break missingId;
      }

      id = R.id.ivMyService;
      ImageView ivMyService = rootView.findViewById(id);
      if (ivMyService == null) {
        break missingId;
      }

      id = R.id.ivMyServicePincode;
      ImageView ivMyServicePincode = rootView.findViewById(id);
      if (ivMyServicePincode == null) {
        break missingId;
      }

      id = R.id.ivSearchPincode;
      ImageView ivSearchPincode = rootView.findViewById(id);
      if (ivSearchPincode == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      // findViewById checks the root and then its descendants and returns the first match, so if
      // an id occurs more than once in the layout, the field holds the first one reached.
      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llAddPincode;
      LinearLayout llAddPincode = rootView.findViewById(id);
      if (llAddPincode == null) {
        break missingId;
      }

      id = R.id.llBranch;
      LinearLayout llBranch = rootView.findViewById(id);
      if (llBranch == null) {
        break missingId;
      }

      id = R.id.llCity;
      LinearLayout llCity = rootView.findViewById(id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.llMyService;
      LinearLayout llMyService = rootView.findViewById(id);
      if (llMyService == null) {
        break missingId;
      }

      id = R.id.llSearchPincode;
      LinearLayout llSearchPincode = rootView.findViewById(id);
      if (llSearchPincode == null) {
        break missingId;
      }

      id = R.id.llState;
      LinearLayout llState = rootView.findViewById(id);
      if (llState == null) {
        break missingId;
      }

      // The assignment narrows the found view to RecyclerView, so a different widget type under
      // this id fails here with ClassCastException.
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

      id = R.id.sSearch;
      AutoCompleteTextView sSearch = rootView.findViewById(id);
      if (sSearch == null) {
        break missingId;
      }

      id = R.id.tvBranch;
      TextView tvBranch = rootView.findViewById(id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvMyService;
      TextView tvMyService = rootView.findViewById(id);
      if (tvMyService == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchPincode;
      TextView tvSearchPincode = rootView.findViewById(id);
      if (tvSearchPincode == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time for rootView; it is the same object already
      // passed as cL.
      return new RPincodeAddBinding((LinearLayout) rootView, cFetch, cL, cvBranch, cvCity, cvSearch,
          cvSearchPincode, cvState, etBranch, etCity, etPincode, etState, ivBranch, ivCity, ivClear,
          ivClearBranch, ivClearCity, ivClearPincode, ivClearState, ivMyService,
          ivMyServicePincode, ivSearchPincode, ivState, ll, llAddPincode, llBranch, llCity,
          llMyService, llSearchPincode, llState, lvBranches, pb, sSearch, tvBranch, tvCity, tvCount,
          tvMyService, tvSearch, tvSearchPincode, tvState);
    }
    // This is reached only through a break, so id is always assigned. getResourceName gives the
    // id's package:type/name form, which becomes the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
