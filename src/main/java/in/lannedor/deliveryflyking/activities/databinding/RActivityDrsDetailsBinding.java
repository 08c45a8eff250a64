/*
 * Binds the r_activity_drs_details layout, whose top view is a CoordinatorLayout, to final typed
 * fields so callers can use its list, text views and containers directly. Both inflate overloads
 * inflate the layout and hand its root to bind, which can also take a root inflated elsewhere.
 * bind looks up twelve child views by id and also exposes the root itself as cL. It creates the
 * object only if every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class RActivityDrsDetailsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CardView cDateSelect;

    /**
     * Same object as rootView. bind fills it by casting the root rather than by an id lookup, so
     * it can never be reported missing.
     */
    @NonNull
    public final CoordinatorLayout cL;

    @NonNull
    public final LinearLayout llPOdView;

    @NonNull
    public final LinearLayout llPod;

    @NonNull
    public final LinearLayout llUpdate;

    @NonNull
    public final ListView lvConsignments;

    @NonNull
    public final TextView tvCreatedDate;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDest;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvOrigin;

    @NonNull
    public final TextView tvRefNo;

    @NonNull
    public final TextView tvSelectAll;

    /**
     * Only bind calls this, passing the root twice: once as rootView and once as cL. Because bind
     * checks each lookup for null first, all fields end up non-null.
     */
    private RActivityDrsDetailsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CardView cDateSelect, @NonNull CoordinatorLayout cL,
            @NonNull LinearLayout llPOdView, @NonNull LinearLayout llPod,
            @NonNull LinearLayout llUpdate, @NonNull ListView lvConsignments,
            @NonNull TextView tvCreatedDate, @NonNull TextView tvDate, @NonNull TextView tvDest,
            @NonNull TextView tvHint, @NonNull TextView tvOrigin, @NonNull TextView tvRefNo,
            @NonNull TextView tvSelectAll) {
        this.rootView = rootView;
        this.cDateSelect = cDateSelect;
        this.cL = cL;
        this.llPOdView = llPOdView;
        this.llPod = llPod;
        this.llUpdate = llUpdate;
        this.lvConsignments = lvConsignments;
        this.tvCreatedDate = tvCreatedDate;
        this.tvDate = tvDate;
        this.tvDest = tvDest;
        this.tvHint = tvHint;
        this.tvOrigin = tvOrigin;
        this.tvRefNo = tvRefNo;
        this.tvSelectAll = tvSelectAll;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RActivityDrsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent layout params; the caller places getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RActivityDrsDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, because it would then return the parent and
        // bind would search the wrong view. The parent only supplies layout params.
        View root = inflater.inflate(R.layout.r_activity_drs_details, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RActivityDrsDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // id keeps the last id looked up, and the exception below uses it. For example, if
        // cDateSelect and llPOdView exist but llPod does not, the break happens with id equal to
        // R.id.llPod, so the message names llPod.
        missingId: {
            id = R.id.cDateSelect;
            CardView cDateSelect = rootView.findViewById(id);
            if (cDateSelect == null) {
                break missingId;
            }

            // The cast sits between lookups. So a root that is not a CoordinatorLayout throws
            // ClassCastException once cDateSelect has been found, before any later view is
            // checked. If cDateSelect is absent, the missing-view exception comes first.
            CoordinatorLayout cL = (CoordinatorLayout) rootView;

            id = R.id.llPOdView;
            LinearLayout llPOdView = rootView.findViewById(id);
            if (llPOdView == null) {
                break missingId;
            }

            id = R.id.llPod;
            LinearLayout llPod = rootView.findViewById(id);
            if (llPod == null) {
                break missingId;
            }

            id = R.id.llUpdate;
            LinearLayout llUpdate = rootView.findViewById(id);
            if (llUpdate == null) {
                break missingId;
            }

            id = R.id.lvConsignments;
            ListView lvConsignments = rootView.findViewById(id);
            if (lvConsignments == null) {
                break missingId;
            }

            id = R.id.tvCreatedDate;
            TextView tvCreatedDate = rootView.findViewById(id);
            if (tvCreatedDate == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDest;
            TextView tvDest = rootView.findViewById(id);
            if (tvDest == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tvOrigin;
            TextView tvOrigin = rootView.findViewById(id);
            if (tvOrigin == null) {
                break missingId;
            }

            id = R.id.tvRefNo;
            TextView tvRefNo = rootView.findViewById(id);
            if (tvRefNo == null) {
                break missingId;
            }

            id = R.id.tvSelectAll;
            TextView tvSelectAll = rootView.findViewById(id);
            if (tvSelectAll == null) {
                break missingId;
            }

            // This cast repeats the one used for cL and cannot fail once that one has passed.
            return new RActivityDrsDetailsBinding((CoordinatorLayout) rootView, cDateSelect, cL,
                    llPOdView, llPod, llUpdate, lvConsignments, tvCreatedDate, tvDate, tvDest,
                    tvHint, tvOrigin, tvRefNo, tvSelectAll);
        }
        // Converts the numeric id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
