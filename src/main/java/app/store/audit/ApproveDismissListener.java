/*
 * Closes the ConfirmDialog it was built with when clicked; StoreApproveClickListener attaches it
 * to the gray cancel button of the store approval dialog.
 */
package app.store.audit;

import android.view.View;

import app.widget.dialog.ConfirmDialog;

import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreInfoExamineDetailActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class ApproveDismissListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ApproveDismissListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, StoreInfoExamineDetailActivity.class);
        // The dismiss sits between the enter and end calls so the whole click is recorded as one
        // StoreInfoExamineDetailActivity event.
        this.dialog.dismiss();
        MethodInfo.onClickEventEnd();
    }
}
