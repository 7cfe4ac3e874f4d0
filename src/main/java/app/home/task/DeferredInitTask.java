package app.home.task;

import app.util.AppUtils;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;

/**
 * The home screen's start-up work that waits until its first screen is drawn: the IM and its push
 * channels, and the server's clock.
 */
public final class DeferredInitTask implements Runnable {
    public final HomeActivityV2 activity;

    public DeferredInitTask(HomeActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.initImSdk();
        AppUtils.refreshServerTimeOffset();
    }
}
