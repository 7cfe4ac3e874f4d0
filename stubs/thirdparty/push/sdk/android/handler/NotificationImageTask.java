// Stand-in of the Alibaba push SDK's message handler internals (imported by app.util.AppUtils under
// renamed names; the SDK is not served on Maven Central): only the members AppUtils uses. It
// reaches no push server.
package thirdparty.push.sdk.android.handler;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

/**
 * Shows a notification that names an image. The stand-in loads no image (it reaches no server): it
 * builds the notification and shows it on the handler's thread (here, without one).
 */
public class NotificationImageTask implements Runnable {
    private final NotificationUiCallback callback;
    private final Context context;
    private final Map<String, String> params;
    private final Handler handler;
    private final NotificationShowTask showTask;

    public NotificationImageTask(NotificationUiCallback callback, Context context, Map<String, String> params,
                                 Handler handler, NotificationShowTask showTask) {
        this.callback = callback;
        this.context = context;
        this.params = params;
        this.handler = handler;
        this.showTask = showTask;
    }

    @Override
    public void run() {
        Runnable show = () -> showTask.show(callback.customNotificationUI(context, params));
        if (handler != null) {
            handler.post(show);
        } else {
            show.run();
        }
    }
}
