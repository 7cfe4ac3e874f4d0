package app.push.core.message.vivo;

import java.util.HashMap;

import framework.model.ApiResponseData;

/**
 * A vivo push notification, copied from the channel's message by its field names.
 */
public class VivoMessageModel extends ApiResponseData {
    public long msgId;
    public String title;
    public String content;
    public int skipType;
    public String skipContent;
    public HashMap<String, String> params;
}
