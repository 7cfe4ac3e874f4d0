/*
 * Forwards uncaught Java exceptions to its listeners and then to the handler that was the default
 * before it. The first addListener call makes the engine the process default handler and remembers
 * the previous one. uncaughtException builds one JavaCrashCallBackData, hands it to every listener
 * and then passes the exception on. buildCrashLog turns such data into the crash log.
 */
package com.welvilio.agent.android.engine.crash;

import android.util.Log;

import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.business.entity.CrashLogBean;
import com.welvilio.agent.core.ActivityRefresher;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.crashcallback.JavaCrashCallBackData;
import com.welvilio.agent.device.DeviceStateProvider;
import com.welvilio.agent.usertrack.UserTrackRecorder;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Catches the uncaught Java exceptions: from the first listener on it stands before the handler
 * that was installed, tells its listeners, then hands the exception on to that handler.
 */
public final class CrashEngine implements Thread.UncaughtExceptionHandler {

    private static final CrashEngine INSTANCE = new CrashEngine();

    private final List<JavaCrashListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Captured once, at install time; when no default handler existed it is null, and nothing runs
     * after the listeners.
     */
    private Thread.UncaughtExceptionHandler previous;
    private boolean installed;

    public static CrashEngine getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(JavaCrashListener listener) {
        // The installed flag stops a second addListener from installing again, which would make
        // previous point at this engine and recurse on each crash.
        if (!installed) {
            installed = true;
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener does not uninstall the engine; it stays the default handler even with no
     * listeners.
     */
    public void removeListener(JavaCrashListener listener) {
        listeners.remove(listener);
    }

    /**
     * The crash log that the configuration server gets (ConfigReporter.sendCrashConfig): the
     * exception, its thread, the device state, the app versions and the user's recent track.
     */
    public static CrashLogBean buildCrashLog(JavaCrashCallBackData data) {
        CrashLogBean crash = new CrashLogBean();
        // Milliseconds times 1000 gives microseconds, e.g. 1500 ms becomes 1500000 us.
        crash.mCrashTime = System.currentTimeMillis() * 1000;
        crash.mCrashStartTimeUS = TimeConverter.currentTimeUs();
        crash.mCrashId = UUID.randomUUID().toString();
        // With no throwable, the name, cause and dump stay null.
        if (data.mThrowable != null) {
            crash.mErrorName = data.mThrowable.getClass().getName();
            crash.mCausedBy = "Cause by: " + data.mThrowable.getMessage();
            crash.mErrorDump = Log.getStackTraceString(data.mThrowable);
        }
        if (data.mCrashThread != null) {
            crash.mThreadId = data.mCrashThread.getId();
            crash.mThreadName = data.mCrashThread.getName();
        }
        crash.mDeviceStateInfo = DeviceStateProvider.getInstance().getDeviceStateInfo();
        crash.mSdkVersion = Agent.getAgentVersion();
        crash.mLastAppVersion = ActivityRefresher.getLastAppVersion();
        crash.mUserTrack = UserTrackRecorder.getInstance().getTracksWithCurrent();
        return crash;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        JavaCrashCallBackData data = new JavaCrashCallBackData(thread, throwable);
        for (JavaCrashListener listener : listeners) {
            // Each listener is isolated: one that throws any Throwable is skipped, so the other
            // listeners and the previous handler still run.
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
