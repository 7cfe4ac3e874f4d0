package app.kit.sales.base.web.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.webview.event.WebEvent;
import app.webview.event.WebEventHandler;

/**
 * The web events of one page: each posted event goes to the listeners on the main thread (the
 * page's bridge posts from its own thread). Without listeners (the screen has closed) it is dropped.
 */
public class EventBus implements WebEventHandler {
    public List<WebEventListener> listeners;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final WebEvent event) {
        mainHandler.post(() -> {
            List<WebEventListener> current = listeners;
            if (current == null) {
                return;
            }
            for (WebEventListener listener : new ArrayList<>(current)) {
                listener.onWebEvent(event);
            }
        });
    }
}
