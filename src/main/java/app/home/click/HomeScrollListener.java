package app.home.click;

import cn.pelrino.salesman.base.widgets.WatchScrollview;

/**
 * The old home page's scroll: a pull to refresh can start only while the page is at its top.
 */
public final class HomeScrollListener implements WatchScrollview.OnWatchScrollListener {
    private final HomeFragment fragment;

    public HomeScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (fragment.mRefreshCustomLayout != null) {
            fragment.mRefreshCustomLayout.setEnabled(t <= 0);
        }
    }
}
