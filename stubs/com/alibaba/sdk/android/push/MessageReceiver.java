// Stand-in of the Alibaba push SDK's message receiver (not served on Maven Central). The SDK's
// receiver turns its broadcasts into the callbacks below; no push channel reaches this stand-in,
// so it receives nothing and builds no notification of its own (customNotificationUI: null).
package com.alibaba.sdk.android.push;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onMessage(Context context, CPushMessage message) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    public void onNotificationRemoved(Context context, String messageId) {
    }

    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                            int openType, String openActivity, String openUrl) {
    }

    /** The notification to show for a push with these extras; null leaves it to the SDK. */
    public Notification customNotificationUI(Context context, Map<String, String> extraMap) {
        return null;
    }
}
