package app.core.base.feature.im.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Shows the IM's notifications in the status bar, each under its own id.
 */
public class NotificationHelper {

    private static final NotificationHelper INSTANCE = new NotificationHelper();

    private int nextId = 1;

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    /** Shows the notification; a null one shows nothing. */
    public synchronized void showNotification(Context context, Notification notification) {
        if (context == null || notification == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(nextId++, notification);
        }
    }
}
