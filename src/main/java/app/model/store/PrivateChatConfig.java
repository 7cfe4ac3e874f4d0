package app.model.store;

import framework.model.ApiResponseData;

/**
 * 描述：私医聊诊开关
 */
public class PrivateChatConfig extends ApiResponseData {

    /**
     * Defaults to false when never set.
     */
    public boolean needHidePrivateChat; // 医诊聊天隐藏的开关 true:关闭 false:开放
}
