/*
 * Handles vivo notification clicks and registration IDs. On a click, the UPSNotificationMessage is
 * converted to a VivoMessageModel through a JSON round trip. The model is wrapped in a type 4
 * envelope labelled "notificationMessageClicked". That envelope is put on an intent that opens
 * ThirdPartyNotifyActivity, and the same envelope is also sent through PushDispatcher. The
 * registration ID is only logged.
 */
package com.brivovik.im.third_party.VIVO;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.brivovik.im.third_party.ThirdPartyNotifyActivity;

import app.common.debug.log.Logger2;
import framework.model.ApiResponseData;
import app.util2.Utils;
import app.push.core.message.dispatch.PushDispatcher;
import app.push.core.message.envelope.PushEnvelope;
import app.push.core.message.vivo.VivoMessageModel;

public class YSBVIVOPushMessageReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        ApiResponseData model = new VivoMessageModel();

        String json = Utils.toJson(msg);
        model.setModelByJson(json);

        String aNotifyMessage = msg.getContent();
        //系统通知被点击。
        Logger2.log(YSBVIVOPushMessageReceiver.class, "点击通知栏消息->" + aNotifyMessage, false);
        Intent aIntent = new Intent(context, ThirdPartyNotifyActivity.class);
        //自定义消息模板。
        PushEnvelope aCustomMessage = Utils.createMessage(4, "notificationMessageClicked", model, null);
        // The Parcelable cast requires the envelope type to be parcelable so it can travel in the
        // intent.
        aIntent.putExtra("from_self_message", (Parcelable) aCustomMessage);
        // FLAG_ACTIVITY_NEW_TASK is required because the start uses the application context, which
        // has no activity task of its own.
        aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(aIntent);
        String appActivityName = ThirdPartyNotifyActivity.class.getName();
        Logger2.log(YSBVIVOPushMessageReceiver.class, "拉起页面->" + appActivityName, false);

        // Dispatch runs after the activity start and passes the same envelope object the intent
        // carries.
        PushDispatcher.dispatch(context, aCustomMessage);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // Unlike the Xiaomi and HMS receivers, the ID is not dispatched.
        Logger2.log(YSBVIVOPushMessageReceiver.class, "收到token->" + regId, false);
    }
}
