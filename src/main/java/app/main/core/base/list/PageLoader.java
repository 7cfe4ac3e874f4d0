package app.main.core.base.list;

import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.BaseListAdapter;
import app.common.util.ToastUtil;
import app.sales.core.base.list.ListRefreshView;
import app.sales.core.feature.common.widget.LoadMoreView;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.widget.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a list: it asks its ListRefreshView for page 1 on refresh and for the next page when the
 * list is scrolled to its end, puts the items into the view's adapter (page 1 replaces them, a
 * next page appends), and stops when a page brings fewer than PAGE_SIZE items.
 */
public class PageLoader<T> {

    public static final int PAGE_SIZE = 20;

    public static final int STATE_REFRESHED = 10;
    public static final int STATE_REFRESHED_EMPTY = 11;
    public static final int STATE_LOADED_MORE = 20;
    public static final int STATE_LOAD_MORE_FAILED = 21;

    private final ListRefreshView<T> view;
    private boolean canLoad;
    private boolean autoLoad = true;

    /** The last page that loads; later pages are not asked for. */
    public int maxPage = Integer.MAX_VALUE;

    private int page;
    private boolean hasMore;
    private boolean loading;
    // a load that a later refresh overtook is dropped
    private int request;

    /**
     * refreshEnabled: pulling the view's PullRefreshLayout refreshes; canLoad: next pages are
     * loaded. Nothing loads until refresh (or setCanLoad / setRefreshEnabled).
     */
    public PageLoader(ListRefreshView<T> view, boolean refreshEnabled, boolean canLoad) {
        this.view = view;
        this.canLoad = canLoad;
        PullRefreshLayout layout = view.getPullRefreshLayout();
        if (layout != null) {
            layout.setEnabled(refreshEnabled);
            layout.setOnRefreshListener(() -> refresh(false));
        }
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (autoLoad) {
                    notifyLoadNext(recyclerView);
                }
            }
        });
    }

    /** Loads page 1 again; clear empties the list at once instead of when the page comes. */
    @SuppressWarnings("rawtypes")
    public void refresh(boolean clear) {
        if (clear) {
            BaseListAdapter adapter = view.getAdapter();
            adapter.A.clear();
            adapter.notifyDataSetChanged();
        }
        load(1);
    }

    /** Loads the next page when the list can't scroll further down and one is due. */
    public void notifyLoadNext(RecyclerView recyclerView) {
        if (canLoad && hasMore && !loading && !recyclerView.canScrollVertically(1)) {
            load(page + 1);
        }
    }

    /**
     * refresh under the name that the complaint and after-sale lists call it by
     * (setLoadListener(clear, listener), as the store order history list calls refresh itself):
     * page 1 loads again.
     */
    public void setCanLoad(boolean clear) {
        refresh(clear);
    }

    /** false: scrolling to the end no longer loads the next page by itself (notifyLoadNext still does). */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /** refresh under the name that the order manager list calls it by (setRefreshable). */
    public void setRefreshEnabled(boolean clear) {
        refresh(clear);
    }

    private void load(final int pageNo) {
        final int current = ++request;
        loading = true;
        setFooter(LoadMoreView.STATUS_LOADING);
        view.loadPage(pageNo, PAGE_SIZE, new PageLoadCallback<T>() {
            @Override
            @SuppressWarnings({"rawtypes", "unchecked"})
            public void onDataLoaded(List<T> list) {
                if (current != request) {
                    return;
                }
                List<T> items = list != null ? list : new ArrayList<T>();
                BaseListAdapter adapter = view.getAdapter();
                if (pageNo == 1) {
                    adapter.A.clear();
                }
                page = pageNo;
                hasMore = canLoad && items.size() >= PAGE_SIZE && pageNo < maxPage;
                setFooter(hasMore ? LoadMoreView.STATUS_LOADING : LoadMoreView.STATUS_END);
                loading = false;
                adapter.a(items);
                if (pageNo == 1) {
                    finished(items.isEmpty() ? STATE_REFRESHED_EMPTY : STATE_REFRESHED);
                } else {
                    finished(STATE_LOADED_MORE);
                }
            }

            @Override
            public void onError(String message) {
                if (current != request) {
                    return;
                }
                loading = false;
                setFooter(LoadMoreView.STATUS_FAIL);
                finished(pageNo == 1 ? STATE_REFRESHED_EMPTY : STATE_LOAD_MORE_FAILED);
            }
        });
    }

    private void setFooter(int status) {
        LoadMoreView footer = view.getAdapter().g_4;
        if (footer != null) {
            footer.setStatus(status);
        }
    }

    private void finished(int state) {
        if (state < STATE_LOADED_MORE) {
            PullRefreshLayout layout = view.getPullRefreshLayout();
            if (layout != null) {
                layout.setRefreshing(false);
            }
            view.onRefreshStateChanged(state);
        } else {
            view.onLoadMoreStateChanged(state);
        }
        view.onStateChanged(state);
    }

    /** How ListRefreshView.loadPage reports a page. */
    public interface PageLoadCallback<T> {

        /** The page's items (null or empty: none). */
        void onDataLoaded(List<T> list);

        void onError(String message);
    }

    /**
     * The RequestCallback of one page's request: the items that pageItems takes from the answer go
     * to callback; a failure answer is toasted; a failure of either kind ends the page with onError.
     */
    public abstract static class PageRequestCallback<R, T> implements RequestCallback<R> {

        private final PageLoadCallback<T> callback;

        protected PageRequestCallback(PageLoadCallback<T> callback) {
            this.callback = callback;
        }

        /** The page's items in the answer (data, or list when the server sent an array); null: none. */
        protected abstract List<T> pageItems(R data, List<R> list);

        @Override
        public boolean onResponse(ApiResponse<R> response) {
            return true;
        }

        @Override
        public void onSuccess(String url, R data, List<R> list, String message, String code) {
            List<T> items = pageItems(data, list);
            callback.onDataLoaded(items != null ? items : new ArrayList<T>());
        }

        @Override
        public void onFailure(String url, String message, String code) {
            ToastUtil.show(message);
            callback.onError(message);
        }

        @Override
        public void onError(String message) {
            callback.onError(message);
        }
    }

    /** The callback of a page request whose answer is the array of the page's items. */
    public static <T> RequestCallback<T> listCallback(PageLoadCallback<T> callback) {
        return new PageRequestCallback<T, T>(callback) {
            @Override
            protected List<T> pageItems(T data, List<T> list) {
                return list;
            }
        };
    }
}
