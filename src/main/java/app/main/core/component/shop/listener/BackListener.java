package app.main.core.component.shop.listener;

import android.view.View;

import cn.pelrino.salesman.component.shop.activity.CertAllActivity;

/**
 * The certificate screen's back button: the same as the system back (a pending change asks to save first).
 */
public class BackListener implements View.OnClickListener {

    private final CertAllActivity activity;

    public BackListener(CertAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
