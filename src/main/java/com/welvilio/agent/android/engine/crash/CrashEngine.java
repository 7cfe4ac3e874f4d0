package com.welvilio.agent.android.engine.crash;

import com.welvilio.agent.crashcallback.JavaCrashCallBackData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Catches the uncaught Java exceptions: from the first listener on it stands before the handler
 * that was installed, tells its listeners, then hands the exception on to that handler.
 */
public final class CrashEngine implements Thread.UncaughtExceptionHandler {

    private static final CrashEngine INSTANCE = new CrashEngine();

    private final List<JavaCrashListener> listeners = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler previous;
    private boolean installed;

    public static CrashEngine getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(JavaCrashListener listener) {
        if (!installed) {
            installed = true;
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(JavaCrashListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        JavaCrashCallBackData data = new JavaCrashCallBackData(thread, throwable);
        for (JavaCrashListener listener : listeners) {
            try {
                listener.onSessionEvent(data);
            } catch (Throwable ignored) {
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
