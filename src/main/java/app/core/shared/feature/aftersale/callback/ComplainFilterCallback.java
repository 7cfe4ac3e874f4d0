package app.core.shared.feature.aftersale.callback;

import androidx.core.view.GravityCompat;

import app.filter.store.StoreFilterFragment;
import cn.pelrino.salesman.component.aftersale.activity.ComplainListActivity;

import java.util.HashMap;

/**
 * The complaint list's filter was confirmed (params) or reset (null): the drawer closes, the
 * chosen filter goes into the list's filter, the filter bar shows whether one is active and the
 * list reloads.
 */
public class ComplainFilterCallback implements StoreFilterFragment.FilterCallback {

    private final ComplainListActivity activity;

    public ComplainFilterCallback(ComplainListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFilterChanged(HashMap params) {
        activity.drawerLayout.closeDrawer(GravityCompat.END);
        if (params != null && params != activity.filterMap) {
            activity.filterMap.putAll(params);
        }
        activity.filterBar.setHighLight(activity.listFragment.hasActiveFilter());
        activity.reloadList();
    }
}
