package app.core.shared.feature.aftersale.callback;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.aftersale.activity.ComplainListActivity;

/**
 * When the complaint list's filter drawer closes, its filter bar shows whether a filter is active.
 */
public class ComplainDrawerListener extends DrawerLayout.SimpleDrawerListener {

    private final ComplainListActivity activity;

    public ComplainDrawerListener(ComplainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.filterBar.setHighLight(activity.listFragment.hasActiveFilter());
    }
}
