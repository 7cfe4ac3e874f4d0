package app.salesman.core.module.order.activity;

import androidx.core.view.GravityCompat;

import cn.pelrino.salesman.component.order.activity.OrderManagerActivity;
import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;

/**
 * The order manager's search bar: a search puts the keyword into the list's filter and reloads
 * it; the filter button opens the filter drawer at the end edge.
 */
public class SearchActionListener implements CommonSearchFilterBar.SearchActionListener {

    private final OrderManagerActivity activity;

    public SearchActionListener(OrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSearch(String key) {
        activity.filterMap.put("keyword", key);
        OrderManagerActivity.refreshOrders(activity);
    }

    @Override
    public void onAutoSearch(String key) {
        onSearch(key);
    }

    @Override
    public void onFilterClick() {
        activity.drawerLayout.openDrawer(GravityCompat.END);
    }
}
