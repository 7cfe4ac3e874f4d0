/*
 * Requests a store's recommendation banner. The store id is sent as the storeId parameter, and the
 * reply is parsed as RecommendBanner and handed to the callback.
 */
package salesman.app.main.component.banner.api;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;
import salesman.app.main.component.banner.model.RecommendBanner;

/**
 * Banners (ApiUrls.RECOMMEND_BANNER): the recommendation banner of a store's detail.
 */
public class BannerApi {

    public static void getRecommendBanner(int storeId, RequestCallback<RecommendBanner> callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(RecommendBanner.class, ApiUrls.RECOMMEND_BANNER, params, callback);
    }
}
