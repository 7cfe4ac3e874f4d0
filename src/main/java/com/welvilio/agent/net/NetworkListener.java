package com.welvilio.agent.net;

import com.welvilio.agent.network.NetworkRecord;

/**
 * Receives finished network requests (onNetworkRecord for the start-up service, onNetworkEvent
 * for the interactive-time monitor; each overrides its own).
 */
public interface NetworkListener {

    default void onNetworkRecord(NetworkRecord record) {
    }

    default void onNetworkEvent(NetworkRecord record) {
    }
}
