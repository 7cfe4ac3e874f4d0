package core.app.main.module.im.manager;

import app.chat.model.ChatRoom;
import app.event.EventBusHelper;

/**
 * Opens an IM chat room that a message leads to (by its room id, name and whether it is a group
 * room). As with ChatRoomHelper, the chat screen itself belongs to the IM library, which this code
 * does not hold: the room is kept as the pending one and posted on the event bus for the chat
 * screen that takes it.
 */
public class ImJumpHandler {

    public static final ImJumpHandler instance = new ImJumpHandler();

    /** The last room asked for; null until one is asked for. */
    public ChatRoom pending;

    private ImJumpHandler() {
    }

    public void open(int roomId, String roomName, boolean isRoom) {
        ChatRoom room = new ChatRoom();
        room.roomId = roomId;
        room.roomName = roomName;
        room.isRoom = isRoom;
        pending = room;
        EventBusHelper.post(room);
    }
}
