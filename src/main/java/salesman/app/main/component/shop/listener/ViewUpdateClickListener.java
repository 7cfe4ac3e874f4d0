/*
 * Opens the core certificate page for the detail screen's store, passing the store id the activity
 * holds at tap time. The instrumentation agent's enter and end calls surround the navigation so
 * the tap is recorded as one event.
 */
package salesman.app.main.component.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.util.AppUtils;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * The store detail's certificate update entry: the store's core certificates open for editing.
 */
@Instrumented
public class ViewUpdateClickListener implements View.OnClickListener {

    private final StoreDetailActivity activity;

    public ViewUpdateClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, StoreDetailActivity.class);
        // The id is read on each click, not fixed when the listener is built.
        AppUtils.openCertCorePage(activity, activity.storeId);
        MethodInfo.onClickEventEnd();
    }
}
