// Stand-in of the IM client SDK (not served on Maven Central): the IM client, one instance kept in
// instance. It records its delegate, listeners and observers; it reaches no IM server.
package im.client;

import im.sdk.config.ImListener;
import im.sdk.core.ImAppCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImClient {
    public static ImClient instance;

    public ImAppCallback delegate;
    public final List<ImListener> listeners = new CopyOnWriteArrayList<>();
    public final List<Object> observers = new CopyOnWriteArrayList<>();

    public static void addListener(ImListener listener) {
        instance.listeners.add(listener);
    }
}
