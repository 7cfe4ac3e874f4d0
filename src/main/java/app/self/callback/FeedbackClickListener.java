package app.self.callback;

import android.text.TextUtils;
import android.view.View;

import app.util.AppUtils;

import cn.pelrino.salesman.component.self.activity.SelfCenterActivity;

/**
 * The feedback entry opens the help and feedback page (nothing before its address has come).
 */
public class FeedbackClickListener implements View.OnClickListener {

    private final SelfCenterActivity activity;

    public FeedbackClickListener(SelfCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.helpUrl)) {
            AppUtils.openWebViewWithToken(activity, activity.helpUrl);
        }
    }
}
