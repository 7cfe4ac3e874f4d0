package app.platform.client.module.startup;

import java.util.concurrent.atomic.AtomicBoolean;

import app.platform.client.module.startup.callback.StartupCallback;

/**
 * The start-up of one process: its tasks run once (started), and the latest callback hears when
 * they are done.
 */
public class StartupManager {

    public static StartupManager instance;

    public final AtomicBoolean started = new AtomicBoolean(false);

    public volatile StartupCallback callback;
}
