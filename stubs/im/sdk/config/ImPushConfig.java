// Stand-in of the IM client SDK (not served on Maven Central): the vendor push keys and channel.
package im.sdk.config;

public class ImPushConfig {
    public final String xiaomiId;
    public final String xiaomiKey;
    public final String oppoAppKey;
    public final String oppoAppSecret;
    public final PushChannel channel;

    public ImPushConfig(String xiaomiId, String xiaomiKey, String oppoAppKey, String oppoAppSecret,
                        PushChannel channel) {
        this.xiaomiId = xiaomiId;
        this.xiaomiKey = xiaomiKey;
        this.oppoAppKey = oppoAppKey;
        this.oppoAppSecret = oppoAppSecret;
        this.channel = channel;
    }
}
