/*
 * Inflates or wraps the fragment_outstation_load layout and keeps thirteen required child views as
 * typed, immutable public fields. The inflate overloads build the view tree and hand it to bind,
 * which walks a fixed list of ids under that root. The walk stops at the first id with no view and
 * throws a NullPointerException naming it, so a binding object exists only when the layout holds
 * every view. getRoot returns the LinearLayout searched.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class FragmentOutstationLoadBinding implements ViewBinding {
  /**
   * Holds the view bind was called with, cast to LinearLayout, so the layout's top view must be of
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvSearchBranch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final LinearLayout llFound;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Bound as a LinearLayout although its name starts with pb.
   */
  @NonNull
  public final LinearLayout pbOutstation;

  @NonNull
  public final RecyclerView rvOutstation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshOutstation;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTotalLoad;

  @NonNull
  public final TextView tvTotalNotReceived;

  @NonNull
  public final TextView tvTotalReceived;

  @NonNull
  public final TextView tvTotalWeight;

  /**
   * Private, so a binding can only come out of bind once all lookups have produced a view.
   */
  private FragmentOutstationLoadBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvSearchBranch, @NonNull EditText etSearch, @NonNull ImageView ivClearSearch,
      @NonNull LinearLayout llFound, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout pbOutstation, @NonNull RecyclerView rvOutstation,
      @NonNull SwipeRefreshLayout swipeRefreshOutstation, @NonNull TextView tvCount,
      @NonNull TextView tvTotalLoad, @NonNull TextView tvTotalNotReceived,
      @NonNull TextView tvTotalReceived, @NonNull TextView tvTotalWeight) {
    this.rootView = rootView;
    this.cvSearchBranch = cvSearchBranch;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.llFound = llFound;
    this.llNoData = llNoData;
    this.pbOutstation = pbOutstation;
    this.rvOutstation = rvOutstation;
    this.swipeRefreshOutstation = swipeRefreshOutstation;
    this.tvCount = tvCount;
    this.tvTotalLoad = tvTotalLoad;
    this.tvTotalNotReceived = tvTotalNotReceived;
    this.tvTotalReceived = tvTotalReceived;
    this.tvTotalWeight = tvTotalWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutstationLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes get no layout params from a parent and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutstationLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, which returns the inflated root instead of the parent and
    // leaves attaching to the flag check below.
    View root = inflater.inflate(R.layout.fragment_outstation_load, parent, false);
    // A null parent together with attachToParent true fails here, since addView is called on
    // parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding straight after inflation makes a missing required id surface as soon as the layout
    // is inflated.
    return bind(root);
  }

  @NonNull
  public static FragmentOutstationLoadBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so the message after the block names the view
    // that failed.
    int id;
    // A null result breaks out of this labeled block to the throw; the lookups follow field order,
    // so if both cvSearchBranch and tvCount are missing, cvSearchBranch is reported.
    missingId: {
      id = R.id.cvSearchBranch;
      // findViewById searches rootView and its children; a match of the wrong class throws
      // ClassCastException at this assignment.
      CardView cvSearchBranch = rootView.findViewById(id);
      if (cvSearchBranch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.llFound;
      LinearLayout llFound = rootView.findViewById(id);
      if (llFound == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.pbOutstation;
      LinearLayout pbOutstation = rootView.findViewById(id);
      if (pbOutstation == null) {
        break missingId;
      }

      id = R.id.rvOutstation;
      RecyclerView rvOutstation = rootView.findViewById(id);
      if (rvOutstation == null) {
        break missingId;
      }

      id = R.id.swipeRefreshOutstation;
      SwipeRefreshLayout swipeRefreshOutstation = rootView.findViewById(id);
      if (swipeRefreshOutstation == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTotalLoad;
      TextView tvTotalLoad = rootView.findViewById(id);
      if (tvTotalLoad == null) {
        break missingId;
      }

      id = R.id.tvTotalNotReceived;
      TextView tvTotalNotReceived = rootView.findViewById(id);
      if (tvTotalNotReceived == null) {
        break missingId;
      }

      id = R.id.tvTotalReceived;
      TextView tvTotalReceived = rootView.findViewById(id);
      if (tvTotalReceived == null) {
        break missingId;
      }

      id = R.id.tvTotalWeight;
      TextView tvTotalWeight = rootView.findViewById(id);
      if (tvTotalWeight == null) {
        break missingId;
      }

      // Only reached after all thirteen lookups succeed; casting the root requires it to be a
      // LinearLayout.
      return new FragmentOutstationLoadBinding((LinearLayout) rootView, cvSearchBranch, etSearch,
          ivClearSearch, llFound, llNoData, pbOutstation, rvOutstation, swipeRefreshOutstation,
          tvCount, tvTotalLoad, tvTotalNotReceived, tvTotalReceived, tvTotalWeight);
    }
    // getResourceName converts the id to its package:type/entry name, so a missing
    // swipeRefreshOutstation gives a message ending in id/swipeRefreshOutstation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
