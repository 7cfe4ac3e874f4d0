/*
 * Clears the complaint form's customer key and its chosen customer, then has the form check its
 * next-step button again.
 */
package lib.app.core.component.blanknote.listener;

import android.view.View;
import android.widget.EditText;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * Clears the customer field and the chosen customer.
 */
@Instrumented
public final class UserIdDeleteListener implements View.OnClickListener {
    public final BrareZoMakeComplaintActivity activity;

    public UserIdDeleteListener(BrareZoMakeComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BrareZoMakeComplaintActivity.class);
        ((EditText) activity.findViewCached(R.id.blank_note_make_complaint_userid_input_et)).setText("");
        // With userValidity null, no customer counts as chosen, so UserIdFocusListener searches
        // again the next time the field loses focus.
        activity.userValidity = null;
        // Runs after the reset so that the check sees no customer.
        BrareZoMakeComplaintActivity.refreshNextStep(activity);
        MethodInfo.onClickEventEnd();
    }
}
