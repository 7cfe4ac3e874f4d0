/*
 * Keeps the sort bar's root and six child views as final fields filled once by the constructor:
 * two columns, each with a container, a text and an icon.
 */
package app.salesman.main.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of the opened-store list's sort bar (layout blank_note_open_store_filter_bar): the
 * all-repayment and available-credit columns, each a text and a sort icon.
 */
public final class BrareZoOpenStoreFilterBarBinding {

    public final LinearLayout rootView;
    public final ImageView ivAllRepayment;
    public final ImageView ivAvailableCredit;
    /**
     * Each column has its own LinearLayout container, separate from the root LinearLayout; a
     * column's text and icon share its name after the prefix.
     */
    public final LinearLayout llAllRepayment;
    public final LinearLayout llAvailableCredit;
    public final TextView tvAllRepayment;
    public final TextView tvAvailableCredit;

    public BrareZoOpenStoreFilterBarBinding(LinearLayout rootView,
            ImageView ivAllRepayment,
            ImageView ivAvailableCredit,
            LinearLayout llAllRepayment,
            LinearLayout llAvailableCredit,
            TextView tvAllRepayment,
            TextView tvAvailableCredit) {
        this.rootView = rootView;
        this.ivAllRepayment = ivAllRepayment;
        this.ivAvailableCredit = ivAvailableCredit;
        this.llAllRepayment = llAllRepayment;
        this.llAvailableCredit = llAvailableCredit;
        this.tvAllRepayment = tvAllRepayment;
        this.tvAvailableCredit = tvAvailableCredit;
    }

    /**
     * Gives back the root received by the constructor.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
