/*
 * Reloads the unsubmitted-certificate list when it is pulled down. onRefresh calls the screen's
 * reloadList, which is the same reload the filter callback triggers after a filter change.
 */
package app.core.shared.feature.aftersale.callback;

import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.component.aftersale.activity.CertUnSubmitListActivity;

/**
 * A pull on the unsubmitted-certificate list loads it again.
 */
public class CertUnSubmitRefreshListener implements PullToRefreshCustomLayout.OnPullToRefreshListener {

    private final CertUnSubmitListActivity activity;

    public CertUnSubmitRefreshListener(CertUnSubmitListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadList();
    }
}
