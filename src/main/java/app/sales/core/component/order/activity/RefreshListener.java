package app.sales.core.component.order.activity;

import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.component.order.activity.RefundListActivity;

/**
 * A pull on the refund list loads the list and its status counts again.
 */
public class RefreshListener implements PullToRefreshCustomLayout.OnPullToRefreshListener {

    private final RefundListActivity activity;

    public RefreshListener(RefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        RefundListActivity.loadList(activity);
        activity.loadStatusCounts();
    }
}
