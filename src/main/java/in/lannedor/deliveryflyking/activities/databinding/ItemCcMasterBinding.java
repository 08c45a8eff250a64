/*
 * Holds typed references to the views of the item_cc_master layout, so callers can fill in and
 * react to one card without repeated lookups. Both inflate methods end in bind, and callers may
 * also pass an already inflated view straight to bind. bind looks up each required child by id in
 * a fixed order. It builds the binding only when every lookup succeeds; otherwise it throws. An
 * instance shares no state beyond the view references it stores, all final and set once in the
 * private constructor.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class ItemCcMasterBinding implements ViewBinding {
    /**
     * The layout's top view, returned unchanged by getRoot. bind casts it to LinearLayout, so the
     * layout root must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is non-null by construction, because bind calls the constructor only
     * after all lookups have succeeded.
     */
    @NonNull
    public final CardView cvEdit;

    @NonNull
    public final CardView cvEnable;

    @NonNull
    public final CardView cvTrack;

    @NonNull
    public final LinearLayout llEmail;

    @NonNull
    public final LinearLayout llMobile;

    @NonNull
    public final LinearLayout llTel1;

    @NonNull
    public final LinearLayout llTel2;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvEnable;

    @NonNull
    public final TextView tvGSTIN;

    @NonNull
    public final TextView tvIncharge;

    @NonNull
    public final TextView tvMobile;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPincode;

    @NonNull
    public final TextView tvRefNo;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTel1;

    @NonNull
    public final TextView tvTel2;

    @NonNull
    public final TextView tvVendorCode;

    /**
     * Looked up as a plain View, so any view type carrying this id is accepted.
     */
    @NonNull
    public final View view;

    /**
     * Private, so instances come only from bind. It only stores references and does no checking of
     * its own.
     */
    private ItemCcMasterBinding(@NonNull LinearLayout rootView, @NonNull CardView cvEdit,
            @NonNull CardView cvEnable, @NonNull CardView cvTrack, @NonNull LinearLayout llEmail,
            @NonNull LinearLayout llMobile, @NonNull LinearLayout llTel1,
            @NonNull LinearLayout llTel2, @NonNull TextView tvAddress, @NonNull TextView tvCity,
            @NonNull TextView tvEmail, @NonNull TextView tvEnable, @NonNull TextView tvGSTIN,
            @NonNull TextView tvIncharge, @NonNull TextView tvMobile, @NonNull TextView tvName,
            @NonNull TextView tvPincode, @NonNull TextView tvRefNo, @NonNull TextView tvState,
            @NonNull TextView tvTel1, @NonNull TextView tvTel2, @NonNull TextView tvVendorCode,
            @NonNull View view) {
        this.rootView = rootView;
        this.cvEdit = cvEdit;
        this.cvEnable = cvEnable;
        this.cvTrack = cvTrack;
        this.llEmail = llEmail;
        this.llMobile = llMobile;
        this.llTel1 = llTel1;
        this.llTel2 = llTel2;
        this.tvAddress = tvAddress;
        this.tvCity = tvCity;
        this.tvEmail = tvEmail;
        this.tvEnable = tvEnable;
        this.tvGSTIN = tvGSTIN;
        this.tvIncharge = tvIncharge;
        this.tvMobile = tvMobile;
        this.tvName = tvName;
        this.tvPincode = tvPincode;
        this.tvRefNo = tvRefNo;
        this.tvState = tvState;
        this.tvTel1 = tvTel1;
        this.tvTel2 = tvTel2;
        this.tvVendorCode = tvVendorCode;
        this.view = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater applies no container layout params to the root, and the caller
     * has to add the view to a parent itself.
     */
    @NonNull
    public static ItemCcMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCcMasterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below, so inflate returns
        // the layout's own root rather than parent. Passing parent still lets the inflater build
        // layout params that suit that parent.
        View root = inflater.inflate(R.layout.item_cc_master, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is bound after any attaching, so bind sees the same tree either way.
        return bind(root);
    }

    /**
     * Each findViewById searches rootView and its descendants. The first id not found is reported,
     * and the ids after it are never searched.
     */
    @NonNull
    public static ItemCcMasterBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one that was not found.
        int id;
        // Every lookup sets id before searching, so a break leaves the block with id naming the
        // failed lookup and skips construction. Example: if tvCity is absent, the eight lookups
        // before it succeed, the ninth fails, and the exception names tvCity.
        missingId: {
            id = R.id.cvEdit;
            CardView cvEdit = rootView.findViewById(id);
            if (cvEdit == null) {
                break missingId;
            }

            id = R.id.cvEnable;
            CardView cvEnable = rootView.findViewById(id);
            if (cvEnable == null) {
                break missingId;
            }

            id = R.id.cvTrack;
            CardView cvTrack = rootView.findViewById(id);
            if (cvTrack == null) {
                break missingId;
            }

            id = R.id.llEmail;
            LinearLayout llEmail = rootView.findViewById(id);
            if (llEmail == null) {
                break missingId;
            }

            id = R.id.llMobile;
            LinearLayout llMobile = rootView.findViewById(id);
            if (llMobile == null) {
                break missingId;
            }

            id = R.id.llTel1;
            LinearLayout llTel1 = rootView.findViewById(id);
            if (llTel1 == null) {
                break missingId;
            }

            id = R.id.llTel2;
            LinearLayout llTel2 = rootView.findViewById(id);
            if (llTel2 == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvCity;
            TextView tvCity = rootView.findViewById(id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            TextView tvEmail = rootView.findViewById(id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tvEnable;
            TextView tvEnable = rootView.findViewById(id);
            if (tvEnable == null) {
                break missingId;
            }

            id = R.id.tvGSTIN;
            TextView tvGSTIN = rootView.findViewById(id);
            if (tvGSTIN == null) {
                break missingId;
            }

            id = R.id.tvIncharge;
            TextView tvIncharge = rootView.findViewById(id);
            if (tvIncharge == null) {
                break missingId;
            }

            id = R.id.tvMobile;
            TextView tvMobile = rootView.findViewById(id);
            if (tvMobile == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPincode;
            TextView tvPincode = rootView.findViewById(id);
            if (tvPincode == null) {
                break missingId;
            }

            id = R.id.tvRefNo;
            TextView tvRefNo = rootView.findViewById(id);
            if (tvRefNo == null) {
                break missingId;
            }

            id = R.id.tvState;
            TextView tvState = rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tvTel1;
            TextView tvTel1 = rootView.findViewById(id);
            if (tvTel1 == null) {
                break missingId;
            }

            id = R.id.tvTel2;
            TextView tvTel2 = rootView.findViewById(id);
            if (tvTel2 == null) {
                break missingId;
            }

            id = R.id.tvVendorCode;
            TextView tvVendorCode = rootView.findViewById(id);
            if (tvVendorCode == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups returned non-null. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ItemCcMasterBinding((LinearLayout) rootView, cvEdit, cvEnable, cvTrack,
                    llEmail, llMobile, llTel1, llTel2, tvAddress, tvCity, tvEmail, tvEnable,
                    tvGSTIN, tvIncharge, tvMobile, tvName, tvPincode, tvRefNo, tvState, tvTel1,
                    tvTel2, tvVendorCode, view);
        }
        // getResourceName gives the package:type/entry form, so in the tvCity case the name ends
        // in id/tvCity.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers never receive a partial binding. A layout that lacks any required view surfaces
        // as this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
