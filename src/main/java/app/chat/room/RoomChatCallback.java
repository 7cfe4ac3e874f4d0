/*
 * Handles the response to creating a group chat. On success it turns the returned ChatRoom into a
 * group Conversation, posts it in an ImEvent, then writes it into the repository's cached
 * conversations. The failure and error hooks do nothing, and onResponse returns true for every
 * response without inspecting it.
 */
package app.chat.room;

import app.session.UserSession;
import app.chat.event.ImEvent;
import app.chat.model.ChatRoom;
import app.chat.model.Conversation;
import app.event.EventBusHelper;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * 创建群会话成功之后回调，通知会话列表更新
 */
public final class RoomChatCallback implements RequestCallback {
    public final int ownerUserId;

    public RoomChatCallback(int ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    @Override
    public void onSuccess(String url, Object data, List list, String message, String code) {
        // Casts without a type check, so the request must deliver a ChatRoom or null; null skips
        // every update.
        ChatRoom chatRoom = (ChatRoom) data;
        if (chatRoom != null) {
            // 更新会话
            ImChatRepository.INSTANCE.getInstance().init();
            Conversation conversation = new Conversation();
            // The conversation is keyed by the owner id passed in, not by roomId, together with
            // the current user as belongUserId; that pair is what Conversation.equals and hashCode
            // use.
            conversation.userId = String.valueOf(ownerUserId);
            conversation.storeId = chatRoom.storeId;
            // 7 makes Conversation.isGroup return true.
            conversation.userType = 7;
            conversation.username = chatRoom.roomName;
            conversation.chatRoomUsers = chatRoom.chatRoomUserList;
            conversation.belongUserId = "" + UserSession.getUserId();

            EventBusHelper.post(new ImEvent(1, conversation));

            // 刷新缓存中的群会话数据
            ImChatRepository.INSTANCE.getInstance().updateConversation(conversation);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public boolean onResponse(ApiResponse response) {
        return true;
    }

    @Override
    public void onError(String message) {
    }
}
