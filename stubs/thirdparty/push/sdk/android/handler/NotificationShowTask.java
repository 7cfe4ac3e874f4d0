// Stand-in of the Alibaba push SDK's message handler internals (imported by app.util.AppUtils under
// renamed names; the SDK is not served on Maven Central): only the members AppUtils uses. It
// reaches no push server.
package thirdparty.push.sdk.android.handler;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import thirdparty.push.sdk.android.handler.message.NotificationMessage;
import thirdparty.push.sdk.android.handler.message.PushMessageParser;

/** Shows the notification built for a notification message. */
public class NotificationShowTask {
    public final NotificationMessage message;
    public final PushMessageParser parser;
    public final Context context;
    public final PushMessageCallback userCallback;

    public NotificationShowTask(NotificationMessage message, PushMessageParser parser, Context context,
                                PushMessageCallback userCallback) {
        this.message = message;
        this.parser = parser;
        this.context = context;
        this.userCallback = userCallback;
    }

    /** Posts the notification under the message's id; nothing without one. */
    public void show(Notification notification) {
        if (notification == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(String.valueOf(message.messageId).hashCode(), notification);
        }
    }
}
