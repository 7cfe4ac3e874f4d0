package app.salesman.core.component.storeaudit.listener;

import android.view.View;

import cn.pelrino.salesman.component.storeaudit.activity.ApplyReOpenStoreActivity;

/**
 * A tap on submit of the reopen application: the application is sent.
 */
public class SubmitClickListener implements View.OnClickListener {

    private final ApplyReOpenStoreActivity activity;

    public SubmitClickListener(ApplyReOpenStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ApplyReOpenStoreActivity.submitApply(activity);
    }
}
