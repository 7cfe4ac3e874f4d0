package app.sales.core.base.list;

import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.BaseListAdapter;
import app.main.core.base.list.PageLoader;
import lib.framework.widget.refresh.PullRefreshLayout;

/**
 * A paged list that a PageLoader drives: it fetches the pages and hands out its adapter, list and
 * pull-to-refresh layout, and hears how each load ended.
 */
public interface ListRefreshView<T> {

    /** Fetches page pageNo (from 1) of pageSize items and reports them to callback. */
    void loadPage(int pageNo, int pageSize, PageLoader.PageLoadCallback<T> callback);

    BaseListAdapter<?, ?> getAdapter();

    /** The pull-to-refresh layout around the list, or null. */
    PullRefreshLayout getPullRefreshLayout();

    RecyclerView getRecyclerView();

    /** The first page came: PageLoader.STATE_REFRESHED (10), or STATE_REFRESHED_EMPTY (11) when it brought no item or failed. */
    void onRefreshStateChanged(int state);

    /** A next page came: PageLoader.STATE_LOADED_MORE (20), or STATE_LOAD_MORE_FAILED (21). */
    void onLoadMoreStateChanged(int state);

    /** Any load ended, with the state above. */
    void onStateChanged(int state);
}
