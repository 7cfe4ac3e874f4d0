/*
 * Pull-to-refresh hook for the urge-delivery list. A pull calls the list loader with false, while
 * the search bar and drawer listeners call it with true.
 */
package salesman.app.core.component.urgedelivery.listener;

import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.component.urgedelivery.activity.UrgeDeliveryOrderListActivity;

/**
 * A pull on the urge-delivery list reloads it from its first page.
 */
public class UrgeDeliveryRefreshListener implements PullToRefreshCustomLayout.OnPullToRefreshListener {

    private final UrgeDeliveryOrderListActivity activity;

    public UrgeDeliveryRefreshListener(UrgeDeliveryOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.listRefresh.refresh(false);
    }
}
