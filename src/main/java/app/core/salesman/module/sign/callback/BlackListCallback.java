/*
 * Checks the installed apps against a package list sent by the server. onSuccess reads
 * BD_APP_FLY_PACKAGE_BLACK_LIST, strips brackets, splits on commas and asks PackageManager about
 * each name. The first installed match opens a ConfirmDialog whose button dismisses it and
 * finishes the activity; the method then returns, so only one dialog shows. Nothing happens when
 * the key is absent, the activity is finishing, no listed package is installed, or the request
 * fails.
 */
package app.core.salesman.module.sign.callback;

import android.content.pm.PackageManager;
import app.widget.dialog.ConfirmDialog;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import java.util.HashMap;
import java.util.List;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The configuration BD_APP_FLY_PACKAGE_BLACK_LIST: the packages of location-faking apps (comma
 * separated). While one of them is installed the screen does not sign in: a dialog says so and
 * closes it.
 */
public class BlackListCallback implements RequestCallback<HashMap> {

    private final SignInActivity activity;

    public BlackListCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<HashMap> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, HashMap data, List<HashMap> list, String message, String code) {
        // A null map and a missing key both end the check without a dialog.
        Object value = data == null ? null : data.get("BD_APP_FLY_PACKAGE_BLACK_LIST");
        if (value == null || activity.isFinishing()) {
            return;
        }
        PackageManager packageManager = activity.getPackageManager();
        // String.valueOf also turns a list value into its text form; e.g. "[a.b, c.d]" becomes
        // "a.b, c.d", which splits and trims to "a.b" and "c.d". Empty pieces from stray commas
        // are skipped.
        for (String name : String.valueOf(value).replace("[", "").replace("]", "").split(",")) {
            String packageName = name.trim();
            if (packageName.isEmpty()) {
                continue;
            }
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // which moves on to the next name.
                packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setContent("无法签到", "检测到手机安装了虚拟定位软件，请卸载后再签到");
            dialog.addButton("知道了", ConfirmDialog.DialogButtonStyle.BLUE, v -> {
                dialog.dismiss();
                activity.finish();
            });
            dialog.show();
            return;
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {

    }

    @Override
    public void onError(String message) {
        onFailure(null, message, null);
    }
}
