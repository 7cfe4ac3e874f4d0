package app.platform.client.module.startup.callback;

/**
 * Hears, on the main thread, that the start-up's tasks have run.
 */
public interface StartupCallback {
    void onStartupFinished();
}
