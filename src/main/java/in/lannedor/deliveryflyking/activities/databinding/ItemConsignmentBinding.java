/*
 * Gives typed access to the two images and five text views of one item_consignment row, rooted in
 * a RelativeLayout. Inflating goes through the three-argument inflate, which always ends in bind,
 * and bind can also take a view inflated elsewhere. bind resolves the seven ids one after another
 * and builds the binding only if all resolve, so a constructed instance never holds a null
 * reference.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemConsignmentBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot. bind fills it by casting the incoming view to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivRemove;

    @NonNull
    public final ImageView ivTypeOfCon;

    @NonNull
    public final TextView tvActualDestination;

    @NonNull
    public final TextView tvCon;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvReceiver;

    @NonNull
    public final TextView tvWeight;

    /**
     * Private, with bind as its only caller, which passes views already checked non-null.
     */
    private ItemConsignmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRemove,
            @NonNull ImageView ivTypeOfCon, @NonNull TextView tvActualDestination,
            @NonNull TextView tvCon, @NonNull TextView tvNumber, @NonNull TextView tvReceiver,
            @NonNull TextView tvWeight) {
        this.rootView = rootView;
        this.ivRemove = ivRemove;
        this.ivTypeOfCon = ivTypeOfCon;
        this.tvActualDestination = tvActualDestination;
        this.tvCon = tvCon;
        this.tvNumber = tvNumber;
        this.tvReceiver = tvReceiver;
        this.tvWeight = tvWeight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container, so the
        // caller sets or obtains them when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConsignmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so inflate returns the row itself. Attaching is done by hand below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_consignment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConsignmentBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one that was not found.
        int id;
        // Each lookup sets id first, so a break leaves id pointing at the failed one. Example: if
        // the layout lacked tvReceiver, the five lookups from ivRemove through tvNumber succeed,
        // the sixth fails, the throw names tvReceiver, and tvWeight is never searched.
        missingId: {
            id = R.id.ivRemove;
            ImageView ivRemove = rootView.findViewById(id);
            if (ivRemove == null) {
                break missingId;
            }

            id = R.id.ivTypeOfCon;
            ImageView ivTypeOfCon = rootView.findViewById(id);
            if (ivTypeOfCon == null) {
                break missingId;
            }

            id = R.id.tvActualDestination;
            TextView tvActualDestination = rootView.findViewById(id);
            if (tvActualDestination == null) {
                break missingId;
            }

            id = R.id.tvCon;
            TextView tvCon = rootView.findViewById(id);
            if (tvCon == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = rootView.findViewById(id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tvReceiver;
            TextView tvReceiver = rootView.findViewById(id);
            if (tvReceiver == null) {
                break missingId;
            }

            id = R.id.tvWeight;
            TextView tvWeight = rootView.findViewById(id);
            if (tvWeight == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ItemConsignmentBinding((RelativeLayout) rootView, ivRemove, ivTypeOfCon,
                    tvActualDestination, tvCon, tvNumber, tvReceiver, tvWeight);
        }
        // Turns the numeric id into its resource name, so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
