package app.main.core.component.blanknote.listener;

import android.view.Gravity;

import cn.pelrino.salesman.component.blanknote.activity.BrareZoWhiteListStoreActivity;
import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;

/**
 * The white-list screen's search and filter bar: a search puts the key into the shared filter map
 * ("keyword") and reloads every tab; the filter button opens the filter drawer.
 */
public final class WhiteListFilterBarListener implements CommonSearchFilterBar.SearchActionListener {
    public final BrareZoWhiteListStoreActivity activity;

    public WhiteListFilterBarListener(BrareZoWhiteListStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String key) {
        activity.filterMap.put("keyword", key == null ? "" : key);
        activity.reloadAllLists();
    }

    @Override
    public void onAutoSearch(String key) {
        onSearch(key);
    }

    @Override
    public void onFilterClick() {
        BrareZoWhiteListStoreActivity.getBinding(activity).dlBrareZoWhiteList.openDrawer(Gravity.END);
    }
}
