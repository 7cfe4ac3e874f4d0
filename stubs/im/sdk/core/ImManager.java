// Stand-in of the IM client SDK (not served on Maven Central): the IM manager. It holds the
// configuration and application that the app sets and records the listeners, each once.
package im.sdk.core;

import android.app.Application;

import im.sdk.config.ImConfig;
import im.sdk.config.ImListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImManager {
    private static final ImManager INSTANCE = new ImManager();

    public ImConfig mImConfig;
    public Application mApplication;
    public boolean initialized;
    public final List<ImListener> listeners = new CopyOnWriteArrayList<>();

    public static ImManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(ImListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
