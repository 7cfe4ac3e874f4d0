package app.home.banner;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts the home screen's start-up work to the main thread at its moment: at once (start-up,
 * resume), after a delay, after the first screen is drawn (deferred) or when the main thread has
 * nothing else to do (idle).
 */
public class HomeBannerHelper {

    /** Deferred work waits this long, so that the first screen is drawn before it runs. */
    private static final long DEFERRED_DELAY_MS = 1000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postStartup(Runnable task) {
        MAIN.post(task);
    }

    public static void postResume(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(int delayMillis, Runnable task) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void postDeferred(Runnable task) {
        MAIN.postDelayed(task, DEFERRED_DELAY_MS);
    }

    /** Runs task once the main thread's queue is empty. */
    public static void postIdle(Runnable task) {
        MAIN.post(() -> Looper.myQueue().addIdleHandler(() -> {
            task.run();
            return false;
        }));
    }
}
