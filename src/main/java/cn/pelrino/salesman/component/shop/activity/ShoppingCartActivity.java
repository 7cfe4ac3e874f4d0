/*
 * Builds one request map and sends it once to DrugstoreApi.queryByMap. The map holds "STORE_ID"
 * and "TYPE" from the intent, each 0 when absent, plus the date filter that
 * AppUtils.applyJoinCartDateFilter adds from "TIME_SCOPE_DAYS" (1 when absent). Each returned drug
 * becomes a two-line row. An empty or missing answer gives one row saying the list is empty.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import app.drugstore.api.DrugstoreApi;
import app.model.store.DrugCardInfo;
import app.model.store.DrugCardListResp;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.activity.RowListActivity;

/**
 * What a store put into its shopping cart in the last days ("STORE_ID", "TIME_SCOPE_DAYS" as the
 * date filter's day range, "TYPE"): one row per drug with its provider and amount.
 */
public class ShoppingCartActivity extends RowListActivity {
    /**
     * Keys are the request's own names: storeId, type, and whatever applyJoinCartDateFilter adds.
     */
    public HashMap requestMap = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRowListContent(R.layout.activity_shopping_cart, R.id.shopping_cart_nav, R.id.shopping_cart_list);
        navBar.setTitle(getString(R.string.shopping_cart_title));
        requestMap.put("storeId", getIntent().getIntExtra("STORE_ID", 0));
        requestMap.put("type", getIntent().getIntExtra("TYPE", 0));
        AppUtils.applyJoinCartDateFilter(requestMap, getIntent().getIntExtra("TIME_SCOPE_DAYS", 1));
        showLoading();
        DrugstoreApi.queryByMap(requestMap, new RowsCallback<DrugCardListResp>() {
            @Override
            protected void onRows(DrugCardListResp data, List<DrugCardListResp> list) {
                if (data == null || data.drugCardInfos == null || data.drugCardInfos.isEmpty()) {
                    addRow(getString(R.string.common_list_empty));
                    return;
                }
                for (DrugCardInfo drug : data.drugCardInfos) {
                    // Example: drug "A" with amount 3 and no provider gives "A  ×3" followed by an
                    // empty second line.
                    addRow(drug.drugName + "  ×" + drug.joinCartAmount + "\n" + (drug.providerName == null ? "" : drug.providerName));
                }
            }
        });
    }
}
