// Stand-in of the customer-service SDK's message builder (not served on Maven Central): a custom
// message of a session carrying an attachment, in the sending state.
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public final class UnicornMessageBuilder {

    private UnicornMessageBuilder() {
    }

    public static IMMessage buildCustomMessage(final String sessionId, final Object attachment) {
        return new IMMessage() {
            private MsgStatusEnum status = MsgStatusEnum.sending;

            @Override
            public String getSessionId() {
                return sessionId;
            }

            @Override
            public Object getAttachment() {
                return attachment;
            }

            @Override
            public MsgStatusEnum getStatus() {
                return status;
            }

            @Override
            public void setStatus(MsgStatusEnum status) {
                this.status = status;
            }
        };
    }
}
