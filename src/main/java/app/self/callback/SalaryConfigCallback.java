/*
 * Adds a salary entry to the self-center navigation bar once the config answer carries a page
 * address. The right-hand text gets the config's title, and tapping it opens the address through
 * AppUtils.openWebViewWithToken. Failures and errors leave the bar untouched.
 */
package app.self.callback;

import android.text.TextUtils;

import app.sales.client.data.config.CouponBagConfig;
import app.util.AppUtils;
import cn.pelrino.salesman.component.self.activity.SelfCenterActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The salary page's address came: the navigation bar's right text ("我的工资", or the config's
 * title) opens it with the login token.
 */
public class SalaryConfigCallback implements RequestCallback<CouponBagConfig> {

    private final SelfCenterActivity activity;

    public SalaryConfigCallback(SelfCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<CouponBagConfig> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, CouponBagConfig data, List<CouponBagConfig> list, String message, String code) {
        // A null or empty url stops here, so the bar gets neither text nor listener without an
        // address.
        if (data == null || TextUtils.isEmpty(data.url)) {
            return;
        }
        final String salaryUrl = data.url;
        // A null or empty title gives 我的工资. Any other title is shown as it came.
        activity.navigationBar.setRightText(TextUtils.isEmpty(data.title) ? "我的工资" : data.title);
        activity.navigationBar.setRightListener(v -> AppUtils.openWebViewWithToken(activity, salaryUrl));
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
