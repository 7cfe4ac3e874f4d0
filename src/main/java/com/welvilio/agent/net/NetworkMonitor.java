package com.welvilio.agent.net;

import com.welvilio.agent.netmonitor.NetworkDispatcher;

/**
 * The start-up service's way in to the network records; its listeners join the
 * NetworkDispatcher's.
 */
public final class NetworkMonitor {

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void register(NetworkListener listener) {
        NetworkDispatcher.getInstance().register(listener);
    }

    public void unregister(NetworkListener listener) {
        NetworkDispatcher.getInstance().unregister(listener);
    }
}
