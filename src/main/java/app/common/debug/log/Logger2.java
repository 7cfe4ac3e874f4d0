package app.common.debug.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's debug log: writes to the Android log under the caller's class name and passes each
 * line on to the listeners.
 */
public final class Logger2 {

    /**
     * Gets every line that is logged, on the thread that logs it.
     */
    public interface Listener {
        void onLog(String tag, String msg);
    }

    public static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private Logger2() {
    }

    /**
     * error: true writes the line at error level, false at debug level.
     */
    public static void log(Class<?> cls, String msg, boolean error) {
        String tag = cls.getSimpleName();
        if (error) {
            Log.e(tag, msg);
        } else {
            Log.d(tag, msg);
        }
        for (Listener listener : listeners) {
            listener.onLog(tag, msg);
        }
    }

    public static void log(Class<?> cls, Throwable e) {
        log(cls, Log.getStackTraceString(e), true);
    }

    public static void logPageOpen(Class<?> cls, String page, boolean error) {
        log(cls, "page open: " + page, error);
    }
}
