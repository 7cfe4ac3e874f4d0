package app.sales.core.component.order.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.order.activity.RefundListActivity;

/**
 * When the refund list's filter drawer closes, its filter bar shows whether a filter is active.
 */
public class DrawerListener extends DrawerLayout.SimpleDrawerListener {

    private final RefundListActivity activity;

    public DrawerListener(RefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        RefundListActivity.updateFilterHighlight(activity);
    }
}
