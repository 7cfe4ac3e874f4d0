/*
 * Opens the user dynamics page for the detail screen's store. It passes the store name as its text
 * view shows it, with the activity's store id. The instrumentation agent's enter and end calls
 * wrap the navigation so the tap counts as one event.
 */
package salesman.app.main.component.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.util.AppUtils;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * The store detail's follow-up entry: the store's dynamics open.
 */
@Instrumented
public class MsgFollowClickListener implements View.OnClickListener {

    private final StoreDetailActivity activity;

    public MsgFollowClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, StoreDetailActivity.class);
        // The name is read from the view at tap time, so before the store info arrives it is
        // whatever that view already holds.
        AppUtils.openUserDynamicDetail(activity, activity.storeNameText.getText().toString(), activity.storeId, 0, 0, null);
        MethodInfo.onClickEventEnd();
    }
}
