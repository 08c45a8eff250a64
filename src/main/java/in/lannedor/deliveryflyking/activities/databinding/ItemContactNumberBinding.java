/*
 * Binds one item_contact_number row: an image, a text view and the row's root LinearLayout, which
 * is exposed both as llRoot and through getRoot. The inflate methods feed bind. bind looks up
 * img3, then tvContactNumber, and takes llRoot from the root view itself.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemContactNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView img3;

    /**
     * Same object as rootView. It is assigned from the root, not found by id.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvContactNumber;

    private ItemContactNumberBinding(@NonNull LinearLayout rootView, @NonNull ImageView img3,
            @NonNull LinearLayout llRoot, @NonNull TextView tvContactNumber) {
        this.rootView = rootView;
        this.img3 = img3;
        this.llRoot = llRoot;
        this.tvContactNumber = tvContactNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so attachToParent true needs a non-null parent for the manual
        // addView.
        View root = inflater.inflate(R.layout.item_contact_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactNumberBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one that was not found.
        int id;
        missingId: {
            id = R.id.img3;
            ImageView img3 = rootView.findViewById(id);
            if (img3 == null) {
                break missingId;
            }

            // No lookup here, because the root is cast directly. A non-LinearLayout root throws
            // ClassCastException at this point, before tvContactNumber is searched, instead of the
            // missing-view exception.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tvContactNumber;
            TextView tvContactNumber = rootView.findViewById(id);
            if (tvContactNumber == null) {
                break missingId;
            }

            // rootView and llRoot receive the same view, so both fields refer to it.
            return new ItemContactNumberBinding((LinearLayout) rootView, img3, llRoot,
                    tvContactNumber);
        }
        // id still holds img3 or tvContactNumber, whichever lookup failed, since the llRoot step
        // never changes it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
