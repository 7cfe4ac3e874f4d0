/*
 * Shows a vertical list of store audit items that are fetched from the server one page at a time.
 * The constructor inflates the layout, attaches a RecyclerView and StoreInfoAuditAdapter, and then
 * builds a PageLoader that is given this view. loadPage writes the page number and size into the
 * shared paramsMap and sends one request to the endpoint chosen by pageType. Results go back
 * through the PageLoadCallback it was given. setParamsMap should come before any load, because
 * with a null map the page values are dropped. setPageType also reaches into the adapter, so it
 * needs the constructor to have finished.
 */
package cn.pelrino.salesman.component.sotreInfoexamine.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.main.core.base.list.PageLoader.PageLoadCallback;
import app.main.core.base.network.ApiRequest;
import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.sales.core.feature.common.widget.LoadMoreView;
import app.sales.core.feature.storeinfo.adapter.StoreInfoAuditAdapter;
import app.sales.core.feature.storeinfo.listener.StoreInfoAuditItemListener;
import app.sales.core.feature.storeinfo.model.StoreAuditItem;

import cn.pelrino.salesman.R;

import kotlin.jvm.internal.Intrinsics;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.widget.refresh.PullRefreshLayout;
import app.ui.text.TextHelper;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pages store audit items into this list from one of two endpoints, chosen by pageType. Load
 * states (PageLoader.STATE_*) are reported to pageChangeListener after each refresh or load-more.
 */
public final class StoreInfoAuditRecyclerView extends LinearLayout implements ListRefreshView<StoreAuditItem> {

    /**
     * Any value other than 0 or 1 makes loadPage send no request at all, and the callback is never
     * called.
     */
    public int pageType;//页面类型，0 和 1 各自请求不同的列表接口

    /**
     * Held by reference, not copied: loadPage writes pageNum and pageSize into this same map, so
     * the caller's map changes in place and each call overwrites the previous page values.
     */
    public HashMap<String, Object> paramsMap;

    /**
     * Optional; both state callbacks skip it when it is null.
     */
    public PageChangeListener pageChangeListener;

    public RecyclerView recyclerView;

    public StoreInfoAuditAdapter adapter;


    /**
     * Created in the constructor from this view and two true flags; the setter below replaces it.
     */
    public PageLoader<StoreAuditItem> listRefresh;


    public final PageLoader<StoreAuditItem> getMListRefresh() {
        return listRefresh;
    }

    /**
     * A null loader is rejected by the parameter check before the field is changed.
     */
    public final void setMListRefresh(PageLoader<StoreAuditItem> pageLoader) {
        Intrinsics.checkParameterIsNotNull(pageLoader, "<set-?>");
        listRefresh = pageLoader;
    }

    public final void setParamsMap(HashMap<String, Object> map) {
        paramsMap = map;
    }

    public final void setStatus(int i) {
    }

