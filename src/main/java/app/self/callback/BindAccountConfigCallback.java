/*
 * Opens the page address from the config answer in a web view through
 * AppUtils.openWebViewWithToken. A failure shows the server message as a toast, and an error
 * passes silently.
 */
package app.self.callback;

import app.common.util.ToastUtil;
import app.sales.client.data.config.CouponBagConfig;
import app.util.AppUtils;

import cn.pelrino.salesman.component.self.activity.SelfCenterActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The account binding page came: it opens, with the login.
 */
public class BindAccountConfigCallback implements RequestCallback<CouponBagConfig> {

    private final SelfCenterActivity activity;

    public BindAccountConfigCallback(SelfCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<CouponBagConfig> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, CouponBagConfig data, List<CouponBagConfig> list, String message, String code) {
        // Only null is checked here: a missing config or url opens nothing, but an empty url is
        // still passed to openWebViewWithToken.
        if (data != null && data.url != null) {
            AppUtils.openWebViewWithToken(activity, data.url);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
