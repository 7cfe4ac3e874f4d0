/*
 * Applies the search bar's key to every tab of the store close audit page and reloads each tab,
 * all from one tap.
 */
package app.salesman.core.component.storeaudit.listener;

import android.view.View;

import app.salesman.core.component.storeaudit.fragment.StoreAuditFragment;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.component.storeaudit.activity.StoreAuditListActivity;

/**
 * A search on the store close audit page: both tabs reload with the typed key.
 */
public class StoreAuditSearchListener implements View.OnClickListener {

    private final StoreAuditListActivity activity;

    public StoreAuditSearchListener(StoreAuditListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String key = ((SearchViewBar) activity._$_findCachedViewById(R.id.view_store_audit_search_bar)).getInputedSearchKey();
        for (StoreAuditFragment fragment : StoreAuditListActivity.fragments) {
            // The key is set before refresh so the reload already uses it; the static fragments
            // list must exist before a search can be tapped, since it is read without a null
            // check.
            fragment.setSearchKey(key);
            fragment.refresh();
        }
    }
}
