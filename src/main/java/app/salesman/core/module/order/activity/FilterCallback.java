package app.salesman.core.module.order.activity;

import androidx.core.view.GravityCompat;

import app.filter.store.StoreFilterFragment;
import cn.pelrino.salesman.component.order.activity.OrderManagerActivity;

import java.util.HashMap;

/**
 * The order manager's filter drawer was confirmed (params, the filter fragment's map) or reset
 * (null): the drawer closes, the chosen filter goes into the list's filter, the sort bar shows
 * its sort and the list reloads.
 */
public class FilterCallback implements StoreFilterFragment.FilterCallback {

    private final OrderManagerActivity activity;

    public FilterCallback(OrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFilterChanged(HashMap params) {
        activity.drawerLayout.closeDrawer(GravityCompat.END);
        if (params != null && params != activity.filterMap) {
            activity.filterMap.putAll(params);
        }
        OrderManagerActivity.refreshSortFilter(activity);
        OrderManagerActivity.refreshOrders(activity);
    }
}
