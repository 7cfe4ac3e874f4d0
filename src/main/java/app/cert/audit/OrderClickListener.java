package app.cert.audit;

import android.content.Intent;
import android.view.View;

import app.model.store.ProviderPurchaseQuery;

/**
 * A tap on a provider row's order count (交易订单): the provider's deal record opens on its orders tab
 * ("TAB_INDEX" 0, "TAB_MODEL" the row's query). DrugClickListener opens it on another tab.
 */
public class OrderClickListener implements View.OnClickListener {

    static final String DEAL_RECORD = "cn.pelrino.salesman.component.shop.activity.ProviderDealRecordActivity";

    private final OrderListAdapter adapter;
    private final ProviderPurchaseQuery model;
    private final int tabIndex;

    public OrderClickListener(OrderListAdapter adapter, ProviderPurchaseQuery model) {
        this(adapter, model, 0);
    }

    protected OrderClickListener(OrderListAdapter adapter, ProviderPurchaseQuery model, int tabIndex) {
        this.adapter = adapter;
        this.model = model;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(v.getContext(), DEAL_RECORD);
        intent.putExtra("TAB_INDEX", tabIndex);
        intent.putExtra("TAB_MODEL", model);
        v.getContext().startActivity(intent);
    }
}
