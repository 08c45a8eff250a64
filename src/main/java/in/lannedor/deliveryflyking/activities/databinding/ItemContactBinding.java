/*
 * Binds the two text views of an item_contact row under a LinearLayout root. The binding comes
 * either from inflating the layout or from passing an existing view to bind. bind requires both
 * tvContact and tvContactNo and checks them in that order.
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

public final class ItemContactBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvContactNo;

    private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContact,
            @NonNull TextView tvContactNo) {
        this.rootView = rootView;
        this.tvContact = tvContact;
        this.tvContactNo = tvContactNo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root gets no container layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one that was not found.
        int id;
        // If tvContact is missing, tvContactNo is never searched and only tvContact is named in
        // the exception.
        missingId: {
            id = R.id.tvContact;
            TextView tvContact = rootView.findViewById(id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.tvContactNo;
            TextView tvContactNo = rootView.findViewById(id);
            if (tvContactNo == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout.
            return new ItemContactBinding((LinearLayout) rootView, tvContact, tvContactNo);
        }
        // Reports whichever of the two ids id held at the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
