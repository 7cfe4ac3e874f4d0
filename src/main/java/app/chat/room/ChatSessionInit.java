package app.chat.room;

import app.chat.model.Conversation;
import app.chat.model.OrderCardInfo;
import app.chat.model.RoomChatCheckResult;
import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.session.UserSession;
import core.app.main.module.im.manager.ChatRoomHelper;
import lib.framework.net.RequestCallback;

/**
 * The group chats of an order: whether one can be had for an order's user, store and provider,
 * starting one, and opening a group's chat.
 */
public class ChatSessionInit {

    public static final ChatSessionInit INSTANCE = new ChatSessionInit();

    private ChatSessionInit() {
    }

    /**
     * Asks whether a group chat can be started (or already exists) for the user, store and
     * provider.
     */
    public void checkRoomChat(int userId, int drugstoreBranchId, int providerId, RequestCallback<RoomChatCheckResult> callback) {
        new ApiRequest().send(RoomChatCheckResult.class, ApiUrls.ROOM_CHAT_CHECK, params(userId, drugstoreBranchId, providerId), callback);
    }

    /**
     * Starts the group chat of the user, store and provider; the answer tells the room.
     */
    public void startSession(int userId, int drugstoreBranchId, int providerId, RequestCallback<RoomChatCheckResult> callback) {
        new ApiRequest().send(RoomChatCheckResult.class, ApiUrls.ROOM_CHAT_START, params(userId, drugstoreBranchId, providerId), callback);
    }

    /** Opens the chat of the group conversation; orderMsg, when not null, is the card it offers to send. */
    public void openGroupChat(Conversation conversation, OrderCardInfo orderMsg) {
        ChatRoomHelper.open(null, conversation, orderMsg);
    }

    /** Opens the chat of the group room (its id and name) as the signed-in user's group conversation. */
    public void openGroupChat(int roomId, String roomName, OrderCardInfo orderMsg) {
        Conversation room = new Conversation();
        room.userId = String.valueOf(roomId);
        room.userType = 7;
        room.username = roomName;
        room.belongUserId = String.valueOf(UserSession.getUserId());
        openGroupChat(room, orderMsg);
    }

    private static RequestParams params(int userId, int drugstoreBranchId, int providerId) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("drugstoreBranchId", drugstoreBranchId);
        params.put("providerId", providerId);
        return params;
    }
}
