package app.main.core.feature.home.listener;

import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

/**
 * A pull on the first home page loads it again.
 */
public final class HomeRefreshListener implements PullToRefreshCustomLayout.OnPullToRefreshListener {
    public final FirstFragmentV2 fragment;

    public HomeRefreshListener(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        FirstFragmentV2.refreshHome(fragment);
    }
}
