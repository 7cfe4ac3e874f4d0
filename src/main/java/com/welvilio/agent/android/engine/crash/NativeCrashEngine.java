package com.welvilio.agent.android.engine.crash;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of native crashes. Catching a native crash takes the agent's native
 * library, which is not among the sources; without it no native crash is reported.
 */
public final class NativeCrashEngine {

    private static final NativeCrashEngine INSTANCE = new NativeCrashEngine();

    private final List<NativeCrashListener> listeners = new CopyOnWriteArrayList<>();

    public static NativeCrashEngine getInstance() {
        return INSTANCE;
    }

    public void registerService(NativeCrashListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterService(NativeCrashListener listener) {
        listeners.remove(listener);
    }
}
