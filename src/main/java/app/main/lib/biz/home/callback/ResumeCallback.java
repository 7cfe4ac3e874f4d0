package app.main.lib.biz.home.callback;

import cn.pelrino.salesman.component.home.activity.HomeActivity;

/**
 * As the older home screen comes back to the front: the unread count may have changed meanwhile,
 * so the red dot is brought up to date.
 */
public final class ResumeCallback implements Runnable {
    public final HomeActivity activity;

    public ResumeCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.eventPipeline != null) {
            activity.eventPipeline.post(new ImMessageTask(activity));
        }
    }
}
