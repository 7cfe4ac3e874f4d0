/*
 * Displays a vertical, paged list of store transfer audit applications, using a
 * TransferAuditAdapter and a TransferSpacingDecoration. A PageLoader built with this view calls
 * loadPage. loadPage sends status, searchKey, page number and page size to the transfer audit list
 * endpoint and reports the outcome to the loader's callback. Unlike the store audit list, its
 * state hooks do nothing, and the PageLoader can be read or replaced through getMListRefresh and
 * setMListRefresh.
 */
package cn.pelrino.salesman.component.storeaudit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;

import app.ui.text.TextHelper;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.widget.refresh.PullRefreshLayout;

import app.config.ApiUrls;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.main.core.base.network.RequestParams;
import app.common.util.ToastUtil;
import app.sales.core.feature.common.widget.LoadMoreView;
import lib.client.app.module.storeaudit.adapter.TransferAuditAdapter;
import lib.client.app.module.storeaudit.model.TransferApplyResponse;
import lib.client.app.module.storeaudit.widget.TransferSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public final class StoreTransferAuditRecyclerView extends LinearLayout implements ListRefreshView<TransferApplyResponse.TransferApplyItem> {
    public TransferAuditAdapter adapter;
    public PageLoader<TransferApplyResponse.TransferApplyItem> listRefresh;
    public RecyclerView recyclerView;
    public int status;
    public String searchKey = "";

    /**
     * This is the only constructor, so the view must be built with an AttributeSet, as when
     * inflated from XML. It inflates the shared recycler layout and sets a vertical
     * LinearLayoutManager and an empty adapter with load-more and empty views. It then creates the
     * PageLoader with this view as its ListRefreshView.
     */
    public StoreTransferAuditRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_recycler_view, this);
        View findViewById = findViewById(R.id.order_manager_recycler_view_rv);
        this.recyclerView = (RecyclerView) findViewById;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(1);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setLayoutManager(linearLayoutManager);
        TransferAuditAdapter transferAuditAdapter = new TransferAuditAdapter(new ArrayList());
        this.adapter = transferAuditAdapter;
        transferAuditAdapter.g_4 = new LoadMoreView();
        TransferAuditAdapter transferAuditAdapter2 = this.adapter;
        transferAuditAdapter2.setEmptyView(R.layout.widget_empty_view, this);
        RecyclerView recyclerView2 = this.recyclerView;
        TransferAuditAdapter transferAuditAdapter3 = this.adapter;
        recyclerView2.setAdapter(transferAuditAdapter3);
        this.listRefresh = new PageLoader<>(this, true, true);
        RecyclerView recyclerView3 = this.recyclerView;
        // The spacing decoration is given this view.
        recyclerView3.addItemDecoration(new TransferSpacingDecoration(this));
    }

    @Override
    public BaseListAdapter<?, ?> getAdapter() {
        return this.adapter;
    }

    public final PageLoader<TransferApplyResponse.TransferApplyItem> getMListRefresh() {
        return this.listRefresh;
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public void loadPage(int pageNum, int pageSize, final PageLoader.PageLoadCallback pageLoadCallback) {
        TransferAuditAdapter transferAuditAdapter = this.adapter;
        View view = transferAuditAdapter.emptyView;
        // The empty view is hidden before each request, so it returns only when a reply holds an
        // empty list.
        view.setVisibility(8);
        int status = this.status;
        String searchKey = this.searchKey;
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String url, Object data, List list, String message, String code) {
                TransferApplyResponse transferApplyResponse = (TransferApplyResponse) data;
                // Only a non-null, empty list shows the empty view, and it completes through
                // TextHelper.setEmptyList instead of onDataLoaded. A null response or null list skips this,
                // and null is passed to onDataLoaded.
                if (transferApplyResponse != null) {
                    List<TransferApplyResponse.TransferApplyItem> applyList = transferApplyResponse.applyList;
                    if (applyList != null && applyList.isEmpty()) {
                        View emptyView = StoreTransferAuditRecyclerView.this.adapter.emptyView;
                        emptyView.setVisibility(0);
                        if (pageLoadCallback != null) {
                            TextHelper.setEmptyList(pageLoadCallback);
                        }
                        return;
                    }
                }
                // A non-empty list, such as 20 items, goes straight to onDataLoaded.
                if (pageLoadCallback != null) {
                    pageLoadCallback.onDataLoaded(transferApplyResponse != null ? transferApplyResponse.applyList : null);
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
                // The failure message is shown as a formatted toast with no arguments. The page
                // callback is told of the failure, as of an error.
                ToastUtil.show(message, new Object[0]);
                if (pageLoadCallback != null) {
                    pageLoadCallback.onError(message);
                }
            }

            @Override
            public void onError(String message) {
                // Every branch checks pageLoadCallback for null, so a null callback drops the
                // result. The empty view is still toggled on success.
                if (pageLoadCallback != null) {
                    pageLoadCallback.onError(message);
                }
            }

            @Override
            public boolean onResponse(ApiResponse apiResponse) {
                return true;
            }
        };
        // The request carries status, searchKey and pageNum. pageSize goes through
        // TextHelper.putIntAndNewResponse, whose result sends to
        // ApiUrls.STORE_TRANSFER_AUDIT_APPLY_LIST with TransferApplyResponse as the reply type.
        RequestParams requestParams = new RequestParams();
        requestParams.put("status", status);
        requestParams.put("searchKey", searchKey);
        requestParams.put("pageNum", pageNum);
        TextHelper.putIntAndNewResponse(pageSize, requestParams, "pageSize").send(TransferApplyResponse.class, ApiUrls.STORE_TRANSFER_AUDIT_APPLY_LIST, requestParams, requestCallback);
    }

    /**
     * No state change is passed anywhere, because this view has no listener.
     */
    @Override
    public void onRefreshStateChanged(int state) {
    }

    @Override
    public void onLoadMoreStateChanged(int state) {
    }

    @Override
    public void onStateChanged(int state) {
    }

    /**
     * This replaces the loader built in the constructor. The adapter and RecyclerView are not
     * rewired here.
     */
    public final void setMListRefresh(PageLoader<TransferApplyResponse.TransferApplyItem> pageLoader) {
        this.listRefresh = pageLoader;
    }

    /**
     * Stored only. The value is read by the next loadPage call.
     */
    public final void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Stored only. The value is sent as the status parameter on the next page request.
     */
    public final void setStatus(int status) {
        this.status = status;
    }
}
