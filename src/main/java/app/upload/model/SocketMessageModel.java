package app.upload.model;

import framework.model.ApiResponseData;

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
}
