package app.lib.core.module.shop.listener;

import androidx.core.view.GravityCompat;

import cn.pelrino.salesman.component.shop.activity.TeamBuyActivity;
import cn.pelrino.salesman.component.shop.widgets.CommonFilterBar;

/**
 * The group-buy list's filter bar opens the filter drawer at the end edge.
 */
public class FilterActionListener implements CommonFilterBar.OnActionListener {

    private final TeamBuyActivity activity;

    public FilterActionListener(TeamBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.hideSoftInput();
        activity.drawerLayout.openDrawer(GravityCompat.END);
    }
}
