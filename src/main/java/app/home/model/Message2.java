package app.home.model;

import framework.model.ApiResponseData;

/**
 * ctime is a long timestamp, and date a separately supplied formatted string.
 */
public class Message2 extends ApiResponseData {

    public long ctime;//时间戳
    public String title;//标题
    public String picUrl;//消息icon
    public String url;//消息url
    public boolean read;//已读状态
    public String date;//格式化时间
}
