/*
 * Feeds the answer of the coupon bag purchase records request into the screen's adapter, and shows
 * a toast for a failed or erroneous request.
 */
package app.salesman.core.feature.shop.callback;

import java.util.List;

import app.common.util.ToastUtil;
import app.model.store.CouponBagInfo;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.shop.activity.CouponBagBuyRecordActivity;

/**
 * The drugstore's coupon bag purchase records: they fill the screen's list; a failure shows its
 * message.
 */
public class CouponBagBuyRecordCallback implements RequestCallback<CouponBagInfo> {

    private final CouponBagBuyRecordActivity activity;

    public CouponBagBuyRecordCallback(CouponBagBuyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<CouponBagInfo> response) {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String url, CouponBagInfo data, List<CouponBagInfo> list, String message, String code) {
        // The records come from the answer's list, not from data; the single item is unused here.
        activity.adapter.setData(list);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        // Failure and error both only show the message; the list keeps whatever it showed before.
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }
}
