package app.cert.audit;

import android.content.Intent;
import android.view.View;

import app.model.store.ProviderPurchaseQuery;

/**
 * A tap on a provider row's drug count (药品统计): the provider's deal record opens on its drugs tab
 * ("TAB_INDEX" 1, "TAB_MODEL" the row's query).
 */
public class DrugClickListener implements View.OnClickListener {

    static final String DEAL_RECORD = "cn.pelrino.salesman.component.shop.activity.ProviderDealRecordActivity";

    private final OrderListAdapter adapter;
    private final ProviderPurchaseQuery model;

    public DrugClickListener(OrderListAdapter adapter, ProviderPurchaseQuery model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(v.getContext(), DEAL_RECORD);
        intent.putExtra("TAB_INDEX", 1);
        intent.putExtra("TAB_MODEL", model);
        v.getContext().startActivity(intent);
    }
}
