package app.lib.core.module.shop.listener;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.shop.activity.TeamBuyActivity;

/**
 * When the group-buy list's filter drawer closes, the filter bar shows whether a filter is active.
 */
public class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {

    private final TeamBuyActivity activity;

    public DrawerStateListener(TeamBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.filterBar.setHighLight(activity.grouponFragment.hasActiveFilter());
    }
}
