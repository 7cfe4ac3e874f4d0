package app.core.main.component.business.listener;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.filter.store.StoreFilterFragment;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessActivity;

import java.util.HashMap;

/**
 * The my-business filter was confirmed or reset: the drawer closes. The filter fragment works on
 * the screen's own filter map (its "EXTRA_FILTER_MAP" argument), and closing the drawer reloads
 * the list with it.
 */
public class FilterCallback implements StoreFilterFragment.FilterCallback {

    private final MyBusinessActivity activity;

    public FilterCallback(MyBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterChanged(HashMap params) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.END);
    }
}
