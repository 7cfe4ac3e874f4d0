package app.core.main.component.userdynamic.listener;

import androidx.core.view.GravityCompat;

import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;
import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicActivityV2;

/**
 * The search and filter bar: a search loads the list again for the key; the filter button opens
 * the filter drawer at the end edge.
 */
public class FilterActionListener implements CommonSearchFilterBar.SearchActionListener {

    private final UserDynamicActivityV2 activity;

    public FilterActionListener(UserDynamicActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String key) {
        activity.recyclerView.setSearchKey(key);
        activity.recyclerView.loadData(false, null);
    }

    @Override
    public void onAutoSearch(String key) {
        onSearch(key);
    }

    @Override
    public void onFilterClick() {
        activity.hideSoftInput();
        activity.drawerLayout.openDrawer(GravityCompat.END);
    }
}
