package app.core.modules.feature.platformin.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.config.ApiUrls;
import app.core.modules.base.model.BusinessValidityItem;
import app.core.modules.feature.platformin.model.ImageItem;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.platformin.model.PlatformInItem;
import app.salesman.core.module.platformin.model.PlatformInDetailModel;
import lib.framework.net.RequestCallback;

/**
 * 平台申诉api: the appeal list, the goods states, applying and submitting an after-sale appeal.
 */
public class PlatformInApi extends ApiRequest {

    /** A page of appeals; the map holds the filters and pageNo / pageSize. */
    public static void getPlatformInList(Map<String, Object> filterMap, RequestCallback<PlatformInItem> callback) {
        RequestParams params = new RequestParams();
        params.putAll(filterMap);
        new ApiRequest().send(PlatformInItem.class, ApiUrls.PLATFORM_IN_LIST, params, callback);
    }

    /** 货物状态列表 */
    public static void fetchStatusList(RequestCallback<BusinessValidityItem> callback) {
        new ApiRequest().send(BusinessValidityItem.class, ApiUrls.PLATFORM_IN_GOODS_STATUS_LIST, new RequestParams(), callback);
    }

    /**
     * Asks whether an appeal of the type may be made; the server answers its notice (under code
     * 40001) for the user to confirm before the appeal is submitted.
     */
    @SuppressWarnings("unchecked")
    public static void submitApply(int type, RequestCallback<HashMap<String, String>> callback) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        new ApiRequest().send((Class<HashMap<String, String>>) (Class<?>) HashMap.class, ApiUrls.PLATFORM_IN_APPLY_CHECK, params, callback);
    }

    /**
     * 提交申诉: the customer's request, the goods state (-1: none) and logistics number, the
     * description, the proof pictures and videos, for the order's after-sale request.
     */
    public static void submitAfterSale(int orderId, String customerRequest, int goodStatus, String logisticNo,
                                       String description, ArrayList<String> pictures, int afterId,
                                       ArrayList<ImageItem> videos, RequestCallback<PlatformInDetailModel> callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("afterId", afterId);
        params.put("customerRequest", customerRequest);
        params.put("goodStatus", goodStatus);
        params.put("logisticNo", logisticNo);
        params.put("description", description);
        params.put("pictures", pictures);
        params.put("videos", videos);
        new ApiRequest().send(PlatformInDetailModel.class, ApiUrls.PLATFORM_IN_SUBMIT, params, callback);
    }
}
