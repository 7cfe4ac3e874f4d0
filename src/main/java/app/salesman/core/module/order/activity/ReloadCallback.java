package app.salesman.core.module.order.activity;

import app.chat.model.RoomChatCheckResult;
import app.common.util.ToastUtil;
import app.sales.core.component.order.api.OrderApi;
import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The order's group chat was started: the screen keeps the answer and loads the order again.
 */
public class ReloadCallback implements RequestCallback<RoomChatCheckResult> {

    private final OrderDetailActivity activity;

    public ReloadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<RoomChatCheckResult> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, RoomChatCheckResult result, List<RoomChatCheckResult> list, String message, String code) {
        activity.roomChatCheckResult = result;
        OrderApi.getOrderDetail(activity.orderId, new OrderDetailLoadCallback(activity));
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.showLoadSuccess();
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        activity.showLoadSuccess();
        ToastUtil.show(message);
    }
}
