/*
 * Holds one page of ChatMessage results together with the count and validity flag described on its
 * fields.
 */
package app.chat.model;

import framework.model.ApiResponseData;

import java.util.List;

public class ChatMessageListResult extends ApiResponseData {
    public List<ChatMessage> chatMessageList;
    /**
     * 当前页查询的消息个数
     */
    public int num;
    /**
     * 当前查询结果集是否有效
     */
    public boolean validResult;
}
