package app.chat.model;

import lib.net.model.ApiResponseData;

/**
 * 群聊的主键
 */
public class RoomStoreKey extends ApiResponseData {
    public int roomId;
    public int storeId;
}
