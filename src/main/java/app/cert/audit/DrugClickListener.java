package app.cert.audit;

import app.model.store.ProviderPurchaseQuery;

/**
 * A tap on a provider row's drug count (药品统计): the provider's deal record opens on its drugs tab
 * ("TAB_INDEX" 1, "TAB_MODEL" the row's query).
 */
public class DrugClickListener extends OrderClickListener {

    public DrugClickListener(OrderListAdapter adapter, ProviderPurchaseQuery model) {
        super(adapter, model, 1);
    }
}
