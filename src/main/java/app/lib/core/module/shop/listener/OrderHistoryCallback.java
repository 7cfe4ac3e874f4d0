package app.lib.core.module.shop.listener;

import app.main.core.base.list.PageLoader;
import app.model.store.OrderSummary;

import cn.pelrino.salesman.component.shop.activity.UserOrderHistoryActivity;

import java.util.List;

import lib.framework.net.response.ApiResponse;

/**
 * A page of a store user's order history came: it goes to the list's pager (an empty page when
 * none came).
 */
public class OrderHistoryCallback extends PageLoader.PageRequestCallback<OrderSummary, OrderSummary> {

    private final UserOrderHistoryActivity activity;

    @SuppressWarnings("unchecked")
    public OrderHistoryCallback(UserOrderHistoryActivity activity, PageLoader.PageLoadCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<OrderSummary> response) {
        activity.hideLoading();
        return true;
    }

    @Override
    protected List<OrderSummary> pageItems(OrderSummary data, List<OrderSummary> list) {
        return list;
    }
}
