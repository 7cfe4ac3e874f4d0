package app.salesman.core.module.order.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.order.activity.OrderManagerActivity;

/**
 * When the order manager's filter drawer closes, the sort bar shows the sort of the list's filter
 * again.
 */
public class DrawerListener extends DrawerLayout.SimpleDrawerListener {

    private final OrderManagerActivity activity;

    public DrawerListener(OrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        OrderManagerActivity.refreshSortFilter(activity);
    }
}
