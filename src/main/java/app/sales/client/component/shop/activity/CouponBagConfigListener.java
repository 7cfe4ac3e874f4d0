package app.sales.client.component.shop.activity;

import app.sales.client.data.config.CouponBagConfig;
import app.util2.Utils;

import cn.pelrino.salesman.component.shop.activity.MyStoreActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The coupon bag's page (config COUPON_BAG_CONFIG) for my stores: its address and title are kept
 * in the app's preferences (KEY_URL, KEY_TITLE), where the store screens' coupon bag links read
 * them.
 */
public class CouponBagConfigListener implements RequestCallback<CouponBagConfig> {

    public static final String KEY_URL = "COUPON_BAG_CONFIG_URL";
    public static final String KEY_TITLE = "COUPON_BAG_CONFIG_TITLE";

    private final MyStoreActivity activity;

    public CouponBagConfigListener(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<CouponBagConfig> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, CouponBagConfig data, List<CouponBagConfig> list, String message, String code) {
        if (data != null && data.url != null) {
            Utils.putPref(KEY_URL, data.url);
            Utils.putPref(KEY_TITLE, data.title == null ? "" : data.title);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
