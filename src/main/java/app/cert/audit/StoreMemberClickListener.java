/*
 * Opens the clerk page of a new store's branch when the row's clerk count is tapped, using the
 * context of the adapter that bound the row.
 */
package app.cert.audit;

import android.view.View;

import app.model.store.NewStoreListResp;
import app.util.AppUtils;
import g.f.a.c.a.g_2;

/**
 * A tap on a new store's clerk count: its clerk page opens.
 */
public class StoreMemberClickListener implements View.OnClickListener {

    private final StoreItemAdapter adapter;
    private final NewStoreListResp.NewStoreInfo info;
    private final g_2 holder;

    public StoreMemberClickListener(StoreItemAdapter adapter, NewStoreListResp.NewStoreInfo info, g_2 holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The branch id comes from the store info captured when this listener was made, so a
        // rebound row opens its new store only if it gets a new listener.
        AppUtils.openClerkPage(StoreItemAdapter.contextOf(adapter), info.drugstoreBranchId);
    }
}
