package app.home.click;

import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;

/**
 * A pull on the home card loads its data again.
 */
public final class HomeRefreshListener implements PullToRefreshCustomLayout.OnPullToRefreshListener {
    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.initData();
    }
}
