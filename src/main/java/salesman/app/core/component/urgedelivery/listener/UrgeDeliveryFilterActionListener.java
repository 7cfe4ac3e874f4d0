package salesman.app.core.component.urgedelivery.listener;

import androidx.core.view.GravityCompat;

import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;
import cn.pelrino.salesman.component.urgedelivery.activity.UrgeDeliveryOrderListActivity;

/**
 * The search and filter bar of the urge-delivery list: a search (typed or automatic) puts its
 * key into the query as "search" and reloads the list; the filter button opens the filter drawer.
 */
public class UrgeDeliveryFilterActionListener implements CommonSearchFilterBar.SearchActionListener {

    private final UrgeDeliveryOrderListActivity activity;

    public UrgeDeliveryFilterActionListener(UrgeDeliveryOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String key) {
        activity.getQueryParams().put("search", key == null ? "" : key);
        activity.listRefresh.refresh(true);
    }

    @Override
    public void onAutoSearch(String key) {
        onSearch(key);
    }

    @Override
    public void onFilterClick() {
        activity.hideSoftInput();
        activity.binding.drawerLayout.openDrawer(GravityCompat.END);
    }

    @Override
    public boolean hasFilterItem() {
        return activity.filterFragment.hasActiveFilter();
    }
}
