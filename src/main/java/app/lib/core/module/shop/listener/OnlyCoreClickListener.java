package app.lib.core.module.shop.listener;

import android.view.View;

import cn.pelrino.salesman.component.shop.activity.UploadCertAuditListActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * A tap on the "only core" check turns it on or off, and the list loads again from its first
 * page with it.
 */
@Instrumented
public class OnlyCoreClickListener implements View.OnClickListener {

    private final UploadCertAuditListActivity activity;

    public OnlyCoreClickListener(UploadCertAuditListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, UploadCertAuditListActivity.class);
        activity.binding.ctvUploadCertAuditOnlyCore.toggle();
        activity.listRefresh.refresh(false);
        MethodInfo.onClickEventEnd();
    }
}
