/*
 * Opens my stores' filter drawer from the filter bar's action, hiding the keyboard first.
 */
package app.sales.client.component.shop.activity;

import androidx.core.view.GravityCompat;

import cn.pelrino.salesman.component.shop.activity.MyStoreActivity;
import cn.pelrino.salesman.component.shop.widgets.CommonFilterBar;

/**
 * My stores' filter bar opens the filter drawer at the end edge.
 */
public class MyStoreFilterActionListener implements CommonFilterBar.OnActionListener {

    private final MyStoreActivity activity;

    public MyStoreFilterActionListener(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.hideSoftInput();
        // GravityCompat.END means the right edge in left-to-right layouts and the left edge in
        // right-to-left ones, where the drawer view must sit.
        activity.drawerLayout.openDrawer(GravityCompat.END);
    }
}
