package app.home.task;

import cn.pelrino.salesman.component.home.activity.HomeActivityV2;

/**
 * For a new BD whose records are not finished: once the main thread is idle, the start-up work
 * that waited for the new BD's records runs (HomeActivityV2.runDeferredInit). The new BD pop-up
 * (app.home.popup.NewBdPopup, outside the build) would be shown here first.
 */
public final class NewBdRecordsTask implements Runnable {
    public final HomeActivityV2 activity;

    public NewBdRecordsTask(HomeActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeActivityV2.runDeferredInit(activity);
    }
}
