package app.push.core.message.oppo;

import framework.model.ApiResponseData;

/**
 * An OPPO push data message, copied from the channel's message by its field names.
 */
public class OppoMessageModel extends ApiResponseData {
    public String messageID;
    public String taskID;
    public String appPackage;
    public String title;
    public String content;
    public String description;
    public int notifyID;
}
