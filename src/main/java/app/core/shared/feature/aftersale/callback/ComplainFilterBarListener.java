package app.core.shared.feature.aftersale.callback;

import androidx.core.view.GravityCompat;

import cn.pelrino.salesman.component.aftersale.activity.ComplainListActivity;
import cn.pelrino.salesman.component.shop.widgets.CommonFilterBar;

/**
 * The complaint list's filter bar opens the filter drawer at the end edge.
 */
public class ComplainFilterBarListener implements CommonFilterBar.OnActionListener {

    private final ComplainListActivity activity;

    public ComplainFilterBarListener(ComplainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.hideSoftInput();
        activity.drawerLayout.openDrawer(GravityCompat.END);
    }
}
