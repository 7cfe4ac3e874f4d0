/*
 * Pages through the orders that one store placed with one provider over a recent span of days, and
 * shows each order as a row that opens its detail when tapped. loadPage reads storeId, providerId
 * and recentDays from query on every call and hands the paging numbers to the drugstore API.
 * createAdapter builds the adapter and keeps it in the adapter field that getAdapter hands back.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.drugstore.api.DrugstoreApi;
import app.main.core.base.list.PageLoader;
import app.main.core.base.list.PagedListFragment;
import app.model.store.OrderSummary2;
import app.model.store.ProviderPurchaseQuery;
import app.util.AppUtils;
import app.util2.Utils;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * 交易订单 tab of a provider's deal record: the store's orders from the provider in the recent
 * days that query names (providerId, storeId, recentDays), a page at a time. A tap opens the order.
 */
public class DealOrderFragment extends PagedListFragment<OrderSummary2> {

    /**
     * Read afresh by every loadPage, so fields set on it before or between loads shape the next
     * page request.
     */
    public ProviderPurchaseQuery query = new ProviderPurchaseQuery();
    public OrderAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_provider_deal_list, container, false);
        recyclerView = view.findViewById(R.id.rv_provider_deal_list);
        return view;
    }

    @Override
    protected BaseListAdapter<?, ?> createAdapter() {
        // Starts empty; getAdapter returns null until this has run.
        adapter = new OrderAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((a, v, position) -> {
            // A null order is skipped, so a tap that resolves to no item opens nothing.
            OrderSummary2 order = adapter.f(position);
            if (order != null) {
                AppUtils.openOrderDetail(getContext(), order.orderId, order.providerId);
            }
        });
        return adapter;
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageLoader.PageLoadCallback<OrderSummary2> callback) {
        DrugstoreApi.getRecentProviderDrugs(query.storeId, pageNo, pageSize, query.providerId, query.recentDays, PageLoader.listCallback(callback));
    }

    @Override
    public BaseListAdapter<?, ?> getAdapter() {
        return adapter;
    }

    /** One row per order: id, store, adviser, provider, time, total and status. */
    public static class OrderAdapter extends BaseListAdapter<OrderSummary2, g_2> {

        public OrderAdapter(List<OrderSummary2> data) {
            super(R.layout.item_order_history_lv, data);
        }

        @Override
        public void a(g_2 helper, OrderSummary2 item) {
            helper.a(R.id.order_id_tv, "订单ID：" + item.orderId);
            // Nullable text fields fall back to an empty string, since concatenating null would
            // print the word null.
            helper.a(R.id.store_title_tv, item.storeTitle == null ? "" : item.storeTitle);
            helper.a(R.id.salesman_name_tv, "采购顾问：" + (item.salesmenName == null ? "" : item.salesmenName));
            helper.a(R.id.ka_name_tv, "");
            helper.a(R.id.total_price_tv, "总额：¥" + Utils.formatDecimal(item.cash));
            helper.a(R.id.provider_title_tv, "商家：" + (item.providerName == null ? "" : item.providerName));
            // Times come in seconds and Date takes milliseconds; the 1000L multiplier keeps the
            // product in long arithmetic, so 90 becomes 90000. The format uses the device's
            // default time zone.
            helper.a(R.id.add_time_tv, "下单时间：" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(item.orderTime * 1000L)));
            helper.a(R.id.pay_money_product_tv, "");
            helper.a(R.id.order_status_tv, item.statusAsStr == null ? "" : item.statusAsStr);
        }
    }
}
