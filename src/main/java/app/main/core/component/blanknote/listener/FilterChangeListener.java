package app.main.core.component.blanknote.listener;

import android.view.Gravity;

import app.brarezo.filter.BrareZoStoreFilterFragment;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoOpenStoreListActivity;

import java.util.Map;

/**
 * The filter panel was confirmed: its choices are in the screen's filter map already, so the
 * drawer closes, the filter button lights up while any filter is set, and the list reloads.
 */
public final class FilterChangeListener implements BrareZoStoreFilterFragment.FilterCallback {
    public final BrareZoOpenStoreListActivity activity;

    public FilterChangeListener(BrareZoOpenStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterChanged(Map<String, ?> filterMap) {
        activity.getBinding().drawerLayout.closeDrawer(Gravity.START);
        activity.getBinding().brareZoOpenStoreListCommonFilter.setHighLight(activity.getBrareZoStoreFilterFragment().hasAnyFilter());
        activity.reloadList();
    }
}
