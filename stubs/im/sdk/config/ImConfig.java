// Stand-in of the IM client SDK (not served on Maven Central): the IM configuration.
package im.sdk.config;

public class ImConfig {
    public final boolean debug;
    public final ImPushConfig pushConfig;
    public final Object callbacks;
    public final ImListener listener;

    public ImConfig(boolean debug, ImPushConfig pushConfig, Object callbacks, ImListener listener) {
        this.debug = debug;
        this.pushConfig = pushConfig;
        this.callbacks = callbacks;
        this.listener = listener;
    }
}
