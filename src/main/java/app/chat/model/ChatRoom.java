/*
 * Describes one group chat by store and room ids and names, an isRoom flag and two ChatRoomUser
 * lists; RoomChatCallback copies the first list into a group Conversation.
 */
package app.chat.model;

import framework.model.ApiResponseData;

import java.util.List;

public class ChatRoom extends ApiResponseData {
    public int storeId;
    public int roomId;
    public String roomName;
    public boolean isRoom;
    public String storeName;
    public List<ChatRoomUser> chatRoomUserList;
    public List<ChatRoomUser> chatRoomUserHisList;
}
