package app.platform.client.module.start;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.platform.client.module.start.model.OpenAdvertisingModel;
import app.util.AppUtils;

/**
 * A tap on the opening advertisement: its page opens in the web screen (which goes on to the home
 * page when it closes), or the home page when it has none; the advertisement then closes.
 */
public class OpenAdvertisingClickListener implements View.OnClickListener {
    private final Activity activity;
    private final OpenAdvertisingModel model;

    public OpenAdvertisingClickListener(Activity activity, OpenAdvertisingModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (model != null && !TextUtils.isEmpty(model.linkUrl)) {
            AppUtils.openWebViewFromSplash(activity, model.linkUrl, true, true);
        } else {
            AppUtils.openHomePage(activity);
        }
        activity.finish();
    }
}
