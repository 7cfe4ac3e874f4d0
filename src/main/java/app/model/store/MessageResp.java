package app.model.store;

import framework.model.ApiResponseData;

/**
 * @Description：url分享的整体接口
 */
public class MessageResp extends ApiResponseData {
    /**
     * 分享文案
     */
    public String msg;

}
