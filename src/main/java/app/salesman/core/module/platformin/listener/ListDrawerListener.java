package app.salesman.core.module.platformin.listener;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.platformin.activity.PlatformInListActivity;

/**
 * When the appeal list's filter drawer closes, the list loads again with the filter the panel
 * wrote into the screen's filter map (as a status choice does).
 */
public class ListDrawerListener extends DrawerLayout.SimpleDrawerListener {

    private final PlatformInListActivity activity;

    public ListDrawerListener(PlatformInListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.showLoading();
        activity.loadList();
        activity.listView.setRefreshListener(false, new ListFilterCallback(activity));
    }
}
