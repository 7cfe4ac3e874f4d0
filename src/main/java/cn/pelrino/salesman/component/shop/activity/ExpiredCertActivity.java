/*
 * Lists stores from DrugstoreApi.getChainMasterPage as plain text rows, and tapping a row opens
 * that store's detail. The certificate filter is the "EXPIRED_CERT" int extra, or 0 when it is
 * absent. Only page 1 is requested, and a missing or empty answer gives one disabled row saying
 * the list is empty.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;

import java.util.List;

import app.drugstore.api.DrugstoreApi;
import app.model.store.ExpiredStoreList;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.activity.RowListActivity;

/**
 * The stores whose certificates have expired or are about to ("EXPIRED_CERT": the server's
 * expireTag); a row opens its store.
 */
public class ExpiredCertActivity extends RowListActivity {
    /**
     * Only the first page is fetched, so at most this many stores appear and there is no paging.
     */
    private static final int PAGE_SIZE = 50;

    public int expireTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRowListContent(R.layout.activity_expired_cert, R.id.expired_cert_nav, R.id.expired_cert_list);
        navBar.setTitle(getString(R.string.expired_cert_title));
        expireTag = getIntent().getIntExtra("EXPIRED_CERT", 0);

        showLoading();
        DrugstoreApi.getChainMasterPage(1, PAGE_SIZE, expireTag, false, new RowsCallback<ExpiredStoreList>() {
            @Override
            protected void onRows(ExpiredStoreList data, List<ExpiredStoreList> list) {
                if (data == null || data.expiredStoreList == null || data.expiredStoreList.isEmpty()) {
                    // The empty-list row is disabled so it cannot be tapped like a store row.
                    addRow(getString(R.string.common_list_empty)).setEnabled(false);
                    return;
                }
                for (final ExpiredStoreList.ExpiredStore store : data.expiredStoreList) {
                    // The loop variable is final, so each row's listener keeps its own storeId.
                    addRow(store.storeName).setOnClickListener(v -> AppUtils.openStoreDetail(ExpiredCertActivity.this, store.storeId));
                }
            }
        });
    }
}
