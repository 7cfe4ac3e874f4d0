package app.salesman.core.module.order.activity;

import app.chat.model.RoomChatCheckResult;
import app.chat.room.ChatSessionInit;
import app.common.util.ToastUtil;
import app.sales.core.component.order.api.OrderApi;
import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The order's group chat was started: the screen keeps the answer, opens the room's chat (as a
 * group conversation, named by the order's store) with the order's card, and loads the order again.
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
        if (result != null && result.roomId != 0) {
            ChatSessionInit.INSTANCE.openGroupChat(result.roomId, activity.orderDetail.storeTitle, OrderDetailActivity.buildOrderMsg(activity));
        }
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
