/*
 * Sends the password-expiry check to ApiUrls.PASSWORD_EXPIRE with empty parameters. The answer is
 * parsed as PasswordExpireInfo and delivered to the given callback.
 */
package app.main.core.feature.account.api;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.main.core.feature.account.model.PasswordExpireInfo;
import lib.framework.net.RequestCallback;

/**
 * The account's requests.
 */
public class AccountApi {

    /**
     * 密码是否即将过期
     */
    public static void checkPasswordExpire(RequestCallback<PasswordExpireInfo> callback) {
        new ApiRequest().send(PasswordExpireInfo.class, ApiUrls.PASSWORD_EXPIRE, new RequestParams(), callback);
    }
}
