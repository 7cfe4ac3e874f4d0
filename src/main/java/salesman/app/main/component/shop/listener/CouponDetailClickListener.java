package salesman.app.main.component.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * The store detail's coupon bag entry: the store's coupon bag purchases open (once the store's information came).
 */
@Instrumented
public class CouponDetailClickListener implements View.OnClickListener {

    private final StoreDetailActivity activity;

    public CouponDetailClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, StoreDetailActivity.class);
        if (activity.couponBagInfo != null) {
            activity.openCouponBagRecords(activity.couponBagInfo, v);
        }
        MethodInfo.onClickEventEnd();
    }
}
