/*
 * Handles the store id field's delete button. It empties the field, drops the chosen store and
 * rechecks the next-step button. Setting the text also fires any text watchers attached to that
 * field.
 */
package lib.app.core.component.blanknote.listener;

import android.view.View;
import android.widget.EditText;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * Clears the store id field and the chosen store.
 */
@Instrumented
public final class StoreIdDeleteListener implements View.OnClickListener {
    public final BrareZoMakeComplaintActivity activity;

    public StoreIdDeleteListener(BrareZoMakeComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BrareZoMakeComplaintActivity.class);
        ((EditText) activity.findViewCached(R.id.blank_note_make_complaint_storeid_input_et)).setText("");
        // With storeValidity null, NextStepClickListener falls back to the request model's
        // storeId.
        activity.storeValidity = null;
        BrareZoMakeComplaintActivity.refreshNextStep(activity);
        MethodInfo.onClickEventEnd();
    }
}
