/*
 * Holds the views of the urge-delivery list layout for the list activity and its listeners. bind
 * looks up the search bar, the pull-to-refresh frame and the RecyclerView by id, and throws
 * NullPointerException naming the first one missing. It then casts the root to DrawerLayout.
 * inflate builds the layout with no parent and calls bind.
 */
package salesman.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;

/**
 * The views of the urge-delivery order list (layout urge_delivery_order_list): the search and
 * filter bar, the pull-to-refresh frame around the list, and the drawer that holds the filter
 * panel (urgeFilterFragmentDrawerContent).
 */
public final class UrgeDeliveryOrderListBinding {

    public final DrawerLayout rootView;
    /**
     * This is the same object as rootView because the layout's root is the drawer; listeners use
     * this name to open and close the filter.
     */
    public final DrawerLayout drawerLayout;
    public final CommonSearchFilterBar urgeDeliveryOrderListSearchFilter;
    public final PullToRefreshCustomLayout urgeDeliveryPullToRefreshLayout;
    public final RecyclerView urgeDeliveryOrderListRv;

    /**
     * Private: instances come only from bind.
     */
    private UrgeDeliveryOrderListBinding(DrawerLayout rootView, CommonSearchFilterBar searchFilter,
                                         PullToRefreshCustomLayout pullToRefresh, RecyclerView list) {
        this.rootView = rootView;
        this.drawerLayout = rootView;
        this.urgeDeliveryOrderListSearchFilter = searchFilter;
        this.urgeDeliveryPullToRefreshLayout = pullToRefresh;
        this.urgeDeliveryOrderListRv = list;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * The root is unattached; the caller sets getRoot() as its content.
     */
    public static UrgeDeliveryOrderListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.urge_delivery_order_list, null, false));
    }

    /**
     * Checks run as search bar, pull frame, then list, so a layout missing several views reports
     * only the first of them in this order.
     */
    public static UrgeDeliveryOrderListBinding bind(View root) {
        CommonSearchFilterBar searchFilter = root.findViewById(R.id.urgeDeliveryOrderListSearchFilter);
        if (searchFilter == null) {
            throw new NullPointerException("Missing required view with ID: urgeDeliveryOrderListSearchFilter");
        }
        PullToRefreshCustomLayout pullToRefresh = root.findViewById(R.id.urgeDeliveryPullToRefreshLayout);
        if (pullToRefresh == null) {
            throw new NullPointerException("Missing required view with ID: urgeDeliveryPullToRefreshLayout");
        }
        RecyclerView list = root.findViewById(R.id.urgeDeliveryOrderListRv);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: urgeDeliveryOrderListRv");
        }
        // The root is cast last, so a missing child is reported before a wrong root type.
        return new UrgeDeliveryOrderListBinding((DrawerLayout) root, searchFilter, pullToRefresh, list);
    }
}
