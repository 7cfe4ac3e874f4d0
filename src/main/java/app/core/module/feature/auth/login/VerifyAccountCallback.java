package app.core.module.feature.auth.login;

import java.util.List;

import app.common.util.ToastUtil;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The answer of the account check before a code is sent: a known account gets its code sent;
 * otherwise the server's message shows.
 */
public final class VerifyAccountCallback implements RequestCallback<Object> {
    public final LoginActivity activity;

    public VerifyAccountCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<Object> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, Object data, List<Object> list, String message, String code) {
        LoginActivity.sendVerifyCode(activity);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }
}
