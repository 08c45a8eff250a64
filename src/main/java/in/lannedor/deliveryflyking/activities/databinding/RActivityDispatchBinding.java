/*
 * Holds final, typed references to the views of the r_activity_dispatch layout, so callers can use
 * them without their own findViewById calls. Both inflate overloads inflate that layout and pass
 * its root to bind. bind can also be called on a root that was inflated elsewhere. bind looks up
 * thirteen child views by id under a LinearLayout root and builds the object only when every one
 * of them is found. Otherwise it throws a NullPointerException naming the first id it could not
 * find. The references are set once, so they keep pointing at the views that existed when bind
 * ran.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class RActivityDispatchBinding implements ViewBinding {
    /**
     * The object handed to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoCompleteTextView actvSearchDispatch;

    @NonNull
    public final CardView cDateSelectDisPatch;

    @NonNull
    public final CardView cvCreateBag;

    @NonNull
    public final CardView cvSearchBranch;

    @NonNull
    public final CardView cvUpdateBag;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llNoDispatch;

    @NonNull
    public final LinearLayout llNoInternet;

    @NonNull
    public final RecyclerView rvAllBag;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshDispatch;

    @NonNull
    public final TextView tvBagCount;

    @NonNull
    public final TextView tvBagTotalWeight;

    @NonNull
    public final TextView tvDateDispatch;

    /**
     * The constructor is private, so bind is the only way to get an instance. Since bind passes
     * only lookups it has checked for null, every field of a constructed instance is non-null.
     */
    private RActivityDispatchBinding(@NonNull LinearLayout rootView,
            @NonNull AutoCompleteTextView actvSearchDispatch,
            @NonNull CardView cDateSelectDisPatch, @NonNull CardView cvCreateBag,
            @NonNull CardView cvSearchBranch, @NonNull CardView cvUpdateBag,
            @NonNull LinearLayout llHeader, @NonNull LinearLayout llNoDispatch,
            @NonNull LinearLayout llNoInternet, @NonNull RecyclerView rvAllBag,
            @NonNull SwipeRefreshLayout swipeRefreshDispatch, @NonNull TextView tvBagCount,
            @NonNull TextView tvBagTotalWeight, @NonNull TextView tvDateDispatch) {
        this.rootView = rootView;
        this.actvSearchDispatch = actvSearchDispatch;
        this.cDateSelectDisPatch = cDateSelectDisPatch;
        this.cvCreateBag = cvCreateBag;
        this.cvSearchBranch = cvSearchBranch;
        this.cvUpdateBag = cvUpdateBag;
        this.llHeader = llHeader;
        this.llNoDispatch = llNoDispatch;
        this.llNoInternet = llNoInternet;
        this.rvAllBag = rvAllBag;
        this.swipeRefreshDispatch = swipeRefreshDispatch;
        this.tvBagCount = tvBagCount;
        this.tvBagTotalWeight = tvBagTotalWeight;
        this.tvDateDispatch = tvDateDispatch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RActivityDispatchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays unattached, so
        // the caller must place getRoot() itself, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RActivityDispatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with attaching it would return the
        // parent instead of the layout's own root, and bind needs that root. A parent, if given,
        // only supplies layout params here.
        View root = inflater.inflate(R.layout.r_activity_dispatch, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RActivityDispatchBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // id always holds the id of the most recent lookup, so after a break it names the view
        // that was not found. For example, if actvSearchDispatch and cDateSelectDisPatch are found
        // but cvCreateBag is not, the break leaves id as R.id.cvCreateBag and the exception below
        // reports that name.
        missingId: {
            id = R.id.actvSearchDispatch;
            // findViewById searches rootView and all of its descendants, so each view may sit at
            // any depth. Lookups run in this fixed order, and only the first absent view is
            // reported.
            AutoCompleteTextView actvSearchDispatch = rootView.findViewById(id);
            if (actvSearchDispatch == null) {
                break missingId;
            }

            id = R.id.cDateSelectDisPatch;
            CardView cDateSelectDisPatch = rootView.findViewById(id);
            if (cDateSelectDisPatch == null) {
                break missingId;
            }

            id = R.id.cvCreateBag;
            CardView cvCreateBag = rootView.findViewById(id);
            if (cvCreateBag == null) {
                break missingId;
            }

            id = R.id.cvSearchBranch;
            CardView cvSearchBranch = rootView.findViewById(id);
            if (cvSearchBranch == null) {
                break missingId;
            }

            id = R.id.cvUpdateBag;
            CardView cvUpdateBag = rootView.findViewById(id);
            if (cvUpdateBag == null) {
                break missingId;
            }

            id = R.id.llHeader;
            LinearLayout llHeader = rootView.findViewById(id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.llNoDispatch;
            LinearLayout llNoDispatch = rootView.findViewById(id);
            if (llNoDispatch == null) {
                break missingId;
            }

            id = R.id.llNoInternet;
            LinearLayout llNoInternet = rootView.findViewById(id);
            if (llNoInternet == null) {
                break missingId;
            }

            id = R.id.rvAllBag;
            RecyclerView rvAllBag = rootView.findViewById(id);
            if (rvAllBag == null) {
                break missingId;
            }

            id = R.id.swipeRefreshDispatch;
            SwipeRefreshLayout swipeRefreshDispatch = rootView.findViewById(id);
            if (swipeRefreshDispatch == null) {
                break missingId;
            }

            id = R.id.tvBagCount;
            TextView tvBagCount = rootView.findViewById(id);
            if (tvBagCount == null) {
                break missingId;
            }

            id = R.id.tvBagTotalWeight;
            TextView tvBagTotalWeight = rootView.findViewById(id);
            if (tvBagTotalWeight == null) {
                break missingId;
            }

            id = R.id.tvDateDispatch;
            TextView tvDateDispatch = rootView.findViewById(id);
            if (tvDateDispatch == null) {
                break missingId;
            }

            // The cast runs only after all thirteen lookups succeed. So a root that is not a
            // LinearLayout gives a ClassCastException, not the missing-view message.
            return new RActivityDispatchBinding((LinearLayout) rootView, actvSearchDispatch,
                    cDateSelectDisPatch, cvCreateBag, cvSearchBranch, cvUpdateBag, llHeader,
                    llNoDispatch, llNoInternet, rvAllBag, swipeRefreshDispatch, tvBagCount,
                    tvBagTotalWeight, tvDateDispatch);
        }
        // Turns the numeric id into its full resource name for the message, so a missing view
        // always shows up as this exception and never as a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
