package app.cert.audit;

import android.view.View;

import app.model.store.NewStoreListResp;
import app.util.AppUtils;
import g.f.a.c.a.g_2;

/**
 * A tap on a new store's row, its name or its contact record (联系反馈): its store detail, which
 * keeps the store's contacts, opens.
 */
public class StoreItemClickListener implements View.OnClickListener {

    private final StoreItemAdapter adapter;
    private final NewStoreListResp.NewStoreInfo info;
    private final g_2 holder;

    public StoreItemClickListener(StoreItemAdapter adapter, NewStoreListResp.NewStoreInfo info, g_2 holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openStoreDetail(StoreItemAdapter.contextOf(adapter), info.drugstoreBranchId);
    }
}
