package app.main.core.module.shop.listener;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.shop.activity.DevelopNewStoreListActivity;

/**
 * When the filter drawer closes, the filter bar shows whether a filter beyond the defaults (store type, contact phone) and the search key is set.
 */
public class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {

    private final DevelopNewStoreListActivity activity;

    public DrawerStateListener(DevelopNewStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        boolean active = false;
        for (String key : activity.filterMap.keySet()) {
            if (!"subType".equals(key) && !"hasKpPhone".equals(key) && !"keyword".equals(key)
                    && !"pageNum".equals(key) && !"pageSize".equals(key)) {
                active = true;
                break;
            }
        }
        activity.getBinding().csfbDevelopNewStore.setFilterHighLight(active);
    }
}
