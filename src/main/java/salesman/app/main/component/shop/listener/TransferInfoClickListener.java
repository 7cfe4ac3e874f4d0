/*
 * Opens the store transfer audit list from the store detail screen. The instrumentation agent's
 * enter and end calls wrap the start so the tap is recorded as one click event.
 */
package salesman.app.main.component.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import android.content.Intent;


import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * The store detail's transfer entry: the store transfer audits open.
 */
@Instrumented
public class TransferInfoClickListener implements View.OnClickListener {

    private final StoreDetailActivity activity;

    public TransferInfoClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, StoreDetailActivity.class);
        // The target is named by a class-name string, so nothing here links to that class at
        // compile time; the start only succeeds if the app declares that activity.
        activity.startActivity(new Intent().setClassName(activity, "cn.pelrino.salesman.component.storeaudit.activity.StoreTransferAuditListActivity"));
        MethodInfo.onClickEventEnd();
    }
}
