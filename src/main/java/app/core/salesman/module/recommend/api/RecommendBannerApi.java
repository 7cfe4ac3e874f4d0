package app.core.salesman.module.recommend.api;

import app.config.ApiUrls;
import app.core.salesman.module.sign.model.RecommendBanner;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;

/**
 * The recommendations of a store (a list of RecommendBanner).
 */
public class RecommendBannerApi {

    public static void fetchBanner(int storeId, RequestCallback<RecommendBanner> callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(RecommendBanner.class, ApiUrls.RECOMMEND_BANNER, params, callback);
    }
}
