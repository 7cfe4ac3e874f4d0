package app.sales.core.feature.unqualified.api;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.sales.core.feature.unqualified.model.StoreListResponse;
import lib.framework.net.RequestCallback;

/**
 * 资质不合格药店: the stores whose certificates do not qualify.
 */
public class UnQualifiedStoreApi extends ApiRequest {

    /**
     * A page of the stores; filterTag picks the tab (0: all), purchaseOnly keeps the stores that
     * purchased this month.
     */
    public static void getStoreList(int filterTag, boolean purchaseOnly, int pageNo, int pageSize, RequestCallback<StoreListResponse> callback) {
        RequestParams params = new RequestParams();
        params.put("filterTag", filterTag);
        params.put("purchaseOnly", purchaseOnly);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new ApiRequest().send(StoreListResponse.class, ApiUrls.UNQUALIFIED_STORE_LIST, params, callback);
    }
}
