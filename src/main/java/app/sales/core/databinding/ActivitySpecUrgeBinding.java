/*
 * Holds the three views of the special urge-delivery screen. The constructor only stores the views
 * it is given, with no lookup or null check, so the caller must pass views found in that layout.
 */
package app.sales.core.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

/**
 * The views of the special urge-delivery list (layout activity_spec_urge_delivery), bound by the
 * screen itself.
 */
public final class ActivitySpecUrgeBinding {

    public final ConstraintLayout rootView;
    public final YSBNavigationBar navSpecUrgeDelivery;
    public final RecyclerView rvSpecUrgeDelivery;

    public ActivitySpecUrgeBinding(ConstraintLayout rootView, YSBNavigationBar navSpecUrgeDelivery, RecyclerView rvSpecUrgeDelivery) {
        this.rootView = rootView;
        this.navSpecUrgeDelivery = navSpecUrgeDelivery;
        this.rvSpecUrgeDelivery = rvSpecUrgeDelivery;
    }

    /**
     * Returns the root exactly as it was passed in.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
