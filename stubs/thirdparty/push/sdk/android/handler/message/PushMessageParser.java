// Stand-in of the Alibaba push SDK's message handler internals (imported by app.util.AppUtils under
// renamed names; the SDK is not served on Maven Central): only the members AppUtils uses. It
// reaches no push server.
package thirdparty.push.sdk.android.handler.message;

import android.text.TextUtils;

import java.util.Map;

/** Reads push messages from their parameters. */
public class PushMessageParser {

    /** The notification of the parameters, or null without a title. */
    public NotificationMessage parseNotification(Map<String, String> params, String appKey, String messageId) {
        String title = params.get("title");
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        NotificationMessage message = new NotificationMessage();
        message.messageId = messageId;
        message.title = title;
        message.summary = params.get("summary");
        message.extraMap = params.get("ext");
        message.openActivity = params.get("activity");
        message.openUrl = params.get("url");
        try {
            message.openType = Integer.parseInt(params.get("open_type"));
        } catch (NumberFormatException e) {
            message.openType = 1;
        }
        return message;
    }

    /** The custom message of the parameters. */
    public CustomMessage parseCustomMessage(Map<String, String> params, String appKey, String messageId) {
        CustomMessage message = new CustomMessage();
        message.messageId = messageId;
        message.appId = appKey;
        message.title = params.get("title");
        message.content = params.get("content");
        return message;
    }
}
