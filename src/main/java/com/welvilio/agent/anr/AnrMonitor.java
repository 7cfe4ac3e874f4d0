/*
 * Detects a blocked main thread by polling. start launches a watchdog thread that loops in watch:
 * it posts a tick that stamps lastTick on the main looper, then checks the stamp one timeout
 * later. report builds the log and hands it to the listeners on the watchdog thread. start and
 * stop hand over through the watchdog field, which the loop compares with its own thread.
 */
package com.welvilio.agent.anr;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.welvilio.agent.android.business.entity.ANRLogBean;
import com.welvilio.agent.stackdump.ThreadDumper;
import com.welvilio.agent.util.NamedThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the main thread: a watchdog thread posts a tick to the main looper every interval;
 * when a tick has not run after TIMEOUT_MS, the main thread's stack goes to the listeners as an
 * ANRLogBean (once per stall).
 */
public final class AnrMonitor {

    public static final long TIMEOUT_MS = 5000L;

    public interface Listener {
        void onAnrLog(ANRLogBean anrLog);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Uptime of the last tick the main looper ran; start seeds it with the current uptime.
     */
    private volatile long lastTick;
    private volatile NamedThread watchdog;

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        if (watchdog != null) {
            return;
        }
        lastTick = SystemClock.uptimeMillis();
        watchdog = new NamedThread("BR-ANR-Watchdog") {
            @Override
            public void run() {
                watch(this);
            }
        };
        watchdog.start();
    }

    /**
     * Clearing the field ends the loop at its next check even if the interrupt is missed; a later
     * start makes a new thread, and the old one exits because it is no longer the watchdog.
     */
    public synchronized void stop() {
        if (watchdog != null) {
            watchdog.interrupt();
            watchdog = null;
        }
    }

    private void watch(Thread self) {
        boolean reported = false;
        while (watchdog == self) {
            long posted = SystemClock.uptimeMillis();
            mainHandler.post(() -> lastTick = SystemClock.uptimeMillis());
            try {
                Thread.sleep(TIMEOUT_MS);
            } catch (InterruptedException e) {
                return;
            }
            // The tick posted this round has not run if lastTick is older than the post time; e.g.
            // posted at 10000 ms with lastTick still 9990 after the sleep is a stall. reported
            // limits a stall to one report, and a tick that runs clears it.
            boolean stalled = lastTick < posted;
            if (stalled && !reported) {
                reported = true;
                report();
            } else if (!stalled) {
                reported = false;
            }
        }
    }

    private void report() {
        ANRLogBean bean = new ANRLogBean();
        bean.mAnrThread = Looper.getMainLooper().getThread().getName();
        bean.mAnrType = "main thread blocked";
        bean.mAnrMessage = "main thread did not answer for " + TIMEOUT_MS + " ms";
        bean.mAnrTrace = ThreadDumper.dumpMainThread(true);
        // Every listener gets the same bean, on the watchdog thread.
        for (Listener listener : listeners) {
            listener.onAnrLog(bean);
        }
    }
}
