package app.client.core.feature.home.callback;

import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.component.home.activity.GroupPerformanceActivity;

/** A pull on the group performance screen loads its board and stat tabs again. */
public final class PullRefreshListener implements PullToRefreshCustomLayout.OnPullToRefreshListener {
    public final GroupPerformanceActivity activity;

    public PullRefreshListener(GroupPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        GroupPerformanceActivity.loadData(activity);
    }
}
