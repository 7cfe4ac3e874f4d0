/*
 * Holds a roomId and storeId pair; both are primitive ints that default to 0.
 */
package app.chat.model;

import framework.model.ApiResponseData;

/**
 * 群聊的主键
 */
public class RoomStoreKey extends ApiResponseData {
    public int roomId;
    public int storeId;
}
