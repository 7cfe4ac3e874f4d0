package app.sales.core.component.order.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * A pending order (not yet taken over by the provider's system) or an order with abnormal goods:
 * the order, and its drugs with what holds each one up.
 */
public class UnusualOrderDetail extends ApiResponseData {
    public int orderId;
    public String orderSn;
    public String storeTitle;
    public String providerName;
    public List<UnusualDrug> drugList;

    /** One drug of the order: name, maker, specification, price, amount and why it is held up. */
    public static class UnusualDrug extends ApiResponseData {
        public String drugName;
        public String factoryName;
        public String specification;
        public String price;
        public int amount;
        public String reason;
    }
}
