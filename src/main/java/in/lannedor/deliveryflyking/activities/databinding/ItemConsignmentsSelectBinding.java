/*
 * Exposes the card, check box, barcode image, inner LinearLayout and four text views of an
 * item_consignments_select row, rooted in a LinearLayout. Either inflate method builds the view
 * tree and hands it to bind, and bind may also receive a view inflated elsewhere. bind looks up
 * the eight child ids in a fixed order. It constructs the binding only when all are present;
 * otherwise it throws, naming the first missing id.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemConsignmentsSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cv;

    /**
     * Typed as CheckBox, unlike cv, which is a CardView. bind looks it up with that type.
     */
    @NonNull
    public final CheckBox cvSelect;

    @NonNull
    public final ImageView ivBarcode;

    /**
     * Found through findViewById on R.id.ll rather than taken from the root, so the layout must
     * give some view that id.
     */
    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final TextView tvConsignment;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvPOD;

    @NonNull
    public final TextView tvStatus;

    /**
     * Private, so bind is the only way to obtain an instance. It stores the checked references
     * without further validation.
     */
    private ItemConsignmentsSelectBinding(@NonNull LinearLayout rootView, @NonNull CardView cv,
            @NonNull CheckBox cvSelect, @NonNull ImageView ivBarcode, @NonNull LinearLayout ll,
            @NonNull TextView tvConsignment, @NonNull TextView tvCount, @NonNull TextView tvPOD,
            @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.cv = cv;
        this.cvSelect = cvSelect;
        this.ivBarcode = ivBarcode;
        this.ll = ll;
        this.tvConsignment = tvConsignment;
        this.tvCount = tvCount;
        this.tvPOD = tvPOD;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConsignmentsSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConsignmentsSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the layout root is returned. attachToParent true then adds it
        // manually and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_consignments_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConsignmentsSelectBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one that was not found.
        int id;
        // Lookups stop at the first failure. Example: if tvPOD is absent, cv, cvSelect, ivBarcode,
        // ll, tvConsignment and tvCount resolve, the seventh lookup fails, tvStatus is skipped,
        // and the message names tvPOD.
        missingId: {
            id = R.id.cv;
            CardView cv = rootView.findViewById(id);
            if (cv == null) {
                break missingId;
            }

            id = R.id.cvSelect;
            CheckBox cvSelect = rootView.findViewById(id);
            if (cvSelect == null) {
                break missingId;
            }

            id = R.id.ivBarcode;
            ImageView ivBarcode = rootView.findViewById(id);
            if (ivBarcode == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = rootView.findViewById(id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.tvConsignment;
            TextView tvConsignment = rootView.findViewById(id);
            if (tvConsignment == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvPOD;
            TextView tvPOD = rootView.findViewById(id);
            if (tvPOD == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ItemConsignmentsSelectBinding((LinearLayout) rootView, cv, cvSelect,
                    ivBarcode, ll, tvConsignment, tvCount, tvPOD, tvStatus);
        }
        // Resolves the failed id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
