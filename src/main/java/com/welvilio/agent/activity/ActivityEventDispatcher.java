/*
 * Keeps one process-wide list of listeners and, for each event it is given, calls both callbacks
 * of every listener in registration order.
 */
package com.welvilio.agent.activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each Activity event to the registered listeners, on the thread that reports it.
 */
public final class ActivityEventDispatcher {

    private static final ActivityEventDispatcher INSTANCE = new ActivityEventDispatcher();

    /**
     * Copy-on-write, so a register or unregister during a dispatch does not disturb the loop,
     * which walks the list as it was when dispatch began.
     */
    private final List<ActivityEventListener> listeners = new CopyOnWriteArrayList<>();

    public static ActivityEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(ActivityEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(ActivityEventListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(ActivityEvent event) {
        for (ActivityEventListener listener : listeners) {
            // An exception thrown by a listener propagates out of dispatch, and the later
            // listeners miss that event.
            listener.onActionEvent(event);
            listener.onActivityEvent(event);
        }
    }
}
