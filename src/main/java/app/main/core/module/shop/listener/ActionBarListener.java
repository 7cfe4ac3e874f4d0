package app.main.core.module.shop.listener;

import android.text.TextUtils;

import androidx.core.view.GravityCompat;

import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;

import cn.pelrino.salesman.component.shop.activity.DevelopNewStoreListActivity;

/**
 * The develop-new-store search and filter bar: a search (typed or automatic) reloads the list for the key (an empty key drops it); the filter button opens the filter drawer.
 */
public class ActionBarListener implements CommonSearchFilterBar.SearchActionListener {

    private final DevelopNewStoreListActivity activity;

    public ActionBarListener(DevelopNewStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String key) {
        search(key);
    }

    @Override
    public void onAutoSearch(String key) {
        search(key);
    }

    private void search(String key) {
        activity.searchKeyword = key == null ? "" : key.trim();
        if (TextUtils.isEmpty(activity.searchKeyword)) {
            activity.filterMap.remove("keyword");
        } else {
            activity.filterMap.put("keyword", activity.searchKeyword);
        }
        DevelopNewStoreListActivity.reloadFromActivity(activity);
    }

    @Override
    public void onFilterClick() {
        activity.getBinding().dlDevelopNewStoreList.openDrawer(GravityCompat.END);
    }
}
