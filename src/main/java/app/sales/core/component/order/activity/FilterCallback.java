package app.sales.core.component.order.activity;

import androidx.core.view.GravityCompat;

import app.filter.store.StoreFilterFragment;
import cn.pelrino.salesman.component.order.activity.RefundListActivity;

import java.util.HashMap;

/**
 * The refund list's filter was confirmed (params) or reset (null): the drawer closes, the chosen
 * filter goes into the list's filter, and the list and its status counts reload.
 */
public class FilterCallback implements StoreFilterFragment.FilterCallback {

    private final RefundListActivity activity;

    public FilterCallback(RefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFilterChanged(HashMap params) {
        activity.drawerLayout.closeDrawer(GravityCompat.END);
        if (params != null && params != activity.filterMap) {
            activity.filterMap.putAll(params);
        }
        RefundListActivity.loadList(activity);
        activity.loadStatusCounts();
    }
}
