package app.main.lib.biz.home.helper;

import android.os.Handler;
import android.os.Looper;

/** Runs the home screen's tasks on the main thread, after what it is doing now. */
public final class HomeTaskExecutor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HomeTaskExecutor() {
    }

    public static void execute(Runnable task) {
        MAIN.post(task);
    }
}
