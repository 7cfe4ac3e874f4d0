package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import app.drugstore.api.DrugstoreApi;
import app.model.store.OrderListResp;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.activity.RowListActivity;

/**
 * A store's order history: the orders of the request map that the caller sends ("REQUEST_MAP",
 * with the storeId), as counts and one row per ordered drug.
 */
public class StoreOrderHistoryListActivity extends RowListActivity {
    public HashMap requestMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRowListContent(R.layout.activity_store_order_history_list, R.id.store_order_history_nav, R.id.store_order_history_list);
        navBar.setTitle(getString(R.string.store_order_history_title));
        requestMap = (HashMap) getIntent().getSerializableExtra("REQUEST_MAP");
        if (requestMap == null) {
            requestMap = new HashMap();
        }
        showLoading();
        DrugstoreApi.queryOrders(requestMap, new RowsCallback<OrderListResp>() {
            @Override
            protected void onRows(OrderListResp data, List<OrderListResp> list) {
                if (data == null || data.orderInfos == null || data.orderInfos.isEmpty()) {
                    addRow(getString(R.string.common_list_empty));
                    return;
                }
                addRow(getString(R.string.store_order_history_counts, data.orderCnt, data.drugCnt));
                for (OrderListResp.OrderBrief order : data.orderInfos) {
                    addRow(order.drugName + "  ×" + order.amount);
                }
            }
        });
    }
}
