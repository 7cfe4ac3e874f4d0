/*
 * Opens the coupon screen for the store shown on the store detail, passing its id as the ID extra.
 * The screen is named by a class-name string, so nothing checks it at compile time, and a wrong
 * name fails only when the entry is clicked.
 */
package salesman.app.main.component.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import android.content.Intent;


import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * The store detail's coupon entry: the coupons open for the store.
 */
@Instrumented
public class HistoryCouponClickListener implements View.OnClickListener {

    private final StoreDetailActivity activity;

    public HistoryCouponClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, StoreDetailActivity.class);
        Intent intent = new Intent().setClassName(activity, "cn.pelrino.salesman.component.coupon.activity.CouponActivity");
        intent.putExtra("ID", activity.storeId);
        activity.startActivity(intent);
        MethodInfo.onClickEventEnd();
    }
}
