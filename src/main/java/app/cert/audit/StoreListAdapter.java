package app.cert.audit;

import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.model.store.StoreSnapshot;
import app.util2.Utils;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * 采购药店 list rows: the store's name, id, tag and address, its purchase this month and last.
 * Taps go to the adapter's item click listener.
 */
public class StoreListAdapter extends BaseListAdapter<StoreSnapshot, g_2> {

    public StoreListAdapter(List<StoreSnapshot> data) {
        super(R.layout.item_purchase_store, data);
    }

    @Override
    public void a(g_2 helper, StoreSnapshot item) {
        helper.a(R.id.tv_purchase_store_name, item.storeName);
        helper.a(R.id.tv_purchase_store_id, "药店ID：" + item.storeId);
        helper.a(R.id.tv_purchase_store_tag, item.storeTagName == null ? "" : item.storeTagName);
        helper.a(R.id.tv_purchase_store_address, item.address);
        helper.a(R.id.tv_purchase_store_amount, "本月采购：" + (item.purchase == null ? "0" : Utils.formatDecimal(item.purchase.doubleValue())));
        helper.a(R.id.tv_purchase_store_last_month, "上月采购：" + (item.lastMonthPurchase == null ? "0" : Utils.formatDecimal(item.lastMonthPurchase.doubleValue())));
    }
}
