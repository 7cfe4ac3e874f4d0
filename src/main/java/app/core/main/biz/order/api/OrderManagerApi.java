package app.core.main.biz.order.api;

import app.config.ApiUrls;
import app.core.main.biz.order.model.OrderManagerData;
import app.main.core.base.network.ApiRequest;
import lib.framework.net.RequestCallback;

import java.util.HashMap;

/**
 * 订单管理api
 */
public class OrderManagerApi extends ApiRequest {

    /**
     * A page of the order manager's list for the filter (with its paging keys), and the totals.
     */
    public static void loadOrderManager(HashMap params, RequestCallback<OrderManagerData> callback) {
        new ApiRequest().send(OrderManagerData.class, ApiUrls.ORDER_MANAGER_LIST, params, callback);
    }
}
