package app.salesman.core.module.platformin.network;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.salesman.core.module.platformin.model.PlatformInDetailModel;
import app.salesman.core.module.platformin.model.PlatformInListModel;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;

/**
 * 平台申诉: an appeal's detail, a new appeal on it, and the statuses of the appeal list.
 */
public class PlatformInHttpManager {

    public static void getApplyDetail(int applyId, RequestCallback<PlatformInDetailModel> callback) {
        RequestParams params = new RequestParams();
        params.put("applyId", applyId);
        new ApiRequest().send(PlatformInDetailModel.class, ApiUrls.PLATFORM_IN_DETAIL, params, callback);
    }

    /** 再次申诉 on the appeal's record. */
    public static void createApply(int detailId, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        params.put("detailId", detailId);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.PLATFORM_IN_CREATE_APPLY, params, callback);
    }

    /** 撤销申诉: revokes the appeal. */
    public static void revokeApply(int applyId, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        params.put("applyId", applyId);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.PLATFORM_IN_REVOKE_APPLY, params, callback);
    }

    /** The statuses with their counts for the chosen status (-1: all) and search key. */
    public static void getStatusList(int status, String searchKey, RequestCallback<PlatformInListModel> callback) {
        RequestParams params = new RequestParams();
        params.put("status", status);
        params.put("searchKeyWord", searchKey);
        new ApiRequest().send(PlatformInListModel.class, ApiUrls.PLATFORM_IN_STATUS_LIST, params, callback);
    }
}
