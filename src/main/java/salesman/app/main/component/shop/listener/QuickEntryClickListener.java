/*
 * Opens the basic information page of the detail screen's store, using the store id the activity
 * holds when the entry is tapped. The instrumentation agent's enter and end calls surround the
 * navigation so the tap is recorded as one event.
 */
package salesman.app.main.component.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.util.AppUtils;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * The store detail's quick entry: the store's basic information opens.
 */
@Instrumented
public class QuickEntryClickListener implements View.OnClickListener {

    private final StoreDetailActivity activity;

    public QuickEntryClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, StoreDetailActivity.class);
        // The id is read at tap time, so a store id set later on the activity is still used.
        AppUtils.openStoreBasicInfo(activity, activity.storeId);
        MethodInfo.onClickEventEnd();
    }
}
