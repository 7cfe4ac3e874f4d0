package app.platform.client.module.startup;

import android.os.Handler;
import android.os.Looper;

import app.platform.client.module.startup.callback.StartupCallback;

/**
 * The start-up's task, run once per manager on the start-up executor: when it is done, the
 * manager's current callback hears of it on the main thread.
 */
public class RoomChatEvent implements Runnable {

    private final StartupManager manager;

    public RoomChatEvent(StartupManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> {
            StartupCallback callback = manager.callback;
            if (callback != null) {
                callback.onStartupFinished();
            }
        });
    }
}
