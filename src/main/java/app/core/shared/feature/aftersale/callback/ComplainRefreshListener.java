/*
 * Each pull on the complaint list's refresh layout calls the activity's reloadList, the same
 * reload that ComplainFilterCallback runs after the filter is confirmed or reset.
 */
package app.core.shared.feature.aftersale.callback;

import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.component.aftersale.activity.ComplainListActivity;

/**
 * A pull on the complaint list loads it again.
 */
public class ComplainRefreshListener implements PullToRefreshCustomLayout.OnPullToRefreshListener {

    private final ComplainListActivity activity;

    public ComplainRefreshListener(ComplainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadList();
    }
}
