package app.sales.core.component.order.model;

import framework.model.ApiResponseData;

/**
 * One row of the refund lists: a refund of an order.
 */
public class RefundOrder extends ApiResponseData {
    public int refundId;
    public int orderId;
    public int providerId;
    public String storeName;
    public String providerName;
    /** the refunded amount, in yuan */
    public double refundAmount;
    public String refundTime;
    public String refundProcessStatusStr;
}
