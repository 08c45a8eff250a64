/*
 * Gives typed access to the test_layout view tree: a CardView root and eighteen child views found
 * by id. The inflate overloads build the tree and pass its root to bind. bind looks up every child
 * in a fixed order, and only a complete set produces an instance. The instance keeps the found
 * views in final fields for its whole life.
 */
package in.lannedor.deliveryflyking.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.lannedor.deliveryflyking.activities.R;

public final class TestLayoutBinding implements ViewBinding {

    /**
     * The CardView that test_layout inflates to, returned by getRoot.
     */
    private final CardView rootView;

    /**
     * Each public field holds the view that bind found for the matching id; none is null once an
     * instance exists.
     */
    public final CheckBox cbSelect;

    public final CardView cvInvoice;

    public final ImageView ivInvoice;

    public final ImageView ivPerson;

    public final ImageView ivSelected;

    public final LinearLayout llCustomerName;

    public final ProgressBar pbCustomerDetails;

    public final ProgressBar pbInvoice;

    public final TextView tvBranchName;

    public final TextView tvCustomerName;

    public final TextView tvEntryDate;

    public final TextView tvHint;

    public final TextView tvInvoiceDate;

    public final TextView tvInvoiceNumber;

    public final TextView tvPaymentAmount;

    public final TextView tvPaymentDate;

    public final TextView tvPaymentMode;

    public final TextView tvPaymentRefNo;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private TestLayoutBinding(CardView rootView, CheckBox cbSelect, CardView cvInvoice,
            ImageView ivInvoice, ImageView ivPerson, ImageView ivSelected,
            LinearLayout llCustomerName, ProgressBar pbCustomerDetails, ProgressBar pbInvoice,
            TextView tvBranchName, TextView tvCustomerName, TextView tvEntryDate, TextView tvHint,
            TextView tvInvoiceDate, TextView tvInvoiceNumber, TextView tvPaymentAmount,
            TextView tvPaymentDate, TextView tvPaymentMode, TextView tvPaymentRefNo) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.cvInvoice = cvInvoice;
        this.ivInvoice = ivInvoice;
        this.ivPerson = ivPerson;
        this.ivSelected = ivSelected;
        this.llCustomerName = llCustomerName;
        this.pbCustomerDetails = pbCustomerDetails;
        this.pbInvoice = pbInvoice;
        this.tvBranchName = tvBranchName;
        this.tvCustomerName = tvCustomerName;
        this.tvEntryDate = tvEntryDate;
        this.tvHint = tvHint;
        this.tvInvoiceDate = tvInvoiceDate;
        this.tvInvoiceNumber = tvInvoiceNumber;
        this.tvPaymentAmount = tvPaymentAmount;
        this.tvPaymentDate = tvPaymentDate;
        this.tvPaymentMode = tvPaymentMode;
        this.tvPaymentRefNo = tvPaymentRefNo;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no layout params to apply to the root's layout_ attributes,
     * and nothing is attached.
     */
    public static TestLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TestLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent but false applies the parent's layout params to the root without
        // attaching it. addView then attaches it only when asked, and a null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.test_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's root CardView. A null rootView throws NullPointerException at
     * the first findViewById, and a non-CardView root throws ClassCastException at the final cast.
     */
    public static TestLayoutBinding bind(View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Any break leaves this labeled block and skips the return, so execution falls through to
        // the error path below. Only a run where all eighteen lookups succeed reaches the return.
        missingId: {
            // Lookups run in the order the fields are declared. For example, a layout missing both
            // cbSelect and tvHint reports only cbSelect, because the first break ends the search.
            id = R.id.cbSelect;
            // findViewById takes its type from the assignment target. A view with this id but of
            // another class throws ClassCastException here instead of returning null.
            CheckBox cbSelect = rootView.findViewById(id);
            if (cbSelect == null) {
                break missingId;
            }

            id = R.id.cvInvoice;
            CardView cvInvoice = rootView.findViewById(id);
            if (cvInvoice == null) {
                break missingId;
            }

            id = R.id.ivInvoice;
            ImageView ivInvoice = rootView.findViewById(id);
            if (ivInvoice == null) {
                break missingId;
            }

            id = R.id.ivPerson;
            ImageView ivPerson = rootView.findViewById(id);
            if (ivPerson == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            ImageView ivSelected = rootView.findViewById(id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.llCustomerName;
            LinearLayout llCustomerName = rootView.findViewById(id);
            if (llCustomerName == null) {
                break missingId;
            }

            id = R.id.pbCustomerDetails;
            ProgressBar pbCustomerDetails = rootView.findViewById(id);
            if (pbCustomerDetails == null) {
                break missingId;
            }

            id = R.id.pbInvoice;
            ProgressBar pbInvoice = rootView.findViewById(id);
            if (pbInvoice == null) {
                break missingId;
            }

            id = R.id.tvBranchName;
            TextView tvBranchName = rootView.findViewById(id);
            if (tvBranchName == null) {
                break missingId;
            }

            id = R.id.tvCustomerName;
            TextView tvCustomerName = rootView.findViewById(id);
            if (tvCustomerName == null) {
                break missingId;
            }

            id = R.id.tvEntryDate;
            TextView tvEntryDate = rootView.findViewById(id);
            if (tvEntryDate == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tvInvoiceDate;
            TextView tvInvoiceDate = rootView.findViewById(id);
            if (tvInvoiceDate == null) {
                break missingId;
            }

            id = R.id.tvInvoiceNumber;
            TextView tvInvoiceNumber = rootView.findViewById(id);
            if (tvInvoiceNumber == null) {
                break missingId;
            }

            id = R.id.tvPaymentAmount;
            TextView tvPaymentAmount = rootView.findViewById(id);
            if (tvPaymentAmount == null) {
                break missingId;
            }

            id = R.id.tvPaymentDate;
            TextView tvPaymentDate = rootView.findViewById(id);
            if (tvPaymentDate == null) {
                break missingId;
            }

            id = R.id.tvPaymentMode;
            TextView tvPaymentMode = rootView.findViewById(id);
            if (tvPaymentMode == null) {
                break missingId;
            }

            id = R.id.tvPaymentRefNo;
            TextView tvPaymentRefNo = rootView.findViewById(id);
            if (tvPaymentRefNo == null) {
                break missingId;
            }

            // The root is cast only after every lookup has passed, so a missing child is reported
            // before a wrong root type.
            return new TestLayoutBinding((CardView) rootView, cbSelect, cvInvoice, ivInvoice,
                    ivPerson, ivSelected, llCustomerName, pbCustomerDetails, pbInvoice,
                    tvBranchName, tvCustomerName, tvEntryDate, tvHint, tvInvoiceDate,
                    tvInvoiceNumber, tvPaymentAmount, tvPaymentDate, tvPaymentMode, tvPaymentRefNo);
        }
        // id still holds the value of the failed lookup, because each step assigns it before
        // searching. getResourceName turns it into the package:type/entry form used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing, so no binding ever holds a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
