package app.sales.core.feature.urge.model;

import framework.model.ApiResponseData;

/**
 * An order whose delivery was urged: the order, its store, when it was placed and its amount.
 */
public class UrgeDeliveryOrderModel extends ApiResponseData {
    public int orderId;
    public String orderSn;
    public String storeName;
    public String orderTime;
    public String orderCash;
}
