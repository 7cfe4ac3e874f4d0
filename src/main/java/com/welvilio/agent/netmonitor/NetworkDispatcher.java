/*
 * Passes each finished network request to every registered listener on the caller's thread,
 * calling onNetworkRecord and then onNetworkEvent on each listener before moving to the next.
 */
package com.welvilio.agent.netmonitor;

import com.welvilio.agent.net.NetworkListener;
import com.welvilio.agent.network.NetworkRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each finished network request to the registered listeners.
 */
public final class NetworkDispatcher {

    private static final NetworkDispatcher INSTANCE = new NetworkDispatcher();

    private final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();

    public static NetworkDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(NetworkListener listener) {
        // Nulls are ignored, and the contains check keeps a listener from being added twice, which
        // would have it called twice per request.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(NetworkListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(NetworkRecord record) {
        // The copy-on-write list iterates over a snapshot, so a listener that registers or
        // unregisters during dispatch does not disturb this loop.
        for (NetworkListener listener : listeners) {
            listener.onNetworkRecord(record);
            listener.onNetworkEvent(record);
        }
    }
}
