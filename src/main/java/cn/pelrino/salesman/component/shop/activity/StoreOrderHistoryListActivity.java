package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;

import java.util.HashMap;

import app.ui.base.BaseActivity;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.shop.widgets.StoreHistoryOrderListRecyclerView;

/**
 * A store's order history: the orders of the request map that the caller sends ("REQUEST_MAP",
 * with the storeId) in the first commit's StoreHistoryOrderListRecyclerView, whose rows open
 * their order's detail.
 */
public class StoreOrderHistoryListActivity extends BaseActivity {
    public YSBNavigationBar navBar;
    public StoreHistoryOrderListRecyclerView orderList;
    public HashMap requestMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_order_history_list);
        navBar = findViewById(R.id.store_order_history_nav);
        orderList = findViewById(R.id.store_order_history_list);
        navBar.setStyle(YSBNavigationBar.STYLE_WHITE);
        navBar.setTitle(getString(R.string.store_order_history_title));
        requestMap = (HashMap) getIntent().getSerializableExtra("REQUEST_MAP");
        if (requestMap == null) {
            requestMap = new HashMap();
        }
        orderList.setRequestMap(requestMap);
        orderList.setLoadListener(false, null);
    }
}
