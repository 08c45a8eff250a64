/*
 * Binds the dialog_view_log layout, a CardView root with ten required views: an ImageView, three
 * LinearLayouts, a ProgressBar, a RecyclerView and four TextViews. inflate hands the inflated root
 * to bind, which checks the ids in the order of its lookup block. It builds the instance only when
 * all ten are present. Callers then reach the views through the public final fields and the card
 * through getRoot.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogViewLogBinding implements ViewBinding {
  /**
   * Private, so the card is reached only through getRoot; the public fields below hold views found
   * under it by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNoInternet;

  @NonNull
  public final LinearLayout llNoLog;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar pbLog;

  @NonNull
  public final RecyclerView rvLog;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvLogBagNo;

  private DialogViewLogBinding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llNoInternet, @NonNull LinearLayout llNoLog,
      @NonNull LinearLayout llTitle, @NonNull ProgressBar pbLog, @NonNull RecyclerView rvLog,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvLogBagNo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llNoInternet = llNoInternet;
    this.llNoLog = llNoLog;
    this.llTitle = llTitle;
    this.pbLog = pbLog;
    this.rvLog = rvLog;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvLogBagNo = tvLogBagNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the attach branch below cannot run
    // and cannot throw.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without adding it; the explicit addView then attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_view_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewLogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The ten lookups run in a fixed order, and when several ids are missing only the earliest is
    // reported. For example, llNoLog is named before rvLog if both are absent.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llNoInternet;
      LinearLayout llNoInternet = rootView.findViewById(id);
      if (llNoInternet == null) {
        break missingId;
      }

      id = R.id.llNoLog;
      LinearLayout llNoLog = rootView.findViewById(id);
      if (llNoLog == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.pbLog;
      ProgressBar pbLog = rootView.findViewById(id);
      if (pbLog == null) {
        break missingId;
      }

      id = R.id.rvLog;
      RecyclerView rvLog = rootView.findViewById(id);
      if (rvLog == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvLogBagNo;
      TextView tvLogBagNo = rootView.findViewById(id);
      if (tvLogBagNo == null) {
        break missingId;
      }

      return new DialogViewLogBinding((CardView) rootView, ivClose, llNoInternet, llNoLog, llTitle,
          pbLog, rvLog, tv1, tv2, tv3, tvLogBagNo);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message reads
    // by id name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
