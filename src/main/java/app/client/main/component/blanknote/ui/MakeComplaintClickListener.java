/*
 * Opens BrareZoSelectComplaintActivity from the complaint list with an explicit intent; the start
 * sits between the MethodInfo enter and end calls.
 */
package app.client.main.component.blanknote.ui;

import android.content.Intent;
import android.view.View;

import cn.pelrino.salesman.component.blanknote.activity.BrareZoComplaintListActivity;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoSelectComplaintActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * "发起投诉" on the complaint list: opens the choice of capital provider and process that starts a
 * new complaint.
 */
@Instrumented
public final class MakeComplaintClickListener implements View.OnClickListener {
    public final BrareZoComplaintListActivity activity;

    public MakeComplaintClickListener(BrareZoComplaintListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BrareZoComplaintListActivity.class);
        // The intent carries no extras, so the selection screen gets no store or complaint data
        // from the list.
        activity.startActivity(new Intent(activity, BrareZoSelectComplaintActivity.class));
        MethodInfo.onClickEventEnd();
    }
}
