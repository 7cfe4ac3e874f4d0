package app.core.shared.feature.aftersale.callback;

import android.view.View;

import app.chat.model.RoomChatCheckResult;
import app.chat.room.ChatSessionInit;
import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.core.shared.feature.aftersale.model.ComplainDetailInfo;
import cn.pelrino.salesman.component.aftersale.activity.ComplainDetailActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * Whether a group chat can be had for the complained order: the screen keeps the answer and shows
 * its group chat entry only when a room can be started or already exists. The entry's answer (the
 * room started) opens the room's chat with the order's card.
 */
public class ComplainChatCheckCallback implements RequestCallback<RoomChatCheckResult> {

    private final ComplainDetailActivity activity;
    private final ComplainDetailInfo detailInfo;

    /** detailInfo: the complaint whose order was checked */
    public ComplainChatCheckCallback(ComplainDetailActivity activity, ComplainDetailInfo detailInfo) {
        this.activity = activity;
        this.detailInfo = detailInfo;
    }

    @Override
    public boolean onResponse(ApiResponse<RoomChatCheckResult> response) {
        activity.showLoadSuccess();
        return true;
    }

    @Override
    public void onSuccess(String url, RoomChatCheckResult result, List<RoomChatCheckResult> list, String message, String code) {
        activity.detailPresenter = result;
        boolean show = result != null && result.isShowGroupEnter();
        activity.hiddenText.setVisibility(show ? View.VISIBLE : View.GONE);
        if (ApiUrls.ROOM_CHAT_START.equals(url) && result != null && result.roomId != 0) {
            ChatSessionInit.INSTANCE.openGroupChat(result.roomId, detailInfo.storeName, ComplainDetailActivity.buildOrderMsg(activity, detailInfo));
        }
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
