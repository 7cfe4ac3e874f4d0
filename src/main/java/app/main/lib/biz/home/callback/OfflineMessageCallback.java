package app.main.lib.biz.home.callback;

import java.util.List;

import app.chat.model.ChatMessage;
import app.chat.model.ChatMessageListResult;
import app.util2.Utils;
import cn.pelrino.salesman.component.home.activity.HomeActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The messages of the first launch after install (since the start of yesterday): each is stored
 * with its conversation, then the launch no longer counts as the first.
 */
public final class OfflineMessageCallback implements RequestCallback<ChatMessageListResult> {
    public final HomeActivity activity;

    public OfflineMessageCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<ChatMessageListResult> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ChatMessageListResult data, List<ChatMessageListResult> list, String message, String code) {
        if (data != null && data.chatMessageList != null) {
            for (ChatMessage chatMessage : data.chatMessageList) {
                HomeActivity.saveConversation(activity, chatMessage);
            }
        }
        Utils.putPref("app_first_time_install", false);
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
