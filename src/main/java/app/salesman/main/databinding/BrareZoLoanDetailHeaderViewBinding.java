/*
 * Holds the loan detail header's root layout and its nine text views exactly as the constructor
 * receives them, so the header code reaches each view through a final field rather than a lookup;
 * the fields are set once and never change.
 */
package app.salesman.main.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the blank-note loan detail header (layout blank_note_loan_detail_header_view,
 * inflated into the header view itself).
 */
public final class BrareZoLoanDetailHeaderViewBinding {

    public final ConstraintLayout rootView;
    public final TextView brareZoLoanDetailItemTvApplierName;
    public final TextView brareZoLoanDetailItemTvApplierPhone;
    public final TextView brareZoLoanDetailItemTvLoanInterest;
    public final TextView brareZoLoanDetailItemTvLoanNumber;
    public final TextView brareZoLoanDetailItemTvLoanNumberTitle;
    public final TextView brareZoLoanDetailItemTvLoanPayTime;
    public final TextView brareZoLoanDetailItemTvLoanPrice;
    public final TextView brareZoLoanDetailItemTvLoanRefund;
    public final TextView brareZoLoanDetailItemTvLoanStatus;

    /**
     * Takes the views in field order and stores each argument in the field of the same position;
     * since all but the root are TextViews, swapping two arguments still compiles but fills the
     * wrong field.
     */
    public BrareZoLoanDetailHeaderViewBinding(ConstraintLayout rootView, TextView applierName, TextView applierPhone,
            TextView loanInterest, TextView loanNumber, TextView loanNumberTitle, TextView loanPayTime,
            TextView loanPrice, TextView loanRefund, TextView loanStatus) {
        this.rootView = rootView;
        this.brareZoLoanDetailItemTvApplierName = applierName;
        this.brareZoLoanDetailItemTvApplierPhone = applierPhone;
        this.brareZoLoanDetailItemTvLoanInterest = loanInterest;
        this.brareZoLoanDetailItemTvLoanNumber = loanNumber;
        this.brareZoLoanDetailItemTvLoanNumberTitle = loanNumberTitle;
        this.brareZoLoanDetailItemTvLoanPayTime = loanPayTime;
        this.brareZoLoanDetailItemTvLoanPrice = loanPrice;
        this.brareZoLoanDetailItemTvLoanRefund = loanRefund;
        this.brareZoLoanDetailItemTvLoanStatus = loanStatus;
    }

    /**
     * Returns the root layout passed to the constructor, the view to attach or show.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
