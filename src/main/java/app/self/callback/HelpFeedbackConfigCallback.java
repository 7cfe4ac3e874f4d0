/*
 * Stores the help-and-feedback page address from the config answer in the activity's helpUrl
 * field, which FeedbackClickListener reads on each tap. Failures and errors are ignored.
 */
package app.self.callback;

import app.sales.client.data.config.CouponBagConfig;

import cn.pelrino.salesman.component.self.activity.SelfCenterActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The help and feedback page's address came: the feedback entry opens it.
 */
public class HelpFeedbackConfigCallback implements RequestCallback<CouponBagConfig> {

    private final SelfCenterActivity activity;

    public HelpFeedbackConfigCallback(SelfCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<CouponBagConfig> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, CouponBagConfig data, List<CouponBagConfig> list, String message, String code) {
        // data.url is copied even when it is null or empty. In that case FeedbackClickListener
        // opens nothing, and a later answer overwrites an earlier one.
        if (data != null) {
            activity.helpUrl = data.url;
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
