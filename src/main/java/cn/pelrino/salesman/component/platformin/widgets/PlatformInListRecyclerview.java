/*
 * A LinearLayout that inflates a vertical RecyclerView of PlatformInItem rows and pages through
 * them with a PageLoader, which calls back into this view as its ListRefreshView. When the loader
 * asks for a page, loadPage writes the page number and size into the caller's filter map and
 * requests the list. It then hands the rows to the loader's callback, or shows the empty view.
 * Refresh and load-more state changes go to an optional RefreshListener. setFilterMap must be
 * called before the first page load, and the hosting Context must be a BaseActivity for the
 * loading indicator.
 */
package cn.pelrino.salesman.component.platformin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sales.core.feature.common.widget.LoadMoreView;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import app.platformin.adapter.PlatformInListAdapter;
import app.core.modules.feature.platformin.api.PlatformInApi;
import app.platformin.model.PlatformInItem;
import app.ui.base.BaseActivity;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.ui.text.TextHelper;
import app.common.util.ToastUtil;
import app.util2.Utils;
import lib.framework.widget.refresh.PullRefreshLayout;

import cn.pelrino.salesman.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlatformInListRecyclerview extends LinearLayout implements ListRefreshView<PlatformInItem> {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public PlatformInListAdapter adapter;
    public PageLoader<PlatformInItem> loader;

    /**
     * May stay null; both state callbacks check it before use.
     */
    public RefreshListener listener;
    /**
     * Stays true until the first response arrives, so only the first request shows the blocking
     * loading indicator.
     */
    public boolean firstLoad = true;
    /**
     * Held by reference and shared with the caller. loadPage writes pageNo and pageSize into it,
     * overwriting any caller values under those keys.
     */
    public HashMap filterMap;

    /**
     * Every constructor calls this. The loader is created last, after recyclerView and adapter
     * exist, because it receives this view, whose getters return them.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.platform_in_alert_list, this);

        recyclerView = findViewById(R.id.ptlist_ptl);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PlatformInListAdapter(new ArrayList<PlatformInItem>());
        adapter.g_4 = new LoadMoreView();
        adapter.setEmptyView(R.layout.empty_list_view, this);
        recyclerView.setAdapter(adapter);

        loader = new PageLoader<PlatformInItem>(this, true, true);
    }

    public PlatformInListRecyclerview(Context context) {
        super(context);
        initView();
    }

    public PlatformInListRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlatformInListRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface RefreshListener {
        public void onLoadMoreEvent();

        public void onRefreshEvent();
    }

    /**
     * The refresh flag goes to the loader before the new listener is stored.
     */
    public void setRefreshListener(boolean refresh, RefreshListener listener) {
        loader.refresh(refresh);
        this.listener = listener;
    }

    @Override
    public void loadPage(int page, int pageSize, final PageLoader.PageLoadCallback callback) {
        // Hidden at the start of every request, so it reappears only when the latest response has
        // no rows.
        adapter.emptyView.setVisibility(View.GONE);
        if (firstLoad) {
            ((BaseActivity) getContext()).showLoading();
        }
        // For example, page 2 with pageSize 20 sends pageNo=2 and pageSize=20 along with the
        // caller's filters.
        filterMap.put("pageNo", page);
        filterMap.put("pageSize", pageSize);

        PlatformInApi.getPlatformInList(filterMap, new RequestCallback() {
            @Override
            public void onSuccess(String apiName, Object data, List pageList, String message, String json) {
                // Null or empty pageList shows the empty view and lets TextHelper.setEmptyList
                // finish the loader callback, instead of passing an empty page.
                if (Utils.hasElements(pageList)) {
                    callback.onDataLoaded(pageList);
                } else {
                    adapter.emptyView.setVisibility(View.VISIBLE);
                    TextHelper.setEmptyList(callback);
                }
                return;
            }

            @Override
            public boolean onResponse(ApiResponse response) {
                // Clears firstLoad and hides the loading indicator for each response, so later
                // pages load without the indicator.
                firstLoad = false;
                ((BaseActivity) getContext()).hideLoading();
                return true;
            }

            @Override
            public void onFailure(String errorCode, String error, String json) {
                // A failure shows a toast before reporting to the loader, while onError below only
                // reports.
                ToastUtil.show(error);
                callback.onError(error);
                return;
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
                return;
            }
        });
        return;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public BaseListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onRefreshStateChanged(int state) {
        // Only states 10 and 11 reach the listener; every other refresh state is ignored.
        if (listener != null && (state == 10 || state == 11)) {
            listener.onRefreshEvent();
        }

    }

    public void setFilterMap(HashMap filterMap) {
        this.filterMap = filterMap;
    }

    @Override
    public void onLoadMoreStateChanged(int state) {
        // Only load-more state 20 is forwarded.
        if (state == 20 && listener != null)
            listener.onLoadMoreEvent();

    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        return null;
    }
}
