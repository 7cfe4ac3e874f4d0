package app.sales.core.feature.urge.api;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.sales.core.feature.urge.model.UrgeDeliveryOrderModel;
import lib.framework.net.RequestCallback;

import java.util.Map;

/**
 * The urge-delivery requests.
 */
public final class UrgeDeliveryApi {

    private UrgeDeliveryApi() {
    }

    /** The urged orders that the parameters select (orderId, pageSize; -1: all at once). */
    public static void getUrgeDeliveryList(Map<String, Object> params, RequestCallback<UrgeDeliveryOrderModel> callback) {
        new ApiRequest().send(UrgeDeliveryOrderModel.class, ApiUrls.URGE_DELIVERY_LIST, params, callback);
    }
}
