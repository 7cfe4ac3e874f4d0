/*
 * Writes a store's activity counts into the detail screen. It covers orders, notes, coupons,
 * sign-ins, this month's amount and the cart count. It also keeps the whole stats object as the
 * recommendation view's tag, where RecommendClickListener reads it. That view shows only when the
 * stats offer user recommendation. A failure toasts the message and an error is dropped.
 */
package salesman.app.main.component.shop.listener;

import android.view.View;

import app.model.store.StoreCountStats;

import java.util.Locale;

import app.common.util.ToastUtil;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The store's counts came: orders, notes, coupons, sign-ins, this month's amount and the cart's drugs show; the recommendation entry shows when the store offers it (the counts are kept on it for its page).
 */
public class StoreSettingsCallback implements RequestCallback<StoreCountStats> {

    private final StoreDetailActivity activity;

    public StoreSettingsCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<StoreCountStats> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, StoreCountStats data, List<StoreCountStats> list, String message, String code) {
        // With no body, or on a finishing screen, every view keeps its earlier text and the
        // recommendation tag stays unset.
        if (data == null || activity.isFinishing()) {
            return;
        }
        activity.orderCountText.setText(String.valueOf(data.orderCnt));
        activity.noticeText.setText(String.valueOf(data.noteCnt));
        activity.customerCountText.setText(String.valueOf(data.couponCnt));
        activity.visitText.setText(String.valueOf(data.signinCnt));
        // Two decimals in the Chinese locale; for example, 1234.5 shows as "1234.50".
        activity.salesAmountText.setText(String.format(Locale.CHINA, "%.2f", data.thisMonthCash));
        // The cart count arrives as text, and null shows as "0".
        activity.productCountText.setText(data.buycarCnt == null ? "0" : data.buycarCnt);
        // The tag is set before the view can become visible, so a shown entry always carries its
        // stats when tapped.
        activity.recommendText.setTag(data);
        // GONE removes the entry from the layout when the store does not offer it.
        activity.recommendText.setVisibility(data.showUserRecommend ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
