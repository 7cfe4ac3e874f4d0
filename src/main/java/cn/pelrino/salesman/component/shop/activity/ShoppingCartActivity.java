package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import app.common.util.ToastUtil;
import app.drugstore.api.DrugstoreApi;
import app.model.store.DrugCardInfo;
import app.model.store.DrugCardListResp;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * What a store put into its shopping cart in the last days ("STORE_ID", "TIME_SCOPE_DAYS" as the
 * date filter's day range, "TYPE"): one row per drug with its provider and amount.
 */
public class ShoppingCartActivity extends BaseActivity {
    public YSBNavigationBar navBar;
    public LinearLayout listLayout;
    public HashMap requestMap = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        navBar = findViewById(R.id.shopping_cart_nav);
        listLayout = findViewById(R.id.shopping_cart_list);
        navBar.setStyle(YSBNavigationBar.STYLE_WHITE);
        navBar.setTitle(getString(R.string.shopping_cart_title));
        requestMap.put("storeId", getIntent().getIntExtra("STORE_ID", 0));
        requestMap.put("type", getIntent().getIntExtra("TYPE", 0));
        AppUtils.applyJoinCartDateFilter(requestMap, getIntent().getIntExtra("TIME_SCOPE_DAYS", 1));
        showLoading();
        DrugstoreApi.queryByMap(requestMap, new RequestCallback<DrugCardListResp>() {
            @Override
            public boolean onResponse(ApiResponse<DrugCardListResp> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, DrugCardListResp data, List<DrugCardListResp> list, String message, String code) {
                hideLoading();
                listLayout.removeAllViews();
                if (data == null || data.drugCardInfos == null || data.drugCardInfos.isEmpty()) {
                    addRow(getString(R.string.common_list_empty));
                    return;
                }
                for (DrugCardInfo drug : data.drugCardInfos) {
                    addRow(drug.drugName + "  ×" + drug.joinCartAmount + "\n" + (drug.providerName == null ? "" : drug.providerName));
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
