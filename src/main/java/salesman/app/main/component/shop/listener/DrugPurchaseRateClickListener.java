package salesman.app.main.component.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import android.content.Intent;

import app.model.store.ProviderPurchaseQuery;


import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * The store detail's drug purchase entry: the store's purchase records (of every provider) open on
 * their drug statistics tab.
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
        Intent intent = new Intent().setClassName(activity, "cn.pelrino.salesman.component.shop.activity.ProviderDealRecordActivity");
        intent.putExtra("TAB_INDEX", 1);
        // the deal record reads its query from TAB_MODEL: this store's, of every provider
        ProviderPurchaseQuery query = new ProviderPurchaseQuery();
        query.storeId = activity.storeId;
        intent.putExtra("TAB_MODEL", query);
        activity.startActivity(intent);
        MethodInfo.onClickEventEnd();
    }
}
