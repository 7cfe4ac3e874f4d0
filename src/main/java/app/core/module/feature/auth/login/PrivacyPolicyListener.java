/*
 * Handles the privacy-policy answer: a usable address opens in the app's web view, and a failure
 * or error shows its message as a toast.
 */
package app.core.module.feature.auth.login;

import android.text.TextUtils;

import java.util.List;

import app.common.util.ToastUtil;
import app.core.module.feature.net.model.AccountRequest;
import app.util.AppUtils;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The answer of the privacy-policy request: its page opens in the app's web view.
 */
public final class PrivacyPolicyListener implements RequestCallback<AccountRequest> {
    public final LoginActivity activity;

    public PrivacyPolicyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<AccountRequest> response) {
        // The raw response is accepted as it is: this callback takes no decision on it and always
        // returns true.
        return true;
    }

    @Override
    public void onSuccess(String url, AccountRequest data, List<AccountRequest> list, String message, String code) {
        // When data is null or its url is null or empty, nothing opens and no message shows, so a
        // blank answer leaves the screen as it was.
        if (data != null && !TextUtils.isEmpty(data.url)) {
            AppUtils.openWebView(activity, data.url, true);
        }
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