    /**
     * Copies the value into the adapter as well, so the view and the adapter always hold the same
     * type; the adapter is set in the constructor, so the throw branch only runs if that field is
     * null.
     */
    public final void setPageType(int i) {
        pageType = i;
        StoreInfoAuditAdapter storeInfoAuditAdapter = adapter;
        if (storeInfoAuditAdapter != null) {
            storeInfoAuditAdapter.pageType = pageType;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * The order matters: the PageLoader is created only after the adapter is set on the
     * RecyclerView, so any call it makes to getAdapter or getRecyclerView finds both fields set
     * instead of throwing.
     */
    public StoreInfoAuditRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(R.layout.view_store_info_audit_list, this);

        View findViewById = findViewById(R.id.order_manager_recycler_view_rv);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.order_manager_recycler_view_rv)");
        recyclerView = (RecyclerView) findViewById;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 is RecyclerView's vertical orientation, so rows stack from top to bottom.
        linearLayoutManager.setOrientation(1);
        RecyclerView recyclerView2 = recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(linearLayoutManager);
            // Starts with an empty backing list; items come later from loaded pages, not from
            // here.
            adapter = new StoreInfoAuditAdapter(new ArrayList<StoreAuditItem>());
            //加载更多view
            LoadMoreView loadMoreView = new LoadMoreView();
            adapter.g_4 = loadMoreView;
            StoreInfoAuditAdapter storeInfoAuditAdapter3 = adapter;
            if (storeInfoAuditAdapter3 != null) {
                // The empty-hint layout is attached with this view as its parent; loadPage hides
                // it before each request and shows it again only when a page comes back empty.
                storeInfoAuditAdapter3.setEmptyView(R.layout.layout_empty_with_hint, this);
                RecyclerView recyclerView3 = recyclerView;
                if (recyclerView3 != null) {
                    StoreInfoAuditAdapter storeInfoAuditAdapter4 = adapter;
                    if (storeInfoAuditAdapter4 != null) {
                        recyclerView3.setAdapter(storeInfoAuditAdapter4);
                        listRefresh = new PageLoader<StoreAuditItem>(this, true, true);
                        StoreInfoAuditAdapter storeInfoAuditAdapter5 = adapter;
                        if (storeInfoAuditAdapter5 != null) {
                            storeInfoAuditAdapter5.j = new StoreInfoAuditItemListener(this);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    @Override
    public void loadPage(int pageNum, int pageSize, PageLoadCallback callback) {
        StoreInfoAuditAdapter storeInfoAuditAdapter = adapter;
        if (storeInfoAuditAdapter != null) {
            View view = storeInfoAuditAdapter.emptyView;
            Intrinsics.checkExpressionValueIsNotNull(view, "adapter.emptyView");
            // Hidden first so an empty hint left over from an earlier load does not stay on screen
            // during a new request; only the success path can show it again.
            view.setVisibility(View.GONE);
            HashMap<String, Object> hashMap = paramsMap;
            if (hashMap != null) {
                // With a null map, neither page value is recorded, but the request below still
                // goes out with that null map.
                hashMap.put("pageNum", Integer.valueOf(pageNum));
            }
            HashMap<String, Object> hashMap2 = paramsMap;
            if (hashMap2 != null) {
                hashMap2.put("pageSize", Integer.valueOf(pageSize));
            }
            int i = pageType;
            if (i == 0) {
                HashMap<String, Object> params = paramsMap;
                RequestCallback changeStoreInfoReviewListCallback = new RequestCallback() {

                    @Override
                    public void onSuccess(String str, Object obj, List list, String str2, String str3) {
                        StoreAuditItem storeAuditItem = (StoreAuditItem) obj;
                        // A non-empty page goes to onDataLoaded; any other list shows the empty
                        // hint and hands the callback to TextHelper.setEmptyList instead, so
                        // onDataLoaded never gets an empty page from this path.
                        if (AppUtils.isNotEmptyCollection(list)) {
                            PageLoadCallback pageLoadCallback = callback;
                            if (pageLoadCallback != null) {
                                pageLoadCallback.onDataLoaded(list);
                            }
                        } else {
                            // Runs later inside the callback, so it reaches the adapter of the
                            // enclosing view through requireAdapter.
                            View view = StoreInfoAuditRecyclerView.requireAdapter(StoreInfoAuditRecyclerView.this).emptyView;
                            Intrinsics.checkExpressionValueIsNotNull(view, "adapter.emptyView");
                            view.setVisibility(View.VISIBLE);
                            PageLoadCallback pageLoadCallback2 = callback;
                            if (pageLoadCallback2 != null) {
                                TextHelper.setEmptyList(pageLoadCallback2);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String str, String str2, String str3) {
                        // The server message is shown as a toast and also passed to the loader's
                        // onError, so the user and the loader both learn of the failure.
                        ToastUtil.show(str2, new Object[0]);
                        if (callback != null) {
                            callback.onError(str2);
                        }
                    }

                    @Override
                    public boolean onResponse(ApiResponse apiResponse) {
                        return true;
                    }

                    @Override
                    public void onError(String str) {
                        // Handled the same way as onFailure, but with the single message this
                        // method receives.
                        ToastUtil.show(str, new Object[0]);
                        if (callback != null) {
                            callback.onError(str);
                        }
                    }

                };
                Intrinsics.checkParameterIsNotNull(changeStoreInfoReviewListCallback, "listener");
                new ApiRequest().send(StoreAuditItem.class, ApiUrls.STORE_INFO_AUDIT_LIST, params, changeStoreInfoReviewListCallback);
            } else if (i == 1) {
                HashMap<String, Object> params2 = paramsMap;
                // Same handling as the type 0 callback; only the endpoint below is different.
                RequestCallback changeStoreInfoReviewListCallback = new RequestCallback() {

                    @Override
                    public void onSuccess(String str, Object obj, List list, String str2, String str3) {
                        StoreAuditItem storeAuditItem = (StoreAuditItem) obj;
                        if (AppUtils.isNotEmptyCollection(list)) {
                            PageLoadCallback pageLoadCallback = callback;
                            if (pageLoadCallback != null) {
                                pageLoadCallback.onDataLoaded(list);
                            }
                        } else {
                            View view = StoreInfoAuditRecyclerView.requireAdapter(StoreInfoAuditRecyclerView.this).emptyView;
                            Intrinsics.checkExpressionValueIsNotNull(view, "adapter.emptyView");
                            view.setVisibility(View.VISIBLE);
                            PageLoadCallback pageLoadCallback2 = callback;
                            if (pageLoadCallback2 != null) {
                                TextHelper.setEmptyList(pageLoadCallback2);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String str, String str2, String str3) {
                        ToastUtil.show(str2, new Object[0]);
                        if (callback != null) {
                            callback.onError(str2);
                        }
                    }

                    @Override
                    public boolean onResponse(ApiResponse apiResponse) {
                        return true;
                    }

                    @Override
                    public void onError(String str) {
                        ToastUtil.show(str, new Object[0]);
                        if (callback != null) {
                            callback.onError(str);
                        }
                    }

                };
                Intrinsics.checkParameterIsNotNull(changeStoreInfoReviewListCallback, "listener");
                new ApiRequest().send(StoreAuditItem.class, ApiUrls.STORE_INFO_AUDIT_RECORD_LIST, params2, changeStoreInfoReviewListCallback);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Static accessor that returns the adapter or throws the uninitialized-property exception; the
     * anonymous callbacks use it to reach the enclosing view's adapter.
     */
    public static final StoreInfoAuditAdapter requireAdapter(StoreInfoAuditRecyclerView view) {
        StoreInfoAuditAdapter storeInfoAuditAdapter = view.adapter;
        if (storeInfoAuditAdapter != null) {
            return storeInfoAuditAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public void onRefreshStateChanged(int itemCount) {
        PageChangeListener pageChangeListener2 = this.pageChangeListener;
        if (pageChangeListener2 != null) {
            pageChangeListener2.onPageChanged(itemCount);
        }
    }

    @Override
    public void onLoadMoreStateChanged(int itemCount) {
        PageChangeListener pageChangeListener2 = this.pageChangeListener;
        if (pageChangeListener2 != null) {
            pageChangeListener2.onPageChanged(itemCount);
        }
    }

    @Override
    public void onStateChanged(int itemCount) {
    }

    @Override
    public BaseListAdapter<?, ?> getAdapter() {
        StoreInfoAuditAdapter storeInfoAuditAdapter = adapter;
        if (storeInfoAuditAdapter != null) {
            return storeInfoAuditAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView recyclerView2 = recyclerView;
        if (recyclerView2 != null) {
            return recyclerView2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    /**
     * Receives the int passed to onRefreshStateChanged or onLoadMoreStateChanged, unchanged.
     */
    public interface PageChangeListener {

        void onPageChanged(int itemCount);
    }

    /** Hears the state (PageLoader.STATE_*) of a refresh that a page asked for. */
    public interface OnRefreshListener {

        void onRefreshed(int code);
    }
}
