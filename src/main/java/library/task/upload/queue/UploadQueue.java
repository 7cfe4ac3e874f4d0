package library.task.upload.queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The upload queue: tasks run in the order they are enqueued, on one background thread.
 */
public class UploadQueue {

    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "upload-queue");
        thread.setDaemon(true);
        return thread;
    });

    public static void enqueue(Runnable task) {
        QUEUE.execute(task);
    }
}
