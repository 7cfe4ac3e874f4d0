package app.common.core.module.singlesaler.listener;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.singlesaler.activity.SinglePurchaseStoreActivity;

/**
 * When the purchasing stores' filter drawer closes, the search bar's filter button shows whether a
 * filter is active.
 */
public class PurchaseStoreDrawerListener extends DrawerLayout.SimpleDrawerListener {

    private final SinglePurchaseStoreActivity activity;

    public PurchaseStoreDrawerListener(SinglePurchaseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.searchFilterBar.setFilterHighLight(activity.filterFragment.hasActiveFilter());
    }
}
