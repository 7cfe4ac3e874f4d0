/*
 * Opens the order history of the detail screen's store, keyed by the store id the activity holds
 * when the entry is tapped. The instrumentation agent's enter and end calls surround the
 * navigation so the tap is recorded as one click event.
 */
package salesman.app.main.component.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.util.AppUtils;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * The store detail's order entry: the store's order history opens.
 */
@Instrumented
public class OtherBuyPageClickListener implements View.OnClickListener {

    private final StoreDetailActivity activity;

    public OtherBuyPageClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, StoreDetailActivity.class);
        // storeId is read on each click, not captured when the listener is built.
        AppUtils.openStoreOrderHistory(activity, activity.storeId);
        MethodInfo.onClickEventEnd();
    }
}
