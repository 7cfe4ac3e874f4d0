// Stand-in of the Alibaba push SDK's message handler internals (imported by app.util.AppUtils under
// renamed names; the SDK is not served on Maven Central): only the members AppUtils uses. It
// reaches no push server.
package thirdparty.push.sdk.android.handler.message;

/** A notification message as the parser reads it. */
public class NotificationMessage {
    public String messageId;
    public String title;
    public String summary;
    public String extraMap;
    public int openType;
    public String openActivity;
    public String openUrl;
}
