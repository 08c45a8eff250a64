/*
 * Holds direct references to the 21 child views of the layout_dispatch_tab layout: seven
 * ImageView, seven LinearLayout and seven TextView fields sharing the suffixes AllBag, CreateBag,
 * InTransit, MisRouted, Pending, PendingAtHub and Received. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves every child with findViewById and stops at the
 * first id it cannot find. Otherwise it passes all references to the private constructor in one
 * fixed order, while the root is kept separately and exposed through getRoot.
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
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class LayoutDispatchTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAllBag;

  @NonNull
  public final ImageView ivCreateBag;

  @NonNull
  public final ImageView ivInTransit;

  @NonNull
  public final ImageView ivMisRouted;

  @NonNull
  public final ImageView ivPending;

  @NonNull
  public final ImageView ivPendingAtHub;

  @NonNull
  public final ImageView ivReceived;

  @NonNull
  public final LinearLayout llAllBag;

  @NonNull
  public final LinearLayout llCreateBag;

  @NonNull
  public final LinearLayout llInTransit;

  @NonNull
  public final LinearLayout llMisRouted;

  @NonNull
  public final LinearLayout llPending;

  @NonNull
  public final LinearLayout llPendingAtHub;

  @NonNull
  public final LinearLayout llReceived;

  @NonNull
  public final TextView tvAllBag;

  @NonNull
  public final TextView tvCreateBag;

  @NonNull
  public final TextView tvInTransit;

  @NonNull
  public final TextView tvMisRouted;

  @NonNull
  public final TextView tvPending;

  @NonNull
  public final TextView tvPendingAtHub;

  @NonNull
  public final TextView tvReceived;

  /**
   * Parameter order must match the argument list at the end of bind: image views, then linear
   * layouts, then text views, each group in the same suffix order. Because each group shares one
   * type, swapping two of the same type would still compile but wire the wrong view to a field.
   */
  private LayoutDispatchTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAllBag,
      @NonNull ImageView ivCreateBag, @NonNull ImageView ivInTransit,
      @NonNull ImageView ivMisRouted, @NonNull ImageView ivPending,
      @NonNull ImageView ivPendingAtHub, @NonNull ImageView ivReceived,
      @NonNull LinearLayout llAllBag, @NonNull LinearLayout llCreateBag,
      @NonNull LinearLayout llInTransit, @NonNull LinearLayout llMisRouted,
      @NonNull LinearLayout llPending, @NonNull LinearLayout llPendingAtHub,
      @NonNull LinearLayout llReceived, @NonNull TextView tvAllBag, @NonNull TextView tvCreateBag,
      @NonNull TextView tvInTransit, @NonNull TextView tvMisRouted, @NonNull TextView tvPending,
      @NonNull TextView tvPendingAtHub, @NonNull TextView tvReceived) {
    this.rootView = rootView;
    this.ivAllBag = ivAllBag;
    this.ivCreateBag = ivCreateBag;
    this.ivInTransit = ivInTransit;
    this.ivMisRouted = ivMisRouted;
    this.ivPending = ivPending;
    this.ivPendingAtHub = ivPendingAtHub;
    this.ivReceived = ivReceived;
    this.llAllBag = llAllBag;
    this.llCreateBag = llCreateBag;
    this.llInTransit = llInTransit;
    this.llMisRouted = llMisRouted;
    this.llPending = llPending;
    this.llPendingAtHub = llPendingAtHub;
    this.llReceived = llReceived;
    this.tvAllBag = tvAllBag;
    this.tvCreateBag = tvCreateBag;
    this.tvInTransit = tvInTransit;
    this.tvMisRouted = tvMisRouted;
    this.tvPending = tvPending;
    this.tvPendingAtHub = tvPendingAtHub;
    this.tvReceived = tvReceived;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDispatchTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached and
    // must be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, which would return the parent instead of the
    // layout root when attaching; the root is added by hand below so bind always gets the layout's
    // own root.
    View root = inflater.inflate(R.layout.layout_dispatch_tab, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true needs a non-null parent or a
      // NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDispatchTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it, and only a
    // complete set of views reaches the return inside. Lookups run image views first, then linear
    // layouts, then text views; if both ivPending and tvReceived were absent, the message would
    // name ivPending.
    missingId: {
      id = R.id.ivAllBag;
      // findViewById also matches rootView itself and returns the first match in the tree. The
      // assignment to a typed local casts the result, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      ImageView ivAllBag = rootView.findViewById(R.id.ivAllBag);
      if (ivAllBag == null) {
        break missingId;
      }

      id = R.id.ivCreateBag;
      ImageView ivCreateBag = rootView.findViewById(R.id.ivCreateBag);
      if (ivCreateBag == null) {
        break missingId;
      }

      id = R.id.ivInTransit;
      ImageView ivInTransit = rootView.findViewById(R.id.ivInTransit);
      if (ivInTransit == null) {
        break missingId;
      }

      id = R.id.ivMisRouted;
      ImageView ivMisRouted = rootView.findViewById(R.id.ivMisRouted);
      if (ivMisRouted == null) {
        break missingId;
      }

      id = R.id.ivPending;
      ImageView ivPending = rootView.findViewById(R.id.ivPending);
      if (ivPending == null) {
        break missingId;
      }

      id = R.id.ivPendingAtHub;
      ImageView ivPendingAtHub = rootView.findViewById(R.id.ivPendingAtHub);
      if (ivPendingAtHub == null) {
        break missingId;
      }

      id = R.id.ivReceived;
      ImageView ivReceived = rootView.findViewById(R.id.ivReceived);
      if (ivReceived == null) {
        break missingId;
      }

      // Second group: the seven LinearLayout rows, in the same suffix order as the image views
      // above.
      id = R.id.llAllBag;
      LinearLayout llAllBag = rootView.findViewById(R.id.llAllBag);
      if (llAllBag == null) {
        break missingId;
      }

      id = R.id.llCreateBag;
      LinearLayout llCreateBag = rootView.findViewById(R.id.llCreateBag);
      if (llCreateBag == null) {
        break missingId;
      }

      id = R.id.llInTransit;
      LinearLayout llInTransit = rootView.findViewById(R.id.llInTransit);
      if (llInTransit == null) {
        break missingId;
      }

      id = R.id.llMisRouted;
      LinearLayout llMisRouted = rootView.findViewById(R.id.llMisRouted);
      if (llMisRouted == null) {
        break missingId;
      }

      id = R.id.llPending;
      LinearLayout llPending = rootView.findViewById(R.id.llPending);
      if (llPending == null) {
        break missingId;
      }

      id = R.id.llPendingAtHub;
      LinearLayout llPendingAtHub = rootView.findViewById(R.id.llPendingAtHub);
      if (llPendingAtHub == null) {
        break missingId;
      }

      id = R.id.llReceived;
      LinearLayout llReceived = rootView.findViewById(R.id.llReceived);
      if (llReceived == null) {
        break missingId;
      }

      // Third group: the seven TextView labels, again in the same suffix order.
      id = R.id.tvAllBag;
      TextView tvAllBag = rootView.findViewById(R.id.tvAllBag);
      if (tvAllBag == null) {
        break missingId;
      }

      id = R.id.tvCreateBag;
      TextView tvCreateBag = rootView.findViewById(R.id.tvCreateBag);
      if (tvCreateBag == null) {
        break missingId;
      }

      id = R.id.tvInTransit;
      TextView tvInTransit = rootView.findViewById(R.id.tvInTransit);
      if (tvInTransit == null) {
        break missingId;
      }

      id = R.id.tvMisRouted;
      TextView tvMisRouted = rootView.findViewById(R.id.tvMisRouted);
      if (tvMisRouted == null) {
        break missingId;
      }

      id = R.id.tvPending;
      TextView tvPending = rootView.findViewById(R.id.tvPending);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.tvPendingAtHub;
      TextView tvPendingAtHub = rootView.findViewById(R.id.tvPendingAtHub);
      if (tvPendingAtHub == null) {
        break missingId;
      }

      id = R.id.tvReceived;
      TextView tvReceived = rootView.findViewById(R.id.tvReceived);
      if (tvReceived == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other root type
      // throws ClassCastException, and only after all 21 lookups have succeeded.
      return new LayoutDispatchTabBinding((LinearLayout) rootView, ivAllBag, ivCreateBag,
          ivInTransit, ivMisRouted, ivPending, ivPendingAtHub, ivReceived, llAllBag, llCreateBag,
          llInTransit, llMisRouted, llPending, llPendingAtHub, llReceived, tvAllBag, tvCreateBag,
          tvInTransit, tvMisRouted, tvPending, tvPendingAtHub, tvReceived);
    }
    // id holds the constant assigned just before the failing lookup. getResourceName builds a
    // readable name from it and itself throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
