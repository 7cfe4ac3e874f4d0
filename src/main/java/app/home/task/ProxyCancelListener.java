package app.home.task;

import android.view.View;

import app.widget.dialog.ConfirmDialog;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;

/**
 * "取消" on the proxy warning: the user does not go on, so the home screen closes. The flag stays
 * unset, so the next launch warns again.
 */
public final class ProxyCancelListener implements View.OnClickListener {
    public final HomeActivityV2 activity;
    public final ConfirmDialog dialog;

    public ProxyCancelListener(HomeActivityV2 activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
