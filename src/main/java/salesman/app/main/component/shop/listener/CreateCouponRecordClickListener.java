/*
 * Opens the coupon bag web page for the current store. The page URL is read from the stored
 * preference under CouponBagConfigListener.KEY_URL. If the URL is empty, a toast says there is no
 * page. Otherwise storeId is appended and the page opens with the user's token. The MethodInfo
 * calls mark the click's start and end for the instrumentation agent.
 */
package salesman.app.main.component.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import android.text.TextUtils;

import app.common.util.ToastUtil;
import app.sales.client.component.shop.activity.CouponBagConfigListener;
import app.util.AppUtils;
import app.util2.Utils;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * The store detail's coupon bag page entry: the coupon bag's page (from the config center's COUPON_BAG_CONFIG) opens for the store.
 */
@Instrumented
public class CreateCouponRecordClickListener implements View.OnClickListener {

    private final StoreDetailActivity activity;

    public CreateCouponRecordClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, StoreDetailActivity.class);
        String url = Utils.getPrefDefault(CouponBagConfigListener.KEY_URL, String.class);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("暂无省钱卡页面");
        } else {
            // The separator depends on whether a query already exists: with storeId 12, page gives
            // page?storeId=12 and page?a=1 gives page?a=1&storeId=12.
            AppUtils.openWebViewWithToken(activity, url + (url.contains("?") ? "&" : "?") + "storeId=" + activity.storeId);
        }
        MethodInfo.onClickEventEnd();
    }
}
