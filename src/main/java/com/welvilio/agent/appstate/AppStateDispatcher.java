/*
 * Fans foreground and background changes out to listeners held in a copy-on-write list. dispatch
 * walks a snapshot, so a listener may register or unregister while a change is being sent.
 */
package com.welvilio.agent.appstate;

import com.welvilio.agent.state.AppState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each change between foreground and background to the registered listeners.
 */
public final class AppStateDispatcher {

    private static final AppStateDispatcher INSTANCE = new AppStateDispatcher();

    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();

    public static AppStateDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Null and already registered listeners are ignored, so a listener is told once per change.
     */
    public void register(AppStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(AppStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners run on the caller's thread in registration order.
     */
    public void dispatch(AppState state) {
        for (AppStateListener listener : listeners) {
            listener.onAppStateChanged(state);
        }
    }
}
