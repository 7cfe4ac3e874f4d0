// Stand-in of the customer-service SDK's (IM library) message (not served on Maven Central): the
// members the form dialogs use.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;

public interface IMMessage {

    String getSessionId();

    Object getAttachment();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);
}
