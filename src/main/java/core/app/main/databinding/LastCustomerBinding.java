/*
 * Holds the views of the last_customer layout as final fields, each set once through the
 * constructor, and getRoot returns the ConstraintLayout passed in as rootView.
 */
package core.app.main.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.highpotentialcustomer.widget.TabButton;

/**
 * The views of layout last_customer, bound by LastCustomerActivity.
 */
public final class LastCustomerBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout llLastCustomer;
    public final YSBNavigationBar navLastCustomer;
    public final RecyclerView rvLastCustomer;
    /**
     * The two TabButtons are held as separate fields; the binding keeps no record of which tab is
     * selected.
     */
    public final TabButton tbAdded;
    public final TabButton tbNotAdded;
    public final TextView tvLastCustomerHint;

    /**
     * The constructor only stores the references; it looks nothing up and checks nothing for null,
     * so the caller must pass each view already found.
     */
    public LastCustomerBinding(ConstraintLayout rootView, LinearLayout llLastCustomer, YSBNavigationBar navLastCustomer,
            RecyclerView rvLastCustomer, TabButton tbAdded, TabButton tbNotAdded, TextView tvLastCustomerHint) {
        this.rootView = rootView;
        this.llLastCustomer = llLastCustomer;
        this.navLastCustomer = navLastCustomer;
        this.rvLastCustomer = rvLastCustomer;
        this.tbAdded = tbAdded;
        this.tbNotAdded = tbNotAdded;
        this.tvLastCustomerHint = tvLastCustomerHint;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
