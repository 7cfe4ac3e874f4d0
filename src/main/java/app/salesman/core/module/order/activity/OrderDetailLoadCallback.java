package app.salesman.core.module.order.activity;

import app.common.util.ToastUtil;
import app.salesman.core.module.order.model.OrderDetail;
import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The order's detail has come: the screen keeps it (its listeners read it), lists its products and
 * shows its content.
 */
public class OrderDetailLoadCallback implements RequestCallback<OrderDetail> {

    private final OrderDetailActivity activity;

    public OrderDetailLoadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<OrderDetail> response) {
        activity.showLoadSuccess();
        return true;
    }

    @Override
    public void onSuccess(String url, OrderDetail detail, List<OrderDetail> list, String message, String code) {
        if (detail == null) {
            return;
        }
        activity.orderDetail = detail;
        activity.productAdapter.setProducts(detail.productList);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        activity.showLoadSuccess();
        ToastUtil.show(message);
    }
}
