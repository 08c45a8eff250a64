/*
 * Wraps the layout dialog_sample_invoice_view so callers reach its root LinearLayout and the
 * TextView code_highlighted through typed fields instead of repeated lookups. Callers either
 * inflate the layout, which hands the new tree to bind, or pass an existing tree straight to bind.
 * bind resolves the single view and builds the immutable holder, or throws with the name of the id
 * it could not find.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class DialogSampleInvoiceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeHighlighted;

  private DialogSampleInvoiceViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView codeHighlighted) {
    this.rootView = rootView;
    this.codeHighlighted = codeHighlighted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSampleInvoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSampleInvoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams from that container. Attaching
    // is done by hand below, so bind always gets the layout's root and not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_sample_invoice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSampleInvoiceViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block. That skips the constructor and lands on the throw,
    // with id still set to the missing view.
    missingId: {
      id = R.id.code_highlighted;
      TextView codeHighlighted = rootView.findViewById(id);
      if (codeHighlighted == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSampleInvoiceViewBinding((LinearLayout) rootView, codeHighlighted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
