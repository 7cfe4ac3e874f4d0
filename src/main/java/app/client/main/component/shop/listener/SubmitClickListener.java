package app.client.main.component.shop.listener;

import android.view.View;

import app.drugstore.api.BusinessApi;

import cn.pelrino.salesman.component.shop.activity.BusinessValidityEditActivity;

/**
 * Submit of the business validity edit: the store's new status and the apply reason go out; on
 * success the screen closes, a failure shows its message.
 */
public class SubmitClickListener implements View.OnClickListener {

    private final BusinessValidityEditActivity activity;

    public SubmitClickListener(BusinessValidityEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String reason = BusinessValidityEditActivity.getBinding(activity).etBusinessValidityApplyReason.getText().toString().trim();
        activity.showLoading();
        BusinessApi.submitValidity(activity.storeId, activity.status, reason, new SubmitScopeCallback(activity));
    }
}
