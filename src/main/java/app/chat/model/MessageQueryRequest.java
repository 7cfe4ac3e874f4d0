/*
 * Query parameters for fetching messages: a msgid range and count, sender and target ids and
 * types, and a list of msgIds.
 */
package app.chat.model;

import framework.model.ApiResponseData;

import java.util.List;

public class MessageQueryRequest extends ApiResponseData {
    /**
     * 起始id 和 结束id之间查询的消息
     */
    public String msgIdStart;
    public String msgIdEnd;
    /**
     * 查询结果个数
     */
    public int num;
    public int fromId;
    public int fromType;
    public int toId;
    public int toType;
    public List<String> msgIds;
}
