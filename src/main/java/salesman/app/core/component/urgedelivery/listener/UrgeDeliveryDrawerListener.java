package salesman.app.core.component.urgedelivery.listener;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.urgedelivery.activity.UrgeDeliveryOrderListActivity;

/**
 * The filter drawer of the urge-delivery list: when it closes, the filter bar shows whether a
 * filter is set and the list reloads from its first page with the chosen filters.
 */
public class UrgeDeliveryDrawerListener implements DrawerLayout.DrawerListener {

    private final UrgeDeliveryOrderListActivity activity;

    public UrgeDeliveryDrawerListener(UrgeDeliveryOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.hideSoftInput();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.binding.urgeDeliveryOrderListSearchFilter.setFilterHighLight(activity.filterFragment.hasActiveFilter());
        activity.listRefresh.refresh(true);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
