/*
 * On a confirmed filter, closes the end-edge drawer, lights the search bar's filter button and
 * reloads every tab in pageFragments from its first page.
 */
package app.common.core.module.examine.listener;

import android.view.Gravity;

import java.util.HashMap;

import app.common.core.module.examine.fragment.ExamineListFragment;
import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreExamineActivity;

/**
 * The confirmed filters of the store change audit page: the drawer closes and both tabs reload
 * with them.
 */
public class ExamineFilterListener implements ExamineListFragment.FilterListener {

    private final StoreExamineActivity activity;

    public ExamineFilterListener(StoreExamineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilter(HashMap<String, Object> filterMap) {
        activity.binding.storeLocationAuditDrawer.closeDrawer(Gravity.END);
        activity.binding.svbStoreLocationAudit.setFilterHighLight(true);
        // The list index is passed as the tab, so pageFragments must be ordered tab 0 then tab 1.
        // No refresh listener is passed here.
        for (int i = 0; i < StoreExamineActivity.pageFragments.size(); i++) {
            StoreExamineActivity.pageFragments.get(i).refresh(i, null);
        }
    }
}
