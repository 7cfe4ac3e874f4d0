/*
 * Binds each order summary to a row of the order history layout, putting a label before each value
 * and blank text where a value is missing.
 */
package app.cert.audit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.model.store.OrderSummary;
import app.util2.Utils;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * A store user's orders, one row each: order id, store, buyer's adviser, merchant, order time,
 * total and status. Taps go to the adapter's item click listener.
 */
public class UserOrderAdapter extends BaseListAdapter<OrderSummary, g_2> {

    public UserOrderAdapter(List<OrderSummary> data) {
        super(R.layout.item_order_history_lv, data);
    }

    @Override
    public void a(g_2 helper, OrderSummary item) {
        helper.a(R.id.order_id_tv, "订单ID：" + item.orderId);
        helper.a(R.id.store_title_tv, item.storeTitle == null ? "" : item.storeTitle);
        helper.a(R.id.salesman_name_tv, "采购顾问：" + (item.salesmenName == null ? "" : item.salesmenName));
        // Here the label itself is dropped when singleKaName is null, so the row stays empty
        // instead of showing a bare label.
        helper.a(R.id.ka_name_tv, item.singleKaName == null ? "" : "单品代表：" + item.singleKaName);
        helper.a(R.id.total_price_tv, "总额：¥" + Utils.formatDecimal(item.cash));
        helper.a(R.id.provider_title_tv, "商家：" + (item.providerName == null ? "" : item.providerName));
        // A ready orderTimeStr is used as it is; otherwise orderTime is read as seconds and
        // multiplied by 1000 for Date, so 86400 becomes 86400000 ms, one day after the epoch,
        // formatted in the device's time zone.
        helper.a(R.id.add_time_tv, "下单时间：" + (item.orderTimeStr != null ? item.orderTimeStr
                : new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(item.orderTime * 1000L))));
        // A payTime of 0 counts as unpaid and leaves the text empty instead of printing the epoch
        // as a pay time.
        helper.a(R.id.pay_money_product_tv, item.payTime == 0 ? ""
                : "付款时间：" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(item.payTime * 1000L)));
        helper.a(R.id.order_status_tv, item.statusAsStr == null ? "" : item.statusAsStr);
    }
}
