package app.main.core.base.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import lib.framework.widget.refresh.PullRefreshLayout;

/**
 * A fragment that shows one paged list in recyclerView (which onCreateView finds), with no
 * pull-to-refresh layout: initView lays the list out, sets the adapter that createAdapter makes and
 * puts a PageLoader on it (next pages load as the list is scrolled to its end); initData loads
 * page 1.
 */
public abstract class PagedListFragment<T> extends BaseFragment implements ListRefreshView<T> {

    public RecyclerView recyclerView;
    public PageLoader<T> pageLoader;

    /** Makes the list's adapter (the one getAdapter then gives). */
    protected abstract BaseListAdapter<?, ?> createAdapter();

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(createAdapter());
        pageLoader = new PageLoader<>(this, false, true);
    }

    @Override
    public void initData() {
        pageLoader.refresh(false);
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onRefreshStateChanged(int state) {
    }

    @Override
    public void onLoadMoreStateChanged(int state) {
    }

    @Override
    public void onStateChanged(int state) {
    }
}
