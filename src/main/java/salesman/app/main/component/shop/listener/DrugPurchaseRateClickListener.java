/*
 * Opens ProviderPurchaseListActivity for the store shown on the store detail, passing its id as
 * the STORE_ID extra. The MethodInfo calls around it mark the click's start and end for the
 * instrumentation agent.
 */
package salesman.app.main.component.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import android.content.Intent;

import cn.pelrino.salesman.component.shop.activity.ProviderPurchaseListActivity;
import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * The store detail's drug purchase entry: the store's purchases by provider open; a provider's row
 * opens its deal record.
 */
@Instrumented
public class DrugPurchaseRateClickListener implements View.OnClickListener {

    private final StoreDetailActivity activity;

    public DrugPurchaseRateClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, StoreDetailActivity.class);
        Intent intent = new Intent(activity, ProviderPurchaseListActivity.class);
        // The receiving screen must read STORE_ID with the same type that storeId has here.
        intent.putExtra("STORE_ID", activity.storeId);
        activity.startActivity(intent);
        MethodInfo.onClickEventEnd();
    }
}
