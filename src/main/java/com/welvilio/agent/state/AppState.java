package com.welvilio.agent.state;

/** Whether the app has a started Activity. */
public enum AppState {
    FOREGROUND,
    BACKGROUND
}
