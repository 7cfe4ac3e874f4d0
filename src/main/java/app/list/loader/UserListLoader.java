package app.list.loader;

import app.config.ApiUrls;
import app.list.model.UserInfo;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;

/**
 * Loads the salesmen that the user may filter by (the list's applicants).
 */
public class UserListLoader {

    public static void loadUsers(RequestCallback<UserInfo> callback) {
        new ApiRequest().send(UserInfo.class, ApiUrls.SALESMAN_USER_LIST, new RequestParams(), callback);
    }
}
