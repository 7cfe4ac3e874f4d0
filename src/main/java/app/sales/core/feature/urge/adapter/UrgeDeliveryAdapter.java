/*
 * Binds each urged order to a row of layout item_urge_delivery. The constructor hands that layout
 * and the order list to the base list adapter. The override a pairs four of the row's view ids
 * with the order's number, store name, order time and amount, all passed as the model's strings
 * without formatting.
 */
package app.sales.core.feature.urge.adapter;

import app.base.adapter.BaseListAdapter;
import app.sales.core.feature.urge.model.UrgeDeliveryOrderModel;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

import java.util.List;

/**
 * The urged orders, one row each: order number, store, order time and amount.
 */
public final class UrgeDeliveryAdapter extends BaseListAdapter<UrgeDeliveryOrderModel, g_2> {

    public UrgeDeliveryAdapter(List<UrgeDeliveryOrderModel> list) {
        super(R.layout.item_urge_delivery, list);
    }

    @Override
    public void a(g_2 holder, UrgeDeliveryOrderModel item) {
        holder.a(R.id.item_urge_delivery_order_sn, item.orderSn);
        holder.a(R.id.item_urge_delivery_store_name, item.storeName);
        holder.a(R.id.item_urge_delivery_order_time, item.orderTime);
        holder.a(R.id.item_urge_delivery_order_cash, item.orderCash);
    }
}
