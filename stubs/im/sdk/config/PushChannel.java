// Stand-in of the IM client SDK (not served on Maven Central): the notification channel of IM
// pushes.
package im.sdk.config;

public class PushChannel {
    public final String id;
    public final String name;
    public final String description;

    public PushChannel(String id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }
}
