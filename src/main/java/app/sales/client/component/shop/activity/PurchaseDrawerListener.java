package app.sales.client.component.shop.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.shop.activity.PurchaseStoreActivity;

/**
 * When the purchasing stores' filter drawer closes, the filter bar shows whether a filter is
 * active.
 */
public class PurchaseDrawerListener extends DrawerLayout.SimpleDrawerListener {

    private final PurchaseStoreActivity activity;

    public PurchaseDrawerListener(PurchaseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.filterBar.setHighLight(activity.storeListFragment.hasActiveFilter());
    }
}
