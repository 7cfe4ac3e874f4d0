package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import app.common.util.ToastUtil;
import app.drugstore.api.DrugstoreApi;
import app.model.store.OrderListResp;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * A store's order history: the orders of the request map that the caller sends ("REQUEST_MAP",
 * with the storeId), as counts and one row per ordered drug.
 */
public class StoreOrderHistoryListActivity extends BaseActivity {
    public YSBNavigationBar navBar;
    public LinearLayout listLayout;
    public HashMap requestMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_order_history_list);
        navBar = findViewById(R.id.store_order_history_nav);
        listLayout = findViewById(R.id.store_order_history_list);
        navBar.setStyle(YSBNavigationBar.STYLE_WHITE);
        navBar.setTitle(getString(R.string.store_order_history_title));
        requestMap = (HashMap) getIntent().getSerializableExtra("REQUEST_MAP");
        if (requestMap == null) {
            requestMap = new HashMap();
        }
        showLoading();
        DrugstoreApi.queryOrders(requestMap, new RequestCallback<OrderListResp>() {
            @Override
            public boolean onResponse(ApiResponse<OrderListResp> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, OrderListResp data, List<OrderListResp> list, String message, String code) {
                hideLoading();
                listLayout.removeAllViews();
                if (data == null || data.orderInfos == null || data.orderInfos.isEmpty()) {
                    addRow(getString(R.string.common_list_empty));
                    return;
                }
                addRow(getString(R.string.store_order_history_counts, data.orderCnt, data.drugCnt));
                for (OrderListResp.OrderBrief order : data.orderInfos) {
                    addRow(order.drugName + "  ×" + order.amount);
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
                hideLoading();
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    private TextView addRow(String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(15);
        row.setBackgroundColor(0xFFFFFFFF);
        int padding = AppUtils.dpToPx(this, 14);
        row.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 1;
        listLayout.addView(row, params);
        return row;
    }
}
