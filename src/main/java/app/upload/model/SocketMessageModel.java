package app.upload.model;

import framework.model.ApiResponseData;

import java.util.Map;

/**
 * A message of the IM socket, as it is sent and received (JSON text of these fields).
 */
public class SocketMessageModel extends ApiResponseData {
    public String msgid;
    public Integer msgtype;
    public Long ctime;
    public String fromid;
    public String toid;
    public String content;
    public Integer mediatype;
    public String mediakey;
    /** The kind of a command message (1: the media file of a chat message); its message map in data. */
    public Integer comtype;
    public Map<String, Object> data;

    /** The media key of the chat message that data holds (null without one). */
    public String getChatMsgMediaKey() {
        Object key = data != null ? data.get("mediakey") : null;
        return key != null ? key.toString() : null;
    }
}
