package com.welvilio.agent.config;

import com.welvilio.agent.android.Welvilio;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Switches of the agent's own logging: LogUtil writes while logEnabled is set, AndroidLogger
 * writes to logcat while logcatEnabled is, and FileLogger hands each error to the exception
 * callback when one is set.
 */
public final class AgentConfig {

    private static final AgentConfig INSTANCE = new AgentConfig();

    public final AtomicBoolean logEnabled = new AtomicBoolean(false);
    public final AtomicBoolean logcatEnabled = new AtomicBoolean(false);
    public volatile Welvilio.ExceptionCallback exceptionCallback;

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    public boolean isLogcatEnabled() {
        return logcatEnabled.get();
    }

    public Welvilio.ExceptionCallback getExceptionCallback() {
        return exceptionCallback;
    }
}
