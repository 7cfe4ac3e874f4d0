package cn.pelrino.salesman.component.userdynamic.activity;

import android.os.Bundle;

import java.util.List;

import app.drugstore.api.DrugstoreApi;
import app.model.store.StoreOpLog;
import app.userdynamic.share.ShareClickListener;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.activity.RowListActivity;

/**
 * A store's dynamics of one kind ("store_name", "store_id", "dyn_type"; "time_type" and
 * "recommend_url" are kept; the bar's right text opens the recommend page): one row per record, who
 * did what and when.
 */
public class UserDynamicDetailActivityV2 extends RowListActivity {
    public String storeName;
    public int storeId;
    public int dynType;
    public int timeType;
    public String recommendUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRowListContent(R.layout.activity_user_dynamic_detail_v2, R.id.user_dynamic_detail_v2_nav, R.id.user_dynamic_detail_v2_list);
        storeName = getIntent().getStringExtra("store_name");
        storeId = getIntent().getIntExtra("store_id", 0);
        dynType = getIntent().getIntExtra("dyn_type", 0);
        timeType = getIntent().getIntExtra("time_type", 0);
        recommendUrl = getIntent().getStringExtra("recommend_url");
        navBar.setTitle(storeName == null ? "" : storeName);
        // With a recommend page the bar's right text opens it for this store.
        if (recommendUrl != null && !recommendUrl.isEmpty()) {
            navBar.setRightText("推荐");
            navBar.setRightListener(new ShareClickListener(this));
        }
        showLoading();
        DrugstoreApi.getStoreTypeList(dynType, storeId, 1, 50, new RowsCallback<StoreOpLog>() {
            @Override
            protected void onRows(StoreOpLog data, List<StoreOpLog> list) {
                if (list == null || list.isEmpty()) {
                    addRow(getString(R.string.common_list_empty));
                    return;
                }
                for (StoreOpLog log : list) {
                    addRow((log.opName == null ? "" : log.opName) + "  " + (log.opStatus == null ? "" : log.opStatus)
                            + "\n" + (log.opTimeStr == null ? "" : log.opTimeStr));
                }
            }
        });
    }
}
