package app.main.core.component.shop.listener;

import app.util.AppUtils;

import cn.pelrino.salesman.component.shop.activity.CertAllActivity;

/**
 * Saved from the business scope prompt: the store's business scope page opens.
 */
public class SaveListener implements CertAllActivity.SuccessCallback {

    private final CertAllActivity activity;

    public SaveListener(CertAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        AppUtils.openBusinessScope(activity, activity.storeId);
    }
}
