/*
 * Wraps the TextView that the spinner_item layout inflates to, so callers get it as a typed root
 * instead of a plain View. Both inflate overloads end in bind, which checks for null and casts the
 * root.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class SpinnerItemBinding implements ViewBinding {

    private final TextView rootView;

    private SpinnerItemBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static SpinnerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater only so the root's layout params come from it.
     * Attaching is done by addView, so if attachToParent is true a null parent throws
     * NullPointerException.
     */
    public static SpinnerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpinnerItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // If the root is not a TextView, this cast throws ClassCastException.
        return new SpinnerItemBinding((TextView) rootView);
    }
}
