package com.welvilio.agent.method;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each traced method event to the registered listeners, on the thread that reports it; as
 * nothing is queued, each listener is then idle.
 */
public final class MethodEventDispatcher {

    private static final MethodEventDispatcher INSTANCE = new MethodEventDispatcher();

    private final List<MethodEventListener> listeners = new CopyOnWriteArrayList<>();

    public static MethodEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(MethodEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(MethodEventListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(MethodEvent event) {
        for (MethodEventListener listener : listeners) {
            listener.onEventRecorded(event);
            listener.onJsEvent(event);
            listener.onIdle();
        }
    }
}
