/*
 * Starts the add-complaint screen from the complaint detail activity, passing that activity's qaId
 * under extra_id; the click work sits between the MethodInfo enter and end calls.
 */
package app.client.main.component.blanknote.ui;

import android.content.Intent;
import android.view.View;

import app.client.main.component.blanknote.model.ComplaintDetail;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoComplaintDetailActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * "继续添加投诉" on a complaint's detail: opens the add-complaint form for this complaint.
 */
@Instrumented
public final class AddComplaintClickListener implements View.OnClickListener {
    public final BrareZoComplaintDetailActivity activity;
    public final ComplaintDetail model;

    public AddComplaintClickListener(BrareZoComplaintDetailActivity activity, ComplaintDetail model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BrareZoComplaintDetailActivity.class);
        // The target is named by a class name string, so a renamed or moved activity is not caught
        // at compile time and fails only when it is started.
        Intent intent = new Intent().setClassName(activity, "cn.pelrino.salesman.component.brarezo.activity.BrareZoAddComplaintActivity");
        intent.putExtra("extra_id", activity.qaId);
        activity.startActivity(intent);
        MethodInfo.onClickEventEnd();
    }
}
