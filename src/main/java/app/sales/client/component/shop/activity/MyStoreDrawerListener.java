package app.sales.client.component.shop.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.shop.activity.MyStoreActivity;

/**
 * When my stores' filter drawer closes, the filter bar shows whether a filter is active.
 */
public class MyStoreDrawerListener extends DrawerLayout.SimpleDrawerListener {

    private final MyStoreActivity activity;

    public MyStoreDrawerListener(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.filterBar.setHighLight(activity.storeListFragment.hasActiveFilter());
    }
}
