package app.lib.core.module.shop.listener;

import app.common.util.ToastUtil;
import app.main.core.base.list.PageLoader;
import app.model.store.OrderSummary;

import cn.pelrino.salesman.component.shop.activity.UserOrderHistoryActivity;

import java.util.ArrayList;
import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * A page of a store user's order history came: it goes to the list's pager (an empty page when
 * none came).
 */
public class OrderHistoryCallback implements RequestCallback<OrderSummary> {

    private final UserOrderHistoryActivity activity;
    private final PageLoader.PageLoadCallback callback;

    public OrderHistoryCallback(UserOrderHistoryActivity activity, PageLoader.PageLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean onResponse(ApiResponse<OrderSummary> response) {
        activity.hideLoading();
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String url, OrderSummary data, List<OrderSummary> list, String message, String code) {
        callback.onDataLoaded(list == null ? new ArrayList<>() : list);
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
