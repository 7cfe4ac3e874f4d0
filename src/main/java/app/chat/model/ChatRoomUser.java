/*
 * One member of a group chat. Conversation.getChatRoomUserInGroup matches members by userType, and
 * ChatRoomUsersConverter fills instances from parsed maps.
 */
package app.chat.model;

import framework.model.ApiResponseData;

public class ChatRoomUser extends ApiResponseData {
    public int userId;
    // 来源类型
    public int userType;
    public String headUrl;
    public String nickName;
}
