package app.store.api;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;

/**
 * The decisions on a store's change applications: result 1 passes, 2 rejects.
 */
public class StoreAuditApi extends ApiRequest {

    /** Passes or rejects a store-info change application. */
    public static void auditStore(Integer id, int result, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("result", result);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.AUDIT_STORE_INFO, params, callback);
    }

    /** Rejects (result 2) a store-info change application. */
    public static void rejectAudit(int id, int result, RequestCallback<ApiResponseData> callback) {
        auditStore(id, result, callback);
    }

    /** Passes or rejects a store-location change application. */
    public static void auditLocation(int id, int result, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("result", result);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.AUDIT_STORE_LOCATION, params, callback);
    }
}
