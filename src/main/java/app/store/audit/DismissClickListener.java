/*
 * Closes the ConfirmDialog it was built with when its button is clicked; RejectClickListener
 * attaches it to the gray cancel button. The dismiss is bracketed by MethodInfo enter and end
 * calls tagged with StoreInfoExamineDetailActivity.
 */
package app.store.audit;

import android.view.View;

import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreInfoExamineDetailActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.widget.dialog.ConfirmDialog;

@Instrumented
public final class DismissClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public DismissClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MethodInfo.onClickEventEnter(v, StoreInfoExamineDetailActivity.class);
        dialog.dismiss();
        MethodInfo.onClickEventEnd();
    }
}
