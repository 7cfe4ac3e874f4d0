package app.main.core.component.shop.listener;


import cn.pelrino.salesman.component.shop.activity.CertAllActivity;

/**
 * Saved from the submit prompt: the store's certificate audit state is checked next.
 */
public class SaveAndCheckListener implements CertAllActivity.SuccessCallback {

    private final CertAllActivity activity;

    public SaveAndCheckListener(CertAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        CertAllActivity.startCertStatusCheck(activity);
    }
}
