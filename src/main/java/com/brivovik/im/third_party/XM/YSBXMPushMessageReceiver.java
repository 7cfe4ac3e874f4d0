/*
 * Receives Xiaomi push callbacks, keeps the latest routing values in public fields, and forwards
 * messages and the registration ID to PushDispatcher. Pass-through, arrived and clicked callbacks
 * store the message content and one of topic, alias or user account, log the content and dispatch
 * an envelope. Pass-through messages use the pass-through wrapper, arrivals use type 3, and clicks
 * use type 4 and also start ThirdPartyNotifyActivity. Command results update the fields only on
 * result code 0. A successful register result is the only path that dispatches the ID.
 */
package com.brivovik.im.third_party.XM;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.brivovik.im.third_party.ThirdPartyNotifyActivity;

import app.ui.text.TextHelper;
import app.common.debug.log.Logger2;
import app.util2.Utils;
import app.push.core.message.dispatch.PushDispatcher;
import app.push.core.message.envelope.PushEnvelope;

import java.io.Serializable;
import java.util.List;

@Keep
public class YSBXMPushMessageReceiver extends PushMessageReceiver {

    /**
     * These fields hold the most recent values seen by this receiver instance; the callbacks write
     * them and nothing in this class reads them back.
     */
    public String mRegId;
    public long mResultCode = -1;
    public String mReason;
    public String mCommand;
    public String mMessage;
    public String mTopic;
    public String mUserAccount;
    public String mStartTime;
    public String mEndTime;
    public String mAlias;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        // Only the first non-empty value among topic, alias and user account is stored, in that
        // order, and the other fields keep their old values. Example: a message with topic "news"
        // and alias "a" sets mTopic only.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        StringBuilder aLogger2Builder = TextHelper.newBuilderAppend("收到透传消息->");
        aLogger2Builder.append(mMessage);
        String content = aLogger2Builder.toString();
        Logger2.log(YSBXMPushMessageReceiver.class, content, false);
        //透传消息。(统一封装的透传消息。)
        PushEnvelope messageData = Utils.createPassThroughMessage((Serializable) message, null);
        PushDispatcher.dispatch(context, messageData);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {


        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        StringBuilder aLogger2Builder = TextHelper.newBuilderAppend("收到通知栏消息->");
        aLogger2Builder.append(mMessage);
        String content = aLogger2Builder.toString();
        Logger2.log(YSBXMPushMessageReceiver.class, content, false);

        // Arrivals use type 3 with the label "notificationMessage" and start no activity; the
        // envelope goes only to the dispatcher.
        PushEnvelope messageData = Utils.createMessage(3, "notificationMessage", message, null);
        //收到自定义消息。
        PushDispatcher.dispatch(context, messageData);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        StringBuilder aLogger2Builder = TextHelper.newBuilderAppend("点击通知栏消息->");
        aLogger2Builder.append(mMessage);
        String content = aLogger2Builder.toString();
        Logger2.log(YSBXMPushMessageReceiver.class, content, false);
        //系统通知被点击。
        Intent aIntent = new Intent(context, ThirdPartyNotifyActivity.class);
        //自定义消息模板。
        PushEnvelope aCustomMessage = Utils.createMessage(4, "notificationMessageClicked", message, null);
        aIntent.putExtra("from_self_message", (Parcelable) aCustomMessage);
        // FLAG_ACTIVITY_NEW_TASK is needed because the start uses the application context rather
        // than an activity.
        aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(aIntent);
        String appActivityName = ThirdPartyNotifyActivity.class.getName();
        Logger2.log(YSBXMPushMessageReceiver.class, "拉起页面->" + appActivityName, false);

        // The same envelope that went into the intent is dispatched after the activity start.
        PushDispatcher.dispatch(context, aCustomMessage);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list gives null for the missing positions. Example: a register
        // result with one argument gives cmdArg1 as the ID and cmdArg2 as null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        StringBuilder aLogger2Builder = TextHelper.newBuilderTriple("收到命令返回->", command, " 结果是->");
        // Result code 0 counts as success: the log then shows the first argument; any other code
        // logs a failure text.
        if (message.getResultCode() == 0) {
            aLogger2Builder.append(cmdArg1);
        } else {
            aLogger2Builder.append("失败");
        }
        String content = aLogger2Builder.toString();
        Logger2.log(YSBXMPushMessageReceiver.class, content, false);
        // Each recognised command copies the first argument into its field, but only on success;
        // unrecognised commands change no field.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;

            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Only a successful register result sends the ID to PushDispatcher, as a plain string, the
        // same form the HMS service uses for its token. A failed or non-register result is neither
        // logged nor dispatched.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
                StringBuilder aLogger2Builder = TextHelper.newBuilderAppend("收到token->");
                aLogger2Builder.append(mRegId);
                String content = aLogger2Builder.toString();
                Logger2.log(YSBXMPushMessageReceiver.class, content, false);
                PushDispatcher.dispatch(context, mRegId);
            }
        }

    }
}
