/*
 * Binds the views of the r_fragment_branch layout to typed final fields, exposing the
 * RelativeLayout root through both getRoot and the cL field. inflate creates the layout and passes
 * its root to bind. bind finds five children by id and throws a NullPointerException naming the
 * first one that is absent.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

/**
 * A {@link ViewBinding} implementation for {@code layout/r_fragment_branch.xml}.
 */
public final class RFragmentBranchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cL;

  @NonNull
  public final CardView cSelect;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ListView lvBranches;

  @NonNull
  public final ProgressBar pb;

  /**
   * Typed as AutoCompleteTextView, so it accepts typed text with suggestions rather than only a
   * fixed selection.
   */
  @NonNull
  public final AutoCompleteTextView sSelect;

  /**
   * Private, so only bind creates instances, after its null checks. Here rootView and cL receive
   * the same object.
   */
  private RFragmentBranchBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cL,
      @NonNull CardView cSelect, @NonNull LinearLayout ll, @NonNull ListView lvBranches,
      @NonNull ProgressBar pb, @NonNull AutoCompleteTextView sSelect) {
    this.rootView = rootView;
    this.cL = cL;
    this.cSelect = cSelect;
    this.ll = ll;
    this.lvBranches = lvBranches;
    this.pb = pb;
    this.sSelect = sSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RFragmentBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RFragmentBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand, after inflating with false, so the returned root is the layout itself
    // rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.r_fragment_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RFragmentBranchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // cL is the root itself, cast before any lookup. A root of another type therefore throws
      // ClassCastException before a single id is checked.
      RelativeLayout cL = (RelativeLayout) rootView;

      id = R.id.cSelect;
      CardView cSelect = rootView.findViewById(id);
      if (cSelect == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.lvBranches;
      ListView lvBranches = rootView.findViewById(id);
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

      return new RFragmentBranchBinding((RelativeLayout) rootView, cL, cSelect, ll, lvBranches, pb,
          sSelect);
    }
    // Only reached through a break, with id naming the first child that was not found. For
    // example, a missing pb yields a message ending in id/pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
