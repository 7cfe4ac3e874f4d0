// Stand-in of the Alibaba push SDK's message handler internals (imported by app.util.AppUtils under
// renamed names; the SDK is not served on Maven Central): only the members AppUtils uses. It
// reaches no push server.
package thirdparty.push.sdk.android.handler;

import android.app.Notification;
import android.content.Context;

import java.util.Map;

/** Decides whether and how a notification message is shown. */
public interface NotificationUiCallback {
    boolean showNotificationNow(Context context, Map<String, String> params);

    Notification customNotificationUI(Context context, Map<String, String> params);
}
