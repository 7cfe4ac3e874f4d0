/*
 * Shows a warning dialog when the sign-in risk check says the sign-in is at risk. onSuccess shows
 * nothing for a null answer, a false risk flag or a screen that is closing. Otherwise it builds a
 * ConfirmDialog with the server's tip and one button that only dismisses it. Failures and errors
 * show nothing.
 */
package app.core.salesman.module.sign.callback;

import app.core.salesman.module.sign.model.SignRiskInfo;
import app.widget.dialog.ConfirmDialog;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import java.util.List;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The sign-in's risk check: a sign-in at risk shows the server's warning, which the user
 * acknowledges.
 */
public class RiskCallback implements RequestCallback<SignRiskInfo> {

    private final SignInActivity activity;

    public RiskCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<SignRiskInfo> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, SignRiskInfo data, List<SignRiskInfo> list, String message, String code) {
        // The isFinishing check keeps a dialog from being opened over a screen that is already
        // closing.
        if (data == null || !data.risk || activity.isFinishing()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        // A null tip becomes empty content rather than being passed on as null.
        dialog.setContent("签到提醒", data.tip == null ? "" : data.tip);
        dialog.addButton("知道了", ConfirmDialog.DialogButtonStyle.BLUE, v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onFailure(String url, String message, String code) {

    }

    @Override
    public void onError(String message) {
        onFailure(null, message, null);
    }
}
