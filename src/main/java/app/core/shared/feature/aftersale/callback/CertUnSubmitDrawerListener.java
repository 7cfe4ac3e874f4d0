package app.core.shared.feature.aftersale.callback;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.aftersale.activity.CertUnSubmitListActivity;

/**
 * When the filter drawer of the unsubmitted-certificate list closes, its filter button shows
 * whether a filter is active.
 */
public class CertUnSubmitDrawerListener extends DrawerLayout.SimpleDrawerListener {

    private final CertUnSubmitListActivity activity;

    public CertUnSubmitDrawerListener(CertUnSubmitListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        CertUnSubmitListActivity.updateFilterIcon(activity);
    }
}
