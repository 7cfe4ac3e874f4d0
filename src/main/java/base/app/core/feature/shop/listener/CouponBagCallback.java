/*
 * A request callback for a CouponBagConfig. On success it appends the config's title, on a new
 * line, to the header of the suggested-store adapter when that header is a TextView. Failures and
 * errors are ignored, so the tip keeps the text it had.
 */
package base.app.core.feature.shop.listener;

import android.text.TextUtils;

import java.util.List;

import app.sales.client.data.config.CouponBagConfig;
import cn.pelrino.salesman.component.shop.activity.PlatformSuggestStoreActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The config entry BDM_DEVELOP_STORE_RELEASE_TIME came: its title, the rule of when a claimed
 * store that is not developed is released again, goes under the list's tip.
 */
public class CouponBagCallback implements RequestCallback<CouponBagConfig> {

    private final PlatformSuggestStoreActivity activity;

    public CouponBagCallback(PlatformSuggestStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<CouponBagConfig> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, CouponBagConfig data, List<CouponBagConfig> list, String message, String code) {
        // Any missing piece ends the call quietly: no data, an empty title, no adapter yet, or a
        // header that is not a TextView.
        if (data == null || TextUtils.isEmpty(data.title) || activity.adapter == null
                || !(activity.adapter.headerView instanceof android.widget.TextView)) {
            return;
        }
        android.widget.TextView tip = (android.widget.TextView) activity.adapter.headerView;
        // append keeps the tip text already there, so each further success adds one more line
        // below it.
        tip.append("\n" + data.title);
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
