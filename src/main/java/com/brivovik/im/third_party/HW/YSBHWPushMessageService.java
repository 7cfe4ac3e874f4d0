/*
 * Receives HMS push callbacks and forwards two kinds of events to the shared PushDispatcher:
 * pass-through payloads and new tokens. onMessageReceived logs the RemoteMessage fields, copies
 * its data map into a HashMap, wraps it as a pass-through envelope and dispatches it. Both
 * onNewToken overloads dispatch the token string itself, but only when it is non-empty. Token
 * errors are only logged, and the send and delivery callbacks only call the superclass.
 */
package com.brivovik.im.third_party.HW;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import app.ui.text.TextHelper;
import app.common.debug.log.Logger2;
import app.push.core.message.dispatch.PushDispatcher;
import app.util2.Utils;

import java.util.HashMap;

/**
 * 华为推送消息服务
 */
public class YSBHWPushMessageService extends HmsMessageService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The superclass is called before the null check, so it sees every message, including a
        // null one.
        super.onMessageReceived(message);

        // A null message is dropped before logging.
        if (message == null) {
            return;
        }

        StringBuilder aLogger2Builder = TextHelper.newBuilderAppend("华为推送收到透传消息，内容为->");
        aLogger2Builder.append("\n get Data: ").append(message.getData());
        aLogger2Builder.append("\n getFrom: ").append(message.getFrom());
        aLogger2Builder.append("\n getTo: ").append(message.getTo());
        aLogger2Builder.append("\n getMessageId: ").append(message.getMessageId());
        aLogger2Builder.append("\n getSendTime: ").append(message.getSentTime());
        aLogger2Builder.append("\n getDataMap: ").append(message.getDataOfMap());
        aLogger2Builder.append("\n getMessageType: ").append(message.getMessageType());
        aLogger2Builder.append("\n getTtl: ").append(message.getTtl());
        aLogger2Builder.append("\n getToken: ").append(message.getToken());

        String content = aLogger2Builder.toString();
        Logger2.log(YSBHWPushMessageService.class, content, false);
        // The map is copied into a new HashMap so the envelope holds its own concrete,
        // serializable map rather than the SDK's map object.
        PushDispatcher.dispatch(this, Utils.createPassThroughMessage(new HashMap<>(message.getDataOfMap()), null));
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger2.log(YSBHWPushMessageService.class, "华为推送 收到新token -> " + token, false);
        // TextUtils.isEmpty rejects both null and "", so neither kind of token reaches the
        // dispatcher.
        if (!TextUtils.isEmpty(token)) {
            PushDispatcher.dispatch(this, token);
        }
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    @Override
    public void onMessageDelivered(String s, Exception e) {
        super.onMessageDelivered(s, e);
    }


    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        // String.valueOf turns a null exception into the text "null" instead of throwing, so
        // logging cannot fail here.
        String tempError = String.valueOf(e);
        Logger2.log(YSBHWPushMessageService.class, "华为推送 获取token失败 -> " + tempError, false);
    }

    @Override
    public void onTokenError(Exception e, Bundle extras) {
        super.onTokenError(e, extras);
        String tempError = String.valueOf(e);
        Logger2.log(YSBHWPushMessageService.class, "华为推送 获取token失败 -> " + tempError, false);
    }


    @Override
    public void onNewToken(String token, Bundle extras) {
        // Same handling as the single-argument onNewToken; the extras go only to the superclass.
        super.onNewToken(token, extras);
        Logger2.log(YSBHWPushMessageService.class, "华为推送 收到新token -> " + token, false);
        if (!TextUtils.isEmpty(token)) {
            PushDispatcher.dispatch(this, token);
        }
    }
}
