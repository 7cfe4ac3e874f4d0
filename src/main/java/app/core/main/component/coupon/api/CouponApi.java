package app.core.main.component.coupon.api;

import app.config.ApiUrls;
import app.core.main.component.coupon.model.CouponListModel;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;

/**
 * The coupon requests.
 */
public final class CouponApi {

    private CouponApi() {
    }

    /** One page of a store's coupons of one kind (all, pingtai, shangjia, zhuanping), with their total. */
    public static void getStoreCoupons(int storeId, String couponKind, int pageNum, int pageSize, RequestCallback<CouponListModel> callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        params.put("couponKind", couponKind);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        new ApiRequest().send(CouponListModel.class, ApiUrls.STORE_COUPON_LIST, params, callback);
    }
}
