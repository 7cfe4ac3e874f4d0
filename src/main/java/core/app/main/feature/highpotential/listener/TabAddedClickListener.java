package core.app.main.feature.highpotential.listener;

import android.view.View;

import cn.pelrino.salesman.component.highpotentialcustomer.activity.LastCustomerActivity;

import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * The last-customer screen's tab of the stores that already have a visit plan: it becomes the
 * selected tab (planAdded true) and the list loads again from its first page.
 */
public class TabAddedClickListener implements View.OnClickListener {

    private final LastCustomerActivity activity;

    public TabAddedClickListener(LastCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, LastCustomerActivity.class);
        activity.selectedTab = 1;
        activity.planAdded = true;
        activity.updateTabs();
        activity.listRefresh.refresh(true);
        MethodInfo.onClickEventEnd();
    }
}
