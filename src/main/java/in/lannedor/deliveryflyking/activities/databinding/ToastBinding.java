/*
 * Binds the toast layout: a LinearLayout root holding one TextView, tvToast. inflate builds the
 * tree from the layout and bind looks up tvToast under the root. If the child is missing, bind
 * throws with the child's resource name instead of returning a binding, so tvToast is never null
 * on an instance.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ToastBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvToast;

    private ToastBinding(LinearLayout rootView, TextView tvToast) {
        this.rootView = rootView;
        this.tvToast = tvToast;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ToastBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToastBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params for the root while attaching is left to addView. With
        // attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToastBinding bind(View rootView) {
        // Records the looked-up id so a missing view can be reported.
        int id;
        // Breaking out of this block skips the return and reaches the error path. Falling through
        // is the only way to get there.
        missingId: {
            id = R.id.tvToast;
            TextView tvToast = rootView.findViewById(id);
            if (tvToast == null) {
                break missingId;
            }

            // The root is cast after the lookup, so a non-LinearLayout root throws
            // ClassCastException only when tvToast was found.
            return new ToastBinding((LinearLayout) rootView, tvToast);
        }
        // getResourceName gives the failed id in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
