// Stand-in of the Alibaba push SDK's message handler internals (imported by app.util.AppUtils under
// renamed names; the SDK is not served on Maven Central): only the members AppUtils uses. It
// reaches no push server.
package thirdparty.push.sdk.android.handler;

/** The handler's shared state: its log, the do-not-disturb window and the arrival reporter (none). */
public final class PushHandlerState {
    public static final PushLogger logger = new PushLogger("AgooPushHandler");
    public static final DoNotDisturbSetting doNotDisturb = new DoNotDisturbSetting();
    public static PushArriveReporter arriveReporter;

    private PushHandlerState() {
    }
}
