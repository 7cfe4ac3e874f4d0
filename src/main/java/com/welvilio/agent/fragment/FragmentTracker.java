package com.welvilio.agent.fragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each Fragment event to the registered listeners and keeps the fragment last resumed.
 */
public final class FragmentTracker {

    private static final FragmentTracker INSTANCE = new FragmentTracker();

    private static volatile String lastResumedFragment;

    private final List<FragmentEventListener> listeners = new CopyOnWriteArrayList<>();

    public static FragmentTracker getInstance() {
        return INSTANCE;
    }

    /** Class name of the fragment whose onResume ran last, null before any. */
    public static String getLastResumedFragment() {
        return lastResumedFragment;
    }

    public void register(FragmentEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(FragmentEventListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(FragmentEvent event) {
        if (event.getPhase() == 0 && FragmentEvent.ON_RESUME.equals(event.getEventName())) {
            lastResumedFragment = event.getFragmentName();
        }
        for (FragmentEventListener listener : listeners) {
            listener.onFragmentEvent(event);
        }
    }
}
