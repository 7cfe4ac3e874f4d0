package app.core.main.component.userdynamic.listener;

import app.core.main.component.userdynamic.fragment.UserDynamicFragment;
import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicActivityV2;

/**
 * The filter panel's reset and confirm: the drawer closes on confirm, the time label follows the
 * chosen range, and the list loads again from the first page with the filter map.
 */
public class FragmentCallback implements UserDynamicFragment.FilterListener {

    private final UserDynamicActivityV2 activity;

    public FragmentCallback(UserDynamicActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
        reload();
    }

    @Override
    public void onConfirm() {
        activity.drawerLayout.closeDrawers();
        reload();
    }

    private void reload() {
        Object timeType = activity.filterMap != null ? activity.filterMap.get("timeType") : null;
        String type = String.valueOf(timeType);
        activity.timeView.setText("1".equals(type) ? "近24小时" : "2".equals(type) ? "近48小时" : "近72小时");
        activity.recyclerView.setReqMap(activity.filterMap);
        activity.recyclerView.loadData(false, null);
    }
}
