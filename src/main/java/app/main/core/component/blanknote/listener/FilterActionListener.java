/*
 * Runs when the open-store screen's filter button is tapped: hides the keyboard, then slides the
 * filter drawer in from the start edge.
 */
package app.main.core.component.blanknote.listener;

import android.view.Gravity;

import cn.pelrino.salesman.component.blanknote.activity.BrareZoOpenStoreListActivity;
import cn.pelrino.salesman.component.shop.widgets.CommonFilterBar;

/**
 * The open-store screen's filter button: opens the filter drawer.
 */
public final class FilterActionListener implements CommonFilterBar.OnActionListener {
    public final BrareZoOpenStoreListActivity activity;

    public FilterActionListener(BrareZoOpenStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // The keyboard is closed first so it does not stay up over the opening drawer.
        activity.hideSoftInput();
        activity.getBinding().drawerLayout.openDrawer(Gravity.START);
    }
}
