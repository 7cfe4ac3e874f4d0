package app.main.core.component.shop.listener;

import app.drugstore.api.BusinessApi;

import cn.pelrino.salesman.component.shop.activity.CertAllActivity;

/**
 * Saved with the save button: the certificates load again, so the screen shows what is stored.
 */
public class SubmitListener implements CertAllActivity.SuccessCallback {

    private final CertAllActivity activity;

    public SubmitListener(CertAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showLoading();
        BusinessApi.loadCertList(activity.storeId, new LoadListener(activity));
    }
}
