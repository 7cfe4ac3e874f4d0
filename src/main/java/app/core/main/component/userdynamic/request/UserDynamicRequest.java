/*
 * Builds the parameters for the user-dynamic detail call and sends them. The answer is parsed as
 * UserDynamicDetail and handed to the given callback, such as DetailRequestCallback.
 */
package app.core.main.component.userdynamic.request;

import app.config.ApiUrls;
import app.core.main.component.userdynamic.model.UserDynamicDetail;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;

/**
 * The user-dynamic requests.
 */
public final class UserDynamicRequest {

    /**
     * Only static requests; no instance is ever made.
     */
    private UserDynamicRequest() {
    }

    /** The detail of a batch of a store user's actions. */
    public static void fetchDetail(int batch, int storeId, int storeUserId, RequestCallback<UserDynamicDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("batch", batch);
        params.put("storeId", storeId);
        params.put("storeUserId", storeUserId);
        new ApiRequest().send(UserDynamicDetail.class, ApiUrls.USER_DYNAMIC_DETAIL, params, callback);
    }
}
