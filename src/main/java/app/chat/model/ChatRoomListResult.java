/*
 * Holds only the list of ChatRoom entries.
 */
package app.chat.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * 获取群聊列表
 */
public class ChatRoomListResult extends ApiResponseData {
    public List<ChatRoom> chatRoomList;
}
