package app.main.core.component.blanknote.listener;

import cn.pelrino.salesman.component.blanknote.activity.BrareZoOpenStoreListActivity;
import cn.pelrino.salesman.component.brarezo.widgets.BrareZoOpenStoreFilterBar;

/**
 * The open-store screen's sort bar: sorts the list by total repayment (sortType 1) or available
 * credit (sortType 2), ascending when the bar says so, and reloads it.
 */
public final class FilterBarActionListener implements BrareZoOpenStoreFilterBar.OnActionListener {
    public final BrareZoOpenStoreListActivity activity;

    public FilterBarActionListener(BrareZoOpenStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllRepaymentChanged(boolean sortFlag) {
        activity.filterMap.put("sortType", 1);
        activity.filterMap.put("sortAsc", sortFlag);
        activity.reloadList();
    }

    @Override
    public void onAvailableCreditChanged(boolean sortFlag) {
        activity.filterMap.put("sortType", 2);
        activity.filterMap.put("sortAsc", sortFlag);
        activity.reloadList();
    }
}
