package com.welvilio.agent.activity;

/**
 * Receives Activity lifecycle events. The interactive-time monitor reads them as actions
 * (onActionEvent), the start-up service as lifecycle (onActivityEvent); each overrides its own.
 */
public interface ActivityEventListener {

    default void onActionEvent(ActivityEvent event) {
    }

    default void onActivityEvent(ActivityEvent event) {
    }
}
