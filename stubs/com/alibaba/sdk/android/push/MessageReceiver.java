// Stand-in of the Alibaba push SDK's message receiver (not served on Maven Central). The SDK's
// receiver turns its broadcasts into the callbacks below: a notification opened or removed (the
// broadcasts that the SDK's MsgService sends), and a notification push that a channel brings
// (handleNotification: onNotification, then customNotificationUI for the notification to show).
// Its own notification (customNotificationUI) shows the push's title and summary; a tap on it goes
// to the SDK's MsgService as a notification_open. No push channel reaches this stand-in by itself.
package com.alibaba.sdk.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    private static int nextRequest = 1;

    /** The title and summary of the notification push being handed on. */
    private String title;
    private String summary;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                    intent.getStringExtra("extraMap"));
        } else if (ACTION_NOTIFICATION_REMOVED.equals(intent.getAction())) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        }
    }

    /** A notification push: the receiver hears it, then gives the notification to show (may be null). */
    public Notification handleNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        this.title = title;
        this.summary = summary;
        onNotification(context, title, summary, extraMap);
        return customNotificationUI(context, extraMap);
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

    /**
     * The notification of the push being handed on: its title and summary, on the app's first
     * notification channel; a tap opens it through the SDK's MsgService. Null when no push is
     * being handed on.
     */
    public Notification customNotificationUI(Context context, Map<String, String> extraMap) {
        if (title == null && summary == null) {
            return null;
        }
        String extras = new Gson().toJson(extraMap);
        Intent realIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (realIntent == null) {
            realIntent = new Intent();
        }
        realIntent.putExtra("msgId", extraMap == null ? null : extraMap.get("msgId"));
        realIntent.putExtra("title", title);
        realIntent.putExtra("summary", summary);
        realIntent.putExtra("extraMap", extras);
        Intent open = new Intent("com.alibaba.sdk.android.push.NOTIFY_ACTION");
        open.setClassName(context, "com.aliyun.ams.emas.push.MsgService");
        open.putExtra("action_type", "notification_open");
        open.putExtra("realIntent", realIntent);
        PendingIntent tap = PendingIntent.getService(context, nextRequest++, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<NotificationChannel> channels = manager.getNotificationChannels();
        String channel = channels.isEmpty() ? "" : channels.get(0).getId();
        return new NotificationCompat.Builder(context, channel)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(summary)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
    }
}
