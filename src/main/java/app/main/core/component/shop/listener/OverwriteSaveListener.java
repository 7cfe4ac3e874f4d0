/*
 * Holds the activity it was built with. onSuccess only calls finish on it, so no reload or status
 * check follows this save.
 */
package app.main.core.component.shop.listener;


import cn.pelrino.salesman.component.shop.activity.CertAllActivity;

/**
 * Saved from the leave prompt: the screen closes.
 */
public class OverwriteSaveListener implements CertAllActivity.SuccessCallback {

    private final CertAllActivity activity;

    public OverwriteSaveListener(CertAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.finish();
    }
}
