/*
 * Models one entry of the conversation list: the other party, the logged-in user who owns it, the
 * latest message data, the unread count, an at-me message id and a pin marker. Identity is the
 * pair userId plus belongUserId, used by equals and hashCode, so the same contact seen under two
 * accounts stays two conversations. Group conversations carry userType 7 and a member list.
 * ChatRoomUsersConverter stores that list as one string and rebuilds it on load, giving an empty
 * list instead of failing on unreadable data.
 */
package app.chat.model;

import app.util.AppUtils;
import json.core.JsonParser;
import app.util2.Utils;
import framework.model.ApiResponseData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

public class Conversation extends ApiResponseData {

    // 用户ID
    public String userId;
    // 用户类型
    public Integer userType;
    // 用户名
    public String username;
    // 头像地址
    public String headUrl;
    /**
     * 从属于哪个用户
     */
    public String belongUserId;
    // 会话最近消息内容
    public String recentlyMsgContent;
    // 会话最近消息发送时间
    public Long recentlyMsgTime;
    // 会话最近消息ID
    public String recentlyMsgId;
    /**
     * 未读的消息数
     */
    public Integer unreadCount;

    /**
     * 艾特我的消息id
     */
    public String recentlyAlertMeMsgId;
    /**
     * 置顶标识，大于 -1 表示置顶
     */
    public Integer topId;

    /**
     * Set from ChatRoom.storeId when RoomChatCallback builds a group conversation.
     */
    public Integer storeId;
    /**
     * Group members, stored through ChatRoomUsersConverter and searched by getChatRoomUserInGroup.
     */
    public List<ChatRoomUser> chatRoomUsers;

    /**
     * Neither message reference is a constructor parameter, so both stay null until assigned
     * directly.
     */
    public ChatMessage chatMessage;
    public ChatMessage alertMeChatMessage;

    public Conversation() {
    }

    /**
     * Sets every field except the two ChatMessage references.
     */
    public Conversation(String userId, Integer userType, String username, String headUrl, String belongUserId,
                        String recentlyMsgContent, Long recentlyMsgTime, String recentlyMsgId, Integer unreadCount,
                        String recentlyAlertMeMsgId, Integer topId, List<ChatRoomUser> chatRoomUsers, Integer storeId) {
        this.userId = userId;
        this.userType = userType;
        this.username = username;
        this.headUrl = headUrl;
        this.belongUserId = belongUserId;
        this.recentlyMsgContent = recentlyMsgContent;
        this.recentlyMsgTime = recentlyMsgTime;
        this.recentlyMsgId = recentlyMsgId;
        this.unreadCount = unreadCount;
        this.recentlyAlertMeMsgId = recentlyAlertMeMsgId;
        this.topId = topId;
        this.chatRoomUsers = chatRoomUsers;
        this.storeId = storeId;
    }

    /**
     * Compares only the two ids and has no same-reference shortcut. It calls equals on the other
     * object's fields, so the other conversation must have both ids set. When only this object's
     * ids are null, the calls simply return false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        boolean result = false;
        if (o instanceof Conversation) {
            // 只比较 用户 + 该会话的归属id
            Conversation temp = (Conversation) o;
            result = temp.userId.equals(userId) && temp.belongUserId.equals(belongUserId);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals with the usual 31 multiplier, and a null field
        // contributes 0. For userId "5" and belongUserId "9", the string hashes 53 and 57 give 31
        // * 53 + 57 = 1700.
        int hash = userId != null ? userId.hashCode() : 0;
        return 31 * hash + (belongUserId != null ? belongUserId.hashCode() : 0);
    }

    public String getBelongUserId() {
        return belongUserId;
    }

    /**
     * Scans members in list order and returns the first whose userType equals fromType. It returns
     * null when isNotEmptyCollection rejects the list or nothing matches. It matches on type only,
     * so with several members of one type the earlier one wins.
     */
    public ChatRoomUser getChatRoomUserInGroup(int fromType) {
        if (AppUtils.isNotEmptyCollection(chatRoomUsers)) {
            for (ChatRoomUser temp : chatRoomUsers) {
                if (temp.userType == fromType) {
                    return temp;
                }
            }
        }
        return null;
    }

    public List<ChatRoomUser> getChatRoomUsers() {
        return chatRoomUsers;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getRecentlyAlertMeMsgId() {
        return recentlyAlertMeMsgId;
    }

    public String getRecentlyMsgContent() {
        return recentlyMsgContent;
    }

    public String getRecentlyMsgId() {
        return recentlyMsgId;
    }

    public Long getRecentlyMsgTime() {
        return recentlyMsgTime;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public Integer getTopId() {
        return topId;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public boolean isGroup() {
        // Null-safe: a missing userType is not a group, and 7 marks a group, as RoomChatCallback
        // sets it.
        return userType != null && userType == 7;
    }

    public boolean isTop() {
        // topId 0 or higher means pinned; -1, anything lower, or null means not pinned.
        return topId != null && topId > -1;
    }

    public void setBelongUserId(String belongUserId) {
        this.belongUserId = belongUserId;
    }

    public void setChatRoomUsers(List<ChatRoomUser> chatRoomUsers) {
        this.chatRoomUsers = chatRoomUsers;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setRecentlyAlertMeMsgId(String recentlyAlertMeMsgId) {
        this.recentlyAlertMeMsgId = recentlyAlertMeMsgId;
    }

    public void setRecentlyMsgContent(String recentlyMsgContent) {
        this.recentlyMsgContent = recentlyMsgContent;
    }

    public void setRecentlyMsgId(String recentlyMsgId) {
        this.recentlyMsgId = recentlyMsgId;
    }

    public void setRecentlyMsgTime(Long recentlyMsgTime) {
        this.recentlyMsgTime = recentlyMsgTime;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public void setTopId(Integer topId) {
        this.topId = topId;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Lets the store keep the member list in one string column. Utils.serialize writes it,
     * JsonParser reads it back as a list of maps, and each map fills one ChatRoomUser.
     */
    public static class ChatRoomUsersConverter implements PropertyConverter<List<ChatRoomUser>, String> {

        @Override
        public List<ChatRoomUser> convertToEntityProperty(String databaseValue) {
            List<Map<String, Object>> result = null;
            try {
                // Any parse exception is swallowed, leaving result null; the block below then
                // yields an empty list.
                result = new JsonParser(null, null, null).parse(databaseValue, List.class);
            } catch (Exception e) {
            }
            try {
                // Every path of this block returns a non-null list, so callers can iterate the
                // loaded value without a null check.
                if (AppUtils.isEmptyCollection(result)) {
                    return new ArrayList<>();
                } else {
                    List<ChatRoomUser> list = new ArrayList<>();
                    for (Map<String, Object> temp : result) {
                        ChatRoomUser item = new ChatRoomUser();
                        // If filling any single member throws, the catch below drops the whole
                        // list and returns an empty one, not a partial list.
                        item.setModelByMap(temp);
                        list.add(item);
                    }
                    return list;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }

        @Override
        public String convertToDatabaseValue(List<ChatRoomUser> entityProperty) {
            // The string written here must stay readable by the JsonParser call above for the list
            // to survive a round trip.
            return Utils.serialize(entityProperty);
        }
    }
}
