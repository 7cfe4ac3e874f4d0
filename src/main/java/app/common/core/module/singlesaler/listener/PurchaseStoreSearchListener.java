package app.common.core.module.singlesaler.listener;

import androidx.core.view.GravityCompat;

import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;
import cn.pelrino.salesman.component.singlesaler.activity.SinglePurchaseStoreActivity;

/**
 * The purchasing stores' search bar: a search puts the key into the list's filter (as the store
 * claim list does) and loads the list again; the filter button opens the filter drawer at the end
 * edge.
 */
public class PurchaseStoreSearchListener implements CommonSearchFilterBar.SearchActionListener {

    private final SinglePurchaseStoreActivity activity;

    public PurchaseStoreSearchListener(SinglePurchaseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSearch(String key) {
        activity.filterMap.put("searchKey", key);
        activity.pageLoader.refresh(false);
    }

    @Override
    public void onAutoSearch(String key) {
        onSearch(key);
    }

    @Override
    public void onFilterClick() {
        activity.hideSoftInput();
        activity.filterDrawer.openDrawer(GravityCompat.END);
    }
}
