package app.core.shared.feature.aftersale.callback;

import androidx.core.view.GravityCompat;

import app.filter.store.StoreFilterFragment;
import cn.pelrino.salesman.component.aftersale.activity.CertUnSubmitListActivity;

import java.util.HashMap;

/**
 * The unsubmitted-certificate list's filter was confirmed (params) or reset (null): the drawer
 * closes, the chosen filter goes into the list's filter and the list reloads.
 */
public class CertUnSubmitFilterCallback implements StoreFilterFragment.FilterCallback {

    private final CertUnSubmitListActivity activity;

    public CertUnSubmitFilterCallback(CertUnSubmitListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFilterChanged(HashMap params) {
        activity.drawerLayout.closeDrawer(GravityCompat.END);
        if (params != null && params != activity.filterMap) {
            activity.filterMap.putAll(params);
        }
        activity.reloadList();
    }
}
