package app.salesman.core.module.order.activity;

import android.view.View;

import app.chat.model.RoomChatCheckResult;
import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * Whether the order's group chat can be had: the screen keeps the answer, and its group-chat entry
 * shows when a room can be started or already exists (RoomChatCheckResult.isShowGroupEnter).
 */
public class RoomChatCheckCallback implements RequestCallback<RoomChatCheckResult> {

    private final OrderDetailActivity activity;

    public RoomChatCheckCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<RoomChatCheckResult> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, RoomChatCheckResult result, List<RoomChatCheckResult> list, String message, String code) {
        activity.roomChatCheckResult = result;
        activity.chatLayout.setVisibility(result != null && result.isShowGroupEnter() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.chatLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(String message) {
        activity.chatLayout.setVisibility(View.GONE);
    }
}
