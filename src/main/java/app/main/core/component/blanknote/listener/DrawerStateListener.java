package app.main.core.component.blanknote.listener;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.blanknote.activity.BrareZoOpenStoreListActivity;

/**
 * Locks the open-store screen's filter drawer while it is closed, so that only the filter button
 * opens it, and unlocks it while open so it can be swiped shut.
 */
public final class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    public final BrareZoOpenStoreListActivity activity;

    public DrawerStateListener(BrareZoOpenStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.getBinding().drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.getBinding().drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
