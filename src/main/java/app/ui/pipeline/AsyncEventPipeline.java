package app.ui.pipeline;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A serial task queue on its own named thread: posted tasks run one at a time, in the order they
 * were posted, off the main thread.
 */
public class AsyncEventPipeline {

    private final HandlerThread thread;
    private final Handler handler;

    public AsyncEventPipeline(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    /**
     * Stops the thread once the tasks already posted have run; tasks posted later do not run.
     */
    public void quit() {
        thread.quitSafely();
    }
}
