package app.common.core.module.examine.listener;

import android.view.Gravity;

import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;
import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreExamineActivity;

/**
 * The search bar of the store change audit page: a search puts the key into the filter map
 * ("keyword") and reloads both tabs; the filter button opens the filter drawer.
 */
public class ExamineSearchActionListener implements CommonSearchFilterBar.SearchActionListener {

    private final StoreExamineActivity activity;

    public ExamineSearchActionListener(StoreExamineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String key) {
        if (key == null || key.isEmpty()) {
            activity.filterMap.remove("keyword");
        } else {
            activity.filterMap.put("keyword", key);
        }
        for (int i = 0; i < StoreExamineActivity.pageFragments.size(); i++) {
            StoreExamineActivity.pageFragments.get(i).refresh(i, null);
        }
    }

    @Override
    public void onAutoSearch(String key) {
        onSearch(key);
    }

    @Override
    public void onFilterClick() {
        activity.binding.storeLocationAuditDrawer.openDrawer(Gravity.END);
    }

    @Override
    public boolean hasFilterItem() {
        return true;
    }
}
