package app.home.task;

import android.view.View;

import app.util2.Utils;
import app.widget.dialog.ConfirmDialog;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;

/**
 * "确定" on the proxy warning: the user goes on with the app, and the warning is not shown again.
 */
public final class ProxyConfirmListener implements View.OnClickListener {
    public final HomeActivityV2 activity;
    public final ConfirmDialog dialog;

    public ProxyConfirmListener(HomeActivityV2 activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Utils.putPref("flag_proxyNetUseShow", true);
        dialog.dismiss();
    }
}
