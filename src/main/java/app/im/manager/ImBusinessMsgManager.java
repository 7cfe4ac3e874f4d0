package app.im.manager;

import android.util.Log;

import org.greenrobot.eventbus.Subscribe;

import app.ui.pipeline.AsyncEventPipeline;
import im.sdk.config.ImListener;

/**
 * The IM business log: once enabled and started, it writes the app's bus events (on
 * eventPipeline) and the app's log lines that ImLogForwarder passes on (on logPipeline) to the
 * IM log, off the main thread. It is registered with the IM client, the IM manager and the app's
 * event bus.
 */
public final class ImBusinessMsgManager implements ImListener {

    private static final String TAG = "ImBusinessMsg";
    private static final ImBusinessMsgManager INSTANCE = new ImBusinessMsgManager();

    public AsyncEventPipeline eventPipeline;
    public AsyncEventPipeline logPipeline;
    private volatile boolean enabled;
    private volatile boolean started;

    private ImBusinessMsgManager() {
    }

    public static ImBusinessMsgManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void start() {
        started = true;
    }

    @Subscribe
    public void onAppEvent(final Object event) {
        AsyncEventPipeline pipeline = eventPipeline;
        if (enabled && started && pipeline != null) {
            pipeline.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "event " + event.getClass().getSimpleName() + ": " + event);
                }
            });
        }
    }

    void onLog(final String tag, final String msg) {
        AsyncEventPipeline pipeline = logPipeline;
        if (enabled && started && pipeline != null) {
            pipeline.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, tag + ": " + msg);
                }
            });
        }
    }
}
