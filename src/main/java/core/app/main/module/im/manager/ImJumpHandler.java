package core.app.main.module.im.manager;

import app.chat.model.Conversation;
import app.session.UserSession;

/**
 * Opens the IM chat room that a message leads to (by its room id, name and whether it is a group
 * room): the chat screen with the room's group conversation.
 */
public class ImJumpHandler {

    public static final ImJumpHandler instance = new ImJumpHandler();

    private ImJumpHandler() {
    }

    public void open(int roomId, String roomName, boolean isRoom) {
        Conversation room = new Conversation();
        room.userId = String.valueOf(roomId);
        room.userType = 7;
        room.username = roomName;
        room.belongUserId = String.valueOf(UserSession.getUserId());
        ChatRoomHelper.open(null, room, null);
    }
}
