/*
 * Binds the dialog_gallery_expand layout: a RelativeLayout root holding a Material
 * FloatingActionButton and an ImageView. inflate builds the tree and passes the root to bind. bind
 * looks up both children by ID and builds the holder only when both are found; otherwise it throws
 * naming the first missing ID.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogGalleryExpandBinding implements ViewBinding {
  /**
   * Unlike the CardView-rooted dialogs, the root here is a RelativeLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabSelect;

  @NonNull
  public final ImageView ivExpand;

  private DialogGalleryExpandBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabSelect, @NonNull ImageView ivExpand) {
    this.rootView = rootView;
    this.fabSelect = fabSelect;
    this.ivExpand = ivExpand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGalleryExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGalleryExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so a true attachToParent needs a non-null parent; the parent
    // otherwise only provides layout parameters.
    View root = inflater.inflate(R.layout.dialog_gallery_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGalleryExpandBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      id = R.id.fabSelect;
      // The view with this ID must be a FloatingActionButton or a subclass of it; any other class
      // fails at this assignment with ClassCastException.
      FloatingActionButton fabSelect = rootView.findViewById(id);
      if (fabSelect == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout.
      return new DialogGalleryExpandBinding((RelativeLayout) rootView, fabSelect, ivExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
