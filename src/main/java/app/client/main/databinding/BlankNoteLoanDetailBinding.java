package app.client.main.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.brarezo.widgets.BrareZoLoanDetailHeaderView;

/**
 * The views of the blank-note loan detail screen (layout blank_note_loan_detail): the header with
 * the loan's figures, the navigation bar and the list of the loan's repayments.
 */
public final class BlankNoteLoanDetailBinding {

    public final ConstraintLayout rootView;
    public final BrareZoLoanDetailHeaderView headerView;
    public final YSBNavigationBar navBar;
    public final RecyclerView recyclerView;

    public BlankNoteLoanDetailBinding(ConstraintLayout rootView, BrareZoLoanDetailHeaderView headerView,
            YSBNavigationBar navBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.navBar = navBar;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
