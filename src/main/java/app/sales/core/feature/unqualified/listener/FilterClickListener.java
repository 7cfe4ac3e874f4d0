package app.sales.core.feature.unqualified.listener;

import android.view.View;

import app.session.UserSession;

import cn.pelrino.salesman.component.unqualifiedstore.activity.UnQualifiedStoreActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * A tap on the filter bar turns the purchasing-stores-only check on or off, keeps the choice for
 * the next visit and loads the list again.
 */
@Instrumented
public class FilterClickListener implements View.OnClickListener {

    private final UnQualifiedStoreActivity activity;

    public FilterClickListener(UnQualifiedStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, UnQualifiedStoreActivity.class);
        activity.checked = !activity.checked;
        activity.checkBox.setChecked(activity.checked);
        UserSession.setFilterChecked(activity.checked);
        activity.reloadStores();
        MethodInfo.onClickEventEnd();
    }
}
