package app.main.core.component.blanknote.listener;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.blanknote.activity.BrareZoWhiteListStoreActivity;

/**
 * Locks the white-list screen's drawer while it is closed, so that only the filter button opens
 * it, and unlocks it while open so it can be swiped shut.
 */
public final class WhiteListDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final BrareZoWhiteListStoreActivity activity;

    public WhiteListDrawerListener(BrareZoWhiteListStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        BrareZoWhiteListStoreActivity.getBinding(activity).dlBrareZoWhiteList.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        BrareZoWhiteListStoreActivity.getBinding(activity).dlBrareZoWhiteList.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
