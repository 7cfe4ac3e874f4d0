/*
 * Holds a group-chat check: checkResult takes one of the constants below, and roomId gives the
 * room number.
 */
package app.chat.model;

import framework.model.ApiResponseData;

/**
 * 群聊校验
 */
public class RoomChatCheckResult extends ApiResponseData {
    public static final int ROOM_CHAT_NO_ORDER = 1;
    public static final int ROOM_CHAT_NO_PURCHASE = 2;
    public static final int ROOM_CHAT_CLOSED = -1;
    public static final int ROOM_CHAT_ROOM_EXISTED = 3;
    public static final int ROOM_CHAT_BD_NOT_EQUALS = 4;
    public static final int ROOM_CHAT_CAN_START = 0;
    /**
     * 检查结果
     */
    public int checkResult;
    /**
     * 群聊编号
     */
    public int roomId;

    public boolean isEnableRoomChat() {
        return checkResult == ROOM_CHAT_CAN_START;
    }

    public boolean isExistRoomChat() {
        return checkResult == ROOM_CHAT_ROOM_EXISTED;
    }

    /**
     * True only for results 0 and 3; -1, 1, 2, 4 and any unlisted value give false.
     */
    public boolean isShowGroupEnter() {
        return isEnableRoomChat() || isExistRoomChat();
    }
}
