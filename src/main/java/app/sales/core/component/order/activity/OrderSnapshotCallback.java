/*
 * Handles the order snapshot request. onResponse hides the loading view when an answer arrives,
 * onSuccess sets the screen's title and passes the detail to the screen's adapter, and onFailure
 * and onError show the message as a toast.
 */
package app.sales.core.component.order.activity;

import app.common.util.ToastUtil;
import app.salesman.core.module.order.model.OrderDetail;
import cn.pelrino.salesman.component.order.activity.OrderSnapshotActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The order snapshot has come: the screen's list shows it; the loading view goes either way.
 */
public class OrderSnapshotCallback implements RequestCallback<OrderDetail> {

    private final OrderSnapshotActivity activity;

    public OrderSnapshotCallback(OrderSnapshotActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<OrderDetail> response) {
        activity.hideLoading();
        return true;
    }

    @Override
    public void onSuccess(String url, OrderDetail data, List<OrderDetail> list, String message, String code) {
        activity.navigationBar.setTitle("订单快照");
        // The adapter keeps this detail and rebuilds all its rows from it, so a null detail leaves
        // the list with no rows at all.
        activity.adapter.setSnapshot(data);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        ToastUtil.show(message);
    }
}
