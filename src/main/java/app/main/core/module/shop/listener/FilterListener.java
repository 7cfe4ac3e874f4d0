package app.main.core.module.shop.listener;

import app.filter.CommonListFilterFragment;

import cn.pelrino.salesman.component.shop.activity.DevelopNewStoreListActivity;

/**
 * The filter drawer's filters were applied: the drawer closes and the list reloads with them.
 */
public class FilterListener implements CommonListFilterFragment.FilterListener {

    private final DevelopNewStoreListActivity activity;

    public FilterListener(DevelopNewStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterChanged() {
        activity.getBinding().dlDevelopNewStoreList.closeDrawers();
        DevelopNewStoreListActivity.reloadFromActivity(activity);
    }
}
