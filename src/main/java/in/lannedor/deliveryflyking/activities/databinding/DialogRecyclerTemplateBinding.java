/*
 * Binds the dialog_recycler_template layout: a CardView root with a search card, three ImageViews,
 * a RecyclerView, an AutoCompleteTextView and two TextViews, all required. inflate builds the tree
 * and hands it to bind. bind resolves the eight children in a fixed order and calls the private
 * constructor only if every one is found. A single missing view stops the process with an
 * exception that names it.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogRecyclerTemplateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rv;

  /**
   * Declared as AutoCompleteTextView; bind throws ClassCastException if the view with id sSearch
   * is of another type.
   */
  @NonNull
  public final AutoCompleteTextView sSearch;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind, with every view already found.
   */
  private DialogRecyclerTemplateBinding(@NonNull CardView rootView, @NonNull CardView cvSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull RecyclerView rv, @NonNull AutoCompleteTextView sSearch, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvSearch = cvSearch;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.rv = rv;
    this.sSearch = sSearch;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecyclerTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecyclerTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but this method does the attaching. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_recycler_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecyclerTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Example: if ivIcon is absent, cvSearch, ivClear and ivClose are found, and the fourth lookup
    // breaks with id set to R.id.ivIcon. rv, sSearch, tvCount and tvTitle are then never looked
    // up.
    missingId: {
      id = R.id.cvSearch;
      CardView cvSearch = rootView.findViewById(id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sSearch;
      AutoCompleteTextView sSearch = rootView.findViewById(id);
      if (sSearch == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a CardView top element.
      return new DialogRecyclerTemplateBinding((CardView) rootView, cvSearch, ivClear, ivClose,
          ivIcon, rv, sSearch, tvCount, tvTitle);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
