package com.welvilio.agent.method;

/**
 * Receives traced method events. onEventRecorded gets every event, onJsEvent the same events for
 * the interactive-time monitor, and onIdle is called when the dispatcher has no event left.
 */
public interface MethodEventListener {

    default void onEventRecorded(MethodEvent event) {
    }

    default void onJsEvent(MethodEvent event) {
    }

    default void onIdle() {
    }
}
