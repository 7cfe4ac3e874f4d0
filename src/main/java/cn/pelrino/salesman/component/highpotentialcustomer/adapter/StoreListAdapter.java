package cn.pelrino.salesman.component.highpotentialcustomer.adapter;

import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.highpotentialcustomer.model.StoreListModel;
import g.f.a.c.a.g_2;

/**
 * Rows of the high-potential store list: the store's name and id, and the four columns that the
 * sort bar orders by (total cash, sign-in days, order days, sku).
 */
public class StoreListAdapter extends BaseListAdapter<StoreListModel.Store, g_2> {

    public StoreListAdapter(List<StoreListModel.Store> data) {
        super(R.layout.item_high_potential_store, data);
    }

    @Override
    public void a(g_2 helper, StoreListModel.Store item) {
        helper.a(R.id.tv_high_potential_store_name, item.storeName);
        helper.a(R.id.tv_high_potential_store_id, "药店ID: " + item.storeId);
        helper.a(R.id.tv_high_potential_store_total_cash, AppUtils.formatPreciseMoney(item.totalCash));
        helper.a(R.id.tv_high_potential_store_sign_in_days, String.valueOf(item.signInDays));
        helper.a(R.id.tv_high_potential_store_order_days, String.valueOf(item.orderDays));
        helper.a(R.id.tv_high_potential_store_sku, String.valueOf(item.sku));
    }
}
