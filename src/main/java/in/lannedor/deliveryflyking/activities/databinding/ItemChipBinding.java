/*
 * Wraps the item_chip layout, whose root is itself the single TextView exposed as tvText, so
 * binding needs no child lookups.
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

public final class ItemChipBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvText;

    private ItemChipBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, and attached by hand below. attachToParent true therefore requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChipBinding bind(@NonNull View rootView) {
        // Explicit check, so a null root fails here with the message rootView instead of yielding
        // a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        // The root is reused as tvText, so tvText and getRoot() are the same object. A root that
        // is not a TextView throws ClassCastException here.
        TextView tvText = (TextView) rootView;
        
        return new ItemChipBinding((TextView) rootView, tvText);
    }
}
