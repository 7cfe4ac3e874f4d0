package core.app.main.module.im.manager;

import app.chat.room.ChatSessionInit;

/**
 * Opens the IM chat room that a message leads to (by its room id, name and whether it is a group
 * room): the chat screen with the room's group conversation.
 */
public class ImJumpHandler {

    public static final ImJumpHandler instance = new ImJumpHandler();

    private ImJumpHandler() {
    }

    public void open(int roomId, String roomName, boolean isRoom) {
        ChatSessionInit.INSTANCE.openGroupChat(roomId, roomName, null);
    }
}
