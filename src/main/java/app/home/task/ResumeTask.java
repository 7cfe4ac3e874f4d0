package app.home.task;

import cn.pelrino.salesman.component.home.activity.HomeActivityV2;

/**
 * As the home screen comes back to the front: the unread count may have changed meanwhile, so the
 * red dot is brought up to date.
 */
public final class ResumeTask implements Runnable {
    public final HomeActivityV2 activity;

    public ResumeTask(HomeActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.asyncEventPipeline != null) {
            activity.asyncEventPipeline.post(new RefreshTask(activity));
        }
    }
}
