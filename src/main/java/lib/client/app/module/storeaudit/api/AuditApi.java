package lib.client.app.module.storeaudit.api;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;

/**
 * The decisions on store applications: result 1 approves, 0 rejects.
 */
public class AuditApi extends ApiRequest {

    /** Approves (1) or rejects (0) a store's close application. */
    public static void audit(int result, int storeId, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        params.put("result", result);
        params.put("storeId", storeId);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.AUDIT_STORE_APPLY, params, callback);
    }

    /** Approves (1) or rejects (0) a store transfer application. */
    public static void auditTransfer(int result, int id, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        params.put("result", result);
        params.put("id", id);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.AUDIT_STORE_TRANSFER, params, callback);
    }
}
