package app.platform.client.module.start;

import android.app.Activity;
import android.view.View;

import app.util.AppUtils;

/**
 * The opening advertisement's skip control: the home page opens and the advertisement closes.
 */
public class OpenAdvertisingDismissListener implements View.OnClickListener {
    private final Activity activity;

    public OpenAdvertisingDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openHomePage(activity);
        activity.finish();
    }
}
