/*
 * Builds two form requests and sends each through a new ApiRequest, with the answer parsed into
 * the class given and handed to the caller's callback. submitClaim sends the store (providerId,
 * providerType), the device position and the accompany flag, and its answer is parsed as a
 * ClaimNotice. submitBusinessSign copies each field of a LocationInfo into the parameters and gets
 * back a plain ApiResponseData. Neither method keeps any state, so the two can be called in any
 * order.
 */
package app.claim.api;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.sales.client.module.claim.model.ClaimNotice;
import app.salesman.signin.model.LocationInfo;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;

/**
 * The requests of claiming a store and of the business sign-in.
 */
public class ClaimApi extends ApiRequest {

    /**
     * 陪访认领：answers whether a notice must be confirmed first
     */
    public static void submitClaim(boolean businessAccompany, double longitude, double latitude, int providerId, int providerType,
                                   RequestCallback<ClaimNotice> callback) {
        // Each call builds its own RequestParams, so the parameters of one request never carry
        // over into another.
        RequestParams params = new RequestParams();
        params.put("businessAccompany", businessAccompany);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("providerId", providerId);
        params.put("providerType", providerType);
        new ApiRequest().send(ClaimNotice.class, ApiUrls.SUBMIT_CLAIM, params, callback);
    }

    /**
     * 商务签到
     */
    public static void submitBusinessSign(LocationInfo info, RequestCallback<ApiResponseData> callback) {
        // info is read field by field with no null check, so it must not be null.
        RequestParams params = new RequestParams();
        params.put("pharmacyId", info.pharmacyId);
        params.put("storeName", info.storeName);
        params.put("storeAddress", info.storeAddress);
        params.put("providerType", info.providerType);
        params.put("longitude", info.longitude);
        params.put("latitude", info.latitude);
        params.put("accompanyUser", info.accompanyUser);
        params.put("signInReason", info.signInReason);
        params.put("url", info.url);
        params.put("questionInJson", info.questionInJson);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.SUBMIT_BUSINESS_SIGN, params, callback);
    }
}
