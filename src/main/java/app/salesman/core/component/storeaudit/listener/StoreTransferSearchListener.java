/*
 * Applies the search bar's key to every tab of the store transfer audit page and reloads each tab.
 */
package app.salesman.core.component.storeaudit.listener;

import android.view.View;

import app.salesman.core.component.storeaudit.fragment.StoreTransferAuditFragment;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.component.storeaudit.activity.StoreTransferAuditListActivity;

/**
 * A search on the store transfer audit page: both tabs reload with the typed key.
 */
public class StoreTransferSearchListener implements View.OnClickListener {

    private final StoreTransferAuditListActivity activity;

    public StoreTransferSearchListener(StoreTransferAuditListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String key = ((SearchViewBar) activity._$_findCachedViewById(R.id.svb_store_transfer_audit)).getInputedSearchKey();
        // Without the static tab list nothing is searched and the key read above is dropped.
        if (StoreTransferAuditListActivity.fragmentList == null) {
            return;
        }
        for (StoreTransferAuditFragment fragment : StoreTransferAuditListActivity.fragmentList) {
            // setSearchKey turns a null key into an empty one; refresh does nothing on a tab whose
            // list view is not created yet, and that tab loads with the stored key once it is.
            fragment.setSearchKey(key);
            fragment.refresh();
        }
    }
}
