package app.sales.core.component.order.activity;

import android.view.View;

import cn.pelrino.salesman.component.order.activity.RefundListActivity;

/**
 * A search from the refund list's navigation bar: the typed keyword goes into the list's filter,
 * and the list and its status counts reload.
 */
public class NavigationClickListener implements View.OnClickListener {

    private final RefundListActivity activity;

    public NavigationClickListener(RefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        activity.filterMap.put("keyword", activity.navigationBar.searchBar.getInputedSearchKey());
        RefundListActivity.loadList(activity);
        activity.loadStatusCounts();
    }
}
