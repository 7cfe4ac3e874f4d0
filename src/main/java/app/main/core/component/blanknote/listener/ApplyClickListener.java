/*
 * Checks the complaint's two choices on the selection screen and, once both are made, opens the
 * complaint form with their values and names.
 */
package app.main.core.component.blanknote.listener;

import android.content.Intent;
import android.view.View;

import app.common.util.ToastUtil;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoSelectComplaintActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * The next step of the complaint: with a capital provider and a process chosen, opens the
 * complaint form with both values and names; otherwise asks for the missing choice.
 */
@Instrumented
public final class ApplyClickListener implements View.OnClickListener {
    public final BrareZoSelectComplaintActivity activity;

    public ApplyClickListener(BrareZoSelectComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Paired with onClickEventEnd at the end, so the click is bracketed on every branch.
        MethodInfo.onClickEventEnter(v, BrareZoSelectComplaintActivity.class);
        // The capital provider is checked first: with neither chosen, only its toast shows.
        if (activity.financeItem == null) {
            ToastUtil.show("请选择问题资金方");
        } else if (activity.processItem == null) {
            ToastUtil.show("请选择问题流程");
        } else {
            // The form is named by class name string rather than by class.
            Intent intent = new Intent().setClassName(activity, "cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity");
            intent.putExtra("capitalType", activity.financeItem.value);
            intent.putExtra("processType", activity.processItem.value);
            intent.putExtra("capitalTypeName", activity.financeItem.name);
            intent.putExtra("processTypeName", activity.processItem.name);
            activity.startActivity(intent);
        }
        MethodInfo.onClickEventEnd();
    }
}
