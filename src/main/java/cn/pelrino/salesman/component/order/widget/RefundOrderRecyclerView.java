/*
 * Shows a paged list of refunds inside this vertical layout. initView builds the RecyclerView and
 * adapter and gives this view to a PageLoader, which then reaches loadPage for each page. loadPage
 * copies the current filter map, adds the page number and size, and sends them to
 * OrderApi.getRefundList. Every response calls the listener that loadData last stored.
 * RefundListAdapter binds the rows, and a tap on a row opens that order's detail.
 */
package cn.pelrino.salesman.component.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.BaseListAdapter;
import app.main.core.base.list.PageLoader;
import app.sales.core.base.list.ListRefreshView;
import app.sales.core.component.order.api.OrderApi;
import app.sales.core.component.order.model.RefundOrder;
import app.util.AppUtils;

import cn.pelrino.salesman.R;

import g.f.a.c.a.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.framework.net.response.ApiResponse;
import lib.framework.widget.refresh.PullRefreshLayout;

/**
 * The refund list: the refunds that the filter map selects, paged by dataLoader; a tap on a row
 * opens its order. loadCallback hears when a load has ended.
 */
public class RefundOrderRecyclerView extends LinearLayout implements ListRefreshView<RefundOrder> {

    public RecyclerView recyclerView;
    public RefundListAdapter adapter;
    public PageLoader<RefundOrder> dataLoader;
    /**
     * Starts empty so requestParams works before any setFilterMap call. setFilterMap keeps the
     * caller's map itself, and requestParams copies it only when a page is requested, so later
     * edits to that map change the next request.
     */
    public HashMap filterMap = new HashMap();
    /**
     * Set by loadData and called on each getRefundList response, including load-more pages. While
     * it is null, no one is told.
     */
    public OnLoadListener loadCallback;

    public interface OnLoadListener {
        void onLoaded();
    }

    public RefundOrderRecyclerView(Context context) {
        super(context);
        initView();
    }

    public RefundOrderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.order_manage_recycler_view_layout, this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RefundListAdapter(new ArrayList<>());
        adapter.setEmptyView(R.layout.layout_abstract_empty_data, this);
        recyclerView.setAdapter(adapter);
        // Passing this as the ListRefreshView is how the loader reaches loadPage and getAdapter.
        dataLoader = new PageLoader<>(this, false, true);
    }

    public void setFilterMap(HashMap filterMap) {
        this.filterMap = filterMap;
    }

    /** Loads the first page again (clear: empty the list at once); callback hears when it ends. */
    public void loadData(boolean clear, OnLoadListener callback) {
        // Stored before refresh starts, so the response to this refresh already finds the new
        // listener.
        loadCallback = callback;
        dataLoader.refresh(clear);
    }

    /** This list has no header row: false removes one that the adapter holds. */
    public void setShowHeaderView(boolean show) {
        if (!show) {
            adapter.removeHeaderView();
        }
    }

    /** The request's parameters: the filter map's with the page. */
    @SuppressWarnings("unchecked")
    protected HashMap requestParams(int pageNo, int pageSize) {
        // Copying keeps the page keys out of the caller's map, and pageNo and pageSize replace any
        // filter keys with those names. Example: filter {status=2} with page 1 and size 20 gives
        // {status=2, pageNo=1, pageSize=20}.
        HashMap params = new HashMap(filterMap);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return params;
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageLoader.PageLoadCallback<RefundOrder> callback) {
        OrderApi.getRefundList(requestParams(pageNo, pageSize), new PageLoader.PageRequestCallback<RefundOrder, RefundOrder>(callback) {
            @Override
            public boolean onResponse(ApiResponse<RefundOrder> response) {
                // Runs for every page's response, not only the first page's, so a caller counting
                // loads hears load-more pages as well.
                if (loadCallback != null) {
                    loadCallback.onLoaded();
                }
                return true;
            }

            @Override
            protected List<RefundOrder> pageItems(RefundOrder data, List<RefundOrder> list) {
                // The page's rows are the response's list as it stands; the single data object is
                // not used.
                return list;
            }
        });
    }

    @Override
    public BaseListAdapter<?, ?> getAdapter() {
        return adapter;
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        // The view has no pull-refresh layout of its own, so it returns null.
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The three state hooks do nothing here; the view does not react to state changes.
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

    public class RefundListAdapter extends BaseListAdapter<RefundOrder, g_2> {

        public RefundListAdapter(List<RefundOrder> data) {
            super(R.layout.refund_order_list_item, data);
        }

        @Override
        public void a(g_2 helper, RefundOrder item) {
            helper.a(R.id.refund_order_store_name, item.storeName);
            helper.a(R.id.refund_order_provider_name, item.providerName);
            // The id is shown after a fixed label, so a null orderId shows as the text "null".
            helper.a(R.id.refund_order_id, "订单ID：" + item.orderId);
            // The money symbol resource is placed before the amount as AppUtils.formatPreciseMoney
            // formats it.
            helper.a(R.id.refund_order_amount, x.getString(R.string.money_symbol) + AppUtils.formatPreciseMoney(item.refundAmount));
            helper.a(R.id.refund_order_time, item.refundTime);
            helper.a(R.id.refund_order_status, item.refundProcessStatusStr);
            // The lambda captures this bind's item, so each row opens its own order and provider.
            helper.itemView.setOnClickListener(v -> AppUtils.openOrderDetail(x, item.orderId, item.providerId));
        }
    }
}
