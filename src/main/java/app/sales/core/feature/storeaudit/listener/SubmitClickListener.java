package app.sales.core.feature.storeaudit.listener;

import android.view.View;

import cn.pelrino.salesman.component.storeaudit.activity.ApplyCloseStoreActivity;

/**
 * A tap on submit of the close-store form: the application is sent.
 */
public class SubmitClickListener implements View.OnClickListener {

    private final ApplyCloseStoreActivity activity;

    public SubmitClickListener(ApplyCloseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoadingView();
        ApplyCloseStoreActivity.submitApply(activity);
    }
}
