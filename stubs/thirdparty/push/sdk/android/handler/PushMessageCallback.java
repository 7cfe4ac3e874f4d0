// Stand-in of the Alibaba push SDK's message handler internals (imported by app.util.AppUtils under
// renamed names; the SDK is not served on Maven Central): only the members AppUtils uses. It
// reaches no push server.
package thirdparty.push.sdk.android.handler;

import android.content.Context;

import thirdparty.push.sdk.android.handler.message.CustomMessage;

/** The app's receiver of push messages and notification actions. */
public interface PushMessageCallback {
    void onNotificationReceivedWithoutShow(Context context, String title, String summary, String extraMap,
                                           int openType, String openActivity, String openUrl);

    void onMessageArrived(Context context, CustomMessage message);

    void onNotificationOpened(Context context, String title, String summary, String extraMap, int openType);

    void onNotificationRemoved(Context context, String title, String summary, String extraMap, int openType,
                               String messageId);
}
