package app.platform.client.module.start;

import android.view.View;

import app.util.AppUtils;
import cn.pelrino.salesman.component.start.OpenScreenVisionActivity;

/**
 * Leaves the opening-screen image, by its dismiss control or when its countdown ends: the
 * countdown stops, the home page opens and the image closes.
 */
public class OpenScreenVisionDismissListener implements View.OnClickListener {
    private final OpenScreenVisionActivity activity;

    public OpenScreenVisionDismissListener(OpenScreenVisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.getCountDownTimer() != null) {
            activity.getCountDownTimer().cancel();
            activity.setCountDownTimer(null);
        }
        AppUtils.openHomePage(activity);
        activity.finish();
    }
}
