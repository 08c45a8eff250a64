/*
 * Wraps the list_layout_center layout, a single TextView root that is exposed twice, through
 * getRoot and through tvTextAdapter. inflate inflates the layout without letting the inflater
 * attach it and passes the root to bind, which only null-checks and casts it.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ListLayoutCenterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTextAdapter;

  private ListLayoutCenterBinding(@NonNull TextView rootView, @NonNull TextView tvTextAdapter) {
    this.rootView = rootView;
    this.tvTextAdapter = tvTextAdapter;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLayoutCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_layout_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutCenterBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation; without this check a null view would pass the cast and yield
    // a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made: the root itself is the text view, so a root of any other class fails this
    // cast with ClassCastException.
    TextView tvTextAdapter = (TextView) rootView;

    return new ListLayoutCenterBinding((TextView) rootView, tvTextAdapter);
  }
}
