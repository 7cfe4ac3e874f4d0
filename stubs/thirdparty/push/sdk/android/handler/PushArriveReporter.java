// Stand-in of the Alibaba push SDK's message handler internals (imported by app.util.AppUtils under
// renamed names; the SDK is not served on Maven Central): only the members AppUtils uses. It
// reaches no push server.
package thirdparty.push.sdk.android.handler;

import android.content.Context;

/** Reports that a push message arrived. */
public interface PushArriveReporter {
    void reportPushArrive(Context context, String messageId, int messageType);
}
