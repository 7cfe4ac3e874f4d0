package app.self.api;

import app.config.ApiUrls;
import app.home.model.UserProfile;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;

/**
 * 个人中心api: the user's profile and account.
 */
public class SelfCenterApi extends ApiRequest {

    /** The logged-in user's profile (name, role, area, head picture ...). */
    public static void fetchUserInfo(RequestCallback<UserProfile> callback) {
        new ApiRequest().send(UserProfile.class, ApiUrls.GET_USER_INFO, new RequestParams(), callback);
    }

    /** The user's account details (账号信息). */
    public static void fetchAccountDetail(RequestCallback<UserProfile> callback) {
        new ApiRequest().send(UserProfile.class, ApiUrls.ACCOUNT_DETAIL, new RequestParams(), callback);
    }
}
