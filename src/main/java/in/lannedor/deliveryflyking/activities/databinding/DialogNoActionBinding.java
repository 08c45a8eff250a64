/*
 * Binds six views of the dialog_no_action layout to typed final fields under a CardView root: an
 * AutoCompleteTextView, two ImageViews, a ProgressBar, a RecyclerView and a TextView. inflate
 * creates the layout from R.layout.dialog_no_action and passes its root to bind. bind looks each
 * view up by id and either builds the binding or throws a NullPointerException naming the first
 * missing id.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogNoActionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AutoCompleteTextView actvNoActionSearch;

  @NonNull
  public final ImageView ivIconInfo;

  @NonNull
  public final ImageView ivNoInternet;

  @NonNull
  public final ProgressBar pbNoAction;

  /**
   * Only the RecyclerView reference is stored; the binding configures nothing on it, so whoever
   * uses the binding has to supply its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvNoActionRecyclerView;

  @NonNull
  public final TextView tvNoActionCount;

  private DialogNoActionBinding(@NonNull CardView rootView,
      @NonNull AutoCompleteTextView actvNoActionSearch, @NonNull ImageView ivIconInfo,
      @NonNull ImageView ivNoInternet, @NonNull ProgressBar pbNoAction,
      @NonNull RecyclerView rvNoActionRecyclerView, @NonNull TextView tvNoActionCount) {
    this.rootView = rootView;
    this.actvNoActionSearch = actvNoActionSearch;
    this.ivIconInfo = ivIconInfo;
    this.ivNoInternet = ivNoInternet;
    this.pbNoAction = pbNoAction;
    this.rvNoActionRecyclerView = rvNoActionRecyclerView;
    this.tvNoActionCount = tvNoActionCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, parent must be non-null, because
    // it is added to explicitly below.
    View root = inflater.inflate(R.layout.dialog_no_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actvNoActionSearch;
      AutoCompleteTextView actvNoActionSearch = rootView.findViewById(id);
      if (actvNoActionSearch == null) {
        break missingId;
      }

      // The resource id is snake case (iv_icon_info) while the field is ivIconInfo. The other five
      // ids in this method match their field names, but the layout must declare this one in its
      // snake-case form.
      id = R.id.iv_icon_info;
      ImageView ivIconInfo = rootView.findViewById(id);
      if (ivIconInfo == null) {
        break missingId;
      }

      id = R.id.ivNoInternet;
      ImageView ivNoInternet = rootView.findViewById(id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.pbNoAction;
      ProgressBar pbNoAction = rootView.findViewById(id);
      if (pbNoAction == null) {
        break missingId;
      }

      id = R.id.rvNoActionRecyclerView;
      RecyclerView rvNoActionRecyclerView = rootView.findViewById(id);
      if (rvNoActionRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvNoActionCount;
      TextView tvNoActionCount = rootView.findViewById(id);
      if (tvNoActionCount == null) {
        break missingId;
      }

      // rootView must be a CardView; the cast runs only once all six lookups have returned views.
      return new DialogNoActionBinding((CardView) rootView, actvNoActionSearch, ivIconInfo,
          ivNoInternet, pbNoAction, rvNoActionRecyclerView, tvNoActionCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
