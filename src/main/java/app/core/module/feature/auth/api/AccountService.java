package app.core.module.feature.auth.api;

import android.text.TextUtils;

import java.util.Map;

import app.config.ApiUrls;
import app.core.module.feature.net.model.LoginInfo;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;

/**
 * The account requests of the login screen.
 */
public final class AccountService {

    private AccountService() {
    }

    /**
     * Asks the server whether the account exists under the role; extra: more parameters, may be
     * null. A later verification-code request goes to this account.
     */
    public static void checkAccount(String account, String role, Map<String, Object> extra, RequestCallback<Object> callback) {
        RequestParams params = new RequestParams();
        if (extra != null) {
            params.putAll(extra);
        }
        params.put("account", account);
        params.put("role", role);
        new ApiRequest().send(Object.class, ApiUrls.CHECK_ACCOUNT, params, callback);
    }

    /**
     * Logs in with the account (name or phone) and password; verifyCode, when given, is the code
     * that the server sent by SMS.
     */
    public static void login(String account, String password, String verifyCode, RequestCallback<LoginInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("password", password);
        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("verifyCode", verifyCode);
        }
        new ApiRequest().send(LoginInfo.class, ApiUrls.LOGIN, params, callback);
    }
}
