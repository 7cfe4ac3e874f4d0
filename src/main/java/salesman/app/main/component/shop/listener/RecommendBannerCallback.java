/*
 * Shows or hides the detail screen's recommendation banner from a banner response. A banner with a
 * jump URL becomes visible, shows its title and opens that URL in a web view with the user's token
 * when tapped. One without a URL hides the area. A failure toasts the message and an error is
 * dropped.
 */
package salesman.app.main.component.shop.listener;

import android.text.TextUtils;
import android.view.View;

import app.util.AppUtils;

import salesman.app.main.component.banner.model.RecommendBanner;

import app.common.util.ToastUtil;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The store detail's recommendation banner came: it shows its title and opens its page; without one the banner area hides.
 */
public class RecommendBannerCallback implements RequestCallback<RecommendBanner> {

    private final StoreDetailActivity activity;

    public RecommendBannerCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<RecommendBanner> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, RecommendBanner data, List<RecommendBanner> list, String message, String code) {
        // A missing body leaves the banner as it was; it is hidden only by a banner that has no
        // URL.
        if (data == null || activity.isFinishing()) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the area and sets no
        // click.
        if (TextUtils.isEmpty(data.jumpUrl)) {
            activity.bannerLayout.setVisibility(View.GONE);
            return;
        }
        activity.bannerLayout.setVisibility(View.VISIBLE);
        activity.purchaseText.setText(data.title);
        // The lambda captures this response's data, so each new banner replaces the listener with
        // one bound to its own URL.
        activity.bannerLayout.setOnClickListener(v -> AppUtils.openWebViewWithToken(activity, data.jumpUrl));
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
