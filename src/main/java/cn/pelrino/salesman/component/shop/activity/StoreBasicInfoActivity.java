/*
 * Loads one store with DrugstoreApi.getDrugstoreInfo, using the "STORE_ID" extra (0 when absent),
 * and shows its fields as text rows. The name, address and salesman rows always appear once data
 * arrives. A null or empty field is passed as an empty string, so "null" is never shown. A null
 * answer gives a single row saying the list is empty.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;

import java.util.List;

import app.drugstore.api.DrugstoreApi;
import app.model.store.StoreInfo;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.activity.RowListActivity;

/**
 * A store's basic information ("STORE_ID"): its name, address, salesman and tags.
 */
public class StoreBasicInfoActivity extends RowListActivity {
    public int storeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRowListContent(R.layout.activity_store_basic_info, R.id.store_basic_info_nav, R.id.store_basic_info_list);
        navBar.setTitle(getString(R.string.store_basic_info_title));
        storeId = getIntent().getIntExtra("STORE_ID", 0);
        showLoading();
        DrugstoreApi.getDrugstoreInfo(storeId, new RowsCallback<StoreInfo>() {
            @Override
            protected void onRows(StoreInfo data, List<StoreInfo> list) {
                if (data == null) {
                    addRow(getString(R.string.common_list_empty));
                    return;
                }
                // Each value goes into a format string resource, so the row keeps its label even
                // when the value is empty.
                addRow(getString(R.string.store_basic_info_name, AppUtils.isNullOrEmpty(data.fullName) ? "" : data.fullName));
                addRow(getString(R.string.store_basic_info_address, AppUtils.isNullOrEmpty(data.address) ? "" : data.address));
                addRow(getString(R.string.store_basic_info_salesman, AppUtils.isNullOrEmpty(data.salesmenUname) ? "" : data.salesmenUname));
                // The tags row is added only when at least one tag exists, so the row count is
                // three or four.
                if (data.storeTagList != null && !data.storeTagList.isEmpty()) {
                    // Tags are joined with "、": ["A", "B"] gives "A、B".
                    addRow(getString(R.string.store_basic_info_tags, android.text.TextUtils.join("、", data.storeTagList)));
                }
            }
        });
    }
}
