// Stand-in of the customer-service SDK's (IM library) message states (not served on Maven Central).
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft, sending, success, fail, read, unread
}
