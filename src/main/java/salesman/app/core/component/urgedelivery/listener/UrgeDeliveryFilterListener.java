package salesman.app.core.component.urgedelivery.listener;

import androidx.core.view.GravityCompat;

import app.filter.store.StoreFilterFragment;
import cn.pelrino.salesman.component.urgedelivery.activity.UrgeDeliveryOrderListActivity;

import java.util.HashMap;

/**
 * The urge-delivery filter was confirmed or reset: the drawer closes (closing it reloads the list).
 * The filter panel works on the list's own query map; a confirmed map that is another one is
 * copied into it.
 */
public class UrgeDeliveryFilterListener implements StoreFilterFragment.FilterCallback {

    private final UrgeDeliveryOrderListActivity activity;

    public UrgeDeliveryFilterListener(UrgeDeliveryOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFilterChanged(HashMap params) {
        if (params != null && params != activity.getQueryParams()) {
            activity.getQueryParams().putAll(params);
        }
        activity.binding.drawerLayout.closeDrawer(GravityCompat.END);
    }
}
