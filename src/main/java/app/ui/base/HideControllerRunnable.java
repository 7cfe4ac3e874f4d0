package app.ui.base;

import android.view.View;

import cn.pelrino.salesman.base.activity.DisplayVideoActivity;

/**
 * Hides the video screen's controls a while after they were shown, unless playback has stopped.
 */
public final class HideControllerRunnable implements Runnable {
    /** How long the controls stay after a tap, in ms. */
    public static final long DELAY = 3000;

    public final DisplayVideoActivity activity;

    public HideControllerRunnable(DisplayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isPlaying()) {
            DisplayVideoActivity.getBinding(activity).llDisplayVideoController.setVisibility(View.GONE);
        }
    }
}
