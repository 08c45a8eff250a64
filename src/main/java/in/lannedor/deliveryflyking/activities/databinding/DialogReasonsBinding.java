/*
 * Binds the dialog_reasons layout: a RelativeLayout root and eight required children, among them
 * an EditText, a FrameLayout, a CardView, a RecyclerView and four TextViews. Both inflate
 * overloads create the tree and pass it to bind. bind checks every child in a fixed order and
 * builds the binding only when none is missing. It stores nothing but the final view references.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogReasonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvConsignments;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final FrameLayout flCon;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final TextView tvCon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNext;

  /**
   * Only bind constructs instances, so all nine references are non-null once an object exists.
   */
  private DialogReasonsBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvConsignments,
      @NonNull EditText etReason, @NonNull FrameLayout flCon, @NonNull TextView header,
      @NonNull RecyclerView rvReasons, @NonNull TextView tvCon, @NonNull TextView tvCount,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.cvConsignments = cvConsignments;
    this.etReason = etReason;
    this.flCon = flCon;
    this.header = header;
    this.rvReasons = rvReasons;
    this.tvCon = tvCon;
    this.tvCount = tvCount;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a standalone tree: no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree; the add below runs only when attachToParent is true,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReasonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Example: a layout without tvCount passes the first six lookups and breaks on the seventh
    // with id set to R.id.tvCount. tvNext is never looked up, and the message names tvCount.
    missingId: {
      id = R.id.cvConsignments;
      CardView cvConsignments = rootView.findViewById(id);
      if (cvConsignments == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = rootView.findViewById(id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.flCon;
      FrameLayout flCon = rootView.findViewById(id);
      if (flCon == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rvReasons;
      RecyclerView rvReasons = rootView.findViewById(id);
      if (rvReasons == null) {
        break missingId;
      }

      id = R.id.tvCon;
      TextView tvCon = rootView.findViewById(id);
      if (tvCon == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // Unlike the CardView-rooted dialogs, this root is cast to RelativeLayout; any other root
      // type throws ClassCastException.
      return new DialogReasonsBinding((RelativeLayout) rootView, cvConsignments, etReason, flCon,
          header, rvReasons, tvCon, tvCount, tvNext);
    }
    // The name lookup runs only on failure, so a successful bind never resolves resource names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
